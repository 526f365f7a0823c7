/*
 * Loads the virtual ticket list from the server, using the search fields of TicketsList, and shows
 * it in a 29-column JTable. The table tracks inline edits until they are sent or cancelled
 * elsewhere. getTicketData runs when the table model is built: it fills Tdata and a baseline copy,
 * TdataSave. Editors, mouse releases and the bulk methods send every change through
 * setUpdateArray, which keeps "old;new" pairs per ticket ID in the parallel lists updateIDs,
 * tixUpdateData and arrayRowsChanged. The renderers colour each cell from static per-row lists
 * indexed by model row, such as liveStatus, isPromoterOwner, connectionIDs and isPartner, so these
 * must hold one entry per loaded row before the table paints. Checkbox selection is kept as
 * view-row indices in arrayRowsSelect and is rebuilt after every sort.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.TextAttribute;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * 
 * The TicketsTable Class
 */

public class TicketsTableClass extends JPanel implements ListSelectionListener, TableModelListener,ActionListener,ClipboardOwner {
    /**
     * When set to true, MyTableModel.setValueAt prints every assignment and then dumps the whole
     * data array to standard output.
     */
    private boolean DEBUG = false;
    
    /**
     * Sends the GetTickets request built in getTicketData and returns the server's XML answer as a
     * string.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Built with 29, the same count as the table's columns. It supplies the search template, the
     * XML wrappers and the parser that turns the answer into rows.
     */
    private xmlClass xml = new xmlClass(29);
    /**
     * Holds the rows of the last load; it starts empty with 29 columns. The model's data field
     * initializer calls getTicketData while init runs, so the Tdata.length checks further down in
     * init already see the loaded rows.
     */
    private Object[][] Tdata = new Object[0][29];
    /**
     * Copy of Tdata taken right after each load. It is the baseline that edits are compared
     * against, indexed as [model row][column], so a value edited back to its loaded form counts as
     * unchanged.
     */
    public static Object[][] TdataSave = new Object[0][29];
    /**
     * One list per ticket with pending changes, kept at the same position as that ticket's ID in
     * updateIDs. Each list has numEditCol entries, either the string "null" or "old;new", where
     * entry i belongs to model column i+7.
     */
    public static ArrayList<ArrayList<String>> tixUpdateData = new ArrayList<ArrayList<String>>();
    /**
     * Ticket IDs, as strings, that have at least one pending change. setUpdateArray adds and
     * removes them together with the tixUpdateData and arrayRowsChanged entries at the same
     * position.
     */
    public static List<String> updateIDs = new ArrayList<String>();
    /**
     * View row of each changed ticket, at the same position as its ID in updateIDs.
     * checkSelectionOnSort re-points the entries after a sort, and the renderers paint these rows
     * green once start is 1.
     */
    public static List<Integer> arrayRowsChanged = new ArrayList<Integer>();
    /**
     * View rows whose checkbox in column 0 is ticked. Every renderer paints these rows blue with
     * light text, ahead of all other colour rules.
     */
    public static List<Integer> arrayRowsSelect = new ArrayList<Integer>();
    /**
     * One string per model row. A non-empty value paints the row orange when no higher-priority
     * colour applies.
     */
    public static List<String> connectionIDs = new ArrayList<String>();
    // Farben als Integer-Wert für JTable
    private Color rowColorGreen = new Color(0x7fff7f);
    private Color gridColorGrey = new Color(0x8b8787);
    private Color checkBoxGrey = new Color(0xb2b0b0);
    private Color rowColorGrey = new Color(0xcccccc);
    private Color rowColorWhite = new Color(0xffffff);
    private Color rowColorCreme = new Color(0xf7f2f2);
    private Color rowColorBlue = new Color(0x222fc2);
    private Color rowColorBlack = new Color(0x000000);
    private Color rowColorOrange = new Color(0xefd122);
    private Color rowColorYellow = new Color(0xfa43f7);
    private Color rowColorLightBlue = new Color(0x67d7f6);
    private Color lightRed = new Color(0xf88282);
    private Color darkGreen = new Color(0x6ad138);
    
    /**
     * Selected search date formatted as yyyy-MM-dd, or empty when no date is chosen. getTicketData
     * clears it and sets it again on every load.
     */
    public String dateEng = "";
    /**
     * End date of the search. It is filled only when the from-to search type is chosen and is
     * otherwise left empty.
     */
    public String dateEngTo = "";

    /**
     * Wraps the static table. iniScrollPane replaces it with a new pane but does not add it;
     * showTable does that.
     */
    public JScrollPane scrollPane;
    /**
     * Stays 0 after a load and becomes 1 with the first call to setUpdateArray. The renderers
     * check arrayRowsChanged (green rows) only when it is 1, and init resets it to 0.
     */
    public static int start = 0;
    /**
     * One value per model row. The renderers paint a row grey when its value is 0, unless the row
     * is selected, changed or flagged for the no-inventory filter.
     */
    public static int[] liveStatus;
    public static int[] ticketTypes;
    /**
     * Preferred table height captured in init, for example 10 rows at 22 px give 220. Because the
     * table fills the viewport height, clicks with a y value above this limit are ignored as
     * falling below the last row.
     */
    public int actualHeight;
    /**
     * Scratch values for ColorTableCellRenderer, overwritten for every cell it paints.
     */
    private Font font;
    private Component comp;
    /**
     * Length of each tixUpdateData list. init sets it to the column count minus 11, which is 18
     * for 29 columns, so the lists cover model columns 7 (quantity) through 24 (options).
     */
    public static int numEditCol;
    
    /**
     * copyVal, searchCol and searchRow are set by a right click and read later by
     * jMenuItem_actionPerformed when a popup item is chosen.
     */
    private String copyVal;
    private int searchCol;
    private int searchRow;
    /**
     * Cell and ticket ID of the last plain left click on a row. Other screens read them through
     * these static fields.
     */
    public static int rowSaved;
    public static int colSaved;
    public static int ticketID;
    /**
     * Allocated with one slot per loaded row on every plain left click.
     */
    public static int[] arrayIDs;
    
    /**
     * Cell under the mouse, updated by MyMouseAdapter on each mouse move over a row.
     */
    public int itsRow = 0;
    public int itsColumn = 0;
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

    /**
     * Static so that the static helpers (setUpdateArray, bulkChanges, selectAll,
     * selectSalesListTicket) and other screens can reach it. Each init call builds a new table and
     * assigns it here.
     */
    public static JTable table;
    JButton filterButton;
    /**
     * jPopupMenu offers copy, remember, and remember-and-search. jPopupMenu1 offers copy only and
     * is used for the venue column.
     */
    private JPopupMenu jPopupMenu = new JPopupMenu();
    private JPopupMenu jPopupMenu1 = new JPopupMenu();
    private JMenuItem jMenuItemCopy = new JMenuItem();
    private JMenuItem jMenuItemCopyOnly = new JMenuItem();
    private JMenuItem jMenuItemRem = new JMenuItem();
    private JMenuItem jMenuItemRemSearch = new JMenuItem();

    public static ArrayList<String> numerics = new ArrayList<String>();
    /**
     * One seller name per model row, used as the tooltip of the User column.
     */
    public static ArrayList<String> sellerNames = new ArrayList<String>();
    /**
     * One seller ID per model row. The remember action for the User column looks it up in the
     * admin and partner lists of TicketsList.
     */
    public static ArrayList<Integer> sellerIDs = new ArrayList<Integer>();
    /**
     * One value per model row. A value of 1 paints the row yellow while the no-inventory search
     * checkbox is ticked.
     */
    public static ArrayList<Integer> ignoreNoInventory = new ArrayList<Integer>();
    /**
     * One value per model row. A value of 1 paints the row light blue for every admin type except
     * broker.
     */
    public static ArrayList<Integer> isPartner = new ArrayList<Integer>();
    /**
     * Event ID per model row, passed to the section-assignment and Tixxer dialogs.
     */
    public static ArrayList<Integer> eventIDs = new ArrayList<Integer>();
    /**
     * Seller URL per model row. A non-empty URL makes the performer cell clickable, gives it a
     * hand cursor and shows the URL as its tooltip.
     */
    public static ArrayList<String> sellerLinks = new ArrayList<String>();
    /**
     * Tooltip text per model row for the options icon, shown only on rows the user may edit.
     */
    public static ArrayList<String> optionsToolTips = new ArrayList<String>();

    /**
     * Shared helper that supplies the sorter comparators, the numeric checks for each column, the
     * price conversions and the table copy.
     */
    private static Functions fct = new Functions();
    /**
     * Per model row, a list of at least 12 strings. Entries 0 and 1 decide which notes icon is
     * shown, entry 0 is passed as notes to the Tixxer dialogs, and bulkChangesInfos overwrites
     * entries 0 to 11.
     */
    public static ArrayList<ArrayList<String>> catInfos = new ArrayList<ArrayList<String>>();
    
    /**
     * One Tixxer article value per model row. An empty string means there is no article yet, so
     * the Tixxer cell shows a cross and a click opens the create dialog.
     */
    public static ArrayList<String> tixxer = new ArrayList<String>();
    public static ArrayList<Integer> tixxerActive = new ArrayList<Integer>();
    
    public Color grey = new Color( 0xf2f3f5 );
    public Color creme = new Color( 0xffffff );
    public static MyTableModel tableModel;
    private boolean edit = true;
    
    /**
     * Ticket ID that selectSalesListTicket looks for. Every view row with this ID gets its
     * checkbox ticked.
     */
    public static int salesTicketID = 0;
    /**
     * One flag per model row. For superadmin, admin and promoter users, false makes the row
     * read-only in the editors, the click handlers and the renderers.
     */
    public static ArrayList<Boolean> isPromoterOwner = new ArrayList<Boolean>();

    /**
     * splitItems holds the split labels indexed by the stored split code 0 to 4. splitItemsList
     * holds the same labels so that indexOf can turn a label back into its code.
     */
    private String[] splitItems;
    public static ArrayList<String> splitItemsList = new ArrayList<String>();
    
    /**
     * One value per model row. A value of 1 paints the checkbox cell dark green for non-broker
     * users when promoterID is 0.
     */
    public static ArrayList<Integer> performerAdds = new ArrayList<Integer>();
    
    /**
     * Header text, and therefore lookup key, of model column 11. Brokers get the website-price
     * label and everyone else the broker-price label, so every table.getColumn lookup of that
     * column has to use this string.
     */
    private static String headerBrokerPrice;
    
    /**
     * Builds the table through init, which also loads the data when the model is created. It then
     * wires the four popup items to the shared handler jMenuItem_actionPerformed, which dispatches
     * on the action command; both copy items use the command "copy".
     */
    public TicketsTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        init();
        
        jMenuItemCopy.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy"));
        jMenuItemCopyOnly.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy"));
        jMenuItemRem.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_remember"));
        jMenuItemRemSearch.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_remember_and_search"));
        
