/*
 * Drives a dialog for assigning tickets to one sale, with the widgets built by initComponents and
 * the behaviour wired up in ini. It pulls short sale details and notes from the server through
 * PhpPostConnect, shows a ticket table built from the sale ID and opener mode, and offers five
 * buttons handled by one shared listener: add inventory, quick delete, mark as assigned, save and
 * cancel. Chosen tickets live in two public static lists, and the public counter numAssignedTix
 * drives checkQuantities, which keeps the count labels, status icon and save button in step.
 * Saving turns both lists into one XML dataset and posts it with the sale ID; an exact "OK" reply
 * reloads the sales list and closes the dialog. windowActivated runs on every activation: it
 * closes the dialog when SalesList.cancelAssignNotes is set, and rebuilds the table after the
 * add-inventory dialog had hidden this one.
 */
package valdenix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;

/**
 * Dialog zum Zuweisen von Tickets zu einem Auftrag.
 */
public class SalesListAssignTickets extends javax.swing.JDialog implements WindowListener {

    /** Creates new form SalesListAssignTickets */
    public SalesListAssignTickets(java.awt.Frame parent, boolean modal, int sID, String tix, int num, int mode, int eID) {
        // The JDialog super call must come first, and initComponents must run before any line
        // below, because they all use the widgets it creates.
        super(parent, modal);
        initComponents();

        // salesID has to be assigned before getSaleShortDetails on the next lines, since that
        // request puts salesID into its query.
        salesID = sID;
        numOrderedTix = num;
        eventID = eID;
        openerMode = mode;
        // The tix text is shown unchanged in the ordered-tickets label, while num is the count
        // that checkQuantities compares against numAssignedTix.
        labelOrderedTix.setText(tix);
        String shortDetails = getSaleShortDetails();
        // The details are also kept in sDetails so that butActAddInventory can hand them to the
        // add-ticket dialog.
        sDetails = shortDetails;
        setTitle("Tickets zuweisen - " + shortDetails);
        // Verhindern von Fenster vergrößern
        this.setResizable(false);
        // Verhindern von verzögerten Selektionen der Tabellenzeilen
        panelBackground.addMouseMotionListener(new MyMouseAdapter());
        // Both panels get their own adapter, which clears the table selection whenever the mouse
        // moves over the surrounding panels instead of the table itself.
        panelOuter.addMouseMotionListener(new MyMouseAdapter());
        // WindowListener: um Aktivierung/Deaktivierung zu erkennen
        addWindowListener(this);

        // App ist auf Mac-System
        // Seitenverhältnisse von den Buttons anpassen
        if (ValdeNixView.isMacOS) {
            // Runs before ini, so the wider button sizes are already set when the dialog lays
            // itself out.
            prepareMacOSView();
        }
        // brokerID is static and so shared by every dialog; resetting it here keeps a value from
        // an earlier dialog out of this sale's save data.
        brokerID = 0;
        // ini gets the raw constructor arguments, which hold the same values as the salesID and
        // openerMode fields.
        ini(sID, mode);
    }

    /**
     * Seitenverhältnisse anpassen
     */
    private void prepareMacOSView() {
        buttonAddInventory.setPreferredSize(new Dimension(buttonSave.getPreferredSize().width + 80, buttonSave.getPreferredSize().height));
        buttonQuickDel.setPreferredSize(new Dimension(buttonSave.getPreferredSize().width + 80, buttonSave.getPreferredSize().height));
        buttonMarkAssign.setPreferredSize(new Dimension(buttonSave.getPreferredSize().width + 130, buttonSave.getPreferredSize().height));
        buttonSave.setPreferredSize(new Dimension(120, buttonSave.getPreferredSize().height));
        buttonCancel.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
    }

