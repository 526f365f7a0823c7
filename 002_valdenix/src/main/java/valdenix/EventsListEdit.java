/*
 * Swing dialog that loads one event from a server-side script, shows it for editing and posts the
 * changed values back as XML. The constructor fills the city list first. getEventData then fetches
 * the event row, the performer name, the venues of its city and the maps of its venue, and selects
 * the stored entries by looking their IDs up in arrays kept index-aligned with each combo box. The
 * start flag stays 0 until loading ends, so the combo listeners ignore the selection events that
 * filling fires; afterwards picking a city reloads venues and picking a venue reloads maps. Save
 * checks the date and times, fills a template with the chosen IDs, and closes the dialog only when
 * the server answers TRUE.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Formular Events Bearbeiten
 */
public class EventsListEdit extends JDialog
{

    /**
     * Builds the widgets, then loads data, then wires the buttons. iniCitiesCombo must run before
     * getEventData, which searches cityIds to select the event's city. The field initializers for
     * con and fct run right after super, so both exist before any request is made.
     */
    public EventsListEdit(java.awt.Frame parent, boolean modal, int ID) {
        super(parent, modal);

        initComponents();

        this.setTitle("Event editieren");
        this.setResizable(false);

        // getOwner returns the parent handed to super, so the cast holds; the frame is kept as
        // owner for the block-assignment dialog.
        thisFrame = (Frame) this.getOwner();

        iniCitiesCombo();
        getEventData(ID);
        // The field is set only after loading, because getEventData works from its parameter. Save
        // and the block dialog read this field.
        eventID = ID;

        // listener hinzufügen
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");

        // One listener serves both buttons and branches on the action commands set above, so those
        // strings must match its case labels.
        ActionListener actionListener = new ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);

