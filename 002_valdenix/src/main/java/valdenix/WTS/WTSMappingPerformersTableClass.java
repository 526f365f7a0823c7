/*
 * Configures WTSMappingTable for the performers, using request type "performers", XML type
 * "WTSMappingPerformers" and the column title "Performer". Each method hands the base class one of
 * this class's static lists or the static table.
 */
package valdenix.WTS;

import java.util.ArrayList;

import javax.swing.JTable;

/**
 * WTS mapping table of the Performer (see WTSMappingTable); the lists are filled by xmlClass.readXML.
 */
public class WTSMappingPerformersTableClass extends WTSMappingTable {

    public static JTable table;
    public static ArrayList<Integer> tbIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> wtsIDs = new ArrayList<Integer>();
    /**
     * The candidate lists need one inner list per table row. Inner lists in wtsPerformerIDs hold
     * the ID for each combo entry, with index 0 for the placeholder.
     */
    public static ArrayList<ArrayList> wtsPerformers = new ArrayList<ArrayList>();
    public static ArrayList<ArrayList> wtsPerformerIDs = new ArrayList<ArrayList>();

    public WTSMappingPerformersTableClass() {
        super("performers", "WTSMappingPerformers", "Performer");
    }

    @Override
    ArrayList<Integer> wtsIDs() {
        return wtsIDs;
    }

    @Override
    ArrayList<ArrayList> candidates() {
        return wtsPerformers;
    }

    @Override
    ArrayList<ArrayList> candidateIDs() {
        return wtsPerformerIDs;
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
