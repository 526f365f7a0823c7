/*
 * Shows and edits the billing and delivery address of one sale side by side. The constructor first
 * loads the country list into both combo boxes, then builds both forms, then fills them from the
 * server. The fields are public, and the save buttons only set a flag and hand the row index to
 * SalesList, which reads the form contents from here. `countryCodes` and both combo boxes are
 * filled in the same loop. A combo box index is therefore also an index into `countryCodes`.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Window with the billing and the delivery address of one sale. Both forms are saved through
 * SalesList.saveSalesBillingAddress / saveSalesDeliveryAddress, which read the public fields here.
 */
public class SalesAddressDetails extends JFrame {

    /** 1: the sales table selects the last clicked row again after the list is reloaded. */
    public static int scrollTable = 0;

    /**
     * Sale ID used both in the title and in the address request.
     */
    public int SalesID;
    /** 1 = the sale has no delivery address yet, saving creates one. */
    public int createAddressD = 0;
    /**
     * ISO codes in the same order as the country names in both combo boxes. It is empty until
     * loadCountries runs.
     */
    public String[] countryCodes = new String[0];
    /**
     * Row index handed back to SalesList when either form is saved.
     */
    private int index;

    public JRadioButton radioMisterB = new JRadioButton("Herr");
    public JRadioButton radioMadameB = new JRadioButton("Frau");
    public JRadioButton radioMisterD = new JRadioButton("Herr");
    public JRadioButton radioMadameD = new JRadioButton("Frau");
    public JComboBox comboCountriesB = new JComboBox();
    public JComboBox comboCountriesD = new JComboBox();
    public JTextField fieldCompanyB = new JTextField(20), fieldFirstnameB = new JTextField(20), fieldLastnameB = new JTextField(20),
            fieldStreetB = new JTextField(20), fieldStreet2B = new JTextField(20), fieldStreet3B = new JTextField(20),
            fieldZipB = new JTextField(20), fieldCityB = new JTextField(20), fieldRegionB = new JTextField(20),
            fieldPhoneB = new JTextField(20), fieldMobileB = new JTextField(20), fieldEmail = new JTextField(20);
    public JTextField fieldCompanyD = new JTextField(20), fieldFirstnameD = new JTextField(20), fieldLastnameD = new JTextField(20),
            fieldStreetD = new JTextField(20), fieldStreet2D = new JTextField(20), fieldStreet3D = new JTextField(20),
            fieldZipD = new JTextField(20), fieldCityD = new JTextField(20), fieldRegionD = new JTextField(20),
            fieldPhoneD = new JTextField(20), fieldMobileD = new JTextField(20);

    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();

