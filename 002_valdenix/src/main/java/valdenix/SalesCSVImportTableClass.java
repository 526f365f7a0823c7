/*
 * Shows the rows of an imported sales CSV in a read-only Swing table, and a plain left click on a
 * row opens a modal dialog for assigning a ticket to that sale. The constructor stores the
 * headers, rows, customer flag and marketplace, then clears the shared static row list and builds
 * the model. The model's field initializer runs prepareData, which matches each CSV column to a
 * fixed column layout by header name, ignoring case, and appends one row list per CSV line. There
 * are three layouts: 9 ticket columns, 24 with customer columns, or 20 for tixxer; column names,
 * widths, renderer alignment and prepareData's header list must agree on that order. The table,
 * model and row list are static, so the newest instance is the one that checkForDuplicates and the
 * renderer's lookup into SalesCSVImport.ticketIDs act on.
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

import javax.swing.JDialog;
import javax.swing.JPanel;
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
import javax.swing.table.TableRowSorter;

/**
 * Of the listener interfaces, valueChanged, tableChanged and actionPerformed have no effect;
 * ClipboardOwner exists for setClipboardContents.
 */
public class SalesCSVImportTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

    private boolean DEBUG = false;
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(8);
    public static Object[][] Tdata = new Object[0][1];
    private JScrollPane scrollPane;
    public static JTable table;
    private Color tableBackgroundGrey = new Color(178, 176, 176);
    private Color gridColorGrey = new Color(139, 135, 135);
    private Color lightRed = new Color(248, 130, 130);
    private Color rowColorGreen = new Color(127, 255, 127);
    private Functions fct = new Functions();
    private Cursor c, defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR), handCursor = new Cursor(Cursor.HAND_CURSOR), waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * actualHeight is the table's preferred height right after the model is built, i.e. row count
     * times the 22 px row height (5 rows give 110), and is used to ignore clicks below the last
     * row.
     */
    private int actualHeight, rowSaved, colSaved;
    public static TableRowSorter<MyTableModel> sorter;
    public static MyTableModel tableModel;
    public static ArrayList<Integer> homeVenueIDs = new ArrayList();
    public static ArrayList<Integer> promoterIDs = new ArrayList();
    public static ArrayList<String> images = new ArrayList();
    public static TeamsEditImages editImages;
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<>();
    public static ArrayList<Integer> mappingIDs = new ArrayList();
    public static ArrayList<String> mappingTypes = new ArrayList();
    private ArrayList csvHeaders;
    private ArrayList<ArrayList<String>> csvData;
    /**
     * Static switch for the green highlighting; while it is false every unselected row renders
     * white whatever ticketIDs holds.
     */
    public static boolean setColor = false;
    private boolean withCustomer;
    /**
     * Kept static because the static checkForDuplicates and the inner model read it; the
     * constructor assigns it before init runs.
     */
    private static String marketPlace;
    private static boolean isTixxer = false;

    /**
     * data holds one list of strings per CSV line, indexed like headers; mPlace must be non-null
     * because equals is called on it, and it is matched case-sensitively against "tixxer" here and
     * "Viagogo" in the click handler.
     */
    public SalesCSVImportTableClass(ArrayList headers, ArrayList data, boolean withC, String mPlace) {
        super(new GridLayout(1, 0));

        ValdeNixView.loadSystemStyle();
        csvHeaders = headers;
        csvData = data;
        withCustomer = withC;
        marketPlace = mPlace;
        isTixxer = mPlace.equals("tixxer");
        // prepareData appends to the static dataList, so without this clear the rows of an earlier
        // import would stay in front of the new ones; the flags above must already be set because
        // init and the model read them.
        dataList.clear();
        init();

        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        showTable();
        // Container.add first detaches a component from its current parent, so adding scrollPane
        // again after showTable still leaves a single child.
        add(scrollPane);

        table.setRowSelectionAllowed(true);

    }

    public final void init() {

        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        //Set the tooltip delay settings using the ToolTipManager
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // These ToolTipManager settings are global, so they change tooltip timing for every
        // component in the application, with a dismiss delay of 9,000,000 ms (150 minutes).
        ToolTipManager.sharedInstance().setDismissDelay(9000000);
        //Set column width
        int[] colWidthsTicket = new int[]{120, 120, 180, 120, 100, 100, 40, 80, 40};
        int[] colWidthsTixxer = new int[]{120, 120, 180, 120, 100, 100, 40, 40, 60, 60, 100, 60, 100, 100, 150, 150, 60, 120, 60, 60};
        int[] colWidthsCustomer = new int[]{60, 100, 60, 100, 100, 150, 150, 150, 60, 100, 60, 100, 100, 150, 150};
        int[] colWidths = null;
        // The width set must match MyTableModel's column choice with the same precedence:
        // withCustomer wins first (9+15=24 widths), then tixxer (20), else 9.
        if (withCustomer) {
            colWidths = fct.concatInteger(colWidthsTicket, colWidthsCustomer);
        } else if (isTixxer) {
            colWidths = colWidthsTixxer;
        } else {
            colWidths = colWidthsTicket;
        }
        TableColumn column = null;
        // One width per column in model order; getColumn is indexed by position, so the array
        // length must equal the model's column count.
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        //Listen for when the selection changes.
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);

        //Listen for when Rows are changed (manual editing)
        table.getModel().addTableModelListener(this);

        //Colorize rows
        int numCols = table.getColumnModel().getColumnCount();
        // Each column gets its own renderer instance, so the alignment a renderer sets remains
        // tied to that column.
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // dataList was already filled when the model was created above, so the hover listener is
        // added only if at least one CSV row was imported.
        if (dataList.size() > 0) {
            table.addMouseMotionListener(aMouseAda);
        }

        actualHeight = table.getPreferredSize().height;
        //Add mouse listener to capture a left-click
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = 0, col = 0;
                //The location of the mouse click
                Point point = e.getPoint();
                //Get the row of the clicked position
                row = table.rowAtPoint(point);
                //Get the column of the clicked position
                col = table.columnAtPoint(point);
                //Get the modifiers of the mouseclick
                //If mousebutton1 is clicked
                if (e.getModifiers() == MouseEvent.BUTTON1_MASK && point.y <= actualHeight) {
                    rowSaved = row;
                    colSaved = col;
                    //Open assign ticket window
                    String performer = table.getValueAt(row, 2).toString().trim();
                    String city = table.getValueAt(row, 4).toString().trim();
                    String date = "";
                    String cat = "";
                    String catRow = "";
                    if (isTixxer) {
                        date = table.getValueAt(row, 3).toString().trim();
                        cat = table.getValueAt(row, 5).toString().trim();
                        catRow = table.getValueAt(row, 6).toString().trim();
                    } else if (marketPlace.equals("Viagogo")) {
                        date = table.getValueAt(row, 3).toString().trim();
                        cat = table.getValueAt(row, 5).toString().trim();
                    }
                    //if category=='Innenraum Stehplatz' change it to 'Stehplatz Innenraum'
                    if (cat.equals("Innenraum Stehplatz")) {
                        cat = "Stehplatz Innenraum";
                    }
                    //if category=='Front of Stage' change it to 'Stehplatz front of stage'
                    if (cat.equals("Front of Stage")) {
                        cat = "Stehplatz front of stage";
                    }
                    // The dialog is modal (second argument true), so setVisible blocks until it is
                    // closed; row is the view index from rowAtPoint.
                    SalesCSVImportAssignTicket assign = new SalesCSVImportAssignTicket(ValdeNixApp.getApplication().getMainFrame(), true, row, performer, city, date, cat, catRow);
                    assign.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    assign.setLocationRelativeTo(ValdeNixView.thisFrame);
                    assign.pack();
                    assign.setVisible(true);
                }
            }
        });
    }

    /**
     * Makes the single-row selection follow the pointer, with a hand cursor over a row; outside
     * any row it clears the selection and restores the default cursor.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {

        @Override
        public void mouseMoved(MouseEvent e) {
            if (table.rowAtPoint(e.getPoint()) != -1) {
                Point p = new Point(e.getX(), e.getY());
                int row = table.rowAtPoint(e.getPoint());
                c = handCursor;
                table.setRowSelectionInterval(row, row);
            } else {
                c = defaultCursor;
                table.clearSelection();
            }
            table.setCursor(c);
        }
    }

    public final void showTable() {
        add(scrollPane);
    }

    /**
     * Replaces the scroll pane with a fresh one around the static table but does not add it, so
     * showTable must be called afterwards to show it again.
     */
    public void iniScrollPane() {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
    }

    /**
     * Rows come from the shared static dataList, while the constructor picks the column names from
     * the same flags init uses for widths.
     */
    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = null;
        private String[] columnNamesTicket = {"ID",
            "Verkaufs-Datum",
            "Event-Name",
            "Event-Datum",
            "Event-Stadt",
            "Kategorie",
            "Anz.",
            "Preis",
            "Währ."
        };
        private String[] columnNamesTixxer = {"ID",
            "Verkaufs-Datum",
            "Event-Name",
            "Event-Datum",
            "Event-Stadt",
            "Kategorie",
            "Reihe",
            "Anz.",
            "Preis",
            "Versand",
            "Knd.-Firma",
            "Knd.-Titel",
            "Knd.-Vorname",
            "Knd.-Nachname",
            "Knd.-Strasse",
            "Knd.-Strasse 1",
            "Knd.-PLZ",
            "Knd.-Stadt",
            "Knd.-Land",
            "Bezahlt"
        };
        private String[] columnNamesCustomer = {
            "Versand",
            "Knd.-Firma",
            "Knd.-Titel",
            "Knd.-Vorname",
            "Knd.-Nachname",
            "Knd.-Strasse",
            "Knd.-Strasse 1",
            "Knd.-Strasse 2",
            "Knd.-PLZ",
            "Knd.-Stadt",
            "Knd.-Land",
            "Knd.-Telefon",
            "Knd.-Mobil",
            "Knd.-Email",
            "Notizen"
        };
        /**
         * Field initializers run before the constructor body, so prepareData runs before
         * columnNames is set; this is harmless because it reads only the outer flags, and data
         * ends up as the same list object as dataList.
         */
        public ArrayList<ArrayList<Object>> data = getCsvData();

