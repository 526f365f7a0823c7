/*
 * Shows one inventory ticket as a form whose combos are filled from server lists. Each combo has a
 * parallel ID list or array, so a selected index maps to an ID. With a ticket ID above zero, the
 * form loads from GetInventoryEditData, saves through EditInventoryTicket and then reloads the
 * inventory list. Without one, a sale's ticket assignment (fromSalesList 1) inserts directly
 * through InsertInventoryTickets and reopens the assignment dialog. Otherwise the values become a
 * row of the event table at iteration in TicketsCreateInventory and nothing is sent. Every path
 * first checks category, quantity and price, and the two server paths share the purchase
 * placeholders filled by purchase().
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Dialog: one inventory ticket of an event. New (ticketID 0): the row goes into the event table
 * of "Bestand erfassen" (TicketsCreateInventory.addCategory), or, opened from the ticket
 * assignment of a sale (fromSalesList 1), straight to the server. Edit (ticketID > 0): loads
 * and saves the ticket and reloads the inventory list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TicketsCreateInventoryAddTicket extends JDialog {

    // The index is the state code: save sends the selected index, and loadTicket selects the
    // loaded code, clamped to the last entry.
    private static final String[] STATES = {"kein Einkauf", "Einkauf offen", "erhalten"};

    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    // iteration picks the event table in TicketsCreateInventory; openerMode picks which assignment
    // dialog close() shows again.
    private int iteration, eventID, ticketID, fromSalesList, openerMode;

    private JComboBox comboCategory = new JComboBox();
    private JComboBox comboBlock = new JComboBox();
    private JTextField fieldRow = new JTextField(10);
    private JTextField fieldSeats = new JTextField(20);
    private JTextArea textBarcodes = new JTextArea(3, 20);
    JTextField fieldQuantity = new JTextField(5);
    private JTextField fieldPrice = new JTextField(8);
    private JComboBox comboCurrency = new JComboBox();
    private JComboBox comboAccount = new JComboBox();
    private JComboBox comboSeller = new JComboBox();
    private JComboBox comboState = new JComboBox(STATES);
    private JComboBox comboPurCurrency = new JComboBox();
    private JTextField fieldPurPrice = new JTextField(8);
    private JTextField fieldBookingNo = new JTextField(15);
    private JTextField fieldSellerAlias = new JTextField(15);
    private JTextField fieldInfos = new JTextField(20);
    private JTextArea textNotes = new JTextArea(3, 20);
    JButton buttonSave;
    private JCheckBox checkEbayDummy = new JCheckBox("Ebay-Dummy");

    // Each array is index-aligned with its combo as Functions fills it, so save reads
    // catIDs[selectedIndex] directly.
    private int[] catIDs = new int[0], currencyIDs = new int[0], purCurrencyIDs = new int[0];
    // blockIDs and sellerIDs start with 0 for an empty first entry; accountIDs has no such entry.
    private List<Integer> blockIDs = new ArrayList<Integer>();
    private List<Integer> accountIDs = new ArrayList<Integer>();
    private List<Integer> sellerIDs = new ArrayList<Integer>();

    public TicketsCreateInventoryAddTicket(Frame parent, boolean modal, int ite, int eID, String title, int tID, int salesList, int opener, int isEbayDummy) {
        super(parent, modal);
        iteration = ite;
        eventID = eID;
        ticketID = tID;
        fromSalesList = salesList;
        openerMode = opener;
        setTitle((ticketID > 0 ? "Bestand bearbeiten (ID " + ticketID + ") - " : "Bestand hinzufügen - ") + title);

        // Save rejects index 0, so the first category entry counts as no choice.
        catIDs = fct.genDefaultCategoriesCombo(comboCategory, eventID);
        currencyIDs = fct.genCurrencyCombo(comboCurrency, 0, false);
        purCurrencyIDs = fct.genCurrencyCombo(comboPurCurrency, 0, false);
        fillBlocks();
        fillAccounts();
        fillSellers();
        checkEbayDummy.setSelected(isEbayDummy == 1);
        checkEbayDummy.setBackground(Color.white);

        JPanel form = new JPanel(new GridLayout(0, 2, 5, 3));
        form.setBackground(Color.white);
        form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(form, "Kategorie *", comboCategory);
        add(form, "Block", comboBlock);
        add(form, "Reihe", fieldRow);
        add(form, "Plätze (mit Komma getrennt)", fieldSeats);
        add(form, "Barcodes (einer pro Zeile)", new JScrollPane(textBarcodes));
        add(form, "Anzahl *", fieldQuantity);
        add(form, "Preis", fieldPrice);
        add(form, "Währung", comboCurrency);
        add(form, "Konto", comboAccount);
        add(form, "Infos", fieldInfos);
        add(form, "Einkauf: Verkäufer", comboSeller);
        add(form, "Einkauf: Status", comboState);
        add(form, "Einkauf: Preis", fieldPurPrice);
        add(form, "Einkauf: Währung", comboPurCurrency);
        add(form, "Einkauf: Buchungsnummer", fieldBookingNo);
        add(form, "Einkauf: Verkäufer-Alias", fieldSellerAlias);
        // Notes and the Ebay-Dummy box appear only for new tickets, and only the table path reads
        // them.
        if (ticketID == 0) {
            add(form, "Notizen", new JScrollPane(textNotes));
            form.add(new JLabel(""));
            form.add(checkEbayDummy);
        }

        // Runs after the combos and ID lists are filled, since loadTicket selects entries through
        // them.
        if (ticketID > 0) loadTicket();

        buttonSave = new JButton(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("button_save"));
        buttonSave.addActionListener(e -> save());
        JButton cancel = new JButton(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("button_cancel"));
        cancel.addActionListener(e -> close());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(buttonSave);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private void add(JPanel form, String label, java.awt.Component c) {
        form.add(new JLabel(label));
        form.add(c);
    }

    // The empty entry with ID 0 keeps blockIDs aligned with combo indexes, and a "FALSE" reply
    // leaves only that entry. Blocks are requested by event ID with mode=event.
    private void fillBlocks() {
        comboBlock.addItem("");
        blockIDs.add(0);
        String xmlCode = con.MakeUrlRequest("action=GetBlocksByVenueMapID&id=" + eventID + "&mode=event");
        if (!xmlCode.equals("FALSE")) {
            Object[][] data = new xmlClass(2).readXML(xmlCode, "GetBlocksByVenueMapID");
            for (int x = 0; x < data.length; x++) {
                blockIDs.add(Integer.parseInt(data[x][0].toString().trim()));
                comboBlock.addItem(data[x][1].toString().trim());
            }
        }
    }

    private void fillAccounts() {
        // Column 1 is the account ID and column 0 its name.
        Object[][] data = new xmlClass(2).readXML(con.MakeUrlRequest("action=GetAdminNames&type=admins&promoterID=" + ValdeNixView.promoterID), "MessagesAdmins");
        for (int x = 0; x < data.length; x++) {
            accountIDs.add(Integer.parseInt(data[x][1].toString().trim()));
            comboAccount.addItem(data[x][0].toString().trim());
        }
        // Preselects the logged-in user; if that ID is not in the list, the combo keeps its
        // default selection.
        select(comboAccount, accountIDs, Integer.parseInt(ValdeNixView.userID + ""));
    }

    private void fillSellers() {
        comboSeller.addItem("");
        sellerIDs.add(0);
        // Column 0 is the seller ID and column 1 its name, listed after the empty entry with ID 0.
        Object[][] data = new xmlClass(2).readXML(con.MakeUrlRequest("action=GetTicketSellersForCombo&promoterID=" + ValdeNixView.promoterID), "GetTicketSellersForCombo");
        for (int x = 0; x < data.length; x++) {
            sellerIDs.add(Integer.parseInt(data[x][0].toString().trim()));
            comboSeller.addItem(data[x][1].toString().trim());
        }
    }

    // Maps an ID to a combo index through the parallel list: ids [0, 7, 12] with id 12 selects
    // index 2. An unknown ID, or an index past the combo's entries, changes nothing.
    private static void select(JComboBox combo, List<Integer> ids, int id) {
        int idx = ids.indexOf(id);
        if (idx > -1 && idx < combo.getItemCount()) combo.setSelectedIndex(idx);
    }

    // Boxes the IDs so select() can use indexOf.
    private static List<Integer> toList(int[] ids) {
        List<Integer> list = new ArrayList<Integer>();
        for (int id : ids) list.add(id);
        return list;
    }

    /** Edit mode: fills the form from InventoryEditData. */
    private void loadTicket() {
        // Seventeen columns: 0 category ID, 2 block name, 3 row, 4 seats, 5 barcodes, 6 account
        // ID, 7 infos, 8 quantity, 9 seller, 10 state, 11 purchase currency, 12 purchase price, 13
        // booking number, 14 seller alias, 15 price, 16 currency. An empty reply leaves the form
        // at its defaults.
        Object[][] data = new xmlClass(17).readXML(con.MakeUrlRequest("action=GetInventoryEditData&id=" + ticketID), "InventoryEditData");
        if (data.length == 0) return;
        Object[] d = data[0];
        select(comboCategory, toList(catIDs), Integer.parseInt(d[0].toString().trim()));
        // The block is matched by its shown name, not by ID; an unknown name leaves the selection
        // unchanged.
        comboBlock.setSelectedItem(d[2].toString().trim());
        fieldRow.setText(d[3].toString());
        fieldSeats.setText(d[4].toString());
        // Stored barcodes are joined with " | " and shown here one per line; barcodes() joins them
        // back.
        textBarcodes.setText(d[5].toString().replace(" | ", "\n"));
        // The cast needs the reader to deliver column 6 as an Integer object.
        select(comboAccount, accountIDs, (Integer) d[6]);
        fieldInfos.setText(d[7].toString());
        fieldQuantity.setText(d[8].toString());
        fieldPrice.setText(d[15].toString());
        if (fct.isInt(d[16].toString().trim())) select(comboCurrency, toList(currencyIDs), Integer.parseInt(d[16].toString().trim()));
        // A non-numeric seller becomes 0, which selects the empty entry.
        select(comboSeller, sellerIDs, fct.isInt(d[9].toString().trim()) ? Integer.parseInt(d[9].toString().trim()) : 0);
        // State codes past the list are clamped: 5 becomes min(5, 2) = 2, "erhalten".
        if (fct.isInt(d[10].toString().trim())) comboState.setSelectedIndex(Math.min(Integer.parseInt(d[10].toString().trim()), STATES.length - 1));
        if (fct.isInt(d[11].toString().trim())) select(comboPurCurrency, toList(purCurrencyIDs), Integer.parseInt(d[11].toString().trim()));
        fieldPurPrice.setText(d[12].toString());
        fieldBookingNo.setText(d[13].toString());
        fieldSellerAlias.setText(d[14].toString());
    }

    // Trims each line and drops blank ones, so "A1\n\n B2 " gives "A1 | B2".
    private String barcodes() {
        List<String> codes = new ArrayList<String>();
        for (String c : textBarcodes.getText().split("\n")) {
            if (!c.trim().isEmpty()) codes.add(c.trim());
        }
        return String.join(" | ", codes);
    }

    private void save() {
        String quantity = fieldQuantity.getText().trim();
        // An index below 1 rejects both no selection (-1) and the first entry.
        if (comboCategory.getSelectedIndex() < 1) {
            JOptionPane.showMessageDialog(this, "Bitte eine Kategorie wählen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Quantity must be an integer of at least 1.
        if (!fct.isInt(quantity) || Integer.parseInt(quantity) < 1) {
            JOptionPane.showMessageDialog(this, "Bitte eine gültige Anzahl eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A comma decimal becomes a dot, so "12,50" becomes "12.50"; an empty price skips the
        // check.
        String price = fieldPrice.getText().trim().replace(",", ".");
        if (!price.isEmpty() && !fct.checkNumerics(price, 9, 1)) {
            JOptionPane.showMessageDialog(this, "Bitte einen gültigen Preis eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int catID = catIDs[comboCategory.getSelectedIndex()];
        String cat = comboCategory.getSelectedItem().toString();
        // Math.max turns no selection (-1) into the empty entry, so blockID is 0 and the block
        // name is empty.
        int blockIdx = Math.max(comboBlock.getSelectedIndex(), 0);
        int blockID = blockIDs.get(blockIdx);
        String block = blockIdx == 0 ? "" : comboBlock.getSelectedItem().toString();
        // No currency selected sends 0; no account selected falls back to the logged-in user.
        int currencyID = comboCurrency.getSelectedIndex() < 0 ? 0 : currencyIDs[comboCurrency.getSelectedIndex()];
        int accountID = comboAccount.getSelectedIndex() < 0 ? Integer.parseInt(ValdeNixView.userID + "") : accountIDs.get(comboAccount.getSelectedIndex());
        // These keys are read by purchase() and, on the table path, handed whole to addCategory.
        HashMap purInfos = new HashMap();
        purInfos.put("sellerID", sellerIDs.get(Math.max(comboSeller.getSelectedIndex(), 0)));
        purInfos.put("state", comboState.getSelectedIndex());
        purInfos.put("currencyID", comboPurCurrency.getSelectedIndex() < 0 ? 0 : purCurrencyIDs[comboPurCurrency.getSelectedIndex()]);
        purInfos.put("price", fieldPurPrice.getText().trim());
        purInfos.put("bookingNo", fieldBookingNo.getText().trim());
        purInfos.put("sellerAlias", fieldSellerAlias.getText().trim());
        String seats = fieldSeats.getText().trim();
        String row = fieldRow.getText().trim();

        if (ticketID > 0) {
            xmlClass xml = new xmlClass(0);
            String ds = xml.getEditTicketInventoryXml();
            // Flags are derived here: empty seats give hasSeats false and block ID 0 gives
            // hasBlocks false. Row, seats and barcodes go through utf8_encode; IDs, price and
            // quantity are inserted as they are.
            ds = ds.replace("%%%userID%%%", accountID + "").replace("%%%ticketID%%%", ticketID + "")
                    .replace("%%%categoryID%%%", catID + "").replace("%%%price%%%", price)
                    .replace("%%%currencyID%%%", currencyID + "").replace("%%%quantity%%%", quantity)
                    .replace("%%%hasSeats%%%", seats.isEmpty() ? "false" : "true")
                    .replace("%%%hasBlocks%%%", blockID == 0 ? "false" : "true")
                    .replace("%%%blockID%%%", blockID + "").replace("%%%row%%%", xml.utf8_encode(row))
                    .replace("%%%seats%%%", xml.utf8_encode(seats)).replace("%%%barcodes%%%", xml.utf8_encode(barcodes()));
            ds = ds.replace("%%%invInfos%%%", xml.utf8_encode(fieldInfos.getText().trim()));
            ds = purchase(xml, ds, purInfos);
            // Only the exact reply "OK" counts as success; anything else is shown and the dialog
            // stays open.
            String res = con.MakeUrlRequest("action=EditInventoryTicket&&xml=" + xml.xmlHead() + xml.xmlDataSetBegin() + ds + xml.xmlDataSetEnd());
            if (!res.equals("OK")) {
                JOptionPane.showMessageDialog(this, "Fehler beim Speichern: " + res, "Fehler", JOptionPane.ERROR_MESSAGE);
                return;
            }
            dispose();
            // The reload flag is set before loadTicketList runs.
            TicketsListInventory.reload = true;
            TicketsListInventory.loadTicketList();
        } else if (fromSalesList == 1) {
            xmlClass xml = new xmlClass(0);
            String ds = xml.getTicketInventoryXml();
            // The direct insert marks the ticket as added from the sales list and fills the Ebay
            // purchase, Ebay dummy and notes placeholders with fixed values.
            ds = ds.replace("%%%userID%%%", accountID + "").replace("%%%eventID%%%", eventID + "")
                    .replace("%%%categoryID%%%", catID + "").replace("%%%price%%%", price)
                    .replace("%%%currencyID%%%", currencyID + "").replace("%%%quantity%%%", quantity)
                    .replace("%%%hasSeats%%%", seats.isEmpty() ? "false" : "true")
                    .replace("%%%hasBlocks%%%", blockID == 0 ? "false" : "true")
                    .replace("%%%blockID%%%", blockID + "").replace("%%%row%%%", xml.utf8_encode(row))
                    .replace("%%%seats%%%", xml.utf8_encode(seats)).replace("%%%barcodes%%%", xml.utf8_encode(barcodes()))
                    .replace("%%%ebayPurchaseID%%%", "0").replace("%%%addFromSalesList%%%", "true")
                    .replace("%%%ebayDummy%%%", "0").replace("%%%notes%%%", "");
            ds = ds.replace("%%%invInfos%%%", xml.utf8_encode(fieldInfos.getText().trim()));
            ds = purchase(xml, ds, purInfos);
            String res = con.MakeUrlRequest("action=InsertInventoryTickets&&xml=" + xml.xmlHead() + xml.xmlDataSetBegin() + ds + xml.xmlDataSetEnd());
            if (!res.equals("OK")) {
                JOptionPane.showMessageDialog(this, "Fehler beim Speichern: " + res, "Fehler", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // close() instead of dispose() so the hidden assignment dialog is shown again.
            close();
        } else {
            // Nothing goes to the server here: the row is added to the event table at iteration,
            // and only a non-empty price passes through checkPrice.
            ValdeNixView.ticketsCreateInventory.addCategory(iteration, cat, catID, price.isEmpty() ? "" : ValdeNixView.ticketsCreateInventory.checkPrice(price), currencyID,
                    Integer.parseInt(quantity), block, blockID, row, seats, barcodes(), accountID, fieldInfos.getText().trim(),
                    purInfos, checkEbayDummy.isSelected(), textNotes.getText().trim());
            dispose();
        }
    }

    // Fills the purchase placeholders from purInfos: seller, state and currency as plain numbers.
    // The purchase price has its comma turned into a dot and, like booking number and alias, is
    // UTF-8 encoded.
    private static String purchase(xmlClass xml, String ds, HashMap purInfos) {
        return ds.replace("%%%seller%%%", purInfos.get("sellerID") + "").replace("%%%state%%%", purInfos.get("state") + "")
                .replace("%%%currency%%%", purInfos.get("currencyID") + "")
                .replace("%%%purPrice%%%", xml.utf8_encode(purInfos.get("price").toString().replace(",", ".")))
                .replace("%%%bookingNo%%%", xml.utf8_encode(purInfos.get("bookingNo") + ""))
                .replace("%%%sellerAlias%%%", xml.utf8_encode(purInfos.get("sellerAlias") + ""));
    }

    /** Closes; opened from a sale's ticket assignment, that hidden dialog is shown again. */
    private void close() {
        dispose();
        if (fromSalesList == 1) {
            // openerMode 0 reopens the toolbar's assignment dialog and any other value the sales
            // table's. invokeLater defers this past the current event, and a null reference is
            // skipped.
            final SalesListAssignTickets assign = openerMode == 0 ? SalesListToolBar.assign : SalesTableClass.assign;
            if (assign != null) SwingUtilities.invokeLater(() -> assign.setVisible(true));
        }
    }
}
