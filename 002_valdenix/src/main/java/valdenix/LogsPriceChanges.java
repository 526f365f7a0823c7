/*
 * Builds a Swing search window whose form offers four text fields, a country combo box filled from
 * a server request, two date choosers and three mutually exclusive date-mode checkboxes, above a
 * table of results. The constructor lays out the form, fills the combo, wires the listeners and
 * places a LogsPriceChangesTableClass instance in the scroll pane. The search button or Enter
 * starts a framework Task, which disables the form, rebuilds the table on the event dispatch
 * thread, re-enables the form and shows the row count. Most components are static fields, so
 * static helpers and the nested task reach them without an instance, and the public ones can be
 * read from other classes.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Action;
import org.jdesktop.application.Task;

/**
 * Acts as its own key and focus listener. Enter in any registered control triggers a search, and
 * focus on a text field selects that field's text.
 */
public class LogsPriceChanges extends javax.swing.JFrame implements KeyListener, FocusListener {

    // initialise functions
    private Functions fct = new Functions();
    /**
     * Holds the cursor most recently applied to the background panel. loadWaitCursor and
     * loadDefaultCursor replace it on every call.
     */
    private static Cursor c;

    /* ==================
       = Global Vars =
       ==================
     */
    public static boolean showLogs = false;

    /**
     * A connection shared by every instance. It is used here once per constructed window to
     * request the country list.
     */
    public static PhpPostConnect con = new PhpPostConnect();

    /**
     * Filled by iniComboEventCountries with one slot more than the number of countries returned.
     * Slot j holds the ID of the j-th returned country, and the last slot keeps its default 0.
     */
    public static int[] countryIDs;

    /**
     * initComponents must run first because ini, the combo fill and the listener wiring all
     * dereference the components it creates. The static component fields are reassigned for each
     * new window, so the static helpers act on the most recently built one.
     */
    public LogsPriceChanges() {
        initComponents();

        this.setTitle("Ticket-Preisänderungen");
        fct.loadProgramIcon(this);

        // Runs on the constructing thread and includes a blocking server request for the country
        // list, so the window is not complete until that request returns.
        ini();

    }

    /**
     * The combo is filled before the listeners are added. Adding items here therefore fires no key
     * or focus callbacks from this class.
     */
    private void ini() {
        iniComboEventCountries();

        panelBackground.setBackground(Color.white);
        panelTop.setBackground(Color.white);
        panelSearch.setBackground(Color.white);
        panelTable.setBackground(Color.white);

        checkboxSTo.setBackground(Color.white);
        checkboxSFrom.setBackground(Color.white);
        checkboxSFromTo.setBackground(Color.white);

        fieldSDate.setBackground(Color.white);
        fieldSDate.setPreferredSize(new Dimension(120, 20));
        fieldSDateTo.setBackground(Color.white);
        fieldSDateTo.setPreferredSize(new Dimension(120, 20));

        panelLoading.setBackground(Color.white);

        /*
         ======== key listeners and focus listeners ========
         */
 /* add focuslistener */
        fieldSPerformer.addFocusListener(this);
        // Only plain text fields get the focus listener, which keeps the JTextField cast in
        // focusGained valid; the date choosers, combo and checkboxes are not registered.
        fieldSCity.addFocusListener(this);
        fieldSCategory.addFocusListener(this);
        fieldSID.addFocusListener(this);

        /* add key listener */
        fieldSPerformer.addKeyListener(this);
        // Every search input, including the date choosers, the combo and the checkboxes, gets the
        // key listener. Pressing Enter in any of them therefore starts a search.
        fieldSCity.addKeyListener(this);
        fieldSCategory.addKeyListener(this);
        fieldSDate.addKeyListener(this);
        fieldSDateTo.addKeyListener(this);
        comboSEventCountries.addKeyListener(this);
        fieldSID.addKeyListener(this);
        checkboxSFrom.addKeyListener(this);
        checkboxSTo.addKeyListener(this);
        checkboxSFromTo.addKeyListener(this);

        // The second date field and both range labels start hidden; checkDateComponents shows them
        // only while a matching checkbox is ticked.
        labelDateFrom.setVisible(false);
        labelDateTo.setVisible(false);
        fieldSDateTo.setVisible(false);

        // The record count stays empty until the first load completes in StartLoadTask.succeeded.
        labelRecords.setText("");

        panelLoading.setVisible(false);
        // Runs after initComponents gave panelLoading a GroupLayout; loadingImage replaces that
        // layout with a BorderLayout before adding the animated label.
        loadGif();

        // get scrollpane tables
        TableLogs = new LogsPriceChangesTableClass();

        // The scroll pane shows the table object stored in the static TableLogs field, which the
        // search task later rebuilds in place.
        scrollPaneTable.setViewportView(TableLogs);

    }

