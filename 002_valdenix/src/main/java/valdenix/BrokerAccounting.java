/*
 * Swing window for partner payoffs, backed by a server reached through PhpPostConnect query
 * strings. The upper panel handles a new payoff. The Load button fills comboPartner for the chosen
 * period. Picking a partner calls getData, which stores saleIDs and payoffAmount and shows the
 * count, the amount and the payoff button. The payoff button posts an XML data set built from
 * those values, then rebuilds the partner list and the table. The lower panel lists accountings in
 * a shared BrokerAccountingTableClass, filtered through public static search controls that other
 * classes can read. Any change of month or year hides both payoff rows, so the Load, select and
 * pay steps must run again in that order.
 */
package valdenix;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Frame holding both the payoff workflow and the accounting table; the constructor must run
 * initComponents before ini, because ini dereferences the generated components.
 */
public class BrokerAccounting extends javax.swing.JFrame {

    // init functions class
    Functions fct = new Functions();
    /**
     * Every server call in this class goes through this connector as a single "action=..." query
     * string; responses are compared against the literal "FALSE" to detect failure.
     */
    private PhpPostConnect con = new PhpPostConnect();

    /**
     * Runs parallel to comboPartner, so the combo's selected index is also the index into this
     * list; index 0 holds -1 for the blank first entry, and partner rows start at index 1.
     */
    private ArrayList<Integer> partnerIDs = new ArrayList<Integer>();
    /**
     * Same index mapping as partnerIDs, but for comboPartnerSearch; it is public static, so code
     * outside this class can turn the search combo's selection into a partner ID without a
     * reference to this frame.
     */
    public static ArrayList<Integer> partnerSearchIDs = new ArrayList<Integer>();
    /**
     * Last parsed partner rows, with column 0 as display text and column 1 as the ID; overwritten
     * by whichever of the two combo loaders ran last.
     */
    private Object[][] arrayPartner;

    /**
     * Comma separated sale IDs from the last getData call, or null when the response had no "|"
     * separator; read by the sales list jump and by the payoff request.
     */
    private String saleIDs;
    /**
     * Amount string exactly as the server sent it, inserted unchanged into the payoff XML.
     */
    private String payoffAmount;

    /** Creates new form BrokerAccounting */
    public BrokerAccounting() {
        // Builds and lays out every component; ini, the listeners and the handlers all depend on
        // the fields it assigns.
        initComponents();
        
        // set title
        this.setTitle("Partner-Abrechnungen");

        // load program icon
        fct.loadProgramIcon(this);

        // Post construction setup: default period, hidden payoff rows, search combo, table and
        // enabled states.
        ini();
    }
    
    /**
     * Prepares the initial state of both panels; the table is created here rather than in
     * initComponents, so the scroll pane stays empty until this runs.
     */
    private void ini() {

        // preselect the previous month
        Calendar cal = Calendar.getInstance();
        // Selects the month before the current one; the code treats Calendar and the month chooser
        // as zero based, adding 1 only when building requests.
        cal.setTime(new Date());
        int month = cal.get(Calendar.MONTH);
        // January (MONTH 0) wraps around: the chooser is set to 11 (December) and the year to the
        // current year minus 1. Any other month, for example MONTH 4, simply becomes month 3, with
        // the year left unchanged.
        if(month == 0) {
            dateMonth.setMonth(11);
            dateYear.setYear(cal.get(Calendar.YEAR)-1);
        }
        else
            dateMonth.setMonth(month-1);

        // hide payoff components
        toggleComponents(false, 2);
        
        // set panel size
        panelNewPayoff.setPreferredSize(new Dimension(391,171));
        
        //Init combo partner for search
        iniPartnerComboForSearch();
        // Search by month is off by default; checkToggleMonth enables these choosers.
        dateMonthSearch.setEnabled(false);
        dateYearSearch.setEnabled(false);

        //init and show table
        table = new BrokerAccountingTableClass();
        // Assigns the shared static table, so a second BrokerAccounting instance replaces the
        // table every other user of BrokerAccounting.table sees.
        paneTable.setViewportView(table);

        // month selection stays disabled until monthly is checked
        dateMonth.setEnabled(false);
        // These choosers stay disabled until checkboxMonthly is ticked, but their current values
        // are still sent in every payoff request.
        dateYear.setEnabled(false);

        //set focus
        buttonLoad.requestFocus();
    }
    
