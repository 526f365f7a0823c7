/*
 * Builds the hotel offer search panel: hotel and city text fields and a country combo in static
 * fields, above a HotelOffersTableClass. The user right "HotelOffers" decides whether the country
 * list is loaded. Searches and saves from the edit dialog go through the static
 * loadHotelOfferList(), which rebuilds the table. With the reload flag set, that method keeps the
 * table's scroll position.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Sub-tab "Angebote" of the hotels tab: search form and the table of hotel offers, which reads the
 * static search widgets itself.
 */
public class HotelOffers extends JPanel {

    /** user right "HotelOffers" */
    public static boolean showHotelOffers;
    /**
     * Callers set this right before loadHotelOfferList to keep the scroll position; each load
     * clears it again.
     */
    public static boolean reload = false;
    public static JTextField fieldSHotel;
    public static JTextField fieldSCity;
    @SuppressWarnings("rawtypes")
    public static JComboBox comboSCountry;
    /** country IDs in the order of comboSCountry, 0 for the blank first entry */
    public static int[] countryIds = new int[0];
    /**
     * Static and replaced by each constructor call, so loadHotelOfferList works on the latest
     * panel and throws if none was built.
     */
    public static HotelOffersTableClass tableOffers;
    private static JPanel panelOffers;

    public HotelOffers() {
        super(new BorderLayout());
        Integer right = ValdeNixView.adminRights.get("HotelOffers");
        showHotelOffers = right != null && right == 1;
        setBackground(Color.white);
        fieldSHotel = new JTextField(12);
        fieldSCity = new JTextField(10);
        comboSCountry = new JComboBox<String>();
        if (showHotelOffers) {
            // Without the right the country combo stays empty and countryIds keeps its earlier
            // value.
            countryIds = new Functions().genCountriesCombo("", comboSCountry, 1);
        }
        JButton buttonSearch = new JButton("Suchen");
        buttonSearch.addActionListener(e -> loadHotelOfferList());
        fieldSHotel.addActionListener(e -> loadHotelOfferList());
        fieldSCity.addActionListener(e -> loadHotelOfferList());

        JPanel panelTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelTop.setBorder(BorderFactory.createTitledBorder("Suche"));
        panelTop.setBackground(Color.white);
        panelTop.add(new JLabel("Hotel:"));
        panelTop.add(fieldSHotel);
        panelTop.add(new JLabel("Stadt:"));
        panelTop.add(fieldSCity);
        panelTop.add(new JLabel("Land:"));
        panelTop.add(comboSCountry);
        panelTop.add(buttonSearch);

        tableOffers = new HotelOffersTableClass();
        panelOffers = new JPanel(new BorderLayout());
        panelOffers.add(tableOffers, BorderLayout.CENTER);
        add(panelTop, BorderLayout.NORTH);
        add(panelOffers, BorderLayout.CENTER);
    }

    /** Reloads the offer table for the search fields; with reload set, the scroll position stays. */
    public static void loadHotelOfferList() {
        loadWaitCursor();
        // The visible area is captured before init rebuilds the table; this needs
        // HotelOffersTableClass.table to exist whenever reload is true.
        java.awt.Rectangle rec = reload ? HotelOffersTableClass.table.getVisibleRect() : null;
        tableOffers.init();
        tableOffers.iniScrollPane();
        tableOffers.showTable();
        HotelOffersTableClass.updateTableSize();
        if (rec != null) {
            // Scrolls the rebuilt table back to the captured area, e.g. after saving an offer far
            // down the list.
            HotelOffersTableClass.table.scrollRectToVisible(rec);
        }
        // Cleared so that a later plain search does not restore an old position unless a caller
        // sets the flag again.
        reload = false;
        tableOffers.revalidate();
        tableOffers.repaint();
        loadDefaultCursor();
    }

    public static void loadWaitCursor() {
        loadCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    public static void loadDefaultCursor() {
        loadCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private static void loadCursor(Cursor c) {
        // Before the first constructor call panelOffers is null, and the cursor calls then do
        // nothing.
        if (panelOffers != null) {
            panelOffers.setCursor(c);
            HotelOffersTableClass.table.setCursor(c);
        }
    }
}
