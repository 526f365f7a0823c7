/*
 * A Swing dialog lets the user switch on any of five option groups for the events named in an ID
 * string, then sends the chosen settings to a server. In ini(), each group gets a header checkbox
 * whose listener calls togglePanel with a mode number from 0 to 4. togglePanel enables or disables
 * that panel's controls, stores the group's on/off state in a boolean field and keeps Save enabled
 * only while at least one of those fields is true. save() reads the five fields and the controls
 * of the groups that are on, fills the placeholders of a template from xmlClass, wraps the result
 * in the XML head and data-set markers, and posts it through PhpPostConnect. On an exact "OK"
 * reply it has EventsList reload and then closes; any other reply leaves the dialog open.
 */
package valdenix;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The five boolean fields at the end of the class are the state that save() uses to decide which
 * groups to send. A group's radio buttons, checkboxes, text field or combo box are read only while
 * its field is true, whatever values they hold.
 */
public class EventsListEditOptions extends javax.swing.JDialog {

    /** Creates new form EventsListEditOptions */
    public EventsListEditOptions(java.awt.Frame parent, boolean modal, String IDs) {
        // modal is passed straight to JDialog, so a true value blocks input to the parent frame
        // until this dialog is disposed.
        super(parent, modal);
        // initComponents has to run before ini(), because it creates every panel, radio button,
        // checkbox and the Save button that ini() and togglePanel use; calling ini() earlier would
        // hit null fields.
        initComponents();
        // Locks the size that pack() gave the dialog at the end of initComponents.
        this.setResizable(false);
        this.setTitle("Optionen editieren");
        // IDs is stored as given and used only in save(), where it replaces %%%ids%%%; it is not
        // checked for null or empty here.
        ids = IDs;
        ini();
    }

