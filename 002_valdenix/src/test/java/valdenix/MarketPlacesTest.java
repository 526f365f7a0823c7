/*
 * Exercises the marketplace, auction, purchase, CSV import and manual-order screens of the running
 * program, driving Swing from the test thread and checking what ends up in the stub server's
 * database. The program starts once for the class, so every test shares its static windows, tables
 * and stub data. The f helper reads private fields of the program's windows by reflection. press,
 * answer and window poll for the asynchronous results: a stored value, a JOptionPane, or a newly
 * shown dialog. Clicks that open modal dialogs are posted with TestSupport.later so they do not
 * block, and the dialog is then found among Window.getWindows.
 */
package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs of the eBay, marketplace and import screens, against the stand-in. */
class MarketPlacesTest {

    /**
     * Starts the program once for all tests of the class.
     */
    @BeforeAll
    static void start() throws Exception {
        TestSupport.startProgram();
    }

    /** A (private) field of one of the program's windows. */
    @SuppressWarnings("unchecked")
    static <T> T f(Object o, String name) {
        // getDeclaredField looks only at the object's own class, not its superclasses. Reflection
        // failures are rethrown unchecked, and the unchecked cast means a wrong type shows up as a
        // ClassCastException at the caller.
        try {
            Field fld = o.getClass().getDeclaredField(name);
            fld.setAccessible(true);
            return (T) fld.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object db(String sql, Object... args) throws Exception {
        // Returns a single value from the stub database, with args as query parameters.
        return TestSupport.stub.db.one(sql, args);
    }

    /** Presses the dialog's button later (its follow-up may need other screens) and waits for the stored result. */
    static void press(Object dialog, String button, String sql, Object expected) throws Exception {
        // Posted with later because the dialog's follow-up may open further modal windows.
        TestSupport.later(() -> ((JButton) f(dialog, button)).doClick());
        TestSupport.waitFor(() -> {
            try {
                Object v = db(sql);
                // A numeric result is compared as an int against expected, which must then be an
                // Integer (for example 1002 for a ticket_id). Any other result is compared with
                // the string form of expected, so a missing value never matches. Query exceptions
                // count as "not yet".
                return v instanceof Number ? ((Number) v).intValue() == (Integer) expected : String.valueOf(expected).equals(v);
            } catch (Exception e) {
                return false;
            }
        }, 10000);
    }

    static void click(JTable t, int row, int col) {
        // The cell rectangle is taken on the calling thread, and the click lands 2 pixels inside
        // the cell's top-left corner. It is posted with later so a listener that opens a modal
        // dialog does not block the test.
        java.awt.Rectangle r = t.getCellRect(row, col, true);
        TestSupport.later(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK,
                r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1)));
    }

    /** Shows one ticket in the inventory or virtual list, whose ticked row opens the assignment dialog (row 0). */
    static int listTicket(boolean inventory, int ticketID) throws Exception {
        // Fills the list with just this ticket; the returned 0 is the row index the assignment
        // dialog is given.
        if (inventory) {
            InventoryPartTest.search(ticketID + "", 1);
        } else {
            TicketsListPartTest.search(ticketID + "");
        }
        return 0;
    }

