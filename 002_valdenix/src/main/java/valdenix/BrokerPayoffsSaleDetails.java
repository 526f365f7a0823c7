/*
 * Dialog that requests one sale's payoff figures for the logged-in user and lays them out as ten
 * caption and value pairs in a two-column grid above a close button. Only the first row of the
 * reply is read; with no rows, every value label stays empty.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Payoff calculation of one sale for the logged-in broker: sale sum, the broker's share, the
 * provision and the amount paid out.
 */
public class BrokerPayoffsSaleDetails extends JDialog {

    /** value labels in the order of the reply fields */
    JLabel[] values = new JLabel[10];

    public BrokerPayoffsSaleDetails(JFrame parent, boolean modal, String id) {
        super(parent, modal);
        setTitle("Abrechnung Auftrag " + id);
        String xmlCode = new PhpPostConnect().MakeUrlRequest("action=GetBrokerPayoffSaleDetails&id=" + id + "&userID=" + ValdeNixView.userID);
        Object[][] data = new xmlClass(10).readXML(xmlCode, "BrokerPayoffSaleDetails");
        // The captions must keep the order and count of the ten reply fields, since caption x is
        // paired with column x of the first row.
        String[] names = {"Verschickt:", "Performer:", "Eventdatum:", "Venue:", "Summe €:", "Ticketsumme €:",
            "Provision €:", "Auszahlung €:", "Kategorie:", "Preis pro Ticket €:"};
        JPanel fields = new JPanel(new GridLayout(0, 2, 10, 4));
        for (int x = 0; x < names.length; x++) {
            // Null or empty data leaves the label text as ""; otherwise the cell's toString is
            // shown unchanged.
            values[x] = new JLabel(data != null && data.length > 0 ? data[0][x].toString() : "");
            fields.add(new JLabel(names[x]));
            fields.add(values[x]);
        }
        JButton buttonClose = new JButton("Schließen");
        buttonClose.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonClose);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(fields, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        pack();
    }
}
