/*
 * Loads the children of the sport root (cCat 0) or the grandchildren of child cCat from the
 * server. The user moves one selected entry at a time up or down, then saves the order. Names in
 * model and IDs in ids are parallel lists whose indexes must match; every move changes both at the
 * same position, and save sends only the IDs, in the shown order. On success the dialog closes and
 * the parent reloads, passing the selected name.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog for the order of the sport categories: the children of "Sport" (cCat 0) or the
 * grandchildren of child cCat, moved up and down and saved in the shown order.
 */
public class EventCategoriesOrder extends JDialog {

    private EventCategories parent;
    private int cCat;
    /**
     * model holds the display names and ids holds the category ID at the same index, so the two
     * must always be reordered together.
     */
    private DefaultListModel<String> model = new DefaultListModel<>();
    private DefaultListModel<String> ids = new DefaultListModel<>();
    public JList<String> list = new JList<>(model);
    public JButton buttonUp = new JButton("Nach oben");
    public JButton buttonDown = new JButton("Nach unten");
    public JButton buttonSave = new JButton("Speichern");

    public EventCategoriesOrder(EventCategories p, boolean modal, int c, String cat) {
        super(p, modal);
        parent = p;
        cCat = c;
        setTitle("Reihenfolge" + (cat.isEmpty() ? "" : " - " + cat));
        xmlClass xml = new xmlClass(2);
        // Each parsed row supplies the ID in column 0 and the name in column 1, as read in the
        // loop below; 2 is the root's ID, the same value the new-category dialog sends for cCat 0.
        Object[][] data = cCat == 0
                ? xml.readXML(new PhpPostConnect().MakeUrlRequest("action=GetChildCategories&&parentCat=2"), "ChildCategories")
                : xml.readXML(new PhpPostConnect().MakeUrlRequest("action=GetGrandchildCategories&&childCat=" + cCat), "GrandchildCategories");
        for (Object[] row : data) {
            ids.addElement(row[0].toString());
            model.addElement(row[1].toString().trim());
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setVisibleRowCount(12);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel panelMove = new JPanel(new GridLayout(2, 1, 5, 5));
        panelMove.add(buttonUp);
        panelMove.add(buttonDown);
        JPanel panelEast = new JPanel(new BorderLayout());
        panelEast.add(panelMove, BorderLayout.NORTH);
        panel.add(panelEast, BorderLayout.EAST);
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonSave);
        panel.add(panelButtons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        buttonUp.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                move(-1);
            }
        });
        buttonDown.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                move(1);
            }
        });
        buttonSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
    }

    /**
     * A step of -1 moves up and +1 moves down. With nothing selected or a target past either end,
     * nothing happens, e.g. the top entry moved up gives to = -1. Remove then insert: with A,B,C
     * and B selected, moving down gives A,C,B, and the selection follows to index 2.
     */
    private void move(int step) {
        int from = list.getSelectedIndex();
        int to = from + step;
        if (from == -1 || to < 0 || to >= model.size()) {
            return;
        }
        model.add(to, model.remove(from));
        ids.add(to, ids.remove(from));
        list.setSelectedIndex(to);
    }

    private void save() {
        String order = "";
        // Joins the IDs with commas, e.g. IDs 5, 3, 8 give "5,3,8".
        for (int x = 0; x < ids.size(); x++) {
            order += (x == 0 ? "" : ",") + ids.get(x);
        }
        String result = new PhpPostConnect().MakeUrlRequest("action=SaveCategoryOrder&type=" + (cCat == 0 ? "child" : "grandchild") + "&ids=" + order);
        if (result.equals("OK")) {
            // The selected name is read before dispose and passed to reloadCategories; with no
            // selection an empty string is passed.
            String selected = list.getSelectedValue() == null ? "" : list.getSelectedValue();
            dispose();
            parent.reloadCategories(cCat, selected);
        } else {
            // Any other reply goes to showErrorCode unchanged, and the dialog stays open.
            new Functions().showErrorCode(result);
        }
    }
}
