/*
 * Holds a search bar and a table area for ticket purchases. loadPurchaseList is static and can run
 * without an instance. It fills the search template from the static fields, posts it with the
 * promoter ID to GetTicketPurchases, replaces the table with a new TicketPurchasesTableClass and
 * writes the row count to the status bar. Setting reload to true before a call keeps the previous
 * table's scroll position, and each call resets the flag to false.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tab "Ticketeinkäufe": inventory tickets bought from sellers, searched by performer, city,
 * booking number, seller alias and state (GetTicketPurchases).
 */
public class TicketPurchases extends JPanel {

    /** true: keep the scroll position on the next loadPurchaseList (as TicketsListInventory.reload). */
    public static boolean reload;

    /**
     * Static and shared by every instance and by each call of loadPurchaseList.
     */
    private static JTextField fieldPerformer = new JTextField(12);
    private static JTextField fieldCity = new JTextField(10);
    private static JTextField fieldBookingNo = new JTextField(10);
    private static JTextField fieldSellerAlias = new JTextField(10);
    private static JComboBox<String> comboState = new JComboBox<String>(new String[] {"beliebig", "Einkauf offen", "erhalten"});
    private static JPanel panelTable = new JPanel(new BorderLayout());
    private static TicketPurchasesTableClass tableClass;

    public TicketPurchases() {
        super(new BorderLayout());
        setBackground(Color.white);
        JPanel search = new JPanel(new FlowLayout(FlowLayout.LEFT));
        search.setBackground(Color.white);
        search.add(new JLabel("Performer"));
        search.add(fieldPerformer);
        search.add(new JLabel("Stadt"));
        search.add(fieldCity);
        search.add(new JLabel("Buchungsnr."));
        search.add(fieldBookingNo);
        search.add(new JLabel("Verkäufer-Alias"));
        search.add(fieldSellerAlias);
        search.add(comboState);
        JButton buttonSearch = new JButton("Suchen");
        buttonSearch.addActionListener(e -> loadPurchaseList());
        search.add(buttonSearch);
        add(search, BorderLayout.NORTH);
        add(panelTable, BorderLayout.CENTER);
    }

    public static void loadPurchaseList() {
        // Example: "erhalten" is index 2 and is sent as 2, while "beliebig" (index 0) is sent as
        // -1; seller, date type and date search type are fixed to 0 and both dates are empty.
        xmlClass xml = new xmlClass(14);
        // state: -1 = any, else the state number of the purchase (1 open, 2 received)
        String ds = xml.getTicketPurchasesSearchXml()
                .replace("%%%performer%%%", fieldPerformer.getText().trim())
                .replace("%%%city%%%", fieldCity.getText().trim())
                .replace("%%%bookingNo%%%", fieldBookingNo.getText().trim())
                .replace("%%%sellerAlias%%%", fieldSellerAlias.getText().trim())
                .replace("%%%state%%%", comboState.getSelectedIndex() == 0 ? "-1" : comboState.getSelectedIndex() + "")
                .replace("%%%sellerID%%%", "0").replace("%%%dateType%%%", "0").replace("%%%dateSearchType%%%", "0")
                .replace("%%%date%%%", "").replace("%%%dateTo%%%", "");
        // The data set is wrapped in the XML head and the data-set begin and end, and the whole
        // document is UTF-8 encoded before it goes into the request.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + ds + xml.xmlDataSetEnd();
        Object[][] data = xml.readXML(new PhpPostConnect().MakeUrlRequest("action=GetTicketPurchases&promoterID=" + ValdeNixView.promoterID + "&xml=" + xml.utf8_encode(xmlFile)), "GetTicketPurchases");
        // The position is read from the old table before it is replaced; it is null when reload is
        // false or when no table exists yet.
        Point pos = reload && tableClass != null ? tableClass.scrollPane.getViewport().getViewPosition() : null;
        tableClass = new TicketPurchasesTableClass(data);
        panelTable.removeAll();
        panelTable.add(tableClass, BorderLayout.CENTER);
        panelTable.revalidate();
        panelTable.repaint();
        // Applied only after the new table has been added to the panel.
        if (pos != null) tableClass.scrollPane.getViewport().setViewPosition(pos);
        // reload applies to a single call only.
        reload = false;
        ValdeNixView.setStatusBarMessage("Anzahl Datensätze: " + data.length);
    }
}
