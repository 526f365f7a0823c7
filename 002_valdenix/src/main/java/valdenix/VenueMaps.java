/*
 * Builds a window with a label naming the venue and city above a scrollable VenueMapsTableClass of
 * that venue's maps. The constructor stores itself in the static frame and the table in the static
 * table.
 */
package valdenix;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Fenster mit den Saalplänen eines Venues (VenueMapsTableClass): Plan groß anzeigen und
 * Sektionen den Kategorien zuordnen.
 */
public class VenueMaps extends JFrame {

    public VenueMaps(int venueID, String cityName, String venueName) {
        setTitle("Saalpläne von " + venueName + " (" + cityName + ")");
        fct.loadProgramIcon(this);
        frame = this;
        table = new VenueMapsTableClass(venueID, venueName + " " + cityName);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.setPreferredSize(new java.awt.Dimension(600, 250));
        getContentPane().add(new JLabel(" " + venueName + ", " + cityName), BorderLayout.NORTH);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
    }

    private Functions fct = new Functions();
    /**
     * Overwritten by each new window; VenueMapsTableClass centres and parents its dialogs on
     * whichever window was built last.
     */
    public static JFrame frame;
    public static VenueMapsTableClass table;
}
