/*
 * Builds the performer search tab: a name field, a three-level category picker and filter
 * checkboxes sit above a shared performer table, and a button opens a top-rank window. The
 * constructor lays out the widgets first. ini() then wires the listeners, hides or relabels
 * widgets by admin type and platform, and installs the table. Enter in a search widget, the search
 * button and the static loadPerformers() all go through startLoad(), which hands a StartLoadTask
 * to the application's TaskService. That task moves onto the event dispatch thread, disables the
 * form, rebuilds the table and re-enables the form. Most widgets live in static fields that each
 * constructor call reassigns, so the static methods act on the widgets of the most recently built
 * instance.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

/**
 *
 * @desc creates and manages the performer edit tab
 */
public class PerformerEdit extends javax.swing.JPanel implements KeyListener, FocusListener {

    /**
     * Set to 1 at the start of every load in StartLoadTask.load().
     */
    public static int ShowPerformer = 0;
    /**
     * One table shared by the whole class, created when the class loads; ini() puts it into this
     * instance's scroll pane, and each load rebuilds it through init(), iniScrollPane() and
     * showTable().
     */
    public static PerformerEditTableClass tablePerformer = new PerformerEditTableClass();
    /**
     * Static because the static load code uses it for the wait cursor and for error display.
     */
    private static Functions fct = new Functions();
    /**
     * Server connection used by the two category combo handlers to fetch the next level of
     * categories.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Selected parent index, 1 to 3, which is also the parentCat value sent to the server; only 2
     * makes the child handler fetch grandchildren. Choosing the blank entry does not change it.
     */
    private int category;
    /**
     * Selected child combo index, where 0 is the blank entry; childCategoryID is the server id
     * looked up for it at childCategoryIDs[childCategory - 1].
     */
    private int childCategory;
    private int childCategoryID;
    /**
     * Server ids of the child categories: entry x belongs to combo index x + 1, because index 0 is
     * the blank entry. The array is replaced only when a fetch returns at least one row.
     */
    public static int[] childCategoryIDs;
    /**
     * Same layout as childCategoryIDs, for the grandchild combo: entry x belongs to combo index x
     * + 1.
     */
    public static int[] grandchildCategoryIDs;
    /**
     * Attaches the copy/paste popup to the search field in jbInit().
     */
    public CopyPaste cp = new CopyPaste();
    /**
     * Popup menu and its three items, handed to cp.cpInit() in jbInit(); they are static, so every
     * instance shares the same menu objects.
     */
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();

    /**
     * The order matters: initComponents() must create the widgets before the macOS sizing and
     * ini() touch them.
     */
    public PerformerEdit() {

        initComponents();

        if (ValdeNixView.isMacOS) {
            prepareMacOSView();
        }

        ini();

    }
    
    /**
     * Widens the three buttons but keeps the 25-pixel height that initComponents() gave them;
     * buttonTopRank borrows buttonSearch's height. The bottom row pins these buttons to their
     * preferred width, so 160 and 120 take effect even though the maximum widths set in
     * initComponents() are smaller.
     */
    private void prepareMacOSView(){
        buttonTopRank.setPreferredSize(new Dimension(160, buttonSearch.getPreferredSize().height));
        buttonSearch.setPreferredSize(new Dimension(120, buttonSearch.getPreferredSize().height));
        buttonReset.setPreferredSize(new Dimension(120, buttonReset.getPreferredSize().height));
    }

