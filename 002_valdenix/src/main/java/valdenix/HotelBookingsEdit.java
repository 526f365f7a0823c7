/*
 * Loads one booking from the server into the form and lets the user pick another hotel in the
 * booking's city and change the rooms and dates. The price is recalculated on request, and the
 * form is saved as XML. getData() must run before calcPrice() or save(), because it fills hotelIDs
 * in parallel with the hotel combo and sets the booked hotel ID and the two per-night room prices.
 * A successful save closes the dialog and reloads the bookings list, keeping its scroll position.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.toedter.calendar.JDateChooser;

/**
 * Dialog to change one hotel booking: hotel (of the same city), rooms, period and price. The price
 * is recalculated from the room prices per night of the booking.
 */
public class HotelBookingsEdit extends JDialog {

    private final String bookingID;
    private final PhpPostConnect con = new PhpPostConnect();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * This is the hotel the booking is held at. save() compares the chosen hotel with it to decide
     * whether a change is sent.
     */
    private int hotelBooked;
    /**
     * Runs parallel to comboHotel: combo index x is the hotel with hotelIDs[x].
     */
    private int[] hotelIDs = new int[0];
    /**
     * These are the per-night prices of one room of each kind: D goes with the DZ quantity and S
     * with the EZ quantity.
     */
    private float priceSingleD, priceSingleS;
    JComboBox<String> comboHotel = new JComboBox<>();
    JTextField fieldQuantityS = new JTextField(4);
    JTextField fieldQuantityD = new JTextField(4);
    JDateChooser fieldDateFrom = new JDateChooser();
    JDateChooser fieldDateTo = new JDateChooser();
    JLabel labelDays = new JLabel("0");
    JTextField fieldPrice = new JTextField(8);

    public HotelBookingsEdit(Frame parent, boolean modal, String bookingID) {
        super(parent, modal);
        this.bookingID = bookingID;
        setTitle("Hotelbuchung " + bookingID + " bearbeiten");
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.add(new JLabel("Hotel:"));
        fields.add(comboHotel);
        fields.add(new JLabel("Anzahl EZ:"));
        fields.add(fieldQuantityS);
        fields.add(new JLabel("Anzahl DZ:"));
        fields.add(fieldQuantityD);
        fields.add(new JLabel("Anreise:"));
        fields.add(fieldDateFrom);
        fields.add(new JLabel("Abreise:"));
        fields.add(fieldDateTo);
        fields.add(new JLabel("Nächte:"));
        fields.add(labelDays);
        fields.add(new JLabel("Preis €:"));
        fields.add(fieldPrice);
        JButton buttonCalc = new JButton("Preis berechnen");
        buttonCalc.addActionListener(e -> calcPrice());
        JButton buttonSave = new JButton("Speichern");
        buttonSave.addActionListener(e -> save());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonCalc);
        buttons.add(buttonSave);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(fields, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        getData();
        pack();
    }

    private void getData() {
        Object[][] data = new xmlClass(11).readXML(con.MakeUrlRequest("action=GetHotelBookingEditData&id=" + bookingID), "HotelBookingEditData");
        // With no data, the form and hotelIDs stay empty, so save() rejects the form because no
        // hotel is selected.
        if (data == null || data.length == 0) {
            return;
        }
        // Row 0 holds, in order: city ID, booked hotel, changed hotel, double and single room
        // counts, nights, arrival and departure as dd.MM.yyyy, the two room prices and the total.
        hotelBooked = Integer.parseInt(data[0][1].toString());
        int changeID = Integer.parseInt(data[0][2].toString());
        Object[][] hotels = new xmlClass(2).readXML(con.MakeUrlRequest("action=GetHotelsByCity&cityID=" + data[0][0]), "HotelsByCity");
        hotelIDs = new int[hotels.length];
        for (int x = 0; x < hotels.length; x++) {
            hotelIDs[x] = Integer.parseInt(hotels[x][0].toString());
            comboHotel.addItem(" " + hotels[x][1]);
            // A pending hotel change (changeID above 0) is preselected; otherwise the booked hotel
            // is.
            if (hotelIDs[x] == (changeID > 0 ? changeID : hotelBooked)) {
                comboHotel.setSelectedIndex(x);
            }
        }
        fieldQuantityD.setText(data[0][3].toString());
        fieldQuantityS.setText(data[0][4].toString());
        labelDays.setText(data[0][5].toString());
        // If the arrival fails to parse, the departure is not set either, and days() returns -1
        // until both dates are entered.
        try {
            fieldDateFrom.setDate(dateFormat.parse(data[0][6].toString()));
            fieldDateTo.setDate(dateFormat.parse(data[0][7].toString()));
        } catch (java.text.ParseException e) {
            // dates stay empty
        }
        priceSingleD = Float.parseFloat(data[0][8].toString());
        priceSingleS = Float.parseFloat(data[0][9].toString());
        fieldPrice.setText(data[0][10].toString());
    }