    /**
     * Reloads comboPartner with the partners the server returns for the chosen month, year and
     * monthly flag, then shows the partner row. On a "FALSE" response it leaves both the combo and
     * partnerIDs untouched and does not show the row.
     */
    private void iniPartnerCombo() {

            int month = dateMonth.getMonth()+1;
            int year = dateYear.getYear();
            // Sent as the literal text "true" or "false", not as 1 or 0.
            String monthly = checkboxMonthly.isSelected() ? "true" : "false";
            
            xmlClass xml = new xmlClass(2);
            // Month is converted to 1 to 12 here, so dateMonth value 3 is sent as month=4.
            String partner = con.MakeUrlRequest("action=GetBrokersForPayoff&month="+month+"&year="+year+"&monthly="+monthly);

            // Both lists are cleared only on success, so they always stay the same length and in
            // the same order.
            if(!partner.equals("FALSE")) {

                comboPartner.removeAllItems();
                partnerIDs.clear();

                // Parsed into rows; only columns 0 (name) and 1 (numeric ID) are used below.
                arrayPartner = xml.readXML(partner, "MessagesPartner");

                // The blank first entry keeps combo index and list index aligned and gives the
                // user a way to select "no partner"; comboPartnerActionPerformed treats index 0 as
                // nothing selected.
                comboPartner.addItem("");
                partnerIDs.add(-1);

                for(int x = 0; x < arrayPartner.length; x++) {
                    // Entries are shown with a leading space. The ID column must parse as an
                    // integer, otherwise constructing the Integer throws NumberFormatException.
                    comboPartner.addItem(" "+arrayPartner[x][0]);
                    partnerIDs.add(new Integer(arrayPartner[x][1].toString()));
                }

                // Mode 0 reveals only the partner label and combo; the result row appears later,
                // once a partner with data is chosen.
                toggleComponents(true, 0);
            }
        }

    /**
     * Fills the search combo with every partner (all=1), independent of any period; it is called
     * once from ini, and nothing in this class reloads it.
     */
    private void iniPartnerComboForSearch() {

        xmlClass xml = new xmlClass(2);
        // Uses the same action as iniPartnerCombo, but with all=1 instead of month, year and
        // monthly parameters.
        String partner = con.MakeUrlRequest("action=GetBrokersForPayoff&all=1");

        if(!partner.equals("FALSE")) {

            comboPartnerSearch.removeAllItems();
            partnerSearchIDs.clear();

            // Also overwrites arrayPartner, which iniPartnerCombo shares.
            arrayPartner = xml.readXML(partner, "MessagesPartner");

            // Index 0 is blank with ID -1, as in partnerIDs, so the search filter can treat -1 as
            // "any partner".
            comboPartnerSearch.addItem("");
            partnerSearchIDs.add(-1);

            for(int x = 0; x < arrayPartner.length; x++) {
                comboPartnerSearch.addItem(" "+arrayPartner[x][0]);
                partnerSearchIDs.add(new Integer(arrayPartner[x][1].toString()));
            }
        }
    }

