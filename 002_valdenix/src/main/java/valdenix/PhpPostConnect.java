package valdenix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request to the API server: the parameters ("action=Name&key=value…") are posted as
 * they are, form-encoded by the caller, to ValdeNixApp.APIURL; the reply body comes back trimmed.
 */
public class PhpPostConnect {

    private final boolean showErrors;

    public PhpPostConnect() {
        this(true);
    }

    /** @param showErrors whether a failed connection is logged */
    public PhpPostConnect(boolean showErrors) {
        this.showErrors = showErrors;
    }

    /**
     * Returns "" on any IOException, which includes an HTTP error status raised by getInputStream.
     * Callers cannot tell an empty reply from a failure except through ValdeNixApp.hasConnection.
     */
    public String MakeUrlRequest(String params) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(ValdeNixApp.APIURL).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            // The call blocks its thread for up to 15 s to connect and 120 s to read. From a
            // listener, that thread is the event thread.
            con.setConnectTimeout(15000);
            con.setReadTimeout(120000);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = con.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = con.getInputStream()) {
                in.transferTo(body);
            }
            // Set on every call, so it reflects only the most recent request.
            ValdeNixApp.hasConnection = true;
            return body.toString(StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            ValdeNixApp.hasConnection = false;
            if (showErrors) {
                System.out.println("PhpPostConnect: " + e);
            }
            return "";
        }
    }
}
