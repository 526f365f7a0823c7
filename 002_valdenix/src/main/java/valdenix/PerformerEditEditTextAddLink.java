/*
 * Collects a URL and an optional link text and hands them to PerformerEditEditText.insertLink; the
 * dialog closes only once a URL has been given.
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
 * Dialog: URL und Linktext eingeben; fügt [url='…']…[/url] in den Performer-Text ein.
 */
public class PerformerEditEditTextAddLink extends JDialog {

    /**
     * The fields below are initialized before this body runs, although they are declared after it.
     */
    public PerformerEditEditTextAddLink(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Link einfügen");
        setResizable(false);
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 3));
        form.add(new JLabel("URL:"));
        form.add(fieldURL);
        form.add(new JLabel("Text:"));
        form.add(fieldText);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonOK);
        buttons.add(buttonCancel);
        buttonOK.addActionListener(e -> butActOK());
        buttonCancel.addActionListener(e -> dispose());
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    private void butActOK() {
        // A blank URL keeps the dialog open with an error message, and nothing is inserted.
        if (fieldURL.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this, "Bitte eine URL angeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // An empty text falls back to the URL. For example, URL x with no text gives x as both the
        // address and the link text.
        String text = fieldText.getText().trim().isEmpty() ? fieldURL.getText().trim() : fieldText.getText().trim();
        PerformerEditEditText.insertLink(fieldURL.getText().trim(), text);
        dispose();
    }

    private JTextField fieldURL = new JTextField(30);
    private JTextField fieldText = new JTextField(30);
    private JButton buttonOK = new JButton("Einfügen");
    private JButton buttonCancel = new JButton("Abbrechen");
}
