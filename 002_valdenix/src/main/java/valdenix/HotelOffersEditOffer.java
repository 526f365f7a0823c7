/*
 * Shows a dialog for one existing hotel offer: getData() loads the offer, then lists only the
 * hotels of the offer's city and selects the current one. The user can save the changes or, with
 * "Als Kopie speichern", send the same form with offer ID 0. Both paths check the hotel, the
 * period and both prices, fill an XML template and post it. On "OK" the offers list is reloaded
 * with its scroll position kept.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.toedter.calendar.JDateChooser;

/**
 * Dialog to edit a hotel offer or to save it as a new copy (e.g. for another period or hotel of
 * the same city).
 */
public class HotelOffersEditOffer extends JDialog {

    private final int offerID;
    private final PhpPostConnect con = new PhpPostConnect();
    /**
     * Used both to parse the server's dates and to write the dates sent back, e.g. "03.07.2024".
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Parallel to comboHotel and filled only in getData, so item x maps to hotelIDs[x].
     */
    private int[] hotelIDs = new int[0];
    JComboBox<String> comboHotel = new JComboBox<>();
    JDateChooser fieldDateFrom = new JDateChooser();
    JDateChooser fieldDateTo = new JDateChooser();
    JTextField fieldPriceS = new JTextField(8);
    JTextField fieldPriceD = new JTextField(8);
    JTextField fieldCatGer = new JTextField(20);
    JTextField fieldCatEng = new JTextField(20);
    JCheckBox checkOnlyPackage = new JCheckBox("nur als Paket");
    JCheckBox checkOnlyHotel = new JCheckBox("nur Hotel");

    public HotelOffersEditOffer(Frame parent, boolean modal, int offerID, String hotelName) {
        super(parent, modal);
        this.offerID = offerID;
        setTitle("Hotelangebot editieren / kopieren - " + hotelName.trim());
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        Object[][] rows = {{"Hotel:", comboHotel}, {"von:", fieldDateFrom}, {"bis:", fieldDateTo},
            {"Preis EZ €:", fieldPriceS}, {"Preis DZ €:", fieldPriceD}, {"Kategorie deutsch:", fieldCatGer},
            {"Kategorie englisch:", fieldCatEng}, {"", checkOnlyPackage}, {"", checkOnlyHotel}};
        for (Object[] row : rows) {
            fields.add(new JLabel(row[0].toString()));
            fields.add((java.awt.Component) row[1]);
        }
        JButton buttonSave = new JButton("Speichern");
        buttonSave.addActionListener(e -> save(false));
        JButton buttonCopy = new JButton("Als Kopie speichern");
        buttonCopy.addActionListener(e -> save(true));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonCopy);
        buttons.add(buttonSave);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(fields, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        // Called unconditionally: offerID must name an existing offer, since there is no "new"
        // mode.
        getData();
        pack();
    }

    private void getData() {
        Object[][] data = new xmlClass(10).readXML(con.MakeUrlRequest("action=GetHotelOfferData&id=" + offerID), "HotelOfferData");
        // With no data the hotel combo stays empty, so every save is rejected by the index check.
        if (data == null || data.length == 0) {
            return;
        }
        // data[0][1] is the offer's city ID, so only hotels of that city can be chosen, also for a
        // copy.
        Object[][] hotels = new xmlClass(2).readXML(con.MakeUrlRequest("action=GetHotelsByCity&cityID=" + data[0][1]), "HotelsByCity");
        hotelIDs = new int[hotels.length];
        for (int x = 0; x < hotels.length; x++) {
            hotelIDs[x] = Integer.parseInt(hotels[x][0].toString());
            comboHotel.addItem(" " + hotels[x][1]);
            if ((hotelIDs[x] + "").equals(data[0][0].toString())) {
                comboHotel.setSelectedIndex(x);
            }
        }
        try {
            // If the start date fails to parse, the end date line is skipped too and both stay
            // unset; if only the end date fails, the start date is kept.
            fieldDateFrom.setDate(dateFormat.parse(data[0][2].toString()));
            fieldDateTo.setDate(dateFormat.parse(data[0][3].toString()));
        } catch (java.text.ParseException e) {
            // dates stay empty
        }
        fieldPriceS.setText(data[0][4].toString());
        fieldPriceD.setText(data[0][5].toString());
        fieldCatGer.setText(data[0][6].toString());
        fieldCatEng.setText(data[0][7].toString());
        // Only the exact value "1" checks the box; anything else leaves it unchecked.
        checkOnlyPackage.setSelected(data[0][8].toString().equals("1"));
        checkOnlyHotel.setSelected(data[0][9].toString().equals("1"));
    }

    /** copy: stored as a new offer, the edited one stays as it was */
    void save(boolean copy) {
        Functions fct = new Functions();
        if (comboHotel.getSelectedIndex() < 0 || fieldDateFrom.getDate() == null || fieldDateTo.getDate() == null
                || fieldDateTo.getDate().before(fieldDateFrom.getDate())
                || !fct.validatePrice(fieldPriceS.getText()) || !fct.validatePrice(fieldPriceD.getText())) {
            JOptionPane.showMessageDialog(this, "Bitte Hotel, Zeitraum und Preise prüfen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        xmlClass xml = new xmlClass(0);
        String dataSet = xml.getHotelOfferEditXml();
        // A copy is sent with offer ID 0; a normal save uses the loaded offer's ID.
        dataSet = dataSet.replaceAll("%%%hotelOfferID%%%", (copy ? 0 : offerID) + "");
        dataSet = dataSet.replaceAll("%%%hotelID%%%", hotelIDs[comboHotel.getSelectedIndex()] + "");
        dataSet = dataSet.replaceAll("%%%dateFrom%%%", dateFormat.format(fieldDateFrom.getDate()));
        dataSet = dataSet.replaceAll("%%%dateTo%%%", dateFormat.format(fieldDateTo.getDate()));
        // The comma becomes a dot, e.g. "89,90" is written as "89.90".
        dataSet = dataSet.replaceAll("%%%priceS%%%", fieldPriceS.getText().trim().replace(",", "."));
        dataSet = dataSet.replaceAll("%%%priceD%%%", fieldPriceD.getText().trim().replace(",", "."));
        // quoteReplacement keeps "\" and "$" in the category text literal for replaceAll.
        dataSet = dataSet.replaceAll("%%%catGer%%%", Matcher.quoteReplacement(fieldCatGer.getText().trim()));
        dataSet = dataSet.replaceAll("%%%catEng%%%", Matcher.quoteReplacement(fieldCatEng.getText().trim()));
        dataSet = dataSet.replaceAll("%%%onlyPackage%%%", checkOnlyPackage.isSelected() ? "1" : "0");
        dataSet = dataSet.replaceAll("%%%onlyHotel%%%", checkOnlyHotel.isSelected() ? "1" : "0");
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        String result = con.MakeUrlRequest("action=SaveHotelOffer&xml=" + xml.utf8_encode(xmlFile) + "&userID=" + ValdeNixView.userID);
        // Any other reply leaves the dialog open without a message.
        if (result.equals("OK")) {
            dispose();
            // With reload set, loadHotelOfferList restores the table's visible area after
            // rebuilding it.
            HotelOffers.reload = true;
            HotelOffers.loadHotelOfferList();
        }
    }
}
