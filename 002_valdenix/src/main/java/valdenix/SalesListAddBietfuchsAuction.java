/*
 * Collects an item number, a quantity and an expiry text for an auction tied to one sale, then
 * sends them to the server. When auctionID is above zero, the constructor fills the three fields
 * from the GetBietfuchsAuctionData reply; otherwise the fields start empty. save checks the input
 * and posts SaveBietfuchsAuction with the same auctionID. On the reply OK it refreshes the
 * auctions table (edits only) and the sales list, then closes.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URLEncoder;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Adds a "Bietfuchs" auction (item number, quantity, expiry) to a sale, or edits one
 * (auctionID > 0).
 */
public class SalesListAddBietfuchsAuction extends JDialog {

    /**
     * One connection object serves both the prefill request in the constructor and the request in
     * save.
     */
    private PhpPostConnect con = new PhpPostConnect();
    private int salesID;
    /**
     * Zero means a new auction. The value goes unchanged into the id parameter of
     * SaveBietfuchsAuction, so the server gets 0 for a new entry and the existing ID for an edit.
     */
    private int auctionID;
    public JTextField fieldItemID = new JTextField(15);
    public JTextField fieldQuantity = new JTextField(5);
    public JTextField fieldExpiryDate = new JTextField(16);

    public SalesListAddBietfuchsAuction(Frame parent, boolean modal, int salesID, int auctionID, boolean fromList) {
        super(parent, modal);
        this.salesID = salesID;
        this.auctionID = auctionID;
        // The title depends on auctionID being exactly 0.
        setTitle((auctionID == 0 ? "Bietfuchs-Auktion hinzufügen" : "Bietfuchs-Auktion editieren") + " – Bestellung Nr. " + salesID);
        // With 0 rows and 2 columns, each label and its field share one row, and rows are added as
        // needed.
        JPanel grid = new JPanel(new GridLayout(0, 2, 4, 4));
        grid.add(new JLabel("Artikelnummer"));
        grid.add(fieldItemID);
        grid.add(new JLabel("Anzahl"));
        grid.add(fieldQuantity);
        grid.add(new JLabel("Ablauf (TT.MM.JJJJ HH:MM)"));
        grid.add(fieldExpiryDate);
        JButton buttonSave = new JButton("Speichern");
        buttonSave.setName("buttonSave");
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        JPanel panelButtons = new JPanel();
        panelButtons.add(buttonSave);
        getContentPane().add(grid, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
        if (auctionID > 0) {
            xmlClass xml = new xmlClass(3);
            Object[][] data = xml.readXML(con.MakeUrlRequest("action=GetBietfuchsAuctionData&id=" + auctionID), "GetBietfuchsAuctionData");
            // An empty reply leaves the fields blank. Only the first row is read: column 0 is the
            // item, column 1 the quantity and column 2 the expiry.
            if (data.length > 0) {
                fieldItemID.setText(data[0][0].toString().trim());
                fieldQuantity.setText(data[0][1].toString().trim());
                fieldExpiryDate.setText(data[0][2].toString().trim());
            }
        }
    }

    private void save() {
        String item = fieldItemID.getText().trim();
        int quantity;
        try {
            // Input that is not a number becomes 0. So "abc", "0" and "-3" all fail the check
            // below with the same message.
            quantity = Integer.parseInt(fieldQuantity.getText().trim());
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (item.isEmpty() || quantity <= 0) {
            JOptionPane.showMessageDialog(this, "Bitte Artikelnummer und Anzahl angeben.", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // res stays empty if the request throws, which leads to the error message below.
        String res = "";
        try {
            // Item and expiry are free text, so they are URL-encoded. The ints go in as they are.
            // The expiry is sent as typed, and its format is not checked here.
            res = con.MakeUrlRequest("action=SaveBietfuchsAuction&id=" + auctionID + "&salesID=" + salesID + "&itemID=" + URLEncoder.encode(item, "UTF-8")
                    + "&quantity=" + quantity + "&expiryDate=" + URLEncoder.encode(fieldExpiryDate.getText().trim(), "UTF-8") + "&userID=" + ValdeNixView.userID);
        } catch (Exception e) {
        }
        if (res.equals("OK")) {
            if (auctionID > 0) {
                // Only an edit reloads the auctions table. New auctions are started from
                // SalesListShowBietfuchsAuctions, which disposes itself before opening this
                // dialog.
                SalesListShowBietfuchsAuctionsTableClass.reloadData();
            }
            // The flag is set first and loadSalesList is called after it, the same pair the other
            // dialogs here use after a successful save.
            SalesList.reload = true;
            SalesList.loadSalesList();
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Auktion konnte nicht gespeichert werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
