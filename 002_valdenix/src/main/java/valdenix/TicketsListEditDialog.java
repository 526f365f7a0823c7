package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.ResourceBundle;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Base of the toolbar dialogs of the virtual ticket list that set one field for all checked rows
 * (TicketsListEditQuantity, …EditFaceValue, …). A subclass adds its inputs with addRow() and
 * writes them with TicketsTableClass.bulkChanges() in apply(); the change stays pending until the
 * list's "Save" sends it.
 */
public abstract class TicketsListEditDialog extends javax.swing.JDialog {

    protected Functions fct = new Functions();
    protected ArrayList<Integer> rows;
    private JPanel panelFields = new JPanel(new GridLayout(0, 2, 8, 6));

    public TicketsListEditDialog(java.awt.Frame parent, boolean modal, ArrayList<Integer> rows, String title) {
        super(parent, modal);
        // A copy, so later changes to the caller's list do not alter the rows this dialog writes.
        this.rows = new ArrayList<Integer>(rows);
        setTitle(title);
        setResizable(false);
        panelFields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JButton buttonSave = new JButton(ResourceBundle.getBundle("valdenix/languages/default").getString("button_save"));
        JButton buttonCancel = new JButton(ResourceBundle.getBundle("valdenix/languages/default").getString("button_cancel"));
        buttonSave.setName("buttonSave");
        // The dialog closes only when apply() returns true; on false it stays open with the input
        // kept.
        buttonSave.addActionListener(e -> {
            if (apply()) {
                dispose();
            }
        });
        buttonCancel.addActionListener(e -> dispose());
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonSave);
        panelButtons.add(buttonCancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panelFields, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
        // Enter triggers Save.
        getRootPane().setDefaultButton(buttonSave);
    }

    protected void addRow(String label, JComponent field) {
        panelFields.add(new JLabel(label));
        panelFields.add(field);
    }

    /** Checks a number for the model column col; shows an error when it is wrong. */
    protected boolean checkValue(String value, int col) {
        // A blank value is rejected before the number check. The value is checked trimmed, and col
        // is passed to checkNumerics.
        if (value.trim().isEmpty() || !fct.checkNumerics(value.trim(), col, 0)) {
            JOptionPane.showMessageDialog(this, "Bitte einen gültigen Wert eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /** Writes the values into the checked rows; false keeps the dialog open. */
    protected abstract boolean apply();
}