    /**
     * Liefert kurze Auftragsdetails.
     *
     * @return kurze Auftragsdetails
     */
    public final String getSaleShortDetails() {
        // Returns the server's reply text unchanged. The constructor uses it in the window title
        // and stores it for the add-inventory dialog.
        String shortDetails = con.MakeUrlRequest("action=GetSaleShortDetails&id="
                + salesID);
        return shortDetails;
    }

    /**
     * Zeigt vorhandene Notizen des Auftrags in einem eigenen Fenster an.
     */
    public final void checkNotes() {
        // Runs from ini on every construction, so the notes are fetched fresh for each dialog.
        String notes = con.MakeUrlRequest("action=GetSaleNotes&id="
                + salesID);
        // An empty reply means no notes, and then no extra window opens.
        if (!notes.isEmpty()) {
            // Html-tags als Marker einbauen
            notes = "<html>" + notes + "</html>";
            SalesListAssignTicketsShowNotes showNotes = new SalesListAssignTicketsShowNotes(null, true, salesID, notes, openerMode);
            showNotes.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            showNotes.setLocationRelativeTo(ValdeNixView.thisFrame);
            showNotes.pack();
            showNotes.setVisible(true);
        }
    }

    /**
     * Resets the shared state, gives each button a command and the shared listener, sets the panel
     * colours and layout, builds the table, disables save, and finally shows any notes.
     */
    private void ini(int sID, int mode) {
        // Listen bereinigen
        assignedTixSeats.clear();
        assignedTixNoSeats.clear();
        numAssignedTix = 0;
        // ActionCommands setzen
        buttonAddInventory.setActionCommand("addInventory");
        buttonQuickDel.setActionCommand("quickDel");
        buttonMarkAssign.setActionCommand("markAssign");
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");
        // ActionListener setzen
        ActionListener actionListener = new ButtonActionListener();
        buttonAddInventory.addActionListener(actionListener);
        buttonQuickDel.addActionListener(actionListener);
        buttonMarkAssign.addActionListener(actionListener);
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);
        // Panelfarben anlgeichen
        panelOrderedTix.setBackground(new Color(0xDDDDDD));
        panelChosenTix.setBackground(new Color(0xDDDDDD));

        panelTicketControl.setBackground(new Color(0xDDDDDD));

        // Replaces the GroupLayout that initComponents set on this panel with a vertical
        // BoxLayout, so components added to the public static panelChosenTix stack from top to
        // bottom.
        panelChosenTix.setLayout(new BoxLayout(panelChosenTix, BoxLayout.PAGE_AXIS));
        // Tabelle anlegen
        table = new SalesListAssignTicketsTableClass(sID, mode);
        table.setOpaque(true);
        paneTable.setViewportView(table);
        labelNumTixOrdered.setText(numOrderedTix + "");
        // Save stays disabled until checkQuantities runs for the first time.
        buttonSave.setEnabled(false);

