package valdenix;

import java.util.ArrayList;
import java.util.List;

/**
 * Row ids that xmlClass.readXML collects for this table of the larger program; no screen of this
 * program shows it.
 */
public class AirPlusCCShowTableClass {
    /**
     * Static, so every reader sees the same list.
     */
    public static List<Integer> ids = new ArrayList<Integer>();
}
