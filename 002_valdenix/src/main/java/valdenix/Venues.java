package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Fenster mit den Venues einer Stadt (VenuesTableClass) und dem Button für ein neues Venue.
 */
public class Venues extends JFrame {

    public Venues(int cityID, String cityName) {
        setTitle("Venues in " + cityName);
        fct.loadProgramIcon(this);
        // Sets the static frame, which then owns the dialogs opened from this and any earlier
        // Venues window.
        frame = this;
        this.cityID = cityID;
        this.cityName = cityName;
        TableVenues = new VenuesTableClass(cityID, cityName);
        TableVenues.setOpaque(true);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(buttonNew);
        buttonNew.addActionListener(e -> butActNew());
        getContentPane().add(buttons, BorderLayout.NORTH);
        getContentPane().add(TableVenues, BorderLayout.CENTER);
    }

    /** Öffnet VenuesCreate im Modus 0 (neues Venue in dieser Stadt). */
    private void butActNew() {
        fct.setWaitCursor(this);
        // The dialog is modal, so setVisible blocks and the default cursor comes back only after
        // it closes.
        VenuesCreate create = new VenuesCreate(frame, true, 0, cityID, cityName, 0, "");
        create.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        create.setLocationRelativeTo(frame);
        create.pack();
        create.setVisible(true);
        fct.setDefaultCursor(this);
    }

    private Functions fct = new Functions();
    private int cityID;
    private String cityName;
    private JButton buttonNew = new JButton("Neues Venue anlegen");
    /** Das zuletzt geöffnete Venues-Fenster (Besitzer der Dialoge aus VenuesTableClass). */
    public static Frame frame;
    public static VenuesTableClass TableVenues;
}
