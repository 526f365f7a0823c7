package gartetra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request to the API server: the parameters ("action=Name&key=value…") are posted as
 * they are to Main.APIURL; the reply body comes back trimmed, "" when the server can't be reached.
 */
public class PhpPostConnect {

    public String MakeUrlRequest(String params) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(Main.APIURL).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            // Connecting may take up to 15 s and each read up to 60 s. A timeout is an IOException
            // and yields "".
            con.setConnectTimeout(15000);
            con.setReadTimeout(60000);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = con.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                in.transferTo(body);
            }
            // Trimmed so callers can compare a reply such as "OK" exactly, without surrounding
            // line breaks.
            return body.toString(StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            if (Main.DEBUG) {
                System.out.println("PhpPostConnect: " + e);
            }
            // An HTTP error status also lands here, because getInputStream throws for it. Callers
            // cannot tell a failed request from an empty reply.
            return "";
        }
    }
}
