/*
 * Shows support messages in a read-only, sortable Swing table, loaded with the "reply" query kind.
 * It turns the selected row into message details on the Support screen, and runs reply, edit,
 * order-number and delete actions on the selected rows. Rows come from getSupportData into the
 * static dataList, which MyTableModel reads while it is being built. The static attachements list
 * runs parallel to those rows in model order, and both the selection listener and the renderer
 * read it. Actions write to the database through DBClass and then reload everything through
 * ValdeNixView.support.loadSupport.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * The listener methods this class implements are empty. Selection, mouse and menu events are
 * handled by the anonymous listeners that init and the constructor register.
 */
public class SupportSentTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener {

    public int tableType;
    public String saleStateXML, tableTypeXML;
    private boolean DEBUG = false;
    private Functions fct = new Functions();
    private xmlClass xml = new xmlClass(0);
    private DBClass db = new DBClass();
    private DBQueryClass query = new DBQueryClass();
    public static Object[][] tixUpdateData;
    public String selectRows = "";
    public Color rowColorWhite = new Color(16777215);
    public Color rowColorCreme = new Color(16249586);
    public Color rowColorBlack = new Color(0);
    public Color rowColorDarkGrey = new Color(2240450);
    public Color rowColorGreen = new Color(8388479);
    public Color rowColorYellow = new Color(16776960);
    public Color rowColorBlue = new Color(52479);
    public Color rowColorGrey = new Color(13421772);
    public Color gridColorGrey = new Color(9144199);
    public Color checkBoxGrey = new Color(11710640);
    public String dateEng = "", dateEngTo = "";
    public Color color;
    public static int addressID;
    public int itsRow = 0;
    public int itsColumn = 0;
    public static int[] arrayIDs;
    public ImageIcon image = null;
    /**
     * Static, so each new panel reassigns it, and every static user of table then sees the newest
     * instance.
     */
    public static JTable table;
    public static JTable fixed;
    JButton filterButton;
    public int saleState;
    public int actualHeight;
    public int sort = 0;
    public int i = 0;
    public int klickedA = 0, klickedB = 0;
    private Cursor c;
    private Font font;
    private Component comp;
    public static int[] messageIDs;
    public static int[] read;
    public static String[] recipients;
    public static String[] messages;
    public static String[] from;
    public static String[] subject;
    public static String[] saleIDs;
    public static int rowSaved, colSaved;
    private JPopupMenu jPopupMenu = new JPopupMenu();
    private JMenuItem jMenuItem1 = new JMenuItem();
    private JMenuItem jMenuItem2 = new JMenuItem();
    private JMenuItem jMenuItem3 = new JMenuItem();
    private JMenuItem jMenuItem4 = new JMenuItem();
    private String copyVal;
    public static int numNotRead = 0;
    public JScrollPane scrollPane;
    public MyTableModel tableModel;
    /**
     * Starts with no model; setRowSorter binds it to tableModel before it is installed on the
     * table.
     */
    public TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
    private int messageIDsSelected[];
    private boolean keyCtrl = false;
    private boolean keyN = false;
    public static boolean messageNew = true;
    public static boolean hasRows = true;
    /**
     * One shared instance, so removeMouseListener in the selection listener can take off exactly
     * the listener that an earlier selection added to labelSalesID.
     */
    private MouseListener ml = new MyMouseListener();
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList();
    /**
     * One entry per model row: either empty, or a string whose part before "||" is the file name
     * shown for the attachment.
     */
    public static ArrayList<String> attachements = new ArrayList();
    public static boolean isSorting = false;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    /**
     * The order of steps matters: init creates the static table, the scroll pane then wraps that
     * table, and showTable needs the scroll pane to exist before it adds it.
     */
    public SupportSentTableClass() {
        super(new GridLayout(1, 0));
        init();
        jMenuItem1.setText("Antworten");
        jMenuItem2.setText("Bearbeiten");
        jMenuItem3.setText("Bestell-Nr. eintragen");
        jMenuItem4.setText("Löschen");
        // These command strings are the exact values that jMenuItem_actionPerformed compares
        // against.
        jMenuItem1.setActionCommand("reply");
        jMenuItem2.setActionCommand("attend");
        jMenuItem3.setActionCommand("insertSalesID");
        jMenuItem4.setActionCommand("delete");
        jPopupMenu.add(jMenuItem1);
        jPopupMenu.add(jMenuItem2);
        jPopupMenu.addSeparator();
        jPopupMenu.add(jMenuItem3);
        jPopupMenu.addSeparator();
        jPopupMenu.add(jMenuItem4);
        jMenuItem1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        showTable();
    }

