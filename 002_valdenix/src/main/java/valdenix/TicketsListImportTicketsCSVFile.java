package valdenix;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * First page of the CSV import wizard: the file and its type. "ttb" is the program's own format
 * (18 columns separated by ";", header line: performer;city;venue;date yy-MM-dd;time HH:mm;
 * category;section;quantity;faceValue;sellPrice;live;cc;onlyCC;shippingCostFree;inHand;pairs;
 * notesGer;notesEng, flags "y"); any other file is a free file whose columns are assigned on
 * the next page.
 */
public class TicketsListImportTicketsCSVFile extends JPanel {

    /**
     * These fields are static so the wizard and setFile can reach them. Each constructor call
     * replaces them, so only the newest page's components are live.
     */
    public static JTextField fieldFile = new JTextField(40);
    public static JRadioButton radioTTB = new JRadioButton("Ticketbande-Format", true);
    public static JRadioButton radioFree = new JRadioButton("Freie CSV-Datei (Spalten zuordnen)");

    public TicketsListImportTicketsCSVFile() {
        super(new GridLayout(0, 1, 4, 4));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fieldFile = new JTextField(40);
        fieldFile.setEditable(false);
        radioTTB = new JRadioButton("Ticketbande-Format", true);
        radioFree = new JRadioButton("Freie CSV-Datei (Spalten zuordnen)");
        ButtonGroup group = new ButtonGroup();
        group.add(radioTTB);
        group.add(radioFree);
        // Resets the type to match the preselected radioTTB each time the page is built. The radio
        // listeners keep it in step after that.
        TicketsListImportTickets.importType = "ttb";
        radioTTB.addActionListener(e -> TicketsListImportTickets.importType = "ttb");
        radioFree.addActionListener(e -> TicketsListImportTickets.importType = "free");
        JButton buttonChoose = new JButton("Datei wählen ...");
        buttonChoose.addActionListener(e -> chooseFile());

        JPanel panelFile = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelFile.add(new JLabel("CSV-Datei:"));
        panelFile.add(fieldFile);
        panelFile.add(buttonChoose);
        add(new JLabel("1. Datei und Format wählen"));
        add(panelFile);
        add(radioTTB);
        add(radioFree);
    }

    private void chooseFile() {
        JFileChooser chooser = new JFileChooser();
        // The filter only narrows the chooser's list. setFile accepts any file without checking
        // its type.
        chooser.setFileFilter(new FileNameExtensionFilter("CSV-Dateien", "csv", "txt"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            setFile(chooser.getSelectedFile());
        }
    }

    /** Takes the file for the import and lets the wizard continue. */
    public static void setFile(File file) {
        // file must not be null, because getAbsolutePath is called on it. Continue is enabled only
        // after a file has been set.
        TicketsListImportTickets.csvFile = file;
        fieldFile.setText(file.getAbsolutePath());
        TicketsListImportTickets.buttonContinue.setEnabled(true);
    }
}
