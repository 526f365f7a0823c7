/*
 * Runs a dialog that creates or edits a reminder for one event, or for several events at once, and
 * posts it to the server as XML. The constructor stores the caller's arguments and ini() fills the
 * form, either from server data for an existing reminder or with defaults for a new one. Each
 * change of the admin group starts a GetAdminsTask, which loads that group's admins into the admin
 * list on a worker thread. A shared lock and a check against the newest task make loads run one at
 * a time and skip any load replaced before it starts. save() checks date, time and admins, fills
 * the placeholders of a reminder XML template, posts it, and on an OK reply refreshes the reminder
 * table or the event list and closes the dialog.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SwingWorker;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog has three modes. A reminderID of 0 means a new reminder and any other value edits
 * that stored reminder. A non-empty bulkIDs switches to bulk mode for several events. Each mode
 * hides or presets different controls in ini() and sends different placeholders in save().
 */
public class EventsListReminderAdd extends javax.swing.JDialog {

    /**
     * hasRem chooses what save() refreshes on success. evt and dt are the event's name and its
     * date as dd.MM.yyyy text, used for the label and, for type 2, to prefill the date. ed
     * controls whether a loaded date is put into the date field. bIDs holds the event IDs sent in
     * bulk mode and must not be null, because isEmpty() is called on it.
     */
    public EventsListReminderAdd(java.awt.Frame parent, boolean modal, boolean hasRem, int evtID, int remID, String evt, String dt, boolean ed, String bIDs) {
        super(parent, modal);
        initComponents();
        // A reminderID of 0 is the marker for a new reminder, used again in ini(), getAdmins() and
        // comboTypeActionPerformed().
        if(remID == 0){
            this.setTitle("Erinnerung erstellen");
        } else {
            this.setTitle("Erinnerung bearbeiten");
            // The cast only works because initComponents() has already given panelReminder a
            // TitledBorder, so this branch must stay after that call.
            TitledBorder border = (TitledBorder)panelReminder.getBorder();
            border.setTitle("Erinnerung bearbeiten");
        }
        fct.loadProgramIconAWT((Frame)this.getOwner());
        this.setResizable(false);
        hasReminders = hasRem;
        eventID = evtID;
        reminderID = remID;
        event = evt;
        date = dt;
        edit = ed;
        bulkIDs = bIDs;
        // Bulk mode depends only on whether any IDs were passed. isBulk stays false otherwise, and
        // every later bulk-only step checks it.
        if(!bulkIDs.isEmpty()){
            isBulk = true;
        }
        // ini() has to run last because it reads every field assigned above, for example
        // reminderID, isBulk and date.
        ini();
    }

