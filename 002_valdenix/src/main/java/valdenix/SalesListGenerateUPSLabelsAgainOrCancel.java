/*
 * Shows the tracking number of one sale's label and offers two actions. Making the label again
 * closes the dialog and passes the single salesID to SalesListGenerateUPSLabelsBroker.generate,
 * the same path the batch dialog uses. Cancelling the label posts CancelUPSLabel with the sale and
 * the stored tracking number. On OK it closes the dialog and reloads the sales list; otherwise it
 * shows an error and stays open.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * For a sale whose parcel label was made: make the label again or cancel it.
 */
public class SalesListGenerateUPSLabelsAgainOrCancel extends JDialog {

    private String salesID;
    private String trackingNo;

    public SalesListGenerateUPSLabelsAgainOrCancel(Frame parent, boolean modal, String salesID, String trackingNo, Integer shippingID, int viewRow) {
        super(parent, modal);
        this.salesID = salesID;
        // The value is trimmed once here, so both the label text and the cancel request use the
        // trimmed value. A null trackingNo throws at this point.
        this.trackingNo = trackingNo.trim();
        setTitle("UPS-Label – Bestellung Nr. " + salesID);
        JButton buttonAgain = new JButton("Label erneut erstellen");
        buttonAgain.setName("buttonAgain");
        buttonAgain.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
                SalesListGenerateUPSLabelsBroker.generate(SalesListGenerateUPSLabelsAgainOrCancel.this.salesID);
            }
        });
        JButton buttonCancelLabel = new JButton("Label stornieren");
        buttonCancelLabel.setName("buttonCancelLabel");
        buttonCancelLabel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelLabel();
            }
        });
        JPanel panelButtons = new JPanel();
        panelButtons.add(buttonAgain);
        panelButtons.add(buttonCancelLabel);
        getContentPane().add(new JLabel(" Sendungsnummer: " + this.trackingNo + " "), BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }

    private void cancelLabel() {
        // A new PhpPostConnect is made for each call because the class keeps no connection field.
        // salesID goes into the id parameter and the trimmed tracking number into trackingID.
        String res = new PhpPostConnect().MakeUrlRequest("action=CancelUPSLabel&id=" + salesID + "&trackingID=" + trackingNo + "&userID=" + ValdeNixView.userID);
        if (res.equals("OK")) {
            dispose();
            SalesList.reload = true;
            SalesList.loadSalesList();
        } else {
            JOptionPane.showMessageDialog(this, "Label konnte nicht storniert werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
