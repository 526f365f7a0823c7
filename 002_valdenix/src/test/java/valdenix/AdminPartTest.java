/*
 * Drives the program's admin windows end to end against the stub that TestSupport.startProgram
 * starts, then checks both the widgets and what the stub stored. Private widgets are reached by
 * reflection through f, and call sends raw request strings through PhpPostConnect to read the
 * server's state without going through the UI. Any action that opens a modal confirm runs through
 * TestSupport.later, so the test thread stays free to find that JOptionPane by its message and
 * answer it on the event thread. Tests that change shared static state, such as the main tab or
 * ValdeNixView.userID, put it back in a finally block.
 */
package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Jobs of the admin part: payoffs, notifications, currency additions, hotels, statistics, users. */
class AdminPartTest {

    /**
     * Looks the field up on the object's own runtime class only, so a field declared in a
     * superclass is not found. Any reflective failure becomes an unchecked IllegalStateException,
     * which lets the lambdas passed to onEdt use this helper.
     */
    static Object f(Object o, String name) {
        try {
            Field field = o.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String call(String params) {
        // Each call builds a fresh PhpPostConnect and returns the raw response text, which the
        // tests compare with exact strings or substrings.
        return new PhpPostConnect().MakeUrlRequest(params);
    }

    /** The option pane with this message, once it shows. */
    static JOptionPane pane(String message) throws Exception {
        // Polls for up to 5000 ms until a showing JDialog holds, as its first content component, a
        // JOptionPane whose message equals the text. The same search then runs again to return
        // that pane. Dialogs laid out another way are not matched.
        TestSupport.waitFor(() -> showing(JDialog.class).anyMatch(d -> d.getContentPane().getComponent(0) instanceof JOptionPane
                && message.equals(((JOptionPane) d.getContentPane().getComponent(0)).getMessage())), 5000);
        return showing(JDialog.class).map(d -> d.getContentPane().getComponent(0)).filter(c -> c instanceof JOptionPane)
                .map(c -> (JOptionPane) c).filter(p -> message.equals(p.getMessage())).findFirst().get();
    }

    static <T> java.util.stream.Stream<T> showing(Class<T> type) {
        // Window.getWindows also returns windows that are hidden or disposed but not yet
        // collected, so only those still showing and of the asked type pass.
        return java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).map(type::cast);
    }

    /** Answers the confirm dialog with this message with OK. */
    static void confirm(String message) throws Exception {
        JOptionPane pane = pane(message);
        // Setting the pane's value hides the dialog that JOptionPane built, and the blocked show
        // call returns OK_OPTION to the code under test.
        TestSupport.onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
    }

    static void click(JTable table, int row, int col) {
        // The click is queued rather than awaited because clicking a cell may open a modal
        // confirm, which the caller then answers with confirm.
        TestSupport.later(() -> {
            Rectangle r = table.getCellRect(row, col, true); // measured once the table is laid out
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_MASK,
                    r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** An affiliate's open sales are paid out once; the payoff is then found by the search. */
    @Test
    void affiliatePayoff() throws Exception {
        TestSupport.startProgram();
        // Adds one paid sale of state 2 for affiliate 3. It is the sale the count label below must
        // report, so the partner's open sales grow by exactly one.
        TestSupport.stub.db.exec("INSERT INTO sales (event_id, quantity, price, state, paid, affiliate_id) VALUES (1, 2, 100, 2, CURRENT_TIMESTAMP, 3)");
        AffiliateAccounting acc = new AffiliateAccounting();
        TestSupport.onEdt(() -> ((AbstractButton) f(acc, "buttonLoad")).doClick());
        JComboBox<?> partner = (JComboBox<?>) f(acc, "comboPartner");
        // The combo items carry a leading space and a trailing bracket, so the selected item has
        // to match that text exactly.
        TestSupport.onEdt(() -> partner.setSelectedItem(" Lena Link ()"));
        assertEquals("1", ((JLabel) f(acc, "labelSalesCount")).getText());
        assertEquals("15.00 €", ((JLabel) f(acc, "labelAmount")).getText());
        // Queued, not run on the event thread, because the payoff button opens a modal confirm
        // that would block onEdt until it is answered.
        TestSupport.later(((AbstractButton) f(acc, "buttonPerformPayoff"))::doClick);
        confirm("Abrechnung jetzt durchführen?");
        // Polls the server, not the window, until the payoff data for user 3 reads "|0.00". That
        // response is what the test expects once the payoff has been written.
        TestSupport.waitFor(() -> call("action=GetAffiliatePayoffData&userID=3").equals("|0.00"), 5000);
        TestSupport.onEdt(() -> AffiliateAccounting.comboPartnerSearch.setSelectedItem(" Lena Link ()"));
        TestSupport.onEdt(((AbstractButton) f(acc, "buttonSearch"))::doClick);
        assertEquals(1, AffiliateAccountingTableClass.table.getRowCount());
        // The amount cell keeps a trailing space, so the comparison includes it.
        assertEquals("15.00 ", AffiliateAccountingTableClass.table.getValueAt(0, 3));
        acc.dispose();
    }

    /** A broker's payable sales are paid out, marked transferred, and the broker sees the payoff and its sales. */
    @Test
    void brokerPayoff() throws Exception {
        TestSupport.startProgram();
        // Two payable sales for broker 2, priced 100 and 200. The 200 sale is the one whose
        // details are checked further down.
        TestSupport.stub.db.exec("INSERT INTO sales (event_id, quantity, price, state, paid, broker_id) VALUES (3, 1, 100, 2, TIMESTAMP '2019-05-05 10:00:00', 2), (2, 1, 200, 2, TIMESTAMP '2019-05-05 10:00:00', 2)");
        BrokerAccounting acc = new BrokerAccounting();
        TestSupport.onEdt(((AbstractButton) f(acc, "buttonLoad"))::doClick);
        TestSupport.onEdt(() -> ((JComboBox<?>) f(acc, "comboPartner")).setSelectedItem(" Bruno Broker"));
        assertTrue(((JLabel) f(acc, "labelSalesCount")).isVisible());
        TestSupport.later(((AbstractButton) f(acc, "buttonPerformPayoff"))::doClick);
        confirm("Abrechnung jetzt durchführen?");
        // The payoff request is asked for the previous calendar month. Calendar.MONTH counts from
        // zero, hence the + 1. In January, add(MONTH, -1) rolls back to December of the year
        // before, so the request carries month=12 and the year less one.
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.add(java.util.Calendar.MONTH, -1);
        String period = "&month=" + (last.get(java.util.Calendar.MONTH) + 1) + "&year=" + last.get(java.util.Calendar.YEAR);
        TestSupport.waitFor(() -> call("action=GetBrokerPayoffData&userID=2" + period).equals("|0.00"), 5000);
        TestSupport.onEdt(((AbstractButton) f(acc, "buttonSearch"))::doClick);
        JTable table = BrokerAccountingTableClass.table;
        // Keeps the payoff's id so the broker's own view can be matched against it below.
        String id = table.getValueAt(0, 0).toString();
        // Column 5 holds "0" before the transfer is marked and "1" after, as the wait below
        // expects.
        assertEquals("0", table.getValueAt(0, 5));
        click(table, 0, 5);
        confirm("Zahlung als überwiesen markieren?");
        TestSupport.waitFor(() -> "1".equals(BrokerAccountingTableClass.table.getValueAt(0, 5)), 5000);
        acc.dispose();

        // The broker's own payoff window loads for ValdeNixView.userID, so the test switches to
        // broker 2 here. The finally block restores the admin id, or later tests would run as the
        // broker.
        int admin = ValdeNixView.userID;
        ValdeNixView.userID = 2;
        try {
            BrokerPayoffs own = new BrokerPayoffs();
            assertEquals(id, BrokerPayoffsTableClass.table.getValueAt(0, 0));
            TestSupport.onEdt(() -> BrokerPayoffs.showDetails(id));
            JTable details = BrokerPayoffsDetailsTableClass.table;
            assertTrue(details.getRowCount() >= 1);
            // Takes the sale id from the last details row, which the sale-details dialog then
            // opens.
            String sale = details.getValueAt(details.getRowCount() - 1, 0).toString();
            // Queued because showSaleDetails opens a dialog. The test waits for it by type instead
            // of blocking the event thread.
            TestSupport.later(() -> BrokerPayoffs.showSaleDetails(sale));
            TestSupport.waitFor(() -> showing(BrokerPayoffsSaleDetails.class).count() > 0, 5000);
            BrokerPayoffsSaleDetails dialog = showing(BrokerPayoffsSaleDetails.class).findFirst().get();
            assertEquals("200.00", dialog.values[5].getText());
            assertEquals("170.00", dialog.values[7].getText());
            TestSupport.onEdt(dialog::dispose);
            // date columns sort as dates across months (newest first), not as text
            TestSupport.onEdt(() -> details.getRowSorter().toggleSortOrder(2));
            assertEquals("21.08.2027", details.getValueAt(0, 2));
            JTable payoffs = BrokerPayoffsTableClass.table;
            TestSupport.onEdt(() -> payoffs.getRowSorter().toggleSortOrder(1));
            java.util.List<Object> dates = java.util.stream.IntStream.range(0, payoffs.getRowCount()).mapToObj(r -> payoffs.getValueAt(r, 1)).toList();
            // The check tolerates extra rows. It only requires that both dates are present and
            // that one comes before the other, with the whole list shown if it fails.
            assertTrue(dates.indexOf("01.12.2026") >= 0 && dates.indexOf("01.12.2026") < dates.indexOf("01.10.2026"), dates.toString());
            own.dispose();
        } finally {
            ValdeNixView.userID = admin;
        }
    }

    /** The broker's notification choice is stored. */
    @Test
    void brokerNotifications() throws Exception {
        TestSupport.startProgram();
        BrokerNotifications n = new BrokerNotifications();
        // The stored option starts as yes, so the test begins from the selected yes button.
        assertTrue(((AbstractButton) f(n, "radioYes")).isSelected());
        TestSupport.onEdt(() -> ((AbstractButton) f(n, "radioNo")).setSelected(true));
        TestSupport.onEdt(((AbstractButton) f(n, "buttonSave"))::doClick);
        // Saving closes the window, so it is no longer displayable.
        assertFalse(n.isDisplayable());
        assertEquals("0", call("action=GetBrokerNotificationOption&userID=" + ValdeNixView.userID));
        // Sets the option back to 1 through the server, so later tests find the radio button on
        // yes again.
        call("action=UpdateBrokerNotificationOption&userID=" + ValdeNixView.userID + "&value=1");
    }

    /** An addition gives the internal rate and is saved; a non-number is refused by the server. */
    @Test
    void currencyAdditions() throws Exception {
        TestSupport.startProgram();
        CurrencyRatesTicketbande c = new CurrencyRatesTicketbande();
        JTextField chf = (JTextField) f(c, "fieldRateIntCHF");
        TestSupport.onEdt(() -> chf.setText("10"));
        TestSupport.onEdt(((AbstractButton) f(c, "buttonCalcCHF"))::doClick);
        // Matches the stored CHF rate raised by the 10 percent addition: 0.95 × 1.10 = 1.045.
        assertEquals("1.045", ((JLabel) f(c, "labelRateCHFInt")).getText());
        TestSupport.onEdt(((AbstractButton) f(c, "buttonSave"))::doClick);
        assertTrue(call("action=GetCurrencyRates&promoterID=0").contains("<Short>CHF</Short><Rate>0.95</Rate><Addition>10</Addition>"));
        TestSupport.onEdt(() -> chf.setText("zehn"));
        TestSupport.onEdt(((AbstractButton) f(c, "buttonSave"))::doClick);
        // A refused save leaves the typed text in the field instead of resetting it.
        assertEquals("zehn", chf.getText());
        // The stored addition is still 10, so the non-number never reached the stored rates.
        assertTrue(call("action=GetCurrencyRates&promoterID=0").contains("<Addition>10</Addition>"));
        c.dispose();
    }

    /** The button with that text inside c, where the main window shows it: the component at its middle is the button. */
    static AbstractButton shown(java.awt.Container c, String text) {
        // Takes the first button inside c whose text matches exactly. orElseThrow fails the test
        // if there is none.
        AbstractButton b = SalesListTest.all(c, AbstractButton.class).stream().filter(k -> text.equals(k.getText())).findFirst().orElseThrow();
        java.awt.Container root = ValdeNixView.thisFrame.getContentPane();
        // Converts the button's centre into the content pane's coordinates.
        java.awt.Point p = javax.swing.SwingUtilities.convertPoint(b, b.getWidth() / 2, b.getHeight() / 2, root);
        // If another component covers the button, or the button is clipped out of view, a
        // different component sits at that point and the assertion fails with the button text as
        // its message.
        assertEquals(b, javax.swing.SwingUtilities.getDeepestComponentAt(root, p.x, p.y), text);
        return b;
    }

    /** Search bookings, note and booking number of a row, ticked bookings marked booked; nothing ticked is refused. */
    @Test
    void hotelBookings() throws Exception {
        TestSupport.startProgram();
        // Remembers the selected main tab so that the finally block can restore it for later
        // tests.
        int tab = ValdeNixView.tabMain.getSelectedIndex();
        try {
            // Hotels > Buchungen in von/bis mode, the widest search form
            TestSupport.onEdt(() -> {
                // Finds the Hotels tab by its title in tabMainIndices rather than by a fixed
                // position.
                ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Hotels"));
                ValdeNixView.tabHotels.setSelectedIndex(0);
                HotelBookings.fieldSID.setText("2");
                HotelBookings.checkboxSFromTo.doClick();
            });
            // Lays the frame out again after the mode change, so the positions that shown checks
            // are current.
            TestSupport.onEdt(ValdeNixView.thisFrame::validate);
            AbstractButton search = shown(HotelBookings.panelTop, "Suchen"), reset = shown(HotelBookings.panelTop, "Zurücksetzen");
            TestSupport.onEdt(reset::doClick);
            // Reset empties the ID field and clears the from/to box set just before.
            assertEquals("", HotelBookings.fieldSID.getText());
            assertFalse(HotelBookings.checkboxSFromTo.isSelected());
            TestSupport.onEdt(() -> {
                HotelBookings.comboSState.setSelectedIndex(4);
                search.doClick();
            });
        } finally {
            TestSupport.onEdt(() -> ValdeNixView.tabMain.setSelectedIndex(tab));
        }
        assertEquals(3, HotelBookingsTableClass.table.getRowCount());
        HotelBookingsToolBar bar = new HotelBookingsToolBar();
        // With no booking ticked, the "booked" command shows an error pane instead of a confirm.
        // The action is queued so the test can answer that pane.
        TestSupport.later(() -> bar.actionPerformed(new ActionEvent(bar, 0, "booked")));
        JOptionPane error = pane("Keine Hotelbuchungen ausgewählt!");
        TestSupport.onEdt(() -> error.setValue(JOptionPane.OK_OPTION));

        HotelBookingsNotes notes = new HotelBookingsNotes(1, "1 - Hotel am Zoo Berlin");
        TestSupport.onEdt(() -> notes.textNotes.setText("Zimmer mit Blick"));
        TestSupport.onEdt(notes::save);
        assertEquals("Zimmer mit Blick", call("action=GetHotelBookingNotes&id=1"));
        HotelBookingsInsertBookingInfos infos = new HotelBookingsInsertBookingInfos(null, false, 1, "");
        TestSupport.onEdt(() -> {
            infos.fieldBookingNo.setText("HZ-99");
            // The price is typed with a decimal comma and read back from the server as "280.50",
            // so the comma is accepted as the decimal separator.
            infos.fieldPrice.setText("280,50");
            infos.save();
        });
        assertEquals("280.50", call("action=GetHotelBookingPrice&id=1"));
        // Column 17 shows the booking number with a leading space.
        assertEquals(" HZ-99", HotelBookingsTableClass.table.getValueAt(0, 17));

        // Ticks column 0 of the third row, so the next "booked" command finds a selection and asks
        // for confirmation.
        TestSupport.onEdt(() -> HotelBookingsTableClass.table.setValueAt(true, 2, 0));
        TestSupport.later(() -> bar.actionPerformed(new ActionEvent(bar, 0, "booked")));
        confirm("Ausgewählte Buchungen als gebucht markieren?");
        // Polls a server search for ID 3 in state 1 until booking 3 appears there.
        TestSupport.waitFor(() -> call("action=GetHotelBookings&xml=<HotelBookingsSearch><ID>3</ID><State>1</State></HotelBookingsSearch>")
                .contains("<ID>3</ID>"), 5000);
    }

    /** Sales list, Hotel cell: an empty cell does nothing; a sale's hotel price opens the Hotels tab on its booking. Its "+ Hotel"
     * category shows the hotel address. */
    @Test
    void hotelOfSale() throws Exception {
        TestSupport.startProgram();
        int tab = ValdeNixView.tabMain.getSelectedIndex();
        try {
            TestSupport.onEdt(() -> ValdeNixView.tabMain.setSelectedIndex(0));
            SalesListTest.search("100101,100103", 2);
            JTable sales = SalesTableClass.table;
            // The row order is not fixed, so the test finds which row holds sale 100103. withHotel
            // is 0 if the first row does and 1 otherwise.
            int withHotel = sales.getValueAt(0, Config.salesTableColNames.indexOf("ID")).toString().trim().equals("100103") ? 0 : 1;
            assertEquals("320.00", sales.getValueAt(withHotel, Config.salesTableColNames.indexOf("Hotel")).toString().trim());
            // The category header text comes from the sales resource bundle, so the menu is found
            // whatever the header reads in the bundle.
            String category = java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category");
            TicketsListPartTest.menu(sales, withHotel, category, "showHotelAddress");
            SalesListShowHotelAddress address = SalesListTest.window(SalesListShowHotelAddress.class);
            assertEquals("Hotel Limmat\nLimmatquai 10\n8001 Zürich", ((javax.swing.JTextArea) f(address, "areaAddress")).getText());
            TestSupport.onEdt(address::dispose);

            // 1 - withHotel is the other row, whose Hotel cell is empty.
            SalesListTest.clickCell(sales, 1 - withHotel, "Hotel");
            // An empty task on the event thread flushes the events queued before it, so any tab
            // switch caused by the click would already have happened.
            TestSupport.onEdt(() -> { });
            assertEquals(0, ValdeNixView.tabMain.getSelectedIndex());
            SalesListTest.clickCell(sales, withHotel, "Hotel");
            TestSupport.waitFor(() -> ValdeNixView.tabMain.getSelectedIndex() == ValdeNixView.tabMainIndices.indexOf("Hotels"), 5000);
            TestSupport.onEdt(() -> { });
            // The click must open the bookings sub-tab, index 0, and search for that sale's
            // booking alone.
            assertEquals(0, ValdeNixView.tabHotels.getSelectedIndex());
            assertEquals(1, HotelBookingsTableClass.table.getRowCount());
            assertEquals("3", HotelBookingsTableClass.table.getValueAt(0, 1).toString().trim());
        } finally {
            TestSupport.onEdt(() -> ValdeNixView.tabMain.setSelectedIndex(tab));
        }
    }

    /** A new hotel is listed and switched inactive; an offer saved as copy is listed besides the original. */
    @Test
    void hotelsAndOffers() throws Exception {
        TestSupport.startProgram();
        // Id 0 opens the dialog for a new hotel.
        HotelManagementEditHotel edit = new HotelManagementEditHotel(null, false, 0, "");
        TestSupport.onEdt(() -> {
            edit.fieldHotel.setText("Hotel Testhaus");
            edit.comboCity.setSelectedItem(" Wien");
            edit.save();
            HotelManagement.fieldSHotel.setText("testhaus");
            // The search text "testhaus" finds "Hotel Testhaus", so the hotel search ignores case.
            HotelManagement.loadHotelList();
        });
        JTable hotels = HotelManagementTableClass.table;
        assertEquals(1, hotels.getRowCount());
        assertEquals(" Wien", hotels.getValueAt(0, 3));
        // Unticking column 6 of the row switches the hotel inactive through the table's own
        // handling.
        TestSupport.onEdt(() -> HotelManagementTableClass.table.setValueAt(false, 0, 6));
        assertTrue(call("action=GetHotels&xml=<HotelSearch><Hotel>testhaus</Hotel><Active>2</Active></HotelSearch>").contains("Testhaus"));

        HotelOffersEditOffer offer = new HotelOffersEditOffer(null, false, 1, "Hotel am Zoo Berlin");
        TestSupport.onEdt(() -> {
            offer.fieldPriceS.setText("99");
            // save(true) stores the offer as a copy, so the list below holds both the original and
            // the copy.
            offer.save(true);
            HotelOffers.fieldSHotel.setText("am zoo");
            HotelOffers.loadHotelOfferList();
        });
        assertEquals(2, HotelOffersTableClass.table.getRowCount());
    }

    /** One sum per day of the month and per month of the year, by pay date. */
    @Test
    void saleStatistics() throws Exception {
        TestSupport.startProgram();
        // One sale paid in February 2019: quantity 2 at price 50, with 10 shipping.
        TestSupport.stub.db.exec("INSERT INTO sales (event_id, quantity, price, ship_price, state, paid) VALUES (1, 2, 50, 10, 2, TIMESTAMP '2019-02-14 10:00:00')");
        SaleStats stats = new SaleStats();
        SaleStatsByDay day = new SaleStatsByDay("byDayAndPayDate", "2019", 2, 1, 0, 0);
        // 2 × 50 = 100. The label only has to start with that number, whatever formatting follows.
        assertTrue(((JLabel) f(day, "labelSum")).getText().startsWith("100"));
        // Counting split pieces minus one counts the <SUM> elements: 28, one per day of February
        // 2019, which is not a leap year.
        assertEquals(28, call("action=GetFinancialSaleStats&mode=month&show=pay&promoterID=0&year=2019&month=2&shipping=0&paymentFees=0&hotels=0")
                .split("<SUM>").length - 1);
        // In year mode the first entry, January, sums to 0.00 and the next, February, to 10.00
        // with these flags.
        assertTrue(call("action=GetFinancialSaleStats&mode=year&show=pay&promoterID=0&year=2019&shipping=2&paymentFees=1&hotels=1")
                .startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><NewDataSet><FinancialSaleStats><SUM>0.00</SUM></FinancialSaleStats><FinancialSaleStats><SUM>10.00</SUM>"));
        // two view changes before the first view is built: only the later view is shown
        java.awt.Container inner = (java.awt.Container) f(stats, "panelStatsInner");
        TestSupport.onEdt(() -> {
            SaleStats.comboDisplayMode.setSelectedIndex(2);
            SaleStats.comboDisplayMode.setSelectedIndex(0);
        });
        // Waits up to 10 s for the view to be built. The empty event-thread task after it lets any
        // second build finish before the components are counted.
        TestSupport.waitFor(() -> inner.getComponentCount() > 0, 10000);
        TestSupport.onEdt(() -> { });
        // Exactly one view is present, so the view for index 2 was never added next to the later
        // one.
        assertEquals(1, inner.getComponentCount());
        assertEquals("byDayAndPayDate", inner.getComponent(0).getName());
        stats.dispose();
    }

    /** A new broker is created with rights and can log in with the password; the e-mail can't be taken twice. */
    @Test
    void createAndEditUser() throws Exception {
        TestSupport.startProgram();
        // Keeps the user list window open, so its table reflects the new user after the save.
        UserRightsTableClass list = new UserRightsTableClass();
        int before = UserRightsTableClass.table.getRowCount();
        // Id 0 opens the dialog for a new user.
        UserRightsNewUser user = new UserRightsNewUser(0);
        TestSupport.onEdt(() -> {
            ((JComboBox<?>) f(user, "comboUserType")).setSelectedItem("Broker");
            ((JTextField) f(user, "fieldProvision")).setText("12");
            UserRightsNewUser.fieldFirstname.setText("Nina");
            // The "$" in the last name must survive the round trip, as the check at the end of the
            // test shows.
            UserRightsNewUser.fieldLastname.setText("Neu$");
            UserRightsNewUser.fieldEmail.setText("nina@valdenix.example");
            UserRightsNewUser.fieldPassword.setText("nina1");
            ((AbstractButton) f(user, "buttonSave")).doClick();
        });
        // A successful save closes the dialog and adds one row at index before, whose id column is
        // read below.
        assertFalse(user.isDisplayable());
        assertEquals(before + 1, UserRightsTableClass.table.getRowCount());
        // A login with the new e-mail and the password value the request carries must answer with
        // the broker user type.
        assertTrue(call("action=login&email=nina@valdenix.example&password=63ed34ddf14c17c875e18f7db995214c").contains("<UserType>broker</UserType>"));
        String id = UserRightsTableClass.table.getValueAt(before, 0).toString();
        UserRightsNewUser again = new UserRightsNewUser(0);
        TestSupport.onEdt(() -> {
            ((JComboBox<?>) f(again, "comboUserType")).setSelectedItem("Admin");
            UserRightsNewUser.fieldEmail.setText("nina@valdenix.example");
            UserRightsNewUser.fieldPassword.setText("x");
            ((AbstractButton) f(again, "buttonSave")).doClick();
        });
        // A second user with the same e-mail is refused, so the dialog stays open.
        assertTrue(again.isDisplayable());
        again.dispose();
        // A non-zero id opens the same dialog in edit mode, filled from the stored user.
        UserRightsNewUser edit = new UserRightsNewUser(Integer.parseInt(id));
        assertEquals("Broker", ((JComboBox<?>) f(edit, "comboUserType")).getSelectedItem());
        assertEquals("Neu$", UserRightsNewUser.fieldLastname.getText());
        list.dispose();
    }
}