    /**
     * Sets up the form, and the order of its steps matters. The group keys and the selection
     * listener must exist before any group is selected. The edit data must be stored before the
     * type is set, because the type's action handler changes the group and date. The spinners and
     * the links table are built last from the values collected here.
     */
    private void ini(){
        // These keys line up by position with the rows of listAdminGroups in initComponents(): row
        // 0 is "ticketing" and row 3 is "all". The handler and GetAdminsTask convert between row
        // index and key using this list, so both lists must be changed together.
        adminGroups.add("ticketing");
        adminGroups.add("it");
        adminGroups.add("accounting");
        adminGroups.add("all");
        // The listener is registered before any setSelectedIndex call below, so the very first
        // group selection already starts an admin load.
        ListSelectionModel model = listAdminGroups.getSelectionModel();
        model.addListSelectionListener(new AdminGroupsListSelectionHandler());
        DateFormat formatterDate = new SimpleDateFormat("dd.MM.yyyy");
        DateFormat formatterTime = new SimpleDateFormat("HH:mm");
        Date dateThis = null;
        Date timeThis = null;
        Date timeDayBeforeThis = null;
        ArrayList links = new ArrayList<String>();
        // In bulk mode the label shows a fixed text instead of one event. Otherwise it shows name
        // and date joined by a comma, for example an event "Concert" with date text "01.02.2030"
        // would be shown as "Concert, 01.02.2030".
        String eventName = isBulk ? "Mehrere" : event+", "+date;
        labelEvent.setText(eventName);
        // In edit mode the option to remind a day before, its time panel and the label next to it
        // are hidden. As a result, timeDayBeforeThis stays null and no second spinner is built.
        if(reminderID != 0){
            checkboxRemindBefore.setVisible(false);
            panelDayBeforeTime.setVisible(false);
            labelTime.setVisible(false);
            // The single edit-data row is read by column: 0 type index, 1 date as dd.MM.yyyy, 2
            // time as HH:mm, 3 comment, 4 links joined by "||", 5 group key, 6 the stored admin
            // IDs separated by commas.
            xmlClass xml = new xmlClass(7);
            String xmlCode = con.MakeUrlRequest("action=GetReminderEditData&&id="+reminderID);
            Object[][] data = xml.readXML(xmlCode, "ReminderEditData");
            // These two values are kept so that GetAdminsTask can reselect the stored admins, but
            // only while the stored group is the selected one; they are set before the type,
            // whose handler may already start loading a group.
            editDataAdminGroup = data[0][5].toString();
            editDataAdminString = data[0][6].toString();
            // Selecting the type fires comboTypeActionPerformed(). In edit mode that handler
            // clears the date field and selects the ticketing group, so the group and date set
            // later in ini() must come after this line to win.
            comboType.setSelectedIndex(new Integer(data[0][0].toString()));
            try{
                // If either value fails to parse, only a message is printed and the Date stays
                // null. The date field then stays empty.
                dateThis = formatterDate.parse(data[0][1].toString());
                timeThis = formatterTime.parse(data[0][2].toString());
            } catch(ParseException pe) {
                System.out.println("Exception :"+pe);
            }
            // This overrides the group chosen by the type handler. If the stored group is a
            // different row, this selection starts a new GetAdminsTask, and that task reselects
            // the stored admins.
            listAdminGroups.setSelectedIndex(adminGroups.indexOf(editDataAdminGroup));
            areaComment.setText(data[0][3].toString());
            areaComment.setCaretPosition(0);
            // The split is the reverse of getLinkString(). An empty string is skipped so that no
            // empty row is added. For example, "a||b" becomes the two rows "a" and "b".
            String linkString = data[0][4].toString();
            if(!linkString.isEmpty()){
                String[] arrLinks = linkString.split("\\|\\|");
                for(int x=0;x<arrLinks.length;x++){
                    links.add(arrLinks[x]);
                }
            }
        } else {
            // A new reminder starts with the first group, ticketing. The load this triggers
            // preselects the current user in the admin list.
            listAdminGroups.setSelectedIndex(0);
            checkboxRemindBefore.setSelected(true);
            try{
                // These are the default times for a new reminder. The second value exists only in
                // this branch, so only a new reminder gets the spinner for the day before.
                timeThis = formatterTime.parse("09:00");
                timeDayBeforeThis = formatterTime.parse("12:00");
            } catch(ParseException pe) {
                System.out.println("Exception :"+pe);
            }
        }
        // dateThis is only set in edit mode. With the flag off, the date field keeps whatever the
        // type handler left in it.
        if(edit == true){
            fieldDate.setDate(dateThis);
        }
        addTimeSpinners(timeThis, timeDayBeforeThis);
        // The table starts with the parsed links, which is an empty list for a new reminder or
        // when no links were stored.
        table = new EventsListReminderAddLinksTableClass(links);
        table.setOpaque(true);
        paneTableLinks.setViewportView(table);
        // The offset combos only make sense in event-date bulk mode, and checkBulkMode() shows
        // them when that radio is picked.
        comboBulkPlusMinus.setVisible(false);
        comboBulkDays.setVisible(false);
        if(!isBulk){
            labelBulkModus.setVisible(false);
            radioBulkCustomDate.setVisible(false);
            radioBulkEventDate.setVisible(false);
        } else {
            // setSelected does not fire an ActionEvent, so checkBulkMode() is not called here.
            // bulkMode keeps its start value 0 and the date field stays enabled, which matches
            // custom-date mode.
            radioBulkCustomDate.setSelected(true);
        }
    }

    /**
     * Puts the time spinners into their placeholder panels. The spinner models have no lower or
     * upper bound and step by hour by default. The editor shows and parses only HH:mm, so the date
     * part of the Date value is not used. A null dayBeforeTime, as in edit mode, leaves
     * dayBeforeSpinner unset.
     */
    private void addTimeSpinners(Date time, Date dayBeforeTime){
        SpinnerModel timeModel = new SpinnerDateModel(time, null, null, Calendar.HOUR_OF_DAY);
        timeSpinner = new JSpinner(timeModel);
        JSpinner.DateEditor timeEditor = new JSpinner.DateEditor( timeSpinner, "HH:mm");
        timeSpinner.setEditor(timeEditor);
        timeSpinner.setOpaque(true);
        // This replaces the GroupLayout that initComponents() gave the placeholder panel, so that
        // the spinner can be placed at the west edge.
        panelTime.setLayout(new BorderLayout());           
        panelTime.add(timeSpinner, BorderLayout.WEST);
        if(dayBeforeTime != null){
            SpinnerModel dayBeforeModel = new SpinnerDateModel(dayBeforeTime, null, null, Calendar.HOUR_OF_DAY);
            dayBeforeSpinner = new JSpinner(dayBeforeModel);
            JSpinner.DateEditor admissionEditor = new JSpinner.DateEditor(dayBeforeSpinner, "HH:mm");
            dayBeforeSpinner.setEditor(admissionEditor);
            dayBeforeSpinner.setOpaque(true);            
            panelDayBeforeTime.setLayout(new BorderLayout());
            panelDayBeforeTime.add(dayBeforeSpinner,BorderLayout.WEST);
        }
    }
    
