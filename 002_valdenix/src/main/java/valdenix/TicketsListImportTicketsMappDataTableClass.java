/*
 * Holds a four-column Swing table of mapping rows, one per distinct type and id pair, appended
 * from outside through the static addRow. Each row shows two texts and two check boxes. Ticking
 * the last box hands the row's type, id and first text to autoMapp of the events table class. The
 * static dataList doubles as the model's data, and mappingTypes and mappingIDs run parallel to it
 * at the same indices. The constructor clears dataList before building the model, so the table
 * starts empty. addRow needs a built table, because it repaints the static table.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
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

public class TicketsListImportTicketsMappDataTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

    private boolean DEBUG             = false;

    public static PhpPostConnect con                 = new PhpPostConnect();
    public static xmlClass xml                      = new xmlClass(8);

    public static Object[][] Tdata                   = new Object[0][1];

    private JScrollPane scrollPane;
    public static JTable table;
    private Color tableBackgroundGrey = new Color(0xB2B0B0);
    private Color gridColorGrey       = new Color(0x8B8787);
    private Color lightRed            = new Color(0xF88282);
    private Color rowColorGreen       = new Color(0x7FFF7F);

    private Functions fct = new Functions();

    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor    = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor    = new Cursor(Cursor.WAIT_CURSOR);


    private int actualHeight;

    private int rowSaved;
    private int colSaved;

    public static TableRowSorter<MyTableModel> sorter;
    public static MyTableModel tableModel;

    public static ArrayList<Integer> homeVenueIDs = new ArrayList();
    public static ArrayList<Integer> promoterIDs  = new ArrayList();

    public static ArrayList<String> images = new ArrayList();

    public static TeamsEditImages editImages;

    /**
     * Statische Liste, in der pro Zeile eine ArrayList enthalten ist.
     * Die innere ArrayList enthält folgende Daten:
                0 String Deine Daten
                1 String Ticketbande Daten
                2 Boolean Merken
                3 Boolean Auto Mapping
     */
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();

    /**
     * Index i holds the type and id of row i, because addRow appends to all three lists together.
     * tableChanged reads them by row index.
     */
    public static ArrayList<Integer> mappingIDs = new ArrayList();
    public static ArrayList<String> mappingTypes = new ArrayList();

    /**
     * Empties the shared rows before init, so a new table starts with none. mappingTypes and
     * mappingIDs are left as they are.
     */
    public TicketsListImportTicketsMappDataTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();

        dataList.clear();

        init(); // bevor scrollpane, da sonst JScroll Pane noch keinen Inhalt hat
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        showTable();
        add(scrollPane);
    }

    public final void init() {

        // The model's data is the static dataList, so rows added by addRow become model rows.
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION );
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        // Make sure the Tooltips will work for cells
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // These shared tooltip settings apply across the application: no delay before showing and
        // 9,000,000 ms (150 minutes) before hiding.
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        //Set the column widths.
        int[] colWidths = new int[]{250, 250, (100), (100)};


        TableColumn column = null;
        // Four widths, one per model column; a longer array would make getColumn throw.
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        // Den Listener hinzufügen
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        // tableChanged is the only listener here that acts. It runs when setValueAt fires for
        // column 3.
        table.getModel().addTableModelListener(this);

        int numCols = table.getColumnModel().getColumnCount();

        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new TicketsListImportTicketsMappDataTableClass.ColorTableCellRenderer());
        }

        // dataList was just cleared, so this preferred height is 0.
        actualHeight = table.getPreferredSize().height;
    }

    public final void showTable() {
        add(scrollPane);
    }

    public void iniScrollPane() {
        // Aktuelle Scrollpane entfernen
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
    }

    /**
     * Adds a row only if no row has this type and id. Example: addRow("venue", 5, "Arena",
     * "Halle") appends " Arena", " Halle", true, false, with "venue" and 5 at the same index. A
     * second call with "venue" and 5 adds nothing, whatever the texts.
     */
    public static void addRow(String type, int id, String exVal, String tbVal) {

        boolean check;
        check = checkIfRowExists(type, id);

        if (check == false) {
            ArrayList<Object> data = new ArrayList<Object>();

            data.add(" " + exVal);
            data.add(" " + tbVal);
            // Merken starts ticked and Auto Mapping unticked.
            data.add(Boolean.valueOf(true));
            data.add(Boolean.valueOf(false));

            mappingTypes.add(type);
            mappingIDs.add(id);

            // No model event is fired. The new row appears through revalidate and repaint, since
            // the model reads its row count from this same list.
            dataList.add(data);

            table.revalidate();
            table.repaint();
        }
    }

    private static boolean checkIfRowExists(String type, int id) {
        boolean check = false;

        for (int x = 0; x < mappingIDs.size(); x++) {
            // The Integer from the list unboxes for ==, so ids compare by value. The type must
            // also match through equals, so the same id under another type counts as a new row.
            if (mappingIDs.get(x) == id && mappingTypes.get(x).equals(type)) {
                check = true;
                break;
            }

        }

        return check;
    }

    public void lostOwnership( Clipboard aClipboard, Transferable aContents){
        //do nothing
      }

    public void setClipboardContents( String aString ){
        StringSelection stringSelection = new StringSelection( aString );
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents( stringSelection, this );
      }

    public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;
    }

    public void tableChanged(TableModelEvent evt) {

        table.setCursor(waitCursor);

        // No sorter is set on the table, so this view row equals the model row, which also indexes
        // mappingTypes and mappingIDs.
        int row = table.convertRowIndexToView(evt.getFirstRow());
        int col = evt.getColumn();

        // Only column 3 fires events, through setValueAt, so this reads the Auto Mapping flag.
        // Unticking it does nothing here.
        String check = table.getValueAt(row, col).toString();

        if (check.equals("true")) {
            String type = mappingTypes.get(row);
            int id = mappingIDs.get(row);
            // The stored text has a leading space, and trim removes it, so " Arena" is handed on
            // as "Arena".
            String val = table.getValueAt(row, 0).toString().trim();

            // The call finishes before the cursor is set back to the default.
            TicketsListImportTicketsMappEventsTableClass.autoMapp(type, id, val);

        }

        table.setCursor(defaultCursor);

        return;
    }

    public void actionPerformed(ActionEvent e) {

    }


    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {"Deine Daten",
                                        "Ticketbande Daten",
                                        "Merken",
                                        "Auto Mapping",
                                        };

        /**
         * Same list object as the static dataList, so appends made by addRow show up here.
         */
        public ArrayList<ArrayList<Object>> data = getMappingData();

        public MyTableModel() {

        }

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

        /*
         * JTable uses this method to determine the default renderer/ editor for each cell. If we didn't implement this method, then the last column would contain text ("true"/"false"), rather than a check box.
         */
        public Class getColumnClass(int c) {
            // Reads row 0, so it needs at least one row when JTable asks. addRow's values give
            // String for columns 0 and 1 and Boolean for 2 and 3.
            return getValueAt(0, c).getClass();
        }


        /*
         * Don't need to implement this method unless your table's editable.
         */
        public boolean isCellEditable(int row, int col) {
            //Note that the data/cell address is constant, no matter where the cell appears onscreen.
            if (col >= 2) {
                // Only Merken and Auto Mapping can be edited, both as check boxes.
                return true;
            } else {
                return false;
            }
        }

        /*
         * Don't need to implement this method unless your table's data can change.
         */
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
            }

            data.get(row).set(col, value);

            // Only Auto Mapping edits notify listeners, which starts tableChanged. Merken edits
            // change the list silently.
            if (col == 3) {
                fireTableCellUpdated(row, col);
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
     * Paints every cell white with black text, and Boolean cells get a new centered check box on
     * each paint.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                boolean enabled;


                table.convertRowIndexToModel(row);


                if (value instanceof Boolean) {
                    enabled = (Boolean) value;

                    JCheckBox box = new JCheckBox();
                    box.setHorizontalAlignment(SwingConstants.CENTER);
                    box.setSelected(enabled);


                    box.setBackground(Color.WHITE);
                    box.setForeground(Color.BLACK);
                    box.setBorder(null);

                    return box;
                } else {

                    setBackground(Color.WHITE);
                    setForeground(Color.BLACK);
                    setBorder(null);

                    return this;
                }
            }
    }


    /**
     * Returns dataList itself, not a copy, without clearing it.
     */
    public static ArrayList getMappingData() {
        return dataList;
    }


}