    /**
     * Wraps loadingImage so the constructor does not have to handle its declared exception. Any
     * failure leaves the loading panel without the animation.
     */
    private void loadGif() {

        try {
            loadingImage();
        } catch (Exception ex) {
        }

    }

    /**
     * Resolves the animation relative to this class's package through getResource. The label is
     * centred in a BorderLayout so the image fills the small loading panel, and any exception
     * while building it is caught and ignored.
     */
    public void loadingImage() throws MalformedURLException {

        try {

            panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);

            panelLoading.add(label, BorderLayout.CENTER);
            panelLoading.setOpaque(true);

        } catch (Exception ex) {
        }

    }

    /**
     * Sends the request through the shared connection, parses the reply under the "Countries"
     * element into rows, and reads column 0 as the numeric ID and column 2 as the display text. A
     * blank first entry lets the combo mean "no country", and resetSearchFields relies on it at
     * index 0.
     */
    private void iniComboEventCountries() {

        // get object
        xmlClass xmlE = new xmlClass(3);

        // make request and convert xml to method with objects
        String xmlCode = con.MakeUrlRequest("action=GetEventCountries");
        // Each row is an Object array; column 0 must parse as an int below, or parseInt throws a
        // NumberFormatException out of the constructor.
        Object cData[][] = xmlE.readXML(xmlCode, "Countries");

        comboSEventCountries.addItem("");
        // The array gets one slot more than the number of rows so that it matches the combo's item
        // count, which includes the blank first entry.
        countryIDs = new int[cData.length + 1];

        // Combo item j + 1 shows row j because of the blank entry, while countryIDs[j] holds row
        // j's ID. Two countries therefore give combo items at indices 1 and 2 and IDs at indices 0
        // and 1.
        for (int j = 0; j < cData.length; j++) {

            // Parsed before the addItem call, so a row with a non-numeric ID throws before its
            // text reaches the combo.
            int cId = Integer.parseInt(cData[j][0].toString());

            // insert elements to combo
            comboSEventCountries.addItem(" " + cData[j][2]);

            countryIDs[j] = cId;

        }

    }

    /**
     * Keeps the three date-mode checkboxes mutually exclusive and shows only the date controls the
     * selected mode needs. Type 0 is the from-to checkbox, type 1 the "from" checkbox and type 2
     * the "to" checkbox. The method reads each checkbox's current state and runs on both click and
     * release, so a second call gives the same result. For example, ticking "from" while from-to
     * is selected gives case 1: the first label shows the search_after text, the second date field
     * hides, and from-to and "to" are unticked.
     */
    private static void checkDateComponents(int type) {

        switch (type) {
            case 0:

                // A range needs both date fields, so this is the only case that reveals
                // labelDateTo and fieldSDateTo.
                if (checkboxSFromTo.isSelected()) {

                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_from"));
                    labelDateFrom.setVisible(true);
                    labelDateTo.setVisible(true);
                    fieldSDateTo.setVisible(true);

                    checkboxSFrom.setSelected(false);
                    checkboxSTo.setSelected(false);

                } else {

                    // Unticking the range hides both labels and the second field, but any date
                    // already entered in it is kept.
                    labelDateFrom.setVisible(false);
                    labelDateTo.setVisible(false);
                    fieldSDateTo.setVisible(false);

                }
                break;
            //==========================================================================================================
            case 1:
                // "From" uses only the first date, so the second field and its label are hidden.
                // The shared first label is rewritten with the search_after text.
                if (checkboxSFrom.isSelected()) {

                    labelDateFrom.setVisible(true);
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_after"));
                    labelDateTo.setVisible(false);
                    fieldSDateTo.setVisible(false);

                    checkboxSFromTo.setSelected(false);
                    checkboxSTo.setSelected(false);

                } else {

                    // Only the first label is hidden here. The second field is already hidden
                    // whenever this checkbox was the one selected.
                    labelDateFrom.setVisible(false);

                }
                break;
            //==========================================================================================================
            case 2:
                // Mirrors case 1 but writes the search_to text into the shared first label.
                if (checkboxSTo.isSelected()) {

                    labelDateFrom.setVisible(true);
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_to"));
                    labelDateTo.setVisible(false);
                    fieldSDateTo.setVisible(false);

                    checkboxSFromTo.setSelected(false);
                    checkboxSFrom.setSelected(false);

                } else {

                    labelDateFrom.setVisible(false);

                }
                break;
        }

    }

    /* ===================
       = load Tasks =
       ===================
     */
    @Action
    public static Task startLoad() {
        // Binds the task to the running framework Application singleton and starts it with
        // execute, which runs doInBackground on a worker thread. The started task is returned so
        // framework callers can track it.
        StartLoadTask task = new StartLoadTask(org.jdesktop.application.Application.getInstance());
        task.execute();
        return task;
    }

    /**
     * activates load data task
     */
    public static class StartLoadTask extends org.jdesktop.application.Task<Void, Void> {

        /**
         * Package-private, so instances are created through startLoad.
         */
        StartLoadTask(org.jdesktop.application.Application app) {

            super(app);
        }

        /**
         * Runs the search as an application framework task, its body on the event dispatch thread.
         * The controls are disabled first so a second search cannot start while this one loads. The
         * table is hidden during init and shown again afterwards.
         */
        @Override
        protected Void doInBackground() throws Exception {
            // The load changes Swing components throughout, so it runs on the event dispatch thread.
            SwingUtilities.invokeAndWait(this::load);
            return null;
        }

        /**
         * Runs entirely on the event dispatch thread through invokeAndWait, which blocks the
         * worker thread until it returns. Both the normal path and the catch block end in
         * succeeded(), so the controls and cursor are restored even when building the table
         * throws.
         */
        private Void load() {

            try {

                // start loading
                loadWaitCursor();
                // Disables the inputs and buttons before any table work. This keeps Enter and the
                // search button from starting another load while this one is running.
                deactivateComponents();

                // show logs table
                showLogs = true;

                // hide table while loading
                LogsPriceChangesTableClass.table.setVisible(false);

                // show table
                TableLogs.init();
                // The three table calls run in this order on the same object, and the static table
                // is shown again only after all three have finished.
                TableLogs.iniScrollPane();
                TableLogs.showTable();

                // Reached only if all three calls return normally. If one throws, control goes
                // straight to the catch block and the table stays hidden.
                LogsPriceChangesTableClass.table.setVisible(true);

                // enable table
                LogsPriceChangesTableClass.table.setEnabled(true);

                //make success
                succeeded();

            } catch (Exception ex) {

                // make success
                succeeded();

            }

            return null;
        }

        /**
         * Public and static, with no parameters, so it can be called without a task instance. It
         * re-enables the form, restores the default cursor and then reports how many rows the
         * table now holds.
         */
        public static void succeeded() {

            // stop loading
            activateComponents();
            loadDefaultCursor();

            // Reads the row count from the static table after the load. A failed load that left
            // the table hidden is counted in the same way.
            int numRecords = LogsPriceChangesTableClass.table.getRowCount();

            // A count of 0 clears the label instead of printing zero. For example, 37 rows print
            // the German text for "number of records: 37", while 0 rows leave the label empty.
            if (numRecords > 0) {
                labelRecords.setText("Anzahl Datensätze: " + numRecords);
            } else {
                labelRecords.setText("");
            }

        }

    }

    /**
     * Shows the loading animation and disables every search input and both buttons.
     * activateComponents must list the same controls so that none stays disabled after a load.
     */
    private static void deactivateComponents() {

        panelLoading.setVisible(true);

        fieldSPerformer.setEnabled(false);
        fieldSCity.setEnabled(false);
        fieldSCategory.setEnabled(false);
        fieldSID.setEnabled(false);
        comboSEventCountries.setEnabled(false);
        fieldSDate.setEnabled(false);
        fieldSDateTo.setEnabled(false);
        checkboxSFrom.setEnabled(false);
        checkboxSTo.setEnabled(false);
        checkboxSFromTo.setEnabled(false);
        buttonSearch.setEnabled(false);
        buttonReset.setEnabled(false);

    }

    /**
     * The exact counterpart of deactivateComponents. It hides the animation and re-enables the
     * same twelve controls.
     */
    private static void activateComponents() {

        panelLoading.setVisible(false);

        fieldSPerformer.setEnabled(true);
        fieldSCity.setEnabled(true);
        fieldSCategory.setEnabled(true);
        fieldSID.setEnabled(true);
        comboSEventCountries.setEnabled(true);
        fieldSDate.setEnabled(true);
        fieldSDateTo.setEnabled(true);
        checkboxSFrom.setEnabled(true);
        checkboxSTo.setEnabled(true);
        checkboxSFromTo.setEnabled(true);
        buttonSearch.setEnabled(true);
        buttonReset.setEnabled(true);

    }

    /**
     * Clears the form back to its start state. Index 0 selects the blank country entry added by
     * iniComboEventCountries, and a null date empties each chooser. The table and the record count
     * are left as they are.
     */
    private static void resetSearchFields() {

        fieldSPerformer.setText("");
        fieldSCity.setText("");
        fieldSCategory.setText("");
        fieldSID.setText("");
        comboSEventCountries.setSelectedIndex(0);
        fieldSDate.setDate(null);
        fieldSDateTo.setDate(null);
        checkboxSFromTo.setSelected(false);
        checkboxSFrom.setSelected(false);
        checkboxSTo.setSelected(false);

        // Hiding the range controls keeps the view consistent with the checkboxes unticked above;
        // that change does not go through checkDateComponents.
        labelDateFrom.setVisible(false);
        labelDateTo.setVisible(false);
        fieldSDateTo.setVisible(false);

    }

    /**
     * Builds a new wait cursor on each call and applies it only to the background panel, which
     * holds every other component of the window.
     */
    private static void loadWaitCursor() {

        c = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR);
        loadCursor(c);
    }

    private static void loadDefaultCursor() {

        c = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
        loadCursor(c);

    }

    /**
     * Setting the cursor on the background panel covers all child components that have no cursor
     * of their own.
     */
    private static void loadCursor(Cursor c) {

        panelBackground.setCursor(c);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Every component is created before any property or layout call below refers to it.
        panelBackground = new javax.swing.JPanel();
        panelTop = new javax.swing.JPanel();
        panelSearch = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        fieldSPerformer = new javax.swing.JTextField();
        fieldSCity = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        labelDateFrom = new javax.swing.JLabel();
        textDate = new javax.swing.JLabel();
        fieldSDate = new com.toedter.calendar.JDateChooser();
        labelDateTo = new javax.swing.JLabel();
        fieldSDateTo = new com.toedter.calendar.JDateChooser();
        checkboxSFromTo = new javax.swing.JCheckBox();
        checkboxSFrom = new javax.swing.JCheckBox();
        checkboxSTo = new javax.swing.JCheckBox();
        fieldSCategory = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        fieldSID = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        comboSEventCountries = new javax.swing.JComboBox<String>();
        jLabel5 = new javax.swing.JLabel();
        panelLoading = new javax.swing.JPanel();
        buttonSearch = new javax.swing.JButton();
        buttonReset = new javax.swing.JButton();
        panelTable = new javax.swing.JPanel();
        scrollPaneTable = new javax.swing.JScrollPane();
        labelRecords = new javax.swing.JLabel();

        // Closing this window exits the whole application, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form");

        panelBackground.setName("panelBackground"); // NOI18N

        // Most label and button texts come from the application's resource map for this class,
        // which is looked up by component name keys.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(LogsPriceChanges.class);
        panelTop.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelTop.border.title"))); // NOI18N
        panelTop.setName("panelTop"); // NOI18N
        panelTop.setPreferredSize(new java.awt.Dimension(580, 150));

        panelSearch.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panelSearch.setName("panelSearch"); // NOI18N
        panelSearch.setPreferredSize(new java.awt.Dimension(748, 95));

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        fieldSPerformer.setText(resourceMap.getString("fieldSPerformer.text")); // NOI18N
        fieldSPerformer.setName("fieldSPerformer"); // NOI18N
        fieldSPerformer.setPreferredSize(new java.awt.Dimension(100, 20));

        fieldSCity.setText(resourceMap.getString("fieldSCity.text")); // NOI18N
        fieldSCity.setName("fieldSCity"); // NOI18N
        fieldSCity.setPreferredSize(new java.awt.Dimension(100, 20));

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        labelDateFrom.setText(resourceMap.getString("labelDateFrom.text")); // NOI18N
        labelDateFrom.setName("labelDateFrom"); // NOI18N

        // The date caption and the three checkbox captions come from the default language bundle,
        // not from the resource map.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/default"); // NOI18N
        textDate.setText(bundle.getString("search_field_date")); // NOI18N
        textDate.setName("textDate"); // NOI18N

        fieldSDate.setMaximumSize(new java.awt.Dimension(87, 20));
        fieldSDate.setMinimumSize(new java.awt.Dimension(87, 20));
        fieldSDate.setName("fieldSDate"); // NOI18N

        labelDateTo.setText(resourceMap.getString("labelDateTo.text")); // NOI18N
        labelDateTo.setName("labelDateTo"); // NOI18N

        fieldSDateTo.setMaximumSize(new java.awt.Dimension(87, 20));
        fieldSDateTo.setMinimumSize(new java.awt.Dimension(87, 20));
        fieldSDateTo.setName("fieldSDateTo"); // NOI18N

        checkboxSFromTo.setText(bundle.getString("search_checkbox_from_to")); // NOI18N
        checkboxSFromTo.setFocusPainted(false);
        checkboxSFromTo.setName("checkboxSFromTo"); // NOI18N
        // Both click and release call the same handler. A release still updates the date controls
        // when the press and release positions differ enough that no click event fires.
        checkboxSFromTo.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                checkboxSFromToMouseClicked(evt);
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxSFromToMouseReleased(evt);
            }
        });

        checkboxSFrom.setText(bundle.getString("search_checkbox_after")); // NOI18N
        checkboxSFrom.setFocusPainted(false);
        checkboxSFrom.setName("checkboxSFrom"); // NOI18N
        checkboxSFrom.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                checkboxSFromMouseClicked(evt);
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxSFromMouseReleased(evt);
            }
        });

        checkboxSTo.setText(bundle.getString("search_checkbox_to")); // NOI18N
        checkboxSTo.setFocusPainted(false);
        checkboxSTo.setName("checkboxSTo"); // NOI18N
        checkboxSTo.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                checkboxSToMouseClicked(evt);
            }

            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxSToMouseReleased(evt);
            }
        });

        fieldSCategory.setText(resourceMap.getString("fieldSCategory.text")); // NOI18N
        fieldSCategory.setName("fieldSCategory"); // NOI18N
        fieldSCategory.setPreferredSize(new java.awt.Dimension(100, 20));

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSID.setText(resourceMap.getString("fieldSID.text")); // NOI18N
        fieldSID.setName("fieldSID"); // NOI18N
        fieldSID.setPreferredSize(new java.awt.Dimension(100, 20));

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        comboSEventCountries.setName("comboSEventCountries"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        // The search row runs left to right as performer, city, category, country, ID with the
        // first date label, first date, second label, second date and the checkbox column. A
        // trailing gap of at least 320 absorbs extra width.
        GroupLayout panelSearchLayout = new GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        panelSearchLayout.setHorizontalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSPerformer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(fieldSCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSCategory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboSEventCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addComponent(fieldSID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(labelDateFrom, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(textDate))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelDateTo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSDateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxSTo)
                    .addComponent(checkboxSFrom)
                    .addComponent(checkboxSFromTo))
                .addContainerGap(320, Short.MAX_VALUE))
        );
        // Vertically, each caption sits above its field, and the three checkboxes stack in one
        // column beside the date fields.
        panelSearchLayout.setVerticalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelSearchLayout.createSequentialGroup()
                .addContainerGap(15, Short.MAX_VALUE)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(panelSearchLayout.createSequentialGroup()
                                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addGroup(panelSearchLayout.createSequentialGroup()
                                        .addComponent(textDate)
                                        .addGap(6, 6, 6))
                                    .addGroup(panelSearchLayout.createSequentialGroup()
                                        .addComponent(checkboxSFromTo, 0, 0, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
                                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(labelDateTo, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(fieldSDate, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fieldSDateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(checkboxSFrom, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(panelSearchLayout.createSequentialGroup()
                                .addComponent(labelDateFrom, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSTo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fieldSID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel5)
                    .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(panelSearchLayout.createSequentialGroup()
                            .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(jLabel2))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(fieldSPerformer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(fieldSCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(panelSearchLayout.createSequentialGroup()
                            .addComponent(jLabel3)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(fieldSCategory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(comboSEventCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                )
                .addContainerGap())
        );

        panelLoading.setName("panelLoading"); // NOI18N

        // This generated GroupLayout only fixes the default gap sizes. loadingImage later replaces
        // it with a BorderLayout when it adds the animation.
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

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new java.awt.Dimension(84, 25));
        // The search button and Enter in a registered field share the same entry point, startLoad.
        buttonSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSearchActionPerformed(evt);
            }
        });

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new java.awt.Dimension(84, 25));
        buttonReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonResetActionPerformed(evt);
            }
        });

        // Places the search panel across the full width, with the loading animation and both
        // buttons right-aligned beneath it.
        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelSearch, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1148, Short.MAX_VALUE)
                    .addGroup(panelTopLayout.createSequentialGroup()
                        .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSearch, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelLoading, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonReset, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        panelTable.setName("panelTable"); // NOI18N

        // The scroll pane has no border of its own, so the table sits flush inside panelTable.
        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable"); // NOI18N

        GroupLayout panelTableLayout = new GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 1180, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE)
        );

        labelRecords.setText(resourceMap.getString("labelRecords.text")); // NOI18N
        labelRecords.setName("labelRecords"); // NOI18N
        labelRecords.setPreferredSize(new java.awt.Dimension(1180, 20));

        // Stacks a fixed 154-pixel top panel, a table panel that takes all remaining height, and a
        // 22-pixel record count line.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(panelTop, GroupLayout.DEFAULT_SIZE, 1180, Short.MAX_VALUE)
                .addGap(10, 10, 10))
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelRecords, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTop, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelRecords, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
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

        // pack sizes the frame to the preferred sizes of this layout before the constructor's
        // later changes.
        pack();
    }// </editor-fold>                        

    /**
     * Each checkbox handler passes its own mode number to checkDateComponents, which then clears
     * the other two boxes if needed. These mouse listeners are the only callers of that method;
     * the key listener on the checkboxes reacts to Enter alone.
     */
    private void checkboxSFromToMouseClicked(java.awt.event.MouseEvent evt) {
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

    /**
     * Clears the search inputs only. It does not start a new load.
     */
    private void buttonResetActionPerformed(java.awt.event.ActionEvent evt) {
        resetSearchFields();
    }

    /**
     * Starts the same framework task as the Enter key, so both paths disable the form while
     * loading.
     */
    private void buttonSearchActionPerformed(java.awt.event.ActionEvent evt) {
        startLoad();
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The cast holds because the focus listener is registered only on the four JTextField
        // inputs in ini. Selecting all lets typing replace the previous search term.
        Object field = e.getSource();
        ((JTextField) field).selectAll();
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

  
    @Override
    public void keyTyped(KeyEvent e) {        
    }

    @Override
    public void keyReleased(KeyEvent e) {        
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Key codes are only available in keyPressed and keyReleased, not in keyTyped, which is
        // why Enter is detected here.
        int key = e.getKeyCode();
        
        // Search when keypressed is enter
        if(key == KeyEvent.VK_ENTER) {
            // Runs from every registered control, including a focused checkbox or date chooser.
            startLoad();
        }
    }
    
    
    // Variables declaration - do not modify                     
    public static javax.swing.JCheckBox checkboxSFrom;
    /**
     * The public static form controls can be read by other classes without a window reference.
     * They point at the controls of the most recently constructed window.
     */
    public static javax.swing.JCheckBox checkboxSFromTo;
    public static javax.swing.JCheckBox checkboxSTo;
    public static javax.swing.JComboBox comboSEventCountries;
    private static javax.swing.JButton buttonReset;
    private static javax.swing.JButton buttonSearch;
    public static javax.swing.JTextField fieldSCategory;
    public static javax.swing.JTextField fieldSCity;
    public static com.toedter.calendar.JDateChooser fieldSDate;
    public static com.toedter.calendar.JDateChooser fieldSDateTo;
    public static javax.swing.JTextField fieldSID;
    public static javax.swing.JTextField fieldSPerformer;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private static javax.swing.JLabel labelDateFrom;
    private static javax.swing.JLabel labelDateTo;
    private static javax.swing.JLabel labelRecords;
    private static javax.swing.JPanel panelBackground;
    /**
     * Shown and hidden by deactivateComponents and activateComponents to signal a running load.
     */
    public static javax.swing.JPanel panelLoading;
    private javax.swing.JPanel panelSearch;
    private javax.swing.JPanel panelTable;
    private javax.swing.JPanel panelTop;
    private javax.swing.JScrollPane scrollPaneTable;
    private javax.swing.JLabel textDate;
    /**
     * Created in ini and used by the static task to rebuild the results table; it stays null until
     * a window has been constructed.
     */
    private static LogsPriceChangesTableClass TableLogs;
    // End of variables declaration                   
}