    /**
     * Fetches the admins of one group key and rebuilds three arrays that line up by row index:
     * arrayAdmins with the raw rows, adminsString with the names shown, and adminIDs with the
     * numeric IDs. getSelectedAdminIDs() and the edit reselection map list positions to IDs
     * through adminIDs, so these arrays must always match the list model. The method is called
     * from GetAdminsTask on a worker thread.
     */
    private void getAdmins(String group){
        String admins = con.MakeUrlRequest("action=GetAdminNames&type=admins&support=off&replyBroker=0&promoterID="+ValdeNixView.promoterID+"&currentUser=0&onlyForeNames=1&reminderGroup="+group);
        xmlClass xml = new xmlClass(2);
        // Each row has the name in column 0 and the numeric ID in column 1. A non-numeric ID
        // throws from the Integer constructor, and GetAdminsTask silently drops that exception.
        arrayAdmins = xml.readXML(admins, "MessagesAdmins");
        adminIDs = new int[arrayAdmins.length];
        adminsString = new String[arrayAdmins.length];
        // selIndex stays -1 unless some row's ID equals the logged-in user's ValdeNixView.userID.
        // If IDs repeat, the last match wins.
        int selIndex = -1;
        for(int x=0; x<arrayAdmins.length; x++){
            adminsString[x] = arrayAdmins[x][0].toString();
            adminIDs[x] = new Integer(arrayAdmins[x][1].toString());
            if(adminIDs[x] == ValdeNixView.userID){
                selIndex = x;
            }
        }
        // The model reads the adminsString field each time it is asked. It reflects whichever
        // array the latest getAdmins() call assigned, not a copy.
        listAdmins.setModel(new javax.swing.AbstractListModel() {
            @Override
            public int getSize() {
                return adminsString.length;
            }

            @Override
            public Object getElementAt(int i) {
                return adminsString[i];
            }
        });
        // Only a new reminder preselects the current user. In edit mode, GetAdminsTask selects the
        // stored admins instead.
        if(reminderID == 0){
            listAdmins.setSelectedIndex(selIndex);
        }
    }
    
    /**
     * Checks the input, builds the reminder XML and posts it. All three checks run before
     * deciding, so one click can show up to three error dialogs, and nothing is sent if any check
     * failed. On a reply other than "OK" the dialog stays open without a message.
     */
    private void save(){
        String reminderDate = "";
        String reminderTime = "";
        String reminderTimeBefore = "";
        boolean error = false;
        
        // A date is needed for a single event or for bulk mode 0 (custom date). In bulk mode 1
        // (event date) reminderDate stays empty and only the time is used.
        boolean hasDate = !isBulk || (isBulk && bulkMode == 0);
        if(hasDate){
            try{
                // If no date is chosen, getDate() returns null. Formatting null then throws a
                // NullPointerException, which the catch turns into the date error dialog.
                Date remDate = fieldDate.getDate();
                SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd");
                reminderDate = dateString.format(remDate);
            } catch(Exception e){
                JOptionPane.showMessageDialog(this, "Datum falsch!", "Fehler", JOptionPane.ERROR_MESSAGE);
                error = true;
            }
        }
        try{
            // The spinner always holds a Date. Only its time is kept, and ":ss" is added, so a
            // spinner showing 09:00 yields "09:00:00".
            Date remTime = (Date)timeSpinner.getValue();
            SimpleDateFormat timeString = new SimpleDateFormat("HH:mm:ss");
            reminderTime = timeString.format(remTime);
            // dayBeforeSpinner only exists for a new reminder. The box is preset to unticked in
            // edit mode and hidden there, so this read only happens when the spinner was built.
            if(checkboxRemindBefore.isSelected()){
                Date remTimeBefore = (Date)dayBeforeSpinner.getValue();
                reminderTimeBefore = timeString.format(remTimeBefore);
            }
        } catch(Exception e){
            JOptionPane.showMessageDialog(this, "Uhrzeit falsch!", "Fehler", JOptionPane.ERROR_MESSAGE);
            error = true;
        }
        
        // An empty string means no admin row is selected. It is the only admin check.
        String admins = getSelectedAdminIDs();
        
        if(admins.isEmpty()){
            JOptionPane.showMessageDialog(this, "Keine Admins ausgew\u00e4hlt!", "Fehler", JOptionPane.ERROR_MESSAGE);
            error = true;
        }
        
        if(error == false){
            // The type is sent as the combo index, so the order of the comboType items in
            // initComponents() is part of the data format.
            int type = comboType.getSelectedIndex();
            String comment = areaComment.getText().trim();
            String links = getLinkString();
            // The date and time are joined by one space. For example, a chosen date plus
            // "09:00:00" becomes "yyyy-MM-dd 09:00:00". In bulk mode 1 the date part is empty,
            // which leaves a leading space before the time.
            String dateTime = reminderDate+" "+reminderTime;
            xmlClass xml = new xmlClass(0);
            String dataSet = "";
            dataSet = xml.getReminderXml();
            // replaceAll treats "$" and "\" in the replacement as special. That is harmless for
            // the numeric and fixed values here. The free-text comment and links below use the
            // literal replace() instead.
            dataSet = dataSet.replaceAll("%%%reminderID%%%", reminderID+"");
            dataSet = dataSet.replaceAll("%%%type%%%", type+"");
            dataSet = dataSet.replaceAll("%%%dateTime%%%", dateTime);
            dataSet = dataSet.replaceAll("%%%timeDayBefore%%%", reminderTimeBefore);
            // adminGroup holds the key of the group last picked in listAdminGroups, set by
            // AdminGroupsListSelectionHandler.
            dataSet = dataSet.replaceAll("%%%adminGroup%%%", adminGroup);
            dataSet = dataSet.replaceAll("%%%admins%%%", admins);
            // replace() puts the encoded text in verbatim, so a user's "$" or "\" in the comment
            // or a link does not break the substitution.
            dataSet = dataSet.replace("%%%comment%%%", xml.utf8_encode(comment));
            dataSet = dataSet.replace("%%%links%%%", xml.utf8_encode(links));
            // In bulk mode the event-ID placeholder gets the whole bulkIDs string. bulkTime
            // repeats the time separately, since in mode 1 the dateTime carries no date.
            if(isBulk){
                dataSet = dataSet.replaceAll("%%%isBulk%%%", "true");
                dataSet = dataSet.replaceAll("%%%eventID%%%", bulkIDs);
                dataSet = dataSet.replaceAll("%%%bulkMode%%%", bulkMode+"");
                dataSet = dataSet.replaceAll("%%%bulkTime%%%", reminderTime);
                // The sign and day placeholders are only filled for event-date mode. In mode 0 the
                // chosen date in dateTime is used instead.
                if(bulkMode == 1){
                    dataSet = dataSet.replaceAll("%%%bulkModeSign%%%", (comboBulkPlusMinus.getSelectedIndex()==0)?"plus":"minus");
                    // For combo indices 0 to 3 the index equals the number of days, for example "2
                    // Tage" at index 2 sends 2. Only index 4 needs the mapping below.
                    int days = comboBulkDays.getSelectedIndex();
                    // the last entry of the combo box stands for 7 days
                    if(days == 4){
                        days = 7;
                    }
                    dataSet = dataSet.replaceAll("%%%bulkModeDays%%%", days+"");
                }
            } else {
                dataSet = dataSet.replaceAll("%%%eventID%%%", eventID+"");
                dataSet = dataSet.replaceAll("%%%isBulk%%%", "false"); 
            }
            // The filled data set is wrapped with the head and the data-set begin and end parts
            // from xmlClass to form one XML document.
            String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd();
            // The same action is used to create and to edit. A reminderID of 0 in the XML marks a
            // new reminder.
            String result = con.MakeUrlRequest("action=InsertReminder&&xml="+xmlFile);
            if(result.equals("OK")){
                // When the caller already shows a reminder table, only that static table is
                // reloaded, repainted and resized. Otherwise the whole event list is flagged for
                // reload and loaded again.
                if(hasReminders){
                    EventsListReminderTableClass.tableModel.data = EventsListReminderTableClass.getReminderData();
                    EventsListReminderTableClass.table.repaint();
                    EventsListReminderTableClass.updateTableSize();
                } else {
                    EventsList.reload = true;
                    EventsList.startLoad();
                }
                // The dialog closes only after a successful save. Any other reply leaves the
                // user's input in place.
                this.dispose();
            }
        }
    }
    
