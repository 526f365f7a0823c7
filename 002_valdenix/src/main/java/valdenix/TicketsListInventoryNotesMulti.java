/*
 * A Swing window where the user types one note and saves it against the ticket IDs passed into the
 * constructor as a single string. The constructor builds the layout, routes both buttons through
 * one shared listener by action command, and attaches a copy/paste popup menu to the text area. On
 * save, the trimmed, encoded text is sent in one request with the IDs and the current user. The
 * window then closes and the static inventory ticket list is reloaded. Empty or whitespace-only
 * text sends nothing and leaves the window open.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class TicketsListInventoryNotesMulti extends javax.swing.JFrame 
{
    /**
     * Used only by insertNotes to send the save request.
     */
    private PhpPostConnect con = new PhpPostConnect();
    
    /**
     * Passed verbatim as the id parameter; nothing here splits or checks it, so its format is up
     * to the caller.
     */
    public String ticketIDs;
    
    private Functions fct = new Functions();
    public CopyPaste cp = new CopyPaste();
    
    /**
     * These menu objects are static, so every instance of this frame shares them, and each jbInit
     * call attaches the same menu and items again.
     */
    public static javax.swing.JPopupMenu jPopupMenu = new javax.swing.JPopupMenu();
    public static javax.swing.JMenuItem jMenuItem1 = new javax.swing.JMenuItem();
    public static javax.swing.JMenuItem jMenuItem2 = new javax.swing.JMenuItem();
    public static javax.swing.JMenuItem jMenuItem3 = new javax.swing.JMenuItem();
         
    public TicketsListInventoryNotesMulti(String IDs) 
    {
        initComponents();
              
        ticketIDs = IDs;
            
        setTitle(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("notes_insert_notes"));
        
        // Lade das Programm-Icon
        fct.loadProgramIcon(this);
        
        // These strings are the keys matched by the switch in ButtonActionListener; changing one
        // here without its case label leaves that button doing nothing but flicker the cursor.
        buttonSave.setActionCommand("save"); // Setze die Aktion für den Speichern-Button
        buttonCancel.setActionCommand("cancel"); // Setze die Aktion für den Abbrechen-Button
        
        ActionListener actionListener = new ButtonActionListener(); 
        buttonSave.addActionListener(actionListener);  // Füge den ActionListener mit der definierten Aktion dem Speichern-Button hinzu
        buttonCancel.addActionListener(actionListener);  // Füge den ActionListener mit der definierten Aktion dem Abbrechen-Button hinzu
        
        // Any failure in jbInit is swallowed, so the window still opens, only without the popup
        // menu.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            
        }
        
        // Puts the cursor in the note field so the user can type at once.
        textNotice.requestFocus();
        
        // On macOS both buttons are widened from 110 to 120 pixels after initComponents has set
        // their size.
        if(ValdeNixView.isMacOS == true)
        {
            prepareMacOSView();
        }
    }
    
    /**
     * Keeps each button's current preferred height and replaces only its width.
     */
    private void prepareMacOSView()
    {
        buttonSave.setPreferredSize(new Dimension(120, buttonSave.getPreferredSize().height));
        buttonCancel.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
    }

    private void initComponents() 
    {
        panelBackground = new javax.swing.JPanel();
        panelAddNotice = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        textNotice = new javax.swing.JTextArea();
        // noticeArea keeps this frame's own text area. textNotice is static, so a second frame
        // reassigns it, while insertNotes reads through noticeArea and stays on the right
        // component.
        noticeArea = textNotice;
        buttonSave = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();

        // Closing through the window frame ends the whole application, while Cancel only disposes
        // this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form");
        setResizable(false);

        panelBackground.setName("panelBackground");

        java.util.ResourceBundle lang = java.util.ResourceBundle.getBundle("valdenix/languages/sales");
        panelAddNotice.setBorder(javax.swing.BorderFactory.createTitledBorder(lang.getString("notes_insert_notes")));
        panelAddNotice.setName("panelAddNotice");

        jScrollPane2.setName("jScrollPane2");

        textNotice.setColumns(20);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListInventoryNotesMulti.class);
        textNotice.setFont(resourceMap.getFont("textNotice.font")); // NOI18N
        textNotice.setRows(5);
        textNotice.setMargin(new java.awt.Insets(5, 5, 5, 5));
        textNotice.setName("textNotice"); // NOI18N
        jScrollPane2.setViewportView(textNotice);

        javax.swing.GroupLayout panelAddNoticeLayout = new javax.swing.GroupLayout(panelAddNotice);
        panelAddNotice.setLayout(panelAddNoticeLayout);
        panelAddNoticeLayout.setHorizontalGroup(
            panelAddNoticeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelAddNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelAddNoticeLayout.setVerticalGroup(
            panelAddNoticeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAddNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 226, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Button labels come from the general bundle, while the title and border come from the
        // sales bundle.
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
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelAddNotice, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelAddNotice, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Elastic zero gaps on both sides centre the background panel horizontally; vertically
        // only a top gap is used.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(panelBackground, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(panelBackground, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame to the preferred sizes above, and since resizing is off, that size
        // stays fixed.
        pack();
    }                       

    private void insertNotes()
    {
        xmlClass xml = new xmlClass(0);
        // Trimming happens before encoding, so input of only spaces or newlines becomes empty and
        // the check below rejects it.
        String notes = xml.utf8_encode(noticeArea.getText().trim());
        
        if(notes.isEmpty() == false)
        {
            // Builds one parameter string. For example, IDs "12,15" give
            // "action=InsertTicketInventoryNotes&id=12,15&notes=" followed by the encoded text,
            // then "&user=" and the logged-in user's ID.
            con.MakeUrlRequest("action=InsertTicketInventoryNotes"+
                                              "&id="+ticketIDs+
                                              "&notes="+notes+
                                              "&user="+ValdeNixView.userID);

            // The request's result is not inspected; the window closes as soon as the call
            // returns.
            dispose();

            // The flag is set before loadTicketList is called, so the list sees that it must
            // reload.
            TicketsListInventory.reload = true; // Lade die Ticketliste neu
            TicketsListInventory.loadTicketList();
        }
    }
      
    /**
     * Builds the argument arrays for cpInit: the one text area that gets the menu, and three
     * option values passed on unchanged.
     */
    private void jbInit() throws Exception 
    {
        // Menue an den Textbereich heften
        Object[] jTextAreaArray = new Object[]{textNotice};
        int[] mouseOptions = new int[]{1, 1, 1};
        
        try 
        {   
            // Failures here are also swallowed, so the constructor's own catch never sees an
            // exception from cpInit.
            cp.cpInit(jTextAreaArray, jPopupMenu, jMenuItem1, jMenuItem2, jMenuItem3, mouseOptions);
        } 
        catch(Exception e) 
        {
            
        }
    }
    
    /**
     * One shared listener for both buttons, told apart only by action command.
     */
    class ButtonActionListener implements ActionListener 
    {
        @Override
        public void actionPerformed(ActionEvent e) 
        {
            // The wait cursor stays on while the request runs on the event thread and is restored
            // afterwards, even when an unknown command matches no case.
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
            
            fct.setDefaultCursor(panelBackground);
        }
    }
    
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JPanel panelAddNotice;
    private javax.swing.JPanel panelBackground;
    /**
     * Public and static, so outside code reaching it sees the text area of the most recently
     * created frame.
     */
    public static javax.swing.JTextArea textNotice;
    private javax.swing.JTextArea noticeArea;
}
