/*
 * Shows a read-only window with the delivery address of one sale, loaded from the server by the
 * sale's ID. The constructor builds the Swing layout and sets the title. It then decides whether
 * the email line may appear. Next it asks the server for a short sale description, which goes into
 * the label, and for the address record, which is parsed into data and turned into text by
 * getAddress for the text area. Last, jbInit hands the text area and the shared popup menu to cp.
 * The email flag must be set before getAddressData runs, because getAddress reads it while
 * building the text.
 */
package valdenix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class SalesAddressBroker extends JFrame 
{
    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Parsed address records. getAddress reads only row 0: columns 1 to 14 feed the sale's main
     * address and phones, columns 15 to 28 feed the separate address and its phones, and column 29
     * holds the email for either case.
     */
    private Object[][] data;

    /**
     * salesID is used for the window title and for both server requests, so all three always refer
     * to the same sale.
     */
    public SalesAddressBroker(int salesID, boolean fromHotels) 
    {
        initComponents();
        setTitle(ResourceBundle.getBundle("valdenix/languages/sales").getString("address_title")+salesID);
        this.setResizable(false);
        
        // The email line is enabled when the window is opened with fromHotels set, or when the
        // current user has one specific fixed ID.
        if(fromHotels || ValdeNixView.userID == 381832)
        {
            showEmailAddress = true;
        }
        
        fct.loadProgramIcon(this);
        // These calls run after initComponents because they write into labelSaleDetails and
        // areaAddress, which it creates.
        getSaleShortDetails(salesID);
        getAddressData(salesID);
        
        try 
        {
            // Runs last so that areaAddress already holds its text and exists when it is passed to
            // cp.
            jbInit();
        } 
        catch(Exception e) 
        {
        }
    }
    
    private void getSaleShortDetails(int id)
    {
        // The server's reply text is shown in the label as it arrives, and the reply is requested
        // in the current ValdeNixView.language.
        String shortDetails = con.MakeUrlRequest("action=GetSaleShortDetails&id="+id+"&language="+ValdeNixView.language);
        labelSaleDetails.setText(shortDetails);
    }
    
    private void getAddressData(int id)
    {
        xmlClass xml = new xmlClass(35); 
        String xmlCode = con.MakeUrlRequest("action=GetSaleAddressDetails&id="+id);
        // getAddress indexes row 0 up to column 29, so the reply is expected to contain at least
        // one SalesAddress record with that many columns.
        data = xml.readXML(xmlCode, "SalesAddress");
        
        String address = getAddress();
        areaAddress.setText(address);
    }
    
    /**
     * Builds a multi-line block: name line, street, optional extra lines, postcode and city line,
     * optional line, last line, a blank line, then phone and mobile, with the email appended when
     * showEmailAddress is on.
     */
    public String getAddress()
    {
        String address = "";
        
        // Column 18 chooses the source: when it holds a value, the separate address in columns 15
        // to 25 is shown; otherwise the main address in columns 1 to 11 is shown.
        if(data[0][18] != "") //a separate address is present, show it
        {
            // Optional columns (15, 20, 21, 24 here) get a line only when non-empty, while the
            // fixed columns always get a line even if blank.
            if(data[0][15] != "")
                address += data[0][15]+"\n";
            
            address += data[0][17]+" "+data[0][18]+"\n";
            address += data[0][19]+"\n";
            
            if(data[0][20] != "")
                address += data[0][20]+"\n";
            if(data[0][21] != "")
                address += data[0][21]+"\n";
            
            // Two columns share one line with a space between them: values "A" and "B" in columns
            // 22 and 23 give the line "A B".
            address += data[0][22]+" "+data[0][23]+"\n";
            
            if(data[0][24] != "")
                address += data[0][24]+"\n";
            
            address += data[0][25]+"\n\n";
            
            // Each separate phone falls back to the main address's number when empty: column 27
            // empty and column 13 holding "0123" prints "Tel.:   0123".
            String phone = data[0][27].toString().isEmpty() ? data[0][13].toString() : data[0][27].toString();
            String mobile = data[0][28].toString().isEmpty() ? data[0][14].toString() : data[0][28].toString();

            address += "Tel.:   "+phone+"\n";
            address += "Mobil: "+mobile+"\n";
            
            if(showEmailAddress)
            {
                address += "\nEmail: "+data[0][29]+"\n";
            }
        }
        else
        {
            //no separate address, show the main address of the sale
            if(data[0][1] != "")
                address += data[0][1]+"\n";
            
            address += data[0][3]+" "+data[0][4]+"\n";
            address += data[0][5]+"\n";
            
            if(data[0][6] != "")
                address += data[0][6]+"\n";
            if(data[0][7] != "")
                address += data[0][7]+"\n";
            
            address += data[0][8]+" "+data[0][9]+"\n";
            
            if(data[0][10] != "")
                address += data[0][10]+"\n";
            
            // The double newline separates the address block from the phone lines, matching the
            // other branch.
            address += data[0][11]+"\n\n";
            
            // Unlike the separate branch, phone and mobile come straight from columns 13 and 14
            // with no fallback.
            address += "Tel.:   "+data[0][13]+"\n";
            address += "Mobil: "+data[0][14]+"\n";
            
            if(showEmailAddress)
            {
                address += "\nEmail: "+data[0][29]+"\n";
            }
        }
        return address;
    }
    
    @SuppressWarnings("CallToThreadDumpStack")
    private void jbInit() throws Exception 
    {
        // The one text area is wrapped in an array for cpInit, and active supplies one value per
        // menu item, three in all, matching the order jMenuItem1 to jMenuItem3.
        Object[] areas = {areaAddress};
        int[] active = {0,1,0};
            
        try
        {
            cp.cpInit(areas,jPopupMenu1,jMenuItem1,jMenuItem2,jMenuItem3,active);
        }
        catch(Exception e)
        {
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        panelBackground = new JPanel();
        panelAddress = new JPanel();
        jScrollPane1 = new JScrollPane();
        areaAddress = new JTextArea();
        labelSaleDetails = new JLabel();
        buttonClose = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // The border title comes from the sales language bundle, while font, colour and
        // placeholder label text come from the application ResourceMap for this class.
        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/sales");
        panelAddress.setBorder(BorderFactory.createTitledBorder(bundle.getString("address_del_address"))); // NOI18N
        panelAddress.setName("panelAddress"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        areaAddress.setColumns(20);
        areaAddress.setEditable(false);
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(SalesAddressBroker.class);
        areaAddress.setFont(resourceMap.getFont("areaAddress.font")); // NOI18N
        areaAddress.setRows(5);
        areaAddress.setName("areaAddress"); // NOI18N
        jScrollPane1.setViewportView(areaAddress);

        GroupLayout panelAddressLayout = new GroupLayout(panelAddress);
        panelAddress.setLayout(panelAddressLayout);
        panelAddressLayout.setHorizontalGroup(
            panelAddressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAddressLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelAddressLayout.setVerticalGroup(
            panelAddressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAddressLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        labelSaleDetails.setForeground(resourceMap.getColor("labelSaleDetails.foreground")); // NOI18N
        labelSaleDetails.setText(resourceMap.getString("labelSaleDetails.text")); // NOI18N
        labelSaleDetails.setName("labelSaleDetails"); // NOI18N

        // bundle is switched to the default language bundle, which supplies the shared close
        // button text.
        bundle = ResourceBundle.getBundle("valdenix/languages/default");
        buttonClose.setText(bundle.getString("button_close")); // NOI18N
        buttonClose.setFocusPainted(false);
        buttonClose.setName("buttonClose"); // NOI18N
        buttonClose.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonCloseActionPerformed(evt);
            }
        });

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelAddress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelSaleDetails)
                    .addComponent(buttonClose, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelSaleDetails)
                .addGap(18, 18, 18)
                .addComponent(panelAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonClose)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the window to the layouts' preferred sizes, and the constructor then disables
        // resizing, so this size is final.
        pack();
    }// </editor-fold>

    private void buttonCloseActionPerformed(ActionEvent evt) {
        // Closes only this window; the default close operation set above does the same when the
        // title bar is used.
        dispose();
    }

    /**
     * Static, so each new window's initComponents reassigns it, and it refers to the text area of
     * the window opened most recently.
     */
    public static javax.swing.JTextArea areaAddress;
    private javax.swing.JButton buttonClose;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelSaleDetails;
    private javax.swing.JPanel panelAddress;
    private javax.swing.JPanel panelBackground;
    
    public CopyPaste cp = new CopyPaste();
    /**
     * Static popup menu and items shared by every instance and passed to cpInit each time a window
     * is built.
     */
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();
    
    /**
     * Field initialisers run before the constructor body, so the true set there is not
     * overwritten.
     */
    private boolean showEmailAddress = false;
}
