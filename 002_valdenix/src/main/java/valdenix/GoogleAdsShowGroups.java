/*
 * Shows one performer's ad groups in a dialog that holds a single GoogleAdsShowGroupsTableClass
 * panel, sized 600 by 250, inside a 10-pixel empty border.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog listing the ad groups of one performer (GoogleAdsShowGroupsTableClass), opened from
 * the performer table.
 */
public class GoogleAdsShowGroups extends JDialog {

    /**
     * This field is static, so each new dialog replaces it, and other code reaches the table of
     * the most recently created dialog.
     */
    public static GoogleAdsShowGroupsTableClass table;

    public GoogleAdsShowGroups(Frame parent, boolean modal, int performerID, String performerName) {
        super(parent, modal);
        setTitle("Google Ads - " + performerName);
        table = new GoogleAdsShowGroupsTableClass(performerID, performerName);
        table.setOpaque(true);
        table.setPreferredSize(new Dimension(600, 250));
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(table, BorderLayout.CENTER);
        getContentPane().add(panel);
    }
}
