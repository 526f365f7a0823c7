package valdenix;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.jdesktop.application.Action;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

public class SalesList extends JPanel implements KeyListener, FocusListener {
    private static JButton buttonStopEbayAssign;
    public static JCheckBox checkboxSBuyAtEbay;
    public static JCheckBox checkboxSCancelRequest;
    public static JCheckBox checkboxSCharged;
    public static JCheckBox checkboxSClientContact;
    public static JCheckBox checkboxSClientContactDone;
    public static JCheckBox checkboxSLawyer;
    public static JCheckBox checkboxSLawyerList;
    public static JCheckBox checkboxSLawyerTransmitted;
    public static JCheckBox checkboxSLawyerVouchers;
    public static JCheckBox checkboxSMyEvents;
    public static JCheckBox checkboxSNoCancelMail;
    public static JCheckBox checkboxSNoInventory;
    public static JCheckBox checkboxSNoRegistrations;
    public static JCheckBox checkboxSNotCancelled;
    public static JCheckBox checkboxSNotCharged;
    public static JCheckBox checkboxSNotConfirmed;
    public static JCheckBox checkboxSNotDelReady;
    public static JCheckBox checkboxSNotPaid;
    public static JCheckBox checkboxSNotPrinted;
    public static JCheckBox checkboxSNotReady;
    public static JCheckBox checkboxSOnlyRegistrations;
    public static JCheckBox checkboxSPaid;
    public static JCheckBox checkboxSPaymentAppeal;
    public static JCheckBox checkboxSPaymentRemind;
    public static JCheckBox checkboxSPriceProposal;
    public static JCheckBox checkboxSQSort;
    public static JCheckBox checkboxSRefundRequest;
    public static JCheckBox checkboxSTixxer;
    public static JCheckBox checkboxSWithHotel;
    public static JComboBox comboSDomain;
    public static JComboBox comboSLanguage;
    public static JComboBox comboSPartner;
    public static JComboBox comboSPayMode;
    public static JComboBox comboSTicketType;
    public static JComboBox comboSUPSType;
    public static JTextField fieldSBarcode;
    public static JTextField fieldSBookedOn;
    public static JTextField fieldSBookingNo;
    public static JTextField fieldSCEmail;
    public static JTextField fieldSIDExternal;
    public static JTextField fieldSTrackingID;
    private JLabel jLabel13;
    private JLabel jLabel6;
    private JLabel jLabel7;
    public static JLabel labelAssignEbayPurchases;
    private JLabel labelBarcode;
    private JLabel labelBookedOn;
    private JLabel labelBookingNo;
    private JLabel labelCEmail;
    private JLabel labelCTrackID;
    private JLabel labelExternalID;
    private JLabel labelPayMethod;
    private JLabel labelState;
    private JLabel labelTicketType;
    private JLabel labelUPSType;
    private JPanel panelComboSState;
    private JPanel panelSearchB;
    private JPanel panelSearchC;
    private JPanel panelSearchD;
    private JPanel panelSearchE;
    private JSeparator separatorMyEvents;
    private JSeparator seperator4;
    private JSeparator seperator5;
    private JSeparator seperetorLawyer;
    private JTabbedPane tabSaleSearch;

    public static int ShowSales = 0;
    public static SalesTableClass TableSales;
    public static Cursor c;
    public static int assignEbayPurchase = 0;
    public static int purchaseID;
    public static int assignEbayPurchaseChange = 0;
    private static Functions fct = new Functions();
    public static boolean reload = false;
    private boolean brokerMarketPlaceAccess = false;
    private static StartLoadTask task;
    private static TaskService S;
    public static boolean cancelledLoading = false;

