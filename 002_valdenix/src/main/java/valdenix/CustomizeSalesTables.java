/*
 * Lets the user choose which columns the sales table shows, writes that choice into Config's
 * static column name, width and count fields, and rebuilds the sales table held in SalesList. The
 * constructor builds the form, applies macOS sizes if needed, and calls init, which pairs each
 * checkbox with the column name at the same index in columnNames, ticks those already listed in
 * Config.salesTableColNames and locks the columns that must stay. Both buttons share one listener
 * that switches on the action command. Saving turns the ticked boxes into comma-separated name and
 * width strings, while the default button calls Config.restoreDefaults. Both then close the
 * window, put a new table into SalesList's scroll pane and reload the list when
 * SalesList.ShowSales is 1.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

/**
 * A top-level frame with 34 column checkboxes and two buttons; the settings it changes live in
 * static fields of Config and SalesList, while its own fields only hold the widgets and the
 * index-paired checkbox list.
 */
public class CustomizeSalesTables extends JFrame {

    /**
     * initComponents must run first because prepareMacOSView and init both use the widgets it
     * creates; prepareMacOSView then overrides the generated sizes, and init runs last, once the
     * widgets, icon and title are in place.
     */
    public CustomizeSalesTables() {
        initComponents();
        // The generated 411 by 364 panel size is replaced only on macOS; on other systems it is
        // kept as initComponents set it.
        if (ValdeNixView.isMacOS) prepareMacOSView();
        fct.loadProgramIcon(this);
        this.setTitle("Tabellen-Konfiguration");
        this.init();
    }

    /**
     * Enlarges the frame and panel from the generated 411 by 364 to 500 by 460 and raises the
     * preferred button sizes from 172 and 87 by 23 to 220 and 90 by 24. The frame is packed before
     * the panel sizes change, so the panel is revalidated and repainted afterwards to lay out at
     * its new size.
     */
    private void prepareMacOSView(){
        this.setPreferredSize(new Dimension(500,460));
        this.pack();
        panelCustomize.setPreferredSize(new Dimension(500,460));
        panelCustomize.setMinimumSize(new Dimension(500,460));
        panelCustomize.repaint();
        panelCustomize.revalidate();
        buttonDefaultCfg.setPreferredSize(new Dimension(220,24));
        buttonSave.setPreferredSize(new Dimension(90,24));
    }

