/*
 * Builds the hotel bookings tab: a search panel across the top and, below it, a toolbar over the
 * bookings table. loadHotelBookingsList() is static, so other classes can rebuild the table after
 * a change; the edit dialog sets reload first to keep the scroll position. The toolbar's buttons
 * are enabled only when the user has the right and the table has rows. This is checked once at
 * construction and again after each load.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Sub-tab "Buchungen" of the hotels tab: search form, toolbar and the bookings table. As in
 * EbayPurchases, the search widgets are static, so the table and the toolbar read them directly.
 */
public class HotelBookings extends JPanel {

    /** user right "HotelBookings" */
    public static boolean showBookings;
    /** set before loadHotelBookingsList() to keep the scroll position */
    public static boolean reload = false;

    public static JPanel panelTop;
    public static JTextField fieldSID;
    public static JTextField fieldSHotel;
    public static JTextField fieldSCity;
    public static JDateChooser fieldSDate;
    public static JDateChooser fieldSDateTo;
    public static JCheckBox checkboxSFromTo;
    public static JCheckBox checkboxSFrom;
    public static JCheckBox checkboxSTo;
    /** index sent: 0 open, 1 booked, 2 cancelled, 3 not cancelled, 4 all */
    public static JComboBox<String> comboSState;
    public static JComboBox<String> comboSMarkColor;
    public static HotelBookingsTableClass tableBookings;
    private static HotelBookingsToolBar toolBar;
    private static JPanel panelBookings;

    public HotelBookings() {
        super(new BorderLayout());
        Integer right = ValdeNixView.adminRights.get("HotelBookings");
        // The right counts only when its value is exactly 1. A missing entry gives null and
        // therefore false.
        showBookings = right != null && right == 1;
        setBackground(Color.white);

        ResourceBundle sales = ResourceBundle.getBundle("valdenix/languages/sales");
        fieldSID = new JTextField(8);
        fieldSHotel = new JTextField(12);
        fieldSCity = new JTextField(10);
        fieldSDate = new JDateChooser();
        fieldSDateTo = new JDateChooser();
        checkboxSFromTo = new JCheckBox("von / bis");
        checkboxSFrom = new JCheckBox("ab");
        checkboxSTo = new JCheckBox("bis");
        comboSState = new JComboBox<>(new String[]{" Offen", " Gebucht", " Storniert", " Nicht storniert", " Alle"});
        // The blank first entry is the one resetSearchFields() returns to. The three colours
        // follow, with their labels read from the sales resource bundle.
        comboSMarkColor = new JComboBox<>(new String[]{" ", " " + sales.getString("toolbar_mark_blue"),
            " " + sales.getString("toolbar_mark_red"), " " + sales.getString("toolbar_mark_green")});
        // the three date modes exclude each other
        checkboxSFromTo.addActionListener(e -> dateMode(checkboxSFromTo));
        checkboxSFrom.addActionListener(e -> dateMode(checkboxSFrom));
        checkboxSTo.addActionListener(e -> dateMode(checkboxSTo));
        // Only the from/to mode uses a second date, so the end date field starts out hidden.
        fieldSDateTo.setVisible(false);

        JButton buttonSearch = new JButton("Suchen");
        buttonSearch.addActionListener(e -> loadHotelBookingsList());
        JButton buttonReset = new JButton("Zurücksetzen");
        buttonReset.addActionListener(e -> resetSearchFields());
        // Pressing Enter in any of the three text fields searches just like the button.
        fieldSID.addActionListener(e -> loadHotelBookingsList());
        fieldSHotel.addActionListener(e -> loadHotelBookingsList());
        fieldSCity.addActionListener(e -> loadHotelBookingsList());

        // FlowLayout asks for one row, so in BorderLayout.NORTH the rows it wraps into at the tab's
        // width would be cut off: the panel asks for the height of all rows at that width
        panelTop = new JPanel(new FlowLayout(FlowLayout.LEFT)) {
            @Override
            public Dimension getPreferredSize() {
                Dimension size = super.getPreferredSize();
                FlowLayout flow = (FlowLayout) getLayout();
                Insets insets = getInsets();
                // This is the width available for components: the parent's width minus this
                // panel's insets and the horizontal gap at both edges. Before the parent has been
                // laid out its width is 0, max is not positive, and the plain one-row size is
                // returned below.
                int max = getParent().getWidth() - insets.left - insets.right - 2 * flow.getHgap();
                int x = 0, row = 0, height = insets.top + insets.bottom + 2 * flow.getVgap();
                for (Component c : getComponents()) {
                    // Hidden components, such as the end date outside from/to mode, take no space.
                    if (c.isVisible()) {
                        Dimension d = c.getPreferredSize();
                        // Wraps like FlowLayout: a component that would pass max starts a new row
                        // unless it is the first in its row. Example: max 300, hgap and vgap 5, no
                        // insets, three visible components 120 wide and 25 high. The first two
                        // bring x to 245; the third would reach 365, so height goes from 10 to 40
                        // and a new row starts. The result is 40 + 25 = 65.
                        if (x > 0 && x + d.width > max) {
                            height += row + flow.getVgap();
                            x = 0;
                            row = 0;
                        }
                        x += (x > 0 ? flow.getHgap() : 0) + d.width;
                        row = Math.max(row, d.height);
                    }
                }
                // The width stays FlowLayout's own; only the height is replaced.
                return max > 0 ? new Dimension(size.width, height + row) : size;
            }
        };
        panelTop.setBorder(BorderFactory.createTitledBorder("Suche"));
        panelTop.setBackground(Color.white);
        panelTop.add(new JLabel("ID:"));
        panelTop.add(fieldSID);
        panelTop.add(new JLabel("Hotel:"));
        panelTop.add(fieldSHotel);
        panelTop.add(new JLabel("Stadt:"));
        panelTop.add(fieldSCity);
        panelTop.add(new JLabel("Datum:"));
        panelTop.add(fieldSDate);
        panelTop.add(fieldSDateTo);
        panelTop.add(checkboxSFromTo);
        panelTop.add(checkboxSFrom);
        panelTop.add(checkboxSTo);
        panelTop.add(new JLabel("Status:"));
        panelTop.add(comboSState);
        panelTop.add(new JLabel("Markierung:"));
        panelTop.add(comboSMarkColor);
        panelTop.add(buttonSearch);
        panelTop.add(buttonReset);

        toolBar = new HotelBookingsToolBar();
        tableBookings = new HotelBookingsTableClass();
        panelBookings = new JPanel(new BorderLayout());
        panelBookings.add(toolBar, BorderLayout.NORTH);
        panelBookings.add(tableBookings, BorderLayout.CENTER);
        add(panelTop, BorderLayout.NORTH);
        add(panelBookings, BorderLayout.CENTER);
        // This runs after the table is built, so the row count is that of the first load.
        HotelBookingsToolBar.toggleButtons(showBookings && HotelBookingsTableClass.table.getRowCount() > 0);
    }

