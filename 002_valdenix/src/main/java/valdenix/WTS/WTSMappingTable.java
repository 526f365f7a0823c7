/*
 * Builds an editable table whose rows are own items still without a WTS mapping, and records in
 * wtsIDs the WTS ID picked for each row. init loads the rows and resets wtsIDs. The combo editor
 * reads the row's candidate names and IDs from the subclass lists and writes the chosen ID back.
 * Typing into the live-search column triggers liveSearch, which replaces that row's candidates
 * with server hits. The constructor must run init before iniScrollPane, since the scroll pane
 * wraps whatever getTable returns.
 */
package valdenix.WTS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import valdenix.PhpPostConnect;
import valdenix.ValdeNixView;
import valdenix.xmlClass;

/**
 * Common part of the five WTS mapping tables: one row per own item with the WTS candidates in a
 * combo (" Bitte wählen ..." first), a live-search field that replaces the candidates, and the
 * Ignore flag. The subclasses hold the static lists that xmlClass.readXML fills.
 */
abstract class WTSMappingTable extends JPanel {

    /**
     * type is sent as the server's type parameter, readType selects the XML layout in readXML, and
     * title heads column 0.
     */
    private final String type;
    private final String readType;
    private final String title;
    private JScrollPane scrollPane;
    private Object[][] data = new Object[0][4];

    WTSMappingTable(String type, String readType, String title) {
        super(new GridLayout(1, 0));
        this.type = type;
        this.readType = readType;
        this.title = title;
        ValdeNixView.loadSystemStyle();
        init();
        iniScrollPane();
        showTable();
    }

    /** Static lists of the subclass: chosen WTS ID per row, candidate names and IDs per row. */
    abstract ArrayList<Integer> wtsIDs();

    abstract ArrayList<ArrayList> candidates();

    abstract ArrayList<ArrayList> candidateIDs();

    abstract void setTable(JTable table);

    abstract JTable getTable();

    /** Loads the own items still without a WTS mapping and builds the table. */
    public final void init() {
        xmlClass xml = new xmlClass(4);
        // readXML is expected to fill the subclass's candidate lists as well; wtsIDs is reset to
        // one 0 per row, so 3 rows give [0, 0, 0].
        data = xml.readXML(new PhpPostConnect().MakeUrlRequest("action=GetWTSMappingData&type=" + type), readType);
        wtsIDs().clear();
        for (int x = 0; x < data.length; x++) {
            wtsIDs().add(0);
        }
        final String[] columnNames = {title, "WTS", "Live-Suche", "Ignorieren"};
        JTable table = new JTable(new AbstractTableModel() {
            @Override
            public int getColumnCount() {
                return 4;
            }

            @Override
            public int getRowCount() {
                return data.length;
            }

            @Override
            public String getColumnName(int col) {
                return columnNames[col];
            }

            @Override
            public Object getValueAt(int row, int col) {
                return data[row][col];
            }

            @Override
            public Class getColumnClass(int col) {
                // A Boolean class makes the Ignorieren column render and edit as a checkbox.
                return col == 3 ? Boolean.class : String.class;
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return col != 0;
            }

            @Override
            public void setValueAt(Object value, int row, int col) {
                data[row][col] = value;
                // liveSearch rewrites data[row][1] and the row's candidates before the row update
                // fires, so the WTS cell at once shows the first hit.
                if (col == 2) {
                    liveSearch(row, value.toString().trim());
                }
                fireTableRowsUpdated(row, row);
            }
        }) {
            @Override
            public TableCellEditor getCellEditor(int row, int col) {
                // A new combo is built on each edit, so it always lists the row's current
                // candidates, including those from a live search.
                return col == 1 ? comboEditor(row) : super.getCellEditor(row, col);
            }
        };
        table.setRowHeight(22);
        table.setGridColor(new Color(0x8b8787));
        table.setBackground(new Color(0xb2b0b0));
        table.setFillsViewportHeight(true);
        table.getTableHeader().setReorderingAllowed(false);
        int[] widths = {300, 300, 200, 70};
        for (int x = 0; x < widths.length; x++) {
            table.getColumnModel().getColumn(x).setPreferredWidth(widths[x]);
        }
        setTable(table);
    }

    /** A combo of the row's candidates; the choice sets the row's WTS ID (0 = none). */
    private TableCellEditor comboEditor(final int row) {
        final JComboBox<String> combo = new JComboBox<>();
        combo.addItem(" Bitte wählen ...");
        for (Object name : candidates().get(row)) {
            combo.addItem(" " + name);
        }
        return new DefaultCellEditor(combo) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int column) {
                // The cell value carries the same leading space as the combo items, so the shown
                // choice is preselected.
                combo.setSelectedItem(value);
                return combo;
            }

            @Override
            public boolean stopCellEditing() {
                // A selected index of -1 is clamped to 0, and the placeholder at index 0 maps to
                // ID 0, so choosing " Bitte wählen ..." clears the row's mapping.
                int index = Math.max(combo.getSelectedIndex(), 0);
                wtsIDs().set(row, (Integer) candidateIDs().get(row).get(index));
                return super.stopCellEditing();
            }
        };
    }

    /** Replaces the row's candidates by the WTS entries matching the text (at least 2 chars). */
    private void liveSearch(int row, String text) {
        // Texts under two characters keep the old candidates and WTS choice.
        if (text.length() < 2) {
            return;
        }
        xmlClass xml = new xmlClass(2);
        Object[][] found = xml.readXML(new PhpPostConnect().MakeUrlRequest("action=GetWTSLiveSearch&type=" + type
                + "&search=" + xml.utf8_encode(text)), "WTSMappingLiveSearch");
        ArrayList names = new ArrayList();
        ArrayList ids = new ArrayList();
        // The leading 0 keeps the ID indices in step with the combo, whose index 0 is the
        // placeholder. For two hits with IDs 17 and 42 this gives ids [0, 17, 42] and two names,
        // and the row preselects the first hit with ID 17.
        ids.add(0);
        for (Object[] f : found) {
            ids.add(Integer.valueOf(f[0].toString()));
            names.add(f[1].toString());
        }
        // The candidate lists must already hold an entry for this row, since set replaces it and
        // does not add one.
        candidates().set(row, names);
        candidateIDs().set(row, ids);
        // With no hits the row falls back to the placeholder and ID 0.
        data[row][1] = names.isEmpty() ? " Bitte wählen ..." : " " + names.get(0);
        wtsIDs().set(row, names.isEmpty() ? 0 : (Integer) ids.get(1));
    }

    public final void showTable() {
        add(scrollPane);
    }

    public void iniScrollPane() {
        // On a repeated call the old pane is removed, but the new one is only shown after
        // showTable adds it.
        if (scrollPane != null) {
            remove(scrollPane);
        }
        scrollPane = new JScrollPane(getTable());
        scrollPane.getViewport().setPreferredSize(new Dimension(870, 400));
    }
}
