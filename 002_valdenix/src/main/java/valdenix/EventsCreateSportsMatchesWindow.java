/*
 * Shows an editable table of sports matches for one child and grandchild category and sends them
 * all to the server in one request. Add Row appends a row to the table class's static model. Save
 * commits any open cell edit, checks every row, fills one XML template per row and posts the
 * concatenated blocks. On OK it flags the events list for reload and disposes the window, which
 * re-enables the category combo of EventsCreateSportsMatches. The row data lives in statics of the
 * table class (dataList, team1IDs, team2IDs), which the save loop reads by the same row index.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Window with the table of the sports matches to create (EventsCreateSportsMatchesTableClass);
 * Save sends one getCreateSportsMatchesXml block per row.
 */
public class EventsCreateSportsMatchesWindow extends JFrame {

    /**
     * Category IDs written into every match block on save.
     */
    private int childCat, grandchildCat;
    private JPanel panelBackground = new JPanel(new BorderLayout(5, 5));
    private JButton buttonAddRow = new JButton("Zeile hinzufügen");
    private JButton buttonSave = new JButton("Begegnungen speichern");
    public static EventsCreateSportsMatchesTableClass table;
    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();

    public EventsCreateSportsMatchesWindow(int childCatId, int grandchildCatId, int type, boolean fixedHomeTeam, String leagueHomeTeam, String leagueHomeTeamID) {
        childCat = childCatId;
        grandchildCat = grandchildCatId;
        setTitle("Sportbegegnungen erstellen");
        fct.loadProgramIcon(this);
        // Type, fixed home team and the league team name and ID are only handed on to the table;
        // this window does not use them itself.
        table = new EventsCreateSportsMatchesTableClass(childCatId, grandchildCatId, type, fixedHomeTeam, leagueHomeTeam, leagueHomeTeamID);
        table.setOpaque(true);
        table.setPreferredSize(new Dimension(1000, 300));
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelButtons.add(buttonAddRow);
        panelButtons.add(buttonSave);
        panelBackground.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panelBackground.add(panelButtons, BorderLayout.NORTH);
        panelBackground.add(table, BorderLayout.CENTER);
        getContentPane().add(panelBackground);
        buttonAddRow.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                EventsCreateSportsMatchesTableClass.addRow();
                EventsCreateSportsMatchesTableClass.table.revalidate();
                EventsCreateSportsMatchesTableClass.table.repaint();
            }
        });
        buttonSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Save returns early on a validation error, but the cursor is reset after it in
                // every case.
                fct.setWaitCursor(panelBackground);
                save();
                fct.setDefaultCursor(panelBackground);
            }
        });
        // the panel that opened this window blocks its category combo until the window is closed
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // windowClosed is delivered after dispose(), which the successful save calls at
                // its end.
                EventsCreateSportsMatches.comboChildCat.setEnabled(true);
            }
        });
    }

    /** Every row needs both teams and a date. */
    private void save() {
        try {
            // Stops an active cell editor so its pending value reaches dataList before the rows
            // are read. Errors are swallowed.
            if (EventsCreateSportsMatchesTableClass.table.isEditing()) EventsCreateSportsMatchesTableClass.table.getCellEditor().stopCellEditing();
        } catch (Exception err) {}
        // The model list is used directly, not rebuilt; index x in it matches index x of team1IDs
        // and team2IDs.
        ArrayList<ArrayList<Object>> rows = EventsCreateSportsMatchesTableClass.dataList;
        xmlClass xml = new xmlClass(1);
        String dataSet = "";
        for (int x = 0; x < rows.size(); x++) {
            ArrayList<Object> row = rows.get(x);
            String team1 = EventsCreateSportsMatchesTableClass.team1IDs.get(x);
            String team2 = EventsCreateSportsMatchesTableClass.team2IDs.get(x);
            // A missing team is an empty ID string, and column 2 holds the date. The first
            // incomplete row aborts the whole save with its 1-based number, so nothing is sent
            // until every row passes.
            if (team1.isEmpty() || team2.isEmpty() || row.get(2) == null || row.get(2).toString().isEmpty()) {
                JOptionPane.showMessageDialog(this, "Bitte in Zeile " + (x + 1) + " beide Teams und das Datum wählen!",
                        "Fehler", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Each row gets a fresh copy of the template with its placeholders replaced. Two valid
            // rows, for example, give two filled blocks appended to dataSet in row order.
            String set = xml.getCreateSportsMatchesXml();
            set = set.replace("%%%childCat%%%", childCat + "");
            set = set.replace("%%%grandChildCat%%%", grandchildCat + "");
            set = set.replace("%%%team1%%%", team1);
            set = set.replace("%%%team2%%%", team2);
            // Date and time cells are formatted by EventsCreate.formatCell into yyyy-MM-dd and
            // HH:mm:ss.
            set = set.replace("%%%date%%%", EventsCreate.formatCell(row.get(2), "yyyy-MM-dd"));
            set = set.replace("%%%time%%%", EventsCreate.formatCell(row.get(3), "HH:mm:ss"));
            // Free-text columns 4 and 5 are trimmed and passed through utf8_encode. Team and
            // category IDs are inserted unencoded.
            set = set.replace("%%%no%%%", xml.utf8_encode(row.get(4).toString().trim()));
            set = set.replace("%%%group%%%", xml.utf8_encode(row.get(5).toString().trim()));
            dataSet += set;
        }
        // All blocks are wrapped in a single head/begin/end envelope and sent in one request.
        String result = con.MakeUrlRequest("action=CreateSportsMatches&&xml=" + xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
        // Only the exact answer OK counts as success. Any other text goes to showErrorCode and the
        // window stays open with its rows intact. The reported count is rows.size(), since every
        // row was sent.
        if (result.equals("OK")) {
            JOptionPane.showMessageDialog(this, rows.size() + " Begegnung(en) erstellt.", "Sportbegegnungen", JOptionPane.INFORMATION_MESSAGE);
            // Tells EventsList to reload its data.
            EventsList.reload = true;
            dispose();
        } else {
            fct.showErrorCode(result);
        }
    }
}
