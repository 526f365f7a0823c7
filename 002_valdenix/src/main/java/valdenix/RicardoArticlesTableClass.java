/*
 * Lists the promoter's new Ricardo articles and makes two columns clickable. A click on the
 * article number opens the row's link in the browser. A click on the ticket cell either starts
 * assigning a ticket to the article or jumps to that ticket's search in the Tickets tab. The
 * table, model, sorter, data and per-row lists are static, so other classes can reach them. Each
 * click translates the sorted view row back to the model row before reading `links` or
 * `ricardoIDs`.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Table of the Ricardo articles that have no ticket yet (Artikelnummer, Artikelbezeichnung,
 * Ticket). Like TixxerAuctionsTableClass its table and per-row lists are static.
 */
public class RicardoArticlesTableClass extends JPanel {

    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(3);
    /**
     * Holds the last reply of getRicardoData. It starts empty with three columns, so its shape
     * matches the table before the first load.
     */
    public static Object[][] Tdata = new Object[0][3];
    private JScrollPane scrollPane;
    public static JTable table;
    public static MyTableModel tableModel;
    public static TableRowSorter<MyTableModel> sorter;
    /** Per model row, filled by xmlClass.readXML("RicardoArticles"). */
    public static ArrayList<Integer> ricardoIDs = new ArrayList<>();
    public static ArrayList<String> links = new ArrayList<>();
    private Color tableBackgroundGrey = new Color(11710640);
    private Functions fct = new Functions();

    public RicardoArticlesTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        init();
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(640, 400));
        add(scrollPane);
    }

    /**
     * Each call replaces the static table, model and sorter. Creating MyTableModel fetches the
     * article data from the server through its field initializer.
     */
    public final void init() {
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // Row and cell selection are switched off, so clicks act only through the mouse listener
        // below and leave no highlighted row.
        table.setRowSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setBackground(tableBackgroundGrey);
        sorter = new TableRowSorter<>(tableModel);
        // Column 2 is compared with Functions.MyIntCompare rather than as plain strings.
        sorter.setComparator(2, fct.new MyIntCompare());
        table.setRowSorter(sorter);
        int[] colWidths = {80, 440, 80};
        for (int i = 0; i < colWidths.length; i++) {
            TableColumn col = table.getColumnModel().getColumn(i);
            col.setPreferredWidth(colWidths[i]);
            // One renderer per column forces white cells with black text. The article name is
            // left-aligned and the other columns are centred. A tooltip appears only on ticket
            // cells that already show a ticket, that is, any value other than "zuweisen".
            col.setCellRenderer(new DefaultTableCellRenderer() {
                @Override
                public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                        boolean hasFocus, int row, int column) {
                    super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
                    setHorizontalAlignment(column == 1 ? SwingConstants.LEFT : SwingConstants.CENTER);
                    setToolTipText(column == 2 && !"zuweisen".equals(value) ? "Zeige Ticket" : null);
                    setBackground(Color.white);
                    setForeground(Color.black);
                    return this;
                }
            });
        }
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);
                // Only left clicks on an actual row are handled. A click below the last row gives
                // row -1 and is ignored.
                if (row < 0 || e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                // `links` and `ricardoIDs` are indexed by model row. Once the sorter reorders the
                // view, the clicked view row must be converted first, or the wrong article's link
                // or ID would be used.
                int rowSorted = table.convertRowIndexToModel(row);
                if (col == 0) {
                    String url = links.get(rowSorted);
                    if (!url.isEmpty()) {
                        try {
                            Desktop.getDesktop().browse(new URI(url));
                        } catch (Exception ex) {
                        }
                    }
                } else if (col == 2) {
                    table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    // getValueAt here takes the view row, because JTable maps it through the
                    // sorter itself.
                    String val = table.getValueAt(row, 2).toString().trim();
                    // Switches to the Tickets main tab, its first sub-tab and the second ticket
                    // list, before either branch fills that list.
                    ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Tickets"));
                    ValdeNixView.tabTickets.setSelectedIndex(0);
                    ValdeNixView.tabTicketsList.setSelectedIndex(1);
                    // "zuweisen" marks an article without a ticket. The assignment starts with the
                    // article's ID and name, and this window is hidden.
                    if (val.equals("zuweisen")) {
                        TicketsListInventory.startRicardoArticleAssignment(ricardoIDs.get(rowSorted), table.getValueAt(row, 1).toString());
                        ValdeNixView.ricardoArticlesNew.setVisible(false);
                    } else {
                        // Any other value is taken as a ticket ID. The inventory search is
                        // cleared, that ID is entered, and the list is reloaded.
                        TicketsListInventory.resetSearchFields();
                        TicketsListInventory.fieldSID.setText(val);
                        TicketsListInventory.loadTicketList();
                    }
                    table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });
    }

    /** Loads the new Ricardo articles of the promoter. */
    public static Object[][] getRicardoData() {
        // Refreshes the static Tdata as well as returning it, so callers that read Tdata see the
        // latest server reply.
        String xmlCode = con.MakeUrlRequest("action=GetRicardoArticles&type=new&promoterID=" + ValdeNixView.promoterID);
        Tdata = xml.readXML(xmlCode, "RicardoArticles");
        return Tdata;
    }

    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {"Artikelnummer", "Artikelbezeichnung", "Ticket"};
        /**
         * The rows are fetched once, when the model is created. To show newer data, a new model
         * must be built, as init does.
         */
        public Object[][] data = getRicardoData();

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
}
