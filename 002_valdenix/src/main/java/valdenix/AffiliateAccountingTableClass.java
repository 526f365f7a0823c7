/*
 * Shows a sortable table of the affiliate payoffs that the server returns for the search fields of
 * AffiliateAccounting. From a row, the user can jump from its count to its sales in SalesList, or
 * mark an open payoff as transferred. Table, model, sorter, XML helper and the per-row saleIDs are
 * static, so reload() and getData() work on whichever instance was built last. getData() builds
 * the search XML, posts it, and fills both the rows and saleIDs in model order; the click handler
 * maps view rows back to that order.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Table of the affiliate payoffs found by the search fields of AffiliateAccounting; the count
 * opens the paid-off sales, the red cross marks a payoff as transferred.
 */
public class AffiliateAccountingTableClass extends JPanel {

    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(8);
    /**
     * Holds the last result of getData(); it starts with no rows and eight columns.
     */
    private static Object[][] Tdata = new Object[0][8];
    public static JTable table;
    public static MyTableModel tableModel;
    public static TableRowSorter<MyTableModel> sorter;
    /** comma-separated sale IDs per model row */
    public static ArrayList<String> saleIDs = new ArrayList<String>();
    private Functions fct = new Functions();
    private Color tableBackgroundGrey = new Color(11710640);
    private Color gridColorGrey = new Color(9144199);
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

    public AffiliateAccountingTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        // Creating the model calls getData(), so the search fields of AffiliateAccounting must
        // already exist, and the constructor already sends one request.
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
        // Custom comparators make the ID, date, both amount columns and the count sort by number,
        // date or price rather than by their text.
        sorter = new TableRowSorter<MyTableModel>(tableModel);
        sorter.setComparator(0, fct.new MyIntCompare());
        sorter.setComparator(2, fct.new MyDateCompare());
        sorter.setComparator(3, fct.new MyPriceCompare());
        sorter.setComparator(4, fct.new MyPriceCompare());
        sorter.setComparator(6, fct.new MyIntCompare());
        table.setRowSorter(sorter);
        // One width per column. The eight entries must match the eight column names, since the
        // loop asks the column model for each index.
        int colWidths[] = {70, 90, 70, 70, 70, 150, 55, 50};
        for (int i = 0; i < colWidths.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(colWidths[i]);
            table.getColumnModel().getColumn(i).setCellRenderer(new ColorTableCellRenderer());
        }
        table.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                // The hand cursor marks clickable cells: every count cell, and the transfer cell
                // only while its value is "0", which the renderer shows as not yet transferred.
                boolean link = row != -1 && (col == 6 || (col == 7 && table.getValueAt(row, 7).equals("0")));
                table.setCursor(link ? handCursor : defaultCursor);
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                // Clicks outside any row, or with a button other than the left one, do nothing.
                if (row == -1 || e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                if (col == 6) {
                    // Switches to the first tab, clears the sales search and puts the row's
                    // comma-separated sale IDs into the ID field before loading.
                    // convertRowIndexToModel is needed because saleIDs follows model order while
                    // the view may be sorted.
                    ValdeNixView.tabMain.setSelectedIndex(0);
                    SalesList.resetSearchFields();
                    SalesList.comboSState.setSelectedIndex(9);
                    SalesList.fieldSID.setText(saleIDs.get(table.convertRowIndexToModel(row)));
                    SalesList.loadSalesList();
                }
                if (col == 7 && table.getValueAt(row, 7).equals("0")) {
                    int res = JOptionPane.showConfirmDialog(null, "Zahlung als überwiesen markieren?", "Bestätigen", JOptionPane.OK_CANCEL_OPTION);
                    if (res == JOptionPane.OK_OPTION) {
                        // Column 0 holds the payment ID. After the request, reload() queries the
                        // server again, so the cell shows whatever state the server now reports.
                        con.MakeUrlRequest("action=SetAffiliatePaymentAsTransferred&paymentID=" + table.getValueAt(row, 0).toString().trim());
                        reload();
                    }
                }
            }
        });
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        add(scrollPane);
    }

    /** Reads the search fields again and shows the result. */
    public static void reload() {
        // The model keeps its column names and only swaps its data array; fireTableDataChanged
        // makes the table and sorter read the new rows.
        tableModel.data = getData();
        tableModel.fireTableDataChanged();
    }

    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Zahlungs-ID", "Rechnung", "Datum", "Betrag €", "Umsatz €", "Partner", "Anzahl", "Überw."};
        public Object[][] data = getData();

        @Override
        public int getColumnCount() {
            return columnNames.length;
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
    }

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // One renderer instance serves every row of its column, so colours, icon and tooltip
            // are reset on each call before the column-specific settings.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setForeground(Color.BLACK);
            setBackground(Color.WHITE);
            setIcon(null);
            setToolTipText(null);
            // The amounts in columns 3 and 4 are right-aligned, the partner name is left-aligned,
            // and everything else is centred.
            setHorizontalAlignment(column == 3 || column == 4 ? SwingConstants.RIGHT : column == 5 ? SwingConstants.LEFT : SwingConstants.CENTER);
            if (column == 6) {
                setToolTipText("Aufträge anzeigen");
            }
            if (column == 7) {
                // "0" gets the cross icon with an open tooltip; any other value gets the
                // checkmark. setValue("") hides the raw value behind the icon.
                boolean open = "0".equals(value);
                setIcon(new ImageIcon(getClass().getResource(open ? "images/misc_cross.png" : "images/misc_checkmark.png")));
                setToolTipText(open ? "Noch nicht überwiesen" : "Überwiesen");
                setValue("");
            }
            setBorder(null);
            return this;
        }
    }

    /** The payoffs of the month/year (if ticked), partner and ID of the search fields. */
    public static Object[][] getData() {
        // Month and year stay 0 unless the month filter is ticked. When it is, the month sent is
        // the chooser's value plus one.
        int month = 0, year = 0;
        if (AffiliateAccounting.checkToggleMonth.isSelected()) {
            month = AffiliateAccounting.dateMonthSearch.getMonth() + 1;
            year = AffiliateAccounting.dateYearSearch.getYear();
        }
        int partnerID = 0;
        // Combo index 0 sends partner 0. Any other index reads partnerSearchIDs at the same index,
        // so that list has to stay aligned with the combo entries.
        int partnerIndex = AffiliateAccounting.comboPartnerSearch.getSelectedIndex();
        if (partnerIndex > 0) {
            partnerID = AffiliateAccounting.partnerSearchIDs.get(partnerIndex);
        }
        String dataSet = xml.getBrokerPayoffSearchXml();
        // The ID field is user text used as a replaceAll replacement. quoteReplacement keeps $ and
        // \ literal; "12$3", for example, would otherwise be read as a group reference and throw.
        // The numeric values below need no quoting.
        dataSet = dataSet.replaceAll("%%%id%%%", Matcher.quoteReplacement(AffiliateAccounting.fieldSID.getText().trim()));
        dataSet = dataSet.replaceAll("%%%month%%%", month + "");
        dataSet = dataSet.replaceAll("%%%year%%%", year + "");
        dataSet = dataSet.replaceAll("%%%brokerID%%%", partnerID + "");
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        String xmlCode = con.MakeUrlRequest("action=GetAffiliatePayoffs&xml=" + xml.utf8_encode(xmlFile));
        // xmlClass adds the sale IDs of each row, but does not clear them for this type
        saleIDs.clear();
        Tdata = xml.readXML(xmlCode, "AffiliatePayoffs");
        return Tdata;
    }
}
