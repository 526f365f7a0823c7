/*
 * Builds the Swing panel that shows the ticket inventory as a sortable table, with a checkbox in
 * column 0 and clickable icon columns for auctions, barcodes, notes, e-tickets, editing, deleting
 * and history. Rows come from getTicketData, which MyTableModel calls while init constructs it.
 * ColorTableCellRenderer colours and decorates each cell from static lists that are indexed by
 * model row. A tick in column 0 reaches tableChanged and selectRow, which keep arrayRowsSelect in
 * step with it as view rows. Mouse handlers open dialogs, send requests through con, or fill the
 * search fields of TicketsListInventory from a popup menu. The table, its model and most of the
 * state are static, so every static helper works on the table that the last init built.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * Registers itself as selection listener and model listener of the table, and as owner of text
 * copied to the clipboard. Its own actionPerformed is empty, so each popup item reaches
 * jMenuItem_actionPerformed through an anonymous listener added in the constructor.
 */
public class TicketsInventoryTableClass extends JPanel implements ListSelectionListener, TableModelListener, java.awt.event.ActionListener, java.awt.datatransfer.ClipboardOwner {
    /**
     * When true, MyTableModel.setValueAt prints every write and then the whole data array to
     * standard output.
     */
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(24);
    /**
     * Holds the rows that getTicketData loaded last. It starts empty and is replaced while init
     * constructs MyTableModel, so the length checks in init, in the header renderer and in the
     * click handler already see the loaded rows.
     */
    private Object[][] Tdata = new Object[0][10];
    public static Object[][] TdataSave = new Object[0][10];
    public static ArrayList<ArrayList<String>> tixUpdateData = new ArrayList<ArrayList<String>>();
    public static ArrayList<String> updateIDs = new ArrayList<String>();
    /**
     * Holds view rows, one for each entry of updateIDs at the same position. checkSelectionOnSort
     * moves these rows to their new positions after a sort, so the list must stay as long as
     * updateIDs.
     */
    public static ArrayList<Integer> arrayRowsChanged = new ArrayList<Integer>();
    /**
     * Holds the view row indexes, not model indexes, whose checkbox in column 0 is ticked, with no
     * duplicates. The renderer tests the row it is painting against this list.
     */
    public static ArrayList<Integer> arrayRowsSelect = new ArrayList<Integer>();
    /**
     * This list and the other per-ticket lists and arrays (ebay, ricardo, tixxer, eTix,
     * purchaseState, isEbayDummy, isPartner, cancelled, deleted, sellerNames, sellerIDs,
     * notesText, notes, eventIDs) are read here by model row index. Each must therefore hold an
     * entry for every row of the model.
     */
    public static ArrayList<String> connectionIDs = new ArrayList<String>();
    public static ArrayList<Integer> purchaseState = new ArrayList<Integer>();
    private Color rowColorGreen = new Color(0x1fbc1f);
    private Color gridColorGrey = new Color(0x8b8787);
    private Color checkBoxGrey = new Color(0xb2b0b0);
    private Color rowColorGrey = new Color(0xcccccc);
    private Color rowColorWhite = new Color(0xffffff);
    private Color rowColorCreme = new Color(0xf7f2f2);
    private Color rowColorDarkGrey = new Color(0x222fc2);
    private Color rowColorBlack = new Color(0x000000);
    private Color rowColorOrange = new Color(0xefd122);
    private Color rowColorLightBlue = new Color(0x67d7f6);
    private Color rowColorLightRed = new Color(0xf88282);
    private Color rowColorYellow = new Color(0xffff00);
    public String dateEng = "";
    public String dateEngTo = "";
    public JScrollPane scrollPane;
    public static int start = 0;
    public static int liveStatus[];
    public static int eventIDs[];
    /**
     * Set once in init to the preferred table height, which is the sum of the row heights. A click
     * with a larger y falls in the empty viewport area and is ignored. For example, 10 rows of
     * height 22 give 220, so a click at y = 230 is ignored.
     */
    public int actualHeight;
    public static int numEditCol = 0;
    /**
     * copyVal, searchCol and searchRow are set on each right click and read by the popup handler.
     * A menu action therefore always applies to the cell that was right-clicked last.
     */
    private String copyVal;
    private int searchCol;
    private int searchRow;
    /**
     * rowSaved and colSaved hold the view row and column of the last plain left click inside the
     * rows.
     */
    public static int rowSaved;
    public static int colSaved;
    public static int ticketID;
    public static int[] arrayIDs;
    public int itsRow = 0;
    public int itsColumn = 0;
    /**
     * The hover handler picks this cursor and applies it to the table at the end of every mouse
     * move.
     */
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * init creates a new table each time it runs, so the static helpers below always act on the
     * table of the panel built most recently.
     */
    public static javax.swing.JTable table;
    javax.swing.JButton filterButton;
    private JPopupMenu jPopupMenu = new JPopupMenu();
    private JMenuItem jMenuItemCopy = new JMenuItem();
    private JMenuItem jMenuItemRem = new JMenuItem();
    private JMenuItem jMenuItemRemSearch = new JMenuItem();
    private JMenuItem jMenuItemDeleteConnections = new JMenuItem();
    public static ArrayList<String> numerics = new ArrayList<String>();
    private static Functions fct = new Functions();
    public static ArrayList<ArrayList<String>> catInfos = new ArrayList<ArrayList<String>>();
    public Color grey = new Color(0xf2f3f5);
    public Color creme = new Color(0xffffff);
    public static TicketsCreateInventoryAddTicket editInventory;
    public static ArrayList<String> ebay = new ArrayList<String>();
    public static ArrayList<Integer> ebayActive = new ArrayList<Integer>();
    public static ArrayList<String> ebayLink = new ArrayList<String>();
    public static ArrayList<String> ricardo = new ArrayList<String>();
    public static ArrayList<Integer> ricardoActive = new ArrayList<Integer>();
    public static ArrayList<String> tixxer = new ArrayList<String>();
    public static ArrayList<Integer> tixxerActive = new ArrayList<Integer>();
    public static ArrayList<String> sellerNames = new ArrayList<String>();
    public static ArrayList<Integer> sellerIDs = new ArrayList<Integer>();
    private static Map<String, Object> ebayVals = new HashMap<String, Object>();
    private static Map<String, Object> ricardoVals = new HashMap<String, Object>();
    public static ArrayList<Integer> isPartner = new ArrayList<Integer>();
    public static TicketsListInventoryAddEbayItem addEbayItem;
    public static TicketsListInventoryAddRicardoItem addRicardoItem;
    /**
     * Replaced in every init together with the table.
     */
    public static MyTableModel tableModel;
    public static int salesTicketID = 0;
    public TicketsListInventoryAddTicketToConnection addToCon;
    public static ArrayList<Integer> isEbayDummy = new ArrayList<Integer>();
    public static ArrayList<String> eTix = new ArrayList<String>();
    public static ArrayList<String> purchasePrice = new ArrayList<String>();
    public static int notes[];
    public static ArrayList<String> notesText = new ArrayList<String>();
    public static ArrayList<Integer> cancelled = new ArrayList<Integer>();
    public static ArrayList<Integer> deleted = new ArrayList<Integer>();
    /**
     * A borderless window reused as the notes popup. Hovering a notes cell with text shows it.
     * Most other mouse moves hide it, and so does entering the table header.
     */
    public static JWindow w = new JWindow();
    private JLabel labelNotes = new JLabel();
    private JPanel panelNotes = new JPanel();
    private JPanel panelNotesBackground = new JPanel();

