/*
 * Builds the main window after login. The constructor copies the login data into static fields and
 * derives the language and flags from them. It then builds the tabs and menus according to the
 * user's rights and starts the first sync, a one-minute sync timer, a tray icon and a WebSocket
 * server. Last, it shows the frame on the event thread. The static fields are shared state: the
 * other parts read the user data and components such as tabMain and textStatusBar through them.
 * The static methods at the end ask the server for counts and show the results in the status bar,
 * the tray or the messages tab.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;
import org.webbitserver.WebServer;
import org.webbitserver.WebServers;

/**
 * The application's main window, shown after login: the tabs of the program's parts, their
 * menus and the status bar. Its static members are read by the parts.
 */
public class ValdeNixView extends FrameView {

    public static final String localVersion = ValdeNixApp.localVersion;
    /**
     * Boolean.getBoolean is true only when the system property valdenix.debug is set to "true", in
     * any letter case.
     */
    public static boolean DEBUG = Boolean.getBoolean("valdenix.debug");

    // user
    public static int userID;
    public static String adminType = "";
    public static String adminName = "";
    /**
     * Maps a right's name to its value; right() grants a right only for the value 1. The
     * constructor replaces the map with the one from the login.
     */
    public static Map<String, Integer> adminRights = new HashMap<String, Integer>();
    public static int promoterID;
    public static String promoterCompany = "";
    public static int currencyID;
    public static String currencyShort = "";
    public static String language = "german";
    public static String tbType = "new";
    /**
     * A second flag set here but not updated by any code in this class.
     */
    public static boolean isTBNew = true;
    public static Float brokerProvision = 0f;
    public static String brokerEbayAccount = "";
    public static int tixxerAccountID;
    public static String ownAccountName = "";
    public static boolean allowEditAdds;
    public static List<Integer> userIDsAllticketsTBAccounts = new ArrayList<Integer>();
    public static List<Integer> promoterPaymentMethodIDs = new ArrayList<Integer>();
    public static List<String> promoterPaymentMethods = new ArrayList<String>();
    public static List<Float> promoterPaymentMethodFees = new ArrayList<Float>();
    public static List<String> promoterPaymentMethodFeeTypes = new ArrayList<String>();

    // environment
    public static boolean isMacOS;
    /**
     * Can be overridden by a system property; otherwise it is built from ValdeNixApp.APIURL.
     */
    public static String IMAGE_PATH = System.getProperty("valdenix.imagepath", ValdeNixApp.APIURL + "images/");
    public static String IMAGE_PATH_OLD = System.getProperty("valdenix.imagepathold", ValdeNixApp.APIURL + "images_old/");
    public static boolean SUPPORT;
    public static String templateSupportEmail = "";
    public static String templateNewsletterEmail = "";
    public static String templateAdminMailEmail = "";
    public static String mailSenderName = System.getProperty("valdenix.mailsendername", "Ticketbande Support");
    public static String mailSenderAddress = System.getProperty("valdenix.mailsenderaddress", "support@ticketbande.example");
    public static String errorCode = "";

    // state
    public static boolean start;
    public static boolean isDBSyncing;
    public static boolean isDownloadingUpdate;
    public static boolean downloadedUpdate;
    public static boolean csvImportOpened;
    public static boolean inventoryOverviewOpened;
    public static boolean scanVentStarted;
    public static boolean eventCategoriesStarted;

    // components
    public static JFrame thisFrame;
    public static JPanel mainPanel;
    public static JTabbedPane tabMain;
    /**
     * Holds the main tab titles in tab order, so a title can be turned into its current index.
     */
    public static List<String> tabMainIndices = new ArrayList<String>();
    public static JTabbedPane tabTickets;
    public static JTabbedPane tabTicketsList;
    public static JTabbedPane tabTicketsCreate;
    public static JTabbedPane tabHotels;
    public static JLabel textStatusBar;
    /**
     * Status texts by key; showStatusBarMessageOfTab chooses the key from the selected tab.
     */
    public static Map<String, String> statusBarMessages = new HashMap<String, String>();
    public static TrayIcon trayIcon;

