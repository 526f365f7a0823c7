package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** Job 23 of the sales list: the seeded lawyer logs in and lists the sales marked for the lawyer. Runs last: it replaces the admin's main window. */
@Order(Integer.MAX_VALUE)
class LawyerTest {

    @Test
    void lawyerListsTheSalesMarkedForTheLawyer() throws Exception {
        TestSupport.startProgram();
        SalesListTest.idle();
        // the login window, as at the program's start
        TestSupport.onEdt(() -> {
            ValdeNixView.thisFrame.dispose();
            ValdeNixApp.getApplication().startup();
        });
        TestSupport.login("lawyer@valdenix.example", "broker");
        TestSupport.waitFor(() -> "lawyer".equals(ValdeNixView.adminType) && ValdeNixView.thisFrame.isShowing(), 60000);
        TestSupport.onEdt(() -> SalesList.checkboxSLawyerList.doClick());
        TestSupport.later(SalesList.buttonSearch::doClick);
        TestSupport.waitFor(() -> SalesTableClass.table != null && SalesTableClass.table.getRowCount() == 1, 15000);
        assertEquals("5", SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf("ID")).toString().trim());
    }
}
