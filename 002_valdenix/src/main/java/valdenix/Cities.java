/*
 * Builds the cities-and-venues panel: a search mask (city text field, country combo box, search
 * and reset buttons), a scrolling city table, and buttons to save or discard table edits and to
 * create a city. Searching runs through a background task that hands the table rebuild to the
 * event thread, greys out the search inputs while it runs, and writes the row count to the main
 * view's status bar. Saving stops any open cell edit, sends the table changes as XML in one
 * request, and on an "OK" reply reloads the list with the reload flag set so the visible rectangle
 * is restored afterwards. Most components are static fields, so the static load methods reach the
 * widgets of the panel constructed most recently.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

/**
 * The panel is its own key and focus listener; ini registers it on the search inputs, so Enter in
 * them starts a load and focus selects the field's text.
 */
public class Cities extends javax.swing.JPanel implements KeyListener, FocusListener {

    /** Creates new form Cities */
    public Cities() {
        // Must run first: it creates every component that the Mac adjustments and ini then
        // configure.
        initComponents();
        // On macOS the combo border and button widths are changed after the components exist but
        // before ini wires the listeners.
        if (ValdeNixView.isMacOS) {
            this.prepareMacOSView();
        };        
        ini();
        this.setBackground(Color.white);
    }
    
    // MacOS-Spezifika
    // Darstellung der KOmponenten unter MacOS anpassen
    private void prepareMacOSView() {
        // An empty border of zero on all four sides removes the combo box's drawn border.
        comboSCountry.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Keeps the preferred height from initComponents and only widens the button, e.g. 84x25
        // becomes 120x25.
        buttonSearch.setPreferredSize(new Dimension (120, buttonSearch.getPreferredSize().height));
        buttonReset.setPreferredSize(new Dimension (120, buttonReset.getPreferredSize().height)); 
    }
    
    /* #############################
     *       INITIALISIERUNG
     * ############################# */  
    
    private void ini() {
        panelCitiesAndVenues.setBackground(Color.white);
        panelSearch.setBackground(Color.white);
        panelSearchFields.setBackground(Color.white);
        panelLoading.setBackground(Color.white);
        panelChanges.setBackground(Color.white);
        panelNew.setBackground(Color.white);
        // Reset to 0 here and set to 1 by each load; the field is public and static, so its value
        // is visible outside this class.
        ShowCities = 0;
	// The shared static CitiesTableClass instance becomes the scroll pane's view, so every load
	// rebuilds what this pane shows.
	paneTable.setViewportView(TableCitiesAndVenues);
        // The animation panel stays hidden until deactivateComponents shows it during a load.
        panelLoading.setVisible(false);
	loadGif();
        // Only fieldSCity gets the focus listener, which is why focusGained can cast its event
        // source to JTextField.
        fieldSCity.addKeyListener(this);
        fieldSCity.addFocusListener(this);
        // Fills the country combo and keeps the int array that the call returns in the static
        // countryIds field.
        countryIds = fct.genCountriesCombo("", comboSCountry, 1);
        comboSCountry.addKeyListener(this);
        // Aktionsbuttons
        buttonCancelChanges.setEnabled(false);
        buttonSendChanges.setEnabled(false);
        //
        buttonSearch.setActionCommand("search");
        buttonReset.setActionCommand("reset");
        buttonCancelChanges.setActionCommand("cancelChanges");
        buttonSendChanges.setActionCommand("sendChanges");
        buttonNewCity.setActionCommand("newCity");
        //
        ActionListener actionListener = new ButtonActionListener();
        //
        buttonSearch.addActionListener(actionListener);
        buttonReset.addActionListener(actionListener);
        buttonCancelChanges.addActionListener(actionListener);
        buttonSendChanges.addActionListener(actionListener);
        buttonNewCity.addActionListener(actionListener);
        //
        try { jbInit(); } catch(Exception e) {}
    }
    
    /* ###########################
     *          LADEANIMATION
     * ########################### */    
    
    private void loadGif(){
        // Any exception while loading the animation is ignored and the loading panel simply stays
        // empty.
        try { loadingImage(); } catch (Exception ex) {}
    }
    
