/*
 * Synchronises local support, admin-name and newsletter tables with a remote server over HTTP
 * requests, using background tasks of the Swing application framework. The load task optionally
 * pulls admin names, templates and payment methods. When support is enabled, it pushes locally
 * flagged inbox rows, then pulls inbox updates, new mails, attachments, replies and fillins.
 * Mails, attachments and replies are requested above the highest server id stored locally. The
 * send tasks upload rows whose server id is still 0 and write back the ids the server assigns. All
 * members share static connection and database helpers, and SQL is built by concatenation with
 * text quoted through sqlText.
 */
package valdenix;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;

import org.jdesktop.application.Action;

import org.jdesktop.application.Application;
import org.jdesktop.application.Task;

public class SyncDataClass
{
    

public void SyncDataClass()
    {

            
    }
   


    // start sync task
    @Action
      public static Task startSync(boolean firstTime) 
      {
         // Starts the load task on the framework's executor and returns it at once; firstTime adds
         // the admin name, template and payment method steps.
         StartLoadTask  loadData =    new StartLoadTask(Application.getInstance(),firstTime);
         loadData.execute();

         return loadData;
      }
  

     //### start tasks ###
       public static class StartLoadTask extends Task<Void, Void> 
       {
           /**
            * True when the one-time steps should run before the support sync.
            */
           private boolean first;
           
           StartLoadTask(Application app,boolean firstTime) 
           {
               super(app);
               first = firstTime;
           }
           