    private static void dateMode(JCheckBox chosen) {
        // Unticks the other two boxes, so at most one date mode is active. Unticking the chosen
        // box leaves no mode active.
        for (JCheckBox box : new JCheckBox[]{checkboxSFromTo, checkboxSFrom, checkboxSTo}) {
            if (box != chosen) {
                box.setSelected(false);
            }
        }
        // The end date appears only in from/to mode. revalidate makes the panel recompute its
        // wrapped height, since getPreferredSize skips hidden components.
        fieldSDateTo.setVisible(checkboxSFromTo.isSelected());
        panelTop.revalidate();
    }

    /**
     * Only clears the fields and does not reload the table. Hiding the end date matches the
     * cleared from/to box.
     */
    public static void resetSearchFields() {
        fieldSID.setText("");
        fieldSHotel.setText("");
        fieldSCity.setText("");
        fieldSDate.setDate(null);
        fieldSDateTo.setDate(null);
        checkboxSFromTo.setSelected(false);
        checkboxSFrom.setSelected(false);
        checkboxSTo.setSelected(false);
        fieldSDateTo.setVisible(false);
        comboSState.setSelectedIndex(0);
        comboSMarkColor.setSelectedIndex(0);
    }

    /** Loads the bookings for the search fields into the table (the table reads them itself). */
    public static void loadHotelBookingsList() {
        loadWaitCursor();
        // The visible rectangle is taken before the table is rebuilt and scrolled back to
        // afterwards, but only when reload was set.
        java.awt.Rectangle rec = reload ? HotelBookingsTableClass.table.getVisibleRect() : null;
        // init, iniScrollPane and showTable rebuild the table for the current search fields in
        // that order. The size is then updated before scrolling back.
        tableBookings.init();
        tableBookings.iniScrollPane();
        tableBookings.showTable();
        HotelBookingsTableClass.updateTableSize();
        if (rec != null) {
            HotelBookingsTableClass.table.scrollRectToVisible(rec);
        }
        // reload is cleared so the next plain search starts at the top.
        reload = false;
        int rows = HotelBookingsTableClass.table.getRowCount();
        HotelBookingsToolBar.toggleButtons(showBookings && rows > 0);
        tableBookings.revalidate();
        tableBookings.repaint();
        // The count is stored under "Hotels" whichever tab is shown. It is written to the status
        // bar only while the Hotels tab is selected.
        ValdeNixView.statusBarMessages.put("Hotels", "Anzahl Buchungen: " + rows);
        if (ValdeNixView.tabMain != null && ValdeNixView.tabMain.getSelectedIndex() == ValdeNixView.tabMainIndices.indexOf("Hotels")) {
            ValdeNixView.setStatusBarMessage(ValdeNixView.statusBarMessages.get("Hotels"));
        }
        loadDefaultCursor();
    }

    public static void loadWaitCursor() {
        loadCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    public static void loadDefaultCursor() {
        loadCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private static void loadCursor(Cursor c) {
        // panelBookings is assigned only after toolBar and tableBookings are built, so this check
        // keeps the cursor calls from running before the constructor has created them.
        if (panelBookings != null) {
            panelBookings.setCursor(c);
            toolBar.setCursor(c);
            HotelBookingsTableClass.table.setCursor(c);
        }
    }
}
