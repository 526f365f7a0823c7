/*
 * Builds the window in which a support worker answers one support message. The window loads the
 * message data for one support ID from DBQueryClass, pre-fills the subject and a reply template,
 * shows the earlier conversation as HTML and, when one exists, offers an attachment for saving.
 * The constructor must call initComponents first, because every widget the later steps touch is
 * created there; then it sets up the split pane, the history view and the toolbar before getData
 * fills the fields. A collapsible right-hand panel lists fill-in texts; selecting one loads its
 * text from the database, and a button inserts it at the caret of the reply area.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class SupportReply extends JFrame implements WindowListener {
        
    /**
     * Builds the whole frame for the support entry suppID; windowIte is stored and also handed to
     * the toolbar. The steps run in a fixed order: create the widgets, wire the icon and window
     * listener, shape the split pane, configure the history pane and the attachment label, add the
     * toolbar, and only then load the data into the already existing widgets.
     */
    public SupportReply(int suppID, int windowIte) {
        // Must stay first: every field used below (splitPane, areaHistory, labelAttachement,
        // panelToolBar) is null until initComponents has created it.
        initComponents();
        //Programm-Icon laden:
        fct.loadProgramIcon(this);
        // Registers this frame as its own WindowListener so that windowClosing can report the
        // closed reply window.
        addWindowListener(this);
        
        setTitle("Support-Nachricht beantworten");
        // Needs initComponents to have run, since it reads the split pane's right component and
        // the divider's child buttons.
        prepareSplitPane();
        
        supportID = suppID;
        // Kept in a field; the constructor also passes the raw parameter straight to the toolbar.
        windowIteration = windowIte;
        
        //JEditorPane für HTML-Inhalt einrichten:
        areaHistory.setEditorKit(new HTMLEditorKit());
        // Makes the HTML view use the component's own font and foreground for text that has no
        // explicit style, instead of the HTML kit's defaults.
        areaHistory.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        // Links inside the earlier conversation open in the system's default browser rather than
        // inside the read-only pane.
        areaHistory.addHyperlinkListener(new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent evt) {
                // Only ACTIVATED events, that is clicks, open a URL; ENTERED and EXITED hover
                // events are ignored.
                if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    //Öffne URL im Standard Browser:
                    try {
                        // A malformed URI or a failed browser launch is caught and dropped, so a
                        // bad link does nothing visible.
                        Desktop.getDesktop().browse(evt.getURL().toURI());
                    } catch (URISyntaxException | IOException ex) {
                    }
                }
            }
        });
        
        // This hover listener is added on top of the click listener attached in initComponents, so
        // the label reacts to both hovering and clicking.
        listener = new MyMouseAdapter();
        labelAttachement.addMouseListener(listener);
        // Overrides the white background set in initComponents; setOpaque(true) is needed because
        // a JLabel paints no background unless it is opaque.
        labelAttachement.setBackground(attCreme);
        labelAttachement.setOpaque(true);
        
        
        //Toolbar zur Programmsteuerung anlegen:
        toolBar = new SupportReplyToolBar(windowIte);
        // Replaces the placeholder GroupLayout that initComponents put on panelToolBar, so the
        // toolbar fills the panel at CENTER while the panel keeps its gradient painting.
        panelToolBar.setLayout(new BorderLayout());
        panelToolBar.add(toolBar, BorderLayout.CENTER);
        
        //Daten für die Antwort laden:
        getData(suppID);
    }
    
    /**
     * Turns the split pane into a fill-in sidebar that starts collapsed and opens or closes only
     * through the one-touch arrows. Only one arrow is visible at a time: the one that reverses the
     * current state.
     */
    private void prepareSplitPane() {
        //Splitter für Textbausteine:
        splitPane.setOneTouchExpandable(true);
        // Continuous layout redraws both sides while the divider moves, not only when it is
        // released.
        splitPane.setContinuousLayout(true);
        //Minimale Breite des rechten Splitter-Bereichs einstellen:
        splitPane.getRightComponent().setMinimumSize(new Dimension(290, 300));
        splitPane.getRightComponent().setMaximumSize(new Dimension(300, 500));
        
        //One-Touch-Pfeile einstellen:
        final BasicSplitPaneDivider dividerContainer = (BasicSplitPaneDivider) splitPane.getComponent(0);
        // The left arrow moves the divider left and so reveals the right-hand fill-in panel.
        final JButton leftBtn = (JButton) dividerContainer.getComponent(0);
        final JButton rightBtn = (JButton) dividerContainer.getComponent(1);
        
        //Tooltips für die Pfeil-Buttons setzen:
        leftBtn.setToolTipText("Textbausteine einblenden");
        rightBtn.setToolTipText("Textbausteine ausblenden");
        
        //Rechts-Button ausblenden und Splitter-Bereich einklappen:
        rightBtn.setVisible(false);
        // Clicking the right arrow collapses the right side, so the fill-ins start hidden. Its
        // listener is added only further down, which is why the arrow visibility is set by hand
        // just above.
        rightBtn.doClick();
        // Disables the split pane after collapsing it; the arrow buttons keep their own action
        // listeners below.
        splitPane.setEnabled(false);
        
        //ActionListener am rechten Splitter-Button anbringen:
        rightBtn.addActionListener(new ActionListener() {
            // After collapsing, only the left (show) arrow stays visible.
            public void actionPerformed(ActionEvent evt) {
                rightBtn.setVisible(false);
                leftBtn.setVisible(true);
            }
        });
        
        //ActionListener am linken Splitter-Button anbringen:
        leftBtn.addActionListener(new ActionListener() {
            // After expanding, only the right (hide) arrow stays visible.
            public void actionPerformed(ActionEvent evt) {
                rightBtn.setVisible(true);
                leftBtn.setVisible(false);
            }
        });
        
        //Border des Pane-Dividers entfernen:
        dividerContainer.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    }
    
    /**
     * Fills the reply form from DBQueryClass.getSupportDataForReply. Of the returned array it
     * reads index 1 (conversation HTML), 2 (recipient address), 3 (attachment, empty if none) and
     * 4 (the number placed in the subject between [#AT and #]; for example 123 gives [#AT123#]
     * followed by the fixed subject text). The array must therefore have at least five elements,
     * and index 3 must not be null.
     */
    private void getData(int supportID) {
        //Anhang-Panel zunächst verstecken:
        panelAttachement.setVisible(false);
        //Daten für den Antwort-Bereich aus der Datenbank abrufen:
        String[] data = DBQueryClass.getSupportDataForReply(supportID);
        
        //Empfänger-E-Mail-Adresse:
        recipientEmailAddress = data[2];
        
        //Betreff:
        fieldSubject.setText("[#AT" + data[4] + "#] Deine Anfrage bei Beispielshop");
        
        //Text der Nachricht:
        areaText.setText("Vielen Dank für deine E-Mail.\n\n\n\n\n" +
                         "Mit freundlichen Grüßen,\n" +
                         "dein Kundensupport Beispielshop AG\n" +
                         "Bearbeiter: " + ValdeNixView.adminName);
        //Cursorposition vor "Mit freundlichen..." platzieren:
        areaText.setCaretPosition(31);
        // The caret was placed at index 31 just above. The greeting line takes indices 0 to 28,
        // and the newlines follow at 29 to 33, so 31 is the start of the third line: one blank
        // line sits above it and two more sit below it before the closing at index 34. Requesting
        // focus lets the user type there at once.
        areaText.requestFocus();
        
        //Anhang vorhanden?
        if(!data[3].isEmpty()) {
            // A non-empty attachment value is expected in the form file||name. The part before ||
            // becomes the label text, and the part after it is appended to Support.ATTACHEMENT_URL
            // when saving. Without the || separator, the access to index 1 on the next line would
            // fail.
            attachementFile = data[3].split("\\|\\|")[0];
            attachementFileName = data[3].split("\\|\\|")[1];
            // The label doubles as the download button; labelAttachementMouseClicked handles the
            // click.
            labelAttachement.setText(attachementFile);
            //Label gleichzeitig als Download-Button:
            labelAttachement.setToolTipText("Anhang speichern");
            // Revalidates the label so that its preferred width follows the new text.
            labelAttachement.validate();
            // The panel becomes visible only in this branch, so the attachment fields are always
            // set whenever the label can be clicked.
            panelAttachement.setVisible(true);
        }
        
        //Frühere Konversation:
        areaHistory.setText(data[1]);
        // Scrolls the history back to its top after loading, instead of leaving it at the end of
        // the inserted text.
        areaHistory.setCaretPosition(0);
        
        //Liste mit Textbausteinen befüllen:
        //Textbausteine aus Datenbank holen:
        ArrayList<ArrayList<Object>> fillins = DBQueryClass.getSupportFillinsTitlesAndIDs();
        // Each row holds the fill-in ID at element 0 and its title at element 1. Both are added at
        // the same index x, so fillinIDs and fillinsModel stay parallel: list row x shows the
        // title whose ID is fillinIDs.get(x).
        for(int x = 0; x < fillins.size(); x++) {
            // The ID is parsed from its string form, so an ID that is not an integer would throw a
            // NumberFormatException here.
            fillinIDs.add(x, (new Integer(fillins.get(x).get(0).toString())));
            fillinsModel.add(x, fillins.get(x).get(1));
        }
        // The model is set only after it is fully filled.
        listFillins.setModel(fillinsModel);
    }

    /**
     * Creates and lays out every widget of the frame through GroupLayout, with texts, fonts, icons
     * and the border color read from the application's ResourceMap. Component names set with
     * setName are the keys for those resources.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        panelBackground = new JPanel();
        // The toolbar background is a vertical gradient from creme to grey.
        panelToolBar = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                // A panel that is not opaque gets normal painting without the gradient.
                if (!isOpaque()) {
                    super.paintComponent(g);
                    return;
                }
                Graphics2D g2d = (Graphics2D) g;
                int w = getWidth();
                int h = getHeight();
                // Draw a Gradient from top to bottom
                GradientPaint gp = new GradientPaint(0, 10, creme, 0, h, grey);
                // The gradient starts at y=10 and ends at the panel height; above y=10 the
                // non-cyclic paint fills with the start color, so the top strip is plain creme.
                g2d.setPaint(gp);
                g2d.fillRect(0, 0, w, h);

                // Turning opacity off for a moment stops super.paintComponent from filling the
                // background over the gradient. It is restored right after, so the check at the
                // top still takes the gradient path on the next paint.
                setOpaque(false);
                super.paintComponent(g);
                setOpaque(true);
            }
        };
        panelSplit = new JPanel();
        splitPane = new JSplitPane();
        panelAnswer = new JPanel();
        labelSubject = new JLabel();
        fieldSubject = new JTextField();
        panelAttachement = new JPanel();
        jLabel1 = new JLabel();
        labelAttachement = new JLabel();
        labelText = new JLabel();
        jScrollPane1 = new JScrollPane();
        areaText = new JTextArea();
        panelHistory = new JPanel();
        jLabel2 = new JLabel();
        jScrollPane4 = new JScrollPane();
        areaHistory = new JEditorPane();
        panelFillins = new JPanel();
        jScrollPane2 = new JScrollPane();
        listFillins = new JList<>();
        jScrollPane3 = new JScrollPane();
        areaFillins = new JTextArea();
        buttonInsertFillin = new JButton();

        // With EXIT_ON_CLOSE, Swing calls System.exit after the window listeners, including
        // windowClosing, have handled the close.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Looks up the resource map of this class through the ValdeNixApp application context; the
        // getString, getColor, getFont and getIcon calls below use it.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(SupportReply.class);
        panelToolBar.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("panelToolBar.border.lineColor"))); // NOI18N
        panelToolBar.setName("panelToolBar"); // NOI18N
        panelToolBar.setPreferredSize(new Dimension(879, 44));

        // This layout only reserves a 877 by 42 area; the constructor later swaps it for a
        // BorderLayout that holds the toolbar.
        GroupLayout panelToolBarLayout = new GroupLayout(panelToolBar);
        panelToolBar.setLayout(panelToolBarLayout);
        panelToolBarLayout.setHorizontalGroup(
            panelToolBarLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 877, Short.MAX_VALUE)
        );
        panelToolBarLayout.setVerticalGroup(
            panelToolBarLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );

        panelSplit.setName("panelSplit"); // NOI18N

        // An empty border gives the split pane a margin inside panelSplit without drawing a line.
        splitPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        splitPane.setDividerSize(12);
        // A resize weight of 1.0 gives all extra or lost width to the left reply side, so the
        // fill-in panel keeps its width when the window is resized.
        splitPane.setResizeWeight(1.0);
        splitPane.setName("splitPane"); // NOI18N

        panelAnswer.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelAnswer.border.title"))); // NOI18N
        panelAnswer.setName("panelAnswer"); // NOI18N

        labelSubject.setText(resourceMap.getString("labelSubject.text")); // NOI18N
        labelSubject.setName("labelSubject"); // NOI18N

        fieldSubject.setText(resourceMap.getString("fieldSubject.text")); // NOI18N
        fieldSubject.setMargin(new Insets(2, 5, 2, 2));
        fieldSubject.setName("fieldSubject"); // NOI18N
        fieldSubject.setPreferredSize(new Dimension(6, 22));

        panelAttachement.setName("panelAttachement"); // NOI18N
        panelAttachement.setPreferredSize(new Dimension(645, 25));

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // The constructor later sets the attCreme background, which replaces this white.
        labelAttachement.setBackground(Color.white);
        labelAttachement.setIcon(resourceMap.getIcon("labelAttachement.icon")); // NOI18N
        labelAttachement.setText(resourceMap.getString("labelAttachement.text")); // NOI18N
        labelAttachement.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        labelAttachement.setName("labelAttachement"); // NOI18N
        // Handles clicks only; the hover cursor comes from the MyMouseAdapter that the constructor
        // adds.
        labelAttachement.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelAttachementMouseClicked(evt);
            }
        });

        GroupLayout panelAttachementLayout = new GroupLayout(panelAttachement);
        panelAttachement.setLayout(panelAttachementLayout);
        panelAttachementLayout.setHorizontalGroup(
            panelAttachementLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelAttachementLayout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(labelAttachement, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        panelAttachementLayout.setVerticalGroup(
            panelAttachementLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelAttachementLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addComponent(labelAttachement, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        labelText.setText(resourceMap.getString("labelText.text")); // NOI18N
        labelText.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        labelText.setName("labelText"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        areaText.setColumns(20);
        areaText.setFont(resourceMap.getFont("areaText.font")); // NOI18N
        areaText.setLineWrap(true);
        areaText.setRows(5);
        areaText.setWrapStyleWord(true);
        areaText.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        areaText.setName("areaText"); // NOI18N
        jScrollPane1.setViewportView(areaText);

        panelHistory.setName("panelHistory"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jScrollPane4.setName("jScrollPane4"); // NOI18N

        // The conversation is shown read-only; HyperlinkListener events for clicked links are
        // delivered only while the editor pane is not editable.
        areaHistory.setEditable(false);
        areaHistory.setMargin(new Insets(5, 5, 5, 5));
        areaHistory.setName("areaHistory"); // NOI18N
        jScrollPane4.setViewportView(areaHistory);

        GroupLayout panelHistoryLayout = new GroupLayout(panelHistory);
        panelHistory.setLayout(panelHistoryLayout);
        panelHistoryLayout.setHorizontalGroup(
            panelHistoryLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelHistoryLayout.createSequentialGroup()
                .addComponent(jLabel2)
                .addContainerGap())
            .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 704, Short.MAX_VALUE)
        );
        panelHistoryLayout.setVerticalGroup(
            panelHistoryLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelHistoryLayout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE))
        );

        GroupLayout panelAnswerLayout = new GroupLayout(panelAnswer);
        panelAnswer.setLayout(panelAnswerLayout);
        panelAnswerLayout.setHorizontalGroup(
            panelAnswerLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelAnswerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAnswerLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 704, Short.MAX_VALUE)
                    .addComponent(labelText)
                    .addComponent(labelSubject)
                    .addComponent(fieldSubject, GroupLayout.DEFAULT_SIZE, 704, Short.MAX_VALUE)
                    .addComponent(panelAttachement, GroupLayout.DEFAULT_SIZE, 704, Short.MAX_VALUE)
                    .addComponent(panelHistory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelAnswerLayout.setVerticalGroup(
            panelAnswerLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelAnswerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelSubject)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(fieldSubject, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panelAttachement, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(labelText, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panelHistory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        splitPane.setLeftComponent(panelAnswer);

        panelFillins.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelFillins.border.title"))); // NOI18N
        panelFillins.setName("panelFillins"); // NOI18N
        panelFillins.setPreferredSize(new Dimension(300, 548));

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        listFillins.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Single selection lets listFillinsValueChanged read one index through getSelectedIndex.
        listFillins.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listFillins.setName("listFillins"); // NOI18N
        listFillins.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                listFillinsValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(listFillins);

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        areaFillins.setColumns(20);
        // Read-only preview: the shown fill-in text is inserted by the button, not edited here.
        areaFillins.setEditable(false);
        areaFillins.setFont(resourceMap.getFont("areaFillins.font")); // NOI18N
        areaFillins.setLineWrap(true);
        areaFillins.setRows(5);
        areaFillins.setWrapStyleWord(true);
        areaFillins.setName("areaFillins"); // NOI18N
        jScrollPane3.setViewportView(areaFillins);

        buttonInsertFillin.setText(resourceMap.getString("buttonInsertFillin.text")); // NOI18N
        buttonInsertFillin.setFocusPainted(false);
        buttonInsertFillin.setName("buttonInsertFillin"); // NOI18N
        buttonInsertFillin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonInsertFillinActionPerformed(evt);
            }
        });

        GroupLayout panelFillinsLayout = new GroupLayout(panelFillins);
        panelFillins.setLayout(panelFillinsLayout);
        panelFillinsLayout.setHorizontalGroup(
            panelFillinsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, panelFillinsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelFillinsLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jScrollPane3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                    .addComponent(buttonInsertFillin, Alignment.LEADING))
                .addContainerGap())
        );
        panelFillinsLayout.setVerticalGroup(
            panelFillinsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelFillinsLayout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 248, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(buttonInsertFillin)
                .addContainerGap())
        );

        splitPane.setRightComponent(panelFillins);

        GroupLayout panelSplitLayout = new GroupLayout(panelSplit);
        panelSplit.setLayout(panelSplitLayout);
        panelSplitLayout.setHorizontalGroup(
            panelSplitLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 899, Short.MAX_VALUE)
            .addGroup(panelSplitLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 899, Short.MAX_VALUE))
        );
        panelSplitLayout.setVerticalGroup(
            panelSplitLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 509, Short.MAX_VALUE)
            .addGroup(panelSplitLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 509, Short.MAX_VALUE))
        );

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(panelToolBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(10, 10, 10))
            .addComponent(panelSplit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panelSplit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame to the preferred sizes given above.
        pack();
    }//GEN-END:initComponents

    /**
     * Loads the text of the chosen fill-in into the preview area. The list row is translated to a
     * database ID through the parallel fillinIDs list, and DBQueryClass.getSupportFillinByID
     * supplies the record.
     */
    private void listFillinsValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listFillinsValueChanged
        // Skips the intermediate events fired while a selection is still changing, for example
        // during a mouse drag, so the database is queried only once for the final row.
        if(evt.getValueIsAdjusting()) {
            return;
        }
        // The row index is not the database ID; for example row 0 may map to whatever ID the first
        // fetched row carried.
        int index = fillinIDs.get(listFillins.getSelectedIndex()).intValue();
        //Textbaustein abrufen:
        ArrayList<String> fillin = DBQueryClass.getSupportFillinByID(index);
        
        // Element 1 of the fetched record is shown as the fill-in text.
        areaFillins.setText(fillin.get(1));
        areaFillins.setCaretPosition(0);
    }//GEN-LAST:event_listFillinsValueChanged

    /**
     * Inserts the previewed fill-in text into the reply at the current caret. For example, with
     * the caret at 31 and a text of 40 characters, the text occupies 31 to 70 and the caret moves
     * to 71, so a second insert lands after the first.
     */
    private void buttonInsertFillinActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonInsertFillinActionPerformed
        String text = areaFillins.getText();
        // Empty or whitespace-only previews insert nothing.
        if(!text.trim().isEmpty()) {
            // The cast relies on the JTextArea using its default PlainDocument.
            PlainDocument m_doc = (PlainDocument)areaText.getDocument();
            int insertPos = areaText.getCaretPosition();
            try {
                m_doc.insertString(insertPos,text, null);
                // Moving the caret behind the inserted text keeps repeated inserts in reading
                // order.
                areaText.setCaretPosition(insertPos + text.length());
            } catch (BadLocationException ex) {
                ex.printStackTrace(System.err);
            }
            areaText.requestFocus();
        }
    }//GEN-LAST:event_buttonInsertFillinActionPerformed

    /**
     * Saves the attachment when its label is clicked. The FileChooser gets the shown file name,
     * the download URL made from Support.ATTACHEMENT_URL plus the stored name, and the text
     * "Anhang speichern".
     */
    private void labelAttachementMouseClicked(MouseEvent evt) {//GEN-FIRST:event_labelAttachementMouseClicked
        //Anhang speichern (Mausklick auf den Bezeichner):
        fct.setWaitCursor(panelSplit);

        // attachementFile and attachementFileName are set by getData; the label is clickable only
        // when its panel is visible, which happens only after both are set.
        FileChooser fc = new FileChooser(attachementFile, Support.ATTACHEMENT_URL + attachementFileName, "Anhang speichern");
        fc.saveFileFromURL();

        // The wait cursor set above is switched back once saveFileFromURL returns.
        fct.setDefaultCursor(panelSplit);
    }//GEN-LAST:event_labelAttachementMouseClicked

    /**
     * Shows a hand cursor while the pointer is over the attachment label. The cursor is set on
     * panelSplit, which contains the label; a component without its own cursor shows its parent's,
     * so the hand appears over the label.
     */
    public class MyMouseAdapter extends MouseAdapter {
        
        /**
         * Set on entry and reset on exit, so the hand cursor lasts only while the pointer is over
         * the label.
         */
        public void mouseEntered(MouseEvent e){
            panelSplit.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        
        public void mouseExited(MouseEvent e){
            panelSplit.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    //Fenster-Listener:
    public void windowClosing(WindowEvent e) {
        //Support-Reply Fenster überprüfen:
        ValdeNixView.support.checkReplyWindows();
    }
    
    /**
     * Of the WindowListener callbacks only windowClosing acts, calling checkReplyWindows on
     * ValdeNixView.support; the remaining callbacks exist only to satisfy the interface.
     */
    public void windowClosed(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
    
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}

    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextArea areaFillins;
    /**
     * Shows the earlier conversation as HTML through the HTMLEditorKit set in the constructor.
     */
    private JEditorPane areaHistory;
    /**
     * Public, like fieldSubject, so that code outside this class can read the edited reply.
     */
    public JTextArea areaText;
    private JButton buttonInsertFillin;
    public JTextField fieldSubject;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JLabel labelAttachement;
    private JLabel labelSubject;
    private JLabel labelText;
    /**
     * Rows match fillinIDs by index; the model is set in getData.
     */
    private JList listFillins;
    private JPanel panelAnswer;
    private JPanel panelAttachement;
    private JPanel panelBackground;
    private JPanel panelFillins;
    private JPanel panelHistory;
    private JPanel panelSplit;
    private JPanel panelToolBar;
    private JSplitPane splitPane;
    // End of variables declaration//GEN-END:variables
    private Color grey = new Color(12566512);
    /**
     * Start color of the toolbar gradient; grey is the end color.
     */
    private Color creme = new Color(15263989);
    /**
     * Helper used for the program icon and for the wait and default cursors.
     */
    private Functions fct = new Functions();
    /**
     * Taken from index 2 of the reply data in getData.
     */
    public String recipientEmailAddress;
    /**
     * Holds the fill-in titles in the same order as fillinIDs.
     */
    private DefaultListModel fillinsModel = new DefaultListModel<>();
    /**
     * Database ID for each list row, filled together with fillinsModel.
     */
    private ArrayList<Integer> fillinIDs = new ArrayList<>();
    /**
     * The support entry this window answers, as passed to the constructor.
     */
    public int supportID;
    /**
     * The shown attachment name and the name appended to the download URL; both stay null when
     * there is no attachment.
     */
    private String attachementFile, attachementFileName;
    /**
     * The hover-cursor listener attached to the attachment label.
     */
    private MouseAdapter listener;
    /**
     * Background of the attachment label, applied in the constructor.
     */
    private Color attCreme = new Color(16446965);
    /**
     * Placed in panelToolBar at CENTER by the constructor.
     */
    private SupportReplyToolBar toolBar;
    /**
     * Constructor argument, also passed to SupportReplyToolBar.
     */
    private int windowIteration;
}
