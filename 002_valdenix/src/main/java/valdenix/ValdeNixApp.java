/*
 * Starts the desktop client. main reads the launcher arguments; the framework then calls startup,
 * which sets the macOS dock icon, fixes the server URLs, loads configuration, optionally runs the
 * blocking macOS file updater, and shows the login dialog. Each login trigger calls doLogin, which
 * hashes the password with MD5 and sends it to the server. On success doLogin reads the user's
 * rights and settings from the XML reply and creates the main ValdeNixView. The static URL fields
 * set here are read by other classes such as UpdaterMac and Updater.
 */
package valdenix;

import com.apple.eawt.Application;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class ValdeNixApp extends SingleFrameApplication {

    public static String localVersion = "6.1";
    static final String releaseVersion = "desktop";
    public static boolean guardianGate = false;
    /**
     * When this is "ticketbande", getApiURL picks between the vendor and gate hosts; any other
     * value selects the fixed address instead.
     */
    public static String connectToServer = "ticketbande";
    static final boolean isLaolaevents = false;
    final boolean checkLogin = true;
    static final int userTBOld = 229531;

    /**
     * Null until getApiURL runs in startup.
     */
    public static String APIURL = null;
    public static String CRONURL = null;
    public static String TIXXERAPIURL = "http://api.partner.example/api/";
    
    private Functions fct = new Functions();
    public static boolean hasConnection = true;
    /**
     * Cleared in main when the launcher argument is present, which makes startup skip UpdaterMac.
     */
    private static boolean checkForUpdateOnMac = true;
    
    /**
     * At startup create and show the login dialog of the application.
     */
    @Override protected void startup() {
    	
    	String os = fct.getOS();
        // Depends only on the text from Functions.getOS containing "Mac OS".
        boolean isMacOS = os.contains("Mac OS");
    	
        if(isMacOS) {
        	// set the dock icon for macOS
    		Application application = Application.getApplication();
    		Image image = Toolkit.getDefaultToolkit().getImage(ValdeNixApp.class.getResource("images/tb_logo_new.png"));
    		application.setDockIconImage(image);
        }
    	
        // Must run before UpdaterMac, whose download URLs are built from APIURL.
        getApiURL();
        getConfiguration();
        
        // started on macOS without the launcher (which passes "start_valdenix"): fetch the program files first
        if(isMacOS && checkForUpdateOnMac) {
        	// The dialog is modal, so setVisible blocks startup until it is disposed; the login
        	// dialog appears only afterwards.
        	new UpdaterMac(getMainFrame(), true).setVisible(true);
        }
        
        // checkLogin is a final true, so this branch always runs.
        if(checkLogin==true) {
	    	// Login
	        final Login login = new Login();
	        login.setLocationRelativeTo(ValdeNixView.thisFrame);
	        show(login);
	        
	        // login button action
	        Login.buttonLogin.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	try {
	            		doLogin(login);
	            	} catch (NoSuchAlgorithmException e1) {
					}
	            }
	        });
	        
	        // Enter key action
	        Login.fieldEmail.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					int key = e.getKeyCode();
					// Enter in either field triggers the same login as the button.
					if (key == KeyEvent.VK_ENTER) {
						try {
		            		doLogin(login);
		            	} catch (NoSuchAlgorithmException e1) {
						}
					}
				}
	        });

	        Login.fieldPassword.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					int key = e.getKeyCode();
					if (key == KeyEvent.VK_ENTER) {
						try {
		            		doLogin(login);
		            	} catch (NoSuchAlgorithmException e1) {
						}
					}
				}
	        });
        
        }
    }

    /**
     * Picks defaults from connectToServer and guardianGate, then lets the system properties
     * valdenix.apiurl, valdenix.cronurl and valdenix.tixxerapiurl override each URL. For example,
     * with "ticketbande" and guardianGate false, APIURL is the vendor API host unless
     * -Dvaldenix.apiurl is given.
     */
    private void getApiURL() {    	
    	APIURL = connectToServer.equals("ticketbande")
    			? guardianGate ? "https://gate.secure-proxy.example/" : "https://api.vendor.example/"
    			: "http://203.0.113.10/ttb_api/";
    			
    	// CRONURL depends only on guardianGate, not on connectToServer.
    	CRONURL = guardianGate ? "https://gate.secure-proxy.example/xcrons/" : "https://api.vendor.example/xcrons/";

    	APIURL = System.getProperty("valdenix.apiurl", APIURL);
    	CRONURL = System.getProperty("valdenix.cronurl", CRONURL);
    	TIXXERAPIURL = System.getProperty("valdenix.tixxerapiurl", TIXXERAPIURL);
    }
    private void getConfiguration() {
    	Config cfg = new Config(); 
    	cfg.getDefaultConfig();
    }
    
    /**
     * Locks the form, sends the email and password hash, and then either opens the main view or
     * shows an error and unlocks the form for another try.
     */
    private void doLogin(Login login) throws NoSuchAlgorithmException {
    	// lock components
    	Login.panelBack.setCursor(new Cursor(Cursor.WAIT_CURSOR ));
        Login.fieldEmail.setEnabled(false);
        Login.fieldPassword.setEnabled(false);
        Login.buttonLogin.setEnabled(false);

        // get user email & password
        String email = Login.fieldEmail.getSelectedItem().toString();
        // getPassword returns a char array, and all of it is hashed.
        char[] password = Login.fieldPassword.getPassword();
        
        // generate MD5 pass
		md5 md5pass = new md5();
		// The chars are fed to md5, and its hex digest is sent in place of the password.
		md5pass.update(password, password.length);  
		md5pass.md5final();
		String pwMD5 = md5pass.toHexString().toString();
		
        // get result from databank
        PhpPostConnect con = new PhpPostConnect();
        String result = con.MakeUrlRequest("action=login&email=" + email + "&password=" + pwMD5);
        
        // The literal reply FALSE marks a rejected login; any other reply is parsed as XML.
        if( !result.equals("FALSE") ) {
        	
	        xmlClass xml = new xmlClass(26);
	        // Only row 0 is used. Its columns are read by fixed index: 0 user id, 1 admin type, 2
	        // to 16 and 22 rights, 17 and 18 promoter data, 19 to 21 currency and name, 23 to 25
	        // broker settings.
	        Object[][] data = xml.readXML(result, "Login");

	        // new Integer parses the text, so a non-numeric column throws NumberFormatException,
	        // which neither doLogin nor its listeners catch.
	        int userID = new Integer(data[0][0].toString());
	        String adminType = data[0][1].toString();

	        int promoterID = 0;
	        String promoterCompany = "";
	        // Promoter columns are read only for promoter accounts; other users keep the defaults
	        // above.
	        if( adminType.equals("promoter") ) {
	        	promoterID = new Integer(data[0][17].toString());
	        	promoterCompany = data[0][18].toString();
	        }
	        
	        int currencyID = new Integer(data[0][19].toString());
	        String currencyShort = data[0][20].toString();
	        String adminName = data[0][21].toString();
	        
	        Map<String, Integer> userRights = new HashMap<String, Integer>();
	        userRights.put("Sales", new Integer(data[0][2].toString()));
	        userRights.put("EbayPurchases", new Integer(data[0][3].toString()));
	        userRights.put("Tickets", new Integer(data[0][4].toString()));
	        userRights.put("TicketsInventory", new Integer(data[0][5].toString()));
	        userRights.put("TicketsInventoryEdit", new Integer(data[0][6].toString()));
	        userRights.put("TicketsInventoryDelete", new Integer(data[0][7].toString()));
	        userRights.put("Events", new Integer(data[0][8].toString()));
	        userRights.put("Performer", new Integer(data[0][9].toString()));
	        userRights.put("Cities", new Integer(data[0][10].toString()));
	        userRights.put("HotelManagement", new Integer(data[0][11].toString()));
	        userRights.put("HotelOffers", new Integer(data[0][12].toString()));
	        userRights.put("HotelBookings", new Integer(data[0][13].toString()));
	        userRights.put("Management", new Integer(data[0][14].toString()));
	        userRights.put("FinancialSaleStats", new Integer(data[0][15].toString()));
	        userRights.put("Support", new Integer(data[0][16].toString()));
	        userRights.put("BrokerPayoff", new Integer(data[0][22].toString()));
	        
	        ValdeNixView.brokerProvision = new Float(data[0][23].toString());
	        ValdeNixView.brokerEbayAccount = data[0][24].toString();
	        ValdeNixView.tixxerAccountID = new Integer(data[0][25].toString());
	        
	        // releaseVersion is the constant "desktop", so every successful login saves the email.
	        if( releaseVersion.equals("desktop") ) {
	        	Config cfg = new Config(); 
		    	cfg.saveUserEmail(email);
	        }
	        
	        // Show JFrame
	        ValdeNixView main = new ValdeNixView(getApplication(), userID, adminType, userRights, promoterID, promoterCompany, currencyID, currencyShort, adminName);
	        show(main);
	        main.getFrame().setVisible(false);
	        
	        // dispose
	        login.dispose();
        
        } else {
	       	// password is wrong
       		JOptionPane.showMessageDialog(login, ResourceBundle.getBundle("valdenix/languages/login").getString("wrong_password"), ResourceBundle.getBundle("valdenix/languages/login").getString("error_login"), JOptionPane.ERROR_MESSAGE);
	        
	        // unlock components
	        Login.panelBack.setCursor(new Cursor(Cursor.DEFAULT_CURSOR ));
	        Login.fieldEmail.setEnabled(true);
	        // Clearing the password and refocusing the email field readies the form for a retry.
	        Login.fieldPassword.setText(null);
	        Login.fieldPassword.setEnabled(true);
	        Login.buttonLogin.setEnabled(true);
	        Login.fieldEmail.requestFocus();
        }
    }

    /**
     * This method is to initialize the specified window by injecting resources.
     * No additional configuration is done here.
     */
    @Override protected void configureWindow(java.awt.Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of ValdeNixApp
     */
    public static ValdeNixApp getApplication() {
        return org.jdesktop.application.Application.getInstance(ValdeNixApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        
        // The arguments are scanned before launch, so checkForUpdateOnMac is already set when the
        // framework calls startup.
        if( args.length > 0 ) {
        	for(int x=0; x<args.length; x++) {
	        	if( args[x].equals("start_valdenix") ) {
	        		checkForUpdateOnMac = false;
	        	}
	        }
        	
        }
        
    	launch(ValdeNixApp.class, args);
        
        
    }
    
    
}
