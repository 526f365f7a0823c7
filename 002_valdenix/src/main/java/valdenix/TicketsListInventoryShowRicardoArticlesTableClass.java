/*
 * Shows the Ricardo articles linked to one ticket in a read-only table of article number, status
 * and end date, fetched as XML from a server request. The constructor stores the ticket ID, then
 * init builds the model, whose data initializer performs the fetch. init then wires the sorter,
 * renderers and mouse handlers before the table is wrapped in a scroll pane. A left click in the
 * first column opens that article's auction page in the system browser, and a hand cursor shows
 * over that column. The table and the last clicked cell live in static fields, so the most
 * recently built instance owns them.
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

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class TicketsListInventoryShowRicardoArticlesTableClass extends JPanel implements ListSelectionListener,TableModelListener,ActionListener,ClipboardOwner {
  
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(3);
    /**
     * Starts empty and is replaced by getRicardoData when the model is built, so init's row-count
     * checks see the fetched rows.
     */
    private Object[][] Tdata = new Object[0][10];
    private JScrollPane scrollPane;
    /**
     * Static, so each new instance replaces the table that every other reference sees.
     */
    public static JTable table;
    private Color tableBackgroundGrey = new Color(0xb2b0b0);
    private Color gridColorGrey = new Color(0x8b8787);
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Functions fct = new Functions();
    /**
     * Preferred table height in pixels, recomputed by updateTableSize; clicks with a larger y are
     * ignored.
     */
    private int actualHeight;
    /**
     * Last left-clicked cell in view coordinates, written by the click handler.
     */
    public static int rowSaved;
    public static int colSaved;
    private int ticketID;
    
    public MyTableModel tableModel;

    public Color rowColorGreen = new Color(0x1fbc1f);
    
    /**
     * ticketID must be assigned before init, because the model's data initializer reads it when it
     * builds the request.
     */
    public TicketsListInventoryShowRicardoArticlesTableClass(int tickID) {
        super(new GridLayout(1, 0));
        
        ValdeNixView.loadSystemStyle();
        
        this.ticketID = tickID;
        
        init(); 
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(395, 20));
        
        showTable();
        
        //Add the scroll pane to this panel.
        add(scrollPane);
   
    }


    public final void init() {

        //Create a table with a sorter.
        tableModel = new MyTableModel();
        table = new JTable(tableModel);

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        
        //set sorter only if there is data
        if(this.Tdata.length > 0) {
            // The comparators for the article number and end date columns come from Functions; the
            // sorter is installed only when the fetch returned rows.
            TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.setComparator(0, fct.new MyIntCompare());
            sorter.setComparator(2, fct.new MyIntCompare());
            sorter.sort();
            table.setRowSorter(sorter);
        }
        
        
        //Set the column widths.
        int[] colWidths = new int[]{100, 80};         
        TableColumn column = null;    
        // Only the first two columns get preferred widths; the last one absorbs size changes under
        // AUTO_RESIZE_LAST_COLUMN.
        for (int i = 0; i < colWidths.length; i++) { 
            column = table.getColumnModel().getColumn(i); 
            column.setPreferredWidth(colWidths[i]);
        }

            //Listen for when the selection changes.
            ListSelectionModel smZeile = table.getSelectionModel();
            smZeile.addListSelectionListener(this);


            //Add listeners to table
            table.getModel().addTableModelListener(this);
 
            int numCols = table.getColumnModel().getColumnCount();
            // Every column gets the same renderer, which chooses colors by column index.
            for (int x=0; x < numCols; x++){
                TableColumn col1 = table.getColumnModel().getColumn(x);
                col1.setCellRenderer(new ColorTableCellRenderer());
            }

            //save the table height to ignore clicks below the last row
            actualHeight = table.getPreferredSize().height;
            
            //Add mouse motion listener to make two different cursors depending of column in that the mouse cursor is
            MyMouseAdapter aMouseAda = new MyMouseAdapter();
            // The cursor-switching listener is attached only when rows exist, so an empty table
            // keeps the default cursor.
            if(this.Tdata.length > 0)
                table.addMouseMotionListener(aMouseAda);
            
            //Add mouse click listener to table to open the article on left click
            table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);

                // The comparison is exact, so a left click with a modifier key held does not match
                // and is ignored.
                if(e.getModifiers() == MouseEvent.BUTTON1_MASK) {
                        // Example: with 3 rows of height 22, actualHeight is 66, so a click at y
                        // 70 lands in the empty viewport area and does nothing.
                        if(point.y <= actualHeight) {
                            table.convertRowIndexToModel(row);
                            // Row and column are stored as view indices, and the article number
                            // below is also read through the view, so sorting does not change
                            // which article opens.
                            rowSaved = row;
                            colSaved = col;
                            if(col == 0) {
                                table.setCursor(waitCursor);
                                boolean test = false;
                                String domain;
                                // test is always false here, so the live domain is used.
                                if(test)
                                    domain = "ch.betaqxl.com";
                                else
                                    domain = "" + "ricardo.ch";
                                // The cell text is trimmed, so a cell holding " 12345 " gives a
                                // query ending in AuctionNr=12345.
                                String url = "http://www." + domain + "/accdb/viewitem.asp?AuctionNr=" + table.getValueAt(row, 0).toString().trim();
                                if(!url.isEmpty()) { 
                                    try {
                                      Desktop.getDesktop().browse(new URI(url));
                                    }
                                     catch(URISyntaxException | IOException exs) {}
                                }
                                // The cursor is reset whether or not the browser call succeeded,
                                // since its exceptions are caught above.
                                table.setCursor(defaultCursor);
                            }
                        }
                }// --- end left click ---
                else if(e.getModifiers() == MouseEvent.BUTTON3_MASK) {
                        if(point.y <= actualHeight) {
                        }
                }

            } // ---- end method clicked ----
        });
        
    

    } // --- end method init ---

    
    /**
     * Adds the current scroll pane; after iniScrollPane, this is the call that puts the new pane
     * on the panel.
     */
    public final void showTable() {
        add(scrollPane);
    }
    
    /**
     * Replaces the scroll pane but does not add it; call showTable afterwards or the panel shows
     * no table.
     */
    public void iniScrollPane() {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));
    }
    
    /**
     * Call after the row count changes, so the click handler's height limit matches the rows
     * shown.
     */
    public void updateTableSize() {
            //save the table height to ignore clicks below the last row
            actualHeight = table.getPreferredSize().height;
    }
    
    public class MyMouseAdapter extends MouseMotionAdapter {
        
            @Override
            public void mouseMoved(MouseEvent e) {
                // rowAtPoint returns -1 below the last row, which falls through to the default
                // cursor.
                if (table.rowAtPoint(e.getPoint()) != -1) {
                    Point p = new Point(e.getX(),e.getY());
                    int itsColumn = table.columnAtPoint(e.getPoint());
                    // The hand cursor marks the article number column, the only one the click
                    // handler acts on.
                    if(itsColumn == 0) {
                        c = handCursor;
                    }
                    else {
                        c = defaultCursor;
                    }
                }
                else {
                    c = defaultCursor;
                }
                table.setCursor(c);
            }

    }
        
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    }
      
    /**
     * Puts the text on the system clipboard with this panel as owner; lostOwnership ignores losing
     * it.
     */
    public void setClipboardContents(String aString){
        StringSelection stringSelection = new StringSelection( aString );
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents( stringSelection, this );
    }

    @Override
    public void valueChanged(ListSelectionEvent e)  {

          // Skips intermediate events while a selection is still being adjusted; no other handling
          // follows.
          if (e.getValueIsAdjusting()) {
              return;
          } 
        
    } // --- end method valueChanged ---

    // ####  tableChanged  ##############
    @Override
    public void tableChanged(TableModelEvent e) {
               
    }

    
    // ####  actionPerformed  ##############
    @Override
    public void actionPerformed(ActionEvent e) {
         
    }

    
    /**
     * Read-only model over the fetched rows; the data initializer calls getRicardoData, so
     * constructing the model performs the server request and refreshes Tdata.
     */
    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Artikelnummer",
                                            "Status",                                         
                                            "Enddatum"};
        
        public Object[][] data = getRicardoData();
        
        @Override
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

        /*
         * JTable uses this method to determine the default renderer/
         * editor for each cell.
         */
        @Override
        public Class getColumnClass(int c) {
            // Takes each column's class from the first row's value, which decides the default
            // renderer and sort comparator.
            return getValueAt(0, c).getClass();
        }

        /**
         * No cell is editable, so setValueAt is reached only through direct calls.
         */
        public boolean isCellEditable(int row, int col) {
            return false;

        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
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
    
    //Shows booleans as check boxes and colors status and end date green while the article is running, red otherwise
    
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        
        /**
         * DefaultTableCellRenderer returns one shared label for all cells, so colors and tooltip
         * are reset before each cell is styled.
         */
        @Override public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            if(value instanceof Boolean) {
            
                boolean enabled = (boolean) value;
                // Boolean values get a fresh centered check box instead of the shared label.
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected(enabled);
                box.setBackground(Color.white);
                return box;

            }
            else {
                // Reset cell colors and tooltip
                setBackground(Color.white);
                setForeground(Color.black);
                setToolTipText(null);

                // column is a view index; header reordering is disabled, so it equals the model
                // column.
                switch(column)                
                {  
                    case 0:
                        //Article number cell gets a tooltip

                          setToolTipText("Artikel zeigen");
                          break;

                    case 1:  
                        //Get the value of status cell und set color
                        if(value.equals(" Läuft")) {
                          setForeground(rowColorGreen);
                        }
                        else {
                          setForeground(Color.red);
                        }
                        break;

                    case 2:
                        //Get the value of status cell und set color
                        String val = table.getValueAt(row, 1).toString();

                        // The end date takes its color from the status in the same view row, so
                        // both cells of a running article turn green together.
                        if(val.equals(" Läuft")) {
                          setForeground(rowColorGreen);
                        }
                        else {
                          setForeground(Color.red);
                        }

                        table.repaint();
                        break;
                }

                //Remove the cell border
                setBorder(null);

                    return this; 
            }
            
        }
    }
    
    public Object[][] getRicardoData() {
        // Sends the ticket's ID with the articles action; the XML reply is parsed under the
        // RicardoArticlesByTicketID element into a row array.
        String xmlCode = con.MakeUrlRequest("action=GetRicardoArticlesByTicketID&&ticketID=" + this.ticketID);
        // Storing the rows in Tdata lets init base the sorter and mouse-motion listener on the
        // fetched row count.
        Tdata = xml.readXML(xmlCode, "RicardoArticlesByTicketID");
        return Tdata;
    }
    
}
