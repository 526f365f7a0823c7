/*
 * Loads one page of mappings from the server into a Swing table and keeps each row's choices in
 * the lists the subclass hands in. init builds a model whose field initializer calls getData: a
 * request when showData() is true, otherwise the rows already in the shared tableData. init then
 * builds the JTableX, reports both through setTable, wires renderers and listeners, and finally
 * calls iniTB, which gives every row its own combo editor. Clicks on the flag columns "Sp.", "Neu"
 * and "Ign." keep them mutually exclusive, and flag edits reach tableChanged, which keeps saveRow
 * and "TB Name" in step. All lists are indexed by row position, so they must be rebuilt together.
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Common table of the ScanVent mappings of one country and letter, each SV entry with the own
 * (TB) candidates: the cities of ScanVentCitiesTableClass and the categories of
 * ScanVentCategoriesTableClass. Each subclass keeps its own static lists, which the windows and
 * xmlClass.readXML use, and hands them to this class; the lists are cleared and filled in place,
 * never replaced, so the references stay valid.
 */
public abstract class ScanVentMappingTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner{

    private  boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml;
    /**
     * Last answer read by this instance; it starts with no rows, and init checks its length to
     * decide whether to add the hover cursor.
     */
    private Object[][] Tdata = new Object[0][10];
    /**
     * Same list object as the subclass's static tableData; MyTableModel.data points to it too, so
     * refilling it in place changes what every model built on it shows.
     */
    private ArrayList<ArrayList<Object>> tableData;
    private JScrollPane scrollPane;
    private JTableX table;
    private Color tableBackgroundGrey = new Color(11710640);
    private Color gridColorGrey = new Color(9144199);
    private Color darkGreen = new Color(1867787);
    /**
     * Row-parallel lists: index n of tbNames, tbNameIDs, saveRow, hasErrors and
     * fromManualSearch must all describe table row n (hasErrors is null where the answer marks
     * no errors, as for the categories). The renderer, the editors and the
     * click handlers index them by row without bounds checks.
     */
    private ArrayList<ArrayList<String>> tbNames;
    private ArrayList<ArrayList<Integer>> tbNameIDs;
    private MyTableModel tableModel;
    private ArrayList<Integer> tbIDs;
    /**
     * Cursor chosen by the hover handler on its last move.
     */
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private int actualHeight;
    private int rowSaved;
    private int colSaved;
    /**
     * country and letter are the filters getData sends; init sets them before building the model.
     */
    private String country;
    private String letter;
    private ArrayList<Boolean> saveRow;
    private ArrayList<Boolean> hasErrors;
    private ArrayList<Boolean> fromManualSearch;
    /**
     * Column names and widths; column 0 holds the SV name, column 2 the TB candidates ("SV Stadt"
     * and "TB Stadt" for the cities).
     */
    private String[] columnNames;
    private int[] colWidths;
    private String svColumn;
    private String tbColumn;
    private String action;
    private String xmlType;

    /**
     * @param xmlClassType type number of the xmlClass that reads the answers
     * @param action API action that loads the rows, e.g. "GetSVCities"
     * @param xmlType readXML type of the answer, e.g. "ScanVentCities"
     */
    protected ScanVentMappingTableClass(int xmlClassType, String action, String xmlType, String[] columnNames, int[] colWidths,
            ArrayList<ArrayList<Object>> tableData, ArrayList<ArrayList<String>> tbNames, ArrayList<ArrayList<Integer>> tbNameIDs,
            ArrayList<Integer> tbIDs, ArrayList<Boolean> saveRow, ArrayList<Boolean> hasErrors, ArrayList<Boolean> fromManualSearch){
        // A one-cell GridLayout lets the single scroll pane fill the whole panel.
        super(new GridLayout(1,0));
        xml = new xmlClass(xmlClassType);
        this.action = action;
        this.xmlType = xmlType;
        this.columnNames = columnNames;
        this.colWidths = colWidths;
        svColumn = columnNames[0];
        tbColumn = columnNames[2];
        this.tableData = tableData;
        this.tbNames = tbNames;
        this.tbNameIDs = tbNameIDs;
        this.tbIDs = tbIDs;
        this.saveRow = saveRow;
        this.hasErrors = hasErrors;
        this.fromManualSearch = fromManualSearch;

        ValdeNixView.loadSystemStyle();

        // The first build uses an empty country and letter; whether that sends a request depends
        // on the subclass's showData().
        init("","");
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        showTable();
        add(scrollPane);
    }

