/*
 * Builds a window for paying out affiliate partners: the upper panel loads the partners the server
 * returns for payoff, shows the open sale count and amount for the chosen one, and sends the
 * payoff, while the lower panel shows a table that is reloaded on search. The Load button fills
 * comboPartner through iniPartnerCombo, and picking an entry runs getData, which stores saleIDs
 * and payoffAmount. toggleComponents reveals the details only when that reply was readable.
 * Performing the payoff fills an XML template with the selected partner ID, saleIDs and
 * payoffAmount, posts it, then reloads the partner list and the table. Clicking the sale count
 * hands the stored saleIDs to SalesList on the first main tab, and the search inputs are public
 * static fields reachable from other classes.
 */
package valdenix;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AffiliateAccounting extends javax.swing.JFrame {

    /**
     * initComponents must run first because ini works on the components it creates; ini ends with
     * pack, so the frame is sized after the table is placed and the payoff panel size is fixed.
     */
    public AffiliateAccounting() {
        initComponents();
        
        setTitle("Affiliate-Abrechnungen");
        fct.loadProgramIcon(this);
                
        ini();
    }
    
    /**
     * Starts with both the partner picker and the payoff details hidden (mode 2), so nothing can
     * be paid until Load has filled comboPartner; the search combo, unlike the payoff combo, is
     * filled at once.
     */
    private void ini() {
        
        toggleComponents(false, 2);
        
        iniPartnerComboForSearch();
        
        // Month and year start disabled to match the month checkbox, which starts unchecked;
        // checkToggleMonthActionPerformed keeps the two in step afterwards.
        dateMonthSearch.setEnabled(false);
        dateYearSearch.setEnabled(false);
        
        // The table object is created here and shown through paneTable; reloadTable later
        // refreshes its static model.
        table = new AffiliateAccountingTableClass();
        paneTable.setViewportView(table);
        
        buttonLoad.requestFocus();
        
        // A fixed preferred size keeps the payoff panel's share of the layout the same whether its
        // rows are hidden or shown.
        panelNewPayoff.setPreferredSize(new Dimension(600, 226));

        pack();
    }
    
    /**
     * Fills comboPartner from the server and then shows the picker. A reply of exactly "FALSE"
     * leaves the combo, partnerIDs and visibility as they were. Otherwise each parsed row adds one
     * entry showing column 2 with column 1 in parentheses, and column 0 parsed as the partner ID.
     */
    private void iniPartnerCombo() {
        
        xmlClass xml = new xmlClass(3);
        String partner = con.MakeUrlRequest("action=GetAffiliateUsersForPayoff");
                
        if(!partner.equals("FALSE")) {
            
            // Clearing and refilling the combo changes its selection, which can fire
            // comboPartnerActionPerformed; the handler then sees index -1 or 0 and hides the
            // payoff details, so an old amount is not left on screen.
            comboPartner.removeAllItems();
            partnerIDs.clear();
            
            arrayPartner = xml.readXML(partner, "AffiliateUsers");
            
            // Index 0 is a blank entry paired with -1, so each combo index equals its partnerIDs
            // index: with two partners, combo index 2 gives partnerIDs.get(2), the second row's
            // ID.
            comboPartner.addItem("");
            partnerIDs.add(-1);
            
            for(int x=0; x<arrayPartner.length; x++) {
                comboPartner.addItem(" " + arrayPartner[x][2] + " (" + arrayPartner[x][1] + ")");
                // Column 0 must hold a whole number; otherwise new Integer throws
                // NumberFormatException and the combo stays partly filled.
                partnerIDs.add(new Integer(arrayPartner[x][0].toString()));
            }
                        
            // Only mode 0 is shown here; the sale count, amount and payoff button wait until a
            // partner is picked.
            toggleComponents(true, 0);
        }
        
    }
    
    /**
     * Same parsing as iniPartnerCombo, but the request adds all=1 and fills comboPartnerSearch and
     * partnerSearchIDs without changing visibility. Both methods overwrite arrayPartner, so it
     * holds whichever list was read last.
     */
    private void iniPartnerComboForSearch() {
        
        xmlClass xml = new xmlClass(3);
        String partner = con.MakeUrlRequest("action=GetAffiliateUsersForPayoff&all=1");
                
        if(!partner.equals("FALSE")) {
            
            comboPartnerSearch.removeAllItems();
            partnerSearchIDs.clear();
            
            arrayPartner = xml.readXML(partner, "AffiliateUsers");
            
            // The blank entry with -1 keeps comboPartnerSearch indexes aligned with
            // partnerSearchIDs, as in the payoff combo.
            comboPartnerSearch.addItem("");
            partnerSearchIDs.add(-1);
            
            for(int x=0; x<arrayPartner.length; x++) {
                comboPartnerSearch.addItem(" " + arrayPartner[x][2] + " (" + arrayPartner[x][1] + ")");
                partnerSearchIDs.add(new Integer(arrayPartner[x][0].toString()));
            }
        }
        
    }
    
    /**
     * Asks the server for one partner's open payoff and stores saleIDs and payoffAmount for the
     * payoff and for the jump to the sales list. On a failed read only saleIDs is nulled;
     * payoffAmount and both labels keep their previous values, and the caller hides the labels.
     */
    private void getData(int userID) {
        String data = con.MakeUrlRequest("action=GetAffiliatePayoffData&userID=" + userID);
        
        // The reply is expected as "saleIDs|amount"; a reply without a '|' leaves arrData with one
        // element and is treated as a failed load, which clears saleIDs.
        String[] arrData = data.split("\\|");
        
        if(arrData.length < 2) {
            saleIDs = null;
            return;
        }
        
        saleIDs = arrData[0];
        String amount = payoffAmount = arrData[1];
        
        // For a reply "12,15,20|45.50" the count is 3 and the amount label reads "45.50 €". A
        // reply "|45.50" still counts 1, because splitting an empty string yields one element,
        // while "12|" counts as a failure, since split drops the trailing empty part.
        int count = saleIDs.split(",").length;
                
        labelSalesCount.setText(count + "");
        labelAmount.setText(amount + " €");
    }

    /**
     * Mode 0 switches the partner label and combo, mode 1 the sale count, amount and payoff
     * button, and mode 2 both groups; any other mode changes nothing.
     */
    private void toggleComponents(boolean visible, int mode) {
        
        if(mode == 0 || mode == 2) {
            labelPartner.setVisible(visible);
            comboPartner.setVisible(visible);
        }
        
        if(mode == 1 || mode == 2) {
            labelSalesCountHeader.setVisible(visible);
            labelSalesCount.setVisible(visible);
            labelAmountHeader.setVisible(visible);
            labelAmount.setVisible(visible);
            buttonPerformPayoff.setVisible(visible);
        }
    }
    
    /**
     * Walks the panel's children depth first, setting each one, nested panels included, to
     * isEnabled; the panel passed in is not itself changed. Only components whose class is exactly
     * JPanel are descended into, so children of JPanel subclasses or other containers keep their
     * state. No earlier state is remembered, so re-enabling turns on every child.
     */
    private void setPanelEnabled(JPanel panel, Boolean isEnabled) {
        Component[] components = panel.getComponents();
        for (int i = 0; i < components.length; i++) {
            if ("javax.swing.JPanel".equals(components[i].getClass().getName())) {
                setPanelEnabled((JPanel) components[i], isEnabled);
            }
            components[i].setEnabled(isEnabled);
        }
    }
    
    /**
     * Replaces the static table model's data with a fresh table.getData() and fires
     * fireTableDataChanged so the JTable redraws all rows; the model is reached through the class,
     * so every AffiliateAccountingTableClass shares the refreshed rows.
     */
    private void reloadTable() {
        
        fct.setWaitCursor(panelBackground);
        
        AffiliateAccountingTableClass.tableModel.data = table.getData();
        AffiliateAccountingTableClass.tableModel.fireTableDataChanged();
        table.table.revalidate();
        table.table.repaint();
        
        fct.setDefaultCursor(panelBackground);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelNewPayoff = new javax.swing.JPanel();
        labelPartner = new javax.swing.JLabel();
        comboPartner = new javax.swing.JComboBox<>();
        buttonLoad = new javax.swing.JButton();
        labelSalesCountHeader = new javax.swing.JLabel();
        labelAmountHeader = new javax.swing.JLabel();
        labelSalesCount = new javax.swing.JLabel();
        labelAmount = new javax.swing.JLabel();
        buttonPerformPayoff = new javax.swing.JButton();
        panelAccounting = new javax.swing.JPanel();
        paneTableTop = new javax.swing.JPanel();
        dateMonthSearch = new com.toedter.calendar.JMonthChooser();
        dateYearSearch = new com.toedter.calendar.JYearChooser();
        labelPartner1 = new javax.swing.JLabel();
        comboPartnerSearch = new javax.swing.JComboBox<>();
        buttonSearch = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        fieldSID = new javax.swing.JTextField();
        checkToggleMonth = new javax.swing.JCheckBox();
        paneTable = new javax.swing.JScrollPane();

        // Closing this frame ends the whole application, not only this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts, fonts and the amount colour come from the application's resource map for this
        // class under keys such as "labelPartner.text", so wording changes belong there, not in
        // this code.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(AffiliateAccounting.class);
        panelNewPayoff.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelNewPayoff.border.title"))); // NOI18N
        panelNewPayoff.setName("panelNewPayoff"); // NOI18N

        labelPartner.setText(resourceMap.getString("labelPartner.text")); // NOI18N
        labelPartner.setName("labelPartner"); // NOI18N

        // comboPartner cannot take focus; its action listener is the only path from a selection to
        // getData.
        comboPartner.setFocusable(false);
        comboPartner.setName("comboPartner"); // NOI18N
        comboPartner.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboPartnerActionPerformed(evt);
            }
        });

        buttonLoad.setText(resourceMap.getString("buttonLoad.text")); // NOI18N
        buttonLoad.setFocusPainted(false);
        buttonLoad.setName("buttonLoad"); // NOI18N
        buttonLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonLoadActionPerformed(evt);
            }
        });

        labelSalesCountHeader.setText(resourceMap.getString("labelSalesCountHeader.text")); // NOI18N
        labelSalesCountHeader.setName("labelSalesCountHeader"); // NOI18N

        labelAmountHeader.setText(resourceMap.getString("labelAmountHeader.text")); // NOI18N
        labelAmountHeader.setName("labelAmountHeader"); // NOI18N

        labelSalesCount.setFont(resourceMap.getFont("labelSalesCount.font")); // NOI18N
        labelSalesCount.setText(resourceMap.getString("labelSalesCount.text")); // NOI18N
        labelSalesCount.setToolTipText(resourceMap.getString("labelSalesCount.toolTipText")); // NOI18N
        // The hand cursor and mouse listener make the sale count act as a link into the sales
        // list.
        labelSalesCount.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        labelSalesCount.setName("labelSalesCount"); // NOI18N
        labelSalesCount.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                labelSalesCountMousePressed(evt);
            }
        });

        labelAmount.setFont(resourceMap.getFont("labelAmount.font")); // NOI18N
        labelAmount.setForeground(resourceMap.getColor("labelAmount.foreground")); // NOI18N
        labelAmount.setText(resourceMap.getString("labelAmount.text")); // NOI18N
        labelAmount.setName("labelAmount"); // NOI18N

        buttonPerformPayoff.setText(resourceMap.getString("buttonPerformPayoff.text")); // NOI18N
        buttonPerformPayoff.setFocusPainted(false);
        buttonPerformPayoff.setName("buttonPerformPayoff"); // NOI18N
        buttonPerformPayoff.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonPerformPayoffActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelNewPayoffLayout = new javax.swing.GroupLayout(panelNewPayoff);
        panelNewPayoff.setLayout(panelNewPayoffLayout);
        // Payoff panel, top to bottom: Load button, partner label and combo, sale count and amount
        // rows, then the payoff button; the two headers share one column so the values line up.
        panelNewPayoffLayout.setHorizontalGroup(
            panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewPayoffLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelNewPayoffLayout.createSequentialGroup()
                        .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(labelAmountHeader, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelSalesCountHeader, javax.swing.GroupLayout.DEFAULT_SIZE, 125, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(labelSalesCount, javax.swing.GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)
                            .addComponent(labelAmount, javax.swing.GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)))
                    .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(buttonLoad, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(labelPartner, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(comboPartner, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(buttonPerformPayoff, javax.swing.GroupLayout.PREFERRED_SIZE, 196, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelNewPayoffLayout.setVerticalGroup(
            panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewPayoffLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonLoad, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelPartner)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboPartner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSalesCountHeader)
                    .addComponent(labelSalesCount))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelAmountHeader)
                    .addComponent(labelAmount))
                .addGap(18, 18, 18)
                .addComponent(buttonPerformPayoff, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelAccounting.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelAccounting.border.title"))); // NOI18N
        panelAccounting.setName("panelAccounting"); // NOI18N

        paneTableTop.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        paneTableTop.setName("paneTableTop"); // NOI18N

        dateMonthSearch.setName("dateMonthSearch"); // NOI18N

        dateYearSearch.setName("dateYearSearch"); // NOI18N

        labelPartner1.setText(resourceMap.getString("labelPartner1.text")); // NOI18N
        labelPartner1.setName("labelPartner1"); // NOI18N

        // comboPartnerSearch has no listener, so changing it has no effect until Search is
        // pressed.
        comboPartnerSearch.setFocusable(false);
        comboPartnerSearch.setName("comboPartnerSearch"); // NOI18N

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSearchActionPerformed(evt);
            }
        });

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSID.setText(resourceMap.getString("fieldSID.text")); // NOI18N
        fieldSID.setName("fieldSID"); // NOI18N

        checkToggleMonth.setText(resourceMap.getString("checkToggleMonth.text")); // NOI18N
        checkToggleMonth.setFocusPainted(false);
        checkToggleMonth.setName("checkToggleMonth"); // NOI18N
        checkToggleMonth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkToggleMonthActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout paneTableTopLayout = new javax.swing.GroupLayout(paneTableTop);
        paneTableTop.setLayout(paneTableTopLayout);
        // Filter block: SID field, month checkbox with month and year choosers, then the partner
        // combo beside the Search button.
        paneTableTopLayout.setHorizontalGroup(
            paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paneTableTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkToggleMonth, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelPartner1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(paneTableTopLayout.createSequentialGroup()
                        .addComponent(dateMonthSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateYearSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(comboPartnerSearch, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(fieldSID))
                .addGap(18, 18, 18)
                .addComponent(buttonSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(184, Short.MAX_VALUE))
        );
        paneTableTopLayout.setVerticalGroup(
            paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paneTableTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldSID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(dateYearSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateMonthSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkToggleMonth, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPartner1)
                    .addComponent(comboPartnerSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSearch))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        javax.swing.GroupLayout panelAccountingLayout = new javax.swing.GroupLayout(panelAccounting);
        panelAccounting.setLayout(panelAccountingLayout);
        panelAccountingLayout.setHorizontalGroup(
            panelAccountingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAccountingLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAccountingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paneTable, javax.swing.GroupLayout.Alignment.TRAILING, -1, 548, Short.MAX_VALUE)
                    .addComponent(paneTableTop, javax.swing.GroupLayout.Alignment.TRAILING, -1, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The filter block keeps its preferred height and the table pane takes any extra height.
        panelAccountingLayout.setVerticalGroup(
            panelAccountingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAccountingLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(paneTableTop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(paneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 191, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelNewPayoff, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelAccounting, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The payoff panel keeps its preferred height, fixed in ini, and the accounting panel
        // absorbs any extra height when the window grows.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelNewPayoff, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelAccounting, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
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
     * Index 0 is the blank entry and -1 means nothing is selected; both hide the payoff details.
     * For a real partner the details are shown only if getData could read the reply, so after this
     * handler the payoff button is visible only with saleIDs set.
     */
    private void comboPartnerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboPartnerActionPerformed
        
        fct.setWaitCursor(panelBackground);
        
        int index = comboPartner.getSelectedIndex();
        
        if(index > 0) {
            getData(partnerIDs.get(index));
            toggleComponents(saleIDs != null, 1);
        } else {
            toggleComponents(false, 1);
        }
        
        fct.setDefaultCursor(panelBackground);
        
    }//GEN-LAST:event_comboPartnerActionPerformed

    /**
     * Load refreshes only the payoff combo; the search combo keeps the list read in ini.
     */
    private void buttonLoadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonLoadActionPerformed
        
        fct.setWaitCursor(panelBackground);
        
        iniPartnerCombo();
        
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonLoadActionPerformed

    /**
     * Order matters: the search fields are reset first so no earlier filter narrows the result,
     * then the state combo is set to its entry at index 9 and the ID field to the stored comma
     * list, and loadSalesList runs last on the first main tab.
     */
    private void labelSalesCountMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labelSalesCountMousePressed
        
        fct.setWaitCursor(panelBackground);
        
        ValdeNixView.tabMain.setSelectedIndex(0);
        
        SalesList.resetSearchFields();
        SalesList.comboSState.setSelectedIndex(9);
        SalesList.fieldSID.setText(saleIDs);
        
        SalesList.loadSalesList();
        
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_labelSalesCountMousePressed

    private void buttonPerformPayoffActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonPerformPayoffActionPerformed
        
        // With OK_CANCEL_OPTION the dialog returns OK_OPTION for OK, which has the same value as
        // YES_OPTION, so the check matches the OK button; Cancel or closing the dialog does
        // nothing.
        int res = JOptionPane.showConfirmDialog(this, "Abrechnung jetzt durchführen?", "Bestätigung", JOptionPane.OK_CANCEL_OPTION);
        
        if(res == JOptionPane.YES_OPTION) {
            
            fct.setWaitCursor(panelBackground);
            
            // The payoff panel's controls stay disabled until the end of this branch, after the
            // partner list and the table have been reloaded.
            setPanelEnabled(panelNewPayoff, false);
            
            // The partner comes from the current combo selection, while saleIDs and payoffAmount
            // come from the last getData call; they belong together because selecting a partner is
            // what runs getData.
            int partnerID = partnerIDs.get(comboPartner.getSelectedIndex());
            
            xmlClass xml = new xmlClass(0);
            String dataSet = xml.getBrokerPayoffXml();
                
                // Month and year are sent as 0. For partner 7 with sales "12,15" and amount
                // "45.50", the five placeholders become 0, 0, 7, "12,15" and "45.50".
                dataSet = dataSet.replaceAll("%%%month%%%", "0");
                dataSet = dataSet.replaceAll("%%%year%%%", "0");
                dataSet = dataSet.replaceAll("%%%brokerID%%%", partnerID + "");
                dataSet = dataSet.replaceAll("%%%saleIDs%%%", saleIDs);
                dataSet = dataSet.replaceAll("%%%amount%%%", payoffAmount);

            // The filled data set is wrapped in the XML head and data-set markers, passed through
            // utf8_encode and sent as the xml parameter; the server reply is not checked.
            String xmlFile = xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
            con.MakeUrlRequest("action=PerformAffiliatePayoff&xml=" + xmlFile);
            
            // Refilling the combo updates the listed partners after the payoff and resets its
            // selection to the blank entry; the table reload then shows the new accounts.
            iniPartnerCombo();
            
            reloadTable();
            
            // Focus returns to Load, the same starting point as after ini.
            buttonLoad.requestFocus();
            
            setPanelEnabled(panelNewPayoff, true);
            
            fct.setDefaultCursor(panelBackground);
        }
        
    }//GEN-LAST:event_buttonPerformPayoffActionPerformed

    private void checkToggleMonthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkToggleMonthActionPerformed
        
        // The choosers are enabled exactly when the box is checked, matching the disabled start
        // set in ini.
        if(checkToggleMonth.isSelected()) {
            dateMonthSearch.setEnabled(true);
            dateYearSearch.setEnabled(true);
        } else {
            dateMonthSearch.setEnabled(false);
            dateYearSearch.setEnabled(false);
        }        
        
    }//GEN-LAST:event_checkToggleMonthActionPerformed

    private void buttonSearchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSearchActionPerformed

        // Search passes no filter values; it only calls reloadTable, which asks table.getData()
        // for the rows.
        reloadTable();
    }//GEN-LAST:event_buttonSearchActionPerformed

    
    /**
     * Used for the program icon and for the wait cursor around each server call.
     */
    Functions fct = new Functions();
    
    /**
     * One connection object serves every request this window makes.
     */
    private PhpPostConnect con = new PhpPostConnect();
    
    /**
     * Parallel to comboPartner: entry i is the partner ID of combo item i, with -1 for the blank
     * item.
     */
    private ArrayList<Integer> partnerIDs = new ArrayList<>();
    /**
     * Parallel to comboPartnerSearch in the same way; being public static, it is shared by all
     * instances and reachable from other classes.
     */
    public static ArrayList<Integer> partnerSearchIDs = new ArrayList<>();
    
    /**
     * Rows from the last partner reply: column 0 is the ID, and columns 1 and 2 are the texts
     * shown in the combos.
     */
    private Object[][] arrayPartner;
    
    /**
     * Holds the comma-separated sale IDs from the last getData call; it is null until a partner
     * has been selected, and after a load whose reply could not be read.
     */
    private String saleIDs;
    /**
     * Amount text from the last readable getData reply, sent unchanged as the payoff amount; a
     * failed load does not clear it.
     */
    private String payoffAmount;
    
    /**
     * Wraps the JTable (table.table) shown in paneTable; it is public so other classes can reach
     * it.
     */
    public AffiliateAccountingTableClass table;
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonLoad;
    private javax.swing.JButton buttonPerformPayoff;
    private javax.swing.JButton buttonSearch;
    /**
     * These public static controls are assigned each time a frame is built, so a second
     * AffiliateAccounting replaces the ones the first frame shows.
     */
    public static javax.swing.JCheckBox checkToggleMonth;
    private javax.swing.JComboBox comboPartner;
    public static javax.swing.JComboBox comboPartnerSearch;
    public static com.toedter.calendar.JMonthChooser dateMonthSearch;
    public static com.toedter.calendar.JYearChooser dateYearSearch;
    public static javax.swing.JTextField fieldSID;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel labelAmount;
    private javax.swing.JLabel labelAmountHeader;
    private javax.swing.JLabel labelPartner;
    private javax.swing.JLabel labelPartner1;
    private javax.swing.JLabel labelSalesCount;
    private javax.swing.JLabel labelSalesCountHeader;
    private javax.swing.JScrollPane paneTable;
    private javax.swing.JPanel paneTableTop;
    private javax.swing.JPanel panelAccounting;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelNewPayoff;
    // End of variables declaration//GEN-END:variables
}
