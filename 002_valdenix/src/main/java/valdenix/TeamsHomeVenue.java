/*
 * Lets the user choose a city, then a venue in it, then a seat map of that venue, and stores that
 * map as a team's home venue, or clears it. Each combo's choice reloads the next combo down
 * through GetVenues or GetVenueMaps, and the int arrays from fillCombo map combo indices back to
 * IDs. An existing home venue is preselected by item text before any listeners are attached.
 * Saving sends SetTeamHomeVenue and then reloads the teams table through TeamsCreateTeam.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Fenster: Heimspielort (Stadt → Venue → Saalplan) eines Teams wählen oder entfernen.
 */
public class TeamsHomeVenue extends JFrame {

    public TeamsHomeVenue(String teamID, int homeVenueID) {
        setTitle("Heimspielort");
        fct.loadProgramIcon(this);
        this.teamID = teamID;
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 3));
        form.setBorder(BorderFactory.createTitledBorder("Heimspielort"));
        form.add(new JLabel("Stadt:"));
        form.add(comboCities);
        form.add(new JLabel("Venue:"));
        form.add(comboVenues);
        form.add(new JLabel("Saalplan:"));
        form.add(comboMaps);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonRemove);
        buttons.add(buttonSave);
        buttons.add(buttonCancel);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        cityIDs = TeamsCreateTeam.fillCombo(comboCities, new xmlClass(2).readXML(con.MakeUrlRequest("action=GetCities"), "Cities"));
        venueIDs = TeamsCreateTeam.fillCombo(comboVenues, null);
        mapIDs = TeamsCreateTeam.fillCombo(comboMaps, null);
        // A homeVenueID of 0 means the team has none, so nothing is preselected.
        if (homeVenueID != 0) {
            Object[][] data = new xmlClass(3).readXML(con.MakeUrlRequest("action=GetHomeVenueByTeamID&teamID=" + teamID), "HomeVenueData");
            if (data != null && data.length > 0) {
                // Items are matched with a leading space added to the server text. If no item
                // matches, the selection of this non-editable combo stays as it was, and the
                // following loads use whatever is selected.
                comboCities.setSelectedItem(" " + data[0][0].toString().trim());
                // The combo listeners are attached only after this block, so the dependent combos
                // are filled here by explicit calls in city, venue, map order.
                loadVenues();
                comboVenues.setSelectedItem(" " + data[0][1].toString().trim());
                loadMaps();
                comboMaps.setSelectedItem(" " + data[0][2].toString().trim());
            }
        }
        comboCities.addActionListener(e -> loadVenues());
        comboVenues.addActionListener(e -> loadMaps());
        // With no map chosen (index 0 or -1), save receives -1 and rejects it with a message;
        // otherwise it receives the map ID for that index.
        buttonSave.addActionListener(e -> save(comboMaps.getSelectedIndex() <= 0 ? -1 : mapIDs[comboMaps.getSelectedIndex()]));
        // 0 is the value save treats as no home venue.
        buttonRemove.addActionListener(e -> save(0));
        buttonCancel.addActionListener(e -> dispose());
    }

    /**
     * Refills the venues for the chosen city and always clears the maps, because the old maps
     * belong to the previous venue.
     */
    private void loadVenues() {
        int i = comboCities.getSelectedIndex();
        venueIDs = TeamsCreateTeam.fillCombo(comboVenues, i <= 0 ? null
                : new xmlClass(2).readXML(con.MakeUrlRequest("action=GetVenues&&cityID=" + cityIDs[i]), "Venues"));
        mapIDs = TeamsCreateTeam.fillCombo(comboMaps, null);
    }

    private void loadMaps() {
        int i = comboVenues.getSelectedIndex();
        mapIDs = TeamsCreateTeam.fillCombo(comboMaps, i <= 0 ? null
                : new xmlClass(3).readXML(con.MakeUrlRequest("action=GetVenueMaps&&venueID=" + venueIDs[i]), "VenueMaps"));
    }

    /** Speichert den Saalplan (0 = kein Heimspielort) und lädt die Teams-Tabelle neu. */
    private void save(int venueMapID) {
        // Only negative values are rejected here; 0 passes and is sent as the removal of the home
        // venue.
        if (venueMapID < 0) {
            JOptionPane.showMessageDialog(this, "Bitte einen Saalplan wählen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // On any reply other than OK the window stays open without a message.
        if (con.MakeUrlRequest("action=SetTeamHomeVenue&teamID=" + teamID + "&venueMapID=" + venueMapID).equals("OK")) {
            TeamsCreateTeam.reloadTeams();
            dispose();
        }
    }

    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    private String teamID;
    private int[] cityIDs, venueIDs, mapIDs;
    private JComboBox<String> comboCities = new JComboBox<>();
    private JComboBox<String> comboVenues = new JComboBox<>();
    private JComboBox<String> comboMaps = new JComboBox<>();
    private JButton buttonSave = new JButton("Speichern");
    private JButton buttonRemove = new JButton("Kein Heimspielort");
    private JButton buttonCancel = new JButton("Abbrechen");
}
