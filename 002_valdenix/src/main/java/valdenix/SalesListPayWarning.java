/*
 * Lists order IDs the server flagged after sales were marked as paid. The message says the same
 * customer has further orders and asks the user to check them; the only button closes the dialog.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Warning after "paid": the server names orders that need attention (given as their IDs).
 */
public class SalesListPayWarning extends JDialog {

    public SalesListPayWarning(Frame parent, boolean modal, String orderIds) {
        super(parent, modal);
        setTitle("Achtung");
        JButton buttonOK = new JButton("OK");
        buttonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel panelButtons = new JPanel();
        panelButtons.add(buttonOK);
        // The text is wrapped in html so that br breaks the line and nbsp pads the edges. orderIds
        // is inserted into that markup as it is.
        getContentPane().add(new JLabel("<html>&nbsp;Für folgende Bestellungen liegen weitere Bestellungen desselben Kunden vor,<br>&nbsp;bitte prüfen: " + orderIds + "&nbsp;</html>"), BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }
}