           @Override
           protected Void doInBackground() 
           {
               // Raised here and lowered either by succeeded() or in the catch block, so other
               // code can tell that a sync is running.
               ValdeNixView.isDBSyncing = true;
               
               try 
               {
                      if(ValdeNixView.DEBUG){System.out.println("sync");}

                      if(first == true)
                      {
                          if(ValdeNixView.DEBUG){System.out.println("Admin names");}
                      	
                          //get all admin users in admintool  
                          xmlClass xmlA = new xmlClass(3);
               	          String xmlCodeA = con.MakeUrlRequest("action=GetAllAdminNames");
               	          Object[][] dataA;
               	          dataA = xmlA.readXML(xmlCodeA, "AdminNames");
               	         
               	          // Upsert by server id: a count of 0 inserts a new row, otherwise the
               	          // name and archive flag are overwritten. Column 0 holds the sync id, 1
               	          // the name and 2 the archive flag.
               	          for(int x = 0; x < dataA.length; x++)
               	          {
               	        	  String table = "APP.user_names";
               	        	  int check = db.countRows(table,"USER_sync_id="+dataA[x][0]);
               	        	  if(check == 0)
               	        	  {
               	        	      String fields = "USER_sync_id,USER_name,USER_archive";
               	        	      String values = dataA[x][0]+",'"+sqlText(dataA[x][1])+"',"+dataA[x][2];
               	        	      db.insert(table, fields, values);
               	        	  }
               	        	  else
               	        	  {
               	        		  String values = "USER_name='"+sqlText(dataA[x][1])+"',USER_archive="+dataA[x][2];
               	        		  String condition = "USER_sync_id="+dataA[x][0];
               	        		  db.update(table,values,condition);
               	        	  }
               	          }
               	          
               	          // sync email templates
               	          ValdeNixView.templateSupportEmail = con.MakeUrlRequest("action=GetEmailTemplate&type=support");
               	          ValdeNixView.templateNewsletterEmail = con.MakeUrlRequest("action=GetEmailTemplate&type=newsletter");
               	          ValdeNixView.templateAdminMailEmail = con.MakeUrlRequest("action=GetEmailTemplate&type=adminMail");
               	          
               	          if(ValdeNixView.adminType.equals("promoter"))
               	          {

                              // load promoter payment methods
                              xmlClass xmlPM = new xmlClass(0);
                              
               	              String res = con.MakeUrlRequest("action=GetPromoterPaymentMethods&promoterID="+ValdeNixView.promoterID);
               	              xmlPM.readXML(res,"PromoterPaymentMethods");
                          }
               	        }
                        
                        // Local rows flagged SUIN_update=1 are sent before server updates are
                        // pulled. The pull below skips rows that are still flagged, so rows whose
                        // upload was not confirmed keep their local values.
                        if(ValdeNixView.SUPPORT == true)
                        {
                        	if(ValdeNixView.DEBUG){System.out.println("SupportInbox");}
                        	
                        	// update support inbox
                            int num = db.countRows("APP.support_inbox", "SUIN_update=1");
                            
                            if(num > 0)
                            {
                                xmlClass xmlL = new xmlClass(0);
                                
                            	// Only the columns an admin can change locally are sent, keyed by
                            	// the server's id.
                            	ResultSet result = db.select("SUIN_id,SUIN_sync_id,SUIN_sales_id,SUIN_lastreply,SUIN_replied,SUIN_editor,SUIN_archive", "APP.support_inbox","SUIN_update=1","");
                            	String xmlUpdate = xmlL.getSupportInboxUpdateXml();
                            	
                                String dataSet = "";
                        	    String data = "";
                        	    ArrayList<Integer> localIDs = new ArrayList<Integer>();
                        	    
                            	while(result.next())
                                {
                            		// Each row fills one copy of the template. These values are
                            		// numbers and timestamps, so replaceAll's handling of $ and
                            		// backslash does not come into play; a null timestamp becomes
                            		// the text null.
                            		dataSet = xmlUpdate.replaceAll("%%%id%%%",result.getInt("SUIN_sync_id")+"");
                            		dataSet = dataSet.replaceAll("%%%salesID%%%",result.getInt("SUIN_sales_id")+"");
                            		dataSet = dataSet.replaceAll("%%%lastReply%%%",result.getTimestamp("SUIN_lastreply")+"");
                            		dataSet = dataSet.replaceAll("%%%replied%%%",result.getTimestamp("SUIN_replied")+"");
                            		dataSet = dataSet.replaceAll("%%%editor%%%",result.getInt("SUIN_editor")+"");
                            		dataSet = dataSet.replaceAll("%%%archive%%%",result.getInt("SUIN_archive")+"");
                            		data += dataSet;
                            		localIDs.add(result.getInt("SUIN_id"));
                            	}
                            	
                            	//send to server
                            	String xmlData = xmlL.xmlHead()+xmlL.xmlDataSetBegin()+data+xmlL.xmlDataSetEnd();
                            	String PhpResult = con.MakeUrlRequest("action=UpdateSupportMails&&xml="+xmlL.utf8_encode(xmlData));
                            	
                            	// Rows are marked as synced only when the answer is exactly OK;
                            	// any other answer leaves them flagged for the next run.
                            	if(PhpResult.equals("OK"))
                            	{
                            		for(int x = 0; x < localIDs.size(); x++)
                                    {
                            			//set update 0
                            			db.rowUpdated("APP.support_inbox", "SUIN", localIDs.get(x)+"");
                            		}		
                            	}
                            }
                            
                            
                            
                            if(ValdeNixView.DEBUG){System.out.println("Alte Support Nachrichten aktualisieren");}
                            
                        	xmlClass xmlU = new xmlClass(6);
              	            String xmlCode = con.MakeUrlRequest("action=GetSupportMailsUpdateData&type=inbox");
              	                 
              	            Object[][] data = null;

              	            // Columns: 0 server id, 1 sales id, 2 last reply, 3 replied, 4 editor,
              	            // 5 archive.
              	            data = xmlU.readXML(xmlCode, "SupportInboxUpdate");
              	            for(int x = 0; x < data.length; x++)
                            {
              	              	String table = "APP.support_inbox";
                   	        	String values = "SUIN_sales_id="+data[x][1]+",SUIN_lastreply='"+sqlText(data[x][2])+"',SUIN_replied='"+sqlText(data[x][3])+"',SUIN_editor="+data[x][4]+",SUIN_archive="+data[x][5];
                   	        	String condition = "SUIN_sync_id="+data[x][0]+" AND SUIN_update=0"; //skip entries with pending local changes
                   	        	db.update(table,values,condition);	
              	            }
              	              
              	            if(ValdeNixView.DEBUG){System.out.println("Neue Support Nachrichten von Server holen und eintragen");}

                        	// get support messages
                            xmlClass xmlN = new xmlClass(11);
                            
                            // Only mails above the highest server id stored locally are requested,
                            // so the insert loop below adds each mail once.
                            int lastID = db.getLastSyncID("APP.support_inbox", "SUIN_sync_id"); // get last id from db
              	            xmlCode = con.MakeUrlRequest("action=GetSupportInboxMails&lastID="+lastID);

              	            data = xmlN.readXML(xmlCode, "SupportInbox");
              	                  
              	            for(int x = 0; x < data.length; x++)
                            {

                                String mText = data[x][5].toString();
                                
               	                // The text is cut to its first 32270 characters before quoting, so
               	                // a 40000-character mail is stored with 32270.
               	                if(mText.length() > 32270)
               	                {
               	                	mText = mText.substring(0, 32270);
               	                }
               	                
              	              	String table = "APP.support_inbox"; 
              	              	String fields = "SUIN_sync_id,SUIN_name,SUIN_mail,SUIN_sales_id,SUIN_subject,SUIN_text,SUIN_send,SUIN_lastreply,SUIN_replied,SUIN_editor,SUIN_archive";
                    	        String values = data[x][0]+",'"+sqlText(data[x][1])+"','"+sqlText(data[x][2])+"',"+data[x][3]+",'"+sqlText(data[x][4])+"','"+sqlText(mText)+"','"+sqlText(data[x][6])+"','"+sqlText(data[x][7])+"','"+sqlText(data[x][8])+"',"+data[x][9]+","+data[x][10];
                    	        db.insert(table, fields, values);
                            }

              	            
              	            // get support attachements
              	            if(ValdeNixView.DEBUG){System.out.println("Attachements");}
              	            
                            xmlClass xmlAt = new xmlClass(5);
                
                            // Uses the same last-id pattern as the mails. The server's mail id in
                            // column 1 is stored in SUIN_id as received.
                            lastID = db.getLastSyncID("APP.support_attachements", "SUAT_sync_id");
                      
              	            String xmlCodeAt = con.MakeUrlRequest("action=GetSupportAttachements&lastID="+lastID);

              	            data = xmlAt.readXML(xmlCodeAt, "SupportAttachements");
              	              
              	            for(int x = 0; x < data.length; x++)
                            {
               	                String table = "APP.support_attachements"; 
               	        	    String fields = "SUAT_sync_id,SUIN_id,SUAT_name,SUAT_filename,SUAT_archive";
               	        	    String values = data[x][0]+","+data[x][1]+",'"+sqlText(data[x][2])+"','"+sqlText(data[x][3])+"',"+data[x][4];
               	        	    db.insert(table, fields, values);
                            }

              	            // get support replies
              	            if(ValdeNixView.DEBUG){System.out.println("Support Replies");}
              	            
                        	xmlClass xmlR = new xmlClass(7);
                        	
                        	lastID = db.getLastSyncID("APP.support_replies", "SURE_sync_id");
                  
              	            String xmlCodeR = con.MakeUrlRequest("action=GetSupportReplies&lastID="+lastID);

              	            data = xmlR.readXML(xmlCodeR, "SupportReplies");
              	                  
              	            for(int x = 0; x < data.length; x++)
                            {
              	              	// the reply belongs to the local row of its mail (SupportID is the server's id)
              	              	ResultSet inbox = db.select("SUIN_id", "APP.support_inbox", "SUIN_sync_id="+data[x][1], "");
              	              	// A reply whose mail has no local row is skipped.
              	              	if(!inbox.next())
              	              	{
              	              		continue;
              	              	}
              	              	String table = "APP.support_replies"; 
              	              	String fields = "SURE_sync_id,SUIN_id,SURE_name,SURE_mail,SURE_subject,SURE_text,SURE_send,SURE_encoding,SURE_archive";
                    	        // Encoding and archive are stored as 0 for every pulled reply.
                    	        String values = data[x][0]+","+inbox.getInt("SUIN_id")+",'"+sqlText(data[x][2])+"','"+sqlText(data[x][3])+"','"+sqlText(data[x][4])+"','"+sqlText(data[x][5])+"','"+sqlText(data[x][6])+"',0,0";
                    	        db.insert(table, fields, values);
                            }

              	            if(ValdeNixView.DEBUG){System.out.println("Support Fillins");}
                            // get support fillins
              	            
                            xmlClass xmlF = new xmlClass(4);
            	            // Fillins are requested in full for the promoter on every run and
            	            // upserted by server id, the same way as the admin names.
            	            String xmlCodeF = con.MakeUrlRequest("action=GetSupportFillins&promoterID="+ValdeNixView.promoterID);
            	                 
            	            Object[][] dataF= null;

            	            dataF = xmlF.readXML(xmlCodeF, "SupportFillins");

            	            for(int x = 0; x < dataF.length; x++)
                            {
            	              	String table = "APP.support_fillins";
            	              	int check = db.countRows(table,"SUFI_sync_id="+dataF[x][0]);
            	              	
                 	        	if(check == 0)
                 	        	{
                 	              	String fields = "SUFI_sync_id,SUFI_name_german,SUFI_text_german,SUFI_archive";
                      	        	String values = dataF[x][0]+",'"+sqlText(dataF[x][1])+"','"+sqlText(dataF[x][2])+"',"+dataF[x][3];
                      	        	db.insert(table, fields, values);
                 	        	}
                 	        	else
                 	        	{
                 	        		String values = "SUFI_name_german='"+sqlText(dataF[x][1])+"',SUFI_text_german='"+sqlText(dataF[x][2])+"',SUFI_archive="+dataF[x][3];
                 	        		String condition = "SUFI_sync_id="+dataF[x][0];
                 	        		db.update(table,values,condition);
                 	        	}

            	            }
                        }
                        
                      
                    	// Reached only when every step above finished without an exception.
                    	succeeded();
                
                    } 
                    catch (Exception e) 
                    {
                       // Any failure ends the remaining steps. Only the flag is reset here, and
                       // the view is not reloaded.
                       System.out.println(e);
                       ValdeNixView.isDBSyncing = false;
                    }
                    
                    return null;
                }
           
