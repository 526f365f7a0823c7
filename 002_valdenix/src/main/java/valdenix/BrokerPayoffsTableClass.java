/*
 * Lists the logged-in broker's payoffs, requested once in the constructor, in a read-only table
 * sortable by date. A left click in the last column opens the payoff's sales through
 * BrokerPayoffs.showDetails. A click on the count fills the sales list search with the row's sale
 * IDs from saleIDs. table and saleIDs are static, so the latest instance defines them.
 */
package valdenix;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/**
 * Overview of the logged-in broker's payoffs (BrokerPayoffs, level 0): "Details anzeigen" opens the
 * sales of a payoff, the count opens them in the sales list.
 */
public class BrokerPayoffsTableClass extends JPanel {

    public static JTable table;
    /** comma-separated sale IDs per model row, filled by xmlClass */
    public static ArrayList<String> saleIDs = new ArrayList<String>();
    private final PhpPostConnect con = new PhpPostConnect();
    private final Functions fct = new Functions();

    public BrokerPayoffsTableClass() {
        super(new GridLayout(1, 0));
        String xmlCode = con.MakeUrlRequest("action=GetBrokerPayoffsByUser&userID=" + ValdeNixView.userID);
        Object[][] data = new xmlClass(5).readXML(xmlCode, "BrokerPayoffsByUser");
        // Column 4 has an empty header; its cells are the click target for the details.
        table = new JTable(new DefaultTableModel(data, new String[]{"Zahlungs-ID", "Datum", "Betrag €", "Anzahl", ""}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        });
        table.setAutoCreateRowSorter(true);
        ((TableRowSorter<?>) table.getRowSorter()).setComparator(1, fct.new MyDateCompare());
        table.setRowHeight(22);
        table.getTableHeader().setReorderingAllowed(false);
        table.setToolTipText("Details anzeigen");
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                if (row == -1 || e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                // Both branches start from the view row. getValueAt maps it itself, while saleIDs
                // needs convertRowIndexToModel because it is kept in model order.
                if (col == 4) {
                    BrokerPayoffs.showDetails(table.getValueAt(row, 0).toString().trim());
                } else if (col == 3 && ValdeNixView.tabMain != null) {
                    ValdeNixView.tabMain.setSelectedIndex(0);
                    SalesList.resetSearchFields();
                    // Brokers get state index 7 and other admin types get 9. The row's
                    // comma-separated IDs then limit the list to those sales.
                    SalesList.comboSState.setSelectedIndex(ValdeNixView.adminType.equals("broker") ? 7 : 9);
                    SalesList.fieldSID.setText(saleIDs.get(table.convertRowIndexToModel(row)));
                    SalesList.loadSalesList();
                }
            }
        });
        table.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                int col = table.columnAtPoint(e.getPoint());
                // The hand cursor shows over columns 3 and 4 at any height, including below the
                // last row; clicks there are dropped by the row check in mouseClicked.
                table.setCursor(new Cursor(col == 3 || col == 4 ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
            }
        });
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        add(scrollPane);
    }
}
