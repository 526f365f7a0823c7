/*
 * Shows four tabs of mapping panels (performers, cities, venues, categories) in one frame and
 * rebuilds a single tab whenever its filters change. At start-up the tab titles get counts from a
 * server request, a reload dialog is created, and each tab gets its panel built with every filter
 * index at zero. A reset call stores the new indexes in static fields, hides its tab, queues a
 * ReloadThread and then blocks on the modal dialog. The thread passes the rebuild to the event
 * thread, which refreshes the counts, replaces the tab's panel, hides the dialog and shows the tab
 * again. All tabs, panels and indexes are static, so the reset methods act on the most recently
 * constructed frame and need one to exist.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

/**
 * The frame is also its own window listener; of the seven callbacks only windowClosing does any
 * work.
 */
public class ScanVent extends javax.swing.JFrame implements WindowListener {
    //~ constructor ---------------------------------------------------------------------------------------------------
    public ScanVent() {
        // init gui
        initComponents();
        
        // set title + icon
        setTitle("ScanVent Mapping");
        fct.loadProgramIcon(this);

        // add window listener
        addWindowListener(this);

        // store this frame
        thisFrame = this;

        // ini must come after initComponents because it uses paneTab and the tab panels created
        // there.
        ini();
    }

    private void ini() {
        // set background colors
        panelLoading.setBackground(Color.white);
        tabPerformer.setBackground(Color.white);
        tabCities.setBackground(Color.white);
        tabVenues.setBackground(Color.white);
        tabCategories.setBackground(Color.white);

        // init tab names
        iniMappingSums();
        // The reload dialog is built here, during construction, so it already exists when any
        // reset method later calls reload.setVisible.
        iniPanelLoading();
        // Zero for every index is the starting filter state; the reset methods later pass the
        // chosen values.
        iniPerformers(0, 0, 0, 0);
        iniCities(0, 0);
        iniVenues(0, 0, 0);
        iniCategories(0, 0);
    }

    /**
     * Static so ReloadThread can call it again on every rebuild, not only at start-up.
     */
    private static void iniMappingSums() {
        String[] titles = {"Performer", "Städte", "Venues", "Kategorien"};
        // The reply is expected to be comma-separated counts in tab order; ValdeNixView.promoterID
        // is read at the moment of the call.
        String result = con.MakeUrlRequest("action=GetSVMappingSums&promoterID=" + ValdeNixView.promoterID);
        // Only the first four values are used; a reply with fewer than four parts makes
        // mappingSums[x] throw ArrayIndexOutOfBoundsException.
        String[] mappingSums = result.split(",");

        for (int x = 0; x < titles.length; x++) {
            String sum = mappingSums[x];

            String tabTitle = titles[x];
            // A count is shown only when it is not exactly the string "0". For a reply of
            // "12,0,3,0" the titles become "Performer (12)", "Städte", "Venues (3)" and
            // "Kategorien".
            if (!sum.equals("0")) tabTitle += " (" + mappingSums[x] + ")";

            // Index x matches the order in which initComponents added the tabs: performer, cities,
            // venues, categories.
            paneTab.setTitleAt(x, tabTitle);
        }
    }

    private void iniPanelLoading() {
        reload = new ScanVentReloadData(this, true);
        reload.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The dialog is placed relative to the main view's frame, not to this one.
        reload.setLocationRelativeTo(ValdeNixView.thisFrame);
        reload.pack();
    }

    // --------------------------------------------------------------------------------

    private static void iniPerformers(int country, int pCat, int cCat, int letter) {
        // Each call creates a new panel. When this runs from ReloadThread, the tab has already
        // been emptied with removeAll, so only one panel ends up in the tab.
        performers = new ScanVentPerformers(country, pCat, cCat, letter);
        performers.setName("scanventPerformers");
        // This replaces the gap-only GroupLayout from initComponents, so the panel in CENTER fills
        // the whole tab.
        tabPerformer.setLayout(new java.awt.BorderLayout());
        tabPerformer.add(performers, BorderLayout.CENTER);
        tabPerformer.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    }

    /**
     * Hiding and disabling the tab first keeps the old panel out of view until ReloadThread has
     * put the new one in and shows the tab again.
     */
    public static void resetPerformers(int country, int pCat, int cCat, int letter) {
        tabPerformer.setVisible(false);
        tabPerformer.setEnabled(false);

        // The indexes go into static fields because the rebuild runs later, in a separate event,
        // and reads them from there.
        indexCountry = country;
        indexPCat = pCat;
        indexCCat = cCat;
        indexLetter = letter;

        startReload("performer");

        // The reload dialog is modal (created with true), so this call blocks the caller until the
        // reload thread hides it.
        reload.setVisible(true);
    }

    // --------------------------------------------------------------------------------

    private static void iniCities(int country, int letter) {
        cities = new ScanVentCities(country, letter);
        cities.setName("scanventCities");
        tabCities.setLayout(new java.awt.BorderLayout());
        tabCities.add(cities, BorderLayout.CENTER);
        tabCities.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    }

