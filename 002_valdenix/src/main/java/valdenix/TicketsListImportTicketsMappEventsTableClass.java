/*
 * Shows imported ticket rows in a five-column table (ignore flag, performer, venue, date, mapped
 * event) and lets the user pick an event for each row from a searchable combo box. Row data comes
 * from the list passed to the constructor, which MyTableModel reads through getEventData, so the
 * constructor sets dataList before init builds the model. Each row gets its own
 * DynamicComboBoxCellEditor, registered in RowEditorModelEvents and returned by JTableX for column
 * 4. A search or autoMapp fills the combo box together with parallel per-row id and description
 * lists, and finishing an edit copies the chosen ids into evEventIDs, evPerformerIDs and
 * evVenueIDs. Most of this state is static, so all instances and the static autoMapp share one
 * table, one model and one set of per-row lists.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Panel that holds the mapping table. Its listener and clipboard callbacks are empty or return
 * early, so the work happens in the editor, the model and autoMapp.
 */
public class TicketsListImportTicketsMappEventsTableClass extends JPanel implements ListSelectionListener,
    TableModelListener, ActionListener, ClipboardOwner {

    private boolean DEBUG = false;
    /**
     * Shared request helper used by autoMapp and getEvents to fetch event data as an XML string.
     */
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(5);
    public static Object[][] Tdata = new Object[0][1];
    private JScrollPane scrollPane;
    /**
     * Static so that the static helpers autoMapp and checkForMultipleData can reach the current
     * table. Each call to init replaces it.
     */
    public static JTableX table;
    private Color tableBackgroundGrey = new Color(0xB2B0B0);
    private Color gridColorGrey = new Color(0x8B8787);
    private Color lightRed = new Color(0xf8 * 0x10000 + 0x82 * 0x100 + 0x82 * 0x1);
    private Color rowColorGreen = new Color(0x7f * 0x10000 + 0xff * 0x100 + 0x7f * 0x1);
    private Functions fct = new Functions();
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private int actualHeight;
    private int rowSaved;
    private int colSaved;
    public static TableRowSorter<MyTableModel> sorter;
    public static MyTableModel tableModel;
    /**
     * One inner list per row, with entries in column order. MyTableModel uses this same object as
     * its data, so edits made through the model change these inner lists.
     */
    public static ArrayList<ArrayList<String>> dataList;
    /**
     * Per row, a list whose position i belongs to combo box item i of that row's editor.
     * performerIDs, performerDescriptions, venueIDs and venueDescriptions follow the same
     * indexing, which lets stopCellEditing look everything up by the selected index.
     */
    public static ArrayList<ArrayList<Integer>> eventIDs = new ArrayList<ArrayList<Integer>>();
    /**
     * Per row, the event id currently chosen. It starts at 0, and getEvents resets it to 0 when
     * the search text is cleared, so 0 means no event is chosen. evPerformerIDs and evVenueIDs
     * hold the matching performer and venue ids.
     */
    public static ArrayList<Integer> evEventIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> evPerformerIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> evVenueIDs = new ArrayList<Integer>();
    /**
     * Per-row dates, indexed like the table rows and sent with every event request for that row.
     */
    private static ArrayList<String> dates;
    /**
     * Row-to-editor map shared by the table and autoMapp. autoMapp casts its entries to
     * DynamicComboBoxCellEditor.
     */
    private static RowEditorModelEvents rmE = new RowEditorModelEvents();
    /**
     * Holds only the editor created most recently. Every row's editor is kept in rmE.
     */
    private static DynamicComboBoxCellEditor edEvents;
    public static ArrayList<ArrayList<Integer>> performerIDs = new ArrayList<ArrayList<Integer>>();
    public static ArrayList<ArrayList<String>> performerDescriptions = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<Integer>> venueIDs = new ArrayList<ArrayList<Integer>>();
    public static ArrayList<ArrayList<String>> venueDescriptions = new ArrayList<ArrayList<String>>();

    public TicketsListImportTicketsMappEventsTableClass( ArrayList data, ArrayList eventDates ) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        // Must be assigned before init runs, because the field initializer of MyTableModel calls
        // getEventData.
        dataList = data;
        dates = eventDates;
        init();
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        showTable();
        this.add(scrollPane);
    }

    /**
     * Builds the model and table, sets the look, installs listeners and renderers, then creates
     * the per-row editors. The per-row lists are static and iniCellEditor only appends to them, so
     * their indices match the rows only when they start out empty.
     */
    public final void init() {
        tableModel = new MyTableModel();
        table = new JTableX(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // (re)setting table´s properties
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Row, column and cell selection are all switched off, so the valueChanged listener added
        // below rarely receives events.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        // we set the backgroundcolor for the empty space under last row to grey and show tooltips immediately.
        table.setBackground(tableBackgroundGrey);
        // These settings change the shared ToolTipManager, so they affect every component in the
        // application. A dismiss delay of 9000000 ms keeps a tooltip up for 9000 seconds.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);
        // set column preferred width
        int[] colWidths = {
            60, 200, 150, 200, 480
        };
        TableColumn column = null;
        for ( int i = 0; i < colWidths.length; i++ ) {
            column = table.getColumnModel().getColumn(i);
            if ( i == 4 ) {
                column.setPreferredWidth(colWidths[i]);
            } else {
                column.setPreferredWidth(colWidths[i]);
            }
        }
        // Set up column editors for mapped events.
        table.setRowEditorModelEvents(rmE);
        // Add a listener to receive row selection events
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        // Add a listener to receive changes made to table
        table.getModel().addTableModelListener(this);
        // Adds a colored background to each cell in a column
        int numCols = table.getColumnModel().getColumnCount();
        for ( int x = 0; x < numCols; x++ ) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        actualHeight = table.getPreferredSize().height;
        // Must run after the table exists, because it uses the table's row count.
        iniCellEditor();
    }

    public final void showTable() {
        this.add(scrollPane);
    }

    /**
     * Removes the old scroll pane and creates a new one without adding it. showTable must be
     * called afterwards to put it on the panel.
     */
    public void iniScrollPane() {
        this.remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
    }

    /**
     * Creates a new editor for the row and stores it in rmE. HashMap.put replaces any editor
     * registered earlier for that row.
     */
    public void iniEvents( int row ) {
        edEvents = new DynamicComboBoxCellEditor(3);
        rmE.addEditorForRow(row, edEvents);
    }

    /**
     * For every row: one editor, five empty parallel lists and three chosen ids set to 0. Together
     * these make the per-row indices usable by getEvents, autoMapp and stopCellEditing.
     */
    public void iniCellEditor() {
        for ( int x = 0; x < table.getRowCount(); x++ ) {
            iniEvents(x);
            eventIDs.add(new ArrayList<Integer>());
            performerIDs.add(new ArrayList<Integer>());
            performerDescriptions.add(new ArrayList<String>());
            venueIDs.add(new ArrayList<Integer>());
            venueDescriptions.add(new ArrayList<String>());
            evEventIDs.add(0);
            evPerformerIDs.add(0);
            evVenueIDs.add(0);
        }
    }

    // checks whether val appears in the performer or venue column of any
    // row other than the given one
    private static boolean checkForMultipleData( String type, String val, int row ) {
        boolean check = false;
        // "performer" selects column 1. Any other type string selects column 2, the venue column.
        int colToLookFor = (type.equals("performer")) ? 1 : 2;
        // Skips the row itself and stops at the first match. Example: with performers "A", "B",
        // "A", a check for "A" from row 0 finds row 2 and returns true, while a check for "B" from
        // row 1 returns false. Table values are trimmed and val is not, so callers pass trimmed
        // text.
        for ( int x = 0; x < table.getRowCount(); x++ ) {
            if ( x != row ) {
                String tableVal = table.getValueAt(x, colToLookFor).toString()
                    .trim();
                if ( tableVal.equals(val) ) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    // maps an event to every row without a mapped event whose
    // performer/venue value equals val
    public static void autoMapp( String type, int id, String val ) {
        // For each row whose performer or venue text equals val and whose event column is still
        // blank, it asks for the event matching type, id and that row's date. It then selects the
        // first record and records it as that row's choice.
        xmlClass xmlM = new xmlClass(6);
        int colToMapp = (type.equals("performer")) ? 1 : 2;
        for ( int x = 0; x < table.getRowCount(); x++ ) {
            String exVal = table.getValueAt(x, colToMapp).toString().trim();
            // rows that already have a mapped event are not overwritten
            String mappedVal = table.getValueAt(x, 4).toString().trim();
            if ( val.equals(exVal) && mappedVal.isEmpty()) {
                // A response of "FALSE" means there is no match, and the row stays untouched.
                String result = con.MakeUrlRequest("action=GetEventsForCSVImportAutoMapping&&type=" + type + "&id=" + id + "&date=" + dates.get(x));
                if ( !result.equals("FALSE") ) {
                    // Only the first record is used. Its columns are read as event id, event text,
                    // performer id, performer description, venue id and venue description.
                    Object[][] data = xmlM.readXML(result, "EventsForCSVImport");
                    // The leading space gives the same format that getCellEditorValue writes, a
                    // single space before the trimmed text.
                    String event = " " + data[0][1].toString();
                    // retrieve ComboBoxCellEditor for row x
                    DynamicComboBoxCellEditor editor = (DynamicComboBoxCellEditor) rmE.getEditor(x);
                    // add events to current row
                    editor.cBox.addItem(event);
                    // store data needed
                    int eID = new Integer(data[0][0].toString());
                    int pID = new Integer(data[0][2].toString());
                    int vID = new Integer(data[0][4].toString());
                    String pDesc = data[0][3].toString();
                    String vDesc = data[0][5].toString();
                    eventIDs.get(x).add(eID);
                    performerIDs.get(x).add(pID);
                    performerDescriptions.get(x).add(pDesc);
                    venueIDs.get(x).add(vID);
                    venueDescriptions.get(x).add(vDesc);
                    // select the added event
                    editor.cBox.setSelectedIndex(editor.cBox.getItemCount() - 1);
                    // Setting only when the value differs ends the same way as setting it every
                    // time.
                    if ( pID != evPerformerIDs.get(x) ) {
                        evPerformerIDs.set(x, pID);
                    }
                    if ( vID != evVenueIDs.get(x) ) {
                        evVenueIDs.set(x, vID);
                    }
                    if ( eID != evEventIDs.get(x) ) {
                        evEventIDs.set(x, eID);
                    }
                    // Writes directly through the model, bypassing the editor, so
                    // getCellEditorValue and stopCellEditing do not run for rows filled here.
                    table.setValueAt(event, x, 4);
                    // When the performer or venue text also appears in another row, the id, the
                    // text and the description are passed to
                    // TicketsListImportTicketsMappDataTableClass.addRow.
                    if ( checkForMultipleData("performer", table.getValueAt(x, 1).toString().trim(), x) ) {
                        TicketsListImportTicketsMappDataTableClass
                            .addRow("performer", pID, table.getValueAt(x, 1)
                                .toString().trim(), pDesc);
                    } 
                    if ( checkForMultipleData("venue", table.getValueAt(x, 2).toString().trim(), x) ) {
                        TicketsListImportTicketsMappDataTableClass
                            .addRow("venue", vID, table.getValueAt(x, 2)
                                .toString().trim(), vDesc);
                    }
                }
            }
        }

        // The model values were set directly, so the table is revalidated and repainted here to
        // show them.
        table.revalidate();
        table.repaint();
    }

    @Override
    public void lostOwnership( Clipboard aClipboard, Transferable aContents ) {
        //do nothing
    }

    /**
     * Puts the string on the system clipboard with this panel as owner. lostOwnership then does
     * nothing when another application takes the clipboard.
     */
    public void setClipboardContents( String aString ) {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    @Override
    public void valueChanged( ListSelectionEvent e ) {
        // Skips events that are still adjusting and ignores the rest as well.
        if ( e.getValueIsAdjusting() ) {
            return;
        }
    }

    @Override
    public void tableChanged( TableModelEvent evt ) {
    }

    @Override
    public void actionPerformed( ActionEvent e ) {
    }

    /**
     * Model over the shared row list. Only the ignore column and the event column accept edits.
     */
    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {
            "Ignorieren", "Performer", "Venue, Stadt", "Datum", "Kartenhaus Event"
        };
        /**
         * Initialised when the model is created, from whatever dataList holds at that moment, and
         * shared with it rather than copied.
         */
        public ArrayList<ArrayList<Object>> data = getEventData();

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return data.size();
        }

        @Override
        public String getColumnName( int col ) {
            return columnNames[col];
        }

        @Override
        public Object getValueAt( int row, int col ) {
            return data.get(row).get(col);
        }

        /*
         * JTable uses this method to determine the default renderer/ editor for
         * each cell. If we didn't implement this method, then the first column
         * would contain text ("true"/"false"), rather than a check box.
         */
        @Override
        public Class getColumnClass( int c ) {
            // Takes the class from row 0, so a Boolean in column 0 gets JTable's check box editor.
            // This relies on at least one row existing when JTable asks for a column class.
            return getValueAt(0, c).getClass();
        }

        /*
         * Don't need to implement this method unless your table's editable.
         */
        @Override
        public boolean isCellEditable( int row, int col ) {
            //Note that the data/cell address is constant,
            //no matter where the cell appears onscreen.
            if ( col == 0 || col == 4 ) {
                return true;
            } else {
                return false;
            }
        }

        /*
         * Don't need to implement this method unless your table's data can
         * change.
         */
        @Override
        public void setValueAt( Object value, int row, int col ) {
            if ( DEBUG ) {
                System.out.println("Setting value at " + row + "," + col
                    + " to " + value + " (an instance of " + value.getClass()
                    + ")");
            }
            // Changes the shared inner row list in place, so the new value is also seen through
            // dataList.
            data.get(row).set(col, value);
            if ( DEBUG ) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        private void printDebugData() {
            int numRows = getRowCount();
            int numCols = getColumnCount();
            for ( int i = 0; i < numRows; i++ ) {
                System.out.print("    row " + i + ":");
                for ( int j = 0; j < numCols; j++ ) {
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }

    /**
     * Editable combo box editor for one row's event cell. Typing starts a delayed search that
     * refills the items, and closing the popup ends editing and records the chosen ids.
     */
    public class DynamicComboBoxCellEditor extends AbstractCellEditor
        implements
        TableCellEditor, Serializable, Cloneable {

        public JComboBox cBox;
        /**
         * The cell last handed out by getTableCellEditorComponent. getEvents, getCellEditorValue
         * and stopCellEditing use aRow to pick the date and the per-row lists.
         */
        private int aRow, aCol;
        private boolean dontStop = false;
        private Timer t;
        private SearchThread s;

        public DynamicComboBoxCellEditor( int row ) {
            // the search starts one second after typing begins
            t = new Timer(1000, new ActionListener() {
                @Override
                public void actionPerformed( ActionEvent e ) {
                    startSearch();
                    t.stop();
                }
            });
            cBox = new JComboBox();
            cBox.setEditable(true);
            PopupMenuListener listener = new PopupMenuListener() {
                @Override
                public void popupMenuCanceled( PopupMenuEvent e ) {
                }

                @Override
                public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) {
                    // Closing the popup, for example after clicking an item, commits the choice
                    // through stopCellEditing.
                    stopCellEditing();
                }

                @Override
                public void popupMenuWillBecomeVisible( PopupMenuEvent e ) {
                }
            };
            cBox.addPopupMenuListener(listener);
            cBox.getEditor().getEditorComponent()
                .addKeyListener(new KeyAdapter() {
                    @Override
                    public void keyReleased( KeyEvent e ) {
                        int key = e.getKeyCode();
                        // The arrow keys and Enter move within or confirm the list, so they do not
                        // start a new search.
                        if ( key != KeyEvent.VK_DOWN && key != KeyEvent.VK_UP && key != KeyEvent.VK_ENTER && !t.isRunning() ) {
                            t.start();
                        }
                    }
                });
            ((BasicComboBoxRenderer) cBox.getRenderer()).setBorder(BorderFactory
                .createEmptyBorder(0, 3, 0, 0));
            Component[] components = cBox.getComponents();
            // Only the first JTextField found among the combo box's children gets the border.
            for ( int i = 0; i < components.length; i++ ) {
                if ( components[i] instanceof JTextField ) {
                    JTextField field = (JTextField) components[i];
                    field.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
                    break;
                }
            }
        }

        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch ( CloneNotSupportedException e ) {
                return null;
            }
        }

        @Override
        public Component getTableCellEditorComponent( JTable table,
            Object value, boolean isSelected, int row, int column ) {
            // Shows the current cell value in the combo box and remembers which cell is being
            // edited for the later search and commit.
            cBox.setSelectedItem(value);
            aRow = row;
            aCol = column;
            return cBox;
        }

        /**
         * Each search creates a new thread, and that thread only posts getEvents to the event
         * dispatch thread.
         */
        class SearchThread extends Thread {

            /**
             * Hands getEvents to the event dispatch thread, because it changes the combo box and
             * the shared per-row lists.
             */
            @Override
            public void run() {
                SwingUtilities.invokeLater(() -> getEvents());
            }
        }

        /**
         * The search needs at least two characters, so "a" changes nothing except the cursor. An
         * empty field clears the row's chosen event id, empties the list and ends editing.
         * Anything longer sends the encoded text and the row's date, then rebuilds the items and
         * the five parallel lists in the same order.
         */
        public void getEvents() {
            table.setCursor(waitCursor);
            cBox.setCursor(waitCursor);
            xmlClass xmlE = new xmlClass(6);
            JTextField field = (JTextField) cBox.getEditor().getEditorComponent();
            String search = "";
            search = field.getText();
            int len = search.length();
            // The isEmpty test adds nothing here, since len greater than 1 already implies a
            // non-empty text.
            if ( !search.isEmpty() && len > 1 ) {
                String xmlCode = con
                    .MakeUrlRequest("action=GetEventsForCSVImport&&performer="
                        + xmlE.utf8_encode(search) + "&date=" + dates.get(aRow));
                Object[][] data = xmlE.readXML(xmlCode, "EventsForCSVImport");
                // The items and the per-row lists are cleared together so that combo box indices
                // keep matching list positions.
                cBox.removeAllItems();
                eventIDs.get(aRow).clear();
                performerIDs.get(aRow).clear();
                performerDescriptions.get(aRow).clear();
                venueIDs.get(aRow).clear();
                venueDescriptions.get(aRow).clear();
                for ( int x = 0; x < data.length; x++ ) {
                    cBox.addItem(data[x][1].toString());
                    // store data needed
                    eventIDs.get(aRow).add(new Integer(data[x][0].toString()));
                    performerIDs.get(aRow).add(new Integer(data[x][2].toString()));
                    performerDescriptions.get(aRow).add(data[x][3].toString());
                    venueIDs.get(aRow).add(new Integer(data[x][4].toString()));
                    venueDescriptions.get(aRow).add(data[x][5].toString());
                }
                // Removing and adding items in an editable combo box can replace the editor text.
                // Restoring the typed text with the caret at its end lets the user keep typing.
                field.setText(search);
                field.setCaretPosition(len);
                cBox.repaint();
                cBox.revalidate();
                // Opens the popup so the fresh results are visible without a click.
                if ( !cBox.isPopupVisible() ) {
                    cBox.setPopupVisible(true);
                }
            }
            // we removeAllItems() items from popup to prevent adding
            // previous item list when the user starts new search
            if ( search.isEmpty() ) {
                // Only the event id is reset to 0. The performer and venue ids keep their earlier
                // values.
                evEventIDs.set(aRow, 0);
                cBox.removeAllItems();
                cBox.repaint();
                cBox.revalidate();
                stopCellEditing();
            }
            table.setCursor(defaultCursor);
            cBox.setCursor(defaultCursor);
        }
        
        /**
         * Called from the timer on the event dispatch thread. The actual work returns there
         * through SearchThread.
         */
        public void startSearch(){
            s = new SearchThread();
            s.start();
        }

        @Override
        public Object getCellEditorValue() {
            // With items, it returns the trimmed selected text after a single space, so "  Foo "
            // becomes " Foo", and blank text becomes "". Without items, it reformats the current
            // cell value the same way, so ending an edit leaves the cell unchanged.
            if ( cBox.getItemCount() > 0 ) {
                if ( cBox.getSelectedItem().toString().trim().isEmpty() ) {
                    return "";
                } else {
                    return " " + cBox.getSelectedItem().toString().trim();
                }
            } else {
                String val = table.getValueAt(aRow, aCol).toString().trim();
                if ( !val.trim().isEmpty() ) {
                    return " " + val;
                } else {
                    return "";
                }

            }
        }

        @Override
        public boolean stopCellEditing() {
            // fireEditingStopped comes first, so the table stores getCellEditorValue in column 4
            // before the ids are updated. When the selected index is -1, as for typed text that is
            // not in the list, the stored ids stay as they were.
            table.setCursor(waitCursor);
            cBox.setCursor(waitCursor);
            fireEditingStopped();
            // set variables
            int index = cBox.getSelectedIndex();
            if ( index != -1 ) {
                // The index is valid for the five per-row lists only while they hold the same
                // entries, in the same order, as the combo box items.
                int pID = performerIDs.get(aRow).get(index);
                String performer = performerDescriptions.get(aRow).get(index);
                int vID = venueIDs.get(aRow).get(index);
                String venue = venueDescriptions.get(aRow).get(index);
                int eID = eventIDs.get(aRow).get(index);
                if ( pID != evPerformerIDs.get(aRow) ) {
                    evPerformerIDs.set(aRow, pID);
                }
                if ( vID != evVenueIDs.get(aRow) ) {
                    evVenueIDs.set(aRow, vID);
                }
                if ( eID != evEventIDs.get(aRow) ) {
                    evEventIDs.set(aRow, eID);
                }
                // Same follow-up as in autoMapp: performer or venue text shared with another row
                // is passed to the data mapping table.
                if ( checkForMultipleData("performer", table.getValueAt(aRow, 1).toString().trim(), aRow) ) {
                    TicketsListImportTicketsMappDataTableClass
                        .addRow("performer", pID, table.getValueAt(aRow, 1)
                            .toString().trim(), performer);
                }
                if ( checkForMultipleData("venue", table.getValueAt(aRow, 2).toString().trim(), aRow) ) {
                    TicketsListImportTicketsMappDataTableClass.addRow("venue",
                        vID, table.getValueAt(aRow, 2).toString().trim(), venue);
                }
            }
            table.revalidate();
            table.repaint();
            // reset the cursors so they don't stay on the wait cursor
            cBox.setCursor(defaultCursor);
            table.setCursor(defaultCursor);
            // Always returns true, so editing can always end.
            return true;
        }
    }

    /**
     * Draws every cell white with black text and no border, whether or not it is selected. Boolean
     * values are shown through a new centred JCheckBox made on each call.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent( JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column ) {
            super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
            if ( value instanceof Boolean ) {
                boolean enabled = ((Boolean) value).booleanValue();
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(JCheckBox.CENTER);
                box.setSelected(enabled);
                box.setBackground(Color.WHITE);
                box.setForeground(Color.BLACK);
                box.setBorder(null);
                return box;
            } else {
                setBackground(Color.WHITE);
                setForeground(Color.BLACK);
                setBorder(null);
            }
            return this;
        }
    }

    /**
     * JTable that can use a different editor for each row in the event column, taken from a
     * RowEditorModelEvents.
     */
    public class JTableX extends JTable {

        // custom table model row editor events
        protected RowEditorModelEvents rmE;

        //Constructors
        public JTableX() {
            super();
            rmE = null;
        }

        public JTableX( TableModel tm ) {
            super(tm);
            rmE = null;
        }

        public JTableX( TableModel tm, TableColumnModel cm ) {
            super(tm, cm);
            rmE = null;
        }

        public JTableX( TableModel tm, TableColumnModel cm, ListSelectionModel sm ) {
            super(tm, cm, sm);
            rmE = null;
        }

        public JTableX( int rows, int cols ) {
            super(rows, cols);
            rmE = null;
        }

        public JTableX( Vector rowData, Vector columnNames ) {
            super(rowData, columnNames);
            rmE = null;
        }

        public JTableX( Object[][] rowData, Object[] colNames ) {
            super(rowData, colNames);
            rmE = null;
        }

        public JTableX( TableModel tm, RowEditorModelEvents rmE ) {
            super(tm, null, null); // let JTable create any missing default models for us
            this.rmE = rmE;
        }

        public void setRowEditorModelEvents( RowEditorModelEvents rmE ) {
            this.rmE = rmE;
        }

        public RowEditorModelEvents getRowEditorModelEvents() {
            return rmE;
        }

        // overridden JTable methods to provide for custom editing
        @Override
        public TableCellEditor getCellEditor( int row, int col ) {
            TableCellEditor tmpEditor = null;

            // Only column 4 looks up a per-row editor. Other columns, and rows with no registered
            // editor, fall back to JTable's default, such as the check box editor for the Boolean
            // column.
            switch ( col ) {
                case 4:
                    // get the editor from the RowEditorModel
                    // if there is one defined for this row then
                    // return it else the default.
                    if ( rmE != null ) {
                        tmpEditor = rmE.getEditor(row);
                    }

                    if ( tmpEditor != null ) {
                        return tmpEditor;
                    }
                    break;
            }
            return super.getCellEditor(row, col);
        }
    }

    // ********************************************
    // Custom Row Model Editor Events
    // ********************************************
    public static class RowEditorModelEvents {

        private HashMap data = new HashMap(); // key=row number, value=editor

        /**
         * Boxed Integer keys compare by value, so a later lookup with a new Integer for the same
         * row finds this entry.
         */
        public void addEditorForRow( int row, TableCellEditor e ) {
            data.put(new Integer(row), e);
        }

        public void removeEditorForRow( int row ) {
            data.remove(new Integer(row));
        }

        public TableCellEditor getEditor( int row ) {
            return (TableCellEditor) data.get(new Integer(row));
        }
    }

    /**
     * Returns dataList itself rather than a copy, which is what makes MyTableModel and dataList
     * share their rows.
     */
    public static ArrayList getEventData() {
        return dataList;
    }
}
