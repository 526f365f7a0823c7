/*
 * Shows a sales statistics window. A top row of combo boxes picks the year, month, display mode
 * and whether shipping costs, payment fees and hotels are included, and the area below holds one
 * statistics panel built from those choices. Each filter handler checks the shared doAction flag
 * and calls startShowStats, which empties the area, maps the display mode index to a type string
 * and starts a MyTask; the task's done() then calls showStats, which reads every combo and builds
 * a SaleStatsByDay or SaleStatsByMonth panel. In the performer mode, getPerformers and getEvents
 * fetch their lists from the server and keep id lists index-aligned with the combo items, tracked
 * by hasPerformers and hasEvents. Code that refills or resets combos sets doAction false first, so
 * the selection events it fires start no extra rebuilds.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingWorker;

public class SaleStats extends javax.swing.JFrame {

    /**
     * initComponents must run first, because ini and the icon loader work on the components it
     * creates.
     */
    public SaleStats() {
        initComponents();
        setTitle("Umsatz-Statistik");
        fct.loadProgramIcon(this);
        ini();
    }

    /**
     * Runs once after the components exist. It whitens the panels, loads the loading animation,
     * hides the performer, event and shipping-year combos, and fills the year and month lists. It
     * then builds the first statistics panel by calling showStats directly, without a MyTask.
     */
    private void ini() {
        panelBackground.setBackground(Color.white);
        panelOuter.setBackground(Color.white);
        panelScroll.setBackground(Color.white);
        panelStats.setBackground(Color.white);
        panelTop.setBackground(Color.white);
        panelStatsScroll.setBackground(Color.white);
        panelStatsInner.setBackground(Color.white);
        panelLoading.setBackground(Color.white);
        // Scrolls 16 pixels per wheel or arrow step instead of the much smaller default step.
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        scrollPaneStats.getVerticalScrollBar().setUnitIncrement(16);
        loadGif();
        // Stays hidden until a MyTask's done() shows it while a panel is being built.
        panelLoading.setVisible(false);
        comboPerformer.setVisible(false);
        // With hasPerformers false, the first switch to the performer mode makes showStats fetch
        // the performer list.
        hasPerformers = false;
        comboEvents.setVisible(false);
        hasEvents = false;
        comboShippingYear.setVisible(false);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new java.util.Date());
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        // Adding the first item to an empty JComboBox and calling setSelectedItem both fire action
        // events. With doAction false the year and month handlers ignore these, so setup starts no
        // rebuilds.
        doAction = false;
        // The upper bound is exclusive, so the last entry is the current year plus two. Every item
        // carries a leading space, which each reader trims before use.
        for (int x = 2007; x < year + 3; x++) {
            comboboxYear.addItem(" " + x);
        }
        // The string must carry the same leading space as the items, or it matches none of them.
        comboboxYear.setSelectedItem(" " + year);
        comboboxYear.setMaximumRowCount(10);
        // Month names always come from the German locale, whatever the default locale is.
        DateFormatSymbols symbols = new DateFormatSymbols(new Locale("de", "DE"));
        String months[] = symbols.getMonths();
        // getMonths returns thirteen entries, the last one empty for the Gregorian calendar, so
        // the loop takes only the first twelve.
        for (int x = 0; x < 12; x++) {
            comboboxMonths.addItem(" " + months[x]);
        }
        // Calendar.MONTH is zero-based, with January as 0, so it serves directly as the combo
        // index; showStats adds 1 when it passes the month on.
        comboboxMonths.setSelectedIndex(month);
        doAction = true;
        // A height of 64 fits one row of combos; startShowStats raises it to 96 when the performer
        // row is shown.
        panelTop.setPreferredSize(new Dimension(820, 64));
        // The hidden hotel combo is still read by showStats, and the other filter handlers may
        // still change its selection.
        if (ValdeNixView.adminType.equals("promoter")) {
            comboHotels.setVisible(false);
        }
        // Display mode index 0, the initial selection, corresponds to this type.
        showStats("byDayAndPayDate");
    }

    /**
     * Builds the panel for the given type from the current combo selections and adds it to
     * panelStatsInner, which startShowStats has already emptied. The three filter indexes are
     * passed unchanged, in their models' order: 0 with, 1 without, 2 only.
     */
    private void showStats(String type) {
        int shipping = comboShippingCosts.getSelectedIndex();
        int paymentFees = comboPaymentFees.getSelectedIndex();
        int hotels = comboHotels.getSelectedIndex();
        switch (type) {
            case "byDayAndPayDate":
            case "byDayAndConcertDate":
                comboboxMonths.setVisible(true);
                // The year is the trimmed item text, and the month index plus one gives 1 for
                // January through 12 for December.
                SaleStatsByDay byDay = new SaleStatsByDay(type, comboboxYear.getSelectedItem().toString().trim(),
                        comboboxMonths.getSelectedIndex() + 1, shipping, paymentFees, hotels);
                byDay.setName(type);
                // Replaces the generated GroupLayout with a BorderLayout so that the single panel
                // fills the area. The empty border drops the titled border set in initComponents.
                panelStatsInner.setLayout(new BorderLayout());
                panelStatsInner.add(byDay, BorderLayout.CENTER);
                panelStatsInner.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                // labelMonth is a static field of SaleStatsByDay and is set only after the panel
                // is constructed. For example, the item " März" becomes "März:".
                SaleStatsByDay.labelMonth.setText(comboboxMonths.getSelectedItem().toString().trim() + ":");
                break;
            case "byMonthAndPayDate":
            case "byMonthAndConcertDate":
            case "byMonthAndConcertDateOfNextYear":
            case "byMonthAndPerformer":
                comboboxMonths.setVisible(false);
                // Both ids stay empty strings for every month type except the performer one.
                String performerID = "";
                String eventID = "";
                if (type.equals("byMonthAndPerformer")) {
                    // performerIDs is index-aligned with comboPerformer, and index 0 is the
                    // placeholder whose id is "". With the placeholder selected, an empty
                    // performer id is passed.
                    performerID = performerIDs.get(comboPerformer.getSelectedIndex());
                    // eventIDs is read only after getEvents has filled it; until then eventID
                    // stays "".
                    if (hasEvents) {
                        eventID = eventIDs.get(comboEvents.getSelectedIndex());
                    }
                }
                String shippingYear = "";
                // Maps index 0 to "thisYear", 1 to "nextYear" and 2 ("beliebig") to "". The value
                // is computed for every month type, although the combo is visible only in display
                // mode 4.
                if (comboShippingYear.getSelectedIndex() != 2) {
                    shippingYear = (comboShippingYear.getSelectedIndex() == 0) ? "thisYear" : "nextYear";
                }
                SaleStatsByMonth byMonth = new SaleStatsByMonth(type, comboboxYear.getSelectedItem().toString().trim(),
                        shipping, paymentFees, hotels, performerID, eventID, shippingYear);
                byMonth.setName(type);
                panelStatsInner.setLayout(new BorderLayout());
                panelStatsInner.add(byMonth, BorderLayout.CENTER);
                panelStatsInner.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                // labelYear is a static field of SaleStatsByMonth and is set after the panel
                // exists.
                SaleStatsByMonth.labelYear.setText(comboboxYear.getSelectedItem().toString().trim() + ":");
                break;
            // Reached by "byPerformer" from startShowStats. If the performer list is loaded, this
            // recurses as "byMonthAndPerformer". Otherwise it only fetches the list, leaving the
            // placeholder selected and the area empty until a performer is picked, which starts a
            // new task.
            default:
                comboboxMonths.setVisible(false);
                if (hasPerformers) {
                    showStats("byMonthAndPerformer");
                } else {
                    getPerformers();
                }
                break;
        }
        // The container must be laid out again after a child is added, or the new panel would not
        // appear.
        panelStatsInner.revalidate();
        panelStatsInner.repaint();
    }

    /**
     * Runs showStats on the event thread once the worker has finished, with the wait cursor set,
     * unless a newer task has replaced it. done() hides the animation and restores the cursor again.
     */
    class MyTask extends SwingWorker<Void, Void> {

        /**
         * The type string handed to showStats in done().
         */
        String type = "";

        public MyTask(String ty) {
            type = ty;
        }

        @Override
        public Void doInBackground() {
            // There is no background work, so done() follows as a later event-thread step after
            // the handler that started the task returns.
            return null;
        }

        @Override
        public void done() {
            // A later filter change has started a newer task, and only that one builds the panel.
            if (task != this) {
                return;
            }
            // The wait cursor and the loading panel are set before showStats builds the panel.
            try {
                fct.setWaitCursor(panelBackground);
                panelLoading.setVisible(true);
                showStats(type);
            } catch (Exception ex) {
                // Exceptions are only printed. The two lines after the catch still run, so the
                // cursor is restored and the loading panel is hidden either way.
                System.out.println(ex);
            }
            panelLoading.setVisible(false);
            fct.setDefaultCursor(panelBackground);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelOuter = new javax.swing.JPanel();
        panelScroll = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        panelStats = new javax.swing.JPanel();
        panelTop = new javax.swing.JPanel();
        comboboxYear = new javax.swing.JComboBox<>();
        comboboxMonths = new javax.swing.JComboBox<>();
        comboDisplayMode = new javax.swing.JComboBox<>();
        comboShippingCosts = new javax.swing.JComboBox<>();
        comboHotels = new javax.swing.JComboBox<>();
        comboPaymentFees = new javax.swing.JComboBox<>();
        comboPerformer = new javax.swing.JComboBox<>();
        comboEvents = new javax.swing.JComboBox<>();
        panelLoading = new javax.swing.JPanel();
        comboShippingYear = new javax.swing.JComboBox<>();
        panelStatsScroll = new javax.swing.JPanel();
        scrollPaneStats = new javax.swing.JScrollPane();
        panelStatsInner = new javax.swing.JPanel();

        // Closing this window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // The three titled borders take their text from the application's resource map for this
        // class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SaleStats.class);
        panelOuter.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelOuter.border.title"))); // NOI18N
        panelOuter.setName("panelOuter"); // NOI18N

        panelScroll.setName("panelScroll"); // NOI18N
        panelScroll.setPreferredSize(new java.awt.Dimension(685, 530));

        scrollPane.setBorder(null);
        scrollPane.setName("scrollPane"); // NOI18N
        scrollPane.setPreferredSize(new java.awt.Dimension(650, 500));

        panelStats.setName("panelStats"); // NOI18N
        panelStats.setPreferredSize(new java.awt.Dimension(650, 500));

        panelTop.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelTop.border.title"))); // NOI18N
        panelTop.setName("panelTop"); // NOI18N

        comboboxYear.setName("comboboxYear"); // NOI18N
        comboboxYear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboboxYearActionPerformed(evt);
            }
        });

        // Twelve rows show every month without a scroll bar.
        comboboxMonths.setMaximumRowCount(12);
        comboboxMonths.setName("comboboxMonths"); // NOI18N
        comboboxMonths.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboboxMonthsActionPerformed(evt);
            }
        });

        // The item order must match the index mapping in startShowStats: 0 and 1 are per day, 2 to
        // 4 are per month, and 5 is the performer/event mode.
        comboDisplayMode.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{" pro Tag nach Zahldatum", " pro Tag nach Konzertdatum", " pro Monat nach Zahldatum", " pro Monat nach Konzertdatum", " pro Monat für Konzerte im folgenden Jahr", " pro Monat für Performer / Events"}));
        comboDisplayMode.setName("comboDisplayMode"); // NOI18N
        comboDisplayMode.setPreferredSize(new java.awt.Dimension(230, 20));
        comboDisplayMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboDisplayModeActionPerformed(evt);
            }
        });

        // The index order with, without, only is relied on by the handlers, which treat 2 as the
        // locking choice and 1 as the forced value.
        comboShippingCosts.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{" mit Versandkosten", " ohne Versandkosten", " nur Versandkosten"}));
        comboShippingCosts.setName("comboShippingCosts"); // NOI18N
        comboShippingCosts.setPreferredSize(new java.awt.Dimension(130, 20));
        comboShippingCosts.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboShippingCostsActionPerformed(evt);
            }
        });

        // Same with/without/only index order as the shipping combo; showStats passes the index
        // unchanged.
        comboHotels.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{" mit Hotels", " ohne Hotels", " nur Hotels"}));
        comboHotels.setName("comboHotels"); // NOI18N
        comboHotels.setPreferredSize(new java.awt.Dimension(100, 20));
        comboHotels.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboHotelsActionPerformed(evt);
            }
        });

        // Same with/without/only index order as the other two filter combos.
        comboPaymentFees.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{" mit Zahlungsgebühren", " ohne Zahlungsgebühren", " nur Zahlungsgebühren"}));
        comboPaymentFees.setName("comboPaymentFees"); // NOI18N
        comboPaymentFees.setPreferredSize(new java.awt.Dimension(130, 20));
        comboPaymentFees.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboPaymentFeesActionPerformed(evt);
            }
        });

        comboPerformer.setName("comboPerformer"); // NOI18N
        comboPerformer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboPerformerActionPerformed(evt);
            }
        });

        comboEvents.setName("comboEvents"); // NOI18N
        comboEvents.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboEventsActionPerformed(evt);
            }
        });

        panelLoading.setName("panelLoading"); // NOI18N

        // A 30 by 20 pixel slot that loadingImage later fills with the animated icon.
        javax.swing.GroupLayout panelLoadingLayout = new javax.swing.GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        // The index order is what showStats maps to "thisYear", "nextYear" and the empty string.
        comboShippingYear.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{" Versand im gleichen Jahr", " Versand im Folgejahr", " beliebig"}));
        comboShippingYear.setName("comboShippingYear"); // NOI18N
        comboShippingYear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboShippingYearActionPerformed(evt);
            }
        });

        // Two rows: year, month, mode, shipping year, the three filters and the loading slot on
        // the first row, and performer and event on the second.
        javax.swing.GroupLayout panelTopLayout = new javax.swing.GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelTopLayout.createSequentialGroup()
                        .addComponent(comboboxYear, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(comboboxMonths, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboDisplayMode, javax.swing.GroupLayout.PREFERRED_SIZE, 253, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(comboShippingYear, javax.swing.GroupLayout.PREFERRED_SIZE, 171, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboShippingCosts, javax.swing.GroupLayout.PREFERRED_SIZE, 215, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboPaymentFees, javax.swing.GroupLayout.PREFERRED_SIZE, 226, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboHotels, javax.swing.GroupLayout.PREFERRED_SIZE, 138, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(panelLoading, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelTopLayout.createSequentialGroup()
                        .addComponent(comboPerformer, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(comboEvents, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelTopLayout.createSequentialGroup()
                        .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(comboDisplayMode, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(comboboxYear, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(comboboxMonths, javax.swing.GroupLayout.Alignment.LEADING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(comboPerformer, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboEvents, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(panelLoading, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(comboShippingCosts, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(comboPaymentFees, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(comboHotels, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addComponent(comboShippingYear, javax.swing.GroupLayout.Alignment.LEADING)))
                .addContainerGap())
        );

        panelStatsScroll.setName("panelStatsScroll"); // NOI18N

        scrollPaneStats.setBorder(null);
        scrollPaneStats.setName("scrollPaneStats"); // NOI18N

        panelStatsInner.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelStatsInner.border.title"))); // NOI18N
        panelStatsInner.setName("panelStatsInner"); // NOI18N

        // This placeholder layout is replaced by a BorderLayout on the first call to showStats.
        javax.swing.GroupLayout panelStatsInnerLayout = new javax.swing.GroupLayout(panelStatsInner);
        panelStatsInner.setLayout(panelStatsInnerLayout);
        panelStatsInnerLayout.setHorizontalGroup(
            panelStatsInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 1134, Short.MAX_VALUE)
        );
        panelStatsInnerLayout.setVerticalGroup(
            panelStatsInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 428, Short.MAX_VALUE)
        );

        // The statistics panel scrolls inside scrollPaneStats, which itself sits inside the outer
        // scrollPane.
        scrollPaneStats.setViewportView(panelStatsInner);

        javax.swing.GroupLayout panelStatsScrollLayout = new javax.swing.GroupLayout(panelStatsScroll);
        panelStatsScroll.setLayout(panelStatsScrollLayout);
        panelStatsScrollLayout.setHorizontalGroup(
            panelStatsScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneStats, javax.swing.GroupLayout.DEFAULT_SIZE, 1163, Short.MAX_VALUE)
        );
        panelStatsScrollLayout.setVerticalGroup(
            panelStatsScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelStatsScrollLayout.createSequentialGroup()
                .addComponent(scrollPaneStats, javax.swing.GroupLayout.PREFERRED_SIZE, 437, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelStatsLayout = new javax.swing.GroupLayout(panelStats);
        panelStats.setLayout(panelStatsLayout);
        panelStatsLayout.setHorizontalGroup(
            panelStatsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelTop, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelStatsScroll, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelStatsLayout.setVerticalGroup(
            panelStatsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelStatsLayout.createSequentialGroup()
                .addComponent(panelTop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelStatsScroll, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        scrollPane.setViewportView(panelStats);

        javax.swing.GroupLayout panelScrollLayout = new javax.swing.GroupLayout(panelScroll);
        panelScroll.setLayout(panelScrollLayout);
        panelScrollLayout.setHorizontalGroup(
            panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 1148, Short.MAX_VALUE)
        );
        panelScrollLayout.setVerticalGroup(
            panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelOuterLayout = new javax.swing.GroupLayout(panelOuter);
        panelOuter.setLayout(panelOuterLayout);
        panelOuterLayout.setHorizontalGroup(
            panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 1148, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelOuterLayout.setVerticalGroup(
            panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelScroll, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelOuter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelOuter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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

        // Sizes the frame to the preferred sizes set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Choosing "only shipping costs" forces the hotel and payment-fee combos to "without" and
     * disables them. Choosing anything else re-enables them at "with".
     */
    private void comboShippingCostsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboShippingCostsActionPerformed
        if (doAction) {
            if (comboShippingCosts.getSelectedIndex() == 2) {
                // With doAction false, the forced selections below fire their combos' handlers but
                // do nothing, so only the startShowStats at the end runs.
                doAction = false;
                comboHotels.setSelectedIndex(1);
                comboHotels.setEnabled(false);
                comboPaymentFees.setSelectedIndex(1);
                comboPaymentFees.setEnabled(false);
                doAction = true;
            } else {
                // Here doAction stays true, so each reset selection fires that combo's own
                // handler, which starts its own task. Because of the check in done(), only the
                // last task builds the panel.
                if (!comboHotels.isEnabled()) {
                    comboHotels.setSelectedIndex(0);
                    comboHotels.setEnabled(true);
                }
                if (!comboPaymentFees.isEnabled()) {
                    comboPaymentFees.setSelectedIndex(0);
                    comboPaymentFees.setEnabled(true);
                }
            }
            startShowStats();
        }
    }//GEN-LAST:event_comboShippingCostsActionPerformed

    /**
     * Mirrors the shipping handler: "only hotels" forces shipping costs and payment fees to
     * "without" and disables them.
     */
    private void comboHotelsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboHotelsActionPerformed
        if (doAction) {
            if (comboHotels.getSelectedIndex() == 2) {
                doAction = false;
                comboShippingCosts.setSelectedIndex(1);
                comboShippingCosts.setEnabled(false);
                comboPaymentFees.setSelectedIndex(1);
                comboPaymentFees.setEnabled(false);
                doAction = true;
            } else {
                if (!comboShippingCosts.isEnabled()) {
                    comboShippingCosts.setSelectedIndex(0);
                    comboShippingCosts.setEnabled(true);
                }
                if (!comboPaymentFees.isEnabled()) {
                    comboPaymentFees.setSelectedIndex(0);
                    comboPaymentFees.setEnabled(true);
                }
            }
            startShowStats();
        }
    }//GEN-LAST:event_comboHotelsActionPerformed

    /**
     * getPerformers and getEvents both send the year, so a year change hides their combos and
     * clears the flags; in the performer mode the list is then fetched again for the new year.
     */
    private void comboboxYearActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboboxYearActionPerformed
        if (doAction) {
            comboPerformer.setVisible(false);
            comboEvents.setVisible(false);
            hasPerformers = false;
            hasEvents = false;
            startShowStats();
        }
    }//GEN-LAST:event_comboboxYearActionPerformed

    /**
     * Showing and hiding the mode-specific combos is handled in startShowStats.
     */
    private void comboDisplayModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboDisplayModeActionPerformed
        if (doAction) {
            startShowStats();
        }
    }//GEN-LAST:event_comboDisplayModeActionPerformed

    /**
     * Mirrors the shipping handler: "only payment fees" forces shipping costs and hotels to
     * "without" and disables them.
     */
    private void comboPaymentFeesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboPaymentFeesActionPerformed
        if (doAction) {
            if (comboPaymentFees.getSelectedIndex() == 2) {
                doAction = false;
                comboShippingCosts.setSelectedIndex(1);
                comboShippingCosts.setEnabled(false);
                comboHotels.setSelectedIndex(1);
                comboHotels.setEnabled(false);
                doAction = true;
            } else {
                if (!comboShippingCosts.isEnabled()) {
                    comboShippingCosts.setSelectedIndex(0);
                    comboShippingCosts.setEnabled(true);
                }
                if (!comboHotels.isEnabled()) {
                    comboHotels.setSelectedIndex(0);
                    comboHotels.setEnabled(true);
                }
            }
            startShowStats();
        }
    }//GEN-LAST:event_comboPaymentFeesActionPerformed

    private void comboboxMonthsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboboxMonthsActionPerformed
        if (doAction) {
            startShowStats();
        }
    }//GEN-LAST:event_comboboxMonthsActionPerformed

    /**
     * The task is started before getEvents runs, but its done() runs on the event thread and so
     * cannot start before this handler returns. It therefore sees hasEvents true and the event
     * placeholder selected, which gives an empty event id.
     */
    private void comboPerformerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboPerformerActionPerformed
        if (doAction) {
            hasEvents = false;
            startShowStats();
            // Index 0 is the "- Performer wählen -" placeholder, which has no events to list.
            if (comboPerformer.getSelectedIndex() != 0) {
                comboEvents.setVisible(true);
                getEvents();
            } else {
                comboEvents.setVisible(false);
            }
        }
    }//GEN-LAST:event_comboPerformerActionPerformed

    private void comboEventsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboEventsActionPerformed
        if (doAction) {
            startShowStats();
        }
    }//GEN-LAST:event_comboEventsActionPerformed

    private void comboShippingYearActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboShippingYearActionPerformed
        if (doAction) {
            startShowStats();
        }
    }//GEN-LAST:event_comboShippingYearActionPerformed

    /**
     * Fetches the performers with sales in the selected year for the current promoter, then
     * refills comboPerformer and performerIDs in step, so that a combo index also indexes its id.
     */
    private void getPerformers() {
        // removeAllItems and addItem fire action events, and doAction false keeps
        // comboPerformerActionPerformed from reacting while the list is rebuilt.
        doAction = false;
        hasEvents = false;
        hasPerformers = false;
        comboPerformer.removeAllItems();
        performerIDs.clear();
        valdenix.xmlClass xml = new valdenix.xmlClass(2);
        String year = comboboxYear.getSelectedItem().toString().trim();
        // The year and promoter id are joined into the request string as they are.
        String xmlCode = con.MakeUrlRequest("action=GetPerformerWithSalesByYear&year=" + year + "&promoterID=" + ValdeNixView.promoterID);
        // Each row holds the id in column 0 and the display name in column 1.
        Object[][] data = xml.readXML(xmlCode, "PerformerWithSalesByYear");
        // The placeholder takes index 0, with an empty id at the same index in performerIDs.
        comboPerformer.addItem(" - Performer wählen -");
        performerIDs.add("");
        for (int x = 0; x < data.length; x++) {
            comboPerformer.addItem(data[x][1].toString());
            performerIDs.add(data[x][0].toString());
        }
        // The flags are raised only after the list is complete, so showStats recurses into the
        // performer type only with a filled list.
        doAction = true;
        hasPerformers = true;
    }

    /**
     * Fetches the events of the selected performer in the selected year and refills comboEvents
     * and eventIDs in step, with the same placeholder scheme as getPerformers.
     */
    private void getEvents() {
        doAction = false;
        hasEvents = false;
        comboEvents.removeAllItems();
        eventIDs.clear();
        valdenix.xmlClass xml = new valdenix.xmlClass(2);
        String year = comboboxYear.getSelectedItem().toString().trim();
        // Called only when a performer other than the placeholder is selected, so this id is a
        // real one from the server list.
        String performerID = performerIDs.get(comboPerformer.getSelectedIndex());
        String xmlCode = con.MakeUrlRequest("action=GetEventsWithSalesByYearAndPerformer&year=" + year + "&performerID=" + performerID + "&promoterID=" + ValdeNixView.promoterID);
        Object[][] data = xml.readXML(xmlCode, "EventsWithSalesByYearAndPerformer");
        comboEvents.addItem(" - Event wählen -");
        eventIDs.add("");
        for (int x = 0; x < data.length; x++) {
            // Event names get a leading space; performer names are added without one.
            comboEvents.addItem(" " + data[x][1].toString());
            eventIDs.add(data[x][0].toString());
        }
        doAction = true;
        hasEvents = true;
    }

    /**
     * The common entry point for every filter change. It clears the area at once, so old figures
     * vanish before the task runs, and maps the display mode index to a type for showStats.
     */
    private void startShowStats() {
        panelStatsInner.removeAll();
        panelStatsInner.revalidate();
        panelStatsInner.repaint();
        String type = "";
        // Any index from 5 upward becomes "byPerformer", which showStats handles in its default
        // branch.
        int index = comboDisplayMode.getSelectedIndex();
        if (index == 0) {
            type = "byDayAndPayDate";
        } else if (index == 1) {
            type = "byDayAndConcertDate";
        } else if (index == 2) {
            type = "byMonthAndPayDate";
        } else if (index == 3) {
            type = "byMonthAndConcertDate";
        } else if (index == 4) {
            type = "byMonthAndConcertDateOfNextYear";
        } else {
            type = "byPerformer";
        }
        // The shipping-year choice is offered only for concerts in the following year.
        if (index == 4) {
            comboShippingYear.setVisible(true);
        } else {
            comboShippingYear.setVisible(false);
        }
        // The performer mode shows the second row and grows the top panel by 32 pixels, from 64 to
        // 96.
        if (index == 5) {
            comboPerformer.setVisible(true);
            panelTop.setPreferredSize(new Dimension(819, 96));
        } else {
            comboPerformer.setVisible(false);
            comboEvents.setVisible(false);
            // Leaving the performer mode drops both lists, so returning to it fetches the
            // performers again.
            hasPerformers = false;
            hasEvents = false;
            panelTop.setPreferredSize(new Dimension(819, 64));
        }
        // Replaces task, so any older task still pending finds task != this in done() and builds
        // nothing.
        task = new MyTask(type);
        task.execute();
    }

    /**
     * Any exception from loadingImage is only printed, and construction continues without the
     * animation.
     */
    private void loadGif() {
        try {
            loadingImage();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Puts the animated loading icon into panelLoading. The resource path is relative to this
     * class's package.
     */
    public void loadingImage() throws MalformedURLException {
        try {
            panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            // getResource returns null for a missing file, and the resulting exception is caught
            // below, leaving panelLoading empty.
            ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);
            panelLoading.add(label, BorderLayout.CENTER);
            panelLoading.setOpaque(true);
        } catch (Exception exception) {
            System.out.println(exception);
        }
    }
    /**
     * Helper used for the program icon and for switching between the wait and default cursors.
     */
    private Functions fct = new Functions();
    /**
     * Sends the action requests whose XML answers fill the performer and event lists.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Shared gate for every combo handler in this class. While it is false, selection events from
     * code that fills or resets combos are ignored.
     */
    public static boolean doAction = true;
    /**
     * The most recently started task; done() compares against it, so only the latest filter change
     * builds a panel.
     */
    private MyTask task;
    /**
     * Ids parallel to the comboPerformer items, with "" at index 0 for the placeholder.
     */
    private ArrayList<String> performerIDs = new ArrayList<>();
    /**
     * True once getPerformers has filled the list for the current year; cleared by a year change
     * or by leaving the performer mode.
     */
    private boolean hasPerformers;
    /**
     * Ids parallel to the comboEvents items, with "" at index 0 for the placeholder.
     */
    private ArrayList<String> eventIDs = new ArrayList<>();
    /**
     * True once getEvents has filled the list; showStats reads eventIDs only while it is set.
     */
    private boolean hasEvents;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public static javax.swing.JComboBox comboDisplayMode;
    public static javax.swing.JComboBox comboEvents;
    private javax.swing.JComboBox comboHotels;
    private javax.swing.JComboBox comboPaymentFees;
    public static javax.swing.JComboBox comboPerformer;
    private javax.swing.JComboBox comboShippingCosts;
    private javax.swing.JComboBox comboShippingYear;
    public static javax.swing.JComboBox comboboxMonths;
    public static javax.swing.JComboBox comboboxYear;
    private javax.swing.JPanel panelBackground;
    public static javax.swing.JPanel panelLoading;
    private javax.swing.JPanel panelOuter;
    private javax.swing.JPanel panelScroll;
    private javax.swing.JPanel panelStats;
    private javax.swing.JPanel panelStatsInner;
    private javax.swing.JPanel panelStatsScroll;
    private javax.swing.JPanel panelTop;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JScrollPane scrollPaneStats;
    // End of variables declaration//GEN-END:variables
}
