/*
 * Swing panel for mapping categories: the user picks a country, then a letter entry loaded for
 * that country, and a table is filled for that pair, where each row can be marked ignore, save
 * (sent with the row's tbID) or new (sent with its TB Name text). Both boxes are filled from XML
 * replies to PhpPostConnect requests, each with a blank first entry that clears the table when
 * chosen. Choosing a country runs a task that rebuilds the letter box, and choosing a letter runs
 * a task that reloads the table; both run their body on the event thread, show a loading animation
 * and disable the controls until done. Saving posts the marked rows as one XML document and, on an
 * "OK" reply, passes the current box indices to ScanVent.resetCategories, while the table's
 * visible area is kept in a static field for the next table load. Components and most state are
 * static, so all instances share them and each new panel replaces them.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.net.MalformedURLException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.application.Task;

public class ScanVentCategories extends javax.swing.JPanel {

    /**
     * Shows the server's error reply after a failed save and sets the wait and default cursor
     * around a save.
     */
    private Functions fct = new Functions();
    /**
     * Sends every server request of this panel; its string result is either parsed as XML or
     * compared with "OK".
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Public and static, so each new panel replaces it; the load task, resetTable, the save and
     * the check-all handler all read it.
     */
    public static ScanVentCategoriesTableClass TableCategories;
    private static java.awt.Cursor c;
    /**
     * Set to true whenever a letter entry starts a table load; nothing here sets it back to false.
     */
    public static boolean showData = false;
    /**
     * Text of the chosen country entry, cut before " (" and trimmed; sent with the letter request
     * and passed to the table's init.
     */
    private static String countryShort;
    /**
     * Foreground for letter entries whose text contains "(0)"; every other entry is drawn red.
     */
    private Color darkGreen = new Color(1867787);
    /**
     * Shown in the loading label, the first while the letter box is rebuilt, the second while the
     * table loads.
     */
    private String messageCalculating = "Berechne Anzahlen ...";
    private String messageLoading = "Lade Daten ...";
    /**
     * Set by preSelectBoxes and cleared once the letter task has applied preSelectIndex, so the
     * preselected letter is chosen only once.
     */
    private static boolean preSelect = false;
    private static int preSelectIndex = 0;
    /**
     * Visible area of the table taken just before a save; being static it outlives this instance,
     * and the next table load scrolls to it and clears it.
     */
    private static java.awt.Rectangle rec = null;

    /** Creates new form ScanVentCategories */
    public ScanVentCategories(int country, int letter) {
        // initComponents must run first, since ini uses the components it creates; country and
        // letter are box indices with the blank entry at 0, and a country of 0 means no
        // preselection.
        initComponents();
        ini(country, letter);
    }

    private void ini(int country, int letter) {
        // These UIManager defaults are global and apply only to progress bars created after this
        // point.
        UIManager.put("ProgressBar.repaintInterval", Integer.valueOf(10));
        UIManager.put("ProgressBar.cycleTime", Integer.valueOf(5000));

        panelBackground.setBackground(Color.white);
        panelTop.setBackground(Color.white);
        checkboxCheck100.setBackground(Color.white);

        panelLoading.setBackground(Color.white);
        labelLoading.setVisible(false);
        panelLoading.setVisible(false);
        // Replaces the loading panel's generated layout with the animated image; the panel stays
        // hidden until a task shows it.
        loadGif();

        // init table
        TableCategories = new ScanVentCategoriesTableClass();
        paneTable.setViewportView(TableCategories);

        // The letter box stays hidden until the letter task has filled it for a chosen country.
        comboLetters.setVisible(false);

        buttonSave.setEnabled(false);

        // Colours letter entries by whether their text contains "(0)".
        ComboBoxRenderer renderer = new ComboBoxRenderer(comboLetters);
        comboLetters.setRenderer(renderer);

        comboCountries.setMaximumRowCount(12);
        comboLetters.setMaximumRowCount(29);

        // The check-all box is shown only when the letter entry at index 2 is chosen.
        checkboxCheck100.setVisible(false);

        // Runs after the table exists: adding the first entry selects it, and the country handler
        // then calls resetTable, which reads the table.
        getCountries();

        // A nonzero index starts the preselection chain: country selection, letter task, then the
        // letter entry and its table load.
        if(country != 0)
            preSelectBoxes(country, letter);
    }

    /**
     * Any exception is printed, leaving the loading panel without an image.
     */
    private void loadGif(){

        try {
            loadingImage();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public void loadingImage() throws MalformedURLException{
        try {
            panelLoading.setLayout(new java.awt.BorderLayout());
            JLabel label = new JLabel();
            // The path is resolved relative to this class's package; a missing resource ends in
            // the catch below.
            ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading_1.gif"));
            label.setIcon(ii);
            panelLoading.add( label, java.awt.BorderLayout.CENTER );
            panelLoading.setOpaque(true);
        } catch (Exception exception) {
            System.out.println(exception);
        }
    }

    /**
     * Blocking request made on the constructing thread while the panel is built.
     */
    private void getCountries()
    {
        // The reply is read as rows, and column 1 of each row becomes an entry, prefixed with a
        // space.
        String result = con.MakeUrlRequest("action=GetSVSelectBoxData&type=categories&promoterID=" + ValdeNixView.promoterID);
        xmlClass xml = new xmlClass(2);
        Object [][] data = xml.readXML(result, "SVSelectBoxData");

        // The blank entry keeps index 0 for no country; a reply with no rows leaves only this
        // entry.
        comboCountries.addItem("");
        if(data.length > 0)
        {
            for (int x = 0; x < data.length; x++)
            {
                comboCountries.addItem(" " + data[x][1].toString());
            }
        }
    }

    /**
     * Called from the letter task on the event thread; fills the letter box for countryShort in
     * the same way getCountries fills the country box.
     */
    private void iniComboLetters()
    {
        // Removing and adding entries changes the selection, which can fire the letter handler
        // with index -1 or 0 and so clear the table while the box is rebuilt.
        comboLetters.removeAllItems();
        String result = con.MakeUrlRequest("action=GetSVSelectBoxData&type=categories&country=" + countryShort + "&promoterID=" + ValdeNixView.promoterID);
        xmlClass xml = new xmlClass(2);
        Object [][] data = xml.readXML(result, "SVSelectBoxData");

        // As with countries, index 0 is the blank entry, so letter indices from the server start
        // at 1.
        comboLetters.addItem("");
        if(data.length > 0)
        {
            for(int x = 0; x < data.length; x++)
            {
                comboLetters.addItem(" " + data[x][1].toString());
            }
        }
    }

    /**
     * The index is checked against the item count, blank entry included: with 5 items, country 4
     * is selected and country 5 falls back to 0. Selecting fires the country handler, so the
     * letter task starts from here, and preSelectIndex is applied when it finishes.
     */
    private static void preSelectBoxes(int country, int letter)
    {
        int countCountries = comboCountries.getItemCount();
        if(country <= countCountries-1)
        {
            preSelect = true;
            preSelectIndex = letter;
            comboCountries.setSelectedIndex(country);
        }
        else
        {
            comboCountries.setSelectedIndex(0);
        }
    }

    /**
     * Entry text such as " B (3)" splits at " (" into " B" and "3)", and the trimmed "B" is
     * returned; text without " (" comes back whole, trimmed.
     */
    private static String getLetter()
    {
        String letterA = comboLetters.getSelectedItem().toString();
        String [] arr = letterA.split(" \\(");
        return arr[0].trim();
    }

    /**
     * Both cursor helpers set the cursor on panelBackground, which fills the whole form, and keep
     * it in c.
     */
    private static void loadWaitCursor()
    {
        c = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR);
        loadCursor(c);
    }

    private static void loadDefaultCursor()
    {
        c = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
        loadCursor(c);
    }

    private static void loadCursor(java.awt.Cursor c)
    {
        panelBackground.setCursor(c);
    }

    /**
     * Called directly from the letter handler; execute only schedules the task, so the body runs
     * after this method returns.
     */
    @org.jdesktop.application.Action
    public Task startLoad() {
        StartLoadTask task = new StartLoadTask(org.jdesktop.application.Application.getInstance());
        // Disabled at once, as the task's body runs only after the current event.
        deactivateComponents();
        task.execute();
        return task;
    }

    /**
     * Loads the table for the chosen country and letter behind the loading indicator; both paths
     * through load end in succeeded, which restores the controls and cursor.
     */
    public class StartLoadTask extends org.jdesktop.application.Task<Void, Void> {

        StartLoadTask(org.jdesktop.application.Application app) {
            super(app);
        }

        // The body changes Swing components and the table, so it runs on the event thread.
        @Override protected Void doInBackground() throws Exception {
            // invokeAndWait holds the worker thread until load has finished on the event thread.
            SwingUtilities.invokeAndWait(this::load);
            return null;
        }

        private Void load() {

            try
            {
                loadWaitCursor();
                // Disabling again here matters because the letter handler enables save after
                // startLoad returns and before this body runs.
                deactivateComponents();

                panelLoading.setVisible(true);
                labelLoading.setText(messageLoading);
                labelLoading.setVisible(true);
                // The table is hidden and disabled while init, iniScrollPane and showTable run,
                // and shown again only after revalidate and repaint.
                TableCategories.table.setVisible(false);
                TableCategories.table.setEnabled(false);

                // Passes the trimmed country text and the letter text cut by getLetter.
                TableCategories.init(countryShort, getLetter());
                TableCategories.iniScrollPane();
                TableCategories.showTable();

                TableCategories.revalidate();
                TableCategories.repaint();

                TableCategories.table.setVisible(true);
                TableCategories.table.setEnabled(true);

                // rec is set only by saveMappings, so after a save the reloaded table scrolls back
                // to the area shown before it; it is cleared so later loads do not reuse it.
                if(rec != null)
                    TableCategories.table.scrollRectToVisible(rec);

                rec = null;

                succeeded();
            }
            catch(Exception e)
            {
                // An exception skips the remaining steps, including showing the table again, and
                // is not reported; the controls and cursor are still restored.
                succeeded();
            }

            return null;
        }

        /**
         * Not an override of Task.succeeded, which takes the result; it runs only when load calls
         * it.
         */
        public void succeeded() {
            panelLoading.setVisible(false);
            labelLoading.setText("");
            labelLoading.setVisible(false);
            activateComponents();
            loadDefaultCursor();
        }
    }

    /**
     * Called by the country handler after countryShort is set; unlike startLoad, it leaves
     * disabling the controls to the task body.
     */
    @org.jdesktop.application.Action
    private Task startLoadLetters() {
        StartLoadLettersTask task = new StartLoadLettersTask(org.jdesktop.application.Application.getInstance());
        task.execute();
        return task;
    }

    /**
     * Rebuilds the letter box for countryShort behind the loading indicator, then shows the box
     * and applies a pending preselection.
     */
    private class StartLoadLettersTask extends org.jdesktop.application.Task<Void, Void> {

        StartLoadLettersTask(org.jdesktop.application.Application app) {
            super(app);
        }

        // The body changes Swing components, so it runs on the event thread.
        @Override protected Void doInBackground() throws Exception {
            SwingUtilities.invokeAndWait(this::load);
            return null;
        }

        private Void load() {

            try
            {
                loadWaitCursor();
                deactivateComponents();

                panelLoading.setVisible(true);
                labelLoading.setText(messageCalculating);
                labelLoading.setVisible(true);

                // Any exception from the request or parsing goes to the catch, which still ends in
                // succeeded.
                iniComboLetters();

                succeeded();
            }
            catch(Exception e)
            {
                succeeded();
            }

            return null;
        }

        public void succeeded() {
            panelLoading.setVisible(false);
            labelLoading.setText("");
            labelLoading.setVisible(false);
            // The letter box becomes visible here after every letter load, whether or not it
            // succeeded.
            comboLetters.setVisible(true);

            // Before the preselection, so the table load it starts keeps the controls disabled.
            activateComponents();
            loadDefaultCursor();

            if(preSelect)
            {
                // Selecting the entry fires the letter handler, which starts the table load.
                comboLetters.setSelectedIndex(preSelectIndex);
                preSelect = false;
            }
        }
    }

    /**
     * Disables both boxes and save; the check-all box is not changed here.
     */
    private static void deactivateComponents()
    {
        comboCountries.setEnabled(false);
        comboLetters.setEnabled(false);
        buttonSave.setEnabled(false);
    }

    /**
     * Counterpart of deactivateComponents, run at the end of both tasks, so save is enabled again
     * even if a load failed.
     */
    private static void activateComponents()
    {
        comboCountries.setEnabled(true);
        comboLetters.setEnabled(true);
        buttonSave.setEnabled(true);
    }

    /**
     * Used when a box returns to its blank entry or has no selection; save is always disabled and
     * the check-all box hidden, even for an empty table.
     */
    private static void resetTable()
    {
        // Data is cleared only when rows are shown; revalidate and repaint then redraw the table.
        if(TableCategories.table.getRowCount() > 0)
        {
            TableCategories.tableData.clear();
            TableCategories.revalidate();
            TableCategories.repaint();
        }

        buttonSave.setEnabled(false);
        checkboxCheck100.setVisible(false);
    }

    /**
     * Called after a successful save: passes the current country and letter indices to
     * ScanVent.resetCategories, the same kind of indices the constructor takes for preselection.
     */
    public static void reset()
    {
        int indexCountry = comboCountries.getSelectedIndex();
        int indexLetter = comboLetters.getSelectedIndex();
        ScanVent.resetCategories(indexCountry, indexLetter);
    }

    /**
     * Sends one mapping per row whose Ign., Sp. or Neu column is "true", in that priority: a row
     * marked ignore is sent as ignore even if save or new is also ticked. Rows with none are left
     * out. A reply of exactly "OK" rebuilds the view through reset(); any other reply is shown as
     * an error, and the view keeps the user's marks with save enabled again.
     */
    private void saveMappings()
    {
        xmlClass xml = new xmlClass(0);
        try
        {
            // An open cell editor is stopped first so its pending value is in the table before the
            // rows are read; any error here is ignored.
            if(TableCategories.table.isEditing())
                TableCategories.table.getCellEditor().stopCellEditing();

            rec = TableCategories.table.getVisibleRect();
        }
        catch(Exception e){}

        String dataSet = "";
        String dataAll = "";
        // Row x is paired with svIDs and tbIDs by the same index, so those lists must follow the
        // table's row order.
        for (int x = 0; x < TableCategories.table.getRowCount(); x++)
        {
            int svID = TableCategories.svIDs.get(x).intValue();
            int tbID = 0;
            String tbCategory = "";

            String action = "";
            // Flags are compared as text, so only a value whose toString is exactly "true" counts.
            String ignore = TableCategories.table.getValueAt(x, TableCategories.table.getColumn("Ign.").getModelIndex()).toString();
            String save = TableCategories.table.getValueAt(x, TableCategories.table.getColumn("Sp.").getModelIndex()).toString();
            String newP = TableCategories.table.getValueAt(x, TableCategories.table.getColumn("Neu").getModelIndex()).toString();

            // Example: a row with Ign. false, Sp. true, Neu true gives action "save" with its
            // tbIDs entry and an empty name; svID is sent for every action.
            if(ignore.equals("true"))
                action = "ignore";
            else if(save.equals("true"))
            {
                action = "save";
                tbID = TableCategories.tbIDs.get(x).intValue();
            }
            else if(newP.equals("true"))
            {
                action = "new";
                tbCategory = TableCategories.table.getValueAt(x, TableCategories.table.getColumn("TB Name").getModelIndex()).toString().trim();
            }
            else
            {
                continue;
            }

            // A fresh template per row, so placeholders are never carried over; tbID stays 0 and
            // the name empty where the action does not use them.
            dataSet = xml.getScanVentMappingXml();

            dataSet = dataSet.replaceAll("%%%action%%%", action);
            dataSet = dataSet.replaceAll("%%%tbID%%%", tbID + "");
            dataSet = dataSet.replaceAll("%%%svID%%%", svID + "");
            // Only the name goes through utf8_encode; the IDs are plain integers.
            dataSet = dataSet.replaceAll("%%%tbName%%%", xml.utf8_encode(tbCategory));


            dataAll += dataSet;
        }

        // With no marked rows, dataAll is empty and the head and dataset envelope are still sent.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataAll + xml.xmlDataSetEnd();

        // The whole document goes in the xml parameter of one request; only an exact "OK" reply
        // counts as success.
        String result = con.MakeUrlRequest("action=MapSVCategories&xml=" + xmlFile);
        if (result.equals("OK"))
            reset();
        else {
            // The reply text itself is passed on as the error code.
            fct.showErrorCode(result);
            // the marks stay, and the save can be started again
            buttonSave.setEnabled(true);
            checkboxCheck100.setEnabled(true);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelTop = new javax.swing.JPanel();
        comboCountries = new javax.swing.JComboBox();
        comboLetters = new javax.swing.JComboBox();
        buttonSave = new javax.swing.JButton();
        checkboxCheck100 = new javax.swing.JCheckBox();
        panelLoading = new javax.swing.JPanel();
        labelLoading = new javax.swing.JLabel();
        paneTable = new javax.swing.JScrollPane();

        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelTop.setName("panelTop"); // NOI18N

        comboCountries.setFocusable(false);
        comboCountries.setName("comboCountries"); // NOI18N
        comboCountries.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboCountriesActionPerformed(evt);
            }
        });

        comboLetters.setFocusable(false);
        comboLetters.setName("comboLetters"); // NOI18N
        comboLetters.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboLettersActionPerformed(evt);
            }
        });

        // Texts of the button, check box and label are looked up by these keys in the
        // application's resource map for this class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(ScanVentCategories.class);
        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        checkboxCheck100.setText(resourceMap.getString("checkboxCheck100.text")); // NOI18N
        checkboxCheck100.setFocusPainted(false);
        checkboxCheck100.setName("checkboxCheck100"); // NOI18N
        checkboxCheck100.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxCheck100ActionPerformed(evt);
            }
        });

        // Fixed 20 by 20 area in which loadingImage later places the animated image.
        panelLoading.setMinimumSize(new java.awt.Dimension(20, 20));
        panelLoading.setName("panelLoading"); // NOI18N
        panelLoading.setPreferredSize(new java.awt.Dimension(20, 20));

        GroupLayout panelLoadingLayout = new GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        labelLoading.setText(resourceMap.getString("labelLoading.text")); // NOI18N
        labelLoading.setMaximumSize(new java.awt.Dimension(107, 20));
        labelLoading.setMinimumSize(new java.awt.Dimension(107, 20));
        labelLoading.setName("labelLoading"); // NOI18N
        labelLoading.setPreferredSize(new java.awt.Dimension(107, 20));

        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        // Boxes, loading image and label sit on the left, the check-all box and save button on the
        // right, with a gap that stretches between them.
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(comboCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboLetters, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelLoading, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 386, Short.MAX_VALUE)
                .addComponent(checkboxCheck100, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buttonSave)
                .addContainerGap())
        );
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(comboCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(comboLetters, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(buttonSave, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxCheck100, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        // The table pane sits under panelTop and takes all extra width and height.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelTop, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(panelTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The letter box is hidden on every change and shown again only by the letter task; index 0
     * and -1 clear the table instead.
     */
    private void comboCountriesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboCountriesActionPerformed

        comboLetters.setVisible(false);
        if(comboCountries.getSelectedIndex() == 0 || comboCountries.getSelectedIndex() == -1)
            {
                resetTable();
                return;
            }

        // Example: " X (12)" splits into " X" and "12)", giving "X"; countryShort must be set
        // before startLoadLetters, whose task reads it.
        String countryA = comboCountries.getSelectedItem().toString();
        String [] arr = countryA.split(" \\(");
        String country = arr[0].trim();
        countryShort = country;
        startLoadLetters();

    }//GEN-LAST:event_comboCountriesActionPerformed

    /**
     * Index 0 is the blank entry and -1 no selection; both clear the table without loading.
     */
    private void comboLettersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboLettersActionPerformed

        if(comboLetters.getSelectedIndex() == 0 || comboLetters.getSelectedIndex() == -1)
            {
                resetTable();
                return;
            }

        // startLoad disables the controls, then the lines below enable save and the check-all box
        // at once; the task body disables them again when it runs.
        showData = true;
        startLoad();

        buttonSave.setEnabled(true);
        checkboxCheck100.setEnabled(true);

        // The check-all box appears only for index 2, the second entry after the blank one.
        if(comboLetters.getSelectedIndex() == 2)
            checkboxCheck100.setVisible(true);
        else
            checkboxCheck100.setVisible(false);

    }//GEN-LAST:event_comboLettersActionPerformed

    /**
     * The save runs synchronously in this handler, between setting and resetting the wait cursor.
     */
    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed

        fct.setWaitCursor(panelBackground);

        // Save and the check-all box stay disabled after a successful save, as the reset follows;
        // saveMappings re-enables them only when the reply is not "OK".
        buttonSave.setEnabled(false);
        checkboxCheck100.setEnabled(false);

        saveMappings();

        fct.setDefaultCursor(panelBackground);

    }//GEN-LAST:event_buttonSaveActionPerformed

    /**
     * Sets the Sp. column of every row to the box's state, except rows whose fromManualSearch flag
     * is true; a pending cell edit is committed first so the loop's values are not overwritten by
     * it.
     */
    private void checkboxCheck100ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxCheck100ActionPerformed

        boolean check = checkboxCheck100.isSelected();
        try
            {
                if(TableCategories.table.isEditing()) 
                    TableCategories.table.getCellEditor().stopCellEditing();
            }
            catch(Exception e){}
        
        int indexSave = TableCategories.table.getColumn("Sp.").getModelIndex();
        
        for(int x = 0; x < TableCategories.table.getRowCount(); x++)
        {
            // fromManualSearch is indexed by row, like svIDs, so it must follow the table's row
            // order.
            if(TableCategories.fromManualSearch.get(x))
                continue;
            
            TableCategories.table.setValueAt(check, x, indexSave);
        }

    }//GEN-LAST:event_checkboxCheck100ActionPerformed

    /**
     * Draws letter entries: the selected entry gets the list's selection background, others are
     * transparent; text containing "(0)" is dark green and anything else red, the blank entry
     * included.
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        public ComboBoxRenderer(JComboBox combo)
        {
            setOpaque(false);
        }

        @Override
        public Component getListCellRendererComponent(
                                           JList list,
                                           Object value,
                                           int index,
                                           boolean isSelected,
                                          boolean cellHasFocus) {

            // Opacity is switched per call because one label instance is reused for every entry.
            if(isSelected) {
                setOpaque(true);
                setBackground(list.getSelectionBackground());
            }
            else
            {
                setOpaque(false);
                setBackground(this.getBackground());
            }

            if(value != null)
            {
                if(value.toString().contains("(0)"))
                    this.setForeground(darkGreen);
                else
                    this.setForeground(Color.RED);

                // An empty text becomes a single space so the blank entry keeps the height of a
                // normal row.
                if(value.toString().isEmpty())
                    this.setText(" ");
                else
                    setText(value.toString());
            }
            return this;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private static javax.swing.JButton buttonSave;
    /**
     * Being static, these components are reachable from the static helpers such as preSelectBoxes,
     * resetTable and reset, and each constructor call replaces them for all instances.
     */
    private static javax.swing.JCheckBox checkboxCheck100;
    private static javax.swing.JComboBox comboCountries;
    private static javax.swing.JComboBox comboLetters;
    private javax.swing.JLabel labelLoading;
    private javax.swing.JScrollPane paneTable;
    private static javax.swing.JPanel panelBackground;
    public static javax.swing.JPanel panelLoading;
    private javax.swing.JPanel panelTop;
    // End of variables declaration//GEN-END:variables
}
