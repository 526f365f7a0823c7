/*
 * Shows hotel search results in a Swing table inside a panel, with rows fetched through
 * PhpPostConnect as XML built from the HotelManagement search fields. Building the model in init
 * runs getHotelData, which fills Tdata, so the later checks on Tdata.length decide whether sorting
 * and mouse handling are installed. Left clicks on the Edit and History columns open dialogs.
 * Right clicks open popup menus that copy a cell, a phone or a fax number to the system clipboard.
 * Ticking the active check box reaches tableChanged, which posts a toggle request. The table,
 * model, sorter and phone/fax lists are static, so each new instance replaces them.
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
import java.util.ArrayList;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Panel whose only child is a scroll pane around the table; it listens to its own table model and
 * owns what it puts on the clipboard.
 */
public class HotelManagementTableClass extends JPanel
                                       implements ListSelectionListener,
                                                  TableModelListener,
                                                  ActionListener,
                                                  ClipboardOwner
{
  private boolean DEBUG = false;
  private PhpPostConnect con = new PhpPostConnect();
  private xmlClass xml = new xmlClass(9);
  /**
   * Starts with zero rows, so the model stays empty and init skips the sorter and click handling
   * until getHotelData stores parsed rows here.
   */
  private Object[][] Tdata = new Object[0][10];
  private JScrollPane scrollPane;
  public static JTable table;

  private Color tableBackgroundGrey = new Color(0xB2B0B0);
  private Color gridColorGrey = new Color(0x8B8787);
  private Cursor c;
  private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
  private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
  private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

  private Functions fct = new Functions();

  /**
   * Preferred pixel height of all rows, e.g. about 360 for 10 rows of height 36; clicks below it
   * fall in the empty area that setFillsViewportHeight paints and are ignored.
   */
  private static int actualHeight;

  /**
   * View row and column of the last left click, not converted to model indices.
   */
  public static int rowSaved, colSaved;

  public static MyTableModel tableModel;

  /**
   * Read with model row indices by the right-click handler, so entry i must belong to model row i.
   */
  public static ArrayList<String> phones = new ArrayList<String>();
  public static ArrayList<String> faxes = new ArrayList<String>();

  public static TableRowSorter<MyTableModel> sorter;

  private Color rowColorGreen = new Color(0x7FFF7F);
  private Border labelBorder = BorderFactory.createEmptyBorder(2, 5, 2, 2);

  private int searchCol;

  /**
   * Filled by the last right click and read later when a popup item is chosen, so they must be set
   * before a menu is shown.
   */
  private String copyVal;
  private String copyPhone;
  private String copyFax;

  /**
   * Menu 1 copies one cell; menu 2 offers phone or fax for the address/phone column.
   */
  private JPopupMenu jPopupMenu1 = new JPopupMenu();
  private JPopupMenu jPopupMenu2 = new JPopupMenu();

  private JMenuItem jMenuItem1Copy = new JMenuItem();
  private JMenuItem jMenuItem2Copy = new JMenuItem();
  private JMenuItem jMenuItem3Copy = new JMenuItem();

  public HotelManagementTableClass() 
  {
    super(new GridLayout(1,0));
    ValdeNixView.loadSystemStyle();

    // Must run before the scroll pane is built, because it assigns the static table that the pane
    // wraps.
    init();

    jMenuItem1Copy.setText("kopieren");
    // The action command, not the menu text, decides what jMenuItem_actionPerformed copies.
    jMenuItem1Copy.setActionCommand("copy");
    jPopupMenu1.add(jMenuItem1Copy);

    jMenuItem2Copy.setText("Telefon kopieren");
    jMenuItem3Copy.setText("Fax kopieren");

    jMenuItem2Copy.setActionCommand("copyPhone");
    jMenuItem3Copy.setActionCommand("copyFax");

    jPopupMenu2.add(jMenuItem2Copy);
    jPopupMenu2.add(jMenuItem3Copy);

    // All three items send their events to the same handler, which tells them apart by action
    // command.
    jMenuItem1Copy.addActionListener(
      new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          jMenuItem_actionPerformed(e);
        }
      }
    );

    jMenuItem2Copy.addActionListener(
      new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          jMenuItem_actionPerformed(e);
        }
      }
    );

    jMenuItem3Copy.addActionListener(
      new java.awt.event.ActionListener()
      {
        @Override
        public void actionPerformed(ActionEvent e)
        {
          jMenuItem_actionPerformed(e);
        }
      }
    );

    //Create a scroll pane and add the table to it.
    scrollPane = new JScrollPane(table);
    scrollPane.getViewport().setBackground(tableBackgroundGrey);
    // The small preferred viewport size lets the single-cell GridLayout stretch the pane instead
    // of the pane asking for the full table size.
    scrollPane.getViewport().setPreferredSize(new Dimension(100, 20));

    // Without this call the scroll pane would never be added to the panel.
    showTable();
  }

  /*
   * Creates the table model and the table and sets up sorting,
   * column widths, renderers and mouse listeners.
   */
  public final void init()
  {
      // Constructing the model runs its data initializer, which calls getHotelData and reassigns
      // Tdata, so the Tdata.length checks below see the fetched row count.
      tableModel = new MyTableModel();
      table = new JTable(tableModel);
      table.setSelectionMode(
              ListSelectionModel.SINGLE_SELECTION);
      table.setFillsViewportHeight(true);
      table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
      table.setRowSelectionAllowed(false);
      table.setColumnSelectionAllowed(false);
      table.setCellSelectionEnabled(false);
      table.getTableHeader().setReorderingAllowed(false);
      table.setRowHeight(36);

      table.setGridColor(gridColorGrey);
      table.setBackground(tableBackgroundGrey);

      if (HotelManagement.showHotels && Tdata.length > 0)
      {
        // A sorter is only installed when there are rows; without one, row conversions just return
        // the same index.
        sorter = new TableRowSorter<MyTableModel>();
        sorter.setModel(tableModel);
        // Columns 0 and 2 use the comparator from Functions instead of the default one.
        sorter.setComparator(0, fct.new MyIntCompare()); // sort table by id
        sorter.setComparator(2, fct.new MyIntCompare());
        sorter.sort();
        table.setRowSorter(sorter);
      }

      TableColumn column = null;

      for (int i = 0; i < table.getColumnCount(); i++)
      {
          column = table.getColumnModel().getColumn(i);

          // Columns 0, 2, 6, 7 and 8 are fixed at 50 pixels; the others get minimum widths of 200,
          // 100, 200 and 150 for columns 1, 3, 4 and 5.
          if (i == 0 || i == 2 || i == 6 || i == 7 || i == 8)
          {
            column.setMinWidth(50);
            column.setMaxWidth(50);
          }
          else if (i == 1)
          {
            column.setMinWidth(200);
          }
          else if (i == 3)
          {
            column.setMinWidth(100);
          }
          else if (i == 4)
          {
            column.setMinWidth(200);
          }
          else if (i == 5)
          {
            column.setMinWidth(150);
          }
      }

      //Set up the renderer for all columns.
      int numCols = table.getColumnModel().getColumnCount();
      for (int x = 0; x < numCols; x++)
      {
        TableColumn col1 = table.getColumnModel().getColumn(x);
        // Setting a renderer on every column replaces JTable's class-based defaults, so check
        // boxes and label cells are drawn only by ColorTableCellRenderer.
        col1.setCellRenderer(new ColorTableCellRenderer());
      }

      //Listen for changes in the table data.
      table.getModel().addTableModelListener(this);

      // Kept as a click limit; updateTableSize must refresh it whenever the row count changes.
      actualHeight = table.getPreferredSize().height;

      MyMouseAdapter aMouseAda = new MyMouseAdapter();
      
      // Hover cursors and clicks are only wired up when there are rows to act on.
      if (HotelManagement.showHotels && Tdata.length > 0)
      {
        table.addMouseMotionListener(aMouseAda);
      }
      
      if (HotelManagement.showHotels && Tdata.length > 0)
      {
        table.addMouseListener( new MouseAdapter()
          {
            @Override
            public void mouseClicked(MouseEvent e)
            {
              Point point = e.getPoint();
              int row = table.rowAtPoint(point);
              int col = table.columnAtPoint(point);

              // Exact equality means a click with Shift or Ctrl held carries extra modifier bits
              // and matches neither branch.
              if (e.getModifiers() == InputEvent.BUTTON1_MASK)
              {
                // Rejects clicks below the last row, where rowAtPoint would return -1.
                if (point.y <= actualHeight)
                {
                  int rowSorted = table.convertRowIndexToModel(row);
                  rowSaved = row;
                  colSaved = col;
                  int hotelID=0;
                  // The id is read from view column 0 and must be integer text, or parseInt throws
                  // NumberFormatException.
                  hotelID = Integer.parseInt(table.getValueAt(row, 0).toString());
                  
                  if (col == 7)
                  {
                    // Name shown in the dialog joins columns 1 and 3, e.g. "Seeblick" and "Berlin"
                    // give "Seeblick Berlin".
                    String hotelName = table.getValueAt(row, 1).toString() + " " +
                                       table.getValueAt(row, 3).toString();
                    // The wait cursor is set on both the main frame and the table, and both are
                    // restored after setVisible returns.
                    HotelManagement.loadWaitCursor();
                    table.setCursor(waitCursor);
                    HotelManagementEditHotel edit = new HotelManagementEditHotel(ValdeNixApp.getApplication().getMainFrame(),
                                                                         true,
                                                                         hotelID,
                                                                         hotelName);
                    edit.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                    edit.setLocationRelativeTo(ValdeNixView.thisFrame);
                    edit.pack();
                    edit.setVisible(true);
                    HotelManagement.loadDefaultCursor();
                    table.setCursor(defaultCursor);
                  }
                  else if (col == 8)
                  {
                    table.setCursor(waitCursor);
                    History history = new History(5,
                                                  hotelID,
                                                  "hotels",
                                                  table.getValueAt(row, 1).toString().trim()
                                                  );
                    // The preferred size is set before pack so pack sizes the dialog to 500 by
                    // 420.
                    history.setPreferredSize(new Dimension(500, 420));
                    history.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                    history.setLocationRelativeTo(ValdeNixView.thisFrame);
                    history.pack();
                    history.setVisible(true);
                    table.setCursor(defaultCursor);
                  }
                }
              }
              else if (e.getModifiers() == InputEvent.BUTTON3_MASK)
              {
                if (point.y <= actualHeight)
                {
                  // Columns 0, 6 and 7 get no copy menu.
                  if (col == 0 || col == 6 || col == 7)
                  {
                    ;
                  }
                  else
                  {
                    searchCol = col;
                    // Model index for the phone and fax lists; getValueAt below still takes the
                    // view index.
                    int rowSorted = table.convertRowIndexToModel(row);
                    if (col == 4)
                    {
                      // Column 4 holds a JLabel with HTML text, not a String.
                      JLabel label = (JLabel) table.getValueAt(row, col);
                      copyVal = label.getText().trim();
                      // E.g. "<html>Main St 1<br>12345 Town</html>" becomes "Main St 1" and "12345
                      // Town" on two lines.
                      copyVal = copyVal.replaceAll("<br>", "\n");
                      copyVal = copyVal.replaceAll("<html>", "");
                      copyVal = copyVal.replaceAll("</html>", "");

                      copyVal = copyVal.trim();

                      copyCell(e);
                    }
                    else if (col == 5)
                    {
                      copyPhone = phones.get(rowSorted);
                      copyFax = faxes.get(rowSorted);

                      copyPhoneAndFax(e);
                    }
                    else
                    {
                      // The remaining columns must hold Strings here, or the cast throws
                      // ClassCastException.
                      copyVal = (String) table.getValueAt(row, col);
                      copyVal = copyVal.trim();
                      copyCell(e);
                    }
                  }
                }
              }
            } // mouseClicked
          }
        );
      }
  }

  public final void showTable()
  {
    add(scrollPane);
  }

  /**
   * Builds a new pane around the current static table but does not add it; showTable must be
   * called afterwards to put it on the panel.
   */
  public void iniScrollPane()
  {
    remove(scrollPane);
    scrollPane = new JScrollPane(table);
    scrollPane.getViewport().setBackground(tableBackgroundGrey);
    scrollPane.getViewport().setPreferredSize(new Dimension(100, 20));
  }

  /**
   * Static so callers can refresh the click limit after reloading rows without a reference to the
   * panel.
   */
  public static void updateTableSize()
  {
    actualHeight = table.getPreferredSize().height;
  }

  /**
   * Switches to a hand cursor over the Edit and History columns, which react to clicks.
   */
  public class MyMouseAdapter extends MouseMotionAdapter
  {
    @Override
    public void mouseMoved(MouseEvent e)
    {
      Point currentPoint;
      int itsColumn;
      if (table.rowAtPoint(e.getPoint()) !=-1)
      {
        currentPoint = new Point(e.getX(), e.getY());
        int rowSaved = table.rowAtPoint(e.getPoint());
        itsColumn = table.columnAtPoint(e.getPoint());
        if (itsColumn == 7 || itsColumn == 8)
          c = handCursor;
        else
          c = defaultCursor;
      }
      else
      {
        c = defaultCursor;
      }
      // Set on every move, so leaving those columns or the rows returns the default cursor.
      table.setCursor(c);
    }
  }

  public void copyCell(MouseEvent e)
  {
      // Shows the menu at the click point, in table coordinates.
      jPopupMenu1.show(table, e.getX(), e.getY());
  }

  public void copyPhoneAndFax(MouseEvent e)
  {
      jPopupMenu2.show(table, e.getX(), e.getY());
  }

  public void jMenuItem_actionPerformed(ActionEvent e)
  {
    // compareTo returning 0 means the strings are equal.
    if (e.getActionCommand().compareTo("copy") == 0)
    {
      setClipboardContents(copyVal);
    }
    else if (e.getActionCommand().compareTo("copyPhone") == 0)
    {
      setClipboardContents(copyPhone);
    }
    else if (e.getActionCommand().compareTo("copyFax") == 0)
    {
      setClipboardContents(copyFax);
    }
  }

  /**
   * Required by ClipboardOwner; losing the clipboard needs no action.
   */
  @Override
  public void lostOwnership(Clipboard aClipboard, Transferable aContents)
  {
    //do nothing
  }

  /**
  * Place a String on the clipboard, and make this class the
  * owner of the Clipboard's contents.
  */
  public void setClipboardContents(String aString)
  {
    StringSelection stringSelection = new StringSelection(aString);
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    // Passing this as owner is why lostOwnership is called once another program replaces the
    // clipboard contents.
    clipboard.setContents(stringSelection, this);
  }

  /**
  * This method listens for selection events
  */
  @Override
  public void valueChanged(ListSelectionEvent e)
  {
    // If cell selection is enabled, both row and column change events are fired
    if (e.getValueIsAdjusting())
    {
      // Nothing further happens after this check, and init does not register this class as a
      // selection listener.
      return;
    }
  }

  /**
   * This updates the data in the db
   */
  @Override
  public void tableChanged(TableModelEvent evt)
  {
    // get the table and set the waiting cursor
    table.setCursor(waitCursor);

    // Model events carry model rows, but table.getValueAt takes view rows; without this conversion
    // a sorted table would send another hotel's id.
    int row = table.convertRowIndexToView(evt.getFirstRow());
    int col = evt.getColumn();

    String val = table.getValueAt(row, col).toString(); // row, col
    String id = table.getValueAt(row, 0).toString();
    String value = "0";
    // Only the text "true" maps to "1"; anything else posts "0".
    if (val.equals("true"))
      value = "1";

    // E.g. id 17 ticked by user 3 posts "action=ToggleHotelActive&id=17&value=1&userID=3".
    con.MakeUrlRequest("action=ToggleHotelActive&" +
                       "id=" + id +
                       "&value=" + value +
                       "&userID=" + ValdeNixView.userID
                      );
    
    // The request runs on the event thread, so the wait cursor stays until MakeUrlRequest returns.
    table.setCursor(defaultCursor);
  }

  /**
   * Unused by the menu items, which each have their own anonymous listener.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {

  }

    /**
     * Not static, so its data initializer can call the outer getHotelData and read the outer DEBUG
     * flag.
     */
    class MyTableModel extends AbstractTableModel
    {
        /**
         * Nine column names; every data row must hold at least nine values, since getValueAt
         * indexes the array directly.
         */
        private String[] columnNames = {"ID",
                                        "Hotel",
                                        "Sterne",
                                        "Stadt",
                                        "Adresse",
                                        "Telefon-Nr.",
                                        "Aktiv",
                                        "Edit",
                                        "Historie"};

        public Object[][] data = getHotelData();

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
         * JTable uses this method to determine the default renderer/
         * editor for each cell. If we didn't implement this method,
         * then the boolean column would contain text ("true"/"false"),
         * rather than a check box.
         */
        @Override
        public Class getColumnClass(int c)
        {
            // The class comes from the value in row 0, so whatever type the first row holds
            // decides a column's default editor.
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
            if (col == 6)
              return true;
            else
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
                                 + " to " + value
                                 + " (an instance of "
                                 + value.getClass() + ")");
          }

          data[row][col] = value;

          // Only column 6 fires an update, and that event is what makes tableChanged post the new
          // flag.
          if (col == 6)
            fireTableCellUpdated(row, col);
          
          if (DEBUG)
          {
              System.out.println("New value of data:");
              printDebugData();
          }
        }

        /**
         * Prints every row of data to standard output, used only when DEBUG is true.
         */
        private void printDebugData()
        {
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i=0; i < numRows; i++)
            {
                System.out.print("    row " + i + ":");
                for (int j=0; j < numCols; j++)
                {
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }

    /**
     * Renders the cells white with black text, booleans as check boxes
     * and the edit and history columns with icons.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer
    {
      @Override
      public Component getTableCellRendererComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row,
                                                     int column)
      {
        // The super call sets text and default colors first; the branches below then override
        // background and border.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        int rowSelected = table.convertRowIndexToModel(row);
        
        if (value instanceof Boolean)
        {
          boolean enabled = Boolean.valueOf(((Boolean)value));
          // A new check box is made for each painted cell, showing the Boolean centered on white.
          JCheckBox box = new JCheckBox();
          box.setHorizontalAlignment(JCheckBox.CENTER);
          box.setSelected(enabled);
          box.setBackground(Color.white);
          return box;
        }
        else if (value instanceof JLabel)
        {
          // Returns the label stored in the model itself, so the opacity, color and border set
          // here stay on that object.
          JLabel label = (JLabel) value;
          label.setOpaque(true);
          label.setBackground(Color.white);
          label.setBorder(labelBorder);
          return label;
        }
        else
        {
          // ID, stars, edit and history cells are centered.
          if (column == 0 || column == 2 || column == 7 || column == 8)
          {
            setHorizontalAlignment(JLabel.CENTER);
          }
          
          if (column == 7)
          {
            // getResource resolves the path relative to the valdenix package.
            setIcon(new ImageIcon(getClass().getResource("images/misc_edit.png")));
            setToolTipText("Hotel editieren");
          }
          else if (column == 8)
          {
            setIcon(new ImageIcon(getClass().getResource("images/misc_history.png")));
            setToolTipText("Historie");
          }
          setForeground(Color.black);
          setBackground(Color.white);
          // A null border drops the focus border set by the super call.
          setBorder(null);
          return this;
        }
      }
    }

    /**
     * When HotelManagement.showHotels is set, builds the search XML, posts it and parses the reply
     * into Tdata; otherwise returns Tdata unchanged, which starts with zero rows.
     */
    public Object[][] getHotelData()
    {
      if (HotelManagement.showHotels)
      {
        String ctryID = "";
        // Index 0 leaves the country id empty; any other index picks countryIds at the same
        // position, e.g. index 3 gives countryIds[3].
        if (HotelManagement.comboSCountry.getSelectedIndex()!=0)
        {
          int sel  = HotelManagement.comboSCountry.getSelectedIndex();
          ctryID = HotelManagement.countryIds[sel] + "";
        }
        
        int active = HotelManagement.comboSActive.getSelectedIndex();

        String dataSet = "";
        dataSet = xml.getHotelManagementSearchXml();
        // quoteReplacement keeps $ and backslash in typed hotel or city text from being read as
        // group references by replaceAll.
        dataSet = dataSet.replaceAll("%%%hotel%%%", Matcher.quoteReplacement(HotelManagement.fieldSHotel.getText()));
        dataSet = dataSet.replaceAll("%%%city%%%", Matcher.quoteReplacement(HotelManagement.fieldSCity.getText()));
        // Country id, trimmed star choice and active index are inserted as they are.
        dataSet = dataSet.replaceAll("%%%country%%%", ctryID);
        dataSet = dataSet.replaceAll("%%%stars%%%", HotelManagement.comboSStars.getSelectedItem().toString().trim());
        dataSet = dataSet.replaceAll("%%%active%%%", active + "");

        String xmlFile = xml.xmlHead() +
                         xml.xmlDataSetBegin() +
                         dataSet +
                         xml.xmlDataSetEnd();

        // The full XML document is passed through xml.utf8_encode before it goes into the request.
        String xmlCode = con.MakeUrlRequest("action=GetHotels&&xml=" + xml.utf8_encode(xmlFile));
        
        // The parsed rows, tagged "Hotels", become the new data for the model.
        Tdata = xml.readXML(xmlCode, "Hotels");
      }

      return Tdata;
    }
}
