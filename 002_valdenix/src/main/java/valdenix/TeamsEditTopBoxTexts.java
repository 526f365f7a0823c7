/*
 * Shows one tabbed text area per language for a team's top-box text and saves all of them
 * together. The constructor reads one row from GetSportsTeamsDescriptions and puts column i into
 * tab i. Saving fills the template from getSportsTeamsTextsXml with the team ID and each area's
 * text, then posts the UTF-8 encoded document to SaveSportsTeamsTexts. LANGS, MARKERS and areas
 * are matched only by index, so their orders must agree.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Dialog: Text der Top-Box eines Teams in 12 Sprachen bearbeiten.
 */
public class TeamsEditTopBoxTexts extends JDialog {

    /** Sprachen in der Spaltenfolge von readXML("SportsTeamsDescriptions"). */
    private static final String[] LANGS = {"Deutsch", "Englisch", "Französisch", "Italienisch", "Spanisch", "Holländisch",
        "Tschechisch", "Portugiesisch", "Polnisch", "Türkisch", "Russisch", "Arabisch"};
    /** Marker von getSportsTeamsTextsXml in derselben Folge. */
    private static final String[] MARKERS = {"textGer", "textEng", "textFr", "textIt", "textEsp", "textDutch",
        "textCzech", "textPort", "textPol", "textTur", "textRus", "textAr"};

    public TeamsEditTopBoxTexts(Frame parent, boolean modal, String teamID, String team) {
        super(parent, modal);
        setTitle("Top-Box-Text: " + team);
        this.teamID = teamID;
        Object[][] data = new xmlClass(12).readXML(con.MakeUrlRequest("action=GetSportsTeamsDescriptions&teamID=" + teamID), "SportsTeamsDescriptions");
        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i < LANGS.length; i++) {
            areas[i] = new JTextArea(8, 45);
            areas[i].setLineWrap(true);
            areas[i].setWrapStyleWord(true);
            // Without a data row the areas stay empty, and a later save then writes empty texts
            // for every language.
            if (data != null && data.length > 0) {
                // The text is loaded untrimmed; trimming happens only when saving.
                areas[i].setText(data[0][i].toString());
            }
            tabs.addTab(LANGS[i], new JScrollPane(areas[i]));
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonSave);
        buttons.add(buttonCancel);
        buttonSave.addActionListener(e -> butActSave());
        buttonCancel.addActionListener(e -> dispose());
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void butActSave() {
        xmlClass xml = new xmlClass(0);
        String dataSet = xml.getSportsTeamsTextsXml().replace("%%%teamID%%%", teamID);
        for (int i = 0; i < MARKERS.length; i++) {
            // Each text is trimmed, and every "]]>" inside it becomes "]] >", so "a]]>b" is sent
            // as "a]] >b". The team ID was substituted before this loop, and the markers are
            // replaced in MARKERS order.
            dataSet = dataSet.replace("%%%" + MARKERS[i] + "%%%", areas[i].getText().trim().replace("]]>", "]] >"));
        }
        // The filled data set is wrapped in the XML head and the data-set begin and end before
        // encoding.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        // If the reply is not OK, the dialog stays open without a message.
        if (con.MakeUrlRequest("action=SaveSportsTeamsTexts&xml=" + xml.utf8_encode(xmlFile)).equals("OK")) {
            dispose();
        }
    }

    private PhpPostConnect con = new PhpPostConnect();
    private String teamID;
    /**
     * Twelve slots, one per entry of LANGS and MARKERS.
     */
    private JTextArea[] areas = new JTextArea[12];
    private JButton buttonSave = new JButton("Speichern");
    private JButton buttonCancel = new JButton("Abbrechen");
}
