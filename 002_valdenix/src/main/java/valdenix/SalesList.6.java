package valdenix;

import com.toedter.calendar.JDateChooser;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.WindowConstants;
import org.jdesktop.application.TaskService;

public class SalesList extends JPanel implements KeyListener, FocusListener {

    public static JTextField fieldSID;
    public static JTextField fieldSEvent;
    public static JTextField fieldSCity;
    public static JTextField fieldSVenue;
    public static JTextField fieldSCat;
    public static JDateChooser fieldSDate;
    public static JTextField fieldSCId;
    public static JTextField fieldSCName;
    public static JTextField fieldSCEmail;
    public static JTextField fieldSTrackingID;
    public static JTextField fieldSBookedOn;
    public static JTextField fieldSBookingNo;
    public static JTextField fieldSIDExternal;
    public static JTextField fieldSSportsCat;
    public static JTextField fieldSBarcode;

    public static JComboBox comboSDomain;
    public static JComboBox comboSMarketPlace;
    public static JComboBox comboSPartner;
    public static JComboBox comboSPayMode;
    public static JComboBox comboSUPSType;

    public static JComboBox comboSEventCategory;
    public static JComboBox comboSEventCountries;
    public static JComboBox comboSLanguage;
    public static JComboBox comboSMarkColor;

    public static JCheckBox checkboxSNotConfirmed;
    public static JCheckBox checkboxSNotPaid;
    public static JCheckBox checkboxSPaid;
    public static JCheckBox checkboxSNotPrinted;
    public static JCheckBox checkboxSNotDelReady;
    public static JCheckBox checkboxSNotReady;
    public static JCheckBox checkboxSNoInventory;
    public static JCheckBox checkboxSCancelRequest;
    public static JCheckBox checkboxSRefundRequest;
    public static JCheckBox checkboxSCharged;
    public static JCheckBox checkboxSNotCharged;
    public static JCheckBox checkboxSNoCancelMail;

    public static JCheckBox checkboxSBuyAtEbay;
    public static JCheckBox checkboxSTixxer;
    public static JCheckBox checkboxSNoRegistrations;
    public static JCheckBox checkboxSOnlyRegistrations;
    public static JCheckBox checkboxSPaymentRemind;
    public static JCheckBox checkboxSPaymentAppeal;
    public static JCheckBox checkboxSNotCancelled;

    public static JCheckBox checkboxSLawyerList;
    public static JCheckBox checkboxSLawyerVouchers;
    public static JCheckBox checkboxSLawyer;
    public static JCheckBox checkboxSLawyerTransmitted;
    public static JCheckBox checkboxSWithHotel;
    public static JCheckBox checkboxSClientContact;
    public static JCheckBox checkboxSClientContactDone;
    public static JCheckBox checkboxSPriceProposal;
    public static JCheckBox checkboxSMyEvents;

    public static JButton buttonSearch;
    private static JButton buttonReset;

    public static int ShowSales = 0;
    public static int ShowSalesUC = 0;
    public static int ShowSalesC = 0;
    public static int ShowSalesP = 0;
    public static int ShowSalesPr = 0;
    public static int ShowSalesR = 0;
    public static int ShowSalesA = 0;
    public static int ShowSalesE = 0;
    public static int ShowSalesPa = 0;
    public static int ShowSalesRg = 0;
    public static int ShowSalesAssign = 0;

    public static Map<String, SalesTableClass> salesTables = new HashMap<>();
    public static SalesTableClass TableSales;
    public static LinkedList saleIds = new LinkedList();
    public static List<Integer> listRowCount = new ArrayList<>();
    public static SalesListToolBar toolBar;
    public static SalesListToolBarLawyer toolBarLawyer;
    public static SalesListToolBar toolBarUnconfirmed;

    public static Cursor c;
    public static LinkedList searchArray;
    public static LinkedList searchArrayRead;

