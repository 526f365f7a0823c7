/*
 * Shows a dialog that fetches one booking's stored price from the server, lets the user edit the
 * booking number and the price, and posts both back. The constructor fills the fields, and save()
 * checks them before it sends. On a reply of exactly "OK", save() closes the dialog, sets
 * HotelBookings.reload and reloads the bookings list. Any other reply leaves the dialog open and
 * shows no message.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog to enter or change the booking number and the booking price of one hotel booking.
 */
public class HotelBookingsInsertBookingInfos extends JDialog {

    private final int bookingID;
    JTextField fieldBookingNo = new JTextField(15);
    JTextField fieldPrice = new JTextField(8);
    private final Functions fct = new Functions();
    private final PhpPostConnect con = new PhpPostConnect();

    public HotelBookingsInsertBookingInfos(Frame parent, boolean modal, int bookingID, String bookingNumber) {
        super(parent, modal);
        this.bookingID = bookingID;
        setTitle("Buchungs-Nummer und -Preis - " + bookingID);
        fieldBookingNo.setText(bookingNumber);
        // The server reply is put into the price field as returned, so the field shows whatever
        // text the request yields.
        fieldPrice.setText(con.MakeUrlRequest("action=GetHotelBookingPrice&id=" + bookingID));
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.add(new JLabel("Buchungs-Nummer:"));
        fields.add(fieldBookingNo);
        fields.add(new JLabel("Buchungs-Preis €:"));
        fields.add(fieldPrice);
        JButton buttonSave = new JButton("Speichern");
        buttonSave.addActionListener(e -> save());
        // Pressing Enter in the number field saves as well; the price field has no such listener.
        fieldBookingNo.addActionListener(e -> save());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonSave);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(fields, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        pack();
    }

    void save() {
        String no = fieldBookingNo.getText().trim();
        // The comma decimal is turned into a dot before the check and the request, e.g. "12,50"
        // becomes "12.50".
        String price = fieldPrice.getText().trim().replace(",", ".");
        if (no.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Bitte eine Buchungs-Nummer eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // An empty price skips the check and is sent as an empty value; only a non-empty price
        // must pass validatePrice.
        if (!price.isEmpty() && !fct.validatePrice(price)) {
            JOptionPane.showMessageDialog(this, "Ungültiger Preis!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String result = con.MakeUrlRequest("action=SaveHotelBookingInfos&id=" + bookingID + "&bookingNo="
                + URLEncoder.encode(no, StandardCharsets.UTF_8) + "&price=" + price + "&userID=" + ValdeNixView.userID);
        if (result.equals("OK")) {
            dispose();
            // The shared reload flag is set before the list reload, in the same order
            // HotelOffersEditOffer uses.
            HotelBookings.reload = true;
            HotelBookings.loadHotelBookingsList();
        }
    }
}
