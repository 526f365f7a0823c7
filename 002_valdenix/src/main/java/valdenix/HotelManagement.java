/*
 * Builds the hotel search panel: text and combo filters in static fields, a "new hotel" button and
 * a HotelManagementTableClass below them. The user right "HotelManagement" decides whether the
 * country list is loaded and whether new hotels can be created. The search button and Enter in
 * either text field call the static loadHotelList(), which rebuilds the table. Because the widgets
 * and the table are static, only the most recently built panel is used by these calls.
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
 * Sub-tab "Hotels" of the hotels tab: search form, "new hotel" button and the hotel table, which
 * reads the static search widgets itself.
 */
public class HotelManagement extends JPanel {

    /** user right "HotelManagement" */
    public static boolean showHotels;
    /**
     * Assigned again by each constructor call; code that reads these fields sees the widgets of
     * the latest panel.
     */
    public static JTextField fieldSHotel;
    public static JTextField fieldSCity;
    @SuppressWarnings("rawtypes")
    public static JComboBox comboSCountry;
    /** country IDs in the order of comboSCountry, 0 for the blank first entry */
    public static int[] countryIds = new int[0];
    /** index sent: 0 all, 1 active, 2 inactive */
    public static JComboBox<String> comboSActive;
    public static JComboBox<String> comboSStars;
    public static HotelManagementTableClass tableHotels;
    private static JPanel panelHotels;

    public HotelManagement() {
        super(new BorderLayout());
        Integer right = ValdeNixView.adminRights.get("HotelManagement");
        // A missing entry or any value other than 1 means the user has no right.
        showHotels = right != null && right == 1;
        setBackground(Color.white);
        fieldSHotel = new JTextField(12);
        fieldSCity = new JTextField(10);
        comboSCountry = new JComboBox<String>();
        if (showHotels) {
            // Without the right the country combo stays empty, and countryIds keeps its previous
            // value, an empty array unless it was set earlier.
            countryIds = new Functions().genCountriesCombo("", comboSCountry, 1);
        }
        // Entries start with a space to match the other combos; the index, not the text, is what
        // the comment above says is sent.
        comboSActive = new JComboBox<>(new String[]{" Alle", " Aktiv", " Inaktiv"});
        comboSStars = new JComboBox<>(new String[]{" Alle", " 1", " 2", " 3", " 4", " 5"});
        JButton buttonSearch = new JButton("Suchen");
        buttonSearch.addActionListener(e -> loadHotelList());
        fieldSHotel.addActionListener(e -> loadHotelList());
        fieldSCity.addActionListener(e -> loadHotelList());
        JButton buttonNew = new JButton("Neues Hotel");
        // Without the right the button stays visible but disabled.
        buttonNew.setEnabled(showHotels);
        buttonNew.addActionListener(e -> {
            // Hotel ID 0 makes the edit dialog start in "new hotel" mode without loading data; as
            // a modal dialog, setVisible blocks until it is closed.
            HotelManagementEditHotel edit = new HotelManagementEditHotel(ValdeNixApp.getApplication().getMainFrame(), true, 0, "");
            edit.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            edit.setLocationRelativeTo(ValdeNixView.thisFrame);
            edit.setVisible(true);
        });

        JPanel panelTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelTop.setBorder(BorderFactory.createTitledBorder("Suche"));
        panelTop.setBackground(Color.white);
        panelTop.add(new JLabel("Hotel:"));
        panelTop.add(fieldSHotel);
        panelTop.add(new JLabel("Stadt:"));
        panelTop.add(fieldSCity);
        panelTop.add(new JLabel("Land:"));
        panelTop.add(comboSCountry);
        panelTop.add(new JLabel("Sterne:"));
        panelTop.add(comboSStars);
        panelTop.add(new JLabel("Status:"));
        panelTop.add(comboSActive);
        panelTop.add(buttonSearch);
        panelTop.add(buttonNew);

        tableHotels = new HotelManagementTableClass();
        panelHotels = new JPanel(new BorderLayout());
        panelHotels.add(tableHotels, BorderLayout.CENTER);
        add(panelTop, BorderLayout.NORTH);
        add(panelHotels, BorderLayout.CENTER);
    }

    /** Reloads the hotel table for the search fields. */
    public static void loadHotelList() {
        // Requires a constructed HotelManagement, since tableHotels is null before that and the
        // calls below would throw.
        loadWaitCursor();
        // The table is rebuilt in the order init, scroll pane, showTable, then resized; no scroll
        // position is kept, unlike in HotelOffers.
        tableHotels.init();
        tableHotels.iniScrollPane();
        tableHotels.showTable();
        HotelManagementTableClass.updateTableSize();
        tableHotels.revalidate();
        tableHotels.repaint();
        loadDefaultCursor();
    }

    public static void loadWaitCursor() {
        loadCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    public static void loadDefaultCursor() {
        loadCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private static void loadCursor(Cursor c) {
        // Before the first constructor call panelHotels is null, so the cursor calls then do
        // nothing.
        if (panelHotels != null) {
            panelHotels.setCursor(c);
            HotelManagementTableClass.table.setCursor(c);
        }
    }
}
