/*
 * Lets a user edit one website language file at a time: the file for the chosen language is
 * fetched from the server as a list of lines, parsed into key/value rows for a table, and written
 * back whole on save. The constructor's type argument picks the format: "html" means ini-style
 * sections with "key = value" lines, and any other value means a PHP file of define() calls. The
 * promoter ID picks the section prefix and how many languages the combo box offers. Switching
 * language, cancelling and closing the window all go through checkEditingOnClose, which asks
 * before unsaved edits flagged by the static isEditing are dropped.
 */
package valdenix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class WebsiteLanguageFiles extends javax.swing.JFrame {


    /** Konstruktormethode */
    public WebsiteLanguageFiles(String t) {
        // initComponents must run first because every later step uses the combo box, table pane or
        // panel it creates; type and sectionPrefix are set before iniLanguages because filling the
        // combo box can already trigger a load through comboLangActionPerformed.
        initComponents();
        setTitle("Webseiten-Sprachdateien bearbeiten");
        fct.loadProgramIcon(this);
        thisFrame = this;
        type = t;
        isEditing = false;
        // Promoter 0 uses "tbn_" section names and every other promoter uses "alltix_"; the prefix
        // is stripped when an HTML file is read and put back when it is saved.
        sectionPrefix = ValdeNixView.promoterID == 0 ? "tbn_" : "alltix_";
        iniLanguages();
        readAndDisplayFile();
        // closing the window asks about unsaved edits as Cancel does; "No" keeps it open
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                if (!checkEditingOnClose()) {
                    // JFrame applies its default close operation after the listeners have run, so
                    // switching to DO_NOTHING_ON_CLOSE here keeps the window open; the previous
                    // operation is restored on the next event-queue pass, so a later close behaves
                    // as before.
                    int op = getDefaultCloseOperation();
                    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
                    javax.swing.SwingUtilities.invokeLater(() -> setDefaultCloseOperation(op));
                }
            }
        });
    }


    /** Initialisieren der möglichen Sprachen */
    private void iniLanguages() {
        // Maps the German display name shown in the combo box to the language code used in server
        // requests, e.g. "englisch" to "english".
        languages = new HashMap<String, String>();
        // Each name is put into the map before it is added to the combo box: adding the first item
        // to an empty JComboBox selects it and fires an action event, and comboLangActionPerformed
        // then looks that name up here.
        languages.put("deutsch", "german");
        comboLang.addItem("deutsch");
        languages.put("englisch", "english");
        comboLang.addItem("englisch");
        languages.put("franz\u00f6sisch", "french");
        comboLang.addItem("franz\u00f6sisch");
        languages.put("italienisch", "italian");
        comboLang.addItem("italienisch");
        languages.put("spanisch", "spanish");
        comboLang.addItem("spanisch");
        // zusätzliche Sprachen für ttb
        if (ValdeNixView.promoterID == 0) {
            // Promoter 0 gets six more languages, eleven in all, and the drop-down shows all of
            // them without scrolling; other promoters see exactly the five above.
            languages.put("holl\u00e4ndisch", "dutch");
            comboLang.addItem("holl\u00e4ndisch");
            languages.put("tschechisch", "czech");
            comboLang.addItem("tschechisch");
            languages.put("schwedisch", "swedish");
            comboLang.addItem("schwedisch");
            languages.put("polnisch", "polish");
            comboLang.addItem("polnisch");
            languages.put("t\u00fcrkisch", "turkish");
            comboLang.addItem("t\u00fcrkisch");
            languages.put("russisch", "russian");
            comboLang.addItem("russisch");
            comboLang.setMaximumRowCount(11);
        } else comboLang.setMaximumRowCount(5);
    }


    /** HauptDatei lesen */
    private void readAndDisplayFile() {
        // The load is a synchronous server request on the calling thread, so the wait cursor is
        // shown for its duration.
        fct.setWaitCursor(panelBackground);
        // Any type other than "html" is handled as a PHP file.
        if (type.equals("html")) readAndDisplayHTMLFile();
        else readAndDisplayPHPFile();
        fct.setDefaultCursor(panelBackground);
    }


    /** Datei auslesen und in xml-Array speichern */
    private Object[][] getFileContent(String type) {
        // The parameter shadows the type field; the current language and the promoter ID select
        // which server copy is read.
        String xmlCode = con.MakeUrlRequest("action=ReadLanguageFile&type=" + type + "&lang=" + language + "&promoterID=" + ValdeNixView.promoterID);
        // Each returned row holds one raw file line in column 0, which both display methods read.
        return xml.readXML(xmlCode, "WebsiteLanguages");
    }


    /** HTML-Datei im Array verarbeiten und bearbeiten */
    private void readAndDisplayHTMLFile() {
        Object[][] lines = getFileContent("html");
        ArrayList<ArrayList<Object>> data = new ArrayList<ArrayList<Object>>();
        for (int x = 0; x < lines.length; x++) {
            ArrayList<Object> line = new ArrayList<Object>();
            String inputLine = lines[x][0].toString();
            // Section header: with prefix "tbn_", "[tbn_general]" becomes the row " [general]"
            // with an empty value; replaceAll removes every occurrence of the prefix in the line.
            if (inputLine.trim().startsWith("[") && inputLine.trim().endsWith("]")) {
                line.add(" " + inputLine.replaceAll(sectionPrefix,""));
                line.add("");
            }
            else if (inputLine.contains("=")) {
                // Splits at the first "=", so "title = A = B" gives key "title" and value "A = B";
                // lines that are neither headers nor assignments, such as blank lines, produce no
                // row and so are not written back on save.
                int pos = inputLine.indexOf("=");
                String var = inputLine.substring(0, pos).trim();
                String val = inputLine.substring(pos + 1).trim();
                // Cells get a leading space, which the save methods trim off again.
                line.add(" " + var);
                line.add(" " + val);
            }
            if (!line.isEmpty()) data.add(line);
        }

        // Tabelle anzeigen:
        table = new WebsiteLanguageFilesTableClass(data);
        // A new table object replaces the previous one on every load, so the static table field
        // always refers to the rows currently shown.
        paneTable.setViewportView(table);
    }


    /** PHP-Datei im Array verarbeiten und bearbeiten */
    private void readAndDisplayPHPFile() {
        Object[][] lines = getFileContent("php");
        ArrayList<ArrayList<Object>> data = new ArrayList<ArrayList<Object>>();
        for (int x = 0; x < lines.length; x++) {
            ArrayList<Object> line = new ArrayList<Object>();
            String inputLine = lines[x][0].toString();
            if (inputLine.trim().startsWith("/*") && inputLine.trim().endsWith("*/")) {
                line.add(" " + inputLine);
                line.add("");
            }
            else if (inputLine.contains("define(")) {
                // Worked example: "define('TITLE', 'Hallo');" loses "define" to give "('TITLE',
                // 'Hallo');", then the substring drops the leading "(" and the trailing ");" to
                // leave "'TITLE', 'Hallo'".
                inputLine = inputLine.trim().replaceFirst("define","");
                inputLine = inputLine.substring(1, inputLine.length() - 2);
                // The split is at the first comma, and the outer quote character on each side of
                // key and value is then cut off, giving key TITLE and value Hallo.
                int pos = inputLine.indexOf(",");
                String var = inputLine.substring(0, pos).trim();
                String val = inputLine.substring(pos + 1).trim();
                line.add(" " + var.substring(1, var.length() - 1));
                line.add(" " + val.substring(1, val.length() - 1));
            }
            if (!line.isEmpty()) data.add(line);
        }

        // Tabelle anzeigen:
        table = new WebsiteLanguageFilesTableClass(data);
        paneTable.setViewportView(table);
    }


    @SuppressWarnings("unchecked")
    /** GUI */
    private void initComponents() {
        panelBackground = new javax.swing.JPanel();
        panelLanguages = new javax.swing.JPanel();
        paneTable = new javax.swing.JScrollPane();
        jLabel1 = new javax.swing.JLabel();
        comboLang = new javax.swing.JComboBox();
        fieldSearch = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();

        // EXIT_ON_CLOSE ends the whole application when this window is closed and the window
        // listener lets the close go ahead.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Border, label and button texts come from the application's resource map for this class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(WebsiteLanguageFiles.class);
        panelLanguages.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelLanguages.border.title"))); // NOI18N
        panelLanguages.setName("panelLanguages"); // NOI18N

        paneTable.setName("paneTable"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        comboLang.setFocusable(false);
        comboLang.setName("comboLang"); // NOI18N
        comboLang.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboLangActionPerformed(evt);
            }
        });

        fieldSearch.setText(resourceMap.getString("fieldSearch.text")); // NOI18N
        fieldSearch.setName("fieldSearch"); // NOI18N
        // Filtering runs on key release, so each typed or deleted character re-filters the table.
        fieldSearch.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                fieldSearchKeyReleased(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        javax.swing.GroupLayout panelLanguagesLayout = new javax.swing.GroupLayout(panelLanguages);
        panelLanguages.setLayout(panelLanguagesLayout);
        panelLanguagesLayout.setHorizontalGroup(
            panelLanguagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLanguagesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLanguagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 748, Short.MAX_VALUE)
                    .addGroup(panelLanguagesLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(comboLang, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 421, Short.MAX_VALUE)
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(fieldSearch, javax.swing.GroupLayout.PREFERRED_SIZE, 166, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelLanguagesLayout.setVerticalGroup(
            panelLanguagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLanguagesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLanguagesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(comboLang, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldSearch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addComponent(paneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE)
                .addContainerGap())
        );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 24));
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(85, 24));
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelLanguages, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelLanguages, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }


    /** Cancel */
    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        // Disposes only when there are no unsaved edits or the user agrees to drop them.
        if (checkEditingOnClose()) dispose();
    }


    /** Save */
    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {
        fct.setWaitCursor(panelBackground);
        // Clearing the search and the filter first matters: the save methods walk table.table by
        // view row, so with a filter active only the visible rows would be written; they also send
        // nothing while the search field holds text.
        fieldSearch.setText("");
        filterTable();
        int result = JOptionPane.showConfirmDialog(thisFrame, "Datei speichern?", "Aktion best\u00e4tigen", JOptionPane.OK_CANCEL_OPTION);
        if (result == JOptionPane.OK_OPTION) {
            // Reset so an "OK" from an earlier save cannot be taken as success of this one.
            saveResult = "";
            if (type.equals("html")) saveHTMLFile();
            else savePHPFile();
            if (saveResult.equals("OK")) {
                // After a successful save the edit flag is cleared and the file is read back from
                // the server, so the table shows what was stored.
                isEditing = false;
                readAndDisplayFile();
                JOptionPane.showMessageDialog(thisFrame, "Datei wurde erfolgreich gespeichert.", "Best\u00e4tigung", JOptionPane.INFORMATION_MESSAGE);
            } else {
                // Any reply other than exactly "OK", including the empty string left when nothing
                // was sent, is reported as failure.
                JOptionPane.showMessageDialog(thisFrame, "Datei konnte nicht gespeichert werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
            }
        }
        fct.setDefaultCursor(panelBackground);
    }


    /** Sprach-Auswahl */
    private void comboLangActionPerformed(java.awt.event.ActionEvent evt) {
        // The selected display name is turned into its language code through the map.
        String newLanguage = languages.get(comboLang.getSelectedItem().toString());
        if (isEditing) {
            // Ask before unsaved edits are dropped; "No" restores the previous selection.
            if (newLanguage.equals(language)) return;
            if (!checkEditingOnClose()) {
                // Searches the map by value for the display name of the language still loaded and
                // selects it again; the action event this fires stops at the equality check above.
                for (String name : languages.keySet()) {
                    if (languages.get(name).equals(language)) comboLang.setSelectedItem(name);
                }
                return;
            }
        }
        // Any unsaved edits were confirmed as discardable above, so the flag is cleared before the
        // new file is loaded.
        language = newLanguage;
        isEditing = false;
        readAndDisplayFile();
    }


    /** Suchfeld: Tabelle bei jeder Eingabe filtern */
    private void fieldSearchKeyReleased(java.awt.event.KeyEvent evt) {
        // Worked example: typing "a.b" builds the pattern "(?i).*(\Qa.b\E).*", which matches
        // values containing "a.b" or "A.B" but not "axb"; an empty field matches every row.
        filterTable();
    }


    /** Tabelle filtern */
    private void filterTable() {
        // Filter on column 1, the value column, ignoring case; the search text is matched literally.
        WebsiteLanguageFilesTableClass.sorter.setRowFilter(javax.swing.RowFilter.regexFilter("(?i).*(" + java.util.regex.Pattern.quote(fieldSearch.getText()) + ").*", 1));
    }


    /*** Korrigierte HTML-Datei auf Server speichern, Abschnittspräfix wieder voranstellen */
    private void saveHTMLFile() {
        // With search text present nothing is built or sent, and saveResult keeps the value it
        // had.
        if (fieldSearch.getText().isEmpty()) {
            String file = "";
            // Rows are read in view order from the table, which is why the filter must be cleared
            // beforehand.
            for (int x = 0; x < table.table.getRowCount(); x++) {
                String var = table.table.getValueAt(x, 0).toString().trim();
                if (var.startsWith("[") && var.endsWith("]")) {
                    // A blank line separates each section from the rows before it; nothing is
                    // inserted before the first row.
                    if (x != 0) file += "\r\n\r\n";
                    // Worked example: " [general]" is trimmed to "[general]" and, with prefix
                    // "alltix_", written as "[alltix_general]".
                    file += "[" + sectionPrefix + var.substring(1) + "\r\n";
                } else {
                    String val = table.table.getValueAt(x, 1).toString().trim();
                    // Every assignment is normalised to "key = value" with CRLF line ends,
                    // whatever spacing the file had before.
                    file += var + " = " + val + "\r\n";
                }
            }
        
            // The dataset template is filled by replacing its %%%type%%%, %%%lang%%% and
            // %%%file%%% markers.
            String dataSet = xml.getSaveLanguageFileXml();
            dataSet = dataSet.replaceAll("%%%type%%%", "html");
            dataSet = dataSet.replaceAll("%%%lang%%%", language);
            // quoteReplacement is needed because replaceAll treats "$" and "\" in the replacement
            // as group references and escapes, and file contents may contain either.
            dataSet = dataSet.replaceAll("%%%file%%%", Matcher.quoteReplacement(file));
            // The whole XML document is UTF-8 encoded and sent in the request; the server reply is
            // kept for buttonSaveActionPerformed to check.
            String xmlData = xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
            saveResult = con.MakeUrlRequest("action=SaveLanguageFile&xml=" + xmlData);
        }
    }


    /** Korrigierte PHP-Datei auf Server speichern */
    private void savePHPFile() {
        if (fieldSearch.getText().isEmpty()) {
            // The output opens with the PHP tag "<?" and a blank line and is closed with "?>"
            // after the last row.
            String file = "<?\r\n\r\n";
            for (int x = 0; x < table.table.getRowCount(); x++) {
                String var = table.table.getValueAt(x, 0).toString().trim();
                // Comment rows are written back verbatim, preceded by a blank line unless they are
                // the first row.
                if (var.startsWith("/*") && var.endsWith("*/")) {
                    if (x != 0) file += "\r\n\r\n";
                    file += var + "\r\n";
                } else {
                    String val = table.table.getValueAt(x, 1).toString().trim();
                    String quote = "'";
                    // A value containing a single quote is wrapped in double quotes instead, e.g.
                    // it's becomes define('KEY', "it's");, while the key is always single-quoted.
                    if (val.contains("'")) quote = "\"";
                    file += "define('" + var + "', " + quote + val + quote + ");\r\n";
                }
            }
            file += "\r\n\r\n?>";

            String dataSet = xml.getSaveLanguageFileXml();
            dataSet = dataSet.replaceAll("%%%type%%%", "php");
            dataSet = dataSet.replaceAll("%%%lang%%%", language);
            dataSet = dataSet.replaceAll("%%%file%%%", Matcher.quoteReplacement(file));
            String xmlData = xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
            saveResult = con.MakeUrlRequest("action=SaveLanguageFile&xml=" + xmlData);
        }
    }


    /** Datei auf den Server uploaden mit FTP */
    private void uploadFile(File file) throws Exception {
        String fileName = "";
        java.util.Date date = new java.util.Date();
        if (type.equals("html")) fileName = "lang_" + language + ".alltix.conf";
        else fileName = language + "_alltix.php";

        // Per FTP einloggen, alte Datei als Backup umbenennen, neue hochladen:
        FTPClient ftp = new FTPClient();
        ftp.connect(FTPhost);
        ftp.login(FTPuser, FTPpass);
        ftp.setFileType(FTP.BINARY_FILE_TYPE);

        String path = "./httpdocs/www/webshop/alltix/lang/" + language;
        ftp.changeWorkingDirectory(path);

        String dateString = date + "";
        dateString = dateString.replaceAll(" ", "_");
        ftp.rename(fileName, fileName + "_" + dateString + ".backup");
        FileInputStream in = new FileInputStream(file);
        ftp.storeFile(fileName, in);
        in.close();

        ftp.logout();
    }


    /** Ausgangsseite fuer manuelle Veraenderung auf Lokalrechner downloaden, mit FTP */
    private void downloadFile() {
        // Per FTP einloggen, Datei runterladen:
        try {
            FTPClient ftp = new FTPClient();
            ftp.connect(FTPhost);
            ftp.login(FTPuser, FTPpass);
            ftp.setFileType(FTP.BINARY_FILE_TYPE);

            String path = "./httpdocs/www/webshop/alltix/lang/" + language;
            ftp.changeWorkingDirectory(path);
            String fileName = language + "_alltix.php";

            String file = "./downloads/" + language + "_alltix.php";
            File output = new File(file);
            FileOutputStream os = new FileOutputStream(output);
            ftp.retrieveFile(fileName, os);
            os.close();
            ftp.logout();
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }


    /** Wenn ungespeicherte Aenderungen: nachfragen obs trotzdem geschlossen werden soll, andernfalls schliessen */
    private boolean checkEditingOnClose() {
        // Defaults to true, so without unsaved edits callers go ahead at once.
        boolean check = true;
        if (isEditing) {
            int result = JOptionPane.showConfirmDialog(thisFrame, "Es sind ungespeicherte \u00c4ndernungen vorhanden, dennoch schlie\u00dfen?", "Aktion best\u00e4tigen", JOptionPane.YES_NO_OPTION);
            System.out.println(result);
            // Only an explicit No blocks; Yes and closing the dialog without choosing both return
            // true.
            if (result == JOptionPane.NO_OPTION) check = false;
        }
        return check;
    }


    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(1);

    /**
     * Static so other classes can reach the table currently shown; each load replaces it.
     */
    public static WebsiteLanguageFilesTableClass table;
    /**
     * Parent window for every dialog this class shows.
     */
    public static JFrame thisFrame;
    private HashMap<String, String> languages;

    private static String FTPuser = "FTP_USER";
    private static String FTPpass = "FTP_PASSWORD";
    private static String FTPhost = "ftp.webshop.example";

    /**
     * "html" or any other value, fixed at construction and used for both reading and saving.
     */
    private String type;
    /**
     * Language code of the loaded file; starts as german, the code of the first combo entry.
     */
    private String language = "german";
    /**
     * Static flag read by checkEditingOnClose and comboLangActionPerformed; this class only ever
     * clears it, after a save or a language switch.
     */
    public static boolean isEditing = false;
    /** Reply of the last SaveLanguageFile request ("OK" = saved). */
    private String saveResult = "";
    /**
     * Set once in the constructor from the promoter ID.
     */
    private String sectionPrefix;

    // Variables declaration - do not modify
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    private javax.swing.JComboBox comboLang;
    private javax.swing.JTextField fieldSearch;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane paneTable;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelLanguages;
    // End of variables declaration
}
