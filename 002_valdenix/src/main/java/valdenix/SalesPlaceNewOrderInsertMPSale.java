/*
 * Picks a marketplace and its order ID for a new order and hands them to the order dialog. The
 * marketplace list comes from GetMarketPlaces and follows a placeholder entry, so combo index i
 * matches row i-1 of marketPlaces. The alias row is visible only while the selected name contains
 * "ricardo", in any case. save checks the input, stores the Ricardo values in SalesPlaceNewOrder
 * statics, marks saved and then calls setMP. The windowClosed handler unticks the order dialog's
 * marketplace checkbox unless saved was set.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the marketplace and its order ID when a new order comes from a marketplace
 * ("Börse" in SalesPlaceNewOrder). For Ricardo the buyer's alias is asked too.
 * Saving calls SalesPlaceNewOrder.setMP; cancelling unticks the marketplace checkbox.
 */
public class SalesPlaceNewOrderInsertMPSale extends javax.swing.JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    /**
     * Column 0 of each row is the numeric marketplace ID and column 1 its name.
     */
    private Object[][] marketPlaces;
    private JComboBox<String> comboMarketPlace = new JComboBox<>();
    private JTextField fieldExternalID = new JTextField(20);
    private JTextField fieldAlias = new JTextField(20);
    private JLabel labelAlias = new JLabel("Ricardo-Alias:");
    /**
     * Read by the windowClosed handler. It is set to true only after the checks in save pass,
     * right before dispose.
     */
    private boolean saved = false;

    public SalesPlaceNewOrderInsertMPSale(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Börsen-Verkauf");
        fct.loadProgramIcon(this);
        setResizable(false);
        xmlClass xml = new xmlClass(2);
        marketPlaces = xml.readXML(con.MakeUrlRequest("action=GetMarketPlaces&promoterID=" + ValdeNixView.promoterID), "MarketPlaces");
        comboMarketPlace.addItem(" -- Bitte wählen --");
        for (Object[] mp : marketPlaces) {
            comboMarketPlace.addItem(mp[1].toString());
        }
        // Runs again on each selection change, so the alias row follows the chosen marketplace.
        comboMarketPlace.addActionListener(e -> showAlias());
        JPanel form = new JPanel(new GridLayout(3, 2, 5, 3));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        form.add(new JLabel("Börse:"));
        form.add(comboMarketPlace);
        form.add(new JLabel("Bestell-ID:"));
        form.add(fieldExternalID);
        form.add(labelAlias);
        form.add(fieldAlias);
        // The first call hides the alias row, because the placeholder is selected.
        showAlias();
        JButton save = new JButton("Übernehmen");
        JButton cancel = new JButton("Abbrechen");
        save.addActionListener(e -> save());
        cancel.addActionListener(e -> dispose());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // dispose fires windowClosed, for example through the cancel button. Only a save
                // that passed its checks sets saved beforehand, so only that path keeps the
                // checkbox ticked.
                if (!saved) {
                    SalesListToolBar.newOrder.checkboxMarketPlaces.setSelected(false);
                }
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(save);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private boolean isRicardo() {
        // Matching is on the display name: "Ricardo.ch" and "RICARDO" both count.
        return comboMarketPlace.getSelectedItem().toString().toLowerCase().contains("ricardo");
    }

    private void showAlias() {
        labelAlias.setVisible(isRicardo());
        fieldAlias.setVisible(isRicardo());
    }

    private void save() {
        int item = comboMarketPlace.getSelectedIndex();
        String extID = fieldExternalID.getText().trim();
        // item < 1 rejects the placeholder at index 0. The alias is required only for Ricardo.
        if (item < 1 || extID.isEmpty() || (isRicardo() && fieldAlias.getText().trim().isEmpty())) {
            JOptionPane.showMessageDialog(this, "Fehlende Angaben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (isRicardo()) {
            SalesPlaceNewOrder.ricardoExternalID = extID;
            SalesPlaceNewOrder.ricardoAlias = fieldAlias.getText().trim();
        }
        // saved must be true before dispose, because dispose fires windowClosed, which would
        // otherwise untick the checkbox.
        saved = true;
        dispose();
        // item - 1 skips the placeholder. Picking combo index 2 passes row 1's name, the order ID
        // and row 1's ID parsed as an int.
        SalesListToolBar.newOrder.setMP(marketPlaces[item - 1][1].toString(), extID, Integer.parseInt(marketPlaces[item - 1][0].toString()));
    }
}
