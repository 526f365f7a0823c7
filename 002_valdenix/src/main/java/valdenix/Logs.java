/*
 * Shows a searchable window of log entries. Construction builds the Swing form, fills the admin
 * and action combo boxes from two server requests, and places a LogsTableClass table in the scroll
 * pane. The Search button starts a framework Task, which pushes its work back onto the event
 * dispatch thread; there it disables the search inputs, shows a wait cursor, rebuilds the table,
 * then restores the inputs and cursor and shows the row count. Most components and the table are
 * static fields that the constructor assigns, so the static methods work only after a Logs exists,
 * and each new Logs rebinds them.
 */
package valdenix;

import java.awt.Color;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import org.jdesktop.application.Action;

import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

public class Logs extends javax.swing.JFrame{

    /**
     * Used here only for the window icon. StartLoadTask is a static class and cannot reach this
     * field, so it builds its own Functions to show errors.
     */
    private Functions fct = new Functions();

    // other components
    public static LogsTableClass TableLogs; // table component

    // other variables
    private Object[][] arrayAdmins;
    /**
     * Holds one admin ID per server row, in row order. comboSAdmins starts with an empty item but
     * this list has no placeholder, so combo index i matches list index i - 1. For example, the
     * third combo item (index 2) corresponds to adminIDs.get(1).
     */
    public static ArrayList<Integer> adminIDs = new ArrayList();
    /**
     * Carries both list requests that the constructor makes through ini(), one for admins and one
     * for log actions.
     */
    private PhpPostConnect con = new PhpPostConnect();

    /**
     * Records the cursor most recently chosen by loadWaitCursor or loadDefaultCursor. loadCursor
     * applies its own parameter, which shadows this field.
     */
    public static Cursor c;

    /**
     * Rows of the action list as parsed from the server. Column 0 holds the ID and column 1 the
     * display text, the reverse of the column order in arrayAdmins.
     */
    private Object[][] logsActions;
    /**
     * Aligned one to one with comboSActionsOrder. Index 0 holds 0 for the combo's empty first
     * item, so combo index i maps directly to logActionIDs.get(i).
     */
    public static ArrayList<Integer> logActionIDs = new ArrayList();

    /**
     * The order matters: initComponents creates the components that setTitle, loadProgramIcon and
     * ini then use, and those fields are null until it has run.
     */
    public Logs() {
        initComponents();
        setTitle("ValdeNix Logs");
        fct.loadProgramIcon(this);
        ini();
    }

    // initialisation

    private void ini(){
        // ini components
        panelBackground.setBackground(Color.white);
        panelSearch.setBackground(Color.white);
        panelSearchInner.setBackground(Color.white);
        panelTable.setBackground(Color.white);
        checkboxSFrom.setBackground(Color.white);
        checkboxSFromTo.setBackground(Color.white);
        checkboxSTo.setBackground(Color.white);

        // ini panel Search
        labelDateFrom.setVisible(false);
        // Puts the date row in the same state that checkDateComponents(0) leaves when From-to is
        // unchecked: first label hidden, second label empty, second date chooser hidden.
        labelDateTo.setText("");
        fieldSDateTo.setVisible(false);

        // Each call makes a server request and appends items to a combo that initComponents
        // created empty, so each runs once per Logs instance.
        iniCombosAdmins();
        iniCombosActions();
        // The table is assigned to the static field before any load. startLoad and loadCursor
        // therefore need a Logs to have reached this point, and a later Logs replaces the instance
        // they use.
        TableLogs = new LogsTableClass();
        TableLogs.setOpaque(true);
        paneTable.setViewportView(TableLogs);
    }

    /**
     * Framework task that reloads the table. It is static so that the static startLoad can create
     * it without a Logs instance, and it reaches the form only through static fields.
     */
    public static class StartLoadTask extends Task<Void, Void> {
        StartLoadTask(Application app) {
            super(app);
        }

        @Override
        protected Void doInBackground() throws Exception {
            // The load changes Swing components throughout, so it runs on the event dispatch thread.
            SwingUtilities.invokeAndWait(this::load);
            return null;
        }

