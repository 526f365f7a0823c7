package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Jobs of the sales tab: search, states, documents, addresses, ticket summary, PDF bill, order edit, assignment,
 * columns, CSV export, notes, history, parcel labels, auctions. */
class SalesListTest {

    static Object db(String sql, Object... args) throws Exception {
        return TestSupport.stub().db.one(sql, args);
    }

    static int state(int sale) throws Exception {
        return ((Number) db("SELECT state FROM sales WHERE id = ?", sale)).intValue();
    }

    /** Waits until no list is loading (after the event that may start a load has run). */
    static void idle() throws Exception {
        // The empty EDT task first runs every event already queued, so a load that one of them
        // starts is registered before the task list is polled. Without it, idle can see an empty
        // list and return too early.
        TestSupport.onEdt(() -> { });
        TestSupport.waitFor(() -> ValdeNixApp.getApplication().getContext().getTaskService().getTasks().isEmpty(), 15000);
    }

    /** Searches the given sale IDs with state "all" and waits for that many rows. */
    static void search(String ids, int rows) throws Exception {
        idle();
        TestSupport.onEdt(() -> {
            SalesList.resetSearchFields();
            SalesList.fieldSID.setText(ids);
            // The last entry of the state combo is taken as "all". This holds only while that
            // entry stays last.
            SalesList.comboSState.setSelectedIndex(SalesList.comboSState.getItemCount() - 1);
            SalesList.loadSalesList();
        });
        List<String> want = List.of(ids.split(","));
        TestSupport.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            // The table is null until the first load, so the poll checks for null instead of
            // throwing.
            for (int z = 0; SalesTableClass.table != null && z < SalesTableClass.table.getRowCount(); z++) {
                shown.add(SalesTableClass.table.getValueAt(z, Config.salesTableColNames.indexOf("ID")).toString().trim());
            }
            // Rows may come in any order. Together with the size check, containsAll accepts only
            // tables whose rows are all among the wanted IDs.
            return shown.size() == rows && want.containsAll(shown);
        }, 15000);
        // The rows can appear while follow-up loads are still running. Waiting again keeps the
        // next step from racing them.
        idle();
    }

    static byte[] read(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            // A missing or half-written file yields an empty array, so a polling predicate keeps
            // waiting instead of throwing.
            return new byte[0];
        }
    }

    static void tick(int row) throws Exception {
        TestSupport.onEdt(() -> SalesTableClass.table.setValueAt(true, row, 0));
    }

    static void press(String command) {
        for (Object b : SalesListToolBar.buttons) {
            if (command.equals(((AbstractButton) b).getActionCommand())) {
                // The click runs later, not through onEdt, so a modal dialog it opens cannot block
                // the test thread. The same applies to every other later() click.
                TestSupport.later(((AbstractButton) b)::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + command);
    }

    /** Waits for the next modal JOptionPane, answers it with value, returns its message. */
    static String answer(Object value) throws Exception {
        // A dialog counts as an option pane only if its content pane directly holds a JOptionPane,
        // which answer then takes as component 0.
        Predicate<Window> isPane = w -> w instanceof JDialog && List.of(((JDialog) w).getContentPane().getComponents()).stream().anyMatch(JOptionPane.class::isInstance);
        TestSupport.waitFor(() -> showing(isPane) != null, 10000);
        JDialog d = (JDialog) showing(isPane);
        JOptionPane pane = (JOptionPane) d.getContentPane().getComponent(0);
        Object message = pane.getMessage();
        // Setting the pane's value closes its dialog with that value. The value is an option
        // constant for confirms, or an option text such as "Nur Bestand hochsetzen".
        TestSupport.onEdt(() -> pane.setValue(value));
        TestSupport.waitFor(() -> !d.isShowing(), 5000);
        // For a message array, only the first element's text is returned.
        return message instanceof Object[] ? ((Object[]) message)[0].toString() : message.toString();
    }

    /** A search without any option is refused; a search by IDs lists the sales; reset empties the fields. */
    @Test
    void searchAndReset() throws Exception {
        TestSupport.startProgram();
        // With every field empty the load is refused by a modal message. The load therefore runs
        // later and is answered below.
        TestSupport.onEdt(SalesList::resetSearchFields);
        TestSupport.later(SalesList::loadSalesList);
        assertEquals("Bitte mindestens eine Suchoption angeben!", answer(JOptionPane.OK_OPTION));
        search("100101,100102", 2);
        TestSupport.onEdt(SalesList::resetSearchFields);
        assertEquals("", SalesList.fieldSID.getText());
    }

    /** Confirming needs a ticked sale; the ticked sale is confirmed on the stand-in, the other one not. */
    @Test
    void confirmTickedSale() throws Exception {
        TestSupport.startProgram();
        search("100101,100103", 2);
        press("confirm");
        assertEquals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_error_no_sale_chosen"),
                answer(JOptionPane.OK_OPTION));
        int idCol = Config.salesTableColNames.indexOf("ID");
        // Row order is not fixed, so the row holding 100101 is looked up before ticking.
        tick(SalesTableClass.table.getValueAt(0, idCol).toString().trim().equals("100101") ? 0 : 1);
        press("confirm");
        answer(JOptionPane.YES_OPTION);
        TestSupport.onEdt(() -> { });
        idle();
        assertEquals(1, state(100101));
        assertTrue(db("SELECT confirmed FROM sales WHERE id = 100101") != null);
        // The unticked sale keeps its seeded state 6.
        assertEquals(6, state(100103));
    }

    /** The invoice of the one listed sale is made by the stand-in and downloaded. */
    @Test
    void invoiceOfOneSale() throws Exception {
        TestSupport.startProgram();
        File pdf = new File("downloads/Rechnung_100102.pdf");
        // The old file is deleted first so a bill from an earlier run cannot satisfy the wait.
        pdf.delete();
        search("100102", 1);
        press("invoice");
        // DownloadFile writes byte by byte: wait for the whole text, not the first byte
        TestSupport.waitFor(() -> pdf.length() > 0 && new String(read(pdf), java.nio.charset.StandardCharsets.ISO_8859_1).contains("Bestellung Nr. 100102"), 10000);
    }

    /** The address window shows the sale's address; an empty name is refused, a new city is stored. */
    @Test
    void editBillingAddress() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(() -> ValdeNixView.salesList.newAddressWindow(100101));
        SalesAddressDetails w = ValdeNixView.salesList.addressWindows.get(ValdeNixView.salesList.addressWindows.size() - 1);
        assertEquals("Musterweg 1", w.fieldStreetB.getText());
        TestSupport.onEdt(() -> {
            w.fieldLastnameB.setText("");
            ValdeNixView.salesList.saveSalesBillingAddress(ValdeNixView.salesList.addressWindows.indexOf(w));
        });
        assertEquals("Berlin", db("SELECT city FROM sale_addresses WHERE sale_id = 100101 AND type = 'billing'"));
        TestSupport.onEdt(() -> {
            w.fieldLastnameB.setText("Muster");
            w.fieldCityB.setText("Potsdam $1");
        });
        TestSupport.later(() -> ValdeNixView.salesList.saveSalesBillingAddress(ValdeNixView.salesList.addressWindows.indexOf(w)));
        assertEquals("Rechungsdresse gespeichert", answer(JOptionPane.OK_OPTION));
        assertEquals("Potsdam $1", db("SELECT city FROM sale_addresses WHERE sale_id = 100101 AND type = 'billing'"));
    }

    /** The ticket summary of the listed sales counts their tickets and turnover. */
    @Test
    void ticketSummary() throws Exception {
        TestSupport.startProgram();
        search("100101,100102", 2);
        TestSupport.onEdt(() -> new SalesTicketStats(1).dispose());
        int tickets = ((Number) db("SELECT SUM(quantity) FROM sales WHERE id IN (100101, 100102)")).intValue();
        assertEquals(tickets, SaleStatsTableClass.getTicketSum());
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f",
                ((Number) db("SELECT SUM(quantity * price + ship_price + payment_fee + hotel_price) FROM sales WHERE id IN (100101, 100102)")).doubleValue()),
                SaleStatsTableClass.sum);
    }

    /** The PDF bill of a new sale is written to downloads/ down to its OCR code row (past the bar code, which takes a six-digit ID);
     * the bill of seeded sale 100103 keeps the '+' of its category. */
    @Test
    void pdfBill() throws Exception {
        TestSupport.startProgram();
        // The one-second slack allows for file times coarser than milliseconds. Bills older than
        // this come from earlier runs and are ignored.
        long before = System.currentTimeMillis() - 1000;
        try {
            new PDFGeneration(new ArrayList<>(List.of(newSale(2, "Petra Pdf"), 100103))).createAllticketsBill();
        } catch (UnsupportedOperationException noViewerHere) {
        }
        File[] bills = new File("downloads").listFiles((d, n) -> n.matches("Rechnung_\\d{2}_\\d{2}_\\d{4}_.*\\.pdf"));
        File bill = List.of(bills).stream().filter(f -> f.lastModified() >= before).findFirst().orElseThrow();
        assertTrue(new String(Files.readAllBytes(bill.toPath()), "ISO-8859-1").contains("DejaVuSansMono"));
        // Text is extracted from page 2, where the '+' of "Innenraum + Hotel" must survive.
        assertTrue(new com.lowagie.text.pdf.parser.PdfTextExtractor(new com.lowagie.text.pdf.PdfReader(bill.getPath())).getTextFromPage(2)
                .contains("Innenraum + Hotel"));
    }

    /** The first showing window that p accepts, or null; window waits for one of class c. */
    static Window showing(Predicate<Window> p) {
        // Windows that are hidden but not disposed stay in Window.getWindows, so only showing ones
        // count. The first match in that array wins.
        return List.of(Window.getWindows()).stream().filter(w -> w.isShowing() && p.test(w)).findFirst().orElse(null);
    }

    static <T extends Window> T window(Class<T> c) throws Exception {
        TestSupport.waitFor(() -> showing(c::isInstance) != null, 10000);
        return c.cast(showing(c::isInstance));
    }

    static Window modal() {
        return showing(w -> w instanceof JDialog && ((JDialog) w).isModal());
    }

    /** All components of type t inside c, in layout order. */
    static <T> List<T> all(Container c, Class<T> t) {
        List<T> out = new ArrayList<>();
        // The search is depth-first in component order. A matching container is also searched
        // itself, so nested matches appear after it.
        for (Component k : c.getComponents()) {
            if (t.isInstance(k)) {
                out.add(t.cast(k));
            }
            if (k instanceof Container) {
                out.addAll(all((Container) k, t));
            }
        }
        return out;
    }

    /** Presses (later) the button with that action command inside c. */
    static void press(Container c, String command) {
        AbstractButton b = all(c, AbstractButton.class).stream().filter(k -> command.equals(k.getActionCommand())).findFirst().orElseThrow();
        TestSupport.later(b::doClick);
    }

    /** Chooses menu / item in the main window's menu bar. */
    static void menuItem(String menu, String item) {
        // Menu items are children of the menu's popup, not of the JMenu itself.
        press(all(ValdeNixView.thisFrame.getJMenuBar(), JMenu.class).stream().filter(m -> m.getText().equals(menu)).findFirst().orElseThrow().getPopupMenu(), item);
    }

    /** A left click on the cell of view row and the column named col, as the mouse gives it. */
    static void clickCell(JTable t, int row, String col) {
        // The rectangle includes the cell spacing. The +2 offset keeps the click inside the cell,
        // sent as a single BUTTON1 click.
        Rectangle r = t.getCellRect(row, t.getColumnModel().getColumnIndex(col), true);
        TestSupport.later(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.BUTTON1_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1)));
    }

    /** Edit and assign take one sale only; a new price (the tickets' total) is stored; two seats of the stock are assigned
     * and leave its seat list, then undone. */
    @Test
    void editOrderAndAssignTickets() throws Exception {
        TestSupport.startProgram();
        search("100101,100104", 2);
        tick(0);
        tick(1);
        press("edit_order");
        assertEquals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_choose_only_one_sale"),
                answer(JOptionPane.OK_OPTION));
        search("100104", 1);
        press("edit_order");
        SalesEditOrder edit = window(SalesEditOrder.class);
        JTextField price = all(edit, JTextField.class).stream().filter(f -> f.getText().equals("118.00")).findFirst().orElseThrow(); // 2 x 59.00
        TestSupport.onEdt(() -> {
            price.setText("129.00");
            // setText sends no key events. The synthetic KEY_RELEASED lets listeners that react to
            // typing see the new price.
            price.dispatchEvent(new KeyEvent(price, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
        });
        press(edit, "save");
        TestSupport.waitFor(() -> !edit.isShowing(), 10000);
        // 129.00 entered for two tickets is stored as 64.5, so the price column holds the price
        // per ticket, not the total.
        assertEquals(64.5, ((Number) db("SELECT price FROM sales WHERE id = 100104")).doubleValue());
        // a new-type sale: the window preselects its payment method (stored by id), its language and its quantity; a new price keeps it
        search("100103", 1);
        press("edit_order");
        SalesEditOrder newType = window(SalesEditOrder.class);
        assertEquals(List.of("Kreditkarte", "englisch", "1"), List.of(((java.awt.Choice) AdminPartTest.f(newType, "payMode")).getSelectedItem(),
                ((java.awt.Choice) AdminPartTest.f(newType, "language")).getSelectedItem(), ((java.awt.Choice) AdminPartTest.f(newType, "quantity")).getSelectedItem()));
        JTextField newPrice = all(newType, JTextField.class).stream().filter(f -> f.getText().equals("120.00")).findFirst().orElseThrow();
        TestSupport.onEdt(() -> {
            newPrice.setText("130.00");
            newPrice.dispatchEvent(new KeyEvent(newPrice, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_0, '0'));
        });
        press(newType, "save");
        TestSupport.waitFor(() -> !newType.isShowing(), 10000);
        // The quantity stays 1, so the stored per-ticket price equals the entered 130.00.
        assertEquals(List.of(1, 130.0), List.of(((Number) db("SELECT quantity FROM sales WHERE id = 100103")).intValue(),
                ((Number) db("SELECT price FROM sales WHERE id = 100103")).doubleValue()));
        search("100104", 1);
        press("assign");
        SalesListAssignTickets assign = window(SalesListAssignTickets.class);
        JTable stock = SalesListAssignTicketsTableClass.table;
        clickCell(stock, 0, stock.getColumnName(0)); // Kategorie 1, seats 11-14
        SalesListAssignTicketsShowSeats seats = window(SalesListAssignTicketsShowSeats.class);
        // The first two check boxes are seats 11 and 12 of the stock row opened above.
        TestSupport.onEdt(() -> all(seats, JCheckBox.class).stream().limit(2).forEach(JCheckBox::doClick));
        press(seats, "save");
        TestSupport.waitFor(() -> !seats.isShowing(), 10000);
        press(assign, "save");
        TestSupport.waitFor(() -> !assign.isShowing(), 10000);
        assertEquals("11,12", db("SELECT seats FROM sale_assignments WHERE sale_id = 100104"));
        // Assigned seats leave the inventory: 11 to 14 minus 11 and 12 leaves "13,14".
        assertEquals("13,14", db("SELECT seats FROM inventory WHERE id = 1001"));
        search("100104", 1);
        clickCell(SalesTableClass.table, 0, "Zugewiesene Tickets");
        SalesListEditAssignedTickets assigned = window(SalesListEditAssignedTickets.class);
        clickCell(SalesListEditAssignedTicketsTableClass.table, 0, "Löschen");
        answer(JOptionPane.OK_OPTION);
        TestSupport.waitFor(() -> !assigned.isShowing(), 10000);
        assertEquals(0L, ((Number) db("SELECT COUNT(*) FROM sale_assignments WHERE sale_id = 100104")).longValue());
        // Undone seats are appended after the remaining ones, giving "13,14" then "11,12". The
        // string comparison depends on that order.
        assertEquals("13,14,11,12", db("SELECT seats FROM inventory WHERE id = 1001"));
        idle();
    }

    /** "Nur Bestand hochsetzen": the tickets assigned to the ticked sale go back into the inventory; the sale keeps its state. */
    @Test
    void stockBackOnly() throws Exception {
        TestSupport.startProgram();
        int sale = newSale(2, "Bernd Bestand");
        long inv = TestSupport.stub().db.insert("INSERT INTO inventory (event_id, category, quantity, seats, price) VALUES (2, 'Kategorie 2', 1, '5', 45.50)");
        TestSupport.stub().db.exec("INSERT INTO sale_assignments (sale_id, inventory_id, category, quantity, seats, user_id) VALUES (?, ?, 'Kategorie 2', 2, '6,7', 1)", sale, inv);
        search(String.valueOf(sale), 1);
        tick(0);
        press("cancel");
        answer("Nur Bestand hochsetzen");
        idle();
        // Numbers: the inventory row starts at quantity 1 with seat 5, and the assignment holds 2
        // seats, 6 and 7. Afterwards the row has 1 + 2 = 3 seats, "5,6,7", and the new sale's
        // state stays 0.
        assertEquals(List.of(3, "5,6,7", 0), List.of(((Number) db("SELECT quantity FROM inventory WHERE id = ?", inv)).intValue(),
                db("SELECT seats FROM inventory WHERE id = ?", inv), state(sale)));
    }

    /** The cells of a marketplace sale: WS shows the marketplace; Kategorie and Best. open the ticket and inventory lists at the event's date. */
    @Test
    void cellsOfAMarketplaceSale() throws Exception {
        TestSupport.startProgram();
        search("100102", 1);
        int ws = SalesTableClass.table.getColumnModel().getColumnIndex("WS");
        TestSupport.onEdt(() -> assertTrue(((javax.swing.JLabel) SalesTableClass.table.prepareRenderer(SalesTableClass.table.getCellRenderer(0, ws), 0, ws)).getIcon() != null));
        String day = new java.text.SimpleDateFormat("dd.MM.yyyy").format(db("SELECT event_date FROM events WHERE id = 2"));
        TestSupport.onEdt(() -> {
            // The dates are cleared so the waits below see only dates set by the clicks.
            TicketsList.fieldSDate.setDate(null);
            TicketsListInventory.fieldSDate.setDate(null);
        });
        clickCell(SalesTableClass.table, 0, "Kategorie");
        TestSupport.waitFor(() -> TicketsList.fieldSDate.getDate() != null, 10000);
        assertEquals(day, new java.text.SimpleDateFormat("dd.MM.yyyy").format(TicketsList.fieldSDate.getDate()));
        idle();
        // The click switched tabs. Tab 0 holds the sales table needed by the next click.
        TestSupport.onEdt(() -> ValdeNixView.tabMain.setSelectedIndex(0));
        clickCell(SalesTableClass.table, 0, "Best.");
        TestSupport.waitFor(() -> TicketsListInventory.fieldSDate.getDate() != null, 10000);
        assertEquals(day, new java.text.SimpleDateFormat("dd.MM.yyyy").format(TicketsListInventory.fieldSDate.getDate()));
        idle();
        TestSupport.onEdt(() -> ValdeNixView.tabMain.setSelectedIndex(0));
    }

    /** An auction without item number is refused; a new auction of the sale is stored. */
    @Test
    void addAuction() throws Exception {
        TestSupport.startProgram();
        search("100101", 1);
        clickCell(SalesTableClass.table, 0, "Einkauf");
        SalesListAddBietfuchsAuction a = window(SalesListAddBietfuchsAuction.class);
        press(a, "Speichern");
        assertEquals("Bitte Artikelnummer und Anzahl angeben.", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            a.fieldItemID.setText("330044556677");
            a.fieldQuantity.setText("2");
        });
        press(a, "Speichern");
        TestSupport.waitFor(() -> !a.isShowing(), 10000);
        assertEquals("330044556677", db("SELECT item_id FROM bietfuchs_auctions WHERE sale_id = 100101"));
        idle();
    }

    /** Unticking a column hides it in the rebuilt table; restoring the defaults shows it again and stores them for the user. */
    @Test
    void columnSettings() throws Exception {
        TestSupport.startProgram();
        menuItem("Verkäufe", "Spalten anpassen");
        CustomizeSalesTables c = window(CustomizeSalesTables.class);
        TestSupport.onEdt(() -> all(c, JCheckBox.class).stream().filter(b -> b.getText().equals("Venue")).forEach(JCheckBox::doClick));
        press(c, "save");
        // The wait covers both the closed window and the rebuilt column list, since the list can
        // change after the window closes.
        TestSupport.waitFor(() -> !c.isShowing() && !Config.salesTableColNames.contains("Venue"), 10000);
        idle();
        menuItem("Verkäufe", "Spalten anpassen");
        CustomizeSalesTables d = window(CustomizeSalesTables.class);
        press(d, "defCfg");
        TestSupport.waitFor(() -> !d.isShowing() && Config.salesTableColNames.contains("Venue"), 10000);
        idle();
        // Restoring the defaults also stores them for the logged-in user.
        assertTrue(db("SELECT names FROM sales_table_config WHERE user_id = ?", ValdeNixView.userID).toString().contains("Venue"));
    }

    /** An export without columns is refused; all columns of the listed sales are saved as CSV. */
    @Test
    void csvExport() throws Exception {
        TestSupport.startProgram();
        search("100101,100102", 2);
        press("order_export");
        CsvExport x = window(CsvExport.class);
        press(x, "Individuell");
        press(x, "export");
        assertEquals(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("csv_export_error_no_checks"), answer(JOptionPane.OK_OPTION));
        // The same one-second slack picks only an export file written by this run.
        long before = System.currentTimeMillis() - 1000;
        press(x, "Alle");
        press(x, "export");
        // Either the window closes, or a modal dialog appears first and is closed below.
        TestSupport.waitFor(() -> !x.isShowing() || modal() != null, 10000);
        if (modal() != null) {
            TestSupport.onEdt(modal()::dispose); // no program here to open the file with
        }
        TestSupport.waitFor(() -> !x.isShowing(), 10000);
        File csv = List.of(new File("downloads").listFiles((d, n) -> n.startsWith("tb_sales_export_"))).stream()
                .filter(f -> f.lastModified() >= before).findFirst().orElseThrow();
        String text = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
        assertTrue(text.contains("Erika Beispiel") && text.contains("Max Muster"), text);
    }

    /** A note typed in the Notes cell's window is stored; the History cell shows it in the log. */
    @Test
    void notesAndHistory() throws Exception {
        TestSupport.startProgram();
        search("100102", 1);
        clickCell(SalesTableClass.table, 0, "Notizen");
        Notes n = window(Notes.class);
        TestSupport.onEdt(() -> Notes.textNotice.setText("Ruft morgen an"));
        press(n, "save");
        TestSupport.waitFor(() -> !n.isShowing(), 10000);
        assertEquals("Ruft morgen an", db("SELECT text FROM sale_notes WHERE sale_id = 100102 ORDER BY id DESC LIMIT 1"));
        search("100102", 1);
        clickCell(SalesTableClass.table, 0, "Historie");
        History h = window(History.class);
        assertTrue(History.paneHistory.getText().contains("Notiz hinzugef"), History.paneHistory.getText());
        TestSupport.onEdt(h::dispose);
        // with a second notes window open, the first saves its own text under its own sale
        Notes[] two = new Notes[2];
        TestSupport.onEdt(() -> {
            two[0] = new Notes(100101);
            two[1] = new Notes(100102);
            // The text goes into this window's own text area, not the static Notes.textNotice,
            // which both open windows share. The save must therefore read its own window's text
            // and store it under sale 100101.
            all(two[0], JTextArea.class).get(0).setText("Zweites Fenster offen");
        });
        press(two[0], "save");
        // The window is disposed rather than only hidden, so the wait checks isDisplayable.
        TestSupport.waitFor(() -> !two[0].isDisplayable(), 10000);
        assertEquals("Zweites Fenster offen", db("SELECT text FROM sale_notes WHERE sale_id = 100101 ORDER BY id DESC LIMIT 1"));
        TestSupport.onEdt(two[1]::dispose);
        idle();
    }

    /** The label of the listed sale is made, its tracking number stored and the label downloaded. */
    @Test
    void upsLabel() throws Exception {
        TestSupport.startProgram();
        File pdf = new File("downloads/UPS_100101.pdf");
        pdf.delete();
        search("100101", 1);
        press("ups");
        press(window(SalesListGenerateUPSLabels.class), "Labels erstellen");
        TestSupport.waitFor(() -> pdf.length() > 0, 10000);
        assertTrue(db("SELECT tracking_id FROM sales WHERE id = 100101").toString().startsWith("1Z"));
        idle();
    }

    /** Stand-in rules the list rests on: the state combo filters, paging. */
    @Test
    void saleSearchRules() throws Exception {
        String q = "<NewDataSet><SaleSearch><UserID>1</UserID><AdminType>superadmin</AdminType><SaleStatus>%d</SaleStatus><Limit>%s</Limit></SaleSearch></NewDataSet>";
        String cancelled = TestSupport.stub().call("action=GetSales&xml=" + String.format(q, 8, ""));
        assertTrue(cancelled.contains("<SaleID>100104</SaleID>") && !cancelled.contains("<SaleID>100101</SaleID>"));
        String page = TestSupport.stub().call("action=GetSales&xml=" + String.format(q, 9, "1,2"));
        // Splitting on "<Sale>" gives one more piece than there are elements. The Limit "1,2" must
        // return exactly two.
        assertEquals(2, page.split("<Sale>").length - 1);
    }

    /** A new open sale of the event for customer name; its ID. */
    static int newSale(int event, String name) throws Exception {
        // The state is not set here, so a new sale starts with the table's default. stockBackOnly
        // expects 0.
        return (int) TestSupport.stub().db.insert("INSERT INTO sales (event_id, ticket_id, category, quantity, price, customer_id, customer_name, customer_email, website)"
                + " VALUES (?, 1, 'Stehplatz', 1, 49.00, 1, ?, 'kunde@example.org', 'ticketbande.de')", event, name);
    }

    /** The seller chosen in the toolbar's seller window is stored for the ticked sales only. */
    @Test
    void editSellerOfTickedSales() throws Exception {
        TestSupport.startProgram();
        int a = newSale(1, "Vera Verkauf"), b = newSale(1, "Vera Verkauf"), c = newSale(1, "Vera Verkauf");
        search(a + "," + b + "," + c, 3);
        int idCol = Config.salesTableColNames.indexOf("ID");
        for (int z = 0; z < 3; z++) {
            // Every sale is ticked except c, whose seller must stay 0.
            if (!SalesTableClass.table.getValueAt(z, idCol).toString().trim().equals(String.valueOf(c))) {
                tick(z);
            }
        }
        press("edit_seller");
        SalesListEditSeller w = window(SalesListEditSeller.class);
        // The leading space is part of the combo item's text.
        TestSupport.onEdt(() -> w.comboSeller.setSelectedItem(" Bruno Broker"));
        press(w, "Speichern");
        TestSupport.waitFor(() -> !w.isShowing(), 10000);
        idle();
        assertEquals(List.of(2, 2, 0), List.of(((Number) db("SELECT seller_id FROM sales WHERE id = ?", a)).intValue(),
                ((Number) db("SELECT seller_id FROM sales WHERE id = ?", b)).intValue(), ((Number) db("SELECT seller_id FROM sales WHERE id = ?", c)).intValue()));
    }

    /** The ESR window does nothing without lines; pasted ESR lines, indented or not, a blank line between, list their sales (ID at characters 12-17). */
    @Test
    void esrPaymentsShowSales() throws Exception {
        TestSupport.startProgram();
        int a = newSale(2, "Emil Esr"), b = newSale(2, "Emil Esr");
        idle();
        menuItem("Verkäufe", "ESR-Zahlungen");
        ESRShowSales esr = window(ESRShowSales.class);
        javax.swing.JButton show = all(esr, javax.swing.JButton.class).get(0);
        TestSupport.later(show::doClick);
        TestSupport.onEdt(() -> { });
        // With no lines pasted, the click leaves the window open.
        assertTrue(esr.isShowing());
        TestSupport.onEdt(() -> all(esr, javax.swing.JTextArea.class).get(0)
                .setText(String.format("012000000001%06d000000000 \n\n   012000000001%06d000000000", a, b)));
        TestSupport.later(show::doClick);
        TestSupport.waitFor(() -> !esr.isShowing(), 10000);
        idle();
        int idCol = Config.salesTableColNames.indexOf("ID");
        TestSupport.waitFor(() -> SalesTableClass.table.getRowCount() == 2, 10000);
        List<String> shown = new ArrayList<>();
        for (int z = 0; z < 2; z++) {
            shown.add(SalesTableClass.table.getValueAt(z, idCol).toString().trim());
        }
        assertTrue(shown.containsAll(List.of(String.valueOf(a), String.valueOf(b))), shown.toString());
        // Listing the sales leaves the first tab selected.
        assertEquals(0, ValdeNixView.tabMain.getSelectedIndex());
    }

    /** Cells Infos and VVK: infos typed for the sale's event are stored; an event with several links lists them. */
    @Test
    void eventInfosAndSellerLinks() throws Exception {
        TestSupport.startProgram();
        int event = (int) TestSupport.stub().db.insert("INSERT INTO events (performer_id, venue_id, venue_map_id, event_date) VALUES (1, 1, 0, TIMESTAMP '2025-06-07 20:00:00')");
        TestSupport.stub().db.exec("INSERT INTO event_seller_links (event_id, link) VALUES (?, 'https://vvk.example/a'), (?, 'https://vvk.example/b')", event, event);
        int sale = newSale(event, "Ines Info");
        search(String.valueOf(sale), 1);
        clickCell(SalesTableClass.table, 0, "Infos");
        EventInfos infos = window(EventInfos.class);
        assertEquals("", infos.areaInfos.getText());
        // The '&' must be stored unchanged.
        TestSupport.onEdt(() -> infos.areaInfos.setText("Einlass ab 18 Uhr & Garderobe"));
        press(infos, "Speichern");
        TestSupport.waitFor(() -> !infos.isShowing(), 10000);
        idle();
        assertEquals("Einlass ab 18 Uhr & Garderobe", db("SELECT infos FROM events WHERE id = ?", event));
        search(String.valueOf(sale), 1);
        clickCell(SalesTableClass.table, 0, "VVK");
        SalesListShowSellerLinks links = window(SalesListShowSellerLinks.class);
        javax.swing.ListModel<?> m = links.listLinks.getModel();
        assertEquals(List.of("https://vvk.example/a", "https://vvk.example/b"), List.of(m.getElementAt(0), m.getElementAt(1)));
        TestSupport.onEdt(links::dispose);
    }

    /** Ticked sales of different events are refused; two sales of one event get the category chosen in the upgrade window. */
    @Test
    void categoryUpgrade() throws Exception {
        TestSupport.startProgram();
        int a = newSale(1, "Udo Upgrade"), b = newSale(1, "Udo Upgrade"), other = newSale(2, "Udo Upgrade");
        // The sales belong to events 1 and 2, so the upgrade is refused.
        search(a + "," + other, 2);
        tick(0);
        tick(1);
        press("category_upgrade");
        assertEquals("Events stimmen nicht überein!", answer(JOptionPane.OK_OPTION));
        search(a + "," + b, 2);
        tick(0);
        tick(1);
        press("category_upgrade");
        SalesListCategoryUpgrade u = window(SalesListCategoryUpgrade.class);
        TestSupport.onEdt(() -> u.comboCategory.setSelectedIndex(1)); // ticket 2 of event 1
        press(u, "Speichern");
        TestSupport.waitFor(() -> !u.isShowing(), 10000);
        idle();
        Object cat = db("SELECT category FROM tickets WHERE id = 2");
        assertEquals(List.of(cat, cat, "Stehplatz"), List.of(db("SELECT category FROM sales WHERE id = ?", a),
                db("SELECT category FROM sales WHERE id = ?", b), db("SELECT category FROM sales WHERE id = ?", other)));
        // The upgrade also moves the sale to ticket 2.
        assertEquals(2, ((Number) db("SELECT ticket_id FROM sales WHERE id = ?", b)).intValue());
    }

    /** Toolbar: releasing the rating mail unblocks it; a price proposal accepted confirms its sale, one declined cancels it; a Tixxer search is noted in the history. */
    @Test
    void ratingMailAndPriceProposals() throws Exception {
        TestSupport.startProgram();
        int a = newSale(1, "Paula Preis"), b = newSale(1, "Paula Preis");
        // Both sales start with a price proposal and a blocked rating mail. Only a has its mail
        // released.
        TestSupport.stub().db.exec("UPDATE sales SET price_proposal = 1, trustpilot_blocked = 1 WHERE id IN (?, ?)", a, b);
        search(String.valueOf(a), 1);
        press("send_tr_rating_mail");
        answer(JOptionPane.YES_OPTION);
        search(String.valueOf(a), 1);
        press("accept_price_proposal");
        answer(JOptionPane.YES_OPTION);
        search(String.valueOf(b), 1);
        press("decline_price_proposal");
        answer(JOptionPane.YES_OPTION);
        search(String.valueOf(b), 1);
        press("search_at_tixxer");
        answer(JOptionPane.YES_OPTION);
        idle();
        // Only b was searched, so only b has the log entry.
        assertEquals(List.of(0L, 1L), List.of(((Number) db("SELECT COUNT(*) FROM logs WHERE ref_id = ? AND text = 'Suche bei Tixxer gestartet'", a)).longValue(),
                ((Number) db("SELECT COUNT(*) FROM logs WHERE ref_id = ? AND text = 'Suche bei Tixxer gestartet'", b)).longValue()));
        assertEquals(List.of(0, 1), List.of(((Number) db("SELECT trustpilot_blocked FROM sales WHERE id = ?", a)).intValue(),
                ((Number) db("SELECT trustpilot_blocked FROM sales WHERE id = ?", b)).intValue()));
        // Accepting gives state 1 and declining gives state 7. Both clear price_proposal.
        assertEquals(List.of(1, 7), List.of(state(a), state(b)));
        assertTrue(db("SELECT confirmed FROM sales WHERE id = ?", a) != null);
        assertEquals(0L, ((Number) db("SELECT COUNT(*) FROM sales WHERE id IN (?, ?) AND price_proposal = 1", a, b)).longValue());
    }
}
