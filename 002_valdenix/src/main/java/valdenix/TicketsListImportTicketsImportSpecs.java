package valdenix;

import java.awt.BorderLayout;
import java.util.ArrayList;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Page of the CSV import wizard for a free file: which column of the file holds which field
 * (TicketsListImportTicketsImportSpecsTableClass).
 */
public class TicketsListImportTicketsImportSpecs extends JPanel {

    /**
     * Static so later wizard steps can read the mapping. Each new page replaces it, so only the
     * latest page's table is read.
     */
    public static TicketsListImportTicketsImportSpecsTableClass table;

    public TicketsListImportTicketsImportSpecs(ArrayList<String> freeFileFields) {
        super(new BorderLayout());
        setName("Form");
        table = new TicketsListImportTicketsImportSpecsTableClass(freeFileFields);
        table.setOpaque(true);
        JScrollPane paneTable = new JScrollPane(table);
        paneTable.setBorder(null);
        add(new JLabel(" Bitte jeder Angabe die Spalte Ihrer Datei zuordnen oder sie ignorieren:"), BorderLayout.NORTH);
        add(paneTable, BorderLayout.CENTER);
    }
}