    public SalesAddressDetails(int salesID, int index) {
        this.SalesID = salesID;
        this.index = index;
        setTitle("Adressen der Bestellung Nr. " + salesID);
        fct.loadProgramIcon(this);
        loadCountries();

        JButton buttonSaveB = new JButton("Rechnungsadresse speichern");
        JButton buttonSaveD = new JButton("Lieferadresse speichern");
        buttonSaveB.setName("buttonSaveB");
        buttonSaveD.setName("buttonSaveD");
        // scrollTable is set before the save call, so the reload that follows the save can select
        // the clicked row again.
        buttonSaveB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                scrollTable = 1;
                ValdeNixView.salesList.saveSalesBillingAddress(SalesAddressDetails.this.index);
            }
        });
        buttonSaveD.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                scrollTable = 1;
                ValdeNixView.salesList.saveSalesDeliveryAddress(SalesAddressDetails.this.index);
            }
        });

        JPanel panelB = form("Rechnungsadresse", radioMisterB, radioMadameB, comboCountriesB,
                new JTextField[]{fieldCompanyB, fieldFirstnameB, fieldLastnameB, fieldStreetB, fieldStreet2B, fieldStreet3B, fieldZipB, fieldCityB, fieldRegionB, fieldPhoneB, fieldMobileB, fieldEmail}, buttonSaveB);
        JPanel panelD = form("Lieferadresse", radioMisterD, radioMadameD, comboCountriesD,
                new JTextField[]{fieldCompanyD, fieldFirstnameD, fieldLastnameD, fieldStreetD, fieldStreet2D, fieldStreet3D, fieldZipD, fieldCityD, fieldRegionD, fieldPhoneD, fieldMobileD}, buttonSaveD);
        JPanel all = new JPanel(new GridLayout(1, 2, 10, 0));
        all.add(panelB);
        all.add(panelD);
        getContentPane().add(all);

        // loadAddress runs last, because it selects entries in combo boxes that loadCountries must
        // already have filled.
        loadAddress();
    }

    /**
     * Lays out label and field pairs in a two-column grid, starting with the salutation radios.
     * Labels are taken by position, so the fields array must follow the label order. The delivery
     * form passes 11 fields, so its "E-Mail" label is never used.
     */
    private JPanel form(String title, JRadioButton mister, JRadioButton madame, JComboBox countries, JTextField[] fields, JButton save) {
        String[] labels = {"Firma", "Vorname", "Nachname", "Strasse", "Strasse 2", "Strasse 3", "PLZ", "Ort", "Region", "Telefon", "Mobil", "E-Mail"};
        JPanel grid = new JPanel(new GridLayout(0, 2, 4, 2));
        ButtonGroup group = new ButtonGroup();
        group.add(mister);
        group.add(madame);
        JPanel radios = new JPanel();
        radios.add(mister);
        radios.add(madame);
        grid.add(new JLabel("Anrede"));
        grid.add(radios);
        for (int i = 0; i < fields.length; i++) {
            grid.add(new JLabel(labels[i]));
            grid.add(fields[i]);
            // The country row goes right after index 8 (Region). The billing form therefore reads
            // Anrede, Firma … Region, Land, Telefon, Mobil, E-Mail, which makes 14 rows.
            if (i == 8) {
                grid.add(new JLabel("Land"));
                grid.add(countries);
            }
        }
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createTitledBorder(title));
        panel.add(grid, BorderLayout.CENTER);
        panel.add(save, BorderLayout.SOUTH);
        return panel;
    }

    private void loadCountries() {
        xmlClass xml = new xmlClass(3);
        // Column 1 of each country row is the ISO code and column 2 the display name.
        Object[][] data = xml.readXML(con.MakeUrlRequest("action=GetCountries"), "Countries");
        countryCodes = new String[data.length];
        for (int x = 0; x < data.length; x++) {
            countryCodes[x] = data[x][1].toString().trim();
            comboCountriesB.addItem(data[x][2].toString().trim());
            comboCountriesD.addItem(data[x][2].toString().trim());
        }
    }

    private void loadAddress() {
        xmlClass xml = new xmlClass(35);
        Object[][] data = xml.readXML(con.MakeUrlRequest("action=GetSaleAddressDetails&id=" + SalesID), "SalesAddress");
        // Without an address row, all fields stay empty and createAddressD stays 0.
        if (data.length == 0) {
            return;
        }
        // Position i maps to reply column 1 + i for billing and 15 + i for delivery. The null slot
        // skips the salutation column, which the radios read separately. For example, i = 2 reads
        // billing first name from column 3 and delivery first name from column 17. Region ends at
        // columns 10 and 24.
        JTextField[] b = {fieldCompanyB, null, fieldFirstnameB, fieldLastnameB, fieldStreetB, fieldStreet2B, fieldStreet3B, fieldZipB, fieldCityB, fieldRegionB};
        JTextField[] d = {fieldCompanyD, null, fieldFirstnameD, fieldLastnameD, fieldStreetD, fieldStreet2D, fieldStreet3D, fieldZipD, fieldCityD, fieldRegionD};
        for (int i = 0; i < b.length; i++) {
            if (b[i] != null) {
                b[i].setText(data[0][1 + i].toString().trim());
                d[i].setText(data[0][15 + i].toString().trim());
            }
        }
        // Phone, mobile and e-mail sit outside the mapped run of columns, so they are read by
        // fixed column numbers.
        fieldPhoneB.setText(data[0][13].toString().trim());
        fieldMobileB.setText(data[0][14].toString().trim());
        fieldPhoneD.setText(data[0][27].toString().trim());
        fieldMobileD.setText(data[0][28].toString().trim());
        fieldEmail.setText(data[0][29].toString().trim());
        // Salutation code "1" selects Herr and "2" selects Frau. Any other value leaves both
        // radios unselected.
        radioMisterB.setSelected(data[0][2].toString().trim().equals("1"));
        radioMadameB.setSelected(data[0][2].toString().trim().equals("2"));
        radioMisterD.setSelected(data[0][16].toString().trim().equals("1"));
        radioMadameD.setSelected(data[0][16].toString().trim().equals("2"));
        selectCountry(comboCountriesB, data[0][12].toString().trim());
        // An empty delivery country falls back to the billing country, so the delivery combo box
        // still shows a sensible default.
        String isoD = data[0][26].toString().trim();
        selectCountry(comboCountriesD, isoD.isEmpty() ? data[0][12].toString().trim() : isoD);
        // no delivery address stored yet: saving the delivery form creates it
        createAddressD = data[0][18].toString().trim().isEmpty() ? 1 : 0;
    }

    /**
     * Compares codes case-insensitively and keeps the last match. With no match, the combo box
     * keeps its current selection, which is the first country right after loading.
     */
    private void selectCountry(JComboBox combo, String iso) {
        for (int i = 0; i < countryCodes.length; i++) {
            if (countryCodes[i].equalsIgnoreCase(iso)) {
                combo.setSelectedIndex(i);
            }
        }
    }
}
