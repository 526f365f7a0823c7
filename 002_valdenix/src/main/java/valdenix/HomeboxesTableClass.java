/*
 * Shows the performers stored for the domain and box chosen in Homeboxes, and deletes one when its
 * trash cell is clicked. The constructor runs init(), which builds the model; the model fetches
 * its data while it is being created. It then runs iniScrollPane() and showTable(), which wrap the
 * table and add it to this panel. table is static, so the mouse handler and deleteRow() use
 * whichever table was built last. After a delete, the reload goes through Homeboxes.showTable().
 */
package valdenix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Tabelle der Performer einer Homebox (Domain und Box aus den Combos von Homeboxes), mit
 * Löschen-Spalte.
 */
public class HomeboxesTableClass extends JPanel {

    public static JTable table;
    public MyTableModel tableModel;
    private JScrollPane scrollPane;

    public HomeboxesTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        init();
        iniScrollPane();
        showTable();
    }

    public final void init() {
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Rows cannot be selected; the only interaction is the click on column 2 that is handled
        // below.
        table.setRowSelectionAllowed(false);
        table.setFillsViewportHeight(true);
        table.setRowHeight(22);
        table.getTableHeader().setReorderingAllowed(false);
        table.setBackground(tableBackgroundGrey);
        // These are the widths for ID, Performer and Löschen, in model order.
        int[] colWidths = {50, 300, 60};
        for (int i = 0; i < colWidths.length; i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }
        table.getColumnModel().getColumn(2).setCellRenderer(new javax.swing.table.DefaultTableCellRenderer() {
            @Override
            public java.awt.Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
                // An empty value is passed so the cell shows only the trash icon and never the
                // cell's own value.
                super.getTableCellRendererComponent(t, "", s, f, r, c);
                setIcon(trash);
                setHorizontalAlignment(CENTER);
                return this;
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                // rowAtPoint gives -1 for a click below the last row, so only clicks on a real row
                // in the delete column act.
                if (row >= 0 && col == 2) {
                    deleteRow(row);
                }
            }
        });
    }

    public void iniScrollPane() {
        // The old scroll pane is removed first, so calling this again does not leave a stale pane
        // beside the new one in the grid.
        if (scrollPane != null) {
            remove(scrollPane);
        }
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));
    }

    public final void showTable() {
        // Must follow iniScrollPane(), because it adds the scroll pane that method built.
        add(scrollPane);
    }

    /** Entfernt den Performer der Zeile aus der Box und lädt die Tabelle neu. */
    private void deleteRow(int row) {
        int result = JOptionPane.showConfirmDialog(null, "Performer aus der Homebox entfernen?", "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
        if (result == JOptionPane.OK_OPTION) {
            // Column 0 holds the entry's ID, which the delete request sends. If the reply is not
            // "OK", nothing is reloaded and no message is shown.
            String id = table.getValueAt(row, 0).toString().trim();
            if (con.MakeUrlRequest("action=DeleteHomeboxPerformer&id=" + id).equals("OK")) {
                Homeboxes.showTable();
            }
        }
    }

    /** Domain (ohne führende Leerzeichen) der Homeboxes-Combo; "" solange nichts gewählt ist. */
    public static String selectedDomain() {
        // Index 0 is the placeholder entry. The null check covers calls made before Homeboxes has
        // built its combo.
        if (Homeboxes.comboDomains == null || Homeboxes.comboDomains.getSelectedIndex() <= 0) {
            return "";
        }
        return Homeboxes.comboDomains.getSelectedItem().toString().trim();
    }

    /** Index der gewählten Box (1 …); 0 solange nichts gewählt ist. */
    public static int selectedBox() {
        if (Homeboxes.comboBoxes == null || Homeboxes.comboBoxes.getSelectedIndex() <= 0) {
            return 0;
        }
        // The combo index itself is the box number, because the placeholder sits at index 0: index
        // 2 gives box 2.
        return Homeboxes.comboBoxes.getSelectedIndex();
    }

    private Object[][] getData() {
        String domain = selectedDomain();
        int box = selectedBox();
        // Without both a domain and a box, no request is sent and the table stays empty with its
        // three columns.
        if (domain.isEmpty() || box == 0) {
            return new Object[0][3];
        }
        String xmlCode = con.MakeUrlRequest("action=GetHomeboxes&domain=" + xml.utf8_encode(domain) + "&box=" + box
                + "&promoterID=" + ValdeNixView.promoterID);
        Object[][] data = xml.readXML(xmlCode, "Homeboxes");
        // A null parse result also gives an empty array, so the model never holds null.
        return data == null ? new Object[0][3] : data;
    }

    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"ID", "Performer", "Löschen"};
        /**
         * The data are fetched when the model is created, so each init() call loads the current
         * domain and box from the server again.
         */
        public Object[][] data = getData();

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
            // No cell is editable, so a click on the delete column only reaches the mouse handler.
            return false;
        }
    }

    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(3);
    private Color tableBackgroundGrey = new Color(178, 176, 176);
    /**
     * A relative resource path is resolved against this class's package.
     */
    private ImageIcon trash = new ImageIcon(getClass().getResource("images/misc_trash.png"));
}