    /**
     * This follows the same steps as resetPerformers; indexPCat and indexCCat keep their last
     * values.
     */
    public static void resetCities(int country, int letter) {
        tabCities.setVisible(false);
        tabCities.setEnabled(false);

        indexCountry = country;
        indexLetter = letter;

        startReload("city");

        reload.setVisible(true);
    }

    // --------------------------------------------------------------------------------

    private static void iniVenues(int country, int city, int letter) {
        venues = new ScanVentVenues(country, city, letter);
        venues.setName("scanventVenues");
        tabVenues.setLayout(new java.awt.BorderLayout());
        tabVenues.add(venues, BorderLayout.CENTER);
        tabVenues.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    }

    /**
     * This follows the same steps as resetPerformers, storing only the country and letter indexes.
     */
    public static void resetVenues(int country, int letter) {
        tabVenues.setVisible(false);
        tabVenues.setEnabled(false);

        indexCountry = country;
        indexLetter = letter;

        startReload("venue");

        reload.setVisible(true);
    }

    // --------------------------------------------------------------------------------

    private static void iniCategories(int country, int letter) {
        categories = new ScanVentCategories(country, letter);
        categories.setName("scanventCategories");
        tabCategories.setLayout(new java.awt.BorderLayout());
        tabCategories.add(categories, BorderLayout.CENTER);
        tabCategories.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    }
    
    /**
     * The type "category" has no case of its own in ReloadThread and is handled by its default
     * branch.
     */
    public static void resetCategories(int country, int letter) {
        tabCategories.setVisible(false);
        tabCategories.setEnabled(false);

        indexCountry = country;
        indexLetter = letter;

        startReload("category");

        reload.setVisible(true);
    }

    // --------------------------------------------------------------------------------
    
    private static void startReload(String type) {
        // A new thread is started for each reset; calls are not queued or merged. It starts from
        // the event queue, i.e. once the modal reload dialog shows, so its hiding can't come first.
        ScanVent.ReloadThread t = new ScanVent.ReloadThread(type);
        javax.swing.SwingUtilities.invokeLater(t::start);
    }
    
    /**
     * The thread does no rebuilding itself. Its only job is to queue the rebuild on the event
     * thread, because Swing components must be changed there.
     */
    static class ReloadThread extends Thread {
        /**
         * Set once in the constructor; it picks the switch branch in run.
         */
        private String type;
        
        public ReloadThread(String ty) {
            type = ty;
        }
        
        /**
         * Hands the work to the event thread: it refreshes the tab titles, rebuilds one tab from
         * the stored indexes, hides the reload dialog and shows the tab again. Any type string
         * other than "performer", "city" or "venue" rebuilds the categories tab.
         */
        public void run() {
            javax.swing.SwingUtilities.invokeLater(() -> {
            // The counts are fetched again on every reload, so the titles follow the server's
            // current sums.
            iniMappingSums();
            switch (type) {
                case "performer":
                    // removeAll drops the old panel before iniPerformers adds the new one.
                    // revalidate then lays out the replacement and repaint draws it.
                    tabPerformer.removeAll();
                    iniPerformers(indexCountry, indexPCat, indexCCat, indexLetter);
                    tabPerformer.revalidate();
                    tabPerformer.repaint();
                    // Hiding the dialog ends the blocking reload.setVisible(true) call in
                    // resetPerformers, so the caller continues only after the new panel is in
                    // place.
                    reload.setVisible(false);
                    tabPerformer.setVisible(true);
                    tabPerformer.setEnabled(true);
                    break;
                case "city":
                    tabCities.removeAll();
                    iniCities(indexCountry, indexLetter);
                    tabCities.revalidate();
                    tabCities.repaint();
                    reload.setVisible(false);
                    tabCities.setVisible(true);
                    tabCities.setEnabled(true);
                    break;
                case "venue":
                    tabVenues.removeAll();
                    iniVenues(indexCountry, indexCity, indexLetter);
                    tabVenues.revalidate();
                    tabVenues.repaint();
                    reload.setVisible(false);
                    tabVenues.setVisible(true);
                    tabVenues.setEnabled(true);
                    break;
                default:
                    tabCategories.removeAll();
                    iniCategories(indexCountry, indexLetter);
                    tabCategories.revalidate();
                    tabCategories.repaint();
                    reload.setVisible(false);
                    tabCategories.setVisible(true);
                    tabCategories.setEnabled(true);
                    break;
            }
            });
        }
    }

    // --------------------------------------------------------------------------------

    @Override
    public void windowClosing(WindowEvent e) {
        // Clears the main view's flag. Swing sends this event to listeners before the frame
        // applies its EXIT_ON_CLOSE default operation.
        ValdeNixView.scanVentStarted = false;
    }

    @Override
    public void windowClosed(WindowEvent e) {}
    @Override
    public void windowOpened(WindowEvent e) {}
    @Override
    public void windowIconified(WindowEvent e) {}
    @Override
    public void windowDeiconified(WindowEvent e) {}
    @Override
    public void windowActivated(WindowEvent e) {}
    @Override
    public void windowDeactivated(WindowEvent e) {}

