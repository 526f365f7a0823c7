/*
 * Swing panel that guides the user through a cascading choice of child category, grandchild
 * category, match type and, for a league, a home team, then opens an
 * EventsCreateSportsMatchesWindow with those choices. Each list is filled from an HTTP request
 * made through PhpPostConnect, whose XML reply xmlClass turns into rows of id and name. The names
 * go into a combo box and the ids into a parallel int array, which is read back by the selected
 * index. Controls below the child combo stay hidden until a child category is picked, and the
 * league home-team controls appear only for the league type. A launch captures every selection
 * first, then resets and hides the form before showing the new window.
 */
package valdenix;

import java.awt.Color;

public class EventsCreateSportsMatches extends javax.swing.JPanel {

    /** Creates new form EventsCreateSportsMatches */
    public EventsCreateSportsMatches() {
        // Builds the components and wires their listeners before init runs, because init loads the
        // child combo and uses the controls it hides.
        initComponents();
        init();
    }

    /**
     * Starts the form with only the child-category combo and its label showing; the dependent
     * controls are revealed step by step by the combo handlers.
     */
    private void init() {
        panelBackground.setBackground(Color.white);
        panelBorder.setBackground(Color.white);
        panelTop.setBackground(Color.white);
        checkboxFixedHomeTeam.setBackground(Color.white);
        iniComboChildCat();
        labelGrandChildCat.setVisible(false);
        comboGrandChildCat.setVisible(false);

        labelType.setVisible(false);
        comboType.setVisible(false);
        checkboxFixedHomeTeam.setVisible(false);
        comboLeagueHomeTeam.setVisible(false);
        labelLeagueHomeTeam.setVisible(false);
        buttonGo.setVisible(false);
    }

    /**
     * Fills the child combo from the category request: an empty entry first, then one entry per
     * returned row, with each row's id kept in childCategoryIds.
     */
    private void iniComboChildCat() {
        String result = con.MakeUrlRequest("action=GetChildCategories&&parentCat=2");
        xmlClass xml = new xmlClass(2);

        Object[][] data = xml.readXML(result, "ChildCategories");
        // Index 0 is the "no choice" entry; both comboChildCatActionPerformed and
        // comboTypeActionPerformed treat index 0 as nothing selected.
        comboChildCat.addItem("");
        // On an empty reply childCategoryIds stays unassigned and the combo holds only the empty
        // entry, so no index other than 0 can be picked and the array is never read.
        if (data.length > 0) {
            childCategoryIds = new int[data.length]; // ids by combo position, shifted by one for the empty first item
            for (int x = 0; x < data.length; x++) {
                // Column 0 must be a decimal integer or Integer.parseInt throws
                // NumberFormatException; for example, rows [7,"A"] and [9,"B"] give combo entries
                // "", "A", "B" and ids {7, 9}.
                int Key = Integer.parseInt(data[x][0].toString());
                comboChildCat.addItem(data[x][1].toString());
                childCategoryIds[x] = Key;
            }

        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupMethod = new javax.swing.ButtonGroup();
        panelBackground = new javax.swing.JPanel();
        panelBorder = new javax.swing.JPanel();
        panelTop = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        comboChildCat = new javax.swing.JComboBox();
        labelGrandChildCat = new javax.swing.JLabel();
        comboGrandChildCat = new javax.swing.JComboBox();
        labelType = new javax.swing.JLabel();
        comboType = new javax.swing.JComboBox();
        buttonGo = new javax.swing.JButton();
        checkboxFixedHomeTeam = new javax.swing.JCheckBox();
        comboLeagueHomeTeam = new javax.swing.JComboBox();
        labelLeagueHomeTeam = new javax.swing.JLabel();

        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(EventsCreateSportsMatches.class);
        panelBorder.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelBorder.border.title"))); // NOI18N
        panelBorder.setName("panelBorder"); // NOI18N

        panelTop.setName("panelTop"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        comboChildCat.setName("comboChildCat"); // NOI18N
        comboChildCat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboChildCatActionPerformed(evt);
            }
        });

        labelGrandChildCat.setText(resourceMap.getString("labelGrandChildCat.text")); // NOI18N
        labelGrandChildCat.setName("labelGrandChildCat"); // NOI18N

