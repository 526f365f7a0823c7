/*
 * Builds the toolbar shown above the tickets table and runs its commands. The constructor creates
 * a search toggle and a row of icon buttons, some of them only for admin types other than broker
 * or promoter. All of these buttons report to actionPerformed through their action command
 * strings. On each click actionPerformed rereads which table rows are checked in column 0, fills
 * the static ticketIds and rows lists and joins the IDs into a comma list. It then opens an edit
 * dialog, sends a server request or switches tabs. The static buttons and separators lists let
 * toggleButtons and toggleButtonIgnore enable or hide buttons from outside without a reference to
 * the toolbar.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Extends JPanel with a BorderLayout so the toolbar can sit at PAGE_START; the panel itself is the
 * ActionListener for every button it creates.
 */
public class TicketsListToolBar extends JPanel
                        implements ActionListener {
    protected JTextArea textArea;
    /**
     * Line separator appended after each message by displayResult.
     */
    protected String newline = "\n";    
    /**
     * Action command strings; actionPerformed switches on them, so each must be distinct and match
     * the value passed to the factory methods.
     */
    private static final String RELOAD = "reload";
    private static final String TOGGLE_SEARCH = "toggle_search";
    private static final String SHOW = "show";
    private static final String EDIT_QUANTITY = "editQuantity";
    private static final String EDIT_FACEVALUE = "editFaceValue";
    private static final String EDIT_SELLINGPRICE = "editSellingPrice";
    private static final String EDIT_LIVE = "editLive";
    private static final String EDIT_CC = "editCC";
    private static final String EDIT_SO = "editSO";
    private static final String EDIT_MP = "editMP";
    private static final String EDIT_INFOS = "editInfos";
    private static final String EDIT_SELLER = "editSeller";
    private static final String SCANVENT = "scanvent";
    private static final String COPYTICKET = "copyTicket";
    private static final String IGNORE_INVENTORY = "ignoreInventory";
    private static final String COPY121 = "copy121";
    private static final String EDIT_OPTIONS = "editOptions";
    private static final String EXPORT = "export";
    private static final String IMPORT = "import";
    private static final String PRICING_EXPORT = "pricing_export";
    /**
     * Gradient end colours for the toolbar background: creme toward the top, grey at the bottom.
     */
    public Color grey = new Color(12566512);
    public Color creme = new Color(15263989);
    /**
     * Database IDs of the checked tickets, rebuilt by every actionPerformed call; static, so one
     * list is shared by all instances and readable from other classes.
     */
    public static LinkedList ticketIds = new LinkedList();
    /**
     * Sends the action requests for the ScanVent, ignore-inventory and pricing-export commands and
     * returns the reply text, which the callers compare against OK or save as a file.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Scratch values reused by actionPerformed: i is the table's row count, checked the text of a
     * row's first cell, ticketID the ID parsed from a checked row.
     */
    public int i;
    public int tab;
    public String checked;
    public int ticketID;
    /**
     * View row indices of the checked tickets, in the same order as ticketIds; the edit dialogs
     * receive these, and the event lookups convert them to model indices.
     */
    public static ArrayList<Integer> rows = new ArrayList();
    /**
     * Every JButton made by makeNavigationButton except IMPORT; declared with Object elements, but
     * only JButtons are added, which is what toggleButtons and toggleButtonIgnore cast to.
     */
    public static ArrayList<Object> buttons = new ArrayList();
    /**
     * Tracked separators in the order addButtons adds them; toggleButtonIgnore picks one by
     * position, so the order of the separators.add calls matters.
     */
    public static ArrayList<JToolBar.Separator> separators = new ArrayList();
    /**
     * True when the clicked command may run: at least one row is checked, or the command is
     * RELOAD, TOGGLE_SEARCH or IMPORT.
     */
    private Boolean start = false;
    /**
     * Helpers used for joining event IDs and saving the pricing export file.
     */
    private Functions fct = new Functions();

    public TicketsListToolBar() {
        // BorderLayout so the toolbar can be placed at PAGE_START below.
        super(new BorderLayout());        
        JToolBar toolBar = new JToolBar("TicketsListToolbar") {
            @Override
            protected void paintComponent(Graphics g) {
                // A non-opaque toolbar skips the gradient and paints the default way.
                if(!isOpaque()) {
                    super.paintComponent(g);
                    return;
                }

                Graphics2D g2d = (Graphics2D) g;
                int w = getWidth();
                int h = getHeight();

                // Vertical gradient from creme at y 10 to grey at the bottom edge; because the
                // paint is acyclic, the strip above y 10 is filled solid creme.
                GradientPaint gp = new GradientPaint(0, 10, creme, 0, h, grey);
                g2d.setPaint(gp);
                g2d.fillRect(0, 0, w, h);

                // Opacity is cleared while the superclass paints so it does not fill its
                // background over the gradient, then restored so the next repaint takes the
                // gradient path again.
                setOpaque(false);
                super.paintComponent(g);
                setOpaque(true);
            }
        };

        // The search toggle is added first so it sits at the left end, before the command buttons.
        addToggleButtons(toolBar);
        addButtons(toolBar);
       
        toolBar.setBorderPainted(true);
        toolBar.setRollover(true);
        toolBar.addSeparator();
        toolBar.setFocusable(false);
        toolBar.setFloatable(true);
        
        add(toolBar, BorderLayout.PAGE_START);        
        
        // Must run after addButtons because it searches the static buttons list that addButtons
        // fills; it hides the ignore button and its separator until something calls
        // toggleButtonIgnore(true).
        toggleButtonIgnore(false);
    }

    protected final void addToggleButtons(JToolBar toolBar) {
        JToggleButton button = null;

        //first button
        button = makeNavigationToggleButton("misc_toolbar_loupe",  TOGGLE_SEARCH, ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_toggle_search"), ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_toggle_search"));
        
        button.setBackground(Color.WHITE);
        button.setFocusable(false);
        
        // Starts selected, so the first click deselects it and actionPerformed hides the search
        // panel.
        button.setSelected(true);
        
        toolBar.add(button);
        toolBar.addSeparator();
    }

    protected final void addButtons(JToolBar toolBar) {
        JButton button = null;
        JToolBar.Separator sep = null;

        //first button
        button = makeNavigationButton("misc_toolbar_reload", RELOAD, ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_reload"), ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_reload"));
        
        // Buttons are made non-focusable so a click leaves keyboard focus in whatever component
        // had it.
        button.setFocusable(false);
        
        toolBar.add(button);
        
        // The separator after reload becomes separators index 0; the one after show becomes index
        // 1.
        sep = new JToolBar.Separator();
        toolBar.add(sep);
        separators.add(sep);

        button = makeNavigationButton("misc_toolbar_show", SHOW, ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_show"), ResourceBundle.getBundle("valdenix/languages/default").getString("toolbar_tooltip_show"));
        button.setFocusable(false);
        
        toolBar.add(button);
        
        sep = new JToolBar.Separator();
        toolBar.add(sep);
        separators.add(sep);
               
        button = makeNavigationButton("tickets_v_toolbar_edit_quantity", EDIT_QUANTITY, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_quantity"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_quantity"));
        
        button.setFocusable(false);
        
        toolBar.add(button);
        
        button = makeNavigationButton("tickets_v_toolbar_edit_oprice", EDIT_FACEVALUE, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_oprice"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_oprice"));
        
        button.setFocusable(false);
        
        toolBar.add(button);
        
        button = makeNavigationButton("tickets_v_toolbar_edit_price", EDIT_SELLINGPRICE, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_sprice"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_sprice"));
        
        button.setFocusable(false);
        
        toolBar.add(button);

        button = makeNavigationButton("tickets_v_toolbar_edit_activate", EDIT_LIVE, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_live"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_live"));
        
        button.setFocusable(false);
        
        toolBar.add(button);

        button = makeNavigationButton("tickets_v_toolbar_edit_paymode", EDIT_CC, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_payment_options"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_payment_options"));
        
        button.setFocusable(false);
        
        toolBar.add(button);

        button = makeNavigationButton("tickets_v_toolbar_edit_shipping", EDIT_SO, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_shipping_options"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_shipping_options"));
        
        button.setFocusable(false);

        toolBar.add(button);
        
        button = makeNavigationButton("tickets_v_toolbar_edit_mp", EDIT_MP, "Marktplätze ändern", "Marktplätze ändern");
        
        button.setFocusable(false);

        toolBar.add(button);
        
        button = makeNavigationButton("tickets_v_edit_infos", EDIT_INFOS, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_notes"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_notes"));
        
        button.setFocusable(false);
        
        toolBar.add(button);
        
        // The options and seller buttons are only offered to admin types other than broker and
        // promoter.
        if (!ValdeNixView.adminType.equals("broker") && !ValdeNixView.adminType.equals("promoter")) {
            button = makeNavigationButton("tickets_v_options", EDIT_OPTIONS, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_options"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_edit_options"));
            
            button.setFocusable(false);
        
            toolBar.add(button);
        }
        
        toolBar.addSeparator();
        
        // Verkäufer ändern
        if (!ValdeNixView.adminType.equals("broker") && !ValdeNixView.adminType.equals("promoter")) {
            button = makeNavigationButton("sales_edit_seller", EDIT_SELLER, "Verkäufer ändern", "Verkäufer ändern");
            
            button.setFocusable(false);

            toolBar.add(button);
            
            toolBar.addSeparator();
        }
        
        button = makeNavigationButton("ticket_v_toolbar_copy_ticket", COPY121, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_copy_tickets"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_copy_tickets"));
        
        button.setFocusable(false);
        
        toolBar.add(button);
        
        toolBar.addSeparator();
        
        button = makeNavigationButton("tickets_v_toolbar_new_ticket", COPYTICKET, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_new_ticket"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_new_ticket"));
        
        button.setFocusable(false);
        
        toolBar.add(button);
        
        // For users who are neither broker nor promoter this separator becomes index 2, which
        // pushes the one after the ScanVent button to index 3.
        if (!ValdeNixView.adminType.equals("broker") && !ValdeNixView.adminType.equals("promoter")) {
            sep = new JToolBar.Separator();
            toolBar.add(sep);
            separators.add(sep);
        }

        // Brokers get none of the ScanVent, ignore and pricing export buttons; promoters get the
        // first two, with an extra untracked separator in place of the tracked one skipped above.
        if (!ValdeNixView.adminType.equals("broker")) {
            if (ValdeNixView.adminType.equals("promoter")) {
                toolBar.addSeparator();
            }
            
            button = makeNavigationButton("tickets_v_toolbar_scanvent", SCANVENT, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_scanvent"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_scanvent"));
            
            button.setFocusable(false);
            
            toolBar.add(button);
            
            // Separator between ScanVent and the ignore button, which toggleButtonIgnore hides
            // along with that button; it is index 3 normally and index 2 for promoters, since
            // their new-ticket separator was not tracked.
            sep = new JToolBar.Separator();            
            toolBar.add(sep);
            separators.add(sep);
            
            button = makeNavigationButton("tickets_v_toolbar_ignore_noinventory", IGNORE_INVENTORY, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_toggle_ignore"), ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_tooltip_toggle_ignore"));
            
            button.setFocusable(false);
            
            toolBar.add(button);
            
            if (!ValdeNixView.adminType.equals("promoter")) {
                toolBar.addSeparator();
            
                button = makeNavigationButton("hotel_acceptance", PRICING_EXPORT, "Pricing-Liste exportieren", "Pricing-Liste exportieren");
            
                button.setFocusable(false);
            
                toolBar.add(button);
            }
        }
        
        toolBar.addSeparator();
        
        button = makeNavigationButton("misc_export", EXPORT, "Tickets exportieren", "Tickets exportieren");
        
        button.setFocusable(false);
        
        toolBar.add(button);
        
        button = makeNavigationButton("misc_import", IMPORT, "Tickets aus CSV-Datei importieren", "Tickets importieren");
        
        button.setFocusable(false);
        
        toolBar.add(button);
    }

    /**
     * Creates a JButton wired to this listener and registers it in buttons unless it is the import
     * button, so toggleButtons never disables import. The image name has no leading slash, so
     * getResource resolves images/<name>.png relative to this class's package; if it is missing,
     * the alt text becomes the label and the path goes to stderr.
     */
    protected JButton makeNavigationButton(String imageName,
                                           String actionCommand,
                                           String toolTipText,
                                           String altText) {
        //Look for the image.
        String imgLocation = "images/"
                             + imageName
                             + ".png";
        URL imageURL = getClass().getResource(imgLocation);

        //Create and initialize the button.
        JButton button = new JButton();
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
        if (!actionCommand.equals(IMPORT)) {
            buttons.add(button);
        }
        return button;
    }
    
    /**
     * Same image lookup and text fallback as makeNavigationButton, but returns a JToggleButton and
     * does not add it to buttons, so toggleButtons leaves it enabled.
     */
    protected JToggleButton makeNavigationToggleButton(String imageName, String actionCommand, String toolTipText, String altText) {
        //Look for the image.
        String imgLocation = "images/" + imageName + ".png";
        URL imageURL = getClass().getResource(imgLocation);

        //Create and initialize the button.
        JToggleButton button = new JToggleButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        button.setOpaque(false);

        if (imageURL != null) {                      //image found
            button.setIcon(new ImageIcon(imageURL, altText));
        } else {                                     //no image found
            button.setText(altText);
            System.err.println("Resource not found: " + imgLocation);
        }
        
        return button;
    }

    /** Listen to events from the toolbar buttons. */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Wait cursor on both the toolbar and the table for the whole handler; both are reset at
        // the end on every path, including the no-selection error.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        TicketsList.TableTickets.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                           
        String cmd = e.getActionCommand();
        // Every click rescans all view rows: a row counts as chosen only when its column 0 value
        // reads true as text. Its ID column value is parsed into ticketIds and its view index goes
        // into rows; a non-numeric ID cell throws NumberFormatException.
        i = TicketsTableClass.table.getRowCount();
        // Clearing first means the lists hold only the selection of the latest click.
        ticketIds.clear();
        rows.clear();
        
        for (int x = 0; x < i; x++) {
            checked = TicketsTableClass.table.getValueAt(x, 0).toString();
            if (checked.equals("true")) {
                ticketID = Integer.parseInt(TicketsTableClass.table.getValueAt(x, TicketsTableClass.table.getColumn("ID").getModelIndex()).toString());
                ticketIds.add(ticketID);
                rows.add(x);
            }
        }
        
        // With nothing checked most commands are blocked, because they act on the selection.
        if (ticketIds.size() == 0) {
            start = false;
        }
        else {
            start = true;
        }
        
        // These three commands act on the whole list or open their own UI, so they run even with
        // nothing checked.
        if ((RELOAD).equals(cmd) || (TOGGLE_SEARCH).equals(cmd) || (IMPORT).equals(cmd)) {
            start = true;
        }
        
        if (start == false) {
            // Nothing checked: the error dialog is shown and the switch is skipped.
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_error_no_tickets_chosen"), ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);

        }
        else {
            // Joins the IDs with commas and no trailing separator, k counting items so the last
            // gets no comma: IDs 12, 7 and 30 give 12,7,30; one ID gives that number alone; none
            // gives an empty string.
            Iterator it = ticketIds.iterator();
            String IDs = "";
            int k = 1;
            int num = ticketIds.size();
        
            while (it.hasNext()) {
                IDs += it.next();
                if (k != num) {
                    IDs += ",";
                }
                k++;
            }

            // String switch on the action command; any command not listed matches no case and does
            // nothing.
            switch (cmd) {
            case TOGGLE_SEARCH:
                // The source is the toggle itself, whose state has already flipped when the
                // listener runs, so selected means the search panel is shown.
                JToggleButton button = (JToggleButton) e.getSource();
                if (button.isSelected()) {
                    TicketsList.panelSearch.setVisible(true);
                }
                else {
                    TicketsList.panelSearch.setVisible(false);
                }
                break;
            case SHOW:
                
                // Puts the joined IDs into the search ID field and reloads, so the list shows only
                // the checked tickets.
                TicketsList.fieldSID.setText(IDs);
                TicketsList.loadTicketList();
                break;
            case RELOAD:
                // Both branches reload; when ShowTix is 1 the reload flag is set first so
                // loadTicketList sees it.
                if (TicketsList.ShowTix == 1) {
                    TicketsList.reload = true;
                    TicketsList.loadTicketList();
                }
                else {
                    TicketsList.loadTicketList();
                }
                break;
            case EDIT_QUANTITY:
                // Quantity may only be edited when checkIfIsInventory returns false for the
                // checked rows; otherwise an error is shown and no dialog opens.
                if (TicketsTableClass.checkIfIsInventory(rows) == false) {    
                    TicketsList.loadWaitCursor();
                    // Each edit dialog gets the view row indices, not the IDs, with a null parent;
                    // it is centred over the main frame and kept on top, and the default cursor is
                    // set once setVisible returns.
                    TicketsListEditQuantity editQ = new TicketsListEditQuantity(null, true, rows);
                    editQ.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    editQ.setLocationRelativeTo(ValdeNixView.thisFrame);
                    editQ.setAlwaysOnTop(true);
                    editQ.pack();
                    editQ.setVisible(true);
                    TicketsList.loadDefaultCursor();
                }
                else {
                    JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Die Anzahl von Bestands-Tickets dürfen nicht verändert werden!", ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);
                }
                break;
            case EDIT_FACEVALUE:
                TicketsList.loadWaitCursor();
                TicketsListEditFaceValue editFV = new TicketsListEditFaceValue(null, true, rows);
                editFV.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                editFV.setLocationRelativeTo(ValdeNixView.thisFrame);
                editFV.setAlwaysOnTop(true);
                editFV.pack();
                editFV.setVisible(true);
                TicketsList.loadDefaultCursor();
                break;
            case EDIT_SELLINGPRICE:
                TicketsList.loadWaitCursor();
                TicketsListEditSellingPrice editSP = new TicketsListEditSellingPrice(null, true, rows);
                editSP.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                editSP.setLocationRelativeTo(ValdeNixView.thisFrame);
                editSP.setAlwaysOnTop(true);
                editSP.pack();
                editSP.setVisible(true);
                TicketsList.loadDefaultCursor();
                break;
            case EDIT_LIVE:
                TicketsList.loadWaitCursor();
                TicketsListEditLive editL = new TicketsListEditLive(null, true, rows);
                editL.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                editL.setLocationRelativeTo(ValdeNixView.thisFrame);
                editL.setAlwaysOnTop(true);
                editL.pack();
                editL.setVisible(true);
                TicketsList.loadDefaultCursor();
                break;
            case EDIT_CC:
                TicketsList.loadWaitCursor();
                TicketsListEditCC editCC = new TicketsListEditCC(null, true, rows);
                editCC.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                editCC.setLocationRelativeTo(ValdeNixView.thisFrame);
                editCC.setAlwaysOnTop(true);
                editCC.pack();
                editCC.setVisible(true);
                TicketsList.loadDefaultCursor();
                break;
            case EDIT_SO: 
                TicketsList.loadWaitCursor();
                TicketsListEditSO editSO = new TicketsListEditSO(null, true, rows);
                editSO.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                editSO.setLocationRelativeTo(ValdeNixView.thisFrame);
                editSO.setAlwaysOnTop(true);
                editSO.pack();
                editSO.setVisible(true);
                TicketsList.loadDefaultCursor();
                break;
            case EDIT_MP: 
                TicketsList.loadWaitCursor();
                TicketsListEditMP editMP = new TicketsListEditMP(null, true, rows);
                editMP.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                editMP.setLocationRelativeTo(ValdeNixView.thisFrame);
                editMP.setAlwaysOnTop(true);
                editMP.pack();
                editMP.setVisible(true);
                TicketsList.loadDefaultCursor();
                break;
            case EDIT_INFOS: 
                TicketsList.loadWaitCursor();
                // The notes dialog is the only row-based one given the main frame as parent; its
                // numeric arguments are passed as they stand.
                TicketsListAddInfo info = new TicketsListAddInfo(ValdeNixApp.getApplication().getMainFrame(), true, 1, 0, 0, rows, 0);
                info.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                info.setLocationRelativeTo(ValdeNixView.thisFrame);
                info.pack();
                info.setVisible(true);
                TicketsList.loadDefaultCursor();
                break;
            case EDIT_OPTIONS: 
                TicketsList.loadWaitCursor();
                // The options, seller, copy and export dialogs take the comma-joined ID string
                // instead of row indices.
                TicketsListOptions options = new TicketsListOptions(ValdeNixApp.getApplication().getMainFrame(), true, 0, IDs, true);
                options.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                options.setLocationRelativeTo(ValdeNixView.thisFrame);
                options.pack();
                options.setVisible(true);
                TicketsList.loadDefaultCursor();
                break;  
                
            case EDIT_SELLER: 
                TicketsList.loadWaitCursor();
                TicketsListEditSeller seller = new TicketsListEditSeller(ValdeNixApp.getApplication().getMainFrame(), true, false, IDs);
                seller.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                seller.setLocationRelativeTo(ValdeNixView.thisFrame);
                seller.pack();
                seller.setVisible(true);
                TicketsList.loadDefaultCursor();
                break;
                
            case COPY121: 
                TicketsList.loadWaitCursor();
                
                // Exceptions from building or showing the copy dialog are printed and dropped, so
                // the cursor reset below still runs.
                try {
                    TicketsListCopy copy = new TicketsListCopy(IDs, false);
                    copy.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    copy.setLocationRelativeTo(ValdeNixView.thisFrame);
                    copy.pack();
                    copy.setVisible(true);
                }
                catch (Exception ex) {
                    System.out.println(ex);
                }
                
                TicketsList.loadDefaultCursor();
                
                break;
                
            case COPYTICKET: 
                    TicketsList.loadWaitCursor();
                    
                    // Two parallel lists: each distinct event ID once, plus a label built from the
                    // first checked row of that event. For example, rows for events 5, 5 and 9
                    // give IDs [5, 9] and two labels.
                    ArrayList<Integer> eventIDs = new ArrayList();
                    ArrayList<String> events = new ArrayList();
                                        
                    for (int x = 0; x < rows.size(); x++) {
                        // rows holds view indices, so each is converted to a model index before
                        // indexing eventIDs; the cell reads below use the view index directly.
                        int id = TicketsTableClass.eventIDs.get(TicketsTableClass.table.convertRowIndexToModel(rows.get(x)));
                        if (!eventIDs.contains(id)) {
                            eventIDs.add(id);
                            // Columns are found by their localized header text, so these bundle
                            // keys must match the table headers exactly or getColumn throws.
                            String perf = TicketsTableClass.table.getValueAt(rows.get(x), TicketsTableClass.table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_performer")).getModelIndex()).toString();
                            String city = TicketsTableClass.table.getValueAt(rows.get(x), TicketsTableClass.table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_city")).getModelIndex()).toString();
                            String venue = TicketsTableClass.table.getValueAt(rows.get(x), TicketsTableClass.table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_venue")).getModelIndex()).toString();
                            String date = TicketsTableClass.table.getValueAt(rows.get(x), TicketsTableClass.table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_date")).getModelIndex()).toString();
                            
                            // Label format is performer - city, venue (date), where the date text
                            // loses its first four characters; a date text shorter than four
                            // characters would throw StringIndexOutOfBoundsException.
                            String event = perf + " - " + city+ ", " + venue + " (" + date.substring(4) + ")";
                            events.add(event);
                        }

                        // Switches to the tickets tab, its second sub-tab and the first create
                        // tab; this runs once per checked row but always selects the same tabs.
                        ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets")));

                        ValdeNixView.tabTickets.setSelectedIndex(1);
                        ValdeNixView.tabTicketsCreate.setSelectedIndex(0);
                    }
                    
                    // Hands the distinct events and their labels to the ticket creation view.
                    ValdeNixView.ticketsCreate.addTicketFromTicketsList(eventIDs, events);
                    
                    TicketsList.loadDefaultCursor();
                break;
                
            case SCANVENT: 
                    TicketsList.loadWaitCursor();
                    // An OK_CANCEL dialog compared with YES_OPTION: in JOptionPane both OK_OPTION
                    // and YES_OPTION are 0, so OK confirms while Cancel or closing the dialog does
                    // nothing.
                    int res = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("toolbar_question_scanvent_transfer"), ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);
                    if (res == JOptionPane.YES_OPTION) {
                        // Only an exact OK reply triggers a reload of the list; any other reply is
                        // ignored without a message.
                        String result = con.MakeUrlRequest("action=CopyTicketsFromScanVent&ids=" + IDs + "&userID=" + ValdeNixView.userID);
                        if (result.equals("OK")) {
                            TicketsList.reload = true;                    
                            TicketsList.startLoad();
                        }
                        
                    }
                    TicketsList.loadDefaultCursor();
                break;
                
            case IGNORE_INVENTORY: 
                    TicketsList.loadWaitCursor();
                    // Same request-then-reload pattern as ScanVent, but with no confirmation step
                    // and no user ID sent.
                    String result = con.MakeUrlRequest("action=SetTicketsNoInventoryIgnore&ids=" + IDs);
                    if (result.equals("OK")) {
                        TicketsList.reload = true;                    
                        TicketsList.startLoad();
                    }
                    TicketsList.loadDefaultCursor();
                break;
                
            case EXPORT: 
                    TicketsList.loadWaitCursor();
                    TicketsListExportTickets export = new TicketsListExportTickets(ValdeNixView.thisFrame, true, IDs);
                    export.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    export.setLocationRelativeTo(ValdeNixView.thisFrame);
                    export.pack();
                    export.setVisible(true);
                    TicketsList.loadDefaultCursor();
                break;
                
            case IMPORT: 
                    TicketsList.loadWaitCursor();
                    TicketsListImportTickets importTickets = new TicketsListImportTickets(ValdeNixView.thisFrame, true);
                    importTickets.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    importTickets.setLocationRelativeTo(ValdeNixView.thisFrame);
                    importTickets.pack();
                    importTickets.setVisible(true);
                    TicketsList.loadDefaultCursor();
                break;
                
            case PRICING_EXPORT: 
                    
                // Distinct event IDs of the checked rows in first-seen order, converted from view
                // to model rows as in COPYTICKET.
                ArrayList<Integer> eIDs = new ArrayList();
                
                for (int x = 0; x < rows.size(); x++) {
                    int id = TicketsTableClass.eventIDs.get(TicketsTableClass.table.convertRowIndexToModel(rows.get(x)));
                    if (!eIDs.contains(id)) {
                        eIDs.add(id);
                    }
                }
                
                // implodeList turns the IDs into the string sent as the ids parameter.
                String eventIDsString = fct.implodeList(eIDs);
                
                // The reply body is the CSV content itself and is written to the file unchanged.
                String pricingList = con.MakeUrlRequest("action=ExportVirtualPricingList&ids=" + eventIDsString + "&promoterID=" + ValdeNixView.promoterID + "&user=" + ValdeNixView.userID);
                
                // Timestamped file name: day and month always have two digits, but H, m and s are
                // not zero-padded, so single-digit hours, minutes or seconds give one-digit
                // fields.
                SimpleDateFormat dateExportPL = new SimpleDateFormat ("dd_MM_yyyy_H_m_s");
                Date nowPL = new Date();
                String nowStringPL = dateExportPL.format(nowPL);
                String FileNamePL = "tb_virtual_pricing_export_" + nowStringPL + ".csv";
                
                if ("desktop".equals("desktop")) {
                    fct.saveAndOpenFile(pricingList, FileNamePL);
                }
                else {
                    FileChooser fc = new FileChooser(FileNamePL, pricingList, "Pricing-Export");
                    fc.saveFile();
                }
                    
                break;
            }
        }
        TicketsList.TableTickets.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Enables or disables every registered button at once; the search toggle and the import button
     * are not in the list, so they stay usable.
     */
    public static void toggleButtons(Boolean val) {
        for (int x = 0; x < buttons.size(); x++) {
            JButton button = (JButton)buttons.get(x);
            button.setEnabled(val);
        }
    }
    
    /**
     * Shows or hides the ignore button and the separator before it. The index follows addButtons:
     * 3 for users who are neither broker nor promoter, 2 for promoters. Brokers never get an
     * ignore button, so the match never happens for them and their two-entry separator list is
     * never indexed.
     */
    public static void toggleButtonIgnore(Boolean val) {
        for (int x = 0; x < buttons.size(); x++) {
            JButton button = (JButton)buttons.get(x);
            if (button.getActionCommand().equals(IGNORE_INVENTORY)) {
                button.setVisible(val);                
                int index = 3;
                if (ValdeNixView.adminType.equals("promoter")) {
                    index = 2;
                }
                JToolBar.Separator sep = separators.get(index);
                sep.setVisible(val);
            }
        }
    }

    /**
     * Appends the message plus a newline to textArea and moves the caret to the end so the latest
     * line scrolls into view.
     */
    protected void displayResult(String actionDescription) {
        textArea.append(actionDescription + newline);
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }
}
