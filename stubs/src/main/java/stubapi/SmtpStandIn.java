/*
 * Stand-in for the mail server the program sends its support replies to (MailClass, settings
 * valdenix.smtphost / valdenix.smtpport). It speaks the few SMTP commands a client needs on
 * 127.0.0.1 and keeps every received mail in a list instead of delivering it.
 * Start: java -cp stubs/target/stubs.jar stubapi.SmtpStandIn [port]   (default 2525)
 */
package stubapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

public class SmtpStandIn {

    private static final Logger LOG = Logger.getLogger("stubapi.smtp");

    /** One received mail: envelope sender, envelope recipients and the message (headers and body). */
    public static class Mail {
        public final String from;
        public final List<String> recipients;
        public final String data;

        Mail(String from, List<String> recipients, String data) {
            this.from = from;
            this.recipients = recipients;
            this.data = data;
        }

        /** The value of the first header with this name, or null. */
        public String header(String name) {
            for (String line : data.split("\r\n")) {
                if (line.isEmpty()) {
                    break;
                }
                if (line.toLowerCase().startsWith(name.toLowerCase() + ":")) {
                    return line.substring(name.length() + 1).trim();
                }
            }
            return null;
        }

        /** The text after the headers. */
        public String body() {
            int i = data.indexOf("\r\n\r\n");
            return i < 0 ? "" : data.substring(i + 4);
        }
    }

    public final List<Mail> mails = Collections.synchronizedList(new ArrayList<>());
    private final ServerSocket server;

    private SmtpStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "smtp-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** Starts listening on 127.0.0.1:port (0 = a free port). */
    public static SmtpStandIn start(int port) throws IOException {
        return new SmtpStandIn(port);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> session(s), "smtp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void session(Socket s) {
        try (Socket socket = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             OutputStream out = socket.getOutputStream()) {
            reply(out, "220 127.0.0.1 stand-in SMTP ready");
            String from = null;
            List<String> rcpt = new ArrayList<>();
            String line;
            while ((line = in.readLine()) != null) {
                // Commands are matched on their first four letters only, so a line such as "MAIL"
                // with no "FROM:" part is accepted here, while an SMTP server answers a malformed
                // command with a syntax error.
                String cmd = line.length() >= 4 ? line.substring(0, 4).toUpperCase() : line.toUpperCase();
                switch (cmd) {
                    case "HELO":
                    case "EHLO":
                        // EHLO gets a single 250 line that lists no extensions, so clients see no
                        // AUTH or STARTTLS, and any such command they send gets 502.
                        reply(out, "250 127.0.0.1");
                        break;
                    case "MAIL":
                        from = address(line);
                        rcpt.clear();
                        reply(out, "250 OK");
                        break;
                    case "RCPT":
                        if (from == null) {
                            reply(out, "503 MAIL first");
                        } else {
                            rcpt.add(address(line));
                            reply(out, "250 OK");
                        }
                        break;
                    case "DATA":
                        if (rcpt.isEmpty()) {
                            reply(out, "503 RCPT first");
                            break;
                        }
                        reply(out, "354 End data with <CR><LF>.<CR><LF>");
                        StringBuilder data = new StringBuilder();
                        String l;
                        // If the connection ends before the lone "." line, the partial message is
                        // still stored. An SMTP server accepts a message only after that final
                        // line.
                        while ((l = in.readLine()) != null && !l.equals(".")) {
                            data.append(l.startsWith(".") ? l.substring(1) : l).append("\r\n");
                        }
                        mails.add(new Mail(from, new ArrayList<>(rcpt), data.toString()));
                        LOG.info("mail from " + from + " to " + rcpt);
                        from = null;
                        rcpt.clear();
                        reply(out, "250 OK queued");
                        break;
                    case "RSET":
                        from = null;
                        rcpt.clear();
                        reply(out, "250 OK");
                        break;
                    case "NOOP":
                        reply(out, "250 OK");
                        break;
                    case "QUIT":
                        reply(out, "221 Bye");
                        return;
                    default:
                        reply(out, "502 Command not implemented");
                }
            }
        } catch (IOException e) {
            LOG.warning("smtp session: " + e);
        }
    }

    private static String address(String line) {
        int a = line.indexOf('<');
        int b = line.indexOf('>', a + 1);
        return a >= 0 && b > a ? line.substring(a + 1, b) : line.substring(line.indexOf(':') + 1).trim();
    }

    private static void reply(OutputStream out, String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        SmtpStandIn smtp = start(args.length > 0 ? Integer.parseInt(args[0]) : 2525);
        LOG.info("stand-in SMTP server on 127.0.0.1:" + smtp.getPort());
        Thread.currentThread().join();
    }
}
