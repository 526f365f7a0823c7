/*
 * Shows one read-only, sortable table of purchases in which each row's ticket ID, notes flag,
 * notes text and cancelled flag are kept in static lists indexed by model row. The data rows come
 * in through the constructor. The renderer and the click handler both turn view rows into model
 * rows before they read those lists. Each new instance replaces the static table. A click on the
 * notes column opens the notes dialog for that row's ticket ID.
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

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/**
 * Table of the ticket purchases (tab "Ticketeinkäufe"). readXML "GetTicketPurchases" fills the
 * static lists below, one entry per row, in model order.
 */
public class TicketPurchasesTableClass extends JPanel {

    /**
     * All four lists are read for every cell the renderer paints, so each must have at least as
     * many entries as the data passed to the constructor.
     */
    public static List<Integer> ticketIDs = new ArrayList<Integer>();
    /**
     * A value of 1 means the row has notes; any other value shows the plain notes icon and no
     * tooltip.
     */
    public static int[] notes = new int[0];
    public static List<String> notesText = new ArrayList<String>();
    public static List<Integer> cancelled = new ArrayList<Integer>();
    /**
     * This is static and is overwritten by every constructor call, and the mouse listener reads
     * this field, so a click always acts on the most recently built table.
     */
    public static JTable table;

    private static final String[] HEADERS = {"Event", "Kategorie", "Anzahl", "Verkäufer", "Buchungsnr.", "Verkäufer-Alias",
        "Preis", "Währung", "Notizen", "Status", "Gekauft am", "Erhalten am", "Ticket-ID", ""};

    public JScrollPane scrollPane;

    public TicketPurchasesTableClass(Object[][] data) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        DefaultTableModel model = new DefaultTableModel(data, HEADERS) {
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        table = new JTable(model);
        table.setRowHeight(22);
        table.setFillsViewportHeight(true);
        // Once the user sorts, view row indices no longer match model indices, which is why every
        // lookup below goes through convertRowIndexToModel.
        table.setRowSorter(new TableRowSorter<DefaultTableModel>(model));
        table.getTableHeader().setReorderingAllowed(false);
        for (int x = 0; x < HEADERS.length; x++) {
            table.getColumnModel().getColumn(x).setCellRenderer(new Renderer());
        }
        // Column 13 has an empty header, and a maximum width of 0 squeezes it out of sight while
        // it stays in the model.
        table.getColumnModel().getColumn(13).setMaxWidth(0);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                // Column reordering is turned off above, so view column 8 is always the "Notizen"
                // column of HEADERS.
                if (row > -1 && col == 8) {
                    table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    // The view row is mapped to its model row before ticketIDs is read; for
                    // example, if sorting puts model row 3 at view row 0, a click on row 0 opens
                    // ticketIDs.get(3).
                    TicketsListInventoryNotes n = new TicketsListInventoryNotes(0, ticketIDs.get(table.convertRowIndexToModel(row)), 0, 0, true);
                    n.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    n.setLocationRelativeTo(ValdeNixView.thisFrame);
                    n.pack();
                    n.setVisible(true);
                    table.setCursor(Cursor.getDefaultCursor());
                }
            }
        });
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        add(scrollPane);
    }

    class Renderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
            int m = t.convertRowIndexToModel(row);
            // One renderer component paints many cells, so the icon and tooltip are cleared first;
            // otherwise the notes icon would carry over into other columns.
            setIcon(null);
            setToolTipText(null);
            if (column == 8) {
                setIcon(new ImageIcon(TicketPurchasesTableClass.class.getResource(notes[m] == 1 ? "images/misc_notes_add.png" : "images/misc_notes.png")));
                if (notes[m] == 1) setToolTipText("<html>" + notesText.get(m) + "</html>");
            }
            // Cancelled rows (flag 1) are painted grey and all other rows white. Selected rows
            // keep the selection colour set by super.
            if (!isSelected) setBackground(cancelled.get(m) == 1 ? new Color(0xcccccc) : Color.white);
            return this;
        }
    }
}
