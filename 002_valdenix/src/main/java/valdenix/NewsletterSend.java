/*
 * Shows one newsletter read-only in a window and sends it when asked. The newsletter is fetched
 * from the server by its ID. The constructor builds the form, then getData fills title and text
 * from an XML reply. The Send button asks for confirmation, locks itself and shows a busy bar,
 * then runs StartSendNewsletter as a background Task that posts the send request. On an "OK" reply
 * the task refreshes the two newsletter tables, shows a notice and closes the window; on any other
 * reply it restores the button and shows the error.
 */
package valdenix;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import org.jdesktop.application.Action;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;

/**
 * Newsletter versenden
 */
public class NewsletterSend extends javax.swing.JFrame {
    
    /**
     * Builds the form before anything else, since every later step touches its components. getData
     * runs last and waits for the server reply inside the constructor, so the window is only
     * complete once the newsletter text has arrived.
     */
    public NewsletterSend(int ID) {
        // Form laden
        initComponents(); setTitle("Newsletter versenden"); fct.loadProgramIcon(this);
        
        // ID merken
        id = ID; thisFrame = this;

        // Label einfärben
        labelSend.setForeground(darkGreen);
        // Label and busy bar stay hidden until the user confirms sending in
        // buttonSendActionPerformed.
        labelSend.setVisible(false);
        
        panelProgressBar.setVisible(false);
        // Indeterminate because the send request reports no progress; succeeded() switches this
        // off again.
        pBar.setIndeterminate(true);

        // Newsletter lesen
        getData();
    }

    /**
     * Benötigte Daten lesen
     */
    private void getData() {
        xmlClass xml = new xmlClass(8);
        // The ID goes straight into the query string; readXML turns the XML reply into rows of
        // cells.
        String xmlCode = con.MakeUrlRequest("action=GetNewsletter&id="+id);
        Object[][] data = xml.readXML(xmlCode,"NewsletterEdit");

        // Daten holen
        title = data[0][0].toString();
        // Only the first row is read: cell 0 holds the title and cell 1 the text, copied into
        // fields and into the two views.
        text  = data[0][1].toString();
        fieldTitle.setText(title);
        areaText.setText(text);
        
        // Gleich nach Oben scrollen
        fieldTitle.setCaretPosition(0);
        // Caret at position 0 so both views start scrolled to the top, even for long text.
        areaText.setCaretPosition(0);
        // Disabled so the newsletter can only be read here, not edited, before it is sent.
        fieldTitle.setEnabled(false);
        areaText.setEnabled(false);
        
        // White background so the disabled title field reads like normal text rather than a
        // greyed-out field.
        fieldTitle.setBackground(Color.white);
    }
        
    /**
     * Comonents initialisieren
     */
    private void initComponents() {
        panelBackground = new JPanel();
        panelNewsletter = new JPanel();
        panelSend = new JPanel();
        buttonSend = new JButton();
        labelSend = new JLabel();
        panelProgressBar = new JPanel();
        pBar = new JProgressBar();
        fieldTitle = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jSeparator1 = new JSeparator();
        jScrollPane1 = new JScrollPane();
        areaText = new JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts and fonts come from the Swing Application Framework resource map for this class,
        // looked up by the keys used below. The running application must be a ValdeNixApp, or the
        // cast throws.
        ResourceMap resourceMap = ((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(NewsletterSend.class);
        
        panelNewsletter.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelNewsletter.border.title"))); // NOI18N
        panelNewsletter.setName("panelNewsletter"); // NOI18N
        
        panelSend.setName("panelSend"); // NOI18N

        buttonSend.setText(resourceMap.getString("buttonSend.text")); // NOI18N
        buttonSend.setFocusPainted(false);
        buttonSend.setName("buttonSend"); // NOI18N
        // The listener only forwards to buttonSendActionPerformed, where confirmation and sending
        // start.
        buttonSend.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSendActionPerformed(evt);
            }
        });

        labelSend.setFont(resourceMap.getFont("labelSend.font")); // NOI18N
        labelSend.setHorizontalAlignment(SwingConstants.CENTER);
        labelSend.setText(resourceMap.getString("labelSend.text")); // NOI18N
        labelSend.setName("labelSend"); // NOI18N

        panelProgressBar.setName("panelProgressBar"); // NOI18N

        pBar.setName("pBar"); // NOI18N

