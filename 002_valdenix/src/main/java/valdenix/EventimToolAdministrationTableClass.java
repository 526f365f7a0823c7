package valdenix;

import java.util.ArrayList;

/**
 * Holds the row types of the "EventimToolData" list that xmlClass.readXML fills; no screen of
 * the program shows that list.
 */
public class EventimToolAdministrationTableClass {

    /**
     * This is static, so one list is shared by the whole program.
     */
    public static ArrayList<Integer> types = new ArrayList<Integer>();
}
