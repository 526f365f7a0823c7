/*
 * Shows the ticket-alarm requests in a sortable table that allows several selected rows, with ten
 * columns. Its model fetches its rows from the server as soon as the model is created.
 * getSearchRequestData reads the search fields of TicketSearchRequests, fills an XML template,
 * posts it and parses the answer with readXML. The selection switches the two send buttons of
 * TicketSearchRequests on and off. blockSorting and resetRowSorter are meant to surround any
 * replacement of the model's data. table, tableModel and sorter are static and are replaced by
 * every constructor call.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Table of the ticket-alarm requests (TicketSearchRequests): loaded with the window's search
 * fields, several rows can be selected for the answer mails; new requests are shown in bold, a
 * click on the notes column opens TicketSearchRequestsNotes.
 */
public class TicketSearchRequestsTableClass extends JPanel {

    /**
     * These helpers are shared by all instances and by the static getSearchRequestData.
     */
    private static PhpPostConnect con = new PhpPostConnect();
    private static xmlClass xml = new xmlClass(10);
    private static Functions fct = new Functions();
    public static JTable table;
    public static MyTableModel tableModel;
    public static TableRowSorter<MyTableModel> sorter;
    /** Request IDs and "new" flags indexed by model row (filled by xmlClass.readXML). */
    public static ArrayList<String> requestIDs = new ArrayList<String>();
    public static ArrayList<Integer> isNew = new ArrayList<Integer>();
    /**
     * Unselected cells are painted white by the renderer, so this grey only shows in the part of
     * the viewport that no rows fill.
     */
    private Color tableBackgroundGrey = new Color(0xB2B0B0);
    private Color gridColorGrey = new Color(0x8B8787);

