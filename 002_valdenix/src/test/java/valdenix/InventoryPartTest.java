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

    static String ask(String params) throws Exception {
        return TestSupport.stub().call(params);
    }

    static String inventory(String ids) throws Exception {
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

    /** Waits for the message box with this text and closes it. */
    static void expectMessage(String text) throws Exception {
        JDialog[] box = new JDialog[1];
        TestSupport.waitFor(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
                        && text.equals(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage())) {
                    box[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        }, 10000);
        TestSupport.onEdt(box[0]::dispose);
    }

    /** Jobs 1, 17: search by IDs; merging one row is refused, merging two of the same row sums them on the stand-in. */
    @Test
    void searchAndMerge() throws Exception {
        TestSupport.startProgram();
        String row = "<Inventory><UserID>1</UserID><EventID>3</EventID><CategoryID>1</CategoryID><Price>10</Price><CurrencyID>1</CurrencyID>"
                + "<Quantity>%d</Quantity><HasSeats>true</HasSeats><HasBlocks>false</HasBlocks><Row>9</Row><Seats>%s</Seats><Barcodes>%s</Barcodes></Inventory>";
        assertEquals("OK", ask("action=InsertInventoryTickets&&xml=<NewDataSet>" + String.format(row, 1, "1", "M1") + String.format(row, 2, "2,3", "M2 | M3") + "</NewDataSet>"));
        String last = inventory("").replaceAll("(?s).*<TicketID>(\\d+)</TicketID>.*", "$1");
        int b = Integer.parseInt(last);
        int a = b - 1;
        search(a + "," + b, 2);
        TestSupport.later(() -> TicketsListInventory.mergeTickets(new ArrayList<>(List.of(0))));
        expectMessage("Bitte mehrere Tickets wählen!");
        TestSupport.onEdt(() -> TicketsListInventory.mergeTickets(new ArrayList<>(List.of(0, 1))));
        assertTrue(inventory(a + "").contains("<Quantity>3</Quantity><QuantityAvailable>3</QuantityAvailable><Block></Block><Row>9</Row><Seats>1,2,3</Seats><Barcodes>M1 | M2 | M3</Barcodes>"));
        assertTrue(inventory(b + "").contains("<Deleted>1</Deleted>"));
        // the list is reloaded after the merge: only the merged row is left
        TestSupport.waitFor(() -> TicketsInventoryTableClass.table.getRowCount() == 1, 15000);
    }

    /** Job 14: editing an inventory ticket refuses an empty quantity and stores the new one. */
    @Test
    void editInventoryTicket() throws Exception {
        TestSupport.startProgram();
        TicketsCreateInventoryAddTicket edit = new TicketsCreateInventoryAddTicket(null, false, 0, 2, "Event", 3, 0, 0, 0);
        assertEquals("3", edit.fieldQuantity.getText());
        TestSupport.onEdt(() -> edit.fieldQuantity.setText(""));
        TestSupport.later(edit.buttonSave::doClick);
        expectMessage("Bitte eine gültige Anzahl eingeben!");
        TestSupport.onEdt(() -> {
            edit.fieldQuantity.setText("5");
            edit.buttonSave.doClick();
        });
        assertTrue(inventory("3").contains("<Quantity>5</Quantity>"));
    }

    /** Job 12: a note written in the notes window is stored, and the list shows the ticket as having notes. */
    @Test
    void inventoryNotes() throws Exception {
        TestSupport.startProgram();
        search("1", 1);
        assertTrue(inventory("1").contains("<Notes>0</Notes>"));
        TicketsListInventoryNotes notes = new TicketsListInventoryNotes(0, 1, 0, 0, false);
        TestSupport.onEdt(() -> {
            TicketsListInventoryNotes.textNotice.setText("Reserviert für Kunde");
            ((javax.swing.JButton) TicketsListPartTest.findButton(notes.getContentPane(), "buttonSave")).doClick();
        });
        assertTrue(ask("action=GetTicketInventoryNotes&id=1").contains("Reserviert für Kunde"));
        assertTrue(inventory("1").contains("<Notes>1</Notes>"));
    }

    /** Jobs 27-29: tickets created for an event from its default categories; nothing entered is refused. */
    @Test
    void createTickets() throws Exception {
        TestSupport.startProgram();
        TicketsCreate create = ValdeNixView.ticketsCreate;
        TestSupport.onEdt(() -> create.addTicketFromTicketsList(new ArrayList<>(List.of(1)), new ArrayList<>(List.of("Event 1"))));
        javax.swing.JTable table = create.ticketTables.get("table_0");
        assertTrue(table.getRowCount() > 0);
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

    /** Job 30: the overview lists performers with inventory, a click shows the performer's events. */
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
}
