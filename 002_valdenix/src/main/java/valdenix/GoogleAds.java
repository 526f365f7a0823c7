/*
 * Builds a Swing panel where the user picks a campaign, a date range and a state, then loads a
 * table of ads for that campaign. The constructor lays out the form and fills the campaign box
 * from fct.getAdwordsCampaigns, keeping a parallel list of campaign types. A show button resolves
 * the selection into the static campaignID and campaignType fields and starts StartLoadTask. On
 * the event dispatch thread, that task disables the inputs, has the shared GoogleAdsTableClass
 * rebuild its table, and then restores the inputs and the cursor. Most widgets and the filter
 * values are static, so the task, the cursor helpers and other classes reach them without an
 * instance.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.LayoutStyle.ComponentPlacement;
import org.jdesktop.application.Action;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

/**
 * Only the campaign data and a few labels and panels are per instance; the widgets that the static
 * load and cursor code touch are static fields.
 */
public class GoogleAds extends javax.swing.JPanel {

        public GoogleAds(){

            // initComponents must run first, because ini styles, fills and lays out the components
            // it creates.
            initComponents();
            ini();
    }

    private void ini(){

        // These white backgrounds are set after initComponents, so they override anything the
        // layout code set, and they cover the date choosers too.
        panelAds.setBackground(java.awt.Color.white);
        panelSearch.setBackground(java.awt.Color.white);
        panelSearchFields.setBackground(java.awt.Color.white);
        panelTable.setBackground(java.awt.Color.white);
        panelLoading.setBackground(java.awt.Color.white);
        fieldSDate.setBackground(java.awt.Color.white);
        fieldSDateTo.setBackground(java.awt.Color.white);

        // Replaces the border that initComponents built from the resource map color with a fixed
        // gray line.
        panelSearchFields.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        // The shared TableGoogleAds becomes the scroll pane's view, so the rebuilt table appears
        // in paneTable.
        paneTable.setViewportView(TableGoogleAds);

        // The pickers start hidden and empty to match comboDate's initial entry, index 0, which is
        // not the custom range.
        toggleDatePicker(false);
        // Stays hidden until toggleComponents(false) shows it during a load.
        panelLoading.setVisible(false);

        loadGif();
        getCampaigns();

    }

    private void getCampaigns(){
         // The campaigns are fetched synchronously during construction, so the panel is finished
         // only after this call returns.
         campaigns = fct.getAdwordsCampaigns(false);
          // The placeholder takes index 0, so campaign x sits at combo index x+1; loadTable
          // subtracts one to map back.
          comboCampaigns.addItem(" -- Bitte wählen --");
        for(int x=0; x<campaigns.size(); x++){
          comboCampaigns.addItem(" "+campaigns.get(x).get("name"));
          // campaignTypes is filled in the same loop, so its indices match campaigns. A second
          // call would append duplicates to both this list and the combo box.
          campaignTypes.add(campaigns.get(x).get("type").toString());
        }
    }

    private void loadGif(){
         // Any exception from loading the image is printed, and the panel is still built, with
         // panelLoading left without its image.
         try{
             loadingImage();
         }catch(Exception e){System.out.println(e);}
    }

        private void loadingImage() throws MalformedURLException {

         try{

             // This BorderLayout replaces the GroupLayout that initComponents gave panelLoading,
             // so the label can fill the center; this runs after initComponents through ini.
             panelLoading.setLayout(
                     new java.awt.BorderLayout());
                JLabel label = new JLabel();
                // getResource resolves the path relative to this class's package, so the GIF must
                // be on the classpath under valdenix/images.
                ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
                label.setIcon(ii);
                panelLoading.add(label, java.awt.BorderLayout.CENTER);
                panelLoading.setOpaque(true);
        }catch(Exception e){System.out.println(e);}
    }

