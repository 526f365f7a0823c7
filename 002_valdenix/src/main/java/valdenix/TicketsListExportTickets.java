/*
 * Asks for confirmation, then exports a comma-separated list of virtual ticket IDs as CSV.
 * export() requests the CSV text from the server for the current admin type and user. On success
 * it closes the dialog and hands the text, with a timestamped file name, to
 * Functions.saveAndOpenFile.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog "Tickets exportieren": exports the checked virtual tickets as a CSV file built by the
 * server and opens it.
 */
public class TicketsListExportTickets extends javax.swing.JDialog {

    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    private String ids;

    public TicketsListExportTickets(java.awt.Frame parent, boolean modal, String IDs) {
        super(parent, modal);
        ids = IDs;
        setTitle("Tickets exportieren");
        setResizable(false);
        // The count is the number of comma-separated parts of IDs, so "4,9,12" shows 3; an empty
        // string still counts as 1.
        JLabel label = new JLabel(IDs.split(",").length + " Ticket(s) als CSV-Datei exportieren?");
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JButton buttonExport = new JButton("Exportieren");
        buttonExport.setName("buttonExport");
        buttonExport.addActionListener(e -> export());
        JButton buttonCancel = new JButton("Abbrechen");
        buttonCancel.addActionListener(e -> dispose());
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(buttonExport);
        panelButtons.add(buttonCancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(label, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }

    private void export() {
        String csv = con.MakeUrlRequest("action=GetTickets&adminType=" + ValdeNixView.adminType
                + "&user=" + ValdeNixView.userID + "&type=virtual&mode=csv&ids=" + ids);
        // An empty response, or one starting with "ERROR", counts as failure and keeps the dialog
        // open.
        if (csv.isEmpty() || csv.startsWith("ERROR")) {
            JOptionPane.showMessageDialog(this, "Der Export ist fehlgeschlagen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Hour, minute and second are not zero-padded in this pattern, so file names from
        // different times can differ in length.
        String fileName = "tb_virtual_export_" + new SimpleDateFormat("dd_MM_yyyy_H_m_s").format(new Date()) + ".csv";
        dispose();
        fct.saveAndOpenFile(csv, fileName);
    }
}
