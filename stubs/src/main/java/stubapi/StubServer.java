/*
 * Stand-in for the vendor's API server, which can't be had here. It answers the program's
 * "action=Name&key=value…" POST requests from an in-memory H2 database and serves the files
 * (temp/pdf, temp/etix, version, ebay/html_template …) that its handlers produced, and the images
 * uploaded through the FTP stand-in.
 * Start: java -jar stubs/target/stubs.jar [port]   (default 8077, bound to 127.0.0.1)
 */
package stubapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class StubServer {

    /** Handler classes, one per part of the program, each with a static register(StubServer). */
    private static final String[] PARTS = {"Core", "Launcher", "Sales", "SalesB", "Admin", "Tickets", "TicketsB",
            "Events", "Performers", "Communication"};
    /** SQL files under sql/, loaded in this order: <part>-schema.sql, then <part>-data.sql. */
    private static final String[] SQL = {"core", "launcher", "sales-a", "sales-b", "admin", "tickets-a", "tickets-b",
            "events", "performers", "communication"};

    private static final Logger LOG = Logger.getLogger("stubapi");

    public interface Handler {
        String handle(Req req) throws Exception;
    }

    private final Map<String, Handler> actions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Db db;
    private HttpServer http;

    public StubServer() throws Exception {
        db = new Db();
        for (String part : SQL) {
            db.runResource("sql/" + part + "-schema.sql");
        }
        for (String part : SQL) {
            db.runResource("sql/" + part + "-data.sql");
        }
        for (String part : PARTS) {
            Class<?> c;
            try {
                c = Class.forName("stubapi." + part + "Api");
            } catch (ClassNotFoundException e) {
                continue;
            }
            c.getMethod("register", StubServer.class).invoke(null, this);
        }
    }

    public void register(String action, Handler handler) {
        if (actions.put(action, handler) != null) {
            LOG.warning("action " + action + " registered twice; the later one answers");
        }
    }

    /** Makes a file reachable under http://host:port/<path>, e.g. "temp/pdf/invoice_12.pdf". */
    public void putFile(String path, byte[] content) {
        files.put(path.startsWith("/") ? path.substring(1) : path, content);
    }

    /** The file put under path, else for images/… an image uploaded through the FTP stand-in, from its web folder; null if none. */
    public byte[] getFile(String path) throws IOException {
        Path site = FtpStandIn.root().resolve("httpdocs/www/eventsite_2013").normalize();
        Path file = site.resolve(path).normalize();
        if (!files.containsKey(path) && path.startsWith("images/") && file.startsWith(site) && Files.isRegularFile(file)) {
            return Files.readAllBytes(file);
        }
        return files.get(path);
    }

    /** Starts listening on 127.0.0.1:port (0 = a free port); returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Runs one request directly, as the HTTP path does. */
    public String call(String body) {
        Req req = new Req(body, db, this);
        String action = req.p("action");
        Handler h = action == null ? null : actions.get(action);
        if (h == null) {
            LOG.warning("unknown action " + action);
            return "ERROR unknown action " + action;
        }
        try {
            String reply = h.handle(req);
            return reply == null ? "" : reply;
        } catch (Exception e) {
            LOG.warning("action " + action + " failed: " + e);
            return "ERROR " + e.getMessage();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String query = ex.getRequestURI().getRawQuery();
            if (query != null && !query.isEmpty()) {
                body = query + "&" + body;
            }
            out = call(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        } else {
            String path = ex.getRequestURI().getPath();
            byte[] f = getFile(path.startsWith("/") ? path.substring(1) : path);
            if (f == null && ex.getRequestURI().getRawQuery() != null) {
                f = call(ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            }
            if (f == null) {
                status = 404;
                f = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
            }
            out = f;
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8077;
        StubServer s = new StubServer();
        s.start(port);
        LOG.info("stand-in API server on http://127.0.0.1:" + port + "/");
    }
}