        jMenuItemCopy.setActionCommand("copy");
        jMenuItemCopyOnly.setActionCommand("copy");
        jMenuItemRem.setActionCommand("remember");
        jMenuItemRemSearch.setActionCommand("remember_search");
        
        jPopupMenu.add(jMenuItemCopy);
        jPopupMenu.addSeparator();
        jPopupMenu.add(jMenuItemRem);
        jPopupMenu.add(jMenuItemRemSearch);
        jPopupMenu1.add(jMenuItemCopyOnly);
        
        jMenuItemCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItemRem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItemRemSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItemCopyOnly.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        
        // The scroll pane can only be created here, after init has assigned the static table.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground( checkBoxGrey );
        scrollPane.getViewport().setPreferredSize(new Dimension(100, 100));
        
        showTable();        
        add(scrollPane);
    }
    
    public final void init()
    {
        // Has to be set before MyTableModel is built, because both the model's column names and
        // the tooltip array below read it.
        headerBrokerPrice = (ValdeNixView.adminType.equals("broker"))?ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_website_price"):ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_broker_price");
        
    	// Building the model runs getTicketData through its data field initializer. The server
    	// request therefore happens here, and Tdata and TdataSave are filled before anything below
    	// reads them.
    	tableModel = new MyTableModel();

        // Header tooltips indexed by model column. The 29 entries must stay aligned with
        // MyTableModel.columnNames; column 0 has none.
        final String[] columnToolTips = {
            null,
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_performer"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_city"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_venue"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_date"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity_sold"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"),
            headerBrokerPrice,
            "Live",
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_tooltip_cc"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_tooltip_only_cc"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_tooltip_no_costs"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_tooltip_pickup"),
            "Top Verkäufer",
            "Ausverkauft",
            "Seatwave",
            "In Hand",
            "Ticket-Split",
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"),
            "Tixxer",
            "Opt.",
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory"),
            "User",
            "ID",
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_history")
        };

        // Anonymous JTable subclass that blocks editing of empty cells after column 11 and selects
        // the whole text when a text editor opens.
        table = new JTable(tableModel) {
            @Override
            public boolean editCellAt(int row, int column, java.util.EventObject e) {
            	// Cells right of column 11 that hold an empty string cannot be edited. For
            	// example, a Live cell containing "" returns false, while a Boolean value never
            	// equals "" and passes through.
            	if(column>table.getColumn(headerBrokerPrice).getModelIndex()&&getValueAt(row,column).equals(""))
	        	    {	
	        		return false;
	        	    }
                // An editor opened by an event (mouse or key) gets its focus and text selection
                // through invokeLater, so this runs after the triggering event has been handled. A
                // programmatic editCellAt(row, col) arrives here with a null event and is served
                // at once.
                boolean result = super.editCellAt(row, column, e);
                final Component editor = getEditorComponent();
                if (editor != null && editor instanceof JTextField) {
                    if (e == null) {
                        ((JTextField)editor).requestFocus();
                        ((JTextField)editor).selectAll();
                    } else {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                ((JTextField)editor).requestFocus();
                                ((JTextField)editor).selectAll();
                            }
                        });
                    }
                }
                return result;
            }
            //Implement table header tool tips. 
            @Override
            protected JTableHeader createDefaultTableHeader() {
                // Header whose tooltip is looked up by the model index of the column under the
                // mouse.
                return new JTableHeader(columnModel) {
                    @Override
                    public String getToolTipText(MouseEvent e) {
                        String tip = null;
                        Point p = e.getPoint();
                        int index = columnModel.getColumnIndexAtX(p.x);
                        int realIndex = columnModel.getColumn(index).getModelIndex();
                        return columnToolTips[realIndex];
                    }
                };
            }
        };
        // Swing's own row, column and cell selection is switched off. Row highlighting comes only
        // from the checkbox column through arrayRowsSelect.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        // Columns must stay in model order, because many calls pass
        // getColumn(name).getModelIndex() where a view column index is expected, and these only
        // match while nothing is reordered.
        table.getTableHeader().setReorderingAllowed(false); 
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground( checkBoxGrey );
        // The sorter is installed only when rows were loaded; Tdata is already filled at this
        // point by the model's construction.
        if(Tdata.length>0)
        {
            // The ID, quantity and sold-quantity columns sort numerically, the date column by date
            // and the three price columns by price, using the Functions comparators. All other
            // columns keep the sorter's default comparison.
            TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.setComparator(table.getColumn("ID").getModelIndex(), fct.new MyIntCompare());
            sorter.setComparator(table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_date")).getModelIndex(), fct.new MyDateCompare());
            sorter.setComparator(table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex(), fct.new MyIntCompare());
            sorter.setComparator(table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity_sold")).getModelIndex(), fct.new MyIntCompare());
            sorter.setComparator(table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice")).getModelIndex(), fct.new MyPriceCompare());
            sorter.setComparator(table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice")).getModelIndex(), fct.new MyPriceCompare());
            sorter.setComparator(table.getColumn(headerBrokerPrice).getModelIndex(), fct.new MyPriceCompare());
            sorter.sort();
            // After every sort the checkbox selection and the changed-row positions are rebuilt
            // for the new view order.
            sorter.addRowSorterListener(new RowSorterListener() {
                public void sorterChanged(RowSorterEvent e) {
                    checkSelectionOnSort();
                }
            });
            table.setRowSorter(sorter);
        }

        // Tooltips appear without delay and stay up for 9,000,000 ms, that is 9,000 s or 2.5
        // hours.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // Preferred widths in pixels for the 29 columns, indexed by model column.
        int[] colWidths ={ 40,190,120,150,125,220,80,50,60,80,90,90,50,50,50,50,50,50,50,50,50,95,50,50,50,60,40,50,50 };
        // On macOS the venue, date, category and User columns (indices 3, 4, 5 and 26) are made
        // wider.
        if(ValdeNixView.isMacOS) {
            colWidths[3] = 180;
            colWidths[4] = 150;
            colWidths[5] = 250;
            colWidths[26] = 70;
        }
        TableColumn column = null;
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        // This panel listens to the selection model and to the table model. Only tableChanged does
        // work: it keeps arrayRowsSelect in step with the checkbox column.
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);
        
        // A fresh load has no pending changes, so green highlighting stays off until the next call
        // to setUpdateArray.
        start = 0;
        int numCols = table.getColumnModel().getColumnCount();
        // Every column gets the colour renderer first; the Split column gets its own renderer
        // further down.
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        
        // With 29 columns this gives 18, the entry count of each tixUpdateData list.
        numEditCol = numCols - 11;

        // The header of the checkbox column becomes a check-all box; its item listener ticks or
        // clears every row.
        TableColumn tc = table.getColumnModel().getColumn(0);
        tc.setHeaderRenderer( new CheckBoxHeader(new MyItemListener()) );
        
        // Pending edits are cleared for the new load; the lists are replaced with new instances.
        tixUpdateData = new ArrayList<ArrayList<String>>();
        updateIDs = new ArrayList<String>();
        arrayRowsChanged = new ArrayList<Integer>();
        arrayRowsSelect = new ArrayList<Integer>();
        // Model columns from quantity (7) up to, but not including, Live (12) get the numeric text
        // editor. These are quantity, sold quantity and the three price columns.
        for(int x = table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex();x < table.getColumn("Live").getModelIndex();x++)
        {
            TableColumn colEdit = table.getColumnModel().getColumn(x);
            colEdit.setCellEditor(new MyTableCellEditor());
        }
        // Row count times the 22 px row height, for example 10 rows give 220 px. This must be read
        // after the row height is set and the data is loaded.
        actualHeight = table.getPreferredSize().height;
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // The hover cursor logic reads per-row lists, so it is attached only when there are rows.
        if(Tdata.length>0)
        {
            table.addMouseMotionListener(aMouseAda);
        }
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                // Uses an exact equality test, so only a plain left click matches; a held Shift or
                // Ctrl changes the modifiers and the click is ignored here.
                if(e.getModifiers() == InputEvent.BUTTON1_MASK) {
                    if (point.y <= actualHeight) {
                        // The per-row lists (isPromoterOwner, eventIDs, sellerLinks, tixxer,
                        // catInfos) are indexed by model row, while table.getValueAt takes the
                        // view row.
                        int rowSorted = table.convertRowIndexToModel(row);
                        TicketsTableClass.rowSaved = row;
                        TicketsTableClass.colSaved = col;
                        int ID = Integer.parseInt(table.getValueAt(row, table.getColumn("ID").getModelIndex()).toString());
                        TicketsTableClass.ticketID = ID;
                        TicketsTableClass.arrayIDs = new int[Tdata.length];
                        String colName = table.getColumnName(col);
                        boolean allowEdit = true;
                        // Superadmins, admins and promoters may edit only the rows they own; every
                        // other admin type may edit all rows.
                        if((ValdeNixView.adminType.equals("superadmin")||ValdeNixView.adminType.equals("admin")||ValdeNixView.adminType.equals("promoter"))&&!isPromoterOwner.get(rowSorted))
                        {
                            allowEdit = false;
                        }
                        // For non-brokers, a click on a category whose block cell is empty opens
                        // the section-assignment dialog for that event. A category that already
                        // has a block does nothing.
                        if(!ValdeNixView.adminType.equals("broker") && colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category"))) {
                            String section = table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block")).getModelIndex()).toString();
                            if(section.isEmpty()) {
                                table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                                int eventID = eventIDs.get(rowSorted);
                                String catName = table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category")).getModelIndex()).toString();
                                String performer = table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_performer")).getModelIndex()).toString().trim();
                                String city = table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_city")).getModelIndex()).toString().trim();
                                String venue = table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_venue")).getModelIndex()).toString().trim();
                                
                                // The dialog title is built as "performer city (venue)" from the
                                // trimmed cell texts.
                                String title = performer+" "+city+" ("+venue+")";

                                VenueMapsAssignCatBlocks assignBlocks = new VenueMapsAssignCatBlocks(ValdeNixApp.getApplication().getMainFrame(), true, "ticket", eventID, 0, ID, "", title, catName, "");
                                assignBlocks.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                                assignBlocks.setLocationRelativeTo(ValdeNixView.thisFrame);
                                assignBlocks.pack();
                                assignBlocks.setVisible(true);                                
                                // The wait cursor set before the dialog is built is reset once
                                // setVisible returns.
                                table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                            }
                        } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"))&&allowEdit) {
                            table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                            TicketsListAddInfo addInfo = new TicketsListAddInfo(ValdeNixApp.getApplication().getMainFrame(), true, 0, rowSorted, row, new ArrayList<Integer>(), 0);
                            addInfo.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                            addInfo.setLocationRelativeTo(ValdeNixView.thisFrame);
                            addInfo.pack();
                            addInfo.setVisible(true);
                            table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        } else if(colName.equals("Opt.")&&allowEdit) {                            
                            table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                            TicketsListOptions tixOption = new TicketsListOptions(ValdeNixApp.getApplication().getMainFrame(), true, ticketID, "", allowEdit);
                            tixOption.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                            tixOption.setLocationRelativeTo(ValdeNixView.thisFrame);
                            tixOption.pack();
                            tixOption.setVisible(true);
                            table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));                            
                        } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory"))) {
                            String val = table.getValueAt(row, col).toString().trim();
                            if(!val.isEmpty()) {
                                table.setCursor(new Cursor(Cursor.WAIT_CURSOR));                           
                                TicketsListInventory.resetSearchFields();
                                TicketsListInventory.fieldSID.setText(val);
                                TicketsListInventory.loadTicketList();
                                ValdeNixView.tabTicketsList.setSelectedIndex(1);
                                table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                            }
                        } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_history"))) {
                            table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                            History history = new History(3,ticketID,"","");
                            history.setPreferredSize(new Dimension(500,420));
                            history.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                            history.setLocationRelativeTo(ValdeNixView.thisFrame);
                            history.pack();
                            history.setVisible(true);
                            table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        } else if(!ValdeNixView.adminType.equals("broker") && colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_performer"))) {
                            String url = sellerLinks.get(rowSorted);
                            if(!url.isEmpty()) {
                                try {
                                    Desktop.getDesktop().browse(new java.net.URI(url));
                                } catch (java.net.URISyntaxException | java.io.IOException ex) {
                                    System.out.println(ex);
                                }
                            }
                        } else if(colName.equals("Tixxer")) {
                            table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                            int eventID = eventIDs.get(rowSorted);
                            String event = table.getValueAt(row, 1).toString().trim()+" "+table.getValueAt(row, 2).toString().trim();
                            String cat = table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category")).getModelIndex()).toString();
                            String block = table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block")).getModelIndex()).toString();
                            // The quantity cell has to hold an integer; any other text throws
                            // NumberFormatException inside this handler.
                            int quantity = new Integer(table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex()).toString());
                            String price = table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice")).getModelIndex()).toString();
                            String notes = catInfos.get(rowSorted).get(0);

                            if(ValdeNixView.tixxerAccountID != 0) {
                                if(!tixxer.get(rowSorted).isEmpty()) {
                                    TicketsShowTixxerArticles showTixxer = new TicketsShowTixxerArticles(ValdeNixApp.getApplication().getMainFrame(), true, "virtual", eventID, ticketID+"", cat, block, "", quantity, price, event, notes);
                                    showTixxer.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                                    showTixxer.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    showTixxer.pack();
                                    showTixxer.setVisible(true);
                                } else {
                                    TicketsListCreateTixxerItem createTixxer = new TicketsListCreateTixxerItem(ValdeNixView.thisFrame, true, "virtual", eventID, ticketID+"", cat, block, "", quantity, price, event, notes, false);
                                    createTixxer.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                                    createTixxer.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    createTixxer.pack();
                                    createTixxer.setVisible(true);
                                }
                            } else {
                                TixxerConnectAccounts doConnect = new TixxerConnectAccounts(ValdeNixView.thisFrame, true, "virtual", eventID, ticketID+"".toString(), cat, block, "", quantity, price, event, notes);
                                doConnect.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                                doConnect.setLocationRelativeTo(ValdeNixView.thisFrame);
                                doConnect.pack();
                                doConnect.setVisible(true);
                            }
                            table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        }
                    }
                } else if(e.getModifiers() == InputEvent.BUTTON3_MASK) {
                    if(point.y <= actualHeight) {
                        // The right-click menu opens only on the text columns before quantity,
                        // except the checkbox column, and on the ID and User columns; the venue gets
                        // the copy-only menu, the others also offer remember and search.
                        if (col != 0&&col < table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex() || col == table.getColumn("ID").getModelIndex() || col == table.getColumn("User").getModelIndex()) {
                            TicketsTableClass.this.searchCol = col;
                            TicketsTableClass.this.searchRow = row;
                            // The columns that reach this point hold strings. The trimmed value is
                            // what gets copied or written into a search field.
                            TicketsTableClass.this.copyVal = (String) table.getValueAt(row, col);
                            TicketsTableClass.this.copyVal = TicketsTableClass.this.copyVal.trim();
                            // The venue has no search field, so it gets the copy-only menu.
                            if(col == table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_venue")).getModelIndex()) {
                                TicketsTableClass.this.copyCell(e);
                            } else {
                                TicketsTableClass.this.copySearchCell(e);
                            }
                        }
                    }
                }
            }

            // Handles releases: the Tixxer assignment on the checkbox column, recording of
            // flag-column toggles, and middle-button selection.
            public void mouseReleased(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                if(e.getModifiers() == InputEvent.BUTTON1_MASK) {
                    if (point.y <= actualHeight) {
                        int rowSorted = table.convertRowIndexToModel(row);
                        if(col == 0) {
                            String val = table.getValueAt(row, col).toString();
                            // In Tixxer assignment mode (assignTixxerArticle 1), releasing on a
                            // checkbox that now reads "true" opens the assign dialog. It is given
                            // type "tixxer" and the Tixxer ID chosen in TicketsList.
                            if(TicketsList.assignTixxerArticle == 1 && val.equals("true")){
                                int ticketID = Integer.parseInt(table.getValueAt(row, table.getColumn("ID").getModelIndex()).toString());
                                table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                                String type = "tixxer";
                                int auctionID = TicketsList.tixxerID;

                                AssignEbayAuction assignAuction = new AssignEbayAuction(ValdeNixApp.getApplication().getMainFrame(), true, type, ticketID, auctionID, row,false);
                                assignAuction.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                                assignAuction.setLocationRelativeTo(ValdeNixView.thisFrame);
                                assignAuction.pack();
                                assignAuction.setVisible(true);                                
                                table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                            }
                        } else {
                            boolean allowEdit = true;
                            if((ValdeNixView.adminType.equals("superadmin")||ValdeNixView.adminType.equals("admin")||ValdeNixView.adminType.equals("promoter"))&&!isPromoterOwner.get(rowSorted))
                            {
                                allowEdit = false;
                            }                            
                            // On editable rows, the flag columns after column 11 and before Split
                            // (12 to 20) are compared with the loaded baseline when the mouse is
                            // released. The toggled value is then recorded, and empty cells are
                            // skipped.
                            if(allowEdit&&col > table.getColumn(headerBrokerPrice).getModelIndex()&& col < table.getColumn("Split").getModelIndex()) {
                                String val = table.getValueAt(row, col).toString();
                                if(!val.equals("")) {
                                    // The baseline is read by model row, so a sort does not mix up
                                    // old values.
                                    String valOld = TdataSave[rowSorted][col].toString();
                                    setUpdateArray(row,col,valOld,val);
                                }
                            }
                        }
                    }
                } else if(e.getModifiers() == InputEvent.BUTTON2_MASK) {
                    select(row);
                }
            }
            
            // Writing column 0 fires a model event, so tableChanged then adds the row to
            // arrayRowsSelect or removes it.
            private void select(int row) {
                // selektiere bzw. de-selektiere die checkbox, je nach zustand
                boolean check = true;
                if(table.getValueAt(row, 0).toString().equals("true"))
                    check = false;
                table.setValueAt(check, row, 0);
            }

            
        });
        // Later model structure events will not rebuild the columns. The custom renderers,
        // editors, widths and hidden columns set up in this method therefore stay in place.
        table.setAutoCreateColumnsFromModel(false);

        // The order of these labels defines split codes 0 to 4, which checkSplitTypeByQuantity
        // relies on. Code 2 is avoid-1, code 3 is avoid-1-and-3 and code 4 is pairs.
        String[] splitStates = { ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_any"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_none"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_avoid_1"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_avoid_1_3"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_pairs")
        };
        splitItems = splitStates;

        // The labels are appended on every init call. indexOf returns the first match, so a label
        // still maps to its code 0 to 4.
        for(int x = 0;x < splitStates.length;x++)
            splitItemsList.add(splitStates[x]);

        // Split cells show a label through their own renderer and are edited with a combo box
        // instead of the text editor.
        TableColumn colSplit = table.getColumnModel().getColumn( table.getColumn("Split").getModelIndex() );
        colSplit.setCellRenderer( new TicketSplitComboBoxRenderer() );
        colSplit.setCellEditor( new TicketSplitComboBoxCellEditor( splitStates ) );

        // Broker sehen die Spalten User, History und Tixxer nicht
        if(ValdeNixView.adminType.equals("broker")) {
            // A column is hidden by setting its width, minimum and maximum to 0. It stays in the
            // model and the column model, so all index lookups keep working.
            TableColumn colUser = table.getColumnModel().getColumn( table.getColumn("User").getModelIndex() );
            colUser.setWidth( 0 );
            colUser.setMinWidth( 0 );
            colUser.setMaxWidth( 0 );

            TableColumn colHistory = table.getColumnModel().getColumn( table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_history")).getModelIndex() );
            colHistory.setWidth( 0 );
            colHistory.setMinWidth( 0 );
            colHistory.setMaxWidth( 0 );

            TableColumn colTixxer = table.getColumnModel().getColumn( table.getColumn("Tixxer").getModelIndex() );
            colTixxer.setWidth( 0 );
            colTixxer.setMinWidth( 0 );
            colTixxer.setMaxWidth( 0 );
        }

        // Promotern wird Broker Spalte ausgeblendet.
        if(ValdeNixView.adminType.equals("promoter")) {
            TableColumn colBrokerPrice = table.getColumnModel().getColumn( table.getColumn(headerBrokerPrice).getModelIndex() );
            colBrokerPrice.setWidth( 0 );
            colBrokerPrice.setMinWidth( 0 );
            colBrokerPrice.setMaxWidth( 0 );
            
            TableColumn colTixxer = table.getColumnModel().getColumn( table.getColumn("Tixxer").getModelIndex() );
            colTixxer.setWidth( 0 );
            colTixxer.setMinWidth( 0 );
            colTixxer.setMaxWidth( 0 );
        }

        // Admins ohne Inventory Rechte wird Inventory Spalte ausgeblendet.
        if(ValdeNixView.adminRights.get("TicketsInventory") == 0) {
            TableColumn colInv = table.getColumnModel().getColumn( table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory")).getModelIndex() );
            colInv.setWidth( 0 );
            colInv.setMinWidth( 0 );
            colInv.setMaxWidth( 0 );
        }

        // The Top, Ausv. and SW columns are hidden for every user type.
        TableColumn colTop = table.getColumnModel().getColumn( table.getColumn("Top").getModelIndex() );
        colTop.setWidth( 0 );
        colTop.setMinWidth( 0 );
        colTop.setMaxWidth( 0 );

        TableColumn colSoldOut = table.getColumnModel().getColumn( table.getColumn("Ausv.").getModelIndex() );
        colSoldOut.setWidth( 0 );
        colSoldOut.setMinWidth( 0 );
        colSoldOut.setMaxWidth( 0 );

        TableColumn colSW = table.getColumnModel().getColumn( table.getColumn("SW").getModelIndex() );
        colSW.setWidth( 0 );
        colSW.setMinWidth( 0 );
        colSW.setMaxWidth( 0 );


    }

    /**
     * Replaces the five XML special characters with entity references and copies everything else
     * unchanged. null gives an empty string; for example, A & B <x> becomes A &amp; B &lt;x&gt;.
     */
    private static String escapeXml(String text)
    {
        if(text == null)
            return "";
        StringBuilder sb = new StringBuilder(text.length());
        for(int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch(ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * True only for the exact strings "0" to "4". For example, "5", " 1" and a split label all
     * give false. A Split cell holds a code from the server but a label after editing, and this
     * test tells the two apart.
     */
    private boolean checkIfSplitTypeIsIndex(String value)
    {
        boolean check = false;
        if(value.equals("0")||value.equals("1")||value.equals("2")||value.equals("3")||value.equals("4"))
        {
            check = true;
        }
        return check;
    }
    
    /**
     * Adds the current scroll pane to this panel. It has to follow iniScrollPane, which builds a
     * new pane but does not add it.
     */
    public final void showTable()
    {
        add(scrollPane);
    }
    
    /**
     * Removes the old pane and wraps the current static table in a new one with the same
     * background and size; the caller must then call showTable.
     */
    public void iniScrollPane()
    {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground( checkBoxGrey );
        scrollPane.getViewport().setPreferredSize(new Dimension(100, 100));
    }
    
    /**
     * Opens the full menu at the click position, using the copyVal, searchCol and searchRow stored
     * by the right-click handler.
     */
    public void copySearchCell(MouseEvent e) {
        jPopupMenu.show(table, e.getX(), e.getY());
    }
    
    public void copyCell(MouseEvent e) {
        jPopupMenu1.show(table, e.getX(), e.getY());
    }
    
    /**
     * "copy" puts copyVal on the system clipboard. "remember" writes it into the search field
     * matching the clicked column, and "remember_search" does the same and then starts a new load.
     */
    public void jMenuItem_actionPerformed(ActionEvent e) {
        if (e.getActionCommand().compareTo("copy") == 0)
            setClipboardContents(copyVal);
        else if (e.getActionCommand().compareTo("remember") == 0 || e.getActionCommand().compareTo("remember_search") == 0) {
            DateFormat formatter;
            formatter = new SimpleDateFormat("dd.MM.yy");
            String dateS = null;
            Date date = null;
            String colName = table.getColumnName(searchCol);
            if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_performer"))) {
                TicketsList.fieldSEvent.setText(copyVal);
            } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_city"))) {
                TicketsList.fieldSCity.setText(copyVal);
            } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_date"))) {
                // Takes characters 4 to 13 of the date cell, exactly ten characters. With pattern
                // dd.MM.yy, a four-digit year such as 24.12.2024 is read literally as 2024. If
                // parsing fails, the search date is set to null.
                dateS = copyVal.substring(4,14);
                try {
                    date = formatter.parse(dateS);
                } catch (ParseException pe) {
                    System.out.println("Exception :"+pe);
                }
                TicketsList.fieldSDate.setDate(date);
            } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category"))) {
                TicketsList.fieldSCat.setText(copyVal);
            } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block"))) {
                TicketsList.fieldSCat.setText(copyVal);
            } else if(colName.equals("ID")) {
                TicketsList.fieldSID.setText(copyVal);
            } else if(colName.equals("User")) {
                int adminID = sellerIDs.get(table.convertRowIndexToModel(searchRow));
                if(TicketsList.adminIDs.contains(adminID)) {
                    TicketsList.comboSAdmins.setSelectedIndex(TicketsList.adminIDs.indexOf(adminID)+1);
                } else {
                    int partnerID = sellerIDs.get(table.convertRowIndexToModel(searchRow));
                    TicketsList.comboSPartners.setSelectedIndex(TicketsList.partnerIDs.indexOf(partnerID)+1);
                }
            }
            if(e.getActionCommand().compareTo("remember_search") == 0) {
                TicketsList.startLoad();
            }
        }
    }
    
    /**
     * Paints column 0's header as a checkbox. Header renderers receive no clicks, so it registers
     * itself as a mouse listener on the header. A press followed by a single release over its
     * column triggers doClick, which fires MyItemListener.
     */
    class CheckBoxHeader extends JCheckBox implements TableCellRenderer, MouseListener {
        protected CheckBoxHeader rendererComponent;
        protected int column;
        protected boolean mousePressed = false;
        /**
         * The header background image is loaded from images/xp_header.png, relative to this class.
         */
        protected javax.swing.ImageIcon xpHeader =new javax.swing.ImageIcon(getClass().getResource("images/xp_header.png"));
        public CheckBoxHeader(ItemListener itemListener) {
            rendererComponent = this;
            rendererComponent.addItemListener(itemListener);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column)  {
            if (table != null) {
                JTableHeader header = table.getTableHeader();
                if (header != null) {
                    // The negative left inset moves the box one pixel so it sits closer to the
                    // centre of the header cell.
                    setMargin(new Insets(0, -1, 0, 0)); // Make checkbox more centered                    
                    rendererComponent.setHorizontalAlignment(SwingConstants.CENTER); // Center CheckBox
                    // This listener is added on the first header paint only; later paints find it
                    // already registered.
                    if(!java.util.Arrays.asList(header.getMouseListeners()).contains(rendererComponent))
                        header.addMouseListener(rendererComponent);
                    setBorder(UIManager.getBorder("TableHeader.cellBorder")); // Add table border
                    // The header box is enabled only when rows were loaded.
                    if(Tdata.length>0)
                    {
                        rendererComponent.setEnabled(true);
                    }else{
                        rendererComponent.setEnabled(false);
                    }
                }
            }
            setColumn(column);
            return rendererComponent;
        }

        /**
         * When opaque, the header image is drawn stretched over the whole component. The box is
         * then made non-opaque for the superclass paint so its background does not cover the
         * image, and opacity is restored afterwards.
         */
        @Override   
        protected void paintComponent( Graphics g )
        {
            if(!isOpaque())
            {
                super.paintComponent( g );
                return;
            }
            Dimension d = getSize();
            g.drawImage( xpHeader.getImage(), 0, 0, d.width, d.height, null );
            setOpaque( false );
            super.paintComponent( g );
            setOpaque( true );
        }
        protected void setColumn(int column) {
            this.column = column;
        }
        public int getColumn() {
            return column;
        }
        /**
         * Acts only after a press. It clicks the box when the release is a single click over the
         * same view column this renderer last painted.
         */
        protected void handleClickEvent(MouseEvent e) {
            if (mousePressed) {
                mousePressed = false;
                JTableHeader header = (JTableHeader)(e.getSource());
                JTable tableView = header.getTable();
                TableColumnModel columnModel = tableView.getColumnModel();
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                int columnH = tableView.convertColumnIndexToModel(viewColumn);

                if (viewColumn == this.column && e.getClickCount() == 1 && columnH != -1) {
                    doClick();
                }
            }
        }
        public void mouseClicked(MouseEvent e) {}
        public void mousePressed(MouseEvent e) {
            mousePressed = true;
        }
        /**
         * The header is repainted after every release so the box shows its new state.
         */
        public void mouseReleased(MouseEvent e) {
            handleClickEvent(e);
            ((JTableHeader)e.getSource()).repaint();
        }
        public void mouseEntered(MouseEvent e) {}
        public void mouseExited(MouseEvent e) {}
    }

 
    /**
     * Writes the header box's state into column 0 of every view row. Each write fires
     * tableChanged, and selectAll then rebuilds arrayRowsSelect in one pass.
     */
    class MyItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            if (!(source instanceof AbstractButton)) return;
            boolean checked = e.getStateChange() == ItemEvent.SELECTED;
            int y = table.getRowCount();
            // Check/uncheck all boxes based on state
            for(int x = 0;x < y;x++) {
                table.setValueAt( new Boolean(checked), x, 0);
            }
            selectAll();
        }
    }
 
    /**
     * Required by ClipboardOwner; losing the clipboard needs no action here.
     */
    public void lostOwnership(Clipboard aClipboard, Transferable aContents)
    {
      //do nothing
    }

    /**
     * Copies the text to the system clipboard, with this panel registered as owner.
     */
    public void setClipboardContents(String aString)
    {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection,this);
    }

    /**
     * No selection handling; Swing's own selection is disabled in init anyway.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
    }

    /**
     * In the shown code, model events come only from setValueAt on column 0. The changed model row
     * is converted to its view row, the index arrayRowsSelect stores.
     */
    public void tableChanged(TableModelEvent evt) {
        int row = table.convertRowIndexToView(evt.getFirstRow());

        selectRow(row);
    }

    public void actionPerformed(ActionEvent e) {
    }
    
    /**
     * Adds the view row to arrayRowsSelect when its checkbox reads "true" and removes it
     * otherwise, never adding it twice, then repaints so the blue highlight follows.
     */
    private void selectRow(int row) {
        // wenn Checkbox = true speichere Row, wenn false entferne Row
        String val = table.getValueAt(row,0).toString();
        if(val.equals("true")) {
            if(!arrayRowsSelect.contains(row)) {
                arrayRowsSelect.add(row);
            }
        } else if(arrayRowsSelect.contains(row)) {
            int pos = arrayRowsSelect.indexOf(row);
            arrayRowsSelect.remove(pos);
        }
        
        table.repaint();
        table.revalidate();
    }
    
    /**
     * Rescans every view row and brings arrayRowsSelect in line with the checkbox column, adding
     * ticked rows and removing unticked ones.
     */
    public static void selectAll() {
        for(int z = 0;z < table.getRowCount(); z++) {
            String val = table.getValueAt(z,0).toString();
            if(val.equals("true")) {
                if(!arrayRowsSelect.contains(z))
                  arrayRowsSelect.add(z);
            } else if(arrayRowsSelect.contains(z)) {
                int pos = arrayRowsSelect.indexOf(z);
                arrayRowsSelect.remove(pos);
            }
        }
       table.repaint();
    }

    /**
     * Shows a hand cursor exactly over the cells a plain left click acts on. Notes and options
     * count only on editable rows, inventory only when non-empty, history and Tixxer always, the
     * performer only with a seller link and the category only when the block is empty. Performer
     * and category are excluded for brokers.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {

        @Override
        public void mouseMoved(MouseEvent e) {
            if (table.rowAtPoint(e.getPoint())!=-1)
            {
                Point point = new Point(e.getX(),e.getY());
                itsRow = table.rowAtPoint(e.getPoint());
                itsColumn = table.columnAtPoint(e.getPoint());
                String colName = table.getColumnName(itsColumn);
                boolean allowEdit = true;
                if((ValdeNixView.adminType.equals("superadmin")||ValdeNixView.adminType.equals("admin")||ValdeNixView.adminType.equals("promoter"))&&!isPromoterOwner.get(table.convertRowIndexToModel(itsRow)))
                {
                    allowEdit = false;
                }                
                if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"))||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory"))||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_history"))||colName.equals("Tixxer"))
                {
                    if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory")))
                    {
                        if(table.getValueAt(itsRow, itsColumn).toString().isEmpty())
                        {
                            c = defaultCursor;
                        } else {
                            c = handCursor;
                        }
                    } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"))) {
                        if(allowEdit)
                            c = handCursor;
                        else
                            c = defaultCursor;
                    } else {
                        c = handCursor;
                    }
                } else if(!ValdeNixView.adminType.equals("broker") && colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_performer"))) {
                    String url = sellerLinks.get(table.convertRowIndexToModel(itsRow));
                    if(!url.isEmpty()) {
                        c = handCursor;
                    } else {
                        c = defaultCursor;
                    }
                } else if(!ValdeNixView.adminType.equals("broker") && colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category"))) {
                    String section = table.getValueAt(itsRow, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block")).getModelIndex()).toString();
                    if(section.isEmpty()) {
                        c = handCursor;
                    } else {
                        c = defaultCursor;
                    }
                } else if(colName.equals("Opt.")) {
                    if(allowEdit)
                        c = handCursor;
                    else
                        c = defaultCursor;
                } else {
                    c = defaultCursor;
                }
            } else {
                    // Outside every row the default cursor is shown.
                    c = defaultCursor;
            }
            table.setCursor(c);
        }
    }

    private void checkSelectionOnSort()
    {
        // The list is rebuilt from the checkbox column, as view rows like everywhere else.
        arrayRowsSelect.clear();
        for(int z = 0;z < table.getRowCount(); z++) {
            String val = table.getValueAt(z,0).toString();
            if(val.equals("true"))
                arrayRowsSelect.add(z);
        }
        // Stops an open editor, so it is not left attached to a position that now shows a
        // different row.
        if(table.getCellEditor() != null)
            table.getCellEditor().stopCellEditing();
        // Re-points each pending ticket at its new view row by ID. For example, if ticket "512"
        // sits at position 0 of updateIDs and is now in view row 7, arrayRowsChanged position 0
        // becomes 7.
        for (int z = 0; z < table.getRowCount(); z++)
        {
            String val = table.getValueAt(z,table.getColumn("ID").getModelIndex()).toString();
            
            if(updateIDs.contains(val))
            {
                arrayRowsChanged.set(updateIDs.indexOf(val), z);
            }
        }
        table.repaint();
    }

    /**
     * Table model backed by a 2D array. The header names also serve as lookup keys for
     * table.getColumn(name), which returns the first column with that identifier, so no two
     * columns may share a label.
     */
    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"",ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_performer"),
                ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_city"),ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_venue"),ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_date"),
                ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category"),ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block"),
                ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity"),ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity_sold"),ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"),
                ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"),headerBrokerPrice,
                "Live",ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_cc"),ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_only_cc"),
                ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_no_shipping_costs"),ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_pickup"),"Top",
                "Ausv.","SW","IH","Split",
                ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"),"Tixxer","Opt.",ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory"),"User",
                "ID",ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_history")
            };

        /**
         * Loaded once, when the model object is created during init.
         */
        public Object[][] data = getTicketData();

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }
        public int getRowCount() {
            return data.length;
        }
        public String getColumnName(int col) {
            return columnNames[col];
        }
        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

         /*
         * JTable uses this method to determine the default renderer/
         * editor for each cell, e.g. a check box for Boolean values.
         */
        @Override
        public Class getColumnClass(int c) {
            // Each column's class is that of its value in row 0, so Boolean columns get JTable's
            // checkbox defaults for Boolean values.
            return getValueAt(0, c).getClass();
        }
    
        /**
         * JTable passes the model row here, which matches isPromoterOwner's indexing. The gate
         * opens for non-admin types, column 0, owned rows or userID 1. Then column 11 is editable
         * only for brokers, sold quantity never, and column 0 and columns 7 to 21 always;
         * everything else is read-only.
         */
        @Override
        public boolean isCellEditable(int row, int col) {
            if((!ValdeNixView.adminType.equals("superadmin")&&!ValdeNixView.adminType.equals("admin")&&!ValdeNixView.adminType.equals("promoter"))||col == 0||isPromoterOwner.get(row)||ValdeNixView.userID == 1)
            {   
                if(col == table.getColumn(headerBrokerPrice).getModelIndex())
                {
                    if(ValdeNixView.adminType.equals("broker"))
                        return true;
                    else
        		return false;
        	} else if(col == table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity_sold")).getModelIndex())
        	    {
        		return false;
        	    } else if(col == 0||(col >= table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex()&&col <= table.getColumn("Split").getModelIndex())) {
        		return true;
        	    } else {
                        return false;
                    }
            } else {
                return false;
            }
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                                   + " to " + value
                                   + " (an instance of "
                                   + value.getClass() + ")");
            }

            // Only checkbox changes fire a model event, and these keep arrayRowsSelect updated
            // through tableChanged. Other edits rely on the explicit repaint calls in their
            // callers.
            data[row][col] = value;
            if(col == 0)
                fireTableCellUpdated(row, col);

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        private void printDebugData() {
            int numRows = getRowCount();
            int numCols = getColumnCount();
            for (int i=0; i < numRows; i++) {
                System.out.print("    row " + i + ":");
                for (int j=0; j < numCols; j++) {
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }
    
    /**
     * Returns false when a split code cannot apply to the row's quantity: code 2 with 1 ticket,
     * code 3 with 1 or 3 tickets, or code 4 with an odd quantity. For example, 5 tickets with code
     * 4 give 5 % 2 = 1, so false. A code of -1 (label not found) passes. The row is a view row.
     */
    private boolean checkSplitTypeByQuantity(int row,int index)
    {
        boolean check = true;
        int quantity = new Integer(table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex()).toString());
        if(quantity == 1&&index == 2)
        {
            check = false;
        }
        if((quantity == 1||quantity == 3)&&index == 3)
        {
            check = false;
        }
        if(quantity%2 != 0&&index == 4)
        {
            check = false;
        }
        return check;
    }
    
    /**
     * Renders a Split cell as a label: the stored code is turned into its label, while a label is
     * shown as it is and turned back into a code through splitItemsList.
     */
    public class TicketSplitComboBoxRenderer extends JLabel implements TableCellRenderer
    {
        
        public TicketSplitComboBoxRenderer() {
            setOpaque(true);
        }

        public Component getTableCellRendererComponent(JTable table,Object value ,boolean isSelected,boolean hasFocus,int row,int column) {

            int index = 0;
            if(checkIfSplitTypeIsIndex(value.toString()))
            {
                index = new Integer(value.toString());
                setText(" "+splitItems[index]);
            } else {
                index = splitItemsList.indexOf(value);
                setText(" "+value.toString());
            }

            int rowSorted = table.convertRowIndexToModel(row);
            Color rowColor = rowColorWhite;
            boolean allowEdit = true;
            if((ValdeNixView.adminType.equals("superadmin")||ValdeNixView.adminType.equals("admin")||ValdeNixView.adminType.equals("promoter"))&&!isPromoterOwner.get(rowSorted))
            {
                allowEdit = false;
            }
            // Colour priority: selected is blue. Then, once start is 1, a changed row is green.
            // Then no-inventory is yellow, not live is grey, not editable is light blue, connected
            // is orange and everything else is white, while partner rows become light blue for
            // non-brokers.
            if(arrayRowsSelect.contains(row)) {
                setBackground(rowColorBlue);
                setForeground(rowColorCreme);
            } else {
                // The two branches differ only in the green check for changed rows, which needs
                // start to be 1.
                if(start == 1)
                {
                    if(arrayRowsChanged.contains(row))
                    {
                        setBackground(rowColorGreen);
                    } else if(TicketsList.checkboxSNoInventory.isSelected()&&ignoreNoInventory.get(rowSorted) == 1) {
                        setBackground(rowColorYellow);
                    } else {
                        if(liveStatus[rowSorted] == 0)
                        {
                            setBackground(rowColorGrey);
                        } else if(!allowEdit)
                        {
                            setBackground(rowColorLightBlue);
                        } else if(!connectionIDs.get(rowSorted).isEmpty())
                        {
                            setBackground(rowColorOrange);
                        } else {
                            setBackground(rowColor);
                        }
                        if(isPartner.get(rowSorted) == 1&&!ValdeNixView.adminType.equals("broker"))
			    {
				setBackground( rowColorLightBlue );
			    }
                    }
                } else {
                        if(TicketsList.checkboxSNoInventory.isSelected()&&ignoreNoInventory.get(rowSorted) == 1) {
                            setBackground(rowColorYellow);
                        } else {
                            if(liveStatus[rowSorted] == 0)
                            {
                                setBackground(rowColorGrey);
                            } else if(!allowEdit)
                            {
                                setBackground(rowColorLightBlue);
                            } else if(!connectionIDs.get(rowSorted).isEmpty())
                            {
                                setBackground(rowColorOrange);
                            } else {
                                setBackground(rowColor);
                            }
                            if(isPartner.get(rowSorted) == 1&&!ValdeNixView.adminType.equals("broker"))
			    {
				setBackground( rowColorLightBlue );
			    }
                        }
                }
                
		// Selected rows keep their light text; on other rows an unsuitable split code turns the
		// text red.
		boolean checkSplitType = checkSplitTypeByQuantity(row,index);
		if(!checkSplitType) {
                    setForeground(Color.red);
                } else {
                    setForeground(rowColorBlack);
                }
            }

            Font splitFont = getFont();
            Map<TextAttribute, Object> map = new HashMap <TextAttribute, Object>();
            
            // Bold when this ticket's Split entry is pending. Split is model column 21, so the
            // entry read is 21 - 7 = 14.
            if(arrayRowsChanged.contains(row)) {
                String ID = table.getValueAt(row,table.getColumn("ID").getModelIndex()).toString();
                String colVal = tixUpdateData.get(updateIDs.indexOf(ID)).get(column-7);
                if(!colVal.equals("null")) {
                    map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                    splitFont = splitFont.deriveFont(map);
                    setFont(splitFont);
                }
            } else {
                map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
                splitFont = splitFont.deriveFont(map);
                setFont(splitFont);
            }
            
            return this;
        }
    }

    /**
     * Combo box editor for Split cells. Opening the popup stores the current index, and closing it
     * calls stopCellEditing, so choosing an entry commits immediately.
     */
    public class TicketSplitComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor, Serializable {
        private JComboBox comboBox;
        private int aRow;
        private int valBefore;

        public TicketSplitComboBoxCellEditor( String[] items ) {
            comboBox = new JComboBox(items);
            JComponent editorComponent = (JComponent) comboBox.getEditor().getEditorComponent();
            editorComponent.setBorder(null);

            PopupMenuListener listener = new PopupMenuListener() {
                public void popupMenuCanceled(PopupMenuEvent e) {}
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                    TicketSplitComboBoxCellEditor.this.stopCellEditing();
                }
                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                    valBefore = comboBox.getSelectedIndex();
                }
            };

            comboBox.addPopupMenuListener(listener);
        }

        public Object getCellEditorValue() {
            return comboBox.getSelectedItem();
        }


        /**
         * Writes the chosen label into column 21 of the edited view row. It records a change only
         * if the index differs from the one stored when the popup opened. For example, old "1"
         * changed to pairs calls setUpdateArray with "1" and "4", and entry 14 becomes "1;4".
         */
        public boolean stopCellEditing() {

            int index = comboBox.getSelectedIndex();
            
            String item = comboBox.getSelectedItem().toString();
            table.setValueAt(item,aRow,21);
            table.repaint();

            String valOld = TdataSave[table.convertRowIndexToModel(aRow)][21].toString();
            if(index != valBefore) {
                setUpdateArray(aRow,21,valOld,index+"");    
            }
            
            // Moves the lead cell to column 20 before telling listeners that editing stopped; it
            // always reports success.
            table.changeSelection(aRow,20, false, false);
            fireEditingStopped();
            
            return true;
        }

        /**
         * Remembers the view row and preselects the label, turning a stored code 0 to 4 into its
         * label first.
         */
        public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected,int row, int column)
        {

            aRow = row;
            if(checkIfSplitTypeIsIndex(value.toString()))
            {
                comboBox.setSelectedItem(splitItems[new Integer(value.toString())]);
            } else {
                comboBox.setSelectedItem(value.toString());
            }

            return comboBox;
        }
    }
    
    /**
     * Numeric text editor shared by all cells of one column. getCellEditorValue compares the text
     * with the loaded baseline and records any difference as soon as it is called.
     */
    public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor {

        JComponent component = new JTextField();
        int aRow;
        int aCol;
        String val;
        String was;

        public Component getTableCellEditorComponent(JTable table, Object value,
             boolean isSelected,int row, int column) {

            // Quantity cannot be edited when the row has an inventory value, unless userID is 1;
            // the field is then shown orange instead of green.
            if(column == table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex()&&!table.getValueAt(row,table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory")).getModelIndex()).toString().isEmpty()&&ValdeNixView.userID != 1)
            {
                ((JTextField)component).setEnabled(false);
            } else {
                ((JTextField)component).setEnabled(true);
            }

            if(value != "")
            {
	            ((JTextField)component).requestFocus();
	            ((JTextField)component).setText(value.toString().trim());
	            ((JTextField)component).selectAll();
	            ((JTextField)component).setCaretPosition(0);
            }

            if(((JTextField)component).isEnabled())
            {
                ((JTextField)component).setBackground(Color.GREEN);
            } else {
                ((JTextField)component).setBackground(rowColorOrange);
            }

            ((JTextField)component).setBorder(null);
            if(column == table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex())
            {
                ((JTextField)component).setHorizontalAlignment(JTextField.CENTER);
            } else {
                ((JTextField)component).setHorizontalAlignment(JTextField.RIGHT);
            }
            // On every key release except Escape, the text is checked with checkNumerics for this
            // column. The field turns light red when rejected and green when accepted.
            final int checkColumn = column;
            ((JTextField)component).addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent evt) {
                    int key = evt.getKeyCode();
                    if(key != KeyEvent.VK_ESCAPE)
                    {
                        String string = ((JTextField)component).getText();
                        boolean check = fct.checkNumerics(string, checkColumn,0);
                        if(!check)
                        {
                          ((JTextField)component).setBackground(lightRed);
                        } else {
                          ((JTextField)component).setBackground(Color.GREEN);
                        }
                    }
                }
            });            
            this.aRow = row;
            this.aCol = column;

            return component;
        }

        /**
         * The three price columns are normalised through checkPrice, for example "12,5" becomes
         * "12.50 " when accepted. The result is compared with the baseline at model row and
         * column, and a difference is recorded through setUpdateArray.
         */
        public Object getCellEditorValue() {
            String colName = table.getColumnName(aCol);
            if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity"))) {
                val = ((JTextField)component).getText();
            } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"))) {
		val = ((JTextField)component).getText();
                val = checkPrice(val);
            } else if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"))) {
		val = ((JTextField)component).getText();
                val = checkPrice(val);
            } else if(colName.equals(headerBrokerPrice)) {
		val = ((JTextField)component).getText();
                val = checkPrice(val);
            }
            was = TdataSave[table.convertRowIndexToModel(aRow)][aCol].toString();
            if(!was.equals(val))
            {
                setUpdateArray(aRow,aCol,was,val);
            }
            return val;
        }

        /**
         * Text rejected by checkNumerics returns false and reopens the same cell through the
         * overridden fireEditingCanceled. For brokers, a new sale price recomputes the website
         * price to its right. A new website price recomputes the broker price to its left and
         * records that change too.
         */
        @Override
        public boolean stopCellEditing() {
            String value = (String)getCellEditorValue();
            boolean check = fct.checkNumerics(value, aCol,0);
            if(!check)
            {
                fireEditingCanceled();
                return false;
            } else {
                if(ValdeNixView.adminType.equals("broker"))
                {
                    String colName = table.getColumnName(aCol);
                    if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"))) {
                        String websitePrice = fct.calcWebsitePriceByBrokerPrice(new Float(value.toString()));
                        table.setValueAt(websitePrice, aRow, aCol+1);
                    }
                    if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_website_price"))) {
                        String brokerPrice = fct.calcBrokerPriceByWebsitePrice(new Float(value.toString()));
                        table.setValueAt(brokerPrice, aRow, aCol-1);
                        
                        // The recomputed broker price is compared with the trimmed baseline of the
                        // column to its left.
                        was = TdataSave[table.convertRowIndexToModel(aRow)][aCol-1].toString().trim();
                        if(!was.equals(brokerPrice))
                        {
                            setUpdateArray(aRow,aCol-1,was,brokerPrice);
                        }                        
                    }
                }
            }
            return super.stopCellEditing();
        }

        /**
         * Overridden so that rejected input is not lost: editing is stopped, the same cell is
         * selected and opened again, and its text is fully selected for correction.
         */
        @Override
        protected void fireEditingCanceled() {
            fireEditingStopped();
            table.changeSelection(aRow,aCol, false, false);
            table.editCellAt(aRow,aCol);
            ((JTextField)component).requestFocus();
            ((JTextField)component).selectAll();
        }

        @Override
        public void cancelCellEditing() {
            // Escape goes straight to the superclass's cancel notification and skips the reopening
            // logic above.
            super.fireEditingCanceled();
        }

    }
    
    /**
     * Records a pending change for the ticket in the given view row. The first call switches on
     * green highlighting, and values failing checkNumerics are ignored, as are the broker-price
     * and sold columns. For example, ticket "812" with sale price "20.00 " changed to "25.00 "
     * gets an 18-entry list with "20.00;25.00" at entry 3; changing it back clears the entry and
     * removes the ticket.
     */
    public static void setUpdateArray(int row,int column, String valOld,String valNew) {

        if(start == 0)
	{
            start = 1;
	}
        
        if(fct.checkNumerics(valNew, column,0) && column != table.getColumn(headerBrokerPrice).getModelIndex()&& column != table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity_sold")).getModelIndex()) {
            String ID = table.getValueAt(row,table.getColumn("ID").getModelIndex()).toString();
            // The entry index is the model column minus 7, so columns below quantity cannot be
            // recorded.
            int index = column-7;
            if(!updateIDs.contains(ID)) {
                updateIDs.add(ID);
                ArrayList<String> myList = new ArrayList<String>();
                for(int x = 0;x < numEditCol;x++) {
                    if(x == index) {
                        // Each x equals the current list size, so this call appends.
                        myList.add(x,valOld.trim()+";"+valNew.trim());
                    } else {
                        myList.add(x,"null");
                    }
                }
                tixUpdateData.add(myList);
                arrayRowsChanged.add(row);
            } else {
                int pos = updateIDs.indexOf(ID);
                int posRow = arrayRowsChanged.indexOf(row);
                // Equal strings mean the value is back to its baseline. If every entry of the
                // ticket is then "null", the ticket leaves all three parallel lists at once.
                if(!valOld.equals(valNew)) {
                    tixUpdateData.get(pos).set(index, valOld.trim()+";"+valNew.trim());
                } else {
                    tixUpdateData.get(pos).set(index, "null");
                    int check = checkUpdateData(pos);
                    if(check == 0) {
                        updateIDs.remove(pos);
                        tixUpdateData.remove(pos);
                        arrayRowsChanged.remove(posRow);
                    }
                }
            }
            table.repaint();
            // The send and cancel buttons of TicketsList are enabled exactly while at least one
            // ticket has pending changes.
            if(arrayRowsChanged.size() > 0) {
                TicketsList.buttonCancelChanges.setEnabled(true);
                TicketsList.buttonSendChanges.setEnabled(true);
            } else {
                TicketsList.buttonCancelChanges.setEnabled(false);
                TicketsList.buttonSendChanges.setEnabled(false);
            }
        }
    }
    /**
     * Returns 1 if any entry of the ticket's list is not "null" and 0 when all are.
     */
    public static int checkUpdateData(int pos) {
        int check = 0;
        for(int x = 0;x < tixUpdateData.get(pos).size();x++) {
            if(!tixUpdateData.get(pos).get(x).equals("null")) {
                check = 1;
                break;
            }
        }
        return check;
    }
    
    /**
     * Normalises an accepted price to two decimals plus a trailing space, with a comma read as a
     * decimal point. For example, "12,5" gives "12.50 ", "7" gives "7.00 " and "3.456" gives "3.45
     * ", cut rather than rounded. Text rejected by checkNumerics for column 8 is returned
     * unchanged.
     */
    public static String checkPrice(String price) {
        boolean check = fct.checkNumerics(price, 8,0);
        if(check)
        {
            if(price.contains(","))
	    {
                price = price.replace(",", ".");
            }
            if(price.contains("."))
	    {
                String[] split = price.split("\\.");
                String pre = split[0];
                String dec = split[1];
                if(dec.length() == 1)
		{
                    dec = dec+"0";
                } else if(dec.length() > 2) {
                    dec = dec.substring(0,2);
                }
                price = pre+"."+dec;
            } else {
                price = price+".00";
            }
            // The trailing space is part of the normalised form. An already normalised "12.50 "
            // gives "12.50 " again, since its decimal part "50 " is cut back to two characters.
            price = price+" ";
            return price;
        }
        return price;
    }
    
    /**
     * Applies one value to a column for the given view rows, skipping rows the user may not edit.
     * Price columns are normalised first. Columns after the sale price receive a Boolean that is
     * true only for "true". Each write is then recorded against the loaded baseline.
     */
    public static void bulkChanges(String value,ArrayList<Integer> rows,int col){

        for(int x = 0;x < rows.size();x++) {
            int row = rows.get(x);
            int modelRow = table.convertRowIndexToModel(row);
            boolean allowEdit = true;
            if((ValdeNixView.adminType.equals("superadmin")||ValdeNixView.adminType.equals("admin")||ValdeNixView.adminType.equals("promoter"))&&!isPromoterOwner.get(modelRow))
            {
                allowEdit = false;
            }            
            if(allowEdit) {
                String valOld = TdataSave[modelRow][col].toString();
                if(col == table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice")).getModelIndex()||col == table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice")).getModelIndex()) {
                    // value is reassigned inside the loop, so later rows normalise an already
                    // normalised price, which gives the same text again.
                    value = checkPrice(value);
                }
                if(col > table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice")).getModelIndex()) {
                    Boolean boolVal = false;
                    if(value.equals("true"))
                        boolVal = true;
                    table.setValueAt(boolVal,row,col);
                    setUpdateArray(row,col,valOld,value);
                } else {
                    table.setValueAt(value,row,col);
                    setUpdateArray(row,col,valOld,value);
                }
            }
        }
        table.repaint();
    }
    
    /**
     * Copies the first 12 values into the catInfos list of each editable row. It then records a
     * change on the notes column, with "false" as old value and the model row number as new value.
     * For model row 4, for example, that entry becomes "false;4".
     */
    public static void bulkChangesInfos(ArrayList<String> vals,ArrayList<Integer> rows) {        
        for(int x = 0;x < rows.size();x++) {
            int row = rows.get(x);
            int modelRow = table.convertRowIndexToModel(row);
            boolean allowEdit = true;
            if((ValdeNixView.adminType.equals("superadmin")||ValdeNixView.adminType.equals("admin")||ValdeNixView.adminType.equals("promoter"))&&!isPromoterOwner.get(modelRow)) {
                allowEdit = false;
            }
            if(allowEdit) {
                for(int i = 0;i < 12;i++) {
                    catInfos.get(modelRow).set(i, vals.get(i));
                }
                setUpdateArray(row,table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes")).getModelIndex(),"false",modelRow+"");
            }
        }
        table.repaint();
    }

    /**
     * Ticks the checkbox of every view row whose ticket ID equals salesTicketID. Setting column 0
     * already reaches selectRow through tableChanged.
     */
    public static void selectSalesListTicket() {
        for(int x = 0;x < table.getRowCount();x++) {
            if(salesTicketID == new Integer(table.getValueAt(x,table.getColumn("ID").getModelIndex()).toString())) {
                table.setValueAt(true, x,0);
                // The row is added only if it is not already in the list.
                if(!arrayRowsSelect.contains(x))
                    arrayRowsSelect.add(x);
                table.repaint();                
            }
        }        
    }
    
    /**
     * True as soon as one of the given view rows has a non-empty inventory cell; an empty list
     * gives false.
     */
    public static boolean checkIfIsInventory(ArrayList rows) {
        for(int x = 0;x < rows.size();x++) {
            if(!table.getValueAt(new Integer(rows.get(x).toString()),table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory")).getModelIndex()).toString().isEmpty()) {
                return true;
            }
        }
        return false;
    }
    
    /* Farbführung */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        /**
         * Booleans are painted as a new JCheckBox per call. Other values become a coloured label
         * with column-specific icons, tooltips and alignment. Pending cells in columns 7 to 21 are
         * bold, and a focused editable cell left of Live is opened for editing.
         */
        public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row, int column) {
            super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
            int rowSorted = table.convertRowIndexToModel(row);
            Color rowColor = rowColorWhite;
            String colName = table.getColumnName(column);
            boolean allowEdit = true;
            if((ValdeNixView.adminType.equals("superadmin")||ValdeNixView.adminType.equals("admin")||ValdeNixView.adminType.equals("promoter"))&&!isPromoterOwner.get(rowSorted))
            {
                allowEdit = false;
            }            
            
            if(value instanceof Boolean) {
	            boolean enabled = ((Boolean)value).booleanValue();
	            JCheckBox box = new JCheckBox();
	            box.setHorizontalAlignment(JLabel.CENTER);
	            box.setSelected(enabled);

                if(arrayRowsSelect.contains(row)) {
                    box.setBackground( rowColorBlue );
                    box.setForeground( rowColorCreme );
                } else if(start == 1) {
                    if(arrayRowsChanged.contains(row)) {
                        box.setBackground( rowColorGreen );
                    } else if(TicketsList.checkboxSNoInventory.isSelected()&&ignoreNoInventory.get(rowSorted) == 1) {
                        box.setBackground( rowColorYellow );
                        box.setForeground( rowColorBlack );
                    } else {
                        if(liveStatus[rowSorted] == 0)
                        {
                            box.setBackground( rowColorGrey );
                        } else if(!allowEdit) {
                            box.setBackground( rowColorLightBlue );
                            box.setForeground( rowColorBlack );
                            // Rows the user may not edit show their flag checkboxes disabled,
                            // while the selection checkbox in column 0 stays usable.
                            if(column != 0)
                                box.setEnabled(false);
                        } else if(!connectionIDs.get(rowSorted).isEmpty()) {
                            box.setBackground( rowColorOrange );
                        } else {
                            box.setBackground( rowColor );
                        }
                        if(isPartner.get(rowSorted) == 1&&!ValdeNixView.adminType.equals("broker"))
                        {
                            box.setBackground( rowColorLightBlue );
                        }
                    }
                } else {
                        if(TicketsList.checkboxSNoInventory.isSelected()&&ignoreNoInventory.get(rowSorted) == 1) {
                            box.setBackground( rowColorYellow );
                            box.setForeground( rowColorBlack );
                        } else {
                            if(liveStatus[rowSorted] == 0)
                            {
                                box.setBackground( rowColorGrey );
                            } else if(!allowEdit) {
                                box.setBackground( rowColorLightBlue );
                                box.setForeground( rowColorBlack );
                                if(column != 0)
                                    box.setEnabled(false);
                            } else if(!connectionIDs.get(rowSorted).isEmpty()) {
                                box.setBackground( rowColorOrange );
                            } else {
                                box.setBackground( rowColor );
                            }
                            if(isPartner.get(rowSorted) == 1&&!ValdeNixView.adminType.equals("broker"))
                            {
                                box.setBackground( rowColorLightBlue );
                            }
                        }
                }

                if(!allowEdit&&column != 0)
                {
                    box.setEnabled(false);
                } 

		// For non-broker users with promoterID 0, the checkbox of a row with performerAdds 1 turns
		// dark green, overriding the other colours.
		if(ValdeNixView.promoterID == 0&&!ValdeNixView.adminType.equals("broker")&&column == 0&&performerAdds.get(rowSorted) == 1)
		{
                    box.setBackground( darkGreen );
		}
	            return box;
	        }

            // Labels follow the same colour priority as the checkboxes and also set black text. A
            // partner row with a connection keeps orange only on its inventory cell.
            if(arrayRowsSelect.contains(row)) {
                    setBackground( rowColorBlue );
                    setForeground( rowColorCreme );
            } else {
                if(start == 1) {
                    if(arrayRowsChanged.contains(row)) {
                        setBackground( rowColorGreen );
                        setForeground( rowColorBlack );
                    } else if(TicketsList.checkboxSNoInventory.isSelected()&&ignoreNoInventory.get(rowSorted) == 1) {
                        setBackground( rowColorYellow );
                        setForeground( rowColorBlack );
                    } else {
                        if(liveStatus[rowSorted] == 0)
                        {
                            setBackground( rowColorGrey );
                            setForeground( rowColorBlack );
                        } else if(!allowEdit) {
                            setBackground( rowColorLightBlue );
                            setForeground( rowColorBlack );
                        } else if(!connectionIDs.get(rowSorted).isEmpty()) {
                            setBackground( rowColorOrange );
                            setForeground( rowColorBlack );
                        } else {
                            setBackground( rowColor );
                            setForeground( rowColorBlack );
                        }
                        if(isPartner.get(rowSorted) == 1&&!ValdeNixView.adminType.equals("broker"))
                        {
                            setBackground( rowColorLightBlue );
                            setForeground( rowColorBlack );
                            if(!connectionIDs.get(rowSorted).isEmpty())
                            {
                                if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory")))
                                setBackground( rowColorOrange );
                            }
                        }
                    }
                } else {
                    if(TicketsList.checkboxSNoInventory.isSelected()&&ignoreNoInventory.get(rowSorted) == 1) {
                        setBackground( rowColorYellow );
                        setForeground( rowColorBlack );
                    } else {                        
                        if(liveStatus[rowSorted] == 0)
                        {
                            setBackground( rowColorGrey );
                            setForeground( rowColorBlack );
                        } else if(!allowEdit) {
                            setBackground( rowColorLightBlue );
                            setForeground( rowColorBlack );
                        } else if(!connectionIDs.get(rowSorted).isEmpty()) {
                            setBackground( rowColorOrange );
                            setForeground( rowColorBlack );
                        } else {
                            setBackground( rowColor );
                            setForeground( rowColorBlack );
                        }

                        if(isPartner.get(rowSorted) == 1&&!ValdeNixView.adminType.equals("broker"))
                        {
                            setBackground( rowColorLightBlue );
                            setForeground( rowColorBlack );
                            if(!connectionIDs.get(rowSorted).isEmpty())
                            {
                                if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory")))
                                setBackground( rowColorOrange );
                            }
                        }
                    }
                }
            }

            // The notes icon shows whether catInfos entries 0 and 1 are both empty, with a
            // matching tooltip for inserting or editing notes.
            if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"))) {
                if(catInfos.get(rowSorted).get(0).equals("")&&catInfos.get(rowSorted).get(1).equals("")) {
                    setIcon(new javax.swing.ImageIcon(getClass().getResource("images/misc_notes.png")));
                    setToolTipText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("tooltip_insert_notes"));
                } else {
                    setIcon(new javax.swing.ImageIcon(getClass().getResource("images/misc_notes_add.png")));
                    setToolTipText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("tootip_edit_notes"));
                }
            }
            if(colName.equals("Opt.")) {
                setIcon(new javax.swing.ImageIcon(getClass().getResource("images/tickets_v_options.png")));
                setHorizontalAlignment(JLabel.CENTER);
                if(allowEdit)
                    setToolTipText(optionsToolTips.get(rowSorted));
            }
            if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_history"))) {
                setIcon(new javax.swing.ImageIcon(getClass().getResource("images/misc_history.png")));
                setToolTipText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_history"));
            }
            // Prices are right-aligned; the other listed numeric and icon columns are centred.
            if(colName.equals("User")||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_date"))||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block"))||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity"))||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity_sold"))||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"))||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"))||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"))||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory"))||colName.equals("ID")||colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_history"))||colName.equals(headerBrokerPrice)) {
                if(!colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"))&&!colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"))&&!colName.equals(headerBrokerPrice)) {
                    setHorizontalAlignment(JLabel.CENTER);
                } else {
                    setHorizontalAlignment(JLabel.RIGHT);
                }
            }
            if(colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_performer"))) {
                String url = sellerLinks.get(rowSorted);
                if(!url.isEmpty()) {
                    setToolTipText(url);
                } else {
                    setToolTipText(null);
                }
            }
            if(!ValdeNixView.adminType.equals("broker") && colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category"))) {
                String section = table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block")).getModelIndex()).toString();
                if(section.isEmpty()) {
                    setToolTipText("Sektionen festlegen");
                } else {
                    setToolTipText(null);
                }
            }
            
            if(colName.equals("User")) {
                setToolTipText(sellerNames.get(rowSorted));
            }
            if(colName.equals("Tixxer")) {
                setHorizontalAlignment(JLabel.CENTER);

                if(tixxer.get(rowSorted).equals("")) {
                    setIcon(new javax.swing.ImageIcon(getClass().getResource("images/misc_cross.png")));
                    setToolTipText("Tixxer-Artikel erstellen");
                } else {
                    setIcon(new javax.swing.ImageIcon(getClass().getResource("images/sales_tixxer_small.png")));
                    setToolTipText("Tixxer-Artikel auflisten");
                }
            }

            comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowSorted, column);
            font = comp.getFont();
            Map<TextAttribute, Object> map = new HashMap <TextAttribute, Object>();
            // Bold only for columns 7 to 21 whose entry, at index column - 7, is not "null".
            if(arrayRowsChanged.contains(row)&&(column>table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block")).getModelIndex()&&column<table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes")).getModelIndex())) {
                String ID = table.getValueAt(row,table.getColumn("ID").getModelIndex()).toString();
                String colVal = tixUpdateData.get(updateIDs.indexOf(ID)).get(column-7);
                if(!colVal.equals("null")) {
                    map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                    font = font.deriveFont(map);
                    comp.setFont(font);
                }
            }
            // When an editable column left of Live gets focus, for example by keyboard, the editor
            // opens from inside the renderer. Other focused cells outside Split are painted blue
            // without a focus border.
            if(hasFocus&&column != table.getColumn("Split").getModelIndex())
            {
                if(column < table.getColumn("Live").getModelIndex()&&table.isCellEditable(row, column))
                {
                    table.editCellAt(row, column);
                } else {
                    setBackground(rowColorBlue);
                    setForeground(rowColorCreme);
                    setBorder(noFocusBorder);
                    edit = true;
                }
            }

            // Split cells that still hold a code 0 to 4 show its label instead.
            if(column == table.getColumn("Split").getModelIndex())
            {
                setBorder(noFocusBorder);
                if(checkIfSplitTypeIsIndex(value.toString()))
                {
                    setValue(splitItems[new Integer(value.toString())]);
                }
            }
            
            return this;
        }        
    }
    
    
    /**
     * Only when ShowTix is 1 does this rebuild the search XML from TicketsList's fields, send it,
     * parse the answer into Tdata and take the TdataSave baseline. Otherwise it returns the
     * previous Tdata, which is empty before the first load.
     */
    public Object[][] getTicketData() {
        if(TicketsList.ShowTix == 1) {
            dateEng = "";
            dateEngTo = "";
            Date date = TicketsList.fieldSDate.getDate();
            if(date != null) {
                SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd");
                dateEng = dateString.format(date);
            }

            String dateSearchType;
            // The date search type is chosen in this order: from-to, from, to, and otherwise "at".
            if(TicketsList.checkboxSFromTo.isSelected()) {
                dateSearchType = "fromTo";
            } else if(TicketsList.checkboxSFrom.isSelected()) {
                dateSearchType = "from";
            } else if(TicketsList.checkboxSTo.isSelected()) {
                dateSearchType = "to";
            } else {
                dateSearchType = "at";
            }

            Date dateTo = TicketsList.fieldSDateTo.getDate();
            
            if(dateSearchType.equals("fromTo"))
            {
                if(dateTo != null)
                {
                    SimpleDateFormat dateStringTo = new SimpleDateFormat("yyyy-MM-dd");
                    dateEngTo = dateStringTo.format(dateTo);
                }
            }

            String state = new Integer(TicketsList.comboSState.getSelectedIndex()).toString();
            String eventDate = new Integer(TicketsList.comboSEventDate.getSelectedIndex()).toString();
            int checkAllMP = TicketsList.checkboxSAllMP.isSelected()?1:0;
            int checkWTS = TicketsList.checkboxSWTS.isSelected()?1:0;
            int checkSW = TicketsList.checkboxSSW.isSelected()?1:0;
            int checkVG = TicketsList.checkboxSVG.isSelected()?1:0;
            int checkSWIH = TicketsList.checkboxSSWInHand.isSelected()?1:0;
            int noInventory = TicketsList.checkboxSNoInventory.isSelected()?1:0;
            int noHotel = TicketsList.checkboxSNoHotel.isSelected()?1:0;
            int onlyHotel = TicketsList.checkboxSOnlyHotel.isSelected()?1:0;
            int addition = TicketsList.checkboxSAddition.isSelected()?1:0;
            int ticketbande = TicketsList.checkboxSTB.isSelected()?1:0;
            int userID = 0;

            // Combo index 0 means no filter, so index n selects ID n-1, for example admin index 3
            // gives adminIDs.get(2). When both combos are set, the partner ID overwrites the admin
            // ID.
            if(TicketsList.comboSAdmins.getSelectedIndex() != 0)
            {
                userID = TicketsList.adminIDs.get(TicketsList.comboSAdmins.getSelectedIndex()-1);
            }
            if(TicketsList.comboSPartners.getSelectedIndex() != 0)
            {
                userID = TicketsList.partnerIDs.get(TicketsList.comboSPartners.getSelectedIndex()-1);
            }
            
            int eventCountry = TicketsList.comboSEventCountries.getSelectedIndex();
            String eventCId = null;
            // Country index 0 sends an empty value; index n sends countryIds[n-1].
            if(eventCountry != 0) {
                eventCId = new Integer(TicketsList.countryIds[eventCountry-1]).toString();
            } else {
                eventCId = "";
            }
            
            
            String dataSet = "";
            dataSet = xml.getTixSearchXml();
            // user input is escaped for XML and inserted literally, not as a regex replacement
            dataSet = dataSet.replace("%%%ticketID%%%",escapeXml(TicketsList.fieldSID.getText()));
            dataSet = dataSet.replace("%%%performer%%%",escapeXml(TicketsList.fieldSEvent.getText()));
            dataSet = dataSet.replace("%%%city%%%",escapeXml(TicketsList.fieldSCity.getText()));
            dataSet = dataSet.replace("%%%venue%%%",escapeXml(TicketsList.fieldSVenue.getText()));

            dataSet = dataSet.replace("%%%category%%%",escapeXml(TicketsList.fieldSCat.getText()));
            // replaceAll reads its second argument as a replacement pattern, in which $ and
            // backslash are special. The values here are fixed words, yyyy-MM-dd dates and digits.
            dataSet = dataSet.replaceAll("%%%dateSearchType%%%",dateSearchType);
            dataSet = dataSet.replaceAll("%%%date%%%",dateEng);
            dataSet = dataSet.replaceAll("%%%dateTo%%%",dateEngTo);
            dataSet = dataSet.replaceAll("%%%state%%%",state);
            dataSet = dataSet.replaceAll("%%%allMP%%%",new Integer(checkAllMP).toString());
            dataSet = dataSet.replaceAll("%%%wts%%%",new Integer(checkWTS).toString());
            dataSet = dataSet.replaceAll("%%%seatwave%%%",new Integer(checkSW).toString());
            dataSet = dataSet.replaceAll("%%%viagogo%%%",new Integer(checkVG).toString());
            dataSet = dataSet.replaceAll("%%%seatwaveInHand%%%",new Integer(checkSWIH).toString());
            
            dataSet = dataSet.replaceAll("%%%tickType%%%","virtual");
            dataSet = dataSet.replaceAll("%%%userID%%%",userID+"");
            dataSet = dataSet.replaceAll("%%%eventCountry%%%",eventCId+"");
            dataSet = dataSet.replaceAll("%%%noInventory%%%",noInventory+"");
            dataSet = dataSet.replaceAll("%%%eventDate%%%",eventDate);
            dataSet = dataSet.replaceAll("%%%childCat%%%",TicketsList.childCatId+"");
            dataSet = dataSet.replaceAll("%%%grandChildCat%%%",TicketsList.grandChildCatId+"");
            dataSet = dataSet.replaceAll("%%%noHotel%%%",noHotel+"");
            dataSet = dataSet.replaceAll("%%%onlyHotel%%%",onlyHotel+"");
            dataSet = dataSet.replaceAll("%%%addition%%%",addition+"");
            dataSet = dataSet.replaceAll("%%%ticketbande%%%",ticketbande+"");
            dataSet = dataSet.replaceAll("%%%virtualListTicketType%%%",TicketsList.comboSTicketType.getSelectedIndex()+"");
            dataSet = dataSet.replace("%%%soldout%%%","").replace("%%%barcode%%%",""); // no such filters in this list
            // The filled dataset is wrapped in the XML head and the dataset begin and end markers.
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();

            // The request carries the admin type, the user ID and type "virtual", with the whole
            // XML passed through xml.utf8_encode.
            String xmlCode = con.MakeUrlRequest("action=GetTickets&adminType="+ValdeNixView.adminType+"&user="+ValdeNixView.userID+"&type=virtual&xml=" + xml.utf8_encode(xmlFile));

            Tdata = xml.readXML(xmlCode, "Tickets");

            // The baseline has to be a copy taken from the fresh rows, so that edits to the
            // model's array do not change the old values they are compared against.
            TdataSave = fct.copyTableData(Tdata);
            
            // An empty result still reports success to the TicketsList load task.
            if(Tdata.length == 0)
	    {
                TicketsList.StartLoadTask.succeeded();
	    }
        }
        return Tdata;
    }
}
