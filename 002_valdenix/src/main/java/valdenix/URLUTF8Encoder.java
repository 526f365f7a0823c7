package valdenix;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * URL-encodes a text as UTF-8 so it can be sent as a request parameter (e.g. a mail body).
 */
public class URLUTF8Encoder {

    public static String encode(String s) {
        // Null is sent as an empty text, e.g. "a b&c" gives "a+b%26c".
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
