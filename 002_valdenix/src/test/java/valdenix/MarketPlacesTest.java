package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs of the eBay, marketplace and import screens, against the stand-in. */
class MarketPlacesTest {

    @BeforeAll
    static void start() throws Exception {
        TestSupport.startProgram();
    }

    /** A (private) field of one of the program's windows. */
    @SuppressWarnings("unchecked")
    static <T> T f(Object o, String name) {
        try {
            Field fld = o.getClass().getDeclaredField(name);
            fld.setAccessible(true);
            return (T) fld.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object db(String sql, Object... args) throws Exception {
        return TestSupport.stub.db.one(sql, args);
    }

    /** Presses the dialog's button later (its follow-up may need other screens) and waits for the stored result. */
    static void press(Object dialog, String button, String sql, Object expected) throws Exception {
        TestSupport.later(() -> ((JButton) f(dialog, button)).doClick());
        TestSupport.waitFor(() -> {
            try {
                Object v = db(sql);
                return v instanceof Number ? ((Number) v).intValue() == (Integer) expected : String.valueOf(expected).equals(v);
            } catch (Exception e) {
                return false;
            }
        }, 10000);
    }

    static void click(JTable t, int row, int col) {
        java.awt.Rectangle r = t.getCellRect(row, col, true);
        TestSupport.later(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK,
                r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1)));
    }

    /** Shows one ticket in the inventory or virtual list, whose ticked row opens the assignment dialog (row 0). */
    static int listTicket(boolean inventory, int ticketID) throws Exception {
        if (inventory) {
            InventoryPartTest.search(ticketID + "", 1);
        } else {
            TicketsListPartTest.search(ticketID + "");
        }
        return 0;
    }

    /** Answers the next JOptionPane with the given option and returns its message. */
    static Object answer(int option) throws Exception {
        JOptionPane pane = (JOptionPane) TestSupport.waitForDialog(10000).getContentPane().getComponent(0);
        TestSupport.onEdt(() -> pane.setValue(option));
        return pane.getMessage();
    }

    @Test
    void ebayApiRefreshesBothShopsInFourSteps() throws Exception {
        EbayApi api = new EbayApi(ValdeNixView.thisFrame, false);
        TestSupport.onEdt(() -> ((JButton) f(api, "buttonStart")).doClick());
        TestSupport.waitFor(() -> ((javax.swing.JTextArea) f(api, "areaOutput")).getText().endsWith("FERTIG"), 10000);
        assertEquals(4L, ((Number) db("SELECT COUNT(*) FROM logs WHERE type = 'ebay_api'")).longValue());
    }

    @Test
    void newAuctionsAreFilteredByTitleDeletedAndAssigned() throws Exception {
        ValdeNixView.ebayAuctionsNew = new EbayAuctions("new");
        TestSupport.onEdt(() -> ValdeNixView.ebayAuctionsNew.setVisible(true));
        JTable t = EbayAuctionsTableClass.table;
        assertEquals(((Number) db("SELECT COUNT(*) FROM ebay_auctions WHERE ticket_id IS NULL AND ended = 0")).intValue(), t.getRowCount());
        JTextField title = f(ValdeNixView.ebayAuctionsNew, "fieldTitle");
        TestSupport.onEdt(() -> {
            title.setText("rock");
            title.dispatchEvent(new java.awt.event.KeyEvent(title, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, 'k', 'k'));
        });
        assertEquals(1, t.getRowCount());
        assertTrue(t.getValueAt(0, 1).toString().contains("Rock"));
        // the trash icon asks first; cancelling keeps the record, OK deletes it
        click(t, 0, 4);
        answer(JOptionPane.CANCEL_OPTION);
        assertEquals(1, ((Number) db("SELECT COUNT(*) FROM ebay_auctions WHERE id = 1")).intValue());
        TestSupport.onEdt(() -> { title.setText(""); title.dispatchEvent(new java.awt.event.KeyEvent(title, 402, 0, 0, 'x', 'x')); });
        int before = t.getRowCount();
        click(t, t.convertRowIndexToView(1), 4);
        answer(JOptionPane.OK_OPTION);
        TestSupport.waitFor(() -> t.getRowCount() == before - 1, 5000);
        assertEquals(null, db("SELECT id FROM ebay_auctions WHERE id = 2"));
        // assigning the remaining auction to an inventory ticket takes it off the new list
        TicketsListInventory.startEbayAuctionAssignment(1, "Rock im Park 2027 Wochenendticket", false);
        AssignEbayAuction assign = new AssignEbayAuction(null, false, "ebay", 2, 1, listTicket(true, 2), true);
        TestSupport.onEdt(() -> ((java.awt.Choice) f(assign, "choiceQuantity")).select("2"));
        press(assign, "buttonAssign", "SELECT ticket_id FROM ebay_auctions WHERE id = 1", 2);
        assertEquals(2, ((Number) db("SELECT quantity FROM ebay_auctions WHERE id = 1")).intValue());
        TestSupport.waitFor(() -> t.getRowCount() == before - 2, 5000);
        TestSupport.onEdt(ValdeNixView.ebayAuctionsNew::dispose);
    }

