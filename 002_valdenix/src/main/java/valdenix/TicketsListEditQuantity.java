package valdenix;

import java.util.ArrayList;
import javax.swing.JTextField;

/**
 * Toolbar dialog of the virtual ticket list: sets the Anzahl of all checked tickets (pending change).
 */
public class TicketsListEditQuantity extends TicketsListEditDialog {

    private JTextField fieldValue = new JTextField(8);

    public TicketsListEditQuantity(java.awt.Frame parent, boolean modal, ArrayList<Integer> rows) {
        super(parent, modal, rows, "Anzahl ändern");
        fieldValue.setName("fieldValue");
        addRow("Anzahl:", fieldValue);
    }

    @Override
    protected boolean apply() {
        String value = fieldValue.getText().trim();
        // Column 7 picks both the check and the target column. If the check fails, nothing is
        // changed and false is returned.
        if (!checkValue(value, 7)) {
            return false;
        }
        TicketsTableClass.bulkChanges(value, rows, 7);
        return true;
    }
}