    /**
     * @param -
     * @return void
     * @desc initialises specific elements of the tab
     */
    private void ini() {

        // Runs first. It swaps panelLoading to a BorderLayout that holds the spinner, and a
        // failure there leaves the panel empty without stopping the rest of ini().
        loadGif();
        
        panelBackground.setBackground(Color.white);
        panelSearch.setBackground(Color.white);
        panelSearchFields.setBackground(Color.white);
        panelPerformerImage.setBackground(Color.white);
        panelLoading.setBackground(Color.white);
        checkboxTop.setBackground(Color.white);
        checkboxNew.setBackground(Color.white);
        checkboxSoon.setBackground(Color.white);
        checkboxFix.setBackground(Color.white);
        checkboxAdds.setBackground(Color.white);
        checkboxNoImage.setBackground(Color.white);
        domainExclude.setBackground(Color.white);

        // keylistener
        fieldSPerformer.addKeyListener(this);
        // Together with the name field above, each of these sends its key events to keyPressed(),
        // so Enter in any combo or checkbox starts a load just like the search button.
        comboSCategories.addKeyListener(this);
        comboSChildCategories.addKeyListener(this);
        comboSGrandchildCategories.addKeyListener(this);
        checkboxTop.addKeyListener(this);
        checkboxNew.addKeyListener(this);
        checkboxSoon.addKeyListener(this);
        checkboxAdds.addKeyListener(this);
        checkboxFix.addKeyListener(this);
        checkboxNoImage.addKeyListener(this);
        domainExclude.addKeyListener(this);

        // focuslistener
        fieldSPerformer.addFocusListener(this);

        // The spinner panel shows only while a load runs: deactivateComponents() shows it and
        // activateComponents() hides it again.
        panelLoading.setVisible(false);

        // Einfügen der Tabelle in das Panel
        paneTable.setViewportView(tablePerformer);

        // actioncommands
        buttonSearch.setActionCommand("search");
        buttonReset.setActionCommand("reset");
        // One listener serves both buttons and tells them apart by the action command strings set
        // above, which must match the case labels in ButtonActionListener.
        ActionListener actionListener = new ButtonActionListener();
        buttonSearch.addActionListener(actionListener);
        buttonReset.addActionListener(actionListener);

        // The parent combo starts on its blank entry, so the child and grandchild rows stay hidden
        // until a parent category is picked.
        iniParentCatCombo();
        comboSChildCategories.setVisible(false);
        labelChildCat.setVisible(false);
        comboSGrandchildCategories.setVisible(false);
        labelGrandchildCat.setVisible(false);
        // The image panel starts hidden; every load also hides and empties it.
        panelPerformerImage.setVisible(false);

        // The ads checkbox stays visible only when ValdeNixView.allowEditAdds is set.
        // preparePromoterView() hides it again for promoters.
        if (!ValdeNixView.allowEditAdds) {
            checkboxAdds.setVisible(false);
        }
        
        // Only the superadmin type keeps the top-rank button; every other admin type loses it
        // here.
        if(!ValdeNixView.adminType.equals("superadmin")) {
            buttonTopRank.setVisible(false);
        }
        
        if(ValdeNixView.adminType.equals("promoter")) {
        	preparePromoterView();
        }
        
        // These four are hidden for every admin type, after the role checks above. In the end only
        // checkboxAdds, domainExclude and checkboxNoImage can stay visible, and promoters see none
        // of the checkboxes.
        checkboxTop.setVisible(false);
        checkboxNew.setVisible(false);
        checkboxSoon.setVisible(false);
        checkboxFix.setVisible(false);
        // Relabels checkboxAdds whether or not it is visible, overriding the resource text set in
        // initComponents().
        checkboxAdds.setText("Google Ads");

        // Any exception from the copy/paste setup is dropped, so a failure there does not stop the
        // constructor.
        try {
            jbInit();
        } catch (Exception ex) {
        }

    }
    
    /**
     * Hides all seven filter checkboxes, leaving promoters only the name field and the category
     * combos; the top-rank button is already hidden for them because they are not superadmin.
     */
    private void preparePromoterView() {
    	checkboxTop.setVisible(false);
        checkboxNew.setVisible(false);
        checkboxSoon.setVisible(false);
        checkboxFix.setVisible(false);
        checkboxAdds.setVisible(false);
        checkboxNoImage.setVisible(false);
        domainExclude.setVisible(false);
    }

    private void prepareLaolaeventsView() {
        checkboxTop.setText("Ticket Charts");
        checkboxSoon.setText("Ticket Radar");
        checkboxNew.setVisible(false);
        checkboxFix.setVisible(false);
        checkboxAdds.setVisible(false);
        checkboxNoImage.setVisible(false);
        domainExclude.setVisible(false);
    }

    /**
     * @param -
     * @return void
     * @desc loads the loading gif and displays it, ignoring any error
     */
    private void loadGif() {
        // Any exception from loadingImage() is dropped here as well, so a missing spinner never
        // stops the tab from opening.
        try {
            loadingImage();
        } catch (Exception ex) {
        }
    }

