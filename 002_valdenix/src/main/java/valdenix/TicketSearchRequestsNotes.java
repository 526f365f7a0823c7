/*
 * Shows the notes stored for one search request in a read-only pane and lets the user post a
 * further note from a text area below it. The constructor builds the components, stores the
 * request ID, fetches the existing notes from the server and wires the Save and Cancel buttons to
 * one shared listener. Save sends the encoded text with the request ID, user and promoter, closes
 * the window and calls TicketSearchRequests.loadData; Cancel only closes it. The notes pane and
 * the input area are also held in static fields, which the copy-and-paste setup in jbInit reads
 * right after initComponents assigns them.
 */
package valdenix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * The popup menus and their items are static, so every open window of this type passes the same
 * menu objects to its own CopyPaste helpers.
 */
public class TicketSearchRequestsNotes extends javax.swing.JFrame {

    private JButton buttonCancel;
    private JButton buttonSave;
    private JScrollPane jScrollPane2;
    private JLabel labelSaleDetails;
    /**
     * Static, so each newly built window replaces it; it points at the notes pane of the most
     * recently built window.
     */
    public static JEditorPane paneNotes;
    private JPanel panelAddNotice;
    private JPanel panelBackground;
    private JPanel panelNotice;
    private JScrollPane scrollPane;
    private JScrollPane scrollPaneNotes;
    /**
     * Static like paneNotes, so it holds the input area of the most recently built window.
     */
    public static JTextArea textNotice;
    /**
     * This window's own input area, kept so insertNotes reads the text typed here even after
     * another window has replaced the static textNotice.
     */
    private JTextArea ownTextNotice;