    /**
     * Being final, it cannot be overridden, which matters because the constructor calls it. It
     * must run only once per form: a second call would add all 34 boxes to checkBoxes again and
     * register the listener twice, so one click would run its handler twice.
     */
    public final void init(){
        // Checkboxen hinzufuegen
        this.checkBoxes.add(checkboxStatus);
        this.checkBoxes.add(checkboxWS);
        this.checkBoxes.add(checkboxSeller);
        this.checkBoxes.add(checkboxID);
        this.checkBoxes.add(checkboxIDEx);
        this.checkBoxes.add(checkboxEvent);
        this.checkBoxes.add(checkboxCity);
        this.checkBoxes.add(checkboxVenue);
        this.checkBoxes.add(checkboxCountry);
        this.checkBoxes.add(checkboxEventDate);
        this.checkBoxes.add(checkboxCat);
        this.checkBoxes.add(checkboxInventory);
        this.checkBoxes.add(checkboxQuantity);
        this.checkBoxes.add(checkboxPriceTicket);
        this.checkBoxes.add(checkboxPriceHotel);
        this.checkBoxes.add(checkboxSC);
        this.checkBoxes.add(checkboxSum);
        this.checkBoxes.add(checkboxCurrency);
        this.checkBoxes.add(checkboxNotes);
        this.checkBoxes.add(checkboxInfos);
        this.checkBoxes.add(checkboxCustomer);
        this.checkBoxes.add(checkboxSM);
        this.checkBoxes.add(checkboxPurchase);
        this.checkBoxes.add(checkboxVVK);
        this.checkBoxes.add(checkboxWSL);
        this.checkBoxes.add(checkboxSaleDate);
        this.checkBoxes.add(checkboxConfirmed);
        this.checkBoxes.add(checkboxPaid);
        this.checkBoxes.add(checkboxSent);
        this.checkBoxes.add(checkboxTID);
        this.checkBoxes.add(checkboxAssignedTickets);
        this.checkBoxes.add(checkboxPM);
        this.checkBoxes.add(checkboxLanguage);
        this.checkBoxes.add(checkboxHistory);
        
        // Checkboxen auswaehlen
        int num = this.checkBoxes.size();
        for (int x = 0; x < num; x++) {
            JCheckBox box = this.checkBoxes.get(x);
            if (Config.salesTableColNames.contains(this.columnNames[x])) box.setSelected(true);
        }
        
        // ID kann nich deselektiert werden!
        checkboxID.setEnabled(false);
        // the toolbar and the table read these columns of the ticked sales, so they stay shown
        checkboxEvent.setSelected(true);
        // These calls run after the loading loop, so they override whatever the stored
        // configuration says, and a disabled box keeps its tick. Every save therefore writes
        // Performer, Stadt, Eventdatum, Kategorie, Anz. and Zugewiesene Tickets.
        checkboxEvent.setEnabled(false);
        checkboxCity.setSelected(true);
        checkboxCity.setEnabled(false);
        checkboxEventDate.setSelected(true);
        checkboxEventDate.setEnabled(false);
        checkboxCat.setSelected(true);
        checkboxCat.setEnabled(false);
        checkboxQuantity.setSelected(true);
        checkboxQuantity.setEnabled(false);
        checkboxAssignedTickets.setSelected(true);
        checkboxAssignedTickets.setEnabled(false);
        
        // Action Commands 
        buttonSave.setActionCommand("save");
        // These strings must equal the case labels in ButtonActionListener.actionPerformed; any
        // other string falls to the default branch, and the click then only switches the cursor.
        buttonDefaultCfg.setActionCommand("defCfg");

        // One listener instance serves both buttons and tells them apart only by the action
        // command, not by the event source.
        ButtonActionListener actionListener = new ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        buttonDefaultCfg.addActionListener(actionListener);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelCustomize = new javax.swing.JPanel();
        panelTableCols = new javax.swing.JPanel();
        checkboxStatus = new javax.swing.JCheckBox();
        checkboxWS = new javax.swing.JCheckBox();
        checkboxEvent = new javax.swing.JCheckBox();
        checkboxCity = new javax.swing.JCheckBox();
        checkboxVenue = new javax.swing.JCheckBox();
        checkboxEventDate = new javax.swing.JCheckBox();
        checkboxCat = new javax.swing.JCheckBox();
        checkboxQuantity = new javax.swing.JCheckBox();
        checkboxPriceTicket = new javax.swing.JCheckBox();
        checkboxCurrency = new javax.swing.JCheckBox();
        checkboxNotes = new javax.swing.JCheckBox();
        checkboxCustomer = new javax.swing.JCheckBox();
        checkboxWSL = new javax.swing.JCheckBox();
        checkboxSaleDate = new javax.swing.JCheckBox();
        checkboxSM = new javax.swing.JCheckBox();
        checkboxLanguage = new javax.swing.JCheckBox();
        checkboxPM = new javax.swing.JCheckBox();
        checkboxConfirmed = new javax.swing.JCheckBox();
        checkboxPaid = new javax.swing.JCheckBox();
        checkboxSent = new javax.swing.JCheckBox();
        checkboxTID = new javax.swing.JCheckBox();
        checkboxVVK = new javax.swing.JCheckBox();
        checkboxPurchase = new javax.swing.JCheckBox();
        checkboxInfos = new javax.swing.JCheckBox();
        checkboxHistory = new javax.swing.JCheckBox();
        checkboxID = new javax.swing.JCheckBox();
        checkboxIDEx = new javax.swing.JCheckBox();
        checkboxSum = new javax.swing.JCheckBox();
        checkboxInventory = new javax.swing.JCheckBox();
        checkboxSeller = new javax.swing.JCheckBox();
        checkboxAssignedTickets = new javax.swing.JCheckBox();
        checkboxPriceHotel = new javax.swing.JCheckBox();
        checkboxSC = new javax.swing.JCheckBox();
        checkboxCountry = new javax.swing.JCheckBox();
        buttonSave = new javax.swing.JButton();
        buttonDefaultCfg = new javax.swing.JButton();

        // EXIT_ON_CLOSE makes closing this frame through its title bar end the whole application
        // via System.exit, whereas both buttons only dispose the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N
        // The frame cannot be resized, so the fixed panel sizes set here and in prepareMacOSView
        // decide the window size.
        setResizable(false);

        panelCustomize.setMinimumSize(new java.awt.Dimension(411, 364));
        panelCustomize.setName("panelCustomize"); // NOI18N
        panelCustomize.setPreferredSize(new java.awt.Dimension(411, 364));

        // All visible texts, meaning the panel border title and every checkbox and button label,
        // are looked up in this class's resource map under the widget name plus ".text" (or
        // ".border.title"), so labels are changed in the resources rather than here.
        org.jdesktop.application.ResourceMap resourceMap = ((valdenix.ValdeNixApp)org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class)).getContext().getResourceMap(CustomizeSalesTables.class);
        panelTableCols.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelTableCols.border.title"))); // NOI18N
        panelTableCols.setMinimumSize(new java.awt.Dimension(391, 307));
        panelTableCols.setName("panelTableCols"); // NOI18N

