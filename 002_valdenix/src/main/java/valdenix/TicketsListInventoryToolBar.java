/*
 * Builds the action toolbar above the ticket inventory table and runs each button's command
 * against the tickets ticked in that table. When a button is pressed, actionPerformed reads the
 * shared static table, collects the ticked ticket IDs and their row indices, and decides whether
 * the command may run without a selection. It then joins the IDs into a comma list and either
 * hands them to a dialog, updates the static state of TicketsListInventory, or sends a request
 * through PhpPostConnect. The static buttons list lets other code enable or disable most buttons
 * at once through toggleButtons.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Panel that holds a single floatable toolbar and is the ActionListener for every button on it, so
 * all commands are dispatched by action command string in actionPerformed.
 */
public class TicketsListInventoryToolBar extends JPanel
                          implements ActionListener {
    protected JTextArea textArea;
    protected String newline = "\n";
    /**
     * Action command strings set on each button by makeNavigationButton and matched in the switch
     * of actionPerformed; the two lists must stay in step or a button does nothing.
     */
    private static final String TOGGLE_SEARCH = "toggle_search";
    private static final String RELOAD = "reload";
    private static final String SHOW = "show";
    private static final String CONNECT = "connect";
    private static final String ADD_TO_CONNECTION = "add_to_connection";
    private static final String EBAY = "ebay";
    private static final String EBAY_SHOW_AUCTIONS = "ebay_show_auctions";
    private static final String SUMMARY = "summary";
    private static final String DELETE = "delete";
    private static final String ORIGINAL_INVENTORY = "original_inventory";
    private static final String EDIT_SELLER = "editSeller";
    private static final String MERGE_TICKETS = "mergeTickets";
    private static final String NOTES = "notes";
    private static final String EXPORT = "ticket_export";
    private static final String PRICING_EXPORT = "pricing_export";
    private static final String CANCEL = "cancel";
    private static final String MANUAL_SIGN_OUT = "manual_sign_out";

    /**
     * Gradient colours for the toolbar background: creme at the top, fading to grey at the bottom
     * edge.
     */
    public Color grey = new Color(0xBFBFF0);
    public Color creme = new Color(0xE8E8F5);

    /* List Variables */
    public static LinkedList ticketIDs = new LinkedList();
    /**
     * Connection used for the export, eBay, delete and cancel requests; each call passes a query
     * string and gets the server's answer back as a String.
     */
    private PhpPostConnect con = new PhpPostConnect();
    public int i, tab;
    public String checked;
    public int ticketID;

    /* Array for Toolbar Buttons */
    public static ArrayList<Object> buttons = new ArrayList<Object>();

    /**
     * Set on each action to whether the chosen command may run, either because tickets are ticked
     * or because the command does not need any.
     */
    private Boolean start = false;

    /**
     * View row indices of the ticked rows, in the same order as ticketIDs; rebuilt on every button
     * press and passed to the row-based commands.
     */
    private ArrayList<Integer> rows = new ArrayList<Integer>();

    private Functions fct = new Functions();

    private xmlClass xml = new xmlClass(0);

    /**
     * Seat and barcode text of the ticked row, filled only for the manual sign-out command and
     * reset to empty at the start of every action.
     */
    private String seatsForManualSignOut = "";
    private String barcodesForManualSignOut = "";

    /**
     * Builds the toolbar, adds the search toggle first and then the command buttons, and places it
     * at the top of the BorderLayout panel.
     */
    public TicketsListInventoryToolBar() {
        super(new BorderLayout());

        JToolBar toolBar = new JToolBar("ValdeNix") {
            @Override
            protected void paintComponent(Graphics g) {
                // A non-opaque toolbar gets default painting with no gradient.
                if (!isOpaque()) {
                    super.paintComponent(g);
                    return;
                }
                Graphics2D g2d = (Graphics2D)g;
                int w = getWidth();
                int h = getHeight();

                // Vertical gradient: creme from y = 10 downward to grey at the full height, filled
                // over the whole toolbar.
                GradientPaint gp = new GradientPaint(0, 10, creme, 0, h, grey);
                g2d.setPaint(gp);
                g2d.fillRect(0, 0, w, h);
                // Opacity is switched off only while the superclass paints, so it does not fill
                // the background over the gradient, and is switched back on so the next repaint
                // takes this branch again.
                setOpaque(false);
                super.paintComponent(g);
                setOpaque(true);
            }
        };

        // Adding the toggle buttons before the others puts the search toggle at the left end of
        // the toolbar.
        addToggleButtons(toolBar);
        addButtons(toolBar);

        toolBar.setBorderPainted(true);
        toolBar.setRollover(true);
        toolBar.addSeparator();
        toolBar.setFocusable(false);
        // The toolbar can be dragged off, but its buttons never take keyboard focus, so focus
        // stays in the table.
        toolBar.setFloatable(true);

        add(toolBar, BorderLayout.PAGE_START);
    }

    /**
     * Adds the search toggle, which starts selected to match a search panel that is visible at
     * first; pressing it runs the TOGGLE_SEARCH case.
     */
    protected final void addToggleButtons(JToolBar toolBar) {
        JToggleButton button = null;

        button = makeNavigationToggleButton(
                "misc_toolbar_loupe",
                TOGGLE_SEARCH,
                "Suche ein / aus",
                "Suche ein / aus");
        button.setBackground(Color.WHITE);
        button.setFocusable(false);
        button.setSelected(true);

        toolBar.add(button);

        toolBar.addSeparator();
    }

    protected final void addButtons(JToolBar toolBar) {

        /* some buttons are hidden when logged in as broker */
        boolean isBroker = ValdeNixView.adminType.equals("broker");
        // The buttons are added in display order, and the isBroker and adminType checks below
        // decide which ones exist at all for the logged-in role.
        JButton button = null;

        //    Reload
        button = makeNavigationButton("misc_toolbar_reload", RELOAD,
                                       "Aktualisieren",
                                       "Aktualisieren");
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();
        //    Show
        button = makeNavigationButton("misc_toolbar_show", SHOW,
                                       "Auswahl anzeigen",
                                       "Auswahl anzeigen");
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();
        //    Verkaufen
        button = makeNavigationButton("tickets_i_convert", CONNECT,
                                       "Tickets verkaufen",
                                       "Tickets verkaufen");
        button.setFocusable(false);
        toolBar.add(button);

        //    AddToVirtualConnection
        button = makeNavigationButton("tickets_i_add_to_con", ADD_TO_CONNECTION,
                                       "Tickets zu Verkaufs-Datensatz hinzufügen",
                                       "Tickets zu Verkaufs-Datensatz hinzufügen");
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();
        // Brokers do not get the eBay create and eBay auction buttons; these and the blocks below
        // only leave buttons out, so the remaining buttons move left.
        if (!isBroker) {
            //    E-Bay
            button = makeNavigationButton("sales_ebay_small",  EBAY,
                    "Ebay-Artikel erstellen",
                    "Ebay-Artikel erstellen");
            button.setFocusable(false);
            toolBar.add(button);

            toolBar.addSeparator();
            //    Ebay Show Auctions
            button = makeNavigationButton("tickets_i_toolbar_show_ebay_auctions",  EBAY_SHOW_AUCTIONS,
                    "Laufende Ebay-Auktionen anzeigen",
                    "Laufende Ebay-Auktionen anzeigen");
            button.setFocusable(false);
            toolBar.add(button);

            toolBar.addSeparator();
        }
        if (!isBroker) {
            //    Merge
            button = makeNavigationButton("tickets_v_toolbar_merge",  MERGE_TICKETS,
                    "Datensätze zusammenführen",
                    "Datensätze zusammenführen");
            button.setFocusable(false);
            toolBar.add(button);

            toolBar.addSeparator();
        }
        // Change Seller is hidden from both brokers and promoters.
        if (!isBroker && !ValdeNixView.adminType.equals("promoter")) {
            //    Verkäufer ändern
            button = makeNavigationButton("sales_edit_seller",  EDIT_SELLER,
                                          "Verkäufer ändern",
                                          "Verkäufer ändern");
            button.setFocusable(false);
            toolBar.add(button);

            toolBar.addSeparator();
        }
        if (!isBroker) {
            //    Ursprünglicher Bestand
            button = makeNavigationButton("sales_delivery",  ORIGINAL_INVENTORY,
                    "Ursprünglichen Bestand anzeigen",
                    "Ursprünglichen Bestand anzeigen");
            button.setFocusable(false);
            toolBar.add(button);

            toolBar.addSeparator();
        }
        //    Notizen
        button = makeNavigationButton("misc_notes_add",  NOTES,ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_notes"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_notes"));
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //    Statistiken
        button = makeNavigationButton("sales_ticket_stats",  SUMMARY, "Zusammenfassung", "Zusammenfassung");
        button.setFocusable(false);
        toolBar.add(button);

        // The pricing export button is left out for brokers.
        if (!isBroker) {
            //    Pricing Tool
            button = makeNavigationButton("hotel_acceptance", PRICING_EXPORT, "Pricing-Liste exportieren", "Pricing-Liste exportieren");
            button.setFocusable(false);
            toolBar.add(button);
        }

        //    Ticket Export
        button = makeNavigationButton("sales_export", EXPORT, ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_csv_export"), ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_csv_export") );
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //    Tickets austragen
        button = makeNavigationButton("tickets_i_sign_out", MANUAL_SIGN_OUT, "Tickets austragen", "Tickets austragen");
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //    Stornieren
        button = makeNavigationButton("sales_cancel", CANCEL, "Als storniert markieren", "Als storniert markieren");
        button.setFocusable(false);
        toolBar.add(button);


        /* Delete, only with the delete right */
        if (ValdeNixView.adminRights.get("TicketsInventoryDelete") == 1) {
            // The delete button, with its leading separator, is added only when the admin's
            // TicketsInventoryDelete right equals 1.
            toolBar.addSeparator();
            //    Delete
            button = makeNavigationButton("misc_trash", DELETE,
                    "Löschen",
                    "Löschen");
            button.setFocusable(false);
            toolBar.add(button);
        }


    }

    /**
     * Creates a toolbar button that fires this listener with the given action command. The icon is
     * found through getResource with a relative path, so it is looked up beside this class's
     * package. If no icon is found, altText is used as the label instead.
     */
    protected JButton makeNavigationButton(String imageName,
                                           String actionCommand,
                                           String toolTipText,
                                           String altText) {
        //        Look for the image.
        String imgLocation = "images/"+ imageName + ".png";
        URL imageURL = getClass().getResource(imgLocation);

        //        Create and initialize the button.
        JButton button = new JButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        button.setOpaque(false);

        // On a missing icon the button stays usable with a text label, and the missing path is
        // printed to standard error.
        if (imageURL != null) { //        image found
            button.setIcon(new ImageIcon(imageURL, altText));
        } else { //        no image found
            button.setText(altText);
            System.err.println("Resource not found: "
                    + imgLocation);
        }

        // Every button except pricing export and manual sign-out is recorded in the static buttons
        // list, so toggleButtons never disables those two. The list is static, so every toolbar
        // built adds its buttons to the same list.
        if (!PRICING_EXPORT.equals(actionCommand) && !MANUAL_SIGN_OUT.equals(actionCommand)) {
            buttons.add(button);
        }

        return button;
    }

    /**
     * Same icon lookup and text fallback as makeNavigationButton, but it builds a JToggleButton
     * and does not record it in the buttons list.
     */
    protected JToggleButton makeNavigationToggleButton(String imageName,
                                           String actionCommand,
                                           String toolTipText,
                                           String altText) {
        //        Look for the image.
        String imgLocation = "images/"+ imageName + ".png";
        URL imageURL = getClass().getResource(imgLocation);

        //        Create and initialize the button.
        JToggleButton button = new JToggleButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        button.setOpaque(false);

        if (imageURL != null) { //        image found
            button.setIcon(new ImageIcon(imageURL, altText));
        } else { //        no image found
            button.setText(altText);
            System.err.println("Resource not found: "
                    + imgLocation);
        }

        return button;
    }

    /**
     * Runs on any button press. It collects the ticked rows, decides whether the command may run,
     * builds the comma ID list and then switches on the action command. The wait cursor set at the
     * start is reset at the end on every path.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

        String cmd = e.getActionCommand();
        // Cleared first so seat and barcode text from an earlier sign-out never reaches a new
        // dialog.
        seatsForManualSignOut = "";
        barcodesForManualSignOut = "";

        /* Get all Selected Tickets */
        i = TicketsInventoryTableClass.table.getRowCount();
        // ticketIDs is static and shared, so clearing it here means it only ever holds the
        // selection of the latest button press.
        ticketIDs.clear();
        rows.clear();

        for (int x = 0; x < i; x++) {
            checked = TicketsInventoryTableClass.table.getValueAt(x, 0).toString();

            // Column 0 holds the tick box; its value is compared by its string form, so only a
            // value printing as "true" counts as ticked.
            if (checked.equals("true")) {
                // Column 1 must hold a whole-number ticket ID; a value that does not parse throws
                // NumberFormatException and stops the action.
                ticketID = Integer.parseInt(TicketsInventoryTableClass.table.getValueAt(x, 1).toString());
                ticketIDs.add(ticketID);
                rows.add(x);

                // For a manual sign-out the seats come from column 12 and the barcodes from the
                // column named "Barcodes"; with several ticked rows the last one wins, but that
                // case is rejected just below.
                if(MANUAL_SIGN_OUT.equals(cmd)) {
                    seatsForManualSignOut = TicketsInventoryTableClass.table.getValueAt(x, 12).toString();
                    barcodesForManualSignOut = TicketsInventoryTableClass.table.getValueAt(x, TicketsInventoryTableClass.table.getColumn("Barcodes").getModelIndex()).toString();
                }
            }
        }

        boolean error = false;

        // start becomes true only when something is ticked, except for a manual sign-out with more
        // than one row, which shows its own error and sets error so the general message is not
        // shown too.
        if (ticketIDs.size() == 0) {
            start = false;
        } else if(MANUAL_SIGN_OUT.equals(cmd) && ticketIDs.size() > 1) {
                // This is the only message for a multi-row sign-out, since error stops the "no
                // tickets" dialog below.
                javax.swing.JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                        "Bitte nur einen Datensatz auswählen",
                        ResourceBundle.getBundle("valdenix/languages/default").getString("error"),
                        javax.swing.JOptionPane.ERROR_MESSAGE);
                start = false;
                error = true;
        } else {
            start = true;
        }

        // These commands work on the whole list or on nothing, so they run even with no ticks.
        // Manual sign-out also runs with no ticks and then opens an empty sign-out dialog.
        if (RELOAD.equals(cmd) ||
                TOGGLE_SEARCH.equals(cmd) ||
                SUMMARY.equals(cmd) ||
                EXPORT.equals(cmd) ||
                EBAY_SHOW_AUCTIONS.equals(cmd) ||
                PRICING_EXPORT.equals(cmd) ||
                (MANUAL_SIGN_OUT.equals(cmd) && ticketIDs.size() == 0)) {
            start = true;
        }

        // With error set, control still enters the else branch and reaches the MANUAL_SIGN_OUT
        // case, where the same flag keeps the dialog from opening.
        if (!start && !error) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                    "Keine Tickets ausgewählt!",
                    "Fehler",
                    JOptionPane.ERROR_MESSAGE);
        } else {
            // Joins the IDs with commas: for ticked IDs 5, 9 and 12, k runs 1, 2, 3 against num =
            // 3, so commas follow only the first two and IDs becomes "5,9,12". With no ticks IDs
            // stays empty.
            Iterator it = ticketIDs.iterator();
            String IDs = "";
            int k = 1;
            int num = ticketIDs.size();

            while (it.hasNext()) {
                IDs += it.next();

                // k counts the IDs written so far; a comma is skipped only after the last one.
                if (k != num) {
                    IDs += ",";
                }
                k++;
            }

            /* TOOLBAR FUNCTIONS */
            switch (cmd) {

                // The source is cast to JToggleButton, which holds because only the search toggle
                // carries this command.
                case TOGGLE_SEARCH:
                    JToggleButton button = (JToggleButton)e.getSource();

                    // The toggle's new selected state decides whether the search panel is visible.
                    if (button.isSelected()) {
                        /* Show Search Panel */
                        TicketsListInventory.panelSearch.setVisible(true);
                    } else {
                        /* Hide Search Panel */
                        TicketsListInventory.panelSearch.setVisible(false);
                    }
                    break;

                // Writes the joined IDs into the search ID field and reloads, so the list shows
                // just the ticked tickets.
                case SHOW:
                    TicketsListInventory.fieldSID.setText(IDs);
                    TicketsListInventory.loadTicketList();
                    break;

                case RELOAD:
                    // When ShowTix is 1, the reload flag is set before loading; otherwise the list
                    // is loaded with the flag left as it is.
                    if (TicketsListInventory.ShowTix == 1) {
                        TicketsListInventory.reload = true;
                        TicketsListInventory.loadTicketList();
                    } else {
                        TicketsListInventory.loadTicketList();
                    }
                    break;

                case CONNECT:
                    // Wait cursors are set before the sale dialog is built; setVisible comes
                    // before they are reset, so with a modal dialog the reset waits until it
                    // closes.
                    TicketsListInventory.loadWaitCursor();
                    TicketsListInventory.TableTickets.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
                    TicketsListCopy copy = new TicketsListCopy(IDs, true);
                    copy.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    copy.setLocationRelativeTo(ValdeNixView.thisFrame);
                    copy.pack();
                    copy.setVisible(true);
                    TicketsListInventory.TableTickets.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                    TicketsListInventory.loadDefaultCursor();
                    break;

                case ADD_TO_CONNECTION:
                    // Row-based commands get both the view row indices and the joined IDs, in
                    // matching order.
                    TicketsListInventory.TableTickets.addToVirtualConnection(rows, IDs);
                    break;

                case EBAY:
                    TicketsListInventory.TableTickets.createEbayAuctionFromToolBar(rows, IDs);
                    break;

                case EBAY_SHOW_AUCTIONS:
                    // Sends the IDs of every row in the list, not just the ticked ones, and
                    // expects back the eBay listing IDs of those that have running auctions.
                    String ebayIDs = con.MakeUrlRequest(
                        "action=GetActiveEbayAuctionsFromInventoryList"
                            + "&promoterID=" + ValdeNixView.promoterID
                            + "&ids=" + getAllTicketIDsOfList()
                    );
                    // With at least one listing ID returned, the browser opens eBay's
                    // active-listings search filtered on those IDs; an empty answer shows a "no
                    // active auctions" message instead.
                    if(!ebayIDs.isEmpty()){
                        String urlEbay =
                            "https://www.ebay.de/sh/lst/active?action=search"
                            + "&editMode=false"
                            + "&format=ALL_FORMATS"
                            + "&status=ACTIVE"
                            + "&q_field1=listingId"
                            + "&q_op1=EQUAL"
                            + "&q_value1=" + ebayIDs
                            + "&offset=0";
                        // If the URI cannot be built or no browser opens, the exception is caught
                        // and the command ends silently.
                        try {
                            Desktop.getDesktop().browse(new URI(urlEbay));
                        } catch (URISyntaxException | IOException ex) {
                            // browser could not be opened; nothing else to do
                        }
                    }else{
                        javax.swing.JOptionPane.showMessageDialog(
                            ValdeNixView.thisFrame,
                            "Keine aktiven Ebay-Auktionen vorhanden",
                            "Fehler",
                            javax.swing.JOptionPane.ERROR_MESSAGE
                        );
                    }


                    break;

                case SUMMARY:
                    TicketsListInventory.loadWaitCursor();
                    TicketsListInventory.TableTickets.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
                    TicketsListInventoryStats stats = new TicketsListInventoryStats();
                    stats.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    stats.setLocationRelativeTo(ValdeNixView.thisFrame);
                    stats.pack();
                    stats.setVisible(true);
                    TicketsListInventory.TableTickets.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                    TicketsListInventory.loadDefaultCursor();
                    break;

                case EDIT_SELLER:
                    TicketsListInventory.loadWaitCursor();
                    TicketsListEditSeller seller = new TicketsListEditSeller(ValdeNixApp.getApplication().getMainFrame(), true, true, IDs);
                    seller.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    seller.setLocationRelativeTo(ValdeNixView.thisFrame);
                    seller.pack();
                    seller.setVisible(true);
                    TicketsListInventory.loadDefaultCursor();
                    break;

                case ORIGINAL_INVENTORY:
                    TicketsListInventory.loadWaitCursor();
                    TicketsListInventoryOriginalInventory originalInventory = new TicketsListInventoryOriginalInventory(IDs);
                    originalInventory.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    originalInventory.setLocationRelativeTo(ValdeNixView.thisFrame);
                    originalInventory.pack();
                    originalInventory.setVisible(true);
                    TicketsListInventory.loadDefaultCursor();
                    break;

                case EXPORT:
                    // The CSV export uses the current inventory filter as XML, UTF-8 encoded by
                    // the xmlClass helper, and asks the server for the inventory ticket list in
                    // csv mode for this admin type and user.
                    String xmlFile = fct.getInventoryTicketsXML();
                    String csv = con.MakeUrlRequest("action=GetTickets"
                        + "&adminType=" + ValdeNixView.adminType
                        + "&user=" + ValdeNixView.userID
                        + "&type=inventory"
                        + "&xml=" + xml.utf8_encode(xmlFile)
                        + "&mode=csv");

                    // Filename
                    SimpleDateFormat dateExport = new SimpleDateFormat( "dd_MM_yyyy_H_m_s" );
                    // The timestamp pattern dd_MM_yyyy_H_m_s leaves hour, minute and second
                    // unpadded, so a minute value of 5 appears as "5", not "05".
                    Date now = new Date();
                    String nowString = dateExport.format(now);

                    String FileName = "tb_inventory_export_"+nowString+".csv";

                    // The condition compares two equal string literals, so the CSV is always
                    // written through fct.saveAndOpenFile.
                    if ("desktop".equals("desktop")) {
                        fct.saveAndOpenFile(csv, FileName);
                    } else {
                        FileChooser fc = new FileChooser(FileName, csv, "CSV-Export");
                        fc.saveFile();
                    }
                    break;

                case DELETE:
                    int result = javax.swing.JOptionPane.showConfirmDialog(
                            ValdeNixView.thisFrame,
                            "Tickets löschen?",
                            "Aktion bestätigen",
                            javax.swing.JOptionPane.OK_CANCEL_OPTION);

                    // YES_OPTION has the same value as OK_OPTION, so this branch runs when OK is
                    // pressed in the OK or Cancel dialog.
                    if (result == javax.swing.JOptionPane.YES_OPTION) {
                        TicketsListInventory.loadWaitCursor();
                        TicketsListInventory.TableTickets.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
                        String PhpResult = con.MakeUrlRequest("action=DeleteInventoryTicket&&id="+IDs+"&userID="+ValdeNixView.userID);

                        // Only the exact answer "OK" triggers a reload with the reload flag set;
                        // any other answer just restores the cursors and shows nothing.
                        if (PhpResult.equals("OK")) {
                            TicketsListInventory.reload = true;
                            TicketsListInventory.loadTicketList();
                            TicketsListInventory.TableTickets.repaint();
                        }
                        TicketsListInventory.TableTickets.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                        TicketsListInventory.loadDefaultCursor();
                    }
                    break;

                    case MERGE_TICKETS:
                    int res = javax.swing.JOptionPane.showConfirmDialog(
                            ValdeNixView.thisFrame,
                            "Tickets zusammenführen?",
                            "Aktion bestätigen",
                            javax.swing.JOptionPane.OK_CANCEL_OPTION);

                    if (res == javax.swing.JOptionPane.YES_OPTION) {
                        // Merging works on the view row indices of the ticked rows rather than on
                        // the joined ID string.
                        TicketsListInventory.mergeTickets(rows);
                    }
                    break;

                case NOTES:
                    TicketsListInventory.loadWaitCursor();
                    TicketsListInventoryNotesMulti notes = new TicketsListInventoryNotesMulti(IDs);
                    notes.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    notes.setLocationRelativeTo(ValdeNixView.thisFrame);
                    notes.pack();
                    notes.setVisible(true);
                    TicketsListInventory.loadDefaultCursor();
                    break;

                case CANCEL:
                    int resultCancel = javax.swing.JOptionPane.showConfirmDialog(
                            ValdeNixView.thisFrame,
                            "Tickets als storniert markieren?",
                            "Aktion bestätigen",
                            javax.swing.JOptionPane.OK_CANCEL_OPTION);

                    if (resultCancel == javax.swing.JOptionPane.YES_OPTION) {
                        TicketsListInventory.loadWaitCursor();
                        TicketsListInventory.TableTickets.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
                        // Same confirm, request and reload on "OK" flow as delete, using the
                        // cancel action on the same comma ID list.
                        String PhpResult = con.MakeUrlRequest("action=CancelInventoryTicket&&id="+IDs+"&userID="+ValdeNixView.userID);

                        if (PhpResult.equals("OK")) {
                            TicketsListInventory.reload = true;
                            TicketsListInventory.loadTicketList();
                            TicketsListInventory.TableTickets.repaint();
                        }
                        TicketsListInventory.TableTickets.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                        TicketsListInventory.loadDefaultCursor();
                    }
                    break;

                case PRICING_EXPORT:
                    // The pricing export does not use the selection; it sends only promoter and
                    // user IDs and saves the answer under a timestamped file name, like the ticket
                    // export.
                    String export = con.MakeUrlRequest("action=ExportInventoryPricingList"
                            + "&promoterID=" + ValdeNixView.promoterID
                            + "&user=" + ValdeNixView.userID);

                    // Filename
                    SimpleDateFormat dateExportPL = new SimpleDateFormat( "dd_MM_yyyy_H_m_s" );
                    Date nowPL = new Date();
                    String nowStringPL = dateExportPL.format(nowPL);

                    String FileNamePL = "tb_inventory_pricing_export_"+nowStringPL+".csv";

                    if ("desktop".equals("desktop")) {
                        fct.saveAndOpenFile(export, FileNamePL);
                    } else {
                        FileChooser fc = new FileChooser(FileNamePL, export, "Pricing-Export");
                        fc.saveFile();
                    }
                    break;

                case MANUAL_SIGN_OUT:
                    // Skipped for multi-row selections, which were already rejected with their own
                    // message.
                    if(!error) {
                        String tickID = "";
                        // With exactly one tick, that ticket's ID is passed; with none, the dialog
                        // opens with an empty ID and empty seat and barcode text.
                        if (ticketIDs.size() == 1) {
                            tickID = ticketIDs.get(0).toString();
                        }
                        TicketsListInventoryManualSignOut signOut = new TicketsListInventoryManualSignOut(ValdeNixView.thisFrame, true, tickID, seatsForManualSignOut, barcodesForManualSignOut);
                        signOut.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                        signOut.setLocationRelativeTo(ValdeNixView.thisFrame);
                        signOut.pack();
                        signOut.setVisible(true);
                    }
                    break;
            }
        }
        // Restores the normal cursor on this panel, ending the wait cursor set at the start.
        this.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
    }

    /* Get all Ticket IDs of Inventory List */
    private String getAllTicketIDsOfList() {
        // Collects the ticket ID from column 1 of every row, ticked or not, and joins them with
        // fct.implodeList.
        List<Integer> list = new ArrayList<Integer>();

        for (int x = 0; x < TicketsInventoryTableClass.table.getRowCount(); x++) {
            // A non-numeric ID cell throws NumberFormatException here, in the same way as in the
            // selection loop.
            list.add(new Integer(TicketsInventoryTableClass.table.getValueAt(x, 1).toString()));
        }

        /* Datensätze zu String zusammenführen */
        return fct.implodeList(list);
    }

    /* Enable or disable the toolbar buttons */
    public static void toggleButtons(Boolean val) {
        // Enables or disables each button recorded by makeNavigationButton; the search toggle,
        // pricing export and manual sign-out are not in the list and keep their state.
        for (int x = 0; x < buttons.size(); x++) {
            JButton button = (JButton)buttons.get(x);
            button.setEnabled(val);
        }
    }

    protected void displayResult(String actionDescription) {
        // Adds the text as a new line, then moves the caret to the end so the area scrolls to the
        // newest line.
        textArea.append(actionDescription + newline);
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }
}
