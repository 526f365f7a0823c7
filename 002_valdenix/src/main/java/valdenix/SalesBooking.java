/*
 * Dialog that records a "booked on" text and a booking number for one or more sales, passed in as
 * an ID string, and reports them to the server. The Save button, through ButtonActionListener and
 * its "save" command, and the Enter key in keyPressed both lead to send. send first posts a
 * PerformSalesAction of type printed and, only if that returns OK, posts the booking XML. On a
 * second OK it closes the dialog and reloads the sales list. A price label and field exist in the
 * layout but are hidden by the constructor.
 */
package valdenix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class SalesBooking extends JDialog implements KeyListener
{
    /**
     * ids is stored as given and is inserted unchanged into both server requests and the XML.
     */
    public SalesBooking(java.awt.Frame parent, boolean modal, String ids) 
    {
        super(parent, modal);
        initComponents();
        IDs = ids;
        // The icon is applied to the owner frame passed as parent, not to the dialog itself.
        fct.loadProgramIconAWT((Frame)getOwner());
        setTitle(ResourceBundle.getBundle("valdenix/languages/sales").getString("book_tickets_title")); // NOI18N
        
        // The action command lets ButtonActionListener tell which button fired.
        buttonSave.setActionCommand("save");
        
        //Register a listener for the actions.
        ActionListener actionListener = new ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        
        if(ValdeNixView.isMacOS)
            prepareMacOSView();
        
        //the price input fields are hidden
        labelPricePerTicket.setVisible(false);
        fieldPricePerTicket.setVisible(false);
        
        // Adds 10 pixels to the booking panel's preferred height, for example 200 becomes 210, and
        // must come before pack so the dialog size includes it.
        panelBook.setPreferredSize(new Dimension(panelBook.getPreferredSize().width, panelBook.getPreferredSize().height+10));
        pack();
    }
    
    private void prepareMacOSView()
    {
        // Only the preferred width is changed from the 84 set in initComponents; the preferred
        // height is kept.
        buttonSave.setPreferredSize(new Dimension(120, buttonSave.getPreferredSize().height));
    }
    
    public void keyTyped(KeyEvent e)
    {
    }
    
    public void keyReleased(KeyEvent e)
    {
    }
    
    /**
     * Enter triggers the same send as the Save button, and every other key is ignored; keyTyped
     * and keyReleased stay empty because KeyListener requires them.
     */
    public void keyPressed(KeyEvent e)
    {
        int key = e.getKeyCode();
        
        if(key == KeyEvent.VK_ENTER)
        {
            send();
        }
    }
    
    private void initComponents() {

        panelBackground = new JPanel();
        panelBook = new JPanel();
        fieldBookedOn = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        fieldBookingNo = new JTextField();
        labelPricePerTicket = new JLabel();
        fieldPricePerTicket = new JTextField();
        buttonSave = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        setResizable(false);

        panelBackground.setName("panelBackground"); // NOI18N

        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/sales");
        panelBook.setBorder(BorderFactory.createTitledBorder(bundle.getString("book_tickets_title"))); // NOI18N
        panelBook.setName("panelBook"); // NOI18N

        // Placeholder texts come from the application ResourceMap, while labels and the border
        // title come from the sales language bundle.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(SalesBooking.class);
        fieldBookedOn.setText(resourceMap.getString("fieldBookedOn.text")); // NOI18N
        fieldBookedOn.setName("fieldBookedOn"); // NOI18N

        jLabel1.setText(bundle.getString("book_tickets_booked_on")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText(bundle.getString("book_tickets_booking_no")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        fieldBookingNo.setText(resourceMap.getString("fieldBookingNo.text")); // NOI18N
        fieldBookingNo.setName("fieldBookingNo"); // NOI18N

        labelPricePerTicket.setText(resourceMap.getString("labelPricePerTicket.text")); // NOI18N
        labelPricePerTicket.setName("labelPricePerTicket"); // NOI18N

        fieldPricePerTicket.setText(resourceMap.getString("fieldPricePerTicket.text")); // NOI18N
        fieldPricePerTicket.setName("fieldPricePerTicket"); // NOI18N
        fieldPricePerTicket.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                fieldPricePerTicketKeyReleased(evt);
            }
        });

        GroupLayout panelBookLayout = new GroupLayout(panelBook);
        panelBook.setLayout(panelBookLayout);
        panelBookLayout.setHorizontalGroup(
            panelBookLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBookLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBookLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldBookedOn, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(fieldBookingNo, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                    .addComponent(labelPricePerTicket, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                    .addComponent(fieldPricePerTicket, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBookLayout.setVerticalGroup(
            panelBookLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBookLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldBookedOn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldBookingNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelPricePerTicket)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldPricePerTicket, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        bundle = ResourceBundle.getBundle("valdenix/languages/default");
        buttonSave.setText(bundle.getString("button_save")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new Dimension(84, 23));

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelBook, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelBook, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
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

        pack();
    }

    /**
     * Once a price error has been flagged, any key release in the price field puts its background
     * back to white.
     */
    private void fieldPricePerTicketKeyReleased(KeyEvent evt) {
        if(hasPriceError)
            fieldPricePerTicket.setBackground(Color.white);
    }
    
    private void send()
    {
        String dataSet = "";
        
        // Template placeholders are replaced in turn: ids as given, and both input fields after
        // xml.utf8_encode.
        xmlClass xml = new xmlClass(0); 

        dataSet = xml.getBookedOnXml();
        dataSet = dataSet.replaceAll("%%%ids%%%", IDs);
        dataSet = dataSet.replaceAll("%%%bookedOn%%%", xml.utf8_encode(fieldBookedOn.getText()));
        dataSet = dataSet.replaceAll("%%%bookingNo%%%",xml.utf8_encode(fieldBookingNo.getText()));
        
        // The filled data set is wrapped between the XML header and the data-set begin and end
        // parts from xmlClass.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        
        String result;
        // Marks the sales as printed for the current user first; the booking XML is sent only when
        // this reply is exactly "OK".
        result = con.MakeUrlRequest("action=PerformSalesAction&&type=printed&&ids="+IDs+"&userID="+ValdeNixView.userID);
        
        if(result.equals("OK"))
        {
            // If either reply is anything other than "OK", the dialog stays open and nothing more
            // happens.
            result = con.MakeUrlRequest("action=InsertBookedOn&&xml="+xmlFile);
            if(result.equals("OK"))
            {
                // The dialog is disposed before the reload flag is set and the static sales list
                // is reloaded.
                dispose();
                SalesList.reload = true;
                SalesList.loadSalesList();
            }
        }
    }
    
    //Registered actions of this component
    class ButtonActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // The wait cursor is shown on panelBackground while send runs and is reset afterwards;
            // only the "save" command triggers send.
            fct.setWaitCursor(panelBackground);
            if ("save".equals(e.getActionCommand())) 
            {
                send();
            }
            fct.setDefaultCursor(panelBackground);
        }
    }
    
    private JButton buttonSave;
    private JTextField fieldBookedOn;
    private JTextField fieldBookingNo;
    private JTextField fieldPricePerTicket;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel labelPricePerTicket;
    private JPanel panelBackground;
    private JPanel panelBook;
    
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * The sale ID string given to the constructor, used by send in both requests and in the XML.
     */
    private String IDs;
    private Functions fct = new Functions();
    /**
     * Starts false and is only read by fieldPricePerTicketKeyReleased.
     */
    private boolean hasPriceError = false;
}
