/*
 * Runs a messages panel: a folder tree (inbox, to-do, sent, trash), one visible table of the four,
 * and the selected message's header and HTML body. Loads go through StartLoadTask on the
 * application's TaskService and, after the first load, through a polling thread. Both take this
 * panel's lock while they swap data in the shared static tables. Each load rebuilds the tree so
 * its labels carry counts, then reselects the folder row, which shows the matching table through
 * valueChanged and showTable. Sending reads an open MessagesWrite window, posts an XML data set
 * and reloads the Sent table.
 */
package valdenix;

import com.apple.eawt.Application;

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
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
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
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

/**
 * Acts as the selection listener of the folder tree, which every rebuild registers again, and as
 * the key and focus listener of the search field, which the constructor registers once. Most state
 * that other code reads is static, so a second instance of this panel would replace the tables,
 * labels and tree that every reader sees.
 */
public class Messages extends javax.swing.JPanel implements TreeSelectionListener, KeyListener, FocusListener {
    /* General variables and constants */
    public static int ShowMessages = 0; // Set to 1 once the tables are initialized
    public static Functions fct = new Functions(); // General functions
    /**
     * Both colors feed the vertical gradient that panelEmailWindow and panelToolBar paint behind
     * their children: creme at the top, blending to grey at the bottom edge.
     */
    public Color grey = new Color(0xBFBFF0); // Gradient end color
    public Color creme = new Color(0xE8E8F5); // Gradient start color
    public static int i = 0;
    /* Variables for autoload */
    private int periodToCheckMessages = 30000; // 30 seconds
    /**
     * The autoload thread loops while this stays true, and it is not set to false anywhere in this
     * class, so that loop has no other exit; exceptions inside a pass are caught and the loop
     * continues.
     */
    private Boolean check = true; // For autoload (don't change)
    /* Variables to start autoload - check if number of new messages changed */
    public static int numNew;
    public static int numOld;
    public static int numNow;
    /**
     * 0 until the first load finishes. succeeded then sets it to 1, installs the row sorters and
     * starts the autoload thread. From then on every load blocks sorting before it replaces a
     * table's data and resets the sorter afterwards.
     */
    public static int start = 0;
    /* Variables for TreePathSelection */
    private int[] treeSelection = null; // For TreePathSelection
    /* Variables for copy/paste */
    public CopyPaste cp = new CopyPaste();
    public CopyPaste cp1 = new CopyPaste();
    /* Popup Menu for copy/paste */
    public static JPopupMenu jPopupMenu = new JPopupMenu();
    /**
     * The first menu and items 1 to 3 go with the message body pane, the second menu and items 4
     * to 6 with the search field, as jbInit pairs them.
     */
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();
    public static JMenuItem jMenuItem4 = new JMenuItem();
    public static JMenuItem jMenuItem5 = new JMenuItem();
    public static JMenuItem jMenuItem6 = new JMenuItem();
    // Loading task
    public StartLoadTask task;
    
    /**
     * One filter text per table, indexed like activeTable: 0 inbox, 1 to-do, 2 sent, 3 trash.
     * Every entry starts as the placeholder Filter. showTable copies the entry of the table it
     * shows back into the search field, so each folder keeps its own search.
     */
    public static String[] searchArray = new String[4];
    
    /**
     * Loupe drawn over the search field by its paintComponent override, at x 3 and centred
     * vertically.
     */
    private BufferedImage image;
    
    /**
     * Index of the table last shown by showTable, 0 to 3. The search, the drop handler and the
     * filter storage all branch on it, so it must match the visible table.
     */
    private int activeTable;
    
    /**
     * Created once per panel in the constructor and placed in panelImageToolBar; the load task
     * switches its cursor to wait and back.
     */
    public static MessagesToolBar toolBar;
    /**
     * Compose windows opened by newMessage, in the order they were opened. sendMessage fetches a
     * window by position, and entries are only removed by checkReplyWindows clearing the whole
     * list, so positions stay stable until then.
     */
    public ArrayList<MessagesWrite> messageWindows = new ArrayList<MessagesWrite>();
    /**
     * Count of successful sends since the window list was last cleared; checkReplyWindows compares
     * it with the list size.
     */
    private int numMessagesSent = 0;
    
    /**
     * Connection used by sendMessage for the SendMessage request.
     */
    private PhpPostConnect con = new PhpPostConnect();
    
    /**
     * Tree row that succeeded selects again after each load. valueChanged sets it to 1 for inbox,
     * 2 for to-do, 3 for sent and 4 for trash; row 0 is the root.
     */
    private int selectedTreeNode = 1;
    /**
     * Load type used when the show-all toggle changes. Inbox and to-do give 0, which reloads all
     * four tables; sent gives 1 and trash gives 2, each reloading only that table.
     */
    private int boxMode = 0;
    /**
     * Changed only by the toggle button, which is hidden unless the admin type is broker.
     */
    public static boolean showAll = false;
    