    public static LinkedList stc = new LinkedList();
    public static LinkedList stcNc = new LinkedList();
    public static LinkedList stcC = new LinkedList();
    public static LinkedList stcP = new LinkedList();
    public static LinkedList stcPr = new LinkedList();
    public static LinkedList stcR = new LinkedList();
    public static LinkedList stcA = new LinkedList();
    public static LinkedList stcE = new LinkedList();
    public static LinkedList stcPa = new LinkedList();
    public static LinkedList stcRg = new LinkedList();

    public static int selectAll = 0;

    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();

    public static List<String> arrayDomsNotConfirm = new ArrayList();

    public static PhpPostConnect con = new PhpPostConnect();

    private Object data[][];
    private Object cData[][];

    public static int shippingIds[];
    public static int countryIds[];
    public static int assignEbayPurchase = 0;
    public static int assignEbayPurchaseQuantity = 0;
    public static int purchaseID;
    public static int assignEbayPurchaseChange = 0;

    public static String dateEng = "";
    public static String dateEngTo = "";
    public CopyPaste cp = new CopyPaste();
    private static Functions fct = new Functions();
    public Color grey = new Color(11710640);
    public Color creme = new Color(15263989);

    public ImageIcon[] saleStatesImages;
    public String[] saleStatesText;

    public static JComboBox comboSState = new JComboBox();

    public static List<Object> arraySearchFields = new ArrayList();

    public static boolean reload = false;
    public static boolean cancelAssignNotes = false;

    public static ArrayList<Integer> partnerIDs = new ArrayList();
    private Object[][] arrayPartner;
    public static boolean autoreload = false;

    public ArrayList<SalesAddressDetails> addressWindows = new ArrayList<SalesAddressDetails>();
    private int numAddressWindowsClosed = 0;

    public static ArrayList<Integer> promoterPaymentMethodIDs = new ArrayList();
    private Object logsActions[][];
    public static ArrayList<Integer> logActionIDs = new ArrayList();

    public JPanel dynToolBarPanel;
    private boolean brokerMarketPlaceAccess = false;

    private static StartLoadTask task;
    private static TaskService S;
    public static boolean cancelledLoading = false;

    public static void getSalesHandOverList(String checks){
      String xmlFile = "";
      xmlFile = fct.getSalesDataXML(checks,"");
      String csv = con.MakeUrlRequest("action=GetSales&xml="+xmlFile+"&mode=handOver");

      SimpleDateFormat dateExport = new SimpleDateFormat("dd_MM_yyyy_H_m_s");
      Date now = new Date();
      String nowString = dateExport.format(now);
      String FileName="tb_sales_export_"+nowString+".csv";

      if("desktop".equals("desktop")){
        fct.saveAndOpenFile(csv,FileName);
      }else{
        FileChooser fc = new FileChooser(FileName,csv,"CSV-Export");
        fc.saveFile();
      }

      SalesList.loadDefaultCursor();
    }

    /**
     * renders the items of the sale state combo box in SalesList
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        public ComboBoxRenderer() {
            setOpaque(false);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
            setPreferredSize(new Dimension(93, 18));
            setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        }

        public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {

            // The value holds the index of the sale state
            int selectedIndex = ((Integer) value).intValue();

            if (isSelected) {
                setOpaque(true);
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setOpaque(false);
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            //Set the icon and text.
            ImageIcon icon = saleStatesImages[selectedIndex];
            String state = " " + saleStatesText[selectedIndex];
            setIcon(icon);
            if (icon != null) {
                setText(state);
                setFont(list.getFont());
            } else {
                setText(state);
            }

            return this;
        }
    }

    /**
     * Creates a new Address-Window of SalesAddressDetails and add
     * this in an ArrayList
     *
     * @param sID
     */
    public void newAddressWindow(int sID){
      int index = addressWindows.size();

      SalesAddressDetails windowAddress = new SalesAddressDetails(sID,index);
      windowAddress.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      windowAddress.setLocationRelativeTo(ValdeNixView.thisFrame);
      windowAddress.pack();
      windowAddress.setVisible(true);

      addressWindows.add(windowAddress);
    }

