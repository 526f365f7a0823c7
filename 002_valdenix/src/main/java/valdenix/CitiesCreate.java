/*
 * Dialog that collects a city name in twelve languages plus a country and sends them as a
 * CreateCity request. The constructor builds one text field per entry of LANGS and fills the
 * country combo. butActSave checks the input, fills the getCitiesCreateXml template, and on the
 * reply "OK" reloads the city list of Cities and closes.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog zum Anlegen einer neuen Stadt: Name in 12 Sprachen und Land.
 */
public class CitiesCreate extends JDialog {

    /** Sprachen in der Reihenfolge der Felder; die Kürzel sind die Marker von getCitiesCreateXml. */
    private static final String[] LANGS = {"Deutsch", "Englisch", "Französisch", "Holländisch", "Tschechisch", "Italienisch",
        "Spanisch", "Portugiesisch", "Polnisch", "Türkisch", "Russisch", "Arabisch"};
    /**
     * MARKERS[i] is replaced with the text of fields[i], whose label is LANGS[i]. Both arrays and
     * fields must keep the same length of twelve.
     */
    private static final String[] MARKERS = {"ger", "eng", "fr", "dutch", "czech", "it", "esp", "port", "pol", "tur", "rus", "ar"};

    public CitiesCreate(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Neue Stadt anlegen");
        setResizable(false);
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 3));
        form.setBorder(BorderFactory.createTitledBorder("Stadt"));
        for (int i = 0; i < LANGS.length; i++) {
            // fields and the other members are declared below the constructor, but Java runs field
            // initializers before the constructor body, so they already exist here.
            fields[i] = new JTextField(20);
            form.add(new JLabel(LANGS[i] + ":"));
            form.add(fields[i]);
        }
        form.add(new JLabel("Land:"));
        form.add(comboCountries);
        // genCountriesCombo fills the combo and returns one country ID per combo index; the check
        // in butActSave relies on that alignment.
        countryIds = fct.genCountriesCombo("", comboCountries, 1);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonSave);
        buttons.add(buttonCancel);
        buttonSave.addActionListener(e -> butActSave());
        buttonCancel.addActionListener(e -> dispose());

        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** Prüft die Eingaben, sendet CreateCity und lädt bei "OK" die Städteliste neu. */
    private void butActSave() {
        // Only the German name is required; the other languages may stay empty and are sent as
        // empty strings.
        if (fields[0].getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Bitte einen deutschen Namen angeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int sel = comboCountries.getSelectedIndex();
        // sel is -1 when the combo is empty, and an entry whose ID is 0 counts as no country
        // chosen.
        if (sel < 0 || countryIds[sel] == 0) {
            JOptionPane.showMessageDialog(this, "Bitte ein Land wählen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        xmlClass xml = new xmlClass(0);
        String dataSet = xml.getCitiesCreateXml();
        for (int i = 0; i < MARKERS.length; i++) {
            // String.replace treats both marker and text literally, so $ or \ in a name needs no
            // quoting.
            dataSet = dataSet.replace("%%%" + MARKERS[i] + "%%%", fields[i].getText().trim());
        }
        dataSet = dataSet.replace("%%%countryID%%%", countryIds[sel] + "");
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        String result = con.MakeUrlRequest("action=CreateCity&xml=" + xml.utf8_encode(xmlFile));
        // Any reply other than "OK" is shown in the error box, including the "" that
        // MakeUrlRequest returns when the server cannot be reached. The dialog then stays open
        // with its input.
        if (result.equals("OK")) {
            Cities.loadCityList();
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Stadt existiert bereits: " + result, "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    private JTextField[] fields = new JTextField[12];
    private JComboBox<String> comboCountries = new JComboBox<>();
    private int[] countryIds;
    private JButton buttonSave = new JButton("Speichern");
    private JButton buttonCancel = new JButton("Abbrechen");
}
