/*
 * Configures WTSMappingTable for the sports categories, using request type "sportsCats", XML type
 * "WTSMappingSportsCats" and the column title "Kategorie". Each method hands the base class one of
 * this class's static lists or the static table.
 */
package valdenix.WTS;

import java.util.ArrayList;

import javax.swing.JTable;

/**
 * WTS mapping table of the Sport-Kategorien (see WTSMappingTable); the lists are filled by xmlClass.readXML.
 */
public class WTSMappingSportsCatsTableClass extends WTSMappingTable {

    public static JTable table;
    public static ArrayList<Integer> tbIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> wtsIDs = new ArrayList<Integer>();
    /**
     * The candidate lists need one inner list per table row. Inner lists in wtsCategoryIDs hold
     * the ID for each combo entry, with index 0 for the placeholder.
     */
    public static ArrayList<ArrayList> wtsCategories = new ArrayList<ArrayList>();
    public static ArrayList<ArrayList> wtsCategoryIDs = new ArrayList<ArrayList>();

    public WTSMappingSportsCatsTableClass() {
        super("sportsCats", "WTSMappingSportsCats", "Kategorie");
    }

    @Override
    ArrayList<Integer> wtsIDs() {
        return wtsIDs;
    }

    @Override
    ArrayList<ArrayList> candidates() {
        return wtsCategories;
    }

    @Override
    ArrayList<ArrayList> candidateIDs() {
        return wtsCategoryIDs;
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
