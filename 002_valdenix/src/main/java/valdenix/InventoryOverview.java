/*
 * Builds a window that shows inventory tables in one panel, swapping between a summary view and a
 * per-performer events view. The controls around that panel depend on ValdeNixView.promoterID. The
 * constructor lays out the form. Then ini hides either the colour checkboxes or the date-range
 * report controls, creates the back button and shows the summary. Most widgets and the current
 * level sit in static fields, so the static showOverview and showDetails can run without a
 * reference to the frame. Level 0 is the summary and 1 the details; the back button, the checkbox
 * filter column and the sorter that filters go to all follow it.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.font.TextAttribute;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.RowFilter;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Ansicht des Bestands für Veranstalter. Zeigt Gesamtbestand aller Performer
 */
public class InventoryOverview extends JFrame implements FocusListener, WindowListener {

    // CONSTRUCTOR
    public InventoryOverview() {
        // Must run first, because it creates every widget that ini and the static methods touch.
        // The static widget fields are reassigned here, so a second instance takes them over from
        // the first.
        initComponents();
        setTitle("Bestands-Übersicht");
        fct.loadProgramIcon(this);
        addWindowListener(this);
        // Static, and used as the parent of the report error dialogs.
        thisFrame = this;
        ini();
    }

    /**
     * Grundeinstellungen des Fensters, abhängig davon, ob ein Veranstalter
     * angemeldet ist.
     */
    private void ini() {
        // basic settings
        panelBackground.setBackground(Color.white);
        panelTop.setBackground(Color.white);
        panelTable.setBackground(Color.white);
        panelImageBar2.setBackground(Color.white);

        // With promoterID 0 the search field, date range and report button are hidden and the
        // colour checkboxes are shown; any other value does the reverse.
        if (ValdeNixView.promoterID == 0) {
            labelSave.setVisible(false);
            labelTo.setVisible(false);
            fieldSearchPerformer.setVisible(false);
            dateFrom.setVisible(false);
            dateTo.setVisible(false);
            buttonSaveReport.setVisible(false);
            checkboxRed.setBackground(Color.white);
            checkboxYellow.setBackground(Color.white);
            checkboxGreen.setBackground(Color.white);
            // Starts this window with no remembered checkbox choices; the list is static, so
            // choices from an earlier window are dropped here.
            checkboxFilters = new ArrayList<String>();
            // The narrower width suits the shorter control row; the other branch uses 1260 for the
            // date and report controls.
            setPreferredSize(new Dimension(800, this.getPreferredSize().height));
        } else {
            checkboxRed.setVisible(false);
            checkboxYellow.setVisible(false);
            checkboxGreen.setVisible(false);
            dateFrom.setBackground(Color.white);
            dateTo.setBackground(Color.white);
            dateFrom.setFocusable(false);
            dateTo.setFocusable(false);
            // Default report range is the last seven days: the start date is the current time
            // minus 7 days and the end date is now, which passes the from-before-to check in the
            // report handler.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            dateFrom.setDate(calendar.getTime());
            dateTo.setDate(new Date());
            // The focus listener is added only in this branch, so the placeholder handling in
            // focusGained and focusLost applies only when the search field is shown.
            fieldSearchPerformer.addFocusListener(this);
            // Grey text marks the field as showing its placeholder.
            setSearchFieldFontColor(true);
            buttonSaveReport.requestFocus();
            setPreferredSize(new Dimension(1260, this.getPreferredSize().height));
        }

        // addToolBar must come before showOverview. checkButton, called from showOverview, uses
        // buttonNav, which is only assigned inside makeNavigationButton; in the reverse order it
        // would be null.
        addToolBar();
        showOverview();
    }

