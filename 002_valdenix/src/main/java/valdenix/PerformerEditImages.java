/*
 * Lets the user pick a performer image from a server list or upload a new one, record the image's
 * source and licence, and save all of it in one EditPerformerImage request. The constructor first
 * loads any stored source details, then fills the image list and the licence box, which preselects
 * the stored licence. Choosing a licence copies its name and link into the text fields, but only
 * after setup; the start flag guards this. Uploading hides the dialog, and actionAfterUpload
 * reloads the image list and shows the dialog again.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog: Bild eines Performers und Quellen-/Lizenzangaben wählen (wie TeamsEditImages für Teams).
 */
public class PerformerEditImages extends JDialog {

    public PerformerEditImages(Frame parent, boolean modal, int performerID, String image) {
        super(parent, modal);
        setTitle("Performer-Bild bearbeiten");
        setResizable(false);
        this.performerID = performerID;
        // The source details are loaded before setLicenceBox, which reads the stored licence name
        // to preselect it.
        getImageSourceInfos();
        fct.getPerformerImages(boxImages);
        setLicenceBox();
        // An empty image name leaves the box at its default selection.
        if (!image.isEmpty()) {
            boxImages.setSelectedItem(image);
        }

        JPanel panelImages = new JPanel(new BorderLayout(5, 5));
        panelImages.setBorder(BorderFactory.createTitledBorder("Bild"));
        panelImages.add(boxImages, BorderLayout.NORTH);
        panelImages.add(buttonUpload, BorderLayout.SOUTH);
        JPanel panelInfos = new JPanel(new GridLayout(0, 1, 2, 2));
        panelInfos.setBorder(BorderFactory.createTitledBorder("Bildquelle"));
        panelInfos.add(new JLabel("Name der Quelle:"));
        panelInfos.add(fieldImageSourceName);
        panelInfos.add(new JLabel("Link der Quelle:"));
        panelInfos.add(fieldImageSourceLink);
        panelInfos.add(new JLabel("Lizenz:"));
        panelInfos.add(comboLicences);
        panelInfos.add(fieldImageSourceCRName);
        panelInfos.add(new JLabel("Link der Lizenz:"));
        panelInfos.add(fieldImageSourceCRLink);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonSave);
        buttons.add(buttonCancel);
        JPanel center = new JPanel(new BorderLayout());
        center.add(panelImages, BorderLayout.NORTH);
        center.add(panelInfos, BorderLayout.CENTER);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        buttonUpload.addActionListener(e -> butActUpload());
        buttonSave.addActionListener(e -> butActSave());
        buttonCancel.addActionListener(e -> dispose());
        // This is guarded by start, so the action events fired while setLicenceBox adds and
        // preselects items don't overwrite the loaded licence name and link. After setup, picking
        // "CC BY 3.0" puts that name and its link into the two licence fields, and picking the
        // empty entry clears both.
        comboLicences.addActionListener(e -> {
            if (start) {
                fieldImageSourceCRName.setText(comboLicences.getSelectedItem().toString());
                fieldImageSourceCRLink.setText(licenceLinks.get(comboLicences.getSelectedIndex()));
            }
        });
    }

    private void setLicenceBox() {
        // The first, empty entry allows choosing no licence. licenceLinks gets each link at the
        // same index as its name.
        String[][] licences = {{"", ""},
            {"CC BY 2.0", "http://creativecommons.org/licenses/by/2.0/deed.de"},
            {"CC BY-SA 2.0", "http://creativecommons.org/licenses/by-sa/2.0/deed.de"},
            {"CC BY 3.0", "http://creativecommons.org/licenses/by/3.0/deed.de"},
            {"CC BY-SA 3.0", "http://creativecommons.org/licenses/by-sa/3.0/deed.de"},
            {"CC BY-SA 4.0", "http://creativecommons.org/licenses/by-sa/4.0/deed.de"}};
        for (String[] l : licences) {
            comboLicences.addItem(l[0]);
            licenceLinks.add(l[1]);
        }
        // The stored licence is selected only when one was loaded. Because start is still false,
        // the loaded fields keep their text.
        if (!fieldImageSourceCRName.getText().trim().isEmpty()) {
            comboLicences.setSelectedItem(fieldImageSourceCRName.getText().trim());
        }
        start = true;
    }

    /** Quellenangaben des Bildes; "FALSE" = noch keine. */
    private void getImageSourceInfos() {
        String xmlCode = con.MakeUrlRequest("action=GetPromoterPerformerImageSourceInfos&performerID=" + performerID + "&promoterID=" + ValdeNixView.promoterID);
        // Only the first row of the answer is used; its columns 0 to 3 are source name, source
        // link, licence name and licence link.
        if (!xmlCode.equals("FALSE")) {
            Object[][] data = new xmlClass(4).readXML(xmlCode, "PromoterPerformerImageSourceInfos");
            if (data != null && data.length > 0) {
                fieldImageSourceName.setText(data[0][0].toString());
                fieldImageSourceLink.setText(data[0][1].toString());
                fieldImageSourceCRName.setText(data[0][2].toString());
                fieldImageSourceCRLink.setText(data[0][3].toString());
            }
        }
    }

    private void butActUpload() {
        // The dialog is hidden while the upload runs, and actionAfterUpload makes it visible
        // again. The Upload dialog is kept in the static upload field.
        setVisible(false);
        upload = new Upload("performers", true, 0, "");
        upload.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        upload.setLocationRelativeTo(ValdeNixView.thisFrame);
        upload.pack();
        upload.setVisible(true);
    }

    /** Speichert Bild und Quellenangaben; bei "OK" wird die Performer-Tabelle neu geladen. */
    private void butActSave() {
        xmlClass xml = new xmlClass(0);
        String dataSet = xml.getPerformerEditImageXml();
        dataSet = dataSet.replace("%%%performerID%%%", performerID + "");
        Object img = boxImages.getSelectedItem();
        // If no image is selected, an empty image name is sent.
        dataSet = dataSet.replace("%%%image%%%", img == null ? "" : img.toString().trim());
        // Each source text is encoded and wrapped in CDATA before it goes into the template.
        dataSet = dataSet.replace("%%%imageSourceName%%%", "<![CDATA[" + xml.utf8_encode(fieldImageSourceName.getText().trim()) + "]]>");
        dataSet = dataSet.replace("%%%imageSourceLink%%%", "<![CDATA[" + xml.utf8_encode(fieldImageSourceLink.getText().trim()) + "]]>");
        dataSet = dataSet.replace("%%%imageSourceCR%%%", "<![CDATA[" + xml.utf8_encode(fieldImageSourceCRName.getText().trim()) + "]]>");
        dataSet = dataSet.replace("%%%imageSourceCRLink%%%", "<![CDATA[" + xml.utf8_encode(fieldImageSourceCRLink.getText().trim()) + "]]>");
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        String result = con.MakeUrlRequest("action=EditPerformerImage&xml=" + xmlFile);
        // Any answer other than "OK" leaves the dialog open without a message.
        if (result.equals("OK")) {
            PerformerEdit.loadPerformers();
            dispose();
        }
    }

    /** Nach dem Upload: Bilderliste neu laden, hochgeladenes Bild wählen, Dialog wieder zeigen. */
    public void actionAfterUpload(String fileName) {
        // The list is rebuilt from the server, so the file uploaded just now appears. An empty
        // fileName keeps the default selection.
        boxImages.removeAllItems();
        fct.getPerformerImages(boxImages);
        if (!fileName.isEmpty()) {
            boxImages.setSelectedItem(fileName);
        }
        setVisible(true);
    }

    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    private int performerID;
    /**
     * False while the licence box is being filled; set to true at the end of setLicenceBox.
     */
    private boolean start = false;
    /**
     * Licence links, at the same indexes as the entries of comboLicences.
     */
    private ArrayList<String> licenceLinks = new ArrayList<>();
    private JComboBox<String> boxImages = new JComboBox<>();
    private JComboBox<String> comboLicences = new JComboBox<>();
    private JTextField fieldImageSourceName = new JTextField(25);
    private JTextField fieldImageSourceLink = new JTextField(25);
    private JTextField fieldImageSourceCRName = new JTextField(25);
    private JTextField fieldImageSourceCRLink = new JTextField(25);
    private JButton buttonUpload = new JButton("Bild hochladen");
    private JButton buttonSave = new JButton("Speichern");
    private JButton buttonCancel = new JButton("Abbrechen");
    public static Upload upload;
}
