package valdenix;

import java.awt.Window;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import stubapi.StubServer;

/**
 * Starts the stand-in API server in-process on a free port and the program against it, as the
 * README's commands do; the seeded admin logs in once for all tests of the run.
 */
public final class TestSupport {

    public static final String ADMIN_EMAIL = "admin@valdenix.example";
    public static final String ADMIN_PASSWORD = "geheim";

    public static StubServer stub;
    private static boolean launched;

    private TestSupport() {
    }

    /** The stand-in, started once; ValdeNixApp.APIURL points at it. */
    public static synchronized StubServer stub() throws Exception {
        if (stub == null) {
            new File("config").mkdirs();
            // a fresh local support database for each run, as the stand-in starts fresh
            System.setProperty("derby.system.home", java.nio.file.Files.createTempDirectory("valdenix-db").toString());
            stub = new StubServer();
            int port = stub.start(0);
            System.setProperty("valdenix.apiurl", "http://127.0.0.1:" + port + "/");
            System.setProperty("valdenix.cronurl", "http://127.0.0.1:" + port + "/xcrons/");
            System.setProperty("valdenix.tixxerapiurl", "http://127.0.0.1:" + port + "/tixxer/");
            System.setProperty("valdenix.websocketport", "0");
            System.setProperty("valdenix.supportattachementurl", "http://127.0.0.1:" + port + "/temp/support_attachements/");
            ValdeNixApp.APIURL = System.getProperty("valdenix.apiurl");
            ValdeNixApp.CRONURL = System.getProperty("valdenix.cronurl");
            ValdeNixApp.TIXXERAPIURL = System.getProperty("valdenix.tixxerapiurl");
        }
        return stub;
    }

    /** Starts the program: its login window shows. */
    public static synchronized void launch() throws Exception {
        stub();
        if (!launched) {
            launched = true;
            ValdeNixApp.main(new String[] {"start_valdenix"});
            waitFor(() -> Login.buttonLogin != null && Login.buttonLogin.isShowing(), 20000);
        }
    }

    /** The program started and the seeded admin logged in: the main window shows. */
    public static synchronized void startProgram() throws Exception {
        launch();
        if (ValdeNixView.thisFrame == null) {
            login(ADMIN_EMAIL, ADMIN_PASSWORD);
            waitFor(() -> ValdeNixView.thisFrame != null && ValdeNixView.thisFrame.isShowing() && !Login.buttonLogin.isShowing(), 60000);
        }
    }

    /** Closes the main window and logs in again as another seeded user, as at the program's start; waits for that user's main window. */
    public static void loginAs(String email, String password, String adminType) throws Exception {
        startProgram();
        SalesListTest.idle();
        onEdt(() -> {
            ValdeNixView.thisFrame.dispose();
            ValdeNixApp.getApplication().startup();
        });
        login(email, password);
        waitFor(() -> adminType.equals(ValdeNixView.adminType) && ValdeNixView.thisFrame.isShowing(), 60000);
    }

    /** Types e-mail and password into the login window and presses the button. */
    public static void login(String email, String password) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Login.fieldEmail.setSelectedItem(email);
            Login.fieldPassword.setText(password);
        });
        SwingUtilities.invokeLater(() -> Login.buttonLogin.doClick());
    }

    /** Runs r on the event thread and waits for it. */
    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Presses a button (or runs an action) later on the event thread, so a modal dialog it opens doesn't block the test. */
    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** The condition, read as false while the Swing state it reads is half changed on the event thread. */
    static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
        }
    }

    /** Waits for a visible modal dialog (a JOptionPane message), returns it. */
    public static JDialog waitForDialog(long millis) throws InterruptedException {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                    found[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        }, millis);
        return found[0];
    }
}
