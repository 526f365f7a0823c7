package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/** Jobs of the virtual ticket list, ticket alarms, sign-out list and default categories. */
class TicketsListPartTest {

    static String ask(String params) throws Exception {
        return TestSupport.stub().call(params);
    }

    static void search(String ids) throws Exception {
        idle();
        TestSupport.onEdt(() -> {
            TicketsList.resetSearchFields();
            TicketsList.fieldSID.setText(ids);
            TicketsList.loadTicketList();
        });
        idle();
        TestSupport.waitFor(() -> TicketsTableClass.table != null && TicketsTableClass.table.getRowCount() == ids.split(",").length, 15000);
    }

    /** Waits until no load of the ticket list runs (a load started elsewhere would overwrite the table). */
    static void idle() throws Exception {
        TestSupport.onEdt(() -> { });
        TestSupport.waitFor(() -> ValdeNixApp.getApplication().getContext().getTaskService().getTasks().stream()
                .noneMatch(t -> t instanceof TicketsList.StartLoadTask), 15000);
    }

    static int row(int ticketID) {
        for (int x = 0; x < TicketsTableClass.table.getRowCount(); x++) {
            if (TicketsTableClass.table.getValueAt(x, TicketsTableClass.table.getColumn("ID").getModelIndex()).toString().equals(ticketID + "")) {
                return x;
            }
        }
        return -1;
    }

    /** Jobs 1, 3, 5: search by ID, bulk-set the selling price of a ticked row (empty value refused), save; the stand-in stores it. */
    @Test
    void searchBulkEditAndSave() throws Exception {
        TestSupport.startProgram();
        search("1,2");
        TicketsListEditSellingPrice dialog = new TicketsListEditSellingPrice(null, false, new ArrayList<>(List.of(row(2))));
        javax.swing.JButton save = (javax.swing.JButton) findButton(dialog, "buttonSave");
        TestSupport.later(save::doClick);
        JDialog error = TestSupport.waitForDialog(5000);
        assertEquals("Bitte einen gültigen Wert eingeben!", ((JOptionPane) error.getContentPane().getComponent(0)).getMessage());
        TestSupport.onEdt(error::dispose);
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextField) findButton(dialog, "fieldValue")).setText("77,5");
            save.doClick();
        });
        assertFalse(dialog.isDisplayable());
        assertTrue(TicketsList.buttonSendChanges.isEnabled());
        TestSupport.onEdt(TicketsList.buttonSendChanges::doClick);
        TestSupport.waitFor(() -> {
            try {
                return ask("action=GetTickets&user=1&type=virtual&xml=<TixSearch><ID>2</ID></TixSearch>").contains("<SellingPrice>77.50</SellingPrice>");
            } catch (Exception e) {
                return false;
            }
        }, 15000);
    }

    /** Job 7: the seller dialog refuses an empty choice and stores the chosen seller. */
    @Test
    void changeSeller() throws Exception {
        TestSupport.startProgram();
        TicketsListEditSeller seller = new TicketsListEditSeller(null, false, false, "4");
        TestSupport.later(() -> ((javax.swing.JButton) findButton(seller, "buttonSave")).doClick());
        JDialog error = TestSupport.waitForDialog(5000);
        assertEquals("Bitte einen Verkäufer auswählen!", ((JOptionPane) error.getContentPane().getComponent(0)).getMessage());
        TestSupport.onEdt(error::dispose);
        TestSupport.onEdt(() -> seller.comboSeller.setSelectedItem("Paula Promoter"));
        TestSupport.later(() -> ((javax.swing.JButton) findButton(seller, "buttonSave")).doClick());
        TestSupport.waitFor(() -> !seller.isDisplayable(), 5000);
        idle();
        assertTrue(ask("action=GetTickets&user=1&type=virtual&xml=<TixSearch><ID>4</ID></TixSearch>").contains("<SellerID>3</SellerID>"));
    }

    /** Job 18: the ticket-alarm table lists the open requests of the alarm type; answering records the mails. */
    @Test
    void ticketAlarms() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(() -> new TicketSearchRequests());
        TestSupport.onEdt(() -> {
            TicketSearchRequests.comboAlarmType.setSelectedIndex(3);
            TicketSearchRequests.loadData();
        });
        assertEquals(1, TicketSearchRequestsTableClass.tableModel.getRowCount());
        assertEquals(" Alte Band", TicketSearchRequestsTableClass.tableModel.getValueAt(0, 0));
        assertEquals("OK", ask("action=SendSearchRequestsAnswers&ids=3&type=fail&promoterID=1"));
        assertTrue(ask("action=SendSearchRequestsAnswers&ids=&type=fail").startsWith("ERROR"));
    }

    /** Job 20: the sign-out list stays empty until searched, then shows the matching sign-outs. */
    @Test
    void signOutList() throws Exception {
        TestSupport.startProgram();
        TicketAssignments page = new TicketAssignments();
        assertEquals(0, TicketAssignmentsTableClass.tableModel.getRowCount());
        TestSupport.onEdt(() -> {
            TicketAssignments.fieldSReason.setText("defekt");
            page.search();
        });
        assertEquals(1, TicketAssignmentsTableClass.tableModel.getRowCount());
    }

    /** Job 21: a new default category needs a name and then appears in the table of its type. */
    @Test
    void defaultCategories() throws Exception {
        TestSupport.startProgram();
        TicketDefaultCategories dialog = new TicketDefaultCategories(null, false);
        TestSupport.onEdt(() -> TicketDefaultCategories.comboCatType.setSelectedIndex(1));
        int before = TicketDefaultCategories.TableDefaultCats.tableModel.getRowCount();
        TicketDefaultCategoriesCreate create = new TicketDefaultCategoriesCreate(null, false, 0, "", 0, 0, 0);
        TestSupport.onEdt(() -> {
            create.fields[0].setText("Oberrang");
            create.fields[1].setText("Upper tier");
            ((javax.swing.JButton) findButton(create, "buttonSave")).doClick();
        });
        assertFalse(create.isDisplayable());
        assertEquals(before + 1, TicketDefaultCategories.TableDefaultCats.tableModel.getRowCount());
        TestSupport.onEdt(dialog::dispose);
    }

    static java.awt.Component findButton(java.awt.Container c, String name) {
        for (java.awt.Component k : c.getComponents()) {
            if (name.equals(k.getName())) {
                return k;
            }
            if (k instanceof java.awt.Container) {
                java.awt.Component f = findButton((java.awt.Container) k, name);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