        /**
         * Runs entirely on the event dispatch thread, in a fixed order. The inputs are disabled
         * and the wait cursor set before the rebuild. The table stays hidden while init,
         * iniScrollPane and showTable run, and is then shown, enabled, revalidated and repainted
         * so layout and painting reflect the new contents.
         */
        private Void load() {
            try {
                loadWaitCursor();
                deactivateComponents();
                TableLogs.table.setVisible(false);
                TableLogs.init();
                TableLogs.iniScrollPane();
                TableLogs.showTable();
                TableLogs.table.setVisible(true);
                TableLogs.table.setEnabled(true);
                TableLogs.revalidate();
                TableLogs.repaint();
                // succeeded() is also called from the catch block. Because of that, the search
                // fields are re-enabled and the cursor restored even when loading throws; the
                // error is then shown.
                succeeded();
            } catch (Exception ex) { succeeded(); new Functions().showErrorCode(ex.toString()); }
            return null;
        }

        // restores the components and shows the row count, also after a failed load
        public static void succeeded() {
            // Reverses the first two steps of load: the inputs are enabled again and the default
            // cursor is set back.
            activateComponents();
            loadDefaultCursor();
            // Writes the number of rows now in the table as plain text; for example, 37 rows give
            // "37".
            numActions.setText(TableLogs.table.getRowCount()+"");
        }
    }

    /**
     * Entry point for a reload, used by the Search button. execute hands the task to the framework
     * and returns at once, and the returned Task lets a caller follow its state.
     */
    @Action
    public static Task startLoad() {
        // Ties the task to the running framework application instance.
        StartLoadTask task = new Logs.StartLoadTask(Application.getInstance());
        task.execute();
        return task;
    }

    // Cursor

    public static void loadWaitCursor(){
        // A new Cursor is created on each call. The wait cursor stays until loadDefaultCursor
        // runs, which load reaches through succeeded() on both success and failure.
        c = new Cursor(Cursor.WAIT_CURSOR);
        loadCursor(c);
    }

    public static void loadDefaultCursor(){
        c = new Cursor(Cursor.DEFAULT_CURSOR);
        loadCursor(c);
    }

    /**
     * Sets the same cursor on the four panels and on the table inside TableLogs.
     */
    public static void loadCursor(Cursor c){
        panelBackground.setCursor(c);
        panelSearch.setCursor(c);
        panelSearchInner.setCursor(c);
        panelTable.setCursor(c);
        TableLogs.table.setCursor(c);
    }

    /**
     * Locks seven search inputs during a load. activateComponents enables the same seven, so the
     * two lists must change together when an input is added.
     */
    private static void deactivateComponents(){
        comboSAdmins.setEnabled(false);
        comboSActionsOrder.setEnabled(false);
        fieldSDate.setEnabled(false);
        fieldSDateTo.setEnabled(false);
        checkboxSFromTo.setEnabled(false);
        checkboxSTo.setEnabled(false);
        checkboxSFrom.setEnabled(false);
    }

    /**
     * fieldSDateTo is enabled here even while it is hidden; its visibility is handled separately
     * by checkDateComponents.
     */
    private static void activateComponents(){
        comboSAdmins.setEnabled(true);
        comboSActionsOrder.setEnabled(true);
        fieldSDate.setEnabled(true);
        fieldSDateTo.setEnabled(true);
        checkboxSFromTo.setEnabled(true);
        checkboxSTo.setEnabled(true);
        checkboxSFrom.setEnabled(true);
    }

    // mouse action performed
    private void checkboxSFromToMouseClicked(java.awt.event.MouseEvent evt) {
        // Click and release both run the same update. checkDateComponents only reads the current
        // selection, so running it twice for one click gives the same result.
        checkDateComponents(0);
    }
    private void checkboxSFromToMouseReleased(java.awt.event.MouseEvent evt) {
        checkDateComponents(0);
    }
    private void checkboxSFromMouseClicked(java.awt.event.MouseEvent evt) {
        checkDateComponents(1);
    }
    private void checkboxSFromMouseReleased(java.awt.event.MouseEvent evt) {
        checkDateComponents(1);
    }
    private void checkboxSToMouseClicked(java.awt.event.MouseEvent evt) {
        checkDateComponents(2);
    }
    private void checkboxSToMouseReleased(java.awt.event.MouseEvent evt) {
        checkDateComponents(2);
    }


