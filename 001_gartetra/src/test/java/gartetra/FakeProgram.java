package gartetra;

import java.nio.file.Files;
import java.nio.file.Path;

/** Stands in for the program jar the launcher starts: notes its folder, arguments and settings. */
public class FakeProgram {

    public static void main(String[] args) throws Exception {
        // One line "folder|arguments|apiurl" that MainTest splits on "|". A missing property is
        // written as "null".
        Files.writeString(Path.of("started.txt"), Path.of("").toAbsolutePath() + "|" + String.join(" ", args) + "|"
                + System.getProperty("valdenix.apiurl"));
    }
}
