/*
 * Reuses the TeamsCreateTeam dialog to change an existing team. The constructor fills the name
 * field and preselects the categories from GetTeamEditData, and the overridden save sends the
 * inherited parameters plus the team ID to EditTeam.
 */
package valdenix;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Dialog: Name und Kategorien eines Teams bearbeiten (Aufbau von TeamsCreateTeam).
 */
public class TeamsEditTeam extends TeamsCreateTeam {

    public TeamsEditTeam(Frame parent, boolean modal, String teamID) {
        super(parent, modal);
        this.teamID = teamID;
        Object[][] data = new xmlClass(3).readXML(con.MakeUrlRequest("action=GetTeamEditData&teamID=" + teamID), "TeamEditData");
        if (data != null && data.length > 0) {
            setTitle(data[0][0].toString().trim() + " editieren");
            fieldTeam.setText(data[0][0].toString().trim());
            // Row 0 holds the name, the child ID and the grandchild ID. select is called first
            // with the child ID and 0, then with both IDs.
            select(Integer.parseInt(data[0][1].toString().trim()), 0);
            select(Integer.parseInt(data[0][1].toString().trim()), Integer.parseInt(data[0][2].toString().trim()));
        }
    }

    @Override
    protected void butActSave() {
        String p = params();
        if (p == null) {
            return;
        }
        String result = con.MakeUrlRequest("action=EditTeam&teamID=" + teamID + p);
        // Any reply other than OK shows the duplicate-name message and keeps the dialog open.
        if (result.equals("OK")) {
            reloadTeams();
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Team existiert bereits!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    private String teamID;
}
