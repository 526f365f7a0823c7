/*
 * Shows a country list and then a letter list, both fetched from the server through PhpPostConnect
 * and parsed with xmlClass, and loads a city table for the chosen pair into a
 * ScanVentCitiesTableClass. Choosing a country runs a task that fills the letter list, and
 * choosing a letter runs a task that fills the table; both task bodies run on the event thread and
 * switch the header controls off and back on around their work. The save button turns the marked
 * table rows into XML entries and posts them in one request; IDs the server rejects go to errorIDs
 * and are reported after the next table load. Components and selection state live in static
 * fields, so the static helpers and the tasks share them.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;

/**
 * Built with a country index and a letter index into the two combo lists; a country of 0 leaves
 * both lists unselected.
 */
public class ScanVentCities extends JPanel {

    /** Creates new form */
    public ScanVentCities(int country, int letter) {
        // ini reads the components that initComponents creates, so these two calls must stay in
        // this order.
        initComponents();
        ini(country, letter);       
    }


    private void ini(int country, int letter){
        panelBackground.setBackground(Color.white);
        panelTop.setBackground(Color.white);
        checkboxCheck100.setBackground(Color.white);
        panelLoading.setBackground(Color.white);
        
        // The loading icon and its label stay hidden until one of the tasks shows them.
        labelLoading.setVisible(false);
        panelLoading.setVisible(false);
        loadGif();
        
        // The table exists before getCountries runs, because adding the first country selects it
        // and the listener path reaches resetTable, which works on the table.
        TableCities = new ScanVentCitiesTableClass();
        
        paneTable.setViewportView(TableCities);

        // The letter list appears only after a country's letters have loaded, and save stays off
        // until a letter is chosen.
        comboLetters.setVisible(false);
        buttonSave.setEnabled(false);
        checkboxCheck100.setEnabled(false);

        // The renderer colours letter entries by whether their text contains "(0)"; the row counts
        // only set how many entries each popup shows before it scrolls.
        ComboBoxRenderer renderer = new ComboBoxRenderer(comboLetters);
        comboLetters.setRenderer(renderer);
        comboCountries.setMaximumRowCount(12);
        comboLetters.setMaximumRowCount(29);
        
        checkboxCheck100.setVisible(false);

        getCountries();

        // Index 0 is the empty entry, so a country of 0 means no preselection.
        if (country != 0) preSelectBoxes(country, letter);
    }
    
    private void loadGif() {
        // Any failure while building the icon is printed, and construction goes on without it.
        try { loadingImage(); }
        catch (Exception e) { System.out.println(e); }
    }    

    public void loadingImage() throws MalformedURLException {
        try {
            // Replaces the GroupLayout that initComponents put on this panel, so the icon label
            // sits in the centre of the 20x20 panel.
            panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            // The relative path resolves against this class's package. If the resource is missing,
            // getResource gives null, ImageIcon fails, and the catch below prints the error.
            ImageIcon loadingIcon = new ImageIcon(this.getClass().getResource("images/misc_loading_1.gif"));
            label.setIcon(loadingIcon);
            panelLoading.add(label, BorderLayout.CENTER);
            panelLoading.setOpaque(true);
        } catch (Exception exception) {
            System.out.println(exception);
        }
    }
    
    private void getCountries(){       
        // Each parsed row's second column becomes one entry with a leading space. The empty entry
        // goes first, so real countries start at index 1, which fits both the handler's rule that
        // index 0 means no country and the country index passed to the constructor.
        String result = con.MakeUrlRequest("action=GetSVSelectBoxData&type=cities&promoterID=" + ValdeNixView.promoterID);
        xmlClass xml = new xmlClass(2);
        Object [][] data = xml.readXML(result, "SVSelectBoxData");
        // Adding to the empty combo selects this entry and fires comboCountriesActionPerformed,
        // which sees index 0 and resets the table.
        comboCountries.addItem("");
        if(data.length > 0){
            for(int x=0; x<data.length; x++){
                comboCountries.addItem(" " + data[x][1].toString());
            }
        }
    }

