/*
 * Shows a dialog with four on/off options for tickets, fills it from the server for one ticket,
 * and sends the chosen options back as XML. When given a single ticket ID, the constructor loads
 * that ticket's current flags through getOptionsData. A comma-separated ID list switches it to
 * bulk mode, and boxes the user may not change are hidden. The two hotel boxes are kept mutually
 * exclusive by their action listeners. On save, each box becomes "0" or "1", one XML data set per
 * ticket is filled from a template, and all of them go out in a single EditTicketOptions request;
 * the dialog closes only when the server answers "OK".
 */
package valdenix;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class TicketsListOptions extends javax.swing.JDialog {
    
    /**
     * Helper for the program icon and for switching the wait cursor on and off around the save
     * request.
     */
    private Functions fct = new Functions();
    /**
     * Sends every server request in this dialog, both for reading a ticket's options and for
     * saving them, and returns the server's answer as a string.
     */
    private PhpPostConnect con = new PhpPostConnect();

    /**
     * Ticket whose options are loaded on open and saved in single mode; 0 means nothing is loaded,
     * so every box starts unchecked.
     */
    private int ticketID;
    /**
     * Comma-separated IDs such as "5,9" for bulk mode; it must not be null, since the constructor
     * calls isEmpty on it, and an empty string means single mode.
     */
    private String ticketIDs;
    /**
     * Set once in the constructor from ticketIDs; it decides both whether saving asks for
     * confirmation and which XML branch is built.
     */
    private boolean bulk = false;
    private boolean allowEdit;
    
    public TicketsListOptions(java.awt.Frame parent, boolean modal, 
            int tID, String tIDs, boolean allEdit) {
        super(parent, modal);
        // Must run first, because it creates the check boxes that getOptionsData and the
        // visibility settings below use.
        initComponents();
        
        this.setTitle(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("edit_options_title"));
        fct.loadProgramIconAWT(parent);
        this.setResizable(false);
        
        ticketID = tID;
        ticketIDs = tIDs;
        allowEdit = allEdit;
        
        // Loading uses only tID and runs whatever tIDs holds, so in bulk mode the boxes show the
        // options of that one ticket when tID is non-zero, and otherwise start unchecked.
        if (tID != 0) getOptionsData();
        if (!tIDs.isEmpty()) bulk = true;
        // Broker admins never see this box. Its loaded state is still saved, so a broker saves
        // whatever value was loaded, while in bulk mode each ticket keeps its stored value.
        if (ValdeNixView.adminType.equals("broker")) checkboxAddition.setVisible(false);
        hideComponents();
    }
 
    private void hideComponents() {
        // This box is always hidden, but its state is still loaded and saved. Saving therefore
        // keeps the stored value for single tickets, and bulk mode reads each ticket's stored value.
        checkboxShowOnTB.setVisible(false);
    }
    
    /**
     * Requests this ticket's options and reads the first row of the reply as four numeric columns
     * in the order noHotel, onlyHotel, addition, showOnTB. A column selects its box only when it
     * parses to 1; 0 or any other number leaves the box unchecked. A non-numeric value makes new
     * Integer throw NumberFormatException, and a reply with no row fails on data[0].
     */
    private void getOptionsData() {
        xmlClass xml = new xmlClass(4);
        String xmlCode = con.MakeUrlRequest("action=GetTicketOptions&ticketID="+this.ticketID);
        Object[][] data = xml.readXML(xmlCode, "TicketOptions");
        
        int noHotel = new Integer(data[0][0].toString());
        int onlyHotel = new Integer(data[0][1].toString());
        int addition = new Integer(data[0][2].toString());
        int showOnTB = new Integer(data[0][3].toString());

        // setSelected does not fire the action listeners, so the hotel boxes are not made
        // exclusive here; if both stored values are 1, both boxes show checked.
        if (noHotel == 1) checkboxNoHotel.setSelected(true);
        if (onlyHotel == 1) checkboxOnlyHotel.setSelected(true);
        if (addition == 1) checkboxAddition.setSelected(true);
        if (showOnTB == 1) checkboxShowOnTB.setSelected(true);
    }

    /**
     * Builds the components and lays them out with GroupLayout: the four boxes stacked in a titled
     * panel, with Save followed by Cancel aligned to the right below it. Texts come from the
     * ticketsList and default resource bundles, except for the two lower boxes, whose texts come
     * from the application's ResourceMap. pack() at the end sizes the dialog to the preferred
     * sizes of this layout.
     */
    private void initComponents() {
        panelBackground = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        checkboxNoHotel = new javax.swing.JCheckBox();
        checkboxOnlyHotel = new javax.swing.JCheckBox();
        checkboxAddition = new javax.swing.JCheckBox();
        checkboxShowOnTB = new javax.swing.JCheckBox();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();

        // Closing the window through its frame disposes it without saving, as Cancel does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/ticketsList");
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("edit_options_title")));
        jPanel1.setName("jPanel1"); // NOI18N

        checkboxNoHotel.setText(bundle.getString("search_no_hotel"));
        checkboxNoHotel.setFocusPainted(false);
        checkboxNoHotel.setName("checkboxNoHotel"); // NOI18N
        checkboxNoHotel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxNoHotelActionPerformed(evt);
            }
        });

        checkboxOnlyHotel.setText(bundle.getString("search_only_hotel"));
        checkboxOnlyHotel.setFocusPainted(false);
        checkboxOnlyHotel.setName("checkboxOnlyHotel"); // NOI18N
        checkboxOnlyHotel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxOnlyHotelActionPerformed(evt);
            }
        });

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListOptions.class);
        checkboxAddition.setText(resourceMap.getString("checkboxAddition.text")); // NOI18N
        checkboxAddition.setFocusPainted(false);
        checkboxAddition.setName("checkboxAddition"); // NOI18N

        checkboxShowOnTB.setText(resourceMap.getString("checkboxShowOnTB.text")); // NOI18N
        checkboxShowOnTB.setFocusPainted(false);
        checkboxShowOnTB.setName("checkboxShowOnTB"); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxNoHotel)
                    .addComponent(checkboxOnlyHotel)
                    .addComponent(checkboxAddition)
                    .addComponent(checkboxShowOnTB))
                .addContainerGap(63, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkboxNoHotel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxOnlyHotel)
                .addGap(18, 18, 18)
                .addComponent(checkboxAddition)
                .addGap(18, 18, 18)
                .addComponent(checkboxShowOnTB)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        ResourceBundle bundle1 = ResourceBundle.getBundle("valdenix/languages/default");
        buttonCancel.setText(bundle1.getString("button_cancel"));
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        // Both buttons get the same preferred size of 110 by 23, which the layout below uses as
        // their fixed size, so they line up whatever their texts.
        buttonCancel.setPreferredSize(new java.awt.Dimension(110, 23));
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        buttonSave.setText(bundle1.getString("button_save"));
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(110, 23));
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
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

        pack();
    }

    /**
     * Discards all box changes; nothing is sent to the server.
     */
    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    /**
     * Single mode saves right away, while bulk mode first asks for confirmation. The wait cursor
     * is reset at the end on every path that does not throw. That includes a cancelled
     * confirmation, and a reply other than "OK", which leaves the dialog open with no message.
     */
    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {
        fct.setWaitCursor(panelBackground);
        // Starts at 0, which equals JOptionPane.OK_OPTION, so without the bulk dialog the check
        // below passes and single mode saves without asking. Cancelling or closing the bulk dialog
        // gives a value other than OK_OPTION, so nothing is sent.
        int res = 0;
        
        if (bulk) res  = JOptionPane.showConfirmDialog(this, "Optionen für alle Tickets speichern? (Änderungen werden direkt übernommen!)",
                ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);
        
        if (res == JOptionPane.OK_OPTION) {
            xmlClass xml = new xmlClass(0);
            
            // Each box becomes "1" if checked and "0" otherwise, the same encoding getOptionsData
            // reads back.
            String noHotel = (this.checkboxNoHotel.isSelected()) ? "1" : "0";
            String onlyHotel = (this.checkboxOnlyHotel.isSelected()) ? "1" : "0";
            String addition = (this.checkboxAddition.isSelected()) ? "1" : "0";
            String showOnTB = (this.checkboxShowOnTB.isSelected()) ? "1" : "0";
            
            String xmlFile = "";
            if (bulk) {
                String dataAll = "";
                // Parts are used exactly as given, so "5,9" yields the IDs "5" and "9", spaces
                // around an ID are kept, and a trailing comma adds no extra ID because split drops
                // trailing empty strings.
                String[] ids = ticketIDs.split(",");
                
                for (int x=0;x<ids.length;x++) {
                    String dataSet = xml.getTicketOptionsXml();
                    dataSet = dataSet.replaceAll("%%%ticketID%%%", ids[x]);
                    dataSet = dataSet.replaceAll("%%%noHotel%%%", noHotel);
                    dataSet = dataSet.replaceAll("%%%onlyHotel%%%", onlyHotel);
                    // Hidden boxes were never loaded for these tickets, so their stored values are kept.
                    Object[][] stored = new xmlClass(4).readXML(con.MakeUrlRequest("action=GetTicketOptions&ticketID="+ids[x]), "TicketOptions");
                    // A visible box applies its state to every ticket. A hidden one copies the
                    // ticket's stored column 2 (or column 3 in the next line), written back as "1"
                    // only when it parses to 1, so any other stored number is saved as "0".
                    String idAddition = checkboxAddition.isVisible() ? addition : ((new Integer(stored[0][2].toString()) == 1) ? "1" : "0");
                    String idShowOnTB = checkboxShowOnTB.isVisible() ? showOnTB : ((new Integer(stored[0][3].toString()) == 1) ? "1" : "0");
                    dataSet = dataSet.replaceAll("%%%addition%%%", idAddition);
                    dataSet = dataSet.replaceAll("%%%showOnTB%%%", idShowOnTB);
                    // One data set is built per ID and joined inside a single wrapper. This sends
                    // all tickets in one request instead of one request each. For example, IDs
                    // "5,9" give two data sets that differ only in their ticketID and hidden flags.
                    dataAll = dataAll+dataSet;
                }
                // The head, the begin tag, all data sets and the end tag form one document, the
                // same wrapping the single branch uses.
                xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataAll + xml.xmlDataSetEnd();
            }
            else {
                String dataSet = xml.getTicketOptionsXml();
                dataSet = dataSet.replaceAll("%%%ticketID%%%", ticketID+"");
                dataSet = dataSet.replaceAll("%%%noHotel%%%", noHotel);
                dataSet = dataSet.replaceAll("%%%onlyHotel%%%", onlyHotel);
                dataSet = dataSet.replaceAll("%%%addition%%%", addition);
                dataSet = dataSet.replaceAll("%%%showOnTB%%%", showOnTB);
                xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
            }
            
            // The XML is appended to the request text as it is; only an exact "OK" answer closes
            // the dialog.
            String result = con.MakeUrlRequest("action=EditTicketOptions&&xml="+xmlFile);
            if (result.equals("OK")) this.dispose();
        }
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Checking checkboxNoHotel clears checkboxOnlyHotel; unchecking it changes nothing, so both
     * boxes may end up unchecked.
     */
    private void checkboxNoHotelActionPerformed(java.awt.event.ActionEvent evt) {
        if (this.checkboxNoHotel.isSelected()
                && this.checkboxOnlyHotel.isSelected())
            this.checkboxOnlyHotel.setSelected(false);
    }

    /**
     * Mirror of the listener above: checking checkboxOnlyHotel clears checkboxNoHotel.
     */
    private void checkboxOnlyHotelActionPerformed(java.awt.event.ActionEvent evt) {
        if (this.checkboxOnlyHotel.isSelected()
                && this.checkboxNoHotel.isSelected())
            this.checkboxNoHotel.setSelected(false);
    }

    /**
     * Components created in initComponents; checkboxAddition and checkboxShowOnTB may be hidden,
     * yet their states are read on every save.
     */
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkboxAddition;
    private javax.swing.JCheckBox checkboxNoHotel;
    private javax.swing.JCheckBox checkboxOnlyHotel;
    private javax.swing.JCheckBox checkboxShowOnTB;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel panelBackground;
}