           // all done, update view if support active
           public static void succeeded()
           {
	            if(ValdeNixView.SUPPORT == true && ValdeNixView.start == true)
	              {
	            	      ValdeNixView.support.loadSupport();
	              }
	           
	            ValdeNixView.isDBSyncing  = false; 
           }
       }

       // fetch newsletter users from server in blocks of 100
       public static void insertNewsletterUsers()
       {
                // Asks for the number of new entries above the highest local id, then fetches them
                // in pages of 100, using the local row count as the offset. With sum 250 the page
                // count is (250+99)/100 = 3, and with 500 local rows the limits are 500,100,
                // 600,100 and 700,100. A sum of 100 or less gives one request, even for 0. A
                // non-numeric count throws NumberFormatException out of this method.
                xmlClass xml = new xmlClass(3);
                int lastID = db.getLastSyncID("APP.newsletter_users", "NEWU_sync_id"); // get last local sync id
                int sum = new Integer(con.MakeUrlRequest("action=GetNewsletterMailsAmount&promoterID="+ValdeNixView.promoterID+"&lastID="+lastID));
                
                int counter = 1;
                int synced = db.countRows("APP.newsletter_users", ""); // the server pages by row offset
                
                if(sum > 100)
                {
                        counter = (sum + 99) / 100;
                }
                
                for(int y = 0; y < counter; y++)
        	{
                        System.out.println(y);
                        
         	            int start = synced+(y*100);
                        int limit = 100;
                        
                        String limitString = start+","+limit;

	                String xmlCode = con.MakeUrlRequest("action=GetNewsletterMails&promoterID="+ValdeNixView.promoterID+"&limit="+limitString);

	                // A FALSE answer skips that page, and the remaining pages still run.
	                if(!xmlCode.equals("FALSE"))
	                {
	                	Object[][] data = xml.readXML(xmlCode, "NewsletterMails");
	              	
	             
	            	    for(int x = 0; x < data.length; x++)
	                    {
	            	    	String table = "APP.newsletter_users";
	                    	String fields = "NEWU_sync_id,NEWU_mail,NEWU_archive";
	                    	String values = data[x][0]+",'"+sqlText(data[x][1])+"',"+data[x][2];
	                    	db.insert(table, fields, values);
	            	    }
	                }
        	}
       }
       
          
       
