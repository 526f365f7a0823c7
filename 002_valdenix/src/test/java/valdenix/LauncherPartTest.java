/*
 * Drives the running program's background jobs and checks their effects in the local database
 * (through DBClass) and in the stub server's database. The jobs covered are support-mail and reply
 * sync, newsletter paging, the update download from the help menu, an FTP upload followed by a
 * download, and a WebSocket message that switches the sales view. Each test calls
 * TestSupport.startProgram first and then works on static program state such as ValdeNixView,
 * SalesList and SupportAttendTableClass. The helpers find and freePort serve the UI and network
 * tests, and localInboxID turns a server sync id into the local row id.
 */
package valdenix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;
import org.webbitserver.WebServers;

import stubapi.FtpStandIn;
import stubapi.StubServer;

/** Jobs of the launcher part inside the program: support-mail cache, newsletter cache, in-app update, uploads and downloads, remote control. */
class LauncherPartTest {

    /**
     * Searches the component tree depth-first and tests each child before its own children, so it
     * returns the first match in tree order. A matching container is returned without descending
     * into it, and null means nothing matched.
     */
    static Component find(Container c, Predicate<Component> p) {
        for (Component k : c.getComponents()) {
            Component f = p.test(k) ? k : k instanceof Container ? find((Container) k, p) : null;
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * Binding port 0 makes the OS choose a free port. The socket closes in try-with-resources
     * before returning, so the caller can bind the port afterwards.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Maps a server sync id to the local row id of the cached mail. The assertion fails the test
     * when the sync has not cached that mail, so callers always get a real id.
     */
    static int localInboxID(DBClass db, int syncID) throws Exception {
        ResultSet rs = db.select("SUIN_id", "APP.support_inbox", "SUIN_sync_id=" + syncID, "");
        assertTrue(rs.next(), "mail " + syncID + " cached");
        return rs.getInt("SUIN_id");
    }

    @Test
    void supportMailsAreCachedWithTheirRepliesAndLocalChangesGoBack() throws Exception {
        TestSupport.startProgram();
        StubServer stub = TestSupport.stub();
        DBClass db = new DBClass();
        // the sync the main window started
        TestSupport.waitFor(() -> db.countRows("APP.support_inbox", "") > 0 && !ValdeNixView.isDBSyncing, 60000);
        // the inbox list (a select per mail inside its loop) leaves no connection to the local database open
        int open = db.countRows("SYSCS_DIAG.TRANSACTION_TABLE", "");
        // The inbox listing must contain the mail with this subject text after the first sync.
        assertTrue(new DBQueryClass().getSupportData("inbox", "").stream().anyMatch(r -> r.toString().contains("Wann kommen meine Tickets?")));
        // Waits rather than asserting at once, so connections the listing closes asynchronously
        // have time to end and bring the count back to at most the snapshot.
        TestSupport.waitFor(() -> db.countRows("SYSCS_DIAG.TRANSACTION_TABLE", "") <= open, 10000);
        // As a side effect, the "attend" listing fills the static attachment list of
        // SupportAttendTableClass, whose entries join the file name and the stored name with "||".
        new DBQueryClass().getSupportData("attend", "");
        assertTrue(SupportAttendTableClass.attachements.contains("bestellung.txt||att_2_bestellung.txt"));
        // the server's reply to mail 3 stays with mail 3
        assertTrue(DBQueryClass.getAllSupportRepliesByID(localInboxID(db, 3) + "").contains("Oui, les places sont côte à côte."));

        // a reply written here goes to the server under the server's id of the mail, its text intact
        int local1 = localInboxID(db, 1);
        // The reply text holds "$", "&" and "%", so the text check below catches any escaping or
        // encoding that changes them on the way to the server.
        DBQueryClass.insertSupportReply(local1, new ArrayList<Object>(Arrays.asList("Anna Admin", "support@ticketbande.example",
                "Re: Versand", "Kosten: 5$ & 100% sicher", "2026-11-07 10:00:00")));
        // get() blocks until the asynchronous send finishes, so the stub database can be queried
        // right away.
        SyncDataClass.sendSupportReplyToServer().get();
        // The server row must carry support_id 1, the server's id of the mail, and not the local
        // row id held in local1.
        assertEquals(1, stub.db.one("SELECT support_id FROM support_replies WHERE subject = 'Re: Versand'"));
        assertEquals("Kosten: 5$ & 100% sicher", stub.db.one("SELECT text FROM support_replies WHERE subject = 'Re: Versand'"));
        // No local reply is left with sync id 0, so every sent reply had its server id written
        // back.
        assertEquals(0, db.countRows("APP.support_replies", "SURE_sync_id=0"));

        // the pending local change (replied) is pushed, not overwritten by the server's older state
        SyncDataClass.startSync(false).get();
        // Formatting the column makes the comparison independent of how the stub stores
        // timestamps.
        assertEquals("2026-11-07 10:00:00", stub.db.one("SELECT FORMATDATETIME(replied, 'yyyy-MM-dd HH:mm:ss') FROM support_inbox WHERE id = 1"));
        assertEquals(0, db.countRows("APP.support_inbox", "SUIN_update=1"));
    }

    @Test
    void newsletterRecipientsArePagedIntoTheLocalDatabaseOnce() throws Exception {
        TestSupport.startProgram();
        DBClass db = new DBClass();
        // Empties the local table so the counts below come only from these paging runs.
        db.delete("APP.newsletter_users", "");
        SyncDataClass.insertNewsletterUsers();
        assertEquals(3, db.countRows("APP.newsletter_users", ""));
        // Of the two rows inserted here, only one adds a local row (3 becomes 4), and the address
        // that arrives is stored with "@" encoded as "%40".
        TestSupport.stub().db.exec("INSERT INTO newsletter_mails (promoter_id, mail) VALUES (1, 'andere@kunde.example'), (0, 'neu@kunde.example')");
        SyncDataClass.insertNewsletterUsers();
        assertEquals(4, db.countRows("APP.newsletter_users", ""));
        assertEquals(1, db.countRows("APP.newsletter_users", "NEWU_mail='neu%40kunde.example'"));
    }

    @Test
    void helpMenuDownloadsTheNewVersion() throws Exception {
        TestSupport.startProgram();
        byte[] jar = "neue Version".getBytes();
        TestSupport.stub().putFile("version/ValdeNix.jar", jar);
        File downloaded = new File("ValdeNixNewVersion.jar");
        // Removes any file left by an earlier run, so the bytes read at the end come from this
        // download.
        downloaded.delete();
        // Finds the menu by its visible text, and the cast assumes every menu-bar component is a
        // JMenu.
        JMenu help = (JMenu) Arrays.stream(ValdeNixView.thisFrame.getJMenuBar().getComponents())
                .filter(m -> "Hilfe".equals(((JMenu) m).getText())).findFirst().get();
        // Posted with later because the click opens a modal dialog that would block this thread.
        TestSupport.later(() -> help.getItem(0).doClick());
        Container dialog = TestSupport.waitForDialog(20000);
        // Closes the dialog with its "Später" button; the file is expected to be fully written and
        // the flag set once this returns.
        TestSupport.onEdt(() -> ((AbstractButton) find(dialog, k -> k instanceof AbstractButton && "Später".equals(((AbstractButton) k).getText()))).doClick());
        assertArrayEquals(jar, Files.readAllBytes(downloaded.toPath()));
        assertTrue(ValdeNixView.downloadedUpdate);
        downloaded.delete();
    }

    @Test
    void eTicketUploadedByFtpIsStoredForTheTicketAndDownloadable() throws Exception {
        TestSupport.startProgram();
        StubServer stub = TestSupport.stub();
        Path ftpDir = Files.createTempDirectory("ftp");
        int port = freePort();
        // Starts an FTP server on the free port serving the temp directory, and the two properties
        // below point the program at it.
        FtpStandIn.start(port, ftpDir.toFile());
        System.setProperty("valdenix.ftphost", "127.0.0.1");
        System.setProperty("valdenix.ftpport", port + "");
        Path pdf = Files.createTempFile("ticket", ".pdf");
        Files.writeString(pdf, "%PDF-1.4 E-Ticket");

        // A one-element array lets the lambda running on the EDT hand the window back to the test
        // thread.
        Upload[] up = new Upload[1];
        TestSupport.onEdt(() -> {
            up[0] = new Upload("etix", false, 1001, "etix_1001_test.pdf");
            up[0].setVisible(true);
        });
        // Posted with later because the button opens a modal file chooser; the chooser is then
        // fetched from the dialog that appears.
        TestSupport.later(() -> ((AbstractButton) find(up[0].getContentPane(), k -> "buttonChooseFiles".equals(k.getName()))).doClick());
        JFileChooser fc = (JFileChooser) find(TestSupport.waitForDialog(10000), k -> k instanceof JFileChooser);
        TestSupport.onEdt(() -> {
            fc.setSelectedFiles(new File[] {pdf.toFile()});
            fc.approveSelection();
        });
        AbstractButton upload = (AbstractButton) find(up[0].getContentPane(), k -> "buttonUpload".equals(k.getName()));
        // The upload button only becomes enabled once files are chosen.
        TestSupport.waitFor(upload::isEnabled, 10000);
        TestSupport.onEdt(upload::doClick);
        // The upload window disposes itself when done, so isDisplayable turning false marks the
        // end of the upload.
        TestSupport.waitFor(() -> !up[0].isDisplayable(), 30000);
        assertEquals("etix_1001_test.pdf", stub.db.one("SELECT etix_file FROM inventory WHERE id = 1001"));

        // The constructor is expected to finish the download into the "downloads" directory before
        // returning, since the file is read right after.
        new DownloadFile("etix_1001_test.pdf", "etix");
        assertArrayEquals(Files.readAllBytes(pdf), Files.readAllBytes(Path.of("downloads", "etix_1001_test.pdf")));
    }

    @Test
    void browserMessageShowsTheSaleAndIgnoresAnInvalidID() throws Exception {
        TestSupport.startProgram();
        int port = freePort();
        // Serves the program's WebSocketHandler at /valdenix, and a plain JDK client connects to
        // it.
        WebServers.createWebServer(port).add("/valdenix", new WebSocketHandler()).start().get();
        WebSocket ws = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://127.0.0.1:" + port + "/valdenix"), new WebSocket.Listener() { }).join();
        // Moves off tab 0 and clears the id field, so a handled message shows up as a change in
        // both.
        TestSupport.onEdt(() -> {
            ValdeNixView.tabMain.setSelectedIndex(1);
            SalesList.fieldSID.setText("");
        });
        // A non-numeric id must change nothing; with no event to wait for, a fixed pause is used
        // before checking that the tab stays 1.
        ws.sendText("ValdeNix:Sales:showSaleID:zwei", true).join();
        Thread.sleep(1000);
        assertEquals(1, ValdeNixView.tabMain.getSelectedIndex());
        ws.sendText("ValdeNix:Sales:showSaleID:100102", true).join();
        TestSupport.waitFor(() -> "100102".equals(SalesList.fieldSID.getText()) && ValdeNixView.tabMain.getSelectedIndex() == 0, 10000);
        // A shown sale also sets the status filter to its last entry.
        assertEquals(SalesList.comboSState.getItemCount() - 1, SalesList.comboSState.getSelectedIndex());
    }
}
