package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Window listing the virtual tickets of an event that checked inventory tickets can be
 * added to; a click on a similar one (TicketsListInventoryAddTicketToConnectionTableClass)
 * calls addInvTicketToConnection.
 */
public class TicketsListInventoryAddTicketToConnection extends JFrame {

    /**
     * Static reference to the most recently opened window. Opening a second window replaces it.
     */
    public static JFrame thisFrame;
    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    private String ids;

    public TicketsListInventoryAddTicketToConnection(int eventID, String event, String category, String bl, int quantity, String invIDs) {
        thisFrame = this;
        ids = invIDs;
        setTitle("Bestand zu Verkaufs-Datensatz hinzufügen");
        fct.loadProgramIcon(this);

        // the caller appends " Block x" to the category for the label; the search needs the plain one
        String cat = category;
        // For example, category "Stehplatz Block C" with bl "C" becomes "Stehplatz". With an empty
        // bl or no matching suffix, nothing is cut.
        if (!bl.isEmpty() && cat.endsWith(" Block " + bl)) {
            cat = cat.substring(0, cat.length() - (" Block " + bl).length());
        }

        JPanel info = new JPanel(new GridLayout(3, 1));
        info.setBackground(Color.white);
        info.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        info.add(new JLabel("Event: " + event));
        // The label shows the full category; only the search uses the shortened one.
        info.add(new JLabel("Kategorie: " + category));
        info.add(new JLabel("Anzahl: " + quantity));

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.white);
        panel.add(info, BorderLayout.NORTH);
        TicketsListInventoryAddTicketToConnectionTableClass tableClass = new TicketsListInventoryAddTicketToConnectionTableClass(eventID, cat, bl);
        tableClass.setPreferredSize(new java.awt.Dimension(560, 250));
        panel.add(tableClass, BorderLayout.CENTER);
        getContentPane().add(panel);
        pack();
    }

    /** Adds the inventory tickets to the virtual ticket, closes the window and reloads the inventory list. */
    public void addInvTicketToConnection(int virtualTicketID) {
        String res = con.MakeUrlRequest("action=AddInventoryTicketsToConnection&ids=" + ids + "&ticketID=" + virtualTicketID + "&userID=" + ValdeNixView.userID);
        // Only an exact "OK" closes the window. Any other answer is shown, and the window stays
        // open for another choice.
        if (res.equals("OK")) {
            dispose();
            TicketsListInventory.reload = true;
            TicketsListInventory.loadTicketList();
        } else {
            JOptionPane.showMessageDialog(this, "Fehler beim Hinzufügen: " + res, "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
