package valdenix;

import java.io.Writer;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLWriter;

/**
 * HTMLWriter for the eBay HTML editor that doesn't wrap lines, so the generated
 * listing code stays as it was written (long attribute values and inline styles are not cut).
 */
public class FixedHTMLWriter extends HTMLWriter {

    public FixedHTMLWriter(Writer w, HTMLDocument doc, int pos, int len) {
        super(w, doc, pos, len);
        // With Integer.MAX_VALUE as line length, the writer never inserts a line break.
        setLineLength(Integer.MAX_VALUE);
    }
}