    /**
     * Each call replaces the table and model, but scrollPane still shows the old table. To show a
     * reload, call init(country, letter), then iniScrollPane, then showTable.
     */
    public final void init(String ctry, String lt){
        country = ctry;
        letter = lt;
        tableModel = new MyTableModel();
        table = new JTableX(tableModel);
        // Called before any wiring, so ScanVentManualSearch and the owner window already see the
        // new table and model.
        setTable(table, tableModel);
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
        // These delays are set on the shared ToolTipManager and so apply to every tooltip in the
        // application.
        javax.swing.ToolTipManager.sharedInstance().setInitialDelay(0);
        javax.swing.ToolTipManager.sharedInstance().setDismissDelay(9000000);
        TableColumn column = null;
        // colWidths may not have more entries than there are columns, or getColumn throws.
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        // Listening on the model is how flag edits reach tableChanged.
        table.getModel().addTableModelListener(this);

        int numCols = table.getColumnModel().getColumnCount();

        // Every column, the Boolean flag columns included, gets its own renderer instance; the
        // renderer draws the checkboxes itself.
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        MyMouseAdapter aMouseAda = new MyMouseAdapter();

        if(Tdata.length > 0){
            table.addMouseMotionListener(aMouseAda);
        }

        // Clicks below this pixel height land in the empty filler area (setFillsViewportHeight),
        // where rowAtPoint gives -1, so handlers compare against it.
        actualHeight = table.getPreferredSize().height;

        table.addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent e){
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);

