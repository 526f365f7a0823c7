/*
 * Shows every user with their rights in a table and changes the rights on the server. The
 * constructor creates a new table model, and the model loads its rows through getUserData. Rights
 * columns 3–18 hold check boxes. Ticking a box sends SetUserRight, and the cell changes only when
 * the server answers "OK". Clicking an edit or trash icon opens UserRightsNewUser, or archives the
 * user after a confirmation. table and tableModel are static, so reload refreshes the window that
 * was built last.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Window "Benutzer und Rechte": the users with their rights. A right is switched by its check box;
 * the edit icon opens UserRightsNewUser for the user, the trash icon archives the user, and
 * "Neuer User" opens UserRightsNewUser for a new one (which reloads this table after saving).
 */
public class UserRightsTableClass extends JFrame {

    /** the rights' reply names, columns 3 to 18 */
    static final String[] RIGHTS = {"Sales", "EbayPurchases", "Tickets", "TicketsInventory", "TicketsInventoryEdit",
        "TicketsInventoryDelete", "Events", "Performer", "Cities", "HotelManagement", "HotelOffers", "HotelBookings",
        "Management", "FinancialSaleStats", "Support", "BrokerAccounting"};
    /**
     * The two icon columns follow the 16 rights columns, giving 21 columns in all (0–20).
     */
    static final int COL_EDIT = 19, COL_DELETE = 20;
    public static JTable table;
    public static MyTableModel tableModel;
    private static final PhpPostConnect con = new PhpPostConnect();

    public UserRightsTableClass() {
        setTitle("Benutzer und Rechte");
        new Functions().loadProgramIcon(this);
        tableModel = new MyTableModel();
        // Building the model here fetches the users from the server through the model's data
        // initializer.
        table = new JTable(tableModel);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowHeight(22);
        // Reordering is disabled so that view column indices equal model indices; the click
        // handler and the RIGHTS lookup rely on this.
        table.getTableHeader().setReorderingAllowed(false);
        table.getColumnModel().getColumn(1).setPreferredWidth(160);
        for (int c = 3; c < 19; c++) {
            table.getColumnModel().getColumn(c).setPreferredWidth(60);
        }
        DefaultTableCellRenderer iconRenderer = new DefaultTableCellRenderer() {
            @Override
            public java.awt.Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int row, int col) {
                // Passes "" as the value so the cell shows only the icon and no text.
                super.getTableCellRendererComponent(t, "", s, f, row, col);
                setHorizontalAlignment(JLabel.CENTER);
                setIcon(new ImageIcon(UserRightsTableClass.class.getResource(col == COL_EDIT ? "images/misc_edit.png" : "images/misc_trash.png")));
                setToolTipText(col == COL_EDIT ? "User bearbeiten" : "User löschen");
                return this;
            }
        };
        table.getColumnModel().getColumn(COL_EDIT).setCellRenderer(iconRenderer);
        table.getColumnModel().getColumn(COL_DELETE).setCellRenderer(iconRenderer);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // rowAtPoint gives -1 for a click below the last row; that case is ignored.
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                if (row == -1) {
                    return;
                }
                // Column 0 holds the user ID, which both actions need.
                int userID = Integer.parseInt(table.getValueAt(row, 0).toString());
                if (col == COL_EDIT) {
                    openUser(userID);
                } else if (col == COL_DELETE) {
                    int res = JOptionPane.showConfirmDialog(UserRightsTableClass.this, "User" + table.getValueAt(row, 1) + " löschen?",
                            "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
                    // The table is reloaded only after the user confirms and the server answers
                    // "OK"; otherwise nothing changes.
                    if (res == JOptionPane.OK_OPTION && con.MakeUrlRequest("action=DeleteUser&userID=" + userID).equals("OK")) {
                        reload();
                    }
                }
            }
        });
        JButton buttonNew = new JButton("Neuer User");
        // ID 0 opens UserRightsNewUser for a new user.
        buttonNew.addActionListener(e -> openUser(0));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(buttonNew);
        getContentPane().add(buttons, BorderLayout.NORTH);
        JScrollPane pane = new JScrollPane(table);
        pane.setPreferredSize(new java.awt.Dimension(1000, 400));
        getContentPane().add(pane, BorderLayout.CENTER);
        pack();
    }

    private void openUser(int userID) {
        UserRightsNewUser user = new UserRightsNewUser(userID);
        user.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        user.setLocationRelativeTo(this);
        user.pack();
        user.setVisible(true);
    }

    /**
     * Fetches all rows again and tells the table to redraw; this works on the static model, which
     * belongs to the last window built.
     */
    public static void reload() {
        tableModel.data = getUserData();
        tableModel.fireTableDataChanged();
    }

    /** All users with their rights; the right columns as Boolean for the check boxes. */
    public static Object[][] getUserData() {
        // Asks for 21 values per row from the GetUserRights reply.
        Object[][] data = new xmlClass(21).readXML(con.MakeUrlRequest("action=GetUserRights"), "UserRights");
        if (data == null) {
            // With no data the table gets zero rows rather than null, so getRowCount stays valid.
            return new Object[0][21];
        }
        for (Object[] row : data) {
            for (int c = 3; c < 19; c++) {
                // Only "1" becomes true; "0", an empty value or any other text becomes false.
                row[c] = "1".equals(row[c]);
            }
        }
        return data;
    }

    class MyTableModel extends AbstractTableModel {
        private final String[] columnNames = {"ID", "Name", "Typ", "Verkäufe", "Ebay", "Tickets", "Bestand", "Bestand bearb.",
            "Bestand lösch.", "Events", "Performer", "Städte", "Hotels", "Hotelangebote", "Hotelbuchungen", "Verwaltung",
            "Statistik", "Support", "Broker-Abr.", "", ""};
        public Object[][] data = getUserData();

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

        @Override
        public Class<?> getColumnClass(int c) {
            // Boolean for the rights columns makes JTable draw and edit them as check boxes.
            return c >= 3 && c < 19 ? Boolean.class : String.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return col >= 3 && col < 19;
        }

        /** A ticked or cleared right is stored at once; the box keeps its state only if the server took it. */
        @Override
        public void setValueAt(Object value, int row, int col) {
            // The column gives the right's name: column 3 maps to RIGHTS[0] "Sales", and column 18
            // to RIGHTS[15] "BrokerAccounting". true is sent as 1 and false as 0.
            String result = con.MakeUrlRequest("action=SetUserRight&userID=" + data[row][0] + "&right=" + RIGHTS[col - 3]
                    + "&value=" + (Boolean.TRUE.equals(value) ? 1 : 0));
            // If the server refuses, data stays as it was, so the check box goes back to its old
            // state when redrawn.
            if (result.equals("OK")) {
                data[row][col] = value;
                fireTableCellUpdated(row, col);
            }
        }
    }
}
