/*
 * Lets the user put the teams of one league into a new order and store that order on the server.
 * Choosing a child category reloads the grandchild combo from GetGrandchildCategories. Choosing a
 * grandchild loads the teams into two parallel list models: names are shown and IDs are hidden.
 * The up and down buttons swap entries in both models at once, so the positions stay aligned.
 * Saving sends the IDs, comma-joined in list order, to SaveTeamOrder.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Fenster: Reihenfolge der Teams einer Liga (Child- und Grandchild-Kategorie von Sport) festlegen.
 */
public class TeamsEditOrder extends JFrame {

    public TeamsEditOrder() {
        setTitle("Reihenfolge der Teams");
        fct.loadProgramIcon(this);
        JPanel top = new JPanel(new GridLayout(0, 2, 5, 3));
        top.add(new JLabel("Childkategorie:"));
        top.add(comboChild);
        top.add(new JLabel("Grandchildkategorie:"));
        top.add(comboGrandchild);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new java.awt.Dimension(300, 300));
        JPanel move = new JPanel(new GridLayout(0, 1, 3, 3));
        move.add(buttonUp);
        move.add(buttonDown);
        JPanel east = new JPanel(new FlowLayout());
        east.add(move);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonSave);
        buttons.add(buttonCancel);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(east, BorderLayout.EAST);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // The child combo is filled once, from the categories under parent category 2. The
        // returned array maps each combo index to its category ID, and an index of 0 or below is
        // treated as no selection throughout.
        childIDs = TeamsCreateTeam.fillCombo(comboChild, new xmlClass(2).readXML(con.MakeUrlRequest("action=GetChildCategories&&parentCat=2"), "ChildCategories"));
        // The grandchild combo starts from null data, the same call used below when no child is
        // chosen.
        grandchildIDs = TeamsCreateTeam.fillCombo(comboGrandchild, null);
        comboChild.addActionListener(e -> {
            int i = comboChild.getSelectedIndex();
            // Every change of the child rebuilds the grandchild combo and its ID array. With no
            // child chosen (index 0 or -1), null is passed instead of making a request.
            grandchildIDs = TeamsCreateTeam.fillCombo(comboGrandchild, i <= 0 ? null : new xmlClass(2).readXML(
                    con.MakeUrlRequest("action=GetGrandchildCategories&&childCat=" + childIDs[i]), "GrandchildCategories"));
        });
        // Each grandchild change reloads the teams, which discards any reordering that has not
        // been saved.
        comboGrandchild.addActionListener(e -> loadTeams());
        buttonUp.addActionListener(e -> move(-1));
        buttonDown.addActionListener(e -> move(1));
        buttonSave.addActionListener(e -> butActSave());
        buttonCancel.addActionListener(e -> dispose());
    }

    /** Teams der gewählten Liga in ihrer gespeicherten Reihenfolge. */
    private void loadTeams() {
        // Both models are cleared before the selection check, so an incomplete selection leaves an
        // empty list, which butActSave then rejects.
        model.clear();
        ids.clear();
        int c = comboChild.getSelectedIndex();
        int g = comboGrandchild.getSelectedIndex();
        if (c <= 0 || g <= 0) {
            return;
        }
        // Each row is read as team ID in column 0 and team name in column 1, and the server's row
        // order becomes the initial display order.
        Object[][] data = new xmlClass(2).readXML(con.MakeUrlRequest("action=GetTeams&&childCat=" + childIDs[c] + "&grandchildCat=" + grandchildIDs[g]), "Teams");
        // A null result leaves both lists empty.
        for (int x = 0; data != null && x < data.length; x++) {
            ids.addElement(data[x][0].toString().trim());
            model.addElement(data[x][1].toString().trim());
        }
    }

    /**
     * Moves the selected team by dir positions (-1 up, 1 down). Example: with 3 teams and index 2
     * selected, move(1) gives j = 3, which is out of range, so nothing happens; move(-1) swaps
     * entries 2 and 1.
     */
    private void move(int dir) {
        int i = list.getSelectedIndex();
        int j = i + dir;
        if (i < 0 || j < 0 || j >= model.size()) {
            return;
        }
        String n = model.get(i);
        model.set(i, model.get(j));
        model.set(j, n);
        // The ID model is swapped the same way, so ids.get(k) always belongs to the name at
        // model.get(k).
        String id = ids.get(i);
        ids.set(i, ids.get(j));
        ids.set(j, id);
        // The moved team stays selected, so repeated clicks keep moving the same team.
        list.setSelectedIndex(j);
    }

    private void butActSave() {
        if (ids.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Bitte eine Liga mit Teams wählen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // For IDs 7, 3 and 12 in list order this builds "7,3,12", with no leading or trailing
        // comma.
        StringBuilder sb = new StringBuilder();
        for (int x = 0; x < ids.size(); x++) {
            sb.append(x > 0 ? "," : "").append(ids.get(x));
        }
        // On any reply other than OK the window stays open and shows no message.
        if (con.MakeUrlRequest("action=SaveTeamOrder&ids=" + sb).equals("OK")) {
            dispose();
        }
    }

    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    private int[] childIDs, grandchildIDs;
    private JComboBox<String> comboChild = new JComboBox<>();
    private JComboBox<String> comboGrandchild = new JComboBox<>();
    private DefaultListModel<String> model = new DefaultListModel<>();
    /**
     * Team IDs kept parallel to model by index; this model is never displayed.
     */
    private DefaultListModel<String> ids = new DefaultListModel<>();
    private JList<String> list = new JList<>(model);
    private JButton buttonUp = new JButton("nach oben");
    private JButton buttonDown = new JButton("nach unten");
    private JButton buttonSave = new JButton("Speichern");
    private JButton buttonCancel = new JButton("Abbrechen");
}