    /**
     * Maps the selected rows of listAdmins to admin IDs through adminIDs and joins them with
     * fct.implodeArray. Returns an empty string when nothing is selected, which save() treats as
     * the admin error. For example, selected rows 0 and 2 with adminIDs {5, 8, 11} give the IDs 5
     * and 11.
     */
    private String getSelectedAdminIDs(){
        String ids = "";
        int[] admins = listAdmins.getSelectedIndices();
        if(admins.length > 0){
            int[] adminArr = new int[admins.length];
            for(int x=0;x<admins.length;x++){
                adminArr[x] = adminIDs[admins[x]];
            }
            String adminStr = fct.implodeArray(adminArr);
            ids = adminStr;
        }
        return ids;
    }
    
    /**
     * Joins the first column of every row of the static links table into one string with "||"
     * between rows, the form ini() splits again. An empty or blank row adds nothing, but its
     * separator is still written. So the rows "a", "" and "b" give "a||||b", which splits back
     * into "a", "" and "b".
     */
    private String getLinkString(){
        String links = "";
        try{
            // A cell still being typed into is only written to the model once editing stops.
            // Without this step the last typed link would be lost on save.
            if(EventsListReminderAddLinksTableClass.table.isEditing()){
                EventsListReminderAddLinksTableClass.table.getCellEditor().stopCellEditing();
            }
        } catch(Exception e){}
        int numRows = EventsListReminderAddLinksTableClass.table.getRowCount();
        for(int x=0;x<numRows;x++){
            String link = EventsListReminderAddLinksTableClass.table.getValueAt(x, 0).toString().trim();
            if(!link.isEmpty()){
                links += link;
            }
            // No separator follows the last row, so a single row "a" gives just "a", and no rows
            // give an empty string.
            if(x<numRows-1){
                links += "||";
            }
        }
        return links;
    }

