/*
 * Runs a modal Swing dialog that gathers one new ticket order and posts it to the server as XML.
 * Setup fills the choice lists from server requests and from values on ValdeNixView. The public
 * methods getTicketEditData, setAddress, getAddressFromSearch and setMP take in the chosen ticket,
 * the addresses and the marketplace data. Ticket and shipping prices are kept as base-currency
 * strings and are re-derived into the editable fields whenever quantity, shipping mode or currency
 * change. butActSave checks the required inputs, fills a placeholder template and submits it. Many
 * fields are static, so one dialog's state is shared with, and replaced by, the next.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * The static fields below, including several components declared at the end, exist once per class
 * rather than once per dialog. Each new dialog reassigns them in initComponents and its setup
 * methods, so static methods such as iniQuantitySelection always act on the most recently
 * constructed dialog.
 */
public class SalesPlaceNewOrder extends javax.swing.JDialog {

    /**
     * Shared helpers for every dialog. con.MakeUrlRequest takes a query string of the form
     * "action=...&key=value" and returns the response text. This class then splits that text on
     * separators or hands it to xmlClass.readXML.
     */
    private static Functions fct = new Functions();
    private static PhpPostConnect con = new PhpPostConnect();

    /**
     * dataShip holds one row per shipping mode: column 0 is the numeric ID, column 1 the display
     * name and column 2 the price, as read by iniShipMode.
     */
    private Object[][] data, dataShip;
    /**
     * Rows returned for the loaded ticket. Only row 0 is used: column 0 is shown as the event
     * label and kept as performer, columns 1 to 3 form the event line, column 4 is the category
     * and column 5 the unit price.
     */
    private static Object[][] dataEd;
    /**
     * Parallel to the items of shippingMode: entry i holds the ID and price of the item at Choice
     * index i. shippingModeItemStateChanged and butActSave both index these arrays with
     * getSelectedIndex.
     */
    private static int[] shippingIds;
    private static float[] shippingPrices;
    private static int selectedShipMode;
    private int salesIDTicket;
    /**
     * Unit ticket price in the base currency, after the optional factor rounding in
     * getTicketEditData. quantityItemStateChanged multiplies it by the quantity, and butActSave
     * sends it, converted if needed, as the single price.
     */
    private static float ticketSPrice;
    /**
     * ticketID stays null until getTicketEditData runs, and butActSave refuses to save while it is
     * null or empty. butActEditTicket hands ticketID, eventID and performer to the ticket chooser.
     */
    private static String ticketID, eventID, performer;
    /**
     * Multiplier applied to the server price in getTicketEditData. ini resets it to 1.00, and any
     * other value triggers the round-up branch there.
     */
    private static float currFactor;
    /**
     * patronIDs[i] is the ID for comboPatrons index i + 1, because index 0 of that combo is the
     * blank entry added in iniPatrons.
     */
    private static int[] patronIDs;
    public static int rowEditing;


    /**
     * Fourteen-slot address arrays with the index layout used by setAddressFromDB and setAddress.
     * They are public and static and are handed to SalesPlaceNewOrderCustomerAddress as they are,
     * so the layout is a contract shared with that dialog.
     */
    public static String[] valsAddressB = new String[14];
    public static String[] valsAddressD = new String[14];
    /**
     * Only setAddress sets these flags, and only resetAddresses clears them. A set billing flag is
     * required before saving, and the delivery flag decides whether the delivery block of the XML
     * is filled.
     */
    private static boolean isSetAddressB = false;
    private static boolean isSetAddressD = false;
    /**
     * Stays false until comboCustomerMethodActionPerformed has run once. That first run happens
     * while ini adds the combo's first item, and the flag lets it skip the reset.
     * comboCurrencyActionPerformed also ignores events until the flag is true.
     */
    private boolean start = false;
    /**
     * Customer ID taken from column 0 of the address loaded by getAddressFromSearch. butActSave
     * sends it when the database-search customer mode is selected.
     */
    private int cIDFromDB = 0;

    /**
     * isPromoter comes from ValdeNixView.adminType. It changes which customer modes exist, which
     * payment lists are used and the default shipping cost. isTBNew is sent as "new" or "old" in
     * the tbType placeholder.
     */
    private boolean isPromoter = false;
    private boolean isTBNew = false;
    /**
     * promoterPaymentMethodIDs is parallel to the payMode items added in ini.
     * promoterExchangeRates maps a currency code to a Float rate, and readers call toString and
     * parse the value again because the map is raw.
     */
    private static ArrayList<Integer> promoterPaymentMethodIDs = new ArrayList<>();
    private static HashMap promoterExchangeRates = new HashMap<>();

    /**
     * Base-currency prices as "0.00"-style strings. Every currency change converts from these
     * originals rather than from the displayed field, so switching back and forth does not
     * compound the conversions.
     */
    private String priceSTicketOriginal;
    private String priceShippingOriginal;
    /**
     * Public static marketplace state. setMP sets chosenMP, and unticking the marketplace checkbox
     * clears chosenMP, ricardoExternalID and ricardoAlias. butActSave writes chosenMP and
     * ricardoAlias into the XML.
     */
    public static String ricardoExternalID = "";
    public static String ricardoAlias = "";
    public static String chosenMP = "";

    /**
     * Holds the IDs returned by fct.genCurrencyCombo when it fills comboCurrency in the
     * constructor.
     */
    private int[] currIDs;
    /**
     * isCoupon is sent as 1 or 0. isPartnerSale and isInventory are set by getTicketEditData,
     * passed back to the ticket chooser in butActEditTicket, and isPartnerSale is also sent with
     * the order.
     */
    public static boolean isCoupon = false;
    private static boolean isPartnerSale = false;
    private static boolean isInventory = false;

    /**
     * Creates new form SalesPlaceNewOrder
     */
    public SalesPlaceNewOrder(java.awt.Frame parent, boolean modal) {
        // Builds the components, then runs setup in a fixed order: currency combo, ini, shipping
        // modes, patrons and exchange rates. Only after these does it compute the first shipping
        // price and wire the buttons.
        super(parent, modal);
        initComponents();
        this.setTitle("Neue Bestellung aufnehmen");
        fct.loadProgramIconAWT((Frame) this.getOwner());
        this.setResizable(false);
        panelTicket.setPreferredSize(new Dimension(430, 228));
        panelOptions.setPreferredSize(new Dimension(430, 128));
        panelCustomerAddress.setPreferredSize(new Dimension(430, 209));

        // Any other admin type leaves the dialog in its non-promoter layout, which has the extra
        // regular-customer mode and patron list.
        if (ValdeNixView.adminType.equals("promoter")) {
            isPromoter = true;
        }
        
        // isTBNew is set before ini, so ini already takes the payment-method branch that reads
        // ValdeNixView's lists.
        isTBNew = true;

        // Must run before ini and the price calculations, because calcTicketPriceByCurrency and
        // calcShippingPriceByCurrency read comboCurrency's selected item.
        currIDs = fct.genCurrencyCombo(comboCurrency, ValdeNixView.currencyID, true);
        
        // The Mac layout needs extra panel height and wider buttons, applied before the panels are
        // filled.
        if (ValdeNixView.isMacOS) {
            prepareMacOSView();
        }

        ini();
        iniShipMode("");
        if (!isPromoter) {
            // select() fires no ItemEvent, so the price of the preselected mode is taken below.
            shippingMode.select(2);
        }
        iniPatrons();

        // Rates must be loaded before the shipping price is calculated:
        // calcShippingPriceByCurrency looks up the rate of the selected currency whenever it
        // differs from the base currency.
        if (isPromoter || isTBNew) {
            getExchangeRates();
        }
        // Promoters keep the "6.00" set in ini. Everyone else gets the price of the preselected
        // mode and its currency conversion.
        if (!isPromoter) {
            shippingModeItemStateChanged(null);
        }

        buttonEditTicket.requestFocus();

        // These strings must match the case labels in ButtonActionListener; an unmatched command
        // falls into the empty default branch.
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");
        buttonEditTicket.setActionCommand("editTicket");
        buttonChooseTicket.setActionCommand("chooseTicket");
        buttonBillingAddress.setActionCommand("billingAddress");
        buttonDeliveryAddress.setActionCommand("deliveryAddress");
        buttonSearchEmail.setActionCommand("searchEmail");

        ActionListener actionListener = new SalesPlaceNewOrder.ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);
        buttonEditTicket.addActionListener(actionListener);
        buttonChooseTicket.addActionListener(actionListener);
        buttonBillingAddress.addActionListener(actionListener);
        buttonDeliveryAddress.addActionListener(actionListener);
        buttonSearchEmail.addActionListener(actionListener);

