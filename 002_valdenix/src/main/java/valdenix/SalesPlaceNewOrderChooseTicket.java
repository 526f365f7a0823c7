/*
 * A dialog for choosing a ticket for a new order, first by searching events by text and then by
 * picking one of that event's ticket categories. Typing in the search field arms a one-second
 * timer, which calls startSearch; a SearchThread then runs getEventData on the event thread, which
 * fills eventsList and the parallel eventIds array from a server request. Clicking an event runs
 * getTicketData, which fills catsList and catIds the same way. Clicking a category enables Save,
 * and butActSave passes the chosen IDs to SalesListToolBar.newOrder.getTicketEditData. The fields
 * data and selected are shared by both loaders, and each ID array is indexed like its list's rows.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SalesPlaceNewOrderChooseTicket extends javax.swing.JDialog {

    /**
     * Creates new form SalesPlaceNewOrderChooseTicket
     */
    public SalesPlaceNewOrderChooseTicket(java.awt.Frame parent, boolean modal, int salesID,
            String performer, String eventID, String catsID, boolean isPartnerSale, boolean isInventory) {
        // The parent frame and modality go straight to JDialog; initComponents must run next,
        // because every later step uses the components it creates.
        super(parent, modal);
        initComponents();
        this.setTitle("Ticket für neue Bestellung wählen");
        // The owner is cast to Frame, so this relies on the dialog being built with a Frame
        // parent, as the constructor's signature requires.
        fct.loadProgramIconAWT((java.awt.Frame) this.getOwner());

        this.setResizable(false);

        // Kept so that getTicketData can find the row whose ID equals this string and record its
        // index in selected for preselection; an empty string turns that matching off.
        this.catID = catsID;

        if (isPartnerSale) {
            // setSelected does not fire the checkbox's action handler, so no search is started and
            // the coupon button is left as it is; ini's first search reads the flag directly.
            checkboxPartnerTickets.setSelected(true);
        }

        if (isInventory) {
            checkboxInventoryTickets.setSelected(true);
            // Red marks the inventory filter as active, the same colouring that
            // checkboxInventoryTicketsActionPerformed applies when the user toggles it.
            checkboxInventoryTickets.setForeground(Color.red);
        }

        // Brokers get neither the partner filter nor the coupon shortcut; both are hidden before
        // ini runs.
        if (ValdeNixView.adminType.equals("broker")) {
            prepareBrokerView();
        }

        if (ValdeNixView.isMacOS) {
            // Runs after the broker step, so pack() lays out the dialog with the broker-hidden
            // components already accounted for.
            prepareMacOSView();
        }

        // Ini
        ini(performer, eventID);

        // Timer for searchtext
        t = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Runs on the event thread, because a Swing Timer fires there, and then stops the
                // timer so it acts once per arming. Keys released while it is running do not
                // restart it, so the search starts one second after the first key and not after
                // the last.
                startSearch();
                t.stop();
            }
        });

        // These strings are the values ButtonActionListener switches on; a mismatch there would
        // make a button do nothing.
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");

        ActionListener actionListener = new SalesPlaceNewOrderChooseTicket.ButtonActionListener();

        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);

        // Save stays disabled until a category row is clicked, even when ini has already
        // preselected a category.
        buttonSave.setEnabled(false);

        search.requestFocus();
    }

    private void prepareMacOSView() {
        // Each checkbox is widened by 20 pixels while keeping its height; for example, the
        // show-past-events box goes from its designed 147 to 167 if its preferred width is still
        // 147.
        checkboxShowPastEvents.setPreferredSize(new Dimension((checkboxShowPastEvents.
                getPreferredSize().width + 20), checkboxShowPastEvents.getPreferredSize().height));
        checkboxInventoryTickets.setPreferredSize(new Dimension((checkboxInventoryTickets.
                getPreferredSize().width + 20), checkboxInventoryTickets.getPreferredSize().height));
        checkboxPartnerTickets.setPreferredSize(new Dimension((checkboxPartnerTickets.
                getPreferredSize().width + 20), checkboxPartnerTickets.getPreferredSize().height));
        // Both buttons get a fixed width of 120 and take the cancel button's current height, so
        // they match in size; pack() then resizes the dialog to the new preferred sizes.
        buttonSave.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
        buttonCancel.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
        this.pack();
    }

    private void prepareBrokerView() {
        // Hiding the partner checkbox leaves its selected state as the constructor set it, and
        // getEventData and getTicketData still read that state.
        checkboxPartnerTickets.setVisible(false);
        buttonCoupon.setVisible(false);
    }

    private void ini(String performer, String eventID) {
        // A non-empty performer fills the search field and runs one synchronous event search at
        // once, without the timer or a SearchThread, so the lists are filled before the dialog is
        // shown.
        if (!performer.isEmpty()) {
            search.setText(performer);
            getEventData(eventID);
            // If the search returned no events, nothing is preselected and both lists stay empty.
            if (eventsList.getItemCount() > 0) {
                eventsList.select(selected);
                // getTicketData reads eventsList.getSelectedIndex(), so the select call above must
                // come first.
                getTicketData();
                // Only correct when getTicketData found catID: selected is reused by both loaders
                // and otherwise still holds the event row index from getEventData.
                catsList.select(selected);
            }
        }
        // The loading panel is hidden here and shown again by startSearch; getEventData hides it
        // once a search has finished.
        panelLoading.setVisible(false);
        loadGif();

        buttonCancel.requestFocus();

        // Change Text for Promoters
        if (ValdeNixView.adminType.equals("promoter")) {
            // Only the label changes; the same checkbox still sets the showPartnerTickets flags in
            // both requests.
            checkboxPartnerTickets.setText("Ticketbande-Tickets");
        }
    }

    private void loadGif() {
        // loadingImage already catches every exception it raises, so this outer catch only
        // satisfies the checked MalformedURLException in its signature.
        try {
            loadingImage();
        } catch (Exception e) {
        }
    }

    public void loadingImage() throws java.net.MalformedURLException {
        try {
            // Replaces the panel's generated GroupLayout with a BorderLayout, so that the GIF
            // label fills the 21 by 21 area the form reserves for it.
            this.panelLoading.setLayout(new java.awt.BorderLayout());
            JLabel label = new JLabel();
            // getResource with a relative path resolves against this class's package directory; if
            // the resource is not found, the catch below leaves the panel without an image.
            ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);
            this.panelLoading.add(label, BorderLayout.CENTER);
            this.panelLoading.setOpaque(true);
        } catch (Exception e) {
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelEditOrderTicket = new javax.swing.JPanel();
        panelEdit = new javax.swing.JPanel();
        search = new javax.swing.JTextField();
        eventsList = new java.awt.List();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        catsList = new java.awt.List();
        panelLoading = new javax.swing.JPanel();
        checkboxShowPastEvents = new javax.swing.JCheckBox();
        checkboxPartnerTickets = new javax.swing.JCheckBox();
        checkboxInventoryTickets = new javax.swing.JCheckBox();
        buttonSave = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();
        buttonCoupon = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelEditOrderTicket.setName("panelEditOrderTicket"); // NOI18N

        // All labels, texts and fonts of the form are read by key from the resource map of this
        // class, so changing a text means changing the matching resource entry and not this
        // method.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesPlaceNewOrderChooseTicket.class);
        panelEdit.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelEdit.border.title"))); // NOI18N
        panelEdit.setName("panelEdit"); // NOI18N

        search.setText(resourceMap.getString("search.text")); // NOI18N
        search.setMargin(new java.awt.Insets(2, 5, 2, 2));
        search.setName("search"); // NOI18N
        // Selecting all text on focus lets a new search term replace the old one as soon as the
        // user starts typing.
        search.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                searchFocusGained(evt);
            }
        });
        // keyReleased and not keyTyped is used, so that keys that do not change the text, such as
        // arrows, also arm the search timer.
        search.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                searchKeyReleased(evt);
            }
        });

        eventsList.setName("eventsList"); // NOI18N
        // A mouse listener is used instead of an item listener, so changing the selection with the
        // keyboard does not load categories.
        eventsList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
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
        catsList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                catsListMouseClicked(evt);
            }
        });

        panelLoading.setName("panelLoading"); // NOI18N

        javax.swing.GroupLayout panelLoadingLayout = new javax.swing.GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        // A 21 by 21 placeholder that only reserves space beside the search field; loadingImage
        // later puts the animated icon into it.
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );

        checkboxShowPastEvents.setText(resourceMap.getString("checkboxShowPastEvents.text")); // NOI18N
        checkboxShowPastEvents.setFocusPainted(false);
        checkboxShowPastEvents.setName("checkboxShowPastEvents"); // NOI18N
        // Designed widths such as this one are the base that prepareMacOSView widens by 20 pixels.
        checkboxShowPastEvents.setPreferredSize(new java.awt.Dimension(147, 22));

        checkboxPartnerTickets.setText(resourceMap.getString("checkboxPartnerTickets.text")); // NOI18N
        checkboxPartnerTickets.setFocusPainted(false);
        checkboxPartnerTickets.setName("checkboxPartnerTickets"); // NOI18N
        checkboxPartnerTickets.setPreferredSize(new java.awt.Dimension(133, 22));
        checkboxPartnerTickets.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxPartnerTicketsActionPerformed(evt);
            }
        });

        checkboxInventoryTickets.setText(resourceMap.getString("checkboxInventoryTickets.text")); // NOI18N
        checkboxInventoryTickets.setFocusPainted(false);
        checkboxInventoryTickets.setName("checkboxInventoryTickets"); // NOI18N
        checkboxInventoryTickets.setPreferredSize(new java.awt.Dimension(134, 22));
        checkboxInventoryTickets.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxInventoryTicketsActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelEditLayout = new javax.swing.GroupLayout(panelEdit);
        panelEdit.setLayout(panelEditLayout);
        panelEditLayout.setHorizontalGroup(
            panelEditLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEditLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEditLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelEditLayout.createSequentialGroup()
                        .addGroup(panelEditLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addGroup(panelEditLayout.createSequentialGroup()
                                .addComponent(search, javax.swing.GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(panelLoading, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(panelEditLayout.createSequentialGroup()
                                .addComponent(checkboxShowPastEvents, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxInventoryTickets, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkboxPartnerTickets, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(157, 157, 157))
                    .addGroup(panelEditLayout.createSequentialGroup()
                        .addGroup(panelEditLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4)
                            .addComponent(eventsList, javax.swing.GroupLayout.DEFAULT_SIZE, 561, Short.MAX_VALUE)
                            .addComponent(jLabel3)
                            .addComponent(catsList, javax.swing.GroupLayout.DEFAULT_SIZE, 561, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        panelEditLayout.setVerticalGroup(
            panelEditLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEditLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addGap(10, 10, 10)
                .addGroup(panelEditLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(panelLoading, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(search, javax.swing.GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelEditLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(checkboxShowPastEvents, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxInventoryTickets, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxPartnerTickets, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addGap(3, 3, 3)
                .addComponent(eventsList, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addGap(2, 2, 2)
                .addComponent(catsList, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(84, 23));

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

        buttonCoupon.setText(resourceMap.getString("buttonCoupon.text")); // NOI18N
        buttonCoupon.setFocusPainted(false);
        buttonCoupon.setName("buttonCoupon"); // NOI18N
        buttonCoupon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCouponActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelEditOrderTicketLayout = new javax.swing.GroupLayout(panelEditOrderTicket);
        panelEditOrderTicket.setLayout(panelEditOrderTicketLayout);
        panelEditOrderTicketLayout.setHorizontalGroup(
            panelEditOrderTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEditOrderTicketLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEditOrderTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelEdit, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelEditOrderTicketLayout.createSequentialGroup()
                        .addComponent(buttonCoupon, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 327, Short.MAX_VALUE)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelEditOrderTicketLayout.setVerticalGroup(
            panelEditOrderTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEditOrderTicketLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelEdit, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelEditOrderTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonCoupon))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 613, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelEditOrderTicket, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 488, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelEditOrderTicket, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void searchKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_searchKeyReleased
        // Checking isRunning keeps a running countdown from being restarted, so a burst of typing
        // produces one search.
        if (!t.isRunning()) {
            t.start();
        }
    }//GEN-LAST:event_searchKeyReleased

    /**
     * Every call starts a new thread and overwrites s. Each thread hands its search to the event
     * thread, so searches run one after another and their results do not interleave in the lists.
     */
    private void startSearch() {
        // The spinner is shown before the thread starts, and getEventData hides it when a search
        // finishes.
        panelLoading.setVisible(true);

        s = new SearchThread();
        s.start();
    }

    private void eventsListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_eventsListMouseClicked
        // getSelectedIndex returns -1 when a click lands on empty list space, and getTicketData
        // would then index eventIds with -1.
        if (eventsList.getSelectedIndex() != -1) {
            getTicketData();
        }
    }//GEN-LAST:event_eventsListMouseClicked

    private void catsListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_catsListMouseClicked
        if (catsList.getSelectedIndex() != -1) {
            // This is the only place Save is enabled; SearchThread disables it again whenever a
            // new search clears the lists.
            buttonSave.setEnabled(true);
        }
    }//GEN-LAST:event_catsListMouseClicked

    private void searchFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_searchFocusGained
        search.selectAll();
    }//GEN-LAST:event_searchFocusGained

    private void buttonCouponActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCouponActionPerformed
        // The coupon path skips both lists: it picks one of two fixed ticket IDs, depending on
        // whether promoterID is zero, and passes them with a fixed event ID and both partner and
        // inventory flags false.
        fct.setWaitCursor(panelEditOrderTicket);

        int ticketID = 0;

        if (ValdeNixView.promoterID == 0) {
            ticketID = 1222498;
        } else {
            ticketID = 1031399;
        }

        SalesListToolBar.newOrder.getTicketEditData(ticketID, 288888, false, false);

        // The flag is set on SalesPlaceNewOrder after getTicketEditData has returned, so that call
        // runs while the flag still has its earlier value.
        SalesPlaceNewOrder.isCoupon = true;

        dispose();

        // The cursor is reset on a panel of a dialog that has already been disposed.
        fct.setDefaultCursor(panelEditOrderTicket);
    }//GEN-LAST:event_buttonCouponActionPerformed

    private void checkboxPartnerTicketsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxPartnerTicketsActionPerformed
        if (checkboxPartnerTickets.isSelected()) {
            // Coupon orders are offered only while partner tickets are not shown; the enabled
            // state always mirrors the checkbox.
            buttonCoupon.setEnabled(false);
        } else {
            buttonCoupon.setEnabled(true);
        }

        // Re-runs the search at once, with no timer, because the partner flag changes which events
        // the server returns; below two characters the lists keep their old contents.
        if (!search.getText().isEmpty() && search.getText().length() >= 2) {
            startSearch();
        }
    }//GEN-LAST:event_checkboxPartnerTicketsActionPerformed

    private void checkboxInventoryTicketsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxInventoryTicketsActionPerformed
        // Only the categories are reloaded, because the inventory flag is sent only in the
        // category request; with no event selected, nothing is fetched.
        if (eventsList.getSelectedIndex() != -1) {
            getTicketData();
        }

        if (checkboxInventoryTickets.isSelected()) {
            checkboxInventoryTickets.setForeground(Color.red);
        } else {
            checkboxInventoryTickets.setForeground(Color.black);
        }
    }//GEN-LAST:event_checkboxInventoryTicketsActionPerformed

    private void getEventData(String eventID) {
        fct.setWaitCursor(panelEditOrderTicket);

        // A new xmlClass is created for every request, so no parser state is carried over between
        // searches.
        xmlClass xml = new xmlClass(2);

        String dataSet = "";

        dataSet = xml.getEventSearchTicketsXml();
        // quoteReplacement keeps a dollar sign or backslash typed by the user from being read as a
        // group reference by replaceAll; the fixed values below need no quoting.
        dataSet = dataSet.replaceAll("%%%performer%%%", Matcher.quoteReplacement(search.getText()));
        dataSet = dataSet.replaceAll("%%%city%%%", "");
        dataSet = dataSet.replaceAll("%%%venue%%%", "");

        // The onlyPromoterTickets placeholder is filled only for promoters; for other admin types
        // it is left in the template as it is.
        if (ValdeNixView.adminType.equals("promoter")) {
            dataSet = dataSet.replaceAll("%%%onlyPromoterTickets%%%", "true");
        }

        // The event search uses the strings "true" and "false", while getTicketData sends the same
        // partner flag as "1" or "0".
        String showPartnerTickets = "false";
        if (checkboxPartnerTickets.isSelected()) {
            showPartnerTickets = "true";
        }

        dataSet = dataSet.replaceAll("%%%showPartnerTickets%%%", showPartnerTickets);

        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        String action = "action=GetEvents&&xml=" + xml.utf8_encode(xmlFile);

        // The show-past-events box only adds edit=1 to the request and does not change the XML
        // body.
        if (checkboxShowPastEvents.isSelected()) {
            action += "&edit=1";
        }

        String xmlCode = con.MakeUrlRequest(action);
        // data is a shared field that getTicketData overwrites, so its rows are valid here only
        // until the next category load.
        data = xml.readXML(xmlCode, "EventSearch");

        if (data.length > 0) {
            eventsList.removeAll();

            // eventIds[x] is the ID for eventsList row x; this alignment is what lets
            // getTicketData and butActSave map a selected row to an event ID.
            eventIds = new int[data.length];

            for (int x = 0; x < data.length; x++) {
                // Column 0 must hold an integer; a non-numeric value throws NumberFormatException
                // and leaves the list partly filled.
                int Key = Integer.parseInt(data[x][0].toString());

                eventsList.add(data[x][1].toString());

                eventIds[x] = Key;

                // With an empty eventID, as every SearchThread search passes, selected is left
                // unchanged; with a match it becomes the row index, for example 2 when the third
                // row's ID matches.
                if (!eventID.equals("")) {
                    if (data[x][0].toString().equals(eventID)) {
                        selected = x;
                    }
                }
            }
        } else {
            // An empty result clears the list but leaves eventIds with its previous contents; the
            // empty list keeps those stale IDs from being reached by a selection.
            eventsList.removeAll();
        }

        fct.setDefaultCursor(panelEditOrderTicket);

        panelLoading.setVisible(false);
    }

    /**
     * The caller must make sure an event row is selected: with no selection item is -1 and
     * eventIds[-1] throws.
     */
    private void getTicketData() {
        fct.setWaitCursor(panelEditOrderTicket);

        xmlClass xml = new xmlClass(2);

        int item = eventsList.getSelectedIndex();

        // The list is cleared before the request, so a failed or slow request shows no categories
        // from the previous event.
        catsList.removeAll();

        int evenID = eventIds[item];

        String showPartnerTickets = "";

        if (checkboxPartnerTickets.isSelected()) {
            showPartnerTickets = "1";
        } else {
            showPartnerTickets = "0";
        }

        String showInventoryTickets = "";

        if (checkboxInventoryTickets.isSelected()) {
            showInventoryTickets = "1";
        } else {
            showInventoryTickets = "0";
        }

        // The category request carries the event ID, both filter flags as 1 or 0 and the user's
        // promoter ID, admin type and user ID, all taken from global ValdeNixView state.
        String xmlCode = con.MakeUrlRequest("action=GetTicketCategoriesByEventID&&id="
                + evenID + "&promoterID=" + ValdeNixView.promoterID
                + "&showPartnerTickets=" + showPartnerTickets
                + "&showInventoryTickets=" + showInventoryTickets
                + "&adminType=" + ValdeNixView.adminType
                + "&userID=" + ValdeNixView.userID);

        data = xml.readXML(xmlCode, "SalesEditTicketCats");

        if (data.length > 0) {
            catsList.removeAll();

            // catIds[x] is the ticket ID for catsList row x; butActSave relies on this alignment.
            catIds = new int[data.length];

            for (int x = 0; x < data.length; x++) {
                int Key = Integer.parseInt(data[x][0].toString());

                catsList.add(data[x][1].toString());

                catIds[x] = Key;

                // Matching uses the catID from the constructor, so the preselection can be
                // repeated on every category reload, including reloads caused by the inventory
                // checkbox.
                if (!catID.equals("")) {
                    if (data[x][0].toString().equals(catID)) {
                        selected = x;
                    }
                }
            }
        } else {
            catsList.removeAll();
        }

        fct.setDefaultCursor(panelEditOrderTicket);
    }

    private void butActSave() {
        // Ticket-Kategorie
        int catIndex = catsList.getSelectedIndex();

        // Save can still be enabled after a click on another event has reloaded the categories and
        // cleared their selection, so this check is what stops a save without a category.
        if (catIndex == -1) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Keine Kategorie ausgewählt!", "Fehler", JOptionPane.ERROR_MESSAGE);
        } else {
            boolean partnerSale = checkboxPartnerTickets.isSelected();
            boolean isInventory = checkboxInventoryTickets.isSelected();

            int ticketID = catIds[catIndex];
            // Reads the event row at save time; if that selection is missing, the index is -1 and
            // the lookup throws.
            int eventID = eventIds[eventsList.getSelectedIndex()];

            // The dialog closes only after the handoff; on a missing category it stays open so the
            // user can choose one.
            SalesListToolBar.newOrder.getTicketEditData(ticketID, eventID, partnerSale, isInventory);

            dispose();
        }
    }

    class ButtonActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // The wait cursor is set for either button and reset after the switch; an unknown
            // command changes nothing else.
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
     * The search is handed to the event dispatch thread, because it clears and fills the Swing and
     * AWT lists and the shared event IDs and toggles Save. getEventData hides the loading panel
     * only when a search actually runs. With fewer than two characters the lists are cleared and
     * the spinner stays visible.
     */
    class SearchThread extends Thread {

        @Override
        public void run() {
            // The thread itself only schedules this block, so all list and button work, and the
            // blocking server request in getEventData, run on the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // Save is disabled and both lists are cleared on every search, so no category
                    // from an earlier result can be saved with IDs from a new one.
                    buttonSave.setEnabled(false);
                    eventsList.removeAll();
                    catsList.removeAll();

                    // The two-character minimum is checked again here, because the timer starts a
                    // search for any text length.
                    if (!search.getText().isEmpty() && search.getText().length() >= 2) {
                        getEventData("");
                    }
                }
            });
        }

    }

    // Class
    Functions fct = new Functions();
    /**
     * A single connection object is used for both the event and the category requests.
     */
    private PhpPostConnect con = new PhpPostConnect();
    // Data
    private Object[][] data;
    private int[] eventIds;
    private int[] catIds;
    /**
     * Set by both getEventData and getTicketData to the row whose ID matches the preselection
     * value, and read only by ini.
     */
    private int selected;
    private String catID;
    /**
     * Armed by searchKeyReleased and stopped by its own callback after one firing.
     */
    private Timer t;
    /**
     * Holds only the most recent search thread; older threads are not stopped when it is replaced.
     */
    private SalesPlaceNewOrderChooseTicket.SearchThread s;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonCoupon;
    private javax.swing.JButton buttonSave;
    private java.awt.List catsList;
    private javax.swing.JCheckBox checkboxInventoryTickets;
    private javax.swing.JCheckBox checkboxPartnerTickets;
    private javax.swing.JCheckBox checkboxShowPastEvents;
    private java.awt.List eventsList;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel panelEdit;
    private javax.swing.JPanel panelEditOrderTicket;
    /**
     * Shown by startSearch and hidden by ini and getEventData; it holds the loading GIF added by
     * loadingImage.
     */
    private javax.swing.JPanel panelLoading;
    private javax.swing.JTextField search;
    // End of variables declaration//GEN-END:variables
}