        // Notizen zum Auftrag anzeigen, falls vorhanden
        checkNotes();
    }

    /**
     * Prüft ob die Anzahl der bestellten und zugeordneten Tickets übereinstimmt
     * und setzt das Icon entsprechend.
     */
    public void checkQuantities() {
        // The cross icon shows when the counts differ in either direction, and the checkmark only
        // when they are equal. Save is only blocked when there are too many tickets. For example,
        // with 4 ordered: 3 assigned gives a cross with save enabled, 4 gives a checkmark with
        // save enabled, and 5 gives a cross with save disabled. Zero assigned also leaves save
        // enabled.
        if (numOrderedTix != numAssignedTix) {
            icon = new javax.swing.ImageIcon(getClass().getResource("images/misc_cross.png")); // NOI18N
        } else {
            icon = new javax.swing.ImageIcon(getClass().getResource("images/misc_checkmark.png")); // NOI18N
        }
        // nicht speichern wenn mehr Tickets als bestellt
        if (numAssignedTix > numOrderedTix) {
            buttonSave.setEnabled(false);
        } else {
            buttonSave.setEnabled(true);
        }
        // The label and icon are refreshed last, so they show the state that was just decided.
        labelNumTixChosen.setText(numAssignedTix + "");
        labelIcon.setIcon(icon);
    }

    /**
     * Actionlistener von buttonAddInventory
     */
    private void butActAddInventory() {
        // The flag tells windowActivated to rebuild the table once this dialog is activated again
        // after the add-ticket dialog.
        adding = true;
        // The add-ticket dialog gets the event ID, the short sale details and the opener mode; the
        // other numeric arguments are passed as they stand.
        addInventory = new TicketsCreateInventoryAddTicket(ValdeNixApp.getApplication().getMainFrame(), true, 0, eventID, sDetails, 0, 1, openerMode, 0);
        addInventory.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addInventory.setLocationRelativeTo(ValdeNixView.thisFrame);
        addInventory.pack();
        fct.setDefaultCursor(panelBackground);
        // The dialog is hidden rather than disposed, so its fields and the static lists survive
        // while the add dialog is open.
        this.setVisible(false);
        addInventory.setVisible(true);
    }

    /**
     * Actionlistener von buttonQuickDel
     */
    private void butActQuickDel() {
        // weitere Daten
        String[] infos = {salesID + "", "", "", numOrderedTix + ""};

        // infos holds the sale ID at index 0 and the ordered count at index 3, with the two middle
        // entries empty. The dialog is modal, and by the time it opens the listener has already
        // disposed this dialog.
        SalesListAssignTicketsShowSeats seatsShow = new SalesListAssignTicketsShowSeats(null, true, "0", 0, "", infos, openerMode, 0);
        seatsShow.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        seatsShow.setLocationRelativeTo(ValdeNixView.thisFrame);
        seatsShow.pack();
        seatsShow.setVisible(true);
    }

    /**
     * Actionlistener von buttonMarkAssign
     */
    private void butActMarkAssign() {

        // xml
        xmlClass xml = new xmlClass(0);
        // Builds an XML document with head, dataset start and dataset end but no entries between
        // them. The request sends it with mark=true and the sale ID.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + xml.xmlDataSetEnd();

        // Send to server
        String result = con.MakeUrlRequest("action=AssignTicketsToSale&"
                + "&xml=" + xmlFile
                + "&salesID=" + salesID
                + "&mark=true");
        // Only an exact "OK" reply reloads the sales list and closes the dialog. Any other reply
        // leaves the dialog open with no message.
        if (result.equals("OK")) {
            // The reload flag is set before loadSalesList is called, so the list loads with reload
            // already true.
            SalesList.reload = true;
            SalesList.loadSalesList();
            this.dispose();
        }
    }

    /**
     * Actionlistener von buttonSave
     */
    private void butActSave() {
        // Builds one dataset per list entry. For seat entries, index 0 is the ticket ID and index
        // 1 the seats; for entries without seats, index 1 holds the barcodes, which are passed
        // through utf8_encode.
        int numSeats = assignedTixSeats.size();
        int numNoSeats = assignedTixNoSeats.size();
        // xml
        xmlClass xml = new xmlClass(0);
        String dataSet = "";
        String dataSetAll = "";
        if (numSeats > 0) {
            for (int x = 0; x < numSeats; x++) {
                // The template is fetched again on every pass, because the previous copy already
                // had its placeholders replaced and could not be reused.
                dataSet = xml.getAssignTicketsToSaleXml();
                dataSet = dataSet.replaceAll("%%%ticketID%%%", assignedTixSeats.get(x).get(0));
                dataSet = dataSet.replaceAll("%%%hasSeats%%%", "true");
                dataSet = dataSet.replaceAll("%%%seats%%%", assignedTixSeats.get(x).get(1));
                // Both kinds of entry fill the same five placeholders, and the one that does not
                // apply to an entry is set to an empty string.
                dataSet = dataSet.replaceAll("%%%barcodes%%%", "");
                dataSet = dataSet.replaceAll("%%%brokerID%%%", brokerID + "");
                // Datasets are appended in order, seat entries first. For example, two seat
                // entries and one entry without seats give three datasets in that order.
                dataSetAll += dataSet;
            }
        }
        // If both lists are empty, dataSetAll stays "" and the XML has no entries between its
        // dataset markers, just like the mark-assign request but without mark=true.
        if (numNoSeats > 0) {
            for (int x = 0; x < numNoSeats; x++) {
                dataSet = xml.getAssignTicketsToSaleXml();
                dataSet = dataSet.replaceAll("%%%ticketID%%%", assignedTixNoSeats.get(x).get(0));
                dataSet = dataSet.replaceAll("%%%hasSeats%%%", "false");
                dataSet = dataSet.replaceAll("%%%barcodes%%%", xml.utf8_encode(assignedTixNoSeats.get(x).get(1)));
                dataSet = dataSet.replaceAll("%%%seats%%%", "");
                dataSet = dataSet.replaceAll("%%%brokerID%%%", brokerID + "");
                dataSetAll += dataSet;
            }
        }
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSetAll + xml.xmlDataSetEnd();

        // Send to server
        String result = con.MakeUrlRequest("action=AssignTicketsToSale&"
                + "&xml=" + xmlFile
                + "&salesID=" + salesID);
        // The reply is handled the same way as in butActMarkAssign: only "OK" reloads and closes.
        if (result.equals("OK")) {
            SalesList.reload = true;
            SalesList.loadSalesList();
            this.dispose();
        }
    }

    // Hebt die Selektion in der Tabelle auf, sobald die Maus außerhalb der
    // Tabelle bewegt wird
    class MyMouseAdapter extends MouseMotionAdapter {

        /**
         * Only mouseMoved is overridden, so drags over the panels leave the selection alone.
         */
        @Override
        public void mouseMoved(MouseEvent e) {
            // Uses the static table field of SalesListAssignTicketsTableClass, not the table field
            // of this dialog.
            SalesListAssignTicketsTableClass.table.clearSelection();
        }
    }

    /**
     * Klasse zum Verarbeiten von Button-Aktionen
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Each action runs on the event thread under a wait cursor. Modal dialogs opened by a
            // case block at that point until they are closed.
            fct.setWaitCursor(panelBackground);
            switch (e.getActionCommand()) {
                case "addInventory":
                    butActAddInventory();
                    break;

                // This dialog is disposed first and the quick-delete dialog is opened afterwards,
                // so the seats dialog stands on its own.
                case "quickDel":
                    dispose();
                    butActQuickDel();
                    break;

                case "markAssign":
                    butActMarkAssign();
                    break;

                case "save":
                    butActSave();
                    break;

                // Cancel just disposes the dialog without contacting the server. The static lists
                // keep their entries until the next ini clears them.
                case "cancel":
                    dispose();
                    break;
            }
            // Also runs after the dialog was disposed; the panel object still exists, so resetting
            // the cursor does not fail.
            fct.setDefaultCursor(panelBackground);
        }
    }

    /**
     * The empty handlers are only there because WindowListener requires them; only windowActivated
     * does any work.
     */
    @Override
    public void windowClosing(WindowEvent e) {
    }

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

    /**
     * Runs on every activation, including the first showing. The two checks are independent, so
     * both can act in the same call.
     */
    @Override
    public void windowActivated(WindowEvent e) {
        // Wurde das Zuweisen über die Notizen abgebrochen, wird dieses Fenster
        // beim erneuten Aktivieren geschlossen.
        if (SalesList.cancelAssignNotes) {
            SalesList.cancelAssignNotes = false;
            this.dispose();
        }
        // shown again after adding inventory: the table lists the new tickets
        if (adding) {
            // The flag is cleared first so that later activations do not rebuild the table again.
            adding = false;
            // A new table replaces the static reference and the viewport, so the tickets added in
            // the meantime appear. The old table is simply dropped from the pane.
            table = new SalesListAssignTicketsTableClass(salesID, openerMode);
            table.setOpaque(true);
            paneTable.setViewportView(table);
        }
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Creates every widget and nests GroupLayouts: the content pane holds panelBackground, which
     * stacks the labels, the ordered-tickets panel, the chosen-tickets scroll area, panelOuter
     * with the table and action buttons, and the bottom row with the count panel, save and cancel.
     * Texts, fonts, colours and icons come from the application ResourceMap by key. The final pack
     * sizes the dialog from the preferred sizes.
     */
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelOuter = new javax.swing.JPanel();
        panelTable = new javax.swing.JPanel();
        paneTable = new javax.swing.JScrollPane();
        buttonAddInventory = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        buttonMarkAssign = new javax.swing.JButton();
        buttonQuickDel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();
        panelOrderedTix = new javax.swing.JPanel();
        labelOrderedTix = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        panelChosenTixScroll = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        panelChosenTix = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        panelTicketControl = new javax.swing.JPanel();
        labelNumTixChosen = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        labelNumTixOrdered = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        labelIcon = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N
        panelBackground.setPreferredSize(new java.awt.Dimension(600, 520));

        // The resource map belongs to this class within the ValdeNixApp context; every getString,
        // getFont, getColor and getIcon below looks up its key there.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesListAssignTickets.class);
        panelOuter.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelOuter.border.title"))); // NOI18N
        panelOuter.setName("panelOuter"); // NOI18N

        panelTable.setName("panelTable"); // NOI18N
        panelTable.setPreferredSize(new java.awt.Dimension(548, 450));

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        javax.swing.GroupLayout panelTableLayout = new javax.swing.GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        // The table pane fills panelTable, starting at 748 by 237 and able to grow without limit.
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 748, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
        );

        buttonAddInventory.setText(resourceMap.getString("buttonAddInventory.text")); // NOI18N
        buttonAddInventory.setFocusPainted(false);
        buttonAddInventory.setName("buttonAddInventory"); // NOI18N
        buttonAddInventory.setPreferredSize(new java.awt.Dimension(128, 23));

        jLabel5.setFont(resourceMap.getFont("jLabel5.font")); // NOI18N
        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        buttonMarkAssign.setText(resourceMap.getString("buttonMarkAssign.text")); // NOI18N
        buttonMarkAssign.setFocusPainted(false);
        buttonMarkAssign.setName("buttonMarkAssign"); // NOI18N
        buttonMarkAssign.setPreferredSize(new java.awt.Dimension(180, 23));

        buttonQuickDel.setText(resourceMap.getString("buttonQuickDel.text")); // NOI18N
        buttonQuickDel.setFocusPainted(false);
        buttonQuickDel.setName("buttonQuickDel"); // NOI18N
        buttonQuickDel.setPreferredSize(new java.awt.Dimension(104, 23));

        javax.swing.GroupLayout panelOuterLayout = new javax.swing.GroupLayout(panelOuter);
        panelOuter.setLayout(panelOuterLayout);
        // The table spans the full width, with the label and three action buttons in one row
        // beneath it.
        panelOuterLayout.setHorizontalGroup(
            panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelTable, javax.swing.GroupLayout.DEFAULT_SIZE, 748, Short.MAX_VALUE)
                    .addGroup(panelOuterLayout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonAddInventory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonQuickDel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonMarkAssign, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelOuterLayout.setVerticalGroup(
            panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTable, javax.swing.GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(buttonAddInventory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonQuickDel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonMarkAssign, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(11, 11, 11))
        );

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(110, 23));

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(110, 23));

        panelOrderedTix.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        panelOrderedTix.setName("panelOrderedTix"); // NOI18N

        labelOrderedTix.setFont(resourceMap.getFont("labelOrderedTix.font")); // NOI18N
        labelOrderedTix.setText(resourceMap.getString("labelOrderedTix.text")); // NOI18N
        labelOrderedTix.setName("labelOrderedTix"); // NOI18N
        labelOrderedTix.setPreferredSize(new java.awt.Dimension(556, 23));

        javax.swing.GroupLayout panelOrderedTixLayout = new javax.swing.GroupLayout(panelOrderedTix);
        panelOrderedTix.setLayout(panelOrderedTixLayout);
        panelOrderedTixLayout.setHorizontalGroup(
            panelOrderedTixLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOrderedTixLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelOrderedTix, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(210, Short.MAX_VALUE))
        );
        panelOrderedTixLayout.setVerticalGroup(
            panelOrderedTixLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(labelOrderedTix, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        panelChosenTixScroll.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        panelChosenTixScroll.setName("panelChosenTixScroll"); // NOI18N
        panelChosenTixScroll.setPreferredSize(new java.awt.Dimension(580, 65));

        jScrollPane1.setBorder(null);
        jScrollPane1.setName("jScrollPane1"); // NOI18N

        panelChosenTix.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 10, 5, 10));
        panelChosenTix.setName("panelChosenTix"); // NOI18N

        javax.swing.GroupLayout panelChosenTixLayout = new javax.swing.GroupLayout(panelChosenTix);
        panelChosenTix.setLayout(panelChosenTixLayout);
        panelChosenTixLayout.setHorizontalGroup(
            panelChosenTixLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 839, Short.MAX_VALUE)
        );
        panelChosenTixLayout.setVerticalGroup(
            panelChosenTixLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        // panelChosenTix sits inside jScrollPane1, so whatever is later added to it under the
        // BoxLayout from ini can scroll.
        jScrollPane1.setViewportView(panelChosenTix);

        javax.swing.GroupLayout panelChosenTixScrollLayout = new javax.swing.GroupLayout(panelChosenTixScroll);
        panelChosenTixScroll.setLayout(panelChosenTixScrollLayout);
        panelChosenTixScrollLayout.setHorizontalGroup(
            panelChosenTixScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 776, Short.MAX_VALUE)
            .addGroup(panelChosenTixScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE))
        );
        panelChosenTixScrollLayout.setVerticalGroup(
            panelChosenTixScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 61, Short.MAX_VALUE)
            .addGroup(panelChosenTixScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE))
        );

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        panelTicketControl.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        panelTicketControl.setName("panelTicketControl"); // NOI18N

        // Both count labels use the font stored under the labelNumTixOrdered key.
        labelNumTixChosen.setFont(resourceMap.getFont("labelNumTixOrdered.font")); // NOI18N
        labelNumTixChosen.setForeground(resourceMap.getColor("labelNumTixChosen.foreground")); // NOI18N
        labelNumTixChosen.setText(resourceMap.getString("labelNumTixChosen.text")); // NOI18N
        labelNumTixChosen.setName("labelNumTixChosen"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        labelNumTixOrdered.setFont(resourceMap.getFont("labelNumTixOrdered.font")); // NOI18N
        labelNumTixOrdered.setText(resourceMap.getString("labelNumTixOrdered.text")); // NOI18N
        labelNumTixOrdered.setName("labelNumTixOrdered"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        // This icon is only the starting image; checkQuantities replaces it with the cross or the
        // checkmark.
        labelIcon.setIcon(resourceMap.getIcon("labelIcon.icon")); // NOI18N
        labelIcon.setText(resourceMap.getString("labelIcon.text")); // NOI18N
        labelIcon.setName("labelIcon"); // NOI18N

        javax.swing.GroupLayout panelTicketControlLayout = new javax.swing.GroupLayout(panelTicketControl);
        panelTicketControl.setLayout(panelTicketControlLayout);
        panelTicketControlLayout.setHorizontalGroup(
            panelTicketControlLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketControlLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelNumTixOrdered)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelNumTixChosen)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                .addComponent(labelIcon))
        );
        panelTicketControlLayout.setVerticalGroup(
            panelTicketControlLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketControlLayout.createSequentialGroup()
                .addGroup(panelTicketControlLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelTicketControlLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelNumTixOrdered)
                        .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelNumTixChosen))
                    .addComponent(labelIcon, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The count panel, save and cancel share the bottom row, with a stretchable gap of at
        // least 248 pushing the two buttons to the right.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelOuter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(panelTicketControl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 248, Short.MAX_VALUE)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelOrderedTix, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelChosenTixScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                    .addComponent(jLabel2))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelOrderedTix, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelChosenTixScroll, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelOuter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(buttonSave, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(panelTicketControl, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane holds only panelBackground, which starts at 800 by 523 and may grow.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 800, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelBackground, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 523, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE))
        );

        // pack sizes the dialog from these preferred sizes. setResizable(false) in the constructor
        // then keeps that size fixed.
        pack();
    }

