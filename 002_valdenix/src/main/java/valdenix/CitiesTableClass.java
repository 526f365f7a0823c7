/*
 * Shows a city list in an editable Swing table and records pending edits to city names and their
 * translations. The table model loads its rows from getCityData, which posts an XML search to a
 * server and keeps a snapshot of the result in TdataSave. The cell editor compares each finished
 * edit with that snapshot and passes changes to setUpdateArray. setUpdateArray keeps three static
 * lists in step: updateIDs, cityUpdateData and arrayRowsChanged. The renderer paints those pending
 * rows green, and the send and cancel buttons are enabled while any remain. Mouse clicks open
 * country, venue, delete and history actions, gated by comparing the logged-in promoter with the
 * row's owner.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class CitiesTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner  {
    private boolean DEBUG = false;
    
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(17);
    /**
     * Rows of the current result, 17 columns each; it starts empty, so getCityData returns no rows
     * until a search has run.
     */
    private Object[][] Tdata = new Object[0][17];
    /**
     * Snapshot of the rows as loaded, in model order; the cell editor compares each edited value
     * with it to decide whether a cell really changed.
     */
    public static Object[][] TdataSave = new Object[0][17]; 
    private JScrollPane scrollPane;
    /**
     * Static, so setUpdateArray and the editors always reach the table of the most recently built
     * panel.
     */
    public static JTable table;
    private Color tableBackgroundGrey = new Color(0xB2B0B0);  // background table color
    private Color gridColorGrey = new Color(0x8B8787);  // grid color
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Functions fct = new Functions();
    /**
     * Pixel height of all rows; clicks below it land in the empty viewport area that
     * setFillsViewportHeight paints, and they are ignored.
     */
    private int actualHeight;
    /**
     * View row and column of the last left click on a row.
     */
    public static int rowSaved;
    public static int colSaved;
    public static MyTableModel tableModel;
    private Color rowColorCreme = new Color (0xF7F2F2);
    private Color rowColorDarkGrey = new Color (0x222FC2);
    private Color rowColorGreen = new Color (0x7FFF7F);
    private Color lightRed = new Color (0xF88282);  
    /**
     * One 12-slot list per changed city, at the same position as its ID in updateIDs; each slot
     * holds "old;new" or the text "null".
     */
    public static ArrayList<ArrayList<String>> cityUpdateData = new ArrayList<ArrayList<String>>();
    public static List<String> updateIDs = new ArrayList<String>();
    /**
     * Model row indexes of cities with pending edits; the renderer paints these rows green.
     */
    public static List<Integer> arrayRowsChanged = new ArrayList<Integer>();
    public static List<Integer> arrayRowsSelect = new ArrayList<Integer>();
    public static ArrayList<Integer> numPlans = new ArrayList<Integer>();
    public static ArrayList<Integer> numPlanBlocks = new ArrayList<Integer>();
    public static int start = 0;
    private Font font;
    private Component comp;
    /**
     * Owning promoter per model row, compared with ValdeNixView.promoterID to decide edit, delete
     * and country rights.
     */
    public static ArrayList<Integer> promoterIDs = new ArrayList<Integer>();   // Array for promoter IDs
    public static Venues venues;

    public CitiesTableClass() {
        super(new GridLayout(1, 0));
        // The system look must be applied before init creates the table, so the new components
        // pick it up.
        ValdeNixView.loadSystemStyle();
        init();
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(100, 100));
        // showTable adds the scroll pane, and the next line adds the same pane again.
        showTable(); 
        
        
        add(scrollPane);
    }
    
    /** init table
     */  
    public final void init() {
        // Building the model runs its data field initializer, so getCityData fills Tdata here,
        // before the Tdata.length checks further down.
        tableModel = new MyTableModel();
        table = new JTable(tableModel) {
            @Override
            public boolean editCellAt(int row, int column, EventObject e) {  
                // Columns 15 and 16 (delete and history) are never edited when their value is
                // empty; every other cell goes through the normal editCellAt and its
                // isCellEditable check.
                if (column > 14 && getValueAt(row, column).equals("")) {
                    return false;
                } else {
                    boolean result = super.editCellAt(row, column, e);
                    final Component editor = getEditorComponent();
                    if (editor != null && editor instanceof JTextField) {
                        // With no triggering event the call came from code, so focus and
                        // select-all happen at once.
                        if (e == null) {
                            ((JTextField) editor).requestFocus();
                            ((JTextField) editor).selectAll();
                        } else {
                            // When a key or mouse event started editing, focus is requested after
                            // that event has been handled, so the event cannot undo the focus and
                            // the text selection.
                            SwingUtilities.invokeLater(new Runnable() {
                                @Override
                                public void run() {
                                    ((JTextField) editor).requestFocus();
                                    ((JTextField) editor).selectAll();
                                }
                            });
                        }
                    }
                    return result;
                }
            }
        };
        // Configure JTable
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);            
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);    
        // All selection is off, so cells are not highlighted by clicks; editing and the renderer's
        // hasFocus branch give the visual feedback instead.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);            
        table.getTableHeader().setReorderingAllowed(false);  // columns cannot move   

        
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        
        ToolTipManager.sharedInstance().setInitialDelay(0);  // set tooltip delay
        // The long dismiss delay keeps a tooltip up for as long as the pointer stays on the cell.
        ToolTipManager.sharedInstance().setDismissDelay(9000000); 
        
        // The sorter is only set up when the first load returned rows, and columns 0 and 3 get
        // their own comparators from Functions.
        if (Cities.ShowCities == 1 && Tdata.length > 0) {   // sort only if table has data
            TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.setComparator(0, fct.new MyIntCompare());
            sorter.setComparator(3, fct.new MyIntCompare());
            sorter.sort();
            table.setRowSorter(sorter);
        }
                
        // One width per model column, 17 entries in the same order as MyTableModel.columnNames;
        // the loop below reads every entry by index.
        int[] colWidths = {  // column cell widths
                60,  // ID
                150, // city
                150, // country
                50,  // venues
                150, // engl
                150, // fran
                150, // holl
                150, // ital
                150, // czech
                150, // span
                150, // portug
                150, // poln
                150, // tur
                150, // russ
                150, // arab
                50,  // delete
                50,  // history
        };    
        if (ValdeNixView.isMacOS) {
            // On macOS the delete column is widened from 50 to 55 pixels.
            colWidths[15] = 55;
        }
        
        TableColumn column = null;         
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]); 
        }
        
        // Set a listener for row selection changes
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);
                
        // set custom cell render for table columns
        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            // Every column gets its own renderer instance, so green, red and owner colouring
            // applies to all cells.
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        
        actualHeight = table.getPreferredSize().height;
        
        TableColumn colEdit = table.getColumnModel().getColumn(1);         
        // Only column 1 (city) and columns 4 to 14 (translations) get the text editor, matching
        // the columns isCellEditable can allow.
        colEdit.setCellEditor(new MyTableCellEditor());

        for (int x = 4; x < 15; x++) {
            colEdit = table.getColumnModel().getColumn(x);         
            colEdit.setCellEditor(new MyTableCellEditor());            
        }
        // Mouse Motion Listener
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // Hover cursors are only installed when rows exist, because mouseMoved looks up
        // promoterIDs by row.
        if (Tdata.length > 0) { // look for mouse movements only when table has data
            table.addMouseMotionListener(aMouseAda);
        }
        
        // Initialize array for table editings
        cityUpdateData = new ArrayList<ArrayList<String>>();
        updateIDs = new ArrayList<String>();
        arrayRowsChanged = new ArrayList<Integer>();
        arrayRowsSelect = new ArrayList<Integer>();
        
        // Mouse Listener
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {   
                // Get clicked position
                Point point = e.getPoint();
                // convert to row of the table
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
        
                // The exact comparison accepts only a plain left click; with Shift or Ctrl held
                // the modifier value differs and nothing happens.
                if(e.getModifiers() == MouseEvent.BUTTON1_MASK) {
                    if (point.y <= actualHeight) { // only react on rows shown, not other mouse uses
                        // The view row is converted to a model row for promoterIDs, while the cell
                        // values below are read by view row through the table.
                        int rowSorted = table.convertRowIndexToModel(row);
                        rowSaved = row;
                        colSaved = col;
                        boolean isOwner = ValdeNixView.promoterID == promoterIDs.get(rowSorted);    // matches with promoters? -> can be edited                 
                        String colName = table.getColumnName(col);
                        // Country editing is for the owner only; the venues dialog in column 3 and
                        // the history dialog open for any user.
                        if (col == 2 && isOwner) {
                            table.setCursor(waitCursor); 
                            int ID = Integer.parseInt(table.getValueAt(row, 0).toString());
                            String city = table.getValueAt(row, 1).toString().trim();
                            String country = table.getValueAt(row, 2).toString().trim();
                            CitiesEditCountries edit = new CitiesEditCountries(ValdeNixApp.getApplication().getMainFrame(), true, ID, city, country, row);
                            edit.setPreferredSize(new Dimension(300, 150));
                            edit.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                            edit.setLocationRelativeTo(ValdeNixView.thisFrame);
                            edit.pack();
                            edit.setVisible(true); 

                            table.setCursor(defaultCursor);                               
                        } else if (col == 3) {    
                            table.setCursor(waitCursor);
                            int cityID = Integer.parseInt(table.getValueAt(row, 0).toString());
                            String cityName = table.getValueAt(row, 1).toString().trim(); 
                            venues = new Venues(cityID, cityName);                                                                  
                            venues.setPreferredSize(new Dimension(565, 350));
                            venues.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                            venues.setLocationRelativeTo(ValdeNixView.thisFrame);
                            venues.pack();
                            venues.setVisible(true); 
                            table.setCursor(defaultCursor);                              
                        } else if (colName.equals("Löschen") && isOwner) {
                            // The delete button asks for confirmation first; only OK sends the
                            // DeleteCity request.
                            int result = JOptionPane.showConfirmDialog(
                                ValdeNixView.thisFrame, 
                                "Stadt löschen?", "Löschen bestätigen",   JOptionPane.OK_CANCEL_OPTION);
                            // Cancel or closing the dialog leaves the city untouched.
                            if (result == JOptionPane.OK_OPTION) {
                                table.setCursor(waitCursor);                                    
                                int ID = Integer.parseInt(table.getValueAt(row, 0).toString());
                                String PhpResult = con.MakeUrlRequest("action=DeleteCity&&id="+ ID);
                                // Only an "OK" reply reloads the rows; any other reply leaves the
                                // table as it was, without a message.
                                if (PhpResult.equals("OK")) {
                                    // Delete succeed and reload table
                                    tableModel.data = getCityData();  
                                    tableModel.fireTableDataChanged();
                                    table.repaint();
                                    updateTableSize();
                                }
                                table.setCursor(defaultCursor);  
                            }    //  Ende Bedingung "OK" gedrückt? 
                        } else if (colName.equals("Historie")) {
                            table.setCursor(waitCursor);
                            int cityID = Integer.parseInt(table.getValueAt(row, 0).toString());
                            History misc_history = new History(4, cityID, "cities", table.getValueAt(row, 1).toString().trim());
                            misc_history.setPreferredSize(new Dimension(500, 420));
                            misc_history.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                            misc_history.setLocationRelativeTo(ValdeNixView.thisFrame);
                            misc_history.pack();
                            misc_history.setVisible(true);
                            table.setCursor(defaultCursor);    
                        }                         
                    }
                } else if (e.getModifiers() == MouseEvent.BUTTON3_MASK && point.y <= actualHeight) {
                }
            }            
        });        
    }
    /**
     * Puts the current scroll pane into the panel; after iniScrollPane it must be called to show
     * the table again.
     */
    public final void showTable() { 
        add(scrollPane);
    }
    
    public void iniScrollPane() {
        // Drops the old pane and wraps the table in a new one with the same background and size,
        // but does not add it; showTable does that.
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(100, 100));         
    }
    
    public void updateTableSize() {
        // Call after the row count changes, otherwise clicks on new rows below the old height are
        // ignored, or clicks below removed rows still count.
        actualHeight = table.getPreferredSize().height; 
    }   
    // Mouse Motion Listener
    public class MyMouseAdapter extends MouseMotionAdapter {
        @Override
        public void mouseMoved(MouseEvent e) {
            // rowAtPoint gives -1 over empty viewport space, which falls back to the default
            // cursor.
            if(table.rowAtPoint(e.getPoint()) != -1){
                Point pt = new Point(e.getX(), e.getY());
                int itsRow = table.rowAtPoint(e.getPoint());
                int itsColumn = table.columnAtPoint(e.getPoint());

                int rowSorted = table.convertRowIndexToModel(itsRow);       
                boolean isOwner = ValdeNixView.promoterID == promoterIDs.get(rowSorted);    // matches with promoters? -> can be edited                 
                String colName = table.getColumnName(itsColumn);
                    
                // Shows the hand cursor only where a click does something: country and delete only
                // for the row's owner, venues and history for everyone.
                if (itsColumn == 2 || itsColumn == 3 || colName.equals("Löschen") || colName.equals("Historie")) {
                    if (itsColumn == 2 || colName.equals("Löschen")) {
                        if (isOwner) {
                            c = handCursor;
                        } else {
                            c = defaultCursor;
                        }
                    } else  {
                        c = handCursor;
                    }
                } else {
                    c = defaultCursor;
                }
            } else {
                c = defaultCursor;
            }
            table.setCursor(c);
        }   // end MouseMoved
    }   // myMouseAdapter
  
    // copy selected to clipboard   
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents){
        //do nothing
    }    
  
    /**
     * Puts the text on the system clipboard with this panel as owner, so lostOwnership is called
     * when another program replaces it.
     */
    public void setClipboardContents(String aString){
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    } 
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if(e.getValueIsAdjusting()){ return; }
    }
    @Override
    public void tableChanged(TableModelEvent e) {
    }  
    @Override
    public void actionPerformed(ActionEvent e) {         
    }
    
    /**
     * Column names double as keys: the renderer, the editCellAt override and the mouse handlers
     * find the delete and history columns by the German names "Löschen" and "Historie".
     */
    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"ID",
                                        "Stadt",
                                        "Land",
                                        "Venues",
                                        "Name englisch",
                                        "Name französisch",
                                        "Name holländisch",
                                        "Name italienisch",
                                        "Name tschechisch",
                                        "Name spanisch",
                                        "Name portugiesisch",
                                        "Name polnisch",
                                        "Name türkisch",
                                        "Name russisch",
                                        "Name arabisch",
                                        "Löschen",
                                        "Historie"};
        /**
         * Filled once when the model is built; a delete replaces it with a fresh getCityData
         * result.
         */
        public Object[][] data = getCityData();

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

        @Override
        public Class getColumnClass(int c) {
            // The class is taken from the value in row 0, so a Boolean there gets the checkbox
            // rendering.
            return getValueAt(0, c).getClass();
        }
    
        @Override
        public boolean isCellEditable(int row, int col) {
            // ID, Country, Venues, Löschen, Historie not editable
            if (col == 0 || col == 2 || col == 3 || col == 15 || col == 16) {
                return false;
            } else {
                // check if promoter can edit selected entry
                boolean isOwner = ValdeNixView.promoterID == promoterIDs.get(row);
                if (!isOwner && col < 4) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    
        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
            }

            // Writes straight into the array without firing a model event; the table repaints from
            // setUpdateArray instead.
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
    
    // table cell editor
    public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor {
        /**
         * One text field per editor instance, reused for every cell that this column's editor
         * opens.
         */
        JComponent component = new JTextField();
        int aRow;
        int aCol;
        String val;
        String was;
	
        @Override
        public Component getTableCellEditorComponent(JTable table,
        Object value,
        boolean isSelected,
        int row,
        int column) {
            // An empty value leaves whatever text the field had from its last use.
            if (value != "") {
                ((JTextField)component).requestFocus();
                ((JTextField)component).setText(value.toString().trim());
                ((JTextField)component).selectAll();
                ((JTextField)component).setCaretPosition(0);
            }
            // as soon as you put it into edit mode, the box turns GREEN
            ((JTextField)component).setBackground(Color.GREEN);
            ((JTextField)component).setHorizontalAlignment(JTextField.LEFT);
            ((JTextField)component).addKeyListener(new KeyAdapter() { // change background colour to green on edit event
                @Override
                public void keyReleased(KeyEvent evt) {
                      ((JTextField)component).setBackground(Color.GREEN);
                }
            });
            // aRow is a view row; getCellEditorValue converts it to a model row before reading the
            // snapshot.
            aRow = row;
            aCol = column;
            return component;
        }
        // returns the value contained in the editor
        @Override
        public Object getCellEditorValue() {
            // The text is stored with a leading space; setUpdateArray trims both sides before
            // comparing, so the space does not count as a change.
            val = " " + ((JTextField)component).getText();
            // TdataSave holds the values as loaded, in model order; aRow is the view row.
            was = TdataSave[table.convertRowIndexToModel(aRow)][aCol].toString();
            // An unchanged value is still passed on while any edits are pending, so a cell typed
            // back to its loaded value can clear its own entry. For example, if "Paris" was loaded
            // and "Paris" is typed, val is " Paris"; it differs from was, but setUpdateArray trims
            // both, finds them equal and adds nothing for a new ID.
            if (!was.equals(val)){
                setUpdateArray(aRow, aCol, was, val);
            } else if (arrayRowsChanged.size() > 0){
                    setUpdateArray(aRow, aCol, was, val);
            }
            return val;
        }

	// enable or disable the stopCellEditing method of its inherited  CellEditor class
        @Override
        public boolean stopCellEditing() {
            return super.stopCellEditing();
        }       
       // on cancel, drop the typed text and re-enter the same cell
        @Override
        protected void fireEditingCanceled() {
            // Cancel ends editing without storing the current text, and the same cell is then
            // edited again.
            super.fireEditingCanceled();  
            // Selecting the cell again and calling editCellAt makes Escape discard the typed text
            // but keep the cell in edit mode, instead of leaving the table.
            table.changeSelection(aRow, aCol, false, false);
            table.editCellAt(aRow, aCol);
            ((JTextField)component).requestFocus();
            ((JTextField)component).selectAll();

        }
        @Override
        public void cancelCellEditing() {
            // Routed through fireEditingCanceled so that cancelling always ends by re-opening the
            // same cell.
            fireEditingCanceled();
        }
    }
    public static void setUpdateArray(int row, int column, String valOld, String valNew) {
        // start only ever goes from 0 to 1, marking that at least one edit has been processed.
        if (start == 0){
            start = 1;
        }
        valOld = valOld.trim();
        valNew = valNew.trim();
        
        // row is a view row here; the ID is read through the table and the model index is stored
        // for the renderer.
        String ID = table.getValueAt(row, 0).toString();
        
        int index = 0;
        // Slot mapping: column 1 (city) goes to slot 0, columns 4 to 14 go to slots 1 to 11. For
        // example, column 7 gives slot 4, which is why each list has 12 slots.
        if (column == 1) {
            index = 0;
        } else {
            index = column - 3;
        }
        
        // A city without an entry only gets one when the value really changed; an unchanged value
        // for a new ID adds nothing.
        if (!updateIDs.contains(ID)) {  // neu
            if (!valOld.equals(valNew)) {
                updateIDs.add(ID);
                ArrayList<String> myList = new ArrayList<String>();
                for (int x = 0; x<12;x++) {
                    if (x == index) {
                        // The slot holds old and new value joined by ";", and all other slots are
                        // set to the text "null".
                        myList.add(x, valOld.trim() + ";" + valNew.trim());
                    } else {
                        myList.add(x, "null");
                    }
                }
                cityUpdateData.add(myList);                    
                arrayRowsChanged.add(table.convertRowIndexToModel(row));
            }
        } else {  // bestehende Zeile kommt erneut drann
            // updateIDs and cityUpdateData share positions; the row's position in arrayRowsChanged
            // is looked up on its own, since it is a different list.
            int pos = updateIDs.indexOf(ID);   // suchpos
            int posRow = arrayRowsChanged.indexOf(table.convertRowIndexToModel(row));  // Position of row in list
            if (!valOld.equals(valNew)) {
                cityUpdateData.get(pos).set(index, valOld + ";" + valNew);
            } else {
                // Restoring the loaded value clears the slot, and when every slot is "null" again
                // the city leaves all three lists, so its row stops being green.
                cityUpdateData.get(pos).set(index, "null");
                int check = checkUpdateData(pos); // Überprüfen, ob noch etwas geändert wurde
                if (check == 0) {
                    // remove with an int removes by position in all three lists, which keeps them
                    // in step.
                    updateIDs.remove(pos);  // hier wird nur die Position angegeben
                    cityUpdateData.remove(pos);
                    arrayRowsChanged.remove(posRow);
                } 
            }                
        }        
        table.repaint();
        // UpdateButtons
        if (arrayRowsChanged.size() > 0) {
            Cities.buttonCancelChanges.setEnabled(true);
            Cities.buttonSendChanges.setEnabled(true);
        } else {
            Cities.buttonCancelChanges.setEnabled(false);
            Cities.buttonSendChanges.setEnabled(false);
        }         
    }  
    // check if data has changed
    public static int checkUpdateData(int pos) {
        // Returns 1 when any of the city's slots still holds an "old;new" pair, 0 when all are
        // "null".
        int check = 0;
        for (int x = 0; x < cityUpdateData.get(pos).size(); x++) {
            if (!cityUpdateData.get(pos).get(x).equals("null")) {
                check = 1;
                break;
            }
        }
        return check;
    }    
    // table cell renderer
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The model index is needed because promoterIDs, numPlans and arrayRowsChanged are all
            // indexed by model row.
            int rowSorted = table.convertRowIndexToModel(row);
            boolean isOwner = ValdeNixView.promoterID == promoterIDs.get(rowSorted);    // matches with promoters? -> can be edited                 
            String colName = table.getColumnName(column);                
            // set checkbox
            if (value instanceof Boolean) {
                // Boolean values are drawn as a centred checkbox on white, skipping every colour
                // and icon rule below.
                boolean enabled = ((Boolean)value).booleanValue();
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(JLabel.CENTER);
                box.setSelected(enabled);
                box.setBackground(Color.white);
                return box;
            }
            
            // A pending row is drawn green whatever its owner; the model index is checked here, as
            // stored by setUpdateArray.
            if (arrayRowsChanged.contains(rowSorted)) {
                setBackground(rowColorGreen); // Green        
                setForeground(Color.black);
            } else if (ValdeNixView.adminType.equals("promoter")) {
                if (isOwner) {  // promoter/Admin
                    if (column == 0) {
                        setBackground(rowColorGreen);
                    } else {
                        setBackground(Color.WHITE);
                    }           
                    setForeground(Color.BLACK);
                } else  {
                    setBackground(Color.WHITE);   // not modifyable color
                    setForeground(Color.BLACK);
                }
            } else {  // Admin
                if (isOwner) {  // promoter/Admin, show non modifyable in red
                    setBackground(Color.WHITE);   // modifyable color
                    setForeground(Color.BLACK);
                } else {  // Admin   
                    setBackground(lightRed);   // not modifyable color
                    setForeground(Color.BLACK);
                }
            }   
                
            
            // Centres the ID, venues, delete and history columns.
            if (column == 0 || column == 3 || colName.equals("Löschen") || colName.equals("Historie")) {
                setHorizontalAlignment(JLabel.CENTER);
            }
                
            setToolTipText(null);  // set default null
                
            // Calls the base renderer again, now with the model row, so the font and label below
            // come from this second call.
            comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowSorted, column);
            font = comp.getFont();            
            Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();  
                
            if (colName.equals("Historie")) {
                setIcon(new ImageIcon(getClass().getResource("images/misc_history.png")));
                setToolTipText("Historie");
            } else {
                // The country tooltip appears only for the owner, matching the click and cursor
                // rules for column 2.
                if (column == 2) {   // column with country name
                    if (isOwner) {  // promoter/Admin  
                        setToolTipText("Land editieren");
                    }
                } else if (column == 3) {   // column with number of venues
                    // When a city has plans, the venue count is drawn bold: green when the plan
                    // count equals the plan block count, red otherwise. For example, 3 plans and 3
                    // blocks gives green, 3 and 2 gives red, and 0 plans stays plain black.
                    if (numPlans.get(rowSorted) > 0){
                        if (numPlans.get(rowSorted).compareTo(numPlanBlocks.get(rowSorted)) == 0) {
                            setForeground(Color.green);           
                            map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                        } else {
                            setForeground(Color.red);                       
                            map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                        }
                        font = font.deriveFont(map);
                        comp.setFont(font);	                
                    } else {
                        setForeground(Color.black);  
                    } 
                    setToolTipText("Venues bearbeiten");                        
                } else {                        
                    // The trash icon appears only on owned rows; for other rows the icon is
                    // cleared, since this renderer is reused across rows.
                    if (colName.equals("Löschen")) {
                        if (isOwner) {  // promoter/Admin
                            setToolTipText("Stadt löschen");
                            setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png")));
                        } else {
                            setIcon(null);
                        }
                    } 
                } 
            }
                
            // The focused cell goes straight into edit mode when it lies left of the delete column
            // and is editable; otherwise it is drawn dark blue with light text and no focus
            // border.
            if (hasFocus) {
                if ((column < table.getColumn("Löschen").getModelIndex()) && table.isCellEditable(row, column)) {              
                    table.editCellAt(row, column);               
                } else {
                    setBackground(rowColorDarkGrey);
                    setForeground(rowColorCreme);
                    setBorder(noFocusBorder);
                }
            }
        return this;
        }
    }
    
    public Object[][] getCityData() {
        String dataSet = "";
        // A search only runs when the cities view is active; otherwise the current Tdata is
        // returned, which starts as an empty 0 by 17 array.
        if (Cities.ShowCities == 1) {
            String ctryID = "";
            // Index 0 of the country box means no country filter, so the placeholder is replaced
            // with an empty string; any other index looks up the ID in Cities.countryIds.
            if (Cities.comboSCountry.getSelectedIndex() != 0) {
                int sel = Cities.comboSCountry.getSelectedIndex();
                ctryID = Cities.countryIds[sel]+"";
            }
        
            dataSet = xml.getCitySearchXml();
            // The search text is quoted for replaceAll, so a "$" or "\" typed in the city field
            // is copied as typed.
            dataSet = dataSet.replaceAll("%%%city%%%", Matcher.quoteReplacement(Cities.fieldSCity.getText()));
            // The country ID is plain digits or empty, so it is inserted without quoting.
            dataSet = dataSet.replaceAll("%%%country%%%", ctryID);

            // Wraps the filled search block in the XML header and data set tags, and the request
            // sends it UTF-8 encoded.
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        
            String xmlCode = con.MakeUrlRequest("action=GetCityList&&xml="+xml.utf8_encode(xmlFile)); 
        
            Tdata = xml.readXML(xmlCode, "CityList");
            // Copies the result so that later edits to the model rows do not change the snapshot
            // the editor compares against.
            TdataSave = fct.copyTableData(Tdata);    // Tabellen-Array kopieren
            // With no rows found, the loading task is ended here.
            if (Tdata.length == 0) {
                // Lade-Animation beenden
                Cities.StartLoadTask.succeeded();
            }    
        }
        return Tdata;
    }

}
