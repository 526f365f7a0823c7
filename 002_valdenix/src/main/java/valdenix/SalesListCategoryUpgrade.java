/*
 * Lets the user pick a new ticket category for a set of sales and sends the choice to the server.
 * The constructor loads the categories of the given event into a combo box and keeps the raw rows
 * in cats, so a combo index maps straight back to a row. save reads column 0 of the chosen row as
 * the ticket ID and posts UpgradeSalesCategory with the sale IDs. A reply of OK closes the dialog
 * and reloads the sales list; any other reply shows an error and leaves the dialog open.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Moves the ticked sales (all of one event) to another ticket category of that event.
 */
public class SalesListCategoryUpgrade extends JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private String ids;
    /**
     * Row x holds the category ID in column 0 and its display name in column 1. Combo item x is
     * built from row x, so the two stay in step.
     */
    private Object[][] cats;
    public JComboBox comboCategory = new JComboBox();

    /** @param eventID the reply of CheckSalesForSameEventID: the event of the sales */
    public SalesListCategoryUpgrade(Frame parent, boolean modal, String ids, String eventID) {
        super(parent, modal);
        this.ids = ids;
        setTitle("Kategorie-Upgrade");
        xmlClass xml = new xmlClass(2);
        // eventID is trimmed because it comes from a server reply. showInventoryTickets=0 is part
        // of the request.
        cats = xml.readXML(con.MakeUrlRequest("action=GetTicketCategoriesByEventID&id=" + eventID.trim() + "&promoterID=" + ValdeNixView.promoterID + "&showInventoryTickets=0"), "SalesEditTicketCats");
        for (int x = 0; x < cats.length; x++) {
            comboCategory.addItem(cats[x][1].toString().trim());
        }
        JButton buttonSave = new JButton("Speichern");
        buttonSave.setName("buttonSave");
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        JPanel panelTop = new JPanel();
        panelTop.add(new JLabel("Neue Kategorie für " + ids + ":"));
        panelTop.add(comboCategory);
        JPanel panelButtons = new JPanel();
        panelButtons.add(buttonSave);
        getContentPane().add(panelTop, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }

    private void save() {
        // With no selection (index -1, for example when the event has no categories and the combo
        // is empty), the button does nothing.
        if (comboCategory.getSelectedIndex() < 0) {
            return;
        }
        String ticketID = cats[comboCategory.getSelectedIndex()][0].toString().trim();
        // ids is passed on exactly as the constructor received it.
        String res = con.MakeUrlRequest("action=UpgradeSalesCategory&ids=" + ids + "&ticketID=" + ticketID + "&userID=" + ValdeNixView.userID);
        if (res.equals("OK")) {
            dispose();
            SalesList.reload = true;
            SalesList.loadSalesList();
        } else {
            JOptionPane.showMessageDialog(this, "Kategorie konnte nicht geändert werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
