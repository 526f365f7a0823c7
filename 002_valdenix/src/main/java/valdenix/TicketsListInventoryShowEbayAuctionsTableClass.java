/*
 * Shows the auctions of one ticket in a read-only three-column table. The constructor stores the
 * ticket ID, then builds the table model, which fetches rows through the PhpPostConnect request
 * helper and parses the XML reply; the panel then wraps the table in a scroll pane. A plain left
 * click on column 0 opens the URL held in the static links list for that model row in the desktop
 * browser, and mouse motion shows a hand cursor over that column. One renderer per column colours
 * the status and end-date columns by whether the status reads " Läuft".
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

public class TicketsListInventoryShowEbayAuctionsTableClass extends JPanel
  implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {
  /**
   * Gates the console dumps in MyTableModel.setValueAt.
   */
  private boolean DEBUG = false;
  private PhpPostConnect con = new PhpPostConnect();
  private xmlClass xml = new xmlClass(3);
  /**
   * Starts empty and is replaced by getEbayData while the model is being built; init() reads its
   * length to decide whether a sorter and the hover cursor are installed.
   */
  private Object[][] Tdata = new Object[0][10];
  private JScrollPane scrollPane;
  /**
   * Static, so every instance writes this one field and the listeners read it through the class,
   * which means they act on whichever table was built last.
   */
  public static JTable table;
  private Color tableBackgroundGrey = new Color(11710640);
  private Color gridColorGrey = new Color(9144199);
  private Cursor c;
  private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
  private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
  private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
  private Functions fct = new Functions();
  /**
   * Pixel height of the rows; because the table fills the viewport, clicks below this height land
   * on empty area and are ignored.
   */
  private int actualHeight;
  /**
   * View row and column of the last plain left click inside the rows.
   */
  public static int rowSaved;
  public static int colSaved;
  private int ticketID;
  private String cityName;
  public MyTableModel tableModel; 
  /**
   * URLs opened by clicking column 0, indexed by model row, so their order has to match the rows
   * returned by getEbayData.
   */
  public static ArrayList<String> links = new ArrayList<>();
  public Color rowColorGreen = new Color(2079775);

  public TicketsListInventoryShowEbayAuctionsTableClass(int tickID)
  {
    super(new GridLayout(1, 0));
    ValdeNixView.loadSystemStyle();
    // Must be set before init(), because the table model's field initialiser calls getEbayData,
    // which puts the ticket ID into the request.
    this.ticketID=tickID;
    init();

    this.scrollPane = new JScrollPane(table);
    this.scrollPane.getViewport().setBackground(this.tableBackgroundGrey);
    this.scrollPane.getViewport().setPreferredSize(new Dimension(395, 20));
    showTable();
    add(this.scrollPane);
  }

  public final void init()
  {
      // Creating the model runs the request; Tdata holds the fetched rows only after this line.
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
    table.setGridColor(this.gridColorGrey);
    table.setBackground(this.tableBackgroundGrey);

    // The sorter is installed only when rows arrived; columns 0 and 2 get the MyIntCompare
    // comparator from Functions, and column 1 keeps the default ordering.
    if (this.Tdata.length > 0) {
    TableRowSorter<MyTableModel> sorter = new TableRowSorter();
    sorter.setModel(tableModel);
    sorter.setComparator(0, this.fct.new MyIntCompare());
    sorter.setComparator(2, this.fct.new MyIntCompare());
    sorter.sort();
    table.setRowSorter(sorter);
    }

    // Only the first two columns get a preferred width; AUTO_RESIZE_LAST_COLUMN gives the
    // remaining width to the last column.
    int[] colWidths = { 100, 80};
    TableColumn column = null;
    for (int i = 0; i < colWidths.length; ++i)
    {
      column = table.getColumnModel().getColumn(i);
      column.setPreferredWidth(colWidths[i]);
    }
    ListSelectionModel smZeile = table.getSelectionModel();
    smZeile.addListSelectionListener(this);
    table.getModel().addTableModelListener(this);

    int numCols = table.getColumnModel().getColumnCount();
    // Every column gets its own renderer instance.
    for (int x = 0; x < numCols; ++x)
    {
      TableColumn col1 = table.getColumnModel().getColumn(x);
      col1.setCellRenderer(new ColorTableCellRenderer());
    }

    // Measured after the model is loaded; call updateTableSize when the row count changes so the
    // click check below still matches the rows.
    this.actualHeight = table.getPreferredSize().height;

    MyMouseAdapter aMouseAda = new MyMouseAdapter();
    if (this.Tdata.length> 0) {
      table.addMouseMotionListener(aMouseAda);
    }
    table.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e) {
        Point point = e.getPoint();
        int row = TicketsListInventoryShowEbayAuctionsTableClass.table.rowAtPoint(point);
        int col = TicketsListInventoryShowEbayAuctionsTableClass.table.columnAtPoint(point);
        // Equality with BUTTON1_MASK only matches a left click with no Shift, Ctrl or Alt held.
        if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
        {
          if (point.y <= TicketsListInventoryShowEbayAuctionsTableClass.this.actualHeight) {
            // The view row is converted to a model row before links is indexed; for example, if
            // sorting puts model row 3 in view row 0, a click there opens links.get(3).
            int rowSorted = TicketsListInventoryShowEbayAuctionsTableClass.table.convertRowIndexToModel(row);           
            
            TicketsListInventoryShowEbayAuctionsTableClass.rowSaved = row;
            TicketsListInventoryShowEbayAuctionsTableClass.colSaved = col;
            if (col==0)
            {
                // The wait cursor shows while the browser is launched and is reset afterwards; an
                // empty URL opens nothing.
                TicketsListInventoryShowEbayAuctionsTableClass.table.setCursor(TicketsListInventoryShowEbayAuctionsTableClass.this.waitCursor);
                String url = links.get(rowSorted);
                if (!url.isEmpty())
                {
                    try {
                        // URISyntaxException and IOException are caught, so the cursor reset below
                        // still runs.
                        Desktop.getDesktop().browse(new URI(url));
                    } catch (URISyntaxException | IOException ex) {
                    }
                }
                TicketsListInventoryShowEbayAuctionsTableClass.table.setCursor(TicketsListInventoryShowEbayAuctionsTableClass.this.defaultCursor);
            }
          }
        }
        else if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
          if (point.y <= TicketsListInventoryShowEbayAuctionsTableClass.this.actualHeight)
          {
            
          }
        }
      }
    });
  }

  

  public final void showTable()
  {
    add(this.scrollPane);
  }

  /**
   * Removes the current scroll pane and builds a new one around table with a preferred width of
   * 400; it does not add it, so showTable has to follow.
   */
  public void iniScrollPane() {
    remove(this.scrollPane);
    this.scrollPane = new JScrollPane(table);
    this.scrollPane.getViewport().setBackground(this.tableBackgroundGrey);
    this.scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));
  }

  public void updateTableSize() {
    // Recomputes the row height used by the click check after the data changes.
    this.actualHeight = table.getPreferredSize().height;
  }

  public class MyMouseAdapter extends MouseMotionAdapter
  {
   public void mouseMoved(MouseEvent e) {
 
    // rowAtPoint returns -1 below the last row, so the default cursor is used there.
    if (TicketsListInventoryShowEbayAuctionsTableClass.table.rowAtPoint(e.getPoint()) != -1) {
     Point point = new Point(e.getX(), e.getY());
     int row = TicketsListInventoryShowEbayAuctionsTableClass.table.rowAtPoint(e.getPoint());
     int itsColumn = TicketsListInventoryShowEbayAuctionsTableClass.table.columnAtPoint(e.getPoint());
     if (itsColumn==0) {
         TicketsListInventoryShowEbayAuctionsTableClass.this.c = TicketsListInventoryShowEbayAuctionsTableClass.this.handCursor; }
     else
      {
        TicketsListInventoryShowEbayAuctionsTableClass.this.c = TicketsListInventoryShowEbayAuctionsTableClass.this.defaultCursor;
      }
    }
    else
    {
      TicketsListInventoryShowEbayAuctionsTableClass.this.c = TicketsListInventoryShowEbayAuctionsTableClass.this.defaultCursor;
    }
    TicketsListInventoryShowEbayAuctionsTableClass.table.setCursor(TicketsListInventoryShowEbayAuctionsTableClass.this.c);
   }
  }
  
  public void lostOwnership( Clipboard aClipboard, Transferable aContents) {
      
  }
  /**
   * Puts the text on the system clipboard with this panel as the owner; lostOwnership does nothing
   * when another program replaces it.
   */
  public void setClipboardContents(String aString ){
    StringSelection stringSelection = new StringSelection( aString );
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    clipboard.setContents( stringSelection, this );
  }

  public void valueChanged(ListSelectionEvent e) {
    if (e.getValueIsAdjusting())
      return;
  }

  public void tableChanged(TableModelEvent e)
  {
  }

  public void actionPerformed(ActionEvent e)
  {
  }

 /**
  * Read-only model whose column count comes from the three column names; its rows are fetched
  * once, when the model is created.
  */
 class MyTableModel extends AbstractTableModel
  {
    private String[] columnNames = { "Artikelnummer", "Status", "Enddatum" };
    /**
     * Filled by getEbayData when the model is constructed; a row may hold more entries than the
     * three columns shown.
     */
    public Object[][] data= getEbayData();

    MyTableModel()
    {
    }

    public int getColumnCount() {
      return this.columnNames.length;
    }

    public int getRowCount() {
      return this.data.length;
    }

    public String getColumnName(int col) {
      return this.columnNames[col];
    }

    public Object getValueAt(int row, int col) {
      return this.data[row][col];
    }

    /**
     * Uses the class of the value in row 0 of that column, which drives the sorter and the choice
     * of renderer.
     */
    public Class getColumnClass(int c) {
      return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int row, int col) {
      return false; }

    
    /**
     * Writes straight into data without firing a change event, and dumps the whole table to the
     * console only when DEBUG is true.
     */
    public void setValueAt(Object value, int row, int col)
    {
      if (TicketsListInventoryShowEbayAuctionsTableClass.this.DEBUG) {
        System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + 
          value.getClass() + ")");
      }
     

      this.data[row][col] = value;
      if (TicketsListInventoryShowEbayAuctionsTableClass.this.DEBUG) {
        System.out.println("New value of data:");
        printDebugData();
      }
    }

    private void printDebugData() { int numRows = getRowCount();
      int numCols = getColumnCount();

      for (int i = 0; i < numRows; ++i) {
        System.out.print("    row " + i + ":");
        for (int j = 0; j < numCols; ++j) {
          System.out.print("  " + this.data[i][j]);
        }
        System.out.println();
      }
      System.out.println("--------------------------");
    }
  }

  /**
   * Swing reuses the same renderer for every cell in a column, so colours and the tooltip are
   * reset on each call before any are set.
   */
  public class ColorTableCellRenderer extends DefaultTableCellRenderer
  {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
          // Boolean values get a freshly built, centred checkbox instead of the label.
          if (value instanceof Boolean) {
              boolean enabled = ((Boolean) value).booleanValue();
              JCheckBox box = new JCheckBox();
              box.setHorizontalAlignment(SwingConstants.CENTER);
              box.setSelected(enabled);
              box.setBackground(Color.white);
              return box;
          } else
          {

       setBackground(Color.white);
       setForeground(Color.black);
       setToolTipText(null);

       if (column == 0) {
        setToolTipText("Artikel zeigen");
      } else if (column == 1)
       {
         
            // The status text is compared with its leading space: " Läuft" shows green, and any
            // other status shows red.
            if (value.equals(" Läuft"))
            {
               setForeground(rowColorGreen); 
            }  else
            {
               setForeground(Color.red); 
            }
       } else if (column == 2) {
             // The end date takes its colour from the status in column 1 of the same view row.
             String val = table.getValueAt(row, 1).toString();
            if (val.equals(" Läuft"))
            {
                setForeground(rowColorGreen);
            } else
            {
                setForeground(Color.red);
            }
            table.repaint();
        }
       
      setBorder(null);

      return this;
          }
    }
  }
  
   public Object[][] getEbayData() {
        // The request carries the action name and the ticket ID; readXML is given the
        // EbayAuctionsByTicketID tag, and the result is also stored in Tdata for init().
        String xmlCode = con.MakeUrlRequest("action=GetEbayAuctionsByTicketID&&ticketID="+ticketID);
        Tdata = xml.readXML(xmlCode, "EbayAuctionsByTicketID");
        return Tdata;
  }
}
