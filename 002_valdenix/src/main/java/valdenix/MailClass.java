package valdenix;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.net.smtp.SMTPClient;
import org.apache.commons.net.smtp.SMTPReply;
import org.apache.commons.net.smtp.SimpleSMTPHeader;

/**
 * Sends HTML e-mails (the support replies) by SMTP. Host and port come from the settings
 * valdenix.smtphost and valdenix.smtpport (default localhost:25).
 */
public class MailClass {

    public static String smtpHost = System.getProperty("valdenix.smtphost", "localhost");
    public static int smtpPort = Integer.getInteger("valdenix.smtpport", 25);

    /**
     * Sends one HTML mail.
     *
     * @param senderAddress address of the sender
     * @param senderName name shown as sender
     * @param recipient address of the recipient
     * @param cc address of a copy recipient, "" for none
     * @param subject subject line
     * @param htmlText the mail as HTML
     * @return true when the mail server accepted the mail
     */
    public static boolean sendMail(String senderAddress, String senderName, String recipient, String cc,
            String subject, String htmlText) {
        // Writes the message data as UTF-8, matching the charset and 8bit headers below.
        SMTPClient client = new SMTPClient("UTF-8");
        try {
            client.setConnectTimeout(10000);
            client.connect(smtpHost, smtpPort);
            // The server greeting must be a 2xx reply; every early return still disconnects in
            // finally.
            if (!SMTPReply.isPositiveCompletion(client.getReplyCode())) {
                return false;
            }
            client.login();
            if (!client.setSender(senderAddress) || !client.addRecipient(recipient)) {
                return false;
            }
            // null or "" means no copy; the same test guards the Cc header, so envelope and header
            // agree.
            if (cc != null && !cc.isEmpty() && !client.addRecipient(cc)) {
                return false;
            }
            SimpleSMTPHeader header = new SimpleSMTPHeader(
                    encode(senderName) + " <" + senderAddress + ">", recipient, encode(subject));
            if (cc != null && !cc.isEmpty()) {
                header.addCC(cc);
            }
            // Locale.US keeps day and month names in English, as the Date header expects, whatever
            // the default locale.
            header.addHeaderField("Date", new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).format(new Date()));
            header.addHeaderField("MIME-Version", "1.0");
            header.addHeaderField("Content-Type", "text/html; charset=UTF-8");
            header.addHeaderField("Content-Transfer-Encoding", "8bit");
            Writer writer = client.sendMessageData();
            if (writer == null) {
                return false;
            }
            writer.write(header.toString());
            // CRLF is first collapsed to LF so existing CRLF doesn't become CR CR LF: "a\r\nb\nc"
            // becomes "a\r\nb\r\nc".
            writer.write(htmlText.replace("\r\n", "\n").replace("\n", "\r\n"));
            writer.close();
            // Reads the server's reply to the end of the data; this, not the write, decides the
            // result.
            boolean sent = client.completePendingCommand();
            client.logout();
            return sent;
        } catch (IOException e) {
            System.out.println("Mail nicht gesendet: " + e);
            return false;
        } finally {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
            } catch (IOException e) {
            }
        }
    }

    // RFC 2047 word for header texts with umlauts
    private static String encode(String text) {
        for (char c : text.toCharArray()) {
            // Any character outside printable ASCII (32 to 126) makes the whole text an encoded
            // word, e.g. a subject containing "ü".
            if (c > 126 || c < 32) {
                return "=?UTF-8?B?" + Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)) + "?=";
            }
        }
        return text;
    }
}
