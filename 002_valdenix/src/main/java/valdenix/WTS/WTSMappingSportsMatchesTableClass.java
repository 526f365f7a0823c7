/*
 * Configures WTSMappingTable for the sports matches, using request type "sportsMatches", XML type
 * "WTSMappingSportsMatches" and the column title "Begegnung". Each method hands the base class one
 * of this class's static lists or the static table.
 */
package valdenix.WTS;

import java.util.ArrayList;

import javax.swing.JTable;

/**
 * WTS mapping table of the Sport-Begegnungen (see WTSMappingTable); the lists are filled by xmlClass.readXML.
 */
public class WTSMappingSportsMatchesTableClass extends WTSMappingTable {

    public static JTable table;
    public static ArrayList<Integer> tbIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> wtsIDs = new ArrayList<Integer>();
    /**
     * The candidate lists need one inner list per table row. Inner lists in wtsEventIDs hold the
     * ID for each combo entry, with index 0 for the placeholder.
     */
    public static ArrayList<ArrayList> wtsEvents = new ArrayList<ArrayList>();
    public static ArrayList<ArrayList> wtsEventIDs = new ArrayList<ArrayList>();

    public WTSMappingSportsMatchesTableClass() {
        super("sportsMatches", "WTSMappingSportsMatches", "Begegnung");
    }

    @Override
    ArrayList<Integer> wtsIDs() {
        return wtsIDs;
    }

    @Override
    ArrayList<ArrayList> candidates() {
        return wtsEvents;
    }

    @Override
    ArrayList<ArrayList> candidateIDs() {
        return wtsEventIDs;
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
