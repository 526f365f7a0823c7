/*
 * Edits one existing sales order in a modal dialog. The constructor pulls the order from the
 * server, fills the quantity, price, language, payment, shipping and seller controls, and copies
 * each original value into a static "Old" field. Every control listener ends in checkMadeChanges,
 * which compares the current selections with those originals and enables Save only when something
 * differs. For promoter or "new" orders, calcFees recomputes the payment fee along the way. The
 * static getTicketEditData lets other code push a newly chosen ticket into the open dialog, while
 * Save fills an XML template with old and new values, posts it as an EditSale request and, on
 * "OK", closes the dialog and reloads the sales list.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;

public class SalesEditOrder extends javax.swing.JDialog {

    /**
     * Set-up order matters: initComponents creates the controls that every later step fills, and
     * tbType is set before ini because ini branches on it. ini runs before getSalesData, which
     * selects entries in the language and payment lists that ini fills. iniShipMode and
     * iniComboSeller run after getSalesData because they need the order's shipping mode name and
     * sellerIDOld.
     */
    public SalesEditOrder(java.awt.Frame parent, boolean modal, int salesID, int row, String tbTy) {
        super(parent, modal);
        initComponents();
        tbType = tbTy;
        setTitle("Bestellung Nr. " + salesID + " editieren");
        fct.loadProgramIconAWT((java.awt.Frame)getOwner());
        // dialog can not be resized
        this.setResizable(false);
        // The two upper panels get fixed preferred sizes; with resizing off, the dialog keeps the
        // size that pack computes from them.
        this.panelTicket.setPreferredSize(new Dimension(430, 191));
        this.panelOptions.setPreferredSize(new Dimension(430, 128));
        // A promoter admin gets no seller-account panel, and the dialog is repacked without its
        // space. Otherwise an "old" order hides the fee field, its label, its currency label and
        // the renew icon, since the change handlers calculate fees only for promoter or "new"
        // orders. A non-promoter "new" order keeps both panels and the fee row.
        if (ValdeNixView.adminType.equals("promoter")) {
            isPromoter = true;
            this.panelSellerAccount.setVisible(false);
            this.pack();
        } else if (tbType.equals("old")) {
            this.labelFee.setVisible(false);
            this.paymentFee.setVisible(false);
            this.labelCurrencyFee.setVisible(false);
            this.renewFees.setVisible(false);
        }
        this.ini();
        rowEditing = row;
        // get data of the order
        this.getSalesData(salesID);
        // The order stores its shipping mode as a name in column 7. iniShipMode turns that name
        // into the index selectedShipMode, which is selected here and later serves as the
        // reference for shipModeCh.
        this.iniShipMode(data[0][7].toString().trim());
        this.shippingMode.select(this.selectedShipMode);
        this.iniComboSeller();
        // initially button "Edit" for ticket editing is active
        this.buttonEditTicket.requestFocus();
        this.salesIDTicket = salesID;
        // reset changed
        this.buttonSave.setEnabled(false);
        this.quantityCh = false;
        this.ticketCh = false;
        this.priceCh = false;
        this.languageCh = false;
        this.payModeCh = false;
        this.shipModeCh = false;
        this.ticketIDChanged = false;
        feeCh = false;
        // These command strings are the keys that ButtonActionListener switches on, so renaming
        // one needs the matching case changed as well.
        this.buttonSave.setActionCommand("save");
        this.buttonCancel.setActionCommand("cancel");
        this.buttonEditTicket.setActionCommand("editTicket");
        // create Listener for Buttons
        ActionListener actionListener = new ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);
        buttonEditTicket.addActionListener(actionListener);
        //currency dropDown invisible at beginning
        this.labelChooseCurrency.setVisible(false); 
        this.comboCurrency.setVisible(false);       
    }

    /**
     * initialize all dropdowns etc.
     */
    private void ini() {
        // Languages are added in this order, and getSalesData selects the order's language by
        // exact text. A stored language missing from this list leaves the first entry selected,
        // and checkMadeChanges then reports languageCh at once.
        String[] languages = {"deutsch", "englisch", "französisch", "italienisch", "spanisch", "holländisch",
                "tschechisch", "polnisch", "türkisch", "russisch", "arabisch"};
        for (int x = 0; x < languages.length; x++) {
            this.language.add(languages[x]);
        }
        // fill drop down with payment methods (old TB orders simply "Überweisung"/"Kreditkarte")
        if (this.isPromoter || tbType.equals("new")) {
            for (int x = 0; x < ValdeNixView.promoterPaymentMethodIDs.size(); x++) {
                this.payMode.addItem(ValdeNixView.promoterPaymentMethods.get(x));
                this.promoterPaymentMethodIDs.add(ValdeNixView.promoterPaymentMethodIDs.get(x));
            }
        } else {
            // Old orders offer two fixed entries. Index 0 is compared and sent as payment code
            // "VK", index 1 as "KK".
            String[] mode = {"Überweisung", "Kreditkarte"};
            for (int x = 0; x < mode.length; x++) {
                this.payMode.addItem(mode[x]);
            }
        }
        // The direct/indirect email chooser starts hidden and disabled. Payment methods 2 and 4
        // make it visible, and ticking the customer email checkbox enables it.
        this.comboEmailDirect.setEnabled(false);
        this.comboEmailDirect.setVisible(false);        
        
        // Only promoters see the customer email checkbox, so for everyone else sendEmail in the
        // save record stays "false".
        if (!this.isPromoter) {
            this.checkboxCustomerEmail.setVisible(false);
        }
        
        // Exchange rates are fetched only where getTicketEditData may convert prices, that is, for
        // promoter or "new" orders.
        if (this.isPromoter || tbType.equals("new")) {            
            this.getExchangeRates(); 
        }      
    }
    
    /**
     * fill dropdown with own account and partner sellers
     */
    private void iniComboSeller() {
        // Partner names arrive as XML rows with the display name in column 0 and the partner ID in
        // column 1. The combo gets the own account at index 0 with ID 0, then each partner x at
        // index x + 1, with partnerIDs filled in the same order. Example: rows ("A", 17) and ("B",
        // 42) with sellerIDOld 42 give entries own, " A", " B", partnerIDs [0, 17, 42] and index 2
        // selected. An unmatched sellerIDOld leaves index 0 selected.
        xmlClass xmlC = new xmlClass(2);
        String partner = this.con.MakeUrlRequest("action=GetAdminNames&type=partner");
        this.arrayPartner = xmlC.readXML(partner, "MessagesPartner");
        this.partnerIDs.clear();
        this.comboSeller.addItem(ValdeNixView.ownAccountName);
        this.partnerIDs.add(0);
        int index = 0;
        for (int x = 0; x < this.arrayPartner.length; x++) {
            this.comboSeller.addItem(" " + this.arrayPartner[x][0]);
            int key = new Integer(this.arrayPartner[x][1].toString());
            this.partnerIDs.add(key);
            if (key == sellerIDOld) {
                index = x + 1;
            }
        }
        this.comboSeller.setSelectedIndex(index);
        start = true; // to suppress check when dropdown values are inserted
    }

    /**
     * Static so getTicketEditData can rebuild the list for a new ticket. The server answers
     * "max|split"; both parts are parsed as integers, and
     * Functions.getTicketQuantitiesByMaxQuantityAndSplit turns them into the allowed quantities,
     * which are added as strings. getSalesData passes the order's current quantity as hasTix, and
     * getTicketEditData passes 0. A response without "|" makes resArr[1] throw.
     */
    public static void iniQuantitySelection(int tickID, int hasTix) {
        quantity.removeAll();
        String result = con.MakeUrlRequest("action=GetMaxQuantityAndSplitTypeByTicketID&ticketID=" + tickID + "&hasTix=" + hasTix);
        String[] resArr = result.split("\\|");
        int quant = new Integer(resArr[0]);
        int split = new Integer(resArr[1]);
        ArrayList<Integer> quantities = Functions.getTicketQuantitiesByMaxQuantityAndSplit(quant, split);
        for (int x = 0; x < quantities.size(); x++) {
            quantity.add(quantities.get(x) + "");
        }     
    }

    /**
     * get data for order to edit
     * @param salesID 
     */
    private void getSalesData(int salesID) {
        // Only row 0 of the result is read. Its columns are used as follows: 0 quantity, 1 event
        // title, 2 event data, 3 category, 4 total price, 5 language, 6 payment, 7 shipping mode
        // name, 8 and 9 the event and ticket IDs handed on by butActEditTicket, 10 currency, 12
        // unit price, 13 ticket ID, 14 currency factor, 15 seller ID, 16 shipping price, 17 fee
        // and 18 inventory flag.
        String xmlCode = this.con.MakeUrlRequest("action=GetSalesEditDataByID&id=" + salesID + "&promoterID=" + ValdeNixView.promoterID + "&tbType=" + tbType);
        xmlClass xml = new xmlClass(19);
        this.data = xml.readXML(xmlCode, "SalesDataByID");
        this.quantityOld = data[0][0].toString();
        this.ticketOld = data[0][13].toString();
        this.priceOld = data[0][4].toString();
        this.languageOld = data[0][5].toString();
        this.payModeOld = data[0][6].toString();
        this.shipModeOld = data[0][7].toString().trim();
        this.ticketEventOld = data[0][1].toString();
        this.eventDataOld = data[0][2].toString();
        this.ticketCatOld = data[0][3].toString();
        this.currencyOld = data[0][10].toString();
        this.ticketSPriceOld = data[0][12].toString();  
        this.ticketOld = data[0][13].toString();
        // currFactor decides in getTicketEditData how a new ticket's price is converted. Any value
        // other than exactly 1 scales the price and rounds it up; 1 takes the exchange-rate path
        // instead.
        this.currFactor = new Float(data[0][14].toString());
        this.sellerIDOld = new Integer(data[0][15].toString());
        this.shipPriceOld = data[0][16].toString();
        // init display of same ticket category editData
        this.ticketID = this.ticketOld;
        this.iniQuantitySelection(new Integer(this.ticketID), new Integer(this.quantityOld));
        this.quantity.select(this.quantityOld);
        this.price.setText(this.priceOld);
        this.priceShipping.setText(this.shipPriceOld);
        this.language.select(this.languageOld);
        // For promoter and "new" orders, payModeOld holds a numeric method ID, which is mapped to
        // its payMode index. indexOf returns -1 for an ID not in the list, and Math.max turns that
        // into 0. Example: IDs [1, 2, 4] with stored 4 select index 2, and stored 7 selects index
        // 0.
        int selPayMode = 0;
        if (this.isPromoter || tbType.equals("new")) {
            int pModeOld = new Integer(this.payModeOld);
            selPayMode = Math.max(0, this.promoterPaymentMethodIDs.indexOf(pModeOld));
            // show comboBox to choose email mode for payment methods 2 and 4
            if (pModeOld == 2 || pModeOld == 4) {
                this.comboEmailDirect.setVisible(true);
            }
            this.paymentFee.setText(data[0][17].toString());
        } else {           
            // Old orders store a code instead of an ID: "KK" selects the second entry, and any
            // other value keeps the first.
            if (this.payModeOld.equals("KK")) {
                selPayMode = 1;
            }
        }       
        this.payMode.select(selPayMode);
        this.labelTicketEvent.setText(this.ticketEventOld);
        this.labelEventData.setText(this.eventDataOld);
        // The category label reads "category (unit price currency)", the same format
        // getTicketEditData uses after a ticket change.
        this.labelTicketCat.setText(this.ticketCatOld + " (" + this.ticketSPriceOld + " " + this.currencyOld + ")");
        this.labelCurrency.setText(this.currencyOld);
        this.labelCurrencyShipping.setText(this.currencyOld);
        this.labelCurrencyFee.setText(this.currencyOld);
        this.comboCurrency.setSelectedItem(this.currencyOld);
        // ticketSPrice is the unit price that quantityItemStateChanged and butActSave multiply by
        // the selected quantity.
        this.ticketSPrice = new Float(this.ticketSPriceOld);
        this.isInventory = (data[0][18].toString().equals("1"));
    }

    /**
     * create Items in shipping mode dropdown
     * @param sel 
     */
    private void iniShipMode(String sel) {
        // Shipping rows carry the ID in column 0, the name in column 1 and the price in column 2.
        // shippingIds and shippingPrices hold them at the same index as the Choice entry.
        // selectedShipMode becomes the index whose trimmed name equals sel, which is how the
        // stored name becomes an ID for comparison. If no name matches, it keeps its previous
        // static value, which is 0 unless an earlier dialog set it.
        xmlClass xml = new xmlClass(3);
        String xmlCode = this.con.MakeUrlRequest("action=GetShippingModes&promoterID=" + ValdeNixView.promoterID);
        this.dataShip = xml.readXML(xmlCode, "ShippingModes");
        this.shippingIds = new int[this.dataShip.length];
        this.shippingPrices = new float[this.dataShip.length];
        for (int x = 0; x < this.dataShip.length; x++) {
            int shipKey = Integer.parseInt(this.dataShip[x][0].toString());
            this.shippingMode.addItem(this.dataShip[x][1].toString().trim());
            this.shippingIds[x] = shipKey;
            this.shippingPrices[x] = new Float(this.dataShip[x][2].toString());
            if (sel.equals(this.dataShip[x][1].toString().trim())) {
                this.selectedShipMode = x;
            }           
        }
    }

    /**
     * get Ticket Edit Data (performer, event, category & price)
     * @param tickID
     * @param evID
     * @param currency
     * @param currIndex
     * @param isInv 
     */
    public static void getTicketEditData(int tickID, int evID, String currency, int currIndex, boolean isInv) {
        // Runs once another ticket has been chosen for the order. The quantity list is rebuilt for
        // the new ticket and the order's original quantity reselected, then the ticket's data is
        // fetched. Its columns hold 0 performer text, 1 to 3 event parts, 4 category and 5 base
        // unit price. After the price conversion, the labels and price field are refreshed and the
        // IDs stored. Fees are then recalculated for promoter or "new" orders, and the Save state
        // is updated.
        iniQuantitySelection(tickID, 0);      
        quantity.select(quantityOld);
        isInventory = isInv;
        String inventory = isInv ? "1" : "0"; 
        String xmlCode = con.MakeUrlRequest("action=GetTicketEditData&id=" + tickID + "&isInventory=" + inventory);
        xmlClass xml = new xmlClass(6);
        dataEd = xml.readXML(xmlCode, "TicketEditData");
        // With a factor other than 1, the unit price is scaled, formatted to two decimals, cut to
        // its whole part and raised by one. Example: 45.20 x 1.1 = 49.72, whose whole part 49
        // gives 50.00; an exact 40 x 1.25 = 50.00 gives 51.00. The comma is replaced because
        // DecimalFormat follows the default locale, whose decimal comma split on "." would not
        // find.
        if (currFactor != 1) {
            ticketSPrice = new Float(dataEd[0][5].toString()) * currFactor;
            // take the whole number part of the converted price
            NumberFormat numberFormat1 = new DecimalFormat("0.00");
            String priceSString = numberFormat1.format(ticketSPrice).toString();
            priceSString = priceSString.replace(",", ".");
            String[] priceArr = priceSString.split("\\.");
            String pr = priceArr[0];
            int prI = new Integer(pr);
            // add one unit to the whole number
            prI++;
            priceSString = prI + ".00";
            ticketSPrice = new Float(priceSString); 
        } else {
            // With factor 1, the ticket's own price is kept. For promoter or "new" orders, a
            // currency other than ValdeNixView.currencyShort is converted with its rate from
            // promoterExchangeRates through fct.calcPriceByCurrency. The three currency labels and
            // currencyOld then take the chosen currency, which butActSave sends. A currency
            // missing from the map makes get return null, and toString then throws.
            ticketSPrice = new Float(dataEd[0][5].toString());   
            if (isPromoter || tbType.equals("new")) {
                if (!currency.equals(ValdeNixView.currencyShort)) {
                    float rate = new Float(promoterExchangeRates.get(currency).toString());
                    ticketSPrice = new Float(fct.calcPriceByCurrency(ticketSPrice, rate, 1));
                }                
                labelCurrency.setText(currency);
                labelCurrencyShipping.setText(currency);
                labelCurrencyFee.setText(currency);
                currencyOld = currency;
            }
        }               
        // Same two-decimal, point-separated format as elsewhere, here used for the unit price in
        // the category label.
        NumberFormat numberFormat2 = new DecimalFormat("0.00");
        String ticketSPriceString = numberFormat2.format(ticketSPrice).toString();
        ticketSPriceString = ticketSPriceString.replace(",", ".");
        labelTicketEvent.setText(dataEd[0][0].toString());  
        String event = dataEd[0][1].toString() + " (" + dataEd[0][2].toString() + "), " + dataEd[0][3].toString();
        labelEventData.setText(event);
        labelTicketCat.setText(dataEd[0][4].toString() + " (" + ticketSPriceString + " " + currencyOld + ")");
        // The total price field is overwritten with quantity times unit price, discarding any
        // price typed earlier. Example: quantity 3 at 50.00 gives 150.00.
        float priceNew = new Float(quantity.getSelectedItem()) * ticketSPrice;    
        NumberFormat numberFormat3 = new DecimalFormat("0.00");
        String priceString = numberFormat3.format(priceNew).toString();
        priceString = priceString.replace(",", ".");
        price.setText(priceString);
        // store values in class vars
        ticketID = tickID + "";
        eventID = evID + "";
        // for later editing
        performer = dataEd[0][0].toString();        
        ticketIDChanged = !ticketID.equals(ticketOld);
        // calculate fees for ticket price change etc.
        if (isPromoter || tbType.equals("new")) {
            calcFees();
            
        }
        checkMadeChanges();
    }    
             
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Controls are created first, then configured from the resource map, wired to their
        // listeners and placed with GroupLayout. The controls whose fields are declared static are
        // the ones the static helpers read and write.
        panelEditOrder = new javax.swing.JPanel();
        panelTicket = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        labelTicketEvent = new javax.swing.JLabel();
        labelTicketCat = new javax.swing.JLabel();
        labelEventData = new javax.swing.JLabel();
        quantity = new java.awt.Choice();
        price = new javax.swing.JTextField();
        labelCurrency = new javax.swing.JLabel();
        buttonEditTicket = new javax.swing.JButton();
        priceShipping = new javax.swing.JTextField();
        labelShippingCosts = new javax.swing.JLabel();
        labelCurrencyShipping = new javax.swing.JLabel();
        labelChooseCurrency = new javax.swing.JLabel();
        comboCurrency = new javax.swing.JComboBox<String>();
        labelFee = new javax.swing.JLabel();
        paymentFee = new javax.swing.JTextField();
        labelCurrencyFee = new javax.swing.JLabel();
        renewFees = new javax.swing.JLabel();
        panelOptions = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        language = new java.awt.Choice();
        payMode = new java.awt.Choice();
        shippingMode = new java.awt.Choice();
        buttonSave = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();
        panelSellerAccount = new javax.swing.JPanel();
        comboSeller = new javax.swing.JComboBox<String>();
        checkboxCustomerEmail = new javax.swing.JCheckBox();
        comboEmailDirect = new javax.swing.JComboBox<String>();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelEditOrder.setName("panelEditOrder"); // NOI18N

        // Titles, label texts, fonts and the renew icon come from this class's resource map by key
        // rather than from literals in this code.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesEditOrder.class);
        panelTicket.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelTicket.border.title"))); // NOI18N
        panelTicket.setName("panelTicket"); // NOI18N
        panelTicket.setPreferredSize(new java.awt.Dimension(430, 191));

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        jLabel1.setPreferredSize(new java.awt.Dimension(80, 14));

        jLabel2.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N
        jLabel2.setPreferredSize(new java.awt.Dimension(80, 14));

        jLabel4.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N
        jLabel4.setPreferredSize(new java.awt.Dimension(80, 14));

        labelTicketEvent.setText(resourceMap.getString("labelTicketEvent.text")); // NOI18N
        labelTicketEvent.setName("labelTicketEvent"); // NOI18N
        labelTicketEvent.setPreferredSize(new java.awt.Dimension(290, 14));

        labelTicketCat.setText(resourceMap.getString("labelTicketCat.text")); // NOI18N
        labelTicketCat.setName("labelTicketCat"); // NOI18N
        labelTicketCat.setPreferredSize(new java.awt.Dimension(290, 14));

        labelEventData.setText(resourceMap.getString("labelEventData.text")); // NOI18N
        labelEventData.setName("labelEventData"); // NOI18N
        labelEventData.setPreferredSize(new java.awt.Dimension(290, 14));

        quantity.setName("quantity"); // NOI18N
        // quantity, language, payMode, shippingMode and comboSeller report selection changes
        // through item listeners, and each handler ends in checkMadeChanges; comboSeller does so
        // only once start is set.
        quantity.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                quantityItemStateChanged(evt);
            }
        });

        price.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        price.setText(resourceMap.getString("price.text")); // NOI18N
        price.setName("price"); // NOI18N
        price.setPreferredSize(new java.awt.Dimension(80, 20));
        // The price field has two listeners: focus loss normalizes a decimal comma and rechecks
        // all changes, while each key release compares only the price text.
        price.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                priceFocusLost(evt);
            }
        });
        price.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                priceKeyReleased(evt);
            }
        });

        labelCurrency.setText(resourceMap.getString("labelCurrency.text")); // NOI18N
        labelCurrency.setName("labelCurrency"); // NOI18N

        buttonEditTicket.setText(resourceMap.getString("buttonEditTicket.text")); // NOI18N
        buttonEditTicket.setFocusPainted(false);
        buttonEditTicket.setName("buttonEditTicket"); // NOI18N

        priceShipping.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        priceShipping.setText(resourceMap.getString("priceShipping.text")); // NOI18N
        priceShipping.setName("priceShipping"); // NOI18N
        priceShipping.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                priceShippingKeyReleased(evt);
            }
        });

        labelShippingCosts.setFont(resourceMap.getFont("labelShippingCosts.font")); // NOI18N
        labelShippingCosts.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelShippingCosts.setText(resourceMap.getString("labelShippingCosts.text")); // NOI18N
        labelShippingCosts.setName("labelShippingCosts"); // NOI18N

        labelCurrencyShipping.setText(resourceMap.getString("labelCurrencyShipping.text")); // NOI18N
        labelCurrencyShipping.setName("labelCurrencyShipping"); // NOI18N

        labelChooseCurrency.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelChooseCurrency.setText(resourceMap.getString("labelChooseCurrency.text")); // NOI18N
        labelChooseCurrency.setName("labelChooseCurrency"); // NOI18N

        // Fixed three-entry currency list. The constructor hides it, and getSalesData selects the
        // order's currency in it.
        comboCurrency.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "CHF", "EUR", "GBP" }));
        comboCurrency.setFocusable(false);
        comboCurrency.setName("comboCurrency"); // NOI18N

        labelFee.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        labelFee.setText(resourceMap.getString("labelFee.text")); // NOI18N
        labelFee.setName("labelFee"); // NOI18N

        paymentFee.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        paymentFee.setText(resourceMap.getString("paymentFee.text")); // NOI18N
        paymentFee.setName("paymentFee"); // NOI18N
        paymentFee.setPreferredSize(new java.awt.Dimension(50, 20));

        labelCurrencyFee.setText(resourceMap.getString("labelCurrencyFee.text")); // NOI18N
        labelCurrencyFee.setName("labelCurrencyFee"); // NOI18N

        renewFees.setIcon(resourceMap.getIcon("renewFees.icon")); // NOI18N
        renewFees.setText(resourceMap.getString("renewFees.text")); // NOI18N
        renewFees.setToolTipText(resourceMap.getString("renewFees.toolTipText")); // NOI18N
        renewFees.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        renewFees.setName("renewFees"); // NOI18N
        // The renew label acts as a button: a click recalculates the fee through calcFees.
        renewFees.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                renewFeesMouseClicked(evt);
            }
        });

        GroupLayout panelTicketLayout = new GroupLayout(panelTicket);
        panelTicket.setLayout(panelTicketLayout);
        // Horizontally, each ticket-panel row is a label, an 18-pixel gap and its control. Price
        // and shipping share one column, followed by their currency labels and then a column
        // holding either the fee group or the currency chooser.
        panelTicketLayout.setHorizontalGroup(
            panelTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelTicketLayout.createSequentialGroup()
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelTicketCat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelTicketEvent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelEventData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(buttonEditTicket)))
                    .addGroup(panelTicketLayout.createSequentialGroup()
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(quantity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelTicketLayout.createSequentialGroup()
                        .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(labelShippingCosts, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(priceShipping)
                            .addComponent(price, GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelCurrencyShipping)
                            .addComponent(labelCurrency))
                        .addGap(18, 18, 18)
                        // PAYMENT FEE
                        .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelTicketLayout.createSequentialGroup()
                                .addComponent(labelFee, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(paymentFee, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(labelCurrencyFee, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(renewFees, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE))
                            .addGroup(panelTicketLayout.createSequentialGroup()
                                .addComponent(labelChooseCurrency)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(comboCurrency, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        panelTicketLayout.setVerticalGroup(
            panelTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(quantity, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelTicketEvent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelEventData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelTicketCat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonEditTicket, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(price, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelCurrency)
                        .addComponent(labelChooseCurrency)
                        .addComponent(comboCurrency, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelTicketLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(priceShipping, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelShippingCosts)
                    .addComponent(labelCurrencyShipping)
                    .addComponent(labelFee)
                    .addComponent(paymentFee, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelCurrencyFee)
                    .addComponent(renewFees, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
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
        language.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                languageItemStateChanged(evt);
            }
        });

        payMode.setName("payMode"); // NOI18N
        payMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                payModeItemStateChanged(evt);
            }
        });

        shippingMode.setName("shippingMode"); // NOI18N
        shippingMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                shippingModeItemStateChanged(evt);
            }
        });

        GroupLayout panelOptionsLayout = new GroupLayout(panelOptions);
        panelOptions.setLayout(panelOptionsLayout);
        panelOptionsLayout.setHorizontalGroup(
            panelOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOptionsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel6)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addGap(18, 18, 18)
                .addGroup(panelOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(language, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(payMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shippingMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(297, Short.MAX_VALUE))
        );
        panelOptionsLayout.setVerticalGroup(
            panelOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOptionsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(language, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelOptionsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(payMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelOptionsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(shippingMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(110, 23));

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(110, 23));

        panelSellerAccount.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelSellerAccount.border.title"))); // NOI18N
        panelSellerAccount.setName("panelSellerAccount"); // NOI18N

        comboSeller.setName("comboSeller"); // NOI18N
        comboSeller.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                comboSellerItemStateChanged(evt);
            }
        });

        GroupLayout panelSellerAccountLayout = new GroupLayout(panelSellerAccount);
        panelSellerAccount.setLayout(panelSellerAccountLayout);
        panelSellerAccountLayout.setHorizontalGroup(
            panelSellerAccountLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSellerAccountLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(comboSeller, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(260, Short.MAX_VALUE))
        );
        panelSellerAccountLayout.setVerticalGroup(
            panelSellerAccountLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelSellerAccountLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(comboSeller, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        checkboxCustomerEmail.setText(resourceMap.getString("checkboxCustomerEmail.text")); // NOI18N
        checkboxCustomerEmail.setFocusPainted(false);
        checkboxCustomerEmail.setName("checkboxCustomerEmail"); // NOI18N
        checkboxCustomerEmail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxCustomerEmailActionPerformed(evt);
            }
        });

        // butActSave sends index 0 or 1 of this chooser as emailMode, whether or not the chooser
        // is visible or enabled.
        comboEmailDirect.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "indirekt", "direkt" }));
        comboEmailDirect.setFocusable(false);
        comboEmailDirect.setName("comboEmailDirect"); // NOI18N

        GroupLayout panelEditOrderLayout = new GroupLayout(panelEditOrder);
        panelEditOrder.setLayout(panelEditOrderLayout);
        panelEditOrderLayout.setHorizontalGroup(
            panelEditOrderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEditOrderLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEditOrderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelEditOrderLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(panelTicket, GroupLayout.PREFERRED_SIZE, 435, GroupLayout.PREFERRED_SIZE)
                        .addGroup(GroupLayout.Alignment.TRAILING, panelEditOrderLayout.createSequentialGroup()
                            .addComponent(checkboxCustomerEmail)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(comboEmailDirect, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(panelOptions, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelSellerAccount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelEditOrderLayout.setVerticalGroup(
            panelEditOrderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelEditOrderLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTicket, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelOptions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelSellerAccount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
                .addGroup(panelEditOrderLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxCustomerEmail)
                    .addComponent(comboEmailDirect, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelEditOrder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelEditOrder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the dialog from the preferred sizes set above; the constructor packs again
        // for promoters after hiding the seller panel.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * display selected quantity and respective price
     * @param evt 
     */
    private void quantityItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_quantityItemStateChanged
        // A quantity change rewrites the price field as unit price times quantity, so a manually
        // typed price is lost. Example: 2 x 49.50 = 99.00. For promoter or "new" orders, the fee
        // then follows the new total.
        float priceNew = this.ticketSPrice * new Integer(quantity.getSelectedItem()).intValue();
        NumberFormat numberFormat = new DecimalFormat("0.00");
        String priceString = numberFormat.format(priceNew).toString();
        priceString = priceString.replace(",", ".");
        this.price.setText(priceString);    
        if (this.isPromoter || tbType.equals("new")) {           
            calcFees();           
        }
        checkMadeChanges();
    }//GEN-LAST:event_quantityItemStateChanged

    /**
     * check & replace comma by point in price field if entered by user
     * @param evt 
     */
    private void priceFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_priceFocusLost
        // Only commas are normalized; the text is not otherwise checked, so non-numeric text
        // reaches calcFees, whose Float parse then throws. The comparison with priceOld is
        // textual, so without this step "150,00" and "150.00" would count as different.
        String priceString = this.price.getText();        
        if(priceString.contains(",")) {
           priceString = priceString.replace(",", ".");
           this.price.setText(priceString);
        }  
        checkMadeChanges();
    }//GEN-LAST:event_priceFocusLost

    /**
     * check for changes when language selection changes
     * @param evt 
     */
    private void languageItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_languageItemStateChanged
       checkMadeChanges();
    }//GEN-LAST:event_languageItemStateChanged

    /**
     * update email mode dropdown and fees when payMode selection changes
     * @param evt 
     */
    private void payModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_payModeItemStateChanged
        if (this.isPromoter || tbType.equals("new")) {
            // The selected index maps to a method ID through promoterPaymentMethodIDs. IDs 2 and 4
            // show the email-mode chooser, and all others hide it. The fee is recalculated because
            // calcFees looks up its amount and type by the same payMode index.
            int payModeInt = this.promoterPaymentMethodIDs.get(this.payMode.getSelectedIndex());
            if (payModeInt == 2 || payModeInt == 4) {
                this.comboEmailDirect.setVisible(true);
            } else {
                this.comboEmailDirect.setVisible(false);
            }
            calcFees();
        }
        checkMadeChanges();   
    }//GEN-LAST:event_payModeItemStateChanged

    /**
     * check for changes when shippingMode selection changes
     * @param evt 
     */
    private void shippingModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_shippingModeItemStateChanged
        checkMadeChanges();    
    }//GEN-LAST:event_shippingModeItemStateChanged

    /**
     * buttonSave is enabled if dropdown content different from previous one
     * @param evt 
     */
    private void comboSellerItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_comboSellerItemStateChanged
        if (this.start) {
            checkMadeChanges();
        }  
    }//GEN-LAST:event_comboSellerItemStateChanged

    /**
     * enable or disable button "Save" according to changes
     * @param evt 
     */
    private void priceKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_priceKeyReleased
        // Save here depends on the price text alone, compared with priceOld as text. Other pending
        // changes are not consulted until checkMadeChanges runs on focus loss or on another
        // control's event.
        String priceS = this.price.getText();
        if (!priceS.equals(priceOld)) {
            this.buttonSave.setEnabled(true);
        } else {
            this.buttonSave.setEnabled(false);
        }
    }//GEN-LAST:event_priceKeyReleased

    /**
     * enable or disable button "Save" according to changes
     * @param evt 
     */
    private void priceShippingKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_priceShippingKeyReleased
        // Likewise, Save follows the shipping text against shipPriceOld. checkMadeChanges does not
        // compare the shipping price, while butActSave does so through shipPriceCh.
        String priceShip = this.priceShipping.getText();
        if (!priceShip.equals(shipPriceOld)) {
            this.buttonSave.setEnabled(true);
        } else {
            this.buttonSave.setEnabled(false);
        }
    }//GEN-LAST:event_priceShippingKeyReleased

    /**
     * en- or disable "Save" and JCombo-"email direct" (indirect)
     * @param evt 
     */
    private void checkboxCustomerEmailActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxCustomerEmailActionPerformed
        // Ticking enables the chooser and Save; unticking disables only the chooser and leaves
        // Save as it was.
        if (this.checkboxCustomerEmail.isSelected()) {
            this.comboEmailDirect.setEnabled(true);
             // enable button "Save"
            this.buttonSave.setEnabled(true);
        } else {
            this.comboEmailDirect.setEnabled(false);      
        }
    }//GEN-LAST:event_checkboxCustomerEmailActionPerformed

    /**
     * calculate new fees
     * @param evt 
     */
    private void renewFeesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_renewFeesMouseClicked
        calcFees();
    }//GEN-LAST:event_renewFeesMouseClicked
    
    // calculate amount of payment fee
    private static void calcFees () {
        // calculate sum of ticket price + shipping price
        Float tPrice = new Float(price.getText().trim());
        // The fee base is the ticket total plus shipping. The shipping text gets its comma
        // replaced here, but the price text is only trimmed and relies on priceFocusLost or on
        // code that already wrote a point. Amount and type come from ValdeNixView lists at
        // payMode's selected index: "betrag" takes the fee as an absolute amount, and any other
        // type as a percentage of the sum. Example: 150.00 + 10.00 at 3 gives 4.80, and "betrag"
        // 2.5 gives 2.50.
        Float sPrice = new Float(priceShipping.getText().trim().replace(",", "."));
        Float sum = tPrice + sPrice; // sum = ticket + shipping price
        // calculate fees
        Float fee = ValdeNixView.promoterPaymentMethodFees.get(payMode.getSelectedIndex());
        String feeType = ValdeNixView.promoterPaymentMethodFeeTypes.get(payMode.getSelectedIndex());
        Float currentFeeFloat = 0f;
        String currentFee = "";
        if  (feeType.equals("betrag")) {
            currentFeeFloat = fee;  // absolute amount
        } else {
            Float perc = fee/100;
            currentFeeFloat = sum * perc; // percentage
        }
        NumberFormat numberFormat = new DecimalFormat("0.00");
        currentFee = numberFormat.format(currentFeeFloat).toString();
        // replace decimal comma by point
        currentFee = currentFee.replace(",", ".");
        paymentFee.setText(currentFee);
        // fee of order changed => required for button enabling
        feeCh = true;
        checkMadeChanges();
    }
    
    // enables or disables Button "save" depending on changes of drop downs, price or language
    private static boolean checkMadeChanges () {
        // Re-reads every control and compares it with its "Old" value. Shipping and seller indices
        // are first mapped to IDs. Payment becomes "VK"/"KK" for promoterID 0 with an "old" order,
        // and otherwise the method ID as a string, matching how payModeOld is stored. Example:
        // changing only the language from "deutsch" to "englisch" sets languageCh and turns Save
        // on; choosing "deutsch" again turns it off unless feeCh is set.
        boolean check = true;
        String quantityS = quantity.getSelectedItem();
        String priceS = price.getText();
        String languageS = language.getSelectedItem().trim();
        int shipModeS = shippingMode.getSelectedIndex();
        shipModeS = shippingIds[shipModeS];
        int seller = partnerIDs.get(comboSeller.getSelectedIndex());
        int payModeInt = 0;
        String payModeS = "";
        if (ValdeNixView.promoterID == 0 && tbType.equals("old")) {
            payModeInt = payMode.getSelectedIndex();
            payModeS = payModeInt == 0 ? "VK" : "KK";
        } else {
            payModeInt = promoterPaymentMethodIDs.get(payMode.getSelectedIndex());
            payModeS = payModeInt + "";
        }

        quantityCh = !quantityS.equals(quantityOld);
        ticketCh = !ticketID.equals(ticketOld);
        priceCh = !priceS.equals(priceOld);
        languageCh = !languageS.equals(languageOld);
        payModeCh = !payModeS.equals(payModeOld);
        // Shipping is compared by ID against the ID at selectedShipMode, not by the stored name.
        shipModeCh = shipModeS != shippingIds[selectedShipMode];
        sellerCh = seller != sellerIDOld;

        if (!quantityCh && !ticketCh && !priceCh && !languageCh && !payModeCh && !shipModeCh && !sellerCh && !feeCh) {
            check = false;
        }
         
        if (check) {
            buttonSave.setEnabled(true);
        } else {
            buttonSave.setEnabled(false);
        }
       return check;
    }
    
    /**
     * get exchange rates for promoter
     */
    private void getExchangeRates() {
        // The response is "code|rate" pairs joined by commas. Example: "EUR|1.08,GBP|0.86" maps
        // EUR to 1.08 and GBP to 0.86. ValdeNixView.currencyShort is entered first at rate 1, so a
        // server entry for that same code would overwrite it. An entry without "|" makes the [1]
        // access throw.
        String rates = this.con.MakeUrlRequest("action=GetPromoterExchangeRates&promoterID=" + ValdeNixView.promoterID);
        String[] ratesArr = rates.split(",");
        this.promoterExchangeRates.put(ValdeNixView.currencyShort, 1f);        
        for (int x = 0; x < ratesArr.length; x++) {
            String curr = ratesArr[x].split("\\|")[0];
            String rate = ratesArr[x].split("\\|")[1];
            this.promoterExchangeRates.put(curr, new Float(rate));     
        }   
        
    }    
    
    /**
     * save XML data and send it to DB
     */
    private void butActSave() {
        // Recomputes the same flags as checkMadeChanges directly from the controls, plus
        // shipPriceCh for the shipping price. The record therefore reflects the controls at the
        // moment of the click rather than at the last event.
        String quantityS = quantity.getSelectedItem();
        String priceS = price.getText();
        String languageS = language.getSelectedItem().trim();
        int shipModeS = shippingMode.getSelectedIndex();
        shipModeS = shippingIds[shipModeS];
        int seller = partnerIDs.get(comboSeller.getSelectedIndex());
        String priceShip = priceShipping.getText();
        int payModeInt = 0;
        String payModeS = "";
        if (ValdeNixView.promoterID == 0 && tbType.equals("old")) {
            payModeInt = payMode.getSelectedIndex();
            payModeS = payModeInt == 0 ? "VK" : "KK";
        } else {
            payModeInt = promoterPaymentMethodIDs.get(payMode.getSelectedIndex());
            payModeS = payModeInt + "";
        }

        quantityCh = !quantityS.equals(quantityOld);
        ticketCh = !ticketID.equals(ticketOld);
        priceCh = !priceS.equals(priceOld);
        languageCh = !languageS.equals(languageOld);
        payModeCh = !payModeS.equals(payModeOld);
        shipModeCh = shipModeS != shippingIds[selectedShipMode];
        sellerCh = seller != sellerIDOld;
        shipPriceCh = !priceShip.equals(shipPriceOld);
       
        // price has been changed manually
        if (!priceOld.equals(priceS)) {
            priceCh = true;     
        }
        
        // calculate total price for ticket (e.g. quantity)
        float priceSum = 0f;
        String priceSumS = "";
        if (priceCh) {
            priceSum = this.ticketSPrice * new Integer(quantityS).intValue();
            NumberFormat numberFormat4 = new DecimalFormat("0.00");
            priceSumS = numberFormat4.format(priceSum).toString();
            priceSumS = priceSumS.replace(",", ".");         
        }   
        
        // set up XML-String
        String dataSet = "";
        // The xmlClass template holds %%%name%%% placeholders, filled here through replaceAll.
        // Changed fields get their old and new values, and unchanged ones get empty strings.
        // saleID, quantityOld, ticketIDOld, currency, payModeOld, shipModeOld, sellerIDOld,
        // feeChanged, sendEmail and emailMode are filled in every case.
        xmlClass xml = new xmlClass(0);
        dataSet = xml.getSalesEditXml();
        dataSet = dataSet.replaceAll("%%%saleID%%%", this.salesIDTicket + "");
        dataSet = dataSet.replaceAll("%%%quantityOld%%%", this.quantityOld);
        if (quantityCh) {
            dataSet = dataSet.replaceAll("%%%quantityNew%%%", quantityS);
            // A quantity change also updates the "Anz." column of row rowEditing through
            // fct.updateEditingSalesData, before the server has answered.
            fct.updateEditingSalesData(rowEditing, "Anz.", quantityS);
        } else {
            dataSet = dataSet.replaceAll("%%%quantityNew%%%", "");
        }

        if (ticketCh) {
            dataSet = dataSet.replaceAll("%%%ticketIDOld%%%", ticketOld);
            dataSet = dataSet.replaceAll("%%%ticketIDNew%%%", ticketID);       
        } else {
            dataSet = dataSet.replaceAll("%%%ticketIDOld%%%", ticketOld);
            dataSet = dataSet.replaceAll("%%%ticketIDNew%%%", "");
       }

        if (priceCh) {
            dataSet = dataSet.replaceAll("%%%priceOld%%%", priceOld);
            dataSet = dataSet.replaceAll("%%%priceNew%%%", priceS);
            // The unit price is turned into text by float-to-string conversion, so 50 appears as
            // "50.0" rather than in the two-decimal form of the price fields.
            dataSet = dataSet.replaceAll("%%%priceS%%%", this.ticketSPrice + "");           
        } else {
            dataSet = dataSet.replaceAll("%%%priceOld%%%", "");
            dataSet = dataSet.replaceAll("%%%priceNew%%%", "");
            dataSet = dataSet.replaceAll("%%%priceS%%%", "");
        }
        
        // The fee is sent only when calcFees has run in this dialog; otherwise feeChanged is
        // "false" and the fee placeholder is empty.
        if (feeCh) {
            dataSet = dataSet.replaceAll("%%%feeChanged%%%", "true");
            dataSet = dataSet.replaceAll("%%%fee%%%", this.paymentFee.getText().trim());
        } else {
            dataSet = dataSet.replaceAll("%%%feeChanged%%%", "false");
            dataSet = dataSet.replaceAll("%%%fee%%%", "");
        }
        
        // currencyOld may have been replaced by getTicketEditData with the currency chosen for a
        // new ticket.
        dataSet = dataSet.replaceAll("%%%currency%%%", this.currencyOld);

        if (shipPriceCh) {
           dataSet = dataSet.replaceAll("%%%shipPriceOld%%%", this.shipPriceOld);
           dataSet = dataSet.replaceAll("%%%shipPriceNew%%%", priceShip);
        } else {
          dataSet = dataSet.replaceAll("%%%shipPriceOld%%%", "");
          dataSet = dataSet.replaceAll("%%%shipPriceNew%%%", "");
        }

        if (languageCh) {
           // Language names go through xml.utf8_encode, and only when the language has changed.
           dataSet = dataSet.replaceAll("%%%languageOld%%%", xml.utf8_encode(languageOld));
           dataSet = dataSet.replaceAll("%%%languageNew%%%", xml.utf8_encode(languageS));
        } else {
          dataSet = dataSet.replaceAll("%%%languageOld%%%", "");
          dataSet = dataSet.replaceAll("%%%languageNew%%%", "");
        }
                
        dataSet = dataSet.replaceAll("%%%payModeOld%%%", payModeOld);
        if (payModeCh) {
          dataSet = dataSet.replaceAll("%%%payModeNew%%%", payModeS);
        } else {
          dataSet = dataSet.replaceAll("%%%payModeNew%%%", "");
        }

        dataSet = dataSet.replaceAll("%%%shipModeOld%%%", this.shippingIds[selectedShipMode] + "");
        if (shipModeCh) {
          dataSet = dataSet.replaceAll("%%%shipModeNew%%%", shipModeS + "");
        } else {
          dataSet = dataSet.replaceAll("%%%shipModeNew%%%", "");
        }

        dataSet = dataSet.replaceAll("%%%sellerIDOld%%%", sellerIDOld + "");
        if (sellerCh) {
          dataSet = dataSet.replaceAll("%%%sellerIDNew%%%", seller + "");
        } else {
          dataSet = dataSet.replaceAll("%%%sellerIDNew%%%", "");
        }

        String sendEmail = "false";
        if (checkboxCustomerEmail.isSelected()) {
            sendEmail = "true";
        }
        dataSet = dataSet.replaceAll("%%%sendEmail%%%", sendEmail);
        // emailMode is the chooser's index and is sent even when the checkbox is unticked and the
        // chooser hidden.
        dataSet = dataSet.replaceAll("%%%emailMode%%%", comboEmailDirect.getSelectedIndex() + "");
        
        // create total XML data record
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        // send XML to server
        String result = this.con.MakeUrlRequest("action=EditSale&xml=" + xmlFile);
        // Only an exact "OK" closes the dialog and reloads the list. Any other answer leaves the
        // dialog open with its entries unchanged. SalesList.reload is set before loadSalesList is
        // called.
        if (result.equals("OK")) {
            this.performer = "";
            // close dialog
            this.dispose();
            //reload data
            SalesList.reload = true;
            SalesList.loadSalesList();
        }
    }
    
    private void butActEditTicket() {
        // old values unless another ticket was chosen
        String tickID = ticketIDChanged ? ticketID : data[0][9].toString();
        String eveID = ticketIDChanged ? eventID : data[0][8].toString();
        String perf = ticketIDChanged ? performer : data[0][1].toString();
        SalesEditOrderTicket editTicket = new SalesEditOrderTicket(null, true, this.salesIDTicket, perf, eveID, tickID, tbType, this.currencyOld, this.isInventory); 
        editTicket.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        editTicket.setLocationRelativeTo(this);
        editTicket.pack();
        editTicket.setVisible(true);
    } 
    
    /**
     * Sets a wait cursor on the dialog panel, runs the action for the command set in the
     * constructor, then restores the default cursor. After "cancel" or a successful save, the
     * dialog is already disposed when the cursor is reset.
     */
    class ButtonActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            fct.setWaitCursor(panelEditOrder);
            switch(e.getActionCommand()) {
                case "save" : butActSave();
                    break;                
                case "cancel" : dispose();
                    break;
                case "editTicket" : butActEditTicket();
            }
            fct.setDefaultCursor(panelEditOrder);
        }
     }    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonEditTicket;
    /**
     * Static so that the static checkMadeChanges can enable and disable it.
     */
    private static javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkboxCustomerEmail;
    private static javax.swing.JComboBox<String> comboCurrency;
    private javax.swing.JComboBox<String> comboEmailDirect;
    public static javax.swing.JComboBox<String> comboSeller;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel labelChooseCurrency;
    private static javax.swing.JLabel labelCurrency;
    private static javax.swing.JLabel labelCurrencyFee;
    private static javax.swing.JLabel labelCurrencyShipping;
    private static javax.swing.JLabel labelEventData;
    private javax.swing.JLabel labelFee;
    private javax.swing.JLabel labelShippingCosts;
    private static javax.swing.JLabel labelTicketCat;
    private static javax.swing.JLabel labelTicketEvent;
    private static java.awt.Choice language;
    private javax.swing.JPanel panelEditOrder;
    private javax.swing.JPanel panelOptions;
    private javax.swing.JPanel panelSellerAccount;
    private javax.swing.JPanel panelTicket;
    private static java.awt.Choice payMode;
    private static javax.swing.JTextField paymentFee;
    private static javax.swing.JTextField price;
    private static javax.swing.JTextField priceShipping;
    private static java.awt.Choice quantity;
    private javax.swing.JLabel renewFees;
    private static java.awt.Choice shippingMode;
    // End of variables declaration//GEN-END:variables

    private static Functions fct = new Functions();
    private static PhpPostConnect con = new PhpPostConnect();
    /**
     * Rows from GetSalesEditDataByID; only row 0, the edited order, is read.
     */
    private Object[][] data;
    private Object[][] dataShip;
    private static Object[][] dataEd;
    /**
     * Shipping IDs at the same index as the shippingMode entries; checkMadeChanges and butActSave
     * map the selected index through this array.
     */
    private static int[] shippingIds;
    private static float[] shippingPrices;
    /**
     * Index of the order's original shipping mode; its ID is the reference for shipModeCh and the
     * value sent as shipModeOld.
     */
    private static int selectedShipMode;
    private int salesIDTicket;
    /**
     * Unit price of the current ticket in the displayed currency, after any factor or
     * exchange-rate conversion.
     */
    private static float ticketSPrice;
    private static String ticketID;
    private static String eventID;
    private static String performer;
    private static float currFactor;
    private static int sellerID;
    /**
     * Snapshot of the order as loaded, in the server's text format. Change detection compares
     * against these values, and butActSave sends them as the old values.
     */
    private static String quantityOld;
    private static String ticketOld;
    private static String priceOld;
    private static String languageOld;
    private static String payModeOld;
    private static String shipModeOld;
    private static String ticketEventOld;
    private static String eventDataOld;
    private static String ticketCatOld;
    private static String currencyOld;
    private static String ticketSPriceOld;
    private static int sellerIDOld;
    private static String shipPriceOld;
    /**
     * Per-field change flags recomputed by checkMadeChanges and butActSave; only feeCh is set
     * solely by calcFees.
     */
    private static boolean quantityCh = false;
    private static boolean ticketCh = false;
    private static boolean priceCh = false;
    private static boolean languageCh = false;
    private static boolean payModeCh = false;
    private static boolean shipModeCh = false;
    private static boolean sellerCh = false;
    private static boolean shipPriceCh = false;
    private static boolean feeCh = false;
    /**
     * Set by getTicketEditData when the chosen ticket differs from the order's original ticket.
     */
    private static boolean ticketIDChanged = false;
    /**
     * Row of the sales list whose quantity cell butActSave updates.
     */
    public static int rowEditing;  
    /**
     * Seller IDs at the same index as comboSeller entries, with 0 for the own account at index 0.
     */
    public static ArrayList<Integer> partnerIDs = new ArrayList();
    private Object [][] arrayPartner;
    private boolean start = false; // to suppress check when dropdown values are inserted
    /**
     * Payment method IDs at the same index as the payMode entries.
     */
    private static ArrayList<Integer> promoterPaymentMethodIDs = new ArrayList();
    /**
     * Currency code to Float rate, filled by getExchangeRates and read by getTicketEditData.
     */
    private static HashMap promoterExchangeRates = new HashMap();
    private static boolean isPromoter = false;
    /**
     * Compared with "old" and "new" to choose the payment list, the fee handling and the price
     * conversion.
     */
    private static String tbType;   
    /**
     * Starts from column 18 of the order, is replaced by getTicketEditData, and is handed to the
     * ticket chooser.
     */
    private static boolean isInventory = false;
    
    
}
