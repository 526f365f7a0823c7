/*
 * Shows a read-only three-column Swing table whose rows come from the array held in
 * LogsSupport.data, with a name column and two integer columns. The constructor calls init(),
 * which builds the model and JTable into static fields and then sets up the numeric sorter, column
 * widths, listeners and per-column renderers. It then wraps the table in a scroll pane that fills
 * this panel. Because table, tableModel, sorter and actualHeight are static, the last instance
 * built is the one that updateTableSize() and outside code reach. Clicks below the last row are
 * ignored by comparing the click's y with actualHeight.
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

public class LogsSupportTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner{

    private boolean DEBUG = false; // SWITCH ON/OFF FOR DEBUG MODUS
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(5);
    private Object[][] Tdata = new Object[0][10]; // Tdata containing table results

    /**
     * Static, so each new instance replaces the table that updateTableSize() and outside code work
     * on.
     */
    public static JTable table;
    private JScrollPane scrollPane;

    private Color tableBackgroundGrey = new Color(178, 176, 176);
    private Color gridColorGrey = new Color(139, 135, 135);

    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Functions fct = new Functions();

    /**
     * Preferred pixel height of the table, which is the bottom edge of the last row, set in init()
     * and by updateTableSize(). With 4 rows of height 22 it is 88, so a left click at y=100 in the
     * empty viewport below the rows does nothing.
     */
    private static int actualHeight;
    /**
     * View row and column of the last plain left click inside the rows; under sorting these are
     * view indices, not model indices.
     */
    public static int rowSaved;
    public static int colSaved;

    public static MyTableModel tableModel;
    public static ArrayList<Integer> ticketIDs = new ArrayList<Integer>();
    
    public static TableRowSorter<MyTableModel> sorter;

    private Color rowColorGreen = new Color(127, 255, 127);

    /**
     * Constructor
     */
    public LogsSupportTableClass() {
        // A one-cell grid, so the single scroll pane added later takes the whole panel.
        super(new GridLayout(1,0));

        ValdeNixView.loadSystemStyle();

        // init() must run before the scroll pane is built, because it creates the static table
        // that the scroll pane wraps.
        init();
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));
        showTable();
        add(scrollPane);
    }

    /**
     * function to create and init the table
     */
    public final void init() {
        // The model reads LogsSupport.data when it is built, so that data must be loaded before
        // init() runs; showing newer data takes a new init().
        tableModel = new MyTableModel();
        table = new JTable(tableModel);

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // With auto-resize off, the preferred widths set below are kept, and the scroll pane shows
        // a horizontal bar when the columns are wider than the view.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // With row, column and cell selection all off, a click highlights nothing; the click
        // listener below records the position instead.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        // Sorter
        if(tableModel.data.length > 0) {
            // A sorter is attached only when the table holds rows; columns 1 and 2 hold counts.
            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            // Parses the trimmed cell text, so 10 sorts after 9, whereas as text "10" would come
            // before "9"; a value that is not an int raises NumberFormatException while sorting.
            java.util.Comparator<Object> numeric = java.util.Comparator.comparingInt(o -> Integer.parseInt(o.toString().trim()));
            sorter.setComparator(1, numeric);
            sorter.setComparator(2, numeric);
            sorter.sort();
            table.setRowSorter(sorter);
            // Two toggles on the same column give descending order: the first sorts ascending, the
            // second reverses it, so the largest value in column 1 is at the top.
            sorter.toggleSortOrder(1);
            sorter.toggleSortOrder(1);
        }

        // Set Cell widths colum 1-? (0-?)
        int[] colWidths = {200, 200, 200};
        TableColumn column = null;
        // Three widths, one per model column; getColumn(i) would throw if the array had more
        // entries than the table has columns.
        for(int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        // listener für Auswahl der Zeile
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);

        //set Cellrenderer für Tabelle
        int numCols = table.getColumnModel().getColumnCount();
        // Each column gets its own renderer instance, so the alignment set for columns 1 and 2
        // never carries over into column 0.
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        // actual height of table
        actualHeight = table.getPreferredSize().height;

        // Listener wenn Maus über die Tabelle fährt
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // The hover listener is only registered when the model holds rows.
        if(tableModel.data.length > 0)
            table.addMouseMotionListener(aMouseAda);


        // Listener wenn Maus in der Tabelle clickt
        table.addMouseListener(new MouseAdapter () {

            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);


                // Equality with the mask matches only a left click with no modifier key held, so
                // shift- or ctrl-clicks fall through both branches.
                if(e.getModifiers() == InputEvent.BUTTON1_MASK) {

                    if(point.y <= actualHeight) {

                        table.convertRowIndexToModel(row);
                        // Kept in the static fields as view indices.
                        rowSaved = row;
                        colSaved = col;
                        table.getValueAt(row, 2).toString().trim();
                    }
                    
                } else if(e.getModifiers() == InputEvent.BUTTON3_MASK) {

                    if(point.y <= actualHeight) {
                    }
                }// END IF Right mouse
            }
         });
    }

    /**
     * function to show the table
     */
    public final void showTable() {
         add(scrollPane);
    }

    /**
     *  function to hide and create a new scrollpane
     */
    public void iniScrollPane() {
       // Only removes the old scroll pane and builds a new one around the current table;
       // showTable() must be called afterwards to put it into the panel.
       remove(scrollPane);
       scrollPane = new JScrollPane(table);
       scrollPane.getViewport().setBackground(tableBackgroundGrey);
       scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));
    }

    /**
     * function to update the height of the table
     */
    public static void updateTableSize() {
        // Call after the model's row count changes, so that the click check in init() matches the
        // new bottom edge of the rows.
        actualHeight = table.getPreferredSize().height;
    }

    //**************************************************************
    //                CLASS: MyMouseAdapter
    //**************************************************************
    // Listener wenn Maus über Tabelle fährt
    public class MyMouseAdapter extends MouseMotionAdapter {

        /**
         * Registered only when the table has rows; when the pointer is outside every row, the
         * cursor is reset to the default arrow.
         */
        @Override
        public void mouseMoved(MouseEvent e) {

            // Wenn Mauszeiger über der Tabelle
            if(table.rowAtPoint(e.getPoint()) != -1) {
                Point point = new Point(e.getX(),e.getY());
                int itsRow = table.rowAtPoint(e.getPoint());
                int itsColumn = table.columnAtPoint(e.getPoint());
                // JTable.getValueAt takes view indices, so the row from rowAtPoint can be passed
                // straight in, even when the table is sorted.
                String type = table.getValueAt(itsRow, 2).toString().trim();

            // Mauszeiger außerhalb der Tabelle
            } else {
                c = defaultCursor;
            }
            table.setCursor(c);
        } // END mouseMoved
    } // END Class

    //**************************************************************
    //                I LOST OWNERSHIP
    //**************************************************************
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    }

    //**************************************************************
    //                SET CLIPBOARD
    //**************************************************************
    public void setClipboardContents( String aString ) {
        // Passes this panel as the owner, so lostOwnership is called when another program replaces
        // the clipboard contents.
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }


    //**************************************************************
    //                OTHER FUNCTIONS
    //**************************************************************
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Only the final event of a selection gesture gets past this check.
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

    /**
     * class MyTableModel
     */
    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {"Admin",
                                        "Beantwortet",
                                        "Auf erledigt gesetzt"};

        /**
         * Refers to the same array object as LogsSupport.data, not a copy, so setValueAt writes
         * into it; a later reassignment of LogsSupport.data does not reach this model.
         */
        public Object[][] data = LogsSupport.data; // Table Results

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

        // Returns the Class of Object the column is set to contain
        // from getValueAt().getClass()
        // needed to display corrications values of e.g. checkbox
        @Override
        public Class getColumnClass(int c) {
            // The class of the value in row 0 stands for the whole column, which is how Boolean
            // columns are recognised; every cell of a column is expected to hold the same type.
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // Every cell is read-only, so setValueAt is reached only by code that calls the model
            // directly.
            return false;
        }


        @Override
        public void setValueAt(Object value, int row, int col) {
            // DEBUG starts as false, so nothing is printed unless it is switched on.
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

        /**
         * Prints every row of the model, with the cells space-separated, followed by a separator
         * line.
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


    } // END class MyTableModel

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        // render table cells
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The superclass call sets the label text from the value and the selection colours;
            // the lines below override the colours.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            table.convertRowIndexToModel(row);
            
            // Render tables checkboxes
            if(value instanceof Boolean) {
                // Boolean cells are drawn as a new, centred checkbox on white instead of the
                // shared label.
                boolean enabled = (Boolean)value;
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected(enabled);
                box.setBackground(Color.white);
                return box;
            }

            // The same label is reused for every cell of its column, so the colours are set on
            // each call rather than once.
            setBackground(Color.white);
            setForeground(Color.black);

            if(column >= 1)
                setHorizontalAlignment(SwingConstants.CENTER);

            // Removes the focus border that the superclass adds to the focused cell.
            setBorder(null);

            return this;
        } // END getTableCellRendererComponent
    } //END class ColorTableCellRenderer
} //END class LogsSupportTableClass
