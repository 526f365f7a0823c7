/*
 * Shows one read-only row per venue map with action columns, and opens the big map view or the
 * modal section-assignment dialog when such a cell is clicked. getData fetches the maps from the
 * server; xmlClass.readXML returns the rows and, as a side effect, fills the static per-row arrays
 * that getData turns into the ja / - columns. After the assignment dialog closes, the table
 * reloads so the Sektionen column shows the new state.
 */
package valdenix;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * Tabelle der Saalpläne eines Venues. Die Zusatzspalten (Blöcke, interaktiver Plan,
 * Standard-Kategorien, Zuordnungen) füllt xmlClass.readXML("VenueMapsByVenue") in die statischen
 * Arrays unten.
 */
public class VenueMapsTableClass extends JPanel {

    /**
     * All these arrays are indexed by row and must hold at least one entry per row returned by the
     * same readXML call, or getData fails with an index error.
     */
    public static String[] defaultCatIDs = new String[0];
    public static int[] blockIDs = new int[0], interActiveIDs = new int[0], hasAssignedSections = new int[0];
    public static JTable table;
    public MyTableModel tableModel;

    public VenueMapsTableClass(int venueID, String title) {
        super(new GridLayout(1, 0));
        this.venueID = venueID;
        this.title = title;
        tableModel = new MyTableModel();
        tableModel.data = getData();
        table = new JTable(tableModel);
        // The static table is replaced whenever another instance is built; ownTable keeps this
        // instance's table for its click handler.
        ownTable = table;
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowSelectionAllowed(false);
        table.setRowHeight(22);
        table.getTableHeader().setReorderingAllowed(false);
        table.setFillsViewportHeight(true);
        // One width per column of MyTableModel; the array and the model's column list must stay at
        // eight entries.
        int[] widths = {50, 220, 70, 90, 50, 70, 70, 80};
        for (int i = 0; i < widths.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
        }
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = ownTable.rowAtPoint(e.getPoint());
                int col = ownTable.columnAtPoint(e.getPoint());
                // rowAtPoint returns -1 below the last row, so clicks on empty space are ignored.
                if (row >= 0) {
                    clicked(row, col);
                }
            }
        });
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setPreferredSize(new Dimension(600, 200));
        add(scrollPane);
    }

    /** Liest die Pläne des Venues und ergänzt die Anzeige-Spalten aus den statischen Arrays. */
    public Object[][] getData() {
        String xmlCode = con.MakeUrlRequest("action=GetVenueMapsByVenue&venueID=" + venueID);
        Object[][] data = xml.readXML(xmlCode, "VenueMapsByVenue");
        // Copies are kept because the static arrays are refilled by any later readXML call;
        // clicked needs the values that belong to this table's rows.
        mapInterActiveIDs = interActiveIDs.clone();
        mapDefaultCatIDs = defaultCatIDs.clone();
        for (int j = 0; j < data.length; j++) {
            data[j][2] = " anzeigen";
            // A map with, say, 3 assigned sections shows " zugeordnet", and one with 0 shows "
            // zuordnen".
            data[j][3] = hasAssignedSections[j] > 0 ? " zugeordnet" : " zuordnen";
            data[j][4] = blockIDs[j] != 0 ? " ja" : " -";
            data[j][5] = interActiveIDs[j] != 0 ? " ja" : " -";
            // An empty category string counts as no default category.
            data[j][6] = defaultCatIDs[j].isEmpty() ? " -" : " ja";
            data[j][7] = "";
        }
        return data;
    }

    private void clicked(int row, int col) {
        String mapName = ownTable.getValueAt(row, 1).toString().trim();
        // The wait cursor is reset at the end for every column, including columns that do nothing.
        ownTable.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        if (col == 2) {
            // The map's interactive ID from the kept copy decides what the big view can offer.
            VenuesMapBig big = new VenuesMapBig(mapName, title, mapInterActiveIDs[row]);
            big.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            big.setLocationRelativeTo(VenueMaps.frame);
            big.pack();
            big.setVisible(true);
        } else if (col == 3) {
            // Column 0 must hold a numeric ID, or parseInt throws and the cursor stays on wait.
            int venueMapID = Integer.parseInt(ownTable.getValueAt(row, 0).toString().trim());
            VenueMapsAssignCatBlocks assign = new VenueMapsAssignCatBlocks(VenueMaps.frame, true, "venueMap", 0, venueMapID, 0,
                    mapName, title, "", mapDefaultCatIDs[row]);
            assign.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            assign.setLocationRelativeTo(VenueMaps.frame);
            assign.pack();
            // The dialog is modal, so setVisible blocks until it closes; only then is the data
            // reloaded and the table redrawn.
            assign.setVisible(true);
            tableModel.data = getData();
            tableModel.fireTableDataChanged();
        }
        ownTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Read-only model; its data is replaced as a whole by getData, never edited cell by cell.
     */
    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"ID", "Saalplan", "Ansehen", "Sektionen", "Blöcke", "Interaktiv", "Std.-Kat.", ""};
        public Object[][] data = new Object[0][8];

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return data.length;
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(8);
    private int venueID;
    private String title;
    private JTable ownTable;
    private String[] mapDefaultCatIDs = new String[0];
    private int[] mapInterActiveIDs = new int[0];
}