    /**
     * @throws java.net.MalformedURLException
     * @param -
     * @return void
     * @desc loads images/misc_loading.gif and displays it in the loading panel
     */
    public void loadingImage() throws MalformedURLException {

        try {
            // Replaces the GroupLayout that initComponents() gave this panel, so BorderLayout
            // centers the label added below.
            panelLoading.setLayout(new BorderLayout());

            JLabel label = new JLabel();
            // The path is resolved relative to this class's package, so the image must sit in an
            // images folder beside PerformerEdit on the classpath. If it is absent, getResource
            // returns null, the ImageIcon constructor throws, the catch below takes the exception,
            // and the panel stays empty.
            ImageIcon icon = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
            label.setIcon(icon);

            panelLoading.add(label, BorderLayout.CENTER);
            panelLoading.setOpaque(true);

        } catch (Exception ex) {
        }

    }

    /**
     * @param -
     * @return void
     * @desc fills the parent categories combobox
     */
    private void iniParentCatCombo() {

        // Index 0 is the blank "no category" entry. Indexes 1 to 3 go to the server unchanged as
        // parentCat, so the order of these entries must not change.
        comboSCategories.addItem("");

        comboSCategories.addItem(" Konzerte");
        comboSCategories.addItem(" Sport");
        comboSCategories.addItem(" Shows");


    }

    /**
     * @param -
     * @return void
     * @desc Sets the search field, comboboxes and checkboxes to their default
     * content
     */
    private void resetSearchFields() {
        // Only clears the form and does not start a load, so the table keeps its last result until
        // the next search.
        fieldSPerformer.setText("");
        comboSCategories.setSelectedIndex(0);
        comboSChildCategories.removeAllItems();
        comboSChildCategories.setVisible(false);
        labelChildCat.setVisible(false);
        comboSGrandchildCategories.removeAllItems();
        comboSGrandchildCategories.setVisible(false);
        labelGrandchildCat.setVisible(false);
        checkboxTop.setSelected(false);
        checkboxNew.setSelected(false);
        checkboxSoon.setSelected(false);
        checkboxFix.setSelected(false);
        checkboxAdds.setSelected(false);
        checkboxNoImage.setSelected(false);
        domainExclude.setSelected(false);
    }

    /**
     * @param -
     * @return void
     * @desc deactivates components in this form
     */
    private static void deactivateComponents() {
        // The static components are written by the load task on the event dispatch thread.
        panelLoading.setVisible(true);
        fieldSPerformer.setEnabled(false);
        comboSCategories.setEnabled(false);
        comboSChildCategories.setEnabled(false);
        comboSGrandchildCategories.setEnabled(false);
        checkboxTop.setEnabled(false);
        checkboxNew.setEnabled(false);
        checkboxSoon.setEnabled(false);
        checkboxFix.setEnabled(false);
        checkboxAdds.setEnabled(false);
        checkboxNoImage.setEnabled(false);
        domainExclude.setEnabled(false);
        // The image panel is hidden and emptied here, and activateComponents() does not show it
        // again, so it stays hidden after the load.
        panelPerformerImage.setVisible(false);
        panelPerformerImage.removeAll();
        panelPerformerImage.repaint();
        panelPerformerImage.revalidate();
        buttonSearch.setEnabled(false);
        buttonReset.setEnabled(false);
        ValdeNixView.textStatusBar.setVisible(true);
        // StartLoadTask.load() replaces this text with the row count once the table is rebuilt,
        // but only while the Performer tab is selected.
        ValdeNixView.textStatusBar.setText("Liste wird geladen...");
    }

    /**
     * @param -
     * @return void
     * @desc reverts the deactivateComponents() method
     */
    private static void activateComponents() {
        // Reverses deactivateComponents(), except that the image panel stays hidden and the status
        // bar text stays as the load left it.
        panelLoading.setVisible(false);
        fieldSPerformer.setEnabled(true);
        comboSCategories.setEnabled(true);
        comboSChildCategories.setEnabled(true);
        comboSGrandchildCategories.setEnabled(true);
        checkboxTop.setEnabled(true);
        checkboxNew.setEnabled(true);
        checkboxSoon.setEnabled(true);
        checkboxFix.setEnabled(true);
        checkboxAdds.setEnabled(true);
        checkboxNoImage.setEnabled(true);
        domainExclude.setEnabled(true);
        buttonSearch.setEnabled(true);
        buttonReset.setEnabled(true);
        ValdeNixView.textStatusBar.setVisible(true);
    }

