/*
 * Reads and writes support requests, their replies and reusable text fill-ins through the shared
 * DBClass helper. It builds each SQL condition as a string and turns result rows into nested lists
 * or string arrays. getSupportData picks one of four views by type and builds one row list per
 * database row. In the same loop it adds one attachment string per row to the matching table
 * class's static attachements list, so row i and attachment entry i always refer to the same
 * result row. The message helpers put the reply history from getAllSupportRepliesByID in front of
 * the original request, with HTML headers. insertSupportReply stores a reply and stamps
 * SUIN_replied on the request, which decides whether the views below treat it as replied.
 */
package valdenix;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Holds no instance state of its own; every method, static or not, goes through the shared fct and
 * db fields declared at the bottom.
 */
public class DBQueryClass {
    
    /**
     * Package-private, so only code in valdenix can create instances, which are needed only for
     * getSupportData and getLastReplyDataByID.
     */
    DBQueryClass() {            
    }
    
    /**
     * Any type other than "inbox", "attend", "reply" or "trash" returns an empty list and leaves
     * every attachements list untouched. Each cell is a string prefixed with one space. Column
     * counts are 5 for inbox, 6 for attend, 7 for reply and 5 for trash.
     */
    public ArrayList getSupportData(String type,String search) {
        
        ArrayList<ArrayList<Object>> data = new ArrayList();
        
        // Hochkommas im Suchbegriff maskieren, da er direkt in die SQL-Bedingung eingesetzt wird
        if (search != null) search = search.replace("'", "''");
        
        switch (type) {
            // gibt die Daten für das Anzeigen der Anfragen in der Tabelle SupportInboxTableClass zurück.
            case "inbox": 
                // The LEFT JOIN keeps requests that have no attachment. A request with several
                // attachment rows produces one result row per attachment, so it is listed once for
                // each.
                String table = "APP.support_inbox i LEFT JOIN APP.support_attachements a ON a.SUIN_id=i.SUIN_sync_id";
                String fields = "*";
                // Inbox means still carrying the sentinel reply timestamp, no editor assigned (0)
                // and not archived.
                String condition = "i.SUIN_replied='0001-01-01 00:00:00' AND i.SUIN_editor=0 AND i.SUIN_archive=0";
                String order = "i.SUIN_id DESC";
                if (!search.isEmpty()) condition += " AND (UPPER(i.SUIN_subject) LIKE UPPER('%" + search + "%') OR UPPER(i.SUIN_text) LIKE UPPER('%" + search + "%') OR UPPER(i.SUIN_name) LIKE UPPER('%" + search + "%') OR UPPER(i.SUIN_mail) LIKE UPPER('%" + search + "%')";
                // A numeric search also matches the request ID or the sales ID exactly.
                if (!search.isEmpty() && fct.isInt(search)) {
                    int searchNumeric = new Integer(search);
                    condition += " OR i.SUIN_id=" + searchNumeric + " OR i.SUIN_sales_id=" + searchNumeric;
                }
                if (!search.isEmpty()) condition += ")";
                ResultSet result = db.select(fields, table, condition, order);
                
                // Cleared before the loop so the static list is rebuilt in step with data for this
                // query only.
                SupportInboxTableClass.attachements.clear();
                
                try {
                    while (result.next()) {
                        int ite = data.size();
                        data.add(new ArrayList());
                        // A sales ID of 0 is shown as an empty cell instead of "0".
                        String salesIDString = ""; int salesID = result.getInt("SUIN_sales_id"); if (salesID != 0) salesIDString = salesID + "";
                        
                        String attVal = "";
                        String attachementName = DBClass.output(result.getString("SUAT_name"));
                        // An attachment is encoded as "name||filename"; rows without one add an
                        // empty string so the indexes stay aligned.
                        if (!attachementName.isEmpty()) attVal = attachementName + "||" + DBClass.output(result.getString("SUAT_filename"));
                        SupportInboxTableClass.attachements.add(attVal);
                        
                        // Runs one extra query per row. A non-empty subject from the latest reply
                        // replaces the request's own subject.
                        String[] replyData = getLastReplyDataByID(result.getInt("SUIN_id") + "");
                        String subject = replyData[0]; if (subject.isEmpty()) subject = DBClass.output(result.getString("SUIN_subject"));
                        
                        data.get(ite).add(" " + result.getInt("SUIN_id"));
                        data.get(ite).add(" " + salesIDString);
                        data.get(ite).add(" " + subject);
                        data.get(ite).add(" " + DBClass.output(result.getString("SUIN_name")));
                        // The inbox date column shows SUIN_lastreply, while the other views show
                        // SUIN_send.
                        data.get(ite).add(" " + fct.makeStringFromDate(result.getTimestamp("SUIN_lastreply"),"ger"));
                    }
                } catch (SQLException e) {
                    // An SQLException ends the loop; rows and attachment entries read so far stay
                    // in place and are returned.
                    System.out.println("FEHLER INBOX:" + e); 
                }
                
                break;   
            // gibt die Daten für das Anzeigen der Anfragen in der Tabelle SupportAttendTableClass zurück.        
            case "attend":
                // Adds the user_names join so the assigned editor's name can be shown in a sixth
                // column.
                table = "APP.support_inbox i LEFT JOIN APP.user_names u ON i.SUIN_editor=u.USER_sync_id LEFT JOIN APP.support_attachements a ON a.SUIN_id=i.SUIN_sync_id";
                fields = "*";
                // Attend differs from inbox only in requiring an assigned editor (non-zero).
                condition = "i.SUIN_replied='0001-01-01 00:00:00' AND i.SUIN_editor!=0 AND i.SUIN_archive=0";
                order = "i.SUIN_id DESC";
                if (!search.isEmpty()) condition += " AND (UPPER(i.SUIN_subject) LIKE UPPER('%" + search + "%') OR UPPER(i.SUIN_text) LIKE UPPER('%" + search + "%') OR UPPER(i.SUIN_name) LIKE UPPER('%" + search + "%') OR UPPER(i.SUIN_mail) LIKE UPPER('%" + search + "%')";
                if (!search.isEmpty() && fct.isInt(search)) {
                    int searchNumeric = new Integer(search);
                    condition += " OR i.SUIN_id=" + searchNumeric + " OR i.SUIN_sales_id=" + searchNumeric;
                }
                if (!search.isEmpty()) condition += ")";
                
                result = db.select(fields, table, condition, order);
                SupportAttendTableClass.attachements.clear();
                try {
                    while (result.next()) {
                        int ite = data.size();
                        data.add(new ArrayList());
                        
                        String salesIDString = ""; int salesID = result.getInt("SUIN_sales_id"); if (salesID != 0) salesIDString = salesID + "";
                        
                        String attVal = "";
                        String attachementName = DBClass.output(result.getString("SUAT_name"));
                        if (!attachementName.isEmpty()) attVal = attachementName + "||" + DBClass.output(result.getString("SUAT_filename"));
                        SupportAttendTableClass.attachements.add(attVal);
                        
                        data.get(ite).add(" " + result.getInt("SUIN_id"));
                        data.get(ite).add(" " + salesIDString);
                        data.get(ite).add(" " + DBClass.output(result.getString("SUIN_subject")));
                        data.get(ite).add(" " + DBClass.output(result.getString("SUIN_name")));
                        data.get(ite).add(" " + fct.makeStringFromDate(result.getTimestamp("SUIN_send"),"ger"));
                        // Sixth column: name of the assigned editor from the user_names join.
                        data.get(ite).add(" " + DBClass.output(result.getString("USER_name")));
                    }
                } catch (SQLException e) {
                    System.out.println("FEHLER ATTEND:" + e); 
                }
                break;  
            // gibt die Daten für das Anzeigen der Anfragen in der Tabelle SupportSentTableClass zurück.
            case "reply":
                table = "APP.support_inbox";
                fields = "*";
                condition = "SUIN_replied!='0001-01-01 00:00:00' AND SUIN_archive=0";
                // Here the search group closes on the same line, so this view has no numeric ID or
                // sales ID matching.
                if (!search.isEmpty()) condition += " AND (UPPER(SUIN_subject) LIKE UPPER('%" + search + "%') OR UPPER(SUIN_text) LIKE UPPER('%" + search + "%') OR UPPER(SUIN_name) LIKE UPPER('%" + search + "%') OR UPPER(SUIN_mail) LIKE UPPER('%" + search + "%'))";
                // Newest reply first, unlike the other views, which order by request ID.
                order = "SUIN_replied DESC";
                result = db.select(fields, table, condition, order);
                SupportSentTableClass.attachements.clear();
                try {
                    while (result.next()) {
                        int ite = data.size();
                        data.add(new ArrayList());
                        
                        String salesIDString = ""; int salesID = result.getInt("SUIN_sales_id"); if (salesID != 0) salesIDString = salesID + "";
                        
                        String attVal = "";
                        SupportSentTableClass.attachements.add(attVal);
                        
                        String[] replyData = getLastReplyDataByID(result.getInt("SUIN_id") + "");
                        
                        data.get(ite).add(" " + result.getInt("SUIN_id"));
                        data.get(ite).add(" " + salesIDString);
                        // Column 3 is the subject of the latest reply and column 7 its sender
                        // name; both are empty when no reply row exists.
                        data.get(ite).add(" " + replyData[0]);
                        data.get(ite).add(" " + DBClass.output(result.getString("SUIN_name")));
                        data.get(ite).add(" " + fct.makeStringFromDate(result.getTimestamp("SUIN_send"),"ger"));
                        data.get(ite).add(" " + fct.makeStringFromDate(result.getTimestamp("SUIN_replied"),"ger"));
                        data.get(ite).add(" " + replyData[1]);
                    }
                } catch (SQLException e) {
                    System.out.println("FEHLER REPLY:" + e); 
                }
                break;   
            // gibt die Daten für das Anzeigen der Anfragen in der Tabelle SupportDeletedTableClass zurück.
            case "trash":
                table = "APP.support_inbox i LEFT JOIN APP.support_attachements a ON a.SUIN_id=i.SUIN_sync_id";
                fields = "*";
                // Trash ignores the reply and editor state and shows every archived request.
                condition = "i.SUIN_archive=1";
                order = "i.SUIN_id DESC";
                if (!search.isEmpty()) condition += " AND (UPPER(i.SUIN_subject) LIKE UPPER('%" + search + "%') OR UPPER(i.SUIN_text) LIKE UPPER('%" + search + "%') OR UPPER(i.SUIN_name) LIKE UPPER('%" + search + "%') OR UPPER(i.SUIN_mail) LIKE UPPER('%" + search + "%')";
                if (!search.isEmpty() && fct.isInt(search)) {
                    int searchNumeric = new Integer(search);
                    condition += " OR i.SUIN_id=" + searchNumeric + " OR i.SUIN_sales_id=" + searchNumeric;
                }
                if (!search.isEmpty()) condition += ")";
                result = db.select(fields, table, condition, order);
                SupportDeletedTableClass.attachements.clear();
                try {
                    while (result.next()) {
                        int ite = data.size();
                        data.add(new ArrayList());
                        
                        String salesIDString = ""; int salesID = result.getInt("SUIN_sales_id"); if (salesID != 0) salesIDString = salesID + "";
                        
                        String attVal = "";
                        String attachementName = DBClass.output(result.getString("SUAT_name"));
                        if (!attachementName.isEmpty()) attVal = attachementName + "||" + DBClass.output(result.getString("SUAT_filename"));
                        SupportDeletedTableClass.attachements.add(attVal);
                        
                        data.get(ite).add(" " + result.getInt("SUIN_id"));
                        data.get(ite).add(" " + salesIDString);
                        data.get(ite).add(" " + DBClass.output(result.getString("SUIN_subject")));
                        data.get(ite).add(" " + DBClass.output(result.getString("SUIN_name")));
                        data.get(ite).add(" " + fct.makeStringFromDate(result.getTimestamp("SUIN_send"),"ger"));
                    }
                } catch (SQLException e) {
                    System.out.println("FEHLER INBOX:" + e); 
                }
                
                break;   
            
        }
        
        return data;
    }

