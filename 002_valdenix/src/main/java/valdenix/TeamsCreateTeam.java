/*
 * Builds a form for a new team and fills the first category combo from the child categories of
 * parent category 2 on the server. Changing that choice reloads the second combo from the matching
 * grandchild categories. Each combo has a parallel ID array whose index 0 belongs to the prompt
 * entry. Saving validates through params, posts CreateTeam and, on "OK", reloads the static teams
 * table and reapplies its filter.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog: neues Team anlegen (Name, Sportart = Child-Kategorie von Sport, Liga = Grandchild-Kategorie).
 * TeamsEditTeam nutzt denselben Aufbau zum Bearbeiten.
 */
public class TeamsCreateTeam extends JDialog {

    public TeamsCreateTeam(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Neues Team anlegen");
        setResizable(false);
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 3));
        form.setBorder(BorderFactory.createTitledBorder("Team"));
        form.add(new JLabel("Team:"));
        form.add(fieldTeam);
        form.add(new JLabel("Childkategorie:"));
        form.add(comboChild);
        form.add(new JLabel("Grandchildkategorie:"));
        form.add(comboGrandchild);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonSave);
        buttons.add(buttonCancel);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // The listener is added after this first fill, so filling does not start a grandchild
        // request. The grandchild combo stays empty until a child category is picked.
        childIDs = fillCombo(comboChild, new xmlClass(2).readXML(con.MakeUrlRequest("action=GetChildCategories&&parentCat=2"), "ChildCategories"));
        comboChild.addActionListener(e -> loadGrandchildren());
        buttonSave.addActionListener(e -> butActSave());
        buttonCancel.addActionListener(e -> dispose());
    }

    /** Füllt die Combo ("Bitte wählen ..." zuerst) und liefert die IDs passend zu den Indizes. */
    protected static int[] fillCombo(JComboBox<String> combo, Object[][] data) {
        combo.removeAllItems();
        combo.addItem(" Bitte wählen ...");
        // Null data gives only the prompt and an array of length 1. Three rows give {0, id0, id1,
        // id2}.
        int[] ids = new int[(data == null ? 0 : data.length) + 1];
        for (int x = 0; data != null && x < data.length; x++) {
            // A non-numeric ID throws NumberFormatException and leaves the combo partly filled.
            ids[x + 1] = Integer.parseInt(data[x][0].toString().trim());
            combo.addItem(" " + data[x][1].toString().trim());
        }
        return ids;
    }

    protected void loadGrandchildren() {
        int i = comboChild.getSelectedIndex();
        // Index 0 is the prompt and -1 means nothing is selected; both reduce the grandchild combo
        // to the prompt alone.
        if (i <= 0) {
            grandchildIDs = fillCombo(comboGrandchild, null);
        } else {
            grandchildIDs = fillCombo(comboGrandchild, new xmlClass(2).readXML(
                    con.MakeUrlRequest("action=GetGrandchildCategories&&childCat=" + childIDs[i]), "GrandchildCategories"));
        }
    }

    /** Wählt die Einträge mit den gegebenen IDs. */
    protected void select(int childID, int grandchildID) {
        // The child is selected first because that fires loadGrandchildren and rebuilds
        // grandchildIDs, which the second loop then searches. An ID that is not found leaves that
        // combo's selection as it was, and ID 0 matches the prompt.
        for (int x = 0; x < childIDs.length; x++) {
            if (childIDs[x] == childID) {
                comboChild.setSelectedIndex(x);
            }
        }
        for (int x = 0; x < grandchildIDs.length; x++) {
            if (grandchildIDs[x] == grandchildID) {
                comboGrandchild.setSelectedIndex(x);
            }
        }
    }

    /** Prüft Name und Kategorien; liefert die Parameter für CreateTeam/EditTeam oder null. */
    protected String params() {
        String team = fieldTeam.getText().trim();
        // Index 0 is the prompt, so a team is accepted only with a real choice in both combos and
        // a non-blank name.
        if (team.isEmpty() || comboChild.getSelectedIndex() <= 0 || comboGrandchild.getSelectedIndex() <= 0) {
            JOptionPane.showMessageDialog(this, "Bitte Team, Child- und Grandchildkategorie angeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        // The name is encoded with utf8_encode. The leading & lets callers append the result
        // straight after the action name, as in action=CreateTeam&name=....
        return "&name=" + new xmlClass(0).utf8_encode(team) + "&childCat=" + childIDs[comboChild.getSelectedIndex()]
                + "&grandchildCat=" + grandchildIDs[comboGrandchild.getSelectedIndex()] + "&promoterID=" + ValdeNixView.promoterID;
    }

    /** Lädt die Teams-Tabelle neu und wendet den Filter wieder an. */
    protected static void reloadTeams() {
        // The static model gets a fresh list before fireTableDataChanged, so the table redraws
        // from it. The filter is reapplied only when a sorter exists.
        TeamsTableClass.tableModel.data = TeamsTableClass.getTeamsData();
        TeamsTableClass.tableModel.fireTableDataChanged();
        if (TeamsTableClass.sorter != null) {
            Teams.filterTable();
        }
        TeamsTableClass.table.repaint();
    }

    protected void butActSave() {
        String p = params();
        if (p == null) {
            return;
        }
        String result = con.MakeUrlRequest("action=CreateTeam" + p);
        // Any response other than exactly "OK" shows the duplicate-team message and keeps the
        // dialog open so the input can be changed.
        if (result.equals("OK")) {
            reloadTeams();
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Team existiert bereits!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    protected PhpPostConnect con = new PhpPostConnect();
    /**
     * Length 1 holds only the prompt slot until fillCombo replaces these arrays.
     */
    protected int[] childIDs = new int[1];
    protected int[] grandchildIDs = new int[1];
    protected JTextField fieldTeam = new JTextField(25);
    protected JComboBox<String> comboChild = new JComboBox<>();
    protected JComboBox<String> comboGrandchild = new JComboBox<>();
    protected JButton buttonSave = new JButton("Speichern");
    protected JButton buttonCancel = new JButton("Abbrechen");
}
