/*
 * Builds a dialog that lists one inventory ticket entry as a Ricardo article and submits it
 * through the con connection. The constructor stores the caller's ticket values, builds the form
 * in initComponents, then ini fills the labels, default German and French titles, combo boxes and
 * time spinner. Preview and send both get the article HTML from genHTMLCodeForAlltickets, which
 * posts an XML data set and first resolves the gallery image through the venue-map requests. send
 * validates the form, fills placeholders in an XML template from the form and posts it; the reply
 * decides between a success message and an error list. The static fields multipleBlocks,
 * labelMultipleBlocks, buttonSend and iaVenueMapURL are shared by every instance and are
 * reassigned whenever a dialog is built or used.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;

/**
 * The parent frame and modal flag go straight to JDialog, so whether showing it blocks the caller
 * is decided by whoever constructs it.
 */
public class TicketsListInventoryAddRicardoItem extends javax.swing.JDialog
{
    
    /**
     * Every request here goes through this object as an action=... query string, and its String
     * reply is compared with "OK" or "FALSE", parsed as an int, or handed to xmlClass.readXML.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Helper used for the wait and default cursors, the URL existence check, the block-name filter
     * for image file names and price formatting.
     */
    private Functions fct = new Functions();
    /**
     * Inserted both into the HTML template in genHTMLCodeForAlltickets and into the article XML in
     * send.
     */
    private int ticketID;
    /**
     * Highest entry of the quantity combo. It must be at least 1: with an empty combo,
     * toggleDescription calls toString on a null selection during ini.
     */
    private int maxQuantity;
    /**
     * Only tested for emptiness in ini. When it is empty and the ticket has a block, the row is
     * appended to the category label.
     */
    private String tickIDs = "";
    /**
     * Ticket values keyed by performer, city, venue, date, category, block and row. Each is read
     * with toString, so a missing key throws a NullPointerException. The constructor stores the
     * caller's map reference, so later changes by the caller are seen here.
     */
    private Map<String, Object> ticketVals = new HashMap<String, Object>();
    /**
     * Created in addTimeSpinner; send reads only the time of day from it.
     */
    private JSpinner timeSpinner;
    /**
     * Event ID passed to the venue-map requests in getVenueMap and
     * buttonMultipleBlocksActionPerformed.
     */
    private int eID;
    /**
     * Written by getVenueMap only when it meets a linked map row, otherwise it keeps its earlier
     * value, false at start. getGalleryImageURLForAlltickets reads it to choose between a
     * block-marked image and the plain one.
     */
    private boolean eventHasIAVenueMap;
    /**
     * Default German title and subtitle built once in setDescriptions. The subtitle starts with "
     * x ", so putting a quantity such as "1" or "1-3" in front gives the full text.
     */
    private String titleDE;
    private String subtitleDE;
    /**
     * French counterparts of titleDE and subtitleDE, made the same way and cut to the same 40 and
     * 60 characters.
     */
    private String titleFR;
    private String subtitleFR;
    /**
     * Block list shared by all instances. Being public and static it can be written from outside.
     * In this class it is read in getGalleryImageURLForAlltickets and
     * buttonMultipleBlocksActionPerformed and reset to empty in ini. An empty value means the
     * ticket's own block is used.
     */
    public static String multipleBlocks = "";
    /**
     * Cache for the event's venue map ID. 0 means it has not been fetched yet, so the request in
     * buttonMultipleBlocksActionPerformed runs at most once per dialog unless the reply itself is
     * 0.
     */
    private int venueMapID = 0;
    /**
     * Static, and overwritten with a fresh URL each time genHTMLCodeForAlltickets runs, so it
     * holds the last gallery image resolved by any instance.
     */
    private static String iaVenueMapURL = "";
    /**
     * "1" when the category contains "Sitzplatz", otherwise "0". It fills the isSeating
     * placeholder of the HTML template.
     */
    private String isSeating;

    /**
     * Takes the ticket ID, the quantity limit for the quantity combo, the event ID, the ticket's
     * value map and the ID string tickIDs.
     */
    public TicketsListInventoryAddRicardoItem(java.awt.Frame parent, boolean modal, int tickID, int quantityMax, int eventID, Map<String, Object> vals, String ids)
    {
        // Passes the parent and modal flag to JDialog before any component exists.
        super(parent, modal);
        // Creates every component. prepareMacOsView and ini both dereference them, so this must
        // run first.
        initComponents();
        this.setTitle("Ricardo-Artikel einstellen");
        this.setResizable(false);
        // The fields are assigned before ini because ini reads ticketVals, maxQuantity and
        // tickIDs.
        ticketID = tickID;
        maxQuantity = quantityMax;
        ticketVals = vals;
        tickIDs = ids;
        eID = eventID;
        
        // The Mac sizing runs before ini, so the layout changes made later in toggleDescription
        // apply on top of it.
        if(ValdeNixView.isMacOS) prepareMacOsView();
        // Fills the form from ticketVals; see ini for the order its steps need.
        ini();
    }
    
    /**
     * Enlarges the dialog when ValdeNixView.isMacOS is set: 696 pixels minimum width instead of
     * the 576 set in initComponents, larger panels and wider buttons.
     */
    private void prepareMacOsView()
    {
        this.setMinimumSize(new Dimension(696, 506));
        
        // Each of these two statements reads the current preferred height and adds 120, so
        // together they raise the scroll pane's preferred height by 240 pixels.
        scrollPane.setPreferredSize(new Dimension(scrollPane.getPreferredSize().width, scrollPane.getPreferredSize().height+120));
        
        scrollPane.setPreferredSize(new Dimension(scrollPane.getPreferredSize().width, scrollPane.getPreferredSize().height+120));
        
        // Makes the scroll pane lay out again with its new size before pack measures the dialog.
        scrollPane.revalidate();
        scrollPane.repaint();
        
        panelDesc.setPreferredSize(new Dimension(486, 162));
        panelDesc.setMinimumSize(new Dimension(486, 162));
        
        // The options panel gets 293 pixels instead of the 256 preferred height from
        // initComponents.
        panelInfos.setPreferredSize(new Dimension(486, 293));
        panelInfos.setMinimumSize(new Dimension(486, 293));
        panelInfos.revalidate();
        panelInfos.repaint();
        
        // Cancel grows from 84 to 94 pixels wide and send from 161 to 191. Only preferred and
        // minimum sizes change, while the maximum sizes set in initComponents stay at 84 and 161.
        buttonCancel.setPreferredSize(new Dimension(94, 24));
        buttonCancel.setMinimumSize(new Dimension(94, 24));
        buttonSend.setPreferredSize(new Dimension(191, 24));
        buttonSend.setMinimumSize(new Dimension(191, 24));
        
        // Resizes the dialog to the enlarged preferred sizes, no smaller than the 696-pixel
        // minimum width set above.
        pack();
    }
    
    /**
     * Fills the form for the ticket. The order matters: the titles must exist before the quantity
     * combo is filled, because adding items fires its listener.
     */
    private void ini()
    {
        // Scrolls 16 pixels per wheel step or arrow click instead of the default single pixel.
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        // Event line made as "performer city (venue), date". For example performer "A", city "B",
        // venue "C" and date "D" give "A B (C), D".
        String event = ticketVals.get("performer").toString() + " " + ticketVals.get("city").toString() + " (" + ticketVals.get("venue").toString() + "), " + ticketVals.get("date").toString();
        String cat = ticketVals.get("category").toString();
        String block = ticketVals.get("block").toString(); 
        // Receives the category before block and row are added, so the generated titles never
        // contain the block.
        setDescriptions(cat); //Descriptions
        // A category "Sitzplatz Kat. 1" with block "5" and row "12" becomes "Sitzplatz Kat. 1,
        // Block 5, Reihe 12". The row is added only when tickIDs is empty, and nothing is added
        // without a block.
        if(!block.isEmpty())
        {
            cat += ", Block " + block;
            if(tickIDs.isEmpty()) cat += ", Reihe " + ticketVals.get("row").toString();
        }
        labelEvent.setText(event);
        labelCat.setText(cat);
        
        // Adding the first quantity item selects it and fires comboTicketQuantityActionPerformed,
        // which reads subtitleDE and subtitleFR. That is why setDescriptions runs earlier. Adding
        // the first type item likewise fires comboTypeActionPerformed and sets the price label.
        iniComboPositions();
        iniComboType();
        addTimeSpinner();
        // Needs a non-empty quantity combo. It overwrites the subtitle fields that setDescriptions
        // filled, using the selected quantity.
        toggleDescription();
        // labelMultipleBlocks and multipleBlocks are static and could still hold the previous
        // dialog's blocks.
        labelMultipleBlocks.setText("");
        multipleBlocks = "";
        // Preselects bank transfer, so the payment rule in checkFields is met unless the user
        // clears it.
        checkboxPayTransfer.setSelected(true);
        // Hides the availability row. GroupLayout skips invisible components by default, so the
        // row takes no space.
        labelAvailability.setVisible(false);
        comboAvailability.setVisible(false);
    }
    
