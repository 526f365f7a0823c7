/*
 * Edits one of the two address arrays kept by SalesPlaceNewOrder. The constructor builds 14 label
 * and input rows: a Herr/Frau combo for slot 12 and text fields for the rest, prefilled from vals
 * only when isSet is true. save checks the required slots and builds a new 14-slot array. It
 * stores that array in valsAddressB or valsAddressD according to mode, then asks the open order
 * dialog to show it.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Form for the billing (mode 0) or delivery (mode 1) address of a new order. The 14 slots are
 * those of SalesPlaceNewOrder.valsAddressB / valsAddressD: 0 company, 1 first name, 2 last name,
 * 3-5 streets, 6 region, 7 ZIP, 8 city, 9 phone, 10 mobile, 11 e-mail, 12 title ("1" = Herr),
 * 13 country. Saving writes the slots back and shows the address in the order dialog.
 */
public class SalesPlaceNewOrderCustomerAddress extends javax.swing.JDialog {

    /**
     * The LABELS index equals the slot index, so this order must match the slot layout.
     */
    private static final String[] LABELS = {"Firma:", "Vorname:", "Nachname:", "Straße:", "Straße 2:", "Straße 3:",
        "Region:", "PLZ:", "Ort:", "Telefon:", "Mobil:", "Email:", "Anrede:", "Land:"};
    /** Slots that must be filled: first name, last name, street, ZIP, city, country. */
    private static final int[] REQUIRED = {1, 2, 3, 7, 8, 13};
    /**
     * 0 selects the billing array and any other value the delivery array, both for the title and
     * in save.
     */
    private int mode;
    /**
     * fields[12] stays null because slot 12 uses comboTitle instead of a text field.
     */
    private JTextField[] fields = new JTextField[14];
    private JComboBox<String> comboTitle = new JComboBox<>(new String[]{"Herr", "Frau"});
    private Functions fct = new Functions();

    public SalesPlaceNewOrderCustomerAddress(java.awt.Frame parent, boolean modal, int mode, String[] vals, boolean isSet) {
        super(parent, modal);
        this.mode = mode;
        setTitle(mode == 0 ? "Rechnungsadresse" : "Lieferadresse");
        fct.loadProgramIcon(this);
        setResizable(false);
        JPanel form = new JPanel(new GridLayout(14, 2, 5, 3));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (int x = 0; x < 14; x++) {
            form.add(new JLabel(LABELS[x]));
            if (x == 12) {
                form.add(comboTitle);
                // A stored title other than "1" (for example "2") selects Frau. A null or "1"
                // leaves Herr.
                if (isSet && vals[12] != null && !vals[12].equals("1")) {
                    comboTitle.setSelectedIndex(1);
                }
            } else {
                fields[x] = new JTextField(20);
                // When isSet is true, vals must have at least 14 entries. When isSet is false,
                // vals is not read.
                if (isSet && vals[x] != null) {
                    fields[x].setText(vals[x]);
                }
                form.add(fields[x]);
            }
        }
        JButton save = new JButton("Speichern");
        JButton cancel = new JButton("Abbrechen");
        save.addActionListener(e -> save());
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(save);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void save() {
        // REQUIRED does not contain 12, so the null fields[12] is never read here.
        for (int x : REQUIRED) {
            if (fields[x].getText().trim().isEmpty()) {
                JOptionPane.showMessageDialog(this, "Fehlende Angaben!", "Fehler", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        String[] vals = new String[14];
        for (int x = 0; x < 14; x++) {
            // The title is written back as "1" for Herr and "2" for Frau. Every other slot is
            // trimmed text, so a blank field becomes "".
            vals[x] = x == 12 ? (comboTitle.getSelectedIndex() == 0 ? "1" : "2") : fields[x].getText().trim();
        }
        if (mode == 0) {
            SalesPlaceNewOrder.valsAddressB = vals;
        } else {
            SalesPlaceNewOrder.valsAddressD = vals;
        }
        // The array is stored before setAddress(mode) is called, and only after every required
        // slot has passed.
        SalesListToolBar.newOrder.setAddress(mode);
        dispose();
    }
}
