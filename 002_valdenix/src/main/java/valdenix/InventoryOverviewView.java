/*
 * Builds one inventory overview panel from a single GetInventoryOverview request that returns one
 * row per event. In "summary" mode it folds those rows into one line per performer, and in any
 * other mode than "events" it does the same. In "events" mode it sends a second request for the
 * price checks done per event and shows one line per event, with one flag column per log ID. The
 * finished table is added to the centre of the panel.
 */
package valdenix;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Content of the inventory overview window: "summary" (per performer) or "events" (the events
 * of one performer with the marketplace price checks). Data: GetInventoryOverview (one row per
 * event, readXML "InventoryOverviewSummary") and GetInventoryOverviewChecks ("eventID:logID,logID;…").
 */
public class InventoryOverviewView extends JPanel {

    private PhpPostConnect con = new PhpPostConnect();

    public InventoryOverviewView(String mode, int performerID) {
        super(new BorderLayout());
        xmlClass xml = new xmlClass(11);
        String xmlCode = con.MakeUrlRequest("action=GetInventoryOverview&promoterID=" + ValdeNixView.promoterID + "&performerID=" + performerID);
        // Both modes share these rows: d[0] performer ID, d[1] performer name, d[2] event ID, d[3]
        // event date, d[6] and d[7] the two counts, d[9] the colour.
        Object[][] data = xml.readXML(xmlCode, "InventoryOverviewSummary");
        if (mode.equals("events")) {
            showEvents(data, performerID);
        } else {
            showSummary(data);
        }
    }

    /**
     * Blank or non-numeric text counts as 0, so a malformed cell adds nothing to the sums instead
     * of stopping the view.
     */
    private static int num(Object o) {
        try {
            return Integer.parseInt(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showSummary(Object[][] data) {
        // The LinkedHashMap keeps performers in the order of their first event row, so the table
        // rows and the ID list passed with them stay in the same order.
        Map<Integer, List<Object>> perf = new LinkedHashMap<Integer, List<Object>>();
        for (Object[] d : data) {
            int id = num(d[0]);
            List<Object> row = perf.get(id);
            if (row == null) {
                // A new performer row holds name, event count, sum of d[6], sum of d[7],
                // difference, and worst colour, starting from "green".
                row = new ArrayList<Object>(List.of(d[1].toString().trim(), 0, 0, 0, 0, "green"));
                perf.put(id, row);
            }
            row.set(1, (Integer) row.get(1) + 1);
            row.set(2, (Integer) row.get(2) + num(d[6]));
            row.set(3, (Integer) row.get(3) + num(d[7]));
            // The difference is recomputed from the running sums on every row, not accumulated.
            // For two events with 10/4 and 5/5 the row ends as count 2, sums 15 and 9, difference
            // 6.
            row.set(4, (Integer) row.get(2) - (Integer) row.get(3));
            // Each event's colour is merged into the performer's colour through worse(), so one
            // bad event colours the whole performer.
            row.set(5, InventoryOverviewSummaryTableClass.worse(row.get(5).toString(), d[9].toString().trim()));
        }
        // keySet and values come from the same map, so index i of the ID list belongs to row i of
        // the table.
        add(new InventoryOverviewSummaryTableClass(new ArrayList<List<Object>>(perf.values()), new ArrayList<Integer>(perf.keySet())), BorderLayout.CENTER);
    }

    private void showEvents(Object[][] data, int performerID) {
        Map<String, List<Integer>> checks = new HashMap<String, List<Integer>>();
        // An answer "12:30,31;13:40" becomes {"12"=[30,31], "13"=[40]}. A repeated event ID keeps
        // only its last entry.
        for (String entry : con.MakeUrlRequest("action=GetInventoryOverviewChecks&performerID=" + performerID).split(";")) {
            String[] parts = entry.split(":");
            // Entries without a colon, such as an empty answer, are skipped.
            if (parts.length < 2) continue;
            List<Integer> ids = new ArrayList<Integer>();
            for (String id : parts[1].split(",")) ids.add(num(id));
            checks.put(parts[0].trim(), ids);
        }
        ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
        String performer = "";
        for (Object[] d : data) {
            // The performer name is taken from each row, so the title gets the last row's name, or
            // "" when there are no rows.
            performer = d[1].toString().trim();
            ArrayList<Object> row = new ArrayList<Object>();
            row.add(d[4].toString().trim() + " - " + d[5].toString().trim());
            row.add(d[3].toString().trim());
            row.add(num(d[6]));
            row.add(num(d[7]));
            row.add(num(d[6]) - num(d[7]));
            List<Integer> done = checks.get(d[2].toString().trim());
            // Adds fourteen flag columns, one per log ID from 30 to 43: 1 when the event's check
            // list holds that ID, 0 otherwise or when the event has no entry.
            for (int logID = 30; logID < 44; logID++) row.add(done != null && done.contains(logID) ? 1 : 0);
            row.add(d[10].toString().trim());
            row.add(d[9].toString().trim());
            rows.add(row);
        }
        InventoryOverviewEventsTableClass table = new InventoryOverviewEventsTableClass(rows, performer);
        // The ID, date and colour lists are appended in data order, so index i of each matches row
        // i of rows.
        for (Object[] d : data) {
            table.eventIDs.add(num(d[2]));
            table.eventDates.add(d[3].toString().trim());
            table.colors.add(d[9].toString().trim());
        }
        add(table, BorderLayout.CENTER);
    }
}
