/*
 * Collects a category name in twelve languages, with German required, plus an optional row text,
 * and stores it on the server as a free category. With an ID above zero, the fields are first
 * filled from GetFreeCategoryByID and that ID is sent again on save. Save fills the template's
 * per-language placeholders, posts CreateFreeCategory and expects a plain integer ID as the reply.
 * That ID and the German name then go to one receiver: the copy table's static lists at the given
 * row, the showing virtual add-category dialog, or TicketsCreateAddCategory.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog: a free category (own name in 12 languages) for one ticket row. Opened by the
 * "add category" dialogs of ticket creation (new category, handed back with addFreeCategory)
 * and by the copy table (edit the row's free category and, for inventory, its section row).
 */
public class TicketsCreateCreateFreeCategory extends JDialog {

    /**
     * LANGS and KEYS are parallel: index x labels fields[x] and names its placeholder, so index 1
     * fills "%%%eng%%%" from the English field. Index 0 is the only required language.
     */
    private static final String[] LANGS = {"Deutsch", "Englisch", "Französisch", "Niederländisch", "Tschechisch", "Italienisch",
        "Spanisch", "Portugiesisch", "Polnisch", "Türkisch", "Russisch", "Arabisch"};
    private static final String[] KEYS = {"ger", "eng", "fr", "dutch", "czech", "it", "esp", "port", "pl", "tur", "rus", "ar"};

    private PhpPostConnect con = new PhpPostConnect();
    private JTextField[] fields = new JTextField[12];
    private JTextField fieldSectionRow = new JTextField(20);
    /**
     * fromCopy sends the result to the copy table; withSectionRow both adds the row field and lets
     * save write it back.
     */
    private boolean fromCopy, withSectionRow;
    /**
     * row is read only on the copy-table path; freeCatID 0 means a new category.
     */
    private int row, freeCatID;

    public TicketsCreateCreateFreeCategory(Frame parent, boolean modal, boolean copy, int rowIdx, int catID, boolean sectionRowField, String sectionRow) {
        super(parent, modal);
        fromCopy = copy;
        row = rowIdx;
        freeCatID = catID;
        withSectionRow = sectionRowField;
        setTitle("Freie Kategorie");

        // Zero rows lets each label/field pair add one grid line: twelve lines, or thirteen with
        // the row field.
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 3));
        form.setBackground(Color.white);
        form.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        for (int x = 0; x < 12; x++) {
            fields[x] = new JTextField(25);
            form.add(new JLabel(LANGS[x] + (x == 0 ? " *" : "")));
            form.add(fields[x]);
        }
        if (withSectionRow) {
            fieldSectionRow.setText(sectionRow);
            form.add(new JLabel("Reihe"));
            form.add(fieldSectionRow);
        }
        if (freeCatID > 0) {
            // The reader takes twelve columns and data[0][x] lands in fields[x], so the reply's
            // column order must match LANGS. Only the first record is used, and an empty reply
            // leaves the fields blank.
            Object[][] data = new xmlClass(12).readXML(con.MakeUrlRequest("action=GetFreeCategoryByID&id=" + freeCatID), "GetFreeCategoryByID");
            if (data.length > 0) {
                for (int x = 0; x < 12; x++) fields[x].setText(data[0][x].toString());
            }
        }

        JButton save = new JButton(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("button_save"));
        save.addActionListener(e -> save());
        JButton cancel = new JButton(java.util.ResourceBundle.getBundle("valdenix/languages/default").getString("button_cancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(save);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    private void save() {
        String name = fields[0].getText().trim();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Bitte mindestens die deutsche Bezeichnung eingeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        xmlClass xml = new xmlClass(0);
        String dataSet = xml.getCreateFreeCategoriesXml();
        for (int x = 0; x < 12; x++) {
            // Each trimmed text replaces its placeholder, so an empty language becomes an empty
            // string.
            dataSet = dataSet.replace("%%%" + KEYS[x] + "%%%", fields[x].getText().trim());
        }
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        String res = con.MakeUrlRequest("action=CreateFreeCategory&id=" + freeCatID + "&xml=" + xml.utf8_encode(xmlFile));
        int id;
        try {
            // A non-integer reply is shown as the error text and the dialog stays open.
            id = Integer.parseInt(res.trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Fehler beim Speichern: " + res, "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        dispose();
        if (fromCopy) {
            // The copy table's lists must already hold an entry at row, since set() replaces and
            // does not append.
            TicketsListCopyTableClass.freeCategoryIDs.set(row, id);
            TicketsListCopyTableClass.freeCategories.set(row, name);
            if (withSectionRow) TicketsListCopyTableClass.sectionRows.set(row, fieldSectionRow.getText().trim());
            TicketsListCopyTableClass.table.repaint();
        } else if (virtualAddCategoryShowing()) {
            TicketsListInventoryCreateVirtualAddCategory.addFreeCategory(id, name);
        } else {
            TicketsCreateAddCategory.addFreeCategory(id, name);
        }
    }

    /** Both "add category" dialogs open this one with the same arguments: the showing one gets the result. */
    private static boolean virtualAddCategoryShowing() {
        // Looks at every window of the application; a hidden virtual dialog does not count, so the
        // result then goes to TicketsCreateAddCategory.
        for (Window w : Window.getWindows()) {
            if (w instanceof TicketsListInventoryCreateVirtualAddCategory && w.isShowing()) return true;
        }
        return false;
    }
}
