/*
 * Lets the user search performers by name and add the selected one to the domain and box currently
 * chosen in Homeboxes. search() fills the list and a parallel array of performer IDs. add() sends
 * the ID at the selected list position, together with the domain and box read through
 * HomeboxesTableClass. On success it reloads the Homeboxes table and closes the dialog.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Dialog: Performer suchen und der gewählten Homebox (Domain und Box in Homeboxes) hinzufügen.
 */
public class HomeboxesAddPerformer extends JDialog {

    public HomeboxesAddPerformer(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Performer zur Homebox hinzufügen");
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Performer:"));
        top.add(fieldSearch);
        top.add(buttonSearch);
        listPerformers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(listPerformers);
        scroll.setPreferredSize(new java.awt.Dimension(350, 200));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonAdd);
        buttons.add(buttonCancel);
        buttonSearch.addActionListener(e -> search());
        // A JTextField fires its action on Enter, so typing a name and pressing Enter searches
        // just like the button.
        fieldSearch.addActionListener(e -> search());
        buttonAdd.addActionListener(e -> add());
        buttonCancel.addActionListener(e -> dispose());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /** Sucht Performer nach Namen. */
    private void search() {
        // The trimmed search text is encoded before it is appended, and the promoter ID is sent
        // along with it.
        String xmlCode = con.MakeUrlRequest("action=GetHomeboxPerformers&search=" + xml.utf8_encode(fieldSearch.getText().trim())
                + "&promoterID=" + ValdeNixView.promoterID);
        Object[][] data = xml.readXML(xmlCode, "HomeboxesPerformers");
        model.clear();
        // ids stays aligned with the list model: list entry x is the performer with ids[x]. When
        // readXML gives null, both the list and ids end up empty, so add() then finds no
        // selection.
        ids = new int[data == null ? 0 : data.length];
        for (int x = 0; x < ids.length; x++) {
            // Column 0 of each row holds the numeric performer ID and column 1 the name that is
            // shown.
            ids[x] = Integer.parseInt(data[x][0].toString().trim());
            model.addElement(data[x][1].toString().trim());
        }
    }

    /** Fügt den gewählten Performer der Box hinzu und aktualisiert die Tabelle von Homeboxes. */
    private void add() {
        int sel = listPerformers.getSelectedIndex();
        if (sel < 0) {
            JOptionPane.showMessageDialog(this, "Bitte einen Performer wählen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The target domain and box come from the Homeboxes combos through HomeboxesTableClass.
        // With nothing chosen there, the placeholder values those methods return are sent.
        String result = con.MakeUrlRequest("action=AddHomeboxPerformer&domain=" + xml.utf8_encode(HomeboxesTableClass.selectedDomain())
                + "&box=" + HomeboxesTableClass.selectedBox() + "&performerID=" + ids[sel] + "&promoterID=" + ValdeNixView.promoterID);
        if (result.equals("OK")) {
            // The Homeboxes table is reloaded before disposing, so the new entry is visible once
            // the dialog is gone.
            Homeboxes.showTable();
            dispose();
        } else {
            // Every reply other than "OK" is reported as the performer already being in the box.
            JOptionPane.showMessageDialog(this, "Performer ist bereits in der Homebox!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * These fields are declared below the constructor, but Java runs field initializers before any
     * constructor body, so they exist when the constructor uses them.
     */
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(2);
    private int[] ids = new int[0];
    private JTextField fieldSearch = new JTextField(20);
    private JButton buttonSearch = new JButton("Suchen");
    private DefaultListModel<String> model = new DefaultListModel<>();
    private JList<String> listPerformers = new JList<>(model);
    private JButton buttonAdd = new JButton("Hinzufügen");
    private JButton buttonCancel = new JButton("Abbrechen");
}