    /**
     * @param -
     * @return void
     * @desc entry point usually called from outside, starts loading the
     * performer list
     */
    public static void loadPerformers() {
        // Public entry for other classes; it discards the Task that startLoad() returns.
        startLoad();
    }

    /**
     * @param - keyevent
     * @return void
     * @desc sends search request if "Enter" is pressed
     */
    @Override
    public void keyPressed(KeyEvent e) {
        // ini() attaches this listener to the name field, the three combos and the checkboxes, so
        // Enter on any of them starts a load; other keys are ignored.
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {
            startLoad();
        }

    }

    /**
     * @param - keyevent
     * @return void
     * @desc does nothing at the moment
     */
    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * @param - keyevent
     * @return void
     * @desc does nothing at the moment
     */
    @Override
    public void keyReleased(KeyEvent e) {
    }

    /**
     * @param - focusevent
     * @return void
     * @desc selects the text of the text field which received the focus
     */
    @Override
    public void focusGained(FocusEvent e) {
        // ini() registers this listener only on fieldSPerformer, which keeps the cast below valid;
        // a source that is not a JTextField would throw ClassCastException.
        Object field = e.getSource();
        ((JTextField) field).selectAll();
    }

    /**
     * @param - focusevent
     * @return void
     * @desc does nothing at the moment
     */
    @Override
    public void focusLost(FocusEvent e) {
    }

    /*The inner class ButtonActionListener is made the actionlistener of
     the search and reset buttons. The decision which button
     has been actuated is made by means of switch and case. The clicked button
     is identified by the action command of the passed actionevent
     (ActionEvent e).*/
    class ButtonActionListener implements ActionListener {

        /**
         * @param  e - actionevent
         * @return void
         * @desc identifies the source button and performs an appropriate
         * function for this button
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Dispatches on the command strings set in ini(); a command without a matching case
            // does nothing.
            switch (e.getActionCommand()) {
                case "search":
                    // Both buttons are disabled by deactivateComponents() for the length of a
                    // load, and these checks respect that state.
                    if (buttonSearch.isEnabled()) {
                        startLoad();
                    }
                    break;
                case "reset":
                    if (buttonReset.isEnabled()) {
                        resetSearchFields();
                    }
                    break;
            }
        }
    }

    /**
     * @Task StartLoadTask
     * @desc loads the performer table in the background
     */
    public static class StartLoadTask
            extends Task<Void, Void> {

        /**
         * Bound to the application passed in; startLoad() supplies Application.getInstance().
         */
        StartLoadTask(org.jdesktop.application.Application app) {
            super(app);

        }

        /**
         * Runs on a TaskService worker thread. invokeAndWait blocks that thread until load() has
         * finished on the event dispatch thread, so the task stays running, and stays the
         * foreground task, for the whole load. Two tasks started back to back therefore run their
         * loads one after the other and never interleave.
         */
        @Override
        protected Void doInBackground() throws Exception {
            // The load changes Swing components throughout, so it runs on the event dispatch thread.
            SwingUtilities.invokeAndWait(this::load);
            // load() handles its own outcome, so the task result is always null and the exceptions
            // that load() catches never reach the Task's failure handling.
            return null;
        }

        /**
         * Returns Void only so that this::load can be passed to invokeAndWait, which takes a
         * Runnable; the return value is ignored.
         */
        private Void load() {
            try {

                // The wait cursor goes on here and comes off in succeeded(), on the normal path
                // and on the error path alike.
                fct.setWaitCursor(panelBackground);

                deactivateComponents();

                ShowPerformer = 1;
                // The table is hidden while init(), iniScrollPane() and showTable() rebuild it in
                // that order, then shown again.
                tablePerformer.table.setVisible(false);
                tablePerformer.init();
                tablePerformer.iniScrollPane();
                tablePerformer.showTable();
                tablePerformer.table.setVisible(true);
                
                // Stores the row count under the key Performer; for example, 42 rows give "Anzahl
                // Datensätze: 42". The message is shown at once only when the selected tab is
                // titled Performer; otherwise it is only stored in statusBarMessages.
                ValdeNixView.statusBarMessages.put("Performer", "Anzahl Datensätze: " + tablePerformer.table.getRowCount());
                if (ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.getSelectedIndex()).equals("Performer")) {
                    ValdeNixView.setStatusBarMessage(ValdeNixView.statusBarMessages.get("Performer"));
                }
                
                succeeded();

            } catch (Exception fx) {
                // On failure the form is re-enabled and the cursor reset before the exception text
                // goes to showErrorCode(), so the tab does not stay locked.
                succeeded();
                fct.showErrorCode(fx.toString());

            }

            return null;
        }

