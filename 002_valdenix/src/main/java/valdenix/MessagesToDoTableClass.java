/*
 * Shows the to-do messages of the logged-in user in a sortable Swing table and mirrors the
 * selected message into the shared reading pane of Messages. The rows come from one server request
 * whose XML answer is parsed by xmlClass when the table model is built. The message text,
 * recipients, read flags and IDs sit in static parallel arrays indexed by model row, so every
 * lookup first converts the selected view row with convertRowIndexToModel. Selecting an unread row
 * marks it read locally and on the server; the popup menu, double click, Delete key and Ctrl+N
 * start a reply, forward, done, delete or new message. The constructor must run init before it
 * wraps the static table in the scroll pane, and showTable then adds that pane to the panel.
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

/**
 * Panel holding the to-do table; its own ListSelectionListener, TableModelListener and
 * ActionListener methods have empty bodies, so the real work happens in the anonymous listeners
 * created in init.
 */
public class MessagesToDoTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner
{
    public int tableType;
    public String saleStateXML;
    public String tableTypeXML;

    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(4);
    private Functions fct = new Functions();
    /**
     * Replaced by the result of getMessageData when the model is built; the renderer checks its
     * length before bolding.
     */
    private Object[][] Tdata = new Object[3][4];
    public static Object[][] tixUpdateData;
    public String selectRows = "";
    /**
     * View row indices collected by selectAll, without duplicates; static, so every instance
     * shares one list.
     */
    public static List<Integer> arrayRowsSelect = new ArrayList<Integer>();
    /**
     * Colours built from packed RGB ints; only rowColorBlack is used by the renderer, the rest are
     * returned by GetRowColor.
     */
    public Color rowColorWhite = new Color(16777215);
    public Color rowColorCreme = new Color(16249586);
    public Color rowColorBlack = new Color(0);
    public Color rowColorDarkGrey = new Color(2240450);
    public Color rowColorGreen  = new Color(8388479);
    public Color rowColorYellow  = new Color(16776960);
    public Color rowColorBlue  = new Color(52479);
    public Color rowColorGrey  = new Color(13421772);
    public Color gridColorGrey = new Color(9144199);
    public Color checkBoxGrey = new Color(11710640);
    public String dateEng = "";
    public String dateEngTo = "";
    public Color color;
    public static int addressID;
    public int itsRow = 0;
    public int itsColumn = 0;
    public static int [] arrayIDs;
    public ImageIcon image = null;
    /**
     * Static, so the table most recently created by init is the one that the static methods and
     * other classes see.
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
    /**
     * Parallel arrays indexed by model row, not by view row; messageIDs[r], read[r], recipients[r]
     * and messages[r] all describe the same message r.
     */
    public static int[] messageIDs;
    public static int[] read;
    public static String[] recipients;
    public static String[] messages;
    public static String[] from;
    public static String[] subject;
    public static String[] saleIDs;
    public static int rowSaved;
    public static int colSaved;

    /**
     * Right-click menu whose items are chosen in the constructor by admin type and all dispatch
     * through jMenuItem_actionPerformed.
     */
    private JPopupMenu jPopupMenu = new JPopupMenu();
    private JMenuItem jMenuItem1 = new JMenuItem();
    private JMenuItem jMenuItem2 = new JMenuItem();
    private JMenuItem jMenuItem3 = new JMenuItem();
    private JMenuItem jMenuItem4 = new JMenuItem();
    private JMenuItem jMenuItem5 = new JMenuItem();
    private JMenuItem jMenuItem6 = new JMenuItem();
    private String copyVal;
    public static int numNotRead = 0;
    public JScrollPane scrollPane;
    public MyTableModel tableModel;
    public TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
    /**
     * Filled by performMessagesAction with the IDs of every selected row before a server request.
     */
    private int[] messageIDsSelected;
    /**
     * Set on key press and cleared on key release so checkKeys can tell whether Ctrl and N are
     * held together.
     */
    private boolean keyCtrl = false;
    private boolean keyN = false;
    /**
     * Once Ctrl+N opens a new message this flag is cleared, so the repeated keyPressed events sent
     * while the keys stay down do not open more windows.
     */
    public static boolean messageNew = true;
    /**
     * False while the table shows only the empty placeholder row; the selection listener then does
     * nothing.
     */
    public static boolean hasRows = true;
    /**
     * One shared instance, so removeMouseListener in the selection listener can detach exactly the
     * listener that was added earlier.
     */
    private MouseListener ml = new MyMouseListener();
//=====================================