    /**
     * Building MyTableModel loads the data as a field initializer, so the rows exist before the
     * table, its widths, its listeners and its renderers are set up.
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
        // ToolTipManager.sharedInstance applies to every component in the application, not just
        // this table; the dismiss delay keeps tooltips open for a very long time.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // Set column width
        int[] colWidths = {70, 70, 350, 200, 120, 120, 100};
        TableColumn column = null;
        for (int y = 0; y < colWidths.length; y++) {
            column = table.getColumnModel().getColumn(y);
            column.setPreferredWidth(colWidths[y]);
        }
        // The ID, order-number and both date columns get a hard maximum width, so the auto-resize
        // gives any leftover space to the other columns.
        table.getColumnModel().getColumn(0).setMaxWidth(70);
        table.getColumnModel().getColumn(1).setMaxWidth(70);
        table.getColumnModel().getColumn(4).setMaxWidth(120);
        table.getColumnModel().getColumn(5).setMaxWidth(120);
        //Ask to be notified of selection changes
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events fired while the user drags a selection are skipped, so the
                // database lookup below runs once per final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (!lsm.isSelectionEmpty() && hasRows) {
                    // The order-number click listener is removed first and only added back when
                    // the new row has an order number, so it never stacks up over repeated
                    // selections.
                    if (Support.labelSalesID.getMouseListeners() != null) {
                        Support.labelSalesID.removeMouseListener(ml);
                        Support.labelSalesID.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                    actualHeight = table.getSize().height;
                    // With several rows selected, only the topmost view row is shown in the detail
                    // area.
                    int selectedRow = lsm.getMinSelectionIndex();
                    // getValueAt on the table takes view indexes, but attachements is in model
                    // order, so the index is converted for that lookup.
                    int selectedRowC = table.convertRowIndexToModel(selectedRow);
                    if (!Support.labelFrom.isVisible()) {
                        Support.labelFrom.setVisible(true);
                        Support.labelSubject.setVisible(true);
                        Support.labelSalesID.setVisible(true);
                    }
                    // Based on how it is used below, element 0 is the message body and element 1
                    // is the e-mail address.
                    String[] res = DBQueryClass.getSupportMessageAndEmailByID(table.getValueAt(selectedRow, 0).toString());
                    Support.areaEmail.setVisible(true);
                    Support.labelFrom.setText(table.getValueAt(selectedRow, 3).toString().trim());
                    Support.labelSalesID.setText(table.getValueAt(selectedRow, 1).toString().trim());
                    Support.labelSubject.setText(table.getValueAt(selectedRow, 2).toString().trim());
                    Support.labelEmail.setText(res[1]);
                    Support.areaEmail.setText(res[0]);
                    Support.areaEmail.setCaretPosition(0);
                    Support.showMessages();
                    if (!Support.labelSalesID.getText().isEmpty()) {
                        Support.labelSalesID.addMouseListener(ml);
                        Support.labelSalesID.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    }
                    if (!attachements.get(selectedRowC).isEmpty()) {
                        // The pipes are escaped because split takes a regex; for example
                        // "a.pdf||rest" gives "a.pdf".
                        String fileName = attachements.get(selectedRowC).split("\\|\\|")[0];
                        Support.labelAttachement.setText(fileName);
                        Support.labelAttachement.validate();
                        Support.labelAttachement.setToolTipText("Anhang speichern");
                        Support.labelAttachement.setVisible(true);
                    } else {
                        Support.labelAttachement.setVisible(false);
                    }
                }
            }
        });
        table.getModel().addTableModelListener(this);
        // Double click replies, right click opens the menu (as in SupportInboxTableClass)
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.rowAtPoint(e.getPoint());
                // With fillsViewportHeight, a click in the empty area below the last row lands on
                // the table, and rowAtPoint returns -1 for it.
                if (tableModel.data.size() > 0 && row != -1) {
                    // The modifiers are compared for exact equality, so a click made while holding
                    // a key such as Shift matches neither branch. A double click replies to every
                    // selected row.
                    if (e.getModifiers() == InputEvent.BUTTON1_MASK && e.getClickCount() == 2) {
                        performMessagesAction("reply");
                    } else if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
                        // Right-clicking an unselected row makes it the only selection.
                        // Right-clicking inside an existing multi-selection keeps it, so the menu
                        // acts on all those rows.
                        if (!table.isRowSelected(row)) {
                            table.setRowSelectionInterval(row, row);
                        }
                        showMenu(e, row);
                    }
                }
            }
        });
        // Every column gets the same renderer, so colouring and the attachment icon stay
        // consistent across the row.
        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
    }

    public final void showTable() {
        scrollPane.setPreferredSize(new Dimension(100, 100));
        add(scrollPane);
    }

    /**
     * The old pane is removed and a new one is built around the current table, but it is not added
     * here; showTable adds it.
     */
    public void iniScrollPane() {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setPreferredSize(new Dimension(100, 100));
    }

