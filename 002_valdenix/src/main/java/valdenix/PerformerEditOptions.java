/*
 * Lets the user choose which of the promoter's domains one performer is hidden on. The constructor
 * fetches all domains and the performer's currently excluded domains, then builds one checkbox per
 * domain, checked when that domain is already excluded. The checkbox list `boxes` is the only
 * state shared with the save handler. Saving sends the checked names back as a single request.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog: Domains, auf denen ein Performer nicht angezeigt wird (Suchfilter "DomainExclude").
 */
public class PerformerEditOptions extends JDialog {

    public PerformerEditOptions(Frame parent, boolean modal, String performerName, int performerID) {
        super(parent, modal);
        setTitle("Optionen für " + performerName.trim());
        this.performerID = performerID;
        xmlClass xml = new xmlClass(1);
        Object[][] domains = xml.readXML(con.MakeUrlRequest("action=GetAllDomains&promoterID=" + ValdeNixView.promoterID), "Domains");
        Object[][] excluded = new xmlClass(1).readXML(con.MakeUrlRequest("action=GetPerformerExcludedDomains&id=" + performerID), "Domains");
        // Trimmed excluded names go into a set, so each domain's checked state is one lookup. A
        // null reply leaves the set empty, and then every box starts unchecked.
        Set<String> ex = new HashSet<>();
        for (int x = 0; excluded != null && x < excluded.length; x++) {
            ex.add(excluded[x][0].toString().trim());
        }
        JPanel panelDomains = new JPanel(new GridLayout(0, 1));
        panelDomains.setBorder(BorderFactory.createTitledBorder("Nicht anzeigen auf"));
        for (int x = 0; domains != null && x < domains.length; x++) {
            String d = domains[x][0].toString().trim();
            // Both sides are trimmed before comparing, so a name with surrounding spaces in one
            // reply still matches the same name in the other.
            JCheckBox box = new JCheckBox(d, ex.contains(d));
            boxes.add(box);
            panelDomains.add(box);
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonSave);
        buttons.add(buttonCancel);
        buttonSave.addActionListener(e -> butActSave());
        buttonCancel.addActionListener(e -> dispose());
        getContentPane().add(new JScrollPane(panelDomains), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void butActSave() {
        // Checked box labels are joined with "|" in list order. For example, boxes x (checked), y,
        // z (checked) give "x|z". With nothing checked, an empty list is sent.
        StringBuilder sb = new StringBuilder();
        for (JCheckBox box : boxes) {
            if (box.isSelected()) {
                sb.append(sb.length() > 0 ? "|" : "").append(box.getText());
            }
        }
        String result = con.MakeUrlRequest("action=SavePerformerExcludedDomains&id=" + performerID + "&domains=" + new xmlClass(0).utf8_encode(sb.toString()));
        // Only an exact "OK" reply closes the dialog. Any other reply leaves it open with the
        // boxes unchanged and shows no message. That includes the empty string that PhpPostConnect
        // returns on a failed connection.
        if (result.equals("OK")) {
            dispose();
        }
    }

    private PhpPostConnect con = new PhpPostConnect();
    private int performerID;
    private ArrayList<JCheckBox> boxes = new ArrayList<>();
    private JButton buttonSave = new JButton("Speichern");
    private JButton buttonCancel = new JButton("Abbrechen");
}
