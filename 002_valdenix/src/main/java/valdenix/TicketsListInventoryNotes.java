/*
 * Shows and edits the notes of one ticket in a Swing window that works in one of two modes. In
 * mode 0 it fetches the ticket's stored notes from the server through PhpPostConnect, shows them
 * read-only as HTML, and on save posts the trimmed input text and reloads either the purchase list
 * or the ticket list. In any other mode it reads and writes the in-memory
 * TicketsCreateInventory.ticketNotes entry at [iteration][row] instead of the server. The
 * constructor builds the components, configures the HTML pane, loads the notes, wires both buttons
 * to one listener and attaches copy-paste popup menus. A ticketID of 0 hides the stored-notes
 * panel and shrinks the window.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JEditorPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.html.HTMLEditorKit;

public class TicketsListInventoryNotes extends javax.swing.JFrame 
{      
    /**
     * One connection object serves both the load request in getNotes and the insert request in
     * insertNotes.
     */
    private PhpPostConnect con = new PhpPostConnect();
    
    /**
     * A value of 0 switches the window to the compact new-ticket layout; in mode 0 the value is
     * also sent as the id parameter.
     */
    public int ticketID;
    
    /**
     * Together with row, selects the entry in TicketsCreateInventory.ticketNotes: iteration picks
     * the outer list and row the element inside it. These two fields are read only when mode is
     * not 0.
     */
    public int iteration;
    public int row;
    
    private Functions fct = new Functions();
    /**
     * Two separate CopyPaste helpers are used, one for the input text area and one for the
     * read-only notes pane, each with its own popup menu.
     */
    private CopyPaste cp = new CopyPaste();
    private CopyPaste cp1 = new CopyPaste();
    
    /**
     * jPopupMenu with items 1 to 3 goes to the text area, and jPopupMenu1 with items 4 to 6 goes
     * to the notes pane; see jbInit.
     */
    public javax.swing.JPopupMenu jPopupMenu = new javax.swing.JPopupMenu();
    public javax.swing.JPopupMenu jPopupMenu1 = new javax.swing.JPopupMenu();
    public javax.swing.JMenuItem jMenuItem1 = new javax.swing.JMenuItem();
    public javax.swing.JMenuItem jMenuItem2 = new javax.swing.JMenuItem();
    public javax.swing.JMenuItem jMenuItem3 = new javax.swing.JMenuItem();
    public javax.swing.JMenuItem jMenuItem4 = new javax.swing.JMenuItem();
    public javax.swing.JMenuItem jMenuItem5 = new javax.swing.JMenuItem();
    public javax.swing.JMenuItem jMenuItem6 = new javax.swing.JMenuItem();

    /**
     * 0 means notes are loaded from and saved to the server; any other value means they live in
     * the in-memory ticketNotes lists.
     */
    private int mode;
    /**
     * Used only in mode 0 after a save, to choose between reloading TicketPurchases and
     * TicketsListInventory.
     */
    private boolean fromPurchase;
    
    public TicketsListInventoryNotes(int noteMode, int ID, int iter, int rowIdx, boolean purchase) 
    {
        // Must run first, because every later step uses the components created there, including
        // the static paneNotes and textNotice.
        initComponents();
        
        mode = noteMode;
        ticketID = ID;
        iteration = iter;
        row = rowIdx;
        fromPurchase = purchase;
        
        if(ticketID == 0)
        {
            // Notes for new tickets
            
            setTitle("Ticket-Notizen eintragen");
            labelSaleDetails.setText("Ticket-Notizen eintragen");
            
            // Hides the stored-notes list, since a ticket that does not exist yet has no stored
            // notes to show.
            panelNotice.setVisible(false);
            
            panelNotice.revalidate();
            panelNotice.repaint();

            // initComponents set the scroll pane's preferred size to 480x575, so these values read
            // back as width 480 and height 575.
            int width = scrollPane.getPreferredSize().width;
            int height = scrollPane.getPreferredSize().height;
            
            // With those numbers the background becomes 480x305. The 270 removed is slightly more
            // than the hidden panel's preferred height of 262.
            panelBackground.setPreferredSize(new Dimension(width, height-270));
            
            panelBackground.revalidate();
            panelBackground.repaint();
            
            // With the same numbers the frame's preferred size becomes 515x345; pack then applies
            // it.
            setPreferredSize(new Dimension(width+35, height-230));
            pack();
            
            revalidate();
            repaint();
        }
        else
        {
            // Notes for existing tickets
            
            setTitle("Notizen für Ticket-ID "+ticketID);
            labelSaleDetails.setText("Notizen für Ticket-ID "+ticketID);
        }
        
        // Lade das Programm-Icon
        fct.loadProgramIcon(this);
        
        // The HTML kit has to be installed before getNotes runs, because in mode 0 getNotes passes
        // HTML markup to paneNotes.setText.
        HTMLEditorKit editorKit = new HTMLEditorKit();
        paneNotes.setEditorKit(editorKit);
        paneNotes.setEditorKitForContentType("text/html", editorKit);
        paneNotes.setContentType("text/html");
        // Makes the pane render its text with the component's own font and colours wherever the
        // HTML does not set them.
        paneNotes.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
        // The kit's default document is an HTMLDocument, which extends DefaultStyledDocument, so
        // this cast holds.
        DefaultStyledDocument doc = (DefaultStyledDocument) editorKit.createDefaultDocument();
        paneNotes.setDocument(doc);
        
        getNotes(); // Zeige die Notizen in der Notizenliste an
        
        buttonSave.setActionCommand("save"); // Setze die Aktion für den Speichern-Button
        buttonCancel.setActionCommand("cancel"); // Setze die Aktion für den Abbrechen-Button
        
        // A single listener handles both buttons and tells them apart by the action commands set
        // just above.
        ActionListener actionListener = new ButtonActionListener(); 
        buttonSave.addActionListener(actionListener);  // Füge den ActionListener mit der definierten Aktion dem Speichern-Button hinzu
        buttonCancel.addActionListener(actionListener);  // Füge den ActionListener mit der definierten Aktion dem Abbrechen-Button hinzu
        
        // Mouse-Wheel Geschwindigkeit setzen
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        scrollPaneNotes.getVerticalScrollBar().setUnitIncrement(16);
        
        // Moving the mouse over the background hides the ticket table window; see MyMouseAdapter.
        panelBackground.addMouseMotionListener(new MyMouseAdapter());
        
        // Any exception while attaching the popup menus is caught and ignored, so the window still
        // opens without them.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            
        }
        
        textNotice.requestFocus();
    }

    /**
     * Builds the component tree: a scroll pane wraps panelBackground, which stacks the title
     * label, the stored-notes panel, the input panel and the button row. The label text set here
     * is replaced in the constructor.
     */
    private void initComponents() 
    {
        scrollPane = new javax.swing.JScrollPane();
        panelBackground = new javax.swing.JPanel();
        labelSaleDetails = new javax.swing.JLabel();
        panelNotice = new javax.swing.JPanel();
        scrollPaneNotes = new javax.swing.JScrollPane();
        paneNotes = new javax.swing.JEditorPane();
        panelAddNotice = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        textNotice = new javax.swing.JTextArea();
        // noticeArea and textNotice refer to the same text area. insertNotes reads through
        // noticeArea, while getNotes writes through textNotice.
        noticeArea = textNotice;
        buttonSave = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();

        // Closing the frame from its title bar ends the whole application, whereas Save and Cancel
        // only dispose this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(100, 100));
        setName("Form");

        scrollPane.setBorder(null);
        scrollPane.setName("scrollPane");
        // The constructor reads this size back to compute the compact layout for new tickets.
        scrollPane.setPreferredSize(new java.awt.Dimension(480, 575));

        panelBackground.setName("panelBackground");

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListInventoryNotes.class);
        labelSaleDetails.setFont(resourceMap.getFont("labelSaleDetails.font")); // NOI18N
        labelSaleDetails.setForeground(resourceMap.getColor("labelSaleDetails.foreground")); // NOI18N
        labelSaleDetails.setText(resourceMap.getString("labelSaleDetails.text", new Object[] {})); // NOI18N
        labelSaleDetails.setName("labelSaleDetails"); // NOI18N

        // The border titles come from the sales language bundle, and the button labels further
        // down come from the default bundle.
        java.util.ResourceBundle lang = java.util.ResourceBundle.getBundle("valdenix/languages/sales");
        panelNotice.setBorder(javax.swing.BorderFactory.createTitledBorder(lang.getString("notes_notes")));
        panelNotice.setName("panelNotice"); // NOI18N
        // Preferred height of 262, which the compact layout for ticketID 0 subtracts from the
        // total.
        panelNotice.setPreferredSize(new java.awt.Dimension(460, 262));

        scrollPaneNotes.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        scrollPaneNotes.setName("scrollPaneNotes");

        // Stored notes are display-only; new text is typed into textNotice.
        paneNotes.setEditable(false);
        paneNotes.setName("paneNotes");
        scrollPaneNotes.setViewportView(paneNotes);

        javax.swing.GroupLayout panelNoticeLayout = new javax.swing.GroupLayout(panelNotice);
        panelNotice.setLayout(panelNoticeLayout);
        panelNoticeLayout.setHorizontalGroup(
            panelNoticeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneNotes, javax.swing.GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelNoticeLayout.setVerticalGroup(
            panelNoticeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneNotes, javax.swing.GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelAddNotice.setBorder(javax.swing.BorderFactory.createTitledBorder(lang.getString("notes_insert_notes")));
        panelAddNotice.setName("panelAddNotice");
        panelAddNotice.setPreferredSize(new java.awt.Dimension(460, 225));

        jScrollPane2.setName("jScrollPane2");

        textNotice.setColumns(20);
        textNotice.setFont(resourceMap.getFont("textNotice.font")); 
        textNotice.setRows(5);
        textNotice.setMargin(new java.awt.Insets(5, 5, 5, 5));
        textNotice.setName("textNotice");
        jScrollPane2.setViewportView(textNotice);

        javax.swing.GroupLayout panelAddNoticeLayout = new javax.swing.GroupLayout(panelAddNotice);
        panelAddNotice.setLayout(panelAddNoticeLayout);
        panelAddNoticeLayout.setHorizontalGroup(
            panelAddNoticeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAddNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelAddNoticeLayout.setVerticalGroup(
            panelAddNoticeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelAddNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addContainerGap())
        );

        java.util.ResourceBundle lang2 = java.util.ResourceBundle.getBundle("valdenix/languages/default");
        
        buttonSave.setText(lang2.getString("button_save")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(110, 23));

        buttonCancel.setText(lang2.getString("button_cancel")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(110, 23));

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The 0-to-482 gap sets the background's default width, and the buttons are right-aligned
        // above the full-width panels.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 482, Short.MAX_VALUE)
            .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                            .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(panelAddNotice, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(panelNotice, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelSaleDetails, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 444, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGap(12, 12, 12)))
        );
        // Vertical order from top to bottom: title, stored notes, input area, then Save and Cancel
        // on a shared baseline.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 577, Short.MAX_VALUE)
            .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(labelSaleDetails)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(panelNotice, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(panelAddNotice, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(13, Short.MAX_VALUE)))
        );

        // The background sits inside a scroll pane, so the content can still be scrolled to when
        // the window is smaller than 480x575.
        scrollPane.setViewportView(panelBackground);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE)
        );

        pack();
    }                   

    /**
     * Saves the trimmed input. In mode 0 an empty input sends nothing and leaves the window open.
     * In any other mode the text is stored even when empty, which can clear an existing note.
     */
    private void insertNotes()
    {
        // Used only for utf8_encode on the notes before they are placed in the request.
        xmlClass xml = new xmlClass(0);
        
        String notes = noticeArea.getText().trim();
        
        if(mode == 0)
        {
            if(notes.isEmpty() == false)
            {
                // Builds a key=value request joined by & that carries the ticket id, the encoded
                // notes and the logged-in user from ValdeNixView.userID.
                con.MakeUrlRequest("action=InsertTicketInventoryNotes"+
                                                  "&id="+ticketID+
                                                  "&notes="+xml.utf8_encode(notes)+
                                                  "&user="+ValdeNixView.userID);

                // The window is disposed before the list reload, so the reload runs after this
                // window has closed.
                dispose();

                if(fromPurchase == true)
                {
                    // The reload flag is set before the load call, following the same pattern as
                    // in the ticket-list branch.
                    TicketPurchases.reload = true;
                    TicketPurchases.loadPurchaseList();
                }
                else
                {
                    TicketsListInventory.reload = true; // Lade die Ticketliste neu
                    TicketsListInventory.loadTicketList();
                }
            }
        }
        else
        {
            // Replaces the element at row in the list selected by iteration, so the note is kept
            // only in memory until TicketsCreateInventory writes its data.
            TicketsCreateInventory.ticketNotes.get(iteration).set(row, notes);
            dispose();
        }
    }
    
    /**
     * Called from the constructor after the HTML kit is installed. Mode 0 fills the read-only pane
     * from the server, and any other mode fills the input area from memory so that a later save
     * overwrites that same entry.
     */
    public final void getNotes()
    {
        String notes = "";
        
        if(mode == 0) // Lade Notizen für einzelne Tickets (ticketID) aus der Datenbank
        {
            notes = con.MakeUrlRequest("action=GetTicketInventoryNotes"+
                                       "&id="+ticketID);

            // Only a non-blank response is wrapped: "abc" becomes "<html>abc</html>", while a
            // blank one is shown as it is and leaves the pane empty.
            if(notes.trim().isEmpty() == false)
            {
                notes = "<html>"+notes+"</html>";
            }

            paneNotes.setText(notes);
            // Moves the caret to the start so that the pane shows the top of long notes rather
            // than the end.
            paneNotes.setCaretPosition(0);
        }
        else // Lade Notizen in die einzelnen Tickets, bevor die Daten in die Datenbank geschrieben werden
        {
            // Puts the existing in-memory note into the editable area, so the user edits it
            // instead of starting from an empty field.
            notes = TicketsCreateInventory.ticketNotes.get(iteration).get(row);
            textNotice.setText(notes);
        }
    }
      
    /**
     * Attaches copy-paste popup menus to the input area and the notes pane through the two
     * CopyPaste helpers.
     */
    private void jbInit() throws Exception 
    {
        // Menue an die Textbereiche heften
        Object[] jTextAreaArray = new Object[]{textNotice};
        Object[] jEditorPaneArray = new Object[]{paneNotes};
        
        // The text area and the read-only pane are given different option arrays for cpInit.
        int[] mouseOptions = new int[]{1, 1, 1};
        int[] mouseOptions1 = new int[]{0, 1, 0};
        
        try 
        {   
            cp.cpInit(jTextAreaArray, jPopupMenu, jMenuItem1, jMenuItem2, jMenuItem3, mouseOptions);
            cp1.cpInit(jEditorPaneArray, jPopupMenu1, jMenuItem4, jMenuItem5, jMenuItem6, mouseOptions1);
        } 
        catch(Exception e) 
        {
            
        }
    }
    
    /**
     * Wraps each button action in a wait cursor on panelBackground.
     */
    class ButtonActionListener implements ActionListener 
    {
        @Override
        public void actionPerformed(ActionEvent e) 
        {
            // Shows the wait cursor before insertNotes, which may send a server request and reload
            // a list.
            fct.setWaitCursor(panelBackground);

            switch (e.getActionCommand()) 
            {
                case "save":
                    insertNotes();
                    break;
                    
                case "cancel":
                    dispose();
                    break;
            }
            
            // Runs after either branch, including after dispose, and restores the normal cursor.
            fct.setDefaultCursor(panelBackground);
        }
    }
    
    /**
     * Hides TicketsInventoryTableClass.w whenever the mouse moves over this window's background
     * while that window is visible.
     */
    public class MyMouseAdapter extends MouseMotionAdapter
    {
        @Override
        public void mouseMoved(MouseEvent e)
        {
            // Blende das Fenster der Ticket-Tabelle aus, sobald die Maus über den Hintergrund bewegt wird
            if(TicketsInventoryTableClass.w.isVisible())
            {
                TicketsInventoryTableClass.w.setVisible(false);
            }
        }
    }
    
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel labelSaleDetails;
    /**
     * Static, so every new instance's initComponents replaces it, and other classes reach the most
     * recently created pane.
     */
    public static javax.swing.JEditorPane paneNotes;
    private javax.swing.JPanel panelAddNotice;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelNotice;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JScrollPane scrollPaneNotes;
    /**
     * Static like paneNotes: the newest window's text area replaces any earlier one.
     */
    public static javax.swing.JTextArea textNotice;
    /**
     * Instance alias of textNotice, assigned in initComponents and read by insertNotes.
     */
    private javax.swing.JTextArea noticeArea;
}
