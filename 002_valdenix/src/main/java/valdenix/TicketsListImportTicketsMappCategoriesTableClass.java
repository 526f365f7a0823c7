/*
 * Builds a Swing panel with a five-column table in which each row's own category and block, shown
 * read-only in columns 0 and 1, are paired with a category and a block picked from server lists in
 * columns 2 and 3, plus a flag in column 4. The constructor stores the row lists and one event ID
 * per row in static fields. init then builds the model over those rows, loads the category list
 * once for column 2 and one block list per row for column 3, and autoMapValues pre-fills exact
 * matches. Chosen category IDs are kept in the static ticketCatIDs list by row index. Cell edits
 * are written straight into the shared row lists, so the results stay in these static fields after
 * editing.
 */
package valdenix;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Most state is static, so a second instance replaces the table, model, row data and ID lists of
 * the first. The listener interfaces are hooked to the table's selection model and table model in
 * init.
 */
public class TicketsListImportTicketsMappCategoriesTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

    /*---- Constance -------*/
    private boolean DEBUG = false;
    /*---- Variablen -------*/
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(18);
    public static Object[][] Tdata = new Object[0][1];
    private JScrollPane scrollPane;
    /**
     * Static, so the inner editors and renderers reach the current table through it; each init
     * call replaces it.
     */
    public static JTableX table;
    private Color tableBackgroundGrey = new Color(178, 176, 176);
    private Color gridColorGrey = new Color(139, 135, 135);
    private static Functions fct = new Functions();
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Preferred table height, recorded at the end of init.
     */
    private int actualHeight;
    private int rowSaved;
    private int colSaved;
    private Map<String, String> dbColumns = new HashMap<String, String>();
    public static TableRowSorter<MyTableModel> sorter;
    public static MyTableModel tableModel;
    private static String copyIDs;
    /**
     * Per-row entries read by the renderer for a notes column: an empty first entry shows the
     * plain notes icon, anything else the edited one. The list is indexed by model row.
     */
    public static ArrayList<ArrayList<String>> catInfos = new ArrayList<ArrayList<String>>();
    /**
     * For each row, the event IDs in the same order as the labels in that row's event combo, so a
     * selected index maps straight to an ID. getInitialEvents and the search in
     * DynamicComboBoxCellEditor fill it.
     */
    public static ArrayList<ArrayList<Integer>> eventIDs = new ArrayList<ArrayList<Integer>>();
    /**
     * Event ID currently chosen per row. DynamicComboBoxCellEditor compares against it to decide
     * whether the row's block editors must be rebuilt, so it needs an entry for every row that
     * editor touches.
     */
    public static ArrayList<Integer> copyEventIDs = new ArrayList<Integer>();
    /**
     * Category IDs aligned with the items of the column 2 combo: index 0 is the blank item with ID
     * 0, and index i+1 holds the ID of server row i.
     */
    public static ArrayList<Integer> catIDs = new ArrayList<Integer>();
    /**
     * Category ID chosen for each table row, by row index, with 0 meaning none. The constructor
     * clears it, iniBlocks pads it, and checkCategory and ComboBoxCellEditor.stopCellEditing set
     * its entries.
     */
    public static ArrayList<Integer> ticketCatIDs = new ArrayList<Integer>();
    public static ArrayList<String> initialPerformers = new ArrayList<String>();
    public static ArrayList<Integer> freeCategoryIDs = new ArrayList<Integer>();
    public static ArrayList<String> freeCategories = new ArrayList<String>();
    /**
     * IDs compared by checkSameVenueMaps.
     */
    public static ArrayList<Integer> venueMapIDs = new ArrayList<Integer>();
    private Color lightRed = new Color(248, 130, 130);
    private String[] eventVals;
    /**
     * When false, DynamicComboBoxCellEditor makes its combo editable so the user can type a
     * search.
     */
    private static boolean inventory;
    private boolean start = true;
    /**
     * Set to false by checkSameVenueMaps as soon as two IDs differ; nothing in this class sets it
     * back to true.
     */
    public static boolean hasSameVenueMap = true;
    /**
     * Set by checkSameVenueMaps to the ID shared by the entries it has compared.
     */
    public static int venueMapID;
    /**
     * When true, getColumns appends an Account column name.
     */
    private static boolean isTB = false;
    /**
     * Partner IDs aligned with the values from getAccounts: index 0 is -1 for the own account, and
     * index i+1 is the partner of server row i.
     */
    public static ArrayList<Integer> partnerIDs = new ArrayList<Integer>();
    private Object[][] arrayPartner;
    public static ArrayList<Integer> copyPartnerIDs = new ArrayList<Integer>();
    /**
     * One event ID per table row. iniBlocks reads entry x to load the blocks of row x, so it needs
     * at least as many entries as the table has rows.
     */
    private static ArrayList<Integer> ticketEventIDs = new ArrayList<Integer>();

    /**
     * Row lists shown by the table; MyTableModel holds this same list object, so cell edits land
     * in it.
     */
    public static ArrayList<ArrayList<Object>> dataList;
    /**
     * Per-row editors for column 3; JTableX.getCellEditor asks it before falling back to the
     * column editor.
     */
    private RowEditorModel rm = new RowEditorModel();

    public TicketsListImportTicketsMappCategoriesTableClass(ArrayList eIDs, ArrayList tableData) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();

        // Must be set before init, because the MyTableModel built there reads dataList through
        // getCategoryData.
        dataList = tableData;
        ticketEventIDs = eIDs;
        // Cleared so that iniBlocks, which only appends, pads it with one zero per row for this
        // data set instead of keeping IDs left by a previous instance.
        ticketCatIDs.clear();

        //Call initializer method.
        init();

        //Create a scroll pane and add the table to it. 
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        
        showTable();

        //Add the scroll pane to this panel.
        add(scrollPane);

        start = false;
        // Runs after init has installed the column 2 editor and the per-row block editors, both of
        // which the matching reads.
        autoMapValues();
    }

    /*
     * Initialisiert die Tabelle
     */
    public final void init() {

        // The model takes its rows from dataList, so the table has one row per row list passed to
        // the constructor.
        tableModel = new MyTableModel();
        table = new JTableX(tableModel);

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // All selection is turned off; clicks still start editing in the editable columns.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        // These calls change the shared ToolTipManager for the whole application: tooltips show at
        // once and stay up for 9,000,000 ms, which is 9,000 seconds.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        TableColumn column = null;
        // One width per column. The loop indexes columns by position, so the array must not be
        // longer than the model's column count.
        int[] colWidths = {200, 200, 200, 200, 80};

        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        //Listen for any changes to the selection 
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);

        // Data Model Listener
        table.getModel().addTableModelListener(this);

        // Colur Table Cell Rendered
        int numCols = table.getColumnModel().getColumnCount();
        // Every column gets the same renderer, which draws Boolean values as check boxes and
        // everything else as aligned text.
        for (int x = 0; x < numCols; x++) {
            
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        // add the editor to the table
        TableColumn col2 = table.getColumnModel().getColumn(2);
        // getCategories makes a server request and refills catIDs in the same order as the items
        // it returns. checkCategory and stopCellEditing rely on that order to map a combo index to
        // an ID.
        col2.setCellEditor(new ComboBoxCellEditor(getCategories()));

        // Initializing block editors per row
        iniBlocks();

        actualHeight = table.getPreferredSize().height;
    }

    /**
     * Builds one block combo editor per row from that row's event ID, replacing any editor already
     * stored for the row, and makes sure ticketCatIDs has an entry for every row. Each call sends
     * one block request per row. DynamicComboBoxCellEditor calls it again whenever a row's event
     * changes.
     */
    public void iniBlocks() {
        
        // Registers the shared map so that JTableX uses it for column 3.
        table.setRowEditorModel(rm);
        
        int rows = table.getRowCount();
        
        for (int x = 0; x < rows; x++) {
            
            // The row's event ID selects its block list. A FALSE reply gives a list holding only
            // the blank item.
            String[] vals = getBlocksByEventID(ticketEventIDs.get(x));
            JComboBox cb = new JComboBox(vals);
            DefaultCellEditor ed = new DefaultCellEditor(cb);
            rm.addEditorForRow(x, ed);
            // ticketCatIDs only gets a zero for rows it does not cover yet, so a rebuild keeps the
            // categories already chosen.
            if (x >= ticketCatIDs.size()) {
                ticketCatIDs.add(0);
            }
        }
    }

    /**
     * Pre-fills columns 2 and 3 where a row's own category or block, trimmed, equals an item of
     * the matching combo, and stores each match with a leading space, the form the editors return.
     * For example, column 0 holding "Cat A " trims to "Cat A". If that is item 3 of the category
     * combo, column 2 becomes " Cat A" and the row gets catIDs entry 3. An empty cell matches the
     * blank item 0.
     */
    private void autoMapValues() {
        
        for (int x = 0; x < table.getRowCount(); x++) {
            
            String cat = table.getValueAt(x, 0).toString().trim();
            
            if (checkCategory(cat, x)) {
                
                table.setValueAt(" " + cat, x, 2);
            }
            
            String block = table.getValueAt(x, 1).toString().trim();
            
            if (checkBlock(block, x)) {
                
                table.setValueAt(" " + block, x, 3);
            }
        }
    }

    /**
     * Scans the column 2 combo for an item equal to cat and, on a hit, stores the aligned catIDs
     * entry for the row. Items were already trimmed by getCategories, so only the caller trims
     * cat. When nothing matches it returns false and leaves ticketCatIDs unchanged.
     */
    private boolean checkCategory(String cat, int row) {
        
        boolean check = false;
        TableColumn colCat = table.getColumnModel().getColumn(2);
        ComboBoxCellEditor editor = (ComboBoxCellEditor) colCat.getCellEditor();
        JComboBox box = editor.comboBox;
        
        for (int x = 0; x < box.getItemCount(); x ++) {
            
            if (box.getItemAt(x).toString().equals(cat)) {
                
                check = true;
                int catID = catIDs.get(x);
                ticketCatIDs.set(row, catID);
                break;
            }
        }
        
        return check;
    }
    
    /**
     * Looks in the row's own block editor from rm. Block items carry a leading space from
     * getBlocksByEventID, so each one is trimmed before comparing. It only reports a match and
     * stores no ID.
     */
    private boolean checkBlock(String block, int row) {
        
        boolean check = false;
        DefaultCellEditor editor = (DefaultCellEditor) rm.getEditor(row);
        JComboBox box = (JComboBox) editor.getComponent();
        
        for (int x = 0; x < box.getItemCount(); x ++) {
            
            if (box.getItemAt(x).toString().trim().equals(block)) {
                
                check = true;
                break;
            }
        }
        
        return check;
    }

    /**
     * Walks venueMapIDs and sets hasSameVenueMap to false at the first ID that differs from the
     * one before it; otherwise it keeps venueMapID at the shared value. With one entry or none,
     * nothing changes and venueMapID is not set. Example: [5, 5, 7] sets venueMapID to 5 at index
     * 1, then 7 differs and the flag turns false.
     */
    private void checkSameVenueMaps() {
        
        if (venueMapIDs.size() != 1) {

            int idIs;
            int idOld = 0;

            for (int x = 0; x < venueMapIDs.size(); x++) {

                idIs = venueMapIDs.get(x);

                if (x == 0) {
                    idOld = idIs;
                } else {
                    if (idIs != idOld) {
                        hasSameVenueMap = false;
                        break;
                    } else {
                        idOld = idIs;
                        venueMapID = idIs;
                    }
                }
            }
        }
    }
    
    /**
     * Adds the current scroll pane. iniScrollPane only removes the old pane and builds a new one,
     * so this call must follow it to put the table back on screen.
     */
    public final void showTable() {
        
        add(scrollPane);
    }
    
    public void iniScrollPane() {
        
        // The old pane is removed first so the panel's grid layout does not hold both panes side
        // by side.
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
    }

    /*-----------------------
	*   Implements Adapters
	*------------------------*/
    public class MyMouseAdapter extends MouseMotionAdapter {

        /**
         * Picks the cursor for each mouse position: the hand over a column whose header is the
         * localized notes name or "Freie Kategorie", and the default cursor elsewhere or outside
         * any row.
         */
        @Override
        public void mouseMoved(MouseEvent e) {

            if (table.rowAtPoint(e.getPoint()) != -1) {
                
                Point p = new Point(e.getX(), e.getY());
                int itsColumn = table.columnAtPoint(e.getPoint());
                String colName = table.getColumnName(itsColumn);

                // Hand cursor over the notes and free category columns
                if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes")) || colName.equals("Freie Kategorie")) {
                    
                    c = handCursor;   //Hand
                } else {
                    
                    c = defaultCursor;  //Normal

                }

            } else {

                c = defaultCursor;  //Normal
            }


            table.setCursor(c);
            
        }

    }

    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
        //do nothing
    }

    /**
     * Puts the text on the system clipboard with this panel as owner; lostOwnership does nothing
     * when another program replaces it.
     */
    public void setClipboardContents(String aString) {
        
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        
        // Skips intermediate events while a selection change is still in progress.
        if (e.getValueIsAdjusting()) {
            return;
        }

    }

    @Override
    public void tableChanged(TableModelEvent evt) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /*-----------------------
	*   Class: My Table Model
	*------------------------*/
    class MyTableModel extends AbstractTableModel {

        /**
         * ColorTableCellRenderer and MyTableCellEditor pick their behaviour by header text, so
         * renaming a header changes which branch a column takes.
         */
        private String[] columnNames = {"Deine Kategorie", "Dein Block", "Ticketbande Kategorie", "Ticketbande Block", "Ignorieren"};
        public ArrayList<ArrayList<Object>> data;

        public MyTableModel() {

            // Keeps the same list object as dataList rather than a copy, so setValueAt also
            // updates the lists passed to the constructor.
            data = TicketsListImportTicketsMappCategoriesTableClass.getCategoryData();
        }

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
            
            // Each row list needs at least five entries, one per column.
            return data.get(row).get(col);

        }

        /*     
         * JTable uses this method to determine the default renderer/ editor for each cell. If we didn't implement this method,
         * then the last column would contain text ("true"/"false"), rather than a check box.
         */
        @Override
        public Class getColumnClass(int c) {
            
            // Takes each column's class from row 0, so every row should hold the same type in a
            // given column; a Boolean in column 4 selects JTable's Boolean handling for that
            // column.
            return getValueAt(0, c).getClass();
        }

        /*     
         * Only the mapping columns are editable.
         */
        @Override
        public boolean isCellEditable(int row, int col) {
            
            // Columns 0 and 1 show the row's own data and stay read-only; columns 2, 3 and 4 can
            // be edited.
            if (col > 1) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
            }

            // Writes into the shared row list in place, so dataList sees the change.
            data.get(row).set(col, value);

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Prints one line per row followed by a separator; it is called only when DEBUG is set.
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
     * Builds the header names from the ticketsList resource bundle mixed with fixed names, adds an
     * Account column when isTB is set, and copies the list into an array in the same order.
     */
    private String[] getColumns() {

        ArrayList<String> cols = new ArrayList<String>();
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("copy_header_event"));
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category"));
        cols.add("Freie Kategorie");
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block"));
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity"));
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"));
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"));
        cols.add("Live");
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_cc"));
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_only_cc"));
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_no_shipping_costs"));
        cols.add("WTS");
        cols.add("VG");
        cols.add("SW");
        cols.add("IH");
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_pairs"));
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"));
        if (isTB) {
            cols.add("Account");
        }

        String[] columnNames = new String[cols.size()];

        for (int x = 0; x < cols.size(); x++) {

            columnNames[x] = cols.get(x);
        }

        return columnNames;
    }

    /**
     * Searches events by the row's performer from initialPerformers, with city and venue left
     * blank, and returns the event labels from column 1 of the reply. The IDs from column 0 go, in
     * the same order, into a new list inserted into eventIDs at index row. Because add(row, ...)
     * shifts later entries, calling it for rows in ascending order keeps each list at its row's
     * index.
     */
    private String[] getInitialEvents(int row) {

        xmlClass xmlE = new xmlClass(2);
        String dataSet = "";

        dataSet = xmlE.getEventSearchTicketsXml();
        // replaceAll reads the replacement as a pattern replacement, in which $ and \ have special
        // meaning.
        dataSet = dataSet.replaceAll("%%%performer%%%", initialPerformers.get(row));
        dataSet = dataSet.replaceAll("%%%city%%%", "");
        dataSet = dataSet.replaceAll("%%%venue%%%", "");
        String xmlFile = xmlE.xmlHead() + xmlE.xmlDataSetBegin() + dataSet + xmlE.xmlDataSetEnd();

        String xmlCode = con.MakeUrlRequest("action=GetEvents&&xml=" + xmlE.utf8_encode(xmlFile));
        Object[][] data = xml.readXML(xmlCode, "EventSearch");

        String[] items = new String[data.length];

        ArrayList evIDs = new ArrayList();
        eventIDs.add(row, evIDs);

        for (int x = 0; x < data.length; x++) {
            
            items[x] = data[x][1].toString();
            eventIDs.get(row).add(new Integer(data[x][0].toString()));
        }

        return items;
    }

    /**
     * Fetches the default categories and returns their names in the current language, with a blank
     * first item, and rebuilds catIDs in the same order. Reply column 0 is the ID; columns 1, 2
     * and 3 are picked for german, english and french. A blank translated name, or any other
     * language setting, falls back to column 1. Example: two reply rows give a three-item array
     * and catIDs [0, id of row 0, id of row 1].
     */
    private String[] getCategories() {

        PhpPostConnect conDC = new PhpPostConnect();
        xmlClass xmlC = new xmlClass(4);
        String xmlCode = conDC.MakeUrlRequest("action=GetTicketDefaultCategories");
        Object[][] data = xmlC.readXML(xmlCode, "GetAllDefaultCategoriesForCopyTicket");

        catIDs.clear();
        catIDs.add(0);

        String[] cats = new String[data.length + 1];

        cats[0] = "";

        for (int x = 0; x < data.length; x++) {
            
            String cat = "";
            
            switch (ValdeNixView.language) {
                
                case "german":

                    cat = data[x][1].toString().trim();

                    break;
                case "english":
                    
                    cat = data[x][2].toString().trim();

                    break;
                case "french":
                    
                    cat = data[x][3].toString().trim();
                    
                    break;
            }
            
            if (cat.trim().isEmpty()) {
                
               cat = data[x][1].toString().trim();
            }

            cats[x + 1] = cat;
            catIDs.add(new Integer(data[x][0].toString()));
        }

        return cats;
    }

    /**
     * Returns the own account name followed by the partner names from column 0 of the reply, and
     * rebuilds partnerIDs in the same order: -1 for the own account, then the IDs from column 1.
     */
    private String[] getAccounts() {

        xmlClass xmlA = new xmlClass(2);
        String partner = con.MakeUrlRequest("action=GetAdminNames&type=partner");
        arrayPartner = xmlA.readXML(partner, "MessagesPartner");

        partnerIDs.clear();
        partnerIDs.add(-1);

        String[] vals = new String[arrayPartner.length + 1];

        vals[0] = ValdeNixView.ownAccountName;

        for (int x = 0; x < arrayPartner.length; x++) {
            
            vals[x + 1] = arrayPartner[x][0].toString();
            partnerIDs.add(new Integer(arrayPartner[x][1].toString()));
        }

        return vals;
    }
    
    /**
     * Requests the blocks for an event and returns a blank item followed by each block name,
     * trimmed and then given one leading space. checkBlock trims that space again and the table
     * stores values in this form. A reply of exactly FALSE yields only the blank item.
     */
    private String[] getBlocksByEventID(int eventID) {
        
        xmlClass xmlB = new xmlClass(2);
        String xmlCode = con.MakeUrlRequest("action=GetBlocksByVenueMapID&id=" + eventID + "&mode=event");
        
        if (!xmlCode.equals("FALSE")) {
            
            Object[][] data = xmlB.readXML(xmlCode, "GetBlocksByVenueMapID");
            String[] blocks = new String[data.length + 1];
            blocks[0] = "";
            
            for (int x = 0; x < data.length; x++) {

                blocks[x + 1] = " " + data[x][1].toString().trim();
            }
            
            return blocks;
        } else {
            
            String[] blocks = {""};
            return blocks;
        }
    }

    /**
     * Draws a cell as a combo box showing the cell's trimmed value, using the table's selection
     * colours when the cell is selected. The same instance is returned for every cell.
     */
    public class MyComboBoxRenderer extends JComboBox implements TableCellRenderer {

        public MyComboBoxRenderer(String[] items) {
            super(items);
        }

        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (isSelected) {
                setForeground(java.awt.Color.black);
                super.setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            setSelectedItem(value.toString().trim());

            setCursor(new Cursor(Cursor.HAND_CURSOR));

            return this;
        }
    }

    /**
     * Category editor for column 2. Closing the popup commits the edit, and stopCellEditing turns
     * the selected index into a category ID through catIDs, so the items and catIDs must be built
     * together as getCategories does.
     */
    public class ComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor, Serializable {

        private JComboBox comboBox;
        private int aRow;
        private int aCol;

        public ComboBoxCellEditor(String[] items) {
            comboBox = new JComboBox(items);
            JComponent editorComponent = (JComponent) comboBox.getEditor().getEditorComponent();
            editorComponent.setBorder(null);

            PopupMenuListener listener = new PopupMenuListener() {
                public void popupMenuCanceled(PopupMenuEvent e) {
                }

                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                    // Any closing of the popup, including a pick from the list, commits the edit
                    // without a further Enter or click.
                    stopCellEditing();
                }

                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                }
            };
            comboBox.addPopupMenuListener(listener);
        }

        @Override
        public Object getCellEditorValue() {

            // The leading space matches the form stored by autoMapValues;
            // getTableCellEditorComponent trims it off again when the editor reopens.
            return " " + comboBox.getSelectedItem();
        }

        @Override
        public boolean stopCellEditing() {
            
            // aRow comes from getTableCellEditorComponent. Example: selecting item 2 stores catIDs
            // entry 2, the ID of the second server row, for that row.
            int catID = catIDs.get(comboBox.getSelectedIndex());
            ticketCatIDs.set(aRow, catID);
            // JTable reacts to this by reading getCellEditorValue into the model.
            fireEditingStopped();

            return true;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            aRow = row;
            aCol = column;
            // Trims the stored leading space so the value matches a combo item.
            comboBox.setSelectedItem(value.toString().trim());

            return comboBox;
        }
    }

    /**
     * Event editor that searches as the user types. Key releases start a one-second timer, the
     * timer starts a background search thread, and the results refill the combo and the row's
     * eventIDs list on the event thread. Committing a different event updates copyEventIDs and
     * ticketEventIDs and rebuilds the block editors, so both lists need an entry for any row this
     * editor edits.
     */
    public class DynamicComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor, Serializable {

        public Timer timer;
        public JComboBox cBox;
        private int aRow;
        private int aCol;
        SearchThread s = new SearchThread();

        public DynamicComboBoxCellEditor(String[] items) {
            cBox = new JComboBox(items);
            if (!inventory) {
                cBox.setEditable(true);
            }

            // create timer
            timer = new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    startSearch();
                }
            });

            PopupMenuListener listener = new PopupMenuListener() {
                public void popupMenuCanceled(PopupMenuEvent e) {
                }

                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                    stopCellEditing();
                }

                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                }
            };
            cBox.addPopupMenuListener(listener);

            // add keylistener to editorcomponent to catch down or enter
            cBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(KeyEvent e) {
                    int key = e.getKeyCode();

                    // Arrow keys only move through the list and start no search. Enter commits,
                    // first selecting the sole item when the search returned exactly one.
                    if (key == KeyEvent.VK_DOWN || key == KeyEvent.VK_UP || key == KeyEvent.VK_ENTER) {
                        if (key == KeyEvent.VK_ENTER) {
                            if (cBox.getItemCount() == 1) {
                                cBox.setSelectedIndex(0);
                            }
                            stopCellEditing();
                        }
                    } else {

                        if (!timer.isRunning()) {
                            timer.start();
                        }
                    }
                }

            });
            ((BasicComboBoxRenderer) cBox.getRenderer()).setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));

            // Finds the combo's text field child, gives it the same left inset as the renderer,
            // and makes it select all its text on focus so that typing replaces the old value.
            Component[] components = cBox.getComponents();

            for (int i = 0; i < components.length; i++) {

                if (components[i] instanceof JTextField) {
                    final JTextField field = (JTextField) components[i];
                    ((JTextField) components[i]).setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));


                    field.addFocusListener(new FocusAdapter() {
                        @Override
                        public void focusGained(FocusEvent e) {
                            field.selectAll();
                        }
                    });

                    break;
                }
            }
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // Unlike the category editor, this one sets the value without trimming it.
            cBox.setSelectedItem(value);

            aRow = row;
            aCol = column;
            return cBox;
        }

        /**
         * Runs on a SearchThread. The server request runs on that thread, and every change to the
         * combo is posted to the event thread.
         */
        public void getEvents() {

            xmlClass xmlE = new xmlClass(2);
            final JTextField field = (JTextField) cBox.getEditor().getEditorComponent();
            final String search = field.getText();
            final int len = search.length();

            // Text of length 0 or 1 goes to the else branch, which empties the list without
            // sending a request.
            if (!search.isEmpty() && len > 1) {
                String dataSet = "";

                dataSet = xmlE.getEventSearchTicketsXml();
                dataSet = dataSet.replaceAll("%%%performer%%%", search);
                dataSet = dataSet.replaceAll("%%%city%%%", "");
                dataSet = dataSet.replaceAll("%%%venue%%%", "");
                String xmlFile = xmlE.xmlHead() + xmlE.xmlDataSetBegin() + dataSet + xmlE.xmlDataSetEnd();

                // Runs on the SearchThread, so the request does not block the event thread; the
                // Swing calls that follow are handed to the event thread.
                String xmlCode = con.MakeUrlRequest("action=GetEvents&&xml=" + xmlE.utf8_encode(xmlFile));
                final Object[][] data = xml.readXML(xmlCode, "EventSearch");

                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        cBox.setPopupVisible(false);
                        cBox.removeAllItems();

                        // Clears the old IDs and then puts a new empty list in place of the
                        // cleared one at the same index.
                        eventIDs.get(aRow).clear();
                        ArrayList evIDs = new ArrayList();
                        eventIDs.set(aRow, evIDs);

                        // Labels and IDs are added in the same order, so the index that
                        // stopCellEditing later reads finds its ID at the same position.
                        for (int x = 0; x < data.length; x++) {

                            cBox.addItem(data[x][1].toString());

                            eventIDs.get(aRow).add(new Integer(data[x][0].toString()));
                        }

                        // Removing the items can change the editor text, so the typed text and
                        // caret are put back and the user can keep typing.
                        field.setText(search);
                        field.setCaretPosition(len);
                        cBox.repaint();
                        cBox.revalidate();
                        cBox.setPopupVisible(true);
                    }
                });
            } else {
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        cBox.repaint();
                        cBox.revalidate();
                        cBox.setPopupVisible(false);
                        cBox.removeAllItems();
                        field.setText(search);
                        field.setCaretPosition(len);
                    }
                });
            }
        }

        /**
         * Called by the timer on the event thread. Each call starts a new thread, since a Thread
         * can be started only once, and stops the timer so the next key release can start it
         * again.
         */
        public void startSearch() {
            
            SearchThread s = new SearchThread();
            s.start();
            timer.stop();
        }

        class SearchThread extends Thread {
            
            @Override
            public void run() {
                getEvents();
            }
        }

        /**
         * With items in the list, returns the trimmed selection with a leading space, or an empty
         * string when the selection is blank. With an empty list, returns the cell's current value
         * in the same form, so a search that found nothing leaves the cell as it was. Example: a
         * cell holding " Rock Night" with no items gives " Rock Night" back.
         */
        public Object getCellEditorValue() {

            if (cBox.getItemCount() > 0) {

                if (cBox.getSelectedItem().toString().trim().isEmpty()) {

                    return "";
                }

                return " " + cBox.getSelectedItem().toString().trim();
            } else {

                String val = table.getValueAt(aRow, aCol).toString().trim();

                if (!val.equals("")) {

                    return " " + val;
                } else {

                    return "";
                }
            }
        }

        public boolean stopCellEditing() {
            
            table.setCursor(waitCursor);
            // Fires first, so JTable stores getCellEditorValue into the cell before the event ID
            // logic below runs.
            fireEditingStopped();
            int index = cBox.getSelectedIndex();

            if (index != -1) {
                // Example: the row's eventIDs list is [10, 20] and index 1 is selected, so evID is
                // 20. If copyEventIDs held 10 for the row, the row moves to event 20 and its block
                // is reset.
                int evID = eventIDs.get(aRow).get(index);
                if (evID != copyEventIDs.get(aRow)) {
                    copyEventIDs.set(aRow, evID);
                    // iniBlocks builds the block editors from ticketEventIDs and keeps the existing
                    // ticketCatIDs entries.
                    ticketEventIDs.set(aRow, evID);
                    // Rebuilds the block editor of every row, with one request per row, not only
                    // the editor of this row.
                    iniBlocks();
                    // The old block belongs to the previous event, so column 3 is emptied.
                    table.setValueAt("", aRow, 3);
                }
            }

            table.revalidate();
            table.repaint();
            table.setCursor(defaultCursor);
            return true;
        }
    }

    /**
     * Text editor that colours its field green or light red while typing, depending on
     * fct.checkNumerics for the column, and will not stop editing while the value fails that
     * check. It finds columns through header names from the ticketsList bundle.
     */
    public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor {

        JComponent component = new JTextField();
        int aRow;
        int aCol;
        String val;

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            ((JTextField) component).setEnabled(true);
            if (value != "") {
                ((JTextField) component).requestFocus();
                ((JTextField) component).setText(value.toString().trim());
                ((JTextField) component).selectAll();
                ((JTextField) component).setCaretPosition(0);
            }

            ((JTextField) component).setBackground(Color.GREEN);
            ((JTextField) component).setBorder(null);

            /*Aligning Cell Content*/
            if (column == (table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex())) {

                ((JTextField) component).setHorizontalAlignment(JTextField.CENTER);
            } else if (column == table.getColumn("Freie Kategorie").getModelIndex()) {

                ((JTextField) component).setHorizontalAlignment(JTextField.LEFT);
            } else {

                ((JTextField) component).setHorizontalAlignment(JTextField.RIGHT);
            }
            // The key listener passes the column index plus four as its check argument, the same
            // offset stopCellEditing uses.
            final int checkColumn = column + 4;
            ((JTextField) component).addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(KeyEvent evt) {
                    int key = evt.getKeyCode();
                    if (key != KeyEvent.VK_ESCAPE) {
                        String string = ((JTextField) component).getText();
                        boolean check = fct.checkNumerics(string, checkColumn, 0);
                        if (!check) {

                            ((JTextField) component).setBackground(lightRed);
                        } else {

                            ((JTextField) component).setBackground(Color.GREEN);
                        }
                    }
                }
            });

            // Kept for getCellEditorValue and for reopening the cell after a failed check.
            aRow = row;
            aCol = column;
            return component;
        }

        /**
         * Chooses by header name: quantity text is returned as typed, and the three price columns
         * go through checkPrice. For any other column, val keeps whatever it held before.
         */
        public Object getCellEditorValue() {
            String colName = table.getColumnName(aCol);

            if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity"))) {

                val = ((JTextField) component).getText();

            } else if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"))) {

                val = ((JTextField) component).getText();
                val = checkPrice(val);

            } else if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"))) {

                val = ((JTextField) component).getText();
                val = checkPrice(val);

            } else if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_broker_price"))) {

                val = ((JTextField) component).getText();
                val = checkPrice(val);
            }

            return val;
        }

        /* Stop Editing if not a number */
        public boolean stopCellEditing() {

            // The value gets the same check used while typing. On failure, editing restarts in the
            // same cell and false tells JTable the edit is not done.
            String value = (String) getCellEditorValue();
            boolean check = fct.checkNumerics(value, aCol + 4, 0);

            if (!check) {
                fireEditingCanceled();
                return false;
            } else {
                return super.stopCellEditing();
            }
        }

        /**
         * Instead of cancelling, this stops the current edit and at once starts a new one at the
         * stored cell with the text selected. Escape goes through cancelCellEditing to here, so
         * both Escape and a failed check leave the user editing that cell.
         */
        @Override
        protected void fireEditingCanceled() {

            fireEditingStopped();
            table.changeSelection(aRow, aCol, false, false);
            table.editCellAt(aRow, aCol);
            ((JTextField) component).requestFocus();
            ((JTextField) component).selectAll();
        }

        public void cancelCellEditing() {
            fireEditingCanceled();
        }
    }

    /**
     * If fct.checkNumerics accepts the text with 8 as its column argument, rewrites it with a dot
     * and exactly two decimals and adds one trailing space; otherwise it returns the text
     * unchanged and without the space. Extra decimals are cut off, not rounded. Examples for
     * accepted input: "12,5" becomes "12.50 ", "7" becomes "7.00 ", and "3.456" becomes "3.45 ".
     */
    public static String checkPrice(String price) {

        if (fct.checkNumerics(price, 8, 0)) {
            if (price.contains(",")) {
                price = price.replace(",", ".");
            }
            if (price.contains(".")) {
                String[] split = price.split("\\.");
                String pre = split[0];
                String dec = split[1];
                if (dec.length() == 1) {
                    dec = dec + "0";
                } else if (dec.length() > 2) {
                    dec = dec.substring(0, 2);
                }
                price = pre + "." + dec;
                
            } else {
                
                price = price + ".00";
            }
        } else {
            return price;
        }

        return price + " ";
    }

    /** COLOR RENDERED ***/
	/*-------------------------------------------------
     * TABLE Columns
     * 
     * String Column
     *-------------------------------------------------- */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        /**
         * Booleans get a new centred check box on white; other values reuse this label, aligned by
         * header name. Each cell gets a white background and black text, except text equal to the
         * ticketsCreate entry add_cat_please_choose, which is drawn in red.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            String colName = table.getColumnName(column);
            // The model row is needed to index catInfos, which follows model order even when the
            // view is sorted.
            int rowSorted = table.convertRowIndexToModel(row);

            if (value instanceof Boolean) {

                boolean enabled = ((Boolean) value).booleanValue();
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected(enabled);
                box.setBackground(java.awt.Color.white);
                box.setForeground(java.awt.Color.black);
                box.setBorder(null);
                return box;

            } else {

                // Position of Cell Text
                if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block")) || colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")) || colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"))) {

                    setHorizontalAlignment(SwingConstants.CENTER);
                } else if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice")) || colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"))) {

                    setHorizontalAlignment(SwingConstants.RIGHT);

                } else {

                    setHorizontalAlignment(SwingConstants.LEFT);

                }
            }

            if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"))) {
                // Needs a catInfos entry for every model row whenever a notes column is present.
                if (catInfos.get(rowSorted).get(0).equals("")) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_notes.png")));
                    setToolTipText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("tooltip_insert_notes"));
                } else {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_notes_add.png")));
                    setToolTipText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("tootip_edit_notes"));

                }
            }


            setBackground(java.awt.Color.white);
            if (value.equals(ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_cat_please_choose"))) {
                setForeground(java.awt.Color.red);
            } else {
                setForeground(java.awt.Color.black);
            }
            setBorder(null);
            if (hasFocus) {

                // A focused editable cell in columns 4 to 6 opens its editor at once; other
                // focused cells get the no-focus border instead of a focus outline.
                if ((column == 4 || column == 5 || column == 6) && table.isCellEditable(row, column)) {
                    table.editCellAt(row, column);

                } else {
                    setBorder(noFocusBorder);
                }
            }

            return this;
        }
    } // End Class - ColorTableRenderer

    /**
     * JTable that can take a per-row editor for column 3 from a RowEditorModel and for column 0
     * from a RowEditorModelEvents, falling back to JTable's usual editor when none is set for the
     * row. Every constructor except the last one starts with both models null.
     */
    public class JTableX extends JTable {

        protected RowEditorModel rm;
        protected RowEditorModelEvents rmE;

        public JTableX() {

            super();
            rm = null;
            rmE = null;
        }

        public JTableX(TableModel tm) {

            super(tm);
            rm = null;
            rmE = null;
        }

        public JTableX(TableModel tm, TableColumnModel cm) {

            super(tm, cm);
            rm = null;
            rmE = null;
        }

        public JTableX(TableModel tm, TableColumnModel cm, ListSelectionModel sm) {

            super(tm, cm, sm);
            rm = null;
            rmE = null;
        }

        public JTableX(int rows, int cols) {

            super(rows, cols);
            rm = null;
            rmE = null;
        }

        public JTableX(Vector rowData, Vector columnNames) {

            super(rowData, columnNames);
            rm = null;
            rmE = null;
        }

        public JTableX(Object[][] rowData, Object[] colNames) {

            super(rowData, colNames);
            rm = null;
            rmE = null;
        }

        public JTableX(TableModel tm, RowEditorModel rm, RowEditorModelEvents rmE) {

            super(tm, null, null);
            this.rm = rm;
            this.rmE = rmE;
        }

        public void setRowEditorModel(RowEditorModel rm) {
            this.rm = rm;
        }

        public void setRowEditorModelEvents(RowEditorModelEvents rmE) {
            this.rmE = rmE;
        }

        public RowEditorModel getRowEditorModel() {
            return rm;
        }

        public RowEditorModelEvents getRowEditorModelEvents() {
            return rmE;
        }

        /**
         * Refuses column 16. After starting an edit, moves focus into a text field editor and
         * selects all its text: at once for programmatic calls with a null event, and through
         * invokeLater for calls made from a mouse or key event, so the focus change runs after
         * that event has been handled.
         */
        public boolean editCellAt(int row, int column, EventObject e) {

            if (column == 16) {
                return false;
            }
            boolean result = super.editCellAt(row, column, e);
            final Component editor = getEditorComponent();

            if (editor != null && editor instanceof JTextField) {

                if (e == null) {

                    ((JTextField) editor).requestFocus();
                    ((JTextField) editor).selectAll();

                } else {

                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            ((JTextField) editor).requestFocus();
                            ((JTextField) editor).selectAll();
                        }
                    });
                }
            }


            return result;
        }

        /**
         * Per-row lookups happen only for columns 0 and 3. A missing model, or a row with no
         * entry, falls through to the column or class editor.
         */
        public TableCellEditor getCellEditor(int row, int col) {

            if (col == 0) {
                TableCellEditor tmpEditor = null;
                if (rmE != null) {
                    tmpEditor = rmE.getEditor(row);
                }
                if (tmpEditor != null) {
                    return tmpEditor;
                }
            }
            if (col == 3) {
                TableCellEditor tmpEditor = null;
                if (rm != null) {
                    tmpEditor = rm.getEditor(row);
                }
                if (tmpEditor != null) {
                    return tmpEditor;
                }
            }
            return super.getCellEditor(row, col);
        }
    }

    /**
     * Map from row index to editor. Adding an editor for an existing row replaces the old one, and
     * an unknown row returns null.
     */
    public class RowEditorModel {

        private HashMap data;

        public RowEditorModel() {
            data = new HashMap();
        }

        public void addEditorForRow(int row, TableCellEditor e) {
            data.put(Integer.valueOf(row), e);
        }

        public void removeEditorForRow(int row) {
            data.remove(Integer.valueOf(row));
        }

        public TableCellEditor getEditor(int row) {
            return (TableCellEditor) data.get(Integer.valueOf(row));
        }
    }

    /**
     * Same row-to-editor map, kept separate so JTableX can use it for column 0.
     */
    public class RowEditorModelEvents {

        private HashMap data;

        public RowEditorModelEvents() {
            data = new HashMap();
        }

        public void addEditorForRow(int row, TableCellEditor e) {
            data.put(Integer.valueOf(row), e);
        }

        public void removeEditorForRow(int row) {
            data.remove(Integer.valueOf(row));
        }

        public TableCellEditor getEditor(int row) {
            return (TableCellEditor) data.get(Integer.valueOf(row));
        }
    }

    /**
     * Returns the static dataList itself, the same object MyTableModel then holds.
     */
    public static ArrayList getCategoryData() {

        return dataList;
    }
}