       //send support reply mails to server
       @Action
        public static Task sendSupportReplyToServer() 
        {
           // Creates and starts the reply upload task and returns it without waiting.
           StartSendReply sendMail = new StartSendReply(Application.getInstance());
           sendMail.execute();

           return sendMail;
        }
  

       //### send support reply ###
         public static class StartSendReply extends Task<Void, Void> 
         {
            StartSendReply(Application app) 
            {
                super(app);
            }
            
            @Override
            protected Void doInBackground() 
            {
                try 
                {
                        // Replies with sync id 0 exist only locally. The join supplies the server
                        // id of the mail each reply belongs to.
                        int num = db.countRows("APP.support_replies", "SURE_sync_id=0");
                        
                        if(num > 0)
                        {
                            xmlClass xml = new xmlClass(2);
                            
                            ResultSet result = db.select("r.*,i.SUIN_sync_id", "APP.support_replies r JOIN APP.support_inbox i ON i.SUIN_id=r.SUIN_id","r.SURE_sync_id=0","");
                            String xmlInsert = xml.getSupportReplyInsertXml();

                            String dataSet = "";
                            String data = "";
                            
                            while(result.next())
                            {
                            	// The local SURE_id is sent as the id so that the server's answer
                            	// can be matched back to its row.
                            	dataSet = xmlInsert.replaceAll("%%%id%%%",result.getInt("SURE_id")+"");
                            	dataSet = dataSet.replaceAll("%%%supportID%%%",result.getInt("SUIN_sync_id")+"");
                            	// quoteReplacement keeps $ and backslash in user text literal,
                            	// since replaceAll would otherwise read them as group references
                            	// and escapes. Appending "" turns a null column into the text
                            	// null.
                            	dataSet = dataSet.replaceAll("%%%name%%%",Matcher.quoteReplacement(result.getString("SURE_name")+""));
                            	dataSet = dataSet.replaceAll("%%%mail%%%",Matcher.quoteReplacement(result.getString("SURE_mail")+""));
                            	dataSet = dataSet.replaceAll("%%%subject%%%",Matcher.quoteReplacement(result.getString("SURE_subject")+""));
                            	dataSet = dataSet.replaceAll("%%%text%%%",Matcher.quoteReplacement(result.getString("SURE_text")+""));
                            	dataSet = dataSet.replaceAll("%%%date%%%",result.getTimestamp("SURE_send")+"");
                            	data += dataSet;
                            }
                            
                            String xmlData = xml.xmlHead()+xml.xmlDataSetBegin()+data+xml.xmlDataSetEnd();
  	              	        String xmlCode = con.MakeUrlRequest("action=InsertSupportReplies&&xml="+xml.utf8_encode(xmlData));
  	              	        Object[][] data2 = xml.readXML(xmlCode, "SupportRepliesFromServer");
  	              	        
  	              	        // Each answer row pairs the local id in column 0 with the new server
  	              	        // id in column 1. Storing the server id takes the row out of the sync
  	              	        // id 0 set, so it is not sent again.
  	              	        for(int x = 0; x < data2.length; x++)
  	              	        {
  	              	        	int javaID = new Integer(data2[x][0].toString());
  	              	        	int serverID = new Integer(data2[x][1].toString());

  	              	               String table = "APP.support_replies";
  	              	        	   String values = "SURE_sync_id="+serverID;
  	              	        	   String condition = "SURE_id="+javaID;
  	              	        	   db.update(table,values,condition);
                            }

                        }
                        
                        succeeded();
                    } 
                    catch (SQLException | NumberFormatException e) 
                    {
                       System.out.println(e);
                    }
                    
                    return null;
                }
            
