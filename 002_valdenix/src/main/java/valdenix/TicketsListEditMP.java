package valdenix;

import java.util.ArrayList;
import javax.swing.JCheckBox;

/**
 * Toolbar dialog of the virtual ticket list: marketplaces (Top, Ausv., SW, IH) of all checked
 * tickets (pending change).
 */
public class TicketsListEditMP extends TicketsListEditDialog {

    /**
     * The order of the boxes matches the labels and model columns 17 to 20: box 0 is Top, box 3 is
     * IH.
     */
    private JCheckBox[] boxes = {new JCheckBox(), new JCheckBox(), new JCheckBox(), new JCheckBox()};

    public TicketsListEditMP(java.awt.Frame parent, boolean modal, ArrayList<Integer> rows) {
        super(parent, modal, rows, "Marktplätze ändern");
        String[] labels = {"Top (WTS):", "Ausv. (VG):", "SW:", "IH:"};
        for (int x = 0; x < boxes.length; x++) {
            boxes[x].setName("checkboxMP" + x);
            addRow(labels[x], boxes[x]);
        }
    }

    @Override
    protected boolean apply() {
        // Model columns 17 to 20 of the ticket table.
        for (int x = 0; x < boxes.length; x++) {
            // Every box writes its state, so an unchecked box clears that marketplace on all
            // checked rows.
            TicketsTableClass.bulkChanges(boxes[x].isSelected() + "", rows, 17 + x);
        }
        return true;
    }
}