                // Only a plain left click with no modifier keys counts, and only above
                // actualHeight, so row is not -1 here.
                if (e.getModifiers() == InputEvent.BUTTON1_MASK && point.y <= actualHeight){
                    rowSaved = row;
                    colSaved = col;
                    String colName = table.getColumnName(col);
                    // Lookups by column identifier; each subclass must define "Sp.", "Neu", "Ign."
                    // and "TB Name".
                    int indexSave = table.getColumn("Sp.").getModelIndex();
                    int indexNew = table.getColumn("Neu").getModelIndex();
                    int indexIgnore = table.getColumn("Ign.").getModelIndex();
                    table.setCursor(waitCursor);
                    // Both subclasses build the search dialog as modal, so setVisible blocks until
                    // it closes and the wait cursor stays until then. Rows already filled by a
                    // manual search do not reopen it.
                    if(colName.equals("Suche") && !fromManualSearch.get(row)){
                        ScanVentManualSearch search = newManualSearch(row);
                        search.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                        search.setLocationRelativeTo(null);
                        search.pack();
                        search.setVisible(true);
                    }else if(col == indexSave){

                        // A tbIDs value of 0 means the row has no TB candidate, so the save flag
                        // cannot be chosen there. A manual row is already fixed.
                        if(!fromManualSearch.get(row) && tbIDs.get(row) != 0){
                            if(table.getValueAt(row, indexNew).toString().equals("true")){
                                // Clearing "Neu" fires tableChanged, which also empties "TB Name"
                                // and resets saveRow; the line below clears "TB Name" directly as
                                // well.
                                table.setValueAt(false, row, indexNew);
                                table.setValueAt("", row, table.getColumn("TB Name").getModelIndex());
                            }
                            if(table.getValueAt(row, indexIgnore).toString().equals("true")){
                                table.setValueAt(false, row, indexIgnore);
                            }
                            table.revalidate();
                            table.repaint();
                        }
                    }else if(col == indexNew){

                        // Choosing "Neu" clears "Sp." and "Ign." so only one choice stays ticked
                        // per row.
                        if(!fromManualSearch.get(row)){
                            if(table.getValueAt(row, indexSave).toString().equals("true")){
                                table.setValueAt(false, row, indexSave);
                            }
                            if(table.getValueAt(row, indexIgnore).toString().equals("true")){
                                table.setValueAt(false, row, indexIgnore);
                            }
                            table.revalidate();
                            table.repaint();
                        }

                    }else if(col == indexIgnore){

                        // Choosing "Ign." clears "Neu", which empties "TB Name", and clears "Sp.".
                        if(!fromManualSearch.get(row)){
                            if(table.getValueAt(row, indexNew).toString().equals("true")){
                                table.setValueAt(false, row, indexNew);
                                table.setValueAt("", row, table.getColumn("TB Name").getModelIndex());
                            }
                            if(table.getValueAt(row, indexSave).toString().equals("true")){
                                table.setValueAt(false, row, indexSave);
                            }
                            table.revalidate();
                            table.repaint();
                        }
                    }
                    table.setCursor(defaultCursor);
                }
            }
        });

        iniTB();

    }

    public final void showTable(){
        add(scrollPane);
    }

    /**
     * Removes the current pane and wraps the current table in a new one, but does not add it;
     * showTable does that.
     */
    public void iniScrollPane(){
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
    }

    /**
     * Shows a hand cursor over the clickable SV and "Suche" columns, and the default cursor
     * elsewhere or below the rows.
     */
    public class MyMouseAdapter extends MouseMotionAdapter
    {
        public void mouseMoved(MouseEvent e)
        {
            if (table.rowAtPoint(e.getPoint()) != -1)
            {
                Point mousePoint = new Point(e.getX(), e.getY());
                int itsColumn = table.columnAtPoint(e.getPoint());
                String colName = table.getColumnName(itsColumn);
                if(colName.equals("Suche") || colName.equals(svColumn)){
                    c = handCursor;
                }else{
                    c = defaultCursor;
                }
            }else{
                c = defaultCursor;
            }
            table.setCursor(c);
        }
    }


    /**
     * Clears and refills the shared list in place rather than replacing it, so the references held
     * by the subclass and the model stay valid.
     */
    private void getArrayList(){
        tableData.clear();
        for(int x = 0; x < Tdata.length; x++){
            ArrayList<Object> dummy = new ArrayList<Object>();
            for(int y = 0; y < Tdata[x].length; y++){
                dummy.add(Tdata[x][y]);
            }
            tableData.add(dummy);
        }

    }

    /**
     * The subclass keeps the new table and model in its own static fields, which its window
     * and ScanVentManualSearch read.
     */
    protected abstract void setTable(JTableX table, MyTableModel tableModel);

    /** Creates the subclass's manual search dialog for the row (and keeps it in its static field). */
    protected abstract ScanVentManualSearch newManualSearch(int row);

    /** The owner window's showData flag. */
    protected abstract boolean showData();

    class MyTableModel extends AbstractTableModel {

        /**
         * Built while the field initializers run, so country and letter must already be set; init
         * assigns them before creating the model. When the owner window's showData is false, no
         * request is made and the previous rows of the static tableData are reused.
         */
        public ArrayList<ArrayList<Object>> data = getData();

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return data.size();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data.get(row).get(col);
        }

        /**
         * The column class is taken from row 0, so Boolean flag values make JTable use its
         * checkbox renderer and editor for "Sp.", "Neu" and "Ign.".
         */
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        /**
         * The SV and "Suche" columns are never editable. A manual row locks its TB and flag cells,
         * and a row whose tbIDs value is 0 locks TB and "Sp.". Example: a non-manual row with ID 0
         * can still tick "Neu" or "Ign.".
         */
        public boolean isCellEditable(int row, int col) {
            String colName = table.getColumnName(col);
            if(colName.equals(svColumn) || colName.equals("Suche")){
                return false;
            }else if((colName.equals(tbColumn) || colName.equals("Sp.") || colName.equals("Neu") || colName.equals("Ign.")) && fromManualSearch.get(row)){
                return false;
            }else if((colName.equals(tbColumn) || colName.equals("Sp.")) && tbIDs.get(row) == 0){
                return false;
            }else{
                return true;
            }
        }

        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                                   + " to " + value
                                   + " (an instance of "
                                   + value.getClass() + ")");
            }

            data.get(row).set(col, value);
            String colName = table.getColumnName(col);
             // Only flag changes fire an event, so tableChanged sees just "Sp.", "Neu" and "Ign.";
             // TB and "TB Name" writes change data silently and callers repaint.
             if(colName.equals("Sp.") ||  colName.equals("Neu") || colName.equals("Ign.")){
                  fireTableCellUpdated(row,col);
              }

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

         private void printDebugData() {
                      int numRows = getRowCount();
                      int numCols = getColumnCount();

                      for (int i = 0; i < numRows; i++) {
                          System.out.print("    row " + i + ":");
                          for (int j = 0; j < numCols; j++) {
                          }
                          System.out.println();
                      }
                      System.out.println("--------------------------");
                  }
    }

    /**
     * A new RowEditorModel is built for each init, so editors from an earlier load are not reused.
     */
    public void iniTB(){
        RowEditorModel rm = new RowEditorModel();
        table.setRowEditorModel(rm);


        int rows = table.getRowCount();

        for(int x = 0; x < rows; x++){

            // Each row gets its own combo editor with its own candidates; getTBArray
            // also appends that row's first candidate ID to tbIDs as the starting choice, so
            // tbNameIDs.get(row) must not be empty.
            String[] vals = getTBArray(x);
            ComboBoxCellEditor ed = new ComboBoxCellEditor(vals);
            rm.addEditorForRow(x, ed);

        }
    }

    /**
     * Copies row ite's candidate names for its combo box.
     */
    private String[] getTBArray(int ite){

        String[] perf = new String[tbNames.get(ite).size()];

        for(int x = 0; x < tbNames.get(ite).size(); x++){

            perf[x] = tbNames.get(ite).get(x);

        }

        // tbIDs only grows here, so row x's starting ID sits at index x only if tbIDs was empty
        // when iniTB began.
        tbIDs.add(tbNameIDs.get(ite).get(0));

        return perf;
    }


    /**
     * One editor per row. aRow is set when editing starts and tells stopCellEditing which row's
     * IDs to use.
     */
    public class ComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor,Serializable {
      private JComboBox comboBox;
      private int aRow;

      public ComboBoxCellEditor(String[] items) {
        comboBox = new JComboBox(items);
        JComponent editorComponent = (JComponent)comboBox.getEditor().getEditorComponent();
        editorComponent.setBorder(null);
        PopupMenuListener listener = new PopupMenuListener() {
          public void popupMenuCanceled(PopupMenuEvent e) {}

          // Closing the popup commits at once, so a single pick ends the edit and updates tbIDs.
          public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            stopCellEditing();
          }

          public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
        };
        comboBox.addPopupMenuListener(listener);
      }

      public Object getCellEditorValue() {
        // Stored with a leading space like the other TB values; getTableCellEditorComponent trims
        // it off again.
        return " " + comboBox.getSelectedItem();
      }

      public boolean stopCellEditing() {

        // Maps the chosen list position to the ID at the same position; tbNames and
        // tbNameIDs rows must list candidates in the same order. With nothing selected the index
        // is -1 and get throws.
        int id = tbNameIDs.get(aRow).get(comboBox.getSelectedIndex());

        tbIDs.set(aRow, id);

        fireEditingStopped();
        return true;
      }

      public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected, int row, int column) {
        aRow = row;
        // The stored value is trimmed so that " name" matches the list item "name" and preselects
        // it.
        comboBox.setSelectedItem(value.toString().trim());
        return comboBox;
      }
    }

    /**
     * Maps a row number to that row's editor; rows without an entry return null.
     */
    public class RowEditorModel {
      private HashMap data;

      public RowEditorModel() {
        data = new HashMap();
      }

      public void addEditorForRow(int row, TableCellEditor e) {
        data.put(new Integer(row), e);
      }

      public void removeEditorForRow(int row) {
        data.remove(new Integer(row));
      }

      public TableCellEditor getEditor(int row) {
        return (TableCellEditor)data.get(new Integer(row));
      }
    }

    /**
     * rm stays null until setRowEditorModel is called, except with the constructor that takes it
     * directly.
     */
    public class JTableX extends JTable {

         protected RowEditorModel rm;

         public JTableX() {
           super();
           rm = null;
         }

         public JTableX(TableModel tm) {
           super(tm);
           rm = null;
         }

         public JTableX(TableModel tm, TableColumnModel cm) {
           super(tm, cm);
           rm = null;
         }

         public JTableX(TableModel tm, TableColumnModel cm, ListSelectionModel sm) {
           super(tm, cm, sm);
           rm = null;
         }

         public JTableX(int rows, int cols) {
           super(rows, cols);
           rm = null;
         }

         public JTableX(Vector rowData, Vector columnNames) {
           super(rowData, columnNames);
           rm = null;
         }

         public JTableX(Object[][] rowData, Object[] colNames) {
           super(rowData, colNames);
           rm = null;
         }

         public JTableX(TableModel tm, RowEditorModel rm) {
           super(tm, null, null);
           this.rm = rm;
         }

         public void setRowEditorModel(RowEditorModel rm) {
           this.rm = rm;
         }

         public RowEditorModel getRowEditorModel() {
           return rm;
         }

         /**
          * For text-field editors the content is selected when editing starts. Without an event,
          * as from editCellAt(row, col), this happens at once; after a mouse or key event it is
          * deferred with invokeLater so it runs after that event has been handled.
          */
         public boolean editCellAt(int row, int column, java.util.EventObject e){
             // Column 0 (the SV name) is never edited, whatever isCellEditable answers.
             if(column != 0){
                boolean result = super.editCellAt(row, column, e);
                final java.awt.Component editor = getEditorComponent();
                if (editor != null && editor instanceof JTextField) {
                  if (e == null) {
                    ((JTextField)editor).requestFocus();
                    ((JTextField)editor).selectAll();
                  } else {
                    SwingUtilities.invokeLater(new java.lang.Runnable() {
                      public void run() {
                        ((JTextField)editor).requestFocus();
                        ((JTextField)editor).selectAll();
                      }
                    });
                  }
                }
                return result;
             }else{
                 return false;
             }
         }

         /**
          * Only the TB column asks the row editor model for the row's combo editor.
          */
         public TableCellEditor getCellEditor(int row, int col) {
           TableCellEditor tmpEditor = null;
           String colName = table.getColumnName(col);
          // Only the TB column uses the per-row combo editors; other columns, and rows without one,
          // fall back to the editor for the column class.
          if(colName.equals(tbColumn)) {
            if (rm != null)
              tmpEditor = rm.getEditor(row);
            if (tmpEditor != null)
              return tmpEditor;
            }
          return super.getCellEditor(row, col);
        }
    }

    public class ColorTableCellRenderer
        extends DefaultTableCellRenderer
    {

           /**
            * Background precedence is red when hasErrors marks the row, then green when saveRow
            * does, else white. Example: a row with both marks is red.
            */
           public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row, int column) {

                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                String colName = table.getColumnName(column);
                // Boolean cells get a fresh centered checkbox on each call instead of the shared
                // label.
                if(value instanceof Boolean) {
                     boolean enabled = (Boolean) value;
                     JCheckBox box = new JCheckBox();
                     box.setHorizontalAlignment(SwingConstants.CENTER);
                     box.setSelected(enabled);
                if(hasErrors != null && hasErrors.get(row)){
                     box.setBackground(Color.red);
                }else if(saveRow.get(row)){
                     box.setBackground(Color.green);
                }else{
                     box.setBackground(Color.white);
                }
                     box.setForeground(Color.black);
                     box.setBorder(null);

                     return box;
                }else{
                // Each column has its own renderer instance, so the icon and centering set for
                // "Suche" do not carry over to other columns.
                if(colName.equals("Suche")){
                    setHorizontalAlignment(SwingConstants.CENTER);
                    setIcon(new ImageIcon( getClass().getResource("images/misc_toolbar_loupe.png")));
                }
                if(hasErrors != null && hasErrors.get(row)){
                    setBackground(Color.red);
                }else if(saveRow.get(row)){
                    setBackground(Color.green);
                }else{
                     setBackground(Color.white);
                }
                setForeground(Color.black);
                setBorder(null);
                // A TB value containing "(100%)" is drawn dark green and one containing "NO MATCH
                // (0%)" red; other values keep the black set just above.
                if(colName.equals(tbColumn)){
                    if(value.toString().contains("(100%)")){
                       setForeground(darkGreen);
                    }else if(value.toString().contains("NO MATCH (0%)")){
                       setForeground(Color.red);
                    }
                }
                return this;
                }
           }


      }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) return;
    }

    /**
     * Reached only for flag columns (see setValueAt). "Sp." copies its state into saveRow. "Neu"
     * either fills "TB Name" and marks the row or clears both, and "Ign." changes neither.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
            int row = table.convertRowIndexToView(e.getFirstRow());
            int col = e.getColumn();
            // Compared as text, so a Boolean true gives "true".
            String val = table.getValueAt(row, col).toString();
            int indexSave = table.getColumn("Sp.").getModelIndex();
            int indexNew = table.getColumn("Neu").getModelIndex();

            if(col == indexSave){

               if(val.equals("true")){
                  saveRow.set(row, true);
               }else{
                  saveRow.set(row, false);
               }
            }else if(col == indexNew){
               table.setCursor(waitCursor);
               // Example: ticking "Neu" on a row whose SV name is "Foo " sets "TB Name" to " Foo"
               // and marks the row for saving.
               if(val.equals("true")){
                  String svName = table.getValueAt(row, table.getColumn(svColumn).getModelIndex()).toString().trim();
                  // A new entry takes the SV name as its TB name, stored with a leading space like
                  // the combo editor values. This setValueAt fires no event, since "TB Name" is
                  // not a flag column, so it does not loop back here.
                  table.setValueAt(" " + svName, row, table.getColumn("TB Name").getModelIndex());
                  saveRow.set(row, true);

               }else{
                  table.setValueAt("", row, table.getColumn("TB Name").getModelIndex());
                  saveRow.set(row, false);
               }
               table.setCursor(defaultCursor);
            }
    // Runs for every model event, whichever column fired it.
    table.revalidate();
    table.repaint();
    }


    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
        //do nothing
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    /**
     * Puts the text on the system clipboard with this panel as owner; lostOwnership then does
     * nothing.
     */
    public void setClipboardContents(String aString){
        //Place a String on the clipboard, and make this class the
        //owner of the Clipboard's contents.
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    /**
     * Called from the MyTableModel field initializer. When showData() is true it sends action,
     * country, the encoded letter and promoterID, then refills tableData from the answer. Either
     * way it returns the same shared list.
     */
    public ArrayList getData(){
        if(showData()){
            String xmlCode =con.MakeUrlRequest("action=" + action + "&country=" + country + "&letter=" + xml.utf8_encode(letter) + "&promoterID=" + ValdeNixView.promoterID);
            Tdata = xml.readXML(xmlCode, xmlType);
            getArrayList();

        }
        return tableData;
    }
}
