/*
 * Loads the ticket inventory for one sale from the server and shows it in a read-only Swing table,
 * folding several rows of the same general-admission category into one summary row. Building
 * MyTableModel fetches the data through getTicketData, which parses the XML reply and passes it to
 * genCatsArray. genCatsArray swaps the shared static ticketIDs, connectionIDs and brokerIDs lists,
 * and fills the per-row note lists, so that all of them line up with the displayed rows. The
 * renderer, the hover adapter and the click handler then read those lists by model row index.
 * Clicking a row that still has tickets opens a seat dialog for that row.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Panel that holds the table and acts as its selection and model listener; the table, the row
 * lists and the last clicked position are static, so every instance shares them.
 */
public class SalesListAssignTicketsTableClass extends JPanel
        implements ListSelectionListener, TableModelListener, ActionListener{
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(9);
    /**
     * Raw rows from the last server reply; init only adds the hover listener and the row sorter
     * when this is non-empty after the model has been built.
     */
    private Object[][] Tdata = new Object[0][10];
    /**
     * Rows after category aggregation, i.e. exactly what the table model displays.
     */
    public static Object[][] TdataCats = new Object[0][10];
    /**
     * Static list of string lists; nothing in the methods here reads or fills it.
     */
    public static ArrayList<ArrayList<String>> tixUpdateData = new ArrayList<ArrayList<String>>();
    /**
     * One entry per displayed row after genCatsArray; aggregated rows hold comma-joined IDs such
     * as "11,12".
     */
    public static List<String> ticketIDs = new ArrayList<String>();
    /**
     * Parallel to the displayed rows; 0 means the row has no connection, and the renderer compares
     * other values with ticketID.
     */
    public static List<Integer> connectionIDs = new ArrayList<Integer>();
    public Color rowColorGreen = new Color(8388479);
    public Color gridColorGrey = new Color(9144199);
    public Color checkBoxGrey = new Color(11710640);
    public Color rowColorGrey = new Color(13421772);
    public Color rowColorWhite = new Color(16777215);
    public Color rowColorCreme = new Color(16249586);
    public Color rowColorDarkGrey = new Color(6710886);
    public Color rowColorBlack = new Color(0);
    public Color rowColorOrange = new Color(15716642);
    public Color lightRed = new Color(16286338);
    public String dateEng = "";
    public JScrollPane scrollPane;
    public static int start = 0;
    public static int[] liveStatus, eventIDs;
    public int actualHeight;
    public static int numEditCol;
    private String copyVal;
    private int searchCol, searchRow;
    /**
     * rowSaved holds the model row index (after sort conversion), while colSaved holds the view
     * column.
     */
    public static int rowSaved, colSaved; //last clicked position
    public static int[] arrayIDs;
    public int itsRow = 0, itsColumn = 0;
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Static, so a second panel replaces the table the listeners and renderer of earlier panels
     * refer to.
     */
    public static JTable table;
    JButton filterButton;
    public static ArrayList<String> numerics = new ArrayList<String>();
    private static Functions fct = new Functions();
    public static ArrayList<ArrayList<String>> catInfos = new ArrayList<ArrayList<String>>(); //cat data
    public Color grey = new Color(15922165);
    public Color creme = new Color(16777215);
    public static TicketsCreateInventoryAddTicket editInventory;
    private int salesID, mode, ticketID;
    private MyTableModel tableModel;
    /**
     * Category names whose rows with an empty block are merged into one row; genCatsArray also
     * adds any category containing "(".
     */
    private List<String> summaryCats = new ArrayList<String>(); //cats for summary view
    public static List<Integer> brokerIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> notes = new ArrayList<Integer>(); //notes marker
    public static ArrayList<String> notesText = new ArrayList<String>(); //notes text
    /**
     * Filled in step with the displayed rows by genCatsArray; the renderer shows the note icon
     * only where the value is 1.
     */
    private ArrayList<Integer> notesSummary = new ArrayList<Integer>(); //notes marker per summary row
    private ArrayList<String> notesTextSummary = new ArrayList<String>(); //notes text per summary row

    /**
     * salesID and mode must be set before init, because building the table model immediately
     * requests the inventory for salesID.
     */
    public SalesListAssignTicketsTableClass(final int id, final int md){
        super(new GridLayout(1, 0));
        //font
        ValdeNixView.loadSystemStyle();
        salesID  = id;
        mode = md;
        //get ticketID
        ticketID = new Integer(con.MakeUrlRequest("action=GetTicketIDBySalesID&&salesID="+salesID));
        // Seeded before init so genCatsArray already knows these names when the data arrives.
        summaryCats.add(" Stehplatz Innenraum");
        summaryCats.add(" Stehplatz front of stage");
        summaryCats.add(" Stehplatz front of stage 1");
        summaryCats.add(" Stehplatz front of stage 2");
        summaryCats.add(" Stehplatz Tribüne");
        summaryCats.add(" Stehplatz Umgriff");
        summaryCats.add(" Freie Platzwahl");
        init();
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(checkBoxGrey);
        // Preferred viewport height is small; the GridLayout lets the scroll pane take the space
        // the panel actually gets.
        scrollPane.getViewport().setPreferredSize(new Dimension(520, 20));
        showTable();
        add(scrollPane);
    }
    public final void init(){
        // Creating the model runs getTicketData through its field initializer, so Tdata, TdataCats
        // and the static row lists are all filled here.
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.getTableHeader().setReorderingAllowed(false); //prevent columns moving in TableView

        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(checkBoxGrey);
        ToolTipManager.sharedInstance().setInitialDelay(0); //tooltip without any delay
        ToolTipManager.sharedInstance().setDismissDelay(9000000); //let tooltip stay forever
        //set column widths
        int[] colWidths = new int[]{150, 45, 200, 40, 90, 35, 35, 60, 60};
        TableColumn column = null;

        for (int i = 0; i < colWidths.length; i++){
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }
        //Ask to be notified of selection changes.
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);
        start = 0;

        //Set up renderer for cell colors
        int numCols = table.getColumnModel().getColumnCount();
        // Each column gets its own renderer instance, so the icon and tooltip set in columns 6 and
        // 8 do not carry over into other columns.
        for(int x=0; x<numCols; x++){
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        //Accommodate for table row height (non-existant before loading data)
        actualHeight = table.getPreferredSize().height;
        MyMouseAdapter aMouseAda = new MyMouseAdapter(); //row highlight and cursor on mouseover
        // Hover highlighting is only wired when rows exist, so an empty table never calls
        // getValueAt on row -1.
        if(Tdata.length>0) table.addMouseMotionListener(aMouseAda);
        //clear row selection when hovering the header
        MyMouseAdapterHeader aMouseAdaHeader = new MyMouseAdapterHeader();
        table.getTableHeader().addMouseMotionListener(aMouseAdaHeader);
        //open seat popup on click
        table.addMouseListener(new MouseAdapter(){
            public void mouseClicked (MouseEvent e){
                //Get the coordinates of the mouse click.
                Point point = e.getPoint();
                //get id of clicked row and column
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                //this if is for left mouse click
                if((e.getModifiers() == InputEvent.BUTTON1_MASK) && (point.y <= actualHeight)){
                    //if row data is sorted, determines the right link id
                    int rowSorted = table.convertRowIndexToModel(row);
                    rowSaved = rowSorted;
                    colSaved = col;
                    //get quantity: cat
                    int quantity = new Integer(table.getValueAt(row, 1).toString());
                    if(quantity>0){ //only show if tickets still available
                        //set cursor to "clock"
                        table.setCursor(waitCursor);
                        String tickID = ticketIDs.get(rowSorted);
                        String seats = table.getValueAt(row, 4).toString().trim();
                        String cat = table.getValueAt(row, 0).toString().trim();
                        String block = table.getValueAt(row, 2).toString().trim();
                        String rowOfBlock = table.getValueAt(row, 3).toString().trim();
                        String num = table.getValueAt(row, 1).toString();
                        String[] infos = new String[]{cat, block, rowOfBlock, num};
                        //create / show seat popup
                        SalesListAssignTicketsShowSeats seatsShow = new SalesListAssignTicketsShowSeats(null, true, tickID, row, seats, infos, mode, brokerIDs.get(rowSorted));
                        seatsShow.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        seatsShow.setLocationRelativeTo(ValdeNixView.thisFrame);
                        seatsShow.pack();
                        seatsShow.setVisible(true);
                        // Cursor is restored after setVisible returns, so the wait cursor stays
                        // while the dialog is showing if the dialog blocks.
                        table.setCursor(defaultCursor);
                    }
                }
            }
        });
        //Set up row sorter : place after actual data is added
        if(Tdata.length>0){
            TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.sort();
            table.setRowSorter(sorter);
        }
        //adjust visible columns per adminType
        if(ValdeNixView.adminType.equals("promoter")||ValdeNixView.adminType.equals("broker")){
            TableColumn colPartner = table.getColumnModel().getColumn(table.getColumn("Part.").getModelIndex());
            colPartner.setWidth(0);
            colPartner.setMinWidth(0);
            colPartner.setMaxWidth(0);
        }
    }
    /**
     * Adds the current scroll pane; iniScrollPane must be called first if a new one is wanted.
     */
    public final void showTable(){
        add(scrollPane);
    }
    /** re-creates the scroll pane for the table **/
    public void iniScrollPane(){
        // Removing the old pane first keeps two scroll panes from sitting in the panel; the new
        // one is not added here, so showTable must follow.
        remove(scrollPane); //remove first before adding a new one
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(checkBoxGrey);
    }
    public void valueChanged(ListSelectionEvent e){
        // Only the adjusting phase is filtered; final selection events are not acted on either.
        if (e.getValueIsAdjusting()) {
            //The mouse button has not yet been released
            return;
        }
    }
    public void tableChanged(TableModelEvent e) {
    }
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Hover handler: selects the row under the pointer so the renderer paints it blue, and shows a
     * hand cursor only where the quantity is above 0.
     */
    public class MyMouseAdapter extends MouseMotionAdapter{
        public void mouseMoved(MouseEvent e){
            Point point = e.getPoint();
            int row = table.rowAtPoint(point);
            int col = table.columnAtPoint(point);
            // rowAtPoint returns -1 below the last row, where the selection is cleared instead.
            if(table.rowAtPoint(point)!=-1){
                table.setRowSelectionInterval(row, row);
                int quantity = new Integer(table.getValueAt(row, 1).toString());
                if(quantity>0) c = handCursor;
                else c = defaultCursor;
            } else{
                c = defaultCursor;
                table.clearSelection();
            }
            table.setCursor(c);
        }
    }
    /**
     * Places a popup of size d 20 pixels above-left of (locX, locY), or above-right if it would
     * cross the visible left edge; nothing in the methods here calls it.
     */
    private Point getNotesWindowPosition(Dimension d, int x, int y, int locX, int locY){
        Point loc = null;
        boolean showLeft = true;
        //position condition outofbounds left
        if((x-d.width)<table.getVisibleRect().x) showLeft = false;
        //determine position of notes popup
        if(showLeft) loc = new Point(locX-d.width-20,locY-d.height-20);
        else loc = new Point(locX+20,locY-d.height-20);
        return loc;
    }

    /**
     * Moving over the header clears the row highlight left from the table body.
     */
    public class MyMouseAdapterHeader extends MouseMotionAdapter{
        public void mouseMoved(MouseEvent e){
            table.clearSelection();
        }
    }
    /**
     * Read-only model over the aggregated rows; the column order here must match the indices used
     * by genCatsArray, the renderer and the click handler.
     */
    class MyTableModel extends  AbstractTableModel{
        private String[] columnNames = {"Kategorie", "Anzahl", "Block",
            "Reihe", "Sitze", "Part.", "Notiz", "Preis", "ID"};
        /**
         * Field initializer, so each new model makes a server request and reruns the aggregation.
         */
        public Object[][] data = getTicketData();

        public int getColumnCount(){return columnNames.length;}

        public int getRowCount(){
            return data.length;
        }

        //Table headers
        public String getColumnName(int col){return columnNames[col];}

        public Object getValueAt(int row, int col){
            return data[row][col];}

        /**
         * Column type is taken from row 0, so it depends on what the first row holds.
         */
        public Class getColumnClass(int c){
            return getValueAt(0,c).getClass();
        }

        public boolean isCellEditable(int row, int col){
            //Disable input from user input in JTable
            return false;
        }

        /**
         * Writes straight into the row array without firing a change event; the table only shows
         * it on the next repaint.
         */
        public void setValueAt(Object value, int row, int col){
            if(DEBUG){
                System.out.println("Setting value at " + row + "," + col
                                   + " to " + value
                                   + " (an instance of "
                                   + value.getClass() + ")");
            }
            data[row][col] = value;
            if(DEBUG){
                System.out.println("New value of data:");
                printDebugData();
            }
        }
        private void printDebugData(){
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for(int i=0; i < numRows; i++){
                System.out.print("    row " + i + ":");
                for(int j=0; j < numCols; j++){ System.out.print("  " + data[i][j]); }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }
    /**
     * Merges rows whose category is in summaryCats and whose block is empty, summing quantities
     * and joining ticket IDs; all other rows pass through unchanged. It reads ticketIDs,
     * connectionIDs, brokerIDs, notes and notesText by row index, so they must have one entry per
     * row of data. Example: two " Freie Platzwahl" rows with empty block, counts 5 and 3, prices
     * "30" and "35", IDs "11" and "12", give one row with count 8, price "" and ID "11,12".
     */
    private Object[][] genCatsArray(Object[][] data){
        ArrayList<String> cats = new ArrayList<String>();
        ArrayList<Integer> quantities  = new ArrayList<Integer>();
        ArrayList<Integer> indices  = new ArrayList<Integer>();
        ArrayList<String> ticketIDsNew = new ArrayList<String>();
        List<Integer> connectionIDsNew = new ArrayList<Integer>();
        List<Integer> brokerIDsNew = new ArrayList<Integer>();
        ArrayList<String> prices = new ArrayList<String>();
        //get array of different categories
        for(int x=0; x<data.length; x++){
            //add to summaryCats (for event types where series of different categories don't have additional names)
            if(data[x][0].toString().contains("(") && !summaryCats.contains(data[x][0].toString()))
                summaryCats.add(data[x][0].toString());
            //for categories existing on more than one row accumilate ticket number and save ticketIDs of all such rows
            if(summaryIndex(cats, indices, data, data[x][0].toString())>=0 && summaryCats.contains(data[x][0].toString())
                    && data[x][2].toString().trim().isEmpty()){
                //get old quantity and ticketIDs
                int id = summaryIndex(cats, indices, data, data[x][0].toString());
                // id points at the first row of this category, whose quantity, joined IDs and
                // price are updated in place; its connection and broker IDs stay those of that
                // first row.
                int quantOld = quantities.get(id);
                String tickIDOld = ticketIDsNew.get(id);
                int quantNew = (new Integer(data[x][1].toString()))+quantOld;
                quantities.set(id, quantNew);
                ticketIDsNew.set(id, tickIDOld+","+ticketIDs.get(x));
                // Since the renderer shows the note icon only for 1, merged rows never show a note
                // even if one source row had one.
                notesSummary.set(id, 0); //reset note marker for summary cats
                String priceOld = prices.get(id);
                // Once two prices differ the entry becomes "", and later rows keep it "" because
                // they are compared against "".
                if(!data[x][7].toString().equals(priceOld)) prices.set(id, ""); //indicator for different prices in category
            } else{
                // A new output row for a category seen for the first time or one that is not
                // merged; indices keeps its source row for the copy below.
                cats.add(data[x][0].toString());
                quantities.add(new Integer(data[x][1].toString()));
                ticketIDsNew.add(ticketIDs.get(x));
                connectionIDsNew.add(connectionIDs.get(x));
                brokerIDsNew.add(brokerIDs.get(x));
                indices.add(x);
                notesSummary.add(notes.get(x)); //add note marker to keep track
                notesTextSummary.add(notesText.get(x));
                prices.add(data[x][7].toString()); //save price for summary
            }
        }
        // Nine columns, matching the model; the tenth column that readXML may deliver is dropped.
        Object[][] dataNew = new Object[cats.size()][9];
        //fill data with latest data for each category
        for(int x=0; x<cats.size(); x++){
            // The same test as summaryIndex, so only entries that can have been merged get the
            // blanked summary layout.
            if(summaryCats.contains(cats.get(x)) && data[indices.get(x)][2].toString().trim().isEmpty()){ //exclude seat conf cats (so the dont get aggregated)
                dataNew[x][0] = cats.get(x); //Kategorie
                dataNew[x][1] = quantities.get(x); //Anzahl
                dataNew[x][2] = ""; //Block
                dataNew[x][3] = "";
                dataNew[x][4] = ""; //Seats
                dataNew[x][5] = "";
                dataNew[x][6] = ""; //notes
                dataNew[x][7] = prices.get(x); //Price
                dataNew[x][8] = ticketIDsNew.get(x); //tickID
            } else{
                // Unmerged rows keep their own ID column value from the data, while ticketIDs
                // holds the per-row ID from the static list.
                dataNew[x][0] = data[indices.get(x)][0];
                dataNew[x][1] = data[indices.get(x)][1];
                dataNew[x][2] = data[indices.get(x)][2];
                dataNew[x][3] = data[indices.get(x)][3];
                dataNew[x][4] = data[indices.get(x)][4];
                dataNew[x][5] = data[indices.get(x)][5];
                dataNew[x][6] = data[indices.get(x)][6];
                dataNew[x][7] = data[indices.get(x)][7];
                dataNew[x][8] = data[indices.get(x)][8];
            }
        }
        // The old list is emptied before the reference moves, so anyone still holding it sees an
        // empty list.
        ticketIDs.clear();
        ticketIDs = ticketIDsNew;
        connectionIDs = connectionIDsNew;
        brokerIDs = brokerIDsNew;
        return dataNew;
    }
    /**
     * Returns the first output entry with this category whose source row has an empty block, or
     * -1; rows with a block never serve as a merge target.
     */
    private int summaryIndex(List<String> cats, List<Integer> indices, Object[][] data, String cat){
        for(int i=0; i<cats.size(); i++){
            if(cats.get(i).equals(cat) && data[indices.get(i)][2].toString().trim().isEmpty()) return i;
        }
        return -1;
    }

    /**
     * Chooses alignment, the notes icon and tooltips, and the row colour from quantity, selection
     * and the connection of the row to ticketID.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer{
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column){
            //setting text alignments
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            //if row data is sorted, determines the right link id
            int rowSorted = table.convertRowIndexToModel(row);
            // Count, block, row, partner, notes and ID are centred, the price is right-aligned and
            // the other columns keep the default alignment.
            if(column==1 || column==2 || column==3 || column==5 || column==6 || column==8) setHorizontalAlignment(SwingConstants.CENTER);
            else if(column==7) setHorizontalAlignment(SwingConstants.RIGHT);
            if(column==6){
                int note = notesSummary.get(rowSorted);
                if(note == 1){
                    setIcon(new ImageIcon(getClass().getResource("images/misc_notes_add.png")));
                    setToolTipText(notesTextSummary.get(rowSorted));
                } else{
                    setIcon(null);
                    setToolTipText(null);
                }
            } else if(column==8) setToolTipText(value.toString());

            // Read through the view row, so it matches the row being painted even when sorted.
            int quantity = new Integer(table.getValueAt(row, 1).toString());
            // Highlight only for rows with tickets left; a hovered sold-out row stays grey.
            if(isSelected && quantity>0){
                setBackground(Color.blue);
                setForeground(rowColorCreme);
            } else{
                //color of cells for events
                String[] tickIDs = ticketIDs.get(rowSorted).split(",");
                ArrayList<Integer> arrTickIDs = new ArrayList<Integer>();
                for(int x=0;x<tickIDs.length; x++){ //fill arraylist with tickIDs of series
                    arrTickIDs.add(new Integer(tickIDs[x]));
                }
                // Sold-out rows are grey whatever their connection.
                if(quantity==0){
                    setBackground(Color.GRAY);
                    setForeground(rowColorBlack);
                } else if(connectionIDs.get(rowSorted)!=0 &&
                        !connectionIDs.get(rowSorted).equals(ticketID) &&
                        !arrTickIDs.contains(ticketID)){ // or if ticket is part of lists
                    // Orange when the row is connected to a different ticket and none of its IDs
                    // equals ticketID; example: connection 7, IDs "5", ticketID 12.
                    setBackground(rowColorOrange);
                    setForeground(rowColorBlack);
                } else if((connectionIDs.get(rowSorted)!=0 &&
                        connectionIDs.get(rowSorted).equals(ticketID)) ||
                        arrTickIDs.contains(ticketID)){
                    // Green when the connection or one of the row's IDs equals ticketID; example:
                    // connection 0, IDs "11,12", ticketID 12.
                    setBackground(rowColorGreen);
                    setForeground(rowColorBlack);
                } else{
                    // White when the row has no connection and none of its IDs matches ticketID.
                    setBackground(rowColorWhite);
                    setForeground(rowColorBlack);
                }
            }
            // Clears the focus border the superclass draws on the focused cell.
            setBorder(null); //no border around cells
            return this;
        }
    }
    /**
     * Requests the inventory, parses it and returns the aggregated rows, updating Tdata, TdataCats
     * and the shared lists as a side effect.
     */
    public Object[][] getTicketData(){
        // Broker users send isBroker=1, everyone else sends 0.
        String isBroker = (ValdeNixView.adminType.equals("broker")) ? "1":"0";
        String xmlCode = con.MakeUrlRequest("action=GetInventoryTicketArrayByEventID&&id="+salesID+"&promoterID="+ValdeNixView.promoterID+"&userID="+ValdeNixView.userID+"&isBroker="+isBroker);
        Tdata = xml.readXML(xmlCode, "GetInventoryTicketArray");
        //generate unique categories array
        TdataCats = genCatsArray(Tdata);
        return TdataCats;
    }
}