    public MessagesToDoTableClass()
    {
        // A 1x0 GridLayout lets the single scroll pane fill the whole panel.
        super (new GridLayout(1, 0));

        // init has to run first: it creates the static table, and the scroll pane built below
        // wraps that table.
        init();

        jMenuItem1.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_reply_only_sender"));
        jMenuItem2.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_reply_all"));
        jMenuItem3.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_forward"));
        jMenuItem4.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_done"));
        jMenuItem5.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_delete"));
        jMenuItem6.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_reply"));
        jMenuItem1.setActionCommand("reply");
        jMenuItem2.setActionCommand("replyAll");
        jMenuItem3.setActionCommand("forward");
        jMenuItem4.setActionCommand("done");
        jMenuItem5.setActionCommand("delete");
        jMenuItem6.setActionCommand("reply");
        // Brokers get a single reply entry; all others get reply to sender, reply all and forward.
        // Done and delete are added for everyone, set apart by separators.
        if (ValdeNixView.adminType.equals("broker"))
        {
            jPopupMenu.add(jMenuItem6);
        } else
        {
            jPopupMenu.add(jMenuItem1);
            jPopupMenu.add(jMenuItem2);
            jPopupMenu.add(jMenuItem3);
        }
        jPopupMenu.addSeparator();
        jPopupMenu.add(jMenuItem4);
        jPopupMenu.addSeparator();
        jPopupMenu.add(jMenuItem5);

        // Every item forwards to jMenuItem_actionPerformed, which chooses the action from the
        // action command set above.
        jMenuItem1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem3.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem4.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem5.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem6.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jMenuItem_actionPerformed(e);
            }
        });

        // Wraps the table created by init; showTable sets its size and adds it to the panel.
        scrollPane = new JScrollPane(table);

        scrollPane.getViewport().setBackground(Color.white);

        showTable();
    }

    /**
     * Builds the model, which fetches the data at once, then creates the table and wires up the
     * selection, mouse and key listeners. It also empties the shared arrayRowsSelect and resets
     * numNotRead.
     */
    public final void init()
    {
        // Creating the model runs getMessageData through the data field initializer, so the server
        // request happens here.
        tableModel = new MyTableModel();

        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); // Mehrfachauswahl möglich
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.getTableHeader().setReorderingAllowed(false); // Reordering of columns disabled
        table.setRowHeight(20);
        table.setGridColor(Color.WHITE);
        table.setIntercellSpacing( new Dimension(0,0));
        table.setBackground(Color.WHITE);
        // Rows can be dragged; the drop target is bound to the message tree of Messages.
        table.setDragEnabled(true);
        DropTarget tar = new DropTarget();
        tar.setComponent(Messages.tree);
        table.setDropTarget(tar);

        // These settings go to the shared ToolTipManager, so the zero delay and very long dismiss
        // time apply to every tooltip in the application, not just this table.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // Preferred widths for selection marker, subject, sender and date; AUTO_RESIZE_ALL_COLUMNS
        // then stretches them in proportion, and column 0 is capped at 80.
        int[] colWidths = {40,440,200,80}; // actual column sizes
        TableColumn column = null;
        for (int y = 0; y < colWidths.length; y++) // loop through columns and update sizes
        {
            column = table.getColumnModel().getColumn(y);
            column.setPreferredWidth(colWidths[y]);
        }
        table.getColumnModel().getColumn(0).setMaxWidth(80);

        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Skips the intermediate events of a drag selection so the server call and pane
                // update run once, when the selection settles.
                if (e.getValueIsAdjusting())
                {
                    return;
                }

                ListSelectionModel lsm =
                        (ListSelectionModel)e.getSource();

                // With the placeholder row (hasRows false) nothing is shown; with several rows
                // selected, only the lowest selected view index is displayed.
                if (!lsm.isSelectionEmpty() && hasRows == true)
                {
                    if (Messages.labelSubject.getMouseListeners() != null)
                    {
                        // The subject link listener is always detached first and only re-attached
                        // below for sale-linked messages, so it never piles up across selections.
                        Messages.labelSubject.removeMouseListener(ml);
                        Messages.labelSubject.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                    // Records the table height; the click handler ignores clicks below this value.
                    actualHeight = MessagesToDoTableClass.table.getSize().height;

                    // Find out which indexes are selected.
                    int selectedRow = lsm.getMinSelectionIndex();
                    // Example: if sorting has reversed three rows, view row 0 is model row 2, and
                    // the static arrays must be read at index 2.
                    int selectedRowC = MessagesToDoTableClass.table.convertRowIndexToModel(selectedRow); // find row for sorted column
                    // Only unread messages trigger the server request and the counter refresh,
                    // under a wait cursor.
                    if (read[selectedRowC] == 0)
                    {
                        Messages.panelMessages.setCursor(new java.awt.Cursor(Cursor.WAIT_CURSOR));
                        // SetMessageRead
                        read[selectedRowC] = 1;
                        // The local flag is set before the request and the server answer is not
                        // checked, so the row shows as read even if the request fails.
                        String response = con.MakeUrlRequest("action=SetMessageRead&user="+ ValdeNixView.userID +
                                                             "&id="+ messageIDs[selectedRowC]);

                        setNewMessagesCount();
                        Messages.renameNode();
                        Messages.numNew = MessagesInboxTableClass.numNotRead;
                        Messages.panelMessages.setCursor(new java.awt.Cursor(Cursor.DEFAULT_CURSOR));
                    }

                    if (Messages.labelFrom.isVisible() == false)
                    {
                        Messages.labelFrom.setVisible(true);
                        Messages.labelSubject.setVisible(true);
                        Messages.labelRecipients.setVisible(true);
                    }
                    Messages.areaEmail.setVisible(true);
                    // table.getValueAt takes the view row and converts it internally, while
                    // recipients and messages need the converted model row.
                    Messages.labelFrom.setText(table.getValueAt(selectedRow, 2).toString());
                    Messages.labelSubject.setText(table.getValueAt(selectedRow, 1).toString());
                    Messages.labelRecipients.setText(recipients[selectedRowC]);
                    Messages.labelRecipients.setToolTipText(recipients[selectedRowC]);
                    Messages.areaEmail.setText(messages[selectedRowC]);
                    Messages.areaEmail.setCaretPosition(0);
                    Messages.showMessages();

                    // *****************************************************************
                    // messages linked to a sale: clicking the subject opens the
                    // sales list filtered by this subject
                    // *****************************************************************

                    if (saleIDs[selectedRowC].equals("true"))
                    {
                        // Makes the subject clickable for messages linked to a sale;
                        // MyMouseListener then opens the filtered sales list.
                        Messages.labelSubject.addMouseListener(ml);
                        Messages.labelSubject.setCursor(new java.awt.Cursor(Cursor.HAND_CURSOR));
                    }
                }
            }
        });

        // Registers this panel, whose tableChanged has an empty body.
        table.getModel().addTableModelListener(this);
        int numCols =  table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++)
        {
            TableColumn col = table.getColumnModel().getColumn(x);
            // Every column uses the same renderer, so a whole unread row is bold, not just one
            // cell.
            col.setCellRenderer(new ColorTableCellRenderer());
        }

        // add mouse listener for right/double click
        table.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // Checks the model data length; the empty placeholder still counts as one row
                // here.
                if (tableModel.data.length > 0)
                {
                    Point point = e.getPoint();

                    // Clicks below the height recorded at the last selection are ignored.
                    if (point.y <= actualHeight)
                    {
                        int row =  table.rowAtPoint(point);
                        int col =  table.columnAtPoint(point);
                        // The modifiers are compared exactly, so a click made while Shift or Ctrl
                        // is held matches neither branch.
                        if (e.getModifiers() == InputEvent.BUTTON1_MASK)
                        {
                            if (e.getClickCount() == 2)
                            {
                                // Double click opens the selected message with reply mode 3 and
                                // showOnly 1.
                                replyToMessage(3, 1);
                            }
                        }
                        else if (e.getModifiers() == InputEvent.BUTTON3_MASK)
                        {
                            // The menu only opens on a row that is already selected, so the right
                            // click does not change the selection the menu acts on.
                            if (table.isRowSelected(row))
                            {
                                showMenu(e);
                            }
                        }
                    }
                }
            }
        });

        // add key listener for Ctrl+N and del
        table.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {

            }

            public void keyReleased(KeyEvent e)
            {
                // Releasing either key clears its flag; checkKeys then finds the pair incomplete
                // and does nothing.
                int key = e.getKeyCode();

                if (key == KeyEvent.VK_CONTROL )
                {
                    keyCtrl = false;
                    checkKeys();
                }
                if (key == KeyEvent.VK_N)
                {
                    keyN = false;
                    checkKeys();
                }
            }

            public void keyPressed(KeyEvent e)
            {
                int key = e.getKeyCode();
                // Delete removes all selected messages, the same as the menu entry.
                if (key == KeyEvent.VK_DELETE)
                {
                    performMessagesAction("delete");
                }
                // Pressing Ctrl or N sets its flag; the second of the two completes the chord in
                // checkKeys.
                if (key == KeyEvent.VK_CONTROL )
                {
                    keyCtrl = true;
                    checkKeys();
                }
                if (key == KeyEvent.VK_N)
                {
                    keyN = true;
                    checkKeys();
                }
            }
        });

        // Array Rows Select ini
        if (arrayRowsSelect.isEmpty() == false)
        {
            // The list is static, so a new instance would otherwise inherit selections recorded by
            // an earlier one.
            arrayRowsSelect.clear();
        }

        // read/unred messages -> ini
        numNotRead = 0;
    }

    // check if CTRL + N are pressed
    private void checkKeys()
    {
        // Opens a blank new message only when both keys are down and messageNew still allows it,
        // then blocks further openings until messageNew is set true again.
        if (keyCtrl == true && keyN == true && messageNew == true)
        {
            messageNew = false;
            ValdeNixView.messages.newMessage(0, 0, 1, 0);
        }
    }

    /**
     * Gives the pane a small preferred size that the GridLayout stretches, and adds it to the
     * panel.
     */
    public final void showTable()
    {
        scrollPane.setPreferredSize(new Dimension(100, 100));
        add(scrollPane);
    }

    /**
     * Swaps in a new scroll pane around the current static table; the new pane is not added here,
     * so showTable has to follow for it to appear.
     */
    public void iniScrollPane()
    {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setPreferredSize(new Dimension(100, 100));
    }

    /**
     * Installs the sorter on the current model and starts with an ascending sort by date.
     */
    public void setRowSorter()
    {
        // set row sorter for working with dates
        sorter.setModel(tableModel);
        // Column 3 holds dates as text, so it gets the date comparator from Functions instead of
        // string order.
        sorter.setComparator(3, fct.new MyDateCompare());
        sorter.sort();
        sorter.setSortsOnUpdates(true);
        table.setRowSorter(sorter);
        // The first toggle on a column not yet sorted sorts it ascending.
        sorter.toggleSortOrder(3);
    }

    /**
     * Undoes blockSorting: all four columns become sortable again and allRowsChanged re-sorts the
     * existing rows.
     */
    public void resetRowSorter()
    {
        sorter.setSortsOnUpdates(true);
        sorter.setSortable(0, true);
        sorter.setSortable(1, true);
        sorter.setSortable(2, true);
        sorter.setSortable(3, true);
        sorter.allRowsChanged();
    }

    /**
     * Freezes the current row order: no column can be clicked to sort and model updates no longer
     * trigger a re-sort. resetRowSorter reverses it.
     */
    public void blockSorting()
    {
        sorter.setSortsOnUpdates(false);
        sorter.setSortable(0, false);
        sorter.setSortable(1, false);
        sorter.setSortable(2, false);
        sorter.setSortable(3, false);
    }
