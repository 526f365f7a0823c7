/*
 * Shows one variable's value in a wrapping text area and, on OK, writes the edited text back into
 * column 1 of the shared table at the given row, leaving the file itself untouched. The row is
 * passed straight to JTable.setValueAt, so it must be a view index of that table.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog: Wert einer Variable der Sprachdatei ändern (nur in der Tabelle; gespeichert wird mit
 * "Speichern" in WebsiteLanguageFiles).
 */
public class WebsiteLanguageFilesEditVariable extends JDialog {

    public WebsiteLanguageFilesEditVariable(Frame parent, boolean modal, int row, String var, String val) {
        super(parent, modal);
        setTitle("Variable " + var + " bearbeiten");
        this.row = row;
        areaValue.setText(val);
        areaValue.setLineWrap(true);
        areaValue.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(areaValue);
        scroll.setBorder(BorderFactory.createTitledBorder(var));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonOK);
        buttons.add(buttonCancel);
        buttonOK.addActionListener(e -> butActOK());
        buttonCancel.addActionListener(e -> dispose());
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void butActOK() {
        // line breaks would split the variable over several file lines
        String val = areaValue.getText().trim().replace("\r", "").replace("\n", " ");
        // The value cell receives the text with one leading space, so "Hallo" is written as "
        // Hallo".
        WebsiteLanguageFiles.table.table.setValueAt(" " + val, row, 1);
        WebsiteLanguageFiles.isEditing = true;
        dispose();
    }

    private int row;
    private JTextArea areaValue = new JTextArea(5, 40);
    private JButton buttonOK = new JButton("Übernehmen");
    private JButton buttonCancel = new JButton("Abbrechen");
}
