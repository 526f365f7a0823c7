/*
 * Lets the user narrow a list of scanned performers through four chained combo boxes (country,
 * parent category, child category, letter). Each box is filled from a server reply, and the chosen
 * rows are then shown in a table whose ticked mappings can be sent back. Choosing an entry hides
 * the boxes after it and starts a task that fills the next box; choosing a letter starts a task
 * that loads the table, and both tasks disable the controls until they finish. The combos, ID
 * arrays, selected country, preselection flags, error IDs and scroll rectangle are static fields
 * reached by the static helpers. A save posts an XML batch, keeps any IDs the server returns and
 * calls reset(), which passes the four current indices on in the same order the constructor takes
 * them for preselection.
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
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;

public class ScanVentPerformers extends javax.swing.JPanel {

    /**
     * Components must exist before ini styles, hides and fills them; a country index of 0 means no
     * preselection at all.
     */
    public ScanVentPerformers(int country, int pCat, int cCat, int letter) {
        initComponents();
        ini(country, pCat, cCat, letter);
    }
    
    /**
     * Only the country box is visible at start. The three downstream combos, the loading indicator
     * and both bulk checkboxes stay hidden until their step is reached. Preselection has to follow
     * getCountries, because preSelectBoxes checks the requested index against the item count of
     * the filled box.
     */
    private void ini(int country, int pCat, int cCat, int letter) {
        panelBackground.setBackground(Color.white);
        panelTop.setBackground(Color.white);
        checkboxCheck100.setBackground(Color.white);
        checkboxCheckIgnore.setBackground(Color.white);

        panelLoading.setBackground(Color.white);
        labelLoading.setVisible(false);
        panelLoading.setVisible(false);
        loadGif();
      
        TablePerformer = new ScanVentPerformersTableClass();
        paneTable.setViewportView(TablePerformer);
        
        comboParentCats.setVisible(false);
        comboChildCats.setVisible(false);
        comboLetters.setVisible(false);
        buttonSave.setEnabled(false);
        
        // Colours letter entries by their "(n)" suffix; see ComboBoxRenderer.
        ComboBoxRenderer renderer = new ComboBoxRenderer(comboLetters);
        comboLetters.setRenderer(renderer);
        
        comboCountries.setMaximumRowCount(12);
        comboChildCats.setMaximumRowCount(12);
        comboLetters.setMaximumRowCount(29);
        
        checkboxCheck100.setVisible(false);
        checkboxCheckIgnore.setVisible(false);
        
        getCountries();
        if (country != 0) {
            preSelectBoxes(country, pCat, cCat, letter);
        }
    }
    
    /**
     * Any failure while loading the animation is printed and the panel simply shows without it.
     */
    private void loadGif() {
        try {
            loadingImage();
        } catch (Exception e) { System.out.println(e); }
    }
    
    public void loadingImage() throws MalformedURLException {
        try {
            // Replaces the GroupLayout that initComponents gave panelLoading, which has already
            // run, so the image label fills the whole panel.
            panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();

            // The path resolves relative to this class's package; if the file is missing, the icon
            // constructor fails and the catch below prints the exception.
            ImageIcon icon = new ImageIcon(getClass().getResource("images/misc_loading_1.gif"));
            label.setIcon(icon);
            panelLoading.add(label, BorderLayout.CENTER);
            panelLoading.setOpaque(true);
        } catch( Exception exception ){ System.out.println( exception ); }
    }

  
    /**
     * Requests the country list with no filter and keeps only column 1, the label. Later requests
     * identify the country by its text (countryShort) rather than by an ID. The blank entry at
     * index 0 means "no choice".
     */
    private void getCountries() {
        String result = con.MakeUrlRequest("action=GetSVSelectBoxData&type=performer&promoterID="+ValdeNixView.promoterID);
        xmlClass xml = new xmlClass(2);
        Object[][] data = xml.readXML(result, "SVSelectBoxData");
        comboCountries.addItem("");
        if (data.length > 0) {
            for (int x=0; x<data.length; x++) {
                comboCountries.addItem(" "+data[x][1].toString());
            }
        }
    }
    
    /**
     * Fills the parent box for the country held in countryShort. It clears the old items first so
     * a changed country does not mix lists.
     */
    private void getParentCategories() {
        comboParentCats.removeAllItems();
        String result = con.MakeUrlRequest("action=GetSVSelectBoxData&type=performer&country="+countryShort+"&promoterID="+ValdeNixView.promoterID);
        xmlClass xml = new xmlClass(2);
        Object[][] data = xml.readXML(result, "SVSelectBoxData");
        // An empty reply leaves only this blank entry and keeps whatever array an earlier fill
        // stored.
        comboParentCats.addItem("");  
        if (data.length > 0) {
            // Slot x holds the ID shown at combo index x+1, because the blank entry takes index 0.
            // Rows (17, "Rock (3)") and (22, "Pop (0)") give the items "", " Rock (3)", " Pop (0)"
            // and the array [17, 22, 0], so selecting index 2 reads slot 1, which is 22.
            parentCategoryIDs = new int[data.length + 1];
            for (int x=0; x<data.length; x++) {
                int key = Integer.parseInt(data[x][0].toString());
                comboParentCats.addItem(" "+data[x][1].toString());
                
                parentCategoryIDs[x] = key;
            }
        }
    }
    
    /**
     * Fills the child box for the selected parent, using the same blank-first layout and index
     * offset as the parent box.
     */
    private void getChildCategories() {
        // Subtracting 1 removes the blank entry's offset; this only runs after a non-blank parent
        // was chosen, so the result is at least 0.
        int parentCat = parentCategoryIDs[comboParentCats.getSelectedIndex() - 1];
        
        comboChildCats.removeAllItems();
        String result = con.MakeUrlRequest("action=GetSVSelectBoxData&type=performer&country="+countryShort+"&parentCat="+parentCat+"&promoterID="+ValdeNixView.promoterID);
        xmlClass xml = new xmlClass(2);
        Object[][] data = xml.readXML(result, "SVSelectBoxData");
        comboChildCats.addItem("");   
        if (data.length > 0) {
            childCategoryIDs = new int[data.length + 1];
            for (int x=0; x<data.length; x++) {
                int key = Integer.parseInt(data[x][0].toString());
                comboChildCats.addItem(" "+data[x][1].toString());
                
                childCategoryIDs[x] = key;
            }
        }
    }
    
    /**
     * Letter entries keep no ID array; the letter is recovered from the item text by getLetter
     * when the table loads.
     */
    private void iniComboLetters() {
        int parentCat = parentCategoryIDs[comboParentCats.getSelectedIndex() - 1];
        int childCat = childCategoryIDs[comboChildCats.getSelectedIndex() - 1];
        
        comboLetters.removeAllItems();
        String result = con.MakeUrlRequest("action=GetSVSelectBoxData&type=performer&country="+countryShort+"&parentCat="+parentCat+"&childCat="+childCat+"&promoterID="+ValdeNixView.promoterID);
        xmlClass xml = new xmlClass(2);
        Object[][] data = xml.readXML(result, "SVSelectBoxData");
        comboLetters.addItem(""); 
        if (data.length > 0) {
            for (int x=0; x<data.length; x++) {
                comboLetters.addItem(" "+data[x][1].toString());
            }
        }
    }    
    
    /**
     * Stores the three downstream indices and raises one flag per box; each fill task consumes its
     * flag once. With a blank plus four countries, country 4 is selected and the chain starts,
     * while country 5 falls back to index 0 and no flags are set.
     */
    private static void preSelectBoxes(int country, int pCat, int cCat, int letter) {
        int countCountries = comboCountries.getItemCount();
        
        if (country <= (countCountries-1)) {
            preSelectPCat = true;
            preSelectCCat = true;
            preSelectLetter = true;
            
            preSelPCat = pCat;
            preSelCCat = cCat;
            preSelLetter = letter;
            
            // Setting the index fires comboCountriesActionPerformed, which starts the parent-box
            // fill and so the whole preselection chain.
            comboCountries.setSelectedIndex(country);
        } else {
            comboCountries.setSelectedIndex(0);
        }
    }
    
    
    /**
     * Cuts the count suffix off the selected item: " B (12)" splits at " (" into " B" and "12)"
     * and returns "B". Text without " (" is returned whole, trimmed.
     */
    private static String getLetter() {
        String letterA = comboLetters.getSelectedItem().toString();
        String[] arr = letterA.split(" \\(");
        return arr[0].trim();
    }
    
    /**
     * Both cursor helpers overwrite the shared field c and apply it to panelBackground only.
     */
    private static void loadWaitCursor() {
        c = new Cursor(Cursor.WAIT_CURSOR);
        loadCursor(c);
    }
    
    private static void loadDefaultCursor() {
        c = new Cursor(Cursor.DEFAULT_CURSOR);
        loadCursor(c);
    }
    
    private static void loadCursor(Cursor c) {
        panelBackground.setCursor(c);
    }

    
    /**
     * Starts the table load for the current four selections; see StartLoadTask.
     */
    @Action
    public Task startLoad() {
        StartLoadTask result = new StartLoadTask(org.jdesktop.application.Application.getInstance());
        // Disabled at once, as the task's body runs only after the current event.
        deactivateComponents();
        result.execute();
        return result;
    }
    
    /**
     * Rebuilds the performer table for the current selections while the loading indicator shows.
     */
    public class StartLoadTask extends org.jdesktop.application.Task<Void, Void> {
 
        StartLoadTask(org.jdesktop.application.Application app) {
            super(app);
        }
        
        // The body changes Swing components and the table, so it runs on the event thread.
        @Override protected Void doInBackground() throws Exception {
            // invokeAndWait blocks the worker thread until load has finished on the event thread,
            // so the task ends only after the table is built.
            SwingUtilities.invokeAndWait(this::load);
            return null;
        }
        
        /**
         * Hides and disables the table during the rebuild so no half-filled rows can be edited.
         */
        private Void load() {

            try {
                loadWaitCursor();
                
                deactivateComponents();
                
                panelLoading.setVisible(true);
                labelLoading.setText(messageLoading);
                labelLoading.setVisible(true);
                
                ScanVentPerformersTableClass.table.setVisible(false);
                ScanVentPerformersTableClass.table.setEnabled(false);
                
                // Both boxes are non-blank here because a letter can only be chosen after the
                // parent and child boxes were filled from a selection; the - 1 removes the blank
                // entry's offset.
                int parentCat = parentCategoryIDs[comboParentCats.getSelectedIndex() - 1];
                int childCat = childCategoryIDs[comboChildCats.getSelectedIndex() - 1];
                
                TablePerformer.init(countryShort, parentCat, childCat, getLetter());
                TablePerformer.iniScrollPane();
                TablePerformer.showTable();
                TablePerformer.revalidate();
                TablePerformer.repaint();
                
                ScanVentPerformersTableClass.table.setVisible(true);
                ScanVentPerformersTableClass.table.setEnabled(true);
                
                // rec is the visible area saved by saveMappings, so the view returns to where it
                // was before a save. Clearing it means only the first load after a save scrolls
                // there.
                if (rec != null)
                    ScanVentPerformersTableClass.table.scrollRectToVisible(rec);
                
                rec = null;
                
                // Called on the normal path and from the catch, so any Exception still re-enables
                // the controls and hides the indicator.
                succeeded();
            } catch (Exception e) { succeeded(); }
            
            return null;
        }
        
        /**
         * A plain no-argument method called from load, distinct from the framework's
         * succeeded(result) callback. It reports the IDs saveMappings collected, then clears them
         * so the message appears once.
         */
        public void succeeded() {
            panelLoading.setVisible(false);
            labelLoading.setText("");
            labelLoading.setVisible(false);
            
            activateComponents();
            
            loadDefaultCursor();
            
            if (errorIDs.size() > 0) {
                JOptionPane.showMessageDialog(ScanVent.thisFrame, new JLabel("<html><strong>Es konnten nicht alle Performer gespeichert werden</strong><br>(URL-Name bereits vorhanden)</html>"), "Fehler", JOptionPane.ERROR_MESSAGE);
            }
            errorIDs.clear();
        }
    }

    
     
    /**
     * box names the combo to fill next: "parentCats", "childCats", or anything else for the
     * letters box.
     */
    @Action
    private Task startLoadBoxes(String box) {
        StartLoadLettersTask result = new StartLoadLettersTask(org.jdesktop.application.Application.getInstance(), box);
        // Disabled at once, as the task's body runs only after the current event.
        deactivateComponents();
        result.execute();
        return result;
    }
    
    /**
     * Fills one downstream combo and then applies a pending preselection to it, which continues
     * the chain.
     */
    private class StartLoadLettersTask extends org.jdesktop.application.Task<Void, Void> {
 
        String box;
        
        StartLoadLettersTask(org.jdesktop.application.Application app, String b) {
            super(app);
            box = b;
        }
        
        // The body changes Swing components, so it runs on the event thread.
        @Override protected Void doInBackground() throws Exception {
            // Runs on the event thread because the body fills Swing combos; the worker waits until
            // it finishes.
            SwingUtilities.invokeAndWait(this::load);
            return null;
        }
        
        private Void load() {

            try {
                loadWaitCursor();
                
                deactivateComponents();
                
                panelLoading.setVisible(true);
                labelLoading.setText(messageCalculating);
                labelLoading.setVisible(true);
                
                // The handlers pass "letters" for the last box, which reaches the default branch.
                switch(box) {
                    case "parentCats":
                        getParentCategories();
                        break;
                    case "childCats":
                        getChildCategories();
                        break;
                    default:
                        iniComboLetters();
                        break;
                }
               
                succeeded();
            } catch (Exception e) { succeeded(); }
            
            return null;
        }
        
        /**
         * Shows the freshly filled box and, if its preselect flag is set, selects the stored
         * index. That selection fires the box's handler, which starts the next fill. Each flag is
         * cleared before selecting so later user-driven refills are not overridden.
         */
        public void succeeded() {
            panelLoading.setVisible(false);
            labelLoading.setText("");
            labelLoading.setVisible(false);
            
            // Before the preselection, so the load it starts keeps the controls disabled.
            activateComponents();
            
            loadDefaultCursor();
            
            switch(box) {
                case "parentCats":
                    comboParentCats.setVisible(true);
                    if (preSelectPCat) {
                        preSelectPCat = false;
                        
                        int countParentCats = comboParentCats.getItemCount();
                        
                        // The index must fit the filled box: with a blank plus two parents, a
                        // stored 3 exceeds 2, so index 0 is chosen and the handler resets the
                        // table, ending the chain.
                        if (preSelPCat <= (countParentCats-1)) {
                            comboParentCats.setSelectedIndex(preSelPCat);
                        } else {
                            comboParentCats.setSelectedIndex(0);
                        }
                    }
                    
                    break;
                case "childCats":
                    comboChildCats.setVisible(true);
                    if (preSelectCCat) {
                        preSelectCCat = false;
                        
                        int countChildCats = comboChildCats.getItemCount();
                        
                        if (preSelCCat <= (countChildCats-1)) {
                            comboChildCats.setSelectedIndex(preSelCCat);
                        } else {
                            comboChildCats.setSelectedIndex(0);
                        }
                    }
                    break;
                default:
                    comboLetters.setVisible(true);
                    if (preSelectLetter) {
                        preSelectLetter = false;
                        
                        // Selecting a letter fires the letter handler, which loads the table and
                        // ends the chain.
                        comboLetters.setSelectedIndex(preSelLetter);
                    }
                    break;
            }
        }
    }

    
    
    /**
     * Locks every user control while a task runs so no second selection or save starts in between.
     */
    private static void deactivateComponents() {
        comboCountries.setEnabled(false);
        comboParentCats.setEnabled(false);
        comboChildCats.setEnabled(false);
        comboLetters.setEnabled(false);
        checkboxCheck100.setEnabled(false);
        checkboxCheckIgnore.setEnabled(false);
        buttonSave.setEnabled(false);
    }
    
    /**
     * Re-enables the same set deactivateComponents locks, including the save button.
     */
    private static void activateComponents() {
        comboCountries.setEnabled(true);
        comboParentCats.setEnabled(true);
        comboChildCats.setEnabled(true);
        comboLetters.setEnabled(true);
        checkboxCheck100.setEnabled(true);
        checkboxCheckIgnore.setEnabled(true);
        buttonSave.setEnabled(true);
    }
    
    /**
     * Empties the shared table data only when rows exist, then hides the bulk checkboxes and locks
     * saving because no rows are left to map.
     */
    private static void resetTable() {
        if (ScanVentPerformersTableClass.table.getRowCount() > 0) {
            ScanVentPerformersTableClass.tableData.clear();

            TablePerformer.revalidate();
            TablePerformer.repaint();
        }
        
        buttonSave.setEnabled(false);
        checkboxCheck100.setVisible(false);
        checkboxCheckIgnore.setVisible(false);
    }
    
    /**
     * Collects the four selected indices in constructor order (country, parent, child, letter) and
     * hands them to ScanVent.resetPerformers.
     */
    public static void reset() {
        int indexCountry = comboCountries.getSelectedIndex();
        int indexParentCat = comboParentCats.getSelectedIndex();
        int indexChildCat = comboChildCats.getSelectedIndex();
        int indexLetter = comboLetters.getSelectedIndex();
        
        ScanVent.resetPerformers(indexCountry, indexParentCat, indexChildCat, indexLetter);
    }
    
    /**
     * Turns every ticked table row into one mapping record from a template, posts them together
     * and records the IDs the server rejects.
     */
    private void saveMappings() {
        xmlClass xml = new xmlClass(0);
        
        try {
            // Commits a pending cell edit so its value is part of what the loop reads. The visible
            // rectangle is kept for the next table load; any failure is ignored and rec keeps its
            // previous value.
            if (ScanVentPerformersTableClass.table.isEditing())
                ScanVentPerformersTableClass.table.getCellEditor().stopCellEditing();
            rec = ScanVentPerformersTableClass.table.getVisibleRect();
        } catch (Exception e) {}
        
        String dataSet = "";
        String dataAll = "";
        
        // Row x is matched to entry x of svIDs and tbIDs, so those lists must run in table row
        // order.
        for (int x = 0; x < ScanVentPerformersTableClass.table.getRowCount(); x++) {
            int svID = ScanVentPerformersTableClass.svIDs.get(x);
            int tbID = 0;
            String tbPerformer = "";
            String action = "";
            
            String ignore = ScanVentPerformersTableClass.table.getValueAt(x, ScanVentPerformersTableClass.table.getColumn("Ign.").getModelIndex()).toString();
            String save   = ScanVentPerformersTableClass.table.getValueAt(x, ScanVentPerformersTableClass.table.getColumn("Sp.").getModelIndex()).toString();
            String newP   = ScanVentPerformersTableClass.table.getValueAt(x, ScanVentPerformersTableClass.table.getColumn("Neu P").getModelIndex()).toString();
            String newPE  = ScanVentPerformersTableClass.table.getValueAt(x, ScanVentPerformersTableClass.table.getColumn("Neu E").getModelIndex()).toString();
            
            String remember = ScanVentPerformersTableClass.table.getValueAt(x, ScanVentPerformersTableClass.table.getColumn("Mk.").getModelIndex()).toString();
            
            
            // Ignore wins over save, and save wins over new. A row with both Ign. and Sp. ticked
            // is sent as "ignore", and a row with none of the four ticked is not sent at all.
            if (ignore.equals("true")) {
                action = "ignore";
            } else if (save.equals("true")) {
                action  = "save";
                tbID    = ScanVentPerformersTableClass.tbIDs.get(x);
            } else    if (newP.equals("true") || newPE.equals("true")) {
                action = "new";
                tbPerformer = ScanVentPerformersTableClass.table.getValueAt(x, ScanVentPerformersTableClass.table.getColumn("TB Name").getModelIndex()).toString().trim();
            } else { continue; }
            
            // A fresh template per row, since the replacements below consume the placeholders.
            dataSet = xml.getScanVentMappingXml();

            // replaceAll treats its arguments as a pattern and a replacement string, which is fine
            // here because these values are only words and digits.
            dataSet = dataSet.replaceAll("%%%action%%%", action);
            dataSet = dataSet.replaceAll("%%%tbID%%%", tbID+"");
            dataSet = dataSet.replaceAll("%%%svID%%%", svID+"");
            
            // The Mk. column becomes "1" when ticked and "0" otherwise.
            dataSet = dataSet.replaceAll("%%%remember%%%", remember.equals("true") ? "1" : "0");
            // literal replacement, performer names may contain '$' or '\'
            dataSet = dataSet.replace("%%%tbName%%%", xml.utf8_encode(tbPerformer));
            
            dataAll += dataSet;
        }
        
        // With no ticked rows dataAll stays empty and a batch with only head and set markers is
        // still posted.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataAll + xml.xmlDataSetEnd();
        
        String result = con.MakeUrlRequest("action=MapSVPerformers&xml="+xmlFile);
        // "OK" means every record was stored. Any other reply is read as a comma list of IDs:
        // "12,x,45" adds 12 and 45, and the unparsable "x" is printed. Both paths call reset().
        if (result.equals("OK")) {
            reset(); 
        } else {
            String[] ids = result.split(",");

            for (int x = 0; x < ids.length; x++) {
                try {
                    // Parses a decimal integer; a non-numeric piece throws NumberFormatException,
                    // caught below.
                    errorIDs.add(new Integer(ids[x]));
                } catch (NumberFormatException e) {
                    System.out.println(e);
                }
            }
            
            reset();
        }
    }
    

    
    /**
     * Draws combo entries coloured by their count suffix; used for the letters box.
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {
        
        public ComboBoxRenderer(JComboBox combo) {
            setOpaque(false);
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            

            // A selected entry paints the list's selection colour; others stay transparent so the
            // list background shows through.
            if (isSelected) {
                setOpaque(true);
                setBackground(list.getSelectionBackground());
            } else {
                setOpaque(false);
                setBackground(getBackground());
            }

            if (value != null) {
                // Entries containing "(0)" are drawn dark green and all others red, so "A (0)" is
                // green and "B (4)" is red.
                if (value.toString().contains("(0)")) {
                    setForeground(darkGreen);
                } else {
                    setForeground(Color.RED);
                }
                
                // The blank entry is drawn as one space so its row keeps the height of a line of
                // text.
                if (value.toString().isEmpty()) {
                    setText(" ");
                } else {
                    setText(value.toString());
                }
            }
            return this;
        }
        
    }
    
    /**
     * Supplies the wait and default cursors around a save.
     */
    private Functions fct = new Functions();
    /**
     * Carries every server request this panel makes.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Created in ini and static so the static resetTable and both tasks can reach it.
     */
    public static ScanVentPerformersTableClass TablePerformer;
    
    /**
     * IDs behind the parent and child items, offset by the blank entry; refilled by
     * getParentCategories and getChildCategories.
     */
    private static int[] parentCategoryIDs;
    private static int[] childCategoryIDs;
    
    private static Cursor c;
    
    public static boolean showData = false;
    
    /**
     * Country text without its count suffix, set by the country handler and sent with every later
     * request.
     */
    private static String countryShort;
    
    /**
     * IDs the server returned from the last save, shown and cleared when the next table load
     * finishes.
     */
    public static ArrayList<Integer> errorIDs = new ArrayList<>();
    
    /**
     * Visible table area saved before a save and restored by the next table load.
     */
    private static Rectangle rec = null;
    
    /**
     * Colour for letter entries containing "(0)".
     */
    private Color darkGreen = new Color(1867787);
    
    /**
     * Texts shown in labelLoading while a box fills or the table loads.
     */
    private String messageCalculating = "Berechne Anzahlen ...";
    private String messageLoading = "Lade Daten ...";
    
    /**
     * One-shot preselection flags set by preSelectBoxes and cleared by the fill task of the
     * matching box.
     */
    private static boolean preSelectPCat = false;
    private static boolean preSelectCCat = false;
    private static boolean preSelectLetter = false;
    
    /**
     * Indices to select in each box once its fill finishes; only read while the matching flag is
     * set.
     */
    private static int preSelPCat = 0;
    private static int preSelCCat = 0;
    private static int preSelLetter = 0;
    
    /**
     * Creates the components, wires their handlers and lays them out; ini adjusts them afterwards.
     */
    private void initComponents() {

        panelBackground = new JPanel();
        panelTop = new JPanel();
        comboCountries = new JComboBox<>();
        comboParentCats = new JComboBox<>();
        comboChildCats = new JComboBox<>();
        comboLetters = new JComboBox<>();
        buttonSave = new JButton();
        checkboxCheck100 = new JCheckBox();
        checkboxCheckIgnore = new JCheckBox();
        panelLoading = new JPanel();
        labelLoading = new JLabel();
        paneTable = new JScrollPane();

        setName("Form"); // NOI18N


        panelBackground.setName("panelBackground"); // NOI18N

        panelTop.setName("panelTop"); // NOI18N

        comboCountries.setFocusable(false);
        comboCountries.setName("comboCountries"); // NOI18N
        comboCountries.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboCountriesActionPerformed(evt);
            }
        });

        comboParentCats.setFocusable(false);
        comboParentCats.setName("comboParentCats"); // NOI18N
        comboParentCats.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboParentCatsActionPerformed(evt);
            }
        });

        comboChildCats.setFocusable(false);
        comboChildCats.setName("comboChildCats"); // NOI18N
        comboChildCats.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboChildCatsActionPerformed(evt);
            }
        });

        comboLetters.setFocusable(false);
        comboLetters.setName("comboLetters"); // NOI18N
        comboLetters.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboLettersActionPerformed(evt);
            }
        });

        // Button and checkbox texts come from this class's resource map.
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(ScanVentPerformers.class);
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

        checkboxCheckIgnore.setText(resourceMap.getString("checkboxCheckIgnore.text")); // NOI18N
        checkboxCheckIgnore.setFocusPainted(false);
        checkboxCheckIgnore.setName("checkboxCheckIgnore"); // NOI18N
        checkboxCheckIgnore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkboxCheckIgnoreActionPerformed(evt);
            }
        });

        // Fixed 20 by 20 slot for the loading animation.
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

        labelLoading.setText(resourceMap.getString("labelLoading.text")); // NOI18N
        labelLoading.setMaximumSize(new Dimension(107, 20));
        labelLoading.setMinimumSize(new Dimension(107, 20));
        labelLoading.setName("labelLoading"); // NOI18N
        labelLoading.setPreferredSize(new Dimension(107, 20));

        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        // One row, left to right: the four combos, the animation and its text, a stretchable gap,
        // both bulk checkboxes and the save button.
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(comboCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboParentCats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboChildCats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboLetters, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16)
                .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelLoading, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 133, Short.MAX_VALUE)
                .addComponent(checkboxCheckIgnore, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxCheck100, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buttonSave)
                .addContainerGap())
        );
        // Rows are aligned in nested groups so combos, checkboxes and the loading label line up at
        // the top of the strip.
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(buttonSave, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(checkboxCheck100, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(checkboxCheckIgnore, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(comboParentCats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(comboCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(comboChildCats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboLetters, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The top strip spans the full width above the table pane, whose preferred size is 1000 by
        // 550.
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
    }                      

    /**
     * Hides every downstream box first so no stale choice stays visible while the parent list
     * reloads.
     */
    private void comboCountriesActionPerformed(ActionEvent evt) {                                               
        
        comboParentCats.setVisible(false);
        comboChildCats.setVisible(false);
        comboLetters.setVisible(false);
        
        // Index 0 is the blank entry and -1 means nothing is selected; both clear the table.
        if (((comboCountries.getSelectedIndex() != 0) && (comboCountries.getSelectedIndex() != -1))) {
            String countryA = comboCountries.getSelectedItem().toString();
            // " DE (5)" splits at " (" and trims to "DE", the value sent as the country.
            String[] arr = countryA.split(" \\(");
            String country = arr[0].trim();
            countryShort = country;
            startLoadBoxes("parentCats");
        } else {
            resetTable();
        }
    }                                              

    /**
     * A real parent choice fills the child box; the blank entry clears the table.
     */
    private void comboParentCatsActionPerformed(ActionEvent evt) {                                                
        
        comboChildCats.setVisible(false);
        comboLetters.setVisible(false);
        
        if (((comboParentCats.getSelectedIndex() != 0) && (comboParentCats.getSelectedIndex() != -1))) {
            startLoadBoxes("childCats");
        } else {
            resetTable();
        }
    }                                               

    /**
     * A real child choice fills the letters box; the blank entry clears the table.
     */
    private void comboChildCatsActionPerformed(ActionEvent evt) {                                               
        
        comboLetters.setVisible(false);
        
        if (((comboChildCats.getSelectedIndex() != 0) && (comboChildCats.getSelectedIndex() != -1))) {
            startLoadBoxes("letters");
        } else {
            resetTable();
        }
        
    }                                              

    /**
     * A real letter choice loads the table and offers saving.
     */
    private void comboLettersActionPerformed(ActionEvent evt) {  
        
        if (((comboLetters.getSelectedIndex() != 0) && (comboLetters.getSelectedIndex() != -1))) {
            showData = true;

            startLoad();
            
            // startLoad's body runs after this handler returns, then disables these controls again
            // until the load ends.
            buttonSave.setEnabled(true);
            checkboxCheck100.setEnabled(true);
            checkboxCheckIgnore.setEnabled(true);
            
            // Letter index 2 shows the bulk Sp. checkbox and every other letter shows the bulk
            // Ign. checkbox, so only one of them is visible at a time.
            if (comboLetters.getSelectedIndex() == 2) {
                checkboxCheckIgnore.setVisible(false);
                checkboxCheck100.setVisible(true);
            } else {
                checkboxCheck100.setVisible(false);
                checkboxCheckIgnore.setVisible(true);
            }
            
        } else {
            resetTable();
        }
    }                                             

    /**
     * Runs the save inside the event handler, so the interface waits for the server reply with the
     * wait cursor shown.
     */
    private void buttonSaveActionPerformed(ActionEvent evt) {                                           
        fct.setWaitCursor(panelBackground);
        buttonSave.setEnabled(false);
        checkboxCheck100.setEnabled(false);
        checkboxCheckIgnore.setEnabled(false);
        
        saveMappings();
        
        fct.setDefaultCursor(panelBackground);
    }                                          

    /**
     * Sets or clears Sp. on every row not found by manual search. Rows that are flagged as
     * manual-search rows keep their value.
     */
    private void checkboxCheck100ActionPerformed(ActionEvent evt) {                                                 
        boolean check = checkboxCheck100.isSelected();
        try {
            // Commits an open edit first so the bulk change is not overwritten when that editor
            // closes.
            if (ScanVentPerformersTableClass.table.isEditing())
                ScanVentPerformersTableClass.table.getCellEditor().stopCellEditing();
        } catch (Exception e) {}
            
            
        int indexSave = ScanVentPerformersTableClass.table.getColumn("Sp.").getModelIndex();
        
        for (int x = 0; x < ScanVentPerformersTableClass.table.getRowCount(); x++) {
            if (ScanVentPerformersTableClass.fromManualSearch.get(x) == false)
                ScanVentPerformersTableClass.table.setValueAt(check, x, indexSave);
        }
    }                                                

    /**
     * Sets or clears Ign. only on rows where Sp., Neu P and Neu E are all unticked, so rows
     * already chosen for saving or creating stay as they are.
     */
    private void checkboxCheckIgnoreActionPerformed(ActionEvent evt) {                                                    
        boolean check = checkboxCheckIgnore.isSelected();
        try {
            if (ScanVentPerformersTableClass.table.isEditing())
                ScanVentPerformersTableClass.table.getCellEditor().stopCellEditing();
        } catch (Exception e) {}
            
        int indexSave   = ScanVentPerformersTableClass.table.getColumn("Sp.").getModelIndex();
        int indexNewP   = ScanVentPerformersTableClass.table.getColumn("Neu P").getModelIndex();
        int indexNewE   = ScanVentPerformersTableClass.table.getColumn("Neu E").getModelIndex();
        int indexIgn    = ScanVentPerformersTableClass.table.getColumn("Ign.").getModelIndex();
        
        for (int x = 0; x < ScanVentPerformersTableClass.table.getRowCount(); x++) {
            String checkSave    = ScanVentPerformersTableClass.table.getValueAt(x, indexSave).toString();
            String checkNewP    = ScanVentPerformersTableClass.table.getValueAt(x, indexNewP).toString();
            String checkNewE    = ScanVentPerformersTableClass.table.getValueAt(x, indexNewE).toString();
            
            if (checkSave.equals("false") && checkNewP.equals("false") && checkNewE.equals("false"))
                ScanVentPerformersTableClass.table.setValueAt(check, x, indexIgn);
        }
    }                                                   

    /**
     * The combos, checkboxes, save button and background panel are static so the static helpers
     * can reach them; a newly built panel replaces them.
     */
    private static JButton buttonSave;
    private static JCheckBox checkboxCheck100;
    private static JCheckBox checkboxCheckIgnore;
    private static JComboBox comboChildCats;
    private static JComboBox comboCountries;
    private static JComboBox comboLetters;
    private static JComboBox comboParentCats;
    private JLabel labelLoading;
    private JScrollPane paneTable;
    private static JPanel panelBackground;
    public static JPanel panelLoading;
    private JPanel panelTop;
                
}
