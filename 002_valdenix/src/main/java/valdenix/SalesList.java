package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * This class implements all search parameters of the sales/purchases search screen and hold the results/lists as well
 */
public class SalesList extends JPanel implements KeyListener, FocusListener {
        
    public static SalesTableClass TableSales;
    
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
    public static JLabel labelAssignEbayPurchases;
    public static JScrollPane paneAll;
    public static JPanel panelImageBarAll;
    public static JPanel panelSalesAllTable;
    public static JPanel panelSalesList;
    public static JPanel panelSales;
    public static JPanel panelSalesAllTop;
    public static JPanel panelLoading;
    public static JPanel panelSearch;
    public static ButtonGroup buttonGroupClientContact;
    public static JButton buttonSearch;
    public static JButton buttonSearchLeft;
    private static JButton buttonReset;
    private static JButton buttonResetLeft;
    private static JButton buttonStopEbayAssign;

    public static SalesListToolBar toolBar;
    public static SalesListToolBarLawyer toolBarLawyer;
    public static List<String> arrayDomsNotConfirm = new ArrayList<String>();

    private JPanel panelSearchA;
    private JPanel panelSearchB;
    private JPanel panelSearchC;
    private JPanel panelSearchD;
    private JPanel panelSearchE;
    private JPanel panelSearchF;
    private JPanel panelComboSState;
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
    private static JLabel labelDateFrom;
    private static JLabel labelDateTo;
    private JLabel labelPayMethod;
    private JLabel labelState;
    private JSeparator seperator10;
    private JSeparator seperator11;
    private JSeparator seperator4;
    private JSeparator seperator5;
    private JSeparator seperetorLawyer;
    private JTabbedPane tabSaleSearch;
    private JButton buttonCancelSearch;