    /**
     * Fügt eine Toolbar in das Menü ein
     */
    public void addToolBar() {
        JToolBar toolBar = new JToolBar("InventoryOverview");
        toolBar.setBackground(Color.white);
        JButton button = makeNavigationButton("messages_toolbar_answer", BACK, "Zurück zur Übersicht", "Zurück zur Übersicht");
        button.setFocusable(false);
        button.setForeground(Color.black);
        button.setBackground(Color.white);
        toolBar.add(button);
        toolBar.setBorderPainted(true);
        toolBar.setRollover(true);
        toolBar.setFocusable(false);
        toolBar.setFloatable(false);
        toolBar.setPreferredSize(new Dimension(40, 25));
        if (ValdeNixView.isMacOS) {
            toolBar.setPreferredSize(new Dimension(50, 25));
        }
        // The toolbar is first added to the frame and then to panelImageBar2. A Swing component
        // has one parent, so the second add moves it out of the frame.
        add(toolBar, BorderLayout.PAGE_START);
        // Replaces the generated GroupLayout of this panel so the toolbar can be placed at its
        // west edge.
        panelImageBar2.setLayout(new BorderLayout());
        panelImageBar2.add(toolBar, BorderLayout.WEST);
    }

    /**
     * Erstellt die Buttons der Toolbar
     */
    protected JButton makeNavigationButton(String anImageName, String actionCommand, String toolTipText, String altText) {
        // A relative name passed to Class.getResource is resolved against this class's package, so
        // the image is looked up in an images folder beside the valdenix classes.
        String imgLocation = "images/" + anImageName + ".png";
        URL imageURL = this.getClass().getResource(imgLocation);

        //Create and initialize the button.
        buttonNav = new JButton();
        // The new button is also held in the static buttonNav, which checkButton enables or
        // disables; each call replaces the previous reference.
        buttonNav.setActionCommand(actionCommand);
        buttonNav.setToolTipText(toolTipText);
        buttonNav.addActionListener(new ButtonActionListener());
        buttonNav.setMargin(new Insets(3, 3, 3, 3));
        buttonNav.setOpaque(false);

        // If the icon resource is missing, the button falls back to showing altText as its label
        // and logs the path to stderr.
        if (imageURL != null) { //image found
            buttonNav.setIcon(new ImageIcon(imageURL, altText));
        } else { //no image found
            buttonNav.setText(altText);
            System.err.println("Resource not found: " + imgLocation);
        }
        return buttonNav;
    }

    /**
     * Klasse für die Aktionen der Button der Toolbar
     */
    class ButtonActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Wait cursor around the action; showOverview also sets and resets the cursor itself,
            // so this pair only brackets it.
            fct.setWaitCursor(panelBackground);
            String cmd = e.getActionCommand();

