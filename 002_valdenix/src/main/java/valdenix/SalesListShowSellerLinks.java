/*
 * Opens a stand-alone window that lists the links GetSellerLinksByType returns for one event, one
 * link per row. A double click with a row selected hands that row's text to the desktop browser as
 * a URI.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * The advance-sale links of an event; a double click opens a link in the browser.
 */
public class SalesListShowSellerLinks extends JFrame {

    public JList listLinks;

    /**
     * A JFrame has no owner frame here, so the program icon is loaded onto it directly.
     */
    public SalesListShowSellerLinks(int eventID) {
        setTitle("VVK-Links");
        new Functions().loadProgramIcon(this);
        xmlClass xml = new xmlClass(1);
        Object[][] data = xml.readXML(new PhpPostConnect().MakeUrlRequest("action=GetSellerLinksByType&type=event&id=" + eventID), "GetSalesListSellerLinks");
        DefaultListModel model = new DefaultListModel();
        for (int x = 0; x < data.length; x++) {
            // Only column 0 of each reply row is used. Values are trimmed before display, so the
            // trimmed text is also what gets opened.
            model.addElement(data[x][0].toString().trim());
        }
        listLinks = new JList(model);
        listLinks.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // getSelectedValue is null when nothing is selected, for example when the list is
                // empty.
                if (e.getClickCount() == 2 && listLinks.getSelectedValue() != null) {
                    try {
                        // An invalid URI, or a platform without browse support, ends in the empty
                        // catch, so the click then does nothing.
                        Desktop.getDesktop().browse(new URI(listLinks.getSelectedValue().toString()));
                    } catch (Exception ex) {
                    }
                }
            }
        });
        getContentPane().add(new JLabel(" Doppelklick öffnet den Link im Browser"), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(listLinks), BorderLayout.CENTER);
    }
}