    /**
     * Builds the default German and French titles and subtitles from ticketVals and writes them
     * into the four fields.
     */
    private void setDescriptions(String cat)
    {
        // The date value must hold a comma, and the part after the first comma must have at least
        // three dot-separated pieces. Otherwise an ArrayIndexOutOfBoundsException ends the
        // constructor.
        String[] dateArray = ticketVals.get("date").toString().split(",");
        // Joins the first three dot pieces of that part, trimming only the first and third. For
        // example " dd.mm.yyyy" becomes "dd.mm.yyyy".
        String date = dateArray[1].split("\\.")[0].trim() + "." + dateArray[1].split("\\.")[1] + "." + dateArray[1].split("\\.")[2].trim();
        String tixDE = (!cat.contains("Stehplatz") && !cat.contains("Freie Platzwahl")) ? "Sitzplatz" : "Stehplatz";
        // Tested differently from the French text below: a category with neither "Sitzplatz" nor a
        // standing keyword reads as "place assise" in French but gives isSeating "0".
        isSeating = cat.contains("Sitzplatz") ? "1" : "0"; 
        
        //Standard-Description
        titleDE = (ticketVals.get("performer").toString() + " Tickets " + ticketVals.get("city").toString()).toUpperCase();
        // Uppercased first and then cut to 40 characters, the same limit fieldTitleKeyTyped keeps
        // while typing.
        if(titleDE.length() > 40) titleDE = titleDE.substring(0, 40);
        fieldTitle.setText(titleDE);
        // Example: category "Stehplatz", venue "Halle" and date "dd.mm.yyyy" give " x Stehplatz |
        // Halle | dd.mm.yyyy". It is then cut to 60 characters.
        subtitleDE = " x " + ticketVals.get("category").toString() + " | " + ticketVals.get("venue").toString() + " | " + date;
        if(subtitleDE.length() > 60) subtitleDE = subtitleDE.substring(0, 60);
        // ini calls toggleDescription afterwards, which replaces this text with the quantity
        // prefix and the stored subtitle.
        fieldSubTitle.setText("1 " + subtitleDE);
        
        //Description for french site
        
        String tixFR = (!cat.contains("Stehplatz") && !cat.contains("Freie Platzwahl")) ? "place assise" : "place debout";
        // Example: performer "Band" and city "Bern" give "BILLETS BAND BERN", cut to 40 characters
        // like the German title.
        titleFR = ("Billets " + ticketVals.get("performer").toString() + " " + ticketVals.get("city").toString()).toUpperCase();
        if(titleFR.length() > 40) titleFR = titleFR.substring(0, 40);
        fieldTitleFR.setText(titleFR);
        // Uses the seated or standing wording instead of the category name. "Freie Platzwahl"
        // leads to " x place debout | venue | date".
        subtitleFR = " x " + tixFR + " | " + ticketVals.get("venue").toString() + " | " + date;
        if(subtitleFR.length() > 60) subtitleFR = subtitleFR.substring(0, 60);
        // Like the German subtitle, this text is replaced by toggleDescription during ini.
        fieldSubTitleFR.setText("1 " + subtitleFR);
    }
    
    /**
     * Rebuilds the title fields from the stored defaults for the selected language. Any text the
     * user typed into them is replaced each time the language changes.
     */
    private void toggleDescription()
    {
        int languageIndex = comboLanguage.getSelectedIndex();
        // Quantity items carry a leading space, such as " 3", so they are trimmed before parsing.
        int quantity = new Integer(comboTicketQuantity.getSelectedItem().toString().trim());
        // Quantity 1 gives "1", and quantity 4 gives "1-4", so the subtitle reads "1-4 x ...".
        String quantTitle = (quantity == 1) ? "1" : "1-" + quantity;
        // Indices follow the comboLanguage model: 0 is German and French, 1 German, 2 French.
        if(languageIndex == 1 || languageIndex == 2) //DE oder FR
        {
            labelTitle.setText("Titel:");
            labelSubTitle.setText("Untertitel:");
            labelTitleFR.setVisible(false);
            labelSubTitleFR.setVisible(false);
            fieldTitleFR.setVisible(false);
            fieldSubTitleFR.setVisible(false);

            // In French-only mode the main title fields show the French texts, and send posts them
            // under the title and subTitle placeholders.
            String title = (languageIndex == 1) ? titleDE : titleFR;
            String subtitle = (languageIndex == 1) ? subtitleDE : subtitleFR;
            
            fieldTitle.setText(title);
            fieldSubTitle.setText(quantTitle + subtitle);

            // With the French rows hidden, GroupLayout leaves them out, so the panel shrinks to 90
            // pixels high.
            panelDesc.setPreferredSize(new Dimension(486, 90));
            panelDesc.setMinimumSize(new Dimension(486, 90));            
        } else //Beides
        {
            labelTitle.setText("Titel (DE):");
            labelSubTitle.setText("Untertitel (DE):");
            labelTitleFR.setVisible(true);
            labelSubTitleFR.setVisible(true);
            fieldTitleFR.setVisible(true);
            fieldSubTitleFR.setVisible(true);
            
            // Both languages shown: the main fields hold German and the French fields hold French,
            // each with the same quantity prefix.
            fieldTitle.setText(titleDE);
            fieldSubTitle.setText(quantTitle + subtitleDE);
            fieldTitleFR.setText(titleFR);
            fieldSubTitleFR.setText(quantTitle + subtitleFR);

            // The preferred height grows back to 152 for four rows, while the minimum stays at 90.
            panelDesc.setPreferredSize(new Dimension(486, 152));
            panelDesc.setMinimumSize(new Dimension(486, 90));
        }
    }
    
    /**
     * Adds " 1" to " N" for N = maxQuantity. Nothing is added when maxQuantity is below 1.
     */
    private void iniComboPositions()
    {
        for(int x = 1 ; x<=(maxQuantity) ; x++)
        {
            comboTicketQuantity.addItem(" " + x);
        }
    }
    
    /**
     * Index 0 is buy-now and 1 is auction. send posts the index as listingType, and checkFields
     * and comboTypeActionPerformed depend on this order.
     */
    private void iniComboType()
    {
        comboType.addItem(" Sofortkauf");
        comboType.addItem(" Auktion");
    }
    
    /**
     * Puts an HH:mm time spinner into panelTime. It supplies the time of day for the article's end
     * date in send.
     */
    private void addTimeSpinner()
    {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date time = null;
        try
        {
            // Fixed pattern and fixed input, so the catch is not expected to run. A null time
            // would make the SpinnerDateModel constructor throw.
            time = formatter.parse("00:00");
        } catch(ParseException pe)
        {
            System.out.println("Exception :" + pe);
        }
        // No lower or upper bound. The stepped field starts as the hour, so the arrows change the
        // time by one hour until the editor moves the field.
        SpinnerModel timeModel = new SpinnerDateModel(time, null, null, Calendar.HOUR_OF_DAY);
        timeSpinner = new JSpinner(timeModel);
        // Only hours and minutes are shown and edited. The date part of the value is never
        // formatted by send.
        JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(timeSpinner, "HH:mm");
        timeSpinner.setEditor(timeEditor);
        timeSpinner.setOpaque(true);
        
        // Replaces the empty placeholder GroupLayout from initComponents so the spinner can be
        // added. WEST keeps it at its preferred width.
        panelTime.setLayout(new BorderLayout());
        panelTime.add(timeSpinner, BorderLayout.WEST);
    }
    