//======================================================================================================================
// Show popup menu
//======================================================================================================================

    public void showMenu(MouseEvent e)
    {
        // Shows the menu at the click position in table coordinates.
        jPopupMenu.show(table, e.getX(), e.getY());
    }

    /**
     * Dispatches on the action command; both reply items share the command reply and so both use
     * reply mode 0.
     */
    public void jMenuItem_actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().compareTo("delete") == 0)
        {
            performMessagesAction("delete");
        }
        else if (e.getActionCommand().compareTo("done") == 0)
        {
            performMessagesAction("done");
        }
        else if (e.getActionCommand().compareTo("reply") == 0)
        {
            replyToMessage(0, 0);
        }
        else if (e.getActionCommand().compareTo("replyAll") == 0)
        {
            replyToMessage(1, 0);
        }
        else if (e.getActionCommand().compareTo("forward") == 0)
        {
            replyToMessage(2, 0);
        }
    }

//======================================================================================================================
    public void replyToMessage(int replyMode, int showOnly)
    {
        // Acts on the first selected view row converted to its model row, so a row must be
        // selected. Modes passed on: 0 reply, 1 reply all, 2 forward.
        int selRow = table.getSelectedRow();
        int thisRow = table.convertRowIndexToModel(selRow);
        int messageID = MessagesToDoTableClass.messageIDs[thisRow];
        ValdeNixView.messages.newMessage(messageID, replyMode, 1, showOnly);
    }
