/*
 * Shows a single-choice list of other venue maps and asks the server to copy their section
 * assignments onto the map given by venueMapID. The list is built from the maps rows in the
 * constructor, so a list index is also a row index into maps. butActCopy sends the request and
 * closes the dialog only when the server confirms.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog: Sektions-Zuordnungen eines anderen Saalplans auf diesen Saalplan kopieren.
 */
public class VenueMapsAssignCatBlocksCopyCats extends JDialog {

    /** @param maps Zeilen VenueMapID, VenueMap der Pläne, die Zuordnungen haben */
    public VenueMapsAssignCatBlocksCopyCats(Frame parent, boolean modal, int venueMapID, String venueMap, Object[][] maps) {
        super(parent, modal);
        // venueMap must not be null; an empty name leaves the title without the " nach ..." part.
        setTitle("Zuordnungen kopieren" + (venueMap.isEmpty() ? "" : " nach " + venueMap));
        this.venueMapID = venueMapID;
        // With null the dialog opens with an empty list, and Kopieren then only shows the
        // selection error.
        this.maps = maps == null ? new Object[0][2] : maps;
        for (Object[] m : this.maps) {
            // Column 1 holds the map name and column 0 its ID, which butActCopy reads through the
            // same index.
            model.addElement(m[1].toString().trim());
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setBorder(BorderFactory.createTitledBorder("Kopieren von"));
        scroll.setPreferredSize(new java.awt.Dimension(320, 200));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonCopy);
        buttons.add(buttonCancel);
        buttonCopy.addActionListener(e -> butActCopy());
        buttonCancel.addActionListener(e -> dispose());
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void butActCopy() {
        int sel = list.getSelectedIndex();
        // getSelectedIndex is -1 when nothing is chosen, so no request is sent.
        if (sel < 0) {
            JOptionPane.showMessageDialog(this, "Bitte einen Saalplan wählen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The source ID is taken from column 0 of the chosen row, and the target is this dialog's
        // own map; the logged-in promoter ID is sent along.
        String result = con.MakeUrlRequest("action=CopyVenueMapSectionAssignments&fromVenueMapID=" + maps[sel][0].toString().trim()
                + "&toVenueMapID=" + venueMapID + "&promoterID=" + ValdeNixView.promoterID);
        // Only the exact reply "OK" counts as success; any other text keeps the dialog open for
        // another try.
        if (result.equals("OK")) {
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Kopieren fehlgeschlagen!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    private PhpPostConnect con = new PhpPostConnect();
    private int venueMapID;
    private Object[][] maps;
    private DefaultListModel<String> model = new DefaultListModel<>();
    private JList<String> list = new JList<>(model);
    private JButton buttonCopy = new JButton("Kopieren");
    private JButton buttonCancel = new JButton("Abbrechen");
}
