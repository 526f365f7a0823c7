/*
 * Shows manual ticket sign-outs in a table that is loaded from the server once, when the panel is
 * built; only column 9 can be edited. The constructor runs init, and creating the MyTableModel
 * there calls getData. getData reads the search fields into an XML template, posts it and parses
 * the reply into Tdata, but only when TicketAssignments.showAssignments is set; otherwise it
 * returns the current Tdata. The table, model and sorter sit in static fields, so the panel built
 * last is the one that other code and the event handlers reach. A plain left click on column 0
 * opens that ticket in the tickets tab.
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
import java.util.Date;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Class for creating and displaying tickets manual sign-outs
 * 
 */
public class TicketAssignmentsTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

    /**
     * When true, setValueAt prints each write and then the whole data array to standard output.
     */
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(15);
    /**
     * Starts as zero rows of 15 columns, and getData returns it as is when no request is made; in
     * init its length decides whether sorting and hover cursors are set up.
     */
    private Object[][] Tdata = new Object[0][15];
    private JScrollPane scrollPane;
    /**
     * Static, so each new panel replaces it; the click handler, the mouse adapter and
     * updateTableSize all use whichever table was built last.
     */
    public static JTable table;
    private Color tableBackgroundGrey = new Color(0xB2B0B0);
    private Color gridColorGrey = new Color(0x8B8787);
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Functions fct = new Functions();
    /**
     * Preferred pixel height of all rows, taken in init and in updateTableSize; a click whose y is
     * larger falls on empty viewport below the rows and is ignored.
     */
    private static int actualHeight;
    public static int rowSaved;
    public static int colSaved;
    public static MyTableModel tableModel;
    public static TableRowSorter<MyTableModel> sorter;
    private Color rowColorGreen = new Color(0x7FFF7F);
    private Color rowColorGrey = new Color(0xCCCCCC);

    /**
     * Constructor
     */
    public TicketAssignmentsTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        // init has to run before the scroll pane is created, because it builds the table the pane
        // wraps.
        init();
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));

        showTable();
        add(scrollPane);
    }

    public final void init() {



        // Creating the model runs its data field initialiser, which calls getData, so Tdata is
        // already filled (or still empty) when the length checks below run.
        tableModel = new MyTableModel();
        table = new JTable(tableModel);

        table.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);

        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        //Sortieren funktionalitaet
        if (Tdata.length > 0) {
            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel((MyTableModel) tableModel);
            sorter.setComparator(2, fct.new MyIntCompare());
            sorter.setComparator(4, fct.new MyDateCompare());
            sorter.setComparator(6, fct.new MyIntCompare());
            sorter.setComparator(14, fct.new MyDateCompare());
            sorter.sort();
            table.setRowSorter(sorter);
        }
        //Set column width
        int[] colWidths = {70, 190, 150, 180, 150, 180, 50, 80, 80, 80, 100, 150, 150, 150, 150};
        TableColumn column = null;
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);

        // Get the number of columns in the table
        int numCols = table.getColumnModel().getColumnCount();

        // Renderer für jede Spalte setzen
        for (int x = 0; x < numCols; x++) {
            TableColumn tableCol = table.getColumnModel().getColumn(x);
            tableCol.setCellRenderer(new ColorTableCellRenderer());
        }
        // height of table
        actualHeight = table.getPreferredSize().height;
        // Mouse tracken 
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // The hover cursor is only wired up when rows were loaded, just like the sorter.
        if (Tdata.length > 0) {
            table.addMouseMotionListener(aMouseAda);
        }
        table.addMouseListener(
                new MouseAdapter() {

                    @Override
                    public void mouseClicked(MouseEvent e) {
                        Point point = e.getPoint();
                        int row = table.rowAtPoint(point);
                        int col = table.columnAtPoint(point);
                        // Comparing for equality with BUTTON1_MASK accepts only a plain left
                        // click; a left click with Shift or Ctrl held fails the test.
                        if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                            if (point.y <= actualHeight) {
                                // The ID is read through the view row, so it stays correct after
                                // sorting; it is parsed on every click, but only a click in column
                                // 0 acts on it.
                                int ID = Integer.parseInt(table.getValueAt(row, 0).toString().trim());
                                if (col == 0) {
                                    // Set wait mouse cursor
                                    table.setCursor(waitCursor);
                                    // Finds the tickets tab by its localised title in the main tab
                                    // list, then selects the first sub-tab and the second list tab
                                    // before searching by this ID.
                                    ValdeNixView.tabMain.setSelectedIndex(
                                            ValdeNixView.tabMainIndices.indexOf(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets")));
                                    ValdeNixView.tabTickets.setSelectedIndex(0);
                                    ValdeNixView.tabTicketsList.setSelectedIndex(1);
                                    TicketsListInventory.resetSearchFields();
                                    TicketsListInventory.fieldSID.setText(ID + "");
                                    TicketsListInventory.startLoad();
                                    // Bring windows to front
                                    fct.bringMainWindowToFront();
                                    //Reset cursor
                                    table.setCursor(defaultCursor);


                                }



                            }



                        }
                    }
                });



    }

    public final void showTable() {

        add(scrollPane);
    }

    /**
     * Removes the current pane and wraps the table in a new one without adding it, so showTable
     * must be called afterwards to put it on the panel.
     */
    public void iniScrollPane() {
        this.remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));
    }

    /**
     * Call this after the row count changes, so the click handler's height limit matches the rows
     * shown; for example, 10 rows of height 22 give 220.
     */
    public static void updateTableSize() {
        actualHeight = table.getPreferredSize().height;
    }

    public class MyMouseAdapter extends MouseMotionAdapter {

        @Override
        public void mouseMoved(MouseEvent e) {
            // The cursor changes only over a row: it becomes a hand over column 0, where a click
            // opens the ticket, and the default cursor elsewhere; below the last row it is left as
            // it was.
            if (table.rowAtPoint(
                    e.getPoint()) != -1) {
                Point point = new Point(e.getX(), e.getY());
                int row = table.rowAtPoint(e.getPoint());
                int itsColumn = table.columnAtPoint(e.getPoint());
                if (itsColumn == 0) {
                    c = handCursor;
                } else {
                    c = defaultCursor;
                }
                //turn on new mouse cursor
                table.setCursor(c);
            }
        }
    }

    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    }

    /**
     *
     * @param aString
     */
    public void setClipboardContents(String aString) {
        // Puts the string on the system clipboard with this panel as owner; lostOwnership does
        // nothing when other content replaces it.
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
    }

    public void tableChanged(TableModelEvent e) {
    }

    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Table Data
     */
    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {"Ticket-ID",
            "Performer",
            "Stadt",
            "Venue",
            "Eventdatum",
            "Kategorie",
            "Anzahl",
            "Block",
            "Reihe",
            "Sitze",
            "Barcodes",
            "User",
            "Grund",
            "Kommentar",
            "Datum"};
        /**
         * Filled by the outer getData when the model is created; it is public, so the array can be
         * replaced without building a new model.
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

        /*
         * JTable uses this method to determine the default renderer/
         * editor for each cell.
         */
        @Override
        public Class getColumnClass(int c) {
            // The class comes from the value in row 0, so the default editor chosen for column 9
            // follows the type of its first-row value.
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // Only column 9 accepts edits; setValueAt stores them straight into data and fires no
            // model event.
            if (col == 9) {
                return true;
            }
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

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            int modelRow = table.convertRowIndexToModel(row);

            // Boolean cells are drawn as a centred checkbox on white instead of text, and return
            // before the colour and alignment steps below.
            if (value instanceof Boolean) {
                boolean enabled = ((Boolean) value).booleanValue();

                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(JLabel.CENTER);
                box.setSelected(enabled);
                box.setBackground(Color.white);
                return box;
            } else if (column == 0) {
                setToolTipText("Zeige Ticket");
            }

            // The colours are reset on every call because the renderer component is reused for
            // each cell in its column; this also overrides the selection colours set by the
            // superclass.
            setBackground(Color.white);
            setForeground(Color.black);

            if (column == 0 || column == 4 || column == 6
                    || column == 7 || column == 8 || column == 9 || column == 14) {
                setHorizontalAlignment(JLabel.CENTER);
            }

            // Setting the border to null also removes the focus outline the superclass puts on the
            // focused cell.
            setBorder(null);

            return this;
        }
    }

    /**
     * Get Data
     *
     * @return
     */
    public Object[][] getData() {


        if (TicketAssignments.showAssignments == true) {

            String dateEng = "";
            Date date = TicketAssignments.fieldSDate.getDate();
            // With no date chosen, the date placeholder becomes an empty string; otherwise it
            // becomes year, month and day joined by dashes, such as yyyy-MM-dd.
            if (date != null) {
                SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd");
                dateEng = dateString.format(date);
            }

            // xml abfragen
            String dataSet = "";
            // Get xml
            dataSet = xml.getShowTicketManualSignOutXml();
            // Replace placeholders
            dataSet = dataSet.replaceAll("%%%performer%%%", Matcher.quoteReplacement(TicketAssignments.fieldSPerformer.getText()));
            // Matcher.quoteReplacement keeps any $ or \ in the typed text literal, since
            // replaceAll would otherwise read them as group references; the date string contains
            // only digits and dashes, so it is inserted unquoted.
            dataSet = dataSet.replaceAll("%%%city%%%", Matcher.quoteReplacement(TicketAssignments.fieldSCity.getText()));
            dataSet = dataSet.replaceAll("%%%date%%%", dateEng);
            dataSet = dataSet.replaceAll("%%%barcodes%%%", Matcher.quoteReplacement(TicketAssignments.fieldSBarcode.getText()));
            dataSet = dataSet.replaceAll("%%%reason%%%", Matcher.quoteReplacement(TicketAssignments.fieldSReason.getText()));
            // Encode xml
            String xmlFile = xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
            // Make PHP request
            String xmlCode = con.MakeUrlRequest("action=GetManualTicketAssignments&&xml=" + xmlFile);
            // Parse xml
            Tdata = xml.readXML(xmlCode, "GetManualTicketAssignments");
        }


        // When showAssignments is not set, no request is made and the previous Tdata comes back,
        // which on the first load is the empty array.
        return Tdata;
    }
}