    private void iniComboLetters(){
        // Clearing first lets a new country replace the previous letters. Both the clear and the
        // first addItem change the selection, so comboLettersActionPerformed runs and resets the
        // table for index -1 or 0.
        comboLetters.removeAllItems();
        
        // This is the same request as getCountries, with the chosen country name from countryShort
        // added.
        String result = con.MakeUrlRequest("action=GetSVSelectBoxData&type=cities&country="+ countryShort +"&promoterID=" + ValdeNixView.promoterID);
        xmlClass xml = new xmlClass(2);
        Object [][] data = xml.readXML(result, "SVSelectBoxData");
        comboLetters.addItem("");
        if(data.length > 0){
            for(int x=0; x<data.length; x++){
                comboLetters.addItem(" " + data[x][1].toString());
            }
        }

    }

    /**
     * Choosing a country fires comboCountriesActionPerformed, which loads the letters through a
     * task. preSelect and preSelectIndex carry the letter over to
     * StartLoadLettersTask.succeeded, which applies it once the letters have loaded. An
     * out-of-range country falls back to the empty entry.
     */
    private static void preSelectBoxes(int country, int letter){
        // Example: with the empty entry plus 12 countries the count is 13, so indexes up to 12 are
        // accepted and 13 falls back to 0.
        int countCountries = comboCountries.getItemCount();

        if (country <= (countCountries - 1)) {
            // Both values are set before the selection, because setSelectedIndex fires
            // comboCountriesActionPerformed at once and that starts the letter task which reads
            // them.
            preSelect = true;
            preSelectIndex = letter;
            comboCountries.setSelectedIndex(country);                     
        }else{
            comboCountries.setSelectedIndex(0);
        }
    }

    private static String getLetter(){
        // This needs a selected entry, since getSelectedItem is null when nothing is selected.
        String letterA = comboLetters.getSelectedItem().toString();
        // The split removes a trailing " (...)" part and trim removes the padding space: " B (3)"
        // gives " B" and "3)", so the result is "B".
        String[] arr = letterA.split(" \\(");
        return arr[0].trim();
    }
    
    private static void loadWaitCursor(){
        // c only holds the last cursor created; the cursor takes effect on panelBackground alone.
        c = new Cursor(Cursor.WAIT_CURSOR);
        loadCursor(c);
    }
    private static void loadDefaultCursor(){
        c = new Cursor(Cursor.DEFAULT_CURSOR);
        loadCursor(c);
    }
    private static void loadCursor(Cursor c){
        panelBackground.setCursor(c);
    }
    

    /**
     * Loads the table for the selected country and letter through a Task, whose body runs on the
     * event thread.
     */
    @Action
    public Task startLoad() {
        StartLoadTask task = new StartLoadTask(Application.getInstance());
        // Disabled at once, as the task's body runs only after the current event.
        deactivateComponents();
        task.execute();
        return task;
    }
    
    public class StartLoadTask extends Task<Void, Void> {
        StartLoadTask(Application app) {
            super(app);            
        }

        // The body changes Swing components and the table, so it runs on the event thread.
        @Override protected Void doInBackground() throws Exception {
            // invokeAndWait keeps the worker thread waiting until load has finished, so the task
            // ends only after the table has been rebuilt.
            SwingUtilities.invokeAndWait(this::load);
            return null;
        }

        private Void load() {  
                    
            try {
                loadWaitCursor();
                // The controls are disabled again here because comboLettersActionPerformed
                // re-enables the save button after startLoad returns but before this body runs.
                deactivateComponents();
                panelLoading.setVisible(true);
                labelLoading.setText(messageLoading);
                labelLoading.setVisible(true);

                // The table is hidden and disabled while init, iniScrollPane and showTable rebuild
                // it in that order.
                ScanVentCitiesTableClass.table.setVisible(false);
                ScanVentCitiesTableClass.table.setEnabled(false);

                // The country name comes from countryShort and the letter from the current letter
                // entry through getLetter.
                TableCities.init(countryShort, getLetter());
                TableCities.iniScrollPane();
                TableCities.showTable();
                
                TableCities.revalidate();
                TableCities.repaint();
                ScanVentCitiesTableClass.table.setVisible(true);
                ScanVentCitiesTableClass.table.setEnabled(true);
                // rec is the visible area saved by saveMappings. Clearing it afterwards means only
                // the first load after a save scrolls back to it.
                if (rec != null) {
                    ScanVentCitiesTableClass.table.scrollRectToVisible(rec);
                }
                rec = null;
                succeeded();
            } catch (Exception e) {
                // succeeded also runs on failure, so the indicator is hidden and the controls come
                // back whatever happened.
                succeeded();
            }

            return null;
        }

