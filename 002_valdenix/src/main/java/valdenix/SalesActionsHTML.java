/*
 * Shows a window that applies one status action to a sale, type 1, 2 or 3, and can send an HTML
 * mail with it. The constructor builds the widgets and stores the sale id and type. It then
 * installs an HTMLEditorKit on the editor pane, and Start loads the sale summary and the mail HTML
 * from the server and wires the buttons and the Enter key. getEmail parses the HTML into an
 * HTMLDocument shown formatted in the pane. sendAction posts the action, with the pane's contents
 * as HTML markup when the checkbox is ticked, disposes the window and reports the reply over the
 * main frame. It reloads SalesList unless the server refused.
 */
package valdenix;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Listens for keys only on the checkbox, where Start registers it.
 */
public class SalesActionsHTML extends JFrame implements KeyListener {
    
    /**
     * initComponents must run first so textEmail exists for setEditorKit. The kit is installed
     * before Start so that getText in sendAction later writes the pane out as HTML rather than
     * plain text.
     */
    public SalesActionsHTML(int type, int addressID) {
        initComponents();
        SalesID = addressID;
        actionType = type;
        fct.loadProgramIcon(this);
        textEmail.setEditorKit(new HTMLEditorKit());
        Start();
        // jbInit failures are ignored, so the window opens even if the copy/paste popup cannot be
        // wired.
        try {
            jbInit();
        }
        catch (Exception e) {}
    }
     
