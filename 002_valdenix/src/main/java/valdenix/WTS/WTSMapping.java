/*
 * Shows a window with five tabs: performers, cities, venues, sports matches and sports categories.
 * Each tab holds a mapping table and a save button. The constructor builds the layout, then puts
 * one table object into each tab's scroll pane and writes row counts into the tab titles. A save
 * commits any open cell edit and turns every row's tbID, wtsID and fourth-column value into a
 * filled XML template. It sends these with action MapWTSData and the tab's type, rebuilds that
 * table and refreshes the titles. The tables and the tab pane are static, so checkTabTitles and
 * other classes reach them without an instance, but only after one window has been built.
 */
package valdenix.WTS;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import valdenix.Functions;
import valdenix.PhpPostConnect;
import valdenix.ValdeNixView;
import valdenix.xmlClass;

/**
 * Listens to its own window events, so closing the frame triggers the follow-up request in
 * windowClosed. Each new instance replaces the static tab pane and table fields that every caller
 * shares.
 */
public class WTSMapping extends javax.swing.JFrame implements WindowListener {

    /** Creates new form WTSMapping */
    public WTSMapping() {
        // Must come first: init and the resource lookups use the panels, scroll panes and tab pane
        // that initComponents creates.
        initComponents();
        this.setTitle("WorldTicketShop Mappings");
        fct.loadProgramIcon(this);

        // Without this registration windowClosed would never be called. With the DISPOSE_ON_CLOSE
        // setting made in initComponents, it fires once the frame is disposed.
        addWindowListener(this);

        // Runs after the generated layout, because it fills the scroll panes and retitles tabs
        // that exist only once initComponents has finished.
        init();
    }

