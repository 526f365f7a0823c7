/*
 * Shows the Tixxer articles of one ticket in a read-only table and opens an article's link when
 * its first cell is clicked. Data is loaded when MyTableModel is created: its data field calls
 * getTixxerData, which reads the static ticketID, so the constructor sets ticketID before building
 * the model. Table, model, ticket ID and links are static, so each new instance replaces them for
 * all users of the class. The renderer colours cells by the status text in column 1.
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
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Panel listing the Tixxer articles of one ticket (article number, state, end date); a click on
 * the article number opens the article in the browser. Table, model and links are static, as
 * TicketsListCreateTixxerItem refreshes them after creating a new article.
 */
public class TicketsShowTixxerArticlesTableClass extends JPanel {

    private static PhpPostConnect con = new PhpPostConnect();
    private static xmlClass xml = new xmlClass(4);
    /**
     * Set by the constructor before the model is built; getTixxerData reads it.
     */
    private static String ticketID;
    /**
     * The table's preferred height in pixels as taken by updateTableSize; clicks below it are
     * ignored.
     */
    private static int actualHeight;
    public static JTable table;
    public static MyTableModel tableModel;
    /** Article links indexed by model row (filled by xmlClass.readXML). */
    public static ArrayList<String> links = new ArrayList<String>();
    private Color tableBackgroundGrey = new Color(11710640);
    private Color rowColorGreen = new Color(2079775);

    public TicketsShowTixxerArticlesTableClass(String tickID) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        // This must come before new MyTableModel(), whose field initializer loads the data for
        // this ticket ID.
        ticketID = tickID;
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setRowSelectionAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setBackground(tableBackgroundGrey);
        // Preferred widths for the four columns, in column order; each column also gets the
        // colouring renderer.
        int[] colWidths = {100, 80, 140, 20};
        for (int i = 0; i < colWidths.length; i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
            column.setCellRenderer(new ColorTableCellRenderer());
        }
        updateTableSize();
        table.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                // Shows a hand cursor over the first column of any row, the cell that opens the
                // article.
                boolean onLink = table.rowAtPoint(e.getPoint()) != -1 && table.columnAtPoint(e.getPoint()) == 0;
                table.setCursor(new Cursor(onLink ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                // Clicks outside the rows, below the table's preferred height or off column 0 do
                // nothing.
                if (row == -1 || point.y > actualHeight || table.columnAtPoint(point) != 0) {
                    return;
                }
                // The view row is converted to a model row because links is indexed by model row.
                String url = links.get(table.convertRowIndexToModel(row));
                // An empty link means there is no page to open.
                if (!url.isEmpty()) {
                    try {
                        Desktop.getDesktop().browse(new URI(url));
                    } catch (URISyntaxException | IOException | UnsupportedOperationException ex) {
                        // Failures such as a malformed URI, an I/O error or missing browse support
                        // are printed and otherwise ignored.
                        System.out.println(ex);
                    }
                }
            }
        });
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(395, 20));
        add(scrollPane);
    }

    /**
     * Needs table to exist already; call it again after the rows change so the click check uses
     * the new height.
     */
    public static void updateTableSize() {
        actualHeight = table.getPreferredSize().height;
    }

    /** Loads the ticket's articles from the server. */
    public static Object[][] getTixxerData() {
        String xmlCode = con.MakeUrlRequest("action=GetTixxerArticlesByTicketID&ticketID=" + ticketID);
        return xml.readXML(xmlCode, "TixxerArticlesByTicketID");
    }

    public static class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Artikelnummer", "Status", "Enddatum", ""};
        /**
         * Fetched once when the model is created; fresh data needs a new model or a reassigned
         * data field.
         */
        public Object[][] data = getTixxerData();

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return data.length;
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        /**
         * getValueAt reads data[row][col] for all four columns, so each row from the server needs
         * at least four entries.
         */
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
            setBackground(Color.white);
            setToolTipText(column == 0 ? "Artikel zeigen" : null);
            // Running articles green, all others red.
            boolean running = table.getValueAt(row, 1).toString().equals(" Läuft");
            // Column 0, the link cell, always stays black; the other columns are green for running
            // articles and red otherwise.
            setForeground(column == 0 ? Color.black : (running ? rowColorGreen : Color.red));
            setBorder(null);
            return this;
        }
    }
}