        GroupLayout panelProgressBarLayout = new GroupLayout(panelProgressBar);
        panelProgressBar.setLayout(panelProgressBarLayout);
        // The bar fills the panel width and sits 8 pixels below the panel's top edge.
        panelProgressBarLayout.setHorizontalGroup(
            panelProgressBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pBar, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
        );
        panelProgressBarLayout.setVerticalGroup(
            panelProgressBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelProgressBarLayout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addComponent(pBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout panelSendLayout = new GroupLayout(panelSend);
        panelSend.setLayout(panelSendLayout);
        panelSendLayout.setHorizontalGroup(
            panelSendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(buttonSend, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
            .addGroup(panelSendLayout.createSequentialGroup()
                .addComponent(labelSend, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(panelProgressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Stacked top to bottom: the button (32 high), the status label (19 high), the busy bar,
        // then a 41-pixel gap. The outer layout gives this panel 105 pixels.
        panelSendLayout.setVerticalGroup(
            panelSendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSendLayout.createSequentialGroup()
                .addComponent(buttonSend, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelSend, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelProgressBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(41, 41, 41))
        );

        fieldTitle.setName("fieldTitle"); // NOI18N

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // Reuses the jLabel1.font key so both captions share one font.
        jLabel2.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jSeparator1.setName("jSeparator1"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        areaText.setColumns(20);
        areaText.setFont(resourceMap.getFont("areaText.font")); // NOI18N
        areaText.setRows(5);
        areaText.setName("areaText"); // NOI18N
        jScrollPane1.setViewportView(areaText);

        GroupLayout panelNewsletterLayout = new GroupLayout(panelNewsletter);
        panelNewsletter.setLayout(panelNewsletterLayout);
        panelNewsletterLayout.setHorizontalGroup(
            panelNewsletterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelNewsletterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelNewsletterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelSend, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1)
                    .addComponent(fieldTitle, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                    .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelNewsletterLayout.setVerticalGroup(
            panelNewsletterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelNewsletterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSend, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                .addGap(44, 44, 44))
        );

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelNewsletter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelNewsletter, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame from the preferred sizes set above, such as the 438-pixel-high
        // newsletter panel.
        pack();
    }
    
    /**
     * Cancel or closing the dialog does nothing. On OK the button is disabled first, so a second
     * click can't start a second send while the task runs.
     */
    private void buttonSendActionPerformed(ActionEvent evt) {
        // Newsletter versenden als Promoter?
        int result = JOptionPane.showConfirmDialog(this, "Newsletter jetzt senden?", "Senden bestätigen", JOptionPane.OK_CANCEL_OPTION);
        if (result == JOptionPane.OK_OPTION) {
            buttonSend.setEnabled(false);
            labelSend.setVisible(true);
            panelProgressBar.setVisible(true);
            sendNewsletter();
        }
    }
        
    /**
     * Newsletter senden
     */
    @Action
    public Task sendNewsletter() {
        // execute() runs doInBackground off the event thread and returns at once. The task is also
        // returned, as an @Action method may return the Task it starts.
        StartSendNewsletter task = new StartSendNewsletter(Application.getInstance());
        task.execute(); return task;
    }
        
    /**
     * Inner class, so it reads id and the window's components directly.
     */
    public class StartSendNewsletter extends Task<Void, Void> {
        StartSendNewsletter(Application app) { super(app); }
        @Override
        protected Void doInBackground() {
            // Newsletter versenden
            try {
                // The request carries the newsletter ID and ValdeNixView.promoterID; for example,
                // id 5 and promoter 12 give action=SendNewsletter&id=5&promoterID=12.
                String result = con.MakeUrlRequest("action=SendNewsletter&id="+ NewsletterSend.this.id +"&promoterID="+ ValdeNixView.promoterID);
                // succeeded() runs only when the server answers exactly "OK". Any other answer
                // (an empty one when the server can't be reached) is shown, and the button is
                // enabled again with label and bar hidden, so the send can be retried; the window
                // stays open.
                if (result.equals("OK")) { 
                    // Erfolgreich abgeschickt ;)
                    // succeeded() changes Swing components, so it runs on the event thread.
                    SwingUtilities.invokeAndWait(this::succeeded);
                } else {
                    // invokeAndWait holds the worker thread until the event thread has reset the
                    // form and shown the error.
                    SwingUtilities.invokeAndWait(() -> {
                        buttonSend.setEnabled(true);
                        labelSend.setVisible(false);
                        panelProgressBar.setVisible(false);
                        fct.showErrorCode(result);
                    });
                }
            } catch (Exception e) {
                // Exceptions from the request or from invokeAndWait are printed to standard
                // output, and the task still ends by returning null.
                System.out.println(e);
            }
            return null;
        }
        /**
         * Takes no argument, so it is not Task's succeeded(result) hook. It runs only through the
         * invokeAndWait call above, and so already on the event thread.
         */
        public void succeeded() {
            // Progreassbar anhalten
            pBar.setIndeterminate(false);
            // Stops the animation. Under the default 0 to 100 range the model holds the value at
            // the maximum, so the bar shows full.
            pBar.setValue(101);

            labelSend.setText("Newsletter wird nun versendet");
            // Newsletter reload
            Newsletter.tableNew.tableModel.data = Newsletter.tableNew.getNewsletterData();
            Newsletter.tableNew.tableModel.fireTableDataChanged();
            Newsletter.tableNew.updateTableSize();
            Newsletter.tableNew.revalidate();
            Newsletter.tableNew.repaint();
            Newsletter.tableArchive.tableModel.data = Newsletter.tableArchive.getNewsletterData();
            Newsletter.tableArchive.tableModel.fireTableDataChanged();
            Newsletter.tableArchive.updateTableSize();
            Newsletter.tableArchive.revalidate();
            Newsletter.tableArchive.repaint();
            
            // Hinweis anzeigen und Fenster schließen
            JOptionPane.showMessageDialog(thisFrame,"Newsletter wird nun versendet", "Newsletter", JOptionPane.INFORMATION_MESSAGE);
            dispose();
        }
    }
    
    /**
     * Helpers for icon loading and error display, plus the client that sends every server request
     * in this window.
     */
    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * id is set once by the constructor and used by both the read request and the send request.
     */
    private int id; private String title; private String text;
    
    /**
     * Packs red, green and blue into one int: 38*65536 + 172*256 + 60 = 2534460, read back by
     * Color as RGB (38, 172, 60).
     */
    private Color darkGreen = new Color(38 * 65536 + 172 * 256 + 60);
    
    private javax.swing.JTextArea areaText;
    private javax.swing.JButton buttonSend;
    private javax.swing.JTextField fieldTitle;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel labelSend;
    private static JProgressBar pBar;
    private JPanel panelBackground;
    private JPanel panelNewsletter;
    private JPanel panelProgressBar;
    private JPanel panelSend;

    /**
     * Kept because inside the task, this refers to the task, while the dialog needs the window as
     * its parent.
     */
    private JFrame thisFrame;
}
