/*
 * Builds a window for sending a message about one or more sales orders, optionally by SMS, and
 * passes it to the server through a background task. The constructor creates the widgets and
 * applies the platform and admin-type adjustments. ini then loads the template list from the
 * server, which also fills the body and sender address, and sets the subject from the order IDs.
 * The template, sender and SMS controls share state through the text fields, the emailTypes list
 * and the two SMS flag fields. Pressing Send checks the sender address, encodes address, subject
 * and body, starts StartSendEmailsTask, closes the window and shows a notice on the main frame;
 * the task reads the remaining checkbox and flag state and posts everything as one request.
 */
package valdenix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;

/**
 * Frame holding one message draft; each instance keeps its own order IDs and widgets, while the
 * popup menus declared at the end are static and shared by all instances.
 */
public class MailTB extends JFrame { 
    /**
     * IDs is a single order ID or a comma-separated list, and subj is used in the subject line
     * only in the list case. initComponents must run first because every widget field is null
     * until it does. SalesIDs must be set before ini, which reads it; a null IDs fails there on
     * contains.
     */
    public MailTB(String IDs, String subj) {
        initComponents();
        SalesIDs = IDs;
        subject = subj;
        setTitle("Email senden");
        fct.loadProgramIcon(this);
        if (ValdeNixView.isMacOS) prepareMacOSView();
        // Broker admins keep the pre-filled sender and template with no SMS options; ini runs
        // after this, so the template load goes into the already disabled combo.
        if (ValdeNixView.adminType.equals("broker")) prepareBrokerView();
        ini();
    }
    
    /**
     * Widens the save-email checkbox from the 206x22 set in initComponents to 266x22, and Cancel
     * from 110 to 120 pixels, keeping each height.
     */
    private void prepareMacOSView() {
        checkboxSaveEmail.setPreferredSize(new Dimension(checkboxSaveEmail.getPreferredSize().width+60,checkboxSaveEmail.getPreferredSize().height));
        buttonCancel.setPreferredSize(new Dimension(120,buttonCancel.getPreferredSize().height));
    }
    
    private void prepareBrokerView() {
        comboTemplate.setEnabled(false);
        comboEmailAddress.setEnabled(false);
        fieldAddress.setEnabled(false);
        checkBoxSendPerSMS.setVisible(false);
        checkBoxSendOnlyPerSMS.setVisible(false);     
    }
    