        checkboxStatus.setText(resourceMap.getString("checkboxStatus.text")); // NOI18N
        checkboxStatus.setFocusPainted(false);
        checkboxStatus.setName("checkboxStatus"); // NOI18N

        checkboxWS.setText(resourceMap.getString("checkboxWS.text")); // NOI18N
        checkboxWS.setFocusPainted(false);
        checkboxWS.setName("checkboxWS"); // NOI18N

        checkboxEvent.setText(resourceMap.getString("checkboxEvent.text")); // NOI18N
        checkboxEvent.setFocusPainted(false);
        checkboxEvent.setName("checkboxEvent"); // NOI18N

        checkboxCity.setText(resourceMap.getString("checkboxCity.text")); // NOI18N
        checkboxCity.setFocusPainted(false);
        checkboxCity.setName("checkboxCity"); // NOI18N

        checkboxVenue.setText(resourceMap.getString("checkboxVenue.text")); // NOI18N
        checkboxVenue.setFocusPainted(false);
        checkboxVenue.setName("checkboxVenue"); // NOI18N

        checkboxEventDate.setText(resourceMap.getString("checkboxEventDate.text")); // NOI18N
        checkboxEventDate.setFocusPainted(false);
        checkboxEventDate.setName("checkboxEventDate"); // NOI18N

        checkboxCat.setText(resourceMap.getString("checkboxCat.text")); // NOI18N
        checkboxCat.setFocusPainted(false);
        checkboxCat.setName("checkboxCat"); // NOI18N

        checkboxQuantity.setText(resourceMap.getString("checkboxQuantity.text")); // NOI18N
        checkboxQuantity.setFocusPainted(false);
        checkboxQuantity.setName("checkboxQuantity"); // NOI18N

        checkboxPriceTicket.setText(resourceMap.getString("checkboxPriceTicket.text")); // NOI18N
        checkboxPriceTicket.setFocusPainted(false);
        checkboxPriceTicket.setName("checkboxPriceTicket"); // NOI18N

        checkboxCurrency.setText(resourceMap.getString("checkboxCurrency.text")); // NOI18N
        checkboxCurrency.setFocusPainted(false);
        checkboxCurrency.setName("checkboxCurrency"); // NOI18N

        checkboxNotes.setText(resourceMap.getString("checkboxNotes.text")); // NOI18N
        checkboxNotes.setFocusPainted(false);
        checkboxNotes.setName("checkboxNotes"); // NOI18N

        checkboxCustomer.setText(resourceMap.getString("checkboxCustomer.text")); // NOI18N
        checkboxCustomer.setFocusPainted(false);
        checkboxCustomer.setName("checkboxCustomer"); // NOI18N

        checkboxWSL.setText(resourceMap.getString("checkboxWSL.text")); // NOI18N
        checkboxWSL.setFocusPainted(false);
        checkboxWSL.setName("checkboxWSL"); // NOI18N

        checkboxSaleDate.setText(resourceMap.getString("checkboxSaleDate.text")); // NOI18N
        checkboxSaleDate.setFocusPainted(false);
        checkboxSaleDate.setName("checkboxSaleDate"); // NOI18N