        /**
         * It has no parameter, so it is not Task's succeeded(result) hook; load calls it directly
         * on the event thread.
         */
        public void succeeded() {
            panelLoading.setVisible(false);
            labelLoading.setText("");
            labelLoading.setVisible(false);
            activateComponents();
            loadDefaultCursor();
            // saveMappings fills errorIDs from the server reply. Reporting and then clearing them
            // here shows the dialog once for each failed save.
            if (errorIDs.size() > 0) {
                JOptionPane.showMessageDialog(ScanVent.thisFrame, new JLabel("<html><strong>Es konnten nicht alle Städte gespeichert werden</strong><br>(URL-Name bereits vorhanden)</html>"), "Fehler", JOptionPane.ERROR_MESSAGE);
            }
            errorIDs.clear();
        }
    }


    /**
     * comboCountriesActionPerformed calls this once countryShort holds the chosen country name.
     */
    @Action
    private Task startLoadLetters() {
        StartLoadLettersTask task = new StartLoadLettersTask(Application.getInstance());
        task.execute();
        
        return task;
    }

    private class StartLoadLettersTask extends Task<Void, Void> {
        StartLoadLettersTask(Application app) {
            super(app);
        }

        // The body changes Swing components, so it runs on the event thread.
        @Override protected Void doInBackground() throws Exception {
            // As in StartLoadTask, the worker thread waits here until load has finished on the
            // event thread.
            SwingUtilities.invokeAndWait(this::load);
            return null;
        }

        private Void load() {
            try{
                loadWaitCursor();
                deactivateComponents();
                panelLoading.setVisible(true);
                labelLoading.setText(messageCalculating);
                labelLoading.setVisible(true);

                // This method runs the server request for the letters and refills comboLetters.
                iniComboLetters();
            
                succeeded();
            } catch (Exception e) {
                succeeded();
            }

            return null;
        }

        public void succeeded() {
            panelLoading.setVisible(false);
            labelLoading.setText("");
            labelLoading.setVisible(false);
            // The letter list becomes visible only here, so it stays hidden while no country is
            // chosen.
            comboLetters.setVisible(true);
            // Before the preselection, so the table load it starts keeps the controls disabled.
            activateComponents();
            loadDefaultCursor();
            if (preSelect) {
                // preSelectIndex must be a valid index into the loaded letter list, because
                // setSelectedIndex rejects any other index. This selection fires
                // comboLettersActionPerformed, which starts the table load.
                comboLetters.setSelectedIndex(preSelectIndex);
                preSelect = false;
            }
        }
    }
    
    private static void deactivateComponents(){
        // The four header controls always switch off and on together, the letter list included
        // even while it is hidden.
        comboCountries.setEnabled(false);
        comboLetters.setEnabled(false);
        buttonSave.setEnabled(false);
        checkboxCheck100.setEnabled(false);
    }

    private static void activateComponents(){
        comboCountries.setEnabled(true);
        comboLetters.setEnabled(true);
        buttonSave.setEnabled(true);
        checkboxCheck100.setEnabled(true);
    }

    private static void resetTable(){
        // The backing list is cleared only when rows exist. In every case save and the checkbox
        // are switched off, since no table is left to save.
        if (ScanVentCitiesTableClass.table.getRowCount() > 0) {
            ScanVentCitiesTableClass.tableData.clear();
            TableCities.revalidate();
            TableCities.repaint();
        }
        buttonSave.setEnabled(false);
        checkboxCheck100.setEnabled(false);
    }