    /**
     * Shows the generated article HTML in the system browser by posting it for a preview page and
     * opening that page when the reply is "OK".
     */
    private void htmlPreview()
    {
        // The wait cursor covers the several requests below and is reset at the end on both the
        // success and non-OK paths.
        fct.setWaitCursor(panelBackground);
        xmlClass xml = new xmlClass(0);
        // Already involves the venue-map, image and template requests made by
        // genHTMLCodeForAlltickets.
        String code = genHTMLCodeForAlltickets();
        String dataSet = "";
        
        // The template holds a %%%code%%% placeholder for the HTML.
        dataSet = xml.getEbayHtmlPreviewXml();
        
        // replace inserts code literally, so a "$" or "\" in it is kept as it is.
        dataSet = dataSet.replace("%%%code%%%", "<![CDATA[" + code + "]]>");
        // The whole XML document is passed through xml.utf8_encode before it goes into the query
        // string.
        String xmlFile = xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
        
        String result = con.MakeUrlRequest("action=EbayTemplateBrowserPreview&xml=" + xmlFile);

        // Only the exact reply "OK" opens the browser. Any other reply ends silently once the
        // cursor is reset.
        if(result.equals("OK"))
        {
            String url = null;
            // The page address depends on ValdeNixApp.localVersion: one fixed address for that
            // value, otherwise ValdeNixApp.CRONURL plus the preview path.
            if(ValdeNixApp.localVersion.equals("devTestArea")) //Preview-Code
            {
                url = "http://192.168.0.10/testarea/ttb_api/xcrons/ebay/html_template/preview.html";
            } else
            {
                url = ValdeNixApp.CRONURL + "ebay/html_template/preview.html";
            }

            // The inner catch handles IOException from browse and the outer one URISyntaxException
            // from the URI constructor. Both only print the exception.
            try
            {
                try
                {
                    Desktop.getDesktop().browse(new URI(url));
                } catch(IOException ex)
                {
                    System.out.println(ex);
                }
            } catch(URISyntaxException ex)
            {
                System.out.println(ex);
            }
        }
        fct.setDefaultCursor(panelBackground);
    }
    
    /**
     * Sends the HTML options and ticket data as XML and returns the reply unchanged, which preview
     * and send use as the article's HTML. Nothing checks the reply for an error value.
     */
    private String genHTMLCodeForAlltickets()
    {
        int underFaceValue = checkboxUnderFaceValue.isSelected() ? 1 : 0;
        int showRow = checkboxShowRow.isSelected() ? 1 : 0;
        int payShipInfos = -1;
        // Index 0 ("keine Angaben") gives -1, and the two real choices give 0 and 1.
        if(comboPaymentAlltix.getSelectedIndex() != 0) payShipInfos = comboPaymentAlltix.getSelectedIndex() -1;
        int quantity = new Integer(comboTicketQuantity.getSelectedItem().toString().trim());
        // Price option index 0, per ticket, gives a minimum of 1. Index 1, both together, and
        // index 2, pairs only, give a minimum of 2.
        int quantityInfo = comboTicketPriceOptions.getSelectedIndex();
        int quantityMin = (quantityInfo == 0) ? 1 : 2;
        int quantityMax = quantity;
        // Also updates the static iaVenueMapURL and may start image generation, so each call
        // repeats the venue-map requests.
        iaVenueMapURL = getGalleryImageURLForAlltickets();
        
        xmlClass xmlC = new xmlClass(0);
        String dataSet = xmlC.getRicardoHTMLCodeXml();
        // replaceAll reads "$" and "\" in a replacement as special characters. The values here are
        // digits, a URL and "0" or "1".
        dataSet = dataSet.replaceAll("%%%ticketID%%%", ticketID + "");
        dataSet = dataSet.replaceAll("%%%underFaceValue%%%", underFaceValue + "");
        dataSet = dataSet.replaceAll("%%%showRow%%%", showRow + "");
        dataSet = dataSet.replaceAll("%%%payShipInfos%%%", payShipInfos + "");
        dataSet = dataSet.replaceAll("%%%minQuantity%%%", quantityMin + "");
        dataSet = dataSet.replaceAll("%%%maxQuantity%%%", quantityMax + "");
        dataSet = dataSet.replaceAll("%%%quantityInfo%%%", quantityInfo + "");
        dataSet = dataSet.replaceAll("%%%galleryImage%%%", iaVenueMapURL);
        dataSet = dataSet.replaceAll("%%%isSeating%%%", isSeating);
        // The data set is wrapped between xmlHead, xmlDataSetBegin and xmlDataSetEnd, then passed
        // through utf8_encode in the request below.
        String xmlFile = xmlC.xmlHead() + xmlC.xmlDataSetBegin() + dataSet + xmlC.xmlDataSetEnd();
        return con.MakeUrlRequest("action=GetRicardoAuctionTemplate&xml=" + xmlC.utf8_encode(xmlFile));
    }
    
    /**
     * Finds the venue map file linked to the event and records whether it is an IA map.
     */
    private String getVenueMap(int eventID)
    {
        xmlClass xml = new xmlClass(4);
        // The reply is parsed under "VenueMapsByEventIDForRicardoAuction". Each row must have at
        // least four columns.
        String xmlCode = con.MakeUrlRequest("action=GetVenueMapsByEventID&eventID=" + eventID);
        Object[][] data = xml.readXML(xmlCode, "VenueMapsByEventIDForRicardoAuction");
        String venueMap = "";
        // When several rows are linked, the last one in the reply wins. No linked row leaves
        // venueMap empty.
        for(int x = 0 ; x<data.length ; x++)
        {
            // Column 1 is the map file name. The two generic file names are replaced by
            // "ricardo_default.jpg" before the linked test in column 2.
            String map = data[x][1].toString();
            //Wenn es keine spezielle Map ist, wie eine eigene oder bei Freier Platzwahl
            if(map.equals("default_hallenplan.gif") || map.equals("freie_platzwahl.gif")) map = "ricardo_default.jpg";
            //Wenn die map gelinkt ist, wird sie verwendet
            if(data[x][2].toString().equals("true"))
            {
                venueMap = map; 
                // Column 3 gives the IA flag of the chosen row. Rows that are not linked leave the
                // field unchanged.
                eventHasIAVenueMap = data[x][3].toString().equals("true") ? true : false;
            }
        }
        return venueMap;
    }
    
    /**
     * Returns the gallery image URL for the article. It has three outcomes: a block-marked IA
     * image, a plain IA image, or a fixed default picture when the map has no IA ID.
     */
    private String getGalleryImageURLForAlltickets()
    {
        xmlClass xml = new xmlClass(0);
        String url = "";
        // An empty result from getVenueMap is still sent in the ID request below.
        String vMap = getVenueMap(eID);
        // The reply is parsed as an int, so a non-numeric reply throws NumberFormatException. A
        // reply of 0 means there is no IA map.
        int iaID = new Integer(con.MakeUrlRequest("action=GetIAVenueMapID&venueMap=" + xml.utf8_encode(vMap)));
        
        String venueMap;
        
        if(iaID != 0)
        {
            // Only the eventHasIAVenueMap value left by getVenueMap above decides whether a block
            // is marked.
            boolean markBlock = false;
            if(eventHasIAVenueMap) markBlock = true;

            if(markBlock)
            {
                // Precedence: the multiple-blocks list if set, else the ticket's trimmed block.
                // For example, with multipleBlocks empty and block " 12 ", the name is "12".
                String blockName = multipleBlocks.isEmpty() ? ticketVals.get("block").toString().trim() : multipleBlocks;
                if(blockName.isEmpty())
                {
                    String catName = ticketVals.get("category").toString();
                    // Without a block the category names the area. Only "Stehplatz front of stage"
                    // is renamed, to "Front of Stage".
                    blockName = catName.equals("Stehplatz front of stage") ? "Front of Stage" : catName;
                }

                // The file name uses the filtered text, while the generation request below also
                // sends the unfiltered name as ebayBlock.
                String blockNameForFile = fct.filterGermanText(blockName);
                // The IA ID and the filtered block name are built into the image file name.
                url = "https://api.seatplans.example/sources/img/18_" + iaID + "_ebay_" + blockNameForFile + ".png";

                // In this branch generation is requested on every call, with no existence check.
                // The reply is ignored.
                con.MakeUrlRequest("action=GenerateIAVenueMapImage&id=" + iaID + "&blockNameForFile=" + blockNameForFile + "&ebayBlock=" + xml.utf8_encode(blockName) + "&promoterID=" + ValdeNixView.promoterID);

                venueMap = url;
            } else
            {
                // Plain IA image for the map, without a marked block.
                url = "https://api.seatplans.example/sources/img/18_" + iaID + "_void.png";

                try
                {
                    // Generation is requested only when fct reports that the image URL does not
                    // exist.
                    boolean exists = fct.checkIfURLExists(new URL(url));
                    if(!exists)
                    {
                            con.MakeUrlRequest("action=GenerateIAVenueMapImage&id=" + iaID + "&promoterID=" + ValdeNixView.promoterID);
                    }
                } catch(MalformedURLException ex)
                {
                    System.out.println(ex);
                }
                venueMap = url;
            }
        } else
        {
            // Fixed default picture used when the venue map has no IA ID.
            venueMap = "https://www.promoter-shop.example/images/promoter/Example/performers/ricardo_default.jpg";
        }
        return venueMap;
    }
    