    /**
     * Creates every widget and reads labels and colors from the GoogleAds resource map. Because
     * most of these fields are static, each new instance replaces the components that the static
     * code works on.
     */
    private void initComponents() {

        panelAds = new JPanel();
        panelSearch = new JPanel();
        panelSearchFields = new JPanel();
        jLabel1 = new JLabel();
        comboCampaigns = new JComboBox();
        comboDate = new JComboBox();
        jLabel2 = new JLabel();
        fieldSDate = new JDateChooser();
        fieldSDateTo = new JDateChooser();
        labelDate = new JLabel();
        labelDateTo = new JLabel();
        comboState = new JComboBox();
        jLabel3 = new JLabel();
        panelLoading = new JPanel();
        buttonReset = new JButton();
        buttonShow = new JButton();
        buttonShow2 = new JButton();
        buttonReset2 = new JButton();
        panelTable = new JPanel();
        paneTable = new JScrollPane();

        setName("Form"); // NOI18N

        panelAds.setName("panelAds");

        // The map is looked up through the running ValdeNixApp's application context; keys such as
        // "jLabel1.text" must exist there for the labels to get text.
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(GoogleAds.class);
        panelSearch.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelSearch.border.title"))); // NOI18N
        panelSearch.setName("panelSearch");

        panelSearchFields.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("panelSearchFields.border.lineColor"))); // NOI18N
        panelSearchFields.setName("panelSearchFields");

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1");

        comboCampaigns.setFocusable(false);
        comboCampaigns.setName("comboCampaigns");
        comboCampaigns.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboCampaignsActionPerformed(evt);
            }
        });

        // comboDateActionPerformed maps these entries by position, so reordering them requires
        // updating its switch.
        comboDate.setModel(new DefaultComboBoxModel(new String[] { " Heute", " Gestern", " Letzte 7 Tage", " Letzte 14 Tage", " Letzte 30 Tage", " Gesamte Zeit", " Benutzerdefiniert" }));
        comboDate.setFocusable(false);
        comboDate.setName("comboDate");
        comboDate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboDateActionPerformed(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2");

        fieldSDate.setName("fieldSDate");

        fieldSDateTo.setName("fieldSDateTo");

        labelDate.setText(resourceMap.getString("labelDate.text")); // NOI18N
        labelDate.setName("labelDate");

        labelDateTo.setText(resourceMap.getString("labelDateTo.text")); // NOI18N
        labelDateTo.setName("labelDateTo");

        // Index 0, " aktiv", is the value reset restores.
        comboState.setModel(new DefaultComboBoxModel(new String[] { " aktiv", " beliebig" }));
        comboState.setFocusable(false);
        comboState.setName("comboState");

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3");

        GroupLayout panelSearchFieldsLayout = new GroupLayout(panelSearchFields);
        panelSearchFields.setLayout(panelSearchFieldsLayout);
        // Lays out five columns (campaign, date option, from date, to date, state), each with its
        // label above its input, with the two date choosers fixed at 120 pixels wide.
        panelSearchFieldsLayout.setHorizontalGroup(
            panelSearchFieldsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchFieldsLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(comboCampaigns, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(comboDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(labelDate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(fieldSDate, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(labelDateTo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(fieldSDateTo, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(comboState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(180, Short.MAX_VALUE))
        );
        panelSearchFieldsLayout.setVerticalGroup(
            panelSearchFieldsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(labelDate)
                    .addComponent(labelDateTo)
                    .addComponent(jLabel3))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                        .addComponent(comboState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                        .addGroup(panelSearchFieldsLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(fieldSDateTo, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(fieldSDate, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(comboCampaigns, Alignment.TRAILING)
                            .addComponent(comboDate, Alignment.TRAILING))
                        .addGap(19, 19, 19))))
        );

        panelLoading.setName("panelLoading"); // NOI18N

        GroupLayout panelLoadingLayout = new GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        // This layout only lasts until loadingImage replaces it with a BorderLayout.
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 31, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 26, Short.MAX_VALUE)
        );

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setName("buttonReset");
        buttonReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonResetActionPerformed(evt);
            }
        });

        buttonShow.setText(resourceMap.getString("buttonShow.text")); // NOI18N
        buttonShow.setFocusPainted(false);
        buttonShow.setName("buttonShow");
        buttonShow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonShowActionPerformed(evt);
            }
        });

        buttonShow2.setText(resourceMap.getString("buttonShow2.text")); // NOI18N
        buttonShow2.setFocusPainted(false);
        buttonShow2.setName("buttonShow2");
        buttonShow2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonShow2ActionPerformed(evt);
            }
        });

        buttonReset2.setText(resourceMap.getString("buttonReset2.text")); // NOI18N
        buttonReset2.setFocusPainted(false);
        buttonReset2.setName("buttonReset2");
        buttonReset2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonReset2ActionPerformed(evt);
            }
        });

        GroupLayout panelSearchLayout = new GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        // The search panel has two button pairs: buttonShow2 and buttonReset2 at the left, and
        // buttonShow and buttonReset at the right with the loading GIF just before them. Both
        // pairs run the same logic.
        panelSearchLayout.setHorizontalGroup(
            panelSearchLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(panelSearchFields, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, panelSearchLayout.createSequentialGroup()
                        .addComponent(buttonShow2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(buttonReset2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 207, Short.MAX_VALUE)
                        .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(buttonShow, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelSearchLayout.setVerticalGroup(
            panelSearchLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSearchFields, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(panelSearchLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(panelLoading, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, panelSearchLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(buttonReset, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                        .addComponent(buttonShow, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
                    .addGroup(panelSearchLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(buttonReset2, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                        .addComponent(buttonShow2, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)))
                .addContainerGap())
        );

        panelTable.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        panelTable.setName("panelTable");

        paneTable.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        paneTable.setName("paneTable");

        GroupLayout panelTableLayout = new GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 778, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
        );

        GroupLayout panelAdsLayout = new GroupLayout(panelAds);
        panelAds.setLayout(panelAdsLayout);
        panelAdsLayout.setHorizontalGroup(
            panelAdsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, panelAdsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAdsLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(panelTable, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelSearch, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelAdsLayout.setVerticalGroup(
            panelAdsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelAdsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelAds, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelAds, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    /**
     * Choosing a campaign triggers nothing by itself; the selection is read only when a show
     * button calls loadTable.
     */
    private void comboCampaignsActionPerformed(ActionEvent evt) {

    }

    private void comboDateActionPerformed(ActionEvent evt) {

        // For example, " Letzte 14 Tage" is index 3, which gives "14_days" and hides and clears
        // the pickers. An index of -1 (no selection) matches no case and leaves dateOption
        // unchanged.
        int index = comboDate.getSelectedIndex();
        switch (index) {
            case 0:
             dateOption = "today";
                break;
            case 1:
             dateOption = "yesterday";
                break;
            case 2:
             dateOption = "7_days";
                break;
            case 3:
             dateOption = "14_days";
                break;
            case 4:
             dateOption = "30_days";
                break;
            case 5:
             dateOption = "all_time";
                break;
            case 6:
             dateOption = "custom";
                break;
        }

        // Only index 6, the custom range, shows the pickers; every other choice hides and clears
        // them.
        boolean dateToggleValue = index==6;
        toggleDatePicker(dateToggleValue);
    }

    private void loadTable(){

         // For example, index 2 reads campaigns.get(1) and campaignTypes.get(1).
         int index = comboCampaigns.getSelectedIndex();
         // entry 0 is the "please choose" placeholder, so campaign lists are offset by one
         if(index != 0){
           // The ID is parsed from the map value's text, so a non-numeric value throws
           // NumberFormatException out of the button handler before any load starts.
           campaignID = new Integer(campaigns.get(index-1).get("campaignID").toString());
           campaignType = campaignTypes.get(index-1);
           // The static fields are set before the task starts because StartLoadTask reads them.
           // With index 0 the method does nothing and shows no message.
           startLoad();
         }
    }
    private void buttonShowActionPerformed(ActionEvent evt) {

         loadTable();
    }

    private void buttonResetActionPerformed(ActionEvent evt) {

         reset();
    }

   /**
    * buttonShow2 and buttonReset2 mirror buttonShow and buttonReset from the other side of the
    * search panel.
    */
   private void buttonShow2ActionPerformed(ActionEvent evt) {

         loadTable();
    }

    private void buttonReset2ActionPerformed(ActionEvent evt) {

       reset();
    }

   @Action
    public static Task startLoad() {
        StartLoadTask task = new StartLoadTask(Application.getInstance());
        ApplicationContext C = ValdeNixApp.getApplication().getContext();
        TaskMonitor M = C.getTaskMonitor();
        TaskService S = C.getTaskService();
        S.execute(task);
        M.setForegroundTask(task);
        return task;
    }

   /**
    * Produces no result or progress values; all its work happens in load.
    */
   public static class StartLoadTask extends org.jdesktop.application.Task<Void, Void> {

        StartLoadTask(org.jdesktop.application.Application app) {

            super(app);
        }

        @Override protected Void doInBackground() throws Exception {
            // The load changes Swing components throughout, so it runs on the event dispatch thread.
            SwingUtilities.invokeAndWait(this::load);
            // invokeAndWait blocks the worker thread until load has finished on the event thread,
            // so the task ends only after the table has been rebuilt.
            return null;
        }

        /**
         * Declared to return Void so that this::load fits the Runnable that invokeAndWait expects.
         */
        private Void load() {

          try {

            // The cursor and inputs are switched to the busy state first and restored by succeeded
            // in both outcomes.
            loadWaitCursor();
            toggleComponents(false);

            Rectangle rec = null;
            // On a first load the table is hidden while it is rebuilt. On a reload it stays
            // visible but disabled, and its visible rectangle is saved so the scroll position can
            // be restored afterwards.
            if(!reload){
             GoogleAdsTableClass.table.setVisible(false);
            }else{
             GoogleAdsTableClass.table.setEnabled(false);
             rec = GoogleAdsTableClass.table.getVisibleRect();
            }
            ShowAds = true;
            // init receives the campaignID and campaignType that loadTable just wrote;
            // iniScrollPane and showTable then run in that order.
            TableGoogleAds.init(campaignID, campaignType);
            TableGoogleAds.iniScrollPane();
            TableGoogleAds.showTable();

            // Shown and enabled in both branches, which undoes whichever change was made above.
            GoogleAdsTableClass.table.setVisible(true);
            GoogleAdsTableClass.table.setEnabled(true);
            if(reload){
               GoogleAdsTableClass.table.scrollRectToVisible(rec);
            }

            // Cleared after each successful load, so a reload keeps its scroll position only once
            // per setting of the flag.
            reload = false;
            succeeded();

         } catch (Exception e) {succeeded();fct.showErrorCode(e.toString()); }

          return null;
        }

        /**
         * Static helper called directly by load, both after a normal run and in the
         * catch. It re-enables the inputs, refreshes the table pane and resets the cursor.
         */
        public static void succeeded() {

            toggleComponents(true);
            paneTable.revalidate();
            paneTable.repaint();
            loadDefaultCursor();
        }

  }

   public static void loadWaitCursor(){

        // The new cursor is also kept in the static field c before it is applied.
        c = new Cursor(Cursor.WAIT_CURSOR);
        loadCursor(c);
   }
   public static void loadDefaultCursor(){

        c = new Cursor(Cursor.DEFAULT_CURSOR);
        loadCursor(c);
   }
   /**
    * The parameter c hides the static field of the same name, so this method applies exactly the
    * cursor it is given.
    */
   public static void loadCursor(Cursor c){

        // Both the panel and the shared table get the cursor, so it shows the same way over the
        // form and over the results.
        panelAds.setCursor(c);
        GoogleAdsTableClass.table.setCursor(c);
   }

   /**
    * Hiding the pickers also clears their dates, so an empty custom range is left behind when they
    * are not in use.
    */
   private void toggleDatePicker(boolean value){

        labelDate.setVisible(value);
        fieldSDate.setVisible(value);
        labelDateTo.setVisible(value);
        fieldSDateTo.setVisible(value);
        if(!value){
        fieldSDate.setDate(null);
        fieldSDateTo.setDate(null);
        }
   }

   /**
    * true enables every input and hides the loading GIF; false disables the inputs and shows the
    * GIF.
    */
   private static void toggleComponents(boolean state){

        boolean loadingState = !state;
        panelLoading.setVisible(loadingState);
        comboCampaigns.setEnabled(state);
        comboDate.setEnabled(state);
        comboState.setEnabled(state);
        fieldSDate.setEnabled(state);
        fieldSDateTo.setEnabled(state);
        buttonShow.setEnabled(state);
        buttonReset.setEnabled(state);
        buttonShow2.setEnabled(state);
        buttonReset2.setEnabled(state);
   }

   /**
    * Restores the first entry of each combo box and clears both dates. It does not reload the
    * table or change campaignID, campaignType or reload.
    */
   private static void reset(){

         comboCampaigns.setSelectedIndex(0);
         comboDate.setSelectedIndex(0);
         comboState.setSelectedIndex(0);
         fieldSDate.setDate(null);
         fieldSDateTo.setDate(null);
   }

        private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel labelDate;
    private JLabel labelDateTo;
    private JPanel panelSearch;
    private JPanel panelSearchFields;
    private JPanel panelTable;
    private PhpPostConnect con = new PhpPostConnect();
    private static Functions fct = new Functions();
    /**
     * Each map supplies "name", "type" and "campaignID"; entry i belongs to combo index i+1.
     */
    private ArrayList<HashMap> campaigns;
    /**
     * Parallel to campaigns, holding each campaign's "type" as text at the same index.
     */
    private ArrayList<String> campaignTypes = new ArrayList<>();
    private static javax.swing.JButton buttonReset;
    private static javax.swing.JButton buttonReset2;
    private static javax.swing.JButton buttonShow;
    private static javax.swing.JButton buttonShow2;
    private static javax.swing.JComboBox comboCampaigns;
    private static javax.swing.JComboBox comboDate;
    public static javax.swing.JComboBox comboState;
    public static com.toedter.calendar.JDateChooser fieldSDate;
    public static com.toedter.calendar.JDateChooser fieldSDateTo;
    private static javax.swing.JScrollPane paneTable;
    /**
     * When set, the next load keeps the table visible and restores its scroll position; a
     * successful load clears it.
     */
    public static boolean reload = false;
    public static boolean ShowAds = false;
    public static javax.swing.JPanel panelLoading;
    private static javax.swing.JPanel panelAds;
    /**
     * One shared table instance, created when the class loads, shown in paneTable and rebuilt by
     * each load.
     */
    public static GoogleAdsTableClass TableGoogleAds = new GoogleAdsTableClass();
    /**
     * Holds the last cursor set by loadWaitCursor or loadDefaultCursor.
     */
    public static Cursor c;
    /**
     * Written by loadTable just before each load; 0 until a campaign has been chosen and shown.
     */
    public static int campaignID = 0;
    public static String campaignType = "";
    /**
     * Code for the comboDate choice; it starts as "today" to match the initial index 0.
     */
    public static String dateOption = "today";
}
