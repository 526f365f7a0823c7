/*
 * Shows an editable two-column table of link strings: column 0 holds the link text and column 1 a
 * trash icon that removes its row on a left click. The rows start from a list chosen by type:
 * performer and venue read static lists on other classes, and reminder uses the list given to the
 * protected constructor. The table, its model and the row list are static, so other classes read
 * them through the class, and every new instance clears dataList and replaces them. The model's
 * data is the same list object as dataList, so addRow and removeRow change that list and then fire
 * the matching model event.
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
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Class for displaying all links of the current seller in a table
 */
public class AddSellerLinksTableClass extends JPanel 
                          implements ListSelectionListener, TableModelListener, ActionListener,ClipboardOwner {
    private PhpPostConnect con = new PhpPostConnect(); // new class for connecting to the database
    private xmlClass xml = new xmlClass(3);
    /**
     * Tdata, con, xml, sellerIDs, sorter, rowSaved and colSaved are not read anywhere in this
     * class.
     */
    private Object[][] Tdata = new Object[0][10];
    private JScrollPane scrollPane;
    /**
     * Static so the dialog can stop editing and read the cell values through
     * AddSellerLinksTableClass.table; each new instance overwrites it in init.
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
     * Pixel height of all rows together (row count times the 22-pixel row height, e.g. 3 rows give
     * 66). Clicks below it land in the empty area the table fills when setFillsViewportHeight is
     * on, so they are ignored.
     */
    private static int actualHeight;
    public static int rowSaved;
    public static int colSaved;
    public static MyTableModel tableModel;
    public static ArrayList<Integer> sellerIDs = new ArrayList<Integer>();
    public static TableRowSorter<MyTableModel> sorter;
    /**
     * Backing rows, each a two-element list of link text and an empty placeholder for the trash
     * column; MyTableModel.data refers to this same list.
     */
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();    
    private String type;
    /** The links shown for type "reminder" (EventsListReminderAddLinksTableClass). */
    private ArrayList<String> reminderLinks;
    
    /**
     * Constructor for performer and venue tables; the null list is only read when type is
     * "reminder".
     */
    public AddSellerLinksTableClass(String t) {
        this(t, null);
    }

    protected AddSellerLinksTableClass(String t, ArrayList<String> l) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        type = t;
        reminderLinks = l;
        // dataList is static, so it is emptied before init; otherwise rows left by an earlier
        // table would be shown again and stored alongside the new ones.
        dataList.clear();
        init();
        //create the table scrollpane to display the table 
        scrollPane = new JScrollPane(table);       
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(200, 20));
        showTable();
        //Add the scroll pane to this panel.
        add(scrollPane);
    }
    
   
    /**
    * Create the table with all parameters and size
    */
    public final void init() {
        tableModel = new MyTableModel();
        // Anonymous JTable whose editCellAt puts focus in the text editor and selects all of its
        // text, so typing replaces the old link.
        table = new JTable(tableModel) {
            @Override
            public boolean editCellAt(int row, int column, EventObject e) {
                boolean result = super.editCellAt(row, column, e);
                final Component editor = this.getEditorComponent();
                
                if (editor != null && editor instanceof JTextField) {
                    // A null event means editing was started by code, such as the editor's own
                    // editCellAt(row, col) call, so focus can be set at once. For a mouse or key
                    // event the focus change is deferred until that event has been handled.
                    if (e == null) {
                        ((JTextField)editor).requestFocus();
                        ((JTextField)editor).selectAll();
                    } else {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                ((JTextField)editor).requestFocus();
                                ((JTextField)editor).selectAll();
                            }
                        });
                    }
                }
                return result;
            }
        };
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // With auto-resize off, the preferred widths set below (375 and 50) stay fixed instead of
        // being stretched to fit the viewport.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false); // don't allow column reordering
        // Set the height of all rows
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        // set preferred column widths
        int[] colWidths = {375, 50}; 
        TableColumn column = null;
        for (int i = 0; i < colWidths.length; i++) {            
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }
         //add listeners
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);
        
        // add the renderer to all columns 
        int numCols = table.getColumnModel().getColumnCount();
        for (int x=0;x<numCols;x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            // Each column gets its own renderer instance, so the trash icon set on column 1's
            // renderer never shows up in column 0.
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        
        // set Celleditors for column 0
        TableColumn colEdit = table.getColumnModel().getColumn(0);
        // Only column 0 gets this editor; column 1 is read-only via isCellEditable.
        colEdit.setCellEditor(new MyTableCellEditor());
        // load the links of the selected item
        getLinks();
        
        //calc the actual height of the JTable
        actualHeight = table.getPreferredSize().height;
        
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        table.addMouseMotionListener(aMouseAda);
        
        table.addMouseListener(new MouseAdapter()
        {
          @Override
          public void mouseClicked(MouseEvent e)
          {
              Point point = e.getPoint();
              int row = table.rowAtPoint(point);    
              int col = table.columnAtPoint(point);
                
              // The modifiers must equal BUTTON1_MASK exactly, so a left click held with Shift or
              // Ctrl does not delete.
              if (e.getModifiers() == MouseEvent.BUTTON1_MASK) { // left-click                             
                //delete the row (column 1: trash symbol)
                 if (point.y<=actualHeight) {
                  // Looks the column up by its header text, so renaming the "Löschen" header would
                  // break both deletion and the icon in the renderer.
                  if (col ==table.getColumn("Löschen").getModelIndex()) {
                    removeRow(row);
                  }
                 }
             } else if (e.getModifiers() == MouseEvent.BUTTON3_MASK) { //right-click
                if (point.y<=actualHeight) { 
                }
             }   
          }
                    
          });
                
    }
    
    
     /**
     * Add the table to the main panel
     */
    public final void showTable() {
        add(scrollPane);
    }
     
    
    /**
    * Add the table to a scrollpane
    */
    public void iniScrollPane() {
        //create the table scrollpane to display the table 
        this.remove(scrollPane);
        // Replaces the scroll pane with a wider (450-pixel) viewport after removing the old one
        // from this panel; showTable adds the current scroll pane to the panel.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(450, 20));
    }
    
     /**
     * Method for changing the table size
     */
    public static void updateTableSize() {
        // Static so outside code can refresh the click bound after changing rows.
        actualHeight = table.getPreferredSize().height;
    }
    
    public class MyMouseAdapter extends MouseMotionAdapter
    {
        @Override
        public void mouseMoved(MouseEvent e) {
            // rowAtPoint gives -1 below the last row, where the default cursor is kept.
            if(table.rowAtPoint(e.getPoint())!=-1){
                Point p = new Point(e.getX(),e.getY());
                int itsColumn = table.columnAtPoint(e.getPoint());
                // The hand cursor over column 1 shows that the trash cell can be clicked.
                if(itsColumn == 1) {
                    c = handCursor;                    
                } else {
                    c = defaultCursor;
                }
            } else {
                c = defaultCursor;
            }
            table.setCursor(c);           
        }
    }
    
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {

    }
    
    public void setClipboardContents( String aString ){
        StringSelection stringSelection = new StringSelection( aString );
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Passes this as owner, so lostOwnership is called when another program replaces the
        // clipboard contents; it does nothing here.
        clipboard.setContents( stringSelection, this );
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Returns early while the mouse is still dragging the selection; no later handling
        // follows.
        if (e.getValueIsAdjusting()) {
            // The mouse button has not yet been released           
            return;
        }    
    }
     @Override
    public void tableChanged(TableModelEvent e) {
       
    }

    @Override
    public void actionPerformed(ActionEvent e) {
       
    }
    
    class MyTableModel extends AbstractTableModel {
        /**
         * The first header depends on type: "Link" for reminders, "Vorverkaufsstellen-Link"
         * otherwise. "Löschen" must match the lookups in the mouse handler and the renderer.
         */
        private String[] columnNames = {"reminder".equals(type) ? "Link" : "Vorverkaufsstellen-Link",
                                        "Löschen"};
        /**
         * Initialised from getData, so the model shares dataList instead of copying it.
         */
        public ArrayList<ArrayList<Object>> data = getData();  
        

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return data.size();
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
        public Object getValueAt(int row, int col) {
            return data.get(row).get(col);
        }
        
         @Override
         public Class getColumnClass(int c) {
             // Takes the class from row 0, so it needs at least one row; getLinks ensures this at
             // start by adding a blank row when there are no links.
             return getValueAt(0, c).getClass();
         }

        @Override
        public boolean isCellEditable(int row, int col) {
            // Column 1 only shows the trash icon and is never edited.
            if (col==1) {
                return false;
            } else {
                return true;
            } 
        }
                

        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                                   + " to " + value
                                   + " (an instance of "
                                   + value.getClass() + ")");
            }
            // Writes straight into the shared dataList row, so the dialog's getValueAt reads see
            // committed edits.
            data.get(row).set(col, value);

            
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
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }

    
    /**
     * Appends a blank row and fires an insert so the view grows by one row.
     */
    public void addRow() {
        try {
            // try to stop any cell from being edited
            if (table.isEditing()) table.getCellEditor().stopCellEditing();
        } catch (Exception err) {}
        
        dataList.add(new ArrayList<Object>());
        int ite = dataList.size()-1;       
        // New rows start with a single space, which the dialog trims and drops on save when it is
        // still empty.
        dataList.get(ite).add(" ");
        dataList.get(ite).add("");
        tableModel.fireTableRowsInserted(ite, ite);
        // Adding a row makes the table's preferred height one row height (22) taller, so the click
        // bound is updated.
        actualHeight = table.getPreferredSize().height;
    }
   
    
    private void removeRow(int row) {
        // The row index comes from rowAtPoint in view order; with no sorter set it equals the
        // model index.
        dataList.remove(row);     
        tableModel.fireTableRowsDeleted(row, row);
        actualHeight = table.getPreferredSize().height;
        table.revalidate();
        table.repaint();
    }
    
   /**
    * Get all links of the selected item and create the rows with values
    */
    private void getLinks() {
        // Chooses the source list by type; "reminder" uses the list handed to the protected
        // constructor.
        ArrayList<String> links = null;
        switch (type) {
            case "performer": links = PerformerEditEditPerformer.links; break;
            case "venue": links = VenuesCreate.links; break;
            case "reminder": links = reminderLinks; break;
        }        
        
        // An empty source gives one blank row to type into, which also keeps getColumnClass able
        // to read row 0.
        if (links.isEmpty()) {
            addRow();
        } else {
            // Rows are added straight to dataList while the table is still being built, before the
            // scroll pane exists, so no model events are fired here.
            for (int x=0;x<links.size();x++) {
                dataList.add(new ArrayList<Object>());
                int ite = dataList.size()-1;       
                dataList.get(ite).add(links.get(x));
                dataList.get(ite).add("");
            }
        }
        actualHeight = table.getPreferredSize().height;
    }
    
    
    /**
     * Text-field editor for column 0 that remembers the cell it edits so it can reopen itself
     * there.
     */
    public class MyTableCellEditor extends AbstractCellEditor
                                  implements TableCellEditor {
        JComponent component = new JTextField();
        int aRow;
        int aCol;

        
        @Override
        public Component getTableCellEditorComponent(JTable table,
                                                Object value,
                                                boolean isSelected,
                                                int row,
                                                int column) {

            ((JTextField)component).setEnabled(true);

            // Compares the reference with the empty literal; for any other value the field gets
            // the trimmed text and all of it is selected.
            if (value != "") {
                ((JTextField)component).requestFocus();
                ((JTextField)component).setText(value.toString().trim());
                ((JTextField)component).selectAll();
                ((JTextField)component).setCaretPosition(0);
            }
            ((JTextField)component).setBorder(null);
            // Saved so fireEditingCanceled can select this cell and start editing it again.
            aRow = row;
            aCol = column;
            
            return component;
        }

       
        @Override
        public Object getCellEditorValue() {
             return ((JTextField)component).getText();
        }
        
          
        /**
         * Routes through the overridden fireEditingCanceled, which first fires editing stopped so
         * the JTable saves the field text, then reopens the editor on the same cell;
         * super.stopCellEditing then fires stopped once more and returns true.
         */
        @Override
        public boolean stopCellEditing() {        
            fireEditingCanceled();
            return super.stopCellEditing();           
        }
        
        @Override
        protected void fireEditingCanceled() {           
            // Fires editing stopped, so the JTable takes getCellEditorValue into the model and
            // removes the editor before it is reopened.
            fireEditingStopped();
            table.changeSelection(aRow, aCol, false, false);
            // Calls editCellAt with no event, so the table's override focuses the field and
            // selects its text at once.
            table.editCellAt(aRow, aCol);
            ((JTextField)component).requestFocus();
            ((JTextField)component).selectAll();           
        }
       
        @Override
        public void cancelCellEditing() {
            // Calls the superclass's fireEditingCanceled, so a real cancel does not reopen the
            // editor through the overridden method.
            super.fireEditingCanceled();
        }
        
    } 
    
    
  
    
    public class ColorTableCellRenderer extends DefaultTableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // in case the table is sorted 
            int row2 = table.convertRowIndexToModel(row);
	    
            // Boolean values are drawn as a centred, white checkbox; the link table itself holds
            // only strings.
            if (value instanceof Boolean) {
                    boolean enabled = (Boolean)value;
                    JCheckBox box = new JCheckBox();
                    box.setHorizontalAlignment(SwingConstants.CENTER);
                    box.setSelected(enabled);
                    box.setBackground(Color.white);
                    return box;
            }
            
            // Display trash symbol in the last column
            if (column == table.getColumn("Löschen").getModelIndex()) {
                this.setHorizontalAlignment(SwingConstants.CENTER);             
                this.setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png"))); // NOI18N
                setToolTipText("Zeile entfernen");
            }

            // all rows white with black letters
            setBackground(Color.white);
            setForeground(Color.black);
	    setBorder(null);
            return this;
        }
    }
    
    
    /**
     * Returns the static list itself, not a copy, so the model and addRow/removeRow change the
     * same rows.
     */
    public ArrayList getData() {       
        return dataList;
    }
    
    
   
    
    /**
     * When true, setValueAt prints each cell change and the row numbers to standard output.
     */
    private boolean DEBUG = false;


   
    
}
