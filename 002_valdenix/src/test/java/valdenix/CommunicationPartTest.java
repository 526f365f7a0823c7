/*
 * Drives the messages tab, support mails, log windows, customer mails and newsletters against the
 * program's stub data. Each test checks both the Swing tables and rows in the stub database
 * through TestSupport.stub().db. Background loads and database syncs finish at their own pace, so
 * the tests poll with waitFor and look rows up by text with row instead of fixed indices. Actions
 * that open modal dialogs are queued with TestSupport.later and then closed with answer. The SMTP
 * test points MailClass at an SmtpStandIn before the program starts.
 */
package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import stubapi.SmtpStandIn;

/** Jobs of the messages tab, the support reply mail, the log windows, customer mails and newsletters. */
class CommunicationPartTest {

    /**
     * Reads a field declared on the object's own runtime class, not on a superclass. Reflective
     * failures become IllegalStateException so that lambdas can call it.
     */
    static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the first row whose cell text, trimmed, equals the text, or -1 if none does. The
     * tests use -1 as "not listed yet" inside waitFor.
     */
    static int row(JTable t, int col, String text) {
        for (int r = 0; r < t.getRowCount(); r++) {
            if (t.getValueAt(r, col).toString().trim().equals(text)) {
                return r;
            }
        }
        return -1;
    }

    static void answer(Object value) throws Exception {
        // Waits up to 10 s for a dialog and takes its first content component as a JOptionPane. A
        // dialog laid out another way makes the cast fail.
        JOptionPane pane = (JOptionPane) TestSupport.waitForDialog(10000).getContentPane().getComponent(0);
        TestSupport.onEdt(() -> pane.setValue(value));
    }

    /** The inbox lists, reading marks read, a message without recipient is refused, then sent; one goes to To-Do. */
    @Test
    void messagesReadSendAndMove() throws Exception {
        TestSupport.startProgram();
        // Up to 60 s, because the first message load runs in the background after start-up.
        TestSupport.waitFor(() -> Messages.start == 1 && row(MessagesInboxTableClass.table, 1, "Neue Tickets eingetroffen") >= 0, 60000);
        TestSupport.onEdt(() -> {
            int r = row(MessagesInboxTableClass.table, 1, "Neue Tickets eingetroffen");
            // Selecting the row shows the message and marks it read, which the stub's is_read
            // check below confirms.
            MessagesInboxTableClass.table.setRowSelectionInterval(r, r);
        });
        javax.swing.text.Document doc = Messages.areaEmail.getDocument();
        assertTrue(doc.getText(0, doc.getLength()).contains("Tickets für das Konzert"));
        assertEquals("1", TestSupport.stub().db.one("SELECT is_read FROM message_recipients WHERE message_id = 1 AND user_id = 1").toString());

        // The new write window is appended to messageWindows, so the list's size before the call
        // is its index.
        int i = ValdeNixView.messages.messageWindows.size();
        TestSupport.onEdt(() -> ValdeNixView.messages.newMessage(0, 0, 0, 0));
        MessagesWrite w = ValdeNixView.messages.messageWindows.get(i);
        // No recipient has been chosen yet, so sending shows a refusal. It is queued and then
        // answered with OK.
        TestSupport.later(() -> ValdeNixView.messages.sendMessage(i));
        answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> {
            w.listAdmins.setSelectedIndex(0);
            w.fieldSubject.setText("Testnachricht");
            ValdeNixView.messages.sendMessage(i);
        });
        assertFalse(w.isDisplayable());
        // The first entry of listAdmins is user 3, the one stored as recipient.
        assertEquals(3, TestSupport.stub().db.one("SELECT r.user_id FROM messages m JOIN message_recipients r ON r.message_id = m.id WHERE m.title = 'Testnachricht'"));
        TestSupport.waitFor(() -> row(MessagesSentTableClass.table, 1, "Testnachricht") >= 0, 10000);
        // a reply to one's own sent message preselects no recipient
        int sent = ((Number) TestSupport.stub().db.one("SELECT id FROM messages WHERE title = 'Testnachricht'")).intValue();
        int j = ValdeNixView.messages.messageWindows.size();
        TestSupport.onEdt(() -> ValdeNixView.messages.newMessage(sent, 0, 2, 0));
        MessagesWrite reply = ValdeNixView.messages.messageWindows.get(j);
        // An index of -1 in both lists means no entry is selected.
        assertEquals(List.of(-1, -1), List.of(reply.listAdmins.getSelectedIndex(), reply.listPartner.getSelectedIndex()));
        TestSupport.onEdt(reply::dispose);