//The following methods override the abstract methods of the superclass.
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
            // Every row list holds exactly one entry per layout column, prefilled by prepareData,
            // so any valid column index resolves.
            return (data.get(row)).get(col);
        }

        /*
         * JTable uses this method to determine the default renderer/editor for each cell.
         */
        @Override
        public Class getColumnClass(int c) {
            // The column class is whatever the first row holds in that column: a String from the
            // CSV, or the Integer 0 prepareData puts where the CSV has no matching header.
            return getValueAt(0, c).getClass();
        }

        /*
         * No cell of this table is editable.
         */
        @Override
        public boolean isCellEditable(int row, int col) {
            //Note that the data/cell address is constant, no matter where the cell appears
            //onscreen.
            if (col < 1) {
                return false;
            } else {
                return false;
            }
        }

        /**
         * Writes straight into the shared row list, so the change is also visible through the
         * static dataList.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value
                        + " (an instance of "
                        + value.getClass() + ")");
            }
            (data.get(row)).set(col, value);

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

        /**
         * withCustomer is tested before isTixxer, matching the width choice in init.
         */
        public MyTableModel() {
            if (withCustomer) {
                columnNames = fct.concatString(columnNamesTicket, columnNamesCustomer);
            } else if (isTixxer) {
                columnNames = columnNamesTixxer;
            } else {
                columnNames = columnNamesTicket;
            }
        }

    }

    /**
     * Renderer that aligns the columns and colors rows with an assigned ticket green.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        public ColorTableCellRenderer() {

        }

        /**
         * Alignment is chosen by column index: in the ticket layouts ID (0), Anz. (6) and Währ.
         * (8) are centered and Preis (7) and Versand (9) right-aligned; in tixxer ID, Kategorie,
         * Reihe, Anz. and Bezahlt (0, 5, 6, 7, 19) are centered and Preis and Versand (8, 9)
         * right-aligned; other columns keep their default alignment.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (isTixxer) {
                if (column == 0 || column == 5 || column == 6 || column == 7 || column == 19) {
                    this.setHorizontalAlignment(SwingConstants.CENTER);//CENTER
                } else if (column == 8 || column == 9) {
                    this.setHorizontalAlignment(SwingConstants.RIGHT);//RIGHT
                }
            } else {
                if (column == 0 || column == 6 || column == 8) {
                    this.setHorizontalAlignment(SwingConstants.CENTER);//CENTER
                } else if (column == 7 || column == 9) {
                    this.setHorizontalAlignment(SwingConstants.RIGHT);//RIGHT
                }
            }
            if (isSelected) {
                this.setBackground(Color.blue);
                this.setForeground(Color.white);
            } else {
                // ticketIDs is indexed by the rendered row and needs an entry per row; a nonzero
                // ID marks a sale that already has a ticket, which shows green when setColor is
                // on.
                if (setColor && SalesCSVImport.ticketIDs.get(row) != 0) {
                    this.setBackground(rowColorGreen);
                } else {
                    this.setBackground(Color.white);
                }
                this.setForeground(Color.black);
            }
            // Clearing the border removes the focus outline DefaultTableCellRenderer draws on the
            // focused cell.
            this.setBorder(null);
            return this;
        }
    }

    /**
     * Copies ticketID to every other row whose trimmed event name, event date, city and category
     * match the given row exactly; for tixxer the Reihe value is appended to the category. For
     * example, if row 2 gets ticket 57, every other row for the same event, date, city and
     * category also gets 57, while row 2's own entry is left unchanged.
     */
    public static void checkForDuplicates(int row, int ticketID) {
        String performer = table.getValueAt(row, 2).toString().trim();
        String date = table.getValueAt(row, 3).toString().trim();
        String city = table.getValueAt(row, 4).toString().trim();
        String category = table.getValueAt(row, 5).toString().trim();
        if (SalesCSVImportTableClass.isTixxer) {
            category = category + table.getValueAt(row, 6).toString().trim();
        }
        for (int x = 0; x < table.getRowCount(); x++) {
            if (x != row) {
                String performerCheck = table.getValueAt(x, 2).toString().trim();
                String dateCheck = table.getValueAt(x, 3).toString().trim();
                String cityCheck = table.getValueAt(x, 4).toString().trim();
                String categoryCheck = table.getValueAt(x, 5).toString().trim();
                if (SalesCSVImportTableClass.isTixxer) {
                    categoryCheck = categoryCheck + table.getValueAt(x, 6).toString().trim();
                }
                if (performer.equals(performerCheck) && date.equals(dateCheck) && city.equals(cityCheck) && category.equals(categoryCheck)) {
                    SalesCSVImport.ticketIDs.set(x, ticketID);
                }
            }
        }
        // The repaint makes the renderer read ticketIDs again, so newly matched rows turn green.
        table.revalidate();
        table.repaint();
    }

    //for copy to clipboard
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
        //do nothing
    }

    /**
     * Puts the text on the system clipboard with this panel as owner; lostOwnership above ignores
     * losing it.
     */
    public void setClipboardContents(String aString) {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    /**
     * Both paths return without acting, so selection changes, including hover selection, trigger
     * nothing here.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) {
            return;
        }
        return;
    }

    @Override
    public void tableChanged(TableModelEvent evt) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    /**
     * Builds the expected header names in layout order and lowercase, so a header's index in
     * defCsvHeader is its target table column, then converts each CSV line into a row of that
     * layout.
     */
    private void prepareData() {
        ArrayList<String> defCsvHeader = new ArrayList();
        defCsvHeader.add("TransactionId".toLowerCase());
        defCsvHeader.add("TransactionDateTime".toLowerCase());
        defCsvHeader.add("EventName".toLowerCase());
        defCsvHeader.add("EventDate".toLowerCase());
        defCsvHeader.add("VenueCity".toLowerCase());
        defCsvHeader.add("Section".toLowerCase());
        if (isTixxer) {
            defCsvHeader.add("Row".toLowerCase());
        }
        defCsvHeader.add("Quantity".toLowerCase());
        defCsvHeader.add("TotalSellerNetProceeds".toLowerCase());
        if (!isTixxer) {
            defCsvHeader.add("CurrencyCode".toLowerCase());
        }
        if (withCustomer || isTixxer) {
            defCsvHeader.add("ShippingCosts".toLowerCase());
            defCsvHeader.add("CustomerCompany".toLowerCase());
            defCsvHeader.add("CustomerTitle".toLowerCase());
            defCsvHeader.add("CustomerFirstName".toLowerCase());
            defCsvHeader.add("CustomerLastName".toLowerCase());
            defCsvHeader.add("CustomerAddress1".toLowerCase());
            defCsvHeader.add("CustomerAddress2".toLowerCase());
            if (!isTixxer) {
                defCsvHeader.add("CustomerAddress3".toLowerCase());
            }
            defCsvHeader.add("CustomerZipCode".toLowerCase());
            defCsvHeader.add("CustomerCity".toLowerCase());
            defCsvHeader.add("CustomerCountryCode".toLowerCase());
            if (!isTixxer) {
                defCsvHeader.add("CustomerPhone".toLowerCase());
            }
            if (!isTixxer) {
                defCsvHeader.add("CustomerMobilePhone".toLowerCase());
            }
            if (!isTixxer) {
                defCsvHeader.add("CustomerEmail".toLowerCase());
            }
            if (!isTixxer) {
                defCsvHeader.add("Notes".toLowerCase());
            }
            if (isTixxer) {
                defCsvHeader.add("Paid".toLowerCase());
            }
        }

        ArrayList<Integer> indizes = new ArrayList<>();
        ArrayList<Integer> positions = new ArrayList<>();
        //check if columnheader still active and find position
        for (int y = 0; y < csvHeaders.size(); y++) {
            // Matching ignores case. For example, CSV headers [EventName, Quantity, Foo] in the
            // ticket layout give indizes [0, 1] and positions [2, 6], and Foo is dropped; if a
            // header appears twice, both copies map to the same position and the later CSV column
            // wins.
            int index = defCsvHeader.indexOf(csvHeaders.get(y).toString().toLowerCase());
            if (index != -1) {
                indizes.add(y);
                positions.add(index);
            }
        }
        for (int x = 0; x < csvData.size(); x++) {
            ArrayList<Object> elements = new ArrayList<>();
            // Columns the CSV does not supply keep the Integer 0 placeholder.
            for (int k = 0; k < defCsvHeader.size(); k++) {
                elements.add(0);
            }
            for (int i = 0; i < indizes.size(); i++) {
                String val = csvData.get(x).get(indizes.get(i));
                //convert the customer title code
                if ((withCustomer || isTixxer) && positions.get(i) == 11) {
                    if (val.isEmpty()) {

                    } else if (val.trim().equals("1")) {
                        val = "Herr";
                    } else {
                        val = "Frau";
                    }
                }
                //prefixe and sufixes for number formating
                if (positions.get(i) != 0 && positions.get(i) != 6 && positions.get(i) != 7) {
                    val = " " + val;
                }
                // The trailing space pads the columns the renderer right-aligns: 8 and 9 in
                // tixxer, 7 and 9 otherwise. For example, "12.50" at ticket position 7 becomes
                // "12.50 ", while at tixxer position 8 it becomes " 12.50 ".
                if (isTixxer) {
                    if (positions.get(i) == 8 || positions.get(i) == 9) {
                         val = val + " ";
                    }
                    if (positions.get(i) == 19) {
                        // The value already carries the leading space, hence the trim: " 1"
                        // becomes Ja, and anything else, including empty, becomes Nein.
                        if (val.trim().equals("1")) {
                            val = "Ja";
                        } else {
                            val = "Nein";
                        }
                    }
                } else {
                    if (positions.get(i) == 7 || positions.get(i) == 9) {
                         val = val + " ";
                    }
                }
                elements.set(positions.get(i), val);
            }
            dataList.add(elements);
        }
    }

    /**
     * Any exception from prepareData is printed and swallowed, and the rows appended before it
     * stay in the returned list. For example, a CSV line with fewer fields than a mapped header
     * index ends the import at that line.
     */
    public ArrayList getCsvData() {
        try {
            prepareData();
        } catch (Exception ex) {
            System.out.println(ex);
        }

        return dataList;
    }

}
