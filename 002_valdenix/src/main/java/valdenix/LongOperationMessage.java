package valdenix;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * "Please wait" message shown while a long list is loaded page by page.
 */
public class LongOperationMessage extends JDialog {

    /**
     * modal decides whether setVisible(true) blocks the caller until the dialog is closed.
     */
    public LongOperationMessage(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Bitte warten");
        JLabel label = new JLabel("Die Liste wird geladen, bitte warten …");
        label.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 30));
        getContentPane().add(label);
    }
}
