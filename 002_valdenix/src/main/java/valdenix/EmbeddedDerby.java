package valdenix;

import java.io.File;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.derby.drda.NetworkServerControl;

/**
 * The program's local database (support-mail cache): a Derby network server on localhost:1527,
 * run inside the program. Its files lie under db/ in the program's folder. The database
 * db_<promoterID> and its tables (DBClass.getCreateTableCode, schema APP) are created when missing.
 */
public class EmbeddedDerby {

    private static final String[] TABLES = {"support_inbox", "support_replies", "support_attachements",
        "support_fillins", "user_names", "newsletter_users"};
    private static NetworkServerControl server;
    /**
     * This only turns true after every table was checked. A failed run leaves it false, so the
     * next constructor or restart tries again.
     */
    private static boolean tablesCreated = false;

    public EmbeddedDerby() {
        // This is the same lock restart uses, so start and table creation never overlap.
        synchronized (EmbeddedDerby.class) {
            if (server == null) {
                start();
            }
            if (!tablesCreated && isConnected()) {
                createTables();
            }
        }
    }

    private static void start() {
        try {
            // A derby.system.home set beforehand wins. Otherwise db is taken relative to the
            // working directory.
            if (System.getProperty("derby.system.home") == null) {
                File home = new File("db");
                home.mkdirs();
                System.setProperty("derby.system.home", home.getAbsolutePath());
            }
            server = new NetworkServerControl(InetAddress.getByName("localhost"), 1527);
            server.start(null);
            // the server comes up in the background
            for (int x = 0; x < 50 && !ping(); x++) {
                // The wait is at most 50 × 200 ms = 10 s. When the server never answers, start
                // returns anyway and isConnected reports false.
                Thread.sleep(200);
            }
        } catch (Exception e) {
            // Failures are only printed, and server may then be set without a running server
            // behind it.
            System.out.println("Derby: " + e);
        }
    }

    /** One ping at a time: the server control's connection can't answer two callers at once. */
    private static synchronized boolean ping() {
        try {
            server.ping();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void createTables() {
        try {
            Class.forName("org.apache.derby.jdbc.ClientDriver");
            Connection con = DriverManager.getConnection("jdbc:derby://localhost:1527/db_" + ValdeNixView.promoterID + ";create=true",
                    "valdenix", "valdenix");
            try {
                Statement stmt = con.createStatement();
                // every query of the program names APP.<table>
                stmt.execute("SET SCHEMA APP");
                for (String table : TABLES) {
                    // Derby stores unquoted names in upper case, so the lookup upper-cases each
                    // table name.
                    ResultSet rs = con.getMetaData().getTables(null, "APP", table.toUpperCase(), null);
                    if (!rs.next()) {
                        // Only missing tables are created, and existing ones keep their data.
                        stmt.execute(DBClass.getCreateTableCode(table));
                    }
                    rs.close();
                }
                tablesCreated = true;
            } finally {
                con.close();
            }
        } catch (Exception e) {
            System.out.println("Derby: " + e);
        }
    }

    public boolean isConnected() {
        return server != null && ping();
    }

    public void restart() {
        synchronized (EmbeddedDerby.class) {
            // a single ping can time out under load, or another caller has just restarted it:
            // shutting down a running server would cut every open connection
            if (isConnected()) {
                return;
            }
            try {
                if (server != null) {
                    // Shutting down a server that is already gone throws, which is ignored here.
                    server.shutdown();
                }
            } catch (Exception e) {
                // not running any more
            }
            start();
            if (!tablesCreated && isConnected()) {
                createTables();
            }
        }
    }
}