    /**
     * Collects every failed rule before showing one error dialog. It returns false when any rule
     * fails and leaves the form open for correction.
     */
    private boolean checkFields()
    {
        boolean check = true;
        String errorCode = "";
        // Only the main title is required. The French fields are not checked, even when both
        // languages are chosen.
        if(fieldTitle.getText().trim().isEmpty())
        {
            errorCode += "Kein Titel angegeben<br />";
        }
        
        int type = comboType.getSelectedIndex();
        String price = fieldPrice.getText().trim();
        // Both listing types need a price. Only the message differs: buy-now price for index 0,
        // start price for index 1.
        if(type == 0 && price.isEmpty())    
        {
            errorCode += "Kein Sofortkaufpreis angegeben<br />";
        }
        if(type == 1 && price.isEmpty())                
        {
            errorCode += "Kein Startpreis angegeben<br />";
            
        }
        // At least one payment method must be ticked.
        if(!checkboxPayCash.isSelected() && !checkboxPayTransfer.isSelected())
        {
            errorCode += "Keine Zahlungs-Informationen angegeben<br />";
        }
        if(!errorCode.isEmpty())
        {
            // JOptionPane shows each \n-separated line as its own label. Only the part starting
            // with <html> renders as HTML, where the <br /> tags put each error on its own line.
            JOptionPane.showMessageDialog(this, "Das System meldet folgende(n) Fehler:\n\n<html><strong>" + errorCode + "</strong></html>\n\n", "Fehler", JOptionPane.ERROR_MESSAGE);
            check = false;
        }
        
        return check;
    }
    
    /**
     * Validates the form, fills the article XML template, posts it, and shows either the new
     * article number or the reported errors.
     */
    private void send()
    {
        fct.setWaitCursor(panelBackground);
        // On a failed check only the error dialog appears. Nothing is sent, and the dialog stays
        // open.
        boolean check = checkFields();
        if(check)
        {
            xmlClass xml = new xmlClass(0);
            String dataSet = "";

            dataSet = xml.getAddRicardoItemXml();
            
            // The account item text, "DE" or "FR", goes in as it is.
            dataSet = dataSet.replaceAll("%%%account%%%", comboAccount.getSelectedItem().toString());
            // languageID is the combo index plus one: 1 for both languages, 2 German, 3 French.
            dataSet = dataSet.replaceAll("%%%languageID%%%", (comboLanguage.getSelectedIndex()+1) + "");
            dataSet = dataSet.replaceAll("%%%ticketID%%%", ticketID + "");
            // User text goes into CDATA so that markup characters survive. Any "$" or "\" in it is
            // inserted literally.
            dataSet = dataSet.replace("%%%title%%%", "<![CDATA[" + fieldTitle.getText().trim() + "]]>");
            dataSet = dataSet.replace("%%%subTitle%%%", "<![CDATA[" + fieldSubTitle.getText().trim() + "]]>");
            dataSet = dataSet.replace("%%%titleFR%%%", "<![CDATA[" + fieldTitleFR.getText().trim() + "]]>");
            dataSet = dataSet.replace("%%%subTitleFR%%%", "<![CDATA[" + fieldSubTitleFR.getText().trim() + "]]>");
            // City and venue go into CDATA sections through replaceAll, which reads "$" and "\" in
            // the replacement as special characters.
            dataSet = dataSet.replaceAll("%%%city%%%", "<![CDATA[" + ticketVals.get("city").toString() + "]]>");
            dataSet = dataSet.replaceAll("%%%venue%%%", "<![CDATA[" + ticketVals.get("venue").toString() + "]]>");
            // Takes the text after the first ", " of the date value. For example "Sa, dd.mm.yyyy"
            // gives "dd.mm.yyyy". Without ", " the index throws.
            dataSet = dataSet.replaceAll("%%%date%%%", ticketVals.get("date").toString().split(", ")[1]);
            // The leading space of the quantity item is trimmed, so " 3" is sent as "3".
            dataSet = dataSet.replaceAll("%%%quantity%%%", comboTicketQuantity.getSelectedItem().toString().trim());
            // Only price option index 1, the price covering both tickets, divides the price by 2.
            // The pairs-only option keeps 1 because its price is per ticket.
            int quantityInfo = comboTicketPriceOptions.getSelectedIndex();
            int quantityPerArticle = 1; //Quantity, um den Preis zu teilen
            if(quantityInfo == 1)
            {
                quantityPerArticle = 2;
            }
            dataSet = dataSet.replaceAll("%%%quantityPerArticle%%%", quantityPerArticle + "");
            // 0 for buy-now and 1 for auction, following the order set in iniComboType.
            dataSet = dataSet.replaceAll("%%%listingType%%%", comboType.getSelectedIndex() + "");
            // One of the duration values "1" to "10".
            dataSet = dataSet.replaceAll("%%%duration%%%", comboDuration.getSelectedItem().toString().trim());
            
            String dateEng = "";
            String timeS = "";
            // The end date is optional. Without a chosen day, %%%endDate%%% becomes an empty
            // string.
            Date date = endDate.getDate();
            
            if(date != null)
            {
                SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd");
                dateEng = dateString.format(date);
                
                // Only the spinner's time of day is used. A chosen day and a spinner value of
                // 20:30 give "yyyy-MM-dd 20:30:00".
                Date time = (Date) timeSpinner.getValue();
                SimpleDateFormat timeString = new SimpleDateFormat("HH:mm:ss");
                timeS = timeString.format(time);
                dateEng += " " + timeS;
            }
            
            dataSet = dataSet.replaceAll("%%%endDate%%%", dateEng);
            // The relist count is sent even when the relist box is not ticked.
            String relist = checkboxRelist.isSelected() ? "1" : "0";
            String maxRelistCount = comboMaxRelistCount.getSelectedItem().toString();
            dataSet = dataSet.replaceAll("%%%relist%%%", relist);
            dataSet = dataSet.replaceAll("%%%maxRelistCount%%%", maxRelistCount);
            // The typed price is normalized by fct.makeDecimalPrice before insertion.
            dataSet = dataSet.replaceAll("%%%price%%%", fct.makeDecimalPrice(fieldPrice.getText().trim()));
            // Each payment method is sent as a 0 or 1 flag.
            int payCash = 0;
            int payTransfer = 0;
            if(checkboxPayCash.isSelected()) payCash = 1;
            if(checkboxPayTransfer.isSelected()) payTransfer = 1;
            dataSet = dataSet.replaceAll("%%%payCash%%%", payCash + "");
            dataSet = dataSet.replaceAll("%%%transfer%%%", payTransfer + "");
            
            // The index follows the comboShipping order: 0 A-Post Plus, 1 Express, 2 Abholung, 3
            // free shipping.
            dataSet = dataSet.replaceAll("%%%shipping%%%", comboShipping.getSelectedIndex() + "");
            // The gallery image is resolved here and again inside genHTMLCodeForAlltickets on the
            // next line. Each run repeats the venue-map requests and may request image generation
            // again.
            dataSet = dataSet.replaceAll("%%%galeryImage%%%", getGalleryImageURLForAlltickets());
            
            String htmlCode = genHTMLCodeForAlltickets();
            // The HTML reply is trimmed before it is wrapped in a CDATA section.
            htmlCode = htmlCode.trim();
            dataSet = dataSet.replace("%%%code%%%", "<![CDATA[" + htmlCode + "]]>");
            
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();

            // The whole document is passed through utf8_encode and sent with the AddRicardoArticle
            // action.
            String result = con.MakeUrlRequest("action=AddRicardoArticle&xml=" + xml.utf8_encode(xmlFile));

            String articleID = "";
            String errors = "";
            // A reply of "FALSE" or an empty reply skips parsing, so articleID stays empty and the
            // error branch runs. Otherwise the first row gives the article ID and the error text.
            if(!result.equals("FALSE") && !result.isEmpty()) //Erstellen erfolgreich
            {
                xmlClass xmlRes = new xmlClass(2);
                Object[][] data = xmlRes.readXML(result, "AddRicardoArticleResult");
                articleID = data[0][0].toString();
                errors = data[0][1].toString();
            }
            // Success is decided only by a non-empty article ID. Any error text in the same reply
            // is not shown in that case.
            if(!articleID.isEmpty())
            {
                // The form is disposed first, so the success message is shown over the main frame
                // instead of this dialog.
                dispose();
                JLabel label = new JLabel();
                label.setText("<html>Der Ricardo-Artikel wurde unter der Artikelnummer <strong>" + articleID + "</strong> erfolgreich erstellt</html>");
                label.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                
                
                // Declared final so the anonymous listener below can use it. It opens the article
                // page for the new number.
                final String url = "http://www.ricardo.ch/accdb/viewitem.asp?AuctionNr=" + articleID;
                
                label.addMouseListener(new MouseAdapter(){
                    @Override
                    public void mouseReleased(MouseEvent e)
                    {
                        // A single click opens the page. Browser failures are ignored.
                        if(e.getClickCount() == 1)
                        {
                            try
                            {
                                Desktop.getDesktop().browse(new URI(url));
                            } catch(URISyntaxException | IOException evt)
                            {
                            }
                        }
                    }
                });
                // Replaces the inventory table model's data with a fresh read from
                // TicketsListInventory.TableTickets before the message appears.
                TicketsInventoryTableClass.tableModel.data = TicketsListInventory.TableTickets.getTicketData();
                 JOptionPane.showMessageDialog(ValdeNixView.thisFrame, label, "Ricardo-Artikel erfolgreich erstellt", JOptionPane.INFORMATION_MESSAGE);
            } 
            else //Fehler in der Api
            {
                // The error text goes into a scrollable text area so long error lists stay
                // readable.
                JTextArea area = new JTextArea(5, 5);
                Font font = new Font("Tahoma", Font.PLAIN, 11);
                area.setFont(font);
                // An empty error text, for example after a "FALSE" reply, becomes "Unbekannter
                // Fehler".
                if (errors.isEmpty()) errors = "Unbekannter Fehler";
                area.setText(errors);
                JScrollPane scPane = new JScrollPane(area);

                String message = "Der Ricardo-Artikel konnte nicht erstellt werden. Die Api meldet folgende(n) Fehler:     \n\n";

                // JOptionPane shows the message text and then the scroll pane below it.
                Object[] params = {message, scPane};
                JOptionPane.showMessageDialog(this, params, "Fehler", JOptionPane.ERROR_MESSAGE);
            }
        }
        // Runs after both outcomes and after a failed check. On success the dialog has already
        // been disposed by this point.
        fct.setDefaultCursor(panelBackground);
    }
    
