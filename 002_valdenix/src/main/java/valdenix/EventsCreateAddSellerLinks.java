/*
 * Builds a dialog around a link table for one row of the new events grid. Add Link appends a blank
 * row. Save commits any open cell edit, collects the trimmed non-empty texts of column 0, stores
 * them as that row's entry in EventsCreateTableClass.sellerLinks and closes. Cancel just closes.
 * Save reads the rows through the static EventsCreateAddSellerLinksTableClass.table rather than
 * the field, so it relies on that static pointing at the table built here.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog for the pre-sale links of one row of the new events grid (EventsCreateTableClass); the
 * links are kept in EventsCreateTableClass.sellerLinks and saved together with the event.
 */
public class EventsCreateAddSellerLinks extends JDialog {

    /**
     * Index of the events grid row whose links are edited; it is the list index written in
     * sellerLinks on save.
     */
    private int row;
    private JPanel panelBackground = new JPanel(new BorderLayout(5, 5));
    private JButton buttonAddLink = new JButton("Link hinzufügen");
    private JButton buttonSave = new JButton("Übernehmen");
    private JButton buttonCancel = new JButton("Abbrechen");
    /**
     * Static, so each new dialog replaces it and the field refers to the table of the dialog
     * constructed last.
     */
    public static EventsCreateAddSellerLinksTableClass table;
    private Functions fct = new Functions();

    public EventsCreateAddSellerLinks(Frame parent, boolean modal, int r) {
        super(parent, modal);
        row = r;
        setTitle("Vorverkaufsstellen-Links einfügen");
        setResizable(false);
        table = new EventsCreateAddSellerLinksTableClass(row);
        table.setOpaque(true);
        table.setPreferredSize(new Dimension(450, 160));
        JPanel panelTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelTop.add(buttonAddLink);
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonSave);
        panelButtons.add(buttonCancel);
        panelBackground.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panelBackground.add(panelTop, BorderLayout.NORTH);
        panelBackground.add(table, BorderLayout.CENTER);
        panelBackground.add(panelButtons, BorderLayout.SOUTH);
        getContentPane().add(panelBackground);
        ActionListener listener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The wait cursor is set before every branch and reset after it, including the
                // dispose of Cancel, so the listener always restores it.
                fct.setWaitCursor(panelBackground);
                if (e.getSource() == buttonAddLink) {
                    table.addRow();
                    // Revalidate and then repaint, so the newly appended row is laid out and drawn
                    // at once.
                    EventsCreateAddSellerLinksTableClass.table.revalidate();
                    EventsCreateAddSellerLinksTableClass.table.repaint();
                } else if (e.getSource() == buttonSave) {
                    save();
                } else {
                    dispose();
                }
                fct.setDefaultCursor(panelBackground);
            }
        };
        buttonAddLink.addActionListener(listener);
        buttonSave.addActionListener(listener);
        buttonCancel.addActionListener(listener);
    }

    /** Takes the non-empty links over into the row of the events grid. */
    private void save() {
        try {
            // A cell still in edit mode has not yet written its text into the model, so the editor
            // is stopped first to make the typed link count. A failure here is swallowed and the
            // model values are read as they are.
            if (EventsCreateAddSellerLinksTableClass.table.isEditing()) EventsCreateAddSellerLinksTableClass.table.getCellEditor().stopCellEditing();
        } catch (Exception err) {}
        ArrayList<String> links = new ArrayList<>();
        for (int x = 0; x < EventsCreateAddSellerLinksTableClass.table.getRowCount(); x++) {
            String link = EventsCreateAddSellerLinksTableClass.table.getValueAt(x, 0).toString().trim();
            // Blank and whitespace-only rows are dropped. For example, rows "a.com", "  " and "
            // b.com " give the list [a.com, b.com].
            if (!link.isEmpty()) links.add(link);
        }
        // Replaces the whole list for this row, so links removed in the dialog disappear. An empty
        // list is stored when every row is blank.
        EventsCreateTableClass.sellerLinks.set(row, links);
        EventsCreateTableClass.table.repaint();
        dispose();
    }
}
