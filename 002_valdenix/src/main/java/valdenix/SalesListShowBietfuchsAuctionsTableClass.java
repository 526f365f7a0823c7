/*
 * Shows the auctions of one sale in a five-column Swing table: item number, count, expiry date, an
 * edit icon and a delete icon. Rows come from a server request whose XML reply is parsed by
 * getData. The MyTableModel field initializer calls getData, so building the model in init
 * triggers that first fetch. The table, its model, the sale id and the id list live in static
 * fields, so the static reloadData always acts on the most recently built panel. Mouse clicks on
 * columns 0, 3 and 4 open the item's web page, an edit dialog, or a confirmed delete followed by a
 * reload.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class SalesListShowBietfuchsAuctionsTableClass extends JPanel implements
ListSelectionListener, TableModelListener, ActionListener 
{
    private boolean DEBUG = false;
    /**
     * Shared by every instance: getData and the delete action send their requests through con, and
     * xml parses each reply into rows.
     */
    private static PhpPostConnect con = new PhpPostConnect();
    private static xmlClass xml = new xmlClass(5);
    /**
     * Holds the rows from the latest getData call; init reads its length to decide whether to
     * install the hover listener.
     */
    private static Object[][] Tdata = new Object[][] {};
    public static Object[][] TdataSave = new Object[][] {};
    public static ArrayList<ArrayList<String>> tixUpdateData = new ArrayList<ArrayList<String>>();
    /**
     * Read by row index in the edit and delete handlers, so entry n must belong to table row n.
     */
    public static List<Integer> auctionIDs = new ArrayList<Integer>();

    public Color rowColorGreen = new Color(127, 255, 127);
    public Color gridColorGrey = new Color(139, 135, 135);
    public Color checkBoxGrey = new Color(178, 176, 176);
    public Color rowColorGrey = new Color(204, 204, 204);
    public Color rowColorWhite = new Color(255, 255, 255);
    public Color rowColorCreme = new Color(247, 242, 242);
    public Color rowColorDarkGrey = new Color(34, 47, 194);
    public Color rowColorBlack = new Color(0, 0, 0);
    public Color rowColorOrange = new Color(239, 209, 34);
    public Color lightRed = new Color(248, 130, 130);
    public String dateEng = "";
    
    public JScrollPane scrollPane;
    public static int start = 0;
    public static int[] liveStatus;
    public static int[] eventIDs;
    /**
     * Preferred pixel height of all rows; clicks with a larger y fall in the empty area that
     * fillsViewportHeight paints below the last row, and they are ignored.
     */
    public static int actualHeight;
    public static int numEditCol;
    private String copyVal;
    private int searchCol;
    private int searchRow;
    public static int rowSaved;
    public static int colSaved;
    public static int ticketID;
    public static int[] arrayIDs;
    public int itsRow = 0, itsColumn = 0;
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    /**
     * Static, so a new panel replaces the table that the static methods update.
     */
    public static JTable table;
    JButton filterButton;
    public static ArrayList<String> numerics = new ArrayList<String>();

    private static Functions fct = new Functions();

    public static ArrayList<ArrayList<String>> catInfos = new ArrayList<ArrayList<String>>();
    public Color grey = new Color(242,243,245);
    public Color creme = new Color(255,255,255);
    public static TicketsCreateInventoryAddTicket editInventory;
    private static int salesID;

    public static MyTableModel tableModel;

    /**
     * Constructor
     * @param salesID_ id of the sale whose auctions are shown
     */
    public SalesListShowBietfuchsAuctionsTableClass (int salesID_) 
    {
        super(new GridLayout(1, 0));

        ValdeNixView.loadSystemStyle();
        
        // Must be set before init, because building the model calls getData, which puts salesID
        // into the request.
        salesID = salesID_;
        
        auctionIDs.clear(); 

        init();

        scrollPane = new JScrollPane(table); 
        scrollPane.getViewport().setBackground(checkBoxGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 20));

        showTable ();

        add(scrollPane);
    }

    /**
     * Builds the model, which fetches the rows, then sets up the table, its renderers and its
     * listeners; the constructor calls this before wrapping the table in a scroll pane.
     */
    public final void init() // STUFF INITIALIZE //
    {
        tableModel = new MyTableModel();
        table = new JTable(tableModel);

        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN); 
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);

        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(checkBoxGrey);
        // These settings apply to the shared ToolTipManager, so tooltips everywhere in the
        // application appear at once and stay shown for a long time.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // One preferred width per model column; the loop expects the model to have at least five
        // columns.
        int[] colWidths = {110, 50, 140, 50, 50};
        TableColumn column = null;
        
        for (int i = 0; i < colWidths.length; i++) 
        {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);

        table.getModel().addTableModelListener(this);

        start = 0; 

        int numCols = table.getColumnModel().getColumnCount();
        
        for(int x = 0; x< numCols; x++)
        {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        // With a row height of 22, three rows give a height of 66, so a click at y = 80 is ignored
        // by the click handler.
        actualHeight = table.getPreferredSize().height;

        MyMouseAdapter aMouseAda = new MyMouseAdapter();

        // Tdata was just refilled by the model constructor, so the hover cursor is only installed
        // when the first fetch returned rows; it stays off even if a later reload adds some.
        if (Tdata.length > 0)
            table.addMouseMotionListener(aMouseAda);

        table.addMouseListener(new MouseAdapter() 
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);	
                int col = table.columnAtPoint(point);
                // Exact equality with BUTTON1_MASK accepts only a plain left click; a click with
                // Shift or Ctrl held does nothing.
                if (e.getModifiers() == InputEvent.BUTTON1_MASK) 
                {
                    if(point.y <= actualHeight)
                    {
                        rowSaved = row;
                        colSaved = col;

                        // LINK TO EBAY AUCTION
                        if(col == 0)
                        {
                            table.setCursor(waitCursor);

                            // The trimmed text of column 0 is added to the item URL as the item
                            // number; a bad URI or a failed browser launch is silently dropped.
                            String url = "http://cgi.ebay.de/ws/eBayISAPI.dll?ViewItem&item=" + table.getValueAt(row, 0).toString().trim();

                            if(!url.isEmpty())
                            {
                                try {
                                    Desktop.getDesktop().browse(new URI(url));
                                } catch (URISyntaxException | IOException e1) {}
                            }

                            table.setCursor(defaultCursor);
                        }
                        // EDIT VALUES 
                        if(col == 3)
                        {
                            table.setCursor(waitCursor);

                            // Opens a modal dialog for this row's auction id; setVisible blocks
                            // until it closes, so the wait cursor is reset afterwards.
                            SalesListAddBietfuchsAuction edit = new SalesListAddBietfuchsAuction(null, true, salesID, auctionIDs.get(row), false); 
                            edit.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                            edit.setLocationRelativeTo(ValdeNixView.thisFrame);
                            edit.pack();
                            edit.setVisible(true); 

                            table.setCursor(defaultCursor);
                        }                        
                        
                        // DELETE VALUES 
                        if(col == 4)
                        {
                            table.setCursor(waitCursor);

                            int result = javax.swing.JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
                                    "Eintrag löschen?", "Löschen bestätigen",
                                    JOptionPane.OK_CANCEL_OPTION);

                            if(result == JOptionPane.OK_OPTION)
                            {
                                // The delete request carries the row's auction id and the current
                                // user; any reply other than exactly "OK" leaves the table
                                // unchanged.
                                String phpResult = con.MakeUrlRequest( "action=DeleteBietfuchsAuction&id=" + auctionIDs.get(row)+"&userID=" + ValdeNixView.userID);

                                // REFRESH TABLE
                                if(phpResult.equals("OK"))
                                {
                                    // Reloads before the emptiness check, so the check sees the
                                    // rows left on the server.
                                    reloadData();
                                    
                                    // CLOSE WINDOW IF TABLE IS EMPTY
                                    if(tableModel.data.length == 0)
                                        SalesTableClass.showBietfuchs.closeWindow();
                                    
                                    // REFRESH SALES TAB
                                    SalesList.reload = true;
                                    SalesList.loadSalesList(); // RELOAD SALES TAB
                                }
                            }

                            table.setCursor(defaultCursor);
                        }

                    }
                }
            }
        });
    }

    /**
     * Adds the current scroll pane; after iniScrollPane it must be called to place the new pane.
     */
    public final void showTable() 
    {
        add(scrollPane);	
    }

    /**
     * Replaces the scroll pane around the same table but does not add it; showTable must follow.
     */
    public void iniScrollPane()
    {
        remove(scrollPane);
        
        scrollPane = new JScrollPane(table); 
        scrollPane.getViewport().setBackground(checkBoxGrey);
    }

    public class MyMouseAdapter extends MouseMotionAdapter
    {
        @Override
        public void mouseMoved(MouseEvent e) 
        {
            // hand cursor over the clickable columns (link, edit, delete)
            Point point = e.getPoint();
            int row = table.rowAtPoint(point);
            int col = table.columnAtPoint(point);

            if (table.rowAtPoint(point) != -1 ) 
            {
                // A hand cursor for columns 0, 3 and 4, the ones with click actions; column 1 and
                // 2 and the area below the rows get the default cursor.
                if (col == 0 || col > 2)
                    c = handCursor;
                else
                    c = defaultCursor;
            } 
            else
                c = defaultCursor;

            table.setCursor(c);
        }

    }

    class MyTableModel extends AbstractTableModel 
    {
        private String[] columnNames = {"Artikelnummer", 
                "Anzahl", 
                "Ablauf-Datum",
                "Edit",
                "Löschen"};

        /**
         * Runs when the model is constructed, so each new MyTableModel triggers a server fetch.
         */
        public Object[][] data = getData(); 

        // automatically get the size of the array and updates the jtable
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

        public Class getColumnClass(int c) 
        {
            // Takes the class from the value in row 0, so it depends on the table having at least
            // one row.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) 
        {
            // No cell is editable; clicks are handled by the mouse listener.
            return false;
        }

        public void setValueAt(Object value, int row, int col) 
        {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value
                        + " (an instance of "
                        + value.getClass() + ")");
            }

            // Writes straight into data without firing a table event, so a caller must repaint the
            // table.
            data[row][col] = value;

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        private void printDebugData() 
        {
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

    // CUSTOMIZED RENDERER
    public class ColorTableCellRenderer extends DefaultTableCellRenderer 
    {

        /**
         * Each column gets its own renderer instance in init, so alignment and icon set here stay
         * with that column, and columns 0 to 2 never receive an icon.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) 
        {
            super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus, row, column);

            // center the cells of these columns
            if(column == 1 || column == 3 || column == 4)	
                setHorizontalAlignment(SwingConstants.CENTER);

            setBackground(rowColorWhite);
            setForeground(rowColorBlack);
            ImageIcon image = null;
            
            // define tooltips
            if(column == 0)
                setToolTipText("Zeige Ebay-Auktion");	
            else if(column == 3)
            {
                setToolTipText("Eintrag editieren");
                // The image path is resolved relative to the renderer class's package.
                image = new ImageIcon(getClass().getResource("images/misc_edit.png"));  
            }	
            else if(column == 4)
            {
                setToolTipText("Eintrag löschen");
                image = new ImageIcon(getClass().getResource("images/misc_trash.png"));  
            }
            
            if(image != null)
                setIcon(image);

            return this; 
        }
    }

    /**
     * Must run after the row count changes, or the click guard in init uses the old height.
     */
    public static void updateTableSize()
    {
        actualHeight = table.getPreferredSize().height;
    }

    /**
     * Empties auctionIDs, replaces the model's rows with a fresh fetch, and refreshes the click
     * height; revalidate lets the scroll pane take the new preferred size, and repaint redraws the
     * cells.
     */
    public static void reloadData()
    {
        auctionIDs.clear();
        tableModel.data = getData();
        updateTableSize();
        table.revalidate();     
        table.repaint();
    }

    /**
     * Sends the sale id to the server, parses the XML reply for the GetBietfuchsAuctionsBySalesID
     * entries, and both stores and returns the resulting rows.
     */
    public static Object[][] getData() 
    {
        String xmlCode = con.MakeUrlRequest( "action=GetBietfuchsAuctionsBySalesID&&salesID=" + salesID);
        Tdata = xml.readXML(xmlCode, "GetBietfuchsAuctionsBySalesID");

        return Tdata;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) 
    {
        // Selection is turned off in init; this returns early while a selection change is still
        // adjusting and does no other work.
        if (e.getValueIsAdjusting())
        {
            return;
        }	
    }

    @Override
    public void actionPerformed(ActionEvent e) 
    {
    }

    @Override
    public void tableChanged(TableModelEvent e) 
    {
    }

}
