/*
 * Lets the user search the server by free text for entries of one type, limited by refID for
 * cities, and lists the hits with their IDs kept in a parallel list. Enter in the field and the
 * search button both run search. take writes the selected hit into the fixed row of the static
 * table kept by the matching table class. It clears that row's "Neu…" and "Ign." flags, puts the
 * hit's name into the TB column and its ID into tbIDs, ticks "Sp." and marks the row as manual and
 * to be saved. The row index is fixed when the dialog is built, so the table rows must not be
 * reloaded while the dialog is open.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Free search of an own (TB) performer, city or category for one row of a ScanVent mapping
 * table; the chosen entry is set as that row's mapping and the row is marked for saving.
 */
public class ScanVentManualSearch extends JDialog {

    private int row;
    private String type;
    private int refID;
    public JTextField fieldSearch = new JTextField(25);
    public JButton buttonSearch = new JButton("Suchen");
    public JButton buttonTake = new JButton("Übernehmen");
    private DefaultListModel<String> model = new DefaultListModel<>();
    public JList<String> listResults = new JList<>(model);
    /**
     * Server IDs in the same order as the entries of model, so list index i maps to ids.get(i).
     */
    private ArrayList<Integer> ids = new ArrayList<>();

    /**
     * @param r row of the mapping table
     * @param t "performer", "city" or "category"
     * @param id country ID for cities (search within that country), else 0
     */
    public ScanVentManualSearch(Frame parent, boolean modal, int r, String t, int id) {
        super(parent, modal);
        row = r;
        type = t;
        refID = id;
        setTitle("Manuelle Suche");
        listResults.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listResults.setVisibleRowCount(10);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel panelSearch = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelSearch.add(fieldSearch);
        panelSearch.add(buttonSearch);
        panel.add(panelSearch, BorderLayout.NORTH);
        panel.add(new JScrollPane(listResults), BorderLayout.CENTER);
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonTake);
        panel.add(panelButtons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        // One listener serves both Enter in the text field and the search button.
        ActionListener search = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                search();
            }
        };
        fieldSearch.addActionListener(search);
        buttonSearch.addActionListener(search);
        buttonTake.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                take();
            }
        });
    }

    /**
     * Results are cleared before the length check, so a term that is too short also removes the
     * previous hits.
     */
    private void search() {
        String text = fieldSearch.getText().trim();
        model.clear();
        ids.clear();
        // The length counts after trim: " a " is rejected, "ab" is sent.
        if (text.length() < 2) {
            JOptionPane.showMessageDialog(this, "Bitte mindestens 2 Zeichen eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        xmlClass xml = new xmlClass(2);
        Object[][] data = xml.readXML(new PhpPostConnect().MakeUrlRequest("action=GetSVManualSearch&type=" + type + "&id=" + refID
                + "&search=" + xml.utf8_encode(text) + "&promoterID=" + ValdeNixView.promoterID), "SVSelectBoxData");
        // Each answer row is read as column 0 = numeric ID and column 1 = display text.
        for (Object[] r : data) {
            ids.add(Integer.valueOf(r[0].toString()));
            model.addElement(r[1].toString());
        }
    }

    private void take() {
        int index = listResults.getSelectedIndex();
        if (index == -1) {
            JOptionPane.showMessageDialog(this, "Bitte einen Eintrag wählen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        JTable table;
        ArrayList<Integer> tbIDs;
        ArrayList<Boolean> fromManualSearch, saveRow;
        String column;
        // Any type other than "performer" or "city" falls through to the category table.
        switch (type) {
            case "performer":
                table = ScanVentPerformersTableClass.table;
                tbIDs = ScanVentPerformersTableClass.tbIDs;
                fromManualSearch = ScanVentPerformersTableClass.fromManualSearch;
                saveRow = ScanVentPerformersTableClass.saveRow;
                column = "TB Performer";
                break;
            case "city":
                table = ScanVentCitiesTableClass.table;
                tbIDs = ScanVentCitiesTableClass.tbIDs;
                fromManualSearch = ScanVentCitiesTableClass.fromManualSearch;
                saveRow = ScanVentCitiesTableClass.saveRow;
                column = "TB Stadt";
                break;
            default:
                table = ScanVentCategoriesTableClass.table;
                tbIDs = ScanVentCategoriesTableClass.tbIDs;
                fromManualSearch = ScanVentCategoriesTableClass.fromManualSearch;
                saveRow = ScanVentCategoriesTableClass.saveRow;
                column = "TB Kategorie";
                break;
        }
        // A running edit is stopped first. Otherwise the row's combo editor could commit later,
        // setting tbIDs to its own choice and overwriting the ID set below.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // the other choices of the row are cleared, the found entry is saved
        for (int c = 0; c < table.getModel().getColumnCount(); c++) {
            String name = table.getModel().getColumnName(c);
            if (name.startsWith("Neu") || name.equals("Ign.")) {
                table.getModel().setValueAt(false, row, c);
            }
        }
        // The leading space matches the values the combo editor stores, which it trims again when
        // an edit starts.
        table.getModel().setValueAt(" " + model.get(index), row, table.getColumn(column).getModelIndex());
        tbIDs.set(row, ids.get(index));
        // In ScanVentMappingTableClass tables, clearing "Neu" above fires tableChanged, which
        // empties "TB Name" and sets saveRow to false. Ticking "Sp." here fires it again and sets
        // saveRow back to true, and saveRow is set once more below.
        table.getModel().setValueAt(true, row, table.getColumn("Sp.").getModelIndex());
        // Once a row is marked as manual, ScanVentMappingTableClass locks its TB and flag cells
        // and ignores further clicks on its search and flag cells.
        fromManualSearch.set(row, true);
        saveRow.set(row, true);
        table.repaint();
        dispose();
    }
}
