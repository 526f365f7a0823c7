package valdenix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

@SuppressWarnings("serial")
/**
 * Window to insert a link into the write pane.
 * 
 */
public class MessagesWriteAddLink extends JDialog {
    
    private Functions fct = new Functions();
    
    private int windowIteration;
    
    /** Creates new form MessagesWriteAddLink
     * @param parent The frame that calls us.
     * @param modal Set to true when modal.
     * @param insertLinkWindowIteration The ID of this call of this class.
     */
    public MessagesWriteAddLink(java.awt.Frame parent, boolean modal, int insertLinkWindowIteration) {
        // initComponents has to run before anything else here, since the title, the action
        // commands and the listeners all use the components it creates.
        super(parent, modal);
        initComponents();
        // Add an explicit dialog title.
        this.setTitle(java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("write_addlink_title"));
        //Prevent resizing
        this.setResizable(false);
        // Set the value of the unique ID.
        this.windowIteration = insertLinkWindowIteration;
        // Set some visual elements.
        buttonInsert.setActionCommand("insert");
        buttonCancel.setActionCommand("cancel");
        
        // Add listeners to buttons.
        ActionListener buttonlistener = new ButtonActionListener();
        // One listener serves both buttons and tells them apart by action command.
        buttonInsert.addActionListener(buttonlistener);
        buttonCancel.addActionListener(buttonlistener);
    }
    
    /**
     * Inserts a link into the message pane with optional link text.
     */
    private void insertLink() {
        // Leading and trailing blanks are cut from both fields, so a field holding only spaces
        // counts as empty.
        String link = fieldLink.getText().trim();
        String linkName = fieldLinkName.getText().trim();
        String name = "";
        
        // When no link text is given the URL itself becomes the visible text, so the inserted
        // anchor always has text to click. If both fields are empty, name is empty and nothing
        // visible is inserted.
        if (!linkName.isEmpty()) {
            name = linkName;
        } else {
            name = link;
        }
        
        // The pane of the write window this dialog was opened from.
        JEditorPane editor = ValdeNixView.messages.messageWindows.get(windowIteration).paneMessages;
        // Get the document of the message editor pane.
        DefaultStyledDocument document = (DefaultStyledDocument) editor.getDocument();
        // Get the position of the caret (text cursor).
        int caretStart = editor.getCaretPosition();
        
        // Get the attributes of the current character element.
        int position = editor.getCaretPosition();
        // The attributes of the character at the caret are reused for the new text so it matches
        // the surrounding font and style before the link attribute is laid over it. The new text
        // is plain content even where the caret stands on a <br>, which would swallow it.
        SimpleAttributeSet doc = new SimpleAttributeSet(document.getCharacterElement(position).getAttributes());
        doc.addAttribute(StyleConstants.NameAttribute, HTML.Tag.CONTENT);
        
        // Create a simple attribute for the link itself.
        SimpleAttributeSet hrefAttr = new SimpleAttributeSet();
        // Add the link attribute specifying the URL of the link.
        hrefAttr.addAttribute(HTML.Attribute.HREF, link);
        // Create a simple attribute for the whole link area.
        SimpleAttributeSet linkAtt = new SimpleAttributeSet();
        // Add the link attribute to the whole link area.
        linkAtt.addAttribute(HTML.Tag.A, hrefAttr);
        
        // The caret is read again for the insert, but caretStart was saved first because the
        // attribute range has to start where the text began. For example, with the caret at 12 and
        // a name of 7 characters, positions 12 to 18 get the link.
        try {
            // Insert the link text at the caret position.
            document.insertString(editor.getCaretPosition(), name, doc);
            // Apply character attributes to this selection.
            document.setCharacterAttributes(caretStart, name.length(), linkAtt, false);
        } catch (BadLocationException ex) {
            // A bad position only logs the trace; the dialog still closes below and the pane is
            // left as it was.
            ex.printStackTrace(System.err);
        }
        
        // The dialog closes after every insert attempt, whether it succeeded or not.
        dispose();
    }
    
    // Action listener for the buttons.
    /**
     * This class is used to process button clicks.
     * 
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The wait cursor is set on the inner panel, and insertLink or dispose run on the
            // event thread between the two cursor calls. The default cursor is put back even after
            // dispose, on a panel that is no longer shown.
            fct.setWaitCursor(panelBackground);
            // The cases match the action commands set in the constructor; any other command only
            // toggles the cursor.
            switch (e.getActionCommand()) {
                case "insert":
                    insertLink();
                    break;
                case "cancel":
                    dispose();
                    break;
            }
            fct.setDefaultCursor(panelBackground);
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelLink = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        fieldLink = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        fieldLinkName = new javax.swing.JTextField();
        buttonCancel = new javax.swing.JButton();
        buttonInsert = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/messages"); // NOI18N
        panelLink.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("write_addlink_title"))); // NOI18N
        panelLink.setName("panelLink"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(MessagesWriteAddLink.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        fieldLink.setText(resourceMap.getString("fieldLink.text")); // NOI18N
        fieldLink.setName("fieldLink"); // NOI18N

        jLabel2.setText(bundle.getString("write_addlink_link_name")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        fieldLinkName.setName("fieldLinkName"); // NOI18N

        javax.swing.GroupLayout panelLinkLayout = new javax.swing.GroupLayout(panelLink);
        panelLink.setLayout(panelLinkLayout);
        panelLinkLayout.setHorizontalGroup(
            panelLinkLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLinkLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLinkLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(fieldLink, javax.swing.GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(fieldLinkName, javax.swing.GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelLinkLayout.setVerticalGroup(
            panelLinkLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLinkLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldLink, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldLinkName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        bundle = java.util.ResourceBundle.getBundle("valdenix/languages/default"); // NOI18N
        buttonCancel.setText(bundle.getString("button_cancel")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

        buttonInsert.setText(bundle.getString("button_save")); // NOI18N
        buttonInsert.setFocusPainted(false);
        buttonInsert.setName("buttonInsert"); // NOI18N
        buttonInsert.setPreferredSize(new java.awt.Dimension(84, 23));

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelLink, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonInsert, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelLink, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonInsert, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonInsert;
    private javax.swing.JTextField fieldLink;
    private javax.swing.JTextField fieldLinkName;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelLink;
    // End of variables declaration//GEN-END:variables
}