    // panels and windows of the parts
    public static SalesList salesList;
    public static Messages messages;
    public static Support support;
    public static TicketsCreate ticketsCreate;
    public static TicketsCreateInventory ticketsCreateInventory;
    public static EbayAuctions ebayAuctionsNew;
    public static EbayAuctions ebayAuctionsRecent;
    public static JFrame tixxerAuctionsNew;
    public static JFrame tixxerAuctionsRecent;
    public static JFrame ricardoArticlesNew;

    /**
     * Static, so a second view in the same JVM does not start a second server.
     */
    private static WebServer webServer;
    private static final ResourceBundle MAIN = ResourceBundle.getBundle("valdenix/languages/main");
    private final Functions fct = new Functions();
    private final JMenuBar menuBar = new JMenuBar();

    /**
     * The order matters: the static user fields, and adminRights above all, must be set before
     * createTabs and createMenus call right(). thisFrame must exist before any menu action uses
     * it.
     */
    public ValdeNixView(SingleFrameApplication app, int userID, String adminType, Map<String, Integer> userRights,
            int promoterID, String promoterCompany, int currencyID, String currencyShort, String adminName) {
        super(app);

        ValdeNixView.userID = userID;
        ValdeNixView.adminType = adminType;
        ValdeNixView.adminRights = userRights;
        ValdeNixView.promoterID = promoterID;
        ValdeNixView.promoterCompany = promoterCompany;
        ValdeNixView.currencyID = currencyID;
        ValdeNixView.currencyShort = currencyShort;
        ValdeNixView.adminName = adminName;
        isMacOS = fct.getOS().contains("Mac OS");
        String lang = java.util.Locale.getDefault().getLanguage();
        // "en" gives english and "fr" gives french; any other language, such as "de" or "it",
        // gives german.
        language = lang.equals("en") ? "english" : lang.equals("fr") ? "french" : "german";
        // Support needs the Support right and is never given to brokers.
        SUPPORT = right("Support") && !adminType.equals("broker");
        allowEditAdds = adminType.equals("superadmin");
        // With no company name, the user's own name is used.
        ownAccountName = promoterCompany.isEmpty() ? adminName : promoterCompany;

        thisFrame = getFrame();
        thisFrame.setTitle("ValdeNix " + localVersion + " - " + adminName);
        fct.loadProgramIcon(thisFrame);
        // DO_NOTHING_ON_CLOSE hands closing over to the listener, so the close button goes through
        // the application's exit.
        thisFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        thisFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                getApplication().exit();
            }
        });

        // the sales-table layout of this user
        Config cfg = new Config();
        cfg.getSalesTableColumnWidths();
        cfg.getSalesTableColumnNames();

        mainPanel = new JPanel(new BorderLayout());
        setComponent(mainPanel);
        tabMain = new JTabbedPane();
        mainPanel.add(tabMain, BorderLayout.CENTER);
        textStatusBar = new JLabel(" ");
        textStatusBar.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        mainPanel.add(textStatusBar, BorderLayout.SOUTH);
        setMenuBar(menuBar);

        createTabs();
        createMenus();

        // Added after the tabs are built, so adding the first tab does not set a status message
        // during construction.
        tabMain.addChangeListener(e -> showStatusBarMessageOfTab());
        start = true;
        // The first sync runs with true; the timer started below runs the later ones with false.
        SyncDataClass.startSync(true);
        // new and edited orders of every user choose from these; the sync loads them for promoters only
        if (!adminType.equals("promoter")) {
            new xmlClass(0).readXML(new PhpPostConnect().MakeUrlRequest("action=GetPromoterPaymentMethods&promoterID=" + promoterID), "PromoterPaymentMethods");
        }
        startSyncTimer();
        createTrayIcon();
        startWebSocketServer();

        // Showing the frame is done on the event thread after construction;
        // setLocationRelativeTo(null) centers it on the screen.
        SwingUtilities.invokeLater(() -> {
            thisFrame.setSize(1280, 800);
            thisFrame.setLocationRelativeTo(null);
            thisFrame.setVisible(true);
        });
    }

    /**
     * A missing right, or any value other than 1, counts as not granted.
     */
    private static boolean right(String name) {
        Integer r = adminRights.get(name);
        return r != null && r == 1;
    }

    private void addTab(String title, JComponent c) {
        tabMain.addTab(title, c);
        // Keeps tabMainIndices in step with tabMain, so index i in both lists is the same tab.
        tabMainIndices.add(title);
    }

    private void createTabs() {
        // Cleared so the title list starts empty, like the new tabMain.
        tabMainIndices.clear();
        // tab 0 and 1 are fixed: the code selects them by index
        salesList = new SalesList();
        addTab(MAIN.getString("tab_sales"), salesList);
        addTab("Ebay Einkäufe", new EbayPurchases());
        // Tabs 0 and 1 are always added and only disabled without the right, so their indices stay
        // fixed.
        tabMain.setEnabledAt(0, right("Sales"));
        tabMain.setEnabledAt(1, right("EbayPurchases"));

        // The ticket tab is added when either right is present; each of the first two list tabs is
        // then enabled by its own right.
        if (right("Tickets") || right("TicketsInventory")) {
            tabTickets = new JTabbedPane();
            tabTicketsList = new JTabbedPane();
            tabTicketsList.addTab(MAIN.getString("statusbar_virtual"), new TicketsList());
            tabTicketsList.addTab("Bestand", new TicketsListInventory());
            tabTicketsList.addTab("Ticketeinkäufe", new TicketPurchases());
            tabTicketsList.addTab("Ticketzuweisungen", new TicketAssignments());
            tabTicketsList.setEnabledAt(0, right("Tickets"));
            tabTicketsList.setEnabledAt(1, right("TicketsInventory"));
            tabTicketsCreate = new JTabbedPane();
            ticketsCreate = new TicketsCreate();
            tabTicketsCreate.addTab("Tickets erstellen", ticketsCreate);
            tabTicketsCreate.addTab("Bestand erstellen", ticketsCreateInventory = new TicketsCreateInventory());
            tabTickets.addTab("Listen", tabTicketsList);
            tabTickets.addTab("Erstellen", tabTicketsCreate);
            // Switching the list tab also updates the status bar, because the message for the
            // ticket tab depends on the selected list tab.
            tabTicketsList.addChangeListener(e -> showStatusBarMessageOfTab());
            addTab(MAIN.getString("tab_tickets"), tabTickets);
        }
        if (right("Events")) {
            JTabbedPane tabEvents = new JTabbedPane();
            tabEvents.addTab("Events", new EventsList());
            tabEvents.addTab("Event erstellen", new EventsCreate());
            tabEvents.addTab("Sportbegegnungen", new EventsCreateSportsMatches());
            addTab("Events", tabEvents);
        }
        if (right("Performer")) {
            JTabbedPane tabPerformer = new JTabbedPane();
            tabPerformer.addTab("Performer", new PerformerEdit());
            tabPerformer.addTab("Performer erstellen", new PerformerCreate());
            tabPerformer.addTab("Google Ads", new GoogleAds());
            addTab("Performer", tabPerformer);
        }
        if (right("Cities")) {
            JTabbedPane tabCities = new JTabbedPane();
            // venues and their plans open as windows from the city table (Venues, VenueMaps)
            tabCities.addTab("Städte", new Cities());
            addTab("Städte & Venues", tabCities);
        }
        // Where the messages tab lands depends on the rights: with no optional rights it is index
        // 2; with Tickets and Events it is index 4. For this reason it is looked up by title.
        messages = new Messages();
        addTab(MAIN.getString("tab_messages"), messages);
        if (SUPPORT) {
            support = new Support();
            addTab("Support", support);
        }
        // Added when any of the three hotel rights is present; each inner tab is enabled only by
        // its own right.
        if (right("HotelBookings") || right("HotelOffers") || right("HotelManagement")) {
            tabHotels = new JTabbedPane();
            tabHotels.addTab("Buchungen", new HotelBookings());
            tabHotels.addTab("Angebote", new HotelOffers());
            tabHotels.addTab("Hotels", new HotelManagement());
            tabHotels.setEnabledAt(0, right("HotelBookings"));
            tabHotels.setEnabledAt(1, right("HotelOffers"));
            tabHotels.setEnabledAt(2, right("HotelManagement"));
            addTab("Hotels", tabHotels);
        }
    }

    /** A menu entry that opens the window the factory makes. */
    private interface WindowFactory {
        java.awt.Window make() throws Exception;
    }

    /**
     * A factory may return null, meaning there is nothing to open, for example while a
     * single-instance window is already open. Any exception from building or showing the window is
     * shown through showErrorCode.
     */
    private void item(JMenu menu, String text, WindowFactory f) {
        JMenuItem mi = new JMenuItem(text);
        mi.addActionListener(e -> {
            try {
                java.awt.Window w = f.make();
                if (w == null) {
                    return;
                }
                if (w instanceof JFrame) {
                    ((JFrame) w).setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                }
                w.setLocationRelativeTo(thisFrame);
                w.setVisible(true);
            } catch (Exception ex) {
                fct.showErrorCode(ex.toString());
            }
        });
        menu.add(mi);
    }

    private static JFrame frameAround(String title, JComponent c) {
        JFrame f = new JFrame(title);
        f.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        // the table panels ask for a small viewport; the window gets the table area of EbayAuctions
        c.setPreferredSize(new java.awt.Dimension(780, 532));
        f.getContentPane().add(c);
        f.pack();
        return f;
    }

    /** A Tixxer article list in its window (see shown). */
    private static JFrame tixxerFrame(JFrame f, String type, JFrame other) {
        // Only one Tixxer list is shown at a time, so the other one is hidden first.
        hide(other);
        // The table is static, so building the other window replaces it. Example: open "new"
        // (table T1), then "recent" (T2). Opening "new" again finds T2 outside its frame, so that
        // frame is disposed and built again.
        if (f == null || !SwingUtilities.isDescendingFrom(TixxerAuctionsTableClass.table, f)) {
            if (f != null) {
                f.dispose();
            }
            f = frameAround("Tixxer-Auktionen", new TixxerAuctionsTableClass(type));
        }
        return f;
    }

    private static void hide(JFrame f) {
        if (f != null) {
            f.setVisible(false);
        }
    }

    private void createMenus() {
        JMenu file = new JMenu("Datei");
        JMenuItem exit = new JMenuItem("Beenden");
        exit.addActionListener(e -> getApplication().exit());
        file.add(exit);
        menuBar.add(file);

        JMenu sales = new JMenu("Verkäufe");
        // Brokers get their own column editor.
        item(sales, "Spalten anpassen", () -> adminType.equals("broker") ? new CustomizeSalesTablesBroker() : new CustomizeSalesTables());
        if (right("Sales")) {
            // Returning null while the import is open prevents a second import window.
            item(sales, "CSV-Import", () -> csvImportOpened ? null : new SalesCSVImport());
            item(sales, "ESR-Zahlungen", ESRShowSales::new);
            JMenuItem bill = new JMenuItem("PDF-Rechnung der markierten Verkäufe");
            bill.addActionListener(e -> {
                java.util.ArrayList<Integer> ids = new java.util.ArrayList<>();
                // Stops at once when no sales table exists yet; column 0 holds the row's check
                // box.
                for (int z = 0; SalesTableClass.table != null && z < SalesTableClass.table.getRowCount(); z++) {
                    if (Boolean.TRUE.equals(SalesTableClass.table.getValueAt(z, 0))) {
                        // The ID column is found by name in the user's column layout, because its
                        // position can change.
                        ids.add(Integer.parseInt(SalesTableClass.table.getValueAt(z, Config.salesTableColNames.indexOf("ID")).toString().trim()));
                    }
                }
                if (ids.isEmpty()) {
                    javax.swing.JOptionPane.showMessageDialog(thisFrame, "Bitte zuerst Verkäufe markieren.", "Fehler", javax.swing.JOptionPane.ERROR_MESSAGE);
                } else {
                    // Only the ticked sales go into the PDF bill; with none ticked, an error is
                    // shown instead.
                    new PDFGeneration(ids).createAllticketsBill();
                }
            });
            sales.add(bill);
        }
        menuBar.add(sales);

        JMenu tickets = new JMenu("Tickets");
        if (right("Tickets")) {
            item(tickets, "Ticket-Alarme", TicketSearchRequests::new);
            item(tickets, "Standard-Kategorien", () -> new TicketDefaultCategories(thisFrame, true));
        }
        if (right("TicketsInventory")) {
            item(tickets, "Bestandsübersicht", () -> inventoryOverviewOpened ? null : new InventoryOverview());
            item(tickets, "Bestand vs. Verkäufe", InventoryVsSalesOverview::new);
        }
        menuBar.add(tickets);

        JMenu market = new JMenu("Marktplätze");
        // The returned window is stored in the static field, so the next click reuses it.
        item(market, "Ebay-Auktionen (neu)", () -> ebayAuctionsNew = shown(ebayAuctionsNew, "new", ebayAuctionsRecent));
        item(market, "Ebay-Auktionen (laufend)", () -> ebayAuctionsRecent = shown(ebayAuctionsRecent, "recent", ebayAuctionsNew));
        // The Ricardo window is built on the first click and reused afterwards.
        item(market, "Ricardo-Artikel", () -> ricardoArticlesNew != null ? ricardoArticlesNew
                : (ricardoArticlesNew = frameAround("Ricardo-Artikel", new RicardoArticlesTableClass())));
        item(market, "Tixxer-Auktionen (neu)", () -> tixxerAuctionsNew = tixxerFrame(tixxerAuctionsNew, "new", tixxerAuctionsRecent));
        item(market, "Tixxer-Auktionen (laufend)", () -> tixxerAuctionsRecent = tixxerFrame(tixxerAuctionsRecent, "recent", tixxerAuctionsNew));
        item(market, "Ebay-API", () -> new EbayApi(thisFrame, true));
        item(market, "Ebay-HTML-Vorlage", EbayHTMLEditor::new);
        menuBar.add(market);

        JMenu website = new JMenu("Website");
        if (right("Events")) {
            // started() sets the flag; while it is set, the factory returns null and no second
            // window opens.
            item(website, "Event-Kategorien", () -> eventCategoriesStarted ? null : started(new EventCategories()));
            item(website, "ScanVent", () -> scanVentStarted ? null : started(new ScanVent()));
            item(website, "WTS-Zuordnung", valdenix.WTS.WTSMapping::new);
        }
        if (right("Performer")) {
            item(website, "Teams", Teams::new);
            item(website, "Homeboxen", Homeboxes::new);
            item(website, "Bewertungen", Reviews::new);
            item(website, "Sprachdateien (HTML)", () -> new WebsiteLanguageFiles("html"));
            item(website, "Sprachdateien (PHP)", () -> new WebsiteLanguageFiles("php"));
        }
        if (right("Management")) {
            item(website, "Newsletter", Newsletter::new);
        }
        menuBar.add(website);

        JMenu admin = new JMenu("Verwaltung");
        if (right("FinancialSaleStats")) {
            item(admin, "Verkaufsstatistik", SaleStats::new);
        }
        if (right("Management")) {
            item(admin, "Broker-Abrechnung", BrokerAccounting::new);
            item(admin, "Affiliate-Abrechnung", AffiliateAccounting::new);
            item(admin, "Währungskurse", CurrencyRatesTicketbande::new);
            item(admin, "Logs", Logs::new);
            item(admin, "Preisänderungen", LogsPriceChanges::new);
            item(admin, "Support-Logs", LogsSupport::new);
            item(admin, "Benutzer und Rechte", UserRightsTableClass::new);
        }
        if (right("BrokerPayoff")) {
            item(admin, "Broker-Auszahlungen", BrokerPayoffs::new);
            // the logged-in broker's own e-mail notifications
            item(admin, "Broker-Benachrichtigungen", BrokerNotifications::new);
        }
        menuBar.add(admin);

        JMenu help = new JMenu("Hilfe");
        JMenuItem update = new JMenuItem("Update herunterladen");
        update.addActionListener(e -> {
            // A click during a running download starts no second Updater.
            if (!isDownloadingUpdate) {
                new Updater();
            }
        });
        help.add(update);
        menuBar.add(help);
    }

    /**
     * The two auction windows of a marketplace (new, recent) share their table's static state, so
     * one shows at a time: opening one hides the other, and a window whose table the other took
     * is built anew.
     */
    private static EbayAuctions shown(EbayAuctions w, String type, JFrame other) {
        // Works like tixxerFrame, but checks EbayAuctionsTableClass.table and builds an
        // EbayAuctions window.
        hide(other);
        if (w == null || !SwingUtilities.isDescendingFrom(EbayAuctionsTableClass.table, w)) {
            if (w != null) {
                w.dispose();
            }
            w = new EbayAuctions(type);
            w.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        }
        return w;
    }

    /**
     * A ScanVent sets scanVentStarted, and any other frame sets eventCategoriesStarted; the two
     * callers pass only these two kinds.
     */
    private static JFrame started(JFrame f) {
        if (f instanceof ScanVent) {
            scanVentStarted = true;
        } else {
            eventCategoriesStarted = true;
        }
        return f;
    }

    // ---------------------------------------------------------------- status bar

    public static void setStatusBarMessage(String message) {
        if (textStatusBar != null) {
            // An empty or null message shows a single space, so the label keeps its height rather
            // than shrinking to nothing.
            textStatusBar.setText(message == null || message.isEmpty() ? " " : message);
        }
    }

    private static void showStatusBarMessageOfTab() {
        // The index is -1 when no tab is selected, and nothing is done then.
        int i = tabMain.getSelectedIndex();
        if (i < 0) {
            return;
        }
        String title = tabMain.getTitleAt(i);
        String key = title;
        // Tab 0 and the messages and tickets tabs use set message keys; any other tab uses its
        // title as the key. A key with no message gives null, which shows as a blank bar.
        if (i == 0) {
            key = MAIN.getString("statusbar_sales");
        } else if (title.equals(MAIN.getString("tab_messages"))) {
            key = MAIN.getString("statusbar_messages");
        } else if (title.equals(MAIN.getString("tab_tickets"))) {
            // For the ticket tab the key follows the list tab: inner index 1 gives "Bestand", and
            // any other index gives the virtual-tickets key.
            key = tabTicketsList.getSelectedIndex() == 1 ? "Bestand" : MAIN.getString("statusbar_virtual");
        }
        setStatusBarMessage(statusBarMessages.get(key));
    }

    // ---------------------------------------------------------------- periodic jobs

    private void startSyncTimer() {
        // A daemon timer thread, so it does not keep the JVM running. It first runs after 60 s and
        // then every 60 s. Ticks are skipped while isDBSyncing is set, so syncs do not overlap.
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isDBSyncing) {
                    SyncDataClass.startSync(false);
                }
            }
        }, 60000, 60000);
    }

    /** The tray icon for notifications; null where the desktop has no tray. */
    private void createTrayIcon() {
        // Without tray support trayIcon stays null, and checkLowInventoryTicketsAndEbayAuctions
        // then shows nothing.
        if (!SystemTray.isSupported()) {
            return;
        }
        try {
            Image img = Toolkit.getDefaultToolkit().getImage(ValdeNixView.class.getResource("images/tb_logo_new.png"));
            trayIcon = new TrayIcon(img, "ValdeNix");
            trayIcon.setImageAutoSize(true);
            SystemTray.getSystemTray().add(trayIcon);
        } catch (Exception e) {
            // If the image or the tray fails, the icon is set to null so later checks treat it as
            // absent.
            trayIcon = null;
        }
    }

    /** The WebSocket server through which a browser page can show a sale (WebSocketHandler). */
    private void startWebSocketServer() {
        // The port comes from valdenix.websocketport, default 8787; 0 or less turns the server
        // off.
        int port = Integer.getInteger("valdenix.websocketport", 8787);
        if (webServer != null || port <= 0) {
            return;
        }
        try {
            webServer = WebServers.createWebServer(port).add("/valdenix", new WebSocketHandler());
            // get() waits for the start, so a failure such as a port already in use is caught
            // here, and webServer is reset to null.
            webServer.start().get();
        } catch (Exception e) {
            webServer = null;
            System.out.println("WebSocket server not started: " + e);
        }
    }

    /** Looks up the number of low-inventory tickets and ending eBay auctions and tells the user. */
    public static void checkLowInventoryTicketsAndEbayAuctions() {
        String result = new PhpPostConnect().MakeUrlRequest("action=GetLowInventoryTicketsAndEbayAuctionsCount&userID=" + userID
                + "&promoterID=" + promoterID + "&ebayAccount=" + brokerEbayAccount);
        // The reply is expected as "tickets||auctions"; the pipes are escaped because split takes
        // a regex. Example: "3||0" gives ["3","0"] and a message; "0||0" gives none.
        String[] parts = result.split("\\|\\|");
        // Any reply that does not split into exactly two parts is ignored.
        if (parts.length == 2 && trayIcon != null && !(parts[0].trim().equals("0") && parts[1].trim().equals("0"))) {
            trayIcon.displayMessage("ValdeNix", "Tickets mit wenig Bestand: " + parts[0].trim()
                    + "\nEbay-Auktionen ohne Bestand: " + parts[1].trim(), TrayIcon.MessageType.INFO);
        }
    }

    /** Shows the number of visitors on the website in the status bar. */
    public static void getWebsiteVisitorsAmount() {
        String result = new PhpPostConnect().MakeUrlRequest("action=GetWebsiteVisitorsAmount&promoterID=" + promoterID);
        // The count is used only when the reply is an integer, so an error text never reaches the
        // title.
        if (new Functions().isInt(result)) {
            statusBarMessages.put("visitors", "Besucher online: " + result);
            thisFrame.setTitle("ValdeNix " + localVersion + " - " + adminName + " - Besucher online: " + result);
        }
    }

    /** Shows the number of important messages in the title of the messages tab. */
    public static void getImportantMessagesCount() {
        String result = new PhpPostConnect().MakeUrlRequest("action=GetImportantMessagesCount&userID=" + userID);
        // The tab is found by its title, because its index depends on the user's rights.
        int i = tabMainIndices.indexOf(MAIN.getString("tab_messages"));
        if (new Functions().isInt(result) && i >= 0) {
            // A count of 0 gives the bare title, and "3" appends " (3)". The text goes to the
            // tab's tool tip, and only when the tab has no custom component.
            String title = MAIN.getString("tab_messages") + (Integer.parseInt(result) > 0 ? " (" + result + ")" : "");
            // The Swing change is handed to the event thread, so this method can be called from
            // another thread.
            SwingUtilities.invokeLater(() -> {
                if (tabMain.getTabComponentAt(i) == null) {
                    tabMain.setToolTipTextAt(i, title);
                }
            });
        }
    }

    /** Stores the sales-table layout (column names and widths) of this user on the server. */
    public static void writeSalesTableConfigOnline() {
        StringBuilder names = new StringBuilder();
        StringBuilder widths = new StringBuilder();
        // Builds two comma-joined lists of the same length. Example: names [ID, Name] with widths
        // [40, 120] give "ID,Name" and "40,120". The width list must have at least as many entries
        // as the name list.
        for (int i = 0; i < Config.salesTableColNames.size(); i++) {
            names.append(i > 0 ? "," : "").append(Config.salesTableColNames.get(i));
            widths.append(i > 0 ? "," : "").append(Config.salesTableColWidths.get(i));
        }
        new PhpPostConnect().MakeUrlRequest("action=SetSalesTableConfigByUser&userID=" + userID + "&names=" + names
                + "&widths=" + widths);
    }

    /** Tells the user how many WTS entries still wait for a mapping. */
    public static void checkWTSMappingCount() {
        String result = new PhpPostConnect().MakeUrlRequest("action=GetWTSMappingCount");
        if (new Functions().isInt(result)) {
            statusBarMessages.put("WTS", "Offene WTS-Zuordnungen: " + result);
            // Besides storing it, the WTS message is shown in the status bar at once.
            setStatusBarMessage(statusBarMessages.get("WTS"));
        }
    }

    /** The system look and feel, used by the part windows. */
    public static void loadSystemStyle() {
        try {
            // If the system look and feel cannot be set, the error is printed and the current one
            // stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