    public static void reset(){
        // getSelectedIndex returns -1 when nothing is selected. Both indexes are passed to
        // ScanVent.resetCities unchanged.
        int indexCountry = comboCountries.getSelectedIndex();
        int indexLetter = comboLetters.getSelectedIndex();

        ScanVent.resetCities(indexCountry, indexLetter);
    }
    
    private void saveMappings() {
        xmlClass xml = new xmlClass(0);
        
        try {
            // A cell still being edited is committed first so the loop below reads its value. rec
            // keeps the visible area for StartLoadTask to scroll back to; if this step fails, rec
            // keeps its previous value.
            if (ScanVentCitiesTableClass.table.isEditing()) {
                ScanVentCitiesTableClass.table.getCellEditor().stopCellEditing();
            }
            rec = ScanVentCitiesTableClass.table.getVisibleRect();
        } catch (Exception e) {
        
        }
        
        String dataSet = "";
        String dataAll = "";
        
        // Each row yields at most one action, checked in the order ignore, save, new; rows with
        // none of the three set add nothing. svIDs, tbIDs and countryIDs are read at the same row
        // index as the table.
        for(int x=0; x<ScanVentCitiesTableClass.table.getRowCount(); x++){
            int svID = ScanVentCitiesTableClass.svIDs.get(x);
            int tbID = 0;
            int countryID = 0;
            String tbCity = "";
            String action = "";

            String ignore = ScanVentCitiesTableClass.table.getValueAt(x, ScanVentCitiesTableClass.table.getColumn("Ign.").getModelIndex()).toString();
            String save = ScanVentCitiesTableClass.table.getValueAt(x, ScanVentCitiesTableClass.table.getColumn("Sp.").getModelIndex()).toString();
            String newP = ScanVentCitiesTableClass.table.getValueAt(x, ScanVentCitiesTableClass.table.getColumn("Neu").getModelIndex()).toString();

            // Example: a row with Ign. and Sp. both true becomes "ignore" with tbID 0. A row with
            // only Neu true becomes "new" with its trimmed TB Name and countryID, and tbID stays
            // 0.
            if(ignore.equals("true")){ action = "ignore"; }
            else if (save.equals("true")){
                action = "save";
                tbID = ScanVentCitiesTableClass.tbIDs.get(x);
            }
            else if(newP.equals("true")){
                action = "new";
                tbCity = ScanVentCitiesTableClass.table.getValueAt(x, ScanVentCitiesTableClass.table.getColumn("TB Name").getModelIndex()).toString().trim();
                countryID = ScanVentCitiesTableClass.countryIDs.get(x);
            } else continue;
            
            // A fresh template is taken for each row and every placeholder is replaced; fields the
            // action does not use get 0 or an empty name.
            dataSet = xml.getScanVentMappingXml();
            
            dataSet = dataSet.replaceAll("%%%action%%%", action);
            dataSet = dataSet.replaceAll("%%%tbID%%%", tbID + "");
            dataSet = dataSet.replaceAll("%%%svID%%%", svID + "");
            dataSet = dataSet.replaceAll("%%%tbName%%%", xml.utf8_encode(tbCity));
            dataSet = dataSet.replaceAll("%%%countryID%%%", countryID + "");

            dataAll += dataSet;
        }
        
        // With no marked rows dataAll stays empty, and the request still goes out with an empty
        // data set.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataAll + xml.xmlDataSetEnd();
        
        String result = con.MakeUrlRequest("action=MapSVCities&xml=" + xmlFile);

        // Any reply other than "OK" is parsed as a list of integers. Parts of a reply that are not
        // numeric are skipped.
        if (result.equals("OK")) {
            reset();
        } else {
            // the server answers with the comma-separated IDs that could not be saved
            String[] ids = result.split(",");
            for (int x=0; x<ids.length; x++) {
                try {
                    // Example: a reply of "12,x,40" adds 12 and 40 and prints an error for "x".
                    // Entries are not trimmed, so " 40" with a leading space would also be
                    // skipped.
                    errorIDs.add(new Integer(ids[x]));
                } catch (NumberFormatException e) {
                    System.out.println(e);
                }
            }
            // Both branches reset. errorIDs stays filled until StartLoadTask.succeeded reports and
            // clears it.
            reset();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new JPanel();
        panelTop = new JPanel();
        comboCountries = new JComboBox<>();
        comboLetters = new JComboBox<>();
        buttonSave = new JButton();
        checkboxCheck100 = new JCheckBox();
        panelLoading = new JPanel();
        labelLoading = new JLabel();
        paneTable = new JScrollPane();

        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelTop.setName("panelTop"); // NOI18N

        comboCountries.setFocusable(false);
        comboCountries.setName("comboCountries"); // NOI18N
        // Each listener only forwards to the matching handler method further down.
        comboCountries.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboCountriesActionPerformed(evt);
            }
        });

        comboLetters.setFocusable(false);
        comboLetters.setName("comboLetters"); // NOI18N
        comboLetters.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboLettersActionPerformed(evt);
            }
        });

        // The texts of the save button, the checkbox and the loading label come from the resource
        // map for this class in ValdeNixApp's context.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(ScanVentCities.class);
        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        checkboxCheck100.setText(resourceMap.getString("checkboxCheck100.text")); // NOI18N
        checkboxCheck100.setFocusPainted(false);
        checkboxCheck100.setName("checkboxCheck100"); // NOI18N
        checkboxCheck100.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkboxCheck100ActionPerformed(evt);
            }
        });

        // The placeholder layout below is replaced by the BorderLayout that loadingImage installs.
        panelLoading.setMinimumSize(new Dimension(20, 20));
        panelLoading.setName("panelLoading"); // NOI18N
        panelLoading.setPreferredSize(new Dimension(20, 20));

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

        // The tasks overwrite this text with messageLoading or messageCalculating and clear it
        // again when they finish.
        labelLoading.setText(resourceMap.getString("labelLoading.text")); // NOI18N
        labelLoading.setMaximumSize(new Dimension(107, 20));
        labelLoading.setMinimumSize(new Dimension(107, 20));
        labelLoading.setName("labelLoading"); // NOI18N
        labelLoading.setPreferredSize(new Dimension(107, 20));

        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        // Left to right the header holds the countries, the letters, the loading icon, the label
        // (152 px), a stretchable gap (398 px preferred), the checkbox (223 px) and save. The gap
        // takes any extra width, so the checkbox and save stay at the right edge.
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
                .addComponent(labelLoading, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 398, Short.MAX_VALUE)
                .addComponent(checkboxCheck100, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buttonSave)
                .addContainerGap())
        );
        // Save and the checkbox stretch to the row's height, while the combos and the label are
        // aligned on their text baseline.
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(buttonSave, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxCheck100, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(comboCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(comboLetters, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelLoading, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The header keeps its preferred height and the table pane takes the rest, with a
        // preferred size of 1000 by 550.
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

    private void comboCountriesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_comboCountriesActionPerformed
        // The letter list is hidden first, so it stays hidden for the empty entry and while a new
        // country's letters load.
        comboLetters.setVisible(false);
        if (comboCountries.getSelectedIndex() == 0 || comboCountries.getSelectedIndex() == -1) {
            resetTable();
        } else {
            // The name is parsed the same way getLetter parses a letter entry: the text before "
            // (" with the space removed.
            String countryA = comboCountries.getSelectedItem().toString();
            String[] arr = countryA.split(" \\(");
            String country = arr[0].trim();
            // countryShort is set before startLoadLetters because the letter request and the later
            // table load both read it.
            countryShort = country;
            startLoadLetters();
        }
    }//GEN-LAST:event_comboCountriesActionPerformed

    private void comboLettersActionPerformed(ActionEvent evt) {//GEN-FIRST:event_comboLettersActionPerformed
        if (comboLetters.getSelectedIndex() == 0 || comboLetters.getSelectedIndex() == -1) {
            resetTable();
        } else {
            showData = true;
            startLoad();
            buttonSave.setEnabled(true);
        }
    }//GEN-LAST:event_comboLettersActionPerformed

    private void buttonSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed
        // saveMappings runs directly on the event thread and ends by calling reset, so the default
        // cursor returns only after the request has come back.
        fct.setWaitCursor(panelBackground);
        buttonSave.setEnabled(false);
        checkboxCheck100.setEnabled(false);
        saveMappings();
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonSaveActionPerformed

    private void checkboxCheck100ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxCheck100ActionPerformed
        boolean check = checkboxCheck100.isSelected();
        // An open editor is committed first so its value is not written back over the new one.
        try {
            if (ScanVentCitiesTableClass.table.isEditing()) {
                ScanVentCitiesTableClass.table.getCellEditor().stopCellEditing();
            }
        } catch (Exception e) {
            
        }
        int indexSave = ScanVentCitiesTableClass.table.getColumn("Sp.").getModelIndex();

        for (int x=0; x<ScanVentCitiesTableClass.table.getRowCount(); x++) {
            // Rows flagged in fromManualSearch keep their Sp. value; every other row takes the
            // checkbox state.
            if (!ScanVentCitiesTableClass.fromManualSearch.get(x)) {
                ScanVentCitiesTableClass.table.setValueAt(check, x, indexSave);
            }
        }
    }//GEN-LAST:event_checkboxCheck100ActionPerformed
    
    /**
     * The same label instance draws every entry of the letter list, so its colour, opacity and
     * text are set afresh on each call.
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer{

        /**
         * The combo argument is not used; the label starts transparent.
         */
        public ComboBoxRenderer(JComboBox combo){
            setOpaque(false);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
            // Only the selected entry is opaque and painted with the list's selection background.
            if (isSelected) {
                setOpaque(true);
                setBackground(list.getSelectionBackground());
            } else {
                setOpaque(false);
                setBackground(getBackground());
            }
        
            // For a null value the label keeps the text and colour of the previous entry it drew.
            if (value != null) {
                // Entries containing "(0)" are drawn dark green and all others red, the empty
                // entry included.
                if (value.toString().contains("(0)")) {
                    setForeground(darkGreen);
                } else {
                    setForeground(Color.RED);
                }

                // A single space keeps the empty entry's row at normal line height.
                if (value.toString().isEmpty()) {
                    setText(" ");
                }else{
                    setText(value.toString());
                }
            }
            
            return this;
        }

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private static JButton buttonSave;
    /**
     * The header controls and panelBackground are static so the static helpers can reach them;
     * each new instance's initComponents replaces them.
     */
    private static JCheckBox checkboxCheck100;
    private static JComboBox comboCountries;
    private static JComboBox comboLetters;
    private JLabel labelLoading;
    private JScrollPane paneTable;
    private static JPanel panelBackground;
    public static JPanel panelLoading;
    private JPanel panelTop;
    // End of variables declaration//GEN-END:variables

    private Functions fct = new Functions();
    /**
     * Every server request of this panel goes through this connection.
     */
    private PhpPostConnect con = new PhpPostConnect();
    
    /**
     * Set in ini; the tasks and the save path reach the table through this field and the statics
     * of ScanVentCitiesTableClass.
     */
    public static ScanVentCitiesTableClass TableCities;
    private static Cursor c;

    public static boolean showData = false;

    /**
     * Holds the name of the chosen country, set by comboCountriesActionPerformed and read by
     * iniComboLetters and StartLoadTask.
     */
    private static String countryShort;

    /**
     * Color(int) reads the value as packed RGB: 28*65536 + 128*256 + 11 gives red 28, green 128
     * and blue 11.
     */
    private Color darkGreen = new Color(28*256*256 + 128*256 + 11);

    /**
     * Filled by saveMappings, reported and emptied by StartLoadTask.succeeded.
     */
    public static ArrayList<Integer> errorIDs = new ArrayList<Integer>();

    /**
     * Label texts shown while letters load and while the table loads.
     */
    private String messageCalculating = "Berechne Anzahlen ...";
    private String messageLoading = "Lade Daten ...";

    /**
     * Set by preSelectBoxes and used once by StartLoadLettersTask.succeeded, which clears the flag
     * after applying the index.
     */
    private static boolean preSelect = false;
    private static int preSelectIndex = 0;
    
    /**
     * The visible table area saved before a save and restored by the next table load.
     */
    private static Rectangle rec = null;
}
