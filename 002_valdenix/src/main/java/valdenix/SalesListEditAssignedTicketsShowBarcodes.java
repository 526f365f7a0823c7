package valdenix;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the barcodes of assigned or stocked tickets, one a line, to read or copy.
 */
public class SalesListEditAssignedTicketsShowBarcodes extends JDialog {

    public JTextArea areaBarcodes = new JTextArea(12, 30);

    public SalesListEditAssignedTicketsShowBarcodes(Frame parent, boolean modal, String barcodes) {
        super(parent, modal);
        setTitle("Barcodes");
        // Read-only, but the text can still be selected and copied. barcodes arrives already
        // joined, one a line.
        areaBarcodes.setEditable(false);
        areaBarcodes.setText(barcodes);
        getContentPane().add(new JScrollPane(areaBarcodes), BorderLayout.CENTER);
    }
}
