/*
 * Shows a read-only Swing table of ad group report rows fetched from a server, and lets the user
 * copy single cells through a right-click menu. getData builds a request from the date, state and
 * campaign settings held in GoogleAds, sends it through PhpPostConnect and parses the XML reply
 * into the static Tdata array, which MyTableModel reads when init creates it. init replaces the
 * static table each time it runs, so iniScrollPane and then showTable have to follow to wrap and
 * add the new table. The data array, the table, the sorter and the ID lists are static and so are
 * shared by every instance.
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
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * init registers this class as the listener of each new table model, and it owns the clipboard
 * text it places; the listener bodies below do little or nothing.
 */
public class GoogleAdsTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {
    /**
     * Only gates the console dumps in MyTableModel.setValueAt.
     */
    private boolean DEBUG = false;
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml=new xmlClass(15);			// initialize XML class
    /**
     * Starts with zero rows, so the model shows nothing until getData loads a report; getData
     * overwrites it with each reply and returns it unchanged when GoogleAds.ShowAds is false.
     */
    public static Object[][] Tdata=new Object[0][10];       // The data to display
    private JScrollPane scrollPane;
    /**
     * Static and replaced by every init call, so a scroll pane built earlier keeps showing the old
     * table until iniScrollPane rebuilds it.
     */
    public static JTable table;
    /**
     * Each colour is built from a packed RGB integer.
     */
    private Color tableBackgroundGrey = new Color(11710640);	// Colors
    private Color gridColorGrey = new Color(9144199);
    private Color darkGreen = new Color(1153574);
    private Color rowColorDarkGrey = new Color(2240450);
    private Functions fct = new Functions();
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Preferred table height captured in init or updateTableSize; right clicks below it, in the
     * empty part of the viewport, are ignored.
     */
    private int actualHeight;
    private int rowSaved;
    private int colSaved;
    public static TableRowSorter<MyTableModel> sorter;
    public MyTableModel tableModel;
    public static ArrayList<Integer> ids=new ArrayList<>();		// table IDs of the rows
    public static ArrayList<Integer> inUse=new ArrayList<>();
    /**
     * Cell text chosen by the last right click; the copy menu item puts it on the clipboard.
     */
    private String copyVal;
    private JPopupMenu jPopupMenu = new JPopupMenu();
    private JMenuItem jMenuItemCopy = new JMenuItem();
    /**
     * Sent with each report request; campaignType also picks the header of the second column.
     */
    private int campaignID;
    private String campaignType;

