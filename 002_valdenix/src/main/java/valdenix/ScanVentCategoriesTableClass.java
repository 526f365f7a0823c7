package valdenix;

import java.util.ArrayList;

/**
 * Table of the ScanVent categories of one country and letter, each with the own (TB) category
 * candidates, for ScanVentCategories. The table itself is ScanVentMappingTableClass; this class holds
 * its static lists.
 */
public class ScanVentCategoriesTableClass extends ScanVentMappingTableClass{

    public static ArrayList<ArrayList<Object>> tableData = new ArrayList<ArrayList<Object>>();
    public static JTableX table;
    /**
     * Row-parallel lists: index n of tbCategories, tbCategoryIDs, saveRow and
     * fromManualSearch must all describe table row n. The renderer, the editors and the
     * click handlers index them by row without bounds checks.
     */
    public static ArrayList<ArrayList<String>> tbCategories = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<Integer>> tbCategoryIDs = new ArrayList<ArrayList<Integer>>();
    public static MyTableModel tableModel;
    public static ArrayList<Integer> tbIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> svIDs = new ArrayList<Integer>();
    public static  ArrayList<Boolean> saveRow = new ArrayList<Boolean>();
    public static ScanVentManualSearch search;
    public static ArrayList<Boolean> fromManualSearch = new ArrayList<Boolean>();


    public ScanVentCategoriesTableClass(){
        // The header texts "Sp.", "Neu", "Ign.", "Suche" and "TB Name" must match the ones the
        // base class looks up by name. hasErrors is null, so category rows are never painted red.
        super(7, "GetSVCategories", "ScanVentCategories",
                new String[] {"SV Kategorie", "Sp.", "TB Kategorie", "Suche", "Neu", "Ign.", "TB Name"},
                new int[] {250, 30, 300, 40, 30, 30, 250},
                tableData, tbCategories, tbCategoryIDs, tbIDs, saveRow, null, fromManualSearch);
    }

    /**
     * Each init builds a new table and model, so these static fields always point at the latest
     * one.
     */
    @Override
    protected void setTable(JTableX newTable, MyTableModel newModel){
        table = newTable;
        tableModel = newModel;
    }

    @Override
    protected ScanVentManualSearch newManualSearch(int row){
        // Categories are not limited to a country, so the reference ID is 0.
        search = new ScanVentManualSearch(null, true, row, "category", 0);
        return search;
    }

    @Override
    protected boolean showData(){
        return ScanVentCategories.showData;
    }
}
