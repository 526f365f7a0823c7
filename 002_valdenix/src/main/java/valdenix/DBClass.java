/*
 * Runs SQL against a Derby network database whose name ends in the promoter ID from ValdeNixView,
 * for the support inbox, replies, attachments, fill-ins, user names and newsletter users. Every
 * instance method that touches the database first asks EmbeddedDerby whether it is connected and
 * restarts it if not, then opens a fresh connection, builds the SQL text from caller-supplied
 * fragments, runs it and then switches auto-commit back on. Errors are caught and mostly printed
 * only in debug mode, so callers see defaults such as 0 or null rather than exceptions. The static
 * helpers escape text for SQL literals, undo that on output and supply CREATE TABLE statements.
 */
package valdenix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

public class DBClass {

        
    private static final String DRIVER       = "org.apache.derby.jdbc.ClientDriver"; 
    /**
     * Built once when the class is first initialised, so the promoter ID at that moment fixes the
     * database name for the rest of the run; a later change to ValdeNixView.promoterID is not
     * picked up.
     */
    private static String dbHost = "jdbc:derby://localhost:1527/db_"+ValdeNixView.promoterID;
    private static String dbUser = "valdenix";
    private static String dbPassword = "valdenix";
    /**
     * Shared by all instances and used only by output() to decode stored text.
     */
    private static xmlClass xml = new xmlClass(0);
    /**
     * Each DBClass owns its own EmbeddedDerby; checkDBConnection() restarts it before a query when
     * it reports no connection.
     */
    private EmbeddedDerby derby = new EmbeddedDerby();
    
    
    DBClass(){    
        connect();        
    }

    /**
     * Only loads the client driver class and opens no connection; if loading fails the error is
     * printed in debug mode and otherwise ignored.
     */
    public final void connect(){
        try {
            Class.forName(DRIVER);            
        } 
        catch (Exception e) {        
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }                 
    }

    
    /**
     * Null-safe so it can run in every finally block even when getConnection failed. Auto-commit
     * is still off only if an exception struck before the method reached setAutoCommit(true), so
     * the rollback discards that unfinished work before closing.
     */
    private void closeConnection(Connection con){
        if (con == null){
            return;
        }
        try {
            if (!con.getAutoCommit()){
                con.rollback();
            }
            con.close();
        }
        catch (SQLException e){
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }
    }

    private void checkDBConnection(){
        if (!derby.isConnected()){
            derby.restart();
        }
    }

    /**
     * Counts by selecting every matching row with a scrollable cursor, jumping to the last row and
     * reading its position: with 3 matches last() lands on row 3 and 3 is returned, and on no
     * match getRow() gives 0. CONDITION must not be null ("" means no WHERE); a null, like any SQL
     * error, is caught and yields 0.
     */
    public int countRows(String TABLE, String CONDITION){
        checkDBConnection();
        
        int rows = 0;
        Connection con = null;
        
        try{
            con = DriverManager.getConnection(dbHost,dbUser,dbPassword);
            con.setAutoCommit(false);            

            ResultSet rs;
            Statement stmtSelect = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);            

            String query = "SELECT * FROM "+TABLE;
                    if (!CONDITION.equals("")){
                        query = query + " WHERE "+CONDITION;
                    }

            rs = stmtSelect.executeQuery(query);
            rs.last();
            
            rows = rs.getRow(); 
            
            // Turning auto-commit back on during an open transaction commits it, so this is the
            // step that makes the work final.
            con.setAutoCommit(true);
        }
        catch (Exception e){            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }    
        finally {
            closeConnection(con);
        }
        