// Variablen-Deklaration
    private javax.swing.JButton buttonAddInventory;
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonMarkAssign;
    private javax.swing.JButton buttonQuickDel;
    /**
     * Static, so each new dialog overwrites it; code that uses the class name reaches the save
     * button of the most recently built dialog.
     */
    public static javax.swing.JButton buttonSave;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelIcon;
    private javax.swing.JLabel labelNumTixChosen;
    private javax.swing.JLabel labelNumTixOrdered;
    private javax.swing.JLabel labelOrderedTix;
    private javax.swing.JScrollPane paneTable;
    private javax.swing.JPanel panelBackground;
    /**
     * Static and public, so code outside this dialog can add entries to the chosen-tickets panel;
     * each new dialog replaces it.
     */
    public static javax.swing.JPanel panelChosenTix;
    private javax.swing.JPanel panelChosenTixScroll;
    private javax.swing.JPanel panelOrderedTix;
    private javax.swing.JPanel panelOuter;
    /**
     * Static like buttonSave: it always refers to the table panel of the most recently built
     * dialog.
     */
    public static javax.swing.JPanel panelTable;
    private javax.swing.JPanel panelTicketControl;
    // Ende der Variablen-Deklaration
// Variable für den Tabellenaufruf
    public static SalesListAssignTicketsTableClass table;