    /**
     * Hides the search controls not used by the broker variant. Which tabs stay depends on
     * brokerMarketPlaceAccess. The part after the if/else runs in both cases.
     */
    private void prepareBrokerVersion() {
        if (!brokerMarketPlaceAccess) {
            tabSaleSearch.remove(panelSearchC);
            tabSaleSearch.remove(panelSearchE);
            // Removing tabs shifts the indices of later tabs, so titles are set by position after
            // the removals. With panelSearchC and panelSearchE gone, indices 1 to 3 are the tabs
            // still left.
            tabSaleSearch.setTitleAt(1,
                    ResourceBundle.getBundle(
                            "valdenix/languages/default").getString(
                            "search_search_b"));
            tabSaleSearch.setTitleAt(2,
                    ResourceBundle.getBundle(
                            "valdenix/languages/default").getString(
                            "search_search_c"));
            tabSaleSearch.setTitleAt(3,
                    ResourceBundle.getBundle(
                            "valdenix/languages/default").getString(
                            "search_search_d"));
        } else {
            // Only panelSearchE is removed in this branch, so four tabs follow the first one and
            // indices 1 to 4 all exist.
            tabSaleSearch.remove(panelSearchE);
            tabSaleSearch.setTitleAt(1,
                    ResourceBundle.getBundle(
                            "valdenix/languages/default").getString(
                            "search_search_b"));
            tabSaleSearch.setTitleAt(2,
                    ResourceBundle.getBundle(
                            "valdenix/languages/default").getString(
                            "search_search_c"));
            tabSaleSearch.setTitleAt(3,
                    ResourceBundle.getBundle(
                            "valdenix/languages/default").getString(
                            "search_search_d"));
            tabSaleSearch.setTitleAt(4,
                    ResourceBundle.getBundle(
                            "valdenix/languages/default").getString(
                            "search_search_e"));
            jLabel7.setVisible(false);
            comboSDomain.setVisible(false);
            jLabel13.setVisible(false);
            comboSPartner.setVisible(false);
            jLabel6.setVisible(false);
            comboSLanguage.setVisible(false);
            labelPayMethod.setVisible(false);
            comboSPayMode.setVisible(false);
        }

        checkboxSNoInventory.setVisible(false);
        checkboxSCancelRequest.setVisible(false);
        checkboxSRefundRequest.setVisible(false);
        checkboxSCharged.setVisible(false);
        checkboxSNotCharged.setVisible(false);
        checkboxSNoCancelMail.setVisible(false);

        checkboxSNoRegistrations.setVisible(false);
        checkboxSOnlyRegistrations.setVisible(false);
        checkboxSQSort.setVisible(false);

        checkboxSBuyAtEbay.setVisible(false);
        checkboxSTixxer.setVisible(false);

        checkboxSClientContact.setVisible(false);
        checkboxSClientContactDone.setVisible(false);
        checkboxSPriceProposal.setVisible(false);

        separatorMyEvents.setVisible(false);
        checkboxSMyEvents.setVisible(false);

        checkboxSPaymentRemind.setVisible(false);
        checkboxSPaymentAppeal.setVisible(false);

        checkboxSLawyer.setVisible(false);
        checkboxSLawyerTransmitted.setVisible(false);

        labelTicketType.setVisible(false);
        comboSTicketType.setVisible(false);

        labelUPSType.setVisible(false);
        comboSUPSType.setVisible(false);

        labelCEmail.setVisible(false);
        fieldSCEmail.setVisible(false);

        labelCTrackID.setVisible(false);
        fieldSTrackingID.setVisible(false);

        labelBarcode.setVisible(false);
        fieldSBarcode.setVisible(false);

        seperator5.setVisible(false);

        // Both checkboxes are relabelled with fixed German text rather than resource bundle text,
        // so these two labels stay the same whatever the language.
        checkboxSNotReady.setText("Abgerechnet");
        checkboxSNotDelReady.setText("Nicht abgerechnet");
    }

