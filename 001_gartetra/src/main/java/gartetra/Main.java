/*
 * Checks the installed version against the server and either starts the main jar in a new JVM or
 * updates the program folder first and then starts it. main reads the OS, API and FTP settings,
 * asks the server for the current version, and builds the launch command in pathForRun. On a
 * mismatch it builds the Updater window and progress bar and calls httpDownload, which fetches a
 * file list and downloads each file. connectToFTP is a second route that walks a remote FTP tree
 * twice: calcFileSize totals sizes and counts, then performUpdate downloads with progress weighted
 * by size. All methods share static state (pb, the two labels, mainpath, the counters), so the GUI
 * fields must be set before any download method runs.
 */
package gartetra;

import com.apple.eawt.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class Main 
{    
    /**
     * Compared with the server reply using exact string equality, so the two must match character
     * for character.
     */
    public static String localVersion = "5.4";
    
    /**
     * Selects which default API base getApiURL uses.
     */
    public static String connectToServer = "ticketbande";
    static final boolean isLaolaevents = false;

    /**
     * Stays null until getApiURL runs; httpDownload appends "version/" plus a file name, so the
     * base must end with a slash.
     */
    public static String APIURL = null;
    
    /**
     * consoleWindow is created only if this is true when main starts, and every console write is
     * guarded by it.
     */
    public static boolean DEBUG = false;
    
    // Language
    private static String language;
    /**
     * Holds JVM -D options, each starting with a space, which are inserted after "java" in the
     * launch command.
     */
    private static String languageOptions = "";
    
    public static boolean isMacOS = false;
    
    private static DevConsole consoleWindow;
    
    private static String hdpiFix = " -Dsun.java2d.dpiaware=true";
    
    private static void getApiURL()
    {
        APIURL = connectToServer.equals("ticketbande") ? "https://ttb.updates.example/" : "http://203.0.113.10/ttb_api/";
        // The gartetra.apiurl system property, when set, replaces the chosen default.
        APIURL = System.getProperty("gartetra.apiurl", APIURL);
    }
    
    /**
     * Must run before connectToFTP, because the three FTP fields start as null; each value can be
     * replaced by a gartetra.* system property.
     */
    private static void getFTPData()
    {
        FTPhost = System.getProperty("gartetra.ftphost", "ttb.updates.example");
        FTPuser = System.getProperty("gartetra.ftpuser", "FTP_USER");
        FTPpass = System.getProperty("gartetra.ftppassword", "FTP_PASSWORD");
    }
    
    private static String getOS()
    {
        String os = "os.name";
        Properties prop = System.getProperties();
        
        return prop.getProperty(os);
    }
    
    private static void iniConsole()
    {
        consoleWindow = new DevConsole();
        // HIDE_ON_CLOSE keeps the window object alive, so later add calls still have a target
        // after the user closes it.
        consoleWindow.setDefaultCloseOperation(DevConsole.HIDE_ON_CLOSE);
        consoleWindow.setLocationRelativeTo(null);
        consoleWindow.pack();
        consoleWindow.setVisible(true);
    }
    
    /**
     * Streams remotePath into localPath in 1 KB chunks. MalformedURL and I/O errors end this file
     * without reporting, and the caller moves on to the next one. Progress is this file's percent
     * divided by pbValuePerFile: with 4 files (25 each), half a file gives 50 / 25 = 2.
     * setProgressBarValue only moves upward, so a target below the bar's current value changes
     * nothing.
     */
    public static void download(String remotePath, String localPath, int pbValuePerFile)
    {
        BufferedInputStream in = null;
        FileOutputStream out = null;

        try 
        {
            int count;
            URL url = new URL(remotePath);
            URLConnection conn = url.openConnection();
            // The content length comes from a separate connection; the data itself is read through
            // url.openStream.
            int size = conn.getContentLength();
            
            in = new BufferedInputStream(url.openStream());
            out = new FileOutputStream(localPath);
            
            byte data[] = new byte[1024];
            double sumCount = 0.0;
            
            while ((count = in.read(data, 0, 1024)) != -1)
            {
                out.write(data, 0, count);
                sumCount += count;
                
                // A length of -1 (unknown) or 0 would make the percent meaningless or divide by
                // zero, so progress is skipped then.
                if (size > 0)
                {
                    setProgressBarValue((int) (sumCount / size * 100.0) / pbValuePerFile);
                }
            }
        } 
        catch (MalformedURLException e) 
        {
        } 
        catch (IOException e) 
        {
        }
        finally
        {
            // Each stream is closed in its own try, so a failing close of one still lets the other
            // close.
            if (in != null) 
            {
                try 
                {
                    in.close();
                } 
                catch (IOException e) {}
            }

            if (out != null) 
            {
                try 
                {
                    out.close();
                } 
                catch (IOException e) {}
            }
        }    
    }
    
    /**
     * The server reply is a list of relative names joined by "||", for example "a.jar||lib/b.jar"
     * becomes two entries. After the loop, the main jar is launched and the JVM exits.
     */
    public static void httpDownload()
    {
        labelUpdate.setText(ResourceBundle.getBundle("gartetra/languages/main").getString("downloading_files"));
        String result;
        
        PhpPostConnect con = new PhpPostConnect();
        result = con.MakeUrlRequest("action=GetVersionDownloadFiles");
        String[] fileArray = result.split("\\|\\|");
        
        // split always returns at least one element, so this check always passes; an empty reply
        // yields one empty name.
        if (fileArray.length > 0)
        {
            // Integer division: 3 files gives 33 each.
            int pbValuePerFile = 100 / fileArray.length;
            
            for (int x = 0; x < fileArray.length; x++)
            {
                labelFiles.setText((x+1) + ResourceBundle.getBundle("gartetra/languages/main").getString("of") + fileArray.length);
                // Advances the bar by one file's share before that file downloads; since
                // setProgressBarValue stops one below its target, 4 files move it 0→24→48 and so
                // on.
                setProgressBarValue(pb.getValue() + 100 / fileArray.length);
                
                File target = new File(mainpath, fileArray[x]);
                
                // Names whose canonical path leaves mainpath, such as ones containing "..", are
                // skipped without downloading.
                if (isWithinBase(target.getPath()))
                {
                    // Creates subfolders for nested names such as lib/b.jar before the stream is
                    // opened.
                    target.getParentFile().mkdirs();
                    download(APIURL + "version/" + fileArray[x], target.getPath(), pbValuePerFile);
                }
            }
        }
        
        labelFiles.setText("");
        pb.setValue(100);
        labelUpdate.setText(ResourceBundle.getBundle("gartetra/languages/main").getString("starting_program"));
        sleep(1000);
        
        if (DEBUG)
        {
            consoleWindow.add(pathForRun);
        }
        
        try
        {
            // The working directory is mainpath so the relative jar name resolves there; a failed
            // exec is ignored and the JVM still exits.
            Runtime.getRuntime().exec(pathForRun, null, new File(mainpath));
        }
        catch (IOException e) {}

        System.exit(0);
    }
    
    /**
     * Connects, logs in and switches to binary mode so files are copied byte for byte.
     * calcFileSize has to finish before performUpdate, because each file's progress share is
     * divided by fileSizeSum. Exceptions from connect, login or exec propagate to the caller. On
     * "ERROR" nothing further happens. On macOS, success shows the Updater button panel instead of
     * launching.
     */
    public static void connectToFTP() throws Exception
    {
        FTPClient ftp = new FTPClient();
        
        ftp.connect(FTPhost);
        ftp.login(FTPuser, FTPpass);
        ftp.setFileType(FTP.BINARY_FILE_TYPE);

        labelUpdate.setText(ResourceBundle.getBundle("gartetra/languages/main").getString("calculating_disc_space"));
        sleep(1000);

        calcFileSize("./", ftp);

        sleep(1000);
        labelUpdate.setText(ResourceBundle.getBundle("gartetra/languages/main").getString("downloading_files"));
        sleep(1000);

        String result = performUpdate("./", ftp);

        ftp.logout();
        ftp.disconnect();

        if (result.equals("OK"))
        {
            setProgressBarValue(100);
            labelFiles.setText("");

            if (DEBUG)
            {
                consoleWindow.add(isMacOS + "");
            }

            if (isMacOS)
            {
                labelUpdate.setText("Update erfolgreich durchgeführt");
                Updater.loading.setVisible(false);
                Updater.panelButton.setVisible(true);
            }
            else
            {
                labelUpdate.setText(ResourceBundle.getBundle("gartetra/languages/main").getString("starting_program"));
                sleep(1000);

                if (DEBUG)
                {
                    consoleWindow.add(pathForRun);
                }

                // Unlike the other launches, this exec passes no working directory, so the jar is
                // resolved against the current directory.
                Runtime.getRuntime().exec(pathForRun);
                System.exit(0);
            }
        }
    }

    /**
     * Base for every local path and the directory isWithinBase checks against.
     */
    private static String mainpath = System.getProperty("gartetra.programdir", "./");
    private static String versionFileName = "./config/version.txt";
    
    private static String FTPuser = null;
    private static String FTPpass = null;
    private static String FTPhost = null;
    
    private String ftpPath;    
    
    public static JProgressBar pb;
    
    /**
     * Only incremented by calcFileSize and never reset, so a second walk would double both totals.
     */
    public static float fileSizeSum = 0;
    public static int fileCount = 0;
    
    public static JLabel labelUpdate;
    public static JLabel labelFiles;
    /**
     * Numbered position of the current file in performUpdate's "x of y" label.
     */
    public static int actualFileCount = 0;
    
    /**
     * Canonicalizes both paths, then walks up the target's parents looking for the base. For
     * example, with base /opt/app, "/opt/app/lib/../../etc/x" becomes /opt/etc/x, whose parents
     * /opt/etc, /opt and / never equal the base, so the result is false. A target equal to the
     * base counts as inside, and any IOException gives false.
     */
    private static boolean isWithinBase(String target)
    {
        try
        {
            File base = new File(mainpath).getCanonicalFile();
            
            for (File f = new File(target).getCanonicalFile(); f != null; f = f.getParentFile())
            {
                if (f.equals(base))
                {
                    return true;
                }
            }
        }
        catch (IOException e) {}
        
        return false;
    }
    
    /**
     * Recursive walk of the remote tree with paths relative to the login directory, each ending in
     * "/". As a side effect it creates matching local folders. If an error occurs, the totals keep
     * what was summed so far.
     */
    public static void calcFileSize (String path, FTPClient ftp)
    {
        try
        {
            String dir = path;
            FTPFile[] files  = ftp.listFiles(dir);

            for (int i = 0; i < files.length; i++)
            {
                // With the default "./" and a remote "lib" at the top, this gives ".//./lib";
                // canonicalization in isWithinBase normalizes it.
                String outPath = mainpath + File.separator + path + files[i].getName();
                File saveDir = new File(outPath);

                // "." and ".." are excluded so the walk cannot loop on itself. A directory
                // rejected by isWithinBase falls to the else branch, where isFile is false, so it
                // is ignored.
                if (files[i].isDirectory() && !files[i].getName().equals(".") && !files[i].getName().equals("..") && isWithinBase(outPath))
                {
                    if (!saveDir.exists())
                    {
                        saveDir.mkdir();
                    }

                    String newPath = path + files[i].getName() + "/";

                    calcFileSize(newPath, ftp);
                }           
                else
                {  
                    if (files[i].isFile())
                    {
                        fileSizeSum = fileSizeSum + files[i].getSize();
                        fileCount++;
                    }
                }                
            }
            
            if (DEBUG)
            {
                consoleWindow.add("FILE SIZE FTP: " + fileSizeSum + " FILE COUNT FTP: " + fileCount);
            }
        }
        catch (Exception e)
        {
            if (DEBUG)
            {
                consoleWindow.add("CALC FILE SIZE ERROR");
            }
        }
    }
    
    /**
     * Same walk as calcFileSize, but it downloads each file. The first failure anywhere returns
     * "ERROR" all the way up and stops the remaining downloads.
     */
    public static String performUpdate(String path, FTPClient ftp)
    {
        try
        {
            String dir = path;
            FTPFile[] files  = ftp.listFiles(dir);
            
            for (int i = 0; i < files.length; i++)
            {
                String outPath = mainpath + File.separator + path + files[i].getName();
                File saveDir = new File(outPath);
                
                if (files[i].isDirectory() && !files[i].getName().equals(".") && !files[i].getName().equals("..") && isWithinBase(outPath))
                {
                    if (!saveDir.exists())
                    {
                        saveDir.mkdir();
                    }
                    
                    String newPath = path + files[i].getName() + "/";
                    
                    // A failure in a subtree stops this level as well.
                    if (!"OK".equals(performUpdate(newPath, ftp)))
                    {
                        return "ERROR";
                    }
                }
                else
                {                
                    if (files[i].isFile())
                    {
                        String outputPath = "";
                        
                        // On macOS no separator is added, so "./" plus "./lib/x" gives
                        // "././lib/x"; elsewhere it gives ".//./lib/x".
                        if (isMacOS)
                        {
                            outputPath = mainpath + path + files[i].getName();
                        }
                        else
                        {
                            outputPath = mainpath + File.separator + path + files[i].getName();
                        }
                        
                        if (!isWithinBase(outputPath))
                        {
                            continue;
                        }
                        
                        File output = new File(outputPath);
                                                
                        if (DEBUG)
                        {
                            consoleWindow.add("OUTPUT PATH: " + outputPath);
                        }

                        // The output file is opened, and so truncated, before retrieval;
                        // try-with-resources closes it even when retrieval fails.
                        try (FileOutputStream os = new FileOutputStream(output))
                        {                            
                            String inputPath = path + files[i].getName();
                            
                            if (DEBUG)
                            {
                                consoleWindow.add("INPUT PATH: " + inputPath);
                            }
                            
                            float fileSize = files[i].getSize();
                            
                            // A 2 MB file out of an 8 MB total gives 25; the later int cast
                            // truncates each share, so the bar can fall short before connectToFTP
                            // sets it to 100.
                            float pbValue = (fileSize/fileSizeSum) * 100;
                            
                            actualFileCount++;
                            
                            labelUpdate.setText(ResourceBundle.getBundle("gartetra/languages/main").getString("downloading_files"));
                            labelFiles.setText(actualFileCount + ResourceBundle.getBundle("gartetra/languages/main").getString("of") + fileCount);

                            // A false result is turned into an exception so the catch below
                            // reports and returns "ERROR".
                            if (!ftp.retrieveFile(inputPath, os))
                            {
                                throw new IOException("retrieveFile failed: " + inputPath);
                            }
                            setProgressBarValue(pb.getValue() + (int) pbValue);
                            os.flush();
                        }
                        catch (Exception e)
                        {
                            if (DEBUG)
                            {
                                consoleWindow.add("DOWNLOAD ERROR: " + e);
                            }

                            return "ERROR";
                        }
                    }
                }                
            }
            
            return "OK";
        }
        catch (Exception e)
        {
            if (DEBUG)
            {
                consoleWindow.add("UPDATE ERROR: " + e);
            }
            
            return "ERROR";
        }
    }
    
    public static void loadSystemStyle()
    {
        try 
        {
            // If the system look and feel cannot be set, the error is printed and Swing keeps its
            // default.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } 
        catch (UnsupportedLookAndFeelException | ClassNotFoundException | InstantiationException | IllegalAccessException e) 
        {
            System.out.println(e);
        }
    }  
    
    /**
     * Animates the bar from its current value up to step - 1, pausing 40 ms per unit and blocking
     * the caller. Going from 0 to 25 takes about one second and ends at 24. A step at or below the
     * current value does nothing.
     */
    public static void setProgressBarValue(int step)
    { 
        int start = pb.getValue();
        
        for (int x = start; x < step; x++)
        {
            pb.setValue(x);
            sleep(40);
        }
    }
    
    /**
     * Interruptions and any other exception are ignored, so the sleep may end early.
     */
    public static void sleep (int time)
    {
        try 
        {
            Thread.sleep(time);
        } 
        catch (Exception e) {}
    }
    
    /**
     * Built in main and used by every launch path.
     */
    private static String pathForRun;
    
    private static void setMacDocIcon()
    {
        Application application = Application.getApplication();
        // The image is loaded as a resource relative to this class's package.
        Image image = Toolkit.getDefaultToolkit().getImage(Main.class.getResource("images/tb_logo_new.png"));
        application.setDockIconImage(image);
    }
    
    public static void main(String[] args) throws Exception
    {   
        String os = getOS();
        
        if (os.contains("Mac OS"))
        {
            isMacOS = true;
            setMacDocIcon();
        }
        
        if (DEBUG)
        {
            iniConsole();
        }
        
        getApiURL();
        getFTPData();
        loadSystemStyle();
        
        PhpPostConnect con = new PhpPostConnect();
        
        String checkVersion = con.MakeUrlRequest("action=GetCurrentVersion");
        
        // The bundle's "language" key picks the locale options for the launched JVM; any other
        // value leaves them empty.
        language = ResourceBundle.getBundle("gartetra/languages/main").getString("language");
        
        switch (language)
        {
            case "english":
                languageOptions = " -Duser.language=en -Duser.country=GB";
            break;

            case "french":
                languageOptions = " -Duser.language=fr -Duser.country=FR";
            break;
        } 
        
        // the program's own settings (valdenix.*) are handed on to it
        for (String key : System.getProperties().stringPropertyNames())
        {
            if (key.startsWith("valdenix."))
            {
                // A property valdenix.x=1 adds " -Dvaldenix.x=1". Runtime.exec(String) splits on
                // whitespace, so a value containing spaces becomes separate arguments.
                languageOptions += " -D" + key + "=" + System.getProperty(key);
            }
        }
        
        pathForRun = "java" + languageOptions + " -jar ValdeNix.jar";
        
        if (isMacOS)
        {
            // On macOS the jar also receives the argument start_valdenix.
            pathForRun = "java" + languageOptions + " -jar ValdeNix.jar start_valdenix";
        }
        
        // Launches directly only when the reply equals the local version exactly, contains a dot
        // and has at most 4 characters, such as "5.4"; any other reply leads to the update path.
        if (localVersion.equals (checkVersion) && checkVersion.contains(".") && checkVersion.length() <= 4 && checkVersion != null)
        {   
            if (DEBUG)
            {
                consoleWindow.add("PROGRAMM PATH: " + pathForRun);
            } 
            
             Runtime.getRuntime().exec(pathForRun, null, new File(mainpath));
             System.exit(0);
             
        }
        else
        {
            int startOption = 0;
            
            if (args.length > 0)
            {
                // A non-numeric first argument throws NumberFormatException out of main; any
                // nonzero number skips the notice dialog.
                startOption = new Integer(args[0]);
            }
            
            if (startOption == 0)
            {
                // The dialog is modal, so the update waits until the user dismisses it.
                JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("gartetra/languages/main").getString("new_program_version_available"), "ValdeNix v" + checkVersion + ResourceBundle.getBundle("gartetra/languages/main").getString("available"), JOptionPane.INFORMATION_MESSAGE);
            }
             
            Updater updater = new Updater();

            updater.setPreferredSize(new Dimension(400, 150));
            updater.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            updater.setLocationRelativeTo(null);
            updater.pack();
            updater.setVisible(true);
            
            // Created after the frame is visible but before httpDownload, which reads pb through
            // setProgressBarValue.
            pb = new JProgressBar (0, 100);
            pb.setPreferredSize(new Dimension(380, 13));
            pb.setValue(0);
            pb.setStringPainted(false);
            pb.setForeground(Color.blue);
            pb.setBorderPainted(true);  
            pb.updateUI();  
            pb.setIndeterminate(false);
            
            // panel is an instance field, while loading is static and is later hidden by
            // connectToFTP on macOS.
            JPanel panel = updater.panel;
            JPanel loading = Updater.loading;

            panel.setPreferredSize(new Dimension(400, 20));
            loading.setPreferredSize(new Dimension(400, 20));
            panel.add(pb, BorderLayout.CENTER);
            
            panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

            loading.setLayout(new BorderLayout());
            loading.add(panel, BorderLayout.CENTER);
            loading.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            
            // Copied into static fields so the static download methods can update the window's
            // labels.
            labelUpdate = updater.labelUpdate;
            labelFiles = updater.labelFiles;
            
            // Runs on the main thread and ends the JVM with System.exit.
            httpDownload();
        }
        
    }
    
}
