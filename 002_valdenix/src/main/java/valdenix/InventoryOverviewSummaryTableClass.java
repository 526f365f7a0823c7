/*
 * Shows the performer summary of the inventory overview in a sortable table backed by the given
 * row lists. The last column holds a colour word and is hidden at zero width; the name column's
 * renderer reads it to paint each performer cell. Clicking a name maps the view row through the
 * sorter to the model row and opens InventoryOverview.showDetails with the matching performer ID.
 * worse() ranks colour words and returns the worse of two.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Summary of the inventory overview: one row per performer {performer, events, inventory, sold,
 * sum, colour word red/yellow/green}. A click opens the performer's events.
 */
public class InventoryOverviewSummaryTableClass extends JPanel {

    /**
     * Static, so it always refers to the table of the latest instance.
     */
    public static JTable table;
    public static TableRowSorter<AbstractTableModel> sorter;
    private static final String[] HEADERS = {"Performer", "Events", "Bestand", "Verkauft", "Summe", ""};
    /**
     * Parallel to rows by model index: performerIDs.get(m) belongs to rows.get(m).
     */
    private List<Integer> performerIDs;

    public InventoryOverviewSummaryTableClass(final List<List<Object>> rows, List<Integer> perfIDs) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        performerIDs = perfIDs;
        AbstractTableModel model = new AbstractTableModel() {
            public int getColumnCount() { return HEADERS.length; }
            public int getRowCount() { return rows.size(); }
            public String getColumnName(int c) { return HEADERS[c]; }
            public Object getValueAt(int r, int c) { return rows.get(r).get(c); }
            // Columns 1 to 4 are declared Integer so they sort as numbers; their values have to be
            // Integer objects for that.
            public Class<?> getColumnClass(int c) { return c > 0 && c < 5 ? Integer.class : String.class; }
        };
        table = new JTable(model);
        sorter = new TableRowSorter<AbstractTableModel>(model);
        table.setRowSorter(sorter);
        table.setRowHeight(22);
        table.setFillsViewportHeight(true);
        table.setRowSelectionAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.getColumnModel().getColumn(0).setPreferredWidth(300);
        TableColumn colColor = table.getColumnModel().getColumn(5);
        // The colour column stays in the model but is squeezed to zero width, so it is invisible
        // yet readable by the renderer.
        colColor.setMinWidth(0);
        colColor.setMaxWidth(0);
        colColor.setWidth(0);
        table.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int row, int col) {
                super.getTableCellRendererComponent(t, v, s, f, row, col);
                // The view row is converted because sorting changes the order; the colour is read
                // from model column 5, not from the view.
                String color = t.getModel().getValueAt(t.convertRowIndexToModel(row), 5).toString();
                // Any word other than "red" or "yellow" gives green.
                setBackground(color.equals("red") ? new Color(0xf88282) : color.equals("yellow") ? Color.yellow : Color.green);
                setToolTipText("Zeige Events");
                return this;
            }
        });
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                // Only clicks on the performer column open details; rowAtPoint gives -1 below the
                // last row.
                if (row > -1 && table.columnAtPoint(e.getPoint()) == 0) {
                    int m = table.convertRowIndexToModel(row);
                    InventoryOverview.showDetails(performerIDs.get(m), rows.get(m).get(0).toString());
                }
            }
        });
        table.setCursor(new Cursor(Cursor.HAND_CURSOR));
        JScrollPane pane = new JScrollPane(table);
        pane.getViewport().setBackground(Color.white);
        add(pane);
        // Restores the scroll position that InventoryOverview stored in its shared rec, if one is
        // set.
        if (InventoryOverview.rec != null) table.scrollRectToVisible(InventoryOverview.rec);
    }

    /** The colour of a performer: the worst of its events. */
    static String worse(String a, String b) {
        // Higher index means worse: e.g. worse("yellow", "red") gives "red", and equal ranks
        // return a. An unknown word has index -1, so it loses to any known colour: worse("blue",
        // "green") gives "green".
        List<String> order = new ArrayList<String>(List.of("green", "yellow", "red"));
        return order.indexOf(b) > order.indexOf(a) ? b : a;
    }
}
