package valdenix;

import java.util.ArrayList;

/**
 * Table of the ScanVent cities of one country and letter, each with the own (TB) city
 * candidates, for ScanVentCities. The table itself is ScanVentMappingTableClass; this class holds
 * its static lists.
 */
public class ScanVentCitiesTableClass extends ScanVentMappingTableClass{

    public static ArrayList<ArrayList<Object>> tableData = new ArrayList<ArrayList<Object>>();
    public static JTableX table;
    /**
     * Row-parallel lists: index n of tbCities, tbCitiesIDs, saveRow, hasErrors,
     * fromManualSearch and countryIDs must all describe table row n. The renderer, the editors
     * and the click handlers index them by row without bounds checks.
     */
    public static ArrayList<ArrayList<String>> tbCities = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<Integer>> tbCitiesIDs = new ArrayList<ArrayList<Integer>>();
    public static MyTableModel tableModel;
    public static ArrayList<Integer> tbIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> svIDs = new ArrayList<Integer>();
    public static  ArrayList<Boolean> saveRow = new ArrayList<Boolean>();
    public static ScanVentManualSearch search;
    public static ArrayList<Boolean> hasErrors = new ArrayList<Boolean>();
    public static ArrayList<Boolean> fromManualSearch = new ArrayList<Boolean>();
    /**
     * countryIDs is not handed to the base class. newManualSearch reads it by row, so it needs an
     * entry for every table row.
     */
    public static ArrayList<Integer> countryIDs = new ArrayList<Integer>();


    public ScanVentCitiesTableClass(){
        // The extra "Land" column makes 8 columns. hasErrors is passed here, so rows flagged with
        // errors are painted red.
        super(8, "GetSVCities", "ScanVentCities",
                new String[] {"SV Stadt", "Sp.", "TB Stadt", "Suche", "Neu", "Ign.", "TB Name", "Land"},
                new int[] {250, 30, 300, 40, 30, 30, 250, 120},
                tableData, tbCities, tbCitiesIDs, tbIDs, saveRow, hasErrors, fromManualSearch);
    }

    @Override
    protected void setTable(JTableX newTable, MyTableModel newModel){
        table = newTable;
        tableModel = newModel;
    }

    @Override
    protected ScanVentManualSearch newManualSearch(int row){
        // The search is limited to the country of this row.
        search = new ScanVentManualSearch(null, true, row, "city", countryIDs.get(row));
        return search;
    }

    @Override
    protected boolean showData(){
        return ScanVentCities.showData;
    }
}
