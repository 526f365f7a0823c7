/*
 * Shows the archived support mails in a five-column table and fills the shared detail labels of
 * Support when a row is selected. A right-click restore clears the archive flag and reloads the
 * support view. Rows come from DBQueryClass.getSupportData("trash") when Support.ShowMessages is
 * 1; otherwise the previous static dataList is reused. The table, dataList, attachements and
 * isSorting are static, and each init call replaces the table. Sorting is switched on and off from
 * outside through setRowSorter, removeRowSorter, blockSorting and resetRowSorter.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Table of the support Trash (deleted = archived mails of the local support database), with
 * "restore" to bring mails back to their folder.
 */
@SuppressWarnings("serial")
public class SupportDeletedTableClass extends JPanel {

    private Functions fct = new Functions();
    private DBClass db = new DBClass();
    private DBQueryClass query = new DBQueryClass();
    /**
     * Static, so each call to init replaces the table that all listeners and the renderer of this
     * class read from.
     */
    public static JTable table;
    public JScrollPane scrollPane;
    public MyTableModel tableModel;
    public TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
    /**
     * Last rows loaded by getSupportData. They are kept when ShowMessages is not 1, so the model
     * can be built again from the previous result.
     */
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();
    // filled by DBQueryClass.getSupportData("trash"), one entry per model row ("name||file" or "")
    public static ArrayList<String> attachements = new ArrayList<String>();
    /**
     * Set by setRowSorter and cleared by removeRowSorter. It only records whether the sorter is
     * attached.
     */
    public static boolean isSorting = false;
    private JPopupMenu jPopupMenu = new JPopupMenu();
    /**
     * One shared listener instance, so the selection handler can remove it before adding it again
     * and the order-number label never holds it twice.
     */
    private MouseListener ml = new MyMouseListener();

    public SupportDeletedTableClass() {
        super(new GridLayout(1, 0));
        init();

        JMenuItem restore = new JMenuItem("Wiederherstellen");
        restore.addActionListener((ActionEvent e) -> performMessagesAction("restore"));
        jPopupMenu.add(restore);

        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setPreferredSize(new Dimension(100, 100));
        add(scrollPane);
    }

