/*
 * Wraps a read-only seven-column table of one event's inventory tickets in a scroll pane. Rows are
 * lists in tableModel.data that other code appends; the table only displays them. Each
 * construction clears the static ID and text lists and points the static table and model at the
 * new instance, so they describe the table built last. The notes column draws its icon from
 * TicketsCreateInventory.ticketNotes at this table's iteration and opens the notes dialog on
 * click.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table of the inventory tickets of one event in "Bestand erfassen" (TicketsCreateInventory).
 * It starts empty; TicketsCreateInventory.addCategory appends rows to tableModel.data.
 * The static members describe the table built last: TicketsCreateInventory copies them right
 * after the constructor.
 */
public class TicketsCreateInventoryCatsTableClass extends JPanel {

    /**
     * Overwritten by every constructor; earlier tables keep working through their own thisTable
     * but can no longer be reached here.
     */
    public static JTable table;
    public static MyTableModel tableModel;
    public static ArrayList<Integer> categoryIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> blockIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> currencyIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> accountIDs = new ArrayList<Integer>();
    public static ArrayList<String> prices = new ArrayList<String>();
    public static ArrayList<String> invInfos = new ArrayList<String>();
    public static ArrayList<String> ticketNotes = new ArrayList<String>();

    public JScrollPane scrollPane;
    private JTable thisTable;
    /**
     * Index into TicketsCreateInventory.ticketNotes; it is also passed to the notes dialog.
     */
    private int iteration;
    private Color gridColorGrey = new Color(0x8B8787);

    public TicketsCreateInventoryCatsTableClass(int ite) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        iteration = ite;
        // Cleared so entries from an earlier table do not mix with this table's rows.
        categoryIDs.clear();
        blockIDs.clear();
        currencyIDs.clear();
        accountIDs.clear();
        prices.clear();
        invInfos.clear();
        ticketNotes.clear();

        tableModel = new MyTableModel();
        thisTable = new JTable(tableModel);
        table = thisTable;
        thisTable.setFillsViewportHeight(true);
        thisTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        thisTable.setRowSelectionAllowed(false);
        thisTable.getTableHeader().setReorderingAllowed(false);
        thisTable.setRowHeight(22);
        thisTable.setGridColor(gridColorGrey);
        thisTable.setBackground(Color.white);
        // One width per column, in columnNames order, and every column uses NotesRenderer.
        int[] colWidths = {200, 50, 80, 60, 140, 150, 40};
        for (int i = 0; i < colWidths.length; i++) {
            thisTable.getColumnModel().getColumn(i).setPreferredWidth(colWidths[i]);
            thisTable.getColumnModel().getColumn(i).setCellRenderer(new NotesRenderer());
        }
        thisTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = thisTable.rowAtPoint(e.getPoint());
                int col = thisTable.columnAtPoint(e.getPoint());
                // rowAtPoint gives -1 below the last row, so only a click on an actual notes cell
                // opens the dialog.
                if (row > -1 && col == 6) {
                    thisTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    // The dialog gets this table's iteration and the clicked row.
                    TicketsListInventoryNotes notes = new TicketsListInventoryNotes(1, 0, iteration, row, false);
                    notes.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    notes.setLocationRelativeTo(ValdeNixView.thisFrame);
                    notes.pack();
                    notes.setVisible(true);
                    // Reached once setVisible returns, which resets the wait cursor set before
                    // opening.
                    thisTable.setCursor(Cursor.getDefaultCursor());
                }
            }
        });

        scrollPane = new JScrollPane(thisTable);
        // Width 722 is the column widths' sum of 720 plus 2; height is the header plus 2, so the
        // pane starts showing just the header.
        scrollPane.setPreferredSize(new Dimension(722, thisTable.getTableHeader().getPreferredSize().height + 2));
        scrollPane.getViewport().setBackground(Color.white);
        add(scrollPane);
    }

    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {
            ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_category"),
            ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_quantity"),
            ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_block"),
            "Reihe", "Plätze", "Barcodes",
            ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_notes")
        };
        /**
         * One inner list per row; getValueAt reads get(row).get(col), so each row needs seven
         * values in column order.
         */
        public ArrayList<ArrayList<Object>> data = new ArrayList<ArrayList<Object>>();

        public int getColumnCount() { return columnNames.length; }
        public int getRowCount() { return data.size(); }
        public String getColumnName(int col) { return columnNames[col]; }
        public Object getValueAt(int row, int col) { return data.get(row).get(col); }
        /**
         * No cell is editable; changes go only through the data lists.
         */
        public boolean isCellEditable(int row, int col) { return false; }
    }

    class NotesRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
            // One renderer instance serves many cells, so an icon and tooltip set for a notes cell
            // are cleared first.
            setIcon(null);
            setToolTipText(null);
            // Quantity and notes are centered, and the other columns are left-aligned.
            setHorizontalAlignment(column == 1 || column == 6 ? JTextField.CENTER : JTextField.LEFT);
            if (column == 6) {
                // A note counts as empty when ticketNotes has no list for iteration, that list has
                // no entry for row, or the entry is an empty string. For example, three note lists
                // with iteration 5 give the empty icon.
                boolean empty = TicketsCreateInventory.ticketNotes.size() <= iteration
                        || TicketsCreateInventory.ticketNotes.get(iteration).size() <= row
                        || TicketsCreateInventory.ticketNotes.get(iteration).get(row).isEmpty();
                setIcon(new javax.swing.ImageIcon(TicketsCreateInventoryCatsTableClass.class.getResource(empty ? "images/misc_notes.png" : "images/misc_notes_add.png")));
                setToolTipText(ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString(empty ? "table_tooltip_add_notes" : "table_tooltip_edit_notes"));
            }
            return this;
        }
    }
}