    /**
     * The order matters: initComponents creates the components that getNotes and the listener
     * wiring use, and requestID must be set before getNotes puts it into the server request.
     */
    public TicketSearchRequestsNotes(String ID) {
        initComponents();
        requestID = ID;
        this.setTitle("Notizen eintragen");
        fct.loadProgramIcon(this); //Programm-Icon laden
        getNotes();
        buttonSave.setActionCommand("save");
  		buttonCancel.setActionCommand("cancel");
  		ActionListener actionListener = new ButtonActionListener();
  		buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);
        // Both scroll panes move 16 pixels per unit step of the arrow keys or the mouse wheel.
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        scrollPaneNotes.getVerticalScrollBar().setUnitIncrement(16);
        // Any exception from the popup setup is dropped, so the window still opens when the
        // copy-and-paste menus could not be attached.
        try {
            jbInit();
        }
        catch(Exception e) {
        }
    }

    /**
     * Creates and lays out all components; because it assigns the static paneNotes and textNotice,
     * each call replaces the ones an earlier window left there.
     */
    private void initComponents() {
        scrollPane = new JScrollPane();
        panelBackground = new JPanel();
        labelSaleDetails = new JLabel();
        panelNotice = new JPanel();
        scrollPaneNotes = new JScrollPane();
        paneNotes = new JEditorPane();
        panelAddNotice = new JPanel();
        jScrollPane2 = new JScrollPane();
        textNotice = new JTextArea();
        ownTextNotice = textNotice;
        buttonSave = new JButton();
        buttonCancel = new JButton();

        //======== this ========
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // The frame never shrinks below 100 by 100 pixels; the close operation set just before
        // ends the whole application when the title-bar close is used, whereas Save and Cancel
        // only dispose the frame.
        setMinimumSize(new java.awt.Dimension(100, 100));
        setName("Form"); // NOI18N

        //======== scrollPane ========
        {
            // The outer scroll pane lets the whole form scroll when the window is smaller than its
            // content.
            scrollPane.setBorder(null);
            scrollPane.setName("scrollPane"); // NOI18N
            scrollPane.setPreferredSize(new java.awt.Dimension(480, 575));

            //======== panelBackground ========
            {
                panelBackground.setName("panelBackground"); // NOI18N

                //---- labelSaleDetails ----
                org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketSearchRequestsNotes.class);
                // Font, colour and text of the heading come from the application's resource map
                // for this class, not from the language bundles used below.
                labelSaleDetails.setFont(resourceMap.getFont("labelSaleDetails.font")); // NOI18N
                labelSaleDetails.setForeground(resourceMap.getColor("labelSaleDetails.foreground")); // NOI18N
                labelSaleDetails.setText(resourceMap.getString("labelSaleDetails.text")); // NOI18N
                labelSaleDetails.setName("labelSaleDetails"); // NOI18N

                // Supplies the border titles of both note panels; getBundle throws
                // MissingResourceException when the bundle is not found, and nothing here catches
                // it, so construction would fail.
                ResourceBundle setupLabels = ResourceBundle.getBundle("valdenix/languages/sales");

                //======== panelNotice ========
                {
                    panelNotice.setBorder(javax.swing.BorderFactory.createTitledBorder(setupLabels.getString("notes_notes")));
                    panelNotice.setName("panelNotice"); // NOI18N
                    panelNotice.setPreferredSize(new java.awt.Dimension(460, 262));

                    //======== scrollPaneNotes ========
                    {
                        scrollPaneNotes.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
                        scrollPaneNotes.setName("scrollPaneNotes"); // NOI18N

                        //---- paneNotes ----
                        paneNotes.setEditable(false);
                        paneNotes.setName("paneNotes"); // NOI18N
                        // Existing notes can only be read here; new text is entered only in
                        // textNotice.
                        scrollPaneNotes.setViewportView(paneNotes);
                    }

                    GroupLayout panelNoticeLayout = new GroupLayout(panelNotice);
                    panelNotice.setLayout(panelNoticeLayout);
                    // The notes scroll pane fills the panel width between container gaps,
                    // preferring 428 pixels and growing without limit; the input panel below uses
                    // the same pattern.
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
                                .addComponent(scrollPaneNotes, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                                .addContainerGap())
                    );
                }

                //======== panelAddNotice ========
                {
                    panelAddNotice.setBorder(javax.swing.BorderFactory.createTitledBorder(setupLabels.getString("notes_insert_notes")));
                    panelAddNotice.setName("panelAddNotice"); // NOI18N
                    panelAddNotice.setPreferredSize(new java.awt.Dimension(460, 225));

                    //======== jScrollPane2 ========
                    {
                        jScrollPane2.setName("jScrollPane2"); // NOI18N

                        //---- textNotice ----
                        textNotice.setColumns(20);
                        textNotice.setFont(resourceMap.getFont("textNotice.font")); // NOI18N
                        textNotice.setRows(5);
                        textNotice.setMargin(new java.awt.Insets(5, 5, 5, 5));
                        textNotice.setName("textNotice"); // NOI18N
                        jScrollPane2.setViewportView(textNotice);
                    }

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
                                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
                                .addContainerGap())
                    );
                }

                //---- buttonSave ----
                ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/default");                
                // Button captions come from the shared default language bundle rather than the
                // sales one.
                buttonSave.setText(bundle.getString("button_save"));
                buttonSave.setFocusPainted(false);
                buttonSave.setName("buttonSave"); // NOI18N
                buttonSave.setPreferredSize(new java.awt.Dimension(84, 23));

                //---- buttonCancel ----
                buttonCancel.setText(bundle.getString("button_cancel"));
                buttonCancel.setFocusPainted(false);
                buttonCancel.setName("buttonCancel"); // NOI18N
                buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

                GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
                panelBackground.setLayout(panelBackgroundLayout);
                // Horizontally, the heading, both note panels and the button row share one column
                // with a 12-pixel right gap; the buttons sit at its trailing edge, Save before
                // Cancel, and the heading is fixed at 444 pixels.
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
                // Vertically they stack as heading, notes, input panel and a baseline-aligned
                // button row, followed by a flexible bottom gap of at least 14 pixels.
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
                                .addContainerGap(14, Short.MAX_VALUE)))
                );
            }
            scrollPane.setViewportView(panelBackground);
        }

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
        // pack() sizes the frame to the 482 by 577 pixels that the content layout gives the scroll
        // pane as its preferred size.
        pack();
    }

    /**
     * One listener serves both buttons and picks the action by the command strings set in the
     * constructor; any other command does nothing.
     */
    class ButtonActionListener implements ActionListener{
		public void actionPerformed(ActionEvent e) {
            // The save request runs inside this handler on the event thread, so the wait cursor
            // stays until it returns; the cursor is reset afterwards even when the window was
            // already disposed.
            fct.setWaitCursor(panelBackground);
            switch(e.getActionCommand()) {
				case "save": insertNotes();
                            break;
				case "cancel": dispose();
                            break;
			}
            fct.setDefaultCursor(panelBackground);
		}
	}

    /**
     * Encodes the typed text with xmlClass and, only when the result is not empty, sends it to the
     * server with requestID, the user and the promoter, then disposes the window and calls
     * TicketSearchRequests.loadData. The server reply is not read; with an empty result nothing is
     * sent and the window stays open.
     */
    private void insertNotes() {
        String notes = xml.utf8_encode(ownTextNotice.getText());
        if (!notes.isEmpty()) {
            con.MakeUrlRequest("action=InsertSearchRequestNotes&id="+requestID+"&notes="+notes+"&user="+ValdeNixView.userID+"&promoterID="+ValdeNixView.promoterID);
            dispose();
            // loadData is called on the class after dispose, so it does not depend on this window
            // still being shown.
            TicketSearchRequests.loadData();
        }
    }

    /**
     * Fetches the notes for requestID and shows the reply text as it comes; final so a subclass
     * cannot replace a method the constructor calls.
     */
    public final void getNotes() {
        String res = con.MakeUrlRequest("action=GetSearchRequestNotes&id="+requestID+"&promoterID="+ValdeNixView.promoterID);
        paneNotes.setText(res);
        // Moving the caret to 0 makes the pane show the start of the loaded text.
        paneNotes.setCaretPosition(0);
    }

    /**
     * Attaches copy-and-paste popups: the input area gets jPopupMenu with items 1 to 3 and
     * setting1, the read-only notes pane gets jPopupMenu1 with items 4 to 6 and setting2. It reads
     * the static component fields, so it has to run right after initComponents in the same
     * constructor to reach this window's components.
     */
    private void jbInit() throws Exception {
        Object[] fields1 = { TicketSearchRequestsNotes.textNotice };
        Object[] fields2 = { TicketSearchRequestsNotes.paneNotes };
        int[] setting1 = { 1, 1, 1 };
        int[] setting2 = { 0, 1, 0 };
        // Exceptions from either call are dropped here, so a failure in the first call skips the
        // second without any message.
        try {
            cp.cpInit(fields1, jPopupMenu, jMenuItem1, jMenuItem2, jMenuItem3, setting1);
            cp1.cpInit(fields2, jPopupMenu1, jMenuItem4, jMenuItem5, jMenuItem6, setting2);
        }
        catch(Exception e) {}
    }

    /**
     * These helpers are created with each window before the constructor body runs, so fct and con
     * are ready when the constructor uses them.
     */
    private xmlClass xml = new xmlClass(0);
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Set once in the constructor and sent with both the load and the insert request.
     */
    public String requestID;
    private Functions fct = new Functions();
    private CopyPaste cp = new CopyPaste();
    private CopyPaste cp1 = new CopyPaste();
    /**
     * Created once for the class and shared by every window of this type.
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