        /**
         * A static method with no arguments, not an override of Task's succeeded(result) callback;
         * load() calls it itself to unlock the form and restore the cursor.
         */
        public static void succeeded() {

            activateComponents();
            fct.setDefaultCursor(panelBackground);
        }
    }

    /**
     * @return the started task
     * @desc creates the <code>StartLoadTask</code> and executes it using a <code>TaskService</code>.
     * It also sets the task as the foreground task using <code>TaskMonitor</code>
     */
    @Action
    public static Task startLoad() {

        // @Action lets the application framework bind this method as a named action. Each call
        // builds and submits a new task; the TaskService runs it and the monitor then reports it
        // as the foreground task.
        StartLoadTask task = new StartLoadTask(org.jdesktop.application.Application.getInstance());
        ApplicationContext context = ((ValdeNixApp) ValdeNixApp.getApplication()).getContext();
        TaskMonitor monitor = context.getTaskMonitor();
        TaskService service = context.getTaskService();
        service.execute(task);
        monitor.setForegroundTask(task);
        // The returned Task lets a caller watch or wait for the load; loadPerformers() ignores it.
        return task;
    }

    /**
     * @param evt actionEvent
     * @return void
     * @desc fills and shows the child categories combobox for the selected
     * parent category
     */
    private void comboSCategoriesActionPerformed(ActionEvent evt) {

        // The wait cursor brackets a server request that returns its result directly while running
        // on the event dispatch thread, so the window blocks until the child list arrives.
        fct.setWaitCursor(panelBackground);

        // Index 0 is the blank entry: choosing it empties and hides both lower combos instead of
        // fetching anything.
        if (comboSCategories.getSelectedIndex() != 0) {

            comboSChildCategories.removeAllItems();

            // The combo index doubles as the parent category id; for example, Sport at index 2
            // sends parentCat=2.
            category = comboSCategories.getSelectedIndex();

            String PhpResult = con.MakeUrlRequest("action=GetChildCategories&&parentCat=" + category);

            // The rows are read as [id, name] pairs from the ChildCategories element, which is how
            // the loop below uses them.
            xmlClass xml = new xmlClass(2);
            Object[][] data = xml.readXML(PhpResult, "ChildCategories");

            // The blank entry goes first even when the server returns no rows, so each id sits one
            // index below its combo entry.
            comboSChildCategories.addItem("");

            if (data.length > 0) {

                // A new id array is made only for a non-empty result. With no rows, the array from
                // the previous parent stays in place while the combo holds only the blank entry.
                childCategoryIDs = new int[data.length];

                for (int x = 0; x < data.length; x++) {
                    // Worked example: rows (17, Rock) and (23, Pop) give the combo entries "", "
                    // Rock" and " Pop" and childCategoryIDs {17, 23}, so combo index 2 maps to id
                    // 23. Each name gets a leading space, as in the parent combo.
                    int Key = Integer.parseInt(data[x][0].toString());

                    comboSChildCategories.addItem(" " + data[x][1].toString());
                    childCategoryIDs[x] = Key;
                }
            }

            // Shown even when the server returned no rows; the combo then offers only the blank
            // entry.
            comboSChildCategories.setVisible(true);
            labelChildCat.setVisible(true);

        } else {
            comboSChildCategories.removeAllItems();
            comboSChildCategories.setVisible(false);
            labelChildCat.setVisible(false);
            comboSGrandchildCategories.removeAllItems();
            comboSGrandchildCategories.setVisible(false);
            labelGrandchildCat.setVisible(false);

        }

        fct.setDefaultCursor(panelBackground);

    }

