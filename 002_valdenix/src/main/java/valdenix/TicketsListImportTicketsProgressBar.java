package valdenix;

import java.awt.GridBagLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Page of the CSV import wizard shown while a step works in the background: a running progress
 * bar with the state text in labelState.
 */
public class TicketsListImportTicketsProgressBar extends JPanel {

    /**
     * Static so the running step can set the state text. The constructor replaces the label, so
     * the text must be set after the page is built.
     */
    public static JLabel labelState = new JLabel();

    public TicketsListImportTicketsProgressBar() {
        super(new GridBagLayout());
        labelState = new JLabel();
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        GridBagConstraints c = new GridBagConstraints();
        // gridx 0 with the default relative gridy stacks the label above the bar in one column.
        c.gridx = 0;
        c.insets = new Insets(5, 5, 5, 5);
        add(labelState, c);
        add(progressBar, c);
    }
}
