/*
 * Shows a dialog in which a team's picture is chosen from a list and its source and licence
 * details are edited and sent to the server. The constructor builds the widgets, loads the stored
 * source details by URL request, fills the picture list and the licence choices, then wires Save
 * and Cancel to one listener that switches on action commands. Save fills an XML template and
 * posts it; on an "OK" reply it reloads the teams table data and closes. Upload hides this dialog
 * and opens an Upload dialog, and actionAfterUpload later refills the picture list and shows the
 * dialog again. The licence combo and licenceLinks are parallel lists, and the start flag keeps
 * the combo's handler idle until both are filled.
 */
package valdenix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/**
 *
 * Stellt einen Dialog bereit, um ein Team-Bild auszuwählen.
 */
public class TeamsEditImages extends javax.swing.JDialog {

    public TeamsEditImages(java.awt.Frame parent, boolean modal, int teamID, String image) {
        super(parent, modal);
        initComponents();
        getImageSourceInfos(teamID);
        this.setTitle("Team-Bild bearbeiten");
        this.setResizable(false);
        // The field is set only here. getImageSourceInfos above uses the parameter instead, while
        // butActSave later reads this field.
        this.teamID = teamID;
        getImages();
        setLicenceBox();
        // An empty image leaves the picture list on the selection it got while being filled. On a
        // non-editable combo, setSelectedItem with a name that is not in the list leaves the
        // selection unchanged.
        if(!image.isEmpty())
            boxImages.setSelectedItem(image);
        // These command strings must match the case labels in ButtonActionListener, because one
        // listener instance serves both buttons.
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");
        ButtonActionListener actionListener = new ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);
    }
   
    /**
     * Ruft die Bilder für ein Team ab.
     */
    private void getImages(){
        // Fills boxImages through the shared Functions helper. actionAfterUpload repeats this call
        // after clearing the box.
        fct.getTeamsImages(boxImages);
    }
    /**
     * Stellt die Lizenzen in einer Box bereit.
     */
    private void setLicenceBox(){
        comboLicences.addItem("");licenceLinks.add("");
        comboLicences.addItem("CC BY 2.0");licenceLinks.add("http://creativecommons.org/licenses/by/2.0/deed.de");
        comboLicences.addItem("CC BY-SA 2.0");licenceLinks.add("http://creativecommons.org/licenses/by-sa/2.0/deed.de");
        comboLicences.addItem("CC BY 2.5");licenceLinks.add("http://creativecommons.org/licenses/by/2.5/deed.de");
        comboLicences.addItem("CC BY-SA 2.5");licenceLinks.add("http://creativecommons.org/licenses/by-sa/2.5/deed.de");
        comboLicences.addItem("CC BY 3.0");licenceLinks.add("http://creativecommons.org/licenses/by/3.0/deed.de");
        comboLicences.addItem("CC BY-SA 3.0");licenceLinks.add("http://creativecommons.org/licenses/by-sa/3.0/deed.de");
        comboLicences.addItem("CC BY-SA 4.0");licenceLinks.add("http://creativecommons.org/licenses/by-sa/4.0/deed.de");
        if(!fieldImageSourceCRName.getText().trim().isEmpty())
            comboLicences.setSelectedItem(fieldImageSourceCRName.getText().trim());
        start = true;
    }
    /**
     * Holt die ursprünglichen Infos zum Bild.
     * 
     * @param teamID ID des Teams
     */
    private void getImageSourceInfos(int teamID){
        xmlClass xml = new xmlClass(4);
        // The reply is either the text FALSE or XML that readXML turns into rows. On FALSE, all
        // four fields keep their initial contents.
        String xmlCode = con.MakeUrlRequest("action=GetPromoterTeamImageSourceInfos&&teamID="+teamID+"&promoterID="+ValdeNixView.promoterID);
        if(!xmlCode.equals("FALSE")){     
            Object[][] data = xml.readXML(xmlCode,"PromoterTeamImageSourceInfos");
            fieldImageSourceName.setText(data[0][0].toString());
            fieldImageSourceLink.setText(data[0][1].toString());
            fieldImageSourceCRName.setText(data[0][2].toString());
            fieldImageSourceCRLink.setText(data[0][3].toString());
            // Moving the caret to 0 shows the start of long texts rather than their end.
            fieldImageSourceName.setCaretPosition(0);
            fieldImageSourceLink.setCaretPosition(0);
            fieldImageSourceCRName.setCaretPosition(0);
            fieldImageSourceCRLink.setCaretPosition(0);
        }
    }
    
    //Action-Methoden
    
    /**
     * Speichert das Team-Bild und die Quellangaben.
     */
    private void butActSave(){
        xmlClass xml = new xmlClass(0);
        String dataSet = "";
        //Neue Daten hinzufügen
        dataSet = xml.getTeamsEditImageXml();
        // replaceAll treats its pattern as a regular expression, but the percent signs and letters
        // in it have no special meaning. It therefore acts like the literal replace calls below.
        dataSet = dataSet.replaceAll("%%%teamID%%%", this.teamID+"");
        // The picture name is inserted as plain text. The four source fields below are trimmed,
        // passed through utf8_encode and wrapped in CDATA sections, so their characters are not
        // parsed as markup.
        dataSet = dataSet.replace("%%%image%%%", boxImages.getSelectedItem().toString().trim());
        dataSet = dataSet.replace("%%%imageSourceName%%%", "<![CDATA["+xml.utf8_encode(fieldImageSourceName.getText().trim())+"]]>");
        dataSet = dataSet.replace("%%%imageSourceLink%%%", "<![CDATA["+xml.utf8_encode(fieldImageSourceLink.getText().trim())+"]]>");
        dataSet = dataSet.replace("%%%imageSourceCR%%%", "<![CDATA["+xml.utf8_encode(fieldImageSourceCRName.getText().trim())+"]]>");
        dataSet = dataSet.replace("%%%imageSourceCRLink%%%", "<![CDATA["+xml.utf8_encode(fieldImageSourceCRLink.getText().trim())+"]]>");
        // Concatenates header, data-set start, filled template and data-set end into one XML
        // document, which is sent as the xml parameter.
        String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd();
        String result = con.MakeUrlRequest("action=EditTeamImage&&xml="+xmlFile);
        // Any reply other than OK leaves the dialog open with its inputs unchanged and shows no
        // message.
        if (result.equals("OK")) {
            //Daten neu abrufen
            TeamsTableClass.tableModel.data = TeamsTableClass.getTeamsData();
            this.dispose();
        }
    }
    //Interne Klasse für Button-Klicks
    class ButtonActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Runs on the event thread for both Save and Cancel. The wait cursor on
            // panelBackground is set before the work and reset after it. Because butActSave blocks
            // on its request, the cursor stays busy for the whole round trip. A command that
            // matches no case only toggles the cursor.
            fct.setWaitCursor(panelBackground);
            switch (e.getActionCommand()) {
                case "save":
                    butActSave();
                    break;
                case "cancel":
                    // Cancel disposes without saving. The outer dialog is reached through
                    // TeamsEditImages.this.
                    TeamsEditImages.this.dispose();
                    break;
            }
            fct.setDefaultCursor(panelBackground);
        }
    }

    /**
     * Builds and lays out all widgets with GroupLayout. Labels, border titles, button texts and
     * the initial source-link text come from the application's resource map for this class, so
     * display text is changed there, not here. This must run before any other method touches the
     * fields, which stay null until they are assigned here.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelImages = new javax.swing.JPanel();
        boxImages = new javax.swing.JComboBox<>();
        panelImageSourceInfos = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        fieldImageSourceName = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        fieldImageSourceCRName = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        fieldImageSourceCRLink = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        fieldImageSourceLink = new javax.swing.JTextField();
        comboLicences = new javax.swing.JComboBox<>();
        buttonUpload = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog without saving, as Cancel does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TeamsEditImages.class);
        panelImages.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelImages.border.title"))); // NOI18N
        panelImages.setName("panelImages"); // NOI18N

        boxImages.setName("boxImages"); // NOI18N

        panelImageSourceInfos.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelImageSourceInfos.border.title"))); // NOI18N
        panelImageSourceInfos.setName("panelImageSourceInfos"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        fieldImageSourceName.setName("fieldImageSourceName"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        fieldImageSourceCRName.setName("fieldImageSourceCRName"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        fieldImageSourceCRLink.setName("fieldImageSourceCRLink"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        fieldImageSourceLink.setText(resourceMap.getString("fieldImageSourceLink.text")); // NOI18N
        fieldImageSourceLink.setName("fieldImageSourceLink"); // NOI18N

        // The licence combo cannot receive keyboard focus.
        comboLicences.setFocusable(false);
        comboLicences.setName("comboLicences"); // NOI18N
        // Routes selection changes to comboLicencesActionPerformed, which does nothing until
        // setLicenceBox sets start.
        comboLicences.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboLicencesActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelImageSourceInfosLayout = new javax.swing.GroupLayout(panelImageSourceInfos);
        panelImageSourceInfos.setLayout(panelImageSourceInfosLayout);
        // Horizontally, all rows share one column that is at least 243 pixels wide and grows with
        // the panel.
        panelImageSourceInfosLayout.setHorizontalGroup(
            panelImageSourceInfosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelImageSourceInfosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelImageSourceInfosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(fieldImageSourceName, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                    .addComponent(jLabel4)
                    .addComponent(jLabel1)
                    .addComponent(fieldImageSourceLink, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                    .addComponent(jLabel5)
                    .addComponent(comboLicences, 0, 243, Short.MAX_VALUE)
                    .addComponent(jLabel6)
                    .addComponent(fieldImageSourceCRName, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                    .addComponent(fieldImageSourceCRLink, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelImageSourceInfosLayout.setVerticalGroup(
            panelImageSourceInfosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelImageSourceInfosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldImageSourceName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldImageSourceLink, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboLicences, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldImageSourceCRName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldImageSourceCRLink, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonUpload.setText(resourceMap.getString("buttonUpload.text")); // NOI18N
        buttonUpload.setFocusPainted(false);
        buttonUpload.setName("buttonUpload"); // NOI18N
        // Opens the upload flow through buttonUploadActionPerformed.
        buttonUpload.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonUploadActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelImagesLayout = new javax.swing.GroupLayout(panelImages);
        panelImages.setLayout(panelImagesLayout);
        panelImagesLayout.setHorizontalGroup(
            panelImagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelImagesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelImagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelImageSourceInfos, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonUpload, javax.swing.GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                    .addComponent(boxImages, javax.swing.GroupLayout.Alignment.TRAILING, 0, 275, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelImagesLayout.setVerticalGroup(
            panelImagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelImagesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(boxImages, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonUpload, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(panelImageSourceInfos, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        // Save and Cancel share a preferred size of 110 by 23, so they line up as equal buttons.
        buttonCancel.setPreferredSize(new java.awt.Dimension(110, 23));

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(110, 23));

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // Save sits to the left of Cancel, and both are aligned to the trailing edge under the
        // images panel.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelImages, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(panelImages, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(19, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 327, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 451, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to the preferred sizes given by these layouts.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides this dialog rather than disposing it, so its fields and selections survive while the
     * Upload dialog is open; actionAfterUpload makes it visible again. The new Upload is kept in
     * the static upload field, replacing any earlier one, and is placed relative to
     * Teams.thisFrame rather than this dialog.
     */
    private void buttonUploadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonUploadActionPerformed
        this.setVisible(false);
        upload = new Upload("teams", true, 0,"");
        upload.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        upload.setLocationRelativeTo(Teams.thisFrame);
        upload.pack();
        upload.setVisible(true);
    }//GEN-LAST:event_buttonUploadActionPerformed

    private void comboLicencesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboLicencesActionPerformed
        // start is false while setLicenceBox fills the combo, so the events from that filling are
        // skipped.
        if(start){
            fieldImageSourceCRName.setText(comboLicences.getSelectedItem().toString());
            fieldImageSourceCRName.setCaretPosition(0);
            fieldImageSourceCRLink.setText(licenceLinks.get(comboLicences.getSelectedIndex()));
            fieldImageSourceCRLink.setCaretPosition(0);
        }        
    }//GEN-LAST:event_comboLicencesActionPerformed

    /**
     * Clears the picture list before refilling it, so repeated uploads do not add duplicate
     * entries. An empty fileName keeps whatever selection the refill leaves, and setSelectedItem
     * ignores a name that is not in the refreshed list. Finally shows the dialog that
     * buttonUploadActionPerformed hid.
     */
    public void actionAfterUpload(String fileName){
        boxImages.removeAllItems();
        fct.getTeamsImages(boxImages);
        if(!fileName.isEmpty())
            boxImages.setSelectedItem(fileName);
        this.setVisible(true);        
    }
    /**
     * Helper used to fill the picture list and to switch the cursor.
     */
    private Functions fct = new Functions();
    /**
     * Set once in the constructor and read by butActSave to fill the teamID placeholder.
     */
    private int teamID;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox<String> boxImages;
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    private javax.swing.JButton buttonUpload;
    /**
     * Raw type. It holds the licence labels, whose indices match licenceLinks.
     */
    private javax.swing.JComboBox comboLicences;
    private javax.swing.JTextField fieldImageSourceCRLink;
    private javax.swing.JTextField fieldImageSourceCRName;
    private javax.swing.JTextField fieldImageSourceLink;
    private javax.swing.JTextField fieldImageSourceName;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelImageSourceInfos;
    private javax.swing.JPanel panelImages;
    // End of variables declaration//GEN-END:variables
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Static, so the most recent Upload dialog can be reached without a dialog instance. Each
     * upload click replaces it.
     */
    public static Upload upload;
    /**
     * Links parallel to the entries of comboLicences, filled only in setLicenceBox.
     */
    private ArrayList<String> licenceLinks = new ArrayList();
    /**
     * Guard for comboLicencesActionPerformed. It becomes true once, at the end of setLicenceBox,
     * and never returns to false.
     */
    private boolean start = false;
}