//======================================================================================================================

    public void performMessagesAction(String type)
    {
        // Gathers the IDs of every selected row into one string and sends one request for all of
        // them. A type other than delete or done builds the IDs but sends nothing.
        messageIDsSelected = null;
        int count = table.getSelectedRowCount();      // Zahl der markierten Bereiche
        int[] selRows = table.getSelectedRows();      // Array aller Zeilen-Indizes, die in der View markiert sind
        messageIDsSelected = new int[count];
        for (int x = 0; x < count; x++)
        {
            // The selected rows are view indices and must be converted before reading messageIDs.
            int thisRow = table.convertRowIndexToModel(selRows[x]);
            messageIDsSelected[x] = messageIDs[thisRow];
        }
        // Functions.implodeArray joins the IDs into the single ids parameter of the request.
        String ids = fct.implodeArray(messageIDsSelected);

        switch (type)
        {
            case "delete":
                // Moves the messages to the trash on the server; only the exact answer OK reloads
                // the list.
                String result = con.MakeUrlRequest("action=SetMessageDeleted&user="+ ValdeNixView.userID +
                                                   "&ids="+ ids + "&type=trash");
                // Any other answer, including an error text, leaves the table unchanged.
                if (result.equals("OK"))
                {
                    ValdeNixView.messages.loadMessages(0);
                    // After deleting several messages the selection after reload is left as it is.
                    if (messageIDsSelected.length > 1) // more than one message selected
                    {
                        // nothing
                    }
                    else // one message selected
                    {
                        // The selection is read after loadMessages; clearing and setting it again
                        // fires the selection listener so the reading pane shows the row now at
                        // that position.
                        int row = table.getSelectedRow();
                        if (row != -1)
                        {
                            table.clearSelection();
                            table.setRowSelectionInterval(row, row);
                        }
                        else
                        {
                            // Nothing left to select, so the reading pane is hidden.
                            Messages.labelFrom.setVisible(false);
                            Messages.labelSubject.setVisible(false);
                            Messages.labelRecipients.setVisible(false);
                            Messages.areaEmail.setVisible(false);
                        }
                    }
                }
                break;
            case "done":
                // Marks the messages as done; the result variable is the one declared in the
                // delete case, shared through the switch block.
                result = con.MakeUrlRequest("action=SetMessageDone&user="+ ValdeNixView.userID +
                                 "&ids="+ ids);
                if (result.equals("OK"))
                {
                    ValdeNixView.messages.loadMessages(0);
                }
              break;
        }
    }

