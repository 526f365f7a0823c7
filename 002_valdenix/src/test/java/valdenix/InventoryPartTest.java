package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/** Jobs of the inventory list, inventory and ticket creation and the inventory overview. */
class InventoryPartTest {

    static String ask(String params) {
        try {
            return TestSupport.stub().call(params);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String inventory(String ids) {
        return ask("action=GetTickets&type=inventory&user=1&xml=<TixSearch><ID>" + ids + "</ID><State>3</State><Quantity>1</Quantity></TixSearch>");
    }

    /** Searches the inventory list by IDs; a reload still running from an earlier action is waited for. */
    static void search(String ids, int rows) throws Exception {
        for (int tries = 0; ; tries++) {
            TestSupport.waitFor(() -> TicketsListInventory.buttonSearch.isEnabled(), 15000);
            TestSupport.onEdt(() -> {
                TicketsListInventory.resetSearchFields();
                TicketsListInventory.fieldSID.setText(ids);
                TicketsListInventory.loadTicketList();
            });
            try {
                TestSupport.waitFor(() -> TicketsListInventory.buttonSearch.isEnabled() && TicketsInventoryTableClass.table.getRowCount() == rows
                        && TicketsInventoryTableClass.table.getValueAt(0, 1).toString().trim().equals(ids.split(",")[0]), 5000);
                return;
            } catch (AssertionError e) {
                if (tries == 2) {
                    throw e;
                }
            }
        }
    }

    /** Waits for the message box whose text starts with text and answers it with OK. */
    static void expectMessage(String text) throws Exception {
        JOptionPane[] box = new JOptionPane[1];
        TestSupport.waitFor(() -> AdminPartTest.showing(JDialog.class).anyMatch(d -> d.getContentPane().getComponentCount() > 0
                && d.getContentPane().getComponent(0) instanceof JOptionPane && text(box[0] = (JOptionPane) d.getContentPane().getComponent(0)).startsWith(text)), 10000);
        TestSupport.onEdt(() -> box[0].setValue(JOptionPane.OK_OPTION));
    }

    static String text(JOptionPane pane) {
        return pane.getMessage() instanceof javax.swing.JLabel ? ((javax.swing.JLabel) pane.getMessage()).getText() : String.valueOf(pane.getMessage());
    }

    /** Stores an inventory row for event 3 on the stand-in, returns its ID. */
    static int insert(int quantity, String seats, String codes) throws Exception {
        assertEquals("OK", ask("action=InsertInventoryTickets&&xml=<NewDataSet><Inventory><UserID>1</UserID><EventID>3</EventID><CategoryID>1</CategoryID>"
                + "<Price>10</Price><CurrencyID>1</CurrencyID><Quantity>" + quantity + "</Quantity><HasSeats>" + !seats.isEmpty() + "</HasSeats>"
                + "<HasBlocks>false</HasBlocks><Row>9</Row><Seats>" + seats + "</Seats><Barcodes>" + codes + "</Barcodes></Inventory></NewDataSet>"));
        return Integer.parseInt(inventory("").replaceAll("(?s).*<TicketID>(\\d+)</TicketID>.*", "$1"));
    }

    /** Presses the inventory toolbar's button with this action command. */
    static void press(String command) {
        TestSupport.later(find(TicketsListInventory.toolBar, command)::doClick);
    }

    static javax.swing.AbstractButton find(java.awt.Container c, String command) {
        for (java.awt.Component k : c.getComponents()) {
            javax.swing.AbstractButton b = k instanceof javax.swing.AbstractButton && command.equals(((javax.swing.AbstractButton) k).getActionCommand())
                    ? (javax.swing.AbstractButton) k : k instanceof java.awt.Container ? find((java.awt.Container) k, command) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    static <T extends java.awt.Window> T window(Class<T> type) throws Exception {
        TestSupport.waitFor(() -> AdminPartTest.showing(type).findAny().isPresent(), 10000);
        return AdminPartTest.showing(type).findAny().get();
    }

    static java.awt.Component c(java.awt.Window w, String name) {
        return TicketsListPartTest.findButton(w, name);
    }

    /** Search by IDs; merging one row is refused, merging two of the same row sums them on the stand-in, also without barcodes. */
    @Test
    void searchAndMerge() throws Exception {
        TestSupport.startProgram();
        int a = insert(1, "1", "M1");
        int b = insert(2, "2,3", "M2 | M3");
        search(a + "," + b, 2);
        assertEquals("AA", TicketsInventoryTableClass.table.getModel().getValueAt(0, 2)); // the seller's token in the User column
        TestSupport.later(() -> TicketsListInventory.mergeTickets(new ArrayList<>(List.of(0))));
        expectMessage("Bitte mehrere Tickets wählen!");
        TestSupport.onEdt(() -> TicketsListInventory.mergeTickets(new ArrayList<>(List.of(0, 1))));
        assertTrue(inventory(a + "").contains("<Quantity>3</Quantity><QuantityAvailable>3</QuantityAvailable><Block></Block><Row>9</Row><Seats>1,2,3</Seats><Barcodes>M1 | M2 | M3</Barcodes>"));
        assertTrue(inventory(b + "").contains("<Deleted>1</Deleted>"));
        // the list is reloaded after the merge: only the merged row is left
        TestSupport.waitFor(() -> TicketsInventoryTableClass.table.getRowCount() == 1, 15000);
        // the partner choice: "Alle Partner" finds only a partner's inventory, "Ohne Partner" only the others'
        int c = insert(1, "", "");
        TestSupport.stub.db.exec("UPDATE inventory SET user_id = ? WHERE id = ?", TestSupport.stub.db.insert("INSERT INTO users (name, type, archive) VALUES ('Pia Partner', 'partner', 1)"), c);
        for (int choice : new int[] {2, 1}) { // Alle Partner (-1), then Ohne Partner (-2)
            TestSupport.waitFor(() -> TicketsListInventory.buttonSearch.isEnabled(), 15000);
            TestSupport.onEdt(() -> {
                TicketsListInventory.resetSearchFields();
                TicketsListInventory.fieldSID.setText(a + "," + c);
                TicketsListInventory.comboSPartners.setSelectedIndex(choice);
                TicketsListInventory.loadTicketList();
            });
            TestSupport.waitFor(() -> TicketsListInventory.buttonSearch.isEnabled() && TicketsInventoryTableClass.table.getRowCount() == 1
                    && TicketsInventoryTableClass.table.getValueAt(0, 1).toString().trim().equals((choice == 2 ? c : a) + ""), 15000);
        }
        // a row without barcodes keeps each barcode with its seat; a row without a seat among seated ones is refused
        int d = insert(1, "1", "M1");
        int e = insert(2, "2,3", "");
        search(d + "," + e, 2);
        TestSupport.onEdt(() -> TicketsListInventory.mergeTickets(new ArrayList<>(List.of(0, 1))));
        assertTrue(inventory(d + "").contains("<Quantity>3</Quantity><QuantityAvailable>3</QuantityAvailable><Block></Block><Row>9</Row><Seats>1,2,3</Seats><Barcodes>M1</Barcodes>"));
        TestSupport.waitFor(() -> TicketsListInventory.buttonSearch.isEnabled(), 15000);
        int f = insert(1, "", "N1");
        search(d + "," + f, 2);
        TestSupport.later(() -> TicketsListInventory.mergeTickets(new ArrayList<>(List.of(1, 0))));
        expectMessage("Sitznummern sind keine Zahlen!");
        assertTrue(inventory(f + "").contains("<Quantity>1</Quantity>"));
    }

    /** Editing an inventory ticket refuses an empty quantity and stores the new one, keeping its price. */
    @Test
    void editInventoryTicket() throws Exception {
        TestSupport.startProgram();
        TicketsCreateInventoryAddTicket edit = new TicketsCreateInventoryAddTicket(null, false, 0, 2, "Event", 1003, 0, 0, 0);
        assertEquals("3", edit.fieldQuantity.getText());
        assertEquals("45.50 CHF", ((javax.swing.JTextField) AdminPartTest.f(edit, "fieldPrice")).getText() + " "
                + ((javax.swing.JComboBox<?>) AdminPartTest.f(edit, "comboCurrency")).getSelectedItem());
        TestSupport.onEdt(() -> edit.fieldQuantity.setText(""));
        TestSupport.later(edit.buttonSave::doClick);
        expectMessage("Bitte eine gültige Anzahl eingeben!");
        TestSupport.onEdt(() -> {
            edit.fieldQuantity.setText("5");
            edit.buttonSave.doClick();
        });
        assertTrue(inventory("1003").contains("<Quantity>5</Quantity>") && inventory("1003").contains("<FaceValue>45.50</FaceValue>"));
        assertEquals("2", TestSupport.stub.db.one("SELECT currency_id FROM inventory WHERE id = 1003").toString());
    }

    /** A note written in the notes window is stored, and the list shows the ticket as having notes. */
    @Test
    void inventoryNotes() throws Exception {
        TestSupport.startProgram();
        search("1001", 1);
        assertTrue(inventory("1001").contains("<Notes>0</Notes>"));
        TicketsListInventoryNotes notes = new TicketsListInventoryNotes(0, 1001, 0, 0, false);
        TestSupport.onEdt(() -> {
            TicketsListInventoryNotes.textNotice.setText("Reserviert für Kunde");
            ((javax.swing.JButton) TicketsListPartTest.findButton(notes.getContentPane(), "buttonSave")).doClick();
        });
        assertTrue(ask("action=GetTicketInventoryNotes&id=1001").contains("Reserviert für Kunde"));
        assertTrue(inventory("1001").contains("<Notes>1</Notes>"));
        // two windows open: the first one's context menu cuts in it alone, its save stores its own text
        TicketsListInventoryNotes[] w = new TicketsListInventoryNotes[2];
        TestSupport.onEdt(() -> {
            w[0] = new TicketsListInventoryNotes(0, 1002, 0, 0, false);
            w[1] = new TicketsListInventoryNotes(0, 1003, 0, 0, false);
        });
        javax.swing.JTextArea a = (javax.swing.JTextArea) c(w[0], "textNotice"), b = (javax.swing.JTextArea) c(w[1], "textNotice");
        TestSupport.onEdt(() -> {
            for (javax.swing.JTextArea t : List.of(b, a)) {
                t.getTopLevelAncestor().setVisible(true);
                t.setText("Reserviert");
                t.selectAll();
                t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, java.awt.event.InputEvent.BUTTON3_MASK, 5, 5, 1, true));
            }
            w[0].jMenuItem1.doClick();
        });
        assertEquals("", a.getText());
        assertEquals("Reserviert", b.getText());
        TestSupport.onEdt(() -> {
            a.setText("Abholung am Schalter");
            ((javax.swing.JButton) c(w[0], "buttonSave")).doClick();
            w[1].dispose();
        });
        assertTrue(ask("action=GetTicketInventoryNotes&id=1002").contains("Abholung am Schalter"));
    }

    /** Tickets created for an event from its default categories; nothing entered is refused. */
    @Test
    void createTickets() throws Exception {
        TestSupport.startProgram();
        TicketsCreate create = ValdeNixView.ticketsCreate;
        TestSupport.onEdt(() -> create.addTicketFromTicketsList(new ArrayList<>(List.of(1)), new ArrayList<>(List.of("Event 1"))));
        javax.swing.JTable table = create.ticketTables.get("table_0");
        int rows = table.getRowCount();
        assertTrue(rows > 0);
        // "+" of events taken from the ticket list: a default category is added as a row
        TestSupport.later(find(create, "+")::doClick);
        TicketsListInventoryCreateVirtualAddCategory add = window(TicketsListInventoryCreateVirtualAddCategory.class);
        TestSupport.onEdt(() -> ((javax.swing.JComboBox<?>) c(add, "comboCategories")).setSelectedIndex(1));
        TestSupport.onEdt(((javax.swing.JButton) c(add, "buttonAddDefaultCategory"))::doClick);
        assertEquals(rows + 1, table.getRowCount());
        TestSupport.onEdt(add::dispose);
        TestSupport.later(create.buttonSave::doClick);
        expectMessage("Bitte mindestens bei einer Kategorie die Anzahl eingeben!");
        String before = ask("action=GetInventoryVsSalesOverview&&xml=<InventoryVsSalesSearch></InventoryVsSalesSearch>");
        TestSupport.onEdt(() -> {
            table.setValueAt("7", 0, 2);
            table.setValueAt("99.00 ", 0, 4);
            TicketsCreate.catInfos.get(0).get(0).set(1, "Seated together");
        });
        TestSupport.later(create.buttonSave::doClick);
        expectMessage("1 Ticket-Datensätze gespeichert.");
        String after = ask("action=GetInventoryVsSalesOverview&&xml=<InventoryVsSalesSearch></InventoryVsSalesSearch>");
        assertEquals(before.split("<InventoryVsSalesOverview>").length + 1, after.split("<InventoryVsSalesOverview>").length);
    }

    /** The overview lists performers with inventory, a click shows the performer's events. */
    @Test
    void inventoryOverview() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(InventoryOverview::new);
        TestSupport.waitFor(() -> InventoryOverviewSummaryTableClass.table != null && InventoryOverviewSummaryTableClass.table.getRowCount() > 0, 10000);
        assertEquals("Die Toten Hosen", InventoryOverviewSummaryTableClass.table.getValueAt(0, 0));
        TestSupport.onEdt(() -> InventoryOverview.showDetails(1, "Die Toten Hosen"));
        assertEquals(1, InventoryOverviewEventsTableClass.table.getRowCount());
        assertEquals("Berlin - Olympiastadion", InventoryOverviewEventsTableClass.table.getValueAt(0, 0));
    }

    /** A click on an event of the inventory vs. sales overview searches both lists by the event's performer and date. */
    @Test
    void inventoryVsSalesEvent() throws Exception {
        TestSupport.startProgram();
        InventoryVsSalesOverview[] o = new InventoryVsSalesOverview[1];
        TestSupport.onEdt(() -> ((javax.swing.JButton) AdminPartTest.f(o[0] = new InventoryVsSalesOverview(), "buttonSearch")).doClick());
        javax.swing.JPanel table = (javax.swing.JPanel) AdminPartTest.f(o[0], "panelTable");
        String date = ((javax.swing.JLabel) table.getComponent(0)).getText();
        java.awt.Component event = table.getComponent(1);
        TestSupport.later(() -> event.dispatchEvent(new java.awt.event.MouseEvent(event, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        TestSupport.waitFor(() -> TicketsListInventory.fieldSDate.getDate() != null
                && date.equals(new java.text.SimpleDateFormat("dd.MM.yy").format(TicketsListInventory.fieldSDate.getDate())), 15000);
        assertEquals(TicketsListInventory.fieldSDate.getDate(), TicketsList.fieldSDate.getDate());
        TestSupport.onEdt(o[0]::dispose);
    }

    /** Sign-out refuses an unknown barcode and signs out a known one, whose seat leaves the seat list; cancel needs a ticked row; cancel, then delete. */
    @Test
    void signOutCancelDelete() throws Exception {
        TestSupport.startProgram();
        int id = insert(2, "7,8", "SO1 | SO2");
        int other = insert(1, "", "");
        search(id + "", 1);
        press("manual_sign_out");
        TicketsListInventoryManualSignOut out = window(TicketsListInventoryManualSignOut.class);
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextArea) c(out, "areaCodes")).setText("UNBEKANNT");
            ((javax.swing.JTextField) c(out, "fieldReason")).setText("Verloren");
            ((javax.swing.JButton) c(out, "buttonSignOut")).doClick();
        });
        expectMessage("Die markierten Barcodes existieren nicht!");
        TestSupport.waitFor(() -> c(out, "buttonSignOut").isEnabled(), 5000);
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextArea) c(out, "areaCodes")).setText("SO1");
            ((javax.swing.JButton) c(out, "buttonSignOut")).doClick();
        });
        expectMessage("Folgende Tickets austragen?");
        TestSupport.waitFor(() -> !out.isShowing(), 5000);
        assertTrue(inventory(id + "").contains("<Quantity>1</Quantity>") && inventory(id + "").contains("<Seats>8</Seats>"));
        search(id + "," + other, 2);
        press("cancel");
        expectMessage("Keine Tickets ausgewählt!");
        TestSupport.onEdt(() -> TicketsInventoryTableClass.table.setValueAt(true, 0, 0));
        press("cancel");
        expectMessage("Tickets als storniert markieren?");
        TestSupport.waitFor(() -> inventory(id + "").contains("<Cancelled>1</Cancelled>") && TicketsInventoryTableClass.table.getRowCount() == 1
                && TicketsInventoryTableClass.table.getValueAt(0, 1).toString().trim().equals(other + ""), 5000);
        TestSupport.onEdt(() -> TicketsInventoryTableClass.table.setValueAt(true, 0, 0));
        press("delete");
        expectMessage("Tickets löschen?");
        TestSupport.waitFor(() -> inventory(other + "").contains("<Deleted>1</Deleted>"), 5000);
    }

    /** "Tickets verkaufen" offers the ticked inventory with its category and block; saving makes a virtual ticket that the list shows as linked. */
    @Test
    void sellInventory() throws Exception {
        TestSupport.startProgram();
        int id = insert(2, "", "");
        TestSupport.stub.db.exec("UPDATE inventory SET block = 'Rang 2' WHERE id = ?", id);
        search(id + "", 1);
        TestSupport.onEdt(() -> TicketsInventoryTableClass.table.setValueAt(true, 0, 0));
        press("connect");
        TicketsListCopy copy = window(TicketsListCopy.class);
        assertEquals(List.of("Kategorie 1", "Rang 2"), List.of(TicketsListCopyTableClass.table.getValueAt(0, 1).toString().trim(),
                TicketsListCopyTableClass.table.getValueAt(0, 3).toString()));
        TestSupport.onEdt(((javax.swing.JButton) c(copy, "buttonSave"))::doClick);
        TestSupport.waitFor(() -> !copy.isDisplayable(), 5000);
        Object ticket = TestSupport.stub.db.one("SELECT id FROM tickets WHERE connection_id = ? AND category_id = 1 AND block = 'Rang 2'", id);
        TestSupport.waitFor(() -> TicketsListInventory.buttonSearch.isEnabled() && TicketsInventoryTableClass.connectionIDs.size() == 1
                && TicketsInventoryTableClass.connectionIDs.get(0).equals(ticket.toString()), 15000);
        // "Verknüpfung löschen" on the ID cell clears the link on both sides: the virtual list no longer shows it either
        int tab = TicketsListPartTest.showList(); // the popup needs the list on screen
        TestSupport.onEdt(() -> ValdeNixView.tabTicketsList.setSelectedIndex(1));
        javax.swing.JTable t = TicketsInventoryTableClass.table;
        java.awt.Rectangle cell = t.getCellRect(0, 1, true);
        TestSupport.onEdt(() -> t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                java.awt.event.InputEvent.BUTTON3_MASK, cell.x + 2, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON3)));
        javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
        TestSupport.onEdt(() -> popup.setVisible(false));
        SalesListTest.press(popup, "delete_connections");
        expectMessage("Verknüpfung löschen?");
        TestSupport.waitFor(() -> TicketsListInventory.buttonSearch.isEnabled() && TicketsInventoryTableClass.connectionIDs.size() == 1
                && TicketsInventoryTableClass.connectionIDs.get(0).isEmpty(), 15000);
        assertTrue(ask("action=GetTickets&user=1&type=virtual&xml=<TixSearch><ID>" + ticket + "</ID></TixSearch>").contains("<ConnectionID></ConnectionID>"));
        TestSupport.onEdt(() -> {
            ValdeNixView.tabTicketsList.setSelectedIndex(0);
            ValdeNixView.tabMain.setSelectedIndex(tab);
        });
    }

    /** Summary with its price sums and export, original inventory, CSV and pricing exports of the listed rows. */
    @Test
    void summaryAndExports() throws Exception {
        TestSupport.startProgram();
        int id = insert(3, "", "");
        String cat = inventory(id + "").replaceAll("(?s).*<Category>(.*?)</Category>.*", "$1");
        search(id + "", 1);
        press("summary");
        TicketsListInventoryStats stats = window(TicketsListInventoryStats.class);
        assertEquals(1, TicketsListInventoryStatsTableClass.table.getRowCount());
        assertEquals("3 Tickets", ((javax.swing.JLabel) c(stats, "labelSum")).getText());
        javax.swing.JLabel sums = (javax.swing.JLabel) c(stats, "labelPriceSums");
        TestSupport.later(() -> sums.dispatchEvent(new java.awt.event.MouseEvent(sums, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        TicketsListInventoryStatsShowPrices prices = window(TicketsListInventoryStatsShowPrices.class);
        assertEquals("30.00 EUR", ((javax.swing.JTextArea) c(prices, "areaPrices")).getText());
        TestSupport.onEdt(prices::dispose);
        TestSupport.later(((javax.swing.JButton) c(stats, "buttonSave"))::doClick);
        saved("tb_inventory_ticket_stats_", cat);
        TestSupport.onEdt(stats::dispose);
        press("ticket_export");
        saved("tb_inventory_export_", id + "");
        press("pricing_export");
        saved("tb_inventory_pricing_export_", id + "");
        TestSupport.onEdt(() -> TicketsInventoryTableClass.table.setValueAt(true, 0, 0));
        press("original_inventory");
        TicketsListInventoryOriginalInventory orig = window(TicketsListInventoryOriginalInventory.class);
        assertEquals(1, TicketsListInventoryOriginalInventoryTableClass.table.getRowCount());
        TestSupport.later(((javax.swing.JButton) c(orig, "buttonExport"))::doClick);
        saved("tb_original_inventory_export_", id + "");
        TestSupport.onEdt(orig::dispose);
    }

    /** An export was written to downloads/ (there is no program here to open it with, which the program reports). */
    static void saved(String prefix, String text) throws Exception {
        expectMessage("Es ist ein Fehler aufgetreten");
        java.io.File f = java.util.Arrays.stream(new java.io.File("downloads").listFiles()).filter(x -> x.getName().startsWith(prefix))
                .max(java.util.Comparator.comparing(java.io.File::lastModified)).get();
        assertTrue(java.nio.file.Files.readString(f.toPath()).contains(text));
    }

    /** A listing without a title is refused; with one it is stored, and the eBay cell then shows the ticket's auction. */
    @Test
    void marketplaceListings() throws Exception {
        TestSupport.startProgram();
        int id = insert(2, "", "");
        search(id + "", 1);
        AdminPartTest.click(TicketsInventoryTableClass.table, 0, 13);
        TicketsListInventoryAddEbayItem ebay = window(TicketsListInventoryAddEbayItem.class);
        TestSupport.later(((javax.swing.JButton) c(ebay, "buttonGenerate"))::doClick); // the HTML editor makes the description
        TestSupport.later(((javax.swing.JButton) c(window(TicketsListInventoryAddEbayItemHTMLEditor.class), "buttonSave"))::doClick);
        TestSupport.waitFor(() -> c(ebay, "buttonSend").isEnabled(), 5000);
        list(ebay, "Der Ebay-Artikel wurde");
        // the description made from the stand-in's template names city and venue
        assertTrue(TestSupport.stub.db.rows("SELECT html FROM ebay_auctions WHERE ticket_id = ?", id).get(0).get("html").toString()
                .contains(TicketsInventoryTableClass.table.getValueAt(0, 4).toString().trim() + ", " + TicketsInventoryTableClass.table.getValueAt(0, 5).toString().trim()));
        AdminPartTest.click(TicketsInventoryTableClass.table, 0, 13);
        TicketsListInventoryShowEbayAuctions auctions = window(TicketsListInventoryShowEbayAuctions.class);
        assertEquals(1, TicketsListInventoryShowEbayAuctionsTableClass.table.getRowCount());
        TestSupport.onEdt(auctions::dispose);
        // the Ricardo column is hidden for a user without promoter; the dialog opens as the cell would open it
        TestSupport.later(() -> TicketsInventoryTableClass.createRicardoAuction(0, id, "", 2));
        list(window(TicketsListInventoryAddRicardoItem.class), "Der Ricardo-Artikel wurde");
        // a dollar sign in the title is kept as typed, on both marketplaces
        assertEquals(1, TestSupport.stub.db.rows("SELECT id FROM ricardo_articles WHERE ticket_id = ? AND title = 'Zwei Tickets je 60$'", id).size());
        assertEquals(1, TestSupport.stub.db.rows("SELECT id FROM ebay_auctions WHERE ticket_id = ? AND title = 'Zwei Tickets je 60$'", id).size());
        // a Tixxer article made in the Tixxer cell is stored as made from inventory, so Edit in the Tixxer list opens the inventory list
        ValdeNixView.tixxerAccountID = 1;
        AdminPartTest.click(TicketsInventoryTableClass.table, 0, 15);
        TicketsListPartTest.listOnTixxer(window(TicketsListCreateTixxerItem.class), "Zwei Tickets");
        assertEquals(1, ((Number) TestSupport.stub.db.one("SELECT ticket_type FROM tixxer_articles WHERE ticket_id = ?", id)).intValue());
        ValdeNixView.tixxerAccountID = 0;
    }

    /** A plan with an interactive map lets the listing mark the block and choose several of the plan's blocks. */
    @Test
    void ebayListingBlocks() throws Exception {
        TestSupport.startProgram();
        search("1003", 1);
        assertEquals("3", TicketsInventoryTableClass.connectionIDs.get(0)); // seeded as the inventory of virtual ticket 3 of its event
        TestSupport.later(() -> TicketsInventoryTableClass.createEbayAuction(0, 1003, "", 1)); // as the eBay cell opens it when the row has no auction
        TicketsListInventoryAddEbayItem ebay = window(TicketsListInventoryAddEbayItem.class);
        assertTrue(!c(ebay, "buttonMultipleBlocks").isEnabled() && !c(ebay, "checkboxMarkBlock").isEnabled());
        TestSupport.onEdt(() -> ((javax.swing.JComboBox<?>) c(ebay, "comboVenueMaps")).setSelectedItem(" olympiastadion_konzert.gif"));
        assertTrue(c(ebay, "buttonMultipleBlocks").isEnabled() && c(ebay, "checkboxMarkBlock").isEnabled());
        TestSupport.later(((javax.swing.JButton) c(ebay, "buttonMultipleBlocks"))::doClick);
        TicketsListInventoryAddEbayItemAddMultipleBlocks blocks = window(TicketsListInventoryAddEbayItemAddMultipleBlocks.class);
        TestSupport.onEdt(() -> {
            SalesListTest.all(blocks.getContentPane(), javax.swing.JCheckBox.class).forEach(b -> b.setSelected(true));
            SalesListTest.all(blocks.getContentPane(), javax.swing.JButton.class).stream().filter(b -> b.getText().equals("Übernehmen")).findAny().get().doClick();
        });
        assertEquals("Front,Tribüne", TicketsListInventoryAddEbayItem.multipleBlocks);
        TestSupport.onEdt(ebay::dispose);
    }

    /** A promoter's gallery image is the plain plan again after leaving the interactive one; a gallery plan chosen apart marks the block on its own map. */
    @Test
    void ebayGalleryImage() throws Exception {
        TestSupport.startProgram();
        search("1003", 1);
        String type = ValdeNixView.adminType;
        int promoter = ValdeNixView.promoterID;
        ValdeNixView.adminType = "promoter"; // as the seeded promoter, whose dialog sends the plan's picture as gallery image
        ValdeNixView.promoterID = 1;
        TestSupport.later(() -> TicketsInventoryTableClass.createEbayAuction(0, 1003, "", 1));
        TicketsListInventoryAddEbayItem ebay = window(TicketsListInventoryAddEbayItem.class);
        javax.swing.JComboBox<?> maps = (javax.swing.JComboBox<?>) c(ebay, "comboVenueMaps");
        TestSupport.onEdt(() -> {
            maps.setSelectedItem(" olympiastadion_konzert.gif");
            maps.setSelectedItem(" olympiastadion.gif");
        });
        list(ebay, "Der Ebay-Artikel wurde");
        assertTrue(TestSupport.stub.db.one("SELECT html FROM ebay_auctions WHERE ticket_id = 1003 ORDER BY id DESC").toString().contains("/performers/olympiastadion.gif"));
        TestSupport.later(() -> TicketsInventoryTableClass.createEbayAuction(0, 1003, "", 1));
        TicketsListInventoryAddEbayItem gallery = window(TicketsListInventoryAddEbayItem.class);
        TestSupport.onEdt(() -> {
            ((javax.swing.JCheckBox) c(gallery, "checkboxGaleryChooseVenueMap")).doClick();
            ((javax.swing.JComboBox<?>) c(gallery, "comboVenueMapsGalery")).setSelectedItem(" olympiastadion_konzert.gif");
        });
        list(gallery, "Der Ebay-Artikel wurde");
        ValdeNixView.adminType = type;
        ValdeNixView.promoterID = promoter;
        String block = TicketsInventoryTableClass.table.getValueAt(0, 10).toString().trim();
        assertTrue(TestSupport.stub.getFile("sources/img/4_14_ebay_" + (block.isEmpty() ? "Kategorie_2" : block) + ".png") != null);
    }

    /** Sends the listing dialog first without a title, then with title, price and payment. */
    static void list(java.awt.Window w, String done) throws Exception {
        javax.swing.JButton send = (javax.swing.JButton) c(w, "buttonSend");
        TestSupport.onEdt(() -> ((javax.swing.JTextField) c(w, "fieldTitle")).setText(""));
        TestSupport.later(send::doClick);
        expectMessage("Das System meldet folgende(n) Fehler:");
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextField) c(w, "fieldTitle")).setText("Zwei Tickets je 60$");
            ((javax.swing.JTextField) c(w, "fieldPrice")).setText("120");
            ((javax.swing.JCheckBox) c(w, "checkboxPayCash")).setSelected(true);
        });
        TestSupport.later(send::doClick);
        expectMessage("<html>" + done);
    }

    /** A one-letter performer finds no event; a found event gets a row from the add dialog, which is stored on saving. */
    @Test
    void createInventory() throws Exception {
        TestSupport.startProgram();
        TicketsCreateInventory inv = ValdeNixView.ticketsCreateInventory;
        javax.swing.JList<?> events = (javax.swing.JList<?>) TicketsListPartTest.findButton(inv, "listEvents");
        for (String performer : new String[] {"D", "Die Toten"}) {
            TestSupport.onEdt(() -> {
                TicketsCreateInventory.fieldSearchPerformer.setText(performer);
                ((javax.swing.JButton) TicketsListPartTest.findButton(inv, "buttonSearch")).doClick();
            });
            assertEquals(performer.length() > 1, events.getModel().getSize() > 0);
        }
        java.awt.Component choose = TicketsListPartTest.findButton(inv, "iconChoose");
        TestSupport.onEdt(() -> {
            events.setSelectedIndex(0);
            choose.dispatchEvent(new java.awt.event.MouseEvent(choose, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        });
        TestSupport.later(((javax.swing.JButton) TicketsListPartTest.findButton(inv, "buttonGenTickets"))::doClick);
        TicketsCreateInventoryAddTicket add = window(TicketsCreateInventoryAddTicket.class);
        TestSupport.onEdt(() -> {
            ((javax.swing.JComboBox<?>) AdminPartTest.f(add, "comboCategory")).setSelectedIndex(1);
            add.fieldQuantity.setText("4");
            ((javax.swing.JTextArea) AdminPartTest.f(add, "textBarcodes")).setText("N1\nN2\nN3\nN4");
            add.buttonSave.doClick();
        });
        String before = inventory("");
        TestSupport.onEdt(((javax.swing.JButton) TicketsListPartTest.findButton(inv, "buttonSave"))::doClick);
        assertTrue(inventory("").replace(before, "").contains("<Barcodes>N1 | N2 | N3 | N4</Barcodes>"));
    }
}
