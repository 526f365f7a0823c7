/*
 * Shows a dialog that edits the external id of a sale for one marketplace. The constructor builds
 * the form, stores the sale id and marketplace, fills the field with the current id and selects
 * it, and routes both buttons through one listener by action command. Save trims and encodes the
 * entered text and rejects an empty result with an error message. Otherwise it sends one request
 * with the sale id, new id, marketplace and user id, reloads the sales list and closes the dialog,
 * while cancel only closes it. The wait cursor is set on the background panel around either
 * action.
 */
package valdenix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SalesListEditExtID extends JDialog {
  public SalesListEditExtID(java.awt.Frame parent, boolean modal, int sID, String mp, String extID) {
    super(parent, modal);
    // Must run first, because every component used below is created in initComponents().
    initComponents();
    setTitle("Externe ID editieren");
    setResizable(false);
    
    this.salesID = sID;
    this.marketPlace = mp;
    
    buttonSave.setActionCommand("save");
    buttonCancel.setActionCommand("cancel");

    ActionListener actionListener = new ButtonActionListener();
    buttonSave.addActionListener(actionListener);
    buttonCancel.addActionListener(actionListener);
    
    // Replaces the resource-map texts that initComponents() placed in the label and the field, so
    // the caller's values are shown.
    labelMarketPlace.setText(mp);
    fieldExternalID.setText(extID);
    // With the old id preselected, typing replaces it at once.
    fieldExternalID.selectAll();
  }

  class ButtonActionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      fct.setWaitCursor(panelBackground);
      // A command other than save or cancel falls through the switch and only toggles the cursor.
      switch (e.getActionCommand()) {
        case "save":
          butActSave();
          break;
        case "cancel":
          dispose();
          break;
      }
      // Also runs when save rejects empty input, which restores the cursor while the dialog stays
      // open.
      fct.setDefaultCursor(panelBackground);
    }
  }

 /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {

    panelBackground = new javax.swing.JPanel();
    panelTrackingID = new javax.swing.JPanel();
    fieldExternalID = new javax.swing.JTextField();
    labelNo = new javax.swing.JLabel();
    labelMarketPlace = new javax.swing.JLabel();
    jLabel2 = new javax.swing.JLabel();
    buttonCancel = new javax.swing.JButton();
    buttonSave = new javax.swing.JButton();

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setName("Form"); // NOI18N

    panelBackground.setName("panelBackground"); // NOI18N

    // Looked up by base name on the class path; a missing bundle or key throws
    // MissingResourceException while the dialog is being built.
    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/sales"); // NOI18N
    panelTrackingID.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("tracking_no_title"))); // NOI18N
    panelTrackingID.setName("panelTrackingID"); // NOI18N

    // Texts come from this class's resource map in the application context; the constructor later
    // overwrites the ones for the marketplace label and the id field.
    org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesListEditExtID.class);
    fieldExternalID.setText(resourceMap.getString("fieldExternalID.text")); // NOI18N
    fieldExternalID.setMargin(new java.awt.Insets(2, 5, 2, 2));
    fieldExternalID.setName("fieldExternalID"); // NOI18N

    labelNo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    labelNo.setText(resourceMap.getString("labelNo.text")); // NOI18N
    labelNo.setName("labelNo"); // NOI18N

    labelMarketPlace.setText(resourceMap.getString("labelMarketPlace.text")); // NOI18N
    labelMarketPlace.setName("labelMarketPlace"); // NOI18N

    jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
    jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
    jLabel2.setName("jLabel2"); // NOI18N

    // Two rows: the marketplace label beside its caption, then the id field beside its caption,
    // with 18-pixel gaps between the columns and between the rows; the field prefers a width of
    // 143.
    javax.swing.GroupLayout panelTrackingIDLayout = new javax.swing.GroupLayout(panelTrackingID);
    panelTrackingID.setLayout(panelTrackingIDLayout);
    panelTrackingIDLayout.setHorizontalGroup(
      panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelTrackingIDLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(labelNo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addGap(18, 18, 18)
        .addGroup(panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
          .addComponent(labelMarketPlace, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(fieldExternalID, javax.swing.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    panelTrackingIDLayout.setVerticalGroup(
      panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelTrackingIDLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(labelNo)
          .addComponent(labelMarketPlace))
        .addGap(18, 18, 18)
        .addGroup(panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel2)
          .addComponent(fieldExternalID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("valdenix/languages/default"); // NOI18N
    buttonCancel.setText(bundle1.getString("button_cancel")); // NOI18N
    buttonCancel.setFocusPainted(false);
    buttonCancel.setName("buttonCancel"); // NOI18N
    buttonCancel.setPreferredSize(new java.awt.Dimension(110, 23));

    buttonSave.setText(bundle1.getString("button_save")); // NOI18N
    buttonSave.setFocusPainted(false);
    buttonSave.setName("buttonSave"); // NOI18N
    buttonSave.setPreferredSize(new java.awt.Dimension(110, 23));

    // Save and cancel sit right-aligned under the id panel, in that order.
    javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
    panelBackground.setLayout(panelBackgroundLayout);
    panelBackgroundLayout.setHorizontalGroup(
      panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelBackgroundLayout.createSequentialGroup()
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
      .addGroup(panelBackgroundLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(panelTrackingID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(16, Short.MAX_VALUE))
    );
    panelBackgroundLayout.setVerticalGroup(
      panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelBackgroundLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(panelTrackingID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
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
      .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );

    // Sizes the dialog to the preferred sizes of the layout above.
    pack();
  }

  
  private void butActSave(){
    xmlClass xml = new xmlClass(0);
    // Trimmed before encoding, so input of only spaces counts as empty.
    String extID = xml.utf8_encode(fieldExternalID.getText().trim());
    if(extID.isEmpty()){
      JOptionPane.showMessageDialog(this, "Bitte Externe ID eingeben", java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);
    } else {
      // The reply is not read, so the list reloads and the dialog closes whatever the server
      // answers.
      con.MakeUrlRequest("action=EditSalesExternalID&saleID="+this.salesID+"&externalID="+extID+"&website="+marketPlace+"&userID="+ValdeNixView.userID);
      // The flag is set before loadSalesList(), the same order the assigned-tickets panel uses
      // after an undo.
      SalesList.reload = true;
      SalesList.loadSalesList();
      dispose();
    }
  }


  private javax.swing.JButton buttonCancel;
  private javax.swing.JButton buttonSave;
  private javax.swing.JTextField fieldExternalID;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel labelMarketPlace;
  private javax.swing.JLabel labelNo;
  private javax.swing.JPanel panelBackground;
  private javax.swing.JPanel panelTrackingID;


  private Functions fct = new Functions();
  private valdenix.PhpPostConnect con = new PhpPostConnect();
  /**
   * Set only by the constructor and read only by butActSave(), together with marketPlace.
   */
  private int salesID;
  private String marketPlace;
}