    // button actions performed
    private void buttonSearchActionPerformed(java.awt.event.ActionEvent evt) {
        // Runs on the event dispatch thread and returns immediately; the task later calls back
        // onto that thread to do the loading.
        startLoad();
    }

    private void buttonResetActionPerformed(java.awt.event.ActionEvent evt) {
        // Clears only the search inputs. The table keeps its current rows until the next search.
        resetSearchFields();
    }

    /**
     * Mode codes are 0 for From-to, 1 for After and 2 for To, matching the calling checkbox, and
     * any other code does nothing. Selecting a mode unticks the other two boxes, and label texts
     * are read from the sales language bundle on each call. For example, clicking To sets
     * labelDateFrom to the search_to text, empties labelDateTo, hides fieldSDateTo and unticks
     * From-to and After.
     */
    private static void checkDateComponents(int type){
        switch(type){
            case 0: // fromto
                if (checkboxSFromTo.isSelected()){
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_from"));
                    labelDateFrom.setVisible(true);
                    labelDateTo.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_to"));
                    fieldSDateTo.setVisible(true);
                    checkboxSFrom.setSelected(false);
                    checkboxSTo.setSelected(false);
                } else {
                    // Unchecking From-to hides every date element it showed, which returns the row
                    // to the state set in ini.
                    labelDateFrom.setVisible(false);
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                }
                break;
            case 1: // from
                if (checkboxSFrom.isSelected()){
                    labelDateFrom.setVisible(true);
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_after"));
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                    checkboxSFromTo.setSelected(false);
                    checkboxSTo.setSelected(false);
                } else {
                    // Only the first label is hidden here. The second label and chooser are left
                    // as they are, since selecting this mode already emptied or hid them.
                    labelDateFrom.setVisible(false);
                }
                break;
            case 2: // to
                if (checkboxSTo.isSelected()){
                    labelDateFrom.setVisible(true);
                    // To mode uses the single chooser fieldSDate and labels it with the same
                    // search_to text that From-to uses for its second date.
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_to"));
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                    checkboxSFromTo.setSelected(false);
                    checkboxSFrom.setSelected(false);
                } else {
                    labelDateFrom.setVisible(false);
                }
                break;
        }
    }

    /**
     * Index 0 always exists, because each init adds the empty item before any server rows;
     * selecting it chooses no admin and no action. Setting null clears both date choosers.
     */
    public static void resetSearchFields(){
        comboSAdmins.setSelectedIndex(0);
        comboSActionsOrder.setSelectedIndex(0);
        fieldSDate.setDate(null);
        fieldSDateTo.setDate(null);
        checkboxSFromTo.setSelected(false);
        checkboxSTo.setSelected(false);
        checkboxSFrom.setSelected(false);
    }

    /*
    *  combos
    */

    // combo admins
    private void iniCombosAdmins(){
        xmlClass xml;
        // readXML with the element name MessagesAdmins yields rows whose column 0 is used as the
        // display name and column 1 as the numeric ID.
        xml = new xmlClass(2);
        // The admin list is filtered by the promoter ID that ValdeNixView holds at construction
        // time. A later change to that ID is not picked up until a new Logs is built.
        String admins = con.MakeUrlRequest("action=GetAdminNames&type=admins&promoterID=" + ValdeNixView.promoterID);
        arrayAdmins = xml.readXML(admins, "MessagesAdmins");
        // Clearing first keeps the static list from carrying IDs over when another Logs is built;
        // the combo itself is new for each instance.
        adminIDs.clear();
        comboSAdmins.addItem("");
        // Each row adds a label with a leading space to the combo and an ID to the list. A row
        // {"name", "7"} adds " name" and 7. A non-numeric ID makes new Integer throw
        // NumberFormatException, which leaves both filled only up to that row.
        for (int x = 0; x < arrayAdmins.length; x++){
            comboSAdmins.addItem(" " + arrayAdmins[x][0]);
            adminIDs.add(new Integer(arrayAdmins[x][1].toString()));
        }
    }

