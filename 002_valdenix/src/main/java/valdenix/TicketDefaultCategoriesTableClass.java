/*
 * Shows the default categories of the type selected in TicketDefaultCategories.comboCatType as a
 * read-only table of ID, name and an edit link. The model loads its rows when it is built, and
 * again in reload, which removes the row sorter first and installs a fresh one afterwards. A click
 * in column 2 maps the view row to the model row and opens the edit dialog for that category. The
 * JTable is held in a static field, so the newest instance replaces the reference used by every
 * instance's methods.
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

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * Table of TicketDefaultCategories: the default ticket categories of the type chosen in
 * TicketDefaultCategories.comboCatType (0 Ticketbande, 1 ScanVent); a click on "bearbeiten"
 * opens the category in TicketDefaultCategoriesCreate.
 */
public class TicketDefaultCategoriesTableClass extends JPanel {

    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(3);
    private Functions fct = new Functions();
    /**
     * Static, so the mouse listener and the row sorter methods act on the table of the most
     * recently constructed instance.
     */
    public static JTable table;
    public MyTableModel tableModel;
    private Color tableBackgroundGrey = new Color(0xB2B0B0);

    public TicketDefaultCategoriesTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // Row selection is off; clicks are handled only by the mouse listener below.
        table.setRowSelectionAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setBackground(tableBackgroundGrey);
        // One width per column; the loop also installs the renderer, so the array length must
        // match the model's three columns.
        int[] colWidths = {50, 280, 80};
        for (int i = 0; i < colWidths.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(colWidths[i]);
            table.getColumnModel().getColumn(i).setCellRenderer(new ColorTableCellRenderer());
        }
        setRowSorter();
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                // Only clicks on a row in column 2 act. Header reordering is disabled, so view
                // column 2 is always the edit column.
                if (row == -1 || table.columnAtPoint(point) != 2) {
                    return;
                }
                // Needed because the sorter can show rows in a different order; after sorting,
                // view row 0 may be any model row.
                int modelRow = table.convertRowIndexToModel(row);
                // Column 0 holds the ID as text, and the trimmed value must parse as an int.
                int catID = Integer.parseInt(tableModel.data[modelRow][0].toString().trim());
                TicketDefaultCategoriesCreate cats = new TicketDefaultCategoriesCreate(TicketDefaultCategories.frame, true,
                        catID, tableModel.data[modelRow][1].toString().trim(), 0, 0, 0);
                cats.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                cats.setLocationRelativeTo(ValdeNixView.thisFrame);
                cats.pack();
                cats.setVisible(true);
            }
        });
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(420, 300));
        add(scrollPane);
    }

    /** Loads the categories of the chosen type. */
    public Object[][] getCatData() {
        String xmlCode = con.MakeUrlRequest("action=GetTicketDefaultCategoriesByType&type=" + TicketDefaultCategories.comboCatType.getSelectedIndex());
        return xml.readXML(xmlCode, "GetAllDefaultCategoriesForTable");
    }

    /** Loads the data again (after saving a category). */
    public void reload() {
        // The sorter is removed before the data is swapped and rebuilt afterwards, so it never
        // maps rows of the old data onto the new.
        removeRowSorter();
        tableModel.data = getCatData();
        // fireTableDataChanged tells the table that all rows, including their count, may have
        // changed.
        tableModel.fireTableDataChanged();
        setRowSorter();
    }

    public void removeRowSorter() {
        table.setRowSorter(null);
    }

    public void setRowSorter() {
        TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>(tableModel);
        sorter.setComparator(0, fct.new MyIntCompare());
        // The edit-link column cannot be sorted.
        sorter.setSortable(2, false);
        table.setRowSorter(sorter);
    }

    public class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"ID", "Kategorie", ""};
        /**
         * Filled by the field initializer while the model is built; getCatData reads comboCatType,
         * which must therefore already exist.
         */
        public Object[][] data = getCatData();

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
            // The default renderer sets the value text first; colors and alignment are then
            // overridden for every cell.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Every cell is white regardless of selection, covering the grey table background.
            setBackground(Color.white);
            setForeground(column == 2 ? Color.blue : Color.black);
            // Only the name column is left-aligned; ID and link are centered.
            setHorizontalAlignment(column == 1 ? LEFT : CENTER);
            if (column == 2) {
                // The stored value of column 2 is replaced on screen by the fixed link text.
                setText("bearbeiten");
                setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
            setBorder(null);
            return this;
        }
    }
}
