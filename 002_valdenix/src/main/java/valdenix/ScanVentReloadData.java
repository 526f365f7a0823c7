package valdenix;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Modal notice shown by ScanVent while a tab reloads its data; the reload thread hides it.
 */
public class ScanVentReloadData extends JDialog {

    private int shows, hides;

    public ScanVentReloadData(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("ScanVent");
        setResizable(false);
        JLabel label = new JLabel("Daten werden geladen ...");
        try {
            label.setIcon(new ImageIcon(getClass().getResource("images/misc_loading_1.gif")));
        } catch (Exception e) {
            // no image: text only
        }
        label.setBorder(BorderFactory.createEmptyBorder(15, 25, 15, 25));
        getContentPane().add(label, BorderLayout.CENTER);
    }

    /**
     * ScanVent starts the reload thread before it shows this modal dialog; if the thread already
     * hid it, showing it again would block for good, so a show that comes after its hide is skipped.
     */
    @Override
    public void setVisible(boolean visible) {
        synchronized (this) {
            if (visible && ++shows <= hides) {
                return;
            }
            if (!visible) {
                // At most one hide is counted ahead of the shows, so several hides before a show
                // skip only that one show. Example: shows 0 and two hides give hides 1; the next
                // show makes shows 1, and 1 <= 1 skips it.
                hides = Math.min(hides + 1, shows + 1);
            }
        }
        super.setVisible(visible);
    }
}
