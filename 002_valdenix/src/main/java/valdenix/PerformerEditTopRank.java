/*
 * Shows the promoter's top performers in server order and lets the user reorder them one step at a
 * time. The window then saves the new order as a comma-separated ID list. Two list models run in
 * parallel: `model` holds the displayed names and `ids` holds the performer IDs at the same
 * positions. Each move swaps both lists, so save can send IDs in exactly the order the user sees.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Fenster: Reihenfolge der Top-Performer (Performer mit Top-Flag) festlegen.
 */
public class PerformerEditTopRank extends JFrame {

    public PerformerEditTopRank() {
        setTitle("Top-Performer Reihenfolge");
        fct.loadProgramIcon(this);
        Object[][] data = new xmlClass(2).readXML(con.MakeUrlRequest("action=GetTopPerformers&promoterID=" + ValdeNixView.promoterID), "TopPerformers");
        // Column 0 of each row is the performer ID and column 1 is the name. They are added
        // together so index x in `ids` always belongs to index x in `model`.
        for (int x = 0; data != null && x < data.length; x++) {
            ids.addElement(data[x][0].toString().trim());
            model.addElement(data[x][1].toString().trim());
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new java.awt.Dimension(350, 300));
        JPanel move = new JPanel(new GridLayout(0, 1, 3, 3));
        move.add(buttonUp);
        move.add(buttonDown);
        JPanel east = new JPanel(new FlowLayout());
        east.add(move);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonSave);
        buttons.add(buttonCancel);
        buttonUp.addActionListener(e -> move(-1));
        buttonDown.addActionListener(e -> move(1));
        buttonSave.addActionListener(e -> butActSave());
        buttonCancel.addActionListener(e -> dispose());
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(east, BorderLayout.EAST);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void move(int dir) {
        int i = list.getSelectedIndex();
        int j = i + dir;
        // Nothing happens without a selection (i is -1) or when the step would leave the list. For
        // example, "nach oben" on row 0 gives j = -1 and returns.
        if (i < 0 || j < 0 || j >= model.size()) {
            return;
        }
        // Names and IDs are swapped at the same two indices. Swapping only one list would make
        // save send IDs in the wrong order.
        String n = model.get(i);
        model.set(i, model.get(j));
        model.set(j, n);
        String id = ids.get(i);
        ids.set(i, ids.get(j));
        ids.set(j, id);
        // The selection follows the moved entry, so repeated clicks keep moving the same
        // performer.
        list.setSelectedIndex(j);
    }

    private void butActSave() {
        StringBuilder sb = new StringBuilder();
        // IDs are joined in the current display order. For example, ids 7, 3, 9 give "7,3,9". An
        // empty list sends "ids=" with nothing after it.
        for (int x = 0; x < ids.size(); x++) {
            sb.append(x > 0 ? "," : "").append(ids.get(x));
        }
        String result = con.MakeUrlRequest("action=SaveTopPerformers&ids=" + sb + "&promoterID=" + ValdeNixView.promoterID);
        // Any reply other than "OK" keeps the window open and shows an error. That includes the
        // empty string returned when the connection fails.
        if (result.equals("OK")) {
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Reihenfolge konnte nicht gespeichert werden!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }

    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    private DefaultListModel<String> model = new DefaultListModel<>();
    private DefaultListModel<String> ids = new DefaultListModel<>();
    private JList<String> list = new JList<>(model);
    private JButton buttonUp = new JButton("nach oben");
    private JButton buttonDown = new JButton("nach unten");
    private JButton buttonSave = new JButton("Speichern");
    private JButton buttonCancel = new JButton("Abbrechen");
}
