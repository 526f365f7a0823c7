/*
 * Edits the link data of an eBay listing in one of two tabs. The first tab holds a free text plus
 * rows of item number and link text. The second tab exists only when a non-zero interactive venue
 * map ID is given and holds rows of map block and item number. On save, the selected tab decides
 * the mode: the complete rows go into TicketsListInventoryAddEbayItem.links, then either the
 * linked-block HTML is regenerated or anchor tags to the item pages are built. In each mode the
 * other mode's display flag in the HTML editor is switched off.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.AbstractTableModel;

/**
 * Dialog of the eBay HTML editor: links to other auctions (item number + text) or, when the
 * venue map is an interactive one, blocks of the map linked to auctions (block + item number).
 * Saving fills TicketsListInventoryAddEbayItem.links/textLinks and regenerates the HTML.
 */
public class TicketsListInventoryAddEbayItemAddLinks extends JDialog {

    private JTabbedPane tabs = new JTabbedPane();
    private JTextArea textLinks = new JTextArea(3, 40);
    private TicketsListInventoryAddEbayItemAddLinksTableClass linksTable;
    private TicketsListInventoryAddEbayItemAddLinksWithBlocksTableClass blocksTable;

    public TicketsListInventoryAddEbayItemAddLinks(Frame parent, boolean modal, int iaVenueMapID) {
        super(parent, modal);
        setTitle("Links zu anderen Auktionen");

        // Pre-filled with the stored text, which save() overwrites only in links mode.
        textLinks.setText(TicketsListInventoryAddEbayItem.textLinks);
        textLinks.setLineWrap(true);
        linksTable = new TicketsListInventoryAddEbayItemAddLinksTableClass();
        JButton addLink = new JButton("Zeile hinzufügen");
        addLink.addActionListener(e -> addRow(linksTable.table, TicketsListInventoryAddEbayItemAddLinksTableClass.tableModel, true));
        JPanel panelLinks = new JPanel(new BorderLayout(5, 5));
        panelLinks.setBackground(Color.white);
        JPanel top = new JPanel(new BorderLayout());
        top.setBackground(Color.white);
        top.add(new JLabel("Text über den Links:"), BorderLayout.NORTH);
        top.add(new JScrollPane(textLinks), BorderLayout.CENTER);
        panelLinks.add(top, BorderLayout.NORTH);
        panelLinks.add(linksTable, BorderLayout.CENTER);
        panelLinks.add(addLink, BorderLayout.SOUTH);
        tabs.addTab("Links (Artikelnummer, Text)", panelLinks);

        // A venue map ID of 0 means there is no interactive map; blocksTable then stays null and
        // only the links tab exists, which save() relies on.
        if (iaVenueMapID != 0) {
            blocksTable = new TicketsListInventoryAddEbayItemAddLinksWithBlocksTableClass(iaVenueMapID);
            JButton addBlock = new JButton("Zeile hinzufügen");
            addBlock.addActionListener(e -> addRow(blocksTable.table, TicketsListInventoryAddEbayItemAddLinksWithBlocksTableClass.tableModel, false));
            JPanel panelBlocks = new JPanel(new BorderLayout(5, 5));
            panelBlocks.setBackground(Color.white);
            panelBlocks.add(blocksTable, BorderLayout.CENTER);
            panelBlocks.add(addBlock, BorderLayout.SOUTH);
            tabs.addTab("Saalplan-Blöcke (Block, Artikelnummer)", panelBlocks);
            // Opens on the blocks tab when the editor currently shows linked blocks and stored
            // links exist, so the user lands in the mode already in use.
            if (TicketsListInventoryAddEbayItemHTMLEditor.showLinkedBlocks && !TicketsListInventoryAddEbayItem.links.isEmpty()) {
                tabs.setSelectedIndex(1);
            }
        }

        JButton save = new JButton("Übernehmen");
        save.addActionListener(e -> save());
        JButton cancel = new JButton("Abbrechen");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(save);

        tabs.setPreferredSize(new java.awt.Dimension(520, 320));
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * The links flag picks which table class gets the new row and recomputes its size. The model
     * is then told that all data changed, so the view shows the new row.
     */
    private void addRow(JTable table, AbstractTableModel model, boolean links) {
        if (links) {
            linksTable.addRow();
            TicketsListInventoryAddEbayItemAddLinksTableClass.updateTableSize();
        } else {
            blocksTable.addRow();
            TicketsListInventoryAddEbayItemAddLinksWithBlocksTableClass.updateTableSize();
        }
        model.fireTableDataChanged();
    }

    /** Rows with both cells filled, trimmed; the placeholder of the block combo counts as empty. */
    private ArrayList<ArrayList<String>> rowsOf(JTable table) {
        // An open cell editor is stopped first so a value still being typed reaches the model;
        // without this, the last edit would be missing from the saved rows.
        if (table.isEditing()) table.getCellEditor().stopCellEditing();
        ArrayList<ArrayList<String>> rows = new ArrayList<ArrayList<String>>();
        for (int r = 0; r < table.getModel().getRowCount(); r++) {
            // Columns 0 and 1 are read from the model, not the view, so the first and second
            // values keep their meaning however the view is arranged.
            String a = String.valueOf(table.getModel().getValueAt(r, 0)).trim();
            String b = String.valueOf(table.getModel().getValueAt(r, 1)).trim();
            // A row is dropped if either cell is blank after trimming or the first cell is still
            // the combo prompt. For example, rows ("123", "Tickets") and ("", "x") yield one row.
            if (a.isEmpty() || b.isEmpty() || a.equals("Bitte wählen")) continue;
            ArrayList<String> row = new ArrayList<String>();
            row.add(a);
            row.add(b);
            rows.add(row);
        }
        return rows;
    }

    private void save() {
        // Blocks mode needs both a blocks table and the second tab selected; without a map, the
        // null check decides the mode and the tab index is not consulted.
        boolean blocks = blocksTable != null && tabs.getSelectedIndex() == 1;
        ArrayList<ArrayList<String>> rows = rowsOf(blocks ? blocksTable.table : linksTable.table);
        // links is replaced in both modes, so saving in one mode discards the rows saved in the
        // other.
        TicketsListInventoryAddEbayItem.links = rows;
        dispose();
        if (blocks) {
            // Each mode switches off the other mode's display flag before regenerating, so the
            // editor shows only one kind of link list.
            TicketsListInventoryAddEbayItemHTMLEditor.showLinks = false;
            TicketsListInventoryAddEbayItemHTMLEditor.generateHTMLCodeWithLinkedBlocks();
        } else {
            // Only links mode stores the text; blocks mode leaves the previous text in place.
            TicketsListInventoryAddEbayItem.textLinks = textLinks.getText();
            String codeLinks = "";
            for (ArrayList<String> row : rows) {
                // Each row becomes an anchor to the item page by its number, joined in table
                // order. For example, ("123", "Block A") yields a link to .../itm/123 with the
                // text "Block A", followed by a line break.
                codeLinks += "<a href=\"http://www.ebay.de/itm/" + row.get(0) + "\" target=\"_blank\">" + row.get(1) + "</a><br>";
            }
            TicketsListInventoryAddEbayItemHTMLEditor.showLinkedBlocks = false;
            TicketsListInventoryAddEbayItemHTMLEditor.generateHTMLCodeWithLinks(textLinks.getText(), codeLinks);
        }
    }
}