    // gibt die E-Mail-Adresse und die Nachricht der anfrage zurück
    public static String[] getSupportMessageAndEmailByID(String id) {
        // Result order is message HTML, mail address, sync ID as text. If no row matches, mail is
        // empty and the sync ID is "0".
        String[] res = new String[3];
        
        String message = "";
        String mail = "";
        String senderName = "";
        String sentDate = "";
        int syncID = 0;
        
        String table = "APP.support_inbox";
        String fields = "SUIN_sync_id,SUIN_name,SUIN_text,SUIN_mail,SUIN_send";
        String condition = "SUIN_id=" + id;
        String order = "";
        ResultSet result = db.select(fields, table, condition, order);
        try {
            // If several rows share the ID, the last one read wins.
            while (result.next()) {
                message = DBClass.output(result.getString("SUIN_text"));
                mail = DBClass.output(result.getString("SUIN_mail"));
                senderName = DBClass.output(result.getString("SUIN_name"));
                sentDate = fct.makeStringFromDate(result.getTimestamp("SUIN_send"),"ger");
                // (.)* is greedy and does not cross line breaks, so each match runs from the tag
                // start to the last > on that line.
                message = message.replaceAll("<meta(.)*>", "");
                message = message.replaceAll("<hr size=(.)*>", "");
                syncID = result.getInt("SUIN_sync_id");
            }
        } catch (SQLException e) {}
        
        // When replies exist, they come first, newest first, followed by a header naming the
        // sender and send date and then the original request.
        String replies = getAllSupportRepliesByID(id);
        
        if (!replies.isEmpty()) message = replies + "<br /><br /><hr /><strong>Anfrage von <font color=\"#0000FF\">" + 
                senderName + "</font>, gesendet am <font color=\"#0000FF\">" + sentDate + "</font>:</strong><hr /><br />" + message;
                
        res[0] = message;
        res[1] = mail;
        res[2] = syncID + "";
        return res;
    }
    
