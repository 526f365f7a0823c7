package valdenix;

import java.util.ArrayList;

/**
 * Holder of the seller IDs that xmlClass.readXML collects for the type "GetTicketSellers" (one
 * per row, in the order of the rows).
 */
public class TicketSellersTableClass {

    /**
     * Static, so it only ever holds the IDs of the last list that was read.
     */
    public static ArrayList<Integer> sellerIDs = new ArrayList<Integer>();
}
