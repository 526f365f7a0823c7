/*
 * Edits a performer's name, URL name, Cede ID and seller links and saves them in one EditPerformer
 * request. On opening it loads the Cede ID and the links from the server. The links and their
 * count label are static, so every open instance shares them with AddSellerLinks. After a
 * successful save the new name and URL name are written straight into PerformerEdit's cached table
 * data, so the table changes without a reload.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Dialog: Name, URL-Name, Cede-ID und Vorverkaufsstellen-Links eines Performers bearbeiten.
 */
public class PerformerEditEditPerformer extends JDialog {

    /**
     * The fields declared at the end of the class are initialized before this body runs, so they
     * can be filled here. row is the view index of the performer in PerformerEditTableClass.table.
     */
    public PerformerEditEditPerformer(Frame parent, boolean modal, int perfID, int row, String name, String urlName, boolean isOwner) {
        super(parent, modal);
        setTitle(name + " editieren");
        setResizable(false);
        this.perfID = perfID;
        this.row = row;
        fieldName.setText(name);
        // Only the owner may change the name; the URL name and Cede ID stay editable either way.
        fieldName.setEditable(isOwner);
        fieldURLName.setText(urlName);
        // The server answer is put into the field as it is.
        fieldCedeID.setText(con.MakeUrlRequest("action=GetPerformerCedeID&id=" + perfID));
        getSellerLinks();

        JPanel form = new JPanel(new GridLayout(0, 2, 5, 3));
        form.setBorder(BorderFactory.createTitledBorder("Performer"));
        form.add(new JLabel("Performer:"));
        form.add(fieldName);
        form.add(new JLabel("URL-Name:"));
        form.add(fieldURLName);
        form.add(new JLabel("Cede-ID:"));
        form.add(fieldCedeID);
        JLabel labelLinks = new JLabel("Vorverkaufsstellen-Links");
        labelLinks.setCursor(new Cursor(Cursor.HAND_CURSOR));
        labelLinks.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                openLinks();
            }
        });
        form.add(labelLinks);
        form.add(labelLinkAmount);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonSave);
        buttons.add(buttonCancel);
        buttonSave.addActionListener(e -> butActSave());
        buttonCancel.addActionListener(e -> dispose());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /** Lädt die gespeicherten Links in die statische Liste, die AddSellerLinks bearbeitet. */
    private void getSellerLinks() {
        xmlClass xml = new xmlClass(1);
        Object[][] data = xml.readXML(con.MakeUrlRequest("action=GetSellerLinksByType&type=performer&id=" + perfID), "GetSalesListSellerLinks");
        // A new list replaces the static one, dropping the links of any performer opened before.
        links = new ArrayList<>();
        for (int x = 0; data != null && x < data.length; x++) {
            links.add(data[x][0].toString().trim());
        }
        labelLinkAmount.setText("(" + links.size() + ")");
    }

    private void openLinks() {
        // The link dialog is modal, so openLinks returns only after it has been closed.
        AddSellerLinks link = new AddSellerLinks(ValdeNixApp.getApplication().getMainFrame(), true, "performer", perfID, 0);
        link.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        link.setLocationRelativeTo(this);
        link.pack();
        link.setVisible(true);
    }

    private static String esc(String s) {
        // The & is replaced first; otherwise the & in "&lt;" would be escaped again. For example,
        // "A<B&C" becomes "A&lt;B&amp;C".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Sendet EditPerformer; "OK" übernimmt die Werte in die Tabelle, sonst ist die Antwort der Performer mit demselben URL-Namen. */
    private void butActSave() {
        String name = fieldName.getText().trim();
        String urlName = fieldURLName.getText().trim();
        // Name and URL name are both required after trimming; the Cede ID may be empty.
        if (name.isEmpty() || urlName.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Bitte Name und URL-Name angeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        xmlClass xml = new xmlClass(0);
        String dataSet = xml.getPerformerEditXml();
        dataSet = dataSet.replace("%%%performerID%%%", perfID + "");
        dataSet = dataSet.replace("%%%performer%%%", esc(name));
        dataSet = dataSet.replace("%%%urlName%%%", esc(urlName));
        dataSet = dataSet.replace("%%%cedeID%%%", esc(fieldCedeID.getText().trim()));
        String sellerLinksAll = "";
        // Each link fills one copy of the seller-link template, inside CDATA and not escaped. With
        // no links the placeholder becomes empty.
        for (String l : links) {
            sellerLinksAll += xml.getCreateEventSellerLinksXml().replace("%%%sellerLink%%%", "<![CDATA[" + l + "]]>");
        }
        dataSet = dataSet.replace("%%%sellerLinks%%%", sellerLinksAll);
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        // The whole XML document is encoded before it goes into the request.
        String result = con.MakeUrlRequest("action=EditPerformer&xml=" + xml.utf8_encode(xmlFile));
        if (result.equals("OK")) {
            // The stored view row is converted to a model index because the table may be sorted.
            int modelRow = PerformerEditTableClass.table.convertRowIndexToModel(row);
            Object[][] data = PerformerEdit.tablePerformer.tableModel.data;
            // Columns 1 and 2 of the cached data are overwritten in place; the repaint shows them
            // without a new request.
            data[modelRow][1] = " " + name;
            data[modelRow][2] = " " + urlName;
            PerformerEditTableClass.table.repaint();
            dispose();
        } else {
            // Any answer other than "OK" is shown as the conflicting performer, and the dialog
            // stays open for another try.
            JOptionPane.showMessageDialog(this, "Performer URL-Name existiert bereits, betroffener Performer: " + result, "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    private PhpPostConnect con = new PhpPostConnect();
    private int perfID;
    private int row;
    private JTextField fieldName = new JTextField(25);
    private JTextField fieldURLName = new JTextField(25);
    private JTextField fieldCedeID = new JTextField(25);
    private JButton buttonSave = new JButton("Speichern");
    private JButton buttonCancel = new JButton("Abbrechen");
    /** Links des Performers; AddSellerLinks liest und setzt sie. */
    public static ArrayList<String> links = new ArrayList<>();
    /** Anzahl der Links, von AddSellerLinks nach dem Speichern gesetzt. */
    public static JLabel labelLinkAmount = new JLabel("(0)");
}
