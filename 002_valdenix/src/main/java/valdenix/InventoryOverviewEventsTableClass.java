/*
 * Builds a panel with a sortable, read-only table of events for one performer, with stock, sold
 * and sum columns and one column per price check. The rows come from the list given to the
 * constructor and are shared through static fields, so each new instance replaces the table,
 * model, sorter and row list that other code reaches by class name. The parallel lists eventIDs,
 * eventDates and colors are read by model row index. A left click on the first column moves the
 * main view to the tickets tab and runs searches for that performer and date. A left click on a
 * check column confirms, logs the action through a request and marks that check as done.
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class InventoryOverviewEventsTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

    private boolean DEBUG = false;
    /**
     * Shared by every instance; used only to send the log request when a check is confirmed.
     */
    static public PhpPostConnect con = new PhpPostConnect();
    static public xmlClass xml = new xmlClass(18);
    /**
     * Row data shared with the model: the model's data field is read from it when the model is
     * built, so both point to the same list of rows.
     */
    public static ArrayList<ArrayList<Object>> Tdata;
    private JScrollPane scrollPane;
    static public JTable table;
    private Color tableBackgroundGrey = new Color(0xb2b0b0);
    private Color gridColorGrey = new Color(0x8b8787);
    private Color rowColorGreen = new Color(0x7fff7f);
    private Functions fct = new Functions();
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Preferred table height taken once in init; clicks below it fall in the empty,
     * viewport-filling area and are ignored.
     */
    private int actualHeight;
    private int rowSaved;
    private int colSaved;
    static public TableRowSorter<MyTableModel> sorter;
    static public MyTableModel tableModel;
    public ArrayList<Integer> eventIDs = new ArrayList<Integer>();
    public ArrayList<String> eventDates = new ArrayList<String>();
    public ArrayList<String> colors = new ArrayList<String>();
    private Color green = new Color(0x1d8c00);
    private String performer;
    private Color lightGreen = new Color(0x6ad138);
    private Color colorBlue = new Color(0x00ccff);
    /**
     * Fourteen pairs of column header and confirm or tooltip text; index 0 belongs to view column
     * 5 and index 13 to column 18.
     */
    private String checks[][] = new String[14][2];
    private Color lightRed = new Color(0xf88282);
    private Color yellow = new Color(0xffff00);

    /**
     * The list must be assigned before init runs, because init builds the model and the model
     * reads the rows through getData.
     */
    public InventoryOverviewEventsTableClass( ArrayList<ArrayList<Object>> list, String perf ) {
        super( new GridLayout( 1, 0 ));

        ValdeNixView.loadSystemStyle();

        Tdata = list;
        performer = perf;
        init();
        scrollPane = new JScrollPane( table );
        scrollPane.getViewport().setBackground(tableBackgroundGrey );
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        showTable();
        add(scrollPane);

    }

    public final void init() {

        String[][] mpChecks = {
            {"Shop", "Preise auf Shop überprüft"},
            {"Ricardo", "Preise auf Ricardo überprüft"},
            {"Viagogo", "Preise auf Viagogo überprüft"},
            {"Ebay", "Preise auf Ebay überprüft"},
            {"Ebay KA", "Preise auf Ebay Kleinanzeigen überprüft"},
            {"Stubhub", "Preise auf Stubhub überprüft"},
            {"Seatwave", "Preise auf Seatwave überprüft"},
            {"Ticketswap", "Preise auf Ticketswap überprüft"},
            {"Fansale", "Preise auf Fansale überprüft"},
            {"Fanclubs", "Preise auf Fanclubs überprüft"},
            {"Facebook", "Preise auf Facebook überprüft"},
            {"Willhaben", "Preise auf Willhaben überprüft"},
            {"Agenturen", "Preise auf Agenturen überprüft"},
            {"n.a. Börsen", "Nicht auf Börsen"}
        };

        // Copies all fourteen rows into checks; this has to happen before the model is created,
        // because the model's column names are read from checks when it is built.
        System.arraycopy(mpChecks, 0, checks, 0, mpChecks.length);

        tableModel = new MyTableModel();
        //Create a table with a sorter.
        table = new JTable( tableModel );

        table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        table.setFillsViewportHeight( true );
        table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);

        table.getTableHeader().setReorderingAllowed(false);
        // Grid Color
        table.setRowHeight(22);
        table.setGridColor( gridColorGrey );
        // bg colour - eta : top bar of jscrollpane
        table.setBackground( tableBackgroundGrey );

        // tooltip initial temps and delays
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // These settings change the shared ToolTipManager for the whole application: tooltips
        // appear at once and stay for 9,000,000 ms, which is 150 minutes.
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // The sorter is only built when there are rows, so an empty table stays unsorted and also
        // gets no hover cursor.
        if (Tdata.size() > 0) {

            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.setComparator(1, fct.new MyDateCompare());
            sorter.sort();
            table.setRowSorter(sorter);

            // The admin type picks the start sort column: 1 (date) for "promoter", else 4 (sum).
            int sortCol = (ValdeNixView.adminType.equals("promoter")) ? 1 : 4;

            // The first toggle sorts ascending and the second flips it, so the table opens in
            // descending order on the chosen column.
            sorter.toggleSortOrder(sortCol);
            sorter.toggleSortOrder(sortCol);

        }

        // One preferred width per model column, 21 in all; index 19 is the narrow "Zust." column.
        // The loop below reads this many columns, so the array must not be longer than the model.
        int[] colWidths = {300,160,80,80,80,80,80,80,80,80,80,80,80,80,80,80,80,80,80,50,80};

        TableColumn column = null;
        for ( int i = 0; i < colWidths.length; i++ ) {
            column = table.getColumnModel().getColumn( i );
            column.setPreferredWidth( colWidths[i] );
            }
        // Add listener selection
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener( this );
        table.getModel().addTableModelListener( this );

        // Einfaerben einzelner spalten
        int numCols = table.getColumnModel().getColumnCount();
        // Every column gets its own instance of the same renderer, which handles the colours,
        // icons and alignment for each column.
        for ( int x = 0; x < numCols; x++ ) {
            TableColumn col1 = table.getColumnModel().getColumn( x );
            col1.setCellRenderer( new ColorTableCellRenderer() );
        }

        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        if (Tdata.size() > 0) { table.addMouseMotionListener(aMouseAda); }

        actualHeight = table.getPreferredSize().height;

        // Mouse listener on table
        table.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent e ) {


                Point point = e.getPoint();
                int row = table.rowAtPoint( point );
                int col = table.columnAtPoint( point );

                // Only a plain left click is handled: the modifiers must equal BUTTON1_MASK
                // exactly, so a shift or ctrl click is skipped.
                if ( e.getModifiers() == MouseEvent.BUTTON1_MASK && point.y <= actualHeight ) { // left click

                    rowSaved = row;
                    colSaved = col;

                    // row is a view index. The parallel lists and Tdata are indexed by model row,
                    // so it is converted first; after sorting the two can differ.
                    int rowSorted = table.convertRowIndexToModel(row);

                    if ( col == 0 ) {

                        table.setCursor(waitCursor);

                        DateFormat  formatter   = new SimpleDateFormat( "dd.MM.yy" );
                        Date date = null;
                        try {

                            // The first four characters of the stored date are skipped and the
                            // rest must match dd.MM.yy, such as 05.11.19. On failure the error is
                            // printed, date stays null and the searches below still run with a
                            // null date.
                            date = formatter.parse(eventDates.get(rowSorted).substring(4));

                        } catch (ParseException pe) {
                        System.out.println("Exception :" + pe);
                        }

                        // Selects the main tab by finding the localized tickets tab title in the
                        // tab index list, then the first subtab and its second list tab.
                        ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf( ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets")  ));
                        ValdeNixView.tabTickets.setSelectedIndex(0);
                        ValdeNixView.tabTicketsList.setSelectedIndex(1);

                        // innner list
                        TicketsListInventory.resetSearchFields();
                        TicketsListInventory.fieldSEvent.setText(fct.cleanPerformerName(performer));
                        TicketsListInventory.fieldSDate.setDate(date);
                        TicketsListInventory.startLoad();

                        // outer list
                        TicketsList.resetSearchFields();
                        TicketsList.fieldSEvent.setText(fct.cleanPerformerName(performer));
                        TicketsList.fieldSDate.setDate(date);
                        TicketsList.startLoad();

                        // sales
                        SalesList.resetSearchFields();
                        SalesList.comboSState.setSelectedIndex(0);
                        SalesList.fieldSEvent.setText(performer);
                        SalesList.fieldSDate.setDate(date);
                        SalesList.loadSalesList();

                        InventoryOverviewEventsTableClass.table.setCursor(defaultCursor);

                    }
                    else if ( col > 4 && col < 19 ) {

                        // Log ids follow the column: column 5 gives 30 and column 18 gives 43.
                        // checks[col - 5] gives the matching question, so column 5 asks with the
                        // first entry's text.
                        int logID = 25 + col;

                        int result = JOptionPane.showConfirmDialog(InventoryOverview.thisFrame,checks[col - 5][1] + "?","Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        // Cancel or closing the dialog skips both the request and the local update.
                        if ( result == JOptionPane.OK_OPTION ) {
                            con.MakeUrlRequest("action=LogInventoryOverviewAction&userID=" + ValdeNixView.userID + "&eventID=" + eventIDs.get(rowSorted) + "&logID=" + logID);
                            // Writes 1 into the shared row at model index, so the renderer shows a
                            // checkmark for this cell from then on.
                            Tdata.get(rowSorted).set(col, 1);
                            }
                    }
                }
            }
        });

        // Ohne Promoter: Börsen-Spalten verstecken, sonst die Spalte "Zust."
        if ( ValdeNixView.promoterID == 0 ) {
            // With no promoter, columns 5 to 18 are squeezed to zero width; setting max and min to
            // 0 keeps the user from dragging them open again.
            for ( int x = 5; x < 19; x++ ) {
                TableColumn col = table.getColumnModel().getColumn( x );
                col.setWidth( 0 );
                col.setMinWidth( 0 );
                col.setMaxWidth( 0 );
            }
        }
        else {
            // With a promoter, only the "Zust." column is hidden and the check columns stay
            // visible.
            TableColumn colResp = table.getColumnModel().getColumn( 19 );
            colResp.setWidth( 0 );
            colResp.setMinWidth( 0 );
            colResp.setMaxWidth( 0 );
        }

        // Letzte Spalte immer versteckt
        TableColumn colColor = table.getColumnModel().getColumn( 20 );
        colColor.setWidth( 0 );
        colColor.setMinWidth( 0 );
        colColor.setMaxWidth( 0 );

    }

    public final void showTable() {
        // Adds whatever scrollPane holds now, so after iniScrollPane it must be called again to
        // put the new pane on the panel.
        add( scrollPane );
    }

    public void iniScrollPane() {
        // Takes the old pane off the panel and wraps the same shared table in a new one; the new
        // pane is not added here.
        remove( scrollPane );
        scrollPane = new JScrollPane( table );
        scrollPane.getViewport().setBackground( tableBackgroundGrey );
    }

    /**
     * MouseMotionListener: Hand-Cursor über den klickbaren Spalten
     */
    public class MyMouseAdapter extends MouseMotionAdapter {

        public void mouseMoved( MouseEvent e ) {

            // rowAtPoint returns -1 below the last row, which resets the cursor to the default
            // arrow.
            if ( table.rowAtPoint( e.getPoint() ) != -1 )  {

                Point point = new Point( e.getX(), e.getY() );
                int row = table.rowAtPoint( e.getPoint() );
                int col = table.columnAtPoint( e.getPoint() );

                // A hand cursor shows over the columns that react to a click: column 0 and every
                // column after the sum.
                if ( col == 0 || col > 4 ) {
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

    @Override
    public void lostOwnership( Clipboard aClipboard, Transferable aContents) {
        //do nothing
    }

    /**
     * Copy string to the system clipboard
     * @param aString
     */
    public void setClipboardContents( String aString ){
        StringSelection stringSelection = new StringSelection( aString );

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Passing this panel as owner means lostOwnership is called when another program takes the
        // clipboard; that method does nothing.
        clipboard.setContents( stringSelection, this );
    }

    /**
     * Listener of row selection
     * @param e
     */
    @Override
    public void valueChanged(final ListSelectionEvent e) {

        // Nur nach mouse up, nicht bei jedem select handeln
        if ( e.getValueIsAdjusting() ) return;

    }

    /**
     * Registered on the model in init, so every model change calls it; it takes no action.
     */
    @Override
    public void tableChanged(TableModelEvent evt) {
    }

    // Listeners
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {
            "Stadt - Halle",
            "Datum", "Bestand", "Verkauft", "Summe",
            checks[0][0],
            checks[1][0],
            checks[2][0],
            checks[3][0],
            checks[4][0],
            checks[5][0],
            checks[6][0],
            checks[7][0],
            checks[8][0],
            checks[9][0],
            checks[10][0],
            checks[11][0],
            checks[12][0],
            checks[13][0],
            "Zust.",
            ""
        };

        /**
         * Field initializer: reads the static Tdata when the model is built, so rows reassigned to
         * Tdata later are not seen by this model.
         */
        public ArrayList<ArrayList<Object>> data = InventoryOverviewEventsTableClass.getData();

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

        /*
         * JTable uses this method to determine the default renderer/
         * editor for each cell.
         */
        @Override
        public Class getColumnClass(int c) {
            // The class comes from the value in the first row of the column, so it is only known
            // once the table has at least one row.
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {

            // No cell can be edited in the table. Changes come only from setValueAt or from writes
            // to the shared rows, as the click handler does.
            return false;

        }

        @Override
        public void setValueAt(Object value, int row, int col) {

            if (DEBUG) {
                System.out.println("Setting value at " + row + ","
                                   + col + " to "
                                   + value + " (an instance of "
                                   + value.getClass() + ")");
            }

            // Writes into the same list of rows as Tdata, so the change is also seen by code that
            // reads Tdata.
            data.get(row).set(col, value);

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Prints one label line per row and a closing separator; called only when DEBUG is true.
         */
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

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The superclass sets the text and selection colours first; everything below overrides
            // the background, foreground and icon per column.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // The colors list and Tdata are indexed by model row, while row is the view row of the
            // sorted table.
            int rowSorted = table.convertRowIndexToModel(row);

            this.setForeground(Color.BLACK);

            if ( column == 0 ) {

                this.setHorizontalAlignment(LEFT);
                this.setToolTipText("Zeige Tickets");

                String color = colors.get(rowSorted);
                if ( !color.isEmpty() ) {

                    // promoter view
                    if ( ValdeNixView.promoterID != 0 ) {

                        if ( color.equals("green") ) {
                            this.setBackground(java.awt.Color.GREEN);
                        }
                        else {
                            this.setBackground(colorBlue);
                        }


                    }
                    else {
                        if ( color.equals("green") ) {
                            this.setBackground(java.awt.Color.GREEN);
                        }
                        else if ( color.equals("yellow") ) {
                            this.setBackground(yellow);
                        }
                        else {
                            this.setBackground(lightRed);
                        }
                    }
                }
                else {
                    // An empty entry in colors means a plain white name cell.
                    this.setBackground(java.awt.Color.WHITE);
                }
            }
            else {

                this.setHorizontalAlignment(CENTER);
                this.setBackground(java.awt.Color.WHITE);

            }

            if ( column == 4 ) {
                // Reads the view cell, so row is used without conversion. The text is parsed as an
                // integer: a positive sum is dark green, a negative one red and zero black.
                int inventorySum = new Integer(table.getValueAt(row, 4).toString()).intValue();
                if ( inventorySum > 0 ) {
                    this.setForeground(green);
                }
                else if ( inventorySum < 0 ) {
                    this.setForeground(java.awt.Color.red);
                }
                else {
                    this.setForeground(Color.BLACK);
                }
            }

            if ( column > 4 && column < 19 ) {
                // Kreuz oder Haken
                String icon = ( new Integer(Tdata.get(rowSorted).get(column).toString()).intValue() == 0 ) ? "images/misc_cross.png" : "images/misc_checkmark.png";
                this.setIcon(new ImageIcon(getClass().getResource(icon)));
                // Tooltip text and the confirm dialog share the same checks entry, column 5
                // mapping to index 0.
                this.setToolTipText(checks[column-5][1]);
                // Clears the text so the cell shows only the icon, not the 0 or 1 behind it.
                this.setValue("");
            }

            this.setBorder(null);

            return this;
        }
    }

    /**
     * Gives the model field initializer the current shared rows; it is read once, when each
     * MyTableModel is created.
     */
    public static ArrayList<ArrayList<Object>> getData() {

        return Tdata;

    }

}