    /** Answers the next JOptionPane with the given option and returns its message. */
    static Object answer(int option) throws Exception {
        JOptionPane[] pane = new JOptionPane[1];
        // Polls every window for a showing JDialog whose first content component is a JOptionPane,
        // and records that pane inside the stream's test.
        TestSupport.waitFor(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing()
                && w instanceof javax.swing.JDialog && ((javax.swing.JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
                && (pane[0] = (JOptionPane) ((javax.swing.JDialog) w).getContentPane().getComponent(0)) != null), 10000);
        // Setting the value closes the pane's dialog just as a button press would, and the message
        // is returned for the caller to check.
        TestSupport.onEdt(() -> pane[0].setValue(option));
        TestSupport.waitFor(() -> !pane[0].isShowing(), 5000);
        return pane[0].getMessage();
    }

    /** Waits for a showing window of the given class (a dialog the program opened). */
    static <T extends java.awt.Window> T window(Class<T> c) throws Exception {
        java.awt.Window[] w = new java.awt.Window[1];
        // peek records each match, so with several showing windows of the class the last one
        // visited is returned.
        TestSupport.waitFor(() -> java.util.Arrays.stream(java.awt.Window.getWindows())
                .filter(x -> c.isInstance(x) && x.isShowing()).peek(x -> w[0] = x).count() > 0, 10000);
        return c.cast(w[0]);
    }

    /** The button of the given action command inside c. */
    static JButton button(java.awt.Container c, String command) {
        // Depth-first search like find, but matching buttons by action command, so buttons without
        // a field or name can still be reached.
        for (java.awt.Component x : c.getComponents()) {
            JButton b = x instanceof JButton && command.equals(((JButton) x).getActionCommand()) ? (JButton) x
                    : x instanceof java.awt.Container ? button((java.awt.Container) x, command) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** Clicks an entry of an AWT list. */
    static void pick(java.awt.List list, int index) throws Exception {
        // select alone fires no listener, so a MOUSE_CLICKED event is dispatched as well to
        // trigger the list's reaction.
        TestSupport.onEdt(() -> {
            list.select(index);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        });
    }

    @Test
    void ebayApiRefreshesBothShopsInFourSteps() throws Exception {
        EbayApi api = new EbayApi(ValdeNixView.thisFrame, false);
        // The run is expected to write exactly four ebay_api log rows, one per step, and to end
        // its output with "FERTIG".
        TestSupport.onEdt(() -> ((JButton) f(api, "buttonStart")).doClick());
        TestSupport.waitFor(() -> ((javax.swing.JTextArea) f(api, "areaOutput")).getText().endsWith("FERTIG"), 10000);
        assertEquals(4L, ((Number) db("SELECT COUNT(*) FROM logs WHERE type = 'ebay_api'")).longValue());
    }

    @Test
    void newAuctionsAreFilteredByTitleDeletedAndAssigned() throws Exception {
        ValdeNixView.ebayAuctionsNew = new EbayAuctions("new");
        TestSupport.onEdt(() -> ValdeNixView.ebayAuctionsNew.setVisible(true));
        JTable t = EbayAuctionsTableClass.table;
        // The new list must show exactly the auctions with no ticket that have not ended.
        assertEquals(((Number) db("SELECT COUNT(*) FROM ebay_auctions WHERE ticket_id IS NULL AND ended = 0")).intValue(), t.getRowCount());
        JTextField title = f(ValdeNixView.ebayAuctionsNew, "fieldTitle");
        TestSupport.onEdt(() -> {
            title.setText("rock");
            // The filter reacts to key release, so setting the text alone would not filter.
            title.dispatchEvent(new java.awt.event.KeyEvent(title, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, 'k', 'k'));
        });
        assertEquals(1, t.getRowCount());
        assertTrue(t.getValueAt(0, 1).toString().contains("Rock"));
        // the trash icon asks first; cancelling keeps the record, OK deletes it
        click(t, 0, 4);
        answer(JOptionPane.CANCEL_OPTION);
        assertEquals(1, ((Number) db("SELECT COUNT(*) FROM ebay_auctions WHERE id = 1")).intValue());
        // Event id 402 is KEY_RELEASED; clearing the filter shows all rows again before the next
        // delete.
        TestSupport.onEdt(() -> { title.setText(""); title.dispatchEvent(new java.awt.event.KeyEvent(title, 402, 0, 0, 'x', 'x')); });
        int before = t.getRowCount();
        // Model row 1 is mapped to its view row; the check below expects auction 2 to be the
        // deleted one.
        click(t, t.convertRowIndexToView(1), 4);
        answer(JOptionPane.OK_OPTION);
        TestSupport.waitFor(() -> t.getRowCount() == before - 1, 5000);
        assertEquals(null, db("SELECT id FROM ebay_auctions WHERE id = 2"));
        // assigning the remaining auction to an inventory ticket takes it off the new list
        TicketsListInventory.startEbayAuctionAssignment(1, "Rock im Park 2027 Wochenendticket", false);
        AssignEbayAuction assign = new AssignEbayAuction(null, false, "ebay", 1002, 1, listTicket(true, 1002), true);
        TestSupport.onEdt(() -> ((java.awt.Choice) f(assign, "choiceQuantity")).select("2"));
        press(assign, "buttonAssign", "SELECT ticket_id FROM ebay_auctions WHERE id = 1", 1002);
        assertEquals(2, ((Number) db("SELECT quantity FROM ebay_auctions WHERE id = 1")).intValue());
        // The list is now two rows shorter: one auction was deleted and one assigned.
        TestSupport.waitFor(() -> t.getRowCount() == before - 2, 5000);
        TestSupport.onEdt(ValdeNixView.ebayAuctionsNew::dispose);
    }

    /** The recent auctions show their ticket, are marked TOP and edited. */
    @Test
    void recentAuctionIsMarkedTopAndEditedOnlyWithTitle() throws Exception {
        ValdeNixView.ebayAuctionsRecent = new EbayAuctions("recent");
        TestSupport.onEdt(() -> ValdeNixView.ebayAuctionsRecent.setVisible(true));
        JTable t = EbayAuctionsTableClass.table;
        // the ticket number of an assigned auction searches the inventory list for it
        TestSupport.waitFor(() -> TicketsListInventory.buttonSearch.isEnabled(), 15000);
        TestSupport.onEdt(() -> TicketsListInventory.fieldSID.setText(""));
        // ebayIDs holds auction ids in model-row order, so indexOf finds auction 3's model row,
        // which is then converted to the sorted view. Column 2 holds the ticket number.
        click(t, t.convertRowIndexToView(EbayAuctionsTableClass.ebayIDs.indexOf(3)), 2);
        TestSupport.waitFor(() -> "1001".equals(TicketsListInventory.fieldSID.getText()) && TicketsListInventory.buttonSearch.isEnabled()
                && TicketsInventoryTableClass.table.getRowCount() == 1 && TicketsInventoryTableClass.table.getValueAt(0, 1).toString().trim().equals("1001"), 15000);
        int row = t.convertRowIndexToView(EbayAuctionsTableClass.ebayIDs.indexOf(4));
        // Ticking column 5 is expected to write is_top to the server at once, since the next line
        // checks it.
        TestSupport.onEdt(() -> t.setValueAt(true, row, 5));
        assertEquals(1, ((Number) db("SELECT is_top FROM ebay_auctions WHERE id = 4")).intValue());
        TicketsListInventory.startEbayAuctionAssignment(4, "Fußball Bundesliga Sitzplatz", true);
        AssignEbayAuction edit = new AssignEbayAuction(null, false, "ebay", 1003, 4, listTicket(true, 1003), true);
        TestSupport.later(() -> ((JButton) f(edit, "buttonAssign")).doClick());
        // Saving without a title is refused with this message, and the dialog stays open for the
        // retry.
        assertEquals("Bitte den Auktions-Titel eingeben!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> ((JTextField) f(edit, "fieldTitle")).setText("Bundesliga Sitzplatz Kurve"));
        press(edit, "buttonAssign", "SELECT title FROM ebay_auctions WHERE id = 4", "Bundesliga Sitzplatz Kurve");
        assertEquals(1003, ((Number) db("SELECT ticket_id FROM ebay_auctions WHERE id = 4")).intValue());
        TestSupport.onEdt(ValdeNixView.ebayAuctionsRecent::dispose);
    }

    @Test
    void articlesOfBothPlatformsAreAssigned() throws Exception {
        // both lists share the table's static state: the one opened shows its own articles, the other hides
        SalesListTest.menuItem("Marktplätze", "Tixxer-Auktionen (neu)");
        SalesListTest.menuItem("Marktplätze", "Tixxer-Auktionen (laufend)");
        TestSupport.waitFor(() -> ValdeNixView.tixxerAuctionsRecent != null && ValdeNixView.tixxerAuctionsRecent.isShowing(), 5000);
        // Both values sit in one list assertion, so a failure shows the row count and the other
        // window's visibility together.
        assertEquals(List.of(2, false), List.of(TixxerAuctionsTableClass.table.getRowCount(), ValdeNixView.tixxerAuctionsNew.isVisible()));
        SalesListTest.menuItem("Marktplätze", "Tixxer-Auktionen (neu)");
        TestSupport.waitFor(() -> ValdeNixView.tixxerAuctionsNew.isShowing() && !ValdeNixView.tixxerAuctionsRecent.isVisible(), 5000);
        assertEquals(List.of(1, "500001"), List.of(TixxerAuctionsTableClass.table.getRowCount(), TixxerAuctionsTableClass.table.getValueAt(0, 0).toString().trim()));
        // from the virtual list: its quantity is taken over and locked
        TicketsList.startTixxerArticleAssignment(1, "Festival", 2, false);
        // Opened from the virtual list, the quantity is taken over from the start call (2).
        AssignEbayAuction tixxer = new AssignEbayAuction(null, false, "tixxer", 3, 1, listTicket(false, 3), false);
        assertEquals("2", ((java.awt.Choice) f(tixxer, "choiceQuantity")).getSelectedItem());
        press(tixxer, "buttonAssign", "SELECT ticket_id FROM tixxer_articles WHERE id = 1", 3);
        assertEquals(2, ((Number) db("SELECT ticket_type FROM tixxer_articles WHERE id = 1")).intValue()); // Edit opens the virtual list

        // A bare JFrame hosts the table, so the table's static model loads without opening its
        // list window.
        ValdeNixView.ricardoArticlesNew = new javax.swing.JFrame();
        ValdeNixView.ricardoArticlesNew.add(new RicardoArticlesTableClass());
        assertEquals(2, RicardoArticlesTableClass.table.getRowCount());
        TicketsListInventory.startRicardoArticleAssignment(2, "Eishockey");
        AssignEbayAuction ricardo = new AssignEbayAuction(null, false, "ricardo", 1001, 2, listTicket(true, 1001), true);
        press(ricardo, "buttonAssign", "SELECT ticket_id FROM ricardo_articles WHERE id = 2", 1001);
        // The assigned article drops off the new-articles table, leaving one row.
        TestSupport.waitFor(() -> RicardoArticlesTableClass.table.getRowCount() == 1, 5000);
        TestSupport.onEdt(() -> { ValdeNixView.tixxerAuctionsNew.dispose(); ValdeNixView.tixxerAuctionsRecent.dispose(); ValdeNixView.ricardoArticlesNew.dispose(); });
    }

    @Test
    void purchasesAreSearchedAndAssignedToASale() throws Exception {
        // Clears earlier filters and searches purchases for "konzert".
        TestSupport.onEdt(() -> { EbayPurchases.resetSearchFields(); EbayPurchases.fieldSItem.setText("konzert"); });
        EbayPurchases.startLoad();
        // The ID field is enabled again only after loading, so its state marks the end of the
        // load.
        TestSupport.waitFor(() -> EbayPurchasesTableClass.table.getRowCount() == 1 && EbayPurchases.fieldSID.isEnabled(), 10000);
        assertEquals("1", EbayPurchasesTableClass.table.getValueAt(0, 1));
        // more tickets than the purchase holds are refused, the dialog stays
        AssignEbayPurchase tooMany = new AssignEbayPurchase(null, false, 100101, 1, 0, 2, 5);
        TestSupport.onEdt(() -> ((java.awt.Choice) f(tooMany, "choiceQuantity")).select(4));
        TestSupport.onEdt(() -> ((JButton) f(tooMany, "buttonAssign")).doClick());
        assertEquals(null, db("SELECT id FROM ebay_purchase_assignments WHERE purchase_id = 1"));
        SalesListTest.search("100101", 1);
        AssignEbayPurchase assign = new AssignEbayPurchase(null, false, 100101, 1, 0, 2, 2);
        TestSupport.onEdt(() -> ((java.awt.Choice) f(assign, "choiceQuantity")).select(2));
        press(assign, "buttonAssign", "SELECT quantity FROM ebay_purchase_assignments WHERE purchase_id = 1 AND sale_id = 100101", 2);
    }

    @Test
    void saleAddressShowsTheSeparateDeliveryAddress() throws Exception {
        // Built on the EDT; the address is read from the static text area that the dialog fills.
        TestSupport.onEdt(() -> new SalesAddressBroker(100102, false));
        assertTrue(SalesAddressBroker.areaAddress.getText().startsWith("Beispiel GmbH\nErika Beispiel\nIndustriestrasse 9\n"));
    }

    @Test
    void htmlTemplateIsShownFromTheSetting() throws Exception {
        // The property points the editor at a template URL on the program's API, and the
        // template's placeholders are shown unreplaced.
        System.setProperty("valdenix.ebayhtmlurl", ValdeNixApp.APIURL + "shop/admin_neu/ebayHTMLCode.html");
        EbayHTMLEditor editor = new EbayHTMLEditor();
        assertTrue(((JEditorPane) f(editor, "editorPane")).getText().contains("%%%title%%%"));
        editor.dispose();
    }

    /** Imports the file of the given marketplace in a new import window. */
    static SalesCSVImport importCsv(String type, String text) throws Exception {
        // The CSV goes into a temp file, and the private csvFile field is set by reflection so no
        // file chooser is needed.
        File csv = File.createTempFile("sales", ".csv");
        Files.writeString(csv.toPath(), text);
        SalesCSVImport window = new SalesCSVImport();
        // The type names keep their leading space, as the combo items are given here.
        TestSupport.onEdt(() -> SalesCSVImport.comboType.setSelectedItem(type));
        Field file = SalesCSVImport.class.getDeclaredField("csvFile");
        file.setAccessible(true);
        file.set(window, csv);
        // The import button is enabled by hand, since no file was chosen through the window.
        TestSupport.onEdt(() -> ((JButton) f(window, "buttonImport")).setEnabled(true));
        TestSupport.onEdt(() -> ((JButton) f(window, "buttonImport")).doClick());
        return window;
    }

    /** Words keep one space (a Ticketbis event loses its city, its price its currency); a multi-word event is found for the row;
     * the sale, with no customer columns, gets the marketplace's account as customer. */
    @Test
    void viagogoCsvIsImportedOnce() throws Exception {
        // The event cell holds a double space, a no-break space and the city at the end, and the
        // amount carries its currency.
        SalesCSVImport ticketbis = importCsv(" Ticketbis", "\"Event\",\"Datum\",\"Stadt\",\"Ort\",\"Kategorie\",\"Block & Reihe\",\"Anzahl\","
                + "\"Status\",\"Gesamtbetrag\",\"Referenz\",\"Datum der Veranstaltung\",\"Zahlung\"\n\"Die  Toten\u00A0Hosen Berlin \","
                + "\"20/11/2026-10:00\",\"Berlin\",\"Olympiastadion\",\"Kategorie 1\",\"\",\"2\",\"bezahlt\",\"45.00 EUR\",\"TB-2001\",\"14/03/2027\",\"Karte\"\n");
        JTable t = SalesCSVImportTableClass.table;
        // Columns 2, 1, 3, 5, 7 and 8 are read: whitespace runs become one space, the trailing
        // city is dropped, both dates are rewritten in dotted form, and "45.00 EUR" splits into
        // price and currency.
        assertEquals(List.of("Die Toten Hosen", "20.11.2026 10:00", "14.03.2027", "Kategorie 1", "45.00", "EUR"), List.of(2, 1, 3, 5, 7, 8).stream()
                .map(c -> t.getValueAt(0, c).toString().trim()).toList());
        TestSupport.onEdt(ticketbis::dispose);

        SalesCSVImport window = importCsv(" Viagogo", "Id,TransactionDateTime,EventName,EventDate,VenueCity,Section,Quantity,CurrencyCode,"
                + "A,B,C,D,E,F,TotalSellerNetProceeds,Cents\nV-1001,2026-11-20 10:00,Die Toten Hosen,2027-03-14,Berlin,Stehplatz,2,EUR,a,b,c,d,e,f,99,00\n");
        // The second format has 16 columns with the net proceeds split into whole units and cents,
        // and it yields one table row.
        assertEquals(1, SalesCSVImportTableClass.table.getRowCount());
        // Clicking column 2 opens the ticket assignment window, with an event already selected by
        // name, city and date.
        click(SalesCSVImportTableClass.table, 0, 2);
        SalesCSVImportAssignTicket assign = window(SalesCSVImportAssignTicket.class);
        javax.swing.JList<String> events = f(assign, "eventsList"), cats = f(assign, "catsList");
        assertTrue(events.getSelectedValue().startsWith("Die Toten Hosen, Berlin, 14.03.2027"), events.getSelectedValue());
        TestSupport.onEdt(() -> cats.setSelectedIndex(0));
        TestSupport.onEdt(button(assign, "Speichern")::doClick);
        // Posted with later because saving ends in a modal message.
        TestSupport.later(() -> SalesCSVImport.buttonSave.doClick());
        assertEquals("Verkäufe wurden erfolgreich eingetragen", answer(JOptionPane.OK_OPTION));
        assertEquals(2, ((Number) db("SELECT quantity FROM sales WHERE market_place = 'Viagogo' AND external_id = 'V-1001'")).intValue());
        // The rows carry no customer columns, so the sale must get the marketplace's account as
        // its customer.
        assertEquals(db("SELECT account_id FROM market_places WHERE name = 'Viagogo'"),
                db("SELECT customer_id FROM sales WHERE market_place = 'Viagogo' AND external_id = 'V-1001'"));
    }

    /** An order by hand for a registration ticket, for a customer found by e-mail, with the customer mail noted;
     * its codes are mailed once it is paid; then it is booked. */
    @Test
    void newRegistrationOrderIsPaidMailedAndBooked() throws Exception {
        // Inserts a ticket for event 3, and the generated id is kept to find the new sale later.
        long ticket = TestSupport.stub.db.insert("INSERT INTO tickets (event_id, category, quantity, split_type, price) VALUES (3, 'Registrierung', 10, 0, 25)");
        SalesListTest.idle();
        // The new-order button is found by its action command anywhere in the main window.
        JButton newOrder = button(ValdeNixView.thisFrame.getRootPane(), "new_order");
        TestSupport.later(newOrder::doClick);
        SalesPlaceNewOrder order = window(SalesPlaceNewOrder.class);
        // Saving an empty order is refused with a message.
        TestSupport.later(() -> ((JButton) f(order, "buttonSave")).doClick());
        assertEquals("Fehlende Angaben!", answer(JOptionPane.OK_OPTION));
        TestSupport.later(() -> ((JButton) f(order, "buttonChooseTicket")).doClick());
        SalesPlaceNewOrderChooseTicket choose = window(SalesPlaceNewOrderChooseTicket.class);
        JTextField search = f(choose, "search");
        TestSupport.onEdt(() -> {
            search.setText("der L");
            // The chooser searches on key release; "der L" must narrow the events to one.
            search.dispatchEvent(new java.awt.event.KeyEvent(search, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, 'L', 'L'));
        });
        java.awt.List events = f(choose, "eventsList");
        java.awt.List cats = f(choose, "catsList");
        TestSupport.waitFor(() -> events.getItemCount() == 1, 10000);
        pick(events, 0);
        // Picks the last category in the list.
        pick(cats, cats.getItemCount() - 1);
        TestSupport.onEdt(() -> ((JButton) f(choose, "buttonSave")).doClick());
        // opened for a performer the server finds no events for, the chooser shows empty lists
        SalesPlaceNewOrderChooseTicket[] none = new SalesPlaceNewOrderChooseTicket[1];
        // Built with a performer the server has no events for, the chooser must show an empty
        // event list.
        TestSupport.onEdt(() -> none[0] = new SalesPlaceNewOrderChooseTicket(null, false, 0, "Niemand", "3", "", false, false));
        assertEquals(0, ((java.awt.List) f(none[0], "eventsList")).getItemCount());
        TestSupport.onEdt(none[0]::dispose);
        TestSupport.onEdt(() -> {
            java.awt.Choice quantity = f(order, "quantity");
            quantity.select("2");
            // Choice.select fires no listener, so the ItemEvent is dispatched by hand for the
            // order to react to the new quantity.
            quantity.dispatchEvent(new java.awt.event.ItemEvent(quantity, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, "2",
                    java.awt.event.ItemEvent.SELECTED));
            ((javax.swing.JComboBox<?>) f(order, "comboCustomerMethod")).setSelectedIndex(1); // "Aus Datenbank"
            ((JTextField) f(order, "fieldEmail")).setText("max.muster");
        });
        TestSupport.later(() -> ((JButton) f(order, "buttonSearchEmail")).doClick());
        SalesPlaceNewOrderSearchCustomer found = window(SalesPlaceNewOrderSearchCustomer.class);
        TestSupport.onEdt(() -> ((javax.swing.JList<?>) f(found, "list")).setSelectedIndex(0)); // Max Muster
        SalesListTest.press(found, "Übernehmen");
        TestSupport.waitFor(() -> !found.isShowing(), 10000);
        TestSupport.onEdt(() -> {
            ((javax.swing.JCheckBox) f(order, "checkboxCustomerEmail")).doClick(); // "Kunde E-Mail"
            ((JTextField) f(order, "shippingCosts")).setText("6,50"); // a decimal comma
        });
        TestSupport.later(() -> ((JButton) f(order, "buttonSave")).doClick());
        assertTrue(answer(JOptionPane.OK_OPTION).toString().startsWith("Die Bestellung wurde mit der Nummer "));
        // The highest sale id of the new ticket is the order just saved.
        int sale = ((Number) db("SELECT MAX(id) FROM sales WHERE ticket_id = ?", ticket)).intValue();
        // Checks quantity, customer, category, price, delivery street, pay mode and language
        // together in one comparison.
        assertEquals(List.of(2, 1, "Registrierung", "25.00", "Hauptstraße 1", "6", "deutsch"), List.of(((Number) db("SELECT quantity FROM sales WHERE id = ?", sale)).intValue(),
                ((Number) db("SELECT customer_id FROM sales WHERE id = ?", sale)).intValue(), db("SELECT category FROM sales WHERE id = ?", sale),
                db("SELECT price FROM sales WHERE id = ?", sale).toString(), db("SELECT street FROM sale_addresses WHERE sale_id = ?", sale),
                db("SELECT pay_mode FROM sales WHERE id = ?", sale), db("SELECT language FROM sales WHERE id = ?", sale)));
        assertEquals("Bestellung aufgenommen, Kundenmail an max.muster@kunde.example", db("SELECT text FROM logs WHERE type = 'order' AND ref_id = ?", sale));
        assertEquals("6.50", db("SELECT ship_price FROM sales WHERE id = ?", sale).toString());
        // registration codes only for paid sales
        SalesListTest.search(sale + "", 1);
        SalesListTest.tick(0);
        SalesListTest.press("send_registration_code_emails");
        assertEquals("Fehlerhafte Auswahl, bitte überprüfen!", answer(JOptionPane.OK_OPTION));
        // the empty "Bezahlt" cell opens the mail to the customer (HTML for this shop type)
        click(SalesTableClass.table, 0, SalesTableClass.table.getColumnModel().getColumnIndex("Bezahlt"));
        SalesActionsHTML paid = window(SalesActionsHTML.class);
        TestSupport.later(() -> ((JButton) f(paid, "buttonSave")).doClick());
        assertEquals("Bestellung wurde erfolgreich als bezahlt markiert", answer(JOptionPane.OK_OPTION));
        assertTrue(db("SELECT text FROM logs WHERE ref_id = ? AND text LIKE 'Status 2%'", sale).toString().contains("Zahlung"));
        SalesListTest.search(sale + "", 1);
        SalesListTest.tick(0);
        SalesListTest.press("send_registration_code_emails");
        SalesSendRegistrationCodeEmails mails = window(SalesSendRegistrationCodeEmails.class);
        TestSupport.later(() -> ((JButton) f(mails, "button")).doClick());
        // The first click finishes when the button text starts with "Codes generieren", and the
        // second click starts the mailing.
        TestSupport.waitFor(() -> ((JButton) f(mails, "button")).getText().startsWith("Codes generieren"), 10000);
        TestSupport.later(() -> ((JButton) f(mails, "button")).doClick());
        // The first message is only dismissed; the second must announce the sending.
        answer(JOptionPane.OK_OPTION);
        assertEquals("Emails werden nun versendet", answer(JOptionPane.OK_OPTION));
        // The mailing of event 3 that holds this sale's codes must be marked ready.
        assertEquals(1, ((Number) db("SELECT m.ready FROM registration_codes c JOIN registration_mailings m ON m.id = c.mailing_id"
                + " WHERE c.sale_id = ? AND m.event_id = 3", sale)).intValue());
        // booking: confirm, then the booking data
        SalesListTest.tick(0);
        // Marking as printed asks for confirmation, then opens the booking dialog.
        SalesListTest.press("printed");
        answer(JOptionPane.YES_OPTION);
        SalesBooking book = window(SalesBooking.class);
        TestSupport.onEdt(() -> { ((JTextField) f(book, "fieldBookedOn")).setText("12.12.2026"); ((JTextField) f(book, "fieldBookingNo")).setText("BK-77"); });
        // Saving must store the booking number and the booking date as entered.
        press(book, "buttonSave", "SELECT booking_no FROM sales WHERE id = " + sale, "BK-77");
        assertEquals("12.12.2026", db("SELECT booked_on FROM sales WHERE id = ?", sale));
    }
}