    @Test
    void recentAuctionIsMarkedTopAndEditedOnlyWithTitle() throws Exception {
        ValdeNixView.ebayAuctionsRecent = new EbayAuctions("recent");
        JTable t = EbayAuctionsTableClass.table;
        int row = t.convertRowIndexToView(EbayAuctionsTableClass.ebayIDs.indexOf(4));
        TestSupport.onEdt(() -> t.setValueAt(true, row, 5));
        assertEquals(1, ((Number) db("SELECT is_top FROM ebay_auctions WHERE id = 4")).intValue());
        TicketsListInventory.startEbayAuctionAssignment(4, "Fußball Bundesliga Sitzplatz", true);
        AssignEbayAuction edit = new AssignEbayAuction(null, false, "ebay", 3, 4, listTicket(true, 3), true);
        TestSupport.later(() -> ((JButton) f(edit, "buttonAssign")).doClick());
        assertEquals("Bitte den Auktions-Titel eingeben!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> ((JTextField) f(edit, "fieldTitle")).setText("Bundesliga Sitzplatz Kurve"));
        press(edit, "buttonAssign", "SELECT title FROM ebay_auctions WHERE id = 4", "Bundesliga Sitzplatz Kurve");
        assertEquals(3, ((Number) db("SELECT ticket_id FROM ebay_auctions WHERE id = 4")).intValue());
        TestSupport.onEdt(ValdeNixView.ebayAuctionsRecent::dispose);
    }

    @Test
    void articlesOfBothPlatformsAreAssigned() throws Exception {
        ValdeNixView.tixxerAuctionsNew = new javax.swing.JFrame();
        ValdeNixView.tixxerAuctionsNew.add(new TixxerAuctionsTableClass("new"));
        // from the virtual list: its quantity is taken over and locked
        TicketsList.startTixxerArticleAssignment(1, "Festival", 2, false);
        AssignEbayAuction tixxer = new AssignEbayAuction(null, false, "tixxer", 3, 1, listTicket(false, 3), false);
        assertEquals("2", ((java.awt.Choice) f(tixxer, "choiceQuantity")).getSelectedItem());
        press(tixxer, "buttonAssign", "SELECT ticket_id FROM tixxer_articles WHERE id = 1", 3);

        ValdeNixView.ricardoArticlesNew = new javax.swing.JFrame();
        ValdeNixView.ricardoArticlesNew.add(new RicardoArticlesTableClass());
        assertEquals(2, RicardoArticlesTableClass.table.getRowCount());
        TicketsListInventory.startRicardoArticleAssignment(2, "Eishockey");
        AssignEbayAuction ricardo = new AssignEbayAuction(null, false, "ricardo", 1, 2, listTicket(true, 1), true);
        press(ricardo, "buttonAssign", "SELECT ticket_id FROM ricardo_articles WHERE id = 2", 1);
        TestSupport.waitFor(() -> RicardoArticlesTableClass.table.getRowCount() == 1, 5000);
        TestSupport.onEdt(() -> { ValdeNixView.tixxerAuctionsNew.dispose(); ValdeNixView.ricardoArticlesNew.dispose(); });
    }

    @Test
    void purchasesAreSearchedAndAssignedToASale() throws Exception {
        TestSupport.onEdt(() -> { EbayPurchases.resetSearchFields(); EbayPurchases.fieldSItem.setText("konzert"); });
        EbayPurchases.startLoad();
        TestSupport.waitFor(() -> EbayPurchasesTableClass.table.getRowCount() == 1 && EbayPurchases.fieldSID.isEnabled(), 10000);
        assertEquals("1", EbayPurchasesTableClass.table.getValueAt(0, 1));
        // more tickets than the purchase holds are refused, the dialog stays
        AssignEbayPurchase tooMany = new AssignEbayPurchase(null, false, 1, 1, 0, 2, 5);
        TestSupport.onEdt(() -> ((java.awt.Choice) f(tooMany, "choiceQuantity")).select(4));
        TestSupport.onEdt(() -> ((JButton) f(tooMany, "buttonAssign")).doClick());
        assertEquals(null, db("SELECT id FROM ebay_purchase_assignments WHERE purchase_id = 1"));
        SalesListTest.search("1", 1);
        AssignEbayPurchase assign = new AssignEbayPurchase(null, false, 1, 1, 0, 2, 2);
        TestSupport.onEdt(() -> ((java.awt.Choice) f(assign, "choiceQuantity")).select(2));
        press(assign, "buttonAssign", "SELECT quantity FROM ebay_purchase_assignments WHERE purchase_id = 1 AND sale_id = 1", 2);
    }

    @Test
    void saleAddressShowsTheSeparateDeliveryAddress() throws Exception {
        TestSupport.onEdt(() -> new SalesAddressBroker(2, false));
        assertTrue(SalesAddressBroker.areaAddress.getText().startsWith("Beispiel GmbH\nErika Beispiel\nIndustriestrasse 9\n"));
    }

    @Test
    void htmlTemplateIsShownFromTheSetting() throws Exception {
        System.setProperty("valdenix.ebayhtmlurl", ValdeNixApp.APIURL + "shop/admin_neu/ebayHTMLCode.html");
        EbayHTMLEditor editor = new EbayHTMLEditor();
        assertTrue(((JEditorPane) f(editor, "editorPane")).getText().contains("%%%title%%%"));
        editor.dispose();
    }

    @Test
    void viagogoCsvIsImportedOnce() throws Exception {
        File csv = File.createTempFile("viagogo", ".csv");
        Files.writeString(csv.toPath(), "Id,TransactionDateTime,EventName,EventDate,VenueCity,Section,Quantity,CurrencyCode,"
                + "A,B,C,D,E,F,TotalSellerNetProceeds,Cents\nV-1001,2026-11-20 10:00,Konzert,2027-01-20,Berlin,Stehplatz,2,EUR,a,b,c,d,e,f,99,00\n");
        SalesCSVImport window = new SalesCSVImport();
        TestSupport.onEdt(() -> SalesCSVImport.comboType.setSelectedItem(" Viagogo"));
        Field file = SalesCSVImport.class.getDeclaredField("csvFile");
        file.setAccessible(true);
        file.set(window, csv);
        TestSupport.onEdt(() -> ((JButton) f(window, "buttonImport")).setEnabled(true));
        TestSupport.onEdt(() -> ((JButton) f(window, "buttonImport")).doClick());
        assertEquals(1, SalesCSVImportTableClass.table.getRowCount());
        SalesCSVImport.ticketIDs.set(0, 1);
        TestSupport.onEdt(() -> SalesCSVImport.buttonSave.setEnabled(true));
        TestSupport.later(() -> SalesCSVImport.buttonSave.doClick());
        assertEquals("Verkäufe wurden erfolgreich eingetragen", answer(JOptionPane.OK_OPTION));
        assertEquals(2, ((Number) db("SELECT quantity FROM sales WHERE market_place = 'Viagogo' AND external_id = 'V-1001'")).intValue());
    }
}
