package valdenix;

import java.util.ArrayList;
import javax.swing.JCheckBox;

/**
 * Toolbar dialog of the virtual ticket list: sets all checked tickets live or offline (pending change).
 */
public class TicketsListEditLive extends TicketsListEditDialog {

    private JCheckBox checkboxLive = new JCheckBox("Live");

    public TicketsListEditLive(java.awt.Frame parent, boolean modal, ArrayList<Integer> rows) {
        super(parent, modal, rows, "Live ändern");
        checkboxLive.setName("checkboxLive");
        addRow("Tickets live schalten:", checkboxLive);
    }

    @Override
    protected boolean apply() {
        // The flag is written to model column 12 as the text "true" or "false".
        TicketsTableClass.bulkChanges(checkboxLive.isSelected() + "", rows, 12);
        return true;
    }
}