        return rows;
    }


    /**
     * Example: select("*", "APP.user_names", "USER_archive=0", "USER_name") runs SELECT * FROM
     * APP.user_names WHERE USER_archive=0 ORDER BY USER_name. Returns null on an SQLException; a
     * null CONDITION or ORDER throws a NullPointerException that is not caught here and reaches
     * the caller after the connection is closed.
     */
    public ResultSet select(String FIELDS, String TABLE, String CONDITION, String ORDER){
        checkDBConnection();
        
        ResultSet rs = null;
        Connection con = null;

        try{
            con = DriverManager.getConnection(dbHost,dbUser,dbPassword);
            con.setAutoCommit(false);                                
            
            Statement stmtSelect = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);                                                

            String query = "SELECT "+FIELDS+" FROM "+TABLE;
                    if (!CONDITION.equals("")){
                        query = query + " WHERE "+CONDITION;
                    }                            
                    if (!ORDER.equals("")){
                        query = query + " ORDER BY "+ORDER;
                    }                            

            // the rows are copied, so the connection is closed here and the caller reads them without it
            CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
            rows.populate(stmtSelect.executeQuery(query));
            rs = rows;

            // Printed only after the query succeeded, so a failing query shows only the error
            // text.
            if (ValdeNixView.DEBUG) { System.out.println(query); }
                                                            
            con.setAutoCommit(true);
        }
        catch (SQLException e){                                            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }    
        finally {
            closeConnection(con);
        }

        return rs;
    }    


    /**
     * FIELDS and VALUES go into the statement verbatim, so VALUES must already be SQL literals,
     * with text quoted and passed through input(). Errors are printed even outside debug mode.
     */
    public void insert(String TABLE, String FIELDS, String VALUES){
        checkDBConnection();
        Connection con = null;

        try{
            con = DriverManager.getConnection(dbHost,dbUser,dbPassword);
            con.setAutoCommit(false);  
            
            Statement stmt =		con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
            String query = "INSERT INTO "+TABLE+" ("+FIELDS+") VALUES ("+VALUES+")";
            stmt.executeUpdate(query);

            con.setAutoCommit(true);
        }
        catch (Exception e){            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
            System.out.println(e);
        }    
        finally {
            closeConnection(con);
        }
    }
    
    
    /**
     * Expects data[0] and data[1] as integer strings (sync id and inbox id), data[2] to data[5] as
     * name, mail, subject and text, and data[6] in the form Timestamp.valueOf accepts, such as
     * 2000-01-31 12:00:00. SURE_id is left out because the column is generated always, and
     * encoding and archive are always stored as 0. A badly formatted timestamp throws
     * IllegalArgumentException, which this catch does not cover, so it reaches the caller.
     */
    public void insertSupportReply(Object[] data){
        checkDBConnection();
        Connection con = null;
        
        try{
            con = DriverManager.getConnection(dbHost,dbUser,dbPassword);
            con.setAutoCommit(false);  
            
            PreparedStatement ps = con.prepareStatement("INSERT INTO APP.support_replies (SURE_sync_id,SUIN_id,SURE_name,SURE_mail,SURE_subject,SURE_text,SURE_send,SURE_encoding,SURE_archive) VALUES (?,?,?,?,?,?,?,?,?)");
            ps.setInt(1,new Integer(data[0].toString())); 
            ps.setInt(2,new Integer(data[1].toString())); 
            ps.setString(3,data[2].toString()); 
            ps.setString(4,data[3].toString()); 
            ps.setString(5,data[4].toString()); 
            ps.setString(6,data[5].toString()); 
            ps.setTimestamp(7,Timestamp.valueOf(data[6].toString()));  
            ps.setInt(8,0); 
            ps.setInt(9,0); 
            ps.execute();
            // Commits explicitly before auto-commit is restored, so the insert is final even
            // before the later switch.
            con.commit();

            con.setAutoCommit(true);
        }
        catch (SQLException|NumberFormatException e){                        
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
            System.out.println(e);
        }    
        finally {
            closeConnection(con);
        }
    }    


    /**
     * VALUES is the SET list, for example SURE_archive=1, SURE_subject='x'; an empty CONDITION
     * updates every row of the table.
     */
    public void update(String TABLE, String VALUES, String CONDITION){
        checkDBConnection();
        Connection con = null;

        try{
            con = DriverManager.getConnection(dbHost,dbUser,dbPassword);
            con.setAutoCommit(false);  
            
            Statement stmt =		con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
            
            String query = "UPDATE "+TABLE+" SET "+VALUES;
                    if (!CONDITION.equals("")){
                        query = query + " WHERE "+CONDITION;
                    }
            
            stmt.executeUpdate(query);
            if (ValdeNixView.DEBUG) { System.out.println(query); }
            
            con.setAutoCommit(true);
        }
        catch (Exception e){            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }    
        finally {
            closeConnection(con);
        }
    }


    /**
     * An empty CONDITION deletes every row of the table.
     */
    public void delete(String TABLE, String CONDITION){
        checkDBConnection();
        Connection con = null;

        try{
            con = DriverManager.getConnection(dbHost,dbUser,dbPassword);
            con.setAutoCommit(false);  
            
            Statement stmt =		con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
            
            String query = "DELETE FROM "+TABLE;
                    if (!CONDITION.equals("")){
                        query = query + " WHERE "+CONDITION;
                    }
            
            stmt.executeUpdate(query);
            
            con.setAutoCommit(true);
        }
        catch (Exception e){            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }    
        finally {
            closeConnection(con);
        }
    }


    /**
     * Example: archive("APP.support_inbox", "SUIN", "5") runs UPDATE APP.support_inbox SET
     * SUIN_archive=1 WHERE SUIN_id=5. The suffix must be the column prefix of that table, and id
     * is inserted unquoted.
     */
    public void archive (String table, String suffix, String id){
        checkDBConnection();
        
        try{
            String values = suffix+"_archive=1";
            String condition = suffix+"_id="+id;
            update(table, values, condition);
        }
        catch (Exception e){            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        } 
    }
    
    
    /**
     * Sets the prefix_update flag to 1 for one row; among the tables getCreateTableCode defines,
     * only support_inbox has such a column. rowUpdated() clears it again.
     */
    public void updateRow(String table, String suffix, String id){
        checkDBConnection();

        try{
            String values = suffix+"_update=1";
            String condition = suffix+"_id="+id;
            update(table, values, condition);
        }
        catch (Exception e){            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }    
    }    
         

    /**
     * Resets the prefix_update flag to 0 for the row with the given id, the counterpart of
     * updateRow().
     */
    public void rowUpdated(String table, String suffix, String id){
        checkDBConnection();

        try{
            String values = suffix+"_update=0";
            String condition = suffix+"_id="+id;
            update(table, values, condition);
        }
        catch (Exception e){            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }    
    }


    /**
     * Builds the statement with the table name in backticks and runs it through executeQuery; any
     * failure is printed only in debug mode.
     */
    public void optimize(String TABLE){
        checkDBConnection();

        try{
            Connection con = DriverManager.getConnection(dbHost,dbUser,dbPassword);
            con.setAutoCommit(false);  
            
            Statement stmt =		con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);            
            String query = "OPTIMIZE TABLE `"+TABLE+"`";
            stmt.executeQuery(query);  
            
            con.setAutoCommit(true);
        }
        catch (Exception e){            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }    
    }


    /**
     * Removes every row of the table and, like the other writers, commits when auto-commit is
     * switched back on.
     */
    public void truncate(String TABLE){
        checkDBConnection();
        Connection con = null;

        try{
            con = DriverManager.getConnection(dbHost,dbUser,dbPassword);
            con.setAutoCommit(false);  
            
            Statement stmt =		con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);            
            String query = "TRUNCATE TABLE "+TABLE;
            stmt.executeUpdate(query);  
            
            con.setAutoCommit(true);
        }
        catch (Exception e){            
            if (ValdeNixView.DEBUG) { System.out.println("SQL FEHLER: "+e); }
        }    
        finally {
            closeConnection(con);
        }
    }



    public static String input(String text){                   
        if (text == null){
            return "";
        }        
                
        StringBuilder s = new StringBuilder(text);

        // double every single quote, as SQL string literals require
        for (int i = 0; i < s.length(); i++){
            if (s.charAt(i) == 39){
                // Inserting at i places the new quote at i and pushes the original to i+1; the
                // post-increment plus the loop's own increment move i two places, past both
                // quotes, so the same quote is never doubled again. Example: it's becomes it''s.
                s.insert(i++,'\'');
            }
        }

        return s.toString();
    }            


    /**
     * Returns "" for null. Decodes first and then strips backslashes, so backslashes produced by
     * the decoding are removed as well: a\'b ends as a'b.
     */
    public static String output(String text){
        if (text == null){
            return "";
        }
        
        text = xml.utf8_decode(text);
        
        StringBuilder s = new StringBuilder(text);
        StringBuilder output = new StringBuilder();

        // drop all backslashes
        for (int i = 0; i < s.length(); i++){        
            if (s.charAt(i) != 92){            
                output.append(s.charAt(i));
            }
        }

        return output.toString();
    }

    

    /**
     * Returns the highest value in syncField, or 0 for an empty table; with sync ids 4, 9 and 7 it
     * returns 9. The row count is checked first because MAX over no rows gives SQL NULL, and
     * parsing that null would throw.
     */
    public int getLastSyncID (String table, String syncField){
        checkDBConnection();
        
        int lastID = 0;
        
        try{
            int num = countRows(table, "");        
            if (num > 0){
                ResultSet rs = select("MAX("+syncField+") AS LASTID", table, "", "");            
                while (rs.next()){
                    lastID = new Integer(rs.getString("LASTID")).intValue();
                }
            }
        }
        catch (SQLException e){
            System.out.println(e);
        }
        
                
        return lastID;        
    }





    
    /**
     * Returns the CREATE TABLE statement for one of the six table names it knows and "" for any
     * other name.
     */
    public static String getCreateTableCode(String table){
        String code = "";         
        
        switch(table){
            case "support_inbox":
                code = code+"CREATE TABLE support_inbox";
                code = code+" (";
                // Generated always, so inserts must leave this column out and Derby numbers rows
                // from 1 upward.
                code = code+"SUIN_id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),";
                code = code+"SUIN_sync_id INTEGER NOT NULL,";
                code = code+"SUIN_name VARCHAR(255) NOT NULL,";
                code = code+"SUIN_mail VARCHAR(255) NOT NULL,";
                code = code+"SUIN_sales_id INTEGER NOT NULL,";
                code = code+"SUIN_subject VARCHAR(255) NOT NULL,";
                code = code+"SUIN_text LONG VARCHAR NOT NULL,";
                code = code+"SUIN_send TIMESTAMP NOT NULL,";
                code = code+"SUIN_lastreply TIMESTAMP NOT NULL,";
                code = code+"SUIN_replied TIMESTAMP NOT NULL,";
                code = code+"SUIN_editor INTEGER NOT NULL,";
                // The update and archive flags default to 0, so rows inserted without them start
                // unflagged.
                code = code+"SUIN_update SMALLINT NOT NULL DEFAULT 0,";
                code = code+"SUIN_archive SMALLINT NOT NULL DEFAULT 0,";
                code = code+"PRIMARY KEY (SUIN_id)";
                code = code+")";
            break;

    
            case "support_replies":
                code = code+"CREATE TABLE support_replies";
                code = code+" (";
                code = code+"SURE_id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),";            
                code = code+"SURE_sync_id INTEGER NOT NULL,";
                code = code+"SUIN_id INTEGER NOT NULL,";        
                code = code+"SURE_name VARCHAR(255) NOT NULL,";
                code = code+"SURE_mail VARCHAR(255) NOT NULL,";
                code = code+"SURE_subject VARCHAR(255) NOT NULL,";
                code = code+"SURE_text LONG VARCHAR NOT NULL,";
                code = code+"SURE_send TIMESTAMP NOT NULL,";
                code = code+"SURE_encoding SMALLINT NOT NULL,";
                code = code+"SURE_archive SMALLINT NOT NULL DEFAULT 0,";
                code = code+"PRIMARY KEY (SURE_id),";
                // Requires support_inbox to exist before support_replies is created, and every
                // reply's SUIN_id must match an inbox row.
                code = code+"FOREIGN KEY (SUIN_id) REFERENCES SUPPORT_INBOX (SUIN_id)";
                code = code+")";
            break;
    
    
            case "support_attachements":
                code = code+"CREATE TABLE support_attachements";
                code = code+" (";
                code = code+"SUAT_id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),";                            
                code = code+"SUAT_sync_id INTEGER NOT NULL,";
                code = code+"SUIN_id INTEGER NOT NULL,";
                code = code+"SUAT_name VARCHAR(255) NOT NULL,";
                code = code+"SUAT_filename VARCHAR(255) NOT NULL,";
                code = code+"SUAT_archive SMALLINT NOT NULL DEFAULT 0,";
                code = code+"PRIMARY KEY (SUAT_id)";
                code = code+")";
            break;
    
    
            case "support_fillins":
                code = code+"CREATE TABLE support_fillins";
                code = code+" (";
                code = code+"SUFI_id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),";                                        
                code = code+"SUFI_sync_id INTEGER NOT NULL,";
                code = code+"SUFI_name_german VARCHAR(100) NOT NULL,";
                code = code+"SUFI_text_german LONG VARCHAR NOT NULL,";
                code = code+"SUFI_archive SMALLINT NOT NULL DEFAULT 0";                
                code = code+")";
            break;    
    
    
            case "user_names":
                code = code+"CREATE TABLE user_names";
                code = code+" (";
                code = code+"USER_id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),";                                        
                code = code+"USER_sync_id INTEGER NOT NULL,";
                code = code+"USER_name VARCHAR(100) NOT NULL,";
                code = code+"USER_archive SMALLINT NOT NULL DEFAULT 0";                
                code = code+")";
            break;
    
    
            case "newsletter_users":
                code = code+"CREATE TABLE newsletter_users";
                code = code+" (";
                code = code+"NEWU_id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1),";                                                            
                code = code+"NEWU_sync_id INTEGER NOT NULL,";
                code = code+"NEWU_mail VARCHAR(150) NOT NULL,";
                code = code+"NEWU_archive SMALLINT NOT NULL DEFAULT 0";                
                code = code+")";
            break;    
        }
                        
        return code;        
    }
}