// Zugewiesene Tickets mit Sitzplätzen (Ticket-ID, Sitze)
    public static ArrayList<ArrayList<String>> assignedTixSeats = new ArrayList<ArrayList<String>>();
// Zugewiesene Tickets ohne Sitzplätze (Ticket-ID, Barcodes)
    public static ArrayList<ArrayList<String>> assignedTixNoSeats = new ArrayList<ArrayList<String>>();
// Variable zum Setzen der Anzahl der bestellten Tickets
    private int numOrderedTix;
// Variable zum Setzen der Anzahl der zugewiesenen Tickets
    public int numAssignedTix;
// Variable für das erstellte Icon
    private ImageIcon icon;
// Variable für die Instanz des Anlege-Fensters
    public static TicketsCreateInventoryAddTicket addInventory;
// Variable für die Event-ID (benötigt nur um sie weiter zu geben)
    private int eventID;
// Kurze Auftragsdetails
    private String sDetails;
// Aufrufer des Fensters
    private int openerMode;
    /**
     * Set by butActAddInventory and cleared by windowActivated once the table has been rebuilt.
     */
    private boolean adding = false;
    /**
     * Written as text into every dataset on save. The constructor resets it to 0, and nothing else
     * in this class changes it.
     */
    public static int brokerID;
// Variable zum Senden von php Variablen
    private PhpPostConnect con = new PhpPostConnect();
// Variable um statische Funktionen zu nutzen
    private Functions fct = new Functions();
// Variable für die Auftrags-ID
    private int salesID;

}
