/*
 * Builds the sales-list toolbar: a panel holding one Swing JToolBar whose buttons are chosen from
 * the logged-in role in ValdeNixView (promoterID, adminType, userID), and runs each button's
 * command against the rows ticked in SalesTableClass.table. Every button is created through
 * makeNavigationButton or makeNavigationToggleButton, which register this panel as the listener
 * and record most buttons in the static buttons list. actionPerformed gathers the ticked rows into
 * the static saleIds and rows lists and some per-row fields, then decides whether the command may
 * run and joins the IDs into a comma list. It then dispatches on the action command, usually to a
 * confirmation dialog, a PhpPostConnect request and a SalesList reload. The static helpers
 * toggleButtons, toggleShowLastButtons and hideButtonsForTB work on the shared toolBar and
 * buttons, so a constructor call must have happened first.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Serves both as the container placed in the sales view and as the single ActionListener of every
 * toolbar button, so all commands arrive in actionPerformed keyed by their action command string.
 */
public class SalesListToolBar extends JPanel implements ActionListener {

    /**
     * Static, so each constructor call replaces it, and the static helpers toggleShowLastButtons
     * and hideButtonsForTB always read the toolbar of the most recently built instance.
     */
    public static JToolBar toolBar;
    protected JTextArea textArea;
    /**
     * Line terminator that displayResult appends after each message it writes to textArea.
     */
    protected String newline = "\n";
    /**
     * Action command strings. Each button carries one, and actionPerformed switches on it, so each
     * value must stay unique and identical to the case label that handles it.
     */
    private static final String RELOAD = "reload";
    private static final String TOGGLE_SEARCH = "toggle_search";
    private static final String TOGGLE_SELECTION_MODE = "toggle_selection_mode";
    private static final String SHOW = "show";
    private static final String CONFIRM = "confirm";
    private static final String PAID = "paid";
    private static final String MAIL = "mail";
    private static final String NOTES = "notes";
    private static final String DELIVERY = "delivery";    
    private static final String INVOICE = "invoice";    
    private static final String ALLTIX_INVOICE = "alltix_invoice";    
    private static final String ALLTIX_INVOICE_SENT = "alltix_invoice_sent";    
    private static final String CHARGED = "charged";    
    private static final String CHARGED_AFFILIATE = "charged_affiliate";    
    private static final String PRINTED = "printed";
    private static final String READY = "ready";
    private static final String ASSIGN = "assign";
    private static final String CANCEL_REQUEST = "cancel_request";    
    private static final String CANCEL = "cancel";
    private static final String CANCEL_MAIL = "cancel_mail";
    private static final String REFUND_REQUEST = "refund_request";    
    private static final String REFUND = "refund";
    /**
     * STATS and EXPORT work on the whole table rather than on ticked rows: actionPerformed lets
     * them run whenever the table has at least one row, ticked or not.
     */
    private static final String STATS = "order_ticket_stats";
    private static final String EXPORT = "order_export";
    private static final String EDIT_ORDER = "edit_order";
    private static final String NEW_ORDER = "new_order";
    private static final String UPS = "ups";    
    private static final String MARK = "mark";    
    private static final String PAYMENT_REMIND = "remind";    
    private static final String PAYMENT_APPEAL = "appeal";
    private static final String SHIPPED = "shipped";
    private static final String BUY_AT_EBAY = "buy_at_ebay";
    private static final String SEARCH_AT_TIXXER = "search_at_tixxer";
    private static final String TOGGLE_AUTO_RELOAD = "toggle_auto_relaod";
    private static final String SHOW_TODAYS_SALES = "show_todays_sales";
    private static final String EXPORT_TNT_ADDRESSES = "tnt_export";
    private static final String EDIT_SELLER = "edit_seller";
    private static final String SEND_TR_RATING_MAIL = "send_tr_rating_mail";
    private static final String SEND_LATE_DELIVERY_MAIL = "send_late_delivery_mail";
    private static final String CLIENT_CONTACT = "client_contact";
    private static final String CLIENT_CONTACT_DONE = "client_contact_done";
    private static final String GENERATE_VOUCHER = "generate_voucher";
    private static final String CATEGORY_UPGRADE = "category_upgrade";
    private static final String PRICE_PROPOSAL_ACCEPT = "accept_price_proposal";
    private static final String PRICE_PROPOSAL_DECLINE = "decline_price_proposal";
    private static final String BLOCK_BROKER_PAYOFF = "block_broker_payoff";
    private static final String UNBLOCK_BROKER_PAYOFF = "unblock_broker_payoff";
    private static final String SEND_REGISTATION_CODE_EMAILS = "send_registration_code_emails";
    private static final String BLOCK_TRUSTPILOT_MAIL = "block_trustpilot_mail";
    private static final String SEND_TO_LAWYER = "send_to_lawyer";
    /**
     * Gradient end colours for the toolbar background, given as packed RGB integers. creme is the
     * top colour and grey the bottom colour in the constructor's paintComponent override.
     */
    private Color grey = new Color(12566512);
    private Color creme = new Color(15263989);
    /**
     * Cleared and refilled in table order on every button press. It is static, so other classes
     * see the selection of the most recent command, and the single-row fallback in actionPerformed
     * adds to it without adding to rows.
     */
    public static ArrayList<Integer> saleIds = new ArrayList<>();    //array to store all the selected sales-ids
    /**
     * Holds view indices as seen through the table's sorter, in step with saleIds, except after
     * the single-row fallback, where it stays empty. In this class only
     * SEND_REGISTATION_CODE_EMAILS reads it.
     */
    public static ArrayList<Integer> rows = new ArrayList<>();    //array to store all the selected row indices
    /**
     * Sends every server request from this toolbar. The query string built in each case selects
     * the server action, and only some commands inspect the returned string.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Set from the table's view row count at the start of each event. It bounds the loop that
     * collects ticked rows and serves as the non-empty test for STATS and EXPORT.
     */
    public int i;    //all rows
    /**
     * Reset to 0 at the start of each event. The switch statements on it handle case 0, and STATS
     * passes tab + 1 to SalesTicketStats.
     */
    public int tab;    //selected tab
    /**
     * Text of the column-0 cell of the row being examined; a row counts as ticked only when this
     * text equals "true".
     */
    public String checked;    //checked state of the current row
    /**
     * After the collection loop this holds the ID of the last ticked row, because rows are scanned
     * top to bottom. ASSIGN and EDIT_ORDER use it, and both refuse selections of more than one
     * sale.
     */
    public int salesID;    //selected row ID
    /**
     * Performer, city and the first ten characters of the event date, joined by single spaces.
     */
    private String mailSubject;
    /**
     * Trimmed copy of mailSubject for the last ticked row, handed to MailTB as the subject. The
     * single-row fallback does not update it, so in that case it keeps the value from an earlier
     * event.
     */
    private String mailSubjectSend;
    /**
     * Decides whether the pressed command gets past the selection check; it is recomputed on every
     * event.
     */
    private Boolean start = false;
    /**
     * Only chooses which error text is shown when start ends up false.
     */
    private int type = 0;    //0 = Commands
    //1 = Stats / Export to CSV
    public static ArrayList<Object> buttons = new ArrayList<>();
    /**
     * View index, so code that reads model-side data (SalesTableClass.eventIDs,
     * SalesTableClass.tbType) converts it with convertRowIndexToModel first.
     */
    private int row; //selected row (viewIndex)
    /**
     * Quantity and category joined with " x ": quantity 2 and category A give "2 x A". ASSIGN
     * passes this string to the ticket assignment dialog.
     */
    private String tix;    //selected ticket string
    /**
     * Trimmed quantity cell text. ASSIGN parses it as an Integer, so a cell that is not a whole
     * number makes that command throw.
     */
    private String quantity;
    /**
     * Static reference to the last assignment dialog opened by ASSIGN; it is replaced on each use.
     */
    public static SalesListAssignTickets assign;
    private Functions fct = new Functions();
    /**
     * Static reference to the last order dialog opened by NEW_ORDER; it is replaced on each use.
     */
    public static SalesPlaceNewOrder newOrder;
    /**
     * Stays null unless the constructor added the auto-reload toggle for the current user.
     */
    public static JToggleButton buttonAutoReload = null;
    /**
     * Reassigned by addToggleButtons during every construction, so it points at the selection-mode
     * toggle of the latest toolbar.
     */
    public static JToggleButton buttonToggleSelectionMode = null;
    /**
     * Tells toggleShowLastButtons that two more trailing components, a separator and the
     * auto-reload toggle, sit at the end of the toolbar. This class only ever sets it to true and
     * never resets it.
     */
    private static boolean hasAutoReloadButton = false;

    /**
     * Builds the toolbar in a fixed order: leading separator, the two toggle buttons, the
     * role-dependent command buttons, the optional auto-reload separator and toggle, then a
     * trailing separator. toggleShowLastButtons and hideButtonsForTB count components by position
     * in that order, so inserting or moving components here changes which components they hide.
     */
    public SalesListToolBar() {
        super(new BorderLayout());
        // Anonymous JToolBar subclass whose paintComponent draws a vertical gradient behind the
        // buttons before the normal painting runs.
        SalesListToolBar.toolBar = new JToolBar("Toolbar Verkäufe - ValdeNix") {
            @Override
            protected void paintComponent(Graphics g) {
                // A toolbar that is not opaque paints no background, so the gradient is drawn only
                // while it is opaque.
                if (!isOpaque()) {
                    super.paintComponent(g);
                    return;
                }
                Graphics2D g2d = (Graphics2D) g;
                int w = getWidth();
                int h = getHeight();
                // The gradient runs from creme at y = 10 to grey at the bottom edge. This
                // GradientPaint is acyclic, so the strip above y = 10 is filled with the plain
                // start colour.
                GradientPaint gp = new GradientPaint(0, 10, creme,
                        0, h, grey);
                g2d.setPaint(gp);
                g2d.fillRect(0, 0, w, h);
                // Opacity is switched off around the super call so the UI delegate does not fill
                // the background over the gradient. It is switched back on afterwards so the next
                // paint takes the gradient path again.
                setOpaque(false);
                super.paintComponent(g);
                // Restores opacity; without this the next repaint would take the non-opaque branch
                // and skip the gradient.
                setOpaque(true);
            }
        };
        // Leading separator at component index 0. It sits directly before the search toggle, which
        // matters to hideButtonsForTB when no matching button is found.
        SalesListToolBar.toolBar.addSeparator();

        //Toggle-Buttons
        addToggleButtons(SalesListToolBar.toolBar);

        // Accounts with promoterID 0 that are not brokers get the full addButtonsTB set. Brokers
        // and any account with a non-zero promoterID get the role-filtered addButtons set.
        if (ValdeNixView.promoterID == 0 && !ValdeNixView.adminType.equals("broker")) {
            //Buttons for TB accounts
            addButtonsTB(SalesListToolBar.toolBar);

        } else {
            addButtons(SalesListToolBar.toolBar);
        }

        // Only two fixed user IDs get the auto-reload toggle. The flag records this so that
        // toggleShowLastButtons skips the two extra trailing components.
        if (ValdeNixView.userID == 1 || ValdeNixView.userID == 239074) {
            addToggleButtonAutoRelaod(SalesListToolBar.toolBar);
            hasAutoReloadButton = true;
        }

        // Rollover draws button borders only on hover; the toolbar can neither be dragged out nor
        // take keyboard focus.
        SalesListToolBar.toolBar.setBorderPainted(true);
        SalesListToolBar.toolBar.setRollover(true);
        SalesListToolBar.toolBar.addSeparator();
        SalesListToolBar.toolBar.setFocusable(false);
        SalesListToolBar.toolBar.setFloatable(false);
        // PAGE_START pins the toolbar to the top edge of this panel's BorderLayout.
        add(SalesListToolBar.toolBar, BorderLayout.PAGE_START);

    }