            /**
             * An empty hook; nothing further runs after a successful upload.
             */
            public static void succeeded()
            {
            	      
            }
         }
         
         
       //send new support fillins to server
       @Action
        public static Task sendSupportFillinsToServer() 
        {
        	StartSendFillins sendFillins = new StartSendFillins(Application.getInstance());
        	sendFillins.execute();

           return sendFillins;
        }
  

       //### sync support fillins ###
         public static class StartSendFillins extends Task<Void, Void> 
         {
            StartSendFillins(Application app) 
            {
                super(app);
            }
            
            @Override
            protected Void doInBackground() 
            {
                try 
                {
                        // Follows the same pattern as the reply upload, for fillins created
                        // locally.
                        int num = db.countRows("APP.support_fillins", "SUFI_sync_id=0");
                        
                        if(num > 0)
                        {
                            xmlClass xml = new xmlClass(2);
                            
                            ResultSet result = db.select("*", "APP.support_fillins","SUFI_sync_id=0","");
                            String xmlInsert = xml.getSupportFillinInsertXml();

                            String dataSet = "";
                            String data = "";
                            
                            while(result.next())
                            {
                            	dataSet = xmlInsert.replaceAll("%%%id%%%",result.getInt("SUFI_id")+"");
                            	// Only the German title and text are sent, along with the local
                            	// id.
                            	dataSet = dataSet.replaceAll("%%%title%%%",Matcher.quoteReplacement(result.getString("SUFI_name_german")));
                            	dataSet = dataSet.replaceAll("%%%text%%%",Matcher.quoteReplacement(result.getString("SUFI_text_german")));
                            	data += dataSet;
                            }
                            
                            String xmlData = xml.xmlHead()+xml.xmlDataSetBegin()+data+xml.xmlDataSetEnd();
  	              	        String xmlCode = con.MakeUrlRequest("action=InsertSupportFillins&&xml="+xml.utf8_encode(xmlData));
  	              	        Object[][] data2 = xml.readXML(xmlCode, "SupportFillinsFromServer");
  	              	        
  	              	        for(int x = 0; x < data2.length; x++)
  	              	        {
  	              	        	int javaID = new Integer(data2[x][0].toString());
  	              	        	int serverID = new Integer(data2[x][1].toString());

  	              	            String table = "APP.support_fillins";
  	              	        	String values = "SUFI_sync_id="+serverID;
  	              	        	String condition = "SUFI_id="+javaID;
  	              	        	db.update(table,values,condition);
                            }

                        }
                        
                        succeeded();
                    } 
                    catch (SQLException | NumberFormatException e) 
                    {
                       System.out.println(e);
                    }
                    
                    return null;
                }
            
            public static void succeeded()
            {
            	      
            }
         }
         
        /**
         * Pauses the calling thread for the given number of milliseconds; any exception, including
         * an interruption, is ignored.
         */
        public static void sleep(int time)
	{
		try 
		{
			Thread.sleep(time);
	    }
		catch(Exception e)
	        {}
	}
    
    /**
     * Shared by all tasks and static methods of this class, and created when the class is
     * initialised.
     */
    private static Functions fct = new Functions();
    private static PhpPostConnect con = new PhpPostConnect();
    private static DBClass db = new DBClass();

    // quote a value for use inside an SQL string literal
    private static String sqlText(Object value)
    {
        // Doubles single quotes so the text can sit inside an SQL string literal; for example,
        // O'Neil becomes O''Neil. A null value becomes the text null.
        return String.valueOf(value).replace("'", "''");
    }

 
}
