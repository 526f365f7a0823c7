/*
 * Shows the user's sent messages in a four-column table and drives the detail area of the Messages
 * tab. Building the model calls getMessageData, which requests the sent folder when ShowMessages
 * is 1, and readXML fills the static arrays messageIDs, recipients, messages and saleIDs by model
 * row. Selecting a row copies that message into the Messages labels. Double-click, the popup menu
 * and Ctrl+N open message windows through ValdeNixView.messages, and Delete moves the selected
 * messages to the trash. When there are no messages, a single blank placeholder row is shown and
 * hasRows is false, which turns off every row action.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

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
 * Table of the Sent folder of the messages tab (columns "", subject, recipients, date).
 */
@SuppressWarnings("serial")
public class MessagesSentTableClass extends JPanel {

    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(4);
    private Functions fct = new Functions();
    /**
     * Keeps the last loaded rows when getMessageData doesn't request new ones; it starts empty,
     * which turns into the placeholder row.
     */
    private Object[][] Tdata = new Object[0][4];

    public static JTable table;
    /**
     * Preferred table height, measured once at the end of init.
     */
    public int actualHeight;

    // Filled by xmlClass.readXML("MessagesSent"), indexed by model row
    public static int[] messageIDs;
    public static String[] recipients;
    public static String[] messages;
    public static String[] saleIDs;
    /**
     * Shown as sender for every row of this folder.
     */
    public static String author = "";

    private JPopupMenu jPopupMenu = new JPopupMenu();
    public JScrollPane scrollPane;
    public MyTableModel tableModel;
    public TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
    /**
     * Together these two flags track whether Ctrl and N are both held, since each key event
     * reports only one key.
     */
    private boolean keyCtrl = false;
    private boolean keyN = false;
    /**
     * Ctrl+N opens a new message only while this is true. It is cleared when one opens, so holding
     * the keys opens just one.
     */
    public static boolean messageNew = true;
    /**
     * False while the placeholder row is shown; selection, clicks and actions then do nothing.
     */
    public static boolean hasRows = true;
    /**
     * One shared instance, so it can be removed before it is added and never stacks on the subject
     * label.
     */
    private MouseListener ml = new MyMouseListener();

