/*
 * Shows ticket-alarm search requests in a sortable table, with filter fields above it and two
 * buttons that send a success or a rejection email to the selected requests. The constructor
 * builds the widgets through initComponents, registers this frame as key and focus listener, puts
 * a TicketSearchRequestsTableClass into the scroll pane and shows the row count. The search
 * button, the Enter key and success() all reach the static loadData, which replaces the static
 * tableModel.data with getSearchRequestData() and refreshes table, sorter and count label. Each
 * send button checks the selection, asks for confirmation, then getIDs joins the request IDs of
 * the selected model rows into one string for a TicketSearchRequestsSend dialog with type
 * "success" or "fail". Most widgets are static fields, so loadData and success need a frame to
 * have been constructed first.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;

/**
 * Dialog to show a list of search requests.
 *
 */
public class TicketSearchRequests extends JFrame implements KeyListener, FocusListener
{
    /**
     * Shared helper for the icon, the cursor switching and implodeArray; it is static so the
     * static loadData can use it too.
     */
    private static Functions fct = new Functions();
    /**
     * Assigned in the constructor, so it always points at the most recently constructed window; a
     * second instance overwrites it.
     */
    public  static JFrame thisFrame;
    /**
     * Holds the table created in the constructor, but every other method reaches the table through
     * the static TicketSearchRequestsTableClass.table instead of this field.
     */
    private TicketSearchRequestsTableClass table;

    /**
     * Constructor, establishing the dialog.
     */
    public TicketSearchRequests() {
        // build GUI
        initComponents();
        
        // set title and icon
        this.setTitle("Ticketalarm-Anfragen");
        // Runs after initComponents, so the frame's components exist before the icon is set on it.
        fct.loadProgramIcon(this);
        
        // set variables
        thisFrame = this;
        
        // add keyListener
        fieldSPerformer.addKeyListener(this);
        // The three text fields and the alarm-type combo all send key presses to keyPressed, so
        // Enter in any of them starts a search; the date chooser is not registered.
        fieldSCity.addKeyListener(this);
        fieldSCat.addKeyListener(this);
        comboAlarmType.addKeyListener(this);
        
        // add focustListener
        fieldSPerformer.addFocusListener(this);
        // Only JTextFields may be registered here, because focusGained casts the event source to
        // JTextField; the combo and the date chooser are left out.
        fieldSCity.addFocusListener(this);
        fieldSCat.addFocusListener(this);
        
        // set buttons
        buttonSendSuccess.setEnabled(false);
        buttonSendFail.setEnabled(false);

        // build and bind table
        table = new TicketSearchRequestsTableClass();
        // The count label reads the length of the static tableModel.data that the table class
        // holds, e.g. 12 rows gives " Anzahl Datensätze: 12", and it replaces the placeholder text
        // set in initComponents.
        scrollPaneTable.setViewportView(table);

        // set labels
        labelDataCount.setText(" Anzahl Datensätze: "+ TicketSearchRequestsTableClass.tableModel.data.length);
    }