    /**
     * Loads the admins of one group on a SwingWorker thread. In edit mode it reselects the stored
     * admins, and done() applies the preset selection for type 2. Every new group selection
     * creates a new task and assigns it to adminsTask before it runs.
     */
    class GetAdminsTask extends SwingWorker<Void, Void> {
        /**
         * The group key is captured when the task is created. A later change of adminGroup
         * therefore cannot change which group this task loads.
         */
        private final String group = adminGroup;
        @Override
        public Void doInBackground() {
            // The lock makes loads run one after another. A task waiting here sees in the check
            // below whether it has been replaced in the meantime, and then returns without
            // loading.
            synchronized(adminsLock){
                try{
                    // A newer load has been started, so this one is skipped.
                    if(adminsTask != this){
                        return null;
                    }
                    fct.setWaitCursor(panelBackground);
                    getAdmins(group);
                    // editDataAdminString stays empty unless ini() read edit data, so this runs
                    // only in edit mode. It also runs only while the selected group row is the
                    // stored group's row. Each comma-separated ID is then matched to its row in
                    // the freshly loaded adminIDs.
                    if(!editDataAdminString.isEmpty() && listAdminGroups.getSelectedIndex() == adminGroups.indexOf(editDataAdminGroup)){
                        String[] admins = editDataAdminString.split(",");
                        int arrAdminIndices[] = new int[admins.length];
                        for(int x=0;x<admins.length;x++){
                            int userID = new Integer(admins[x]);
                            for(int y=0;y<adminIDs.length;y++){
                                if(adminIDs[y] == userID){
                                    arrAdminIndices[x] = y;
                                    break;
                                }
                            }
                        }
                        listAdmins.setSelectedIndices(arrAdminIndices);
                    }
                } catch(Exception e){}
            }
            return null;
        }
        @Override
        public void done() {
            // done() runs on the event thread after doInBackground(), including when that returned
            // early, so the wait cursor is always reset.
            fct.setDefaultCursor(panelBackground);
            // The preset selection is applied only by the newest task and only once, because the
            // flag is cleared here. It selects the rows at indices 0, 1, 2 and 4 of the list just
            // loaded.
            if(addsSelected && adminsTask == this){
                int[] admins = {0,1,2,4};
                listAdmins.setSelectedIndices(admins);
                addsSelected = false;
            }
        }
    }
    
