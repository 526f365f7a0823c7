/*
 * Shows support inbox messages in a five-column table (ID, order number, subject, sender, date)
 * and drives the Support detail view from it. Rows come from getSupportData, which fills the
 * static dataList through DBQueryClass when Support.ShowMessages is 1; the static attachements
 * list is read by model row index alongside that data. Selecting a row loads the message, address
 * and sync ID into Support's labels; a plain double-click opens a reply, and a right-click opens a
 * popup whose action commands all pass through jMenuItem_actionPerformed into
 * performMessagesAction. The constructor needs init to build the static table before the scroll
 * pane wraps it, and because table and the message arrays are static, every instance and other
 * classes share them.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.dnd.DropTarget;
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
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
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

public class SupportInboxTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener {

    public int tableType;
    public String saleStateXML;
    public String tableTypeXML;
    private boolean DEBUG = false;
    private Functions fct = new Functions();
    private xmlClass xml = new xmlClass(0);
    private DBClass db = new DBClass();
    private DBQueryClass query = new DBQueryClass();
    public static Object[][] tixUpdateData;
    public String selectRows = "";
    public Color rowColorWhite = new Color(0xffffff);
    public Color rowColorCreme = new Color(0xF7F2F2);
    public Color rowColorBlack = new Color(0x000000);
    public Color rowColorDarkGrey = new Color(0x222FC2);
    public Color rowColorGreen = new Color(0x7FFF7F);
    public Color rowColorYellow = new Color(0xFFFF00);
    public Color rowColorBlue = new Color(0x00CCFF);
    public Color rowColorGrey = new Color(0xCCCCCC);
    public Color gridColorGrey = new Color(0x8B8787);
    public Color checkBoxGrey = new Color(0xB2B0B0);
    public String dateEng = "";
    public String dateEngTo = "";
    public Color color;
    public static int addressID;
    public int itsRow = 0;
    public int itsColumn = 0;
    public static int[] arrayIDs;
    public ImageIcon image = null;
    /**
     * Static and replaced by init each time a panel is built, so other classes always reach the
     * most recently created table.
     */
    public static JTable table;
    public static JTable fixed;
    JButton filterButton;
    public int saleState;
    public int actualHeight;
    public int sort = 0;
    public int i = 0;
    public int klickedA = 0;
    public int klickedB = 0;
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
    public static int rowSaved;
    public static int colSaved;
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
     * Created without a model; setRowSorter attaches tableModel before installing the sorter on
     * the table.
     */
    public TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
    private int[] messageIDsSelected;
    private boolean keyCtrl = false;
    private boolean keyN = false;
    public static boolean messageNew = true;
    /**
     * Lets other code switch off the selection listener's detail updates without touching the
     * selection itself.
     */
    public static boolean hasRows = true;
    /**
     * Attached to Support.labelSalesID only while the selected message has an order number, making
     * the label act as a link into the sales list.
     */
    private MouseListener ml = new MyMouseListener();
    /**
     * Returned by getSupportData; when Support.ShowMessages is not 1 the previous contents are
     * returned unchanged.
     */
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();
    /**
     * One entry per model row: an empty string, or text whose first "||"-separated part is the
     * attachment file name.
     */
    public static ArrayList<String> attachements = new ArrayList<String>();
    /**
     * Kept in step with whether a sorter is installed: set by setRowSorter, cleared by
     * removeRowSorter.
     */
    public static boolean isSorting = false; // Current sorter status
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * View index of the lowest selected row, stored by the selection listener and reused by
     * tableChanged; it starts at 0.
     */
    private int selectedRow;

    public SupportInboxTableClass() {
        // One row with any number of columns, so the single scroll pane fills the whole panel.
        super(new GridLayout(1, 0));
        // Must run before the scroll pane below is built, because it creates the static table that
        // the pane wraps.
        init();

        // Popup Menu
        jMenuItem1.setText("Antworten");
        jMenuItem2.setText("Annehmen");
        jMenuItem3.setText("Bestell-Nr. eintragen");
        jMenuItem4.setText("Löschen");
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
        // All four items share one handler that tells them apart by action command.
        jMenuItem1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(
                    ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(
                    ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(
                    ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(
                    ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        // Adds the scroll pane to the panel; without this call the table would not be shown.
        showTable();
    }

    public final void init() {

        // The model's field initializer calls getSupportData, so building the model is what runs
        // the database query.
        tableModel = new MyTableModel();
        table = new JTable(tableModel);

        // Multiple selection lets the popup's reply, attend and delete actions work on several
        // messages at once.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // Prevent Column movement
        table.getTableHeader().setReorderingAllowed(false);
        // Row height
        table.setRowHeight(20);
        // Grid
        table.setGridColor(Color.WHITE);
        // Zero spacing together with a white grid leaves no visible lines between cells.
        table.setIntercellSpacing(new Dimension(0, 0));
        table.setBackground(Color.WHITE);

        // Drag n Drop
        table.setDragEnabled(true);
        // Rows dragged from the table are dropped onto the tree, which keeps its own drop target;
        // the table's own target takes no drops.
        java.awt.dnd.DropTarget tar = new DropTarget();
        table.setDropTarget(tar);

        // Show Tool Tip
        ToolTipManager.sharedInstance().setInitialDelay(0); // Tooltip appears after 0s.
        // 9,000,000 ms is 9,000 s, that is 150 minutes, so tooltips effectively stay until the
        // mouse leaves.
        ToolTipManager.sharedInstance().setDismissDelay(9000000); // Tooltip disappears after 150min.

        // Adjust column width
        int colWidths[] = {70, 70, 350, 200, 120};
        TableColumn column = null;

        // Widths are given in model column order; the model has exactly five columns, matching the
        // five entries.
        for (int y = 0; y < colWidths.length; y++) {
            column = table.getColumnModel().getColumn(y);
            column.setPreferredWidth(colWidths[y]);
        }

        // Set columns size to fixed for ID, Order Number and Date
        table.getColumnModel().getColumn(0).setMaxWidth(70);
        table.getColumnModel().getColumn(1).setMaxWidth(70);
        table.getColumnModel().getColumn(4).setMaxWidth(120);
        // Call selection listener
        ListSelectionModel smZeile = table.getSelectionModel();

        smZeile.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Ignores intermediate events while the user is still dragging a selection, so the
                // database is queried once per final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                // An empty selection, for example after a reload, leaves the detail panel as it
                // was.
                if (!lsm.isSelectionEmpty() && hasRows) {
                    if (Support.labelSalesID.getMouseListeners() != null) {
                        Support.labelSalesID.removeMouseListener(ml);
                        Support.labelSalesID.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                    actualHeight = table.getSize().height;
                    // With several rows selected, the topmost selected view row is the one shown
                    // in the detail panel.
                    selectedRow = lsm.getMinSelectionIndex();
                    // attachements is indexed in model order, so the view row must be converted
                    // while a sorter is active.
                    int selectedRowC = table.convertRowIndexToModel(selectedRow);
                    // Show side panel if a message is selected
                    if (!Support.labelFrom.isVisible()) {
                        Support.labelFrom.setVisible(true);
                        Support.labelSubject.setVisible(true);
                        Support.labelSalesID.setVisible(true);
                    }

                    // Get email by support ID
                    String[] res = DBQueryClass.getSupportMessageAndEmailByID(table.getValueAt(selectedRow, 0).toString());

                    // Show fields
                    Support.areaEmail.setVisible(true);
                    // Message From
                    Support.labelFrom.setText(table.getValueAt(selectedRow, 3).toString().trim());
                    // Sales Order Number
                    Support.labelSalesID.setText(table.getValueAt(selectedRow, 1).toString().trim());
                    // Email subject
                    Support.labelSubject.setText(table.getValueAt(selectedRow, 2).toString().trim());

                    // Email address
                    Support.labelEmail.setText(res[1]);

                    // Email message
                    Support.areaEmail.setText(res[0]);
                    // Moves the caret to the start so a long message is shown from its first line,
                    // not scrolled to the end.
                    Support.areaEmail.setCaretPosition(0);
                    // Mail Synchronize ID
                    Support.mailSyncID = res[2];
                    // Show all messages for Support ID
                    Support.showMessages();

                    // Only a non-empty order number makes the label clickable, as MyMouseListener
                    // searches the sales list by its text.
                    if (!Support.labelSalesID.getText().isEmpty()) {
                        Support.labelSalesID.addMouseListener(ml);
                        Support.labelSalesID.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    }

                    if (!attachements.get(selectedRowC).isEmpty()) {
                        // The pattern escapes the pipes, so it splits on the literal "||"; for
                        // "report.pdf||x" the label shows "report.pdf".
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
        // Model changes reach this panel's tableChanged, which restores the stored selection.
        table.getModel().addTableModelListener(this);

        // Set Background color
        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            // Each column gets its own renderer instance; all of them apply the same colouring and
            // the attachment icon.
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // With no data there are no rows to act on, so every click is ignored.
                if (tableModel.data.size() > 0) {
                    Point point = e.getPoint();
                    // actualHeight is the table height recorded at the last selection; clicks
                    // below it or outside any row do nothing.
                    if (point.y <= actualHeight && table.rowAtPoint(point) != -1) {
                        int row = table.rowAtPoint(point);
                        table.columnAtPoint(point);

                        // getModifiers must equal the mask exactly, so a left-click with Shift or
                        // Ctrl held does not open a reply.
                        if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                            if (e.getClickCount() == 2) {
                                table.setCursor(waitCursor);
                                // Column 0 holds the support ID as text; trimming and parsing turn
                                // it into the int the Support methods expect.
                                int supportID = new Integer(table.getValueAt(row, 0).toString().trim());
                                // checkEditor decides whether this admin may work on the message;
                                // otherwise an error dialog is shown and no reply opens.
                                if (Support.checkEditor(supportID)) {
                                    ValdeNixView.support.replyToMessage(supportID);
                                } else {
                                    JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Diese Nachricht wird bereits von einem anderen Admin bearbeitet!", "Fehler", JOptionPane.ERROR_MESSAGE);
                                }
                                table.setCursor(defaultCursor);
                            }
                        } else if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
                            // Right-clicking an unselected row selects only that row, while
                            // right-clicking inside an existing selection keeps it so the menu
                            // acts on every selected message.
                            if (!table.isRowSelected(row)) {
                                table.setRowSelectionInterval(row, row);
                            }
                            showMenu(e, row);
                        }
                    }
                }
            }
        });
    }

    public final void showTable() {
        // A small preferred size lets the GridLayout stretch the pane to the panel instead of the
        // table's natural size.
        scrollPane.setPreferredSize(new Dimension(100, 100));
        add(scrollPane);
    }

    /**
     * Rebuilds the pane around the current static table but does not add it; showTable must be
     * called afterwards to put it on the panel.
     */
    public void iniScrollPane() {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setPreferredSize(new Dimension(100, 100));
    }

    public void setRowSorter() {
        sorter.setModel(tableModel);
        // Column 4 holds dates, so it is compared with the date comparator instead of the default.
        sorter.setComparator(4, fct.new MyDateCompare(true));
        // Perform initial sort
        sorter.sort();
        sorter.setSortsOnUpdates(true);
        table.setRowSorter(sorter);

        // With no sort key set yet, toggling column 4 makes it the sort key in ascending order and
        // re-sorts.
        sorter.toggleSortOrder(4);
        isSorting = true;
    }

    public void removeRowSorter() {
        table.setRowSorter(null); // Remove Sorter
        isSorting = false;
    }

    /**
     * Undoes blockSorting; allRowsChanged makes the sorter re-sort every row with the restored
     * settings.
     */
    public void resetRowSorter() {
        sorter.setSortsOnUpdates(true);
        sorter.setSortable(0, true);
        sorter.setSortable(1, true);
        sorter.setSortable(2, true);
        sorter.setSortable(3, true);
        sorter.setSortable(4, true);
        sorter.allRowsChanged();
    }

    /**
     * Freezes the row order: updates no longer re-sort and no column header can start a sort until
     * resetRowSorter runs.
     */
    public void blockSorting() {
        sorter.setSortsOnUpdates(false);
        sorter.setSortable(0, false);
        sorter.setSortable(1, false);
        sorter.setSortable(2, false);
        sorter.setSortable(3, false);
        sorter.setSortable(4, false);
    }

    // Show messages menu
    public void showMenu(MouseEvent e, int row) {
        // Entering an order number is offered only for a single selected message that has none
        // yet, since that action uses one ID.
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
        // compareTo returning 0 means the strings are equal, so each branch forwards exactly one
        // command name.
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

    public void performMessagesAction(String type) {

        table.setCursor(waitCursor);

        messageIDsSelected = null;
        // The IDs are read from the view rows of the selection, so they match what the user sees
        // even while sorted.
        int count = table.getSelectedRowCount();
        int[] selRows = table.getSelectedRows();
        messageIDsSelected = new int[count];
        for (int x = 0; x < count; x++) {
            messageIDsSelected[x] = new Integer(table.getValueAt(selRows[x], 0).toString().trim());
        }

        switch (type) {
            case "reply":
                // Each selected message is checked separately; a message locked by another admin
                // shows an error without stopping the others.
                for (int x = 0; x < messageIDsSelected.length; x++) {
                    if (Support.checkEditor(messageIDsSelected[x])) {
                        ValdeNixView.support.replyToMessage(messageIDsSelected[x]);
                    } else {
                        JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Diese Nachricht wird bereits von einem anderen Admin bearbeitet!", "Fehler", JOptionPane.ERROR_MESSAGE);
                    }
                }
                break;
            case "attend":
                for (int x = 0; x < messageIDsSelected.length; x++) {
                    // Records the current user as editor of each message and refreshes its row
                    // before the inbox is reloaded once at the end.
                    db.update("APP.support_inbox", "SUIN_editor=" + ValdeNixView.userID, "SUIN_id=" + messageIDsSelected[x]);
                    db.updateRow("APP.support_inbox", "SUIN", messageIDsSelected[x] + "");
                }
                ValdeNixView.support.loadSupport();
                break;
            case "insertSalesID":
                // Uses only the first selected ID; the popup enables this entry only when a single
                // message is selected.
                SupportInboxInsertSalesID insert = new SupportInboxInsertSalesID(null, true, messageIDsSelected[0]);
                insert.setDefaultCloseOperation(SupportInboxInsertSalesID.DISPOSE_ON_CLOSE);
                insert.setLocationRelativeTo(ValdeNixView.thisFrame);
                insert.pack();
                insert.setVisible(true);
                break;
            case "delete":
                for (int x = 0; x < messageIDsSelected.length; x++) {
                    // Each message is archived and its row refreshed; the inbox is then reloaded
                    // once so the archived messages leave the table.
                    db.archive("APP.support_inbox", "SUIN", messageIDsSelected[x] + "");
                    db.updateRow("APP.support_inbox", "SUIN", messageIDsSelected[x] + "");
                }
                ValdeNixView.support.loadSupport();
                break;
        }
        // Restored after every branch, including the modal dialog of insertSalesID, which blocks
        // until it is closed.
        table.setCursor(defaultCursor);
    }

    /**
     * A plain left-click on the order-number label clears the sales search, fills in that number
     * with the first state option, switches to tab 0 and loads the matching orders.
     */
    public class MyMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                // Search Orders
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
        System.out.println("change");
    }

    @Override
    public void tableChanged(TableModelEvent evt) {

        System.out.println("update");
        // Restore the previous selection after the model changed
        if (selectedRow >= 0) {
            table.addRowSelectionInterval(selectedRow, selectedRow);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        System.out.println("action");
    }

    class MyTableModel extends AbstractTableModel {

        /**
         * The first two headers are fixed text; subject, sender and date come from the messages
         * resource bundle.
         */
        private String[] columnNames = {"ID",
            "Bestell-Nr.",
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_subject"),
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_from"),
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_date")};
        /**
         * Loaded once when the model is built; a new model is needed to show fresh data.
         */
        public ArrayList<ArrayList<Object>> data = getSupportData();

        @Override
        public int getColumnCount() {
            return columnNames.length;
        }

        @Override
        public int getRowCount() {
            return data.size();
        }

        @Override
        public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
        public Object getValueAt(int row, int col) {
            return data.get(row).get(col);
        }

        @Override
        public Class getColumnClass(int c) {
            // The class is taken from the first row's value, so this relies on the model holding
            // at least one row.
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // Every cell is read-only, so a double-click opens a reply instead of starting an
            // edit.
            return false;
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + ","
                        + col + " to " + value
                        + " (an instance of "
                        + value.getClass() + ")");
            }

            // Replaces the cell in place and then announces a full data change, which reaches
            // tableChanged.
            data.get(row).set(col, value);
            fireTableDataChanged();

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

    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Converts the view row to a model row because attachements is indexed in model order.
            int rowSorted = table.convertRowIndexToModel(row);

            // Attachment icon in the subject column
            if (column == 2) {
                if (!attachements.get(rowSorted).isEmpty()) {
                    // The icon is loaded as a resource relative to this class's package.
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

            // Clearing the border removes the focus outline around the focused cell.
            setBorder(null);
            return this;
        }
    }

    public ArrayList getSupportData() {
        String search = "";

        // Only in mode 1 is the database queried; in any other mode the current dataList is
        // returned as is.
        if (Support.ShowMessages == 1) {
            // "Filter" is the search field's placeholder text, so it and an empty entry both mean
            // no search term; otherwise the term is UTF-8 encoded by xmlClass before the query.
            if (!Support.searchArray[0].equals("Filter") && !Support.searchArray[0].isEmpty()) {
                search = xml.utf8_encode(Support.searchArray[0]);
            }
            dataList = query.getSupportData("inbox", search);
        }

        return dataList;
    }
}
