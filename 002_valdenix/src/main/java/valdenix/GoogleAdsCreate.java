/*
 * Shows a form with a campaign combo, an ad-group name prefilled with the performer's name and a
 * max CPC, and posts these to the server when the button is pressed. The combo's first entry is a
 * placeholder, so combo index i stands for campaigns.get(i - 1). campaigns is loaded once in the
 * constructor and must keep that order for the lookup in create() to hit the chosen campaign. A
 * reply of "OK" leads to finish(); any other reply goes to the error display.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for creating the ad group of a performer in a campaign; finish() closes it (also when
 * the browser page reports the ads finished over the WebSocket).
 */
public class GoogleAdsCreate extends JDialog {

    private int performerID;
    public JComboBox<String> comboCampaigns = new JComboBox<>();
    public JTextField fieldName = new JTextField(25);
    public JTextField fieldCPC = new JTextField("0.50", 6);
    public JButton buttonCreate = new JButton("Anzeigengruppe erstellen");
    /**
     * Campaign rows read from Functions; each row is used here only through the keys "name" and
     * "campaignID". The list is filled once and not reloaded while the dialog is open.
     */
    private ArrayList<HashMap> campaigns;
    private Functions fct = new Functions();

    public GoogleAdsCreate(Frame parent, boolean modal, String performerName, int pID) {
        super(parent, modal);
        performerID = pID;
        setTitle("Google Ads erstellen - " + performerName);
        setResizable(false);
        fieldName.setText(performerName);
        campaigns = fct.getAdwordsCampaigns(false);
        comboCampaigns.addItem(" -- Bitte wählen --");
        for (HashMap campaign : campaigns) {
            // Only the name is shown in the combo; the campaign ID is looked up later by its
            // position in the list.
            comboCampaigns.addItem(" " + campaign.get("name"));
        }
        JPanel panelFields = new JPanel(new GridLayout(3, 2, 5, 5));
        panelFields.add(new JLabel("Kampagne:"));
        panelFields.add(comboCampaigns);
        panelFields.add(new JLabel("Anzeigengruppe:"));
        panelFields.add(fieldName);
        panelFields.add(new JLabel("Max. CPC (EUR):"));
        panelFields.add(fieldCPC);
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonCreate);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(panelFields, BorderLayout.CENTER);
        panel.add(panelButtons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        buttonCreate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                create();
            }
        });
    }

    private void create() {
        int index = comboCampaigns.getSelectedIndex();
        String name = fieldName.getText().trim();
        // A decimal comma is turned into a dot first, so "0,5" becomes "0.5" and passes the
        // pattern below. The pattern allows digits with at most two decimals: "1.25" passes, while
        // "1.234" and ".5" fail.
        String cpc = fieldCPC.getText().trim().replace(",", ".");
        // Index 0 is the placeholder and -1 means nothing is selected, so both are rejected here
        // before campaigns.get(index - 1) can run.
        if (index < 1 || name.isEmpty() || !cpc.matches("\\d+(\\.\\d{1,2})?")) {
            JOptionPane.showMessageDialog(this, "Bitte Kampagne, Name und CPC angeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        xmlClass xml = new xmlClass(1);
        // The name is encoded by xmlClass before it is appended. The CPC goes in as it was
        // validated above.
        String result = new PhpPostConnect().MakeUrlRequest("action=CreateGoogleAdsGroup&performerID=" + performerID
                + "&campaignID=" + campaigns.get(index - 1).get("campaignID") + "&name=" + xml.utf8_encode(name) + "&cpc=" + cpc);
        if (result.equals("OK")) {
            finish();
        } else {
            fct.showErrorCode(result);
        }
    }

    /** Closes the dialog once the ads are created and reloads the performer list, so the Google Ads cell shows them. */
    public void finish() {
        PerformerEdit.loadPerformers();
        dispose();
    }
}
