package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/** Jobs of the sales tab: search, states, documents, addresses, ticket summary, PDF bill. */
class SalesListTest {

    static Object db(String sql, Object... args) throws Exception {
        return TestSupport.stub().db.one(sql, args);
    }

    static int state(int sale) throws Exception {
        return ((Number) db("SELECT state FROM sales WHERE id = ?", sale)).intValue();
    }

    /** Waits until no list is loading. */
    static void idle() throws Exception {
        TestSupport.waitFor(() -> ValdeNixApp.getApplication().getContext().getTaskService().getTasks().isEmpty(), 15000);
    }

    /** Searches the given sale IDs with state "all" and waits for that many rows. */
    static void search(String ids, int rows) throws Exception {
        idle();
        TestSupport.onEdt(() -> {
            SalesList.resetSearchFields();
            SalesList.fieldSID.setText(ids);
            SalesList.comboSState.setSelectedIndex(SalesList.comboSState.getItemCount() - 1);
            SalesList.loadSalesList();
        });
        List<String> want = List.of(ids.split(","));
        TestSupport.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (int z = 0; SalesTableClass.table != null && z < SalesTableClass.table.getRowCount(); z++) {
                shown.add(SalesTableClass.table.getValueAt(z, Config.salesTableColNames.indexOf("ID")).toString().trim());
            }
            return shown.size() == rows && want.containsAll(shown);
        }, 15000);
        idle();
    }

    static void tick(int row) throws Exception {
        TestSupport.onEdt(() -> SalesTableClass.table.setValueAt(true, row, 0));
    }

    static void press(String command) {
        for (Object b : SalesListToolBar.buttons) {
            if (command.equals(((AbstractButton) b).getActionCommand())) {
                TestSupport.later(((AbstractButton) b)::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + command);
    }

    /** Waits for the next modal JOptionPane, answers it with value, returns its message. */
    static String answer(Object value) throws Exception {
        JDialog d = TestSupport.waitForDialog(10000);
        JOptionPane pane = (JOptionPane) d.getContentPane().getComponent(0);
        Object message = pane.getMessage();
        TestSupport.onEdt(() -> pane.setValue(value));
        TestSupport.waitFor(() -> !d.isShowing(), 5000);
        return message instanceof Object[] ? ((Object[]) message)[0].toString() : message.toString();
    }

    /** Jobs 1, 2: a search without any option is refused; a search by IDs lists the sales; reset empties the fields. */
    @Test
    void searchAndReset() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(SalesList::resetSearchFields);
        TestSupport.later(SalesList::loadSalesList);
        assertEquals("Bitte mindestens eine Suchoption angeben!", answer(JOptionPane.OK_OPTION));
        search("1,2", 2);
        TestSupport.onEdt(SalesList::resetSearchFields);
        assertEquals("", SalesList.fieldSID.getText());
    }

    /** Job 5: confirming needs a ticked sale; the ticked sale is confirmed on the stand-in, the other one not. */
    @Test
    void confirmTickedSale() throws Exception {
        TestSupport.startProgram();
        search("1,3", 2);
        press("confirm");
        assertEquals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_error_no_sale_chosen"),
                answer(JOptionPane.OK_OPTION));
        int idCol = Config.salesTableColNames.indexOf("ID");
        tick(SalesTableClass.table.getValueAt(0, idCol).toString().trim().equals("1") ? 0 : 1);
        press("confirm");
        answer(JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> { });
        idle();
        assertEquals(1, state(1));
        assertTrue(db("SELECT confirmed FROM sales WHERE id = 1") != null);
        assertEquals(6, state(3));
    }

    /** Job 7: the invoice of the one listed sale is made by the stand-in and downloaded. */
    @Test
    void invoiceOfOneSale() throws Exception {
        TestSupport.startProgram();
        File pdf = new File("downloads/Rechnung_2.pdf");
        pdf.delete();
        search("2", 1);
        press("invoice");
        TestSupport.waitFor(() -> pdf.length() > 0, 10000);
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").contains("Bestellung Nr. 2"));
    }

    /** Jobs 13, 17: the address window shows the sale's address; an empty name is refused, a new city is stored. */
    @Test
    void editBillingAddress() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(() -> ValdeNixView.salesList.newAddressWindow(1));
        SalesAddressDetails w = ValdeNixView.salesList.addressWindows.get(ValdeNixView.salesList.addressWindows.size() - 1);
        assertEquals("Musterweg 1", w.fieldStreetB.getText());
        TestSupport.onEdt(() -> {
            w.fieldLastnameB.setText("");
            ValdeNixView.salesList.saveSalesBillingAddress(ValdeNixView.salesList.addressWindows.indexOf(w));
        });
        assertEquals("Berlin", db("SELECT city FROM sale_addresses WHERE sale_id = 1 AND type = 'billing'"));
        TestSupport.onEdt(() -> {
            w.fieldLastnameB.setText("Muster");
            w.fieldCityB.setText("Potsdam $1");
        });
        TestSupport.later(() -> ValdeNixView.salesList.saveSalesBillingAddress(ValdeNixView.salesList.addressWindows.indexOf(w)));
        assertEquals("Rechungsdresse gespeichert", answer(JOptionPane.OK_OPTION));
        assertEquals("Potsdam $1", db("SELECT city FROM sale_addresses WHERE sale_id = 1 AND type = 'billing'"));
    }

    /** Job 11: the ticket summary of the listed sales counts their tickets and turnover. */
    @Test
    void ticketSummary() throws Exception {
        TestSupport.startProgram();
        search("1,2", 2);
        TestSupport.onEdt(() -> new SalesTicketStats(1).dispose());
        int tickets = ((Number) db("SELECT SUM(quantity) FROM sales WHERE id IN (1, 2)")).intValue();
        assertEquals(tickets, SaleStatsTableClass.getTicketSum());
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f",
                ((Number) db("SELECT SUM(quantity * price + ship_price + payment_fee + hotel_price) FROM sales WHERE id IN (1, 2)")).doubleValue()),
                SaleStatsTableClass.sum);
    }

    /** Job 24: the PDF bill of a sale is written to downloads/ down to its OCR code row. */
    @Test
    void pdfBill() throws Exception {
        TestSupport.startProgram();
        long before = System.currentTimeMillis() - 1000;
        try {
            new PDFGeneration(new ArrayList<>(List.of(100001))).createAllticketsBill();
        } catch (UnsupportedOperationException noViewerHere) {
        }
        File[] bills = new File("downloads").listFiles((d, n) -> n.matches("Rechnung_\\d{2}_\\d{2}_\\d{4}_.*\\.pdf"));
        File bill = List.of(bills).stream().filter(f -> f.lastModified() >= before).findFirst().orElseThrow();
        assertTrue(new String(Files.readAllBytes(bill.toPath()), "ISO-8859-1").contains("DejaVuSansMono"));
    }

    /** Stand-in rules the list rests on: the state combo filters, paging. */
    @Test
    void saleSearchRules() throws Exception {
        String q = "<NewDataSet><SaleSearch><UserID>1</UserID><AdminType>superadmin</AdminType><SaleStatus>%d</SaleStatus><Limit>%s</Limit></SaleSearch></NewDataSet>";
        String cancelled = TestSupport.stub().call("action=GetSales&xml=" + String.format(q, 8, ""));
        assertTrue(cancelled.contains("<SaleID>4</SaleID>") && !cancelled.contains("<SaleID>1</SaleID>"));
        String page = TestSupport.stub().call("action=GetSales&xml=" + String.format(q, 9, "1,2"));
        assertEquals(2, page.split("<Sale>").length - 1);
    }
}
