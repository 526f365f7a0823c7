/*
 * Shows the user's inbox as a sortable four-column Swing table inside this panel, with message
 * details read from static parallel arrays (messageIDs, read, recipients, messages, saleIDs)
 * indexed by model row. When a row is selected, the header labels and body area in Messages are
 * filled, and an unread message is marked read both locally and through a server request.
 * Double-click, the right-click popup and the Delete key all go through replyToMessage or
 * performMessagesAction, which map the selected view rows through the row sorter to message ids.
 * The order of setup matters: init builds the model, which fetches its data while it is
 * constructed, and the table; the constructor then wraps the table in a scroll pane and showTable
 * adds it to the panel.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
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

public class MessagesInboxTableClass extends JPanel
      implements ListSelectionListener, TableModelListener, ActionListener,
                 ClipboardOwner {
    public int tableType;
    public String saleStateXML, tableTypeXML;
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(4);
    private Functions fct = new Functions();
    /**
     * Rows last parsed from the server; getMessageData replaces it on each load, and the renderer
     * checks its length before indexing read.
     */
    private Object[][] Tdata = new Object[3][4];
    public static Object[][] tixUpdateData;
    public String selectRows = "";
    /**
     * Holds view indexes of rows whose first-column value is "true"; selectAll maintains it and
     * init clears it.
     */
    public static List<Integer> arrayRowsSelect = new ArrayList<Integer>();
    public Color rowColorWhite = new Color(0xFFFFFF);
    public Color rowColorCreme = new Color(0xF7F2F2);
    public Color rowColorBlack = new Color(0x000000);
    public Color rowColorDarkGrey = new Color(0x222FC2);
    public Color rowColorGreen = new Color(0x7FFF7F);
    public Color rowColorYellow = new Color(0xffff00);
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
     * Static, so selectAll and other classes always reach the table built by the most recent init
     * call.
     */
    public static JTable table, fixed;
    JButton filterButton;
    /**
     * actualHeight is the table height recorded when a row is selected; mouse clicks below it are
     * ignored.
     */
    public int saleState, actualHeight, sort = 0, i = 0;
    public int klickedA = 0, klickedB = 0;
    private Cursor c;
    private Font font;
    private Component comp;
    //=== Stores the values from the database ===///
    public static int[] messageIDs, read;
    public static String[] recipients, messages, from, subject, saleIDs;
    public static int rowSaved, colSaved;
    //=== POPUP ===//
    private JPopupMenu jPopupMenu = new JPopupMenu();
    private JMenuItem jMenuItem1 = new JMenuItem();
    private JMenuItem jMenuItem2 = new JMenuItem();
    private JMenuItem jMenuItem3 = new JMenuItem();
    private JMenuItem jMenuItem4 = new JMenuItem();
    private JMenuItem jMenuItem5 = new JMenuItem();
    private JMenuItem jMenuItem6 = new JMenuItem();
    private JMenuItem jMenuItem7 = new JMenuItem();
    private String copyVal;
    public static int numNotRead = 0;
    public JScrollPane scrollPane;
    public MyTableModel tableModel;
    public TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
    private int[] messageIDsSelected;
    /**
     * Set and cleared by the key listener so checkKeys can detect Ctrl and N held down together.
     */
    private boolean keyCtrl = false, keyN = false;
    /**
     * messageNew blocks repeat openings of the new-message window; hasRows is false while only the
     * empty placeholder row is shown.
     */
    public static boolean messageNew = true, hasRows = true;
    /**
     * A single shared instance, so it can be removed from the subject label by reference before it
     * is added again.
     */
    private MouseListener ml = new MyMouseListener();

    // ///Constructor//////////////
    public MessagesInboxTableClass() {
        // A one-row GridLayout lets the single scroll pane fill the whole panel.
        super(new GridLayout(1, 0));
        // init must run first, because the scroll pane created below wraps the table that init
        // creates.
        init();
        // Create the popup menu
        jMenuItem1.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_reply_only_sender"));
        jMenuItem2.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_reply_all"));
        jMenuItem3.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_forward"));
        jMenuItem4.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_mark_unread"));
        jMenuItem5.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_todo"));
        jMenuItem6.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_delete"));
        jMenuItem7.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_reply"));
        // jMenuItem1 and jMenuItem7 share the "reply" command, so both end up at replyToMessage(0,
        // 0).
        jMenuItem1.setActionCommand("reply");
        jMenuItem2.setActionCommand("replyAll");
        jMenuItem3.setActionCommand("forward");
        jMenuItem4.setActionCommand("unread");
        jMenuItem5.setActionCommand("todo");
        jMenuItem6.setActionCommand("delete");
        jMenuItem7.setActionCommand("reply");
        // A broker gets only the plain reply item, while other users get reply-to-sender,
        // reply-all and forward.
        if (ValdeNixView.adminType.equals("broker")) {
            jPopupMenu.add(jMenuItem7);
        } else {
            jPopupMenu.add(jMenuItem1);
            jPopupMenu.add(jMenuItem2);
            jPopupMenu.add(jMenuItem3);
        }
        jPopupMenu.addSeparator();
        jPopupMenu.add(jMenuItem4);
        jPopupMenu.add(jMenuItem5);
        jPopupMenu.addSeparator();
        jPopupMenu.add(jMenuItem6);
        // Add listeners to the menu items.
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });
        // The viewport background is set to white so the area below the last row matches the white
        // table rows.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        showTable();
    }

    public final void init() {
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        // Multiple-interval selection lets performMessagesAction act on several messages at once.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // With fillsViewportHeight, the table covers empty space below its rows; actualHeight
        // keeps clicks there from being treated as row clicks.
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(20);
        table.setGridColor(Color.WHITE);
        // Zero intercell spacing, together with the white grid, makes the rows look borderless.
        table.setIntercellSpacing(new Dimension(0, 0));
        table.setBackground(Color.WHITE);
        table.setDragEnabled(true);
        //=== DROP FILES//
        DropTarget tar = new DropTarget();
        tar.setComponent(Messages.tree);
        table.setDropTarget(tar);
        // The shared ToolTipManager is global, so these delays apply to every tooltip in the
        // application, not only this table.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);
        // Adjust the table columns width
        int[] colWidths = new int[] { 40, 440, 200, 80 };
        TableColumn column = null;
        for (int y = 0; y < colWidths.length; y++) {
            column = table.getColumnModel().getColumn(y);
            column.setPreferredWidth(colWidths[y]);
        }
        table.getColumnModel().getColumn(0).setMaxWidth(80);

        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skipping adjusting events means the message loads once, after a drag or click
                // selection is finished.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                ListSelectionModel lsm =
                    (ListSelectionModel)e.getSource();
                // hasRows stops the empty placeholder row from being treated as a message.
                if (!lsm.isSelectionEmpty() &&
                    MessagesInboxTableClass.hasRows) {

                    // Each time, the sale-link listener is removed and the cursor reset, so the
                    // link is only re-enabled below for messages that have a sale; this keeps ml
                    // from being attached twice.
                    if (Messages.labelSubject.getMouseListeners() != null) {
                        Messages.labelSubject.removeMouseListener(ml);
                        Messages.labelSubject.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }

                    actualHeight = table.getSize().height;
                    // With several rows selected, the lowest selected view index decides which
                    // message is displayed.
                    int selectedRow =
                        lsm.getMinSelectionIndex(); // Selected row
                    // The view index must be converted to a model index before it can be used with
                    // the parallel arrays, because sorting reorders the view.
                    int selectedRowC = table.convertRowIndexToModel(selectedRow);

                    // The server request and count update are sent only on the first open of an
                    // unread message; setting read[n] to 1 first keeps the renderer from drawing
                    // it bold again.
                    if (read[selectedRowC] == 0) {
                        Messages.panelMessages.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        read[selectedRowC] = 1;
                        // set message read in database
                        con.MakeUrlRequest("action=SetMessageRead&user=" + ValdeNixView.userID +
                                           "&id=" + messageIDs[selectedRowC]);
                        // set the display of the toolbar button to none read messages
                        setNewMessagesCount();
                        Messages.numNew = numNotRead;
                        Messages.renameNode();
                        Messages.panelMessages.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        Messages.setTabTitle();
                    }
                    if (!Messages.labelFrom.isVisible()) {
                        Messages.labelFrom.setVisible(true);
                        Messages.labelSubject.setVisible(true);
                        Messages.labelRecipients.setVisible(true);
                    }
                    Messages.areaEmail.setVisible(true);
                    // set the headers display
                    Messages.labelFrom.setText(table.getValueAt(selectedRow, 2).toString());
                    Messages.labelSubject.setText(table.getValueAt(selectedRow, 1).toString());
                    Messages.labelRecipients.setText(recipients[selectedRowC]);
                    Messages.labelRecipients.setToolTipText(recipients[selectedRowC]);
                    // set message display
                    Messages.areaEmail.setText(messages[selectedRowC]);
                    Messages.areaEmail.setCaretPosition(0);
                    Messages.showMessages();
                    // A saleIDs value of "true" turns the subject label into a link that
                    // MyMouseListener handles.
                    if (saleIDs[selectedRowC].equals("true")) {
                        Messages.labelSubject.addMouseListener(ml);
                        Messages.labelSubject.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    }
                }
            }
        });

        // The panel registers itself for model events, but its tableChanged does nothing.
        table.getModel().addTableModelListener(this);
        //==== Render unread messages in bold//
        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            // Every column gets the same renderer, so bold and highlight styling stay the same
            // across the whole row.
            col1.setCellRenderer(new ColorTableCellRenderer());
        }


        // check if right click to display menu or doubleclick to open the message
        table.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Clicks are ignored when the model has no rows.
                if (tableModel.data.length > 0) {
                    Point point = e.getPoint();
                    if (point.y <= actualHeight) {
                        int row = table.rowAtPoint(point);
                        table.columnAtPoint(point);
                        // Comparing the modifiers for equality means that a click with Shift or
                        // Ctrl held does not count as a plain button-1 click.
                        if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                            if (e.getClickCount() == 2) {
                                // Mode 3 with showOnly 1 opens the selected message for reading
                                // and not as a reply.
                                replyToMessage(3, 1); // function with option to open message from inbox

                            }
                        } else if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
                            // The popup opens only on a row that is already selected, so its
                            // actions apply to the current selection.
                            if (table.isRowSelected(row)) {
                                showMenu(e); // show menu for more options
                            }
                        }
                    }
                }
            }
        });

        // Check for key pressed.
        table.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                int key = e.getKeyCode();
                // Key codes 17 and 78 equal KeyEvent.VK_CONTROL and KeyEvent.VK_N; clearing the
                // flag on release means a later N alone does not count as Ctrl+N.
                if (key == 17) {
                    keyCtrl = false;
                    checkKeys();
                }
                if (key == 78) {
                    keyN = false;
                    checkKeys();
                }
            }

            public void keyPressed(KeyEvent e) {
                int key = e.getKeyCode();
                // 127 equals KeyEvent.VK_DELETE, which sends the selected messages to the trash.
                if (key == 127) {
                    performMessagesAction("delete");
                }
                if (key == 17) {
                    keyCtrl = true;
                    checkKeys();
                }
                if (key == 78) {
                    keyN = true;
                    checkKeys();
                }
            }
        });
        // A rebuilt table starts with no tracked rows and an unread count of zero until
        // setNewMessagesCount runs.
        if (!arrayRowsSelect.isEmpty()) {
            arrayRowsSelect.clear();
        }
        numNotRead = 0;
    }

    /// check for CTRL N //
    private void checkKeys() {
        // Clearing messageNew before opening the window stops repeated key-press events, such as
        // auto-repeat while the keys are held, from opening more windows.
        if (keyCtrl && keyN && messageNew) {
            messageNew = false; // to prevent multiple calls
            ValdeNixView.messages.newMessage(0, 0, 0, 0); // show window for new message
        }
    }

    /**
     * Call this after iniScrollPane, which creates the new scroll pane but does not add it to the
     * panel.
     */
    public final void showTable() {
        scrollPane.setPreferredSize(new Dimension(100, 100));
        add(scrollPane);
    }
    public void iniScrollPane() {
        // This removes the old pane from the panel and creates a new one around the current static
        // table.
        remove(scrollPane); // remove the old instance
        scrollPane = new JScrollPane(table); // reset this instance
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setPreferredSize(new Dimension(100, 100));
    }

    // *********************************************************
    // * RowSorter
    // ********************************************************
    public void setRowSorter() {
        // Column 3 holds date values, so it gets a date comparator in place of the default string
        // order.
        sorter.setModel(tableModel);
        sorter.setComparator(3, fct.new MyDateCompare());
        // Re-sort all the data
        sorter.sort();
        sorter.setSortsOnUpdates(true);
        table.setRowSorter(sorter);
        // Toggling an unsorted column makes it sort ascending, so the first load is shown in
        // ascending date order.
        sorter.toggleSortOrder(3); // sort first time by date
    }

    /**
     * Reverses blockSorting: updates and header clicks sort again, and allRowsChanged re-sorts the
     * current data.
     */
    public void resetRowSorter() {
        sorter.setSortsOnUpdates(true);
        sorter.setSortable(0, true);
        sorter.setSortable(1, true);
        sorter.setSortable(2, true);
        sorter.setSortable(3, true);
        sorter.allRowsChanged();
    }

    /**
     * While this is active, model updates keep their row order and header clicks do nothing for
     * all four columns.
     */
    public void blockSorting() {
        sorter.setSortsOnUpdates(false);
        sorter.setSortable(0, false);
        sorter.setSortable(1, false);
        sorter.setSortable(2, false);
        sorter.setSortable(3, false);
    }

    public void showMenu(MouseEvent e) {
        jPopupMenu.show(table, e.getX(), e.getY());
    }

    public void jMenuItem_actionPerformed(ActionEvent e) {
        // Each action command goes to one handler: the mark actions to performMessagesAction, and
        // the reply modes 0, 1 and 2 to replyToMessage.
        if (e.getActionCommand().compareTo("delete") == 0) {
            performMessagesAction("delete");
        } else if (e.getActionCommand().compareTo("unread") == 0) {
            performMessagesAction("unread");
        } else if (e.getActionCommand().compareTo("todo") == 0) {
            performMessagesAction("todo");
        } else if (e.getActionCommand().compareTo("reply") == 0) {
            replyToMessage(0, 0);
        } else if (e.getActionCommand().compareTo("replyAll") == 0) {
            replyToMessage(1, 0);
        } else if (e.getActionCommand().compareTo("forward") == 0) {
            replyToMessage(2, 0);
        }
    }

    public void replyToMessage(int replyMode, int showOnly) {
        // Only the first selected view row is used; it is converted to a model index before the
        // message id is looked up.
        int selRow = table.getSelectedRow();
        int thisRow = table.convertRowIndexToModel(selRow);
        int messageID = messageIDs[thisRow]; // get id of selected message
        ValdeNixView.messages.newMessage(messageID, replyMode, 0, showOnly);
    }

    /**
     * Collects the ids of all selected messages, sends one server request for the chosen action,
     * and reloads the inbox through loadMessages(0) only if the reply is exactly "OK".
     */
    public void performMessagesAction(String type) {
        messageIDsSelected = null;
        int count = table.getSelectedRowCount();
        int[] selRows = table.getSelectedRows();
        messageIDsSelected = new int[count];
        for (int x = 0; x < count; x++) {
            // Each selected view row is converted separately, because after sorting the selected
            // view rows need not be adjacent in the model.
            int thisRow = table.convertRowIndexToModel(selRows[x]);
            messageIDsSelected[x] = messageIDs[thisRow];
        }
        // All selected ids go into one string, so each server call covers every selected message
        // at once.
        String ids = fct.implodeArray(messageIDsSelected);
        String result;
        switch (type) {
        case "delete":
            // remove messages from inbox (set deleted "trash")
            result =
                    con.MakeUrlRequest("action=SetMessageDeleted&user=" + ValdeNixView.userID +
                                       "&ids=" + ids + "&type=trash");
            if (result.equals("OK")) {
                ValdeNixView.messages.loadMessages(0);
                // After a multi-row delete nothing more is done; only a single delete moves the
                // selection on.
                if (messageIDsSelected.length > 1) {
                } else {
                    int row = table.getSelectedRow();
                    if (row != -1) {
                        // Clearing and then reselecting the same view index fires the selection
                        // listener again, so the message that moved into that row is displayed.
                        table.clearSelection(); // clears the selection
                        table.setRowSelectionInterval(row,
                                                      row); // should then set a new row to be selection and ring listener
                    } else {
                        // With no selected row left, the header labels and body are hidden, so the
                        // deleted message is no longer shown.
                        Messages.labelFrom.setVisible(false);
                        Messages.labelSubject.setVisible(false);
                        Messages.labelRecipients.setVisible(false);
                        Messages.areaEmail.setVisible(false);
                    }
                }
            }
            break;
        case "unread":
            result =
                    con.MakeUrlRequest("action=SetMessageUnread&user=" + ValdeNixView.userID + "&ids=" +
                                       ids);
            if (result.equals("OK")) {
                ValdeNixView.messages.loadMessages(0);
            }
            break;
        case "todo":
            result =
                    con.MakeUrlRequest("action=SetMessageToDo&user=" + ValdeNixView.userID + "&ids=" +
                                       ids);
            if (result.equals("OK")) {
                ValdeNixView.messages.loadMessages(0);
            }
            break;
        }
    }

    /** Empty implementation of the ClipboardOwner interface. */
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    }

    /**
     * Place a String on the clipboard, and make this class the
     * owner of the Clipboard's contents.
     */
    public void setClipboardContents(String aString) {
        java.awt.datatransfer.StringSelection stringSelection =
            new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    public static void selectAll() {
        // Rows are view indexes, and column 0 decides: "true" adds the index and any other value
        // removes it.
        for (int z = 0; z < table.getRowCount(); z++) {
            String val = table.getValueAt(z, 0).toString();
            int numCols = table.getColumnModel().getColumnCount();
            for (int x = 1; x < numCols; x++) {
                if (val.equals("true")) {
                    // The contains check keeps each index in the list no more than once.
                    if (!arrayRowsSelect.contains(z)) {
                        arrayRowsSelect.add(z);
                    }
                } else {
                    if (arrayRowsSelect.contains(z)) {
                        // remove(int) on a List<Integer> removes by position, so the position of
                        // the value z is looked up first.
                        int pos = arrayRowsSelect.indexOf(z);
                        arrayRowsSelect.remove(pos);
                    }
                }
            }
        }
    }


    /**
     * This handles clicks on the subject label while it acts as a sale link.
     */
    public class MyMouseListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
                SalesList.resetSearchFields(); // reset the search fields
                // The subject text is copied into the sale id search field, the state filter is
                // set (index 7 for brokers, 9 for others), and tab 0 is shown before the list is
                // reloaded.
                SalesList.fieldSID.setText(Messages.labelSubject.getText());
                int stateIndex =
                    ValdeNixView.adminType.equals("broker") ? 7 : 9; // depending on user type set the search state
                SalesList.comboSState.setSelectedIndex(stateIndex);
                ValdeNixView.tabMain.setSelectedIndex(0); // set the tab to the sales list (tab 0)
                SalesList.loadSalesList();
            }
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

    /**
     * These three listener methods are empty; row selection is handled by the anonymous listener
     * in init.
     */
    @Override
    public void tableChanged(TableModelEvent evt) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = new String[] {
            "",
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_subject"),
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_from"),
            ResourceBundle.getBundle("valdenix/languages/messages").getString("header_date") };
        /**
         * The data is fetched once, while the model is constructed; a later reload needs a new
         * model, which init creates.
         */
        public Object[][] data = getMessageData();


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

        /**
         * The class is taken from row 0, so the model needs at least one row with non-null values;
         * getMessageData's placeholder row provides one when there are no messages.
         */
        @Override
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        /**
         * Cells are never user-editable, but this still writes straight into data when called from
         * code.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col + " to " + value +
                                   " (an instance of " + value.getClass() + ")");
            }

            data[row][col] = value;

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
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }

    //*************************************************************************************
    //**** Render unread messages in bold and selected rows highlighted////
    //*************************************************************************************


    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Converting to the model row keeps the bold state tied to the correct message after
            // sorting.
            int rowSorted = table.convertRowIndexToModel(row);
            // DefaultTableCellRenderer returns itself, so comp and this are the same label; the
            // font set on comp is the one drawn.
            comp =
                    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            font = comp.getFont();
            Map<TextAttribute, Object> map =
            new HashMap<TextAttribute, Object>();
            // An empty map leaves the font unchanged, so bold styling applies only when
            // ShowMessages is 1; read[n] of 0 gives bold and 1 gives regular.
            if (Messages.ShowMessages == 1) {
                if (Tdata.length > 0) {
                    if (read[rowSorted] == 0) {
                        map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                    } else {
                        map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
                    }
                }
            }
            if (isSelected) {
                this.setBackground(Color.blue);
                this.setForeground(Color.white);
            } else {
                this.setBackground(Color.WHITE);
                this.setForeground(rowColorBlack);
            }
            font = font.deriveFont(map);
            comp.setFont(font);

            // Removing the border hides the focus outline on the cell that has focus.
            setBorder(null);

            return this;
        }
    }


    /**
     * This maps states 0 to 4 to row colours; any other state returns whatever color already held,
     * which is null before the first match.
     */
    public Color GetRowColor(int state) {
        switch (state) {
        case 0:
            color = rowColorWhite;
            break; // white
        case 1:
            color = rowColorYellow;
            break; // yellow
        case 2:
            color = rowColorBlue;
            break; // blue
        case 3:
            color = rowColorGreen;
            break; // green
        case 4:
            color = rowColorGrey;
            break; //grey
        }
        return color;
    }

    // counts the number of not read messages
    public static void setNewMessagesCount() {
        numNotRead = 0; // reset
        // For example, read = {0, 1, 0} gives numNotRead = 2.
        for (int x = 0; x < read.length; x++) {
            if (read[x] == 0) {
                numNotRead++;
            }
        }
    }

    public Object[][] getMessageData() {
        // A server request is made only when ShowMessages is 1; otherwise the Tdata held from
        // before is returned unchanged.
        if (Messages.ShowMessages == 1) {
            String search = "";
            // A search term is sent only when the filter field is not still showing its default
            // "Filter" text and is not empty.
            if (!Messages.searchArray[0].equals("Filter") &&
                !Messages.searchArray[0].equals("")) {
                search = xml.utf8_encode(Messages.searchArray[0]);
            }
            // check if show All
            String showAll = Messages.showAll ? "true" : "false";
            // showAll is sent as the text "true" or "false", and search stays empty unless a
            // filter term was typed.
            String xmlCode =
                con.MakeUrlRequest("action=GetMessagesByUser&user=" + ValdeNixView.userID +
                                   "&promoterID=" + ValdeNixView.promoterID + "&type=inbox" +
                                   "&showAll=" + showAll + "&search=" + search); // returns the xml sting
            Tdata = xml.readXML(xmlCode, "MessagesInbox"); // Tdata array
        }

        // With no messages, a single blank row and one-element arrays are stored, so row-0 lookups
        // in the model, renderer and listener still find a value.
        if (Tdata.length == 0) {
            Tdata = new Object[1][4];
            Tdata[0][0] = "";
            Tdata[0][1] = "";
            Tdata[0][2] = "";
            Tdata[0][3] = "";
            messages = new String[1];
            recipients = new String[1];
            messageIDs = new int[1];
            read = new int[1];
            from = new String[1];
            subject = new String[1];
            messages[0] = "";
            recipients[0] = "";
            messageIDs[0] = 0;
            read[0] = 0;
            from[0] = "";
            subject[0] = "";
            // Turning off row selection and clearing hasRows keeps the placeholder row from being
            // selected or displayed as a message.
            table.setRowSelectionAllowed(false);
            hasRows = false;
        } else if (Messages.start == 1) {
            table.setRowSelectionAllowed(true);
            hasRows = true;
        }

        return Tdata;
    }
}
