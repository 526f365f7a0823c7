/*
 * Shows the auctions table for one sale and a button to add another auction. The add button closes
 * this dialog first, then opens SalesListAddBietfuchsAuction for the same sale with auctionID 0.
 * That puts the add dialog in new-auction mode, where it skips the table reload it does for edits.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The "Bietfuchs" auctions of one sale: the auctions table and a button for a new auction.
 */
public class SalesListShowBietfuchsAuctions extends JDialog {

    public SalesListShowBietfuchsAuctionsTableClass tableAuctions;

    /**
     * salesID is final because the anonymous listener below reads it.
     */
    public SalesListShowBietfuchsAuctions(Frame parent, boolean modal, final int salesID) {
        super(parent, modal);
        setTitle("Bietfuchs-Auktionen – Bestellung Nr. " + salesID);
        tableAuctions = new SalesListShowBietfuchsAuctionsTableClass(salesID);
        tableAuctions.setOpaque(true);
        JButton buttonAdd = new JButton("Neue Auktion");
        buttonAdd.setName("buttonAdd");
        buttonAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeWindow();
                // Parent is null and modal is true; the new dialog is placed relative to the main
                // frame instead.
                SalesListAddBietfuchsAuction add = new SalesListAddBietfuchsAuction(null, true, salesID, 0, false);
                add.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                add.setLocationRelativeTo(ValdeNixView.thisFrame);
                add.pack();
                add.setVisible(true);
            }
        });
        JPanel panelButtons = new JPanel();
        panelButtons.add(buttonAdd);
        getContentPane().add(tableAuctions, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }

    public void closeWindow() {
        dispose();
    }
}
