package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** The seeded lawyer logs in, lists the sales marked for the lawyer, gets an invoice from the lawyer's toolbar
 * and lists the lawyer's sales with a gift voucher. Runs last: it replaces the admin's main window. */
@Order(Integer.MAX_VALUE)
class LawyerTest {

    @Test
    void lawyerListsTheSalesMarkedForTheLawyer() throws Exception {
        // This replaces the admin's main window, which is why the class runs last.
        TestSupport.loginAs("lawyer@valdenix.example", "broker", "lawyer");
        TestSupport.onEdt(() -> SalesList.checkboxSLawyerList.doClick());
        TestSupport.later(SalesList.buttonSearch::doClick);
        // The table can be null until the first search has built it.
        TestSupport.waitFor(() -> SalesTableClass.table != null && SalesTableClass.table.getRowCount() == 1, 15000);
        assertEquals("100105", SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf("ID")).toString().trim());
        // the lawyer's toolbar: the invoice of the one listed sale is downloaded as for the admin
        java.io.File pdf = new java.io.File("downloads/Rechnung_100105.pdf");
        // Deleted so the wait only succeeds on an invoice written by this press.
        pdf.delete();
        SalesListTest.press("invoice");
        // ISO-8859-1 maps every byte to one char, so the raw PDF bytes can be searched as text.
        TestSupport.waitFor(() -> new String(SalesListTest.read(pdf), java.nio.charset.StandardCharsets.ISO_8859_1).contains("Bestellung Nr. 100105"), 10000);
        // "Anwalt Gutscheine": the lawyer's sales with a gift voucher
        TestSupport.onEdt(() -> SalesList.checkboxSLawyerVouchers.doClick());
        TestSupport.later(SalesList.buttonSearch::doClick);
        SalesListTest.idle();
        assertEquals(1, SalesTableClass.table.getRowCount());
        assertEquals("100105", SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf("ID")).toString().trim());
    }
}
