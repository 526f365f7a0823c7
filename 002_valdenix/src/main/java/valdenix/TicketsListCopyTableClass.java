/*
 * Shows the tickets chosen for copying in an editable Swing table. The rows come from one server
 * request (getTicketCopyData), and the event, category, block, split and account columns get combo
 * box editors that further requests fill. Most state lives in public static lists indexed by row
 * (copyEventIDs, copyCatIDs, copyPartnerIDs, eventIDs, defCatIDs and others), which the editors
 * read and write as the user changes a row, so each such list must hold one entry per table row.
 * The constructor must set copyIDs, inventory and isTB before init, because building MyTableModel
 * already fetches the data and the column set depends on isTB. JTableX looks up per-row editors
 * for columns 0, 1 and 3 in three row-keyed maps, and choosing a different event in column 0
 * rebuilds the block and category editors of every row.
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
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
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
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 *
 * It takes the given data and places
 * them in a table.
 */

public class TicketsListCopyTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener,
        ClipboardOwner
{
    /**
     * When true, MyTableModel.setValueAt prints every write and then the whole data grid to
     * standard output.
     */
    private boolean DEBUG = false;

    /**
     * Static request helper shared by the static data loader and by most of the lookups below.
     */
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(18);
    /**
     * Holds the grid last loaded by getTicketCopyData; init reads its length to decide whether the
     * hover cursor listener is attached.
     */
    public static Object[][] Tdata = new Object[0][1];
    private JScrollPane scrollPane; // Das JScrollPane
    /**
     * Static, so every new panel replaces the table that the inner editors reach through this
     * field.
     */
    public static JTableX table; // Die Tabelle
    private Color tableBackgroundGrey = new Color(11710640);
    private Color gridColorGrey = new Color(9144199);

    private static Functions fct = new Functions();

    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Preferred height of all rows, measured once at the end of init; the click handler ignores
     * clicks below it, in the empty viewport area that setFillsViewportHeight covers.
     */
    private int actualHeight;

    /**
     * Row and column of the last plain left click on a row; rowSaved is passed on to the
     * free-category dialog.
     */
    private int rowSaved, colSaved;
    private Map<String, String> dbColumns = new HashMap<String, String>();
    public static TableRowSorter<MyTableModel> sorter;
    public static MyTableModel tableModel;

    /**
     * Ticket ID list given to the constructor and sent unchanged as the ids parameter in
     * getTicketCopyData.
     */
    private static String copyIDs;


    /**
     * One list per model row; the renderer reads entry 0 to choose the notes icon and tooltip,
     * with an empty string meaning no notes yet.
     */
    public static ArrayList<ArrayList<String>> catInfos = new ArrayList<ArrayList<String>>();
    /**
     * For each row, the event IDs in the same order as the items of that row's event combo box, so
     * combo index i maps to eventIDs.get(row).get(i).
     */
    public static ArrayList<ArrayList<Integer>> eventIDs = new ArrayList<ArrayList<Integer>>();
    public static ArrayList<Integer> copyEventIDs = new ArrayList<>(); // this array includes all event IDs from permugated events
    /**
     * Scratch list rebuilt by every getDefaultCategoriesByEventID call; only the copies stored in
     * defCatIDs keep per-row values.
     */
    public static ArrayList<Integer> catIDs = new ArrayList<Integer>();
    /**
     * For each row, the category IDs matching the items of that row's category combo box, with ID
     * 0 at index 0 for the empty entry.
     */
    public static ArrayList<ArrayList<Integer>> defCatIDs = new ArrayList<>();
    public static ArrayList<Integer> copyCatIDs = new ArrayList<>(); // this array includes all category IDs from permugated events
    /**
     * Performer text per row, used as the search term that fills that row's initial event list.
     */
    public static ArrayList<String> initialPerformers = new ArrayList();
    /**
     * Free-category ID per row, handed to the free-category dialog when that cell is clicked.
     */
    public static ArrayList<Integer> freeCategoryIDs = new ArrayList<Integer>();
    /**
     * Free-category text per row; it is written back into column 2 when the empty default category
     * (ID 0) is chosen.
     */
    public static ArrayList<String> freeCategories = new ArrayList<String>();
    /**
     * Venue map ID per copied ticket, compared entry by entry in checkSameVenueMaps.
     */
    public static ArrayList<Integer> venueMapIDs = new ArrayList<Integer>();

    private Color lightRed = new Color(0xf88282);
    /**
     * Event items of the previous row in iniEvents, reused when the next row has the same event
     * ID.
     */
    private String[] eventVals;
    /**
     * In inventory mode the event combo box is not editable and isCellEditable locks more columns.
     */
    private static boolean inventory;
    private boolean start = true;
    /**
     * Stays true unless checkSameVenueMaps finds two different IDs next to each other in
     * venueMapIDs; each constructor call resets it to true.
     */
    public static boolean hasSameVenueMap = true;
    /**
     * Set by checkSameVenueMaps to the shared venue map ID; it stays 0 when venueMapIDs has no
     * entries or only one.
     */
    public static int venueMapID;
    /**
     * Adds the Account column (index 17) and its editor, and makes the data request send tb=1.
     */
    private static boolean isTB = false;

    /**
     * Partner IDs in the order of the account combo box items: index 0 is -1 for the own account,
     * index i+1 is the partner in arrayPartner row i.
     */
    public static ArrayList<Integer> partnerIDs = new ArrayList<Integer>();
    private Object[][] arrayPartner;
    public static ArrayList<Integer> copyPartnerIDs = new ArrayList<>(); // this array includes all partner IDs from copy tickets

    /**
     * Split option labels in combo order, so a stored index 0 to 4 maps straight to its label;
     * splitItemsList holds the same labels for indexOf lookups.
     */
    private String[] splitItems;
    private ArrayList<String> splitItemsList = new ArrayList<String>();

    /**
     * Section row value per row, passed to the free-category dialog.
     */
    public static ArrayList<String> sectionRows = new ArrayList<>();

    /**
     * Kept as a field so iniDefCats, which runs again after each event change, refills this same
     * row-keyed map instead of installing a new one.
     */
    RowEditorModelDefCats rmDefCats = new RowEditorModelDefCats();

    /**
     * Order matters here: copyIDs, inventory and isTB must be set before init, because creating
     * MyTableModel inside init loads the ticket data and the column list from them. The two static
     * venue-map fields are reset because they keep their values from any earlier panel.
     */
    public TicketsListCopyTableClass(String IDs, boolean inv)
    {
        super(new GridLayout(1, 0));

        ValdeNixView.loadSystemStyle();
        copyIDs = IDs;
        inventory = inv;
        hasSameVenueMap = true;
        venueMapID = 0;

        // A promoterID of 0 on an account whose adminType is not "broker" turns on the Account
        // column.
        if (ValdeNixView.promoterID == 0 && !ValdeNixView.adminType.equals("broker"))
            isTB = true;

        init();

        // The scroll pane must exist before showTable, which adds it to this panel.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));

        showTable();
        add(scrollPane);

        // Both checks below run after init because they read venueMapIDs, defCatIDs and
        // copyCatIDs, and defCatIDs only gets its per-row lists from iniDefCats inside init.
        start = false;

        // check if copied tickets use the same venue map!
        checkSameVenueMaps();

        // if broker account, check all copied tickets if their default categories matches to the ones of the copied event
        if (ValdeNixView.adminType.equals("broker"))
            checkIfCatsAreInDefaultCats();
    }


    /**
     * Initializes the JTable
     */
    public final void init()
    {
        //*** Initialize Model
        tableModel = new MyTableModel();

        //*** Initialize JTable with data
        table = new JTableX(tableModel);

        //*** Set initial properties of table
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The model created above loads the ticket data from the server while it is being
        // constructed; the table is built on it, and everything from here on configures that
        // table. Row, column and cell selection are all off, so clicks only start editing or open
        // dialogs.
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        // Reordering stays off because much of the code addresses columns by fixed view index (4
        // to 6, 15, 16, 17) or passes getModelIndex() where a view index is expected; the two
        // agree only while the view order equals the model order.
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);


        // These calls change the application-wide ToolTipManager, so every tooltip shows at once
        // and stays up for 9,000,000 ms, which is two and a half hours.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);


        //*** Set the column width
        int[] colWidths = getColumnWidths();

        TableColumn column = null;
        // getColumnWidths returns 18 widths when isTB is set and 17 otherwise, matching the column
        // count from getColumns; the two must stay in step or getColumn(i) runs past the last
        // column.
        for (int i = 0; i < colWidths.length; i++)
        {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }


        //*** Refresh the listSelectionModel and the tableModelListener
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);


        // For cells with just text, adjust the renderer
        int numCols = table.getColumnModel().getColumnCount();

        // Each column gets its own renderer instance, so the icon that the renderer sets for the
        // notes column stays on that column's instance.
        for (int x = 0; x < numCols; x++)
        {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        // Column 17 is Account and exists only when isTB is set; its editor maps the chosen index
        // to an ID through partnerIDs.
        if (isTB)
        {
            TableColumn col3 = table.getColumnModel().getColumn(17);
            col3.setCellEditor(new ComboBoxCellEditor(getAccounts()));
        }


        // Puts one empty ID list per row into the shared eventIDs before iniEvents fills it.
        for (int x = 0; x < table.getRowCount(); x++)
        {
            ArrayList<Integer> evIDs = new ArrayList<Integer>();
            eventIDs.add(x, evIDs);
        }

        // All three send server requests for each row (iniEvents skips a row whose event equals
        // the previous row's event), so opening the panel costs several requests per ticket.
        iniEvents();
        iniDefCats();
        iniBlocks();

        //*** Initialize the MouseListener for the table
        MyMouseAdapter aMouseAda = new MyMouseAdapter();

        // The hover cursor is only wired up when rows were loaded.
        if (Tdata.length > 0)
        {
            table.addMouseMotionListener(aMouseAda);
        }


        // set editor for number or price columns
        for (int x = 4; x < 7; x++)
        {
            // Columns 4, 5 and 6, headed by header_quantity, header_oprice and header_sprice, get
            // the validating text editor.
            TableColumn colEdit = table.getColumnModel().getColumn(x);
            colEdit.setCellEditor(new MyTableCellEditor());
        }


        // Total preferred height of the rows, measured once; the click handler below uses it to
        // ignore clicks in the empty area under the last row.
        actualHeight = table.getPreferredSize().height;


        //***Mouse listener for popup windows
        table.addMouseListener(new MouseAdapter()
        {

            @Override
            public void mouseClicked(MouseEvent e)
            {
                Point point = e.getPoint();

                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);

                String colName = table.getColumnName(col);

                // getModifiers() must equal BUTTON1_MASK exactly, so a left click with Shift or
                // Ctrl held, or a click with any other button, does nothing.
                if (e.getModifiers() == InputEvent.BUTTON1_MASK && point.y <= actualHeight) // only insert notes if mouse clicked is on row
                {
                    rowSaved = row;
                    colSaved = col;

                    // Clicks in the notes column (16) open the notes dialog; JTableX.editCellAt
                    // refuses column 16, so such a click never turns into cell editing.
                    if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes")))
                    {
                        // The wait cursor stays until setVisible returns, and the cursor is then
                        // set back.
                        table.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                        TicketsListAddInfo info = new TicketsListAddInfo(ValdeNixApp.getApplication().getMainFrame(),
                                true, 0, row, row, new ArrayList<>(), 1);

                        //Preselect window settings
                        info.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        info.setLocationRelativeTo(ValdeNixView.thisFrame);
                        info.pack();
                        info.setVisible(true);

                        table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                    else if (colName.equals("Freie Kategorie"))
                    {
                        table.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                        // withSectionRow is simply the inventory flag; freeCategoryIDs and
                        // sectionRows must have an entry for the clicked row.
                        boolean withSectionRow = inventory;
                        int freeCatID = freeCategoryIDs.get(row);

                        TicketsCreateCreateFreeCategory cats = new TicketsCreateCreateFreeCategory(ValdeNixApp.getApplication().getMainFrame(), true, true, rowSaved, freeCatID, withSectionRow, sectionRows.get(row));

                        //Preselect window settings
                        cats.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        cats.setLocationRelativeTo(null);
                        cats.pack();
                        cats.setVisible(true);

                        table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                }
            }

        });


        // Splitting options combobox
        String[] splitStates =
        {
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_any"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_none"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_avoid_1"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_avoid_1_3"),
            ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("split_pairs")
        };

        // Kept in fields so the renderers and editors can map a stored index to its label and a
        // label back to its index.
        splitItems = splitStates;

        for (int x = 0; x < splitStates.length; x++)
            splitItemsList.add(splitStates[x]);

        // Column 15 is Split; its cells may hold either an index from 0 to 4 or a label, and both
        // the renderer and the editor accept either form.
        TableColumn colSplit = table.getColumnModel().getColumn(15);
        colSplit.setCellRenderer(new TicketSplitComboBoxRenderer());
        colSplit.setCellEditor(new TicketSplitComboBoxCellEditor(splitStates));


        // For brokers the free category column (index 2) is collapsed to zero width; setting the
        // min and max widths as well stops the user from dragging it open again.
        if (ValdeNixView.adminType.equals("broker"))
        {
            //******************  HIDE FREE CATEGORY COLUMN  *********************//
            TableColumn colFreeCat = table.getColumnModel().getColumn(table.getColumn("Freie Kategorie").getModelIndex());
            colFreeCat.setWidth(0);
            colFreeCat.setMinWidth(0);
            colFreeCat.setMaxWidth(0);
        }


        //*******************  HIDE WTS COLUMN   **********************//
        TableColumn colWTS = table.getColumnModel().getColumn(table.getColumn("WTS").getModelIndex());
        // WTS, VG and SW are hidden the same way for every account type; they remain in the model
        // and keep their indices.
        colWTS.setWidth(0);
        colWTS.setMinWidth(0);
        colWTS.setMaxWidth(0);

        //*******************  HIDE VG COLUMN   **********************//
        TableColumn colVG = table.getColumnModel().getColumn(table.getColumn("VG").getModelIndex());
        colVG.setWidth(0);
        colVG.setMinWidth(0);
        colVG.setMaxWidth(0);

        //******************  HIDE SW COLUMN **********************//
        TableColumn colSW = table.getColumnModel().getColumn(table.getColumn("SW").getModelIndex());
        colSW.setWidth(0);
        colSW.setMinWidth(0);
        colSW.setMaxWidth(0);
    }


    /**
     * Accepts only the five split indices stored as text, "0" through "4"; any other value, such
     * as "5", "-1" or a label, counts as a label.
     */
    private boolean checkIfSplitTypeIsIndex(String value)
    {
        boolean check = false;

        if (value.equals("0") || value.equals("1") || value.equals("2") || value.equals("3") || value.equals("4"))
            check = true;

        return check;
    }


    /**
     * ////////////////////| EVENTS FOR EVERY EVENT
     */
    private void iniEvents()
    {
        // Builds one DynamicComboBoxCellEditor per row for the event column; JTableX.getCellEditor
        // picks it by row for column 0.
        RowEditorModelEvents rm = new RowEditorModelEvents();
        table.setRowEditorModelEvents(rm);

        String[] vals = new String[0];

        int rows = table.getRowCount();


        for (int x = 0; x < rows; x++)
        {
            if (x != 0)
            {
                // When a row has the same event ID as the row before it, that row's item array is
                // reused and its event IDs are copied, so the server is not asked again. Example:
                // event IDs [10, 10, 12] cause requests for rows 0 and 2 only. copyEventIDs needs
                // an entry for every row.
                if (copyEventIDs.get(x).equals(copyEventIDs.get(x - 1)))
                {
                    vals = eventVals;

                    eventIDs.get(x).addAll(eventIDs.get(x-1));
                }
                else
                    vals = getInitialEvents(x);
            }
            else
            {
                vals = getInitialEvents(x);
            }

            // Remembered for the comparison with the next row.
            eventVals = vals;

            DynamicComboBoxCellEditor ed = new DynamicComboBoxCellEditor(vals);
            rm.addEditorForRow(x, ed);
        }
    }



    /**
     * Clears defCatIDs first because getDefaultCategoriesByEventID appends one list per call;
     * after the loop, entry x belongs to row x. Each row's new ComboBoxCellEditor replaces the old
     * one under the same row key.
     */
    public void iniDefCats()
    {
        table.setRowEditorModelDefCats(rmDefCats);
        defCatIDs.clear();

        int rows = table.getRowCount();

        for (int x = 0; x < rows; x++)
        {
            String[] vals = getDefaultCategoriesByEventID(copyEventIDs.get(x));

            ComboBoxCellEditor ed = new ComboBoxCellEditor(vals);
            rmDefCats.addEditorForRow(x, ed);
        }
    }


    /**
     * Installs a new row-keyed map on each call, with one block combo per row taken from that
     * row's current event. It runs at init and again after any event change, and each time it asks
     * the server for the blocks of every row.
     */
    public void iniBlocks()
    {
        RowEditorModel rm = new RowEditorModel();
        table.setRowEditorModel(rm);

        int rows = table.getRowCount();

        for (int x = 0; x < rows; x++)
        {
            String[] vals = getBlocksByEventID(copyEventIDs.get(x));

            // A plain DefaultCellEditor, so the block cell receives the chosen item as it is,
            // without the leading space that the other combo editors add.
            JComboBox cb = new JComboBox(vals);
            DefaultCellEditor ed = new DefaultCellEditor(cb);
            rm.addEditorForRow(x, ed);
        }
    }


    /**
     * check if tickets to be copied belong to the same venue maps.
     */
    private void checkSameVenueMaps()
    {
        // Compares each ID with the one before it and stops at the first difference. Example: [5,
        // 5, 7] sets venueMapID to 5 at index 1, then finds 7 != 5 at index 2 and sets
        // hasSameVenueMap to false. With zero entries or one entry nothing is compared, so the
        // flag stays true.
        if (venueMapIDs.size() != 1)
        {
            int idOld = 0;

            for (int x = 0; x < venueMapIDs.size(); x++)
            {
                int idIs = venueMapIDs.get(x);

                if (x != 0)
                {
                    if (idIs != idOld)
                    {
                        hasSameVenueMap = false;
                        break;
                    }
                    else
                        venueMapID = idIs;
                }

                idOld = idIs;
            }
        }
    }


    /**
     * Check every single ticket if their default assigned categories matches to the ones of the associated event
     */
    private void checkIfCatsAreInDefaultCats()
    {
        // Relies on defCatIDs and copyCatIDs lining up by index with the table rows. A ticket
        // whose category ID is not among its row's defaults gets an empty category cell and ID 0.
        // Example: defaults [0, 11, 12] and a ticket category of 15 give "" in column 1 and 0 in
        // copyCatIDs.
        for (int x = 0; x < copyCatIDs.size(); x++)
        {
            if (!defCatIDs.get(x).contains(copyCatIDs.get(x)))
            {
                table.setValueAt("", x, 1);
                copyCatIDs.set(x, 0);
            }
        }
    }


    /**
     * Adds the current scrollPane; after iniScrollPane it has to be called again, because
     * iniScrollPane removes the old pane and builds a new one without adding it.
     */
    public final void showTable()
    {
        add(scrollPane);
    }


    public void iniScrollPane()
    {
        remove(scrollPane);

        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
    }


    /**
     * *
     * For Mousemove of Cursor
     */
    public class MyMouseAdapter extends MouseMotionAdapter
    {

        @Override
        public void mouseMoved(MouseEvent e)
        {
            // rowAtPoint gives -1 below the last row, which gets the default cursor; over rows,
            // the hand cursor marks the notes and free-category cells, which open dialogs on
            // click.
            if (table.rowAtPoint(e.getPoint()) != -1)
            {
                Point p = new Point(e.getX(), e.getY());
                int itsColumn = table.columnAtPoint(e.getPoint());

                String colName = table.getColumnName(itsColumn);

                if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"))
                        || colName.equals("Freie Kategorie"))
                {
                    c = handCursor;
                }
                else
                {
                    c = defaultCursor;
                }
            }
            else
            {
                c = defaultCursor;
            }

            table.setCursor(c);


        }



    } // Ende Klasse MyMouseAdapter




    /**
     * * *
     * Clipboard Owner
     */
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents)
    {
    }


    /**
     * Places the text on the system clipboard with this panel as owner; the system calls
     * lostOwnership, which does nothing here, when another program takes the clipboard.
     */
    public void setClipboardContents(String aString)
    {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }



    /**
     * *
     * ListSelectionListener
     */
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        //Ignore extra messages.
        if (e.getValueIsAdjusting())
        {
            return;
        }

    }


    /**
     * *
     * TableModelListener
     */
    @Override
    public void tableChanged(TableModelEvent evt)
    {
    }



    /**
     * *
     * ActionListener
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
    }



    /**
     * Backed by a plain Object[][] that the field initializer fetches from the server while the
     * model is constructed, with column names from getColumns, so both depend on the static flags
     * set before init. setValueAt writes into the array without firing a TableModelEvent, and the
     * editors call table.repaint() after their own writes.
     */
    class MyTableModel extends AbstractTableModel
    {

        private String[] columnNames = getColumns();
        public Object[][] data = getTicketCopyData();


        @Override
        public int getColumnCount()
        {
            return columnNames.length;
        }


        @Override
        public int getRowCount()
        {
            return data.length;
        }


        @Override
        public String getColumnName(int col)
        {
            return columnNames[col];
        }


        @Override
        public Object getValueAt(int row, int col)
        {
            return data[row][col];
        }


        /*
         * JTable uses this method to determine the default renderer
         * editor for each cell. The class is taken from the value
         * in the first row.
         */
        @Override
        public Class getColumnClass(int c)
        {
            // Reads the class of the value in row 0, so at least one row must exist; a Boolean
            // there makes JTable use its check box editor for that column.
            return getValueAt(0, c).getClass();
        }


        /*
         * Don't need to implement this method unless your table's
         * editable.
         */
        @Override
        public boolean isCellEditable(int row, int col)
        {
            //Note that the data/cell address is constant,
            //no matter where the cell appears onscreen.
            if (inventory)
            {
                // In inventory mode, columns 0, 2, 4, 5 and 16 are read-only; otherwise only 2 and
                // 16 are. Column 16 is handled by the mouse listener in init instead.
                if (col != 0 && col != 2 && col != 4 && col !=5 && col != 16)
                {
                    return true;
                }
            }
            else
            {
                if (col != 2 && col != 16)
                {
                    return true;
                }
            }


            return false;
        }


        /*
         * Don't need to implement this method unless your table's
         * data can change.
         */
        @Override
        public void setValueAt(Object value, int row, int col)
        {
            if (DEBUG)
            {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value + " (an instance of "
                        + value.getClass() + ")");
            }

            data[row][col] = value;

            if (DEBUG)
            {
                System.out.println("New value of data:");
                printDebugData();
            }
        }


        private void printDebugData()
        {
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i = 0; i < numRows; i++)
            {
                System.out.print("    row " + i + ":");
                for (int j = 0; j < numCols; j++)
                {
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }



    /**
     * Returns the columns for JTable
     */
    private String[] getColumns()
    {
        // The order here fixes the column indices used throughout the class: 0 event, 1 category,
        // 2 free category, 3 block, 4 quantity, 5 and 6 the two prices, 11 to 13 the hidden WTS,
        // VG and SW, 15 Split, 16 notes and, only when isTB is set, 17 Account. Headers come from
        // the ticketsList bundle except the literal ones, which other code matches by their text,
        // such as "Freie Kategorie".
        String[] columnNames;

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
        cols.add("Split");
        cols.add(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes"));

        if (isTB)
            cols.add("Account");


        columnNames = new String[cols.size()];

        for (int x = 0; x < cols.size(); x++)
        {
            columnNames[x] = cols.get(x);
        }

        return columnNames;
    }


    /**
     * *
     * Returns a set of column widthes for JTable
     */
    private int[] getColumnWidths()
    {
        // Two fixed width tables of 18 and 17 entries; they differ only in the trailing 150 for
        // the Account column.
        int[] colWidths = null;

        if (isTB)
        {
            int[] widths =
            {
                350, 230, 200, 80, 50, 80, 80, 50, 50, 50, 50, 50, 50, 50, 50, 95, 50, 150
            };
            colWidths = new int[18];
            System.arraycopy(widths, 0, colWidths, 0, 18);
        }
        else
        {
            int[] widths =
            {
                350, 230, 200, 80, 50, 80, 80, 50, 50, 50, 50, 50, 50, 50, 50, 95, 50
            };
            colWidths = new int[17];
            System.arraycopy(widths, 0, colWidths, 0, 17);
        }

        return colWidths;
    }


    /**
     * Runs one event search on the server with this row's performer as the term and every other
     * filter empty. The returned event IDs go into a new list inserted at index row of eventIDs,
     * and the event names come back in the same order as that list. Each result record supplies
     * its ID in column 0 and its name in column 1.
     */
    private String[] getInitialEvents(int row)
    {
        xmlClass xmlE = new xmlClass(2);
        String dataSet = "";
        dataSet = xmlE.getEventSearchTicketsXml();

        // Replace placeholders
        dataSet = dataSet.replaceAll("%%%performer%%%", initialPerformers.get(row));
        dataSet = dataSet.replaceAll("%%%city%%%", "");
        dataSet = dataSet.replaceAll("%%%venue%%%", "");
        dataSet = dataSet.replaceAll("%%%\\w+%%%", ""); // the filters left unused are sent empty

        String xmlFile = xmlE.xmlHead() + xmlE.xmlDataSetBegin() + dataSet + xmlE.xmlDataSetEnd();

        String xmlCode = con.MakeUrlRequest("action=GetEvents&&xml=" + xmlE.utf8_encode(xmlFile));
        Object[][] data = xml.readXML(xmlCode, "EventSearch");
        String[] items = new String[data.length];
        ArrayList<Integer> evIDs = new ArrayList<Integer>();
        eventIDs.add(row, evIDs);

        for (int x = 0; x < data.length; x++)
        {
            items[x] = data[x][1].toString();
            eventIDs.get(row).add(new Integer(data[x][0].toString()));
        }

        return items;
    }


    /**
     * Uses its own connection and xmlClass instance. The items start with an empty entry, and
     * catIDs is built in step with ID 0 first, so combo index i maps to catIDs.get(i). Example:
     * two returned records with IDs 11 and 12 give items ["", name 11, name 12] and IDs [0, 11,
     * 12].
     */
    private String[] getDefaultCategoriesByEventID(int eventID)
    {
        PhpPostConnect conDC = new PhpPostConnect();
        xmlClass xmlC = new xmlClass(4);

        String xmlCode = conDC.MakeUrlRequest("action=GetTicketDefaultCategories&eventID=" + eventID + "&adminType=" + ValdeNixView.adminType);
        Object[][] data = xmlC.readXML(xmlCode, "GetAllDefaultCategoriesForCopyTicket");
        catIDs.clear();
        catIDs.add(new Integer(0));

        String[] cats = new String[data.length + 1];
        cats[0] = "";

        for (int x = 0; x < data.length; x++)
        {
            String cat = "";

            // The label is chosen by ValdeNixView.language (data columns 1, 2 and 3). An empty
            // label, or a language not listed, falls back to column 1.
            switch (ValdeNixView.language)
            {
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

            if (cat.trim().isEmpty())
                cat = data[x][1].toString().trim();

            cats[x + 1] = cat;
            catIDs.add(new Integer(data[x][0].toString()));
        }

        // store a copy per row, catIDs is reused for every event
        defCatIDs.add(new ArrayList<>(catIDs));
        return cats;
    }


    /**
     * Loads the partner names for the Account column. Example: two partner records give items [own
     * account, partner 0, partner 1] and partnerIDs [-1, id 0, id 1], with each ID read from
     * column 1 of its record. The parsed records also stay in arrayPartner.
     */
    private String[] getAccounts()
    {
        xmlClass xmlA = new xmlClass(2);
        String partner = con.MakeUrlRequest("action=GetAdminNames&type=partner");

        arrayPartner = xmlA.readXML(partner, "MessagesPartner");

        partnerIDs.clear();
        partnerIDs.add(-1);

        String[] vals = new String[arrayPartner.length+1];

        vals[0] = ValdeNixView.ownAccountName;
        
        for (int x = 0; x < arrayPartner.length; x++)
        {
            vals[x+1] = arrayPartner[x][0].toString();
            partnerIDs.add(new Integer(arrayPartner[x][1].toString()));
        }

        return vals;
    }


    /**
     * Sends the event ID as id with mode=event. A reply of exactly "FALSE" yields a list holding
     * only the empty entry; any other reply yields "" followed by the trimmed names from column 1
     * of each record.
     */
    private String[] getBlocksByEventID(int eventID)
    {
        xmlClass xmlB = new xmlClass(2);

        String xmlCode = con.MakeUrlRequest("action=GetBlocksByVenueMapID&id=" + eventID + "&mode=event");

        if (!xmlCode.equals("FALSE"))
        {
            Object[][] data = xmlB.readXML(xmlCode, "GetBlocksByVenueMapID");

            String[] blocks = new String[data.length + 1];

            blocks[0] = "";

            for (int x = 0; x < data.length; x++)
            {
                blocks[x + 1] = data[x][1].toString().trim();
            }

            return blocks;
        }
        else
        {
            String[] blocks =
            {
                ""
            };
            return blocks;
        }

    }


    /**
     * Reads the row's quantity, which must parse as an integer, and rejects split options that
     * cannot fit it: index 2 for a quantity of 1, index 3 for 1 or 3, and index 4 for any odd
     * quantity. Example: quantity 5 with index 4 gives 5 % 2 = 1, so false; quantity 4 with index
     * 4 gives true. Indexes 0, 1 and -1 always pass.
     */
    private boolean checkSplitTypeByQuantity(int row, int index)
    {
        boolean check = true;

        int quantity = new Integer(table.getValueAt(row, table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex()).toString());

        if (quantity == 1 && index == 2)
            check = false;

        if ((quantity == 1 || quantity == 3) && index == 3)
            check = false;

        if ((quantity % 2) != 0 && index == 4)
            check = false;

        return check;
    }



    /**
     * Draws the split cell as a white label whose text turns red when checkSplitTypeByQuantity
     * rejects the option for the row's quantity.
     */
    public class TicketSplitComboBoxRenderer extends JLabel implements TableCellRenderer
    {


        public TicketSplitComboBoxRenderer()
        {
            setOpaque(true);
        }


        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            int index = 0;
            boolean checkSplitType;

            // A stored index such as "2" is shown as splitItems[2].
            if (checkIfSplitTypeIsIndex(value.toString()))
            {
                index = new Integer(value.toString());
                setText(" " + splitItems[index]);
            }
            else
            {
                // A label not found in splitItemsList gives index -1, which passes every quantity
                // rule and renders black.
                index = splitItemsList.indexOf(value);
                setText(" " + value.toString());
            }

            checkSplitType = checkSplitTypeByQuantity(row, index);

            if (!checkSplitType)
                setForeground(Color.red);
            else
                setForeground(Color.black);

            setBackground(Color.WHITE);

            return this;
        }

    }



    /**
     * Combo editor for the category column (1) and the Account column (17). stopCellEditing
     * records the chosen ID in copyCatIDs or copyPartnerIDs before editing ends, so those lists
     * need an entry per row, and the items must keep the order of defCatIDs or partnerIDs because
     * the selected index is the key.
     */
    public class ComboBoxCellEditor extends AbstractCellEditor
            implements TableCellEditor, Serializable
    {

        private JComboBox comboBox;
        private int aRow, aCol;

        public ComboBoxCellEditor(String[] items)
        {
            comboBox = new JComboBox(items);

            JComponent component = (JComponent) comboBox.getEditor().getEditorComponent();
            component.setBorder(null);

            PopupMenuListener listener = new PopupMenuListener()
            {

                @Override
                public void popupMenuCanceled(PopupMenuEvent e)
                {
                }


                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
                {
                    // Any closing of the popup, a cancel included, commits the current selection.
                    stopCellEditing();
                }


                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e)
                {
                }


            };

            comboBox.addPopupMenuListener(listener);
        }


        @Override
        public Object getCellEditorValue()
        {
            // The stored value gets a leading space; getTableCellEditorComponent trims it again
            // before selecting the item.
            return " " + comboBox.getSelectedItem();
        }


        @Override
        public boolean stopCellEditing()
        {
            // for defaut categories
            if (aCol == 1)
            {
                // defCatIDs.get(aRow) is the ID list built for this row, in the same order as the
                // combo items.
                int catID = defCatIDs.get(aRow).get(comboBox.getSelectedIndex());

                // write catIDs in global variable
                copyCatIDs.set(aRow, catID);

                // Choosing a real category (an ID other than 0) empties a filled free-category
                // cell; choosing the empty entry (ID 0) writes the row's text from freeCategories
                // back into column 2 with a leading space.
                if (catID != 0 && !table.getValueAt(aRow, 2).toString().trim().isEmpty())
                {
                    table.setValueAt("", aRow, 2);
                    table.repaint();
                }
                else if (catID == 0 && !freeCategories.get(aRow).trim().isEmpty())
                {
                    table.setValueAt(" " + freeCategories.get(aRow), aRow, 2);
                    table.repaint();
                }
            }
            else if (aCol == 17)
            {
                // Index 0 is the own account, which yields -1.
                int accountID = partnerIDs.get(comboBox.getSelectedIndex());

                // write accountIDs in global variable
                copyPartnerIDs.set(aRow, accountID);
            }

            // fireEditingStopped makes JTable read getCellEditorValue, write it into the cell and
            // remove the editor.
            fireEditingStopped();
            return true;
        }


        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column)
        {
            aRow = row;
            aCol = column;

            // Matching is by trimmed text; on this non-editable combo, a value that is not among
            // the items leaves the selection unchanged.
            comboBox.setSelectedItem(value.toString().trim());
            return comboBox;
        }
    }



    /**
     * Split editor for column 15. stopCellEditing first writes the label into the cell, then
     * JTable stores getCellEditorValue over it, which is the selected index as an Integer. Because
     * of this, the renderers and getTableCellEditorComponent accept both forms through
     * checkIfSplitTypeIsIndex.
     */
    public class TicketSplitComboBoxCellEditor extends AbstractCellEditor
            implements TableCellEditor, Serializable
    {

        private JComboBox comboBox;
        private int aRow;

        public TicketSplitComboBoxCellEditor(String[] items)
        {
            comboBox = new JComboBox(items);

            JComponent component = (JComponent) comboBox.getEditor().getEditorComponent();
            component.setBorder(null);

            PopupMenuListener listener = new PopupMenuListener()
            {

                @Override
                public void popupMenuCanceled(PopupMenuEvent e)
                {
                }


                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
                {
                    stopCellEditing();
                }


                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e)
                {
                }


            };

            comboBox.addPopupMenuListener(listener);
        }


        @Override
        public Object getCellEditorValue()
        {
            // Returns the position in splitItems, not the label.
            return comboBox.getSelectedIndex();
        }


        @Override
        public boolean stopCellEditing()
        {
            String item = comboBox.getSelectedItem().toString();

            // write text of selected combobox item in cell to show value by user
            table.setValueAt(item, aRow, 15);
            table.repaint();

            fireEditingStopped();
            return true;
        }


        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column)
        {
            aRow = row;

            // An index value is turned into its label first, because the combo items are labels.
            if (checkIfSplitTypeIsIndex(value.toString()))
                comboBox.setSelectedItem(splitItems[new Integer(value.toString())]);
            else
                comboBox.setSelectedItem(value.toString());


            return comboBox;
        }
    }



    /**
     * Event column editor. In non-inventory mode the combo is editable and acts as a search box
     * that asks the server for events matching the typed text. The selected item's position is the
     * key into eventIDs.get(row), and stopCellEditing turns it into the row's copyEventIDs entry.
     */
    public class DynamicComboBoxCellEditor extends AbstractCellEditor
            implements TableCellEditor, Serializable
    {

        public Timer timer;
        public JComboBox cBox;
        private int aRow, aCol;

        SearchThread s = new SearchThread();

        public DynamicComboBoxCellEditor(String[] items)
        {
            cBox = new JComboBox(items);

            // In inventory mode the list stays fixed to the initial search results from iniEvents.
            if (!inventory)
                cBox.setEditable(true);

            // A Swing Timer repeats by default; startSearch stops it after its first firing, so
            // each start gives one search one second later.
            timer = new Timer(1000, new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    startSearch();
                }
            });

            PopupMenuListener listener = new PopupMenuListener()
            {

                @Override
                public void popupMenuCanceled(PopupMenuEvent e)
                {
                }


                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
                {
                    stopCellEditing();
                }


                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e)
                {
                }
            };
            cBox.addPopupMenuListener(listener);

            cBox.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
            {

                @Override
                public void keyReleased(KeyEvent e)
                {
                    int key = e.getKeyCode();

                    // Any other key starts the timer only if it is not already running, so a
                    // search fires one second after the first key of a burst, not after the last;
                    // Up, Down and Enter never start a search.
                    if ((key != KeyEvent.VK_DOWN) && (key != KeyEvent.VK_UP) && (key != KeyEvent.VK_ENTER))
                    {
                        if (!timer.isRunning())
                            timer.start();
                    }
                    else if (key == KeyEvent.VK_ENTER)
                    {
                        // if inserted event is the only one found, then take it
                        if (cBox.getItemCount() == 1)
                        {
                            // With exactly one hit, Enter selects it so that stopCellEditing has
                            // an index to map.
                            cBox.setSelectedIndex(0);
                        }

                        // close edit mode (to get value from combobox!! from eventIDs array)
                        stopCellEditing();
                    }
                }
            });

            // Outside macOS the renderer gets a 3 pixel empty left border; the cast needs the look
            // and feel to use a BasicComboBoxRenderer.
            if (!ValdeNixView.isMacOS)
                ((BasicComboBoxRenderer) cBox.getRenderer()).setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));


            Component[] components = cBox.getComponents();

            for (int i = 0; i < components.length; i++)
            {
                // Finds the combo's text field child so that focusing it selects all of its text,
                // and typing then replaces the old event name.
                if (components[i] instanceof JTextField)
                {
                    JTextField field = (JTextField) components[i];

                    field.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
                    final JTextField f = field;
                    field.addFocusListener(new FocusAdapter()
                    {
                        @Override
                        public void focusGained(FocusEvent e)
                        {
                            f.selectAll();
                        }
                    });

                    break;
                }
            }

        }


        /**
         * *
         * Returns the combobox as editor component
         */
        @Override
        public Component getTableCellEditorComponent(JTable table,
                Object value,
                boolean isSelected,
                int row,
                int column)
        {
            // aRow and aCol tell getEvents and stopCellEditing which row's eventIDs and
            // copyEventIDs entries to use.
            cBox.setSelectedItem(value);
            aRow = row;
            aCol = column;
            return cBox;
        }


        /**
         * *
         * Gets all events matching the search
         */
        public void getEvents()
        {

            // Runs on the event thread through SearchThread, so the server request holds up the UI
            // until it returns.
            xmlClass xmlE = new xmlClass(2);
            JTextField field = (JTextField) cBox.getEditor().getEditorComponent();

            String search = "";
            search = field.getText();

            int len = search.length();

            // Zero or one typed characters empty the item list and hide the popup instead of
            // searching; the typed text and caret are then put back, because removeAllItems can
            // change the editor text.
            if (search.isEmpty() || len <= 1)
            {
                cBox.repaint();
                cBox.revalidate();
                cBox.setPopupVisible(false);

                cBox.removeAllItems();

                field.setText(search);
                field.setCaretPosition(len);
            }
            else
            {
                String dataSet = "";
                dataSet = xmlE.getEventSearchTicketsXml();

                // Replace placeholders
                dataSet = dataSet.replaceAll("%%%performer%%%", search);
                dataSet = dataSet.replaceAll("%%%city%%%", "");
                dataSet = dataSet.replaceAll("%%%venue%%%", "");
                dataSet = dataSet.replaceAll("%%%\\w+%%%", ""); // the filters left unused are sent empty

                String xmlFile = xmlE.xmlHead() + xmlE.xmlDataSetBegin() + dataSet + xmlE.xmlDataSetEnd();

                String xmlCode = con.MakeUrlRequest("action=GetEvents&&xml=" + xmlE.utf8_encode(xmlFile));
                Object[][] data = xml.readXML(xmlCode, "EventSearch");

                cBox.setPopupVisible(false);
                cBox.removeAllItems();
                // Items and IDs are rebuilt in the same loop, so position i in the combo and in
                // eventIDs.get(aRow) stays paired with the same event.
                eventIDs.get(aRow).clear();

                ArrayList<Integer> evIDs = new ArrayList<Integer>();
                eventIDs.set(aRow, evIDs);

                for (int x = 0; x < data.length; x++)
                {
                    cBox.addItem(data[x][1].toString());
                    eventIDs.get(aRow).add(new Integer(data[x][0].toString()));
                }

                // Adding items can change the editor text, so the typed search and the caret
                // position are restored before the popup is shown again.
                field.setText(search);
                field.setCaretPosition(len);

                cBox.repaint();
                cBox.revalidate();
                cBox.setPopupVisible(true);
            }
        }


        public void startSearch()
        {
            // The search thread hands the work to the event thread, because getEvents reads and
            // changes the combo and the shared event-ID list.
            SearchThread s = new SearchThread();
            s.start();
            // Stopping here makes the timer fire only once per start.
            timer.stop();
        }



        class SearchThread extends Thread
        {

            @Override
            public void run()
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        getEvents();
                    }
                });
            }
        }



        @Override
        public Object getCellEditorValue()
        {

            // With items present, returns the trimmed selection with one leading space, or "" if
            // it is blank. With no items, for example after a short search cleared them, it keeps
            // the cell's current value in the same form.
            if (cBox.getItemCount() > 0)
            {
                if (cBox.getSelectedItem().toString().trim().isEmpty())
                    return "";
                else
                    return " " + cBox.getSelectedItem().toString().trim();
            }
            else
            {
                String val = table.getValueAt(aRow, aCol).toString().trim();

                if (!val.equals(""))
                    return " " + val;
                else
                    return "";
            }

        }


        @Override
        public boolean stopCellEditing()
        {
            // fireEditingStopped comes first, so JTable stores getCellEditorValue and closes the
            // editor before the lookups below; the wait cursor covers the server requests that may
            // follow.
            table.setCursor(waitCursor);
            fireEditingStopped();

            // get index from combobox = rowindex from eventIDs array
            int index = cBox.getSelectedIndex();

            // -1 means the typed text matches no item, and copyEventIDs is then left as it was.
            if (index != -1)
            {
                // read EventID from the given index in eventIDs array
                int evID = eventIDs.get(aRow).get(index);

                // Only a different event triggers the rebuild: iniBlocks and iniDefCats reload the
                // block and category editors of every row, and this row's block cell is cleared
                // because its old block belongs to the previous event.
                if (evID != copyEventIDs.get(aRow))
                {
                    // store the selected eventID for this row
                    copyEventIDs.set(aRow, evID);

                    // get blocks and default categories by selected event id
                    iniBlocks();
                    iniDefCats();

                    // reset block column to nothing, if another event has been selected
                    table.setValueAt("", aRow, 3);
                }
            }

            table.revalidate();

            table.repaint();
            table.setCursor(defaultCursor);

            return true;
        }
    }  // Ende DynamicComboBoxCellEditor






    /**
     * Text editor for columns 4 to 6. Each key release colors the field green or light red
     * according to fct.checkNumerics, and stopCellEditing refuses to finish while that check
     * fails, reopening the same cell through fireEditingCanceled.
     */
    public class MyTableCellEditor extends AbstractCellEditor
            implements TableCellEditor
    {

        /**
         * One text field serves every cell this editor opens.
         */
        JComponent component = new JTextField();

        /**
         * *
         * Values needed in the other methods
         */
        int aRow;
        int aCol;
        String val;

        /**
         * *
         * Returns the text field as editor component
         */
        @Override
        public Component getTableCellEditorComponent(JTable table,
                Object value,
                boolean isSelected,
                int row,
                int column)
        {
            ((JTextField) component).setEnabled(true);

            if (value != "")
            {
                ((JTextField) component).requestFocus();
                ((JTextField) component).setText(value.toString().trim());
                ((JTextField) component).selectAll();
                ((JTextField) component).setCaretPosition(0);
            }

            ((JTextField) component).setBackground(Color.green);
            ((JTextField) component).setBorder(null);

            // set value alignment depending on column
            if (column == table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")).getModelIndex())
            {
                ((JTextField) component).setHorizontalAlignment(JTextField.CENTER);
            }
            else if (column == table.getColumn("Freie Kategorie").getModelIndex())
            {
                ((JTextField) component).setHorizontalAlignment(JTextField.LEFT);
            }
            else
            {
                ((JTextField) component).setHorizontalAlignment(JTextField.RIGHT);
            }

            // set editable cells to green if actual value is numeric
            int checkColumn = column + 4; // column offset expected by checkNumerics

            ((JTextField) component).addKeyListener(new KeyAdapter()
            {
                @Override
                public void keyReleased(KeyEvent evt)
                {
                    int key = evt.getKeyCode();

                    if (key != KeyEvent.VK_ESCAPE)
                    {
                        String string = ((JTextField) component).getText();

                        // The same column offset is used in stopCellEditing, so the coloring and
                        // the final check apply one rule.
                        boolean check = fct.checkNumerics(string, checkColumn, 0);

                        if (!check)
                            ((JTextField) component).setBackground(lightRed);
                        else
                            ((JTextField) component).setBackground(Color.green);

                    }
                }
            });
            // Stored for getCellEditorValue and stopCellEditing, which use them to pick the column
            // rule and to reopen the cell.
            aRow = row;
            aCol = column;

            return component;
        }



        // ************************** GetCellEditorValue ************************************ //
        @Override
        public Object getCellEditorValue()
        {
            // Chooses the conversion by header text: the quantity passes unchanged, and the price
            // columns go through checkPrice.
            String colName = table.getColumnName(aCol);

            if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity")))
            {
                // only for quantity column
                val = ((JTextField) component).getText();
            }
            else if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice")))
            {
                val = ((JTextField) component).getText();
                // only for oprice column
                val = checkPrice(val);
            }
            else if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice")))
            {
                // only for sprice column
                val = ((JTextField) component).getText();
                val = checkPrice(val);
            }
            else if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_broker_price")))
            {
                val = ((JTextField) component).getText();
                val = checkPrice(val);
            }

            return val;
        }


        @Override
        public boolean stopCellEditing()
        {
            // Validates the converted value, not the raw text. Example: "12,5" typed in column 5
            // is checked as "12.50 " with checkColumn 9.
            String value = (String) getCellEditorValue();

            int checkColumn = aCol + 4;

            boolean check = fct.checkNumerics(value, checkColumn, 0);

            if (!check) {
                // Returning false keeps JTable in edit mode, and fireEditingCanceled reopens the
                // same cell with the typed text.
                fireEditingCanceled();
                return false;
              }

            return super.stopCellEditing();
        }


        /**
         * Overridden so that a cancel does not throw the typed text away. It ends editing without
         * writing to the model, selects the same cell again and reopens the editor with the typed
         * text selected, so the user stays in the field until the value is valid.
         */
        @Override
        protected void fireEditingCanceled()
        {
            // The text is saved first because editCellAt calls getTableCellEditorComponent, which
            // fills the shared field with the stored cell value; the saved text is written back
            // afterwards.
            String text = ((JTextField) component).getText();
            super.fireEditingCanceled();
            table.changeSelection(aRow, aCol, false, false);
            table.editCellAt(aRow, aCol);
            ((JTextField) component).setText(text);
            ((JTextField) component).requestFocus();
            ((JTextField) component).selectAll();
        }


        @Override
        public void cancelCellEditing()
        {
            // Escape and every other cancel take this path, so a cancel also reopens the cell
            // instead of leaving it.
            fireEditingCanceled();
        }

        
    } // Ende Klasse MyTableCellEditor


    /**
     * Normalises a price that fct.checkNumerics(price, 8, 0) accepts to two decimals after a dot,
     * plus one trailing space; a string it rejects comes back unchanged. Examples: "12,5" becomes
     * "12.50 ", "7" becomes "7.00 ", and "3.456" becomes "3.45 ", cut rather than rounded.
     */
    public static String checkPrice(String price)
    {
        boolean check = fct.checkNumerics(price, 8, 0);

        if (check)
        {
            if (price.contains(","))
                price = price.replace(",", ".");

            if (price.contains("."))
            {
                // The dot is escaped because split takes a regular expression; only the first two
                // parts are used.
                String[] split = price.split("\\.");

                String pre = split[0];
                String dec = split[1];

                if (dec.length() == 1)
                {
                    dec = dec + "0";
                }
                else if (dec.length() > 2)
                {
                    dec = dec.substring(0, 2);
                }

                price = pre + "." + dec;
            }
            else
            {
                price = price + ".00";
            }

            return price + " "; // add a trailing whitespace
        }
        else
        {
            return price;
        }
    }



    /**
     * One instance per column. It returns a fresh centered check box for Boolean values, sets the
     * alignment by header, adds the notes icon and tooltip, and paints the text red when it equals
     * the "please choose" entry from the ticketsCreate bundle.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer
    {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus,
                int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            String colName = table.getColumnName(column);
            // Converts the view row to a model row for the catInfos lookup; the two are equal
            // while no row sorter is set on the table.
            int rowSorted = table.convertRowIndexToModel(row);

            // ******************** CHECK BOOL VALUES ********************
            if (value instanceof Boolean)
            {
                boolean enabled = (Boolean) value;
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(JLabel.CENTER);
                box.setSelected(enabled);
                box.setBackground(Color.WHITE);
                box.setForeground(Color.BLACK);
                box.setBorder(null);

                return box;
            }
            else if (!colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block"))
                    && !colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity"))
                    && !colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes")))
            {

                if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"))
                || colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice")))
                {
                    setHorizontalAlignment(JLabel.RIGHT);
                }
                else
                {
                    setHorizontalAlignment(JLabel.LEFT);
                }
            }
            else
            {
                // Block, quantity and notes are centered; the two price columns are right-aligned,
                // and the rest are left-aligned.
                setHorizontalAlignment(JLabel.CENTER);
            }

            if (colName.equals(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes")))
            {
                // catInfos needs an entry for every model row; an empty first entry selects the
                // plain notes icon and the insert tooltip, anything else the add icon and the edit
                // tooltip.
                if (catInfos.get(rowSorted).get(0).equals(""))
                {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_notes.png")));
                    setToolTipText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("tooltip_insert_notes"));
                }
                else
                {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_notes_add.png")));
                    setToolTipText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("tootip_edit_notes"));
                }
            }

            setBackground(Color.WHITE);

            // equals on the value object, so a non-String value such as an Integer split index
            // simply compares false.
            if (value.equals(ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_cat_please_choose")))
            {
                setForeground(Color.red);
            }
            else
            {
                setForeground(Color.black);
            }
            // So macht man einen unselektierbaren Rahmen
            setBorder(null);
            // A focused editable cell in columns 4 to 6 enters edit mode straight from painting,
            // so moving into a number or price cell opens the green text editor without a double
            // click; other focused cells just get noFocusBorder.
            if (hasFocus)
            {
                if (column == 4 || column == 5 || column == 6)
                {
                    if (table.isCellEditable(row, column))
                    {
                        table.editCellAt(row, column);
                    }
                    else
                    {
                        setBorder(noFocusBorder);
                    }
                }
                else
                {
                    setBorder(noFocusBorder);
                }
            }

            // A stored split index is shown as its label.
            if (column == 15)
            {
                setBorder(noFocusBorder);

                if (checkIfSplitTypeIsIndex(value.toString()))
                    setValue(splitItems[new Integer(value.toString())]);
            }

            return this;
        }

    }


    /**
     * ************************** | CUSTOM JTABLE
     * ************************************
     */
    public class JTableX extends JTable
    {
        // Instanzvariablen

        protected RowEditorModel rm;
        /**
         * Three row-keyed editor maps: rm for blocks (column 3), rmE for events (column 0) and
         * rmDC for default categories (column 1). Any of them may be null, and getCellEditor then
         * falls back to the column's own editor.
         */
        protected RowEditorModelEvents rmE;
        protected RowEditorModelDefCats rmDC;

        // Konstruktoren
        public JTableX()
        {
            super();
            rm = null;
            rmE = null;
            rmDC = null;
        }


        public JTableX(TableModel tm)
        {
            super(tm);
            rm = null;
            rmE = null;
            rmDC = null;
        }


        public JTableX(TableModel tm, TableColumnModel cm)
        {
            super(tm, cm);
            rm = null;
            rmE = null;
            rmDC = null;
        }


        public JTableX(TableModel tm, TableColumnModel cm, ListSelectionModel sm)
        {
            super(tm, cm, sm);
            rm = null;
            rmE = null;
            rmDC = null;
        }


        public JTableX(int rows, int cols)
        {
            super(rows, cols);
            rm = null;
            rmE = null;
            rmDC = null;
        }


        public JTableX(Vector rowData, Vector columnNames)
        {
            super(rowData, columnNames);
            rm = null;
            rmE = null;
            rmDC = null;
        }


        public JTableX(Object[][] rowData, Object[] colNames)
        {
            super(rowData, colNames);
            rm = null;
            rmE = null;
            rmDC = null;
        }


        /**
         * The only constructor that takes the three maps; passing null column and selection models
         * lets JTable create default ones.
         */
        public JTableX(TableModel tm, RowEditorModel rm, RowEditorModelEvents rmE, RowEditorModelDefCats rmDC)
        {
            super(tm, null, null);
            this.rm = rm;
            this.rmE = rmE;
            this.rmDC = rmDC;
        }

        // Sonstige Methoden

        public void setRowEditorModel(RowEditorModel rm)
        {
            this.rm = rm;
        }


        public void setRowEditorModelDefCats(RowEditorModelDefCats rmDC)
        {
            this.rmDC = rmDC;
        }


        public void setRowEditorModelEvents(RowEditorModelEvents rmE)
        {
            this.rmE = rmE;
        }


        public RowEditorModel getRowEditorModel()
        {
            return rm;
        }


        public RowEditorModelEvents getRowEditorModelEvents()
        {
            return rmE;
        }


        public RowEditorModelDefCats getRowEditorModelDefCats()
        {
            return rmDC;
        }



        /**
         * *
         * Overriding
         */
        @Override
        public boolean editCellAt(int row, int column, EventObject e)
        {
            // Column 16 (notes) never enters edit mode; clicks on it go to the dialog opened by
            // the mouse listener in init.
            if (column == 16)
            {
                return false;
            }

            boolean result = super.editCellAt(row, column, e);
            final Component editor = getEditorComponent();

            // When editing starts without an event (e == null) focus is taken at once; for a mouse
            // or key event the focus request is queued with invokeLater, so it runs after the
            // current event has been handled.
            if (editor != null && editor instanceof JTextField)
            {
                if (e == null)
                {
                    // e is null when textfield is forced into editmode
                    ((JTextField) editor).requestFocus();
                    ((JTextField) editor).selectAll();
                }
                else
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            ((JTextField) editor).requestFocus();
                            ((JTextField) editor).selectAll();
                        }
                    });
                }
            }

            return result;
        }


        // Methode zum Liefern von eventbezogenen Editor/Renderer
        @Override
        public TableCellEditor getCellEditor(int row, int col)
        {
            // Columns 0, 1 and 3 use the editor stored for that row when one exists.
            TableCellEditor tmpEditor = null;

            if (col == 0)
            {
                if (rmE != null)
                {
                    tmpEditor = rmE.getEditor(row);
                }

                if (tmpEditor != null)
                {
                    return tmpEditor;
                }
            }

            if (col == 1)
            {
                if (rmDC != null)
                {
                    tmpEditor = rmDC.getEditor(row);
                }

                if (tmpEditor != null)
                {
                    return tmpEditor;
                }
            }

            // Methode zum Liefern von blockbezogenen Editor/Renderer
            if (col == 3)
            {
                if (rm != null)
                {
                    tmpEditor = rm.getEditor(row);
                }

                if (tmpEditor != null)
                {
                    return tmpEditor;
                }
            }

            return super.getCellEditor(row, col);
        }

    } // Ende der Klasse JTableX

    /**
     * *
     * Defines an artificial CellEditor / CellRenderer for the blocks on every
     * row (!) of the table
     */
    public class RowEditorModel
    {

        /**
         * Raw HashMap keyed by Integer row; adding for a row that already has an editor replaces
         * it.
         */
        private HashMap data;


        public RowEditorModel()
        {
            data = new HashMap();
        }


        public void addEditorForRow(int row, TableCellEditor e)
        {
            data.put(new Integer(row), e);
        }


        public void removeEditorForRow(int row)
        {
            data.remove(new Integer(row));
        }


        public TableCellEditor getEditor(int row)
        {
            return (TableCellEditor) data.get(new Integer(row));
        }

    } // Ende der Klasse RowEditorModel

    // Klasse RowEditorModelDefCats
    public class RowEditorModelDefCats
    {

        /**
         * Same row-keyed map as RowEditorModel, used for the default category column.
         */
        private HashMap data;


        public RowEditorModelDefCats()
        {
            data = new HashMap();
        }


        public void addEditorForRow(int row, TableCellEditor e)
        {
            data.put(new Integer(row), e);
        }


        public void removeEditorForRow(int row)
        {
            data.remove(new Integer(row));
        }


        public TableCellEditor getEditor(int row)
        {
            return (TableCellEditor) data.get(new Integer(row));
        }

    } // Ende der Klasse RowEditorModelDefCats
    // Klasse RowEditorModelEvents

    public class RowEditorModelEvents
    {

        /**
         * Same row-keyed map as RowEditorModel, used for the event column.
         */
        private HashMap data;


        public RowEditorModelEvents()
        {
            data = new HashMap();
        }


        public void addEditorForRow(int row, TableCellEditor e)
        {
            data.put(new Integer(row), e);
        }


        public void removeEditorForRow(int row)
        {
            data.remove(new Integer(row));
        }


        public TableCellEditor getEditor(int row)
        {
            return (TableCellEditor) data.get(new Integer(row));
        }

    } // Ende der Klasse RowEditorModelEvents


    /**
     * ************************************************
     * Loads the data of the tickets to copy from the server
     */
    public static Object[][] getTicketCopyData()
    {
        // Static because MyTableModel's field initializer calls it; it reads copyIDs, inventory
        // and isTB, so the constructor must set them first. inventory is sent as "true" or "false"
        // and isTB as "1" or "0", and the parsed grid is also kept in Tdata.
        String tb = isTB ? "1" : "0";

        String xmlCode = con.MakeUrlRequest("action=GetCopyTicketsData&ids=" + copyIDs + "&inv=" + inventory + "&language=" + ValdeNixView.language + "&tb=" + tb);

        Tdata = xml.readXML(xmlCode, "CopyTicketsData");

        return Tdata;
    }


}
