/*
 * Shows a dialog for moving one city to another country: the user picks a country, the change is
 * sent to a server, and the city table is updated. The constructor builds the components, fills
 * the combo box through fct.genCountriesCombo, and keeps the city id, table row and previous
 * country name. Both buttons share one listener that switches on the action command. The save path
 * fills an XML template, posts it through PhpPostConnect, and writes the new name into column 2 of
 * CitiesTableClass.table only when the server answers "OK". comboCountries and countryIds are
 * static, so each new dialog replaces the values left by the previous one.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class CitiesEditCountries extends JDialog {

    /**
     * row is the table row that is rewritten after a successful save; country is the currently
     * stored name, used both to preselect the combo entry and later to detect whether anything
     * changed.
     */
    public CitiesEditCountries(Frame parent, boolean modal, int cityId, String city, String country, int row) {
        super(parent, modal);
        // Must run before genCountriesCombo, because initComponents is where comboCountries is
        // created.
        initComponents();

        this.setTitle("Land für " + city + " editieren");
        fct.loadProgramIconAWT((Frame) this.getOwner());
        this.setResizable(false);
        // The returned ids are read by combo index in butActSave, so entry i of the combo must
        // correspond to countryIds[i].
        countryIds = fct.genCountriesCombo(country, comboCountries, 0);

        cID = cityId;
        rowEdit = row;
        countryEdit = country;

        // These strings must match the case labels in ButtonActionListener; renaming one without
        // the other makes the button do nothing.
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");

        ActionListener myActListen = new ButtonActionListener();
        buttonSave.addActionListener(myActListen);
        buttonCancel.addActionListener(myActListen);

        buttonCancel.requestFocus();
    }

    private void initComponents() {

        panelEditCountry = new JPanel();
        buttonSave = new JButton();
        buttonCancel = new JButton();
        panelCountry = new JPanel();
        comboCountries = new JComboBox<>();

        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setName("Form");

        panelEditCountry.setName("panelEditCountry");

        // Button texts and the border title come from the resource map of this class, using keys
        // built from the component name plus a property suffix.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(CitiesEditCountries.class);
        buttonSave.setText(resourceMap.getString("buttonSave.text"));
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave");
        buttonSave.setPreferredSize(new Dimension(84, 23));

        buttonCancel.setText(resourceMap.getString("buttonCancel.text"));
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel");
        buttonCancel.setPreferredSize(new Dimension(84, 23));

        panelCountry.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelCountry.border.title")));
        panelCountry.setName("panelCountry");

        comboCountries.setName("comboCountries");

        GroupLayout panelCountryLayout = new GroupLayout(panelCountry);
        panelCountry.setLayout(panelCountryLayout);
        // The trailing container gap prefers 230 pixels and may grow, so the combo keeps its
        // preferred width and the spare room goes to the right.
        panelCountryLayout.setHorizontalGroup(
                panelCountryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelCountryLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(comboCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(230, Short.MAX_VALUE))
        );
        panelCountryLayout.setVerticalGroup(
                panelCountryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelCountryLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(comboCountries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(20, Short.MAX_VALUE))
        );

        GroupLayout panelEditCountryLayout = new GroupLayout(panelEditCountry);
        panelEditCountry.setLayout(panelEditCountryLayout);
        panelEditCountryLayout.setHorizontalGroup(
                panelEditCountryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelEditCountryLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelEditCountryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(panelCountry, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.TRAILING, panelEditCountryLayout.createSequentialGroup()
                                                .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap())
        );
        panelEditCountryLayout.setVerticalGroup(
                panelEditCountryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelEditCountryLayout.createSequentialGroup()
                                .addGap(11, 11, 11)
                                .addComponent(panelCountry, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(11, 11, 11)
                                .addGroup(panelEditCountryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelEditCountry, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelEditCountry, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog from the preferred sizes above; the constructor then makes it
        // non-resizable, so this packed size is the final one.
        pack();
    }


    class ButtonActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The wait cursor covers the whole synchronous save, including the server request, and
            // is reset after the switch returns.
            fct.setWaitCursor(panelEditCountry);
            // Any command other than "save" or "cancel" falls through without closing the dialog.
            switch (e.getActionCommand()) {
                case "save":
                    butActSave();
                    break;
                case "cancel":
                    dispose();
                    break;
            }
            fct.setDefaultCursor(panelEditCountry);
        }
    }


    private void butActSave() {
        String countryName = comboCountries.getSelectedItem().toString();
        // If the selection equals the previous country (for example it still shows the preselected
        // name), no request is sent and the dialog only closes.
        if (!countryName.equals(countryEdit)) {
            int index = comboCountries.getSelectedIndex();
            // The selected position picks the id, for example index 3 yields countryIds[3], which
            // depends on the order set up by genCountriesCombo.
            int countryID = countryIds[index];

            xmlClass xml = new xmlClass(0);
            String dataSet = "";
            dataSet = xml.getEditCityOfCountryXml();
            // replaceAll treats its second argument as regex replacement text, so a '$' or a
            // backslash in a country name is interpreted rather than copied literally.
            dataSet = dataSet.replaceAll("%%%cityID%%%", cID + "");
            dataSet = dataSet.replaceAll("%%%countryID%%%", countryID + "");
            dataSet = dataSet.replaceAll("%%%countryOld%%%", countryEdit);
            dataSet = dataSet.replaceAll("%%%countryNew%%%", countryName);

            // The filled data set is wrapped in the XML head and the data-set begin and end
            // markers to form one document.
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();

            // The whole XML document is sent URL-encoded; the server only reports
            // success by answering exactly "OK", and any other answer leaves the table untouched
            // while the dialog still closes.
            String result = con.MakeUrlRequest("action=EditCountryOfCity&&xml=" + xml.utf8_encode(xmlFile));
            if (result.equals("OK")) {
                // Column 2 of the shared table receives the new name with a leading space
                // prepended.
                CitiesTableClass.table.setValueAt(" " + countryName, rowEdit, 2);
            }
        }
        // Reached on every path: unchanged selection, failed request or successful update.
        dispose();
    }


    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();

    private JButton buttonCancel;
    private JButton buttonSave;
    /**
     * Static, so code outside this dialog can reach the combo, and a newly constructed dialog
     * replaces it.
     */
    public static JComboBox comboCountries;
    private JPanel panelCountry;
    private JPanel panelEditCountry;
    /**
     * Parallel to the combo entries and reassigned by every constructor call.
     */
    public static int[] countryIds;
    /**
     * Server id of the edited city, inserted into the %%%cityID%%% placeholder.
     */
    private int cID;
    private int rowEdit;
    /**
     * Name shown before editing; it is compared with the selection and sent as %%%countryOld%%%.
     */
    private String countryEdit;
}
