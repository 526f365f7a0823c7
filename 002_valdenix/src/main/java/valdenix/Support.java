/*
 * Builds and drives a support-mail panel: a folder tree with four nodes (inbox, "In Bearbeitung",
 * sent, trash), one table per folder stacked in the same area, a preview of the selected message,
 * and a search field beside a toolbar. Loads run through StartLoadTask or StartSearchTask into the
 * synchronized loadInbox, which swaps table data, manages row sorters, restores the selection and
 * refreshes node counts. Selecting a node calls showTable, which shows one table, fills the
 * preview for a single selected row and records activeTable. Filter text per folder lives in
 * searchArray; drops onto nodes move messages, and replies go through replyWindows and
 * sendMessage.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DropMode;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

/**
 * Listens to the folder tree for selection and to the search field for focus. Most widgets, the
 * four table objects, the tree and the search texts are static fields, so they are shared by every
 * instance of this class.
 */
public class Support extends javax.swing.JPanel implements TreeSelectionListener, FocusListener {

    /**
     * The order of steps matters: the table objects exist before the first tree build,
     * ShowMessages stays 0 while the inbox table is first initialised, the tree is then rebuilt
     * with counts and drop support, and selecting row 1 shows the inbox through valueChanged.
     */
    public Support() {
        initComponents();

        // Set background-Color for all panels
        paneTableSupportInbox.getViewport().setBackground(Color.white);
        panelSupport.setBackground(Color.white);
        panelTree.setBackground(Color.white);
        panelOverview.setBackground(Color.white);
        panelList.setBackground(Color.white);
        splitPaneVertical.setBackground(Color.white);
        scrollPaneEmail.getViewport().setBackground(Color.white);
        setBackground(Color.white);

        // Loads TableSupport-Class into JScrollPane
        TableSupportInbox = new SupportInboxTableClass();
        TableSupportInbox.setOpaque(true);
        paneTableSupportInbox.setViewportView(TableSupportInbox);
        TableSupportAttend = new SupportAttendTableClass();
        TableSupportAttend.setOpaque(true);
        paneTableSupportAttend.setViewportView(TableSupportAttend);
        TableSupportSent = new SupportSentTableClass();
        TableSupportSent.setOpaque(true);
        paneTableSupportSent.setViewportView(TableSupportSent);
        TableSupportDeleted = new SupportDeletedTableClass();
        TableSupportDeleted.setOpaque(true);
        paneTableSupportDeleted.setViewportView(TableSupportDeleted);

        splitPaneVertical.setDividerSize(3);
        splitPaneHorizontal.setDividerSize(3);

        // HONOR_DISPLAY_PROPERTIES makes the HTML pane use the component font set below for any
        // text whose markup names no font, so mail bodies default to Arial at size 13.
        areaEmail.setEditorKit(new HTMLEditorKit());
        areaEmail.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        areaEmail.setFont(new java.awt.Font("Arial", 0, 13));

        // The detail labels stay hidden until showTable fills them for a single selected row.
        labelFrom.setVisible(false);
        labelSalesID.setVisible(false);
        labelEmail.setVisible(false);
        labelAttachement.setVisible(false);

        // Set search field array with "Filter"
        searchArray[0] = "Filter";
        searchArray[1] = "Filter";
        searchArray[2] = "Filter";
        searchArray[3] = "Filter";

        // Create tree
        createTreeView();
        // Keeps createNodes from reading row counts during this first tree build, which happens
        // before the inbox table object has been initialised below.
        ShowMessages = 0;

        // Initial load of support data
        TableSupportInbox.init();
        TableSupportInbox.iniScrollPane();
        TableSupportInbox.showTable();
        TableSupportInbox.table.setVisible(false);

        // From here on createNodes appends row counts to the inbox and "In Bearbeitung" labels.
        ShowMessages = 1;

        TableSupportAttend.table.setVisible(false);
        TableSupportSent.table.setVisible(false);
        TableSupportDeleted.table.setVisible(false);

        // Only the search field gets this listener, which is why focusGained and focusLost can
        // cast the event source to JTextField.
        fieldSearch.addFocusListener(this);

        // The toolbar fills panelImageToolBar through a BorderLayout, replacing the empty
        // GroupLayout that initComponents gave that panel.
        toolBar = new SupportToolBar();
        panelImageToolBar.setLayout(new BorderLayout());
        panelImageToolBar.add(toolBar, BorderLayout.CENTER);

        // Loading messages (we are in the EDT)
        restartTree();
        loadSupport();

        // Set tree selection-row to 1
        tree.setSelectionRow(1);

        try {
            // jbInit attaches the copy, cut and paste popup menus; if it throws, the panel simply
            // has no popup menus.
            jbInit();
        } catch (Exception ex) {

        }

        try {
            // The loupe image is drawn by the search field's paintComponent on every repaint of
            // the field.
            URL url = getClass().getResource("images/messages_loupe.png");
            image = ImageIO.read(url);
        } catch (IOException ex) {

        }

        // Starts the field in the grey placeholder style.
        setSearchFieldFontColor(true);

        // Opens activated links in the default browser
        areaEmail.addHyperlinkListener(new HyperlinkListener() {

            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only ACTIVATED events open the browser, so hovering over a link does nothing; a
                // failure to build the URI or to launch the browser is swallowed.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    try {
                        Desktop.getDesktop().browse(e.getURL().toURI());
                    } catch (URISyntaxException | IOException ex) {
                    }
                }
            }
        });

        // Only showMessages makes this label visible again, and clearMessages hides it at every
        // folder switch.
        labelShowInBrowser.setVisible(false);
    }

    /**
     * Applies the colour through the FOREGROUND attribute of a derived font: grey 0x888888 while
     * the field shows the placeholder (search is true), black 0x000000 for typed text.
     */
    private void setSearchFieldFontColor(boolean search) {
        Color color = null;

        if (search) {
            color = new Color(0x888888);
        } else {
            color = new Color(0x000000);
        }
        Font font = fieldSearch.getFont();
        Map<TextAttribute, Object> atts = new HashMap<TextAttribute, Object>();
        atts.put(TextAttribute.FOREGROUND, color);
        font = font.deriveFont(atts);
        fieldSearch.setFont(font);
    }

    /**
     * Entering the field clears the placeholder and switches to black; real filter text is
     * selected instead, so the next keystroke replaces it.
     */
    @Override
    public void focusGained(FocusEvent e) {
        Object field = e.getSource();
        JTextField textField = (JTextField) field;
        String text = textField.getText();

        if (text.equals("Filter")) {
            textField.setText("");
            setSearchFieldFontColor(false);
        } else {
            textField.selectAll();
        }
    }

    /**
     * Leaving an empty field restores the placeholder and, through
     * setSearchArrayAndClearSelection, stores "Filter" as the active folder's text and clears that
     * table's selection; non-empty text stays as the filter.
     */
    @Override
    public void focusLost(FocusEvent e) {
        Object field = e.getSource();
        JTextField textField = (JTextField) field;
        String text = textField.getText();

        if (text.equals("")) {
            textField.setText("Filter");
            setSearchFieldFontColor(true);
            setSearchArrayAndClearSelection();
        }
    }

    // Creates a tree
    public final void createTreeView() {
        DefaultMutableTreeNode top = new DefaultMutableTreeNode("Support");
        createNodes(top);
        tree = new JTree(top);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setBorder(BorderFactory.createEmptyBorder(2, 5, 5, 5));
        tree.setCellRenderer(new MyRenderer());
        tree.addTreeSelectionListener(this);
        tree.setRowHeight(18);
        JScrollPane treeView = new JScrollPane(tree);
        treeView.setMinimumSize(new Dimension(150, 400));

        splitPaneVertical.setLeftComponent(treeView);
    }

    // Renderer for tree-nodes
    // Here, changes in tree (like icons) will be set
    class MyRenderer extends DefaultTreeCellRenderer {

        // Constructor
        public MyRenderer() {
        }

        /**
         * The single renderer component paints every row, so the font is reset to plain first;
         * without that, a bold folder would pass its style on to the rows painted after it. Rows
         * are matched by position: row 0 is the root and rows 1 to 4 are the folders in the order
         * createNodes adds them, which holds while the root is expanded.
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

            if (sel) {
                setBackground(Color.blue);
                setForeground(Color.white);
            } else {
                setBackground(Color.white);
                setForeground(Color.black);
            }

            setFont(getFont().deriveFont(Font.PLAIN));

            // Folders with an active filter are shown in bold
            if (row == 1) {
                setIcon(new ImageIcon(getClass().getResource("images/messages_inbox.png")));
                if (!searchArray[0].isEmpty() && !searchArray[0].equals("Filter")) {
                    setFont(getFont().deriveFont(Font.BOLD));
                }
            } else if (row == 2) {
                setIcon(new ImageIcon(getClass().getResource("images/messages_to_do.png")));
                if (!searchArray[1].isEmpty() && !searchArray[1].equals("Filter")) {
                    setFont(getFont().deriveFont(Font.BOLD));
                }
            } else if (row == 3) {
                setIcon(new ImageIcon(getClass().getResource("images/messages_sent.png")));
                if (!searchArray[2].isEmpty() && !searchArray[2].equals("Filter")) {
                    setFont(getFont().deriveFont(Font.BOLD));
                }
            } else if (row == 4) {
                setIcon(new ImageIcon(getClass().getResource("images/messages_trash.png")));
                if (!searchArray[3].isEmpty() && !searchArray[3].equals("Filter")) {
                    setFont(getFont().deriveFont(Font.BOLD));
                }
            }

            return this;
        }
    }

    // Event for TreeSelection
    public void valueChanged(TreeSelectionEvent e) {
        // Gets the currently selected node. getLastSelectedPathComponent returns Object, so
        // it has to be casted
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                tree.getLastSelectedPathComponent();

        // If nothing is selected, return here
        if (node == null) {
            return;
        }

        // nodeInfo is the tree node as an object (casted into a string later)
        Object nodeInfo = node.getUserObject();
        // Labels are matched by substring because a node text can carry a count suffix, such as
        // "In Bearbeitung (3)". The tests run in the order inbox, "In Bearbeitung", sent, trash,
        // and a label that matches none of them leaves the current table on screen.
        String text = nodeInfo.toString();

        if (text.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"))) {
            // Show Table relating to tree-node
            showTable(0);
        } else if (text.contains("In Bearbeitung")) {
            showTable(1);
        } else if (text.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent"))) {
            showTable(2);
        } else if (text.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_trash"))) {
            showTable(3);
        }
    }

    /**
     * Adds the four folder children to top in a fixed order that the renderer's row numbers rely
     * on. Sent and trash always get their plain bundle labels. Inbox and "In Bearbeitung" get a
     * count only when ShowMessages is 1, the model holds data, the class reports hasRows and the
     * JTable has at least one row; with 3 rows in the attend table the label becomes "In
     * Bearbeitung (3)".
     */
    private static void createNodes(DefaultMutableTreeNode top) {
        DefaultMutableTreeNode category = null;

        String inbox = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox");
        String attend = "In Bearbeitung";
        String sent = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent");
        String trash = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_trash");

        // If table contains data, set the number of rows to current node
        if (ShowMessages == 1) {
            if (TableSupportInbox.tableModel.data.size() > 0) {
                int num = 0;
                if (SupportInboxTableClass.hasRows) {
                    num = SupportInboxTableClass.table.getRowCount();
                }

                if (num > 0) {
                    // The inbox label with a count is the node_inbox_amount bundle text, then the
                    // number, then a closing parenthesis.
                    inbox = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox_amount") + num + ")";
                }
            }
        }

        // If table contains data, set the number of rows to current node
        if (ShowMessages == 1) {
            if (TableSupportAttend.tableModel.data.size() > 0) {
                int num = 0;
                if (SupportAttendTableClass.hasRows) {
                    num = SupportAttendTableClass.table.getRowCount();
                }

                if (num > 0) {
                    attend = "In Bearbeitung (" + num + ")";
                }
            }
        }

        category = new DefaultMutableTreeNode(inbox);
        top.add(category);

        category = new DefaultMutableTreeNode(attend);
        top.add(category);

        category = new DefaultMutableTreeNode(sent);
        top.add(category);

        category = new DefaultMutableTreeNode(trash);
        top.add(category);
    }

    /**
     * Rebuilds the tree through createTreeView and adds a TransferHandler so that rows dragged as
     * strings can be dropped onto a folder node; DropMode.ON makes the target the node under the
     * pointer. The handler reads activeTable, the folder currently shown, to decide which targets
     * are allowed and which table action a drop runs.
     */
    public final void restartTree() {
        tree = null;
        createTreeView();
        // The model is captured once here for importData, which asks it for the child count of the
        // drop node.
        final DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        tree.setTransferHandler(new TransferHandler() {
            public boolean canImport(TransferHandler.TransferSupport support) {
                // Überprüft, ob der TreeTransferHandler überhaupt Objekte importieren kann
                if (!support.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    return false;
                }

                // Wir wollen im Baum ein Drop ausführen
                if (support.isDrop()) {

                    JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
                    TreePath path = dropLocation.getPath();
                    if (path != null) {
                        // TreePath.toString joins the labels as "[root, folder]", so a path with a
                        // comma points at a folder and folder[1] holds that folder's label with a
                        // leading space and the closing bracket, which contains() tolerates.
                        // Dropping on "In Bearbeitung" with 2 rows gives folder[1] = " In
                        // Bearbeitung (2)]".
                        if (path.toString().contains(",")) {
                            String[] folder = path.toString().split(",");
                            String folderStr = folder[1];

                            // Wenn Posteingang
                            if (activeTable == 0) {
                                if (path == null || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent")) || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"))) {
                                    return false;
                                }

                                // Wenn In Bearbeitung
                            } else if (activeTable == 1) {
                                if (path == null || folderStr.contains("In Bearbeitung") || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent"))) {
                                    return false;
                                }

                                // Wenn Gesendet
                            } else if (activeTable == 2) {
                                if (path == null || folderStr.contains("In Bearbeitung") || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox")) || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent"))) {
                                    return false;
                                }
                            }
                        } else {
                            // A path without a comma is the root alone; it is refused when its
                            // text contains the node_messages bundle string.
                            if (path == null || path.toString().contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_messages"))) {
                                return false;
                            }
                        }

                        return dropLocation.getPath() != null;
                    }
                }
                // Transfers that are not drops, such as a paste, and drops without a path, are
                // refused.
                return false;
            }

            @Override
            public boolean importData(TransferHandler.TransferSupport support) {
                // Repeats the folder rules, so importData never acts on a target that canImport
                // would refuse.
                if (!canImport(support)) {
                    return false;
                }

                JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
                TreePath path = dropLocation.getPath();

                Transferable transferable = support.getTransferable();
                String transferData = null;
                try {
                    // A failure to read the dragged data as a string rejects the drop.
                    transferData = (String) transferable.getTransferData(DataFlavor.stringFlavor);
                } catch (IOException | UnsupportedFlavorException ex) {
                    return false;
                }

                int childIndex = dropLocation.getChildIndex();

                // DropLocation is on a node, not a leaf
                if (childIndex == -1) {
                    childIndex = model.getChildCount(path.getLastPathComponent());
                }

                // When Inbox
                if (activeTable == 0) {
                    // When In Bearbeitung
                    if ((path.getLastPathComponent().toString()).contains("In Bearbeitung")) {
                        TableSupportInbox.performMessagesAction("attend");
                    } // When Trash
                    else if ((path.getLastPathComponent().toString()).contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_trash"))) {
                        TableSupportInbox.performMessagesAction("delete");
                    }
                    // When In Bearbeitung
                } else if (activeTable == 1) {
                    // When Inbox
                    if ((path.getLastPathComponent().toString()).contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"))) {
                        TableSupportAttend.performMessagesAction("attendBack");
                    } // When Trash
                    else if ((path.getLastPathComponent().toString()).contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_trash"))) {
                        TableSupportAttend.performMessagesAction("delete");
                    }
                }

                return true;
            }
        });
        tree.setDropMode(DropMode.ON);
    }

    /**
     * Hides the whole preview, including the attachment and show-in-browser labels, so a folder
     * switch never leaves the previous message's details on screen while showTable decides whether
     * to fill them again.
     */
    public void clearMessages() {
        labelFrom.setVisible(false);
        labelSalesID.setVisible(false);
        labelEmail.setVisible(false);
        areaEmail.setVisible(false);
        labelSubject.setVisible(false);
        labelAttachement.setVisible(false);
        labelShowInBrowser.setVisible(false);
    }

    /**
     * Shows the preview labels and the show-in-browser label but leaves labelAttachement as it is,
     * so the attachment label keeps whatever state showTable last gave it.
     */
    public static void showMessages() {
        labelFrom.setVisible(true);
        labelSalesID.setVisible(true);
        labelEmail.setVisible(true);
        areaEmail.setVisible(true);
        labelSubject.setVisible(true);
        labelShowInBrowser.setVisible(true);
    }

    // Showing certain table depending on tree node selection
    public void showTable(int type) {
        // Each branch hides the other three scroll panes and JTables, shows its own and fills the
        // preview only when exactly one row is selected; with no row or several rows selected the
        // preview stays cleared. type 0 is the inbox, 1 "In Bearbeitung", 2 sent and 3 trash, the
        // same numbering as searchArray and activeTable.
        clearMessages();

        if (type == 0) {

            SupportSentTableClass.table.setVisible(false);
            paneTableSupportSent.setVisible(false);

            SupportAttendTableClass.table.setVisible(false);
            paneTableSupportAttend.setVisible(false);

            SupportDeletedTableClass.table.setVisible(false);
            paneTableSupportDeleted.setVisible(false);

            paneTableSupportInbox.setVisible(true);
            SupportInboxTableClass.table.setVisible(true);
            SupportInboxTableClass.table.repaint();
            TableSupportInbox.validate();

            int[] rows = SupportInboxTableClass.table.getSelectedRows();

            if (rows.length == 1) {
                int row = rows[0];
                // The attachment list is indexed with the model index, while getValueAt takes the
                // selected view row directly.
                int rowSorted = SupportInboxTableClass.table.convertRowIndexToModel(rows[0]);

                // Column 0 holds the message ID passed to the query; element 0 of the result is
                // the HTML body and element 1 the text for labelEmail. Columns 3, 1 and 2 give the
                // sender name, sales ID and subject.
                String[] res = DBQueryClass.getSupportMessageAndEmailByID(SupportInboxTableClass.table.getValueAt(row, 0).toString());
                areaEmail.setText(res[0]);

                labelFrom.setText(SupportInboxTableClass.table.getValueAt(row, 3).toString().trim());
                labelSalesID.setText(SupportInboxTableClass.table.getValueAt(row, 1).toString().trim());
                labelSubject.setText(SupportInboxTableClass.table.getValueAt(row, 2).toString().trim());
                labelEmail.setText(res[1]);

                labelFrom.setVisible(true);
                labelSalesID.setVisible(true);
                labelSubject.setVisible(true);
                labelEmail.setVisible(true);
                areaEmail.setVisible(true);
                // Moves the caret to the start, so a long body opens scrolled to its top instead
                // of where setText left the caret.
                areaEmail.setCaretPosition(0);

                // Each attachment entry is either empty or two parts joined by "||", and the first
                // part is the name shown here; an entry "report.pdf||stored.pdf" makes the label
                // read "report.pdf".
                if (!SupportInboxTableClass.attachements.get(rowSorted).isEmpty()) {
                    String fileName = SupportInboxTableClass.attachements.get(rowSorted).split("\\|\\|")[0];
                    labelAttachement.setText(fileName);
                    labelAttachement.validate();
                    labelAttachement.setToolTipText(fileName + " herunterladen");
                    labelAttachement.setVisible(true);
                } else {
                    labelAttachement.setVisible(false);
                }
            }

        } else if (type == 1) {

            // Same steps as the inbox branch, for the "In Bearbeitung" table.
            SupportInboxTableClass.table.setVisible(false);
            paneTableSupportInbox.setVisible(false);

            SupportSentTableClass.table.setVisible(false);
            paneTableSupportSent.setVisible(false);

            SupportDeletedTableClass.table.setVisible(false);
            paneTableSupportDeleted.setVisible(false);

            paneTableSupportAttend.setVisible(true);
            SupportAttendTableClass.table.setVisible(true);
            SupportAttendTableClass.table.repaint();
            TableSupportAttend.validate();

            int[] rows = SupportAttendTableClass.table.getSelectedRows();

            if (rows.length == 1) {
                int row = rows[0];
                int rowSorted = SupportAttendTableClass.table.convertRowIndexToModel(rows[0]);

                String[] res = DBQueryClass.getSupportMessageAndEmailByID(SupportAttendTableClass.table.getValueAt(row, 0).toString());
                areaEmail.setText(res[0]);

                labelFrom.setText(SupportAttendTableClass.table.getValueAt(row, 3).toString().trim());
                labelSalesID.setText(SupportAttendTableClass.table.getValueAt(row, 1).toString().trim());
                labelSubject.setText(SupportAttendTableClass.table.getValueAt(row, 2).toString().trim());
                labelEmail.setText(res[1]);

                labelFrom.setVisible(true);
                labelSalesID.setVisible(true);
                labelSubject.setVisible(true);
                labelEmail.setVisible(true);
                areaEmail.setVisible(true);
                areaEmail.setCaretPosition(0);

                if (!SupportAttendTableClass.attachements.get(rowSorted).isEmpty()) {
                    String fileName = SupportAttendTableClass.attachements.get(rowSorted).split("\\|\\|")[0];
                    labelAttachement.setText(fileName);
                    labelAttachement.setToolTipText(fileName + " herunterladen");
                    labelAttachement.setVisible(true);
                } else {
                    labelAttachement.setVisible(false);
                }
            }

        } else if (type == 2) {

            // Same steps as the inbox branch, for the sent table.
            SupportInboxTableClass.table.setVisible(false);
            paneTableSupportInbox.setVisible(false);

            SupportAttendTableClass.table.setVisible(false);
            paneTableSupportAttend.setVisible(false);

            SupportDeletedTableClass.table.setVisible(false);
            paneTableSupportDeleted.setVisible(false);

            paneTableSupportSent.setVisible(true);
            SupportSentTableClass.table.setVisible(true);
            SupportSentTableClass.table.repaint();
            TableSupportSent.validate();

            int[] rows = SupportSentTableClass.table.getSelectedRows();

            if (rows.length == 1) {
                int row = rows[0];
                int rowSorted = SupportSentTableClass.table.convertRowIndexToModel(rows[0]);

                String[] res = DBQueryClass.getSupportMessageAndEmailByID(SupportSentTableClass.table.getValueAt(row, 0).toString());
                areaEmail.setText(res[0]);

                labelFrom.setText(SupportSentTableClass.table.getValueAt(row, 3).toString().trim());
                labelSalesID.setText(SupportSentTableClass.table.getValueAt(row, 1).toString().trim());
                labelSubject.setText(SupportSentTableClass.table.getValueAt(row, 2).toString().trim());
                labelEmail.setText(res[1]);

                labelFrom.setVisible(true);
                labelSalesID.setVisible(true);
                labelSubject.setVisible(true);
                labelEmail.setVisible(true);
                areaEmail.setVisible(true);
                areaEmail.setCaretPosition(0);

                if (!SupportSentTableClass.attachements.get(rowSorted).isEmpty()) {
                    String fileName = SupportSentTableClass.attachements.get(rowSorted).split("\\|\\|")[0];
                    labelAttachement.setText(fileName);
                    labelAttachement.validate();
                    labelAttachement.setToolTipText(fileName + " herunterladen");
                    labelAttachement.setVisible(true);
                } else {
                    labelAttachement.setVisible(false);
                }
            }

        } else if (type == 3) {

            // The trash branch orders its hide and show calls differently but ends with the same
            // single table visible.
            SupportSentTableClass.table.setVisible(false);
            paneTableSupportSent.setVisible(false);

            SupportAttendTableClass.table.setVisible(false);
            paneTableSupportAttend.setVisible(false);

            SupportDeletedTableClass.table.setVisible(true);
            paneTableSupportDeleted.setVisible(true);

            paneTableSupportInbox.setVisible(false);
            SupportInboxTableClass.table.setVisible(false);

            SupportDeletedTableClass.table.repaint();
            TableSupportDeleted.validate();

            int[] rows = SupportDeletedTableClass.table.getSelectedRows();

            if (rows.length == 1) {
                int row = rows[0];
                int rowSorted = SupportDeletedTableClass.table.convertRowIndexToModel(rows[0]);

                String[] res = DBQueryClass.getSupportMessageAndEmailByID(SupportDeletedTableClass.table.getValueAt(row, 0).toString());
                areaEmail.setText(res[0]);

                labelFrom.setText(SupportDeletedTableClass.table.getValueAt(row, 3).toString().trim());
                labelSalesID.setText(SupportDeletedTableClass.table.getValueAt(row, 1).toString().trim());
                labelSubject.setText(SupportDeletedTableClass.table.getValueAt(row, 2).toString().trim());
                labelEmail.setText(res[1]);

                labelFrom.setVisible(true);
                labelSalesID.setVisible(true);
                labelSubject.setVisible(true);
                labelEmail.setVisible(true);
                areaEmail.setVisible(true);
                areaEmail.setCaretPosition(0);

                if (!SupportDeletedTableClass.attachements.get(rowSorted).isEmpty()) {
                    String fileName = SupportDeletedTableClass.attachements.get(rowSorted).split("\\|\\|")[0];
                    labelAttachement.setText(fileName);
                    labelAttachement.validate();
                    labelAttachement.setToolTipText(fileName + " herunterladen");
                    labelAttachement.setVisible(true);
                } else {
                    labelAttachement.setVisible(false);
                }
            }
        }

        // Each folder keeps its own filter text, so a folder switch puts that folder's text back
        // into the field; setText fires no key event, so no search starts here. If the field has
        // focus the caret goes to the end so typing continues after the text.
        fieldSearch.setText(searchArray[type]);
        if (fieldSearch.hasFocus()) {
            fieldSearch.setCaretPosition(fieldSearch.getText().length());
        }

        validate();

        // activeTable changes only after the new table is shown; the drop handler, the search keys
        // and the attachment click all read it.
        activeTable = type;
    }

    // Starts the background task for loading messages
    public final void loadMessages(int type) {
        startLoad(type);
    }

    // Hole alle Daten der Tabelle; Starte Task (da IO-Task).
    // IO muss aus dem EDT geholt werden, weil der Application-Code den EDT blockieren
    // kann und so die GUI nicht mehr reagieren kann.
    @Action
    public org.jdesktop.application.Task startLoad(int type) {
        // The task runs through the application's TaskService, and setForegroundTask makes the
        // TaskMonitor report it as the foreground task. The task field keeps only the latest load.
        task = new StartLoadTask(org.jdesktop.application.Application.getInstance(),
                type);
        org.jdesktop.application.ApplicationContext appContext =
                ValdeNixApp.getApplication().getContext();
        org.jdesktop.application.TaskMonitor taskMonitor = appContext.getTaskMonitor();
        org.jdesktop.application.TaskService taskService = appContext.getTaskService();
        taskService.execute(task);
        taskMonitor.setForegroundTask(task);
        return task;
    }

    // Loads the support data in background;
    // GUI could react again!
    public class StartLoadTask extends org.jdesktop.application.Task<Void, Void> {

        private int type;

        StartLoadTask(org.jdesktop.application.Application app, int taskType) {
            super(app);
            type = taskType;
        }

        /**
         * Runs off the event thread. Only type 0 loads anything, and it reloads all four folders
         * through loadInbox(4); the wait cursors are set first so they show for the whole load.
         */
        @Override
        protected Void doInBackground() {
            try {
                panelSupport.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                toolBar.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                if (type == 0) {
                    loadInbox(4);
                } else if (type == 1) {
                }
                // This no-argument succeeded() belongs to this class and does not override the
                // framework's succeeded(result), so it runs only because it is called here and in
                // the catch block, where it restores the default cursors even when loading throws.
                succeeded();
            } catch (Exception e) {

                succeeded();

                System.out.println(e);
            }
            return null;
        }

        /**
         * Resets the cursors and, on the first completed load only, installs row sorters on the
         * tables that received data and are not already sorting; setting start to 1 hands sorter
         * upkeep to loadInbox for every later load.
         */
        public void succeeded() {
            toolBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            panelSupport.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            if (start == 0) {
                start = 1;

                if (!TableSupportInbox.tableModel.data.isEmpty()) {
                    if (!SupportInboxTableClass.isSorting) {
                        TableSupportInbox.setRowSorter();
                    }
                }

                if (!TableSupportAttend.tableModel.data.isEmpty()) {
                    if (!SupportAttendTableClass.isSorting) {
                        TableSupportAttend.setRowSorter();
                    }
                }

                if (!TableSupportSent.tableModel.data.isEmpty()) {
                    if (!SupportSentTableClass.isSorting) {
                        TableSupportSent.setRowSorter();
                    }
                }

                if (!TableSupportDeleted.tableModel.data.isEmpty()) {
                    if (!SupportDeletedTableClass.isSorting) {
                        TableSupportDeleted.setRowSorter();
                    }
                }
            }
        }
    }

    // Load support messages (0 = inbox, 1 = in progress, 2 = sent, 3 = trash, 4 = all)
    private synchronized void loadInbox(int type) {
        // Synchronized on this panel, so a load task and a search task never swap table data at
        // the same time. type 4 refreshes all four folders in order, otherwise only the matching
        // one: sorting is blocked on the old data, the model's data is replaced by getSupportData,
        // and the row sorter is removed, set or reset depending on whether data arrived and
        // whether the table was sorting.
        if (type == 0 || type == 4) {
            // Before the first load has finished (start is 0) no sorter exists yet, so there is
            // nothing to block.
            if (start == 1 && !TableSupportInbox.tableModel.data.isEmpty()) {
                TableSupportInbox.blockSorting(); // Umsortieren und sperren
            }

            // Row count and selection are captured before the data swap so the selection can be
            // moved afterwards.
            int numRowsOld = SupportInboxTableClass.table.getRowCount();

            // Save selected rows
            int[] selRows = SupportInboxTableClass.table.getSelectedRows();

            TableSupportInbox.tableModel.data = TableSupportInbox.getSupportData();

            if (TableSupportInbox.tableModel.data.isEmpty()) {
                TableSupportInbox.removeRowSorter();
            } else {
                // While start is still 0 no sorter is touched here; StartLoadTask.succeeded
                // installs the first ones.
                if (start == 1) {
                    if (!SupportInboxTableClass.isSorting) {
                        TableSupportInbox.setRowSorter();
                    } else {
                        TableSupportInbox.resetRowSorter();
                    }
                }
            }

            validate();

            // revalidate makes the table lay itself out again for its new row count.
            SupportInboxTableClass.table.revalidate();

            int numRowsNew = SupportInboxTableClass.table.getRowCount();

            // Re-select rows
            try {
                // With one row left, that row is selected. When the row count changed and exactly
                // one row was selected, the selection moves by the difference, which keeps the
                // same message selected when new rows arrive above it: old 5 rows, new 7, selected
                // row 2 gives selectNew 4. When the counts match or several rows were selected,
                // nothing is reselected here.
                if (selRows.length > 0) {
                    if (numRowsNew == 1) {
                        SupportInboxTableClass.table.setRowSelectionInterval(0, 0);
                    } else if (numRowsNew > 0) { // If new messages arrive
                        if (numRowsOld != numRowsNew && selRows.length == 1) {
                            int numDiff = numRowsNew - numRowsOld;
                            int selectNew = selRows[0] + numDiff;
                            SupportInboxTableClass.table.setRowSelectionInterval(selectNew, selectNew);
                        }
                    }
                }
            } catch (Exception ex) {
                // A shifted index outside the new table, such as selected row 0 with 2 fewer rows
                // giving -2, makes setRowSelectionInterval throw; the exception is printed and the
                // load carries on.
                System.out.println("INDEX EX INBOX: " + ex);
            }

            // Only a full load updates the tab title, so filtering the inbox leaves the tab count
            // unchanged.
            if (type == 4) {
                setTabTitle();
            }
        }

        // Same sequence as the inbox block for the "In Bearbeitung" table, without the tab title
        // update.
        if (type == 1 || type == 4) {
            if (start == 1 && !TableSupportAttend.tableModel.data.isEmpty()) {
                TableSupportAttend.blockSorting();
            }

            int numRowsOld = SupportAttendTableClass.table.getRowCount();

            // Save selected rows
            int[] selRows = SupportAttendTableClass.table.getSelectedRows();

            TableSupportAttend.tableModel.data = TableSupportAttend.getSupportData();

            if (TableSupportAttend.tableModel.data.isEmpty()) {
                TableSupportAttend.removeRowSorter();
            } else {
                if (start == 1) {
                    if (!SupportAttendTableClass.isSorting) {
                        TableSupportAttend.setRowSorter();
                    } else {
                        TableSupportAttend.resetRowSorter();
                    }
                }
            }

            validate();

            SupportAttendTableClass.table.revalidate();

            int numRowsNew = SupportAttendTableClass.table.getRowCount();

            // Re-select rows
            try {
                if (selRows.length > 0) {
                    if (numRowsNew == 1) {
                        SupportAttendTableClass.table.setRowSelectionInterval(0, 0);
                    } else if (numRowsNew > 0) { // If new messages arrive
                        if (numRowsOld != numRowsNew && selRows.length == 1) {
                            int numDiff = numRowsNew - numRowsOld;
                            int selectNew = selRows[0] + numDiff;
                            SupportAttendTableClass.table.setRowSelectionInterval(selectNew, selectNew);
                        }
                    }
                }
            } catch (Exception ex) {
                System.out.println("INDEX EX ATTEND: " + ex);
            }
        }

        // Sent and trash are reloaded without saving or restoring their row selection.
        if (type == 2 || type == 4) {
            if (start == 1 && !TableSupportSent.tableModel.data.isEmpty()) {
                TableSupportSent.blockSorting();
            }

            TableSupportSent.tableModel.data = TableSupportSent.getSupportData();

            if (TableSupportSent.tableModel.data.isEmpty()) {
                TableSupportSent.removeRowSorter();
            } else {
                if (start == 1) {
                    if (!SupportSentTableClass.isSorting) {
                        TableSupportSent.setRowSorter();
                    } else {
                        TableSupportSent.resetRowSorter();
                    }
                }
            }

            validate();

            SupportSentTableClass.table.revalidate();
        }

        if (type == 3 || type == 4) {
            if (start == 1 && !TableSupportDeleted.tableModel.data.isEmpty()) {
                TableSupportDeleted.blockSorting();
            }

            TableSupportDeleted.tableModel.data = TableSupportDeleted.getSupportData();

            if (TableSupportDeleted.tableModel.data.isEmpty()) {
                TableSupportDeleted.removeRowSorter();
            } else {
                if (start == 1) {
                    if (!SupportDeletedTableClass.isSorting) {
                        TableSupportDeleted.setRowSorter();
                    } else {
                        TableSupportDeleted.resetRowSorter();
                    }
                }
            }

            validate();

            SupportDeletedTableClass.table.revalidate();
        }

        // Runs after every load and every search, so the inbox and "In Bearbeitung" labels follow
        // the new row counts.
        renameNodes();
    }

    // Loads support data to table, initially called by constructor
    public final void loadSupport() {
        // Passing 0 makes StartLoadTask reload all four folders, not only the inbox.
        loadMessages(0);
    }

    /**
     * Pauses the calling thread; an interrupt is swallowed, so the thread's interrupted status is
     * not kept.
     */
    public static void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (Exception ex) {
        }
    }

    /**
     * Walks every node breadth-first from the root and rewrites only the inbox and "In
     * Bearbeitung" labels from their JTables' current row counts: zero gives the bare label,
     * otherwise the count suffix, such as "In Bearbeitung (5)". Substring matching finds a node
     * whether or not it already carries a count, and nodeChanged makes the model repaint and
     * resize that row.
     */
    public void renameNodes() {
        DefaultMutableTreeNode node = null;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        Enumeration e = root.breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            node = (DefaultMutableTreeNode) e.nextElement();
            Object nodeInfo = node.getUserObject();
            String text = nodeInfo.toString();

            if (text.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"))) {
                int num = SupportInboxTableClass.table.getRowCount();

                if (num == 0) {
                    node.setUserObject(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"));
                } else {
                    node.setUserObject(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox_amount") + num + ")");
                }

                ((DefaultTreeModel) tree.getModel()).nodeChanged(node);
            } else if (text.contains("In Bearbeitung")) {
                int num = SupportAttendTableClass.table.getRowCount();

                if (num == 0) {
                    node.setUserObject("In Bearbeitung");
                } else {
                    node.setUserObject("In Bearbeitung (" + num + ")");
                }

                ((DefaultTreeModel) tree.getModel()).nodeChanged(node);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelSupport = new javax.swing.JPanel();
        splitPaneVertical = new javax.swing.JSplitPane();
        panelTree = new javax.swing.JPanel();
        splitPaneHorizontal = new javax.swing.JSplitPane();
        panelOverview = new javax.swing.JPanel();
        paneTableSupportInbox = new javax.swing.JScrollPane();
        paneTableSupportAttend = new javax.swing.JScrollPane();
        paneTableSupportSent = new javax.swing.JScrollPane();
        paneTableSupportDeleted = new javax.swing.JScrollPane();
        panelList = new javax.swing.JPanel();
        // Paints a vertical gradient behind the message header when the panel is opaque; a panel
        // that is not opaque is painted normally.
        panelMessageWindow = new javax.swing.JPanel(){
            @Override
            protected void paintComponent(Graphics g) {
                if (!isOpaque())
                {
                    super.paintComponent(g);
                    return;
                }
                Graphics2D g2d = (Graphics2D)g;
                int w = getWidth();
                int h = getHeight();
                // The gradient runs from creme at y 10 to grey at the bottom edge and stays creme
                // above y 10; for a panel 44 pixels high the blend covers y 10 to 44.
                GradientPaint gp = new GradientPaint(0f, 10f, creme, 0f, h, grey);
                g2d.setPaint( gp );
                g2d.fillRect(0, 0, w, h);
                // Turning opacity off for the super call stops it filling the background over the
                // gradient; opacity is turned back on so the next paint draws the gradient again.
                setOpaque(false);
                super.paintComponent(g);
                setOpaque(true);
            }
        };
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        labelFrom = new javax.swing.JLabel();
        labelSalesID = new javax.swing.JLabel();
        labelEmail = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        labelSubject = new javax.swing.JLabel();
        labelGap = new javax.swing.JLabel();
        labelAttachement = new javax.swing.JLabel();
        labelShowInBrowser = new javax.swing.JLabel();
        scrollPaneEmail = new javax.swing.JScrollPane();
        areaEmail = new javax.swing.JEditorPane();
        // Same gradient painting as panelMessageWindow.
        panelToolBar = new javax.swing.JPanel(){
            @Override
            protected void paintComponent(Graphics g) {
                if (!isOpaque())
                {
                    super.paintComponent(g);
                    return;
                }
                Graphics2D g2d = (Graphics2D)g;
                int w = getWidth();
                int h = getHeight();
                GradientPaint gp = new GradientPaint(0f, 10f, creme, 0f, h, grey);
                g2d.setPaint( gp );
                g2d.fillRect(0, 0, w, h);
                setOpaque(false);
                super.paintComponent(g);
                setOpaque(true);
            }
        };
        fieldSearch = new JTextField() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // Centres the loupe image vertically and draws it 3 pixels from the left edge; for
                // a field 20 pixels high and an image 16 pixels high, y is 2.
                int y = (getHeight() - image.getHeight()) / 2;
                g.drawImage(image, 3, y, this);
            }
        };
        panelImageToolBar = new javax.swing.JPanel();

        setName("Form"); // NOI18N

        panelSupport.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panelSupport.setName("panelSupport"); // NOI18N

        splitPaneVertical.setBorder(null);
        splitPaneVertical.setName("splitPaneVertical"); // NOI18N

        // The resource map supplies colours, texts, icons and a font for the components by their
        // names.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(Support.class);
        panelTree.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelTree.border.lineColor"))); // NOI18N
        panelTree.setName("panelTree"); // NOI18N
        panelTree.setPreferredSize(new java.awt.Dimension(100, 469));

        javax.swing.GroupLayout panelTreeLayout = new javax.swing.GroupLayout(panelTree);
        panelTree.setLayout(panelTreeLayout);
        panelTreeLayout.setHorizontalGroup(
            panelTreeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        panelTreeLayout.setVerticalGroup(
            panelTreeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 477, Short.MAX_VALUE)
        );

        splitPaneVertical.setLeftComponent(panelTree);

        splitPaneHorizontal.setBorder(null);
        splitPaneHorizontal.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        splitPaneHorizontal.setMinimumSize(new java.awt.Dimension(1, 100));
        splitPaneHorizontal.setName("splitPaneHorizontal"); // NOI18N

        panelOverview.setMinimumSize(new java.awt.Dimension(100, 200));
        panelOverview.setName("panelOverview"); // NOI18N
        panelOverview.setPreferredSize(new java.awt.Dimension(671, 200));

        paneTableSupportInbox.setBorder(null);
        paneTableSupportInbox.setName("paneTableSupportInbox"); // NOI18N

        paneTableSupportAttend.setBorder(null);
        paneTableSupportAttend.setName("paneTableSupportAttend"); // NOI18N

        paneTableSupportSent.setBorder(null);
        paneTableSupportSent.setName("paneTableSupportSent"); // NOI18N

        paneTableSupportDeleted.setBorder(null);
        paneTableSupportDeleted.setName("paneTableSupportDeleted"); // NOI18N

        javax.swing.GroupLayout panelOverviewLayout = new javax.swing.GroupLayout(panelOverview);
        panelOverview.setLayout(panelOverviewLayout);
        panelOverviewLayout.setHorizontalGroup(
            panelOverviewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(paneTableSupportInbox, javax.swing.GroupLayout.DEFAULT_SIZE, 1112, Short.MAX_VALUE)
            .addGroup(panelOverviewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(paneTableSupportSent, javax.swing.GroupLayout.DEFAULT_SIZE, 1112, Short.MAX_VALUE))
            .addGroup(panelOverviewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(paneTableSupportDeleted, javax.swing.GroupLayout.DEFAULT_SIZE, 1112, Short.MAX_VALUE))
            .addGroup(panelOverviewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(paneTableSupportAttend, javax.swing.GroupLayout.DEFAULT_SIZE, 1112, Short.MAX_VALUE))
        );
        panelOverviewLayout.setVerticalGroup(
            panelOverviewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(paneTableSupportInbox, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
            .addGroup(panelOverviewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(paneTableSupportSent, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
            .addGroup(panelOverviewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(paneTableSupportDeleted, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
            .addGroup(panelOverviewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(paneTableSupportAttend, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
        );

        splitPaneHorizontal.setTopComponent(panelOverview);

        panelList.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelList.border.lineColor"))); // NOI18N
        panelList.setName("panelList"); // NOI18N

        panelMessageWindow.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelMessageWindow.border.lineColor"))); // NOI18N
        panelMessageWindow.setName("panelMessageWindow"); // NOI18N

        jLabel1.setForeground(resourceMap.getColor("jLabel1.foreground")); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        // The from label takes its text from the same language bundle as the node names.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/messages");
        jLabel1.setText(bundle.getString("from")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setForeground(resourceMap.getColor("jLabel1.foreground")); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setForeground(resourceMap.getColor("jLabel1.foreground")); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        labelFrom.setText(resourceMap.getString("labelFrom.text")); // NOI18N
        labelFrom.setName("labelFrom"); // NOI18N
        labelFrom.setPreferredSize(new java.awt.Dimension(300, 14));

        labelSalesID.setText(resourceMap.getString("labelSalesID.text")); // NOI18N
        labelSalesID.setName("labelSalesID"); // NOI18N
        labelSalesID.setPreferredSize(new java.awt.Dimension(300, 14));

        labelEmail.setText(resourceMap.getString("labelEmail.text")); // NOI18N
        labelEmail.setMaximumSize(new java.awt.Dimension(400, 14));
        labelEmail.setName("labelEmail"); // NOI18N
        labelEmail.setPreferredSize(new java.awt.Dimension(300, 14));

        jLabel4.setForeground(resourceMap.getColor("jLabel4.foreground")); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        labelSubject.setText(resourceMap.getString("labelSubject.text")); // NOI18N
        labelSubject.setName("labelSubject"); // NOI18N
        labelSubject.setPreferredSize(new java.awt.Dimension(300, 14));

        labelGap.setText(resourceMap.getString("labelGap.text")); // NOI18N
        labelGap.setName("labelGap"); // NOI18N
        labelGap.setPreferredSize(new java.awt.Dimension(100, 14));

        labelAttachement.setIcon(resourceMap.getIcon("labelAttachement.icon")); // NOI18N
        labelAttachement.setText(resourceMap.getString("labelAttachement.text")); // NOI18N
        labelAttachement.setToolTipText(resourceMap.getString("labelAttachement.toolTipText")); // NOI18N
        labelAttachement.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 5, 0, 5));
        labelAttachement.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        labelAttachement.setName("labelAttachement"); // NOI18N
        labelAttachement.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labelAttachementMouseClicked(evt);
            }
        });

        labelShowInBrowser.setFont(resourceMap.getFont("labelShowInBrowser.font")); // NOI18N
        labelShowInBrowser.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        labelShowInBrowser.setText(resourceMap.getString("labelShowInBrowser.text")); // NOI18N
        labelShowInBrowser.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        labelShowInBrowser.setName("labelShowInBrowser"); // NOI18N
        labelShowInBrowser.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labelShowInBrowserMouseClicked(evt);
            }
        });

        javax.swing.GroupLayout panelMessageWindowLayout = new javax.swing.GroupLayout(panelMessageWindow);
        panelMessageWindow.setLayout(panelMessageWindowLayout);
        panelMessageWindowLayout.setHorizontalGroup(
            panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelMessageWindowLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(labelSubject, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelSalesID, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelEmail, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelFrom, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelMessageWindowLayout.createSequentialGroup()
                        .addComponent(labelGap, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(labelAttachement, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(labelShowInBrowser, javax.swing.GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelMessageWindowLayout.setVerticalGroup(
            panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelMessageWindowLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelShowInBrowser, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(labelFrom, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelMessageWindowLayout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(labelSalesID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel4)
                            .addComponent(labelSubject, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelMessageWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(labelEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelGap, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelMessageWindowLayout.createSequentialGroup()
                        .addGap(41, 41, 41)
                        .addComponent(labelAttachement, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        scrollPaneEmail.setBorder(null);
        scrollPaneEmail.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        scrollPaneEmail.setName("scrollPaneEmail"); // NOI18N

        areaEmail.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        areaEmail.setContentType(resourceMap.getString("areaEmail.contentType")); // NOI18N
        areaEmail.setEditable(false);
        areaEmail.setName("areaEmail"); // NOI18N
        scrollPaneEmail.setViewportView(areaEmail);

        javax.swing.GroupLayout panelListLayout = new javax.swing.GroupLayout(panelList);
        panelList.setLayout(panelListLayout);
        panelListLayout.setHorizontalGroup(
            panelListLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelMessageWindow, javax.swing.GroupLayout.DEFAULT_SIZE, 1110, Short.MAX_VALUE)
            .addComponent(scrollPaneEmail, javax.swing.GroupLayout.DEFAULT_SIZE, 1110, Short.MAX_VALUE)
        );
        panelListLayout.setVerticalGroup(
            panelListLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelListLayout.createSequentialGroup()
                .addComponent(panelMessageWindow, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneEmail, javax.swing.GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE))
        );

        splitPaneHorizontal.setRightComponent(panelList);

        splitPaneVertical.setRightComponent(splitPaneHorizontal);

        panelToolBar.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelToolBar.border.lineColor"))); // NOI18N
        panelToolBar.setName("panelToolBar"); // NOI18N
        panelToolBar.setPreferredSize(new java.awt.Dimension(1119, 44));

        fieldSearch.setText(resourceMap.getString("fieldSearch.text")); // NOI18N
        // The 25-pixel left margin keeps typed text clear of the loupe image drawn at x 3.
        fieldSearch.setMargin(new java.awt.Insets(2, 25, 2, 2));
        fieldSearch.setName("fieldSearch"); // NOI18N
        fieldSearch.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fieldSearchKeyReleased(evt);
            }
        });

        panelImageToolBar.setName("panelImageToolBar"); // NOI18N
        panelImageToolBar.setOpaque(false);
        panelImageToolBar.setPreferredSize(new java.awt.Dimension(39, 25));

        javax.swing.GroupLayout panelImageToolBarLayout = new javax.swing.GroupLayout(panelImageToolBar);
        panelImageToolBar.setLayout(panelImageToolBarLayout);
        panelImageToolBarLayout.setHorizontalGroup(
            panelImageToolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 708, Short.MAX_VALUE)
        );
        panelImageToolBarLayout.setVerticalGroup(
            panelImageToolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelToolBarLayout = new javax.swing.GroupLayout(panelToolBar);
        panelToolBar.setLayout(panelToolBarLayout);
        panelToolBarLayout.setHorizontalGroup(
            panelToolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelToolBarLayout.createSequentialGroup()
                .addComponent(panelImageToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 708, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 199, Short.MAX_VALUE)
                .addComponent(fieldSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelToolBarLayout.setVerticalGroup(
            panelToolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelToolBarLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(fieldSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(panelImageToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelSupportLayout = new javax.swing.GroupLayout(panelSupport);
        panelSupport.setLayout(panelSupportLayout);
        panelSupportLayout.setHorizontalGroup(
            panelSupportLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(splitPaneVertical, javax.swing.GroupLayout.DEFAULT_SIZE, 1119, Short.MAX_VALUE)
        );
        panelSupportLayout.setVerticalGroup(
            panelSupportLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSupportLayout.createSequentialGroup()
                .addComponent(panelToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(splitPaneVertical, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSupport, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSupport, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Filters only at zero characters or two and more: typing "a" does nothing, "ab" stores the
     * text for the active folder, clears its selection and starts a search task for that folder
     * alone, and deleting back to empty starts the same reload with empty text.
     */
    private void fieldSearchKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldSearchKeyReleased
        if (fieldSearch.getText().length() == 0 || fieldSearch.getText().length() >= 2) {
            setSearchArrayAndClearSelection();
            startSearch(activeTable);
        }
}//GEN-LAST:event_fieldSearchKeyReleased

    /**
     * Works on the single row the preview shows, since showTable makes this label visible only
     * when exactly one row is selected. The view row is converted to a model index because the
     * attachment list is in model order. The entry's first part is the file name offered for
     * saving and the second the stored name appended to ATTACHEMENT_URL; wait cursors cover the
     * save and are reset after it.
     */
    private void labelAttachementMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labelAttachementMouseClicked
        fct.setWaitCursor(panelMessageWindow);
        labelAttachement.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        int index = 0;
        String val = "";

        if (activeTable == 0) {
            index = SupportInboxTableClass.table.convertRowIndexToModel(SupportInboxTableClass.table.getSelectedRow());
            val = SupportInboxTableClass.attachements.get(index);
        } else if (activeTable == 1) {
            index = SupportAttendTableClass.table.convertRowIndexToModel(SupportAttendTableClass.table.getSelectedRow());
            val = SupportAttendTableClass.attachements.get(index);
        } else if (activeTable == 2) {
            index = SupportSentTableClass.table.convertRowIndexToModel(SupportSentTableClass.table.getSelectedRow());
            val = SupportSentTableClass.attachements.get(index);
        } else if (activeTable == 3) {
            index = SupportDeletedTableClass.table.convertRowIndexToModel(SupportDeletedTableClass.table.getSelectedRow());
            val = SupportDeletedTableClass.attachements.get(index);
        }

        String oFile = val.split("\\|\\|")[0];
        String sFile = val.split("\\|\\|")[1];

        // fileName, fullFilePath, title
        FileChooser fc = new FileChooser(oFile, ATTACHEMENT_URL + sFile, "Anhang speichern");
        fc.saveFileFromURL();

        labelAttachement.setCursor(new Cursor(Cursor.HAND_CURSOR));

        fct.setDefaultCursor(panelMessageWindow);
    }//GEN-LAST:event_labelAttachementMouseClicked

    private void labelShowInBrowserMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labelShowInBrowserMouseClicked
        try {
            // The address comes from the valdenix.mailinbrowserurl system property or its default,
            // with mailSyncID appended as is; a bad URI or a failed browser launch is ignored.
            Desktop.getDesktop().browse(new URI(System.getProperty("valdenix.mailinbrowserurl", "https://www.mail.example/mailInBrowser.php?key=YOUR_API_KEY&mID=") + mailSyncID));
        } catch (URISyntaxException | IOException ex) {
        }
}//GEN-LAST:event_labelShowInBrowserMouseClicked

    /**
     * Stores the field text as the active folder's filter in searchArray and clears that folder's
     * selection; only the entry for activeTable is written, and for an index outside 0 to 3
     * nothing changes.
     */
    private void setSearchArrayAndClearSelection() {
        String searchText = fieldSearch.getText();

        if (activeTable == 0) {
            SupportInboxTableClass.table.clearSelection();
            searchArray[0] = searchText;
        }

        if (activeTable == 1) {
            SupportAttendTableClass.table.clearSelection();
            searchArray[1] = searchText;
        }

        if (activeTable == 2) {
            SupportSentTableClass.table.clearSelection();
            searchArray[2] = searchText;
        }

        if (activeTable == 3) {
            SupportDeletedTableClass.table.clearSelection();
            searchArray[3] = searchText;
        }
    }

    /**
     * The window is built with its future index in replyWindows, which is the current list size:
     * with two windows already open the new one gets index 2, the value sendMessage later uses to
     * find it. DISPOSE_ON_CLOSE releases a window that is closed without sending.
     */
    public void replyToMessage(int supportID) {
        int index = replyWindows.size();
        SupportReply reply = new SupportReply(supportID, index);
        reply.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        reply.setLocationRelativeTo(ValdeNixView.thisFrame);
        reply.pack();
        reply.setVisible(true);

        replyWindows.add(reply);
    }

    public void sendMessage(int iteration) {
        SupportReply reply = replyWindows.get(iteration);

        String text = reply.areaText.getText();
        String textPlain = text;

        String subject = reply.fieldSubject.getText().trim();
        String senderAddress = ValdeNixView.mailSenderAddress;
        String senderName = ValdeNixView.mailSenderName;
        String recipient = reply.recipientEmailAddress;

        // Replace "New-Line" with "<br>" (HTML)
        text = text.replaceAll("\n", "<br>");

        // quoteReplacement stops $ and backslashes in the reply from being read as group
        // references when the text replaces the content marker in the template.
        text = ValdeNixView.templateSupportEmail.replaceAll("%%%%%content%%%%%", Matcher.quoteReplacement(text));

        MailClass.sendMail(senderAddress, senderName, recipient, "", subject, text);

        // Save message to database
        ArrayList<Object> replyData = new ArrayList<Object>();
        // The reply row holds, in this order, the admin name, the sender address, the subject, the
        // plain text and the send date formatted by makeStringFromDate with "eng".
        String sentDate = fct.makeStringFromDate(new Date(), "eng");

        replyData.add(ValdeNixView.adminName);
        replyData.add(senderAddress);
        replyData.add(subject);
        replyData.add(textPlain);
        replyData.add(sentDate);

        DBQueryClass.insertSupportReply(reply.supportID, replyData);
        // After the insert, replies are pushed to the server and the support panel held in
        // ValdeNixView reloads all folders.
        SyncDataClass.sendSupportReplyToServer();

        ValdeNixView.support.loadSupport();

        // The window is counted before it is disposed; it stays in replyWindows, so the indices of
        // windows that are still open remain valid.
        checkReplyWindows();

        reply.dispose();
    }

    /**
     * Clears replyWindows only once every window in it has sent: with three windows open the
     * counter reaches 1 and then 2 without clearing, and the third send makes it 3, equal to the
     * size, so the list empties and the counter returns to 0.
     */
    public void checkReplyWindows() {
        // Once all opened reply windows have been answered, the list is cleared
        numMessagesReplied++;

        if (numMessagesReplied == replyWindows.size()) {
            numMessagesReplied = 0;
            replyWindows.clear();
        }
    }

    // Creates popupmenu for support form (copy, cut and paste)
    private void jbInit() throws Exception {
        // The editor pane and the search field each get their own CopyPaste helper, popup menu and
        // three menu items; the two flag arrays give cpInit different settings for the read-only
        // mail view and the editable search field.
        Object[] editorPanes = {areaEmail};
        Object[] fields = {fieldSearch};

        int[] active1 = new int[]{0, 1, 0}; // Copy, Cut, Paste
        int[] active2 = new int[]{1, 1, 1}; // Copy, Cut, Paste

        try {
            cp.cpInit(editorPanes, jPopupMenu, jMenuItem1, jMenuItem2, jMenuItem3, active1);
            cp1.cpInit(fields, jPopupMenu1, jMenuItem4, jMenuItem5, jMenuItem6, active2);
        } catch (Exception ex) {
        }
    }

    // Updates tab title with the number of inbox messages
    public static void setTabTitle() {
        // Replaces the Support tab's header with a new label showing the inbox JTable's row count,
        // for example "Support (12)"; the tab position is looked up by name in
        // ValdeNixView.tabMainIndices.
        JLabel titleMess = new JLabel();
        Font fontMess = titleMess.getFont();
        String title = "";

        int num = SupportInboxTableClass.table.getRowCount();
        titleMess.setText("Support (" + num + ")");
        ValdeNixView.tabMain.setTabComponentAt(ValdeNixView.tabMainIndices.indexOf("Support"), titleMess);
    }

    /**
     * Returns true when the message has no editor or its editor is the logged-in user. If several
     * rows come back the last one wins, and an ID of 0, from no row, a null column or a failed
     * query whose exception is printed, counts as unassigned. Editor 7 with user 7 gives true;
     * with user 3 it gives false.
     */
    public static boolean checkEditor(int supportID) {
        boolean check = true;
        int userID = 0;

        ResultSet result = db.select("SUIN_editor", "APP.support_inbox", "SUIN_id=" + supportID, "");
        try {
            while (result.next()) {
                userID = result.getInt("SUIN_editor");
            }
        } catch (SQLException ex) {
            System.out.println(ex);
        }

        // If no editor assigned, than return "true" and do it!
        if (userID == 0) {
            return true;
        }

        // If logged in user ID ist *not* the stored editor ID of the message...
        if (userID != ValdeNixView.userID) {
            check = false;
        }

        return check;
    }

    // Starts the background task for filtering the given table
    @Action
    public Task startSearch(int type) {
        // Unlike startLoad, the search task is started with execute() directly and is not set as
        // the foreground task.
        StartSearchTask searchTask = new StartSearchTask(Application.getInstance(), type);
        searchTask.execute();

        return searchTask;
    }

    // Reloads the filtered table data in background;
    // GUI could react again!
    public class StartSearchTask extends Task<Void, Void> {

        private int type;

        StartSearchTask(Application app, int searchType) {
            super(app);
            type = searchType;
        }

        @Override
        protected Void doInBackground() {
            try {
                // Reloads only the folder given by type through the synchronized loadInbox; an
                // exception is printed and the task ends.
                loadInbox(type);
                succeeded();
            } catch (Exception e) {
                System.out.println(e);
            }
            return null;
        }

        // Does nothing
        public void succeeded() {
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public static javax.swing.JEditorPane areaEmail;
    private javax.swing.JScrollPane paneTableSupportInbox;
    private javax.swing.JScrollPane paneTableSupportAttend;
    private javax.swing.JScrollPane paneTableSupportSent;
    private javax.swing.JScrollPane paneTableSupportDeleted;
    private javax.swing.JPanel panelImageToolBar;
    public static javax.swing.JPanel panelSupport;
    private javax.swing.JPanel panelList;
    private javax.swing.JPanel panelMessageWindow;
    public static javax.swing.JPanel panelOverview;
    private javax.swing.JPanel panelToolBar;
    private javax.swing.JPanel panelTree;
    public static javax.swing.JTextField fieldSearch;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    public static javax.swing.JLabel labelAttachement;
    public static javax.swing.JLabel labelEmail;
    public static javax.swing.JLabel labelFrom;
    private javax.swing.JLabel labelGap;
    public static javax.swing.JLabel labelSalesID;
    private static javax.swing.JLabel labelShowInBrowser;
    public static javax.swing.JLabel labelSubject;
    private javax.swing.JScrollPane scrollPaneEmail;
    private javax.swing.JSplitPane splitPaneHorizontal;
    private javax.swing.JSplitPane splitPaneVertical;
    public static JTree tree;
    // Variables declaration - do not modify//GEN-END:variables

    public static int ShowMessages = 0;
    // Folder of the support attachments on the API host (setting valdenix.supportattachementurl)
    public static final String ATTACHEMENT_URL = System.getProperty("valdenix.supportattachementurl",
            "https://www.files.example/ttb_api/temp/support_attachements/");
    /**
     * Shared helper for the wait and default cursors and for date strings.
     */
    public static Functions fct = new Functions();

    /**
     * End colours of the two panel gradients: creme at the top, grey at the bottom.
     */
    public Color grey = new Color(0xbfbff0);
    public Color creme = new Color(0xe8e8f5);

    public static int i = 0;

    public static int numNew, numOld, numNow;

    /**
     * Stays 0 until the first StartLoadTask finishes, then 1; loadInbox manages row sorters only
     * once it is 1.
     */
    public static int start = 0;

    /**
     * One CopyPaste helper per popup menu, both set up in jbInit.
     */
    public CopyPaste cp = new CopyPaste();
    public CopyPaste cp1 = new CopyPaste();
    public static JPopupMenu jPopupMenu = new JPopupMenu();
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();
    public static JMenuItem jMenuItem4 = new JMenuItem();
    public static JMenuItem jMenuItem5 = new JMenuItem();
    public static JMenuItem jMenuItem6 = new JMenuItem();

    /**
     * Latest load task, replaced by each call to startLoad.
     */
    public StartLoadTask task;

    /**
     * Filter text per folder, indexed like activeTable, with "Filter" meaning none.
     */
    public static String[] searchArray = new String[4];

    /**
     * Loupe image loaded in the constructor and drawn in the search field.
     */
    private BufferedImage image;

    /**
     * Index of the folder table currently shown; it is set last in showTable and starts at 0.
     */
    private int activeTable;

    public static SupportToolBar toolBar;

    public static SupportInboxTableClass TableSupportInbox;
    public static SupportAttendTableClass TableSupportAttend;
    public static SupportSentTableClass TableSupportSent;
    public static SupportDeletedTableClass TableSupportDeleted;

    /**
     * Reply windows in the order they were opened; a window's position here is the iteration value
     * sendMessage receives.
     */
    public ArrayList<SupportReply> replyWindows = new ArrayList<SupportReply>();

    /**
     * Number of replies sent since replyWindows was last cleared.
     */
    private int numMessagesReplied = 0;

    /**
     * Database helper used for the select in checkEditor.
     */
    private static DBClass db = new DBClass();

    /**
     * Appended to the show-in-browser address when that label is clicked.
     */
    public static String mailSyncID;

    /**
     * The load task validates this panel off the event thread; validating holds the tree lock
     * while it waits for the shown mail's document, which the event thread may hold while it
     * waits for the tree lock. So the validation runs on the event thread, as in Messages.
     */
    @Override
    public void validate() {
        // super::validate binds to JPanel's validate, so the queued call does not come back
        // through this override.
        if (SwingUtilities.isEventDispatchThread()) {
            super.validate();
        } else {
            SwingUtilities.invokeLater(super::validate);
        }
    }
}
