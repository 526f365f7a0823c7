/*
 * Shows the promoter's sent newsletters in a read-only, sortable table and opens one in
 * NewsletterEdit when its title cell is left-clicked. The table model fetches its rows from the
 * server once, when the model is created. The row-to-ID mapping comes from the static ids list.
 * table, sorter and ids are static, so they refer to the panel built last.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Table of the sent newsletters; a click on the title opens the newsletter read-only (from where
 * it can be copied).
 */
@SuppressWarnings("serial")
public class NewsletterArchiveTableClass extends JPanel {

    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(4);
    private Functions fct = new Functions();
    public static JTable table;
    private JScrollPane scrollPane;
    public MyTableModel tableModel;
    public static TableRowSorter<MyTableModel> sorter;
    // newsletter IDs in model order, filled by xmlClass.readXML("NewsletterArchive")
    public static ArrayList<Integer> ids = new ArrayList<Integer>();
    private int actualHeight;

    public NewsletterArchiveTableClass() {
        // A one-row grid with a single component lets the scroll pane fill the whole panel.
        super(new GridLayout(1, 0));
        init();
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(new Color(0xb2b0b0));
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        add(scrollPane);
    }

    /**
     * Creating the model triggers the server request, so the rows stay fixed until init runs
     * again.
     */
    public final void init() {
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setRowSelectionAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(new Color(0x8b8787));
        table.setBackground(new Color(0xb2b0b0));
        sorter = new TableRowSorter<MyTableModel>(tableModel);
        // Both date columns use MyDateCompare. The other columns compare as strings, because
        // getColumnClass always returns String.
        sorter.setComparator(2, fct.new MyDateCompare());
        sorter.setComparator(3, fct.new MyDateCompare());
        table.setRowSorter(sorter);
        int[] colWidths = {500, 100, 100, 100};
        for (int i = 0; i < colWidths.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(colWidths[i]);
            // Each column gets its own renderer instance; the renderer alone decides alignment,
            // colours and tooltip.
            table.getColumnModel().getColumn(i).setCellRenderer(new ColorTableCellRenderer());
        }
        updateTableSize();
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                int col = table.columnAtPoint(e.getPoint());
                // The modifiers must equal BUTTON1_MASK exactly, so only a plain left click with
                // no modifier key held opens a newsletter, and only on the title column.
                if (e.getModifiers() == MouseEvent.BUTTON1_MASK && row != -1 && col == 0) {
                    // rowAtPoint gives a view index, which differs from the model index once the
                    // table is sorted. For example, view row 0 may be model row 3, so the index is
                    // converted before ids is read.
                    int id = ids.get(table.convertRowIndexToModel(row));
                    table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    NewsletterEdit edit = new NewsletterEdit(Newsletter.thisFrame, true, true, id);
                    edit.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
                    edit.setLocationRelativeTo(Newsletter.thisFrame);
                    edit.pack();
                    // The wait cursor covers building the dialog. It is reset before setVisible,
                    // because a modal dialog blocks there until it is closed.
                    table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    edit.setVisible(true);
                }
            }
        });
    }

    public void updateTableSize() {
        // This only records the preferred height; nothing here resizes the table.
        actualHeight = table.getPreferredSize().height;
    }

    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Titel", "Sprache", "Erstellt am", "Gesendet am"};
        /**
         * Filled once when the model is built; getRowCount and getValueAt read this array
         * directly.
         */
        public Object[][] data = getNewsletterData();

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
        /**
         * Background and foreground are set to fixed colours after the superclass call, so
         * selected and unselected cells look the same.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setToolTipText(column == 0 ? "Newsletter ansehen" : null);
            setHorizontalAlignment(column == 0 ? SwingConstants.LEFT : SwingConstants.CENTER);
            setBackground(Color.white);
            setForeground(Color.black);
            setBorder(null);
            return this;
        }
    }

    /**
     * The sent newsletters of the current promoter.
     */
    public Object[][] getNewsletterData() {
        // The archive=1 parameter together with the promoter ID from ValdeNixView selects which
        // newsletters the server returns.
        String xmlCode = con.MakeUrlRequest("action=GetNewsletter&promoterID=" + ValdeNixView.promoterID + "&archive=1");
        return xml.readXML(xmlCode, "NewsletterArchive");
    }
}
