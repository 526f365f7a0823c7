/*
 * Shows a window where a set of tickets, given as a comma-separated ID string, can be edited in a
 * table and then sent to the server as new tickets in a single XML request. The constructor picks
 * one of two modes. In inventory mode the event picker is hidden, and each table row is paired
 * with one of the given IDs, sorted ascending. Otherwise an editable combo box searches events
 * when Enter is pressed, and one chosen event can be applied to every row. Both button handlers
 * read and write, by row index, the static table and per-row lists held in
 * TicketsListCopyTableClass, so those lists must stay aligned with the table rows.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class TicketsListCopy extends javax.swing.JFrame {

    /** Creates new form TicketsListCopy */
    public TicketsListCopy(String tickIDs, boolean inv) {
        // Every later step touches the components, so they must exist first.
        initComponents();
        if (inv)
            setTitle("Bestands-Tickets verkaufen");
        else
            setTitle(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("copy_title_copy"));

        fct.loadProgramIcon(this);

        // Both fields are set before ini runs, because ini and the table it builds depend on the
        // chosen mode.
        inventory = inv;
        this.tickIDs = tickIDs;
        // Only the constructor's side effects are used here: it attaches the Enter-key search, the
        // editor padding and focus selection, and the selection listener to comboEvents. The
        // instance itself is not kept.
        if (!inventory)
            new DynamicComboBox(comboEvents);

        panelBackground.setBackground(Color.white);
        panelTop.setBackground(Color.white);
        panelTopInner.setBackground(Color.white);
        // The button stays disabled until a pick from the open popup has set selEventID and
        // selVenueMapID.
        buttonAssignEvent.setEnabled(false);

        ini(tickIDs);

        // On macOS the save button is widened from the 114 pixels set in initComponents to 130.
        if (ValdeNixView.isMacOS) {
            buttonSave.setPreferredSize(new Dimension(130,24));
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelTop = new javax.swing.JPanel();
        panelTopInner = new javax.swing.JPanel();
        buttonSave = new javax.swing.JButton();
        comboEvents = new javax.swing.JComboBox<>();
        labelEvent = new javax.swing.JLabel();
        buttonAssignEvent = new javax.swing.JButton();
        labelSearchTip = new javax.swing.JLabel();
        panelTable = new javax.swing.JPanel();
        scrollPaneTable = new javax.swing.JScrollPane();

        // Closing the window with its close control ends the application. A successful save calls
        // dispose instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelTop.setName("panelTop"); // NOI18N
        panelTop.setPreferredSize(new java.awt.Dimension(842, 130));

        panelTopInner.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        panelTopInner.setName("panelTopInner"); // NOI18N
        panelTopInner.setPreferredSize(new java.awt.Dimension(822, 110));

        // Button and label texts come from the ticketsList bundle, so they follow the current
        // locale.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/ticketsList"); // NOI18N
        buttonSave.setText(bundle.getString("copy_button_create_tickets")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setMaximumSize(new java.awt.Dimension(114, 24));
        buttonSave.setMinimumSize(new java.awt.Dimension(114, 24));
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(114, 24));
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        comboEvents.setEditable(true);
        comboEvents.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        comboEvents.setName("comboEvents"); // NOI18N
        comboEvents.setPreferredSize(new java.awt.Dimension(400, 22));

        labelEvent.setText(bundle.getString("copy_event_for_all_tickets")); // NOI18N
        labelEvent.setName("labelEvent"); // NOI18N

        buttonAssignEvent.setText(bundle.getString("copy_button_assume")); // NOI18N
        buttonAssignEvent.setFocusPainted(false);
        buttonAssignEvent.setName("buttonAssignEvent"); // NOI18N
        buttonAssignEvent.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonAssignEventActionPerformed(evt);
            }
        });

        // The search tip's font, color and text come from the application resource map for this
        // class, not from the bundle.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListCopy.class);
        labelSearchTip.setFont(resourceMap.getFont("labelSearchTip.font")); // NOI18N
        labelSearchTip.setForeground(resourceMap.getColor("labelSearchTip.foreground")); // NOI18N
        labelSearchTip.setText(resourceMap.getString("labelSearchTip.text", new Object[] {})); // NOI18N
        labelSearchTip.setName("labelSearchTip"); // NOI18N

        // From top to bottom, the inner panel stacks the label, a row holding the combo box and
        // the assign button, the search tip, and the save button.
        javax.swing.GroupLayout panelTopInnerLayout = new javax.swing.GroupLayout(panelTopInner);
        panelTopInner.setLayout(panelTopInnerLayout);
        panelTopInnerLayout.setHorizontalGroup(
            panelTopInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopInnerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelEvent)
                    .addGroup(panelTopInnerLayout.createSequentialGroup()
                        .addComponent(comboEvents, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(buttonAssignEvent))
                    .addComponent(labelSearchTip)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, 144, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(297, Short.MAX_VALUE))
        );
        panelTopInnerLayout.setVerticalGroup(
            panelTopInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopInnerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelEvent)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelTopInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(comboEvents, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonAssignEvent))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelSearchTip)
                .addGap(18, 18, 18)
                .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelTopLayout = new javax.swing.GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTopInner, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The inner panel keeps a fixed height of 129 and sits at the bottom of panelTop, with the
        // flexible gap above it.
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelTopInner, javax.swing.GroupLayout.PREFERRED_SIZE, 129, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        panelTable.setName("panelTable"); // NOI18N

        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable"); // NOI18N

        javax.swing.GroupLayout panelTableLayout = new javax.swing.GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 842, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneTable, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 449, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelTop, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelTable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The top area has a fixed height of 140, and the table panel takes all remaining vertical
        // space.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(panelTop, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelTable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed
        fct.setWaitCursor(panelBackground);

        // Stopping an active cell edit commits the value still being typed into the model before
        // the rows are read. Any exception, for example when no editor is present, is ignored.
        try {
            if (TicketsListCopyTableClass.table.isEditing())
                TicketsListCopyTableClass.table.getCellEditor().stopCellEditing();
        } catch (Exception ex) {}

        xmlClass xml = new xmlClass(0);
        String dataSet          = "";
        String dataAll          = "";
        String xmlFile          = "";
        int eventID             = 0;
        int catID               = 0;
        int accountID           = 0;
        String freeCat          = "";
        int freeCatID           = -1;
        String block            = "";
        String oPrice           = "";
        String sellPrice        = "";
        String live             = "";
        String val              = "";
        boolean error           = false;
        String[] invIDsTemp     = null;
        String[] invIDs         = null;

        // The IDs are parsed as integers, sorted, and turned back into strings. For example,
        // "12,5,9" becomes 5, 9, 12, so row 0 gets "5", row 1 gets "9" and row 2 gets "12". An
        // entry that is not a plain integer, such as one with a space, throws
        // NumberFormatException.
        if (inventory) {
            invIDsTemp = new String[0];
            invIDsTemp = tickIDs.split(",");
            int[] invIDsInt  = new int[invIDsTemp.length];
            for (int x=0; x < invIDsTemp.length; x++) {
                invIDsInt[x] = new Integer(invIDsTemp[x]);
            }
            Arrays.sort(invIDsInt);

            invIDs  = new String[invIDsInt.length];
            for (int x=0; x < invIDsTemp.length; x++) {
                invIDs[x] = invIDsInt[x] + "";
            }
        }

        // Each row reads its IDs from the parallel lists at the same index. Column 2 holds the
        // free category, 3 the block, 5 the original price and 6 the selling price.
        for (int x=0; x < TicketsListCopyTableClass.table.getRowCount(); x++) {
            eventID             = TicketsListCopyTableClass.copyEventIDs.get(x);
            catID               = TicketsListCopyTableClass.copyCatIDs.get(x);
            accountID           = TicketsListCopyTableClass.copyPartnerIDs.get(x);
            freeCatID           = TicketsListCopyTableClass.freeCategoryIDs.get(x);
            freeCat             = TicketsListCopyTableClass.table.getValueAt(x, 2).toString().trim();
            block               = TicketsListCopyTableClass.table.getValueAt(x, 3).toString();
            oPrice              = TicketsListCopyTableClass.table.getValueAt(x, 5).toString().trim();
            sellPrice           = TicketsListCopyTableClass.table.getValueAt(x, 6).toString().trim();

            // A row with no category ID, no free category text and an empty block is skipped. Any
            // other row needs both prices non-empty and not exactly "0.00"; a value like "0"
            // passes this check. The first failing row shows the error and ends the loop, and
            // because error is set, nothing is sent.
            if (catID == 0 && freeCat.isEmpty() && block.isEmpty())
                continue;
            else if (oPrice.equals("0.00") || sellPrice.equals("0.00")
                || oPrice.isEmpty() || sellPrice.isEmpty()) {
                JOptionPane.showMessageDialog(this, "Bitte Original- und Verkaufspreise angeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
                error = true;
                break;
            } else {
                // A fresh template is fetched for each row, and its placeholders are filled one at
                // a time with replaceAll.
                dataSet = xml.getTixUploadCopyXml();

                dataSet = dataSet.replaceAll("%%%userID%%%", ValdeNixView.userID + "");
                dataSet = dataSet.replaceAll("%%%eventID%%%", eventID + "");
                dataSet = dataSet.replaceAll("%%%categoryID%%%", catID + "");
                dataSet = dataSet.replaceAll("%%%blockID%%%", xml.utf8_encode(block));
                dataSet = dataSet.replaceAll("%%%freeCatID%%%", freeCatID + "");

                // The live flag is inverted: a checked cell ("true") is sent as "0", and an
                // unchecked one as "1".
                live = TicketsListCopyTableClass.table.getValueAt(x, 7).toString();
                live = live.replaceAll("true", "0");
                live = live.replaceAll("false", "1");

                ArrayList<String> checks = new ArrayList<String>();
                // Columns 8 to 15 fill checks at positions 0 to 7 in order. Columns 8 to 14 are
                // turned into "1" or "0", while column 15 is passed through as its text and ends
                // up in the split placeholder.
                for (int y=8; y < 16; y++) {
                    val = TicketsListCopyTableClass.table.getValueAt(x, y).toString();
                    if (y != 15) {
                        val = val.replaceAll("true", "1");
                        val = val.replaceAll("false", "0");
                    }
                    checks.add(val);
                }

                // Column 4 supplies the quantity as its displayed text, without trimming.
                dataSet = dataSet.replaceAll("%%%quantity%%%", TicketsListCopyTableClass.table.getValueAt(x, 4).toString());
                dataSet = dataSet.replaceAll("%%%faceValue%%%", oPrice);
                dataSet = dataSet.replaceAll("%%%sellingPrice%%%", sellPrice);
                dataSet = dataSet.replaceAll("%%%live%%%", live);

                dataSet = dataSet.replaceAll("%%%cc%%%", checks.get(0));
                dataSet = dataSet.replaceAll("%%%onlyCC%%%", checks.get(1));
                dataSet = dataSet.replaceAll("%%%dispatchFree%%%", checks.get(2));
                dataSet = dataSet.replaceAll("%%%wts%%%", checks.get(3));
                dataSet = dataSet.replaceAll("%%%viagogo%%%", checks.get(4));
                dataSet = dataSet.replaceAll("%%%seatwave%%%", checks.get(5));
                dataSet = dataSet.replaceAll("%%%seatwaveInHand%%%", checks.get(6));
                dataSet = dataSet.replaceAll("%%%split%%%", checks.get(7));

                // The row's entry in catInfos must hold at least 12 strings. Indices 0 through 11
                // map to the twelve language placeholders in the order shown, and each is passed
                // through utf8_encode.
                dataSet = dataSet.replaceAll("%%%infosGer%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(0)));
                dataSet = dataSet.replaceAll("%%%infosEng%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(1)));
                dataSet = dataSet.replaceAll("%%%infosFr%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(2)));
                dataSet = dataSet.replaceAll("%%%infosDutch%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(3)));
                dataSet = dataSet.replaceAll("%%%infosIt%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(4)));
                dataSet = dataSet.replaceAll("%%%infosCzech%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(5)));
                dataSet = dataSet.replaceAll("%%%infosEsp%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(6)));
                dataSet = dataSet.replaceAll("%%%infosPort%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(7)));
                dataSet = dataSet.replaceAll("%%%infosPol%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(8)));
                dataSet = dataSet.replaceAll("%%%infosTur%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(9)));
                dataSet = dataSet.replaceAll("%%%infosRus%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(10)));
                dataSet = dataSet.replaceAll("%%%infosAr%%%", xml.utf8_encode(TicketsListCopyTableClass.catInfos.get(x).get(11)));

                // invIDs is indexed by row number, not by the count of rows actually sent. A
                // skipped row still uses up its ID, and a table with more rows than IDs throws
                // ArrayIndexOutOfBoundsException here.
                if (inventory) {
                    dataSet = dataSet.replaceAll("%%%inv%%%", "true");
                    dataSet = dataSet.replaceAll("%%%invID%%%", invIDs[x]);
                } else {
                    dataSet = dataSet.replaceAll("%%%inv%%%", "false");
                    dataSet = dataSet.replaceAll("%%%invID%%%", "");
                }
                
                dataSet = dataSet.replaceAll("%%%accountID%%%", accountID + "");

                // The filled data sets are joined in row order, with no separator beyond what the
                // template itself contains.
                dataAll += dataSet;
            }
        }

        if (!error) {
            // All data sets are wrapped in one header and one pair of data set markers, so every
            // row goes out in a single request.
            xmlFile = xml.xmlHead() + xml.xmlDataSetBegin()
                    + dataAll + xml.xmlDataSetEnd();
            String PhpResult = con.MakeUrlRequest(
                "action=CopyTickets&&xml=" + xmlFile);

            // Only the exact reply "OK" reloads the matching ticket list and closes the window.
            // Any other reply leaves the window open with its edits intact.
            if (PhpResult.equals("OK")) {
                if (inventory) {
                    TicketsListInventory.reload = true;
                    TicketsListInventory.loadTicketList();
                } else {
                    TicketsList.reload = true;
                    TicketsList.loadTicketList();
                }
                this.dispose();
            }
        }

        // This runs after both the validation error and the server reply, so the wait cursor set
        // at the start is always reset on normal return.
        fct.setDefaultCursor(panelBackground);
        
    }//GEN-LAST:event_buttonSaveActionPerformed

    /**
     * Applies the event chosen from the popup to every row, using the selEventID and selVenueMapID
     * stored by the combo box's action listener.
     */
    private void buttonAssignEventActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonAssignEventActionPerformed
        fct.setWaitCursor(panelBackground);

        // A leading space is added to the shown event name before it is written into column 0.
        // Column 0 is display text only; the ID the save uses comes from copyEventIDs.
        String event = " " + comboEvents.getSelectedItem().toString();
        for (int x=0; x < TicketsListCopyTableClass.table.getRowCount(); x++) {
            TicketsListCopyTableClass.table.setValueAt(event, x, 0);
            TicketsListCopyTableClass.copyEventIDs.set(x, selEventID);

            // The block in column 3 is kept only when all rows share one venue map and the chosen
            // event uses that same map. For example, with a shared map 7, choosing an event on map
            // 7 keeps the blocks, while choosing one on map 8 clears them. Without a shared map
            // they are always cleared.
            if (!TicketsListCopyTableClass.hasSameVenueMap) {
                TicketsListCopyTableClass.table.setValueAt("", x, 3);
            } else {
                if (selVenueMapID != TicketsListCopyTableClass.venueMapID)
                    TicketsListCopyTableClass.table.setValueAt("", x, 3);
            }
        }
        // These calls run after every row holds the new event ID, so they see the updated IDs for
        // all rows.
        table.iniBlocks();
        table.iniDefCats();

        // The table is revalidated and repainted so the changed cells show up at once.
        TicketsListCopyTableClass.table.revalidate();
        TicketsListCopyTableClass.table.repaint();

        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonAssignEventActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonAssignEvent;
    private javax.swing.JButton buttonSave;
    private javax.swing.JComboBox comboEvents;
    private javax.swing.JLabel labelEvent;
    private javax.swing.JLabel labelSearchTip;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelTable;
    private javax.swing.JPanel panelTop;
    private javax.swing.JPanel panelTopInner;
    private javax.swing.JScrollPane scrollPaneTable;
    // End of variables declaration//GEN-END:variables

    private void ini(String tickIDs) {
        // The top panel is shrunk before the table is built, so the table is laid out under the
        // smaller header.
        if (inventory)
            prepareInventory();

        // The instance goes into the static table field that the assign handler uses, while both
        // handlers read rows through the static TicketsListCopyTableClass.table.
        table = new TicketsListCopyTableClass(tickIDs, inventory);
        table.setOpaque(true);
        scrollPaneTable.setViewportView(table);
        TicketsListCopyTableClass.table.setVisible(true);
    }

    private void prepareInventory() {
        // Inventory mode has no event choice, so the event label, the combo box and the assign
        // button are hidden.
        labelEvent.setVisible(false);
        comboEvents.setVisible(false);
        buttonAssignEvent.setVisible(false);

        // The top panel shrinks from 130 to 70 and the inner panel from 110 to 50 in preferred
        // height. pack then resizes the frame to match.
        panelTop.setPreferredSize(new Dimension(842, 70));
        panelTop.setSize(new Dimension(842, 70));
        panelTop.revalidate();
        panelTop.repaint();

        panelTopInner.setPreferredSize(new Dimension(822, 50));
        panelTopInner.setSize(new Dimension(822, 50));
        panelTopInner.revalidate();
        panelTopInner.repaint();

        labelSearchTip.setVisible(false);

        pack();
    }

    class DynamicComboBox extends BasicComboBoxUI {

        /**
         * Only the constructor does work: it wires behaviour onto the given editable combo box and
         * does not replace its UI.
         */
        public DynamicComboBox(JComboBox box) {
            final JComboBox thisBox = box;
            box.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {

                @Override
                public void keyReleased(KeyEvent e) {
                    int key = e.getKeyCode();

                    // Enter starts a search only while the popup is closed. With the popup open,
                    // Enter is left to the list selection. The listener runs on the event dispatch
                    // thread, so the search request blocks the UI until it returns.
                    if (!thisBox.isPopupVisible() && key == KeyEvent.VK_ENTER)
                        getEvents();
                }
            });

            // set editor und editor renderer border
            if (!ValdeNixView.isMacOS) {
                ((BasicComboBoxRenderer)box.getRenderer()).setBorder(BorderFactory.createEmptyBorder(0,3,0,0));
            }

            // Only the first JTextField child, the editor field, is changed. It gets the same
            // 3-pixel padding and selects all of its text on focus, so typing replaces the
            // previous search.
            Component[] components = box.getComponents();
            for (int i = 0; i < components.length; i++) {
                if (!(components[i] instanceof JTextField))
                    continue;
                
                JTextField field = (JTextField) components[i];
                field.setBorder(BorderFactory.createEmptyBorder(0,3,0,0));

                // mark text
                final JTextField f = field;
                field.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        f.selectAll();
                    }
                });
                
                break;
            }

            // The action listener only acts while the popup is open, so a selection made from the
            // list stores an ID, while typing in the editor does not. The selected index is valid
            // for the two ID lists because getEvents fills them in the same order as the items.
            box.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    JComboBox cb = (JComboBox)evt.getSource();
                    if (cb.isPopupVisible()) {
                        int index = cb.getSelectedIndex();
                        selEventID      = eventIDs.get(index);
                        selVenueMapID   = venueMapIDs.get(index);
                        buttonAssignEvent.setEnabled(true);
                    }
                }
            });
        }    
    }

    /**
     * Runs getEvents on a new SearchThread rather than on the calling thread. Field s holds the
     * most recent thread.
     */
    private void startSearch() {
        s = new SearchThread();
        s.start();
    }

    class SearchThread extends Thread {
        @Override
        public void run() {
            getEvents();
        }
    }

    /**
     * Searches events by performer using the text currently in the editor, then refills the combo
     * box and both ID lists from the reply.
     */
    private void getEvents() {
        JTextField field = (JTextField) comboEvents.getEditor().getEditorComponent();
        String search = field.getText();

        xmlClass xml = new xmlClass(3);
        int len = search.length();

        // At least two characters are needed, and len > 1 already excludes an empty string. For
        // example, "a" only clears the list and closes the popup, while "ab" sends a request.
        if (!search.isEmpty() && len > 1) {
            String dataSet = ""; 
            String xmlFile = "";   

            dataSet = xml.getEventSearchTicketsXml();
            // quoteReplacement keeps any $ or \ in the typed text literal inside the replacement.
            dataSet = dataSet.replaceAll("%%%performer%%%", Matcher.quoteReplacement(search));
            // City and venue are left blank, so only the performer text filters the search.
            dataSet = dataSet.replaceAll("%%%city%%%", "");
            dataSet = dataSet.replaceAll("%%%venue%%%", "");
            dataSet = dataSet.replaceAll("%%%\\w+%%%", ""); // the filters left unused are sent empty

            xmlFile = xml.xmlHead() + xml.xmlDataSetBegin()
                    + dataSet + xml.xmlDataSetEnd();
            // Here the whole request XML is passed through utf8_encode before being sent as the
            // xml parameter.
            String xmlCode = con.MakeUrlRequest("action=GetEvents&&xml=" + xml.utf8_encode(xmlFile));

            // Each result row supplies the event ID in column 0, the displayed name in column 1
            // and the venue map ID in column 2.
            Object[][] data = xml.readXML(xmlCode, "EventSearchForCopyTickets");
            // The popup is closed and the items and both ID lists are cleared before the refill,
            // so item index n always matches eventIDs and venueMapIDs at index n.
            comboEvents.setPopupVisible(false);
            comboEvents.removeAllItems();
            eventIDs.clear();
            venueMapIDs.clear();

            for (int x = 0; x < data.length; x++) {
                comboEvents.addItem(data[x][1].toString());
                eventIDs.add(new Integer(data[x][0].toString()));
                venueMapIDs.add(new Integer(data[x][2].toString()));
            }

            // Adding the first item to the emptied model selects it and replaces the editor text.
            // The typed search is therefore put back with the caret at the end, so the user can
            // keep typing.
            field.setText(search);
            field.setCaretPosition(len);

            comboEvents.repaint();
            comboEvents.revalidate();
            // The popup opens even when the result is empty, showing an empty list.
            comboEvents.setPopupVisible(true);

        } else {
            // For a search shorter than two characters, any earlier results are dropped, so a
            // later pick cannot use stale IDs. The typed text and caret are then restored the same
            // way.
            comboEvents.repaint();
            comboEvents.revalidate();
            comboEvents.setPopupVisible(false);
            comboEvents.removeAllItems();
            eventIDs.clear();
            venueMapIDs.clear();
            field.setText(search);
            field.setCaretPosition(len);
        }
    }

    /**
     * This is the table component instance shared with the assign handler, which calls its setup
     * methods after changing events.
     */
    public static TicketsListCopyTableClass table;
    private Functions fct = new Functions();
    private Timer timer;
    private SearchThread s;
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * These lists run in parallel with the combo box items and are static, so they are shared by
     * every open copy of this window.
     */
    private static ArrayList<Integer> eventIDs = new ArrayList<Integer>();
    private static ArrayList<Integer> venueMapIDs = new ArrayList<Integer>();
    /**
     * The last event chosen from the popup, and its venue map, are read when the assign button is
     * pressed. They are also static and shared across windows.
     */
    private static int selEventID;
    private static int selVenueMapID;
    /**
     * When true, each row is tied to an inventory ID sorted from tickIDs, and the inventory ticket
     * list is reloaded after saving.
     */
    private boolean inventory;
    private String tickIDs;
}
