/*
 * Fetches the events matching the search fields of EventsList from the server and shows them in a
 * 22-column table with check boxes, status dots and clickable icons. The constructor runs init,
 * which sends the search XML, parses the answer into the model and sets up the renderer and mouse
 * handlers; it then wraps the table in a scroll pane and adds it. readXML fills the static per-row
 * arrays and lists alongside the data, and the renderer and click handler index them by model row,
 * so they must stay in step with the model. table and tableModel are static and read by
 * getCheckedIDs, so they refer to the instance whose init ran last.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table of the events found by the search of EventsList. Icon columns open the event edit dialog
 * and the reminders of an event; column 0 marks events for the toolbar actions.
 */
public class EventsTableClass extends JPanel {

    private PhpPostConnect con = new PhpPostConnect();
    private JScrollPane scrollPane;
    public static JTable table;
    public static MyTableModel tableModel;
    private Color tableBackgroundGrey = new Color(0xb2b0b0);
    private Color gridColorGrey = new Color(0x8b8787);
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

    /** Per-row values written by xmlClass.readXML("EventData"), in the order of the rows. */
    public static int[] hasTickets = new int[0];
    /**
     * Event ID per model row, used by the click actions and by getCheckedIDs.
     */
    public static int[] eventID = new int[0];
    public static int[] hasConnection = new int[0];
    public static ArrayList<Integer> promoterIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> onlyOwnTicketsValues = new ArrayList<Integer>();
    public static ArrayList<Boolean> isScanventEvent = new ArrayList<Boolean>();
    public static ArrayList<Boolean> hasReminder = new ArrayList<Boolean>();
    /**
     * Indexed by model row like the arrays above. The renderer reads isScanventEvent, hasReminder
     * and responsibleUserNames, and the click handler reads hasReminder.
     */
    public static ArrayList<Integer> responsibleUserIDs = new ArrayList<Integer>();
    public static ArrayList<String> responsibleUserNames = new ArrayList<String>();

    /** Icon columns: edit, tickets, connection, ScanVent, new reminder, reminders. */
    public static final int COL_EDIT = 8, COL_TICKETS = 9, COL_CONNECTION = 10, COL_SCANVENT = 11,
            COL_REMINDER_ADD = 20, COL_REMINDERS = 21;

