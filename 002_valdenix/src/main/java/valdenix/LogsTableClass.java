/*
 * Shows a five-column, read-only Swing table of user log entries that are fetched from a server
 * and filtered by the widgets of the Logs class. Building the model calls getLogsData(), which
 * fills the date, date-mode, admin and action filters into an XML template, posts it and parses
 * the reply into Tdata. init() builds the model first, then uses the length of Tdata to decide
 * whether to attach the date sorter and the hover listener. Rows whose type column reads
 * "Bestellung" have a clickable ID column: the hover shows a hand cursor, the renderer adds a
 * tooltip, and a left click opens that ID in the sales list. The table, model, sorter and height
 * bound are static, so the last instance built is what updateTableSize() and outside code use.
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

public class LogsTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner{

    private boolean DEBUG = false; // SWITCH ON/OFF FOR DEBUG MODUS
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(5);
    /**
     * Last result of getLogsData(); it starts empty, and init() reads its length to decide whether
     * rows exist.
     */
    private Object[][] Tdata = new Object[0][10]; // Tdata containing table results

    /**
     * Static, so each new instance replaces the table that updateTableSize() and the click and
     * hover handlers work on.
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
     * Preferred pixel height of the table, which is the bottom of the last row; for example, 6
     * rows of height 22 give 132, so clicks below y=132 are ignored.
     */
    private static int actualHeight;
    /**
     * View row and column of the last plain left click inside the rows.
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
    public LogsTableClass() {
        // A one-cell grid, so the single scroll pane takes the whole panel.
        super(new GridLayout(1,0));

        ValdeNixView.loadSystemStyle();

        // init() must run first, because it creates the static table that the scroll pane wraps.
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
        // Constructing the model runs getLogsData(), which does the server request and sets Tdata,
        // so the Tdata checks below see the fresh result.
        tableModel = new MyTableModel();
        table = new JTable(tableModel);

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // With auto-resize off, the widths below are kept, and a horizontal scroll bar appears
        // when the columns are wider than the view.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        // Sorter
        if(Tdata.length > 0) {
            // Column 1 holds dates, so it is given the date comparator from Functions instead of
            // plain text order.
            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.setComparator(1, fct.new MyDateCompare());
            sorter.sort();
            table.setRowSorter(sorter);
            // Two toggles on column 1 give descending order: the first sorts ascending, the second
            // reverses it.
            sorter.toggleSortOrder(1);
            sorter.toggleSortOrder(1);
        }

        // Set Cell widths colum 1-? (0-?)
        int[] colWidths = {150, 120, 100, 50, 400};
        TableColumn column = null;
        // Five widths, one per column; getColumn(i) would throw if the array had more entries than
        // the table has columns.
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
        // Each column gets its own renderer instance, so alignment and tooltip state stay within
        // one column.
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        // actual height of table
        actualHeight = table.getPreferredSize().height;

        // Listener wenn Maus über die Tabelle fährt
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // The hover listener is only registered when the request returned rows.
        if(Tdata.length > 0)
            table.addMouseMotionListener(aMouseAda);


        // Listener wenn Maus in der Tabelle clickt
        table.addMouseListener(new MouseAdapter () {

            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);


                // Equality with the mask matches only a left click with no modifier key held.
                if(e.getModifiers() == InputEvent.BUTTON1_MASK) {

                    if(point.y <= actualHeight) {

                        table.convertRowIndexToModel(row);
                        rowSaved = row;
                        colSaved = col;
                        // Column 2 holds the entry type, which decides whether the value in column
                        // 3 is an order ID.
                        String type = table.getValueAt(row, 2).toString().trim();

                        // Order is clicked
                        if(col == 3 && type.equals("Bestellung")) {
                            // Wait cursor while the sales list is reloaded; the default cursor is
                            // set again once loadSalesList() returns.
                            table.setCursor(waitCursor);
                            String salesID = table.getValueAt(row, 3).toString();

                            // load Sales ID into salesList and search
                            SalesList.resetSearchFields();
                            // The search fields are reset before the ID is entered, so the reset
                            // cannot clear it; the state combo and the main tab are set before the
                            // search runs.
                            SalesList.fieldSID.setText(salesID);
                            SalesList.comboSState.setSelectedIndex(9);
                            ValdeNixView.tabMain.setSelectedIndex(0);
                            SalesList.loadSalesList();
                            
                            table.setCursor(defaultCursor);
                        }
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
        // Call after a reload changes the row count, so that the click check matches the new
        // bottom edge of the rows.
        actualHeight = table.getPreferredSize().height;
    }

    //**************************************************************
    //                CLASS: MyMouseAdapter
    //**************************************************************
    // Listener wenn Maus über Tabelle fährt
    public class MyMouseAdapter extends MouseMotionAdapter {

        /**
         * Uses the same condition as the click handler, so the hand cursor appears exactly where a
         * click opens an order, and the arrow appears everywhere else.
         */
        @Override
        public void mouseMoved(MouseEvent e) {

            // Wenn Mauszeiger über der Tabelle
            if(table.rowAtPoint(e.getPoint()) != -1) {
                Point point = new Point(e.getX(),e.getY());
                int itsRow = table.rowAtPoint(e.getPoint());
                int itsColumn = table.columnAtPoint(e.getPoint());
                // JTable.getValueAt takes view indices, so the row from rowAtPoint is right even
                // when sorted.
                String type = table.getValueAt(itsRow, 2).toString().trim();

                // order ID column
                if(itsColumn == 3 && type.equals("Bestellung")) {
                    c = handCursor;
                } else {
                    c = defaultCursor;
                }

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
        // Passes this panel as the owner, so lostOwnership is called when another program takes
        // over the clipboard.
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
     * Subclass
     * class MyTableModel
     */
    class MyTableModel extends AbstractTableModel {

        /**
         * Column order matters: 1 is the sorted date, 2 the type that is checked, and 3 the ID
         * that can be clicked.
         */
        private String[] columnNames = {"Admin",
                                        "Datum",
                                        "Art",
                                        "ID",
                                        "Aktion"};

        /**
         * Filled by the server request while the model is constructed, so each new model triggers
         * its own request.
         */
        public Object[][] data = getLogsData(); // Table Results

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
        // needed to display corrections values of e.g. checkbox
        @Override
        public Class getColumnClass(int c) {
            // The class of the value in row 0 stands for the whole column, which is how the
            // renderer's Boolean branch is reached.
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            if(col == 8) {
                return true;
            } else {
                return false;
            }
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

    /**
     * Subclass class ColorTableCellRenderer
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        // render table cells
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The superclass call sets the label text and the selection colours; the lines below
            // override the colours.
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

            // The type is read through the JTable with the view row, so after sorting it still
            // belongs to the row being drawn.
            String type = table.getValueAt(row, 2).toString().trim();
            setBackground(Color.white);
            setForeground(Color.black);

            if(column == 1 || column == 3)
                setHorizontalAlignment(SwingConstants.CENTER);

            // Cleared on every call because the column's renderer is reused for each row;
            // otherwise an order row's tooltip would stay on the next row drawn.
            setToolTipText(null);
            if(column == 3 && type.equals("Bestellung")) {
                setToolTipText("Zeige Bestellung");
            }

            // Removes the focus border that the superclass adds to the focused cell.
            setBorder(null);

            return this;
        } // END getTableCellRendererComponent
    } //END class ColorTableCellRenderer




    /**
     * Prepares table data for LogsTable by making php request and formating the xml output
     * @return Object[][]
     */
    public Object[][] getLogsData() {

        // dates
        String dateEng = "";
        // Both date strings stay empty when no date is picked, and the empty value is still put
        // into the template.
        String dateEngTo = "";

        // LOG DATE
        Date date = Logs.fieldSDate.getDate();
        // The date is formatted as zero-padded year, month and day joined by dashes, for example a
        // day 5 in month 3 gives ...-03-05.
        if(date != null) {
            SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd");
            dateEng = dateString.format(date);
        }

        // SEARCH DATE TYPE
        String dateSearchType;
        // The first selected checkbox wins, in the order fromTo, from, to; with none selected the
        // mode is "at", a single day.
        if(Logs.checkboxSFromTo.isSelected()){
            dateSearchType = "fromTo";
        } else if(Logs.checkboxSFrom.isSelected()) {
            dateSearchType = "from";
        } else if(Logs.checkboxSTo.isSelected()) {
            dateSearchType = "to";
        } else {
            dateSearchType = "at";
        }

        // LOG DATE TO
        Date dateTo = Logs.fieldSDateTo.getDate();
        // The end date is only sent in fromTo mode; in the other modes it stays empty even when
        // one is picked.
        if(dateSearchType.equals("fromTo") && dateTo != null) {
            SimpleDateFormat dateStringTo = new SimpleDateFormat("yyyy-MM-dd");
            dateEngTo = dateStringTo.format(dateTo);
        }

        // ADMIN
        int userID = 0;
        // Combo entry 0 means any admin and sends 0; entry n maps to adminIDs index n-1, so entry
        // 3 sends adminIDs.get(2).
        if(Logs.comboSAdmins.getSelectedIndex() != 0) {
            userID = Logs.adminIDs.get(Logs.comboSAdmins.getSelectedIndex()-1);
        }
        
        // ACTION ORDERS
        int logActionOrders;
        // Unlike the admin combo, the action combo's index maps straight into logActionIDs, with
        // no offset.
        logActionOrders = Logs.logActionIDs.get(Logs.comboSActionsOrder.getSelectedIndex());

        String dataSet = "";
        // DataSet
        dataSet = xml.getLogsXml();
        // replaceAll treats the placeholder as a regex and treats $ and \ in the value as special;
        // the values substituted here are only digits, letters and dashes.
        dataSet = dataSet.replaceAll("%%%admin%%%",userID+"");
        dataSet = dataSet.replaceAll("%%%dateSearchType%%%", dateSearchType);
        dataSet = dataSet.replaceAll("%%%date%%%", dateEng);
        dataSet = dataSet.replaceAll("%%%dateTo%%%", dateEngTo);
        dataSet = dataSet.replaceAll("%%%actionOrders%%%", logActionOrders+"");


        // XML
        String xmlFile  = xml.xmlHead()
                        + xml.xmlDataSetBegin()
                        + dataSet
                        + xml.xmlDataSetEnd();


        // The reply comes back as the return value, so the model, and with it init(), waits for
        // the server answer before the table is built.
        String xmlCode = con.MakeUrlRequest("action=GetLogsOfUsers&xml=" + xml.utf8_encode(xmlFile));
        // The parsed rows are stored in the field as well as returned, so that init() can test the
        // row count after the model exists.
        Tdata = xml.readXML(xmlCode, "LogsOfUsers");




        // An empty result gives a model with no rows, and init() then skips the sorter and the
        // hover listener.
        return Tdata;
    }
} //END class LogsTableClass