    /**
     * Repeats one pattern five times. A header checkbox starts unchecked, is passed with its panel
     * into a ComponentTitledBorder that becomes the panel's border, and gets a listener that
     * forwards clicks to togglePanel with the group's mode: 0 personal, 1 promoter info, 2
     * exclude, 3 subtitle, 4 waiting time. Each block ends with one togglePanel call while the box
     * is still unchecked. That call disables the panel's controls and sets the flag to false, so
     * the dialog opens with every group off and Save disabled.
     */
    private void ini() {

        // Personalisierung //
        final JCheckBox checkBoxPersonal = new JCheckBox("Personalisierung", false);
        checkBoxPersonal.setFocusPainted(false);
        ComponentTitledBorder componentBorderPersonal = new ComponentTitledBorder(checkBoxPersonal, panelPersonal,
          BorderFactory.createTitledBorder(""));
        // The checkbox is final so the anonymous listener can capture it. togglePanel reads its
        // current selection rather than taking anything from the event, so a click and a
        // programmatic setSelected followed by togglePanel behave the same.
        checkBoxPersonal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                togglePanel(checkBoxPersonal, panelPersonal, 0);
            }
        });
        panelPersonal.setBorder(componentBorderPersonal);
        // RadioButtons //
        radioPersonalOff.setSelected(true);
        // The off branch of mode 0 also selects radioPersonalOff, so this call and the setSelected
        // just above lead to the same radio being chosen.
        togglePanel(checkBoxPersonal, panelPersonal, 0);

        // Veranstalter-Info //
        final JCheckBox checkBoxExcludePromoterInfo = new JCheckBox("Veranstalter-Info (!AGB)", false);
        checkBoxExcludePromoterInfo.setFocusPainted(false);
        ComponentTitledBorder componentBorderExcludePromoterInfo = new ComponentTitledBorder(checkBoxExcludePromoterInfo, panelExcludePromoterInfo,
          BorderFactory.createTitledBorder(""));
        checkBoxExcludePromoterInfo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                togglePanel(checkBoxExcludePromoterInfo, panelExcludePromoterInfo, 1);
            }
        });
        panelExcludePromoterInfo.setBorder(componentBorderExcludePromoterInfo);
        // RadioButtons //
        radioExcludePromoterInfoOff.setSelected(true);
        // The off branch of mode 1 selects radioExcludePromoterInfoOn, so after this call that
        // radio, not the Off radio chosen just above, is the selected one in its ButtonGroup.
        togglePanel(checkBoxExcludePromoterInfo, panelExcludePromoterInfo, 1);

        // Ausschluss //
        final JCheckBox checkBoxExclude = new JCheckBox("Nur eigene Tickets anzeigen", false);
        checkBoxExclude.setFocusPainted(false);
        ComponentTitledBorder componentBorderExclude = new ComponentTitledBorder(checkBoxExclude, panelExclude,
          BorderFactory.createTitledBorder(""));
        checkBoxExclude.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                togglePanel(checkBoxExclude, panelExclude, 2);
            }
        });
        panelExclude.setBorder(componentBorderExclude);
        // RadioButtons, Checkboxen //
        radioExcludeOff.setSelected(true);
        // The off branch of mode 2 reselects radioExcludeOff and clears both exclusion checkboxes.
        // The loop over the panel's children, which include those checkboxes and the separator,
        // leaves them disabled.
        togglePanel(checkBoxExclude, panelExclude, 2);

        // Untertitel
        final JCheckBox checkBoxSubtitle = new JCheckBox("Untertitel", false);
        checkBoxSubtitle.setFocusPainted(false);
        ComponentTitledBorder componentBorderSubtitle = new ComponentTitledBorder(checkBoxSubtitle, panelSubtitle,
          BorderFactory.createTitledBorder(""));
        checkBoxSubtitle.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                togglePanel(checkBoxSubtitle, panelSubtitle, 3);
            }
        });
        // The subtitle group has no radio buttons to preset, so the togglePanel call below only
        // disables jLabel1 and fieldSubtitle and clears the subtitle flag; the text already in the
        // field stays.
        panelSubtitle.setBorder(componentBorderSubtitle);
        // init //
        togglePanel(checkBoxSubtitle, panelSubtitle, 3);

        // Wartezeit
        final JCheckBox checkBoxWaitingTime = new JCheckBox("Wartezeit", false);
        checkBoxWaitingTime.setFocusPainted(false);
        ComponentTitledBorder componentBorderWaitingTime = new ComponentTitledBorder(checkBoxWaitingTime, panelWaitingTime,
          BorderFactory.createTitledBorder(""));
        checkBoxWaitingTime.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                togglePanel(checkBoxWaitingTime, panelWaitingTime, 4);
            }
        });
        // As with subtitle, the togglePanel call below only disables jLabel2 and comboWaitingTime
        // and clears the flag; the combo keeps its selected entry.
        panelWaitingTime.setBorder(componentBorderWaitingTime);
        // init //
        togglePanel(checkBoxWaitingTime, panelWaitingTime, 4);

    }

    /**
     * Brings one group in line with its header checkbox. First every direct child of the panel
     * gets the checkbox's selected state as its enabled state. Then the branch for the mode sets
     * that group's flag and, when switching off, resets its controls to a fixed default. A mode
     * outside 0 to 4 only runs the enable loop and the Save check. Save is recomputed from all
     * five flags on every call: turning on subtitle alone enables it, and turning subtitle off
     * again while the others are off disables it.
     */
    private void togglePanel(JCheckBox box, JPanel panel, int mode) {
        boolean enable = box.isSelected();
        // getComponents returns only direct children. Each group's controls are added straight to
        // its own panel by GroupLayout in initComponents, so this single loop reaches all of them,
        // labels included.
        Component[] comp = panel.getComponents();
        for(int i=0; i<comp.length; i++) {
            comp[i].setEnabled(enable);
        }
        // Personalisierung an / aus //
        if(mode == 0) {
            if(enable) {
                personal = true;
            } else {
                personal = false;
                radioPersonalOff.setSelected(true);
            }
        }
        // Veranstalter-Info an / aus //
        if(mode == 1) {
            if(enable) {
                excludePromoterInfo = true;
            } else {
                excludePromoterInfo = false;
                radioExcludePromoterInfoOn.setSelected(true);
            }
        }
        // Ausschluss an / aus //
        if(mode == 2) {
            if(enable) {
                // The loop has just enabled every child, so the two exclusion checkboxes are
                // disabled again here. They become usable only when radioExcludeOn is chosen.
                // Because switching the group off always selects radioExcludeOff, the Off radio is
                // the one selected on re-enable, which matches the disabled checkboxes.
                exclude = true;
                // Checkboxen von der Auswahl entfernen //
                checkboxExclAlltickets.setEnabled(false);
                checkboxExclBroker.setEnabled(false);
            } else {
                exclude = false;
                radioExcludeOff.setSelected(true);
                // With both boxes cleared, save() computes 0 for this group if it is switched on
                // again without picking radioExcludeOn.
                checkboxExclAlltickets.setSelected(false);
                checkboxExclBroker.setSelected(false);
            }
        }
        // Untertitel an / aus //
        if(mode == 3) {
            if(enable) {
                subtitle = true;
            } else {
                subtitle = false;
            }
        }
        // Wartezeit an / aus //
        if(mode == 4) {
            if(enable) {
                waitingTime = true;
            } else {
                waitingTime = false;
            }
        }
        // Speichern Button //
        if(!personal && !excludePromoterInfo && !exclude && !subtitle && !waitingTime) {
            // Reached only when all five flags are false. After the last init call in ini() this
            // holds, so the dialog opens with Save disabled.
            buttonSave.setEnabled(false);
        } else {
            buttonSave.setEnabled(true);
        }
    }

    /**
     * Builds the request in a fixed order. It takes the template from xmlClass and substitutes the
     * IDs. For each group whose flag is true it substitutes that group's value placeholder.
     * Finally it substitutes the five on/off placeholders with "on" or "off". The value
     * placeholder of a group that is off stays in the text unreplaced. replaceAll treats each
     * placeholder as a regular expression; % and letters have no special meaning there, so each
     * pattern matches its text literally.
     */
    private void save() {
        xmlClass xml = new xmlClass(0);
        // All five start as "off" and change to "on" only inside the branch of a group whose flag
        // is set.
        String personalVal = "off";
        String excludePromoterInfoVal = "off";
        String excludeVal = "off";
        String subtitleVal = "off";
        String waitingTimeVal = "off";

        String dataSet = xml.getEditEventOptionsXml();
        dataSet = dataSet.replaceAll("%%%ids%%%", ids);

        // Personalisierung //
        if(personal) {
            personalVal = "on";
            // Sends 1 when radioPersonalOn is selected, otherwise 0; the two radios share
            // buttonGroupPersonal, so choosing one deselects the other.
            int val = radioPersonalOn.isSelected() ? 1 : 0;
            dataSet = dataSet.replaceAll("%%%personalValue%%%", val+"");
        }
        // Veranstalter-Info ausschliessen //
        if(excludePromoterInfo) {
            excludePromoterInfoVal = "on";
            // Sends 1 when radioExcludePromoterInfoOn is selected, otherwise 0. The off branch of
            // togglePanel mode 1 preselects that radio, so it gives 1 unless the user picks the
            // other radio.
            int val = radioExcludePromoterInfoOn.isSelected() ? 1 : 0;
            dataSet = dataSet.replaceAll("%%%excludePromoterInfoValue%%%", val+"");
        }
        // Ausschluss //
        if(exclude) {
            excludeVal = "on";
            // Encodes the two checkboxes as one number: 0 when neither is ticked, 1 for
            // checkboxExclAlltickets only, 2 for checkboxExclBroker only, 3 for both. For example,
            // with only Broker ticked the outer test passes, the both-test fails, the Alltickets
            // test fails, and val becomes 2. The radios are not read here; their handlers only set
            // the checkboxes.
            int val = 0;
            if(checkboxExclAlltickets.isSelected() || checkboxExclBroker.isSelected()) {
                if(checkboxExclAlltickets.isSelected() && checkboxExclBroker.isSelected()) {
                    val = 3;
                } else {
                    if(checkboxExclAlltickets.isSelected()) {
                        val = 1;
                    } else {
                        val = 2;
                    }
                }
            }
            dataSet = dataSet.replaceAll("%%%excludeValue%%%", val+"");
        }
        // Untertitel //
        if(subtitle) {
            subtitleVal = "on";
            // trim removes leading and trailing whitespace, so a field holding only spaces sends
            // an empty subtitle.
            String val = fieldSubtitle.getText().trim();
            // Eingabetext woertlich einsetzen ($ und \ nicht als Gruppenbezug deuten) //
            dataSet = dataSet.replaceAll("%%%subtitleValue%%%", Matcher.quoteReplacement(xml.utf8_encode(val)));
        }
        // Wartezeit //
        if(waitingTime) {
            waitingTimeVal = "on";
            // Sends the combo's position, not its text: 0 for the first model entry and 1 for the
            // second. Like the subtitle, it is passed through xml.utf8_encode before substitution.
            String val = comboWaitingTime.getSelectedIndex()+"";
            dataSet = dataSet.replaceAll("%%%waitingTimeValue%%%", (xml.utf8_encode(val)));
        }

        // The on/off placeholders are substituted after the value placeholders. None of these
        // patterns occurs inside another, because each name is followed directly by %%%, so the
        // two passes do not interfere.
        dataSet = dataSet.replaceAll("%%%personal%%%", personalVal);
        dataSet = dataSet.replaceAll("%%%excludePromoterInfo%%%", excludePromoterInfoVal);
        dataSet = dataSet.replaceAll("%%%exclude%%%", excludeVal);
        dataSet = dataSet.replaceAll("%%%subtitle%%%", subtitleVal);
        dataSet = dataSet.replaceAll("%%%waitingTime%%%", waitingTimeVal);

        // The filled template is placed between xmlHead, xmlDataSetBegin and xmlDataSetEnd, all
        // from the same xmlClass instance that supplied the template.
        String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd();
        System.out.println(xmlFile);
        // The XML is appended to the request string as it is; the reply is then compared with
        // "OK".
        String result = con.MakeUrlRequest("action=EditEventOptions&&xml="+xmlFile);
        System.out.println(result);

        // Only an exact "OK" reply reloads the list and closes the dialog. Any other reply,
        // including error text, leaves the dialog open with its settings, so the user can save
        // again or cancel. equals is called on result, so result has to be non-null here.
        if(result.equals("OK")) {
            // EventsList.reload is set before loadEvents() runs, and dispose() comes last, so the
            // dialog closes only after the reload call has returned.
            EventsList.reload = true;
            EventsList.loadEvents();
            this.dispose();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Each ButtonGroup makes its pair of radio buttons mutually exclusive. The two exclusion
        // checkboxes are not grouped, so both can be ticked at once, which save() encodes as 3.
        buttonGroupPersonal = new javax.swing.ButtonGroup();
        buttonGroupExclude = new javax.swing.ButtonGroup();
        buttonGroupExcludePromoterInfo = new javax.swing.ButtonGroup();
        panelBackground = new javax.swing.JPanel();
        panelPersonal = new javax.swing.JPanel();
        radioPersonalOn = new javax.swing.JRadioButton();
        radioPersonalOff = new javax.swing.JRadioButton();
        panelExcludePromoterInfo = new javax.swing.JPanel();
        radioExcludePromoterInfoOff = new javax.swing.JRadioButton();
        radioExcludePromoterInfoOn = new javax.swing.JRadioButton();
        panelExclude = new javax.swing.JPanel();
        radioExcludeOn = new javax.swing.JRadioButton();
        radioExcludeOff = new javax.swing.JRadioButton();
        checkboxExclAlltickets = new javax.swing.JCheckBox();
        checkboxExclBroker = new javax.swing.JCheckBox();
        jSeparator1 = new javax.swing.JSeparator();
        panelSubtitle = new javax.swing.JPanel();
        fieldSubtitle = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        panelWaitingTime = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        comboWaitingTime = new javax.swing.JComboBox<>();
        buttonSave = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();

        // Closing the window disposes the dialog without calling save(), the same as buttonCancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelPersonal.setName("panelPersonal"); // NOI18N

        buttonGroupPersonal.add(radioPersonalOn);
        // The texts of the radios, checkboxes, labels, text field and buttons are looked up in
        // this class's resource map under "<name>.text" keys, so their wording lives in that
        // resource and not in this code.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(EventsListEditOptions.class);
        radioPersonalOn.setText(resourceMap.getString("radioPersonalOn.text")); // NOI18N
        radioPersonalOn.setFocusPainted(false);
        radioPersonalOn.setName("radioPersonalOn"); // NOI18N

        buttonGroupPersonal.add(radioPersonalOff);
        radioPersonalOff.setText(resourceMap.getString("radioPersonalOff.text")); // NOI18N
        radioPersonalOff.setFocusPainted(false);
        radioPersonalOff.setName("radioPersonalOff"); // NOI18N

        javax.swing.GroupLayout panelPersonalLayout = new javax.swing.GroupLayout(panelPersonal);
        panelPersonal.setLayout(panelPersonalLayout);
        panelPersonalLayout.setHorizontalGroup(
            panelPersonalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPersonalLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelPersonalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(radioPersonalOn, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(radioPersonalOff, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(212, Short.MAX_VALUE))
        );
        panelPersonalLayout.setVerticalGroup(
            panelPersonalLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPersonalLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(radioPersonalOn)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(radioPersonalOff)
                .addContainerGap())
        );

        panelExcludePromoterInfo.setName("panelExcludePromoterInfo"); // NOI18N

        buttonGroupExcludePromoterInfo.add(radioExcludePromoterInfoOff);
        radioExcludePromoterInfoOff.setText(resourceMap.getString("radioExcludePromoterInfoOff.text")); // NOI18N
        radioExcludePromoterInfoOff.setFocusPainted(false);
        radioExcludePromoterInfoOff.setName("radioExcludePromoterInfoOff"); // NOI18N

        buttonGroupExcludePromoterInfo.add(radioExcludePromoterInfoOn);
        radioExcludePromoterInfoOn.setText(resourceMap.getString("radioExcludePromoterInfoOn.text")); // NOI18N
        radioExcludePromoterInfoOn.setFocusPainted(false);
        radioExcludePromoterInfoOn.setName("radioExcludePromoterInfoOn"); // NOI18N

        javax.swing.GroupLayout panelExcludePromoterInfoLayout = new javax.swing.GroupLayout(panelExcludePromoterInfo);
        panelExcludePromoterInfo.setLayout(panelExcludePromoterInfoLayout);
        panelExcludePromoterInfoLayout.setHorizontalGroup(
            panelExcludePromoterInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelExcludePromoterInfoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelExcludePromoterInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(radioExcludePromoterInfoOff, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(radioExcludePromoterInfoOn, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(160, Short.MAX_VALUE))
        );
        panelExcludePromoterInfoLayout.setVerticalGroup(
            panelExcludePromoterInfoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelExcludePromoterInfoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(radioExcludePromoterInfoOff)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(radioExcludePromoterInfoOn)
                .addContainerGap())
        );

        panelExclude.setName("panelExclude"); // NOI18N

        buttonGroupExclude.add(radioExcludeOn);
        radioExcludeOn.setText(resourceMap.getString("radioExcludeOn.text")); // NOI18N
        radioExcludeOn.setFocusPainted(false);
        radioExcludeOn.setName("radioExcludeOn"); // NOI18N
        // Apart from the header checkbox that togglePanel handles, the two exclusion radios have
        // their own listeners. These tick, clear, enable or disable the two exclusion checkboxes.
        radioExcludeOn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioExcludeOnActionPerformed(evt);
            }
        });

        buttonGroupExclude.add(radioExcludeOff);
        radioExcludeOff.setText(resourceMap.getString("radioExcludeOff.text")); // NOI18N
        radioExcludeOff.setFocusPainted(false);
        radioExcludeOff.setName("radioExcludeOff"); // NOI18N
        radioExcludeOff.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radioExcludeOffActionPerformed(evt);
            }
        });

        // The exclusion checkboxes have no listeners; their state is only read in save().
        checkboxExclAlltickets.setText(resourceMap.getString("checkboxExclAlltickets.text")); // NOI18N
        checkboxExclAlltickets.setFocusPainted(false);
        checkboxExclAlltickets.setName("checkboxExclAlltickets"); // NOI18N

        checkboxExclBroker.setText(resourceMap.getString("checkboxExclBroker.text")); // NOI18N
        checkboxExclBroker.setFocusPainted(false);
        checkboxExclBroker.setName("checkboxExclBroker"); // NOI18N

        jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSeparator1.setName("jSeparator1"); // NOI18N

        javax.swing.GroupLayout panelExcludeLayout = new javax.swing.GroupLayout(panelExclude);
        panelExclude.setLayout(panelExcludeLayout);
        panelExcludeLayout.setHorizontalGroup(
            panelExcludeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelExcludeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelExcludeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(radioExcludeOn, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(radioExcludeOff, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 9, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addGroup(panelExcludeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(checkboxExclAlltickets, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxExclBroker))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelExcludeLayout.setVerticalGroup(
            panelExcludeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelExcludeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelExcludeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jSeparator1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelExcludeLayout.createSequentialGroup()
                        .addComponent(checkboxExclAlltickets)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(checkboxExclBroker))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelExcludeLayout.createSequentialGroup()
                        .addComponent(radioExcludeOn)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(radioExcludeOff)))
                .addContainerGap())
        );

        panelSubtitle.setName("panelSubtitle"); // NOI18N

        fieldSubtitle.setText(resourceMap.getString("fieldSubtitle.text")); // NOI18N
        fieldSubtitle.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldSubtitle.setName("fieldSubtitle"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        javax.swing.GroupLayout panelSubtitleLayout = new javax.swing.GroupLayout(panelSubtitle);
        panelSubtitle.setLayout(panelSubtitleLayout);
        panelSubtitleLayout.setHorizontalGroup(
            panelSubtitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSubtitleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSubtitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(fieldSubtitle, javax.swing.GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelSubtitleLayout.setVerticalGroup(
            panelSubtitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSubtitleLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSubtitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelWaitingTime.setName("panelWaitingTime"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        // The order of the entries matters: save() sends getSelectedIndex, so reordering or
        // inserting entries changes the number sent for a given choice.
        comboWaitingTime.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Standard", "Keine" }));
        comboWaitingTime.setFocusable(false);
        comboWaitingTime.setName("comboWaitingTime"); // NOI18N

        javax.swing.GroupLayout panelWaitingTimeLayout = new javax.swing.GroupLayout(panelWaitingTime);
        panelWaitingTime.setLayout(panelWaitingTimeLayout);
        panelWaitingTimeLayout.setHorizontalGroup(
            panelWaitingTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelWaitingTimeLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelWaitingTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(comboWaitingTime, 0, 241, Short.MAX_VALUE)
                    .addComponent(jLabel2))
                .addContainerGap())
        );
        panelWaitingTimeLayout.setVerticalGroup(
            panelWaitingTimeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelWaitingTimeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboWaitingTime, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(124, 25));
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(124, 25));
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelWaitingTime, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelPersonal, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelExcludePromoterInfo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelExclude, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelSubtitle, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelPersonal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelExcludePromoterInfo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelExclude, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelSubtitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelWaitingTime, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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

        // pack sizes the dialog to the layouts' preferred sizes; the constructor then makes the
        // dialog non-resizable at that size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCancelActionPerformed
        // Closes without sending anything; the flags and the values in the fields are dropped
        // along with the dialog.
        this.dispose();
    }//GEN-LAST:event_buttonCancelActionPerformed

    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed
        // This can only be clicked while togglePanel keeps Save enabled, that is, while at least
        // one group is on.
        save();
    }//GEN-LAST:event_buttonSaveActionPerformed

    private void radioExcludeOffActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioExcludeOffActionPerformed
        // Clears and disables both exclusion checkboxes, so save() sends 0 for the exclude value
        // while this radio is chosen.
        checkboxExclAlltickets.setSelected(false);
        checkboxExclBroker.setSelected(false);
        checkboxExclAlltickets.setEnabled(false);
        checkboxExclBroker.setEnabled(false);
    }//GEN-LAST:event_radioExcludeOffActionPerformed

    private void radioExcludeOnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radioExcludeOnActionPerformed
        // Ticks checkboxExclAlltickets so that choosing this radio gives at least 1 in save().
        // checkboxExclBroker is enabled but keeps its current state, which is cleared if the Off
        // radio or togglePanel reset it before.
        checkboxExclAlltickets.setSelected(true);
        checkboxExclAlltickets.setEnabled(true);
        checkboxExclBroker.setEnabled(true);
    }//GEN-LAST:event_radioExcludeOnActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonCancel;
    private javax.swing.ButtonGroup buttonGroupExclude;
    private javax.swing.ButtonGroup buttonGroupExcludePromoterInfo;
    private javax.swing.ButtonGroup buttonGroupPersonal;
    private javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkboxExclAlltickets;
    private javax.swing.JCheckBox checkboxExclBroker;
    private javax.swing.JComboBox<String> comboWaitingTime;
    private javax.swing.JTextField fieldSubtitle;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelExclude;
    private javax.swing.JPanel panelExcludePromoterInfo;
    private javax.swing.JPanel panelPersonal;
    private javax.swing.JPanel panelSubtitle;
    private javax.swing.JPanel panelWaitingTime;
    private javax.swing.JRadioButton radioExcludeOff;
    private javax.swing.JRadioButton radioExcludeOn;
    private javax.swing.JRadioButton radioExcludePromoterInfoOff;
    private javax.swing.JRadioButton radioExcludePromoterInfoOn;
    private javax.swing.JRadioButton radioPersonalOff;
    private javax.swing.JRadioButton radioPersonalOn;
    // End of variables declaration//GEN-END:variables

    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Set only by togglePanel mode 0. When true, save() sends "on" and the personal radio value.
     */
    private boolean personal = false;
    /**
     * Set only by togglePanel mode 1. When true, save() sends "on" and the promoter-info radio
     * value.
     */
    private boolean excludePromoterInfo = false;
    /**
     * Set only by togglePanel mode 2. When true, save() sends "on" and the 0 to 3 code taken from
     * the two exclusion checkboxes.
     */
    private boolean exclude = false;
    /**
     * Set only by togglePanel mode 3. When true, save() sends "on" and the trimmed, encoded text
     * of fieldSubtitle.
     */
    private boolean subtitle = false;
    /**
     * Set only by togglePanel mode 4. When true, save() sends "on" and the combo's selected index.
     */
    private boolean waitingTime = false;
    /**
     * The ID string exactly as the constructor received it; save() uses it as the replacement text
     * for %%%ids%%%.
     */
    private String ids;

}