        checkboxSM.setText(resourceMap.getString("checkboxSM.text")); // NOI18N
        checkboxSM.setFocusPainted(false);
        checkboxSM.setName("checkboxSM"); // NOI18N

        checkboxLanguage.setText(resourceMap.getString("checkboxLanguage.text")); // NOI18N
        checkboxLanguage.setFocusPainted(false);
        checkboxLanguage.setName("checkboxLanguage"); // NOI18N

        checkboxPM.setText(resourceMap.getString("checkboxPM.text")); // NOI18N
        checkboxPM.setFocusPainted(false);
        checkboxPM.setName("checkboxPM"); // NOI18N

        checkboxConfirmed.setText(resourceMap.getString("checkboxConfirmed.text")); // NOI18N
        checkboxConfirmed.setFocusPainted(false);
        checkboxConfirmed.setName("checkboxConfirmed"); // NOI18N

        checkboxPaid.setText(resourceMap.getString("checkboxPaid.text")); // NOI18N
        checkboxPaid.setFocusPainted(false);
        checkboxPaid.setName("checkboxPaid"); // NOI18N

        checkboxSent.setText(resourceMap.getString("checkboxSent.text")); // NOI18N
        checkboxSent.setFocusPainted(false);
        checkboxSent.setName("checkboxSent"); // NOI18N

        checkboxTID.setText(resourceMap.getString("checkboxTID.text")); // NOI18N
        checkboxTID.setFocusPainted(false);
        checkboxTID.setName("checkboxTID"); // NOI18N

        checkboxVVK.setText(resourceMap.getString("checkboxVVK.text")); // NOI18N
        checkboxVVK.setFocusPainted(false);
        checkboxVVK.setName("checkboxVVK"); // NOI18N

        checkboxPurchase.setText(resourceMap.getString("checkboxPurchase.text")); // NOI18N
        checkboxPurchase.setFocusPainted(false);
        checkboxPurchase.setName("checkboxPurchase"); // NOI18N

        checkboxInfos.setText(resourceMap.getString("checkboxInfos.text")); // NOI18N
        checkboxInfos.setFocusPainted(false);
        checkboxInfos.setName("checkboxInfos"); // NOI18N

        checkboxHistory.setText(resourceMap.getString("checkboxHistory.text")); // NOI18N
        checkboxHistory.setFocusPainted(false);
        checkboxHistory.setName("checkboxHistory"); // NOI18N

        checkboxID.setText(resourceMap.getString("checkboxID.text")); // NOI18N
        checkboxID.setFocusPainted(false);
        checkboxID.setName("checkboxID"); // NOI18N

        checkboxIDEx.setText(resourceMap.getString("checkboxIDEx.text")); // NOI18N
        checkboxIDEx.setFocusPainted(false);
        checkboxIDEx.setName("checkboxIDEx"); // NOI18N

        checkboxSum.setText(resourceMap.getString("checkboxSum.text")); // NOI18N
        checkboxSum.setFocusPainted(false);
        checkboxSum.setName("checkboxSum"); // NOI18N

        checkboxInventory.setText(resourceMap.getString("checkboxInventory.text")); // NOI18N
        checkboxInventory.setFocusPainted(false);
        checkboxInventory.setName("checkboxInventory"); // NOI18N

        checkboxSeller.setText(resourceMap.getString("checkboxSeller.text")); // NOI18N
        checkboxSeller.setFocusPainted(false);
        checkboxSeller.setName("checkboxSeller"); // NOI18N

        checkboxAssignedTickets.setText(resourceMap.getString("checkboxAssignedTickets.text")); // NOI18N
        checkboxAssignedTickets.setFocusPainted(false);
        checkboxAssignedTickets.setName("checkboxAssignedTickets"); // NOI18N

        checkboxPriceHotel.setText(resourceMap.getString("checkboxPriceHotel.text")); // NOI18N
        checkboxPriceHotel.setName("checkboxPriceHotel"); // NOI18N

        checkboxSC.setText(resourceMap.getString("checkboxSC.text")); // NOI18N
        checkboxSC.setFocusPainted(false);
        checkboxSC.setName("checkboxSC"); // NOI18N

