/*
 * Shows a fixed-size window of 24 checkboxes, one per sales-table column, and ticks them from
 * Config.salesTableColNames when it opens. Each checkbox is paired by its position in a list with
 * a stored column name and with a width in Config.salesTableColWidthsFixBroker. The user cannot
 * change the ID box or five other boxes that are always ticked. Both buttons go through one
 * listener, which shows a wait cursor while it works. Save writes the ticked names and widths into
 * static Config fields, and restore calls Config.restoreDefaults. Either way the window then
 * closes and a new SalesTableClass is placed in SalesList's scroll pane.
 */
package valdenix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;

/**
 * Lets the user choose the visible columns of the sales table;
 * saving rebuilds the table and reloads the sales list.
 */
public class CustomizeSalesTablesBroker extends javax.swing.JFrame {
    /** Creates new form CustomizeSalesTablesBroker */
    public CustomizeSalesTablesBroker() {
        // This must run before init, because init reads the checkbox and button fields that
        // initComponents creates, and those fields are null until then.
        initComponents();
        fct.loadProgramIcon(this);
        // The title comes from the same sales bundle that supplies most of the column names below,
        // so it appears in the same language as the rest of the window.
        this.setTitle(ResourceBundle.getBundle("valdenix/languages/sales").getString("customize_table_title"));
        init();
    }
    
