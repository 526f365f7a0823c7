package gartetra;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Debug window of the launcher (shown when Main.DEBUG is on): one line per add().
 */
public class DevConsole extends JFrame {

    /**
     * Static, so every DevConsole and any caller without one append to the same text area.
     */
    public static JTextArea jOutput = new JTextArea();

    public DevConsole() {
        setTitle("ValdeNix Konsole");
        jOutput.setEditable(false);
        JScrollPane scroll = new JScrollPane(jOutput);
        scroll.setPreferredSize(new Dimension(600, 300));
        getContentPane().add(scroll);
    }

    public void add(String line) {
        jOutput.append(line + "\n");
    }
}
