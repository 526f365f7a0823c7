/*
 * Builds and runs the sales search screen: tabbed text fields, date choosers, combo boxes and
 * checkboxes above a sales table with a role-dependent toolbar. The constructor creates the
 * components, fills several combos from server requests through con, then hides or retitles parts
 * by ValdeNixView.adminType (broker, lawyer, promoter or any other role). A search starts from a
 * search button or Enter. loadSalesList requires at least one option for an all-states search,
 * then startLoad runs StartLoadTask, which disables the controls, saves a field snapshot into stc,
 * rebuilds the table and enables everything again. Almost every component and flag is static, so
 * static methods and other classes act on the most recently built screen. The class also saves
 * order addresses from SalesAddressDetails windows, exports a hand-over CSV and runs an eBay
 * purchase assignment mode with a blinking label.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.WindowConstants;

import org.jdesktop.application.Action;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

/**
 * This class implements all search parameters of the sales/purchases search screen and hold the results/lists as well
 */
public class SalesList extends JPanel implements KeyListener, FocusListener {
        
    /**
     * Created once in the constructor and placed in paneAll. If SalesTableClass construction
     * throws, the exception is only printed and this field stays null.
     */
    public static SalesTableClass TableSales;
    
    /**
     * The search controls are static so that static methods such as loadSalesList, setSearchArray,
     * resetSearchFields and checkSearchFields can reach them without an instance. Building another
     * SalesList replaces every one of them, and all static methods then work on the newer screen.
     */
    public static JCheckBox checkboxSFromTo;
    public static JCheckBox checkboxSFrom;
    public static JCheckBox checkboxSTo;
    public static JCheckBox checkboxSNotConfirmed;
    public static JCheckBox checkboxSNotPaid;
    public static JCheckBox checkboxSPaid;
    public static JCheckBox checkboxSNotPrinted;
    public static JCheckBox checkboxSNotReady;
    public static JCheckBox checkboxSNotDelReady;
    public static JCheckBox checkboxSNoInventory;
    public static JCheckBox checkboxSCancelRequest;
    public static JCheckBox checkboxSNotCancelled;
    public static JCheckBox checkboxSRefundRequest;
    public static JCheckBox checkboxSNoCancelMail;
    public static JCheckBox checkboxSCharged;
    public static JCheckBox checkboxSNotCharged;
    public static JCheckBox checkboxSNoRegistrations;
    public static JCheckBox checkboxSOnlyRegistrations;
    public static JCheckBox checkboxSQSort;
    public static JCheckBox checkboxSBuyAtEbay;
    public static JCheckBox checkboxSTixxer;
    public static JCheckBox checkboxSMarked;
    public static JCheckBox checkboxSNotMarked;
    public static JCheckBox checkboxSWithHotel;
    public static JCheckBox checkboxSMyEvents;
    public static JCheckBox checkboxSClientContact;
    public static JCheckBox checkboxSClientContactDone;
    public static JCheckBox checkboxSPriceProposal;
    public static JCheckBox checkboxSPaymentRemind;
    public static JCheckBox checkboxSPaymentAppeal;
    public static JCheckBox checkboxSLawyerList;
    public static JCheckBox checkboxSLawyerVouchers;
    public static JCheckBox checkboxSLawyer;
    public static JCheckBox checkboxSLawyerTransmitted;
    public static JTextField fieldSEvent;
    public static JTextField fieldSCity;
    public static JTextField fieldSVenue;
    public static JTextField fieldSCat;
    public static JTextField fieldSID;
    public static JDateChooser fieldSDate;
    public static JDateChooser fieldSDateTo;
    public static JTextField fieldSCId;
    public static JTextField fieldSCName;
    public static JTextField fieldSCEmail;
    public static JTextField fieldSBookedOn;
    public static JTextField fieldSBookingNo;
    public static JTextField fieldSTrackingID;
    public static JTextField fieldSIDExternal;
    public static JTextField fieldSSportsCat;
    public static JTextField fieldSBarcode;
    public static JComboBox comboSDateType;
    /**
     * This initial combo is only a placeholder. iniComboStates assigns a new combo holding Integer
     * items before init registers its key listener and before the constructor puts it into
     * panelComboSState.
     */
    public static JComboBox comboSState = new JComboBox();
    public static JComboBox comboSDomain;
    public static JComboBox comboSMarketPlace;
    public static JComboBox comboSPartner;
    public static JComboBox comboSPayMode;
    public static JComboBox comboSEventCountries; // country of event
    public static JComboBox comboSLanguage;
    public static JComboBox comboSTicketType;
    public static JComboBox comboSUPSType;
    public static JComboBox comboSEventCategory;
    public static JComboBox comboSMarkColor;
    /**
     * Shown and blinked by blinkTimer while assignment mode is on. init and
     * stopEbayPurchaseAssignment hide it.
     */
    public static JLabel labelAssignEbayPurchases;
    public static JScrollPane paneAll;
    public static JPanel panelImageBarAll;
    public static JPanel panelSalesAllTable;
    public static JPanel panelSalesList;
    public static JPanel panelSales;
    public static JPanel panelSalesAllTop;
    /**
     * Holds the loading animation. It is visible only between deactivateComponents and
     * activateComponents.
     */
    public static JPanel panelLoading;
    public static JPanel panelSearch;
    /**
     * Holds the two client-contact checkboxes so at most one of them is selected.
     * resetSearchFields empties it with clearSelection.
     */
    public static ButtonGroup buttonGroupClientContact;
    public static JButton buttonSearch;
    public static JButton buttonSearchLeft;
    /**
     * These buttons are private but static because static methods and the nested listener use
     * them. ButtonActionListener checks whether buttonReset is enabled before it runs a reset.
     */
    private static JButton buttonReset;
    private static JButton buttonResetLeft;
    private static JButton buttonStopEbayAssign;

    /**
     * Each constructor call creates exactly one of these two toolbars: toolBarLawyer for the
     * lawyer role and toolBar for every other role. loadCursor picks the same one by role, so the
     * role must not change after construction.
     */
    public static SalesListToolBar toolBar;
    public static SalesListToolBarLawyer toolBarLawyer;
    /**
     * Sale domain names, each with a leading space. init appends the five entries each time it
     * runs, so the list is not rebuilt from scratch.
     */
    public static List<String> arrayDomsNotConfirm = new ArrayList<String>();

    /**
     * Tab pages A to F of tabSaleSearch, kept as fields so the role setup can remove pages by
     * reference and not by position.
     */
    private JPanel panelSearchA;
    private JPanel panelSearchB;
    private JPanel panelSearchC;
    private JPanel panelSearchD;
    private JPanel panelSearchE;
    private JPanel panelSearchF;
    private JPanel panelComboSState;
    /**
     * Holds the toolbar component: the lawyer toolbar itself, or the panel returned by
     * DynamicToolBarTB.wrapToolBar or DynamicToolBar.wrapToolBar. loadCursor reaches it through
     * ValdeNixView.salesList.
     */
    public JPanel dynToolBarPanel;

    
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel labelBarcode;
    private JLabel labelCEmail;
    private JLabel labelCId;
    private JLabel labelCName;
    private JLabel labelCTrackID;
    private JLabel labelBookingNo;
    private JLabel labelBookedOn;
    private JLabel labelExternalID;
    private JSeparator separatorMyEvents;
    private JLabel labelEventCategory;
    private JLabel labelUPSType;
    private JLabel labelTicketType;
    /**
     * Static because the static methods checkDateComponents and resetSearchFields change their
     * text and visibility when the date mode changes.
     */
    private static JLabel labelDateFrom;
    private static JLabel labelDateTo;
    private JLabel labelPayMethod;
    private JLabel labelState;
    private JSeparator seperator10;
    private JSeparator seperator11;
    private JSeparator seperator4;
    private JSeparator seperator5;
    private JSeparator seperetorLawyer;
    /**
     * initComponents adds the pages in the order A, B, C, D, E, F, at indices 0 to 5.
     * prepareBrokerVersion and prepareLawyerVersion remove pages and then set titles by the new
     * indices of the pages that remain.
     */
    private JTabbedPane tabSaleSearch;
    /**
     * Its action handler cancels a running load, but the constructor hides the button.
     */
    private JButton buttonCancelSearch;

