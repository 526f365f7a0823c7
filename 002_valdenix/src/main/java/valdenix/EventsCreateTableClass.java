/*
 * Builds an editable Swing table in which each row describes one event: performer, subtitle, date,
 * start and entry time, age, venue, seating plan, pre-sale links, a registration flag and a delete
 * button. Cell values live in the static dataList, and the other static lists hold, at the same
 * row index, the server IDs behind the combo-box text, the row's plan lists, its seller links and
 * its lock flags; addRow and removeRow change all of them together so indexes stay aligned.
 * Performer and venue cells use per-row editable combo boxes that send a search request through
 * PhpPostConnect when Enter is pressed and parse the XML reply. Choosing a venue loads its plans
 * into a per-row plan combo box, and JTableX asks these per-row editors before the column editors.
 * Because the lists and the table are static, the constructor clears them before building a fresh
 * table.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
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
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class EventsCreateTableClass extends JPanel implements
        ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

    /**
     * Switches on console tracing in MyTableModel.setValueAt; it is false here, so nothing is
     * printed.
     */
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(0);
    private JScrollPane scrollPane;
    /**
     * Static and reassigned by every call to init, so inner classes and other code reach the
     * current table through this field rather than through an instance.
     */
    public static JTableX table;
    /**
     * Color(int) takes a packed 0xRRGGBB value, so the shifts put the three components into bits
     * 16-23, 8-15 and 0-7.
     */
    private Color tableBackgroundGrey = new Color((178 << 16) | (176 << 8) | 176);
    private Color gridColorGrey = new Color((139 << 16) | (135 << 8) | 135);
    /**
     * Per row, the IDs of the latest performer search hits, in the same order as the items in that
     * row's combo box, so a selected combo index is also an index into this list.
     */
    public static ArrayList<ArrayList<Integer>> performerIDs = new ArrayList<ArrayList<Integer>>();
    /**
     * Per row, the performer ID chosen for the event; 0 means none chosen yet.
     */
    public static ArrayList<Integer> evPerformerIDs = new ArrayList<Integer>();
    /**
     * Per row, the IDs of the latest venue search hits, in combo-box order, used like
     * performerIDs.
     */
    public static ArrayList<ArrayList<Integer>> venueIDs = new ArrayList<ArrayList<Integer>>();
    /**
     * Per row, the chosen venue ID; 0 means none. Loading of venue plans is skipped while it is 0.
     */
    public static ArrayList<Integer> evVenueIDs = new ArrayList<Integer>();
    /**
     * Per row, the plan IDs shown in the plan combo box, with 0 at index 0 for the "Bitte wählen
     * ..." entry, so combo index and list index match.
     */
    public static ArrayList<ArrayList<Integer>> venueMapIDs = new ArrayList<ArrayList<Integer>>();
    /**
     * Per row, a second ID per plan, kept parallel to venueMapIDs and handed to SalesListVenueMap
     * when a plan is shown.
     */
    public static ArrayList<ArrayList<Integer>> venueMapIAIDs = new ArrayList<ArrayList<Integer>>();
    /**
     * Per row, the chosen plan ID; 0 means none, and the right-click "Zeige Plan" menu only opens
     * for rows where this is not 0.
     */
    public static ArrayList<Integer> evVenueMapIDs = new ArrayList<Integer>();
    /**
     * Per row, the pre-sale links; an empty list makes the VVK column show the cross icon, a
     * non-empty one the checkmark.
     */
    public static ArrayList<ArrayList<String>> sellerLinks = new ArrayList<ArrayList<String>>();
    /**
     * Per row, a seller ID that addRow starts at 0.
     */
    public static ArrayList<Integer> sellerIDs = new ArrayList<Integer>();
    private Functions fct = new Functions();
    /**
     * Cell values of every row, eleven per row in the order of MyTableModel.columnNames;
     * MyTableModel.data refers to this same list through getData.
     */
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();
    /**
     * Cursor last chosen by MyMouseAdapter and applied to the table.
     */
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Per row, whether plans were loaded for the chosen venue; the Plan cell is editable only
     * while this is true.
     */
    private static ArrayList<Boolean> hasVenueMaps = new ArrayList<Boolean>();
    /**
     * Per row, whether performer and subtitle are locked to the row above; decided once, when
     * addRow creates the row.
     */
    private static ArrayList<Boolean> fixedPerformer = new ArrayList<Boolean>();
    /**
     * Per row, whether venue and plan are locked to the row above; set like fixedPerformer.
     */
    private static ArrayList<Boolean> fixedVenue = new ArrayList<Boolean>();
    /**
     * Per-row editor maps that JTableX.getCellEditor consults for the Performer, Venue and Plan
     * columns.
     */
    private RowEditorModelPerformers rmP = new RowEditorModelPerformers();
    private RowEditorModelVenues rmV = new RowEditorModelVenues();
    private RowEditorModelVenueMaps rmVM = new RowEditorModelVenueMaps();
    /**
     * Preferred table height in pixels after the last add or remove; clicks below it land in the
     * empty viewport area (the table fills the viewport) and are ignored.
     */
    private int actualHeight;
    private JPopupMenu jPopupMenu = new JPopupMenu();
    private JMenuItem jMenuItem = new JMenuItem();
    /**
     * Trimmed Plan text of the right-clicked row, stashed for the popup menu action.
     */
    private String venueMapForShow;
    /**
     * Row of the last right-click that opened the plan menu; jMenuItem_actionPerformed reads the
     * row's lists through it.
     */
    private int rowSaved;

    public EventsCreateTableClass() {

        // One row, any number of columns, so the single scroll pane fills the whole panel.
        super(new GridLayout(1, 0));

        // lock Look&Feel
        ValdeNixView.loadSystemStyle();

        // clear data
        dataList.clear();
        // All parallel lists are emptied together with dataList so that index n means the same row
        // everywhere; init then adds row 0 to each.
        performerIDs.clear();
        evPerformerIDs.clear();
        venueIDs.clear();
        evVenueIDs.clear();
        venueMapIDs.clear();
        evVenueMapIDs.clear();
        venueMapIAIDs.clear();
        sellerLinks.clear();
        sellerIDs.clear();
        hasVenueMaps.clear();
        fixedPerformer.clear();
        fixedVenue.clear();

        // init assigns the static table, so it must run before the scroll pane is built around it.
        init();

        // build Popup Menu
        jMenuItem.setText("Zeige Plan");
        // jMenuItem_actionPerformed only acts on this command string.
        jMenuItem.setActionCommand("show");
        jPopupMenu.add(jMenuItem);
        jMenuItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        // The 100x100 preferred size keeps the panel small and leaves the size to the enclosing
        // layout.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.setPreferredSize(new Dimension(100, 100));
        // showTable already adds scrollPane; adding it again here keeps one child, because
        // Container.add first removes a component from its current parent.
        showTable();
        add(scrollPane);

        // if no promoter is logged in -> hide cells
        if (!ValdeNixView.adminType.equals("promoter")) {

            hideCells();
        } else {

            // hide registration cell for promoter
            TableColumn colReg = table.getColumnModel().getColumn(
                    table.getColumn("Reg.").getModelIndex());
            // Width, minimum and maximum are all set to 0 so the column cannot be dragged open;
            // the column stays in the model and its cells keep their values.
            colReg.setWidth(0);
            colReg.setMinWidth(0);
            colReg.setMaxWidth(0);
        }
    }

    /**
     * Hides the entry-time and age columns with the same zero-width method used for "Reg." in the
     * constructor; their data is still written by addRow.
     */
    private void hideCells() {

        // entry cell invisible
        TableColumn colEntry = table.getColumnModel().getColumn(
                table.getColumn("Einlass").getModelIndex());
        colEntry.setWidth(0);
        colEntry.setMinWidth(0);
        colEntry.setMaxWidth(0);

        // age cell invisible
        TableColumn colAge = table.getColumnModel().getColumn(
                table.getColumn("Alter").getModelIndex());
        colAge.setWidth(0);
        colAge.setMinWidth(0);
        colAge.setMaxWidth(0);
    }

    /**
     * Initialize all components
     */
    public final void init() {

        /* TABLE */
        MyTableModel tableModel = new MyTableModel();

        // JTableX extends JTable with row specific editors (ComboBoxes)
        table = new JTableX(tableModel);
        // Single selection plus the three calls below switch selection painting off; the renderers
        // also paint selected cells white.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // no prelight-selection
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);

        // no change in column orders
        table.getTableHeader().setReorderingAllowed(false);

        // set table properties
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        // Tooltips appear at once and stay for 9,000,000 ms; the VVK and Löschen icons rely on
        // them for their hints.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // create big columns for Mac OS
        int widthDate = 90, widthTime = 60, widthTimeEntry = 60;

        if (ValdeNixView.isMacOS) {
            widthDate = 120;
            widthTime = 80;
            widthTimeEntry = 80;
        }

        // set column width
        int[] colWidths = { 250, 250, widthDate, widthTime, widthTimeEntry, 40,
            220, 230, 50, 50, 50 };
        TableColumn column = null;
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        // set editor models (ComboBoxes)
        table.setRowEditorModelPerformers(rmP);
        table.setRowEditorModelVenues(rmV);
        table.setRowEditorModelVenueMaps(rmVM);

        // Both listeners are registered, but valueChanged and tableChanged do no work beyond the
        // adjusting check.
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);

        table.getModel().addTableModelListener(this);

        // set cell renderer for all columns
        int numCols = table.getColumnModel().getColumnCount();
        // Every column first gets its own ColorTableCellRenderer; the date and time columns are
        // given other renderers below.
        for (int x = 0; x < numCols; x++) {

            TableColumn col = table.getColumnModel().getColumn(x);
            col.setCellRenderer(new ColorTableCellRenderer());
        }

        // Column 1 is the tour subtitle, edited as plain text through MyTableCellEditor.
        TableColumn colEdit = table.getColumnModel().getColumn(1);
        colEdit.setCellEditor(new MyTableCellEditor());

        // change editor and renderer for dates and times
        TableColumn col2 = table.getColumnModel().getColumn(
                table.getColumn("Datum").getModelIndex());
        // The date column holds java.util.Date values (or null), drawn and edited with
        // JDateChooser.
        col2.setCellRenderer(new JDateChooserTableCellRenderer());
        col2.setCellEditor(new DateEditor());

        TableColumn col3 = table.getColumnModel().getColumn(
                table.getColumn("Uhrzeit").getModelIndex());
        // Start and entry times hold Date values or HH:mm strings, shown and edited by spinners
        // with an HH:mm format.
        col3.setCellRenderer(new JSpinnerRenderer());
        col3.setCellEditor(new TimeEditor());

        TableColumn col4 = table.getColumnModel().getColumn(
                table.getColumn("Einlass").getModelIndex());
        col4.setCellRenderer(new JSpinnerRenderer());
        col4.setCellEditor(new TimeEditor());

        // Creates row 0 with defaults; MyTableModel.getColumnClass reads row 0, so the table needs
        // this row.
        addRow();

        // remember actual JTable height for add rows
        actualHeight = table.getPreferredSize().height;

        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        table.addMouseMotionListener(aMouseAda);

        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {

                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);

                // The modifiers must equal BUTTON1_MASK exactly, so a left click with Shift or
                // Ctrl held does nothing.
                if (e.getModifiers() == InputEvent.BUTTON1_MASK) {

                    // add links when pressing "VVK"
                    if (point.y <= actualHeight) {

                        // The dialog is modal, so setVisible(true) below blocks until it closes
                        // and the cursor is reset only afterwards.
                        if (col == table.getColumn("VVK").getModelIndex()) {

                            table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                            // create new JDialog
                            EventsCreateAddSellerLinks link = new EventsCreateAddSellerLinks(
                                    ValdeNixApp.getApplication().getMainFrame(),
                                    true, row);
                            link.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            link.setLocationRelativeTo(ValdeNixView.thisFrame);
                            link.pack();
                            link.setVisible(true);

                            table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

                        } else if (col == table.getColumn("Löschen").getModelIndex()) {

                            removeRow(row);
                        }
                    }
                } else if (e.getModifiers() == InputEvent.BUTTON3_MASK) {

                    // A right click in the rows area opens the plan menu only for rows that have a
                    // chosen plan; the Plan text is stored with a leading space, so it is trimmed.
                    if (point.y <= actualHeight) {

                        if (evVenueMapIDs.get(row) != 0) {

                            rowSaved = row;
                            venueMapForShow = table.getValueAt(row,
                                    table.getColumn("Plan").getModelIndex()).toString().trim();
                            showVenueMap(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the popup at the click position, in table coordinates.
     */
    public void showVenueMap(MouseEvent e) {

        jPopupMenu.show(table, e.getX(), e.getY());
    }

    public void jMenuItem_actionPerformed(ActionEvent e) {

        if (e.getActionCommand().compareTo("show") == 0) {

            // The recorded map ID's position in venueMapIDs maps one-to-one onto venueMapIAIDs
            // for the row. Index 0 is the "Bitte wählen ..." placeholder, paired with ID 0.
            int vmIndex = venueMapIDs.get(rowSaved).indexOf(evVenueMapIDs.get(rowSaved));

            // For example, with venueMapIDs row [0, 17, 23] and chosen ID 23, vmIndex is 2, so the
            // second plan's entry of venueMapIAIDs is passed; the plan name is passed twice.
            SalesListVenueMap map = new SalesListVenueMap(venueMapForShow,
                    venueMapForShow,
                    venueMapIAIDs.get(rowSaved).get(vmIndex), false);
            map.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            map.setLocationRelativeTo(ValdeNixView.thisFrame);
            map.pack();
            map.setVisible(true);
        }
    }

    /**
     * Switches to the hand cursor over the VVK and Löschen cells, which act on a single click, and
     * back to the default cursor elsewhere, including below the last row where rowAtPoint returns
     * -1.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {

        @Override
        public void mouseMoved(final MouseEvent e) {

            if (table.rowAtPoint(e.getPoint()) != -1) {

                Point point = new Point(e.getX(), e.getY());
                int itsColumn = table.columnAtPoint(e.getPoint());

                if (itsColumn == table.getColumn("VVK").getModelIndex()
                        || itsColumn == table.getColumn("Löschen").getModelIndex()) {
                    c = handCursor;
                } else {
                    c = defaultCursor;
                }
            } else {
                c = defaultCursor;
            }

            table.setCursor(c);
        }
    }

    /**
     * Adds the current scrollPane to the panel.
     */
    public final void showTable() {

        add(scrollPane);
    }

    /**
     * Removes the old scroll pane and wraps the table in a new one without adding it; showTable
     * must be called afterwards to put it on the panel.
     */
    public void iniScrollPane() {

        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.setPreferredSize(new Dimension(100, 100));
    }

    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    }

    /**
     * Place a String on the clipboard, and make this class the owner of the
     * Clipboard's contents.
     */
    public void setClipboardContents(String aString) {

        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Passing this as owner makes lostOwnership the callback when other contents replace the
        // string.
        clipboard.setContents(stringSelection, this);
    }

    /**
     * module valueChanged() is called upon row selection
     */
    public void valueChanged(ListSelectionEvent e) {

        // Returns while the selection is still changing; the method does nothing after that
        // either.
        if (e.getValueIsAdjusting()) {
            return;
        }
    }

    @Override
    public void tableChanged(TableModelEvent e) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Model over the static dataList; rows are added and removed on that list directly, and
     * removeRow repaints the table instead of firing model events.
     */
    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {
            "Performer",
            "Tour-Bezeichnung / Event-Untertitel",
            "Datum",
            "Uhrzeit",
            "Einlass",
            "Alter",
            "Venue - Stadt",
            "Plan",
            "VVK",
            "Reg.",
            "Löschen"
        };
        /**
         * Field initialiser, so data refers to the same list object as dataList and sees every
         * change made through it.
         */
        public ArrayList<ArrayList<Object>> data = getData();

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return data.size();
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
        public Object getValueAt(int row, int col) {
            return data.get(row).get(col);
        }

        /*
         * JTable uses this method to determine the default renderer/ editor for each cell.
         */
        @Override
        public Class getColumnClass(int c) {

            // Uses the class of row 0's value: the "Reg." cell holds Boolean.FALSE, so JTable
            // supplies its check-box editor for that column.
            return getValueAt(0, c).getClass();
        }

        /**
         * The lock checks can only return false; any cell that passes them is editable unless it
         * is VVK or Löschen, which react to clicks instead. For example, a row with fixedVenue
         * true cannot edit "Venue - Stadt", and Plan stays read-only until plans were loaded.
         */
        @Override
        public boolean isCellEditable(int row, int col) {

            // performer cell editable
            if (col == table.getColumn("Performer").getModelIndex()) {

                if (fixedPerformer.get(row)) {
                    return false;
                }
            }

            // tour cell editable
            if (col == table.getColumn("Tour-Bezeichnung / Event-Untertitel").getModelIndex()) {

                if (fixedPerformer.get(row)) {
                    return false;
                }
            }

            // venue cell editable
            if (col == table.getColumn("Venue - Stadt").getModelIndex()) {

                if (fixedVenue.get(row)) {
                    return false;
                }
            }

            if (col == table.getColumn("Plan").getModelIndex()) {

                if (!hasVenueMaps.get(row)) {
                    return false;
                }
            }

            if (col == table.getColumn("VVK").getModelIndex() || col == table.getColumn("Löschen").getModelIndex()) {

                return false;
            } else {

                return true;
            }
        }

        /**
         * Replaces the cell inside the row list, so the shared dataList changes too.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {

            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value
                        + " (an instance of " + value.getClass() + ")");
            }

            data.get(row).set(col, value);

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Prints a label per row and a separator line to the console.
         */
        private void printDebugData() {
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i = 0; i < numRows; i++) {
                System.out.print("    row " + i + ":");
                for (int j = 0; j < numCols; j++) {
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }

    /**
     * Appends one event row and one entry to every parallel list, then fills defaults or copies
     * from the row above.
     */
    public void addRow() {

        try {

            // Stops any edit first so the value being typed is stored into the previous row before
            // it is copied; any exception from stopping is ignored.
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
        } catch (Exception e) {
        }

        // New row starts as eleven empty strings; ite is its index in dataList and in every
        // parallel list.
        dataList.add(new ArrayList<Object>());
        int ite = dataList.size() - 1;

        for (int x = 0; x < 11; x++) {
            dataList.get(ite).add("");
        }

        // performers
        ArrayList pIDs = new ArrayList();
        // Raw lists are added to each parallel list so index ite exists everywhere; chosen IDs
        // start at 0, meaning none.
        performerIDs.add(pIDs);
        evPerformerIDs.add(0);

        // venues
        ArrayList vIDs = new ArrayList();
        venueIDs.add(vIDs);
        evVenueIDs.add(0);

        // venue maps
        ArrayList vmIDs = new ArrayList();
        venueMapIDs.add(vmIDs);

        // venue maps IAs
        ArrayList vmIAIDs = new ArrayList();
        venueMapIAIDs.add(vmIAIDs);

        evVenueMapIDs.add(0);
        hasVenueMaps.add(false);

        // seller
        sellerLinks.add(new ArrayList<String>());
        sellerIDs.add(0);

        // Row 0 is never locked, since there is no row above to copy from; iniPerformers and
        // iniVenues read the lock flag at row - 1.
        if (EventsCreate.checkboxFixPerformer.isSelected() && dataList.size() > 1) {

            fixedPerformer.add(true);
        } else {
            fixedPerformer.add(false);
        }
        if (EventsCreate.checkboxFixVenue.isSelected() && dataList.size() > 1) {

            fixedVenue.add(true);
        } else {
            fixedVenue.add(false);
        }

        DateFormat formatter;
        Date time = null;
        Date entry = null;
        Date date = null;
        String age = "";

        // Parsing with HH:mm yields a Date on 1 January 1970 with that time of day in the default
        // time zone.
        formatter = new SimpleDateFormat("HH:mm");

        if (dataList.size() == 1) {

            // First-row defaults: start 20:00, entry 19:00, age "18", and no date.
            String timeS = "20:00", entryS = "19:00";
            age = "18";

            try {

                time = formatter.parse(timeS);
                entry = formatter.parse(entryS);
            } catch (ParseException pe) {
                System.out.println("Exception :" + pe);
            }
        } else {

            // copy values from last row
            age = dataList.get(ite - 1).get(5).toString();
            date = (Date) dataList.get(ite - 1).get(2);

            if ((dataList.get(ite - 1).get(3)) instanceof String) {

                try {

                    time = formatter.parse(dataList.get(ite - 1).get(3).toString());
                    entry = formatter.parse(dataList.get(ite - 1).get(4).toString());
                } catch (ParseException pe) {
                    System.out.println("Exception :" + pe);
                }

            } else {

                time = (Date) dataList.get(ite - 1).get(3);
                entry = (Date) dataList.get(ite - 1).get(4);
            }

            // When the checkbox is on, performer and subtitle text are copied; toString requires
            // the row above to hold non-null values there.
            if (EventsCreate.checkboxFixPerformer.isSelected()) {

                // copy values from above row
                dataList.get(ite).set(table.getColumn("Performer").getModelIndex(),
                        dataList.get(ite - 1).get(table.getColumn("Performer").getModelIndex()).toString());

                dataList.get(ite).set(table.getColumn("Tour-Bezeichnung / Event-Untertitel").getModelIndex(),
                        dataList.get(ite - 1).get(table.getColumn("Tour-Bezeichnung / Event-Untertitel").getModelIndex()).toString());
            }

            if (EventsCreate.checkboxFixVenue.isSelected()) {

                // copy values from above row
                // venue
                dataList.get(ite).set(table.getColumn("Venue - Stadt").getModelIndex(),
                        dataList.get(ite - 1).get(table.getColumn("Venue - Stadt").getModelIndex()).toString());

                // venue map
                dataList.get(ite).set(table.getColumn("Plan").getModelIndex(),
                        dataList.get(ite - 1).get(table.getColumn("Plan").getModelIndex()).toString());

            }
        }

        // Columns 2-5 and 9 are set by fixed index: date, start, entry, age and the Boolean
        // registration flag.
        dataList.get(ite).set(2, date);
        dataList.get(ite).set(3, time);
        dataList.get(ite).set(4, entry);
        dataList.get(ite).set(5, age);
        dataList.get(ite).set(9, Boolean.FALSE);

        // initialise performer fields 
        iniPerformers(ite);

        // initialise venue fields
        iniVenues(ite);

        // remember actual JTable height for add rows
        actualHeight = table.getPreferredSize().height;
    }

    /**
     * Deletes the row everywhere; for 3 rows, removing row 0 moves editors 1 and 2 to keys 0 and 1
     * and sets key 2 to the null that getEditor(3) returns, so JTableX falls back to the column
     * editor there.
     */
    private void removeRow(int row) {

        // Removes index row from every parallel list so they stay aligned with dataList; the
        // per-row editors in rmP, rmV and rmVM move up with their rows.
        dataList.remove(row);
        for (int r = row; r <= dataList.size(); r++) {
            rmP.addEditorForRow(r, rmP.getEditor(r + 1));
            rmV.addEditorForRow(r, rmV.getEditor(r + 1));
            rmVM.addEditorForRow(r, rmVM.getEditor(r + 1));
        }
        // The int argument selects List.remove(int index), not remove(Object), so the entry at
        // position row is removed even from the Integer lists.
        performerIDs.remove(row);
        evPerformerIDs.remove(row);

        venueIDs.remove(row);
        evVenueIDs.remove(row);

        venueMapIDs.remove(row);
        venueMapIAIDs.remove(row);
        evVenueMapIDs.remove(row);

        sellerLinks.remove(row);
        sellerIDs.remove(row);

        hasVenueMaps.remove(row);

        fixedPerformer.remove(row);
        fixedVenue.remove(row);

        // remember actual JTable height for add rows
        actualHeight = table.getPreferredSize().height;

        table.revalidate();
        table.repaint();
    }

    /**
     * Gives the row a new performer combo editor (argument 0 selects performer search); a locked
     * row takes the chosen performer ID from the row above, which addRow guarantees exists.
     */
    public void iniPerformers(int row) {

        DynamicComboBoxCellEditor ed = new DynamicComboBoxCellEditor(0);
        if (fixedPerformer.get(row)) {
            evPerformerIDs.set(row, evPerformerIDs.get(row - 1));
        }

        rmP.addEditorForRow(row, ed);
    }

    /**
     * Gives the row a new venue combo editor (any argument other than 0 selects venue search); a
     * locked row takes venue and plan IDs from the row above.
     */
    public void iniVenues(int row) {

        DynamicComboBoxCellEditor ed = new DynamicComboBoxCellEditor(4);
        if (fixedVenue.get(row)) {
            evVenueIDs.set(row, evVenueIDs.get(row - 1));
            evVenueMapIDs.set(row, evVenueMapIDs.get(row - 1));
            // Copies into new lists so clearing one row's plan lists later does not empty the row
            // above.
            venueMapIDs.set(row, new ArrayList<Integer>(venueMapIDs.get(row - 1)));
            venueMapIAIDs.set(row, new ArrayList<Integer>(venueMapIAIDs.get(row - 1)));
        }

        rmV.addEditorForRow(row, ed);
    }

    /**
     * Loads the plans of the row's chosen venue and installs a new plan editor for the row; the
     * editor's constructor also writes the Plan cell.
     */
    public void iniVenueMaps(int row) {

        // initialisiere neue comboBox
        String[] vals = getVenueMapsArray(row);

        ComboBoxCellEditor ed = new ComboBoxCellEditor(vals, row);
        rmVM.addEditorForRow(row, ed);

        table.revalidate();
        table.repaint();
    }

    /**
     * Requests the plans of the row's venue and refills its plan-ID lists; returns the combo items
     * with "Bitte wählen ..." first, or an empty array when the reply has no rows.
     */
    private String[] getVenueMapsArray(int row) {

        int venueID = evVenueIDs.get(row);

        String[] venueMaps = new String[0];

        // Reply rows are read as [plan ID, name, second ID] in columns 0, 1 and 2.
        xmlClass xmlE = new xmlClass(3);

        // request venue maps
        String xmlCodeVenueMaps = con.MakeUrlRequest("action=GetVenueMaps&&venueID=" + venueID);

        // receive xmlDATA and parse the string into a table
        Object[][] dataMaps = xmlE.readXML(xmlCodeVenueMaps, "VenueMaps");

        // fill venue map names and IDs
        if (dataMaps.length > 0) {

            // One slot more than the reply for the placeholder; for two plans A and B the result
            // is ["Bitte wählen ...", A, B] with IDs [0, idA, idB].
            venueMaps = new String[dataMaps.length + 1];

            // clear venue maps arrayList
            venueMapIDs.get(row).clear();
            venueMapIAIDs.get(row).clear();

            ArrayList vMIDs = new ArrayList();
            venueMapIDs.set(row, vMIDs);

            ArrayList vmIAIDs = new ArrayList();
            venueMapIAIDs.add(vmIAIDs);

            venueMaps[0] = "Bitte wählen ...";
            venueMapIDs.get(row).add(0);
            venueMapIAIDs.get(row).add(0);

            for (int x = 0; x < dataMaps.length; x++) {

                venueMaps[x + 1] = dataMaps[x][1].toString();
                // new Integer(String) throws NumberFormatException if the reply holds a
                // non-numeric ID.
                venueMapIDs.get(row).add(new Integer(dataMaps[x][0].toString()));
                venueMapIAIDs.get(row).add(new Integer(dataMaps[x][2].toString()));
            }

            hasVenueMaps.set(row, true);
            // The chosen plan is reset on every load; ComboBoxCellEditor then picks it only when
            // exactly one plan exists.
            evVenueMapIDs.set(row, 0);
        } else {

            // no maps: Plan is not editable and no map of a venue chosen before stays
            hasVenueMaps.set(row, false);
            evVenueMapIDs.set(row, 0);
        }

        return venueMaps;
    }

    /**
     * Editable combo editor for performer or venue cells: Enter with the list closed runs a server
     * search, Enter with the list open or closing the list commits, and the committed index is
     * mapped to an ID through the row's ID list.
     */
    public class DynamicComboBoxCellEditor extends AbstractCellEditor
            implements TableCellEditor, Serializable, Cloneable {

        public JComboBox cBox;
        private int aRow;
        private int aCol;
        private int thisCol;
        /**
         * True only around the backspace handling, so hiding the list there does not commit the
         * edit.
         */
        private boolean dontStop = false;

        public DynamicComboBoxCellEditor(int col) {

            thisCol = col;
            cBox = new JComboBox();
            cBox.setEditable(true);

            PopupMenuListener listener = new PopupMenuListener() {

                @Override
                public void popupMenuCanceled(PopupMenuEvent e) {
                }

                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

                    // Closing the list, by mouse choice or otherwise, commits the current
                    // selection.
                    if (!dontStop) {

                        stopCellEditing();
                    }
                }

                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                }
            };
            cBox.addPopupMenuListener(listener);

            // key listener added to editor
            cBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent e) {

                    // user must first press enter 2x for full cell edit meaning...
                    int key = e.getKeyCode();

                    // if enter key is pressed
                    if (key == KeyEvent.VK_ENTER) {

                        // user has not finished to navigate within the combobox
                        if (!cBox.isPopupVisible()) {

                            // First Enter: search with the typed text and open the result list.
                            startSearch();
                        } // popup visible -> stop editing
                        else {

                            // sometimes only the first entry in list is selected, so get that
                            if (cBox.getItemCount() == 1) {

                                cBox.setSelectedIndex(0);
                            }
                            // Second Enter: commit the highlighted entry.
                            stopCellEditing();
                        }
                    }

                    // Backspace hides the list without committing, so the user can go on typing
                    // and search again.
                    if (key == KeyEvent.VK_BACK_SPACE) {

                        // dont stop cellediting - still thinking
                        dontStop = true;

                        cBox.setPopupVisible(false);

                        // start cellediting again
                        dontStop = false;
                    }
                }
            });

            // On platforms other than Mac OS the renderer is cast to BasicComboBoxRenderer to give
            // items 3 pixels of left padding.
            if (! ValdeNixView.isMacOS) {
            
                ((BasicComboBoxRenderer) cBox.getRenderer()).setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
            }

            // Finds the first text-field child of the combo box, pads it and selects all its text
            // on focus, so typing replaces the old name.
            Component[] components = cBox.getComponents();
            for (int i=0; i < components.length; i++) {

                if (components[i] instanceof JTextField) {

                    JTextField field = (JTextField) components[i];
                    field.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
                    final JTextField f = field;

                    field.addFocusListener(new FocusAdapter() {

                        @Override
                        public void focusGained(FocusEvent e) {

                            // selectAll on focus
                            f.selectAll();
                        }
                    });
                    break;
                }
            }
        }

        /**
         * Shallow copy: the clone shares cBox and its listeners with the original. Since the class
         * implements Cloneable, Object.clone does not throw here.
         */
        @Override
        public Object clone() {

            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                return null;
            }
        }

        /**
         * Remembers the row so the search and commit methods use that row's ID lists.
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {

            cBox.setSelectedItem(value);

            aRow = row;
            aCol = column;

            return cBox;
        }

        /**
         * Searches performers with the field text: two or more characters send a request and fill
         * the list, one character does nothing, and an empty field clears the chosen performer and
         * ends editing. For example, "ab" sends a query, "a" does not.
         */
        public void getPerformers() {

            table.setCursor(waitCursor);
            cBox.setCursor(waitCursor);

            xmlClass xmlE = new xmlClass(2);

            JTextField field = (JTextField) cBox.getEditor().getEditorComponent();
            String search = "";
            search = field.getText();
            int len = search.length();

            // search string has at least two characters
            if (!search.isEmpty() && len > 1) {

                // send request to get performers
                String xmlCode = con.MakeUrlRequest("action=GetPerformers&&performer=" + xmlE.utf8_encode(search));
                // receive xmlDATA and parse the string into a table
                Object[][] data = xmlE.readXML(xmlCode, "PerformerSearch");

                cBox.setPopupVisible(false);
                // removeAllItems and addItem change the editor text, which is why the typed text
                // is put back afterwards.
                cBox.removeAllItems();

                // clear performer arrayList
                performerIDs.get(aRow).clear();

                // The row's list is replaced by a new one; items and IDs are then added in the
                // same order, so combo index i maps to ID i.
                ArrayList pIDs = new ArrayList();
                performerIDs.set(aRow, pIDs);

                for (int x = 0; x < data.length; x++) {

                    cBox.addItem(data[x][1].toString());
                    performerIDs.get(aRow).add(new Integer(data[x][0].toString()));
                }

                // edited text in field stays
                field.setText(search);

                // reposition caret for editing long strings with cursor row
                field.setCaretPosition(len);
                cBox.repaint();
                cBox.revalidate();

                cBox.setPopupVisible(true);
            }

            if (search.isEmpty()) {

                // reset IDs
                evPerformerIDs.set(aRow, 0);

                cBox.setPopupVisible(false);
                cBox.removeAllItems();
                cBox.repaint();
                cBox.revalidate();
                stopCellEditing();
            }

            // set old cursor
            table.setCursor(defaultCursor);
            cBox.setCursor(defaultCursor);
        }

        /**
         * Same flow as getPerformers, but queries venues with cities and fills venueIDs; an empty
         * field clears the chosen venue.
         */
        public void getVenuesAndCities() {

            table.setCursor(waitCursor);
            cBox.setCursor(waitCursor);

            xmlClass xmlE = new xmlClass(2);

            JTextField field = (JTextField) cBox.getEditor().getEditorComponent();
            String search = "";
            search = field.getText();
            int len = search.length();

            // search string has at least two characters
            if (!search.isEmpty() && len > 1) {

                // send request to get venues
                String xmlCode = con.MakeUrlRequest("action=GetVenuesAndCities&&venue=" + xmlE.utf8_encode(search));
                // receive xmlDATA and parse the string into a table
                Object[][] data = xmlE.readXML(xmlCode, "VenuesAndCities");

                cBox.setPopupVisible(false);
                cBox.removeAllItems();

                // clear venues arrayList
                venueIDs.get(aRow).clear();

                ArrayList pIDs = new ArrayList();
                // Fresh list for this row's venue IDs, filled in combo order below.
                venueIDs.set(aRow, pIDs);

                for (int x = 0; x < data.length; x++) {

                    cBox.addItem(data[x][1].toString());
                    venueIDs.get(aRow).add(new Integer(data[x][0].toString()));
                }

                // edited text in field stays
                field.setText(search);

                // reposition caret for editing long strings with cursor row
                field.setCaretPosition(len);
                cBox.repaint();
                cBox.revalidate();

                cBox.setPopupVisible(true);
            }

            if (search.isEmpty()) {

                // reset IDs
                evVenueIDs.set(aRow, 0);

                cBox.setPopupVisible(false);
                cBox.removeAllItems();
                cBox.repaint();
                cBox.revalidate();
                stopCellEditing();
            }

            // set old cursor
            table.setCursor(defaultCursor);
            cBox.setCursor(defaultCursor);
        }

        // search performers in first column, otherwise venues
        public void startSearch() {

            if (thisCol == 0) {
                getPerformers();
            } else {
                getVenuesAndCities();
            }
        }

        /**
         * Returns the selection with one leading space, the cell convention that readers undo with
         * trim; for "Foo " it gives " Foo". An empty list or blank selection gives "".
         */
        @Override
        public Object getCellEditorValue() {

            if (cBox.getItemCount() > 0) {

                if (cBox.getSelectedItem().toString().trim().isEmpty()) {
                    return "";
                }
                return " " + cBox.getSelectedItem().toString().trim();
            }
            return "";
        }

        /**
         * Commits first, so the table stores getCellEditorValue in the cell, then maps the
         * selected index to an ID; typed text that matches no item gives index -1 and leaves the
         * IDs unchanged.
         */
        @Override
        public boolean stopCellEditing() {

            table.setCursor(waitCursor);
            cBox.setCursor(waitCursor);
            fireEditingStopped();

            int index = cBox.getSelectedIndex();
            if (index != -1) {

                // check if cBox0 (Performers) selected, then set differently
                if (thisCol == table.getColumn("Performer").getModelIndex()) {

                    int pID = performerIDs.get(aRow).get(index);
                    if (pID != evPerformerIDs.get(aRow)) {

                        evPerformerIDs.set(aRow, pID);
                    }
                } else {

                    // For example, with venueIDs row [12, 40] and index 1, the chosen venue
                    // becomes 40 and its plans are loaded.
                    int vID = venueIDs.get(aRow).get(index);
                    if (vID != evVenueIDs.get(aRow)) {

                        evVenueIDs.set(aRow, vID);
                    }

                    // A non-zero venue triggers a server request for its plans and replaces the
                    // row's plan editor.
                    if (evVenueIDs.get(aRow) != 0) {

                        iniVenueMaps(aRow);
                    }
                }
            }

            table.revalidate();
            table.repaint();

            cBox.setCursor(defaultCursor);
            table.setCursor(defaultCursor);

            return true;
        }
    }

    /**
     * Plan combo editor for one row, built from a fixed item list; the selected index maps to an
     * ID in that row's venueMapIDs.
     */
    public class ComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor, Serializable {

        private JComboBox comboBox;
        private int aRow;
        private int aCol;
        private int thisRow;

        public ComboBoxCellEditor(String[] items, int row) {
            //Set up the editor (from the table's point of view),
            //which is a combo box.
            comboBox = new JComboBox(items);
            thisRow = row;
            JComponent editorComponent = (JComponent) comboBox.getEditor().getEditorComponent();
            editorComponent.setBorder(null);

            PopupMenuListener listener = new PopupMenuListener() {

                @Override
                public void popupMenuCanceled(PopupMenuEvent e) {
                }

                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

                    stopCellEditing();
                }

                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                }
            };

            comboBox.addPopupMenuListener(listener);

            // Two items means the placeholder plus exactly one plan, so that plan is chosen and
            // recorded at once.
            if (comboBox.getItemCount() == 2) {

                comboBox.setSelectedIndex(1);

                // save venue map ID
                int vmID = venueMapIDs.get(thisRow).get(1);
                evVenueMapIDs.set(thisRow, vmID);
            }
            // JComboBox selects its first item when built from a non-empty array, so the cell
            // shows " Bitte wählen ..." unless a plan was chosen; an empty array leaves no
            // selection and the cell gets "".
            table.setValueAt(comboBox.getSelectedItem() == null ? "" : " " + comboBox.getSelectedItem(), thisRow, table.getColumn("Plan").getModelIndex());
            table.repaint();
        }

        /**
         * Leading space matches the other editors' cell convention.
         */
        public Object getCellEditorValue() {

            return " " + comboBox.getSelectedItem();
        }

        /**
         * Maps the chosen index to a plan ID; choosing the placeholder at index 0 sets the ID back
         * to 0 and disables the right-click plan menu.
         */
        @Override
        public boolean stopCellEditing() {

            // save VenueMap ID of comboBox
            int index = comboBox.getSelectedIndex();
            if (index != -1) {

                // aRow comes from the last getTableCellEditorComponent call, not from the row
                // given to the constructor.
                int vmID = venueMapIDs.get(aRow).get(index);
                if (vmID != evVenueMapIDs.get(aRow)) {

                    evVenueMapIDs.set(aRow, vmID);
                }
            }

            // The stop path fires editingStopped through the fireEditingCanceled override, so
            // closing the popup always commits the choice.
            fireEditingCanceled();
            return super.stopCellEditing();
        }

        /**
         * Redirects the cancel event to a stop event, so code paths that call fireEditingCanceled
         * store the value.
         */
        @Override
        protected void fireEditingCanceled() {

            super.fireEditingStopped();
        }

        /**
         * Calls the superclass method directly so an explicit cancel still sends a real cancel
         * event, bypassing the override above.
         */
        @Override
        public void cancelCellEditing() {

            super.fireEditingCanceled();
        }

        //Implement the one CellEditor method that AbstractCellEditor doesn't.
        public Component getTableCellEditorComponent(JTable table,
                Object value,
                boolean isSelected,
                int row,
                int column) {

            aRow = row;
            aCol = column;

            // The cell text has a leading space, so it is trimmed to match the item text.
            comboBox.setSelectedItem(value.toString().trim());

            return comboBox;
        }
    }

    // für Veranstaltungen - Cell Renderer
    public class JDateChooserTableCellRenderer extends JDateChooser implements TableCellRenderer {

        private Color alternateColor = new Color(245, 245, 220);

        public JDateChooserTableCellRenderer() {
            setBackground(Color.white);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            this.setDate((Date) value);

            return this;
        }
    }

    // für Veranstaltungen - Cell Editor
    public class DateEditor extends AbstractCellEditor implements TableCellEditor {

        private JDateChooser theSpinner;
        protected Object value;

        public DateEditor() {

            theSpinner = new JDateChooser();
            theSpinner.setDateFormatString("dd.MM.yyyy");
            theSpinner.setOpaque(true);
        }

        @Override
        public Object getCellEditorValue() {

            return theSpinner.getDate();
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {

            theSpinner.setDate((Date) value);
            theSpinner.setBackground(Color.white);

            return theSpinner;
        }
    }

    // für Zeiten - Cell Renderer
    public class JSpinnerRenderer extends JSpinner implements TableCellRenderer {

        private Color alternateColor = new Color(245, 245, 220);

        public JSpinnerRenderer() {
            super(new SpinnerDateModel());
            this.setBackground(Color.white);

            JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(this,
                    "HH:mm");
            timeEditor.setBackground(Color.white);

            this.setEditor(timeEditor);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            // copied from DefaultTableCellRenderer
            Border mEmptyBorder = javax.swing.BorderFactory.createEmptyBorder(2, 3, 2, 2);
            Border mFocusBorder = UIManager.getBorder("Table.focusCellHighlightBorder");
            Color mFocusCellForeground = table.getSelectionForeground();
            Color mFocusCellBackground = table.getSelectionBackground();
            Color mCellForeground = table.getForeground();
            Color mCellBackground = table.getBackground();

            // The background is white in every branch; only the foreground colour depends on
            // editable and selected state.
            if (table.isCellEditable(row, column)) {
                if (isSelected) {
                    setForeground(mFocusCellForeground);
                    setBackground(Color.white);
                } else {
                    setForeground(mCellForeground);
                    setBackground(Color.white);
                }
            } else {
                if (isSelected) {
                    setForeground(mFocusCellBackground);
                    setBackground(Color.white);
                } else {
                    setForeground(mCellBackground);
                    setBackground(Color.white);
                }
            }

            // The same empty border is used whether or not the cell has focus.
            if (hasFocus) {
                setBorder(mEmptyBorder);
            } else {
                setBorder(mEmptyBorder);
            }

            // end java DefaultTableCellRenderer

            if (value != null) {

                // A Date is shown as is; any other value is parsed as HH:mm first, for example
                // "20:00".
                if (value instanceof Date) {

                } else {
                    try {
                        SimpleDateFormat sdfToDate = new SimpleDateFormat("HH:mm");
                        value = sdfToDate.parse(value.toString());
                    } catch (ParseException e) {
                    }
                }
                this.setValue(value);
            }

            return this;
        }
    }

    // für Zeiten - Cell Editor
    public class TimeEditor extends AbstractCellEditor implements TableCellEditor {

        SpinnerModel model = new SpinnerDateModel();
        JSpinner timeSpinner = new JSpinner(model);
        JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(timeSpinner, "HH:mm");
        protected Object value;

        public TimeEditor() {
            timeSpinner.setEditor(timeEditor);
            timeSpinner.setOpaque(true);
        }

        @Override
        public Object getCellEditorValue() {

            return timeSpinner.getValue();
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {

            // An empty cell is treated as null, so the spinner keeps whatever time it showed last.
            if (value.equals("")) {
                value = null;
            }

            if (value instanceof Date) {

            } else {
                try {
                    SimpleDateFormat sdfToDate = new SimpleDateFormat("HH:mm");
                    value = sdfToDate.parse(value.toString());
                } catch (ParseException e) {
                }
            }

            if (value != null) {
                timeSpinner.setValue(value);
            }

            timeSpinner.setBackground(Color.white);

            return timeSpinner;
        }
    }

    // Editor für zweite Spalte
    public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor {

        JComponent component = new JTextField();
        int aRow;
        int aCol;
        String val;
        String was;

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {

            // Non-empty text is trimmed of the stored leading space, selected and the caret placed
            // at the start; empty text clears the field.
            if (!value.toString().trim().isEmpty()) {

                ((JTextField) component).requestFocus();
                ((JTextField) component).setText(value.toString().trim());
                ((JTextField) component).selectAll();
                ((JTextField) component).setCaretPosition(0);
            } else {
                ((JTextField) component).setText("");
            }

            ((JTextField) component).setHorizontalAlignment(SwingConstants.LEFT);

            aRow = row;
            aCol = column;

            return component;
        }

        @Override
        public Object getCellEditorValue() {

            // Adds the leading space used by every text cell in this table.
            val = " " + ((JTextField) component).getText();

            return val;
        }

        @Override
        public boolean stopCellEditing() {

            return super.stopCellEditing();
        }

        /**
         * Cancel ends editing without storing the text, and the editor then reselects the same
         * cell and refocuses its field.
         */
        @Override
        protected void fireEditingCanceled() {

            super.fireEditingCanceled();
            table.changeSelection(aRow, aCol, false, false);
            ((JTextField) component).requestFocus();
            ((JTextField) component).selectAll();
        }

        @Override
        public void cancelCellEditing() {

            // Routes through the override above, so the same cell is reselected and refocused.
            fireEditingCanceled();
        }
    }

    /**
     * Renderer for most columns; init makes one instance per column, so an icon, alignment or
     * tooltip set here stays on that column only.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Boolean cells (the "Reg." column) get a new centred check box on each call instead
            // of text.
            if (value instanceof Boolean) {

                boolean enabled = (Boolean) value;
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected(enabled);
                box.setBackground(Color.WHITE);

                box.setBorder(null);
                if (isSelected) {
                    box.setBackground(table.getSelectionBackground());
                    box.setForeground(table.getSelectionForeground());
                }

                return box;
            }

            if (column == table.getColumn("VVK").getModelIndex()) {
                this.setHorizontalAlignment(SwingConstants.CENTER);
                if (sellerLinks.get(row).isEmpty()) {
                    // The path has no leading slash, so the image is looked up relative to this
                    // class's package; a new icon is built on each paint.
                    this.setIcon(new ImageIcon(getClass().getResource("images/misc_cross.png")));
                    this.setToolTipText("Vorverkaufs-Link einfügen");
                } else {
                    this.setIcon(new ImageIcon(getClass().getResource("images/misc_checkmark.png")));
                    this.setToolTipText("Vorverkaufs-Link editieren");
                }
            }

            if (column == table.getColumn("Löschen").getModelIndex()) {
                this.setHorizontalAlignment(SwingConstants.CENTER);
                this.setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png")));
                this.setToolTipText("Zeile entfernen");
            }

            if (column == table.getColumn("Alter").getModelIndex()) {
                this.setHorizontalAlignment(SwingConstants.CENTER);
            }

            // fixed performer / venue cells in blue
            if (column == table.getColumn("Performer").getModelIndex() || 
                column == table.getColumn("Tour-Bezeichnung / Event-Untertitel").getModelIndex()) {

                // Locked cells copied from the row above are drawn blue, the others black.
                if (fixedPerformer.get(row)) {
                    this.setForeground(Color.blue);
                } else {
                    this.setForeground(Color.black);
                }
            } else if (column == table.getColumn("Venue - Stadt").getModelIndex() || 
                column == table.getColumn("Plan").getModelIndex()) {

                if (fixedVenue.get(row)) {
                    this.setForeground(Color.blue);
                } else {
                    this.setForeground(Color.black);
                }
            } else {
                this.setForeground(Color.black);
            }

            // Every cell is painted white with no border, whatever its selection or focus state.
            this.setBackground(Color.WHITE);

            this.setBorder(null);

            return this;
        }
    }

    // Für individuelle ComboBoxen...
    public class JTableX extends JTable {

        // editor layers for every row
        protected RowEditorModelPerformers rmP;
        protected RowEditorModelVenues rmV;
        protected RowEditorModelVenueMaps rmVM;

        public JTableX() {

            super();
            rmP = null;
            rmV = null;
            rmVM = null;
        }

        public JTableX(TableModel tm) {

            super(tm);
            rmP = null;
            rmV = null;
            rmVM = null;
        }

        public JTableX(TableModel tm, TableColumnModel cm) {

            super(tm, cm);
            rmP = null;
            rmV = null;
            rmVM = null;
        }

        public JTableX(TableModel tm, TableColumnModel cm, ListSelectionModel sm) {

            super(tm, cm, sm);
            rmP = null;
            rmV = null;
            rmVM = null;
        }

        public JTableX(int rows, int cols) {

            super(rows, cols);
            rmP = null;
            rmV = null;
            rmVM = null;
        }

        public JTableX(Vector rowData, Vector columnNames) {

            super(rowData, columnNames);
            rmP = null;
            rmV = null;
            rmVM = null;
        }

        public JTableX(Object[][] rowData, Object[] columnNames) {

            super(rowData, columnNames);
            rmP = null;
            rmV = null;
            rmVM = null;
        }

        /**
         * Takes the three editor maps at creation; passing null column and selection models lets
         * JTable create its defaults.
         */
        public JTableX(TableModel tm, RowEditorModelPerformers rmP, RowEditorModelVenues rmV, RowEditorModelVenueMaps rmVM) {

            super(tm, null, null);
            this.rmP = rmP;
            this.rmV = rmV;
            this.rmVM = rmVM;
        }

        public void setRowEditorModelPerformers(RowEditorModelPerformers rmP) {

            this.rmP = rmP;
        }

        public void setRowEditorModelVenues(RowEditorModelVenues rmV) {

            this.rmV = rmV;
        }

        public void setRowEditorModelVenueMaps(RowEditorModelVenueMaps rmVM) {

            this.rmVM = rmVM;
        }

        public RowEditorModelPerformers getRowEditorModelPerformers() {

            return rmP;
        }

        public RowEditorModelVenues getRowEditorModelVenues() {

            return rmV;
        }

        public RowEditorModelVenueMaps getRowEditorModelVenueMaps() {

            return rmVM;
        }

        /**
         * Looks up a per-row editor for the three combo columns and falls back to JTable's column
         * or default editor when the map has none or holds null. Column indexes come through the
         * static table field, which init points at this instance.
         */
        @Override
        public TableCellEditor getCellEditor(int row, int col) {

            TableCellEditor tmpEditor = null;

            if (col == table.getColumn("Performer").getModelIndex()) {
                if (rmP != null) {
                    tmpEditor = rmP.getEditor(row);
                }
                if (tmpEditor != null) {
                    return tmpEditor;
                }
            }

            if (col == table.getColumn("Venue - Stadt").getModelIndex()) {
                if (rmV != null) {
                    tmpEditor = rmV.getEditor(row);
                }
                if (tmpEditor != null) {
                    return tmpEditor;
                }
            }

            if (col == table.getColumn("Plan").getModelIndex()) {
                if (rmVM != null) {
                    tmpEditor = rmVM.getEditor(row);
                }
                if (tmpEditor != null) {
                    return tmpEditor;
                }
            }

            return super.getCellEditor(row, col);
        }
    }

    // Klassen und Module für individuelle Zellen Editoren in Performers ComboBox
    public class RowEditorModelPerformers {

        private HashMap data;

        public RowEditorModelPerformers() {

            data = new HashMap();
        }

        public void addEditorForRow(int row, TableCellEditor e) {

            data.put(new Integer(row), e);
        }

        public void removeEditorForRow(int row) {

            data.remove(new Integer(row));
        }

        public TableCellEditor getEditor(int row) {

            return (TableCellEditor) data.get(new Integer(row));
        }
    }

    // Klassen und Module für individuelle Zellen Editoren in Veranstaltungsstätten ComboBox
    public class RowEditorModelVenues {

        private HashMap data;

        public RowEditorModelVenues() {

            data = new HashMap();
        }

        public void addEditorForRow(int row, TableCellEditor e) {

            data.put(new Integer(row), e);
        }

        public void removeEditorForRow(int row) {

            data.remove(new Integer(row));
        }

        public TableCellEditor getEditor(int row) {

            return (TableCellEditor) data.get(new Integer(row));
        }
    }

    // Klassen und Module für individuelle Zellen Editoren in Plan ComboBox
    public class RowEditorModelVenueMaps {

        private HashMap data;

        public RowEditorModelVenueMaps() {

            data = new HashMap();
        }

        public void addEditorForRow(int row, TableCellEditor e) {

            data.put(new Integer(row), e);
        }

        public void removeEditorForRow(int row) {

            data.remove(new Integer(row));
        }

        public TableCellEditor getEditor(int row) {

            return (TableCellEditor) data.get(new Integer(row));
        }
    }

    /**
     * Returns the static list itself, not a copy, so callers change the table's data directly.
     */
    public ArrayList getData() {
        return dataList;
    }
}
