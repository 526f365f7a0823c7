/*
 * Shows the eBay purchases matching the search fields of EbayPurchases in a sortable table with a
 * checkbox column. Each row is coloured by its eBay account, and the last column opens a
 * purchase's history. getEbayPurchasesData() fills a search template from those fields, posts it
 * and gets the rows while xmlClass fills the static per-row arrays; buildTable() then creates a
 * new model, table and sorter from Tdata. Because each init() makes a new JTable, the scroll pane
 * keeps the old one until iniScrollPane() and then showTable() run.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Table of the eBay purchases found by the search fields of EbayPurchases. Like the other list
 * tables the table and the per-row arrays (filled by xmlClass.readXML) are static. The constructor
 * builds an empty table; init() loads the rows.
 */
public class EbayPurchasesTableClass extends JPanel {

    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(16);
    /**
     * Starts without rows, so the constructor shows an empty table and sends no request.
     */
    private Object[][] Tdata = new Object[0][16];
    private JScrollPane scrollPane;
    public static JTable table;
    public static MyTableModel tableModel;
    public static TableRowSorter<MyTableModel> sorter;
    private Color tableBackgroundGrey = new Color(11710640);
    private Functions fct = new Functions();
    /** Per model row, filled by xmlClass.readXML("EbayPurchases"). */
    public static int[] states = new int[0];
    public static int[] notes = new int[0];
    public static int[] rating = new int[0];
    public static int[] ticketState = new int[0];
    public static String[] notesText = new String[0];
    /**
     * ebayAccounts holds one account name per model row. The renderer reads it for every cell, so
     * it needs at least as many entries as the table has rows.
     */
    public static ArrayList<String> ebayAccounts = new ArrayList<>();
    public static ArrayList<String> ebayers = new ArrayList<>();
    public static ArrayList<Integer> multipleSales = new ArrayList<>();
    /** Row colours per eBay account, in the order of the legend of EbayPurchases. */
    private static final Color[] ACCOUNT_COLORS = {new Color(16031390), new Color(6521835), new Color(13421772)};
    /**
     * The distinct accounts of the last result, in order of first appearance. A row's colour is
     * the ACCOUNT_COLORS entry at its account's position.
     */
    private static ArrayList<String> accountOrder = new ArrayList<>();

