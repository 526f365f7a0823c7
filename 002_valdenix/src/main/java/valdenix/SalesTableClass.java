/*
 * Shows the loaded sales as a Swing table and turns clicks, right-clicks and pointer movement on
 * its cells into dialogs, tab jumps, search-field presets, clipboard copies and server requests.
 * The constructor calls init. There, building MyTableModel pulls the rows in blocks through
 * getSalesData and stores them in Tdata. Per-row details sit in static arrays and lists indexed by
 * model row, read by the click handlers, the hover handler and ColorTableCellRenderer. Row choice
 * runs through the booleans in column 0, which are mirrored as view indices into arrayRowsSelect
 * and rebuilt after each sort. Cells are found by looking up header names in
 * Config.salesTableColNames, which the header release handler rewrites in view order. Each undo
 * request ends with a full reload of the sales list.
 */
package valdenix;

import java.awt.BorderLayout;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.TextAttribute;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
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
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * Panel holding one scroll pane around the static table. It is also its own selection listener
 * (valueChanged), model listener (tableChanged) and clipboard owner, so those callbacks and the
 * inner renderer, header and mouse classes all work on the same static table and the same shared
 * row state.
 */
public class SalesTableClass extends JPanel
        implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

    private boolean DEBUG = false;
    /**
     * Connection used for the per-sale undo requests and the partner-link deletion, sent from the
     * click handler and jMenuItem_actionPerformed.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Separate connection, built with the false flag, that getSalesData uses for every GetSales
     * block request.
     */
    private PhpPostConnect conSales = new PhpPostConnect(false);
    /**
     * Parser that getSalesData hands the merged sale XML to; the result of its readXML call
     * becomes Tdata.
     */
    private xmlClass xml = new xmlClass(35);
    private Functions fct = new Functions();
    /**
     * Rows of the table, one Object[] per sale, with column 0 holding the selection boolean. It
     * starts with zero rows and is replaced by getSalesData. Its return value also becomes
     * tableModel.data, so both names point at the same array.
     */
    public Object[][] Tdata = new Object[0][35];
    public static Object[][] tixUpdateData;
    public String selectRows = "";
    /**
     * View row indices whose column-0 checkbox is ticked. The renderer paints these rows in the
     * selection colors, and selectRow and selectAll keep the list in step with column 0.
     * checkSelectionOnSort rebuilds it after each sort, because sorting moves view indices.
     */
    public static ArrayList<Integer> arrayRowsSelect = new ArrayList<Integer>();
    private Color rowColorWhite = new Color(16777215);      // Weiss
    private Color rowColorCreme = new Color(16249586);      // Creme
    private Color rowColorBlack = new Color(0);             // Schwarz
    private Color rowColorDarkGrey = new Color(2240450);    // Blau (Selektion)
    private Color rowColorGreen = new Color(8388479);       // Hellgrün1
    private Color rowColorYellow = new Color(16776960);     // Gelb1
    private Color rowColorBlue = new Color(52479);          // Hellblau1
    private Color rowColorDarkBlue = new Color(6521835);    // Dunkelblau
    private Color rowColorLightGreen = new Color(9824302);  // Hellgrün2
    private Color rowColorGrey = new Color(13421772);       // Grau1
    private Color rowColorLightBlue = new Color(6805494);   // Hellblau2
    private Color rowColorRed = new Color(16031390);        // Rot
    private Color rowColorBrown = new Color(10642532);      // Braun
    private Color rowColorLila = new Color(13798389);       // Lila
    private Color gridColorGrey = new Color(9144199);       // Grau2
    private Color checkBoxGrey = new Color(11710640);       // Grau3
    private Color darkBlue = new Color(658043);             // Dunkelblau
    private Color darkGreen = new Color(1153574);           // Dunkelgrün
    private Color black = new Color(0);                     // Schwarz
    private Color pink = new Color(16628657);               // Rosa
    private Color borderGreen = new Color(3458310);         // Rand Grün
    public String dateEng = "";
    public String dateEngTo = "";
    /**
     * Row color last chosen by GetSaleStateObjects and returned as its array[1]; a state without a
     * case leaves it as it was.
     */
    public Color color;
    /**
     * Sale ID of the row last left-clicked, read from the ID column; the dialogs opened by that
     * click receive it.
     */
    public static int sID;
    /**
     * Model row and view column under the pointer, written by MyMouseAdapter on each move.
     */
    public int itsRow = 0;
    public int itsColumn = 0;
    /**
     * Reallocated to the length of Tdata on every left click.
     */
    public static int[] arrayIDs;                       // Array für ID's
    /**
     * Icon slot shared by the renderer and GetSaleStateObjects. The renderer must use it for the
     * column icon before calling GetSaleStateObjects, which overwrites it.
     */
    public ImageIcon image = null;
    /**
     * Static, so every instance and the static helpers (toggleSelectionMode, selectAll, the column
     * getters) work on the table built by the most recent init call.
     */
    public static JTable table;
    public static JTable fixed;
    JButton filterButton;
    public int saleState;
    /**
     * Pixel height of all rows, set at the end of init. Mouse events with a y beyond it fall in
     * the empty viewport area below the rows and are ignored.
     */
    public int actualHeight;
    public int sort = 0;
    public int i = 0;
    public int klickedA = 0;
    public int klickedB = 0;
    /**
     * Cursor picked by MyMouseAdapter for the current cell: handC for cells where a left click
     * acts, normalC elsewhere.
     */
    private Cursor c;
    private Cursor normalC = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handC = new Cursor(Cursor.HAND_CURSOR);
    /**
     * Font and component of the last rendered cell; the renderer derives a bold variant from them
     * for some columns.
     */
    private Font font;
    private Component comp;
    /**
     * Per-sale details read by model row index (from convertRowIndexToModel) by the renderer, the
     * hover handler and the click handlers. Each must have an entry for every row of Tdata, or
     * those lookups run out of range.
     */
    public static int[] saleStates;
    public static int[] notes;
    public static String[] maps;
    public static String[] websites;
    public static String[] notesText;
    public static String[] mark;
    public static int[] inventory;
    public static int[] multipleSales;
    public static String[] userIDs;
    public static int[] eventInfos;
    public static String[] eventDates;
    public static String[] saleDates;
    public static String[] externalIDs;
    public static String[] priceInfos;
    public static String[] bookingInfos;
    public static int[] paid;
    public static int[] eventIDs;
    /**
     * Model row (rowSaved) and view column of the last left click. Right-clicks update rowSaved
     * too, and the menu actions convert rowSaved back to a view row to read the sale ID.
     */
    public static int rowSaved;
    public static int colSaved;
    private JPopupMenu jPopupMenu1 = new JPopupMenu();      // Popup Copy Tabelleneintrag
    /**
     * Besides its fixed copy and remember entries, it gets undo, partner-link and hotel items
     * added per right-click.
     */
    private JPopupMenu jPopupMenu2 = new JPopupMenu();      // Popup Copy+Search
    private JPopupMenu jPopupMenu3 = new JPopupMenu();      // Popup Copy GoTo Purchase
    private JPopupMenu jPopupMenu4 = new JPopupMenu();      // Popup Copy GoTo Ebay Purchase
    private JMenuItem jMenuItem1Copy = new JMenuItem();     //Copy
    private JMenuItem jMenuItem2Copy = new JMenuItem();     //Copy (Copy+Search)
    private JMenuItem jMenuItem3Copy = new JMenuItem();     // Copy GoTo Purchase
    private JMenuItem jMenuItem4Copy = new JMenuItem();     // Copy GoTo Ebay Purchase
    private JMenuItem jMenuItem2Rem = new JMenuItem();      //Remember
    private JMenuItem jMenuItem2RemSearch = new JMenuItem();//Remember+Search
    private JMenuItem jMenuItem3 = new JMenuItem();         //Ebay-Einkäufe anzeigen
    private JMenuItem jMenuItemCancelBack = new JMenuItem();         //Storno rückgängig
    private JMenuItem jMenuItemBookedBack = new JMenuItem();         //Booked back
    private JMenuItem jMenuItemReadyBack = new JMenuItem();         //Ready back
    private JMenuItem jMenuItemDelReadyBack = new JMenuItem();      // Versandbereit rückgängig
    private JMenuItem jMenuItemCancelMailBack = new JMenuItem();    // Storno-Mail rückgängig
    private JMenuItem jMenuDeletePromoterPartnerSaleConnection = new JMenuItem();   // Promoter-Partner-Verknüpfung löschen
    private JMenuItem jMenuShowHotelAddress = new JMenuItem();   // Hotel-Adresse anzeigen
    private JMenuItem jMenuItemGoToEbayPurchase = new JMenuItem();   // Go To Ebay Purchase
    private JPopupMenu.Separator separatorHotelAddress = new JPopupMenu.Separator();    // Separator Hotel-Adresse
    private JPopupMenu.Separator separatorGoToEbayPurchase = new JPopupMenu.Separator();    // Separator Go To Ebay Purchase
    /**
     * Filled on each right-click and then trimmed. For some columns it comes from a parallel
     * array, otherwise from the cell text. The copy, remember and gotoPurchase actions read it.
     */
    private String copyVal;                 //Variable für Copy -> setze String in Copy Funktion
    /**
     * Header name of the right-clicked column; copySearchCell and the remember branches choose
     * their behavior by it.
     */
    private String searchColName;           //Variable für Search -> Spaltenname
    private int searchCol;                  //Variable für Search -> Cell column
    private int searchRow;                  //Variable für Search -> Cell row
    public JScrollPane scrollPane;
    /**
     * Header names whose cells keep the renderer's default alignment instead of being centered or
     * right-aligned; filled at the end of init.
     */
    private ArrayList<String> colsExcludeFormat = new ArrayList<String>();
    private Config cfg = new Config();
    /**
     * First from-index and latest to-index of a header drag, -1 when no drag is in progress. The
     * header release handler uses them to reverse moves that involve view column 0.
     */
    private int columnValue = -1;
    private int columnNewValue = -1;
    public Color grey = new Color(15922165);
    public Color creme = new Color(16777215);
    public static SalesListEditAssignedTickets editAssignments;
    /**
     * Model built in init; constructing it runs getSalesData.
     */
    public MyTableModel tableModel;
    /**
     * Created by iniRowSorter only when sales are shown and rows exist; blockSorting needs it to
     * be non-null.
     */
    public TableRowSorter<MyTableModel> sorter;
    public static ArrayList<String> sellerLinks = new ArrayList<String>();  // Verkäufer-Links ("multiple" bei mehreren)
    public static SalesListAssignTickets assign;
    public static CheckBoxHeader checkBoxHeader;
    public static ArrayList<String> marketPlaces = new ArrayList<String>();
    /**
     * Further per-sale flags and values, read by model row index like the arrays above; flags
     * stored as Integer are compared with 1.
     */
    public static ArrayList<Integer> inventoryTickets = new ArrayList<Integer>();
    public static ArrayList<Integer> ticketIDs = new ArrayList<Integer>();
    public static ArrayList<String> purchaseIDs = new ArrayList<String>();
    public static ArrayList<String> partnerNames = new ArrayList<String>();
    public static ArrayList<Integer> generatedUPS = new ArrayList<Integer>();
    public static ArrayList<Integer> shippingIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> manualOrder = new ArrayList<Integer>();
    public static ArrayList<Integer> buyAtEbay = new ArrayList<Integer>();
    public static ArrayList<Integer> tixxer = new ArrayList<Integer>();
    public static ArrayList<String> payModeToolTips = new ArrayList<String>();
    public static ArrayList<String> tbType = new ArrayList<String>(); // 'old' oder 'new'
    public static ArrayList<Integer> isPromoterPartnerSale = new ArrayList<Integer>(); // Wenn 1, ist um Promoter-Partner-Sale gehandelt
    public static ArrayList<Integer> isMarkedForRating = new ArrayList<Integer>();
    public static ArrayList<Integer> hotelIDs = new ArrayList<Integer>();
    public static ArrayList<Boolean> hasBietfuchsAuctions = new ArrayList<Boolean>();
    public static ArrayList<Boolean> isScanvent = new ArrayList<Boolean>();
    public static ArrayList<Boolean> isPriceProposal = new ArrayList<Boolean>();
    public static ArrayList<Boolean> hasUnpaidCategoryUpgrade = new ArrayList<Boolean>();
    public static ArrayList<Boolean> blockedForBrokerPayoff = new ArrayList<Boolean>();
    public static ArrayList<Boolean> isEbayTopArticle = new ArrayList<Boolean>();
    public static ArrayList<Boolean> trustpilotMailBlocked = new ArrayList<Boolean>();
    /**
     * Static, so one notes window serves all instances. The hover handler fills labelNotes and
     * moves the window next to the pointer. It is hidden whenever the pointer leaves the notes
     * column or enters the header checkbox.
     */
    public static JWindow w = new JWindow();            // Notes-Fenster (für Mouseover)
    private JLabel labelNotes = new JLabel();           // Label Notes-Fenster (für Mouseover)
    private JPanel panelNotes = new JPanel();           // Panel Notes-Fenster (für Mouseover)
    private JPanel panelNotesBackground = new JPanel(); // Panel Notes-Fenster (für Mouseover)
    /**
     * Worker started from the second data block in getSalesData to show a wait dialog.
     */
    private LongOperationTask longOperation;
    public static SalesListShowBietfuchsAuctions showBietfuchs;

    /**
     * Builds the table through init, wraps it in the scroll pane and then prepares the hidden
     * notes window. The scroll pane can only be created after init, because it wraps the static
     * table that init assigns.
     */
    public SalesTableClass() {
        super(new GridLayout(1, 0));

        // Loads the look and feel before any component below is created, so the table, menus and
        // windows are built with it.
        ValdeNixView.loadSystemStyle();

        init();

        // Localized labels come from the default and sales bundles; the other items carry fixed
        // German text.
        jMenuItem1Copy.setText(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy"));
        jMenuItem2Copy.setText(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy"));
        jMenuItem3Copy.setText(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy"));
        jMenuItem4Copy.setText(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy"));
        jMenuItem2Rem.setText(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("menu_remember"));
        jMenuItem2RemSearch.setText(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("menu_remember_and_search"));
        jMenuItem3.setText(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("menu_show_ebay_purchases"));
        jMenuItemCancelBack.setText("Storno rückgängig");
        jMenuItemBookedBack.setText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("menu_booked_back"));
        jMenuItemReadyBack.setText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("menu_ready_back"));
        jMenuItemDelReadyBack.setText("Versandbereit rückgängig");
        jMenuItemCancelMailBack.setText("Storno-Mail rückgängig");
        jMenuDeletePromoterPartnerSaleConnection.setText("Partner-Verknüpfung löschen");
        jMenuShowHotelAddress.setText("Hotel-Adresse anzeigen");
        // Action commands tie each item to its branch in jMenuItem_actionPerformed.
        jMenuShowHotelAddress.setActionCommand("showHotelAddress");
        jMenuItemGoToEbayPurchase.setText("Zeige Einkauf");
        jMenuItemGoToEbayPurchase.setActionCommand("showPurchase");

        // All four copy items share the command copy, so they run the same clipboard branch
        // whichever popup they sit in.
        jMenuItem1Copy.setActionCommand("copy");
        jMenuItem2Copy.setActionCommand("copy");
        jMenuItem3Copy.setActionCommand("copy");
        jMenuItem4Copy.setActionCommand("copy");
        jMenuItem2Rem.setActionCommand("remember");
        jMenuItem2RemSearch.setActionCommand("remember_search");
        jMenuItem3.setActionCommand("gotoPurchase");
        jMenuItemCancelBack.setActionCommand("cancelBack");
        jMenuItemBookedBack.setActionCommand("bookedBack");
        jMenuItemReadyBack.setActionCommand("readyBack");
        jMenuItemDelReadyBack.setActionCommand("delReadyBack");
        jMenuItemCancelMailBack.setActionCommand("cancelMailBack");
        jMenuDeletePromoterPartnerSaleConnection.setActionCommand("deletePartnerSaleConnection");

        // Fixed contents: popups 1, 3 and 4 hold only copy, and popup 2 adds remember and
        // remember-and-search after a separator. The state-specific items are added and removed on
        // each right-click.
        jPopupMenu1.add(jMenuItem1Copy);

        jPopupMenu2.add(jMenuItem2Copy);
        jPopupMenu2.addSeparator();
        jPopupMenu2.add(jMenuItem2Rem);
        jPopupMenu2.add(jMenuItem2RemSearch);

        jPopupMenu3.add(jMenuItem3Copy);

        jPopupMenu4.add(jMenuItem4Copy);

        // Every item forwards to jMenuItem_actionPerformed, which picks the work from the action
        // command.
        jMenuItem1Copy.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem2Copy.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem3Copy.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem4Copy.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem2Rem.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem2RemSearch.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItemCancelBack.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItemReadyBack.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItemDelReadyBack.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItemBookedBack.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItemCancelMailBack.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuDeletePromoterPartnerSaleConnection.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuShowHotelAddress.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItemGoToEbayPurchase.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        // Wraps the table that init just created; showTable then adds it to this panel.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(checkBoxGrey);
        // Sets only a preferred viewport size; the GridLayout(1, 0) of the panel stretches the
        // scroll pane to fill the space the panel gets.
        scrollPane.getViewport().setPreferredSize(new Dimension(600, 50));
        showTable();

        // Notes-Fenster (für Mouseover)
        w.pack();
        // The notes window starts hidden; getNotesWindowPosition replaces this location before
        // each showing.
        w.setLocation(new Point(20, 370));
        w.setBackground(Color.white);
        labelNotes.setBackground(Color.white);
        panelNotesBackground.setBackground(Color.white);
        panelNotes.setBackground(Color.white);
        // Black two-pixel outer line around a padded inner panel that holds the label.
        panelNotesBackground.setBorder(BorderFactory.createLineBorder(Color.black, 2));
        panelNotes.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panelNotes.add(labelNotes, BorderLayout.WEST);
        panelNotesBackground.add(panelNotes, BorderLayout.CENTER);
        w.add(panelNotesBackground, BorderLayout.CENTER);
        w.setVisible(false);
    }

    /**
     * Creates the model and the static table, applies layout and selection settings, and wires the
     * header, selection and model listeners. It installs one renderer per column. The click and
     * hover handlers are added only when sales are shown and rows were loaded. Building the model
     * loads the data, so Tdata is already filled when the later length checks on it run.
     */
    public final void init() {
        tableModel = new MyTableModel();
        // Replaces the static table, so listeners registered on an earlier table no longer see
        // events from this one.
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setFillsViewportHeight(true);
        // Column widths stay as stored instead of being squeezed into the viewport, and the scroll
        // pane scrolls horizontally.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        table.setRowSelectionAllowed(false);    // WICHTIG: Selection als false -> ganze Zeile nicht markieren
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(true);
        table.setRowHeight(24);
        table.setGridColor(gridColorGrey);
        table.setBackground(checkBoxGrey);
        table.setSelectionBackground(Color.white);
        // Applies the toolbar's current mode; this also clears the selection and unticks column 0
        // on the new table.
        if (SalesListToolBar.buttonToggleSelectionMode.isSelected()) {
            toggleSelectionMode(true);
        } else {
            toggleSelectionMode(false);
        }

        table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            @Override
            public void columnAdded(TableColumnModelEvent e) {
            }

            @Override
            public void columnMarginChanged(ChangeEvent e) {
            }

            @Override
            public void columnMoved(TableColumnModelEvent e) {
                // columnMoved fires on every step of a drag, so only the first from-index is kept
                // while the to-index follows the pointer.
                if (columnValue == -1) {
                    columnValue = e.getFromIndex();
                }
                columnNewValue = e.getToIndex();
            }

            @Override
            public void columnRemoved(TableColumnModelEvent e) {
            }

            @Override
            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });

        // After a header drag ends, reverses moves that touch the checkbox column and saves the
        // resulting layout.
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                // Checkbox-Spalte darf nicht verschoben werden
                if (columnValue != -1) {
                    // Example: dragging view column 0 to position 3 leaves columnValue 0 and
                    // columnNewValue 3, and moveColumn(3, 0) brings it back. A drag of another
                    // column onto position 0 is reversed the same way.
                    if (columnValue == 0 || columnNewValue == 0) {
                        table.moveColumn(columnNewValue, columnValue);
                    }
                }
                columnValue = -1;
                columnNewValue = -1;

                // Saves widths and names in view order and writes them online. Because
                // salesTableColNames is rewritten in view order, later indexOf lookups on it yield
                // view column indices.
                Config.salesTableColWidths = getColWidths();
                Config.salesTableColNames = getColNames();
                Config.salesTableColCount = Config.salesTableColNames.size();
                ValdeNixView.writeSalesTableConfigOnline();
            }

            @Override
            public void mousePressed(MouseEvent e) {
                if (columnValue == 0 || columnNewValue == 0) {
                    table.getTableHeader().setReorderingAllowed(false);
                }

            }
        });

        // View column 0 gets the select-all checkbox header, whose item listener ticks or clears
        // every row.
        TableColumn tc = table.getColumnModel().getColumn(0);

        checkBoxHeader = new CheckBoxHeader(new MyItemListener());
        tc.setHeaderRenderer(checkBoxHeader);

        // Tooltips sofort anzeigen und lange stehen lassen
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // 9000000 ms is 150 minutes, so a tooltip stays until the pointer moves away.
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // Stored widths are applied by position; the list must not have more entries than the
        // table has columns, or getColumn throws.
        List<Integer> colWidths = Config.salesTableColWidths;
        TableColumn column = null;

        for (int j = 0; j < colWidths.size(); j++) {
            column = table.getColumnModel().getColumn(j);
            column.setPreferredWidth(colWidths.get(j));
        }

        ListSelectionModel smZeile = table.getSelectionModel();
        // This panel receives selection changes, used in row-selection mode, and model changes,
        // used in checkbox mode.
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);

        int numCols = table.getColumnModel().getColumnCount();

        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            // A separate renderer instance per column, so values left by one cell, such as the
            // icon or tooltip, carry over only to the next cell of the same column.
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        // Marktplätze intialisieren
        marketPlaces.clear();
        marketPlaces.add("ebay");
        marketPlaces.add("Getmein");
        marketPlaces.add("Seatwave");
        marketPlaces.add("Viagogo");
        marketPlaces.add("Soldout");
        marketPlaces.add("GLE");
        marketPlaces.add("Scanvent");
        marketPlaces.add("Ticketbis");
        marketPlaces.add("Stubhub");
        marketPlaces.add("Ticketsvergleichen");
        marketPlaces.add("TicketStarter");
        marketPlaces.add("eBay Kleinanzeigen");

        // Click handling exists only with sales shown and at least one row, since every branch
        // reads per-row arrays.
        if (SalesList.ShowSales == 1 && Tdata.length > 0) {
            table.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    // row and col are view indices; per-row arrays need the model row from
                    // convertRowIndexToModel.
                    Point point = e.getPoint();
                    int row = table.rowAtPoint(point);
                    int col = table.columnAtPoint(point);

                    // Clicks on the checkbox column are left to its editor, and in row-selection
                    // mode cell actions are off. The button tests below use equality on the
                    // modifiers, so a click with Shift, Ctrl or another modifier held matches
                    // neither branch.
                    if (col != 0 && !table.getRowSelectionAllowed()) {
                        String colName = table.getColumnName(col);

                        //Left Click -> Aktion je nach Spalte
                        //Right Click -> Copy options
                        if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                            //Left Click
                            if (point.y <= actualHeight) {
                                // Stores the model row and view column for the menu actions and
                                // dialogs. Every branch below is a separate if, and the column
                                // name decides which one runs.
                                int rowSorted = table.convertRowIndexToModel(row);
                                rowSaved = rowSorted;
                                colSaved = col;

                                // The ID column is found through Config.salesTableColNames, which
                                // follows view order; the cell text must parse as an int.
                                int salesID = Integer.parseInt(table.getValueAt(row, Config.salesTableColNames.indexOf("ID")).toString());
                                sID = salesID;
                                arrayIDs = new int[Tdata.length];

                                // Venue: opens the map dialog for the row's maps entry, titled
                                // with venue and city.
                                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"))) {
                                    SalesList.loadWaitCursor();
                                    String mapVenue = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"))).toString().trim();
                                    String mapCity = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"))).toString().trim();
                                    String mapTitle = mapVenue + " " + mapCity;
                                    SalesListVenueMap map = new SalesListVenueMap(maps[rowSaved], mapTitle, 0, true);
                                    map.setPreferredSize(new Dimension(456, 386));
                                    map.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                    map.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    map.pack();
                                    map.setVisible(true);
                                    SalesList.loadDefaultCursor();
                                }

                                // Category
                                if (ValdeNixView.adminRights.get("Tickets") == 1 && colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))) {
                                    DateFormat formatter;
                                    formatter = new SimpleDateFormat("dd.MM.yy");
                                    Date date = null;

                                    try {
                                        // The event date cell holds text with a comma, and the
                                        // part after the first comma is parsed as dd.MM.yy. A
                                        // parse failure only prints a line and leaves date null.
                                        String dateString = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"))).toString().split(",")[1];
                                        date = formatter.parse(dateString);

                                    } catch (ParseException pe) {
                                        System.out.println("Exception :" + pe);
                                    }

                                    // Switches to the tickets tab found by its localized title in
                                    // tabMainIndices, then to the first sub-tabs.
                                    ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets")));
                                    ValdeNixView.tabTickets.setSelectedIndex(0);
                                    ValdeNixView.tabTicketsList.setSelectedIndex(0);
                                    // The model row's ticket ID is handed to TicketsTableClass
                                    // through a static field before the search starts.
                                    TicketsTableClass.salesTicketID = ticketIDs.get(rowSorted);
                                    TicketsList.resetSearchFields();
                                    TicketsList.fieldSEvent.setText(fct.cleanPerformerName(table.getValueAt(row, Config.salesTableColNames.indexOf("Performer")).toString().trim()));
                                    TicketsList.fieldSDate.setDate(date);
                                    TicketsList.comboSState.setSelectedIndex(1);
                                    TicketsList.startLoad();
                                }

                                // Performer
                                if (ValdeNixView.adminRights.get("Tickets") == 1 && colName.equals("Performer")) {
                                    ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets")));
                                    ValdeNixView.tabTickets.setSelectedIndex(0);
                                    ValdeNixView.tabTicketsList.setSelectedIndex(0);
                                    TicketsList.resetSearchFields();
                                    TicketsList.fieldSEvent.setText(fct.cleanPerformerName(table.getValueAt(row, Config.salesTableColNames.indexOf("Performer")).toString().trim()));
                                    TicketsList.comboSState.setSelectedIndex(1);
                                    TicketsList.startLoad();
                                }

                                // Inventory
                                if (ValdeNixView.adminRights.get("TicketsInventory") == 1 && colName.equals("Best.")) {
                                    int value = inventory[rowSorted];

                                    if (value != 0) {
                                        DateFormat formatter;
                                        formatter = new SimpleDateFormat("dd.MM.yy");
                                        Date date = null;

                                        try {
                                            String dateString = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"))).toString().split(",")[1];
                                            date = formatter.parse(dateString);
                                        } catch (ParseException pe) {
                                            System.out.println("Exception :" + pe);
                                        }

                                        ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets")));
                                        ValdeNixView.tabTickets.setSelectedIndex(0);
                                        ValdeNixView.tabTicketsList.setSelectedIndex(1);
                                        TicketsInventoryTableClass.salesTicketID = ticketIDs.get(rowSorted);
                                        TicketsListInventory.resetSearchFields();
                                        TicketsListInventory.fieldSEvent.setText(fct.cleanPerformerName(table.getValueAt(row, Config.salesTableColNames.indexOf("Performer")).toString().trim()));
                                        TicketsListInventory.fieldSDate.setDate(date);
                                        TicketsListInventory.startLoad();
                                    }
                                }

                                // Customer
                                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"))) {
                                    SalesList.loadWaitCursor();

                                    // Brokers get their own address dialog; other users go through
                                    // SalesList.newAddressWindow.
                                    if (ValdeNixView.adminType.equals("broker")) {
                                        SalesAddressBroker windowAddress = new SalesAddressBroker(sID, false);
                                        windowAddress.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                        windowAddress.setLocationRelativeTo(ValdeNixView.thisFrame);
                                        windowAddress.pack();
                                        windowAddress.setVisible(true);

                                    } else {
                                        ValdeNixView.salesList.newAddressWindow(sID);
                                    }
                                    SalesList.loadDefaultCursor();
                                }

                                // Notes
                                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))) {
                                    SalesList.loadWaitCursor();
                                    Notes notes = new Notes(sID);
                                    notes.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                    notes.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    notes.pack();
                                    notes.setVisible(true);
                                    SalesList.loadDefaultCursor();
                                }

                                // The confirm, paid and shipped actions are skipped entirely for
                                // brokers.
                                if (!ValdeNixView.adminType.equals("broker")) {
                                    // Confirmed
                                    if (!ValdeNixView.adminType.equals("promoter") && colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed"))) {
                                        String domain = websites[rowSorted];

                                        if (!SalesList.arrayDomsNotConfirm.contains(domain)) {
                                            SalesList.loadWaitCursor();
                                            // tbType chooses the dialog: old uses SalesActions,
                                            // any other value SalesActionsHTML. The first argument
                                            // is 1, 2 or 3, depending on whether the column is
                                            // confirmed, paid or shipped.
                                            if (tbType.get(rowSorted).equals("old")) {
                                                SalesActions confirm = new SalesActions(1, sID);
                                                confirm.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                                confirm.setLocationRelativeTo(ValdeNixView.thisFrame);
                                                confirm.pack();
                                                confirm.setVisible(true);
                                            } else {
                                                SalesActionsHTML confirm = new SalesActionsHTML(1, sID);
                                                confirm.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                                confirm.setLocationRelativeTo(ValdeNixView.thisFrame);
                                                confirm.pack();
                                                confirm.setVisible(true);
                                            }
                                            SalesList.loadDefaultCursor();
                                        }
                                    }

                                    // Paid
                                    if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid"))) {
                                        String val = (String) table.getValueAt(row, col);

                                        // An empty cell means nothing is recorded yet, so the
                                        // action dialog opens (not for promoters). A filled cell
                                        // asks whether to undo instead.
                                        if (val.equals("")) {
                                            if (!ValdeNixView.adminType.equals("promoter")) {
                                                SalesList.loadWaitCursor();
                                                if (tbType.get(rowSorted).equals("old")) {
                                                    SalesActions paid = new SalesActions(2, sID);
                                                    paid.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                                    paid.setLocationRelativeTo(ValdeNixView.thisFrame);
                                                    paid.pack();
                                                    paid.setVisible(true);
                                                } else {
                                                    SalesActionsHTML paid = new SalesActionsHTML(2, sID);
                                                    paid.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                                    paid.setLocationRelativeTo(ValdeNixView.thisFrame);
                                                    paid.pack();
                                                    paid.setVisible(true);
                                                }

                                                SalesList.loadDefaultCursor();
                                            }

                                        } else {
                                            int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
                                                    "Zahlung rückgängig machen?", "Aktion bestätigen",
                                                    JOptionPane.OK_CANCEL_OPTION);
                                            if (result == JOptionPane.OK_OPTION) {
                                                // Sends an undo request with type 2 and back=1 for
                                                // the clicked sale, then triggers a full reload of
                                                // the sales list.
                                                con.MakeUrlRequest("action=SalesAction&id=" + sID + "&type=2&back=1&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                                                SalesList.reload = true;
                                                SalesList.loadSalesList();
                                            }
                                        }

                                    }

                                    // Shipped
                                    if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped"))) {
                                        String val = (String) table.getValueAt(row, col);

                                        // Same pattern as paid: an empty cell opens the dialog
                                        // with type 3, and a filled cell asks to undo and sends
                                        // type 3 with back=1.
                                        if (val.equals("")) {
                                            if (!ValdeNixView.adminType.equals("promoter")) {
                                                SalesList.loadWaitCursor();
                                                if (tbType.get(rowSorted).equals("old")) {
                                                    SalesActions sent = new SalesActions(3, sID);
                                                    sent.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                                    sent.setLocationRelativeTo(ValdeNixView.thisFrame);
                                                    sent.pack();
                                                    sent.setVisible(true);
                                                } else {
                                                    SalesActionsHTML sent = new SalesActionsHTML(3, sID);
                                                    sent.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                                    sent.setLocationRelativeTo(ValdeNixView.thisFrame);
                                                    sent.pack();
                                                    sent.setVisible(true);
                                                }
                                                SalesList.loadDefaultCursor();
                                            }
                                        } else {
                                            int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
                                                    "Versendung rückgängig machen?", "Aktion bestätigen",
                                                    JOptionPane.OK_CANCEL_OPTION);
                                            if (result == JOptionPane.OK_OPTION) {
                                                con.MakeUrlRequest("action=SalesAction&id=" + sID + "&type=3&back=1&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                                                SalesList.reload = true;
                                                SalesList.loadSalesList();
                                            }
                                        }
                                    }
                                }

                                // Infos
                                if (colName.equals("Infos")) {
                                    SalesList.loadWaitCursor();
                                    // EventInfos receives the view row, not the model row or the
                                    // sale ID.
                                    EventInfos infos = new EventInfos(row);
                                    infos.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                    infos.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    infos.pack();
                                    infos.setVisible(true);
                                    SalesList.loadDefaultCursor();
                                }

                                // Einkauf
                                if (colName.equals("Einkauf") && ValdeNixView.promoterID == 0) {
                                    // Runs only when promoterID is 0. With no auction stored for
                                    // the row, the add dialog opens; otherwise the list dialog
                                    // opens and is kept in the static showBietfuchs.
                                    SalesList.loadWaitCursor();

                                    // Wenn keine Bietfuchs-Auktion für diesen Sale hinterlegt ist
                                    if (!hasBietfuchsAuctions.get(rowSorted)) {
                                        SalesListAddBietfuchsAuction bietfuchs = new SalesListAddBietfuchsAuction(ValdeNixView.thisFrame, true, sID, 0, false);
                                        bietfuchs.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                        bietfuchs.setLocationRelativeTo(ValdeNixView.thisFrame);
                                        bietfuchs.pack();
                                        bietfuchs.setVisible(true);
                                    } else { // Wenn Bietfuchs-Auktionen für diesen Sale hinterlegt sind
                                        showBietfuchs = new SalesListShowBietfuchsAuctions(ValdeNixView.thisFrame, true, sID);
                                        showBietfuchs.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                        showBietfuchs.setLocationRelativeTo(ValdeNixView.thisFrame);
                                        showBietfuchs.pack();
                                        showBietfuchs.setVisible(true);
                                    }

                                    SalesList.loadDefaultCursor();
                                }

                                // Zugewiesene Tickets - Assigned Tickets
                                if (colName.equals("Zugewiesene Tickets")) {
                                    SalesList.loadWaitCursor();

                                    // Zuweisung bearbeiten oder neue Tickets zuweisen
                                    String val = (String) table.getValueAt(row, col);

                                    // A single space marks a sale with no assigned tickets. In
                                    // that case the assign dialog opens; otherwise the edit dialog
                                    // opens.
                                    if (!val.equals(" ")) {
                                        editAssignments = new SalesListEditAssignedTickets(null, true, sID);
                                        editAssignments.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                        editAssignments.setLocationRelativeTo(ValdeNixView.thisFrame);
                                        editAssignments.pack();
                                        editAssignments.setVisible(true);
                                    } else {
                                        // Label built as quantity, " x ", category; for example,
                                        // quantity 2 and category A give "2 x A". The quantity
                                        // text must parse as an integer for the constructor call
                                        // below.
                                        String tix = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))).toString().trim() + " x " + table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))).toString().trim();
                                        String quantity = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))).toString().trim();
                                        assign = new SalesListAssignTickets(null, true, salesID, tix, new Integer(quantity), 1, eventIDs[rowSorted]);
                                        assign.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                        assign.setLocationRelativeTo(ValdeNixView.thisFrame);
                                        assign.pack();
                                        assign.setVisible(true);
                                    }

                                    SalesList.loadDefaultCursor();
                                }

                                // Historie
                                if (colName.equals("Historie")) {
                                    SalesList.loadWaitCursor();
                                    History history = new History(1, sID, "", "");
                                    history.setPreferredSize(new Dimension(500, 420));
                                    history.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                    history.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    history.pack();
                                    history.setVisible(true);
                                    SalesList.loadDefaultCursor();
                                }

                                // VVK
                                if (colName.equals("VVK")) {
                                    // sellerLinks holds an empty string for no link, multiple for
                                    // several links, or the single URL. An unparsable URL or a
                                    // failed browser launch is ignored.
                                    String url = sellerLinks.get(rowSorted);

                                    if (!url.isEmpty()) {
                                        if (url.equals("multiple")) {
                                            SalesList.loadWaitCursor();

                                            SalesListShowSellerLinks links = new SalesListShowSellerLinks(eventIDs[rowSorted]);
                                            links.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                            links.setLocationRelativeTo(ValdeNixView.thisFrame);
                                            links.pack();
                                            links.setVisible(true);

                                            SalesList.loadDefaultCursor();
                                        } else {
                                            try {
                                                Desktop.getDesktop().browse(new URI(url));
                                            } catch (URISyntaxException | IOException ex) {
                                            }
                                        }
                                    }
                                }

                                // WS = Marktplatz(Website)
                                if (colName.equals("WS") && !ValdeNixView.adminType.equals("broker") && !ValdeNixView.adminType.equals("lawyer")) {
                                    // For three website values, the external ID is appended to a
                                    // fixed address and opened in the browser; other values do
                                    // nothing. Brokers and lawyers are excluded.
                                    String exID = externalIDs[rowSorted];
                                    String url = "";

                                    switch (websites[rowSorted].trim()) {
                                        case "ebay":
                                            url = "http://cgi.ebay.de/ws/eBayISAPI.dll?ViewItem&item=" + exID;
                                            if (!url.isEmpty()) {
                                                try {
                                                    Desktop.getDesktop().browse(new URI(url));
                                                } catch (URISyntaxException | IOException ex) {
                                                }
                                            }
                                            break;

                                        case "Seatwave":
                                            url = "http://partners.seatwave.com/OrdersPending.aspx?trnid=" + exID;
                                            if (!url.isEmpty()) {
                                                try {
                                                    Desktop.getDesktop().browse(new URI(url));
                                                } catch (URISyntaxException | IOException ex) {
                                                }
                                            }
                                            break;

                                        case "tixxer":
                                            url = "https://www.tixxer.de/backend/transactions/open/" + exID;
                                            if (!url.isEmpty()) {
                                                try {
                                                    Desktop.getDesktop().browse(new URI(url));
                                                } catch (URISyntaxException | IOException ex) {
                                                }
                                            }
                                            break;
                                    }
                                }

                                // Tracking-ID
                                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_tracking_no"))) {
                                    // checkTrackingID decides the action. nothing means no action;
                                    // ups opens the label dialog for non-brokers; any other result
                                    // opens the manual tracking-number dialog.
                                    String check = checkTrackingID(row, col);

                                    if (!check.equals("nothing")) {
                                        SalesList.loadWaitCursor();
                                        if (ValdeNixView.adminType.equals("broker")) {
                                            SalesListTrackingNo trackID = new SalesListTrackingNo(ValdeNixView.thisFrame, true, sID, shippingIDs.get(rowSorted), row);
                                            trackID.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                            trackID.setLocationRelativeTo(ValdeNixView.thisFrame);
                                            trackID.pack();
                                            trackID.setVisible(true);
                                        } else {
                                            if (check.equals("ups")) {
                                                String trackID = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_tracking_no"))).toString();
                                                SalesListGenerateUPSLabelsAgainOrCancel ups = new SalesListGenerateUPSLabelsAgainOrCancel(ValdeNixApp.getApplication().getMainFrame(), true, salesID + "", trackID, shippingIDs.get(rowSorted), row);
                                                ups.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                                ups.setLocationRelativeTo(ValdeNixView.thisFrame);
                                                ups.pack();
                                                ups.setVisible(true);
                                            } else {
                                                SalesListTrackingNo trackID = new SalesListTrackingNo(ValdeNixView.thisFrame, true, sID, shippingIDs.get(rowSorted), row);
                                                trackID.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                                trackID.setLocationRelativeTo(ValdeNixView.thisFrame);
                                                trackID.pack();
                                                trackID.setVisible(true);
                                            }
                                        }
                                        SalesList.loadDefaultCursor();
                                    }
                                }

                                // Hotel-Buchung
                                if (colName.equals("Hotel")) {
                                    // Only for a non-empty hotel cell and the HotelBookings right.
                                    // Resets the hotel search to this hotel ID with state index 4,
                                    // then switches to the first Hotels sub-tab.
                                    if (!table.getValueAt(row, Config.salesTableColNames.indexOf("Hotel")).toString().trim().isEmpty()) {
                                        if (ValdeNixView.adminRights.get("HotelBookings") == 1) {
                                            SalesList.loadWaitCursor();
                                            int hotelID = hotelIDs.get(rowSorted);
                                            HotelBookings.resetSearchFields();
                                            HotelBookings.fieldSID.setText(hotelID + "");
                                            HotelBookings.comboSState.setSelectedIndex(4);
                                            ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Hotels"));
                                            ValdeNixView.tabHotels.setSelectedIndex(0);
                                            HotelBookings.loadHotelBookingsList();
                                            SalesList.loadDefaultCursor();
                                        }
                                    }
                                }

                                // Externe ID
                                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))) {
                                    // Editing is offered only where allowEditExternalID agrees,
                                    // the same rule that drives the hover cursor and the tooltip.
                                    if (allowEditExternalID(row)) {
                                        String exID = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))).toString();
                                        SalesListEditExtID editExtID = new SalesListEditExtID(ValdeNixView.thisFrame, true, sID, websites[rowSorted].trim(), exID);
                                        editExtID.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                        editExtID.setLocationRelativeTo(ValdeNixView.thisFrame);
                                        editExtID.pack();
                                        editExtID.setVisible(true);
                                    }
                                }
                            }
                        } else if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
                            //Right Click
                            if (point.y <= actualHeight) {
                                // A right-click stores only the model row in rowSaved; the view
                                // row and column go to searchRow and searchCol.
                                int rowSorted = table.convertRowIndexToModel(row);
                                rowSaved = rowSorted;

                                //Right Click -> Copy Options
                                if (col != 0 && !colName.equals("Historie") && !colName.equals("User") && !colName.equals("Best.")) {
                                    searchColName = colName;
                                    searchCol = col;
                                    searchRow = row;
                                    // Optional items are removed first, so each right-click starts
                                    // from the base menu; removing an item that is not in the menu
                                    // does nothing.
                                    jPopupMenu2.remove(jMenuItemCancelBack);
                                    jPopupMenu2.remove(jMenuItemBookedBack);
                                    jPopupMenu2.remove(jMenuItemReadyBack);
                                    jPopupMenu2.remove(jMenuItemDelReadyBack);
                                    jPopupMenu2.remove(jMenuItemCancelMailBack);
                                    jPopupMenu2.remove(jMenuDeletePromoterPartnerSaleConnection);
                                    jPopupMenu2.remove(separatorHotelAddress);
                                    jPopupMenu2.remove(jMenuShowHotelAddress);
                                    jPopupMenu4.remove(separatorGoToEbayPurchase);
                                    jPopupMenu4.remove(jMenuItemGoToEbayPurchase);

                                    // Some columns copy the underlying value rather than the
                                    // displayed cell: the full note text, the website, the user
                                    // ID, the external ID, or the numeric state.
                                    if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))) {
                                        copyVal = notesText[rowSorted];
                                    } else if (colName.equals("WS")) {
                                        copyVal = websites[rowSorted];
                                    } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"))) {
                                        copyVal = userIDs[rowSorted];
                                    } else if (colName.equals("Webseite")) {
                                        copyVal = websites[rowSorted];
                                    } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))) {
                                        copyVal = externalIDs[rowSorted];
                                    } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
                                        copyVal = saleStates[rowSorted] + "";
                                    } else {
                                        // Other columns copy the cell text, which is cast to
                                        // String.
                                        copyVal = (String) table.getValueAt(row, col);
                                    }
                                    copyVal = copyVal.trim();

                                    // These columns offer copy only, without remember.
                                    if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))
                                            || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_price"))
                                            || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_service_fee"))
                                            || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_currency"))
                                            || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))
                                            || colName.equals("Sprache")
                                            || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_tracking_no"))) {
                                        copyCell(e);
                                    } else if (colName.equals("Einkauf")) {
                                        // The go-to-purchase item is appended only when the row
                                        // has a purchase ID.
                                        if (!purchaseIDs.get(rowSorted).isEmpty()) {
                                            jPopupMenu4.add(separatorGoToEbayPurchase);
                                            jPopupMenu4.add(jMenuItemGoToEbayPurchase);
                                        }

                                        copyGotoEbayPurchase(e);
                                    } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed"))
                                            || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid"))
                                            || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped"))
                                            || colName.equals("WS")
                                            || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))) {
                                        // Empty values get no menu, and WS additionally requires a
                                        // value listed in marketPlaces.
                                        if (!copyVal.equals("")) {
                                            if (colName.equals("WS")) {
                                                if (marketPlaces.contains(copyVal)) {
                                                    copySearchCell(e);
                                                }
                                            } else {
                                                copySearchCell(e);
                                            }
                                        }
                                    } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
                                        // The local itsRow shadows the field and holds the model
                                        // row.
                                        int itsRow = SalesTableClass.table.convertRowIndexToModel(row);

                                        //Cancelled
                                        if (saleStates[itsRow] == 7) {
                                            jPopupMenu2.add(jMenuItemCancelBack);
                                        } else if (saleStates[itsRow] == 3) { //Booked
                                            jPopupMenu2.add(jMenuItemBookedBack);
                                        } else if (saleStates[itsRow] == 4) { //Ready for deliver
                                            jPopupMenu2.add(jMenuItemReadyBack);
                                        } else if (saleStates[itsRow] == 5 && table.getValueAt(row, Config.salesTableColNames.indexOf("Zugewiesene Tickets")).toString().trim().isEmpty()) { // Versandbereit
                                            jPopupMenu2.add(jMenuItemDelReadyBack);
                                        } else if (saleStates[itsRow] == 8) { // Storno-Mail geschickt
                                            jPopupMenu2.add(jMenuItemCancelMailBack);
                                        } else if (isPromoterPartnerSale.get(itsRow) == 1) {
                                            jPopupMenu2.add(jMenuDeletePromoterPartnerSaleConnection);
                                        }

                                        copySearchCell(e);
                                    } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))) {
                                        String cat = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))).toString();

                                        // A category containing " + Hotel" adds the hotel-address
                                        // item below a separator.
                                        if (cat.indexOf(" + Hotel") != -1) {
                                            jPopupMenu2.add(separatorHotelAddress);
                                            jPopupMenu2.add(jMenuShowHotelAddress);
                                        }

                                        copySearchCell(e);
                                    } else {
                                        copySearchCell(e);
                                    }
                                }
                            }
                        }
                    }
                }

                // On a left release over a ticked checkbox while an assignment is pending, opens
                // the purchase assignment dialog. A middle release toggles the row's checkbox.
                @Override
                public void mouseReleased(MouseEvent e) {
                    Point point = e.getPoint();

                    if (point.y <= actualHeight) {
                        int row = table.rowAtPoint(point);
                        int col = table.columnAtPoint(point);

                        //Left Click -> Assign Ebay Purchase
                        if (e.getModifiers() == InputEvent.BUTTON1_MASK) {  //Left Click
                            // SalesList.assignEbayPurchase equal to 1 marks a pending assignment;
                            // the purchase ID and quantity come from SalesList.
                            if (col == 0 && SalesList.assignEbayPurchase == 1) {
                                String val = table.getValueAt(row, col).toString();

                                if (val.equals("true")) {
                                    int salesID = Integer.parseInt(table.getValueAt(row, Config.salesTableColNames.indexOf("ID")).toString());
                                    int salesQuantity = Integer.parseInt(table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))).toString());
                                    SalesList.loadWaitCursor();
                                    AssignEbayPurchase assign = new AssignEbayPurchase(ValdeNixApp.getApplication().getMainFrame(), true, salesID, SalesList.purchaseID, row, SalesList.assignEbayPurchaseQuantity, salesQuantity);
                                    assign.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                                    assign.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    assign.pack();
                                    assign.setVisible(true);
                                    SalesList.loadDefaultCursor();
                                }
                            }
                        } else if (e.getModifiers() == InputEvent.BUTTON2_MASK) {

                            // Toggle Selection
                            select(row);
                        }
                    }
                }

                // Flips column 0 of the view row. The model event then runs tableChanged, which
                // updates arrayRowsSelect in checkbox mode.
                private void select(int row) {
                    boolean check = true;

                    if (table.getValueAt(row, 0).toString().equals("true")) {
                        check = false;
                    }

                    table.setValueAt(check, row, 0);
                }
            });
        }

        MyMouseAdapter aMouseAda = new MyMouseAdapter();

        // The hover cursor and notes window exist under the same condition as the click handler.
        if (SalesList.ShowSales == 1 && Tdata.length > 0) {
            table.addMouseMotionListener(aMouseAda);
        }

        // When SalesAddressDetails.scrollTable is 1, changeSelection moves to row rowSaved and
        // scrolls it into view.
        if (SalesAddressDetails.scrollTable == 1) {
            table.changeSelection(rowSaved, 0, false, false);
        }

        // Measured after the model is filled, so it covers exactly the rows; the y checks in the
        // mouse handlers compare against it.
        actualHeight = table.getPreferredSize().height;

        // Starts with no remembered selection, matching column 0, which toggleSelectionMode has
        // just unticked.
        if (!arrayRowsSelect.isEmpty()) {
            arrayRowsSelect.clear();
        }

        // Formatierung ausschließen
        colsExcludeFormat.add("Performer");
        colsExcludeFormat.add(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"));
        colsExcludeFormat.add(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"));
        colsExcludeFormat.add(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_country"));
        colsExcludeFormat.add(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"));
        colsExcludeFormat.add(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"));
        colsExcludeFormat.add(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipping_method"));
        colsExcludeFormat.add(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_tracking_no"));
        colsExcludeFormat.add("VVK");
        colsExcludeFormat.add("Einkauf");
        colsExcludeFormat.add("Zugewiesene Tickets");
    }

    /**
     * Clears the list selection, unticks every row, then switches row selection on or off. True
     * means rows are chosen by list selection, which valueChanged mirrors into column 0. False
     * means rows are chosen by ticking column 0.
     */
    public static void toggleSelectionMode(boolean mode) {
        SalesTableClass.table.clearSelection();

        for (int x = 0; x < SalesTableClass.table.getRowCount(); x++) {
            // Each setValueAt fires tableChanged, so in checkbox mode the unticked rows also leave
            // arrayRowsSelect.
            SalesTableClass.table.setValueAt(false, x, 0);
        }

        // Set last, so the unticking above still ran under the previous mode.
        SalesTableClass.table.setRowSelectionAllowed(mode);
    }

    /**
     * Installs a sorter with typed comparators for the numeric, price and date columns present in
     * the configured names. It sorts once and keeps arrayRowsSelect valid after every later
     * re-sort. Comparators are keyed by model index, found through each column's header name.
     */
    public void iniRowSorter() {
        if (SalesList.ShowSales == 1 && Tdata.length > 0) {

            sorter = new TableRowSorter<>();
            sorter.setModel(tableModel);

            if (Config.salesTableColNames.contains("ID")) {
                // ID, Best. and quantity compare as integers, external IDs as longs, amounts with
                // the price comparator, and every date column with the date comparator, instead of
                // as plain strings.
                sorter.setComparator(table.getColumn("ID").getModelIndex(), fct.new MyIntCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id")).getModelIndex(), fct.new MyLongCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date")).getModelIndex(), fct.new MyDateCompare());
            }

            if (Config.salesTableColNames.contains("Best.")) {
                sorter.setComparator(table.getColumn("Best.").getModelIndex(), fct.new MyIntCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity")).getModelIndex(), fct.new MyIntCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_price"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_price")).getModelIndex(), fct.new MyPriceCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_service_fee"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_service_fee")).getModelIndex(), fct.new MyPriceCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sum"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sum")).getModelIndex(), fct.new MyPriceCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sale_date"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sale_date")).getModelIndex(), fct.new MyDateCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed")).getModelIndex(), fct.new MyDateCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid")).getModelIndex(), fct.new MyDateCompare());
            }

            if (Config.salesTableColNames.contains(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped"))) {
                sorter.setComparator(table.getColumn(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped")).getModelIndex(), fct.new MyDateCompare());
            }

            // The first sort runs before the listener is added, so checkSelectionOnSort fires only
            // on later sort changes.
            sorter.sort();
            sorter.addRowSorterListener(new RowSorterListener() {

                @Override
                public void sorterChanged(RowSorterEvent e) {
                    checkSelectionOnSort();

                }
            });

            // Until this runs, the table has no sorter and view rows equal model rows.
            table.setRowSorter(sorter);
        }

    }

    /**
     * Stops re-sorting on model updates and turns off header sorting for every column; requires
     * iniRowSorter to have created the sorter.
     */
    public void blockSorting() {
        sorter.setSortsOnUpdates(false);

        int numCols = table.getColumnModel().getColumnCount();

        for (int x = 0; x < numCols; x++) {
            sorter.setSortable(x, false);
        }
    }

    /**
     * Header renderer for column 0 that draws a checkbox over a header image. It also listens to
     * header mouse events itself, turning a press followed by a click over its own column into
     * doClick, which fires MyItemListener.
     */
    class CheckBoxHeader extends JCheckBox implements TableCellRenderer, MouseListener {

        public CheckBoxHeader rendererComponent;
        protected int column;
        protected boolean mousePressed = false;
        /**
         * Loaded from the images folder next to this class and drawn stretched behind the
         * checkbox.
         */
        protected ImageIcon xpHeader = new ImageIcon(getClass().getResource("images/xp_header.png"));

        public CheckBoxHeader(ItemListener itemListener) {
            rendererComponent = this;
            rendererComponent.addItemListener(itemListener);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            if (table != null) {
                JTableHeader header = table.getTableHeader();
                if (header != null) {
                    setMargin(new Insets(0, -1, 0, 0));
                    rendererComponent.setHorizontalAlignment(SwingConstants.CENTER);
                    // Removing before adding keeps exactly one registration, even though this
                    // method runs on every header repaint.
                    header.removeMouseListener(rendererComponent);
                    header.addMouseListener(rendererComponent);
                    setBorder(UIManager.getBorder("TableHeader.cellBorder"));

                    // The header checkbox is disabled when no rows were loaded.
                    if (Tdata.length > 0) {
                        rendererComponent.setEnabled(true);
                    } else {
                        rendererComponent.setEnabled(false);
                    }
                }
            }

            // Remembers the view column it was last painted for; handleClickEvent compares the
            // click position with it.
            setColumn(column);
            return rendererComponent;
        }

        @Override
        protected void paintComponent(Graphics g) {
            // Non-opaque painting skips the image. Otherwise the image is drawn first and the
            // checkbox is painted transparently on top, then opacity is restored for the next
            // call.
            if (!isOpaque()) {
                super.paintComponent(g);
                return;
            }

            Dimension d = getSize();
            g.drawImage(xpHeader.getImage(), 0, 0, d.width, d.height, null);
            setOpaque(false);
            super.paintComponent(g);
            setOpaque(true);
        }

        protected void setColumn(int column) {
            this.column = column;
        }

        public int getColumn() {
            return column;
        }

        protected void handleClickEvent(MouseEvent e) {
            // Requires a preceding press on the header, a single click, and a click x inside this
            // renderer's column; column -1 never matches.
            if (mousePressed) {
                mousePressed = false;
                JTableHeader header = (JTableHeader) (JTableHeader) e.getSource();
                JTable tableView = header.getTable();
                TableColumnModel columnModel = tableView.getColumnModel();
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());

                if (viewColumn == column && e.getClickCount() == 1 && column != -1) {
                    doClick();
                }
            }
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Repaints the header so that the new checked state shows.
            handleClickEvent(e);
            ((JTableHeader) e.getSource()).repaint();
        }

        @Override
        public void mousePressed(MouseEvent e) {
            mousePressed = true;
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            // Notes-Fenster schließen, wenn die Maus über die Select-All-Spalte fährt
            SalesTableClass.w.setVisible(false);
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }
    }

    //Listener für Checkbox-Header (alle Zeilen an-/abwählen)
    class MyItemListener implements ItemListener {

        /**
         * Applies the header checkbox state to column 0 of every view row, then rebuilds
         * arrayRowsSelect from column 0.
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            // Ignores events whose source is not a button.
            if (!(source instanceof AbstractButton)) {
                return;
            }

            boolean checked = e.getStateChange() == ItemEvent.SELECTED;

            int y = table.getRowCount();

            for (int x = 0; x < y; x++) {
                table.setValueAt(checked, x, 0);
            }

            // In checkbox mode each setValueAt has already updated the list through tableChanged.
            // selectAll also covers row-selection mode, where tableChanged does nothing.
            selectAll();
        }
    }

    /**
     * Selection listener built around a given table. Once a selection change settles, it converts
     * the lowest selected row to a model row and prints a line.
     */
    private class RowListener implements ListSelectionListener {

        JTable tableR; // Um die tiefer liegende Tabelle anzusprechen

        public RowListener(JTable t) {
            tableR = t;
        }

        @Override
        public void valueChanged(ListSelectionEvent event) {
            if (event.getValueIsAdjusting()) {
                return;
            }

            ListSelectionModel lsm = (ListSelectionModel) event.getSource();

            if (!lsm.isSelectionEmpty()) {
                int selectedRow = lsm.getMinSelectionIndex();
                SalesTableClass.table.convertRowIndexToModel(selectedRow); // Konvertiere die Reihenzahl
                System.out.println("changed");
            }
        }
    }

    /**
     * Adds the current scrollPane; after iniScrollPane, it must be called again for the new pane
     * to show.
     */
    public final void showTable() {
        add(scrollPane);
    }

    /**
     * Removes the old scroll pane and wraps the current static table in a new one, without adding
     * it to the panel.
     */
    public void iniScrollPane() {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(checkBoxGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(600, 50));
    }

    /**
     * Shows popup 1 at the pointer, holding copy only.
     */
    public void copyCell(MouseEvent e) {
        jPopupMenu1.show(table, e.getX(), e.getY());
    }

    /**
     * Shows the copy-and-remember popup. For the state column, copy is disabled because copyVal
     * holds the state number.
     */
    public void copySearchCell(MouseEvent e) {
        //Menüpunkt Copy für Spalte Status deaktivieren
        if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
            jMenuItem2Copy.setEnabled(false);
        } else {
            jMenuItem2Copy.setEnabled(true);
        }

        jPopupMenu2.show(table, e.getX(), e.getY());
    }

    /**
     * Shows popup 3, holding copy only.
     */
    public void copyGotoPurchase(MouseEvent e) {
        jPopupMenu3.show(table, e.getX(), e.getY());
    }

    /**
     * Shows popup 4, with the go-to-purchase item if the right-click handler added it.
     */
    public void copyGotoEbayPurchase(MouseEvent e) {
        jPopupMenu4.show(table, e.getX(), e.getY());
    }

    /**
     * Single handler for every popup item, dispatching on the action command. Copy and remember
     * read copyVal and searchColName from the last right-click. The undo and link actions convert
     * rowSaved to a view row to read the sale ID, confirm with the user, send the request and
     * reload the sales list.
     */
    public void jMenuItem_actionPerformed(java.awt.event.ActionEvent e) {
        if (e.getActionCommand().compareTo("copy") == 0) {
            setClipboardContents(copyVal);
        } else if (e.getActionCommand().compareTo("remember") == 0 || e.getActionCommand().compareTo("remember_search") == 0) {
            // Dates are parsed with dd.MM.yy. A four-digit year is read as written, so
            // "12.03.2016" gives 12 March 2016.
            DateFormat formatter = new SimpleDateFormat("dd.MM.yy");
            String dateS = null;
            Date date = null;

            // Each column fills its own search field of SalesList; a column without a branch
            // changes nothing.
            if (searchColName.equals("ID")) {
                SalesList.fieldSID.setText(copyVal);

            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))) {
                SalesList.fieldSIDExternal.setText(copyVal);
            } else if (searchColName.equals("WS")) {
                String ws = "";

                // The lowercase stored marketplace value differs from its capitalized combo entry,
                // so it is translated; other values are selected as they are.
                if (copyVal.equals("ebay")) {
                    ws = "Ebay";
                } else {
                    ws = copyVal;
                }

                SalesList.comboSMarketPlace.setSelectedItem(ws);

            } else if (searchColName.equals("Performer")) {
                SalesList.fieldSEvent.setText(copyVal);
            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"))) {
                SalesList.fieldSCity.setText(copyVal);
            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"))) {
                SalesList.fieldSVenue.setText(copyVal);
            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"))) {
                // Takes characters 4 to 13 of the event date text, so the value must have at least
                // 14 characters. Date type index 0 searches by event date.
                dateS = copyVal.substring(4, 14);

                try {
                    date = formatter.parse(dateS);
                } catch (ParseException pe) {
                    System.out.println("Exception :" + pe);
                }

                SalesList.fieldSDate.setDate(date);
                SalesList.comboSDateType.setSelectedIndex(0);
            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))) {
                SalesList.fieldSCat.setText(copyVal);
            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"))) {
                SalesList.fieldSCId.setText(copyVal);
            } else if (searchColName.equals("Webseite")) {
                // Eight fixed marketplace strings go to the marketplace combo; any other website
                // value is treated as a domain.
                if (copyVal.equals("Seatwave") || copyVal.equals("Getmein") || copyVal.equals("Viagogo") || copyVal.equals("Soldout") || copyVal.equals("GLE") || copyVal.equals("Ticketbis") || copyVal.equals("Fansale") || copyVal.equals("Stubhub")) {
                    SalesList.comboSMarketPlace.setSelectedItem(copyVal);
                } else {
                    SalesList.comboSDomain.setSelectedItem(copyVal);
                }

            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sale_date"))) {
                // Sale date uses the first ten characters with date type 1. Confirmed, paid and
                // shipped below use the same cut with types 2, 3 and 5.
                dateS = copyVal.substring(0, 10);

                try {
                    date = formatter.parse(dateS);
                } catch (ParseException pe) {
                    System.out.println("Exception :" + pe);
                }

                SalesList.fieldSDate.setDate(date);
                SalesList.comboSDateType.setSelectedIndex(1);
            } else if (searchColName.equals("ZA")) {
                int type;

                // Type 1 when the copied text equals the service-fee header text, otherwise 2.
                if (copyVal.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_service_fee"))) {
                    type = 1;
                } else {
                    type = 2;
                }

                SalesList.comboSPayMode.setSelectedIndex(type);
            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed"))) {
                dateS = copyVal.substring(0, 10);

                try {
                    date = formatter.parse(dateS);
                } catch (ParseException pe) {
                    System.out.println("Exception :" + pe);
                }

                SalesList.fieldSDate.setDate(date);
                SalesList.comboSDateType.setSelectedIndex(2);
            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid"))) {
                dateS = copyVal.substring(0, 10);

                try {
                    date = formatter.parse(dateS);
                } catch (ParseException pe) {
                    System.out.println("Exception :" + pe);
                }

                SalesList.fieldSDate.setDate(date);
                SalesList.comboSDateType.setSelectedIndex(3);
            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped"))) {
                dateS = copyVal.substring(0, 10);

                try {
                    date = formatter.parse(dateS);
                } catch (ParseException pe) {
                    System.out.println("Exception :" + pe);
                }

                SalesList.fieldSDate.setDate(date);
                SalesList.comboSDateType.setSelectedIndex(5);
            } else if (searchColName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
                // The combo index is the state plus one, e.g. state 7 selects entry 8; the broker
                // combo has fewer entries (done = 6, all = last), states beyond the combo select all.
                int state = new Integer(copyVal);
                int all = SalesList.comboSState.getItemCount() - 1;
                if (ValdeNixView.adminType.equals("broker")) {
                    // Examples: for a broker, state 2 gives index 3, states 6 and 9 give 6, and
                    // state 5 gives the last index. For other users, state 20 in a ten-entry combo
                    // gives 9.
                    SalesList.comboSState.setSelectedIndex(state < 5 ? state + 1 : (state == 6 || state == 9) ? 6 : all);
                } else {
                    SalesList.comboSState.setSelectedIndex(Math.min(state + 1, all));
                }
            }

            // remember only fills the field; remember_search also starts the search.
            if (e.getActionCommand().compareTo("remember_search") == 0) {
                SalesList.startLoad();
            }
        } else if (e.getActionCommand().compareTo("gotoPurchase") == 0) {
            String searchIds = "";
            // copyVal is a list of "quantity x id" entries separated by ", ", and the last
            // character of each entry is dropped. For example, "2 x 4711), 1 x 4712)" yields
            // "4711,4712", which is searched in main tab 1.
            String[] purchases = copyVal.split(", ");

            for (int x = 0; x < purchases.length; x++) {
                String[] ids = purchases[x].split(" x ");
                int len = ids[1].length();

                String id = ids[1].substring(0, len - 1);
                searchIds = searchIds + id;

                if (x != purchases.length - 1) {
                    searchIds = searchIds + ",";
                }
            }

            ValdeNixView.tabMain.setSelectedIndex(1);
            EbayPurchases.resetSearchFields();
            EbayPurchases.fieldSID.setText(searchIds);
            EbayPurchases.startLoad();
        } else if (e.getActionCommand().compareTo("readyBack") == 0) {
            int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
                    java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("optionspane_question_ready_back"),
                    java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"),
                    JOptionPane.OK_CANCEL_OPTION);
            if (result == JOptionPane.OK_OPTION) {
                // rowSaved is a model row; convertRowIndexToView turns it into the view row that
                // table.getValueAt expects, and the ID column index comes from the view-ordered
                // names. This item sends type 4 with back=1.
                con.MakeUrlRequest("action=SalesAction&id=" + Integer.parseInt(table.getValueAt(table.convertRowIndexToView(rowSaved), Config.salesTableColNames.indexOf("ID")).toString()) + "&type=4&back=1&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                SalesList.reload = true;
                SalesList.loadSalesList();
            }
        } else if (e.getActionCommand().compareTo("delReadyBack") == 0) {
            int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
                    "Versandbereit rückgängig machen?",
                    java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"),
                    JOptionPane.OK_CANCEL_OPTION);
            if (result == JOptionPane.OK_OPTION) {
                // Sends type 9 with back=1; reached only from the item offered for state 5.
                con.MakeUrlRequest("action=SalesAction&id=" + Integer.parseInt(table.getValueAt(table.convertRowIndexToView(rowSaved), Config.salesTableColNames.indexOf("ID")).toString()) + "&type=9&back=1&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                SalesList.reload = true;
                SalesList.loadSalesList();
            }
        } else if (e.getActionCommand().compareTo("bookedBack") == 0) {
            int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
                    java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("optionspane_question_booked_back"),
                    java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"),
                    JOptionPane.OK_CANCEL_OPTION);
            if (result == JOptionPane.OK_OPTION) {
                // Sends type 5 with back=1.
                con.MakeUrlRequest("action=SalesAction&id=" + Integer.parseInt(table.getValueAt(table.convertRowIndexToView(rowSaved), Config.salesTableColNames.indexOf("ID")).toString()) + "&type=5&back=1&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                SalesList.reload = true;
                SalesList.loadSalesList();
            }
        } else if (e.getActionCommand().compareTo("cancelBack") == 0) {
            // The dialog embeds a checkbox that is ticked by default. Ticked sends type 8,
            // unticked sends type 6.
            JCheckBox checkbox = new JCheckBox("Ticket-Anzahl abziehen");
            checkbox.setSelected(true);
            String message = "Storno rückgängig machen?";
            Object[] params = {message, "\n", checkbox};
            int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, params,
                    java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"),
                    JOptionPane.OK_CANCEL_OPTION);
            // Read after the dialog closes, so it holds the user's final choice.
            boolean check = checkbox.isSelected();
            if (result == JOptionPane.OK_OPTION) {
                String type = check? "8" : "6";
                con.MakeUrlRequest("action=SalesAction&id=" + Integer.parseInt(table.getValueAt(table.convertRowIndexToView(rowSaved), Config.salesTableColNames.indexOf("ID")).toString()) + "&type="+type+"&back=1&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                SalesList.reload = true;
                SalesList.loadSalesList();
            }
        } else if (e.getActionCommand().compareTo("cancelMailBack") == 0) {
            int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
                    "Storno-Mail rückgängig machen?",
                    java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"),
                    JOptionPane.OK_CANCEL_OPTION);
            if (result == JOptionPane.OK_OPTION) {
                // Sends type 7 with back=1.
                con.MakeUrlRequest("action=SalesAction&id=" + Integer.parseInt(table.getValueAt(table.convertRowIndexToView(rowSaved), Config.salesTableColNames.indexOf("ID")).toString()) + "&type=7&back=1&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                SalesList.reload = true;
                SalesList.loadSalesList();
            }
        } else if (e.getActionCommand().compareTo("deletePartnerSaleConnection") == 0) {
            int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
                    "Partner-Verknüpfung löschen?",
                    java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"),
                    JOptionPane.OK_CANCEL_OPTION);
            if (result == JOptionPane.OK_OPTION) {
                // Separate server action keyed by sale ID and user ID, without promoterID.
                con.MakeUrlRequest("action=DeletePromoterPartnerSaleConnection&saleID=" + Integer.parseInt(table.getValueAt(table.convertRowIndexToView(rowSaved), Config.salesTableColNames.indexOf("ID")).toString()) + "&userID=" + ValdeNixView.userID);
                SalesList.reload = true;
                SalesList.loadSalesList();
            }
        } else if (e.getActionCommand().compareTo("showHotelAddress") == 0) {
            // Opens the hotel address dialog for the sale ID of rowSaved.
            SalesListShowHotelAddress hotelAddress = new SalesListShowHotelAddress(table.getValueAt(table.convertRowIndexToView(rowSaved), Config.salesTableColNames.indexOf("ID")).toString());
            hotelAddress.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
            hotelAddress.setLocationRelativeTo(ValdeNixView.thisFrame);
            hotelAddress.pack();
            hotelAddress.setVisible(true);
        } else if (e.getActionCommand().compareTo("showPurchase") == 0) {
            //Öffne Ebay-Purchases Tab
            ValdeNixView.tabMain.setSelectedIndex(1);
            //Suche Purchase-ID
            EbayPurchases.fieldSID.setText(purchaseIDs.get(rowSaved));
            // purchaseIDs is read with rowSaved directly, since the list is indexed by model row;
            // the wait cursor is reset afterwards.
            EbayPurchases.loadPurchases();
            SalesList.loadDefaultCursor();
        }
    }

    /**
     * Required by ClipboardOwner; losing the clipboard needs no handling.
     */
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    }

    /**
     * Puts the text on the system clipboard, with this panel as owner.
     */
    public void setClipboardContents(String aString) {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    /**
     * Walks every view row, adding ticked rows to arrayRowsSelect and removing unticked ones; the
     * contains check prevents duplicates.
     */
    public static void selectAll() {
        for (int z = 0; z < table.getRowCount(); z++) {
            String val = table.getValueAt(z, 0).toString();

            if (val.equals("true")) {
                if (!arrayRowsSelect.contains(z)) {
                    arrayRowsSelect.add(z);
                }
            } else {
                if (arrayRowsSelect.contains(z)) {
                    // indexOf followed by remove(pos) removes the entry holding z; calling
                    // remove(z) with an int would remove by position instead.
                    int pos = arrayRowsSelect.indexOf(z);

                    arrayRowsSelect.remove(pos);
                }
            }
        }
    }

    // Alle Spaltenbreiten auslesen
    public static List<Integer> getColWidths() {
        // Widths in current view order, as saved to Config after a header drag.
        List<Integer> widths = new ArrayList<Integer>();
        TableColumn column = null;
        int numCols = table.getColumnModel().getColumnCount();

        for (int x = 0; x < numCols; x++) {
            column = table.getColumnModel().getColumn(x);

            int width = column.getWidth();
            widths.add(width);
        }

        return widths;
    }

    // Alle Spaltennamen auslesen
    public static List<String> getColNames() {
        // Header texts in current view order. The order matters, because other code uses indexOf
        // on this list as a view column index.
        List<String> names = new ArrayList<String>();
        TableColumn column = null;
        int numCols = table.getColumnModel().getColumnCount();

        for (int x = 0; x < numCols; x++) {
            column = table.getColumnModel().getColumn(x);

            String name = column.getHeaderValue().toString();
            names.add(name);
        }

        return names;
    }

    // Alle Spaltenbreiten als String auslesen
    public static String getColWidthsAsString() {
        // Comma-joined widths in view order; for example, columns 30, 120 and 80 wide give
        // "30,120,80", and no columns give an empty string.
        TableColumn column = null;

        int numCols = table.getColumnModel().getColumnCount();
        String colWidths = "";

        for (int x = 0; x < numCols; x++) {
            column = table.getColumnModel().getColumn(x);

            int width = column.getWidth();
            colWidths += width;

            if (x != numCols - 1) {
                colWidths += ",";
            }
        }

        return colWidths;
    }

    // Alle Spaltennamen als String auslesen
    public static String getColNamesAsString() {
        // Comma-joined header names in view order; a name that itself contains a comma is not
        // escaped.
        TableColumn column = null;
        int numCols = table.getColumnModel().getColumnCount();
        String names = "";

        for (int x = 0; x < numCols; x++) {
            column = table.getColumnModel().getColumn(x);

            String name = column.getHeaderValue().toString();
            names += name;

            if (x != numCols - 1) {
                names += ",";
            }
        }

        return names;
    }

    // Speichere selektierte Werte (wenn Tabelle schon sortiert ist)
    public void checkSelectionOnSort() {
        // After a sort, the same ticked rows sit at new view indices. The list is therefore
        // rebuilt from column 0, whose value moves with its row, and the table is repainted.
        arrayRowsSelect.clear();

        for (int z = 0; z < table.getRowCount(); z++) {
            String val = table.getValueAt(z, 0).toString();

            if (val.equals("true")) {
                arrayRowsSelect.add(z);
            }
        }

        table.repaint();
    }

    public void ConvertRowIndexOnSort() {
        // Maps each stored view index to its model index and replaces the static list with the
        // mapped copy. It prints both lists, plus klickedA and klickedB, to standard output.
        ArrayList<Integer> arrayRowsSelectSorted = new ArrayList<Integer>();
        System.out.println("Bevor:");

        for (int x = 0; x < arrayRowsSelect.size(); x++) {
            System.out.println(arrayRowsSelect.get(x));
            int row = table.convertRowIndexToModel(arrayRowsSelect.get(x));
            arrayRowsSelectSorted.add(row);
        }

        arrayRowsSelect.clear();
        arrayRowsSelect = arrayRowsSelectSorted;
        System.out.println("Danach:");

        for (int x = 0; x < arrayRowsSelect.size(); x++) {
            System.out.println(arrayRowsSelect.get(x));
        }

        System.out.println("_____________________");
        System.out.println(klickedA + " " + klickedB);
        System.out.println("_____________________");

        table.repaint();
    }

    /**
     * Sets the cursor for the cell under the pointer: a hand where a left click does something,
     * the default elsewhere. Over the notes column it also shows the notes window. The rules
     * mirror the click handler.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {

        @Override
        public void mouseMoved(MouseEvent e) {
            // Outside any row, or in row-selection mode, the cursor is reset and the notes window
            // hidden.
            if (table.rowAtPoint(e.getPoint()) == -1 || table.getRowSelectionAllowed()) {
                c = normalC;
                w.setVisible(false);
            } else {
                Point point = new Point(e.getX(), e.getY());
                int row = table.rowAtPoint(e.getPoint());
                itsRow = table.convertRowIndexToModel(row);
                itsColumn = table.columnAtPoint(e.getPoint());
                String colName = table.getColumnName(itsColumn);
                String domain = SalesTableClass.websites[itsRow];

                // Confirmed shows a hand only for non-broker, non-promoter users on old-type rows
                // whose domain is confirmable.
                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed"))
                        && !ValdeNixView.adminType.equals("broker") && !SalesList.arrayDomsNotConfirm.contains(domain)) {
                    if (!ValdeNixView.adminType.equals("promoter") && tbType.get(itsRow).equals("old")) {
                        c = handC;
                    } else {
                        c = normalC;
                    }
                } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"))
                        || colName.equals("Performer")
                        || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))
                        || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))
                        || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"))
                        || colName.equals("VVK")
                        || colName.equals("Einkauf")
                        || colName.equals("Infos")
                        || colName.equals("Historie")
                        || colName.equals("Zugewiesene Tickets")
                        || (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid")) && !ValdeNixView.adminType.equals("broker"))
                        || (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped")) && !ValdeNixView.adminType.equals("broker"))) {
                    // Einkauf is clickable when the row has a purchase ID or when promoterID is 0.
                    if (colName.equals("Einkauf")) {
                        if (!purchaseIDs.get(itsRow).isEmpty()) {
                            c = handC;
                        } else if (ValdeNixView.promoterID == 0) {
                            c = handC;
                        } else {
                            c = normalC;
                        }
                    } else if (colName.equals("VVK")) {
                        String url = sellerLinks.get(itsRow);

                        if (!url.isEmpty()) {
                            c = handC;
                        } else {
                            c = normalC;
                        }
                    } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))) {
                        // Hidden first, so packing and moving happen on an invisible window; it is
                        // shown only for non-empty notes.
                        w.setVisible(false);
                        if (!notesText[itsRow].isEmpty()) {
                            labelNotes.setText(notesText[itsRow]);

                            // Notes wider than 500 px are rewrapped in an HTML div 450 px wide, so
                            // long notes wrap instead of stretching the window.
                            if (labelNotes.getPreferredSize().width > 500) {
                                labelNotes.setText("<html><div style=\"width: 450px;\">" + notesText[itsRow] + "</div></html>");
                            }

                            w.pack();
                            Dimension d = w.getSize();
                            // Position is computed relative to the pointer's screen location.
                            Point loc = getNotesWindowPosition(d, e.getX(), e.getY(), e.getLocationOnScreen().x, e.getLocationOnScreen().y);
                            w.setLocation(loc);
                            w.setVisible(true);
                        }
                        c = handC;
                    } else if ((ValdeNixView.adminType.equals("promoter") || tbType.get(itsRow).equals("new"))
                            && (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped"))
                            || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid")))) {
                        // Nur Rückgängig-Machen möglich, wenn ein Wert vorhanden ist
                        String value = (String) table.getValueAt(row, itsColumn);

                        if (!value.equals("")) {
                            c = handC;
                        } else {
                            c = normalC;
                        }
                    } else {
                        // Reached by the other listed columns. These include paid and shipped on
                        // old-type rows for non-promoters, which always show the hand.
                        c = handC;
                    }

                } else if (colName.equals("Best.")) {
                    // Best. is clickable only with a non-zero inventory value.
                    int value = inventory[itsRow];

                    if (value != 0) {
                        c = handC;
                    } else {
                        c = normalC;
                    }
                } else if (colName.equals("Hotel")) {
                    if (!table.getValueAt(row, Config.salesTableColNames.indexOf("Hotel")).toString().trim().isEmpty()) {
                        if (ValdeNixView.adminRights.get("HotelBookings") == 1) {
                            c = handC;
                        } else {
                            c = normalC;
                        }
                    } else {
                        c = normalC;
                    }
                } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_tracking_no"))) {
                    // Hand unless checkTrackingID returns nothing, the same result that makes a
                    // click do nothing.
                    String check = checkTrackingID(row, itsColumn);

                    if (check.equals("nothing")) {
                        c = normalC;
                    } else {
                        c = handC;
                    }
                } // Wenn auf Spalte WS geklickt und woanders hingeleitet wird
                else if (colName.equals("WS") && (websites[itsRow].trim().equals("ebay")
                        || websites[itsRow].trim().equals("Seatwave")
                        || websites[itsRow].trim().equals("tixxer"))
                        && !ValdeNixView.adminType.equals("broker") && !ValdeNixView.adminType.equals("lawyer")) {
                    // WS is clickable only for the three website values that the click handler
                    // opens, and not for brokers or lawyers.
                    c = handC;
                } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))) {
                    String exID = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))).toString();

                    if (allowEditExternalID(row)) {
                        c = handC;
                    } else {
                        c = normalC;
                    }
                } else {
                    c = normalC;
                }

                // Moving to any cell outside the notes column hides the notes window.
                if (!colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))) {
                    w.setVisible(false);
                }
            }

            table.setCursor(c);
        }
    };

    // Ob die externe ID bearbeitet werden darf (für Broker nie)
    private boolean allowEditExternalID(int row) {
        // Brokers never edit. Others may edit only with a non-empty external ID, a website that is
        // not one of the two excluded values, and no promoter-partner link.
        if (ValdeNixView.adminType.equals("broker")) {
            return false;
        }

        int rowSorted = table.convertRowIndexToModel(row);
        String exID = table.getValueAt(row, Config.salesTableColNames.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))).toString();
        String domain = websites[rowSorted].trim();

        // The website value is trimmed before comparison, so surrounding spaces do not matter.
        if (!exID.isEmpty() && !domain.trim().equals("ebay") && !domain.trim().equals("Ricardo") && isPromoterPartnerSale.get(rowSorted) == 0) {
            return true;
        } else {
            return false;
        }
    }

    // Welches Tool zum Generieren von Tracking-IDs verwendet wird
    private String checkTrackingID(int row, int col) {
        // Non-brokers always get ups or manual, never nothing, chosen by generatedUPS of the model
        // row. For brokers only the cell decides: empty gives manual, filled gives nothing.
        String check = "nothing";
        String val = table.getValueAt(row, col).toString().trim();
        int ups = generatedUPS.get(table.convertRowIndexToModel(row));

        if (ups == 1) {
            check = "ups";
        } else {
            check = "manual";
        }

        if (ValdeNixView.adminType.equals("broker")) {
            if (val.isEmpty()) {
                check = "manual";
            } else {
                check = "nothing";
            }
        }

        return check;
    }

    /**
     * Places the notes window 20 px above the pointer and to its left, or to its right when the
     * left placement would start left of the visible table area. Example: a window 300 wide at x
     * 250, with the visible area starting at 0, gives 250 - 300 = -50. The window therefore goes
     * right, at screen x + 20.
     */
    private Point getNotesWindowPosition(Dimension d, int x, int y, int locX, int locY) {
        Point loc = null;
        boolean showLeft = true;

        if ((x - d.width) < table.getVisibleRect().x) {
            showLeft = false;
        }

        if (showLeft) {
            loc = new Point(locX - d.width - 20, locY - d.height - 20);
        } else {
            loc = new Point(locX + 20, locY - d.height - 20);
        }

        return loc;
    }

    /**
     * In row-selection mode, copies the selection state of each view row into column 0, so code
     * reading the checkboxes sees the selection.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (table.getRowSelectionAllowed()) {
            ListSelectionModel lsm = (ListSelectionModel) e.getSource();
            int y = table.getRowCount();

            for (int x = 0; x < y; x++) {
                boolean checked = lsm.isSelectedIndex(x);
                table.setValueAt(checked, x, 0);
            }
        }
    }

    @Override
    public void tableChanged(TableModelEvent evt) {
        // In checkbox mode, maps the changed model row to its view row and records it in
        // arrayRowsSelect. In row-selection mode, valueChanged owns column 0 and this method does
        // nothing.
        if (!table.getRowSelectionAllowed()) {
            int row = table.convertRowIndexToView(evt.getFirstRow());
            selectRow(row);
        }
    }

    /**
     * Required by ActionListener; the menu items use their own listeners.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    // Selektion einer Zeile merken bzw. entfernen
    private void selectRow(int row) {
        // row is a view row. A ticked row is added once, an unticked row is removed if present,
        // and the table is repainted so the renderer's highlight follows.
        String val = table.getValueAt(row, 0).toString();

        if (val.equals("true")) {
            if (!arrayRowsSelect.contains(row)) {
                arrayRowsSelect.add(row);
            }
        } else {
            if (arrayRowsSelect.contains(row)) {
                int pos = arrayRowsSelect.indexOf(row);

                arrayRowsSelect.remove(pos);
            }
        }

        table.repaint();
        table.revalidate();
    }

    /**
     * Window listener that ends the whole JVM when its window is closing.
     */
    protected static final class WindowLauscher extends WindowAdapter {

        @Override
        public void windowClosing(WindowEvent e) {
            System.exit(0);
        }
    }

    /**
     * Model that is read-only except for column 0, built over the array that getSalesData loads at
     * construction.
     */
    class MyTableModel extends AbstractTableModel {

        /**
         * Keeps the list object from construction time. The header release handler assigns a new
         * list to Config.salesTableColNames, so model column names keep their original order.
         */
        private List<String> columnNames = Config.salesTableColNames;
        /**
         * Runs the network load during model construction, before the JTable exists.
         */
        public Object[][] data = getSalesData();

        @Override
        public int getColumnCount() {
            return columnNames.size();
        }

        @Override
        public int getRowCount() {
            return data.length;
        }

        @Override
        public String getColumnName(int col) {
            return columnNames.get(col);
        }

        @Override
        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        /**
         * Takes the class of row 0, so each column must hold one type and the model needs at least
         * one row. The Boolean of column 0 gives the table its checkbox editor.
         */
        @Override
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        // Nur die Checkbox-Spalte ist editierbar
        @Override
        public boolean isCellEditable(int row, int col) {
            if (col == 0) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Only edits to column 0 reach the listeners, because a cell-updated event is fired for no
         * other column.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
            }

            data[row][col] = value;

            if (col == 0) {
                fireTableCellUpdated(row, col);
            }

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Prints every row's values to standard output when DEBUG is on.
         */
        private void printDebugData() {
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i = 0; i < numRows; i++) {
                System.out.print("    row " + i + ":");

                for (int j = 0; j < numCols; j++) {
                    System.out.print("  " + data[i][j]);
                }

                System.out.println();
            }

            System.out.println("--------------------------");
        }
    }

    /**
     * Renderer used for every column. Column 0 gets a fresh checkbox; other cells get icons,
     * tooltips, alignment, colors and borders from the row's sale state, per-row flags and
     * selection. Later steps override earlier ones, so the order of the blocks sets the priority
     * of colors.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // The first call resets the label for this cell; the second call further down applies
            // the colors and value chosen in between.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // All per-row arrays are read with the model row, while row stays a view index for
            // arrayRowsSelect and getValueAt.
            int rowSorted = table.convertRowIndexToModel(row);
            int saleState = saleStates[rowSorted];
            String colName = table.getColumnName(column);

            // Ist es eine Checkbox?
            if (value instanceof Boolean) {
                boolean enabled = (Boolean) value;

                // A new checkbox is created for each paint, centered and colored by selection,
                // state and flags.
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected(enabled);

                // Priority: a ticked row first; then states 3 to 5 and 8 (state 5 light blue,
                // otherwise yellow if paid, else white); then state 15 (yellow if paid, else
                // white); then the state's own color.
                if (arrayRowsSelect.contains(new Integer(row))) {
                    box.setBackground(rowColorDarkGrey); // Selektierte Reihen 
                } else if (saleState > 2 && saleState < 6 || saleState == 8) {
                    if (saleState == 5) {
                        box.setBackground(rowColorLightBlue); // Versandbereit
                    } else if (paid[rowSorted] == 1) { // Bezahlt
                        box.setBackground(rowColorYellow); // Bezahlt
                    } else {
                        box.setBackground(rowColorWhite); // Standard
                    }
                } else if (saleState == 15) { // Storno angefragt
                    if (paid[rowSorted] == 1) { // Bezahlt
                        box.setBackground(rowColorYellow); // Bezahlt
                    } else {
                        box.setBackground(rowColorWhite); // Standard
                    }
                } else {
                    Object[] array = GetSaleStateObjects(saleState);

                    box.setBackground((Color) array[1]); // Standard
                }

                // In row-selection mode, a selected row overrides the state color.
                if (table.getRowSelectionAllowed()) {
                    if (isSelected) {
                        box.setBackground(rowColorDarkGrey);
                        box.setForeground(rowColorCreme);
                    }
                }

                // Preisvorschlag vorhanden
                if (saleState == 0 && isPriceProposal.get(rowSorted)) {
                    // The price-proposal color, which applies only to state 0, wins over the red
                    // of a blocked sale; brokers never see the blocked marking.
                    box.setBackground(darkGreen);
                    box.setToolTipText("Preisvorschlag!");
                } // Auf rot setzen wenn Broker-Verkauf für Abrechnung geblockt ist
                else if (blockedForBrokerPayoff.get(rowSorted) && !ValdeNixView.adminType.equals("broker")) {
                    box.setBackground(Color.red);
                    box.setToolTipText("Für Abrechnung geblockt");
                } else {
                    box.setToolTipText(null);
                }

                return box;
            }

            // Icon je nach Spalte bestimmen
            image = null;

            // WS shows a small icon per website value, usually with the external ID as tooltip.
            // Some values are shown only to non-brokers. A row with no match falls back to a
            // pay-mode icon or nothing.
            if (colName.equals("WS")) {
                String site = websites[rowSorted];
                String exID = externalIDs[rowSorted];
                site = site.trim();

                if (site.equals("ebay")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ebay_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("eBay Kleinanzeigen")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ebay_ka_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("tixxer")) {
                    image = new ImageIcon(getClass().getResource("images/sales_tixxer_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Seatwave")) {
                    image = new ImageIcon(getClass().getResource("images/sales_seatwave_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Getmein")) {
                    image = new ImageIcon(getClass().getResource("images/sales_getmein_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Viagogo")) {
                    image = new ImageIcon(getClass().getResource("images/sales_viagogo_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Soldout")) {
                    image = new ImageIcon(getClass().getResource("images/sales_soldout_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("GLE")) {
                    image = new ImageIcon(getClass().getResource("images/sales_gle_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("WTS")) {
                    image = new ImageIcon(getClass().getResource("images/sales_wts_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Scanvent")) {
                    image = new ImageIcon(getClass().getResource("images/sales_scanvent_small.png"));
                } else if (site.equals("Android") || site.equals("iPhone") || site.equals("iPad") || site.equals("iPod") || (site.equals("iOS") && !ValdeNixView.adminType.equals("broker"))) {
                    image = new ImageIcon(getClass().getResource("images/sales_app.png"));
                    setToolTipText("App");
                } else if (site.equals("Ricardo")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ricardo_small.png"));
                    setToolTipText("Ricardo");
                } else if (site.equals("TICKETBANDE")) {
                    if (isScanvent.get(rowSorted)) {
                        image = new ImageIcon(getClass().getResource("images/sales_scanvent_ticketbande.png"));
                        setToolTipText("Ticketbande Scanvent");
                    } else {
                        image = new ImageIcon(getClass().getResource("images/sales_ticketbande_small.png"));
                        setToolTipText("Ticketbande");
                    }
                } else if (site.equals("ALLTICKETS") && !ValdeNixView.adminType.equals("broker")) {
                    if (isScanvent.get(rowSorted)) {
                        image = new ImageIcon(getClass().getResource("images/sales_scanvent_alltickets.png"));
                        setToolTipText("Alltickets Scanvent");
                    } else {
                        image = new ImageIcon(getClass().getResource("images/sales_alltickets_small.png"));
                        setToolTipText("Alltickets");
                    }
                } else if (site.equals("POVAMI") && !ValdeNixView.adminType.equals("broker")) {
                    image = new ImageIcon(getClass().getResource("images/sales_povami_small.png"));
                    setToolTipText("Povami");
                } else if (site.equals("Ticketbis")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ticketbis_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Fansale")) {
                    image = new ImageIcon(getClass().getResource("images/sales_fansale_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Stubhub")) {
                    image = new ImageIcon(getClass().getResource("images/sales_stubhub_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Ventic")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ventic_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Premium-Eintrittskarten")) {
                    image = new ImageIcon(getClass().getResource("images/sales_premium_eintrittskarten_small.png"));
                    setToolTipText(exID);
                } else if (site.equals("Liga-Tickets")) {
                    image = new ImageIcon(getClass().getResource("images/sales_liga_tickets_small.png"));
                    setToolTipText(exID);
                } else if (value.toString().equals("Ticketsvergleichen")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ticketsvergleichen_small.png"));
                    setToolTipText("Ticketsvergleichen");
                } else if (value.toString().equals("TicketStarter")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ticketstarter_small.png"));
                    setToolTipText("TicketStarter");
                } else if (payModeToolTips.get(rowSorted).equals("PayPal") && !ValdeNixView.adminType.equals("broker")) {
                    image = new ImageIcon(getClass().getResource("images/sales_paypal.png"));
                } else {
                    image = null;
                    setToolTipText(null);
                }
                // WS never shows text; with an icon, only the image is drawn.
                value = null;
            }

            //Images für Icon
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))) {
                // The notes icon depends on notes of the row being 1.
                int note = notes[rowSorted];

                if (note == 1) { // Notiz vorhanden
                    image = new ImageIcon(getClass().getResource("images/misc_notes_add.png"));
                } else {
                    image = new ImageIcon(getClass().getResource("images/misc_notes.png"));
                }

                setToolTipText(null);
            } else if (colName.equals("Webseite")) {
                // Webseite uses larger icons for its own set of website values. No match leaves
                // image null, and the text is then set from websites below.
                String site = websites[rowSorted];
                site = site.trim();

                if (site.equals("ebay")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ebay.png"));
                } else if (site.equals("eBay Kleinanzeigen")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ebay_ka.png"));
                } else if (site.equals("tixxer")) {
                    image = new ImageIcon(getClass().getResource("images/sales_tixxer.png"));
                } else if (site.equals("Seatwave")) {
                    image = new ImageIcon(getClass().getResource("images/sales_seatwave.png"));
                } else if (site.equals("Getmein")) {
                    image = new ImageIcon(getClass().getResource("images/sales_getmein.png"));
                } else if (site.equals("Viagogo")) {
                    image = new ImageIcon(getClass().getResource("images/sales_viagogo.png"));
                } else if (site.equals("Soldout")) {
                    image = new ImageIcon(getClass().getResource("images/sales_soldout.png"));
                } else if (site.equals("WTS")) {
                    image = new ImageIcon(getClass().getResource("images/sales_wts.png"));
                } else if (site.equals("Ricardo")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ricardo.png"));
                } else if (site.equals("Ticketbis")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ticketbis.png"));
                } else if (site.equals("Fansale")) {
                    image = new ImageIcon(getClass().getResource("images/sales_fansale.png"));
                } else if (site.equals("Stubhub")) {
                    image = new ImageIcon(getClass().getResource("images/sales_stubhub.png"));
                } else if (site.equals("Ventic")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ventic.png"));
                } else if (site.equals("Premium-Eintrittskarten")) {
                    image = new ImageIcon(getClass().getResource("images/sales_premium_eintrittskarten.png"));
                } else if (site.equals("Liga-Tickets")) {
                    image = new ImageIcon(getClass().getResource("images/sales_liga_tickets.png"));
                } else if (site.equals("TICKETBANDE")) {
                    image = new ImageIcon(getClass().getResource("images/sales_ticketbande.png"));
                } else if (site.equals("ALLTICKETS") && !ValdeNixView.adminType.equals("broker")) {
                    image = new ImageIcon(getClass().getResource("images/sales_alltickets.png"));
                } else if (site.equals("POVAMI") && !ValdeNixView.adminType.equals("broker")) {
                    image = new ImageIcon(getClass().getResource("images/sales_povami.png"));
                } else {
                    image = null;
                }
            } else if (colName.equals("Infos")) {
                int info = eventInfos[rowSorted];

                if (info == 1) { // Infos vorhanden
                    image = new ImageIcon(getClass().getResource("images/sales_infos_add.png"));
                    // With infos present, the tooltip shows notesText of the row.
                    setToolTipText(notesText[rowSorted]);
                } else {
                    image = new ImageIcon(getClass().getResource("images/sales_infos.png"));
                    setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_insert_infos"));
                }
            }

            // Fixed tooltips for the clickable columns.
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"))) {
                setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_show_venue_plan"));
            }

            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))) {
                setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_show_tickets"));
            }

            if (colName.equals("Performer")) {
                setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_show_tickets"));
            }

            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"))) {
                setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_show_address"));
            }

            // Icons are applied only to these four columns. The image must be used here, before
            // GetSaleStateObjects replaces the shared image field.
            if (image != null) {
                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))
                        || colName.equals("Webseite")
                        || colName.equals("Infos")
                        || colName.equals("WS")) {
                    setIcon(image);
                }
            }

            // Without an icon, Webseite falls back to the raw website text.
            if (colName.equals("Webseite") && image == null) {
                setIcon(null);
                value = websites[rowSorted];
            }

            // Without an icon, WS stays empty.
            if (colName.equals("WS") && image == null) {
                setIcon(null);
                value = "";
            }

            // Status-Icon
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
                // State column: icon and tooltip come from GetSaleStateObjects, plus bookingInfos
                // unless it is empty or equals " (00.00.0000)".
                Object[] array = GetSaleStateObjects(saleState);
                image = (ImageIcon) array[2];

                setIcon(image);

                String toolTip = (String) array[0];
                if (!bookingInfos[rowSorted].equals("") && !bookingInfos[rowSorted].equals(" (00.00.0000)")) {
                    toolTip += " " + bookingInfos[rowSorted];
                }
                setToolTipText(toolTip);
            }

            Object[] array = null;
            // Fetched again for every column to pick the row background.
            array = GetSaleStateObjects(saleState);

            // Ticked rows paint in the selection colors, except WS and state, which keep their own
            // markings.
            if (arrayRowsSelect.contains(new Integer(row)) && !colName.equals("WS") && !colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
                setBackground(rowColorDarkGrey); // Selektierte Reihen 
                setForeground(rowColorCreme);
            } else {
                // The state column uses its state-specific color where one exists, which is for
                // states 3 and 4 only.
                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state")) && (Color) array[3] != null) {
                    setBackground((Color) array[3]);
                } else if (saleState > 2 && saleState < 6 || saleState == 8 || saleState == 14) {
                    // States 3 to 5, 8 and 14 share the paid/unpaid scheme. The state column of
                    // state 5 is excluded from light blue, and the state column of states 8 and 14
                    // turns black.
                    if (saleState == 5 && !colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
                        setBackground(rowColorLightBlue); // Versandbereit
                    } else if (paid[rowSorted] == 1) { // Bezahlt
                        setBackground(rowColorYellow);
                    } else {
                        setBackground(rowColorWhite); // Standard
                    }

                    if ((saleState == 8 || saleState == 14) && colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
                        setBackground(black);
                    }
                } else if (saleState == 15) {
                    if (paid[rowSorted] == 1) { // Bezahlt
                        setBackground(rowColorYellow);
                    } else {
                        setBackground(rowColorWhite); // Standard
                    }
                } else {
                    // Other states take the row color from GetSaleStateObjects.
                    setBackground((Color) array[1]); // Standard
                }

                // Text is black whenever the row is not ticked.
                setForeground(rowColorBlack);
            }

            // Passes rowSorted as the row. DefaultTableCellRenderer stores colors set through
            // setBackground and setForeground as its unselected colors, so this call paints with
            // them when the cell is not selected.
            comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowSorted, column);
            font = comp.getFont();
            // Attribute map for a bold variant of the cell font, used by the customer and Best.
            // blocks.
            Map<TextAttribute, Object> map = new HashMap<>();

            // Confirmed, paid and shipped show an action icon only while empty and not for
            // brokers; confirmed also requires a confirmable domain. Filled cells show their text
            // without an icon.
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed"))) {
                if (value.equals("") && !SalesList.arrayDomsNotConfirm.contains(websites[rowSorted]) && !ValdeNixView.adminType.equals("broker")) {
                    setIcon(new ImageIcon(getClass().getResource("images/sales_confirm.png")));
                    setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_confirm"));
                } else {
                    setIcon(null);
                    setToolTipText(null);
                }
            } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid"))) {
                if (value.equals("") && !ValdeNixView.adminType.equals("broker")) {
                    setIcon(new ImageIcon(getClass().getResource("images/sales_paid.png")));
                    setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_mark_as_paid"));
                } else {
                    setIcon(null);
                    setToolTipText(null);
                }
            } else if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped"))) {
                if (value.equals("") && !ValdeNixView.adminType.equals("broker")) {
                    setIcon(new ImageIcon(getClass().getResource("images/sales_sent.png")));
                    setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_mark_as_shipped"));
                } else {
                    setIcon(null);
                    setToolTipText(null);
                }
            } else if (colName.equals("Historie")) {
                setIcon(new ImageIcon(getClass().getResource("images/misc_history.png")));
                setToolTipText("Historie");
            }

            // Columns not excluded are centered, except the amounts and Hotel, which are
            // right-aligned.
            if (!colsExcludeFormat.contains(colName)) {
                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_price"))
                        || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_service_fee"))
                        || colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sum"))
                        || colName.equals("Hotel")) {
                    // Rechtsausrichtung
                    setHorizontalAlignment(SwingConstants.RIGHT);
                } else {
                    // Zentriert
                    setHorizontalAlignment(SwingConstants.CENTER);
                }
            }

            // The User tooltip shows the partner name when there is one.
            if (colName.equals("User")) {
                if (!partnerNames.get(rowSorted).isEmpty()) {
                    setToolTipText(partnerNames.get(rowSorted));
                } else {
                    setToolTipText(null);
                }
            }
            
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"))) {
                setToolTipText(eventDates[rowSorted]);
            }
            
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sale_date"))) {
                setToolTipText(saleDates[rowSorted]);
            }
            
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_price"))) {
                setToolTipText(priceInfos[rowSorted]);
            }

            // Fett bei mehreren Verkäufen des Kunden
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"))) {
                // Bold is skipped for the focused cell and for rows in arrayRowsSelect (view rows).
                if (multipleSales[rowSorted] == 1 && !hasFocus && !arrayRowsSelect.contains(new Integer(row))) {
                    map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                    font = font.deriveFont(map);
                    comp.setFont(font);
                }
            }

            // WS background is light green for inventory tickets or three website values, then red
            // for top articles, which overrides the green.
            if (colName.equals("WS")) {
                // Hellgrün für Inventar, ebay, eBay Kleinanzeigen und tixxer
                if (inventoryTickets.get(rowSorted) == 1 || websites[rowSorted].trim().equals("ebay") || websites[rowSorted].trim().equals("eBay Kleinanzeigen") || websites[rowSorted].trim().equals("tixxer")) {
                    setBackground(rowColorLightGreen);
                }

                // Rot für Ebay-TopArticle
                if (isEbayTopArticle.get(rowSorted)) {
                    setBackground(rowColorRed);
                }
            }

            // A focused cell in checkbox mode uses the selection colors; noFocusBorder hides the
            // focus rectangle.
            if (hasFocus) {
                if (!table.getRowSelectionAllowed()) {
                    setBackground(rowColorDarkGrey);
                    setForeground(rowColorCreme);
                }

                setBorder(noFocusBorder);
            }

            // Markierung hinzufügen
            if (!mark[rowSorted].isEmpty() || hasUnpaidCategoryUpgrade.get(rowSorted)) {
                // Rows with a mark or an unpaid category upgrade get a colored frame drawn across
                // the row. An unpaid upgrade wins with black; otherwise the color is red, blue or
                // green by mark.
                Border borderColored = null;
                Color borderColor = null;

                // Wenn unbezahltes Kategorie-Upgrade vorhanden ist
                if (hasUnpaidCategoryUpgrade.get(rowSorted)) {
                    borderColor = Color.BLACK;
                } else {
                    switch (mark[rowSorted]) {
                        case "red":
                            borderColor = Color.RED;
                            break;
                        case "blue":
                            borderColor = Color.BLUE;
                            break;
                        case "green":
                            borderColor = borderGreen;
                            break;
                    }
                }

                // View column 1 draws the left edge and the last view column the right edge, so
                // the frame spans from just after the checkbox to the end of the row.
                int colStart = 1;
                int colEnd = table.getColumnCount() - 1;

                if (column == colStart) {
                    borderColored = BorderFactory.createMatteBorder(1, 1, 1, 0, borderColor);
                } else if (column == colEnd) {
                    borderColored = BorderFactory.createMatteBorder(1, 0, 1, 1, borderColor);
                } else {
                    borderColored = BorderFactory.createMatteBorder(1, 0, 1, 0, borderColor);
                }

                setBorder(borderColored);
            }

            // VVK: several links show an icon and no text. A single link is left-aligned, with a
            // tooltip cut to 50 characters plus "...".
            if (colName.equals("VVK")) {
                String url = sellerLinks.get(rowSorted);

                if (!url.isEmpty()) {
                    if (url.equals("multiple")) {
                        setValue(null);
                        setHorizontalAlignment(SwingConstants.CENTER);
                        setIcon(new ImageIcon(getClass().getResource("images/messages_write_link.png")));
                        setToolTipText("Klicken um Links anzuzeigen");
                    } else {
                        setHorizontalAlignment(SwingConstants.LEFT);
                        setIcon(null);

                        if (url.length() > 50) {
                            url = url.substring(0, 50) + "...";
                        }

                        setToolTipText(url);
                    }
                } else {
                    setIcon(null);
                    setToolTipText(null);
                }
            }

            // The tooltip matches the click action, where a single space means nothing is assigned
            // yet.
            if (colName.equals("Zugewiesene Tickets")) {
                if (value.equals(" ")) {
                    setToolTipText("Tickets zuweisen");
                } else {
                    setToolTipText("Zuweisung ändern");
                }
            }

            // Best. text is green when it contains "+", red when it contains "-", and always bold.
            if (colName.equals("Best.")) {
                if (value.toString().contains("+")) { // Bestand erhöht sich
                    setForeground(darkGreen);
                } else if (value.toString().contains("-")) { // Bestand verringert sich
                    setForeground(Color.red);
                }

                if (inventory[rowSorted] == 1) {
                    setToolTipText("Zeige Bestand");
                } else {
                    setToolTipText("Kein Bestand vorhanden");
                }

                map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                font = font.deriveFont(map);
                comp.setFont(font);
            }

            // The ZA tooltip is set only when a pay-mode tooltip exists; otherwise this column
            // renderer's previous tooltip stays.
            if (colName.equals("ZA")) {
                if (!payModeToolTips.get(rowSorted).isEmpty()) {
                    setToolTipText(payModeToolTips.get(rowSorted));
                }
            }

            // State-column overrides, skipped for states 8 and 14; later ones win. Red for manual
            // orders, then orange when buyAtEbay is 1 (not for state 3), then brown when tixxer is
            // 1.
            if (saleState != 8 && saleState != 14) {
                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state")) && manualOrder.get(rowSorted) == 1) {
                    setBackground(Color.red);
                }

                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state")) && buyAtEbay.get(rowSorted) == 1) {
                    if (saleState != 8 && saleState != 3) {
                        setBackground(Color.orange);
                    }
                }

                if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state")) && tixxer.get(rowSorted) == 1) {
                    if (saleState != 8) {
                        setBackground(rowColorBrown);
                    }
                }
            }

            // Hotel categories are pink unless the row is ticked.
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))
                    && value.toString().contains("+ Hotel (")) {
                if (!arrayRowsSelect.contains(row)) {
                    setBackground(pink);
                }
            }

            // Sale für Bewertung markiert?
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"))
                    && isMarkedForRating.get(rowSorted) == 1) {
                setBackground(rowColorBrown);
                setForeground(Color.white);
            }

            // Customer cells of rows with the blocked-mail flag are black with white text.
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"))
                    && trustpilotMailBlocked.get(rowSorted)) {
                setBackground(rowColorBlack);
                setForeground(Color.white);
            }

            // A shipping method equal to "Kaufabwicklung unvollständig" is highlighted.
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipping_method"))
                    && value.toString().trim().equals("Kaufabwicklung unvollständig")) {
                setBackground(rowColorRed);
                setForeground(Color.black);
            }

            // Einkauf
            if (colName.equals("Einkauf")) {
                // With promoterID 0, the tooltip and the blue background follow whether auctions
                // are stored for the row. Other users see a tooltip only when a purchase ID
                // exists.
                setToolTipText(null);

                if (ValdeNixView.promoterID == 0) {
                    // Wenn Bietfuchs-Auktionen für diesen Sale hinterlegt sind
                    if (hasBietfuchsAuctions.get(rowSorted)) {
                        // Hintergrund blau setzen wenn nicht selektiert
                        if (!arrayRowsSelect.contains(row) && !hasFocus) {
                            setBackground(rowColorBlue);
                        }

                        setToolTipText("Zeige Bietfuchs-Auktionen");
                    } else {
                        setToolTipText("Bietfuchs-Auktion eintragen");
                    }
                } else if (!purchaseIDs.get(rowSorted).isEmpty()) {
                    setToolTipText("Zeige Einkauf");
                }
            }

            // Hotel
            if (colName.equals("Hotel")) {
                // The hotel tooltip appears only for a non-empty cell and the HotelBookings right,
                // as with the click action.
                if (!table.getValueAt(row, Config.salesTableColNames.indexOf("Hotel")).toString().trim().isEmpty()) {
                    if (ValdeNixView.adminRights.get("HotelBookings") == 1) {
                        setToolTipText("Zeige Hotel-Buchung");
                    } else {
                        setToolTipText(null);
                    }
                } else {
                    setToolTipText(null);
                }
            }

            // Same rule as the click action and the cursor.
            if (colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))) {
                setToolTipText(null);

                if (allowEditExternalID(row)) {
                    setToolTipText("Externe ID editieren");
                }
            }
            
            // Für Multiselection
            if (table.getRowSelectionAllowed()) {
                // Row-selection mode drops all tooltips and paints selected rows in the selection
                // colors, except WS and state.
                setToolTipText(null);

                if (isSelected) {
                    if (!colName.equals("WS") && !colName.equals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
                        setBackground(rowColorDarkGrey);
                        setForeground(rowColorCreme);
                    }
                }
            }

            // Returns this shared, configured label; column 0 returned its own checkbox earlier.
            return this;
        }
    }

    /**
     * Maps a sale state to an array of tooltip, row color, icon and state-column color. It also
     * writes the shared color and image fields. A state without a case keeps their previous values
     * and has a null tooltip.
     */
    public Object[] GetSaleStateObjects(int state) {
        Object[] array = new Object[4];

        String toolTip = null;
        Color stateColor = null;

        // Status
        switch (state) {
            // States 0 to 16 each have a case. Only states 3 and 4 set a state-column color, and
            // state 15 sets no row color.
            case 0:
                toolTip = java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_unconfirmed");
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_unconfirmed.png"));
                break;

            case 1:
                toolTip = java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_confirmed");
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_confirm.png"));
                break;

            case 2:
                toolTip = java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_paid");
                color = rowColorYellow;
                image = new ImageIcon(getClass().getResource("images/sales_paid.png"));
                break;

            case 3:
                toolTip = java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_booked");
                color = rowColorWhite; // Hintergrund (unselektiert)
                stateColor = rowColorDarkBlue;
                image = new ImageIcon(getClass().getResource("images/sales_printed.png"));
                break;

            case 4:
                toolTip = java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_ready_for_deliver");
                color = rowColorYellow;
                image = new ImageIcon(getClass().getResource("images/sales_ready.png"));
                stateColor = rowColorLightGreen;
                break;

            case 5:
                toolTip = "Versandbereit";
                color = rowColorBlue;
                image = new ImageIcon(getClass().getResource("images/sales_delready.png"));
                break;

            case 6:
                toolTip = java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_shipped");
                color = rowColorGreen;
                image = new ImageIcon(getClass().getResource("images/sales_sent.png"));
                break;

            case 7:
                toolTip = java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_cancelled");
                color = rowColorGrey;
                image = new ImageIcon(getClass().getResource("images/sales_cancel.png"));
                break;

            case 8:
                toolTip = "Stornomail geschickt";
                color = rowColorYellow;
                image = new ImageIcon(getClass().getResource("images/sales_cancel_mail.png"));
                break;

            case 9:
                toolTip = "Verschickt, noch nicht bezahlt";
                color = rowColorRed;
                image = new ImageIcon(getClass().getResource("images/sales_sent.png"));
                break;

            case 10:
                toolTip = "Zahlungserinnerung geschickt";
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_remind.png"));
                break;

            case 11:
                toolTip = "Mahnung geschickt";
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_appeal.png"));
                break;

            case 12:
                toolTip = "Für Anwalt-Übermittlung markiert";
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_send_to_lawyer.png"));
                break;

            case 13:
                toolTip = "An Anwalt übermittelt";
                color = rowColorLila;
                image = new ImageIcon(getClass().getResource("images/sales_send_to_lawyer.png"));
                break;

            case 14:
                toolTip = "Refund angefragt";
                color = rowColorYellow;
                image = new ImageIcon(getClass().getResource("images/sales_refund_request.png"));
                break;

            case 15:
                toolTip = "Storno angefragt";
                image = new ImageIcon(getClass().getResource("images/sales_cancel_request.png"));
                break;

            case 16:
                toolTip = "Rechnungs-Vordruck verschickt";
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_invoice_sent.png"));
                break;
        }

        // array[3] stays null for every state except 3 and 4.
        array[0] = toolTip;
        array[1] = color;
        array[2] = image;
        array[3] = stateColor;

        return array;
    }

    /**
     * Background task that shows the modal wait dialog; setVisible blocks this worker thread until
     * getSalesData disposes the dialog.
     */
    public class LongOperationTask extends SwingWorker<Void, Void> {

        public LongOperationMessage longOperationMessage;

        @Override
        public Void doInBackground() {
            try {
                // Any exception while creating or showing the dialog is caught and ignored, and
                // the task returns null.
                longOperationMessage = new LongOperationMessage(ValdeNixView.thisFrame, true);
                longOperationMessage.setDefaultCloseOperation(ValdeNixView.thisFrame.DISPOSE_ON_CLOSE);
                longOperationMessage.setLocationRelativeTo(ValdeNixView.thisFrame);
                longOperationMessage.pack();
                longOperationMessage.setVisible(true);
            } catch (Exception e) {

            }

            return null;
        }

        /**
         * Nothing needs to happen when the task finishes.
         */
        @Override
        public void done() {

        }
    }

    /**
     * Loads all sales in blocks of resultsPerConnection rows through GetSales requests and strips
     * each block with fct.cleanSalesXml. It wraps the concatenation in one Request root and parses
     * it into Tdata. With sales hidden, it returns the current Tdata unchanged.
     */
    public Object[][] getSalesData() {
        if (SalesList.ShowSales == 1) {
            String xmlAll = "";
            int resultsPerConnection = 3000;
            boolean hasMoreResults = true;
            int i = 0;
            boolean isLongOperation = false;

            // Daten in Blöcken laden, ab dem zweiten Block Warte-Dialog anzeigen
            while (hasMoreResults) {
                // The wait dialog appears only once a second block is needed; a load that fits in
                // one block shows none.
                if (i == 1) {
                    longOperation = new LongOperationTask();
                    longOperation.execute();
                    isLongOperation = true;
                }

                // Block i gets its limit from fct.getLimitForXml(i, 3000).
                String limit = fct.getLimitForXml(i, resultsPerConnection);
                String xmlFile = fct.getSalesDataXML("", limit);
                String xmlCode = conSales.MakeUrlRequest("action=GetSales&xml=" + xmlFile);

                // The loop ends after the block for which checkXmlNodeAmount reports true, and
                // that block is still appended.
                if (fct.checkXmlNodeAmount(xmlCode, resultsPerConnection, "Sale")) {
                    hasMoreResults = false;
                }

                // Each block is cleaned before joining, so the parts combine under the single root
                // added after the loop.
                xmlCode = fct.cleanSalesXml(xmlCode);
                xmlAll += xmlCode;

                i++;
            }

            xmlAll = "<?xml version=\"1.0\" encoding=\"utf-8\"?><Request>" + xmlAll + "</Request>";
            // The result replaces Tdata and is returned, becoming the model's data.
            Tdata = xml.readXML(xmlAll, "Sales");

            // Closes the wait dialog only if it was started.
            if (isLongOperation) {
                longOperation.longOperationMessage.dispose();
            }
        }

        return Tdata;
    }
}
