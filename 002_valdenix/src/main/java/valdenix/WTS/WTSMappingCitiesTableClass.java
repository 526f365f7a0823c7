/*
 * Configures WTSMappingTable for the cities, using request type "cities", XML type
 * "WTSMappingCities" and the column title "Stadt". Each method hands the base class one of this
 * class's static lists or the static table.
 */
package valdenix.WTS;

import java.util.ArrayList;

import javax.swing.JTable;

/**
 * WTS mapping table of the Städte (see WTSMappingTable); the lists are filled by xmlClass.readXML.
 */
public class WTSMappingCitiesTableClass extends WTSMappingTable {

    public static JTable table;
    /**
     * Static lists are already set up when the WTSMappingTable constructor calls wtsIDs() and
     * setTable during construction. Each new instance clears wtsIDs and replaces table.
     */
    public static ArrayList<Integer> tbIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> wtsIDs = new ArrayList<Integer>();
    public static ArrayList<ArrayList> wtsCities = new ArrayList<ArrayList>();
    public static ArrayList<ArrayList> wtsCitiesIDs = new ArrayList<ArrayList>();

    public WTSMappingCitiesTableClass() {
        super("cities", "WTSMappingCities", "Stadt");
    }

    @Override
    ArrayList<Integer> wtsIDs() {
        return wtsIDs;
    }

    @Override
    ArrayList<ArrayList> candidates() {
        return wtsCities;
    }

    @Override
    ArrayList<ArrayList> candidateIDs() {
        return wtsCitiesIDs;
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
