/*
 * Sends requests to the Tixxer marketplace API and always hands back a JSONObject. Each public
 * method builds a request object and passes it to call with an action name. call posts the action
 * and the URL-encoded JSON as a form body and parses the reply. Network errors, HTTP errors, parse
 * errors and replies that are not an object with "response" all become {"response":"ERROR"}, so
 * callers can always read "response".
 */
package valdenix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Client of the Tixxer marketplace API at ValdeNixApp.TIXXERAPIURL: each call posts
 * "action=<method>&request=<JSON>" and returns the JSON answer
 * {"response":"ACK"|"ERROR", "result":{…}}. A failed connection or an unreadable answer gives
 * {"response":"ERROR"}.
 */
public class TixxerApi {

    public JSONObject getShippingMethods() {
        // An empty request object is sent as "{}".
        return call("TixxerGetShippingMethods", new JSONObject());
    }

    public JSONObject getPaymentMethods() {
        return call("TixxerGetPaymentMethods", new JSONObject());
    }

    /** Lists a ticket; the answer's result holds auctionID and endDate. */
    public JSONObject addItem(JSONObject item) {
        return call("TixxerAddItem", item);
    }

    /** Checks a marketplace login; the answer's result holds the account's userID. */
    @SuppressWarnings("unchecked")
    public JSONObject login(String user, String password) {
        // Sent as {"user":…,"password":…} under the TixxerLogin action.
        JSONObject login = new JSONObject();
        login.put("user", user);
        login.put("password", password);
        return call("TixxerLogin", login);
    }

    @SuppressWarnings("unchecked")
    private JSONObject call(String method, JSONObject request) {
        try {
            // Each call opens its own connection; no state is kept between calls.
            HttpURLConnection con = (HttpURLConnection) new URL(ValdeNixApp.TIXXERAPIURL).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            // 15 s to connect and 60 s between reads; a timeout is an IOException and so ends in
            // the ERROR reply.
            con.setConnectTimeout(15000);
            con.setReadTimeout(60000);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Only the JSON is URL-encoded, not the action name; {"a":1} goes out as
            // request=%7B%22a%22%3A1%7D.
            String body = "action=" + method + "&request=" + URLEncoder.encode(request.toJSONString(), "UTF-8");
            // The request body must be written and the stream closed before the response is read.
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // getInputStream throws an IOException on an HTTP error status, so those replies also
            // end in ERROR.
            try (InputStream in = con.getInputStream()) {
                in.transferTo(answer);
            }
            Object parsed = new JSONParser().parse(answer.toString(StandardCharsets.UTF_8).trim());
            // Parsed JSON that is not an object, or has no "response" key, falls through to the
            // ERROR object.
            if (parsed instanceof JSONObject && ((JSONObject) parsed).get("response") != null) {
                return (JSONObject) parsed;
            }
        } catch (IOException | ParseException | ClassCastException e) {
            System.out.println("TixxerApi " + method + ": " + e);
        }
        JSONObject error = new JSONObject();
        error.put("response", "ERROR");
        return error;
    }
}
