/*
 * Asks for a Tixxer login and checks it through TixxerApi.login. On success it saves the returned
 * account ID for the current user with SaveTixxerAccount and also keeps it in
 * ValdeNixView.tixxerAccountID. It then closes itself and opens TicketsListCreateTixxerItem with
 * the ticket data it was built with. Each failed step shows an error and leaves the dialog open,
 * so the user can try again.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import org.json.simple.JSONObject;

/**
 * Dialog "Tixxer-Konto verbinden": checks the user's Tixxer login at the marketplace, stores the
 * account with the user (SaveTixxerAccount) and then opens TicketsListCreateTixxerItem for the
 * ticket it was started from.
 */
public class TixxerConnectAccounts extends javax.swing.JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private TixxerApi api = new TixxerApi();
    private java.awt.Frame parent;
    /**
     * Ticket data taken from the constructor; it is only passed on to TicketsListCreateTixxerItem
     * after a successful connection.
     */
    private String mode, ticketID, category, block, catRow, price, event, notes;
    private int eventID, quantity;
    public JTextField fieldUser = new JTextField(16);
    public JPasswordField fieldPassword = new JPasswordField(16);

    public TixxerConnectAccounts(java.awt.Frame parent, boolean modal, String md, int evID, String tickID, String cat,
            String blk, String cRow, int quant, String pr, String evt, String nts) {
        super(parent, modal);
        this.parent = parent;
        mode = md;
        eventID = evID;
        ticketID = tickID;
        category = cat;
        block = blk;
        catRow = cRow;
        quantity = quant;
        price = pr;
        event = evt;
        notes = nts;
        setTitle("Tixxer-Konto verbinden");
        setResizable(false);

        JPanel panelFields = new JPanel(new GridLayout(0, 2, 8, 6));
        panelFields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panelFields.add(new JLabel("Tixxer-Benutzername:"));
        panelFields.add(fieldUser);
        panelFields.add(new JLabel("Tixxer-Passwort:"));
        panelFields.add(fieldPassword);
        JButton buttonConnect = new JButton("Verbinden");
        buttonConnect.setName("buttonConnect");
        // Also runs when Enter is pressed, because this button is set as the root pane's default
        // button below.
        buttonConnect.addActionListener(e -> connect());
        JButton buttonCancel = new JButton("Abbrechen");
        buttonCancel.addActionListener(e -> dispose());
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonConnect);
        panelButtons.add(buttonCancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JLabel("  Ihr Benutzer ist noch mit keinem Tixxer-Konto verbunden."), BorderLayout.NORTH);
        getContentPane().add(panelFields, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(buttonConnect);
    }

    private void connect() {
        String user = fieldUser.getText().trim();
        String password = new String(fieldPassword.getPassword());
        // Checks for empty input before any request is made; the user name is trimmed, the
        // password is not.
        if (user.isEmpty() || password.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Bitte Benutzername und Passwort eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        JSONObject login = api.login(user, password);
        // "response" is never null here, because TixxerApi puts "ERROR" in it on every failure.
        if (!"ACK".equals(login.get("response").toString())) {
            JOptionPane.showMessageDialog(this, "Die Tixxer-Anmeldung ist fehlgeschlagen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The Tixxer account ID comes from result.userID of the login answer.
        int accountID = Integer.parseInt(((JSONObject) login.get("result")).get("userID").toString());
        // Saving counts only when the server answers exactly "OK"; anything else leaves the
        // account unsaved and the dialog open.
        String result = con.MakeUrlRequest("action=SaveTixxerAccount&userID=" + ValdeNixView.userID + "&tixxerID=" + accountID);
        if (!result.equals("OK")) {
            JOptionPane.showMessageDialog(this, "Das Tixxer-Konto konnte nicht gespeichert werden!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Stored globally so the rest of the program sees that the user is now connected, without
        // reloading.
        ValdeNixView.tixxerAccountID = accountID;
        // The dialog is closed before the next modal dialog opens, so the two are never shown
        // together.
        dispose();
        TicketsListCreateTixxerItem createTixxer = new TicketsListCreateTixxerItem(parent, true, mode, eventID, ticketID,
                category, block, catRow, quantity, price, event, notes, false);
        createTixxer.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        createTixxer.setLocationRelativeTo(parent);
        createTixxer.pack();
        createTixxer.setVisible(true);
    }
}
