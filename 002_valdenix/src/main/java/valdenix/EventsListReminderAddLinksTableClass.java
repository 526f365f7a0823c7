package valdenix;

import java.util.ArrayList;

/**
 * Table of the links of a reminder (one link per row, trash column): the seller-link table,
 * filled from the links given. Like it, only one link table is live at a time (both dialogs are modal).
 */
public class EventsListReminderAddLinksTableClass extends AddSellerLinksTableClass {

    public EventsListReminderAddLinksTableClass(ArrayList<String> links) {
        super("reminder", links);
    }

    /** Adds a row holding link; an empty link gives a blank row to fill in. */
    public void addRow(String link) {
        addRow();
        if (!link.isEmpty()) {
            // addRow() appends at the end, so the last entry of dataList is the row just added.
            dataList.get(dataList.size() - 1).set(0, link);
        }
    }
}