    /**
     * delete the Array by closing the last window
     */
    public void checkAddressWindows(){
      this.numAddressWindowsClosed++;

      if(this.numAddressWindowsClosed==addressWindows.size()){
        this.numAddressWindowsClosed = 0;
        addressWindows.clear();
      }
    }

    /**
     * Calls the PHP function for updating the billing address
     *
     * @param addressIndex
     */
    public void saveSalesBillingAddress(int addressIndex){
      SalesAddressDetails addressB = addressWindows.get(addressIndex);

      xmlClass xml = new xmlClass(0);
      int title = 0;
      String PhpResult;
      if(addressB.radioMisterB.isSelected()){
        title = 1;
      }else if(addressB.radioMadameB.isSelected()){
        title = 2;
      }
      int selC = addressB.comboCountriesB.getSelectedIndex();
      String selCIso = addressB.countryCodes[selC];

      String dataSet = "";

      dataSet = xml.getAddressUpdateXml();
      dataSet = dataSet.replaceAll("%%%type%%%","billing");
      dataSet = dataSet.replaceAll("%%%saleID%%%",new Integer(addressB.SalesID).toString());
      dataSet = dataSet.replaceAll("%%%company%%%",xml.utf8_encode(addressB.fieldCompanyB.getText()));
      dataSet = dataSet.replaceAll("%%%title%%%",new Integer(title).toString());
      dataSet = dataSet.replaceAll("%%%firstName%%%",xml.utf8_encode(addressB.fieldFirstnameB.getText()));
      dataSet = dataSet.replaceAll("%%%lastName%%%",xml.utf8_encode(addressB.fieldLastnameB.getText()));
      dataSet = dataSet.replaceAll("%%%street%%%",xml.utf8_encode(addressB.fieldStreetB.getText()));
      dataSet = dataSet.replaceAll("%%%street2%%%",xml.utf8_encode(addressB.fieldStreet2B.getText()));
      dataSet = dataSet.replaceAll("%%%street3%%%",xml.utf8_encode(addressB.fieldStreet3B.getText()));
      dataSet = dataSet.replaceAll("%%%zip%%%",xml.utf8_encode(addressB.fieldZipB.getText()));
      dataSet = dataSet.replaceAll("%%%city%%%",xml.utf8_encode(addressB.fieldCityB.getText()));
      dataSet = dataSet.replaceAll("%%%region%%%",xml.utf8_encode(addressB.fieldRegionB.getText()));
      dataSet = dataSet.replaceAll("%%%country%%%",selCIso);
      dataSet = dataSet.replaceAll("%%%phone%%%",xml.utf8_encode(addressB.fieldPhoneB.getText()));
      dataSet = dataSet.replaceAll("%%%mobile%%%",xml.utf8_encode(addressB.fieldMobileB.getText()));
      dataSet = dataSet.replaceAll("%%%email%%%",xml.utf8_encode(addressB.fieldEmail.getText()));

      String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd();

      PhpResult = con.MakeUrlRequest("action=UpdateOrderAddress&&xml="+xmlFile);

      if(PhpResult.equals("OK")){
        JOptionPane.showMessageDialog(addressB,"Rechungsdresse gespeichert","Rechnungsadresse editieren",JOptionPane.INFORMATION_MESSAGE);
        checkAddressWindows();
        addressB.dispose();
      }
    }

