/*
 * Shows six currencies (CHF, GBP, USD, CZK, SEK, RUB). For each one it shows the rate fetched from
 * the server, an editable percent addition, and the internal rate derived from the two. The
 * constructor builds the Swing form and then calls ini. ini requests the current promoter's rates
 * as XML, parses the reply into rows, fills the rate labels and addition fields, and computes
 * every internal rate through calcIntRates. The labels and fields are the only state shared
 * between steps: buttonCalcRates, reached from a row's calculate button or from Enter in its
 * field, re-reads the displayed rate and typed addition of that row alone. Save puts all six typed
 * additions into an XML template and posts it; on an "OK" reply it reloads everything from the
 * server with ini(false).
 */
package valdenix;

import java.awt.event.KeyEvent;

/**
 * The class manages the view to define the currency rates.
 */
public class CurrencyRatesTicketbande extends javax.swing.JFrame {

    /**
     * Standard constructor
     */
    public CurrencyRatesTicketbande() {
        // initComponents has to run first, because ini writes into the labels and fields that it
        // creates; calling ini before it would reach components that are still null.
        initComponents();
        functions.loadProgramIcon(this);
        // The title is set here in code, while the component texts further down come from the
        // resource map.
        setTitle("Währungskurse und interne Aufschläge");
        // Passing false makes ini copy the server's stored additions into the input fields, so the
        // window opens showing saved values. The request returns its reply string before the
        // constructor continues.
        ini( false );                                
    }


    /**
     * Initialize the currency rates and the additions
     * @param update Take the additions from the input fields instead of the server
     */
    private void ini( boolean update ){
        xmlClass xml = new xmlClass( 3 );
        // The promoter ID is read from the static field on ValdeNixView at every call, so each
        // load asks for the rates of whichever promoter is set at that moment. The reply is XML
        // text that goes straight to the parser.
        String xmlCode = phpPostConnect.MakeUrlRequest( "action=GetCurrencyRates&promoterID=" + ValdeNixView.promoterID);
        // Each row of the returned array is used as column 0 = currency code, column 1 = rate,
        // column 2 = addition. A reply with no rows leaves the loop below without work, so every
        // currency keeps the zero defaults.
        Object data[][] = xml.readXML( xmlCode, "CurrencyRates" );


        // Rates start at 0, so a currency missing from the reply shows "0.0" as its rate. Its
        // internal rate then also computes to 0.0, whatever addition is used.
        float rateCHF = 0,
            rateGBP = 0,
            rateUSD = 0,
            rateCZK = 0,
            rateSEK = 0,
            rateRUB = 0;

        // Additions start at 0, which, for a currency absent from the reply, puts "0" in its input
        // field when update is false.
        int additionCHF = 0,
            additionGBP = 0,
            additionUSD = 0,
            additionCZK = 0,
            additionSEK = 0,
            additionRUB = 0;

        //nun  die werte füllen
        for( int x = 0; x < data.length; x++ ){
            // The code is matched exactly and case-sensitively, so "chf" or " CHF" matches no case
            // below and that row is skipped.
            String cShort = data[x][0].toString();

            // A switch on a String compares with equals. Codes outside the six listed are ignored,
            // and if a code appears twice, the later row overwrites the values taken from the
            // earlier one.
            switch( cShort ){
                case "CHF":
                    // new Float parses text such as "1.0835". Non-numeric or empty text throws
                    // NumberFormatException, which ends ini before any label is written.
                    rateCHF = new Float( data[x][1].toString() );
                    // The addition is parsed as an Integer here, so the server value has to be
                    // whole-number text; "2.5" throws NumberFormatException at this point.
                    additionCHF = new Integer( data[x][2].toString() );
                    break;
                case "GBP":
                    rateGBP = new Float( data[x][1].toString() );
                    additionGBP = new Integer( data[x][2].toString() );
                    break;
                case "USD":
                    rateUSD = new Float( data[x][1].toString() );
                    additionUSD = new Integer( data[x][2].toString() );
                    break;
                case "CZK":
                    rateCZK = new Float( data[x][1].toString() );
                    additionCZK = new Integer( data[x][2].toString() );
                    break;
                case "SEK":
                    rateSEK = new Float( data[x][1].toString() );
                    additionSEK = new Integer( data[x][2].toString() );
                    break;
                case "RUB":
                    rateRUB = new Float( data[x][1].toString() );
                    additionRUB = new Integer( data[x][2].toString() );
                    break;
            }
        }        

        // Concatenating a float with "" uses Float.toString, giving text such as "1.155" or "0.0".
        // buttonCalcRates later parses exactly this label text back with new Float, which accepts
        // that format, including exponent forms like "1.0E-4".
        labelRateCHF.setText( rateCHF + "" );
        labelRateGBP.setText( rateGBP + "" );
        labelRateUSD.setText( rateUSD + "" );
        labelRateCZK.setText( rateCZK + "" );
        labelRateSEK.setText( rateSEK + "" );
        labelRateRUB.setText( rateRUB + "" );

        // With update false, the server additions overwrite whatever is typed in the fields. With
        // update true, the fields are kept and their values are used for the calculation instead,
        // while the base rates are still refreshed from the server.
        if( !update ){
            fieldRateIntCHF.setText( additionCHF + "" );
            fieldRateIntGBP.setText( additionGBP + "" );
            fieldRateIntUSD.setText( additionUSD + "" );
            fieldRateIntCZK.setText( additionCZK + "" );
            fieldRateIntSEK.setText( additionSEK + "" );
            fieldRateIntRUB.setText( additionRUB + "" );
        }else{
            //Aufschläge aus den Eingabefeldern übernehmen
            additionCHF = new Integer( fieldRateIntCHF.getText().trim() );
            // This path parses each field as an Integer after trimming spaces, so "5" or " 5 "
            // works, but a decimal entry such as "2.5" or an empty field throws
            // NumberFormatException. buttonCalcRates accepts decimals because it parses with
            // Float.
            additionGBP = new Integer( fieldRateIntGBP.getText().trim() );
            additionUSD = new Integer( fieldRateIntUSD.getText().trim() );
            additionCZK = new Integer( fieldRateIntCZK.getText().trim() );
            additionSEK = new Integer( fieldRateIntSEK.getText().trim() );
            additionRUB = new Integer( fieldRateIntRUB.getText().trim() );
        }

        // Each internal rate combines the freshly fetched base rate with the chosen addition; the
        // int addition widens to float when passed to calcIntRates.
        float rateIntCHF = calcIntRates( rateCHF, additionCHF );
        float rateIntGBP = calcIntRates( rateGBP, additionGBP );
        float rateIntUSD = calcIntRates( rateUSD, additionUSD );
        float rateIntCZK = calcIntRates( rateCZK, additionCZK );
        float rateIntSEK = calcIntRates( rateSEK, additionSEK );
        float rateIntRUB = calcIntRates( rateRUB, additionRUB );

        //dann die internen Kurse setzen
        labelRateCHFInt.setText( rateIntCHF + "" );
        labelRateGBPInt.setText( rateIntGBP + "" );
        labelRateUSDInt.setText( rateIntUSD + "" );
        labelRateCZKInt.setText( rateIntCZK + "" );
        labelRateSEKInt.setText( rateIntSEK + "" );
        labelRateRUBInt.setText( rateIntRUB + "" );
    }