    /**
     * Creates all GUI elements.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All widgets are created before any is configured, because the later layout code refers
        // to several of them at once.
        panelBackground = new JPanel();
        panelSearch = new JPanel();
        jLabel2 = new JLabel();
        fieldSPerformer = new JTextField();
        jLabel3 = new JLabel();
        fieldSCity = new JTextField();
        fieldSDate = new JDateChooser();
        buttonSearch = new JButton();
        buttonReset = new JButton();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        fieldSCat = new JTextField();
        comboAlarmType = new JComboBox<>();
        jLabel5 = new JLabel();
        scrollPaneTable = new JScrollPane();
        panelSend = new JPanel();
        buttonSendSuccess = new JButton();
        buttonSendFail = new JButton();
        labelDataCount = new JLabel();

        // Closing this window ends the whole JVM, unlike the send dialog, which only disposes
        // itself.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Titles and most texts come from the application's resource map keyed by
        // "componentName.property", so a ValdeNixApp instance must already be running when this
        // frame is built.
        panelSearch.setBorder(javax.swing.BorderFactory.createTitledBorder(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("panelSearch.border.title"))); // NOI18N
        panelSearch.setName("panelSearch"); // NOI18N

        // get language
        ResourceBundle labels = ResourceBundle.getBundle("valdenix/languages/default");

        // The performer and city labels come from the ResourceBundle "valdenix/languages/default"
        // instead of the resource map; a missing key makes getString throw
        // MissingResourceException and stops the constructor.
        jLabel2.setText(labels.getString("search_field_performer"));
        jLabel2.setName("jLabel2"); // NOI18N

        // Minimum and preferred size are both 100x20, and the layout adds the field at
        // PREFERRED_SIZE, so it keeps that size and does not stretch.
        fieldSPerformer.setMinimumSize(new Dimension(100, 20));
        fieldSPerformer.setName("fieldSPerformer"); // NOI18N
        fieldSPerformer.setPreferredSize(new Dimension(100, 20));

        jLabel3.setText(labels.getString("search_field_city"));
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSCity.setMinimumSize(new Dimension(100, 20));
        fieldSCity.setName("fieldSCity"); // NOI18N
        fieldSCity.setPreferredSize(new Dimension(100, 20));

        fieldSDate.setName("fieldSDate"); // NOI18N

        buttonSearch.setText(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("buttonSearch.text")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setMinimumSize(new Dimension(80, 23));
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new Dimension(80, 23));
        // Each button listener only forwards to a private handler method, which keeps the
        // behaviour outside the generated layout code.
        buttonSearch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSearchActionPerformed(evt);
            }
        });

        buttonReset.setText(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setMinimumSize(new Dimension(80, 23));
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new Dimension(80, 23));
        buttonReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonResetActionPerformed(evt);
            }
        });

        jLabel1.setText(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel4.setText(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        fieldSCat.setMinimumSize(new Dimension(100, 20));
        fieldSCat.setName("fieldSCat"); // NOI18N
        fieldSCat.setPreferredSize(new Dimension(100, 20));

        // Index 0, "beliebig", is the default that resetSearchFields restores; the other three
        // entries follow it in this order.
        comboAlarmType.setModel(new DefaultComboBoxModel<String>(new String[] { "beliebig", "Event", "Tour", "archiviert" }));
        comboAlarmType.setName("comboAlarmType"); // NOI18N

        jLabel5.setText(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        // Horizontally, six columns are placed side by side with fixed 18-pixel gaps: performer,
        // city, date, category, alarm type and the button pair; each label sits above its field.
        // Only the combo column can grow (min 0, preferred 153, max Short.MAX_VALUE), so it
        // absorbs any extra width.
        GroupLayout panelSearchLayout = new GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        panelSearchLayout.setHorizontalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(fieldSPerformer, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSCity, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addGap(18, 18, 18)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(18, 18, 18)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSCat, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addGap(18, 18, 18)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboAlarmType, 0, 153, Short.MAX_VALUE)
                    .addComponent(jLabel5))
                .addGap(18, 18, 18)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically, search and reset are stacked, each label sits a related gap above its field,
        // and the container gap at the bottom is at least 20 pixels and may grow.
        panelSearchLayout.setVerticalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(panelSearchLayout.createSequentialGroup()
                            .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel4)
                                .addComponent(jLabel5))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(fieldSCat, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(comboAlarmType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(panelSearchLayout.createSequentialGroup()
                            .addComponent(jLabel1)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(fieldSDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelSearchLayout.createSequentialGroup()
                            .addComponent(jLabel2)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(fieldSPerformer, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelSearchLayout.createSequentialGroup()
                            .addComponent(jLabel3)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(fieldSCity, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(20, Short.MAX_VALUE))
        );

        // No border, so the table sits directly inside the background panel.
        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable"); // NOI18N

        panelSend.setBorder(javax.swing.BorderFactory.createTitledBorder(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("panelSend.border.title"))); // NOI18N
        panelSend.setName("panelSend"); // NOI18N

        buttonSendSuccess.setText(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("buttonSendSuccess.text")); // NOI18N
        buttonSendSuccess.setFocusPainted(false);
        buttonSendSuccess.setName("buttonSendSuccess"); // NOI18N
        buttonSendSuccess.setPreferredSize(new Dimension(105, 30));
        buttonSendSuccess.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSendSuccessActionPerformed(evt);
            }
        });

        buttonSendFail.setText(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("buttonSendFail.text")); // NOI18N
        buttonSendFail.setFocusPainted(false);
        buttonSendFail.setName("buttonSendFail"); // NOI18N
        buttonSendFail.setPreferredSize(new Dimension(107, 30));
        buttonSendFail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSendFailActionPerformed(evt);
            }
        });

        // The two send buttons share one column, each preferring 460 pixels and able to stretch to
        // the panel width; the -2 and -1 used below are GroupLayout.PREFERRED_SIZE and
        // DEFAULT_SIZE.
        GroupLayout panelSendLayout = new GroupLayout(panelSend);
        panelSend.setLayout(panelSendLayout);
        panelSendLayout.setHorizontalGroup(
            panelSendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSendLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(buttonSendSuccess, GroupLayout.Alignment.TRAILING, -1, 460, Short.MAX_VALUE)
                    .addComponent(buttonSendFail, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The success button sits on top, followed by the fail button after an unrelated gap, with
        // a trailing gap of at least 12 pixels.
        panelSendLayout.setVerticalGroup(
            panelSendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSendLayout.createSequentialGroup()
                .addComponent(buttonSendSuccess, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonSendFail, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // This placeholder text is overwritten by the constructor and by every loadData call with
        // the current row count.
        labelDataCount.setText(((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketSearchRequests.class).getString("labelDataCount.text")); // NOI18N
        labelDataCount.setName("labelDataCount"); // NOI18N

        // The search panel and the send panel share the top row; the search panel takes the spare
        // width. The count label (preferred 288 wide) and the table (preferred 1240 wide,
        // stretchable) are placed below them.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(scrollPaneTable, GroupLayout.Alignment.LEADING, -1, 1240, Short.MAX_VALUE)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(panelSearch, -1, -1, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelSend, -2, -1, -2))
                    .addComponent(labelDataCount, GroupLayout.Alignment.LEADING, -2, 288, -2))
                .addContainerGap())
        );
        // The table's height is fixed at 509 because minimum and maximum are both PREFERRED_SIZE,
        // while the send panel may grow to match the search panel's height.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelSend, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(panelSearch, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelDataCount)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTable, -2, 509, -2)
                .addContainerGap())
        );

        // The content pane holds only the background panel, which fills it in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );

        // pack sizes the frame to the preferred sizes above, e.g. the 509-pixel table height plus
        // the panels and gaps.
        pack();
    }

    /**
     * What to do, when search button is pressed ?
     */
    private void buttonSearchActionPerformed(ActionEvent evt) {
        // The search runs through the same static reload as the Enter key; what it filters by is
        // decided by getSearchRequestData.
        loadData();
    }