    /**
     * Order matters here: templates load first because selecting the first template rewrites the
     * body and sender address. The caret, subject, listeners and copy-paste menus are then set on
     * that content, and the fonts must exist before any SMS checkbox handler can run.
     */
    private void ini() {
        getTemplates();
        // The sender address is editable only after choosing the free-entry sender; the white
        // background keeps the disabled field looking like a normal input.
        fieldAddress.setEnabled(false);
        fieldAddress.setBackground(Color.white);
        // Example: IDs "1042" has no comma and gives a subject quoting that number, while
        // "1042,1043" uses the subj text passed to the constructor instead.
        if (!SalesIDs.contains(","))
            mailSubject = "Ihr Auftrag Nr. " + SalesIDs + " bei Eventshop";
        else
            mailSubject = "Ihr Auftrag bei Eventshop: " + subject;
        // place the caret right after the greeting line
        textEmail.setCaretPosition(26); 
        fieldSubject.setText(mailSubject);
        textEmail.requestFocus();
        // These command strings are the ones ButtonActionListener switches on; both buttons share
        // a single listener instance.
        buttonSend.setActionCommand("send");
        buttonCancel.setActionCommand("cancel");
        ActionListener actionListener = new ButtonActionListener();
        buttonSend.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);  
        try {jbInit();
        } catch (Exception e) {}
        // Saving the message to the order notes is on by default for every new window.
        checkboxSaveNotes.setSelected(true);
        fontBold = new Font(checkBoxSendPerSMS.getFont().getName(), Font.BOLD, checkBoxSendPerSMS.getFont().getSize());
        fontNormal = new Font(checkBoxSendPerSMS.getFont().getName(), Font.PLAIN, checkBoxSendPerSMS.getFont().getSize());
        // The counter is hidden until one of the SMS modes is switched on, but its text is still
        // filled now so it is current when shown.
        textCount.setVisible(false);
        getTextLength();
    }

    /**
     * Each returned row gives a display name in column 0 and a mail type in column 1. Names go
     * into comboTemplate with a leading space and types into emailTypes in the same order, so a
     * combo index is also an index into emailTypes. Adding the first item to the empty combo
     * selects it, which fires comboTemplateActionPerformed with index 0.
     */
    private void getTemplates() {
        xmlClass xmlT = new xmlClass(2);
        String xmlCode = con.MakeUrlRequest("action=GetSalesEmailTemplates");
        Object[][] data = xmlT.readXML(xmlCode, "SalesEmailTemplates");
        
        // An empty result leaves both lists empty and the body at its resource text.
        for (int x=0; x<data.length; x++) {
            comboTemplate.addItem(" "+data[x][0].toString());
            emailTypes.add(data[x][1].toString());
        }
    }

    /**
     * Shows the body length and (length-1)/80 using integer division: 0 or 80 characters give 0,
     * 81 gives 1, and 161 gives 2, so a 200-character body shows "200 / 2". Runs once at startup
     * and after each key release in the body.
     */
    private void getTextLength() {
        int textLength = textEmail.getText().length();
        int smsCount = (textLength-1) / 80;
        textCount.setText(textLength + " / " + smsCount);
    }
    
    /**
     * Only an empty or blank sender address is rejected; the subject and body may be empty. The
     * error dialog takes its title from the default language bundle.
     */
    private void sendEmail() {
        String senderAddress = fieldAddress.getText().trim();
        if(senderAddress.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Absenderadresse fehlt!", ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);
        } else {
            // Address, subject and body pass through utf8_encode before they are put into the
            // request string built by the task.
            xmlClass xml = new xmlClass(0);
            String mailAddress = xml.utf8_encode(fieldAddress.getText().trim());
            String thisSubject = xml.utf8_encode(fieldSubject.getText().trim());
            String email = xml.utf8_encode(textEmail.getText());
            startSendEmails(mailAddress, thisSubject, email);
            // The window closes right after the task starts, without waiting for the request; the
            // task still reads this window's checkboxes and template index when it runs.
            dispose();
            // The notice says SMS only in SMS-only mode; both the plain mode and the
            // email-plus-SMS mode report emails.
            String text = sendOnlyPerSMS == 1 ? "SMS" : "Email(s)";
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, text+" werden nun versendet", "Email senden", JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * Creates every widget and lays them out. Label texts, fonts and the counter colour come from
     * the MailTB resource map of the application context, so label changes belong in those
     * resources.
     */
    private void initComponents() {
        panelBackground = new JPanel();
        panelEmail = new JPanel();
        jScrollPane1 = new JScrollPane();
        textEmail = new JTextArea();
        fieldAddress = new JTextField();
        fieldSubject = new JTextField();
        labelSenderAddress = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        labelEmailTemplate = new JLabel();
        comboTemplate = new JComboBox<>();
        comboEmailAddress = new JComboBox<>();
        checkBoxSendPerSMS = new JCheckBox();
        textCount = new JLabel();
        checkBoxSendOnlyPerSMS = new JCheckBox();
        buttonSend = new JButton();
        buttonCancel = new JButton();
        checkboxSaveEmail = new JCheckBox();
        checkboxSaveNotes = new JCheckBox();

        // Closing the frame through its window control ends the whole program via System.exit,
        // unlike Cancel, which only disposes this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(600, 400));
        setName("Form"); // NOI18N
        setResizable(false);

        panelBackground.setName("panelBackground"); // NOI18N

        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(MailTB.class);
        panelEmail.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelEmail.border.title"))); // NOI18N
        panelEmail.setName("panelEmail"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        textEmail.setColumns(20);
        textEmail.setFont(resourceMap.getFont("textEmail.font")); // NOI18N
        textEmail.setRows(5);
        // The initial body comes from resources; the caret position set in ini needs whatever body
        // is present then to hold at least 26 characters, because JTextArea rejects a caret beyond
        // the text length.
        textEmail.setText(resourceMap.getString("textEmail.text")); // NOI18N
        textEmail.setMargin(new java.awt.Insets(5, 5, 5, 5));
        textEmail.setName("textEmail"); // NOI18N
        textEmail.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textEmailKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(textEmail);

        fieldAddress.setText(resourceMap.getString("fieldAddress.text")); // NOI18N
        fieldAddress.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldAddress.setName("fieldAddress"); // NOI18N

        fieldSubject.setText(resourceMap.getString("fieldSubject.text")); // NOI18N
        fieldSubject.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldSubject.setName("fieldSubject"); // NOI18N

        labelSenderAddress.setText(resourceMap.getString("labelSenderAddress.text")); // NOI18N
        labelSenderAddress.setName("labelSenderAddress"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        labelEmailTemplate.setText(resourceMap.getString("labelEmailTemplate.text")); // NOI18N
        labelEmailTemplate.setName("labelEmailTemplate"); // NOI18N

        // Not focusable, so tabbing skips this combo; its listener replaces the body text.
        comboTemplate.setFocusable(false);
        comboTemplate.setName("comboTemplate"); // NOI18N
        comboTemplate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboTemplateActionPerformed(evt);
            }
        });

        // Indexes 0 and 1 map to fixed sender addresses and index 2 to free entry in
        // comboEmailAddressActionPerformed, so reordering these entries changes which address is
        // used.
        comboEmailAddress.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { " Support", " no-reply", " andere" }));
        comboEmailAddress.setFocusable(false);
        comboEmailAddress.setName("comboEmailAddress"); // NOI18N
        comboEmailAddress.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboEmailAddressActionPerformed(evt);
            }
        });

        checkBoxSendPerSMS.setText(resourceMap.getString("checkBoxSendPerSMS.text")); // NOI18N
        checkBoxSendPerSMS.setToolTipText(resourceMap.getString("checkBoxSendPerSMS.toolTipText")); // NOI18N
        checkBoxSendPerSMS.setFocusPainted(false);
        checkBoxSendPerSMS.setName("checkBoxSendPerSMS"); // NOI18N
        checkBoxSendPerSMS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBoxSendPerSMSActionPerformed(evt);
            }
        });

        textCount.setForeground(resourceMap.getColor("textCount.foreground")); // NOI18N
        textCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        textCount.setText(resourceMap.getString("textCount.text")); // NOI18N
        textCount.setName("textCount"); // NOI18N

        checkBoxSendOnlyPerSMS.setText(resourceMap.getString("checkBoxSendOnlyPerSMS.text")); // NOI18N
        checkBoxSendOnlyPerSMS.setToolTipText(resourceMap.getString("checkBoxSendPerSMS.toolTipText")); // NOI18N
        checkBoxSendOnlyPerSMS.setFocusPainted(false);
        checkBoxSendOnlyPerSMS.setName("checkBoxSendOnlyPerSMS"); // NOI18N
        checkBoxSendOnlyPerSMS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkBoxSendOnlyPerSMSActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelEmailLayout = new javax.swing.GroupLayout(panelEmail);
        panelEmail.setLayout(panelEmailLayout);
        // Horizontally, the subject, body and SMS checkbox rows span the full width, while the
        // template and sender rows put their label and combo columns side by side before the
        // address field, which takes the remaining width.
        panelEmailLayout.setHorizontalGroup(
            panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEmailLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelEmailLayout.createSequentialGroup()
                        .addGroup(panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addGroup(panelEmailLayout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addGap(253, 253, 253)
                                .addComponent(textCount, javax.swing.GroupLayout.PREFERRED_SIZE, 289, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(fieldSubject, javax.swing.GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE))
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelEmailLayout.createSequentialGroup()
                        .addGroup(panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(checkBoxSendOnlyPerSMS, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelEmailLayout.createSequentialGroup()
                                .addGroup(panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(labelEmailTemplate, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(labelSenderAddress, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(comboTemplate, 0, 86, Short.MAX_VALUE)
                                    .addComponent(comboEmailAddress, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addComponent(fieldAddress, javax.swing.GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE))
                            .addComponent(checkBoxSendPerSMS, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 568, Short.MAX_VALUE))
                        .addGap(10, 10, 10))))
        );
        // Vertical order from top: template row, sender row, both SMS boxes, subject label and
        // field, body label with the counter on its right, then the scrolled body, which is the
        // only part that grows.
        panelEmailLayout.setVerticalGroup(
            panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEmailLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelEmailTemplate)
                    .addComponent(comboTemplate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSenderAddress, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboEmailAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldAddress, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(checkBoxSendPerSMS, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkBoxSendOnlyPerSMS)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSubject, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelEmailLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(textCount))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)
                .addContainerGap())
        );

        // This text is only the initial value; the SMS handlers rewrite it to name the current
        // mode.
        buttonSend.setText(resourceMap.getString("buttonSend.text")); // NOI18N
        buttonSend.setFocusPainted(false);
        buttonSend.setName("buttonSend"); // NOI18N
        buttonSend.setPreferredSize(new java.awt.Dimension(110, 23));

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(110, 23));

        checkboxSaveEmail.setText(resourceMap.getString("checkboxSaveEmail.text")); // NOI18N
        checkboxSaveEmail.setFocusPainted(false);
        checkboxSaveEmail.setName("checkboxSaveEmail"); // NOI18N
        checkboxSaveEmail.setPreferredSize(new java.awt.Dimension(206, 22));

        // Its label is rewritten by the SMS handlers to say whether the email or the SMS goes into
        // the notes.
        checkboxSaveNotes.setText(resourceMap.getString("checkboxSaveNotes.text")); // NOI18N
        checkboxSaveNotes.setFocusPainted(false);
        checkboxSaveNotes.setName("checkboxSaveNotes"); // NOI18N

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // Below the message panel sits a single row: the notes checkbox takes the spare width,
        // followed by the save-email checkbox and the Send and Cancel buttons.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelEmail, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(checkboxSaveNotes, javax.swing.GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSaveEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(buttonSend, javax.swing.GroupLayout.PREFERRED_SIZE, 116, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelEmail, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(checkboxSaveNotes)
                    .addComponent(checkboxSaveEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSend, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The content pane holds only panelBackground; pack then sizes the frame to the preferred
        // sizes, within the 600x400 minimum.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }
    
    /**
     * Runs on every selection, including the setSelectedIndex calls from the template listener.
     * Choices 0 and 1 put a fixed address into the read-only field; choice 2 clears it, enables it
     * and moves focus there, so sendEmail's empty check forces the user to type an address.
     */
    private void comboEmailAddressActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboEmailAddressActionPerformed
        int index = comboEmailAddress.getSelectedIndex();
        switch (index) {
            case 0 -> {
                fieldAddress.setText("support@eventshop.example");
                fieldAddress.setEnabled(false);
            }
            case 1 -> {
                fieldAddress.setText("no-reply@eventshop.example");
                fieldAddress.setEnabled(false);
            }
            case 2 -> {
                fieldAddress.setText("");
                fieldAddress.setEnabled(true);
                fieldAddress.requestFocus();
            }
        }
    }//GEN-LAST:event_comboEmailAddressActionPerformed

    /**
     * Only the first two template positions have built-in bodies, and each also picks the matching
     * sender choice; any other index keeps the current body and sender. Selecting a template
     * discards whatever the user had typed.
     */
    private void comboTemplateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboTemplateActionPerformed
        int index = comboTemplate.getSelectedIndex();        
        if (index == 0) {
            comboEmailAddress.setSelectedIndex(0);
            textEmail.setText("Guten Tag ##USER_NAME##,\n\n\n\n\nMit freundlichen Grüßen,\nIhr Kunden-Support Eventshop B.V.");
        } else if (index == 1) {
            comboEmailAddress.setSelectedIndex(1);
            textEmail.setText("Guten Tag ##USER_NAME##,\n\n");
        }
        // Caret 26 lands right after the two newlines that follow the greeting: the greeting line
        // is 24 characters, then comes its newline, then the empty line's newline. For template 1
        // this is exactly the end of its 26-character text; other templates keep the current body,
        // which must be at least that long.
        textEmail.setCaretPosition(26);    //GEN-LAST:event_comboTemplateActionPerformed
    }

    private void textEmailKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_textEmailKeyReleased
        getTextLength();
    }//GEN-LAST:event_textEmailKeyReleased

    /**
     * When checked, it switches to email-plus-SMS mode (sendPerSMS 1) and clears the other box.
     * setSelected does not fire a checkbox's action listener, so the flags are set here directly.
     * When unchecked, checkSMSBoxes resets to plain email, since the other box is off as well.
     */
    private void checkBoxSendPerSMSActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBoxSendPerSMSActionPerformed
        if (checkBoxSendPerSMS.isSelected()) {
            sendPerSMS = 1;
            sendOnlyPerSMS = 0;
            checkBoxSendPerSMS.setFont(fontBold);
            checkBoxSendOnlyPerSMS.setFont(fontNormal);
            checkBoxSendOnlyPerSMS.setSelected(false);
            textCount.setVisible(true);
            checkboxSaveNotes.setText("Email in Notiz speichern");
            buttonSend.setText("Email senden");
            fieldSubject.setEnabled(true);
            checkboxSaveEmail.setEnabled(true);
        }
        checkSMSBoxes();
    }//GEN-LAST:event_checkBoxSendPerSMSActionPerformed

    /**
     * When checked, it switches to SMS-only mode: subject input and saving the email are turned
     * off, and the save-email box is cleared so the task sends saveEmail=0.
     */
    private void checkBoxSendOnlyPerSMSActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkBoxSendOnlyPerSMSActionPerformed
        if (checkBoxSendOnlyPerSMS.isSelected()) {
            sendPerSMS = 0;
            sendOnlyPerSMS = 1;
            checkBoxSendPerSMS.setFont(fontNormal);
            checkBoxSendOnlyPerSMS.setFont(fontBold);
            checkBoxSendPerSMS.setSelected(false);
            textCount.setVisible(true);
            checkboxSaveNotes.setText("SMS in Notiz speichern");
            buttonSend.setText("SMS senden");
            fieldSubject.setEnabled(false);
            checkboxSaveEmail.setSelected(false);
            checkboxSaveEmail.setEnabled(false);
        }
        checkSMSBoxes();
    }//GEN-LAST:event_checkBoxSendOnlyPerSMSActionPerformed

    /**
     * Acts only when both boxes are off, restoring the plain-email labels and controls; when one
     * box is on, its handler has already set the state. After any click the flags are therefore
     * 0/0, 1/0 or 0/1, never both 1.
     */
    private void checkSMSBoxes() {
        if (!checkBoxSendPerSMS.isSelected() && !checkBoxSendOnlyPerSMS.isSelected()) {
            sendPerSMS = 0;
            sendOnlyPerSMS = 0;
            checkBoxSendPerSMS.setFont(fontNormal);
            checkBoxSendOnlyPerSMS.setFont(fontNormal);
            textCount.setVisible(false);
            checkboxSaveNotes.setText("Email in Notiz speichern");
            buttonSend.setText("Email senden");
            fieldSubject.setEnabled(true);
            checkboxSaveEmail.setEnabled(true);
        }
    }
    
    /**
     * Marked as a framework action but called directly by sendEmail. It builds the task with the
     * application instance and starts it with execute, which runs doInBackground on a worker
     * thread, then returns without waiting.
     */
    @Action
    private Task startSendEmails(String mailAddress, String subject, String email) {
        StartSendEmailsTask task = new StartSendEmailsTask(org.jdesktop.application.Application.getInstance(), mailAddress, subject, email);
        task.execute();
        return task;
    }
    
    /**
     * Holds the encoded address, subject and body passed in; everything else it sends is read from
     * the enclosing window when doInBackground runs.
     */
    private class StartSendEmailsTask extends org.jdesktop.application.Task<Void, Void> {
        /**
         * mailSubject here shadows the window's field of the same name, so the request uses the
         * encoded subject given to the constructor.
         */
        String mailAddress; String mailSubject; String email;
        StartSendEmailsTask(org.jdesktop.application.Application app, String mailAddr, String subj, String mail) {
            super(app);
            mailAddress = mailAddr; mailSubject = subj; email = mail;
        }
        /**
         * Builds one request carrying the order IDs, address, subject and body, the mail type at
         * the selected template index in emailTypes, the save flags, the user and promoter IDs
         * from ValdeNixView, and both SMS flags; the server response is not read.
         */
        @Override protected Void doInBackground() {
            try {
                // Each checkbox becomes the string "1" or "0" for the request.
                String saveEmail = checkboxSaveEmail.isSelected() ? "1" : "0";
                String saveNotes = checkboxSaveNotes.isSelected() ? "1" : "0";
                con.MakeUrlRequest("action=SendCustomerEmail&ids="+SalesIDs+"&address="+mailAddress+"&subject="+mailSubject+"&email="+email+"&mailType="+emailTypes.get(comboTemplate.getSelectedIndex())+"&saveNotes="+saveNotes+"&saveEmail="+saveEmail+"&admin="+ValdeNixView.userID+"&promoterID="+ValdeNixView.promoterID+"&sendPerSMS="+sendPerSMS+"&sendOnlyPerSMS="+sendOnlyPerSMS );
                succeeded();
            } catch (Exception e) {succeeded();}
            return null;
        }
        public void succeeded() {}
    }
    
    /**
     * Attaches copy-paste popup menus: cp1 to the body area and cp2 to the address and subject
     * fields, using the static menus and items declared below.
     */
    private void jbInit() throws Exception {
        Object[] fields = {fieldAddress, fieldSubject};
        Object[] areas = {textEmail};
        int[] active = {1,1,1};
        try {
            cp1.cpInit(areas, jPopupMenu1, jMenuItem1, jMenuItem2, jMenuItem3, active);
            cp2.cpInit(fields, jPopupMenu2, jMenuItem4, jMenuItem5, jMenuItem6, active);
        } catch (Exception e) {}
    }

    /**
     * Shows the wait cursor over the panel for the length of the click; the synchronous part of
     * sendEmail (encoding, starting the task, dialogs) runs inside that span, while the request
     * itself runs later on the task thread.
     */
    class ButtonActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            fct.setWaitCursor(panelBackground);
            // The commands match those set in ini; any other command only toggles the cursor.
            switch (e.getActionCommand()) {
                case "send" -> sendEmail();
                case "cancel" -> {
                    dispose();
                }
            }
            fct.setDefaultCursor(panelBackground);
        }
    }
    
    /**
     * Used both by getTemplates and by the send task for every server request.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * A single ID or a comma-separated list as given to the constructor; sent as the ids
     * parameter.
     */
    private String SalesIDs;
    /**
     * Read only when SalesIDs contains a comma.
     */
    private String subject;
    private Functions fct = new Functions();
    /**
     * Default subject built in ini and written into fieldSubject; the subject actually sent is
     * whatever that field holds at send time.
     */
    private String mailSubject;
    
    /**
     * cp1 serves the body area, cp2 the address and subject fields.
     */
    public CopyPaste cp1 = new CopyPaste();
    public CopyPaste cp2 = new CopyPaste();
    /**
     * Static, so every MailTB window hands the same popup menus and items to its own CopyPaste
     * objects.
     */
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JPopupMenu jPopupMenu2 = new JPopupMenu();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();
    public static JMenuItem jMenuItem4 = new JMenuItem();
    public static JMenuItem jMenuItem5 = new JMenuItem();
    public static JMenuItem jMenuItem6 = new JMenuItem();
    
    /**
     * Mail type for each template, index-aligned with comboTemplate's entries.
     */
    private ArrayList<String> emailTypes = new ArrayList<>();
    /**
     * These 0/1 flags are sent verbatim in the request and are set only by the SMS checkbox
     * handlers and checkSMSBoxes.
     */
    private int sendPerSMS = 0;
    private int sendOnlyPerSMS = 0;
    /**
     * Bold marks the active SMS mode; both fonts are derived in ini from the per-SMS checkbox
     * font.
     */
    private Font fontBold;
    private Font fontNormal;
        
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSend;
    private javax.swing.JCheckBox checkBoxSendOnlyPerSMS;
    private javax.swing.JCheckBox checkBoxSendPerSMS;
    private javax.swing.JCheckBox checkboxSaveEmail;
    private javax.swing.JCheckBox checkboxSaveNotes;
    private javax.swing.JComboBox comboEmailAddress;
    private javax.swing.JComboBox comboTemplate;
    /**
     * These text widgets belong to each MailTB window, so a second MailTB does not replace the
     * ones the first window refers to.
     */
    public javax.swing.JTextField fieldAddress;
    /**
     * Enabled in every mode except SMS-only.
     */
    public javax.swing.JTextField fieldSubject;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelEmailTemplate;
    private javax.swing.JLabel labelSenderAddress;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelEmail;
    /**
     * Shows the length counter and is visible only while an SMS mode is on.
     */
    private javax.swing.JLabel textCount;
    /**
     * Message body; its contents are replaced whenever a template with a built-in body is
     * selected.
     */
    public javax.swing.JTextArea textEmail;
}
