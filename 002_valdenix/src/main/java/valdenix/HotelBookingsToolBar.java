/*
 * Builds the hotel-bookings toolbar panel and turns each button press into an action on the
 * bookings currently checked in HotelBookingsTableClass.table. The constructor creates the buttons
 * through the two factory methods, and every button reports to this panel's actionPerformed. That
 * handler first rebuilds the shared saleIds list from the table's check column and joins the IDs
 * into one string. It then dispatches on the action command to a server request through
 * PhpPostConnect, a PDF download, an edit dialog or a reload of the HotelBookings list. The static
 * buttons list lets toggleButtons enable or disable every plain button at once.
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Each button made here registers this panel as its listener, so one actionPerformed serves the
 * whole toolbar and tells the buttons apart only by their action command.
 */
public class HotelBookingsToolBar extends JPanel implements ActionListener {

    protected JTextArea textArea;
    protected String newline = "\n";
    /**
     * Action command keys; actionPerformed switches on these, so each must stay unique and
     * constant to be usable as a case label.
     */
    private static final String TOGGLE_SEARCH = "toggle_search", RELOAD = "reload", SHOW = "show", INVOICE = "invoice", VOUCHER = "voucher", COST_ABSORPTION = "cost_absorption", CANCEL = "cancel", BOOKED = "booked", EDIT = "edit", MARK = "mark";
    /**
     * Gradient end colours, read on every paint of the toolbar, so a change takes effect at the
     * next repaint.
     */
    public Color grey = new Color(12566512), creme = new Color(15263989);
    /**
     * Static, so it is shared by every toolbar instance; it holds boxed Integer IDs and is cleared
     * and refilled at the start of each action.
     */
    public static LinkedList saleIds = new LinkedList();
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Set to the table's row count at the start of each action.
     */
    public int i, tab;
    public String checked;
    /**
     * Last booking ID parsed during the selection scan; EDIT opens this ID, which is the only
     * selected one once the EDIT size check has passed.
     */
    public int salesID;
    /**
     * Filled only by makeNavigationButton, so it holds JButtons alone; each new toolbar instance
     * appends its buttons to the same static list.
     */
    public static ArrayList<Object> buttons = new ArrayList<Object>();
    /**
     * Decides whether the chosen command runs or the "no bookings selected" error is shown
     * instead.
     */
    private Boolean start2 = false;

    public HotelBookingsToolBar() {
        super(new BorderLayout());
          
        // Create the ToolBar.
        JToolBar toolBar = new JToolBar("ValdeNix") {
            @Override
            protected void paintComponent( Graphics g ) {
                // A non-opaque toolbar gets default painting with no gradient.
                if( !isOpaque() ) {
                    super.paintComponent(g);
                    return;
                }

                Graphics2D g2d = (Graphics2D)g;
                int w = getWidth();
                int h = getHeight();

                // Vertical gradient: the creme colour down to y = 10, blending to grey at the
                // bottom edge.
                GradientPaint gp = new GradientPaint( 0f, 10f,creme, 0,h,grey);
                g2d.setPaint( gp );
                g2d.fillRect( 0, 0, w, h );

                // Opacity is dropped so the superclass does not fill its background over the
                // gradient, then restored so the next paint takes the gradient branch again.
                setOpaque( false );
                super.paintComponent( g );
                setOpaque( true );
            }
        };
        
        // Added first, so the search toggle sits at the left end of the toolbar.
        addToggleButtons(toolBar);
        addButtons(toolBar);
        toolBar.setBorderPainted(true);
        toolBar.setRollover(true);
        toolBar.addSeparator();
        toolBar.setFocusable(false);
        toolBar.setFloatable(true);

        //Lay everything out.
        add(toolBar, BorderLayout.PAGE_START);   
    }
    
    protected final void addToggleButtons(JToolBar toolBar) {	
        JToggleButton button = null;
        
        button = makeNavigationToggleButton("misc_toolbar_loupe", TOGGLE_SEARCH,
                                            "Suche ein / aus",
                                            "Suche ein / aus");
        button.setBackground(Color.WHITE);
        button.setFocusable(false);
        // Starts selected, so the first click deselects it and hides HotelBookings.panelTop.
        button.setSelected(true);
        toolBar.add(button);
        toolBar.addSeparator();
    }
    
