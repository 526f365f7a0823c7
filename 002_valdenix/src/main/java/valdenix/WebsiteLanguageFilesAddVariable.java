/*
 * Collects a variable name and value in a two-column form and, on OK, hands them to the shared
 * language-file table to be inserted relative to the row passed in. The row is a view index kept
 * from construction; it is converted to a model index only when OK is pressed, and a negative row
 * goes on as -1.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog: neue Variable (Name und Wert) nach der angeklickten Zeile der Sprachdatei einfügen.
 */
public class WebsiteLanguageFilesAddVariable extends JDialog {

    public WebsiteLanguageFilesAddVariable(Frame parent, boolean modal, int row) {
        super(parent, modal);
        setTitle("Neue Variable hinzufügen");
        this.row = row;
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 3));
        form.add(new JLabel("Variablen-Name:"));
        form.add(fieldVar);
        form.add(new JLabel("Wert:"));
        form.add(fieldVal);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonOK);
        buttons.add(buttonCancel);
        buttonOK.addActionListener(e -> butActOK());
        buttonCancel.addActionListener(e -> dispose());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void butActOK() {
        String var = fieldVar.getText().trim();
        // Only letters, digits and underscores pass, so "site_title2" is accepted, while
        // "site-title" or "mein titel" shows the error and returns, leaving the dialog open for
        // correction.
        if (var.isEmpty() || !var.matches("[A-Za-z0-9_]+")) {
            JOptionPane.showMessageDialog(this, "Bitte einen gültigen Variablen-Namen angeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The table may be sorted or filtered, so the view row is translated before addVar; view
        // row 0 of a sorted table can be model row 7. A negative row skips the conversion.
        int modelRow = row < 0 ? -1 : WebsiteLanguageFiles.table.table.convertRowIndexToModel(row);
        WebsiteLanguageFiles.table.addVar(var, fieldVal.getText().trim(), modelRow);
        // This is reached only after a valid name was handed on, so a refused name leaves the flag
        // as it was.
        WebsiteLanguageFiles.isEditing = true;
        dispose();
    }

    private int row;
    private JTextField fieldVar = new JTextField(25);
    private JTextField fieldVal = new JTextField(25);
    private JButton buttonOK = new JButton("Hinzufügen");
    private JButton buttonCancel = new JButton("Abbrechen");
}
