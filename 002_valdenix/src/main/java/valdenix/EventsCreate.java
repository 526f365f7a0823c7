/*
 * Tab for entering new events in a grid and sending all of them to the server in one request. Save
 * reads dataList together with the parallel per-row ID lists kept in EventsCreateTableClass,
 * checks each row and fills one XML template per row. It wraps all rows in a single data set. On
 * "OK" it replaces the grid with an empty table and flags the events list for reload.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Tab for creating new events: the grid of new events (EventsCreateTableClass) with the buttons
 * to add rows and to save all rows at once.
 */
public class EventsCreate extends JPanel {

    /** When ticked, a new row takes over performer resp. venue of the row above. */
    public static JCheckBox checkboxFixPerformer = new JCheckBox("Performer übernehmen");
    public static JCheckBox checkboxFixVenue = new JCheckBox("Venue übernehmen");
    public static EventsCreateTableClass tableEvents;
    private JPanel panelTable = new JPanel(new BorderLayout());
    private JButton buttonAddRow = new JButton("Zeile hinzufügen");
    private JButton buttonSave = new JButton("Events speichern");
    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();

    public EventsCreate() {
        super(new BorderLayout());
        // The checkboxes are static and shared, so each new tab instance resets them to unticked.
        checkboxFixPerformer.setSelected(false);
        checkboxFixVenue.setSelected(false);
        checkboxFixPerformer.setFocusPainted(false);
        checkboxFixVenue.setFocusPainted(false);
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelButtons.add(buttonAddRow);
        panelButtons.add(checkboxFixPerformer);
        panelButtons.add(checkboxFixVenue);
        panelButtons.add(buttonSave);
        add(panelButtons, BorderLayout.NORTH);
        add(panelTable, BorderLayout.CENTER);
        newTable();
        buttonAddRow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                tableEvents.addRow();
                EventsCreateTableClass.table.revalidate();
                EventsCreateTableClass.table.repaint();
            }
        });
        buttonSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Save blocks on the server request, so the wait cursor shows for its whole
                // length; it is also reset when save returns early on a validation error.
                fct.setWaitCursor(EventsCreate.this);
                save();
                fct.setDefaultCursor(EventsCreate.this);
            }
        });
    }

    /**
     * Replaces the whole table component instead of clearing its rows; this runs once in the
     * constructor and again after a successful save.
     */
    private void newTable() {
        panelTable.removeAll();
        tableEvents = new EventsCreateTableClass();
        tableEvents.setOpaque(true);
        panelTable.add(tableEvents, BorderLayout.CENTER);
        panelTable.revalidate();
        panelTable.repaint();
    }

    /** Formats a cell value (Date or text "HH:mm") with the given pattern; "" when empty. */
    public static String formatCell(Object value, String pattern) {
        if (value instanceof Date) {
            return new SimpleDateFormat(pattern).format((Date) value);
        }
        String s = value == null ? "" : value.toString().trim();
        // Dates are formatted with the pattern, and text is passed through. For time patterns,
        // seconds are appended, e.g. "20:15" with "HH:mm:ss" becomes "20:15:00"; null or blank
        // gives "".
        return s.isEmpty() || !pattern.startsWith("HH") ? s : s + ":00";
    }

    /**
     * Sends all rows to the server; every row needs a performer, a venue and (unless it is a
     * registration) a date.
     */
    private void save() {
        try {
            // Commits a cell still being edited so its value is in dataList before the rows are
            // read; an error while stopping is ignored.
            if (EventsCreateTableClass.table.isEditing()) EventsCreateTableClass.table.getCellEditor().stopCellEditing();
        } catch (Exception err) {}
        ArrayList<ArrayList<Object>> rows = EventsCreateTableClass.dataList;
        xmlClass xml = new xmlClass(1);
        String dataSet = "";
        for (int x = 0; x < rows.size(); x++) {
            ArrayList<Object> row = rows.get(x);
            // Column 9 marks a registration; only Boolean.TRUE counts, so null or false means a
            // normal event that needs a date in column 2.
            boolean registration = Boolean.TRUE.equals(row.get(9));
            // The ID lists and sellerLinks share row index x with dataList, and an ID of 0 means
            // nothing chosen. The first invalid row aborts the whole save before anything is sent,
            // e.g. index 2 is reported as "Zeile 3".
            if (EventsCreateTableClass.evPerformerIDs.get(x) == 0 || EventsCreateTableClass.evVenueIDs.get(x) == 0
                    || (!registration && row.get(2) == null)) {
                JOptionPane.showMessageDialog(this, "Bitte in Zeile " + (x + 1) + " Performer, Venue und Datum wählen!",
                        "Fehler", JOptionPane.ERROR_MESSAGE);
                return;
            }
            String links = "";
            // Each seller link becomes its own CDATA element; a row without links puts an empty
            // string into the placeholder.
            for (String link : EventsCreateTableClass.sellerLinks.get(x)) {
                links += "<SellerLink><![CDATA[" + xml.utf8_encode(link) + "]]></SellerLink>";
            }
            // Placeholders are replaced by plain string substitution in a fresh copy of the
            // template for each row, and the filled copies are concatenated into dataSet.
            String set = xml.getCreateEventXml();
            set = set.replace("%%%performerID%%%", EventsCreateTableClass.evPerformerIDs.get(x) + "");
            set = set.replace("%%%subtitle%%%", xml.utf8_encode(row.get(1).toString().trim()));
            set = set.replace("%%%date%%%", formatCell(row.get(2), "yyyy-MM-dd"));
            set = set.replace("%%%time%%%", formatCell(row.get(3), "HH:mm:ss"));
            set = set.replace("%%%entry%%%", formatCell(row.get(4), "HH:mm:ss"));
            set = set.replace("%%%age%%%", row.get(5).toString().trim());
            set = set.replace("%%%venueID%%%", EventsCreateTableClass.evVenueIDs.get(x) + "");
            set = set.replace("%%%venueMapID%%%", EventsCreateTableClass.evVenueMapIDs.get(x) + "");
            set = set.replace("%%%registration%%%", registration ? "1" : "0");
            set = set.replace("%%%sellerLinks%%%", links);
            dataSet += set;
        }
        String result = con.MakeUrlRequest("action=CreateEvents&&xml=" + xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
        if (result.equals("OK")) {
            // The count is the number of grid rows; every one of them passed the checks and was
            // sent.
            JOptionPane.showMessageDialog(this, rows.size() + " Event(s) erstellt.", "Events", JOptionPane.INFORMATION_MESSAGE);
            newTable();
            EventsList.reload = true;
        } else {
            fct.showErrorCode(result);
        }
    }
}
