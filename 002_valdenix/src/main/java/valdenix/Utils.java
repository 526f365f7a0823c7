package valdenix;

import java.io.File;

/**
 * File helpers of the image chooser (Upload).
 */
public class Utils {

    /** The lower-case extension of the file's name, or null when it has none. */
    public static String getExtension(File f) {
        String s = f.getName();
        int i = s.lastIndexOf('.');
        // i > 0 gives no extension for names like ".profile", and i < length - 1 none for a
        // trailing dot; "Photo.JPG" gives "jpg".
        if (i > 0 && i < s.length() - 1) {
            return s.substring(i + 1).toLowerCase();
        }
        return null;
    }
}