    /**
     * All five buttons share this listener and are told apart by action command, so the left and
     * right search buttons both end up in loadSalesList and both reset buttons in
     * resetSearchFields. A new button needs a setActionCommand value that matches a case here.
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
          switch (e.getActionCommand()) {
            case "search":
                // The check is on buttonSearch even when buttonSearchLeft was clicked, so
                // disabling buttonSearch blocks both search buttons.
                if (buttonSearch.isEnabled()) {
                    loadSalesList();
                }
                break;
            case "reset":
                // As with search, buttonReset's enabled state gates both reset buttons.
                if (buttonReset.isEnabled()) {
                    resetSearchFields();
                }
                break;
            case "stopEbayAssign":
                // Fires only when the reset button is enabled; with reset disabled a click on the
                // stop button does nothing.
                if (buttonReset.isEnabled()) {
                    stopEbayPurchaseAssignment();
                }
            // No break before default, so this case falls through into default, which only breaks.
            default:
                break;
          }
        }
    }
    
    /**
     * prepare screen for macOS (resolving different sizing problems, etc.)
     */
    private void prepareMacOSView() {
        tabSaleSearch.setPreferredSize(new Dimension(848, 130));
        tabSaleSearch.setMinimumSize(new Dimension(848, 130));
        tabSaleSearch.repaint();
        tabSaleSearch.revalidate();
        panelSearch.setPreferredSize(new Dimension(880, 190));
        panelSearch.setMinimumSize(new Dimension(880, 190));
        panelSearch.repaint();
        panelSearch.revalidate();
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
        
        // Only the width is fixed at 120. The height comes from the button's current preferred
        // size, so the look and feel's height is kept.
        buttonSearchLeft.setPreferredSize(new Dimension(120, buttonSearchLeft.getPreferredSize().height));
        buttonResetLeft.setPreferredSize(new Dimension(120, buttonResetLeft.getPreferredSize().height));
        
        buttonSearch.setPreferredSize(new Dimension(120, buttonSearch.getPreferredSize().height));
        buttonReset.setPreferredSize(new Dimension(120, buttonReset.getPreferredSize().height));
       
        comboSDateType.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
        comboSDateType.setPreferredSize(new Dimension(190, 24));
        comboSDateType.setMinimumSize(new Dimension(190, 24));
        
        comboSEventCategory.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
        comboSEventCategory.revalidate();
        comboSEventCategory.repaint();
        comboSTicketType.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));
        comboSUPSType.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 0));

        // Widens the stop button by 50 px and the label by 20 px over their current preferred
        // size. A button that prefers 100 px wide becomes 150 px.
        buttonStopEbayAssign.setPreferredSize(new Dimension(buttonStopEbayAssign.getPreferredSize().width + 50, buttonStopEbayAssign.getPreferredSize().height));
        labelAssignEbayPurchases.setPreferredSize(new Dimension(labelAssignEbayPurchases.getPreferredSize().width + 20, labelAssignEbayPurchases.getPreferredSize().height));
        // Adds 2 px to the pay mode combo's preferred height and keeps its width.
        comboSPayMode.setPreferredSize(new Dimension(comboSPayMode.getPreferredSize().width, comboSPayMode.getPreferredSize().height +2));
        repaint();
        revalidate();
    }
    
    public SalesList() {
        initComponents();
        iniComboDateTypes();
        iniComboStates();
        iniComboDomains();
        iniComboMarketPlaces();
        iniComboPartner();
        iniComboPayMode();
        iniComboEventCountries();
        
        // The loading panel starts out hidden, before the gif is loaded and the table is built.
        panelLoading.setVisible(false);
        
        loadGif();
        
        // Runs before init(). init() wires key and focus listeners onto the same fields and then
        // hides controls per admin type.
        createSearchFieldArray();
        // init() has to run after initComponents() and the combo setup, because it dereferences
        // nearly every component and would throw a NullPointerException on any field not yet
        // created.
        init();
        // get dynamic toolbar
        if (ValdeNixView.adminType.equals("lawyer")) {
            toolBarLawyer = new SalesListToolBarLawyer();
            panelImageBarAll.setLayout(new BorderLayout());
            panelImageBarAll.add(toolBarLawyer, BorderLayout.CENTER);
        } else {
            toolBar = new SalesListToolBar();
            panelImageBarAll.setLayout(new BorderLayout());
            // promoterID 0 combined with a non-broker admin type selects the TB toolbar wrapper.
            // Every other case, including any nonzero promoterID, uses the generic DynamicToolBar.
            if (ValdeNixView.promoterID == 0 && !ValdeNixView.adminType.equals("broker")) { // TB!
                // The wrapper gets the static SalesListToolBar.toolBar, so the SalesListToolBar
                // constructed just above has to exist first.
                dynToolBarPanel = (JPanel) DynamicToolBarTB.wrapToolBar(SalesListToolBar.toolBar);
            } else {
                dynToolBarPanel = (JPanel) DynamicToolBar.wrapToolBar(SalesListToolBar.toolBar);
            }
            panelImageBarAll.add(dynToolBarPanel, BorderLayout.CENTER);
        }
        
        panelComboSState.setLayout(new BorderLayout());
        // comboSState is a static field created at class load, so every SalesList instance places
        // the same combo object here. Swing removes it from any previous parent when it is added.
        panelComboSState.add(comboSState, BorderLayout.WEST);
        panelComboSState.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0)); 

        // If the table fails to build, the exception is only printed and TableSales may stay null
        // or half set up. Construction still goes on with the rest of the screen.
        try {
            TableSales = new SalesTableClass();
            TableSales.setOpaque(true);
            paneAll.setViewportView(TableSales);
            // This reaches the table through the static SalesTableClass.table and not through the
            // TableSales instance.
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

        // Any exception thrown by jbInit() is dropped with no output, so whatever it sets up is
        // skipped silently.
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
        
        // This instance is the key listener for every input listed. Leaving a new search field out
        // of this list means key presses in it get no handling here.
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
        
        // Only the text fields get focus listeners. Combos, checkboxes and the date choosers do
        // not.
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
        
        labelAssignEbayPurchases.setVisible(false);
        buttonStopEbayAssign.setVisible(false);
        
        buttonSearch.setActionCommand("search");
        buttonReset.setActionCommand("reset");
        
        buttonSearchLeft.setActionCommand("search");
        buttonResetLeft.setActionCommand("reset");
        
        buttonStopEbayAssign.setActionCommand("stopEbayAssign");
        
        ActionListener actionListener = new ButtonActionListener();
        buttonSearch.addActionListener(actionListener);
        buttonReset.addActionListener(actionListener);
        
        buttonSearchLeft.addActionListener(actionListener);
        buttonResetLeft.addActionListener(actionListener);
        
        buttonStopEbayAssign.addActionListener(actionListener);
        
        // The lawyer checkboxes and their separator are hidden for every admin type here.
        // prepareLawyerVersion() comes after this call and can show them again.
        checkboxSLawyerList.setVisible(false);
        checkboxSLawyerVouchers.setVisible(false);
        seperetorLawyer.setVisible(false);
        
        // Broker and lawyer each get their own preparation. Promoter is handled separately below,
        // and any other admin type keeps the default layout.
        if (ValdeNixView.adminType.equals("broker")) {
            prepareBrokerVersion();
        } else if (ValdeNixView.adminType.equals("lawyer")) {
            prepareLawyerVersion();
        }
        
        // Promoters lose the client contact, price proposal and my-events filters.
        if (ValdeNixView.adminType.equals("promoter")) {
            checkboxSClientContact.setVisible(false);
            checkboxSClientContactDone.setVisible(false);
            checkboxSPriceProposal.setVisible(false);
            separatorMyEvents.setVisible(false);
            checkboxSMyEvents.setVisible(false);
        }
    }
}
