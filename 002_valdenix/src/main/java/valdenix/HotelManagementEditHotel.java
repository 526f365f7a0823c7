/*
 * Shows a dialog that creates a hotel when hotelID is 0 and edits an existing one otherwise. The
 * constructor loads all cities into a combo, with the parallel cityIDs array, and lays out
 * label/field pairs. For an existing hotel it then calls getData(), which needs cityIDs to be
 * filled first. save() fills an XML template by placeholder replacement and posts it; delete()
 * asks for confirmation first. Both close the dialog and reload HotelManagement's table only on
 * the reply "OK".
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Dialog to create (hotelID 0) or edit a hotel, and to delete an existing one.
 */
public class HotelManagementEditHotel extends JDialog {

    private final int hotelID;
    private final PhpPostConnect con = new PhpPostConnect();
    /**
     * Parallel to comboCity: item x of the combo has the city ID cityIDs[x].
     */
    private int[] cityIDs = new int[0];
    JTextField fieldHotel = new JTextField(25);
    JTextField fieldStreet = new JTextField(25);
    JTextField fieldZip = new JTextField(8);
    JComboBox<String> comboCity = new JComboBox<>();
    JTextField fieldPhone = new JTextField(15);
    JTextField fieldFax = new JTextField(15);
    JComboBox<String> comboStars = new JComboBox<>(new String[]{"1", "2", "3", "4", "5"});
    JTextField fieldImage1 = new JTextField(25);
    JTextField fieldImage2 = new JTextField(25);
    JTextField fieldImage3 = new JTextField(25);
    JTextArea textDescGer = new JTextArea(4, 25);
    JTextArea textDescEng = new JTextArea(4, 25);

    public HotelManagementEditHotel(Frame parent, boolean modal, int hotelID, String hotelName) {
        super(parent, modal);
        this.hotelID = hotelID;
        setTitle(hotelID == 0 ? "Neues Hotel anlegen" : "Hotel bearbeiten - " + hotelName.trim());
        Object[][] cities = new xmlClass(2).readXML(con.MakeUrlRequest("action=GetCities"), "Cities");
        cityIDs = new int[cities.length];
        for (int x = 0; x < cities.length; x++) {
            // A non-numeric city ID in the reply throws NumberFormatException and stops the
            // constructor.
            cityIDs[x] = Integer.parseInt(cities[x][0].toString());
            comboCity.addItem(" " + cities[x][1]);
        }
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        // Each row is a label and a component, so the two-column GridLayout puts labels on the
        // left and inputs on the right.
        Object[][] rows = {{"Hotel:", fieldHotel}, {"Straße:", fieldStreet}, {"PLZ:", fieldZip}, {"Stadt:", comboCity},
            {"Telefon:", fieldPhone}, {"Fax:", fieldFax}, {"Sterne:", comboStars}, {"Bild 1:", fieldImage1},
            {"Bild 2:", fieldImage2}, {"Bild 3:", fieldImage3}, {"Beschreibung deutsch:", new JScrollPane(textDescGer)},
            {"Beschreibung englisch:", new JScrollPane(textDescEng)}};
        for (Object[] row : rows) {
            fields.add(new JLabel(row[0].toString()));
            fields.add((java.awt.Component) row[1]);
        }
        JButton buttonSave = new JButton("Speichern");
        buttonSave.addActionListener(e -> save());
        JButton buttonDelete = new JButton("Löschen");
        // A new hotel has nothing to delete, so the button is hidden when hotelID is 0.
        buttonDelete.setVisible(hotelID != 0);
        buttonDelete.addActionListener(e -> delete());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonDelete);
        buttons.add(buttonSave);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(fields, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        // Loaded after the city combo exists, since getData selects the city by its position in
        // cityIDs.
        if (hotelID != 0) {
            getData();
        }
        pack();
    }

