/*
 * Edits one default ticket category as twelve text fields, one per language, and saves it through
 * EditTicketDefaultCategories. When catID is not 0, the fields are filled from row 0 of
 * GetDefaultCategoryByID, with column x going to field x. Saving requires the first two fields. It
 * substitutes the ID, the texts, the venue map ID and the venue ID into the template from
 * getEditTicketDefaultCategoriesXml, then sends it with the index selected in
 * TicketDefaultCategories.comboCatType. On OK the dialog closes and the shared table is reloaded.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.regex.Matcher;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog to create (catID 0) or edit a default ticket category in its twelve languages. A new
 * category gets the type chosen in TicketDefaultCategories; after saving, that dialog's table is
 * loaded again.
 */
public class TicketDefaultCategoriesCreate extends javax.swing.JDialog {

    private static final String[] LANGUAGES = {"Deutsch", "Englisch", "Französisch", "Niederländisch", "Tschechisch",
        "Italienisch", "Spanisch", "Portugiesisch", "Polnisch", "Türkisch", "Russisch", "Arabisch"};
    /**
     * Template markers in the same order as LANGUAGES and fields; index x of all three belongs
     * together.
     */
    private static final String[] MARKERS = {"ger", "eng", "fr", "dutch", "czech", "it", "esp", "port", "pol", "tur", "rus", "ar"};
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(12);
    private int catID;
    private int venueMapID;
    private int venueID;
    public JTextField[] fields = new JTextField[12];

    /**
     * vmID and vID are stored and later substituted into the saved XML; catID 0 selects the
     * new-category title and skips loading.
     */
    public TicketDefaultCategoriesCreate(java.awt.Frame parent, boolean modal, int cID, String catName, int vmID, int vID, int opener) {
        super(parent, modal);
        catID = cID;
        venueMapID = vmID;
        venueID = vID;
        setTitle(catID == 0 ? "Neue Standard-Kategorie" : "Standard-Kategorie bearbeiten: " + catName);
        setResizable(false);

        JPanel panelFields = new JPanel(new GridLayout(0, 2, 8, 4));
        panelFields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (int x = 0; x < 12; x++) {
            fields[x] = new JTextField(24);
            // Each field is named after its marker, e.g. "fieldger" for the German field.
            fields[x].setName("field" + MARKERS[x]);
            panelFields.add(new JLabel(LANGUAGES[x] + ":"));
            panelFields.add(fields[x]);
        }
        if (catID != 0) {
            Object[][] data = xml.readXML(con.MakeUrlRequest("action=GetDefaultCategoryByID&id=" + catID), "GetDefaultCategoryByID");
            if (data.length > 0) {
                for (int x = 0; x < 12; x++) {
                    // A null column becomes an empty field instead of the text "null".
                    fields[x].setText(data[0][x] == null ? "" : data[0][x].toString());
                }
            }
        }
        JButton buttonSave = new JButton("Speichern");
        buttonSave.setName("buttonSave");
        buttonSave.addActionListener(e -> save());
        JButton buttonCancel = new JButton("Abbrechen");
        buttonCancel.addActionListener(e -> dispose());
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonSave);
        panelButtons.add(buttonCancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panelFields, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }

    private void save() {
        // Indices 0 and 1 are German and English; input that is only whitespace counts as empty.
        if (fields[0].getText().trim().isEmpty() || fields[1].getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Bitte mindestens die deutsche und die englische Bezeichnung eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String dataSet = xml.getEditTicketDefaultCategoriesXml();
        // replaceAll treats the marker as a regular expression; the markers contain no special
        // characters, so they match literally.
        dataSet = dataSet.replaceAll("%%%catID%%%", catID + "");
        for (int x = 0; x < 12; x++) {
            // quoteReplacement makes $ and \ in user text literal. Without it, a name such as "VIP
            // $1" would be read as a group reference and the replacement would throw.
            dataSet = dataSet.replaceAll("%%%" + MARKERS[x] + "%%%", Matcher.quoteReplacement(fields[x].getText().trim()));
        }
        dataSet = dataSet.replaceAll("%%%venueMapID%%%", venueMapID + "");
        dataSet = dataSet.replaceAll("%%%venueID%%%", venueID + "");
        // If the combo does not exist, the type defaults to 0.
        int type = TicketDefaultCategories.comboCatType == null ? 0 : TicketDefaultCategories.comboCatType.getSelectedIndex();
        String xmlFile = xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
        // The XML was UTF-8 encoded as a whole before being appended to the request.
        String result = con.MakeUrlRequest("action=EditTicketDefaultCategories&type=" + type + "&xml=" + xmlFile);
        if (!result.equals("OK")) {
            JOptionPane.showMessageDialog(this, "Die Kategorie konnte nicht gespeichert werden!\n" + result, "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The dialog is disposed first; the table reload is skipped when no table has been
        // created.
        dispose();
        if (TicketDefaultCategories.TableDefaultCats != null) {
            TicketDefaultCategories.TableDefaultCats.reload();
        }
    }
}