    /** Creates new form Messages */
    public Messages() {
        // Must run first, since every component used below is created there.
        initComponents();
        // On macOS the dock icon is set to the application logo through the Apple application
        // class; other systems skip it.
        if (ValdeNixView.isMacOS) {
            Application macApplication = Application.getApplication();
            Image image = Toolkit.getDefaultToolkit().getImage(ValdeNixApp.class.getResource("images/tb_logo_new.png"));
            macApplication.setDockIconImage(image);
        }
        // Set background colors
        paneTableMessagesInbox.getViewport().setBackground(Color.white);
        panelMessages.setBackground(Color.white);
        panelTree.setBackground(Color.white);
        panelOverview.setBackground(Color.white);
        panelList.setBackground(Color.white);
        splitPaneVertical.setBackground(Color.white);
        scrollPaneEmail.getViewport().setBackground(Color.white);
        setBackground(Color.white);
        // Fill table with data
        TableMessagesInbox = new MessagesInboxTableClass();
        // Each table object is created, made opaque and set as the view of its own scroll pane, so
        // all four exist before the tree and the first load use them.
        TableMessagesInbox.setOpaque(true);
        paneTableMessagesInbox.setViewportView(TableMessagesInbox);
        TableMessagesToDo = new MessagesToDoTableClass();
        TableMessagesToDo.setOpaque(true);
        paneTableMessagesToDo.setViewportView(TableMessagesToDo);
        TableMessagesSent = new MessagesSentTableClass();
        TableMessagesSent.setOpaque(true);
        paneTableMessagesSent.setViewportView(TableMessagesSent);
        TableMessagesDeleted = new MessagesDeletedTableClass();
        TableMessagesDeleted.setOpaque(true);
        paneTableMessagesDeleted.setViewportView(TableMessagesDeleted);
        // Divider size
        splitPaneVertical.setDividerSize(3);
        splitPaneHorizontal.setDividerSize(3);
        // Formatting editor pane
        areaEmail.setEditorKit(new HTMLEditorKit());
        // With this property on, the editor pane applies its own font to HTML that sets none, so
        // the Arial 14-point font on the next line is the default for message bodies.
        areaEmail.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
        areaEmail.setFont(new Font("Arial", 0, 14));
        // Initialize header
        labelFrom.setVisible(false);
        labelSubject.setVisible(false);
        labelRecipients.setVisible(false);
        // Initialize searchArray with Filter values
        searchArray[0] = "Filter";
        searchArray[1] = "Filter";
        searchArray[2] = "Filter";
        searchArray[3] = "Filter";
        // Set TreeView
        createTreeView();
        // On the first panel built, ShowMessages is still 0 when createTreeView runs above, before
        // the inbox table is initialized, so createNodes reads no counts then. It is set to 1 once
        // the inbox table is ready, and later rebuilds show counts.
        ShowMessages = 0;
        // Set current displayed table color and scrollpane
        TableMessagesInbox.init();
        // Only the inbox table gets init, iniScrollPane and showTable here. Its table stays hidden
        // until a tree selection shows it through the showTable method of this panel.
        TableMessagesInbox.iniScrollPane();
        TableMessagesInbox.showTable();
        // The other three tables are hidden too, so nothing is visible before the first folder is
        // selected.
        MessagesInboxTableClass.table.setVisible(false);
        ShowMessages = 1;
        // Set current displayed tables not visible as yet
        MessagesToDoTableClass.table.setVisible(false);
        MessagesSentTableClass.table.setVisible(false);
        MessagesDeletedTableClass.table.setVisible(false);
        // Add keyListener and FocuseListener for search field
        fieldSearch.addKeyListener(this);
        // Besides the key adapter added in initComponents, which searches on key releases, this
        // panel handles Enter presses. It also handles focus changes, which swap the Filter
        // placeholder in and out.
        fieldSearch.addFocusListener(this);
        // Create and add toolBar
        toolBar = new MessagesToolBar();
        // A BorderLayout replaces the GroupLayout from initComponents, so the toolbar fills the
        // whole holder panel.
        panelImageToolBar.setLayout(new BorderLayout());
        panelImageToolBar.add(toolBar, BorderLayout.CENTER);
        // Allow to drag and drop message nodes
        restartTree();
        // Load messages
        loadMessages(0);
        // popup menu for copy/paste
        try {
            // Errors while wiring the copy and paste menus are ignored, so the panel opens without
            // them in that case.
            jbInit();
        } catch (Exception e) {
        }
        // Image for loupe indicating search field
        try {
            // The relative path resolves against this class's package, like the other images
            // loaded through getResource in this file.
            URL url = this.getClass().getResource("images/messages_loupe.png");
            image = ImageIO.read(url);
        } catch (IOException ex) {
        }
        // The field starts in the grey placeholder color; focusGained turns it black when the
        // placeholder is removed.
        setSearchFieldFontColor(true);
        // Add Listener for hyperlinks in email text
        areaEmail.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only ACTIVATED events, that is clicks, open a link; entering or leaving a link
                // does nothing. The URL goes to the system's default browser, and malformed URLs
                // or browser errors are ignored.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    try {
                        Desktop.getDesktop().browse(e.getURL().toURI());
                    } catch (URISyntaxException | IOException ex) {
                    }
                }
            }
        });
        // Set visibility of toggle view button (only for brokers)
        if (!ValdeNixView.adminType.equals("broker"))
            toggleView.setVisible(false);
        // If operation system is macOS, the view is adjusted
        if (ValdeNixView.isMacOS)
            prepareMacOSView();
    }
    
    
    // This method is called from within the constructor to
    // initialize the form.
    // WARNING: Do NOT modify this code. The content of this method is
    // always regenerated by the Form Editor.
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Component layout: panelMessages holds panelToolBar above splitPaneVertical. That split
        // has the folder tree on the left and splitPaneHorizontal on the right. The top half of
        // splitPaneHorizontal stacks the four table panes in one place, and its bottom half holds
        // the header panel above the message body.
        panelMessages = new javax.swing.JPanel();
        splitPaneVertical = new javax.swing.JSplitPane();
        panelTree = new javax.swing.JPanel();
        splitPaneHorizontal = new javax.swing.JSplitPane();
        panelOverview = new javax.swing.JPanel();
        paneTableMessagesInbox = new javax.swing.JScrollPane();
        paneTableMessagesToDo = new javax.swing.JScrollPane();
        paneTableMessagesSent = new javax.swing.JScrollPane();
        paneTableMessagesDeleted = new javax.swing.JScrollPane();
        panelList = new javax.swing.JPanel();
        // When opaque, the panel paints a gradient first and then lets the superclass paint with
        // opacity switched off, so no flat background covers the gradient. Opacity is set back
        // afterwards, so the next paint takes the same path.
        panelEmailWindow = new javax.swing.JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                boolean opaque = isOpaque();
                if (!opaque) {
                    super.paintComponent(g);
                    return;
                }
                Graphics2D g2d = (Graphics2D)g;
                int w = getWidth();
                int h = getHeight();
                // The gradient's start point is at y 10, so the top 10 pixels are solid creme
                // before the blend toward grey reaches the bottom edge.
                GradientPaint gp = new GradientPaint(0,10,creme,0,h,grey);
                g2d.setPaint(gp);
                g2d.fillRect(0,0,w,h);
                // make component transparent
                setOpaque(false);
                // super.paintComponent will paint the background,
                // now totally transparent (alpha = 0)
                super.paintComponent(g);
                // switch back to opaque
                setOpaque(true);
            }
        };
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        labelFrom = new javax.swing.JLabel();
        labelSubject = new javax.swing.JLabel();
        labelRecipients = new javax.swing.JLabel();
        scrollPaneEmail = new javax.swing.JScrollPane();
        areaEmail = new javax.swing.JEditorPane();
        // Same gradient painting as panelEmailWindow, behind the toolbar row.
        panelToolBar = new javax.swing.JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                boolean opaque = isOpaque();
                if (!opaque) {
                    super.paintComponent(g);
                    return;
                }
                Graphics2D g2d = (Graphics2D)g;
                int w = getWidth();
                int h = getHeight();
                GradientPaint gp = new GradientPaint(0,10,creme,0,h,grey);
                g2d.setPaint(gp);
                g2d.fillRect(0,0,w,h);
                // make component transparent
                setOpaque(false);
                // super.paintComponent will paint the background,
                // now totally transparent (alpha = 0)
                super.paintComponent(g);
                // switch back to opaque
                setOpaque(true);
            }
        };
        fieldSearch = new javax.swing.JTextField() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // The loupe is drawn after the normal field painting so it lies over it, centred
                // vertically: a 20-pixel field with a 14-pixel image gives y 3.
                int y = (getHeight() - image.getHeight()) / 2;
                g.drawImage(image, 3, y, this);
            }
        };
        panelImageToolBar = new javax.swing.JPanel();
        toggleView = new javax.swing.JToggleButton();

        setName("Form"); // NOI18N

        panelMessages.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panelMessages.setName("panelMessages"); // NOI18N

        splitPaneVertical.setBorder(null);
        splitPaneVertical.setName("splitPaneVertical"); // NOI18N

        // Colors, fonts, icons and some texts below come from the application framework's resource
        // map for this class; the header captions come from the messages language bundle.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(Messages.class);
        panelTree.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelTree.border.lineColor"))); // NOI18N
        panelTree.setName("panelTree"); // NOI18N
        // Only a placeholder: createTreeView later puts the tree's scroll pane on the left of
        // splitPaneVertical in place of this panel.
        panelTree.setPreferredSize(new java.awt.Dimension(100, 469));

        GroupLayout panelTreeLayout = new GroupLayout(panelTree);
        panelTree.setLayout(panelTreeLayout);
        panelTreeLayout.setHorizontalGroup(
            panelTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        panelTreeLayout.setVerticalGroup(
            panelTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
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

        paneTableMessagesInbox.setBorder(null);
        paneTableMessagesInbox.setName("paneTableMessagesInbox"); // NOI18N

        paneTableMessagesToDo.setBorder(null);
        paneTableMessagesToDo.setName("paneTableMessagesToDo"); // NOI18N

        paneTableMessagesSent.setBorder(null);
        paneTableMessagesSent.setName("paneTableMessagesSent"); // NOI18N

        paneTableMessagesDeleted.setBorder(null);
        paneTableMessagesDeleted.setName("paneTableMessagesDeleted"); // NOI18N

        // All four table panes sit in the same cell through parallel groups, so they overlap;
        // showTable makes one visible and hides the other three.
        GroupLayout panelOverviewLayout = new GroupLayout(panelOverview);
        panelOverview.setLayout(panelOverviewLayout);
        panelOverviewLayout.setHorizontalGroup(
            panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTableMessagesInbox, GroupLayout.DEFAULT_SIZE, 1112, Short.MAX_VALUE)
            .addGroup(panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTableMessagesSent, GroupLayout.DEFAULT_SIZE, 1112, Short.MAX_VALUE))
            .addGroup(panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTableMessagesDeleted, GroupLayout.DEFAULT_SIZE, 1112, Short.MAX_VALUE))
            .addGroup(panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTableMessagesToDo, GroupLayout.DEFAULT_SIZE, 1112, Short.MAX_VALUE))
        );
        panelOverviewLayout.setVerticalGroup(
            panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTableMessagesInbox, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
            .addGroup(panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTableMessagesSent, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
            .addGroup(panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTableMessagesDeleted, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
            .addGroup(panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTableMessagesToDo, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
        );

        splitPaneHorizontal.setTopComponent(panelOverview);

        panelList.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelList.border.lineColor"))); // NOI18N
        panelList.setName("panelList"); // NOI18N

        panelEmailWindow.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelEmailWindow.border.lineColor"))); // NOI18N
        panelEmailWindow.setName("panelEmailWindow"); // NOI18N

        jLabel1.setForeground(resourceMap.getColor("jLabel1.foreground")); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // The from, subject and to captions use the same messages bundle as the tree nodes and
        // error dialogs.
        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/messages");
        jLabel1.setText(bundle.getString("from"));
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setForeground(resourceMap.getColor("jLabel1.foreground")); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText(bundle.getString("subject"));
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setForeground(resourceMap.getColor("jLabel1.foreground")); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText(bundle.getString("to"));
        jLabel3.setName("jLabel3"); // NOI18N

        labelFrom.setText(resourceMap.getString("labelFrom.text")); // NOI18N
        labelFrom.setName("labelFrom"); // NOI18N

        labelSubject.setText(resourceMap.getString("labelSubject.text")); // NOI18N
        labelSubject.setName("labelSubject"); // NOI18N

        labelRecipients.setText(resourceMap.getString("labelRecipients.text")); // NOI18N
        labelRecipients.setMaximumSize(new java.awt.Dimension(400, 14));
        labelRecipients.setName("labelRecipients"); // NOI18N

        GroupLayout panelEmailWindowLayout = new GroupLayout(panelEmailWindow);
        panelEmailWindow.setLayout(panelEmailWindowLayout);
        panelEmailWindowLayout.setHorizontalGroup(
            panelEmailWindowLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEmailWindowLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEmailWindowLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmailWindowLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(labelRecipients, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(labelSubject, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(labelFrom, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
                .addGap(691, 691, 691))
        );
        panelEmailWindowLayout.setVerticalGroup(
            panelEmailWindowLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEmailWindowLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEmailWindowLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(labelFrom))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmailWindowLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(labelSubject))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelEmailWindowLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(labelRecipients, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        scrollPaneEmail.setBorder(null);
        scrollPaneEmail.setName("scrollPaneEmail"); // NOI18N

        areaEmail.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Read-only; besides blocking edits, this lets the HTML kit fire hyperlink events for the
        // listener added in the constructor.
        areaEmail.setEditable(false);
        // The constructor sets Arial 14 after this method has run, so that font replaces this one.
        areaEmail.setFont(resourceMap.getFont("areaEmail.font")); // NOI18N
        areaEmail.setName("areaEmail"); // NOI18N
        scrollPaneEmail.setViewportView(areaEmail);

        GroupLayout panelListLayout = new GroupLayout(panelList);
        panelList.setLayout(panelListLayout);
        panelListLayout.setHorizontalGroup(
            panelListLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelEmailWindow, GroupLayout.DEFAULT_SIZE, 1110, Short.MAX_VALUE)
            .addComponent(scrollPaneEmail, GroupLayout.DEFAULT_SIZE, 1110, Short.MAX_VALUE)
        );
        panelListLayout.setVerticalGroup(
            panelListLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelListLayout.createSequentialGroup()
                .addComponent(panelEmailWindow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneEmail, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE))
        );

        splitPaneHorizontal.setRightComponent(panelList);

        splitPaneVertical.setRightComponent(splitPaneHorizontal);

        panelToolBar.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelToolBar.border.lineColor"))); // NOI18N
        panelToolBar.setName("panelToolBar"); // NOI18N

        fieldSearch.setText(resourceMap.getString("fieldSearch.text")); // NOI18N
        // The 25-pixel left inset keeps typed text clear of the loupe drawn at x 3.
        fieldSearch.setMargin(new java.awt.Insets(2, 25, 2, 2));
        fieldSearch.setName("fieldSearch"); // NOI18N
        // Every key release runs fieldSearchKeyReleased, which decides from the text length
        // whether to search.
        fieldSearch.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fieldSearchKeyReleased(evt);
            }
        });

        panelImageToolBar.setName("panelImageToolBar"); // NOI18N
        panelImageToolBar.setOpaque(false);
        // Holds the MessagesToolBar that the constructor adds with a BorderLayout in place of this
        // GroupLayout.
        panelImageToolBar.setPreferredSize(new java.awt.Dimension(708, 42));

        GroupLayout panelImageToolBarLayout = new GroupLayout(panelImageToolBar);
        panelImageToolBar.setLayout(panelImageToolBarLayout);
        panelImageToolBarLayout.setHorizontalGroup(
            panelImageToolBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 708, Short.MAX_VALUE)
        );
        panelImageToolBarLayout.setVerticalGroup(
            panelImageToolBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );

        toggleView.setIcon(resourceMap.getIcon("toggleView.icon")); // NOI18N
        toggleView.setToolTipText(resourceMap.getString("toggleView.toolTipText")); // NOI18N
        toggleView.setFocusPainted(false);
        toggleView.setMargin(new java.awt.Insets(0, 0, 0, 0));
        toggleView.setName("toggleView"); // NOI18N
        toggleView.setPreferredSize(new java.awt.Dimension(22, 20));
        // Clicks go to toggleViewActionPerformed, which switches showAll and reloads the current
        // folder group.
        toggleView.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                toggleViewActionPerformed(evt);
            }
        });

        // Toolbar row: the image toolbar at its preferred width on the left, then a gap of at
        // least 171 pixels, the toggle and the 200-pixel search field at the right edge.
        GroupLayout panelToolBarLayout = new GroupLayout(panelToolBar);
        panelToolBar.setLayout(panelToolBarLayout);
        panelToolBarLayout.setHorizontalGroup(
            panelToolBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelToolBarLayout.createSequentialGroup()
                .addComponent(panelImageToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 171, Short.MAX_VALUE)
                .addComponent(toggleView, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSearch, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelToolBarLayout.setVerticalGroup(
            panelToolBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelImageToolBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(panelToolBarLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelToolBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(toggleView, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(fieldSearch, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout panelMessagesLayout = new GroupLayout(panelMessages);
        panelMessages.setLayout(panelMessagesLayout);
        panelMessagesLayout.setHorizontalGroup(
            panelMessagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelToolBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(splitPaneVertical, GroupLayout.DEFAULT_SIZE, 1119, Short.MAX_VALUE)
        );
        panelMessagesLayout.setVerticalGroup(
            panelMessagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelMessagesLayout.createSequentialGroup()
                .addComponent(panelToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(splitPaneVertical, GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelMessages, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelMessages, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Searches on a key release once the field is empty or holds three or more characters; one or
     * two characters do nothing. So typing "ab" waits for a third letter, and clearing the field
     * searches again. The text is stored for the active table, and a type 0 load refreshes all
     * four tables.
     */
    private void fieldSearchKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldSearchKeyReleased
        if (fieldSearch.getText().length() == 0 || fieldSearch.getText().length() > 2) {
            try {
                wait(1000);
            }
            catch (Exception ex) {
            }
            setSearchArrayAndClearSelection();
            loadMessages(0);
        }
    }//GEN-LAST:event_fieldSearchKeyReleased

    /**
     * Switches showAll with the button state and sets the tooltip from the main language bundle.
     * It then reloads with boxMode: all four tables for inbox or to-do, only Sent or only Trash
     * otherwise.
     */
    private void toggleViewActionPerformed(ActionEvent evt) {
        if (toggleView.isSelected()) {
            toggleView.setToolTipText(ResourceBundle.getBundle("valdenix/languages/main").getString("messages_tooltip_show_all_on"));
            showAll = true;
        }
        else {
            toggleView.setToolTipText(ResourceBundle.getBundle("valdenix/languages/main").getString("messages_tooltip_show_all_off"));
            showAll = false;
        }
        toggleView.revalidate();
        toggleView.repaint();
        loadMessages(boxMode);
    }
    
    /**
     * Stores the search text in the slot of activeTable and clears that table's selection before
     * the caller reloads. The branches are exclusive; an activeTable outside 0 to 3 changes
     * nothing.
     */
    private void setSearchArrayAndClearSelection() {
        String searchText = fieldSearch.getText();
        if (activeTable == 0) {
            MessagesInboxTableClass.table.clearSelection();
            searchArray[0] = searchText;
        }
        if (activeTable == 1) {
            MessagesToDoTableClass.table.clearSelection();
            searchArray[1] = searchText;
        }
        if (activeTable == 2) {
            MessagesSentTableClass.table.clearSelection();
            searchArray[2] = searchText;
        }
        if (activeTable == 3) {
            MessagesDeletedTableClass.table.clearSelection();
            searchArray[3] = searchText;
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc="TreeView methods">
    public final void createTreeView() {
        // Use DefaultMutableTreeNode to create a dynamic tree
        DefaultMutableTreeNode top = new DefaultMutableTreeNode(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_messages"));
        //create nodes and add them
        createNodes(top);
        // Finish creating tree
        tree = new JTree(top);
        // Single selection gives valueChanged one folder at a time. Since each call builds a new
        // JTree, the renderer, listener and row height are set again on every rebuild.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setBorder(BorderFactory.createEmptyBorder(2, 5, 5, 5));
        tree.setCellRenderer(new MyRenderer());
        tree.addTreeSelectionListener(this);
        tree.setRowHeight(18);
        JScrollPane treeView = new JScrollPane(tree);
        // The split pane honors this minimum, so the divider cannot make the tree narrower than
        // 150 pixels.
        treeView.setMinimumSize(new Dimension(150, 400));
        // Replaces whatever is on the left of the split: the placeholder panel the first time, the
        // previous tree on each rebuild.
        splitPaneVertical.setLeftComponent(treeView);
    }
    
    /**
     * Picks icons and bold text by row index, not by label: row 1 inbox, 2 to-do, 3 sent, 4 trash.
     * This matches the tree as built, with the root on row 0 and its four children below it.
     * Selected rows get white text on blue, the others black on white.
     */
    class MyRenderer extends DefaultTreeCellRenderer {
        
        public MyRenderer() {
        }
        
        @Override
        public Component getTreeCellRendererComponent(
                JTree tree,
                Object value,
                boolean sel,
                boolean expanded,
                boolean leaf,
                int row,
                boolean hasFocus) {
            // The default renderer sets text, icon and state first; the colors, font and icon
            // below then override what it chose.
            super.getTreeCellRendererComponent(
                    tree, value, sel,
                    expanded, leaf, row,
                    hasFocus);
            if (sel) {
                setBackground(Color.blue);
                setForeground(Color.white);
            }
            else {
                setBackground(Color.white);
                setForeground(Color.black);
            }
            // Set default font
            setFont(getFont().deriveFont(Font.PLAIN));
            // Add custom icons for nodes according to cases
            if (row == 1) {
                // The inbox row turns bold only when its model holds data and the unread count is
                // above 0. Its icon is read from the resources each time the row renders.
                this.setIcon(new ImageIcon(this.getClass().getResource("images/messages_inbox.png")));
                // Bold font if there are unread messages
                if (TableMessagesInbox.tableModel.data.length > 0)
                    if (MessagesInboxTableClass.numNotRead > 0)
                        setFont(this.getFont().deriveFont(Font.BOLD));
            }
            else
            if (row == 2) {
                // The to-do row turns bold when the table has rows and at least one row is
                // visible. A filter that hides every row therefore also removes the bold.
                this.setIcon(new ImageIcon(this.getClass().getResource("images/messages_to_do.png")));
                if (MessagesToDoTableClass.hasRows)
                    if (MessagesToDoTableClass.table.getRowCount() > 0)
                        setFont(this.getFont().deriveFont(Font.BOLD));
            }
            else
            if (row == 3) {
                // Sent and trash rows get an icon but never turn bold.
                this.setIcon(new ImageIcon(this.getClass().getResource("images/messages_sent.png")));
            }
            else
            if (row == 4) {
                this.setIcon(new ImageIcon(this.getClass().getResource("images/messages_trash.png")));
            }
            return this;
        }
    }
    
    /**
     * Maps the selected node to a table by checking whether its label contains a localized folder
     * name. The inbox and to-do labels can carry a count suffix, so equality would not match them.
     * Each branch switches the toolbar buttons, shows the table, and records the tree row and the
     * load type used later.
     */
    public void valueChanged(TreeSelectionEvent e) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
        // A rebuilt or cleared tree fires with no node selected; the current table then stays as
        // it is.
        if (node == null) return;
        Object nodeInfo = node.getUserObject();
        String text = nodeInfo.toString();
        // The first branch whose name is contained in the label wins, so the order inbox, to-do,
        // sent, trash decides if one localized name contained another.
        if (text.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"))) {
            MessagesToolBar.toggleButtons(0);
            showTable(0);
            // The tree row is always one more than the table index given to showTable.
            selectedTreeNode = 1;
            boxMode = 0;
        }
        else
        if (text.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_todo"))) {
            MessagesToolBar.toggleButtons(1);
            showTable(1);
            selectedTreeNode = 2;
            boxMode = 0;
        }
        else
        if (text.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent"))) {
            MessagesToolBar.toggleButtons(2);
            showTable(2);
            selectedTreeNode = 3;
            // Sent maps to load type 1, so toggling show-all here reloads only the Sent table.
            boxMode = 1;
        }
        else
        if (text.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_trash"))) {
            MessagesToolBar.toggleButtons(3);
            showTable(3);
            selectedTreeNode = 4;
            boxMode = 2;
        }
    }
    
    /**
     * Adds the four folder nodes under the root in the fixed order inbox, to-do, sent, trash,
     * which the renderer's row numbers rely on. Inbox and to-do labels get counts only once
     * ShowMessages is 1 and their models hold data. For example, 3 unread give the
     * node_inbox_amount text, then 3, then a closing bracket; 0 keeps the plain name.
     */
    private static void createNodes(DefaultMutableTreeNode top) {
        DefaultMutableTreeNode category = null;
        
        String inbox = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox");
        String todo = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_todo");
        String sent = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent");
        String trash = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_trash");
        
        // Show number of new messages in brackets in tree view once the tables are initialized
        if (ShowMessages == 1) {
            // hasRows decides whether numNotRead is read at all; without it the count stays 0 and
            // the plain inbox label is used.
            if (TableMessagesInbox.tableModel.data.length > 0) {
                int num = 0;
                if (MessagesInboxTableClass.hasRows)
                    num = MessagesInboxTableClass.numNotRead;
                if (num > 0)
                    inbox = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox_amount") + num + ")";
            }
        }
        // Show number of to-do messages in tree view once the tables are initialized
        if (ShowMessages == 1) {
            if (TableMessagesToDo.tableModel.data.length > 0) {
                int num = 0;
                // To-do shows its visible row count, the rows left after the current filter,
                // instead of an unread count.
                if (MessagesToDoTableClass.hasRows)
                    num = MessagesToDoTableClass.table.getRowCount();
                if (num > 0)
                    todo = ResourceBundle.getBundle("valdenix/languages/messages").getString("node_todo_amount") + num + ")";
            }
        }
        
        // The order of these four adds fixes tree rows 1 to 4, which selectedTreeNode and the
        // renderer use.
        category = new DefaultMutableTreeNode(inbox);
        top.add(category);
        
        category = new DefaultMutableTreeNode(todo);
        top.add(category);
        
        category = new DefaultMutableTreeNode(sent);
        top.add(category);
        
        category = new DefaultMutableTreeNode(trash);
        top.add(category);
    }
    
    /**
     * Rebuilds the tree from scratch so the labels carry current counts, then installs a drop
     * handler for table rows. The new tree has no selection, so callers select a row afterwards.
     * load leaves this to succeeded; loadMessagesThread selects right after the call.
     */
    public final void restartTree() {
        tree = null;
        createTreeView();
        // Captured for the drop handler, which asks it for the child count of the target node.
        final DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
        // Enable Drag & Drop in Table
        tree.setTransferHandler(new TransferHandler() {
            // A drop is accepted only for string data dropped onto a folder that the active table
            // may move messages into.
            @Override
            public boolean canImport(TransferHandler.TransferSupport support) {
                // Non-string data, and transfers that are not drops such as paste, are refused
                // before the drop location is cast to a JTree drop location, a cast that holds
                // only for drops.
                if (!support.isDataFlavorSupported(DataFlavor.stringFlavor) || !support.isDrop()) {
                    return false;
                }
                JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
                TreePath path = dropLocation.getPath();
                if (path != null) {
                    // Drop on a folder node below the root
                    if (path.toString().contains(",")) {
                        // Not allowed folders depend on the active table
                        String [] folder = path.toString().split(",");
                        // TreePath.toString gives the bracketed node labels joined by a comma and
                        // a space. A path with a comma therefore lies below the root, and its
                        // second part is the folder label with a leading space and a closing
                        // bracket, such as the trash label after the root label.
                        String folderStr = folder[1];
                        // Inbox rows may go to to-do or trash, not to sent or back to the inbox.
                        if (activeTable == 0) {
                            if (path == null
                                    || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent"))
                                    || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"))) {
                                return false;
                            }
                        }
                        else
                        if (activeTable == 1) {
                            // To-do rows may go to inbox or trash, not to to-do or sent.
                            if (path == null
                                    || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_todo"))
                                    || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent"))) {
                                return false;
                            }
                        }
                        else
                        if (activeTable == 2) {
                            // Sent rows may only go to trash. With activeTable 3 this block
                            // rejects no folder, and importData has no branch for that table.
                            if (path == null
                                    || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_todo"))
                                    || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"))
                                    || folderStr.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_sent"))) {
                                return false;
                            }
                        }
                    }
                    // No drop on the root node
                    else
                    if (path == null
                            || path.toString().contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_messages"))) {
                        // A path without a comma is the root alone, which takes no drop.
                        return false;
                    }
                    return dropLocation.getPath() != null;
                }
                // With DropMode.ON, a drop between nodes or outside any node has no path and is
                // refused.
                return false;
            }
            
            // Checks canImport again, reads the dragged string, and then chooses the action only
            // from the active table and the target node's label. Returning false on a failed read
            // refuses the drop.
            @Override
            @SuppressWarnings("unchecked")
            public boolean importData (TransferHandler.TransferSupport support) {
                if (!canImport(support)) {
                    return false;
                }
                
                // Extracting the drop location
                JTree.DropLocation dropLocation = (JTree.DropLocation) support.getDropLocation();
                // Extracting the TreePath for node where data is to be dropped
                TreePath path = dropLocation.getPath();
                
                // Extracting the transferable object
                Transferable transferable = support.getTransferable();
                // Extracting the data
                String transferData;
                try {
                    transferData = (String) transferable.getTransferData(DataFlavor.stringFlavor);
                }
                catch (IOException ioe) {
                    return false;
                }
                catch (UnsupportedFlavorException ufe) {
                    return false;
                }
                
                int childIndex = dropLocation.getChildIndex();
                if (childIndex == -1) {
                    childIndex = model.getChildCount(path.getLastPathComponent());
                }
                
                // Call function performing message actions including updating of the tree
                if (activeTable == 0) {
                    if (path.getLastPathComponent().toString().contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_todo")))
                        TableMessagesInbox.performMessagesAction("todo");
                    else
                    if (path.getLastPathComponent().toString().contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_trash")))
                        TableMessagesInbox.performMessagesAction("delete");
                }
                else
                if (activeTable == 1) {
                    if (path.getLastPathComponent().toString().contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox")))
                        TableMessagesToDo.performMessagesAction("done");
                    else
                    if (path.getLastPathComponent().toString().contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_trash")))
                        TableMessagesToDo.performMessagesAction("delete");
                }
                else
                if (activeTable == 2) {
                    if (path.getLastPathComponent().toString().contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_trash")))
                        TableMessagesSent.performMessagesAction("delete");
                }
                
                // Returns true once canImport has passed and the data was read, whether or not a
                // branch matched.
                return true;
            }
        });
        //DropMode.ON will cause dropped nodes to appear within a parent node.
        tree.setDropMode(DropMode.ON);
    }
    // </editor-fold>
    
    
    // <editor-fold defaultstate="collapsed" desc="KeyListener methods">
    @Override
    public void keyTyped(KeyEvent e) {
    }
    
    /**
     * keyTyped and keyReleased do nothing here; key releases in the search field are handled by
     * the adapter added in initComponents.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        
    }
    
    @Override
    public void keyPressed(KeyEvent e) {
        // Enter searches at once with the current text whatever its length, unlike the key-release
        // path, which ignores one or two characters.
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {
            // Set search array
            setSearchArrayAndClearSelection();
            // Perform searching
            loadMessages(0);
        }
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="FocusListener methods">
    @Override
    public void focusGained(FocusEvent e) {
        // Only the search field registers this panel as focus listener, so the cast holds.
        // Entering the field clears the Filter placeholder and switches to black text; any other
        // text is selected whole, so typing replaces it.
        Object field = e.getSource();
        // Cast field to JTextField
        JTextField textField = (JTextField) field;
        String text = textField.getText();
        // Clear content of text fields if content is "Filter"
        if (text.equals("Filter")) {
            textField.setText("");
            // Normal text color while typing
            setSearchFieldFontColor(false);
        }
        else
            textField.selectAll();
    }
    
    @Override
    public void focusLost(FocusEvent e) {
        // Leaving an empty field puts the placeholder back, in grey, and stores Filter as the
        // active table's filter. A non-empty field keeps its text and color.
        Object field = e.getSource();
        // Cast field to JTextField
        JTextField textField = (JTextField) field;
        String text = textField.getText();
        // If text field does not contain any text, "Filter" is written to the field
        if (text.equals("")) {
            textField.setText("Filter");
            // Gray placeholder color
            setSearchFieldFontColor(true);
            // Store filter text for the active table
            setSearchArrayAndClearSelection();
        }
    }
    // </editor-fold>
    
    
    public void clearMessages() {
        // Hide text of selected email
        labelFrom.setVisible(false);
        labelSubject.setVisible(false);
        labelRecipients.setVisible(false);
        areaEmail.setVisible(false);
    }
    
    /**
     * Static, so code without a reference to this panel can show the header and body; it only
     * changes visibility and leaves the texts as last set.
     */
    public static void showMessages() {
        // Show text of selected email
        labelFrom.setVisible(true);
        labelSubject.setVisible(true);
        labelRecipients.setVisible(true);
        areaEmail.setVisible(true);
    }
    
    /**
     * Shows one of the four tables (0 inbox, 1 to-do, 2 sent, 3 trash), hiding both table and
     * scroll pane of the other three. If exactly one row is selected in the shown table, its body,
     * sender, subject and recipients fill the header. The table's own filter text then goes into
     * the search field, and activeTable is updated last.
     */
    public void showTable(int type) {
        // Cleared first, so an empty or multiple selection leaves no header from the previous
        // table.
        clearMessages();
        if (type == 0) {
            MessagesSentTableClass.table.setVisible(false);
            paneTableMessagesSent.setVisible(false);
            MessagesToDoTableClass.table.setVisible(false);
            paneTableMessagesToDo.setVisible(false);
            MessagesDeletedTableClass.table.setVisible(false);
            paneTableMessagesDeleted.setVisible(false);
            paneTableMessagesInbox.setVisible(true);
            MessagesInboxTableClass.table.setVisible(true);
            MessagesInboxTableClass.table.repaint();
            TableMessagesInbox.validate();
            // The header appears only for exactly one selected row; zero or several rows leave it
            // hidden.
            int [] rows = MessagesInboxTableClass.table.getSelectedRows();
            if (rows.length == 1) {
                // The messages and recipients arrays are in model order, the cell values in view order.
                int row = MessagesInboxTableClass.table.convertRowIndexToModel(rows[0]);
                // Show text of selected email
                areaEmail.setText(MessagesInboxTableClass.messages[row]);
                // Cell values use the view row: column 2 gives the sender and column 1 the
                // subject.
                labelFrom.setText(MessagesInboxTableClass.table.getValueAt(rows[0],2).toString());
                labelSubject.setText(MessagesInboxTableClass.table.getValueAt(rows[0],1).toString());
                labelRecipients.setText(MessagesInboxTableClass.recipients[row]);
                labelFrom.setVisible(true);
                labelSubject.setVisible(true);
                labelRecipients.setVisible(true);
                areaEmail.setVisible(true);
            }
        }
        else
        if (type == 1) {
            MessagesInboxTableClass.table.setVisible(false);
            paneTableMessagesInbox.setVisible(false);
            MessagesSentTableClass.table.setVisible(false);
            paneTableMessagesSent.setVisible(false);
            MessagesDeletedTableClass.table.setVisible(false);
            paneTableMessagesDeleted.setVisible(false);
            paneTableMessagesToDo.setVisible(true);
            MessagesToDoTableClass.table.setVisible(true);
            MessagesToDoTableClass.table.repaint();
            TableMessagesToDo.validate();
            int [] rows = MessagesToDoTableClass.table.getSelectedRows();
            if (rows.length == 1) {
                int row = MessagesToDoTableClass.table.convertRowIndexToModel(rows[0]);
                // Show text of selected email
                areaEmail.setText(MessagesToDoTableClass.messages[row]);
                labelFrom.setText(MessagesToDoTableClass.table.getValueAt(rows[0],2).toString());
                labelSubject.setText(MessagesToDoTableClass.table.getValueAt(rows[0],1).toString());
                labelRecipients.setText(MessagesToDoTableClass.recipients[row]);
                labelFrom.setVisible(true);
                labelSubject.setVisible(true);
                labelRecipients.setVisible(true);
                areaEmail.setVisible(true);
            }
        }
        else
        if (type == 2) {
            MessagesInboxTableClass.table.setVisible(false);
            paneTableMessagesInbox.setVisible(false);
            MessagesToDoTableClass.table.setVisible(false);
            paneTableMessagesToDo.setVisible(false);
            MessagesDeletedTableClass.table.setVisible(false);
            paneTableMessagesDeleted.setVisible(false);
            paneTableMessagesSent.setVisible(true);
            MessagesSentTableClass.table.setVisible(true);
            MessagesSentTableClass.table.repaint();
            TableMessagesSent.validate();
            int [] rows = MessagesSentTableClass.table.getSelectedRows();
            if (rows.length == 1) {
                // Show text of selected email
                areaEmail.setText(MessagesSentTableClass.messages[MessagesSentTableClass.table.convertRowIndexToModel(rows[0])]);
                // For sent mail the sender shown is MessagesSentTableClass.author rather than a
                // cell value.
                labelFrom.setText(MessagesSentTableClass.author);
                labelSubject.setText(MessagesSentTableClass.table.getValueAt(rows[0],1).toString());
                labelRecipients.setText(MessagesSentTableClass.recipients[MessagesSentTableClass.table.convertRowIndexToModel(rows[0])]);
                labelFrom.setVisible(true);
                labelSubject.setVisible(true);
                labelRecipients.setVisible(true);
                areaEmail.setVisible(true);
            }
        }
        else
        if (type == 3) {
            MessagesInboxTableClass.table.setVisible(false);
            paneTableMessagesInbox.setVisible(false);
            MessagesToDoTableClass.table.setVisible(false);
            paneTableMessagesToDo.setVisible(false);
            MessagesSentTableClass.table.setVisible(false);
            paneTableMessagesSent.setVisible(false);
            paneTableMessagesDeleted.setVisible(true);
            MessagesDeletedTableClass.table.setVisible(true);
            MessagesDeletedTableClass.table.repaint();
            TableMessagesDeleted.validate();
            int [] rows = MessagesDeletedTableClass.table.getSelectedRows();
            if (rows.length == 1) {
                // Show text of selected email
                areaEmail.setText(MessagesDeletedTableClass.messages[MessagesDeletedTableClass.table.convertRowIndexToModel(rows[0])]);
                labelFrom.setText(MessagesDeletedTableClass.table.getValueAt(rows[0],2).toString());
                labelSubject.setText(MessagesDeletedTableClass.table.getValueAt(rows[0],1).toString());
                labelRecipients.setText(MessagesDeletedTableClass.recipients[MessagesDeletedTableClass.table.convertRowIndexToModel(rows[0])]);
                labelFrom.setVisible(true);
                labelSubject.setVisible(true);
                labelRecipients.setVisible(true);
                areaEmail.setVisible(true);
            }
        }
        // Restores the filter last stored for this table, or Filter if none. With focus in the
        // field the caret moves to the end, so typing continues the text.
        fieldSearch.setText(searchArray[type]);
        if (fieldSearch.hasFocus())
            fieldSearch.setCaretPosition(fieldSearch.getText().length());
        validate();
        // type must be 0 to 3: any other value reaches searchArray[type] above and throws before
        // activeTable changes.
        activeTable = type;
    }
    
    // <editor-fold defaultstate="collapsed" desc="Thread methods">
    class LoadThread extends Thread {
        /**
         * Load type passed to loadMessagesThread on every pass; startCheckMessages creates the
         * thread with 0, so each pass refreshes all four tables.
         */
        int t;

        public LoadThread(int type) {
            t = type;
        }

        /**
         * Each pass sleeps first, so the first automatic refresh comes periodToCheckMessages,
         * 30000 ms, after the thread starts. Any exception in a pass is printed and the loop goes
         * on.
         */
        @Override
        public void run() {
            while (check) {
                try {
                    sleepThread(periodToCheckMessages); // 30 seconds
                    // If the user is admin, check amount of low-inventory tickets
                    if (!ValdeNixView.adminType.equals("broker") && ValdeNixView.adminRights.get("Management") == 1) {
                        // Checking amount of low-inventory tickets repeatedly
                        ValdeNixView.checkLowInventoryTicketsAndEbayAuctions();
                        // Get amount of website visitors
                        ValdeNixView.getWebsiteVisitorsAmount();
                        // Get amount of important messages
                        ValdeNixView.getImportantMessagesCount();
                    }
                    else
                    // Or the broker, check low-inventory tickets and eBay auctions
                    if (ValdeNixView.adminType.equals("broker") && !ValdeNixView.brokerEbayAccount.isEmpty()) {
                        // Brokers run this check only when a broker eBay account is set. Other
                        // admin types without Management rights run none of these checks before
                        // the messages load.
                        ValdeNixView.checkLowInventoryTicketsAndEbayAuctions();
                    }
                    // Load messages
                    loadMessagesThread(t);
                    // Users with Sales rights also get the sales list reloaded on this timer, but
                    // only while that list's autoreload flag is on. Failures there are ignored, so
                    // message polling continues.
                    if (ValdeNixView.adminRights.get("Sales") == 1) {
                        try {
                            if (SalesList.autoreload) {
                                SalesList.reload = true;
                                SalesList.loadSalesList();
                            }
                        }
                        catch (Exception ex) {
                        }
                    }
                }
                catch (Exception ex) {
                    System.out.println(ex);
                }
            }
        }
    }
    // </editor-fold>
    
    public synchronized void loadMessagesThread(int type) {
        // Synchronized on this panel, the same lock StartLoadTask takes, so a timed refresh never
        // overlaps a user-triggered load. Type 0 reloads all four tables, 1 only sent, 2 only
        // trash. Unlike load, it notifies without checking ValdeNixView.start, leaves the cursors
        // alone and reselects the saved tree row itself.
        try {
            // The loading text goes to the status bar only while the messages tab is the selected
            // tab.
            if (ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.getSelectedIndex()).equals(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_messages")))
                ValdeNixView.textStatusBar.setText(java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("loading_messages"));
            // Store active tree node
            treeSelection = tree.getSelectionRows();
            // Load messages
            if (type == 0) { // Inbox
                // Visible inbox rows before the reload, compared after it with numNow to shift a
                // single selection.
                numOld = MessagesInboxTableClass.table.getRowCount();
                // Block sorting while refreshing data
                if (start == 1)
                    TableMessagesInbox.blockSorting();
                // Get data
                TableMessagesInbox.tableModel.data = TableMessagesInbox.getMessageData();
                // If data is collected, reset the row sorter
                if (TableMessagesInbox.tableModel.data.length != 0) {
                    if (MessagesInboxTableClass.hasRows) {
                        // Set new messages count in MessagesInboxTableClass class
                        MessagesInboxTableClass.setNewMessagesCount();
                    }
                    else {
                        MessagesInboxTableClass.numNotRead = 0;
                    }
                    // Reset sort order
                    if (start == 1)
                        TableMessagesInbox.resetRowSorter();
                }
                // validate is overridden below to defer to the event thread, so from this polling
                // thread the layout is queued, not done here.
                validate();
                MessagesInboxTableClass.table.revalidate();
                // Check if display tray when new e-mails received
                int num = MessagesInboxTableClass.numNotRead;
                // A notification, beep and tab title update happen when the unread count is above
                // 0 and differs from numNew. numNew then takes the count, so a drop from 5 to 3
                // notifies and an unchanged 3 does not. At 0 numNew is left as it was.
                if (num > 0) {
                    if (num != numNew) {
                        // Display tray notification
                        if ("desktop".equals("desktop")) {
                            // The message word is the singular text for exactly one unread mail
                            // and the plural text otherwise.
                            String mess = java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_messages");
                            if (num == 1)
                                mess = java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_message");
                            // On macOS a system notification is shown through osascript with the
                            // Glass sound; elsewhere the tray icon shows it, if one exists.
                            if (ValdeNixView.isMacOS) {
                                try {
                                    Runtime.getRuntime().exec(new String[] {
                                        "osascript",
                                        "-e",
                                        "display notification \"" + MessagesInboxTableClass.numNotRead + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new") + mess + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_inbox") + "\" with title \"" + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new_messages") + "\" sound name \"Glass\""
                                    });
                                }
                                catch (IOException io) {
                                    System.out.println(io);
                                }
                            }
                            else if (ValdeNixView.trayIcon != null) {
                                ValdeNixView.trayIcon.displayMessage(
                                        java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new_messages"),
                                        MessagesInboxTableClass.numNotRead + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new") + mess + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_inbox"),
                                        TrayIcon.MessageType.INFO);
                            }
                        }
                        // Beep on systems other than macOS
                        if (!ValdeNixView.isMacOS) {
                            Toolkit.getDefaultToolkit().beep();
                        }
                        // Change tab title only for new e-mail
                        setTabTitle();
                    }
                    // The selection is only adjusted inside the unread branch, so with no unread
                    // mail a reload leaves the selection where it was, even when rows were added.
                    int [] rows = MessagesInboxTableClass.table.getSelectedRows();
                    if (rows.length > 0) {
                        if (rows.length == 1) {
                            numNow = MessagesInboxTableClass.table.getRowCount();
                            if (numOld != numNow) {
                                int numDiff = numNow - numOld;
                                // The single selected row is shifted by the change in row count,
                                // so the same message stays selected once new rows arrive above
                                // it. For example, with numOld 10, numNow 12 and selected row 3,
                                // row 5 is selected. A shift above the top row clears the selection.
                                int selectNew = rows[0] + numDiff;
                                if (selectNew >= 0)
                                    MessagesInboxTableClass.table.setRowSelectionInterval(selectNew, selectNew);
                                else
                                    MessagesInboxTableClass.table.clearSelection();
                            }
                        }
                        else
                            MessagesInboxTableClass.table.clearSelection();
                    }
                    // Set current row count for interval check
                    numNew = num;
                }
                // Load To-do
                // Block sorting while refreshing data
                if (start == 1)
                    TableMessagesToDo.blockSorting();
                // Get data
                TableMessagesToDo.tableModel.data = TableMessagesToDo.getMessageData();
                // If data is collected, reset the row sorter
                if (TableMessagesToDo.tableModel.data.length != 0) {
                    // Reset sort order
                    if (start == 1)
                        TableMessagesToDo.resetRowSorter();
                }
                // After each table's data is replaced, validate and revalidate lay the panel and
                // that table out again for the new row count.
                validate();
                MessagesToDoTableClass.table.revalidate();
                // Load Sent
                // Block sorting while refreshing data
                if (start == 1)
                    TableMessagesSent.blockSorting();
                // Get data
                TableMessagesSent.tableModel.data = TableMessagesSent.getMessageData();
                // If data is collected, reset the row sorter
                if (TableMessagesSent.tableModel.data.length != 0) {
                    // Reset sort order
                    if (start == 1)
                        TableMessagesSent.resetRowSorter();
                }
                validate();
                MessagesSentTableClass.table.revalidate();
                // Load Deleted
                // Block sorting while refreshing data
                if (start == 1)
                    TableMessagesDeleted.blockSorting();
                // Get data
                TableMessagesDeleted.tableModel.data = TableMessagesDeleted.getMessageData();
                // If data is collected, reset the row sorter
                if (TableMessagesDeleted.tableModel.data.length != 0) {
                    // Reset sort order
                    if (start == 1)
                        TableMessagesDeleted.resetRowSorter();
                }
                validate();
                MessagesDeletedTableClass.table.revalidate();
            }
            // Only Sent folder is loaded
            else
            if (type == 1) {
                // Load Sent
                // Block sorting while refreshing data
                if (start == 1)
                    TableMessagesSent.blockSorting();
                // Get data
                TableMessagesSent.tableModel.data = TableMessagesSent.getMessageData();
                // If data is collected, reset the row sorter
                if (TableMessagesSent.tableModel.data.length != 0) {
                    // Reset sort order
                    if (start == 1)
                        TableMessagesSent.resetRowSorter();
                }
                validate();
                MessagesSentTableClass.table.revalidate();
            }
            // Only Deleted folder is loaded
            else
            if (type == 2) {
                // Load Deleted
                // Block sorting while refreshing data
                if (start == 1)
                    TableMessagesDeleted.blockSorting();
                // Get data
                TableMessagesDeleted.tableModel.data = TableMessagesDeleted.getMessageData();
                // If data is collected, reset the row sorter
                if (TableMessagesDeleted.tableModel.data.length != 0) {
                    // Reset sort order
                    if (start == 1)
                        TableMessagesDeleted.resetRowSorter();
                }
                validate();
                MessagesDeletedTableClass.table.revalidate();
            }
            // The tree is rebuilt only when the inbox model holds data. The saved row, or row 1 if
            // none was saved, is then selected, which runs valueChanged and shows the matching
            // table. With an empty inbox, sorting stays blocked and the old tree remains.
            if (TableMessagesInbox.tableModel.data.length != 0) {
                restartTree();
                // Reset selected tree node to display correct table
                if (treeSelection == null)
                    tree.setSelectionRow(1);
                else
                    tree.setSelectionRow(treeSelection[0]);
            }
            else
                TableMessagesInbox.blockSorting();

            // The inbox row count is stored in the status bar map in every case, but put on screen
            // only while the messages tab is selected.
            ValdeNixView.statusBarMessages.put(ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_messages"),
                    MessagesInboxTableClass.table.getRowCount()+ResourceBundle.getBundle("valdenix/languages/messages").getString("statusbar_amount_inbox"));
            if (ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.getSelectedIndex()).equals(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_messages")))
                ValdeNixView.setStatusBarMessage(ValdeNixView.statusBarMessages.get(ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_messages")));
        }
        catch (Exception ex) {
            
        }
    }
    
    /**
     * Single entry point for loads. type 0 reloads all four tables, 1 only sent, 2 only trash; the
     * work runs in a background task.
     */
    public final void loadMessages(int type) {
        startLoad(type);
    }
    
    // <editor-fold defaultstate="collapsed" desc="Task methods">
    // Loading messages //////////////////////////////////////////////////////////////////
    @Action
    public Task startLoad(int type) {
        // Each call starts a new task and replaces the task field. Earlier tasks are not
        // cancelled; the loads run one after another.
        task = new StartLoadTask(org.jdesktop.application.Application.getInstance(), type);
        ApplicationContext context = ValdeNixApp.getApplication().getContext();
        TaskMonitor monitor = context.getTaskMonitor();
        TaskService service = context.getTaskService();
        // execute runs the task on the framework's worker threads; making it the foreground task
        // hands it to the context's TaskMonitor.
        service.execute(task);
        monitor.setForegroundTask(task);
        return task;
    }
    
    /**
     * Background task with no result or progress values. Its work is load, run under the panel
     * lock, and it finishes through its own no-argument succeeded, which load calls directly on
     * the worker thread.
     */
    public class StartLoadTask extends org.jdesktop.application.Task<Void, Void> {
        /**
         * 0 reloads all four tables, 1 only sent, 2 only trash. Any other value reloads none,
         * though the tree and status bar steps still run.
         */
        private int type;
        
        StartLoadTask(org.jdesktop.application.Application app, int Type) {
            super(app);
            type = Type;
        }
        
        // Each key release in the search field starts a task, so the loads on the shared tables
        // run one after another, also with those of the autoload thread.
        @Override
        protected Void doInBackground() {
            synchronized (Messages.this) {
                return load();
            }
        }
        
        /**
         * Follows the same steps as loadMessagesThread with three differences. It shows wait
         * cursors on the panel and toolbar, notifies only once ValdeNixView.start is set, and
         * leaves reselecting the tree row to succeeded. Both the success and the failure path call
         * succeeded, so cursors are reset whether or not loading failed.
         */
        private Void load() {
            try {
                if (ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.getSelectedIndex()).equals(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_messages")))
                    ValdeNixView.textStatusBar.setText(java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("loading_messages"));
                // The wait cursor stays until succeeded resets it at the end of this load.
                panelMessages.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                toolBar.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // Store active tree node
                treeSelection = Messages.tree.getSelectionRows();
                // Load messages
                if (type == 0) { // Inbox
                    // numOld is static and shared with the polling path; the panel lock keeps the
                    // two from interleaving between this read and the later compare.
                    numOld = MessagesInboxTableClass.table.getRowCount();
                    // Block sorting while refreshing data
                    if (start == 1)
                        TableMessagesInbox.blockSorting();
                    // Get data
                    TableMessagesInbox.tableModel.data = TableMessagesInbox.getMessageData();
                    // If data is collected, reset the row sorter
                    if (TableMessagesInbox.tableModel.data.length != 0) {
                        // When the model returned rows, hasRows decides between recounting unread
                        // mail and forcing the count to 0. When no rows came back, the count keeps
                        // its previous value.
                        if (MessagesInboxTableClass.hasRows) {
                            // Set new messages count in MessagesInboxTableClass class
                            MessagesInboxTableClass.setNewMessagesCount();
                        }
                        else {
                            MessagesInboxTableClass.numNotRead = 0;
                        }
                        // Reset sort order
                        if (start == 1)
                            TableMessagesInbox.resetRowSorter();
                    }
                    validate();
                    MessagesInboxTableClass.table.revalidate();
                    // Check if display tray when new e-mails received
                    int num = MessagesInboxTableClass.numNotRead;
                    // The tray notification is shown only when ValdeNixView.start is set and there
                    // are unread messages. The unread count must also differ from numNew, the
                    // count at the last notification, so the same count never notifies twice.
                    if (ValdeNixView.start && num > 0) {
                        if (num != numNew) {
                            // Display tray notification
                            if ("desktop".equals("desktop")) {
                                String mess = java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_messages");
                                if (num == 1)
                                    mess = java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_message");
                                // The banner text is the unread count followed by the tray_new
                                // text, the singular or plural word and the tray_inbox text from
                                // the messages bundle.
                                if (ValdeNixView.isMacOS) {
                                    try {
                                        Runtime.getRuntime().exec(new String[] {
                                            "osascript",
                                            "-e",
                                            "display notification \"" + MessagesInboxTableClass.numNotRead + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new") + mess + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_inbox") + "\" with title \"" + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new_messages") + "\" sound name \"Glass\""
                                        });
                                    }
                                    catch (IOException io) {
                                        System.out.println(io);
                                    }
                                }
                                else if (ValdeNixView.trayIcon != null) {
                                    ValdeNixView.trayIcon.displayMessage(java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new_messages"),
                                            MessagesInboxTableClass.numNotRead + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new") + mess + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_inbox"),
                                            TrayIcon.MessageType.INFO);
                                }
                            }
                            // Beep on systems other than macOS
                            if (!ValdeNixView.isMacOS) {
                                Toolkit.getDefaultToolkit().beep();
                            }
                            // Change tab title only for new e-mail
                            setTabTitle();
                        }
                        // With two or more rows selected the selection is cleared, since the
                        // single row offset can only be applied to one row.
                        int [] rows = MessagesInboxTableClass.table.getSelectedRows();
                        if (rows.length > 0) {
                            if (rows.length == 1) {
                                numNow = MessagesInboxTableClass.table.getRowCount();
                                if (numOld != numNow) {
                                    int numDiff = numNow - numOld;
                                    // The selected row moves by the change in row count, so the
                                    // same message stays selected after new mail is added above
                                    // it. For example, with numOld 20, numNow 21 and selected row
                                    // 4, row 5 is selected. A shift above the top row clears the
                                    // selection.
                                    int selectNew = rows[0] + numDiff;
                                    if (selectNew >= 0)
                                        MessagesInboxTableClass.table.setRowSelectionInterval(selectNew, selectNew);
                                    else
                                        MessagesInboxTableClass.table.clearSelection();
                                }
                            }
                            else
                                MessagesInboxTableClass.table.clearSelection();
                        }
                        // Set current row count for interval check
                        numNew = num;
                    }
                    // Load To-do
                    // Block sorting while refreshing data
                    if (start == 1)
                        TableMessagesToDo.blockSorting();
                    // Get data
                    TableMessagesToDo.tableModel.data = TableMessagesToDo.getMessageData();
                    // If data is collected, reset the row sorter
                    if (TableMessagesToDo.tableModel.data.length != 0) {
                        // Reset sort order
                        if (start == 1)
                            TableMessagesToDo.resetRowSorter();
                    }
                    validate();
                    MessagesToDoTableClass.table.revalidate();
                    // Load Sent
                    // Block sorting while refreshing data
                    if (start == 1)
                        TableMessagesSent.blockSorting();
                    // Get data
                    TableMessagesSent.tableModel.data = TableMessagesSent.getMessageData();
                    // If data is collected, reset the row sorter
                    if (TableMessagesSent.tableModel.data.length != 0) {
                        // Reset sort order
                        if (start == 1)
                            TableMessagesSent.resetRowSorter();
                    }
                    validate();
                    MessagesSentTableClass.table.revalidate();
                    // Load Deleted
                    // Block sorting while refreshing data
                    if (start == 1)
                        TableMessagesDeleted.blockSorting();
                    // Get data
                    TableMessagesDeleted.tableModel.data = TableMessagesDeleted.getMessageData();
                    // If data is collected, reset the row sorter
                    if (TableMessagesDeleted.tableModel.data.length != 0) {
                        // Reset sort order
                        if (start == 1)
                            TableMessagesDeleted.resetRowSorter();
                    }
                    validate();
                    MessagesDeletedTableClass.table.revalidate();
                }
                // Only Sent folder is loaded
                else
                if (type == 1) {
                    // Load Sent
                    // Block sorting while refreshing data
                    if (start == 1)
                        TableMessagesSent.blockSorting();
                    // Get data
                    TableMessagesSent.tableModel.data = TableMessagesSent.getMessageData();
                    // If data is collected, reset the row sorter
                    if (TableMessagesSent.tableModel.data.length != 0) {
                        // Reset sort order
                        if (start == 1)
                            TableMessagesSent.resetRowSorter();
                    }
                    validate();
                    MessagesSentTableClass.table.revalidate();
                }
                // Only Deleted folder is loaded
                else
                if (type == 2) {
                    // Load Deleted
                    // Block sorting while refreshing data
                    if (start == 1)
                        TableMessagesDeleted.blockSorting();
                    // Get data
                    TableMessagesDeleted.tableModel.data = TableMessagesDeleted.getMessageData();
                    // If data is collected, reset the row sorter
                    if (TableMessagesDeleted.tableModel.data.length != 0) {
                        // Reset sort order
                        if (start == 1)
                            TableMessagesDeleted.resetRowSorter();
                    }
                    validate();
                    MessagesDeletedTableClass.table.revalidate();
                }
                // Rebuilds the tree for fresh counts but selects nothing here, because succeeded
                // selects selectedTreeNode next.
                if (TableMessagesInbox.tableModel.data.length != 0) {
                    restartTree();
                }
                else
                    TableMessagesInbox.blockSorting();

                ValdeNixView.statusBarMessages.put(ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_messages"),
                        MessagesInboxTableClass.table.getRowCount()+ResourceBundle.getBundle("valdenix/languages/messages").getString("statusbar_amount_inbox"));
                if (ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.getSelectedIndex()).equals(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_messages")))
                    ValdeNixView.setStatusBarMessage(ValdeNixView.statusBarMessages.get(ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_messages")));
                // Called directly, not through the task framework, so it runs on this worker
                // thread while the panel lock is still held.
                succeeded();
            }
            catch(Exception ex) {
                succeeded();
                // The error code is shown only after cursors and the tree selection have been
                // reset.
                fct.showErrorCode(ex.toString());
            }
            return null;
        }
        
        /**
         * Resets cursors, moves focus to the inbox pane and reselects the remembered folder row,
         * which shows its table through valueChanged. Only the first run, while start is 0, does
         * more: it notifies of unread mail, installs the row sorters and, after a one-second
         * pause, starts the polling thread. Later loads leave sorters and thread as they are.
         */
        public void succeeded() {
            toolBar.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            panelMessages.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            panelOverview.requestFocus();
            paneTableMessagesInbox.requestFocus();
            // Restore the selected tree node
            tree.setSelectionRow(selectedTreeNode);
            // start is static, so this block runs once for the whole program. Since it runs inside
            // the lock held by load, no other load sees start at 1 before the sorters below are
            // installed.
            if (start == 0) {
                start = 1;
                // Display tray notification for unread messages after the first load
                int num = MessagesInboxTableClass.numNotRead;
                // Unlike load, this check does not look at ValdeNixView.start, so unread mail
                // found by the first load, before that flag was set, still notifies here.
                if (num > 0)
                    if (num != numNew) {
                        if ("desktop".equals("desktop")) {
                            String mess = java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_messages");
                            if (num == 1)
                                mess = java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_message");
                            if (ValdeNixView.isMacOS) {
                                    try {
                                        Runtime.getRuntime().exec(new String[] {
                                            "osascript",
                                            "-e",
                                            "display notification \"" + MessagesInboxTableClass.numNotRead + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new") + mess + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_inbox") + "\" with title \"" + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new_messages") + "\" sound name \"Glass\""
                                        });
                                    }
                                    catch (IOException io) {
                                        System.out.println(io);
                                    }
                                }
                                else if (ValdeNixView.trayIcon != null) {
                                    ValdeNixView.trayIcon.displayMessage(
                                        java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new_messages"),
                                        MessagesInboxTableClass.numNotRead + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_new") + mess + java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("tray_inbox"),
                                        TrayIcon.MessageType.INFO);
                                }
                        }
                        // Beep on systems other than macOS
                        if (!ValdeNixView.isMacOS) {
                            Toolkit.getDefaultToolkit().beep();
                        }
                        // Change tab title only for new e-mail
                        setTabTitle();
                        // Set current row count for interval check
                        numNew = num;
                    }
                // Set row sorter for all tables
                TableMessagesInbox.setRowSorter();
                TableMessagesToDo.setRowSorter();
                TableMessagesSent.setRowSorter();
                TableMessagesDeleted.setRowSorter();
                // Start autoload
                sleepThread(1000);
                // The polling thread starts from the worker thread; the one-second pause before it
                // also delays the end of this first task.
                startCheckMessages();
            }
        }
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Autoload via Thread and renaming node">
    // For autoload via thread //////////////////////////////////////////////////////////////
    public static void sleepThread(int time) {
        // An interrupt ends the pause early and the caller carries on as if the time had passed.
        try {
            Thread.sleep(time);
        }
        catch (Exception ex) {
        }
    }
    
    /**
     * Each call starts another polling thread with type 0; in this class the only call is in the
     * first-load block of succeeded, which start limits to one run.
     */
    public final void startCheckMessages() {
        // Create thread
        Thread t = new LoadThread(0);
        // Start thread
        try {
            t.start();
        }
        catch (Exception e) {
            System.out.println(e);
        }
    }
    
    // For renaming node ///////////////////////////////////////////////////////////////////////////
    public static void renameNode() {
        // Relabels the selected tree node in place with the current unread count, without
        // rebuilding the tree, and only when that node is the inbox. For example 2 unread give the
        // node_inbox_amount text, 2 and a closing bracket; 0 gives the plain name. With no
        // selection, node is null and the exception is printed.
        int num = MessagesInboxTableClass.numNotRead;
        try {
            // Get selected node
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            Object nodeInfo = node.getUserObject();
            String text = nodeInfo.toString();
            if (text.contains(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"))) {
                if (num == 0)
                    node.setUserObject(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox"));
                else
                    node.setUserObject(ResourceBundle.getBundle("valdenix/languages/messages").getString("node_inbox_amount") + num + ")");
                ((DefaultTreeModel) tree.getModel()).nodeChanged(node);
            }
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
    }
    // </editor-fold>
    
    public static JTree tree;
    
    /**
     * Shared through static fields: the renderer, createNodes, the drop handler, showTable and
     * both load paths reach the tables here. The tree above is replaced on every rebuild, so a
     * reference held to an older tree no longer shows.
     */
    public static MessagesInboxTableClass TableMessagesInbox;
    public static MessagesToDoTableClass TableMessagesToDo;
    public static MessagesSentTableClass TableMessagesSent;
    public static MessagesDeletedTableClass TableMessagesDeleted;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public static javax.swing.JEditorPane areaEmail;
    /**
     * The header labels, body pane, search field and two panels are static so that static methods
     * such as showMessages can reach them; each new panel replaces them for all readers.
     */
    public static javax.swing.JTextField fieldSearch;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    public static javax.swing.JLabel labelFrom;
    public static javax.swing.JLabel labelRecipients;
    public static javax.swing.JLabel labelSubject;
    private javax.swing.JScrollPane paneTableMessagesDeleted;
    private javax.swing.JScrollPane paneTableMessagesInbox;
    private javax.swing.JScrollPane paneTableMessagesSent;
    private javax.swing.JScrollPane paneTableMessagesToDo;
    private javax.swing.JPanel panelEmailWindow;
    private javax.swing.JPanel panelImageToolBar;
    private javax.swing.JPanel panelList;
    public static javax.swing.JPanel panelMessages;
    public static javax.swing.JPanel panelOverview;
    private javax.swing.JPanel panelToolBar;
    private javax.swing.JPanel panelTree;
    private javax.swing.JScrollPane scrollPaneEmail;
    private javax.swing.JSplitPane splitPaneHorizontal;
    private javax.swing.JSplitPane splitPaneVertical;
    private javax.swing.JToggleButton toggleView;
    // End of variables declaration//GEN-END:variables
    
    // <editor-fold defaultstate="collapsed" desc="Write new message">
    public void newMessage(int messageID, int replyMode, int folderType, int showOnly) {
        fct.setWaitCursor(panelMessages);
        // The index passed to MessagesWrite is the list size before the add, so it equals the
        // window's position in messageWindows, which sendMessage uses to look the window up.
        int index = messageWindows.size();
        MessagesWrite message = new MessagesWrite(messageID, replyMode, folderType, showOnly, index);
        // pack sizes the window from this preferred size, so it opens at 820 by 615 pixels.
        message.setPreferredSize(new Dimension(820, 615));
        message.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        message.setLocationRelativeTo(ValdeNixView.thisFrame);
        message.pack();
        message.setVisible(true);
        // Keep track of open message windows
        messageWindows.add(message);
        fct.setDefaultCursor(panelMessages);
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Send message">
    public void sendMessage(int iteration) {
        // Sends the compose window at position iteration. Recipient IDs come from the selected
        // entries of both lists. No recipients, or both subject and order ID empty, shows an error
        // and keeps the window open. On an OK reply the send is counted, the window closes and the
        // Sent table reloads.
        panelMessages.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        MessagesWrite message = messageWindows.get(iteration);
        // Whether the Sent list needs to be refreshed after the message was sent
        boolean sent = false;
        // Determine information about recipients
        String recipients = "";
        String adminStr = "";
        String partnerStr = "";
        int [] adminArr = null;
        int [] partnerArr = null;
        // Start with checking if list is selected
        int[] admins = message.listAdmins.getSelectedIndices();
        // Selected list indices map to the IDs at the same positions: selected indices 0 and 2
        // with adminIDs 7, 9 and 12 give 7 and 12.
        if (admins.length > 0) {
            adminArr = new int[admins.length];
            for (int x = 0; x < admins.length; x++)
                adminArr[x] = message.adminIDs[admins[x]];
            adminStr = fct.implodeArray(adminArr);
            recipients = adminStr;
        }
        int[] partner = message.listPartner.getSelectedIndices();
        if (partner.length > 0) {
            partnerArr = new int[partner.length];
            for (int x = 0; x < partner.length; x++)
                partnerArr[x] = message.partnerIDs[partner[x]];
            partnerStr = fct.implodeArray(partnerArr);
            // Partner IDs follow the admin IDs, joined by a comma, when both lists have
            // selections; otherwise the one non-empty part is used alone.
            if (!recipients.equals(""))
                recipients = recipients + "," + partnerStr;
            else
                recipients = partnerStr;
        }
        // A subject or an order ID alone is enough; only both empty raise the subject error.
        if (recipients.equals(""))
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("valdenix/languages/messages").getString("write_error_recipients"), ResourceBundle.getBundle("valdenix/languages/messages").getString("write_error"), JOptionPane.ERROR_MESSAGE);
        else
        if (message.fieldSubject.getText().equals("") && message.fieldOrderID.getText().equals(""))
            JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("valdenix/languages/messages").getString("write_error_subject"), ResourceBundle.getBundle("valdenix/languages/messages").getString("write_error"), JOptionPane.ERROR_MESSAGE);
        else {
            // Send mail
            String dataSet = ""; // Initialize dataSet
            // Prepare mail text
            String mailText = message.prepareMailText();
            // Set xml for sending messages
            xmlClass xml = new xmlClass(0);
            // Get xml template for sending a message
            dataSet = xml.getSendMessageXml();
            // Fill in the template (user text is inserted literally)
            dataSet = dataSet.replaceAll("%%%sender%%%", new Integer(ValdeNixView.userID).toString());
            // Matcher.quoteReplacement keeps dollar signs and backslashes in the typed text from
            // being read as group references by replaceAll.
            dataSet = dataSet.replaceAll("%%%title%%%", Matcher.quoteReplacement(xml.utf8_encode(message.fieldSubject.getText())));
            dataSet = dataSet.replaceAll("%%%saleIds%%%", Matcher.quoteReplacement(message.fieldOrderID.getText()));
            dataSet = dataSet.replaceAll("%%%message%%%", Matcher.quoteReplacement(xml.utf8_encode(mailText)));
            dataSet = dataSet.replaceAll("%%%recipients%%%", recipients);
            dataSet = dataSet.replaceAll("%%%adminType%%%", ValdeNixView.adminType);
            // Merge all information as well as xml head and dataset begin and end and send
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
            // The whole XML document goes in the xml parameter of the SendMessage request. Only
            // the exact reply OK counts as sent; any other reply leaves the window open and the
            // Sent list as it was.
            String result = con.MakeUrlRequest("action=SendMessage&xml="+xmlFile);
            if (result.equals("OK")) {
                // Reset the window list once all open windows have been sent
                checkReplyWindows();
                // Close send message window
                message.dispose();
                sent = true;
            }
        }
        // Refresh Sent messages list
        if (sent)
            ValdeNixView.messages.loadMessages(1);
        panelMessages.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Reply to message">
    public void checkReplyWindows() {
        // Counts successful sends. When the count reaches the number of windows opened since the
        // last reset, both count and list are reset, so new windows start again at index 0. With
        // three open windows, the list is cleared after the third send; until then disposed
        // windows stay in the list, keeping indices stable.
        numMessagesSent += 1;
        // All open message windows have been sent: reset counter and list
        if (numMessagesSent == messageWindows.size()) {
            numMessagesSent = 0;
            messageWindows.clear();
        }
    }
    // </editor-fold>
    
    /**
     * The load task and the autoload thread validate this panel off the event thread; validating
     * holds the tree lock while it waits for the shown message's document, which the event thread
     * may hold while it waits for the tree lock. So the validation runs on the event thread.
     */
    @Override
    public void validate() {
        if (SwingUtilities.isEventDispatchThread()) {
            super.validate();
        } else {
            // Off the event thread this returns at once and the layout happens later, so code
            // after validate on a worker thread cannot rely on the new layout.
            SwingUtilities.invokeLater(super::validate);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Look & Feel for macOS">
    private void prepareMacOSView() {
        // Gray line border with left padding for the loupe icon
        Border line = BorderFactory.createLineBorder(Color.GRAY);
        // Setting a border replaces the one that drew the field's margin, so the empty border
        // keeps the 25-pixel left inset for the loupe inside the grey line.
        Border empty = new EmptyBorder(0, 25, 0, 0);
        CompoundBorder border = new CompoundBorder(line, empty);
        fieldSearch.setBorder(border);
    }
    // </editor-fold>
    
    private void setSearchFieldFontColor(boolean search) {
        // Sets the color as the FOREGROUND attribute of a font derived from the current one, so
        // family and size carry over. true gives grey 0x888888 for the placeholder, false gives
        // black for typed text.
        Color color = null;
        if (search)
            color = new Color(0x888888);
        else
            color = new Color(0x000000);
        Font font = fieldSearch.getFont();
        Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
        map.put(TextAttribute.FOREGROUND, color);
        font = font.deriveFont(map);
        fieldSearch.setFont(font);
    }

    
    // <editor-fold defaultstate="collapsed" desc="CopyPaste methods">
    private void jbInit() throws Exception {
        
        // active1 turns on only copy for the read-only body pane; active2 turns on cut, copy and
        // paste for the search field. Each component list is paired with its own menu, three items
        // and flag array below.
        Object [] editorPanes = new Object[] {areaEmail};
        Object [] fields =  new Object[] {fieldSearch};
        int [] active1 = new int[] {
            0, /* Cut */
            1, /* Copy  */
            0  /* Paste */
        };
        int [] active2 = new int[] {
            1,
            1,
            1
        };
        
        try {
            cp.cpInit(editorPanes, jPopupMenu, jMenuItem1, jMenuItem2, jMenuItem3, active1);
            cp1.cpInit(fields, jPopupMenu1, jMenuItem4, jMenuItem5, jMenuItem6, active2);
        }
        catch (Exception ex) {
        }
    }
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Update tab title">
    public static void setTabTitle() {
        
        // Builds a fresh label for the messages tab on each call. With 4 unread it shows the
        // tab_title_amount text, 4, a closing bracket and a space in bold; at 0 it shows tab_title
        // in a plain font. On macOS it also sets the dock badge, empty at 0, and adds 5 pixels of
        // bottom padding.
        JLabel titleMess = new JLabel();
        if (ValdeNixView.isMacOS)
            titleMess.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        Font f = new Font("Tahoma", Font.BOLD, 11);
        String title = "";
        int num = MessagesInboxTableClass.numNotRead;
        if (ValdeNixView.isMacOS) {
            String badgeNum = MessagesInboxTableClass.numNotRead == 0 ? "" : num + "";
            Application.getApplication().setDockIconBadge(badgeNum);
        }
        if (num != 0) {
            title = ResourceBundle.getBundle("valdenix/languages/messages").getString("tab_title_amount") + MessagesInboxTableClass.numNotRead + ") ";
            titleMess.setFont(f.deriveFont(Font.BOLD));
        }
        else {
            title = ResourceBundle.getBundle("valdenix/languages/messages").getString("tab_title");
            titleMess.setFont(f.deriveFont(Font.PLAIN));
        }
        titleMess.setText(title);
        // The messages tab must be listed in tabMainIndices under its localized name, since its
        // position in that list is used as the tab index.
        ValdeNixView.tabMain.setTabComponentAt(ValdeNixView.tabMainIndices.indexOf(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_messages")), titleMess);
    }
        // </editor-fold>
    
}