    /**
     * Calculates the internal rate
     * @return internal rate
     */
    private float calcIntRates(float rate, float addition ){
        
        // addition is a float parameter, so addition/100 is floating-point division even when ini
        // passes an int. Example: rate 1.1 with addition 5 gives 1.1 * 1.05 = 1.155. An addition
        // of 0 returns the rate unchanged, and -10 lowers it to 90 % of the rate.
        float val = rate * (1 + (addition/100));
        
        //round to 4 decimal places
        val = (float) Math.round( (val*10000) ) / 10000;
        
        // Before returning, val was multiplied by 10000, rounded to the nearest whole number, cast
        // to float, and divided by 10000. The cast binds to Math.round's result, so the division
        // is floating-point rather than integer division. Example: 1.23456 becomes 12345.6, rounds
        // to 12346, and returns 1.2346.
        return val;
    }

    /**
     * Calculates the new internal rates
     * @param curr The short of the currency i.e. USD
     */
    private void buttonCalcRates( String curr ){
        functions.setWaitCursor( panelBackground );
        float rateIntCHF = 0;

        // Only the row named by curr is recalculated and the other five keep their labels. A code
        // matching no case changes nothing, and only the cursor is toggled.
        switch( curr ){
            case "CHF":
                // The base rate comes back from the label text that ini wrote, and the addition
                // comes from the field, parsed as a Float so "2.5" works. Empty or non-numeric
                // text throws NumberFormatException. Nothing goes to the server here; the result
                // is only displayed until Save or the next ini overwrites it.
                rateIntCHF = calcIntRates( (new Float( labelRateCHF.getText() )), (new Float ( fieldRateIntCHF.getText() )) );                
                labelRateCHFInt.setText( rateIntCHF + "" );
                break;
            case "GBP":
                // Same steps as the CHF case, using the GBP row's rate label, addition field and
                // result label.
                float rateIntGBP = calcIntRates( (new Float( labelRateGBP.getText() )), (new Float ( fieldRateIntGBP.getText() )) );
                labelRateGBPInt.setText( rateIntGBP + "" );
                break;
            case "USD":
                // Same steps for the USD row. Example: label "1.1" and field "5" give 1.155 in
                // labelRateUSDInt.
                float rateIntUSD = calcIntRates( (new Float( labelRateUSD.getText() )), (new Float ( fieldRateIntUSD.getText() )) );
                labelRateUSDInt.setText( rateIntUSD + "" );
                break;
            case "CZK":
                float rateIntCZK = calcIntRates( (new Float( labelRateCZK.getText() )), (new Float ( fieldRateIntCZK.getText() )) );
                labelRateCZKInt.setText( rateIntCZK + "" );
                break;
            case "SEK":
                float rateIntSEK = calcIntRates( (new Float( labelRateSEK.getText() )), (new Float ( fieldRateIntSEK.getText() )) );
                labelRateSEKInt.setText( rateIntSEK + "" );
                break;
            case "RUB":
                // Same steps for the RUB row, whose controls sit in the last row of the grid.
                float rateIntRUB = calcIntRates( (new Float( labelRateRUB.getText() )), (new Float ( fieldRateIntRUB.getText() )) );
                labelRateRUBInt.setText( rateIntRUB + "" );
                break;
        }
        // Resets the cursor to the default after the selected row has been updated.
        functions.setDefaultCursor( panelBackground );
    }
            
     
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any property is set, so the listeners and layout
        // groups further down can refer to any of them.
        panelBackground = new javax.swing.JPanel();
        panelCurrencies = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        labelRateCHFInt = new javax.swing.JLabel();
        buttonCalcCHF = new javax.swing.JButton();
        fieldRateIntCHF = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        labelRateCHF = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        labelCurrShort = new javax.swing.JLabel();
        labelCurrShort1 = new javax.swing.JLabel();
        labelRateGBP = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        fieldRateIntGBP = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        buttonCalcGBP = new javax.swing.JButton();
        labelRateGBPInt = new javax.swing.JLabel();
        labelCurrShort2 = new javax.swing.JLabel();
        labelRateUSD = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        fieldRateIntUSD = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        buttonCalcUSD = new javax.swing.JButton();
        labelRateUSDInt = new javax.swing.JLabel();
        labelCurrShort3 = new javax.swing.JLabel();
        labelRateCZK = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        fieldRateIntCZK = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        buttonCalcCZK = new javax.swing.JButton();
        labelRateCZKInt = new javax.swing.JLabel();
        labelCurrShort4 = new javax.swing.JLabel();
        labelRateSEK = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        fieldRateIntSEK = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        buttonCalcSEK = new javax.swing.JButton();
        labelRateSEKInt = new javax.swing.JLabel();
        labelCurrShort5 = new javax.swing.JLabel();
        labelRateRUB = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        fieldRateIntRUB = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        buttonCalcRUB = new javax.swing.JButton();
        labelRateRUBInt = new javax.swing.JLabel();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();