    /**
     * Fetches the open sales and the payoff amount for one partner and the chosen period, stores
     * them in saleIDs and payoffAmount, and writes them to the result labels. The caller decides
     * visibility from whether saleIDs is null.
     */
    private void getData(int userID) {

        int month = dateMonth.getMonth()+1;
        int year = dateYear.getYear();

        String data = con.MakeUrlRequest("action=GetBrokerPayoffData&userID="+userID+"&month="+month+"&year="+year);
        // The response is expected as "ids|amount". The pipe is escaped because split takes a
        // regex, in which a bare "|" is an alternation that matches the empty string.
        String arrData[] = data.split("\\|");

        // A response without a "|" gives one element. saleIDs is then set to null, which the
        // caller uses to keep the result row hidden, and the labels keep their previous text.
        if(arrData.length < 2) {
            saleIDs = null;
            return;
        }

        saleIDs = arrData[0];
        // Only the first two parts are used; any further "|"-separated parts are ignored.
        String amount = payoffAmount =  arrData[1];

        // For example, "12,15,20|340.50" gives a count of 3 and the label "340.50 €".
        int count = saleIDs.split(",").length;

        labelSalesCount.setText(count+"");
        labelAmount.setText(amount+" €");
    }

    /**
     * Shows or hides groups of payoff components: mode 0 is the partner label and combo, mode 1 is
     * the count and amount labels plus the payoff button, and mode 2 is both. Any other mode
     * changes nothing.
     */
    private void toggleComponents(boolean visible, int mode) {

        if(mode == 0 || mode == 2) {
            labelPartner.setVisible(visible);
            comboPartner.setVisible(visible);
        }

        if(mode == 1 || mode == 2) {
            labelSalesCountHeader.setVisible(visible);
            labelSalesCount.setVisible(visible);

            labelAmountHeader.setVisible(visible);
            labelAmount.setVisible(visible);

            buttonPerformPayoff.setVisible(visible);
        }
    }

    /**
     * Sets the enabled flag on every direct child of the panel, recursing into nested panels, so
     * the whole payoff area is locked while a request runs.
     */
    private void setPanelEnabled(JPanel panel, Boolean isEnabled) {

        Component[] components = panel.getComponents();

            for (int i = 0; i < components.length; i++)
            {
                // Compares the exact class name, so subclasses of JPanel and other containers such
                // as scroll panes are not entered; only their own enabled flag changes.
                if ("javax.swing.JPanel".equals(components[i].getClass().getName()))
                    setPanelEnabled((JPanel)components[i], isEnabled);

                // A nested JPanel's children are handled first, then the panel itself is set.
                components[i].setEnabled(isEnabled);
            }
    }

