/*
 * Fetches the maps of one venue from the server and fills a combo box that starts with a no-map
 * entry. On the take button, it writes the chosen map ID into the static defaultVenueMaps list of
 * ScanVentVenuesTableClass at the given row and closes. The mapIDs array runs parallel to the
 * combo indices.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lets the user choose the default venue map of an own venue for one row of the ScanVent venue
 * mapping (when the venue has no single default map).
 */
public class ScanVentVenuesChooseDefaultVenueMap extends JDialog {

    public JComboBox<String> comboMaps = new JComboBox<>();
    public JButton buttonTake = new JButton("Übernehmen");
    private int[] mapIDs;

    public ScanVentVenuesChooseDefaultVenueMap(Frame parent, boolean modal, final int row, int venueID) {
        super(parent, modal);
        setTitle("Standard-Saalplan wählen");
        setResizable(false);
        xmlClass xml = new xmlClass(3);
        Object[][] data = xml.readXML(new PhpPostConnect().MakeUrlRequest("action=GetVenueMaps&&venueID=" + venueID), "VenueMaps");
        // One slot longer than the data, so index 0 matches the "Kein Saalplan" entry and stays 0.
        // For example, with two maps, index 2 holds the ID of data[1].
        mapIDs = new int[data.length + 1];
        comboMaps.addItem("Kein Saalplan");
        for (int x = 0; x < data.length; x++) {
            mapIDs[x + 1] = Integer.parseInt(data[x][0].toString());
            comboMaps.addItem(data[x][1].toString().trim());
        }
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel("Saalplan:"), BorderLayout.WEST);
        panel.add(comboMaps, BorderLayout.CENTER);
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonTake);
        panel.add(panelButtons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        buttonTake.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The selected combo index is used directly as the mapIDs index, so choosing the
                // first entry stores 0 for this row.
                ScanVentVenuesTableClass.defaultVenueMaps.set(row, mapIDs[comboMaps.getSelectedIndex()]);
                dispose();
            }
        });
    }
}
