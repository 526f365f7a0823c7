/*
 * Builds the ticket list screen: a tabbed search form, a status combo with a toolbar, a scrolling
 * ticket table, and buttons that save or discard table edits. Widgets and search state live in
 * public static fields, so other classes and the static methods here all drive one shared screen,
 * and constructing a second instance reassigns them. The Search button, the Enter key and the
 * change buttons all end in startLoad, which runs StartLoadTask on the application's task service.
 * The task disables the form, rebuilds the table, re-enables the form and posts a row count to the
 * status bar. The reload flag decides whether a rebuild keeps the scroll position, and
 * assignTixxerArticle drives a blinking banner while an article assignment for a chosen auction is
 * active.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

/**
 * As KeyListener it turns Enter in the registered search widgets into a list load. As
 * FocusListener it selects the whole content of a search text field when that field gains focus.
 */
public class TicketsList extends javax.swing.JPanel implements KeyListener, FocusListener {
    
    /** COMPONENTS **/
    public static javax.swing.JButton buttonCancelChanges;
    /**
     * Clears the search form through resetSearchFields. Its action command is "reset".
     */
    public static javax.swing.JButton buttonReset;
    /**
     * Starts a load through ButtonActionListener. It is also registered for key events, so Enter
     * while it has focus runs startLoad.
     */
    public static javax.swing.JButton buttonSearch;
    /**
     * Disabled at start and by deactivateComponents. activateComponents does not re-enable it, so
     * it stays off until other code enables it.
     */
    public static javax.swing.JButton buttonSendChanges;
    /**
     * Shown only while an assignment is active. Its click runs stopTixxerArticleAssignment.
     */
    public static javax.swing.JButton buttonStopTixxerAssignment;
    public static javax.swing.JCheckBox checkboxSAddition;
    public static javax.swing.JCheckBox checkboxSAllMP;
    public static javax.swing.JCheckBox checkboxSFrom;
    public static javax.swing.JCheckBox checkboxSFromTo;
    public static javax.swing.JCheckBox checkboxSNoHotel;
    public static javax.swing.JCheckBox checkboxSNoInventory;
    public static javax.swing.JCheckBox checkboxSOnlyHotel;
    public static javax.swing.JCheckBox checkboxSSW;
    public static javax.swing.JCheckBox checkboxSSWInHand;
    public static javax.swing.JCheckBox checkboxSTB;
    public static javax.swing.JCheckBox checkboxSTo;
    public static javax.swing.JCheckBox checkboxSVG;
    public static javax.swing.JCheckBox checkboxSWTS;
    /**
     * Holds a blank first item followed by the child categories. Combo index i (i ≥ 1) maps to
     * childCategoryIds[i-1].
     */
    public static javax.swing.JComboBox comboChildCat;
    /**
     * Refilled by comboChildCatActionPerformed each time a child category is chosen. After its
     * blank first item, combo index i maps to grandchildCategoryIds[i-1].
     */
    public static javax.swing.JComboBox comboGrandChildCat;
    /**
     * After a blank item at index 0, combo index i lines up with adminIDs[i-1].
     */
    public static javax.swing.JComboBox comboSAdmins;
    /**
     * After a blank item at index 0, combo index i lines up with countryIds[i-1]. The last entry
     * pairs with the final countryIds slot, which holds -1.
     */
    public static javax.swing.JComboBox comboSEventCountries;
    public static javax.swing.JComboBox comboSEventDate;
    /**
     * After a blank item at index 0, combo index i lines up with partnerIDs[i-1].
     */
    public static javax.swing.JComboBox comboSPartners;
    public static javax.swing.JComboBox comboSState;
    public static javax.swing.JComboBox comboSTicketType;
    public static javax.swing.JTextField fieldSCat;
    public static javax.swing.JTextField fieldSCity;
    /**
     * This is the only date chooser in the single-date modes, and the start date when
     * checkboxSFromTo is selected.
     */
    public static com.toedter.calendar.JDateChooser fieldSDate;
    /**
     * Visible only while checkboxSFromTo is selected. It is hidden at start, on reset and by the
     * other two date modes.
     */
    public static com.toedter.calendar.JDateChooser fieldSDateTo;
    public static javax.swing.JTextField fieldSEvent;
    public static javax.swing.JTextField fieldSID;
    public static javax.swing.JTextField fieldSVenue;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    /**
     * Toggled once per second by blink while assignTixxerArticle is 1.
     */
    public static javax.swing.JLabel labelAssignTixxer;
    /**
     * Hidden unless one of the three date checkboxes is selected. checkDateComponents swaps its
     * text between the from, after and to prefixes.
     */
    private static javax.swing.JLabel labelDateFrom;
    /**
     * Blank except in range mode, where it labels the second date chooser.
     */
    private static javax.swing.JLabel labelDateTo;
    private static javax.swing.JLabel labelGrandChildCat;
    private javax.swing.JLabel labelID;
    private javax.swing.JLabel labelState;
    private javax.swing.JLabel labelTicketType;
    public static javax.swing.JLabel labelTixxerAuction;
    private javax.swing.JPanel panelChanges;
    private javax.swing.JPanel panelImageBar;
    /**
     * Holds the loading animation. It is visible only between deactivateComponents and
     * activateComponents.
     */
    public static javax.swing.JPanel panelLoading;
    public static javax.swing.JPanel panelSearch;
    private javax.swing.JPanel panelSearchA;
    private javax.swing.JPanel panelSearchB;
    private javax.swing.JPanel panelSearchC;
    private javax.swing.JPanel panelSearchD;
    private javax.swing.JPanel panelSearchE;
    private javax.swing.JPanel panelTickets;
    /**
     * Root panel of the screen. loadCursor sets its cursor during loads.
     */
    public static javax.swing.JPanel panelTicketsList;
    private javax.swing.JPanel panelTicketsTop;
    private javax.swing.JScrollPane scrollPaneTable;
    private javax.swing.JSeparator seperatorC1;
    private javax.swing.JSeparator seperatorC2;
    /**
     * Filled in initComponents with tabs A to E at indices 0 to 4. prepareBrokerVersion removes
     * two of them and renames by index.
     */
    private javax.swing.JTabbedPane tabTicketsSearch;
    /**
     * The table component placed in scrollPaneTable. StartLoadTask calls init, iniScrollPane and
     * showTable on it for every load.
     */
    public static TicketsTableClass TableTickets;
    /** END: COMPONENTS **/
    
    public TicketsList() {
        
        // initComponents must run first because init touches nearly every widget it creates.
        // Instance field initializers such as con, cp and the lists run before this body, so init
        // can already issue requests and fill combos.
        initComponents();
        init();
        
        // The table is created only after init has run. Nothing in init or hideComponents uses it.
        TableTickets = new TicketsTableClass();
        TableTickets.setOpaque(true);
        scrollPaneTable.setViewportView(TableTickets);
        
        // checkboxSTB is built, styled and reset like the other checkboxes but kept hidden.
        hideComponents();
        
        // Mac sizing overrides run last so they replace the sizes set by initComponents and init.
        if (ValdeNixView.isMacOS) { prepareMacOSView(); }
        
    }
    
    /**
     * Prepare view for Mac OS X
     */
    private void prepareMacOSView() {
        
        // tabTicketsSearch
        tabTicketsSearch.setPreferredSize(new java.awt.Dimension(800, 130));
        // Preferred and minimum sizes are both 800x130, so the layout cannot shrink the tab area
        // below this Mac size. repaint and revalidate make the already-laid-out panel pick up the
        // change.
        tabTicketsSearch.setMinimumSize(new java.awt.Dimension(800, 130));
        tabTicketsSearch.repaint();
        tabTicketsSearch.revalidate();
        // panelSearch
        panelSearch.setPreferredSize(new java.awt.Dimension(900, 190));
        // The outer search panel grows to 900x190 in the same way, so it can hold the taller tab
        // area.
        panelSearch.setMinimumSize(new java.awt.Dimension(900, 190));
        panelSearch.repaint();
        panelSearch.revalidate();
        // Dates
        fieldSDate.setBackground(Color.white);
        // White background for the date choosers on Mac, so they match the white panels set in
        // init.
        fieldSDateTo.setBackground(Color.white);
        // Buttons
        buttonSearch.setPreferredSize(new java.awt.Dimension(120,buttonSearch.getPreferredSize().height));
        buttonReset.setPreferredSize(new java.awt.Dimension(120,buttonReset.getPreferredSize().height));
        // The change buttons become 150 wide and 6 px taller than their current preferred height.
        buttonCancelChanges.setPreferredSize(new java.awt.Dimension(150,buttonCancelChanges.getPreferredSize().height+6));
        buttonCancelChanges.setMinimumSize(new java.awt.Dimension(150,buttonCancelChanges.getPreferredSize().height+6));
        buttonCancelChanges.revalidate();
        buttonCancelChanges.repaint();
        buttonSendChanges.setPreferredSize(new java.awt.Dimension(150,buttonSendChanges.getPreferredSize().height+6));
        buttonSendChanges.setMinimumSize(new java.awt.Dimension(150,buttonSendChanges.getPreferredSize().height+6));
        buttonSendChanges.revalidate();
        buttonSendChanges.repaint();
        // The width follows the cancel button sized just above (150 + 30 = 180), and the height
        // copies its enlarged height. This line must stay after the cancel-button lines.
        buttonStopTixxerAssignment.setPreferredSize(new java.awt.Dimension(buttonCancelChanges.getPreferredSize().width+30,buttonCancelChanges.getPreferredSize().height));
        // Labels
        labelState.setPreferredSize(new java.awt.Dimension(labelState.getPreferredSize().width,labelState.getPreferredSize().height+10));
        // Date fields size
        fieldSDate.setPreferredSize(new java.awt.Dimension(120, 20));
        // Both date choosers are fixed at 120x20 through preferred and maximum size, so
        // GroupLayout cannot stretch them on Mac.
        fieldSDateTo.setPreferredSize(new java.awt.Dimension(120, 20));
        fieldSDate.setMaximumSize(new java.awt.Dimension(120, 20));
        fieldSDateTo.setMaximumSize(new java.awt.Dimension(120, 20));
    }
    
