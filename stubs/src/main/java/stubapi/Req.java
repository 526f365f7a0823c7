/*
 * Part of the stand-in for the vendor's API server: one request's parameters.
 */
package stubapi;

import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Req {

    private final Map<String, String> params = new HashMap<>();
    public final Db db;
    public final StubServer server;

    public Req(String body, Db db, StubServer server) {
        this.db = db;
        this.server = server;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.putIfAbsent(k, decode(v));
        }
    }

    /** Form-decodes a value; the program sends many values raw, so a value that isn't valid stays as it is. */
    public static String decode(String v) {
        try {
            return URLDecoder.decode(v, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return v;
        }
    }

    /** The parameter, or null when it wasn't sent. */
    public String p(String name) {
        return params.get(name);
    }

    /** The parameter, or def when it wasn't sent or is empty. */
    public String p(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The parameter as an int; 0 when missing or not a number. */
    public int i(String name) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The rows of the xml= document: each element named child, as a map of its field elements'
     * texts (in document order).
     */
    public List<Map<String, String>> xmlRows(String child) throws Exception {
        List<Map<String, String>> rows = new ArrayList<>();
        String xml = p("xml");
        if (xml == null || xml.isEmpty()) {
            return rows;
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(xml.trim())));
        NodeList list = doc.getElementsByTagName(child);
        for (int n = 0; n < list.getLength(); n++) {
            Map<String, String> row = new LinkedHashMap<>();
            NodeList kids = list.item(n).getChildNodes();
            for (int k = 0; k < kids.getLength(); k++) {
                Node c = kids.item(k);
                if (c instanceof Element) {
                    row.put(c.getNodeName(), c.getTextContent());
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The first row of the xml= document with that element name, or an empty map. */
    public Map<String, String> xmlRow(String child) throws Exception {
        List<Map<String, String>> rows = xmlRows(child);
        return rows.isEmpty() ? new HashMap<>() : rows.get(0);
    }
}
