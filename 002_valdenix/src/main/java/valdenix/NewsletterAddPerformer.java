/*
 * Lets the user search the server for performers, sports categories or teams, build a chosen list
 * by double-clicking, and hand that list back to the newsletter editor on Save. Found and chosen
 * entries are each held twice: as display text in a list model and as IDs in an ArrayList at the
 * same index. Every add or remove touches both, so the indexes stay aligned. The dialog edits
 * copies of the caller's model and IDs, so nothing reaches the newsletter before Save.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Dialog to choose performers, sports categories or teams for a newsletter (type "performer",
 * "cats" or "teams"); Save hands the chosen list to NewsletterEdit.addPerformer.
 */
@SuppressWarnings("serial")
public class NewsletterAddPerformer extends JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    /**
     * Any value other than "performer" or "cats" is handled as teams, both in the title and in the
     * search request.
     */
    private String type;
    public JTextField fieldSearch = new JTextField(20);
    public JButton buttonSearch = new JButton("Suchen");
    public JButton buttonSave = new JButton("Speichern");
    /**
     * Display texts of the last search; foundIDs holds the matching IDs at the same indexes.
     */
    public DefaultListModel modelFound = new DefaultListModel();
    public ArrayList<Integer> foundIDs = new ArrayList<Integer>();
    public JList listFound = new JList(modelFound);
    /**
     * Chosen display texts, kept at the same indexes as chosenIDs.
     */
    public DefaultListModel modelChosen;
    public ArrayList<Integer> chosenIDs;
    public JList listChosen;

    public NewsletterAddPerformer(java.awt.Frame parent, boolean modal, String type, DefaultListModel model, ArrayList<Integer> ids) {
        super(parent, modal);
        this.type = type;
        // copies, so Cancel leaves the newsletter unchanged
        modelChosen = fct.copyDefaultListModel(model);
        chosenIDs = fct.copyArrayList(ids, "integer");
        listChosen = new JList(modelChosen);
        String what = type.equals("performer") ? "Performer" : type.equals("cats") ? "Sport-Kategorien" : "Teams";
        setTitle(what + " hinzufügen");

        JPanel panelSearch = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelSearch.add(fieldSearch);
        panelSearch.add(buttonSearch);
        JPanel panelLists = new JPanel(new GridLayout(1, 2, 5, 0));
        JScrollPane paneFound = new JScrollPane(listFound);
        paneFound.setBorder(BorderFactory.createTitledBorder("Gefunden (Doppelklick: hinzufügen)"));
        JScrollPane paneChosen = new JScrollPane(listChosen);
        paneChosen.setBorder(BorderFactory.createTitledBorder("Gewählt (Doppelklick: entfernen)"));
        panelLists.add(paneFound);
        panelLists.add(paneChosen);
        JButton buttonCancel = new JButton("Abbrechen");
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonCancel);
        panelButtons.add(buttonSave);
        JPanel panelBackground = new JPanel(new BorderLayout());
        panelBackground.setBorder(BorderFactory.createTitledBorder(what));
        panelBackground.add(panelSearch, BorderLayout.NORTH);
        panelBackground.add(panelLists, BorderLayout.CENTER);
        panelBackground.add(panelButtons, BorderLayout.SOUTH);
        getContentPane().add(panelBackground);
        panelLists.setPreferredSize(new java.awt.Dimension(560, 250));

        buttonSearch.addActionListener(e -> search());
        fieldSearch.addActionListener(e -> search());
        buttonCancel.addActionListener(e -> dispose());
        // The copies are handed over only here; Cancel or closing the window drops them.
        buttonSave.addActionListener(e -> {
            NewsletterEdit.addPerformer(modelChosen, chosenIDs, this.type);
            dispose();
        });
        listFound.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    choose();
                }
            }
        });
        listChosen.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // The index is read on every click, but only a double click on a selected row
                // removes anything.
                int i = listChosen.getSelectedIndex();
                if (e.getClickCount() == 2 && i != -1) {
                    modelChosen.remove(i);
                    // With an int argument ArrayList.remove removes by position, not by Integer
                    // value, so the ID at the same index as the removed text is the one removed.
                    chosenIDs.remove(i);
                }
            }
        });
        pack();
    }

    /** Searches by name; the answer is read as "PerformerSearch" (ID, text) for all three types. */
    public void search() {
        // The trimmed text is encoded before it goes into the request. An empty field returns
        // early and leaves the previous results in the list.
        String text = new xmlClass(0).utf8_encode(fieldSearch.getText().trim());
        if (text.isEmpty()) {
            return;
        }
        String action;
        if (type.equals("performer")) {
            action = "action=GetPerformers&&performer=" + text;
        } else if (type.equals("cats")) {
            action = "action=GetSportsCategoriesSearch&&category=" + text;
        } else {
            action = "action=GetSportsTeamsSearch&&team=" + text;
        }
        // Each row is read as [ID, text]. A null answer still clears both found lists and adds
        // nothing.
        Object[][] data = new xmlClass(2).readXML(con.MakeUrlRequest(action), "PerformerSearch");
        // Both found lists are cleared together so their indexes stay aligned.
        modelFound.clear();
        foundIDs.clear();
        for (int x = 0; data != null && x < data.length; x++) {
            modelFound.addElement(data[x][1]);
            foundIDs.add(Integer.parseInt(data[x][0].toString()));
        }
    }

    /** Adds the selected found entries that aren't chosen yet. */
    public void choose() {
        // Selected indices refer to modelFound and, through the alignment, to foundIDs. Duplicates
        // are checked by ID: if ID 42 is already in chosenIDs, selecting its entry again adds
        // nothing, while a new ID 57 appends its text and its ID to the end of both chosen lists.
        for (int i : listFound.getSelectedIndices()) {
            if (!chosenIDs.contains(foundIDs.get(i))) {
                modelChosen.addElement(modelFound.get(i));
                chosenIDs.add(foundIDs.get(i));
            }
        }
    }
}
