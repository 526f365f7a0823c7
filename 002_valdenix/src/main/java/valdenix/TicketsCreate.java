/*
 * Runs the steps of creating tickets for one or more events. getEventData fills a result list from
 * a server search, and chooseEvents and removeEvents move names into the chosen list, whose event
 * IDs setEventIDs resolves. genCatTables then builds one category table per chosen event. It
 * stores each table and its per-row ID and info lists under the event's index, keyed "table_" + x.
 * Dialogs call addCategory, which appends rows while keeping those parallel lists aligned. The
 * bulk controls write into the rows the combo selects. butActSave sends one dataset for each row
 * whose quantity is at least 1 and resets the form after an "OK" reply.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Tab "Tickets erstellen": search events, choose some, build one category table per event
 * (TicketsCreateCatsTableClass mode 2 with the event's default categories), add categories
 * ("+" → TicketsCreateAddCategory), bulk changes and ticket infos, save the tickets.
 * Sibling of TicketsCreateInventory, which does the same for inventory tickets.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TicketsCreate extends JPanel {

    /** Ticket infos per event table, row and language (0 ger … 11 ar, see TicketsCreateAddInfo). */
    public static ArrayList<ArrayList<ArrayList<String>>> catInfos = new ArrayList<ArrayList<ArrayList<String>>>();
    // This is set in every constructor from the admin type, so the last instance created decides
    // the value.
    public static boolean isPartnerAccount = false;
    /** The events came from the ticket list (addTicketFromTicketsList), not from this page's search. */
    boolean fromTicketsList;

    // The constructor fills it with 12 empty strings, one per info language.
    public ArrayList<String> catInfosBulk = new ArrayList<String>();
    // The outer index is the table (event) index and the inner list holds that table's row
    // indices. setRowsForBulkChanges rebuilds it each time.
    public ArrayList<ArrayList<Integer>> rowsForBulkChanges = new ArrayList<ArrayList<Integer>>();
    // Keys are "table_0" up to "table_{n-1}". Every loop walks 0..size()-1, so the keys must stay
    // contiguous.
    public Map<String, JTable> ticketTables = new HashMap<String, JTable>();

    private Map<String, List<ArrayList<Object>>> tableData = new HashMap<String, List<ArrayList<Object>>>();
    // These three lists run in parallel with each table's rows. In each of them, 0 means the row
    // has no ID of that kind.
    private ArrayList<ArrayList<Integer>> categoryIDs = new ArrayList<ArrayList<Integer>>();
    private ArrayList<ArrayList<Integer>> freeCategoryIDs = new ArrayList<ArrayList<Integer>>();
    private ArrayList<ArrayList<Integer>> blockIDs = new ArrayList<ArrayList<Integer>>();
    // Holds one ID per chosen name, in the order of modelEventsChosen. Index x is also the table
    // index used in every "table_" + x key.
    private List<Integer> chosenEventIDs = new ArrayList<Integer>();
    // Maps names to IDs from the last setEventIDs call, so events that were chosen earlier keep
    // their IDs after a new search replaces data.
    private Map<String, Integer> chosenEventNameIDs = new HashMap<String, Integer>();
    // Holds the rows of the last event search: column 0 is the event ID and column 1 the display
    // name shown in the lists.
    private Object[][] data = new Object[0][2];

    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    private JTextField fieldSearchPerformer = new JTextField(12);
    private JTextField fieldSearchCity = new JTextField(10);
    private JTextField fieldSearchVenue = new JTextField(10);
    private DefaultListModel modelEvents = new DefaultListModel();
    private DefaultListModel modelEventsChosen = new DefaultListModel();
    private JList listEvents = new JList(modelEvents);
    private JList listEventsChosen = new JList(modelEventsChosen);
    private JButton buttonGenTickets = new JButton("Tickets generieren");
    JButton buttonSave;
    private JButton buttonCancel;
    private JPanel panelTables = new JPanel();
    private JPanel panelTablesOuter = new JPanel(new BorderLayout());
    private JComboBox comboBulkCats = new JComboBox();
    private JComboBox comboBulkColumn = new JComboBox(new String[] {"Anzahl", "Originalpreis", "Verkaufspreis"});
    private JTextField fieldBulkValue = new JTextField(8);

    public TicketsCreate() {
        super(new BorderLayout());
        setBackground(Color.white);
        isPartnerAccount = "partner".equals(ValdeNixView.adminType);
        // Gives one empty info slot for each of the 12 languages.
        for (int x = 0; x < 12; x++) catInfosBulk.add("");
        ResourceBundle tc = ResourceBundle.getBundle("valdenix/languages/ticketsCreate");
        ResourceBundle def = ResourceBundle.getBundle("valdenix/languages/default");

        JPanel search = new JPanel(new FlowLayout(FlowLayout.LEFT));
        search.setBackground(Color.white);
        search.add(new JLabel(tc.getString("event_search_field_performer")));
        search.add(fieldSearchPerformer);
        search.add(new JLabel(tc.getString("event_search_field_city")));
        search.add(fieldSearchCity);
        search.add(new JLabel(tc.getString("event_search_field_venue")));
        search.add(fieldSearchVenue);
        JButton buttonSearch = new JButton(tc.getString("event_search_button_search"));
        buttonSearch.addActionListener(e -> getEventData());
        // Pressing Enter in the performer field starts the same search as the button.
        fieldSearchPerformer.addActionListener(e -> getEventData());
        search.add(buttonSearch);

        JButton add = new JButton(">");
        add.setToolTipText(tc.getString("event_search_tooltip_add"));
        add.addActionListener(e -> chooseEvents());
        JButton remove = new JButton("<");
        remove.setToolTipText(tc.getString("event_search_tooltip_remove"));
        remove.addActionListener(e -> removeEvents());
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        arrows.add(add);
        arrows.add(remove);
        JScrollPane paneEvents = new JScrollPane(listEvents);
        paneEvents.setPreferredSize(new Dimension(400, 150));
        JScrollPane paneChosen = new JScrollPane(listEventsChosen);
        paneChosen.setPreferredSize(new Dimension(400, 150));
        paneChosen.setBorder(BorderFactory.createTitledBorder(tc.getString("event_search_chosen_events")));
        JPanel lists = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lists.setBackground(Color.white);
        lists.add(paneEvents);
        lists.add(arrows);
        lists.add(paneChosen);
        buttonGenTickets.setEnabled(false);
        buttonGenTickets.addActionListener(e -> genCatTables());
        lists.add(buttonGenTickets);

        JPanel top = new JPanel(new BorderLayout());
        top.setBackground(Color.white);
        top.add(search, BorderLayout.NORTH);
        top.add(lists, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);

        JPanel bulk = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bulk.setBackground(Color.white);
        bulk.add(new JLabel("Sammeländerung:"));
        bulk.add(comboBulkCats);
        bulk.add(comboBulkColumn);
        bulk.add(fieldBulkValue);
        JButton buttonBulk = new JButton("Übernehmen");
        buttonBulk.addActionListener(e -> bulkChanges());
        bulk.add(buttonBulk);
        JButton buttonBulkInfos = new JButton("Infos");
        buttonBulkInfos.addActionListener(e -> bulkInfos());
        bulk.add(buttonBulkInfos);
        buttonCancel = new JButton(def.getString("button_cancel"));
        buttonCancel.addActionListener(e -> resetForm());
        buttonSave = new JButton(def.getString("button_save"));
        buttonSave.addActionListener(e -> butActSave());
        bulk.add(buttonCancel);
        bulk.add(buttonSave);

        panelTables.setLayout(new BoxLayout(panelTables, BoxLayout.Y_AXIS));
        panelTables.setBackground(Color.white);
        JPanel tablesTop = new JPanel(new BorderLayout());
        tablesTop.add(panelTables, BorderLayout.NORTH);
        tablesTop.setBackground(Color.white);
        panelTablesOuter.add(bulk, BorderLayout.NORTH);
        panelTablesOuter.add(new JScrollPane(tablesTop), BorderLayout.CENTER);
        // The bulk bar and the tables stay hidden until genCatTables runs.
        panelTablesOuter.setVisible(false);
        add(panelTablesOuter, BorderLayout.CENTER);
    }

    private void getEventData() {
        fct.setWaitCursor(this);
        modelEvents.clear();
        // A request is sent only if the performer has at least 2 characters or city or venue is
        // filled in. For example, performer "A" with the other fields empty just leaves the list
        // cleared.
        if (fieldSearchPerformer.getText().trim().length() >= 2 || !fieldSearchCity.getText().trim().isEmpty() || !fieldSearchVenue.getText().trim().isEmpty()) {
            xmlClass xml = new xmlClass(2);
            String ds = xml.getEventSearchTicketsXml()
                    .replace("%%%performer%%%", fieldSearchPerformer.getText().trim())
                    .replace("%%%city%%%", fieldSearchCity.getText().trim())
                    .replace("%%%venue%%%", fieldSearchVenue.getText().trim());
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + ds + xml.xmlDataSetEnd();
            // data is replaced by the new result, and the list shows each row's column 1.
            data = xml.readXML(con.MakeUrlRequest("action=GetEvents&&xml=" + xml.utf8_encode(xmlFile)), "EventSearch");
            for (Object[] d : data) modelEvents.addElement(d[1]);
        }
        fct.setDefaultCursor(this);
    }

    private void chooseEvents() {
        for (Object v : listEvents.getSelectedValuesList()) {
            // Names already chosen are skipped by equals, so two events with the same display name
            // cannot both be chosen.
            if (!modelEventsChosen.contains(v)) modelEventsChosen.addElement(v);
        }
        setEventIDs();
    }

    private void removeEvents() {
        int[] idx = listEventsChosen.getSelectedIndices();
        // Indices are removed from the highest down so the remaining ones stay valid; for selected
        // [1, 3], index 3 goes first and then 1.
        for (int x = idx.length - 1; x > -1; x--) modelEventsChosen.remove(idx[x]);
        setEventIDs();
    }

    private void setEventIDs() {
        chosenEventIDs.clear();
        Map<String, Integer> ids = new HashMap<String, Integer>();
        for (int x = 0; x < modelEventsChosen.size(); x++) {
            String chosen = modelEventsChosen.get(x).toString();
            // The previous map is checked first. If the name is not there, the first row in data
            // with an equal name supplies the ID.
            Integer id = chosenEventNameIDs.get(chosen);
            if (id == null) {
                for (Object[] d : data) {
                    if (d[1].toString().equals(chosen)) {
                        id = Integer.parseInt(d[0].toString().trim());
                        break;
                    }
                }
            }
            // A name whose ID cannot be found is left out of chosenEventIDs and of the new map.
            if (id != null) {
                ids.put(chosen, id);
                chosenEventIDs.add(id);
            }
        }
        // Replacing the map instead of adding to it drops the names that were removed from the
        // chosen list.
        chosenEventNameIDs = ids;
        buttonGenTickets.setEnabled(!chosenEventIDs.isEmpty());
    }

    /** Called by TicketsListToolBar ("new ticket" for checked rows): builds the tables for these events. */
    public void addTicketFromTicketsList(ArrayList<Integer> eventIDs, ArrayList<String> events) {
        // resetForm also sets fromTicketsList to false. It is set to true again only after the
        // tables are built.
        resetForm();
        // data is rebuilt from the two parallel argument lists, so both must have the same length.
        data = new Object[eventIDs.size()][2];
        for (int x = 0; x < eventIDs.size(); x++) {
            data[x][0] = eventIDs.get(x);
            data[x][1] = events.get(x);
            modelEventsChosen.addElement(events.get(x));
        }
        chosenEventIDs.addAll(eventIDs);
        genCatTables();
        // The "+" listeners read this field when they are clicked, not when they are created, so
        // tables built just above still open the ticket-list dialog.
        fromTicketsList = true;
    }

    private void genCatTables() {
        if (chosenEventIDs.isEmpty()) return;
        fct.setWaitCursor(this);
        // Everything built for earlier tables is cleared, so table indices start again at 0.
        panelTables.removeAll();
        ticketTables.clear();
        tableData.clear();
        catInfos.clear();
        categoryIDs.clear();
        freeCategoryIDs.clear();
        blockIDs.clear();
        comboBulkCats.removeAllItems();
        // Index 0 is the "all categories" entry; setRowsForBulkChanges treats any index below 1 as
        // every row.
        comboBulkCats.addItem("Alle Kategorien");
        for (int x = 0; x < chosenEventIDs.size(); x++) {
            TicketsCreateCatsTableClass t = new TicketsCreateCatsTableClass(chosenEventIDs.get(x), 2, x);
            // the static lists belong to the table just built: copy them now
            ticketTables.put("table_" + x, TicketsCreateCatsTableClass.table);
            // Here the model's own row list is stored, not a copy, so addCategory and bulkChanges
            // change the rows the table shows by writing into it.
            tableData.put("table_" + x, TicketsCreateCatsTableClass.tableModel.data);
            categoryIDs.add(new ArrayList<Integer>(TicketsCreateCatsTableClass.categoryIDs));
            freeCategoryIDs.add(new ArrayList<Integer>(TicketsCreateCatsTableClass.freeCategoryIDs));
            blockIDs.add(new ArrayList<Integer>(TicketsCreateCatsTableClass.blockIDs));
            catInfos.add(new ArrayList<ArrayList<String>>(TicketsCreateCatsTableClass.catInfos));

            JLabel label = new JLabel(modelEventsChosen.get(x).toString() + ":");
            label.setFont(label.getFont().deriveFont(Font.BOLD));
            label.setAlignmentX(LEFT_ALIGNMENT);
            // The lambda needs an effectively final copy of the loop index to know which event its
            // "+" belongs to.
            final int ite = x;
            JButton plus = new JButton("+");
            plus.setToolTipText("Kategorie hinzufügen");
            plus.addActionListener(e -> {
                // virtual tickets for events taken from the ticket list get the list's own "add category" dialog
                JDialog dlg = fromTicketsList ? new TicketsListInventoryCreateVirtualAddCategory(ValdeNixApp.getApplication().getMainFrame(), true, ite, chosenEventIDs.get(ite))
                        : new TicketsCreateAddCategory(ValdeNixApp.getApplication().getMainFrame(), true, ite, chosenEventIDs.get(ite));
                dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                dlg.setLocationRelativeTo(ValdeNixView.thisFrame);
                dlg.pack();
                dlg.setVisible(true);
            });
            JPanel row = new JPanel(new BorderLayout(10, 0));
            row.setBackground(Color.white);
            row.setAlignmentX(LEFT_ALIGNMENT);
            row.add(t, BorderLayout.CENTER);
            JPanel p = new JPanel(new BorderLayout());
            p.setBackground(Color.white);
            p.add(plus, BorderLayout.SOUTH);
            row.add(p, BorderLayout.EAST);
            panelTables.add(label);
            panelTables.add(row);
            panelTables.add(Box.createRigidArea(new Dimension(0, 20)));
        }
        // The event lists and the generate button stay disabled until resetForm switches them back
        // on.
        listEvents.setEnabled(false);
        listEventsChosen.setEnabled(false);
        buttonGenTickets.setEnabled(false);
        panelTablesOuter.setVisible(true);
        revalidate();
        repaint();
        fct.setDefaultCursor(this);
    }

    /** Fills the bulk-change combo with "category [block]" of each default category once. */
    public void iniComboCatsForBulkChanges(String cat, String block) {
        // The entry is trimmed category, a space and trimmed block, trimmed again; for cat " A "
        // and block "" it becomes "A". setRowsForBulkChanges builds the same format, so the two
        // match.
        String entry = (cat.trim() + " " + block.trim()).trim();
        for (int x = 0; x < comboBulkCats.getItemCount(); x++) {
            if (comboBulkCats.getItemAt(x).equals(entry)) return;
        }
        comboBulkCats.addItem(entry);
    }

    /**
     * Appends a category row to event table ite: type 0 = block only, 1 = default category,
     * 2 = free category (catID is then the free category's ID).
     */
    public void addCategory(int ite, String cat, int catID, String block, int blockID, int type) {
        // Builds a 14-value row. Column 0 is the category with a leading space (empty for type 0),
        // column 1 the block, columns 2–4 empty quantity and prices, columns 5 and 6 true, columns
        // 7–12 false and column 13 empty.
        ArrayList<Object> row = new ArrayList<Object>();
        row.add(" " + (type == 0 ? "" : cat));
        row.add(block);
        row.add("");
        row.add("");
        row.add("");
        row.add(true);
        row.add(true);
        for (int x = 0; x < 6; x++) row.add(false);
        row.add("");
        tableData.get("table_" + ite).add(row);
        // The three ID lists are appended in the same step as the row, so index r refers to the
        // same row in all of them. The type decides which list gets catID and which gets 0.
        categoryIDs.get(ite).add(type == 1 ? catID : 0);
        freeCategoryIDs.get(ite).add(type == 2 ? catID : 0);
        blockIDs.get(ite).add(blockID);
        ArrayList<String> infos = new ArrayList<String>();
        // The new row starts with 12 empty info texts, one per language slot read by butActSave.
        for (int x = 0; x < 12; x++) infos.add("");
        catInfos.get(ite).add(infos);
        // Rows with only a block are not offered in the bulk combo.
        if (type != 0) iniComboCatsForBulkChanges(cat, block);
        JTable t = ticketTables.get("table_" + ite);
        ((javax.swing.table.AbstractTableModel) t.getModel()).fireTableDataChanged();
        // The component two levels above the table gets a fixed width of 795 and the table's
        // height plus its header height plus 2. For example, a 66 px table with a 24 px header
        // gives 92.
        t.getParent().getParent().setPreferredSize(new Dimension(795, t.getPreferredSize().height + t.getTableHeader().getPreferredSize().height + 2));
        panelTables.revalidate();
        panelTables.repaint();
    }

    /** Rows (per table) that the bulk-change combo selects. */
    private void setRowsForBulkChanges() {
        rowsForBulkChanges.clear();
        // An index of 0 ("all") or -1 (nothing selected) gives null, which selects every row of
        // every table.
        String sel = comboBulkCats.getSelectedIndex() < 1 ? null : comboBulkCats.getSelectedItem().toString();
        for (int x = 0; x < ticketTables.size(); x++) {
            ArrayList<Integer> rows = new ArrayList<Integer>();
            List<ArrayList<Object>> d = tableData.get("table_" + x);
            for (int r = 0; r < d.size(); r++) {
                // The leading space that addCategory puts in column 0 is trimmed, so the key
                // matches the combo entry.
                String entry = (d.get(r).get(0).toString().trim() + " " + d.get(r).get(1).toString().trim()).trim();
                if (sel == null || sel.equals(entry)) rows.add(r);
            }
            rowsForBulkChanges.add(rows);
        }
    }

    private void bulkChanges() {
        String value = fieldBulkValue.getText().trim();
        // Combo index 0–2 becomes model column 2–4: quantity, face price and selling price.
        int col = comboBulkColumn.getSelectedIndex() + 2;
        // An empty value is rejected whatever checkNumerics returns.
        if (!fct.checkNumerics(value, col + 6, 1) || value.isEmpty()) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Bitte einen gültigen Wert eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Only the two price columns go through checkPrice; the quantity is stored as typed.
        if (col > 2) value = TicketsCreateCatsTableClass.checkPrice(value);
        setRowsForBulkChanges();
        for (int x = 0; x < ticketTables.size(); x++) {
            // The value is written straight into the shared row lists. A repaint is enough to show
            // it because no row is added or removed.
            for (int r : rowsForBulkChanges.get(x)) tableData.get("table_" + x).get(r).set(col, value);
            ticketTables.get("table_" + x).repaint();
        }
    }

    private void bulkInfos() {
        // rowsForBulkChanges is filled from the current combo selection before the info dialog
        // opens.
        setRowsForBulkChanges();
        TicketsCreateAddInfo info = new TicketsCreateAddInfo(ValdeNixApp.getApplication().getMainFrame(), true, 1, 0, 0);
        info.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        info.setLocationRelativeTo(ValdeNixView.thisFrame);
        info.pack();
        info.setVisible(true);
    }

    private static String flag(Object o) {
        // Only Boolean.TRUE gives "1"; false, null or any other value gives "0".
        return Boolean.TRUE.equals(o) ? "1" : "0";
    }

    /** Saves every row with a quantity as one <Upload> (InsertTickets); "OK" resets the form. */
    private void butActSave() {
        for (JTable t : ticketTables.values()) {
            // A cell edit still in progress is committed first; otherwise the value being typed
            // would not be in the row lists read below.
            if (t.isEditing()) t.getCellEditor().stopCellEditing();
        }
        xmlClass xml = new xmlClass(0);
        // The key at index k fills info slot k of each row.
        String[] infoKeys = {"infosGer", "infosEng", "infosFr", "infosDutch", "infosIt", "infosCzech", "infosEsp", "infosPort", "infosPol", "infosTur", "infosRus", "infosAr"};
        String all = "";
        int count = 0;
        for (int x = 0; x < ticketTables.size(); x++) {
            List<ArrayList<Object>> d = tableData.get("table_" + x);
            for (int r = 0; r < d.size(); r++) {
                ArrayList<Object> row = d.get(r);
                String quantity = row.get(2).toString().trim();
                // A row is skipped if its quantity is empty, not an integer or below 1. For
                // example, "0" and "abc" are skipped and "2" is saved.
                if (quantity.isEmpty() || !fct.isInt(quantity) || Integer.parseInt(quantity) < 1) continue;
                // The template's placeholders are replaced literally. Both userID and account get
                // the current user ID, and split is always "0".
                String ds = xml.getTixUploadXml()
                        .replace("%%%userID%%%", ValdeNixView.userID + "").replace("%%%eventID%%%", chosenEventIDs.get(x) + "")
                        .replace("%%%categoryID%%%", categoryIDs.get(x).get(r) + "").replace("%%%blockID%%%", blockIDs.get(x).get(r) + "")
                        .replace("%%%freeCatID%%%", freeCategoryIDs.get(x).get(r) + "").replace("%%%quantity%%%", quantity)
                        .replace("%%%faceValue%%%", row.get(3).toString().trim()).replace("%%%sellingPrice%%%", row.get(4).toString().trim())
                        .replace("%%%live%%%", flag(row.get(5))).replace("%%%cc%%%", flag(row.get(6))).replace("%%%onlyCC%%%", flag(row.get(7)))
                        .replace("%%%dispatchFree%%%", flag(row.get(8))).replace("%%%wts%%%", flag(row.get(9))).replace("%%%viagogo%%%", flag(row.get(10)))
                        .replace("%%%seatwave%%%", flag(row.get(11))).replace("%%%seatwaveInHand%%%", flag(row.get(12)))
                        .replace("%%%split%%%", "0").replace("%%%account%%%", ValdeNixView.userID + "");
                for (int k = 0; k < 12; k++) ds = ds.replace("%%%" + infoKeys[k] + "%%%", catInfos.get(x).get(r).get(k));
                // The datasets of all saved rows are joined into a single request body, and count
                // tracks how many were added.
                all += ds;
                count++;
            }
        }
        // If no row qualifies, no request is sent.
        if (count == 0) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Bitte mindestens bei einer Kategorie die Anzahl eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String res = con.MakeUrlRequest("action=InsertTickets&xml=" + xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + all + xml.xmlDataSetEnd()));
        // Only the exact reply "OK" counts as success. Any other reply is shown, and the form is
        // kept so the save can be tried again.
        if (res.equals("OK")) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, count + " Ticket-Datensätze gespeichert.", "Gespeichert", JOptionPane.INFORMATION_MESSAGE);
            fieldSearchPerformer.setText("");
            fieldSearchCity.setText("");
            fieldSearchVenue.setText("");
            resetForm();
        } else {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Fehler beim Speichern: " + res, "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void resetForm() {
        // The per-row ID lists and the bulk combo are not cleared here; genCatTables clears them
        // before it builds new tables.
        fromTicketsList = false;
        modelEvents.clear();
        modelEventsChosen.clear();
        chosenEventIDs.clear();
        chosenEventNameIDs.clear();
        panelTables.removeAll();
        ticketTables.clear();
        tableData.clear();
        catInfos.clear();
        // This re-enables the controls that genCatTables disabled, so a new set of events can be
        // chosen.
        listEvents.setEnabled(true);
        listEventsChosen.setEnabled(true);
        buttonGenTickets.setEnabled(false);
        panelTablesOuter.setVisible(false);
        revalidate();
        repaint();
    }
}
