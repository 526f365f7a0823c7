/*
 * Lets the user pick a new seller for a set of tickets and sends the change to the server. The
 * constructor fetches admin names for the current promoter and partner names, and fills
 * comboSeller and sellerIDs side by side so that a combo index maps straight to a user ID. save()
 * posts the chosen ID together with the ticket ID list and the inventory flag. On "OK" it closes
 * the dialog and reloads either TicketsListInventory or TicketsList, depending on that flag.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog "Verkäufer ändern": gives the checked tickets of the virtual list (or of the inventory
 * list) another seller, chosen from the admins and partners, and reloads that list.
 */
public class TicketsListEditSeller extends javax.swing.JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private boolean inventory;
    private String ids;
    /**
     * Runs parallel to comboSeller's items: entry i is the user ID of item i, and entry 0 is a 0
     * for the blank first item.
     */
    private ArrayList<Integer> sellerIDs = new ArrayList<Integer>();
    public JComboBox<String> comboSeller = new JComboBox<String>();

    public TicketsListEditSeller(java.awt.Frame parent, boolean modal, boolean inv, String IDs) {
        super(parent, modal);
        inventory = inv;
        ids = IDs;
        setTitle("Verkäufer ändern");
        setResizable(false);

        xmlClass xml = new xmlClass(2);
        Object[][] admins = xml.readXML(con.MakeUrlRequest("action=GetAdminNames&type=admins&promoterID=" + ValdeNixView.promoterID), "MessagesAdmins");
        Object[][] partner = xml.readXML(con.MakeUrlRequest("action=GetAdminNames&type=partner"), "MessagesPartner");
        // The blank item and its 0 ID go in first so that index 0 means "nothing chosen", which
        // save() rejects.
        comboSeller.addItem("");
        sellerIDs.add(0);
        // Admins come before partners, so with 2 admins and 3 partners the combo holds admins at
        // indices 1-2 and partners at 3-5. In each row, column 0 is the shown name and column 1 is
        // the ID, parsed as an int.
        for (Object[][] list : new Object[][][] {admins, partner}) {
            for (Object[] row : list) {
                comboSeller.addItem(row[0].toString());
                sellerIDs.add(Integer.parseInt(row[1].toString()));
            }
        }
        comboSeller.setName("comboSeller");

        JButton buttonSave = new JButton("Speichern");
        buttonSave.setName("buttonSave");
        buttonSave.addActionListener(e -> save());
        JButton buttonCancel = new JButton("Abbrechen");
        buttonCancel.addActionListener(e -> dispose());

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        panel.add(new JLabel("Neuer Verkäufer:"));
        panel.add(comboSeller);
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonSave);
        panelButtons.add(buttonCancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }

    private void save() {
        int index = comboSeller.getSelectedIndex();
        // Index -1 (no selection) and index 0 (the blank item) both stop here, and the dialog
        // stays open.
        if (index <= 0) {
            JOptionPane.showMessageDialog(this, "Bitte einen Verkäufer auswählen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Any response other than exactly "OK" counts as failure; it is shown to the user and the
        // dialog stays open.
        String result = con.MakeUrlRequest("action=EditTicketSeller&ids=" + ids + "&userID=" + sellerIDs.get(index) + "&inv=" + inventory);
        if (!result.equals("OK")) {
            JOptionPane.showMessageDialog(this, "Der Verkäufer konnte nicht geändert werden!\n" + result, "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        dispose();
        // The list that gets reloaded is picked by the inventory flag given to the constructor, so
        // it is the list the tickets came from.
        if (inventory) {
            TicketsListInventory.reload = true;
            TicketsListInventory.loadTicketList();
        } else {
            TicketsList.reload = true;
            TicketsList.loadTicketList();
        }
    }
}