    // build components and layouts
    private void initComponents() {
        panelBackground = new javax.swing.JPanel();
        panelLoading = new javax.swing.JPanel();
        paneTab = new javax.swing.JTabbedPane();
        tabPerformer = new javax.swing.JPanel();
        tabCities = new javax.swing.JPanel();
        tabVenues = new javax.swing.JPanel();
        tabCategories = new javax.swing.JPanel();

        // Closing this frame ends the whole application, not just this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelLoading.setName("panelLoading"); // NOI18N

        javax.swing.GroupLayout panelLoadingLayout = new javax.swing.GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1300, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 600, Short.MAX_VALUE)
        );

        paneTab.setFocusable(false);
        paneTab.setName("paneTab"); // NOI18N

        tabPerformer.setName("tabPerformer"); // NOI18N

        // The gap-only layouts only give each tab a preferred size of 1295 by 572 until the ini
        // methods swap in a BorderLayout.
        javax.swing.GroupLayout tabPerformerLayout = new javax.swing.GroupLayout(tabPerformer);
        tabPerformer.setLayout(tabPerformerLayout);
        tabPerformerLayout.setHorizontalGroup(
            tabPerformerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1295, Short.MAX_VALUE)
        );
        tabPerformerLayout.setVerticalGroup(
            tabPerformerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 572, Short.MAX_VALUE)
        );

        // These resource titles are placeholders: ini calls iniMappingSums, which overwrites every
        // one of them.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(ScanVent.class);
        paneTab.addTab(resourceMap.getString("tabPerformer.TabConstraints.tabTitle"), tabPerformer); // NOI18N

        tabCities.setName("tabCities"); // NOI18N

        javax.swing.GroupLayout tabCitiesLayout = new javax.swing.GroupLayout(tabCities);
        tabCities.setLayout(tabCitiesLayout);
        tabCitiesLayout.setHorizontalGroup(
            tabCitiesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1295, Short.MAX_VALUE)
        );
        tabCitiesLayout.setVerticalGroup(
            tabCitiesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 572, Short.MAX_VALUE)
        );

        paneTab.addTab(resourceMap.getString("tabCities.TabConstraints.tabTitle"), tabCities); // NOI18N

        tabVenues.setName("tabVenues"); // NOI18N

        javax.swing.GroupLayout tabVenuesLayout = new javax.swing.GroupLayout(tabVenues);
        tabVenues.setLayout(tabVenuesLayout);
        tabVenuesLayout.setHorizontalGroup(
            tabVenuesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1295, Short.MAX_VALUE)
        );
        tabVenuesLayout.setVerticalGroup(
            tabVenuesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 572, Short.MAX_VALUE)
        );

        paneTab.addTab(resourceMap.getString("tabVenues.TabConstraints.tabTitle"), tabVenues); // NOI18N

        tabCategories.setName("tabCategories"); // NOI18N

        javax.swing.GroupLayout tabCategoriesLayout = new javax.swing.GroupLayout(tabCategories);
        tabCategories.setLayout(tabCategoriesLayout);
        tabCategoriesLayout.setHorizontalGroup(
            tabCategoriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1295, Short.MAX_VALUE)
        );
        tabCategoriesLayout.setVerticalGroup(
            tabCategoriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 572, Short.MAX_VALUE)
        );

        paneTab.addTab(resourceMap.getString("tabCategories.TabConstraints.tabTitle"), tabCategories); // NOI18N

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // paneTab and panelLoading sit in parallel groups of the same layout, so both occupy the
        // same area of panelBackground, at least 1300 by 600.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1300, Short.MAX_VALUE)
            .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(paneTab, javax.swing.GroupLayout.DEFAULT_SIZE, 1300, Short.MAX_VALUE))
            .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelLoading, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 600, Short.MAX_VALUE)
            .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(paneTab, javax.swing.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE))
            .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelLoading, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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

        // pack sizes the frame from the preferred sizes set up above.
        pack();
    }                     

    // global classes
    private static PhpPostConnect con = new PhpPostConnect();
    /**
     * Used only in the constructor, to set the frame icon.
     */
    private static Functions fct = new Functions();
    
    // panes
    public static ScanVentPerformers performers;
    public static ScanVentCities cities;
    public static ScanVentVenues venues;
    public static ScanVentCategories categories;
    /**
     * Shared by all four reset methods; hiding it marks the end of a rebuild.
     */
    public static ScanVentReloadData reload;
    
    // indexes
    private static int indexCountry;
    /**
     * These hold the filter values between a reset call and its rebuild; each reset overwrites
     * only the indexes it receives.
     */
    private static int indexPCat;
    private static int indexCCat;
    private static int indexCity;
    private static int indexLetter;
    
    // variables
    public static JFrame thisFrame;

    // components
    private static javax.swing.JTabbedPane paneTab;
    private static javax.swing.JPanel panelBackground;
    /**
     * The only component field that is not static, so static methods cannot reach it; only ini
     * uses it.
     */
    private javax.swing.JPanel panelLoading;
    private static javax.swing.JPanel tabCategories;
    private static javax.swing.JPanel tabCities;
    public static javax.swing.JPanel tabPerformer;
    private static javax.swing.JPanel tabVenues;
}