    /**
     * Builds a new model and a new table on it. The model loads its rows through getSupportData
     * when it is constructed.
     */
    public final void init() {
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(20);
        table.setGridColor(Color.WHITE);
        table.setIntercellSpacing(new Dimension(0, 0));
        table.setBackground(Color.WHITE);

        // Five widths for the five model columns. Every column gets the shared renderer, which
        // draws the attachment icon in column 2.
        int[] colWidths = {70, 70, 350, 200, 120};
        for (int y = 0; y < colWidths.length; y++) {
            TableColumn column = table.getColumnModel().getColumn(y);
            column.setPreferredWidth(colWidths[y]);
            column.setCellRenderer(new ColorTableCellRenderer());
        }
        table.getColumnModel().getColumn(0).setMaxWidth(70);
        table.getColumnModel().getColumn(1).setMaxWidth(70);
        table.getColumnModel().getColumn(4).setMaxWidth(120);

        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                // Skips intermediate events while a selection is being dragged, and skips the
                // empty selection. This way the details are read once, and only for a real row.
                if (e.getValueIsAdjusting() || lsm.isSelectionEmpty()) {
                    return;
                }
                // The link listener is removed first so a previous row with an order number does
                // not leave it attached. It is added back only if the new row has an order number.
                Support.labelSalesID.removeMouseListener(ml);
                Support.labelSalesID.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                // cells by view row, attachements by model row
                int selectedRow = lsm.getMinSelectionIndex();
                int selectedRowC = table.convertRowIndexToModel(selectedRow);
                // The ID in column 0 gives the body in res[0], the sender address in res[1] and
                // the sync ID in res[2].
                String[] res = DBQueryClass.getSupportMessageAndEmailByID(table.getValueAt(selectedRow, 0).toString().trim());
                Support.labelFrom.setText(table.getValueAt(selectedRow, 3).toString().trim());
                Support.labelSalesID.setText(table.getValueAt(selectedRow, 1).toString().trim());
                Support.labelSubject.setText(table.getValueAt(selectedRow, 2).toString().trim());
                Support.labelEmail.setText(res[1]);
                Support.areaEmail.setText(res[0]);
                Support.areaEmail.setCaretPosition(0);
                Support.mailSyncID = res[2];
                Support.showMessages();
                if (!Support.labelSalesID.getText().isEmpty()) {
                    Support.labelSalesID.addMouseListener(ml);
                    Support.labelSalesID.setCursor(new Cursor(Cursor.HAND_CURSOR));
                }
                // The entry has the form name||file, and only the part before the separator is
                // shown. For example, "a.pdf||x" shows a.pdf.
                if (!attachements.get(selectedRowC).isEmpty()) {
                    Support.labelAttachement.setText(attachements.get(selectedRowC).split("\\|\\|")[0]);
                    Support.labelAttachement.setToolTipText("Anhang speichern");
                    Support.labelAttachement.setVisible(true);
                } else {
                    Support.labelAttachement.setVisible(false);
                }
            }
        });

        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                // Only a plain right click counts, because getModifiers must equal BUTTON3_MASK
                // alone. A right click on an unselected row selects just that row. A right click
                // inside a multi-row selection keeps it, so restore applies to all selected rows.
                if (!tableModel.data.isEmpty() && row != -1 && e.getModifiers() == InputEvent.BUTTON3_MASK) {
                    if (!table.isRowSelected(row)) {
                        table.setRowSelectionInterval(row, row);
                    }
                    jPopupMenu.show(table, e.getX(), e.getY());
                }
            }
        });
    }

    /**
     * The comparator makes column 4 compare as dates rather than strings. toggleSortOrder(4),
     * after the sorter is attached, sorts by date, and setSortsOnUpdates keeps that order as the
     * data change.
     */
    public void setRowSorter() {
        sorter.setModel(tableModel);
        sorter.setComparator(4, fct.new MyDateCompare(true));
        sorter.sort();
        sorter.setSortsOnUpdates(true);
        table.setRowSorter(sorter);
        sorter.toggleSortOrder(4);
        isSorting = true;
    }

    public void removeRowSorter() {
        table.setRowSorter(null);
        isSorting = false;
    }

    /**
     * Reverses blockSorting: it makes all five columns sortable again and re-sorts every row at
     * once.
     */
    public void resetRowSorter() {
        sorter.setSortsOnUpdates(true);
        for (int c = 0; c < 5; c++) {
            sorter.setSortable(c, true);
        }
        sorter.allRowsChanged();
    }

    /**
     * Stops resorting on updates and on header clicks for all five columns, so the rows keep their
     * current order until resetRowSorter.
     */
    public void blockSorting() {
        sorter.setSortsOnUpdates(false);
        for (int c = 0; c < 5; c++) {
            sorter.setSortable(c, false);
        }
    }

    public void performMessagesAction(String type) {
        // These are view indices. table.getValueAt converts them itself, so the IDs match the
        // sorted rows.
        int[] selRows = table.getSelectedRows();
        if (type.equals("restore")) {
            // The mails go back to the folder their editor/replied fields put them in; the next
            // sync sends the change (UpdateSupportMails).
            for (int row : selRows) {
                String id = table.getValueAt(row, 0).toString().trim();
                // Only SUIN_archive changes. The ID is parsed to int, so a non-numeric ID cell
                // throws NumberFormatException before that row is updated.
                db.update("APP.support_inbox", "SUIN_archive=0", "SUIN_id=" + Integer.parseInt(id));
                db.updateRow("APP.support_inbox", "SUIN", id);
            }
            // The support view is reloaded once, after all selected rows are updated.
            ValdeNixView.support.loadSupport();
        }
    }

    // click on the order number opens the sale in the sales list
    public class MyMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Left click only, with no modifier keys held.
            if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                SalesList.resetSearchFields();
                SalesList.fieldSID.setText(Support.labelSalesID.getText());
                SalesList.comboSState.setSelectedIndex(0);
                ValdeNixView.tabMain.setSelectedIndex(0);
                SalesList.loadSalesList();
            }
        }
    }

    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"ID", "Bestell-Nr.",
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_subject"),
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_from"),
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_date")};
        /**
         * Loaded when the model is built, which happens on every init.
         */
        public ArrayList<ArrayList<Object>> data = getSupportData();

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return data.size();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data.get(row).get(col);
        }

        /**
         * Every column reports String, so sorting compares strings except in column 4, where
         * setRowSorter sets a date comparator.
         */
        public Class getColumnClass(int c) {
            return String.class;
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (column == 2) {
                // The view row is converted because attachements is indexed by model row, so the
                // icon stays on the right mail after sorting.
                boolean att = !attachements.get(table.convertRowIndexToModel(row)).isEmpty();
                setIcon(att ? new ImageIcon(getClass().getResource("images/support_attachement_small.png")) : null);
            }
            // The colours are set for every cell, and setBorder(null) removes the focus border of
            // the default renderer.
            setBackground(isSelected ? Color.blue : Color.WHITE);
            setForeground(isSelected ? Color.white : Color.black);
            setBorder(null);
            return this;
        }
    }

    /**
     * With ShowMessages other than 1, this returns dataList unchanged; it is empty if nothing was
     * loaded before.
     */
    public ArrayList getSupportData() {
        if (Support.ShowMessages == 1) {
            String search = "";
            // The placeholder text "Filter" and an empty field both mean no search.
            if (!Support.searchArray[3].equals("Filter") && !Support.searchArray[3].isEmpty()) {
                // the local cache holds the texts URL-encoded, as the server sends them
                search = new xmlClass(0).utf8_encode(Support.searchArray[3]);
            }
            dataList = query.getSupportData("trash", search);
        }
        return dataList;
    }
}
