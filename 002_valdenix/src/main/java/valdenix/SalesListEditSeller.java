/*
 * Offers the own account and each partner as seller choices and assigns the chosen one to the
 * given sales. The constructor fills comboSeller and partnerIDs in step, so the combo index is
 * also the index into partnerIDs. save looks up the seller ID that way and posts EditSalesSeller.
 * A reply of OK closes the dialog and reloads the sales list; anything else shows an error.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Changes the seller (own account or a partner) of the ticked sales.
 */
public class SalesListEditSeller extends JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private String ids;
    /**
     * partnerIDs.get(i) is the seller ID for combo item i. Entry 0 is 0, for the own account.
     */
    private ArrayList<Integer> partnerIDs = new ArrayList<Integer>();
    public JComboBox comboSeller = new JComboBox();

    public SalesListEditSeller(Frame parent, boolean modal, String ids) {
        super(parent, modal);
        this.ids = ids;
        setTitle("Verkäufer ändern");
        // own account first (id 0), then the partners, as in SalesEditOrder
        xmlClass xml = new xmlClass(2);
        Object[][] partner = xml.readXML(con.MakeUrlRequest("action=GetAdminNames&type=partner"), "MessagesPartner");
        comboSeller.addItem(ValdeNixView.ownAccountName);
        // Adds 0 at index 0 to match the own-account item added just before it.
        partnerIDs.add(0);
        for (int x = 0; x < partner.length; x++) {
            // Partner names get a leading space. Column 1 is parsed as an int, so a non-numeric ID
            // makes the constructor throw NumberFormatException.
            comboSeller.addItem(" " + partner[x][0]);
            partnerIDs.add(Integer.parseInt(partner[x][1].toString().trim()));
        }
        JButton buttonSave = new JButton("Speichern");
        buttonSave.setName("buttonSave");
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        JPanel panelTop = new JPanel();
        panelTop.add(new JLabel("Verkäufer der Bestellungen " + ids + ":"));
        panelTop.add(comboSeller);
        JPanel panelButtons = new JPanel();
        panelButtons.add(buttonSave);
        getContentPane().add(panelTop, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }

    private void save() {
        // Example: with two partners, picking the third item (index 2) sends the second partner's
        // ID.
        int sellerID = partnerIDs.get(comboSeller.getSelectedIndex());
        String res = con.MakeUrlRequest("action=EditSalesSeller&ids=" + ids + "&sellerID=" + sellerID + "&userID=" + ValdeNixView.userID);
        if (res.equals("OK")) {
            dispose();
            SalesList.reload = true;
            SalesList.loadSalesList();
        } else {
            JOptionPane.showMessageDialog(this, "Verkäufer konnte nicht geändert werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
