package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTable;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** The seeded broker logs in, opens Broker-Auszahlungen and clicks a payoff's count: the broker's sales list shows the payoff's
 * sales. Runs after the admin's tests and before the lawyer's: it replaces the admin's main window. */
@Order(Integer.MAX_VALUE - 1)
class BrokerTest {

    @Test
    void payoffCountListsThePayoffsSales() throws Exception {
        // Logs in as the seeded broker, replacing the admin's main window, so this test runs after
        // the admin's.
        TestSupport.loginAs("broker@valdenix.example", "broker", "broker");
        SalesListTest.idle();
        BrokerPayoffs payoffs = new BrokerPayoffs();
        JTable table = BrokerPayoffsTableClass.table;
        // Row order is not fixed, so payoff 2 is found by ID; the test fails if it is missing.
        int row = java.util.stream.IntStream.range(0, table.getRowCount()).filter(r -> "2".equals(table.getValueAt(r, 0).toString().trim()))
                .findFirst().getAsInt();
        // Column 3 holds the payoff's sale count, here 1.
        assertEquals("1", table.getValueAt(row, 3).toString().trim());
        AdminPartTest.click(table, row, 3);
        // Up to 15 s, as the count click loads the sales list.
        TestSupport.waitFor(() -> SalesTableClass.table != null && SalesTableClass.table.getRowCount() == 1
                && "100102".equals(SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf("ID")).toString().trim()), 15000);
        TestSupport.onEdt(payoffs::dispose);
    }
}