        comboGrandChildCat.setName("comboGrandChildCat"); // NOI18N
        comboGrandChildCat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboGrandChildCatActionPerformed(evt);
            }
        });

        labelType.setText(resourceMap.getString("labelType.text")); // NOI18N
        labelType.setName("labelType"); // NOI18N

        comboType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Match", "Turnier", "Liga" }));
        comboType.setName("comboType"); // NOI18N
        comboType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboTypeActionPerformed(evt);
            }
        });

        buttonGo.setText(resourceMap.getString("buttonGo.text")); // NOI18N
        buttonGo.setFocusPainted(false);
        buttonGo.setName("buttonGo"); // NOI18N
        buttonGo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonGoActionPerformed(evt);
            }
        });

        checkboxFixedHomeTeam.setText(resourceMap.getString("checkboxFixedHomeTeam.text")); // NOI18N
        checkboxFixedHomeTeam.setFocusPainted(false);
        checkboxFixedHomeTeam.setName("checkboxFixedHomeTeam"); // NOI18N

        comboLeagueHomeTeam.setName("comboLeagueHomeTeam"); // NOI18N

        labelLeagueHomeTeam.setText(resourceMap.getString("labelLeagueHomeTeam.text")); // NOI18N
        labelLeagueHomeTeam.setName("labelLeagueHomeTeam"); // NOI18N

        javax.swing.GroupLayout panelTopLayout = new javax.swing.GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelLeagueHomeTeam, javax.swing.GroupLayout.DEFAULT_SIZE, 507, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addComponent(comboChildCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelGrandChildCat)
                    .addComponent(comboGrandChildCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelType)
                    .addComponent(comboType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonGo, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxFixedHomeTeam)
                    .addComponent(comboLeagueHomeTeam, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboChildCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelGrandChildCat)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboGrandChildCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelType)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(checkboxFixedHomeTeam)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelLeagueHomeTeam)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboLeagueHomeTeam, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                .addComponent(buttonGo)
                .addContainerGap())
        );

        javax.swing.GroupLayout panelBorderLayout = new javax.swing.GroupLayout(panelBorder);
        panelBorder.setLayout(panelBorderLayout);
        panelBorderLayout.setHorizontalGroup(
            panelBorderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBorderLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTop, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelBorderLayout.setVerticalGroup(
            panelBorderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBorderLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(107, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelBorder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelBorder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Launch handler: reads the current selections, resets the form, and opens the match-creation
     * window with the child id, grandchild id, type index, fixed-home-team flag and league home
     * team.
     */
    private void buttonGoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonGoActionPerformed
        // Nothing to open without a grandchild category, or without a home team for a league.
        if (comboGrandChildCat.getSelectedIndex() == -1 || (comboType.getSelectedIndex() == 2 && comboLeagueHomeTeam.getSelectedIndex() == -1)) {
            // Returning here, before the wait cursor is set, leaves no cursor change to undo.
            return;
        }
        fct.setWaitCursor(panelBackground);
        //get selected
        int grandchildCatIdChosen = grandchildCategoryIds[comboGrandChildCat.getSelectedIndex()];
        int type = comboType.getSelectedIndex(); // 0 = match, 1=Turnier, 2=Liga
        // The checkbox state is read even when it is hidden for a league, so its last value is
        // passed along in that case too.
        boolean fixedHomeTeam = checkboxFixedHomeTeam.isSelected();
        String leagueHomeTeam = "";
        String leagueHomeTeamID = "";
        if (type == 2) {
            // The team name keeps the leading space that getTeamsOfGrandchildCat added when the
            // name was listed.
            leagueHomeTeam = comboLeagueHomeTeam.getSelectedItem().toString();
            // Appending "" turns the int id into its decimal string; for example, selected index 1
            // with teamIds {12, 40} gives "40".
            leagueHomeTeamID = teamIds[comboLeagueHomeTeam.getSelectedIndex()] + "";
        }
        // The reset comes after every selection has been copied into locals, because it empties
        // the grandchild and team combos and sets the type back to index 0. childCatId is a field
        // that resetAll leaves untouched, so it still holds the chosen child id for the
        // constructor call.
        resetAll();
        EventsCreateSportsMatchesWindow matches = new EventsCreateSportsMatchesWindow(childCatId, grandchildCatIdChosen, type, fixedHomeTeam, leagueHomeTeam, leagueHomeTeamID);
        // Closing the new window disposes only that window and leaves this panel's frame open.
        matches.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        matches.setLocationRelativeTo(ValdeNixView.thisFrame);
        matches.pack();
        matches.setVisible(true);
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonGoActionPerformed

    /**
     * Child-category handler: reloads the grandchild list for the picked child, loads the matching
     * teams, and reveals the grandchild, type, checkbox and launch controls.
     */
    private void comboChildCatActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboChildCatActionPerformed
        fct.setWaitCursor(panelBackground);
        // Clearing first stops repeated picks from stacking entries. Emptying the combo also fires
        // the grandchild listener, which finds index -1 and only clears the team list.
        comboGrandChildCat.removeAllItems();
        // Picking the empty entry only clears the grandchild list and leaves the controls'
        // visibility as it is.
        if (comboChildCat.getSelectedIndex() != 0) {
            childCatSel = comboChildCat.getSelectedIndex();
            if (childCatSel != -1) { // item selected?
                // The index is shifted down by one to skip the empty entry: combo index 2 reads
                // childCategoryIds[1].
                childCatId = childCategoryIds[childCatSel - 1];
                String result = con.MakeUrlRequest("action=GetGrandchildCategories&&childCat=" + childCatId);
                xmlClass xml = new xmlClass(2);

                Object[][] data = xml.readXML(result, "GrandchildCategories");
                if (data.length > 0) {
                    // An empty reply keeps the previous array, but the grandchild combo is then
                    // empty, so the -1 guards in buttonGoActionPerformed and
                    // getTeamsOfGrandchildCat stop it from being read.
                    grandchildCategoryIds = new int[data.length]; // ids by combo position
                    for (int x = 0; x < data.length; x++) {
                        int Key = Integer.parseInt(data[x][0].toString());
                        comboGrandChildCat.addItem(data[x][1].toString());
                        grandchildCategoryIds[x] = Key;
                    }
                }
                // Loads the teams for whichever grandchild entry is now selected, so the league
                // home-team list is ready before the type is chosen.
                getTeamsOfGrandchildCat();
                labelGrandChildCat.setVisible(true);
                comboGrandChildCat.setVisible(true);

                labelType.setVisible(true);
                comboType.setVisible(true);
                checkboxFixedHomeTeam.setVisible(true);
                buttonGo.setVisible(true);
            }
        }
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_comboChildCatActionPerformed

    /**
     * Switches between the fixed-home-team checkbox and the league home-team combo, based on
     * whether type index 2 (league) is selected.
     */
    private void comboTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboTypeActionPerformed
        // The guard keeps the controls hidden when resetAll sets the type back to index 0 after it
        // has already cleared the child selection.
        if (comboChildCat.getSelectedIndex() != 0) {
            if (comboType.getSelectedIndex() == 2) {
                // its a league
                comboLeagueHomeTeam.setVisible(true);
                labelLeagueHomeTeam.setVisible(true);
                // A league asks for one home team instead, so the checkbox is hidden while the
                // home-team combo is shown.
                checkboxFixedHomeTeam.setVisible(false);
            } else {
                comboLeagueHomeTeam.setVisible(false);
                labelLeagueHomeTeam.setVisible(false);
                checkboxFixedHomeTeam.setVisible(true);
            }
        }
    }//GEN-LAST:event_comboTypeActionPerformed

    /**
     * Runs whenever the grandchild selection changes, including while items are being added or
     * removed, and keeps the team list in step with it.
     */
    private void comboGrandChildCatActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboGrandChildCatActionPerformed
        getTeamsOfGrandchildCat();
    }//GEN-LAST:event_comboGrandChildCatActionPerformed

    /**
     * Reloads the league home-team combo with the teams of the current child and grandchild, and
     * keeps their ids in teamIds by combo position.
     */
    private void getTeamsOfGrandchildCat() {
        fct.setWaitCursor(panelBackground);
        // Emptying the team combo before the guard leaves no teams listed whenever there is no
        // valid selection.
        comboLeagueHomeTeam.removeAllItems();
        // the grandchild combo fires with no selection while it is being cleared
        if (comboChildCat.getSelectedIndex() != 0 && comboGrandChildCat.getSelectedIndex() != -1) {
            grandchildCatSel = comboGrandChildCat.getSelectedIndex();
            // Also records the chosen grandchild id in a field, alongside the index.
            grandchildCatId = grandchildCategoryIds[grandchildCatSel];
            // Uses childCatId as stored by the last child-category pick, not a fresh read of the
            // child combo.
            String result = con.MakeUrlRequest("action=GetTeams&&childCat=" + childCatId + "&&grandchildCat=" + grandchildCatId);
            xmlClass xml = new xmlClass(2);
            Object[][] data = xml.readXML(result, "Teams");
            if (data.length > 0) {
                // As with the grandchild ids, an empty reply keeps the old array while the combo
                // stays empty, and the -1 check in buttonGoActionPerformed stops it from being
                // read.
                teamIds = new int[data.length]; // ids by combo position
                for (int x = 0; x < data.length; x++) {
                    int Key = Integer.parseInt(data[x][0].toString());
                    // Each name is listed with a leading space, and buttonGoActionPerformed passes
                    // that spaced text on as the league home team.
                    comboLeagueHomeTeam.addItem(" " + data[x][1].toString());
                    teamIds[x] = Key;
                }
            }
            // teams loaded
        }
        fct.setDefaultCursor(panelBackground);
    }
    // <editor-fold defaultstate="collapsed" desc="Reset">
    private void resetAll() {
        labelGrandChildCat.setVisible(false);
        comboGrandChildCat.setVisible(false);

        labelType.setVisible(false);
        comboType.setVisible(false);
        checkboxFixedHomeTeam.setVisible(false);
        comboLeagueHomeTeam.setVisible(false);
        labelLeagueHomeTeam.setVisible(false);
        buttonGo.setVisible(false);

        // Selecting the empty entry makes the child handler, when it fires, skip any reload, and
        // it also makes comboTypeActionPerformed leave the controls hidden.
        comboChildCat.setSelectedIndex(0);
        comboGrandChildCat.removeAllItems();
        // Done after the child reset so that the type handler's child-index guard is already true
        // and it re-shows nothing.
        comboType.setSelectedIndex(0);
        comboLeagueHomeTeam.removeAllItems();
        // The child combo is disabled after a launch; this class holds no call that enables it
        // again.
        comboChildCat.setEnabled(false);
    }
    // </editor-fold>
    private Functions fct = new Functions();
    /**
     * Sends every request in this panel: child categories, grandchild categories and teams.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Ids in the order of the child combo's real entries, so each id sits one position below its
     * combo index.
     */
    private int[] childCategoryIds;
    /**
     * Combo indexes from the latest child and grandchild picks; childCatSel is at least 1 once it
     * has been set.
     */
    private int childCatSel, grandchildCatSel;
    private int[] grandchildCategoryIds;
    /**
     * Ids of the current picks. childCatId is shared by the team request and the launch, and
     * neither id is cleared by resetAll.
     */
    private int childCatId, grandchildCatId;
    /**
     * Team ids in the order of the league home-team combo's entries, with no offset.
     */
    private int [] teamIds;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonGo;
    /**
     * Being static, this field is shared by all instances of the panel, and each constructor's
     * initComponents assigns it anew.
     */
    public static javax.swing.JComboBox comboChildCat;
    private javax.swing.JComboBox comboGrandChildCat;
    private javax.swing.JComboBox comboType;
    private javax.swing.JComboBox comboLeagueHomeTeam;
    private javax.swing.JCheckBox checkboxFixedHomeTeam;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel labelGrandChildCat;
    private javax.swing.JLabel labelType;
    private javax.swing.JLabel labelLeagueHomeTeam;
    private javax.swing.ButtonGroup groupMethod;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelBorder;
    private javax.swing.JPanel panelTop;
    // End of variables declaration//GEN-END:variables
}
