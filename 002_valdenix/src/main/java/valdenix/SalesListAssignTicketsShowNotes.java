/*
 * Shows a sale's notes as read-only HTML and offers two buttons, each of which closes the dialog.
 * Only the cancel button first sets the static SalesList.cancelAssignNotes to true, so a caller
 * that shows this dialog modally can check that flag afterwards to stop the assignment. Closing
 * the window any other way leaves the flag untouched.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the notes of a sale before its tickets are assigned; the user goes on or cancels the
 * assignment (SalesList.cancelAssignNotes, read by SalesListAssignTickets).
 */
public class SalesListAssignTicketsShowNotes extends JDialog {

    public SalesListAssignTicketsShowNotes(Frame parent, boolean modal, int salesID, String notes, int openerMode) {
        super(parent, modal);
        setTitle("Notizen zur Bestellung Nr. " + salesID);
        // The notes are rendered as HTML, so any markup in them is interpreted, not shown as text.
        JEditorPane paneNotes = new JEditorPane("text/html", notes);
        paneNotes.setEditable(false);
        JScrollPane scroll = new JScrollPane(paneNotes);
        scroll.setPreferredSize(new Dimension(420, 200));
        JButton buttonGoOn = new JButton("Weiter zuweisen");
        buttonGoOn.setName("buttonGoOn");
        buttonGoOn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JButton buttonCancel = new JButton("Zuweisung abbrechen");
        buttonCancel.setName("buttonCancel");
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Nothing in this dialog sets the flag back to false.
                SalesList.cancelAssignNotes = true;
                dispose();
            }
        });
        JPanel panelButtons = new JPanel();
        panelButtons.add(buttonGoOn);
        panelButtons.add(buttonCancel);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }
}