    /**
     * Columns 4 and 5 hold dates, so they use MyDateCompare instead of the default comparison.
     * toggleSortOrder on the unsorted column 5 sorts it ascending, and isSorting records that a
     * sorter is installed.
     */
    public void setRowSorter() {
        sorter.setModel(tableModel);
        sorter.setComparator(4, fct.new MyDateCompare(true));
        sorter.setComparator(5, fct.new MyDateCompare(true));
        sorter.sort();
        sorter.setSortsOnUpdates(true);
        table.setRowSorter(sorter);
        sorter.toggleSortOrder(5);
        isSorting = true;
    }

    public void removeRowSorter() {
        table.setRowSorter(null);
        isSorting = false;
    }

    /**
     * Undoes blockSorting: it re-enables header sorting and resort-on-update for all seven
     * columns, and allRowsChanged makes the sorter re-sort the current rows.
     */
    public void resetRowSorter() {
        sorter.setSortsOnUpdates(true);
        sorter.setSortable(0, true);
        sorter.setSortable(1, true);
        sorter.setSortable(2, true);
        sorter.setSortable(3, true);
        sorter.setSortable(4, true);
        sorter.setSortable(5, true);
        sorter.setSortable(6, true);
        sorter.allRowsChanged();
    }

    /**
     * Freezes the row order: header clicks stop sorting and model updates no longer re-sort, until
     * resetRowSorter is called.
     */
    public void blockSorting() {
        sorter.setSortsOnUpdates(false);
        sorter.setSortable(0, false);
        sorter.setSortable(1, false);
        sorter.setSortable(2, false);
        sorter.setSortable(3, false);
        sorter.setSortable(4, false);
        sorter.setSortable(5, false);
        sorter.setSortable(6, false);
    }

    /**
     * "Bestell-Nr. eintragen" is enabled only when exactly one row is selected and its
     * order-number column (1) is blank after trimming.
     */
    public void showMenu(MouseEvent e, int row) {
        if (table.getSelectedRows().length > 1) {
            jMenuItem3.setEnabled(false);
        } else {
            String salesID = table.getValueAt(row, 1).toString().trim();
            if (!salesID.isEmpty()) {
                jMenuItem3.setEnabled(false);
            } else {
                jMenuItem3.setEnabled(true);
            }
        }
        jPopupMenu.show(table, e.getX(), e.getY());
    }

