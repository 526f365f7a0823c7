/*
 * Shows, in a single-selection table, the virtual tickets the server returns for one event,
 * category and block, and adds a ticket to a connection when the user left-clicks an eligible row
 * and confirms. The constructor stores the event, category and block before init builds
 * MyTableModel, whose field initializer calls getTicketData, so the request needs those values set
 * first. getTicketData fills the static Tdata, and init checks it right after to decide whether to
 * install the sorter and the hover listener. The static ids and similarities lists are read by
 * model row: a similarity of 0 marks a row that cannot be hovered or clicked and is drawn grey, 1
 * is drawn white, any other value green.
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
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

//##############################################################################
//---------------- TABELLENKLASSE
//##############################################################################

public class TicketsListInventoryAddTicketToConnectionTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner{
   /**
    * Gates the console output in setValueAt.
    */
   private boolean DEBUG = false;
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(5);
    /**
     * Static, so the latest fetch by any instance replaces it for all of them.
     */
    public static Object[][] Tdata = new Object[0][10];
    private JScrollPane scrollPane;
    public JTable table;
    /**
     * Colours are built from packed RGB ints.
     */
    private Color tableBackgroundGrey = new Color(11710640);
    private Color gridColorGrey = new Color(9144199);
    private Color rowColorCreme = new Color(16249586);
    private Color rowColorGreen = new Color(8388479);
    private Color rowColorGrey = new Color(13421772);
    private Functions fct = new Functions();
    private Cursor c , defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR), handCursor = new Cursor(Cursor.HAND_CURSOR), waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * actualHeight is the pixel height of all rows, used to ignore clicks in the empty area below
     * them that setFillsViewportHeight paints; rowSaved and colSaved hold the view cell of the
     * last accepted left click.
     */
    private int actualHeight, rowSaved, colSaved;
    public static TableRowSorter<MyTableModel> sorter;
    public MyTableModel tableModel;
    /**
     * Ticket id per model row, passed to addInvTicketToConnection when that row is clicked; index
     * it with model rows, not view rows.
     */
    public static ArrayList <Integer> ids = new ArrayList<Integer> ();
    /**
     * Similarity per model row, deciding hover, click and colour as described for the class.
     */
    public static ArrayList <Integer> similarities = new ArrayList<Integer> ();
    private int eventID;
    private String category, block;

    public TicketsListInventoryAddTicketToConnectionTableClass(int eID, String cat, String bl) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        this.eventID = eID;
        this.category = cat;
        this.block = bl;
        // Must follow the three assignments above, because building the model sends the request
        // that uses them.
        init();
        this.scrollPane = new JScrollPane(table);
        this.scrollPane.getViewport().setBackground(tableBackgroundGrey);
        this.scrollPane.getViewport().setPreferredSize(new Dimension(50,50));
        showTable();
	add(this.scrollPane);
    }

    public final void init(){
        this.tableModel = new MyTableModel();
        this.table = new JTable(tableModel);
        this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.table.setFillsViewportHeight(true);
        this.table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        this.table.getTableHeader().setReorderingAllowed(false);
        this.table.setRowHeight(22);
        this.table.setGridColor(gridColorGrey);
        this.table.setBackground(tableBackgroundGrey);
        // ToolTipManager is shared by the whole application, so these delays affect every tooltip:
        // shown at once and kept for 9000000 ms, that is 9000 seconds.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);   
        // The sorter is installed only when the fetch returned rows; without one, view and model
        // indices are equal, so convertRowIndexToModel still returns the right row.
        if (Tdata.length > 0){
            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            // Anzahl sorts with MyIntCompare and both price columns with MyPriceCompare, all taken
            // from Functions.
            sorter.setComparator(2, fct.new MyIntCompare());
            sorter.setComparator(3, fct.new MyPriceCompare());
            sorter.setComparator(4, fct.new MyPriceCompare());
            sorter.sort();
            this.table.setRowSorter(sorter);
        }
        
	//Set column widths
        //!!Category!! !!Block!! !!Amount!! !!Price!! !!Sellprice!!
	int[] colWidths={ 220,        80,         50,          80,         80 };
        // Widths go by column index, from Kategorie to Verkaufspreis, so the array must not be
        // longer than the model's five columns.
        TableColumn column = null;
	for(int i = 0; i < colWidths.length; i++) {
            column = this.table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
	}
        
        //Set column sizes
        this.table.getColumnModel().getColumn(1).setMaxWidth(80);
        this.table.getColumnModel().getColumn(2).setMaxWidth(50);     
        this.table.getColumnModel().getColumn(3).setMaxWidth(80);
        this.table.getColumnModel().getColumn(4).setMaxWidth(80);
         
        // With minimum equal to maximum, columns 1 to 4 keep fixed widths of 80, 50, 80 and 80
        // pixels, matching their preferred widths.
        this.table.getColumnModel().getColumn(1).setMinWidth(80);
        this.table.getColumnModel().getColumn(2).setMinWidth(50);     
        this.table.getColumnModel().getColumn(3).setMinWidth(80);
        this.table.getColumnModel().getColumn(4).setMinWidth(80);    
        
	//Listen for selection in row and column
	ListSelectionModel smZeile = this.table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        this.table.getModel().addTableModelListener(this);
        
	// Set cell renderer for all columns
        int numCols=this.table.getColumnModel().getColumnCount();
        // Every column gets the same renderer, so the similarity colours apply to each cell of a
        // row.
        for (int x=0;x<numCols;x++)
        {
            TableColumn col1=this.table.getColumnModel().getColumn(x);;
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
 
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // Hover highlighting is added only when there are rows to hover.
        if(Tdata.length > 0){
            this.table.addMouseMotionListener(aMouseAda);
        }
        MyMouseAdapterHeader aMouseAdaHeader = new MyMouseAdapterHeader();
        // Moving over the header clears the hover selection, so no row stays highlighted once the
        // pointer leaves the rows upward.
        this.table.getTableHeader().addMouseMotionListener(aMouseAdaHeader);
        // With a row height of 22, three rows give 66; a click at y 70 lies below the last row and
        // is ignored. Call updateTableSize when the row count changes.
        actualHeight = this.table.getPreferredSize().height;
        
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) { 
                table.setCursor(waitCursor);
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                // The equality check needs exactly the left-button mask, so a left click with
                // Shift or Ctrl held does nothing.
                if (e.getModifiers() == MouseEvent.BUTTON1_MASK && point.y <= actualHeight){ //left Mouse Button
                    rowSaved = row;
                    colSaved = col;
                    // The sorter can reorder rows, so the view row is converted before indexing
                    // ids and similarities.
                    int rowSorted = table.convertRowIndexToModel(row);
                    // Rows with similarity 0 ignore clicks, matching the hover rule in
                    // MyMouseAdapter.
                    if (similarities.get(rowSorted) != 0){ 
                        int id = ids.get(rowSorted);        
                        int result = JOptionPane.showConfirmDialog(TicketsListInventoryAddTicketToConnection.thisFrame, "Bestand zu diesem Ticket hinzufügen?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        // Cancel or closing the dialog leaves the inventory unchanged.
                        if(result == JOptionPane.OK_OPTION){
                            // The addition goes through the addToCon object held statically by
                            // TicketsListInventory.TableTickets.
                            TicketsListInventory.TableTickets.addToCon.addInvTicketToConnection(id);
                        }
                    } 
                }  
                // The wait cursor stays for the whole handler, including the modal dialog, and is
                // reset here.
                table.setCursor(defaultCursor);
            }
        });
    } //end init
     
    /**
     * Puts the current scroll pane into the panel; after iniScrollPane this is what makes the new
     * pane visible.
     */
    public final void showTable(){
        add(scrollPane);
    } //end showTable
        
    /**
     * Replaces the scroll pane around the same table but does not add it to the panel; call
     * showTable afterwards.
     */
    public void iniScrollPane(){
        this.remove(this.scrollPane); //remove the previous scrollPane from this Panel
	this.scrollPane = new JScrollPane(table);
        this.scrollPane.getViewport().setBackground(tableBackgroundGrey);
        this.scrollPane.getViewport().setPreferredSize(new Dimension(50,50));
    }
    
    public void updateTableSize(){ //refresh actualHeight
        this.actualHeight = this.table.getPreferredSize().height;
    }
             
    public class MyMouseAdapter extends MouseMotionAdapter {
        @Override
        public void mouseMoved(MouseEvent e) { 
            Point point = e.getPoint();
            int row = table.rowAtPoint(point);        
            if(table.rowAtPoint(point) != -1){ //hover row
                if (similarities.get(table.convertRowIndexToModel(row)) != 0){ //hand cursor only for rows with similarity other than 0
                    table.setRowSelectionInterval(row, row);
                    c = handCursor;  
                }                          
                else{ //to not be able to hover tickets with Similarity 0
                    c = defaultCursor;
                    table.clearSelection();
                }
            }            
            else{ //everywhere else
                c = defaultCursor;
                table.clearSelection();
            }
            table.setCursor(c);
        } //end mouseMoved
    } //end MyMouseAdapter
    
    public class MyMouseAdapterHeader extends MouseMotionAdapter {
        @Override
        public void mouseMoved(MouseEvent e) {
            // Clears the hover selection whenever the pointer is over the header.
            table.clearSelection();
        }
    }
    
    /**
     * Called when another owner replaces the clipboard contents; nothing here needs releasing.
     */
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
        //do nothing
    }   
      
    /**
     * Places the text on the system clipboard with this panel as owner, so lostOwnership is called
     * when it is replaced.
     */
    public void setClipboardContents( String aString ){
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }
                
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
    }      

    @Override
    public void actionPerformed(ActionEvent e) {
    }
     
    /**
     * Read-only model over rows fetched once per instance; the order of columnNames fixes the
     * indices used for widths, comparators and the renderer's column names.
     */
    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = { "Kategorie", "Block", "Anzahl", "Originalpreis", "Verkaufspreis"};   
        /**
         * Runs during new MyTableModel(), so each model makes its own server request and also
         * replaces the static Tdata.
         */
        public Object[][] data = getTicketData(); //data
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

        @Override
        public Class getColumnClass( int c ){
            // The class comes from the value in row 0 of that column, so it requires at least one
            // row.
            return getValueAt(0, c).getClass();
        }
        
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /*
         * Don't need to implement this method unless your table's
         * data can change.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            // Because isCellEditable returns false, the table's editor never calls this; only
            // direct calls reach it.
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col + " to " + value  + " (an instance of "  + value.getClass() + ")");
            }
            data[row][col] = value;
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
    } //end MyTableModel
    
    @Override
    public void tableChanged(TableModelEvent evt){
            
    } //end tlistener
    
    //renderer for all columns - alignment by column, colors by similarity
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        /**
         * DefaultTableCellRenderer returns this same label for every cell, so colours are set
         * again on each call.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            final String colName = table.getColumnName(column);
            int rowSorted = table.convertRowIndexToModel(row);
            // A Boolean value is drawn as a new centred checkbox instead of the label.
            if (value instanceof Boolean){
                boolean enabled = ((Boolean) value).booleanValue();
                final JCheckBox box = new JCheckBox();

                box.setHorizontalAlignment(SwingConstants.CENTER); 
                box.setSelected(enabled);
                box.setBackground(Color.white);
                box.setForeground(Color.black);
                box.setBorder(null);
                return box;
                
            }

            switch (colName) {
            case "Originalpreis":
            case "Verkaufspreis":
                this.setHorizontalAlignment(SwingConstants.RIGHT);
                break;                    
            case "Block":
            case "Anzahl":
                this.setHorizontalAlignment(SwingConstants.CENTER); 
                break;  
            }
                     
            // Selected means hovered, since MyMouseAdapter selects the row under the pointer; only
            // rows with a similarity other than 0 get blue with creme text.
            if(isSelected ){ 
                if (similarities.get(rowSorted) != 0){ //same as hovering
                    this.setBackground(Color.blue);
                    this.setForeground(rowColorCreme);
                    
                }
            }
            else{
                // Similarity 0 gives grey, 1 gives white, and any other value, such as 2, gives
                // green, all with black text.
                if (similarities.get(rowSorted) == 0){
                    this.setBackground( rowColorGrey);
                    this.setForeground(Color.black);                    
                }
                else if (similarities.get(rowSorted) == 1){
                    this.setBackground(Color.white);
                    this.setForeground(Color.black);
                }
                else { // for the rest of the rows and if they are not highlighted
                    this.setBackground( rowColorGreen);
                    this.setForeground(Color.black); 
                }
            }  
           this.setBorder(null);

            return this;
        }
    } //end renderer
    
    /**
     * Builds a form-style query, sends it through con.MakeUrlRequest and parses the reply with
     * readXML under the tag VirtualTicketsForAddingConnection; the parsed rows become the static
     * Tdata and the model's data. Category and block pass through utf8_encode first.
     */
    public Object[][] getTicketData (){
        String action = "action=GetVirtualTicketsForAddingConnection&eventID=" + eventID + "&category=" + xml.utf8_encode(category) + "&block=" + xml.utf8_encode(block) + "&promoterID=" + ValdeNixView.promoterID;
        // Users whose adminType is broker also send their userID as brokerID.
        if (ValdeNixView.adminType.equals("broker"))action = action + "&brokerID=" + ValdeNixView.userID;
        String xmlCode = con.MakeUrlRequest(action);
        Tdata = xml.readXML (xmlCode, "VirtualTicketsForAddingConnection");
        return Tdata;
    } //end getTicketData
    

} //end Class
