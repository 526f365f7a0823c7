/*
 * Runs a dialog where the user searches events by performer, city and venue, moves results into a
 * second list of chosen events, and hands that list back. A search starts from the Search button
 * or from Enter in any search field. It fills an xmlClass template with the three field texts and
 * sends it through PhpPostConnect. The returned rows are loaded into the result list, and each
 * row's numeric ID is kept in eventIDs at the same index. Choosing copies selected rows and their
 * IDs into modelEventsChosen and chosenEventIDs, and removing deletes from both at the same index.
 * Save passes both chosen structures to NewsletterEdit.addEvents and closes the dialog, while
 * Cancel only closes it.
 */
package valdenix;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The dialog registers itself as the KeyListener of its three search fields, so the keyPressed
 * method below serves all of them.
 */
public class NewsletterAddEvents extends JDialog implements KeyListener {
    /** Creates new form NewsletterAddEvents */
    public NewsletterAddEvents(java.awt.Frame parent, boolean modal, DefaultListModel model, ArrayList ids) {
        // Order matters here: initComponents must build the widgets before ini wires listeners and
        // models to them. iniList runs last so its models replace the empty ones ini installed. An
        // empty model leaves the chosen side empty. A non-empty one requires ids to hold the
        // matching event ID at each index, because later removals delete the same index from both.
        super(parent, modal);
        initComponents();
        this.setTitle("Top-Events hinzufügen");
        fct.loadProgramIconAWT((java.awt.Frame)this.getOwner());
        this.ini();
        if (model.size() > 0) {
            this.iniList(model, ids);
        }
    }

    /**
     * Hooks Enter handling onto the search fields and installs the two list models. Both models
     * are emptied first, so a new dialog starts with no results and no choices.
     */
    private void ini() {
        fieldSearchPerformer.addKeyListener(this);
        fieldSearchCity.addKeyListener(this);
        fieldSearchVenue.addKeyListener(this);

        // A fixed cell height lets JList size every row from this value instead of asking the
        // renderer for each cell's preferred height.
        listEvents.setFixedCellHeight(15);
        listEventsChosen.setFixedCellHeight(15);

        modelEvents.clear();
        modelEventsChosen.clear();
        listEvents.setModel(modelEvents);
        listEventsChosen.setModel(modelEventsChosen);
    }