    /**
     * Leaves only the first tab and one other. After four removals, index 1 is the only index that
     * can be retitled. Lawyer-only controls are shown and the rest are hidden.
     */
    private void prepareLawyerVersion() {
        tabSaleSearch.remove(panelSearchB);
        tabSaleSearch.remove(panelSearchC);
        tabSaleSearch.remove(panelSearchD);
        tabSaleSearch.remove(panelSearchE);
        tabSaleSearch.setTitleAt(1,
                ResourceBundle.getBundle(
                        "valdenix/languages/default").getString(
                        "search_search_b"));
        checkboxSNotDelReady.setVisible(false);
        checkboxSNoInventory.setVisible(false);
        checkboxSCancelRequest.setVisible(false);
        checkboxSNotCancelled.setVisible(false);
        checkboxSRefundRequest.setVisible(false);
        checkboxSCharged.setVisible(false);
        checkboxSNotCharged.setVisible(false);
        checkboxSNoCancelMail.setVisible(false);
        checkboxSNoRegistrations.setVisible(false);
        checkboxSOnlyRegistrations.setVisible(false);
        checkboxSQSort.setVisible(false);
        checkboxSBuyAtEbay.setVisible(false);
        checkboxSTixxer.setVisible(false);

        checkboxSNotConfirmed.setVisible(false);
        checkboxSNotPaid.setVisible(false);
        checkboxSPaid.setVisible(false);
        checkboxSNotPrinted.setVisible(false);
        checkboxSNotReady.setVisible(false);

        checkboxSPaymentRemind.setVisible(false);
        checkboxSPaymentAppeal.setVisible(false);

        checkboxSLawyer.setVisible(false);
        checkboxSLawyerTransmitted.setVisible(false);

        checkboxSClientContact.setVisible(false);
        checkboxSClientContactDone.setVisible(false);
        checkboxSPriceProposal.setVisible(false);

        separatorMyEvents.setVisible(false);
        checkboxSMyEvents.setVisible(false);

        seperator4.setVisible(false);
        seperator5.setVisible(false);

        // This separator and the two lawyer checkboxes below are shown only in this variant.
        seperetorLawyer.setVisible(true);

        labelBookedOn.setVisible(false);
        fieldSBookedOn.setVisible(false);

        labelBookingNo.setVisible(false);
        fieldSBookingNo.setVisible(false);

        labelExternalID.setVisible(false);
        fieldSIDExternal.setVisible(false);

        labelCTrackID.setVisible(false);
        fieldSTrackingID.setVisible(false);

        fieldSBarcode.setVisible(false);

        checkboxSLawyerList.setVisible(true);
        checkboxSLawyerVouchers.setVisible(true);

        labelState.setVisible(false);
        panelComboSState.setVisible(false);

    }

    private void prepareLaolaeventsVersion() {
        checkboxSWithHotel.setVisible(false);

        checkboxSTixxer.setVisible(false);
        checkboxSBuyAtEbay.setVisible(false);

        checkboxSClientContact.setVisible(false);
        checkboxSClientContactDone.setVisible(false);
        checkboxSPriceProposal.setVisible(false);

        separatorMyEvents.setVisible(false);
        checkboxSMyEvents.setVisible(false);
    }

    /**
     * Enters eBay assignment mode for the given purchase ID. assignEbayPurchase is set to 1 and
     * stays there until stopEbayPurchaseAssignment resets it to 0.
     */
    public static void startEbayPurchaseAssignment(int purID) {
        purchaseID = purID;
        assignEbayPurchase = 1;
        labelAssignEbayPurchases.setVisible(true);
        buttonStopEbayAssign.setVisible(true);
        SalesList.blinkTimer();
    }

    /**
     * Leaves assignment mode and clears both flags. It then switches the main tab to index 1 and
     * forces a reload of the eBay purchases list.
     */
    public static void stopEbayPurchaseAssignment() {
        assignEbayPurchase = 0;
        assignEbayPurchaseChange = 0;
        labelAssignEbayPurchases.setVisible(false);
        buttonStopEbayAssign.setVisible(false);
        ValdeNixView.tabMain.setSelectedIndex(1);
        EbayPurchases.reload = true;
        EbayPurchases.loadPurchases();
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Enter in any field this panel listens to starts a new sales search.
     */
    public void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {
            loadSalesList();
        }

    }