    /**
     * init must run before the scroll pane is created, because the pane wraps the table that init
     * builds. The delete-connections item is set up here but not added to the popup; the
     * right-click handler adds it only when it applies.
     */
    public TicketsInventoryTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        init();
        jMenuItemCopy.setText("Kopieren");
        jMenuItemRem.setText("Merken");
        jMenuItemRemSearch.setText("Merken und suchen");
        jMenuItemDeleteConnections.setText("Verknüpfung löschen");
        jMenuItemCopy.setActionCommand("copy");
        jMenuItemRem.setActionCommand("remember");
        jMenuItemRemSearch.setActionCommand("remember_search");
        jMenuItemDeleteConnections.setActionCommand("delete_connections");
        jPopupMenu.add(jMenuItemCopy);
        jPopupMenu.addSeparator();
        jPopupMenu.add(jMenuItemRem);
        jPopupMenu.add(jMenuItemRemSearch);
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
        jMenuItemDeleteConnections.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(checkBoxGrey);
        scrollPane.getViewport().setPreferredSize(new java.awt.Dimension(100, 100));
        showTable();
        add(scrollPane);
        // The window is packed before its content is added. mouseMoved packs it again after
        // setting the note text, and that second pack gives the size actually shown.
        w.pack();
        w.setLocation(new Point(20, 370));
        w.setBackground(Color.white);
        labelNotes.setBackground(Color.white);
        panelNotesBackground.setBackground(Color.white);
        panelNotes.setBackground(Color.white);
        panelNotesBackground.setBorder(BorderFactory.createLineBorder(Color.black, 2));
        panelNotes.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panelNotes.add(labelNotes, BorderLayout.WEST);
        panelNotesBackground.add(panelNotes, BorderLayout.CENTER);
        w.add(panelNotesBackground, BorderLayout.CENTER);
        w.setVisible(false);
    }

    /**
     * Builds the model, which loads the rows, then the table, the sorter, the column widths, the
     * renderers, the header checkbox and the mouse handlers, and hides columns by user type. It
     * also replaces the change lists and the selection list, so calling it again discards all
     * earlier ticks and recorded changes.
     */
    public final void init() {
        tableModel = new MyTableModel();
        table = new javax.swing.JTable(tableModel);
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(checkBoxGrey);
        // The sorter is only installed when rows were loaded. Tdata was filled while MyTableModel
        // was constructed just above.
        if (Tdata.length > 0) {
            TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.setComparator(1, fct.new MyIntCompare()); // sort ticket-IDs
            sorter.setComparator(6, fct.new MyDateCompare()); // sort date
            sorter.setComparator(8, fct.new MyIntCompare()); // sort quantity
            sorter.setComparator(14, fct.new MyPriceCompare());
            // Sorting once before the listener is added keeps this first sort from running
            // checkSelectionOnSort.
            sorter.sort();
            sorter.addRowSorterListener(new RowSorterListener() {
                public void sorterChanged(RowSorterEvent e) {
                    checkSelectionOnSort();
                }
            });
            table.setRowSorter(sorter);
        }
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);
        // Holds one width per column, 24 in all, matching the 24 header names of MyTableModel.
        // getColumn(i) in the loop below throws if the array has more entries than the table has
        // columns.
        int colWidths[] = new int[]{40, 50, 40, 190, 120, 150, 125, 220, 50, 50, 80, 40, 100, 80, 80, 60, 225, 80, 50, 50, 150, 50, 50, 50};
        // On macOS the ID, venue, date and delete columns are made wider.
        if (ValdeNixView.isMacOS) {
            colWidths[1] = 70;
            colWidths[5] = 180;
            colWidths[6] = 150;
            colWidths[22] = 55;
        }
        javax.swing.table.TableColumn column = null;
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }
        javax.swing.ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);
        start = 0;
        // Each column gets its own renderer instance. An icon or tooltip set on one column's
        // renderer therefore never appears in another column.
        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            javax.swing.table.TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        javax.swing.table.TableColumn tc = table.getColumnModel().getColumn(0);
        // The header of column 0 is drawn as a checkbox. Its toggles go to MyItemListener, which
        // ticks or clears every row.
        tc.setHeaderRenderer(new CheckBoxHeader(new MyItemListener()));
        tixUpdateData = new ArrayList<ArrayList<String>>();
        updateIDs = new ArrayList<String>();
        arrayRowsChanged = new ArrayList<Integer>();
        arrayRowsSelect = new ArrayList<Integer>();
        actualHeight = table.getPreferredSize().height;
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // Hover handling, which sets the cursor and shows the notes popup, is only installed when
        // rows exist.
        if (Tdata.length > 0) {
            table.addMouseMotionListener(aMouseAda);
        }
        table.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A left click on an action column (13 to 23) opens a dialog or sends a request
                // for the clicked ticket. A right click opens the copy and search popup. Cells are
                // read with the view row, and the per-ticket lists with the model row held in
                // rowSorted.
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                // Only a plain left click with no keys held matches. A click with Shift or Ctrl
                // held does not match and does nothing.
                if (e.getModifiers() == MouseEvent.BUTTON1_MASK) {
                    // For a point below the last row, rowAtPoint returns -1. This check keeps that
                    // -1 from reaching the conversions and reads below.
                    if (point.y <= actualHeight) {
                        int rowSorted = table.convertRowIndexToModel(row);
                        rowSaved = row;
                        colSaved = col;
                        // The ID is read from view column 1 of the clicked row, stored in the
                        // static ticketID, and passed to each dialog opened below.
                        String IDstr = table.getValueAt(row, 1).toString();
                        int ID = Integer.parseInt(IDstr);
                        ticketID = ID;
                        arrayIDs = new int[Tdata.length];
                        if (col == 13) { // load or create ebay auctions
                            table.setCursor(waitCursor);
                            // Column 9 supplies the quantity limit for the auction. The row's ebay
                            // entry decides the action: a non-empty entry lists the existing
                            // auctions, an empty one starts creating a new one without an ID list.
                            int quantityMax = new Integer(table.getValueAt(row, 9).toString().trim());
                            if (!ebay.get(rowSorted).isEmpty()) {
                                TicketsListInventoryShowEbayAuctions auctions = new TicketsListInventoryShowEbayAuctions(ValdeNixApp.getApplication().getMainFrame(), true, ticketID, row, quantityMax);
                                auctions.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                auctions.setLocationRelativeTo(ValdeNixView.thisFrame);
                                auctions.pack();
                                auctions.setVisible(true);
                            } else {
                                createEbayAuction(row, ticketID, "", quantityMax);
                            }
                            table.setCursor(defaultCursor);
                        } else if (col == 14) { // load or create ricardo auctions
                            table.setCursor(waitCursor);
                            int quantityMax = new Integer(table.getValueAt(row, 9).toString().trim());
                            if (!ricardo.get(rowSorted).isEmpty()) {
                                TicketsListInventoryShowRicardoArticles articles = new TicketsListInventoryShowRicardoArticles(ValdeNixApp.getApplication().getMainFrame(), true, ticketID, row, quantityMax);
                                articles.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                articles.setLocationRelativeTo(ValdeNixView.thisFrame);
                                articles.pack();
                                articles.setVisible(true);
                            } else {
                                createRicardoAuction(row, ticketID, "", quantityMax);
                            }
                            table.setCursor(defaultCursor);
                        } else if (col == 15) { // load or create tixxer items
                            table.setCursor(waitCursor);
                            // The tixxer dialogs receive the event and city joined by a space, the
                            // category, block and row, the quantity from column 8, and empty price
                            // and notes.
                            int eventID = eventIDs[rowSorted];
                            String event = table.getValueAt(row, 3).toString().trim() + " " + table.getValueAt(row, 4).toString().trim();
                            String cat = table.getValueAt(row, 7).toString();
                            String block = table.getValueAt(row, 10).toString();
                            String catRow = table.getValueAt(row, 11).toString();
                            int quantity = new Integer(table.getValueAt(row, 8).toString());
                            String price = "";
                            String notes = "";
                            if (!tixxer.get(rowSorted).isEmpty()) {
                                TicketsShowTixxerArticles articles = new TicketsShowTixxerArticles(ValdeNixApp.getApplication().getMainFrame(), true, "inventory", eventID, ticketID + "", cat, block, catRow, quantity, price, event, notes);
                                articles.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                articles.setLocationRelativeTo(ValdeNixView.thisFrame);
                                articles.pack();
                                articles.setVisible(true);
                            } else {
                                TicketsListCreateTixxerItem tixxer = new TicketsListCreateTixxerItem(ValdeNixView.thisFrame, true, "inventory", eventID, ticketID + "", cat, block, catRow, quantity, price, event, notes, false);
                                tixxer.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                tixxer.setLocationRelativeTo(ValdeNixView.thisFrame);
                                tixxer.pack();
                                tixxer.setVisible(true);
                            }
                            table.setCursor(defaultCursor);
                        } else if (col == 16) { // show barcodes
                            table.setCursor(waitCursor);
                            String barcodes = table.getValueAt(row, 16).toString().trim();
                            SalesListEditAssignedTicketsShowBarcodes codes = new SalesListEditAssignedTicketsShowBarcodes(null, true, barcodes);
                            codes.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            codes.setLocationRelativeTo(ValdeNixView.thisFrame);
                            codes.pack();
                            codes.setVisible(true);
                            table.setCursor(defaultCursor);
                        } else if (col == 18) { // show notes
                            table.setCursor(waitCursor);
                            TicketsListInventoryNotes notes = new TicketsListInventoryNotes(0, ticketID, 0, 0, false);
                            notes.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            notes.setLocationRelativeTo(ValdeNixView.thisFrame);
                            notes.pack();
                            notes.setVisible(true);
                            table.setCursor(defaultCursor);
                        } else if (col == 19) { // upload / download etix
                            table.setCursor(waitCursor);
                            String eTixFile = eTix.get(rowSorted);
                            // An empty eTix entry means uploading. The file name is "etix_", the
                            // ticket ID, "_", then fct.filterGermanText applied to event and city
                            // joined by "_", then ".pdf". For ID 512 that is "etix_512_" + that
                            // text + ".pdf". A non-empty entry is passed to DownloadFile instead.
                            if (eTixFile.isEmpty()) {
                                String eTixFileName = "etix_" + ticketID + "_" + fct.filterGermanText(table.getValueAt(row, 3).toString().trim() + "_" + table.getValueAt(row, 4).toString().trim()) + ".pdf";
                                Upload upload = new Upload("etix", false, ticketID, eTixFileName);
                                upload.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                upload.setLocationRelativeTo(ValdeNixView.thisFrame);
                                upload.pack();
                                upload.setVisible(true);
                            } else {
                                DownloadFile dlFile = new DownloadFile(eTixFile, "etix");
                            }
                            table.setCursor(defaultCursor);
                        } else if (col == 21) { // open edit ticket
                            // Editing is allowed when the right TicketsInventoryEdit is 1, or when
                            // it is 0 and the ticket's purchaseState is 1. The hover cursor and
                            // the renderer use the same test, so the edit icon appears exactly
                            // where a click opens the dialog.
                            if (ValdeNixView.adminRights.get("TicketsInventoryEdit") == 1 || (ValdeNixView.adminRights.get("TicketsInventoryEdit") == 0 && purchaseState.get(rowSorted) == 1)) {
                                table.setCursor(waitCursor);
                                // rowSaved was set to row above, so this title comes from the
                                // clicked row.
                                String title = table.getValueAt(rowSaved, 3).toString().trim() + " - " + table.getValueAt(rowSaved, 4).toString().trim() + ", " + table.getValueAt(rowSaved, 5).toString().trim() + " (" + table.getValueAt(rowSaved, 6).toString().trim();
                                editInventory = new TicketsCreateInventoryAddTicket(ValdeNixApp.getApplication().getMainFrame(), true, 0, eventIDs[rowSorted], title, ticketID, 0, 0, isEbayDummy.get(rowSorted));
                                editInventory.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                editInventory.setLocationRelativeTo(ValdeNixView.thisFrame);
                                editInventory.pack();
                                editInventory.setVisible(true);
                                table.setCursor(defaultCursor);
                            }
                        } else if (col == 22) { // delete inventory ticket

                            // Deleting needs the right TicketsInventoryDelete set to 1, or set to
                            // 0 with isEbayDummy equal to 1. The hover cursor and the trash icon
                            // use the same test.
                            if (ValdeNixView.adminRights.get("TicketsInventoryDelete") == 1 || (ValdeNixView.adminRights.get("TicketsInventoryDelete") == 0 && isEbayDummy.get(rowSorted) == 1)) {

                                int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ticket löschen?", "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);

                                if (result == JOptionPane.OK_OPTION) {
                                    table.setCursor(waitCursor);
                                    // The list is reloaded only when the reply is exactly "OK".
                                    // Any other reply leaves the table as it is and shows no
                                    // message.
                                    String PhpResult = con.MakeUrlRequest("action=DeleteInventoryTicket&&id=" + ID + "&userID=" + ValdeNixView.userID);
                                    if (PhpResult.equals("OK")) {
                                        TicketsListInventory.loadTicketList();
                                    }
                                    table.setCursor(defaultCursor);
                                }

                            }

                        } else if (col == 23) { // history

                            table.setCursor(waitCursor);
                            History misc_history = new History(3, ticketID, "", "");
                            misc_history.setPreferredSize(new Dimension(500, 420));
                            misc_history.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            misc_history.setLocationRelativeTo(ValdeNixView.thisFrame);
                            misc_history.pack();
                            misc_history.setVisible(true);

                            table.setCursor(defaultCursor);

                        }
                    }
                } else if (e.getModifiers() == MouseEvent.BUTTON3_MASK) { // right click
                    if (point.y <= actualHeight) {
                        // The delete-connections item is removed on every right click. It is then
                        // added back only for column 1 of a ticket with a non-empty connection ID,
                        // so it never stays over from an earlier cell.
                        int rowSorted = table.convertRowIndexToModel(row);
                        jPopupMenu.remove(jMenuItemDeleteConnections);
                        copyVal = table.getValueAt(row, col).toString().trim();
                        // The popup opens only for columns 0 to 7 and for a non-empty block cell
                        // in column 10. A right click on any other cell does nothing.
                        if (col < 8 || (col == 10 && !copyVal.isEmpty())) {
                            searchCol = col;
                            searchRow = row;
                            if (col == 1) {
                                if (!connectionIDs.get(rowSorted).isEmpty()) {
                                    jPopupMenu.add(jMenuItemDeleteConnections);
                                }
                            }
                            copySearchCell(e);
                        }
                    }
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // A left release in column 0 of a ticked row opens AssignEbayAuction for that
                // ticket, but only while one of the assign modes of TicketsListInventory is on. A
                // middle release toggles the row's checkbox.
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                if (e.getModifiers() == MouseEvent.BUTTON1_MASK) { // assign ebay auction
                    if (point.y <= actualHeight) {
                        if (col == 0) {
                            String val = table.getValueAt(row, col).toString();
                            if ((TicketsListInventory.assignEbayAuction == 1 || TicketsListInventory.assignRicardoArticle == 1 || TicketsListInventory.assignTixxerArticle == 1) && val.equals("true")) {
                                // This local ticketID hides the static field, which keeps the ID
                                // from the last left click.
                                int ticketID = Integer.parseInt(table.getValueAt(row, 1).toString());
                                table.setCursor(waitCursor);
                                String type = "";
                                int auctionID = 0;
                                // When several assign flags are set, ebay takes precedence over
                                // ricardo, and ricardo over tixxer. For example, assignEbayAuction
                                // 1 and assignRicardoArticle 1 give type "ebay" with
                                // TicketsListInventory.ebayID.
                                if (TicketsListInventory.assignEbayAuction == 1) {
                                    type = "ebay";
                                    auctionID = TicketsListInventory.ebayID;
                                } else if (TicketsListInventory.assignRicardoArticle == 1) {
                                    type = "ricardo";
                                    auctionID = TicketsListInventory.ricardoID;
                                } else {
                                    type = "tixxer";
                                    auctionID = TicketsListInventory.tixxerID;
                                }
                                AssignEbayAuction assign = new AssignEbayAuction(ValdeNixApp.getApplication().getMainFrame(), true, type, ticketID, auctionID, row, true);
                                assign.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                assign.setLocationRelativeTo(ValdeNixView.thisFrame);
                                assign.pack();
                                assign.setVisible(true);
                                table.setCursor(defaultCursor);
                            }
                        }
                    }
                } else if (e.getModifiers() == MouseEvent.BUTTON2_MASK) { // middle click
                    select(row);
                }
            }

            // Writes the opposite boolean into column 0. The model then fires a cell update, and
            // tableChanged updates arrayRowsSelect for the row.
            private void select(int row) {
                boolean check = true;
                if (table.getValueAt(row, 0).toString().equals("true")) {
                    check = false;
                }
                table.setValueAt(check, row, 0);
            }
        });
        // Setting the width, minimum and maximum to zero hides a column but keeps it in the model.
        // The model index from getColumn is used as a view index here; that works because column
        // reordering is turned off above and no column is removed.
        if (ValdeNixView.promoterID == 0) { // hide ricardo column for users with no promoter
            javax.swing.table.TableColumn colRicardo = table.getColumnModel().getColumn(table.getColumn("Ricardo").getModelIndex());
            colRicardo.setWidth(0);
            colRicardo.setMinWidth(0);
            colRicardo.setMaxWidth(0);
        }
        // Brokers lose the Tixxer, User and Historie columns. Promoters lose only Tixxer, and
        // users without a promoter ID lose Ricardo.
        if (ValdeNixView.adminType.equals("broker")) {
            javax.swing.table.TableColumn colTixxer = table.getColumnModel().getColumn(table.getColumn("Tixxer").getModelIndex());
            colTixxer.setWidth(0);
            colTixxer.setMinWidth(0);
            colTixxer.setMaxWidth(0);
            javax.swing.table.TableColumn colUser = table.getColumnModel().getColumn(table.getColumn("User").getModelIndex());
            colUser.setWidth(0);
            colUser.setMinWidth(0);
            colUser.setMaxWidth(0);
            javax.swing.table.TableColumn colHistory = table.getColumnModel().getColumn(table.getColumn("Historie").getModelIndex());
            colHistory.setWidth(0);
            colHistory.setMinWidth(0);
            colHistory.setMaxWidth(0);
        }
        if (ValdeNixView.adminType.equals("promoter")) {
            javax.swing.table.TableColumn colTixxer = table.getColumnModel().getColumn(table.getColumn("Tixxer").getModelIndex());
            colTixxer.setWidth(0);
            colTixxer.setMinWidth(0);
            colTixxer.setMaxWidth(0);
        }
    }

    /**
     * Adds the current scroll pane to the panel. iniScrollPane builds a new pane without adding
     * it, and this method is what puts that pane on screen.
     */
    public final void showTable() {

        // add the table to the frame
        add(scrollPane);

    }

    /**
     * Removes the old pane from the panel and wraps the current static table in a new one, with
     * the same viewport colour and size as in the constructor.
     */
    public void iniScrollPane() {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(checkBoxGrey);
        scrollPane.getViewport().setPreferredSize(new java.awt.Dimension(100, 100));
    }

    /**
     * Shows the popup at the click point, in table coordinates.
     */
    public void copySearchCell(MouseEvent e) {
        jPopupMenu.show(table, e.getX(), e.getY());
    }

    /**
     * Expects view rows in rows and comma-separated ticket IDs in ids, with the first ID a number.
     * The first row fixes the test: a non-empty block means every row must have the same block,
     * otherwise every row must have the same category. For example, two rows with block "A" and
     * quantities 2 and 3 pass with quantity 5; a second row with block "B" shows the error and
     * opens nothing.
     */
    public void createEbayAuctionFromToolBar(ArrayList<Integer> rows, String ids) {
        String block = "";
        String cat = "";
        int quantity = 0;
        int type = 0;
        boolean check = true;

        for (int x = 0; x < rows.size(); x++) {

            int row = rows.get(x);

            if (x == 0) {
                String val = table.getValueAt(row, 10).toString().trim();
                if (!val.isEmpty()) {
                    block = val;
                } else {
                    cat = table.getValueAt(row, 7).toString().trim();
                    type = 1;
                }
            } else {
                if (type == 0) {
                    String val = table.getValueAt(row, 10).toString().trim();
                    if (!val.equals(block)) { // different block
                        check = false;
                    }
                } else {
                    String val = table.getValueAt(row, 7).toString().trim();
                    if (!val.equals(cat)) { // different category
                        check = false;
                    }
                }
            }
            // Quantities from column 8 are summed for every row, even after a mismatch, because
            // the loop does not stop early.
            quantity += new Integer(table.getValueAt(row, 8).toString());
        }
        if (!check) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Unterschiedliche Blöcke / Kategorien!", "Fehler", JOptionPane.ERROR_MESSAGE);
        } else {

            // The dialog is opened for the first row, using the first ID in ids, while ids and the
            // summed quantity cover all the rows.
            int tickID = new Integer(ids.split(",")[0]);
            int row = rows.get(0);
            createEbayAuction(row, tickID, ids, quantity);

        }
    }

    /**
     * Copies the event fields of a view row into the shared static map ebayVals and opens the
     * dialog for a new ebay item. The model row only supplies the event ID. All eight keys are
     * rewritten on every call, so no value from an earlier ticket remains.
     */
    public static void createEbayAuction(int row, int ticketID, String ids, int quantityMax) {
        int rowSorted = table.convertRowIndexToModel(row);
        ebayVals.put("performer", table.getValueAt(row, 3).toString().trim());
        ebayVals.put("city", table.getValueAt(row, 4).toString().trim());
        ebayVals.put("venue", table.getValueAt(row, 5).toString().trim());
        ebayVals.put("date", table.getValueAt(row, 6).toString().trim());
        ebayVals.put("category", table.getValueAt(row, 7).toString().trim());
        ebayVals.put("block", table.getValueAt(row, 10).toString().trim());
        ebayVals.put("row", table.getValueAt(row, 11).toString().trim());
        // Every dot in the face value becomes a comma, so "49.90" becomes "49,90". The dot is
        // escaped because replaceAll takes a regular expression, in which a bare "." matches any
        // character.
        ebayVals.put("faceValue", table.getValueAt(row, 17).toString().trim().replaceAll("\\.", ","));
        addEbayItem = new TicketsListInventoryAddEbayItem(ValdeNixApp.getApplication().getMainFrame(), true, ticketID, quantityMax, eventIDs[rowSorted], ebayVals, ids);
        addEbayItem.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        addEbayItem.setLocationRelativeTo(ValdeNixView.thisFrame);
        addEbayItem.pack();
        addEbayItem.setVisible(true);
    }

    /**
     * Works like createEbayAuction with its own shared map, writing the same seven event keys but
     * no face value.
     */
    public static void createRicardoAuction(int row, int ticketID, String ids, int quantityMax) {
        int rowSorted = table.convertRowIndexToModel(row);
        ricardoVals.put("performer", table.getValueAt(row, 3).toString().trim());
        ricardoVals.put("city", table.getValueAt(row, 4).toString().trim());
        ricardoVals.put("venue", table.getValueAt(row, 5).toString().trim());
        ricardoVals.put("date", table.getValueAt(row, 6).toString().trim());
        ricardoVals.put("category", table.getValueAt(row, 7).toString().trim());
        ricardoVals.put("block", table.getValueAt(row, 10).toString().trim());
        ricardoVals.put("row", table.getValueAt(row, 11).toString().trim());
        addRicardoItem = new TicketsListInventoryAddRicardoItem(ValdeNixApp.getApplication().getMainFrame(), true, ticketID, quantityMax, eventIDs[rowSorted], ricardoVals, ids);
        addRicardoItem.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        addRicardoItem.setLocationRelativeTo(ValdeNixView.thisFrame);
        addRicardoItem.pack();
        addRicardoItem.setVisible(true);
    }

    /**
     * Adding tickets to a virtual connection needs four checks, in order: no selected ticket may
     * be connected yet, all tickets must belong to the same event, a block or category mismatch
     * must be confirmed, and the server must report at least one virtual ticket. Quantities from
     * column 8 are summed over all the rows.
     */
    public void addToVirtualConnection(ArrayList<Integer> rows, String ids) {
        int eventID = 0;
        String block = "";
        String cat = "";
        int quantity = 0;
        int type = 0;
        boolean checkEvents = true;
        boolean checkCats = true;
        boolean checkPurchase = true;
        boolean continueAdding = true;
        for (int x = 0; x < rows.size(); x++) {

            int row = rows.get(x);
            int rowSorted = table.convertRowIndexToModel(row);

            // One ticket that is already connected ends the loop with an error. checkPurchase then
            // skips everything else.
            if (!connectionIDs.get(rowSorted).isEmpty()) {
                JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Tickets sind bereits im Verkauf!", "Fehler", JOptionPane.ERROR_MESSAGE);
                checkPurchase = false;
                break;
            }

            if (x == 0) {
                eventID = eventIDs[rowSorted];
                String val = table.getValueAt(row, 10).toString().trim();
                if (!val.isEmpty()) {
                    block = val;
                } else {
                    cat = table.getValueAt(row, 7).toString().trim();
                    type = 1;
                }
            } else {
                // A different event is a hard error. A different block or category only raises a
                // warning below that the user can accept.
                if (eventID != eventIDs[rowSorted]) {
                    checkEvents = false;
                }
                if (type == 0) {
                    String val = table.getValueAt(row, 10).toString().trim();
                    if (!val.equals(block)) { // different block
                        checkCats = false;
                    }
                } else {
                    String val = table.getValueAt(row, 7).toString().trim();
                    if (!val.equals(cat)) { // different category
                        checkCats = false;
                    }
                }
            }
            quantity += new Integer(table.getValueAt(row, 8).toString());
        }
        if (checkPurchase) {
            if (!checkEvents) {
                JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Unterschiedliche Events!", "Fehler", JOptionPane.ERROR_MESSAGE);
                continueAdding = false;
            } else {
                if (!checkCats) {
                    int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Unterschiedliche Blöcke / Kategorien, dennoch fortfahren?", "Warnung", JOptionPane.OK_CANCEL_OPTION);
                    if (result != JOptionPane.OK_OPTION) {
                        continueAdding = false;
                    }
                }
            }
            if (continueAdding) {
                // With getNum=1 the reply is parsed as a count, and a count above zero opens the
                // dialog. A reply that is not a number makes new Integer throw
                // NumberFormatException.
                String res = con.MakeUrlRequest("action=GetVirtualTicketsForAddingConnection&eventID=" + eventID + "&promoterID=" + ValdeNixView.promoterID + "&getNum=1");
                int num = new Integer(res);
                if (num > 0) {
                    int rowEvent = rows.get(0);
                    // Builds "performer city (venue) am date" from the first selected row.
                    String event = table.getValueAt(rowEvent, 3).toString().trim() + " " + table.getValueAt(rowEvent, 4).toString().trim() + " (" + table.getValueAt(rowEvent, 5).toString().trim() + ") am " + table.getValueAt(rowEvent, 6).toString().trim();
                    String category = table.getValueAt(rowEvent, 7).toString().trim();
                    String bl = table.getValueAt(rowEvent, 10).toString().trim();
                    // A block is appended to the category: for example, category "Kat 1" with
                    // block "A" becomes "Kat 1 Block A".
                    if (!bl.isEmpty()) {
                        category += " Block " + bl;
                    }
                    addToCon = new TicketsListInventoryAddTicketToConnection(eventID, event, category, bl, quantity, ids);
                    addToCon.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    addToCon.setLocationRelativeTo(ValdeNixView.thisFrame);
                    addToCon.pack();
                    addToCon.setVisible(true);
                } else {
                    JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Keine Tickets vorhanden!", "Fehler", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Joins the IDs of column 1 in view order, with commas only between them. Rows 5, 9 and 2 give
     * "5,9,2", and an empty table gives "".
     */
    public static String getAllTicketIDs() {
        String ids = "";
        int sum = table.getRowCount();
        for (int x = 0; x < sum; x++) {
            ids += table.getValueAt(x, 1).toString();
            if (x < (sum - 1)) {
                ids += ",";
            }
        }
        return ids;
    }

    // items for the popup menu
    public void jMenuItem_actionPerformed(ActionEvent e) {
        // Dispatches on the action command of the popup item: copy the cell text, fill a search
        // field (and optionally search), or delete a connection after confirmation.
        if (e.getActionCommand().compareTo("copy") == 0) {
            setClipboardContents(copyVal);
        } else if (e.getActionCommand().compareTo("remember") == 0 || e.getActionCommand().compareTo("remember_search") == 0) {
            DateFormat formatter = new SimpleDateFormat("dd.MM.yy");
            String dateS = null;
            Date date = null;
            // Switches on the column of the last right click. Columns 0 and 5 have no case, so
            // "remember" leaves every search field unchanged for them.
            switch (searchCol) {
                case 1:
                    TicketsListInventory.fieldSID.setText(copyVal);
                    break;
                case 2:
                    // Selects the seller in the admin combo when the seller ID appears in
                    // adminIDs, otherwise in the partner combo, each at one past its list
                    // position. An ID missing from partnerIDs gives indexOf -1 plus 1, which
                    // selects entry 0.
                    int adminID = sellerIDs.get(table.convertRowIndexToModel(searchRow));
                    if (TicketsListInventory.adminIDs.contains(adminID)) {
                        TicketsListInventory.comboSAdmins.setSelectedIndex(TicketsListInventory.adminIDs.indexOf(adminID) + 1);
                    } else {
                        int partnerID = sellerIDs.get(table.convertRowIndexToModel(searchRow));
                        TicketsListInventory.comboSPartners.setSelectedIndex(TicketsListInventory.partnerIDs.indexOf(partnerID) + 1);
                    }
                    break;
                case 3:
                    TicketsListInventory.fieldSEvent.setText(copyVal);
                    break;
                case 4:
                    TicketsListInventory.fieldSCity.setText(copyVal);
                    break;
                case 6:
                    // Takes characters 4 to 13 of the date text and parses them as dd.MM.yy. A
                    // four-digit year such as "12.05.2012" is kept literally by SimpleDateFormat,
                    // so the year is 2012. The text must be at least 14 characters long.
                    dateS = copyVal.substring(4, 14);
                    try {
                        date = formatter.parse(dateS);
                    } catch (ParseException pe) {
                        System.out.println("Exception :" + pe);
                    }
                    // If parsing fails, date stays null and the date field is set to null.
                    TicketsListInventory.fieldSDate.setDate(date);
                    break;
                case 7:
                    TicketsListInventory.fieldSCat.setText(copyVal);
                    break;
                case 10:
                    TicketsListInventory.fieldSCat.setText(copyVal);
                    break;
            }
            // "remember_search" does everything "remember" does, then starts a new load.
            if (e.getActionCommand().compareTo("remember_search") == 0) {
                TicketsListInventory.startLoad();
            }
        } else if (e.getActionCommand().compareTo("delete_connections") == 0) {

            int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Verknüpfung löschen?", "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);

            if (result == JOptionPane.OK_OPTION) {
                table.setCursor(waitCursor);
                // The delete item is offered only for column 1, so copyVal here is the text of the
                // ticket ID cell.
                String PhpResult = con.MakeUrlRequest("action=DeleteTicketConnection&&id=" + copyVal + "&userID=" + ValdeNixView.userID);
                if (PhpResult.equals("OK")) {
                    TicketsListInventory.loadTicketList();
                }
                table.setCursor(defaultCursor);
            }
        }
    }

    /**
     * Draws the header of column 0 as a checkbox and turns a press and release on that header cell
     * into a toggle through doClick, which notifies the item listener passed to the constructor.
     */
    class CheckBoxHeader extends JCheckBox implements TableCellRenderer, MouseListener {

        protected CheckBoxHeader rendererComponent;
        protected int column;
        protected boolean mousePressed = false;
        protected ImageIcon xpHeader = new ImageIcon(getClass().getResource("images/xp_header.png"));

        public CheckBoxHeader(ItemListener itemListener) {
            rendererComponent = this;
            rendererComponent.addItemListener(itemListener);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // Render calls repeat often, so the component adds itself as a header mouse listener
            // only when it is not already registered. The box is enabled only when rows were
            // loaded.
            if (table != null) {
                JTableHeader header = table.getTableHeader();
                if (header != null) {
                    setMargin(new Insets(0, -1, 0, 0));
                    rendererComponent.setHorizontalAlignment(SwingConstants.CENTER);
                    if (!Arrays.asList(header.getMouseListeners()).contains(rendererComponent)) {
                        header.addMouseListener(rendererComponent);
                    }
                    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
                    if (Tdata.length > 0) {
                        rendererComponent.setEnabled(true);
                    } else {
                        rendererComponent.setEnabled(false);
                    }
                }
            }
            setColumn(column);

            return rendererComponent;
        }

        @Override
        protected void paintComponent(Graphics g) {
            // Draws the header image stretched over the whole cell. The box is then painted while
            // marked transparent, so the look and feel does not paint a background over the image.
            // Opacity is restored afterwards for the next paint.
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

        /**
         * A toggle happens only for a release that follows a press in the header, lands in this
         * column and is a single click. A release anywhere else just clears the pressed flag.
         */
        protected void handleClickEvent(MouseEvent e) {
            if (mousePressed) {
                mousePressed = false;
                JTableHeader header = (JTableHeader) (e.getSource());
                JTable tableView = header.getTable();
                TableColumnModel columnModel = tableView.getColumnModel();
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                int thisColumn = tableView.convertColumnIndexToModel(viewColumn);
                if (viewColumn == this.column && e.getClickCount() == 1 && thisColumn != -1) {
                    doClick();
                }
            }
        }

        public void mouseClicked(MouseEvent e) {
        }

        /**
         * Any press in the header arms the release check.
         */
        public void mousePressed(MouseEvent e) {
            mousePressed = true;
        }

        /**
         * The header only paints a copy of this box, so it is repainted after the release to show
         * the new state.
         */
        public void mouseReleased(MouseEvent e) {
            handleClickEvent(e);
            ((JTableHeader) e.getSource()).repaint();
        }

        public void mouseEntered(MouseEvent e) {
            // Entering the header hides the notes popup, because the hover handler sees no row
            // there.
            w.setVisible(false);
        }

        public void mouseExited(MouseEvent e) {

        }
    }

    /**
     * Writes the header checkbox state into column 0 of every row. Each write fires tableChanged
     * and selectRow, and the final selectAll syncs arrayRowsSelect with every row once more.
     */
    class MyItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            if (!(source instanceof AbstractButton)) {
                return;
            }
            boolean checked = e.getStateChange() == ItemEvent.SELECTED;
            int y = table.getRowCount();
            for (int x = 0; x < y; x++) {
                table.setValueAt(checked, x, 0);
            }
            selectAll();
        }
    }

    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    }

    /**
     * Puts the text on the system clipboard, with this panel registered as its owner.
     */
    public void setClipboardContents(String aString) {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    /**
     * Selection in the table is turned off in init, and this listener returns without acting.
     */
    public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) {
            return;
        }
    }

    /**
     * The first changed model row is converted to a view row, because arrayRowsSelect holds view
     * rows.
     */
    public void tableChanged(TableModelEvent evt) {
        int row = table.convertRowIndexToView(evt.getFirstRow());
        selectRow(row);
    }

    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Adds a ticked view row to arrayRowsSelect, or removes an unticked one. remove is passed the
     * position from indexOf, because remove(int) on an ArrayList<Integer> removes by position, not
     * by value.
     */
    private void selectRow(int row) {
        String val = table.getValueAt(row, 0).toString();
        if (val.equals("true")) {
            if (!arrayRowsSelect.contains(row)) {
                arrayRowsSelect.add(row);
            }
        } else { // unchecked
            if (arrayRowsSelect.contains(row)) {
                int pos = arrayRowsSelect.indexOf(row);
                arrayRowsSelect.remove(pos);
            }
        }
        table.repaint();
        table.revalidate();
    }

    /**
     * Runs the same add-or-remove step as selectRow for every view row, then repaints once.
     */
    public static void selectAll() {
        for (int z = 0; z < table.getRowCount(); z++) {
            String val = table.getValueAt(z, 0).toString();
            if (val.equals("true")) {
                if (!arrayRowsSelect.contains(z)) {
                    arrayRowsSelect.add(z);
                }
            } else { // unchecked
                if (arrayRowsSelect.contains(z)) {
                    int pos = arrayRowsSelect.indexOf(z);
                    arrayRowsSelect.remove(pos);
                }
            }
        }
        table.repaint();
    }

    /**
     * Sets the cursor to a hand over active icons and shows the notes popup over a notes cell that
     * has text.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {

        @Override
        public void mouseMoved(MouseEvent e) {
            if (table.rowAtPoint(e.getPoint()) != -1) {

                Point pointTable = new Point(e.getX(), e.getY());
                itsRow = table.rowAtPoint(e.getPoint());
                itsColumn = table.columnAtPoint(e.getPoint());
                String colName = table.getColumnName(itsColumn);

                int rowSorted = table.convertRowIndexToModel(itsRow);

                // Columns 13 to 16, 18, 19 and 23 always get the hand cursor. Columns 21 and 22
                // get it only when the same permission test as the click handler allows the
                // action.
                if (itsColumn == 13 || itsColumn == 14 || itsColumn == 15 || itsColumn == 16 || itsColumn == 18 || itsColumn == 19 || itsColumn == 21 || itsColumn == 22 || itsColumn == 23) {
                    if (itsColumn == 18) { // show notes window
                        w.setVisible(false);
                        if (!notesText.get(rowSorted).isEmpty()) {
                            labelNotes.setText(notesText.get(rowSorted));
                            // A note wider than 500 pixels is wrapped in HTML with a 450 pixel
                            // wide div, so the label breaks it into several lines and the packed
                            // window stays narrow.
                            if (labelNotes.getPreferredSize().width > 500) {
                                labelNotes.setText("<html><div style=\"width: 450px;\">" + notesText.get(rowSorted) + "</div></html>");
                            }
                            w.pack();
                            Dimension d = w.getSize();
                            // The size is taken after pack, so the position is computed for the
                            // text just set.
                            Point loc = getNotesWindowPosition(d, e.getX(), e.getY(), e.getLocationOnScreen().x, e.getLocationOnScreen().y);
                            w.setLocation(loc);
                            w.setVisible(true);
                        }
                        c = handCursor;
                    } else if (itsColumn == 21) { // edit ticket
                        if (ValdeNixView.adminRights.get("TicketsInventoryEdit") == 1 || (ValdeNixView.adminRights.get("TicketsInventoryEdit") == 0 && purchaseState.get(rowSorted) == 1)) {
                            c = handCursor;
                        } else {
                            c = defaultCursor;
                        }
                    } else if (itsColumn == 22) { // delete ticket
                        if (ValdeNixView.adminRights.get("TicketsInventoryDelete") == 1 || (ValdeNixView.adminRights.get("TicketsInventoryDelete") == 0 && isEbayDummy.get(rowSorted) == 1)) {
                            c = handCursor;
                        } else {
                            c = defaultCursor;
                        }
                    } else { // others
                        c = handCursor;
                    }
                } else {
                    c = defaultCursor;
                }
                // The popup stays visible only while the pointer is over the notes column.
                if (itsColumn != 18) {
                    w.setVisible(false);
                }
            } else {
                c = defaultCursor;
                w.setVisible(false);
            }
            table.setCursor(c);
        }
    }

    /**
     * Places the popup above the pointer, 20 pixels clear of it plus its own height, and to the
     * left unless it would not fit left of the visible area. For example, width 300 at table x 250
     * with visible x 0 gives 250 − 300 = −50 < 0, so the popup goes 20 pixels to the right of the
     * pointer.
     */
    private Point getNotesWindowPosition(Dimension d, int x, int y, int locX, int locY) {
        Point loc = null;
        boolean showLeft = true;
        if (x - d.width < table.getVisibleRect().x) {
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
     * Sorting changes which view row shows which ticket, so arrayRowsSelect is rebuilt from the
     * ticks now visible. Each recorded change row is then moved to the view row where its ticket
     * ID now appears.
     */
    public void checkSelectionOnSort() { // after sorting find previously selected rows
        arrayRowsSelect.clear();
        for (int z = 0; z < table.getRowCount(); z++) {
            String val = table.getValueAt(z, 0).toString();
            if (val.equals("true")) {
                arrayRowsSelect.add(z);
            }
        }
        // Any open checkbox editor is committed, so its value is in the model before the table
        // repaints.
        if (table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }
        // For example, if updateIDs is ["17"] and arrayRowsChanged is [4], and ticket 17 now sits
        // at view row 0, arrayRowsChanged becomes [0].
        for (int z = 0; z < table.getRowCount(); z++) {
            String val = table.getValueAt(z, 1).toString();
            if (updateIDs.contains(val)) {
                arrayRowsChanged.set(updateIDs.indexOf(val), z);
            }
        }
        table.repaint();
    }

    /**
     * Clears every checkbox, and empties the selection list first.
     */
    public static void clearSelection() {
        // The list is emptied first. Each write below fires tableChanged and selectRow, which then
        // find nothing to remove.
        arrayRowsSelect.clear();
        for (int x = 0; x < table.getRowCount(); x++) {
            table.setValueAt(false, x, 0);
        }
        table.revalidate();
        table.repaint();
    }

    /**
     * Holds the loaded rows as a 24-column array. Only column 0 is editable, and only writes to
     * column 0 notify the listeners.
     */
    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {"", "ID", "User", "Veranstaltung", "Stadt", "Venue", "Datum", "Kategorie", "Anzahl", "Verfüg.", "Block", "Reihe", "Sitze", "Ebay", "Ricardo", "Tixxer", "Barcodes", "Originalpreis", "Notizen", "E-Tix", "Verkäufer", "Edit", "Löschen", "Historie"};
        /**
         * Loaded while the model is constructed, through the outer getTicketData, which also sets
         * Tdata.
         */
        public Object[][] data = getTicketData();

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

        public Class getColumnClass(int c) {
            // The column type comes from the value in row 0. A Boolean in column 0 makes JTable
            // use its checkbox editor for that column.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            //Note that the data/cell address is constant,
            //no matter where the cell appears onscreen.
            if (col == 0) {
                // Only the tick box can be edited. Every other column changes only through a
                // reload.
                return true;
            } else {
                return false;
            }
        }

        /**
         * The value is stored for any column, but an update is fired only for column 0. A write to
         * another column does not repaint the cell or notify tableChanged.
         */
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
         * Prints every row's values on one line each, followed by a separator line.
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

    public static void selectSalesListTicket() {
        for (int x = 0; x < table.getRowCount(); x++) {
            // Marks every row whose ID equals salesTicketID. Each row is kept in arrayRowsSelect
            // only once.
            if (salesTicketID == new Integer(table.getValueAt(x, table.getColumn("ID").getModelIndex()).toString())) {
                // Tickets that are already ticked stay ticked. This loop only adds ticks and never
                // clears one.
                table.setValueAt(true, x, 0);
                if (!arrayRowsSelect.contains(x)) {
                    arrayRowsSelect.add(x);
                }
                table.repaint();
            }
        }
    }

    // renderer for normal table cells
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        /**
         * Colours a cell by its ticket state, sets the icons and tooltips of the action columns,
         * and aligns the cells. The ticket state is read through the model row, and the tick state
         * through the view row. Column 0 values, which are Booleans, get a new checkbox on every
         * call instead of this label.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            int rowSorted = table.convertRowIndexToModel(row);

            if (value instanceof Boolean) {
                boolean enabled = (Boolean) value;
                final JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected(enabled);

                if (arrayRowsSelect.contains(row)) { // row selected
                    box.setBackground(rowColorDarkGrey);
                    box.setForeground(rowColorCreme);
                } else {
                    if (!connectionIDs.get(rowSorted).isEmpty()) { // tickets connected
                        box.setBackground(rowColorOrange);
                        box.setForeground(rowColorBlack);
                    } else if (isEbayDummy.get(rowSorted) == 1) { // dummy ticket (assigned to ebay auction)
                        box.setBackground(rowColorLightRed);
                    } else { // standard ticket
                        box.setBackground(rowColorWhite);
                        box.setForeground(rowColorBlack);
                    }
                    // The later checks override the earlier ones. A partner ticket that belongs to
                    // a cancelled event ends up grey, because the cancelled check runs last.
                    if (isPartner.get(rowSorted) == 1) { // partner ticket
                        box.setBackground(rowColorLightBlue);
                    }
                    if (cancelled.get(rowSorted) == 1) { // cancelled event
                        box.setBackground(rowColorGrey);
                    }
                    if (deleted.get(rowSorted) == 1 && column == 0) { // deleted ticket
                        box.setBackground(Color.BLACK);
                    }
                }
                return box;
            }

            // In the ID column, a partner ticket with a connection turns orange, and a purchase
            // then turns it light red. For example, a partner ticket that is connected and bought
            // shows light red in column 1 and light blue in the other columns. A cancelled event
            // turns every column grey, overriding both.
            if (arrayRowsSelect.contains(row)) { // row selected
                setBackground(rowColorDarkGrey);
                setForeground(rowColorCreme);
            } else {
                if (!connectionIDs.get(rowSorted).isEmpty()) { // tickets connected
                    setBackground(rowColorOrange);
                    setForeground(rowColorBlack);
                } else if (isEbayDummy.get(rowSorted) == 1) { // dummy ticket (assigned to ebay auction)
                    setBackground(rowColorLightRed);
                    setForeground(rowColorBlack);
                } else { // standard ticket
                    setBackground(rowColorWhite);
                    setForeground(rowColorBlack);
                }
                if (isPartner.get(rowSorted) == 1) { // partner ticket
                    setBackground(rowColorLightBlue);
                    setForeground(rowColorBlack);
                    if (!connectionIDs.get(rowSorted).isEmpty() && column == 1) { // show connected tickets in orange, also for partner tickets
                        setBackground(rowColorOrange);
                    }
                }
                if (column == 1) {
                    if (purchaseState.get(rowSorted) == 1) { // purchase
                        setBackground(rowColorLightRed);
                    }
                }
                if (cancelled.get(rowSorted) == 1) { // cancelled event
                    setBackground(rowColorGrey);
                }
            }

            // Every row of a column shares one renderer, so each branch sets both the icon and the
            // tooltip on every call. Otherwise the icon of the previous row painted would remain.
            if (column == 13) {
                if (ebay.get(rowSorted).equals("")) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_cross.png")));
                    setToolTipText("Ebay-Auktion erstellen");
                } else {
                    setIcon(new ImageIcon(getClass().getResource("images/tickets_i_ebay.png")));
                    setToolTipText("Ebay-Auktionen auflisten");
                }
            } else if (column == 14) {
                if (ricardo.get(rowSorted).equals("")) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_cross.png")));
                    setToolTipText("Ricardo-Auktion erstellen");
                } else {
                    setIcon(new ImageIcon(getClass().getResource("images/sales_ricardo.png")));
                    setToolTipText("Ricardo-Auktionen auflisten");
                }
            } else if (column == 15) {
                if (tixxer.get(rowSorted).equals("")) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_cross.png")));
                    setToolTipText("Tixxer-Artikel erstellen");
                } else {
                    setIcon(new ImageIcon(getClass().getResource("images/sales_tixxer_small.png")));
                    setToolTipText("Tixxer-Artikel auflisten");
                }
            } else if (column == 17) {
            } else if (column == 18) {
                // A notes flag of 1 picks the "add" icon. The tooltip is cleared, because the
                // notes popup shows the text instead.
                int note = notes[rowSorted];
                if (note == 1) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_notes_add.png")));
                } else {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_notes.png")));
                }
                setToolTipText(null);
            } else if (column == 19) { // e-tix
                if (eTix.get(rowSorted).isEmpty()) {
                    setIcon(new ImageIcon(getClass().getResource("images/tickets_i_etix_upload.png")));
                    setToolTipText("E-Tickets hochladen");
                } else {
                    setIcon(new ImageIcon(getClass().getResource("images/tickets_i_etix_download.png")));
                    setToolTipText("E-Tickets runterladen");
                }
            } else if (column == 21) {
                if (ValdeNixView.adminRights.get("TicketsInventoryEdit") == 1 || (ValdeNixView.adminRights.get("TicketsInventoryEdit") == 0 && purchaseState.get(rowSorted) == 1)) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_edit.png")));
                    setToolTipText("Ticket editieren");
                } else {
                    // The icon and tooltip are cleared when the user may not edit, so no icon is
                    // left from the previous row.
                    setIcon(null);
                    setToolTipText(null);
                }
            } else if (column == 22) {
                if (ValdeNixView.adminRights.get("TicketsInventoryDelete") == 1 || (ValdeNixView.adminRights.get("TicketsInventoryDelete") == 0 && isEbayDummy.get(rowSorted) == 1)) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png")));
                    setToolTipText("Ticket löschen");
                } else {
                    setIcon(null);
                    setToolTipText(null);
                }
            } else if (column == 23) { // history
                setIcon(new ImageIcon(getClass().getResource("images/misc_history.png")));
                setToolTipText("Historie");
            }

            // The listed columns are centred. Since each column has its own renderer, the other
            // columns keep the renderer's default alignment.
            if (column == 0 || column == 1 || column == 2 || column == 6 || column == 8 || column == 9 || column == 10 || column == 11 || column == 13 || column == 14 || column == 15 || column == 17 || column == 18 || column == 19 || column == 21 || column == 22 || column == 23) {
                if (column == 16) {
                    setHorizontalAlignment(SwingConstants.RIGHT);
                } else {
                    setHorizontalAlignment(SwingConstants.CENTER);
                }
            }

            if (column == 2) {
                // The User column shows the seller name from the model row as its tooltip.
                setToolTipText(sellerNames.get(rowSorted));
            }

            // The focused cell gets the selection colours, and its border is replaced by the
            // no-focus border, so no focus frame is drawn.
            if (hasFocus) {
                setBackground(rowColorDarkGrey);
                setForeground(rowColorCreme);
                setBorder(noFocusBorder);
            }

            return this;
        }
    }

    // create the table data in a 2 dimensional array
    public Object[][] getTicketData() {

        // Data is only requested when TicketsListInventory.ShowTix is 1. Otherwise Tdata is
        // returned unchanged, which for a new panel is the empty array. The request sends the XML
        // text from fct, encoded by xml.utf8_encode, and the reply is parsed into rows.
        if (TicketsListInventory.ShowTix == 1) {

            String xmlFile = fct.getInventoryTicketsXML();
            String xmlCode = con.MakeUrlRequest("action=GetTickets&adminType=" + ValdeNixView.adminType + "&user=" + ValdeNixView.userID + "&type=inventory&xml=" + xml.utf8_encode(xmlFile));
            Tdata = xml.readXML(xmlCode, "TicketsInventory");

            // When no rows come back, StartLoadTask.succeeded is called right here.
            if (Tdata.length == 0) {
                TicketsListInventory.StartLoadTask.succeeded();
            }
        }

        return Tdata;
    }
}