    // gibt alle Antworten zurück
    public static String getAllSupportRepliesByID(String id) {
        // Builds a single HTML string from every reply to the request.
        String text = "";
        String message = "";
        String sentDate = "";
        String senderName = "";
        
        String table = "APP.support_replies";
        String fields = "SURE_text,SURE_name,SURE_send";
        String condition = "SUIN_id=" + id;
        // Descending SURE_id puts the newest reply first.
        String order = "SURE_id DESC";
        ResultSet result = db.select(fields, table, condition, order);
        try {
            while (result.next()) {
                // getRow is 1-based. The first (newest) reply gets no header, and each later one
                // is preceded by an "Antwort von" header. Example: replies R3, R2, R1 give R3 +
                // header(R2) + R2 + header(R1) + R1.
                int ite = result.getRow(); 
                message = DBClass.output(result.getString("SURE_text"));
                sentDate = fct.makeStringFromDate(result.getTimestamp("SURE_send"),"ger");
                senderName = DBClass.output(result.getString("SURE_name"));
                message = message.replaceAll("<meta(.)*>", "");
                message = message.replaceAll("<hr size=(.)*>", "");
                message = message.replaceAll("\n","<br />");
                if (ite != 1) text += "<br /><br /><hr /><strong>Antwort von <font color=\"#0000FF\">" + senderName + "</font>, gesendet am <font color=\"#0000FF\">" + 
                        sentDate + "</font>:</strong><hr /><br />";
                text += message;
            }
        } catch (SQLException e) {}
        
        return text;
    }
    
