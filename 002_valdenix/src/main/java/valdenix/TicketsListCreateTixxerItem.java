/*
 * Turns one ticket lot into a marketplace listing in a modal form. The constructor stores the
 * caller's ticket data, and ini prefills the widgets from it, from a venue-map lookup and from
 * saved presets fetched by URL request, and from the marketplace API's shipping and payment
 * methods, which become combos and checkboxes at run time. Listeners keep auctionType,
 * shippingType, paymentIDs and the sub-panels in step with the widgets, and the shown sub-panels
 * set the scroll height computed by updateScollPaneSize. Saving validates the form, sends a nested
 * JSONObject to api.addItem and may store presets. It then records the listing by a second request
 * and refreshes static ticket tables. Selected combo indexes are read into parallel lists, so each
 * list's order must match its combo.
 */
package valdenix;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Listens to its own window events only for windowOpened, which closes the dialog after a failed
 * method load; the other six WindowListener callbacks are empty.
 */
public class TicketsListCreateTixxerItem extends JDialog implements WindowListener {

    /**
     * Marketplace client. getShippingMethods, getPaymentMethods and addItem each return a
     * JSONObject whose "response" entry counts as success only when it equals "ACK", with the data
     * under "result".
     */
    private TixxerApi api = new TixxerApi();
    /**
     * Sent as eventID in the listing payload and used by getSections to look up the venue map id.
     */
    private int eventID;
    /**
     * Sent inside the ticket object and substituted into the stored listing data after a
     * successful listing.
     */
    private String ticketID;
    /**
     * Free-text category from the caller. setCategory matches substrings of it to pick
     * comboSeatType and comboCat, and without a venue map it prefills fieldSection.
     */
    private String category;
    /**
     * Block name from the caller. setCategory may replace it for two standing-room categories
     * before getSections compares it with the venue's block names.
     */
    private String section;
    /**
     * Either "directbuy" (tab index 0) or "auction" (any other tab). It chooses which tab's
     * widgets validateForm checks and save reads, and which seats-together panel
     * updateScollPaneSize counts.
     */
    private String auctionType = "directbuy";
    /**
     * Either "with_shipping" (shipping tab 0) or "no_shipping". Only the first makes validateForm
     * and save look at the shipping widgets.
     */
    private String shippingType = "with_shipping";
    /**
     * Sends "action=..." query strings through MakeUrlRequest and gets the reply as a String. The
     * venue map id, block list, presets, preset saving and listing data all go through it.
     */
    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    /**
     * Payment ids whose checkboxes are ticked, each at most once. setPaymentMethodsArray keeps it
     * in step, save lists it in the payload, and validateForm requires it to be non-empty.
     */
    private ArrayList<Integer> paymentIDs = new ArrayList<Integer>();
    /**
     * Aligned with the items of comboShippingOptions and comboShippingOptionsAdditional. It holds
     * one entry for the placeholder, a 0 for each national method's delimiter and the id of each
     * option, added in the same order, so the selected index gives the id. Example: one national
     * method with options 5 and 6 gives [0, 0, 5, 6].
     */
    private ArrayList<Integer> shippingIDsNat = new ArrayList<Integer>();
    /**
     * Same alignment for comboShippingOptionsInternational, built from every method whose
     * coverageType is not "national".
     */
    private ArrayList<Integer> shippingIDsInt = new ArrayList<Integer>();
    /**
     * Becomes true when getSections gets a non-zero venue map id. Block and rank then come from
     * comboSection and sectionRanks; otherwise they come from fieldSection, which is only created
     * in that case.
     */
    private boolean hasSections = false;
    /**
     * Codes sent for comboSeatType's three items, looked up by selected index.
     */
    private ArrayList<String> seatTypes = new ArrayList<String>();
    /**
     * cat_null plus cat_1 to cat_10, one code for each comboCat item.
     */
    private ArrayList<String> categoryTypes = new ArrayList<String>();
    /**
     * One code for each comboPDuration item. comboADuration has the first ten of those items, so
     * it indexes the same list.
     */
    private ArrayList<String> durationTypes = new ArrayList<String>();
    /**
     * Codes for the four comboProcessingDays items, looked up by index.
     */
    private ArrayList<String> optionTypes = new ArrayList<String>();
    /**
     * Venue map id from the server. 0 means none was returned, and getSections then switches to
     * the free-text block field.
     */
    private int IAVenueMapID = 0;
    /**
     * Result of getPaymentAndShippingMethods. False makes windowOpened show a connection error and
     * close the dialog.
     */
    private boolean apiResult = false;
    /**
     * Width given to tabShippingOptions whenever resetShipping shrinks it.
     */
    private int panelWidth = 456;
    /**
     * Created in getPaymentAndShippingMethods only after the shipping call succeeds, so these
     * three stay null when it fails.
     */
    private Functions.LabeledComboBox comboShippingOptions;
    private Functions.LabeledComboBox comboShippingOptionsAdditional;
    private Functions.LabeledComboBox comboShippingOptionsInternational;
    /**
     * The payment checkbox whose type is "cash_pickup", or null when the marketplace lists none.
     * resetShipping and checkPayOnPickup test for null before using it.
     */
    private JCheckBox checkboxPayOnPickup;
    /**
     * Aligned with comboSection: a blank first entry, then the rank of each block read from the
     * venue data.
     */
    private ArrayList<String> sectionRanks = new ArrayList<String>();
    /**
     * Foreground colour of checkboxSaveShippingOptions while it is ticked.
     */
    private Color darkGreen = new Color(1153574);
    /**
     * Rows read from the presets reply, of which only row 0 is used. Column 0 holds
     * comma-separated shipping entries such as "NAT:12" or "PU", column 1 the costs in the same
     * order, and column 2 the payment ids.
     */
    private Object [][] presets;
    /**
     * Payment ids parsed from presets column 2 and cleared on every getPresets call. Checkboxes
     * with these ids start ticked.
     */
    private ArrayList<Integer> paymentPresets = new ArrayList<Integer>();
    private boolean hasPaymentPresets = false;
    /**
     * Stays false while setQuantities fills comboPQuantityItems, so the action events fired by
     * those first addItem calls don't rebuild comboPQuantityTickets.
     */
    private boolean start = false;
    /**
     * Total preselected in comboPQuantityItems when it is above 0.
     */
    private int quantityTickets;
    /**
     * Text that prefills fieldPPrice.
     */
    private String pricePerTicket;
    /**
     * Prefills fieldRow, but only in "inventory" mode.
     */
    private String catRow;
    /**
     * "virtual" picks the virtual ticket table for the refresh after saving. Any other value, such
     * as "inventory", picks the inventory table.
     */
    private String mode;
    /**
     * Text that prefills fieldTitle.
     */
    private String event;
    /**
     * When true, a successful save also refreshes the listings table.
     */
    private boolean reload;
    /**
     * Created only when no venue map exists; otherwise it stays null and save reads comboSection
     * instead.
     */
    private JTextField fieldSection;
    /**
     * Notes from the caller, put trimmed into areaDescription.
     */
    private String desc;
        
    /** Creates new form TicketsListCreateTixxerItem */
    public TicketsListCreateTixxerItem(java.awt.Frame parent, boolean modal, String md, int evID, String tickID, String cat, String block, String cRow, int quantity, String price, String evt, String notes, boolean reld) {
        super(parent, modal);
        // The widgets must exist before prepareMacOsView and ini touch them.
        initComponents();
        setResizable(false);
        setTitle("Tickets bei Tixxer verkaufen");
        // These copies must be set before ini, which reads category, section, catRow, mode, event,
        // desc, pricePerTicket and quantityTickets.
        eventID = evID;
        ticketID = tickID;
        category = cat;
        section = block;
        catRow = cRow;
        quantityTickets = quantity;
        pricePerTicket = price;
        mode = md;
        event = evt;
        reload = reld;
        desc = notes;
        // Registered before ini runs, so that a failed method load can be reported once the window
        // opens.
        addWindowListener(this);
        if(ValdeNixView.isMacOS) prepareMacOsView();
        // ini makes its server and marketplace requests on the calling thread, before the dialog
        // is shown.
        ini();
    }
    
    /**
     * Gives the buttons fixed sizes on macOS and packs again so the dialog size takes them into
     * account.
     */
    private void prepareMacOsView() {
        buttonCancel.setPreferredSize(new Dimension(95, 24));
        buttonCancel.setMinimumSize(new Dimension(95, 24));
        buttonSave.setPreferredSize(new Dimension(141, 24));
        buttonSave.setMinimumSize(new Dimension(141, 24));
        pack();
    }
    