    /**
     * Does the same steps for each of the five tabs. It whitens the tab and its button panel,
     * creates the table object, stores it in the matching static field and shows it inside that
     * tab's scroll pane.
     */
    private void init() {
        tabPerformer.setBackground(Color.white);
        panelTopPerformer.setBackground(Color.white);
        // The static field is what saveMappings later reloads. Assigning it here also replaces any
        // table left by an earlier window.
        TablePerformer = new WTSMappingPerformersTableClass();
        scrollPaneTablePerformer.setViewportView(TablePerformer);

        tabCities.setBackground(Color.white);
        panelTopCities.setBackground(Color.white);
        TableCities = new WTSMappingCitiesTableClass();
        scrollPaneTableCities.setViewportView(TableCities);

        tabVenues.setBackground(Color.white);
        panelTopVenues.setBackground(Color.white);
        TableVenues = new WTSMappingVenuesTableClass();
        scrollPaneTableVenues.setViewportView(TableVenues);

        tabSportsMatches.setBackground(Color.white);
        panelTopSportsMatches.setBackground(Color.white);
        TableSportsMatches = new WTSMappingSportsMatchesTableClass();
        scrollPaneTableSportsMatches.setViewportView(TableSportsMatches);

        tabSportsCats.setBackground(Color.white);
        panelTopSportsCats.setBackground(Color.white);
        TableSportsCats = new WTSMappingSportsCatsTableClass();
        scrollPaneTableSportsCats.setViewportView(TableSportsCats);
        
        // Reads each table class's static table and the static tab pane, so it runs only after all
        // five table objects above exist.
        checkTabTitles();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any layout is built, because the GroupLayout calls
        // below refer to them by reference.
        panelMapping = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        paneTab = new javax.swing.JTabbedPane();
        tabPerformer = new javax.swing.JPanel();
        panelTopPerformer = new javax.swing.JPanel();
        buttonSavePerformer = new javax.swing.JButton();
        scrollPaneTablePerformer = new javax.swing.JScrollPane();
        tabCities = new javax.swing.JPanel();
        panelTopCities = new javax.swing.JPanel();
        buttonSaveCities = new javax.swing.JButton();
        scrollPaneTableCities = new javax.swing.JScrollPane();
        tabVenues = new javax.swing.JPanel();
        panelTopVenues = new javax.swing.JPanel();
        buttonSaveVenues = new javax.swing.JButton();
        scrollPaneTableVenues = new javax.swing.JScrollPane();
        tabSportsMatches = new javax.swing.JPanel();
        panelTopSportsMatches = new javax.swing.JPanel();
        buttonSaveSportsMatches = new javax.swing.JButton();
        scrollPaneTableSportsMatches = new javax.swing.JScrollPane();
        tabSportsCats = new javax.swing.JPanel();
        panelTopSportsCats = new javax.swing.JPanel();
        buttonSaveSportsCats = new javax.swing.JButton();
        scrollPaneTableSportsCats = new javax.swing.JScrollPane();

        // Disposing rather than hiding the frame on close is what makes windowClosed fire and send
        // its request.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelMapping.setName("panelMapping"); // NOI18N

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Looks up the texts for this frame's keys in the resource map that the application
        // framework keeps for the WTSMapping class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(WTSMapping.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        javax.swing.GroupLayout panelMappingLayout = new javax.swing.GroupLayout(panelMapping);
        panelMapping.setLayout(panelMappingLayout);
        // The label fills the panel's width between standard container gaps, starting from a
        // preferred width of 175.
        panelMappingLayout.setHorizontalGroup(
            panelMappingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelMappingLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The label sits 23 pixels below the panel top, with a gap of at least 22 beneath it.
        panelMappingLayout.setVerticalGroup(
            panelMappingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelMappingLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(jLabel1)
                .addContainerGap(22, Short.MAX_VALUE))
        );

        // Adds only a 5-pixel margin above the tab strip and draws nothing.
        paneTab.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 0, 0, 0));
        // Keeps keyboard focus away from the tab pane itself.
        paneTab.setFocusable(false);
        paneTab.setName("paneTab"); // NOI18N

        tabPerformer.setName("tabPerformer"); // NOI18N

        panelTopPerformer.setName("panelTopPerformer"); // NOI18N

        buttonSavePerformer.setText(resourceMap.getString("buttonSavePerformer.text")); // NOI18N
        buttonSavePerformer.setFocusPainted(false);
        buttonSavePerformer.setName("buttonSavePerformer"); // NOI18N
        // Each save button forwards its click to a handler that passes a fixed type string to
        // saveMappings.
        buttonSavePerformer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSavePerformerActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelTopPerformerLayout = new javax.swing.GroupLayout(panelTopPerformer);
        panelTopPerformer.setLayout(panelTopPerformerLayout);
        // The button is left-aligned, and a trailing gap of preferred width 631 takes up any extra
        // width.
        panelTopPerformerLayout.setHorizontalGroup(
            panelTopPerformerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopPerformerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSavePerformer)
                .addContainerGap(631, Short.MAX_VALUE))
        );
        // The button panel keeps its natural height, and the gap below it may grow.
        panelTopPerformerLayout.setVerticalGroup(
            panelTopPerformerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopPerformerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSavePerformer)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The scroll pane has no border, so the table meets the tab edges directly.
        scrollPaneTablePerformer.setBorder(null);
        scrollPaneTablePerformer.setName("scrollPaneTablePerformer"); // NOI18N

        javax.swing.GroupLayout tabPerformerLayout = new javax.swing.GroupLayout(tabPerformer);
        tabPerformer.setLayout(tabPerformerLayout);
        // The button panel and the table's scroll pane both span the full width of the tab, with
        // the scroll pane preferring 720 pixels.
        tabPerformerLayout.setHorizontalGroup(
            tabPerformerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelTopPerformer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPaneTablePerformer, javax.swing.GroupLayout.DEFAULT_SIZE, 720, Short.MAX_VALUE)
        );
        // The button panel stays at its preferred height on top, and the scroll pane below takes
        // all the remaining height, starting from 317.
        tabPerformerLayout.setVerticalGroup(
            tabPerformerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tabPerformerLayout.createSequentialGroup()
                .addComponent(panelTopPerformer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTablePerformer, javax.swing.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
        );

        // This first addTab makes the performer tab index 0. The order of the five addTab calls
        // fixes the indices 0 to 4 that checkTabTitles writes to.
        paneTab.addTab(resourceMap.getString("tabPerformer.TabConstraints.tabTitle"), tabPerformer); // NOI18N

        tabCities.setName("tabCities"); // NOI18N

        panelTopCities.setName("panelTopCities"); // NOI18N

        buttonSaveCities.setText(resourceMap.getString("buttonSaveCities.text")); // NOI18N
        buttonSaveCities.setFocusPainted(false);
        buttonSaveCities.setName("buttonSaveCities"); // NOI18N
        buttonSaveCities.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveCitiesActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelTopCitiesLayout = new javax.swing.GroupLayout(panelTopCities);
        panelTopCities.setLayout(panelTopCitiesLayout);
        panelTopCitiesLayout.setHorizontalGroup(
            panelTopCitiesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopCitiesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSaveCities)
                .addContainerGap(631, Short.MAX_VALUE))
        );
        panelTopCitiesLayout.setVerticalGroup(
            panelTopCitiesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopCitiesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSaveCities)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        scrollPaneTableCities.setBorder(null);
        scrollPaneTableCities.setName("scrollPaneTableCities"); // NOI18N

        javax.swing.GroupLayout tabCitiesLayout = new javax.swing.GroupLayout(tabCities);
        tabCities.setLayout(tabCitiesLayout);
        tabCitiesLayout.setHorizontalGroup(
            tabCitiesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelTopCities, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPaneTableCities, javax.swing.GroupLayout.DEFAULT_SIZE, 720, Short.MAX_VALUE)
        );
        tabCitiesLayout.setVerticalGroup(
            tabCitiesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tabCitiesLayout.createSequentialGroup()
                .addComponent(panelTopCities, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableCities, javax.swing.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
        );

        // Passing an empty argument array looks up the same text as passing no arguments. This tab
        // becomes index 1.
        paneTab.addTab(resourceMap.getString("tabCities.TabConstraints.tabTitle", new Object[0]), tabCities); // NOI18N

        tabVenues.setName("tabVenues"); // NOI18N

        panelTopVenues.setName("panelTopVenues"); // NOI18N

        buttonSaveVenues.setText(resourceMap.getString("buttonSaveVenues.text")); // NOI18N
        buttonSaveVenues.setFocusPainted(false);
        buttonSaveVenues.setName("buttonSaveVenues"); // NOI18N
        buttonSaveVenues.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveVenuesActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelTopVenuesLayout = new javax.swing.GroupLayout(panelTopVenues);
        panelTopVenues.setLayout(panelTopVenuesLayout);
        panelTopVenuesLayout.setHorizontalGroup(
            panelTopVenuesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopVenuesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSaveVenues)
                .addContainerGap(631, Short.MAX_VALUE))
        );
        panelTopVenuesLayout.setVerticalGroup(
            panelTopVenuesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopVenuesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSaveVenues)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        scrollPaneTableVenues.setBorder(null);
        scrollPaneTableVenues.setName("scrollPaneTableVenues"); // NOI18N

        javax.swing.GroupLayout tabVenuesLayout = new javax.swing.GroupLayout(tabVenues);
        tabVenues.setLayout(tabVenuesLayout);
        tabVenuesLayout.setHorizontalGroup(
            tabVenuesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelTopVenues, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPaneTableVenues, javax.swing.GroupLayout.DEFAULT_SIZE, 720, Short.MAX_VALUE)
        );
        tabVenuesLayout.setVerticalGroup(
            tabVenuesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tabVenuesLayout.createSequentialGroup()
                .addComponent(panelTopVenues, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableVenues, javax.swing.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
        );

        // The venues tab becomes index 2.
        paneTab.addTab(resourceMap.getString("tabVenues.TabConstraints.tabTitle", new Object[0]), tabVenues); // NOI18N

        tabSportsMatches.setName("tabSportsMatches"); // NOI18N

        panelTopSportsMatches.setName("panelTopSportsMatches"); // NOI18N

        buttonSaveSportsMatches.setText(resourceMap.getString("buttonSaveSportsMatches.text")); // NOI18N
        buttonSaveSportsMatches.setFocusPainted(false);
        buttonSaveSportsMatches.setName("buttonSaveSportsMatches"); // NOI18N
        buttonSaveSportsMatches.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveSportsMatchesActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelTopSportsMatchesLayout = new javax.swing.GroupLayout(panelTopSportsMatches);
        panelTopSportsMatches.setLayout(panelTopSportsMatchesLayout);
        panelTopSportsMatchesLayout.setHorizontalGroup(
            panelTopSportsMatchesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopSportsMatchesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSaveSportsMatches)
                .addContainerGap(631, Short.MAX_VALUE))
        );
        panelTopSportsMatchesLayout.setVerticalGroup(
            panelTopSportsMatchesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopSportsMatchesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSaveSportsMatches)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        scrollPaneTableSportsMatches.setBorder(null);
        scrollPaneTableSportsMatches.setName("scrollPaneTableSportsMatches"); // NOI18N

        javax.swing.GroupLayout tabSportsMatchesLayout = new javax.swing.GroupLayout(tabSportsMatches);
        tabSportsMatches.setLayout(tabSportsMatchesLayout);
        tabSportsMatchesLayout.setHorizontalGroup(
            tabSportsMatchesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelTopSportsMatches, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPaneTableSportsMatches, javax.swing.GroupLayout.DEFAULT_SIZE, 720, Short.MAX_VALUE)
        );
        tabSportsMatchesLayout.setVerticalGroup(
            tabSportsMatchesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tabSportsMatchesLayout.createSequentialGroup()
                .addComponent(panelTopSportsMatches, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableSportsMatches, javax.swing.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
        );

        // The sports matches tab becomes index 3.
        paneTab.addTab(resourceMap.getString("tabSportsMatches.TabConstraints.tabTitle", new Object[0]), tabSportsMatches); // NOI18N

        tabSportsCats.setName("tabSportsCats"); // NOI18N

        panelTopSportsCats.setName("panelTopSportsCats"); // NOI18N

        buttonSaveSportsCats.setText(resourceMap.getString("buttonSaveSportsCats.text")); // NOI18N
        buttonSaveSportsCats.setFocusPainted(false);
        buttonSaveSportsCats.setName("buttonSaveSportsCats"); // NOI18N
        buttonSaveSportsCats.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveSportsCatsActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelTopSportsCatsLayout = new javax.swing.GroupLayout(panelTopSportsCats);
        panelTopSportsCats.setLayout(panelTopSportsCatsLayout);
        panelTopSportsCatsLayout.setHorizontalGroup(
            panelTopSportsCatsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopSportsCatsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSaveSportsCats)
                .addContainerGap(631, Short.MAX_VALUE))
        );
        panelTopSportsCatsLayout.setVerticalGroup(
            panelTopSportsCatsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopSportsCatsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonSaveSportsCats)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        scrollPaneTableSportsCats.setBorder(null);
        scrollPaneTableSportsCats.setName("scrollPaneTableSportsCats"); // NOI18N

        javax.swing.GroupLayout tabSportsCatsLayout = new javax.swing.GroupLayout(tabSportsCats);
        tabSportsCats.setLayout(tabSportsCatsLayout);
        tabSportsCatsLayout.setHorizontalGroup(
            tabSportsCatsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelTopSportsCats, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPaneTableSportsCats, javax.swing.GroupLayout.DEFAULT_SIZE, 720, Short.MAX_VALUE)
        );
        tabSportsCatsLayout.setVerticalGroup(
            tabSportsCatsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tabSportsCatsLayout.createSequentialGroup()
                .addComponent(panelTopSportsCats, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTableSportsCats, javax.swing.GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE))
        );

        // The sports categories tab becomes index 4, the last index that checkTabTitles sets.
        paneTab.addTab(resourceMap.getString("tabSportsCats.TabConstraints.tabTitle", new Object[0]), tabSportsCats); // NOI18N

        // paneTab and panelMapping are in one parallel group on each axis, so they overlap.
        // panelMapping sits at a 265-pixel horizontal offset and a 159-pixel vertical offset on
        // top of the tab area.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(paneTab, javax.swing.GroupLayout.DEFAULT_SIZE, 725, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(265, 265, 265)
                    .addComponent(panelMapping, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(265, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(paneTab, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(159, 159, 159)
                    .addComponent(panelMapping, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(182, Short.MAX_VALUE)))
        );

        // Sizes the frame to the preferred sizes above, which is about 725 by 400 for the tab
        // pane.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each save handler sets a wait cursor on its own tab, runs saveMappings for that tab's type,
     * then restores the default cursor.
     */
    private void buttonSavePerformerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSavePerformerActionPerformed
        fct.setWaitCursor(tabPerformer);
        saveMappings("performers");
        fct.setDefaultCursor(tabPerformer);
    }//GEN-LAST:event_buttonSavePerformerActionPerformed

    private void buttonSaveCitiesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveCitiesActionPerformed
        fct.setWaitCursor(tabCities);
        saveMappings("cities");
        fct.setDefaultCursor(tabCities);
    }//GEN-LAST:event_buttonSaveCitiesActionPerformed

    private void buttonSaveVenuesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveVenuesActionPerformed
        fct.setWaitCursor(tabVenues);
        saveMappings("venues");
        fct.setDefaultCursor(tabVenues);
    }//GEN-LAST:event_buttonSaveVenuesActionPerformed

    private void buttonSaveSportsMatchesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveSportsMatchesActionPerformed
        fct.setWaitCursor(tabSportsMatches);
        saveMappings("sportsMatches");
        fct.setDefaultCursor(tabSportsMatches);
    }//GEN-LAST:event_buttonSaveSportsMatchesActionPerformed

    private void buttonSaveSportsCatsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveSportsCatsActionPerformed
        fct.setWaitCursor(tabSportsCats);
        saveMappings("sportsCats");
        fct.setDefaultCursor(tabSportsCats);
    }//GEN-LAST:event_buttonSaveSportsCatsActionPerformed

    /**
     * Selects the table by the type string. The five cases repeat the same steps on different
     * table classes. Any other string saves nothing, but the tab titles are still refreshed.
     */
    private void saveMappings(String type) {
        
        switch(type) {
            case "performers":
                try {
                    // Ends an open cell edit so the value being typed reaches the table before the
                    // rows are read. Any exception here is ignored, and the save continues with
                    // whatever values the table already holds.
                    if(WTSMappingPerformersTableClass.table.isEditing()) {
                        WTSMappingPerformersTableClass.table.getCellEditor().stopCellEditing();
                    }
                } catch(Exception e) {}

                // These variables are declared in the first case but their scope is the whole
                // switch block, so the later cases reuse them. Each case assigns them before it
                // reads them.
                String dataSet = "";
                String dataAll = "";
                int tbID;
                int wtsID;

                // Row x reads entry x from tbIDs and wtsIDs. Those lists must hold at least as
                // many entries as the table has rows and follow the table's row order.
                for(int x=0; x < WTSMappingPerformersTableClass.table.getRowCount(); x++) {
                    tbID = WTSMappingPerformersTableClass.tbIDs.get(x);
                    wtsID = WTSMappingPerformersTableClass.wtsIDs.get(x);

                    // Takes a fresh copy of the template for each row, so that placeholders
                    // replaced for one row are not missing from the next.
                    dataSet = xml.getWTSMappingXml();

                    // replaceAll takes the placeholder as a regular expression, and the percent
                    // signs in it match themselves. For example, tbID 12 and wtsID 345 put 12 and
                    // 345 in place of their placeholders.
                    dataSet = dataSet.replaceAll("%%%tbID%%%", tbID+"");
                    dataSet = dataSet.replaceAll("%%%wtsID%%%", wtsID+"");
                    // The value comes from column index 3, the fourth column, through toString(),
                    // so an empty cell holding null would throw here.
                    dataSet = dataSet.replaceAll("%%%ignore%%%", WTSMappingPerformersTableClass.table.getValueAt(x, 3).toString());

                    // Fragments are joined in row order. With zero rows dataAll stays empty and a
                    // request is still sent containing only the head and the dataset markers.
                    dataAll += dataSet;
                }
                
                String xmlFile;
                // The parts must go in the order head, dataset begin, rows, dataset end. The
                // result of utf8_encode is placed directly into the request string as the xml
                // parameter.
                xmlFile = xml.utf8_encode(xml.xmlHead()+xml.xmlDataSetBegin()+dataAll+xml.xmlDataSetEnd());
                // The type parameter repeats this case's label, and the same convention holds in
                // every case.
                con.MakeUrlRequest("action=MapWTSData&xml="+xmlFile+"&type=performers");

                // Rebuilds the table through its own init, iniScrollPane and showTable steps, then
                // calls revalidate and repaint so Swing lays it out and redraws it.
                TablePerformer.init();
                TablePerformer.iniScrollPane();
                TablePerformer.showTable();

                TablePerformer.revalidate();
                TablePerformer.repaint();
                break;
            case "cities":
                try {
                    if(WTSMappingCitiesTableClass.table.isEditing()) {
                        WTSMappingCitiesTableClass.table.getCellEditor().stopCellEditing();
                    }
                } catch(Exception e) {}

                // Clears the strings left over from any earlier use. In particular dataAll must
                // start empty, or rows from another type would be sent with these.
                dataSet = "";
                dataAll = "";

                // Same row loop as for performers, reading from the cities table class and its
                // tbIDs and wtsIDs lists.
                for(int x=0; x < WTSMappingCitiesTableClass.table.getRowCount(); x++) {
                    tbID = WTSMappingCitiesTableClass.tbIDs.get(x);
                    wtsID = WTSMappingCitiesTableClass.wtsIDs.get(x);

                    dataSet = xml.getWTSMappingXml();

                    dataSet = dataSet.replaceAll("%%%tbID%%%", tbID+"");
                    dataSet = dataSet.replaceAll("%%%wtsID%%%", wtsID+"");
                    dataSet = dataSet.replaceAll("%%%ignore%%%", WTSMappingCitiesTableClass.table.getValueAt(x, 3).toString());

                    dataAll += dataSet;
                }
                
                xmlFile = xml.utf8_encode(xml.xmlHead()+xml.xmlDataSetBegin()+dataAll+xml.xmlDataSetEnd());
                // Sends the cities data with type cities under the same MapWTSData action.
                con.MakeUrlRequest("action=MapWTSData&xml="+xmlFile+"&type=cities");

                TableCities.init();
                TableCities.iniScrollPane();
                TableCities.showTable();

                TableCities.revalidate();
                TableCities.repaint();
                break;
            case "venues":
                try {
                    if(WTSMappingVenuesTableClass.table.isEditing()) {
                        WTSMappingVenuesTableClass.table.getCellEditor().stopCellEditing();
                    }
                } catch(Exception e) {}

                // Venues follow the same steps: commit the edit, build one fragment per row, send,
                // then rebuild the table.
                dataSet = "";
                dataAll = "";

                for(int x=0; x < WTSMappingVenuesTableClass.table.getRowCount(); x++) {
                    tbID = WTSMappingVenuesTableClass.tbIDs.get(x);
                    wtsID = WTSMappingVenuesTableClass.wtsIDs.get(x);

                    dataSet = xml.getWTSMappingXml();

                    dataSet = dataSet.replaceAll("%%%tbID%%%", tbID+"");
                    dataSet = dataSet.replaceAll("%%%wtsID%%%", wtsID+"");
                    dataSet = dataSet.replaceAll("%%%ignore%%%", WTSMappingVenuesTableClass.table.getValueAt(x, 3).toString());

                    dataAll += dataSet;
                }
                
                xmlFile = xml.utf8_encode(xml.xmlHead()+xml.xmlDataSetBegin()+dataAll+xml.xmlDataSetEnd());
                // Sends the venues data with type venues.
                con.MakeUrlRequest("action=MapWTSData&xml="+xmlFile+"&type=venues");

                TableVenues.init();
                TableVenues.iniScrollPane();
                TableVenues.showTable();

                TableVenues.revalidate();
                TableVenues.repaint();
                break;
            case "sportsMatches":
                try {
                    if(WTSMappingSportsMatchesTableClass.table.isEditing()) {
                        WTSMappingSportsMatchesTableClass.table.getCellEditor().stopCellEditing();
                    }
                } catch(Exception e) {}

                // Sports matches follow the same steps again on their own table class.
                dataSet = "";
                dataAll = "";

                for(int x=0; x < WTSMappingSportsMatchesTableClass.table.getRowCount(); x++) {
                    tbID = WTSMappingSportsMatchesTableClass.tbIDs.get(x);
                    wtsID = WTSMappingSportsMatchesTableClass.wtsIDs.get(x);

                    dataSet = xml.getWTSMappingXml();

                    dataSet = dataSet.replaceAll("%%%tbID%%%", tbID+"");
                    dataSet = dataSet.replaceAll("%%%wtsID%%%", wtsID+"");
                    dataSet = dataSet.replaceAll("%%%ignore%%%", WTSMappingSportsMatchesTableClass.table.getValueAt(x, 3).toString());

                    dataAll += dataSet;
                }
                
                xmlFile = xml.utf8_encode(xml.xmlHead()+xml.xmlDataSetBegin()+dataAll+xml.xmlDataSetEnd());
                // Sends the sports matches data with type sportsMatches.
                con.MakeUrlRequest("action=MapWTSData&xml="+xmlFile+"&type=sportsMatches");

                TableSportsMatches.init();
                TableSportsMatches.iniScrollPane();
                TableSportsMatches.showTable();

                TableSportsMatches.revalidate();
                TableSportsMatches.repaint();
                break;
            case "sportsCats":
                try {
                    if(WTSMappingSportsCatsTableClass.table.isEditing()) {
                        WTSMappingSportsCatsTableClass.table.getCellEditor().stopCellEditing();
                    }
                } catch(Exception e) {}

                // Sports categories follow the same steps again on their own table class.
                dataSet = "";
                dataAll = "";

                for(int x=0; x < WTSMappingSportsCatsTableClass.table.getRowCount(); x++) {
                    tbID = WTSMappingSportsCatsTableClass.tbIDs.get(x);
                    wtsID = WTSMappingSportsCatsTableClass.wtsIDs.get(x);

                    dataSet = xml.getWTSMappingXml();

                    dataSet = dataSet.replaceAll("%%%tbID%%%", tbID+"");
                    dataSet = dataSet.replaceAll("%%%wtsID%%%", wtsID+"");
                    dataSet = dataSet.replaceAll("%%%ignore%%%", WTSMappingSportsCatsTableClass.table.getValueAt(x, 3).toString());

                    dataAll += dataSet;
                }
                
                xmlFile = xml.utf8_encode(xml.xmlHead()+xml.xmlDataSetBegin()+dataAll+xml.xmlDataSetEnd());
                // Sends the sports categories data with type sportsCats.
                con.MakeUrlRequest("action=MapWTSData&xml="+xmlFile+"&type=sportsCats");

                TableSportsCats.init();
                TableSportsCats.iniScrollPane();
                TableSportsCats.showTable();

                TableSportsCats.revalidate();
                TableSportsCats.repaint();
                break;
            // An unknown type falls through here, and only the title refresh below runs.
            default:
                break;
        }
        
        // Runs after the table is rebuilt, so the counts in the titles show the reloaded row
        // counts.
        checkTabTitles();
    }
    
    /**
     * Static, so other classes can call it without a reference to the window. It needs paneTab,
     * which exists only after a WTSMapping has been constructed, and indices 0 to 4 that match the
     * addTab order. The fixed titles set here replace the resource texts from initComponents. For
     * example, 3 city rows give Städte (3) and 0 rows give plain Städte.
     */
    public static void checkTabTitles() {
        if(WTSMappingPerformersTableClass.table.getRowCount() > 0) {
            paneTab.setTitleAt(0, "Performer ("+WTSMappingPerformersTableClass.table.getRowCount()+")");
        } else {
            paneTab.setTitleAt(0, "Performer");
        }
        
        if(WTSMappingCitiesTableClass.table.getRowCount() > 0) {
            paneTab.setTitleAt(1, "Städte ("+WTSMappingCitiesTableClass.table.getRowCount()+")");
        } else {
            paneTab.setTitleAt(1, "Städte");
        }
        
        if(WTSMappingVenuesTableClass.table.getRowCount() > 0) {
            paneTab.setTitleAt(2, "Venues ("+WTSMappingVenuesTableClass.table.getRowCount()+")");
        } else {
            paneTab.setTitleAt(2, "Venues");
        }
        
        if(WTSMappingSportsMatchesTableClass.table.getRowCount() > 0) {
            paneTab.setTitleAt(3, "Sport-Begegnungen ("+WTSMappingSportsMatchesTableClass.table.getRowCount()+")");
        } else {
            paneTab.setTitleAt(3, "Sport-Begegnungen");
        }
        
        if(WTSMappingSportsCatsTableClass.table.getRowCount() > 0) {
            paneTab.setTitleAt(4, "Sport-Kategorien ("+WTSMappingSportsCatsTableClass.table.getRowCount()+")");
        } else {
            paneTab.setTitleAt(4, "Sport-Kategorien");
        }
    }

    /**
     * Left empty: disposing is done by the default close operation, and the follow-up work waits
     * for windowClosed.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        
    }

    /**
     * Runs once the frame has been disposed. It sends a request with action WTSMappAndListTickets,
     * then asks ValdeNixView to recheck its mapping count. An exception from that recheck is
     * printed and not rethrown. An exception from the request itself is not caught here.
     */
    @Override
    public void windowClosed(WindowEvent e) {
        con.MakeUrlRequest("action=WTSMappAndListTickets");
        try {
            ValdeNixView.checkWTSMappingCount();
        } catch(Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * This and the other empty handlers exist only because WindowListener requires all seven
     * methods.
     */
    @Override
    public void windowOpened(WindowEvent e) {
        
    }

    @Override
    public void windowIconified(WindowEvent e) {
        
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
        
    }

    @Override
    public void windowActivated(WindowEvent e) {
        
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        
    }

    // Variablen Deklaration - nicht modifizieren//GEN-BEGIN:variables
    private javax.swing.JButton buttonSaveCities;
    private javax.swing.JButton buttonSavePerformer;
    private javax.swing.JButton buttonSaveSportsCats;
    private javax.swing.JButton buttonSaveSportsMatches;
    private javax.swing.JButton buttonSaveVenues;
    private javax.swing.JLabel jLabel1;
    /**
     * Static, so checkTabTitles can reach it. The most recently constructed window owns it.
     */
    private static javax.swing.JTabbedPane paneTab;
    private javax.swing.JPanel panelMapping;
    private javax.swing.JPanel panelTopCities;
    private javax.swing.JPanel panelTopPerformer;
    private javax.swing.JPanel panelTopSportsCats;
    private javax.swing.JPanel panelTopSportsMatches;
    private javax.swing.JPanel panelTopVenues;
    private javax.swing.JScrollPane scrollPaneTableCities;
    private javax.swing.JScrollPane scrollPaneTablePerformer;
    private javax.swing.JScrollPane scrollPaneTableSportsCats;
    private javax.swing.JScrollPane scrollPaneTableSportsMatches;
    private javax.swing.JScrollPane scrollPaneTableVenues;
    private javax.swing.JPanel tabCities;
    private javax.swing.JPanel tabPerformer;
    private javax.swing.JPanel tabSportsCats;
    private javax.swing.JPanel tabSportsMatches;
    private javax.swing.JPanel tabVenues;
    // Ende der Variablen Deklaration//GEN-END:variables
    public static WTSMappingPerformersTableClass TablePerformer;
    /**
     * Like TablePerformer, these static fields are set in init and read by saveMappings. They
     * always refer to the tables of the most recently constructed window.
     */
    public static WTSMappingCitiesTableClass TableCities;
    public static WTSMappingVenuesTableClass TableVenues;
    public static WTSMappingSportsMatchesTableClass TableSportsMatches;
    public static WTSMappingSportsCatsTableClass TableSportsCats;
    
    //variablen
    private Functions fct = new Functions();
    /**
     * These field initializers run before the constructor body, so the helper objects are ready
     * for the icon call and for the handlers. The xml object supplies the row template and the
     * document wrapper strings used by saveMappings.
     */
    private xmlClass xml = new xmlClass(0);
    /**
     * Sends both the save requests and the request made on window close.
     */
    private PhpPostConnect con = new PhpPostConnect();
}