    // Ladeanimation wird eingefügt
    public void loadingImage() throws MalformedURLException {
        try {
            // Replaces the GroupLayout that initComponents gave this panel, so the label can fill
            // it through BorderLayout.CENTER.
            panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            // The relative name is resolved by Class.getResource against the valdenix package, so
            // the GIF must sit in an images folder beside this class.
            ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);
            panelLoading.add(label, BorderLayout.CENTER);
            panelLoading.setOpaque(true);
        } catch (Exception e) {}
    }        
    
    /* ############################
     *     FOKUS & KEYLISTENER
     * ############################ */
    
    @Override
    public void focusGained(FocusEvent e) {
        // Selecting all text on focus lets a new search term overwrite the old one as soon as the
        // user types.
        Object field = e.getSource();
        ((JTextField) field).selectAll();
    }

    @Override
    public void focusLost(FocusEvent e) {}

    @Override
    public void keyTyped(KeyEvent e) {}

    @Override
    public void keyReleased(KeyEvent e) {}
    
    @Override
    public void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        // Key code 10 is KeyEvent.VK_ENTER; Enter in the city field or the country combo starts
        // the same load as the search button.
        if (key == 10) startLoad();                                                     // suchen und auswahl bestätigen
    }
    
    /* ###########################
     *     STARTET DEN LOADER
     * ########################### */
    
    public static void loadCityList() {
        // Static so that other code and the action listener can start a reload; it requires that a
        // Cities panel has been constructed, because the load reaches its widgets through static
        // fields.
        startLoad();
    }
    
    @Action
    public static Task startLoad() {
        // A fresh task is created per call; tasks are not reused, so two quick calls queue two
        // separate loads.
        StartLoadTask task = new StartLoadTask(Application.getInstance());
        ApplicationContext context = ValdeNixApp.getApplication().getContext();
        TaskMonitor monitor = context.getTaskMonitor();
        TaskService service = context.getTaskService();
        // The task service runs doInBackground off the event thread; this method returns at once
        // with the still running task.
        service.execute(task);
        // Marking it as the foreground task lets the application's task monitor report on this
        // load.
        monitor.setForegroundTask(task);
        return task;
    }    
    /**
     * Static nested task so that startLoad, itself static, can create it without a Cities
     * instance.
     */
    public static class StartLoadTask extends org.jdesktop.application.Task<Void, Void> {
        StartLoadTask(org.jdesktop.application.Application app) {
            super(app);
        }
        @Override protected Void doInBackground() throws Exception {
            // The load changes Swing components, so it runs on the event thread; the task ends after it.
            SwingUtilities.invokeAndWait(this::load);
            // The task has no result value, so doInBackground always returns null once the
            // event-thread work has completed.
            return null;
        }

        private Void load() {
            try {
                // The wait cursor set here is reset by succeeded, which both the normal and the
                // exception path call.
                fct.setWaitCursor(panelCitiesAndVenues);
                // Disables the search inputs first so that no second search can be started from
                // them while the table is being rebuilt.
                deactivateComponents();
                ShowCities = 1;
                // Holds the visible rectangle only for a reload; on a plain search it stays null
                // and is never used.
                Rectangle rec = null;
                // A plain search hides the table during the rebuild; after a save the table stays
                // visible but disabled, and its visible rectangle is kept for scrolling back.
                if (!reload){
                    CitiesTableClass.table.setVisible(false);
                }else{
                    CitiesTableClass.table.setEnabled(false);
                    rec = CitiesTableClass.table.getVisibleRect();
                }
                // The rebuild is done in three steps on the shared table object: init, then
                // iniScrollPane, then showTable; the order is kept as it stands.
                TableCitiesAndVenues.init();
                TableCitiesAndVenues.iniScrollPane();
                TableCitiesAndVenues.showTable();
                // Shown and enabled again in both modes, undoing whichever of the two changes was
                // made above.
                CitiesTableClass.table.setVisible(true);
                CitiesTableClass.table.setEnabled(true);
                // After a save, scrolling to the remembered rectangle puts the user back at the
                // same scroll position, e.g. a view that began 400 pixels down begins there again.
                if (reload){
                    CitiesTableClass.table.scrollRectToVisible(rec);
                }
                // Cleared so that the next load, unless a save sets the flag again, is a plain
                // load that hides the table and does not restore scrolling.
                reload = false;
                // Statusbar Anzahl Datensätze anzeigen
                ValdeNixView.statusBarMessages.put("St\u00e4dte & Venues", "Anzahl Datens\u00e4tze: "+CitiesTableClass.table.getRowCount());
                // Only when the cities tab is the selected tab is the stored message also written
                // to the status bar right away.
                if (ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.getSelectedIndex()).equals("St\u00e4dte & Venues")) {
                    ValdeNixView.setStatusBarMessage(ValdeNixView.statusBarMessages.get("St\u00e4dte & Venues"));
                }
                // komponenten reaktivieren                
                succeeded();
            }
            catch(Exception e) {
                // Reactivates the inputs before showing the error, so the panel is usable again
                // even though the table may be incomplete.
                succeeded();
                fct.showErrorCode(e.toString());
            }
            return null;
        }
        /**
         * Called from load in both outcomes; re-enables the search inputs and gives the panel back
         * its normal cursor.
         */
        public static void succeeded() {
            activateComponents();
            fct.setDefaultCursor(panelCitiesAndVenues);
        }
    }    
    
    /* #############################
     *      BUTTONSTATUS PRO-
     *      UND REAKTIVIEREN
     * ############################# */  
    
    private static void deactivateComponents() {
        // Shows the animated loading panel beside the search buttons for the duration of the load.
        panelLoading.setVisible(true);
        fieldSCity.setEnabled(false);
        comboSCountry.setEnabled(false);
        buttonSearch.setEnabled(false);
        buttonReset.setEnabled(false);
        // The loading text is placed in the main view's status bar; activateComponents keeps the
        // bar visible but does not clear this text itself.
        ValdeNixView.textStatusBar.setVisible(true);
        ValdeNixView.textStatusBar.setText("Liste wird geladen...");
    }
    
    /**
     * Mirrors deactivateComponents for the panel's own widgets; the status bar text is left to
     * load, which writes the row count just before calling here.
     */
    private static void activateComponents() {
        panelLoading.setVisible(false);
        fieldSCity.setEnabled(true);
        comboSCountry.setEnabled(true);
        buttonSearch.setEnabled(true);
        buttonReset.setEnabled(true);
        ValdeNixView.textStatusBar.setVisible(true);
    }

    /* #############################
     *         WERTE LÖSCHEN
     * ############################# */    
    
    public static void resetSearchFields() {
        // Only clears the two search inputs; no reload is started here, so the table keeps its
        // rows until the next search.
        fieldSCity.setText("");
        comboSCountry.setSelectedItem("");
    }    
 
    /* #############################
     *             GUI
     * ############################# */
    
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every component is created before any property or layout is set, because the layouts
        // below refer to each of them.
        panelCitiesAndVenues = new javax.swing.JPanel();
        panelSearch = new javax.swing.JPanel();
        panelSearchFields = new javax.swing.JPanel();
        fieldSCity = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        comboSCountry = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        buttonReset = new javax.swing.JButton();
        buttonSearch = new javax.swing.JButton();
        panelLoading = new javax.swing.JPanel();
        panelCities = new javax.swing.JPanel();
        paneTable = new javax.swing.JScrollPane();
        panelChanges = new javax.swing.JPanel();
        // The three icon buttons load their images from the images folder next to this class, in
        // the same way as the loading animation.
        ImageIcon buttonDiscard = new ImageIcon(getClass().getResource("images/misc_button_discard.png"));
        buttonCancelChanges = new javax.swing.JButton("  Verwerfen", buttonDiscard);
        ImageIcon buttonSave = new ImageIcon(getClass().getResource("images/misc_button_save.png"));
        buttonSendChanges = new javax.swing.JButton("  Speichern", buttonSave);
        panelNew = new javax.swing.JPanel();
        ImageIcon imageNew = new ImageIcon(getClass().getResource("images/misc_button_new.png"));
        buttonNewCity = new javax.swing.JButton("  Neue Stadt anlegen", imageNew);

        setName("Form"); // NOI18N

        panelCitiesAndVenues.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panelCitiesAndVenues.setName("panelCitiesAndVenues"); // NOI18N

        // The resource map for Cities supplies the border titles, label and button texts and a
        // border color, each looked up under a key that begins with the component's name.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(Cities.class);
        panelSearch.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelSearch.border.title"))); // NOI18N
        panelSearch.setName("panelSearch"); // NOI18N

        panelSearchFields.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelSearchFields.border.lineColor"))); // NOI18N
        panelSearchFields.setName("panelSearchFields"); // NOI18N
        panelSearchFields.setPreferredSize(new java.awt.Dimension(748, 90));

        fieldSCity.setText(resourceMap.getString("fieldSCity.text")); // NOI18N
        fieldSCity.setName("fieldSCity"); // NOI18N
        fieldSCity.setPreferredSize(new java.awt.Dimension(100, 20));

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        comboSCountry.setName("comboSCountry"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        // Two columns, city and country, each with its label above its input; jLabel1 labels the
        // city field and jLabel3 the country combo.
        GroupLayout panelSearchFieldsLayout = new GroupLayout(panelSearchFields);
        panelSearchFields.setLayout(panelSearchFieldsLayout);
        panelSearchFieldsLayout.setHorizontalGroup(
            panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboSCountry, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addContainerGap(191, Short.MAX_VALUE))
        );
        // Vertically the two labels share one baseline row and the two inputs a second row beneath
        // it.
        panelSearchFieldsLayout.setVerticalGroup(
            panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldSCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboSCountry, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE))
        );

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new java.awt.Dimension(84, 25));

        panelLoading.setName("panelLoading"); // NOI18N

        // Reserves a default of 31 by 25 pixels for the loading animation until loadingImage
        // replaces this layout.
        GroupLayout panelLoadingLayout = new GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 31, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        // The fields panel spans the width; below it the loading panel, search and reset sit in
        // one row aligned to the right edge.
        GroupLayout panelSearchLayout = new GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        panelSearchLayout.setHorizontalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelSearchFields, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE)
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Loading panel and both buttons share one row and stretch to the same height, with a 4
        // pixel gap at the bottom.
        panelSearchLayout.setVerticalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelSearchLayout.createSequentialGroup()
                .addContainerGap(19, Short.MAX_VALUE)
                .addComponent(panelSearchFields, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelLoading, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonReset, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(4, 4, 4))
        );

        panelCities.setName("panelCities"); // NOI18N

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        GroupLayout panelCitiesLayout = new GroupLayout(panelCities);
        panelCities.setLayout(panelCitiesLayout);
        // The table pane fills the cities panel in both directions, from default sizes of 826 by
        // 307 pixels upward.
        panelCitiesLayout.setHorizontalGroup(
            panelCitiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 826, Short.MAX_VALUE)
        );
        panelCitiesLayout.setVerticalGroup(
            panelCitiesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
        );

        panelChanges.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelChanges.border.title"))); // NOI18N
        panelChanges.setName("panelChanges"); // NOI18N
        panelChanges.setPreferredSize(new java.awt.Dimension(258, 75));

        buttonCancelChanges.setFocusPainted(false);
        buttonCancelChanges.setName("buttonCancelChanges"); // NOI18N
        buttonCancelChanges.setPreferredSize(new java.awt.Dimension(108, 26));

        buttonSendChanges.setFocusPainted(false);
        buttonSendChanges.setName("buttonSendChanges"); // NOI18N
        buttonSendChanges.setPreferredSize(new java.awt.Dimension(108, 26));

        GroupLayout panelChangesLayout = new GroupLayout(panelChanges);
        panelChanges.setLayout(panelChangesLayout);
        panelChangesLayout.setHorizontalGroup(
            panelChangesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelChangesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonCancelChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonSendChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelChangesLayout.setVerticalGroup(
            panelChangesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelChangesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelChangesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancelChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSendChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelNew.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelNew.border.title"))); // NOI18N
        panelNew.setName("panelNew"); // NOI18N
        panelNew.setPreferredSize(new java.awt.Dimension(258, 75));

        buttonNewCity.setFocusPainted(false);
        buttonNewCity.setName("buttonNewCity"); // NOI18N
        buttonNewCity.setPreferredSize(new java.awt.Dimension(127, 26));

        GroupLayout panelNewLayout = new GroupLayout(panelNew);
        panelNew.setLayout(panelNewLayout);
        panelNewLayout.setHorizontalGroup(
            panelNewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelNewLayout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addComponent(buttonNewCity, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(34, Short.MAX_VALUE))
        );
        panelNewLayout.setVerticalGroup(
            panelNewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelNewLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(buttonNewCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Search panel on the left with the changes and new-city panels stacked to its right, and
        // the cities panel spanning the full width beneath them.
        GroupLayout panelCitiesAndVenuesLayout = new GroupLayout(panelCitiesAndVenues);
        panelCitiesAndVenues.setLayout(panelCitiesAndVenuesLayout);
        panelCitiesAndVenuesLayout.setHorizontalGroup(
            panelCitiesAndVenuesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelCitiesAndVenuesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCitiesAndVenuesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelCitiesAndVenuesLayout.createSequentialGroup()
                        .addComponent(panelCities, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(panelCitiesAndVenuesLayout.createSequentialGroup()
                        .addComponent(panelSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addGroup(panelCitiesAndVenuesLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(panelNew, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(panelChanges, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(195, 195, 195))))
        );
        // The changes panel sits above the new-city panel, which is fixed at 72 pixels high; the
        // cities panel below takes all remaining height.
        panelCitiesAndVenuesLayout.setVerticalGroup(
            panelCitiesAndVenuesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelCitiesAndVenuesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCitiesAndVenuesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(panelCitiesAndVenuesLayout.createSequentialGroup()
                        .addComponent(panelChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelNew, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelCities, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelCitiesAndVenues, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelCitiesAndVenues, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents
    
    /* ################################################
     *       TABELLE UND BUTTONS - ÄNDERUNGEN SPEICHERN
     * ################################################ */
    
    private void butActSendChanges() {
        // Works only while saving is enabled, so a call with the button disabled sends nothing.
        if (buttonSendChanges.isEnabled()) {
            // Ends a cell edit still in progress so that its value reaches the table before the
            // XML is built; otherwise the last typed value would not be sent.
            try {if (CitiesTableClass.table.isEditing()) CitiesTableClass.table.getCellEditor().stopCellEditing();}
            catch (Exception e) {}
            // Builds the XML of the city changes through xmlClass and sends it as the xml
            // parameter of an UpdateCities request.
            xmlClass xml = new xmlClass(0);
            String xmlData = xml.updateCities();
            String PhpResult = con.MakeUrlRequest("action=UpdateCities&&xml="+xmlData);
            System.out.println(PhpResult);
            // Only an exact "OK" reply counts as success; any other reply leaves both buttons
            // enabled, so the user can try again or discard.
            if (PhpResult.equals("OK")) {
                // Setting reload before loading makes load keep the table visible and scroll back
                // to the current position.
                reload = true;
                loadCityList();
                buttonCancelChanges.setEnabled(false);
                buttonSendChanges.setEnabled(false);
            }
        }   
    }    
    
    /**
     * Discarding reloads from the server without the reload flag, so the table is hidden during
     * the rebuild and its scroll position is not restored.
     */
    private void butActCancelChanges() {
        if (buttonCancelChanges.isEnabled()) {
            loadCityList();
            buttonCancelChanges.setEnabled(false);
            buttonSendChanges.setEnabled(false);
        }    
    }

    /**
     * Opens the city creation dialog over the main frame; it is disposed when closed, and a new
     * one is created on each click.
     */
    private void butActNewCity() {
        CitiesCreate newCity = new CitiesCreate(ValdeNixApp.getApplication().getMainFrame(), true);
        newCity.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        newCity.setLocationRelativeTo(ValdeNixView.thisFrame);
        newCity.pack();
        // Shown only after placement and pack have been done.
        newCity.setVisible(true);
    }    
    
    /* ###########################
     *           BUTTONS
     * ########################### */

    // Buttonsammler
    class ButtonActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The wait cursor covers each button action; for a search it is reset right after the
            // task has been started, and load then sets its own wait cursor.
            fct.setWaitCursor(panelCitiesAndVenues);
            // An action command without a matching case falls through the switch, and only the
            // cursor is changed and reset.
            switch (e.getActionCommand()) {
                case "search": {loadCityList(); break;}
                case "reset": {resetSearchFields(); break;}
                case "sendChanges": {butActSendChanges(); break;}
                case "cancelChanges": {butActCancelChanges(); break;}
                case "newCity": {butActNewCity(); break;}
            }
            fct.setDefaultCursor(panelCitiesAndVenues);
        }
    }    

    /* ##############################
     *            COPY&PASTE
     * ############################## */    
    
    private void jbInit() throws Exception {
        // Übergibt ein Array mit allen ggf. betroffenen Textfeldern
        Object[] fields = {fieldSCity};
        // Passed through unchanged to cpInit together with the shared popup menu and its three
        // items.
        int[] active = {1,1,1};
        try {
            // Registers the listed text fields with the copy-and-paste helper; here that is only
            // the city search field.
            cp.cpInit(fields, jPopupMenu, jMenuItem1, jMenuItem2, jMenuItem3, active);
        }
        catch(Exception e) {}
    }
    
    /* ###########################
     *        VARIABLEN
     * ########################### */    
    
    // GUI - Variablen
    private javax.swing.JButton buttonNewCity;
    private javax.swing.JScrollPane paneTable;
    private javax.swing.JPanel panelNew;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    // Buttons
    private static javax.swing.JButton buttonReset;
    /**
     * Search and reset are static so that deactivateComponents and activateComponents, both
     * static, can disable and re-enable them.
     */
    private static javax.swing.JButton buttonSearch;
    public static javax.swing.JButton buttonSendChanges;
    public static javax.swing.JButton buttonCancelChanges;
    
    // Panels und Panelgruppen
    private javax.swing.JPanel panelChanges;
    private javax.swing.JPanel panelSearch;
    private javax.swing.JPanel panelSearchFields;
    /**
     * Static so the load task can set the wait cursor on the panels; constructing a second Cities
     * replaces these references with its own panels.
     */
    public static javax.swing.JPanel panelCities;
    public static javax.swing.JPanel panelCitiesAndVenues;
    public static javax.swing.JPanel panelLoading;
    
    // Felder der Suchmaske (auch global, um von hier aus resetten zu können)
    public static javax.swing.JTextField fieldSCity;
    /**
     * Public and static so that resetSearchFields and other classes can reach the search inputs
     * without an instance.
     */
    public static javax.swing.JComboBox comboSCountry;    
    
    // Listenerobjekte
    public static CitiesTableClass TableCitiesAndVenues = new CitiesTableClass();
    /**
     * One shared helper, used here for cursors, the country combo and error messages.
     */
    private static Functions fct = new Functions();

    // Sonstige
    public static int ShowCities;
    /**
     * Filled in ini from the country combo setup; a second Cities instance overwrites it.
     */
    public static int[] countryIds;
    private PhpPostConnect con = new PhpPostConnect();
    public CopyPaste cp = new CopyPaste();
    /**
     * The popup and its three menu items are static, so all Cities instances hand the same menu to
     * the copy-and-paste helper.
     */
    public static javax.swing.JPopupMenu jPopupMenu = new javax.swing.JPopupMenu();
    public static javax.swing.JMenuItem jMenuItem1 = new javax.swing.JMenuItem();
    public static javax.swing.JMenuItem jMenuItem2 = new javax.swing.JMenuItem();
    public static javax.swing.JMenuItem jMenuItem3 = new javax.swing.JMenuItem();
    /**
     * True only between a successful save and the end of the following load, which clears it.
     */
    public static boolean reload = false;    
}