    /**
     * Order matters here. setTypes fills the index lists. setCategory may rewrite section before
     * getSections matches it against the block names. getPresets fills paymentPresets before
     * getPaymentAndShippingMethods creates the payment checkboxes that are pre-ticked from it.
     */
    private void ini() {
        // Scrolls 16 pixels per wheel step over the long form.
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        comboPDuration.setMaximumRowCount(11);
        comboADuration.setMaximumRowCount(10);
        // The seats-together boxes start ticked but hidden. checkPQuantities and checkAQuantities
        // show them only for seating with more than one ticket.
        seatsNextToEachOtherP.setSelected(true);
        seatsNextToEachOtherA.setSelected(true);
        panelSeatsNextToEachOtherP.setVisible(false);
        panelSeatsNextToEachOtherA.setVisible(false);
        // The extra shipping panels start hidden; their checkboxes or the shipping presets show
        // them.
        panelAdditionalShippingService.setVisible(false);
        panelInternationalShippingService.setVisible(false);
        fieldPPrice.setText(pricePerTicket);
        fieldTitle.setText(event);
        areaDescription.setText(desc.trim());
        setTypes();
        setCategory();
        getSections();
        setQuantities();
        getPresets();
        apiResult = getPaymentAndShippingMethods();
        
        // Tab 0 is the fixed-price purchase and any other index is the auction. Only auctionType
        // changes here.
        tabAuctionType.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                auctionType = (tabAuctionType.getSelectedIndex() == 0) ? "directbuy" : "auction";
            }

        });
        
        // Going back to the shipping tab fetches the presets again and reapplies them; the pickup
        // tab clears all shipping input. Either way the pay-on-pickup checkbox is re-evaluated
        // afterwards, because its state depends on the tab.
        tabShippingOptions.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                shippingType = (tabShippingOptions.getSelectedIndex() == 0) ? "with_shipping" : "no_shipping";
                if(tabShippingOptions.getSelectedIndex() == 0) { getPresets(); setShippingPresets(); }
                else resetShipping();
                checkPayOnPickup();
            }

        });
        
        // resetShipping needs the shipping combos and the pay-on-pickup box, which
        // getPaymentAndShippingMethods creates.
        // Without the marketplace's methods the combos don't exist; windowOpened reports the error.
        if(apiResult) {
            // Every shipping widget is first put into its empty state, so setShippingPresets only
            // has to fill in what the presets name.
            resetShipping();
            setShippingPresets();
        }
    }
    
    /**
     * Fills the index lists that the combos read by position. Example: comboCat index 3, "Kat. 3",
     * maps to "cat_3", and comboPDuration index 10, "Bis zum Eventbeginn", maps to "event_0".
     */
    private void setTypes() {
        seatTypes.add("seating");
        seatTypes.add("standing");
        seatTypes.add("general_admission");
        // Index 0 belongs to "Keine Angabe".
        categoryTypes.add("cat_null");
        for(int x = 1; x < 11; x++) {
            categoryTypes.add("cat_"+x);
        }
        // Placeholder slot. validateForm rejects duration index 0, so "" is not sent.
        durationTypes.add("");
        durationTypes.add("1h");
        durationTypes.add("6h");
        durationTypes.add("12h");
        durationTypes.add("1d");
        durationTypes.add("3d");
        durationTypes.add("5d");
        durationTypes.add("7d");
        durationTypes.add("10d");
        durationTypes.add("30d");
        durationTypes.add("event_0");
        // "x" belongs to index 0, "Keine Angabe".
        optionTypes.add("x");
        optionTypes.add("1");
        optionTypes.add("2");
        optionTypes.add("3");
    } 
    
    /**
     * Picks combo entries from substrings of category and, for two standing-room names, overrides
     * section. Example: " Sitzplatz Kat. 2" contains neither standing nor free-seating text, so
     * seat type 0 stays. It does contain "Kat.", and the loop first matches "Kat. 2" at x = 2, so
     * comboCat index 2 is selected.
     */
    private void setCategory() {
        // comboSeatType index 1 is "Stehplatz". The two exact trimmed names below also set section
        // to the block name that getSections looks for.
        if(category.contains("Stehplatz")) {
            comboSeatType.setSelectedIndex(1);
            if(category.trim().equals("Stehplatz Innenraum")) section = "Stehplatz Innenraum";
            if(category.trim().equals("Stehplatz front of stage")) section = "Front of Stage";
        }
        else if(category.contains("Freie Platzwahl")) {
            comboSeatType.setSelectedIndex(2);
        }
        
        // Category numbers are searched from 1 to 10, and the first match wins.
        if(category.contains("Kat.")) {
            // This exact string, with its leading space, contains no "Kat. N", so it is rewritten
            // to one that the loop matches at 1.
            if(category.equals(" Sitzplatz Kat.1++")) category = "Sitzplatz Kat. 1";            
            for(int x = 1; x < 11; x++) {
                if(category.contains("Kat. "+x)) {
                    comboCat.setSelectedIndex(x);
                    break;
                }
            }
        }
        else if(category.contains("Kategorie")) {
            for(int x = 1; x < 11; x++) {
                if(category.contains("Kategorie "+x)) {
                    comboCat.setSelectedIndex(x);
                    break;
                }
            }
        }
        
        // Only inventory tickets supply a row, and it is trimmed before display.
        if(mode.equals("inventory")) {
            fieldRow.setText(catRow.trim());
        }
    } 
    
    /**
     * Decides whether the block is picked from the venue's block list or typed in. A non-empty
     * reply is parsed as the venue map id. A non-zero id loads the blocks into comboSection and
     * selects the one that matches section; otherwise panelSection is rebuilt around a new text
     * field.
     */
    private void getSections() {
        xmlClass xml = new xmlClass(2);
        String result = con.MakeUrlRequest("action=GetIAVenueMapIDByEventID&eventID="+eventID);
        
        if(!result.isEmpty()) IAVenueMapID = new Integer(result);
        if(IAVenueMapID != 0) {  
            hasSections = true;
            String xmlCode = con.MakeUrlRequest("action=GetBlocksFromApi&iaID="+IAVenueMapID);            
            // Each row holds the block name in column 0 and its rank in column 1.
            Object[][] data = xml.readXML(xmlCode, "BlocksFromApi");
            
            // The blank first entry allows no block to be chosen, and it shifts each block to
            // index x+1 in both comboSection and sectionRanks.
            comboSection.addItem("");
            sectionRanks.add("");
            int index = 0;
            // Matching ignores spaces and case: "Block A" and "blocka" both compare as "blocka".
            // If several blocks match, the last one's index is kept.
            String sectionCleaned = section.replaceAll(" ", "").toLowerCase().trim();
            for(int x = 0; x < data.length; x++) {
                String cleaned = data[x][0].toString().replaceAll(" ", "").toLowerCase().trim();
                comboSection.addItem(data[x][0].toString());                    
                sectionRanks.add(data[x][1].toString());
                if(sectionCleaned.equals(cleaned)) index = x+1;
            }
            
            // Without a match, the blank first entry stays selected.
            if(index != 0) comboSection.setSelectedIndex(index);
        }
        else {
            // No venue map: the combo is removed and a text field takes its place, under a label
            // that marks the block as optional.
            panelSection.removeAll();
            fieldSection = new JTextField();
            fieldSection.setPreferredSize(new Dimension(200, 20));
            fieldSection.setMargin(new Insets(2,5,2,2));
            panelSection.setLayout(new BoxLayout(panelSection, BoxLayout.Y_AXIS));
            panelSection.add(fieldSection);
            labelSection.setText("Block / Beschreibung (optional)");
            // The field was just created, so it is prefilled with the trimmed category.
            if(fieldSection.getText().trim().isEmpty()) fieldSection.setText(category.trim());
        }        
    }
    
    /**
     * Fills the quantity combos with a placeholder and Integer items: 1 to 100 for the purchase
     * total and 1 to 20 for the auction. The per-sale counts appear only after a total is chosen.
     */
    private void setQuantities() {
        comboPQuantityItems.addItem("-- Bitte wählen --");
        comboPQuantityTickets.addItem("-- Bitte wählen --");
        comboAQuantityTickets.addItem("-- Bitte wählen --");
        comboPQuantityTickets.setEnabled(false);
        
        for(int x = 1; x < 101; x++) {
            comboPQuantityItems.addItem(x);
            if(x < 21) {
                comboAQuantityTickets.addItem(x);
            }
        }
        
        // Set just before the preselection, so that its action event rebuilds
        // comboPQuantityTickets; a quantity of 4 gives per-sale items 1 to 4. A value outside 1 to
        // 100 matches no Integer item and leaves the placeholder selected.
        start = true;
        if(quantityTickets > 0) comboPQuantityItems.setSelectedItem(quantityTickets);
    }
    
    /**
     * Loads the shipping methods, builds the three shipping combos and their id lists, then loads
     * the payment methods as checkboxes. Returns true only when both calls answer "ACK". When
     * shipping fails, payment is not requested and the combos stay null.
     */
    private boolean getPaymentAndShippingMethods() {
        boolean success = false;
        JSONParser parser = new JSONParser();
        
        org.json.simple.JSONObject shippingMethods = api.getShippingMethods();
        // The "response" entry is read first; any answer other than "ACK" skips the whole build
        // below.
        String smResponse = shippingMethods.get("response").toString();
        if(smResponse.equals("ACK")) { 
            success = true;
            org.json.simple.JSONObject result = (org.json.simple.JSONObject)shippingMethods.get("result");
            // The methods array is read through its string form and parsed again with the JSON
            // parser.
            String sM = result.get("shippingMethods").toString();
            JSONArray sMethods = null;
            try {
                sMethods = (JSONArray) parser.parse(sM);
            } catch(org.json.simple.parser.ParseException ex) {
                System.out.println(ex);
            }
            
            // Each combo is created through fct as an instance of the inner LabeledComboBox class,
            // and each starts with the placeholder at index 0.
            comboShippingOptions = fct.new LabeledComboBox();
            comboShippingOptions.setPreferredSize(new Dimension(220, 20));
            comboShippingOptions.setSize(new Dimension(220, 20));
            comboShippingOptions.addItem("-- Bitte wählen --");
            comboShippingOptionsAdditional = fct.new LabeledComboBox();
            comboShippingOptionsAdditional.setPreferredSize(new Dimension(220, 20));
            comboShippingOptionsAdditional.setSize(new Dimension(220, 20));
            comboShippingOptionsAdditional.addItem("-- Bitte wählen --");
            comboShippingOptionsInternational = fct.new LabeledComboBox();
            comboShippingOptionsInternational.setPreferredSize(new Dimension(220, 20));
            comboShippingOptionsInternational.setSize(new Dimension(220, 20));
            comboShippingOptionsInternational.addItem("-- Bitte wählen --");
            
            // Index 0 of both id lists stands for the placeholder entries.
            shippingIDsNat.add(0);
            shippingIDsInt.add(0);
            for(Object sMo : sMethods) {
                JSONObject aJson = (JSONObject) sMo;
                // Each method has coverageType, title and an options array. "national" methods go
                // into both national combos, and any other coverage goes into the international
                // one.
                String coverageType = aJson.get("coverageType").toString();
                String shipType = aJson.get("title").toString();
                if(coverageType.equals("national")) {
                    // The method title becomes a delimiter entry with a leading space. A 0 is
                    // added to the id list so that later indexes still line up.
                    comboShippingOptions.addDelimiter(" "+shipType);
                    comboShippingOptionsAdditional.addDelimiter(" "+shipType);
                    shippingIDsNat.add(0);
                }
                else {
                    comboShippingOptionsInternational.addDelimiter(" "+shipType);
                    shippingIDsInt.add(0);
                }
                
                // The options are parsed from their string form, like the methods.
                String sO = aJson.get("options").toString();
                JSONArray sOptions = null;
                try {
                    sOptions = (JSONArray) parser.parse(sO);
                } catch(org.json.simple.parser.ParseException ex) {
                    System.out.println(ex);
                }

                for(Object sOp : sOptions) {
                    JSONObject bJson = (JSONObject) sOp;    
                    String title = bJson.get("title").toString();
                    // Option titles are indented by three spaces under their method. The option
                    // id, parsed from its string form, is stored at the same index as its title.
                    int id = new Integer(bJson.get("id").toString());
                    if(coverageType.equals("national")) {
                        comboShippingOptions.addItem("   "+title);
                        comboShippingOptionsAdditional.addItem("   "+title);
                        shippingIDsNat.add(id);
                    }
                    else {
                        comboShippingOptionsInternational.addItem("   "+title);
                        shippingIDsInt.add(id);
                    }
                }
            }
            
            // Each combo goes into its layout panel, whose layout is first replaced by a vertical
            // BoxLayout.
            panelShippingBox.setLayout(new BoxLayout(panelShippingBox, BoxLayout.Y_AXIS));
            panelShippingBox.add(comboShippingOptions);
            panelShippingBoxAdditional.setLayout(new BoxLayout(panelShippingBoxAdditional, BoxLayout.Y_AXIS));
            panelShippingBoxAdditional.add(comboShippingOptionsAdditional);
            panelShippingBoxInternational.setLayout(new BoxLayout(panelShippingBoxInternational, BoxLayout.Y_AXIS));
            panelShippingBoxInternational.add(comboShippingOptionsInternational);
        }
            
        // Payment methods are requested only after the shipping call succeeded.
        if(success) {
            JSONObject paymentMethods = api.getPaymentMethods();
            String pmResponse = paymentMethods.get("response").toString();
            // A payment answer other than "ACK" makes the method return false even though the
            // shipping combos already exist.
            if(pmResponse.equals("ACK")) {
                org.json.simple.JSONObject result = (org.json.simple.JSONObject)paymentMethods.get("result");
                String pM = result.get("paymentMethods").toString();
                JSONArray pMethods = null;
                try {
                    pMethods = (JSONArray) parser.parse(pM);
                } catch(org.json.simple.parser.ParseException ex) {
                    System.out.println(ex);
                }
                
                panelAddPaymentMethods.setLayout(new BoxLayout(panelAddPaymentMethods, BoxLayout.Y_AXIS));
                for(Object pMo : pMethods) {
                    JSONObject aJson = (JSONObject) pMo;                
                    // The id and the checkbox are final so that the listener below can use them.
                    final int pID = new Integer(aJson.get("id").toString());
                    String pTitle = aJson.get("title").toString();
                    String type = aJson.get("type").toString();
                    final JCheckBox box = new JCheckBox(pTitle);
                    box.setFocusPainted(false);
                    // Cash on pickup starts disabled; checkPayOnPickup enables it when pickup is
                    // possible.
                    if(type.equals("cash_pickup")) box.setEnabled(false);
                    // The listener is attached before the preset tick below, so a programmatic
                    // setSelected also adds the id to paymentIDs.
                    box.addItemListener(new ItemListener() {
                        @Override
                        public void itemStateChanged(ItemEvent e) {
                            setPaymentMethodsArray(pID, box.isSelected());
                        }
                    });
                    if(hasPaymentPresets) {
                        if(paymentPresets.contains(pID)) box.setSelected(true);
                    }
                    panelAddPaymentMethods.add(box);
                    // If several methods have type "cash_pickup", the last one is kept here.
                    if(type.equals("cash_pickup")) checkboxPayOnPickup = box;
                }
            }
            else success = false;
        }
        
        return success;
    }
    
    /**
     * Adds or removes one id, ignoring duplicates and absent ids. Removal goes through indexOf
     * because remove with an int argument removes by position. Example: with [3, 7], unticking 7
     * finds index 1 and leaves [3].
     */
    private void setPaymentMethodsArray(int id, boolean checked) {
        if(checked) {
            if(!paymentIDs.contains(id)) paymentIDs.add(id);
        }
        else {
            if(paymentIDs.contains(id)) paymentIDs.remove(paymentIDs.indexOf(id));
        }
    }
    
    /**
     * Returns every shipping widget to its empty state: placeholders selected, costs cleared,
     * checkboxes unticked, extra panels hidden and the tab shrunk to 180 pixels high. The combos
     * must already exist. Unticking the pay-on-pickup box fires its item listener, which drops its
     * id from paymentIDs.
     */
    private void resetShipping() {
        panelAdditionalShippingService.setVisible(false);
        panelInternationalShippingService.setVisible(false);
        comboShippingOptions.setSelectedIndex(0);
        comboShippingOptionsAdditional.setSelectedIndex(0);
        comboShippingOptionsInternational.setSelectedIndex(0);
        fieldShippingCosts.setEnabled(true);
        fieldShippingCosts.setText("");
        fieldShippingCostsAdditional.setText("");
        fieldShippingCostsInternational.setText("");
        checkboxFreeShipping.setSelected(false);
        checkboxAddAdditionalService.setSelected(false);
        checkboxAddInternationalService.setSelected(false);
        checkboxPickup.setSelected(false);
        if(checkboxPayOnPickup != null) {
            checkboxPayOnPickup.setEnabled(false);
            checkboxPayOnPickup.setSelected(false);
        }
        tabShippingOptions.setPreferredSize(new Dimension(panelWidth, 180));
        tabShippingOptions.repaint();
        tabShippingOptions.revalidate();
        updateScollPaneSize();
    }
    
    /**
     * Fetches the user's presets and rebuilds paymentPresets from row 0, column 2; "3,7" becomes
     * [3, 7] and sets hasPaymentPresets. It also preselects comboProcessingDays index 1, "1
     * Werktag", when ValdeNixView.promoterID is 0 and adminType is not "broker". It runs from ini
     * and each time the shipping tab is selected again.
     */
    private void getPresets() {
        xmlClass xmlP = new xmlClass(3);
        String result = con.MakeUrlRequest("action=GetTixxerPresets&userID="+ValdeNixView.userID);
        presets = xmlP.readXML(result, "TixxerPresets");
        // Cleared first because this method runs again on every return to the shipping tab.
        paymentPresets.clear();
        if(!presets[0][2].toString().isEmpty()) {
            hasPaymentPresets = true;
            String[] payIDs = presets[0][2].toString().split(",");
            for(int x = 0; x < payIDs.length; x++) {
                paymentPresets.add(new Integer(payIDs[x]));
            }
        }
        if(ValdeNixView.promoterID == 0 && !ValdeNixView.adminType.equals("broker")) {
            comboProcessingDays.setSelectedIndex(1);
        }
    }
    
    /**
     * Replays the saved shipping entries onto the widgets. Example: ids "NAT:12,ADD:15,PU" with
     * costs "4.90,7.50" set the national cost to 4.90 and select id 12. They then tick and show
     * the additional service with cost 7.50 and id 15, and tick pickup. "PU" reads no cost, which
     * matches save, since save adds it to the ids only.
     */
    private void setShippingPresets() {
        if(!presets[0][0].toString().isEmpty()) {
            String[] shipIDs = presets[0][0].toString().split(",");
            String[] shipCosts = presets[0][1].toString().split(",");
            for(int x = 0; x < shipIDs.length; x++) {
                String option = shipIDs[x].toString();
                if(!option.equals("PU")) {
                    // Every other entry has the form TYPE:id and is split at the colon.
                    String[] options = option.split("\\:");
                    String type = options[0];
                    int id = new Integer(options[1]);

                    switch (type) {
                        case "NAT":
                            fieldShippingCosts.setText(shipCosts[x]);
                            for(int y = 0; y < shippingIDsNat.size(); y++) {
                                // get returns an Integer that is unboxed against the int id, so
                                // this compares values. The first matching index is selected.
                                if(shippingIDsNat.get(y) == id) {
                                    comboShippingOptions.setSelectedIndex(y);
                                    break;
                                }
                            }
                            // The exact string "0.00" restores the free-shipping state, the same
                            // one checkboxFreeShippingActionPerformed sets.
                            if(shipCosts[x].equals("0.00")) {
                                checkboxFreeShipping.setSelected(true);
                                fieldShippingCosts.setEnabled(false);
                            }
                            break;
                        case "ADD":
                            // setSelected fires no ActionEvent, so the panel is shown by calling
                            // checkAdditionalShipping directly.
                            checkboxAddAdditionalService.setSelected(true);
                            checkAdditionalShipping();
                            fieldShippingCostsAdditional.setText(shipCosts[x]);
                            for(int y = 0; y < shippingIDsNat.size(); y++) {
                                if(shippingIDsNat.get(y) == id) {
                                    comboShippingOptionsAdditional.setSelectedIndex(y);
                                    break;
                                }
                            }
                            break;
                        case "INT":
                            // Same for the international panel, which its action listener would
                            // otherwise show.
                            checkboxAddInternationalService.setSelected(true);
                            checkInternationalShipping();
                            fieldShippingCostsInternational.setText(shipCosts[x]);
                            for(int y = 0; y < shippingIDsInt.size(); y++) {
                                if(shippingIDsInt.get(y) == id) {
                                    comboShippingOptionsInternational.setSelectedIndex(y);
                                    break;
                                }
                            }
                            break;
                        // Any other prefix is ignored.
                        default:
                            break;
                    }
                }
                else {
                    // Ticking pickup here needs pay-on-pickup re-evaluated by hand, because no
                    // action event is fired.
                    checkboxPickup.setSelected(true);
                    checkPayOnPickup();
                }                
            }
        }
    }
    
    /**
     * Collects the labels of missing or invalid inputs and shows them all in one error dialog;
     * returns true only when none were found. Only the active listing tab's widgets are checked.
     * Shipping is checked only with "with_shipping", and each extra service only when ticked,
     * while a payment method is always required. Valid price fields are rewritten as a side
     * effect.
     */
    private boolean validateForm() {
        boolean check = true;
        ArrayList<String> errors = new ArrayList<String>();

        if(fieldTitle.getText().trim().isEmpty()) errors.add("Angebotstitel");
        if(auctionType.equals("directbuy")) {
            if(comboPQuantityItems.getSelectedIndex() == 0) errors.add("Anzahl Tickets insgesamt");
            // A disabled per-sale combo still sits on its placeholder and fails here.
            if(comboPQuantityTickets.getSelectedIndex() == 0) errors.add("Anzahl Tickets pro Verkauf");
            if(comboPDuration.getSelectedIndex() == 0) errors.add("Angebotsdauer");
            if(fieldPPrice.getText().trim().isEmpty()) errors.add("Festpreis");
            else {
                // Text accepted by fct.validatePrice is replaced by fct.makeDecimalPrice's form of
                // it, so save sends the rewritten text.
                if(fct.validatePrice(fieldPPrice.getText().trim())) fieldPPrice.setText(fct.makeDecimalPrice(fieldPPrice.getText().trim()));
                else errors.add("Festpreis");
            }
        }
        else {
            if(comboAQuantityTickets.getSelectedIndex() == 0) errors.add("Anzahl Tickets");
            if(comboADuration.getSelectedIndex() == 0) errors.add("Angebotsdauer");
            if(fieldAPrice.getText().trim().isEmpty()) errors.add("Startpreis");
            else {
                // Same check and rewrite for the auction's start price.
                if(fct.validatePrice(fieldAPrice.getText().trim())) fieldAPrice.setText(fct.makeDecimalPrice(fieldAPrice.getText().trim()));
                else errors.add("Startpreis");
            }
        }
        if(shippingType.equals("with_shipping")) {
            // Placeholder index 0 counts as no service chosen.
            if(comboShippingOptions.getSelectedIndex() == 0) errors.add("Versandservice");   
            if(fieldShippingCosts.getText().trim().isEmpty()) errors.add("Versandkosten");
            else {
                if(fct.validatePrice(fieldShippingCosts.getText().trim())) fieldShippingCosts.setText(fct.makeDecimalPrice(fieldShippingCosts.getText().trim()));
                else errors.add("Versandkosten");
            }
            
            // The extra services are checked only when their boxes are ticked.
            if(checkboxAddAdditionalService.isSelected()) {
                if(comboShippingOptionsAdditional.getSelectedIndex() == 0) errors.add("Zusätzlicher Versandservice");   
                if(fieldShippingCostsAdditional.getText().trim().isEmpty()) errors.add("Versandkosten zusätzlicher Versandservice");
                else {
                    if(fct.validatePrice(fieldShippingCostsAdditional.getText().trim())) fieldShippingCostsAdditional.setText(fct.makeDecimalPrice(fieldShippingCostsAdditional.getText().trim()));
                    else errors.add("Versandkosten zusätzlicher Versandservice");
                }
            }
            if(checkboxAddInternationalService.isSelected()) {
                if(comboShippingOptionsInternational.getSelectedIndex() == 0) errors.add("Internationaler Versandservice");   
                if(fieldShippingCostsInternational.getText().trim().isEmpty()) errors.add("Versandkosten internationaler Versandservice");
                else {
                    if(fct.validatePrice(fieldShippingCostsInternational.getText().trim())) fieldShippingCostsInternational.setText(fct.makeDecimalPrice(fieldShippingCostsInternational.getText().trim()));
                    else errors.add("Versandkosten internationaler Versandservice");
                }
            }
        }
        // Required for both listing types and both shipping tabs.
        if(paymentIDs.isEmpty()) errors.add("Zahlungsoption");
                    
        // errors?
        if(!errors.isEmpty()) {
            // Each label becomes one bold line in an HTML block placed between plain text lines.
            String errorMessage = "Folgende Angaben sind falsch oder fehlen:\n\n<html><strong>";
            for(int x = 0; x < errors.size(); x++) {
                errorMessage += "- "+errors.get(x)+"<br />";
            }
            errorMessage += "</strong></html>\n\n";
            JOptionPane.showMessageDialog(this, errorMessage, "Fehler", JOptionPane.ERROR_MESSAGE);
            check = false;
        }
        
        return check;
    }
    
    /**
     * Sends the listing once validateForm passes. It builds the ticket, description, item,
     * shipping, payment and option objects, wraps them under "addItem", may store presets, and
     * calls api.addItem. On "ACK" it fills the listing-data template and sends it, and the dialog
     * then closes with a success or error message. Without "ACK" only the cursor is reset, and the
     * form stays open with its input.
     */
    private void save() {
        if(validateForm()) {
            // Wait cursor during the requests below, reset at the end whatever the outcome.
            panelBackground.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            xmlClass xml = new xmlClass(0);
            // Preset strings are built alongside the payload, in the comma-separated format that
            // setShippingPresets reads back.
            String shippingIDsPresets = "";
            String shippingCostsPresets = "";
            String paymentIDsPresets = "";
                        
            JSONObject ticketInfos = new JSONObject();
            ticketInfos.put("ticketID", ticketID);
            // Selected indexes pick the codes from the parallel lists; comboCat index 2 sends
            // "cat_2".
            ticketInfos.put("seating", xml.utf8_encode(seatTypes.get(comboSeatType.getSelectedIndex())));
            ticketInfos.put("category", xml.utf8_encode(categoryTypes.get(comboCat.getSelectedIndex())));
            // With a venue map, block and rank come from comboSection and sectionRanks; without
            // one, from fieldSection and "".
            ticketInfos.put("block", (hasSections) ? xml.utf8_encode(comboSection.getSelectedItem().toString()) : fieldSection.getText().trim());
            ticketInfos.put("rank", (hasSections) ? xml.utf8_encode(sectionRanks.get(comboSection.getSelectedIndex())) : "");
            ticketInfos.put("row", xml.utf8_encode(fieldRow.getText().trim()));
            ticketInfos.put("isMapInteractive", (hasSections) ? 1 : 0);
            JSONObject description = new JSONObject();
            description.put("title", xml.utf8_encode(fieldTitle.getText().trim()));
            // Line breaks are replaced by the marker "###LINEBREAK###" before encoding: "a\nb" is
            // sent as "a###LINEBREAK###b".
            description.put("description", xml.utf8_encode(areaDescription.getText().trim().replaceAll("\n", "###LINEBREAK###")));
            JSONObject itemInfos = new JSONObject();
            // Values come from the active tab. The total item count exists only for fixed-price
            // listings.
            itemInfos.put("quantityTickets", (auctionType.equals("directbuy")) ? comboPQuantityTickets.getSelectedItem().toString() : comboAQuantityTickets.getSelectedItem().toString());
            if(auctionType.equals("directbuy")) itemInfos.put("quantityItems", comboPQuantityItems.getSelectedItem().toString());
            // Commas become dots, so "12,50" is sent as "12.50".
            itemInfos.put("price", (auctionType.equals("directbuy")) ? fieldPPrice.getText().trim().replaceAll(",", ".") : fieldAPrice.getText().trim().replaceAll(",", "."));
            // The duration index picks the code; comboPDuration index 10 sends "event_0".
            itemInfos.put("duration", (auctionType.equals("directbuy")) ? durationTypes.get(comboPDuration.getSelectedIndex()) : durationTypes.get(comboADuration.getSelectedIndex()));
            // "on" when the active tab's seats-together box is ticked, otherwise "".
            itemInfos.put("seatsNextToEachOther", (auctionType.equals("directbuy")) ? ((seatsNextToEachOtherP.isSelected()) ? "on" : "") : ((seatsNextToEachOtherA.isSelected()) ? "on" : ""));
            JSONObject shippingInfos = new JSONObject();
            shippingInfos.put("shippingType", shippingType);
            // Shipping details exist only with "with_shipping". Example: national id 12 at 4.90
            // plus additional id 15 at 7.50 give the preset ids "NAT:12,ADD:15" and the costs
            // "4.90,7.50".
            if(shippingType.equals("with_shipping")) {
                JSONObject shipping = new JSONObject();
                // validateForm has already rejected index 0, so the index maps to a real option
                // id.
                shipping.put("id", shippingIDsNat.get(comboShippingOptions.getSelectedIndex()));
                shipping.put("costs", fieldShippingCosts.getText().trim().replaceAll(",", "."));
                shippingInfos.put("shipping", shipping);
                shippingIDsPresets = "NAT:"+shippingIDsNat.get(comboShippingOptions.getSelectedIndex())+"";
                shippingCostsPresets = fieldShippingCosts.getText().trim();

                // Flags of 1 or 0 tell whether the optional shipping objects follow.
                shippingInfos.put("hasShippingAdditional", (checkboxAddAdditionalService.isSelected()) ? 1 : 0);
                if(checkboxAddAdditionalService.isSelected()) {
                    JSONObject shippingAdd = new JSONObject();
                    shippingAdd.put("id", shippingIDsNat.get(comboShippingOptionsAdditional.getSelectedIndex()));
                    shippingAdd.put("costs", fieldShippingCostsAdditional.getText().trim().replaceAll(",", "."));
                    shippingInfos.put("shippingAdditional", shippingAdd);
                    shippingIDsPresets += ",ADD:"+shippingIDsNat.get(comboShippingOptionsAdditional.getSelectedIndex())+"";
                    shippingCostsPresets += ","+fieldShippingCostsAdditional.getText().trim();
                }
                shippingInfos.put("hasShippingInternational", (checkboxAddInternationalService.isSelected()) ? 1 : 0);
                if(checkboxAddInternationalService.isSelected()) {
                    JSONObject shippingInt = new JSONObject();
                    shippingInt.put("id", shippingIDsInt.get(comboShippingOptionsInternational.getSelectedIndex()));
                    shippingInt.put("costs", fieldShippingCostsInternational.getText().trim().replaceAll(",", "."));
                    shippingInfos.put("shippingInternational", shippingInt);
                    shippingIDsPresets += ",INT:"+shippingIDsInt.get(comboShippingOptionsInternational.getSelectedIndex())+"";
                    shippingCostsPresets += ","+fieldShippingCostsInternational.getText().trim();
                }
                shippingInfos.put("shippingPickup", (checkboxPickup.isSelected()) ? 1 : 0);
            }
            JSONObject paymentInfos = new JSONObject();
            // Each ticked id becomes a key "pData-<id>" mapped to itself. Ids [3, 7] give pData-3
            // and pData-7 and the preset string "3,7".
            for(int x = 0; x < paymentIDs.size(); x++) {
                paymentInfos.put("pData-"+paymentIDs.get(x), paymentIDs.get(x));
                paymentIDsPresets += (!paymentIDsPresets.isEmpty()) ? "," : "";
                paymentIDsPresets += paymentIDs.get(x);
            }
            JSONObject options = new JSONObject();
            // The processing-days code comes from optionTypes; index 0 sends "x".
            options.put("processingDays", optionTypes.get(comboProcessingDays.getSelectedIndex()));
            options.put("location", xml.utf8_encode(fieldLocation.getText().trim()));
            JSONObject mainArr = new JSONObject();
            // Account id taken from ValdeNixView, separate from the userID used for the presets
            // requests.
            mainArr.put("userID", ValdeNixView.tixxerAccountID);
            mainArr.put("itemType", auctionType);
            mainArr.put("eventID", eventID);
            mainArr.put("ticket", ticketInfos);
            mainArr.put("description", description);
            mainArr.put("itemInfos", itemInfos);
            mainArr.put("shippingInfos", shippingInfos);
            mainArr.put("paymentInfos", paymentInfos);
            mainArr.put("options", options);
            
            JSONObject mainObj = new JSONObject();
            mainObj.put("addItem", mainArr);
                         
            // Presets are stored before the listing call, so they are kept even when the listing
            // fails. A ticked shipping box with no shipping data triggers nothing by itself. If
            // the payment box triggers the request, though, empty shipping values are sent along.
            if((checkboxSaveShippingOptions.isSelected() && !shippingIDsPresets.isEmpty())
            || (checkboxSavePaymentOptions.isSelected() && !paymentIDsPresets.isEmpty())
            ) {
                String params = "";
                if(checkboxSaveShippingOptions.isSelected()) {
                    // "PU" is added to the ids only, not to the costs.
                    if(checkboxPickup.isSelected()) shippingIDsPresets += ",PU";
                    params += "&shippingIDs="+shippingIDsPresets+"&shippingCosts="+shippingCostsPresets;
                }
                if(checkboxSavePaymentOptions.isSelected()) {
                    params += "&paymentIDs="+paymentIDsPresets;
                }
                con.MakeUrlRequest("action=SaveTixxerPresets&userID="+ValdeNixView.userID+params);
            }
                        
            // The whole payload goes out in one call.
            JSONObject addItem = api.addItem(mainObj);
            String response = addItem.get("response").toString();
            if(response.equals("ACK")) {
                JSONObject result = (JSONObject)addItem.get("result");
                // auctionID and endDate feed the template below and the success message.
                final String auctionID = result.get("auctionID").toString();
                String endDate = result.get("endDate").toString();
                
                // Each placeholder in the template is replaced by a value of the new listing.
                String dataSet = xml.getTixxerArticleDataXml();
                dataSet = dataSet.replaceAll("%%%articleID%%%", auctionID);
                dataSet = dataSet.replaceAll("%%%articleType%%%", auctionType);
                // replace takes the title literally, whereas replaceAll would treat $ and \ in it
                // as group references and escapes.
                dataSet = dataSet.replace("%%%title%%%", xml.utf8_encode(fieldTitle.getText().trim()));
                dataSet = dataSet.replaceAll("%%%ticketID%%%", ticketID);
                // Auctions have no item total and store 0.
                dataSet = dataSet.replaceAll("%%%quantity%%%", (auctionType.equals("directbuy")) ? comboPQuantityItems.getSelectedItem().toString() : "0");
                dataSet = dataSet.replaceAll("%%%quantityPerArticle%%%", (auctionType.equals("directbuy")) ? comboPQuantityTickets.getSelectedItem().toString() : comboAQuantityTickets.getSelectedItem().toString());
                dataSet = dataSet.replaceAll("%%%endDate%%%", endDate);
            
                // Header, dataset and footer together make the document sent below.
                String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
                // The XML goes unescaped into the request parameter. The success message is shown
                // only when the server answers exactly "OK".
                String res = con.MakeUrlRequest("action=AddTixxerArticleData&xml="+xmlFile);
                
                if(res.equals("OK")) {
                    // The form closes before the message, so the message appears over the main
                    // frame.
                    dispose();
                    JLabel label = new JLabel();
                    label.setText("<html>Der Tixxer-Artikel wurde unter der Artikelnummer <strong>"+auctionID+"</strong> erfolgreich erstellt</html>");
                    // The label is clickable: a single click opens the listing page for auctionID
                    // in the default browser. URI and I/O errors are ignored.
                    label.setCursor(new Cursor(java.awt.Cursor.HAND_CURSOR));
                    final String url = "https://www.tixxer.de/de/ticket-angebot/itm-"+auctionID;
                    label.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseReleased(MouseEvent e) {
                            if(e.getClickCount() == 1) {
                                try {
                                    Desktop.getDesktop().browse(new URI(url));
                                } catch (URISyntaxException | IOException ex) {}
                            }
                        }
                    }); 

                    
                    // The table that matches mode gets fresh ticket data and is repainted.
                    if(mode.equals("virtual")) {
                        TicketsTableClass.tableModel.data = TicketsList.TableTickets.getTicketData();
                        TicketsTableClass.table.repaint();
                    }
                    else {
                        TicketsInventoryTableClass.tableModel.data = TicketsListInventory.TableTickets.getTicketData();
                        TicketsInventoryTableClass.table.repaint();
                    }
                    // The listings table is refreshed as well when the caller passed reload as
                    // true.
                    if(reload) {
                        TicketsShowTixxerArticlesTableClass.tableModel.data = TicketsShowTixxerArticlesTableClass.getTixxerData();
                        TicketsShowTixxerArticlesTableClass.table.revalidate();
                        TicketsShowTixxerArticlesTableClass.table.repaint();
                        TicketsShowTixxerArticlesTableClass.updateTableSize();
                    }
                    // Shown last, after the tables were refreshed.
                    JOptionPane.showMessageDialog(ValdeNixView.thisFrame, label, "Tixxer-Artikel erfolgreich erstellt", JOptionPane.INFORMATION_MESSAGE); 
                }
                else {
                    // The listing already exists, so the dialog is closed to avoid a second one.
                    dispose();
                    JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Der Tixxer-Artikel wurde unter der Artikelnummer "+auctionID+" erstellt, die Artikeldaten konnten jedoch nicht gespeichert werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
                }
            }
            // Reached after both outcomes of a successful listing call and after a failed one.
            panelBackground.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates the form's widgets. The shipping combos, the payment checkboxes and, without a
        // venue map, the block text field are added later at run time.
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        panelBackground = new javax.swing.JPanel();
        panelItem = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        panelScroll = new javax.swing.JPanel();
        panelCat = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        comboSeatType = new javax.swing.JComboBox<>();
        comboCat = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        labelSection = new javax.swing.JLabel();
        fieldRow = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        panelSection = new javax.swing.JPanel();
        comboSection = new javax.swing.JComboBox<>();
        panelDesc = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        fieldTitle = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        areaDescription = new javax.swing.JTextArea();
        panelItemType = new javax.swing.JPanel();
        tabAuctionType = new javax.swing.JTabbedPane();
        panelPurchase = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        comboPQuantityItems = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        comboPQuantityTickets = new javax.swing.JComboBox<>();
        jLabel9 = new javax.swing.JLabel();
        fieldPPrice = new javax.swing.JTextField();
        comboPDuration = new javax.swing.JComboBox<>();
        jLabel10 = new javax.swing.JLabel();
        panelSeatsNextToEachOtherP = new javax.swing.JPanel();
        seatsNextToEachOtherP = new javax.swing.JCheckBox();
        panelAuction = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        comboAQuantityTickets = new javax.swing.JComboBox<>();
        fieldAPrice = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        comboADuration = new javax.swing.JComboBox<>();
        panelSeatsNextToEachOtherA = new javax.swing.JPanel();
        seatsNextToEachOtherA = new javax.swing.JCheckBox();
        panelShipping = new javax.swing.JPanel();
        tabShippingOptions = new javax.swing.JTabbedPane();
        panelShippingServices = new javax.swing.JPanel();
        jLabel14 = new javax.swing.JLabel();
        panelShippingBox = new javax.swing.JPanel();
        fieldShippingCosts = new javax.swing.JTextField();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        checkboxFreeShipping = new javax.swing.JCheckBox();
        checkboxAddAdditionalService = new javax.swing.JCheckBox();
        panelAdditionalShippingService = new javax.swing.JPanel();
        jLabel20 = new javax.swing.JLabel();
        panelShippingBoxAdditional = new javax.swing.JPanel();
        fieldShippingCostsAdditional = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        checkboxAddInternationalService = new javax.swing.JCheckBox();
        panelInternationalShippingService = new javax.swing.JPanel();
        jLabel23 = new javax.swing.JLabel();
        panelShippingBoxInternational = new javax.swing.JPanel();
        fieldShippingCostsInternational = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        checkboxPickup = new javax.swing.JCheckBox();
        jSeparator1 = new javax.swing.JSeparator();
        checkboxSaveShippingOptions = new javax.swing.JCheckBox();
        panelPickup = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        panelPayment = new javax.swing.JPanel();
        panelAddPaymentMethods = new javax.swing.JPanel();
        jSeparator2 = new javax.swing.JSeparator();
        checkboxSavePaymentOptions = new javax.swing.JCheckBox();
        panelOptions = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        comboProcessingDays = new javax.swing.JComboBox<>();
        fieldLocation = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();

        jPanel1.setName("jPanel1"); // NOI18N

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        jPanel2.setName("jPanel2"); // NOI18N

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        jPanel3.setName("jPanel3"); // NOI18N

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        // Closing the window disposes the dialog, just as Cancel does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Border titles, texts, fonts and colours are looked up in the application's resource map
        // under keys such as "jLabel1.text".
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListCreateTixxerItem.class);
        panelItem.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelItem.border.title"))); // NOI18N
        panelItem.setName("panelItem"); // NOI18N

        scrollPane.setBorder(null);
        scrollPane.setName("scrollPane"); // NOI18N
        // The scroll area's size. panelScroll's preferred height of 1200 is later replaced by
        // updateScollPaneSize.
        scrollPane.setPreferredSize(new java.awt.Dimension(520, 429));

        panelScroll.setName("panelScroll"); // NOI18N
        panelScroll.setPreferredSize(new java.awt.Dimension(475, 1200));

        panelCat.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelCat.border.title"))); // NOI18N
        panelCat.setName("panelCat"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // Item order must match seatTypes: Sitzplatz, Stehplatz and Freie Platzwahl send
        // "seating", "standing" and "general_admission".
        comboSeatType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Sitzplatz", "Stehplatz", "Freie Platzwahl" }));
        comboSeatType.setName("comboSeatType"); // NOI18N
        comboSeatType.setPreferredSize(new java.awt.Dimension(200, 20));
        // Changing the seat type shows or hides the seats-together panels.
        comboSeatType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboSeatTypeActionPerformed(evt);
            }
        });

        // Eleven items, matched by index to categoryTypes.
        comboCat.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Keine Angabe", "Kat. 1", "Kat. 2", "Kat. 3", "Kat. 4", "Kat. 5", "Kat. 6", "Kat. 7", "Kat. 8", "Kat. 9", "Kat. 10" }));
        comboCat.setName("comboCat"); // NOI18N
        comboCat.setPreferredSize(new java.awt.Dimension(200, 20));

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        labelSection.setText(resourceMap.getString("labelSection.text")); // NOI18N
        labelSection.setName("labelSection"); // NOI18N

        fieldRow.setText(resourceMap.getString("fieldRow.text")); // NOI18N
        fieldRow.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldRow.setName("fieldRow"); // NOI18N
        fieldRow.setPreferredSize(new java.awt.Dimension(200, 20));

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        panelSection.setName("panelSection"); // NOI18N

        // Starts empty; getSections either fills it or removes it from panelSection.
        comboSection.setName("comboSection"); // NOI18N
        comboSection.setPreferredSize(new java.awt.Dimension(200, 20));

        javax.swing.GroupLayout panelSectionLayout = new javax.swing.GroupLayout(panelSection);
        panelSection.setLayout(panelSectionLayout);
        panelSectionLayout.setHorizontalGroup(
            panelSectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(comboSection, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelSectionLayout.setVerticalGroup(
            panelSectionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(comboSection, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        javax.swing.GroupLayout panelCatLayout = new javax.swing.GroupLayout(panelCat);
        panelCat.setLayout(panelCatLayout);
        panelCatLayout.setHorizontalGroup(
            panelCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCatLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelSection, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(comboSeatType, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel1)
                        .addComponent(labelSection)))
                .addGap(18, 18, 18)
                .addGroup(panelCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addGroup(panelCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(jLabel2)
                        .addComponent(comboCat, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(fieldRow, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelCatLayout.setVerticalGroup(
            panelCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCatLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelCatLayout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fieldRow, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelCatLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboSeatType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(labelSection)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelSection, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelDesc.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelDesc.border.title"))); // NOI18N
        panelDesc.setName("panelDesc"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        fieldTitle.setText(resourceMap.getString("fieldTitle.text")); // NOI18N
        fieldTitle.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldTitle.setName("fieldTitle"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        areaDescription.setColumns(20);
        areaDescription.setFont(resourceMap.getFont("areaDescription.font")); // NOI18N
        // Word wrapping keeps long notes inside the area's width.
        areaDescription.setLineWrap(true);
        areaDescription.setRows(5);
        areaDescription.setWrapStyleWord(true);
        areaDescription.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        areaDescription.setName("areaDescription"); // NOI18N
        jScrollPane1.setViewportView(areaDescription);

        javax.swing.GroupLayout panelDescLayout = new javax.swing.GroupLayout(panelDesc);
        panelDesc.setLayout(panelDescLayout);
        panelDescLayout.setHorizontalGroup(
            panelDescLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelDescLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelDescLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                    .addComponent(fieldTitle, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                    .addComponent(jLabel5, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6, javax.swing.GroupLayout.Alignment.LEADING))
                .addContainerGap())
        );
        panelDescLayout.setVerticalGroup(
            panelDescLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelDescLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldTitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelItemType.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelItemType.border.title"))); // NOI18N
        panelItemType.setName("panelItemType"); // NOI18N

        // Tab order matters, because the listener maps index 0 to "directbuy".
        tabAuctionType.setName("tabAuctionType"); // NOI18N

        panelPurchase.setName("panelPurchase"); // NOI18N

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        comboPQuantityItems.setName("comboPQuantityItems"); // NOI18N
        comboPQuantityItems.setPreferredSize(new java.awt.Dimension(185, 20));
        // Choosing a total rebuilds the per-sale choices.
        comboPQuantityItems.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboPQuantityItemsActionPerformed(evt);
            }
        });

        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        // Starts disabled, holding only its placeholder.
        comboPQuantityTickets.setName("comboPQuantityTickets"); // NOI18N
        comboPQuantityTickets.setPreferredSize(new java.awt.Dimension(185, 20));

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        fieldPPrice.setText(resourceMap.getString("fieldPPrice.text")); // NOI18N
        fieldPPrice.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldPPrice.setName("fieldPPrice"); // NOI18N
        fieldPPrice.setPreferredSize(new java.awt.Dimension(185, 20));

        // Eleven items, matched by index to durationTypes; the last one sends "event_0".
        comboPDuration.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "-- Bitte wählen --", "1 Stunde", "6 Stunden", "12 Stunden", "1 Tag", "3 Tage", "5 Tage", "7 Tage", "10 Tage", "30 Tage", "Bis zum Eventbeginn" }));
        comboPDuration.setName("comboPDuration"); // NOI18N
        comboPDuration.setPreferredSize(new java.awt.Dimension(185, 20));

        jLabel10.setText(resourceMap.getString("jLabel10.text")); // NOI18N
        jLabel10.setName("jLabel10"); // NOI18N

        panelSeatsNextToEachOtherP.setName("panelSeatsNextToEachOtherP"); // NOI18N
        // Its visibility adds 27 pixels in updateScollPaneSize.
        panelSeatsNextToEachOtherP.setPreferredSize(new java.awt.Dimension(388, 22));

        seatsNextToEachOtherP.setText(resourceMap.getString("seatsNextToEachOtherP.text")); // NOI18N
        seatsNextToEachOtherP.setFocusPainted(false);
        seatsNextToEachOtherP.setName("seatsNextToEachOtherP"); // NOI18N

        javax.swing.GroupLayout panelSeatsNextToEachOtherPLayout = new javax.swing.GroupLayout(panelSeatsNextToEachOtherP);
        panelSeatsNextToEachOtherP.setLayout(panelSeatsNextToEachOtherPLayout);
        panelSeatsNextToEachOtherPLayout.setHorizontalGroup(
            panelSeatsNextToEachOtherPLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSeatsNextToEachOtherPLayout.createSequentialGroup()
                .addComponent(seatsNextToEachOtherP, javax.swing.GroupLayout.PREFERRED_SIZE, 325, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(63, Short.MAX_VALUE))
        );
        panelSeatsNextToEachOtherPLayout.setVerticalGroup(
            panelSeatsNextToEachOtherPLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSeatsNextToEachOtherPLayout.createSequentialGroup()
                .addComponent(seatsNextToEachOtherP, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout panelPurchaseLayout = new javax.swing.GroupLayout(panelPurchase);
        panelPurchase.setLayout(panelPurchaseLayout);
        panelPurchaseLayout.setHorizontalGroup(
            panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPurchaseLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(panelPurchaseLayout.createSequentialGroup()
                        .addGroup(panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(comboPQuantityItems, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel7, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(comboPQuantityTickets, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel8, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(panelPurchaseLayout.createSequentialGroup()
                        .addGroup(panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(fieldPPrice, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel9))
                        .addGap(18, 18, 18)
                        .addGroup(panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel10)
                            .addComponent(comboPDuration, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(panelSeatsNextToEachOtherP, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        panelPurchaseLayout.setVerticalGroup(
            panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPurchaseLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jLabel8))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(comboPQuantityItems, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboPQuantityTickets, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelSeatsNextToEachOtherP, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(jLabel10))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelPurchaseLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldPPrice, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboPDuration, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        // Added first, so the purchase panel is tab 0.
        tabAuctionType.addTab(resourceMap.getString("panelPurchase.TabConstraints.tabTitle"), panelPurchase); // NOI18N

        panelAuction.setName("panelAuction"); // NOI18N

        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N

        comboAQuantityTickets.setName("comboAQuantityTickets"); // NOI18N
        comboAQuantityTickets.setPreferredSize(new java.awt.Dimension(185, 20));
        // Changing the auction quantity re-evaluates the seats-together panel.
        comboAQuantityTickets.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboAQuantityTicketsActionPerformed(evt);
            }
        });

        fieldAPrice.setText(resourceMap.getString("fieldAPrice.text")); // NOI18N
        fieldAPrice.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldAPrice.setName("fieldAPrice"); // NOI18N
        fieldAPrice.setPreferredSize(new java.awt.Dimension(185, 20));

        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setName("jLabel12"); // NOI18N

        jLabel13.setText(resourceMap.getString("jLabel13.text")); // NOI18N
        jLabel13.setName("jLabel13"); // NOI18N

        // The same items as comboPDuration minus the last one, so the indexes still match
        // durationTypes.
        comboADuration.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "-- Bitte wählen --", "1 Stunde", "6 Stunden", "12 Stunden", "1 Tag", "3 Tage", "5 Tage", "7 Tage", "10 Tage", "30 Tage" }));
        comboADuration.setMinimumSize(new java.awt.Dimension(185, 18));
        comboADuration.setName("comboADuration"); // NOI18N
        comboADuration.setPreferredSize(new java.awt.Dimension(185, 20));

        panelSeatsNextToEachOtherA.setName("panelSeatsNextToEachOtherA"); // NOI18N

        seatsNextToEachOtherA.setText(resourceMap.getString("seatsNextToEachOtherA.text")); // NOI18N
        seatsNextToEachOtherA.setFocusPainted(false);
        seatsNextToEachOtherA.setName("seatsNextToEachOtherA"); // NOI18N

        javax.swing.GroupLayout panelSeatsNextToEachOtherALayout = new javax.swing.GroupLayout(panelSeatsNextToEachOtherA);
        panelSeatsNextToEachOtherA.setLayout(panelSeatsNextToEachOtherALayout);
        panelSeatsNextToEachOtherALayout.setHorizontalGroup(
            panelSeatsNextToEachOtherALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSeatsNextToEachOtherALayout.createSequentialGroup()
                .addComponent(seatsNextToEachOtherA, javax.swing.GroupLayout.PREFERRED_SIZE, 354, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(39, Short.MAX_VALUE))
        );
        panelSeatsNextToEachOtherALayout.setVerticalGroup(
            panelSeatsNextToEachOtherALayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(seatsNextToEachOtherA)
        );

        javax.swing.GroupLayout panelAuctionLayout = new javax.swing.GroupLayout(panelAuction);
        panelAuction.setLayout(panelAuctionLayout);
        panelAuctionLayout.setHorizontalGroup(
            panelAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAuctionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelAuctionLayout.createSequentialGroup()
                        .addComponent(panelSeatsNextToEachOtherA, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(panelAuctionLayout.createSequentialGroup()
                        .addGroup(panelAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(comboAQuantityTickets, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel11, javax.swing.GroupLayout.Alignment.LEADING))
                        .addGap(18, 18, 18)
                        .addGroup(panelAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel12)
                            .addComponent(fieldAPrice, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(15, Short.MAX_VALUE))
                    .addGroup(panelAuctionLayout.createSequentialGroup()
                        .addGroup(panelAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel13)
                            .addComponent(comboADuration, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(218, 218, 218))))
        );
        panelAuctionLayout.setVerticalGroup(
            panelAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAuctionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(jLabel12))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(comboAQuantityTickets, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldAPrice, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelSeatsNextToEachOtherA, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel13)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboADuration, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(16, Short.MAX_VALUE))
        );

        // Added second; any index other than 0 counts as an auction.
        tabAuctionType.addTab(resourceMap.getString("panelAuction.TabConstraints.tabTitle"), panelAuction); // NOI18N

        javax.swing.GroupLayout panelItemTypeLayout = new javax.swing.GroupLayout(panelItemType);
        panelItemType.setLayout(panelItemTypeLayout);
        panelItemTypeLayout.setHorizontalGroup(
            panelItemTypeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelItemTypeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabAuctionType, javax.swing.GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelItemTypeLayout.setVerticalGroup(
            panelItemTypeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelItemTypeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabAuctionType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelShipping.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelShipping.border.title"))); // NOI18N
        panelShipping.setName("panelShipping"); // NOI18N

        tabShippingOptions.setName("tabShippingOptions"); // NOI18N
        // This preferred size is replaced by panelWidth by 180 in resetShipping.
        tabShippingOptions.setPreferredSize(new java.awt.Dimension(424, 312));

        panelShippingServices.setName("panelShippingServices"); // NOI18N

        jLabel14.setText(resourceMap.getString("jLabel14.text")); // NOI18N
        jLabel14.setName("jLabel14"); // NOI18N

        // Empty 220-by-20 panel that receives the national shipping combo.
        panelShippingBox.setName("panelShippingBox"); // NOI18N
        panelShippingBox.setPreferredSize(new java.awt.Dimension(220, 20));

        javax.swing.GroupLayout panelShippingBoxLayout = new javax.swing.GroupLayout(panelShippingBox);
        panelShippingBox.setLayout(panelShippingBoxLayout);
        panelShippingBoxLayout.setHorizontalGroup(
            panelShippingBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 220, Short.MAX_VALUE)
        );
        panelShippingBoxLayout.setVerticalGroup(
            panelShippingBoxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        fieldShippingCosts.setText(resourceMap.getString("fieldShippingCosts.text")); // NOI18N
        fieldShippingCosts.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldShippingCosts.setName("fieldShippingCosts"); // NOI18N
        fieldShippingCosts.setPreferredSize(new java.awt.Dimension(120, 20));

        jLabel15.setText(resourceMap.getString("jLabel15.text")); // NOI18N
        jLabel15.setName("jLabel15"); // NOI18N

        jLabel16.setText(resourceMap.getString("jLabel16.text")); // NOI18N
        jLabel16.setName("jLabel16"); // NOI18N

        checkboxFreeShipping.setText(resourceMap.getString("checkboxFreeShipping.text")); // NOI18N
        checkboxFreeShipping.setFocusPainted(false);
        checkboxFreeShipping.setName("checkboxFreeShipping"); // NOI18N
        // Toggles free shipping between "0.00" in a disabled field and an empty, enabled one.
        checkboxFreeShipping.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxFreeShippingActionPerformed(evt);
            }
        });

        checkboxAddAdditionalService.setText(resourceMap.getString("checkboxAddAdditionalService.text")); // NOI18N
        checkboxAddAdditionalService.setFocusPainted(false);
        checkboxAddAdditionalService.setName("checkboxAddAdditionalService"); // NOI18N
        // Shows or hides the additional service panel.
        checkboxAddAdditionalService.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxAddAdditionalServiceActionPerformed(evt);
            }
        });

        // Its visibility adds 67 pixels in updateScollPaneSize.
        panelAdditionalShippingService.setName("panelAdditionalShippingService"); // NOI18N

        jLabel20.setText(resourceMap.getString("jLabel20.text")); // NOI18N
        jLabel20.setName("jLabel20"); // NOI18N

        // Receives the additional shipping combo.
        panelShippingBoxAdditional.setName("panelShippingBoxAdditional"); // NOI18N
        panelShippingBoxAdditional.setPreferredSize(new java.awt.Dimension(220, 20));

        javax.swing.GroupLayout panelShippingBoxAdditionalLayout = new javax.swing.GroupLayout(panelShippingBoxAdditional);
        panelShippingBoxAdditional.setLayout(panelShippingBoxAdditionalLayout);
        panelShippingBoxAdditionalLayout.setHorizontalGroup(
            panelShippingBoxAdditionalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 220, Short.MAX_VALUE)
        );
        panelShippingBoxAdditionalLayout.setVerticalGroup(
            panelShippingBoxAdditionalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        fieldShippingCostsAdditional.setText(resourceMap.getString("fieldShippingCostsAdditional.text")); // NOI18N
        fieldShippingCostsAdditional.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldShippingCostsAdditional.setName("fieldShippingCostsAdditional"); // NOI18N
        fieldShippingCostsAdditional.setPreferredSize(new java.awt.Dimension(120, 20));

        jLabel21.setText(resourceMap.getString("jLabel21.text")); // NOI18N
        jLabel21.setName("jLabel21"); // NOI18N

        jLabel22.setText(resourceMap.getString("jLabel22.text")); // NOI18N
        jLabel22.setName("jLabel22"); // NOI18N

        javax.swing.GroupLayout panelAdditionalShippingServiceLayout = new javax.swing.GroupLayout(panelAdditionalShippingService);
        panelAdditionalShippingService.setLayout(panelAdditionalShippingServiceLayout);
        panelAdditionalShippingServiceLayout.setHorizontalGroup(
            panelAdditionalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAdditionalShippingServiceLayout.createSequentialGroup()
                .addGroup(panelAdditionalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelShippingBoxAdditional, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel20))
                .addGap(18, 18, 18)
                .addGroup(panelAdditionalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelAdditionalShippingServiceLayout.createSequentialGroup()
                        .addComponent(fieldShippingCostsAdditional, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel21))
                    .addComponent(jLabel22))
                .addContainerGap(12, Short.MAX_VALUE))
        );
        panelAdditionalShippingServiceLayout.setVerticalGroup(
            panelAdditionalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAdditionalShippingServiceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAdditionalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel20)
                    .addComponent(jLabel22))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAdditionalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelAdditionalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(fieldShippingCostsAdditional, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel21, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelShippingBoxAdditional, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        checkboxAddInternationalService.setText(resourceMap.getString("checkboxAddInternationalService.text")); // NOI18N
        checkboxAddInternationalService.setFocusPainted(false);
        checkboxAddInternationalService.setName("checkboxAddInternationalService"); // NOI18N
        // Shows or hides the international service panel.
        checkboxAddInternationalService.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxAddInternationalServiceActionPerformed(evt);
            }
        });

        // Also adds 67 pixels when visible.
        panelInternationalShippingService.setName("panelInternationalShippingService"); // NOI18N

        jLabel23.setText(resourceMap.getString("jLabel23.text")); // NOI18N
        jLabel23.setName("jLabel23"); // NOI18N

        // Receives the international shipping combo.
        panelShippingBoxInternational.setName("panelShippingBoxInternational"); // NOI18N
        panelShippingBoxInternational.setPreferredSize(new java.awt.Dimension(220, 20));

        javax.swing.GroupLayout panelShippingBoxInternationalLayout = new javax.swing.GroupLayout(panelShippingBoxInternational);
        panelShippingBoxInternational.setLayout(panelShippingBoxInternationalLayout);
        panelShippingBoxInternationalLayout.setHorizontalGroup(
            panelShippingBoxInternationalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 220, Short.MAX_VALUE)
        );
        panelShippingBoxInternationalLayout.setVerticalGroup(
            panelShippingBoxInternationalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        fieldShippingCostsInternational.setText(resourceMap.getString("fieldShippingCostsInternational.text")); // NOI18N
        fieldShippingCostsInternational.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldShippingCostsInternational.setName("fieldShippingCostsInternational"); // NOI18N
        fieldShippingCostsInternational.setPreferredSize(new java.awt.Dimension(120, 20));

        jLabel24.setText(resourceMap.getString("jLabel24.text")); // NOI18N
        jLabel24.setName("jLabel24"); // NOI18N

        jLabel25.setText(resourceMap.getString("jLabel25.text")); // NOI18N
        jLabel25.setName("jLabel25"); // NOI18N

        javax.swing.GroupLayout panelInternationalShippingServiceLayout = new javax.swing.GroupLayout(panelInternationalShippingService);
        panelInternationalShippingService.setLayout(panelInternationalShippingServiceLayout);
        panelInternationalShippingServiceLayout.setHorizontalGroup(
            panelInternationalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelInternationalShippingServiceLayout.createSequentialGroup()
                .addGroup(panelInternationalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelShippingBoxInternational, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel23))
                .addGap(18, 18, 18)
                .addGroup(panelInternationalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelInternationalShippingServiceLayout.createSequentialGroup()
                        .addComponent(fieldShippingCostsInternational, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel24))
                    .addComponent(jLabel25))
                .addContainerGap(12, Short.MAX_VALUE))
        );
        panelInternationalShippingServiceLayout.setVerticalGroup(
            panelInternationalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelInternationalShippingServiceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelInternationalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel23)
                    .addComponent(jLabel25))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelInternationalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelInternationalShippingServiceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(fieldShippingCostsInternational, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel24, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelShippingBoxInternational, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        checkboxPickup.setText(resourceMap.getString("checkboxPickup.text")); // NOI18N
        checkboxPickup.setFocusPainted(false);
        checkboxPickup.setName("checkboxPickup"); // NOI18N
        // Changing pickup re-evaluates pay-on-pickup.
        checkboxPickup.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxPickupActionPerformed(evt);
            }
        });

        jSeparator1.setName("jSeparator1"); // NOI18N

        checkboxSaveShippingOptions.setText(resourceMap.getString("checkboxSaveShippingOptions.text")); // NOI18N
        checkboxSaveShippingOptions.setFocusPainted(false);
        checkboxSaveShippingOptions.setName("checkboxSaveShippingOptions"); // NOI18N
        // Only recolours the checkbox; save reads its state.
        checkboxSaveShippingOptions.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSaveShippingOptionsActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelShippingServicesLayout = new javax.swing.GroupLayout(panelShippingServices);
        panelShippingServices.setLayout(panelShippingServicesLayout);
        panelShippingServicesLayout.setHorizontalGroup(
            panelShippingServicesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelShippingServicesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelShippingServicesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxSaveShippingOptions, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(jSeparator1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(checkboxPickup, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(panelInternationalShippingService, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxAddInternationalService, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(panelAdditionalShippingService, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelShippingServicesLayout.createSequentialGroup()
                        .addGroup(panelShippingServicesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(panelShippingBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel14))
                        .addGap(18, 18, 18)
                        .addGroup(panelShippingServicesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel15, javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelShippingServicesLayout.createSequentialGroup()
                                .addComponent(fieldShippingCosts, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel16))
                            .addComponent(checkboxFreeShipping, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(checkboxAddAdditionalService, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelShippingServicesLayout.setVerticalGroup(
            panelShippingServicesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelShippingServicesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelShippingServicesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(jLabel15))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelShippingServicesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelShippingServicesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(fieldShippingCosts, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel16, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelShippingBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxFreeShipping)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxAddAdditionalService)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelAdditionalShippingService, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxAddInternationalService)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelInternationalShippingService, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxPickup)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxSaveShippingOptions)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Tab 0; shippingType is "with_shipping" only while this tab is selected.
        tabShippingOptions.addTab(resourceMap.getString("panelShippingServices.TabConstraints.tabTitle"), panelShippingServices); // NOI18N

        panelPickup.setName("panelPickup"); // NOI18N

        jLabel17.setFont(resourceMap.getFont("jLabel17.font")); // NOI18N
        jLabel17.setText(resourceMap.getString("jLabel17.text")); // NOI18N
        jLabel17.setName("jLabel17"); // NOI18N

        jScrollPane2.setBorder(null);
        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // Read-only text whose colour and font come from the resource map.
        jTextArea1.setBackground(resourceMap.getColor("jTextArea1.background")); // NOI18N
        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        jTextArea1.setFont(resourceMap.getFont("jTextArea1.font")); // NOI18N
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setText(resourceMap.getString("jTextArea1.text")); // NOI18N
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setName("jTextArea1"); // NOI18N
        jScrollPane2.setViewportView(jTextArea1);

        javax.swing.GroupLayout panelPickupLayout = new javax.swing.GroupLayout(panelPickup);
        panelPickup.setLayout(panelPickupLayout);
        panelPickupLayout.setHorizontalGroup(
            panelPickupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelPickupLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelPickupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
                    .addComponent(jLabel17, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelPickupLayout.setVerticalGroup(
            panelPickupLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPickupLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel17)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(216, Short.MAX_VALUE))
        );

        // Tab 1; selecting it clears the shipping input and enables pay-on-pickup.
        tabShippingOptions.addTab(resourceMap.getString("panelPickup.TabConstraints.tabTitle"), panelPickup); // NOI18N

        javax.swing.GroupLayout panelShippingLayout = new javax.swing.GroupLayout(panelShipping);
        panelShipping.setLayout(panelShippingLayout);
        panelShippingLayout.setHorizontalGroup(
            panelShippingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelShippingLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabShippingOptions, javax.swing.GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelShippingLayout.setVerticalGroup(
            panelShippingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelShippingLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabShippingOptions, javax.swing.GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE)
                .addContainerGap())
        );

        panelPayment.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelPayment.border.title"))); // NOI18N
        panelPayment.setName("panelPayment"); // NOI18N

        // getPaymentAndShippingMethods fills it with one checkbox per payment method.
        panelAddPaymentMethods.setName("panelAddPaymentMethods"); // NOI18N

        javax.swing.GroupLayout panelAddPaymentMethodsLayout = new javax.swing.GroupLayout(panelAddPaymentMethods);
        panelAddPaymentMethods.setLayout(panelAddPaymentMethodsLayout);
        panelAddPaymentMethodsLayout.setHorizontalGroup(
            panelAddPaymentMethodsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 418, Short.MAX_VALUE)
        );
        panelAddPaymentMethodsLayout.setVerticalGroup(
            panelAddPaymentMethodsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        jSeparator2.setName("jSeparator2"); // NOI18N

        // Read in save; when ticked, the payment ids are stored as presets.
        checkboxSavePaymentOptions.setText(resourceMap.getString("checkboxSavePaymentOptions.text")); // NOI18N
        checkboxSavePaymentOptions.setFocusPainted(false);
        checkboxSavePaymentOptions.setName("checkboxSavePaymentOptions"); // NOI18N

        javax.swing.GroupLayout panelPaymentLayout = new javax.swing.GroupLayout(panelPayment);
        panelPayment.setLayout(panelPaymentLayout);
        panelPaymentLayout.setHorizontalGroup(
            panelPaymentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPaymentLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelPaymentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxSavePaymentOptions)
                    .addComponent(jSeparator2, javax.swing.GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
                    .addComponent(panelAddPaymentMethods, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelPaymentLayout.setVerticalGroup(
            panelPaymentLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPaymentLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelAddPaymentMethods, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxSavePaymentOptions)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelOptions.border.title"))); // NOI18N
        panelOptions.setName("panelOptions"); // NOI18N

        jLabel18.setText(resourceMap.getString("jLabel18.text")); // NOI18N
        jLabel18.setName("jLabel18"); // NOI18N

        // Four items, matched by index to optionTypes; getPresets may preselect index 1.
        comboProcessingDays.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Keine Angabe", "1 Werktag", "2 Werktage", "3 Werktage" }));
        comboProcessingDays.setName("comboProcessingDays"); // NOI18N
        comboProcessingDays.setPreferredSize(new java.awt.Dimension(200, 20));

        // Sent trimmed and encoded as "location".
        fieldLocation.setText(resourceMap.getString("fieldLocation.text")); // NOI18N
        fieldLocation.setName("fieldLocation"); // NOI18N

        jLabel19.setText(resourceMap.getString("jLabel19.text")); // NOI18N
        jLabel19.setName("jLabel19"); // NOI18N

        javax.swing.GroupLayout panelOptionsLayout = new javax.swing.GroupLayout(panelOptions);
        panelOptions.setLayout(panelOptionsLayout);
        panelOptionsLayout.setHorizontalGroup(
            panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(comboProcessingDays, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel18))
                .addGap(18, 18, 18)
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel19)
                    .addComponent(fieldLocation, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelOptionsLayout.setVerticalGroup(
            panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel18)
                    .addComponent(jLabel19))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(comboProcessingDays, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldLocation, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Stacks the six sections in this order: category, description, listing type, shipping,
        // payment, options.
        javax.swing.GroupLayout panelScrollLayout = new javax.swing.GroupLayout(panelScroll);
        panelScroll.setLayout(panelScrollLayout);
        panelScrollLayout.setHorizontalGroup(
            panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelScrollLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelCat, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelDesc, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelShipping, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelItemType, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelPayment, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelOptions, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(16, Short.MAX_VALUE))
        );
        panelScrollLayout.setVerticalGroup(
            panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelScrollLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelDesc, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelItemType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelShipping, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelPayment, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        scrollPane.setViewportView(panelScroll);

        javax.swing.GroupLayout panelItemLayout = new javax.swing.GroupLayout(panelItem);
        panelItem.setLayout(panelItemLayout);
        panelItemLayout.setHorizontalGroup(
            panelItemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelItemLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 493, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelItemLayout.setVerticalGroup(
            panelItemLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelItemLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(110, 24));
        // Cancel closes the dialog without sending anything.
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(111, 24));
        // Save runs validation and then the submission.
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelItem, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelItem, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disposes without any request; nothing entered is kept.
     */
    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCancelActionPerformed
        dispose();
    }//GEN-LAST:event_buttonCancelActionPerformed

    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed
        save();
    }//GEN-LAST:event_buttonSaveActionPerformed

    /**
     * Seating, index 0, re-evaluates both seats-together panels from the chosen quantities;
     * standing or free seating hides them.
     */
    private void comboSeatTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboSeatTypeActionPerformed
        int index = comboSeatType.getSelectedIndex();
        if(index == 0) {
            checkAQuantities();
            checkPQuantities();
        }
        else {
            panelSeatsNextToEachOtherP.setVisible(false);
            panelSeatsNextToEachOtherA.setVisible(false);
        }
    }//GEN-LAST:event_comboSeatTypeActionPerformed

    /**
     * An auction quantity above 1 can show the seats-together option.
     */
    private void comboAQuantityTicketsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboAQuantityTicketsActionPerformed
        checkAQuantities();
    }//GEN-LAST:event_comboAQuantityTicketsActionPerformed

    private void checkboxAddAdditionalServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxAddAdditionalServiceActionPerformed
        checkAdditionalShipping();
    }//GEN-LAST:event_checkboxAddAdditionalServiceActionPerformed

    private void checkboxAddInternationalServiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxAddInternationalServiceActionPerformed
        checkInternationalShipping();
    }//GEN-LAST:event_checkboxAddInternationalServiceActionPerformed

    /**
     * Free shipping fixes the cost at "0.00", the same string setShippingPresets treats as free;
     * unticking empties and re-enables the field.
     */
    private void checkboxFreeShippingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxFreeShippingActionPerformed
        if(checkboxFreeShipping.isSelected()) {
            fieldShippingCosts.setEnabled(false);
            fieldShippingCosts.setText("0.00");
        }
        else {
            fieldShippingCosts.setEnabled(true);
            fieldShippingCosts.setText("");
        }
    }//GEN-LAST:event_checkboxFreeShippingActionPerformed

    private void checkboxPickupActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxPickupActionPerformed
        checkPayOnPickup();
    }//GEN-LAST:event_checkboxPickupActionPerformed

    /**
     * Green while ticked, black otherwise.
     */
    private void checkboxSaveShippingOptionsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxSaveShippingOptionsActionPerformed
        if(checkboxSaveShippingOptions.isSelected()) checkboxSaveShippingOptions.setForeground(darkGreen);
        else checkboxSaveShippingOptions.setForeground(Color.BLACK);
    }//GEN-LAST:event_checkboxSaveShippingOptionsActionPerformed

    /**
     * After setQuantities, choosing a total rebuilds the per-sale combo with 1 up to that total.
     * removeAllItems drops the previous choice, so the placeholder is selected again. Example: a
     * total of 3 gives [placeholder, 1, 2, 3], and a total of 1 selects 1 directly. The
     * placeholder total resets and disables the per-sale combo. The seats-together panel is
     * re-evaluated in every case.
     */
    private void comboPQuantityItemsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboPQuantityItemsActionPerformed
        if(start) {
            if(comboPQuantityItems.getSelectedIndex() == 0) {
                comboPQuantityTickets.setSelectedIndex(0);
                comboPQuantityTickets.setEnabled(false);
            }
            else {
                comboPQuantityTickets.removeAllItems();
                comboPQuantityTickets.addItem("-- Bitte wählen --");
                // The items are Integers, and their string form is parsed back.
                int quantity = new Integer(comboPQuantityItems.getSelectedItem().toString());
                for(int x = 1; x <= quantity; x++) {
                    comboPQuantityTickets.addItem(x);
                }
                if(quantity == 1) comboPQuantityTickets.setSelectedIndex(1);
                comboPQuantityTickets.setEnabled(true);
            }
        }
        checkPQuantities();
    }//GEN-LAST:event_comboPQuantityItemsActionPerformed

    /**
     * Shows the additional service panel, or hides it and clears its combo and cost so that
     * reopening it starts empty; then recomputes the scroll height.
     */
    private void checkAdditionalShipping() {
        if(checkboxAddAdditionalService.isSelected()) {
            panelAdditionalShippingService.setVisible(true);
        }
        else {
            panelAdditionalShippingService.setVisible(false);
            comboShippingOptionsAdditional.setSelectedIndex(0);
            fieldShippingCostsAdditional.setText("");
        }
        updateScollPaneSize();
    }
    
    /**
     * Same for the international service.
     */
    private void checkInternationalShipping() {
        if(checkboxAddInternationalService.isSelected()) {
            panelInternationalShippingService.setVisible(true);
        }
        else {
            panelInternationalShippingService.setVisible(false);
            comboShippingOptionsInternational.setSelectedIndex(0);
            fieldShippingCostsInternational.setText("");
        }
        updateScollPaneSize();
    }
    
    /**
     * Pay on pickup is allowed on the pickup tab, or on the shipping tab when pickup is ticked.
     * Otherwise it is disabled and unticked, and its item listener then removes its id from
     * paymentIDs. Does nothing when no "cash_pickup" method exists.
     */
    private void checkPayOnPickup() {
        if(checkboxPayOnPickup == null) return;
        if(tabShippingOptions.getSelectedIndex() == 1) {
            checkboxPayOnPickup.setEnabled(true);
        }
        else {
            if(checkboxPickup.isSelected()) {
                checkboxPayOnPickup.setEnabled(true);
            }
            else {
                checkboxPayOnPickup.setEnabled(false);
                checkboxPayOnPickup.setSelected(false);
            }
        }
    }
    
    /**
     * For seating, the auction's seats-together panel shows when more than one ticket is chosen,
     * and the placeholder hides it. With a quantity chosen and another seat type, the visibility
     * stays as comboSeatTypeActionPerformed set it.
     */
    private void checkAQuantities() {
        if(comboAQuantityTickets.getSelectedIndex() != 0) {
            int quantity = new Integer(comboAQuantityTickets.getSelectedItem().toString());
            if(comboSeatType.getSelectedIndex() == 0) {
                if(quantity > 1) panelSeatsNextToEachOtherA.setVisible(true);
                else panelSeatsNextToEachOtherA.setVisible(false);
            }
        }
        else panelSeatsNextToEachOtherA.setVisible(false);
    }
    
    /**
     * Same rule for the purchase tab, based on the total in comboPQuantityItems, followed by a new
     * scroll height.
     */
    private void checkPQuantities() {
        if(comboPQuantityItems.getSelectedIndex() != 0) {
            int quantity = new Integer(comboPQuantityItems.getSelectedItem().toString());
            if(comboSeatType.getSelectedIndex() == 0) {
                if(quantity > 1) panelSeatsNextToEachOtherP.setVisible(true);
                else panelSeatsNextToEachOtherP.setVisible(false);
            }
        }
        else panelSeatsNextToEachOtherP.setVisible(false);
        updateScollPaneSize();
    }
    
    /**
     * Computes the scroll panel's height: 1120, or 1200 on macOS, plus 27 when the active tab's
     * seats-together panel is visible and 67 for each visible extra shipping panel. Example: on
     * macOS, a fixed-price listing with the seats panel and the additional service shown gives
     * 1200 + 27 + 67 = 1294.
     */
    private void updateScollPaneSize() {
        int height = 1120;
        if(ValdeNixView.isMacOS) height = 1200;
        
        if((auctionType.equals("directbuy") && panelSeatsNextToEachOtherP.isVisible())
        || (auctionType.equals("auction") && panelSeatsNextToEachOtherA.isVisible())
        ) {
            height += 27;
        }
        if(panelAdditionalShippingService.isVisible()) {
            height += 67;
        }
        if(panelInternationalShippingService.isVisible()) {
            height += 67;
        }
        // The width stays at 475; revalidate and pack make the dialog follow the new height.
        panelScroll.setPreferredSize(new Dimension(475, height));
        panelScroll.repaint();
        panelScroll.revalidate();
        pack();
    }

    @Override
    public void windowClosing(WindowEvent e) {
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }

    /**
     * After a failed method load the shipping combos don't exist, so this shows a connection error
     * over the main frame and disposes the dialog. The short sleep runs on the event thread, and
     * interruptions are ignored.
     */
    @Override
    public void windowOpened(WindowEvent e) {
        if(!apiResult) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {}
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Verbindungsfehler", "Verbindungsfehler", JOptionPane.ERROR_MESSAGE);    
            dispose();
        }
    }

    @Override
    public void windowIconified(WindowEvent e) {
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
    }

    @Override
    public void windowActivated(WindowEvent e) {
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextArea areaDescription;
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkboxAddAdditionalService;
    private javax.swing.JCheckBox checkboxAddInternationalService;
    private javax.swing.JCheckBox checkboxFreeShipping;
    private javax.swing.JCheckBox checkboxPickup;
    private javax.swing.JCheckBox checkboxSavePaymentOptions;
    private javax.swing.JCheckBox checkboxSaveShippingOptions;
    /**
     * Raw combo types let the quantity combos mix a String placeholder with Integer items.
     */
    private javax.swing.JComboBox comboADuration;
    private javax.swing.JComboBox comboAQuantityTickets;
    private javax.swing.JComboBox comboCat;
    private javax.swing.JComboBox comboPDuration;
    /**
     * Holds the placeholder, then the Integers 1 to 100.
     */
    private javax.swing.JComboBox comboPQuantityItems;
    /**
     * Rebuilt on every change of the total, and disabled until a total is chosen.
     */
    private javax.swing.JComboBox comboPQuantityTickets;
    private javax.swing.JComboBox comboProcessingDays;
    private javax.swing.JComboBox comboSeatType;
    /**
     * Filled only when a venue map exists.
     */
    private javax.swing.JComboBox comboSection;
    private javax.swing.JTextField fieldAPrice;
    private javax.swing.JTextField fieldLocation;
    private javax.swing.JTextField fieldPPrice;
    private javax.swing.JTextField fieldRow;
    private javax.swing.JTextField fieldShippingCosts;
    private javax.swing.JTextField fieldShippingCostsAdditional;
    private javax.swing.JTextField fieldShippingCostsInternational;
    private javax.swing.JTextField fieldTitle;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JLabel labelSection;
    private javax.swing.JPanel panelAddPaymentMethods;
    private javax.swing.JPanel panelAdditionalShippingService;
    private javax.swing.JPanel panelAuction;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelCat;
    private javax.swing.JPanel panelDesc;
    private javax.swing.JPanel panelInternationalShippingService;
    private javax.swing.JPanel panelItem;
    private javax.swing.JPanel panelItemType;
    private javax.swing.JPanel panelOptions;
    private javax.swing.JPanel panelPayment;
    private javax.swing.JPanel panelPickup;
    private javax.swing.JPanel panelPurchase;
    private javax.swing.JPanel panelScroll;
    /**
     * Shown by checkAQuantities for seating auctions with more than one ticket.
     */
    private javax.swing.JPanel panelSeatsNextToEachOtherA;
    /**
     * Shown by checkPQuantities for seating with a total above one.
     */
    private javax.swing.JPanel panelSeatsNextToEachOtherP;
    private javax.swing.JPanel panelSection;
    private javax.swing.JPanel panelShipping;
    private javax.swing.JPanel panelShippingBox;
    private javax.swing.JPanel panelShippingBoxAdditional;
    private javax.swing.JPanel panelShippingBoxInternational;
    private javax.swing.JPanel panelShippingServices;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JCheckBox seatsNextToEachOtherA;
    private javax.swing.JCheckBox seatsNextToEachOtherP;
    /**
     * Its selected index sets auctionType.
     */
    private javax.swing.JTabbedPane tabAuctionType;
    /**
     * Its selected index sets shippingType and decides whether pay-on-pickup is allowed.
     */
    private javax.swing.JTabbedPane tabShippingOptions;
    // End of variables declaration//GEN-END:variables
    
}
