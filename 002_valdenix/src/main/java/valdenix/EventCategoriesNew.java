/*
 * Asks for a category name and creates it on the server, either as a child of the sport root or as
 * a grandchild of child category cCat. Save runs from the button or from Enter in the name field.
 * On "OK" it closes the dialog and asks the parent window to reload its categories, passing the
 * new name.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for a new sport category: a child of "Sport" (cCat 0) or a grandchild of child cCat.
 */
public class EventCategoriesNew extends JDialog {

    private EventCategories parent;
    private int cCat;
    private JTextField fieldName = new JTextField(25);
    private JButton buttonSave = new JButton("Speichern");
    private JButton buttonCancel = new JButton("Abbrechen");

    public EventCategoriesNew(EventCategories p, boolean modal, int c, String cat) {
        super(p, modal);
        parent = p;
        cCat = c;
        setTitle("Neue Kategorie");
        setResizable(false);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createTitledBorder("Neue Kategorie unter '" + cat + "'"));
        JPanel panelName = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelName.add(new JLabel("Name:"));
        panelName.add(fieldName);
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonSave);
        panelButtons.add(buttonCancel);
        panel.add(panelName, BorderLayout.CENTER);
        panel.add(panelButtons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        // One listener serves both the button and the text field, so Enter in the field saves just
        // like the button.
        ActionListener save = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                save();
            }
        };
        buttonSave.addActionListener(save);
        fieldName.addActionListener(save);
        buttonCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void save() {
        String name = fieldName.getText().trim();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Bitte einen Namen eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // cCat 0 means the root, which is sent as parentID 2; any other cCat is sent as its own
        // parentID, e.g. cCat 17 gives type grandchild and parentID 17.
        String type = cCat == 0 ? "child" : "grandchild";
        String result = new PhpPostConnect().MakeUrlRequest("action=CreateCategory&type=" + type + "&parentID=" + (cCat == 0 ? 2 : cCat)
                + "&name=" + new xmlClass(1).utf8_encode(name));
        if (result.equals("OK")) {
            // The dialog is disposed first, and the parent then reloads with the name just
            // created.
            dispose();
            parent.reloadCategories(cCat, name);
        } else {
            JOptionPane.showMessageDialog(this, "Kategorie existiert bereits!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
