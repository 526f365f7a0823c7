/*
 * Runs one customer search on the server while the dialog is being built, using the term, the
 * search mode and ValdeNixView.promoterID. It shows the names from the answer in a list and keeps
 * their user IDs in an array in the same order. A double click or the take button calls choose,
 * which closes the dialog and passes the selected row's ID to SalesListToolBar.newOrder. Cancel
 * only closes the dialog.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lists the customers found for a search term (searchBy 0 = e-mail, 1 = name) and hands the
 * chosen one to the new order dialog (SalesPlaceNewOrder.getAddressFromSearch).
 */
public class SalesPlaceNewOrderSearchCustomer extends javax.swing.JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    private int[] userIDs = new int[0];
    private JList<String> list = new JList<>();

    public SalesPlaceNewOrderSearchCustomer(java.awt.Frame parent, boolean modal, String term, int searchBy) {
        super(parent, modal);
        setTitle("Kunde suchen");
        fct.loadProgramIcon(this);
        xmlClass xml = new xmlClass(2);
        String xmlCode = con.MakeUrlRequest("action=SearchForCustomerForNewSale&term=" + xml.utf8_encode(term)
                + "&searchBy=" + searchBy + "&promoterID=" + ValdeNixView.promoterID);
        // Each answer row is read as column 0 = numeric user ID and column 1 = display text; a
        // non-numeric ID makes parseInt throw while the dialog is being built.
        Object[][] data = xml.readXML(xmlCode, "SearchForCustomerForNewSale");
        DefaultListModel<String> model = new DefaultListModel<>();
        // userIDs runs parallel to the list model, so list position x maps to userIDs[x], which
        // choose relies on. With no hits both stay empty and the label reports 0.
        userIDs = new int[data.length];
        for (int x = 0; x < data.length; x++) {
            userIDs[x] = Integer.parseInt(data[x][0].toString());
            model.addElement(data[x][1].toString());
        }
        list.setModel(model);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A single click only selects an entry; a double click also takes it over.
                if (e.getClickCount() == 2) {
                    choose();
                }
            }
        });
        JScrollPane pane = new JScrollPane(list);
        pane.setPreferredSize(new Dimension(400, 200));
        JLabel label = new JLabel(data.length + " Kunden gefunden für \"" + term + "\"");
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JButton choose = new JButton("Übernehmen");
        JButton cancel = new JButton("Abbrechen");
        choose.addActionListener(e -> choose());
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(choose);
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(pane, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void choose() {
        int item = list.getSelectedIndex();
        // getSelectedIndex is -1 when nothing is selected, for example when the take button is
        // pressed before any name was clicked.
        if (item < 0) {
            JOptionPane.showMessageDialog(this, "Kein Kunde ausgewählt!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // item was read before the dialog closes, and the ID passed on is the one at the same
        // index as the chosen list entry.
        dispose();
        SalesListToolBar.newOrder.getAddressFromSearch(userIDs[item]);
    }
}