    /**
     * The cast assumes this listener is registered only on JTextFields. Any other source throws
     * ClassCastException.
     */
    public void focusGained(FocusEvent e) {
        Object field = e.getSource();
        ((JTextField) field).selectAll();
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * Any interruption or other exception is swallowed, so the call may return before the full
     * time has passed.
     */
    public void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
        }
    }

    /**
     * Each call replaces the static task reference and runs the new task on the application's
     * TaskService. It is also set as the foreground task so the TaskMonitor reports its progress.
     */
    @Action
    public static Task startLoad() {
        task = new StartLoadTask(org.jdesktop.application.Application.
                getInstance());
        ApplicationContext C = ValdeNixApp.getApplication().getContext();
        TaskMonitor M = C.getTaskMonitor();
        S = C.getTaskService();
        S.execute(task);
        M.setForegroundTask(task);
        return task;
    }

    /**
     * Background load of the sales table. The UI is locked with a wait cursor and disabled
     * components until succeeded() or cancelled() restores it.
     */
    public static class StartLoadTask extends Task<Void, Void> {

        private static long before;
        private static long after;

        StartLoadTask(org.jdesktop.application.Application app) {
            super(app);
        }

        protected Void doInBackground() {
            try {
                loadWaitCursor();
                deactivateComponents();
                // tab is always 0, so only case 0 of the switch below ever runs.
                int tab = 0;
                setSearchArray(tab);

                Rectangle rec = null;
                switch (tab) {
                case 0:
                    // On a first load the table is hidden while it is rebuilt. On a reload it
                    // stays visible but disabled, and the visible rectangle is saved so the scroll
                    // position can be restored afterwards.
                    if (reload == false) {
                        SalesTableClass.table.setVisible(false);
                    } else {
                        SalesTableClass.table.setEnabled(false);
                        rec = SalesTableClass.table.getVisibleRect();
                    }

                    // The table is rebuilt in this order: data, scroll pane, contents, row sorter.
                    // It is made visible and enabled only after all four steps.
                    ShowSales = 1;
                    TableSales.init();
                    TableSales.iniScrollPane();
                    TableSales.showTable();
                    TableSales.iniRowSorter();
                    SalesTableClass.table.setVisible(true);
                    SalesTableClass.table.setEnabled(true);

                    if (reload == true) {
                        SalesTableClass.table.scrollRectToVisible(rec);
                    }
                    // reload is cleared here, so a later load counts as a first load unless a
                    // caller sets it again.
                    reload = false;

                    // The toolbar buttons are enabled only when rows were found. The lawyer admin
                    // type uses its own toolbar.
                    if (SalesTableClass.table.getRowCount() > 0) {
                        if (ValdeNixView.adminType.equals("lawyer")) {
                            SalesListToolBarLawyer.toggleButtons(true);
                        } else {
                            SalesListToolBar.toggleButtons(true);
                        }
                    } else {
                        if (ValdeNixView.adminType.equals("lawyer")) {
                            SalesListToolBarLawyer.toggleButtons(false);
                        } else {
                            SalesListToolBar.toggleButtons(false);
                        }
                    }

                    break;
                }
                // The record count is stored under the sales key in every case. It is shown in the
                // status bar only when the sales tab is the one currently selected.
                if (isCancelled() == false) {
                    ValdeNixView.statusBarMessages.put(ResourceBundle.
                            getBundle("valdenix/languages/main").
                            getString("statusbar_sales"),
                            ResourceBundle.getBundle(
                                    "valdenix/languages/main").
                            getString("statusbar_amount_records") +
                            SalesTableClass.table.getRowCount());
                    if (ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.
                            getSelectedIndex()).
                            equals(ResourceBundle.getBundle(
                                    "valdenix/languages/main").
                                    getString("tab_sales"))) {
                        ValdeNixView.setStatusBarMessage(ValdeNixView.
                                statusBarMessages.get(ResourceBundle.
                                        getBundle(
                                        "valdenix/languages/main").
                                        getString("statusbar_sales")));
                    }
                }
                if (isCancelled() == false) {
                    succeeded();
                }
            } catch (Exception e) {
                // On any exception the UI is still unlocked before the error is shown, so the
                // panel is not left disabled.
                succeeded();
                fct.showErrorCode(e.toString());
            }
            return null;
        }

        /**
         * Static so the error path and other callers can unlock the UI. It is separate from the
         * task's own success handling.
         */
        public static void succeeded() {
            activateComponents();
            loadDefaultCursor();
        }

        @Override
        public void cancelled() {
            S.shutdownNow();
            cancelledLoading = true;
            activateComponents();
            loadDefaultCursor();
        }
    }

    public static void loadWaitCursor() {
        // The cursor is kept in the static field c before it is applied.
        c = new Cursor(Cursor.WAIT_CURSOR);
        loadCursor(c);
    }

    public static void loadDefaultCursor() {
        c = new Cursor(Cursor.DEFAULT_CURSOR);
        loadCursor(c);
    }

}