//======================================================================================================================

    public void lostOwnership(Clipboard aClipboard, Transferable aContents)
    {
    }

    /**
     * Puts the text on the system clipboard with this panel as owner; lostOwnership has an empty
     * body.
     */
    public void setClipboardContents(String aString)
    {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    // collect rows whose first column is "true"
    public static void selectAll()
    {
        for (int z = 0; z < table.getRowCount(); z++)
        {
            String val = table.getValueAt(z, 0).toString();
            int numCols = table.getColumnModel().getColumnCount();
            for (int x = 1; x < numCols; x++)
            {
                if (val.equals("true"))
                {
                    // The contains check keeps each view index in the list at most once.
                    if (!arrayRowsSelect.contains(z))
                    {
                        arrayRowsSelect.add(Integer.valueOf(z));
                    }
                }
                else if (arrayRowsSelect.contains(z))
                {
                    // remove is passed the position from indexOf because remove(int) removes by
                    // position, and an int row number passed directly would be taken as a position
                    // too.
                    int pos = arrayRowsSelect.indexOf(z);
                    arrayRowsSelect.remove(pos);
                }
            }
        }
    }

    /**
     * Listener attached to the subject label for sale-linked messages: a left click runs a
     * sales-list search by that subject and switches to that tab.
     */
    public class MyMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            if (e.getModifiers() == InputEvent.BUTTON1_MASK)
            {
                SalesList.resetSearchFields();
                SalesList.fieldSID.setText(Messages.labelSubject.getText());
                // The state combo gets index 9, or 7 for brokers, before the search runs.
                int stateIndex = 9;
                if (ValdeNixView.adminType.equals("broker"))
                {
                    stateIndex = 7;
                }
                SalesList.comboSState.setSelectedIndex(stateIndex);
                ValdeNixView.tabMain.setSelectedIndex(0);
                SalesList.loadSalesList();
            }
        }
    }

    /**
     * Has an empty body; table selection is handled by the anonymous listener added to the
     * selection model in init.
     */
    @Override
    public void valueChanged(ListSelectionEvent e)
    {

    }