    /**
     * Both server requests return before any listener is attached, so the buttons react only after
     * summary and mail are loaded.
     */
    public final void Start() {
        
        textEmail.setBackground(Color.white);
        
        getSaleShortDetails();
        // Types other than 1, 2 or 3 leave both texts null, shown as "null" in the title and
        // dialogs. Example: type 3 with SalesID 7 gives the title "Bestellnr. 7 als verschickt
        // markieren".
        switch(actionType) {
            case 1:
                actionText = "bestätigen";
                actionTextPerformed = "bestätigt";
                break;
            case 2:
                actionText = "als bezahlt markieren";
                actionTextPerformed = "als bezahlt markiert";
                break;
            case 3:
                actionText = "als verschickt markieren";
                actionTextPerformed = "als verschickt markiert";
                break;
        }
        setTitle("Bestellnr. "+SalesID+" "+actionText);
        // Sending the mail is preselected; unticking it drops the email parameter from the
        // request.
        checkSendEmail.setSelected(true);
        getEmail();
        
        // Enter triggers sendAction only while the checkbox has focus.
        checkSendEmail.addKeyListener(this);
        
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");
        // One shared listener for both buttons, routed by the action commands set just above.
        ActionListener actionListener = new ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);
    }
    
    @Override
    public void keyTyped(java.awt.event.KeyEvent e) { }

    @Override
    public void keyReleased(java.awt.event.KeyEvent evt) {

    }

    /**
     * Enter runs sendAction without the wait cursor used on the button path.
     */
    @Override
    public void keyPressed(java.awt.event.KeyEvent evt) {
        
        int key = evt.getKeyCode();
        if(key == KeyEvent.VK_ENTER) {
            sendAction();
        }
    }

    /**
     * Builds the widgets and their GroupLayouts; strings, font and colour come from this class's
     * ResourceMap. The editor pane gets no row or column count, so its initial size comes from the
     * 774 by 424 preferred size of its scroll pane.
     */
    private void initComponents() {

        panelAction = new javax.swing.JPanel();
        buttonSave = new javax.swing.JButton();
        checkSendEmail = new javax.swing.JCheckBox();
        labelSaleAction = new javax.swing.JLabel();
        panelEmail = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        textEmail = new javax.swing.JEditorPane();
        buttonCancel = new javax.swing.JButton();

        // Closing through the title bar ends the whole application, whereas Cancel and sendAction
        // only dispose this frame. The frame stays resizable, and the mail panel widens with it.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelAction.setName("panelAction"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesActionsHTML.class);
        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(84, 23));

        checkSendEmail.setText(resourceMap.getString("checkSendEmail.text")); // NOI18N
        checkSendEmail.setFocusPainted(false);
        checkSendEmail.setName("checkSendEmail"); // NOI18N

        labelSaleAction.setFont(resourceMap.getFont("labelSaleAction.font")); // NOI18N
        labelSaleAction.setForeground(resourceMap.getColor("labelSaleAction.foreground")); // NOI18N
        labelSaleAction.setText(resourceMap.getString("labelSaleAction.text")); // NOI18N
        labelSaleAction.setName("labelSaleAction"); // NOI18N

        panelEmail.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelEmail.border.title"))); // NOI18N
        panelEmail.setName("panelEmail"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        textEmail.setName("textEmail"); // NOI18N
        jScrollPane1.setViewportView(textEmail);

        javax.swing.GroupLayout panelEmailLayout = new javax.swing.GroupLayout(panelEmail);
        panelEmail.setLayout(panelEmailLayout);
        panelEmailLayout.setHorizontalGroup(
            panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEmailLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 774, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelEmailLayout.setVerticalGroup(
            panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEmailLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
                .addContainerGap())
        );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

        javax.swing.GroupLayout panelActionLayout = new javax.swing.GroupLayout(panelAction);
        panelAction.setLayout(panelActionLayout);
        // Button row aligned right; label and mail panel start at the left, with the panel free to
        // widen up to Short.MAX_VALUE.
        panelActionLayout.setHorizontalGroup(
            panelActionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelActionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelActionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(panelActionLayout.createSequentialGroup()
                        .addComponent(checkSendEmail)
                        .addGap(18, 18, 18)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelEmail, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelSaleAction, javax.swing.GroupLayout.Alignment.LEADING))
                .addContainerGap())
        );
        // Vertical order is label, mail panel at its preferred height, then the buttons on a
        // shared baseline; extra height goes to the bottom gap.
        panelActionLayout.setVerticalGroup(
            panelActionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelActionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelSaleAction)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelActionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkSendEmail))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelAction, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelAction, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack() runs after all layouts are set so the frame takes their preferred size.
        pack();
    }

    /**
     * Non-static inner class, so it reaches panelAction, sendAction and dispose of its enclosing
     * frame.
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The wait cursor spans the request in sendAction and is reset afterwards, even when
            // the frame has been disposed.
            fct.setWaitCursor(panelAction);
            switch(e.getActionCommand()) {
                case "save":
                    sendAction();
                    break;
                case "cancel":
                    dispose();
                    break;
            }
            fct.setDefaultCursor(panelAction);
        }
    }
    
    /**
     * Sends the action and branches on the raw reply. Each branch disposes the window first, so
     * the messages are parented to ValdeNixView.thisFrame.
     */
    private void sendAction() {
        
        // With the HTMLEditorKit installed, getText returns the document written back out as HTML
        // markup, whose form can differ from the markup the server sent.
        String email = textEmail.getText();
        
        // Encoding runs even when the box is unticked and the text goes unused.
        email = URLUTF8Encoder.encode(email);
        
        String action = "";
        
        // Only the email parameter depends on the checkbox; id, type, userID and promoterID are
        // sent in both cases.
        if(checkSendEmail.isSelected())  
            action = con.MakeUrlRequest("action=SalesAction&id="+SalesID+"&email="+email+"&type="+actionType+
                                            "&userID="+ValdeNixView.userID+"&promoterID="+ValdeNixView.promoterID);
        else 
            action = con.MakeUrlRequest("action=SalesAction&id="+SalesID+"&type="+actionType+
                                            "&userID="+ValdeNixView.userID+"&promoterID="+ValdeNixView.promoterID);
        
        // Exact "OK" is tested first, so the contains check below sees only other replies.
        if(action.equals("OK")) {
            dispose();
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                                              "Bestellung wurde erfolgreich "+actionTextPerformed, 
                                              "Bestellung "+actionText,
                                              JOptionPane.INFORMATION_MESSAGE);
            
            // Success and the ORDERID warning both set the flag and reload SalesList; the failure
            // branch leaves the list as it is.
            SalesList.reload = true;
            SalesList.loadSalesList();
        }
        else if(action.contains("ORDERID")) {
            dispose();
            // The order number is the second underscore-separated piece: "ORDERID_1234" gives
            // "ORDERID" and "1234", so orderId is "1234".
            String[] stringID = action.split("_");
            String orderId = stringID[1];
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                                              "Event von Bestellung "+orderId+" findet in weniger als 5 Tagen statt!", 
                                              "Bestellung "+actionText,
                                              JOptionPane.WARNING_MESSAGE);
            
            SalesList.reload = true;
            SalesList.loadSalesList();
        }
        else {
            // Any other reply, an empty one included, is reported as not done.
            dispose();
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                                              "Bestellung wurde nicht "+actionTextPerformed, 
                                              "Bestellung "+actionText,
                                              JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Shows the server's reply verbatim in the summary label, replacing its resource text; SalesID
     * must already be set.
     */
    public void getSaleShortDetails() {    
        String shortDetails =  con.MakeUrlRequest("action=GetSaleShortDetails&id="+SalesID);
        labelSaleAction.setText(shortDetails);
    }
    
    /**
     * Fetches the mail HTML for this sale and type and builds a fresh HTMLDocument from it by
     * parsing, instead of handing the string to setText.
     */
    public void getEmail() {    
        String emailText =  con.MakeUrlRequest("action=GetEmailText&id="+SalesID+"&type="+actionType);
        StringReader sr = new StringReader(emailText);
        HTMLEditorKit htmlKit = new HTMLEditorKit();
        HTMLDocument htmlDoc = (HTMLDocument) htmlKit.createDefaultDocument();
        HTMLEditorKit.Parser parser = new ParserDelegator();
        // getReader(0) inserts the parsed content at offset 0 of the new, empty document.
        HTMLEditorKit.ParserCallback callback = htmlDoc.getReader(0);
        try {
            // The true argument makes the parser ignore charset declarations in the markup; the
            // input is already a Java string. flush must follow parse so content still held by the
            // callback reaches the document.
            parser.parse(sr, callback, true);
            callback.flush();
        }
        catch (IOException | javax.swing.text.BadLocationException ex) { }
        // Replacing the document keeps the HTMLEditorKit installed in the constructor, which
        // getText in sendAction relies on.
        textEmail.setDocument(htmlDoc);
    }
    
    /**
     * Registers the pane with cpInit along with the class-wide popup and its three items;
     * exceptions are swallowed here and again in the constructor.
     */
    private void jbInit() throws Exception {
        
        Object[] areas = {textEmail};
        // Three 1 values, passed unchanged to cpInit.
        int[] active = {1,1,1};
        try {
            cp.cpInit(areas, jPopupMenu, jMenuItem1, jMenuItem2, jMenuItem3, active);
        }
        catch(Exception e) {
        }
    } 
    
    /**
     * One connection object per window; every request passes a query-style parameter string to
     * MakeUrlRequest and uses the returned text.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Sale id from the constructor's addressID argument, used in every request and in the title.
     */
    private int SalesID;
    /**
     * 1, 2 or 3; selects the texts in Start and is sent as the type parameter.
     */
    private int actionType;
    /**
     * Phrase for the title and dialog captions; actionTextPerformed fills the result messages.
     */
    private String actionText;
    private String actionTextPerformed;
    private Functions fct = new Functions();
    /**
     * Static, so one popup and its items are shared by all SalesActionsHTML windows and passed to
     * cpInit again on each construction.
     */
    public static javax.swing.JPopupMenu jPopupMenu = new JPopupMenu();
    public static javax.swing.JMenuItem jMenuItem1 = new JMenuItem();
    public static javax.swing.JMenuItem jMenuItem2 = new JMenuItem();
    public static javax.swing.JMenuItem jMenuItem3 = new JMenuItem();
    public CopyPaste cp = new CopyPaste();
    
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkSendEmail;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelSaleAction;
    private javax.swing.JPanel panelAction;
    private javax.swing.JPanel panelEmail;
    /**
     * One pane per dialog; sendAction reads the mail text from this instance's pane.
     */
    private javax.swing.JEditorPane textEmail;
}
