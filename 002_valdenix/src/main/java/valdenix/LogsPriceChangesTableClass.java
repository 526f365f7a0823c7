/*
 * Shows the logged ticket price changes for the search fields of the LogsPriceChanges window.
 * Building the table model fetches the rows. While a search is active, this sends an XML search
 * built from a template to GetTicketPriceChangeLogs, and readXML also fills priceColors in
 * model-row order. Each cell renderer paints its row from that list. To rebuild, call init for a
 * new model and table, then iniScrollPane to wrap the new table, then showTable to add the pane.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Table of the window LogsPriceChanges: the logged ticket price changes matching the search
 * fields, red rows for a price increase, green rows otherwise.
 */
@SuppressWarnings("serial")
public class LogsPriceChangesTableClass extends JPanel {

    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(10);
    private Functions fct = new Functions();
    /**
     * Holds the last result: empty until a search runs, and reset to empty when showLogs is false.
     */
    private Object[][] Tdata = new Object[0][10];

    /**
     * Static, and replaced by every init call, so outside code always reaches the newest table,
     * model and sorter.
     */
    public static JTable table;
    private JScrollPane scrollPane;
    public static MyTableModel tableModel;
    public static TableRowSorter<MyTableModel> sorter;
    // row colours in model order, filled by xmlClass.readXML("GetTicketPriceChangeLogs")
    public static ArrayList<Color> priceColors = new ArrayList<Color>();

    private Color tableBackgroundGrey = new Color(178, 176, 176);
    private Color gridColorGrey = new Color(139, 135, 135);

    public LogsPriceChangesTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        // init must run before the scroll pane is built, because the pane wraps the static table
        // that init creates.
        init();
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));
        showTable();
    }

    public final void init() {
        // The model's field initializer calls getPriceChangeLogsData, which sets Tdata, so the
        // length check below sees the rows just loaded.
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        // A sorter is attached only when there are rows; an empty table stays unsorted.
        if (Tdata.length > 0) {
            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            // Column 7, the change date, is compared as a date, not as text.
            sorter.setComparator(7, fct.new MyDateCompare());
            table.setRowSorter(sorter);
        }

        // Ten widths for the ten model columns. Each column also gets the colour renderer.
        int[] colWidths = {180, 110, 150, 110, 120, 60, 200, 110, 100, 70};
        for (int i = 0; i < colWidths.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(colWidths[i]);
            table.getColumnModel().getColumn(i).setCellRenderer(new ColorTableCellRenderer());
        }
    }

    public final void showTable() {
        add(scrollPane);
    }

    /**
     * Removes the old pane and wraps the current table in a new one, but doesn't add it; showTable
     * must be called afterwards to put it on screen.
     */
    public void iniScrollPane() {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));
    }

    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Performer", "Stadt", "Venue", "Eventdatum", "Kategorie", "Block",
            "Änderung", "Geändert am", "Admin", "Ticket-ID"};
        /**
         * Loaded once, when the model is constructed; new results need a new model from init.
         */
        public Object[][] data = getPriceChangeLogsData();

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

        public Class getColumnClass(int c) {
            return String.class;
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // priceColors is in model order, so the view row is converted first; otherwise sorting
            // would colour the wrong rows.
            int modelRow = table.convertRowIndexToModel(row);
            // Rows with no colour entry are painted white.
            setBackground(modelRow < priceColors.size() ? priceColors.get(modelRow) : Color.white);
            setForeground(Color.black);
            // Clears the border, so the focused cell is drawn like the others.
            setBorder(null);
            return this;
        }
    }

    private static String text(javax.swing.JTextField field) {
        // Escapes & before < and >, so the entities it inserts aren't escaped again: "A&B<C"
        // becomes "A&amp;B&lt;C". quoteReplacement keeps $ and \ in the text literal when it is
        // passed to replaceAll.
        return Matcher.quoteReplacement(field.getText().trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    }

    /**
     * Sends the search fields of LogsPriceChanges (only once a search was started) and returns the
     * rows of the answer.
     */
    public Object[][] getPriceChangeLogsData() {
        // Before a search, the colours are cleared and an empty result is returned, so the
        // renderer keeps no colours from an earlier result.
        if (!LogsPriceChanges.showLogs) {
            priceColors.clear();
            Tdata = new Object[0][10];
            return Tdata;
        }
        String dateSearchType;
        // The checkboxes are checked in this order, so "fromTo" wins over "from", and "from" over
        // "to". With none selected the search type is "at".
        if (LogsPriceChanges.checkboxSFromTo.isSelected()) {
            dateSearchType = "fromTo";
        } else if (LogsPriceChanges.checkboxSFrom.isSelected()) {
            dateSearchType = "from";
        } else if (LogsPriceChanges.checkboxSTo.isSelected()) {
            dateSearchType = "to";
        } else {
            dateSearchType = "at";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = LogsPriceChanges.fieldSDate.getDate();
        Date dateTo = LogsPriceChanges.fieldSDateTo.getDate();
        String dateEng = date != null ? format.format(date) : "";
        // The end date is sent only for a "fromTo" search. A missing date is sent as "".
        String dateEngTo = dateSearchType.equals("fromTo") && dateTo != null ? format.format(dateTo) : "";

        // The first combo entry is empty; countryIDs[j] belongs to combo entry j+1.
        int index = LogsPriceChanges.comboSEventCountries.getSelectedIndex();
        // Selected index 3 maps to countryIDs[2]. The empty entry (index 0), or no selection (-1),
        // sends 0.
        int countryID = index > 0 ? LogsPriceChanges.countryIDs[index - 1] : 0;

        String dataSet = xml.getTicketPriceChangeLogsSearchXml();
        // Each placeholder in the template is replaced by escaped field text; a placeholder the
        // template lacks is simply not replaced.
        dataSet = dataSet.replaceAll("%%%performer%%%", text(LogsPriceChanges.fieldSPerformer));
        dataSet = dataSet.replaceAll("%%%city%%%", text(LogsPriceChanges.fieldSCity));
        dataSet = dataSet.replaceAll("%%%category%%%", text(LogsPriceChanges.fieldSCategory));
        dataSet = dataSet.replaceAll("%%%ticketID%%%", text(LogsPriceChanges.fieldSID));
        dataSet = dataSet.replaceAll("%%%eventCountry%%%", countryID + "");
        dataSet = dataSet.replaceAll("%%%dateSearchType%%%", dateSearchType);
        dataSet = dataSet.replaceAll("%%%date%%%", dateEng);
        dataSet = dataSet.replaceAll("%%%dateTo%%%", dateEngTo);
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();

        // The whole XML document is UTF-8 encoded into the request. readXML both returns the rows
        // and fills priceColors.
        String xmlCode = con.MakeUrlRequest("action=GetTicketPriceChangeLogs&xml=" + xml.utf8_encode(xmlFile));
        Tdata = xml.readXML(xmlCode, "GetTicketPriceChangeLogs");
        return Tdata;
    }
}
