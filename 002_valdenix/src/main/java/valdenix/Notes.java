/*
 * Shows a window for one sale's notes, with a read-only HTML pane holding the notes already stored
 * and a text area for adding a new note. The constructor builds the layout, then fetches the
 * sale's short details and its existing notes through PhpPostConnect requests keyed by SalesID.
 * Save encodes the typed text, sends it with the sale and user IDs, closes the window and makes
 * SalesList reload; cancel only closes the window. The editor pane, the text area and the popup
 * menus are static fields, so each new window reassigns the pane and text area that earlier
 * windows stored there.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class Notes extends JFrame
{
    /**
     * Builds the components first, because every later step writes into them; then sets the title,
     * icon, server-loaded content, listeners and popup menus in that order.
     */
    public Notes(int ID)
    {
        initComponents();
        // Keeps this window's own text area, because the static textNotice points to a later
        // window's area once another Notes opens; insertNotes reads this copy.
        noticeArea = textNotice;
        // Must be set before the title and the two server requests below, which all read it.
        SalesID = ID;
        // The title is the localized notes_title text followed directly by the ID, with no
        // separator added here.
        setTitle (ResourceBundle.getBundle("valdenix/languages/sales").getString("notes_title") + SalesID);

        // --- Load images and set icon ---
        fct.loadProgramIcon(this);

        //load sale's short details in a given language (ValdeNixView.language)
        getSaleShortDetails();

        //prepare editor for HTML display
        HTMLEditorKit editorKit = new HTMLEditorKit();
        // Registers the same kit for text/html as well, so the content type set next resolves to
        // this kit instance.
        paneNotes.setEditorKit(editorKit);
        paneNotes.setEditorKitForContentType("text/html", editorKit);
        paneNotes.setContentType("text/html");
        // Makes HTML text without its own styling use the pane's font and foreground color.
        paneNotes.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        // Starts from an empty document made by the kit; the cast holds because HTMLEditorKit
        // creates HTMLDocument, a DefaultStyledDocument subclass.
        DefaultStyledDocument doc = (DefaultStyledDocument)editorKit.createDefaultDocument();
        paneNotes.setDocument(doc);

        //load notice field
        getNotice();
        
        // ---buttons with an inner-class for actionlistening ---
        buttonSave.setActionCommand("save");
        // These command strings must match the cases in ButtonActionListener, which dispatches on
        // them.
        buttonCancel.setActionCommand("cancel");
        // One listener instance serves both buttons.
        ActionListener actionListener = new ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);

        // Scrolls 16 pixels per wheel or arrow step in both scroll panes.
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        scrollPaneNotes.getVerticalScrollBar().setUnitIncrement(16);
        // Moving the mouse anywhere over the background panel triggers MyMouseAdapter.
        panelBackground.addMouseMotionListener(new MyMouseAdapter());

        //for copy & paste notes
        try
        {
            // Any failure while attaching the popup menus is ignored, so the window still opens
            // without them.
            jbInit();
        } catch(Exception ex){}
        
        // ---focus on notice textfield ---
        textNotice.requestFocus();

        // --- For MacOS ---
        if (ValdeNixView.isMacOS)
            prepareMacOSView();
    }


    private void prepareMacOSView()
    {
        // Widens both buttons to 120 pixels on macOS while keeping their current preferred height.
        buttonSave.setPreferredSize(new Dimension(120, buttonSave.getPreferredSize().height));
        buttonCancel.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
    }


    // --- GENERATED CODE ---
    private void initComponents()
    {

        // Layout nests as frame, scrollPane, panelBackground, then the label, the notes panel, the
        // input panel and the two buttons from top to bottom.
        scrollPane = new JScrollPane();
        panelBackground = new JPanel();
        labelSaleDetails = new JLabel();
        panelNotice = new JPanel();
        scrollPaneNotes = new JScrollPane();
        paneNotes = new JEditorPane();
        panelAddNotice = new JPanel();
        jScrollPane2 = new JScrollPane();
        textNotice = new JTextArea();
        buttonSave = new JButton();
        buttonCancel = new JButton();

        // Closing this frame from its title bar ends the whole application, whereas the cancel
        // button only disposes this window.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(100, 100));
        setName("Form");

        scrollPane.setBorder(null);
        scrollPane.setName("scrollPane");
        // With its null border the outer scroll pane shows the background panel and adds scroll
        // bars once the frame is smaller than 480 by 575.
        scrollPane.setPreferredSize(new Dimension(480, 575));

        panelBackground.setName("panelBackground");

        // The label's font, color and starting text come from the Notes resource map;
        // getSaleShortDetails replaces the text afterwards.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(Notes.class);
        labelSaleDetails.setFont(resourceMap.getFont("labelSaleDetails.font"));
        labelSaleDetails.setForeground(resourceMap.getColor("labelSaleDetails.foreground"));
        labelSaleDetails.setText(resourceMap.getString("labelSaleDetails.text", new Object[] {}));
        labelSaleDetails.setName("labelSaleDetails");

        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/sales");

        panelNotice.setBorder(BorderFactory.createTitledBorder(bundle.getString("notes_notes")));
        panelNotice.setName("panelNotice");
        panelNotice.setPreferredSize(new Dimension(460, 262));

        scrollPaneNotes.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        scrollPaneNotes.setName("scrollPaneNotes");

        // Existing notes can be read and selected but not edited here.
        paneNotes.setEditable(false);
        paneNotes.setName("paneNotes");
        scrollPaneNotes.setViewportView(paneNotes);

        GroupLayout panelNoticeLayout = new GroupLayout(panelNotice);
        panelNotice.setLayout(panelNoticeLayout);
        // The notes scroll pane starts at 428 pixels wide and may grow without limit, with
        // container gaps on both sides.
        panelNoticeLayout.setHorizontalGroup(
            panelNoticeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneNotes, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelNoticeLayout.setVerticalGroup(
            panelNoticeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneNotes, GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelAddNotice.setBorder(BorderFactory.createTitledBorder(bundle.getString("notes_insert_notes")));
        panelAddNotice.setName("panelAddNotice");
        panelAddNotice.setPreferredSize(new Dimension(460, 225));

        jScrollPane2.setName("jScrollPane2");

        textNotice.setColumns(20);
        textNotice.setFont(resourceMap.getFont("textNotice.font"));
        textNotice.setRows(5);
        // Leaves 5 pixels of space between the text and each edge of the area.
        textNotice.setMargin(new Insets(5, 5, 5, 5));
        textNotice.setName("textNotice");
        jScrollPane2.setViewportView(textNotice);

        GroupLayout panelAddNoticeLayout = new GroupLayout(panelAddNotice);
        panelAddNotice.setLayout(panelAddNoticeLayout);
        panelAddNoticeLayout.setHorizontalGroup(
            panelAddNoticeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAddNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelAddNoticeLayout.setVerticalGroup(
            panelAddNoticeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelAddNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addContainerGap())
        );

         // Switches to the default bundle, which supplies the shared button labels.
         bundle = ResourceBundle.getBundle("valdenix/languages/default");
        buttonSave.setText(bundle.getString("button_save"));
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave");
        buttonSave.setPreferredSize(new Dimension(110, 23));

        buttonCancel.setText(bundle.getString("button_cancel"));
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel");
        buttonCancel.setPreferredSize(new Dimension(110, 23));

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The inner parallel group is not resizable, so the label (fixed at 444), both panels and
        // the right-aligned button row share one column width.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 482, Short.MAX_VALUE)
            .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                            .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(panelAddNotice, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(panelNotice, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelSaleDetails, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 444, GroupLayout.PREFERRED_SIZE)))
                    .addGap(12, 12, 12)))
        );
        // Stacks label, notes panel, input panel and buttons; the final gap is at least 13 and
        // takes up any extra height.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 577, Short.MAX_VALUE)
            .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(labelSaleDetails)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(panelNotice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(panelAddNotice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(13, Short.MAX_VALUE)))
        );

        scrollPane.setViewportView(panelBackground);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE)
        );

        // Sizes the frame to the layout's preferred sizes.
        pack();
    }


    /**
     * Reads this window's text area, trims it and encodes it; when the result is empty nothing is
     * sent and the window stays open.
     */
    private void insertNotes()
    {
        //convert characters, taking UTF-8 support in mind
        xmlClass xml=new xmlClass(0);
        String notes = xml.utf8_encode(noticeArea.getText().trim());

        if (!notes.isEmpty())
        {
            // For sale 42, note "abc" and user 7 the request reads
            // action=InsertSaleNotes&id=42&notes=abc&user=7; its response is ignored.
            con.MakeUrlRequest("action=InsertSaleNotes&id=" + SalesID + "&notes=" + notes + "&user=" + ValdeNixView.userID);
            dispose();

            // The flag is set before loadSalesList runs so that the list is reloaded.
            SalesList.reload = true;
            SalesList.loadSalesList(); //reload sales list
        }
    }


    //set sale short details in a given language
    public final void getSaleShortDetails()
    {
        // Passes the current interface language, and the server's response becomes the label text
        // exactly as returned.
        String shortDetails = con.MakeUrlRequest("action=GetSaleShortDetails&id=" + SalesID + "&language=" + ValdeNixView.language);
        labelSaleDetails.setText(shortDetails);
    }


    public final void getNotice()
    {
        // Only a non-empty response is wrapped in html tags, so an empty one clears the pane.
        String notice = con.MakeUrlRequest("action=GetSaleNotes&id=" + SalesID);

        if (!notice.isEmpty())
            notice = "<html>" + notice + "</html>";
        
        paneNotes.setText(notice);
        // Moves the caret to the start so the pane shows the first note rather than the end.
        paneNotes.setCaretPosition(0);
    }

    //attach copy & paste popup menus to the notice area and the notes pane
    private void jbInit() throws Exception
    {
        // Each flag array has one entry for each of the three menu items passed with it; the
        // read-only pane sets only its second entry, unlike the all-ones array of the editable
        // area.
        Object[] areas = {textNotice};
        Object[] panes = {paneNotes};
        int [] active = {1,1,1};
        int [] activePane = {0,1,0};

        try
        {
            // The two CopyPaste instances are given separate popup menus and item sets.
            cp.cpInit(areas, jPopupMenu, jMenuItem1, jMenuItem2, jMenuItem3, active);
            cp1.cpInit(panes, jPopupMenu1, jMenuItem4, jMenuItem5, jMenuItem6, activePane);
        }
        catch(Exception ex) {}
    }


    // --- Inner-class for ActionListener buttons ---
    class ButtonActionListener implements ActionListener
    {
        /**
         * Runs on the event thread, so the server request made by save blocks the window until it
         * returns.
         */
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Shows the wait cursor during the action and restores the default cursor afterwards,
            // whether the window was closed or not.
            fct.setWaitCursor(panelBackground);

            switch (e.getActionCommand())
            {
                case "save":
                    // The window closes only if the encoded text was not empty.
                    insertNotes();
                    break;

                case "cancel":
                    // Closes this window only, with no request sent.
                    dispose();
                    break;
            }

            fct.setDefaultCursor(panelBackground);
        }    
    }

    /**
     * Hides SalesTableClass.w whenever the mouse moves over the background panel while it is
     * visible.
     */
    public class MyMouseAdapter extends MouseMotionAdapter
    {
        @Override
        public void mouseMoved(MouseEvent e)
        {
            if (SalesTableClass.w.isVisible())
                SalesTableClass.w.setVisible(false);
        }
    }

    
    // --- Variables Declaration ---
    private JButton buttonCancel;
    private JButton buttonSave;
    private JScrollPane jScrollPane2;
    private JLabel labelSaleDetails;
    /**
     * Static, so it refers to the pane of the most recently created Notes window.
     */
    public static JEditorPane paneNotes;
    private JPanel panelAddNotice;
    private JPanel panelBackground;
    private JPanel panelNotice;
    private JScrollPane scrollPane;
    private JScrollPane scrollPaneNotes;
    /**
     * Static like the pane; insertNotes therefore reads noticeArea instead.
     */
    public static JTextArea textNotice;
    private JTextArea noticeArea;
    /**
     * Each window has its own connection object for its requests.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * ID of the sale whose notes are shown and extended; all three requests send it.
     */
    public int SalesID;
    private Functions fct = new Functions();
    /**
     * One CopyPaste for the text area, one for the notes pane.
     */
    private CopyPaste cp = new CopyPaste();
    private CopyPaste cp1 = new CopyPaste();
    /**
     * Static menus and items, shared by every Notes window.
     */
    public static JPopupMenu jPopupMenu = new JPopupMenu();
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();
    public static JMenuItem jMenuItem4 = new JMenuItem();
    public static JMenuItem jMenuItem5 = new JMenuItem();
    public static JMenuItem jMenuItem6 = new JMenuItem();
}
