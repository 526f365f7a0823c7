/*
 * Shows a Swing file dialog titled after the program and writes one prepared payload to the file
 * the user picks. The payload is either FileContent written as text, or the bytes downloaded from
 * FileContent read as a URL. The constructor stores the suggested name and the payload. Each save
 * method preselects that name, shows the save dialog, and turns any write failure into
 * ERROR_OPTION.
 */
package valdenix;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FileChooser extends JFrame{

JFileChooser fc;
String FileName;
String FileContent;

    public FileChooser(String filename, String filecontent, String title){
        // Field initializers run before the constructor body, so fct, declared at the end of the
        // class, is already set when it is used here.
        fct.loadProgramIcon(this);
        fc = new JFileChooser(new File(filename));
        fc.setDialogTitle("ValdeNix - "+title);
        FileName = filename;
        FileContent = filecontent;
    }

    public void openFile(){

        fc.showOpenDialog(this);
        fc.getSelectedFile();

    }

    public int saveFile(){
        // Preselecting FileName fills the dialog's name field with the suggested file each time
        // the dialog opens.
        fc.setSelectedFile(new File(FileName));
        int returnVal = fc.showSaveDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION){
            try {
                File file = fc.getSelectedFile();
                // The text is encoded as ISO-8859-1, one byte per character, and
                // try-with-resources flushes and closes the writer even when write throws.
                try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1"))) {
                    out.write(FileContent);
                }
            } catch (Exception e) {
                System.err.println("Error: " + e.getMessage());
                returnVal = JFileChooser.ERROR_OPTION;
            }
        }
        // Callers get the raw dialog result, or ERROR_OPTION if the write then failed.
        return returnVal;
    }

    public int saveFileFromURL(){
        fc.setSelectedFile(new File(FileName));
        int returnVal = fc.showSaveDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION){
            URL url = null;
            boolean opened = false;
            try {
                try {
                    // If FileContent is not a valid URL, url stays null, so openStream below
                    // throws and the catch deletes the file and returns ERROR_OPTION.
                    url = new URL(FileContent);
                } catch (MalformedURLException e) {
                }
                File file = fc.getSelectedFile();
                // The output file is opened before the URL stream, so a failing download would
                // leave an empty or partial file behind: it is deleted below.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // opened is set only once the output file has been created or truncated, so
                    // the catch deletes the file only in that case.
                    opened = true;
                    try (BufferedInputStream in = new BufferedInputStream(url.openStream())) {
                        byte data[] = new byte[1024];
                        int count;
                        // Copies in 1 KB chunks; read may fill less than the buffer and returns -1
                        // at the end of the stream, so exactly count bytes are written each pass.
                        while ((count = in.read(data, 0, 1024)) != -1) {
                            out.write(data, 0, count);
                        }
                    }
                }
            } catch (Exception e) {
                System.err.println("Error: " + e.getMessage());
                if (opened) {
                    fc.getSelectedFile().delete();
                }
                returnVal = JFileChooser.ERROR_OPTION;
            }
        }
        // Callers get the raw dialog result, or ERROR_OPTION if the download then failed.
        return returnVal;
    }

    private Functions fct = new Functions();

}