    /**
     * Hide components
     */
    private void hideComponents() {

        // Hiding leaves the checkbox in place for resetSearchFields and the enable/disable
        // methods, which still update it.
        checkboxSTB.setVisible(false);
    }
    
    /**
     * Init components
     */
    private void init() {
        
        // Every panel and checkbox is painted white so the form has one background across all
        // tabs.
        panelTicketsList.setBackground(Color.white);
        panelSearch.setBackground(Color.white);
        panelTicketsTop.setBackground(Color.white);
        panelTickets.setBackground(Color.white);
        panelChanges.setBackground(Color.white);
        panelSearchA.setBackground(Color.white);
        panelSearchB.setBackground(Color.white);
        panelSearchC.setBackground(Color.white);
        panelSearchD.setBackground(Color.white);
        panelSearchE.setBackground(Color.white);
        checkboxSAllMP.setBackground(Color.white);
        checkboxSWTS.setBackground(Color.white);
        checkboxSSW.setBackground(Color.white);
        checkboxSVG.setBackground(Color.white);
        checkboxSSWInHand.setBackground(Color.white);
        checkboxSNoInventory.setBackground(Color.white);
        checkboxSNoHotel.setBackground(Color.white);
        checkboxSOnlyHotel.setBackground(Color.white);
        checkboxSAddition.setBackground(Color.white);
        checkboxSTB.setBackground(Color.white);
        checkboxSFromTo.setBackground(Color.white);
        checkboxSFrom.setBackground(Color.white);
        checkboxSTo.setBackground(Color.white);
        
        // The form starts in single-date mode: second chooser and from-label hidden, to-label
        // blank. checkDateComponents and resetSearchFields produce the same state when no date
        // checkbox is selected.
        fieldSDateTo.setVisible(false);
        labelDateFrom.setVisible(false);
        labelDateTo.setText("");
        
        panelLoading.setBackground(Color.white);
        // The loading panel starts hidden. deactivateComponents shows it during a load.
        panelLoading.setVisible(false);
        
        // Fills panelLoading with the animated image. Any failure is swallowed, so the panel stays
        // empty.
        loadGif();
        
        // toolBar is static and assigned here. loadCursor needs it, so cursor methods only work
        // after the first TicketsList is built.
        toolBar = new TicketsListToolBar();
        // BorderLayout replaces the GroupLayout placeholder that initComponents gave this panel,
        // so the toolbar can sit on its west edge.
        panelImageBar.setLayout(new BorderLayout());
        panelImageBar.add(toolBar,BorderLayout.WEST);
        
        /** KEY EVENTS **/
        buttonSearch.addKeyListener(this);
        // Each widget registered here sends key presses to keyPressed, where Enter starts a load
        // from any search input.
        fieldSID.addKeyListener(this);
        fieldSEvent.addKeyListener(this);
        fieldSCity.addKeyListener(this);
        fieldSVenue.addKeyListener(this);
        fieldSCat.addKeyListener(this);
        comboSState.addKeyListener(this);
        comboSAdmins.addKeyListener(this);
        comboSPartners.addKeyListener(this);
        comboSEventCountries.addKeyListener(this);
        comboSEventDate.addKeyListener(this);
        checkboxSAllMP.addKeyListener(this);
        checkboxSWTS.addKeyListener(this);
        checkboxSSW.addKeyListener(this);
        checkboxSVG.addKeyListener(this);
        checkboxSSWInHand.addKeyListener(this);
        checkboxSNoInventory.addKeyListener(this);
        comboSTicketType.addKeyListener(this);
        checkboxSFromTo.addKeyListener(this);
        checkboxSFrom.addKeyListener(this);
        checkboxSTo.addKeyListener(this);
        /** END: KEY EVENTS **/
        
        /** FOCUS EVENTS **/
        fieldSID.addFocusListener(this);
        // Only JTextFields are registered for focus events, which keeps the cast in focusGained
        // valid. A non-text component added here would throw ClassCastException on focus.
        fieldSEvent.addFocusListener(this);
        fieldSCity.addFocusListener(this);
        fieldSVenue.addFocusListener(this);
        fieldSCat.addFocusListener(this);
        /** END: FOCUS EVENTS **/
        
        iniComboState();
        iniComboEventDate();
        iniCombosAdminsAndPartners();
        iniComboEventCountries();
        iniComboChildCat();

        // The change buttons start disabled, and the toolbar buttons stay off until a load returns
        // rows.
        buttonCancelChanges.setEnabled(false);
        buttonSendChanges.setEnabled(false);
        TicketsListToolBar.toggleButtons(false);
        
        /** ACTION COMMANDS **/
        buttonSearch.setActionCommand("search");
        buttonReset.setActionCommand("reset");
        buttonCancelChanges.setActionCommand("cancelChanges");
        buttonSendChanges.setActionCommand("sendChanges");
        /** END: ACTION COMMANDS **/
        
        /** ACTION LISTENERS **/
        ActionListener actionListener = new ButtonActionListener();
        // One shared listener instance handles all four buttons and dispatches on the action
        // command.
        buttonSearch.addActionListener(actionListener);
        buttonReset.addActionListener(actionListener);
        buttonCancelChanges.addActionListener(actionListener);
        buttonSendChanges.addActionListener(actionListener);
        /** END: ACTION LISTENERS **/

        try {jbInit();} catch(Exception e) {}
        
        /** BROKER VERSION **/
        if(ValdeNixView.adminType.equals("broker")) { prepareBrokerVersion(); }
        
        /** TIXXER ARTICLE ASSIGNMENT **/
        labelAssignTixxer.setVisible(false);
        // The assignment banner, stop button and auction label start hidden.
        // startTixxerArticleAssignment shows them.
        buttonStopTixxerAssignment.setVisible(false);
        labelTixxerAuction.setVisible(false);
        
        /** POWERSELLER COMBOS **/
        checkboxSAllMP.setVisible(false);
        // checkboxSAllMP, checkboxSWTS and checkboxSSW are hidden for every admin type.
        // checkboxSVG is hidden for promoter and broker and relabelled for everyone else.
        checkboxSWTS.setVisible(false);
        checkboxSSW.setVisible(false);
        if(ValdeNixView.adminType.equals("promoter") || ValdeNixView.adminType.equals("broker")) {
            checkboxSVG.setVisible(false);
        } else {
            checkboxSVG.setText("Tixxer");
        }
    }
    
    /**
     * Prepare broker version
     */
    private void prepareBrokerVersion() {
        
        // This relies on initComponents having added tabs A to E at indices 0 to 4. After removing
        // B and D, tabs A, C and E sit at 0, 1 and 2, so the next two lines give tab C the B title
        // and tab E the C title.
        tabTicketsSearch.remove(panelSearchB);
        tabTicketsSearch.remove(panelSearchD);
        tabTicketsSearch.setTitleAt(1, ResourceBundle.getBundle("valdenix/languages/default").getString("search_search_b"));
        tabTicketsSearch.setTitleAt(2, ResourceBundle.getBundle("valdenix/languages/default").getString("search_search_c"));
        // The separator hidden here is the one before checkboxSNoInventory, so it disappears
        // together with that checkbox.
        seperatorC1.setVisible(false);
        checkboxSNoInventory.setVisible(false);
        checkboxSAddition.setVisible(false);
    }
    
    /**
     * Init combos admins and partners
     */
    private void iniCombosAdminsAndPartners() {
        
        // Admins come from one request filtered by ValdeNixView.promoterID. Partners are requested
        // only for non-promoter admins, so arrayPartner stays null for promoters; it is read only
        // in the non-promoter branch below.
        xmlClass xml = new xmlClass(2);
        String admins = con.MakeUrlRequest("action=GetAdminNames&type=admins&promoterID="+ValdeNixView.promoterID);
        String partner = "";
        if(!ValdeNixView.adminType.equals("promoter")) { partner = con.MakeUrlRequest("action=GetAdminNames&type=partner"); }
        // readXML returns one row per entry. Column 0 is used as the display name and column 1 as
        // the numeric id.
        arrayAdmins = xml.readXML(admins,"MessagesAdmins");
        if(!ValdeNixView.adminType.equals("promoter")) { arrayPartner = xml.readXML(partner,"MessagesPartner"); }
        // Both id lists are emptied so their indices start at 0 for this fill and stay parallel to
        // the combo entries added next.
        adminIDs.clear();
        partnerIDs.clear();
        
        // The blank first item is what resetSearchFields selects, and it is why every combo index
        // maps to list index i-1.
        comboSAdmins.addItem("");
        comboSPartners.addItem("");
        for(int x=0; x<arrayAdmins.length; x++) {
            comboSAdmins.addItem(arrayAdmins[x][0]);
            // The id is parsed from the row's text. A non-numeric value throws
            // NumberFormatException, which is not caught here or in init and so escapes the
            // constructor.
            adminIDs.add(new Integer(arrayAdmins[x][1].toString()));
        }
        // This first fixed partner entry sits at combo index 1 and pairs with partnerIDs[0]. Fixed
        // entries carry the negative ids added beside them.
        comboSPartners.addItem("Ohne Partner");
        partnerIDs.add(-5);
        
        // Non-promoters get five more fixed rows, the last a separator paired with id 0, then the
        // server partners. Example: the first server partner lands at combo index 7 and maps to
        // partnerIDs[6].
        if(!ValdeNixView.adminType.equals("promoter")) {
            comboSPartners.addItem("Northwind");
            partnerIDs.add(-3); 
            comboSPartners.addItem("Alle Partner");
            partnerIDs.add(-4);
            comboSPartners.addItem("Alle Portal-Seller");
            partnerIDs.add(-6);
            comboSPartners.addItem("Southgate");
            partnerIDs.add(-1);
            comboSPartners.addItem(" ---------------------------"); 
            partnerIDs.add(0);
            
            for(int x=0; x<arrayPartner.length; x++) {
                comboSPartners.addItem(arrayPartner[x][0]);
                partnerIDs.add(new Integer(arrayPartner[x][1].toString()));
            }
        } else {
            // Promoters get only these two fixed entries after the first one, with no server
            // partner list.
            comboSPartners.addItem("Examplehouse"); 
            partnerIDs.add(-2);
            comboSPartners.addItem("SOUTHGATE"); 
            partnerIDs.add(-1);
        }
    }
    