    // gibt den Absender und den Betreff der letzten Antwort zurück
    private String[] getLastReplyDataByID(String id) {
        // Returns the subject and sender name of the reply with the highest SURE_id; both are
        // empty strings when there are no replies.
        String[] res = new String[2];
        
        String subject = "";
        String name = "";
        
        String table = "APP.support_replies";
        String fields = "SURE_subject,SURE_name";
        String condition = "SUIN_id=" + id;
        String order = "SURE_id";
        ResultSet result = db.select(fields, table, condition, order);
        try {
            // Ascending order plus overwriting on every row leaves the values of the last,
            // highest-ID reply.
            while (result.next()) {
                subject = DBClass.output(result.getString("SURE_subject"));
                name = DBClass.output(result.getString("SURE_name"));
                    
            }
        } catch (SQLException e) {}
        
        res[0] = subject;
        res[1] = name;
        return res;
    }
    
    // gibt die E-Mail-Adresse und die Nachricht der Antwort zurück
    public static String[] getSupportReplyMessageAndEmailByID(String id) {
        // The LEFT JOIN still returns the request's mail when it has no reply. With several
        // replies, the last row read wins, and without an ORDER BY that row is not fixed.
        String[] res = new String[2];
        
        String message = "";
        String mail = "";
        
        String table = "APP.support_inbox i LEFT JOIN APP.support_replies r ON i.SUIN_id=r.SUIN_id";
        String fields = "r.SURE_text,i.SUIN_mail";
        String condition = "i.SUIN_id=" + id;
        String order = "";
        ResultSet result = db.select(fields, table, condition, order);
        try {
            while (result.next()) {
                message = DBClass.output(result.getString("SURE_text"));
                mail = DBClass.output(result.getString("SUIN_mail"));
                message = message.replaceAll("<meta(.)*>", "");
                message = message.replaceAll("\n","<br />");
            }
        } catch (SQLException e) {}
    
        res[0] = message;
        res[1] = mail;
        return res;
    }
    