    /**
     * @param evt actionEvent
     * @return void
     * @desc fills and shows the grandchild categories combobox for the
     * selected child category
     */
    private void comboSChildCategoriesActionPerformed(ActionEvent evt) {

        fct.setWaitCursor(panelBackground);

        // The blank entry at index 0 changes nothing here: the grandchild combo keeps its entries
        // and its visibility.
        if (comboSChildCategories.getSelectedIndex() != 0) {

            // Only parent index 2, Sport in the list built by iniParentCatCombo(), has a third
            // level; for any other parent the grandchild row is emptied and hidden.
            if (category == 2) {

                comboSGrandchildCategories.removeAllItems();
                childCategory = comboSChildCategories.getSelectedIndex();

                // getSelectedIndex() returns -1 while the combo has no selection, for instance
                // while it is being emptied, and -1 passes the != 0 test above; this check keeps
                // the lookup below from reading index -2.
                if (childCategory != -1) {

                    // Shifts by one for the blank entry: with ids {17, 23}, combo index 2 gives id
                    // 23.
                    childCategoryID = childCategoryIDs[childCategory - 1];

                    // Like the child fetch, this request blocks the event dispatch thread until
                    // the answer arrives.
                    String PhpResult = con.MakeUrlRequest("action=GetGrandchildCategories&&childCat=" + childCategoryID);

                    xmlClass xml = new xmlClass(2);
                    Object[][] data = xml.readXML(PhpResult, "GrandchildCategories");

                    // Filled the same way as the child combo: blank entry first,
                    // grandchildCategoryIDs[x] for combo index x + 1, and the array replaced only
                    // when rows come back.
                    comboSGrandchildCategories.addItem("");

                    if (data.length > 0) {

                        grandchildCategoryIDs = new int[data.length];

                        for (int x = 0; x < data.length; x++) {

                            int Key = Integer.parseInt(data[x][0].toString());


                            comboSGrandchildCategories.addItem(" " + data[x][1].toString());
                            grandchildCategoryIDs[x] = Key;
                        }
                    }

                    comboSGrandchildCategories.setVisible(true);
                    labelGrandchildCat.setVisible(true);

                }

            } else {

                comboSGrandchildCategories.removeAllItems();
                comboSGrandchildCategories.setVisible(false);
                labelGrandchildCat.setVisible(false);

            }
        }

        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Opens the top-rank window; ini() leaves this button visible only for superadmins. Each click
     * creates a new window, which is disposed when it is closed.
     */
    private void buttonTopRankActionPerformed(ActionEvent evt) {

        fct.setWaitCursor(panelBackground);

        PerformerEditTopRank topRank = new PerformerEditTopRank();
        topRank.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        topRank.setLocationRelativeTo(ValdeNixView.thisFrame);
        topRank.pack();
        topRank.setVisible(true);

        fct.setDefaultCursor(panelBackground);

    }

    /**
     * Gives the search field the shared copy/paste popup. Failures are caught here, and ini() also
     * catches the declared exception.
     */
    private void jbInit() throws Exception {

        Object arrayFields[] = {fieldSPerformer};
        // One flag for each of the three menu items passed to cpInit(), all set to 1.
        int active[] = new int[]{1,1,1};

        try {
            cp.cpInit(arrayFields, jPopupMenu1, jMenuItem1, jMenuItem2, jMenuItem3, active);
        } catch (Exception ex) {
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private static JButton buttonReset;
    private static JButton buttonSearch;
    private JButton buttonTopRank;
    public static JCheckBox checkboxAdds;
    public static JCheckBox checkboxFix;
    public static JCheckBox checkboxNew;
    public static JCheckBox checkboxNoImage;
    public static JCheckBox checkboxSoon;
    public static JCheckBox checkboxTop;
    public static JComboBox comboSCategories;
    public static JComboBox comboSChildCategories;
    public static JComboBox comboSGrandchildCategories;
    public static JCheckBox domainExclude;
    public static JTextField fieldSPerformer;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel labelChildCat;
    private JLabel labelGrandchildCat;
    private JScrollPane paneTable;
    private static JPanel panelBackground;
    private static JPanel panelLoading;
    public static JPanel panelPerformerImage;
    private JPanel panelSearch;
    private JPanel panelSearchFields;
    private JPanel panelTable;
    // End of variables declaration//GEN-END:variables

    private void initComponents() {

        // Assigns the static widget fields as well as the instance fields, so building a second
        // PerformerEdit points loadPerformers() and the other static methods at the new widgets.
        panelBackground = new JPanel();
        panelSearch = new JPanel();
        panelSearchFields = new JPanel();
        fieldSPerformer = new JTextField();
        jLabel1 = new JLabel();
        checkboxTop = new JCheckBox();
        checkboxNew = new JCheckBox();
        checkboxSoon = new JCheckBox();
        comboSCategories = new JComboBox<>();
        comboSChildCategories = new JComboBox<>();
        comboSGrandchildCategories = new JComboBox<>();
        jLabel2 = new JLabel();
        labelChildCat = new JLabel();
        labelGrandchildCat = new JLabel();
        checkboxNoImage = new JCheckBox();
        panelPerformerImage = new JPanel();
        checkboxFix = new JCheckBox();
        domainExclude = new JCheckBox();
        checkboxAdds = new JCheckBox();
        buttonReset = new javax.swing.JButton();
        buttonSearch = new javax.swing.JButton();
        panelLoading = new javax.swing.JPanel();
        buttonTopRank = new javax.swing.JButton();
        panelTable = new javax.swing.JPanel();
        paneTable = new javax.swing.JScrollPane();

        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts, the border title and the border color come from the ResourceMap that the
        // application framework keeps for PerformerEdit, looked up by the keys given below.
        ResourceMap resourceMap = ((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).
                getContext().getResourceMap(PerformerEdit.class);
        panelSearch.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelSearch.border.title"))); // NOI18N
        panelSearch.setName("panelSearch"); // NOI18N
        // The vertical groups below pin this panel at 164 pixels high and panelSearchFields at 96,
        // overriding the 89-pixel preferred height set for the latter.
        panelSearch.setPreferredSize(new Dimension(780, 164));

        panelSearchFields.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("panelSearchFields.border.lineColor"))); // NOI18N
        panelSearchFields.setName("panelSearchFields"); // NOI18N
        panelSearchFields.setPreferredSize(new Dimension(748, 89));

        fieldSPerformer.setText(resourceMap.getString("fieldSPerformer.text")); // NOI18N
        fieldSPerformer.setName("fieldSPerformer"); // NOI18N
        fieldSPerformer.setPreferredSize(new Dimension(100, 20));

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        checkboxTop.setText(resourceMap.getString("checkboxTop.text")); // NOI18N
        checkboxTop.setFocusPainted(false);
        checkboxTop.setName("checkboxTop"); // NOI18N

        checkboxNew.setText(resourceMap.getString("checkboxNew.text")); // NOI18N
        checkboxNew.setFocusPainted(false);
        checkboxNew.setName("checkboxNew"); // NOI18N

        checkboxSoon.setText(resourceMap.getString("checkboxSoon.text")); // NOI18N
        checkboxSoon.setFocusPainted(false);
        checkboxSoon.setName("checkboxSoon"); // NOI18N

        comboSCategories.setName("comboSCategories"); // NOI18N
        // Every action on the parent combo runs the child-category handler, which fetches from the
        // server for any index other than 0.
        comboSCategories.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboSCategoriesActionPerformed(evt);
            }
        });