    public MessagesSentTableClass() {
        super(new GridLayout(1, 0));
        // init must come first: it creates the static table that the scroll pane below wraps.
        this.init();

        addMenuItem(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_forward"), "forward");
        addMenuItem(ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_button_send_again"), "sendAgain");
        jPopupMenu.addSeparator();
        addMenuItem(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_delete"), "delete");

        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setPreferredSize(new Dimension(100, 100));
        add(scrollPane);
    }

    private void addMenuItem(String text, String command) {
        JMenuItem item = new JMenuItem(text);
        item.setActionCommand(command);
        item.addActionListener(this::jMenuItem_actionPerformed);
        jPopupMenu.add(item);
    }

    public final void init() {
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        // A single selected block can hold several rows; performMessagesAction deletes all of
        // them, while the detail view and replies use one row.
        table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(20);
        table.setGridColor(Color.WHITE);
        table.setIntercellSpacing(new Dimension(0, 0));
        table.setBackground(Color.WHITE);

        int[] colWidths = {40, 440, 200, 80};
        for (int i = 0; i < colWidths.length; i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
            column.setCellRenderer(new ColorTableCellRenderer());
        }
        // Caps the unnamed first column so the free width goes to the other columns.
        table.getColumnModel().getColumn(0).setMaxWidth(80);

        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Waits for the final selection event, so dragging over rows fills the details
                // once.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (!lsm.isSelectionEmpty() && hasRows) {
                    // The click handler and hand cursor are removed first and added back only for
                    // a row with sale IDs.
                    Messages.labelSubject.removeMouseListener(ml);
                    Messages.labelSubject.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

                    // The cells are read by view row, the arrays by model row.
                    int selectedRow = lsm.getMinSelectionIndex();
                    int modelRow = table.convertRowIndexToModel(selectedRow);
                    Messages.labelFrom.setText(author);
                    // Reads the first row of the block; labelFrom always shows the folder's
                    // author.
                    Messages.labelSubject.setText(table.getValueAt(selectedRow, 1).toString());
                    Messages.labelRecipients.setText(recipients[modelRow]);
                    Messages.areaEmail.setText(messages[modelRow]);
                    Messages.areaEmail.setCaretPosition(0);
                    Messages.showMessages();

                    // if there are SaleIDs in the subject --> activate open the Sale
                    if ("true".equals(saleIDs[modelRow])) {
                        // The subject becomes clickable only when saleIDs holds exactly "true".
                        Messages.labelSubject.addMouseListener(ml);
                        Messages.labelSubject.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    }
                }
            }
        });

        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (hasRows) {
                    Point point = e.getPoint();
                    int row = table.rowAtPoint(point);
                    if (row == -1) {
                        return;
                    }
                    // The exact mask test means a click with Shift or Ctrl held matches neither
                    // branch.
                    if (e.getModifiers() == MouseEvent.BUTTON1_MASK) {
                        // double click: open read-only
                        if (e.getClickCount() == 2) {
                            replyToMessage(3, 1);
                        }
                    } else if (e.getModifiers() == MouseEvent.BUTTON3_MASK && table.isRowSelected(row)) {
                        // The popup opens only over a row that is already selected, so its actions
                        // apply to the rows the user sees selected.
                        jPopupMenu.show(table, e.getX(), e.getY());
                    }
                }
            }
        });

        table.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
                    keyCtrl = false;
                }
                if (e.getKeyCode() == KeyEvent.VK_N) {
                    keyN = false;
                }
            }

            public void keyPressed(KeyEvent e) {
                int key = e.getKeyCode();
                if (key == KeyEvent.VK_DELETE) {
                    performMessagesAction("delete");
                }
                if (key == KeyEvent.VK_CONTROL) {
                    keyCtrl = true;
                }
                if (key == KeyEvent.VK_N) {
                    keyN = true;
                }
                // The call opens a blank message (ID 0) with the same third argument of 2 that
                // replyToMessage passes.
                if (keyCtrl && keyN && messageNew) {
                    messageNew = false;
                    ValdeNixView.messages.newMessage(0, 0, 2, 0);
                }
            }
        });

        actualHeight = table.getPreferredSize().height;
    }

    public void setRowSorter() {
        // Dates in column 3 are compared as dates. sortsOnUpdates re-sorts when the data changes.
        sorter.setModel(tableModel);
        sorter.setComparator(3, fct.new MyDateCompare());
        sorter.sort();
        sorter.setSortsOnUpdates(true);
        table.setRowSorter(sorter);
        // Toggling column 3 once makes the newest ordering start from the date column on the first
        // call.
        sorter.toggleSortOrder(3);
    }

    public void resetRowSorter() {
        // Undoes blockSorting: all four columns become sortable again, and allRowsChanged re-sorts
        // the current rows.
        sorter.setSortsOnUpdates(true);
        for (int c = 0; c < 4; c++) {
            sorter.setSortable(c, true);
        }
        sorter.allRowsChanged();
    }

    public void blockSorting() {
        // Stops re-sorting on updates and turns off header sorting for all four columns.
        sorter.setSortsOnUpdates(false);
        for (int c = 0; c < 4; c++) {
            sorter.setSortable(c, false);
        }
    }

    // forward (2), send again (3) or open read-only (3 with showOnly 1)
    public void replyToMessage(int replyMode, int showOnly) {
        int selRow = table.getSelectedRow();
        // Does nothing when no row is selected. With several selected rows, the first one is used.
        if (selRow == -1) {
            return;
        }
        // messageIDs is indexed by model row, so the view row is converted before the lookup.
        int messageID = messageIDs[table.convertRowIndexToModel(selRow)];
        ValdeNixView.messages.newMessage(messageID, replyMode, 2, showOnly);
    }

    public void jMenuItem_actionPerformed(ActionEvent e) {
        jPopupMenu.setVisible(false);
        switch (e.getActionCommand()) {
            case "forward":
                replyToMessage(2, 0);
                break;
            case "sendAgain":
                replyToMessage(3, 0);
                break;
            case "delete":
                performMessagesAction("delete");
                break;
        }
    }

    public void performMessagesAction(String type) {
        // Covers every selected row, and does nothing while the placeholder row is shown.
        int[] selRows = table.getSelectedRows();
        if (!hasRows || selRows.length == 0) {
            return;
        }
        int[] messageIDsSelected = new int[selRows.length];
        for (int x = 0; x < selRows.length; x++) {
            // Each selected view row is converted to its model row before the message ID is read.
            messageIDsSelected[x] = messageIDs[table.convertRowIndexToModel(selRows[x])];
        }
        if (type.equals("delete")) {
            // move sent messages to the trash
            String result = con.MakeUrlRequest("action=SetMessageDeleted&user=" + ValdeNixView.userID
                    + "&ids=" + fct.implodeArray(messageIDsSelected) + "&type=trash");
            // Only an "OK" answer reloads the folder and hides the detail area; any other answer
            // leaves the list and the details as they were.
            if (result.equals("OK")) {
                ValdeNixView.messages.loadMessages(0);
                Messages.labelFrom.setVisible(false);
                Messages.labelSubject.setVisible(false);
                Messages.labelRecipients.setVisible(false);
                Messages.areaEmail.setVisible(false);
            }
        }
    }

    // click on the subject to open the sale in the sales list
    public class MyMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Only a plain left click opens the sale.
            if (e.getModifiers() == MouseEvent.BUTTON1_MASK) {
                SalesList.resetSearchFields();
                SalesList.fieldSID.setText(Messages.labelSubject.getText());
                // The state filter index depends only on whether the admin type is "broker".
                int stateIndex = (ValdeNixView.adminType.equals("broker")) ? 7 : 9;
                SalesList.comboSState.setSelectedIndex(stateIndex);
                ValdeNixView.tabMain.setSelectedIndex(0);
                SalesList.loadSalesList();
            }
        }
    }

    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"",
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_subject"),
            ResourceBundle.getBundle("valdenix/languages/messages").getString("recipients"),
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_date")};

        /**
         * Runs while the model is constructed in init, before the table field is assigned;
         * getMessageData checks for this.
         */
        public Object[][] data = getMessageData();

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
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Selected rows are drawn white on blue, all others black on white, with no border.
            setBackground(isSelected ? Color.blue : Color.WHITE);
            setForeground(isSelected ? Color.white : Color.black);
            setBorder(null);
            return this;
        }
    }

    public Object[][] getMessageData() {
        // Only when ShowMessages is 1 is the folder requested; otherwise the rows kept in Tdata
        // are shown again.
        if (Messages.ShowMessages == 1) {
            String search = "";
            // "Filter" and "" both mean no search term; any other text is UTF-8 encoded into the
            // request.
            if (!Messages.searchArray[2].equals("Filter") && !Messages.searchArray[2].equals("")) {
                search = xml.utf8_encode(Messages.searchArray[2]);
            }
            String showAll = (Messages.showAll) ? "true" : "false";
            String xmlCode = con.MakeUrlRequest("action=GetMessagesByUser&user=" + ValdeNixView.userID + "&promoterID="
                    + ValdeNixView.promoterID + "&type=sent&showAll=" + showAll + "&search=" + search);
            Tdata = xml.readXML(xmlCode, "MessagesSent");
        }

        // An empty result is replaced by one blank row, as in the other folders.
        if (Tdata.length == 0) {
            // All arrays get one element, so a selection on the placeholder row still indexes
            // within range.
            Tdata = new Object[][]{{"", "", "", ""}};
            messages = new String[]{""};
            recipients = new String[]{""};
            messageIDs = new int[]{0};
            saleIDs = new String[]{""};
            // The table doesn't exist yet while its model is first built.
            if (table != null) {
                table.setRowSelectionAllowed(false);
            }
            hasRows = false;
        } else if (Messages.start == 1) {
            // Selection is switched back on only when Messages.start is 1; this path uses table
            // without a null check, so the table must already exist.
            table.setRowSelectionAllowed(true);
            hasRows = true;
        }
        return Tdata;
    }
}
