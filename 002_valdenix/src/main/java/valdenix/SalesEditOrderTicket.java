/*
 * Lets the user choose another event and ticket category for one ticket of an existing order, and
 * passes that choice back to SalesEditOrder. The constructor builds the form, preselects the
 * current event and category through ini, and sets up a one-second timer that turns typing in the
 * search field into a background SearchThread. getEventData fills the events list from a GetEvents
 * request, and getTicketData fills the categories list for the selected event. Both store row ids
 * in parallel arrays and share the selected field to mark the preselected row. Saving reads the
 * ids at the selected list positions, passes them with the currency and inventory flag to
 * SalesEditOrder.getTicketEditData, and closes the dialog.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Dialog für Ticket editieren in einer Bestellung
 */
public class SalesEditOrderTicket extends JDialog {

    /**
     * catsID is the category id of the ticket in the order. It is used to ask whether the event
     * has passed and to preselect the category row. isInventory presets the inventory checkbox,
     * which is sent with the category request and so changes which categories come back.
     */
    public SalesEditOrderTicket(Frame parent, boolean modal, int salesID, String performer, String eventID, String catsID, String tbTy, String curr, boolean isInventory) {
        super(parent, modal);
        // All components must exist before the following lines touch them.
        initComponents();

        this.setTitle("Ticket für Bestellung " + salesID + " editieren");

        fct.loadProgramIconAWT((Frame) getOwner());

        this.setResizable(false);

        // Stored before ini runs, because ini's past-event check and getTicketData's preselection
        // both read catID.
        catID = catsID;
        tbType = tbTy;

        // Red text marks inventory mode. checkboxInventoryTicketsActionPerformed applies the same
        // colour rule when the box is toggled.
        if (isInventory) {
            checkboxInventoryTickets.setSelected(true);
            checkboxInventoryTickets.setForeground(Color.red);
        }

        // The combo is filled, set to the order's currency, disabled and later hidden, so it keeps
        // the currency passed in and is only read back by butActSave.
        currIDs = fct.genCurrencyCombo(comboCurrency, ValdeNixView.currencyID, true);
        comboCurrency.setSelectedItem(curr);
        comboCurrency.setEnabled(false);

        // Runs before the timer exists. setText in ini fires no key events, so searchKeyReleased
        // is not reached from here.
        ini(performer, eventID);

        // The timer fires 1000 ms after it is started and stops itself on its first tick, so it
        // acts as a one-shot delay. searchKeyReleased only starts it when it is idle. Typing "Abc"
        // quickly therefore searches once, one second after the first released key, with whatever
        // text the field holds at that moment.
        t = new Timer(1000, new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                startSearch();
                t.stop();
            }
        });

        // ButtonActionListener switches on these command strings, so both places must use the same
        // text.
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");

        ActionListener actionListener = new ButtonActionListener();

        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);

        // Save stays disabled until a category is clicked in catsListMouseClicked, even when ini
        // has already preselected one.
        buttonSave.setEnabled(false);

        labelChooseCurrency.setVisible(false);
        comboCurrency.setVisible(false);
    }

    /**
     * initialize
     */
    private void ini(String performer, String eventID) {

        /*
         Überprüfe ob es ein vergangenes Event ist
         */
        String eventHasPast = con.MakeUrlRequest("action=CheckIfEventHasPastByTicketID&&ticketID=" + catID);
        // Must be set before getEventData, which appends "&edit=1" to its request while this box
        // is ticked.
        if (eventHasPast.equals("TRUE")) {
            checkboxShowPastEvents.setSelected(true);
        }

        // The performer name becomes the search term that getEventData sends.
        search.setText(performer);
        // getEventData stores in selected the row index whose id equals eventID, and select uses
        // that index. selected is only overwritten on a match, so without one it keeps its earlier
        // value, which is 0 on a new dialog.
        getEventData(eventID);
        eventsList.select(selected);

        // getTicketData reads the event selected just above, so this order of calls is required.
        // It then overwrites selected with the matching category row.
        getTicketData();
        catsList.select(selected);

        panelLoading.setVisible(false);

        // loadGif puts the animated image into panelLoading. The panel stays hidden until
        // startSearch shows it.
        loadGif();

        buttonCancel.requestFocus();
    }

    /**
     * Lade gif
     */
    private void loadGif() {

        // Any failure is ignored and the panel is left without an image. loadingImage already
        // catches and prints its own exceptions.
        try {
            loadingImage();
        } catch (Exception e) {
        }

    }

    /**
     * The resource path has no leading slash, so it resolves relative to this class's package.
     * Every exception in the body is caught and printed to standard output, so the declared
     * MalformedURLException does not leave this method.
     */
    public void loadingImage() throws MalformedURLException {
        try {
            // Replaces the GroupLayout from initComponents, whose only content was a fixed-size
            // gap.
            panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);
            panelLoading.add(label, BorderLayout.CENTER);
            panelLoading.setOpaque(true);
        } catch (Exception e) {
            System.out.println(e);
        }

    }

    /**
     * Creates and lays out every component. Texts and fonts come from the application ResourceMap,
     * looked up by the component name plus a property. The listeners only forward to the handler
     * methods further down.
     */
    private void initComponents() {

        panelEditOrderTicket = new JPanel();
        panelEdit = new JPanel();
        search = new JTextField();
        eventsList = new List();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        catsList = new List();
        panelLoading = new JPanel();
        checkboxShowPastEvents = new JCheckBox();
        checkboxInventoryTickets = new JCheckBox();
        buttonSave = new JButton();
        buttonCancel = new JButton();
        comboCurrency = new JComboBox<>();
        labelChooseCurrency = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelEditOrderTicket.setName("panelEditOrderTicket"); // NOI18N

        // The map is the one for SalesEditOrderTicket, so keys such as "buttonSave.text" resolve
        // against this class's resources.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(SalesEditOrderTicket.class);
        panelEdit.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelEdit.border.title"))); // NOI18N
        panelEdit.setName("panelEdit"); // NOI18N

        search.setText(resourceMap.getString("search.text")); // NOI18N
        search.setMargin(new Insets(2, 5, 2, 2));
        search.setName("search"); // NOI18N
        // Selecting all text on focus lets a new search term replace the old one right away.
        search.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                searchFocusGained(evt);
            }
        });
        // Every key release goes through the delay timer instead of searching directly.
        search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                searchKeyReleased(evt);
            }
        });

        eventsList.setName("eventsList"); // NOI18N
        eventsList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                eventsListMouseClicked(evt);
            }
        });

        jLabel2.setFont(resourceMap.getFont("jLabel2.font")); // NOI18N
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setFont(resourceMap.getFont("jLabel3.font")); // NOI18N
        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel4.setFont(resourceMap.getFont("jLabel4.font")); // NOI18N
        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        catsList.setName("catsList"); // NOI18N
        catsList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                catsListMouseClicked(evt);
            }
        });

        panelLoading.setName("panelLoading"); // NOI18N

        // The 21 by 20 gap reserves room beside the search field for the loading image.
        GroupLayout panelLoadingLayout = new GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        checkboxShowPastEvents.setText(resourceMap.getString("checkboxShowPastEvents.text")); // NOI18N
        checkboxShowPastEvents.setFocusPainted(false);
        checkboxShowPastEvents.setName("checkboxShowPastEvents"); // NOI18N

        checkboxInventoryTickets.setText(resourceMap.getString("checkboxInventoryTickets.text")); // NOI18N
        checkboxInventoryTickets.setFocusPainted(false);
        checkboxInventoryTickets.setName("checkboxInventoryTickets"); // NOI18N
        // Toggling reloads the categories, because the inventory flag is part of the category
        // request.
        checkboxInventoryTickets.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                checkboxInventoryTicketsActionPerformed(evt);
            }
        });

        GroupLayout panelEditLayout = new GroupLayout(panelEdit);
        panelEdit.setLayout(panelEditLayout);
        panelEditLayout.setHorizontalGroup(
            panelEditLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEditLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEditLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelEditLayout.createSequentialGroup()
                        .addGroup(panelEditLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addGroup(panelEditLayout.createSequentialGroup()
                                .addComponent(search, GroupLayout.PREFERRED_SIZE, 324, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(207, 207, 207))
                    .addGroup(panelEditLayout.createSequentialGroup()
                        .addGroup(panelEditLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4)
                            .addComponent(eventsList, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE)
                            .addComponent(jLabel3)
                            .addComponent(catsList, GroupLayout.PREFERRED_SIZE, 548, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
                    .addGroup(panelEditLayout.createSequentialGroup()
                        .addComponent(checkboxShowPastEvents, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxInventoryTickets, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        panelEditLayout.setVerticalGroup(
            panelEditLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEditLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addGap(4, 4, 4)
                .addGroup(panelEditLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelLoading, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(search))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelEditLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(checkboxShowPastEvents)
                    .addComponent(checkboxInventoryTickets))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addGap(3, 3, 3)
                .addComponent(eventsList, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addGap(2, 2, 2)
                .addComponent(catsList, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        // Both buttons use a 110 by 23 preferred size so they line up.
        buttonSave.setPreferredSize(new Dimension(110, 23));

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new Dimension(110, 23));

        comboCurrency.setFocusable(false);
        comboCurrency.setName("comboCurrency"); // NOI18N

        labelChooseCurrency.setHorizontalAlignment(SwingConstants.RIGHT);
        labelChooseCurrency.setText(resourceMap.getString("labelChooseCurrency.text")); // NOI18N
        labelChooseCurrency.setName("labelChooseCurrency"); // NOI18N

        GroupLayout panelEditOrderTicketLayout = new GroupLayout(panelEditOrderTicket);
        panelEditOrderTicket.setLayout(panelEditOrderTicketLayout);
        panelEditOrderTicketLayout.setHorizontalGroup(
            panelEditOrderTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEditOrderTicketLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEditOrderTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelEdit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelEditOrderTicketLayout.createSequentialGroup()
                        .addComponent(labelChooseCurrency)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(comboCurrency, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelEditOrderTicketLayout.setVerticalGroup(
            panelEditOrderTicketLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEditOrderTicketLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelEdit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelEditOrderTicketLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelChooseCurrency)
                    .addComponent(comboCurrency, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        // The content pane is at least 600 by 481, and the main panel stretches to fill it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 600, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panelEditOrderTicket, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 481, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panelEditOrderTicket, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the dialog from the preferred sizes, and the constructor then fixes that size
        // with setResizable(false).
        pack();
    }

    /**
     * Starts the timer only when it is idle. A running timer is not restarted, so keystrokes
     * within that second are covered by the same search.
     */
    private void searchKeyReleased(KeyEvent evt) {
        if (!t.isRunning()) {
            t.start();
        }
    }

    /**
     * Startet die Suche im Hintergrund (vom Timer ausgelöst)
     */
    private void startSearch() {
        // Shown here and hidden again at the end of getEventData. When the term is shorter than
        // two characters, getEventData is not called and the panel stays visible.
        panelLoading.setVisible(true);
        // Each search gets a new thread, and s only holds the most recent one.
        s = new SearchThread();
        s.start();
    }

    private void eventsListMouseClicked(MouseEvent evt) {
        // Reloads categories on every click, including clicks that leave the selection unchanged.
        getTicketData();
    }

    private void catsListMouseClicked(MouseEvent evt) {
        // -1 means no row is selected. Once enabled, Save stays enabled until the next
        // SearchThread run disables it.
        if (catsList.getSelectedIndex() != -1) {
            buttonSave.setEnabled(true);
        }
    }

    private void searchFocusGained(FocusEvent evt) {
        search.selectAll();
    }

    private void checkboxInventoryTicketsActionPerformed(ActionEvent evt) {
        // With no event selected there is nothing to reload, because getTicketData would only
        // clear the list.
        if (eventsList.getSelectedIndex() != -1) {
            getTicketData();
        }
        System.out.println("blub");

        // Same colour rule as in the constructor: red while inventory tickets are shown.
        if (checkboxInventoryTickets.isSelected()) {
            checkboxInventoryTickets.setForeground(Color.red);
        } else {
            checkboxInventoryTickets.setForeground(Color.black);
        }
    }

    /**
     * Suche nach passenden Events
     *
     * @param eventID (um das Event in der Liste auch gleich zu markieren oder
     * "" um das nicht zu tun)
     */
    private synchronized void getEventData(String eventID) {

        // The method is synchronized, so two calls on the same dialog, from ini and from a
        // SearchThread, cannot build requests and fill the list at the same time.
        xmlClass xml = new xmlClass(2);
        fct.setWaitCursor(this.panelEditOrderTicket);

        String dataSet = "";

        dataSet = xml.getEventSearchTicketsXml();
        // replaceAll treats $ and \ in the replacement as special. quoteReplacement makes a term
        // like "AC$DC" insert literally instead of being read as a group reference.
        dataSet = dataSet.replaceAll("%%%performer%%%", Matcher.quoteReplacement(search.getText()));
        // City and venue are sent empty, so only the performer term narrows the search.
        dataSet = dataSet.replaceAll("%%%city%%%", "");
        dataSet = dataSet.replaceAll("%%%venue%%%", "");

        // Only the promoter admin type fills this placeholder with true. For other types the
        // template text stays as it is.
        if (ValdeNixView.adminType.equals("promoter")) {
            dataSet = dataSet.replaceAll("%%%onlyPromoterTickets%%%", "true");
        }

        // The data set is wrapped in the head and data-set tags, then UTF-8 encoded into the
        // action string.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();

        String action = "action=GetEvents&&xml=" + xml.utf8_encode(xmlFile);

        if (checkboxShowPastEvents.isSelected()) {
            action += "&edit=1";
        }

        String xmlCode = con.MakeUrlRequest(action);

        // Each row holds the event id in column 0 and the display text in column 1. The rows
        // remain in the data field after the method returns.
        data = xml.readXML(xmlCode, "EventSearch");
        // An empty result only clears the list, and eventIds is not reset. getTicketData and
        // butActSave are reached through a selected index, which is -1 while the list is empty.
        if (data.length > 0) {
            eventsList.removeAll();
            eventIds = new int[data.length];
            for (int x = 0; x < data.length; x++) {
                // parseInt throws NumberFormatException on a non-numeric id, and nothing here
                // catches it.
                int Key = Integer.parseInt(data[x][0].toString());
                eventsList.add(data[x][1].toString(), Key);
                eventIds[x] = Key;

                // For example, with eventID "17" and rows with ids 4, 17 and 9, selected becomes
                // 1. An empty eventID, as SearchThread passes, never changes selected.
                if (!eventID.equals("")
                        && data[x][0].toString().equals(eventID)) {
                    selected = x;
                }
            }
        } else {
            eventsList.removeAll();
        }

        // Restores the cursor and hides the loading image that startSearch showed.
        fct.setDefaultCursor(this.panelEditOrderTicket);
        panelLoading.setVisible(false);
    }

    /**
     * Ziehe Kategorien eines ausgewählten Events
     */
    private void getTicketData() {
        // Shows a wait cursor during the server call, and both exit paths restore the default
        // cursor.
        fct.setWaitCursor(this.panelEditOrderTicket);
        xmlClass xml = new xmlClass(2);

        // Used as an index into eventIds, which runs parallel to the rows of eventsList.
        int item = eventsList.getSelectedIndex();

        catsList.removeAll();

        // ohne ausgewähltes Event gibt es keine Kategorien
        if (item == -1 || eventIds == null || item >= eventIds.length) {
            fct.setDefaultCursor(this.panelEditOrderTicket);
            return;
        }

        int evenID = eventIds[item];
        // The flag is sent as "1" or "0".
        String showInventoryTickets = (checkboxInventoryTickets.isSelected()) ? "1" : "0";

        /*
         Ziehe Kategorien
         */
        String xmlCode = con.MakeUrlRequest("action=GetTicketCategoriesByEventID&&id=" + evenID + "&promoterID=" + ValdeNixView.promoterID + "&showInventoryTickets=" + showInventoryTickets);
        // The category rows are kept in a local array, so the shared data field holding the
        // event rows is left untouched.
        Object[][] data = xml.readXML(xmlCode, "SalesEditTicketCats");

        // Same row shape as the event rows: id in column 0, label in column 1.
        if (data.length > 0) {
            catsList.removeAll();
            // catIds[x] holds the category id of list row x, and butActSave reads it at the
            // selected index.
            catIds = new int[data.length];

            for (int x = 0; x < data.length; x++) {
                int Key = Integer.parseInt(data[x][0].toString());
                catsList.add(data[x][1].toString(), Key);
                catIds[x] = Key;
                // For example, with catID "5" and rows with ids 3, 5 and 8, selected becomes 1.
                // The same catID is compared for every event, so a row is only marked when that
                // category is in the loaded list.
                if (!catID.equals("")
                        && data[x][0].toString().equals(catID)) {
                    selected = x;
                }
            }
        } else {
            catsList.removeAll();
        }

        fct.setDefaultCursor(this.panelEditOrderTicket);
    }

    /**
     * Speichere!
     */
    private void butActSave() {
        // -1 when no category row is selected.
        int catIndex = catsList.getSelectedIndex();

        // The dialog stays open so the user can still choose a category.
        if (catIndex == -1) {
            JOptionPane.showMessageDialog(
                    ValdeNixView.thisFrame,
                    "Keine Kategorie ausgewählt!",
                    "Fehler",
                    JOptionPane.ERROR_MESSAGE);
        } else {

            boolean isInventory = checkboxInventoryTickets.isSelected();
            // The chosen category id is passed on as the ticket id.
            int ticketID = catIds[catIndex];

            // Needs an event to be selected. The category list is only filled for a selected
            // event, and SearchThread clears both lists together.
            int eventID = eventIds[eventsList.getSelectedIndex()];

            // Passes the result to SalesEditOrder through a static call, with the currency text
            // and its combo index as set in the constructor.
            SalesEditOrder.getTicketEditData(ticketID, eventID, comboCurrency.getSelectedItem().toString(), comboCurrency.getSelectedIndex(), isInventory);

            // The dialog closes only after the hand-off, so a missing category never reaches
            // SalesEditOrder and leaves the dialog open.
            dispose();
        }
    }

    /**
     * Routes both buttons by action command and wraps each in the wait cursor. Any other command
     * does nothing.
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // The cursor is reset after the switch, even when the dialog has already been
            // disposed.
            fct.setWaitCursor(panelEditOrderTicket);

            switch (e.getActionCommand()) {
                case "save":
                    butActSave();
                    break;
                case "cancel":
                    dispose();
                    break;
            }

            fct.setDefaultCursor(panelEditOrderTicket);

        }
    }

    /**
     * Thread für Suche
     */
    class SearchThread extends Thread {

        /**
         * Runs off the event thread, started by startSearch. It disables Save and clears both
         * lists, so an old selection cannot be saved. It only queries terms of two or more
         * characters: "a" leaves the lists empty, while "ab" calls getEventData with no
         * preselection.
         */
        @Override
        public void run() {
            buttonSave.setEnabled(false);

            eventsList.removeAll();
            catsList.removeAll();

            if (!search.getText().isEmpty()
                    && search.getText().length() >= 2) {
                getEventData("");
            }
        }
    }
    /*
     Globale Variablen
     */

    Functions fct = new Functions();
    /**
     * Sends the action strings to the server and returns the raw response text.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Holds the event rows from the last getEventData. getTicketData uses its own local array
     * instead.
     */
    private Object[][] data; // get Data

    /**
     * Event id for each row of eventsList, by position.
     */
    private int[] eventIds;
    /**
     * Category id for each row of catsList, by position.
     */
    private int[] catIds;
    /**
     * Written by both getEventData and getTicketData, so it must be read right after each call, as
     * ini does.
     */
    private int selected; // 	ausgewähltes Element
    /**
     * Category id of the ticket being edited. It is also sent as ticketID in the past-event check.
     */
    private String catID;

    /**
     * One-shot search delay created in the constructor.
     */
    private Timer t;
    private SearchThread s;

    private String tbType;

    /**
     * Holds the return value of genCurrencyCombo for comboCurrency.
     */
    private int[] currIDs;

    /*
     Variables declaration
     */
    private JButton buttonCancel;
    private JButton buttonSave;
    /**
     * An AWT list: selection is by index, with -1 for none.
     */
    private List catsList;
    private JCheckBox checkboxInventoryTickets;
    private JCheckBox checkboxShowPastEvents;
    /**
     * Static, so all instances of this dialog share one combo field. Each constructor replaces it
     * in initComponents and refills it through genCurrencyCombo.
     */
    private static JComboBox comboCurrency;
    /**
     * An AWT list whose row positions map to eventIds.
     */
    private List eventsList;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel labelChooseCurrency;
    private JPanel panelEdit;
    private JPanel panelEditOrderTicket;
    /**
     * Holds the loading image next to the search field.
     */
    private JPanel panelLoading;
    private JTextField search;
    // End of variables declaration

}