        // Any admin type other than promoter loses the admission and age restriction inputs from
        // view. Their values are still loaded, and save still reads the admission spinner and the
        // age text.
        if(! ValdeNixView.adminType.equals("promoter") ) {
            hideComponents();
        }
    }

    /**
     * Details der Events werden ausgeblendet
     */
    private void hideComponents() {
        labelAdmission.setVisible(false);
        labelAgeRestriction.setVisible(false);
        panelAdmission.setVisible(false);
        fieldAgeRestriction.setVisible(false);
    }

    /**
     * fügt die Spinner für Beginn und Einlass ein
     * @param time Beginn
     * @param admission Einlass
     */
    private void addTimeSpinners(Date time, Date admission) {
        // No lower or upper bound is set, and HOUR_OF_DAY is the field the model steps by. The
        // spinner keeps the full parsed Date, but save formats only its time of day.
        SpinnerModel timeModel = new SpinnerDateModel(time,
            null,
            null,
            Calendar.HOUR_OF_DAY);

        timeSpinner = new JSpinner(timeModel);
        JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(timeSpinner, "HH:mm");
        timeSpinner.setEditor(timeEditor);
        timeSpinner.setOpaque(true);

        // initComponents gave panelTime an empty GroupLayout. GroupLayout throws at layout time
        // for a component not placed in both of its groups, so a BorderLayout replaces it before
        // the spinner goes in. WEST keeps the spinner at its preferred width.
        panelTime.setLayout(new BorderLayout());
        panelTime.add(timeSpinner,BorderLayout.WEST);


        // admission
        SpinnerModel admissionModel = new SpinnerDateModel(admission,
            null,
            null,
            Calendar.HOUR_OF_DAY);

        // Same setup as the start time, with the admission value and the same HH:mm editor.
        admissionSpinner = new JSpinner(admissionModel);
        JSpinner.DateEditor admissionEditor = new JSpinner.DateEditor(admissionSpinner, "HH:mm");
        admissionSpinner.setEditor(admissionEditor);
        admissionSpinner.setOpaque(true);

        // Same layout swap as for panelTime, for the same reason.
        panelAdmission.setLayout(new BorderLayout());
        panelAdmission.add(admissionSpinner,BorderLayout.WEST);
    }

    /**
     * bringt alles Städte in Combo
     */
    private void iniCitiesCombo() {
        // Each returned row holds the city ID in column 0 and the name in column 1. cityIds[i] is
        // the ID of combo entry i, so a selected index maps straight to an ID. Example: rows (4,
        // A) and (9, B) give the entries A and B and cityIds {4, 9}.
        xmlClass xml = new xmlClass(2);
        String xmlCodeCities = con.MakeUrlRequest("action=GetCities");
        dataCities = xml.readXML(xmlCodeCities,"Cities");

        if(dataCities.length > 0){
        cityIds = new int[dataCities.length];
            for(int x=0;x<dataCities.length; x++){
                int Key = Integer.parseInt(dataCities[x][0].toString());
                // Adding items fires the city combo's listener, which does nothing here because
                // start is still 0.
                comboCitiesEditEvent.addItem(dataCities[x][1].toString());
                cityIds[x] = Key;
            }
        }
    }

    /**
     * bringt Event Daten ins Formular und markiert entsprechende Combo einträge
     * @param eventID
     */
    private void getEventData(int eventID) {
        // Only the first returned row is read. Its columns 0 to 10 hold, in order, performer ID,
        // date, time, city ID, venue ID, venue map ID, admission, age restriction, promoter ID,
        // registration flag and subtitle. The shared data field is overwritten twice more below.
        xmlClass xml = new xmlClass(11);
        String xmlCode = con.MakeUrlRequest("action=GetEditEvents&&eventID=" + eventID);
        data = xml.readXML(xmlCode,"EditEvent");

        int performerID = Integer.parseInt(data[0][0].toString());
        String date = data[0][1].toString();
        String time = data[0][2].toString();
        String admission = data[0][6].toString();
        int cityID = Integer.parseInt(data[0][3].toString());
        int venueID = Integer.parseInt(data[0][4].toString());
        int venueMapID = Integer.parseInt(data[0][5].toString());
        String ageRest = data[0][7].toString();

        // new Integer parses the text like parseInt, and the result is unboxed into the int.
        int promoterID = new Integer(data[0][8].toString());
        int registration = new Integer(data[0][9].toString());
        String subtitle = data[0][10].toString();
        fieldSubTitle.setText(subtitle);
        // Caret position 0 shows the start of a subtitle that is longer than the field.
        fieldSubTitle.setCaretPosition(0);

        // A flag of 1 selects registration mode, where the date is shown in the free-text field
        // and the date chooser is hidden. Any other value shows the chooser instead.
        if(registration == 1) {
            checkboxReg.setSelected(true);
            toggleRegistration(true);
        } else {
            checkboxReg.setSelected(false);
            toggleRegistration(false);
        }

        // The performer name is column 1 of the first row of a second request keyed by the
        // performer ID. The field is read-only, so the performer cannot be changed in this dialog.
        String xmlCodePerfomer = con.MakeUrlRequest("action=GetPerformersEditEvent&&performerID=" + performerID);
        Object[][] dataPerformer = xml.readXML(xmlCodePerfomer,"PerformerSearch");
        String performer = dataPerformer[0][1].toString();

        performerEditEvent.setText(performer);

        // stadt setzen
        for(x = 0; x < cityIds.length; x++){
            // Linear search of cityIds, using the field x as index. With no match, cityIDSel keeps
            // its value, 0 on a fresh dialog, so the first city is shown.
            if(cityIds[x] == cityID) {
                cityIDSel = x;
                break;
            }
        }
        // Selecting fires the city listener, which stays inert while start is 0.
        comboCitiesEditEvent.setSelectedIndex(cityIDSel);
    
        // veranstalungsorte setzen
        comboVenuesEditEvents.removeAllItems();
        // Venues are loaded here for the stored city ID rather than through the city listener. The
        // loop records the index whose ID equals the stored venue ID; since it does not break, a
        // later duplicate ID wins, and with no match index 0 stays selected.
        String xmlCodeVenues = con.MakeUrlRequest("action=GetVenues&&cityID=" + cityID);
        data = xml.readXML(xmlCodeVenues,"Venues");

        if(data.length > 0){
        venueIdsEditEvents = new int[data.length];

            for(int x=0;x<data.length; x++){
                int Key = Integer.parseInt(data[x][0].toString());
                comboVenuesEditEvents.addItem(data[x][1].toString());
                venueIdsEditEvents[x] = Key;


                if(Key == venueID) {
                    venueIDSel = x;
                }
            }
        }
        // This selection fires the venue listener, which is still inert while start is 0.
        comboVenuesEditEvents.setSelectedIndex(venueIDSel);

        // venue maps setzen
        String xmlCodeVenueMaps = con.MakeUrlRequest("action=GetVenueMaps&&venueID=" + venueID);
        data = xml.readXML(xmlCodeVenueMaps,"VenueMaps");

        if(data.length > 0){
            // Map entries are shifted by one, because slot 0 is a blank entry with ID 0 meaning no
            // map. Example: maps with IDs 7 and 9 give the entries blank, first, second and
            // venueMapIdsEditEvents {0, 7, 9}. A stored venueMapID of 9 selects index 2, and a
            // stored 0 keeps the blank entry. With no maps the combo stays empty and nothing is
            // selected.
            venueMapIdsEditEvents = new int[data.length+1];
            comboVenueMaps.addItem("");
            venueMapIdsEditEvents[0] = 0;

            for(int x=0;x<data.length; x++){
                int Key = Integer.parseInt(data[x][0].toString());
                comboVenueMaps.addItem(data[x][1].toString());
                venueMapIdsEditEvents[x+1] = Key;

                if(Key == venueMapID) {
                    venueMapIDSel = x+1;
                }
            }
            comboVenueMaps.setSelectedIndex(venueMapIDSel);
        }

        // DateFormat.parse reads only as much text as the pattern needs, so 20:00:00 yields 20:00,
        // with the default day filled in. If the first parse fails, the second is skipped and both
        // values stay null; only the exception is printed.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date timeDate = null;
        Date entryDate = null;

        try {
            timeDate = formatter.parse(time);
            entryDate = formatter.parse(admission);
        }
        catch (ParseException pe) {
            System.out.println("Exception :"+pe);
        }


        // time spinner einfügen
        addTimeSpinners(timeDate, entryDate);

        // In registration mode the stored date string is shown as is; otherwise it is parsed as
        // dd.MM.yyyy. A failed parse is ignored, and dateEditEvents keeps its previous value (null
        // on a fresh dialog), which leaves the chooser empty.
        if(registration == 1) {
            fieldDateReg.setText(date);
        } else {
            try {
                SimpleDateFormat sdfToDate =  new SimpleDateFormat("dd.MM.yyyy");
                dateEditEvents = sdfToDate.parse(date);
            }
            catch(ParseException pe) {
            }

        }
        dateEditEvent.setDate(dateEditEvents);

        fieldAgeRestriction.setText(ageRest);

        // An event of another promoter keeps its date, start time and city locked and hides the
        // registration switch. Venue, map, admission, age and subtitle stay editable. This block
        // reads timeSpinner, so it must follow addTimeSpinners.
        if(promoterID != ValdeNixView.promoterID) {
            dateEditEvent.setEnabled(false);
            timeSpinner.setEnabled(false);
            comboCitiesEditEvent.setEnabled(false);
            checkboxReg.setVisible(false);
        }

        // Loading is done, so from here on the city and venue combos reload their dependent lists
        // when the user changes them.
        start = 1;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        panelEditEvent = new JPanel();
        panelEventData = new JPanel();
        performerEditEvent = new JTextField();
        jLabel1 = new JLabel();
        textEditEventCity = new JLabel();
        comboCitiesEditEvent = new JComboBox<String>();
        textEditEventVenue = new JLabel();
        comboVenuesEditEvents = new JComboBox<String>();
        jLabel2 = new JLabel();
        comboVenueMaps = new JComboBox<String>();
        checkboxReg = new JCheckBox();
        jPanel1 = new JPanel();
        labelDateReg = new JLabel();
        panelTime = new JPanel();
        panelAdmission = new JPanel();
        labelAgeRestriction = new JLabel();
        textEditEventTime = new JLabel();
        fieldDateReg = new JTextField();
        fieldAgeRestriction = new JTextField();
        labelDate = new JLabel();
        dateEditEvent = new JDateChooser();
        labelAdmission = new JLabel();
        labelAssBlocks = new JLabel();
        jLabel3 = new JLabel();
        fieldSubTitle = new JTextField();
        buttonSave = new JButton();
        buttonCancel = new JButton();

        // Closing the window disposes the dialog, the same as the Cancel button.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelEditEvent.setName("panelEditEvent"); // NOI18N

        // The application framework's ResourceMap supplies each text, icon and tooltip by a key
        // made of the component name plus the property, taken from the resources bound to this
        // class.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(EventsListEdit.class);
        panelEventData.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelEventData.border.title"))); // NOI18N
        panelEventData.setName("panelEventData"); // NOI18N

        performerEditEvent.setEditable(false);
        performerEditEvent.setText(resourceMap.getString("performerEditEvent.text")); // NOI18N
        performerEditEvent.setMargin(new Insets(2, 3, 2, 2));
        performerEditEvent.setName("performerEditEvent"); // NOI18N
        performerEditEvent.setPreferredSize(new Dimension(200, 20));

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        textEditEventCity.setText(resourceMap.getString("textEditEventCity.text")); // NOI18N
        textEditEventCity.setName("textEditEventCity"); // NOI18N

        comboCitiesEditEvent.setName("comboCitiesEditEvent"); // NOI18N
        // Combo listeners are attached here, before any data exists; the start flag keeps them
        // inert until getEventData finishes.
        comboCitiesEditEvent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboCitiesEditEventActionPerformed(evt);
            }
        });

        textEditEventVenue.setText(resourceMap.getString("textEditEventVenue.text")); // NOI18N
        textEditEventVenue.setName("textEditEventVenue"); // NOI18N

        comboVenuesEditEvents.setName("comboVenuesEditEvents"); // NOI18N
        comboVenuesEditEvents.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                comboVenuesEditEventsActionPerformed(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        comboVenueMaps.setName("comboVenueMaps"); // NOI18N

        checkboxReg.setText(resourceMap.getString("checkboxReg.text")); // NOI18N
        checkboxReg.setFocusPainted(false);
        checkboxReg.setName("checkboxReg"); // NOI18N
        checkboxReg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                checkboxRegActionPerformed(evt);
            }
        });

        jPanel1.setName("jPanel1"); // NOI18N

        labelDateReg.setText(resourceMap.getString("labelDateReg.text")); // NOI18N
        labelDateReg.setName("labelDateReg"); // NOI18N

        panelTime.setName("panelTime"); // NOI18N

        // Empty 48 by 20 placeholders; addTimeSpinners later replaces these layouts and puts the
        // spinners in.
        GroupLayout panelTimeLayout = new GroupLayout(panelTime);
        panelTime.setLayout(panelTimeLayout);
        panelTimeLayout.setHorizontalGroup(
            panelTimeLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );
        panelTimeLayout.setVerticalGroup(
            panelTimeLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        panelAdmission.setName("panelAdmission"); // NOI18N

        GroupLayout panelAdmissionLayout = new GroupLayout(panelAdmission);
        panelAdmission.setLayout(panelAdmissionLayout);
        panelAdmissionLayout.setHorizontalGroup(
            panelAdmissionLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );
        panelAdmissionLayout.setVerticalGroup(
            panelAdmissionLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        labelAgeRestriction.setText(resourceMap.getString("labelAgeRestriction.text")); // NOI18N
        labelAgeRestriction.setName("labelAgeRestriction"); // NOI18N

        textEditEventTime.setText(resourceMap.getString("textEditEventTime.text")); // NOI18N
        textEditEventTime.setName("textEditEventTime"); // NOI18N

        fieldDateReg.setText(resourceMap.getString("fieldDateReg.text")); // NOI18N
        fieldDateReg.setName("fieldDateReg"); // NOI18N
        fieldDateReg.setPreferredSize(new Dimension(80, 20));

        fieldAgeRestriction.setHorizontalAlignment(SwingConstants.CENTER);
        fieldAgeRestriction.setText(resourceMap.getString("fieldAgeRestriction.text")); // NOI18N
        fieldAgeRestriction.setName("fieldAgeRestriction"); // NOI18N
        fieldAgeRestriction.setPreferredSize(new Dimension(40, 20));

        labelDate.setText(resourceMap.getString("labelDate.text")); // NOI18N
        labelDate.setName("labelDate"); // NOI18N

        dateEditEvent.setName("dateEditEvent"); // NOI18N

        labelAdmission.setText(resourceMap.getString("labelAdmission.text")); // NOI18N
        labelAdmission.setName("labelAdmission"); // NOI18N

        // The date chooser and the registration text field sit side by side, but
        // toggleRegistration keeps only one label and input pair visible at a time.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(dateEditEvent, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelDate))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(fieldDateReg, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelDateReg))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(panelTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(textEditEventTime))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(panelAdmission, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelAdmission))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(fieldAgeRestriction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelAgeRestriction)))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(labelDate)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(dateEditEvent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(textEditEventTime)
                        .addComponent(labelAdmission)
                        .addComponent(labelAgeRestriction))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(panelTime, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(panelAdmission, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(fieldAgeRestriction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(labelDateReg)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(fieldDateReg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        labelAssBlocks.setIcon(resourceMap.getIcon("labelAssBlocks.icon")); // NOI18N
        labelAssBlocks.setText(resourceMap.getString("labelAssBlocks.text")); // NOI18N
        labelAssBlocks.setToolTipText(resourceMap.getString("labelAssBlocks.toolTipText")); // NOI18N
        labelAssBlocks.setCursor(new Cursor(Cursor.HAND_CURSOR));
        labelAssBlocks.setName("labelAssBlocks"); // NOI18N
        // Clicking the label opens VenueMapsAssignCatBlocks for the selected map, through
        // labelAssBlocksMouseClicked.
        labelAssBlocks.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labelAssBlocksMouseClicked(evt);
            }
        });

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSubTitle.setText(resourceMap.getString("fieldSubTitle.text")); // NOI18N
        fieldSubTitle.setMargin(new Insets(2, 3, 2, 2));
        fieldSubTitle.setMinimumSize(new Dimension(200, 20));
        fieldSubTitle.setName("fieldSubTitle"); // NOI18N
        fieldSubTitle.setPreferredSize(new Dimension(200, 20));

        GroupLayout panelEventDataLayout = new GroupLayout(panelEventData);
        panelEventData.setLayout(panelEventDataLayout);
        panelEventDataLayout.setHorizontalGroup(
            panelEventDataLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelEventDataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEventDataLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3)
                    .addGroup(panelEventDataLayout.createSequentialGroup()
                        .addComponent(performerEditEvent, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(checkboxReg))
                    .addComponent(fieldSubTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboVenuesEditEvents, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addGroup(panelEventDataLayout.createSequentialGroup()
                        .addComponent(comboVenueMaps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(labelAssBlocks))
                    .addComponent(textEditEventCity)
                    .addComponent(comboCitiesEditEvent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(textEditEventVenue))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelEventDataLayout.setVerticalGroup(
            panelEventDataLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelEventDataLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelEventDataLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(performerEditEvent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxReg))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(fieldSubTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(textEditEventCity)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(comboCitiesEditEvent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(textEditEventVenue)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(comboVenuesEditEvents, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(panelEventDataLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(comboVenueMaps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelAssBlocks))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new Dimension(110, 23));

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new Dimension(110, 23));

        GroupLayout panelEditEventLayout = new GroupLayout(panelEditEvent);
        panelEditEvent.setLayout(panelEditEventLayout);
        panelEditEventLayout.setHorizontalGroup(
            panelEditEventLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelEditEventLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEditEventLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelEditEventLayout.createSequentialGroup()
                        .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelEventData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelEditEventLayout.setVerticalGroup(
            panelEditEventLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelEditEventLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelEventData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(panelEditEventLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelEditEvent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelEditEvent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>                        

    private void comboCitiesEditEventActionPerformed(ActionEvent evt) {                                                     
        // Runs only when start is 1. Clearing and refilling the venue combo changes its selection
        // and fires its listener, so start drops to 0 to mute that listener. It is restored before
        // the maps of the newly selected venue are loaded by one direct call.
        if(start == 1){
            // setze wait cursor
            fct.setWaitCursor(panelEditEvent);

            start = 0;
            comboVenuesEditEvents.removeAllItems();
            comboVenueMaps.removeAllItems();

            int selCityID = comboCitiesEditEvent.getSelectedIndex();
            // The combo index is turned back into an ID through cityIds. Example: index 1 with
            // cityIds {4, 9} requests the venues of city 9.
            int cityID = cityIds[selCityID];

            xmlClass xml = new xmlClass(2);
            String xmlCodeVenues = con.MakeUrlRequest("action=GetVenues&&cityID=" + cityID);
            data = xml.readXML(xmlCodeVenues,"Venues");

            // When the city has no venues, the combo stays empty and venueIdsEditEvents keeps its
            // previous array. Save checks the item count and sends venue 0 in that case.
            if(data.length > 0){
                venueIdsEditEvents = new int[data.length];
                    for(int x=0;x<data.length; x++){

                        int Key = Integer.parseInt(data[x][0].toString());
                        comboVenuesEditEvents.addItem(data[x][1].toString());
                        venueIdsEditEvents[x] = Key;

                    }
            }
            // Nothing in this class disables the venue or map combo, so this call only keeps them
            // enabled.
            comboVenuesEditEvents.setEnabled(true);
            start = 1;
            // load the plans of the venue now selected
            if (comboVenuesEditEvents.getItemCount() > 0) {
                // Passing null works because the venue handler never reads its event. Adding the
                // first venue already selected it, so the maps of index 0 are loaded.
                comboVenuesEditEventsActionPerformed(null);
            }

            // setze default cursor
            fct.setDefaultCursor(panelEditEvent);
        }
    }

    private void comboVenuesEditEventsActionPerformed(ActionEvent evt) {                                                      
        // Runs only when start is 1, so it is inert during loading and while the city handler
        // refills the venues. It maps the selected index through venueIdsEditEvents and rebuilds
        // the map list with the same blank slot 0 layout as getEventData.
        if(start == 1){
            // setze wait cursor
            fct.setWaitCursor(panelEditEvent);

            comboVenueMaps.removeAllItems();

            int selVenueID = comboVenuesEditEvents.getSelectedIndex();
            int venueID = venueIdsEditEvents[selVenueID];

            xmlClass xml = new xmlClass(3);
            String xmlCodeVenues = con.MakeUrlRequest("action=GetVenueMaps&&venueID=" + venueID);
            data = xml.readXML(xmlCodeVenues,"VenueMaps");

            // With no maps the combo is left empty and venueMapIdsEditEvents keeps its previous
            // array. Save sends map 0 in that case because it checks the item count first.
            if(data.length > 0){
                venueMapIdsEditEvents = new int[data.length+1];
                comboVenueMaps.addItem("");
                venueMapIdsEditEvents[0] = 0;

                    for(int x=0;x<data.length; x++){

                        int Key = Integer.parseInt(data[x][0].toString());
                        comboVenueMaps.addItem(data[x][1].toString());
                        venueMapIdsEditEvents[x+1] = Key;

                    }
            }
            comboVenueMaps.setEnabled(true);

            // setze default cursor
            fct.setDefaultCursor(panelEditEvent);
        }
    }

    private void checkboxRegActionPerformed(ActionEvent evt) {                                            
        // Only switches which date input is visible; both keep their content, and save reads the
        // one that matches the checkbox.
        toggleRegistration(checkboxReg.isSelected());
    }

    private void labelAssBlocksMouseClicked(MouseEvent evt) {                                           
        if (comboVenueMaps.getSelectedIndex() < 0) {
            return;
        }
        // setze wait cursor
        fct.setWaitCursor(panelEventData);

        labelAssBlocks.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The index is taken from venueMapIdsEditEvents, so slot 0, the blank entry, gives
        // venueMapID 0. An empty comboVenueMaps, whose getSelectedIndex is -1, returned above.
        int venueMapID = venueMapIdsEditEvents[comboVenueMaps.getSelectedIndex()];
        // The trimmed visible map name is passed to the block dialog along with its ID.
        String mapName = comboVenueMaps.getSelectedItem().toString().trim();

        // The dialog title joins performer, city and, in brackets, venue. Example: performer A,
        // city B and venue C give "A B (C)".
        String title = performerEditEvent.getText() + " " + comboCitiesEditEvent.getSelectedItem() + " ("
             + comboVenuesEditEvents.getSelectedItem() + ")";

        // The event ID and map ID go to the other dialog together with the type string "event";
        // the remaining arguments are passed as 0 and empty strings. The cursors set above are
        // reset once setVisible returns.
        VenueMapsAssignCatBlocks blocks = new VenueMapsAssignCatBlocks(thisFrame, true, "event", eventID, venueMapID, 0, mapName, title, "", "");
        blocks.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        blocks.setLocationRelativeTo(ValdeNixView.thisFrame);
        blocks.pack();
        blocks.setVisible(true);

        labelAssBlocks.setCursor(new Cursor(Cursor.HAND_CURSOR));

        // setze default cursor
        fct.setDefaultCursor(panelEventData);

    }

    /**
     * schaltet zwischen Registrierungsdatum und Eventdatum um
     * @param val true zeigt das Registrierungsdatum
     */
    private void toggleRegistration(boolean val) {
        if(val) {
            labelDateReg.setVisible(true);
            fieldDateReg.setVisible(true);
            labelDate.setVisible(false);
            dateEditEvent.setVisible(false);
        } else {
            labelDateReg.setVisible(false);
            fieldDateReg.setVisible(false);
            labelDate.setVisible(true);
            dateEditEvent.setVisible(true);
        }
    }

    /**
     * actual button save Aktion mit datenvaliditäts test
     */
    private void butActSave(){
        // Each check shows its own message and sets correctDate to false on failure, so up to
        // three error dialogs can appear. Nothing is sent unless every check passes. The strings
        // are filled as yyyy-MM-dd and HH:mm:ss.
        String dateEng = "";
        String timeS = "";
        String admissionS = "";

        boolean correctDate = true;

        // prüfe registrierungs datum
        if(checkboxReg.isSelected()) {
            String dateReg = fieldDateReg.getText().trim();

            // checkDateString decides validity, and a string it accepts is taken to have three
            // dot-separated parts. split takes a regex, so the dot is escaped; a bare dot would
            // match every character. Example: dd.MM.yyyy splits into dd, MM, yyyy and is rebuilt
            // as yyyy-MM-dd.
            if(fct.checkDateString("ger", dateReg)){
                String[] dateArr = dateReg.split("\\.");
                dateEng = dateArr[2] + "-" + dateArr[1] + "-" + dateArr[0];
            }
            else{
                JOptionPane.showMessageDialog(this, "Datum falsch!", "Fehler",
                JOptionPane.ERROR_MESSAGE);

                correctDate = false;
            }
        } else {
            // prüfe event datum
            try{
                // An empty chooser gives a null date, which makes format throw; the catch turns
                // that into the same error message.
                Date date = dateEditEvent.getDate();
                SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd");
                dateEng = dateString.format(date);
            } catch(Exception e){
                JOptionPane.showMessageDialog(this, "Datum falsch!", "Fehler",
                JOptionPane.ERROR_MESSAGE);

                correctDate = false;
            }
        }

        // prüfe zeit
        try{
            // The spinners hold full Date values, and only the time of day is kept. A value set
            // through the HH:mm editor gives 00 seconds, so 20:00 becomes 20:00:00. A failure here
            // also shows the date message.
            Date time = (Date) timeSpinner.getValue();
            SimpleDateFormat timeString = new SimpleDateFormat("HH:mm:ss");
            timeS = timeString.format(time);

            Date admission = (Date) admissionSpinner.getValue();
            admissionS = timeString.format(admission);
        } catch(Exception e){
            JOptionPane.showMessageDialog(this, "Datum falsch!", "Fehler",
            JOptionPane.ERROR_MESSAGE);

            correctDate = false;
        }

        if(correctDate) {

            // Each combo index is turned back into an ID through its parallel array. Venue and map
            // fall back to 0 when their combo is empty, and the blank map entry also maps to 0.
            int cityID = cityIds[comboCitiesEditEvent.getSelectedIndex()];

            int venueID = 0;
            if(comboVenuesEditEvents.getItemCount() > 0) {
                venueID = venueIdsEditEvents[comboVenuesEditEvents.getSelectedIndex()];
            }

            int venueMapID = 0;
            if(comboVenueMaps.getItemCount() > 0) {
                venueMapID = venueMapIdsEditEvents[comboVenueMaps.getSelectedIndex()];
            }

            // The template's %%%name%%% placeholders are replaced one by one. replaceAll reads its
            // pattern as a regex and treats a dollar sign or backslash in the replacement as a
            // group reference or escape, and that rule applies to the subtitle and age text too.
            xmlClass xml = new xmlClass(0);
            String dataSet = "";

            dataSet = xml.getEditEventXml();

            dataSet = dataSet.replaceAll("%%%eventID%%%", eventID + "");
            dataSet = dataSet.replaceAll("%%%subtitle%%%", xml.utf8_encode(fieldSubTitle.getText().trim()));
            dataSet = dataSet.replaceAll("%%%date%%%", dateEng);
            dataSet = dataSet.replaceAll("%%%time%%%", timeS);
            dataSet = dataSet.replaceAll("%%%entry%%%", admissionS);
            dataSet = dataSet.replaceAll("%%%cityID%%%", cityID + "");
            dataSet = dataSet.replaceAll("%%%venueID%%%", venueID + "");
            dataSet = dataSet.replaceAll("%%%venueMapID%%%", venueMapID + "");
            dataSet = dataSet.replaceAll("%%%age%%%", fieldAgeRestriction.getText().trim());

            // Registration is sent as 1 or 0, the same encoding getEventData reads back.
            String reg = (checkboxReg.isSelected()) ? "1" : "0";
            dataSet = dataSet.replaceAll("%%%registration%%%", reg);

            // The envelope is header, data set begin, the filled data set and data set end. The
            // whole XML text is appended to the request as the xml parameter.
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();

            PhpResult = con.MakeUrlRequest("action=EditEvent&&xml=" + xmlFile);

            // Only the exact answer TRUE counts as success: the event list is flagged for reload,
            // reloaded through its static method, and this dialog is disposed. Any other answer is
            // reported as an existing event, and the dialog stays open for changes.
            if (PhpResult.equals("TRUE")){
                EventsList.reload = true;
                EventsList.loadEvents();

                dispose();
            }
            else{
                JOptionPane.showMessageDialog(this, "Event existiert bereits!", "Fehler",
                JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Listener der Save und Close Aktionen für beide Buttons.
     */
    class ButtonActionListener implements ActionListener {

        /**
         * Both actions run inside the wait cursor. An unknown command matches no case and only
         * toggles the cursor, and after Cancel the default cursor is set back on the disposed
         * dialog's panel.
         */
        public void actionPerformed(ActionEvent e) {
            fct.setWaitCursor(panelEditEvent);

            switch (e.getActionCommand()) {

                case "save":
                    butActSave();
                    break;

                case "cancel":
                    dispose();
                    break;
            }

            fct.setDefaultCursor(panelEditEvent);
        }
    }


    /**
     * One connection object serves every request this dialog makes.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Scratch result table shared by the loading methods and both combo handlers; each request
     * overwrites it.
     */
    private Object[][] data;
    /**
     * City IDs indexed by position in comboCitiesEditEvent.
     */
    private int[] cityIds;
    /**
     * Loop index used only by the city search in getEventData.
     */
    private int x;

    private int eventID;
    /**
     * Index of the event's city in the city combo, found in getEventData.
     */
    public int cityIDSel;
    /**
     * Index of the event's venue in the venue combo; stays 0 when no venue ID matches.
     */
    public int venueIDSel;
    /**
     * Index of the event's map in comboVenueMaps, where 0 is the blank entry.
     */
    private int venueMapIDSel;
    private int[] venueIdsEditEvents;
    /**
     * Map IDs by combo index, with slot 0 holding 0 for the blank entry.
     */
    private int[] venueMapIdsEditEvents;
    /**
     * Event date parsed from dd.MM.yyyy; stays null in registration mode or after a failed parse.
     */
    public Date dateEditEvents;

    /**
     * Raw answer to the save request, compared against TRUE.
     */
    private String PhpResult;
    private Object[][] dataCities;

    /**
     * Gate for the combo listeners: 0 while code fills the lists, and 1 once user changes should
     * trigger reloads.
     */
    private int start = 0;

    private Functions fct = new Functions();
    /**
     * Created by addTimeSpinners during getEventData, and null before that.
     */
    private JSpinner timeSpinner;
    private JSpinner admissionSpinner;

    /**
     * Owner of this dialog, passed on as the parent of the block dialog.
     */
    private Frame thisFrame;

    // Variables declaration - do not modify                     
    private JButton buttonCancel;
    private JButton buttonSave;
    private JCheckBox checkboxReg;
    private JComboBox comboCitiesEditEvent;
    private JComboBox comboVenueMaps;
    private JComboBox comboVenuesEditEvents;
    private JDateChooser dateEditEvent;
    private JTextField fieldAgeRestriction;
    private JTextField fieldDateReg;
    private JTextField fieldSubTitle;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JLabel labelAdmission;
    private JLabel labelAgeRestriction;
    private JLabel labelAssBlocks;
    private JLabel labelDate;
    private JLabel labelDateReg;
    private JPanel panelAdmission;
    private JPanel panelEditEvent;
    private JPanel panelEventData;
    private JPanel panelTime;
    private JTextField performerEditEvent;
    private JLabel textEditEventCity;
    private JLabel textEditEventTime;
    private JLabel textEditEventVenue;


}