            // BACK is the only action command given to a toolbar button here.
            if (BACK.equals(cmd)) {
                showOverview();
            }
            fct.setDefaultCursor(panelBackground);
        }
    }

    /**
     * Bestands-Uebersicht
     */
    public static void showOverview() {
        fct.setWaitCursor(panelBackground);
        // Drops whatever view the panel holds before adding a fresh summary view.
        panelTable.removeAll();
        InventoryOverviewView summary = new InventoryOverviewView("summary", 0);
        summary.setName("Summary");
        // Switching to BorderLayout lets the single view fill the whole panel instead of using the
        // generated GroupLayout.
        panelTable.setLayout(new BorderLayout());
        panelTable.add(summary, BorderLayout.CENTER);
        panelTable.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // revalidate and repaint are needed after changing the children of a container that may
        // already be on screen; without them the old view can stay visible.
        panelTable.revalidate();
        panelTable.repaint();
        labelTitle.setText("Zusammenfassung");
        // level must be set before checkButton and resetCheckboxFilter, which both read it. Here
        // the back button is disabled and the colour choices saved for the summary are ticked
        // again and reapplied.
        level = 0;
        checkButton();
        resetCheckboxFilter();
        // Search is enabled only on the summary, because its key handler filters the summary
        // table's sorter.
        fieldSearchPerformer.setEnabled(true);
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Bestands-Uebersicht fuer einen Performer
     */
    public static void showDetails(int perfID, String performer) {
        fct.setWaitCursor(panelBackground);
        // Reads the summary table's visible area into the public rec before the summary is
        // removed. This needs InventoryOverviewSummaryTableClass.table to be set, so it relies on
        // the summary having been shown first.
        rec = InventoryOverviewSummaryTableClass.table.getVisibleRect();
        panelTable.removeAll();
        InventoryOverviewView summary = new InventoryOverviewView("events", perfID);
        summary.setName("Events");
        panelTable.setLayout(new BorderLayout());
        panelTable.add(summary, BorderLayout.CENTER);
        panelTable.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panelTable.revalidate();
        panelTable.repaint();
        // trim removes leading and trailing whitespace from the performer name in the title.
        labelTitle.setText("Bestand für " + performer.trim());
        // At level 1 the back button is enabled. resetCheckboxFilter only clears the boxes and
        // sets no filter, so the events table starts unfiltered while the saved summary choices in
        // checkboxFilters stay intact for the way back.
        level = 1;
        checkButton();
        resetCheckboxFilter();
        fieldSearchPerformer.setEnabled(false);
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Steuert den Zurück Button
     */
    private static void checkButton() {
        // Back is disabled only at level 0, where there is nothing to return to.
        if (level == 0) {
            buttonNav.setEnabled(false);
        } else {
            buttonNav.setEnabled(true);
        }
    }

    /**
     * FocusListeners
     */
    @Override
    public void focusGained(FocusEvent e) {
        Object field = e.getSource();
        // The cast holds because ini registers this listener only on fieldSearchPerformer.
        JTextField textField = (JTextField) field;
        String text = textField.getText();
        // If the field shows the placeholder, it is emptied and switched to black so typing starts
        // clean; otherwise the existing search text is selected, so the next keystroke replaces
        // it.
        if (text.equals("Performer-Suche")) {
            textField.setText("");
            setSearchFieldFontColor(false);
        } else {
            textField.selectAll();
        }

    }

    @Override
    public void focusLost(FocusEvent e) {
        Object field = e.getSource();
        JTextField textField = (JTextField) field;
        String text = textField.getText();
        // Only a completely empty field gets the placeholder back; text of spaces is kept as a
        // search.
        if (text.equals("")) {
            textField.setText("Performer-Suche");
            setSearchFieldFontColor(true);
        }
    }

    private void setSearchFieldFontColor(boolean search) {
        Color color = null;
        if (search) {
            // Grey 0x888888 for the placeholder, black 0x000000 for typed text.
            color = new Color(0x888888);
        } else {
            color = new Color(0x000000);
        }
        Font font = fieldSearchPerformer.getFont();

        // The colour is attached as a FOREGROUND attribute of a derived font rather than through
        // setForeground; the rest of the font is taken from the field's current font.
        Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
        map.put(TextAttribute.FOREGROUND, color);
        font = font.deriveFont(map);
        fieldSearchPerformer.setFont(font);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new JPanel();
        panelTop = new JPanel();
        labelTitle = new JLabel();
        panelImageBar2 = new JPanel();
        buttonSaveReport = new JButton();
        dateFrom = new JDateChooser();
        labelSave = new JLabel();
        labelTo = new JLabel();
        dateTo = new JDateChooser();
        fieldSearchPerformer = new JTextField();
        checkboxRed = new JCheckBox();
        checkboxYellow = new JCheckBox();
        checkboxGreen = new JCheckBox();
        panelTable = new JPanel();

        // Closing this window ends the application; windowClosing below still runs for the close
        // event.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelTop.setName("panelTop"); // NOI18N

        // Title font, texts and the report icon are read from this class's resource map through
        // the application framework.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(InventoryOverview.class);
        labelTitle.setFont(resourceMap.getFont("labelTitle.font")); // NOI18N
        labelTitle.setText(resourceMap.getString("labelTitle.text")); // NOI18N
        labelTitle.setName("labelTitle"); // NOI18N

        panelImageBar2.setName("panelImageBar2"); // NOI18N

        GroupLayout panelImageBar2Layout = new GroupLayout(panelImageBar2);
        panelImageBar2.setLayout(panelImageBar2Layout);
        panelImageBar2Layout.setHorizontalGroup(
            panelImageBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 41, Short.MAX_VALUE)
        );
        panelImageBar2Layout.setVerticalGroup(
            panelImageBar2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 40, Short.MAX_VALUE)
        );

        buttonSaveReport.setIcon(resourceMap.getIcon("buttonSaveReport.icon")); // NOI18N
        buttonSaveReport.setText(resourceMap.getString("buttonSaveReport.text")); // NOI18N
        buttonSaveReport.setFocusPainted(false);
        buttonSaveReport.setName("buttonSaveReport"); // NOI18N
        buttonSaveReport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSaveReportActionPerformed(evt);
            }
        });

        dateFrom.setName("dateFrom"); // NOI18N

        labelSave.setText(resourceMap.getString("labelSave.text")); // NOI18N
        labelSave.setName("labelSave"); // NOI18N

        labelTo.setText(resourceMap.getString("labelTo.text")); // NOI18N
        labelTo.setName("labelTo"); // NOI18N

        dateTo.setName("dateTo"); // NOI18N

        // The initial text comes from the resource map, while focusGained and focusLost compare
        // against the literal "Performer-Suche".
        fieldSearchPerformer.setText(resourceMap.getString("fieldSearchPerformer.text")); // NOI18N
        fieldSearchPerformer.setName("fieldSearchPerformer"); // NOI18N
        // keyReleased is used so that getText already includes the key just typed.
        fieldSearchPerformer.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                fieldSearchPerformerKeyReleased(evt);
            }
        });

        checkboxRed.setText(resourceMap.getString("checkboxRed.text")); // NOI18N
        checkboxRed.setFocusPainted(false);
        checkboxRed.setName("checkboxRed"); // NOI18N
        // All three checkboxes share checkboxFilter, which rereads the state of all three each
        // time.
        checkboxRed.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkboxRedActionPerformed(evt);
            }
        });

        checkboxYellow.setText(resourceMap.getString("checkboxYellow.text")); // NOI18N
        checkboxYellow.setFocusPainted(false);
        checkboxYellow.setName("checkboxYellow"); // NOI18N
        checkboxYellow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkboxYellowActionPerformed(evt);
            }
        });

        checkboxGreen.setText(resourceMap.getString("checkboxGreen.text")); // NOI18N
        checkboxGreen.setFocusPainted(false);
        checkboxGreen.setName("checkboxGreen"); // NOI18N
        checkboxGreen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkboxGreenActionPerformed(evt);
            }
        });

        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelImageBar2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelTitle, GroupLayout.PREFERRED_SIZE, 369, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(fieldSearchPerformer, GroupLayout.PREFERRED_SIZE, 233, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelSave, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dateFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10)
                .addComponent(labelTo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buttonSaveReport, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(checkboxRed, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxYellow, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkboxGreen, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addGap(23, 23, 23))
        );
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelTopLayout.createSequentialGroup()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(labelTitle, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                        .addComponent(fieldSearchPerformer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelImageBar2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelTo, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                    .addComponent(labelSave, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, panelTopLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(dateFrom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, panelTopLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(GroupLayout.Alignment.LEADING, panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(buttonSaveReport, 0, 0, Short.MAX_VALUE)
                                .addComponent(checkboxRed)
                                .addComponent(checkboxYellow)
                                .addComponent(checkboxGreen))
                            .addComponent(dateTo, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)))
                .addContainerGap())
        );

        panelTable.setName("panelTable"); // NOI18N
        panelTable.setPreferredSize(new Dimension(480, 500));

        GroupLayout panelTableLayout = new GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1421, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 440, Short.MAX_VALUE)
        );

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelTable, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1421, Short.MAX_VALUE)
                    .addComponent(panelTop, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1421, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the frame from the generated layout's preferred sizes; ini sets the frame's
        // preferred size afterwards.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void buttonSaveReportActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonSaveReportActionPerformed
        // CHECK DATES
        String dateEngFrom = "";
        String dateEngTo = "";
        Date dFrom = dateFrom.getDate();
        Date dTo = dateTo.getDate();
        new xmlClass(0);
        // A report needs both dates set and the start strictly before the end. Any other case,
        // including a missing date, shows the invalid-range dialog.
        if (dFrom != null && dTo != null && dFrom.before(dTo)) {
            // Dates are sent to the server as yyyy-MM-dd.
            SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd");
            dateEngFrom = dateString.format(dFrom);
            dateEngTo = dateString.format(dTo);
            // The response body is either the literal FALSE or the report content that is saved as
            // the CSV file.
            String code = con.MakeUrlRequest("action=SaveInventoryOverviewLogs&dateFrom=" + dateEngFrom + "&dateTo=" + dateEngTo);

            if (code.equals("FALSE")) {
                JOptionPane.showMessageDialog(thisFrame, "Für den gewählten Zeitraum sind keine Logs vorhanden", "Fehler", JOptionPane.ERROR_MESSAGE);
            } else {
                // Hour, minute and second in the file name are not zero-padded, so a time of
                // 9:05:07 ends the name with _9_5_7.
                SimpleDateFormat dateExport = new SimpleDateFormat("dd_MM_yyyy_H_m_s");
                Date now = new Date();
                String nowString = dateExport.format(now);
                fct.saveAndOpenFile(code, "bericht_bestandsuebersicht_" + nowString + ".csv");
            }
        } else {
            JOptionPane.showMessageDialog(thisFrame, "Gewählter Zeitraum ist ungültig", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_buttonSaveReportActionPerformed

    private void fieldSearchPerformerKeyReleased(KeyEvent evt) {//GEN-FIRST:event_fieldSearchPerformerKeyReleased
        // Builds a case-insensitive contains-match on column 0. (?i) ignores case, .* on both
        // sides allows any surrounding text, and Pattern.quote keeps characters such as '.' or '('
        // from acting as regex syntax. Typing "ab" keeps rows whose first column contains "AB" or
        // "xab"; empty text keeps every row.
        List<RowFilter<Object, Object>> filters = new ArrayList<RowFilter<Object, Object>>(
                1);
        // search text is matched literally
        filters.add(RowFilter.regexFilter(
                "(?i).*(" + Pattern.quote(fieldSearchPerformer.getText()) + ").*", 0));
        // An andFilter over a single filter behaves like that filter alone.
        RowFilter<Object, Object> serviceFilter = RowFilter.andFilter(filters);

        // setRowFilter replaces whatever filter the summary sorter had, so a colour filter set by
        // the checkboxes is no longer applied once the user types.
        InventoryOverviewSummaryTableClass.sorter.setRowFilter(serviceFilter);
    }//GEN-LAST:event_fieldSearchPerformerKeyReleased

    private void checkboxRedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxRedActionPerformed
        checkboxFilter();
    }//GEN-LAST:event_checkboxRedActionPerformed

    private void checkboxYellowActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxYellowActionPerformed
        checkboxFilter();
    }//GEN-LAST:event_checkboxYellowActionPerformed

    private void checkboxGreenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxGreenActionPerformed
        checkboxFilter();
    }//GEN-LAST:event_checkboxGreenActionPerformed

    private static void checkboxFilter() {
        boolean filtering = false;
        // On the summary the remembered list is rebuilt from scratch from the current ticks. On
        // the events view it is left untouched, so summary choices survive a detail visit.
        if (level == 0) {
            checkboxFilters = new ArrayList<String>();
        }
        // Colour names are searched in column 5 of the summary table and column 20 of the events
        // table.
        int column = level == 0 ? 5 : 20;
        List<RowFilter<Object, Object>> filters = new ArrayList<RowFilter<Object, Object>>(3);
        if (checkboxRed.isSelected()) {
            filtering = true;
            if (level == 0) {
                checkboxFilters.add("red");
            }
            filters.add(RowFilter.regexFilter(
                    "(?i).*(red).*", column));
        }
        if (checkboxYellow.isSelected()) {
            filtering = true;
            if (level == 0) {
                checkboxFilters.add("yellow");
            }
            filters.add(RowFilter.regexFilter(
                    "(?i).*(yellow).*", column));
        }
        if (checkboxGreen.isSelected()) {
            filtering = true;
            if (level == 0) {
                checkboxFilters.add("green");
            }
            filters.add(RowFilter.regexFilter(
                    "(?i).*(green).*", column));
        }


        // Selected colours are OR-ed. With red and green ticked, rows whose column contains "red"
        // or "green" in any case are shown. With nothing ticked, the filter is set to null and
        // every row shows.
        if (filtering) {
            RowFilter<Object, Object> colorFilter = RowFilter.orFilter(filters);
            if (level == 0) {
                InventoryOverviewSummaryTableClass.sorter.setRowFilter(colorFilter);
            } else {
                InventoryOverviewEventsTableClass.sorter.setRowFilter(colorFilter);
            }
        } else {
            if (level == 0) {
                InventoryOverviewSummaryTableClass.sorter.setRowFilter(null);
            } else {
                InventoryOverviewEventsTableClass.sorter.setRowFilter(null);
            }
        }
    }

    private static void resetCheckboxFilter() {
        // Reset Checkboxes
        checkboxRed.setSelected(false);
        checkboxYellow.setSelected(false);
        checkboxGreen.setSelected(false);
        // setSelected does not fire ActionEvents, so the restored ticks need the explicit
        // checkboxFilter call to take effect. At level 1, or with no saved choices, the boxes just
        // stay cleared.
        if (level == 0 && checkboxFilters.size() > 0) {
            if (checkboxFilters.contains("red")) {
                checkboxRed.setSelected(true);
            }
            if (checkboxFilters.contains("yellow")) {
                checkboxYellow.setSelected(true);
            }
            if (checkboxFilters.contains("green")) {
                checkboxGreen.setSelected(true);
            }
            checkboxFilter();
        }
    }

    /**
     * WindowListeners
     */
    @Override
    public void windowClosing(WindowEvent e) {
        // Clears the flag kept in ValdeNixView when this window closes.
        ValdeNixView.inventoryOverviewOpened = false;
    }

    /**
     * The remaining WindowListener methods are required by the interface and do nothing.
     */
    @Override
    public void windowClosed(WindowEvent e) {
    }

    @Override
    public void windowOpened(WindowEvent e) {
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
    /********************************************************
     * FIELDS
     ********************************************************/
    // Class
    private static Functions fct = new Functions();
    /**
     * Action command of the back button, matched in ButtonActionListener.
     */
    private static final String BACK = "back";
    /**
     * 0 while the summary is shown, 1 while a performer's details are shown; starts at 0.
     */
    private static int level;
    /**
     * The most recently created toolbar button, enabled or disabled by checkButton.
     */
    private static JButton buttonNav;
    public static JFrame thisFrame;
    /**
     * Per-window connection used only for the report request.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Visible area of the summary table captured in showDetails; null until showDetails first
     * runs.
     */
    public static Rectangle rec = null;
    /**
     * Colour names ("red", "yellow", "green") ticked on the summary, restored by
     * resetCheckboxFilter.
     */
    private static ArrayList<String> checkboxFilters = new ArrayList<String>();
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private static JCheckBox checkboxGreen;
    /**
     * Widgets used by the static methods are static; the initComponents of each new window
     * reassigns them.
     */
    private static JCheckBox checkboxRed;
    private static JCheckBox checkboxYellow;
    private JDateChooser dateFrom;
    private JDateChooser dateTo;
    private static JTextField fieldSearchPerformer;
    private JButton buttonSaveReport;
    private JLabel labelSave;
    private static JLabel labelTitle;
    private JLabel labelTo;
    private static JPanel panelBackground;
    private JPanel panelImageBar2;
    private static JPanel panelTable;
    private JPanel panelTop;
    // End of variables declaration//GEN-END:variables
}