    // gibt die Daten die für das Erstellen einer antwort nötig sind zurück
    public static String[] getSupportDataForReply(int supportID) {        
        // Result order is subject, message HTML, mail, attachment as "name||filename", and sync
        // ID. The sync ID is read here as a string, not an int.
        String[] data = new String[5];
    
        String syncID = "";
        String subject = "";
        String message = "";
        String mail = "";
        String attachement = "";
        
        String senderName = "";
        String sentDate = "";
        
        String table = "APP.support_inbox i LEFT JOIN APP.support_attachements a ON a.SUIN_id=i.SUIN_sync_id";
        String fields = "i.SUIN_sync_id,i.SUIN_name,i.SUIN_subject,i.SUIN_text,i.SUIN_send,i.SUIN_mail,a.SUAT_name,a.SUAT_filename";
        String condition = "i.SUIN_id=" + supportID;
        String order = "";
        ResultSet result = db.select(fields, table, condition, order);
        try {
            while (result.next()) {
                syncID = result.getString("SUIN_sync_id");
                subject = DBClass.output(result.getString("SUIN_subject"));
                message = DBClass.output(result.getString("SUIN_text"));
                mail = DBClass.output(result.getString("SUIN_mail"));
                senderName = DBClass.output(result.getString("SUIN_name"));
                sentDate = fct.makeStringFromDate(result.getTimestamp("SUIN_send"),"ger");
                message = message.replaceAll("<meta(.)*>", "");
                String attachementName = DBClass.output(result.getString("SUAT_name"));
                // Only overwritten when a name is present, so with several attachment rows the
                // last named one is kept.
                if (!attachementName.isEmpty()) attachement = attachementName + "||" + DBClass.output(result.getString("SUAT_filename"));
            }
        } catch (SQLException e) {}
        
        // The same history layout as getSupportMessageAndEmailByID, so the reply editor shows the
        // whole thread above the request.
        String history = getAllSupportRepliesByID(supportID + "");
        
        if (!history.isEmpty()) message = history + "<br /><br /><hr /><strong>Anfrage von <font color=\"#0000FF\">" + 
                senderName + "</font>, gesendet am <font color=\"#0000FF\">" + sentDate + "</font>:</strong><hr /><br />" + message;
        
        data[0] = subject;
        data[1] = message;
        data[2] = mail;
        data[3] = attachement;
        data[4] = syncID;
        return data;
    }
    