    public GoogleAdsTableClass()
    {
        super(new GridLayout(1, 0));
        
        ValdeNixView.loadSystemStyle();
        
        // Builds the table with campaign 0 and an empty type, which gives the second column the
        // header Team.
        init(0,"");
        
        //Menuitem 1 selection for cell context menu
        jMenuItemCopy.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy"));
        jMenuItemCopy.setActionCommand("copy");
        jPopupMenu.add(jMenuItemCopy);
        // The item copies whatever copyVal held when the menu was opened.
        jMenuItemCopy.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e){
                    setClipboardContents(copyVal);
                }
            });
        
        scrollPane=new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        // The viewport prefers only 50 by 50 pixels, so the table's full size does not set the
        // panel's preferred size and scrolling covers the rest.
        scrollPane.getViewport().setPreferredSize(new Dimension(50,50));
        
        // load the table
        showTable();
            
        //Add the scroll pane to this panel.
        add(scrollPane);
    }
    
    public final void init(int campaignID,String campaignType){


        this.campaignID=campaignID;
        this.campaignType=campaignType;
        
        // The model's field initializer calls getData, so creating it sends a request to the
        // server whenever GoogleAds.ShowAds is true.
        tableModel=new MyTableModel();
        table =new JTable(tableModel);
        
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // disable auto resize for the table
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Row, column and cell selection are all off, so clicks only drive the popup logic below.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        // disable header reordering
        table.getTableHeader().setReorderingAllowed(false);
        
        table.setRowHeight(24);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        JTableHeader header = table.getTableHeader();
        
        String headerVal="";
        
            // Any type other than performer, including the empty string from the constructor,
            // labels column 1 Team.
            if(campaignType.equals("performer")){
                headerVal="Performer";
            }else{
                headerVal="Team";
            }
        
        header.getColumnModel().getColumn(1).setHeaderValue(headerVal);
        header.revalidate();
        header.repaint();

        
        // show tooltips without delay and keep them visible
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // These settings go to the shared ToolTipManager and so apply to every component in the
        // application, not only this table.
        ToolTipManager.sharedInstance().setDismissDelay(9000000);
        
        // set the desired column width
        int[] colWidths = {40, 250, 250, 50, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80};
        TableColumn column = null;
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }
        
        //get notified of when the model changes
        table.getModel().addTableModelListener(this);

        
        //Set the cell renderer for each column
        int numCols = table.getColumnModel().getColumnCount();
        for(int x=0;x<numCols;x++){
            TableColumn col1 = table.getColumnModel().getColumn(x);
            // Each column gets its own renderer instance, so alignment set for one column never
            // carries over to another.
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        
        // Set mouse listener only if the values are loaded
        if(Tdata.length>0){
            table.addMouseMotionListener(aMouseAda);
        }
        
        // right click opens the copy menu
        actualHeight=table.getPreferredSize().height;
        table.addMouseListener(new MouseAdapter() {
          @Override
          public void mouseClicked(java.awt.event.MouseEvent e) {
              Point point = e.getPoint();
              int row = table.rowAtPoint(point);
              int col= table.columnAtPoint(point);

            // Equality with BUTTON3_MASK lets only a plain right click through; with Shift or Ctrl
            // held the modifiers differ and nothing happens.
            if (e.getModifiers() == InputEvent.BUTTON3_MASK){
                   // Ignores clicks below the last row: with 5 rows of height 24 actualHeight is
                   // 120, so a click at y=130 does nothing.
                   if (point.y <= actualHeight) {
                   // Only columns 2 to 4, Anzeigegruppe, Status and Impressions, offer the copy
                   // menu; view and model indexes match because header reordering is off.
                   if(col==2 || col==3 || col==4){
                    // enable context menu
                    copyVal=(String) table.getValueAt(row, col);
                    copyCell(e);
                   }
                   }
            }
          }
        });
    }
   
    /**
     * Adds the current scroll pane to the panel; after iniScrollPane this puts the rebuilt view on
     * screen.
     */
    public final void showTable(){
        //Add the scroll pane to this panel.
        add(scrollPane);
    }
    
    /**
     * Drops the old scroll pane and wraps the current static table in a new one with the same
     * look, but does not add it; showTable does that.
     */
    public void iniScrollPane(){
        // remove the scroll pane and create a new one
        remove(scrollPane);
        scrollPane=new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50,50));
    }
    
    /**
     * Opens the copy menu at the click position inside the table.
     */
    public void copyCell(MouseEvent e){
        jPopupMenu.show(table, e.getX(), e.getY());    
    }
    
    /**
     * Call after the row count changes so the right-click height check matches the new table.
     */
    public void updateTableSize(){
        actualHeight=table.getPreferredSize().height;
    }

    /**
     * Registered only when rows exist at init time; on every move it sets the table cursor to the
     * default, over a row or not.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {
        public void mouseMoved(MouseEvent e) {
            if(table.rowAtPoint(e.getPoint())!=-1){
                
                int col= table.columnAtPoint(e.getPoint());
                c=defaultCursor;
            }else{
                c=defaultCursor;
            }

            table.setCursor(c);
			
        }
    }
  
  //Required by ClipboardOwner.
  public void lostOwnership(Clipboard aClipboard, Transferable aContents) {}
  
  
  /**
        Place a String on the clipboard, and make this class the
        owner of the Clipboard's contents.
  */
  public void setClipboardContents( String aString ){
    StringSelection stringSelection = new StringSelection( aString );
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    // Passing this as owner means lostOwnership is called once the contents are replaced.
    clipboard.setContents( stringSelection, this );
  }


  public void valueChanged(ListSelectionEvent e)
    {
        // Ignores intermediate events while the mouse is still down; a finished change does
        // nothing either.
        if (e.getValueIsAdjusting()) {
            // The mouse button has not yet been released
            return;
        }
        
    }
  
  
  public void tableChanged(TableModelEvent evt) {
	
}
    public void actionPerformed(ActionEvent e) {
        
    }
    
    /**
     * Read-only model over the array getData returns when the model is created; it keeps that
     * array even if Tdata is later replaced, so a new report needs a new model from init.
     */
    class MyTableModel extends AbstractTableModel {
        private String[] columnNames={"","Performer","Anzeigegruppe","Status","Impressions","Clicks","Conversions","Kosten pro Conversion","∅ CPC","∅ Position","Conversion-Rate","Ziel-CPA","Kosten","Umsatz","% Kosten"};
        public Object[][] data = getData();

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

        //JTable uses this method to determine the default renderer
        //editor for each cell.
        public Class getColumnClass(int c) {
            // The column class is taken from the value in row 0 of that column.
            return getValueAt(0, c).getClass();
        }

        //Don't need to implement this method unless your table's
        //editable.
        public boolean isCellEditable(int row, int col) {
            // Every cell is read-only.
            return false;
        }

        //Don't need to implement this method unless your table's
        //data can change.
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                                   + " to " + value
                                   + " (an instance of "
                                   + value.getClass() + ")");
            }

            // Only the array changes; no table event is fired here.
            data[row][col] = value;

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Prints every row on one console line each, then a separator.
         */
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
    
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
                public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
                    // The superclass call sets the text and the default colours first, which the
                    // branches below then override.
                    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                       
                    if (value instanceof Boolean) {
                        boolean enabled = ((Boolean)value).booleanValue();
                        // A new checkbox per call shows a Boolean cell centred in white and black,
                        // or in the table's selection colours when selected.
                        JCheckBox box = new JCheckBox();
                        box.setHorizontalAlignment(JCheckBox.CENTER);
                        box.setSelected(enabled);
                        
                        box.setBackground(Color.white);
                        box.setForeground(Color.black);
                        box.setBorder(null);

                        if (isSelected) {
                            box.setBackground(table.getSelectionBackground());
                            box.setForeground(table.getSelectionForeground());
                        }
                        return box;
                    }else {

                        // Columns 1 and 2 keep the label's default leading alignment; every other
                        // text cell is centred.
                        if(column!=1 && column!=2){
                            setHorizontalAlignment(SwingConstants.CENTER);
                        }
                        setBackground(Color.white); 
                        setForeground(Color.black);
                        setBorder(null);
                    }
                    
                    if(column==3){
                        // The status text must match including its leading space; any other status
                        // shows in dark grey.
                        if(value.equals(" aktiv")){
                            setForeground(darkGreen); 
                        }else{
                            setForeground(rowColorDarkGrey); 
                        }
                    }
                    
                return this;
            }
    } 
            
            
    /**
     * Fetches and parses a fresh report only when ads are shown; otherwise hands back the current
     * Tdata.
     */
    public Object[][] getData() {
        
        if(GoogleAds.ShowAds){
            
            String dateOption=GoogleAds.dateOption;
            String date="";
            String dateTo="";
            
            if(dateOption.equals("custom")){
                @SuppressWarnings("unchecked")
                Date dateF = GoogleAds.fieldSDate.getDate();
                if(dateF!=null){
                    // Formats as eight digits, year then month then day.
                    SimpleDateFormat dateString = new SimpleDateFormat("yyyyMMdd");
                    
                    date=dateString.format(dateF);
                }
                
                @SuppressWarnings("unchecked")
                Date dateT = GoogleAds.fieldSDateTo.getDate();
                
                if(dateT!=null){
                    SimpleDateFormat dateToString = new SimpleDateFormat("yyyyMMdd");
                    
                    dateTo=dateToString.format(dateT);
                }else{
                    // Without an end date, dateTo repeats date, giving a one-day range, or stays
                    // empty when no start date was picked either.
                    dateTo=date;
                }
            }
            
            // Sends the combo's position, not its text, so the state codes follow the order of the
            // combo entries.
            int state=GoogleAds.comboState.getSelectedIndex();

            // Each value is appended as it is; for options other than custom, date and dateTo go
            // out empty.
            String xmlCode=con.MakeUrlRequest("action=GetGoogleAdGroupsReport&campaignID="+campaignID+"&type="+campaignType+"&state="+state+"&dateRange="+dateOption+"&date="+date+"&dateTo="+dateTo);
            
            // The parsed rows replace the static Tdata, which every instance and the
            // motion-listener check in init see.
            Tdata=xml.readXML(xmlCode,"GoogleAdGroupsReport");
            
        }
        return Tdata;
    }          

}