        checkboxCountry.setText(resourceMap.getString("checkboxCountry.text")); // NOI18N
        checkboxCountry.setFocusPainted(false);
        checkboxCountry.setName("checkboxCountry"); // NOI18N

        // The checkboxes sit in three leading-aligned columns: twelve on the left from Status down
        // to Country, then Quantity and VVK placed above and below a middle column of ten from
        // PriceTicket to Purchase and a right column of ten from Confirmed to History.
        javax.swing.GroupLayout panelTableColsLayout = new javax.swing.GroupLayout(panelTableCols);
        panelTableCols.setLayout(panelTableColsLayout);
        panelTableColsLayout.setHorizontalGroup(
            panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTableColsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxStatus)
                    .addComponent(checkboxID)
                    .addComponent(checkboxWS)
                    .addComponent(checkboxSeller)
                    .addComponent(checkboxIDEx)
                    .addComponent(checkboxEvent)
                    .addComponent(checkboxCity)
                    .addComponent(checkboxVenue)
                    .addComponent(checkboxEventDate)
                    .addComponent(checkboxCat)
                    .addComponent(checkboxInventory)
                    .addComponent(checkboxCountry))
                .addGap(18, 18, 18)
                .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxQuantity)
                    .addGroup(panelTableColsLayout.createSequentialGroup()
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(checkboxPriceTicket)
                            .addComponent(checkboxPriceHotel)
                            .addComponent(checkboxSC)
                            .addComponent(checkboxSum)
                            .addComponent(checkboxCurrency)
                            .addComponent(checkboxNotes)
                            .addComponent(checkboxInfos)
                            .addComponent(checkboxCustomer)
                            .addComponent(checkboxSM)
                            .addComponent(checkboxPurchase))
                        .addGap(18, 18, 18)
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(checkboxConfirmed)
                            .addComponent(checkboxPaid)
                            .addComponent(checkboxSent)
                            .addComponent(checkboxTID)
                            .addComponent(checkboxWSL)
                            .addComponent(checkboxSaleDate)
                            .addComponent(checkboxAssignedTickets)
                            .addComponent(checkboxPM)
                            .addComponent(checkboxLanguage)
                            .addComponent(checkboxHistory)))
                    .addComponent(checkboxVVK))
                .addContainerGap())
        );
        // The first eight rows pair a left box with a middle box on a shared baseline, and the
        // rest of both columns follow in two separate sequences. The right column is laid out on
        // its own: Confirmed starts after a fixed 45-pixel gap, WSL and SaleDate run in parallel
        // from the top, and the last four boxes follow below the taller of those two runs.
        panelTableColsLayout.setVerticalGroup(
            panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTableColsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelTableColsLayout.createSequentialGroup()
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(checkboxStatus)
                            .addComponent(checkboxQuantity))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(checkboxWS)
                            .addComponent(checkboxPriceTicket))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(checkboxSeller)
                            .addComponent(checkboxPriceHotel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(checkboxID)
                            .addComponent(checkboxSC))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(checkboxIDEx, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(checkboxSum))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(checkboxEvent)
                            .addComponent(checkboxCurrency))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(checkboxCity)
                            .addComponent(checkboxNotes, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(checkboxVenue)
                            .addComponent(checkboxInfos))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelTableColsLayout.createSequentialGroup()
                                .addComponent(checkboxCountry)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxEventDate)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxCat)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxInventory))
                            .addGroup(panelTableColsLayout.createSequentialGroup()
                                .addComponent(checkboxCustomer)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxSM)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxPurchase)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxVVK))))
                    .addGroup(panelTableColsLayout.createSequentialGroup()
                        .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelTableColsLayout.createSequentialGroup()
                                .addGap(45, 45, 45)
                                .addComponent(checkboxConfirmed)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxPaid)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxSent)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxTID))
                            .addGroup(panelTableColsLayout.createSequentialGroup()
                                .addComponent(checkboxWSL)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxSaleDate)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxAssignedTickets)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxPM)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxLanguage)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxHistory)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Both buttons get equal minimum, preferred and maximum sizes (87 and 172 by 23);
        // prepareMacOSView later changes only the preferred sizes.
        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setMaximumSize(new java.awt.Dimension(87, 23));
        buttonSave.setMinimumSize(new java.awt.Dimension(87, 23));
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(87, 23));

        buttonDefaultCfg.setText(resourceMap.getString("buttonDefaultCfg.text")); // NOI18N
        buttonDefaultCfg.setFocusPainted(false);
        buttonDefaultCfg.setMaximumSize(new java.awt.Dimension(172, 23));
        buttonDefaultCfg.setMinimumSize(new java.awt.Dimension(172, 23));
        buttonDefaultCfg.setName("buttonDefaultCfg"); // NOI18N
        buttonDefaultCfg.setPreferredSize(new java.awt.Dimension(172, 23));

        javax.swing.GroupLayout panelCustomizeLayout = new javax.swing.GroupLayout(panelCustomize);
        panelCustomize.setLayout(panelCustomizeLayout);
        panelCustomizeLayout.setHorizontalGroup(
            panelCustomizeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCustomizeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCustomizeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelTableCols, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelCustomizeLayout.createSequentialGroup()
                        .addComponent(buttonDefaultCfg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 132, Short.MAX_VALUE)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The vertical group ends in a fixed 659-pixel gap below the buttons. The panel's explicit
        // preferred size of 411 by 364 still governs the window, because the content pane adds the
        // panel at its preferred size.
        panelCustomizeLayout.setVerticalGroup(
            panelCustomizeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelCustomizeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTableCols, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelCustomizeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonDefaultCfg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(659, 659, 659))
        );

        // The content pane holds only panelCustomize, at its preferred size, and pack sizes the
        // frame around it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelCustomize, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelCustomize, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Builds two comma-separated strings of equal length, one of column names and one of widths,
     * then splits them into the Config lists. Each string starts with one extra entry: the name
     * string has an empty field before its first comma, and the width string has 40. The fixed
     * width for box x is read at index x+1, one past the box index, in step with that leading
     * entry.
     */
    private void butActSave(){
        String cols = ",", colWidths = "40,";
        int num = this.checkBoxes.size();
        // Only ticked boxes contribute, in checkBoxes order, so the saved column order always
        // follows the checkbox list, whatever order the previous configuration used.
        for (int x = 0; x < num; x++) {
            JCheckBox box = this.checkBoxes.get(x);
            if (box.isSelected()){
                cols = cols + this.columnNames[x];
                // Widths are taken from salesTableColWidthsFix by checkbox position, not from the
                // current salesTableColWidths, so a column gets the same width on every save.
                colWidths = colWidths + Config.salesTableColWidthsFix.get(x+1);
                // The comma is skipped only for the last of all 34 boxes, not for the last ticked
                // one. If History is unticked, both strings therefore end with a comma; for
                // example, when Language at x=32 is the last ticked box, the name string ends in
                // ",Sprache,".
                if (x != (num-1)){
                    cols = cols + ",";
                    colWidths = colWidths + ",";
                }
            }
        }
        
        // Neue Cols in Konfi eintragen
        String[] colN = cols.trim().split("\\,");
        Config.salesTableColNames = Config.genStringArray(colN);
        
        // Neue Breiten in Konfi eintragen
        String[] colW = colWidths.trim().split("\\,");
        Config.salesTableColWidths = Config.genIntArray(colW);
        
        // The count is read back from the collection just assigned, so it matches whatever
        // genStringArray kept of the split names, leading entry included.
        Config.salesTableColCount = Config.salesTableColNames.size();
        
        // The window is disposed first. The new SalesTableClass is created only after all three
        // Config fields have been assigned, and it replaces the static SalesList.TableSales in the
        // paneAll viewport.
        this.dispose();
        SalesList.TableSales = new SalesTableClass();
        SalesList.paneAll.setViewportView(SalesList.TableSales);
        
        // Rows are reloaded only when SalesList.ShowSales is 1; for any other value, the new table
        // is left as constructed.
        if (SalesList.ShowSales == 1) SalesList.loadSalesList();
    }
    
    /**
     * Ignores the checkbox states: it calls restoreDefaults on this form's own Config instance,
     * then runs the same dispose, table replacement and conditional reload as butActSave.
     */
    private void butActDefCfg(){
        this.cfg.restoreDefaults();
        this.dispose();
        SalesList.TableSales = new SalesTableClass();
        SalesList.paneAll.setViewportView(SalesList.TableSales);
        if (SalesList.ShowSales == 1) SalesList.loadSalesList();
    }
    
    /**
     * A non-static inner class, so it can call the enclosing frame's private handlers and reach
     * its panelCustomize.
     */
    class ButtonActionListener implements ActionListener 
    {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The wait cursor is set before the handler runs and reset afterwards on the same
            // panel object, even though both handlers dispose the frame in between.
            fct.setWaitCursor(panelCustomize);
            // Switching on a null command string would throw, but init sets a command on both
            // buttons before attaching this listener.
            switch (e.getActionCommand()){
               case "save":
                  butActSave();
                  break;
               case "defCfg":
                  butActDefCfg();
                  break;
               default:
                  break;
            }
            fct.setDefaultCursor(panelCustomize);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonDefaultCfg;
    private javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkboxAssignedTickets;
    private javax.swing.JCheckBox checkboxCat;
    private javax.swing.JCheckBox checkboxCity;
    private javax.swing.JCheckBox checkboxConfirmed;
    private javax.swing.JCheckBox checkboxCountry;
    private javax.swing.JCheckBox checkboxCurrency;
    private javax.swing.JCheckBox checkboxCustomer;
    private javax.swing.JCheckBox checkboxEvent;
    private javax.swing.JCheckBox checkboxEventDate;
    private javax.swing.JCheckBox checkboxHistory;
    private javax.swing.JCheckBox checkboxID;
    private javax.swing.JCheckBox checkboxIDEx;
    private javax.swing.JCheckBox checkboxInfos;
    private javax.swing.JCheckBox checkboxInventory;
    private javax.swing.JCheckBox checkboxLanguage;
    private javax.swing.JCheckBox checkboxNotes;
    private javax.swing.JCheckBox checkboxPM;
    private javax.swing.JCheckBox checkboxPaid;
    private javax.swing.JCheckBox checkboxPriceHotel;
    private javax.swing.JCheckBox checkboxPriceTicket;
    private javax.swing.JCheckBox checkboxPurchase;
    private javax.swing.JCheckBox checkboxQuantity;
    private javax.swing.JCheckBox checkboxSC;
    private javax.swing.JCheckBox checkboxSM;
    private javax.swing.JCheckBox checkboxSaleDate;
    private javax.swing.JCheckBox checkboxSeller;
    private javax.swing.JCheckBox checkboxSent;
    private javax.swing.JCheckBox checkboxStatus;
    private javax.swing.JCheckBox checkboxSum;
    private javax.swing.JCheckBox checkboxTID;
    private javax.swing.JCheckBox checkboxVVK;
    private javax.swing.JCheckBox checkboxVenue;
    private javax.swing.JCheckBox checkboxWS;
    private javax.swing.JCheckBox checkboxWSL;
    private javax.swing.JPanel panelCustomize;
    private javax.swing.JPanel panelTableCols;
    // End of variables declaration//GEN-END:variables
    private Config cfg = new Config();
    /**
     * Supplies the program icon and the wait and default cursors used by this form.
     */
    private Functions fct = new Functions();
    /**
     * Filled only by init, in an order that must match columnNames index for index; the loading
     * loop and butActSave both index columnNames with positions from this list, so the two must
     * have the same length, 34.
     */
    private List<JCheckBox> checkBoxes = new ArrayList<>();
    /**
     * These names are looked up with contains in Config.salesTableColNames when the form opens,
     * and the ticked ones are written back to Config on save, so each entry has to match the
     * stored name for its box to start ticked.
     */
    String[] columnNames = {
            "Status","WS","User","ID","ID extern",
            "Performer","Stadt","Venue","Land","Eventdatum",
            "Kategorie","Best.","Anz.","Preis","Hotel",
            "SG","Summe","WG","Notizen","Infos","Kunde",
            "Versandart","Einkauf","VVK","Webseite","Kaufdatum",
            "Bestaetigt","Bezahlt","Verschickt","Sendungsnummer",
            "Zugewiesene Tickets",
            "ZA","Sprache","Historie"};
}