    /**
     * Reset search fields, when button is pressed
     */
    private void buttonResetActionPerformed(ActionEvent evt) {
        resetSearchFields();
    }

    /**
     * Open send dialog to send success email to selected search requests
     */
    private void buttonSendSuccessActionPerformed(ActionEvent evt) {
        // With no row selected, an error dialog is shown and neither a confirmation nor getIDs is
        // run, so the send dialog never receives an empty ID string.
        if(TicketSearchRequestsTableClass.table.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Keine Datensätze ausgewählt!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
        else {
            // Only OK proceeds; Cancel or closing the confirm dialog returns a different value,
            // and nothing is sent.
            int result = JOptionPane.showConfirmDialog(this, "Für die angezeigte Liste Erfolgs-Mail für Ticketalarm verschicken?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
            if(result == JOptionPane.OK_OPTION) {
                String ids = getIDs();
                sendEmails(ids, "success");
            }
        }
    }

    /**
     * Open send dialog to send fail email to selected search requests
     */
    private void buttonSendFailActionPerformed(ActionEvent evt) {
        // Same flow as the success button; only the confirmation text and the type "fail" passed
        // to sendEmails differ.
        if(TicketSearchRequestsTableClass.table.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Keine Datensätze ausgewählt!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
        else {
            int result = JOptionPane.showConfirmDialog(this, "Für die angezeigte Liste Absage-Mail für Ticketalarm verschicken?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
            if(result == JOptionPane.OK_OPTION) {
                String ids = getIDs();
                sendEmails(ids, "fail");
            }
        }
    }

    /**
     * Refresh data (load data again to table)
     */
    public static void loadData() {
        // Uses the static panelBackground, which is only set once initComponents has run, so a
        // frame must exist before this is called.
        fct.setWaitCursor(panelBackground);
 
        // The table is hidden and sorting is blocked before the model's data array is swapped. The
        // row sorter is reset only after revalidate and repaint, and then the table is shown
        // again; keep this order when changing the reload.
        TicketSearchRequestsTableClass.table.setVisible(false);
        TicketSearchRequestsTableClass.blockSorting();
        
        // The whole data array is replaced rather than updated, so its length afterwards is the
        // new row count.
        TicketSearchRequestsTableClass.tableModel.data = TicketSearchRequestsTableClass.getSearchRequestData();
        
        TicketSearchRequestsTableClass.table.revalidate();
        TicketSearchRequestsTableClass.table.repaint();
        
        TicketSearchRequestsTableClass.resetRowSorter();

        // Same text format as the constructor, so the label stays consistent after each reload.
        labelDataCount.setText(" Anzahl Datensätze: "+ TicketSearchRequestsTableClass.tableModel.data.length);
        
        TicketSearchRequestsTableClass.table.setVisible(true);
        
        // Restores the normal cursor once the table is visible again.
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Get IDs of all selected requests in the table
     *
     * @return string    selected IDs, imploded
     */
    private String getIDs() {
        // Reads the selected rows of the view and turns them into request IDs held in the table
        // class.
        int[] messageIDsSelected = null;

        // The count and the row array both come from the current selection, so the loop covers
        // exactly the selected rows.
        int count = TicketSearchRequestsTableClass.table.getSelectedRowCount();
        int[] selRows = TicketSearchRequestsTableClass.table.getSelectedRows();
        messageIDsSelected = new int[count];

        for(int x = 0; x < count; x++) {
            // Selected rows are view indices; after sorting or filtering they differ from model
            // indices, so each is converted before indexing requestIDs. E.g. if view row 0 shows
            // model row 5, the ID stored is requestIDs.get(5).
            int thisRow = selRows[x];

            // convert to model index, if sorter and filter are applied
            messageIDsSelected[x] = new Integer(TicketSearchRequestsTableClass.requestIDs.get(TicketSearchRequestsTableClass.table.convertRowIndexToModel(thisRow)));
        }

        // Functions.implodeArray joins the IDs into the single string handed to the send dialog.
        return fct.implodeArray(messageIDsSelected);
    }

    /**
     * Open Email send dialog for the given type
     */
    private void sendEmails(String ids, String type) {
        // The dialog gets a null owner, the joined IDs and the type flag ("success" or "fail").
        TicketSearchRequestsSend send = new TicketSearchRequestsSend(null, true, ids, type);
        // Closing the send dialog disposes only that dialog; this window stays open.
        send.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // A null reference component centres the dialog on the screen; pack then sizes it before
        // it is shown.
        send.setLocationRelativeTo(null);
        send.pack();
        send.setVisible(true);
    }

    /**
     * Reset all search fields
     */
    private void resetSearchFields() {
        // Only the inputs are cleared; the table is not reloaded until the next search or Enter
        // press.
        fieldSPerformer.setText("");
        fieldSCity.setText("");
        fieldSCat.setText("");
     
        // A null date empties the date chooser.
        fieldSDate.setDate(null);
        
        // Index 0 puts the alarm type back to "beliebig".
        comboAlarmType.setSelectedIndex(0);
    }

    /**
     * Tell the user that messages could be sent
     */
    public static void success() {
        // remove selected rows
        TicketSearchRequestsTableClass.table.clearSelection();

        // reload data
        loadData();

        // let user know
        JOptionPane.showMessageDialog(null, "Emails wurden erfolgreich versendet.", "Erfolg", JOptionPane.INFORMATION_MESSAGE);

    }

    /*
     * When one field gets the focus, the text will be selected
     */
    public void focusGained(FocusEvent e) {
        // Selecting all text on focus means typing replaces the old value instead of appending to
        // it.
        Object field  = e.getSource();
        ((JTextField)field).selectAll();
    }

    /*
     * Not used currently
     */
    public void focusLost(FocusEvent e) {}

    /*
     * Not used currently
     */
    public void keyTyped(KeyEvent e) {}

    /*
     * Not used currently
     */
    public void keyReleased(KeyEvent e) {}

    /*
     * When enter-key is pressed within one textfield, the search command is started
     */
    public void keyPressed(KeyEvent e) {
        // get key
        int key = e.getKeyCode();

        // enter key
        if(key == KeyEvent.VK_ENTER) {
            // Any Enter press in a registered field or in the combo reloads at once, with no check
            // of the field contents.
            loadData();
        }
    }

    // element declaration
    public static JTextField fieldSPerformer;
    /**
     * The filter inputs are public static, so every instance shares them and each new frame
     * reassigns them.
     */
    public static JTextField fieldSCity;
    public static JTextField fieldSCat;
    public static JDateChooser fieldSDate;
    private JButton buttonReset;
    private JButton buttonSearch;
    /**
     * The send buttons are public static; their enabled state starts false in the constructor.
     */
    public static JButton buttonSendSuccess;
    public static JButton buttonSendFail;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * The count label and the background panel are static so the static loadData can update the
     * label and switch the cursor.
     */
    private static JLabel labelDataCount;
    private static JPanel panelBackground;
    private JPanel panelSearch;
    private JPanel panelSend;
    private JScrollPane scrollPaneTable;
    /**
     * Declared without a type parameter, while initComponents fills it with a DefaultComboBoxModel
     * of String.
     */
    public static JComboBox comboAlarmType;
}