    // combo actions
    private void iniCombosActions(){
        xmlClass xml;
        xml = new xmlClass(2);
        // Unlike the admin request, this one carries no promoterID, so the action list is the same
        // for every Logs.
        String actionsOrders = con.MakeUrlRequest("action=GetLogActions&type=orders");
        logsActions = xml.readXML(actionsOrders, "LogActions");
        logActionIDs.clear();
        // This placeholder 0 keeps the list aligned with the combo's empty first item.
        logActionIDs.add(0);
        comboSActionsOrder.addItem("");
        for (int x = 0; x < logsActions.length; x++){
            comboSActionsOrder.addItem(" " + logsActions[x][1]);
            // Here column 0 is the ID and column 1 the label; a row {"12", "label"} adds " label"
            // to the combo and 12 to the list.
            logActionIDs.add(new Integer(logsActions[x][0].toString()));
        }
    }

    /**
     * Builds every component and lays it out with GroupLayout. It must run before anything touches
     * the static component fields, which stay null until assigned here. Texts come from the
     * framework resource map, except for the three date checkboxes, which read the default
     * language bundle.
     */
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelSearch = new javax.swing.JPanel();
        panelSearchInner = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        comboSAdmins = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        labelDateFrom = new javax.swing.JLabel();
        fieldSDate = new com.toedter.calendar.JDateChooser();
        labelDateTo = new javax.swing.JLabel();
        fieldSDateTo = new com.toedter.calendar.JDateChooser();
        checkboxSFromTo = new javax.swing.JCheckBox();
        checkboxSFrom = new javax.swing.JCheckBox();
        checkboxSTo = new javax.swing.JCheckBox();
        jLabel3 = new javax.swing.JLabel();
        comboSActionsOrder = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        buttonSearch = new javax.swing.JButton();
        panelTable = new javax.swing.JPanel();
        paneTable = new javax.swing.JScrollPane();
        jLabel5 = new javax.swing.JLabel();
        numActions = new javax.swing.JLabel();
        buttonReset = new javax.swing.JButton();

        // Closing this frame exits the whole application, not just this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts keyed by component name are read from the resource map for Logs, under the
        // ValdeNixApp application context.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(Logs.class);
        panelSearch.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelSearch.border.title"))); // NOI18N
        panelSearch.setName("panelSearch"); // NOI18N

        panelSearchInner.setName("panelSearchInner"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        comboSAdmins.setName("comboSAdmins"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        labelDateFrom.setText(resourceMap.getString("labelDateFrom.text")); // NOI18N
        labelDateFrom.setName("labelDateFrom"); // NOI18N

        fieldSDate.setName("fieldSDate"); // NOI18N

        labelDateTo.setText(resourceMap.getString("labelDateTo.text")); // NOI18N
        labelDateTo.setName("labelDateTo"); // NOI18N

        fieldSDateTo.setName("fieldSDateTo"); // NOI18N

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/default");
        checkboxSFromTo.setText(bundle.getString("search_checkbox_from_to"));
        checkboxSFromTo.setFocusPainted(false);
        checkboxSFromTo.setName("checkboxSFromTo"); // NOI18N
        // The layout overrides this preferred width with a fixed width of 104 pixels and pins the
        // height at 18. The other two checkboxes are likewise fixed at 72 and 70 pixels wide.
        checkboxSFromTo.setPreferredSize(new java.awt.Dimension(66, 18));
        // Mouse events, not action events, drive the date modes, and both click and release are
        // forwarded to the same handler.
        checkboxSFromTo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                checkboxSFromToMouseClicked(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxSFromToMouseReleased(evt);
            }
        });