    /* fügt eine Antwort in die Datenbank ein und markiert die Anfrage
    als beantwortet */ 
    public static void insertSupportReply(int supportID, ArrayList data) {
        // data must hold sender name, sender mail, subject, text and date in that order. The first
        // four pass through DBClass.input; the date is used unchanged.
        String senderName = DBClass.input(data.get(0).toString());
        String senderEmail = DBClass.input(data.get(1).toString());
        String subject = DBClass.input(data.get(2).toString());
        String replyText = DBClass.input(data.get(3).toString());
        String date = data.get(4).toString();
        
        String fields = "SURE_sync_id,SUIN_id,SURE_name,SURE_mail,SURE_subject,SURE_text,SURE_send,SURE_encoding";
        // A new reply starts with sync ID 0 and encoding 0.
        String values = "0," + supportID + ",'" + senderName + "','" + senderEmail + "','" + subject + "','" + replyText + "','" + date + "',0";
        db.insert("APP.support_replies", fields, values);
        
        // Stamping SUIN_replied with the reply date takes the request out of the inbox and attend
        // conditions, which require the sentinel value, and into the reply view.
        db.update("APP.support_inbox", "SUIN_replied='" + date + "'", "SUIN_id=" + supportID);
        db.updateRow("APP.support_inbox","SUIN",supportID + "");
    }
    
    // gibt die IDs und Titel der Fillins zurück
    public static ArrayList getSupportFillinsTitlesAndIDs() {
        // Returns [id, German name] pairs of non-archived fill-ins, sorted by name.
        ArrayList<ArrayList<Object>> data = new ArrayList();
        
        String table = "APP.support_fillins";
        String fields = "SUFI_id,SUFI_name_german";
        String condition = "SUFI_archive=0";
        String order = "SUFI_name_german";
        ResultSet result = db.select(fields, table, condition, order);
        try {
            while (result.next()) {
                ArrayList<Object> innerData = new ArrayList();
                innerData.add(DBClass.output(result.getString("SUFI_id")));
                innerData.add(DBClass.output(result.getString("SUFI_name_german")));
                data.add(innerData);
            }
        } catch (SQLException e) {}
        
        return data;
    }
    
    // gibt den Titel und den Text anhand der ID eines Fillins zurück
    public static ArrayList getSupportFillinByID(int id) {
        // Returns [title, text]; both are empty when the ID does not exist or the fill-in is
        // archived.
        ArrayList<String> res = new ArrayList();
        
        String title = "";
        String text = "";
        
        String table = "APP.support_fillins";
        String fields = "SUFI_name_german,SUFI_text_german";
        String condition = "SUFI_id=" + id + " AND SUFI_archive=0";
        String order = "";
        ResultSet result = db.select(fields, table, condition, order);
        try {
            while (result.next()) {
                title = DBClass.output(result.getString("SUFI_name_german"));
                text = DBClass.output(result.getString("SUFI_text_german"));
            }
        } catch (SQLException e) {}
        
        res.add(title);
        res.add(text);
        return res;
    }
    
    // speichert ein Fillin in der Datenbank
    public static void insertSupportFillin(String title, String text) {
        // New fill-ins start with sync ID 0 and not archived, so they show up at once in
        // getSupportFillinsTitlesAndIDs.
        String fields = "SUFI_sync_id,SUFI_name_german,SUFI_text_german,SUFI_archive";
        String values = "0,'" + DBClass.input(title) + "','" + DBClass.input(text) + "',0";
        
        db.insert("APP.support_fillins", fields, values);
    }
    
    /**
     * Static fields created at class load and shared by all methods, static or not.
     */
    private static Functions fct = new Functions();
    private static DBClass db = new DBClass();
}
