/*
 * Lets the user record a tracking number or a pickup code for one sale, then sends it to the
 * server and refreshes the sales list. The constructor builds the form, fills the carrier Choice
 * through iniShipMode and preselects an entry by user, role or the sale's shipping id. Each Choice
 * index maps to the carrier id at the same index of shippingIds, and butActSave relies on that
 * mapping when it converts the selection back to an id. Save and Cancel share one listener, which
 * shows a wait cursor while the action runs.
 */
package valdenix;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SalesListTrackingNo extends JDialog {

    /** Creates new form SalesListTrackingNo */
    public SalesListTrackingNo(Frame parent, boolean modal, int sID, int shipID, int row) {
        super(parent, modal);
        initComponents();
        setTitle(java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("tracking_no_title"));
        setResizable(false);
        
        // shipID preselects the carrier below; butActSave sends the carrier chosen then.
        this.salesID = sID;
        this.shippingID = shipID;
        this.itsRow = row;

        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");

        // Add ActionListener
        ActionListener listener = new ButtonActionListener();
        buttonSave.addActionListener(listener);
        buttonCancel.addActionListener(listener);

        iniShipMode();

        // For this one user id, index 3 is preselected whatever shipID says, so the Choice must
        // hold at least four entries or AWT's select throws IllegalArgumentException.
        if (ValdeNixView.userID == 120232) {
            this.shippingMode.select(3);
        } else if (ValdeNixView.adminType.equals("promoter")) {
            // Promoters get the fixed four-carrier list, where index 1 is the entry whose id is 2.
            this.shippingMode.select(1);
        } else {
            // preselect the sale's own shipping method
            for (int x = 0; x < this.shippingIds.length; x++) {
                // The loop has no break, so if ids repeat, the last match is selected; if none
                // matches, the Choice keeps its first entry, which AWT selects when the first item
                // is added.
                if (this.shippingIds[x] == shipID) {
                    this.shippingMode.select(x);
                }
            }
        }

        fieldTrackingID.requestFocus();

        // With the checkbox hidden, promoters and brokers always save with isPickupCode 0, so a
        // carrier id is always sent.
        if (ValdeNixView.adminType.equals("promoter") || ValdeNixView.adminType.equals("broker")) {
            checkPickupCode.setVisible(false);
        }

        if (ValdeNixView.isMacOS) {
            prepareMacOSView();
        }
    }

    /**
     * Widens both buttons to 120 pixels and gives both the Cancel button's preferred height.
     */
    private void prepareMacOSView() {
        buttonSave.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
        buttonCancel.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
    }

    /**
     * Fills the carrier Choice and shippingIds in the same order, so that Choice index i always
     * has the carrier id shippingIds[i].
     */
    private void iniShipMode() {
        // Promoters use a fixed list whose ids equal index plus one, such as TNT at index 3 with
        // id 4, which matches the index+1 shortcut in butActSave.
        if (ValdeNixView.adminType.equals("promoter")) {
            this.shippingIds = new int[4];
            
            this.shippingMode.addItem("UPS");
            this.shippingIds[0] = 1;

            this.shippingMode.addItem("Post");
            this.shippingIds[1] = 2;

            this.shippingMode.addItem("Envialia");
            this.shippingIds[2] = 3;

            this.shippingMode.addItem("TNT");
            this.shippingIds[3] = 4;
        } else {

            xmlClass xml = new xmlClass(3);
            int shipKey;
            // Other roles load carrier rows for the current promoter from the server; each row
            // holds the numeric id in column 0 and the display name in column 1.
            String xmlCode = con.MakeUrlRequest("action=GetShippingModes&promoterID=" + ValdeNixView.promoterID);
            this.dataShip = xml.readXML(xmlCode, "ShippingModes");

            this.shippingIds = new int[this.dataShip.length];
            
            for (int x = 0; x < this.dataShip.length; x++) {

                // A non-numeric id in column 0 throws NumberFormatException out of the
                // constructor, so the dialog is never built.
                shipKey = Integer.parseInt(this.dataShip[x][0].toString());
                
                this.shippingMode.addItem(this.dataShip[x][1].toString().trim());
                this.shippingIds[x] = shipKey;
            }
            
        }

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelTrackingID = new javax.swing.JPanel();
        fieldTrackingID = new javax.swing.JTextField();
        labelShipping = new javax.swing.JLabel();
        shippingMode = new java.awt.Choice();
        labelNo = new javax.swing.JLabel();
        checkPickupCode = new javax.swing.JCheckBox();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();

        // Closing the window only disposes this dialog, so the rest of the application keeps
        // running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts come from two sources: plain ResourceBundles for the localized titles and buttons,
        // and the application framework's ResourceMap for the field, label and checkbox texts.
        java.util.ResourceBundle resourceMap = java.util.ResourceBundle.getBundle("valdenix/languages/sales"); // NOI18N
        panelTrackingID.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("tracking_no_title"))); // NOI18N
        panelTrackingID.setName("panelTrackingID"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap1 = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesListTrackingNo.class);
        fieldTrackingID.setText(resourceMap1.getString("fieldTrackingID.text")); // NOI18N
        fieldTrackingID.setName("fieldTrackingID"); // NOI18N

        labelShipping.setFont(resourceMap1.getFont("labelShipping.font")); // NOI18N
        labelShipping.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelShipping.setText(resourceMap1.getString("labelShipping.text")); // NOI18N
        labelShipping.setName("labelShipping"); // NOI18N

        shippingMode.setName("shippingMode"); // NOI18N

        labelNo.setText(resourceMap1.getString("labelNo.text")); // NOI18N
        labelNo.setName("labelNo"); // NOI18N

        checkPickupCode.setText(resourceMap1.getString("checkPickupCode.text")); // NOI18N
        checkPickupCode.setFocusPainted(false);
        checkPickupCode.setName("checkPickupCode"); // NOI18N
        checkPickupCode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkPickupCodeActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelTrackingIDLayout = new javax.swing.GroupLayout(panelTrackingID);
        panelTrackingID.setLayout(panelTrackingIDLayout);
        panelTrackingIDLayout.setHorizontalGroup(
            panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTrackingIDLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelShipping)
                    .addGroup(panelTrackingIDLayout.createSequentialGroup()
                        .addComponent(shippingMode, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkPickupCode))
                    .addComponent(fieldTrackingID, javax.swing.GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                    .addComponent(labelNo))
                .addContainerGap())
        );
        panelTrackingIDLayout.setVerticalGroup(
            panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTrackingIDLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelShipping)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelTrackingIDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(shippingMode, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkPickupCode))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelNo)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldTrackingID, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The variable now points to the shared default bundle, which holds the generic Cancel and
        // Save labels.
        resourceMap = java.util.ResourceBundle.getBundle("valdenix/languages/default"); // NOI18N
        buttonCancel.setText(resourceMap.getString("button_cancel")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

        buttonSave.setText(resourceMap.getString("button_save")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(84, 23));

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelTrackingID, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTrackingID, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A pickup code has no carrier, so the Choice is disabled while the box is ticked and the
     * label above the text field is swapped; unticking restores both.
     */
    private void checkPickupCodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkPickupCodeActionPerformed
        if (checkPickupCode.isSelected()) {
            this.shippingMode.setEnabled(false);
            labelNo.setText("Hinterlegungs-Code:");
        } else {
            this.shippingMode.setEnabled(true);
            labelNo.setText("Sendungsnummer:");
        }
    }//GEN-LAST:event_checkPickupCodeActionPerformed

    /**
     * Validates the input, picks the carrier id, posts the record and refreshes the sales list;
     * the dialog closes only after the request has been sent.
     */
    private void butActSave() {
        xmlClass xml = new xmlClass(0);
        // Whitespace is trimmed before the empty check, so a field holding only spaces is
        // rejected.
        String trackID = xml.utf8_encode(fieldTrackingID.getText().trim());
        if (trackID.isEmpty()) {
            // With an empty value the dialog stays open and nothing is sent.
            JOptionPane.showMessageDialog(this, java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("tracking_no_error_no_trackid"), java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);
        } else {

            int isPickupCode = checkPickupCode.isSelected() ? 1 : 0;

            // Reset to 0 so that a pickup code is sent with shipID 0 rather than the sale's
            // original carrier.
            shippingID = 0;

            if (isPickupCode == 0) {
                // Promoters get index+1, matching their fixed ids; other roles look up the id by
                // the selected index.
                shippingID = ValdeNixView.adminType.equals("promoter") ? shippingMode.getSelectedIndex() + 1 : shippingIds[shippingMode.getSelectedIndex()];
            }

            con.MakeUrlRequest("action=InsertTrackingIDManual&id=" + salesID + "&trackingID=" + trackID + "&shipID=" + shippingID + "&isPickupCode=" + isPickupCode + "&user=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);

            // Sets the reload flag before calling loadSalesList, so that the sales list refreshes
            // and shows the new tracking entry.
            SalesList.reload = true;
            SalesList.loadSalesList();

            this.dispose();
        }
    }

    /**
     * Dispatches on the action commands set in the constructor; any other command only toggles the
     * cursor.
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            fct.setWaitCursor(panelBackground);
            switch (e.getActionCommand()) {
                case "save":
                    butActSave();
                    break;
                case "cancel":
                    dispose();
                    break;
            }
            // The cursor is reset even after Cancel has disposed the dialog, because the reset
            // follows the switch.
            fct.setDefaultCursor(panelBackground);
        }
    }

    // Variablen deklarieren - Anfang
    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * The sale id, sent as the id parameter when saving.
     */
    private int salesID;
    /**
     * Starts as the sale's current carrier and is overwritten on each save with the id that gets
     * sent.
     */
    private int shippingID;
    private int itsRow;
    /**
     * Carrier ids in the same order as the Choice items.
     */
    private int[] shippingIds;
    /**
     * Raw carrier rows from the server; left unset for promoters.
     */
    private Object[][] dataShip;
    /**
     * Static, so every instance of this dialog shares the single Choice created by the latest
     * initComponents call.
     */
    private static Choice shippingMode;
    private boolean shipMode = false;
    // Variablen deklarieren - Ende
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkPickupCode;
    private javax.swing.JTextField fieldTrackingID;
    private javax.swing.JLabel labelNo;
    private javax.swing.JLabel labelShipping;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelTrackingID;
    // End of variables declaration//GEN-END:variables
}
