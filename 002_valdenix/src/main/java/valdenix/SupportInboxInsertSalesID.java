/*
 * Modal dialog that takes an order number for one support mail and checks that it is a positive
 * integer. It writes the number into the local support_inbox row with that ID and reloads the
 * support view. Save runs from its button or from Enter, since buttonSave is the default button of
 * the root pane; cancel only closes the dialog.
 */
package valdenix;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog to enter the order number of a support mail. The number is stored in the local
 * support table and sent to the server with the next sync (UpdateSupportMails).
 */
@SuppressWarnings("serial")
public class SupportInboxInsertSalesID extends JDialog {

    private Functions fct = new Functions();
    private DBClass db = new DBClass();
    /**
     * ID of the support_inbox row the number is written to; it also appears in the border title.
     */
    private int supportID;
    public JTextField fieldSalesID = new JTextField(12);
    public JButton buttonSave = new JButton("Speichern");
    private JButton buttonCancel = new JButton("Abbrechen");

    public SupportInboxInsertSalesID(java.awt.Frame parent, boolean modal, int supportID) {
        super(parent, modal);
        this.supportID = supportID;
        setTitle("Bestell-Nr. eintragen");
        setResizable(false);

        JPanel panelField = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelField.setBorder(BorderFactory.createTitledBorder("Support-Anfrage " + supportID));
        panelField.add(new JLabel("Bestell-Nr.:"));
        panelField.add(fieldSalesID);
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonCancel);
        panelButtons.add(buttonSave);
        JPanel panelBackground = new JPanel(new GridLayout(2, 1));
        panelBackground.add(panelField);
        panelBackground.add(panelButtons);
        getContentPane().add(panelBackground);
        getRootPane().setDefaultButton(buttonSave);

        buttonSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        buttonCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        pack();
    }

    private void save() {
        String salesID = fieldSalesID.getText().trim();
        // isInt is checked first, so parseInt only sees text that isInt accepts. Zero and
        // negatives are refused: "0" or "-5" show the error and keep the dialog open for a new
        // entry.
        if (!fct.isInt(salesID) || Integer.parseInt(salesID) <= 0) {
            JOptionPane.showMessageDialog(this, "Bitte eine gültige Bestell-Nr. eingeben.", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The number is parsed again so the update gets a plain integer. For example, "0042"
        // becomes 42.
        db.update("APP.support_inbox", "SUIN_sales_id=" + Integer.parseInt(salesID), "SUIN_id=" + supportID);
        db.updateRow("APP.support_inbox", "SUIN", supportID + "");
        // The reload runs before dispose, so the lists already show the new number when the dialog
        // closes.
        ValdeNixView.support.loadSupport();
        dispose();
    }
}
