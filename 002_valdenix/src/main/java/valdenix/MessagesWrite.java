/*
 * Builds one window for writing, replying to, forwarding or only reading a message. The
 * constructor loads the admin and partner recipient lists from the server through getAdmins, then
 * sets up an HTML editor pane and two toolbars. When a message ID is given, getReplyData fills the
 * subject, the text and the recipient selections. toggleShowOnly then decides whether the fields
 * can be edited. getAdmins must run before getReplyData, because the reply code finds authors and
 * recipients by their index in adminIDs and partnerIDs. toggleMessage later switches a read-only
 * window into an editable reply or forward of the same message, and prepareMailText strips the
 * HTML wrapper from the editor content.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Registers itself as its own WindowListener, so only windowClosing does any work; the other six
 * listener methods are empty.
 */
public class MessagesWrite extends JFrame implements WindowListener {

    /**
     * Creates new form MessagesWrite
     */
    public MessagesWrite(int messageID, int replyMode, int fType, int showOnly, int windowIte) {
        // Must run first: it creates every component that the rest of the constructor configures,
        // and it also creates panelImageBar and panelImageToolBar before the toolbars are added to
        // them.
        initComponents();
        
        // Only the value 1 selects the read title; every other value, including 0, gives the write
        // title. The same rule decides the toggleShowOnly call further down.
        if (showOnly == 1) {
            setTitle(ResourceBundle.getBundle("valdenix/languages/messages").getString("write_title_read"));
        } else {
            setTitle(ResourceBundle.getBundle("valdenix/languages/messages").getString("write_title_write"));
        }
        
        fct.loadProgramIcon(this);
        
        // Without this registration, windowClosing would never run and checkReplyWindows would not
        // be told that this window is closing.
        addWindowListener(this);
        
        // Sets the static messageNew flag on the table class that matches the folder: 0 inbox, 1
        // to-do, 2 sent, 3 deleted. Any other fType sets no flag. Because the flags are static,
        // they are shared by every window.
        switch (fType) {
            case 0: MessagesInboxTableClass.messageNew = true;
                break;
            case 1: MessagesToDoTableClass.messageNew = true;
                break;
            case 2: MessagesSentTableClass.messageNew = true;
                break;
            case 3: MessagesDeletedTableClass.messageNew = true;
                break;
            default: break;
        }

        // Get the admins of this promoter
        getAdmins(messageID);

        // Save the parameters locally
        messageIDL = messageID;
        // Together with messageIDL, keeps the constructor arguments so that toggleMessage can
        // fetch the same message again later without being passed them.
        fTypeL = fType;
        windowIteration = windowIte;
        
        // create a HTMLEditorKit    
        HTMLEditorKit editorKit = new HTMLEditorKit();
        // Registers the kit both as the pane's kit and for the text/html type, so the
        // setContentType call below keeps this instance instead of creating a new one.
        paneMessages.setEditorKit(editorKit);
        paneMessages.setEditorKitForContentType("text/html", editorKit);
        paneMessages.setContentType("text/html");
        // With this property set, the pane applies its own font, set from the resource map in
        // initComponents, to HTML that sets no font of its own.
        paneMessages.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
        // The cast holds because HTMLEditorKit creates an HTMLDocument, which is a subclass of
        // DefaultStyledDocument.
        DefaultStyledDocument doc = (DefaultStyledDocument) editorKit.createDefaultDocument();
        paneMessages.setDocument(doc);

        // initComponents gave panelImageToolBar a GroupLayout with only a gap. Replacing it with
        // BorderLayout lets the toolbar fill the whole panel.
        toolBarBig = new MessagesWriteToolBar(windowIte);
        panelImageToolBar.setLayout(new BorderLayout());
        panelImageToolBar.add(toolBarBig, BorderLayout.CENTER);

        // toolBar is static, so every new window overwrites it, and the field then refers to the
        // bar of the most recently opened window.
        toolBar = new MessagesWriteHTMLBar(windowIte);
        panelImageBar.setLayout(new BorderLayout());
        panelImageBar.add(toolBar, BorderLayout.WEST);
        
        // The broker recipient row is hidden for every user type, and nothing in this class makes
        // it visible again.
        panelRecipientsBroker.setVisible(false);
        labelRecipientBroker.setVisible(false);
        
        // Brokers and lawyers see no partner section; getAdmins has already requested the support
        // users for them.
        if (ValdeNixView.adminType.equals("broker") || ValdeNixView.adminType.equals("lawyer")) {
            prepareBrokerView();
        }
        
        // Get editor content    
        if (messageID != 0) {
            getReplyData(messageID, replyMode, fType);
        } else {
            paneMessages.setText("<div></div>");
        }

        // Runs after getReplyData, so a read-only window shows the loaded text with the editing
        // controls already turned off.
        if (showOnly == 1) {
            toggleShowOnly(true, fType);
        } else {
            toggleShowOnly(false, fType);
        }
        
        // Keeps a reference to this window in a public field.
        thisFrame = this;
        
        paneMessages.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        panelMessage.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        
        // Activating a link opens it in the system browser. A URL that cannot be turned into a
        // URI, or a browser that fails to start, is caught and ignored, so the click then does
        // nothing.
        paneMessages.addHyperlinkListener(new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent e) {
              if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                try { 
                    Desktop.getDesktop().browse(e.getURL().toURI()); 
                } catch (URISyntaxException | IOException ex) { }
              }
            }
          });
        
        // For a loaded message, puts the caret at offset 1, near the start of the text. For
        // replies and forwards that is the blank lines above the quoted block. New messages start
        // in the subject field instead.
        if (messageID != 0) {
            paneMessages.setCaretPosition(1);
            paneMessages.requestFocus();
        } else {
            fieldSubject.requestFocus();
        }
        
        // Set the copy/paste menu
        try {
            // Wires the copy/paste popup menus. Any exception is only printed, so the window still
            // opens, just without those menus.
            jbInit();
        } catch(Exception e) {
            System.out.println(e);
        }

        if (ValdeNixView.isMacOS) {
            prepareMacOSView();
        }
    }
    
    /**
     * On macOS, gives both text fields a gray line border with 5 pixels of left padding. One
     * CompoundBorder instance is shared by both fields.
     */
    private void prepareMacOSView() {
        Border line = BorderFactory.createLineBorder(Color.GRAY);
        Border empty = new EmptyBorder(0, 5, 0, 0);
        CompoundBorder border = new CompoundBorder(line, empty);
        
        fieldSubject.setBorder(border);
        fieldOrderID.setBorder(border);
    }

    // This method hides all elements not needed for brokers or lawyers
    private void prepareBrokerView() {
        // Only the admin list, its label jLabel1 and its scroll pane stay visible in the
        // recipients panel. The partner widgets, the separator and both select-all checkboxes are
        // hidden.
        separator.setVisible(false);
        labelPartner.setVisible(false);
        scrollPanePartner.setVisible(false);
        listPartner.setVisible(false);
        checkboxAllPartner.setVisible(false);
        checkboxAllAdmins.setVisible(false);
    }

    // This method gets the admins of this promoter
    private void getAdmins(int messageID) {
        
        // If user is broker or lawyer, request the support users ("support=on")
        String support = (ValdeNixView.adminType.equals("broker") || ValdeNixView.adminType.equals("lawyer")) ? "on" : "off";
        // Stays "0" unless a broker or lawyer is replying to an existing message.
        String replyBroker = "0";
        
        // If user is broker or lawyer and is replying to a message, get the ID of the author
        if ((ValdeNixView.adminType.equals("broker") || ValdeNixView.adminType.equals("lawyer")) && messageID != 0) {
            // The server's answer, the author's ID, is put unchanged into the replyBroker
            // parameter of the admin-list request below.
            replyBroker = con.MakeUrlRequest("action=GetMessageAuthorByMessageID&messageID=" + messageID);
        }

        // The current user should not be included in this list (currentUser)
        String admins = con.MakeUrlRequest("action=GetAdminNames&type=admins&support=" + support + "&replyBroker=" + replyBroker + "&promoterID=" + ValdeNixView.promoterID + "&currentUser=" + ValdeNixView.userID);
        // The partner request carries neither the support flag nor the current user, so it is the
        // same for every user of this promoter.
        String partner = con.MakeUrlRequest("action=GetAdminNames&type=partner&promoterID=" + ValdeNixView.promoterID + "&withPromoter=1&onlyTTBPartner=1");
        
        // Each parsed row is read as name in column 0 and numeric ID in column 1.
        xmlClass xml = new xmlClass(2);
        arrayAdmins = xml.readXML(admins, "MessagesAdmins");
        arrayPartner = xml.readXML(partner, "MessagesPartner");
        
        // The name arrays and ID arrays are parallel: index i in listAdmins or listPartner is the
        // same person as adminIDs[i] or partnerIDs[i]. getReplyData depends on this to turn IDs
        // into list selections.
        adminsString = new String[arrayAdmins.length];
        partnerString = new String[arrayPartner.length];
        
        adminIDs = new int[arrayAdmins.length];
        partnerIDs = new int[arrayPartner.length];
        
        for (int x = 0; x < arrayAdmins.length; x++) {
            adminsString[x] = arrayAdmins[x][0].toString();
            // An ID column that is not an integer throws NumberFormatException here, and the
            // constructor fails.
            adminIDs[x] = new Integer(arrayAdmins[x][1].toString());
        }

        // The model reads adminsString each time it is asked, so it always shows whatever array
        // the field holds.
        listAdmins.setModel(new javax.swing.AbstractListModel() {

            public int getSize() {
                return adminsString.length;
            }

            public Object getElementAt(int i) {
                return adminsString[i];
            }
        });
        
        for (int x = 0; x < arrayPartner.length; x++) {
            partnerString[x] = arrayPartner[x][0].toString();
            partnerIDs[x] = new Integer(arrayPartner[x][1].toString());
        }

        listPartner.setModel(new javax.swing.AbstractListModel() {

            public int getSize() {
                return partnerString.length;
            }

            public Object getElementAt(int i) {
                    return partnerString[i];
            }
        });
    }

    // Builds the GUI components
    private void initComponents() {//GEN-BEGIN:initComponents
        groupRecipientsBroker = new javax.swing.ButtonGroup();
        panelMessageNew = new javax.swing.JPanel();
        // Paints a vertical gradient behind the toolbar. The creme and grey fields are set by
        // field initializers, which run before the constructor body, so they are ready before the
        // first paint.
        panelToolBar = new javax.swing.JPanel() {
            protected void paintComponent(Graphics g)
            {
                // A panel made non-opaque skips the gradient and paints the default way.
                if( !isOpaque() )	// if we're not opaque...
                {
                    super.paintComponent( g );
                    return;
                }

                int w, h;

                Graphics2D g2d = (Graphics2D)g;
                w = getWidth();
                h = getHeight();

                // The gradient runs from creme at y = 10 to grey at the bottom edge. GradientPaint
                // is acyclic by default, so the 10 rows above y = 10 are plain creme.
                GradientPaint gp = new GradientPaint(
                    0, 10, creme, 0, h, grey);

                g2d.setPaint(gp);
                g2d.fillRect(0,0,w,h);

                // paint without the default background so the gradient stays visible
                setOpaque( false );
                super.paintComponent( g );
                // Opacity is restored so that the next repaint takes the gradient branch again
                // instead of the early return.
                setOpaque( true );
            }
        };
        panelImageToolBar = new javax.swing.JPanel();
        panelRecipients = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        listAdmins = new javax.swing.JList<>();
        jLabel1 = new javax.swing.JLabel();
        labelPartner = new javax.swing.JLabel();
        scrollPanePartner = new javax.swing.JScrollPane();
        listPartner = new javax.swing.JList<>();
        checkboxAllAdmins = new javax.swing.JCheckBox();
        checkboxAllPartner = new javax.swing.JCheckBox();
        separator = new javax.swing.JSeparator();
        panelMessages = new javax.swing.JPanel();
        panelRecipientsBroker = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        radioSupport = new javax.swing.JRadioButton();
        radioTech = new javax.swing.JRadioButton();
        labelRecipientBroker = new javax.swing.JLabel();
        panelSubject = new javax.swing.JPanel();
        fieldSubject = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        fieldOrderID = new javax.swing.JTextField();
        // Same gradient painting as panelToolBar, used behind the HTML formatting bar.
        panelHTMLBar = new javax.swing.JPanel() {
            protected void paintComponent(Graphics g)
            {
                if( !isOpaque() )	// if we're not opaque...
                {
                    super.paintComponent( g );
                    return;
                }

                int w, h;

                Graphics2D g2d = (Graphics2D)g;
                w = getWidth();
                h = getHeight();

                GradientPaint gp = new GradientPaint(
                    0, 10, creme, 0, h, grey);

                g2d.setPaint(gp);
                g2d.fillRect(0,0,w,h);

                // paint without the default background so the gradient stays visible
                setOpaque( false );
                super.paintComponent( g );
                setOpaque( true );
            }
        };
        panelImageBar = new javax.swing.JPanel();
        panelMessage = new javax.swing.JPanel();
        scrollPaneMessages = new javax.swing.JScrollPane();
        paneMessages = new javax.swing.JEditorPane();

        // Closing this frame ends the whole application. The window listeners, including
        // windowClosing, run before the default close operation.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelMessageNew.setName("panelMessageNew"); // NOI18N

        // Texts ending in ".text", the border colors and the editor font come from this resource
        // map for the class, while labels read through the bundle below come from the shared
        // messages bundle.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(MessagesWrite.class);
        panelToolBar.setBorder(new javax.swing.border.LineBorder(resourceMap.getColor("panelToolBar.border.lineColor"), 1, true)); // NOI18N
        panelToolBar.setName("panelToolBar"); // NOI18N

        panelImageToolBar.setName("panelImageToolBar"); // NOI18N
        panelImageToolBar.setOpaque(false);
        panelImageToolBar.setPreferredSize(new java.awt.Dimension(39, 25));

        javax.swing.GroupLayout panelImageToolBarLayout = new javax.swing.GroupLayout(panelImageToolBar);
        panelImageToolBar.setLayout(panelImageToolBarLayout);
        panelImageToolBarLayout.setHorizontalGroup(
            panelImageToolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 579, Short.MAX_VALUE)
        );
        panelImageToolBarLayout.setVerticalGroup(
            panelImageToolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelToolBarLayout = new javax.swing.GroupLayout(panelToolBar);
        panelToolBar.setLayout(panelToolBarLayout);
        panelToolBarLayout.setHorizontalGroup(
            panelToolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelToolBarLayout.createSequentialGroup()
                .addComponent(panelImageToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, 579, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(311, Short.MAX_VALUE))
        );
        panelToolBarLayout.setVerticalGroup(
            panelToolBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelImageToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
        );

        // The same bundle the constructor uses for the window title.
        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/messages");

        panelRecipients.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("recipients"))); // NOI18N
        panelRecipients.setName("panelRecipients"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        listAdmins.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 5, 2, 5));
        listAdmins.setName("listAdmins"); // NOI18N
        jScrollPane2.setViewportView(listAdmins);

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        labelPartner.setText(resourceMap.getString("labelPartner.text")); // NOI18N
        labelPartner.setName("labelPartner"); // NOI18N

        scrollPanePartner.setName("scrollPanePartner"); // NOI18N

        listPartner.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 5, 2, 5));
        listPartner.setName("listPartner"); // NOI18N
        scrollPanePartner.setViewportView(listPartner);

        checkboxAllAdmins.setText(resourceMap.getString("checkboxAllAdmins.text")); // NOI18N
        checkboxAllAdmins.setFocusPainted(false);
        checkboxAllAdmins.setName("checkboxAllAdmins"); // NOI18N
        // The handler reads the checkbox state when the mouse button is released and selects or
        // clears the whole admin list to match.
        checkboxAllAdmins.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxAllAdminsMouseReleased(evt);
            }
        });

        checkboxAllPartner.setText(resourceMap.getString("checkboxAllPartner.text")); // NOI18N
        checkboxAllPartner.setFocusPainted(false);
        checkboxAllPartner.setName("checkboxAllPartner"); // NOI18N
        checkboxAllPartner.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxAllPartnerMouseReleased(evt);
            }
        });

        separator.setName("separator"); // NOI18N

        javax.swing.GroupLayout panelRecipientsLayout = new javax.swing.GroupLayout(panelRecipients);
        panelRecipients.setLayout(panelRecipientsLayout);
        panelRecipientsLayout.setHorizontalGroup(
            panelRecipientsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelRecipientsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelRecipientsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(checkboxAllPartner)
                    .addComponent(checkboxAllAdmins)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                    .addComponent(scrollPanePartner, javax.swing.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
                    .addComponent(labelPartner)
                    .addComponent(separator, javax.swing.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelRecipientsLayout.setVerticalGroup(
            panelRecipientsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelRecipientsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 192, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxAllAdmins)
                .addGap(15, 15, 15)
                .addComponent(separator, javax.swing.GroupLayout.PREFERRED_SIZE, 5, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelPartner)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPanePartner, javax.swing.GroupLayout.PREFERRED_SIZE, 145, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxAllPartner)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelMessages.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("write_message"))); // NOI18N
        panelMessages.setName("panelMessages"); // NOI18N

        panelRecipientsBroker.setName("panelRecipientsBroker"); // NOI18N

        jLabel5.setText(bundle.getString("write_recipients")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        // Both radio buttons belong to one group, so at most one of them can be selected at a
        // time.
        groupRecipientsBroker.add(radioSupport);
        radioSupport.setText(bundle.getString("write_support")); // NOI18N
        radioSupport.setFocusPainted(false);
        radioSupport.setName("radioSupport"); // NOI18N

        groupRecipientsBroker.add(radioTech);
        radioTech.setText(bundle.getString("write_tech")); // NOI18N
        radioTech.setFocusPainted(false);
        radioTech.setName("radioTech"); // NOI18N

        labelRecipientBroker.setText(resourceMap.getString("labelRecipientBroker.text")); // NOI18N
        labelRecipientBroker.setName("labelRecipientBroker"); // NOI18N

        javax.swing.GroupLayout panelRecipientsBrokerLayout = new javax.swing.GroupLayout(panelRecipientsBroker);
        panelRecipientsBroker.setLayout(panelRecipientsBrokerLayout);
        panelRecipientsBrokerLayout.setHorizontalGroup(
            panelRecipientsBrokerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelRecipientsBrokerLayout.createSequentialGroup()
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelRecipientBroker)
                .addGap(18, 18, 18)
                .addComponent(radioSupport)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(radioTech)
                .addContainerGap(405, Short.MAX_VALUE))
        );
        panelRecipientsBrokerLayout.setVerticalGroup(
            panelRecipientsBrokerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelRecipientsBrokerLayout.createSequentialGroup()
                .addGroup(panelRecipientsBrokerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5, javax.swing.GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                    .addComponent(labelRecipientBroker)
                    .addComponent(radioSupport)
                    .addComponent(radioTech))
                .addContainerGap())
        );

        panelSubject.setName("panelSubject"); // NOI18N

        fieldSubject.setText(resourceMap.getString("fieldSubject.text")); // NOI18N
        fieldSubject.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldSubject.setName("fieldSubject"); // NOI18N

        jLabel3.setText(bundle.getString("write_subject")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel4.setText(bundle.getString("write_salesID")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        fieldOrderID.setText(resourceMap.getString("fieldOrderID.text")); // NOI18N
        fieldOrderID.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldOrderID.setName("fieldOrderID"); // NOI18N

        javax.swing.GroupLayout panelSubjectLayout = new javax.swing.GroupLayout(panelSubject);
        panelSubject.setLayout(panelSubjectLayout);
        panelSubjectLayout.setHorizontalGroup(
            panelSubjectLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSubjectLayout.createSequentialGroup()
                .addComponent(jLabel3)
                .addContainerGap(618, Short.MAX_VALUE))
            .addComponent(fieldSubject, javax.swing.GroupLayout.DEFAULT_SIZE, 656, Short.MAX_VALUE)
            .addGroup(panelSubjectLayout.createSequentialGroup()
                .addComponent(jLabel4)
                .addContainerGap())
            .addComponent(fieldOrderID, javax.swing.GroupLayout.DEFAULT_SIZE, 656, Short.MAX_VALUE)
        );
        panelSubjectLayout.setVerticalGroup(
            panelSubjectLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSubjectLayout.createSequentialGroup()
                .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(fieldSubject, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addGap(1, 1, 1)
                .addComponent(fieldOrderID, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        panelHTMLBar.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelHTMLBar.border.lineColor"))); // NOI18N
        panelHTMLBar.setName("panelHTMLBar"); // NOI18N

        panelImageBar.setName("panelImageBar"); // NOI18N

        javax.swing.GroupLayout panelImageBarLayout = new javax.swing.GroupLayout(panelImageBar);
        panelImageBar.setLayout(panelImageBarLayout);
        panelImageBarLayout.setHorizontalGroup(
            panelImageBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 41, Short.MAX_VALUE)
        );
        panelImageBarLayout.setVerticalGroup(
            panelImageBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelHTMLBarLayout = new javax.swing.GroupLayout(panelHTMLBar);
        panelHTMLBar.setLayout(panelHTMLBarLayout);
        panelHTMLBarLayout.setHorizontalGroup(
            panelHTMLBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelHTMLBarLayout.createSequentialGroup()
                .addComponent(panelImageBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(613, Short.MAX_VALUE))
        );
        panelHTMLBarLayout.setVerticalGroup(
            panelHTMLBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelImageBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        panelMessage.setName("panelMessage"); // NOI18N

        scrollPaneMessages.setName("scrollPaneMessages"); // NOI18N

        paneMessages.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        paneMessages.setFont(resourceMap.getFont("paneMessages.font")); // NOI18N
        paneMessages.setName("paneMessages"); // NOI18N
        paneMessages.setPreferredSize(new java.awt.Dimension(80, 20));
        scrollPaneMessages.setViewportView(paneMessages);

        javax.swing.GroupLayout panelMessageLayout = new javax.swing.GroupLayout(panelMessage);
        panelMessage.setLayout(panelMessageLayout);
        panelMessageLayout.setHorizontalGroup(
            panelMessageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 656, Short.MAX_VALUE)
            .addGroup(panelMessageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPaneMessages, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 656, Short.MAX_VALUE))
        );
        panelMessageLayout.setVerticalGroup(
            panelMessageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 293, Short.MAX_VALUE)
            .addGroup(panelMessageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(scrollPaneMessages, javax.swing.GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelMessagesLayout = new javax.swing.GroupLayout(panelMessages);
        panelMessages.setLayout(panelMessagesLayout);
        panelMessagesLayout.setHorizontalGroup(
            panelMessagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelMessagesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelMessagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelRecipientsBroker, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelMessage, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelHTMLBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelSubject, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top to bottom: the broker recipient row at 22 pixels, then the subject block, the HTML
        // bar and the message area, which takes all remaining height.
        panelMessagesLayout.setVerticalGroup(
            panelMessagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelMessagesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelRecipientsBroker, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelSubject, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelHTMLBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelMessage, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout panelMessageNewLayout = new javax.swing.GroupLayout(panelMessageNew);
        panelMessageNew.setLayout(panelMessageNewLayout);
        panelMessageNewLayout.setHorizontalGroup(
            panelMessageNewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelMessageNewLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelMessageNewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelToolBar, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelMessageNewLayout.createSequentialGroup()
                        .addComponent(panelRecipients, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelMessages, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The toolbar spans the full width on top. Below it, the recipients panel keeps its
        // preferred width and the message panel takes the rest.
        panelMessageNewLayout.setVerticalGroup(
            panelMessageNewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelMessageNewLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelMessageNewLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(panelMessages, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelRecipients, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelMessageNew, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelMessageNew, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the frame to its components' preferred sizes. The toolbars added later in the
        // constructor go into panels whose size is already set here.
        pack();
    }//GEN-END:initComponents

    private void checkboxAllAdminsMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_checkboxAllAdminsMouseReleased
        
        if (checkboxAllAdmins.isSelected()) {
            // Selects every row, from index 0 to the last one: with five admins this selects
            // indexes 0 to 4.
            listAdmins.setSelectionInterval(0, adminsString.length - 1);
        } else {
            listAdmins.clearSelection();
        }
        
    }//GEN-LAST:event_checkboxAllAdminsMouseReleased

    private void checkboxAllPartnerMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_checkboxAllPartnerMouseReleased
        
        if (checkboxAllPartner.isSelected()) {
            // Same as for the admin list, applied to the partner list.
            listPartner.setSelectionInterval(0, partnerString.length - 1);
        } else {
            listPartner.clearSelection();
        }
        
    }//GEN-LAST:event_checkboxAllPartnerMouseReleased

    // This method prepares the answer
    private void prepareAnswer(int messageID, int replyMode, int fType) {
        
        // Only delegates; toggleMessage goes through this method to reload the message.
        getReplyData(messageID, replyMode, fType);
        
    }

    // Prepares the text part of the message without HTML head and body part
    public String prepareMailText() {
        // Takes the full HTML that the editor produces and removes the html, head and body tags,
        // so only the inner markup is left.
        String text = paneMessages.getText().trim();
        
        // Each tag is removed together with its following newline first, and only then the bare
        // tags, so a removed tag leaves no empty line behind. The patterns contain no regex
        // metacharacters, so replaceAll matches them literally. Only lowercase tags without
        // attributes match.
        text = text.replaceAll("<html>\n", "");
        text = text.replaceAll("<head>\n", "");
        text = text.replaceAll("</head>\n", "");
        text = text.replaceAll("<body>\n", "");
        text = text.replaceAll("</body>\n", "");
        text = text.replaceAll("</html>\n", "");
        text = text.replaceAll("<html>", "");
        text = text.replaceAll("<head>", "");
        text = text.replaceAll("</head>", "");
        text = text.replaceAll("<body>", "");
        text = text.replaceAll("</body>", "");
        text = text.replaceAll("</html>", "");
        // Every div tag anywhere in the text is removed, not only the outer wrapper, so div-based
        // blocks inside the message lose their tags. Text such as "<div>Hi</div>" ends up as "Hi".
        text = text.replaceAll("<div>", "");
        text = text.replaceAll("</div>", "");
        
        // The final trim removes the indentation and newlines left around the removed wrapper.
        return text.trim();
    }

    // This method gets the reply data for a single message
    private void getReplyData(int messageID, int replyMode, int folderType) {
        
        Object[][] data = null;
        String text = null;

        // The parsed reply is read by column from its first row: 0 subject, 1 author ID, 2
        // "date,time", 3 message HTML, 4 comma-separated recipient IDs, 5 author name, 6 author
        // state, 7 recipient names.
        xmlClass xml = new xmlClass(8);
        
        if (folderType == 0) {
            String xmlCode = con.MakeUrlRequest("action=GetMessagesByUser&user=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&type=inbox&messageID=" + messageID);
            data = xml.readXML(xmlCode, "MessageReply");
        }
        else if (folderType == 1) {
            String xmlCode = con.MakeUrlRequest("action=GetMessagesByUser&user=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&type=todo&messageID=" + messageID);
            data = xml.readXML(xmlCode, "MessageReply");
        }
        else if (folderType == 2) {
            String xmlCode = con.MakeUrlRequest("action=GetMessagesByUser&user=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&type=sent&messageID=" + messageID);
            data = xml.readXML(xmlCode, "MessageReply");
        }
        else if (folderType == 3) {
            String xmlCode = con.MakeUrlRequest("action=GetMessagesByUser&user=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&type=deleted&messageID=" + messageID);
            data = xml.readXML(xmlCode, "MessageReply");
        }
        
        // Date is the text before the comma and time the text after it. A value with no comma
        // makes dateTime[1] throw ArrayIndexOutOfBoundsException.
        String[] dateTime = data[0][2].toString().split(",");
        
        String date = dateTime[0];
        String time = dateTime[1];
        String message = data[0][3].toString();
        String adminName = data[0][5].toString();
        String recip = data[0][4].toString();
        String authorIDStr = data[0][1].toString();
        String authorState = data[0][6].toString();
        String subject = data[0][0].toString();
        String recipString = data[0][7].toString();

        // Modes 0 and 1 both build a reply: mode 0 preselects only the author, and mode 1
        // preselects the author and all original recipients. Mode 2 builds a forward and mode 3
        // copies the message unchanged. Other values leave text null.
        if (replyMode == 0 || replyMode == 1) {
            if (replyMode != 1) {
                int authorID = new Integer(authorIDStr);
                // If the author is not found, index -1 stays, so nothing in the list is
                // preselected.
                int posAdmin = -1;
                
                // An author state ending in "partner" means the author is searched for in the
                // partner list; any other state means the admin list.
                if (authorState.endsWith("partner")) {

                    for (int z = 0; z < partnerIDs.length; z++) {
                        if (partnerIDs[z] == authorID) {
                            posAdmin = z;
                            break;
                        }
                    }
                    
                    // Only the list that matched the author's state is changed. The selection in
                    // the other list stays as it was.
                    listPartner.setSelectedIndex(posAdmin);
                } else {
                    for (int z = 0; z < adminIDs.length; z++) {
                        if (adminIDs[z] == authorID) {
                            posAdmin = z;
                            break;
                        }
                    }
                    
                    listAdmins.setSelectedIndex(posAdmin);
                }
            } else {
                // For example, with recip "4,7,9", current user 7 and adminIDs [9, 4], the loop
                // collects admin positions 1 and 0 and skips 7. Every entry must parse as an
                // integer.
                String[] recipArray = recip.split(",");
                List<Integer> posAdmins = new ArrayList<>();
                List<Integer> posPartner = new ArrayList<>();

                for (int x = 0; x < recipArray.length; x++) {
                    int userID = new Integer(recipArray[x]);
                    
                    for (int y = 0; y < adminIDs.length; y++) {
                        // Leaves the current user out of the preselection. The break keeps only
                        // the first index that matches each ID.
                        if (adminIDs[y] == userID && userID != ValdeNixView.userID) {
                            posAdmins.add(y);
                            break;
                        }
                    }
                    
                    // The same ID is searched for in the partner list as well, so an ID found in
                    // both lists is selected in both.
                    for (int z = 0; z < partnerIDs.length; z++) {
                        if (partnerIDs[z] == userID && userID != ValdeNixView.userID) {
                            posPartner.add(z);
                            break;
                        }
                    }
                    
                }
                // The author is added on top of the recipients. An author who is not found adds
                // nothing.
                int authorID = new Integer(authorIDStr);
                int posAdmin = -1;
                
                if (authorState.endsWith("partner")) {
                    for (int z = 0; z < partnerIDs.length; z++) {
                        if (partnerIDs[z] == authorID) {
                            posAdmin = z;
                            break;
                        }
                    }
                    
                    if (posAdmin >= 0) {
                        // If the author is also one of the recipients, the same index is added
                        // twice; setSelectedIndices simply selects it once.
                        posPartner.add(posAdmin);
                    }
                } else {
                    for (int z = 0; z < adminIDs.length; z++) {
                        if (adminIDs[z] == authorID) {
                            posAdmin = z;
                            break;
                        }
                    }
                    
                    if (posAdmin >= 0) {
                        posAdmins.add(posAdmin);
                    }
                }

                // Converts the collected positions into the int array that setSelectedIndices
                // needs. An empty list is skipped, so that list keeps its current selection.
                if (posAdmins.size() > 0) {
                    int[] arrPosAdmins = new int[posAdmins.size()];
                    for (int x = 0; x < posAdmins.size(); x++) {
                        arrPosAdmins[x] = posAdmins.get(x);
                    }
                    listAdmins.setSelectedIndices(arrPosAdmins);
                }

                if (posPartner.size() > 0) {
                    int[] arrPosPartner = new int[posPartner.size()];
                    for (int x = 0; x < posPartner.size(); x++) {
                        arrPosPartner[x] = posPartner.get(x);
                    }
                    listPartner.setSelectedIndices(arrPosPartner);
                }
            }

            // Both reply modes prefix the original subject with "RE: ".
            fieldSubject.setText("RE: " + subject);
            
            // Builds a quote header from the date, time and author name, then adds the original
            // HTML message unchanged. The three leading line breaks leave space to type above it.
            text = "<br /><br /><br /><hr><br /><strong>Am " + date + " um " + time + " schrieb " + adminName + ":</strong><br /><br /><br />" + message;
        } else if (replyMode == 2) {
            // FORWARD

            fieldSubject.setText("WG: " + subject);
            
            // A forward leaves the recipient lists unselected here and quotes the subject, date,
            // author and recipient names above the original HTML.
            text = "<br /><br /><br /><hr><br />-------- Original-Nachricht --------<br /><br /><strong>Betreff:</strong> " + subject + "<br /><strong>Datum:</strong> " + date + "<br /><strong>Von:</strong> " + adminName + "<br /><strong>An:</strong> " + recipString + "<br /><br /><br />" + message;
        } else if (replyMode == 3) {
            // Mode 3 takes the subject and text exactly as stored, with no prefix and no header.
            fieldSubject.setText(subject);
            
            text = message;
        }

        // Replaces the whole editor document with the built text.
        paneMessages.setText(text);
    }

    public void toggleMessage(int type) {
        // Fetches the message from the server again with the stored ID and folder type, builds the
        // text for the given mode, and then always makes the window editable.
        prepareAnswer(messageIDL, type, fTypeL);

        toggleShowOnly(false, fTypeL);
    }

    // This method toggles the showOnly view
    private void toggleShowOnly(Boolean showOnly, int fType) {
        
        if (showOnly) {
            // The HTML bar's buttons are turned on or off through a static method on
            // MessagesWriteHTMLBar.
            MessagesWriteHTMLBar.toggleButtonsOnOff(false);
            
            fieldSubject.setEditable(false);
            fieldOrderID.setEditable(false);
            paneMessages.setEditable(false);
            // In read-only mode the whole recipients panel is hidden, not just disabled.
            panelRecipients.setVisible(false);
        } else {
            // Switching to editable mode also resets the title, so a window opened as read-only
            // gets the write title.
            setTitle(ResourceBundle.getBundle("valdenix/languages/messages").getString("write_title_write"));
            
            MessagesWriteHTMLBar.toggleButtonsOnOff(true);
            
            fieldSubject.setEditable(true);
            fieldOrderID.setEditable(true);
            paneMessages.setEditable(true);
            panelRecipients.setVisible(true);
        }
        
        // The large toolbar's buttons depend on both the mode and the folder type.
        MessagesWriteToolBar.toggleButtons(showOnly, fType);
    }
    
    // This method prepares the textpanes to be able to paste text
    private void jbInit() throws Exception {

        // cp1 handles the editor pane with the first popup and menu items 1 to 3. cp2 handles the
        // subject and order fields with the second popup and items 4 to 6.
        Object[] editorPanes = {paneMessages};
        Object[] fields = {fieldSubject, fieldOrderID};
        int[] active = {1, 1, 1};
        int[] activeFields = {1, 1, 1};

        // Failures in either call are printed and swallowed here, so the constructor's own catch
        // never receives them from these calls.
        try {
            cp1.cpInit(editorPanes, jPopupMenu1, jMenuItem1, jMenuItem2, jMenuItem3, active);
            cp2.cpInit(fields, jPopupMenu2, jMenuItem4, jMenuItem5, jMenuItem6, activeFields);
        } catch(Exception e) {
            System.out.println(e);
        }
        
    }
    
    @Override
    public void windowClosing(WindowEvent e) {

        // Runs before the frame is closed under EXIT_ON_CLOSE, letting the shared messages object
        // check its reply windows.
        ValdeNixView.messages.checkReplyWindows();
    }

    @Override
    public void windowClosed(WindowEvent e) {

    }

    @Override
    public void windowOpened(WindowEvent e) {

    }

    @Override
    public void windowIconified(WindowEvent e) {

    }

    @Override
    public void windowDeiconified(WindowEvent e) {

    }

    @Override
    public void windowActivated(WindowEvent e) {

    }

    @Override
    public void windowDeactivated(WindowEvent e) {

    }
    
    /**
     * Packed RGB values, used as the end and start colors of the toolbar gradients.
     */
    private Color grey = new Color(12566512);
    private Color creme = new Color(15263989);
    private Functions fct = new Functions();
    /**
     * Handles every server request in this window: the recipient lists, the message author and the
     * reply data.
     */
    private PhpPostConnect con = new PhpPostConnect();
    
    // ID arrays of admins and partner
    public int[] adminIDs;
    public int[] partnerIDs;
    
    /**
     * Raw parsed rows from the server; only columns 0 and 1 are read.
     */
    private Object[][] arrayAdmins;
    private Object[][] arrayPartner;
    // String arrays hold the admin names
    private String[] adminsString;
    private String[] partnerString;
    
    private String recipients = "";

    // Copy/Paste popup menus
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JPopupMenu jPopupMenu2 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();    
    public static JMenuItem jMenuItem4 = new JMenuItem();
    public static JMenuItem jMenuItem5 = new JMenuItem();
    public static JMenuItem jMenuItem6 = new JMenuItem();    
    /**
     * Each window has its own pair of CopyPaste helpers, set up in jbInit.
     */
    public CopyPaste cp1 = new CopyPaste();
    public CopyPaste cp2 = new CopyPaste();
    
    // The small toolbar
    public static MessagesWriteHTMLBar toolBar;
    
    // Global variables
    private int messageIDL;
    /**
     * Set once in the constructor and reused by every toggleMessage call.
     */
    private int fTypeL;
    
    // Global variables
    public MessagesWriteToolBar toolBarBig;
    public JFrame thisFrame;

    /**
     * Kept from the constructor; the same value was passed to both toolbars.
     */
    private int windowIteration;
    
    private JCheckBox checkboxAllAdmins;
    private JCheckBox checkboxAllPartner;
    /**
     * The text fields and editor pane belong to this window; outside code reaches them through
     * Messages.messageWindows.
     */
    public JTextField fieldOrderID;
    public JTextField fieldSubject;
    private ButtonGroup groupRecipientsBroker;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane2;
    private JLabel labelPartner;
    private JLabel labelRecipientBroker;
    /**
     * Public and indexed like adminIDs and partnerIDs, so a selected index maps straight to a user
     * ID.
     */
    public JList listAdmins;
    public JList listPartner;
    public JEditorPane paneMessages;
    private JPanel panelHTMLBar;
    /**
     * Static although initComponents assigns it in each window, so it always refers to the panel
     * of the most recently created window.
     */
    private static JPanel panelImageBar;
    private JPanel panelImageToolBar;
    private JPanel panelMessage;
    public JPanel panelMessageNew;
    private JPanel panelMessages;
    private JPanel panelRecipients;
    private JPanel panelRecipientsBroker;
    private JPanel panelSubject;
    private JPanel panelToolBar;
    private JRadioButton radioSupport;
    private JRadioButton radioTech;
    private JScrollPane scrollPaneMessages;
    private JScrollPane scrollPanePartner;
    private JSeparator separator;

}
