/*
 * Builds the support statistics window with a date range, a search button, the In and Out totals
 * and a table. The constructor runs one search with empty dates, which is unbounded. Each search
 * stores the rows in the static data array, then builds a new LogsSupportTableClass that reads
 * them, and puts it in the scroll pane. The static labels are recreated per window, so readXML
 * updates the labels of the newest window.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.toedter.calendar.JDateChooser;

/**
 * Window "Support-Logs": per admin the support mails answered and set to done within a period,
 * with the totals of received (In) and answered (Out) mails.
 */
@SuppressWarnings("serial")
public class LogsSupport extends javax.swing.JFrame {

    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();

    // rows of the table (Admin, Beantwortet, Auf erledigt gesetzt), read by LogsSupportTableClass
    public static Object[][] data = new Object[0][3];
    // totals, set by xmlClass.readXML("SupportLogs")
    public static JLabel overviewIn = new JLabel("0");
    public static JLabel overviewOut = new JLabel("0");

    public static JDateChooser fieldSDate;
    public static JDateChooser fieldSDateTo;
    public static LogsSupportTableClass TableLogs;
    private JScrollPane paneTable = new JScrollPane();

    public LogsSupport() {
        setTitle("Support-Logs");
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        fct.loadProgramIcon(this);

        fieldSDate = new JDateChooser();
        fieldSDateTo = new JDateChooser();
        fieldSDate.setPreferredSize(new Dimension(120, 20));
        fieldSDateTo.setPreferredSize(new Dimension(120, 20));
        // The static labels are replaced here, so the labels added to this window's panel are the
        // ones readXML writes the totals into.
        overviewIn = new JLabel("0");
        overviewOut = new JLabel("0");
        JButton buttonSearch = new JButton("Suchen");
        // Each click repeats the whole request and replaces the table.
        buttonSearch.addActionListener(e -> search());

        JPanel panelSearch = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelSearch.setBackground(Color.white);
        panelSearch.add(new JLabel("Von:"));
        panelSearch.add(fieldSDate);
        panelSearch.add(new JLabel("Bis:"));
        panelSearch.add(fieldSDateTo);
        panelSearch.add(buttonSearch);
        panelSearch.add(new JLabel("   Eingegangen:"));
        panelSearch.add(overviewIn);
        panelSearch.add(new JLabel("   Beantwortet:"));
        panelSearch.add(overviewOut);

        JPanel panelBackground = new JPanel(new BorderLayout());
        panelBackground.setBackground(Color.white);
        panelBackground.add(panelSearch, BorderLayout.NORTH);
        panelBackground.add(paneTable, BorderLayout.CENTER);
        getContentPane().add(panelBackground);
        paneTable.setPreferredSize(new Dimension(640, 300));

        // The first search runs before pack, so the window opens sized around a filled table.
        search();
        pack();
    }

    /**
     * Loads the statistics of the chosen period (no date = no limit) and rebuilds the table.
     */
    public void search() {
        Date from = fieldSDate.getDate();
        Date to = fieldSDateTo.getDate();
        // A start after the end is rejected with a dialog and no request is sent. The same day in
        // both fields is allowed, and so is a single date.
        if (from != null && to != null && from.after(to)) {
            JOptionPane.showMessageDialog(this, "Das Startdatum liegt nach dem Enddatum.", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String xmlCode = con.MakeUrlRequest("action=GetSupportLogs&dateFrom=" + (from == null ? "" : format.format(from))
                + "&dateTo=" + (to == null ? "" : format.format(to)));
        // The totals are reset first, so an answer that doesn't set them shows 0 and not the
        // previous values.
        overviewIn.setText("0");
        overviewOut.setText("0");
        Object[][] rows = new xmlClass(3).readXML(xmlCode, "SupportLogs");
        // A null result becomes an empty array, so the table model always gets an array.
        data = rows == null ? new Object[0][3] : rows;
        // The table model takes LogsSupport.data when it is built.
        TableLogs = new LogsSupportTableClass();
        TableLogs.setOpaque(true);
        // The new table replaces the previous viewport view; revalidate then lays out the pane
        // again.
        paneTable.setViewportView(TableLogs);
        paneTable.revalidate();
    }
}