    /**
     * The order matters: init creates the table, iniScrollPane wraps it, and showTable adds the
     * pane.
     */
    public EventsTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        init();
        iniScrollPane();
        showTable();
    }

    /**
     * Loads the events matching the search fields of EventsList (only once a search was started,
     * EventsList.ShowEvents == 1) and builds the table.
     */
    public final void init() {
        // Empty 22-column data when no search has been started, so no request is sent and the
        // table shows headers without rows.
        Object[][] data = new Object[0][22];
        if (EventsList.ShowEvents == 1) {
            // xmlClass(22) matches the 22 model columns.
            xmlClass xml = new xmlClass(22);
            String xmlCode = con.MakeUrlRequest("action=GetEventData&&xml=" + xml.xmlHead() + xml.xmlDataSetBegin()
                    + getSearchXml(xml) + xml.xmlDataSetEnd());
            data = xml.readXML(xmlCode, "EventData");
        }
        tableModel = new MyTableModel(data);
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // With auto-resize off, the preferred widths are kept and a wide table scrolls
        // horizontally.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        // Twenty-two widths, one per column. Every column uses ColorTableCellRenderer, which also
        // draws the Boolean columns as check boxes.
        int[] colWidths = {30, 50, 220, 80, 50, 120, 170, 120, 30, 30, 30, 30, 35, 35, 35, 35, 35, 35, 60, 60, 30, 30};
        for (int i = 0; i < colWidths.length; i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
            column.setCellRenderer(new ColorTableCellRenderer());
        }
        table.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                int col = table.columnAtPoint(e.getPoint());
                // Hand cursor only over the edit, new-reminder and reminders columns, and only on
                // a row.
                boolean icon = table.rowAtPoint(e.getPoint()) != -1 && (col == COL_EDIT || col == COL_REMINDER_ADD || col == COL_REMINDERS);
                table.setCursor(icon ? handCursor : defaultCursor);
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                // Ignores clicks outside any row and clicks with any button other than the left
                // one.
                if (row == -1 || e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                // Maps the view row to the model row, because eventID and hasReminder are indexed
                // by model row.
                int modelRow = table.convertRowIndexToModel(row);
                int id = eventID[modelRow];
                // Performer (column 2) and date (column 3) are passed to the reminder dialogs as
                // display text.
                String event = table.getModel().getValueAt(modelRow, 2).toString().trim();
                String date = table.getModel().getValueAt(modelRow, 3).toString().trim();
                if (col == COL_EDIT) {
                    EventsListEdit edit = new EventsListEdit(ValdeNixApp.getApplication().getMainFrame(), true, id);
                    edit.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    edit.setLocationRelativeTo(ValdeNixView.thisFrame);
                    edit.pack();
                    edit.setVisible(true);
                } else if (col == COL_REMINDER_ADD) {
                    EventsListReminderAdd add = new EventsListReminderAdd(ValdeNixApp.getApplication().getMainFrame(), true,
                            false, id, 0, event, date, false, "");
                    add.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    add.setLocationRelativeTo(ValdeNixView.thisFrame);
                    add.pack();
                    add.setVisible(true);
                } else if (col == COL_REMINDERS && hasReminder.get(modelRow)) {
                    EventsListReminderTableClass.showReminders(id, event, date);
                }
            }
        });
    }

    /** Fills getEventSearchXml from the search fields of EventsList. */
    private String getSearchXml(xmlClass xml) {
        // Text fields are trimmed, and free text goes through utf8_encode; the ID field is
        // inserted unencoded.
        String s = xml.getEventSearchXml();
        s = s.replace("%%%id%%%", EventsList.fieldSID.getText().trim());
        s = s.replace("%%%performer%%%", xml.utf8_encode(EventsList.fieldSPerformer.getText().trim()));
        s = s.replace("%%%city%%%", xml.utf8_encode(EventsList.fieldSCity.getText().trim()));
        s = s.replace("%%%venue%%%", xml.utf8_encode(EventsList.fieldSVenue.getText().trim()));
        // No chosen date gives an empty value.
        s = s.replace("%%%date%%%", EventsList.fieldSDate.getDate() == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd").format(EventsList.fieldSDate.getDate()));
        s = s.replace("%%%top%%%", flag(EventsList.checkboxSTopEvent));
        s = s.replace("%%%special%%%", flag(EventsList.checkboxSSpecials));
        s = s.replace("%%%hastickets%%%", flag(EventsList.checkboxSHasTickets));
        s = s.replace("%%%hasVenueMap%%%", flag(EventsList.checkboxSHasVenueMap));
        s = s.replace("%%%scanvent%%%", flag(EventsList.checkboxSScanvent));
        s = s.replace("%%%scanventRemember%%%", flag(EventsList.checkboxSScanventRemember));
        s = s.replace("%%%registrations%%%", flag(EventsList.checkboxSRegistrations));
        s = s.replace("%%%withoutWaitingTime%%%", flag(EventsList.checkboxSWithoutWaitingTime));
        s = s.replace("%%%pastEvents%%%", flag(EventsList.checkboxSPastEvents));
        int country = EventsList.comboSEventCountries.getSelectedIndex();
        // Combo index 0 means no country filter and sends 0. Index n maps to countryIds[n - 1], so
        // index 3 sends countryIds[2].
        s = s.replace("%%%eventCountry%%%", (country > 0 ? EventsList.countryIds[country - 1] : 0) + "");
        s = s.replace("%%%childCat%%%", EventsList.childCatId + "");
        s = s.replace("%%%grandChildCat%%%", EventsList.grandChildCatId + "");
        int user = EventsList.comboSResponsibilitiesUsers.getSelectedIndex();
        // adminIDs is indexed by the combo index itself, without the minus one used for countries;
        // index 0 sends 0.
        s = s.replace("%%%responsibleUserID%%%", (user > 0 ? EventsList.adminIDs.get(user) : 0) + "");
        return s;
    }

    private String flag(JCheckBox box) {
        // Check boxes become "1" when ticked and "0" otherwise.
        return box.isSelected() ? "1" : "0";
    }

    /** The IDs of the events ticked in column 0, comma-separated ("" when none). */
    public static String getCheckedIDs() {
        String ids = "";
        for (int x = 0; x < tableModel.getRowCount(); x++) {
            // Boolean.TRUE.equals also treats a null cell as unticked. With IDs 7, 9 and 11 and
            // rows 0 and 2 ticked, for example, the result is "7,11".
            if (Boolean.TRUE.equals(tableModel.getValueAt(x, 0))) {
                ids += (ids.isEmpty() ? "" : ",") + eventID[x];
            }
        }
        return ids;
    }

    public final void showTable() {
        add(scrollPane);
    }

    public void iniScrollPane() {
        // Removes an earlier pane, so calling this again after a new init does not stack two
        // panes. showTable must follow to add the new one.
        if (scrollPane != null) {
            remove(scrollPane);
        }
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(800, 400));
    }

    public static class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"", "ID", "Performer", "Datum", "Zeit", "Stadt", "Venue", "Plan", "Bearb.",
            "Tickets", "Verb.", "SV", "Top", "Spec.", "Pers.", "PI-Ex.", "Eigene", "LastM.", "Verantw.", "Wartezeit", "Erinn.", "Liste"};
        public Object[][] data;

        public MyTableModel(Object[][] d) {
            data = d;
        }

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return data.length;
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        @Override
        public Class getColumnClass(int c) {
            // Columns 0 and 12 to 17 hold Booleans, so JTable gives column 0 a check-box editor;
            // all others are strings.
            return c == 0 || (c >= 12 && c <= 17) ? Boolean.class : String.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // Only the tick column 0 is editable.
            return col == 0;
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            // The tick state is written into data, which is where getCheckedIDs reads it.
            data[row][col] = value;
            fireTableCellUpdated(row, col);
        }
    }

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Model row used to index the static per-row arrays and lists.
            int row2 = table.convertRowIndexToModel(row);
            // Boolean cells get a fresh centred check box on a white background instead of this
            // label.
            if (value instanceof Boolean) {
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected((Boolean) value);
                box.setBackground(Color.white);
                return box;
            }
            // Icon and tooltip are cleared first, because this one label component is reused for
            // every cell.
            setIcon(null);
            setToolTipText(null);
            String image = null;
            switch (column) {
                case COL_EDIT: image = "misc_edit.png"; setToolTipText("Event bearbeiten"); break;
                // Green dot when the value is 1, red otherwise; the connection column works the
                // same way.
                case COL_TICKETS: image = hasTickets[row2] == 1 ? "misc_dot_green.png" : "misc_dot_red.png"; break;
                case COL_CONNECTION: image = hasConnection[row2] == 1 ? "misc_dot_green.png" : "misc_dot_red.png"; break;
                case COL_SCANVENT: image = isScanventEvent.get(row2) ? "misc_checkmark.png" : null; break;
                case COL_REMINDER_ADD: image = "misc_notes_add.png"; setToolTipText("Erinnerung erstellen"); break;
                case COL_REMINDERS: image = hasReminder.get(row2) ? "misc_notes.png" : null; setToolTipText(image == null ? null : "Erinnerungen anzeigen"); break;
                // Column 18 shows the responsible user's name as its tooltip.
                case 18: setToolTipText(responsibleUserNames.get(row2)); break;
                default: break;
            }
            if (image != null) {
                setIcon(new ImageIcon(getClass().getResource("images/" + image)));
                setHorizontalAlignment(SwingConstants.CENTER);
            } else {
                // Text cells are centred for ID, date and time and left-aligned elsewhere.
                setHorizontalAlignment(column == 1 || column == 3 || column == 4 ? SwingConstants.CENTER : SwingConstants.LEFT);
            }
            setBackground(Color.white);
            setForeground(Color.black);
            // Fixed colours regardless of selection, and no border, so a focused cell is drawn
            // like the others.
            setBorder(null);
            return this;
        }
    }
}
