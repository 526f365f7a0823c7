/*
 * Helps the user pick the ticket for one row of a CSV sales import, in two steps. First it lists
 * the events found for the row's performer and city, and preselects one whose label contains the
 * row's date. Selecting an event loads that event's ticket categories, and the first category
 * whose name contains the row's category text is preselected. On save, the chosen category ID is
 * written into SalesCSVImport.ticketIDs at the row and passed on to checkForDuplicates.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Picks the ticket for one row of a CSV sales import: the events of the row's performer and city
 * are listed (GetEvents), then the ticket categories of the chosen event
 * (GetTicketCategoriesByEventID). The chosen ticket is stored for the row and for all identical
 * rows (SalesCSVImportTableClass.checkForDuplicates).
 */
public class SalesCSVImportAssignTicket extends javax.swing.JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    private int row;
    private String date;
    private String cat;
    /**
     * Parallel to the list entries: eventIds[x] and catIds[x] are the IDs behind list row x. Each
     * is replaced whenever its list is reloaded.
     */
    private int[] eventIds = new int[0];
    private int[] catIds = new int[0];
    private JList<String> eventsList = new JList<>();
    private JList<String> catsList = new JList<>();

    public SalesCSVImportAssignTicket(java.awt.Frame parent, boolean modal, int row, String performer, String city,
            String date, String cat, String catRow) {
        super(parent, modal);
        this.row = row;
        this.date = date;
        // Category and category row are joined with a space and trimmed. For example, "A" and ""
        // give "A", and "" and "" give "", which turns off category matching.
        this.cat = (cat + " " + catRow).trim();
        setTitle("Ticket zuweisen");
        fct.loadProgramIcon(this);
        JLabel label = new JLabel("<html>" + performer + ", " + city + (date.isEmpty() ? "" : ", " + date)
                + (this.cat.isEmpty() ? "" : "<br>Kategorie: " + this.cat) + "</html>");
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Waits until the selection has settled, and ignores a cleared selection. This loads
        // categories once per chosen event.
        eventsList.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && eventsList.getSelectedIndex() >= 0) {
                loadCategories(eventIds[eventsList.getSelectedIndex()]);
            }
        });
        JPanel lists = new JPanel(new GridLayout(1, 2, 5, 5));
        JScrollPane paneEvents = new JScrollPane(eventsList);
        paneEvents.setBorder(BorderFactory.createTitledBorder("Events"));
        JScrollPane paneCats = new JScrollPane(catsList);
        paneCats.setBorder(BorderFactory.createTitledBorder("Kategorien"));
        lists.add(paneEvents);
        lists.add(paneCats);
        lists.setPreferredSize(new Dimension(700, 250));
        JButton save = new JButton("Speichern");
        JButton cancel = new JButton("Abbrechen");
        save.addActionListener(e -> save());
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(cancel);
        buttons.add(save);
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Events are loaded last, so the selection listener is already attached and the
        // preselected event fills the category list straight away.
        loadEvents(performer, city);
    }

    private void loadEvents(String performer, String city) {
        xmlClass xml = new xmlClass(2);
        // Every %%%Name%%% placeholder in the search template is removed first. Only the empty
        // Performer and City CDATA sections are then filled, which leaves all other criteria
        // blank.
        String dataSet = xml.getEventSearchTicketsXml().replaceAll("%%%\\w+%%%", "");
        dataSet = dataSet.replace("<Performer><![CDATA[]]>", "<Performer><![CDATA[" + performer + "]]>");
        dataSet = dataSet.replace("<City><![CDATA[]]>", "<City><![CDATA[" + city + "]]>");
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        Object[][] data = xml.readXML(con.MakeUrlRequest("action=GetEvents&&xml=" + xml.utf8_encode(xmlFile)), "EventSearch");
        DefaultListModel<String> model = new DefaultListModel<>();
        eventIds = new int[data.length];
        // Row 0 is chosen by default. Because the check requires selected == 0, the result is the
        // first matching row after row 0, or row 0 itself. For example, labels "p", "q d", "r d"
        // with date "d" select row 1. With no events the value is -1, which clears the list.
        int selected = data.length > 0 ? 0 : -1;
        for (int x = 0; x < data.length; x++) {
            eventIds[x] = Integer.parseInt(data[x][0].toString());
            model.addElement(data[x][1].toString());
            if (!date.isEmpty() && data[x][1].toString().contains(date) && selected == 0) {
                selected = x;
            }
        }
        eventsList.setModel(model);
        // Setting a valid index fires the listener above, which loads that event's categories.
        eventsList.setSelectedIndex(selected);
    }

    private void loadCategories(int eventID) {
        xmlClass xml = new xmlClass(2);
        Object[][] data = xml.readXML(con.MakeUrlRequest("action=GetTicketCategoriesByEventID&&id=" + eventID
                + "&promoterID=" + ValdeNixView.promoterID + "&showPartnerTickets=0&showInventoryTickets=1"
                + "&adminType=" + ValdeNixView.adminType + "&userID=" + ValdeNixView.userID), "SalesEditTicketCats");
        DefaultListModel<String> model = new DefaultListModel<>();
        catIds = new int[data.length];
        int selected = -1;
        for (int x = 0; x < data.length; x++) {
            catIds[x] = Integer.parseInt(data[x][0].toString());
            model.addElement(data[x][1].toString());
            // The match ignores case, and only the first hit is kept. With no match, or with empty
            // category text, nothing is selected and save will refuse.
            if (selected < 0 && !cat.isEmpty() && data[x][1].toString().toLowerCase().contains(cat.toLowerCase())) {
                selected = x;
            }
        }
        catsList.setModel(model);
        catsList.setSelectedIndex(selected);
    }

    private void save() {
        int item = catsList.getSelectedIndex();
        if (item < 0) {
            JOptionPane.showMessageDialog(this, "Keine Kategorie ausgewählt!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The ID is stored at the import row's position in SalesCSVImport.ticketIDs. Enabling the
        // import's save button and repainting the table make the new assignment visible there.
        SalesCSVImport.ticketIDs.set(row, catIds[item]);
        SalesCSVImportTableClass.checkForDuplicates(row, catIds[item]);
        SalesCSVImport.buttonSave.setEnabled(true);
        SalesCSVImportTableClass.table.repaint();
        dispose();
    }
}