        // Closing this frame with the window's close button ends the whole application
        // (EXIT_ON_CLOSE), whereas the Cancel button only disposes of this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        // Each component receives a name equal to its field name, matching the prefix of the
        // resource keys used for its texts and colors.
        panelBackground.setName("panelBackground"); // NOI18N

        // Texts, colors and the border title below are looked up in this class's resource map from
        // the Swing Application Framework, under keys of the form "component.property".
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(CurrencyRatesTicketbande.class);
        panelCurrencies.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelCurrencies.border.title"))); // NOI18N
        panelCurrencies.setName("panelCurrencies"); // NOI18N
        // The 508-pixel preferred height given here does not set the final height, because the
        // background layout fixes this panel at 319 pixels.
        panelCurrencies.setPreferredSize(new java.awt.Dimension(410, 508));

        jPanel1.setName("jPanel1"); // NOI18N

        // The internal-rate labels take their foreground color from the resources, unlike the
        // base-rate labels, which keep the default color.
        labelRateCHFInt.setForeground(resourceMap.getColor("labelRateCHFInt.foreground")); // NOI18N
        labelRateCHFInt.setText(resourceMap.getString("labelRateCHFInt.text")); // NOI18N
        labelRateCHFInt.setName("labelRateCHFInt"); // NOI18N
        // A 50-pixel preferred width gives the computed CHF rate room in its column.
        labelRateCHFInt.setPreferredSize(new java.awt.Dimension(50, 14));