    /**
     * Turns each change of the group selection into a new admin load. It does not check
     * getValueIsAdjusting(), so one user change can start several tasks. The replaced-task check
     * in GetAdminsTask skips the older ones that have not started.
     */
    class AdminGroupsListSelectionHandler implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            // A cleared selection starts no load and leaves adminGroup and the admin list
            // unchanged.
            if (!lsm.isSelectionEmpty()) {
                int minIndex = lsm.getMinSelectionIndex();
                int maxIndex = lsm.getMaxSelectionIndex();
                int index = 0;
                // With single selection, min and max are the same row, so the loop just finds that
                // one row. If several were selected, the highest would win.
                for (int i = minIndex; i <= maxIndex; i++) {
                    if (lsm.isSelectedIndex(i)) {
                        index = i;
                    }
                }
                adminGroup = adminGroups.get(index);
                // The field is assigned before execute(), so any older task still waiting for the
                // lock sees that it has been replaced.
                adminsTask = new GetAdminsTask();
                adminsTask.execute();
            }
        }
    }        
    
    /**
     * Builds all controls, their listeners and the nested GroupLayouts. Texts and fonts are looked
     * up by key in the dialog's resource map. Some items are fixed here and other methods depend
     * on their order: the type combo, the group list and the day combo.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup = new javax.swing.ButtonGroup();
        panelBackground = new javax.swing.JPanel();
        panelReminder = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        comboType = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        fieldDate = new com.toedter.calendar.JDateChooser();
        panelDayBeforeTime = new javax.swing.JPanel();
        checkboxRemindBefore = new javax.swing.JCheckBox();
        panelTime = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listAdmins = new javax.swing.JList<>();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        areaComment = new javax.swing.JTextArea();
        jLabel5 = new javax.swing.JLabel();
        paneTableLinks = new javax.swing.JScrollPane();
        buttonAddLink = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        labelEvent = new javax.swing.JLabel();
        labelTime = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        listAdminGroups = new javax.swing.JList<>();
        labelBulkModus = new javax.swing.JLabel();
        radioBulkCustomDate = new javax.swing.JRadioButton();
        radioBulkEventDate = new javax.swing.JRadioButton();
        comboBulkPlusMinus = new javax.swing.JComboBox<>();
        comboBulkDays = new javax.swing.JComboBox<>();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();

        // Closing the window through its frame disposes it without saving, the same as the cancel
        // button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // The resource map of the application instance supplies texts and fonts for this class. A
        // missing key yields the library's default for that lookup.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(EventsListReminderAdd.class);
        panelReminder.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelReminder.border.title"))); // NOI18N
        panelReminder.setName("panelReminder"); // NOI18N

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // The item order is the type index saved to the server. Index 0 ticks the day-before
        // option and index 2 triggers the presets in comboTypeActionPerformed().
        comboType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { " Vorverkauf ", " \u00dcberarbeitung", " Google Adds" }));
        comboType.setFocusable(false);
        comboType.setName("comboType"); // NOI18N
        comboType.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboTypeActionPerformed(evt);
            }
        });

        jLabel2.setFont(resourceMap.getFont("jLabel2.font")); // NOI18N
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        fieldDate.setName("fieldDate"); // NOI18N

        panelDayBeforeTime.setName("panelDayBeforeTime"); // NOI18N

        // The two small panels are only placeholders with a fixed 48 by 20 gap. addTimeSpinners()
        // replaces their layout and puts the spinners in them.
        javax.swing.GroupLayout panelDayBeforeTimeLayout = new javax.swing.GroupLayout(panelDayBeforeTime);
        panelDayBeforeTime.setLayout(panelDayBeforeTimeLayout);
        panelDayBeforeTimeLayout.setHorizontalGroup(
            panelDayBeforeTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );
        panelDayBeforeTimeLayout.setVerticalGroup(
            panelDayBeforeTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        checkboxRemindBefore.setText(resourceMap.getString("checkboxRemindBefore.text")); // NOI18N
        checkboxRemindBefore.setFocusPainted(false);
        checkboxRemindBefore.setName("checkboxRemindBefore"); // NOI18N

        panelTime.setName("panelTime"); // NOI18N

        javax.swing.GroupLayout panelTimeLayout = new javax.swing.GroupLayout(panelTime);
        panelTime.setLayout(panelTimeLayout);
        panelTimeLayout.setHorizontalGroup(
            panelTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
        );
        panelTimeLayout.setVerticalGroup(
            panelTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        jLabel3.setFont(resourceMap.getFont("jLabel3.font")); // NOI18N
        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        listAdmins.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 2, 2, 2));
        listAdmins.setName("listAdmins"); // NOI18N
        jScrollPane1.setViewportView(listAdmins);

        jLabel4.setFont(resourceMap.getFont("jLabel4.font")); // NOI18N
        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        areaComment.setColumns(20);
        areaComment.setFont(resourceMap.getFont("areaComment.font")); // NOI18N
        areaComment.setLineWrap(true);
        areaComment.setRows(5);
        areaComment.setWrapStyleWord(true);
        areaComment.setMargin(new java.awt.Insets(5, 5, 5, 5));
        areaComment.setName("areaComment"); // NOI18N
        jScrollPane2.setViewportView(areaComment);

        jLabel5.setFont(resourceMap.getFont("jLabel5.font")); // NOI18N
        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        paneTableLinks.setName("paneTableLinks"); // NOI18N

        buttonAddLink.setText(resourceMap.getString("buttonAddLink.text")); // NOI18N
        buttonAddLink.setToolTipText(resourceMap.getString("buttonAddLink.toolTipText")); // NOI18N
        buttonAddLink.setFocusPainted(false);
        buttonAddLink.setName("buttonAddLink"); // NOI18N
        buttonAddLink.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonAddLinkActionPerformed(evt);
            }
        });

        jLabel6.setFont(resourceMap.getFont("jLabel6.font")); // NOI18N
        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        labelEvent.setText(resourceMap.getString("labelEvent.text")); // NOI18N
        labelEvent.setName("labelEvent"); // NOI18N

        labelTime.setText(resourceMap.getString("labelTime.text")); // NOI18N
        labelTime.setName("labelTime"); // NOI18N

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        listAdminGroups.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // The display order must match the keys added to adminGroups in ini(), because rows are
        // mapped to keys only by index.
        listAdminGroups.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Ticketing / Support", "IT", "Buchhaltung", "Alle" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Single selection lets AdminGroupsListSelectionHandler treat the selection as one group
        // key.
        listAdminGroups.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        listAdminGroups.setName("listAdminGroups"); // NOI18N
        jScrollPane3.setViewportView(listAdminGroups);

        labelBulkModus.setFont(resourceMap.getFont("labelBulkModus.font")); // NOI18N
        labelBulkModus.setText(resourceMap.getString("labelBulkModus.text")); // NOI18N
        labelBulkModus.setName("labelBulkModus"); // NOI18N

        // The shared ButtonGroup makes the two bulk radios exclusive, so checkBulkMode() only has
        // to test one of them.
        buttonGroup.add(radioBulkCustomDate);
        radioBulkCustomDate.setText(resourceMap.getString("radioBulkCustomDate.text")); // NOI18N
        radioBulkCustomDate.setFocusPainted(false);
        radioBulkCustomDate.setName("radioBulkCustomDate"); // NOI18N
        radioBulkCustomDate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioBulkCustomDateActionPerformed(evt);
            }
        });

        buttonGroup.add(radioBulkEventDate);
        radioBulkEventDate.setText(resourceMap.getString("radioBulkEventDate.text")); // NOI18N
        radioBulkEventDate.setFocusPainted(false);
        radioBulkEventDate.setName("radioBulkEventDate"); // NOI18N
        radioBulkEventDate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioBulkEventDateActionPerformed(evt);
            }
        });

        comboBulkPlusMinus.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "+", "-" }));
        comboBulkPlusMinus.setFocusable(false);
        comboBulkPlusMinus.setName("comboBulkPlusMinus"); // NOI18N

        // The labels count 0, 1, 2, 3 and 7 days. save() sends indices 0 to 3 as they are and maps
        // index 4 to 7.
        comboBulkDays.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "0 Tage", "1 Tag", "2 Tage", "3 Tage", "7 Tage" }));
        comboBulkDays.setFocusable(false);
        comboBulkDays.setName("comboBulkDays"); // NOI18N

        // The layout for the reminder fields: event line, type and bulk controls, date and times,
        // admin lists beside the comment, then the links table.
        javax.swing.GroupLayout panelReminderLayout = new javax.swing.GroupLayout(panelReminder);
        panelReminder.setLayout(panelReminderLayout);
        panelReminderLayout.setHorizontalGroup(
            panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelReminderLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelReminderLayout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addGap(18, 18, 18)
                        .addComponent(buttonAddLink)
                        .addContainerGap(447, Short.MAX_VALUE))
                    .addGroup(panelReminderLayout.createSequentialGroup()
                        .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(paneTableLinks, javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelReminderLayout.createSequentialGroup()
                                .addComponent(jLabel6)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(labelEvent, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelReminderLayout.createSequentialGroup()
                                .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jScrollPane3)
                                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                                    .addComponent(jLabel3))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel4)
                                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 357, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap())
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelReminderLayout.createSequentialGroup()
                        .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(panelReminderLayout.createSequentialGroup()
                                .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelReminderLayout.createSequentialGroup()
                                        .addComponent(comboType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(6, 6, 6))
                                    .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(labelBulkModus)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(radioBulkCustomDate)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(radioBulkEventDate)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(comboBulkPlusMinus, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(comboBulkDays, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(16, 16, 16))
                            .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 457, Short.MAX_VALUE))
                        .addGap(348, 348, 348))
                    .addGroup(panelReminderLayout.createSequentialGroup()
                        .addComponent(fieldDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelTime, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(checkboxRemindBefore)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panelDayBeforeTime, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(labelTime, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(147, Short.MAX_VALUE))))
        );
        panelReminderLayout.setVerticalGroup(
            panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelReminderLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(labelEvent))
                .addGap(18, 18, 18)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(labelBulkModus, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(radioBulkCustomDate)
                        .addComponent(radioBulkEventDate)
                        .addComponent(comboBulkPlusMinus, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(comboBulkDays, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(comboType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelTime, javax.swing.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                    .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(panelTime, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(fieldDate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(checkboxRemindBefore, 0, 0, Short.MAX_VALUE)
                        .addComponent(panelDayBeforeTime, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelReminderLayout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelReminderLayout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelReminderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(buttonAddLink))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paneTableLinks, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(25, Short.MAX_VALUE))
        );

        // All three size limits are set to 85 by 24. The background layout below still sizes the
        // button to a width of 103.
        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setMaximumSize(new java.awt.Dimension(85, 24));
        buttonCancel.setMinimumSize(new java.awt.Dimension(85, 24));
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(85, 24));
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setMaximumSize(new java.awt.Dimension(85, 24));
        buttonSave.setMinimumSize(new java.awt.Dimension(85, 24));
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(85, 24));
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 103, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(panelReminder, javax.swing.GroupLayout.PREFERRED_SIZE, 559, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelReminder, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(13, Short.MAX_VALUE))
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

        // pack() sizes the dialog from the preferred sizes of the layout before the constructor
        // changes titles and fills values.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds an empty link row to the table held in the static field. The static links table is then
     * revalidated and repainted so that the new row appears.
     */
    private void buttonAddLinkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonAddLinkActionPerformed
        fct.setWaitCursor(panelBackground);
        table.addRow("");
        EventsListReminderAddLinksTableClass.table.revalidate();
        EventsListReminderAddLinksTableClass.table.repaint();
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonAddLinkActionPerformed

    /**
     * save() runs on the event thread, including its network request, so the wait cursor stays
     * until the reply has been handled. It is reset after a successful save that already disposed
     * the dialog, too.
     */
    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed
        fct.setWaitCursor(panelBackground);
        save();
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonSaveActionPerformed

    /**
     * Closes without saving and without refreshing the caller.
     */
    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCancelActionPerformed
        this.dispose();
    }//GEN-LAST:event_buttonCancelActionPerformed

    /**
     * Applies presets for the chosen type. It also runs when ini() sets the type of a stored
     * reminder, so its effects on date and group have to be overridden there. Type 0 ticks the
     * day-before option and any other type unticks it. Type 2 on a new reminder prefills date,
     * group and, in bulk mode, comment and offset.
     */
    private void comboTypeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboTypeActionPerformed
        if(comboType.getSelectedIndex() == 0){
            // The checkbox is hidden in edit mode, so this test keeps edit mode from changing its
            // state.
            if(checkboxRemindBefore.isVisible()){
                checkboxRemindBefore.setSelected(true);
            }
        } else {
            if(checkboxRemindBefore.isVisible()){
                checkboxRemindBefore.setSelected(false);
            }
        }
        // The presets apply only to a new reminder, so a stored reminder of type 2 goes to the
        // else branch.
        if(comboType.getSelectedIndex() == 2 && reminderID == 0){
            if(!isBulk){
                DateFormat formatterDate = new SimpleDateFormat("dd.MM.yyyy");
                Date eventDate = null;
                try{
                    // An unparsable date text is ignored. eventDate then stays null and the date
                    // field is cleared.
                    eventDate = formatterDate.parse(date);
                } catch(ParseException pe) {}
                fieldDate.setDate(eventDate);
            } else {
                // In bulk mode, selecting the radio in code fires no ActionEvent, so
                // checkBulkMode() is called directly to switch to mode 1 and show the offset
                // combos. Index 1 of the day combo means one day.
                radioBulkEventDate.setSelected(true);
                checkBulkMode();
                comboBulkDays.setSelectedIndex(1);
                areaComment.setText("St\u00e4dte-Keywords pausieren");
            }
            // The flag must be set before the group change below. The load it starts then applies
            // the preset admin rows in done().
            addsSelected = true;
            listAdminGroups.setSelectedIndex(adminGroups.indexOf("it"));
        } else {
            // Every other type, and any type in edit mode, clears the date and returns to the
            // ticketing group.
            fieldDate.setDate(null);
            listAdminGroups.setSelectedIndex(adminGroups.indexOf("ticketing"));
        }
    }//GEN-LAST:event_comboTypeActionPerformed

    private void radioBulkCustomDateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioBulkCustomDateActionPerformed
        checkBulkMode();
    }//GEN-LAST:event_radioBulkCustomDateActionPerformed

    private void radioBulkEventDateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioBulkEventDateActionPerformed
        checkBulkMode();
    }//GEN-LAST:event_radioBulkEventDateActionPerformed

    /**
     * Syncs bulkMode with the radio buttons. Mode 0, custom date, enables the date field and hides
     * the offset combos. Mode 1, event date, disables the date field and shows them. save() reads
     * bulkMode to decide whether a date is needed and which offset placeholders to fill.
     */
    private void checkBulkMode(){
        if(radioBulkCustomDate.isSelected()){
            fieldDate.setEnabled(true);
            comboBulkPlusMinus.setVisible(false);
            comboBulkDays.setVisible(false);
            bulkMode = 0;
        } else {
            fieldDate.setEnabled(false);
            comboBulkPlusMinus.setVisible(true);
            comboBulkDays.setVisible(true);
            bulkMode = 1;
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc="Variables">
    private Functions fct = new Functions();
    /**
     * Posts every request of this dialog: the edit data, the admin lists and the final save.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * The static field holds the links table built in ini(). getLinkString() and the add-link
     * handler instead use the static table of EventsListReminderAddLinksTableClass.
     */
    public static EventsListReminderAddLinksTableClass table;
    /**
     * Set by addTimeSpinners(). dayBeforeSpinner stays null in edit mode.
     */
    private JSpinner timeSpinner;
    private JSpinner dayBeforeSpinner;
    private String date;
    private String event;
    /**
     * These three arrays line up by row and are rebuilt together by getAdmins() for the group last
     * loaded.
     */
    private Object[][] arrayAdmins;
    private int[] adminIDs;
    private String[] adminsString;
    private int reminderID;
    private int eventID;
    private boolean hasReminders;
    /**
     * Group keys in the same order as the rows of listAdminGroups. They are filled in ini() before
     * any selection.
     */
    private ArrayList<String> adminGroups = new ArrayList<String>();
    /**
     * Set by AdminGroupsListSelectionHandler before each load. It is read when a GetAdminsTask is
     * created and by save().
     */
    private String adminGroup;
    /**
     * These stay empty for a new reminder. In edit mode they hold the stored group key and admin
     * IDs for GetAdminsTask to reselect.
     */
    private String editDataAdminGroup = "";
    private String editDataAdminString = "";
    private boolean edit;
    /**
     * Set by the type-2 preset and cleared by the done() of the newest task after it applies the
     * preset admin rows.
     */
    private boolean addsSelected = false;
    /**
     * The field is volatile because it is written on the event thread and read by worker threads
     * and in done() to find out whether a task is still the newest.
     */
    private volatile GetAdminsTask adminsTask;
    /**
     * Shared by all GetAdminsTask instances of this dialog so that only one of them runs
     * getAdmins() at a time.
     */
    private final Object adminsLock = new Object();
    private String bulkIDs;
    private boolean isBulk = false;
    /**
     * 0 means custom date and 1 means event date. It is only changed by checkBulkMode() and only
     * read by save() in bulk mode.
     */
    private int bulkMode = 0;    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextArea areaComment;
    private JButton buttonAddLink;
    private JButton buttonCancel;
    private ButtonGroup buttonGroup;
    private JButton buttonSave;
    private JCheckBox checkboxRemindBefore;
    private JComboBox comboBulkDays;
    private JComboBox comboBulkPlusMinus;
    private JComboBox comboType;
    private JDateChooser fieldDate;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JLabel labelBulkModus;
    private JLabel labelEvent;
    private JLabel labelTime;
    private JList listAdminGroups;
    private JList listAdmins;
    private JScrollPane paneTableLinks;
    private JPanel panelBackground;
    private JPanel panelDayBeforeTime;
    private JPanel panelReminder;
    private JPanel panelTime;
    private JRadioButton radioBulkCustomDate;
    private JRadioButton radioBulkEventDate;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
}
