/*
 * Configures WTSMappingTable for the venues, using request type "venues", XML type
 * "WTSMappingVenues" and the column title "Venue". Each method hands the base class one of this
 * class's static lists or the static table.
 */
package valdenix.WTS;

import java.util.ArrayList;

import javax.swing.JTable;

/**
 * WTS mapping table of the Venues (see WTSMappingTable); the lists are filled by xmlClass.readXML.
 */
public class WTSMappingVenuesTableClass extends WTSMappingTable {

    public static JTable table;
    public static ArrayList<Integer> tbIDs = new ArrayList<Integer>();
    /**
     * Static lists are already set up when the WTSMappingTable constructor calls wtsIDs() and
     * setTable during construction. Each new instance clears wtsIDs and replaces table.
     */
    public static ArrayList<Integer> wtsIDs = new ArrayList<Integer>();
    public static ArrayList<ArrayList> wtsVenues = new ArrayList<ArrayList>();
    public static ArrayList<ArrayList> wtsVenuesIDs = new ArrayList<ArrayList>();

    public WTSMappingVenuesTableClass() {
        super("venues", "WTSMappingVenues", "Venue");
    }

    @Override
    ArrayList<Integer> wtsIDs() {
        return wtsIDs;
    }

    @Override
    ArrayList<ArrayList> candidates() {
        return wtsVenues;
    }

    @Override
    ArrayList<ArrayList> candidateIDs() {
        return wtsVenuesIDs;
    }

    @Override
    void setTable(JTable t) {
        table = t;
    }

    @Override
    JTable getTable() {
        return table;
    }
}