    /**
     * Calls the PHP function for creating or updating the delivery address
     */
    public void saveSalesDeliveryAddress(int addressIndex){
      SalesAddressDetails addressD = addressWindows.get(addressIndex);

      xmlClass xml = new xmlClass(0);
      int title = 0;
      String PhpResult = "";
      if(addressD.radioMisterD.isSelected()){
        title = 1;
      }else if(addressD.radioMadameD.isSelected()){
        title = 2;
      }
      int selC = addressD.comboCountriesD.getSelectedIndex();
      String selCIso = addressD.countryCodes[selC];

      String dataSet = "";

      dataSet = xml.getAddressUpdateXml();
      dataSet = dataSet.replaceAll("%%%type%%%","shipping");
      dataSet = dataSet.replaceAll("%%%saleID%%%",new Integer(addressD.SalesID).toString());
      dataSet = dataSet.replaceAll("%%%company%%%",addressD.fieldCompanyD.getText());
      dataSet = dataSet.replaceAll("%%%title%%%",new Integer(title).toString());
      dataSet = dataSet.replaceAll("%%%firstName%%%",addressD.fieldFirstnameD.getText());
      dataSet = dataSet.replaceAll("%%%lastName%%%",addressD.fieldLastnameD.getText());
      dataSet = dataSet.replaceAll("%%%street%%%",addressD.fieldStreetD.getText());
      dataSet = dataSet.replaceAll("%%%street2%%%",addressD.fieldStreet2D.getText());
      dataSet = dataSet.replaceAll("%%%street3%%%",addressD.fieldStreet3D.getText());
      dataSet = dataSet.replaceAll("%%%zip%%%",addressD.fieldZipD.getText());
      dataSet = dataSet.replaceAll("%%%city%%%",addressD.fieldCityD.getText());
      dataSet = dataSet.replaceAll("%%%region%%%",addressD.fieldRegionD.getText());
      dataSet = dataSet.replaceAll("%%%country%%%",selCIso);
      dataSet = dataSet.replaceAll("%%%phone%%%",addressD.fieldPhoneD.getText());
      dataSet = dataSet.replaceAll("%%%mobile%%%",addressD.fieldMobileD.getText());
      dataSet = dataSet.replaceAll("%%%email%%%","");

      String xmlFile = xml.utf8_encode(xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd());

      if(addressD.createAddressD==1){
        PhpResult = con.MakeUrlRequest("action=CreateOrderAddress&&xml="+xmlFile);
      }else{
        PhpResult = con.MakeUrlRequest("action=UpdateOrderAddress&&xml="+xmlFile);
      }

      if(PhpResult.equals("OK")){
        String mheader = "";
        String mwindow = "";
        if(addressD.createAddressD==1){
          mheader = "Lieferadresse eintragen";
          mwindow = "Lieferadresse eingetragen";
          addressD.createAddressD = 0;
        }else{
          mheader = "Lieferadresse editieren";
          mwindow = "Lieferadresse gespeichert";
        }

        JOptionPane.showMessageDialog(addressD,mwindow,mheader,JOptionPane.INFORMATION_MESSAGE);
        checkAddressWindows();
        addressD.dispose();
      }
    }