    public EbayPurchasesTableClass() {
        super(new GridLayout(1, 0));
        buildTable();
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(100, 100));
        showTable();
    }

    /** Loads the purchases matching the search fields and builds a new table for them. */
    public final void init() {
        Tdata = getEbayPurchasesData();
        buildTable();
    }

    private void buildTable() {
        tableModel = new MyTableModel(Tdata);
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setBackground(tableBackgroundGrey);
        // With no rows, no sorter is set and sorter becomes null, so code reading sorter has to
        // allow for null. convertRowIndexToModel then returns the row unchanged.
        if (Tdata.length > 0) {
            sorter = new TableRowSorter<>(tableModel);
            // ID and count compare as integers, the price column as a price, and the other columns
            // use the default comparator.
            sorter.setComparator(1, fct.new MyIntCompare());
            sorter.setComparator(4, fct.new MyIntCompare());
            sorter.setComparator(5, fct.new MyPriceCompare());
            table.setRowSorter(sorter);
        } else {
            sorter = null;
        }
        // Sixteen widths for the sixteen columns of MyTableModel; the loop also gives each column
        // its own colour renderer.
        int[] colWidths = {30, 60, 100, 300, 50, 70, 120, 120, 90, 90, 90, 50, 80, 120, 60, 50};
        for (int i = 0; i < colWidths.length; i++) {
            TableColumn col = table.getColumnModel().getColumn(i);
            col.setPreferredWidth(colWidths[i]);
            col.setCellRenderer(new ColorTableCellRenderer());
        }
        // Each buildTable call adds this listener to its freshly created table, so no table
        // receives it twice.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Point p = e.getPoint();
                int row = table.rowAtPoint(p);
                int col = table.columnAtPoint(p);
                if (row < 0 || e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                if (col == 15) {
                    // The purchase ID is read from column 1 of the clicked row and opened in a
                    // History window centred on the main frame, which is disposed when closed.
                    int id = Integer.parseInt(table.getValueAt(row, 1).toString().trim());
                    History history = new History(2, id, null, "");
                    history.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    history.setLocationRelativeTo(ValdeNixView.thisFrame);
                    history.setVisible(true);
                }
            }
        });
    }

    /** Table anzeigen */
    public final void showTable() {
        // Adding the pane after iniScrollPane makes the panel show the current table; revalidate
        // lays it out again.
        add(scrollPane);
        revalidate();
    }

    /** refresh ScrollPane */
    public void iniScrollPane() {
        // Removes the pane holding the earlier table and wraps the current static table in a new
        // one; that pane is not added until showTable().
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
    }

    /**
     * Fills the search template from the static search fields of EbayPurchases and asks the
     * server for the matching purchases.
     */
    public Object[][] getEbayPurchasesData() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date date = EbayPurchases.fieldSDate.getDate();
        Date dateTo = EbayPurchases.fieldSDateTo.getDate();
        String dateSearchType;
        // The checkboxes are tested in a fixed order: from-to wins over from, from wins over to,
        // and with none ticked the search uses the exact date.
        if (EbayPurchases.checkboxSFromTo.isSelected()) {
            dateSearchType = "fromTo";
        } else if (EbayPurchases.checkboxSFrom.isSelected()) {
            dateSearchType = "from";
        } else if (EbayPurchases.checkboxSTo.isSelected()) {
            dateSearchType = "to";
        } else {
            dateSearchType = "at";
        }
        // Index 0 of choiceView sends an empty limit; any other entry sends its trimmed text.
        String limit = EbayPurchases.choiceView.getSelectedIndex() > 0 ? EbayPurchases.choiceView.getSelectedItem().trim() : "";
        String dataSet = xml.getEbayPurchasesSearchXml();
        // quoteReplacement keeps $ and \ in the typed texts literal for replaceAll. The combo
        // indexes and formatted dates below need no quoting.
        dataSet = dataSet.replaceAll("%%%id%%%", Matcher.quoteReplacement(EbayPurchases.fieldSID.getText().trim()));
        dataSet = dataSet.replaceAll("%%%itemID%%%", Matcher.quoteReplacement(EbayPurchases.fieldSItemID.getText().trim()));
        dataSet = dataSet.replaceAll("%%%item%%%", Matcher.quoteReplacement(EbayPurchases.fieldSItem.getText().trim()));
        dataSet = dataSet.replaceAll("%%%ebayName%%%", Matcher.quoteReplacement(EbayPurchases.fieldSEbayName.getText().trim()));
        dataSet = dataSet.replaceAll("%%%sellerName%%%", Matcher.quoteReplacement(EbayPurchases.fieldSSellerName.getText().trim()));
        dataSet = dataSet.replaceAll("%%%dateType%%%", EbayPurchases.comboSDateType.getSelectedIndex() + "");
        dataSet = dataSet.replaceAll("%%%dateSearchType%%%", dateSearchType);
        dataSet = dataSet.replaceAll("%%%date%%%", date == null ? "" : f.format(date));
        // The end date is only sent for a from-to search; otherwise the marker becomes empty even
        // when a date is set.
        dataSet = dataSet.replaceAll("%%%dateTo%%%", dateTo == null || !dateSearchType.equals("fromTo") ? "" : f.format(dateTo));
        dataSet = dataSet.replaceAll("%%%purchaseState%%%", EbayPurchases.comboSState.getSelectedIndex() + "");
        dataSet = dataSet.replaceAll("%%%limit%%%", limit);
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        String xmlCode = con.MakeUrlRequest("action=GetEbayPurchases&&xml=" + xml.utf8_encode(xmlFile));
        Object[][] rows = xml.readXML(xmlCode, "EbayPurchases");
        // Rebuilds the account order. Accounts B, A, B, C, D for five rows, for example, give B,
        // A, C, D: B takes the first colour, A the second and C the third, while D has no colour
        // left and stays white.
        accountOrder.clear();
        for (String account : ebayAccounts) {
            if (!accountOrder.contains(account)) {
                accountOrder.add(account);
            }
        }
        return rows;
    }

    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {"", "ID", "Artikelnummer", "Artikel", "Anzahl", "Preis", "Ebay-Name",
            "Verkäufer", "Kaufdatum", "Bezahldatum", "Erhaltdatum", "Notizen", "Zuweisung", "Tickets", "Bewertung", "Historie"};
        public Object[][] data;

        MyTableModel(Object[][] data) {
            this.data = data;
        }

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

        @Override
        public Class getColumnClass(int c) {
            // Column 0 reports Boolean, so JTable uses a checkbox editor for it; it is also the
            // only editable column.
            return c == 0 ? Boolean.class : String.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return col == 0;
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            // Stores the edited value in the model's array and notifies the table so the cell
            // repaints.
            data[row][col] = value;
            fireTableCellUpdated(row, col);
        }
    }

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The per-row arrays are kept in model order, so every lookup uses the model index of
            // the view row.
            int rowSorted = table.convertRowIndexToModel(row);
            int account = accountOrder.indexOf(ebayAccounts.get(rowSorted));
            Color background = account >= 0 && account < ACCOUNT_COLORS.length ? ACCOUNT_COLORS[account] : Color.white;
            // The Boolean column returns a fresh checkbox in the row colour instead of this label.
            if (value instanceof Boolean) {
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected((Boolean) value);
                box.setBackground(background);
                return box;
            }
            // This label is reused for every cell of its column, so icon and tooltip are reset
            // before the column-specific settings.
            setIcon(null);
            setToolTipText(null);
            if (column == 11) {
                // A notes value of 1 shows the filled notes icon with the note text as tooltip;
                // any other value shows the plain icon without a tooltip.
                setIcon(new ImageIcon(getClass().getResource(notes[rowSorted] == 1 ? "images/misc_notes_add.png" : "images/misc_notes.png")));
                setToolTipText(notes[rowSorted] == 1 ? notesText[rowSorted] : null);
            } else if (column == 14) {
                // A rating of 1 replaces the cell text with "bewertet"; any other value leaves the
                // cell empty.
                setText(rating[rowSorted] == 1 ? "bewertet" : "");
            } else if (column == 15) {
                setIcon(new ImageIcon(getClass().getResource("images/misc_history.png")));
                setToolTipText("Historie");
            }
            // Item, eBay name, seller and tickets are left-aligned and the rest centred. Row
            // colour and black text apply to every column, also when a cell is selected.
            setHorizontalAlignment(column == 3 || column == 6 || column == 7 || column == 13 ? SwingConstants.LEFT : SwingConstants.CENTER);
            setBackground(background);
            setForeground(Color.black);
            return this;
        }
    }
}
