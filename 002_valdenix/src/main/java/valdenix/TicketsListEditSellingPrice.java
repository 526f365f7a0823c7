package valdenix;

import java.util.ArrayList;
import javax.swing.JTextField;

/**
 * Toolbar dialog of the virtual ticket list: sets the Verkaufspreis of all checked tickets (pending change).
 */
public class TicketsListEditSellingPrice extends TicketsListEditDialog {

    private JTextField fieldValue = new JTextField(8);

    public TicketsListEditSellingPrice(java.awt.Frame parent, boolean modal, ArrayList<Integer> rows) {
        super(parent, modal, rows, "Verkaufspreis ändern");
        fieldValue.setName("fieldValue");
        addRow("Verkaufspreis:", fieldValue);
    }

    @Override
    protected boolean apply() {
        String value = fieldValue.getText().trim();
        // Column 10 is used for both the check and the change. A value that fails the check
        // returns false before any row is changed.
        if (!checkValue(value, 10)) {
            return false;
        }
        TicketsTableClass.bulkChanges(value, rows, 10);
        return true;
    }
}
