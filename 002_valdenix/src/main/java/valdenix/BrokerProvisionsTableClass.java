package valdenix;

import javax.swing.JTable;

/**
 * The broker-provision table that xmlClass.updateBrokerProvisions reads (column 0 user ID,
 * column 2 provision); no screen of this program fills it.
 */
public class BrokerProvisionsTableClass {
    /**
     * Starts with no columns, so reading columns 0 or 2 needs a filled model first.
     */
    public static JTable table = new JTable();
}