//======================================================================================================================
//  SUBCLASS MyTableModel FOR JTABLE                                                                                    
//======================================================================================================================
    class MyTableModel extends AbstractTableModel
    {
        /**
         * Column 0 has an empty header; the other three headers come from the messages resource
         * bundle.
         */
        private String[] columnNames = {"", ResourceBundle.getBundle("valdenix/languages/messages").getString("header_subject"), ResourceBundle.getBundle("valdenix/languages/messages").getString("header_from"), ResourceBundle.getBundle("valdenix/languages/messages").getString("header_date")};
        /**
         * Filled once, when the model is built; later changes need a new model.
         */
        public Object[][] data = getMessageData();

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public int getRowCount()
        {
            return data.length;
        }

        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col)
        {
            return data[row][col];
        }

        public Class getColumnClass(int c)
        {
            // The column class is taken from row 0; getMessageData supplies a placeholder row when
            // the server returns none, so row 0 exists then too.
            return getValueAt(0, c).getClass();
        }

        // Editieren nicht möglich
        public boolean isCellEditable(int row, int col)
        {
            // All cells are read-only; rows are only changed through the server actions.
            return false;
        }

        public void setValueAt(Object value, int row, int col)
        {
            if (DEBUG)
            {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value
                        + " (an instance of "
                        + value.getClass() + ")");
            }

            // Writes straight into the array without firing a change event, so the table only
            // repaints when something else triggers it.
            data[row][col] = value;

            if (DEBUG)
            {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        private void printDebugData()
        {
            int numRows = getRowCount();
            int numCols = getColumnCount();

            for (int i = 0; i < numRows; i++)
            {
                System.out.print("    row " + i + ":");
                for (int j = 0; j < numCols; j++)
                {
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }

    /**
     * Custom cell renderer: unread messages are shown in bold
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Renders unread rows in bold and gives selected rows white text on blue, without the
         * focus border.
         */
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column)
        {

            // DefaultTableCellRenderer returns itself, so comp is this renderer and its font has
            // just been reset from the table, which keeps bold from an earlier cell from carrying
            // over.
            super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);

            // see TableRowSorter
            int rowSorted = table.convertRowIndexToModel(row);

            // rowSorted is the original (non sorted) model row
            comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            font = comp.getFont();
            Map<TextAttribute, Object> map = new HashMap<>();

            // read is indexed by the model row, so rowSorted is used here rather than the view
            // row.
            if (Messages.ShowMessages == 1 && Tdata.length > 0)
            {
                if (read[rowSorted] == 0)
                {
                    map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                }
                else
                {
                    map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
                }
            }
            if (isSelected)
            {
                setBackground(Color.blue);
                setForeground(Color.white);
            }
            else
            {
                setBackground(Color.WHITE);
                setForeground(rowColorBlack);
            }
            // With an empty map, which happens when ShowMessages is not 1, deriveFont keeps the
            // font unchanged.
            font = font.deriveFont(map);
            comp.setFont(font);
            // Removing the border also removes the focus outline of the focused cell.
            setBorder(null);
            return this;
        }
    }