    public TicketSearchRequestsTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setFillsViewportHeight(true);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        sorter = new TableRowSorter<MyTableModel>(tableModel);
        // Columns 3 and 7 (dates) and column 5 (count) get comparators from Functions, which
        // replace the sorter's default string-based comparison.
        sorter.setComparator(3, fct.new MyDateCompare());
        sorter.setComparator(5, fct.new MyIntCompare());
        sorter.setComparator(7, fct.new MyDateCompare());
        table.setRowSorter(sorter);
        // There is one width for each of the ten model columns. The same loop also puts the colour
        // renderer on every column.
        int[] colWidths = {160, 110, 130, 80, 110, 50, 180, 80, 60, 50};
        for (int i = 0; i < colWidths.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(colWidths[i]);
            table.getColumnModel().getColumn(i).setCellRenderer(new ColorTableCellRenderer());
        }
        // Both send buttons are enabled while at least one row is selected and disabled when the
        // selection becomes empty.
        table.getSelectionModel().addListSelectionListener(e -> {
            boolean selected = table.getSelectedRowCount() > 0;
            TicketSearchRequests.buttonSendSuccess.setEnabled(selected);
            TicketSearchRequests.buttonSendFail.setEnabled(selected);
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                // Only column 9 ("Notizen") reacts to clicks. Because reordering is off, view
                // column 9 is always model column 9.
                if (row == -1 || table.columnAtPoint(point) != 9) {
                    return;
                }
                // requestIDs is indexed by model row, so the clicked view row is converted first.
                TicketSearchRequestsNotes notes = new TicketSearchRequestsNotes(requestIDs.get(table.convertRowIndexToModel(row)));
                notes.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                notes.setLocationRelativeTo(TicketSearchRequests.thisFrame);
                notes.setVisible(true);
            }
        });
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(900, 300));
        add(scrollPane);
    }

    /** Loads the requests matching the search fields of TicketSearchRequests. */
    public static Object[][] getSearchRequestData() {
        // If no date is chosen, the date placeholder is replaced with an empty string.
        String date = "";
        Date chosen = TicketSearchRequests.fieldSDate.getDate();
        if (chosen != null) {
            date = new SimpleDateFormat("yyyy-MM-dd").format(chosen);
        }
        String dataSet = xml.getTicketSearchRequestsSearchXml();
        // In replaceAll the replacement text treats '$' and '\' as special, so the user text is
        // quoted so that it goes in literally; the date and type values are left unquoted.
        dataSet = dataSet.replaceAll("%%%performer%%%", Matcher.quoteReplacement(TicketSearchRequests.fieldSPerformer.getText().trim()));
        dataSet = dataSet.replaceAll("%%%city%%%", Matcher.quoteReplacement(TicketSearchRequests.fieldSCity.getText().trim()));
        dataSet = dataSet.replaceAll("%%%category%%%", Matcher.quoteReplacement(TicketSearchRequests.fieldSCat.getText().trim()));
        dataSet = dataSet.replaceAll("%%%date%%%", date);
        // The alarm type is sent as the combo's selected index, which is -1 when nothing is
        // selected.
        dataSet = dataSet.replaceAll("%%%type%%%", TicketSearchRequests.comboAlarmType.getSelectedIndex() + "");
        String xmlFile = xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
        // The dataset is posted together with the current promoterID, and the XML reply is passed
        // straight to readXML.
        String xmlCode = con.MakeUrlRequest("action=GetSearchRequests&promoterID=" + ValdeNixView.promoterID + "&xml=" + xmlFile);
        return xml.readXML(xmlCode, "GetSearchRequests");
    }

    /** Stops sorting while the model's data are replaced. */
    public static void blockSorting() {
        // To replace the data, call this first, then set tableModel.data, then call
        // resetRowSorter.
        sorter.setSortsOnUpdates(false);
        for (int x = 0; x < tableModel.getColumnCount(); x++) {
            sorter.setSortable(x, false);
        }
    }

    /** Turns sorting on again and rebuilds the sorter's index for the new data. */
    public static void resetRowSorter() {
        sorter.setSortsOnUpdates(true);
        for (int x = 0; x < tableModel.getColumnCount(); x++) {
            sorter.setSortable(x, true);
        }
        // allRowsChanged rebuilds the sorter's view-to-model mapping for the new row count.
        // Without it, convertRowIndexToModel could return indices that belong to the old data.
        sorter.allRowsChanged();
    }

    public static class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Künstler", "Stadt", "Veranstaltungsort", "Eventdatum", "Kategorie", "Anzahl",
            "E-Mail", "Datum", "Events", "Notizen"};
        /**
         * This initializer runs the server request while the model is being built, so the search
         * fields of TicketSearchRequests must already exist when new MyTableModel() is called.
         */
        public Object[][] data = getSearchRequestData();

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return data.length;
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            int modelRow = table.convertRowIndexToModel(row);
            // isNew is read by model row; a value of 1 gives bold, any other value gives plain.
            setFont(getFont().deriveFont(isNew.get(modelRow) == 1 ? Font.BOLD : Font.PLAIN));
            // Columns 3, 5, 7, 8 and 9 are centred, and columns 0–2, 4 and 6 are left-aligned.
            setHorizontalAlignment(column == 3 || column == 5 || column >= 7 ? JLabel.CENTER : JLabel.LEFT);
            if (column == 8) {
                // Number of matching events; "0" means nothing to offer yet.
                setText(value.toString().equals("0") ? "nein" : "ja");
            }
            if (column == 9) {
                // The cell shows "+" when the value is "0" or empty and "Notizen" otherwise; the
                // real value is not displayed.
                setText(value.toString().equals("0") || value.toString().isEmpty() ? "+" : "Notizen");
                setToolTipText("Notizen eintragen");
            } else {
                // The tooltip is cleared for every other column, because this component is reused
                // for every cell.
                setToolTipText(null);
            }
            if (!isSelected) {
                setBackground(Color.white);
            }
            // Removing the border also removes the focus outline that super draws around the
            // focused cell.
            setBorder(null);
            return this;
        }
    }
}