    /**
     * Refreshes the accounting table under a wait cursor. Search filters are not passed in; the
     * table is simply asked for its data again.
     */
    private void reloadTable() {
        
        fct.setWaitCursor(panelBackground);
        
        // Replaces the model's data wholesale; fireTableDataChanged then makes the JTable rebuild
        // all rows instead of applying incremental updates.
        table.tableModel.data = table.getData();
        table.tableModel.fireTableDataChanged();
        table.revalidate();
        table.repaint();
        
        fct.setDefaultCursor(panelBackground);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelNewPayoff = new javax.swing.JPanel();
        dateMonth = new com.toedter.calendar.JMonthChooser();
        dateYear = new com.toedter.calendar.JYearChooser();
        labelPartner = new javax.swing.JLabel();
        comboPartner = new javax.swing.JComboBox();
        buttonLoad = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        labelSalesCountHeader = new javax.swing.JLabel();
        labelAmountHeader = new javax.swing.JLabel();
        labelSalesCount = new javax.swing.JLabel();
        labelAmount = new javax.swing.JLabel();
        buttonPerformPayoff = new javax.swing.JButton();
        checkboxMonthly = new javax.swing.JCheckBox();
        panelAccounting = new javax.swing.JPanel();
        paneTableTop = new javax.swing.JPanel();
        dateMonthSearch = new com.toedter.calendar.JMonthChooser();
        dateYearSearch = new com.toedter.calendar.JYearChooser();
        labelPartner1 = new javax.swing.JLabel();
        comboPartnerSearch = new javax.swing.JComboBox();
        buttonSearch = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        fieldSID = new javax.swing.JTextField();
        checkToggleMonth = new javax.swing.JCheckBox();
        paneTable = new javax.swing.JScrollPane();

        // Closing this window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts, fonts and colours come from the application framework's resource map for this
        // class, keyed by the component name plus a property such as ".text".
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(BrokerAccounting.class);
        panelNewPayoff.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelNewPayoff.border.title"))); // NOI18N
        panelNewPayoff.setName("panelNewPayoff"); // NOI18N

        dateMonth.setName("dateMonth"); // NOI18N
        // Both choosers notify on property changes; the handlers hide the payoff rows so figures
        // for an old period cannot be paid.
        dateMonth.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                dateMonthPropertyChange(evt);
            }
        });

        dateYear.setName("dateYear"); // NOI18N
        dateYear.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                dateYearPropertyChange(evt);
            }
        });

        labelPartner.setText(resourceMap.getString("labelPartner.text")); // NOI18N
        labelPartner.setName("labelPartner"); // NOI18N

        // Not focusable, so keyboard focus stays on buttonLoad, which ini focuses.
        comboPartner.setFocusable(false);
        comboPartner.setName("comboPartner"); // NOI18N
        comboPartner.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboPartnerActionPerformed(evt);
            }
        });

        buttonLoad.setText(resourceMap.getString("buttonLoad.text")); // NOI18N
        buttonLoad.setFocusPainted(false);
        buttonLoad.setName("buttonLoad"); // NOI18N
        buttonLoad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonLoadActionPerformed(evt);
            }
        });

        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator1.setName("jSeparator1"); // NOI18N

        labelSalesCountHeader.setText(resourceMap.getString("labelSalesCountHeader.text")); // NOI18N
        labelSalesCountHeader.setName("labelSalesCountHeader"); // NOI18N

        labelAmountHeader.setText(resourceMap.getString("labelAmountHeader.text")); // NOI18N
        labelAmountHeader.setName("labelAmountHeader"); // NOI18N

        labelSalesCount.setFont(resourceMap.getFont("labelSalesCount.font")); // NOI18N
        labelSalesCount.setText(resourceMap.getString("labelSalesCount.text")); // NOI18N
        labelSalesCount.setToolTipText(resourceMap.getString("labelSalesCount.toolTipText")); // NOI18N
        // The hand cursor and this mouse listener make the sales count act as a link to the sales
        // list for those sale IDs.
        labelSalesCount.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        labelSalesCount.setName("labelSalesCount"); // NOI18N
        labelSalesCount.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                labelSalesCountMousePressed(evt);
            }
        });

        labelAmount.setFont(resourceMap.getFont("labelAmount.font")); // NOI18N
        labelAmount.setForeground(resourceMap.getColor("labelAmount.foreground")); // NOI18N
        labelAmount.setText(resourceMap.getString("labelAmount.text")); // NOI18N
        labelAmount.setName("labelAmount"); // NOI18N

        buttonPerformPayoff.setText(resourceMap.getString("buttonPerformPayoff.text")); // NOI18N
        buttonPerformPayoff.setFocusPainted(false);
        buttonPerformPayoff.setName("buttonPerformPayoff"); // NOI18N
        buttonPerformPayoff.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonPerformPayoffActionPerformed(evt);
            }
        });

        checkboxMonthly.setText(resourceMap.getString("checkboxMonthly.text")); // NOI18N
        checkboxMonthly.setFocusPainted(false);
        checkboxMonthly.setName("checkboxMonthly"); // NOI18N
        checkboxMonthly.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxMonthlyActionPerformed(evt);
            }
        });

        // Upper panel: the period controls and Load button on the left, a vertical separator, then
        // the partner, the result labels and the payoff button on the right.
        javax.swing.GroupLayout panelNewPayoffLayout = new javax.swing.GroupLayout(panelNewPayoff);
        panelNewPayoff.setLayout(panelNewPayoffLayout);
        panelNewPayoffLayout.setHorizontalGroup(
            panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewPayoffLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(checkboxMonthly)
                    .addGroup(panelNewPayoffLayout.createSequentialGroup()
                        .addComponent(dateMonth, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(dateYear, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(buttonLoad, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(36, 36, 36)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelNewPayoffLayout.createSequentialGroup()
                        .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelNewPayoffLayout.createSequentialGroup()
                                .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(labelAmountHeader, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(labelSalesCountHeader, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(labelAmount, javax.swing.GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)
                                    .addComponent(labelSalesCount, javax.swing.GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE)))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addComponent(labelPartner, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(comboPartner, javax.swing.GroupLayout.Alignment.LEADING, 0, 196, Short.MAX_VALUE)))
                        .addGap(18, 18, 18))
                    .addGroup(panelNewPayoffLayout.createSequentialGroup()
                        .addComponent(buttonPerformPayoff, javax.swing.GroupLayout.PREFERRED_SIZE, 196, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        panelNewPayoffLayout.setVerticalGroup(
            panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewPayoffLayout.createSequentialGroup()
                .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelNewPayoffLayout.createSequentialGroup()
                        .addComponent(labelPartner)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboPartner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelSalesCountHeader)
                            .addComponent(labelSalesCount))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(labelAmountHeader)
                            .addComponent(labelAmount))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE)
                        .addComponent(buttonPerformPayoff, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelNewPayoffLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addGroup(panelNewPayoffLayout.createSequentialGroup()
                                .addComponent(checkboxMonthly)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(panelNewPayoffLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(dateMonth, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(dateYear, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(buttonLoad, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 127, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Lower panel: search controls in paneTableTop above the scrolling table.
        panelAccounting.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelAccounting.border.title"))); // NOI18N
        panelAccounting.setName("panelAccounting"); // NOI18N

        paneTableTop.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        paneTableTop.setName("paneTableTop"); // NOI18N

        dateMonthSearch.setName("dateMonthSearch"); // NOI18N

        dateYearSearch.setName("dateYearSearch"); // NOI18N

        labelPartner1.setText(resourceMap.getString("labelPartner1.text")); // NOI18N
        labelPartner1.setName("labelPartner1"); // NOI18N

        comboPartnerSearch.setFocusable(false);
        comboPartnerSearch.setName("comboPartnerSearch"); // NOI18N

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setBorderPainted(false);
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSearchActionPerformed(evt);
            }
        });

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSID.setText(resourceMap.getString("fieldSID.text")); // NOI18N
        fieldSID.setName("fieldSID"); // NOI18N

        checkToggleMonth.setText(resourceMap.getString("checkToggleMonth.text")); // NOI18N
        checkToggleMonth.setFocusPainted(false);
        checkToggleMonth.setName("checkToggleMonth"); // NOI18N
        checkToggleMonth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkToggleMonthActionPerformed(evt);
            }
        });

        // Search grid: the labels form one column and the inputs a second, with the search button
        // beside the partner combo.
        javax.swing.GroupLayout paneTableTopLayout = new javax.swing.GroupLayout(paneTableTop);
        paneTableTop.setLayout(paneTableTopLayout);
        paneTableTopLayout.setHorizontalGroup(
            paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paneTableTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkToggleMonth, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelPartner1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(paneTableTopLayout.createSequentialGroup()
                        .addComponent(dateMonthSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateYearSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(comboPartnerSearch, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(fieldSID))
                .addGap(18, 18, 18)
                .addComponent(buttonSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(125, Short.MAX_VALUE))
        );
        paneTableTopLayout.setVerticalGroup(
            paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(paneTableTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldSID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(dateYearSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateMonthSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkToggleMonth, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(paneTableTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelPartner1)
                    .addComponent(comboPartnerSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSearch))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The scroll pane starts empty; ini puts the table into its viewport.
        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        javax.swing.GroupLayout panelAccountingLayout = new javax.swing.GroupLayout(panelAccounting);
        panelAccounting.setLayout(panelAccountingLayout);
        panelAccountingLayout.setHorizontalGroup(
            panelAccountingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAccountingLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelAccountingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paneTable, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
                    .addComponent(paneTableTop, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelAccountingLayout.setVerticalGroup(
            panelAccountingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelAccountingLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(paneTableTop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(paneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(panelNewPayoff, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelAccounting, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelNewPayoff, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelAccounting, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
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

        // Sizes the frame from the preferred sizes at this point, before ini later changes
        // panelNewPayoff's preferred size to 391 by 171.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Loads the payoff figures when a real partner is picked and hides the result row otherwise.
     * This also fires while iniPartnerCombo rebuilds the list, when the index is 0 or -1 and the
     * else branch runs.
     */
    private void comboPartnerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboPartnerActionPerformed
        fct.setWaitCursor(panelBackground);
        int index = comboPartner.getSelectedIndex();
        // Index 0 is the blank entry and -1 means no selection; neither has a partner ID to query.
        if(index > 0) {
            getData(partnerIDs.get(index));

            // The result row, including the payoff button, becomes visible only here and only when
            // getData found sales. This guarantees saleIDs is set whenever the button can be
            // pressed.
            toggleComponents(saleIDs != null, 1);
        }
        else
            toggleComponents(false, 1);
        
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_comboPartnerActionPerformed

    /**
     * Runs iniPartnerCombo under a wait cursor; this is the step that makes the partner row
     * visible again after a period change.
     */
    private void buttonLoadActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonLoadActionPerformed

        fct.setWaitCursor(panelBackground);
        
        iniPartnerCombo();
        
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonLoadActionPerformed

    /**
     * Jumps to the sales list filtered to the partner's open sales. It works entirely through
     * SalesList's static members and ValdeNixView.tabMain.
     */
    private void labelSalesCountMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_labelSalesCountMousePressed

        fct.setWaitCursor(panelBackground);

        // Switches to the first tab of the main tab pane before filling the search fields.
        ValdeNixView.tabMain.setSelectedIndex(0);

        SalesList.resetSearchFields();

        // The reset runs first, so only the state index 9 and the sale ID list act as filters; the
        // ID field receives the raw comma separated saleIDs string.
        SalesList.comboSState.setSelectedIndex(9);
        SalesList.fieldSID.setText(saleIDs);

        SalesList.loadSalesList();
        
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_labelSalesCountMousePressed

    /**
     * Confirms, then sends the payoff for the selected partner and period, and refreshes the
     * partner list and the table. All of this runs on the event thread, with the payoff panel
     * disabled meanwhile.
     */
    private void buttonPerformPayoffActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonPerformPayoffActionPerformed

        int res = JOptionPane.showConfirmDialog(this, "Abrechnung jetzt durchführen?", "Bestätigung", JOptionPane.OK_CANCEL_OPTION);

        // With OK_CANCEL_OPTION the OK button returns OK_OPTION, which has the same value 0 as
        // YES_OPTION, so this test matches OK.
        if(res == JOptionPane.YES_OPTION) {

            fct.setWaitCursor(panelBackground);

            // Locks every control in the payoff panel while the request and reloads run; it is
            // re-enabled at the end of this branch.
            setPanelEnabled(panelNewPayoff, false);

            int month = dateMonth.getMonth()+1;
            int year = dateYear.getYear();
            // The selected index is at least 1 here, because the button is only shown after a
            // partner was chosen; partnerIDs maps that index to the ID.
            int partnerID = partnerIDs.get(comboPartner.getSelectedIndex());

            xmlClass xml = new xmlClass(0);
            String dataSet = xml.getBrokerPayoffXml();

            // The template's placeholders contain no regex metacharacters, so each replaceAll
            // matches them literally.
            dataSet = dataSet.replaceAll("%%%month%%%", month+"");
            dataSet = dataSet.replaceAll("%%%year%%%", year+"");
            dataSet = dataSet.replaceAll("%%%brokerID%%%", partnerID+"");
            dataSet = dataSet.replaceAll("%%%saleIDs%%%", saleIDs);
            dataSet = dataSet.replaceAll("%%%amount%%%", payoffAmount);
            
            // The data set is wrapped between the XML head, begin and end parts, then passed
            // through utf8_encode before being placed in the query string.
            String xmlFile = xml.utf8_encode(xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd());

            // The response is not checked; the following reloads run whatever the server answered.
            con.MakeUrlRequest("action=PerformBrokerPayoff&xml="+xmlFile);

            // Rebuilding the combo resets its selection, which hides the result row through
            // comboPartnerActionPerformed.
            iniPartnerCombo();

            reloadTable();

            buttonLoad.requestFocus();

            // Runs only after the request and both reloads have returned.
            setPanelEnabled(panelNewPayoff, true);
            
            fct.setDefaultCursor(panelBackground);
        }
    }//GEN-LAST:event_buttonPerformPayoffActionPerformed

    /**
     * Enables the search month and year choosers only while the box is ticked. Other classes can
     * read the static checkbox to decide whether the period filter applies.
     */
    private void checkToggleMonthActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkToggleMonthActionPerformed

        if(checkToggleMonth.isSelected()) {
            dateMonthSearch.setEnabled(true);
            dateYearSearch.setEnabled(true);
        }
        else {
            dateMonthSearch.setEnabled(false);
            dateYearSearch.setEnabled(false);
        }
    }//GEN-LAST:event_checkToggleMonthActionPerformed

    /**
     * Any month change hides the partner and result rows, forcing Load and a new partner selection
     * before a payoff for the new period.
     */
    private void dateMonthPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_dateMonthPropertyChange
        toggleComponents(false, 2);
    }//GEN-LAST:event_dateMonthPropertyChange

    /**
     * Same as the month handler: a changed year hides both payoff rows until Load is pressed
     * again.
     */
    private void dateYearPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_dateYearPropertyChange
        toggleComponents(false, 2);
    }//GEN-LAST:event_dateYearPropertyChange

    /**
     * Search only triggers a table reload; the filter values stay in the public static search
     * controls and are not passed here.
     */
    private void buttonSearchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSearchActionPerformed

        reloadTable();

    }//GEN-LAST:event_buttonSearchActionPerformed

    /**
     * Enables the period choosers while monthly is ticked. The flag itself is read in
     * iniPartnerCombo, so Load must be pressed again for it to affect the partner list.
     */
    private void checkboxMonthlyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxMonthlyActionPerformed
        if(checkboxMonthly.isSelected()) {
            dateMonth.setEnabled(true);
            dateYear.setEnabled(true);
        }
        else {
            dateMonth.setEnabled(false);
            dateYear.setEnabled(false);
        }
    }//GEN-LAST:event_checkboxMonthlyActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonLoad;
    private javax.swing.JButton buttonPerformPayoff;
    private javax.swing.JButton buttonSearch;
    /**
     * The search controls are public static so other classes can read the filters. Each new
     * BrokerAccounting reassigns them, so readers see the most recently built frame's controls.
     */
    public static javax.swing.JCheckBox checkToggleMonth;
    private javax.swing.JCheckBox checkboxMonthly;
    private javax.swing.JComboBox comboPartner;
    public static javax.swing.JComboBox comboPartnerSearch;
    private com.toedter.calendar.JMonthChooser dateMonth;
    public static com.toedter.calendar.JMonthChooser dateMonthSearch;
    private com.toedter.calendar.JYearChooser dateYear;
    public static com.toedter.calendar.JYearChooser dateYearSearch;
    public static javax.swing.JTextField fieldSID;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel labelAmount;
    private javax.swing.JLabel labelAmountHeader;
    private javax.swing.JLabel labelPartner;
    private javax.swing.JLabel labelPartner1;
    private javax.swing.JLabel labelSalesCount;
    private javax.swing.JLabel labelSalesCountHeader;
    private javax.swing.JScrollPane paneTable;
    private javax.swing.JPanel paneTableTop;
    private javax.swing.JPanel panelAccounting;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelNewPayoff;
    // End of variables declaration//GEN-END:variables

public static BrokerAccountingTableClass table;
    
  
}
