/*
 * Builds a read-only seven-column sales-statistics table inside a panel, filled once at
 * construction from a server request whose XML reply is parsed into rows. The constructor creates
 * the inner table model, whose data field calls getData, so the request runs while the table is
 * being built; it then fixes column widths, installs a colour renderer on every column and wraps
 * the table in a scroll pane. copyCell takes a mouse event, stores the clicked cell's value and
 * shows a popup whose single item puts that value on the system clipboard. The JTable and the
 * selected-row list are static, so all instances share them and the newest construction replaces
 * the table the others see.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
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

@SuppressWarnings({"unchecked", "null"})
public class TableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(7);
    private Functions fct = new Functions();
    // Holds the last rows read by getData; it starts as an empty array so it is non-null before
    // the first request.
    private Object[][] Tdata = new Object[0][10];
    public static Object[][] tixUpdateData;
    public String selectRows = "";
    // Row indices marked by selectAll; static, so shared by all instances, and kept free of
    // duplicates by the contains checks in selectAll.
    public static List<Integer> arrayRowsSelect = new ArrayList<Integer>();
    public Color rowColorWhite = new Color(16777215);
    public Color rowColorCreme = new Color(16249586);
    public Color rowColorBlack = new Color(0);
    public Color rowColorDarkGrey = new Color(2240450);
    public Color rowColorGreen = new Color(8388479);
    public Color rowColorYellow = new Color(16776960);
    public Color rowColorBlue = new Color(52479);
    public Color rowColorGrey = new Color(13421772);
    public Color gridColorGrey = new Color(9144199);
    public Color checkBoxGrey  = new Color(11710640);
    public String dateEng = "";
    public String dateEngTo = "";
    public Color color;
    public static int addressID;
    // Row and column under the mouse pointer, updated by MyMouseAdapter on each move over a row.
    public int itsRow = 0;
    public int itsColumn = 0;
    public static int arrayIDs[];
    public ImageIcon image = null;
    public static JTable table;
    public static JTable fixed;
    JButton filterButton;
    public int saleState;
    public int actualHeight;
    public int sort = 0;
    public int i = 0;

    public int klickedA = 0;
    public int klickedB = 0;

    private Cursor c;

    public static int saleStates[];
    public static int notes[];
    public static String maps[];
    public static String websites[];
    public static String notesText[];
    public static int rowSaved;
    public static int colSaved;
    private JPopupMenu jPopupMenu1 = new JPopupMenu();
    private JMenuItem jMenuItem1 = new JMenuItem();
    private String copyVal;

    public TableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();

        // The model's data initializer calls getData here, which works because con, xml and fct
        // are instance fields already initialised before the constructor body runs; the assignment
        // replaces the static table seen by every instance.
        table = new JTable(new MyTableModel());
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // With auto-resize off, the preferred widths set below are kept, and the scroll pane
        // scrolls sideways when they exceed the view.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Row, column and cell selection are all turned off, so clicks do not highlight cells; the
        // single-selection mode above only limits the selection model.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(24);
        table.setGridColor(gridColorGrey);
        table.setBackground(Color.WHITE);

        //Copy Menü
        jMenuItem1.setText("kopieren");
        jMenuItem1.setActionCommand("copy");
        jPopupMenu1.add(jMenuItem1);

        // These settings act on the shared ToolTipManager and so change tooltip timing for the
        // whole application, not only this table.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // One width per model column, in the order of columnNames; the loop asks for columns 0 to
        // 6, so this array must not be longer than the column count.
        int[] colWidths = {45, 180, 100, 150, 70, 150, 110};
        TableColumn column = null;
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        // Both listeners point at this panel, whose valueChanged and tableChanged bodies are
        // empty.
        table.getModel().addTableModelListener(this);

        JScrollPane scrollPane = new JScrollPane(table);
        
        // Each column gets its own renderer instance, so the alignment set for columns 0, 4 and 6
        // stays with that column's renderer.
        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        add(scrollPane);

        // With uniform 24-pixel rows the preferred height is the row count times 24; for example,
        // 10 rows give 240.
        this.actualHeight = table.getPreferredSize().height;

        // The list is static, so selections left by an earlier instance are dropped here.
        if (!arrayRowsSelect.isEmpty()) {
            arrayRowsSelect.clear();
        }
        
        // The menu item forwards to jMenuItem_actionPerformed, which checks the "copy" action
        // command set above.
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) {TableClass.this.jMenuItem_actionPerformed(e); }});
    }

    // The popup is anchored at the click position inside the table; copyVal takes the clicked
    // cell's value and is copied when the menu item fires.
    public void copyCell(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        int col = table.columnAtPoint(e.getPoint());
        if (row != -1 && col != -1) {
            copyVal = String.valueOf(table.getValueAt(row, col));
        }
        jPopupMenu1.show(table, e.getX(), e.getY());
    }

    public void jMenuItem_actionPerformed(ActionEvent e) {
        // compareTo returning 0 means the command equals "copy", the command set on the menu item.
        if (e.getActionCommand().compareTo("copy") == 0) {
            setClipboardContents(copyVal);
        }
    }
    
    @Override
    public void lostOwnership( Clipboard aClipboard, Transferable aContents) {
    //empty
    }

    // Passing this as owner means lostOwnership is called when another program takes the
    // clipboard; that method does nothing.
    public void setClipboardContents(String aString){
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    // Rebuilds arrayRowsSelect from column 0: a row whose first cell prints as "true" is added
    // once, and any other row is removed. For example, if row 2 reads "true" and row 3 "false",
    // row 2 ends up in the list and row 3 is taken out if present. Each first-column cell must be
    // non-null, because toString is called on it.
    public static void selectAll() {
        for (int z = 0; z < table.getRowCount(); z++) {
            String val = table.getValueAt(z, 0).toString();

            int numCols = table.getColumnModel().getColumnCount();
            for (int x = 1; x < numCols; x++) {
                if (val.equals("true")) {
                    if (!arrayRowsSelect.contains(z)) {
                        arrayRowsSelect.add(z);
                    }
                } else {
                    if (arrayRowsSelect.contains(z)) {
                        int pos = arrayRowsSelect.indexOf(z);
                        // remove gets the int position found by indexOf, so it removes by index
                        // rather than by Integer value.
                        arrayRowsSelect.remove(pos);
                    }
                }
            }
        }
    }

    // Tracks the cell under the pointer in itsRow and itsColumn and repaints the table on each
    // move; off any row it sets c to the default cursor before applying it.
    public class MyMouseAdapter extends MouseMotionAdapter {

        public void mouseMoved(MouseEvent e) {
            if (table.rowAtPoint(e.getPoint()) != -1) {
                Point pt = new Point(e.getX(), e.getY());
                itsRow = table.rowAtPoint(e.getPoint());
                itsColumn = table.columnAtPoint(e.getPoint());
            } else {
                c = new Cursor(Cursor.DEFAULT_CURSOR);
            }
            table.setCursor(c);
            table.repaint();
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        
    }

    @Override
    public void tableChanged(TableModelEvent e) {
                
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    // Table model over the rows returned by getData; no cell is editable, and getColumnClass takes
    // each column's class from the value in row 0, so the first row's value types decide the
    // column classes reported to the JTable.
    class MyTableModel extends AbstractTableModel {

        private String[] columnNames ={
                        "Anzahl", "Event", "Stadt", "Venue",
            "Eventdatum",  "Kategorie", "Durchschnittspreis €"};
        /**
         * Filled once when the model is created; the model never fetches again by itself.
         */
        public Object[][] data = getData();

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
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * Cells are not editable, so the JTable never calls this through editing; it changes data
         * only when called directly, and it fires no change event.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value + " (an instance of "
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

            for (int i = 0; i < numRows; i++) {
                System.out.print("    row " + i + ":");
                for (int j = 0; j < numCols; j++) {
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }

    // Right-aligns column 6 and centres columns 0 and 4, then sets a white background and the
    // black foreground on every cell, overriding the selection colours set by the superclass call.
    // column is a view index, but header reordering is disabled, so it equals the model index.
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            int modelRow = table.convertRowIndexToModel(row);

            if (column == 6) {
                setHorizontalAlignment(SwingConstants.RIGHT);
            }
            if (column == 0||column == 4) {
                setHorizontalAlignment(SwingConstants.CENTER);
            }

            setBackground(Color.WHITE);
            setForeground(rowColorBlack);
            
            return this;
        }
    }

    // Builds a request XML from two empty arguments, sends it as the xml parameter of a
    // GetSaleStats action, and parses the SaleStats entries of the reply into the rows array,
    // which it also stores in Tdata. The network call runs on whichever thread calls this method,
    // here during construction.
    public Object[][] getData() {
        String xmlFile = fct.getSalesDataXML("", "");
        String xmlCode = con.MakeUrlRequest("action=GetSaleStats&xml=" + xmlFile);

        this.Tdata = xml.readXML(xmlCode, "SaleStats");
        return this.Tdata;
    }
}