        comboSChildCategories.setName("comboSChildCategories"); // NOI18N
        // Every action on the child combo runs the grandchild handler; the grandchild combo itself
        // gets no action listener.
        comboSChildCategories.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboSChildCategoriesActionPerformed(evt);
            }
        });

        comboSGrandchildCategories.setName("comboSGrandchildCategories"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        labelChildCat.setText(resourceMap.getString("labelChildCat.text")); // NOI18N
        labelChildCat.setName("labelChildCat"); // NOI18N

        labelGrandchildCat.setText(resourceMap.getString("labelGrandchildCat.text")); // NOI18N
        labelGrandchildCat.setName("labelGrandchildCat"); // NOI18N

        checkboxNoImage.setText(resourceMap.getString("checkboxNoImage.text")); // NOI18N
        checkboxNoImage.setFocusPainted(false);
        checkboxNoImage.setName("checkboxNoImage"); // NOI18N

        panelPerformerImage.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panelPerformerImage.setName("panelPerformerImage"); // NOI18N
        panelPerformerImage.setPreferredSize(new Dimension(102, 72));

        // An empty GroupLayout whose gaps reserve a 100 by 70 area; deactivateComponents() removes
        // all children added here later.
        GroupLayout panelPerformerImageLayout = new GroupLayout(panelPerformerImage);
        panelPerformerImage.setLayout(panelPerformerImageLayout);
        panelPerformerImageLayout.setHorizontalGroup(
            panelPerformerImageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        panelPerformerImageLayout.setVerticalGroup(
            panelPerformerImageLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 70, Short.MAX_VALUE)
        );

        checkboxFix.setText(resourceMap.getString("checkboxFix.text")); // NOI18N
        checkboxFix.setFocusPainted(false);
        checkboxFix.setName("checkboxFix"); // NOI18N

        domainExclude.setText(resourceMap.getString("domainExclude.text")); // NOI18N
        domainExclude.setFocusPainted(false);
        domainExclude.setName("domainExclude"); // NOI18N

        checkboxAdds.setText(resourceMap.getString("checkboxAdds.text")); // NOI18N
        checkboxAdds.setFocusPainted(false);
        checkboxAdds.setName("checkboxAdds"); // NOI18N

        GroupLayout panelSearchFieldsLayout = new GroupLayout(panelSearchFields);
        panelSearchFields.setLayout(panelSearchFieldsLayout);
        // Left to right: the name, parent, child and grandchild columns, each a label above its
        // field and separated by 18-pixel gaps, then the checkboxes on the grandchild field's row,
        // and the image panel at the far right.
        panelSearchFieldsLayout.setHorizontalGroup(
            panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSPerformer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(18, 18, 18)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboSCategories, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboSChildCategories, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelChildCat))
                .addGap(18, 18, 18)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                        .addComponent(comboSGrandchildCategories, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(checkboxTop)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(checkboxNew)
                        .addGap(2, 2, 2)
                        .addComponent(checkboxSoon)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(checkboxFix)
                        .addGap(2, 2, 2)
                        .addComponent(checkboxAdds)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(domainExclude)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxNoImage))
                    .addComponent(labelGrandchildCat))
                .addGap(18, 18, 18)
                .addComponent(panelPerformerImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(97, Short.MAX_VALUE))
        );
        // Vertically, all labels share one baseline row and all fields and checkboxes share a
        // second, while the image panel runs alongside them from the top.
        panelSearchFieldsLayout.setVerticalGroup(
            panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(labelChildCat)
                            .addComponent(labelGrandchildCat))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(fieldSPerformer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboSCategories, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboSChildCategories, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboSGrandchildCategories, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(checkboxTop)
                            .addComponent(checkboxNew)
                            .addComponent(checkboxSoon)
                            .addComponent(checkboxNoImage)
                            .addComponent(checkboxFix)
                            .addComponent(domainExclude)
                            .addComponent(checkboxAdds)))
                    .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panelPerformerImage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setMaximumSize(new java.awt.Dimension(84, 25));
        buttonReset.setMinimumSize(new java.awt.Dimension(84, 25));
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setMaximumSize(new java.awt.Dimension(84, 25));
        buttonSearch.setMinimumSize(new java.awt.Dimension(84, 25));
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new java.awt.Dimension(84, 25));

        panelLoading.setName("panelLoading"); // NOI18N
        panelLoading.setPreferredSize(new java.awt.Dimension(31, 25));

        // This GroupLayout only gives the panel its 31 by 25 size; loadingImage() later replaces
        // it with a BorderLayout.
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

        buttonTopRank.setText(resourceMap.getString("buttonTopRank.text")); // NOI18N
        buttonTopRank.setFocusPainted(false);
        buttonTopRank.setMaximumSize(new java.awt.Dimension(111, 25));
        buttonTopRank.setMinimumSize(new java.awt.Dimension(111, 25));
        buttonTopRank.setName("buttonTopRank"); // NOI18N
        buttonTopRank.setPreferredSize(new java.awt.Dimension(111, 25));
        buttonTopRank.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonTopRankActionPerformed(evt);
            }
        });

        GroupLayout panelSearchLayout = new GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        // Bottom row: the top-rank button on the left, a stretchable gap of at least 643 pixels,
        // then the spinner, search and reset on the right, each at its preferred width.
        panelSearchLayout.setHorizontalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelSearchFields, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 969, Short.MAX_VALUE)
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addComponent(buttonTopRank, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 643, Short.MAX_VALUE)
                        .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelSearchLayout.setVerticalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSearchFields, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelLoading, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonTopRank, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonReset, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        panelTable.setName("panelTable"); // NOI18N

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        GroupLayout panelTableLayout = new GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 1001, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 424, Short.MAX_VALUE)
        );

        // The search panel sits on top at a fixed height, and the table panel below it takes all
        // the remaining height.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelSearch, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1001, Short.MAX_VALUE)
                    .addComponent(panelTable, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSearch, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The form itself holds only panelBackground, stretched over its whole area.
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
}
