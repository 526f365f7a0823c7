package valdenix;

import com.toedter.calendar.JDateChooser;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * Swing panel with the sale search form (six tabs, a button bar) above the sales table area.
 * Almost every control is a public static field, so each construction replaces the shared
 * references and code elsewhere reaches the most recently built controls. The class declares
 * KeyListener and FocusListener, but initComponents registers it with no component.
 */
public class SalesList extends JPanel
    implements KeyListener, FocusListener {

    /**
     * Instance field, unlike most controls here. Only this object's own listener reaches it.
     */
    private JButton buttonCancelSearch;
    /**
     * Static and rebuilt on every initComponents call. It must exist before the two client-contact
     * checkboxes are added to it further down.
     */
    public static ButtonGroup buttonGroupClientContact;
    /**
     * Private static: shared across instances but reachable only from inside this class.
     */
    private static JButton buttonReset;
    private static JButton buttonResetLeft;
    public static JButton buttonSearch;
    public static JButton buttonSearchLeft;
    private static JButton buttonStopEbayAssign;
    public static JCheckBox checkboxSBuyAtEbay;
    public static JCheckBox checkboxSCancelRequest;
    public static JCheckBox checkboxSCharged;
    public static JCheckBox checkboxSClientContact;
    public static JCheckBox checkboxSClientContactDone;
    public static JCheckBox checkboxSFrom;
    public static JCheckBox checkboxSFromTo;
    public static JCheckBox checkboxSLawyer;
    public static JCheckBox checkboxSLawyerList;
    public static JCheckBox checkboxSLawyerTransmitted;
    public static JCheckBox checkboxSLawyerVouchers;
    public static JCheckBox checkboxSMarked;
    public static JCheckBox checkboxSMyEvents;
    public static JCheckBox checkboxSNoCancelMail;
    public static JCheckBox checkboxSNoInventory;
    public static JCheckBox checkboxSNoRegistrations;
    public static JCheckBox checkboxSNotCancelled;
    public static JCheckBox checkboxSNotCharged;
    public static JCheckBox checkboxSNotConfirmed;
    public static JCheckBox checkboxSNotDelReady;
    public static JCheckBox checkboxSNotMarked;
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
    public static JCheckBox checkboxSTo;
    public static JCheckBox checkboxSWithHotel;
    /**
     * Raw JComboBox fields take JComboBox<> instances and typed String models, so reading items
     * back gives Object and needs a cast.
     */
    public static JComboBox comboSDateType;
    public static JComboBox comboSDomain;
    public static JComboBox comboSEventCategory;
    public static JComboBox comboSEventCountries;
    public static JComboBox comboSLanguage;
    public static JComboBox comboSMarkColor;
    public static JComboBox comboSMarketPlace;
    public static JComboBox comboSPartner;
    public static JComboBox comboSPayMode;
    public static JComboBox comboSTicketType;
    public static JComboBox comboSUPSType;
    public static JTextField fieldSBarcode;
    public static JTextField fieldSBookedOn;
    public static JTextField fieldSBookingNo;
    public static JTextField fieldSCEmail;
    public static JTextField fieldSCId;
    public static JTextField fieldSCName;
    public static JTextField fieldSCat;
    public static JTextField fieldSCity;
    public static JDateChooser fieldSDate;
    public static JDateChooser fieldSDateTo;
    public static JTextField fieldSEvent;
    public static JTextField fieldSID;
    public static JTextField fieldSIDExternal;
    public static JTextField fieldSSportsCat;
    public static JTextField fieldSTrackingID;
    public static JTextField fieldSVenue;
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
    /**
     * Public static so other code can change this label's text or colour. Font, colour and text
     * below come only from the resource map.
     */
    public static JLabel labelAssignEbayPurchases;
    private JLabel labelBarcode;
    private JLabel labelBookedOn;
    private JLabel labelBookingNo;
    private JLabel labelCEmail;
    private JLabel labelCId;
    private JLabel labelCName;
    private JLabel labelCTrackID;
    /**
     * Static like the date pickers they label. A second instance replaces these as well.
     */
    private static JLabel labelDateFrom;
    private static JLabel labelDateTo;
    private JLabel labelEventCategory;
    private JLabel labelExternalID;
    private JLabel labelPayMethod;
    private JLabel labelState;
    private JLabel labelTicketType;
    private JLabel labelUPSType;
    /**
     * Scroll pane for the sales table. No view is attached in this method.
     */
    public static JScrollPane paneAll;
    private JPanel panelComboSState;
    /**
     * Empty 35x20 placeholder. Its size comes only from its own gap layout.
     */
    public static JPanel panelImageBarAll;
    /**
     * Empty 31x25 slot in the button bar. Its layout holds only a gap and no children.
     */
    public static JPanel panelLoading;
    public static JPanel panelSales;
    public static JPanel panelSalesAllTable;
    public static JPanel panelSalesAllTop;
    /**
     * Empty 1107x480 panel laid over the whole form.
     */
    public static JPanel panelSalesList;
    public static JPanel panelSearch;
    private JPanel panelSearchA;
    private JPanel panelSearchB;
    private JPanel panelSearchC;
    private JPanel panelSearchD;
    private JPanel panelSearchE;
    private JPanel panelSearchF;
    private JSeparator separatorMyEvents;
    private JSeparator seperator10;
    private JSeparator seperator11;
    private JSeparator seperator4;
    private JSeparator seperator5;

    // Builds the search tabs, the button bar and the sales table area with their layouts.
    private void initComponents() {

        // Created before the checkboxes are built because they are added to it further down. Doing
        // it later would throw a NullPointerException at the add calls.
        buttonGroupClientContact = new javax.swing.ButtonGroup();
        panelSalesList = new javax.swing.JPanel();
        panelSearch = new javax.swing.JPanel();
        // tabSaleSearch and seperetorLawyer are assigned here but have no declaration among the
        // fields above.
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

        // Component names act as resource-map keys, for example "labelDateTo" plus ".text".
        // Renaming a component breaks the matching resource entries.
        setName("Form"); // NOI18N
        // An explicit preferred size overrides what GroupLayout would compute. A parent sees
        // 800x480 even though the inner groups ask for about 1107 wide.
        setPreferredSize(new java.awt.Dimension(800, 480));

        // Zero-width empty border. It takes no space but replaces any border the look and feel
        // would give.
        panelSalesList.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Not focusable, so Tab traversal skips this panel.
        panelSalesList.setFocusable(false);
        panelSalesList.setName("panelSalesList"); // NOI18N
        // 890x595 is only a hint. The root layout below gives this panel its own sizes (1107 wide,
        // 480 high), and those win.
        panelSalesList.setPreferredSize(new java.awt.Dimension(890, 595));

        // The layout holds nothing but a stretchable 1107x480 gap. The panel stays empty and takes
        // whatever size the root layout gives it.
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

        // ResourceBundle.getBundle throws MissingResourceException if the bundle is missing, and
        // getString throws the same for a missing key. Every bundle.getString label therefore
        // fails hard at construction. resourceMap keys are looked up through the application's
        // resource map instead.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/default");
        // The titled border takes its caption from the "search" key. A missing key stops the whole
        // form from being built.
        panelSearch.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("search"))); // NOI18N
        // Minimum equals preferred, 880x163. With PREFERRED_SIZE in the root vertical group, the
        // search box keeps 163 pixels of height and never grows.
        panelSearch.setMinimumSize(new java.awt.Dimension(880, 163));
        panelSearch.setName("panelSearch"); // NOI18N
        panelSearch.setPreferredSize(new java.awt.Dimension(880, 163));
        // Clicks on the panel itself do not ask for focus, so focus stays in the text field being
        // edited.
        panelSearch.setRequestFocusEnabled(false);

        // Four pixels of empty space above the tab strip, inside the titled border.
        tabSaleSearch.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 0, 0));
        // The tab strip cannot take focus. Switching tabs with the mouse does not pull focus out
        // of a field, and Tab skips the tab headers.
        tabSaleSearch.setFocusable(false);
        // Fixed 848x105 tab area. Every tab panel has to fit its content into about 105 pixels
        // minus the tab headers.
        tabSaleSearch.setMinimumSize(new java.awt.Dimension(848, 105));
        tabSaleSearch.setName("tabSaleSearch"); // NOI18N
        tabSaleSearch.setPreferredSize(new java.awt.Dimension(848, 105));

        // Minimum and preferred are both 800x84. Tabs B, C and D use the same 84-pixel minimum
        // with a 71-pixel preferred height.
        panelSearchA.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchA.setName("panelSearchA"); // NOI18N
        panelSearchA.setPreferredSize(new java.awt.Dimension(800, 84));

        // Min, max and preferred are all 100x20, so the ID field never stretches, whatever the
        // layout asks.
        fieldSID.setMaximumSize(new java.awt.Dimension(100, 20));
        fieldSID.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSID.setName("fieldSID"); // NOI18N
        fieldSID.setPreferredSize(new java.awt.Dimension(100, 20));

        // Resource map for SalesList, reached through the running ValdeNixApp application context.
        // Keys such as "jLabel1.text" resolve against it.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesList.class);
        // Text comes from the resource map and not from a language bundle. Unlike bundle keys,
        // these labels follow the resource map's own locale lookup.
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText(bundle.getString("search_field_performer")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        // Min and preferred are fixed but no maximum is set. The vertical group further down may
        // stretch this field's height.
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

        // Fixed 140x20 so the date-type selector keeps the same width whatever item is chosen.
        comboSDateType.setMinimumSize(new java.awt.Dimension(140, 20));
        comboSDateType.setName("comboSDateType"); // NOI18N
        comboSDateType.setPreferredSize(new java.awt.Dimension(140, 20));

        labelDateFrom.setText(resourceMap.getString("labelDateFrom.text")); // NOI18N
        // Maximum and minimum are 30x20, but preferred is 30x18. The layout uses the preferred
        // size, so this label is laid out 18 tall.
        labelDateFrom.setMaximumSize(new java.awt.Dimension(30, 20));
        labelDateFrom.setMinimumSize(new java.awt.Dimension(30, 20));
        labelDateFrom.setName("labelDateFrom"); // NOI18N
        labelDateFrom.setPreferredSize(new java.awt.Dimension(30, 18));

        // Only a minimum is set. The date chooser's preferred width comes from the component
        // itself, never less than 87.
        fieldSDate.setMinimumSize(new java.awt.Dimension(87, 20));
        fieldSDate.setName("fieldSDate"); // NOI18N

        labelDateTo.setText(resourceMap.getString("labelDateTo.text")); // NOI18N
        // Pinned at 24x20 in all three sizes.
        labelDateTo.setMaximumSize(new java.awt.Dimension(24, 20));
        labelDateTo.setMinimumSize(new java.awt.Dimension(24, 20));
        labelDateTo.setName("labelDateTo"); // NOI18N
        labelDateTo.setPreferredSize(new java.awt.Dimension(24, 20));

        fieldSDateTo.setMinimumSize(new java.awt.Dimension(87, 20));
        fieldSDateTo.setName("fieldSDateTo"); // NOI18N

        // The three date-mode checkboxes use mouse listeners and not action listeners. Toggling
        // one with the keyboard (space bar) fires none of these handlers.
        checkboxSFrom.setText(bundle.getString("search_checkbox_after")); // NOI18N
        // Focus painting is off, so no focus ring is drawn. The checkbox can still take focus.
        checkboxSFrom.setFocusPainted(false);
        // Pinned at 37x20. The layout overrides the width to 110 further down, while the height
        // stays at 20.
        checkboxSFrom.setMaximumSize(new java.awt.Dimension(37, 20));
        checkboxSFrom.setMinimumSize(new java.awt.Dimension(37, 20));
        checkboxSFrom.setName("checkboxSFrom"); // NOI18N
        checkboxSFrom.setPreferredSize(new java.awt.Dimension(37, 20));
        // Both click and release are forwarded. Pressing the mouse and dragging off before release
        // gives mouseReleased but no mouseClicked. A handler must not assume the pair always
        // arrives together.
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

        // Height 18, unlike 20 for checkboxSFrom. The three stacked checkboxes take 18 + 20 + 18
        // plus two small gaps in the 84-pixel tab.
        checkboxSFromTo.setText(bundle.getString("search_checkbox_from_to")); // NOI18N
        checkboxSFromTo.setFocusPainted(false);
        checkboxSFromTo.setMaximumSize(new java.awt.Dimension(66, 18));
        checkboxSFromTo.setMinimumSize(new java.awt.Dimension(66, 18));
        checkboxSFromTo.setName("checkboxSFromTo"); // NOI18N
        checkboxSFromTo.setPreferredSize(new java.awt.Dimension(66, 18));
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

        // Pinned at 38x18. Its width is widened in the horizontal group below.
        checkboxSTo.setText(bundle.getString("search_checkbox_to")); // NOI18N
        checkboxSTo.setFocusPainted(false);
        checkboxSTo.setMaximumSize(new java.awt.Dimension(38, 18));
        checkboxSTo.setMinimumSize(new java.awt.Dimension(38, 18));
        checkboxSTo.setName("checkboxSTo"); // NOI18N
        checkboxSTo.setPreferredSize(new java.awt.Dimension(38, 18));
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

        // Tab A row: ID, performer, city and venue columns (label over field), then the date-type
        // selector, the from and to date pickers, and a column of three date-mode checkboxes.
        javax.swing.GroupLayout panelSearchALayout = new javax.swing.GroupLayout(panelSearchA);
        panelSearchA.setLayout(panelSearchALayout);
        // Columns are fixed-width pieces with UNRELATED gaps, closed by a fixed 128-pixel gap.
        // Nothing in this row stretches sideways except the checkbox column.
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
        // Three parallel stacks share the top edge: the checkbox column, the date row pushed down
        // 20 pixels, and the labels over text fields.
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

        // Tab title from the "search_search_a" key. Tab order here fixes the tab indices: A is
        // index 0.
        tabSaleSearch.addTab(bundle.getString("search_search_a"), panelSearchA); // NOI18N

        // Minimum 84 high is above the preferred 71.
        panelSearchB.setMinimumSize(new java.awt.Dimension(800, 84));
        // The component name is "panelSearch4" and not the field name. Name-based lookups and
        // resource keys for this panel must use "panelSearch4".
        panelSearchB.setName("panelSearch4"); // NOI18N
        panelSearchB.setPreferredSize(new java.awt.Dimension(800, 71));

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

        // Initial text comes from the resource map, so the field may open already filled.
        fieldSSportsCat.setText(resourceMap.getString("fieldSSportsCat.text")); // NOI18N
        fieldSSportsCat.setName("fieldSSportsCat"); // NOI18N
        // Only a preferred size is set. The field may shrink below 100 wide if space runs short.
        fieldSSportsCat.setPreferredSize(new java.awt.Dimension(100, 20));

        labelExternalID.setText(bundle1.getString("search_field_externalID")); // NOI18N
        labelExternalID.setName("labelExternalID"); // NOI18N

        fieldSIDExternal.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSIDExternal.setName("fieldSIDExternal"); // NOI18N
        fieldSIDExternal.setPreferredSize(new java.awt.Dimension(100, 20));

        labelTicketType.setText(resourceMap.getString("labelTicketType.text")); // NOI18N
        labelTicketType.setName("labelTicketType"); // NOI18N

        // The first item is a single space. The others carry a leading space, so any string
        // compare must use " Virtuell", not "Virtuell". Index order: 0 blank, 1 " Virtuell", 2 "
        // Bestand", 3 " In Hand".
        comboSTicketType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", " Virtuell", " Bestand", " In Hand" }));
        comboSTicketType.setName("comboSTicketType"); // NOI18N

        // Pre-filled from the resource map, like fieldSSportsCat.
        fieldSBarcode.setText(resourceMap.getString("fieldSBarcode.text")); // NOI18N
        fieldSBarcode.setMinimumSize(new java.awt.Dimension(100, 20));
        fieldSBarcode.setName("fieldSBarcode"); // NOI18N
        fieldSBarcode.setPreferredSize(new java.awt.Dimension(100, 20));

        labelBarcode.setText(resourceMap.getString("labelBarcode.text")); // NOI18N
        labelBarcode.setName("labelBarcode"); // NOI18N

        // The same leading-space rule applies: 0 is the blank entry, 1 " UPS Standard", 2 " UPS
        // Express".
        comboSUPSType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", " UPS Standard", " UPS Express" }));
        comboSUPSType.setName("comboSUPSType"); // NOI18N

        labelUPSType.setText(resourceMap.getString("labelUPSType.text")); // NOI18N
        labelUPSType.setName("labelUPSType"); // NOI18N

        labelEventCategory.setText(resourceMap.getString("labelEventCategory.text")); // NOI18N
        labelEventCategory.setName("labelEventCategory"); // NOI18N

        // Unlike the two lists above, these items have no leading space: 0 blank, 1 "Konzerte &
        // Shows", 2 "Sport".
        comboSEventCategory.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", "Konzerte & Shows", "Sport" }));
        comboSEventCategory.setName("comboSEventCategory"); // NOI18N

        // Tab B: seven columns (label over field or combo) in one row, closed by a fixed 317-pixel
        // gap.
        javax.swing.GroupLayout panelSearchBLayout = new javax.swing.GroupLayout(panelSearchB);
        panelSearchB.setLayout(panelSearchBLayout);
        // The whole row is TRAILING-aligned in the outer group. When the panel is wider than the
        // row, it lines up to the right edge.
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
        // One baseline row of labels over one baseline row of inputs. The trailing gap from 22 to
        // MAX takes up any extra height.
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

        // Tab B is index 1.
        tabSaleSearch.addTab(bundle.getString("search_search_b"), panelSearchB); // NOI18N

        // The panel itself is not focusable. Its combos still are.
        panelSearchC.setFocusable(false);
        panelSearchC.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchC.setName("panelSearchC"); // NOI18N
        panelSearchC.setPreferredSize(new java.awt.Dimension(800, 71));

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        // comboSDomain, comboSMarketPlace, comboSPartner, comboSEventCountries and comboSPayMode
        // get no model here, so they start empty.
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

        // Twelve entries: index 0 is the blank " ", then eleven language names with no leading
        // space. Code that maps an index to a language depends on this order.
        comboSLanguage.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", "deutsch", "englisch", "französisch", "holländisch", "italienisch", "spanisch", "tschechisch", "polnisch", "russisch", "türkisch", "arabisch" }));
        comboSLanguage.setName("comboSLanguage"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        labelPayMethod.setText(resourceMap.getString("labelPayMethod.text")); // NOI18N
        labelPayMethod.setName("labelPayMethod"); // NOI18N

        comboSPayMode.setName("comboSPayMode"); // NOI18N

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        // Blank first, then colour names with a leading space (" blau", " rot", " grün"). Compare
        // strings with the space.
        comboSMarkColor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {" ", " blau", " rot", " grün" }));
        comboSMarkColor.setName("comboSMarkColor"); // NOI18N

        // Tab C: seven label/combo columns, closed by a fixed 633-pixel gap. The row is wider than
        // the 800-pixel panel, so the tab area's size decides what shows.
        javax.swing.GroupLayout panelSearchCLayout = new javax.swing.GroupLayout(panelSearchC);
        panelSearchC.setLayout(panelSearchCLayout);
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
        // Five independent stacks share the top edge. Language, pay method and mark colour form
        // one baseline row, and the other four are label-over-combo stacks. A fixed 33-pixel gap
        // closes the bottom.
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

        // Tab C is index 2.
        tabSaleSearch.addTab(bundle.getString("search_search_c"), panelSearchC); // NOI18N

        panelSearchD.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchD.setName("panelSearchD"); // NOI18N
        panelSearchD.setPreferredSize(new java.awt.Dimension(800, 71));

        // Pinned between 95 and 150 wide at 30 high.
        checkboxSNotConfirmed.setText(bundle1.getString("search_checkbox_unconfirmed")); // NOI18N
        checkboxSNotConfirmed.setFocusPainted(false);
        checkboxSNotConfirmed.setMaximumSize(new java.awt.Dimension(150, 30));
        checkboxSNotConfirmed.setMinimumSize(new java.awt.Dimension(95, 30));
        checkboxSNotConfirmed.setName("checkboxSNotConfirmed"); // NOI18N
        checkboxSNotConfirmed.setPreferredSize(new java.awt.Dimension(95, 30));

        // Same width range as checkboxSNotConfirmed but only 22 high. The pair stacks into 30 +
        // gap + 22 inside the 84-pixel tab.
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
        // Only a preferred size (117x30), so the layout may shrink this checkbox.
        checkboxSNotReady.setName("checkboxSNotReady"); // NOI18N
        checkboxSNotReady.setPreferredSize(new java.awt.Dimension(117, 30));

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

        // Vertical divider 7 wide and 44 high between the status pairs and the request pairs.
        seperator10.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperator10.setName("seperator10"); // NOI18N

        checkboxSNotCancelled.setText(bundle1.getString("search_checkbox_not_cancelled")); // NOI18N
        checkboxSNotCancelled.setFocusPainted(false);
        checkboxSNotCancelled.setName("checkboxSNotCancelled"); // NOI18N
        checkboxSNotCancelled.setPreferredSize(new java.awt.Dimension(104, 30));

        // Divider 10 wide and 46 high, placed 9 pixels down, between the cancel checkboxes and the
        // marked pair.
        seperator11.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperator11.setName("seperator11"); // NOI18N

        checkboxSMarked.setText(bundle1.getString("search_checkbox_marked_colored")); // NOI18N
        checkboxSMarked.setFocusPainted(false);
        checkboxSMarked.setName("checkboxSMarked"); // NOI18N
        checkboxSMarked.setPreferredSize(new java.awt.Dimension(127, 30));
        // Unlike the date checkboxes, this uses an action listener. It fires for mouse and
        // keyboard toggles after the selection state has already changed.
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

        // Action listener on the "not marked" counterpart. The handlers of this pair and of
        // checkboxSMarked may change each other's state.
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

        // Divider 10 wide and 46 high in front of checkboxSMyEvents.
        separatorMyEvents.setOrientation(javax.swing.SwingConstants.VERTICAL);
        separatorMyEvents.setName("separatorMyEvents"); // NOI18N

        checkboxSMyEvents.setText(resourceMap.getString("checkboxSMyEvents.text")); // NOI18N
        checkboxSMyEvents.setFocusPainted(false);
        checkboxSMyEvents.setName("checkboxSMyEvents"); // NOI18N

        // Tab D: checkbox pairs stacked in columns, separated by vertical dividers.
        // checkboxSMyEvents at the end is the only control that takes spare width (258 preferred,
        // up to MAX).
        javax.swing.GroupLayout panelSearchDLayout = new javax.swing.GroupLayout(panelSearchD);
        panelSearchD.setLayout(panelSearchDLayout);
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
        // The top-level parallel group lines up the pair columns, dividers and request checkboxes
        // from the top edge. Per-column sequential groups stack each pair.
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

        // Tab D is index 3.
        tabSaleSearch.addTab(bundle.getString("search_search_d"), panelSearchD); // NOI18N

        panelSearchE.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchE.setName("panelSearchE"); // NOI18N
        panelSearchE.setPreferredSize(new java.awt.Dimension(800, 84));

        checkboxSCharged.setText(resourceMap.getString("checkboxSCharged.text")); // NOI18N
        checkboxSCharged.setFocusPainted(false);
        // Pinned at 113x30. The vertical layout below overrides the height to a preferred 27.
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
        // Preferred 130x30. The vertical group gives it 27 as a preferred height that can still
        // grow.
        checkboxSNoRegistrations.setPreferredSize(new java.awt.Dimension(130, 30));
        // Action listener, so keyboard toggles reach the handler. Its pair,
        // checkboxSOnlyRegistrations, has a handler of its own.
        checkboxSNoRegistrations.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSNoRegistrationsActionPerformed(evt);
            }
        });

        checkboxSOnlyRegistrations.setText(resourceMap.getString("checkboxSOnlyRegistrations.text")); // NOI18N
        checkboxSOnlyRegistrations.setFocusPainted(false);
        // Pinned at 130x22 so it lines up under checkboxSNoRegistrations.
        checkboxSOnlyRegistrations.setMaximumSize(new java.awt.Dimension(130, 22));
        checkboxSOnlyRegistrations.setMinimumSize(new java.awt.Dimension(130, 22));
        checkboxSOnlyRegistrations.setName("checkboxSOnlyRegistrations"); // NOI18N
        checkboxSOnlyRegistrations.setPreferredSize(new java.awt.Dimension(130, 22));
        checkboxSOnlyRegistrations.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSOnlyRegistrationsActionPerformed(evt);
            }
        });

        checkboxSQSort.setText(resourceMap.getString("checkboxSQSort.text")); // NOI18N
        checkboxSQSort.setFocusPainted(false);
        checkboxSQSort.setName("checkboxSQSort"); // NOI18N
        // Preferred width 106 is overridden by the layout's fixed 123 below. Its height is set
        // there to 20.
        checkboxSQSort.setPreferredSize(new java.awt.Dimension(106, 30));

        checkboxSPaymentRemind.setText(resourceMap.getString("checkboxSPaymentRemind.text")); // NOI18N
        checkboxSPaymentRemind.setFocusPainted(false);
        checkboxSPaymentRemind.setName("checkboxSPaymentRemind"); // NOI18N
        checkboxSPaymentRemind.setPreferredSize(new java.awt.Dimension(132, 30));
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
        checkboxSPaymentAppeal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSPaymentAppealActionPerformed(evt);
            }
        });

        // Preferred 58x30. The layout below sets the width to a fixed 114 and the height to 26.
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

        // A ButtonGroup lets at most one of the two client-contact checkboxes be selected. Once
        // one is selected, clicking it again does not clear it. Only ButtonGroup.clearSelection or
        // selecting the other changes that.
        buttonGroupClientContact.add(checkboxSClientContact);
        checkboxSClientContact.setText(resourceMap.getString("checkboxSClientContact.text")); // NOI18N
        checkboxSClientContact.setFocusPainted(false);
        checkboxSClientContact.setName("checkboxSClientContact"); // NOI18N

        // Second member of buttonGroupClientContact. Selecting it clears checkboxSClientContact.
        buttonGroupClientContact.add(checkboxSClientContactDone);
        checkboxSClientContactDone.setText(resourceMap.getString("checkboxSClientContactDone.text")); // NOI18N
        checkboxSClientContactDone.setFocusPainted(false);
        checkboxSClientContactDone.setName("checkboxSClientContactDone"); // NOI18N
        checkboxSClientContactDone.setPreferredSize(new java.awt.Dimension(117, 22));

        checkboxSLawyerTransmitted.setText(resourceMap.getString("checkboxSLawyerTransmitted.text")); // NOI18N
        checkboxSLawyerTransmitted.setFocusPainted(false);
        checkboxSLawyerTransmitted.setName("checkboxSLawyerTransmitted"); // NOI18N

        // Tab E: paired checkbox columns with fixed 18-pixel or UNRELATED gaps and a closing
        // 91-pixel gap. Only the client-contact column (182 preferred, up to MAX) can widen.
        javax.swing.GroupLayout panelSearchELayout = new javax.swing.GroupLayout(panelSearchE);
        panelSearchE.setLayout(panelSearchELayout);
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
        // Fixed 10-pixel top and 14-pixel bottom gaps. The whole column is TRAILING-aligned, so
        // spare height collects above it.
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

        // Tab E is index 4.
        tabSaleSearch.addTab(bundle.getString("search_search_e"), panelSearchE); // NOI18N

        panelSearchF.setFocusable(false);
        panelSearchF.setMinimumSize(new java.awt.Dimension(800, 84));
        panelSearchF.setName("panelSearchF"); // NOI18N
        // Preferred height 72 against an 84 minimum.
        panelSearchF.setPreferredSize(new java.awt.Dimension(800, 72));

        // Pinned at 100x20 like fieldSID.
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

        // Vertical dividers with preferred size 10x50 between the customer fields and the booking
        // fields.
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

        // fieldSBookedOn and fieldSBookingNo set only a preferred size, so they can shrink, unlike
        // the pinned fields on this tab.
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

        // Divider between the tracking field and the two lawyer checkboxes.
        seperetorLawyer.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperetorLawyer.setName("seperetorLawyer"); // NOI18N
        seperetorLawyer.setPreferredSize(new java.awt.Dimension(10, 50));

        checkboxSLawyerList.setText(resourceMap.getString("checkboxSLawyerList.text")); // NOI18N
        checkboxSLawyerList.setFocusPainted(false);
        checkboxSLawyerList.setName("checkboxSLawyerList"); // NOI18N
        // Action listeners on the two lawyer checkboxes, so keyboard toggles reach the handlers
        // too.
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

        // Tab F: customer ID, name, e-mail | booked-on, booking no | tracking ID | lawyer
        // checkboxes. A trailing gap of 211 up to MAX takes spare width.
        javax.swing.GroupLayout panelSearchFLayout = new javax.swing.GroupLayout(panelSearchF);
        panelSearchF.setLayout(panelSearchFLayout);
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
        // The lawyer checkboxes start after the default container gap. The field stacks start 12
        // pixels down, and both groups are TRAILING-aligned.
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

        // Tab F is index 5.
        tabSaleSearch.addTab(bundle.getString("search_search_f"), panelSearchF); // NOI18N

        panelLoading.setName("panelLoading"); // NOI18N

        javax.swing.GroupLayout panelLoadingLayout = new javax.swing.GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        // Empty 31x25 area in the button bar between the cancel and search buttons. It holds no
        // children here.
        panelLoadingLayout.setHorizontalGroup(
                panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 31, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
                panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 25, Short.MAX_VALUE)
        );

        buttonStopEbayAssign.setText(resourceMap.getString("buttonStopEbayAssign.text")); // NOI18N
        buttonStopEbayAssign.setFocusPainted(false);
        // Pinned at 134x25.
        buttonStopEbayAssign.setMaximumSize(new java.awt.Dimension(134, 25));
        buttonStopEbayAssign.setMinimumSize(new java.awt.Dimension(134, 25));
        buttonStopEbayAssign.setName("buttonStopEbayAssign"); // NOI18N
        buttonStopEbayAssign.setPreferredSize(new java.awt.Dimension(134, 25));

        // Font and colour come from the resource map. Missing entries leave the look-and-feel
        // defaults.
        labelAssignEbayPurchases.setFont(resourceMap.getFont("labelAssignEbayPurchases.font")); // NOI18N
        labelAssignEbayPurchases.setForeground(resourceMap.getColor("labelAssignEbayPurchases.foreground")); // NOI18N
        labelAssignEbayPurchases.setText(resourceMap.getString("labelAssignEbayPurchases.text")); // NOI18N
        labelAssignEbayPurchases.setName("labelAssignEbayPurchases"); // NOI18N
        labelAssignEbayPurchases.setPreferredSize(new java.awt.Dimension(150, 25));

        // Left search button labelled from the default bundle's "button_search" key. The right
        // buttonSearch takes its text from the resource map.
        buttonSearchLeft.setText(bundle.getString("button_search")); // NOI18N
        buttonSearchLeft.setFocusPainted(false);
        buttonSearchLeft.setName("buttonSearchLeft"); // NOI18N
        buttonSearchLeft.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonResetLeft.setText(resourceMap.getString("buttonResetLeft.text")); // NOI18N
        buttonResetLeft.setFocusPainted(false);
        buttonResetLeft.setName("buttonResetLeft"); // NOI18N
        buttonResetLeft.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        // buttonSearch keeps the default focus painting, unlike the other buttons in this bar.
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonCancelSearch.setText(resourceMap.getString("buttonCancelSearch.text")); // NOI18N
        buttonCancelSearch.setFocusPainted(false);
        buttonCancelSearch.setName("buttonCancelSearch"); // NOI18N
        // Action listener on the cancel button, so keyboard activation reaches the handler as
        // well.
        buttonCancelSearch.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelSearchActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelSearchLayout = new javax.swing.GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        // One button row under the tab pane. Left: search, reset, stop button and status label. A
        // gap from 219 up to MAX pushes cancel, the loading slot, search and reset to the right
        // edge. The tab pane spans the full width, 1065 preferred.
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
        // Tab pane at its preferred height, then a non-resizable button row. Both baseline groups
        // and the loading slot take one shared height.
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

        // Line border colour from the resource map key "panelSales.border.lineColor".
        panelSales.setBorder(javax.swing.BorderFactory.createLineBorder(resourceMap.getColor("panelSales.border.lineColor"))); // NOI18N
        panelSales.setName("panelSales"); // NOI18N
        // Preferred 1026x200 is ignored inside the root layout, which gives panelSales its own
        // sizes (1097 wide, 300 high).
        panelSales.setPreferredSize(new java.awt.Dimension(1026, 200));

        panelSalesAllTop.setName("panelSalesAllTop"); // NOI18N

        panelImageBarAll.setName("panelImageBarAll"); // NOI18N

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

        labelState.setText(bundle1.getString("state")); // NOI18N
        labelState.setName("labelState"); // NOI18N

        // Minimum 34x11. Its own layout asks for 34x20 as the smallest size.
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

        javax.swing.GroupLayout panelSalesAllTopLayout = new javax.swing.GroupLayout(panelSalesAllTop);
        panelSalesAllTop.setLayout(panelSalesAllTopLayout);
        // Image bar, a 26-pixel gap, the state label and the state slot, then a trailing gap from
        // 945 up to MAX that takes the rest.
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
        // Non-resizable group: the image bar, label and slot share one height.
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

        panelSalesAllTable.setName("panelSalesAllTable"); // NOI18N
        // Preferred 880x100, but the enclosing layout asks 250 high for this panel.
        panelSalesAllTable.setPreferredSize(new java.awt.Dimension(880, 100));

        // Zero empty border, so the table area meets panelSales's line border with no inset.
        paneAll.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Alignment 0, that is left and top, for containers that honour component alignment.
        // GroupLayout here places the pane by its groups.
        paneAll.setAlignmentX(0.0F);
        paneAll.setAlignmentY(0.0F);
        paneAll.setName("paneAll"); // NOI18N
        paneAll.setPreferredSize(new java.awt.Dimension(880, 100));

        javax.swing.GroupLayout panelSalesAllTableLayout = new javax.swing.GroupLayout(panelSalesAllTable);
        panelSalesAllTable.setLayout(panelSalesAllTableLayout);
        // The scroll pane fills the table panel both ways: 1095 preferred wide, growing without
        // limit.
        panelSalesAllTableLayout.setHorizontalGroup(
                panelSalesAllTableLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(paneAll, javax.swing.GroupLayout.DEFAULT_SIZE, 1095, Short.MAX_VALUE)
        );
        // A preferred height of 250 in the layout overrides the pane's own 100.
        panelSalesAllTableLayout.setVerticalGroup(
                panelSalesAllTableLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(paneAll, javax.swing.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
        );

        // Top strip at its preferred height, then the table area takes all remaining height, 250
        // preferred.
        javax.swing.GroupLayout panelSalesLayout = new javax.swing.GroupLayout(panelSales);
        panelSales.setLayout(panelSalesLayout);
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

        // Root layout. panelSearch over panelSales in one sequential group, and panelSalesList in
        // a parallel group that also starts at the origin. panelSalesList therefore covers the
        // same area as the other two.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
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
        // panelSearch stays at its fixed 163 height. panelSales takes the rest: 300 preferred, or
        // at an actual 480 high roughly 480 - 163 - gaps.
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

}