//=====================================================
// GET COLOR OF ROW/STEP
//=====================================================

    public Color GetRowColor(int state)
    {
        // Maps states 0 to 4 to white, yellow, blue, green and grey.
        switch (state)
        {
            case 0:
                color = rowColorWhite;
                break;
            case 1:
                color = rowColorYellow;
                break;
            case 2:
                color = rowColorBlue;
                break;
            case 3:
                color = rowColorGreen;
                break;
            case 4:
                color = rowColorGrey;
                break;
        }
        // Any other state returns the colour kept in the color field from the previous call, or
        // null if there was none.
        return color;
    }

    /**
     * Has an empty body, so model change events cause nothing here.
     */
    @Override
    public void tableChanged(TableModelEvent evt)
    {

    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        
    }
    
    
// Number of not red messages
    public static void setNewMessagesCount()
    {
        numNotRead = 0;
        // Counts the zeros in read; e.g. read {1, 0, 0} gives numNotRead 2.
        for (int x = 0; x < read.length; x++)
        {
            if (read[x] == 0)
            {
                numNotRead++;
            }
        }
    }
//======================================================================================================================
// LOAD MESSAGES FROM SERVER
//======================================================================================================================

    public Object[][] getMessageData()
    {
        // Fetches the to-do list for the user only when ShowMessages is 1; otherwise the previous
        // Tdata is returned again. An empty result becomes a single blank row with row selection
        // turned off.
        if (Messages.ShowMessages == 1)
        {
            String search = "";
            // The search text is sent only when searchArray[1] is not the literal "Filter" and
            // not empty.
            if (Messages.searchArray[1].equals("Filter") == false && Messages.searchArray[1].equals("") == false)
            {
                // The filter text is UTF-8 encoded before it goes into the request.
                search = xml.utf8_encode(Messages.searchArray[1]);
            }

            String xmlCode = con.MakeUrlRequest("action=GetMessagesByUser&user="+ ValdeNixView.userID +"&promoterID="+ ValdeNixView.promoterID +
                                                "&type=todo&search="+ search);
            // Parses the answer into rows of four columns under the MessagesToDo element.
            this.Tdata = xml.readXML(xmlCode, "MessagesToDo");
        }
        // Builds one blank row with matching one-element arrays so the model, renderer and
        // listeners always find index 0.
        if (Tdata.length == 0)
        {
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
            // Blocks selection of the blank row; together with hasRows false the selection
            // listener then does nothing.
            table.setRowSelectionAllowed(false);
            hasRows = false;
        }
        else if (Messages.start == 1)
        {
            // Selection is turned back on only when Messages.start is 1; otherwise the flags keep
            // their earlier values.
            table.setRowSelectionAllowed(true);
            hasRows = true;
        }
        return Tdata;
    }
}