    private void getData() {
        Object[][] data = new xmlClass(12).readXML(con.MakeUrlRequest("action=GetHotelData&id=" + hotelID), "HotelData");
        // With no data the fields stay empty and the combos keep their first entries.
        if (data == null || data.length == 0) {
            return;
        }
        fieldHotel.setText(data[0][0].toString());
        fieldStreet.setText(data[0][1].toString());
        fieldZip.setText(data[0][2].toString());
        // No break: the last matching ID wins, and with no match the combo keeps its first city,
        // which JComboBox selects when the first item is added.
        for (int x = 0; x < cityIDs.length; x++) {
            if ((cityIDs[x] + "").equals(data[0][3].toString())) {
                comboCity.setSelectedIndex(x);
            }
        }
        fieldPhone.setText(data[0][4].toString());
        fieldFax.setText(data[0][5].toString());
        // A value not in the list, e.g. "0", is ignored by the non-editable combo, so the previous
        // selection "1" stays.
        comboStars.setSelectedItem(data[0][6].toString());
        fieldImage1.setText(data[0][7].toString());
        fieldImage2.setText(data[0][8].toString());
        fieldImage3.setText(data[0][9].toString());
        textDescGer.setText(data[0][10].toString());
        textDescEng.setText(data[0][11].toString());
    }

    /**
     * Trims the text and escapes "\" and "$", so replaceAll inserts them literally; unescaped,
     * "$5" would be read as a group reference and throw.
     */
    private static String q(String s) {
        return Matcher.quoteReplacement(s.trim());
    }

    void save() {
        // The index is below 0 only when the combo is empty, i.e. when no cities were loaded.
        if (fieldHotel.getText().trim().isEmpty() || comboCity.getSelectedIndex() < 0) {
            JOptionPane.showMessageDialog(this, "Bitte Hotelname und Stadt angeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        xmlClass xml = new xmlClass(0);
        String dataSet = xml.getHotelManagementEditXml();
        // The hotel ID is inserted unchanged, 0 for a new hotel.
        dataSet = dataSet.replaceAll("%%%hotelID%%%", hotelID + "");
        dataSet = dataSet.replaceAll("%%%hotel%%%", q(fieldHotel.getText()));
        dataSet = dataSet.replaceAll("%%%street%%%", q(fieldStreet.getText()));
        dataSet = dataSet.replaceAll("%%%zip%%%", q(fieldZip.getText()));
        // The selected position is mapped back to the city ID through the parallel array.
        dataSet = dataSet.replaceAll("%%%cityID%%%", cityIDs[comboCity.getSelectedIndex()] + "");
        dataSet = dataSet.replaceAll("%%%phone%%%", q(fieldPhone.getText()));
        dataSet = dataSet.replaceAll("%%%fax%%%", q(fieldFax.getText()));
        // The stars items are plain digits, so they need no escaping.
        dataSet = dataSet.replaceAll("%%%stars%%%", comboStars.getSelectedItem().toString());
        dataSet = dataSet.replaceAll("%%%image1%%%", q(fieldImage1.getText()));
        dataSet = dataSet.replaceAll("%%%image2%%%", q(fieldImage2.getText()));
        dataSet = dataSet.replaceAll("%%%image3%%%", q(fieldImage3.getText()));
        dataSet = dataSet.replaceAll("%%%descGer%%%", q(textDescGer.getText()));
        dataSet = dataSet.replaceAll("%%%descEng%%%", q(textDescEng.getText()));
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        String result = con.MakeUrlRequest("action=SaveHotel&xml=" + xml.utf8_encode(xmlFile) + "&userID=" + ValdeNixView.userID);
        // Any other reply leaves the dialog open without a message.
        if (result.equals("OK")) {
            dispose();
            HotelManagement.loadHotelList();
        }
    }

    void delete() {
        int res = JOptionPane.showConfirmDialog(this, "Hotel löschen?", "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
        if (res == JOptionPane.OK_OPTION) {
            String result = con.MakeUrlRequest("action=DeleteHotel&id=" + hotelID + "&userID=" + ValdeNixView.userID);
            if (result.equals("OK")) {
                dispose();
                HotelManagement.loadHotelList();
            } else {
                // Every reply other than "OK" shows this message about offers or bookings,
                // whatever the server's actual reason was.
                JOptionPane.showMessageDialog(this, "Das Hotel hat noch Angebote oder Buchungen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