    protected final void addButtons(JToolBar toolBar) {	
        JButton button = null;

        //second button - reload
        button = makeNavigationButton("misc_toolbar_reload", RELOAD,
                                      "Aktualisieren",
                                      "Aktualisieren");
        button.setFocusable(false);
        toolBar.add(button);
        toolBar.addSeparator();
        
        //show selection
        button = makeNavigationButton("misc_toolbar_show", SHOW,
                                      "Auswahl anzeigen",
                                      "Auswahl anzeigen");
        button.setFocusable(false);
        toolBar.add(button);
        toolBar.addSeparator();
        
        button = makeNavigationButton("sales_mark", MARK,
                                      "Buchung markieren",
                                      "Buchung markieren");
        button.setFocusable(false);
        toolBar.add(button);
        toolBar.addSeparator();

        button = makeNavigationButton("sales_invoice", INVOICE,
                                      "Rechnung",
                                      "Rechnung");
        button.setFocusable(false);
        toolBar.add(button);

        button = makeNavigationButton("sales_delivery", VOUCHER,
                                      "Voucher",
                                      "Voucher");
        button.setFocusable(false);
        toolBar.add(button);

        button = makeNavigationButton("hotel_acceptance", COST_ABSORPTION,
                                      "Kostenübernahme",
                                      "Kostenübernahme");
        button.setFocusable(false);
        toolBar.add(button);
        toolBar.addSeparator();
        
        button = makeNavigationButton("sales_cancel", CANCEL,
                                      "Stornieren",
                                      "Stornieren");
        button.setFocusable(false);
        toolBar.add(button);
        toolBar.addSeparator();

        button = makeNavigationButton("misc_edit", EDIT,
                                      "Editieren",
                                      "Editieren");
        button.setFocusable(false);
        toolBar.add(button);
        toolBar.addSeparator();
        
        button = makeNavigationButton("sales_printed", BOOKED,
                                      "Als gebucht markieren",
                                      "Als gebucht markieren");
        button.setFocusable(false);
        toolBar.add(button);
    }

    protected JButton makeNavigationButton(String imageName,
                                           String actionCommand,
                                           String toolTipText,
                                           String altText) {
        String imgLocation = "images/" + imageName + ".png";
        // A relative resource name resolves against this class's package, so the icon is looked up
        // under the package's images folder.
        URL imageURL = getClass().getResource(imgLocation);

        //Create and initialize the button.
        JButton button = new JButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        button.setOpaque(false);
        
        // Without an icon the button shows altText instead, and the missing path is printed to
        // standard error.
        if (imageURL != null) {                      //image found
            button.setIcon(new ImageIcon(imageURL, altText));
        } else {                                     //no image found
            button.setText(altText);
            System.err.println("Resource not found: " 
                               + imgLocation);
        }
        // Registered so toggleButtons can enable or disable it later.
        buttons.add(button);
        return button;
    }
    
    protected JToggleButton makeNavigationToggleButton(String imageName,
                                           String actionCommand,
                                           String toolTipText,
                                           String altText) {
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
            System.err.println("Resource not found: " 
                               + imgLocation);
        }