        TestSupport.onEdt(() -> {
            int r = row(MessagesInboxTableClass.table, 1, "Neue Tickets eingetroffen");
            MessagesInboxTableClass.table.setRowSelectionInterval(r, r);
            Messages.TableMessagesInbox.performMessagesAction("todo");
        });
        TestSupport.waitFor(() -> row(MessagesToDoTableClass.table, 1, "Neue Tickets eingetroffen") >= 0, 10000);
    }

    /** A support reply is mailed by SMTP to the customer, in the support template. */
    @Test
    void supportReplyIsMailed() throws Exception {
        SmtpStandIn smtp = SmtpStandIn.start(0);
        MailClass.smtpHost = "127.0.0.1";
        MailClass.smtpPort = smtp.getPort();
        TestSupport.startProgram();
        DBClass db = new DBClass();
        // a mail of its own, so the sample mails stay as other tests expect them
        long id = TestSupport.stub().db.insert("INSERT INTO support_inbox (name, email, subject, text, editor) VALUES ('Erika Beispiel', 'erika@kunde.example', 'Rechnung', 'Bitte eine Rechnung.', 1)");
        // Waits up to 60 s until the local table has support rows and no sync is running. The sync
        // started next then certainly covers the newly inserted mail.
        TestSupport.waitFor(() -> db.countRows("APP.support_inbox", "") > 0 && !ValdeNixView.isDBSyncing, 60000);
        // get blocks until that sync has finished.
        SyncDataClass.startSync(false).get();
        // The local row is found by the server id stored in SUIN_sync_id, because the reply window
        // takes the local id.
        ResultSet rs = db.select("SUIN_id", "APP.support_inbox", "SUIN_sync_id=" + id, "");
        assertTrue(rs.next());
        int local = rs.getInt("SUIN_id");
        int i = ValdeNixView.support.replyWindows.size();
        TestSupport.onEdt(() -> ValdeNixView.support.replyToMessage(local));
        SupportReply reply = ValdeNixView.support.replyWindows.get(i);
        TestSupport.onEdt(() -> {
            reply.areaText.setText("Die Rechnung kommt per Post.");
            // With the caret at 0 the fill-in goes in front of the typed text, which the mail body
            // check below expects.
            reply.areaText.setCaretPosition(0);
            ((javax.swing.JList<?>) field(reply, "listFillins")).setSelectedIndex(0);
            ((JButton) field(reply, "buttonInsertFillin")).doClick();
            ValdeNixView.support.sendMessage(i);
        });
        String fillin = ((javax.swing.JTextArea) field(reply, "areaFillins")).getText();
        TestSupport.waitFor(() -> smtp.mails.size() == 1, 10000);
        SmtpStandIn.Mail mail = smtp.mails.get(0);
        assertEquals(List.of("erika@kunde.example"), mail.recipients);
        // The subject must carry the "[#AT" marker the support mails use.
        assertTrue(mail.header("Subject").contains("[#AT"));
        assertTrue(mail.body().contains(fillin + "Die Rechnung kommt per Post.<br><br>Ihr Support-Team"));
        // count gives -1 on failure, so the wait keeps polling until the reply row and the
        // sent-list entry both exist.
        TestSupport.waitFor(() -> count("SELECT COUNT(*) FROM support_replies WHERE support_id = " + id + " AND text LIKE '%kommt per Post.'") == 1
                && row(SupportSentTableClass.table, 3, "Erika Beispiel") >= 0, 10000);
        smtp.stop();
    }

    /** A left click on a label, to the program's own listeners. */
    static void click(javax.swing.JLabel l) {
        // Only listeners whose class lives in the valdenix package are called, which leaves out
        // Swing's own label listeners. mouseClicked is invoked directly on the calling thread
        // instead of through the event queue.
        for (java.awt.event.MouseListener m : l.getMouseListeners()) {
            if (m.getClass().getName().startsWith("valdenix")) {
                m.mouseClicked(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK, 1, 1, 1, false));
            }
        }
    }

    static void key(JTextField f, String text) throws Exception {
        TestSupport.onEdt(() -> {
            // The text is set first and keyReleased fired after, for handlers that read the
            // field's text on key release. The key code and character are the same for every call.
            f.setText(text);
            for (java.awt.event.KeyListener l : f.getKeyListeners()) {
                l.keyReleased(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
            }
        });
    }

    /** A new mail is listed, read, filtered, accepted, sent back, given an order number, its attachment saved, its sale opened, archived. */
    @Test
    void supportMailFolders() throws Exception {
        TestSupport.startProgram();
        long id = TestSupport.stub().db.insert("INSERT INTO support_inbox (name, email, subject, text) VALUES ('Paul Probe', 'paul@kunde.example', 'Frage zum Saalplan', 'Gibt es einen Saalplan?')");
        TestSupport.stub().db.insert("INSERT INTO support_attachements (support_id, name, file_name, content) VALUES (?, 'plan.txt', 'att_plan.txt', '')", id);
        // "Saalplan" is 8 ASCII bytes, the length the saved file must reach below.
        TestSupport.stub().putFile("temp/support_attachements/att_plan.txt", "Saalplan".getBytes());
        TestSupport.waitFor(() -> !ValdeNixView.isDBSyncing, 60000);
        // A sync of its own, awaited, so the new mail and its attachment are in the local data
        // before the lists are read.
        SyncDataClass.startSync(false).get();
        JTable in = SupportInboxTableClass.table, attend = SupportAttendTableClass.table;
        TestSupport.waitFor(() -> row(in, 2, "Frage zum Saalplan") >= 0, 10000);
        // the support lists leave the messages tree its drop target
        assertNotNull(Messages.tree.getDropTarget());
        TestSupport.onEdt(() -> {
            // Tree row 1 is the folder whose list is the inbox table.
            Support.tree.setSelectionRow(1);
            in.setRowSelectionInterval(row(in, 2, "Frage zum Saalplan"), row(in, 2, "Frage zum Saalplan"));
        });
        assertEquals("paul@kunde.example", Support.labelEmail.getText());
        assertTrue(Support.areaEmail.getText().contains("Gibt es einen Saalplan?"));
        key(Support.fieldSearch, "zum saal");
        // the search reloads per key: wait for the last load's attachment list too
        TestSupport.waitFor(() -> in.getRowCount() == 1 && SupportInboxTableClass.attachements.size() == 1, 10000);
        TestSupport.onEdt(() -> {
            in.setRowSelectionInterval(0, 0);
            // "attend" moves the mail from the inbox to the attend list. The wait checks both
            // lists.
            Support.TableSupportInbox.performMessagesAction("attend");
        });
        TestSupport.waitFor(() -> row(attend, 2, "Frage zum Saalplan") >= 0 && in.getRowCount() == 0, 10000);
        TestSupport.onEdt(() -> {
            attend.setRowSelectionInterval(row(attend, 2, "Frage zum Saalplan"), row(attend, 2, "Frage zum Saalplan"));
            // "attendBack" returns it to the inbox.
            Support.TableSupportAttend.performMessagesAction("attendBack");
        });
        TestSupport.waitFor(() -> in.getRowCount() == 1, 10000);
        TestSupport.onEdt(() -> in.setRowSelectionInterval(0, 0));
        TestSupport.later(() -> Support.TableSupportInbox.performMessagesAction("insertSalesID"));
        SupportInboxInsertSalesID d = (SupportInboxInsertSalesID) TestSupport.waitForDialog(10000);
        // Saving with the field empty opens an error pane owned by the dialog. It is queued so the
        // test can answer that pane, found among the dialog's owned windows.
        TestSupport.later(d.buttonSave::doClick);
        TestSupport.waitFor(() -> d.getOwnedWindows().length > 0 && d.getOwnedWindows()[0].isShowing(), 10000);
        TestSupport.onEdt(() -> ((JOptionPane) ((javax.swing.JDialog) d.getOwnedWindows()[0]).getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            d.fieldSalesID.setText("100102");
            d.buttonSave.doClick();
        });
        TestSupport.waitFor(() -> in.getRowCount() == 1 && "100102".equals(in.getValueAt(0, 1).toString().trim()), 10000);

        // A temporary file is the target the chooser approves. Its length shows whether the
        // attachment was written.
        File saved = File.createTempFile("plan", ".txt");
        TestSupport.onEdt(() -> in.setRowSelectionInterval(0, 0));
        TestSupport.later(() -> click(Support.labelAttachement));
        JFileChooser fc = (JFileChooser) LauncherPartTest.find(TestSupport.waitForDialog(10000), k -> k instanceof JFileChooser);
        TestSupport.onEdt(() -> {
            fc.setSelectedFile(saved);
            fc.approveSelection();
        });
        TestSupport.waitFor(() -> saved.length() == 8, 10000);
        // an attachment the server doesn't have leaves no empty file behind
        File missing = new File(saved.getParent(), "fehlt_" + saved.getName());
        // The file name is not on the server. After the chooser is approved and the event queue is
        // flushed, no file may exist at the target.
        TestSupport.later(() -> new FileChooser(missing.getName(), Support.ATTACHEMENT_URL + "att_fehlt.txt", "Anhang speichern").saveFileFromURL());
        JFileChooser fc2 = (JFileChooser) LauncherPartTest.find(TestSupport.waitForDialog(10000), k -> k instanceof JFileChooser);
        TestSupport.onEdt(() -> {
            fc2.setSelectedFile(missing);
            fc2.approveSelection();
        });
        TestSupport.onEdt(() -> { });
        assertFalse(missing.exists());

        TestSupport.onEdt(() -> {
            in.clearSelection();
            in.setRowSelectionInterval(0, 0);
            // Clicking the sale-number label fills the sales search with that number and switches
            // to the sales tab.
            click(Support.labelSalesID);
        });
        assertEquals("100102", SalesList.fieldSID.getText());
        TestSupport.waitFor(() -> SalesTableClass.table.getRowCount() == 1, 10000);
        assertEquals(0, ValdeNixView.tabMain.getSelectedIndex());

        // "delete" moves the mail into the deleted folder.
        TestSupport.onEdt(() -> Support.TableSupportInbox.performMessagesAction("delete"));
        TestSupport.waitFor(() -> in.getRowCount() == 0 && row(SupportDeletedTableClass.table, 2, "Frage zum Saalplan") >= 0, 10000);
        // On tree row 3 the same search leaves the sent table empty.
        TestSupport.onEdt(() -> Support.tree.setSelectionRow(3));
        key(Support.fieldSearch, "zum saal");
        TestSupport.waitFor(() -> SupportSentTableClass.table.getRowCount() == 0, 10000);
        // Both folders get an empty search again, so later tests see unfiltered lists.
        key(Support.fieldSearch, "");
        TestSupport.onEdt(() -> Support.tree.setSelectionRow(1));
        key(Support.fieldSearch, "");
    }

    /** User-action logs of one day, price changes of a performer (increase red), support statistics. */
    @Test
    void logWindows() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(() -> {
            new Logs();
            // GregorianCalendar counts months from zero, so 10 here is November.
            Logs.fieldSDate.setDate(new GregorianCalendar(2026, 10, 2).getTime());
            Logs.TableLogs.init();
        });
        assertEquals(1, LogsTableClass.table.getRowCount());
        assertEquals("Verkauf angelegt", LogsTableClass.table.getValueAt(0, 4).toString().trim());

        TestSupport.onEdt(() -> {
            new LogsPriceChanges();
            LogsPriceChanges.fieldSCategory.setText("Kategorie 1");
        });
        // startLoad is called from the test thread, and the table is filled in the background,
        // hence the wait.
        LogsPriceChanges.startLoad();
        TestSupport.waitFor(() -> LogsPriceChangesTableClass.table.getRowCount() == 1, 10000);
        assertEquals("1", LogsPriceChangesTableClass.table.getValueAt(0, 9).toString());
        // A red component above the green one marks the row's price as raised.
        assertTrue(LogsPriceChangesTableClass.priceColors.get(0).getRed() > LogsPriceChangesTableClass.priceColors.get(0).getGreen());

        // A one-element array, so the lambda run on the event thread can hand the new window back.
        LogsSupport[] s = new LogsSupport[1];
        TestSupport.onEdt(() -> s[0] = new LogsSupport());
        assertEquals(" Anna Admin", LogsSupportTableClass.table.getValueAt(0, 0));
        // The inbox overview must show the total number of support mails in the stub.
        assertEquals(TestSupport.stub().db.one("SELECT COUNT(*) FROM support_inbox").toString(), LogsSupport.overviewIn.getText());
        TestSupport.onEdt(() -> {
            LogsSupport.fieldSDate.setDate(new GregorianCalendar(2026, 10, 9).getTime());
            // The from-date lies after the to-date. search then shows a dialog, which is answered
            // with OK.
            LogsSupport.fieldSDateTo.setDate(new GregorianCalendar(2026, 10, 1).getTime());
        });
        TestSupport.later(s[0]::search);
        answer(JOptionPane.OK_OPTION);
    }

    /** Without a sender address nothing is sent; then each ticked sale's customer gets the mail, noted on the sale. */
    @Test
    void customerMail() throws Exception {
        TestSupport.startProgram();
        // A one-element array, so the window created on the event thread can be used afterwards.
        MailTB[] m = new MailTB[1];
        TestSupport.onEdt(() -> m[0] = new MailTB("100101,100102", "Versand"));
        MailTB[] other = new MailTB[1]; // a second mail window does not change what the first sends
        TestSupport.onEdt(() -> other[0] = new MailTB("100101", "Versand"));
        JButton send = (JButton) field(m[0], "buttonSend");
        // With the entry at index 2, sending shows a dialog and, as the count below proves, no
        // mail is stored.
        TestSupport.onEdt(() -> ((JComboBox<?>) field(m[0], "comboEmailAddress")).setSelectedIndex(2));
        TestSupport.later(send::doClick);
        answer(JOptionPane.OK_OPTION);
        TestSupport.onEdt(() -> ((JComboBox<?>) field(m[0], "comboEmailAddress")).setSelectedIndex(0));
        TestSupport.later(send::doClick);
        answer(JOptionPane.OK_OPTION);
        // One stored mail per ticked sale: two sale ids give two rows.
        TestSupport.waitFor(() -> count("SELECT COUNT(*) FROM customer_emails WHERE sale_id IN (100101, 100102)") == 2, 10000);
        Object name = TestSupport.stub().db.one("SELECT customer_name FROM sales WHERE id = 100101");
        // The text must start with the greeting followed by the sale's customer name from the
        // stub.
        assertTrue(TestSupport.stub().db.one("SELECT text FROM customer_emails WHERE sale_id = 100101").toString().startsWith("Guten Tag " + name));
        assertEquals("Ihr Auftrag bei Eventshop: Versand", TestSupport.stub().db.one("SELECT subject FROM customer_emails WHERE sale_id = 100101"));
        TestSupport.onEdt(other[0]::dispose);
    }

    /**
     * Any failure, a null result included, turns into -1, so a waitFor condition built on it just
     * stays false.
     */
    static long count(String sql) {
        try {
            return ((Number) TestSupport.stub().db.one(sql)).longValue();
        } catch (Exception e) {
            return -1;
        }
    }

    /** Lists of unsent and sent newsletters; an untitled one is refused; created, sent to the archive, another deleted. */
    @Test
    void newsletters() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(Newsletter::new);
        assertTrue(row(NewsletterNewTableClass.table, 0, "Winter offers") >= 0);
        assertTrue(row(NewsletterArchiveTableClass.table, 0, "Herbst-Newsletter") >= 0);

        NewsletterEdit[] e = new NewsletterEdit[1];
        TestSupport.onEdt(() -> e[0] = new NewsletterEdit(Newsletter.thisFrame, false, false, 0));
        JButton save = (JButton) field(e[0], "buttonSave");
        // Without a title the save is refused and the window stays open.
        TestSupport.onEdt(save::doClick);
        assertTrue(e[0].isDisplayable());
        TestSupport.onEdt(() -> {
            ((JTextField) field(e[0], "fieldTitle")).setText("Neujahr");
            save.doClick();
        });
        assertFalse(e[0].isDisplayable());
        assertTrue(row(NewsletterNewTableClass.table, 0, "Neujahr") >= 0);

        int id = ((Number) TestSupport.stub().db.one("SELECT id FROM newsletters WHERE title = 'Neujahr'")).intValue();
        NewsletterSend late = new NewsletterSend(id); // a second window on the same newsletter
        // The other window was opened before this send, so it still holds the newsletter as
        // unsent.
        NewsletterSend send = new NewsletterSend(id);
        TestSupport.later(((JButton) field(send, "buttonSend"))::doClick);
        // The send is followed by two dialogs, each answered with OK.
        answer(JOptionPane.OK_OPTION);
        answer(JOptionPane.OK_OPTION);
        TestSupport.waitFor(() -> row(NewsletterArchiveTableClass.table, 0, "Neujahr") >= 0, 10000);
        // sent already: the server's refusal is shown and the button can be pressed again
        JButton again = (JButton) field(late, "buttonSend");
        TestSupport.later(again::doClick);
        answer(JOptionPane.OK_OPTION);
        answer(JOptionPane.OK_OPTION);
        assertTrue(again.isEnabled());
        TestSupport.onEdt(late::dispose);

        JTable t = NewsletterNewTableClass.table;
        // Column 4 of the newsletter's row. The dispatched click opens a dialog, and once it is
        // answered with OK the newsletter is removed from list and database.
        Rectangle rc = t.getCellRect(row(t, 0, "Winter offers"), 4, true);
        TestSupport.later(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK, rc.x + 2, rc.y + 2, 1, false)));
        answer(JOptionPane.OK_OPTION);
        TestSupport.waitFor(() -> row(NewsletterNewTableClass.table, 0, "Winter offers") < 0, 10000);
        assertEquals(0L, count("SELECT COUNT(*) FROM newsletters WHERE title = 'Winter offers'"));
    }

    static void toolbar(String cmd) throws Exception {
        // Clicks the first toolbar button with that action command. get fails the test if there is
        // none.
        TestSupport.onEdt(() -> MessagesToolBar.buttons.stream().map(b -> (JButton) b).filter(b -> cmd.equals(b.getActionCommand())).findFirst().get().doClick());
    }

    /** A new unread message of the broker (listed among the partners) to the admin. */
    static long newMessage(String title) throws Exception {
        // Author 2 sends to user 1, stored unread in the inbox. The returned id is the message's.
        long id = TestSupport.stub().db.insert("INSERT INTO messages (author_id, title, text, sale_ids, author_folder, created) VALUES (2, ?, 'Neu.', '', 'sent', CURRENT_TIMESTAMP)", title);
        TestSupport.stub().db.insert("INSERT INTO message_recipients (message_id, user_id, is_read, folder) VALUES (?, 1, 0, 'inbox')", id);
        return id;
    }

    /** Inbox messages deleted elsewhere while the top row is selected: the 30-second cycle's load, then "receive", still
     * reload the other folders. */
    @Test
    void inboxShrinksWithTopRowSelected() throws Exception {
        TestSupport.startProgram();
        JTable in = MessagesInboxTableClass.table;
        TestSupport.waitFor(() -> Messages.start == 1, 60000);
        List<String> titles = new java.util.ArrayList<>();
        // Six messages. Each of the two rounds moves two of them, never the selected top one, into
        // the trash: 6, then 4, then 2 remain in the inbox.
        for (int i = 0; i < 6; i++) {
            titles.add("Schwund " + i);
            newMessage("Schwund " + i);
        }
        // Runs the load the 30-second cycle performs, so the new messages are listed without
        // waiting for the timer.
        ValdeNixView.messages.loadMessagesThread(0);
        TestSupport.waitFor(() -> row(in, 1, "Schwund 5") >= 0, 10000);
        for (int round = 0; round < 2; round++) {
            TestSupport.onEdt(() -> in.setRowSelectionInterval(0, 0));
            String top = in.getValueAt(0, 1).toString().trim();
            // The selected top message is never among those moved, so the selection stays on a row
            // that still exists after the reload.
            List<String> gone = titles.stream().filter(t -> !t.equals(top)).limit(2).toList();
            titles.removeAll(gone);
            TestSupport.stub.db.exec("UPDATE message_recipients SET folder = 'trash' WHERE user_id = 1 AND message_id IN"
                    + " (SELECT id FROM messages WHERE title IN (?, ?))", gone.get(0), gone.get(1));
            // Round 0 reloads the way the cycle does, round 1 through the toolbar's "receive"
            // button. Both must refill the deleted folder.
            if (round == 0) {
                ValdeNixView.messages.loadMessagesThread(0);
            } else {
                toolbar("receive");
            }
            TestSupport.waitFor(() -> row(MessagesDeletedTableClass.table, 1, gone.get(0)) >= 0, 10000);
        }
    }

    /** Receive and autoload with the tab notice, filter, show all, open read-only, forward, reply to the broker with a link, open the linked sale. */
    @Test
    void messagesFilterReplyAndSaleLink() throws Exception {
        TestSupport.startProgram();
        JTable in = MessagesInboxTableClass.table;
        TestSupport.waitFor(() -> Messages.start == 1 && row(in, 1, "100101") >= 0, 60000);
        // The message read before the new one arrives. Its selection must survive the reload.
        TestSupport.onEdt(() -> in.setRowSelectionInterval(row(in, 1, "100101"), row(in, 1, "100101")));
        newMessage("Zebra-Termin");
        TestSupport.onEdt(() -> Messages.tree.setSelectionRow(1));
        toolbar("receive");
        TestSupport.waitFor(() -> row(in, 1, "Zebra-Termin") >= 0, 10000);
        // the new message arrives on top: the selection stays on the message read before, the new one stays unread
        TestSupport.waitFor(() -> in.getSelectedRow() == row(in, 1, "100101"), 10000);
        // No read mark was stored for the new message.
        assertEquals(0L, count("SELECT COUNT(*) FROM message_recipients r JOIN messages m ON m.id = r.message_id WHERE m.title = 'Zebra-Termin' AND r.is_read = 1"));
        TestSupport.onEdt(in::clearSelection);
        // the 30-second cycle's load: a further message is listed and the tab names the unread count
        newMessage("Yak-Termin");
        ValdeNixView.messages.loadMessagesThread(0);
        TestSupport.waitFor(() -> row(in, 1, "Yak-Termin") >= 0, 10000);
        int tab = ValdeNixView.tabMainIndices.indexOf("Nachrichten");
        // The tab label reads "Nachrichten (n) ", trailing space included, with n the unread count
        // of the inbox table.
        TestSupport.waitFor(() -> MessagesInboxTableClass.numNotRead >= 2 && ((javax.swing.JLabel) ValdeNixView.tabMain.getTabComponentAt(tab)).getText()
                .equals("Nachrichten (" + MessagesInboxTableClass.numNotRead + ") "), 10000);

        // Two searches in quick succession: only the later filter must stand, leaving one row.
        key(Messages.fieldSearch, "ze");
        key(Messages.fieldSearch, "zebra");
        TestSupport.waitFor(() -> in.getRowCount() == 1, 10000);
        key(Messages.fieldSearch, "");
        TestSupport.waitFor(() -> row(in, 1, "100101") >= 0, 10000);
        // The toggle also lists messages hidden by default, the older one included. A second click
        // hides them again.
        javax.swing.JToggleButton all = (javax.swing.JToggleButton) field(ValdeNixView.messages, "toggleView");
        TestSupport.onEdt(all::doClick);
        TestSupport.waitFor(() -> row(in, 1, "Abrechnung Oktober") >= 0, 10000);
        TestSupport.onEdt(all::doClick);
        TestSupport.waitFor(() -> row(in, 1, "Abrechnung Oktober") < 0, 10000);

        int i = ValdeNixView.messages.messageWindows.size();
        TestSupport.onEdt(() -> in.setRowSelectionInterval(row(in, 1, "Zebra-Termin"), row(in, 1, "Zebra-Termin")));
        // Forwarding prefixes the subject with "WG: ".
        toolbar("forward");
        assertEquals("WG: Zebra-Termin", ValdeNixView.messages.messageWindows.get(i).fieldSubject.getText());
        TestSupport.onEdt(ValdeNixView.messages.messageWindows.get(i)::dispose);
        // a double click opens it read-only; the window's reply button makes it a reply
        TestSupport.onEdt(() -> {
            Rectangle r = in.getCellRect(in.getSelectedRow(), 1, true);
            for (java.awt.event.MouseListener m : in.getMouseListeners()) {
                // clickCount 2 is passed straight to every mouse listener of the table, Swing's
                // own included.
                m.mouseClicked(new MouseEvent(in, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK, r.x + 2, r.y + 2, 2, false));
            }
        });
        MessagesWrite w = ValdeNixView.messages.messageWindows.get(i + 1);
        assertEquals("Zebra-Termin", w.fieldSubject.getText());
        assertFalse(w.paneMessages.isEditable());
        // The window's "answer" button turns it into an editable reply with "RE: " in front of the
        // subject.
        TestSupport.onEdt(() -> MessagesWriteToolBar.buttons.stream().map(b -> (JButton) b).filter(b -> "answer".equals(b.getActionCommand())).findFirst().get().doClick());
        assertEquals("RE: Zebra-Termin", w.fieldSubject.getText());
        assertTrue(w.paneMessages.isEditable());
        TestSupport.onEdt(() -> w.paneMessages.setCaretPosition(1));
        // The button at index 3 of the HTML bar opens the link dialog. It is queued because the
        // dialog is modal.
        TestSupport.later(MessagesWriteHTMLBar.buttons.get(3)::doClick);
        MessagesWriteAddLink d = (MessagesWriteAddLink) TestSupport.waitForDialog(10000);
        TestSupport.onEdt(() -> {
            ((JTextField) field(d, "fieldLink")).setText("https://tickets.example/zebra");
            ((JTextField) field(d, "fieldLinkName")).setText("Zum Termin");
            ((JButton) field(d, "buttonInsert")).doClick();
            ValdeNixView.messages.sendMessage(i + 1);
        });
        assertFalse(w.isDisplayable());
        Object text = TestSupport.stub().db.one("SELECT m.text FROM messages m JOIN message_recipients r ON r.message_id = m.id WHERE m.title = 'RE: Zebra-Termin' AND r.user_id = 2");
        // The stored text of the reply to user 2 must hold the link as an HTML anchor with the
        // given name.
        assertTrue(text.toString().contains("<a href=\"https://tickets.example/zebra\">Zum Termin</a>"), text.toString());

        TestSupport.onEdt(() -> {
            in.clearSelection();
            in.setRowSelectionInterval(row(in, 1, "100101"), row(in, 1, "100101"));
            // The subject label of a message that names a sale opens that sale: its number fills
            // the sales search and the sales tab is selected.
            click(Messages.labelSubject);
        });
        assertEquals("100101", SalesList.fieldSID.getText());
        assertEquals(0, ValdeNixView.tabMain.getSelectedIndex());
    }
}
