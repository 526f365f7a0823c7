package valdenix;

import java.util.ArrayList;
import javax.swing.JCheckBox;

/**
 * Toolbar dialog of the virtual ticket list: payment options (credit card, only credit card) of
 * all checked tickets (pending change).
 */
public class TicketsListEditCC extends TicketsListEditDialog {

    private JCheckBox checkboxCC = new JCheckBox();
    private JCheckBox checkboxOnlyCC = new JCheckBox();

    public TicketsListEditCC(java.awt.Frame parent, boolean modal, ArrayList<Integer> rows) {
        super(parent, modal, rows, "Zahlungsoptionen ändern");
        checkboxCC.setName("checkboxCC");
        checkboxOnlyCC.setName("checkboxOnlyCC");
        addRow("Kreditkarte:", checkboxCC);
        addRow("Nur Kreditkarte:", checkboxOnlyCC);
    }

    @Override
    protected boolean apply() {
        // Model columns 13 and 14 are written for every checked row; an unchecked box writes
        // "false".
        TicketsTableClass.bulkChanges(checkboxCC.isSelected() + "", rows, 13);
        TicketsTableClass.bulkChanges(checkboxOnlyCC.isSelected() + "", rows, 14);
        return true;
    }
}