    /**
     * Adds the search-panel toggle and the selection-mode toggle, each followed by a separator.
     * The search toggle is kept out of buttons (see makeNavigationToggleButton), so toggleButtons
     * never disables it, while the selection-mode toggle is in the list.
     */
    protected final void addToggleButtons(JToolBar toolBar) {

        // Toggle-Button to toggle the search-panel
        JToggleButton button = null;
        String buttonHelpText = null;
        // The tooltip and the fallback label both come from the same bundle key in the default
        // language bundle.
        buttonHelpText = ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_toggle_search");
        button = makeNavigationToggleButton("misc_toolbar_loupe",
                TOGGLE_SEARCH,
                buttonHelpText,
                ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_toggle_search"));
        button.setBackground(Color.WHITE);
        button.setFocusable(false);
        // Starts selected, so the first click deselects it, and the TOGGLE_SEARCH case then hides
        // SalesList.panelSearch.
        button.setSelected(true);
        toolBar.add(button);


        toolBar.addSeparator();


        // Toggle selection mode
        buttonToggleSelectionMode = null;
        buttonHelpText = ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_selection_mode");
        // Stored in the static field and added to the toolbar. Its clicks reach the
        // TOGGLE_SELECTION_MODE case in actionPerformed.
        buttonToggleSelectionMode = makeNavigationToggleButton("sales_selection_mode",
                TOGGLE_SELECTION_MODE,
                buttonHelpText,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_selection_mode"));
        buttonToggleSelectionMode.setBackground(Color.WHITE);
        buttonToggleSelectionMode.setFocusable(false);
        // Starts unselected, so the first click passes true to
        // SalesTableClass.toggleSelectionMode.
        buttonToggleSelectionMode.setSelected(false);
        toolBar.add(buttonToggleSelectionMode);


        toolBar.addSeparator();

    }

    /**
     * Adds a separator and then the auto-reload toggle. These two are the extra trailing
     * components that toggleShowLastButtons skips when hasAutoReloadButton is set, and the toggle
     * is where hideButtonsForTB stops.
     */
    protected final void addToggleButtonAutoRelaod(JToolBar toolBar) {

        // Create auto-reload button
        buttonAutoReload = null;
        buttonAutoReload = makeNavigationToggleButton("misc_toolbar_reload",
                TOGGLE_AUTO_RELOAD,
                "Auto-Reload an / aus",
                "Auto-Reload an / aus");
        buttonAutoReload.setBackground(Color.WHITE);
        buttonAutoReload.setFocusable(false);
        buttonAutoReload.setSelected(false);
        // Replaces the generic "toggleButton" component name set by makeNavigationToggleButton
        // with a name of its own.
        buttonAutoReload.setName("autoReload");

        // The separator comes before the toggle, so the toggle is the second-to-last component
        // once the constructor adds its trailing separator.
        toolBar.addSeparator();
        toolBar.add(buttonAutoReload);

    }

    /**
     * Full command set for accounts with promoterID 0 that are not brokers; no role checks happen
     * inside. Each button is built by makeNavigationButton and gets setFocusable(false), so
     * clicking it does not pull keyboard focus from the component that had it.
     */
    protected final void addButtonsTB(JToolBar toolBar) {

        JButton button = null;
        String buttonHelpText = null;

        //reload
        buttonHelpText = ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_reload");
        // The tooltip and the alt text share one value. The alt text becomes the ImageIcon
        // description, or the button label when the image resource is missing.
        button = makeNavigationButton("misc_toolbar_reload",
                RELOAD,
                buttonHelpText,
                ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_reload"));
        button.setFocusable(false);
        toolBar.add(button);

        // Separators group related commands. They are JToolBar.Separator components, a JSeparator
        // subclass, which toggleShowLastButtons counts and hides along with buttons.
        toolBar.addSeparator();

        //show
        button = makeNavigationButton("misc_toolbar_show",
                SHOW,
                ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_show"),
                ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_show"));
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //confirm
        button = makeNavigationButton("sales_confirm",
                CONFIRM,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_confirm"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_confirm"));
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //checkbox (booked)
        button = makeNavigationButton("sales_printed",
                PRINTED,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_booked"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_booked"));
        button.setFocusable(false);
        toolBar.add(button);

        //card (ready for deliver)
        button = makeNavigationButton("sales_ready",
                READY,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_ready_for_deliver"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_ready_for_deliver"));
        button.setFocusable(false);
        toolBar.add(button);

        //delready - Assign Tickets
        button = makeNavigationButton("sales_delready",
                ASSIGN,
                "Tickets zuweisen", //help text
                "Tickets zuweisen"); //alt-text
        button.setFocusable(false);
        // ASSIGN acts on exactly one sale; actionPerformed refuses it with an error dialog when
        // more than one row is ticked.
        toolBar.add(button);

        toolBar.addSeparator();

        //Paid
        button = makeNavigationButton("sales_paid",
                PAID,
                "Bezahlt", //help text
                "Bezahlt"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        //Charged
        button = makeNavigationButton("sales_charged",
                CHARGED,
                "Abgerechnet", //help text
                "Abgerechnet"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //Mark sale
        button = makeNavigationButton("sales_mark",
                MARK,
                "Auftrag markieren", //help text
                "Auftrag markieren"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        //Refund Request
        button = makeNavigationButton("sales_refund_request",
                REFUND_REQUEST,
                "Refund-Anfrage", //help text
                "Refund-Anfrage"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        //Refund
        button = makeNavigationButton("sales_refund",
                REFUND,
                "Refund", //help text
                "Refund"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        //Cancellation Request
        button = makeNavigationButton("sales_cancel_request",
                CANCEL_REQUEST,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_cancellation_request"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_cancellation_request"));
        button.setFocusable(false);
        toolBar.add(button);

        //Cancel
        button = makeNavigationButton("sales_cancel",
                CANCEL,
                "Stornieren", //help text
                "Stornieren"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        //Cancel Mail
        button = makeNavigationButton("sales_cancel_mail",
                CANCEL_MAIL,
                "Storno-Mail", //help text
                "Storno-Mail"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //delivery voucher
        button = makeNavigationButton("sales_delivery",
                DELIVERY,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_delivery_voucher"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_delivery_voucher"));
        button.setFocusable(false);
        toolBar.add(button);

        //UPS
        button = makeNavigationButton("sales_ups",
                UPS,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_ups"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_ups"));
        button.setFocusable(false);
        toolBar.add(button);

        //invoice
        button = makeNavigationButton("sales_invoice",
                INVOICE,
                "Rechnung", //help text
                "Rechnung"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //Sent
        button = makeNavigationButton("sales_sent",
                SHIPPED,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tootip_shipped"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tootip_shipped"));
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //Notes
        button = makeNavigationButton("misc_notes_add",
                NOTES,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_notes"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_notes"));
        button.setFocusable(false);
        toolBar.add(button);

        //E-Mail
        button = makeNavigationButton("sales_mail",
                MAIL,
                "Mailen", //help text
                "Mailen"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //summary
        button = makeNavigationButton("sales_ticket_stats",
                STATS,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_summary"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_summary"));
        button.setFocusable(false);
        toolBar.add(button);

        //export
        button = makeNavigationButton("sales_export",
                EXPORT,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_csv_export"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_csv_export"));
        button.setFocusable(false);
        toolBar.add(button);
              
        toolBar.addSeparator();

        // edit seller
        button = makeNavigationButton("sales_edit_seller",
                EDIT_SELLER,
                "Verkäufer ändern", //help text
                "Verkäufer ändern"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        //edit order
        button = makeNavigationButton("misc_edit",
                EDIT_ORDER,
                "Bestellung editieren", //help text
                "Bestellung editieren"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //new order
        button = makeNavigationButton("misc_new",
                NEW_ORDER,
                "Neue Bestellung", //help text
                "Neue Bestellung"); //alt-text
        button.setFocusable(false);
        // Gives the button a component name that can be looked up. Its action command is also kept
        // out of buttons, so toggleButtons leaves it enabled.
        button.setName("newOrder");
        toolBar.add(button);

        toolBar.addSeparator();

        //show today's sales
        button = makeNavigationButton("sales_calendar",
                SHOW_TODAYS_SALES,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_show_todays_sales"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_show_todays_sales"));
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //Trustpilot-Mail blockieren
        button = makeNavigationButton("sales_block_trustpilot_mail",
                BLOCK_TRUSTPILOT_MAIL,
                "Keine Trustpilot-Mail senden", //help text
                "Keine Trustpilot-Mail senden"); //alt-text
        button.setFocusable(false);
        // hideButtonsForTB starts hiding at this button and continues through every later
        // component until it meets a toggle button. The commands added from here on are therefore
        // the ones that method can hide.
        toolBar.add(button);

        toolBar.addSeparator();
        
        //Spaeter Versand-Mail
        button = makeNavigationButton("sales_late_delivery",
                SEND_LATE_DELIVERY_MAIL,
                "Später-Versand-Mail versenden", //help text
                "Später-Versand-Mail versenden"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        toolBar.addSeparator();
        
        //Zahungserinnerungen
        button = makeNavigationButton("sales_remind",
                PAYMENT_REMIND,
                "Zahlungserinnerung versenden", //help text
                "Zahlungserinnerung versenden"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);                
        
        //Mahnungen / Mahnbrief
        button = makeNavigationButton("sales_appeal",
                PAYMENT_APPEAL,
                "Mahnungen versenden / Mahnbrief generieren", //help text
                "Mahnungen versenden / Mahnbrief generieren"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        //An Anwalt übermitteln
        button = makeNavigationButton("sales_send_to_lawyer",
                SEND_TO_LAWYER,
                "An Anwalt übermitteln", //help text
                "An Anwalt übermitteln"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        toolBar.addSeparator();

        // Gutschein
        button = makeNavigationButton("sales_gift_voucher",
                GENERATE_VOUCHER,
                "Gutschein-Voucher generieren", //help text
                "Gutschein-Voucher generieren"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        toolBar.addSeparator();

        // Registrierungs-Codes verschicken
        button = makeNavigationButton("sales_send_registration_codes",
                SEND_REGISTATION_CODE_EMAILS,
                "Registrierungs-Codes verschicken", //help text
                "Registrierungs-Codes verschicken"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        toolBar.addSeparator();
        
        // Kunde kontaktieren
        button = makeNavigationButton("sales_contact_client",
                CLIENT_CONTACT,
                "Kunden kontaktieren", //help text
                "Kunden kontaktieren"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        //Kunde wurde kontaktiert
        button = makeNavigationButton("sales_contact_client_done",
                CLIENT_CONTACT_DONE,
                "Kunden kontaktiert", //help text
                "Kunden kontaktiert"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);   
        
        toolBar.addSeparator();
     
        //Buy on Ebay Button
        button = makeNavigationButton("sales_buy_at_ebay",
                BUY_AT_EBAY,
                "Bei Ebay kaufen", //help text
                "Bei Ebay kaufen"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);        
        
        toolBar.addSeparator();        
        
             
        //Affiliate charged
        button = makeNavigationButton("sales_charged",
                CHARGED_AFFILIATE,
                "Affiliate abgerechnet", //help text
                "Affiliate abgerechnet"); //alt-text
        button.setFocusable(false);
        // Reuses the sales_charged icon but sends CHARGED_AFFILIATE, so it differs from the
        // CHARGED button only in its tooltip and command.
        toolBar.add(button);
        
        
        toolBar.addSeparator();
        
        // Broker-Abrechnung blockieren
        button = makeNavigationButton("sales_broker_payoff_block",
                BLOCK_BROKER_PAYOFF,
                "Für Broker-Abrechnung blockieren", //help text
                "Für Broker-Abrechnung blockieren"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);   
        
        //Broker-Abrechnung freigeben
        button = makeNavigationButton("sales_broker_payoff_unblock",
                UNBLOCK_BROKER_PAYOFF,
                "Für Broker-Abrechnung freigeben", //help text
                "Für Broker-Abrechnung freigeben"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);   

        
        toolBar.addSeparator();
        
        // Kategorie-Upgrade
        button = makeNavigationButton("sales_category_upgrade",
                CATEGORY_UPGRADE,
                "Kategorie-Upgrade", //help text
                "Kategorie-Upgrade"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        // Bei Tixxer suchen
        button = makeNavigationButton("sales_tixxer",
                SEARCH_AT_TIXXER,
                "Bei Tixxer suchen", //help text
                "Bei Tixxer suchen"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        // Bewertungs-Mail freigeben
        button = makeNavigationButton("sales_rating_mail",
                SEND_TR_RATING_MAIL,
                "Bewertungs-Mail freigeben", //help text
                "Bewertungs-Mail freigeben"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        // Preisvorschlag annehmen
        button = makeNavigationButton("sales_price_proposal_accept",
                PRICE_PROPOSAL_ACCEPT,
                "Preisvorschlag annehmen", //help text
                "Preisvorschlag annehmen"); //alt-text
        button.setFocusable(false);
        toolBar.add(button);
        
        // Preisvorschlag ablehnen
        button = makeNavigationButton("sales_price_proposal_decline",
                PRICE_PROPOSAL_DECLINE,
                "Preisvorschlag ablehnen", //help text
                "Preisvorschlag ablehnen"); //alt-text
        button.setFocusable(false);
        // Last command button of this set. The constructor may still append the auto-reload
        // separator and toggle, and it always appends the trailing separator.
        toolBar.add(button);
        
    }

    /**
     * Role-filtered command set used for brokers and for accounts with a non-zero promoterID.
     * adminType "broker" drops most state-changing commands, and adminType "promoter" adds the
     * address export and invoice-form buttons. One fixed broker user ID gets ASSIGN, MAIL and
     * NEW_ORDER back.
     */
    protected final void addButtons(JToolBar toolBar) {

        JButton button = null;
        String buttonHelpText = null;

        //reload
        buttonHelpText = ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_reload");
        // Reload, show, confirm, booked and ready buttons are added for every role.
        button = makeNavigationButton("misc_toolbar_reload",
                RELOAD,
                buttonHelpText,
                ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_reload"));
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //show
        button = makeNavigationButton("misc_toolbar_show",
                SHOW,
                ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_show"),
                ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_show"));
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //confirm
        button = makeNavigationButton("sales_confirm",
                CONFIRM,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_confirm"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_confirm"));
        button.setFocusable(false);
        toolBar.add(button);

        toolBar.addSeparator();

        //checkbox (booked)
        button = makeNavigationButton("sales_printed",
                PRINTED,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_booked"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_booked"));
        button.setFocusable(false);
        toolBar.add(button);

        //card (ready for deliver)
        button = makeNavigationButton("sales_ready",
                READY,
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_ready_for_deliver"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_ready_for_deliver"));
        button.setFocusable(false);
        toolBar.add(button);
        
        //delready - Assign Tickets
        if (!ValdeNixView.adminType.equals("broker")) {
            // Non-brokers always get ASSIGN, while among brokers only one fixed user ID does.
            button = makeNavigationButton("sales_delready",
                    ASSIGN,
                    "Tickets zuweisen", //help text
                    "Tickets zuweisen"); //alt-text
            button.setFocusable(false);
            toolBar.add(button);
        } else {
            // This user ID is also the only broker that gets MAIL and NEW_ORDER below and that
            // sees the E-Tickets box in the SHIPPED dialog.
            if (ValdeNixView.userID == 381832) {
                button = makeNavigationButton("sales_delready",
                        ASSIGN,
                        "Tickets zuweisen", //help text
                        "Tickets zuweisen"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);
            }
        }

        // Added whether or not the ASSIGN button was.
        toolBar.addSeparator();
        
        // Paid, charged, mark, refund-request and refund buttons are withheld from brokers;
        // brokers get their own mark button further down instead.
        if (!ValdeNixView.adminType.equals("broker")) {
            //Paid
            button = makeNavigationButton("sales_paid",
                    PAID,
                    "Bezahlt", //help text
                    "Bezahlt"); //alt-text
            button.setFocusable(false);
            toolBar.add(button);

            //Charged
            button = makeNavigationButton("sales_charged",
                    CHARGED,
                    "Abgerechnet", //help text
                    "Abgerechnet"); //alt-text
            button.setFocusable(false);
            toolBar.add(button);

            toolBar.addSeparator();

            //Mark sale
            button = makeNavigationButton("sales_mark",
                    MARK,
                    "Auftrag markieren", //help text
                    "Auftrag markieren"); //alt-text
            button.setFocusable(false);
            toolBar.add(button);

            //Refund Request
            button = makeNavigationButton("sales_refund_request",
                    REFUND_REQUEST,
                    "Refund-Anfrage", //help text
                    "Refund-Anfrage"); //alt-text
            button.setFocusable(false);
            toolBar.add(button);

            //Refund
            button = makeNavigationButton("sales_refund",
                    REFUND,
                    "Refund", //help text
                    "Refund"); //alt-text
            button.setFocusable(false);
            toolBar.add(button);
        }
            
            //Cancellation Request
            button = makeNavigationButton("sales_cancel_request",
                    CANCEL_REQUEST,
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_cancellation_request"),
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_cancellation_request"));
            // The cancellation-request button is added for every role.
            button.setFocusable(false);
            toolBar.add(button);

            // Brokers get a separator right after the cancellation-request button, because the
            // non-broker block below adds its own separators.
            if (ValdeNixView.adminType.equals("broker")) {
                toolBar.addSeparator();
            }

            // Non-brokers get the cancel, cancel-mail, payment-reminder and appeal buttons, each
            // pair followed by a separator.
            if (!ValdeNixView.adminType.equals("broker")) {
                //Cancel
                button = makeNavigationButton("sales_cancel",
                        CANCEL,
                        "Stornieren", //help text
                        "Stornieren"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);

                //Cancel Mail
                button = makeNavigationButton("sales_cancel_mail",
                        CANCEL_MAIL,
                        "Storno-Mail", //help text
                        "Storno-Mail"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);

                toolBar.addSeparator();

                //Zahlungserinnerungen
                button = makeNavigationButton("sales_remind",
                        PAYMENT_REMIND,
                        "Zahlungserinnerung schicken", //help text
                        "Zahlungserinnerung schicken"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);

                //Mahnungen / Mahnbrief
                button = makeNavigationButton("sales_appeal",
                        PAYMENT_APPEAL,
                        "Mahnungen verschicken / Mahnbrief generieren", //help text
                        "Mahnungen verschicken / Mahnbrief generieren"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);

                toolBar.addSeparator();

                
                //Gutschein-Voucher
                if (ValdeNixView.promoterID == 0) {
                    button = makeNavigationButton("sales_gift_voucher",
                            GENERATE_VOUCHER,
                            "Gutschein-Voucher generieren", //help text
                            "Gutschein-Voucher generieren"); //alt-text
                    button.setFocusable(false);
                    toolBar.add(button);

                    toolBar.addSeparator();
                }
            } else {
                
                //Mark sale
                button = makeNavigationButton("sales_mark",
                        MARK,
                        ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_mark"),
                        ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_mark"));
                // Broker-only mark button, whose tooltip comes from the sales language bundle
                // instead of a fixed text.
                button.setFocusable(false);
                toolBar.add(button);

                toolBar.addSeparator();
            }

            //delivery voucher
            button = makeNavigationButton("sales_delivery",
                    DELIVERY,
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_delivery_voucher"),
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_delivery_voucher"));
            // Delivery-voucher button for every role.
            button.setFocusable(false);
            toolBar.add(button);

            //UPS
            
            if (ValdeNixView.promoterID == 0 || (ValdeNixView.adminType.equals("promoter") && ValdeNixView.userIDsAllticketsTBAccounts.contains(ValdeNixView.userID))) {
            // Added when promoterID is 0, or for promoters whose userID appears in
            // ValdeNixView.userIDsAllticketsTBAccounts.
            button = makeNavigationButton("sales_ups",
                    UPS,
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_ups"),
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_ups"));
            button.setFocusable(false);
            toolBar.add(button);
            }
                        
            //TNT Export
            if (ValdeNixView.adminType.equals("promoter")) {
                // EXPORT_TNT_ADDRESSES is offered to promoters only.
                button = makeNavigationButton("sales_tnt",
                        EXPORT_TNT_ADDRESSES,
                        "TNT CSV-Export", //help text
                        "TNT CSV-Export"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);
            }
            
            // Invoice button for every role except broker.
            if (!ValdeNixView.adminType.equals("broker")) {           
            //invoice
            button = makeNavigationButton("sales_invoice",
                    INVOICE,
                    "Rechnung", //help text
                    "Rechnung"); //alt-text
            button.setFocusable(false);
            toolBar.add(button);
            }
            
            //Buttons for invoice forms - promoters only
            if (ValdeNixView.adminType.equals("promoter")) {
                // Promoters get a separator followed by the buttons that generate invoice forms
                // and mark them as sent.
                toolBar.addSeparator();
                
                //Rechnungs-Vordruck generieren
                button = makeNavigationButton("sales_invoice_alltix",
                        ALLTIX_INVOICE,
                        "Rechnungs-Vordruck generieren", //help text
                        "Rechnungs-Vordruck generieren"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);

                //Rechnungs-Vordruck verschickt
                button = makeNavigationButton("sales_invoice_sent",
                        ALLTIX_INVOICE_SENT,
                        "Rechnungs-Vordruck verschickt", //help text
                        "Rechnungs-Vordruck verschickt"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);
            }           

            // Separator added for every role before the late-delivery and shipped buttons.
            toolBar.addSeparator();
        
            // The late-delivery mail button and its trailing separator are withheld from brokers.
            if (!ValdeNixView.adminType.equals("broker")) {
                //Spaeter Versand-Mail
                button = makeNavigationButton("sales_late_delivery",
                        SEND_LATE_DELIVERY_MAIL,
                        "Später Versand", //help text
                        "Später Versand"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);

                toolBar.addSeparator();
            }

            //Sent
            button = makeNavigationButton("sales_sent",
                    SHIPPED,
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tootip_shipped"),
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tootip_shipped"));
            button.setFocusable(false);
            toolBar.add(button);

            toolBar.addSeparator();

            //Notes
            button = makeNavigationButton("misc_notes_add",
                    NOTES,
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_notes"),
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_notes"));
            button.setFocusable(false);
            toolBar.add(button);

            //E-Mail
            if (!ValdeNixView.adminType.equals("broker") || ValdeNixView.userID == 381832) {
                // MAIL is shown to non-brokers and to the one broker user ID that also gets
                // ASSIGN.
                button = makeNavigationButton("sales_mail",
                        MAIL,
                        "Mailen", //help text
                        "Mailen"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);
            }

            toolBar.addSeparator();

            //summary
            button = makeNavigationButton("sales_ticket_stats",
                    STATS,
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_summary"),
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_summary"));
            button.setFocusable(false);
            toolBar.add(button);

            //export
            button = makeNavigationButton("sales_export",
                    EXPORT,
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_csv_export"),
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_csv_export"));
            button.setFocusable(false);
            toolBar.add(button);

            // Non-brokers get edit-order and new-order, plus edit-seller unless they are
            // promoters. Among brokers only the fixed user ID gets new-order.
            if (!ValdeNixView.adminType.equals("broker")) {
                toolBar.addSeparator();

                // Promoters do not get the edit-seller button.
                if (!ValdeNixView.adminType.equals("promoter")) {
                    // edit seller
                    button = makeNavigationButton("sales_edit_seller",
                            EDIT_SELLER,
                            "Verkäufer ändern", //help text
                            "Verkäufer ändern"); //alt-text
                    button.setFocusable(false);
                    toolBar.add(button);
                }

                //edit order
                button = makeNavigationButton("misc_edit",
                        EDIT_ORDER,
                        "Bestellung editieren", //help text
                        "Bestellung editieren"); //alt-text
                button.setFocusable(false);
                toolBar.add(button);

                toolBar.addSeparator();

                //new order
                button = makeNavigationButton("misc_new",
                        NEW_ORDER,
                        "Neue Bestellung", //help text
                        "Neue Bestellung"); //alt-text
                button.setFocusable(false);
                button.setName("newOrder");
                toolBar.add(button);
            } else {
                // Same fixed broker user ID as for ASSIGN and MAIL.
                if (ValdeNixView.userID == 381832) {
                    toolBar.addSeparator();

                    //new order
                    button = makeNavigationButton("misc_new",
                            NEW_ORDER,
                            "Neue Bestellung", //help text
                            "Neue Bestellung"); //alt-text
                    button.setFocusable(false);
                    button.setName("newOrder");
                    toolBar.add(button);
                }
            }

            // This separator and the today's-sales button close the set for every role. With the
            // constructor's trailing separator they form the three-component tail that
            // toggleShowLastButtons never changes.
            toolBar.addSeparator();

            //show today's sales
            button = makeNavigationButton("sales_calendar",
                    SHOW_TODAYS_SALES,
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_show_todays_sales"),
                    ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_show_todays_sales"));
            button.setFocusable(false);
            toolBar.add(button);

    }

    /**
     * Creates a plain toolbar button whose icon is looked up as images/<imageName>.png.
     * Class.getResource resolves a name without a leading slash against this class's package.
     */
    protected JButton makeNavigationButton(String imageName,
            String actionCommand,
            String toolTipText,
            String altText) {
        //Look for the image.
        String imgLocation = "images/"
                + imageName
                + ".png";
        // A missing resource yields null instead of an exception, which selects the text fallback
        // below.
        URL imageURL = getClass().getResource(imgLocation);

        //Create and initialize the button.
        JButton button = new JButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        // Not opaque, so the toolbar's gradient shows through the button.
        button.setOpaque(false);

        // With an image found, the alt text is kept only as the icon description.
        if (imageURL != null) {                      //image found
            button.setIcon(new ImageIcon(imageURL, altText));
        } else {                                     //no image found
            // Without an image, the alt text becomes the visible label and the missing path is
            // printed to standard error, so the button still works.
            button.setText(altText);
            System.err.println("Resource not found: "
                    + imgLocation);
        }

        //Add visible button to buttons-ArrayList
      if (!NEW_ORDER.equals(actionCommand) && !SHOW_TODAYS_SALES.equals(actionCommand)) {
        // NEW_ORDER and SHOW_TODAYS_SALES are kept out of the static list, so toggleButtons never
        // disables them. The list is only appended to, and each constructed toolbar adds its
        // buttons again.
        buttons.add(button);
      }

        return button;
    }

    /**
     * Same construction as makeNavigationButton but for JToggleButton. The search toggle is the
     * only one kept out of buttons, so toggleButtons never disables it.
     */
    protected JToggleButton makeNavigationToggleButton(String imageName,
            String actionCommand,
            String toolTipText,
            String altText) {
        //Look for the image.
        String imgLocation = "images/"
                + imageName
                + ".png";
        URL imageURL = getClass().getResource(imgLocation);

        //Create and initialize the button.
        JToggleButton button = new JToggleButton();
        // Generic component name for every toggle; the auto-reload toggle renames itself
        // afterwards.
        button.setName("toggleButton");
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        button.setOpaque(false);

        if (imageURL != null) {                      //image found
            button.setIcon(new ImageIcon(imageURL, altText));
        } else {                                     //no image found
            button.setText(altText);
            System.err.println("Resource not found: "
                    + imgLocation);
        }

        //Add visible button to buttons-ArrayList        
        if (!TOGGLE_SEARCH.equals(actionCommand)) {
            // Toggles other than the search toggle join the same list as plain buttons, which is
            // why toggleButtons checks both types.
            buttons.add(button);
        }


        return button;
    }

    /**
     * Handles every toolbar button. It gathers the ticked rows, decides whether the command may
     * run, refuses single-sale commands when several sales are ticked, builds the comma-separated
     * ID list and runs the matching case. The wait cursor set at the start is replaced by the
     * default cursor at the end on every path that does not throw.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        //Initialize
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The wait cursor is also set on the sales list's dynamic toolbar panel; both cursors are
        // reset at the end of this method.
        ValdeNixView.salesList.dynToolBarPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String cmd = e.getActionCommand();
        // tab is fixed at 0 here, so each switch on tab below takes its case 0 branch and reads
        // SalesTableClass.table.
        this.tab = 0;
        switch (tab) {
            case 0:
                // JTable.getRowCount counts view rows, so rows removed by a sorter's filter are
                // neither scanned nor acted on.
                i = SalesTableClass.table.getRowCount();
                break;
        }

        // Both static lists are emptied before collecting, so afterwards they describe only the
        // selection seen by this event.
        saleIds.clear();  //reset arrays
        rows.clear();

        //Get checked records
        for (int x = 0; x < i; x++) {
            switch (tab) {
                case 0:
                    // Column 0 holds the tick state as a value whose text is compared with "true";
                    // a null cell there would throw on toString.
                    checked = SalesTableClass.table.getValueAt(x, 0).toString();
                    break;
            }

            // The per-row fields are overwritten for each ticked row, so after the loop salesID,
            // row, tix, quantity and mailSubject describe the last ticked row, while saleIds and
            // rows hold all of them.
            if (checked.equals("true")) {
                switch (tab) {
                    case 0:
                        // Columns are found by header name through Config.salesTableColNames, with
                        // several names taken from the sales language bundle. The bundle headers
                        // must therefore match the configured names, or indexOf returns -1 and
                        // getValueAt fails.
                        salesID = Integer.parseInt(SalesTableClass.table.getValueAt(x, Config.salesTableColNames.indexOf("ID")).toString());    //ID
                        String event = SalesTableClass.table.getValueAt(x, Config.salesTableColNames.indexOf("Performer")).toString().trim();
                        String city = SalesTableClass.table.getValueAt(x, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"))).toString().trim();
                        // Keeps only the first ten characters of the event date cell, which must
                        // be at least that long or substring throws.
                        String date = SalesTableClass.table.getValueAt(x, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"))).toString().substring(0, 10);
                        // Each part is trimmed before joining: a quantity cell " 2 " and a
                        // category cell "A " give "2 x A".
                        tix = SalesTableClass.table.getValueAt(x, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))).toString().trim() + " x " + SalesTableClass.table.getValueAt(x, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))).toString().trim();
                        mailSubject = event + " " + city + " " + date;
                        // x is a view row index; it is stored as is and converted to a model index
                        // only where model-side data is read.
                        row = x;
                        quantity = SalesTableClass.table.getValueAt(x, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))).toString().trim();
                        break;
                }
                // The ID and the view index are added together, so saleIds and rows stay
                // index-aligned for ticked rows.
                saleIds.add(salesID);    //add sale-id to array
                rows.add(row);    //add row index to array                
                // Recomputed for each ticked row, so MAIL uses the subject of the last ticked row
                // even when several sales are mailed.
                mailSubjectSend = mailSubject.trim();
            }
        }

        //Check if stats-command or export-command
        if ((STATS.equals(cmd)) || (EXPORT.equals(cmd))) {
            // STATS and EXPORT need only a non-empty table, not ticked rows.
            type = 1;

            // i is the view row count taken above, so an empty or fully filtered table makes these
            // commands fail with the "no list" message.
            if (i > 0) {
                start = true;
            } else {
                start = false;
            }

        } else {
            // All other commands need at least one ticked row, with the single-row exception
            // handled below.
            type = 0;

            if (saleIds.isEmpty() == true) {    //is no row selected?
                // With nothing ticked and exactly one row in the table, that row is used as if it
                // were ticked. With two or more rows nothing is guessed, and start becomes false.
                if (SalesTableClass.table.getRowCount() == 1) {    //is only one row in table?
                    // The fallback fills salesID, tix, quantity, row and saleIds the same way the
                    // loop does. It leaves rows empty, leaves mailSubjectSend unchanged and does
                    // not trim performer and city.
                    salesID = Integer.parseInt(SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf("ID")).toString());    //get id of table entry (from first row)
                    String event = SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf("Performer")).toString();
                    String city = SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"))).toString();
                    String date = SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"))).toString().substring(0, 10);
                    tix = SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))).toString().trim() + " x " + SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))).toString().trim();
                    mailSubject = event + " " + city + " " + date;
                    row = 0;
                    quantity = SalesTableClass.table.getValueAt(0, Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))).toString().trim();
                    saleIds.add(salesID);    //add sale-id to array
                    start = true;
                } else {
                    start = false;    //no row has been selected
                }
            } else {    //is a row selected?
                start = true;
            }
        }

        //Allow some commands also when no line is selected in the sales table
        if ((RELOAD.equals(cmd)) || (TOGGLE_SEARCH.equals(cmd)) || (NEW_ORDER.equals(cmd)) || (TOGGLE_AUTO_RELOAD.equals(cmd)) || (TOGGLE_SELECTION_MODE.equals(cmd)) || (SHOW_TODAYS_SALES.equals(cmd))) {
            // These commands do not depend on the selection, so they run even with an empty table
            // or nothing ticked.
            start = true;
        }

        // When start is false no case runs; only the error dialog appears and the cursors are
        // reset.
        if (start == false) {
            //No row has been selected
            if (this.type == 1) {
                // type 1 means STATS or EXPORT was pressed on an empty table; any other failed
                // command reports that no sale was chosen.
                JOptionPane.showMessageDialog(ValdeNixView.thisFrame, ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_error_no_list"), ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(ValdeNixView.thisFrame, ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_error_no_sale_chosen"), ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);
            }
        } else {    //row has been selected
            // Passes every command except EDIT_ORDER and ASSIGN with two or more sales.
            boolean allowAccess = true;

            // EDIT_ORDER and ASSIGN act on one sale through salesID and row, which only describe
            // the last ticked row, so several ticked rows are refused with an error dialog.
            if ((EDIT_ORDER.equals(cmd) || (ASSIGN.equals(cmd))) && saleIds.size() > 1) {
                allowAccess = false;
            }

            if (allowAccess == true) {

                //Create string with  IDs for multi-sale-commands
                Iterator it = saleIds.iterator();
                // Joins saleIds with commas and no trailing comma. For IDs 12, 34 and 56, k equals
                // num only at 56, giving "12,34,56"; one ID gives "12", and no IDs give the empty
                // string.
                String IDs = "";
                int k = 1;
                int num = saleIds.size();
                // k counts the element just appended, so the comma is skipped exactly after the
                // last one.
                while (it.hasNext()) {
                    IDs += it.next();
                    if (k != num) {
                        IDs += ",";
                    }
                    k++;
                }

                // Switches on the action command string; a command without a case runs nothing
                // here, and only the cursors are reset.
                switch (cmd) {

                    
                    case TOGGLE_SEARCH:
                        // The event source is the toggle itself, so its new selected state decides
                        // whether SalesList.panelSearch is shown.
                        JToggleButton button = (JToggleButton) e.getSource();

                        if (button.isSelected()) {
                            // Only visibility changes here; the search fields keep their contents
                            // while hidden.
                            SalesList.panelSearch.setVisible(true);                            
                        } else {
                            SalesList.panelSearch.setVisible(false);                            
                        }
                        break;
                        
                        
                    case TOGGLE_SELECTION_MODE:
                        JToggleButton button2 = (JToggleButton) e.getSource();

                        if (button2.isSelected()) {
                            // Passes the toggle's new state straight to
                            // SalesTableClass.toggleSelectionMode.
                            SalesTableClass.toggleSelectionMode(true);
                        } else {
                            SalesTableClass.toggleSelectionMode(false);
                        }
                        break;

                        
                    case RELOAD:

                        // Reloads only when SalesList.ShowSales equals 1. SalesList.reload is set
                        // to true before loadSalesList is called, as in the other state-changing
                        // cases.
                        if (this.tab == 0) {
                            if (SalesList.ShowSales == 1) {
                                SalesList.reload = true;
                                SalesList.loadSalesList();
                            }
                        } else {
                            SalesList.loadSalesList();
                        }

                        break;

                        
                    case SHOW:
                        // Writes the comma-separated IDs into the sale-ID search field and then
                        // reloads the list with that field filled.
                        SalesList.fieldSID.setText(IDs);
                        SalesList.loadSalesList();

                        break;

                        
                    case CONFIRM:
                        // The send-mail checkbox starts ticked. For brokers it is hidden but keeps
                        // that state, so brokers always send mail=1.
                        JCheckBox checkbox = new JCheckBox("Email senden");
                        checkbox.setSelected(true);
                        if (ValdeNixView.adminType.equals("broker")) {
                            checkbox.setVisible(false);
                        }

                        String message = ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_question_confirm");
                        Object[] params = {message, "\n", checkbox};

                        // With OK_CANCEL_OPTION the OK button returns OK_OPTION, which has the
                        // same value (0) as the YES_OPTION tested below. Cancel or closing the
                        // dialog skips the request.
                        int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, params, ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);
                        boolean mail = checkbox.isSelected();

                        if (result == JOptionPane.YES_OPTION) {
                            String sendMail = "0";

                            if (mail) {
                                sendMail = "1";
                            }

                            // The request carries the action and type, the ID list, the user and
                            // promoter IDs and mail as 0 or 1. The list is reloaded only after a
                            // confirmed request.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=confirmed&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&mail=" + sendMail);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case SEND_LATE_DELIVERY_MAIL:
                        // Most cases below follow the same pattern: a confirmation dialog, a
                        // request only after OK, then a reload with SalesList.reload set to true.
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "An ausgewählte Kunden Später-Versand-Mail senden?", ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.YES_OPTION) {
                            con.MakeUrlRequest("action=PerformSalesAction&&type=late_delivery_mail&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                    
                    case PAID:
                        // A new checkbox is made for this dialog; the local variable from the
                        // CONFIRM case is reused only as a name.
                        checkbox = new JCheckBox("Email senden");
                        checkbox.setSelected(true);
                        message = "Ausgewählte Bestellungen als bezahlt markieren?";
                        params = new Object[]{message, "\n", checkbox};

                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, params, ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);
                        mail = checkbox.isSelected();

                        if (result == JOptionPane.YES_OPTION) {
                            String sendMail = "0";

                            if (mail) {
                                sendMail = "1";
                            }

                            // The paid response is read: when it contains ORDERID, the text after
                            // the first underscore is passed to SalesListPayWarning.
                            String PhpResult = con.MakeUrlRequest("action=PerformSalesAction&&type=paid&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&mail=" + sendMail);

                            if (PhpResult.contains("ORDERID")) {
                                // A response "ORDERID_17,18" splits on underscores into "ORDERID"
                                // and "17,18", so orderIds becomes "17,18". A response with
                                // ORDERID but no underscore would fail at index 1.
                                String[] stringIDs = PhpResult.split("_");
                                String orderIds = stringIDs[1];

                                // The warning dialog opens before the reload, which follows once
                                // the dialog returns.
                                SalesListPayWarning warning = new SalesListPayWarning(ValdeNixView.thisFrame, true, orderIds);
                                warning.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                warning.setLocationRelativeTo(ValdeNixView.thisFrame);
                                warning.pack();
                                warning.setVisible(true);
                            }

                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case PRINTED:
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_question_booked"), ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);

                        // Before booking, the server is asked which of the IDs are already booked;
                        // it answers "FALSE" when none are.
                        if (result == JOptionPane.YES_OPTION) {
                            //check if sale is already marked as 'booked'
                            String checkResult = con.MakeUrlRequest("action=CheckSalesForBooking&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            boolean continueBooking = true;

                            //Is already marked as booked
                            if (!checkResult.equals("FALSE")) {
                                // A single returned ID gets a plain warning. Several IDs are
                                // listed in a label that, on one click, resets the search, loads
                                // exactly those IDs and refreshes the list behind the dialog.
                                String[] stringIDs = checkResult.split(",");
                                JLabel label = new JLabel();

                                if (stringIDs.length == 1) {    //if only one sales in list
                                    label.setText("<html><strong>Achtung</strong> - Auftrag wurde bereits als gebucht markiert! Dennoch fortfahren?</html>");
                                } else {                        //if a list of sales is displayed
                                    label.setText("<html>Achtung - Folgende Aufträge sind bereits als gebucht markiert: <br><br><strong>" + checkResult + "</strong><br><br>Dennoch fortfahren?</html>");
                                    label.setCursor(new Cursor(Cursor.HAND_CURSOR));
                                    // The click handler works while the warning is still open,
                                    // because it only changes the search fields and reloads the
                                    // list.
                                    label.addMouseListener(new MouseAdapter() {
                                        @Override
                                        public void mouseReleased(MouseEvent e) {
                                            if (e.getClickCount() == 1) {    //single click
                                                SalesList.resetSearchFields();
                                                // checkResult is never reassigned, so the anonymous
                                                // listener may capture it.
                                                SalesList.fieldSID.setText(checkResult);
                                                SalesList.loadSalesList();
                                            }
                                        }
                                    });
                                }

                                int checkBooking = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, label, "Warnung", JOptionPane.OK_CANCEL_OPTION);

                                // Only an explicit Cancel stops the booking; OK or closing the
                                // warning lets it continue.
                                if (checkBooking == JOptionPane.CANCEL_OPTION) {
                                    continueBooking = false;
                                }
                            }

                            //Book Order
                            if (continueBooking) {
                                // SalesBooking gets the comma-separated IDs and a null owner; it
                                // is then placed relative to the main frame and kept always on
                                // top.
                                SalesBooking book = new SalesBooking(null, true, IDs);
                                book.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                book.setLocationRelativeTo(ValdeNixView.thisFrame);
                                book.setAlwaysOnTop(true);
                                book.pack();
                                book.setVisible(true);
                            }
                        }
                        break;

                        
                    case READY:
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_question_ready"), ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.YES_OPTION) {
                            // Marks the sales as ready for delivery with only the IDs and userID,
                            // without promoterID or a mail flag.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=ready&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case ASSIGN:
                        // row is a view index, so it is converted to a model index before
                        // SalesTableClass.eventIDs is read. new Integer(quantity) parses the
                        // quantity text and throws NumberFormatException when the text is not a
                        // whole number.
                        assign = new SalesListAssignTickets(null, true, salesID, tix, new Integer(quantity), 0, SalesTableClass.eventIDs[SalesTableClass.table.convertRowIndexToModel(row)]);
                        assign.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        assign.setLocationRelativeTo(ValdeNixView.thisFrame);
                        assign.pack();
                        assign.setVisible(true);

                        break;

                        
                    case CHARGED:
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Bestellungen als abgerechnet markieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.YES_OPTION) {
                            // CHARGED and CHARGED_AFFILIATE send only the IDs and userID, without
                            // promoterID or mail flags.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=charged&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case CHARGED_AFFILIATE:
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Bestellungen als abgerechnet für Affiliate markieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.YES_OPTION) {
                            con.MakeUrlRequest("action=PerformSalesAction&&type=charged_affiliate&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case MARK:
                        // The options are blue, red, green and cancel, in that order;
                        // showOptionDialog returns the index of the chosen option.
                        String[] options = new String[]{ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_mark_blue"), ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_mark_red"), ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_mark_green"), ResourceBundle.getBundle("valdenix/languages/default").getString("cancel")};

                        result = JOptionPane.showOptionDialog(ValdeNixView.thisFrame, ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_please_choose"), ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_mark_sale"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

                        // Index 3 is cancel and CLOSED_OPTION (-1) means the dialog was closed, so
                        // only indices 0, 1 and 2 reach the request.
                        if (result != 3 && result != JOptionPane.CLOSED_OPTION) {
                            String type = "";

                            // Choosing red returns 1, which sends type=markRed.
                            switch (result) {
                                case 0:
                                    type = "markBlue";
                                    break;
                                case 1:
                                    type = "markRed";
                                    break;
                                case 2:
                                    type = "markGreen";
                                    break;
                            }

                            con.MakeUrlRequest("action=PerformSalesAction&&type=" + type + "&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case CANCEL_REQUEST:
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Für ausgewählte Bestellungen Storno anfragen?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.YES_OPTION) {
                            con.MakeUrlRequest("action=PerformSalesAction&&type=cancel_request&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case CANCEL:                        
                        // Result indices are 0 cancel, 1 cancel and raise inventory, 2 raise
                        // inventory only and 3 abort. Closing the dialog returns -1, which matches
                        // none of the branches below.
                        options = new String[]{"Stornieren", "Stornieren und Bestand hochsetzen", "Nur Bestand hochsetzen", "Abbrechen"};
                        checkbox = new JCheckBox("Stornierungs-Email an Kunden senden");

                        // The customer-mail checkbox starts ticked only for promoters; other roles
                        // must tick it to send mail.
                        if (ValdeNixView.adminType.equals("promoter")) {                            
                            checkbox.setSelected(true);
                        }

                        message = "Bitte wählen:";
                        params = new Object[]{checkbox, "\n", message + "\n\n"};                        

                        result = JOptionPane.showOptionDialog(ValdeNixView.thisFrame, params, "Bestellung stornieren", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                        mail = checkbox.isSelected();

                        // Each branch sends a different type (cancel, cancel_add_inventory,
                        // add_inventory) with the same ID, user and promoter parameters.
                        if (result == 0) {
                            String sendMail = "0";

                            if (mail) {
                                sendMail = "1";
                            }

                            con.MakeUrlRequest("action=PerformSalesAction&&type=cancel&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&mail=" + sendMail);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }

                        // Results 0 and 1 both take the mail flag from the checkbox.
                        if (result == 1) {
                            String sendMail = "0";

                            if (mail) {
                                sendMail = "1";
                            }

                            con.MakeUrlRequest("action=PerformSalesAction&&type=cancel_add_inventory&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&mail=" + sendMail);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }

                        if (result == 2) {
                            String sendMail = "0";
                            // The inventory-only branch always sends mail=0, whatever the checkbox
                            // shows.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=add_inventory&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&mail=" + sendMail);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case CANCEL_MAIL:
                        checkbox = new JCheckBox("Email senden");
                        checkbox.setSelected(true);
                        message = "Für ausgewählte Bestellungen Storno-Mail verschicken?";
                        params = new Object[]{message, "\n", checkbox};

                        // Sends type=cancel_mail only after OK, with the mail flag taken from the
                        // checkbox, which starts ticked.
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, params, "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        mail = checkbox.isSelected();

                        if (result == JOptionPane.YES_OPTION) {
                            String sendMail = "0";

                            if (mail) {
                                sendMail = "1";
                            }

                            con.MakeUrlRequest("action=PerformSalesAction&&type=cancel_mail&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&mail=" + sendMail);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case REFUND_REQUEST:
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Für ausgewählte Bestellungen Refund anfragen?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.YES_OPTION) {
                            con.MakeUrlRequest("action=PerformSalesAction&&type=refund_request&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case REFUND:
                        // Non-promoters get no checkbox, so mail stays false and the request
                        // carries mail=0.
                        mail = false;

                        if (ValdeNixView.adminType.equals("promoter")) {
                            checkbox = new JCheckBox("Email senden");
                            checkbox.setSelected(true);
                            message = "Ausgewählte Bestellungen als zurückgebucht markieren?";
                            params = new Object[]{message, "\n", checkbox};

                            result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, params, "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                            mail = checkbox.isSelected();

                        } else {
                            // Non-promoters get a plain confirmation without a mail option.
                            result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Bestellungen als zurückgebucht markieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        }

                        if (result == JOptionPane.YES_OPTION) {
                            String sendMail = "0";

                            if (mail) {
                                sendMail = "1";
                            }

                            // Every role sends the same refund request; only the mail flag
                            // differs.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=refund&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&mail=" + sendMail);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case NOTES:
                        
                        SalesList.loadWaitCursor();                        
                        // NotesMulti gets the comma-separated IDs of all ticked sales.
                        NotesMulti notes = new NotesMulti(IDs);
                        notes.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        notes.setLocationRelativeTo(ValdeNixView.thisFrame);
                        notes.pack();
                        notes.setVisible(true);                        
                        SalesList.loadDefaultCursor();
                        
                        break;

                        
                    case MAIL:

                        SalesList.loadWaitCursor();
                        
                        // Both promoterID branches open the same MailTB dialog with the ID list
                        // and the last ticked row's subject.
                        if (ValdeNixView.promoterID == 0) {    //TB mail dialog
                            MailTB mail2 = new MailTB(IDs, mailSubjectSend);
                            mail2.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            mail2.setLocationRelativeTo(ValdeNixView.thisFrame);
                            mail2.pack();
                            mail2.setVisible(true);
                        } else {
                            MailTB mail2 = new MailTB(IDs, mailSubjectSend);
                            mail2.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            mail2.setLocationRelativeTo(ValdeNixView.thisFrame);
                            mail2.pack();
                            mail2.setVisible(true);
                        }
                        SalesList.loadDefaultCursor();

                        break;
                        
                        
                    case CLIENT_CONTACT:
                        
                        SalesList.loadWaitCursor();
                        // Sent without a confirmation dialog and without reloading the list.
                        con.MakeUrlRequest("action=PerformSalesAction&&type=clientContact&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                        SalesList.loadDefaultCursor();
                        
                        break;

                        
                    case CLIENT_CONTACT_DONE:
                        
                        SalesList.loadWaitCursor();
                        // Unlike CLIENT_CONTACT, this case reloads the list after the request.
                        con.MakeUrlRequest("action=PerformSalesAction&&type=clientContactDone&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                        
                        SalesList.reload = true;
                        SalesList.loadSalesList();
                        SalesList.loadDefaultCursor();
                        
                        break;

                        
                    case SEND_TO_LAWYER:
                        
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Bestellungen an Anwalt übermitteln?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        
                        if (result == JOptionPane.YES_OPTION) {                            
                            // Sends type=send_to_lawyer with the ID list, user and promoter IDs
                            // after OK, then reloads.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=send_to_lawyer&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        
                        break;    
                        
                    case DELIVERY:
                        // Lieferschein-Optionen für Promoter
                        if (ValdeNixView.adminType.equals("promoter")) {
                            // Promoters choose option 0 (type delivery), option 1 (type
                            // delivery_without, which the code marks as without partner info) or
                            // option 2 (abort), plus an address position from the radio buttons.
                            String[] butts = new String[]{"Mit Nordkarten-Infos", "Ohne Nordkarten-Infos", "Abbrechen"};

                            JRadioButton butLeft = new JRadioButton("links");
                            JRadioButton butRight = new JRadioButton("rechts");

                            ButtonGroup group = new ButtonGroup();
                            group.add(butLeft);
                            group.add(butRight);

                            message = "Bitte Methode wählen:\n";

                            JLabel message2 = new JLabel("Position der Lieferadresse:");
                            message2.setBorder(BorderFactory.createEmptyBorder());
                            Font font = new Font("Tahoma", Font.BOLD, 11);
                            message2.setFont(font);

                            JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                            panel.setBorder(BorderFactory.createEmptyBorder());

                            panel.add(message2);
                            panel.add(butLeft);
                            panel.add(butRight);

                            // The radio default is left for user IDs in
                            // userIDsAllticketsTBAccounts and right for everyone else; the
                            // ButtonGroup keeps exactly one selected.
                            if (ValdeNixView.userIDsAllticketsTBAccounts.contains(ValdeNixView.userID)) {
                                butLeft.setSelected(true);
                            } else {
                                butRight.setSelected(true);
                            }

                            params = new Object[]{message, panel};
                            result = JOptionPane.showOptionDialog(ValdeNixView.thisFrame, params, "Methode wählen", JOptionPane.CLOSED_OPTION, JOptionPane.INFORMATION_MESSAGE, null, butts, butts[0]);

                            // Index 2 is abort and CLOSED_OPTION means the dialog was closed; both
                            // skip the download.
                            if (result != 2 && result != JOptionPane.CLOSED_OPTION) {

                                String alignment;
                                String ty = "delivery"; //set voucher-type

                                // Option 0 keeps the default type delivery.
                                if (result == 1) {    //Voucher without partner info
                                    ty = "delivery_without";
                                }

                                // The radio state is read after the dialog closes, so the user's
                                // last choice decides the alignment.
                                if (butLeft.isSelected()) {
                                    alignment = "left";
                                } else {
                                    alignment = "right";
                                }
                                
                                SalesList.loadWaitCursor();
                                
                                String PhpResult;
                                // The voucher request separates IDs with underscores, so "12,34"
                                // becomes "12_34". IDs is reassigned, which affects only this
                                // case.
                                IDs = IDs.replace(",", "_");    //replace comma-separator with specific separator
                                // The mode is sent as the fixed value desktop together with the
                                // alignment chosen above.
                                PhpResult = con.MakeUrlRequest("action=GetVoucher&&type=" + ty + "&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&mode=" + "desktop" + "&promoterID=" + ValdeNixView.promoterID + "&alignment=" + alignment);

                                // Prints the raw server response to standard output.
                                System.out.println(PhpResult);    //debug

                                String fileNameSuffix;
                                // Any underscore means several sales, giving
                                // Lieferschein_multiple.pdf; a single ID 12 gives
                                // Lieferschein_12.pdf.
                                if (IDs.contains("_")) {
                                    fileNameSuffix = "multiple";
                                } else {
                                    fileNameSuffix = IDs;
                                }

                                if ("desktop".equals("desktop")) {
                                    // DownloadFile receives only the file name; the response text
                                    // is not passed to it.
                                    new DownloadFile("Lieferschein_" + fileNameSuffix + ".pdf");
                                } else {
                                    FileChooser fc = new FileChooser("Lieferschein_" + fileNameSuffix + ".pdf", PhpResult, "Lieferschein speichern");
                                    fc.saveFile();
                                }
                                SalesList.loadDefaultCursor();
                            }

                        } else {
                            // Non-promoters skip the choice dialog and always request
                            // type=delivery without an alignment parameter.
                            SalesList.loadWaitCursor();
                            String PhpResult;
                            IDs = IDs.replace(",", "_");    //replace comma-separator with specific separator
                            // Same underscore separation and file naming as the promoter branch
                            // above.
                            PhpResult = con.MakeUrlRequest("action=GetVoucher&&type=delivery&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&mode=" + "desktop" + "&promoterID=" + ValdeNixView.promoterID);

                            String fileNameSuffix;
                            if (IDs.contains("_")) {
                                fileNameSuffix = "multiple";
                            } else {
                                fileNameSuffix = IDs;
                            }

                            if ("desktop".equals("desktop")) {
                                new DownloadFile("Lieferschein_" + fileNameSuffix + ".pdf");
                            } else {
                                FileChooser fc = new FileChooser("Lieferschein_" + fileNameSuffix + ".pdf", PhpResult, "Lieferschein speichern");
                                fc.saveFile();
                            }
                            SalesList.loadDefaultCursor();
                        }
                        break;

                        
                    case UPS:                        
                        SalesList.loadWaitCursor();
                        
                        // Brokers confirm and then generate labels through the static
                        // SalesListGenerateUPSLabelsBroker.generate.
                        if (ValdeNixView.adminType.equals("broker")) {
                            result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "UPS-Labels für ausgewählte Bestellungen generieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                            if (result == JOptionPane.YES_OPTION) {
                                SalesListGenerateUPSLabelsBroker.generate(IDs);
                            }
                        } else {
                            // All other roles get the SalesListGenerateUPSLabels dialog, owned by
                            // the main frame, with the ID list and 0 as its last argument.
                            SalesListGenerateUPSLabels ups = new SalesListGenerateUPSLabels(ValdeNixApp.getApplication().getMainFrame(), true, IDs, 0);
                            ups.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            ups.setLocationRelativeTo(ValdeNixView.thisFrame);
                            ups.pack();
                            ups.setVisible(true);
                        }

                        SalesList.loadDefaultCursor();
                        
                        break;

                        
                    case SHIPPED:
                        checkbox = new JCheckBox("Email senden");
                        checkbox.setSelected(true);
                        // Final aliases let the anonymous listener below read both checkboxes.
                        final JCheckBox checkboxMail = checkbox;

                        // The E-Tickets box starts unticked and enabled.
                        final JCheckBox checkboxEtix = new JCheckBox("E-Tickets");

                        // Unticking the mail box also unticks and disables the E-Tickets box, and
                        // ticking it again re-enables that box. This matches sendMail below, where
                        // e-tickets count only together with mail.
                        checkbox.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent evt) {
                                if (checkboxMail.isSelected()) {
                                    checkboxEtix.setEnabled(true);
                                } else {
                                    checkboxEtix.setSelected(false);
                                    checkboxEtix.setEnabled(false);
                                }
                            }
                        });

                        // Promoters never see the E-Tickets box.
                        if (ValdeNixView.adminType.equals("promoter")) {
                            checkboxEtix.setVisible(false);
                        }

                        // Brokers never see the mail box, which stays ticked, and only one fixed
                        // broker user ID sees the E-Tickets box.
                        if (ValdeNixView.adminType.equals("broker")) {
                            checkbox.setVisible(false);
                            if (ValdeNixView.userID != 381832) {
                                checkboxEtix.setVisible(false);
                            }
                        }

                        message = ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_question_shipped");

                        // Both checkboxes are shown below the localized question.
                        params = new Object[]{message, "\n", checkbox, checkboxEtix};

                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, params, ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);
                        mail = checkbox.isSelected();
                        // Read after the dialog closes, whichever button was used; the value is
                        // used only when OK was chosen.
                        boolean eTixMail = checkboxEtix.isSelected();

                        if (result == JOptionPane.YES_OPTION) {
                            String sendMail = "0";

                            // sendMail encodes the two boxes as 0 for no mail, 1 for mail and 2
                            // for mail with e-tickets. E-tickets without mail still gives 0.
                            if (mail) {
                                sendMail = "1";
                                if (eTixMail) {
                                    sendMail = "2";
                                }
                            }

                            // The shipped request carries the encoded mail flag together with the
                            // ID list and the user and promoter IDs.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=shipped&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&mail=" + sendMail);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                        
                    case INVOICE:
                        
                        SalesList.loadWaitCursor();

                        String PhpResult2;
                        // Same underscore separation as the delivery voucher.
                        IDs = IDs.replace(",", "_");    //replace comma-separator with specific separator

                        PhpResult2 = con.MakeUrlRequest("action=GetVoucher&&type=invoice&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&mode=" + "desktop" + "&promoterID=" + ValdeNixView.promoterID);

                        String fileNameSuffix2;
                        // The file is named Rechnung_<ID>.pdf for one sale and
                        // Rechnung_multiple.pdf for several.
                        if (IDs.contains("_")) {
                            fileNameSuffix2 = "multiple";
                        } else {
                            fileNameSuffix2 = IDs;
                        }

                        if ("desktop".equals("desktop")) {
                            new DownloadFile("Rechnung_" + fileNameSuffix2 + ".pdf");
                        } else {
                            FileChooser fc = new FileChooser("Rechnung_" + fileNameSuffix2 + ".pdf", PhpResult2, "Rechnung speichern");
                            fc.saveFile();
                        }
                        SalesList.loadDefaultCursor();
                        
                        break;

                        
                    case STATS:
                        
                        SalesList.loadWaitCursor();
                        // tab is 0 at this point, so SalesTicketStats receives 1.
                        tab += 1;
                        SalesTicketStats windowStats = new SalesTicketStats(tab);
                        windowStats.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        windowStats.setLocationRelativeTo(ValdeNixView.thisFrame);
                        windowStats.pack();
                        windowStats.setVisible(true);
                        SalesList.loadDefaultCursor();
                        
                        break;

                        
                    case EXPORT:
                                                
                        SalesList.loadWaitCursor();
                        // Brokers get CsvExportBroker and all other roles CsvExport; neither
                        // receives the selection from here.
                        if (ValdeNixView.adminType.equals("broker")) {
                            CsvExportBroker export = new CsvExportBroker();
                            export.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            export.setLocationRelativeTo(ValdeNixView.thisFrame);
                            export.pack();
                            export.setVisible(true);
                        } else {
                            CsvExport export = new CsvExport();
                            export.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            export.setLocationRelativeTo(ValdeNixView.thisFrame);
                            export.pack();
                            export.setVisible(true);
                        }                        
                        SalesList.loadDefaultCursor();
                        break;

                        
                    case EDIT_ORDER:
                        
                        SalesList.loadWaitCursor();
                        boolean allowEdit = true;

                        if (allowEdit == true) {
                            // tbType is stored per model row, so the view row is converted first,
                            // while SalesEditOrder itself receives the view row.
                            int rowSorted = SalesTableClass.table.convertRowIndexToModel(row);
                            String tbType = SalesTableClass.tbType.get(rowSorted);

                            // salesID and row both come from the single ticked row, since several
                            // ticked rows were refused earlier.
                            SalesEditOrder editOrder = new SalesEditOrder(ValdeNixApp.getApplication().getMainFrame(), true, salesID, row, tbType);
                            editOrder.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            editOrder.setLocationRelativeTo(ValdeNixView.thisFrame);
                            editOrder.pack();
                            editOrder.setVisible(true);
                        } else {
                            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Bestellung ist von einem anderen Verkäufer und kann nicht editiert werden.", "Editieren nicht erlaubt!", JOptionPane.ERROR_MESSAGE);
                        }
                        SalesList.loadDefaultCursor();
                        
                        break;

                        
                    case NEW_ORDER:
                        
                        SalesList.loadWaitCursor();
                        // The dialog is stored in the static newOrder field before it is shown.
                        newOrder = new SalesPlaceNewOrder(ValdeNixApp.getApplication().getMainFrame(), true);
                        newOrder.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        newOrder.setLocationRelativeTo(ValdeNixView.thisFrame);
                        newOrder.pack();
                        newOrder.setVisible(true);
                        SalesList.loadDefaultCursor();
                        
                        break;

                    case BUY_AT_EBAY:
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Bestellungen als 'Bei Ebay kaufen' markieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.YES_OPTION) {
                            // Marks the sales through PerformSalesAction with type buyAtEbay, then
                            // reloads.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=buyAtEbay&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                    case SEARCH_AT_TIXXER:
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Tickets der ausgewählten Bestellungen bei Tixxer suchen?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.YES_OPTION) {
                            // Uses its own server action with single & separators and sends only
                            // the IDs and userID; the list is reloaded afterwards.
                            con.MakeUrlRequest("action=SearchAtTixxer&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;

                    case PAYMENT_REMIND:
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Für ausgewählte Bestellungen Zahlungserinnerungen verschicken?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.YES_OPTION) {
                            // Payment reminders go through SendPaymentReminder with type=remind
                            // and the promoter ID.
                            con.MakeUrlRequest("action=SendPaymentReminder&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&type=remind&promoterID=" + ValdeNixView.promoterID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        break;
                    case PAYMENT_APPEAL:

                        // Promoters pick the address position for the appeal letters. Other roles
                        // get a plain confirmation and send mode=desktop instead of an alignment.
                        if (ValdeNixView.adminType.equals("promoter")) { //Auswahl der Adressposition
                            JRadioButton butLeft = new JRadioButton("links");
                            JRadioButton butRight = new JRadioButton("rechts");

                            ButtonGroup group = new ButtonGroup();
                            group.add(butLeft);
                            group.add(butRight);

                            JLabel message2 = new JLabel("Position der Lieferadresse:");
                            message2.setBorder(BorderFactory.createEmptyBorder());
                            Font font = new Font("Tahoma", Font.BOLD, 11);
                            message2.setFont(font);

                            JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
                            panel.setBorder(BorderFactory.createEmptyBorder());
                            
                            panel.add(message2);
                            panel.add(butLeft);
                            panel.add(butRight);

                            // Same radio default rule as DELIVERY: left for user IDs in
                            // userIDsAllticketsTBAccounts, right otherwise.
                            if (ValdeNixView.userIDsAllticketsTBAccounts.contains(ValdeNixView.userID)) {
                                butLeft.setSelected(true);
                            } else {
                                butRight.setSelected(true);
                            }

                            // The dialog content is only the position panel; OK sends the request.
                            params = new Object[]{panel};
                            result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, params, "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                            if (result == JOptionPane.YES_OPTION) {

                                String alignment;
                                if (butLeft.isSelected()) {
                                    alignment = "left";
                                } else {
                                    alignment = "right";
                                }

                                String PhpResult;
                                PhpResult = con.MakeUrlRequest("action=SendPaymentReminder&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&type=appeal&promoterID=" + ValdeNixView.promoterID + "&alignment=" + alignment);

                                // A response of exactly "voucher" triggers the Mahnungen.pdf
                                // download; any other response leads only to the reload.
                                if (PhpResult.equals("voucher")) {
                                    new DownloadFile("Mahnungen.pdf");
                                }

                                SalesList.reload = true;
                                SalesList.loadSalesList();
                            }

                        } else {
                            result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Für ausgewählte Bestellungen Mahnungen verschicken / Voucher generieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                            if (result == JOptionPane.YES_OPTION) {
                                String PhpResult;
                                // Same appeal request without an alignment, sending mode=desktop
                                // instead.
                                PhpResult = con.MakeUrlRequest("action=SendPaymentReminder&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&type=appeal&promoterID=" + ValdeNixView.promoterID + "&mode=" + "desktop");

                                if (PhpResult.equals("voucher")) {
                                    new DownloadFile("Mahnungen.pdf");
                                }
                                SalesList.reload = true;
                                SalesList.loadSalesList();
                            }
                        }
                        break;

                    case GENERATE_VOUCHER:
                        // one gift voucher per selected sale
                        for (int x = 0; x < saleIds.size(); x++) {
                            // One request and one download per ticked sale, with no confirmation
                            // dialog. Each file is named after its sale, for example
                            // Gutschein_12.pdf.
                            con.MakeUrlRequest("action=GenGiftVoucher&salesID=" + saleIds.get(x) + "&userID=" + ValdeNixView.userID);
                            new DownloadFile("Gutschein_" + saleIds.get(x) + ".pdf");
                        }
                        break;

                    case TOGGLE_AUTO_RELOAD:
                        // Copies the toggle's new state into SalesList.autoreload.
                        JToggleButton autoReloadButton = (JToggleButton) e.getSource();

                        if (autoReloadButton.isSelected()) {
                            SalesList.autoreload = true;
                        } else {
                            SalesList.autoreload = false;
                        }
                        break;

                    case SHOW_TODAYS_SALES:
                        // Resets the search fields, selects date type index 1 with today's date
                        // and a role-dependent state index, then loads the list through
                        // SalesList.startLoad instead of loadSalesList.
                        Date today = new Date();
                        SalesList.resetSearchFields();
                        SalesList.comboSDateType.setSelectedIndex(1);
                        SalesList.fieldSDate.setDate(today);

                        if (ValdeNixView.adminType.equals("broker")) {
                            // Brokers get state index 7 and every other role index 9.
                            SalesList.comboSState.setSelectedIndex(7);
                        } else {
                            SalesList.comboSState.setSelectedIndex(9);
                        }
                        SalesList.startLoad();
                        break;

                    case EXPORT_TNT_ADDRESSES:
                        
                        // Here the IDs go in an orderIDs parameter, and the response text is saved
                        // as the CSV content.
                        String csv = con.MakeUrlRequest("action=GenAddressImportCSVForTNT&orderIDs=" + IDs);
                        
                        // The pattern uses unpadded hour, minute and second fields, so the length
                        // of the file name varies.
                        SimpleDateFormat dateExport = new SimpleDateFormat("dd_MM_yyyy_H_m_s");
                        Date now = new Date();
                        String nowString = dateExport.format(now);
                        String FileName = "tnt_address_export_" + nowString + ".csv";

                        // FileChooser receives the file name, the CSV text and the dialog title,
                        // and saveFile writes it.
                        FileChooser fc = new FileChooser(FileName, csv, "TNT-CSV-Export");
                        fc.saveFile();
                        break;


                    case EDIT_SELLER:
                        
                        // The seller dialog receives the whole comma-separated ID list;
                        // EDIT_SELLER is not limited to one sale.
                        SalesListEditSeller seller = new SalesListEditSeller(ValdeNixApp.getApplication().getMainFrame(), true, IDs);
                        seller.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        seller.setLocationRelativeTo(ValdeNixView.thisFrame);
                        seller.pack();
                        seller.setVisible(true);
                    
                        break;

                    case SEND_TR_RATING_MAIL:
                        
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Bestellungen für Ticketranking Bewertungsmail freigeben?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        if (result == JOptionPane.YES_OPTION) {                            
                            SalesList.loadWaitCursor();
                            // The wait cursor is shown only while the confirmed request and the
                            // reload run.
                            con.MakeUrlRequest("action=MarkSalesToSendTrRatingMail&orderIDs=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                            SalesList.loadDefaultCursor();
                        }
                        
                        break;

                    case CATEGORY_UPGRADE:                        
                        SalesList.loadWaitCursor();
                        // The server answers "FALSE" when the sales do not share one event; any
                        // other answer is passed on to SalesListCategoryUpgrade.
                        String res = con.MakeUrlRequest("action=CheckSalesForSameEventID&saleIDs=" + IDs);                        
                        
                        if (!res.equals("FALSE")) {
                            // The upgrade dialog receives both the ID list and the server's
                            // answer.
                            SalesListCategoryUpgrade upgrade = new SalesListCategoryUpgrade(ValdeNixApp.getApplication().getMainFrame(), true, IDs, res);
                            upgrade.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            upgrade.setLocationRelativeTo(ValdeNixView.thisFrame);
                            upgrade.pack();
                            upgrade.setVisible(true);
                        } else {
                            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Events stimmen nicht überein!", "Fehler", JOptionPane.ERROR_MESSAGE);
                        }
                        
                        SalesList.loadDefaultCursor();

                        break;
                        
                    case ALLTIX_INVOICE:
                        
                        SalesList.loadWaitCursor();
                        IDs = IDs.replace(",", "_");    //replace comma-separator with specific separator
                        // Requests type=esr with underscore-separated IDs.
                        PhpResult2 = con.MakeUrlRequest("action=GetVoucher&&type=esr&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&mode=" + "desktop" + "&promoterID=" + ValdeNixView.promoterID);
                        // Same naming rule as INVOICE with the prefix RechnungESR_: one ID 12
                        // gives RechnungESR_12.pdf.
                        fileNameSuffix2 = IDs.contains("_") ? "multiple" : IDs;
                        if ("desktop".equals("desktop")) {
                            new DownloadFile("RechnungESR_" + fileNameSuffix2 + ".pdf");
                        } else {
                            FileChooser fc2 = new FileChooser("RechnungESR_" + fileNameSuffix2 + ".pdf", PhpResult2, "Rechnung speichern");
                            fc2.saveFile();
                        }
                        SalesList.loadDefaultCursor();
                        break;    

                    case ALLTIX_INVOICE_SENT:
                        
                        SalesList.loadWaitCursor();
                        // Marks the invoice forms as sent without a confirmation dialog, then
                        // reloads.
                        con.MakeUrlRequest("action=PerformSalesAction&&type=sentBill&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                        SalesList.reload = true;
                        SalesList.loadSalesList();
                    
                        break;                            

                    case PRICE_PROPOSAL_ACCEPT:
                        
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Preisvorschläge akzeptieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            // Accept and decline differ only in the type parameter.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=accept_price_proposal&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        
                        break;        
                        
                    case PRICE_PROPOSAL_DECLINE:
                        
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Preisvorschläge ablehnen?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            con.MakeUrlRequest("action=PerformSalesAction&&type=decline_price_proposal&&ids=" + IDs + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        
                        break;                                
                        
                    case BLOCK_BROKER_PAYOFF:
                        
                        // The wait cursor is set before the confirmation dialog, and
                        // loadDefaultCursor runs whether or not OK was chosen.
                        SalesList.loadWaitCursor();
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Bestellungen für Broker-Abrechnung blockieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            con.MakeUrlRequest("action=PerformSalesAction&&type=block_broker_payoff&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        SalesList.loadDefaultCursor();
                        
                        break;
                        
                    case UNBLOCK_BROKER_PAYOFF:
                        
                        SalesList.loadWaitCursor();
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Bestellungen für Broker-Abrechnung freigeben?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            // Same request as BLOCK_BROKER_PAYOFF with type unblock_broker_payoff.
                            con.MakeUrlRequest("action=PerformSalesAction&&type=unblock_broker_payoff&&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        SalesList.loadDefaultCursor();
                        
                        break;

                    case SEND_REGISTATION_CODE_EMAILS:
                        
                        SalesList.loadWaitCursor();
                        // Checked against the view indices in rows. "FALSE" means the selection is
                        // refused, and any other result is passed to the dialog; after the
                        // single-row fallback rows is empty.
                        String checkPerformer = SalesSendRegistrationCodeEmails.checkSelectedSales(rows);                        
                        
                        if (!checkPerformer.equals("FALSE")) {
                            SalesSendRegistrationCodeEmails regCodeEmails = new SalesSendRegistrationCodeEmails(ValdeNixApp.getApplication().getMainFrame(), true, IDs, checkPerformer);
                            regCodeEmails.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            regCodeEmails.setLocationRelativeTo(ValdeNixView.thisFrame);
                            regCodeEmails.pack();
                            regCodeEmails.setVisible(true);
                        } else {
                            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Fehlerhafte Auswahl, bitte überprüfen!", "Fehler", JOptionPane.ERROR_MESSAGE);
                        }
                    
                        SalesList.loadDefaultCursor();
                        
                        break;
                        
                    case BLOCK_TRUSTPILOT_MAIL:
                        
                        SalesList.loadWaitCursor();
                        
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Bestellungen für Trustpilot-Mail blocken?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        if (result == JOptionPane.YES_OPTION) {
                            // Uses its own server action with single & separators and sends only
                            // the IDs and userID.
                            con.MakeUrlRequest("action=BlockTrustpilotMail&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                            SalesList.reload = true;
                            SalesList.loadSalesList();
                        }
                        SalesList.loadDefaultCursor();
                        
                        break;
                }

            } else { // !allowAccess
                // Shown for EDIT_ORDER or ASSIGN when more than one sale is ticked.
                JOptionPane.showMessageDialog(ValdeNixView.thisFrame, ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_optionpane_choose_only_one_sale"), ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);
            }
        }

        //Reset cursors
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Runs after every path above, including refusals and cancelled dialogs, and restores both
        // cursors set at the start.
        ValdeNixView.salesList.dynToolBarPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Enable or disable the toolbar-buttons
     *
     * @param val
     */
    public static void toggleButtons(Boolean val) {
        // Walks the static buttons list. JButton and JToggleButton are sibling classes, so each
        // entry matches exactly one of the two tests. Entries kept out of the list (NEW_ORDER,
        // SHOW_TODAYS_SALES and the search toggle) keep their enabled state.
        for (int x = 0; x < buttons.size(); x++) {
            if (buttons.get(x) instanceof JButton) {
                JButton button = (JButton) buttons.get(x);
                button.setEnabled(val);
            } else if (buttons.get(x) instanceof JToggleButton) {
                JToggleButton button = (JToggleButton) buttons.get(x);
                button.setEnabled(val);
            }
        }
    }

    /**
     * Appends the text and newline to textArea and moves the caret to the end, so the newest line
     * scrolls into view.
     */
    protected void displayResult(String actionDescription) {
        textArea.append(actionDescription + newline);
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }

    /**
     * Method to show/hide a specific number of buttons from toolbar (starting from right)
     *
     * @param count
     * @param visible
     * @return number of separators passed
     */
    public static int toggleShowLastButtons(int count, boolean visible) {

        // Components in toolbar order, separators included.
        Component[] comp = toolBar.getComponents();
        // The walked components are set to the opposite of visible: passing true hides them, and
        // passing false shows them.
        boolean isVisible = !visible;
        int i = 0;
        int k = 0; //counts separators
        // The last three components are never toggled. In the addButtons layout these are the
        // separator, the today's-sales button and the trailing separator; with the auto-reload
        // separator and toggle present the count is five.
        int fixedCompCount = 3; // trailing components that are not toggled
        if (hasAutoReloadButton) {
            fixedCompCount = 5;
        }
        // compCount starts as the last index. The reset loop below stops just before it, so the
        // final component, the trailing separator, is never changed here.
        int compCount = comp.length - 1;

        // set all visible at the beginning
        for (int x = 0; x < compCount; x++) {
            // Every earlier component is made visible first, so each call starts from a fully
            // shown toolbar and undoes the previous call.
            comp[x].setVisible(true);
        }

        // skip the fixed trailing components
        compCount = compCount - fixedCompCount;
        // With 40 components and no auto-reload, compCount goes from 39 to 36. The walk starts at
        // index 36 and leaves indices 37, 38 and 39 alone.
        int x = compCount;

        // Walks leftwards until count JButtons have been changed. count must not exceed the
        // JButtons to the left of the start, or the index drops below zero.
        while (i != count) {
            // JToggleButton is not a JButton, so toggle buttons and any other components are
            // passed over untouched while x still moves left.
            if (comp[x] instanceof javax.swing.JButton) {
                JButton button = (JButton) comp[x];
                button.setVisible(isVisible);
                i++;
            } else if (comp[x] instanceof javax.swing.JSeparator) {
                JSeparator sep = (JSeparator) comp[x];
                sep.setVisible(isVisible);
                k++;
            }
            x--;
        }
        // When hiding, x now points at the component left of the last one walked. If that
        // component is a separator it is hidden too, so no stray separator remains in front of the
        // hidden group.
        if (!isVisible) {

            if (comp[x] instanceof javax.swing.JSeparator) {
                JSeparator sep = (JSeparator) comp[x];
                sep.setVisible(isVisible);
            }
        }
        // Returns the number of separators changed inside the walk, not counting the extra one
        // handled above.
        return k;
    }

    /**
     * Hides the BLOCK_TRUSTPILOT_MAIL button and every component after it up to the first toggle
     * button, and returns the index where hiding began.
     */
    public static int hideButtonsForTB() {
        Component[] comp = toolBar.getComponents();
        // If no button carries that command, begin stays 0. Hiding then starts at the leading
        // separator and stops at the search toggle right after it.
        int begin=0;
        int end=comp.length;
        // Scans left to right and stops at the first button whose action command matches.
        for (int x = 0; x < end; x++){
            if (comp[x] instanceof javax.swing.JButton) {
                JButton button = (JButton) comp[x];
                if(BLOCK_TRUSTPILOT_MAIL.equals(button.getActionCommand())){
                    begin=x;
                    break;
                }
            }
        }
        // hide everything from the Trustpilot button up to the next toggle button
        for (int x = begin; x < end; x++) {
            // In the addButtonsTB layout the first toggle after that button is the auto-reload
            // toggle when present. Without it, every remaining component is hidden, including the
            // trailing separator.
            if (comp[x] instanceof javax.swing.JToggleButton) {
                break;
            }
            comp[x].setVisible(false);
        }
        // Returns begin, which is 0 when no button matched.
        return begin;
    }
}
