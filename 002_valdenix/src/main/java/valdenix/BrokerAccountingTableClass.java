/*
 * Shows broker payoff records in a six-column read-only Swing table, fetching them as XML from the
 * server with filters taken from the BrokerAccounting search fields. The constructor runs init,
 * which builds MyTableModel (its data field calls getData and refreshes the static Tdata), then
 * adds the sorter, column widths, renderers and mouse handlers before a scroll pane wraps the
 * table. A left click on the count column opens the sales list for that row's sale IDs. A left
 * click on an untransferred state cell asks for confirmation, marks the payment on the server and
 * reloads the rows.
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
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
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

public class BrokerAccountingTableClass extends JPanel
    implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {
    private boolean DEBUG = false;
    /**
     * Static, so every instance and the static getData share one connection and one XML helper.
     */
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(6);
    /**
     * Holds the last result of getData, starting as an empty six-column array; init reads its
     * length to decide whether sorting and cursor feedback are set up.
     */
    private static Object[][] Tdata = new Object[0][6];
    private JScrollPane scrollPane;
    public static JTable table;
    private Color tableBackgroundGrey = new Color(11710640); // B2B0B0
    private Color gridColorGrey = new Color(9144199); // 8B8787
    private Color lightRed = new Color(16286338); // F88282
    private Color rowColorGreen = new Color(8388479); // 7FFF7F
    private Functions fct = new Functions();
    private Cursor c; // hand cursor or default cursor
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Preferred table height measured in init; clicks with a y below it fall in the empty viewport
     * area and are ignored.
     */
    private int actualHeight;
    /**
     * View row and column of the last accepted left click.
     */
    private int rowSaved, colSaved;
    
    public static TableRowSorter<MyTableModel> sorter;
    public static MyTableModel tableModel;
    
    public BrokerAccountingTableClass(){
        super(new GridLayout(1, 0));
        
        //set the system to use the defaul system styles
        ValdeNixView.loadSystemStyle();
        
        // init must run first because it creates the static table that the scroll pane below
        // wraps.
        init();

        //Create the scroll pane and add the table to it.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        // A small preferred viewport lets the GridLayout of this panel decide the size instead of
        // the number of rows.
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));

        // show table
        showTable();
        
        //Add the scroll pane to this panel.
        add(scrollPane);
    }
    
    public final void init(){
        // Constructing the model calls getData through its field initializer, so Tdata is
        // refreshed here and the length checks below see the current result.
        tableModel = new MyTableModel();

        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // With auto resize off, the preferred widths set below are kept and a wider table gets a
        // horizontal scroll bar instead of squeezed columns.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // All selection is switched off; clicks are handled by the mouse listener added below, not
        // through selection events.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        // ToolTipManager is shared by the whole application, so these delays apply to every
        // tooltip: shown at once and kept up for 9,000,000 ms, two and a half hours.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // Create a row sorter if there is data, to sort values, not objects
        if(Tdata.length > 0){
            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.setComparator(0, fct.new MyIntCompare());
            sorter.setComparator(1, fct.new MyDateCompare());
            sorter.setComparator(2, fct.new MyPriceCompare());
            sorter.setComparator(4, fct.new MyIntCompare());
            sorter.sort();
            table.setRowSorter(sorter);
        }
        
        // set the widths of the columns
        int colWidths[] = { 70, 70, 70, 130, 55, 50 };
        TableColumn column = null;
        for(int i=0; i<colWidths.length; i++){
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        //Listen for when the selection changes.
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        
        // Set up listener that will be observing the table model
        table.getModel().addTableModelListener(this);
        
        // set the cell renderer for all columns
        int numCols = table.getColumnModel().getColumnCount();
        for(int x=0; x<numCols; x++){
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        
        //Add a mouse motion listener to change the cursor
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        
        // Hand cursor feedback is only attached when rows existed when init ran.
        if (Tdata.length > 0){
            table.addMouseMotionListener(aMouseAda);
        }

        // Height of the table rows;
        // used in the mouse click method below to ignore clicks below the last row
        actualHeight = table.getPreferredSize().height;
        
        // handle clicks on the order count and the transfer state columns
        table.addMouseListener(new MouseAdapter(){      //Mouse
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        Point point = e.getPoint();
                        int row = table.rowAtPoint(point);
                        int col = table.columnAtPoint(point);
                        
                        // Equality with BUTTON1_MASK accepts only a plain left click; with Shift
                        // or Ctrl held the modifiers differ and the click is dropped. The y check
                        // skips the empty area below the last row.
                        if ((e.getModifiers()==MouseEvent.BUTTON1_MASK) && point.y <= actualHeight){
                            rowSaved = row;
                            colSaved = col;

                            // saleIDs is looked up by model row, so the view row is converted;
                            // after sorting, view row 0 may be model row 3.
                            int rowSorted = table.convertRowIndexToModel(row);
                            
                            // open search tab and search for sales list
                            if (col == 4){
                                table.setCursor(waitCursor);
                                ValdeNixView.tabMain.setSelectedIndex(0);
                                SalesList.resetSearchFields();
                                // Index 9 of the state combo is chosen after the reset and before
                                // the sale IDs are written into fieldSID, so loadSalesList sees
                                // both filters.
                                SalesList.comboSState.setSelectedIndex(9);
                                SalesList.fieldSID.setText(saleIDs.get(rowSorted));
                                SalesList.loadSalesList();
                                table.setCursor(defaultCursor);
                            }
                            
                            // set broker payment state as transferred
                            if (col == 5 && table.getValueAt(row, 5).toString().equals("0")){
                                int res = JOptionPane.showConfirmDialog(
                                        null, "Zahlung als überwiesen markieren?", "Bestätigen", JOptionPane.OK_CANCEL_OPTION);
                                // Cancel or closing the dialog leaves the payment unchanged.
                                if (res == JOptionPane.OK_OPTION){
                                    table.setCursor(waitCursor);
                                    // The payment ID comes from column 0 of the clicked view row;
                                    // JTable.getValueAt takes view indexes, so no conversion is
                                    // needed.
                                    con.MakeUrlRequest("action=SetBrokerPaymentAsTransferred&&paymentID="+table.getValueAt(row, 0).toString().trim());
                                    // Replacing the array and firing a data change makes the table
                                    // and sorter rebuild from the fresh server result, so the row
                                    // shows its new state.
                                    tableModel.data = getData();
                                    tableModel.fireTableDataChanged();
                                    table.revalidate();
                                    table.repaint();
                                    table.setCursor(defaultCursor);
                                }
                            }
                        }
                    }
                }
        );
    }

    public final void showTable(){
        add(scrollPane);
    }

    /**
     * Detaches the current scroll pane and builds a new one around the table without adding it;
     * showTable must follow to put it back on the panel.
     */
    public void iniScrollPane(){
        remove(scrollPane);

        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
    }

    // mouse adapter for table
    public class MyMouseAdapter extends MouseMotionAdapter{
        /**
         * Hand cursor over column 4 in any row and over column 5 only when its value is "0", the
         * two cases the click handler acts on; everywhere else, including outside any row, the
         * default cursor.
         */
        @Override
        public void mouseMoved(MouseEvent e){
            // Set handCursor or defaulCursor
            if (table.rowAtPoint(e.getPoint())!= -1){
                Point point = new Point(e.getX(), e.getY());
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());

                if (col == 4){
                    c = handCursor;
                }
                else if (col == 5){
                    if (table.getValueAt(row, 5).toString().equals("0")){
                        c = handCursor;
                    }
                    else{
                        c = defaultCursor;
                    }
                }
                else{
                    c = defaultCursor;
                }
            }
            else{
                c = defaultCursor;
            }
            table.setCursor(c);
        }
    }
    
    // ClipboardOwner
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents){}
    /**
     * Puts the text on the system clipboard with this panel as owner; lostOwnership does nothing
     * when another program replaces it.
     */
    public void setClipboardContents(String aString){
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }
    
    // if selection in table has changed
    @Override
    public void valueChanged(ListSelectionEvent e){
        if (e.getValueIsAdjusting()){
            return;
        }
    }
    
    @Override
    public void tableChanged(TableModelEvent evt){
    
    }

    @Override
    public void actionPerformed(ActionEvent e){
        
    }
    
    // table model
    class MyTableModel extends AbstractTableModel{
        private String[] columnNames = { "Zahlungs-ID", "Datum", "Betrag €", "Broker", "Anzahl", "Überw." };
        /**
         * Filled from the server when the model is built; the click handler swaps in a new array
         * after a payment is marked.
         */
        public Object[][] data = getData();

        @Override
        public int getColumnCount(){
            return columnNames.length;
        }
    
        @Override
        public int getRowCount(){
            return data.length;
        }
        
        @Override
        public String getColumnName(int col){
            return columnNames[col];
        }
        
        @Override
        public Object getValueAt(int row, int col){
            return data[row][col];
        }
    
        @Override
        public Class getColumnClass(int c){
            // The class of row 0's value decides the column class, so each column is expected to
            // hold one type in every row.
            return getValueAt(0, c).getClass();
        }
        
        @Override
        public boolean isCellEditable(int row, int col){
            // Every cell is read-only, so setValueAt is only reached from code, never from
            // editing.
            return false;
        }
    
        @Override
        public void setValueAt(Object value, int row, int col){
            if(DEBUG){
                System.out.println("Setting value at " + row + "," + col
                                   + " to " + value
                                   + " (an instance of "
                                   + value.getClass() + ")");
            }

            data[row][col] = value;
            
            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }
        
        private void printDebugData(){
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for(int i=0; i<numRows; i++){
                System.out.print("    row " + i + ":");
                for(int j=0; j<numCols; j++){
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }
    
    public static ArrayList<String> saleIDs = new ArrayList<String>();
    private Color green = new Color(1936384); // 1D8C00
    public static ArrayList<Boolean> hasAdds = new ArrayList<Boolean>();
    private Color darkGreen = new Color(7000376); // 6AD138
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {     
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, 
                boolean isSelected, boolean hasFocus, int row, int column){
            super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
            
            int rowSorted = table.convertRowIndexToModel(row);
        
            //set foreground, backgroundcolor and ToolTipText
            setForeground(Color.BLACK);
            setBackground(Color.WHITE);
            if ((column == 0) || (column == 1) || (column == 4) || (column == 5)){
                setHorizontalAlignment(SwingConstants.CENTER);
            }
            else if (column == 2){
                setHorizontalAlignment(SwingConstants.RIGHT);
            }
            if (column == 4){
                setToolTipText("Aufträge anzeigen");
            }
            if (column == 5){
                // "0" gets the cross icon and anything else the check mark; setValue("") then
                // hides the raw text so only the icon shows.
                if (value.equals("0")){
                    setIcon(new ImageIcon(getClass().getResource("images/misc_cross.png")));
                    setToolTipText("Noch nicht überwiesen");
                }
                else{
                    setIcon(new ImageIcon(getClass().getResource("images/misc_checkmark.png")));
                    setToolTipText("Überwiesen");
                }
                setValue("");
            }
            setBorder(null); //disable borders!

            return this;
        }
    }
    
    // method to read xml data
    public static Object[][] getData(){
        // find correct data
        int month = 0, year = 0;
        // With the month toggle off, month and year stay 0 and are sent as 0; when on, one is
        // added to getMonth, so 0 is sent as month 1.
        if (BrokerAccounting.checkToggleMonth.isSelected()){
            month = BrokerAccounting.dateMonthSearch.getMonth() +1;
            year = BrokerAccounting.dateYearSearch.getYear();
        }
        int brokerID = 0;
        int partnerIndex = BrokerAccounting.comboPartnerSearch.getSelectedIndex();
        // Combo index 0 leaves brokerID at 0; any other index looks up the ID at the same
        // position, e.g. index 2 uses partnerSearchIDs.get(2).
        if (partnerIndex != 0){
            brokerID = BrokerAccounting.partnerSearchIDs.get(partnerIndex);
        }
        
        
        String dataSet = "";
        dataSet = xml.getBrokerPayoffSearchXml();

        // check which data was chosen and fill with given data
        dataSet = dataSet.replaceAll("%%%id%%%", Matcher.quoteReplacement(BrokerAccounting.fieldSID.getText()));
        dataSet = dataSet.replaceAll("%%%month%%%", month+"");
        dataSet = dataSet.replaceAll("%%%year%%%", year+"");
        dataSet = dataSet.replaceAll("%%%brokerID%%%", brokerID+"");

        // complete xml file
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        // The filled data set is wrapped in head and data-set tags, passed through xml.utf8_encode
        // and sent with action GetBrokerPayoffs; the reply is read under the BrokerPayoffs
        // element.
        String xmlCode = con.MakeUrlRequest("action=GetBrokerPayoffs&xml="+xml.utf8_encode(xmlFile));
        // read xml
        Tdata = xml.readXML(xmlCode, "BrokerPayoffs");

        return Tdata;
    }
}