        // Each row has a calculate button that recalculates only that row from its current label
        // and field.
        buttonCalcCHF.setText(resourceMap.getString("buttonCalcCHF.text")); // NOI18N
        // The buttons paint no focus outline when they hold keyboard focus.
        buttonCalcCHF.setFocusPainted(false);
        buttonCalcCHF.setName("buttonCalcCHF"); // NOI18N
        buttonCalcCHF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCalcCHFActionPerformed(evt);
            }
        });

        fieldRateIntCHF.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        // The starting text comes from the resources, but the constructor's ini(false) call
        // replaces it with the server's addition.
        fieldRateIntCHF.setText(resourceMap.getString("fieldRateIntCHF.text")); // NOI18N
        // The extra right margin keeps right-aligned numbers clear of the field border.
        fieldRateIntCHF.setMargin(new java.awt.Insets(2, 2, 2, 5));
        fieldRateIntCHF.setName("fieldRateIntCHF"); // NOI18N
        fieldRateIntCHF.setPreferredSize(new java.awt.Dimension(50, 20));
        // On focus the whole field content is selected, so typing a new addition replaces the old
        // one rather than adding to it.
        fieldRateIntCHF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                fieldRateIntCHFFocusGained(evt);
            }
        });
        // keyPressed lets Enter in this field start the same recalculation as the CHF button.
        fieldRateIntCHF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                fieldRateIntCHFKeyPressed(evt);
            }
        });

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        // Base rates are right-aligned so the numbers line up in their column.
        labelRateCHF.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelRateCHF.setText(resourceMap.getString("labelRateCHF.text")); // NOI18N
        labelRateCHF.setName("labelRateCHF"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        labelCurrShort.setText(resourceMap.getString("labelCurrShort.text")); // NOI18N
        labelCurrShort.setName("labelCurrShort"); // NOI18N

        labelCurrShort1.setText(resourceMap.getString("labelCurrShort1.text")); // NOI18N
        labelCurrShort1.setName("labelCurrShort1"); // NOI18N

        labelRateGBP.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelRateGBP.setText(resourceMap.getString("labelRateGBP.text")); // NOI18N
        labelRateGBP.setName("labelRateGBP"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        // The GBP field is set up like the CHF field, but without an explicit preferred size, so
        // the layout sizes it.
        fieldRateIntGBP.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        fieldRateIntGBP.setText(resourceMap.getString("fieldRateIntGBP.text")); // NOI18N
        fieldRateIntGBP.setMargin(new java.awt.Insets(2, 2, 2, 5));
        fieldRateIntGBP.setName("fieldRateIntGBP"); // NOI18N
        fieldRateIntGBP.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                fieldRateIntGBPFocusGained(evt);
            }
        });
        fieldRateIntGBP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                fieldRateIntGBPKeyPressed(evt);
            }
        });

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        buttonCalcGBP.setText(resourceMap.getString("buttonCalcGBP.text")); // NOI18N
        buttonCalcGBP.setFocusPainted(false);
        buttonCalcGBP.setName("buttonCalcGBP"); // NOI18N
        buttonCalcGBP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCalcGBPActionPerformed(evt);
            }
        });

        // The GBP internal-rate label reads its color from a key that is not named after this
        // label.
        labelRateGBPInt.setForeground(resourceMap.getColor("labelRateEURInt.foreground")); // NOI18N
        labelRateGBPInt.setText(resourceMap.getString("labelRateGBPInt.text")); // NOI18N
        labelRateGBPInt.setName("labelRateGBPInt"); // NOI18N

        labelCurrShort2.setText(resourceMap.getString("labelCurrShort2.text")); // NOI18N
        labelCurrShort2.setName("labelCurrShort2"); // NOI18N

        labelRateUSD.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelRateUSD.setText(resourceMap.getString("labelRateUSD.text")); // NOI18N
        labelRateUSD.setName("labelRateUSD"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        // Unlike the CHF and GBP fields, the USD field gets no text from the resources and stays
        // empty until ini fills it.
        fieldRateIntUSD.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        fieldRateIntUSD.setMargin(new java.awt.Insets(2, 2, 2, 5));
        fieldRateIntUSD.setName("fieldRateIntUSD"); // NOI18N
        fieldRateIntUSD.setPreferredSize(new java.awt.Dimension(50, 20));
        fieldRateIntUSD.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                fieldRateIntUSDFocusGained(evt);
            }
        });
        fieldRateIntUSD.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                fieldRateIntUSDKeyPressed(evt);
            }
        });

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        buttonCalcUSD.setText(resourceMap.getString("buttonCalcUSD.text")); // NOI18N
        buttonCalcUSD.setFocusPainted(false);
        buttonCalcUSD.setName("buttonCalcUSD"); // NOI18N
        buttonCalcUSD.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCalcUSDActionPerformed(evt);
            }
        });

        labelRateUSDInt.setForeground(resourceMap.getColor("labelRateUSDInt.foreground")); // NOI18N
        labelRateUSDInt.setText(resourceMap.getString("labelRateUSDInt.text")); // NOI18N
        labelRateUSDInt.setName("labelRateUSDInt"); // NOI18N
        labelRateUSDInt.setPreferredSize(new java.awt.Dimension(50, 14));

        labelCurrShort3.setText(resourceMap.getString("labelCurrShort3.text")); // NOI18N
        labelCurrShort3.setName("labelCurrShort3"); // NOI18N

        labelRateCZK.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelRateCZK.setText(resourceMap.getString("labelRateCZK.text")); // NOI18N
        labelRateCZK.setName("labelRateCZK"); // NOI18N

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        // The CZK field, like the GBP field, gets no explicit preferred size and is sized by the
        // layout.
        fieldRateIntCZK.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        fieldRateIntCZK.setMargin(new java.awt.Insets(2, 2, 2, 5));
        fieldRateIntCZK.setName("fieldRateIntCZK"); // NOI18N
        fieldRateIntCZK.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                fieldRateIntCZKFocusGained(evt);
            }
        });
        fieldRateIntCZK.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                fieldRateIntCZKKeyPressed(evt);
            }
        });

        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        buttonCalcCZK.setText(resourceMap.getString("buttonCalcCZK.text")); // NOI18N
        buttonCalcCZK.setFocusPainted(false);
        buttonCalcCZK.setName("buttonCalcCZK"); // NOI18N
        buttonCalcCZK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCalcCZKActionPerformed(evt);
            }
        });

        labelRateCZKInt.setForeground(resourceMap.getColor("labelRateCZKInt.foreground")); // NOI18N
        labelRateCZKInt.setText(resourceMap.getString("labelRateCZKInt.text")); // NOI18N
        labelRateCZKInt.setName("labelRateCZKInt"); // NOI18N

        labelCurrShort4.setText(resourceMap.getString("labelCurrShort4.text")); // NOI18N
        labelCurrShort4.setName("labelCurrShort4"); // NOI18N

        labelRateSEK.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelRateSEK.setText(resourceMap.getString("labelRateSEK.text")); // NOI18N
        labelRateSEK.setName("labelRateSEK"); // NOI18N

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        // The SEK field has a 50-pixel preferred width and starts empty until ini fills it.
        fieldRateIntSEK.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        fieldRateIntSEK.setMargin(new java.awt.Insets(2, 2, 2, 5));
        fieldRateIntSEK.setName("fieldRateIntSEK"); // NOI18N
        fieldRateIntSEK.setPreferredSize(new java.awt.Dimension(50, 20));
        fieldRateIntSEK.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                fieldRateIntSEKFocusGained(evt);
            }
        });
        fieldRateIntSEK.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                fieldRateIntSEKKeyPressed(evt);
            }
        });

        jLabel10.setText(resourceMap.getString("jLabel10.text")); // NOI18N
        jLabel10.setName("jLabel10"); // NOI18N

        buttonCalcSEK.setText(resourceMap.getString("buttonCalcSEK.text")); // NOI18N
        buttonCalcSEK.setFocusPainted(false);
        buttonCalcSEK.setName("buttonCalcSEK"); // NOI18N
        buttonCalcSEK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCalcSEKActionPerformed(evt);
            }
        });

        labelRateSEKInt.setForeground(resourceMap.getColor("labelRateSEKInt.foreground")); // NOI18N
        labelRateSEKInt.setText(resourceMap.getString("labelRateSEKInt.text")); // NOI18N
        labelRateSEKInt.setName("labelRateSEKInt"); // NOI18N

        labelCurrShort5.setText(resourceMap.getString("labelCurrShort5.text")); // NOI18N
        labelCurrShort5.setName("labelCurrShort5"); // NOI18N

        labelRateRUB.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelRateRUB.setText(resourceMap.getString("labelRateRUB.text")); // NOI18N
        labelRateRUB.setName("labelRateRUB"); // NOI18N

        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N

        // The RUB field is also fixed at 50 pixels wide by the layout below.
        fieldRateIntRUB.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        fieldRateIntRUB.setMargin(new java.awt.Insets(2, 2, 2, 5));
        fieldRateIntRUB.setName("fieldRateIntRUB"); // NOI18N
        fieldRateIntRUB.setPreferredSize(new java.awt.Dimension(50, 20));
        fieldRateIntRUB.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                fieldRateIntRUBFocusGained(evt);
            }
        });
        fieldRateIntRUB.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                fieldRateIntRUBKeyPressed(evt);
            }
        });

        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setName("jLabel12"); // NOI18N

        buttonCalcRUB.setText(resourceMap.getString("buttonCalcRUB.text")); // NOI18N
        buttonCalcRUB.setFocusPainted(false);
        buttonCalcRUB.setName("buttonCalcRUB"); // NOI18N
        buttonCalcRUB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCalcRUBActionPerformed(evt);
            }
        });

        // The RUB internal-rate label has the same 50-pixel preferred width as the CHF and USD
        // ones.
        labelRateRUBInt.setForeground(resourceMap.getColor("labelRateRUBInt.foreground")); // NOI18N
        labelRateRUBInt.setText(resourceMap.getString("labelRateRUBInt.text")); // NOI18N
        labelRateRUBInt.setName("labelRateRUBInt"); // NOI18N
        labelRateRUBInt.setPreferredSize(new java.awt.Dimension(50, 14));

        // jPanel1 holds six rows, one per currency. Each row reads left to right: code caption,
        // base rate, a caption, addition field, a caption, calculate button, internal rate. The
        // horizontal groups below build those columns from nested parallel and sequential groups,
        // with 18-pixel gaps around the buttons.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The left block aligns the code captions and base rates, using a separate sub-group for
        // the RUB row. The right block aligns fields, buttons and internal rates in pairs of rows.
        // A fixed 89-pixel gap closes the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(labelCurrShort4)
                                .addGap(18, 18, 18)
                                .addComponent(labelRateSEK, javax.swing.GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(labelCurrShort3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(18, 18, 18)
                                .addComponent(labelRateCZK, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(labelCurrShort)
                                        .addGap(18, 18, 18))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(labelCurrShort1, javax.swing.GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                                        .addGap(3, 3, 3)))
                                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(labelRateGBP, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(labelRateCHF, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(labelCurrShort2)
                                .addGap(18, 18, 18)
                                .addComponent(labelRateUSD, javax.swing.GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(labelCurrShort5, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelRateRUB, javax.swing.GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                        .addGap(15, 15, 15)))
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel7)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(fieldRateIntCZK))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel5)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(fieldRateIntUSD, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel6)
                                .addGap(18, 18, 18)
                                .addComponent(buttonCalcUSD)
                                .addGap(18, 18, 18)
                                .addComponent(labelRateUSDInt, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel8)
                                .addGap(18, 18, 18)
                                .addComponent(buttonCalcCZK)
                                .addGap(18, 18, 18)
                                .addComponent(labelRateCZKInt, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(fieldRateIntCHF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(fieldRateIntGBP)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addGap(18, 18, 18)
                                .addComponent(buttonCalcGBP))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addGap(18, 18, 18)
                                .addComponent(buttonCalcCHF)))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(labelRateGBPInt, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelRateCHFInt, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel9)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(fieldRateIntSEK, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel10)
                                .addGap(18, 18, 18)
                                .addComponent(buttonCalcSEK))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel11, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(fieldRateIntRUB, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel12)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(buttonCalcRUB)))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(labelRateRUBInt, javax.swing.GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE)
                            .addComponent(labelRateSEKInt, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addGap(89, 89, 89))
        );
        // Vertically, each row is a BASELINE-aligned parallel group, so the texts of labels, field
        // and button sit on one line. Rows are spaced 18 pixels apart. The order of components
        // within the RUB group does not affect placement.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCurrShort)
                    .addComponent(labelRateCHF)
                    .addComponent(jLabel1)
                    .addComponent(fieldRateIntCHF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(buttonCalcCHF)
                    .addComponent(labelRateCHFInt, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCurrShort1)
                    .addComponent(labelRateGBP)
                    .addComponent(jLabel2)
                    .addComponent(fieldRateIntGBP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(buttonCalcGBP)
                    .addComponent(labelRateGBPInt))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCurrShort2)
                    .addComponent(labelRateUSD)
                    .addComponent(jLabel5)
                    .addComponent(fieldRateIntUSD, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(buttonCalcUSD)
                    .addComponent(labelRateUSDInt, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCurrShort3)
                    .addComponent(labelRateCZK)
                    .addComponent(jLabel7)
                    .addComponent(fieldRateIntCZK, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(buttonCalcCZK)
                    .addComponent(labelRateCZKInt))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCurrShort4)
                    .addComponent(labelRateSEK)
                    .addComponent(jLabel9)
                    .addComponent(fieldRateIntSEK, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10)
                    .addComponent(buttonCalcSEK)
                    .addComponent(labelRateSEKInt))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCurrShort5)
                    .addComponent(labelRateRUBInt, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonCalcRUB)
                    .addComponent(jLabel12)
                    .addComponent(jLabel11)
                    .addComponent(fieldRateIntRUB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelRateRUB))
                .addContainerGap(52, Short.MAX_VALUE))
        );

        // panelCurrencies only wraps jPanel1 inside standard container gaps, under the titled
        // border set earlier.
        javax.swing.GroupLayout panelCurrenciesLayout = new javax.swing.GroupLayout(panelCurrencies);
        panelCurrencies.setLayout(panelCurrenciesLayout);
        panelCurrenciesLayout.setHorizontalGroup(
            panelCurrenciesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCurrenciesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // No bottom gap is added, so jPanel1 stretches to the bottom edge of the titled panel.
        panelCurrenciesLayout.setVerticalGroup(
            panelCurrenciesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCurrenciesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Cancel and Save share a fixed 110 x 24 preferred size so they match in the button row.
        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(110, 24));
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        // Save sends all six typed additions to the server in one request.
        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(110, 24));
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        // The background panel puts the currency panel on top and the Save and Cancel buttons
        // below it, right-aligned by the TRAILING group, in that order.
        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelCurrencies, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 480, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Minimum and maximum are both set to the preferred size of 319, which fixes
        // panelCurrencies at 319 pixels high. The space left over goes to the flexible gap under
        // the buttons.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelCurrencies, javax.swing.GroupLayout.PREFERRED_SIZE, 319, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane holds only the background panel, stretched to fill the frame in both
        // directions.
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

        // pack sizes the frame to the preferred sizes that the layouts above work out.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each calculate button passes its row's code to buttonCalcRates; Enter in the matching field
     * does the same.
     */
    private void buttonCalcCHFActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCalcCHFActionPerformed
        buttonCalcRates( "CHF" );
    }//GEN-LAST:event_buttonCalcCHFActionPerformed

    private void buttonCalcGBPActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCalcGBPActionPerformed
        buttonCalcRates( "GBP" );
    }//GEN-LAST:event_buttonCalcGBPActionPerformed

    /**
     * Dispose closes only this window, so the application keeps running. Typed additions and rates
     * computed locally are dropped without saving.
     */
    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCancelActionPerformed
        dispose();
    }//GEN-LAST:event_buttonCancelActionPerformed

    /**
     * Selecting all on focus lets a new value replace the old one at the first keystroke; each
     * field has its own handler like this one.
     */
    private void fieldRateIntCHFFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldRateIntCHFFocusGained
        fieldRateIntCHF.selectAll();
    }//GEN-LAST:event_fieldRateIntCHFFocusGained

    private void fieldRateIntGBPFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldRateIntGBPFocusGained
        fieldRateIntGBP.selectAll();
    }//GEN-LAST:event_fieldRateIntGBPFocusGained

    /**
     * keyPressed fires on key-down. Only Enter starts a recalculation; all other keys reach the
     * field as usual.
     */
    private void fieldRateIntCHFKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldRateIntCHFKeyPressed
        int key = evt.getKeyCode();

        if ( key == KeyEvent.VK_ENTER){
            buttonCalcRates( "CHF" );
        }
    }//GEN-LAST:event_fieldRateIntCHFKeyPressed

    private void fieldRateIntGBPKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldRateIntGBPKeyPressed
        int key = evt.getKeyCode();

        if ( key == KeyEvent.VK_ENTER){
            buttonCalcRates( "GBP" );
        }
    }//GEN-LAST:event_fieldRateIntGBPKeyPressed

    /**
     * Sends the typed additions for all six currencies at once, whether or not their rows were
     * recalculated, then reloads the view if the server accepts them.
     */
    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed
        functions.setWaitCursor( panelBackground );

        xmlClass xml = new xmlClass( 0 );
        // The template is expected to hold the placeholders %%%chf%%% to %%%rub%%%. Each
        // replaceAll below swaps every occurrence for the trimmed field text, and a placeholder
        // missing from the template just means that value is not filled in.
        String dataSet = xml.getSaveTBCurrenciesXml();

        // Field text goes in as typed after trimming, so "5" and " 5 " both put 5 into the data
        // set.
        dataSet = dataSet.replaceAll( "%%%chf%%%", fieldRateIntCHF.getText().trim() );
        dataSet = dataSet.replaceAll( "%%%gbp%%%", fieldRateIntGBP.getText().trim() );
        dataSet = dataSet.replaceAll( "%%%usd%%%", fieldRateIntUSD.getText().trim() );
        dataSet = dataSet.replaceAll( "%%%czk%%%", fieldRateIntCZK.getText().trim() );
        dataSet = dataSet.replaceAll( "%%%sek%%%", fieldRateIntSEK.getText().trim() );
        dataSet = dataSet.replaceAll( "%%%rub%%%", fieldRateIntRUB.getText().trim() );

        // The filled data set is wrapped in the header and data-set begin and end pieces that the
        // same xmlClass instance provides.
        String xmlData = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();

        // The full XML document is appended to the request under the xml key, and the server's
        // reply text is kept for the check below.
        String result = phpPostConnect.MakeUrlRequest( "action=EditCurrencyAdditions&xml=" + xmlData );
        
        // Only an exact "OK" reply triggers the reload. ini(false) fetches rates and additions
        // again, so the fields then show what the server stored. Any other reply leaves the edited
        // fields and labels as they are, and no message is shown.
        if( result.equals( "OK" ) ){
            //calculate new rates
            ini( false );
        }

        // The cursor is reset both when the reload ran and when the reply was not "OK".
        functions.setDefaultCursor( panelBackground );
    }//GEN-LAST:event_buttonSaveActionPerformed

    private void fieldRateIntUSDFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldRateIntUSDFocusGained
        fieldRateIntUSD.selectAll();
    }//GEN-LAST:event_fieldRateIntUSDFocusGained

    /**
     * Enter in the USD field recalculates only the USD row, the same as its button.
     */
    private void fieldRateIntUSDKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldRateIntUSDKeyPressed
        int key = evt.getKeyCode();

        if ( key == KeyEvent.VK_ENTER){
            buttonCalcRates( "USD" );
        }
    }//GEN-LAST:event_fieldRateIntUSDKeyPressed

    private void buttonCalcUSDActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCalcUSDActionPerformed
        buttonCalcRates( "USD" );
    }//GEN-LAST:event_buttonCalcUSDActionPerformed

    private void fieldRateIntCZKFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldRateIntCZKFocusGained
        fieldRateIntCZK.selectAll();
    }//GEN-LAST:event_fieldRateIntCZKFocusGained

    /**
     * Enter in the CZK field recalculates only the CZK row.
     */
    private void fieldRateIntCZKKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldRateIntCZKKeyPressed
        int key = evt.getKeyCode();

        if ( key == KeyEvent.VK_ENTER){
            buttonCalcRates( "CZK" );
        }
    }//GEN-LAST:event_fieldRateIntCZKKeyPressed

    private void buttonCalcCZKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCalcCZKActionPerformed
        buttonCalcRates( "CZK" );
    }//GEN-LAST:event_buttonCalcCZKActionPerformed

    private void fieldRateIntSEKFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldRateIntSEKFocusGained
        fieldRateIntSEK.selectAll();
    }//GEN-LAST:event_fieldRateIntSEKFocusGained

    /**
     * Enter in the SEK field recalculates only the SEK row.
     */
    private void fieldRateIntSEKKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldRateIntSEKKeyPressed
        int key = evt.getKeyCode();

        if ( key == KeyEvent.VK_ENTER){
            buttonCalcRates( "SEK" );
        }
    }//GEN-LAST:event_fieldRateIntSEKKeyPressed

    private void buttonCalcSEKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCalcSEKActionPerformed
        buttonCalcRates( "SEK" );
    }//GEN-LAST:event_buttonCalcSEKActionPerformed

    private void fieldRateIntRUBFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldRateIntRUBFocusGained
        fieldRateIntRUB.selectAll();
    }//GEN-LAST:event_fieldRateIntRUBFocusGained

    /**
     * Enter in the RUB field recalculates only the RUB row.
     */
    private void fieldRateIntRUBKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_fieldRateIntRUBKeyPressed
        int key = evt.getKeyCode();

        if ( key == KeyEvent.VK_ENTER){
            buttonCalcRates( "RUB" );
        }
    }//GEN-LAST:event_fieldRateIntRUBKeyPressed

    /**
     * Same as Enter in the RUB field: recomputes that row from its displayed base rate and typed
     * addition.
     */
    private void buttonCalcRUBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCalcRUBActionPerformed
        buttonCalcRates( "RUB" );
    }//GEN-LAST:event_buttonCalcRUBActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonCalcCHF;
    /**
     * Calculate buttons, one per currency row; each handler calls buttonCalcRates with that row's
     * code.
     */
    private javax.swing.JButton buttonCalcCZK;
    private javax.swing.JButton buttonCalcGBP;
    private javax.swing.JButton buttonCalcRUB;
    private javax.swing.JButton buttonCalcSEK;
    private javax.swing.JButton buttonCalcUSD;
    /**
     * Cancel disposes of the frame; Save posts the additions and reloads on success.
     */
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    /**
     * Addition input fields, one per currency. ini fills them (update false) or reads them as
     * integers (update true), buttonCalcRates reads them as floats, and Save sends their trimmed
     * text.
     */
    private javax.swing.JTextField fieldRateIntCHF;
    private javax.swing.JTextField fieldRateIntCZK;
    private javax.swing.JTextField fieldRateIntGBP;
    private javax.swing.JTextField fieldRateIntRUB;
    private javax.swing.JTextField fieldRateIntSEK;
    private javax.swing.JTextField fieldRateIntUSD;
    /**
     * Captions with resource texts, two per row, one before and one after the addition field: 1/3
     * CHF, 2/4 GBP, 5/6 USD, 7/8 CZK, 9/10 SEK, 11/12 RUB.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    /**
     * Inner panel that holds the six-row grid inside the titled panelCurrencies.
     */
    private javax.swing.JPanel jPanel1;
    /**
     * Code captions for the rows in order: labelCurrShort CHF, then 1 GBP, 2 USD, 3 CZK, 4 SEK, 5
     * RUB.
     */
    private javax.swing.JLabel labelCurrShort;
    private javax.swing.JLabel labelCurrShort1;
    private javax.swing.JLabel labelCurrShort2;
    private javax.swing.JLabel labelCurrShort3;
    private javax.swing.JLabel labelCurrShort4;
    private javax.swing.JLabel labelCurrShort5;
    /**
     * Each currency has a base-rate label (labelRateXXX), set by ini and parsed back by
     * buttonCalcRates, and an internal-rate label (labelRateXXXInt) showing the result of
     * calcIntRates.
     */
    private javax.swing.JLabel labelRateCHF;
    private javax.swing.JLabel labelRateCHFInt;
    private javax.swing.JLabel labelRateCZK;
    private javax.swing.JLabel labelRateCZKInt;
    private javax.swing.JLabel labelRateGBP;
    private javax.swing.JLabel labelRateGBPInt;
    private javax.swing.JLabel labelRateRUB;
    private javax.swing.JLabel labelRateRUBInt;
    private javax.swing.JLabel labelRateSEK;
    private javax.swing.JLabel labelRateSEKInt;
    private javax.swing.JLabel labelRateUSD;
    private javax.swing.JLabel labelRateUSDInt;
    /**
     * The background panel is also where the wait cursor is set and reset during calculations and
     * saving.
     */
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelCurrencies;
    // End of variables declaration//GEN-END:variables
    private PhpPostConnect phpPostConnect = new PhpPostConnect();
    /**
     * Both helpers are created by field initializers, which run before the constructor body, so
     * they exist by the time the constructor calls loadProgramIcon and ini. phpPostConnect carries
     * the server requests; functions supplies the icon and cursor handling used above.
     */
    private Functions functions = new Functions();
}
