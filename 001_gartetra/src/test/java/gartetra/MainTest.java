package gartetra;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubapi.StubServer;

/** The launcher asks the stand-in for the current version, updates the program folder when needed and starts the program. */
class MainTest {

    @TempDir
    Path programDir;
    String apiUrl;

    /** A ValdeNix.jar that runs FakeProgram from the test classes. */
    static byte[] programJar() throws Exception {
        // An empty jar whose manifest names FakeProgram as main class and puts the test-classes
        // location on its class path, so starting the jar runs the test class without copying it.
        Manifest m = new Manifest();
        m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "gartetra.FakeProgram");
        m.getMainAttributes().put(Attributes.Name.CLASS_PATH, FakeProgram.class.getProtectionDomain().getCodeSource().getLocation().toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new JarOutputStream(out, m).close();
        return out.toByteArray();
    }

    /** Runs the launcher as its own process, as README starts it; returns what the started program noted. */
    String launch(StubServer stub, String... args) throws Exception {
        // The value start(0) returns becomes the port of the URL. The launcher gets this URL as
        // gartetra.apiurl and valdenix.apiurl; the check on parts[2] expects the launcher to hand
        // the latter on to the program it starts.
        apiUrl = "http://127.0.0.1:" + stub.start(0) + "/";
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dgartetra.apiurl=" + apiUrl, "-Dgartetra.programdir=" + programDir, "-Dvaldenix.apiurl=" + apiUrl, "gartetra.Main");
        pb.command().addAll(List.of(args));
        pb.inheritIO().start().waitFor();
        Path started = programDir.resolve("started.txt");
        // waitFor only covers the launcher process, and the program it starts may write its note
        // later. The loop polls up to 200 × 100 ms = 20 s; if the note never appears, readString
        // below throws and the test fails.
        for (int x = 0; x < 200 && !Files.exists(started); x++) {
            Thread.sleep(100);
        }
        stub.stop();
        return Files.readString(started);
    }

    @Test
    void sameVersionStartsTheProgramInItsFolderWithItsSettings() throws Exception {
        Files.write(programDir.resolve("ValdeNix.jar"), programJar());
        String started = launch(new StubServer());
        // The limit -1 keeps empty fields, so a start without arguments still yields three parts,
        // with parts[1] equal to "".
        String[] parts = started.split("\\|", -1);
        assertEquals(programDir.toRealPath(), Path.of(parts[0]).toRealPath());
        assertEquals("", parts[1]);
        assertEquals(apiUrl, parts[2]);
    }

    @Test
    void newerVersionDownloadsItsFilesIntoTheProgramFolderOnlyAndStartsIt() throws Exception {
        StubServer stub = new StubServer();
        long v = stub.db.insert("INSERT INTO versions (version) VALUES ('5.5')");
        for (String path : new String[] {"ValdeNix.jar", "lib/notes.txt", "../outside.txt"}) {
            stub.db.exec("INSERT INTO version_files (version_id, path) VALUES (?, ?)", v, path);
        }
        byte[] jar = programJar();
        stub.putFile("version/ValdeNix.jar", jar);
        stub.putFile("version/lib/notes.txt", "neu".getBytes());
        stub.putFile("version/../outside.txt", "draussen".getBytes());

        launch(stub, "1");
        assertArrayEquals(jar, Files.readAllBytes(programDir.resolve("ValdeNix.jar")));
        assertEquals("neu", Files.readString(programDir.resolve("lib/notes.txt")));
        assertFalse(Files.exists(programDir.getParent().resolve("outside.txt")));
    }
}