    /**
     * Init combo event countries
     */
    private void iniComboEventCountries() {
        
        // Each returned row gives the id in column 0 and the display name in column 2.
        xmlClass xml = new xmlClass(3);
        String xmlCode = con.MakeUrlRequest("action=GetEventCountries");
        Object[][] cData = xml.readXML(xmlCode, "Countries");

        comboSEventCountries.addItem("");
        // One extra slot holds the trailing entry's id. Example with 4 countries: the combo has
        // blank, 4 countries and the trailing entry at 0 to 5; countryIds has length 5, with ids
        // at 0 to 3 and -1 at index 4, so combo index i maps to countryIds[i-1].
        countryIds = new int[cData.length+1];
        for(int j=0; j<cData.length; j++) {
            int cId = Integer.parseInt(cData[j][0].toString());
            comboSEventCountries.addItem(cData[j][2]);
            countryIds[j] = cId;
        }
        comboSEventCountries.addItem("Ausland");
        countryIds[countryIds.length-1] = -1;
    }
    
    /**
     * Init combo child category
     */
    private void iniComboChildCat() {
        
        // The reply is read as rows with an id in column 0 and a name in column 1.
        String result = con.MakeUrlRequest("action=GetChildCategories&&parentCat=2");
        xmlClass xml = new xmlClass(2);
        Object[][] data = xml.readXML(result,"ChildCategories");
        
        comboChildCat.addItem("");
        // An empty reply leaves childCategoryIds null and the combo holding only its blank item.
        // Only index 0 is then selectable, and the handler never indexes the array for it.
        if(data.length > 0) {
            childCategoryIds = new int[data.length];
            for(int x=0; x<data.length; x++) {
                // Row x becomes combo index x+1, with its id at childCategoryIds[x].
                int Key = Integer.parseInt(data[x][0].toString());
                comboChildCat.addItem(data[x][1].toString());
                childCategoryIds[x] = Key;
            }
        }
    }
    
    
    /**
     * Deactivate components
     */
    public static void deactivateComponents() {
        
        // Shows the loading animation and disables every search input and the four buttons. The
        // isEnabled checks in ButtonActionListener then ignore clicks while a load runs.
        panelLoading.setVisible(true);
        fieldSID.setEnabled(false);
        fieldSEvent.setEnabled(false);
        fieldSCity.setEnabled(false);
        fieldSVenue.setEnabled(false);
        fieldSDate.setEnabled(false);
        fieldSDateTo.setEnabled(false);
        fieldSCat.setEnabled(false);
        comboSState.setEnabled(false);
        comboSAdmins.setEnabled(false);
        comboSPartners.setEnabled(false);
        comboSEventCountries.setEnabled(false);
        comboSEventDate.setEnabled(false);
        checkboxSAllMP.setEnabled(false);
        checkboxSWTS.setEnabled(false);
        checkboxSVG.setEnabled(false);
        checkboxSSW.setEnabled(false);
        checkboxSSWInHand.setEnabled(false);
        checkboxSFromTo.setEnabled(false);
        checkboxSFrom.setEnabled(false);
        checkboxSTo.setEnabled(false);
        checkboxSNoInventory.setEnabled(false);
        checkboxSNoHotel.setEnabled(false);
        checkboxSOnlyHotel.setEnabled(false);
        checkboxSAddition.setEnabled(false);
        checkboxSTB.setEnabled(false);
        comboChildCat.setEnabled(false);
        comboGrandChildCat.setEnabled(false);
        comboSTicketType.setEnabled(false);
        // The change buttons are disabled here as well. activateComponents leaves them disabled
        // afterwards.
        buttonCancelChanges.setEnabled(false);
        buttonSendChanges.setEnabled(false);
        buttonSearch.setEnabled(false);
        buttonReset.setEnabled(false);
        
        /** SET STATUSBAR TEXT **/
        ValdeNixView.textStatusBar.setVisible(true);
        ValdeNixView.textStatusBar.setText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("loading_list"));
    }
    
    
    /**
     * Activate components
     */
    public static void activateComponents() {
        
        // Mirrors deactivateComponents for the search inputs and the Search/Reset buttons only;
        // the change buttons are not re-enabled.
        panelLoading.setVisible(false);
        fieldSID.setEnabled(true);
        fieldSEvent.setEnabled(true);
        fieldSCity.setEnabled(true);
        fieldSVenue.setEnabled(true);
        fieldSDate.setEnabled(true);
        fieldSDateTo.setEnabled(true);
        fieldSCat.setEnabled(true);
        comboSState.setEnabled(true);
        comboSAdmins.setEnabled(true);
        comboSPartners.setEnabled(true);
        comboSEventCountries.setEnabled(true);
        comboSEventDate.setEnabled(true);
        checkboxSAllMP.setEnabled(true);
        checkboxSWTS.setEnabled(true);
        checkboxSVG.setEnabled(true);
        checkboxSSW.setEnabled(true);
        checkboxSSWInHand.setEnabled(true);
        checkboxSFromTo.setEnabled(true);
        checkboxSFrom.setEnabled(true);
        checkboxSTo.setEnabled(true);
        checkboxSNoInventory.setEnabled(true);
        checkboxSNoHotel.setEnabled(true);
        checkboxSOnlyHotel.setEnabled(true);
        checkboxSAddition.setEnabled(true);
        checkboxSTB.setEnabled(true);
        comboChildCat.setEnabled(true);
        comboGrandChildCat.setEnabled(true);
        comboSTicketType.setEnabled(true);
        buttonSearch.setEnabled(true);
        buttonReset.setEnabled(true);
        
        /** SET STATUSBAR TEXT **/
        ValdeNixView.textStatusBar.setVisible(true);
    }
    
    /**
     * Reset search fields
     */
    public static void resetSearchFields() {
        
        // Empties the text fields and date choosers. comboSState is not touched, so the status
        // filter survives a reset.
        fieldSID.setText("");
        fieldSEvent.setText("");
        fieldSCity.setText("");
        fieldSVenue.setText("");
        fieldSCat.setText("");
        fieldSDate.setDate(null);
        fieldSDateTo.setDate(null);
        // setSelected changes the checkboxes without firing their action listeners. That is why
        // the toolbar ignore button is reset explicitly at the end instead of through
        // checkboxSNoInventoryActionPerformed.
        checkboxSAllMP.setSelected(false);
        checkboxSWTS.setSelected(false);
        checkboxSVG.setSelected(false);
        checkboxSSW.setSelected(false);
        checkboxSSWInHand.setSelected(false);
        // Index 0 is the blank item added by the init methods, or the first entry for
        // comboSEventDate, which is its default.
        comboSAdmins.setSelectedIndex(0);
        comboSPartners.setSelectedIndex(0);
        comboSEventCountries.setSelectedIndex(0);
        comboSEventDate.setSelectedIndex(0);
        checkboxSFromTo.setSelected(false);
        checkboxSFrom.setSelected(false);
        checkboxSTo.setSelected(false);
        checkboxSNoInventory.setSelected(false);
        checkboxSNoHotel.setSelected(false);
        checkboxSOnlyHotel.setSelected(false);
        checkboxSAddition.setSelected(false);
        checkboxSTB.setSelected(false);
        // Returning the child combo to its blank item also lets comboChildCatActionPerformed hide
        // and empty the grandchild combo and zero childCatId.
        comboChildCat.setSelectedIndex(0);
        // The grandchild combo is reset only while visible. The child-category handler empties it
        // whenever it hides it, and selecting index 0 on an empty combo would throw.
        if(comboGrandChildCat.isVisible()) {
            comboGrandChildCat.setSelectedIndex(0);
        }
        comboSTicketType.setSelectedIndex(0);
        // Restores single-date mode, the same layout init sets and checkDateComponents leaves when
        // no date checkbox is selected.
        labelDateFrom.setVisible(false);
        labelDateTo.setText("");
        fieldSDateTo.setVisible(false);
        // Matches the now unselected checkboxSNoInventory.
        TicketsListToolBar.toggleButtonIgnore(false);
    }
    
    /**
     * Fills the status combo with three entries: any, " Live" and deactivated.
     */
    private void iniComboState() {
        String[] states = {ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("comboState_any")," Live",ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("comboState_deactivated")};
        for(int x=0; x<states.length; x++) {
            comboSState.addItem(states[x]);
        }
        // Index 1, the " Live" entry, is the default. resetSearchFields does not change it.
        comboSState.setSelectedIndex(1);
    }
    
    /**
     * Three event-date entries. The first one added becomes selected, so it is the default that
     * resetSearchFields restores with index 0.
     */
    private void iniComboEventDate() {
        String[] states = {ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("comboEventDate_>_today"),ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("comboEventDate_<_today"),ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("comboEventDate_any")};
        for(int x=0; x<states.length; x++) {
            comboSEventDate.addItem(states[x]);
        }
    }

    /**
     * Creates every widget and lays each panel out with GroupLayout. Texts come from the languages
     * bundles and from the application ResourceMap for this class. Tabs are added in the order A,
     * B, C, D, E, which prepareBrokerVersion depends on by index.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        panelTicketsList = new javax.swing.JPanel();
        panelSearch = new javax.swing.JPanel();
        tabTicketsSearch = new javax.swing.JTabbedPane();
        panelSearchA = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        fieldSEvent = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        fieldSCity = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        fieldSCat = new javax.swing.JTextField();
        labelDateFrom = new javax.swing.JLabel();
        fieldSDate = new com.toedter.calendar.JDateChooser();
        labelDateTo = new javax.swing.JLabel();
        fieldSDateTo = new com.toedter.calendar.JDateChooser();
        checkboxSFromTo = new javax.swing.JCheckBox();
        checkboxSFrom = new javax.swing.JCheckBox();
        checkboxSTo = new javax.swing.JCheckBox();
        jLabel4 = new javax.swing.JLabel();
        panelSearchB = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        comboSAdmins = new javax.swing.JComboBox();
        comboSPartners = new javax.swing.JComboBox();
        jLabel8 = new javax.swing.JLabel();
        comboSEventCountries = new javax.swing.JComboBox();
        jLabel16 = new javax.swing.JLabel();
        comboSEventDate = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        panelSearchC = new javax.swing.JPanel();
        checkboxSAllMP = new javax.swing.JCheckBox();
        checkboxSWTS = new javax.swing.JCheckBox();
        checkboxSSW = new javax.swing.JCheckBox();
        checkboxSVG = new javax.swing.JCheckBox();
        checkboxSSWInHand = new javax.swing.JCheckBox();
        checkboxSNoInventory = new javax.swing.JCheckBox();
        labelID = new javax.swing.JLabel();
        fieldSID = new javax.swing.JTextField();
        seperatorC1 = new javax.swing.JSeparator();
        seperatorC2 = new javax.swing.JSeparator();
        panelSearchD = new javax.swing.JPanel();
        checkboxSNoHotel = new javax.swing.JCheckBox();
        checkboxSOnlyHotel = new javax.swing.JCheckBox();
        checkboxSAddition = new javax.swing.JCheckBox();
        checkboxSTB = new javax.swing.JCheckBox();
        labelTicketType = new javax.swing.JLabel();
        comboSTicketType = new javax.swing.JComboBox();
        fieldSVenue = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        panelSearchE = new javax.swing.JPanel();
        jLabel6 = new javax.swing.JLabel();
        comboChildCat = new javax.swing.JComboBox();
        labelGrandChildCat = new javax.swing.JLabel();
        comboGrandChildCat = new javax.swing.JComboBox();
        buttonReset = new javax.swing.JButton();
        buttonSearch = new javax.swing.JButton();
        panelLoading = new javax.swing.JPanel();
        labelTixxerAuction = new javax.swing.JLabel();
        buttonStopTixxerAssignment = new javax.swing.JButton();
        labelAssignTixxer = new javax.swing.JLabel();
        panelTickets = new javax.swing.JPanel();
        panelTicketsTop = new javax.swing.JPanel();
        labelState = new javax.swing.JLabel();
        comboSState = new javax.swing.JComboBox();
        panelImageBar = new javax.swing.JPanel();
        scrollPaneTable = new javax.swing.JScrollPane();
        panelChanges = new javax.swing.JPanel();
        // Icons are loaded relative to this class's package, so the images folder must sit beside
        // TicketsList.
        javax.swing.ImageIcon buttonDiscard = new javax.swing.ImageIcon(getClass().getResource("images/misc_button_discard.png"));
        buttonCancelChanges = new javax.swing.JButton(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("button_discard_changes"), buttonDiscard);
        javax.swing.ImageIcon buttonSave = new javax.swing.ImageIcon(getClass().getResource("images/misc_button_save.png"));
        buttonSendChanges = new javax.swing.JButton(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("button_save_changes"), buttonSave);

        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(800, 480));

        panelTicketsList.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panelTicketsList.setName("panelTicketsList"); // NOI18N
        panelTicketsList.setPreferredSize(new java.awt.Dimension(1017, 300));

        // Titles and most search labels come from the default bundle. Other texts use the
        // ticketsList bundle (bundle1) or the ResourceMap.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/default");
        panelSearch.setBorder(BorderFactory.createTitledBorder(bundle.getString("search"))); // NOI18N
        panelSearch.setMinimumSize(new java.awt.Dimension(729, 164));
        panelSearch.setName("panelSearch"); // NOI18N
        panelSearch.setPreferredSize(new java.awt.Dimension(729, 164));

        tabTicketsSearch.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        tabTicketsSearch.setFocusable(false);
        tabTicketsSearch.setMinimumSize(new java.awt.Dimension(697, 105));
        tabTicketsSearch.setName("tabTicketsSearch"); // NOI18N
        tabTicketsSearch.setPreferredSize(new java.awt.Dimension(697, 105));

        panelSearchA.setMinimumSize(new java.awt.Dimension(692, 76));
        panelSearchA.setName("panelSearchA"); // NOI18N

        jLabel2.setText(bundle.getString("search_field_performer")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        fieldSEvent.setName("fieldSEvent"); // NOI18N
        fieldSEvent.setPreferredSize(new java.awt.Dimension(100, 20));

        jLabel3.setText(bundle.getString("search_field_city")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSCity.setName("fieldSCity"); // NOI18N
        fieldSCity.setPreferredSize(new java.awt.Dimension(100, 20));

        jLabel5.setText(bundle.getString("search_field_category_block")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        fieldSCat.setName("fieldSCat"); // NOI18N
        fieldSCat.setPreferredSize(new java.awt.Dimension(100, 20));

        // The framework ResourceMap for TicketsList supplies texts, fonts and colours for the
        // widgets whose keys start with the widget name.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsList.class);
        labelDateFrom.setText(resourceMap.getString("labelDateFrom.text")); // NOI18N
        labelDateFrom.setMaximumSize(new java.awt.Dimension(30, 20));
        labelDateFrom.setMinimumSize(new java.awt.Dimension(30, 20));
        labelDateFrom.setName("labelDateFrom"); // NOI18N
        labelDateFrom.setPreferredSize(new java.awt.Dimension(30, 18));

        fieldSDate.setMinimumSize(new java.awt.Dimension(87, 20));
        fieldSDate.setName("fieldSDate"); // NOI18N

        labelDateTo.setText(resourceMap.getString("labelDateTo.text")); // NOI18N
        labelDateTo.setMaximumSize(new java.awt.Dimension(24, 20));
        labelDateTo.setMinimumSize(new java.awt.Dimension(24, 20));
        labelDateTo.setName("labelDateTo"); // NOI18N
        labelDateTo.setPreferredSize(new java.awt.Dimension(24, 20));

        fieldSDateTo.setMinimumSize(new java.awt.Dimension(87, 20));
        fieldSDateTo.setName("fieldSDateTo"); // NOI18N

        checkboxSFromTo.setText(bundle.getString("search_checkbox_from_to")); // NOI18N
        checkboxSFromTo.setFocusPainted(false);
        checkboxSFromTo.setMaximumSize(new java.awt.Dimension(66, 18));
        checkboxSFromTo.setMinimumSize(new java.awt.Dimension(66, 18));
        checkboxSFromTo.setName("checkboxSFromTo"); // NOI18N
        checkboxSFromTo.setPreferredSize(new java.awt.Dimension(66, 18));
        // Both release and click call checkDateComponents with the same position. The method reads
        // the current selection each time, so the second call repeats the first.
        checkboxSFromTo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxSFromToMouseReleased(evt);
            }
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                checkboxSFromToMouseClicked(evt);
            }
        });

        checkboxSFrom.setText(bundle.getString("search_checkbox_after")); // NOI18N
        checkboxSFrom.setFocusPainted(false);
        checkboxSFrom.setMaximumSize(new java.awt.Dimension(37, 20));
        checkboxSFrom.setMinimumSize(new java.awt.Dimension(37, 20));
        checkboxSFrom.setName("checkboxSFrom"); // NOI18N
        checkboxSFrom.setPreferredSize(new java.awt.Dimension(37, 20));
        checkboxSFrom.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxSFromMouseReleased(evt);
            }
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                checkboxSFromMouseClicked(evt);
            }
        });

        checkboxSTo.setText(bundle.getString("search_checkbox_to")); // NOI18N
        checkboxSTo.setFocusPainted(false);
        checkboxSTo.setMaximumSize(new java.awt.Dimension(38, 18));
        checkboxSTo.setMinimumSize(new java.awt.Dimension(38, 18));
        checkboxSTo.setName("checkboxSTo"); // NOI18N
        checkboxSTo.setPreferredSize(new java.awt.Dimension(38, 18));
        checkboxSTo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                checkboxSToMouseReleased(evt);
            }
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                checkboxSToMouseClicked(evt);
            }
        });

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        // Tab A puts labels above their fields in one row, with the three date-mode checkboxes
        // stacked at the right.
        GroupLayout panelSearchALayout = new GroupLayout(panelSearchA);
        panelSearchA.setLayout(panelSearchALayout);
        panelSearchALayout.setHorizontalGroup(
            panelSearchALayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchALayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchALayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSEvent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addGap(10, 10, 10)
                .addGroup(panelSearchALayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchALayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSCat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelDateFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchALayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelDateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSDateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(27, 27, 27)
                .addGroup(panelSearchALayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxSTo, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                    .addComponent(checkboxSFrom, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                    .addComponent(checkboxSFromTo, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelSearchALayout.setVerticalGroup(
            panelSearchALayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchALayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(panelSearchALayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchALayout.createSequentialGroup()
                        .addComponent(checkboxSFromTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, panelSearchALayout.createSequentialGroup()
                        .addGroup(panelSearchALayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(jLabel2)
                            .addComponent(jLabel5)
                            .addComponent(jLabel4))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelSearchALayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(labelDateTo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                            .addComponent(fieldSDate, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                            .addComponent(fieldSCity, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(fieldSEvent, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, panelSearchALayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(fieldSCat, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(labelDateFrom, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                            .addComponent(fieldSDateTo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE))
                        .addGap(25, 25, 25))))
        );

        // Index 0. The tab order here is fixed by the order of these addTab calls.
        tabTicketsSearch.addTab(bundle.getString("search_search_a"), panelSearchA); // NOI18N

        panelSearchB.setMinimumSize(new java.awt.Dimension(692, 76));
        panelSearchB.setName("panelSearchB"); // NOI18N

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        comboSAdmins.setName("comboSAdmins"); // NOI18N
        // Keeps the admin and partner filters mutually exclusive through
        // comboSAdminsActionPerformed.
        comboSAdmins.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboSAdminsActionPerformed(evt);
            }
        });

        comboSPartners.setName("comboSPartners"); // NOI18N
        comboSPartners.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboSPartnersActionPerformed(evt);
            }
        });

        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        comboSEventCountries.setName("comboSEventCountries"); // NOI18N

        jLabel16.setText(resourceMap.getString("jLabel16.text")); // NOI18N
        jLabel16.setName("jLabel16"); // NOI18N

        comboSEventDate.setName("comboSEventDate"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        GroupLayout panelSearchBLayout = new GroupLayout(panelSearchB);
        panelSearchB.setLayout(panelSearchBLayout);
        panelSearchBLayout.setHorizontalGroup(
            panelSearchBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchBLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboSAdmins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8)
                    .addComponent(comboSPartners, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboSEventCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(comboSEventDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(432, Short.MAX_VALUE))
        );
        panelSearchBLayout.setVerticalGroup(
            panelSearchBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchBLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchBLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchBLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboSEventDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSearchBLayout.createSequentialGroup()
                        .addComponent(jLabel16)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboSEventCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSearchBLayout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboSPartners, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSearchBLayout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboSAdmins, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(21, Short.MAX_VALUE))
        );

        // Index 1. Brokers lose this tab in prepareBrokerVersion.
        tabTicketsSearch.addTab(bundle.getString("search_search_b"), panelSearchB); // NOI18N

        panelSearchC.setMinimumSize(new java.awt.Dimension(692, 76));
        panelSearchC.setName("panelSearchC"); // NOI18N

        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("valdenix/languages/ticketsList");
        checkboxSAllMP.setText(bundle1.getString("search_all_mps")); // NOI18N
        checkboxSAllMP.setFocusPainted(false);
        checkboxSAllMP.setName("checkboxSAllMP"); // NOI18N

        checkboxSWTS.setText(resourceMap.getString("checkboxSWTS.text")); // NOI18N
        checkboxSWTS.setFocusPainted(false);
        checkboxSWTS.setName("checkboxSWTS"); // NOI18N

        checkboxSSW.setText(resourceMap.getString("checkboxSSW.text")); // NOI18N
        checkboxSSW.setFocusPainted(false);
        checkboxSSW.setName("checkboxSSW"); // NOI18N

        checkboxSVG.setText(resourceMap.getString("checkboxSVG.text")); // NOI18N
        checkboxSVG.setFocusPainted(false);
        checkboxSVG.setName("checkboxSVG"); // NOI18N

        checkboxSSWInHand.setText(resourceMap.getString("checkboxSSWInHand.text")); // NOI18N
        checkboxSSWInHand.setFocusPainted(false);
        checkboxSSWInHand.setName("checkboxSSWInHand"); // NOI18N

        checkboxSNoInventory.setText(resourceMap.getString("checkboxSNoInventory.text")); // NOI18N
        checkboxSNoInventory.setFocusPainted(false);
        checkboxSNoInventory.setName("checkboxSNoInventory"); // NOI18N
        // Unlike the date checkboxes this one uses an action listener, so a click or keyboard
        // toggle both update the toolbar ignore button.
        checkboxSNoInventory.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSNoInventoryActionPerformed(evt);
            }
        });

        labelID.setText(resourceMap.getString("labelID.text")); // NOI18N
        labelID.setName("labelID"); // NOI18N

        fieldSID.setName("fieldSID"); // NOI18N
        fieldSID.setPreferredSize(new java.awt.Dimension(100, 20));

        seperatorC1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperatorC1.setName("seperatorC1"); // NOI18N

        seperatorC2.setOrientation(javax.swing.SwingConstants.VERTICAL);
        seperatorC2.setName("seperatorC2"); // NOI18N

        GroupLayout panelSearchCLayout = new GroupLayout(panelSearchC);
        panelSearchC.setLayout(panelSearchCLayout);
        panelSearchCLayout.setHorizontalGroup(
            panelSearchCLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchCLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkboxSAllMP)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxSWTS)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxSVG)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxSSW)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxSSWInHand)
                .addGap(10, 10, 10)
                .addComponent(seperatorC1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxSNoInventory)
                .addGap(18, 18, 18)
                .addComponent(seperatorC2, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelID)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSID, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(94, Short.MAX_VALUE))
        );
        panelSearchCLayout.setVerticalGroup(
            panelSearchCLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchCLayout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(panelSearchCLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(panelSearchCLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(labelID)
                        .addComponent(fieldSID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSearchCLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(checkboxSSWInHand, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(checkboxSSW, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(checkboxSVG, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(checkboxSWTS, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(checkboxSAllMP, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(checkboxSNoInventory, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(seperatorC1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                        .addComponent(seperatorC2, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        // Index 2. For brokers it moves to index 1 and takes the B title.
        tabTicketsSearch.addTab(bundle.getString("search_search_c"), panelSearchC); // NOI18N

        panelSearchD.setMinimumSize(new java.awt.Dimension(692, 76));
        panelSearchD.setName("panelSearchD"); // NOI18N

        checkboxSNoHotel.setText(bundle1.getString("search_no_hotel")); // NOI18N
        checkboxSNoHotel.setFocusPainted(false);
        checkboxSNoHotel.setName("checkboxSNoHotel"); // NOI18N

        checkboxSOnlyHotel.setText(bundle1.getString("search_only_hotel")); // NOI18N
        checkboxSOnlyHotel.setFocusPainted(false);
        checkboxSOnlyHotel.setName("checkboxSOnlyHotel"); // NOI18N

        checkboxSAddition.setText(resourceMap.getString("checkboxSAddition.text")); // NOI18N
        checkboxSAddition.setFocusPainted(false);
        checkboxSAddition.setName("checkboxSAddition"); // NOI18N

        checkboxSTB.setText(resourceMap.getString("checkboxSTB.text")); // NOI18N
        checkboxSTB.setFocusPainted(false);
        checkboxSTB.setName("checkboxSTB"); // NOI18N

        labelTicketType.setText(resourceMap.getString("labelTicketType.text")); // NOI18N
        labelTicketType.setName("labelTicketType"); // NOI18N

        // The ticket type combo has a fixed model whose index 0 is the blank entry that
        // resetSearchFields restores.
        comboSTicketType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { " ", "Virtuell", "Bestand" }));
        comboSTicketType.setName("comboSTicketType"); // NOI18N

        fieldSVenue.setText(resourceMap.getString("fieldSVenue.text")); // NOI18N
        fieldSVenue.setName("fieldSVenue"); // NOI18N
        fieldSVenue.setPreferredSize(new java.awt.Dimension(100, 20));

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        GroupLayout panelSearchDLayout = new GroupLayout(panelSearchD);
        panelSearchD.setLayout(panelSearchDLayout);
        panelSearchDLayout.setHorizontalGroup(
            panelSearchDLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchDLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkboxSNoHotel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxSOnlyHotel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxSAddition)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxSTB)
                .addGap(18, 18, 18)
                .addComponent(labelTicketType)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboSTicketType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSVenue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(68, Short.MAX_VALUE))
        );
        panelSearchDLayout.setVerticalGroup(
            panelSearchDLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchDLayout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(panelSearchDLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(checkboxSOnlyHotel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxSAddition, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxSTB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxSNoHotel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelTicketType, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboSTicketType)
                    .addComponent(jLabel9)
                    .addComponent(fieldSVenue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25))
        );

        // Index 3. Brokers lose this tab too.
        tabTicketsSearch.addTab(bundle.getString("search_search_d"), panelSearchD); // NOI18N

        panelSearchE.setMinimumSize(new java.awt.Dimension(692, 76));
        panelSearchE.setName(bundle.getString("search_search_e")); // NOI18N

        java.util.ResourceBundle bundle2 = java.util.ResourceBundle.getBundle("valdenix/languages/ticketsCreate");
        jLabel6.setText(bundle2.getString("event_search_combo_sports_cat")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        comboChildCat.setName("comboChildCat"); // NOI18N
        // Each child-category choice reloads the grandchild combo from con.
        comboChildCat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboChildCatActionPerformed(evt);
            }
        });

        labelGrandChildCat.setText(bundle2.getString("event_search_combo_sports_subcat")); // NOI18N
        labelGrandChildCat.setName("labelGrandChildCat"); // NOI18N

        comboGrandChildCat.setName("comboGrandChildCat"); // NOI18N
        comboGrandChildCat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboGrandChildCatActionPerformed(evt);
            }
        });

        GroupLayout panelSearchELayout = new GroupLayout(panelSearchE);
        panelSearchE.setLayout(panelSearchELayout);
        panelSearchELayout.setHorizontalGroup(
            panelSearchELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchELayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(comboChildCat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelSearchELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboGrandChildCat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelGrandChildCat))
                .addContainerGap(478, Short.MAX_VALUE))
        );
        panelSearchELayout.setVerticalGroup(
            panelSearchELayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchELayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchELayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(labelGrandChildCat))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchELayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboChildCat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboGrandChildCat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(21, Short.MAX_VALUE))
        );

        // Index 4. For brokers it moves to index 2 and takes the C title.
        tabTicketsSearch.addTab(bundle.getString("search_search_e"), panelSearchE); // NOI18N

        buttonReset.setText(bundle.getString("button_reset")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setMaximumSize(new java.awt.Dimension(34, 14));
        buttonReset.setMinimumSize(new java.awt.Dimension(34, 14));
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new java.awt.Dimension(84, 25));

        buttonSearch.setText(bundle.getString("button_search")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new java.awt.Dimension(84, 25));

        panelLoading.setName("panelLoading"); // NOI18N

        // The 31x25 gap only sizes the empty panel. loadingImage later replaces this layout with
        // BorderLayout to hold the animation.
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

        labelTixxerAuction.setFont(resourceMap.getFont("labelTixxerAuction.font")); // NOI18N
        labelTixxerAuction.setText(resourceMap.getString("labelTixxerAuction.text")); // NOI18N
        labelTixxerAuction.setName("labelTixxerAuction"); // NOI18N

        buttonStopTixxerAssignment.setText(resourceMap.getString("buttonStopTixxerAssignment.text")); // NOI18N
        buttonStopTixxerAssignment.setFocusPainted(false);
        buttonStopTixxerAssignment.setName("buttonStopTixxerAssignment"); // NOI18N
        buttonStopTixxerAssignment.setPreferredSize(new java.awt.Dimension(130, 25));
        // Runs stopTixxerArticleAssignment, the same path other classes can call directly.
        buttonStopTixxerAssignment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonStopTixxerAssignmentActionPerformed(evt);
            }
        });

        labelAssignTixxer.setFont(resourceMap.getFont("labelAssignTixxer.font")); // NOI18N
        labelAssignTixxer.setForeground(resourceMap.getColor("labelAssignTixxer.foreground")); // NOI18N
        labelAssignTixxer.setText(resourceMap.getString("labelAssignTixxer.text")); // NOI18N
        labelAssignTixxer.setName("labelAssignTixxer"); // NOI18N
        labelAssignTixxer.setPreferredSize(new java.awt.Dimension(140, 14));

        GroupLayout panelSearchLayout = new GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        // The tab area sits on top. Below it one row holds, left to right, the auction label, stop
        // button, blinking banner, loading panel, Search and Reset.
        panelSearchLayout.setHorizontalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabTicketsSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelSearchLayout.createSequentialGroup()
                        .addComponent(labelTixxerAuction, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonStopTixxerAssignment, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(labelAssignTixxer, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                        .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelSearchLayout.setVerticalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelSearchLayout.createSequentialGroup()
                .addComponent(tabTicketsSearch, GroupLayout.PREFERRED_SIZE, 104, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(labelTixxerAuction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(buttonStopTixxerAssignment, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(labelAssignTixxer, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
                    .addComponent(buttonReset, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelLoading, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(6, 6, 6))
        );

        panelTickets.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("panelTickets.border.lineColor"))); // NOI18N
        panelTickets.setName("panelTickets"); // NOI18N
        panelTickets.setPreferredSize(new java.awt.Dimension(1028, 100));

        panelTicketsTop.setName("panelTicketsTop"); // NOI18N
        panelTicketsTop.setPreferredSize(new java.awt.Dimension(1036, 41));

        labelState.setText(bundle1.getString("state")); // NOI18N
        labelState.setMinimumSize(new java.awt.Dimension(35, 25));
        labelState.setName("labelState"); // NOI18N
        labelState.setPreferredSize(new java.awt.Dimension(35, 25));

        comboSState.setName("comboSState"); // NOI18N

        panelImageBar.setName("panelImageBar"); // NOI18N

        // This placeholder 34x25 layout is replaced in init by a BorderLayout holding the toolbar.
        GroupLayout panelImageBarLayout = new GroupLayout(panelImageBar);
        panelImageBar.setLayout(panelImageBarLayout);
        panelImageBarLayout.setHorizontalGroup(
            panelImageBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 34, Short.MAX_VALUE)
        );
        panelImageBarLayout.setVerticalGroup(
            panelImageBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        GroupLayout panelTicketsTopLayout = new GroupLayout(panelTicketsTop);
        panelTicketsTop.setLayout(panelTicketsTopLayout);
        panelTicketsTopLayout.setHorizontalGroup(
            panelTicketsTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketsTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelImageBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelState, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboSState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(892, Short.MAX_VALUE))
        );
        panelTicketsTopLayout.setVerticalGroup(
            panelTicketsTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketsTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTicketsTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelTicketsTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(labelState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(comboSState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelImageBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        scrollPaneTable.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        scrollPaneTable.setName("scrollPaneTable"); // NOI18N

        GroupLayout panelTicketsLayout = new GroupLayout(panelTickets);
        panelTickets.setLayout(panelTicketsLayout);
        // The ticket panel stacks the toolbar/status row (41 px high) above the scrolling table,
        // which takes all remaining height.
        panelTicketsLayout.setHorizontalGroup(
            panelTicketsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelTicketsTop, GroupLayout.DEFAULT_SIZE, 1021, Short.MAX_VALUE)
            .addComponent(scrollPaneTable, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 1021, Short.MAX_VALUE)
        );
        panelTicketsLayout.setVerticalGroup(
            panelTicketsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketsLayout.createSequentialGroup()
                .addComponent(panelTicketsTop, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE))
        );

        panelChanges.setBorder(BorderFactory.createTitledBorder(bundle1.getString("changes"))); // NOI18N
        panelChanges.setName("panelChanges"); // NOI18N

        buttonCancelChanges.setFocusPainted(false);
        buttonCancelChanges.setMinimumSize(new java.awt.Dimension(108, 26));
        buttonCancelChanges.setName("buttonCancelChanges"); // NOI18N
        buttonCancelChanges.setPreferredSize(new java.awt.Dimension(108, 26));

        buttonSendChanges.setFocusPainted(false);
        buttonSendChanges.setName("buttonSendChanges"); // NOI18N
        buttonSendChanges.setPreferredSize(new java.awt.Dimension(108, 26));

        GroupLayout panelChangesLayout = new GroupLayout(panelChanges);
        panelChanges.setLayout(panelChangesLayout);
        panelChangesLayout.setHorizontalGroup(
            panelChangesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelChangesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonCancelChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonSendChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelChangesLayout.setVerticalGroup(
            panelChangesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelChangesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelChangesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonSendChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonCancelChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout panelTicketsListLayout = new GroupLayout(panelTicketsList);
        panelTicketsList.setLayout(panelTicketsListLayout);
        // The search panel and the changes panel sit side by side above the ticket panel, which
        // stretches with the window.
        panelTicketsListLayout.setHorizontalGroup(
            panelTicketsListLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketsListLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTicketsListLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelTickets, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1023, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, panelTicketsListLayout.createSequentialGroup()
                        .addComponent(panelSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(panelChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelTicketsListLayout.setVerticalGroup(
            panelTicketsListLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketsListLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTicketsListLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelChanges, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelTickets, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE))
        );

        // The screen itself contains only panelTicketsList, stretched to fill it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelTicketsList, GroupLayout.DEFAULT_SIZE, 1043, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelTicketsList, GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    /**
     * Keeps admin and partner filters exclusive. Example: admin 3 selected while partner 2 is set
     * moves partners to 0, and the partner handler then sees partner 0 and changes nothing.
     */
    private void comboSAdminsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboSAdminsActionPerformed
        
        if(comboSAdmins.getSelectedIndex() != 0) {
            if(comboSPartners.getSelectedIndex() != 0) {
                comboSPartners.setSelectedIndex(0);
            }
        }
    }//GEN-LAST:event_comboSAdminsActionPerformed

    /**
     * This handler clears the admin only when both are set. Example: with admin 3, choosing
     * partner 2 moves admins to 0, and the admin handler then sees 0 and leaves partners alone.
     * The filter chosen last wins.
     */
    private void comboSPartnersActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboSPartnersActionPerformed
        
        if(comboSAdmins.getSelectedIndex() != 0) {
            if(comboSPartners.getSelectedIndex() != 0) {
                comboSAdmins.setSelectedIndex(0);
            }
        }
    }//GEN-LAST:event_comboSPartnersActionPerformed

    /**
     * Enables the toolbar's ignore button while checkboxSNoInventory is selected and turns it off
     * when it is cleared.
     */
    private void checkboxSNoInventoryActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxSNoInventoryActionPerformed
        if(checkboxSNoInventory.isSelected()) {
            TicketsListToolBar.toggleButtonIgnore(true);
        } else {
            TicketsListToolBar.toggleButtonIgnore(false);
        }
    }//GEN-LAST:event_checkboxSNoInventoryActionPerformed

    /**
     * Rebuilds the grandchild combo for the chosen child category and updates childCatId and
     * grandChildCatId. The wait cursor covers the blocking con request.
     */
    private void comboChildCatActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboChildCatActionPerformed
        
        fct.setWaitCursor(panelSearchD);
        // If clearing the combo fires comboGrandChildCatActionPerformed, that handler sees index
        // -1 and leaves grandChildCatId alone. The next line then zeroes it.
        comboGrandChildCat.removeAllItems();
        grandChildCatId = 0;
        if(comboChildCat.getSelectedIndex() != 0) {
            childCatSel = comboChildCat.getSelectedIndex();
            // This guards the -1 index reported when nothing is selected, so that case never
            // reaches the array.
            if(childCatSel != -1) {
                // The offset skips the blank item. Example: choosing combo index 2 reads
                // childCategoryIds[1] and requests that id's grandchild categories.
                childCatId = childCategoryIds[childCatSel-1];
                String result = con.MakeUrlRequest("action=GetGrandchildCategories&&childCat="+childCatId);
                xmlClass xml = new xmlClass(2);
                Object[][] data = xml.readXML(result,"GrandchildCategories");
                // The blank item goes in first, so index i ≥ 1 maps to grandchildCategoryIds[i-1].
                // If the reply is empty, only the blank remains and the old array is kept but
                // never reached.
                comboGrandChildCat.addItem("");
                if(data.length > 0) {
                    // A new array is built for each selection, so ids from a previous child
                    // category are dropped.
                    grandchildCategoryIds = new int[data.length];
                    for(int x=0; x<data.length; x++) {
                        int Key = Integer.parseInt(data[x][0].toString());
                        comboGrandChildCat.addItem(data[x][1].toString());
                        grandchildCategoryIds[x] = Key;
                    }
                }
                labelGrandChildCat.setVisible(true);
                comboGrandChildCat.setVisible(true);
            }
        } else {
            // Choosing the blank child hides and empties the grandchild combo and zeroes
            // childCatId, which with grandChildCatId at 0 means no category filter.
            labelGrandChildCat.setVisible(false);
            comboGrandChildCat.setVisible(false);
            comboGrandChildCat.removeAllItems();
            childCatId = 0;
        }
        fct.setDefaultCursor(panelSearchD);
    }//GEN-LAST:event_comboChildCatActionPerformed

    /**
     * Combo index i ≥ 1 maps to grandchildCategoryIds[i-1]. Index -1, reported while the combo is
     * being emptied, is ignored. The blank item sets grandChildCatId to 0.
     */
    private void comboGrandChildCatActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboGrandChildCatActionPerformed

        if(comboGrandChildCat.getSelectedIndex() != 0) {
            if(comboGrandChildCat.getSelectedIndex() != -1) {
                grandChildCatId = grandchildCategoryIds[comboGrandChildCat.getSelectedIndex()-1];
            }
        } else {
            grandChildCatId = 0;
        }

    }//GEN-LAST:event_comboGrandChildCatActionPerformed

    /**
     * The stop button and the static API share one method, so both paths reset the same state.
     */
    private void buttonStopTixxerAssignmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonStopTixxerAssignmentActionPerformed

        stopTixxerArticleAssignment();

    }//GEN-LAST:event_buttonStopTixxerAssignmentActionPerformed

    /**
     * The three checkbox pairs pass positions 0, 1 and 2 to checkDateComponents: range, after and
     * before.
     */
    private void checkboxSFromToMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_checkboxSFromToMouseReleased

        checkDateComponents(0);
        
    }//GEN-LAST:event_checkboxSFromToMouseReleased

    private void checkboxSFromToMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_checkboxSFromToMouseClicked

        checkDateComponents(0);
        
    }//GEN-LAST:event_checkboxSFromToMouseClicked

    private void checkboxSFromMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_checkboxSFromMouseReleased

        checkDateComponents(1);
        
    }//GEN-LAST:event_checkboxSFromMouseReleased

    private void checkboxSFromMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_checkboxSFromMouseClicked

        checkDateComponents(1);
        
    }//GEN-LAST:event_checkboxSFromMouseClicked

    private void checkboxSToMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_checkboxSToMouseReleased

        checkDateComponents(2);
        
    }//GEN-LAST:event_checkboxSToMouseReleased

    private void checkboxSToMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_checkboxSToMouseClicked

        checkDateComponents(2);
        
    }//GEN-LAST:event_checkboxSToMouseClicked

    /**
     * Method check JDateChooser components
     * @param position 0 = checkboxSFromTo, 1 = checkboxSFrom, 2 = checkboxSTo
     */
    private static void checkDateComponents(int position) {
        
        // Keeps the three date checkboxes exclusive and shapes the date row from the one just
        // clicked. Example: with range selected, clicking "after" runs case 1, which clears range,
        // hides the second chooser and changes the prefix label to the after text. Each case reads
        // isSelected itself, so duplicate calls from click and release change nothing.
        switch(position) {
            case 0 :
                    // Range mode shows both choosers, labelled from and to, and unchecks the other
                    // two modes.
                    if(checkboxSFromTo.isSelected()) {
                        labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("search_date_from"));
                        labelDateFrom.setVisible(true);
                        labelDateTo.setText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("search_date_to"));
                        fieldSDateTo.setVisible(true);
                        checkboxSFrom.setSelected(false);
                        checkboxSTo.setSelected(false);
                    } else {
                        // Clearing range mode hides the second chooser and both labels. The first
                        // chooser stays visible for a plain date.
                        labelDateFrom.setVisible(false);
                        labelDateTo.setText("");
                        fieldSDateTo.setVisible(false);
                    }
                break;
            case 1 :
                    // The "after" mode uses one chooser with an after-prefix and hides the second
                    // chooser.
                    if(checkboxSFrom.isSelected()) { 
                        labelDateFrom.setVisible(true);
                        labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("search_date_after"));
                        labelDateTo.setText("");
                        fieldSDateTo.setVisible(false);
                        checkboxSFromTo.setSelected(false);
                        checkboxSTo.setSelected(false);
                    } else { 
                        // Clearing "after" hides only the prefix label. The chooser and any date
                        // in it remain.
                        labelDateFrom.setVisible(false); 
                    }
                break;
            case 2 :
                    // The "to" mode shows one chooser with the to-prefix in labelDateFrom and
                    // leaves labelDateTo blank.
                    if(checkboxSTo.isSelected()) { 
                        labelDateFrom.setVisible(true);
                        labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("search_date_to"));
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
     * Method load ticket list
     */
    public static void loadTicketList() {

        // The Task returned by startLoad is dropped here. Callers that need it use startLoad
        // directly.
        startLoad();
    }


    /**
     * Load Ticket List Task
     */
    @Action
    public static Task startLoad() {
        // Execution is asynchronous, so this method returns before the load finishes. The task is
        // made the foreground task after execute, so the TaskMonitor reports its progress.
        StartLoadTask task = new StartLoadTask(Application.getInstance());
        ApplicationContext C = ValdeNixApp.getApplication().getContext();
        TaskMonitor M = C.getTaskMonitor();
        TaskService S = C.getTaskService();
        S.execute(task);
        M.setForegroundTask(task);
        return task;
    }

    /**
     * All loading work happens in doInBackground. The task returns no value, and the static
     * succeeded method below does the cleanup.
     */
    public static class StartLoadTask extends Task<Void, Void> {

        StartLoadTask(Application app) {
            super(app);
        }

        @Override
        protected Void doInBackground() {
            
            try {
                
                // The cursor and the disabled form are set before anything else, so the user
                // cannot start a second load while the table is rebuilt.
                loadWaitCursor();
                deactivateComponents();
                ShowTix = 1;
                Rectangle rec = null;

                // On a plain search the table is hidden during the rebuild. In reload mode it
                // stays visible but disabled, and its visible rectangle is saved so the scroll
                // position can be restored.
                if(!reload) {
                    TicketsTableClass.table.setVisible(false);
                } else {
                    TicketsTableClass.table.setEnabled(false);
                    rec = TicketsTableClass.table.getVisibleRect();
                }
                
                // These three calls rebuild the table contents, the scroll pane and the display
                // from the current search fields.
                TableTickets.init();
                TableTickets.iniScrollPane();
                TableTickets.showTable();
                
                // Visibility and enabled state are both restored, so either branch above ends with
                // a usable table.
                TicketsTableClass.table.setVisible(true);
                TicketsTableClass.table.setEnabled(true);
                
                // Scrolls back to the saved rectangle only in reload mode, where rec is set.
                if(reload) {
                    TicketsTableClass.table.scrollRectToVisible(rec);
                }
                
                // reload is one-shot: the next plain search starts in hidden-table mode again
                // unless a caller sets it first.
                reload = false;
                
                /** ENABLE/DISABLE TOOLBARBUTTONS **/
                if(TicketsTableClass.table.getRowCount() > 0) {
                    // The toolbar buttons are enabled only when at least one row was loaded.
                    TicketsListToolBar.toggleButtons(true);
                } else {
                    TicketsListToolBar.toggleButtons(false);
                }
                
                /** VIRTUAL TICKET LIST **/
                if(ValdeNixView.adminRights.get("TicketsInventory") == 1) {
                    // The message is cached in statusBarMessages under the virtual-list key: the
                    // record-count text followed by the row count, for example that text followed
                    // by 42.
                    ValdeNixView.statusBarMessages.put(ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_virtual"),ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_amount_records")+TicketsTableClass.table.getRowCount());
                    // The message goes to the status bar immediately only if the main tab showing
                    // is the tickets tab. Otherwise it stays in the map for later display.
                    if(ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.getSelectedIndex()).equals(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets"))) {
                        ValdeNixView.setStatusBarMessage(ValdeNixView.statusBarMessages.get(ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_virtual")));
                    }
                } else {
                    /** TICKET LIST **/
                    ValdeNixView.statusBarMessages.put(ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_tickets"),ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_amount_records")+TicketsTableClass.table.getRowCount());
                    // Same as the virtual-list branch, but cached under the ordinary tickets key.
                    if(ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.getSelectedIndex()).equals(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets"))) {
                        ValdeNixView.setStatusBarMessage(ValdeNixView.statusBarMessages.get(ResourceBundle.getBundle("valdenix/languages/main").getString("statusbar_tickets")));
                    }
                }
                
                // Cleanup runs explicitly on success. doInBackground calls this static method
                // itself; the framework does not.
                succeeded();
                
            } catch(Exception e) {
                // On failure the form and cursor are restored before the error is shown, so the
                // screen never stays locked after an exception.
                succeeded();
                fct.showErrorCode(e.toString());
            }
            return null;
        }

        /**
         * Re-enables the form, restores the default cursor and, if a sales ticket id was set and
         * rows exist, selects that ticket. salesTicketID is then zeroed, so the selection happens
         * once per request.
         */
        public static void succeeded() {
            activateComponents();
            loadDefaultCursor();
            if(TicketsTableClass.salesTicketID != 0 && TicketsTableClass.table.getRowCount()>0) {
                TicketsTableClass.selectSalesListTicket();
            }
            TicketsTableClass.salesTicketID = 0;
        }
    }
    
    /**
     * Start Tixxer article assignment
     * @param txID Tixxer ID
     * @param auction String Auction title
     * @param quantity int with Tixxer quantity
     * @param edit if is editing true
     */
    public static void startTixxerArticleAssignment(int txID, String auction, int quantity, boolean edit) {
        
        // These shared fields hold the auction id, quantity and editing mode for other classes
        // while the flag is 1. The banner then becomes visible and starts blinking.
        tixxerID = txID;
        assignTixxerArticle = 1;
        assignTixxerArticleIsEditing = edit;
        tixxerQuantity = quantity;
        labelTixxerAuction.setText(auction);
        labelTixxerAuction.setVisible(true);
        labelAssignTixxer.setVisible(true);
        buttonStopTixxerAssignment.setVisible(true);
        // Each call starts a new timer. The timer ends itself once assignTixxerArticle returns to
        // 0.
        blinkTimer();
    }
    
    /**
     * Stop Tixxer article assignment
     */
    public static void stopTixxerArticleAssignment() {
        
        // Clearing the flag makes the blink timer cancel itself on its next tick, about a second
        // later at most.
        assignTixxerArticle = 0;
        labelTixxerAuction.setVisible(false);
        labelAssignTixxer.setVisible(false);
        buttonStopTixxerAssignment.setVisible(false);

        // The editing flag chosen at start decides which auction window is shown again and given
        // focus.
        if(assignTixxerArticleIsEditing) {
            ValdeNixView.tixxerAuctionsRecent.setVisible(true);
            ValdeNixView.tixxerAuctionsRecent.requestFocus();
        } else {
            ValdeNixView.tixxerAuctionsNew.setVisible(true);
            ValdeNixView.tixxerAuctionsNew.requestFocus();
        }
        // reload is set before the row check. If the table is empty, no load starts here and the
        // flag stays true, so the next load of any kind keeps the scroll position.
        reload = true;
        if(TicketsTableClass.table.getRowCount() > 0) {
            reload = true;
            loadTicketList();
        }
    }
    
    /** Blink Timer **/
    public static void blinkTimer() {
        
        // java.util.Timer runs the task on its own background thread, not the Swing event thread.
        final java.util.Timer timer = new java.util.Timer();
        final java.util.TimerTask task = new java.util.TimerTask() {
            @Override
            public void run() {
                if(assignTixxerArticle == 0) {
                    timer.cancel();
                } else {
                    blink();
                }
            }
        };
        // The first tick runs at once, then one runs every 1000 ms, so the banner spends one
        // second visible and one second hidden until the flag is cleared.
        timer.scheduleAtFixedRate(task, 0, 1000);
    }
    
    /** Blinking JLabel **/
    public static void blink() {

        // Flips the banner's visibility on each tick. stopTixxerArticleAssignment hides it for
        // good once the flag is 0.
        if(labelAssignTixxer.isVisible()) {
            labelAssignTixxer.setVisible(false);
        } else {
            labelAssignTixxer.setVisible(true);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The cast relies on init registering only JTextFields for focus events. Selecting all
        // lets a new entry replace the old search text.
        Object field = e.getSource();
        ((JTextField)field).selectAll();
    }

    @Override
    public void focusLost(FocusEvent e) {}

    @Override
    public void keyTyped(KeyEvent e) {}

    @Override
    public void keyReleased(KeyEvent e) {}

    @Override
    public void keyPressed(KeyEvent e) {
        
        int key = e.getKeyCode();
        // Enter in any registered search widget calls startLoad directly, without going through
        // ButtonActionListener.
        if(key == KeyEvent.VK_ENTER) {
            startLoad();
        }
    }
    
    /**
     * A missing or broken image is ignored. The loading panel is still shown and hidden, just
     * without the animation.
     */
    private void loadGif() {
        try{ loadingImage(); } catch(Exception e) {}
    }
    
    public void loadingImage() throws MalformedURLException{
        try {
            // BorderLayout replaces the placeholder GroupLayout from initComponents so the
            // animated label fills the panel.
            panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            ImageIcon ii = new javax.swing.ImageIcon(getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);
            panelLoading.add(label,BorderLayout.CENTER);
            panelLoading.setOpaque(true);
        } catch(Exception e) {}
    }

    /** Wait cursor on list, table and toolbar **/
    public static void loadWaitCursor() {
        // The shared field c holds the last cursor applied. loadCursor applies it to the list
        // panel, the table and the toolbar.
        c = new Cursor(Cursor.WAIT_CURSOR);
        loadCursor(c);
    }

    /** Default cursor on list, table and toolbar **/
    public static void loadDefaultCursor() {
        c = new Cursor(Cursor.DEFAULT_CURSOR);
        loadCursor(c);
    }

    /**
     * Needs TicketsTableClass.table and toolBar to be non-null, so it works only after a
     * TicketsList is constructed and the table exists.
     */
    public static void loadCursor(Cursor c) {
        panelTicketsList.setCursor(c);
        TicketsTableClass.table.setCursor(c);
        toolBar.setCursor(c);
    }

    /** Copy/paste popup menu for the search fields **/
    private void jbInit() throws Exception {
        // All five search text fields get the same copy/paste popup and its three menu items. The
        // three entries in active are passed along with those items.
        Object[] arrayFields = {fieldSID, fieldSEvent, fieldSCity, fieldSVenue, fieldSCat};
        int[] active = {1, 1, 1};
        try {
            cp.cpInit(arrayFields, jPopupMenu1, jMenuItem1, jMenuItem2, jMenuItem3, active);
        } catch(Exception e) {}
    }


    /** ACTION PERFORMER **/
    class ButtonActionListener implements ActionListener{
        /**
         * The wait cursor is set around the switch, but loads run asynchronously, so for search
         * and reload it resets almost at once. During a load the task manages the cursor itself.
         */
        public void actionPerformed(ActionEvent e) {
            
            fct.setWaitCursor(panelTicketsList);
            switch(e.getActionCommand()) {
                case "search":
                    // These isEnabled checks ignore clicks that arrive while deactivateComponents
                    // has disabled the buttons.
                    if(buttonSearch.isEnabled()) {
                        loadTicketList();
                    }
                    break;
                case "reset":
                    if(buttonReset.isEnabled()) {
                        resetSearchFields();
                    }
                    break;
                case "cancelChanges":
                    if(buttonCancelChanges.isEnabled()) {
                        // Rebuilds the list in reload mode, so the scroll position is kept.
                        reload = true;
                        loadTicketList();
                    }
                    break;
                case "sendChanges":
                    if(buttonSendChanges.isEnabled()) {
                        try {
                            // An open cell editor is committed first so its value is in the table
                            // before xml.updateTix serializes the edits. Any error while stopping
                            // the edit is ignored.
                            if(TicketsTableClass.table.isEditing()) {
                                TicketsTableClass.table.getCellEditor().stopCellEditing();
                            }
                        } catch(Exception er) {}

                        xmlClass xml = new xmlClass(0);
                        // The edits are serialized to text and sent as the xml parameter of one
                        // request.
                        String xmlData = xml.updateTix();
                        String PhpResult = con.MakeUrlRequest("action=EditVirtualTickets&&xml="+xmlData);
                        // Only an exact "OK" reply triggers a reload. Any other reply leaves the
                        // table and its edits as they are, without a message.
                        if(PhpResult.equals("OK")) {
                            reload = true;
                            loadTicketList();
                        }
                    }
                    break;
            }
            fct.setDefaultCursor(panelTicketsList);
        }
    }
    
    /** Global **/
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Set to 1 at the start of every load.
     */
    public static int ShowTix = 0;
    public static java.awt.Cursor c;
    /**
     * Static and assigned in init. loadCursor relies on it.
     */
    public static TicketsListToolBar toolBar;
    /**
     * One helper instance shared by all static and instance methods for cursors and error display.
     */
    private static Functions fct = new Functions();
    
    /** CopyPaste **/
    public CopyPaste cp = new CopyPaste();
    /**
     * The popup and its three items are static, so every TicketsList shares one copy/paste menu.
     */
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();
    
    /** ARRAYLISTS AND ARRAYS **/
    public static ArrayList<Integer> adminIDs = new ArrayList<>();
    /**
     * Parallel to comboSPartners with an offset of one. Fixed entries carry negative ids or 0, and
     * server partners carry their parsed ids.
     */
    public static ArrayList<Integer> partnerIDs = new ArrayList<>();
    private Object[][] arrayAdmins;
    private Object[][] arrayPartner;
    /**
     * Parallel to comboSEventCountries with an offset of one. The last slot holds -1 for the
     * trailing entry.
     */
    public static int[] countryIds;
    /**
     * Set true before a load to keep the table visible and restore its scroll position.
     * StartLoadTask sets it back to false after each load.
     */
    public static boolean reload = false;
    private int[] childCategoryIds;
    /**
     * The child combo index last used to look up childCatId. It is only updated when a non-blank
     * child is chosen.
     */
    private int childCatSel;
    /**
     * The id of the chosen child category, or 0 when the blank item is selected.
     */
    public static int childCatId;
    /**
     * The id of the chosen grandchild category, or 0 when none is chosen or the child category
     * changes.
     */
    public static int grandChildCatId;
    private int[] grandchildCategoryIds;
    /**
     * Set by startTixxerArticleAssignment and left unchanged when the assignment stops.
     */
    public static int tixxerID;
    /**
     * 1 while an assignment is active, 0 otherwise. The blink timer polls it each second to decide
     * whether to stop.
     */
    public static int assignTixxerArticle = 0;
    /**
     * Chooses which auction window stopTixxerArticleAssignment reopens: the recent window when
     * true, the new window when false.
     */
    public static boolean assignTixxerArticleIsEditing;
    /**
     * The quantity passed to startTixxerArticleAssignment for the current assignment.
     */
    public static int tixxerQuantity;
    
}
