/*
 * Part of the stand-in for the vendor's API server: replies in the XML shape the program's
 * xmlClass.readXML reads: a root element, one element per row, one element per field.
 */
package stubapi;

import java.util.List;
import java.util.Map;

public class Xml {

    public static String rows(String child, List<? extends Map<String, ?>> rows) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><NewDataSet>");
        for (Map<String, ?> row : rows) {
            sb.append('<').append(child).append('>');
            for (Map.Entry<String, ?> e : row.entrySet()) {
                sb.append('<').append(e.getKey()).append('>').append(esc(e.getValue()))
                        .append("</").append(e.getKey()).append('>');
            }
            sb.append("</").append(child).append('>');
        }
        return sb.append("</NewDataSet>").toString();
    }

    public static String esc(Object v) {
        if (v == null) {
            return "";
        }
        String s = v instanceof Boolean ? ((Boolean) v ? "1" : "0") : v.toString();
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