        // Unlike plain buttons, the toggle is not added to buttons, so the JButton cast in
        // toggleButtons holds.
        return button;
    }
    
    public void actionPerformed(ActionEvent e) {
        // The wait cursor is set on this panel only; it is reset to the default after the switch.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
        String cmd = e.getActionCommand();
        i = HotelBookingsTableClass.table.getRowCount();
        // Cleared first so IDs from an earlier action never leak into this one.
        saleIds.clear();
        // Column 0 is read as a checkbox; only rows whose value prints as "true" count. Column 1
        // must hold an integer string for parseInt.
        for(int x = 0; x < i; x++) {
            checked = HotelBookingsTableClass.table.getValueAt(x, 0).toString();
            if(checked.equals("true")) {
                salesID = Integer.parseInt(HotelBookingsTableClass.table.getValueAt(x, 1).toString());
                saleIds.add(salesID);
            }
        }
        // Fallback: with nothing checked and exactly one row in the table, that row is used as the
        // selection. With nothing checked and several rows, or an empty table, the command is
        // refused.
        if(saleIds.size() == 0) {
            if(HotelBookingsTableClass.table.getRowCount() == 1) {
                salesID = Integer.parseInt(HotelBookingsTableClass.table.getValueAt(0, 1).toString());
                saleIds.add(salesID);
                start2 = true;
            } else {
                start2 = false;    
            }
        } else {
            start2 = true;
        }
        
        // Reload and the search toggle do not need a selection, so they always run.
        if (RELOAD.equals(cmd) || TOGGLE_SEARCH.equals(cmd)) {
            start2 = true;
        }
        
        if(start2 == false) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Keine Hotelbuchungen ausgewählt!", "Fehler", JOptionPane.ERROR_MESSAGE); 
        } else {
        
            // Editing handles one booking at a time; two or more checked rows give an error and
            // nothing else happens.
            if(EDIT.equals(cmd) && saleIds.size() > 1) {
                JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Bitte nur eine Hotelbuchung auswählen!", java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE); 
            } else {
                // Joins the IDs with commas and no trailing comma: k counts 1..num and the comma
                // is skipped when k == num, so [12, 15, 20] gives "12,15,20".
                Iterator it = saleIds.iterator();
                String IDs = "";
                int k = 1, num = saleIds.size();
                while (it.hasNext()) {
                    IDs = IDs+it.next();
                    if(k != num)
                        IDs = IDs+",";

                    k++;
                }
                switch (cmd) {
                    case TOGGLE_SEARCH:
                        // Only the search toggle emits TOGGLE_SEARCH, so the event source is
                        // always a JToggleButton here.
                        JToggleButton button = (JToggleButton) e.getSource();
                        if (button.isSelected()) {
                            HotelBookings.panelTop.setVisible(true);                            
                        } else {
                            HotelBookings.panelTop.setVisible(false);
                        }
                        break;
                    case SHOW:
                        // The joined IDs become the search filter before the list is reloaded,
                        // limiting the list to the selected bookings.
                        HotelBookings.fieldSID.setText(IDs);
                        HotelBookings.loadHotelBookingsList();
                        break;
                    case MARK:
                        String[] options = new String[]{java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_mark_blue"), java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_mark_red"), java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_mark_green"), java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("cancel")};
                        int result = JOptionPane.showOptionDialog(ValdeNixView.thisFrame, java.util.ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_please_choose"),
                            "Buchung markieren", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

                        // option 3 is "cancel"; closing the dialog counts as cancel too
                        if (result != 3 && result != JOptionPane.CLOSED_OPTION) {
                            String color = "";
                            // Option positions 0, 1 and 2 map to blue, red and green, matching the
                            // order of the options array.
                            switch (result) {
                                case 0:
                                    color = "blue";
                                    break;
                                case 1:
                                    color = "red";
                                    break;
                                case 2:
                                    color = "green";
                                    break;
                            }
                            // The comma-separated ID list is sent as is; reload is set before
                            // loading so the list reflects the new marks.
                            con.MakeUrlRequest("action=MarkHotelBookingWithColor&&color="+color+"&&ids="+IDs+"&userID="+ValdeNixView.userID);
                            HotelBookings.reload = true;
                            HotelBookings.loadHotelBookingsList();
                        }

                        break; 
                    case RELOAD:
                        // When HotelBookings.showBookings is set, the reload flag is raised before
                        // loading; otherwise the list is loaded without it.
                        if(HotelBookings.showBookings) {
                            HotelBookings.reload = true;
                            HotelBookings.loadHotelBookingsList();
                        } else {
                            HotelBookings.loadHotelBookingsList();
                        }
                        break;
                    case INVOICE:
                        HotelBookings.loadWaitCursor();
           
                        // The PDF requests take underscore-separated IDs, so "12,15" becomes
                        // "12_15".
                        IDs = IDs.replace(",", "_");
                        String PhpResult = con.MakeUrlRequest("action=GetHotelVoucher&&type=invoice&&ids="+IDs+"&userID="+ValdeNixView.userID+"&mode="+"desktop"+"&promoterID="+ValdeNixView.promoterID);
                        // Any underscore means more than one booking: "12_15" gives
                        // Rechnung_Hotel_multiple.pdf, while "12" gives Rechnung_Hotel_12.pdf.
                        String fileNameSuffix = IDs.contains("_") ? "multiple" : IDs;
                        if("desktop".equals("desktop")) {
                            new DownloadFile("Rechnung_Hotel_"+fileNameSuffix+".pdf");
                            // No need to set a reference to the object
                        } else {
                            FileChooser fc =  new FileChooser("Rechnung_Hotel_"+fileNameSuffix+".pdf", PhpResult, "Rechnung speichern");
                            fc.saveFile();
                        }
                        HotelBookings.loadDefaultCursor();
                        break;
                    case VOUCHER:
                        HotelBookings.loadWaitCursor();
                        
                        // Grouped radio buttons make German and English mutually exclusive, with
                        // German preselected.
                        JRadioButton bGer = new JRadioButton("deutsch");
                        JRadioButton bEng = new JRadioButton("englisch");
                        bGer.setSelected(true);
                        ButtonGroup group = new ButtonGroup();
                        group.add(bGer); group.add(bEng);
                        String message = "Bitte Sprache wählen:";
                        // JOptionPane lays out each element of this array in turn, strings as text
                        // and the radio buttons as live components, so the choice can be read
                        // after the dialog closes.
                        Object[] params = {message, "\n", bGer, bEng, "\n"};
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, params, java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.OK_OPTION) {
                            // The language is read only when OK was pressed; cancelling skips the
                            // request and goes straight to the cursor reset.
                            String lang = (bGer.isSelected()) ? "german" : "english";
                            IDs = IDs.replace(",", "_");
                            PhpResult = con.MakeUrlRequest("action=GetHotelVoucher&&type=voucher&&ids="+IDs+"&lang="+lang+"&userID="+ValdeNixView.userID+"&mode="+"desktop"+"&promoterID="+ValdeNixView.promoterID);
                            fileNameSuffix = IDs.contains("_") ? "multiple" : IDs;
                            if("desktop".equals("desktop")) {
                                new DownloadFile("Voucher_Hotel_"+fileNameSuffix+".pdf");
                                // No need to set a reference to the object
                            } else {
                                FileChooser fc =  new FileChooser("Voucher_Hotel_"+fileNameSuffix+".pdf", PhpResult, "Voucher speichern");
                                fc.saveFile();
                            }
                        }
                        HotelBookings.loadDefaultCursor();
                        break;
                    case COST_ABSORPTION:
                        HotelBookings.loadWaitCursor();
           
                        // Same underscore conversion and file-name rule as the invoice case, sent
                        // with type=absorption.
                        IDs = IDs.replace(",", "_");
                        PhpResult = con.MakeUrlRequest("action=GetHotelVoucher&&type=absorption&&ids="+IDs+"&userID="+ValdeNixView.userID+"&mode="+"desktop"+"&promoterID="+ValdeNixView.promoterID);
                        fileNameSuffix = IDs.contains("_") ? "multiple" : IDs;
                        if("desktop".equals("desktop")) {
                            new DownloadFile("Kostenuebernahme_Hotel_"+fileNameSuffix+".pdf");
                            // No need to set a reference to the object
                        } else {
                            FileChooser fc =  new FileChooser("Kostenuebernahme_Hotel_"+fileNameSuffix+".pdf", PhpResult, "Kostenübernahme speichern");
                            fc.saveFile();
                        }
                        HotelBookings.loadDefaultCursor();
                        break;
                    case CANCEL:
                        HotelBookings.loadWaitCursor();
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Buchungen stornieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.OK_OPTION) {
                            // Cancellation takes comma-separated IDs, unlike the PDF requests.
                            con.MakeUrlRequest("action=CancelHotelBooking&ids="+IDs+"&userID="+ValdeNixView.userID);
                            HotelBookings.reload = true;
                            HotelBookings.loadHotelBookingsList();
                        }
                        HotelBookings.loadDefaultCursor();    
                        break;
                    case EDIT:
                        HotelBookings.loadWaitCursor();

                        // Uses salesID, the single selected or fallback booking, as the dialog's
                        // booking ID.
                        HotelBookingsEdit edit = new HotelBookingsEdit(ValdeNixApp.getApplication().getMainFrame(), true, salesID+"");
                        edit.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                        edit.setLocationRelativeTo(ValdeNixView.thisFrame);
                        edit.pack();
                        edit.setVisible(true);

                        HotelBookings.loadDefaultCursor(); 
                        break;
                    case BOOKED:
                        HotelBookings.loadWaitCursor();
                        result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Ausgewählte Buchungen als gebucht markieren?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);

                        if (result == JOptionPane.OK_OPTION) {
                            // Same comma-separated ID list as CANCEL; the list is reloaded only
                            // after OK.
                            con.MakeUrlRequest("action=MarkHotelBookingAsBooked&ids="+IDs+"&userID="+ValdeNixView.userID);
                            HotelBookings.reload = true;
                            HotelBookings.loadHotelBookingsList();
                        }
                        HotelBookings.loadDefaultCursor();
                        break;
                }
            }
        }       
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
        /**
         * Enables or disables every plain toolbar button of every instance; the search toggle is
         * not in the list and is left as is. A null val fails when auto-unboxed.
         */
        public static void toggleButtons(Boolean val) {
        for(int x = 0; x < buttons.size(); x++) {
            JButton button = (JButton)buttons.get(x);
            button.setEnabled(val);
        }
    }
    
        protected void displayResult(String actionDescription) {
        // Appends one line per call, then moves the caret to the end of the document so the text
        // area shows the newest entry; textArea must be assigned before this is called.
        textArea.append(actionDescription + newline);
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }
    
}