    /**
     * This must run once per instance, and the constructor already calls it. A second call would
     * add the 24 boxes to the list again. The loop would then read columnNames[24], which is past
     * the end of the array, and throw.
     */
    public final void init() {
        //add checkboxes to arraylist
        checkBoxes.add(checkboxStatus);
        // A box's position in this list is its column index. Box x pairs with columnNames[x] here
        // and in butActSave, and with width x+1 in the fixed width list. Adding, removing or
        // reordering a box means changing columnNames in exactly the same way.
        checkBoxes.add(checkboxWS);
        checkBoxes.add(checkboxID);
        checkBoxes.add(checkboxIDEx);
        checkBoxes.add(checkboxEvent);
        checkBoxes.add(checkboxCity);
        checkBoxes.add(checkboxVenue);
        checkBoxes.add(checkboxCountry);
        checkBoxes.add(checkboxEventDate);
        checkBoxes.add(checkboxCat);
        checkBoxes.add(checkboxQuantity);
        checkBoxes.add(checkboxPrice);
        checkBoxes.add(checkboxSC);
        checkBoxes.add(checkboxSum);
        checkBoxes.add(checkboxCurrency);
        checkBoxes.add(checkboxNotes);
        checkBoxes.add(checkboxInfos);
        checkBoxes.add(checkboxCustomer);
        checkBoxes.add(checkboxSM);
        checkBoxes.add(checkboxSaleDate);
        checkBoxes.add(checkboxConfirmed);
        checkBoxes.add(checkboxPaid);
        checkBoxes.add(checkboxSent);
        checkBoxes.add(checkboxTID);
        
        //only check column_names that are selected in the config
        int num = checkBoxes.size();
        // Boxes whose name is not in the config are left alone, so they stay unticked, as
        // initComponents created them. An empty config list therefore leaves every box unticked
        // until the forced boxes below are set.
        for(int x=0; x<num; x++) {
            JCheckBox box = checkBoxes.get(x);
            // The match is on the exact text. Most names are bundle strings in the current
            // language, and only "WS", "ID", "Performer" and "Infos" are fixed. A stored name that
            // differs from these texts therefore leaves its box unticked.
            if(Config.salesTableColNames.contains(columnNames[x])) {
                box.setSelected(true);
            }
        }
        //disable id-checkbox b/c it can't be unchecked
        checkboxID.setEnabled(false);
        // the toolbar and the table read these columns of the ticked sales, so they stay shown
        checkboxEvent.setSelected(true);
        // Setting these five boxes after the config loop overrides whatever the loop chose.
        // Disabling them stops the user from unticking them, so butActSave always writes these
        // columns even if the stored config lacked them.
        checkboxEvent.setEnabled(false);
        checkboxCity.setSelected(true);
        checkboxCity.setEnabled(false);
        checkboxEventDate.setSelected(true);
        checkboxEventDate.setEnabled(false);
        checkboxCat.setSelected(true);
        checkboxCat.setEnabled(false);
        checkboxQuantity.setSelected(true);
        checkboxQuantity.setEnabled(false);
        
        // These strings are the cases the listener's switch looks for. Renaming one without
        // changing its case would make the button do nothing except flash the cursor.
        buttonSave.setActionCommand("save");
        buttonDefaultCfg.setActionCommand("defCfg");
        
        // One listener instance serves both buttons and tells them apart by action command, not by
        // source component.
        ActionListener listener = new ButtonActionListener();
        buttonSave.addActionListener(listener);
        buttonDefaultCfg.addActionListener(listener);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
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
        checkboxPrice = new javax.swing.JCheckBox();
        checkboxSC = new javax.swing.JCheckBox();
        checkboxCurrency = new javax.swing.JCheckBox();
        checkboxNotes = new javax.swing.JCheckBox();
        checkboxCustomer = new javax.swing.JCheckBox();
        checkboxSaleDate = new javax.swing.JCheckBox();
        checkboxSM = new javax.swing.JCheckBox();
        checkboxConfirmed = new javax.swing.JCheckBox();
        checkboxPaid = new javax.swing.JCheckBox();
        checkboxSent = new javax.swing.JCheckBox();
        checkboxTID = new javax.swing.JCheckBox();
        checkboxInfos = new javax.swing.JCheckBox();
        checkboxID = new javax.swing.JCheckBox();
        checkboxIDEx = new javax.swing.JCheckBox();
        checkboxSum = new javax.swing.JCheckBox();
        checkboxCountry = new javax.swing.JCheckBox();
        buttonSave = new javax.swing.JButton();
        buttonDefaultCfg = new javax.swing.JButton();

        // EXIT_ON_CLOSE makes the window's own close control end the whole application, while Save
        // and restore only dispose this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N
        // The window cannot be resized, so its size is whatever pack computes from the fixed outer
        // layout at the end of this method.
        setResizable(false);

        panelCustomize.setName("panelCustomize"); // NOI18N
        panelCustomize.setPreferredSize(new java.awt.Dimension(401, 350));

        // Most checkbox labels come from this bundle. Some label keys differ from the keys used in
        // columnNames, for example the website, quantity, service fee and currency boxes.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/sales");
        panelTableCols.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("customize_table_title_checkboxes"))); // NOI18N
        panelTableCols.setName("panelTableCols"); // NOI18N

        checkboxStatus.setText(bundle.getString("table_header_state")); // NOI18N
        checkboxStatus.setFocusPainted(false);
        checkboxStatus.setName("checkboxStatus"); // NOI18N

        checkboxWS.setText(bundle.getString("customize_table_checkbox_website")); // NOI18N
        checkboxWS.setFocusPainted(false);
        checkboxWS.setName("checkboxWS"); // NOI18N

        // Three labels (event, infos, ID) come from the application framework's resource map for
        // this class instead of the sales bundle.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(CustomizeSalesTablesBroker.class);
        // This box's stored column name is the fixed "Performer" from columnNames, whatever text
        // this label shows.
        checkboxEvent.setText(resourceMap.getString("checkboxEvent.text")); // NOI18N
        checkboxEvent.setFocusPainted(false);
        checkboxEvent.setName("checkboxEvent"); // NOI18N

        checkboxCity.setText(bundle.getString("table_header_city")); // NOI18N
        checkboxCity.setFocusPainted(false);
        checkboxCity.setName("checkboxCity"); // NOI18N

        checkboxVenue.setText(bundle.getString("table_header_venue")); // NOI18N
        checkboxVenue.setFocusPainted(false);
        checkboxVenue.setName("checkboxVenue"); // NOI18N

        checkboxEventDate.setText(bundle.getString("table_header_event_date")); // NOI18N
        checkboxEventDate.setFocusPainted(false);
        checkboxEventDate.setName("checkboxEventDate"); // NOI18N

        checkboxCat.setText(bundle.getString("table_header_category")); // NOI18N
        checkboxCat.setFocusPainted(false);
        checkboxCat.setName("checkboxCat"); // NOI18N

        // The label key here is customize_table_checkbox_quantity, but the saved name is
        // columnNames[10], which uses table_header_quantity. The label only affects display. What
        // Save stores always comes from columnNames by index.
        checkboxQuantity.setText(bundle.getString("customize_table_checkbox_quantity")); // NOI18N
        checkboxQuantity.setFocusPainted(false);
        checkboxQuantity.setName("checkboxQuantity"); // NOI18N

        checkboxPrice.setText(bundle.getString("table_header_price")); // NOI18N
        checkboxPrice.setFocusPainted(false);
        checkboxPrice.setName("checkboxPrice"); // NOI18N

        checkboxSC.setText(bundle.getString("customize_table_checkbox_service_fee")); // NOI18N
        checkboxSC.setFocusPainted(false);
        checkboxSC.setName("checkboxSC"); // NOI18N

        checkboxCurrency.setText(bundle.getString("customize_table_checkbox_currency")); // NOI18N
        checkboxCurrency.setFocusPainted(false);
        checkboxCurrency.setName("checkboxCurrency"); // NOI18N

        checkboxNotes.setText(bundle.getString("table_header_notes")); // NOI18N
        checkboxNotes.setFocusPainted(false);
        checkboxNotes.setName("checkboxNotes"); // NOI18N

        checkboxCustomer.setText(bundle.getString("table_header_customer")); // NOI18N
        checkboxCustomer.setFocusPainted(false);
        checkboxCustomer.setName("checkboxCustomer"); // NOI18N

        checkboxSaleDate.setText(bundle.getString("table_header_sale_date")); // NOI18N
        checkboxSaleDate.setFocusPainted(false);
        checkboxSaleDate.setName("checkboxSaleDate"); // NOI18N

        checkboxSM.setText(bundle.getString("table_header_shipping_method")); // NOI18N
        checkboxSM.setFocusPainted(false);
        checkboxSM.setName("checkboxSM"); // NOI18N

        checkboxConfirmed.setText(bundle.getString("table_header_confirmed")); // NOI18N
        checkboxConfirmed.setFocusPainted(false);
        checkboxConfirmed.setName("checkboxConfirmed"); // NOI18N

        checkboxPaid.setText(bundle.getString("table_header_paid")); // NOI18N
        checkboxPaid.setFocusPainted(false);
        checkboxPaid.setName("checkboxPaid"); // NOI18N

        checkboxSent.setText(bundle.getString("table_header_shipped")); // NOI18N
        checkboxSent.setFocusPainted(false);
        checkboxSent.setName("checkboxSent"); // NOI18N

        checkboxTID.setText(bundle.getString("table_header_tracking_no")); // NOI18N
        checkboxTID.setFocusPainted(false);
        checkboxTID.setName("checkboxTID"); // NOI18N

        checkboxInfos.setText(resourceMap.getString("checkboxInfos.text")); // NOI18N
        checkboxInfos.setFocusPainted(false);
        checkboxInfos.setName("checkboxInfos"); // NOI18N

        checkboxID.setText(resourceMap.getString("checkboxID.text")); // NOI18N
        checkboxID.setFocusPainted(false);
        checkboxID.setName("checkboxID"); // NOI18N

        checkboxIDEx.setText(bundle.getString("table_header_external_id")); // NOI18N
        checkboxIDEx.setFocusPainted(false);
        checkboxIDEx.setName("checkboxIDEx"); // NOI18N

        checkboxSum.setText(bundle.getString("table_header_sum")); // NOI18N
        checkboxSum.setFocusPainted(false);
        checkboxSum.setName("checkboxSum"); // NOI18N

        checkboxCountry.setText(bundle.getString("table_header_country")); // NOI18N
        checkboxCountry.setName("checkboxCountry"); // NOI18N

        javax.swing.GroupLayout panelTableColsLayout = new javax.swing.GroupLayout(panelTableCols);
        panelTableCols.setLayout(panelTableColsLayout);
        // The horizontal groups decide which of three columns each box sits in, eight boxes per
        // column, with 18-pixel gaps between the columns. Order inside a parallel group does not
        // affect placement.
        panelTableColsLayout.setHorizontalGroup(
            panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTableColsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxStatus)
                    .addComponent(checkboxWS)
                    .addComponent(checkboxID)
                    .addComponent(checkboxIDEx)
                    .addComponent(checkboxEvent)
                    .addComponent(checkboxCity)
                    .addComponent(checkboxVenue)
                    .addComponent(checkboxCountry))
                .addGap(18, 18, 18)
                .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxQuantity)
                    .addComponent(checkboxPrice)
                    .addComponent(checkboxSC)
                    .addComponent(checkboxSum)
                    .addComponent(checkboxCurrency)
                    .addComponent(checkboxNotes)
                    .addComponent(checkboxCat)
                    .addComponent(checkboxEventDate))
                .addGap(18, 18, 18)
                .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxCustomer)
                    .addComponent(checkboxSM)
                    .addComponent(checkboxSaleDate)
                    .addComponent(checkboxConfirmed)
                    .addComponent(checkboxPaid)
                    .addComponent(checkboxSent)
                    .addComponent(checkboxTID)
                    .addComponent(checkboxInfos))
                .addContainerGap(16, Short.MAX_VALUE))
        );
        // The vertical sequences fix the top-to-bottom order in each column. Reading the first
        // column down, then the second, then the third gives exactly indices 0 to 23 of the
        // checkBoxes list.
        panelTableColsLayout.setVerticalGroup(
            panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTableColsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTableColsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelTableColsLayout.createSequentialGroup()
                        .addComponent(checkboxInfos)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxCustomer)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSM)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSaleDate)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxConfirmed)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxPaid)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSent)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxTID))
                    .addGroup(panelTableColsLayout.createSequentialGroup()
                        .addComponent(checkboxEventDate)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxCat)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxQuantity)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxPrice)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSC)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSum)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxCurrency)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxNotes, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelTableColsLayout.createSequentialGroup()
                        .addComponent(checkboxStatus)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxWS)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxID)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxIDEx, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxEvent)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxCity)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxVenue)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxCountry)))
                .addGap(10, 10, 10))
        );

        // The Save caption comes from the shared default bundle, while the restore caption comes
        // from the sales bundle.
        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("valdenix/languages/default");
        buttonSave.setText(bundle1.getString("button_save")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        // The layouts below add these buttons with min and max equal to their preferred size, so
        // 87x23 and 172x23 are their actual sizes.
        buttonSave.setPreferredSize(new java.awt.Dimension(87, 23));

        buttonDefaultCfg.setText(bundle.getString("customize_table_button_restore_defaults")); // NOI18N
        buttonDefaultCfg.setFocusPainted(false);
        buttonDefaultCfg.setName("buttonDefaultCfg"); // NOI18N
        buttonDefaultCfg.setPreferredSize(new java.awt.Dimension(172, 23));

        javax.swing.GroupLayout panelCustomizeLayout = new javax.swing.GroupLayout(panelCustomize);
        panelCustomize.setLayout(panelCustomizeLayout);
        // Restore is on the left and Save on the right. The gap between them is at least 100
        // pixels and takes up any extra width.
        panelCustomizeLayout.setHorizontalGroup(
            panelCustomizeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCustomizeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCustomizeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelTableCols, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelCustomizeLayout.createSequentialGroup()
                        .addComponent(buttonDefaultCfg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 100, Short.MAX_VALUE)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The checkbox panel is fixed at 221 pixels high, with both buttons aligned on one
        // baseline under it.
        panelCustomizeLayout.setVerticalGroup(
            panelCustomizeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelCustomizeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTableCols, javax.swing.GroupLayout.PREFERRED_SIZE, 221, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelCustomizeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonDefaultCfg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(374, 374, 374))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The outer layout pins panelCustomize to 379 wide and 279 high, because min and max equal
        // the preferred size. These numbers, not the 401x350 preferred size set earlier, decide
        // the content size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelCustomize, javax.swing.GroupLayout.PREFERRED_SIZE, 379, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelCustomize, javax.swing.GroupLayout.PREFERRED_SIZE, 279, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // No container gaps are added to the outer layout, so pack makes the content area exactly
        // 379x279.
        pack();
    }
    
    /**
     * Builds two comma-separated strings in list order, splits them, and stores the results in the
     * static Config fields. It then swaps in a new sales table. Example with only the six forced
     * boxes ticked (ID, event, city, event date, category, quantity): cols becomes
     * ",ID,Performer,<city>,<event date>,<category>,<quantity>,". Split gives an empty first name
     * plus six names. colWidths gives "40" plus the widths at list indices 3, 5, 6, 9, 10 and 11.
     */
    private void butActSave() {
        // The leading comma makes split return an empty string as the first name. That entry is
        // the leading column, and its width is the "40" that starts colWidths, so both arrays line
        // up index for index.
        String cols = ",";
        String colWidths = "40,";
        int num = checkBoxes.size();
        for(int x=0; x<num; x++) {
            JCheckBox box = checkBoxes.get(x);
            if(box.isSelected()) {
                cols += columnNames[x];
                // Index 0 of the fixed width list belongs to the leading column, so box x reads
                // entry x+1. A box keeps its fixed width even when earlier boxes are unticked.
                colWidths += Config.salesTableColWidthsFixBroker.get(x+1);//+1 because of the leading column
                // A comma is added after every ticked box except the last one in the list, so the
                // strings end with a comma whenever the tracking box is unticked. String.split
                // drops trailing empty strings, so no empty name is added at the end. Leading
                // empty strings are kept, which is why the empty first name survives.
                if(x != (num - 1)) {
                    cols += ",";
                    colWidths += ",";
                }
            }
        }
        
        //generate Arraylist of column names!
        String[] colN = cols.trim().split("\\,");
        // colN and colW have the same length, one more than the number of ticked boxes. For the
        // six-box example that is 7 names and 7 widths.
        Config.salesTableColNames = Config.genStringArray(colN);
        String[] colW = colWidths.trim().split("\\,");
        Config.salesTableColWidths = Config.genIntArray(colW);
        // The count is taken from the stored name list, so it includes the leading empty column as
        // well as the ticked ones.
        Config.salesTableColCount = Config.salesTableColNames.size();

        // The Config fields are written before SalesTableClass is constructed below, so a
        // constructor that reads them sees the new choice.
        this.dispose();
        //reload table
        SalesList.TableSales = new SalesTableClass();//create new JTable
        // The replaced table is static and shared. Putting it in the scroll pane's viewport is
        // what makes the new table visible, since assigning the field alone changes nothing on
        // screen.
        SalesList.paneAll.setViewportView(SalesList.TableSales);
        // The list is reloaded only when ShowSales equals 1. For any other value the new table
        // stays as its constructor leaves it.
        if(SalesList.ShowSales == 1) {
            //update showlist!
            SalesList.loadSalesList();
        }
    }
    
    /**
     * Ignores the checkboxes completely. Whatever restoreDefaults sets in Config is what the new
     * table is built from, and the same rebuild steps as in butActSave follow.
     */
    private void butActDefCfg() {
        //restore the default table settings
        cfg.restoreDefaults();
        // The frame is closed before the rebuild, as in butActSave.
        this.dispose();
        //reload table
        SalesList.TableSales = new SalesTableClass();//create new JTable
        // The new default-configured table replaces the one shown in the shared scroll pane.
        SalesList.paneAll.setViewportView(SalesList.TableSales);
        // The reload uses the same ShowSales condition as in butActSave.
        if(SalesList.ShowSales == 1) {
            //update showlist!
            SalesList.loadSalesList();
        }
    }
    
    
    /**
     * An inner class, so it can call the outer frame's private action methods and reach
     * panelCustomize for the cursor changes.
     */
    class ButtonActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The cursor is changed on panelCustomize before the work. Both actions run
            // synchronously in this call, so the wait cursor stays for the whole rebuild.
            fct.setWaitCursor(panelCustomize);
            
            // There is no default branch, so an unknown command does nothing except the two cursor
            // changes.
            switch (e.getActionCommand()) {
                case "save":
                    butActSave();
                break;
                 case "defCfg":
                    butActDefCfg();
                break;
            }
            
            // This runs only if the action returns normally. An exception thrown by either action
            // skips this reset.
            fct.setDefaultCursor(panelCustomize);
        }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonDefaultCfg;
    /**
     * The buttons are wired in init, not in initComponents, so their behaviour is defined by the
     * action commands set there.
     */
    private javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkboxCat;
    private javax.swing.JCheckBox checkboxCity;
    private javax.swing.JCheckBox checkboxConfirmed;
    private javax.swing.JCheckBox checkboxCountry;
    private javax.swing.JCheckBox checkboxCurrency;
    private javax.swing.JCheckBox checkboxCustomer;
    private javax.swing.JCheckBox checkboxEvent;
    private javax.swing.JCheckBox checkboxEventDate;
    private javax.swing.JCheckBox checkboxID;
    private javax.swing.JCheckBox checkboxIDEx;
    private javax.swing.JCheckBox checkboxInfos;
    private javax.swing.JCheckBox checkboxNotes;
    private javax.swing.JCheckBox checkboxPaid;
    private javax.swing.JCheckBox checkboxPrice;
    private javax.swing.JCheckBox checkboxQuantity;
    private javax.swing.JCheckBox checkboxSC;
    private javax.swing.JCheckBox checkboxSM;
    private javax.swing.JCheckBox checkboxSaleDate;
    private javax.swing.JCheckBox checkboxSent;
    private javax.swing.JCheckBox checkboxStatus;
    private javax.swing.JCheckBox checkboxSum;
    private javax.swing.JCheckBox checkboxTID;
    private javax.swing.JCheckBox checkboxVenue;
    private javax.swing.JCheckBox checkboxWS;
    private javax.swing.JPanel panelCustomize;
    private javax.swing.JPanel panelTableCols;
    // End of variables declaration//GEN-END:variables
    private Config cfg = new Config();
    /**
     * A helper used for the program icon and the wait and default cursors.
     */
    private Functions fct = new Functions();
    /**
     * Field initializers run before the constructor body, so this list and columnNames below both
     * exist when init fills and reads them. The list holds 24 boxes, matching the 24 entries of
     * columnNames.
     */
    private List<JCheckBox> checkBoxes = new ArrayList<>();
    
    //this array is the column-names for settings used etc.!
    String[] columnNames = new String[] {
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"),
        "WS",
        "ID",
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"),
        "Performer",
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_country"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_price"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_service_fee"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sum"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_currency"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"),
        "Infos",
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipping_method"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sale_date"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped"),
        ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_tracking_no")
    };
}