    /**
     * Replaces the chosen-side model and ID list with what fct returns for the caller's model and
     * ids, passing the option string "integer" for the IDs. It then points listEventsChosen at the
     * new model, since the list still shows the one ini installed.
     */
    private void iniList(DefaultListModel model, ArrayList ids) {
        modelEventsChosen = fct.copyDefaultListModel(model);
        chosenEventIDs = fct.copyArrayList(ids, "integer");
        listEventsChosen.setModel(modelEventsChosen);
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Only Enter acts, running the same search as the Search button with whatever is currently in
     * all three fields.
     */
    public void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_ENTER) {
            this.getEventData();
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new JPanel();
        panelEventSearch = new JPanel();
        labelSearchField = new JLabel();
        fieldSearchPerformer = new JTextField();
        jLabel3 = new JLabel();
        fieldSearchCity = new JTextField();
        jLabel8 = new JLabel();
        fieldSearchVenue = new JTextField();
        buttonSearch = new JButton();
        scrollPaneListEvents = new JScrollPane();
        listEvents = new JList<>();
        iconChoose = new JLabel();
        scrollPaneListEventsChosen = new JScrollPane();
        listEventsChosen = new JList<>();
        iconRemove = new JLabel();
        jLabel2 = new JLabel();
        buttonSave = new JButton();
        buttonCancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts for the border and the Save and Cancel buttons come from the application's
        // ResourceMap for this class. The field labels and tooltips come from the ticketsCreate
        // language bundle loaded below, and a missing bundle key makes getString throw
        // MissingResourceException.
        ResourceMap resourceMap = Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(NewsletterAddEvents.class);
        panelEventSearch.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelEventSearch.border.title"))); // NOI18N
        panelEventSearch.setName("panelEventSearch"); // NOI18N

        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/ticketsCreate");
        labelSearchField.setText(bundle.getString("event_search_field_performer")); // NOI18N
        labelSearchField.setName("labelSearchField"); // NOI18N

        fieldSearchPerformer.setMargin(new Insets(2, 5, 2, 2));
        fieldSearchPerformer.setName("fieldSearchPerformer"); // NOI18N
        fieldSearchPerformer.setPreferredSize(new Dimension(138, 20));
        // Selecting all text on focus lets a new search term overwrite the previous one without
        // clearing the field first; the city and venue fields get the same handler.
        fieldSearchPerformer.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                fieldSearchPerformerFocusGained(evt);
            }
        });

        jLabel3.setText(bundle.getString("event_search_field_city")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSearchCity.setMargin(new Insets(2, 5, 2, 2));
        fieldSearchCity.setName("fieldSearchCity"); // NOI18N
        fieldSearchCity.setPreferredSize(new Dimension(138, 20));
        fieldSearchCity.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                fieldSearchCityFocusGained(evt);
            }
        });

        jLabel8.setText(bundle.getString("event_search_field_venue")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        fieldSearchVenue.setMargin(new Insets(2, 5, 2, 2));
        fieldSearchVenue.setName("fieldSearchVenue"); // NOI18N
        fieldSearchVenue.setPreferredSize(new Dimension(138, 20));
        fieldSearchVenue.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                fieldSearchVenueFocusGained(evt);
            }
        });

        buttonSearch.setText(bundle.getString("event_search_button_search")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new Dimension(62, 20));
        // The button and the Enter key lead to the same getEventData call, so both paths search
        // with identical input.
        buttonSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSearchActionPerformed(evt);
            }
        });

        scrollPaneListEvents.setName("scrollPaneListEvents"); // NOI18N
        scrollPaneListEvents.setPreferredSize(new Dimension(500, 140));

        listEvents.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        listEvents.setName("listEvents"); // NOI18N
        // Clicks on the result list go to listEventsMouseClicked, which acts only on a double
        // click.
        listEvents.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listEventsMouseClicked(evt);
            }
        });
        scrollPaneListEvents.setViewportView(listEvents);

        iconChoose.setIcon(new ImageIcon(getClass().getResource("/valdenix/images/misc_add.png"))); // NOI18N
        iconChoose.setToolTipText(bundle.getString("event_search_tooltip_add")); // NOI18N
        iconChoose.setCursor(new Cursor(Cursor.HAND_CURSOR));
        iconChoose.setName("iconChoose"); // NOI18N
        iconChoose.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                iconChooseMouseClicked(evt);
            }
        });

        scrollPaneListEventsChosen.setName("scrollPaneListEventsChosen"); // NOI18N
        scrollPaneListEventsChosen.setPreferredSize(new Dimension(500, 140));

        listEventsChosen.setBorder(BorderFactory.createEmptyBorder(1, 5, 1, 5));
        // Drop mode ON marks existing rows as drop targets rather than the gaps between them.
        listEventsChosen.setDropMode(DropMode.ON);
        listEventsChosen.setName("listEventsChosen"); // NOI18N
        listEventsChosen.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                listEventsChosenMouseClicked(evt);
            }
        });
        scrollPaneListEventsChosen.setViewportView(listEventsChosen);

        iconRemove.setIcon(new ImageIcon(getClass().getResource("/valdenix/images/misc_remove.png"))); // NOI18N
        iconRemove.setToolTipText(bundle.getString("event_search_tooltip_remove")); // NOI18N
        iconRemove.setCursor(new Cursor(Cursor.HAND_CURSOR));
        iconRemove.setName("iconRemove"); // NOI18N
        iconRemove.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                iconRemoveMouseClicked(evt);
            }
        });

        jLabel2.setText(bundle.getString("event_search_chosen_events")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        GroupLayout panelEventSearchLayout = new GroupLayout(panelEventSearch);
        panelEventSearch.setLayout(panelEventSearchLayout);
        // The three label-over-field columns and the Search button share one row. Below them the
        // two lists stack in a single column, with the add and remove icons to their right.
        panelEventSearchLayout.setHorizontalGroup(
            panelEventSearchLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelEventSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(panelEventSearchLayout.createSequentialGroup()
                        .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(fieldSearchPerformer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelSearchField))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(fieldSearchCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(panelEventSearchLayout.createSequentialGroup()
                                .addComponent(fieldSearchVenue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(buttonSearch, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE))
                            .addComponent(jLabel8))
                        .addGap(122, 122, 122))
                    .addGroup(panelEventSearchLayout.createSequentialGroup()
                        .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jLabel2, Alignment.LEADING)
                            .addComponent(scrollPaneListEventsChosen, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(scrollPaneListEvents, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(iconChoose)
                            .addComponent(iconRemove))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                )
        );
        // From top to bottom: labels, then fields and button, an 18 pixel gap, the result list
        // with the chosen-list caption, then the chosen list. iconChoose lines up with the top of
        // the result list and iconRemove with the chosen list.
        panelEventSearchLayout.setVerticalGroup(
            panelEventSearchLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelEventSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelSearchField)
                    .addComponent(jLabel3)
                    .addComponent(jLabel8))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(fieldSearchPerformer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldSearchCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldSearchVenue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(panelEventSearchLayout.createSequentialGroup()
                        .addComponent(scrollPaneListEvents, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2))
                    .addComponent(iconChoose))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelEventSearchLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(scrollPaneListEventsChosen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(iconRemove))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new Dimension(110, 23));
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new Dimension(110, 23));
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The search panel is fixed at 551 pixels wide. The trailing group pushes Save and Cancel
        // to the right edge with at least 331 pixels of gap before them.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelEventSearch, GroupLayout.PREFERRED_SIZE, 551, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap(331, Short.MAX_VALUE)
                .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelEventSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the dialog to the preferred sizes these layouts compute, so changing any
        // preferred dimension above changes the window size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void fieldSearchPerformerFocusGained(FocusEvent evt) {//GEN-FIRST:event_fieldSearchPerformerFocusGained
        fieldSearchPerformer.selectAll();
}//GEN-LAST:event_fieldSearchPerformerFocusGained

    private void fieldSearchCityFocusGained(FocusEvent evt) {//GEN-FIRST:event_fieldSearchCityFocusGained
        fieldSearchCity.selectAll();
}//GEN-LAST:event_fieldSearchCityFocusGained

    private void fieldSearchVenueFocusGained(FocusEvent evt) {//GEN-FIRST:event_fieldSearchVenueFocusGained
        fieldSearchVenue.selectAll();
}//GEN-LAST:event_fieldSearchVenueFocusGained

    private void buttonSearchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonSearchActionPerformed
        this.getEventData();
}//GEN-LAST:event_buttonSearchActionPerformed

    /**
     * A double click adds the current selection. The emptiness check keeps a double click on an
     * empty result list from reaching chooseEvents.
     */
    private void listEventsMouseClicked(MouseEvent evt) {//GEN-FIRST:event_listEventsMouseClicked
        if (evt.getClickCount() == 2 && !modelEvents.isEmpty()) {
            this.chooseEvents();
        }
    }//GEN-LAST:event_listEventsMouseClicked

    /**
     * The icon is a plain label, so the result list's enabled flag decides whether a click on it
     * adds anything.
     */
    private void iconChooseMouseClicked(MouseEvent evt) {//GEN-FIRST:event_iconChooseMouseClicked
        if (listEvents.isEnabled()) { this.chooseEvents(); }
    }//GEN-LAST:event_iconChooseMouseClicked

    /**
     * Mirrors the result list: a double click removes the current selection, but only while the
     * chosen list has entries.
     */
    private void listEventsChosenMouseClicked(MouseEvent evt) {//GEN-FIRST:event_listEventsChosenMouseClicked
        if (evt.getClickCount() == 2 && !modelEventsChosen.isEmpty()) {
            this.removeEvents();
        }
    }//GEN-LAST:event_listEventsChosenMouseClicked

    private void iconRemoveMouseClicked(MouseEvent evt) {//GEN-FIRST:event_iconRemoveMouseClicked
        if (listEventsChosen.isEnabled()) { this.removeEvents(); }
    }//GEN-LAST:event_iconRemoveMouseClicked

    /**
     * Hands over this dialog's chosen model and ID list as they stand, then disposes the dialog.
     * NewsletterEdit.addEvents is called statically, not through the owner frame.
     */
    private void buttonSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed
        NewsletterEdit.addEvents(modelEventsChosen, chosenEventIDs);
        this.dispose();
    }//GEN-LAST:event_buttonSaveActionPerformed

    /**
     * Closing this way never calls NewsletterEdit.addEvents, so nothing chosen in this session is
     * passed back.
     */
    private void buttonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonCancelActionPerformed
        this.dispose();
    }//GEN-LAST:event_buttonCancelActionPerformed
    
    /**
     * Appends each selected result whose display value is not already in the chosen list, together
     * with the ID at the same result index. A skipped duplicate adds no ID either, which keeps the
     * two chosen structures aligned. Example: results have IDs [17, 42, 99], the selection is [0,
     * 2], and row 2's text is already chosen; only row 0's text and ID 17 are added.
     */
    private void chooseEvents() {
        // The wait cursor on panelBackground is set here and restored at the end of this method.
        fct.setWaitCursor(panelBackground);
        int[] indices = listEvents.getSelectedIndices();
        boolean allowAdding = true;
        if (indices.length > 0 && allowAdding) {
            // Both arrays list the selection in ascending index order, so vals[x] is the value at
            // indices[x].
            Object[] vals = listEvents.getSelectedValues();
            for (int x=0; x<indices.length; x++) {
                if (!modelEventsChosen.contains(vals[x])) {
                    modelEventsChosen.addElement(vals[x]);
                    // eventIDs lines up with modelEvents because getEventData fills both in one
                    // loop.
                    chosenEventIDs.add(eventIDs.get(indices[x]));
                }
            }
        }
        fct.setDefaultCursor(panelBackground);
    }
    
    /**
     * Removes the selected chosen rows from both the display model and the ID list, keeping them
     * aligned index for index.
     */
    private void removeEvents() {
        fct.setWaitCursor(panelBackground);
        int[] indices = listEventsChosen.getSelectedIndices();
        if (indices.length > 0) {
            // Walks the selection from highest to lowest index so each removal leaves the lower
            // indices valid. Example: for selection [1, 3] it removes 3, then 1. Ascending order
            // would remove 1 first, and then index 3 would hit the former row 4.
            for (int x=indices.length-1; x>-1; x--) {
                modelEventsChosen.remove(indices[x]);
                // indices[x] is an int, so ArrayList.remove(int) removes by position, not by
                // Integer value, which keeps the IDs aligned with modelEventsChosen.
                chosenEventIDs.remove(indices[x]);
            }
        }
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * With all three fields empty, the result list is only cleared and no request is sent. Text
     * made only of spaces is not empty and still triggers a search.
     */
    private void getEventData() {
        fct.setWaitCursor(panelBackground);
        if (fieldSearchPerformer.getText().isEmpty() && fieldSearchCity.getText().isEmpty() && fieldSearchVenue.getText().isEmpty()) {
            modelEvents.clear();
        } else {
            // neue XML-Class erstellen
            xmlClass xml = new xmlClass(2);
            String dataSet = "";
            // The template is fetched on every search. The three placeholders are then filled and
            // the result is wrapped in the header and data-set markers. It is sent as the xml
            // parameter of a GetEvents request after xml.utf8_encode, and readXML parses the reply
            // under the name EventSearch.
            dataSet = xml.getEventSearchTicketsXml();

            // quoteReplacement makes characters such as $ and \ in the typed text literal for
            // replaceAll. Without it, a $ in a performer name would be read as a group reference.
            dataSet = dataSet.replaceAll("%%%performer%%%", Matcher.quoteReplacement(fieldSearchPerformer.getText()));
            dataSet = dataSet.replaceAll("%%%city%%%", Matcher.quoteReplacement(fieldSearchCity.getText()));
            dataSet = dataSet.replaceAll("%%%venue%%%", Matcher.quoteReplacement(fieldSearchVenue.getText()));

            // fertiges XML zusammenbasteln
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
            // Anfrage stellen
            String xmlCode = con.MakeUrlRequest("action=GetEvents&&xml="+xml.utf8_encode(xmlFile));
            // Ergebnis einlesen
            data = xml.readXML(xmlCode, "EventSearch");
            // Ergebnis in die Liste übernehmen
            if (data.length > 0) {
                // Old results and their IDs are cleared together before refilling, so every new
                // index in modelEvents maps to the same index in eventIDs.
                modelEvents.clear();
                eventIDs.clear();
                for (int x=0; x<data.length; x++) {
                    // Each row carries the event ID as text in column 0 and the list text in
                    // column 1. A non-numeric ID makes parseInt throw NumberFormatException, which
                    // leaves this method with the list partly refilled and the wait cursor still
                    // showing.
                    int Key = Integer.parseInt(data[x][0].toString());
                    modelEvents.addElement(data[x][1]);
                    eventIDs.add(Key);
                }

            } else {
                // An empty reply clears the visible results but leaves eventIDs as it was.
                // eventIDs is read only through selected indices of modelEvents, and an empty list
                // has none.
                modelEvents.clear();
            }

        }

        // The list is pointed at modelEvents after every search, including the cleared cases.
        listEvents.setModel(modelEvents);
        fct.setDefaultCursor(panelBackground);
    }
    
    /**
     * con sends the search request; fct sets cursors, loads the program icon and supplies the
     * copied list model and ID list.
     */
    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    /**
     * Rows of the last parsed search reply, each holding an event ID and a display text; only
     * getEventData reads them.
     */
    private Object[][] data;
    
    /**
     * Result-side display texts; eventIDs holds the matching IDs at the same indices.
     */
    private DefaultListModel modelEvents = new DefaultListModel();
    /**
     * Chosen-side display texts, paired index for index with chosenEventIDs. iniList may swap both
     * objects for the ones fct returns.
     */
    private DefaultListModel modelEventsChosen = new DefaultListModel();
    private ArrayList<Integer> chosenEventIDs = new ArrayList<Integer>();
    private ArrayList<Integer> eventIDs = new ArrayList<Integer>();
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton buttonCancel;
    private JButton buttonSave;
    private JButton buttonSearch;
    private JTextField fieldSearchCity;
    /**
     * Static, so all instances share this one reference, and each new dialog's initComponents
     * reassigns it to that dialog's field.
     */
    public static JTextField fieldSearchPerformer;
    private JTextField fieldSearchVenue;
    private JLabel iconChoose;
    private JLabel iconRemove;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel8;
    private JLabel labelSearchField;
    /**
     * Raw JList type, so selected values come back as Object and are stored in the raw
     * DefaultListModel fields as they are.
     */
    private JList listEvents;
    private JList listEventsChosen;
    private JPanel panelBackground;
    private JPanel panelEventSearch;
    private JScrollPane scrollPaneListEvents;
    private JScrollPane scrollPaneListEventsChosen;
    // End of variables declaration//GEN-END:variables

}
