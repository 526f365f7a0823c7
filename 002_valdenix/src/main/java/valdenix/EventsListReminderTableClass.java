/*
 * Lists the reminders of one event, fetched from the server by event ID, and lets the user edit or
 * delete each one. showReminders builds a modal dialog around a new instance. The constructor
 * stores the event ID, name and date in static fields, loads the rows through getReminderData and
 * wires mouse handlers for icon columns 6 (edit) and 7 (delete). After a delete, the rows are
 * reloaded, the height is recorded again by updateTableSize and the events list is reloaded.
 * Because table, model and event data are static, the handlers and static methods act on the
 * instance constructed last.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table of the reminders of one event (edit and delete icons per row), shown by showReminders
 * from the events table.
 */
public class EventsListReminderTableClass extends JPanel {

    public static JTable table;
    public static MyTableModel tableModel;
    /** Reminder IDs in row order, written by xmlClass.readXML("RemindersByEventID"). */
    public static ArrayList<Integer> reminderIDs = new ArrayList<Integer>();
    /**
     * Event whose reminders are shown; getReminderData and both icon actions read these statics.
     */
    private static int eventID;
    private static String event, date;
    /**
     * Preferred table height in pixels at the last updateTableSize. Clicks below it, in the empty
     * area that setFillsViewportHeight fills, are ignored.
     */
    private static int actualHeight;

    public EventsListReminderTableClass(int evtID, String evt, String dt) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        eventID = evtID;
        event = evt;
        date = dt;
        tableModel = new MyTableModel();
        // Runs after eventID is set, since the request sends that static.
        tableModel.data = getReminderData();
        table = new JTable(tableModel);
        table.setRowHeight(22);
        table.setGridColor(new Color(0x8b8787));
        table.setBackground(new Color(0xb2b0b0));
        table.setFillsViewportHeight(true);
        table.getTableHeader().setReorderingAllowed(false);
        // Eight widths, one per model column. Every column gets the icon renderer, which adds
        // icons only in columns 6 and 7.
        int[] widths = {100, 80, 50, 220, 200, 140, 30, 30};
        for (int x = 0; x < widths.length; x++) {
            table.getColumnModel().getColumn(x).setPreferredWidth(widths[x]);
            table.getColumnModel().getColumn(x).setCellRenderer(new IconRenderer());
        }
        updateTableSize();
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                // rowAtPoint gives -1 outside any row, and the height check also rejects clicks on
                // the empty viewport area.
                if (row == -1 || e.getPoint().y > actualHeight) {
                    return;
                }
                if (col == 6) {
                    // The view row indexes reminderIDs directly. This holds because the table has
                    // no row sorter, so view and model order agree.
                    EventsListReminderAdd edit = new EventsListReminderAdd(ValdeNixApp.getApplication().getMainFrame(), true,
                            true, eventID, reminderIDs.get(row), event, date, true, "");
                    edit.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    edit.setLocationRelativeTo(ValdeNixView.thisFrame);
                    edit.pack();
                    edit.setVisible(true);
                } else if (col == 7) {
                    int answer = JOptionPane.showConfirmDialog(table, "Erinnerung löschen?", "Erinnerung", JOptionPane.YES_NO_OPTION);
                    // Thanks to the short-circuit &&, the delete request is sent only after Yes,
                    // and the view is refreshed only when the server answers exactly OK.
                    if (answer == JOptionPane.YES_OPTION
                            && new PhpPostConnect().MakeUrlRequest("action=DeleteReminder&id=" + reminderIDs.get(row)).equals("OK")) {
                        // Reloads from the server instead of removing the row locally, so the data
                        // and reminderIDs are rebuilt together.
                        tableModel.data = getReminderData();
                        tableModel.fireTableDataChanged();
                        updateTableSize();
                        EventsList.reload = true;
                        // The events list is reloaded too, since its reminder column may change
                        // after a delete.
                        EventsList.startLoad();
                    }
                }
            }
        });
        table.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                int col = table.columnAtPoint(e.getPoint());
                // Hand cursor over the edit and delete columns, but only on an actual row.
                table.setCursor(new Cursor(col >= 6 && table.rowAtPoint(e.getPoint()) != -1 ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
            }
        });
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setPreferredSize(new Dimension(860, 200));
        add(scrollPane);
    }

    /** Loads the reminders of the current event. */
    public static Object[][] getReminderData() {
        // xmlClass(8) matches the eight model columns; readXML returns one row of eight values per
        // reminder.
        xmlClass xml = new xmlClass(8);
        String xmlCode = new PhpPostConnect().MakeUrlRequest("action=GetRemindersByEventID&eventID=" + eventID);
        return xml.readXML(xmlCode, "RemindersByEventID");
    }

    public static void updateTableSize() {
        // Must run after the data changes, because the preferred height grows with the row count.
        // With uniform 22 px rows, for example, 3 reminders give 66.
        actualHeight = table.getPreferredSize().height;
        tableModel.fireTableDataChanged();
    }

    /** Opens a dialog listing the reminders of one event. */
    public static void showReminders(int evtID, String evt, String dt) {
        // A modal dialog, so setVisible blocks until it is closed; each call builds a new table
        // instance.
        JDialog dialog = new JDialog(ValdeNixApp.getApplication().getMainFrame(), "Erinnerungen", true);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel(evt + ", " + dt), BorderLayout.NORTH);
        panel.add(new EventsListReminderTableClass(evtID, evt, dt), BorderLayout.CENTER);
        dialog.getContentPane().add(panel);
        dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(ValdeNixView.thisFrame);
        dialog.setVisible(true);
    }

    public static class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Typ", "Datum", "Zeit", "Kommentar", "Links", "Benutzer", "", ""};
        /**
         * Starts empty with eight columns and is replaced by the loaded rows. Cells stay
         * read-only, since isCellEditable keeps the AbstractTableModel default.
         */
        public Object[][] data = new Object[0][8];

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
    }

    /**
     * The same renderer component serves every cell, so the icon is cleared first and set again
     * only for columns 6 and 7.
     */
    class IconRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setIcon(null);
            if (column >= 6) {
                // The image path is resolved relative to this class's package, and the icon is
                // loaded on each render.
                setIcon(new ImageIcon(getClass().getResource(column == 6 ? "images/misc_edit.png" : "images/misc_trash.png")));
                setHorizontalAlignment(SwingConstants.CENTER);
                setToolTipText(column == 6 ? "Bearbeiten" : "Löschen");
            }
            // Fixed white background and black text, also for selected rows.
            setBackground(Color.white);
            setForeground(Color.black);
            return this;
        }
    }
}