    /** Nights between the two dates; -1 when a date is missing or the period is empty. */
    int days() {
        Date from = fieldDateFrom.getDate(), to = fieldDateTo.getDate();
        if (from == null || to == null) {
            return -1;
        }
        // Rounding lets a 23- or 25-hour day at a daylight-saving change still count as one night.
        // For example, an arrival and a departure three days apart give 259200000 ms / 86400000 =
        // 3 nights.
        long nights = Math.round((to.getTime() - from.getTime()) / 86400000.0);
        // Same-day or reversed periods give 0 or less and are reported as -1.
        return nights > 0 ? (int) nights : -1;
    }

    void calcPrice() {
        int days = days();
        // Without a valid period, neither the nights label nor the price changes.
        if (days < 0) {
            return;
        }
        labelDays.setText(days + "");
        // The price is nights × (singles × single price + doubles × double price). For example, 3
        // nights with 1 EZ at 80.0 and 2 DZ at 110.0 give 3 × (80 + 220) = 900, shown as "900.00".
        float price = days * (Integer.parseInt(fieldQuantityS.getText().trim()) * priceSingleS
                + Integer.parseInt(fieldQuantityD.getText().trim()) * priceSingleD);
        // Locale.ENGLISH gives a dot as the decimal separator, which is the same form that save()
        // sends.
        fieldPrice.setText(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(price));
    }

    void save() {
        Functions fct = new Functions();
        int days = days();
        // All checks run before anything is built, so a missing date cannot reach the
        // dateFormat.format calls below.
        if (days < 0 || comboHotel.getSelectedIndex() < 0 || !fct.isInt(fieldQuantityS.getText().trim())
                || !fct.isInt(fieldQuantityD.getText().trim()) || !fct.validatePrice(fieldPrice.getText())) {
            JOptionPane.showMessageDialog(this, "Bitte Hotel, Zimmer, Zeitraum und Preis prüfen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int hotelID = hotelIDs[comboHotel.getSelectedIndex()];
        xmlClass xml = new xmlClass(0);
        String dataSet = xml.getHotelBookingEditXml();
        dataSet = dataSet.replaceAll("%%%id%%%", bookingID);
        // 0 is sent when the booked hotel is chosen again, so only a different hotel is stored as
        // a change. This matches getData(), which treats a changeID of 0 as no change.
        dataSet = dataSet.replaceAll("%%%changeID%%%", (hotelID == hotelBooked ? 0 : hotelID) + "");
        dataSet = dataSet.replaceAll("%%%quantityS%%%", fieldQuantityS.getText().trim());
        dataSet = dataSet.replaceAll("%%%quantityD%%%", fieldQuantityD.getText().trim());
        dataSet = dataSet.replaceAll("%%%dateFrom%%%", dateFormat.format(fieldDateFrom.getDate()));
        dataSet = dataSet.replaceAll("%%%dateTo%%%", dateFormat.format(fieldDateTo.getDate()));
        dataSet = dataSet.replaceAll("%%%days%%%", days + "");
        // A decimal comma typed by the user is sent as a dot.
        dataSet = dataSet.replaceAll("%%%price%%%", fieldPrice.getText().trim().replace(",", "."));
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        String result = con.MakeUrlRequest("action=SaveHotelBookingEdit&xml=" + xml.utf8_encode(xmlFile) + "&userID=" + ValdeNixView.userID);
        // On "OK", the dialog closes and the bookings list is rebuilt. On any other reply, the
        // dialog stays open and no message is shown.
        if (result.equals("OK")) {
            dispose();
            HotelBookings.reload = true;
            HotelBookings.loadHotelBookingsList();
        }
    }
}
