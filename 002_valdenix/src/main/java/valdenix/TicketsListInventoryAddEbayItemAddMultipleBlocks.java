/*
 * Shows each block of a venue map as a checkbox, pre-ticking those already listed in
 * currentBlocks, and writes the ticked ones back. The constructor fetches the blocks from the
 * server. save() joins the texts of the ticked checkboxes in display order and stores the result
 * in either the Ricardo or the eBay listing dialog's static field and label, chosen by the opener
 * mode.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog to choose several blocks of a venue map for an eBay ("ebay") or Ricardo ("ricardo")
 * listing. OK writes the comma list into the opening dialog's static multipleBlocks and label.
 */
public class TicketsListInventoryAddEbayItemAddMultipleBlocks extends JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private List<JCheckBox> boxes = new ArrayList<JCheckBox>();
    private String mode;

    public TicketsListInventoryAddEbayItemAddMultipleBlocks(Frame parent, boolean modal, int venueMapID, String currentBlocks, String openerMode) {
        super(parent, modal);
        mode = openerMode;
        setTitle("Mehrere Blöcke wählen");

        // currentBlocks is split on commas, each part is trimmed and empty parts are skipped, so
        // "A, B,,C" gives A, B and C; a block is pre-ticked only on an exact match with one of
        // these.
        List<String> chosen = new ArrayList<String>();
        for (String b : Arrays.asList(currentBlocks.split(","))) {
            if (!b.trim().isEmpty()) chosen.add(b.trim());
        }

        JPanel list = new JPanel();
        list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
        list.setBackground(Color.white);
        String xmlCode = con.MakeUrlRequest("action=GetBlocksByVenueMapID&id=" + venueMapID);
        // A response of exactly "FALSE" means no blocks; then no checkboxes are made and the
        // placeholder label is shown instead.
        if (!xmlCode.equals("FALSE")) {
            Object[][] data = new xmlClass(2).readXML(xmlCode, "GetBlocksByVenueMapID");
            for (int x = 0; x < data.length; x++) {
                // Column 1 of each row holds the block name; trimming it keeps it comparable with
                // the trimmed entries of chosen.
                String block = data[x][1].toString().trim();
                JCheckBox box = new JCheckBox(block, chosen.contains(block));
                box.setBackground(Color.white);
                boxes.add(box);
                list.add(box);
            }
        }
        if (boxes.isEmpty()) list.add(new JLabel("Keine Blöcke vorhanden"));

        JButton ok = new JButton("Übernehmen");
        ok.addActionListener(e -> save());
        JButton cancel = new JButton("Abbrechen");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(ok);

        JScrollPane pane = new JScrollPane(list);
        pane.setPreferredSize(new java.awt.Dimension(250, 300));
        pane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(pane, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private void save() {
        List<String> blocks = new ArrayList<String>();
        for (JCheckBox box : boxes) {
            if (box.isSelected()) blocks.add(box.getText());
        }
        // Nothing ticked gives an empty string, which clears the opener's block list and label.
        String joined = String.join(",", blocks);
        // Any mode other than "ricardo" writes to the eBay dialog.
        if (mode.equals("ricardo")) {
            TicketsListInventoryAddRicardoItem.multipleBlocks = joined;
            TicketsListInventoryAddRicardoItem.labelMultipleBlocks.setText(joined);
        } else {
            TicketsListInventoryAddEbayItem.multipleBlocks = joined;
            TicketsListInventoryAddEbayItem.labelMultipleBlocks.setText(joined);
        }
        dispose();
    }
}
