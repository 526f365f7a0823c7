/*
 * Builds a Swing panel showing one month's sales per day. It asks the server for the month's daily
 * amounts and draws one row per day: a clickable weekday and date label, a bar scaled against the
 * largest day, and the formatted amount, with the month total shown below. The constructor runs
 * initComponents to build the GroupLayout skeleton, then ini finds the number of days and
 * createTableView fetches the data and swaps the stats panel's layout for a TableLayout. The
 * per-day sums and dates collected there feed the export button's CSV, and clicking a day label
 * loads that day's orders into SalesList.
 */
package valdenix;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Zeigt den Umsatz eines Monats, gegliedert nach Tagen an, inkl. Balkendiagramm
 *
 */
public class SaleStatsByDay extends JPanel{

    /**
     * initComponents must run first because ini colors and fills the panels it creates. A type of
     * "byDayAndPayDate" selects the "pay" mode and any other value selects "concert"; the mode
     * goes to the server and decides which date field a day click filters on.
     */
    public SaleStatsByDay(String type, String year, int month, int shipping, int paymentFees, int hotels) {
        initComponents();
        showMode = (type.equals("byDayAndPayDate")) ? "pay" : "concert";
        ini(year, month, shipping, paymentFees, hotels);
    }

    

    /**
     * Resets the per-day lists, then works out how many rows the month needs. A year that is not
     * numeric makes new Integer throw NumberFormatException.
     */
    private void ini(String year, int month, int shipping, int paymentFees, int hotels) {
        panelBackground.setBackground(Color.white);
        panelStats.setBackground(Color.white);
        panelSum.setBackground(Color.white);

        sums.clear();
        sumsSort.clear();
        widths.clear();


        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before year and month so the current day of month cannot roll the
        // date over. For example, on the 31st, setting February would otherwise yield March and
        // report 31 days instead of 28 or 29.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, new Integer(year));
        cal.set(Calendar.MONTH, month - 1);
        // getActualMaximum respects leap years, so February 2024 gives 29 rows.
        int days = cal.getActualMaximum(Calendar.DATE);

        createTableView(days, year, month, shipping, paymentFees, hotels);
    }


    
    /**
     * Fetches the month's amounts and finds the largest and smallest nonzero day. It then lays out
     * one TableLayout row per day and sets the total label; sums and daysForCSV stay filled for
     * the export.
     */
    private void createTableView(int days, String year, int month, int shipping, int paymentFees, int hotels)
    {                
        // The grouping pattern adds thousands separators and two decimals, using the default
        // locale's symbols.
        DecimalFormat numberFormat = new DecimalFormat(",##0.00");

        DateFormatSymbols symbols = new DateFormatSymbols(new Locale("de", "DE"));
        // The short weekday array is indexed by Calendar.DAY_OF_WEEK values, starting with Sunday
        // at 1, so it can be read directly with the calendar field further down.
        String weekdays[] = symbols.getShortWeekdays();

        xmlClass xml = new xmlClass(1);

        // Passes the show mode, promoter, year, month and the shipping, paymentFees and hotels
        // values as query parameters. The XML reply is read into rows under the FinancialSaleStats
        // element.
        String xmlCode = con.MakeUrlRequest("action=GetFinancialSaleStats&mode=month&show=" + showMode + "&promoterID=" + ValdeNixView.promoterID + "&year=" + year + "&month=" + month + "&shipping=" + shipping + "&paymentFees=" + paymentFees + "&hotels=" + hotels);
        Object data[][] = xml.readXML(xmlCode, "FinancialSaleStats");

        // Each row's first column must parse as a number. Zero days stay in sums so index x keeps
        // matching day x + 1, and sum accumulates the month total shown at the bottom.
        for (int x = 0; x < data.length; x++){
            double amount = new Double(data[x][0].toString());
            sums.add(amount);
            if (amount != 0) sumsSort.add(amount); //0 wird nicht mitsortiert
            sum += amount;
        }


        //Min und Max suchen
        double max = 0;
        double min = 0;
        String maxString = "0.00";
        String minString = "0.00";
        // When every day is zero, max and min stay 0 and both strings stay "0.00".
        if (sumsSort.size() > 0)
        {
            // After sorting ascending, the last element is the best day and the first is the
            // weakest nonzero day.
            Collections.sort(sumsSort);
            max = sumsSort.get(sumsSort.size() - 1);
            min = sumsSort.get(0);

            maxString = numberFormat.format(max).toString();
            minString = numberFormat.format(min).toString();
        }

        //Table-Layout
        double[][] size = new double[2][];
        // Three columns: 80 pixels for the day label, 320 for the bar and 120 for the amount.
        size[0]= new double[3];
        size[0][0] = 80;
        size[0][1] = 320;
        size[0][2] = 120;

        //Rows
        size[1]= new double[days*3];
        // Only the first days rows get a height of 25 pixels, one row per day.
        for(int x = 0; x < days; x++)
        {
            size[1][x] = 25;
        }

        // Replaces the placeholder GroupLayout from initComponents. Cells are later addressed as
        // "column,row,alignment".
        layout = new TableLayout(size);
        panelStats.setLayout(layout);

        // Bars are scaled so the largest day fills the 320-pixel column. With a max of 1600, a day
        // of 400 gets 400 × 0.2 = 80 pixels. If max is 0, 320/max is Infinity, 0 × Infinity is
        // NaN, and Math.round(NaN) gives a width of 0.
        for (int x = 0; x < days; x++){
            widths.add((int) Math.round(sums.get(x) * (320/max)));
        }

        // Builds the three cells of row i for day i + 1.
        for (int i = 0; i < days; i++)
        {
            JLabel labelG = new JLabel("");
            labelG.setOpaque(true);
            labelG.setBackground(Color.DARK_GRAY);
            // The bar is an empty opaque dark label whose preferred width is the scaled amount and
            // whose height is 14 pixels.
            labelG.setPreferredSize(new Dimension(widths.get(i),14));

            String amountString = numberFormat.format(sums.get(i)).toString();

            // Promoter 0 is shown in euros and every other promoter in CHF; labelSum and the CSV
            // follow the same rule.
            JLabel labelAmount = new JLabel(amountString + ( (ValdeNixView.promoterID == 0) ? " €" : " CHF"));

            // Compares the formatted text rather than the doubles, so any day rounding to the same
            // two decimals as the max is also green. If max and min are equal, green wins because
            // it is checked first.
            if (amountString.equals(maxString)) labelAmount.setForeground(green);                
              else if (amountString.equals(minString)) labelAmount.setForeground(Color.red);

            // Zero-pads to two digits: for i = 4 and month 3, "5." becomes "05." and "3." becomes
            // "03.", giving "05.03.".
            String day = (i + 1) + ".";
            if (day.length() == 2) day = "0" + day;
            String mon = (month) + ".";
            if (mon.length() == 2) mon = "0" + mon;
            day += mon;

            // Appends the year from SaleStats' year combo box, not the year parameter, giving e.g.
            // "05.03.2023". The same string is kept for the CSV export.
            String dateString = day + SaleStats.comboboxYear.getSelectedItem().toString().trim();
            daysForCSV.add(dateString);
            
            DateFormat formatter ; 
            Date date = null; 
                // With a year of more than two digits, the "yy" pattern parses it literally. On a
                // ParseException, date stays null and is still handed to the click handler.
                formatter = new SimpleDateFormat("dd.MM.yy");
                try {
                    date = formatter.parse(dateString);
                } catch (ParseException pe) {
                    System.out.println("Exception :"+ pe);
                }

            // Copied into a final local so the anonymous listener below can capture it.
            final Date dateForShowSales = date;



            // Month is zero-based in GregorianCalendar, hence month - 1; the label becomes e.g.
            // weekday plus ", 05.03.".
            GregorianCalendar thisDay = new GregorianCalendar(new Integer(year), month - 1, i + 1);
            String weekDay = weekdays[thisDay.get(Calendar.DAY_OF_WEEK)];
            day = weekDay + ", " + day;



            JLabel labelDay = new JLabel(day);
            labelDay.setToolTipText("Zeige Bestellungen");
            labelDay.addMouseListener(new java.awt.event.MouseAdapter() {
                // Resetting the search fields first keeps the filters set next from being cleared.
                // The date type index picks payment date in pay mode or event date otherwise, and
                // state index 9 matches the paid, not cancelled checkboxes.
                public void mouseClicked(MouseEvent e) {
                    SalesList.resetSearchFields();
                    int index = (showMode.equals("pay")) ? 3 : 0; //Nach Zahlungsdatum oder Veranstaltungsdatum
                    SalesList.comboSDateType.setSelectedIndex(index);
                    SalesList.fieldSDate.setDate(dateForShowSales);
                    SalesList.checkboxSPaid.setSelected(true);
                    SalesList.checkboxSNotCancelled.setSelected(true);
                    SalesList.comboSState.setSelectedIndex(9); //Bezahlt und nicht storniert
                    SalesList.startLoad();
                }
                // Styles the label like a link on hover: one-pixel low underline, blue text and a
                // hand cursor. mouseExited reverses each of these.
                public void mouseEntered(MouseEvent e) {
                    Font font = labelDay.getFont();
                    Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
                    map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
                    font = font.deriveFont(map);
                    labelDay.setFont(font);
                    labelDay.setForeground(Color.blue);
                    labelDay.repaint();
                    labelDay.setCursor(new Cursor(Cursor.HAND_CURSOR));
                }
                public void mouseExited(MouseEvent e) {
                    Font font = labelDay.getFont();
                    Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
                    map.put(TextAttribute.UNDERLINE, null);
                    font = font.deriveFont(map);
                    labelDay.setFont(font);
                    labelDay.setForeground(Color.black);
                    labelDay.repaint();
                    labelDay.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            });
            // Each row i holds day label, bar and amount. The amount is right-aligned in its
            // column, and everything is top-aligned.
            panelStats.add(labelDay, "0," + i + ",l,t");
            panelStats.add(labelG, "1," + i + ",l,t");
            panelStats.add(labelAmount, "2," + i + ",r,t");
        }

        // sum holds the total of all amounts read in this load.
        String sumString = numberFormat.format(sum).toString();
        labelSum.setText(sumString + ( (ValdeNixView.promoterID == 0) ? " €" : " CHF"));

        panelStats.revalidate();
        panelStats.repaint();
    }



    /**
     * Builds the GroupLayout skeleton: the stats panel fills the space above, and a 50-pixel sum
     * strip below holds the separator, captions, total and export button. Fonts and texts come
     * from the application's resource map for this class.
     */
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelStats = new javax.swing.JPanel();
        panelSum = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel1 = new javax.swing.JLabel();
        labelMonth = new javax.swing.JLabel();
        labelSum = new javax.swing.JLabel();
        buttonExport = new javax.swing.JButton();

        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelStats.setName("panelStats"); // NOI18N

        // This 780 × 531 layout only reserves space until createTableView installs the
        // TableLayout.
        javax.swing.GroupLayout panelStatsLayout = new javax.swing.GroupLayout(panelStats);
        panelStats.setLayout(panelStatsLayout);
        panelStatsLayout.setHorizontalGroup(
            panelStatsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 780, Short.MAX_VALUE)
        );
        panelStatsLayout.setVerticalGroup(
            panelStatsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 531, Short.MAX_VALUE)
        );

        panelSum.setName("panelSum"); // NOI18N
        panelSum.setPreferredSize(new java.awt.Dimension(780, 36));

        jSeparator1.setName("jSeparator1"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = ((ValdeNixApp)org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class)).getContext().getResourceMap(SaleStatsByDay.class);
        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setText(resourceMap.getString("jLabel1.text", new Object[] {})); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        labelMonth.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        labelMonth.setText(resourceMap.getString("labelMonth.text", new Object[] {})); // NOI18N
        labelMonth.setName("labelMonth"); // NOI18N

        labelSum.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        labelSum.setText(resourceMap.getString("labelSum.text", new Object[] {})); // NOI18N
        labelSum.setName("labelSum"); // NOI18N

        buttonExport.setText(resourceMap.getString("buttonExport.text", new Object[] {})); // NOI18N
        buttonExport.setFocusPainted(false);
        buttonExport.setName("buttonExport"); // NOI18N
        // Clicking export delegates to buttonExportActionPerformed.
        buttonExport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonExportActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelSumLayout = new javax.swing.GroupLayout(panelSum);
        panelSum.setLayout(panelSumLayout);
        panelSumLayout.setHorizontalGroup(
            panelSumLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelSumLayout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelMonth)
                .addGap(18, 18, 18)
                .addComponent(labelSum, javax.swing.GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonExport, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(jSeparator1, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
        );
        panelSumLayout.setVerticalGroup(
            panelSumLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSumLayout.createSequentialGroup()
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSumLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonExport)
                    .addComponent(jLabel1)
                    .addComponent(labelMonth)
                    .addComponent(labelSum))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelStats, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelSum, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelStats, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelSum, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    /**
     * Builds a file name from the selected month, year and display mode plus a timestamp, then
     * saves the CSV text. Errors are shown through fct, and the default cursor comes back
     * afterwards either way.
     */
    private void buttonExportActionPerformed(java.awt.event.ActionEvent evt) {                                             
        fct.setWaitCursor(panelBackground);
         String year = SaleStats.comboboxYear.getSelectedItem().toString().trim();
        String month = SaleStats.comboboxMonths.getSelectedItem().toString().trim().toLowerCase();
 
        // Hours, minutes and seconds are not zero-padded, e.g. "05_03_2023_14_7_9".
        SimpleDateFormat dateExport = new SimpleDateFormat("dd_MM_yyyy_H_m_s");
        Date now = new Date();
        String nowString = dateExport.format(now);
         
        // For month "März", year "2023" and display mode "Nach Tag", the name becomes
        // "umsatz_märz_2023_nach_tag_<timestamp>.csv". Spaces become underscores and the month and
        // mode are lower-cased.
        String fileName = SaleStats.comboDisplayMode.getSelectedItem().toString().trim().toLowerCase();
        fileName = fileName.replaceAll(" ", "_");
        fileName = "umsatz_" + month + "_" + year +  "_" + fileName + "_" + nowString + ".csv";
         
        String code = getCSVCode();
        try
        {
            String folder = "desktop";
            
            if (folder.equals("desktop"))
            {
                 fct.saveAndOpenFile(code, fileName);
            }
            else
            {
                FileChooser fc = new FileChooser(fileName, code, fileName);
                fc.saveFile();
            }
         }
         catch (Exception e)
         {
             // Any Exception from saving is reported as text instead of being thrown, so the
             // cursor reset below still runs.
             fct.showErrorCode(e.toString());
         }
         
        fct.setDefaultCursor(panelBackground);
    }  


    /**
     * Writes one line per day: the date string, the amount and a currency code, separated by
     * semicolons, e.g. "05.03.2023;1234.50;EUR". Dates and sums are paired by index. The format
     * has no grouping separator, so large amounts are not split by thousands separators.
     */
    private String getCSVCode()
    {
        DecimalFormat numberFormat = new DecimalFormat("0.00");
        
        String csv = "";
        for (int i = 0; i < daysForCSV.size(); i++)
        {
            String sumString = numberFormat.format(sums.get(i)).toString();
            csv += daysForCSV.get(i) + ";" + sumString + ( (ValdeNixView.promoterID == 0) ? ";EUR" : ";CHF")  + "\n";
        }
        
        return csv;
    }                                          
  
    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    private TableLayout layout;
    /**
     * Daily amounts in day order, zeros included.
     */
    private ArrayList<Double> sums = new ArrayList<Double>();
    /**
     * Nonzero amounts only, sorted to find min and max.
     */
    private ArrayList<Double> sumsSort = new ArrayList<Double>();
    /**
     * Bar widths in pixels, parallel to sums.
     */
    private ArrayList<Integer> widths = new ArrayList<Integer>();
    private Color green = new Color(0x1D8C00);
    /**
     * Running total of the loaded amounts, shown in labelSum.
     */
    private Double sum = 0.0;
    /**
     * Either "pay" or "concert", set in the constructor.
     */
    private String showMode;
    /**
     * Date strings in day order, parallel to sums, used only by the CSV export.
     */
    private ArrayList<String> daysForCSV = new ArrayList<String>();
    
    private JPanel panelBackground;
    private JPanel panelStats;
    private javax.swing.JLabel jLabel1;
    public static javax.swing.JLabel labelMonth;
    private javax.swing.JLabel labelSum;
    private javax.swing.JPanel panelSum;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JButton buttonExport;
    
}
