/*
 * Shows newsletters in a read-only Swing table whose rows come from a server request parsed as
 * XML, and turns clicks on certain columns into actions. Building the model fetches the data into
 * the static Tdata, and init then sets up the table, sorter, renderers and mouse handlers; the
 * sorter and hover cursor are installed only when that first fetch returned rows. A left click on
 * column 0, 3 or 4 opens an edit dialog, opens a send window, or deletes after confirmation and
 * reloads. Each action finds the newsletter id in the static ids list by model row. A right click
 * opens a popup whose single item previews that row's newsletter in the browser.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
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
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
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
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class NewsletterNewTableClass extends JPanel implements ListSelectionListener, TableModelListener,ActionListener, ClipboardOwner {
    private boolean DEBUG = false;
    /**
     * The connection, parser, data array, table, sorter and id list are static, so every instance
     * of this panel shares them and a new instance replaces the table the others point at.
     */
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(5);
    public static Object[][] Tdata = new Object[0][10];
    private JScrollPane scrollPane;
    public static JTable table;
    private Color tableBackgroundGrey = new Color(0xb2b0b0);
    private Color gridColorGrey = new Color(0x8b8787);
    private Functions fct = new Functions();
    private Cursor c;
    private Cursor defaultCursor  = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * actualHeight is the table's preferred height in pixels and bounds which clicks count as hits
     * on a row; rowSaved holds the model row that the popup preview uses.
     */
    private int actualHeight,rowSaved,colSaved;
    private Map<String, String> dbColumns = new HashMap<String, String>();
    public static TableRowSorter<MyTableModel> sorter;
    public MyTableModel tableModel;
    /**
     * Indexed by model row: entry i is the newsletter id of data row i, so its order must match
     * the order of Tdata.
     */
    public static ArrayList<Integer> ids = new ArrayList<Integer>();
    private JPopupMenu jPopupMenu = new JPopupMenu() ;
    private JMenuItem jMenuItem = new JMenuItem() ;    
    
    public NewsletterNewTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        init();
        jMenuItem.setText("Vorschau");
        jMenuItem.setActionCommand("preview");
        jPopupMenu.add(jMenuItem);
        jMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
              jMenuItem_actionPerformed(e);
            }
        });
        // The scroll pane is built after init because init creates the table it wraps.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));    
        showTable();
        add(scrollPane);
    }
    
    public final void init(){                   
        // Creating the model runs its data field initializer, which calls getNewsletterData and
        // refills Tdata, so the Tdata.length checks below see the freshly loaded rows.
        tableModel = new MyTableModel();

        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Row, column and cell selection are all off, so clicking a cell only triggers the mouse
        // handler and never highlights anything.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);      
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // Tooltips appear immediately and stay for 9,000,000 ms, which is 150 minutes, so in
        // practice until the mouse leaves the cell.
        ToolTipManager.sharedInstance().setDismissDelay(9000000);
        
        // The sorter is only installed when rows exist at startup.
        if (Tdata.length > 0){ 
            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            // Column 2 (date) gets a custom comparator, so it is not sorted by the class that
            // getColumnClass reports.
            sorter.setComparator(2,fct.new MyDateCompare());
            sorter.sort();
            table.setRowSorter(sorter);
        }
        // One preferred width per column, in pixels; the loop calls getColumn for each entry, so
        // this array must not be longer than the five columns of the model.
        int[] colWidths = new int[] {500, 100, 100,50,50};
        
        TableColumn column = null;
        for (int i = 0; i <colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }        

        //Ask to be notified of selection changes.
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);

        table.getModel().addTableModelListener(this); 

        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            TableColumn renderedColumn = table.getColumnModel().getColumn(x);
            // Each column gets its own renderer instance; because a renderer never clears an icon
            // it has set, sharing one instance would let the send and trash icons leak into the
            // other columns.
            renderedColumn.setCellRenderer(new NewsletterNewTableClass.ColorTableCellRenderer());
        }
        
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        if (Tdata.length > 0){
            // The hover cursor is only wired up when rows existed at startup, so a table that
            // starts empty never shows the hand cursor.
            table.addMouseMotionListener(aMouseAda);
        }
        actualHeight = table.getPreferredSize().height;
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                // The modifiers must equal the button mask exactly, so a click made while holding
                // Shift or Ctrl matches neither branch and does nothing.
                if (e.getModifiers() == MouseEvent.BUTTON1_MASK ) {//Links      
                    // Clicks below the last row are ignored; with 3 rows of 22 pixels actualHeight
                    // is 66, so a click at y = 80 in the empty, filled viewport area does nothing.
                    if (point.y <= actualHeight){
                        rowSaved = row;
                        colSaved = col;                          
                        // Turns the view row into the model row so the id matches the clicked
                        // newsletter after sorting; with no sorter installed the index is returned
                        // unchanged.
                        int rowSorted = table.convertRowIndexToModel(row);
                        int id = ids.get(rowSorted);
                        if (col == 0){
                            //Newsletter bearbeiten
                            table.setCursor(waitCursor);                               
                            NewsletterEdit edit = new NewsletterEdit(Newsletter.thisFrame,true,false,id);
                            edit.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);			
                            edit.setLocationRelativeTo(Newsletter.thisFrame);
                            edit.pack();
                            edit.setVisible(true); 
                            table.setCursor(defaultCursor);
                        } else if (col == 3){
                            //Newsletter verschicken
                            table.setCursor(waitCursor);                              
                            NewsletterSend send  = new NewsletterSend(id);
                            send.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);	
                            send.setLocationRelativeTo(Newsletter.thisFrame);
                            send.pack();
                            send.setVisible(true);
                            table.setCursor(defaultCursor);
                        } else if (col == 4){
                            //Newsletter löschen
                            int result= JOptionPane.showConfirmDialog(Newsletter.thisFrame, "Newsletter l\u00f6schen?", "L\u00f6schen best\u00e4tigen", JOptionPane.OK_CANCEL_OPTION);
                            // Cancel or closing the dialog leaves the list untouched.
                            if (result == JOptionPane.OK_OPTION) {
                                table.setCursor(waitCursor); 
                                // The server is asked to delete by id, and the list is reloaded
                                // only when the reply is exactly OK; any other reply leaves the
                                // table as it was.
                                String phpRes =  con.MakeUrlRequest("action=DeleteNewsletter&"+"&id="+id);
                                if (phpRes.equals("OK")){
                                        // The whole data array is replaced and
                                        // fireTableDataChanged tells the table and sorter to
                                        // rebuild, then actualHeight is recomputed so the click
                                        // bound matches the new row count.
                                        tableModel.data = getNewsletterData();
                                        tableModel.fireTableDataChanged();
                                        updateTableSize();
                                        table.repaint();                                
                                }
                                table.setCursor(defaultCursor);                                    
                            }   
                         }           
                    }                                           
                } else if (e.getModifiers() == MouseEvent.BUTTON3_MASK ) {//Rechts      
                    if (point.y <= actualHeight){
                        // Unlike the left click, the model row itself is saved here, which is what
                        // jMenuItem_actionPerformed expects when it reads ids.get(rowSaved).
                        int rowSorted = table.convertRowIndexToModel(row);
                        rowSaved = rowSorted;
                        showMenu(e);
                    }
                }
            }
        });   
    }   
    
    /**
     * Adds whatever scrollPane currently refers to; after iniScrollPane has built a new one, this
     * call is what puts it on the panel.
     */
    public final void showTable(){       
        add(scrollPane);        
    }    
    
    /**
     * Removes the current scroll pane and builds a fresh one around the static table but does not
     * add it, so showTable has to be called afterwards.
     */
    public void iniScrollPane(){     
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));        
    }
    

    
    public void updateTableSize(){
        // Must be called after the row count changes, otherwise clicks on new rows past the old
        // height are ignored or clicks below removed rows still pass the bound.
        actualHeight = table.getPreferredSize().height;        
    }
    
    public class MyMouseAdapter extends MouseMotionAdapter{
        public void mouseMoved(MouseEvent e){
            // rowAtPoint returns -1 below the last row, where the default cursor is used.
            if (table.rowAtPoint(e.getPoint()) != -1) {     
                Point point = new Point(e.getX(),e.getY());
                int itsColumn = table.columnAtPoint(e.getPoint());  
                // The hand cursor marks the three columns that react to a left click: edit, send
                // and delete.
                if (itsColumn == 0 || itsColumn == 3 || itsColumn == 4 ){
                    c = handCursor;
                }else{
                    c = defaultCursor;
                }
            } else {
                c = defaultCursor;
            }
            table.setCursor(c);            
        }
    }    
    
    public void showMenu(MouseEvent e){
        jPopupMenu.show(table,e.getX(),e.getY());
    } 

    private void jMenuItem_actionPerformed(ActionEvent e) {
        // The menu item's action command is preview, so this branch runs for every click on it.
        if (e.getActionCommand().compareTo("preview") == 0){
  
            int id = ids.get(rowSaved);
            
            String url = "";
            // The preview address depends on ValdeNixApp.localVersion; outside the dev and
            // devTestArea versions it comes from the valdenix.newsletterpreviewurl system
            // property, and in every case the id is appended at the end.
            if (ValdeNixApp.localVersion.equals("dev") || ValdeNixApp.localVersion.equals("devTestArea")){
                url = "http://192.168.0.10/testarea/newsportal_2013/newsletterInBrowser.php?key=YOUR_PREVIEW_KEY&nlID="+ id;
            }else{
                url = System.getProperty("valdenix.newsletterpreviewurl", "https://www.newsportal.example/newsletterInBrowser.php?key=YOUR_PREVIEW_KEY&nlID=") + id;
            }

            
            try {
                Desktop.getDesktop().browse(new java.net.URI(url));
            } catch (URISyntaxException ex) {
            } catch (IOException ex) {
            } 
        }
    }
    
    class MyTableModel extends AbstractTableModel {
         private String[] columnNames = {"Titel", "Sprache", "Erstellt am", "Senden", "L\u00f6schen"};
         /**
          * Filled when the model is built and replaced wholesale after a delete; every row needs
          * at least five entries because getValueAt indexes by column.
          */
         public Object[][] data = getNewsletterData();
         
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

        /**
         * Column classes are taken from the first row, so every row must hold the same value types
         * as row 0; an empty model reports Object.
         */
        public Class getColumnClass(int columnIndex) {  //Benutzt fuer SORTIERUNG!!!
            if (getRowCount() == 0) {
                return Object.class;
            }
            // Returns the runtime class of row 0's value, so a null in row 0 would throw here.
            return getValueAt(0, columnIndex).getClass();
        }

        // Dont need to implement this method unless your table's
        // editable.
        public boolean isCellEditable(int row, int col) {
            // No cell is editable, so setValueAt is only reached by direct calls from code, never
            // from the table UI.
            return false; //Note that the data/cell address is constant,no matter where the cell appears onscreen.
        }


        // Dont need to implement this method unless your table's
        // data can change.
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                                   + " to " + value
                                   + " (an instance of "
                                   + value.getClass() + ")");
            }

            // Writes into the shared array without firing a model event, so the table does not
            // repaint on its own afterwards.
            data[row][col] = value;
            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Prints each row's cells on one line to standard output, followed by a separator line.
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
        @Override
         public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus,
                                                        int row, int column) {
		// The superclass call sets the cell text from value; everything after it overrides
		// colours, border, alignment and, for columns 3 and 4, the icon.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                String colName = table.getColumnName(column);
                
                if (column == 0){
                    setToolTipText("Newsletter editieren");
                } else if (column == 3){
                    // The icon is loaded from a resource path relative to this class's package on
                    // every paint of the cell.
                    setIcon(new ImageIcon(getClass().getResource("images/sales_sent.png")));  
                    setToolTipText("Newsletter versenden");
                } else if (column == 4){
                    setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png")));  
                    setToolTipText("Newsletter l\u00f6schen");
                }
                
                // Alignment is chosen by header name: only the Titel column is left-aligned and
                // all others are centred.
                if (colName.equals("Titel")){
                    setHorizontalAlignment(SwingConstants.LEFT );	
                }else{
                  setHorizontalAlignment(SwingConstants.CENTER );	
                }
                // Colours are fixed, so a cell looks the same whether or not it is selected or
                // focused.
                setBackground(Color.white);
                setForeground(Color.black);
                this.setBorder(null);
                return this; 
                }
            }    
    
     @Override
      public void lostOwnership(Clipboard aClipboard,Transferable aContents)  {
        //Throw it away en gros.
      } 
    
    public void setClipboardContents(String aString){
      StringSelection stringSelection = new StringSelection(aString);
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      // Passing this panel as owner means lostOwnership is called here when another program takes
      // over the clipboard.
      clipboard.setContents(stringSelection, this);
    }
    
    public void valueChanged(ListSelectionEvent e) {
        // Returns early on intermediate events; the final event also does nothing, so selection
        // changes have no effect.
        if (e.getValueIsAdjusting()) { //If cell selection is enabled, both row and column change events are fired
            return;
        }        
    }

    public void tableChanged(TableModelEvent evt) {

    }
    public Object[][] getNewsletterData(){
        // Asks the server for the current promoter's newsletters with archive=0 and parses the XML
        // reply by its Newsletter elements.
        String xmlCode = con.MakeUrlRequest("action=GetNewsletter&"
                                                + "promoterID="+ValdeNixView.promoterID+""
                                                +"&archive=0");        

        // The parsed rows are stored in the static Tdata as well as returned, so the startup
        // checks in init and the model share the same array.
        Tdata = xml.readXML(xmlCode,"Newsletter");      
        return Tdata;
    }  
    
  public void actionPerformed(ActionEvent e) {
    
  }
    
}
