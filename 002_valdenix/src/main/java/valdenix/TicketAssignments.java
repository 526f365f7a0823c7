/*
 * Builds a search bar above a table of ticket sign-outs, with a row-count label below the table.
 * The search fields, the search button and the count label are public static, so every instance
 * and any other class share the same components. search sets showAssignments to true before it
 * builds a new TicketAssignmentsTableClass, then swaps it into the panel and shows the table's row
 * count. Enter in any of the four text fields also runs search.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import com.toedter.calendar.JDateChooser;

/**
 * Page "Ticketzuweisungen" of the ticket lists: search form for the manual ticket sign-outs and
 * the TicketAssignmentsTableClass below it. The table stays empty until the first search.
 */
public class TicketAssignments extends JPanel {

    /** Set by the first search; before it the table loads nothing. */
    public static boolean showAssignments = false;
    /**
     * These components are static and shared. A Swing component has only one parent, so building
     * another page moves them into it.
     */
    public static JTextField fieldSPerformer = new JTextField(14);
    public static JTextField fieldSCity = new JTextField(10);
    public static JDateChooser fieldSDate = new JDateChooser();
    public static JTextField fieldSBarcode = new JTextField(12);
    public static JTextField fieldSReason = new JTextField(12);
    public static JButton buttonSearch;
    public static JLabel labelDataCount = new JLabel();
    private JPanel panelTable = new JPanel(new BorderLayout());
    private Functions fct = new Functions();

    public TicketAssignments() {
        super(new BorderLayout());
        // Because the flag is static, it is reset on each construction, so a new page starts
        // unsearched even after an earlier page searched.
        showAssignments = false;
        fieldSDate.setDateFormatString("dd.MM.yyyy");
        fieldSDate.setPreferredSize(new java.awt.Dimension(110, fieldSPerformer.getPreferredSize().height));
        // buttonSearch is created anew for each instance and replaces the static reference. Its
        // text comes from the key button_search of the default language bundle.
        buttonSearch = new JButton(ResourceBundle.getBundle("valdenix/languages/default").getString("button_search"));
        buttonSearch.setName("buttonSearch");
        buttonSearch.addActionListener(e -> search());
        JButton buttonReset = new JButton(ResourceBundle.getBundle("valdenix/languages/default").getString("button_reset"));
        buttonReset.addActionListener(e -> reset());

        JPanel panelSearch = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelSearch.add(new JLabel("Künstler:"));
        panelSearch.add(fieldSPerformer);
        panelSearch.add(new JLabel("Stadt:"));
        panelSearch.add(fieldSCity);
        panelSearch.add(new JLabel("Datum:"));
        panelSearch.add(fieldSDate);
        panelSearch.add(new JLabel("Barcodes:"));
        panelSearch.add(fieldSBarcode);
        panelSearch.add(new JLabel("Grund:"));
        panelSearch.add(fieldSReason);
        panelSearch.add(buttonSearch);
        panelSearch.add(buttonReset);
        // One listener is shared by the four text fields; the date chooser gets none, so pressing
        // Enter there does not search.
        KeyAdapter enter = new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    search();
                }
            }
        };
        for (JTextField f : new JTextField[] {fieldSPerformer, fieldSCity, fieldSBarcode, fieldSReason}) {
            f.addKeyListener(enter);
        }

        // A table is placed at once, built while showAssignments is still false.
        panelTable.add(new TicketAssignmentsTableClass(), BorderLayout.CENTER);
        add(panelSearch, BorderLayout.NORTH);
        add(panelTable, BorderLayout.CENTER);
        add(labelDataCount, BorderLayout.SOUTH);
    }

    /** Loads the sign-outs matching the search fields into a new table. */
    public void search() {
        fct.setWaitCursor(this);
        showAssignments = true;
        // The old table is dropped and a new one is built, so each search loads from scratch
        // instead of filtering the rows already shown.
        panelTable.removeAll();
        panelTable.add(new TicketAssignmentsTableClass(), BorderLayout.CENTER);
        TicketAssignmentsTableClass.updateTableSize();
        labelDataCount.setText(" Anzahl Datensätze: " + TicketAssignmentsTableClass.tableModel.getRowCount());
        // revalidate and repaint are needed because components were swapped inside a panel that
        // may already be visible.
        panelTable.revalidate();
        panelTable.repaint();
        fct.setDefaultCursor(this);
    }

    /**
     * Only clears the fields; the table and the count keep the last result until the next search.
     */
    private void reset() {
        fieldSPerformer.setText("");
        fieldSCity.setText("");
        fieldSDate.setDate(null);
        fieldSBarcode.setText("");
        fieldSReason.setText("");
    }
}
