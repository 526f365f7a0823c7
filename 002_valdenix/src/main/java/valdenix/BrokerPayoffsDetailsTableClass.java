/*
 * Builds a read-only, sortable table of the sales in one broker payoff, requested in the
 * constructor for the given payoff ID and the logged-in user. A left click on a row hands the sale
 * ID in column 0 to BrokerPayoffs.showSaleDetails. The table is static, so each new instance
 * replaces the reference other code sees.
 */
package valdenix;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

/**
 * The sales of one payoff of the logged-in broker (BrokerPayoffs, level 1); a row opens the
 * payoff calculation of that sale.
 */
public class BrokerPayoffsDetailsTableClass extends JPanel {

    public static JTable table;
    private final PhpPostConnect con = new PhpPostConnect();
    private final Functions fct = new Functions();

    public BrokerPayoffsDetailsTableClass(String id) {
        super(new GridLayout(1, 0));
        String xmlCode = con.MakeUrlRequest("action=GetBrokerPayoffDetails&id=" + id + "&userID=" + ValdeNixView.userID);
        Object[][] data = new xmlClass(5).readXML(xmlCode, "BrokerPayoffDetails");
        // The anonymous model blocks editing of every cell; the five column names match the five
        // fields per row read by xmlClass(5).
        table = new JTable(new DefaultTableModel(data, new String[]{"Auftrags-ID", "Event", "Eventdatum", "Verschickt", "Betrag €"}) {
            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        });
        // The auto-created sorter is a TableRowSorter, which the casts below rely on to sort the
        // event date and shipping date as dates.
        table.setAutoCreateRowSorter(true);
        ((TableRowSorter<?>) table.getRowSorter()).setComparator(2, fct.new MyDateCompare());
        ((TableRowSorter<?>) table.getRowSorter()).setComparator(3, fct.new MyDateCompare());
        table.setRowHeight(22);
        table.getTableHeader().setReorderingAllowed(false);
        table.getColumnModel().getColumn(1).setPreferredWidth(250);
        table.setToolTipText("Abrechnung des Auftrags anzeigen");
        table.setCursor(new Cursor(Cursor.HAND_CURSOR));
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                if (row != -1 && e.getButton() == MouseEvent.BUTTON1) {
                    // table.getValueAt takes the view row and maps it to the model itself, so
                    // sorting does not change which sale opens.
                    BrokerPayoffs.showSaleDetails(table.getValueAt(row, 0).toString().trim());
                }
            }
        });
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        add(scrollPane);
    }
}