        // isCoupon is public static, so without this reset a value set for an earlier dialog would
        // be sent with this order.
        isCoupon = false;
    }

    /**
     * Grows panelOptions by 20 pixels and gives Save and Cancel a fixed width of 120 at the
     * current Cancel height, then packs so the dialog takes the new sizes.
     */
    private void prepareMacOSView() {
        panelOptions.setPreferredSize(new Dimension(panelOptions.getPreferredSize().width, panelOptions.getPreferredSize().height + 20));
        panelOptions.revalidate();
        panelOptions.repaint();
        
        buttonSave.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
        buttonCancel.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
        pack();
    }

    /**
     * Fills the language, payment and customer-mode lists, hides every ticket control until a
     * ticket is loaded, and sets the default shipping cost. The panel heights set here are the
     * collapsed sizes that getTicketEditData and setAddress enlarge later.
     */
    private void ini() {
        // The selected language name is sent through xml.utf8_encode in butActSave, so the exact
        // strings listed here are what the server receives.
        String[] languages = {"deutsch", "englisch", "französisch", "holländisch", "italienisch", "spanisch", "tschechisch", "polnisch", "türkisch", "russisch", "arabisch"};
        for (int x = 0; x < languages.length; x++) {
            this.language.add(languages[x]);
        }

        if (!isPromoter && !isTBNew) {
            String[] mode = {"Überweisung", "Kreditkarte"};
            for (int x = 0; x < mode.length; x++) {
                this.payMode.addItem(mode[x]);
            }
        } else {
            // Each payment name is added together with its ID at the same position, keeping
            // payMode indices and promoterPaymentMethodIDs aligned. payModeItemStateChanged and
            // butActSave depend on that alignment.
            for (int x = 0; x < ValdeNixView.promoterPaymentMethodIDs.size(); x++) {
                payMode.addItem(ValdeNixView.promoterPaymentMethods.get(x));
                promoterPaymentMethodIDs.add(ValdeNixView.promoterPaymentMethodIDs.get(x));
            }
            // Choice.select(String) selects the first item with that label and does nothing if no
            // item matches, so the first added item stays selected in that case.
            payMode.select("EB");
        }

        currFactor = 1.00f;

        // These controls stay hidden until getTicketEditData shows them, so no price or currency
        // can be edited before a ticket exists.
        labelTicketEvent.setVisible(false);
        labelEventData.setVisible(false);
        labelTicketCat.setVisible(false);
        labelPrice.setVisible(false);
        price.setVisible(false);
        labelShippingCosts.setVisible(false);
        shippingCosts.setVisible(false);
        labelCurrency.setVisible(false);
        labelCurrencyShipping.setVisible(false);
        buttonEditTicket.setVisible(false);
        labelChooseCurrency.setVisible(false);
        comboCurrency.setVisible(false);
        checkboxMarketPlaces.setVisible(false);
        fieldMarketPlaceID.setVisible(false);
        // comboEmailDirect is only enabled while checkboxCustomerEmail is ticked. Promoters see it
        // disabled, and non-promoters don't see it at all.
        comboEmailDirect.setEnabled(false);
        if (!isPromoter) {
            comboEmailDirect.setVisible(false);
        }

        panelTicket.setPreferredSize(new Dimension(430, 100));

        // Promoters get no regular-customer entry, so every later index is one lower for them.
        // comboCustomerMethodActionPerformed and butActSave both compensate for this shift. The
        // first addItem also selects its entry, which fires comboCustomerMethodActionPerformed
        // while start is still false.
        if (!isPromoter) {
            comboCustomerMethod.addItem(" Stammkunde");
        }
        comboCustomerMethod.addItem(" Aus Datenbank");
        comboCustomerMethod.addItem(" Neukunde");

        comboSearchBy.setVisible(false);
        fieldEmail.setVisible(false);
        buttonSearchEmail.setVisible(false);
        panelBillingAddress.setVisible(false);
        panelDeliveryAddress.setVisible(false);
        panelCustomerAddress.setPreferredSize(new Dimension(430, 103));

        // The empty placeholder keeps the Choice non-empty but disabled. iniQuantitySelection
        // replaces it with real quantities once a ticket is chosen.
        quantity.add("");
        quantity.setEnabled(false);

        // Promoters start in email/name search mode, because their first customer mode is the
        // database search.
        if (isPromoter) {
            comboPatrons.setVisible(false);
            comboSearchBy.setVisible(true);
            fieldEmail.setVisible(true);
            buttonSearchEmail.setVisible(true);
            shippingCosts.setText("6.00");
            priceShippingOriginal = "6.00";
        } else {
            // For non-promoters this "7.50" is only the initial text. The constructor overwrites
            // it with the price of the preselected shipping mode.
            shippingCosts.setText("7.50");
            if (isTBNew) {
                priceShippingOriginal = "7.50";
            } else {
                labelChooseCurrency.setVisible(false);
                comboCurrency.setVisible(false);
            }
        }

        // The address buttons stay disabled until a customer mode that allows manual entry is
        // chosen or an address has been loaded.
        buttonBillingAddress.setEnabled(false);
        buttonDeliveryAddress.setEnabled(false);
    }

    /**
     * Parses the promoter's exchange rates into promoterExchangeRates. The base currency is stored
     * with rate 1.00 first, so looking up the base code never returns null. A server entry with
     * the same code would replace that rate.
     */
    private void getExchangeRates() {
        String rates = con.MakeUrlRequest("action=GetPromoterExchangeRates&promoterID=" + ValdeNixView.promoterID);
        // Each comma-separated entry must contain a '|'. The part before it becomes the key, and
        // the part after it is parsed as a Float, so an entry like "code|1.25" stores 1.25.
        String[] ratesArr = rates.split(",");
        promoterExchangeRates.put(ValdeNixView.currencyShort, 1.00f);
        for (int x = 0; x < ratesArr.length; x++) {
            String curr = ratesArr[x].split("\\|")[0];
            String rate = ratesArr[x].split("\\|")[1];
            promoterExchangeRates.put(curr, new Float(rate));
        }
    }

    /**
     * Static, so it works on the static quantity Choice of the most recently built dialog. The
     * server answers "max|split" as two integers, and Functions turns them into the list of
     * offered quantities.
     */
    public static void iniQuantitySelection(int tickID) {
        SalesPlaceNewOrder.quantity.removeAll();
        String result = con.MakeUrlRequest("action=GetMaxQuantityAndSplitTypeByTicketID&ticketID=" + tickID);
        String[] resArr = result.split("\\|");
        int quant = new Integer(resArr[0]);
        int split = new Integer(resArr[1]);

        ArrayList<Integer> quantities = Functions.getTicketQuantitiesByMaxQuantityAndSplit(quant, split);

        // Adding to an empty AWT Choice selects the first item, so getSelectedItem has a value as
        // soon as this loop adds anything.
        for (int x = 0; x < quantities.size(); x++) {
            SalesPlaceNewOrder.quantity.add(quantities.get(x) + "");
        }

        SalesPlaceNewOrder.quantity.setEnabled(true);
    }

    /**
     * Replaces both address arrays with new empty ones instead of clearing them. This drops both
     * set flags, hides the address panels and shrinks the customer panel back to its collapsed
     * height.
     */
    private void resetAddresses() {
        isSetAddressB = false;
        isSetAddressD = false;
        valsAddressB = new String[14];
        valsAddressD = new String[14];
        labelAddressB.setText("");
        labelAddressD.setText("");
        buttonBillingAddress.setText("Eintragen");
        buttonDeliveryAddress.setText("Eintragen");
        panelBillingAddress.setVisible(false);
        panelDeliveryAddress.setVisible(false);
        panelCustomerAddress.setPreferredSize(new Dimension(430, 103));
        this.pack();
    }

    /**
     * Loads the patron list. The blank first entry makes index 0 mean "no patron", and the names
     * are stored with a leading space.
     */
    private void iniPatrons() {
        xmlClass xml = new xmlClass(2); //Patrons

        String xmlCode = con.MakeUrlRequest("action=GetPatrons");
        Object[][] dataP = xml.readXML(xmlCode, "Patrons");

        // The array is sized to the server rows, one shorter than the combo because of the blank
        // entry.
        patronIDs = new int[dataP.length];

        this.comboPatrons.addItem("");
        for (int x = 0; x < dataP.length; x++) {
            int patronKey = Integer.parseInt(dataP[x][0].toString());
            this.comboPatrons.addItem(" " + dataP[x][1].toString().trim());
            patronIDs[x] = patronKey;
        }
    }

    /**
     * Fills shippingMode and its parallel ID and price arrays from the server. selectedShipMode is
     * set to the row whose trimmed name equals sel.
     */
    private void iniShipMode(String sel) {
        xmlClass xml = new xmlClass(3); //ShippingModes

        String xmlCode = con.MakeUrlRequest("action=GetShippingModes&promoterID=" + ValdeNixView.promoterID);
        dataShip = xml.readXML(xmlCode, "ShippingModes");
        shippingIds = new int[dataShip.length];
        shippingPrices = new float[dataShip.length];
        for (int x = 0; x < dataShip.length; x++) {
            int shipKey = Integer.parseInt(dataShip[x][0].toString());
            this.shippingMode.addItem(dataShip[x][1].toString().trim());
            shippingIds[x] = shipKey;
            shippingPrices[x] = new Float(dataShip[x][2].toString());
            if (sel.equals(dataShip[x][1].toString().trim())) {
                selectedShipMode = x;
            }
        }
    }

    /**
     * Loads a chosen ticket into the dialog: shows the ticket controls, refills the quantities,
     * reads the ticket data and computes the unit and total prices. It also records the
     * partner-sale and inventory flags that butActEditTicket and butActSave reuse.
     */
    public void getTicketEditData(int tickID, int evID, boolean partnerSale, boolean isInv) {

        isPartnerSale = partnerSale;
        isInventory = isInv;

        labelTicketEvent.setVisible(true);
        labelEventData.setVisible(true);
        labelTicketCat.setVisible(true);
        labelPrice.setVisible(true);
        price.setVisible(true);
        labelShippingCosts.setVisible(true);
        shippingCosts.setVisible(true);
        labelCurrency.setVisible(true);
        labelCurrencyShipping.setVisible(true);
        buttonEditTicket.setVisible(true);
        if (isPromoter || isTBNew) {
            labelChooseCurrency.setVisible(true);
            comboCurrency.setVisible(true);
        }
        checkboxMarketPlaces.setVisible(true);

        // After a ticket is loaded, only the edit button remains, and the panel grows to its full
        // height before packing.
        this.buttonChooseTicket.setVisible(false);
        panelTicket.setPreferredSize(new Dimension(430, 228));
        this.pack();
        
        // Has to come before the total is computed below, because that line parses
        // quantity.getSelectedItem(), and the placeholder "" from ini would not parse.
        iniQuantitySelection(tickID);

        // The server expects the two flags as "1" or "0" in the query string.
        String forPartnerSale = partnerSale ? "1" : "0";
        String inventory = isInv ? "1" : "0";
        String xmlCode = con.MakeUrlRequest("action=GetTicketEditData&id=" + tickID + "&partnerSale=" + forPartnerSale + "&isInventory=" + inventory);

        xmlClass xml = new xmlClass(6);
        dataEd = xml.readXML(xmlCode, "TicketEditData");

        // With a factor, the price is scaled and then always rounded up to the next whole number.
        // For example, 20.00 × 1.1 = 22.00 is formatted "22.00", the integer part 22 becomes 23,
        // and the stored price is 23.00. An already whole result is still raised by one.
        if (currFactor != 1.00) {
            ticketSPrice = new Float(dataEd[0][5].toString()) * currFactor;

            NumberFormat numberFormat1 = new DecimalFormat("0.00");
            String priceSString = numberFormat1.format(ticketSPrice).toString();
            // DecimalFormat uses the default locale, which may print a comma as the decimal
            // separator. Replacing it keeps the split on '.' and the later Float parsing working.
            priceSString = priceSString.replace(",", ".");

            String[] priceArr = priceSString.split("\\.");
            String pr = priceArr[0];
            int prI = new Integer(pr);
            prI++;

            priceSString = prI + ".00";

            ticketSPrice = new Float(priceSString);
        } else {
            ticketSPrice = new Float(dataEd[0][5].toString());
        }

        NumberFormat numberFormat2 = new DecimalFormat("0.00");
        String ticketSPriceString = numberFormat2.format(ticketSPrice).toString();
        ticketSPriceString = ticketSPriceString.replace(",", ".");

        this.labelTicketEvent.setText(dataEd[0][0].toString());
        String event = dataEd[0][1].toString() + " (" + dataEd[0][2].toString() + "), " + dataEd[0][3].toString();
        this.labelEventData.setText(event);
        // The category label shows the unit price with the base currency code, for example "Cat
        // (24.00 code)", even when another display currency is selected.
        String textTicketCat = dataEd[0][4].toString() + " (" + ticketSPriceString + " " + ValdeNixView.currencyShort + ")";
        this.labelTicketCat.setText(textTicketCat);
        // The initial total uses the first quantity option: with quantity "2" and unit price 24.0
        // the price field shows "48.00".
        float priceNew = new Float(quantity.getSelectedItem()) * ticketSPrice;
        float priceNewSingle = ticketSPrice;
        NumberFormat numberFormat3 = new DecimalFormat("0.00");
        String priceString = numberFormat3.format(priceNew).toString();
        priceString = priceString.replace(",", ".");
        String priceStringSingle = numberFormat3.format(priceNewSingle).toString();
        priceStringSingle = priceStringSingle.replace(",", ".");
        // Stored as the base-currency unit price so calcTicketPriceByCurrency can convert it
        // without reusing the displayed total.
        priceSTicketOriginal = priceStringSingle;
        this.price.setText(priceString);
        ticketID = tickID + "";
        eventID = evID + "";
        performer = dataEd[0][0].toString();
        
        String shownCurrency = ValdeNixView.currencyShort;
        // For promoters and isTBNew the price field is recalculated in the selected currency, and
        // both currency labels follow the combo instead of the base code.
        if (isPromoter || isTBNew) {
            calcTicketPriceByCurrency();
            shownCurrency = comboCurrency.getSelectedItem().toString();
        }
        this.labelCurrency.setText(shownCurrency);
        this.labelCurrencyShipping.setText(shownCurrency);
        
        // Partner sales lock the currency and the marketplace option. Other sales unlock them
        // again, because the static components may have been disabled by an earlier load.
        if (partnerSale) {
            comboCurrency.setEnabled(false);
            checkboxMarketPlaces.setEnabled(false);
        } else {
            comboCurrency.setEnabled(true);
            checkboxMarketPlaces.setEnabled(true);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every component before any layout is set up. The GroupLayout definitions further
        // down refer to these instances.
        panelEditOrder = new javax.swing.JPanel();
        panelTicket = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        labelPrice = new javax.swing.JLabel();
        labelTicketEvent = new javax.swing.JLabel();
        labelTicketCat = new javax.swing.JLabel();
        labelEventData = new javax.swing.JLabel();
        quantity = new java.awt.Choice();
        price = new javax.swing.JTextField();
        labelCurrency = new javax.swing.JLabel();
        buttonEditTicket = new javax.swing.JButton();
        buttonChooseTicket = new javax.swing.JButton();
        labelShippingCosts = new javax.swing.JLabel();
        shippingCosts = new javax.swing.JTextField();
        labelCurrencyShipping = new javax.swing.JLabel();
        labelChooseCurrency = new javax.swing.JLabel();
        comboCurrency = new javax.swing.JComboBox<>();
        checkboxMarketPlaces = new javax.swing.JCheckBox();
        fieldMarketPlaceID = new javax.swing.JTextField();
        panelOptions = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        language = new java.awt.Choice();
        payMode = new java.awt.Choice();
        shippingMode = new java.awt.Choice();
        buttonSave = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();
        panelCustomerAddress = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        panelBillingAddress = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        labelAddressB = new javax.swing.JTextArea();
        panelDeliveryAddress = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        labelAddressD = new javax.swing.JTextArea();
        jLabel8 = new javax.swing.JLabel();
        buttonBillingAddress = new javax.swing.JButton();
        buttonDeliveryAddress = new javax.swing.JButton();
        panelCustomerMethod = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        comboCustomerMethod = new javax.swing.JComboBox<>();
        comboPatrons = new javax.swing.JComboBox<>();
        fieldEmail = new javax.swing.JTextField();
        buttonSearchEmail = new javax.swing.JButton();
        comboSearchBy = new javax.swing.JComboBox<>();
        checkboxCustomerEmail = new javax.swing.JCheckBox();
        comboEmailDirect = new javax.swing.JComboBox<>();

        // Closing the window disposes the dialog without saving, the same as the Cancel button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelEditOrder.setName("panelEditOrder"); // NOI18N

        // Texts, fonts and border titles come from the Swing Application Framework resource map
        // for this class, keyed by component name.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesPlaceNewOrder.class);
        panelTicket.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelTicket.border.title"))); // NOI18N
        panelTicket.setName("panelTicket"); // NOI18N
        panelTicket.setPreferredSize(new java.awt.Dimension(459, 228));

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        jLabel1.setPreferredSize(new java.awt.Dimension(50, 14));

        jLabel2.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N
        jLabel2.setPreferredSize(new java.awt.Dimension(50, 14));

        labelPrice.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        labelPrice.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelPrice.setText(resourceMap.getString("labelPrice.text")); // NOI18N
        labelPrice.setName("labelPrice"); // NOI18N
        labelPrice.setPreferredSize(new java.awt.Dimension(50, 14));

        labelTicketEvent.setText(resourceMap.getString("labelTicketEvent.text")); // NOI18N
        labelTicketEvent.setName("labelTicketEvent"); // NOI18N
        labelTicketEvent.setPreferredSize(new java.awt.Dimension(230, 14));

        labelTicketCat.setText(resourceMap.getString("labelTicketCat.text")); // NOI18N
        labelTicketCat.setName("labelTicketCat"); // NOI18N
        labelTicketCat.setPreferredSize(new java.awt.Dimension(290, 14));

        labelEventData.setText(resourceMap.getString("labelEventData.text")); // NOI18N
        labelEventData.setName("labelEventData"); // NOI18N
        labelEventData.setPreferredSize(new java.awt.Dimension(290, 14));

        quantity.setName("quantity"); // NOI18N
        // Changing the quantity recalculates the price. Like any AWT Choice, it fires this
        // listener only for user selections, not for items added or selected in code.
        quantity.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                quantityItemStateChanged(evt);
            }
        });

        price.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        price.setText(resourceMap.getString("price.text")); // NOI18N
        price.setMargin(new java.awt.Insets(2, 2, 2, 5));
        price.setName("price"); // NOI18N
        price.setPreferredSize(new java.awt.Dimension(80, 20));
        // Normalises the price text when the field loses focus, so the later Float parse in
        // butActSave sees a dot decimal separator.
        price.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                priceFocusLost(evt);
            }
        });

        labelCurrency.setText(resourceMap.getString("labelCurrency.text")); // NOI18N
        labelCurrency.setName("labelCurrency"); // NOI18N

        buttonEditTicket.setText(resourceMap.getString("buttonEditTicket.text")); // NOI18N
        buttonEditTicket.setFocusPainted(false);
        buttonEditTicket.setName("buttonEditTicket"); // NOI18N

        buttonChooseTicket.setText(resourceMap.getString("buttonChooseTicket.text")); // NOI18N
        buttonChooseTicket.setFocusPainted(false);
        buttonChooseTicket.setName("buttonChooseTicket"); // NOI18N
        buttonChooseTicket.setPreferredSize(new java.awt.Dimension(67, 20));

        labelShippingCosts.setFont(resourceMap.getFont("labelShippingCosts.font")); // NOI18N
        labelShippingCosts.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelShippingCosts.setText(resourceMap.getString("labelShippingCosts.text")); // NOI18N
        labelShippingCosts.setName("labelShippingCosts"); // NOI18N

        shippingCosts.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        shippingCosts.setText(resourceMap.getString("shippingCosts.text")); // NOI18N
        shippingCosts.setMargin(new java.awt.Insets(2, 2, 2, 5));
        shippingCosts.setName("shippingCosts"); // NOI18N
        shippingCosts.setPreferredSize(new java.awt.Dimension(80, 20));
        // Replaces an empty shipping field with "0.00" on focus loss, so saving does not try to
        // parse an empty string.
        shippingCosts.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                shippingCostsFocusLost(evt);
            }
        });

        labelCurrencyShipping.setText(resourceMap.getString("labelCurrencyShipping.text")); // NOI18N
        labelCurrencyShipping.setName("labelCurrencyShipping"); // NOI18N

        labelChooseCurrency.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelChooseCurrency.setText(resourceMap.getString("labelChooseCurrency.text")); // NOI18N
        labelChooseCurrency.setName("labelChooseCurrency"); // NOI18N

        comboCurrency.setFocusable(false);
        comboCurrency.setName("comboCurrency"); // NOI18N
        // Currency changes recompute both prices, but only after start is true and only for
        // promoters or isTBNew.
        comboCurrency.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboCurrencyActionPerformed(evt);
            }
        });

        checkboxMarketPlaces.setText(resourceMap.getString("checkboxMarketPlaces.text")); // NOI18N
        checkboxMarketPlaces.setFocusPainted(false);
        checkboxMarketPlaces.setName("checkboxMarketPlaces"); // NOI18N
        // Ticking opens the marketplace dialog, and unticking clears the marketplace state.
        checkboxMarketPlaces.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxMarketPlacesActionPerformed(evt);
            }
        });

        fieldMarketPlaceID.setText(resourceMap.getString("fieldMarketPlaceID.text")); // NOI18N
        fieldMarketPlaceID.setName("fieldMarketPlaceID"); // NOI18N

        // Lays out the ticket panel as rows: quantity; event with the choose button; event data;
        // category; the edit button; price with currency selection; shipping with the marketplace
        // checkbox and ID field.
        javax.swing.GroupLayout panelTicketLayout = new javax.swing.GroupLayout(panelTicket);
        panelTicket.setLayout(panelTicketLayout);
        panelTicketLayout.setHorizontalGroup(
            panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketLayout.createSequentialGroup()
                .addGap(39, 39, 39)
                .addGroup(panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelTicketLayout.createSequentialGroup()
                        .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelTicketLayout.createSequentialGroup()
                                .addComponent(labelTicketEvent, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(buttonChooseTicket, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(buttonEditTicket)
                            .addComponent(labelEventData, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelTicketCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(panelTicketLayout.createSequentialGroup()
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(quantity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelTicketLayout.createSequentialGroup()
                        .addGroup(panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(labelShippingCosts, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelPrice, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(panelTicketLayout.createSequentialGroup()
                                .addComponent(price, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(labelCurrency)
                                .addGap(18, 18, 18)
                                .addComponent(labelChooseCurrency, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(comboCurrency, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(panelTicketLayout.createSequentialGroup()
                                .addComponent(shippingCosts, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(labelCurrencyShipping)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(checkboxMarketPlaces, javax.swing.GroupLayout.PREFERRED_SIZE, 107, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(fieldMarketPlaceID, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The vertical group stacks the same rows in order, with the hidden controls still taking
        // part in the layout.
        panelTicketLayout.setVerticalGroup(
            panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(quantity, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelTicketEvent, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonChooseTicket, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelEventData, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelTicketCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonEditTicket, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPrice, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(price, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelCurrency)
                    .addComponent(labelChooseCurrency)
                    .addComponent(comboCurrency, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelShippingCosts, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(shippingCosts, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelCurrencyShipping, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxMarketPlaces)
                    .addComponent(fieldMarketPlaceID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        panelOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelOptions.border.title"))); // NOI18N
        panelOptions.setName("panelOptions"); // NOI18N

        jLabel5.setFont(resourceMap.getFont("jLabel5.font")); // NOI18N
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        jLabel6.setFont(resourceMap.getFont("jLabel6.font")); // NOI18N
        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        jLabel7.setFont(resourceMap.getFont("jLabel7.font")); // NOI18N
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        language.setName("language"); // NOI18N

        payMode.setName("payMode"); // NOI18N
        // Payment changes only matter for promoters, where they show or hide comboEmailDirect.
        payMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                payModeItemStateChanged(evt);
            }
        });

        shippingMode.setName("shippingMode"); // NOI18N
        // User changes of the shipping mode replace the shipping cost with that mode's price. The
        // constructor calls the same handler directly with null.
        shippingMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                shippingModeItemStateChanged(evt);
            }
        });

        // Three label/Choice rows for language, payment and shipping, with the labels
        // right-aligned in one column.
        javax.swing.GroupLayout panelOptionsLayout = new javax.swing.GroupLayout(panelOptions);
        panelOptions.setLayout(panelOptionsLayout);
        panelOptionsLayout.setHorizontalGroup(
            panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel6)
                    .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addGap(18, 18, 18)
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(language, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(payMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(shippingMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(315, Short.MAX_VALUE))
        );
        panelOptionsLayout.setVerticalGroup(
            panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(language, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(payMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(shippingMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(84, 23));

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

        panelCustomerAddress.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelCustomerAddress.border.title"))); // NOI18N
        panelCustomerAddress.setName("panelCustomerAddress"); // NOI18N

        jLabel3.setFont(resourceMap.getFont("jLabel3.font")); // NOI18N
        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N
        jLabel3.setPreferredSize(new java.awt.Dimension(190, 14));

        panelBillingAddress.setName("panelBillingAddress"); // NOI18N
        panelBillingAddress.setPreferredSize(new java.awt.Dimension(190, 103));

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        labelAddressB.setColumns(20);
        // The address text areas are read-only. setAddress writes their text, and the
        // "Eintragen"/"Ändern" buttons open the editors.
        labelAddressB.setEditable(false);
        labelAddressB.setFont(resourceMap.getFont("labelAddressB.font")); // NOI18N
        labelAddressB.setRows(5);
        labelAddressB.setMargin(new java.awt.Insets(2, 4, 2, 2));
        labelAddressB.setName("labelAddressB"); // NOI18N
        jScrollPane1.setViewportView(labelAddressB);

        javax.swing.GroupLayout panelBillingAddressLayout = new javax.swing.GroupLayout(panelBillingAddress);
        panelBillingAddress.setLayout(panelBillingAddressLayout);
        panelBillingAddressLayout.setHorizontalGroup(
            panelBillingAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
        );
        panelBillingAddressLayout.setVerticalGroup(
            panelBillingAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
        );

        panelDeliveryAddress.setName("panelDeliveryAddress"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        labelAddressD.setColumns(20);
        labelAddressD.setEditable(false);
        labelAddressD.setFont(resourceMap.getFont("labelAddressB.font")); // NOI18N
        labelAddressD.setRows(5);
        labelAddressD.setMargin(new java.awt.Insets(2, 4, 2, 2));
        labelAddressD.setName("labelAddressD"); // NOI18N
        jScrollPane2.setViewportView(labelAddressD);

        javax.swing.GroupLayout panelDeliveryAddressLayout = new javax.swing.GroupLayout(panelDeliveryAddress);
        panelDeliveryAddress.setLayout(panelDeliveryAddressLayout);
        panelDeliveryAddressLayout.setHorizontalGroup(
            panelDeliveryAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE)
        );
        panelDeliveryAddressLayout.setVerticalGroup(
            panelDeliveryAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE)
        );

        jLabel8.setFont(resourceMap.getFont("jLabel8.font")); // NOI18N
        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        buttonBillingAddress.setText(resourceMap.getString("buttonBillingAddress.text")); // NOI18N
        buttonBillingAddress.setFocusPainted(false);
        buttonBillingAddress.setName("buttonBillingAddress"); // NOI18N

        buttonDeliveryAddress.setText(resourceMap.getString("buttonDeliveryAddress.text")); // NOI18N
        buttonDeliveryAddress.setFocusPainted(false);
        buttonDeliveryAddress.setName("buttonDeliveryAddress"); // NOI18N

        // Billing and delivery address panels sit side by side, each with its caption above and
        // its button below.
        javax.swing.GroupLayout panelCustomerAddressLayout = new javax.swing.GroupLayout(panelCustomerAddress);
        panelCustomerAddress.setLayout(panelCustomerAddressLayout);
        panelCustomerAddressLayout.setHorizontalGroup(
            panelCustomerAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCustomerAddressLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCustomerAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelBillingAddress, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonBillingAddress)
                    .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelCustomerAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(buttonDeliveryAddress)
                    .addComponent(jLabel8)
                    .addComponent(panelDeliveryAddress, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelCustomerAddressLayout.setVerticalGroup(
            panelCustomerAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelCustomerAddressLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCustomerAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelCustomerAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelDeliveryAddress, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelBillingAddress, javax.swing.GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelCustomerAddressLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonBillingAddress)
                    .addComponent(buttonDeliveryAddress))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelCustomerMethod.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelCustomerMethod.border.title"))); // NOI18N
        panelCustomerMethod.setName("panelCustomerMethod"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        comboCustomerMethod.setFocusable(false);
        comboCustomerMethod.setName("comboCustomerMethod"); // NOI18N
        // Each change of the customer mode toggles the patron, search and address controls and,
        // after the first run, clears the loaded customer.
        comboCustomerMethod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboCustomerMethodActionPerformed(evt);
            }
        });

        comboPatrons.setFocusable(false);
        comboPatrons.setName("comboPatrons"); // NOI18N
        // Picking a patron loads that patron's stored address. The blank entry at index 0 does
        // nothing.
        comboPatrons.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboPatronsActionPerformed(evt);
            }
        });

        fieldEmail.setText(resourceMap.getString("fieldEmail.text")); // NOI18N
        fieldEmail.setName("fieldEmail"); // NOI18N
        // The Enter key in the search field starts the same search as the search button.
        fieldEmail.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                fieldEmailKeyPressed(evt);
            }
        });

        buttonSearchEmail.setText(resourceMap.getString("buttonSearchEmail.text")); // NOI18N
        buttonSearchEmail.setFocusPainted(false);
        buttonSearchEmail.setName("buttonSearchEmail"); // NOI18N
        buttonSearchEmail.setPreferredSize(new java.awt.Dimension(67, 20));

        // The search mode index (0 for email, 1 for name) is passed unchanged to
        // SalesPlaceNewOrderSearchCustomer.
        comboSearchBy.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Email", "Name" }));
        comboSearchBy.setFocusable(false);
        comboSearchBy.setName("comboSearchBy"); // NOI18N

        javax.swing.GroupLayout panelCustomerMethodLayout = new javax.swing.GroupLayout(panelCustomerMethod);
        panelCustomerMethod.setLayout(panelCustomerMethodLayout);
        panelCustomerMethodLayout.setHorizontalGroup(
            panelCustomerMethodLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCustomerMethodLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboCustomerMethod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboPatrons, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 53, Short.MAX_VALUE)
                .addComponent(comboSearchBy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldEmail, javax.swing.GroupLayout.PREFERRED_SIZE, 123, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonSearchEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelCustomerMethodLayout.setVerticalGroup(
            panelCustomerMethodLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCustomerMethodLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCustomerMethodLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(comboCustomerMethod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboPatrons, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSearchEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldEmail, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboSearchBy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        checkboxCustomerEmail.setText(resourceMap.getString("checkboxCustomerEmail.text")); // NOI18N
        checkboxCustomerEmail.setFocusPainted(false);
        checkboxCustomerEmail.setName("checkboxCustomerEmail"); // NOI18N
        // The checkbox only enables or disables comboEmailDirect. Its state is read again when
        // saving.
        checkboxCustomerEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxCustomerEmailActionPerformed(evt);
            }
        });

        // butActSave sends the selected index, 0 for "indirekt" and 1 for "direkt", as emailMode.
        comboEmailDirect.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "indirekt", "direkt" }));
        comboEmailDirect.setFocusable(false);
        comboEmailDirect.setName("comboEmailDirect"); // NOI18N

        // Stacks the ticket, options, customer-mode and address panels vertically above a bottom
        // row with the email option, Save and Cancel.
        javax.swing.GroupLayout panelEditOrderLayout = new javax.swing.GroupLayout(panelEditOrder);
        panelEditOrder.setLayout(panelEditOrderLayout);
        panelEditOrderLayout.setHorizontalGroup(
            panelEditOrderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEditOrderLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEditOrderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelEditOrderLayout.createSequentialGroup()
                        .addComponent(checkboxCustomerEmail)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(comboEmailDirect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 76, Short.MAX_VALUE)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelOptions, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelCustomerAddress, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelCustomerMethod, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelTicket, javax.swing.GroupLayout.DEFAULT_SIZE, 461, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelEditOrderLayout.setVerticalGroup(
            panelEditOrderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEditOrderLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTicket, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelCustomerMethod, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelCustomerAddress, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addGroup(panelEditOrderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxCustomerEmail)
                    .addComponent(comboEmailDirect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelEditOrder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelEditOrder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to the preferred sizes set by the layouts. The constructor later
        // overrides several panel sizes and packs again.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Total = unit price × selected quantity, so 24.0 × 3 gives "72.00". For promoters and
     * isTBNew, calcTicketPriceByCurrency then overwrites the field in the chosen currency.
     */
    private void quantityItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_quantityItemStateChanged
        float priceNew = ticketSPrice * new Integer(quantity.getSelectedItem().toString());
        NumberFormat numberFormat = new DecimalFormat("0.00");
        String priceString = numberFormat.format(priceNew).toString();
        priceString = priceString.replace(",", ".");
        this.price.setText(priceString);

        if (isPromoter || isTBNew) {
            calcTicketPriceByCurrency();
        }
    }//GEN-LAST:event_quantityItemStateChanged

    /**
     * Only commas are converted, so "12,50" becomes "12.50". Any other text is left for the Float
     * parse in butActSave.
     */
    private void priceFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_priceFocusLost
        String priceString = price.getText();
        if (priceString.contains(",")) {
            priceString = priceString.replace(",", ".");
            price.setText(priceString);
        }

    }//GEN-LAST:event_priceFocusLost

    /**
     * Index meanings depend on isPromoter. Non-promoters have 0 regular customer, 1 database
     * search and 2 new customer; promoters have 0 database search and 1 new customer. Manual
     * address entry is enabled only for the new-customer mode.
     */
    private void comboCustomerMethodActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboCustomerMethodActionPerformed
        fct.setWaitCursor(panelEditOrder);
        int index = comboCustomerMethod.getSelectedIndex();
        if (!isPromoter) {
            if (index == 0) { //Stammkunde

                comboSearchBy.setVisible(false);
                fieldEmail.setVisible(false);
                buttonSearchEmail.setVisible(false);

                checkboxCustomerEmail.setEnabled(false);
                comboPatrons.setVisible(true);
                this.buttonBillingAddress.setEnabled(false);
                this.buttonDeliveryAddress.setEnabled(false);
            } else if (index == 1) { //Email suche

                // Each switch into search mode starts again with search by email.
                comboSearchBy.setVisible(true);
                comboSearchBy.setSelectedIndex(0);

                fieldEmail.setVisible(true);
                buttonSearchEmail.setVisible(true);

                checkboxCustomerEmail.setEnabled(true);
                comboPatrons.setVisible(false);
                this.buttonBillingAddress.setEnabled(false);
                this.buttonDeliveryAddress.setEnabled(false);
            } else {

                comboSearchBy.setVisible(false);
                fieldEmail.setVisible(false);
                buttonSearchEmail.setVisible(false);

                checkboxCustomerEmail.setEnabled(true);
                comboPatrons.setVisible(false);
                this.buttonBillingAddress.setEnabled(true);
                this.buttonDeliveryAddress.setEnabled(true);
            }
        } else {
            if (index == 0) { //Email suche

                comboSearchBy.setVisible(true);
                comboSearchBy.setSelectedIndex(0);

                fieldEmail.setVisible(true);
                buttonSearchEmail.setVisible(true);

                comboPatrons.setVisible(false);
                this.buttonBillingAddress.setEnabled(false);
                this.buttonDeliveryAddress.setEnabled(false);
            } else {

                comboSearchBy.setVisible(false);
                fieldEmail.setVisible(false);
                buttonSearchEmail.setVisible(false);

                comboPatrons.setVisible(false);
                this.buttonBillingAddress.setEnabled(true);
                this.buttonDeliveryAddress.setEnabled(true);
            }
        }
        // Gives the customer-mode panel a fixed height, whichever controls are visible.
        panelCustomerMethod.setPreferredSize(new Dimension(430, 69));
        // The first call happens while ini fills the combo, before patrons exist. Later calls
        // clear the patron choice, the search text and both addresses, so a previously loaded
        // customer can't remain under a new mode.
        if (start) {
            comboPatrons.setSelectedIndex(0);
            fieldEmail.setText("");
            resetAddresses();
        }
        start = true;
        
        fct.setDefaultCursor(panelEditOrder);
    }//GEN-LAST:event_comboCustomerMethodActionPerformed

    /**
     * Loads the address of the patron at comboPatrons index i from patronIDs[i - 1]. It passes md
     * 0, which keeps any delivery address the user has already entered.
     */
    private void comboPatronsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboPatronsActionPerformed
        fct.setWaitCursor(panelEditOrder);
        int index = comboPatrons.getSelectedIndex();

        if (index != 0) {

            int patronID = patronIDs[index - 1];

            String xmlCode = con.MakeUrlRequest("action=GetCustomerAddress&uid=" + patronID);
            xmlClass xml = new xmlClass(35); //SalesAddress

            Object[][] dataP = xml.readXML(xmlCode, "SalesAddress");

            setAddressFromDB(dataP, 0);
        }
        fct.setDefaultCursor(panelEditOrder);
    }//GEN-LAST:event_comboPatronsActionPerformed

    private void fieldEmailKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldEmailKeyPressed
        int key = evt.getKeyCode();

        // Key code 10 is KeyEvent.VK_ENTER.
        if (key == 10) {
            butActSearchEmail();
        }

    }//GEN-LAST:event_fieldEmailKeyPressed

    /**
     * Turns the mode's float price into a two-decimal string: 7.5f prints "7.5", the single
     * fraction digit gets a "0" and the result is "7.50", while 12.0f becomes "12.00". That text
     * becomes the base price, and the displayed cost is then converted to the selected currency.
     */
    private void shippingModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_shippingModeItemStateChanged
        int index = shippingMode.getSelectedIndex();

        String shipPrice = shippingPrices[index] + "";
        if (shipPrice.split("\\.")[1].length() == 1) {
            shipPrice += "0";
        }
        priceShippingOriginal = shipPrice + "";
        shippingCosts.setText(shipPrice + "");

        calcShippingPriceByCurrency();
    }//GEN-LAST:event_shippingModeItemStateChanged

    private void comboCurrencyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboCurrencyActionPerformed
        // The start check skips events fired while the combo is filled during construction, before
        // the prices exist.
        if ((isPromoter || isTBNew) && start) {
            calcTicketPriceByCurrency();
            calcShippingPriceByCurrency();
            String curr = comboCurrency.getSelectedItem().toString();
            labelCurrency.setText(curr);
            labelCurrencyShipping.setText(curr);
        }
    }//GEN-LAST:event_comboCurrencyActionPerformed

    private void checkboxMarketPlacesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxMarketPlacesActionPerformed
        // The marketplace dialog is modal, so the cursor is reset only after it closes.
        if (checkboxMarketPlaces.isSelected()) {

            fct.setWaitCursor(panelEditOrder);
            
            SalesPlaceNewOrderInsertMPSale mps = new SalesPlaceNewOrderInsertMPSale(null, true);
            mps.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            mps.setLocationRelativeTo(this);
            mps.pack();
            mps.setVisible(true);

            fct.setDefaultCursor(panelEditOrder);
            
        } else {
            // Unticking restores the default label, hides the ID field so butActSave no longer
            // requires it, and selects customer mode 0. Selecting mode 0 runs
            // comboCustomerMethodActionPerformed and clears any addresses loaded for the
            // marketplace.
            checkboxCustomerEmail.setEnabled(true);
            ricardoExternalID = "";
            ricardoAlias = "";
            checkboxMarketPlaces.setText("Börse");

            fieldMarketPlaceID.setVisible(false);

            this.revalidate();
            this.repaint();

            comboCustomerMethod.setSelectedIndex(0);

            chosenMP = "";
        }
    }//GEN-LAST:event_checkboxMarketPlacesActionPerformed

    private void checkboxCustomerEmailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxCustomerEmailActionPerformed
        if (checkboxCustomerEmail.isSelected()) {
            comboEmailDirect.setEnabled(true);
        } else {
            comboEmailDirect.setEnabled(false);
        }
    }//GEN-LAST:event_checkboxCustomerEmailActionPerformed

    private void payModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_payModeItemStateChanged
        // payMode index i maps to promoterPaymentMethodIDs[i], and only IDs 2 and 4 show the
        // direct/indirect email choice.
        if (isPromoter) {
            int paymentMethodID = promoterPaymentMethodIDs.get(payMode.getSelectedIndex());
            if (paymentMethodID == 2 || paymentMethodID == 4) {
                comboEmailDirect.setVisible(true);
            } else {
                comboEmailDirect.setVisible(false);
            }
        }
    }//GEN-LAST:event_payModeItemStateChanged

    private void shippingCostsFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_shippingCostsFocusLost
        String shipCosts = shippingCosts.getText().trim();
        if (shipCosts.isEmpty()) {
            shippingCosts.setText("0.00");
        }
    }//GEN-LAST:event_shippingCostsFocusLost

    /**
     * Needs priceSTicketOriginal from getTicketEditData. In the base currency the total is unit ×
     * quantity, for example 24.00 × 2 = "48.00". Otherwise fct.calcPriceByCurrency gets the unit
     * price, the rate of the selected code and the quantity, and its string goes into the price
     * field.
     */
    private void calcTicketPriceByCurrency() {
        String curr = comboCurrency.getSelectedItem().toString();

        float priceNewFloat = (float) 0.00;
        String priceNew = "";
        if (curr.equals(ValdeNixView.currencyShort)) {
            priceNewFloat = new Float(priceSTicketOriginal) * new Integer(quantity.getSelectedItem());
            NumberFormat numberFormat = new DecimalFormat("0.00");
            priceNew = numberFormat.format(priceNewFloat).toString();
            priceNew = priceNew.replace(",", ".");
        } else {
            float rate = new Float(promoterExchangeRates.get(comboCurrency.getSelectedItem()).toString());
            float tickPrice = new Float(priceSTicketOriginal);
            priceNew = fct.calcPriceByCurrency(tickPrice, rate, new Integer(quantity.getSelectedItem()));
        }
        price.setText(priceNew);
    }
    
        /**
         * Shipping is converted as a single item (quantity 1) from priceShippingOriginal. In the
         * base currency the original string is shown unchanged.
         */
        private void calcShippingPriceByCurrency() {
        String curr = comboCurrency.getSelectedItem().toString();

        String priceShippingNew = "";
        if (curr.equals(ValdeNixView.currencyShort)) {
            priceShippingNew = priceShippingOriginal;
        } else {
            float rate = new Float(promoterExchangeRates.get(comboCurrency.getSelectedItem()).toString());
            float shipPrice = new Float(priceShippingOriginal);
            priceShippingNew = fct.calcPriceByCurrency(shipPrice, rate, 1);
        }
        shippingCosts.setText(priceShippingNew);
    }

    /**
     * Copies row 0 of an address result into both arrays. Billing uses columns 1 to 14, delivery
     * columns 15 to 28, and column 29 supplies the email for both. md 0 is the patron path; any
     * other value is the search path.
     */
    private void setAddressFromDB(Object[][] dataA, int md) {
        // Keeps a reference to the current delivery array so the patron path can restore a
        // delivery address the user entered before.
        String[] prevAddressD = valsAddressD;
        valsAddressB = new String[14];
        valsAddressD = new String[14];

        valsAddressB[0] = dataA[0][1].toString(); //Company
        valsAddressB[1] = dataA[0][3].toString(); //FirstName
        valsAddressB[2] = dataA[0][4].toString(); //LastName
        valsAddressB[3] = dataA[0][5].toString(); //Street
        valsAddressB[4] = dataA[0][6].toString(); //Street2
        valsAddressB[5] = dataA[0][7].toString(); //Street3
        valsAddressB[6] = dataA[0][10].toString(); //region
        valsAddressB[7] = dataA[0][8].toString(); //ZIP
        valsAddressB[8] = dataA[0][9].toString(); //City
        valsAddressB[9] = dataA[0][13].toString(); //Phone
        valsAddressB[10] = dataA[0][14].toString(); //Mobile
        valsAddressB[11] = dataA[0][29].toString(); //Email
        valsAddressB[12] = dataA[0][2].toString(); //TitlePredicate
        valsAddressB[13] = dataA[0][11].toString(); //Country

        // Blank phone, mobile and billing email become "-" so the address text and the XML still
        // get a value. The delivery email is not given this default.
        if (valsAddressB[9].isEmpty()) valsAddressB[9] = "-";
        if (valsAddressB[10].isEmpty()) valsAddressB[10] = "-";
        if (valsAddressB[11].isEmpty()) valsAddressB[11] = "-";

        valsAddressD[0] = dataA[0][15].toString(); //Company
        valsAddressD[1] = dataA[0][17].toString(); //FirstName
        valsAddressD[2] = dataA[0][18].toString(); //LastName
        valsAddressD[3] = dataA[0][19].toString(); //Street
        valsAddressD[4] = dataA[0][20].toString(); //Street2
        valsAddressD[5] = dataA[0][21].toString(); //Street3
        valsAddressD[6] = dataA[0][24].toString(); //region
        valsAddressD[7] = dataA[0][22].toString(); //ZIP
        valsAddressD[8] = dataA[0][23].toString(); //City
        valsAddressD[9] = dataA[0][27].toString(); //Phone
        valsAddressD[10] = dataA[0][28].toString(); //Mobile
        valsAddressD[11] = dataA[0][29].toString(); //Email
        valsAddressD[12] = dataA[0][16].toString(); //TitlePredicate
        valsAddressD[13] = dataA[0][25].toString(); //Country

        if (valsAddressD[9].isEmpty()) valsAddressD[9] = "-";
        if (valsAddressD[10].isEmpty()) valsAddressD[10] = "-";

        setAddress(0);

        // Only the search path shows the stored delivery address, and only when it has both a
        // first and a last name. The patron path never shows it.
        if (!valsAddressD[1].isEmpty() && !valsAddressD[2].isEmpty() && md != 0) {
            setAddress(1);
        }
        // On the patron path with a delivery address already set, the user's delivery data
        // replaces the one just read. Without a set delivery address, the new values stay in
        // valsAddressD but are not sent, because isSetAddressD is false.
        if (md == 0 && isSetAddressD) {
            valsAddressD = prevAddressD;
        }

        // A loaded address can always be edited afterwards, whichever customer mode disabled the
        // buttons.
        buttonBillingAddress.setEnabled(true);
        buttonDeliveryAddress.setEnabled(true);
    }

    /**
     * Validates the required inputs, derives the prices and IDs, fills the order template and
     * posts it. On a "SaleID" reply it closes the dialog and offers to open the sale. Any other
     * reply leaves the dialog open without a message.
     */
    private void butActSave() {

        boolean checkMarketPlace = true;
        // A visible marketplace ID field means a marketplace was chosen, and then its ID must not
        // be blank.
        if (fieldMarketPlaceID.isVisible() && fieldMarketPlaceID.getText().trim().isEmpty()) {
            checkMarketPlace = false;
        }

        if (isSetAddressB && ticketID != null && !ticketID.isEmpty() && checkMarketPlace) {

            String quantityS = quantity.getSelectedItem();
            String languageS = language.getSelectedItem();
            int shipModeS = shippingMode.getSelectedIndex();
            // Shipping text accepts a comma as the decimal separator. shippingCostsFocusLost has
            // already turned an empty field into "0.00".
            float shipPrice = new Float(shippingCosts.getText().trim().replace(",", "."));
            shipModeS = shippingIds[shipModeS];
            int payModeInt = 0;
            String payModeS = "";
            // With a promoter ID or isTBNew, the payment is sent as the ID aligned with the
            // payMode index. Otherwise index 0 is sent as "VK" and any other index as "KK".
            if (ValdeNixView.promoterID != 0 || isTBNew) {
                payModeInt = promoterPaymentMethodIDs.get(payMode.getSelectedIndex());
                payModeS = payModeInt + "";
            } else {
                payModeInt = payMode.getSelectedIndex();
                payModeS = (payModeInt == 0) ? "VK" : "KK";
            }

            String shipPriceS = "";
            NumberFormat numberFormat = new DecimalFormat("0.00");
            shipPriceS = numberFormat.format(shipPrice).toString();
            shipPriceS = shipPriceS.replace(",", ".");

            // The total is the price field plus the shipping costs. Both must parse as
            // Float, or this throws.
            float priceSum = new Float(price.getText().trim()) + shipPrice;
            String priceSumS = "";
            NumberFormat numberFormat4 = new DecimalFormat("0.00");
            priceSumS = numberFormat4.format(priceSum).toString();
            priceSumS = priceSumS.replace(",", ".");
            String shipCosts = shippingCosts.getText().trim();
            shipCosts = shipCosts.replace(",", ".");
            
            // Promoter indices are one lower because their combo lacks the regular-customer entry,
            // so cMode is raised by one to match the other numbering. For example, a promoter's
            // database search (index 0) is sent with cIDFromDB and cMode 1, the same as a
            // non-promoter's index 1. The new-customer mode keeps cID 0.
            int cMode = comboCustomerMethod.getSelectedIndex();
            int cID = 0;
            String currency = "";
            if (isPromoter) {
                if (cMode == 0) {
                    cID = cIDFromDB;
                }
                cMode++;
            } else {
                if (cMode == 0) {
                    // Regular customers map comboPatrons index i to patronIDs[i - 1], so a patron
                    // must be selected here.
                    cID = patronIDs[comboPatrons.getSelectedIndex() - 1];
                } else if (cMode == 1) {
                    cID = cIDFromDB;
                }
            }

            String tickPriceS;
            // Without promoter or isTBNew the currency stays empty. Otherwise the rate lookup
            // always succeeds for the base code, which getExchangeRates stores as 1.00. A non-base
            // currency converts the unit price with quantity 1. The base currency sends
            // Float.toString, such as "24.0".
            if (isPromoter || isTBNew) {
                currency = comboCurrency.getSelectedItem().toString();
                float rate = new Float(promoterExchangeRates.get(currency).toString());

                if (!currency.equals(ValdeNixView.currencyShort)) {
                    tickPriceS = fct.calcPriceByCurrency(ticketSPrice, rate, 1);
                } else {
                    tickPriceS = ticketSPrice + "";
                }
            } else {
                tickPriceS = ticketSPrice + "";
            }
            String sendEmail = "false";
            if (checkboxCustomerEmail.isSelected()) {
                sendEmail = "true";
            }
            String isMarketPlace = "false";
            if (checkboxMarketPlaces.isSelected()) {
                isMarketPlace = "true";
            }
            String extID = fieldMarketPlaceID.getText().trim();

            // Each %%%name%%% placeholder is replaced in turn. The closing %%% keeps names such as
            // price and priceS, street and streetD, or marketPlace and marketPlaceID from matching
            // each other, so their order doesn't matter.
            String dataSet = "";
            xmlClass xml = new xmlClass(0); //SalesNewOrder
            dataSet = xml.getSalesPlaceNewOrderXml();
            dataSet = dataSet.replaceAll("%%%quantity%%%", quantityS);
            dataSet = dataSet.replaceAll("%%%ticketID%%%", ticketID);
            dataSet = dataSet.replaceAll("%%%price%%%", priceSumS);
            dataSet = dataSet.replaceAll("%%%priceS%%%", tickPriceS);
            // Free-text values go through xml.utf8_encode. Numeric values, flags, title, country
            // and currency are inserted as they are.
            dataSet = dataSet.replaceAll("%%%language%%%", xml.utf8_encode(languageS));
            dataSet = dataSet.replaceAll("%%%payMode%%%", payModeS);
            dataSet = dataSet.replaceAll("%%%shipMode%%%", shipModeS + "");
            dataSet = dataSet.replaceAll("%%%shipCosts%%%", shipCosts);
            dataSet = dataSet.replaceAll("%%%currency%%%", currency);
            dataSet = dataSet.replaceAll("%%%isMarketPlace%%%", isMarketPlace);
            dataSet = dataSet.replaceAll("%%%marketPlaceID%%%", xml.utf8_encode(extID));
            dataSet = dataSet.replaceAll("%%%ricardoAlias%%%", xml.utf8_encode(ricardoAlias));
            dataSet = dataSet.replaceAll("%%%marketPlace%%%", chosenMP);
            String tbType = (isTBNew) ? "new" : "old";
            dataSet = dataSet.replaceAll("%%%tbType%%%", tbType);
            dataSet = dataSet.replaceAll("%%%cMode%%%", cMode + "");
            dataSet = dataSet.replaceAll("%%%customerID%%%", cID + "");

            dataSet = dataSet.replaceAll("%%%company%%%", xml.utf8_encode(valsAddressB[0]));
            dataSet = dataSet.replaceAll("%%%title%%%", valsAddressB[12]);
            dataSet = dataSet.replaceAll("%%%firstName%%%", xml.utf8_encode(valsAddressB[1]));
            dataSet = dataSet.replaceAll("%%%lastName%%%", xml.utf8_encode(valsAddressB[2]));
            dataSet = dataSet.replaceAll("%%%street%%%", xml.utf8_encode(valsAddressB[3]));
            dataSet = dataSet.replaceAll("%%%street2%%%", xml.utf8_encode(valsAddressB[4]));
            dataSet = dataSet.replaceAll("%%%street3%%%", xml.utf8_encode(valsAddressB[5]));
            dataSet = dataSet.replaceAll("%%%zip%%%", xml.utf8_encode(valsAddressB[7]));
            dataSet = dataSet.replaceAll("%%%city%%%", xml.utf8_encode(valsAddressB[8]));
            dataSet = dataSet.replaceAll("%%%region%%%", xml.utf8_encode(valsAddressB[6]));
            dataSet = dataSet.replaceAll("%%%country%%%", valsAddressB[13]);

            dataSet = dataSet.replaceAll("%%%phone%%%", xml.utf8_encode(valsAddressB[9]));
            dataSet = dataSet.replaceAll("%%%mobile%%%", xml.utf8_encode(valsAddressB[10]));
            dataSet = dataSet.replaceAll("%%%email%%%", xml.utf8_encode(valsAddressB[11]));

            dataSet = dataSet.replaceAll("%%%sendEmail%%%", sendEmail);
            dataSet = dataSet.replaceAll("%%%emailMode%%%", comboEmailDirect.getSelectedIndex() + "");

            // Without a set delivery address only the hasDelAddress flag is filled, and the
            // delivery placeholders are left in the template as they are.
            if (isSetAddressD) {
                dataSet = dataSet.replaceAll("%%%hasDelAddress%%%", "true");

                dataSet = dataSet.replaceAll("%%%companyD%%%", xml.utf8_encode(valsAddressD[0]));
                dataSet = dataSet.replaceAll("%%%titleD%%%", valsAddressD[12]);
                dataSet = dataSet.replaceAll("%%%firstNameD%%%", xml.utf8_encode(valsAddressD[1]));
                dataSet = dataSet.replaceAll("%%%lastNameD%%%", xml.utf8_encode(valsAddressD[2]));
                dataSet = dataSet.replaceAll("%%%streetD%%%", xml.utf8_encode(valsAddressD[3]));
                dataSet = dataSet.replaceAll("%%%street2D%%%", xml.utf8_encode(valsAddressD[4]));
                dataSet = dataSet.replaceAll("%%%street3D%%%", xml.utf8_encode(valsAddressD[5]));
                dataSet = dataSet.replaceAll("%%%zipD%%%", xml.utf8_encode(valsAddressD[7]));
                dataSet = dataSet.replaceAll("%%%cityD%%%", xml.utf8_encode(valsAddressD[8]));
                dataSet = dataSet.replaceAll("%%%regionD%%%", xml.utf8_encode(valsAddressD[6]));
                dataSet = dataSet.replaceAll("%%%countryD%%%", valsAddressD[13]);
                dataSet = dataSet.replaceAll("%%%phoneD%%%", xml.utf8_encode(valsAddressD[9]));
                dataSet = dataSet.replaceAll("%%%mobileD%%%", xml.utf8_encode(valsAddressD[10]));
            } else {
                dataSet = dataSet.replaceAll("%%%hasDelAddress%%%", "false");
            }
            
            int coupon = (isCoupon) ? 1 : 0;
            dataSet = dataSet.replaceAll("%%%isCoupon%%%", coupon + "");
            
            int partnerSale = (isPartnerSale) ? 1 : 0;
            dataSet = dataSet.replaceAll("%%%isPartnerSale%%%", partnerSale + "");

            // The template body is wrapped in the XML head and data-set markers, then sent as the
            // xml parameter of the PlaceNewOrder request.
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
            String result = con.MakeUrlRequest("action=PlaceNewOrder&xml=" + xmlFile);
            
            if (result.contains("SaleID")) {
                performer = "";
                // The dialog is disposed first, and the confirm dialog still uses it as parent. OK
                // opens the sales list filtered to the new sale.
                this.dispose();
                // The reply carries the new sale number after the first '|', which is parsed as an
                // integer.
                int saleID = new Integer(result.split("\\|")[1]);
                int optRes = JOptionPane.showConfirmDialog(this, "Die Bestellung wurde mit der Nummer " + saleID +" erstellt. Soll diese nun angezeigt werden?", "Bestellung erfolgreich erstellt", javax.swing.JOptionPane.OK_CANCEL_OPTION);
                if (optRes == JOptionPane.OK_OPTION) {
                    // Filters the sales list to this sale: the search fields are reset, the sale
                    // ID is filled in, the state filter goes back to its first entry and loading
                    // starts.
                    SalesList.resetSearchFields();
                    SalesList.fieldSID.setText(saleID + "");
                    SalesList.comboSState.setSelectedIndex(0);
                    SalesList.startLoad();
                }
            }
        } else {
            JOptionPane.showMessageDialog(this, "Fehlende Angaben!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void butActChooseTicket() {
        // Opens the ticket chooser with empty IDs and flags, so no ticket is preselected.
        SalesPlaceNewOrderChooseTicket editTicket = new SalesPlaceNewOrderChooseTicket(null, true, 0, "", "", "", false, false);
        editTicket.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        editTicket.setLocationRelativeTo(this);
        editTicket.pack();
        editTicket.setVisible(true);
    }

    private void butActEditTicket() {
        String tickID = ticketID;
        String eveID = eventID;
        String perf = performer;
        // Reopens the chooser with the current ticket, event, performer and the flags from the
        // last getTicketEditData.
        SalesPlaceNewOrderChooseTicket editTicket = new SalesPlaceNewOrderChooseTicket(null, true, salesIDTicket, perf, eveID, tickID, isPartnerSale, isInventory);
        editTicket.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        editTicket.setLocationRelativeTo(this);
        editTicket.pack();
        editTicket.setVisible(true);
    }

    private void butActBillingAddress() {
        // Mode 0 edits the billing array. The editor receives the static array itself together
        // with the current set flag.
        SalesPlaceNewOrderCustomerAddress billing = new SalesPlaceNewOrderCustomerAddress(null, true, 0, valsAddressB, isSetAddressB);
        billing.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        billing.setLocationRelativeTo(this);
        billing.pack();
        billing.setVisible(true);
    }

    private void butActDeliveryAddress() {
        // Mode 1 edits the delivery array in the same way.
        SalesPlaceNewOrderCustomerAddress billing = new SalesPlaceNewOrderCustomerAddress(null, true, 1, valsAddressD, isSetAddressD);
        billing.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        billing.setLocationRelativeTo(this);
        billing.pack();
        billing.setVisible(true);
    }

    /**
     * A search needs at least 3 characters after trimming. Shorter or empty input shows an error
     * instead. The search dialog is modal, so the cursor is reset after it closes.
     */
    private void butActSearchEmail() {
        String email = fieldEmail.getText().trim();
        if (!email.isEmpty() && email.length() >= 3) {
            
            fct.setWaitCursor(panelEditOrder);
            
            SalesPlaceNewOrderSearchCustomer search = new SalesPlaceNewOrderSearchCustomer(null, true, email, comboSearchBy.getSelectedIndex());
            search.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            search.setLocationRelativeTo(this);
            search.pack();
            search.setVisible(true);
            
            fct.setDefaultCursor(panelEditOrder);
        } else {
            String message = "";
            if (email.isEmpty()) {
                message = "Kein Suchbegriff eingegeben!";
            } else if (email.length() < 3) {
                message = "Bitte mindestens 3 Zeichen eingeben!";
            }
            JOptionPane.showMessageDialog(this, message, "Fehler", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Clears both addresses before loading, so isSetAddressD is false and setAddressFromDB shows
     * the stored delivery address when it has both names. The promoter ID is sent with the user
     * ID.
     */
    public void getAddressFromSearch(int userID) {
        
        resetAddresses();
        
        String result = con.MakeUrlRequest("action=GetCustomerAddress&uid=" + userID + "&promoterID=" + ValdeNixView.promoterID);
        xmlClass xml = new xmlClass(35);
        Object[][] dataP = xml.readXML(result, "SalesAddress");
        // Column 0 of the address row is the customer ID that butActSave sends for database-search
        // customers.
        cIDFromDB = new Integer(dataP[0][0].toString());
        setAddressFromDB(dataP, 1);
    }

    /**
     * Builds the display text for one address (mode 0 billing, otherwise delivery), skipping empty
     * company, second and third street, and region lines. It then shows the panel, relabels the
     * button to "Ändern" and sets the matching flag.
     */
    public void setAddress(int mode) {
        String address = "";
        if (mode == 0) { //valsAddressB

            if (!valsAddressB[0].isEmpty()) {
                address += valsAddressB[0] + "\n"; //Company
            }

            // Title value "1" prints "Herr" and any other value prints "Frau".
            String title = (valsAddressB[12].equals("1")) ? "Herr" : "Frau";
            address += title + " " + valsAddressB[1] + " " + valsAddressB[2] + "\n" + valsAddressB[3] + "\n"; //FirstName ,LastName, Street

            if (!valsAddressB[4].isEmpty()) {
                address += valsAddressB[4] + "\n"; //Street2
            }
            if (!valsAddressB[5].isEmpty()) {
                address += valsAddressB[5] + "\n"; //Street3
            }
            address += valsAddressB[7] + " " + valsAddressB[8] + "\n"; //ZIP, City
            if (!valsAddressB[6].isEmpty()) {
                address += valsAddressB[6] + "\n"; //Region
            }
            address += valsAddressB[13] + "\n\n"; //Country

            // Only the billing text includes the email. Both texts end with phone and mobile,
            // which are "-" when loaded blank.
            address += "Email:\n" + valsAddressB[11]; //email

            address += "\n\nTel.: " + valsAddressB[9]; //Phone
            address += "\nMobil: " + valsAddressB[10]; //Mobile

            labelAddressB.setText(address);
            // Moving the caret to the start scrolls the text area back to the top after the text
            // is replaced.
            labelAddressB.setCaretPosition(0);
            buttonBillingAddress.setText("Ändern");
            panelCustomerAddress.setPreferredSize(new Dimension(430, 209));

            panelBillingAddress.setVisible(true);
            this.pack();
            isSetAddressB = true;

        } else { //valsAddressD

            if (!valsAddressD[0].isEmpty()) {
                address += valsAddressD[0] + "\n"; //Company
            }

            String title = (valsAddressD[12].equals("1")) ? "Herr" : "Frau";
            address += title + " " + valsAddressD[1] + " " + valsAddressD[2] + "\n" + valsAddressD[3] + "\n"; //FirstName ,LastName, Street

            if (!valsAddressD[4].isEmpty()) {
                address += valsAddressD[4] + "\n"; //Street2
            }
            if (!valsAddressD[5].isEmpty()) {
                address += valsAddressD[5] + "\n"; //Street3
            }
            address += valsAddressD[7] + " " + valsAddressD[8] + "\n"; //ZIP, City
            if (!valsAddressD[6].isEmpty()) {
                address += valsAddressD[6] + "\n"; //Region
            }
            address += valsAddressD[13]; //Country
            address += "\n\nTel.:" + valsAddressD[9]; //Phone 
            address += "\nMobil:" + valsAddressD[10]; //Mobile

            labelAddressD.setText(address);
            labelAddressD.setCaretPosition(0);
            buttonDeliveryAddress.setText("Ändern");
            panelCustomerAddress.setPreferredSize(new Dimension(430, 209));

            panelDeliveryAddress.setVisible(true);
            this.pack();
            isSetAddressD = true;

        }
    }

    /**
     * Shows the chosen marketplace name and external ID. For most marketplace names it also
     * switches to database search and loads the customer for a derived account ID. The accountID
     * parameter is not read here.
     */
    public void setMP(String mp, String id, int accountID) {
        checkboxMarketPlaces.setText(mp);
        chosenMP = mp;
        fieldMarketPlaceID.setVisible(true);
        fieldMarketPlaceID.setText(id);

        this.revalidate();
        this.repaint();
        
        int marketPlaceAccountID = 0;
        // Promoters always use a fixed constant. Other users use their own ValdeNixView.userID
        // when the admin type is "broker", and another fixed constant otherwise.
        if (isPromoter) {
            marketPlaceAccountID = 187416;
        } else {
            // Selecting index 1 fires comboCustomerMethodActionPerformed, which clears any loaded
            // addresses before the lookup below fills them again. For the one marketplace name
            // compared literally here, both steps are skipped.
            if (!mp.equals("eBay Kleinanzeigen")) {
                comboCustomerMethod.setSelectedIndex(1);
            }
            marketPlaceAccountID = (ValdeNixView.adminType.equals("broker")) ? ValdeNixView.userID : 159599;
        }
        
        if (!mp.equals("eBay Kleinanzeigen")) {
            getAddressFromSearch(marketPlaceAccountID);
        }
    }

    /**
     * Routes every button by its action command and shows the wait cursor while the action runs.
     * Modal dialogs opened by the actions keep the wait cursor until they close.
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            
            fct.setWaitCursor(panelEditOrder);
            
            switch (e.getActionCommand()) {
                case "save":
                    butActSave();
                    break;
                case "cancel":
                    dispose();
                    break;
                case "chooseTicket":
                    butActChooseTicket();
                    break;
                case "editTicket":
                    butActEditTicket();
                    break;
                case "billingAddress":
                    butActBillingAddress();
                    break;
                case "deliveryAddress":
                    butActDeliveryAddress();
                    break;
                case "searchEmail":
                    butActSearchEmail();
                    break;
                default:
                    break;
            }
            
            fct.setDefaultCursor(panelEditOrder);
        }

    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonBillingAddress;
    /**
     * Components are generated by the form editor. Those marked static are shared by all dialogs
     * and belong to whichever instance ran initComponents last.
     */
    private javax.swing.JButton buttonCancel;
    private static javax.swing.JButton buttonChooseTicket;
    private javax.swing.JButton buttonDeliveryAddress;
    private static javax.swing.JButton buttonEditTicket;
    private static javax.swing.JButton buttonSave;
    private javax.swing.JButton buttonSearchEmail;
    private javax.swing.JCheckBox checkboxCustomerEmail;
    /**
     * Public so that code outside this class can read or change the marketplace checkbox.
     */
    public javax.swing.JCheckBox checkboxMarketPlaces;
    private javax.swing.JComboBox comboCurrency;
    private javax.swing.JComboBox comboCustomerMethod;
    private javax.swing.JComboBox comboEmailDirect;
    private javax.swing.JComboBox comboPatrons;
    private javax.swing.JComboBox comboSearchBy;
    private javax.swing.JTextField fieldEmail;
    private javax.swing.JTextField fieldMarketPlaceID;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private static javax.swing.JTextArea labelAddressB;
    private static javax.swing.JTextArea labelAddressD;
    private javax.swing.JLabel labelChooseCurrency;
    private static javax.swing.JLabel labelCurrency;
    private static javax.swing.JLabel labelCurrencyShipping;
    private static javax.swing.JLabel labelEventData;
    private static javax.swing.JLabel labelPrice;
    private javax.swing.JLabel labelShippingCosts;
    private static javax.swing.JLabel labelTicketCat;
    private static javax.swing.JLabel labelTicketEvent;
    private static java.awt.Choice language;
    private static javax.swing.JPanel panelBillingAddress;
    private static javax.swing.JPanel panelCustomerAddress;
    private javax.swing.JPanel panelCustomerMethod;
    private static javax.swing.JPanel panelDeliveryAddress;
    private javax.swing.JPanel panelEditOrder;
    private javax.swing.JPanel panelOptions;
    private static javax.swing.JPanel panelTicket;
    private static java.awt.Choice payMode;
    private static javax.swing.JTextField price;
    /**
     * Static, which lets the static iniQuantitySelection fill it. Its items are the quantity
     * strings parsed in the price calculations and sent as the order quantity.
     */
    private static java.awt.Choice quantity;
    private javax.swing.JTextField shippingCosts;
    private static java.awt.Choice shippingMode;
    // End of variables declaration//GEN-END:variables

}
