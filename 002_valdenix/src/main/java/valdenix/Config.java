/*
 * Holds the sales table's column widths and names in static lists that other code reads, and keeps
 * the user's e-mail addresses in the local file config/valdenix.cfg. The column lists are filled
 * from one of three sources: the server through PhpPostConnect, the local file through readConfig,
 * or the built-in defaults chosen by ValdeNixView.adminType and ValdeNixView.language. File access
 * always goes through getConfigAsString, which reads the whole file, and writeConfig, which
 * replaces it. genNewConfig rebuilds the full file text in memory, so an e-mail change is a read,
 * then a rebuild, then a full rewrite.
 */
package valdenix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {

    /**
     * Widths pair with salesTableColNames by position. Each loader assigns a new list instead of
     * changing the old one.
     */
    public static List<Integer> salesTableColWidths = new ArrayList<>();
    /**
     * The two Fix lists are filled only by getDefaultConfig, from the built-in width strings.
     */
    public static List<Integer> salesTableColWidthsFix = new ArrayList<>();
    public static List<Integer> salesTableColWidthsFixBroker = new ArrayList<>();
    public static List<String> salesTableColNames = new ArrayList<>();
    /**
     * Updated only where names are loaded from the server or the file; restoreDefaults leaves it
     * unchanged.
     */
    public static int salesTableColCount = 0;
    
    private String cfgFileName = "config/valdenix.cfg";
    /**
     * Each default width string has one entry per name in its matching name string, at the same
     * position: 35 for the full set, 25 for broker and 20 for lawyer. The leading comma in each
     * name string gives the first column an empty name, because split keeps a leading empty
     * string.
     */
    private String defaultSalesTableColWidths = "40,45,40,40,50,80,160,100,130,100,125,160,40,35,60,60,50,60,30,50,50,150,150,100,100,100,70,70,70,70,120,120,40,80,50"; 
    private String defaultSalesTableColNames = ",Status,WS,User,ID,ID extern,Performer,Stadt,Venue,Land,Eventdatum,Kategorie,Best.,Anz.,Preis,Hotel,SG,Summe,WG,Notizen,Infos,Kunde,Versandart,Einkauf,VVK,Webseite,Kaufdatum,Bestaetigt,Bezahlt,Verschickt,Sendungsnummer,Zugewiesene Tickets,ZA,Sprache,Historie";
    private String defaultSalesTableColWidthsBroker = "40,45,40,50,80,160,100,130,100,125,160,50,60,50,60,30,50,50,150,150,70,70,70,70,120";
    private String defaultSalesTableColNamesBroker = ",Status,WS,ID,ID extern,Performer,Stadt,Venue,Land,Eventdatum,Kategorie,Anz.,Preis,SG,Summe,WG,Notizen,Infos,Kunde,Versandart,Kaufdatum,Bestaetigt,Bezahlt,Verschickt,Sendungsnummer";
    private String defaultSalesTableColNamesBrokerEng = ",State,WS,ID,External ID,Performer,City,Venue,Country,Event date,Category,Quant.,Price,SF,Sum,CN,Notes,Infos,Customer,Delivery method,Sale date,Confirmed,Paid,Shipped,Tracking No.";
    private String defaultSalesTableColNamesBrokerFr = ",Statut,WS,ID,ID externe,Performer,Ville,Salle,Pays,Date \u00e9v\u00e9nement,Cat\u00e9gorie,Quant.,Prix,FS,Somme,Mo.,Notices,Infos,Client,Mode livraison,Date commande,Confirm\u00e9 le,Pay\u00e9 le,Envoy\u00e9 le,Num\u00e9ro d\u00b4envoi";

    private String defaultSalesTableColWidthsLawyer = "40,45,40,50,160,100,130,125,160,50,60,50,60,30,50,150,70,70,70,70"; 
    private String defaultSalesTableColNamesLawyer = ",Status,WS,ID,Performer,Stadt,Venue,Eventdatum,Kategorie,Anz.,Preis,SG,Summe,WG,Notizen,Kunde,Kaufdatum,Bestaetigt,Bezahlt,Verschickt";
    
    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    
    public void Config() {
        
    }
    
/**
 * TabellenSpaltenBreite und -Namen auf Standard zuruecksetzen
 */    
    public void restoreDefaults () {
        String colNames = "";
        String colWidths = "";
        
        // Broker users get the 25-column set with names picked by language: "english", "french",
        // or German for any other value. Every other admin type gets the full 35-column German
        // set.
        if (ValdeNixView.adminType.equals("broker")) {
            switch (ValdeNixView.language) {
                case "english":
                    colNames = defaultSalesTableColNamesBrokerEng;
                    break;
                case "french":
                    colNames = defaultSalesTableColNamesBrokerFr;
                    break;
                default:
                    colNames = defaultSalesTableColNamesBroker;
                    break;
            }
            
            colWidths = defaultSalesTableColWidthsBroker;
        }
        else {
            colNames = defaultSalesTableColNames;
            colWidths = defaultSalesTableColWidths;
        }
        
        // The name and width strings are put into the request unchanged. The local lists are then
        // set from the same strings, so the table can use the defaults at once without fetching
        // them again.
        con.MakeUrlRequest("action=SetSalesTableConfigByUser&userID="+ ValdeNixView.userID +"&names="+colNames+"&widths="+colWidths);
        
        String[] colN = colNames.trim().split("\\,");
        salesTableColNames = this.genStringArray(colN);
        
        String[] colW = colWidths.trim().split("\\,");
        salesTableColWidths = this.genIntArray(colW);
    }
    
    public void saveUserEmail (String email) {
        String config = this.genNewConfig("email", email);
        this.writeConfig(config);
    }
    
/**
 * Hole die User E-Mail aus der Konfigurationsdatei
 * @return email
 */
    public String getUserEmail() {
        // The file is split into lines, and every line that contains "email" anywhere is parsed,
        // so the last such line wins. Each matching line needs an "=", because the value is taken
        // from index 1 of the split.
        String cfgString = this.getConfigAsString();
        String[] cfgArray = cfgString.split("\n");
        String[] lineArray = null;
        String email = "";
        
        for (int x = 0; x < cfgArray.length; x++) {
            String line = cfgArray[x];
            if (line.contains("email")) {
                lineArray = line.split("=");
                
                email = lineArray[1].trim();
                
                // For "email = a@x|b@x", Login.emailArray becomes [a@x, b@x] and "a@x" is
                // returned. A single address leaves Login.emailArray untouched.
                if (email.contains("|")) {
                    String[] allEmails = email.split("\\|");
                    Login.emailArray = allEmails;
                    email = allEmails[0];
                }
            }
        }
        
        return email;
    }
    
    /**
     * Returns the raw stored value without splitting it, for example "a@x|b@x". Returns "" when no
     * line contains "email".
     */
    public String getAllUserEmails() {
        String cfgString = this.getConfigAsString();
        String[] cfgArray = cfgString.split("\n");
        String[] lineArray = null;
        String email = "";
        
        for (int x = 0; x < cfgArray.length; x++) {
            String line = cfgArray[x];
            if (line.contains("email")) {
                lineArray = line.split("=");
                
                email = lineArray[1].trim();
            }
        }
        
        return email;
    }
    
    
/**
 * Lese die Tabellen Spalten Breite 
 */
    public void getSalesTableColumnWidths() {
        // The reply must be comma-separated integers. An element that does not parse, such as an
        // empty reply, makes genIntArray throw NumberFormatException.
        String result = con.MakeUrlRequest("action=GetSalesTableColumnWidthsByUser&userID="+ ValdeNixView.userID +"&language="+ ValdeNixView.language);
        
        String[] colWidths = result.trim().split("\\,");
        salesTableColWidths = this.genIntArray(colWidths);
    }
    
/**
 * Lese die Tabellen Spalten Namen
 */
    public void getSalesTableColumnNames() {
        String result = con.MakeUrlRequest("action=GetSalesTableColumnNamesByUser&userID="+ ValdeNixView.userID +"&language="+ ValdeNixView.language);
        
        String[] colNames = result.trim().split("\\,");
        salesTableColNames = this.genStringArray(colNames);
        this.salesTableColCount = this.salesTableColNames.size();
    }
    
/**
 * Lese die Konfigurationsdatei und liefere einen String zurueck
 * @return String
 */    
    public String getConfigAsString() {
        // A "\n" is appended after each line, so callers can split on "\n". A missing or
        // unreadable file yields "" instead of an exception.
        final StringBuilder store = new StringBuilder();
        String decoded = "";
        
        try {
            File input = new File(cfgFileName);
            FileReader in = new FileReader(input);
            try (BufferedReader br = new BufferedReader(in)) {
                for (String line = br.readLine(); line != null; line = br.readLine()) {
                    store.append(line).append("\n");
                }
            }
        } catch (IOException ioex) {
            return "";
        }
        
        return store.toString();
    }
    
/**
 * Lese die Konfigurationsdatei aus und setze die Klassenvariablen
 */
    public void readConfig() {
        // Widths are tested first, so a line that contains both keys is read as widths. Only the
        // names branch updates salesTableColCount.
        String cfgString = this.getConfigAsString();
        String[] cfgArray = cfgString.split("\n");
        String[] lineArray = null;
        
        for (int x = 0; x < cfgArray.length; x++) {
            String line = cfgArray[x];
            if (line.contains("salesTableColWidths")) {
                lineArray = line.split("=");
                
                String[] colWidths = lineArray[1].trim().split("\\,");
                salesTableColWidths = this.genIntArray(colWidths);
            }
            else if (line.contains("salesTableColNames")) {
                lineArray = line.split("=");
                
                String[] colNames = lineArray[1].trim().split("\\,");
                salesTableColNames = this.genStringArray(colNames);
                this.salesTableColCount = this.salesTableColNames.size();
            }
        }
    }
    
/**
 * Hole die Standard Einstellungen
 */
    public void getDefaultConfig() {
        // Only the widths are loaded here; no name list is touched.
        Config.salesTableColWidthsFix = this.genIntArray(defaultSalesTableColWidths.trim().split("\\,"));
        Config.salesTableColWidthsFixBroker = this.genIntArray(defaultSalesTableColWidthsBroker.trim().split("\\,"));
    }
    
/**
 * Generiere die neue Konfigurationsdatei
 * @return String
 */
    public String genNewConfig (String var, String value) {
        // Only var "email" changes anything; every other line is copied as it is. The existing
        // value is split on " = " with spaces, which matches the format this method writes.
        String cfgString = getConfigAsString();
        String[] cfgArray = cfgString.split("\n");
        String configNew = "";
        
        for (int x = 0; x < cfgArray.length; x++) {
            String line = cfgArray[x];
            
            if (var.equals("email") && line.contains("email")) {
                // With "email = a@x|b@x": the value "c@x" gives "c@x|a@x|b@x", and the value "b@x"
                // gives "b@x|a@x". The given address always moves to the front and appears only
                // once.
                if (line.contains("@")) {
                    String allEmails = line.split(" = ")[1];

                    String[] emails = allEmails.split("\\|");
                    boolean check = true;

                    for (int y = 0; y < emails.length; y++) {
                        if (emails[y].equals(value)) {
                            check = false;
                            break;
                        }
                    }

                    if (check) {
                        allEmails = value +"|"+ allEmails;
                    }
                    else {
                        ArrayList<String> emailsNew = new ArrayList<>();
                        emailsNew.add(value);

                        for (int y = 0; y < emails.length; y++) {
                            if (!emails[y].equals(value)) {
                                emailsNew.add(emails[y]);
                            }
                        }

                        String allEmailsNew = "";
                        for (int y = 0; y < emailsNew.size(); y++) {
                            allEmailsNew += emailsNew.get(y);

                            if (y < (emailsNew.size()-1)) {
                                allEmailsNew += "|";
                            }
                        }

                        allEmails = allEmailsNew;
                    }

                    line = "email = "+ allEmails;
                }
                else {
                    // An email line without "@" is replaced by the single new address.
                    line = "email = "+ value;
                }
            }

            configNew += line +"\n";
        }
        // On an empty or missing file, getConfigAsString returns "", which splits into one empty
        // line. The result is therefore "\n" followed by "email = value\n".
        if (var.equals("email") && !cfgString.contains("email")) {
            configNew += "email = "+ value +"\n";
        }
        
        return configNew;
    }
    
    /**
     * Schreibe eine Konfigurationsdatei
     * @param cfg 
     */
    public void writeConfig (String cfg) {
        String encoded = "";
        BufferedWriter bw;
        
        try {
            File ausgabedatei = new File (cfgFileName);
            // Creates the config directory when it does not exist, then overwrites the whole file.
            // Caught exceptions are swallowed, so a failed write leaves no trace.
            ausgabedatei.getParentFile().mkdirs();
            FileWriter fw = new FileWriter(ausgabedatei);
            
            bw = new BufferedWriter(fw);
            bw.write(cfg);
            bw.close();
        } catch (ArrayIndexOutOfBoundsException | IOException e) {
        }
    }
    
    /**
     * Hilfsmethode: gibt List<Integer> zurueck
     * @param array
     * @return List<Integer>
     */
    public static  List<Integer> genIntArray(String[] array) {
        // Elements are parsed as they are, without a trim of their own: in "40, 45", the element "
        // 45" does not parse and throws NumberFormatException.
        List<Integer> intArray = new ArrayList<>();
        
        for (int x = 0; x < array.length; x++) {
            intArray.add(new Integer(array[x]));
        }
        
        return intArray;
    }
    
    /**
     * Hilfsmethode: gibt List<String> zurueck
     * @param array
     * @return List<String>
     */
    public static List<String> genStringArray(String[] array) {
        // Copies into an ArrayList, so the result can be resized, unlike the fixed-size view that
        // Arrays.asList returns.
        List<String> stringArray = new ArrayList<>();
        stringArray.addAll(Arrays.asList(array));
        
        return stringArray;
    }
}
