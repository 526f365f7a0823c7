package valdenix;

import java.util.ArrayList;
import javax.swing.JCheckBox;

/**
 * Toolbar dialog of the virtual ticket list: shipping options (no shipping costs, pickup) of all
 * checked tickets (pending change).
 */
public class TicketsListEditSO extends TicketsListEditDialog {

    private JCheckBox checkboxNoCosts = new JCheckBox();
    private JCheckBox checkboxPickup = new JCheckBox();

    public TicketsListEditSO(java.awt.Frame parent, boolean modal, ArrayList<Integer> rows) {
        super(parent, modal, rows, "Versandoptionen ändern");
        checkboxNoCosts.setName("checkboxNoCosts");
        checkboxPickup.setName("checkboxPickup");
        addRow("Keine Versandkosten:", checkboxNoCosts);
        addRow("Abholung:", checkboxPickup);
    }

    @Override
    protected boolean apply() {
        // Both flags are always written, as "true" or "false", to columns 15 and 16. An unchecked
        // box therefore clears that option on every checked row.
        TicketsTableClass.bulkChanges(checkboxNoCosts.isSelected() + "", rows, 15);
        TicketsTableClass.bulkChanges(checkboxPickup.isSelected() + "", rows, 16);
        return true;
    }
}