    /**
     * Creates and arranges every component with nested GroupLayouts. Texts and fonts without
     * literal values come from the resource map, and pack sizes the dialog at the end.
     */
    private void initComponents()
    {
        panelBackground = new JPanel();
        panelRicardo = new JPanel();
        scrollPane = new JScrollPane();
        panelScroll = new JPanel();
        panelAccount = new JPanel();
        comboAccount = new JComboBox();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        comboLanguage = new JComboBox();
        panelTicketInfos = new JPanel();
        jLabel1 = new JLabel();
        labelEvent = new JLabel();
        labelCat = new JLabel();
        jLabel2 = new JLabel();
        panelDesc = new JPanel();
        labelTitle = new JLabel();
        labelSubTitle = new JLabel();
        fieldTitle = new JTextField();
        fieldSubTitle = new JTextField();
        labelTitleFR = new JLabel();
        labelSubTitleFR = new JLabel();
        fieldTitleFR = new JTextField();
        fieldSubTitleFR = new JTextField();
        panelInfos = new JPanel();
        jLabel7 = new JLabel();
        comboType = new JComboBox();
        jLabel11 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        fieldPrice = new JTextField();
        labelPrice = new JLabel();
        comboDuration = new JComboBox();
        comboTicketQuantity = new JComboBox();
        comboTicketPriceOptions = new JComboBox();
        labelEuroStart = new JLabel();
        jLabel8 = new JLabel();
        endDate = new JDateChooser();
        panelTime = new JPanel();
        checkboxRelist = new JCheckBox();
        comboMaxRelistCount = new JComboBox();
        jLabel4 = new JLabel();
        labelAvailability = new JLabel();
        comboAvailability = new JComboBox();
        jPanel4 = new JPanel();
        checkboxPayCash = new JCheckBox();
        checkboxPayTransfer = new JCheckBox();
        jPanel1 = new JPanel();
        comboShipping = new JComboBox();
        jPanel7 = new JPanel();
        checkboxUnderFaceValue = new JCheckBox();
        checkboxShowRow = new JCheckBox();
        labelPaymentAlltix = new JLabel();
        comboPaymentAlltix = new JComboBox();
        buttonMultipleBlocks = new JButton();
        labelMultipleBlocks = new JLabel();
        panelHtmlCode = new JPanel();
        buttonPreview = new JButton();
        buttonCancel = new JButton();
        buttonSend = new JButton();

        // Closing the window disposes it like the cancel button, without sending anything.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // prepareMacOsView raises this minimum width to 696 on Mac.
        setMinimumSize(new java.awt.Dimension(576, 506));
        setName("Form"); // NOI18N

        panelBackground.setMinimumSize(new java.awt.Dimension(576, 506));
        panelBackground.setName("panelBackground"); // NOI18N

        // Resource map of the Swing Application Framework for this class. Keys such as
        // "panelRicardo.border.title" supply the texts and fonts.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListInventoryAddRicardoItem.class);
        panelRicardo.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelRicardo.border.title"))); // NOI18N
        panelRicardo.setMinimumSize(new java.awt.Dimension(556, 449));
        panelRicardo.setName("panelRicardo"); // NOI18N
        panelRicardo.setPreferredSize(new java.awt.Dimension(552, 449));

        scrollPane.setBorder(null);
        scrollPane.setMinimumSize(new java.awt.Dimension(524, 400));
        scrollPane.setName("scrollPane"); // NOI18N

        panelScroll.setMinimumSize(new java.awt.Dimension(507, 907));
        panelScroll.setName("panelScroll"); // NOI18N

        panelAccount.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelAccount.border.title"))); // NOI18N
        panelAccount.setName("panelAccount"); // NOI18N

        // The item text is sent unchanged as the account in send.
        comboAccount.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "DE", "FR" }));
        comboAccount.setName("comboAccount"); // NOI18N

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        jLabel10.setText(resourceMap.getString("jLabel10.text")); // NOI18N
        jLabel10.setName("jLabel10"); // NOI18N

        // The item order defines the indices that toggleDescription and send use: 0 both, 1
        // German, 2 French.
        comboLanguage.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "deutsch und französisch", "deutsch", "französisch" }));
        comboLanguage.setName("comboLanguage"); // NOI18N
        // The listener is attached after setModel, so toggleDescription runs only on later
        // selection changes.
        comboLanguage.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                comboLanguageActionPerformed(evt);
            }
        });

        // Puts the account and language rows side by side in one line, with labels jLabel9 and
        // jLabel10 in front.
        GroupLayout panelAccountLayout = new GroupLayout(panelAccount);
        panelAccount.setLayout(panelAccountLayout);
        panelAccountLayout.setHorizontalGroup(panelAccountLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAccountLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboAccount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel10)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboLanguage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(161, Short.MAX_VALUE))
        );
        panelAccountLayout.setVerticalGroup(panelAccountLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAccountLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAccountLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(comboAccount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10)
                    .addComponent(comboLanguage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelTicketInfos.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelTicketInfos.border.title"))); // NOI18N
        panelTicketInfos.setName("panelTicketInfos"); // NOI18N
        // Preferred size 470 by 83. The labels to the right take 366 pixels each.
        panelTicketInfos.setPreferredSize(new java.awt.Dimension(470, 83));

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        labelEvent.setText(resourceMap.getString("labelEvent.text")); // NOI18N
        labelEvent.setName("labelEvent"); // NOI18N

        labelCat.setText(resourceMap.getString("labelCat.text")); // NOI18N
        labelCat.setName("labelCat"); // NOI18N

        jLabel2.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        // Puts the two caption labels in a right-aligned column and the event and category labels
        // in a second column, stacked in two rows.
        GroupLayout panelTicketInfosLayout = new GroupLayout(panelTicketInfos);
        panelTicketInfos.setLayout(panelTicketInfosLayout);
        panelTicketInfosLayout.setHorizontalGroup(panelTicketInfosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketInfosLayout.createSequentialGroup()
                .addGroup(panelTicketInfosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelTicketInfosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelCat, GroupLayout.PREFERRED_SIZE, 366, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelEvent, GroupLayout.PREFERRED_SIZE, 366, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelTicketInfosLayout.setVerticalGroup(panelTicketInfosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketInfosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTicketInfosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelTicketInfosLayout.createSequentialGroup()
                        .addComponent(labelEvent)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelCat))
                    .addGroup(panelTicketInfosLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2)))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        panelDesc.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelDesc.border.title"))); // NOI18N
        // Starts at 152 pixels, the height with all four title rows; toggleDescription changes it
        // with the language.
        panelDesc.setMinimumSize(new java.awt.Dimension(486, 152));
        panelDesc.setName("panelDesc"); // NOI18N
        panelDesc.setPreferredSize(new java.awt.Dimension(486, 152));

        labelTitle.setFont(resourceMap.getFont("jLabel4.font")); // NOI18N
        labelTitle.setHorizontalAlignment(SwingConstants.RIGHT);
        labelTitle.setText(resourceMap.getString("labelTitle.text")); // NOI18N
        labelTitle.setName("labelTitle"); // NOI18N

        labelSubTitle.setFont(resourceMap.getFont("labelSubTitle.font")); // NOI18N
        labelSubTitle.setHorizontalAlignment(SwingConstants.RIGHT);
        labelSubTitle.setText(resourceMap.getString("labelSubTitle.text")); // NOI18N
        labelSubTitle.setName("labelSubTitle"); // NOI18N

        fieldTitle.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldTitle.setName("fieldTitle"); // NOI18N
        // Each title field gets a key listener that cuts its text to the length limit; see the
        // keyTyped handlers.
        fieldTitle.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt)
            {
                fieldTitleKeyTyped(evt);
            }
        });

        fieldSubTitle.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldSubTitle.setName("fieldSubTitle"); // NOI18N
        fieldSubTitle.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt)
            {
                fieldSubTitleKeyTyped(evt);
            }
        });

        labelTitleFR.setFont(resourceMap.getFont("labelTitleFR.font")); // NOI18N
        labelTitleFR.setHorizontalAlignment(SwingConstants.RIGHT);
        labelTitleFR.setText(resourceMap.getString("labelTitleFR.text")); // NOI18N
        labelTitleFR.setName("labelTitleFR"); // NOI18N

        labelSubTitleFR.setHorizontalAlignment(SwingConstants.RIGHT);
        labelSubTitleFR.setText(resourceMap.getString("labelSubTitleFR.text")); // NOI18N
        labelSubTitleFR.setName("labelSubTitleFR"); // NOI18N

        fieldTitleFR.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldTitleFR.setName("fieldTitleFR"); // NOI18N
        fieldTitleFR.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt)
            {
                fieldTitleFRKeyTyped(evt);
            }
        });

        fieldSubTitleFR.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldSubTitleFR.setName("fieldSubTitleFR"); // NOI18N
        fieldSubTitleFR.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt)
            {
                fieldSubTitleFRKeyTyped(evt);
            }
        });

        // German rows sit above the French rows. Invisible components are skipped by GroupLayout
        // by default, so hiding the French pair makes those rows collapse.
        GroupLayout panelDescLayout = new GroupLayout(panelDesc);
        panelDesc.setLayout(panelDescLayout);
        panelDescLayout.setHorizontalGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelDescLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelDescLayout.createSequentialGroup()
                        .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(labelSubTitle, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                            .addComponent(labelTitle, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(fieldSubTitle, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)
                            .addComponent(fieldTitle, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelDescLayout.createSequentialGroup()
                        .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelSubTitleFR, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                            .addComponent(labelTitleFR, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(fieldSubTitleFR, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)
                            .addComponent(fieldTitleFR, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE))))
                .addContainerGap())
        );
        panelDescLayout.setVerticalGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelDescLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelDescLayout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelSubTitle, GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE)
                            .addComponent(fieldSubTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(panelDescLayout.createSequentialGroup()
                        .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelDescLayout.createSequentialGroup()
                                .addGap(2, 2, 2)
                                .addComponent(labelTitle, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                            .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(fieldTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(25, 25, 25)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelTitleFR, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldTitleFR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelDescLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSubTitleFR, GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
                    .addComponent(fieldSubTitleFR, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        panelInfos.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelInfos.border.title"))); // NOI18N
        // The minimum height is 193 and the preferred height 256. prepareMacOsView raises both to
        // 293.
        panelInfos.setMinimumSize(new java.awt.Dimension(486, 193));
        panelInfos.setName("panelInfos"); // NOI18N
        panelInfos.setPreferredSize(new java.awt.Dimension(486, 256));

        jLabel7.setFont(resourceMap.getFont("jLabel7.font")); // NOI18N
        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N
        jLabel7.setPreferredSize(new java.awt.Dimension(133, 19));

        comboType.setName("comboType"); // NOI18N
        // The listener is already attached when iniComboType adds the first item, so it fires
        // during ini and sets the price label.
        comboType.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                comboTypeActionPerformed(evt);
            }
        });

        jLabel11.setFont(resourceMap.getFont("jLabel7.font")); // NOI18N
        jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N
        jLabel11.setPreferredSize(new java.awt.Dimension(133, 19));

        jLabel5.setFont(resourceMap.getFont("jLabel7.font")); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N
        jLabel5.setPreferredSize(new java.awt.Dimension(133, 19));

        jLabel6.setFont(resourceMap.getFont("jLabel7.font")); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N
        jLabel6.setPreferredSize(new java.awt.Dimension(133, 19));

        // Free-text price field. checkFields requires only that it is not empty, and send formats
        // it through fct.makeDecimalPrice.
        fieldPrice.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldPrice.setMinimumSize(new java.awt.Dimension(60, 20));
        fieldPrice.setName("fieldPrice"); // NOI18N
        fieldPrice.setPreferredSize(new java.awt.Dimension(60, 20));

        labelPrice.setFont(resourceMap.getFont("jLabel7.font")); // NOI18N
        labelPrice.setHorizontalAlignment(SwingConstants.RIGHT);
        labelPrice.setText(resourceMap.getString("labelPrice.text")); // NOI18N
        labelPrice.setName("labelPrice"); // NOI18N
        labelPrice.setPreferredSize(new java.awt.Dimension(133, 19));

        // Ten duration values shown without scrolling, sent as the chosen string.
        comboDuration.setMaximumRowCount(10);
        comboDuration.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" }));
        comboDuration.setName("comboDuration"); // NOI18N

        comboTicketQuantity.setName("comboTicketQuantity"); // NOI18N
        // The listener is registered here while the combo is still empty, so it fires when
        // iniComboPositions adds the first item.
        comboTicketQuantity.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                comboTicketQuantityActionPerformed(evt);
            }
        });

        // Order defines the indices used in genHTMLCodeForAlltickets and send: 0 per ticket, 1 for
        // both tickets together, 2 per ticket but sold only in pairs.
        comboTicketPriceOptions.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Der angezeigte Preis gilt pro Ticket", "Der angezeigte Preis gilt für beide Tickets zusammen", "Der angezeigte Preis gilt pro Ticket, nur paarweise verkaufen" }));
        comboTicketPriceOptions.setName("comboTicketPriceOptions"); // NOI18N

        labelEuroStart.setText(resourceMap.getString("labelEuroStart.text")); // NOI18N
        labelEuroStart.setName("labelEuroStart"); // NOI18N

        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        // No default day is set, so getDate returns null until the user picks one. send then sends
        // an empty end date.
        endDate.setName("endDate"); // NOI18N

        panelTime.setName("panelTime"); // NOI18N

        // Empty 48 by 20 placeholder that reserves the spinner's place in the layout.
        // addTimeSpinner replaces this layout.
        GroupLayout panelTimeLayout = new GroupLayout(panelTime);
        panelTime.setLayout(panelTimeLayout);
        panelTimeLayout.setHorizontalGroup(panelTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );
        panelTimeLayout.setVerticalGroup(panelTimeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        checkboxRelist.setText(resourceMap.getString("checkboxRelist.text")); // NOI18N
        checkboxRelist.setFocusPainted(false);
        checkboxRelist.setName("checkboxRelist"); // NOI18N

        // Relist counts from "0" to "5", sent as the chosen string.
        comboMaxRelistCount.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "0", "1", "2", "3", "4", "5" }));
        comboMaxRelistCount.setName("comboMaxRelistCount"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        labelAvailability.setFont(resourceMap.getFont("labelAvailability.font")); // NOI18N
        labelAvailability.setHorizontalAlignment(SwingConstants.RIGHT);
        labelAvailability.setText(resourceMap.getString("labelAvailability.text")); // NOI18N
        labelAvailability.setName("labelAvailability"); // NOI18N
        labelAvailability.setPreferredSize(new java.awt.Dimension(133, 19));

        comboAvailability.setModel(new javax.swing.DefaultComboBoxModel(new String[] { " Sofort lieferbar", " Innerhalb von 5 Arbeitstagen", " Innerhalb von 10 Arbeitstagen", " Innerhalb von 15 Arbeitstagen", " Innerhalb von 30 Arbeitstagen", " Innerhalb von 60 Arbeitstagen" }));
        // Preselects the second entry, although ini hides this whole row.
        comboAvailability.setSelectedIndex(1);
        comboAvailability.setName("comboAvailability"); // NOI18N

        // Labels form the left column and controls the right. The rows are type, duration with end
        // date and time, relist, quantity, price option, price and availability.
        GroupLayout panelInfosLayout = new GroupLayout(panelInfos);
        panelInfos.setLayout(panelInfosLayout);
        panelInfosLayout.setHorizontalGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelInfosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelAvailability, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelPrice, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelInfosLayout.createSequentialGroup()
                        .addComponent(checkboxRelist)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(comboMaxRelistCount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel4))
                    .addComponent(comboAvailability, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelInfosLayout.createSequentialGroup()
                        .addComponent(fieldPrice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(labelEuroStart))
                    .addComponent(comboTicketQuantity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelInfosLayout.createSequentialGroup()
                        .addComponent(comboDuration, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel8)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(endDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(panelTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(comboTicketPriceOptions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelInfosLayout.setVerticalGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelInfosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11)
                .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(comboDuration, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel8))
                    .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(panelTime, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(endDate, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(checkboxRelist)
                    .addComponent(comboMaxRelistCount, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addGap(14, 14, 14)
                .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboTicketQuantity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboTicketPriceOptions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldPrice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelPrice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelEuroStart))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelInfosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelAvailability, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboAvailability, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("jPanel4.border.title"))); // NOI18N
        jPanel4.setName("jPanel4"); // NOI18N
        // Preferred size 470 by 110, while the scroll layout fixes its height at 85.
        jPanel4.setPreferredSize(new java.awt.Dimension(470, 110));

        checkboxPayCash.setText(resourceMap.getString("checkboxPayCash.text")); // NOI18N
        checkboxPayCash.setFocusPainted(false);
        checkboxPayCash.setName("checkboxPayCash"); // NOI18N

        checkboxPayTransfer.setText(resourceMap.getString("checkboxPayTransfer.text")); // NOI18N
        checkboxPayTransfer.setFocusPainted(false);
        checkboxPayTransfer.setName("checkboxPayTransfer"); // NOI18N

        // Stacks bank transfer above cash payment.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxPayCash)
                    .addComponent(checkboxPayTransfer))
                .addContainerGap(324, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkboxPayTransfer)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxPayCash)
                .addContainerGap(11, Short.MAX_VALUE))
        );

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("jPanel1.border.title"))); // NOI18N
        jPanel1.setName("jPanel1"); // NOI18N

        // Order defines the shipping index sent in send.
        comboShipping.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "A-Post Plus (6,-)", "Express (16,-)", "Abholung (10,-)", "Versandkostenfrei (0,-)" }));
        comboShipping.setName("comboShipping"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(comboShipping, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(327, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(comboShipping, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Options that go into the generated article HTML: under face value, show row, handover
        // notice and multiple blocks.
        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("jPanel7.border.title"))); // NOI18N
        jPanel7.setName("jPanel7"); // NOI18N

        checkboxUnderFaceValue.setText(resourceMap.getString("checkboxUnderFaceValue.text")); // NOI18N
        checkboxUnderFaceValue.setFocusPainted(false);
        checkboxUnderFaceValue.setName("checkboxUnderFaceValue"); // NOI18N

        checkboxShowRow.setText(resourceMap.getString("checkboxShowRow.text")); // NOI18N
        checkboxShowRow.setFocusPainted(false);
        checkboxShowRow.setName("checkboxShowRow"); // NOI18N

        labelPaymentAlltix.setText(resourceMap.getString("labelPaymentAlltix.text")); // NOI18N
        labelPaymentAlltix.setName("labelPaymentAlltix"); // NOI18N

        // Index 0 means no notice and becomes -1 in genHTMLCodeForAlltickets. The other two become
        // 0 and 1.
        comboPaymentAlltix.setModel(new javax.swing.DefaultComboBoxModel(new String[] { " --- keine Angaben ---", " Übergabe und Zahlung findet vor Ort statt", " Abholung der Tickets nur noch in Thun möglich" }));
        comboPaymentAlltix.setName("comboPaymentAlltix"); // NOI18N

        buttonMultipleBlocks.setText(resourceMap.getString("buttonMultipleBlocks.text")); // NOI18N
        buttonMultipleBlocks.setFocusPainted(false);
        buttonMultipleBlocks.setName("buttonMultipleBlocks"); // NOI18N
        buttonMultipleBlocks.setPreferredSize(new java.awt.Dimension(73, 20));
        // Opens the block selection dialog through buttonMultipleBlocksActionPerformed.
        buttonMultipleBlocks.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonMultipleBlocksActionPerformed(evt);
            }
        });

        // Assigned to a static field, so each new dialog replaces the label seen through
        // TicketsListInventoryAddRicardoItem.labelMultipleBlocks.
        labelMultipleBlocks.setText(resourceMap.getString("labelMultipleBlocks.text")); // NOI18N
        labelMultipleBlocks.setMaximumSize(new java.awt.Dimension(100, 14));
        labelMultipleBlocks.setMinimumSize(new java.awt.Dimension(100, 14));
        labelMultipleBlocks.setName("labelMultipleBlocks"); // NOI18N
        labelMultipleBlocks.setPreferredSize(new java.awt.Dimension(100, 14));

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(checkboxShowRow)
                            .addComponent(checkboxUnderFaceValue, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel7Layout.createSequentialGroup()
                                .addComponent(labelPaymentAlltix)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(comboPaymentAlltix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
                    .addGroup(jPanel7Layout.createSequentialGroup()
                        .addComponent(buttonMultipleBlocks, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(labelMultipleBlocks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(264, 264, 264))))
        );
        jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkboxUnderFaceValue)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxShowRow)
                .addGap(10, 10, 10)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboPaymentAlltix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelPaymentAlltix))
                .addGap(18, 18, 18)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonMultipleBlocks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelMultipleBlocks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelHtmlCode.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelHtmlCode.border.title"))); // NOI18N
        panelHtmlCode.setName("panelHtmlCode"); // NOI18N

        buttonPreview.setText(resourceMap.getString("buttonPreview.text")); // NOI18N
        buttonPreview.setFocusPainted(false);
        buttonPreview.setName("buttonPreview"); // NOI18N
        // Preview runs genHTMLCodeForAlltickets and opens the browser; see
        // buttonPreviewActionPerformed.
        buttonPreview.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonPreviewActionPerformed(evt);
            }
        });

        GroupLayout panelHtmlCodeLayout = new GroupLayout(panelHtmlCode);
        panelHtmlCode.setLayout(panelHtmlCodeLayout);
        panelHtmlCodeLayout.setHorizontalGroup(panelHtmlCodeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelHtmlCodeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonPreview, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(335, Short.MAX_VALUE))
        );
        panelHtmlCodeLayout.setVerticalGroup(panelHtmlCodeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelHtmlCodeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonPreview, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Stacks the sections top to bottom: account, ticket info, titles, listing options,
        // payment, shipping, HTML options and preview. All share one width.
        GroupLayout panelScrollLayout = new GroupLayout(panelScroll);
        panelScroll.setLayout(panelScrollLayout);
        panelScrollLayout.setHorizontalGroup(panelScrollLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelScrollLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelScrollLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(panelHtmlCode, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel7, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
                    .addComponent(panelAccount, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelTicketInfos, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
                    .addComponent(panelDesc, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelInfos, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelScrollLayout.setVerticalGroup(panelScrollLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelScrollLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelAccount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTicketInfos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelDesc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelInfos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelHtmlCode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Only this stacked panel scrolls. The send and cancel buttons stay outside the scroll
        // pane.
        scrollPane.setViewportView(panelScroll);

        GroupLayout panelRicardoLayout = new GroupLayout(panelRicardo);
        panelRicardo.setLayout(panelRicardoLayout);
        // The scroll pane fills the titled panel, with a preferred width of 524 and height of 404.
        panelRicardoLayout.setHorizontalGroup(panelRicardoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelRicardoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelRicardoLayout.setVerticalGroup(panelRicardoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelRicardoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                .addContainerGap())
        );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setMaximumSize(new java.awt.Dimension(84, 24));
        buttonCancel.setMinimumSize(new java.awt.Dimension(84, 24));
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 24));
        buttonCancel.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonCancelActionPerformed(evt);
            }
        });

        // Assigned to a static field, so each new dialog replaces the button that other code can
        // reach statically.
        buttonSend.setText(resourceMap.getString("buttonSend.text")); // NOI18N
        buttonSend.setFocusPainted(false);
        buttonSend.setMaximumSize(new java.awt.Dimension(161, 24));
        buttonSend.setMinimumSize(new java.awt.Dimension(161, 24));
        buttonSend.setName("buttonSend"); // NOI18N
        buttonSend.setPreferredSize(new java.awt.Dimension(161, 24));
        buttonSend.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonSendActionPerformed(evt);
            }
        });

        // The titled panel sits above a right-aligned row with send followed by cancel.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelRicardo, GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSend, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelRicardo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSend, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The background panel fills the whole content pane in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to its preferred layout, at least the 576 by 506 minimum.
        pack();
    }

    /**
     * Renames the price label for the chosen listing type. The field and its checks in checkFields
     * stay the same.
     */
    private void comboTypeActionPerformed(ActionEvent evt)
    {
        if(comboType.getSelectedIndex() == 0)
        {
            labelPrice.setText("Sofortkaufpreis:");
        } else
        {
            labelPrice.setText("Startpreis:");
        }
    }

    /**
     * The gallery image is resolved here and again inside htmlPreview through
     * genHTMLCodeForAlltickets. Each run repeats the venue-map requests and may request image
     * generation.
     */
    private void buttonPreviewActionPerformed(ActionEvent evt)
    {
        getGalleryImageURLForAlltickets();
        htmlPreview();
    }

    /**
     * Validation, submission and result messages all happen in send.
     */
    private void buttonSendActionPerformed(ActionEvent evt)
    {
        send();
    }

    /**
     * Cuts the title back to 40 characters, the same limit setDescriptions applies to the default.
     */
    private void fieldTitleKeyTyped(KeyEvent evt)
    {
        String title = fieldTitle.getText();
        if(title.length() > 40) //Max length für Titel
        {
            title = title.substring(0, 40); 
            fieldTitle.setText(title);
        }
    }

    /**
     * Cuts the subtitle back to 60 characters, the limit used for the default subtitle.
     */
    private void fieldSubTitleKeyTyped(KeyEvent evt)
    {
        String title = fieldSubTitle.getText();
        if(title.length() > 60) //Max length für Untertitel
        {
            title = title.substring(0, 60); 
            fieldSubTitle.setText(title);
        }
    }

    /**
     * Closes the dialog without sending. The static multipleBlocks keeps its value until the next
     * dialog's ini clears it.
     */
    private void buttonCancelActionPerformed(ActionEvent evt)
    {
        dispose();
    }

    /**
     * Same 40-character limit as the German title field.
     */
    private void fieldTitleFRKeyTyped(KeyEvent evt)
    {
        String title = fieldTitleFR.getText();
        if(title.length() > 40) //Max length für Titel
        {
            title = title.substring(0, 40); 
            fieldTitleFR.setText(title);
        }
    }

    /**
     * Same 60-character limit as the German subtitle field.
     */
    private void fieldSubTitleFRKeyTyped(KeyEvent evt)
    {
        String title = fieldSubTitleFR.getText();
        if(title.length() > 60) //Max length für Untertitel
        {
            title = title.substring(0, 60); 
            fieldSubTitleFR.setText(title);
        }
    }

    /**
     * Rebuilds all four title fields from the defaults and resizes the title panel.
     */
    private void comboLanguageActionPerformed(ActionEvent evt)
    {
        toggleDescription();
    }

    /**
     * Opens the block selection dialog, preset with the current block list or the ticket's own
     * block.
     */
    private void buttonMultipleBlocksActionPerformed(ActionEvent evt)
    {
        fct.setWaitCursor(panelBackground);
        
        // Fetched only while the cache is 0. The reply is parsed as an int, so a non-numeric reply
        // throws NumberFormatException.
        if(venueMapID == 0) //Noch nicht ermittelt
        {
            int vmID = new Integer(con.MakeUrlRequest("action=GetVenueMapIDByEventID&eventID=" + eID));
            venueMapID = vmID;
        }
        
        
        // Passes the venue map ID, the preset blocks (multipleBlocks if set, else the trimmed
        // ticket block) and the "ricardo" string.
        TicketsListInventoryAddEbayItemAddMultipleBlocks addBlocks = new TicketsListInventoryAddEbayItemAddMultipleBlocks(null, true, venueMapID, multipleBlocks.isEmpty() ? ticketVals.get("block").toString().trim() : multipleBlocks, "ricardo");
        addBlocks.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Positioned relative to the main frame, since the parent passed is null.
        addBlocks.setLocationRelativeTo(ValdeNixView.thisFrame); //Mitte vom Projektfenster
        addBlocks.pack();
        addBlocks.setVisible(true);
        
        // The cursor is reset once setVisible returns.
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Puts the new quantity in front of the stored subtitles. Selecting 3 gives "1-3 x ...".
     */
    private void comboTicketQuantityActionPerformed(ActionEvent evt)
    {
        int quantity = new Integer(comboTicketQuantity.getSelectedItem().toString().trim());
        String quantTitle = (quantity == 1) ? "1" : "1-" + quantity;
        // In French-only mode the main field holds the French subtitle, as in toggleDescription.
        fieldSubTitle.setText(quantTitle + (comboLanguage.getSelectedIndex() == 2 ? subtitleFR : subtitleDE));
        // The French field always gets the French subtitle, whether it is visible or not.
        fieldSubTitleFR.setText(quantTitle + subtitleFR);
    }

    /**
     * Component fields created in initComponents. buttonSend and labelMultipleBlocks are static,
     * and every other field belongs to one dialog.
     */
    private JButton buttonCancel;
    private JButton buttonMultipleBlocks;
    private JButton buttonPreview;
    public static JButton buttonSend;
    private JCheckBox checkboxPayCash;
    private JCheckBox checkboxPayTransfer;
    private JCheckBox checkboxRelist;
    private JCheckBox checkboxShowRow;
    private JCheckBox checkboxUnderFaceValue;
    private JComboBox comboAccount;
    private JComboBox comboAvailability;
    private JComboBox comboDuration;
    private JComboBox comboLanguage;
    private JComboBox comboMaxRelistCount;
    private JComboBox comboPaymentAlltix;
    private JComboBox comboShipping;
    private JComboBox comboTicketPriceOptions;
    private JComboBox comboTicketQuantity;
    private JComboBox comboType;
    private JDateChooser endDate;
    private JTextField fieldPrice;
    private JTextField fieldSubTitle;
    private JTextField fieldSubTitleFR;
    private JTextField fieldTitle;
    private JTextField fieldTitleFR;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JPanel jPanel7;
    private JLabel labelAvailability;
    private JLabel labelCat;
    private JLabel labelEuroStart;
    private JLabel labelEvent;
    public static JLabel labelMultipleBlocks;
    private JLabel labelPaymentAlltix;
    private JLabel labelPrice;
    private JLabel labelSubTitle;
    private JLabel labelSubTitleFR;
    private JLabel labelTitle;
    private JLabel labelTitleFR;
    private JPanel panelAccount;
    private JPanel panelBackground;
    private JPanel panelDesc;
    private JPanel panelHtmlCode;
    private JPanel panelInfos;
    private JPanel panelRicardo;
    private JPanel panelScroll;
    private JPanel panelTicketInfos;
    private JPanel panelTime;
    private JScrollPane scrollPane;
}
