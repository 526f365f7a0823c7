/*
 * Drives the virtual ticket list of the running program through its Swing windows and checks the
 * results on screen and in the in-process server, either through its call interface or by SQL on
 * its database. Each test first calls TestSupport.startProgram, then opens dialogs directly or
 * presses toolbar buttons, using later for clicks that raise a modal message and onEdt for steps
 * that must finish before the next assertion. The helpers search, idle, row and message work on
 * the static table and fields of TicketsList and TicketsTableClass. A search therefore waits for
 * idle on both sides, or a running load would replace the table. Components are found by name,
 * action command or type through find and findButton.
 */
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

    /**
     * Sends the raw parameter string to the server started by TestSupport and returns its reply
     * unchanged, so tests can check stored data without going through the program.
     */
    static String ask(String params) throws Exception {
        return TestSupport.stub().call(params);
    }

    /**
     * Runs an ID search on the list and waits until the table has one row per comma-separated ID,
     * so "1,2" waits for exactly 2 rows; an ID that matches nothing makes the wait time out.
     */
    static void search(String ids) throws Exception {
        // A load still running from an earlier step would overwrite the table after this search,
        // so that load must end first.
        idle();
        // The fields are reset before the IDs go in, so filters left by an earlier test do not
        // narrow the result.
        TestSupport.onEdt(() -> {
            TicketsList.resetSearchFields();
            TicketsList.fieldSID.setText(ids);
            TicketsList.loadTicketList();
        });
        // The load started above runs as a task; waiting for it to end keeps the row count from
        // being read off a half-filled table.
        idle();
        // The table reference is checked for null because the list may not have built its table
        // yet.
        TestSupport.waitFor(() -> TicketsTableClass.table != null && TicketsTableClass.table.getRowCount() == ids.split(",").length, 15000);
    }

    /** Waits until no load of the ticket list runs (a load started elsewhere would overwrite the table). */
    static void idle() throws Exception {
        // An empty invokeAndWait returns only after every event queued before it has run, so a
        // load started by such an event is already registered as a task when the check below runs.
        TestSupport.onEdt(() -> { });
        // Polls the application's task service until no StartLoadTask is left, failing after 15
        // seconds.
        TestSupport.waitFor(() -> ValdeNixApp.getApplication().getContext().getTaskService().getTasks().stream()
                .noneMatch(t -> t instanceof TicketsList.StartLoadTask), 15000);
    }

    /**
     * Returns the view row whose ID cell equals the given ticket ID, or -1 if no row shows it.
     */
    static int row(int ticketID) {
        for (int x = 0; x < TicketsTableClass.table.getRowCount(); x++) {
            // The ID is compared as text, so ticket 2 matches a cell whose string is "2".
            if (TicketsTableClass.table.getValueAt(x, TicketsTableClass.table.getColumn("ID").getModelIndex()).toString().equals(ticketID + "")) {
                return x;
            }
        }
        return -1;
    }

    /** Search by ID, bulk-set the selling price of a ticked row (empty value refused), save; the stand-in stores it. */
    @Test
    void searchBulkEditAndSave() throws Exception {
        // Opens the program once per run and logs in the admin, so the later steps can use the
        // main window.
        TestSupport.startProgram();
        // Both tickets must be listed, because the dialog below is given the view row of ticket 2.
        search("1,2");
        // The dialog gets the list of rows it edits, here only the row of ticket 2.
        TicketsListEditSellingPrice dialog = new TicketsListEditSellingPrice(null, false, new ArrayList<>(List.of(row(2))));
        javax.swing.JButton save = (javax.swing.JButton) findButton(dialog, "buttonSave");
        // The click is queued rather than awaited because the empty value raises a modal message
        // that would block the event thread until closed.
        TestSupport.later(save::doClick);
        JDialog error = TestSupport.waitForDialog(5000);
        // The first component of the dialog's content pane is the JOptionPane, whose message is
        // the refusal text.
        assertEquals("Bitte einen gültigen Wert eingeben!", ((JOptionPane) error.getContentPane().getComponent(0)).getMessage());
        TestSupport.onEdt(error::dispose);
        // With a valid value the save runs inside this awaited block, so the dialog is already
        // gone when the next line checks it.
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextField) findButton(dialog, "fieldValue")).setText("77,5");
            save.doClick();
        });
        // "77,5" uses a decimal comma and is accepted; the stored value then reads back from the
        // server as 77.50.
        assertFalse(dialog.isDisplayable());
        // The bulk edit only marks the list as changed; nothing reaches the server until the send
        // button is pressed.
        assertTrue(TicketsList.buttonSendChanges.isEnabled());
        TestSupport.onEdt(TicketsList.buttonSendChanges::doClick);
        // The send runs asynchronously, so the server is polled; a failed call counts as not yet
        // stored.
        TestSupport.waitFor(() -> {
            try {
                return ask("action=GetTickets&user=1&type=virtual&xml=<TixSearch><ID>2</ID></TixSearch>").contains("<SellingPrice>77.50</SellingPrice>");
            } catch (Exception e) {
                return false;
            }
        }, 15000);
        // tab E, sports category: of tickets 1 and 5 only 5 is for a Bundesliga match; its website price adds its broker's 15 % provision
        idle();
        // The category filters are set after the reset and before the load, since
        // resetSearchFields would clear them.
        TestSupport.onEdt(() -> {
            TicketsList.resetSearchFields();
            TicketsList.fieldSID.setText("1,5");
            TicketsList.comboChildCat.setSelectedItem("Fussball");
            TicketsList.comboGrandChildCat.setSelectedItem("Bundesliga");
            TicketsList.loadTicketList();
        });
        idle();
        // Of the two IDs only ticket 5 passes the category filter, so exactly one row remains and
        // it is ticket 5.
        TestSupport.waitFor(() -> TicketsTableClass.table.getRowCount() == 1 && row(5) == 0, 15000);
        // The value is trimmed because the cell text may carry padding.
        assertEquals("69.00", TicketsTableClass.table.getValueAt(0, TicketsTableClass.table.getColumn("Brokerpreis").getModelIndex()).toString().trim());
    }

    /** The seller dialog refuses an empty choice and stores the chosen seller. */
    @Test
    void changeSeller() throws Exception {
        TestSupport.startProgram();
        // The seller dialog is opened for ticket "4" without a seller chosen yet.
        TicketsListEditSeller seller = new TicketsListEditSeller(null, false, false, "4");
        // Queued, because the refusal for an empty choice is modal.
        TestSupport.later(() -> ((javax.swing.JButton) findButton(seller, "buttonSave")).doClick());
        JDialog error = TestSupport.waitForDialog(5000);
        assertEquals("Bitte einen Verkäufer auswählen!", ((JOptionPane) error.getContentPane().getComponent(0)).getMessage());
        TestSupport.onEdt(error::dispose);
        // The seller is picked by its display text in the combo.
        TestSupport.onEdt(() -> seller.comboSeller.setSelectedItem("Paula Promoter"));
        TestSupport.later(() -> ((javax.swing.JButton) findButton(seller, "buttonSave")).doClick());
        // With a valid seller the dialog closes itself; the wait covers the save running after the
        // queued click.
        TestSupport.waitFor(() -> !seller.isDisplayable(), 5000);
        // Saving may start a reload of the list; waiting keeps it from disturbing the next test.
        idle();
        // The chosen seller is stored on ticket 4 as seller ID 3.
        assertTrue(ask("action=GetTickets&user=1&type=virtual&xml=<TixSearch><ID>4</ID></TixSearch>").contains("<SellerID>3</SellerID>"));
    }

    /** The ticket-alarm table lists the open requests of the alarm type; answering records the mails. */
    @Test
    void ticketAlarms() throws Exception {
        TestSupport.startProgram();
        // The window is built on the event thread, where its static combo and table model are set
        // up.
        TestSupport.onEdt(() -> new TicketSearchRequests());
        TestSupport.onEdt(() -> {
            // Alarm type index 3 selects the type whose open requests the assertions below expect.
            TicketSearchRequests.comboAlarmType.setSelectedIndex(3);
            TicketSearchRequests.loadData();
        });
        // loadData fills the table model synchronously, so the row count is final right after the
        // awaited block.
        assertEquals(1, TicketSearchRequestsTableClass.tableModel.getRowCount());
        // The first cell carries a leading space as the model stores it.
        assertEquals(" Alte Band", TicketSearchRequestsTableClass.tableModel.getValueAt(0, 0));
        // Built off the event thread; the notes are loaded in the constructor, so paneNotes is
        // filled when it returns.
        TicketSearchRequestsNotes notes = new TicketSearchRequestsNotes("2"); // a request's notes show as plain lines
        // The pattern expects an author name, a date of digits and dots, a time, a line break and
        // the note text; on failure the actual text is shown.
        assertTrue(TicketSearchRequestsNotes.paneNotes.getText().matches("Anna Admin, [0-9.]+ [0-9:]+\nKunde hat angerufen\\."), TicketSearchRequestsNotes.paneNotes.getText());
        // paneNotes is static, so opening a second window repoints it; the first window's own text
        // area is therefore found inside its content pane.
        TicketSearchRequestsNotes other = new TicketSearchRequestsNotes("3"); // with a second window open, the first saves its own text
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextArea) find(notes.getContentPane(), c -> c instanceof javax.swing.JTextArea)).setText("Ruft morgen wieder an.");
            ((javax.swing.JButton) find(notes.getContentPane(), c -> c instanceof javax.swing.JButton && "save".equals(((javax.swing.JButton) c).getActionCommand()))).doClick();
            // Closing the second window after the first has saved shows its text was not what got
            // stored.
            other.dispose();
        });
        assertTrue(ask("action=GetSearchRequestNotes&id=2&promoterID=1").contains("Ruft morgen wieder an."));
        // Answering request 3 as a failure is accepted by the server with "OK".
        assertEquals("OK", ask("action=SendSearchRequestsAnswers&ids=3&type=fail&promoterID=1"));
        // An empty ID list is refused with a reply that starts with "ERROR".
        assertTrue(ask("action=SendSearchRequestsAnswers&ids=&type=fail").startsWith("ERROR"));
    }

    /** The sign-out list stays empty until searched, then shows the matching sign-outs. */
    @Test
    void signOutList() throws Exception {
        TestSupport.startProgram();
        // The page's table model is static, so the row count is read through
        // TicketAssignmentsTableClass.
        TicketAssignments page = new TicketAssignments();
        assertEquals(0, TicketAssignmentsTableClass.tableModel.getRowCount());
        TestSupport.onEdt(() -> {
            TicketAssignments.fieldSReason.setText("defekt");
            // search fills the model synchronously on the event thread, so the count below is
            // final.
            page.search();
        });
        // Exactly one sign-out matches the reason "defekt".
        assertEquals(1, TicketAssignmentsTableClass.tableModel.getRowCount());
    }

    /** A new default category needs a name and then appears in the table of its type. */
    @Test
    void defaultCategories() throws Exception {
        TestSupport.startProgram();
        TicketDefaultCategories dialog = new TicketDefaultCategories(null, false);
        // The count below is taken after the type is chosen, since the table shows only categories
        // of that type.
        TestSupport.onEdt(() -> TicketDefaultCategories.comboCatType.setSelectedIndex(1));
        int before = TicketDefaultCategories.TableDefaultCats.tableModel.getRowCount();
        // The zero and empty arguments open the dialog for a new category rather than an existing
        // one.
        TicketDefaultCategoriesCreate create = new TicketDefaultCategoriesCreate(null, false, 0, "", 0, 0, 0);
        TestSupport.onEdt(() -> {
            // fields holds the name inputs, one per language; both are filled so the name check
            // passes.
            create.fields[0].setText("Oberrang");
            create.fields[1].setText("Upper tier");
            ((javax.swing.JButton) findButton(create, "buttonSave")).doClick();
        });
        // A successful save closes the dialog and refreshes the table of the chosen type, adding
        // one row.
        assertFalse(create.isDisplayable());
        assertEquals(before + 1, TicketDefaultCategories.TableDefaultCats.tableModel.getRowCount());
        // The static table stays in place for other tests; only the window is closed.
        TestSupport.onEdt(dialog::dispose);
    }

    /** Copying is refused with nothing ticked; a ticked ticket is copied 1:1 into a new one; Reset clears the search. */
    @Test
    void copyTicketAndReset() throws Exception {
        TestSupport.startProgram();
        // Ticket 3 is listed so that row 0 of the table is that ticket.
        search("3");
        javax.swing.JButton copy = tool("copy121");
        // Queued, because the refusal with nothing ticked is a modal message read by message.
        TestSupport.later(copy::doClick);
        assertEquals("Bitte wählen Sie Tickets aus.", message());
        // Counts tickets matching ticket 3's event, category and price; a 1:1 copy adds one more
        // such row.
        String copies = "SELECT id FROM tickets WHERE event_id = 2 AND category_id = 3 AND price = 65";
        int before = TestSupport.stub.db.rows(copies).size();
        TestSupport.onEdt(() -> {
            // Column 0 holds the tick box of each row.
            TicketsTableClass.table.setValueAt(true, 0, 0);
            copy.doClick();
        });
        // The copy window opens from the awaited click, so it is already showing here.
        java.awt.Window window = java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof TicketsListCopy && w.isShowing()).findFirst().get();
        // the event search at the top lists the performer's events
        javax.swing.JComboBox<?> events = (javax.swing.JComboBox<?>) findButton(window, "comboEvents");
        // The combo is editable; its text field receives the search text and the key event.
        java.awt.Component editor = events.getEditor().getEditorComponent();
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextField) editor).setText("Toten");
            // The event search reacts to a released Enter key, so that key event is dispatched
            // directly to the editor.
            editor.dispatchEvent(new java.awt.event.KeyEvent(editor, java.awt.event.KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
                    java.awt.event.KeyEvent.VK_ENTER, '\n'));
        });
        // The search fills the combo synchronously; its first item is the performer's event.
        assertTrue(events.getItemCount() > 0 && events.getItemAt(0).toString().startsWith("Die Toten Hosen"));
        // The popup opened by the search is closed before saving so that the click reaches the
        // save button.
        TestSupport.onEdt(() -> events.setPopupVisible(false));
        TestSupport.onEdt(((javax.swing.JButton) findButton(window, "buttonSave"))::doClick);
        assertFalse(window.isDisplayable());
        // The copy is found by the same query, one row more than before.
        assertEquals(before + 1, TestSupport.stub.db.rows(copies).size());
        // Saving may reload the list; Reset must not race that load.
        idle();
        // Reset clears the search fields, here shown by the empty ID field.
        TestSupport.onEdt(TicketsList.buttonReset::doClick);
        assertEquals("", TicketsList.fieldSID.getText());
    }

    /** A ticket's options are stored at once; notes for ticked rows need a text and are saved with the list. */
    @Test
    void optionsAndNotes() throws Exception {
        TestSupport.startProgram();
        search("3");
        // Options dialog for ticket 3 alone; the empty string means no list of several tickets.
        TicketsListOptions options = new TicketsListOptions(null, false, 3, "", true);
        TestSupport.onEdt(() -> {
            ((javax.swing.JCheckBox) findButton(options, "checkboxAddition")).doClick();
            ((javax.swing.JButton) findButton(options, "buttonSave")).doClick();
        });
        assertFalse(options.isDisplayable());
        // Ticking the check box and saving stores addition = 1 straight away, without sending the
        // list.
        assertEquals("1", TestSupport.stub.db.one("SELECT addition FROM tickets WHERE id = 3").toString());
        // saved for several tickets at once, the hidden "show on TB" flag keeps each ticket's stored value
        TestSupport.stub.db.exec("UPDATE tickets SET promoter_show_on_tb = 1 WHERE id = 4");
        // An ID of 0 with "4,5" opens the dialog for both tickets at once.
        TicketsListOptions bulk = new TicketsListOptions(null, false, 0, "4,5", true);
        TestSupport.later(((javax.swing.JButton) findButton(bulk, "buttonSave"))::doClick);
        // The bulk save asks for confirmation first; the answer helper confirms it with OK.
        CommunicationPartTest.answer(JOptionPane.OK_OPTION);
        TestSupport.waitFor(() -> !bulk.isDisplayable(), 5000);
        // Ticket 4 still reads 1 and ticket 5 still reads 0, so the hidden flag was not
        // overwritten by one common value.
        assertEquals(List.of("1", "0"), List.of(TestSupport.stub.db.one("SELECT promoter_show_on_tb FROM tickets WHERE id = 4").toString(),
                TestSupport.stub.db.one("SELECT promoter_show_on_tb FROM tickets WHERE id = 5").toString()));
        // Row 0 is ticket 3, listed by the search above.
        TestSupport.onEdt(() -> TicketsTableClass.table.setValueAt(true, 0, 0));
        // Queued, since the notes dialog it opens may be modal.
        TestSupport.later(tool("editInfos")::doClick);
        TestSupport.waitFor(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof TicketsListAddInfo && w.isShowing()), 5000);
        java.awt.Window info = java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof TicketsListAddInfo && w.isShowing()).findFirst().get();
        javax.swing.JButton save = (javax.swing.JButton) findButton(info, "buttonSave");
        TestSupport.later(save::doClick);
        // The refusal for empty notes is compared with the text from the program's own resource
        // bundle, so it holds in any language the bundle has.
        assertEquals(java.util.ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_notes_no_infos"), message());
        TestSupport.onEdt(() -> {
            ((javax.swing.text.JTextComponent) findButton(info, "textInfoEng")).setText("Gate 3");
            save.doClick();
        });
        TestSupport.waitFor(() -> !info.isDisplayable(), 5000);
        // The notes are kept with the list until the send button stores them.
        TestSupport.onEdt(TicketsList.buttonSendChanges::doClick);
        // The awaited send has finished before this read, so the English notes of ticket 3 are
        // stored.
        assertEquals("Gate 3", TestSupport.stub.db.one("SELECT info_eng FROM tickets WHERE id = 3"));
    }

    /** The CSV wizard reports a row it can't read and refuses an unassigned event, then imports the file's ticket for the chosen event and block,
     * and saves the mapping of the performer text that it shares with an ignored row. */
    @Test
    void importCsv() throws Exception {
        TestSupport.startProgram();
        // A fresh temp file per run; its content is rewritten between the two passes.
        java.io.File csv = java.io.File.createTempFile("import", ".csv");
        // With only three columns the file cannot be read, which the first pass expects.
        java.nio.file.Files.writeString(csv.toPath(), "performer;city;venue\nToten Hosen;Berlin;Olympia\n");
        // Run 0 opens the wizard with the short file and expects the error; run 1 opens it again
        // with the full file.
        for (int run = 0; run < 2; run++) {
            TestSupport.later(tool("import")::doClick);
            TestSupport.waitFor(() -> TicketsListImportTickets.buttonContinue != null && TicketsListImportTickets.buttonContinue.isShowing(), 5000);
            TestSupport.onEdt(() -> {
                // setFile sets the file statically, in place of a file chooser, before Continue
                // reads it.
                TicketsListImportTicketsCSVFile.setFile(csv);
                TicketsListImportTickets.buttonContinue.doClick();
            });
            if (run == 0) {
                assertTrue(message().toString().startsWith("Die Datei konnte nicht importiert werden!"));
                // The full file has two rows of the same performer text; the second row is left
                // out later.
                java.nio.file.Files.writeString(csv.toPath(), "performer;city;venue;date;time;category;section;quantity;faceValue;sellPrice;live;cc;onlyCC;scf;inHand;pairs;notesGer;notesEng\n"
                        + "Toten Hosen;Berlin;Olympia;27-03-14;20:00;Oberrang;Rang 3;2;50;71;y;y;n;n;n;n;;Upper tier\n"
                        + "Toten Hosen;Wien;Stadthalle;27-08-21;19:30;Parkett;Reihe 1;2;60;80;y;y;n;n;n;n;;Stalls\n");
            }
        }
        // The event mapping step loads in the background; Continue is enabled only once its table
        // is ready.
        TestSupport.waitFor(() -> TicketsListImportTicketsMappEventsTableClass.table != null && TicketsListImportTicketsMappEventsTableClass.table.isShowing()
                && TicketsListImportTickets.buttonContinue.isEnabled(), 10000);
        // Queued, because the refusal for unassigned events is a modal message.
        TestSupport.later(TicketsListImportTickets.buttonContinue::doClick);
        assertEquals("Einige Events wurden nicht zugewiesen, bitte Liste überprüfen", message());
        javax.swing.JTable events = TicketsListImportTicketsMappEventsTableClass.table;
        TestSupport.onEdt(() -> {
            // Column 4 of row 0 holds the event editor, a combo that searches events by the typed
            // text.
            events.editCellAt(0, 4);
            TicketsListImportTicketsMappEventsTableClass.DynamicComboBoxCellEditor ed = (TicketsListImportTicketsMappEventsTableClass.DynamicComboBoxCellEditor) events.getCellEditor();
            ((javax.swing.JTextField) ed.cBox.getEditor().getEditorComponent()).setText("Toten");
            // getEvents runs the search for the typed text and fills the combo, so index 0 is the
            // first match.
            ed.getEvents();
            ed.cBox.setSelectedIndex(0);
            // Stopping the edit writes the chosen event into the table before Continue reads it.
            ed.stopCellEditing();
            // Column 0 of the second row is ticked so that row is not imported.
            events.setValueAt(true, 1, 0);
            TicketsListImportTickets.buttonContinue.doClick();
        });
        // The category mapping step also loads in the background before it can go on.
        TestSupport.waitFor(() -> TicketsListImportTicketsMappCategoriesTableClass.table != null && TicketsListImportTicketsMappCategoriesTableClass.table.isShowing()
                && TicketsListImportTickets.buttonContinue.isEnabled(), 10000);
        TestSupport.onEdt(() -> {
            // Column 3 takes the block, here "A", for the first category row.
            TicketsListImportTicketsMappCategoriesTableClass.table.setValueAt("A", 0, 3);
            TicketsListImportTickets.buttonContinue.doClick();
        });
        assertEquals("Die Tickets wurden erfolgreich importiert.", message());
        // Only the first row is imported: event 1, block A and its sell price 71.
        assertEquals(1, TestSupport.stub.db.rows("SELECT id FROM tickets WHERE event_id = 1 AND block = 'A' AND price = 71").size());
        // The performer text is stored as a mapping to event 1, so a later import can assign it
        // without asking.
        assertEquals(1, TestSupport.stub.db.rows("SELECT id FROM ticket_import_mappings WHERE type = 'performer' AND map_value = 'Toten Hosen' AND ref_id = 1").size());
    }

    /** A marketplace listing without payment and shipping is refused; a complete one is listed and recorded for the ticket. */
    @Test
    void sellOnTixxer() throws Exception {
        TestSupport.startProgram();
        // The account ID is static and must be non-zero for a listing to be made; it is reset at
        // the end.
        ValdeNixView.tixxerAccountID = 1; // the stand-in's marketplace account, as TixxerConnectAccounts links it
        TicketsListCreateTixxerItem item = new TicketsListCreateTixxerItem(null, false, "virtual", 1, "1", "Kategorie 1", "A", "", 4, "119.00", "Die Toten Hosen", "", false);
        javax.swing.JButton save = (javax.swing.JButton) findButton(item, "buttonSave");
        // Queued, since the refusal for missing payment is modal.
        TestSupport.later(save::doClick);
        assertTrue(message().toString().contains("Zahlungsoption"));
        listOnTixxer(item, "2 Tickets Die Toten Hosen");
        // made from the virtual list, listed for the chosen duration of one hour
        String inTwoHours = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 7200000));
        // ticket_type 2 marks a listing made from the virtual list.
        assertEquals(1, TestSupport.stub.db.rows("SELECT id FROM tixxer_articles WHERE ticket_id = 1 AND title = '2 Tickets Die Toten Hosen'"
                + " AND ticket_type = 2 AND end_date < ?", inTwoHours).size());
        // Resetting the static account keeps this test's setting from reaching other tests.
        ValdeNixView.tixxerAccountID = 0;
    }

    /** Fills the Tixxer listing (price, quantities, one hour, shipping, transfer) and sends it. */
    static void listOnTixxer(TicketsListCreateTixxerItem item, String title) throws Exception {
        // All fields are set in one awaited block so that the save below sees them complete.
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextField) findButton(item, "fieldTitle")).setText(title);
            ((javax.swing.JTextField) findButton(item, "fieldPPrice")).setText("120");
            ((javax.swing.JTextField) findButton(item, "fieldShippingCosts")).setText("4,50");
            // Index 1 of quantity of items, quantity of tickets and duration, the last being the
            // one-hour duration.
            List.of("comboPQuantityItems", "comboPQuantityTickets", "comboPDuration").forEach(c -> ((javax.swing.JComboBox<?>) findButton(item, c)).setSelectedIndex(1));
            find(item, k -> k instanceof Functions.LabeledComboBox && choose((javax.swing.JComboBox<?>) k, 2)); // shipping methods; item 1 is a heading
            ((javax.swing.JCheckBox) find(item, k -> k instanceof javax.swing.JCheckBox && "Überweisung".equals(((javax.swing.JCheckBox) k).getText()))).setSelected(true);
        });
        // Queued, since the success message is modal.
        TestSupport.later(((javax.swing.JButton) findButton(item, "buttonSave"))::doClick);
        // Here the message is a JLabel, not a string, so its text is read from it.
        assertTrue(((javax.swing.JLabel) message()).getText().contains("erfolgreich erstellt"));
    }

    /** An export needs ticked rows; the header box ticks all and the pricing list of their events is saved; "show" lists only the ticked ones. */
    @Test
    void pricingListExport() throws Exception {
        TestSupport.startProgram();
        // Each new ticket has quantity 3, face value 21 and price 41, which the export lines below
        // carry as 3;21.00;41.00.
        int a = ticket(1, "Kategorie 2", "D", 0);
        int b = ticket(3, "Kategorie 1", "E", 0);
        // The list tab is brought to front; its previous index is restored at the end.
        int tab = showList();
        search(a + "," + b);
        TestSupport.later(tool("pricing_export")::doClick);
        assertEquals("Bitte wählen Sie Tickets aus.", message());
        // The header box ticks every row, here the two searched tickets.
        clickHeaderBox();
        // The ticks are applied on the event thread after the dispatched clicks; the wait covers
        // that delay.
        TestSupport.waitFor(() -> TicketsTableClass.table.getValueAt(0, 0).equals(true) && TicketsTableClass.table.getValueAt(1, 0).equals(true), 5000);
        TestSupport.later(tool("pricing_export")::doClick);
        // The file is saved first; the message that follows comes from trying to open it.
        InventoryPartTest.expectMessage("Es ist ein Fehler aufgetreten"); // no program here opens the saved file
        // The newest export file in the downloads folder is the one just saved.
        java.io.File csv = java.util.Arrays.stream(new java.io.File("downloads").listFiles((d, n) -> n.startsWith("tb_virtual_pricing_export_")))
                .max(java.util.Comparator.comparing(java.io.File::lastModified)).get();
        String saved = java.nio.file.Files.readString(csv.toPath());
        assertTrue(saved.contains(";Kategorie 2;D;3;21.00;41.00") && saved.contains(";Kategorie 1;E;3;21.00;41.00"), saved);
        // The saved file must equal the server's reply to this request, trimmed.
        assertEquals(ask("action=ExportVirtualPricingList&ids=1,3&promoterID=1&user=1").trim(), saved);
        // Only ticket a stays ticked.
        TestSupport.onEdt(() -> TicketsTableClass.table.setValueAt(false, row(b), 0));
        // "show" reloads the list with only the ticked tickets, one row here.
        TestSupport.later(tool("show")::doClick);
        TestSupport.waitFor(() -> TicketsTableClass.table.getRowCount() == 1 && row(a) == 0, 15000);
        idle();
        // Restores the main tab shown before, so other tests find it as they left it.
        TestSupport.onEdt(() -> ValdeNixView.tabMain.setSelectedIndex(tab));
    }

    /** The cells of a listed ticket open the section assignment, its inventory and its history; right click copies and remembers. */
    @Test
    void cellShortcuts() throws Exception {
        TestSupport.startProgram();
        // The inventory row that ticket b is linked to; its ID is compared below.
        int inv = InventoryPartTest.insert(1, "", "");
        // Ticket a has no block and no inventory link, which the section dialog and the link check
        // rely on.
        int a = ticket(1, "Kategorie 1", "", 0);
        int b = ticket(2, "Kategorie 1", "B", inv);
        // A log entry for ticket a, which the history window must show.
        TestSupport.stub.db.exec("INSERT INTO logs (type, ref_id, text, user_id) VALUES ('tickets', ?, 'Preis angepasst', 1)", a);
        int tab = showList();
        search(a + "," + b);
        javax.swing.JTable t = TicketsTableClass.table;
        // only the ticket with inventory is taken as linked; the performer cell shows the performer's seller link
        assertEquals(List.of("", inv + ""), List.of(TicketsTableClass.connectionIDs.get(t.convertRowIndexToModel(row(a))),
                TicketsTableClass.connectionIDs.get(t.convertRowIndexToModel(row(b)))));
        String[] tip = new String[1];
        // The renderer is prepared on the event thread and its tool tip read there; column 1 is
        // the performer cell.
        TestSupport.onEdt(() -> tip[0] = ((javax.swing.JComponent) t.prepareRenderer(t.getCellRenderer(row(a), 1), row(a), 1)).getToolTipText());
        // The tool tip is the performer's seller link.
        assertEquals("https://tickets.example/die-toten-hosen", tip[0]);
        // a ticket that has a block gets no section dialog
        SalesListTest.clickCell(t, row(b), "Kategorie");
        // Flushes queued events so a dialog the click might open would already show.
        TestSupport.onEdt(() -> { });
        assertTrue(SalesListTest.showing(VenueMapsAssignCatBlocks.class::isInstance) == null);
        // Ticket a has no block, so clicking its category opens the section assignment.
        SalesListTest.clickCell(t, row(a), "Kategorie");
        VenueMapsAssignCatBlocks sections = SalesListTest.window(VenueMapsAssignCatBlocks.class);
        TestSupport.onEdt(() -> {
            // The available blocks are scanned by trimmed text for "C"; if none matches, nothing
            // is selected.
            javax.swing.JList<?> blocks = (javax.swing.JList<?>) findButton(sections, "listBlocksAvailable");
            for (int x = 0; x < blocks.getModel().getSize(); x++) {
                if (blocks.getModel().getElementAt(x).toString().trim().equals("C")) {
                    blocks.setSelectedIndex(x);
                }
            }
            ((javax.swing.JButton) findButton(sections, "buttonAdd")).doClick();
            ((javax.swing.JButton) findButton(sections, "buttonSave")).doClick();
        });
        // The sections are stored framed by pipes, one block giving "|C|".
        assertEquals("|C|", TestSupport.stub.db.one("SELECT sections FROM venue_map_assignments WHERE type = 'ticket' AND ticket_id = ?", a));
        TestSupport.onEdt(sections::dispose);
        // The inventory cell of the linked ticket switches to the inventory tab (index 1) and
        // searches for that row.
        SalesListTest.clickCell(t, row(b), "Bestand");
        // The wait covers the search: one row whose second column shows the linked inventory ID.
        TestSupport.waitFor(() -> ValdeNixView.tabTicketsList.getSelectedIndex() == 1 && TicketsListInventory.buttonSearch.isEnabled()
                && TicketsInventoryTableClass.table.getRowCount() == 1 && TicketsInventoryTableClass.table.getValueAt(0, 1).toString().trim().equals(inv + ""), 15000);
        // Back to the list tab before the next cell click.
        TestSupport.onEdt(() -> ValdeNixView.tabTicketsList.setSelectedIndex(0));
        SalesListTest.clickCell(t, row(a), "Historie");
        History history = SalesListTest.window(History.class);
        // The history of ticket a shows the log entry inserted above.
        assertTrue(History.paneHistory.getText().contains("Preis angepasst"), History.paneHistory.getText());
        TestSupport.onEdt(history::dispose);
        // Read before the copy so the clipboard can be compared with the cell text.
        String performer = t.getValueAt(row(a), 1).toString().trim();
        menu(t, row(a), "Performer", "copy");
        assertEquals(performer, java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(java.awt.datatransfer.DataFlavor.stringFlavor));
        // "remember" copies the cell into the matching search field, here the city.
        menu(t, row(b), "Stadt", "remember");
        assertEquals(t.getValueAt(row(b), 2).toString().trim(), TicketsList.fieldSCity.getText());
        // "remember_search" puts the ID in the search field and runs a search.
        menu(t, row(a), "ID", "remember_search");
        assertEquals(a + "", TicketsList.fieldSID.getText());
        // The search builds a new table, so the old reference t no longer matches; ticket a is its
        // only row.
        TestSupport.waitFor(() -> TicketsTableClass.table != t && TicketsTableClass.table.getRowCount() == 1 && row(a) == 0, 15000);
        idle();
        TestSupport.onEdt(() -> ValdeNixView.tabMain.setSelectedIndex(tab));
    }

    /** A ticket of the admin for the event with category and block, optionally linked to an inventory row; returns its ID. */
    static int ticket(int event, String category, String block, int inventory) throws Exception {
        // Inserts with category ID 1, quantity 3, face value 21, price 41 and user 1, and returns
        // the generated ID as an int; an inventory of 0 shows as no link.
        return (int) TestSupport.stub().db.insert("INSERT INTO tickets (event_id, category, category_id, block, quantity, face_value, price, user_id, connection_id)"
                + " VALUES (?, ?, 1, ?, 3, 21, 41, 1, ?)", event, category, block, inventory);
    }

    /** Brings the virtual ticket list to front, as the Tickets tab shows it; returns the main tab shown before. */
    static int showList() throws Exception {
        // Read before switching, so the caller can restore it.
        int before = ValdeNixView.tabMain.getSelectedIndex();
        TestSupport.onEdt(() -> {
            // The Tickets tab is located by its title from the resource bundle, through the list
            // of tab titles in the main view.
            ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf(java.util.ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets")));
            // Sub-tab 0 and list tab 0 show the virtual ticket list.
            ValdeNixView.tabTickets.setSelectedIndex(0);
            ValdeNixView.tabTicketsList.setSelectedIndex(0);
        });
        return before;
    }

    /** Clicks the check box in the header of the ticket table (once the header has been painted with it). */
    static void clickHeaderBox() throws Exception {
        // The header of the current table; a new search builds a new table with its own header.
        javax.swing.table.JTableHeader h = TicketsTableClass.table.getTableHeader();
        // The header's check box listener is added only once the header has been painted, so
        // clicks before that would do nothing.
        TestSupport.waitFor(() -> java.util.Arrays.stream(h.getMouseListeners()).anyMatch(TicketsTableClass.CheckBoxHeader.class::isInstance), 10000);
        // Column 0 of the header holds the check box; the click lands 5 pixels inside it.
        java.awt.Rectangle r = h.getHeaderRect(0);
        // Press and release are dispatched as separate events, each on the event thread, as a real
        // click would arrive.
        for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED}) {
            TestSupport.onEdt(() -> h.dispatchEvent(new java.awt.event.MouseEvent(h, id, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_MASK,
                    r.x + 5, r.y + 5, 1, false, java.awt.event.MouseEvent.BUTTON1)));
        }
    }

    /** Right-clicks the cell of view row and the column named col, then chooses the menu item with the action command. */
    static void menu(javax.swing.JTable t, int row, String col, String command) throws Exception {
        // The column is found by its header name, so moved columns still give the right cell.
        java.awt.Rectangle r = t.getCellRect(row, t.getColumnModel().getColumnIndex(col), true);
        // A right-button click on the cell opens the table's context menu.
        TestSupport.onEdt(() -> t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                java.awt.event.InputEvent.BUTTON3_MASK, r.x + 2, r.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON3)));
        // The open popup is the first element of the menu selection path; if no menu opened, this
        // fails.
        javax.swing.MenuElement[] path = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
        javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) path[0];
        TestSupport.onEdt(() -> {
            javax.swing.JMenuItem item = (javax.swing.JMenuItem) find(popup, k -> k instanceof javax.swing.JMenuItem && command.equals(((javax.swing.JMenuItem) k).getActionCommand()));
            // The popup is hidden before the item runs, so the menu does not stay open over later
            // steps.
            popup.setVisible(false);
            item.doClick();
        });
    }

    /** Selects an item; false, so that find goes on to the next combo. */
    static boolean choose(javax.swing.JComboBox<?> combo, int index) {
        // Used inside find's predicate, where returning false makes find go on visiting every
        // later match.
        combo.setSelectedIndex(index);
        return false;
    }

    /**
     * Finds a toolbar button by its action command; it returns null if none has it.
     */
    static javax.swing.JButton tool(String command) {
        return (javax.swing.JButton) find(TicketsList.toolBar, k -> k instanceof javax.swing.JButton && command.equals(((javax.swing.JButton) k).getActionCommand()));
    }

    /** Waits for a message box, closes it and returns its message. */
    static Object message() throws Exception {
        // The one-element array lets the lambda hand the found pane back to this method.
        JOptionPane[] pane = new JOptionPane[1];
        // Each showing window is searched for a JOptionPane; the assignment inside the condition
        // keeps the one found.
        TestSupport.waitFor(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing()
                && (pane[0] = (JOptionPane) find((java.awt.Container) w, k -> k instanceof JOptionPane)) != null), 5000);
        // The whole window holding the pane is closed, as the message box's button would.
        TestSupport.onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(pane[0]).dispose());
        // The message is returned as stored, a string or a component such as a JLabel.
        return pane[0].getMessage();
    }

    /**
     * Depth-first search of c's children in order; returns the first component the predicate
     * accepts, or null, and does not test c itself.
     */
    static java.awt.Component find(java.awt.Container c, java.util.function.Predicate<java.awt.Component> p) {
        for (java.awt.Component k : c.getComponents()) {
            // A matching component is returned without searching inside it; otherwise its children
            // are searched.
            java.awt.Component f = p.test(k) ? k : k instanceof java.awt.Container ? find((java.awt.Container) k, p) : null;
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a component by its name, of any type despite the method name; returns
     * null if none has it.
     */
    static java.awt.Component findButton(java.awt.Container c, String name) {
        for (java.awt.Component k : c.getComponents()) {
            // A component whose name matches is returned before its own children are searched.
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
