/*
 * Confirms the making of parcel labels for a list of sales. The generate button closes the dialog
 * and then passes the stored ids to SalesListGenerateUPSLabelsBroker.generate. That call requests
 * the labels, opens each label file, reports errors and reloads the sales list. Cancel only closes
 * the dialog.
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
 * Dialog to create the parcel labels of the ticked sales.
 */
public class SalesListGenerateUPSLabels extends JDialog {

    private String ids;

    public SalesListGenerateUPSLabels(Frame parent, boolean modal, String ids, int mode) {
        super(parent, modal);
        this.ids = ids;
        setTitle("UPS-Labels erstellen");
        JButton buttonGenerate = new JButton("Labels erstellen");
        buttonGenerate.setName("buttonGenerate");
        buttonGenerate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // dispose runs before generate, so the dialog is already gone while the server
                // request and any error message run.
                dispose();
                SalesListGenerateUPSLabelsBroker.generate(SalesListGenerateUPSLabels.this.ids);
            }
        });
        JButton buttonCancel = new JButton("Abbrechen");
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel panelButtons = new JPanel();
        panelButtons.add(buttonGenerate);
        panelButtons.add(buttonCancel);
        getContentPane().add(new JLabel(" Labels für die Bestellungen " + ids + " erstellen? "), BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }
}