    /** Collects all search fields in arraySearchFields */
    public static void createSearchFieldArray(){
      arraySearchFields.add(SalesList.fieldSID);
      arraySearchFields.add(SalesList.fieldSEvent);
      arraySearchFields.add(SalesList.fieldSCity);
      arraySearchFields.add(SalesList.fieldSVenue);
      arraySearchFields.add(SalesList.fieldSCat);
      arraySearchFields.add(SalesList.fieldSDate);
      arraySearchFields.add(SalesList.fieldSCId);
      arraySearchFields.add(SalesList.fieldSCName);
      arraySearchFields.add(SalesList.fieldSCEmail);
      arraySearchFields.add(SalesList.fieldSTrackingID);
      arraySearchFields.add(SalesList.fieldSBookedOn);
      arraySearchFields.add(SalesList.fieldSBookingNo);
      arraySearchFields.add(SalesList.fieldSIDExternal);
      arraySearchFields.add(SalesList.fieldSSportsCat);
      arraySearchFields.add(SalesList.fieldSBarcode);
      arraySearchFields.add(SalesList.comboSDomain);
      arraySearchFields.add(SalesList.comboSMarketPlace);
      arraySearchFields.add(SalesList.comboSPartner);
      arraySearchFields.add(SalesList.comboSPayMode);
      arraySearchFields.add(SalesList.comboSUPSType);
      arraySearchFields.add(SalesList.comboSEventCategory);
      arraySearchFields.add(SalesList.comboSEventCountries);
      arraySearchFields.add(SalesList.comboSLanguage);
      arraySearchFields.add(SalesList.comboSMarkColor);
      arraySearchFields.add(SalesList.checkboxSNotConfirmed);
      arraySearchFields.add(SalesList.checkboxSNotPaid);
      arraySearchFields.add(SalesList.checkboxSPaid);
      arraySearchFields.add(SalesList.checkboxSNotPrinted);
      arraySearchFields.add(SalesList.checkboxSNotDelReady);
      arraySearchFields.add(SalesList.checkboxSNotReady);
      arraySearchFields.add(SalesList.checkboxSNoInventory);
      arraySearchFields.add(SalesList.checkboxSCancelRequest);
      arraySearchFields.add(SalesList.checkboxSRefundRequest);
      arraySearchFields.add(SalesList.checkboxSCharged);
      arraySearchFields.add(SalesList.checkboxSNotCharged);
      arraySearchFields.add(SalesList.checkboxSNoCancelMail);
      arraySearchFields.add(SalesList.checkboxSNoRegistrations);
      arraySearchFields.add(SalesList.checkboxSOnlyRegistrations);
      arraySearchFields.add(SalesList.checkboxSNotCancelled);
      arraySearchFields.add(SalesList.checkboxSBuyAtEbay);
      arraySearchFields.add(SalesList.checkboxSTixxer);
      arraySearchFields.add(SalesList.checkboxSPaymentRemind);
      arraySearchFields.add(SalesList.checkboxSPaymentAppeal);
      arraySearchFields.add(SalesList.checkboxSLawyerList);
      arraySearchFields.add(SalesList.checkboxSLawyerVouchers);
      arraySearchFields.add(SalesList.checkboxSLawyer);
      arraySearchFields.add(SalesList.checkboxSLawyerTransmitted);
      arraySearchFields.add(SalesList.checkboxSWithHotel);
      arraySearchFields.add(SalesList.checkboxSClientContact);
      arraySearchFields.add(SalesList.checkboxSClientContactDone);
      arraySearchFields.add(SalesList.checkboxSPriceProposal);
      arraySearchFields.add(SalesList.checkboxSMyEvents);

    }

    public static boolean checkSearchFields(){
      boolean check = false;
      for(int x=0;x<SalesList.arraySearchFields.size();x++){
        Object obj = SalesList.arraySearchFields.get(x);
        if(obj instanceof JTextField){
          JTextField field = (JTextField)obj;
          if(!field.getText().equals("")){
            check = true;
            break;
          }
        }else if(obj instanceof JDateChooser){
          JDateChooser date = (JDateChooser)obj;
          if(date.getDate()!=null){
            check = true;
            break;
          }
        }else if(obj instanceof JCheckBox){
          JCheckBox checkbox = (JCheckBox) obj;
          if(checkbox.isSelected()){
            check = true;
            break;
          }
        }else if(obj instanceof JComboBox){
          JComboBox combo = (JComboBox) obj;
          if(combo.getSelectedIndex()!=0){
            check = true;
            break;
          }
        }
      }

      return check;
    }

    /*
     * Checks, which button was pressed
     * and runs the matching action
     */
    class ButtonActionListener implements ActionListener{
      public void actionPerformed(ActionEvent e){

        switch(e.getActionCommand()){
          case "search":
            if(SalesList.buttonSearch.isEnabled()){
              SalesList.loadSalesList();
            }
          break;
          case "reset":
            if(SalesList.buttonReset.isEnabled()){
              SalesList.resetSearchFields();
            }
          break;
          case "stopEbayAssign":
            if(SalesList.buttonReset.isEnabled()){
              SalesList.stopEbayPurchaseAssignment();
            }
          break;
        }
      }
    }
}