    public void jMenuItem_actionPerformed(ActionEvent e) {
        if (e.getActionCommand().compareTo("reply") == 0) {
            performMessagesAction("reply");
        } else if (e.getActionCommand().compareTo("attend") == 0) {
            performMessagesAction("attend");
        } else if (e.getActionCommand().compareTo("insertSalesID") == 0) {
            performMessagesAction("insertSalesID");
        } else if (e.getActionCommand().compareTo("delete") == 0) {
            performMessagesAction("delete");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Collects the message IDs from column 0 of the selected view rows, then applies the action to
     * each of them. Every action needs at least one selected row, and insertSalesID reads index 0.
     */
    public void performMessagesAction(String type) {
        messageIDsSelected = null;
        int count = table.getSelectedRowCount();
        int[] selRows = table.getSelectedRows();
        messageIDsSelected = new int[count];
        for (int x = 0; x < count; x++) {
            // A column 0 value that does not parse as an integer throws NumberFormatException
            // here, before any action runs.
            messageIDsSelected[x] = new Integer(table.getValueAt(selRows[x], 0).toString().trim());
        }
        switch (type) {
            case "reply":
                for (int x = 0; x < messageIDsSelected.length; x++) {
                    // Replies only to messages that Support.checkEditor accepts; every rejected
                    // message shows its own error dialog.
                    if (Support.checkEditor(messageIDsSelected[x])) {
                        ValdeNixView.support.replyToMessage(messageIDsSelected[x]);
                    } else {
                        javax.swing.JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Diese Nachricht wird bereits von einem anderen Admin bearbeitet!", "Fehler", javax.swing.JOptionPane.ERROR_MESSAGE);
                    }
                }
                break;
            case "attend":
                for (int x = 0; x < messageIDsSelected.length; x++) {
                    // Sets the current user as editor of each message, then reloads the whole
                    // support view once after the loop.
                    db.update("APP.support_inbox", "SUIN_editor=" + ValdeNixView.userID, "SUIN_id=" + messageIDsSelected[x]);
                    db.updateRow("APP.support_inbox", "SUIN", messageIDsSelected[x] + "");
                }
                ValdeNixView.support.loadSupport();
                break;
            case "insertSalesID":
                // Only the first selected ID is used; the menu disables this item when more than
                // one row is selected.
                SupportInboxInsertSalesID insert = new SupportInboxInsertSalesID(null, true, messageIDsSelected[0]);
                insert.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                insert.setLocationRelativeTo(ValdeNixView.thisFrame);
                insert.pack();
                insert.setVisible(true);
                break;
            case "delete":
                for (int x = 0; x < messageIDsSelected.length; x++) {
                    // Each message is archived and its row updated, then the view is reloaded once
                    // after all deletions.
                    db.archive("APP.support_inbox", "SUIN", messageIDsSelected[x] + "");
                    db.updateRow("APP.support_inbox", "SUIN", messageIDsSelected[x] + "");
                }
                ValdeNixView.support.loadSupport();
                break;
            default:
                break;
        }

    }

    /**
     * A left click on the order-number label clears the sales search, fills in that number, resets
     * the state filter to index 0, switches to main tab 0 and loads the matching sales list.
     */
    public class MyMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                SalesList.resetSearchFields();
                SalesList.fieldSID.setText(Support.labelSalesID.getText());
                SalesList.comboSState.setSelectedIndex(0);
                ValdeNixView.tabMain.setSelectedIndex(0);
                SalesList.loadSalesList();
            }
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

    @Override
    public void tableChanged(TableModelEvent evt) {
    }

    /**
     * Holds its own reference to the row list returned by getSupportData; the column order ID,
     * order number, subject, from, date, answered at, answered by is what the listeners and the
     * renderer rely on.
     */
    class MyTableModel extends AbstractTableModel {

        private String[] columnNames = {"ID", "Bestell-Nr.", ResourceBundle.getBundle("valdenix/languages/messages").getString("header_subject"),
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_from"), ResourceBundle.getBundle("valdenix/languages/messages").getString("header_date"),
            "Beantwortet am", "Beantwortet von"};
        public ArrayList<ArrayList<Object>> data = getSupportData();

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return data.size();
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data.get(row).get(col);
        }

        /**
         * The column class comes from the value in row 0, so it reflects the first row's type and
         * needs at least one row.
         */
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        /**
         * Every cell is read-only; clicks only select, reply or open the menu.
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * Replaces the cell in the backing row list; the DEBUG branches only print.
         */
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value + " (an instance of "
                        + value.getClass() + ")");
            }

            data.get(row).set(col, value);
            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        private void printDebugData() {
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i = 0; i < numRows; i++) {
                System.out.print("    row " + i + ":");
                for (int j = 0; j < numCols; j++) {
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }

//Renderer for the email list
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        /**
         * Column 2 shows an attachment icon when the model row has an attachment entry. Selected
         * rows are drawn white on blue and all others black on white, and setBorder(null) removes
         * the focus border around the cell.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            int rowSorted = table.convertRowIndexToModel(row);
            if (column == 2) {
                if (!attachements.get(rowSorted).isEmpty()) {
                    setIcon(new ImageIcon(getClass().getResource("images/support_attachement_small.png")));
                } else {
                    setIcon(null);
                }
            }
            if (isSelected) {
                setBackground(Color.blue);
                setForeground(Color.white);
            } else {
                setBackground(Color.WHITE);
                setForeground(rowColorBlack);
            }
            setBorder(null);
            return this;
        }
    }

    /**
     * Queries the database only when Support.ShowMessages is 1; otherwise it returns the dataList
     * already stored, unchanged.
     */
    public ArrayList getSupportData() {
        String search;
        if (Support.ShowMessages == 1) {
            search = "";
            // The third search field filters the results unless it is empty or still holds the
            // "Filter" placeholder; its text is passed through xml.utf8_encode before the query.
            if (!Support.searchArray[2].equals("Filter") && !Support.searchArray[2].isEmpty()) {
                search = xml.utf8_encode(Support.searchArray[2]);
            }
            dataList = query.getSupportData("reply", search);
        }
        return dataList;
    }
}