    /**
     * One listener serves both search buttons, both reset buttons and the stop button. It chooses
     * the action by the command string that init sets on each button.
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
          switch (e.getActionCommand()) {
            // This check uses buttonSearch even when buttonSearchLeft fired. deactivateComponents
            // and activateComponents switch both pairs together, so a click during a running load
            // is ignored.
            case "search":
                if (buttonSearch.isEnabled()) {
                    loadSalesList();
                }
                break;
            // A reset is likewise ignored while a load has the buttons disabled. A reset clears
            // the fields but starts no new search.
            case "reset":
                if (buttonReset.isEnabled()) {
                    resetSearchFields();
                }
                break;
            case "stopEbayAssign":
                if (buttonReset.isEnabled()) {
                    stopEbayPurchaseAssignment();
                }
            default:
                break;
          }
        }
    }
    
    /**
     * prepare screen for macOS (resolving different sizing problems, etc.)
     */
    private void prepareMacOSView() {
        // Raises the tab area from the 848x105 set in initComponents to 848x130, and the search
        // panel from 880x163 to 880x190. The tabs gain 25 pixels of height and the panel gains 27.
        tabSaleSearch.setPreferredSize(new Dimension(848, 130));
        tabSaleSearch.setMinimumSize(new Dimension(848, 130));
        tabSaleSearch.repaint();
        tabSaleSearch.revalidate();
        panelSearch.setPreferredSize(new Dimension(880, 190));
        panelSearch.setMinimumSize(new Dimension(880, 190));
        panelSearch.repaint();
        panelSearch.revalidate();
        // Both date choosers get a white background and a 120x20 preferred size. initComponents
        // gave them only a minimum of 87x20.
        fieldSDate.setBackground(Color.white);
        fieldSDateTo.setBackground(Color.white);
        fieldSDate.setPreferredSize(new Dimension(120, 20));
        fieldSDateTo.setPreferredSize(new Dimension(120, 20));
        panelComboSState.setBackground(Color.white);
        // checkboxes
        checkboxSNotConfirmed.setPreferredSize(new Dimension(130, 30));
        checkboxSNotConfirmed.setMinimumSize(new Dimension(130, 30));
        checkboxSNotPaid.setPreferredSize(new Dimension(130, 22));
        checkboxSNotPaid.setMinimumSize(new Dimension(130, 22));
        
        checkboxSNotPrinted.setPreferredSize(new Dimension(125, 22));
        checkboxSNotPrinted.setMinimumSize(new Dimension(125, 22));
        checkboxSNoInventory.setPreferredSize(new Dimension(125, 22));
        checkboxSNoInventory.setMinimumSize(new Dimension(125, 22));
        
        checkboxSNotCancelled.setPreferredSize(new Dimension(125, 30));
        checkboxSNotCancelled.setMinimumSize(new Dimension(125, 30));

        checkboxSNoRegistrations.setPreferredSize(new Dimension(170, 30));
        checkboxSNoRegistrations.setMinimumSize(new Dimension(170, 30));
        checkboxSOnlyRegistrations.setPreferredSize(new Dimension(170, 22));
        checkboxSOnlyRegistrations.setMinimumSize(new Dimension(170, 22));

        checkboxSPaymentRemind.setPreferredSize(new Dimension(175, 30));
        checkboxSPaymentRemind.setMinimumSize(new Dimension(175, 30));
        
        checkboxSLawyer.setPreferredSize(new Dimension(125, 30));
        checkboxSLawyer.setMinimumSize(new Dimension(125, 30));
        checkboxSLawyerTransmitted.setPreferredSize(new Dimension(125, 30));
        checkboxSLawyerTransmitted.setMinimumSize(new Dimension(125, 30));
       
        checkboxSBuyAtEbay.setPreferredSize(new Dimension(130, 30));
        checkboxSBuyAtEbay.setMinimumSize(new Dimension(130, 30));
        
        // All four search and reset buttons get a width of 120 and keep their current preferred
        // height.
        buttonSearchLeft.setPreferredSize(new Dimension(120, buttonSearchLeft.getPreferredSize().height));
        buttonResetLeft.setPreferredSize(new Dimension(120, buttonResetLeft.getPreferredSize().height));
        
        buttonSearch.setPreferredSize(new Dimension(120, buttonSearch.getPreferredSize().height));
        buttonReset.setPreferredSize(new Dimension(120, buttonReset.getPreferredSize().height));
       
        // A one-pixel top empty border replaces the combo's look-and-feel border. The same border
        // is set on the event category, ticket type and UPS type combos below.
        comboSDateType.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
        comboSDateType.setPreferredSize(new Dimension(190, 24));
        comboSDateType.setMinimumSize(new Dimension(190, 24));
        
        comboSEventCategory.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
        comboSEventCategory.revalidate();
        comboSEventCategory.repaint();
        comboSTicketType.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
        comboSUPSType.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));

        // These sizes are computed from the current preferred sizes, so they depend on the texts
        // and sizes set in initComponents. A 134-wide stop button becomes 184 wide, and a 150-wide
        // label becomes 170 wide. A second call would widen them again.
        buttonStopEbayAssign.setPreferredSize(new Dimension(buttonStopEbayAssign.getPreferredSize().width + 50, buttonStopEbayAssign.getPreferredSize().height));
        labelAssignEbayPurchases.setPreferredSize(new Dimension(labelAssignEbayPurchases.getPreferredSize().width + 20, labelAssignEbayPurchases.getPreferredSize().height));
        comboSPayMode.setPreferredSize(new Dimension(comboSPayMode.getPreferredSize().width, comboSPayMode.getPreferredSize().height +2));
        // Repaints and revalidates the whole screen so the layout picks up the changed sizes.
        repaint();
        revalidate();
    }
    
    /**
     * The order of construction matters. The components must exist before the ini methods fill
     * them. iniComboStates must replace comboSState before init adds its key listener and before
     * the combo goes into panelComboSState. iniComboMarketPlaces must set brokerMarketPlaceAccess
     * before init calls prepareBrokerVersion.
     */
    public SalesList() {
        initComponents();
        iniComboDateTypes();
        // Replaces the static comboSState with an Integer-valued combo that uses ComboBoxRenderer.
        // It must run before init and before the panelComboSState setup below.
        iniComboStates();
        // Domains, event countries and, for every role except promoter, partners come from server
        // requests through con. Building this screen therefore makes network calls.
        iniComboDomains();
        iniComboMarketPlaces();
        iniComboPartner();
        iniComboPayMode();
        iniComboEventCountries();
        
        // Hidden until deactivateComponents shows it during a load.
        panelLoading.setVisible(false);
        
        // Puts the animated loading image into panelLoading. A failure is printed and leaves the
        // panel empty.
        loadGif();
        
        // Must run after initComponents because it stores references to the current static
        // components.
        createSearchFieldArray();
        init();
        // get dynamic toolbar
        if (ValdeNixView.adminType.equals("lawyer")) {
            toolBarLawyer = new SalesListToolBarLawyer();
            // the toolbar handler sets its cursors on dynToolBarPanel
            dynToolBarPanel = toolBarLawyer;
            panelImageBarAll.setLayout(new BorderLayout());
            panelImageBarAll.add(toolBarLawyer, BorderLayout.CENTER);
        } else {
            toolBar = new SalesListToolBar();
            panelImageBarAll.setLayout(new BorderLayout());
            // Promoter ID 0 outside the broker role gets the DynamicToolBarTB wrapper, and every
            // other combination gets DynamicToolBar. Both read the static SalesListToolBar.toolBar
            // right after the SalesListToolBar instance is built.
            if (ValdeNixView.promoterID == 0 && !ValdeNixView.adminType.equals("broker")) { // TB!
                dynToolBarPanel = (JPanel) DynamicToolBarTB.wrapToolBar(SalesListToolBar.toolBar);
            } else {
                dynToolBarPanel = (JPanel) DynamicToolBar.wrapToolBar(SalesListToolBar.toolBar);
            }
            panelImageBarAll.add(dynToolBarPanel, BorderLayout.CENTER);
        }
        
        // This BorderLayout replaces the GroupLayout that initComponents gave panelComboSState,
        // and puts the state combo from iniComboStates at its left edge.
        panelComboSState.setLayout(new BorderLayout());
        panelComboSState.add(comboSState, BorderLayout.WEST);
        panelComboSState.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0)); 

        // Builds the table and shows it in paneAll. An exception from SalesTableClass is printed
        // and the table is left unset.
        try {
            TableSales = new SalesTableClass();
            TableSales.setOpaque(true);
            paneAll.setViewportView(TableSales);
            SalesTableClass.table.setVisible(true);
        } catch (Exception e) {
            System.out.println(e);
        }
        // disable buttons on toolbar (initially)
        if (ValdeNixView.adminType.equals("lawyer")) {
            SalesListToolBarLawyer.toggleButtons(false);
        } else {
            SalesListToolBar.toggleButtons(false);
        }

        // Registers the copy and paste popup on the text fields. Any exception is swallowed, so
        // the screen still opens without the popup.
        try {
          jbInit();
        }
        catch (Exception e) {
        }
        
        // modify screen for macOS
        if (ValdeNixView.isMacOS) {
            prepareMacOSView();
        }
        
        // make this button invisible
        buttonCancelSearch.setVisible(false);
    }
    
    /**
     * initializes all fields and misc. settings on the search screen
     */
    public final void init() {
        // Every panel and checkbox is set to white one by one, because each checkbox paints its
        // own background over the panel behind it.
        panelSalesList.setBackground(Color.white);
        
        panelSearch.setBackground(Color.white);
        panelSearchA.setBackground(Color.white);
        panelSearchB.setBackground(Color.white);
        panelSearchC.setBackground(Color.white);
        panelSearchD.setBackground(Color.white);
        panelSearchE.setBackground(Color.white);
        panelSearchF.setBackground(Color.white);
        
        panelLoading.setBackground(Color.white);
        
        checkboxSFromTo.setBackground(Color.white);
        checkboxSFrom.setBackground(Color.white);
        checkboxSTo.setBackground(Color.white);
        checkboxSNotConfirmed.setBackground(Color.white);
        checkboxSNotPaid.setBackground(Color.white);
        checkboxSPaid.setBackground(Color.white);
        checkboxSNotPrinted.setBackground(Color.white);
        checkboxSNotReady.setBackground(Color.white);
        checkboxSNotDelReady.setBackground(Color.white);
        checkboxSNoInventory.setBackground(Color.white);
        checkboxSCancelRequest.setBackground(Color.white);
        checkboxSNotCancelled.setBackground(Color.white);
        checkboxSRefundRequest.setBackground(Color.white);
        checkboxSCharged.setBackground(Color.white);
        checkboxSNotCharged.setBackground(Color.white);
        checkboxSNoCancelMail.setBackground(Color.white);
        checkboxSNoRegistrations.setBackground(Color.white);
        checkboxSOnlyRegistrations.setBackground(Color.white);
        checkboxSQSort.setBackground(Color.white);
        checkboxSBuyAtEbay.setBackground(Color.white);
        checkboxSTixxer.setBackground(Color.white);
        checkboxSMarked.setBackground(Color.white);
        checkboxSNotMarked.setBackground(Color.white);
        checkboxSWithHotel.setBackground(Color.white);
        checkboxSPriceProposal.setBackground(Color.white);
        checkboxSMyEvents.setBackground(Color.white);
        checkboxSClientContact.setBackground(Color.white);
        checkboxSClientContactDone.setBackground(Color.white);
        checkboxSPaymentRemind.setBackground(Color.white);
        checkboxSPaymentAppeal.setBackground(Color.white);
        checkboxSLawyerList.setBackground(Color.white);
        checkboxSLawyerVouchers.setBackground(Color.white);
        checkboxSLawyer.setBackground(Color.white);
        checkboxSLawyerTransmitted.setBackground(Color.white);
                      
        panelSales.setBackground(Color.white);
        panelSalesAllTop.setBackground(Color.white);
        
        // Each control registered here routes key presses to keyPressed, which starts
        // loadSalesList on Enter. A new search control needs its own registration to support
        // Enter.
        buttonSearch.addKeyListener(this);
        comboSState.addKeyListener(this);
        fieldSID.addKeyListener(this);
        fieldSEvent.addKeyListener(this);
        fieldSCity.addKeyListener(this);
        fieldSVenue.addKeyListener(this);
        fieldSCat.addKeyListener(this);
        comboSDateType.addKeyListener(this);
        fieldSDate.addKeyListener(this);
        fieldSDateTo.addKeyListener(this);
        checkboxSFromTo.addKeyListener(this);
        checkboxSFrom.addKeyListener(this);
        checkboxSTo.addKeyListener(this);
        fieldSCId.addKeyListener(this);
        fieldSCName.addKeyListener(this);
        fieldSCEmail.addKeyListener(this);
        buttonReset.addKeyListener(this);
        comboSDomain.addKeyListener(this);
        comboSMarketPlace.addKeyListener(this);
        comboSPartner.addKeyListener(this);
        comboSPayMode.addKeyListener(this);
        comboSEventCountries.addKeyListener(this);
        comboSTicketType.addKeyListener(this);
        comboSLanguage.addKeyListener(this);
        checkboxSNotConfirmed.addKeyListener(this);
        checkboxSNotPaid.addKeyListener(this);
        checkboxSPaid.addKeyListener(this);
        checkboxSNotPrinted.addKeyListener(this);
        checkboxSNotReady.addKeyListener(this);
        checkboxSNotDelReady.addKeyListener(this);
        checkboxSNoInventory.addKeyListener(this);
        checkboxSCancelRequest.addKeyListener(this);
        checkboxSNotCancelled.addKeyListener(this);
        checkboxSRefundRequest.addKeyListener(this);
        checkboxSCharged.addKeyListener(this);
        checkboxSNotCharged.addKeyListener(this);
        checkboxSMarked.addKeyListener(this);
        checkboxSNotMarked.addKeyListener(this);
        comboSUPSType.addKeyListener(this);
        comboSEventCategory.addKeyListener(this);
        comboSMarkColor.addKeyListener(this);
        checkboxSNoCancelMail.addKeyListener(this);
        checkboxSNoRegistrations.addKeyListener(this);
        checkboxSOnlyRegistrations.addKeyListener(this);
        checkboxSQSort.addKeyListener(this);
        checkboxSBuyAtEbay.addKeyListener(this);
        checkboxSTixxer.addKeyListener(this);
        checkboxSWithHotel.addKeyListener(this);
        checkboxSClientContact.addKeyListener(this);
        checkboxSClientContactDone.addKeyListener(this);
        checkboxSPriceProposal.addKeyListener(this);
        checkboxSMyEvents.addKeyListener(this);
        checkboxSLawyerTransmitted.addKeyListener(this);
        
        fieldSBookedOn.addKeyListener(this);
        fieldSBookingNo.addKeyListener(this);
        fieldSTrackingID.addKeyListener(this);
        fieldSIDExternal.addKeyListener(this);
        fieldSSportsCat.addKeyListener(this);
        fieldSBarcode.addKeyListener(this);
        
        checkboxSPaymentRemind.addKeyListener(this);
        checkboxSPaymentAppeal.addKeyListener(this);
        
        // Focus listeners are added only to JTextField controls, because focusGained casts the
        // event source to JTextField. A date chooser or combo registered here would cause a
        // ClassCastException.
        fieldSID.addFocusListener(this);
        fieldSEvent.addFocusListener(this);
        fieldSCity.addFocusListener(this);
        fieldSVenue.addFocusListener(this);
        fieldSCat.addFocusListener(this);
        fieldSCId.addFocusListener(this);
        fieldSCName.addFocusListener(this);
        fieldSCEmail.addFocusListener(this);
        
        fieldSBookedOn.addFocusListener(this);
        fieldSBookingNo.addFocusListener(this);
        fieldSTrackingID.addFocusListener(this);
        fieldSIDExternal.addFocusListener(this);
        fieldSSportsCat.addFocusListener(this);
        fieldSBarcode.addFocusListener(this);
        
        // sale domains for which not all tickets of an order must be confirmed by the user
        arrayDomsNotConfirm.add(" Seatwave");
        arrayDomsNotConfirm.add(" Soldout");
        arrayDomsNotConfirm.add(" Viagogo");
        arrayDomsNotConfirm.add(" WTS");
        arrayDomsNotConfirm.add(" ebay");
        
        // The assignment-mode label and stop button start hidden. startEbayPurchaseAssignment
        // shows them.
        labelAssignEbayPurchases.setVisible(false);
        buttonStopEbayAssign.setVisible(false);
        
        // The left and right search buttons share the command "search", and the left and right
        // reset buttons share "reset", so ButtonActionListener handles each pair the same way.
        buttonSearch.setActionCommand("search");
        buttonReset.setActionCommand("reset");
        
        buttonSearchLeft.setActionCommand("search");
        buttonResetLeft.setActionCommand("reset");
        
        buttonStopEbayAssign.setActionCommand("stopEbayAssign");
        
        // A single listener instance is shared by all five buttons.
        ActionListener actionListener = new ButtonActionListener();
        buttonSearch.addActionListener(actionListener);
        buttonReset.addActionListener(actionListener);
        
        buttonSearchLeft.addActionListener(actionListener);
        buttonResetLeft.addActionListener(actionListener);
        
        buttonStopEbayAssign.addActionListener(actionListener);
        
        // The lawyer-only checkboxes and their separator start hidden for every role.
        // prepareLawyerVersion makes them visible again.
        checkboxSLawyerList.setVisible(false);
        checkboxSLawyerVouchers.setVisible(false);
        seperetorLawyer.setVisible(false);
        
        // The role layout runs after the shared setup, so its hide calls have the last word.
        // Broker and lawyer exclude each other, and any other role keeps all six tabs.
        if (ValdeNixView.adminType.equals("broker")) {
            prepareBrokerVersion();
        } else if (ValdeNixView.adminType.equals("lawyer")) {
            prepareLawyerVersion();
        }
        
        // The promoter role is checked on its own. It hides the client-contact, price-proposal and
        // my-events controls, which other roles that are neither broker nor lawyer keep.
        if (ValdeNixView.adminType.equals("promoter")) {
            checkboxSClientContact.setVisible(false);
            checkboxSClientContactDone.setVisible(false);
            checkboxSPriceProposal.setVisible(false);
            separatorMyEvents.setVisible(false);
            checkboxSMyEvents.setVisible(false);
        }
    }


    /**
     * Without marketplace access, tabs C and E are removed, leaving A, B, D and F at indices 0 to
     * 3. The titles b, c and d then go to B, D and F, so each remaining tab shows the title of its
     * new position.
     */
    private void prepareBrokerVersion() {
        if (!brokerMarketPlaceAccess) {
            tabSaleSearch.remove(panelSearchC);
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
        } else {
            // With marketplace access only tab E is removed, leaving A, B, C, D and F. Titles b to
            // e go to indices 1 to 4, so tab F shows title e.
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
            // On tab C only the marketplace, event country and mark color selectors stay visible
            // for a broker with marketplace access.
            jLabel7.setVisible(false);
            comboSDomain.setVisible(false);
            jLabel13.setVisible(false);
            comboSPartner.setVisible(false);
            jLabel6.setVisible(false);
            comboSLanguage.setVisible(false);
            labelPayMethod.setVisible(false);
            comboSPayMode.setVisible(false);
        }

        // In both broker cases the inventory, cancel-request, refund, charge and cancel-mail
        // filters are hidden.
        checkboxSNoInventory.setVisible(false);
        checkboxSCancelRequest.setVisible(false);
        checkboxSRefundRequest.setVisible(false);
        checkboxSCharged.setVisible(false);
        checkboxSNotCharged.setVisible(false);
        checkboxSNoCancelMail.setVisible(false);

        // Registration, queue sort, eBay, Tixxer, client-contact, my-events, payment reminder and
        // lawyer filters are hidden for brokers as well.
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

        // These lawyer checkboxes sit on tab E. In the marketplace case that tab has already been
        // removed, so hiding them changes nothing visible there.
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

        // The broker role gives these two boxes fixed German texts in place of their resource
        // texts. The components and the filters they feed stay the same.
        checkboxSNotReady.setText("Abgerechnet");
        checkboxSNotDelReady.setText("Nicht abgerechnet");
    }

    /**
     * Removes tabs B to E, leaving A at index 0 and F at index 1. Index 1 then gets the b title.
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
        // Almost every status filter is hidden. On tab F the lawyer list and voucher pair with its
        // separator stays visible, together with the customer ID, name and e-mail fields.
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

        // Shown only for lawyers. init hid it for every role.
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

        // The two lawyer boxes exclude each other through their action handlers.
        checkboxSLawyerList.setVisible(true);
        checkboxSLawyerVouchers.setVisible(true);

        // The state selector is hidden, so it keeps its initial index 0 unless other code changes
        // it. loadSalesList's default branch then asks for at least one search option on every
        // lawyer search.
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
     * Enters assignment mode for purID: stores it in purchaseID, sets assignEbayPurchase to 1,
     * shows the label and stop button, and starts the blink timer.
     */
    public static void startEbayPurchaseAssignment(int purID) {
        purchaseID = purID;
        assignEbayPurchase = 1;
        labelAssignEbayPurchases.setVisible(true);
        buttonStopEbayAssign.setVisible(true);
        // Every call starts another Timer thread. A timer started earlier stops only when it sees
        // assignEbayPurchase at 0.
        SalesList.blinkTimer();
    }

    /**
     * Leaves assignment mode. Both flags go to 0, so the blink timer cancels itself at its next
     * tick. The method then selects main tab index 1 and reloads the eBay purchases after setting
     * their reload flag.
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
     * Enter on any registered control starts a search through loadSalesList, with the same checks
     * as the search button. Other keys are ignored.
     */
    public void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {
            loadSalesList();
        }

    }

    /**
     * Selects the whole text when a text field gains focus, so typing replaces the previous search
     * value. The source must be a JTextField.
     */
    public void focusGained(FocusEvent e) {
        Object field = e.getSource();
        ((JTextField) field).selectAll();
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * Blocks the calling thread for the given number of milliseconds. An interrupt or other
     * exception ends the wait early and is swallowed.
     */
    public void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
        }
    }

    /**
     * Each call creates a new StartLoadTask and stores it in the static task. The application's
     * TaskService executes it and the TaskMonitor marks it as the foreground task.
     */
    @Action
    public static Task startLoad() {
        task = new StartLoadTask(org.jdesktop.application.Application.
                getInstance());
        ApplicationContext C = ValdeNixApp.getApplication().getContext();
        TaskMonitor M = C.getTaskMonitor();
        // S is replaced on every start, so cancelled() acts on the service used by the latest
        // start.
        S = C.getTaskService();
        S.execute(task);
        M.setForegroundTask(task);
        return task;
    }

    /**
     * Background task for one table load. doInBackground runs on a TaskService worker thread and
     * returns no value.
     */
    public static class StartLoadTask extends Task<Void, Void> {

        private static long before;
        private static long after;

        StartLoadTask(org.jdesktop.application.Application app) {
            super(app);
        }

        /**
         * The order of steps matters. First the wait cursor and disabled controls, then the field
         * snapshot, the table rebuild and the status bar, and finally succeeded, which undoes the
         * first step. An exception still runs succeeded before the error code is shown, so the
         * screen does not stay disabled.
         */
        protected Void doInBackground() {
            try {
                loadWaitCursor();
                deactivateComponents();
                // tab is fixed at 0, so the snapshot goes into stc and the switch below always
                // takes case 0.
                int tab = 0;
                setSearchArray(tab);

                // When reload is true, the table stays visible but disabled, and its visible
                // rectangle is saved so the rebuilt table can scroll back to it. When reload is
                // false, the table is hidden during the rebuild.
                Rectangle rec = null;
                switch (tab) {
                case 0:
                    if (reload == false) {
                        SalesTableClass.table.setVisible(false);
                    } else {
                        SalesTableClass.table.setEnabled(false);
                        rec = SalesTableClass.table.getVisibleRect();
                    }

                    // TableSales is rebuilt by init, iniScrollPane, showTable and iniRowSorter in
                    // this order. The table is then shown and enabled in both cases.
                    ShowSales = 1;
                    TableSales.init();
                    TableSales.iniScrollPane();
                    TableSales.showTable();
                    TableSales.iniRowSorter();
                    SalesTableClass.table.setVisible(true);
                    SalesTableClass.table.setEnabled(true);

                    // rec is set only when reload was true, so the same flag guards the scroll
                    // restore. reload is then cleared, so the next load starts at the top unless a
                    // caller sets the flag again.
                    if (reload == true) {
                        SalesTableClass.table.scrollRectToVisible(rec);
                    }
                    reload = false;

                    // The toolbar actions are enabled only when the new table has at least one
                    // row. An empty result disables them again.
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
                // The record count is stored under the statusbar_sales key, for example the amount
                // text followed by 42 for 42 rows. It appears in the status bar only when the
                // title of the selected main tab equals the tab_sales text.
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
                // After a cancel, cancelled() has already enabled the controls and restored the
                // cursor, so succeeded is skipped.
                if (isCancelled() == false) {
                    succeeded();
                }
            } catch (Exception e) {
                // The controls are enabled again before the error code is shown.
                succeeded();
                fct.showErrorCode(e.toString());
            }
            return null;
        }

        /**
         * A static helper that undoes deactivateComponents and the wait cursor. It takes no result
         * value, so it is a separate method from the Task framework's succeeded(result), and this
         * class calls it directly.
         */
        public static void succeeded() {
            activateComponents();
            loadDefaultCursor();
        }

        /**
         * Called directly by the cancel button handler after task.cancel(true). It marks
         * cancelledLoading and restores the controls and the default cursor.
         */
        @Override
        public void cancelled() {
            // shutdownNow is called on the whole TaskService held in S, not only on this task.
            S.shutdownNow();
            cancelledLoading = true;
            activateComponents();
            loadDefaultCursor();
        }
    }

    /**
     * loadWaitCursor and loadDefaultCursor store the new cursor in the static c and pass it to
     * loadCursor for every part of the screen.
     */
    public static void loadWaitCursor() {
        c = new Cursor(Cursor.WAIT_CURSOR);
        loadCursor(c);
    }

    public static void loadDefaultCursor() {
        c = new Cursor(Cursor.DEFAULT_CURSOR);
        loadCursor(c);
    }

    // Builds the search tabs, the button bar and the sales table area with their layouts.
    private void initComponents() {

        // Every component is created first, then each tab page is configured and laid out in turn.
        // All static fields get new instances on every construction.
        buttonGroupClientContact = new javax.swing.ButtonGroup();
        panelSalesList = new javax.swing.JPanel();
        panelSearch = new javax.swing.JPanel();
        tabSaleSearch = new javax.swing.JTabbedPane();
        panelSearchA = new javax.swing.JPanel();
        fieldSID = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        fieldSEvent = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        fieldSCity = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        fieldSVenue = new javax.swing.JTextField();
        comboSDateType = new javax.swing.JComboBox<>();
        labelDateFrom = new javax.swing.JLabel();
        fieldSDate = new com.toedter.calendar.JDateChooser();
        labelDateTo = new javax.swing.JLabel();
        fieldSDateTo = new com.toedter.calendar.JDateChooser();
        checkboxSFrom = new javax.swing.JCheckBox();
        checkboxSFromTo = new javax.swing.JCheckBox();
        checkboxSTo = new javax.swing.JCheckBox();
        panelSearchB = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        fieldSCat = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        fieldSSportsCat = new javax.swing.JTextField();
        labelExternalID = new javax.swing.JLabel();
        fieldSIDExternal = new javax.swing.JTextField();
        labelTicketType = new javax.swing.JLabel();
        comboSTicketType = new javax.swing.JComboBox<>();
        fieldSBarcode = new javax.swing.JTextField();
        labelBarcode = new javax.swing.JLabel();
        comboSUPSType = new javax.swing.JComboBox<>();
        labelUPSType = new javax.swing.JLabel();
        labelEventCategory = new javax.swing.JLabel();
        comboSEventCategory = new javax.swing.JComboBox<>();
        panelSearchC = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        comboSDomain = new javax.swing.JComboBox<>();
        jLabel12 = new javax.swing.JLabel();
        comboSMarketPlace = new javax.swing.JComboBox<>();
        jLabel13 = new javax.swing.JLabel();
        comboSPartner = new javax.swing.JComboBox<>();
        jLabel16 = new javax.swing.JLabel();
        comboSEventCountries = new javax.swing.JComboBox<>();
        comboSLanguage = new javax.swing.JComboBox<>();
        jLabel6 = new javax.swing.JLabel();
        labelPayMethod = new javax.swing.JLabel();
        comboSPayMode = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        comboSMarkColor = new javax.swing.JComboBox<>();
        panelSearchD = new javax.swing.JPanel();
        checkboxSNotConfirmed = new javax.swing.JCheckBox();
        checkboxSNotPaid = new javax.swing.JCheckBox();
        checkboxSNotPrinted = new javax.swing.JCheckBox();
        checkboxSNotReady = new javax.swing.JCheckBox();
        checkboxSNotDelReady = new javax.swing.JCheckBox();
        checkboxSNoInventory = new javax.swing.JCheckBox();
        checkboxSCancelRequest = new javax.swing.JCheckBox();
        checkboxSRefundRequest = new javax.swing.JCheckBox();
        checkboxSNoCancelMail = new javax.swing.JCheckBox();
        seperator10 = new javax.swing.JSeparator();
        checkboxSNotCancelled = new javax.swing.JCheckBox();
        seperator11 = new javax.swing.JSeparator();
        checkboxSMarked = new javax.swing.JCheckBox();
        checkboxSNotMarked = new javax.swing.JCheckBox();
        checkboxSPaid = new javax.swing.JCheckBox();
        checkboxSPriceProposal = new javax.swing.JCheckBox();
        separatorMyEvents = new javax.swing.JSeparator();
        checkboxSMyEvents = new javax.swing.JCheckBox();
        panelSearchE = new javax.swing.JPanel();
        checkboxSCharged = new javax.swing.JCheckBox();
        checkboxSNotCharged = new javax.swing.JCheckBox();
        checkboxSNoRegistrations = new javax.swing.JCheckBox();
        checkboxSOnlyRegistrations = new javax.swing.JCheckBox();
        checkboxSQSort = new javax.swing.JCheckBox();
        checkboxSPaymentRemind = new javax.swing.JCheckBox();
        checkboxSPaymentAppeal = new javax.swing.JCheckBox();
        checkboxSLawyer = new javax.swing.JCheckBox();
        checkboxSBuyAtEbay = new javax.swing.JCheckBox();
        checkboxSTixxer = new javax.swing.JCheckBox();
        checkboxSWithHotel = new javax.swing.JCheckBox();
        checkboxSClientContact = new javax.swing.JCheckBox();
        checkboxSClientContactDone = new javax.swing.JCheckBox();
        checkboxSLawyerTransmitted = new javax.swing.JCheckBox();
        panelSearchF = new javax.swing.JPanel();
        fieldSCName = new javax.swing.JTextField();
        labelCName = new javax.swing.JLabel();
        labelCEmail = new javax.swing.JLabel();
        fieldSCEmail = new javax.swing.JTextField();
        seperator4 = new javax.swing.JSeparator();
        fieldSCId = new javax.swing.JTextField();
        labelCId = new javax.swing.JLabel();
        labelCTrackID = new javax.swing.JLabel();
        fieldSTrackingID = new javax.swing.JTextField();
        fieldSBookedOn = new javax.swing.JTextField();
        labelBookedOn = new javax.swing.JLabel();
        fieldSBookingNo = new javax.swing.JTextField();
        labelBookingNo = new javax.swing.JLabel();
        seperator5 = new javax.swing.JSeparator();
        seperetorLawyer = new javax.swing.JSeparator();
        checkboxSLawyerList = new javax.swing.JCheckBox();
        checkboxSLawyerVouchers = new javax.swing.JCheckBox();
        panelLoading = new javax.swing.JPanel();
        buttonStopEbayAssign = new javax.swing.JButton();
        labelAssignEbayPurchases = new javax.swing.JLabel();
        buttonSearchLeft = new javax.swing.JButton();
        buttonResetLeft = new javax.swing.JButton();
        buttonSearch = new javax.swing.JButton();
        buttonReset = new javax.swing.JButton();
        buttonCancelSearch = new javax.swing.JButton();
        panelSales = new javax.swing.JPanel();
        panelSalesAllTop = new javax.swing.JPanel();
        panelImageBarAll = new javax.swing.JPanel();
        labelState = new javax.swing.JLabel();
        panelComboSState = new javax.swing.JPanel();
        panelSalesAllTable = new javax.swing.JPanel();
        paneAll = new javax.swing.JScrollPane();

        // The whole screen prefers 800x480, smaller than the 1107x480 placeholder and the
        // 1097-wide column in the layout below, which set the real minimum sizes.
        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(800, 480));

        // An empty placeholder, 1107x480, with no children. The outer layout stretches it over the
        // same area as the search and sales panels.
        panelSalesList.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panelSalesList.setFocusable(false);
        panelSalesList.setName("panelSalesList"); // NOI18N
        panelSalesList.setPreferredSize(new java.awt.Dimension(890, 595));

        javax.swing.GroupLayout panelSalesListLayout = new javax.swing.GroupLayout(panelSalesList);
        panelSalesList.setLayout(panelSalesListLayout);
        panelSalesListLayout.setHorizontalGroup(
                panelSalesListLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 1107, Short.MAX_VALUE)
        );
        panelSalesListLayout.setVerticalGroup(
                panelSalesListLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 480, Short.MAX_VALUE)
        );

        // The panel title and all six tab titles come from this default bundle. A missing key
        // throws MissingResourceException while the screen is being built.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/default");
        panelSearch.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("search"))); // NOI18N
        panelSearch.setMinimumSize(new java.awt.Dimension(880, 163));
        panelSearch.setName("panelSearch"); // NOI18N
        panelSearch.setPreferredSize(new java.awt.Dimension(880, 163));
        // A click on the panel background does not take keyboard focus.
        panelSearch.setRequestFocusEnabled(false);

        // A 4-pixel top gap separates the tabs from the panel's titled border.
        tabSaleSearch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
        tabSaleSearch.setFocusable(false);
        tabSaleSearch.setMinimumSize(new java.awt.Dimension(848, 105));
        tabSaleSearch.setName("tabSaleSearch"); // NOI18N
        tabSaleSearch.setPreferredSize(new java.awt.Dimension(848, 105));

        panelSearchA.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchA.setName("panelSearchA"); // NOI18N
        panelSearchA.setPreferredSize(new java.awt.Dimension(800, 84));

        // Minimum, preferred and maximum are all 100x20, so the ID field never stretches.
        fieldSID.setMaximumSize(new java.awt.Dimension(100, 20));
        fieldSID.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSID.setName("fieldSID"); // NOI18N
        fieldSID.setPreferredSize(new java.awt.Dimension(100, 20));

        // Resource map for SalesList, reached through the running ValdeNixApp application context.
        // Keys such as "jLabel1.text" resolve against it.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesList.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText(bundle.getString("search_field_performer")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        // The event, city and venue fields have no maximum, but the horizontal layout adds them at
        // their preferred size of 100x20.
        fieldSEvent.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSEvent.setName("fieldSEvent"); // NOI18N
        fieldSEvent.setPreferredSize(new java.awt.Dimension(100, 20));

        jLabel3.setText(bundle.getString("search_field_city")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSCity.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSCity.setName("fieldSCity"); // NOI18N
        fieldSCity.setPreferredSize(new java.awt.Dimension(100, 20));

        jLabel4.setText(bundle.getString("search_field_venue")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        fieldSVenue.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSVenue.setName("fieldSVenue"); // NOI18N
        fieldSVenue.setPreferredSize(new java.awt.Dimension(100, 20));

        // The items come from iniComboDateTypes. setSearchArray stores the selected index, not the
        // text.
        comboSDateType.setMinimumSize(new java.awt.Dimension(140, 20));
        comboSDateType.setName("comboSDateType"); // NOI18N
        comboSDateType.setPreferredSize(new java.awt.Dimension(140, 20));

        // Both date labels start with resource texts, but checkDateComponents replaces them with
        // sales-bundle texts for the chosen date mode.
        labelDateFrom.setText(resourceMap.getString("labelDateFrom.text")); // NOI18N
        labelDateFrom.setMaximumSize(new java.awt.Dimension(30, 20));
        labelDateFrom.setMinimumSize(new java.awt.Dimension(30, 20));
        labelDateFrom.setName("labelDateFrom"); // NOI18N
        labelDateFrom.setPreferredSize(new java.awt.Dimension(30, 18));

        // No preferred size is set here. Only the macOS setup fixes both date choosers at 120x20.
        fieldSDate.setMinimumSize(new java.awt.Dimension(87, 20));
        fieldSDate.setName("fieldSDate"); // NOI18N

        labelDateTo.setText(resourceMap.getString("labelDateTo.text")); // NOI18N
        labelDateTo.setMaximumSize(new java.awt.Dimension(24, 20));
        labelDateTo.setMinimumSize(new java.awt.Dimension(24, 20));
        labelDateTo.setName("labelDateTo"); // NOI18N
        labelDateTo.setPreferredSize(new java.awt.Dimension(24, 20));

        fieldSDateTo.setMinimumSize(new java.awt.Dimension(87, 20));
        fieldSDateTo.setName("fieldSDateTo"); // NOI18N

        checkboxSFrom.setText(bundle.getString("search_checkbox_after")); // NOI18N
        checkboxSFrom.setFocusPainted(false);
        checkboxSFrom.setMaximumSize(new java.awt.Dimension(37, 20));
        checkboxSFrom.setMinimumSize(new java.awt.Dimension(37, 20));
        checkboxSFrom.setName("checkboxSFrom"); // NOI18N
        checkboxSFrom.setPreferredSize(new java.awt.Dimension(37, 20));
        // Click and release both call checkDateComponents(1). A second call gives the same result,
        // because the method only reads the current selections.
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

        checkboxSFromTo.setText(bundle.getString("search_checkbox_from_to")); // NOI18N
        checkboxSFromTo.setFocusPainted(false);
        checkboxSFromTo.setMaximumSize(new java.awt.Dimension(66, 18));
        checkboxSFromTo.setMinimumSize(new java.awt.Dimension(66, 18));
        checkboxSFromTo.setName("checkboxSFromTo"); // NOI18N
        checkboxSFromTo.setPreferredSize(new java.awt.Dimension(66, 18));
        // Same pattern for the range box, which uses mode 0.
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

        checkboxSTo.setText(bundle.getString("search_checkbox_to")); // NOI18N
        checkboxSTo.setFocusPainted(false);
        checkboxSTo.setMaximumSize(new java.awt.Dimension(38, 18));
        checkboxSTo.setMinimumSize(new java.awt.Dimension(38, 18));
        checkboxSTo.setName("checkboxSTo"); // NOI18N
        checkboxSTo.setPreferredSize(new java.awt.Dimension(38, 18));
        // Same pattern for the until box, which uses mode 2.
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

        javax.swing.GroupLayout panelSearchALayout = new javax.swing.GroupLayout(panelSearchA);
        panelSearchA.setLayout(panelSearchALayout);
        // Horizontal order of tab A: ID, performer, city and venue columns, each with its label
        // above the field, then date type, from label, first date, to label, second date, and the
        // three date-mode boxes in one column, with a fixed 128-pixel gap at the end.
        panelSearchALayout.setHorizontalGroup(
                panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchALayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel1)
                                        .addComponent(fieldSID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel2)
                                        .addComponent(fieldSEvent, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel3)
                                        .addComponent(fieldSCity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel4)
                                        .addComponent(fieldSVenue, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(comboSDateType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelDateFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(fieldSDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(labelDateTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(fieldSDateTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSFromTo, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSTo, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                                        .addComponent(checkboxSFrom, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
                                .addGap(128, 128, 128))
        );
        // Three columns share the top gap: the date-mode boxes stacked, the date row pushed down
        // 20 pixels to sit next to them, and the label row above the four text fields.
        panelSearchALayout.setVerticalGroup(
                panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchALayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(panelSearchALayout.createSequentialGroup()
                                                .addComponent(checkboxSFromTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(checkboxSFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(checkboxSTo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelSearchALayout.createSequentialGroup()
                                                .addGap(20, 20, 20)
                                                .addGroup(panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(fieldSDateTo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(fieldSDate, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                                .addComponent(labelDateFrom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(comboSDateType, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                        .addComponent(labelDateTo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .addGroup(panelSearchALayout.createSequentialGroup()
                                                .addGroup(panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel2)
                                                        .addComponent(jLabel3)
                                                        .addComponent(jLabel4))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(panelSearchALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(fieldSVenue, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(fieldSCity, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(fieldSEvent, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(fieldSID, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addContainerGap())
        );

        // Tab A, at index 0. No role removes it.
        tabSaleSearch.addTab(bundle.getString("search_search_a"), panelSearchA); // NOI18N

        // Tab B, at index 1. Brokers keep it and lawyers lose it.
        panelSearchB.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchB.setName("panelSearch4"); // NOI18N
        panelSearchB.setPreferredSize(new java.awt.Dimension(800, 71));

        // Category, external ID and customer labels read the sales or default bundle, while others
        // read resourceMap keys.
        jLabel5.setText(bundle.getString("search_field_category")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        fieldSCat.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSCat.setName("fieldSCat"); // NOI18N
        fieldSCat.setPreferredSize(new java.awt.Dimension(100, 20));

        // Second bundle, "valdenix/languages/sales". Keys read through bundle1 must exist there and
        // not in the default bundle.
        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("valdenix/languages/sales");
        jLabel8.setText(bundle1.getString("search_checkbox_sports_category")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        // The sports category and barcode fields start with resource texts. checkSearchFields
        // counts any text that is not empty, so a text already set here counts as a search option.
        fieldSSportsCat.setText(resourceMap.getString("fieldSSportsCat.text")); // NOI18N
        fieldSSportsCat.setName("fieldSSportsCat"); // NOI18N
        fieldSSportsCat.setPreferredSize(new java.awt.Dimension(100, 20));

        labelExternalID.setText(bundle1.getString("search_field_externalID")); // NOI18N
        labelExternalID.setName("labelExternalID"); // NOI18N

        fieldSIDExternal.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSIDExternal.setName("fieldSIDExternal"); // NOI18N
        fieldSIDExternal.setPreferredSize(new java.awt.Dimension(100, 20));

        labelTicketType.setText(resourceMap.getString("labelTicketType.text")); // NOI18N
        labelTicketType.setName("labelTicketType"); // NOI18N

        // The ticket types have a blank first entry, to which resetSearchFields returns, and
        // entries with a leading space.
        comboSTicketType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", " Virtuell", " Bestand", " In Hand" }));
        comboSTicketType.setName("comboSTicketType"); // NOI18N

        fieldSBarcode.setText(resourceMap.getString("fieldSBarcode.text")); // NOI18N
        fieldSBarcode.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSBarcode.setName("fieldSBarcode"); // NOI18N
        fieldSBarcode.setPreferredSize(new java.awt.Dimension(100, 20));

        labelBarcode.setText(resourceMap.getString("labelBarcode.text")); // NOI18N
        labelBarcode.setName("labelBarcode"); // NOI18N

        // The UPS types start with a blank entry at index 0, which checkSearchFields treats as no
        // filter.
        comboSUPSType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", " UPS Standard", " UPS Express" }));
        comboSUPSType.setName("comboSUPSType"); // NOI18N

        labelUPSType.setText(resourceMap.getString("labelUPSType.text")); // NOI18N
        labelUPSType.setName("labelUPSType"); // NOI18N

        labelEventCategory.setText(resourceMap.getString("labelEventCategory.text")); // NOI18N
        labelEventCategory.setName("labelEventCategory"); // NOI18N

        // The event categories also start with a blank entry, so index 0 counts as unset.
        comboSEventCategory.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", "Konzerte & Shows", "Sport" }));
        comboSEventCategory.setName("comboSEventCategory"); // NOI18N

        javax.swing.GroupLayout panelSearchBLayout = new javax.swing.GroupLayout(panelSearchB);
        panelSearchB.setLayout(panelSearchBLayout);
        // Seven columns, each with its label above the control: category, sports category,
        // external ID, barcode, event category, ticket type and UPS type, followed by a fixed
        // 317-pixel trailing gap.
        panelSearchBLayout.setHorizontalGroup(
                panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelSearchBLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel5)
                                        .addComponent(fieldSCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(fieldSSportsCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel8))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(fieldSIDExternal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelExternalID))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(fieldSBarcode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelBarcode))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(comboSEventCategory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelEventCategory))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(comboSTicketType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelTicketType))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(comboSUPSType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelUPSType))
                                .addGap(317, 317, 317))
        );
        // One row of labels aligned on their baselines, then one row of fields. The trailing gap
        // can grow without limit, so tab B stays top-aligned.
        panelSearchBLayout.setVerticalGroup(
                panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchBLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5)
                                        .addComponent(jLabel8)
                                        .addComponent(labelExternalID)
                                        .addComponent(labelBarcode)
                                        .addComponent(labelEventCategory, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelTicketType)
                                        .addComponent(labelUPSType))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchBLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(fieldSCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fieldSSportsCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fieldSIDExternal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(fieldSBarcode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(comboSEventCategory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(comboSTicketType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(comboSUPSType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(22, Short.MAX_VALUE))
        );

        // Tab B goes in at index 1.
        tabSaleSearch.addTab(bundle.getString("search_search_b"), panelSearchB); // NOI18N

        // Tab C, at index 2. A broker without marketplace access and the lawyer role remove it.
        panelSearchC.setFocusable(false);
        panelSearchC.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchC.setName("panelSearchC"); // NOI18N
        panelSearchC.setPreferredSize(new java.awt.Dimension(800, 71));

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        // The domain, marketplace, partner, event country and payment mode combos get their items
        // from the ini methods called by the constructor.
        comboSDomain.setName("comboSDomain"); // NOI18N

        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setName("jLabel12"); // NOI18N

        comboSMarketPlace.setName("comboSMarketPlace"); // NOI18N

        jLabel13.setText(resourceMap.getString("jLabel13.text")); // NOI18N
        jLabel13.setName("jLabel13"); // NOI18N

        comboSPartner.setName("comboSPartner"); // NOI18N

        jLabel16.setText(resourceMap.getString("jLabel16.text")); // NOI18N
        jLabel16.setName("jLabel16"); // NOI18N

        comboSEventCountries.setName("comboSEventCountries"); // NOI18N

        // The language names are fixed German entries after a blank first item. resetSearchFields
        // returns to index 0.
        comboSLanguage.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", "deutsch", "englisch", "französisch", "holländisch", "italienisch", "spanisch", "tschechisch", "polnisch", "russisch", "türkisch", "arabisch" }));
        comboSLanguage.setName("comboSLanguage"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        labelPayMethod.setText(resourceMap.getString("labelPayMethod.text")); // NOI18N
        labelPayMethod.setName("labelPayMethod"); // NOI18N

        comboSPayMode.setName("comboSPayMode"); // NOI18N

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        // The mark colors blank, blue, red and green are fixed German names with leading spaces.
        comboSMarkColor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", " blau", " rot", " grün" }));
        comboSMarkColor.setName("comboSMarkColor"); // NOI18N

        javax.swing.GroupLayout panelSearchCLayout = new javax.swing.GroupLayout(panelSearchC);
        panelSearchC.setLayout(panelSearchCLayout);
        // Columns: domain, marketplace, partner, event country, language, payment mode and mark
        // color. Only the payment mode column stretches together with its label. The others keep
        // their preferred widths, and 633 pixels pad the end.
        panelSearchCLayout.setHorizontalGroup(
                panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchCLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel7)
                                        .addComponent(comboSDomain, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel12)
                                        .addComponent(comboSMarketPlace, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel13)
                                        .addComponent(comboSPartner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(comboSEventCountries, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel16))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(comboSLanguage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel6))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(comboSPayMode, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(labelPayMethod, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel9)
                                        .addComponent(comboSMarkColor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(633, 633, 633))
        );
        // Each combo sits under its own label, and the language, payment and mark color rows align
        // on their baselines.
        panelSearchCLayout.setVerticalGroup(
                panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchCLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(panelSearchCLayout.createSequentialGroup()
                                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(jLabel6)
                                                        .addComponent(labelPayMethod)
                                                        .addComponent(jLabel9))
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(panelSearchCLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(comboSLanguage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(comboSPayMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(comboSMarkColor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(panelSearchCLayout.createSequentialGroup()
                                                .addComponent(jLabel16)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(comboSEventCountries, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelSearchCLayout.createSequentialGroup()
                                                .addComponent(jLabel13)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(comboSPartner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelSearchCLayout.createSequentialGroup()
                                                .addComponent(jLabel12)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(comboSMarketPlace, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelSearchCLayout.createSequentialGroup()
                                                .addComponent(jLabel7)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(comboSDomain, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGap(33, 33, 33))
        );

        // Tab C goes in at index 2.
        tabSaleSearch.addTab(bundle.getString("search_search_c"), panelSearchC); // NOI18N

        // Tab D, at index 3. The lawyer role removes it.
        panelSearchD.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchD.setName("panelSearchD"); // NOI18N
        panelSearchD.setPreferredSize(new java.awt.Dimension(800, 71));

        // Some status filters take their texts from bundle1, the sales bundle, and the rest take
        // them from resourceMap keys.
        checkboxSNotConfirmed.setText(bundle1.getString("search_checkbox_unconfirmed")); // NOI18N
        checkboxSNotConfirmed.setFocusPainted(false);
        checkboxSNotConfirmed.setMaximumSize(new java.awt.Dimension(150, 30));
        checkboxSNotConfirmed.setMinimumSize(new java.awt.Dimension(95, 30));
        checkboxSNotConfirmed.setName("checkboxSNotConfirmed"); // NOI18N
        checkboxSNotConfirmed.setPreferredSize(new java.awt.Dimension(95, 30));

        checkboxSNotPaid.setText(bundle1.getString("search_checkbox_not_paid")); // NOI18N
        checkboxSNotPaid.setFocusPainted(false);
        checkboxSNotPaid.setMaximumSize(new java.awt.Dimension(150, 22));
        checkboxSNotPaid.setMinimumSize(new java.awt.Dimension(95, 22));
        checkboxSNotPaid.setName("checkboxSNotPaid"); // NOI18N
        checkboxSNotPaid.setPreferredSize(new java.awt.Dimension(95, 22));

        checkboxSNotPrinted.setText(bundle1.getString("search_checkbox_not_printed")); // NOI18N
        checkboxSNotPrinted.setFocusPainted(false);
        checkboxSNotPrinted.setMaximumSize(new java.awt.Dimension(97, 22));
        checkboxSNotPrinted.setMinimumSize(new java.awt.Dimension(97, 22));
        checkboxSNotPrinted.setName("checkboxSNotPrinted"); // NOI18N
        checkboxSNotPrinted.setPreferredSize(new java.awt.Dimension(97, 22));

        checkboxSNotReady.setText(bundle1.getString("search_checkbox_not_ready")); // NOI18N
        checkboxSNotReady.setFocusPainted(false);
        checkboxSNotReady.setName("checkboxSNotReady"); // NOI18N
        checkboxSNotReady.setPreferredSize(new java.awt.Dimension(117, 30));

        // The broker role later replaces this text, and the text of the not-ready box, with fixed
        // labels.
        checkboxSNotDelReady.setText(resourceMap.getString("checkboxSNotDelReady.text")); // NOI18N
        checkboxSNotDelReady.setFocusPainted(false);
        checkboxSNotDelReady.setName("checkboxSNotDelReady"); // NOI18N

        checkboxSNoInventory.setText(resourceMap.getString("checkboxSNoInventory.text")); // NOI18N
        checkboxSNoInventory.setFocusPainted(false);
        checkboxSNoInventory.setName("checkboxSNoInventory"); // NOI18N
        checkboxSNoInventory.setPreferredSize(new java.awt.Dimension(94, 30));

        checkboxSCancelRequest.setText(resourceMap.getString("checkboxSCancelRequest.text")); // NOI18N
        checkboxSCancelRequest.setFocusPainted(false);
        checkboxSCancelRequest.setName("checkboxSCancelRequest"); // NOI18N
        checkboxSCancelRequest.setPreferredSize(new java.awt.Dimension(111, 30));

        checkboxSRefundRequest.setText(resourceMap.getString("checkboxSRefundRequest.text")); // NOI18N
        checkboxSRefundRequest.setFocusPainted(false);
        checkboxSRefundRequest.setName("checkboxSRefundRequest"); // NOI18N

        checkboxSNoCancelMail.setText(resourceMap.getString("checkboxSNoCancelMail.text")); // NOI18N
        checkboxSNoCancelMail.setFocusPainted(false);
        checkboxSNoCancelMail.setName("checkboxSNoCancelMail"); // NOI18N

        // Vertical separators split tab D into the status, cancellation, marking and my-events
        // groups.
        seperator10.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperator10.setName("seperator10"); // NOI18N

        checkboxSNotCancelled.setText(bundle1.getString("search_checkbox_not_cancelled")); // NOI18N
        checkboxSNotCancelled.setFocusPainted(false);
        checkboxSNotCancelled.setName("checkboxSNotCancelled"); // NOI18N
        checkboxSNotCancelled.setPreferredSize(new java.awt.Dimension(104, 30));

        seperator11.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperator11.setName("seperator11"); // NOI18N

        checkboxSMarked.setText(bundle1.getString("search_checkbox_marked_colored")); // NOI18N
        checkboxSMarked.setFocusPainted(false);
        checkboxSMarked.setName("checkboxSMarked"); // NOI18N
        checkboxSMarked.setPreferredSize(new java.awt.Dimension(127, 30));
        // Selecting Marked clears NotMarked through checkboxSMarkedActionPerformed, and the
        // listener below does the reverse.
        checkboxSMarked.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSMarkedActionPerformed(evt);
            }
        });

        checkboxSNotMarked.setText(bundle1.getString("search_checkbox_not_marked_colored")); // NOI18N
        checkboxSNotMarked.setFocusPainted(false);
        checkboxSNotMarked.setName("checkboxSNotMarked"); // NOI18N
        checkboxSNotMarked.setPreferredSize(new java.awt.Dimension(81, 22));

        // The action listener runs only on user actions. A programmatic setSelected, such as the
        // one in resetSearchFields, does not fire it.
        checkboxSNotMarked.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                checkboxSNotMarkedActionPerformed(e);
            }
        });

        checkboxSPaid.setText(resourceMap.getString("checkboxSPaid.text")); // NOI18N
        checkboxSPaid.setFocusPainted(false);
        checkboxSPaid.setName("checkboxSPaid"); // NOI18N
        checkboxSPaid.setPreferredSize(new java.awt.Dimension(60, 30));

        checkboxSPriceProposal.setText(resourceMap.getString("checkboxSPriceProposal.text")); // NOI18N
        checkboxSPriceProposal.setFocusPainted(false);
        checkboxSPriceProposal.setName("checkboxSPriceProposal"); // NOI18N

        separatorMyEvents.setOrientation(javax.swing.SwingConstants.VERTICAL);
        separatorMyEvents.setName("separatorMyEvents"); // NOI18N

        checkboxSMyEvents.setText(resourceMap.getString("checkboxSMyEvents.text")); // NOI18N
        checkboxSMyEvents.setFocusPainted(false);
        checkboxSMyEvents.setName("checkboxSMyEvents"); // NOI18N

        javax.swing.GroupLayout panelSearchDLayout = new javax.swing.GroupLayout(panelSearchD);
        panelSearchD.setLayout(panelSearchDLayout);
        // Columns: not confirmed and not paid, paid and not printed, not ready and not
        // delivery-ready, no inventory and price proposal, separator, refund and cancel request,
        // not cancelled and no cancel mail, separator, marked and not marked, separator, my
        // events.
        panelSearchDLayout.setHorizontalGroup(
                panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchDLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(checkboxSNotPaid, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSNotConfirmed, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(checkboxSPaid, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(checkboxSNotPrinted, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(checkboxSNotReady, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(checkboxSNotDelReady, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSNoInventory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSPriceProposal))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(seperator10, javax.swing.GroupLayout.PREFERRED_SIZE, 7, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(checkboxSRefundRequest, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(checkboxSCancelRequest, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSNotCancelled, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSNoCancelMail))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(seperator11, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(checkboxSNotMarked, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(checkboxSMarked, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(separatorMyEvents, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxSMyEvents, javax.swing.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                                .addContainerGap())
        );
        // Most groups stack two boxes. The separators are given fixed heights of 44 and 46 pixels
        // so they span both rows.
        panelSearchDLayout.setVerticalGroup(
                panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchDLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addGroup(panelSearchDLayout.createSequentialGroup()
                                                        .addComponent(checkboxSNotConfirmed, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(checkboxSNotPaid, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addGroup(panelSearchDLayout.createSequentialGroup()
                                                        .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                                .addComponent(checkboxSPaid, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(checkboxSNotReady, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(checkboxSNoInventory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                                .addComponent(checkboxSNotPrinted, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(checkboxSNotDelReady)
                                                                .addComponent(checkboxSPriceProposal)))
                                                .addComponent(seperator10, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 44, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                        .addComponent(checkboxSRefundRequest)
                                                        .addComponent(checkboxSNoCancelMail)))
                                        .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(checkboxSCancelRequest, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(checkboxSNotCancelled, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelSearchDLayout.createSequentialGroup()
                                                .addGap(9, 9, 9)
                                                .addComponent(seperator11, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                                .addGroup(panelSearchDLayout.createSequentialGroup()
                                                        .addComponent(checkboxSMarked, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(checkboxSNotMarked, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                .addGroup(panelSearchDLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(checkboxSMyEvents, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(separatorMyEvents, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Tab D goes in at index 3.
        tabSaleSearch.addTab(bundle.getString("search_search_d"), panelSearchD); // NOI18N

        // Tab E, at index 4. It is removed for every broker and for the lawyer role.
        panelSearchE.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchE.setName("panelSearchE"); // NOI18N
        panelSearchE.setPreferredSize(new java.awt.Dimension(800, 84));

        // All three size values are 113x30, so this box keeps a fixed size.
        checkboxSCharged.setText(resourceMap.getString("checkboxSCharged.text")); // NOI18N
        checkboxSCharged.setFocusPainted(false);
        checkboxSCharged.setMaximumSize(new java.awt.Dimension(113, 30));
        checkboxSCharged.setMinimumSize(new java.awt.Dimension(113, 30));
        checkboxSCharged.setName("checkboxSCharged"); // NOI18N
        checkboxSCharged.setPreferredSize(new java.awt.Dimension(113, 30));

        checkboxSNotCharged.setText(resourceMap.getString("checkboxSNotCharged.text")); // NOI18N
        checkboxSNotCharged.setFocusPainted(false);
        checkboxSNotCharged.setName("checkboxSNotCharged"); // NOI18N

        checkboxSNoRegistrations.setText(resourceMap.getString("checkboxSNoRegistrations.text")); // NOI18N
        checkboxSNoRegistrations.setFocusPainted(false);
        checkboxSNoRegistrations.setName("checkboxSNoRegistrations"); // NOI18N
        checkboxSNoRegistrations.setPreferredSize(new java.awt.Dimension(130, 30));
        // NoRegistrations and OnlyRegistrations clear each other when one is selected. Both may be
        // off.
        checkboxSNoRegistrations.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSNoRegistrationsActionPerformed(evt);
            }
        });

        checkboxSOnlyRegistrations.setText(resourceMap.getString("checkboxSOnlyRegistrations.text")); // NOI18N
        checkboxSOnlyRegistrations.setFocusPainted(false);
        checkboxSOnlyRegistrations.setMaximumSize(new java.awt.Dimension(130, 22));
        checkboxSOnlyRegistrations.setMinimumSize(new java.awt.Dimension(130, 22));
        checkboxSOnlyRegistrations.setName("checkboxSOnlyRegistrations"); // NOI18N
        checkboxSOnlyRegistrations.setPreferredSize(new java.awt.Dimension(130, 22));
        // Handler for the second box of the registrations pair.
        checkboxSOnlyRegistrations.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSOnlyRegistrationsActionPerformed(evt);
            }
        });

        checkboxSQSort.setText(resourceMap.getString("checkboxSQSort.text")); // NOI18N
        checkboxSQSort.setFocusPainted(false);
        checkboxSQSort.setName("checkboxSQSort"); // NOI18N
        checkboxSQSort.setPreferredSize(new java.awt.Dimension(106, 30));

        checkboxSPaymentRemind.setText(resourceMap.getString("checkboxSPaymentRemind.text")); // NOI18N
        checkboxSPaymentRemind.setFocusPainted(false);
        checkboxSPaymentRemind.setName("checkboxSPaymentRemind"); // NOI18N
        checkboxSPaymentRemind.setPreferredSize(new java.awt.Dimension(132, 30));
        // Payment reminder and payment appeal clear each other in the same way.
        checkboxSPaymentRemind.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSPaymentRemindActionPerformed(evt);
            }
        });

        checkboxSPaymentAppeal.setText(resourceMap.getString("checkboxSPaymentAppeal.text")); // NOI18N
        checkboxSPaymentAppeal.setFocusPainted(false);
        checkboxSPaymentAppeal.setName("checkboxSPaymentAppeal"); // NOI18N
        checkboxSPaymentAppeal.setPreferredSize(new java.awt.Dimension(132, 22));
        // Handler for the appeal side of the pair.
        checkboxSPaymentAppeal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSPaymentAppealActionPerformed(evt);
            }
        });

        // A fixed width of 114 in the layout below overrides this 58-pixel preferred width.
        checkboxSLawyer.setText(resourceMap.getString("checkboxSLawyer.text")); // NOI18N
        checkboxSLawyer.setFocusPainted(false);
        checkboxSLawyer.setName("checkboxSLawyer"); // NOI18N
        checkboxSLawyer.setPreferredSize(new java.awt.Dimension(58, 30));

        checkboxSBuyAtEbay.setText(resourceMap.getString("checkboxSBuyAtEbay.text")); // NOI18N
        checkboxSBuyAtEbay.setFocusPainted(false);
        checkboxSBuyAtEbay.setName("checkboxSBuyAtEbay"); // NOI18N
        checkboxSBuyAtEbay.setPreferredSize(new java.awt.Dimension(109, 30));

        checkboxSTixxer.setText(resourceMap.getString("checkboxSTixxer.text")); // NOI18N
        checkboxSTixxer.setFocusPainted(false);
        checkboxSTixxer.setName("checkboxSTixxer"); // NOI18N

        checkboxSWithHotel.setText(resourceMap.getString("checkboxSWithHotel.text")); // NOI18N
        checkboxSWithHotel.setFocusPainted(false);
        checkboxSWithHotel.setName("checkboxSWithHotel"); // NOI18N

        // Adding both client-contact boxes to buttonGroupClientContact makes them work like radio
        // buttons: selecting one clears the other.
        buttonGroupClientContact.add(checkboxSClientContact);
        checkboxSClientContact.setText(resourceMap.getString("checkboxSClientContact.text")); // NOI18N
        checkboxSClientContact.setFocusPainted(false);
        checkboxSClientContact.setName("checkboxSClientContact"); // NOI18N

        buttonGroupClientContact.add(checkboxSClientContactDone);
        checkboxSClientContactDone.setText(resourceMap.getString("checkboxSClientContactDone.text")); // NOI18N
        checkboxSClientContactDone.setFocusPainted(false);
        checkboxSClientContactDone.setName("checkboxSClientContactDone"); // NOI18N
        checkboxSClientContactDone.setPreferredSize(new java.awt.Dimension(117, 22));

        checkboxSLawyerTransmitted.setText(resourceMap.getString("checkboxSLawyerTransmitted.text")); // NOI18N
        checkboxSLawyerTransmitted.setFocusPainted(false);
        checkboxSLawyerTransmitted.setName("checkboxSLawyerTransmitted"); // NOI18N

        javax.swing.GroupLayout panelSearchELayout = new javax.swing.GroupLayout(panelSearchE);
        panelSearchE.setLayout(panelSearchELayout);
        // Seven column pairs of two boxes each. Fixed gaps of 18 pixels separate most pairs, and
        // 91 pixels pad the end.
        panelSearchELayout.setHorizontalGroup(
                panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchELayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSCharged, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSNotCharged))
                                .addGap(18, 18, 18)
                                .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSNoRegistrations, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSOnlyRegistrations, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSQSort, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSWithHotel, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSPaymentAppeal, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSPaymentRemind, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSLawyer, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSLawyerTransmitted))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSBuyAtEbay, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSTixxer))
                                .addGap(18, 18, 18)
                                .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(checkboxSClientContactDone, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(checkboxSClientContact, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                                )
                                .addGap(91, 91, 91))
        );
        // Tab E starts 10 pixels from the top and puts two rows of boxes on shared baselines.
        panelSearchELayout.setVerticalGroup(
                panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelSearchELayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSCharged, javax.swing.GroupLayout.PREFERRED_SIZE, 27, Short.MAX_VALUE)
                                        .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(checkboxSNoRegistrations, javax.swing.GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
                                                .addComponent(checkboxSQSort, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(checkboxSPaymentRemind, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(checkboxSLawyer, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(checkboxSBuyAtEbay, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(checkboxSClientContact)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchELayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(checkboxSNotCharged)
                                        .addComponent(checkboxSOnlyRegistrations, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSWithHotel)
                                        .addComponent(checkboxSPaymentAppeal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(checkboxSLawyerTransmitted)
                                        .addComponent(checkboxSTixxer)
                                        .addComponent(checkboxSClientContactDone, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(14, 14, 14))
        );

        // Tab E goes in at index 4.
        tabSaleSearch.addTab(bundle.getString("search_search_e"), panelSearchE); // NOI18N

        // Tab F, at index 5. Every role keeps it, but after removals its index falls to 3 or 4 for
        // brokers and to 1 for lawyers.
        panelSearchF.setFocusable(false);
        panelSearchF.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchF.setName("panelSearchF"); // NOI18N
        panelSearchF.setPreferredSize(new java.awt.Dimension(800, 72));

        // The customer ID, name, e-mail and tracking fields are fixed at 100x20 like the ID field
        // on tab A.
        fieldSCName.setMaximumSize(new java.awt.Dimension(100, 20));
        fieldSCName.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSCName.setName("fieldSCName"); // NOI18N
        fieldSCName.setPreferredSize(new java.awt.Dimension(100, 20));

        labelCName.setText(bundle1.getString("search_field_customer_name")); // NOI18N
        labelCName.setName("labelCName"); // NOI18N

        labelCEmail.setText(resourceMap.getString("labelCEmail.text")); // NOI18N
        labelCEmail.setName("labelCEmail"); // NOI18N

        fieldSCEmail.setMaximumSize(new java.awt.Dimension(100, 20));
        fieldSCEmail.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSCEmail.setName("fieldSCEmail"); // NOI18N
        fieldSCEmail.setPreferredSize(new java.awt.Dimension(100, 20));

        // Vertical separators 10x50 between the customer, booking and tracking groups. Brokers
        // hide seperator5, and lawyers hide both.
        seperator4.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperator4.setName("seperator4"); // NOI18N
        seperator4.setPreferredSize(new java.awt.Dimension(10, 50));

        fieldSCId.setMaximumSize(new java.awt.Dimension(100, 20));
        fieldSCId.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSCId.setName("fieldSCId"); // NOI18N
        fieldSCId.setPreferredSize(new java.awt.Dimension(100, 20));

        labelCId.setText(bundle1.getString("search_field_customerID")); // NOI18N
        labelCId.setName("labelCId"); // NOI18N

        labelCTrackID.setText(resourceMap.getString("labelCTrackID.text")); // NOI18N
        labelCTrackID.setName("labelCTrackID"); // NOI18N

        fieldSTrackingID.setMaximumSize(new java.awt.Dimension(100, 20));
        fieldSTrackingID.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSTrackingID.setName("fieldSTrackingID"); // NOI18N
        fieldSTrackingID.setPreferredSize(new java.awt.Dimension(100, 20));

        fieldSBookedOn.setName("fieldSBookedOn"); // NOI18N
        fieldSBookedOn.setPreferredSize(new java.awt.Dimension(100, 20));

        labelBookedOn.setText(bundle1.getString("search_field_booked_on")); // NOI18N
        labelBookedOn.setName("labelBookedOn"); // NOI18N

        fieldSBookingNo.setName("fieldSBookingNo"); // NOI18N
        fieldSBookingNo.setPreferredSize(new java.awt.Dimension(100, 20));

        labelBookingNo.setText(bundle1.getString("search_field_booking_no")); // NOI18N
        labelBookingNo.setName("labelBookingNo"); // NOI18N

        seperator5.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperator5.setName("seperator5"); // NOI18N
        seperator5.setPreferredSize(new java.awt.Dimension(10, 50));

        // The lawyer separator starts hidden like its two checkboxes and is shown only by
        // prepareLawyerVersion.
        seperetorLawyer.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperetorLawyer.setName("seperetorLawyer"); // NOI18N
        seperetorLawyer.setPreferredSize(new java.awt.Dimension(10, 50));

        checkboxSLawyerList.setText(resourceMap.getString("checkboxSLawyerList.text")); // NOI18N
        checkboxSLawyerList.setFocusPainted(false);
        checkboxSLawyerList.setName("checkboxSLawyerList"); // NOI18N
        // Lawyer list and vouchers clear each other through their handlers.
        checkboxSLawyerList.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSLawyerListActionPerformed(evt);
            }
        });

        checkboxSLawyerVouchers.setText(resourceMap.getString("checkboxSLawyerVouchers.text")); // NOI18N
        checkboxSLawyerVouchers.setFocusPainted(false);
        checkboxSLawyerVouchers.setName("checkboxSLawyerVouchers"); // NOI18N
        checkboxSLawyerVouchers.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSLawyerVouchersActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelSearchFLayout = new javax.swing.GroupLayout(panelSearchF);
        panelSearchF.setLayout(panelSearchFLayout);
        // Columns: customer ID, name, e-mail, separator, booked on, booking number, separator,
        // tracking ID at 155 wide, lawyer separator, and the lawyer boxes.
        panelSearchFLayout.setHorizontalGroup(
                panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchFLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(labelCId)
                                        .addComponent(fieldSCId, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(labelCName)
                                        .addComponent(fieldSCName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(labelCEmail)
                                        .addComponent(fieldSCEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(seperator4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(fieldSBookedOn, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelBookedOn))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(fieldSBookingNo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(labelBookingNo))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(seperator5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(labelCTrackID)
                                        .addComponent(fieldSTrackingID, javax.swing.GroupLayout.PREFERRED_SIZE, 155, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(seperetorLawyer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(checkboxSLawyerList)
                                        .addComponent(checkboxSLawyerVouchers))
                                .addContainerGap(211, Short.MAX_VALUE))
        );
        // The lawyer boxes stack on the right and the other groups start 12 pixels down. The
        // lawyer separator stretches to the full height.
        panelSearchFLayout.setVerticalGroup(
                panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelSearchFLayout.createSequentialGroup()
                                .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addGroup(panelSearchFLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(checkboxSLawyerList)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(checkboxSLawyerVouchers))
                                        .addGroup(panelSearchFLayout.createSequentialGroup()
                                                .addGap(12, 12, 12)
                                                .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(seperetorLawyer, javax.swing.GroupLayout.Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
                                                        .addGroup(panelSearchFLayout.createSequentialGroup()
                                                                .addComponent(labelCTrackID)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(fieldSTrackingID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(panelSearchFLayout.createSequentialGroup()
                                                                .addComponent(labelBookedOn)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(fieldSBookedOn, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(seperator4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(panelSearchFLayout.createSequentialGroup()
                                                                .addComponent(labelCEmail)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(fieldSCEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addGroup(panelSearchFLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                .addGroup(panelSearchFLayout.createSequentialGroup()
                                                                        .addComponent(labelCId)
                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(fieldSCId, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelSearchFLayout.createSequentialGroup()
                                                                        .addComponent(labelCName)
                                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(fieldSCName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                                        .addGroup(panelSearchFLayout.createSequentialGroup()
                                                                .addComponent(labelBookingNo)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(fieldSBookingNo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(seperator5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                                .addContainerGap())
        );

        // Tab F goes in at index 5.
        tabSaleSearch.addTab(bundle.getString("search_search_f"), panelSearchF); // NOI18N

        // An empty placeholder, 31x25. loadingImage later gives it a BorderLayout and the animated
        // image.
        panelLoading.setName("panelLoading"); // NOI18N

        javax.swing.GroupLayout panelLoadingLayout = new javax.swing.GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        panelLoadingLayout.setHorizontalGroup(
                panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 31, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
                panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 25, Short.MAX_VALUE)
        );

        // The stop button has a fixed size of 134x25. The macOS setup widens its preferred width
        // by 50.
        buttonStopEbayAssign.setText(resourceMap.getString("buttonStopEbayAssign.text")); // NOI18N
        buttonStopEbayAssign.setFocusPainted(false);
        buttonStopEbayAssign.setMaximumSize(new java.awt.Dimension(134, 25));
        buttonStopEbayAssign.setMinimumSize(new java.awt.Dimension(134, 25));
        buttonStopEbayAssign.setName("buttonStopEbayAssign"); // NOI18N
        buttonStopEbayAssign.setPreferredSize(new java.awt.Dimension(134, 25));

        // The font, color and text of the assignment label all come from resourceMap.
        labelAssignEbayPurchases.setFont(resourceMap.getFont("labelAssignEbayPurchases.font")); // NOI18N
        labelAssignEbayPurchases.setForeground(resourceMap.getColor("labelAssignEbayPurchases.foreground")); // NOI18N
        labelAssignEbayPurchases.setText(resourceMap.getString("labelAssignEbayPurchases.text")); // NOI18N
        labelAssignEbayPurchases.setName("labelAssignEbayPurchases"); // NOI18N
        labelAssignEbayPurchases.setPreferredSize(new java.awt.Dimension(150, 25));

        // The left search button text comes from the default bundle, and the right one's from
        // resourceMap.
        buttonSearchLeft.setText(bundle.getString("button_search")); // NOI18N
        buttonSearchLeft.setFocusPainted(false);
        buttonSearchLeft.setName("buttonSearchLeft"); // NOI18N
        buttonSearchLeft.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonResetLeft.setText(resourceMap.getString("buttonResetLeft.text")); // NOI18N
        buttonResetLeft.setFocusPainted(false);
        buttonResetLeft.setName("buttonResetLeft"); // NOI18N
        buttonResetLeft.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new java.awt.Dimension(84, 25));

        // The cancel button handler calls cancel and cancelled on the latest task.
        buttonCancelSearch.setText(resourceMap.getString("buttonCancelSearch.text")); // NOI18N
        buttonCancelSearch.setFocusPainted(false);
        buttonCancelSearch.setName("buttonCancelSearch"); // NOI18N
        buttonCancelSearch.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelSearchActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelSearchLayout = new javax.swing.GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        // Below the tabs runs one row: left search and reset, stop button, assignment label, a
        // flexible gap of at least 219, cancel, loading animation, and then the right search and
        // reset buttons.
        panelSearchLayout.setHorizontalGroup(
                panelSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(panelSearchLayout.createSequentialGroup()
                                                .addComponent(buttonSearchLeft, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(10, 10, 10)
                                                .addComponent(buttonResetLeft, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(buttonStopEbayAssign, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(labelAssignEbayPurchases, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 219, Short.MAX_VALUE)
                                                .addComponent(buttonCancelSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(panelLoading, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(buttonSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(buttonReset, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addComponent(tabSaleSearch, javax.swing.GroupLayout.DEFAULT_SIZE, 1065, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // The tabs sit above the button row, and the loading panel is as tall as the buttons.
        panelSearchLayout.setVerticalGroup(
                panelSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSearchLayout.createSequentialGroup()
                                .addComponent(tabSaleSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addGroup(panelSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(buttonSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(buttonReset, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(panelSearchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                .addComponent(buttonResetLeft, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(buttonSearchLeft, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(buttonStopEbayAssign, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                                                .addComponent(labelAssignEbayPurchases, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                                                .addComponent(buttonCancelSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addComponent(panelLoading, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );

        // The line color of the sales border comes from resourceMap.
        panelSales.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelSales.border.lineColor"))); // NOI18N
        panelSales.setName("panelSales"); // NOI18N
        panelSales.setPreferredSize(new java.awt.Dimension(1026, 200));

        panelSalesAllTop.setName("panelSalesAllTop"); // NOI18N

        panelImageBarAll.setName("panelImageBarAll"); // NOI18N

        // An empty placeholder, 35x20. The constructor replaces its layout with BorderLayout and
        // adds the toolbar.
        javax.swing.GroupLayout panelImageBarAllLayout = new javax.swing.GroupLayout(panelImageBarAll);
        panelImageBarAll.setLayout(panelImageBarAllLayout);
        panelImageBarAllLayout.setHorizontalGroup(
                panelImageBarAllLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 35, Short.MAX_VALUE)
        );
        panelImageBarAllLayout.setVerticalGroup(
                panelImageBarAllLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 20, Short.MAX_VALUE)
        );

        // The state label next to the state selector. prepareLawyerVersion hides it.
        labelState.setText(bundle1.getString("state")); // NOI18N
        labelState.setName("labelState"); // NOI18N

        // An empty 34x20 holder. The constructor gives it a BorderLayout and puts comboSState at
        // its left edge.
        panelComboSState.setMinimumSize(new java.awt.Dimension(34, 11));
        panelComboSState.setName("panelComboSState"); // NOI18N

        javax.swing.GroupLayout panelComboSStateLayout = new javax.swing.GroupLayout(panelComboSState);
        panelComboSState.setLayout(panelComboSStateLayout);
        panelComboSStateLayout.setHorizontalGroup(
                panelComboSStateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 34, Short.MAX_VALUE)
        );
        panelComboSStateLayout.setVerticalGroup(
                panelComboSStateLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 20, Short.MAX_VALUE)
        );

        // Top bar of the sales area: toolbar, then after 26 pixels the state label and the state
        // selector, with flexible space after them.
        javax.swing.GroupLayout panelSalesAllTopLayout = new javax.swing.GroupLayout(panelSalesAllTop);
        panelSalesAllTop.setLayout(panelSalesAllTopLayout);
        panelSalesAllTopLayout.setHorizontalGroup(
                panelSalesAllTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSalesAllTopLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(panelImageBarAll, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(26, 26, 26)
                                .addComponent(labelState)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(panelComboSState, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(945, Short.MAX_VALUE))
        );
        // All three top-bar parts are aligned to the same height.
        panelSalesAllTopLayout.setVerticalGroup(
                panelSalesAllTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSalesAllTopLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelSalesAllTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(panelComboSState, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(labelState, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(panelImageBarAll, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The table area prefers 880x100 but stretches to fill the remaining height.
        panelSalesAllTable.setName("panelSalesAllTable"); // NOI18N
        panelSalesAllTable.setPreferredSize(new java.awt.Dimension(880, 100));

        // paneAll has no border and is aligned at the top left. The constructor makes TableSales
        // its viewport view.
        paneAll.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        paneAll.setAlignmentX(0.0F);
        paneAll.setAlignmentY(0.0F);
        paneAll.setName("paneAll"); // NOI18N
        paneAll.setPreferredSize(new java.awt.Dimension(880, 100));

        javax.swing.GroupLayout panelSalesAllTableLayout = new javax.swing.GroupLayout(panelSalesAllTable);
        panelSalesAllTable.setLayout(panelSalesAllTableLayout);
        // The scroll pane fills the table panel in both directions, starting from 1095x250.
        panelSalesAllTableLayout.setHorizontalGroup(
                panelSalesAllTableLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(paneAll, javax.swing.GroupLayout.DEFAULT_SIZE, 1095, Short.MAX_VALUE)
        );
        panelSalesAllTableLayout.setVerticalGroup(
                panelSalesAllTableLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(paneAll, javax.swing.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelSalesLayout = new javax.swing.GroupLayout(panelSales);
        panelSales.setLayout(panelSalesLayout);
        // In the sales panel the top bar and the table share the width. The table takes the
        // remaining height.
        panelSalesLayout.setHorizontalGroup(
                panelSalesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(panelSalesAllTop, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelSalesAllTable, javax.swing.GroupLayout.DEFAULT_SIZE, 1095, Short.MAX_VALUE)
        );
        panelSalesLayout.setVerticalGroup(
                panelSalesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(panelSalesLayout.createSequentialGroup()
                                .addComponent(panelSalesAllTop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(panelSalesAllTable, javax.swing.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
        );

        // The screen's own layout puts the search panel above the sales panel in one column, and
        // lays panelSalesList over the same area in a separate parallel group.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Both column panels start at 1097 wide and can grow. The placeholder starts at 1107.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(panelSales, javax.swing.GroupLayout.DEFAULT_SIZE, 1097, Short.MAX_VALUE)
                                        .addComponent(panelSearch, javax.swing.GroupLayout.DEFAULT_SIZE, 1097, Short.MAX_VALUE)))
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(panelSalesList, javax.swing.GroupLayout.DEFAULT_SIZE, 1107, Short.MAX_VALUE))
        );
        // The search panel keeps its preferred height. The sales panel starts at 300 and takes any
        // extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(panelSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(panelSales, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(panelSalesList, javax.swing.GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE))
        );
    }
    // </editor-fold>

    public static void resetSearchFields() {
        // Clears every search control: texts to "", dates to null, combos to index 0 (the blank
        // entry, or the first date type for comboSDateType), and checkboxes to off. The state
        // combo keeps its selection.
        fieldSID.setText("");
        fieldSEvent.setText("");
        fieldSCity.setText("");
        fieldSVenue.setText("");
        fieldSCat.setText("");
        // setDate(null) empties both choosers, which checkSearchFields then treats as unset.
        fieldSDate.setDate(null);
        fieldSDateTo.setDate(null);
        // Index 0 of the date types is the event date, the first entry from iniComboDateTypes.
        comboSDateType.setSelectedIndex(0);
        checkboxSFromTo.setSelected(false);
        checkboxSFrom.setSelected(false);
        checkboxSTo.setSelected(false);
        fieldSCId.setText("");
        fieldSCName.setText("");
        fieldSCEmail.setText("");
        fieldSBookedOn.setText("");
        fieldSBookingNo.setText("");
        fieldSTrackingID.setText("");
        fieldSIDExternal.setText("");
        fieldSSportsCat.setText("");
        fieldSBarcode.setText("");

        // Index 0 of each of these combos is its blank entry.
        comboSDomain.setSelectedIndex(0);
        comboSMarketPlace.setSelectedIndex(0);
        comboSPartner.setSelectedIndex(0);
        comboSPayMode.setSelectedIndex(0);
        comboSMarkColor.setSelectedIndex(0);
        comboSEventCountries.setSelectedIndex(0);
        comboSTicketType.setSelectedIndex(0);
        comboSUPSType.setSelectedIndex(0);
        comboSEventCategory.setSelectedIndex(0);
        comboSLanguage.setSelectedIndex(0);

        // Plain setSelected calls fire no action events, so the handlers that keep pairs exclusive
        // do not run here.
        checkboxSNotConfirmed.setSelected(false);
        checkboxSNotPaid.setSelected(false);
        checkboxSPaid.setSelected(false);
        checkboxSNotPrinted.setSelected(false);
        checkboxSNotReady.setSelected(false);
        checkboxSNotDelReady.setSelected(false);
        checkboxSNoInventory.setSelected(false);
        checkboxSCancelRequest.setSelected(false);
        checkboxSNotCancelled.setSelected(false);
        checkboxSRefundRequest.setSelected(false);
        checkboxSCharged.setSelected(false);
        checkboxSNotCharged.setSelected(false);
        checkboxSNoCancelMail.setSelected(false);
        checkboxSNoRegistrations.setSelected(false);
        checkboxSOnlyRegistrations.setSelected(false);
        checkboxSQSort.setSelected(false);
        checkboxSBuyAtEbay.setSelected(false);
        checkboxSTixxer.setSelected(false);
        checkboxSMarked.setSelected(false);
        checkboxSNotMarked.setSelected(false);
        checkboxSWithHotel.setSelected(false);
        checkboxSPriceProposal.setSelected(false);
        checkboxSMyEvents.setSelected(false);

        // clearSelection is used because a checkbox inside a ButtonGroup cannot be deselected with
        // setSelected(false).
        buttonGroupClientContact.clearSelection();
        checkboxSPaymentRemind.setSelected(false);
        checkboxSPaymentAppeal.setSelected(false);
        checkboxSLawyer.setSelected(false);
        checkboxSLawyerTransmitted.setSelected(false);
        checkboxSLawyerList.setSelected(false);
        checkboxSLawyerVouchers.setSelected(false);

        // The labels and the second chooser are hidden directly, which matches what
        // checkDateComponents shows when no date mode is selected.
        labelDateFrom.setVisible(false);
        labelDateTo.setText("");
        fieldSDateTo.setVisible(false);

        // Also switches off the selection-mode toggle on the normal toolbar, which is a static
        // component of SalesListToolBar.
        SalesListToolBar.buttonToggleSelectionMode.setSelected(false);

        // Only user ID 1 has a selected auto-reload button switched off and autoreload cleared.
        if (ValdeNixView.userID == 1) {
            if (SalesListToolBar.buttonAutoReload.isSelected()) {
                SalesListToolBar.buttonAutoReload.setSelected(false);
                autoreload = false;
            }
        }

        // Saves the now-empty values as the tab 0 snapshot in stc, so setSearchFields(0) restores
        // blank fields.
        setSearchArray(0);
    }

    /**
     * Each of the six mouse handlers passes its box's mode to checkDateComponents: 0 for range, 1
     * for after, 2 for until.
     */
    private static void checkboxSFromToMouseClicked(MouseEvent evt) {//GEN-FIRST:event_checkboxSFromToMouseClicked
        checkDateComponents(0);
    }//GEN-LAST:event_checkboxSFromToMouseClicked

    private static void checkboxSFromMouseClicked(MouseEvent evt) {//GEN-FIRST:event_checkboxSFromMouseClicked
        checkDateComponents(1);
    }//GEN-LAST:event_checkboxSFromMouseClicked

    private static void checkboxSToMouseClicked(MouseEvent evt) {//GEN-FIRST:event_checkboxSToMouseClicked
        checkDateComponents(2);
    }//GEN-LAST:event_checkboxSToMouseClicked

    /**
     * Release handlers repeat the click handlers, and the repeat changes nothing.
     */
    private static void checkboxSFromToMouseReleased(MouseEvent evt) {//GEN-FIRST:event_checkboxSFromToMouseReleased
        checkDateComponents(0);
    }//GEN-LAST:event_checkboxSFromToMouseReleased

    private static void checkboxSFromMouseReleased(MouseEvent evt) {//GEN-FIRST:event_checkboxSFromMouseReleased
        checkDateComponents(1);
    }//GEN-LAST:event_checkboxSFromMouseReleased

    private static void checkboxSToMouseReleased(MouseEvent evt) {//GEN-FIRST:event_checkboxSToMouseReleased
        checkDateComponents(2);
    }//GEN-LAST:event_checkboxSToMouseReleased

    /**
     * Keeps the three date-mode boxes mutually exclusive and shows what the chosen mode needs.
     * Range shows the from and to labels and fieldSDateTo. After and until show only
     * labelDateFrom, with their own text, and hide fieldSDateTo. Any other type value does
     * nothing.
     */
    private static void checkDateComponents(int type) {
        switch (type) {
            case 0:
                // Deselecting the range box hides the from label, clears the to text and hides the
                // second chooser.
                if (checkboxSFromTo.isSelected()) {
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_from"));
                    labelDateFrom.setVisible(true);
                    labelDateTo.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_to"));
                    fieldSDateTo.setVisible(true);
                    // Selecting the range clears the other two boxes. Their handlers do not run,
                    // because setSelected fires no mouse event.
                    checkboxSFrom.setSelected(false);
                    checkboxSTo.setSelected(false);
                } else {
                    labelDateFrom.setVisible(false);
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                }
                break;
            // Mode 1, after. Deselecting it only hides the from label.
            case 1:
                if (checkboxSFrom.isSelected()) {
                    labelDateFrom.setVisible(true);
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_after"));
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                    // Selecting after clears the range and until boxes. A date left in
                    // fieldSDateTo stays set while the chooser is hidden, and setSearchArray still
                    // saves it.
                    checkboxSFromTo.setSelected(false);
                    checkboxSTo.setSelected(false);
                } else {
                    labelDateFrom.setVisible(false);
                }
                break;
            // Mode 2, until. It works like mode 1 with its own label text.
            case 2:
                if (checkboxSTo.isSelected()) {
                    labelDateFrom.setVisible(true);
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
     * Selecting NoRegistrations clears OnlyRegistrations. Deselecting it changes nothing, so both
     * may end up off.
     */
    private void checkboxSNoRegistrationsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSNoRegistrationsActionPerformed
        if (checkboxSNoRegistrations.isSelected()) {
            if (checkboxSOnlyRegistrations.isSelected()) {
                checkboxSOnlyRegistrations.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSNoRegistrationsActionPerformed

    /**
     * Runs after OnlyRegistrations was toggled. If both are now on, NoRegistrations is cleared,
     * which keeps the box just selected.
     */
    private void checkboxSOnlyRegistrationsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSOnlyRegistrationsActionPerformed
        if (checkboxSNoRegistrations.isSelected()) {
            if (checkboxSOnlyRegistrations.isSelected()) {
                checkboxSNoRegistrations.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSOnlyRegistrationsActionPerformed

    /**
     * Selecting the payment reminder clears the payment appeal.
     */
    private void checkboxSPaymentRemindActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSPaymentRemindActionPerformed
        if (checkboxSPaymentRemind.isSelected()) {
            if (checkboxSPaymentAppeal.isSelected()) {
                checkboxSPaymentAppeal.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSPaymentRemindActionPerformed

    /**
     * If both payment boxes are on after the appeal was toggled, the reminder is cleared.
     */
    private void checkboxSPaymentAppealActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSPaymentAppealActionPerformed
        if (checkboxSPaymentRemind.isSelected()) {
            if (checkboxSPaymentAppeal.isSelected()) {
                checkboxSPaymentRemind.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSPaymentAppealActionPerformed

    /**
     * Selecting the lawyer list clears the vouchers box.
     */
    private void checkboxSLawyerListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSLawyerListActionPerformed
        if (checkboxSLawyerList.isSelected()) {
            if (checkboxSLawyerVouchers.isSelected()) {
                checkboxSLawyerVouchers.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSLawyerListActionPerformed

    /**
     * If both lawyer boxes are on after vouchers was toggled, the list box is cleared.
     */
    private void checkboxSLawyerVouchersActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSLawyerVouchersActionPerformed
        if (checkboxSLawyerList.isSelected()) {
            if (checkboxSLawyerVouchers.isSelected()) {
                checkboxSLawyerList.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSLawyerVouchersActionPerformed

    /**
     * Selecting Marked clears NotMarked, so at most one marking filter is active.
     */
    private void checkboxSMarkedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSMarkedActionPerformed
        if (checkboxSMarked.isSelected()) {
            if (checkboxSNotMarked.isSelected()) {
                checkboxSNotMarked.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSMarkedActionPerformed

    /**
     * Selecting NotMarked clears Marked.
     */
    private void checkboxSNotMarkedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSNotMarkedActionPerformed
        if (checkboxSNotMarked.isSelected()) {
            if (checkboxSMarked.isSelected()) {
                checkboxSMarked.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSNotMarkedActionPerformed

    /**
     * Cancels the latest task with interruption, then calls its cancelled() directly to shut down
     * the service and restore the controls.
     */
    private void buttonCancelSearchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonCancelSearchActionPerformed
        task.cancel(true);
        task.cancelled();
    }//GEN-LAST:event_buttonCancelSearchActionPerformed

    /**
     * Seven date types in a fixed order: event, sale, confirm, pay, print, delivery-ready and
     * send. setSearchArray saves the selected index, so changing the order changes what saved
     * snapshots mean.
     */
    private void iniComboDateTypes() {
        String[] dateTypes = new String[]{
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_event"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_sale"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_confirm"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_pay"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_print"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_delready"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_send")
        };
        // The items are appended to whatever the combo already holds.
        for (int x = 0; x < dateTypes.length; x++) {
            comboSDateType.addItem(dateTypes[x]);
        }
        // The screen starts with no date mode, so the from label and the second chooser are
        // hidden.
        labelDateFrom.setVisible(false);
        labelDateTo.setText("");
        fieldSDateTo.setVisible(false);
    }

    /**
     * Builds comboSState with Integer items 0 to n-1. ComboBoxRenderer turns each index into the
     * icon and text at the same position in saleStatesImages and saleStatesText, so the arrays
     * must stay the same length and order. Brokers get 8 states and every other role gets 10.
     */
    private void iniComboStates() {
        if (ValdeNixView.adminType.equals("broker")) {
            // The broker state texts come from the sales bundle. Index 7, comboState_all, is the
            // entry loadSalesList treats as all states.
            saleStatesText = new String[]{
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_open"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_unconfirmed"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_confirmed"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_paid"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_printed"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_ready"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_done"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_all")
            };

            // The icon names run parallel to the texts. The last entry, all states, reuses
            // sales_open.
            String[] icons = new String[]{
                "sales_open",
                "sales_unconfirmed",
                "sales_confirm",
                "sales_paid",
                "sales_printed",
                "sales_ready",
                "sales_sent",
                "sales_open"
            };

            // intArray holds the combo items 0 to 7. The renderer uses each item as the index into
            // both arrays.
            saleStatesImages = new ImageIcon[icons.length];
            Integer[] intArray = new Integer[icons.length];

            for (int i = 0; i < icons.length; i++) {
                intArray[i] = new Integer(i);
                // Images load from images/<name>.png relative to this class's package.
                saleStatesImages[i] = new ImageIcon(getClass().getResource("images/" + icons[i] + ".png"));
                if (saleStatesImages[i] != null) {
                    saleStatesImages[i].setDescription(saleStatesText[i]);
                }
            }
            // Replaces the static comboSState. Listeners on the old combo do not carry over, which
            // is why init adds its key listener later.
            comboSState = new JComboBox(intArray);
            ComboBoxRenderer renderer = new ComboBoxRenderer();
            comboSState.setRenderer(renderer);
            // Eight rows, so the whole broker list shows without scrolling.
            comboSState.setMaximumRowCount(8);
        } else {
            // Fixed German texts for every role except broker. loadSalesList reads index 9, Alle,
            // as all states, and the default role branch also applies the check at index 0, Offen.
            saleStatesText = new String[]{
                "Offen",
                "Unbestätigt",
                "Bestätigt",
                "Bezahlt",
                "Gebucht",
                "Versandfertig",
                "Versandbereit",
                "Erledigt",
                "Storniert",
                "Alle"
            };

            // Ten icons that match the ten texts. Alle reuses sales_open, and Storniert uses
            // sales_cancel.
            String[] icons = new String[]{
                "sales_open",
                "sales_unconfirmed",
                "sales_confirm",
                "sales_paid",
                "sales_printed",
                "sales_ready",
                "sales_delready",
                "sales_sent",
                "sales_cancel",
                "sales_open"
            };

            saleStatesImages = new ImageIcon[icons.length];
            Integer[] intArray = new Integer[icons.length];

            for (int i = 0; i < icons.length; i++) {
                intArray[i] = new Integer(i);
                saleStatesImages[i] = new ImageIcon(getClass().getResource("images/" + icons[i] + ".png"));
                if (saleStatesImages[i] != null) {
                    saleStatesImages[i].setDescription(saleStatesText[i]);
                }
            }
            comboSState = new JComboBox(intArray);
            ComboBoxRenderer renderer = new ComboBoxRenderer();
            comboSState.setRenderer(renderer);
            // Ten rows, so all states show without scrolling.
            comboSState.setMaximumRowCount(10);
        }
    }

    /**
     * Requests the domain list for ValdeNixView.promoterID, reads the Domains XML and adds column
     * 0 of each row after a blank entry at index 0.
     */
    private void iniComboDomains() {
        xmlClass xmlD = new xmlClass(1);
        String xmlCode = con.MakeUrlRequest("action=GetAllDomains&promoterID=" + ValdeNixView.promoterID);
        Object[][] domains = xmlD.readXML(xmlCode, "Domains");
        // The blank entry at index 0 means no domain filter, both for checkSearchFields and for
        // resetSearchFields.
        comboSDomain.addItem("");
        for (int x = 0; x < domains.length; x++) {
            comboSDomain.addItem(domains[x][0]);
        }
    }

    /**
     * Three cases. A broker with an eBay account or a Tixxer account gets a short list and
     * marketplace access. Any other role except promoter, including brokers with neither account,
     * gets the full 20-entry list. Promoters get a 12-entry list.
     */
    private void iniComboMarketPlaces() {
        if (!ValdeNixView.adminType.equals("promoter")) {
            if (ValdeNixView.adminType.equals("broker")) {
                // Example: a broker with an eBay account and Tixxer ID 0 gets blank, Ebay, eBay
                // Kleinanzeigen, Viagogo and Keine.
                if (!ValdeNixView.brokerEbayAccount.isEmpty() || ValdeNixView.tixxerAccountID != 0) {
                    brokerMarketPlaceAccess = true;
                    comboSMarketPlace.addItem("");
                    if (!ValdeNixView.brokerEbayAccount.isEmpty()) {
                        comboSMarketPlace.addItem("Ebay");
                        comboSMarketPlace.addItem("eBay Kleinanzeigen");
                    }
                    // Viagogo and Keine are always in the broker list. The eBay pair and Tixxer
                    // depend on the accounts.
                    comboSMarketPlace.addItem("Viagogo");
                    if (ValdeNixView.tixxerAccountID != 0) {
                        comboSMarketPlace.addItem("Tixxer");
                    }
                    comboSMarketPlace.addItem("Keine");
                    // Returning here skips the full list. A broker with neither account falls
                    // through to it with brokerMarketPlaceAccess still false.
                    return;
                }
            }
            // The full list: blank, then Alle, the marketplaces, and Keine last, 20 entries in
            // all.
            String[] places = new String[]{
                "",
                "Alle",
                "Ebay",
                "eBay Kleinanzeigen",
                "Tixxer",
                "WTS",
                "Getmein",
                "Seatwave",
                "Viagogo",
                "Ticketbis",
                "Stubhub",
                "Soldout",
                "GLE",
                "Scanvent",
                "App",
                "Alltickets",
                "Povami",
                "Ticketsvergleichen",
                "TicketStarter",
                "Keine"
            };

            for (int x = 0; x < places.length; x++) {
                comboSMarketPlace.addItem(places[x]);
            }
            // Twenty rows show the full list without scrolling.
            comboSMarketPlace.setMaximumRowCount(20);
        } else {
            // The promoter list has 12 entries, all shown by the row count below.
            String[] places = new String[]{
                "",
                "Alle",
                "Ebay",
                "WTS",
                "Getmein",
                "Seatwave",
                "Viagogo",
                "Stubhub",
                "Ricardo",
                "Scanvent",
                "Ticketbande",
                "Keine"
            };
            for (int x = 0; x < places.length; x++) {
                comboSMarketPlace.addItem(places[x]);
            }
            comboSMarketPlace.setMaximumRowCount(12);
        }

    }

    /**
     * Fills comboSPartner and the parallel list partnerIDs, so the ID for combo index i is
     * partnerIDs.get(i). partnerIDs is cleared first, but the combo is not.
     */
    private void iniComboPartner() {
        if (ValdeNixView.adminType.equals("promoter")) {
            // Promoters get a blank entry with ID -1 and one fixed partner with ID -2.
            partnerIDs.clear();
            comboSPartner.addItem("");
            partnerIDs.add(-1);
            comboSPartner.addItem("Ticketbande"); // ticketbande
            partnerIDs.add(-2);
        } else {
            // Other roles load partner names and IDs from the server. Each row gives the name in
            // column 0 and an ID string in column 1.
            xmlClass xmlC = new xmlClass(2);
            String partner = con.MakeUrlRequest("action=GetAdminNames&type=partner");
            arrayPartner = xmlC.readXML(partner, "MessagesPartner");

            partnerIDs.clear();
            // The fixed entries take indices 0 to 6 with IDs -1, 0, -2, -5, -4, -3 and -1, so the
            // blank entry and the separator line share -1. Partners from the server start at index
            // 7.
            comboSPartner.addItem("");
            partnerIDs.add(-1);
            comboSPartner.addItem("Ohne Partner"); // no Partner
            partnerIDs.add(0);
            comboSPartner.addItem("Alltickets"); // alltickets
            partnerIDs.add(-2);
            comboSPartner.addItem("Povami"); // povami
            partnerIDs.add(-5);
            comboSPartner.addItem("Alle Partner"); // all partner
            partnerIDs.add(-4);
            comboSPartner.addItem("Alle Portal-Seller"); // all portal seller
            partnerIDs.add(-3);
            comboSPartner.addItem(" ---------------------------"); // line
            partnerIDs.add(-1);
            // new Integer parses the ID string and throws NumberFormatException if it is not a
            // number.
            for (int x = 0; x < arrayPartner.length; x++) {
                comboSPartner.addItem(arrayPartner[x][0]);
                partnerIDs.add(new Integer(arrayPartner[x][1].toString()));
            }
        }
    }

    private void iniComboPayMode() {
        comboSPayMode.addItem("");
        // Index 0 is the blank choice with id 0, and entry x from ValdeNixView then sits at index x
        // + 1. This list is never cleared here, so a second call appends a second set.
        promoterPaymentMethodIDs.add(0);
        for (int x = 0; x < ValdeNixView.promoterPaymentMethodIDs.size(); x++) {
            comboSPayMode.addItem(ValdeNixView.promoterPaymentMethods.get(x));
            promoterPaymentMethodIDs.add(ValdeNixView.promoterPaymentMethodIDs.get(x));
        }
        // Sets a narrow 65-pixel preferred width. The macOS setup later adds 2 pixels to its
        // height.
        comboSPayMode.setPreferredSize(new Dimension(65, 20));
    }

    /**
     * Loads the event countries from the server. Column 0 is the integer ID and column 2 is the
     * displayed name.
     */
    private void iniComboEventCountries() {
        xmlClass xmlE = new xmlClass(3);
        String xmlCode = con.MakeUrlRequest("action=GetEventCountries");
        cData = xmlE.readXML(xmlCode, "Countries");
        comboSEventCountries.addItem("");
        // One slot more than the rows, for the trailing Ausland entry with ID -1. The combo starts
        // with a blank item, so combo index k maps to countryIds[k - 1]. With 3 countries the
        // combo holds blank, three names and Ausland at indices 0 to 4, and countryIds holds the
        // three IDs followed by -1.
        countryIds = new int[cData.length + 1];
        for (int j = 0; j < cData.length; j++) {
            // parseInt throws NumberFormatException if column 0 is not a number, which stops
            // construction.
            int cId = Integer.parseInt(cData[j][0].toString());
            comboSEventCountries.addItem(" " + cData[j][2]);
            countryIds[j] = cId;
        }
        // Added after the loop so it matches the last slot of countryIds.
        comboSEventCountries.addItem(" Ausland");
        countryIds[(countryIds.length - 1)] = -1;
    }


    /**
     * Wraps loadingImage so that a failure is only printed.
     */
    private void loadGif() {
        try {
            loadingImage();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Gives panelLoading a BorderLayout and centers a label showing the animated gif. Any failure
     * is printed and the panel stays empty.
     */
    public void loadingImage() throws MalformedURLException {
        try {
            // Replaces the GroupLayout from initComponents, which had no children.
            SalesList.panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            // The resource path is relative to this class's package, so the image must sit in
            // valdenix/images.
            ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);
            SalesList.panelLoading.add(label, BorderLayout.CENTER);
            SalesList.panelLoading.setOpaque(true);
        } catch (Exception exception) {
            System.out.println(exception);
        }
    }

    /**
     * Starts a load through startLoad, except that the all-states choice for the role first
     * requires at least one set search option from checkSearchFields. Without one it shows an
     * error dialog and loads nothing.
     */
    public static void loadSalesList() {
        // The role decides which state index means all states.
        switch (ValdeNixView.adminType) {
            case "broker":
                // Index 7 is the last broker state, comboState_all.
                if (SalesList.comboSState.getSelectedIndex() == 7) {
                    if (SalesList.checkSearchFields()) {
                        SalesList.startLoad();
                    } else {
                        JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                                ResourceBundle.getBundle("valdenix/languages/sales").getString("optionpane_error_searchoption"),
                                ResourceBundle.getBundle("valdenix/languages/default").getString("error"),
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    SalesList.startLoad();
                }
                break;
            case "promoter":
                // Index 9 is Alle, the last of the ten states used for promoters.
                if (SalesList.comboSState.getSelectedIndex() == 9) {
                    if (SalesList.checkSearchFields()) {
                        SalesList.startLoad();
                    } else {
                        JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                                "Bitte mindestens eine Suchoption angeben!",
                                "Fehler",
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    SalesList.startLoad();
                }
                break;
            default:
                // Every other role, lawyer included, needs a search option for index 0, Offen, and
                // for index 9, Alle.
                if (SalesList.comboSState.getSelectedIndex() == 0 || SalesList.comboSState.getSelectedIndex() == 9) {
                    if (SalesList.checkSearchFields()) {
                        SalesList.startLoad();
                    } else {
                        JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                                "Bitte mindestens eine Suchoption angeben!",
                                "Fehler",
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    SalesList.startLoad();
                }
                break;
        }
    }

    /**
     * Applies the same cursor to every part of the sales view, usually a wait cursor during
     * loading and the default cursor afterwards. Lawyers get the lawyer toolbar. Everyone else
     * gets the normal toolbar plus the dynamic toolbar panel of ValdeNixView.salesList, which must
     * already exist.
     */
    public static void loadCursor(Cursor c) {
        // The three main panels get the cursor first.
        SalesList.panelSalesList.setCursor(c);
        SalesList.panelSearch.setCursor(c);
        SalesList.panelSales.setCursor(c);
        // The role decides which toolbar exists, matching the choice made in the constructor.
        if (ValdeNixView.adminType.equals("lawyer")) {
            SalesList.toolBarLawyer.setCursor(c);
        } else {
            SalesList.toolBar.setCursor(c);
            ValdeNixView.salesList.dynToolBarPanel.setCursor(c);
        }
        // The table gets the same cursor, so it also shows the wait state during a load.
        SalesTableClass.table.setCursor(c);
    }

    /**
     * Shows the loading animation and disables every search control, the toolbar buttons, the
     * table's header checkbox, the state combo and all four search and reset buttons. It also
     * writes the loading text to the status bar. activateComponents reverses each step, so a
     * control added here must be added there as well.
     */
    public static void deactivateComponents() {
        SalesList.panelLoading.setVisible(true);
        SalesList.fieldSID.setEnabled(false);
        SalesList.fieldSEvent.setEnabled(false);
        SalesList.fieldSCity.setEnabled(false);
        SalesList.fieldSVenue.setEnabled(false);
        SalesList.fieldSCat.setEnabled(false);
        SalesList.comboSDateType.setEnabled(false);
        SalesList.fieldSDate.setEnabled(false);
        SalesList.fieldSDateTo.setEnabled(false);
        SalesList.checkboxSFromTo.setEnabled(false);
        SalesList.checkboxSFrom.setEnabled(false);
        SalesList.checkboxSTo.setEnabled(false);
        SalesList.fieldSCId.setEnabled(false);
        SalesList.fieldSCName.setEnabled(false);
        SalesList.fieldSCEmail.setEnabled(false);
        SalesList.fieldSBookedOn.setEnabled(false);
        SalesList.fieldSBookingNo.setEnabled(false);
        SalesList.fieldSTrackingID.setEnabled(false);
        SalesList.fieldSIDExternal.setEnabled(false);
        
        SalesList.fieldSSportsCat.setEnabled(false);
        SalesList.fieldSBarcode.setEnabled(false);
        
        SalesList.comboSDomain.setEnabled(false);
        SalesList.comboSMarketPlace.setEnabled(false);
        SalesList.comboSPartner.setEnabled(false);
        SalesList.comboSPayMode.setEnabled(false);
        SalesList.comboSEventCountries.setEnabled(false);
        SalesList.comboSTicketType.setEnabled(false);
        SalesList.comboSUPSType.setEnabled(false);
        SalesList.comboSEventCategory.setEnabled(false);
        SalesList.comboSLanguage.setEnabled(false);
        SalesList.comboSMarkColor.setEnabled(false);
        SalesList.checkboxSNotConfirmed.setEnabled(false);
        SalesList.checkboxSNotPaid.setEnabled(false);
        SalesList.checkboxSPaid.setEnabled(false);
        SalesList.checkboxSNotPrinted.setEnabled(false);
        SalesList.checkboxSNotReady.setEnabled(false);
        SalesList.checkboxSNotDelReady.setEnabled(false);
        SalesList.checkboxSNoInventory.setEnabled(false);

        SalesList.checkboxSCancelRequest.setEnabled(false);
        SalesList.checkboxSNotCancelled.setEnabled(false);
        SalesList.checkboxSRefundRequest.setEnabled(false);
        SalesList.checkboxSCharged.setEnabled(false);
        SalesList.checkboxSNotCharged.setEnabled(false);
        SalesList.checkboxSNoCancelMail.setEnabled(false);
        
        SalesList.checkboxSNoRegistrations.setEnabled(false);
        SalesList.checkboxSOnlyRegistrations.setEnabled(false);
        
        SalesList.checkboxSQSort.setEnabled(false);
        SalesList.checkboxSBuyAtEbay.setEnabled(false);

        SalesList.checkboxSTixxer.setEnabled(false);
        SalesList.checkboxSMarked.setEnabled(false);

        SalesList.checkboxSNotMarked.setEnabled(false);

        SalesList.checkboxSWithHotel.setEnabled(false);
        
        SalesList.checkboxSClientContact.setEnabled(false);
        SalesList.checkboxSClientContactDone.setEnabled(false);
        SalesList.checkboxSPriceProposal.setEnabled(false);
        SalesList.checkboxSMyEvents.setEnabled(false);
        SalesList.checkboxSPaymentRemind.setEnabled(false);
        SalesList.checkboxSPaymentAppeal.setEnabled(false);
        SalesList.checkboxSLawyer.setEnabled(false);
        SalesList.checkboxSLawyerTransmitted.setEnabled(false);
        SalesList.checkboxSLawyerList.setEnabled(false);
        SalesList.checkboxSLawyerVouchers.setEnabled(false);

        // The toolbar buttons are disabled by role, as in the constructor.
        if (ValdeNixView.adminType.equals("lawyer")) {
            SalesListToolBarLawyer.toggleButtons(false);
        } else {
            SalesListToolBar.toggleButtons(false);
        }

        // The header checkbox renderer is disabled, then revalidated and repainted, so the header
        // shows the disabled state at once.
        SalesTableClass.checkBoxHeader.rendererComponent.setEnabled(false);
        SalesTableClass.checkBoxHeader.rendererComponent.revalidate();
        SalesTableClass.checkBoxHeader.rendererComponent.repaint();

        // The state combo is disabled separately from the search fields.
        SalesList.comboSState.setEnabled(false);

        // ButtonActionListener checks these disabled states to ignore clicks during a load.
        SalesList.buttonSearch.setEnabled(false);
        SalesList.buttonReset.setEnabled(false);
        SalesList.buttonSearchLeft.setEnabled(false);
        SalesList.buttonResetLeft.setEnabled(false);

        // The status bar is made visible and shows the loading text from the sales bundle.
        ValdeNixView.textStatusBar.setVisible(true);
        ValdeNixView.textStatusBar.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("loading_list"));
    }

    /**
     * Mirror of deactivateComponents. It leaves the status bar text alone, so the loading text
     * stays until something replaces it, such as the record count from StartLoadTask.
     */
    public static void activateComponents() {
        SalesList.panelLoading.setVisible(false);
        SalesList.fieldSID.setEnabled(true);
        SalesList.fieldSEvent.setEnabled(true);
        SalesList.fieldSCity.setEnabled(true);
        SalesList.fieldSVenue.setEnabled(true);
        SalesList.fieldSCat.setEnabled(true);
        SalesList.comboSDateType.setEnabled(true);
        SalesList.fieldSDate.setEnabled(true);
        SalesList.fieldSDateTo.setEnabled(true);
        SalesList.checkboxSFromTo.setEnabled(true);
        SalesList.checkboxSFrom.setEnabled(true);
        SalesList.checkboxSTo.setEnabled(true);
        SalesList.fieldSCId.setEnabled(true);
        SalesList.fieldSCName.setEnabled(true);
        SalesList.fieldSCEmail.setEnabled(true);
        SalesList.fieldSBookedOn.setEnabled(true);
        SalesList.fieldSBookingNo.setEnabled(true);
        SalesList.fieldSTrackingID.setEnabled(true);
        SalesList.fieldSIDExternal.setEnabled(true);
        
        SalesList.fieldSSportsCat.setEnabled(true);
        SalesList.fieldSBarcode.setEnabled(true);
        
        SalesList.comboSDomain.setEnabled(true);
        SalesList.comboSMarketPlace.setEnabled(true);
        SalesList.comboSPartner.setEnabled(true);
        SalesList.comboSPayMode.setEnabled(true);
        SalesList.comboSEventCountries.setEnabled(true);
        SalesList.comboSTicketType.setEnabled(true);
        SalesList.comboSUPSType.setEnabled(true);
        SalesList.comboSEventCategory.setEnabled(true);
        SalesList.comboSLanguage.setEnabled(true);
        SalesList.comboSMarkColor.setEnabled(true);
        SalesList.checkboxSNotConfirmed.setEnabled(true);
        SalesList.checkboxSNotPaid.setEnabled(true);
        SalesList.checkboxSPaid.setEnabled(true);
        SalesList.checkboxSNotPrinted.setEnabled(true);
        SalesList.checkboxSNotReady.setEnabled(true);
        SalesList.checkboxSNotDelReady.setEnabled(true);
        SalesList.checkboxSNoInventory.setEnabled(true);

        SalesList.checkboxSCancelRequest.setEnabled(true);
        SalesList.checkboxSNotCancelled.setEnabled(true);
        SalesList.checkboxSRefundRequest.setEnabled(true);
        SalesList.checkboxSCharged.setEnabled(true);
        SalesList.checkboxSNotCharged.setEnabled(true);
        SalesList.checkboxSNoCancelMail.setEnabled(true);
        
        SalesList.checkboxSNoRegistrations.setEnabled(true);
        SalesList.checkboxSOnlyRegistrations.setEnabled(true);
        
        SalesList.checkboxSQSort.setEnabled(true);
        SalesList.checkboxSBuyAtEbay.setEnabled(true);

        SalesList.checkboxSTixxer.setEnabled(true);
        SalesList.checkboxSMarked.setEnabled(true);

        SalesList.checkboxSNotMarked.setEnabled(true);

        SalesList.checkboxSWithHotel.setEnabled(true);
        
        SalesList.checkboxSClientContact.setEnabled(true);
        SalesList.checkboxSClientContactDone.setEnabled(true);
        SalesList.checkboxSPriceProposal.setEnabled(true);
        SalesList.checkboxSMyEvents.setEnabled(true);
        SalesList.checkboxSPaymentRemind.setEnabled(true);
        SalesList.checkboxSPaymentAppeal.setEnabled(true);
        SalesList.checkboxSLawyer.setEnabled(true);
        SalesList.checkboxSLawyerTransmitted.setEnabled(true);
        SalesList.checkboxSLawyerList.setEnabled(true);
        SalesList.checkboxSLawyerVouchers.setEnabled(true);

        // The header checkbox is enabled and repainted the same way it was disabled.
        SalesTableClass.checkBoxHeader.rendererComponent.setEnabled(true);
        SalesTableClass.checkBoxHeader.rendererComponent.revalidate();
        SalesTableClass.checkBoxHeader.rendererComponent.repaint();

        SalesList.comboSState.setEnabled(true);

        SalesList.buttonSearch.setEnabled(true);
        SalesList.buttonReset.setEnabled(true);
        SalesList.buttonSearchLeft.setEnabled(true);
        SalesList.buttonResetLeft.setEnabled(true);

        // The status bar is only made visible. Its text is not changed here.
        ValdeNixView.textStatusBar.setVisible(true);
    }

    /**
     * Saves 13 values in a fixed order: 0 ID, 1 event, 2 city, 3 venue, 4 category, 5 date-type
     * index, 6 first date or null, 7 second date or null, 8 to 10 the range, after and until
     * flags, 11 customer name, 12 customer e-mail. setSearchFields reads the same positions, so
     * both methods must change together.
     */
    public static void setSearchArray(int tab) {
        // A new list on every call, so a snapshot saved earlier under another tab keeps its own
        // values.
        searchArray = new LinkedList();
        searchArray.add(SalesList.fieldSID.getText());
        searchArray.add(SalesList.fieldSEvent.getText());
        searchArray.add(SalesList.fieldSCity.getText());
        searchArray.add(SalesList.fieldSVenue.getText());
        searchArray.add(SalesList.fieldSCat.getText());
        // Position 5 holds the index as an Integer, not the displayed text.
        searchArray.add(SalesList.comboSDateType.getSelectedIndex());
        // getDate returns null when a chooser is empty, and the null is stored as it is.
        searchArray.add(SalesList.fieldSDate.getDate());
        searchArray.add(SalesList.fieldSDateTo.getDate());
        searchArray.add(SalesList.checkboxSFromTo.isSelected());
        searchArray.add(SalesList.checkboxSFrom.isSelected());
        searchArray.add(SalesList.checkboxSTo.isSelected());
        searchArray.add(SalesList.fieldSCName.getText());
        searchArray.add(SalesList.fieldSCEmail.getText());
        // Tab numbers 0 to 9 choose which static list receives the snapshot. Any other number
        // builds the list but keeps it only in searchArray.
        switch (tab) {
            case 0:
                SalesList.stc = searchArray;
                break;
            case 1:
                SalesList.stcNc = searchArray;
                break;
            case 2:
                SalesList.stcC = searchArray;
                break;
            case 3:
                SalesList.stcP = searchArray;
                break;
            case 4:
                SalesList.stcPr = searchArray;
                break;
            case 5:
                SalesList.stcR = searchArray;
                break;
            case 6:
                SalesList.stcA = searchArray;
                break;
            case 7:
                SalesList.stcE = searchArray;
                break;
            case 8:
                SalesList.stcPa = searchArray;
                break;
            case 9:
                SalesList.stcRg = searchArray;
                break;
            default:
                break;
        }
    }

    /**
     * Restores the fields from the snapshot for a tab number. 10 leaves all fields untouched. The
     * chosen list must already hold a snapshot: an empty list, or a number other than 0 to 10,
     * makes the first get(0) throw IndexOutOfBoundsException.
     */
    public static void setSearchFields(int tab) {
        // Tab 10 skips the whole restore.
        if (tab != 10) {
            // The new empty list is replaced right away when the number is 0 to 9.
            SalesList.searchArrayRead = new LinkedList();
            switch (tab) {
                case 0:
                    SalesList.searchArrayRead = SalesList.stc;
                    break;
                case 1:
                    SalesList.searchArrayRead = SalesList.stcNc;
                    break;
                case 2:
                    SalesList.searchArrayRead = SalesList.stcC;
                    break;
                case 3:
                    SalesList.searchArrayRead = SalesList.stcP;
                    break;
                case 4:
                    SalesList.searchArrayRead = SalesList.stcPr;
                    break;
                case 5:
                    SalesList.searchArrayRead = SalesList.stcR;
                    break;
                case 6:
                    SalesList.searchArrayRead = SalesList.stcA;
                    break;
                case 7:
                    SalesList.searchArrayRead = SalesList.stcE;
                    break;
                case 8:
                    SalesList.searchArrayRead = SalesList.stcPa;
                    break;
                case 9:
                    SalesList.searchArrayRead = SalesList.stcRg;
                    break;
                default:
                    break;
            }
            // The casts must match the types setSearchArray stored at each position.
            SalesList.fieldSID.setText((String) searchArrayRead.get(0));
            SalesList.fieldSEvent.setText((String) searchArrayRead.get(1));
            SalesList.fieldSCity.setText((String) searchArrayRead.get(2));
            SalesList.fieldSVenue.setText((String) searchArrayRead.get(3));
            SalesList.fieldSCat.setText((String) searchArrayRead.get(4));
            // The cast unboxes the Integer saved at position 5.
            SalesList.comboSDateType.setSelectedIndex((int) searchArrayRead.get(5));

            // Formatting and then parsing with dd.MM.yy drops the time of day: a date saved at
            // 14:30 comes back at midnight of the same day. The two-digit year is read back into
            // SimpleDateFormat's window of 80 years before to 20 years after the present.
            DateFormat formatter = new SimpleDateFormat("dd.MM.yy");
            try {
                // A null date at position 6 or 7 empties the chooser. Either one can be null on
                // its own.
                if (searchArrayRead.get(6) != null) {
                    String dateString = formatter.format(searchArrayRead.get(6));
                    Date date = formatter.parse(dateString);
                    SalesList.fieldSDate.setDate(date);
                } else {
                    SalesList.fieldSDate.setDate(null);
                }
                if (searchArrayRead.get(7) != null) {
                    String dateStringTo = formatter.format(searchArrayRead.get(7));
                    Date dateTo = formatter.parse(dateStringTo);
                    SalesList.fieldSDateTo.setDate(dateTo);
                } else {
                    SalesList.fieldSDateTo.setDate(null);
                }
            } catch (ParseException e) {
                System.out.println("Exception :" + e);
            }

            // Each box is set first and then its checkDateComponents call runs, so the labels and
            // the second chooser follow the restored mode. A selected mode also clears the other
            // two boxes as it runs.
            SalesList.checkboxSFromTo.setSelected((boolean) searchArrayRead.get(8));
            SalesList.checkDateComponents(0);
            SalesList.checkboxSFrom.setSelected((boolean) searchArrayRead.get(9));
            SalesList.checkDateComponents(1);
            SalesList.checkboxSTo.setSelected((boolean) searchArrayRead.get(10));
            SalesList.checkDateComponents(2);

            // Positions 11 and 12 hold the customer name and e-mail. The customer ID is not part
            // of the snapshot.
            SalesList.fieldSCName.setText((String) searchArrayRead.get(11));
            SalesList.fieldSCEmail.setText((String) searchArrayRead.get(12));
        }
    }

    /**
     * Passes twelve text fields and the shared popup menu with its three items to cp.cpInit.
     * fieldSSportsCat and fieldSBarcode are not in the set.
     */
    private void jbInit() throws Exception {
        Object[] arrayFields = new Object[]{
            fieldSID,
            fieldSEvent,
            fieldSCity,
            fieldSVenue,
            fieldSCat,
            fieldSCId,
            fieldSCName,
            fieldSCEmail,
            fieldSTrackingID,
            fieldSBookedOn,
            fieldSBookingNo,
            fieldSIDExternal};

        // Three flags, as many as the menu items passed next to them.
        final int[] active = new int[]{1, 1, 1};

        try {
            // Any exception here is swallowed, and the constructor swallows what this method
            // throws as well.
            cp.cpInit(arrayFields, jPopupMenu1, jMenuItem1, jMenuItem2, jMenuItem3, active);
        } catch (Exception e) {
        }
    }

    // Toggles the label every second until assignEbayPurchase is reset to 0
    public static void blinkTimer() {
        // java.util.Timer runs the task on its own background thread, first at once and then every
        // 1000 ms. cancel() on this timer ends that thread.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The flag is read on each tick, so stopEbayPurchaseAssignment ends the blinking
                // within about one second.
                if (assignEbayPurchase == 0) {
                    timer.cancel();
                } else {
                    SalesList.blink();
                }
            }
        };
        // Fixed-rate scheduling runs delayed ticks one after another to catch up, so a late tick
        // can flip the label twice in quick succession.
        timer.scheduleAtFixedRate(task, 0, 1000);
    }

    /**
     * Flips the label's visibility on each call, so the state it starts from sets the phase.
     */
    public static void blink() {
        if (SalesList.labelAssignEbayPurchases.isVisible()) {
            SalesList.labelAssignEbayPurchases.setVisible(false);
        } else {
            SalesList.labelAssignEbayPurchases.setVisible(true);
        }
    }

    /**
     * Set to 1 by each StartLoadTask run.
     */
    public static int ShowSales = 0;
    public static int ShowSalesUC = 0;
    public static int ShowSalesC = 0;
    public static int ShowSalesP = 0;
    public static int ShowSalesPr = 0;
    public static int ShowSalesR = 0;
    public static int ShowSalesA = 0;
    public static int ShowSalesE = 0;
    public static int ShowSalesPa = 0;
    public static int ShowSalesRg = 0;
    public static int ShowSalesAssign = 0;

    public static Map<String, SalesTableClass> salesTables = new HashMap<>();
    public static LinkedList saleIds = new LinkedList();
    public static List<Integer> listRowCount = new ArrayList<>();
    public static SalesListToolBar toolBarUnconfirmed;

    /**
     * The cursor last applied by loadWaitCursor or loadDefaultCursor.
     */
    public static Cursor c;
    /**
     * The snapshot list built by the latest setSearchArray call.
     */
    public static LinkedList searchArray;
    public static LinkedList searchArrayRead;

    /**
     * One snapshot list per tab number, 0 to 9, written by setSearchArray and read by
     * setSearchFields. Each starts empty.
     */
    public static LinkedList stc = new LinkedList();
    public static LinkedList stcNc = new LinkedList();
    public static LinkedList stcC = new LinkedList();
    public static LinkedList stcP = new LinkedList();
    public static LinkedList stcPr = new LinkedList();
    public static LinkedList stcR = new LinkedList();
    public static LinkedList stcA = new LinkedList();
    public static LinkedList stcE = new LinkedList();
    public static LinkedList stcPa = new LinkedList();
    public static LinkedList stcRg = new LinkedList();

    public static int selectAll = 0;

    /**
     * The popup menu and its three items go to cp.cpInit together with the text fields.
     */
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();

    /**
     * The shared connection for every server request in this class.
     */
    public static PhpPostConnect con = new PhpPostConnect();

    private Object data[][];
    private Object cData[][];

    public static int shippingIds[];
    /**
     * Event country IDs parallel to comboSEventCountries, shifted by one for its blank first
     * entry. The last slot is -1.
     */
    public static int countryIds[];
    /**
     * 1 while assignment mode is on and 0 otherwise. The blink timer polls it.
     */
    public static int assignEbayPurchase = 0;
    public static int assignEbayPurchaseQuantity = 0;
    /**
     * The purchase being assigned, set by startEbayPurchaseAssignment.
     */
    public static int purchaseID;
    /**
     * Reset to 0 by stopEbayPurchaseAssignment together with assignEbayPurchase.
     */
    public static int assignEbayPurchaseChange = 0;

    public static String dateEng = "";
    public static String dateEngTo = "";
    /**
     * The copy and paste helper that jbInit attaches to the text fields.
     */
    public CopyPaste cp = new CopyPaste();
    /**
     * Shared helper used for error codes, sales XML and the hand-over file.
     */
    private static Functions fct = new Functions();
    public Color grey = new Color(11710640);
    public Color creme = new Color(15263989);

    /**
     * The icons and texts for the state combo, filled by iniComboStates and indexed by
     * ComboBoxRenderer.
     */
    public ImageIcon[] saleStatesImages;
    public String[] saleStatesText;

    /**
     * The controls that checkSearchFields inspects, filled by createSearchFieldArray.
     */
    public static List<Object> arraySearchFields = new ArrayList();

    /**
     * When true, the next load keeps the table visible and restores its scroll position.
     * StartLoadTask resets it to false.
     */
    public static boolean reload = false;
    public static boolean cancelAssignNotes = false;

    /**
     * Partner IDs parallel to the comboSPartner entries.
     */
    public static ArrayList<Integer> partnerIDs = new ArrayList();
    private Object[][] arrayPartner;
    /**
     * Cleared by resetSearchFields for user ID 1 together with the auto-reload button.
     */
    public static boolean autoreload = false;

    /**
     * Address windows in the order opened. Each window's index in this list is the index passed to
     * the save methods.
     */
    public ArrayList<SalesAddressDetails> addressWindows = new ArrayList<SalesAddressDetails>();
    /**
     * Counts calls to checkAddressWindows since the list was last cleared.
     */
    private int numAddressWindowsClosed = 0;

    /**
     * Payment method IDs parallel to comboSPayMode, with 0 for the blank entry at index 0.
     */
    public static ArrayList<Integer> promoterPaymentMethodIDs = new ArrayList();
    private Object logsActions[][];
    public static ArrayList<Integer> logActionIDs = new ArrayList();
    /**
     * Set by iniComboMarketPlaces for brokers with an eBay or Tixxer account, and read by
     * prepareBrokerVersion.
     */
    private boolean brokerMarketPlaceAccess = false;

    /**
     * Static so the cancel handler and cancelled() reach the latest task and its service.
     */
    private static StartLoadTask task;
    private static TaskService S;
    /**
     * Set to true by cancelled().
     */
    public static boolean cancelledLoading = false;

    /**
     * Builds the sales XML for the given checks, asks the server for the hand-over CSV and passes
     * it, with a time-stamped file name, to the file handling. At the end the cursor returns to
     * the default.
     */
    public static void getSalesHandOverList(String checks){
      String xmlFile = "";
      // The second argument to getSalesDataXML is an empty string.
      xmlFile = fct.getSalesDataXML(checks,"");
      // The reply holds the CSV text itself, which is passed on as file content.
      String csv = con.MakeUrlRequest("action=GetSales&xml="+xmlFile+"&mode=handOver");

      // Example of the file name: day 5, month 3, 9:07:03 gives
      // tb_sales_export_05_03_YYYY_9_7_3.csv, because H, m and s are written without leading
      // zeros.
      SimpleDateFormat dateExport = new SimpleDateFormat("dd_MM_yyyy_H_m_s");
      Date now = new Date();
      String nowString = dateExport.format(now);
      String FileName="tb_sales_export_"+nowString+".csv";

      if("desktop".equals("desktop")){
        fct.saveAndOpenFile(csv,FileName);
      }else{
        FileChooser fc = new FileChooser(FileName,csv,"CSV-Export");
        fc.saveFile();
      }

      // The cursor is reset at the end, whatever cursor was set before.
      SalesList.loadDefaultCursor();
    }

    /**
     * renders the items of the sale state combo box in SalesList
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        /**
         * Starts transparent, left-aligned, 93x18 with a 3-pixel left inset. One instance paints
         * every row, so each call to getListCellRendererComponent sets the colors, icon and text
         * again.
         */
        public ComboBoxRenderer() {
            setOpaque(false);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
            setPreferredSize(new Dimension(93, 18));
            setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        }

        /**
         * value is an Integer item from comboSState's model and serves as the index into both
         * state arrays.
         */
        public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {

            // The value holds the index of the sale state
            int selectedIndex = ((Integer) value).intValue();

            // A selected row becomes opaque in the list's selection colors. Other rows are
            // transparent in the list's normal colors.
            if (isSelected) {
                setOpaque(true);
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setOpaque(false);
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            //Set the icon and text.
            ImageIcon icon = saleStatesImages[selectedIndex];
            // A leading space separates the icon from the text. For example, index 3 of the list
            // used for every role except broker shows " Bezahlt" with the sales_paid icon.
            String state = " " + saleStatesText[selectedIndex];
            setIcon(icon);
            // Both branches set the same text. Only the branch with an icon applies the list font.
            if (icon != null) {
                setText(state);
                setFont(list.getFont());
            } else {
                setText(state);
            }

            return this;
        }
    }

    /**
     * Creates a new Address-Window of SalesAddressDetails and add
     * this in an ArrayList
     *
     * @param sID
     */
    public void newAddressWindow(int sID){
      // The new window's index is the current list size, and SalesAddressDetails keeps it for
      // later save calls. With two windows open, the third gets index 2.
      int index = addressWindows.size();

      // The constructor receives the sale ID and the index.
      SalesAddressDetails windowAddress = new SalesAddressDetails(sID,index);
      // Closing the window disposes it, but the list keeps its entry until checkAddressWindows
      // clears the whole list.
      windowAddress.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      windowAddress.setLocationRelativeTo(ValdeNixView.thisFrame);
      windowAddress.pack();
      windowAddress.setVisible(true);

      // Added after it is shown, at the index it was given.
      addressWindows.add(windowAddress);
    }

    /**
     * delete the Array by closing the last window
     */
    public void checkAddressWindows(){
      // Counts one more closed window. In this file it is called after each successful save.
      this.numAddressWindowsClosed++;

      // Once as many windows are counted as the list holds, the list and counter reset, so the
      // next window gets index 0 again. Entries are never removed one by one, which keeps the
      // saved indices valid until then.
      if(this.numAddressWindowsClosed==addressWindows.size()){
        this.numAddressWindowsClosed = 0;
        addressWindows.clear();
      }
    }

    /**
     * Calls the PHP function for updating the billing address
     *
     * @param addressIndex
     */
    public void saveSalesBillingAddress(int addressIndex){
      // Looks up the window by its index, reads the billing fields, fills the address template and
      // sends UpdateOrderAddress.
      SalesAddressDetails addressB = addressWindows.get(addressIndex);

      xmlClass xml = new xmlClass(0);
      int title = 0;
      String PhpResult;
      // Title code: 1 for the first radio button, 2 for the second, 0 when neither is selected.
      if(addressB.radioMisterB.isSelected()){
        title = 1;
      }else if(addressB.radioMadameB.isSelected()){
        title = 2;
      }
      // The country combo index picks the ISO code from the window's parallel countryCodes array.
      int selC = addressB.comboCountriesB.getSelectedIndex();
      String selCIso = addressB.countryCodes[selC];

      String dataSet = "";

      // The template holds %%%name%%% placeholders, each replaced below by a field value.
      dataSet = xml.getAddressUpdateXml();
      dataSet = dataSet.replaceAll("%%%type%%%","billing");
      // The sale ID is written as decimal text.
      dataSet = dataSet.replaceAll("%%%saleID%%%",new Integer(addressB.SalesID).toString());
      // Text fields go through utf8_encode before they are inserted. The country code and numbers
      // are inserted as they are.
      dataSet = dataSet.replaceAll("%%%company%%%",xml.utf8_encode(addressB.fieldCompanyB.getText()));
      dataSet = dataSet.replaceAll("%%%title%%%",new Integer(title).toString());
      dataSet = dataSet.replaceAll("%%%firstName%%%",xml.utf8_encode(addressB.fieldFirstnameB.getText()));
      dataSet = dataSet.replaceAll("%%%lastName%%%",xml.utf8_encode(addressB.fieldLastnameB.getText()));
      dataSet = dataSet.replaceAll("%%%street%%%",xml.utf8_encode(addressB.fieldStreetB.getText()));
      dataSet = dataSet.replaceAll("%%%street2%%%",xml.utf8_encode(addressB.fieldStreet2B.getText()));
      dataSet = dataSet.replaceAll("%%%street3%%%",xml.utf8_encode(addressB.fieldStreet3B.getText()));
      dataSet = dataSet.replaceAll("%%%zip%%%",xml.utf8_encode(addressB.fieldZipB.getText()));
      dataSet = dataSet.replaceAll("%%%city%%%",xml.utf8_encode(addressB.fieldCityB.getText()));
      dataSet = dataSet.replaceAll("%%%region%%%",xml.utf8_encode(addressB.fieldRegionB.getText()));
      dataSet = dataSet.replaceAll("%%%country%%%",selCIso);
      dataSet = dataSet.replaceAll("%%%phone%%%",xml.utf8_encode(addressB.fieldPhoneB.getText()));
      dataSet = dataSet.replaceAll("%%%mobile%%%",xml.utf8_encode(addressB.fieldMobileB.getText()));
      // Only the billing address carries an e-mail.
      dataSet = dataSet.replaceAll("%%%email%%%",xml.utf8_encode(addressB.fieldEmail.getText()));

      // Wraps the filled data set in the XML head and data-set markers before sending.
      String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd();

      // Only the exact reply OK counts as success.
      PhpResult = con.MakeUrlRequest("action=UpdateOrderAddress&&xml="+xmlFile);

      // On success a message is shown, the window is counted as closed and then disposed. Any
      // other reply leaves the window open and shows nothing.
      if(PhpResult.equals("OK")){
        JOptionPane.showMessageDialog(addressB,"Rechungsdresse gespeichert","Rechnungsadresse editieren",JOptionPane.INFORMATION_MESSAGE);
        checkAddressWindows();
        addressB.dispose();
      }
    }

    /**
     * Calls the PHP function for creating or updating the delivery address
     */
    public void saveSalesDeliveryAddress(int addressIndex){
      // Same steps as the billing save, for the delivery address of the window at this index.
      SalesAddressDetails addressD = addressWindows.get(addressIndex);

      xmlClass xml = new xmlClass(0);
      int title = 0;
      String PhpResult = "";
      if(addressD.radioMisterD.isSelected()){
        title = 1;
      }else if(addressD.radioMadameD.isSelected()){
        title = 2;
      }
      int selC = addressD.comboCountriesD.getSelectedIndex();
      String selCIso = addressD.countryCodes[selC];

      String dataSet = "";

      dataSet = xml.getAddressUpdateXml();
      // The address type sent is "shipping".
      dataSet = dataSet.replaceAll("%%%type%%%","shipping");
      dataSet = dataSet.replaceAll("%%%saleID%%%",new Integer(addressD.SalesID).toString());
      dataSet = dataSet.replaceAll("%%%company%%%",xml.utf8_encode(addressD.fieldCompanyD.getText()));
      dataSet = dataSet.replaceAll("%%%title%%%",new Integer(title).toString());
      dataSet = dataSet.replaceAll("%%%firstName%%%",xml.utf8_encode(addressD.fieldFirstnameD.getText()));
      dataSet = dataSet.replaceAll("%%%lastName%%%",xml.utf8_encode(addressD.fieldLastnameD.getText()));
      dataSet = dataSet.replaceAll("%%%street%%%",xml.utf8_encode(addressD.fieldStreetD.getText()));
      dataSet = dataSet.replaceAll("%%%street2%%%",xml.utf8_encode(addressD.fieldStreet2D.getText()));
      dataSet = dataSet.replaceAll("%%%street3%%%",xml.utf8_encode(addressD.fieldStreet3D.getText()));
      dataSet = dataSet.replaceAll("%%%zip%%%",xml.utf8_encode(addressD.fieldZipD.getText()));
      dataSet = dataSet.replaceAll("%%%city%%%",xml.utf8_encode(addressD.fieldCityD.getText()));
      dataSet = dataSet.replaceAll("%%%region%%%",xml.utf8_encode(addressD.fieldRegionD.getText()));
      dataSet = dataSet.replaceAll("%%%country%%%",selCIso);
      dataSet = dataSet.replaceAll("%%%phone%%%",xml.utf8_encode(addressD.fieldPhoneD.getText()));
      dataSet = dataSet.replaceAll("%%%mobile%%%",xml.utf8_encode(addressD.fieldMobileD.getText()));
      // Delivery addresses are sent with an empty e-mail.
      dataSet = dataSet.replaceAll("%%%email%%%","");

      String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd();

      // createAddressD 1 sends CreateOrderAddress for a new delivery address. Any other value
      // sends UpdateOrderAddress.
      if(addressD.createAddressD==1){
        PhpResult = con.MakeUrlRequest("action=CreateOrderAddress&&xml="+xmlFile);
      }else{
        PhpResult = con.MakeUrlRequest("action=UpdateOrderAddress&&xml="+xmlFile);
      }

      // Only the exact reply OK counts as success. Any other reply leaves the window open.
      if(PhpResult.equals("OK")){
        String mheader = "";
        String mwindow = "";
        // After a successful create the flag returns to 0, so the next save of the same window
        // would update.
        if(addressD.createAddressD==1){
          mheader = "Lieferadresse eintragen";
          mwindow = "Lieferadresse eingetragen";
          addressD.createAddressD = 0;
        }else{
          mheader = "Lieferadresse editieren";
          mwindow = "Lieferadresse gespeichert";
        }

        JOptionPane.showMessageDialog(addressD,mwindow,mheader,JOptionPane.INFORMATION_MESSAGE);
        checkAddressWindows();
        addressD.dispose();
      }
    }

    /** Collects all search fields in arraySearchFields */
    public static void createSearchFieldArray(){
      // The order only decides which control checkSearchFields tests first. Controls left out
      // never count as a search option: fieldSDateTo, comboSDateType, comboSTicketType,
      // checkboxSMarked, checkboxSNotMarked, checkboxSQSort and the three date-mode boxes.
      arraySearchFields.add(SalesList.fieldSID);
      arraySearchFields.add(SalesList.fieldSEvent);
      arraySearchFields.add(SalesList.fieldSCity);
      arraySearchFields.add(SalesList.fieldSVenue);
      arraySearchFields.add(SalesList.fieldSCat);
      arraySearchFields.add(SalesList.fieldSDate);
      arraySearchFields.add(SalesList.fieldSCId);
      arraySearchFields.add(SalesList.fieldSCName);
      arraySearchFields.add(SalesList.fieldSCEmail);
      arraySearchFields.add(SalesList.fieldSTrackingID);
      arraySearchFields.add(SalesList.fieldSBookedOn);
      arraySearchFields.add(SalesList.fieldSBookingNo);
      arraySearchFields.add(SalesList.fieldSIDExternal);
      arraySearchFields.add(SalesList.fieldSSportsCat);
      arraySearchFields.add(SalesList.fieldSBarcode);
      arraySearchFields.add(SalesList.comboSDomain);
      arraySearchFields.add(SalesList.comboSMarketPlace);
      arraySearchFields.add(SalesList.comboSPartner);
      arraySearchFields.add(SalesList.comboSPayMode);
      arraySearchFields.add(SalesList.comboSUPSType);
      arraySearchFields.add(SalesList.comboSEventCategory);
      arraySearchFields.add(SalesList.comboSEventCountries);
      arraySearchFields.add(SalesList.comboSLanguage);
      arraySearchFields.add(SalesList.comboSMarkColor);
      arraySearchFields.add(SalesList.checkboxSNotConfirmed);
      arraySearchFields.add(SalesList.checkboxSNotPaid);
      arraySearchFields.add(SalesList.checkboxSPaid);
      arraySearchFields.add(SalesList.checkboxSNotPrinted);
      arraySearchFields.add(SalesList.checkboxSNotDelReady);
      arraySearchFields.add(SalesList.checkboxSNotReady);
      arraySearchFields.add(SalesList.checkboxSNoInventory);
      arraySearchFields.add(SalesList.checkboxSCancelRequest);
      arraySearchFields.add(SalesList.checkboxSRefundRequest);
      arraySearchFields.add(SalesList.checkboxSCharged);
      arraySearchFields.add(SalesList.checkboxSNotCharged);
      arraySearchFields.add(SalesList.checkboxSNoCancelMail);
      arraySearchFields.add(SalesList.checkboxSNoRegistrations);
      arraySearchFields.add(SalesList.checkboxSOnlyRegistrations);
      arraySearchFields.add(SalesList.checkboxSNotCancelled);
      arraySearchFields.add(SalesList.checkboxSBuyAtEbay);
      arraySearchFields.add(SalesList.checkboxSTixxer);
      arraySearchFields.add(SalesList.checkboxSPaymentRemind);
      arraySearchFields.add(SalesList.checkboxSPaymentAppeal);
      arraySearchFields.add(SalesList.checkboxSLawyerList);
      arraySearchFields.add(SalesList.checkboxSLawyerVouchers);
      arraySearchFields.add(SalesList.checkboxSLawyer);
      arraySearchFields.add(SalesList.checkboxSLawyerTransmitted);
      arraySearchFields.add(SalesList.checkboxSWithHotel);
      arraySearchFields.add(SalesList.checkboxSClientContact);
      arraySearchFields.add(SalesList.checkboxSClientContactDone);
      arraySearchFields.add(SalesList.checkboxSPriceProposal);
      arraySearchFields.add(SalesList.checkboxSMyEvents);

    }

    /**
     * Returns true as soon as one control in arraySearchFields holds a value, and false if none
     * does. For example, a search with only comboSMarketPlace set to Ebay returns true at that
     * combo.
     */
    public static boolean checkSearchFields(){
      boolean check = false;
      // An empty arraySearchFields returns false.
      for(int x=0;x<SalesList.arraySearchFields.size();x++){
        Object obj = SalesList.arraySearchFields.get(x);
        if(obj instanceof JTextField){
          JTextField field = (JTextField)obj;
          // Only the exact empty string counts as unset, so a field holding a single space counts
          // as a search option.
          if(!field.getText().equals("")){
            check = true;
            break;
          }
        }else if(obj instanceof JDateChooser){
          JDateChooser date = (JDateChooser)obj;
          if(date.getDate()!=null){
            check = true;
            break;
          }
        }else if(obj instanceof JCheckBox){
          JCheckBox checkbox = (JCheckBox) obj;
          if(checkbox.isSelected()){
            check = true;
            break;
          }
        }else if(obj instanceof JComboBox){
          JComboBox combo = (JComboBox) obj;
          // Index 0 is the blank entry in every combo in the list, so any other index counts.
          if(combo.getSelectedIndex()!=0){
            check = true;
            break;
          }
        }
      }

      // false means no search option is set, and loadSalesList then refuses an all-states search.
      return check;
    }
}