        checkboxSFrom.setText(bundle.getString("search_checkbox_after"));
        checkboxSFrom.setFocusPainted(false);
        checkboxSFrom.setName("checkboxSFrom"); // NOI18N
        checkboxSFrom.setPreferredSize(new java.awt.Dimension(37, 20));
        checkboxSFrom.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                checkboxSFromMouseClicked(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxSFromMouseReleased(evt);
            }
        });

        checkboxSTo.setText(bundle.getString("search_checkbox_to"));
        checkboxSTo.setFocusPainted(false);
        checkboxSTo.setName("checkboxSTo"); // NOI18N
        checkboxSTo.setPreferredSize(new java.awt.Dimension(38, 18));
        checkboxSTo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                checkboxSToMouseClicked(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxSToMouseReleased(evt);
            }
        });

        GroupLayout panelSearchInnerLayout = new GroupLayout(panelSearchInner);
        panelSearchInner.setLayout(panelSearchInnerLayout);
        // Places the admin combo, the date labels and choosers and the three mode checkboxes in
        // one row. labelDateFrom has a fixed width of 24 and the checkboxes fixed widths of 104,
        // 72 and 70. The trailing container gap of at least 183 pixels takes any extra width.
        panelSearchInnerLayout.setHorizontalGroup(
            panelSearchInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchInnerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboSAdmins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addGap(12, 12, 12)
                .addComponent(labelDateFrom, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelDateTo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSDateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxSFromTo, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxSTo, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxSFrom, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(183, Short.MAX_VALUE))
        );
        // Three parallel groups overlap in the same vertical band: the checkboxes; the date
        // choosers with labelDateTo; and the admin label, combo and labelDateFrom. The row is
        // therefore as tall as its tallest member.
        panelSearchInnerLayout.setVerticalGroup(
            panelSearchInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchInnerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(checkboxSFromTo, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addComponent(checkboxSTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(checkboxSFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSearchInnerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(panelSearchInnerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(labelDateTo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(fieldSDateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(fieldSDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSearchInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addComponent(comboSAdmins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2)
                        .addComponent(labelDateFrom, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)))
                .addContainerGap())
        );

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        comboSActionsOrder.setName("comboSActionsOrder"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        GroupLayout panelSearchLayout = new GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        // Places the action combo below the inner search row, with jLabel4 above it and jLabel3 to
        // its left, indented by 20 pixels.
        panelSearchLayout.setHorizontalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(jLabel3)
                        .addGap(18, 18, 18)
                        .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4)
                            .addComponent(comboSActionsOrder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panelSearchInner, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelSearchLayout.setVerticalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addComponent(panelSearchInner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addGap(5, 5, 5)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(comboSActionsOrder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new java.awt.Dimension(76, 23));
        buttonSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSearchActionPerformed(evt);
            }
        });

        panelTable.setName("panelTable"); // NOI18N

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        GroupLayout panelTableLayout = new GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        // The scroll pane prefers 840 by 425 pixels and may grow without limit; this preferred
        // size largely decides the frame size that pack computes.
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 840, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 425, Short.MAX_VALUE)
        );

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        numActions.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        numActions.setText(resourceMap.getString("numActions.text")); // NOI18N
        numActions.setName("numActions"); // NOI18N

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new java.awt.Dimension(76, 23));
        buttonReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonResetActionPerformed(evt);
            }
        });

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // Stacks the search panel, the buttons, the table panel and the row count from top to
        // bottom. Only panelTable and panelSearch stretch sideways, and numActions is fixed at 61
        // pixels wide.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(numActions, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(numActions)
                    .addComponent(jLabel5))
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

        // Sizes the frame from the preferred sizes computed by these layouts. ini later puts the
        // table into paneTable without calling pack again.
        pack();
    }

    // Variables declaration
    private javax.swing.JButton buttonReset;
    private javax.swing.JButton buttonSearch;
    /**
     * These search inputs are public and static, so other classes and the static task methods can
     * reach them; each new Logs replaces them with new components.
     */
    public static javax.swing.JCheckBox checkboxSFrom;
    public static javax.swing.JCheckBox checkboxSFromTo;
    public static javax.swing.JCheckBox checkboxSTo;
    public static javax.swing.JComboBox comboSActionsOrder;
    public static javax.swing.JComboBox comboSAdmins;
    public static com.toedter.calendar.JDateChooser fieldSDate;
    public static com.toedter.calendar.JDateChooser fieldSDateTo;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    /**
     * Static so that the static task, cursor and date-mode methods can update them without an
     * instance.
     */
    private static javax.swing.JLabel labelDateFrom;
    private static javax.swing.JLabel labelDateTo;
    private static javax.swing.JLabel numActions;
    private javax.swing.JScrollPane paneTable;
    private static javax.swing.JPanel panelBackground;
    private static javax.swing.JPanel panelSearch;
    private static javax.swing.JPanel panelSearchInner;
    private static javax.swing.JPanel panelTable;
    // End of variables declaration
}
