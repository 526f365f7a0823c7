package valdenix;

import java.util.ArrayList;
import javax.swing.JTextField;

/**
 * Toolbar dialog of the virtual ticket list: sets the Originalpreis of all checked tickets (pending change).
 */
public class TicketsListEditFaceValue extends TicketsListEditDialog {

    private JTextField fieldValue = new JTextField(8);

    public TicketsListEditFaceValue(java.awt.Frame parent, boolean modal, ArrayList<Integer> rows) {
        super(parent, modal, rows, "Originalpreis ändern");
        fieldValue.setName("fieldValue");
        addRow("Originalpreis:", fieldValue);
    }

    @Override
    protected boolean apply() {
        String value = fieldValue.getText().trim();
        // Column 9 is used for both the check and the change. A value that fails the check returns
        // false before any row is changed.
        if (!checkValue(value, 9)) {
            return false;
        }
        TicketsTableClass.bulkChanges(value, rows, 9);
        return true;
    }
}
