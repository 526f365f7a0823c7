package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class SalesList extends JPanel implements KeyListener, FocusListener {

    public static JPanel panelSalesList;
    public CopyPaste cp = new CopyPaste();
    public static JPanel panelLoading;

    public static JCheckBox checkboxSNotConfirmed;
    public static JCheckBox checkboxSNotPaid;
    public static JCheckBox checkboxSPaid;
    public static JCheckBox checkboxSNotPrinted;
    public static JCheckBox checkboxSNotDelReady;
    public static JCheckBox checkboxSNoInventory;
    public static JCheckBox checkboxSNoCancelMail;
    public static JCheckBox checkboxSNotReady;
    public static JCheckBox checkboxSCancelRequest;
    public static JCheckBox checkboxSNotCancelled;
    public static JCheckBox checkboxSRefundRequest;
    public static JCheckBox checkboxSCharged;
    public static JCheckBox checkboxSNotCharged;
    public static JCheckBox checkboxSTixxer;
    public static JCheckBox checkboxSMarked;
    public static JCheckBox checkboxSMyEvents;
    
    public static JCheckBox checkboxSClientContact;
    public static JCheckBox checkboxSClientContactDone;
    public static JCheckBox checkboxSWithHotel;
    public static JCheckBox checkboxSBuyAtEbay;
    public static JCheckBox checkboxSQSort;
    public static JCheckBox checkboxSPriceProposal;
    public static JCheckBox checkboxSPaymentRemind;
    public static JCheckBox checkboxSPaymentAppeal;
    
    public static JCheckBox checkboxSNoRegistrations;
    public static JCheckBox checkboxSOnlyRegistrations;
    
    public static JCheckBox checkboxSLawyer;
    public static JCheckBox checkboxSLawyerTransmitted;
    public static JCheckBox checkboxSLawyerList;
    public static JCheckBox checkboxSLawyerVouchers;
    
    public static JCheckBox checkboxSNotMarked;
    public static JCheckBox checkboxSFrom;
    public static JCheckBox checkboxSFromTo;
    public static JCheckBox checkboxSTo;

    public static JComboBox comboSPayMode;
    public static JComboBox comboSDateType;
    public static JComboBox comboSTicketType;
    public static JComboBox comboSUPSType;
    public static JComboBox comboSMarketPlace;
    public static JComboBox comboSLanguage;
    public static JComboBox comboSDomain;
    public static JComboBox comboSPartner;
    public static JComboBox comboSMarkColor;
    public static JComboBox comboSEventCategory;
    public static JComboBox comboSEventCountries;

    public static JTextField fieldSID;
    public static JTextField fieldSEvent;
    public static JTextField fieldSCity;
    public static JTextField fieldSVenue;
    public static JTextField fieldSCat;
    public static JDateChooser fieldSDate;
    public static JTextField fieldSCId;
    public static JTextField fieldSCName;
    public static JTextField fieldSCEmail;
    public static JTextField fieldSBookedOn;
    public static JTextField fieldSBookingNo;
    public static JTextField fieldSTrackingID;
    public static JTextField fieldSIDExternal;
    public static JTextField fieldSSportsCat;
    public static JTextField fieldSBarcode;
    public static JDateChooser fieldSDateTo;

    public static SalesListToolBar toolBar;
    public static SalesListToolBarLawyer toolBarLawyer;

    public static JPanel panelSearch;
    public static JPanel panelSales;

    public static JLabel labelAssignEbayPurchases;

    /**
     * Saved search snapshots, one per state tab (0 to 9), written by setSearchArray and read by
     * setSearchFields. Until a tab is first saved, its list is empty.
     */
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

    public static LinkedList searchArray;

    private static JButton buttonReset;
    private static JButton buttonResetLeft;

    public static JButton buttonSearch;
    public static JButton buttonSearchLeft;

    public static JComboBox comboSState = new JComboBox();

    public static JPopupMenu jPopupMenu1 = new JPopupMenu();

    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();

    /**
     * A value other than 0 keeps blinkTimer's task toggling labelAssignEbayPurchases. Setting it
     * back to 0 stops the timer on its next tick.
     */
    public static int assignEbayPurchase = 0;

    /**
     * Puts the animated loading image into panelLoading, centered. panelLoading must be created
     * before this is called. Any failure, including a missing image resource, is printed and the
     * panel stays without an image.
     */
    public void loadingImage() throws MalformedURLException {
        try {
            SalesList.panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            // The resource path is relative to this class's package, so the image must sit in
            // valdenix/images.
            ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);
            SalesList.panelLoading.add(label, BorderLayout.CENTER);
            SalesList.panelLoading.setOpaque(true);
        } catch (Exception exception) {
            System.out.println(exception);
        }
    }

    /**
     * Starts a load for the current state filter. For certain states the search fields must
     * contain something first. For a broker that is index 7, for a promoter index 9, and for other
     * admin types index 0 or 9. In those states an empty search shows an error dialog and does not
     * load. All other states load at once.
     */
    public static void loadSalesList() {
        switch (ValdeNixView.adminType) {
            case "broker":
                if (SalesList.comboSState.getSelectedIndex() == 7) {
                    if (SalesList.checkSearchFields()) {
                        SalesList.startLoad();
                    } else {
                        // The broker message comes from the resource bundles, while the other
                        // branches use fixed German text.
                        JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                                ResourceBundle.getBundle("valdenix/languages/sales").getString("optionpane_error_searchoption"),
                                ResourceBundle.getBundle("valdenix/languages/default").getString("error"),
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    SalesList.startLoad();
                }
                break;
            case "promoter":
                if (SalesList.comboSState.getSelectedIndex() == 9) {
                    if (SalesList.checkSearchFields()) {
                        SalesList.startLoad();
                    } else {
                        JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                                "Bitte mindestens eine Suchoption angeben!",
                                "Fehler",
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    SalesList.startLoad();
                }
                break;
            default:
                // Index 9 means different things here and in the broker branch, because the
                // combo's entries depend on the admin type.
                if (SalesList.comboSState.getSelectedIndex() == 0 || SalesList.comboSState.getSelectedIndex() == 9) {
                    if (SalesList.checkSearchFields()) {
                        SalesList.startLoad();
                    } else {
                        JOptionPane.showMessageDialog(ValdeNixView.thisFrame,
                                "Bitte mindestens eine Suchoption angeben!",
                                "Fehler",
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    SalesList.startLoad();
                }
                break;
        }
    }

    /**
     * Applies the same cursor to every part of the sales view, usually a wait cursor during
     * loading and the default cursor afterwards. Lawyers get the lawyer toolbar. Everyone else
     * gets the normal toolbar plus the dynamic toolbar panel of ValdeNixView.salesList, which must
     * already exist.
     */
    public static void loadCursor(Cursor c) {
        SalesList.panelSalesList.setCursor(c);
        SalesList.panelSearch.setCursor(c);
        SalesList.panelSales.setCursor(c);
        if (ValdeNixView.adminType.equals("lawyer")) {
            SalesList.toolBarLawyer.setCursor(c);
        } else {
            SalesList.toolBar.setCursor(c);
            ValdeNixView.salesList.dynToolBarPanel.setCursor(c);
        }
        SalesTableClass.table.setCursor(c);
    }

    /**
     * Shows the loading panel and disables every search input and button while a list is loading.
     * activateComponents mirrors this list, so a new search component must be added to both.
     */
    public static void deactivateComponents() {
        SalesList.panelLoading.setVisible(true);
        SalesList.fieldSID.setEnabled(false);
        SalesList.fieldSEvent.setEnabled(false);
        SalesList.fieldSCity.setEnabled(false);
        SalesList.fieldSVenue.setEnabled(false);
        SalesList.fieldSCat.setEnabled(false);
        SalesList.comboSDateType.setEnabled(false);
        SalesList.fieldSDate.setEnabled(false);
        SalesList.fieldSDateTo.setEnabled(false);
        SalesList.checkboxSFromTo.setEnabled(false);
        SalesList.checkboxSFrom.setEnabled(false);
        SalesList.checkboxSTo.setEnabled(false);
        SalesList.fieldSCId.setEnabled(false);
        SalesList.fieldSCName.setEnabled(false);
        SalesList.fieldSCEmail.setEnabled(false);
        SalesList.fieldSBookedOn.setEnabled(false);
        SalesList.fieldSBookingNo.setEnabled(false);
        SalesList.fieldSTrackingID.setEnabled(false);
        SalesList.fieldSIDExternal.setEnabled(false);
        
        SalesList.fieldSSportsCat.setEnabled(false);
        SalesList.fieldSBarcode.setEnabled(false);
        
        SalesList.comboSDomain.setEnabled(false);
        SalesList.comboSMarketPlace.setEnabled(false);
        SalesList.comboSPartner.setEnabled(false);
        SalesList.comboSPayMode.setEnabled(false);
        SalesList.comboSEventCountries.setEnabled(false);
        SalesList.comboSTicketType.setEnabled(false);
        SalesList.comboSUPSType.setEnabled(false);
        SalesList.comboSEventCategory.setEnabled(false);
        SalesList.comboSLanguage.setEnabled(false);
        SalesList.comboSMarkColor.setEnabled(false);
        SalesList.checkboxSNotConfirmed.setEnabled(false);
        SalesList.checkboxSNotPaid.setEnabled(false);
        SalesList.checkboxSPaid.setEnabled(false);
        SalesList.checkboxSNotPrinted.setEnabled(false);
        SalesList.checkboxSNotReady.setEnabled(false);
        SalesList.checkboxSNotDelReady.setEnabled(false);
        SalesList.checkboxSNoInventory.setEnabled(false);

        SalesList.checkboxSCancelRequest.setEnabled(false);
        SalesList.checkboxSNotCancelled.setEnabled(false);
        SalesList.checkboxSRefundRequest.setEnabled(false);
        SalesList.checkboxSCharged.setEnabled(false);
        SalesList.checkboxSNotCharged.setEnabled(false);
        SalesList.checkboxSNoCancelMail.setEnabled(false);
        
        SalesList.checkboxSNoRegistrations.setEnabled(false);
        SalesList.checkboxSOnlyRegistrations.setEnabled(false);
        
        SalesList.checkboxSQSort.setEnabled(false);
        SalesList.checkboxSBuyAtEbay.setEnabled(false);

        SalesList.checkboxSTixxer.setEnabled(false);
        SalesList.checkboxSMarked.setEnabled(false);

        SalesList.checkboxSNotMarked.setEnabled(false);

        SalesList.checkboxSWithHotel.setEnabled(false);
        
        SalesList.checkboxSClientContact.setEnabled(false);
        SalesList.checkboxSClientContactDone.setEnabled(false);
        SalesList.checkboxSPriceProposal.setEnabled(false);
        SalesList.checkboxSMyEvents.setEnabled(false);
        SalesList.checkboxSPaymentRemind.setEnabled(false);
        SalesList.checkboxSPaymentAppeal.setEnabled(false);
        SalesList.checkboxSLawyer.setEnabled(false);
        SalesList.checkboxSLawyerTransmitted.setEnabled(false);
        SalesList.checkboxSLawyerList.setEnabled(false);
        SalesList.checkboxSLawyerVouchers.setEnabled(false);

        // Only the toolbar that matches the admin type is toggled, the same split as in
        // loadCursor.
        if (ValdeNixView.adminType.equals("lawyer")) {
            SalesListToolBarLawyer.toggleButtons(false);
        } else {
            SalesListToolBar.toggleButtons(false);
        }

        // The header checkbox is a renderer component, so it is revalidated and repainted to make
        // the disabled state visible in the table header.
        SalesTableClass.checkBoxHeader.rendererComponent.setEnabled(false);
        SalesTableClass.checkBoxHeader.rendererComponent.revalidate();
        SalesTableClass.checkBoxHeader.rendererComponent.repaint();

        SalesList.comboSState.setEnabled(false);

        SalesList.buttonSearch.setEnabled(false);
        SalesList.buttonReset.setEnabled(false);
        SalesList.buttonSearchLeft.setEnabled(false);
        SalesList.buttonResetLeft.setEnabled(false);

        ValdeNixView.textStatusBar.setVisible(true);
        // The status text is taken from the sales bundle so it follows the chosen language.
        ValdeNixView.textStatusBar.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("loading_list"));
    }

    /**
     * Reverses deactivateComponents: it hides the loading panel and re-enables the same search
     * inputs and buttons.
     */
    public static void activateComponents() {
        SalesList.panelLoading.setVisible(false);
        SalesList.fieldSID.setEnabled(true);
        SalesList.fieldSEvent.setEnabled(true);
        SalesList.fieldSCity.setEnabled(true);
        SalesList.fieldSVenue.setEnabled(true);
        SalesList.fieldSCat.setEnabled(true);
        SalesList.comboSDateType.setEnabled(true);
        SalesList.fieldSDate.setEnabled(true);
        SalesList.fieldSDateTo.setEnabled(true);
        SalesList.checkboxSFromTo.setEnabled(true);
        SalesList.checkboxSFrom.setEnabled(true);
        SalesList.checkboxSTo.setEnabled(true);
        SalesList.fieldSCId.setEnabled(true);
        SalesList.fieldSCName.setEnabled(true);
        SalesList.fieldSCEmail.setEnabled(true);
        SalesList.fieldSBookedOn.setEnabled(true);
        SalesList.fieldSBookingNo.setEnabled(true);
        SalesList.fieldSTrackingID.setEnabled(true);
        SalesList.fieldSIDExternal.setEnabled(true);
        
        SalesList.fieldSSportsCat.setEnabled(true);
        SalesList.fieldSBarcode.setEnabled(true);
        
        SalesList.comboSDomain.setEnabled(true);
        SalesList.comboSMarketPlace.setEnabled(true);
        SalesList.comboSPartner.setEnabled(true);
        SalesList.comboSPayMode.setEnabled(true);
        SalesList.comboSEventCountries.setEnabled(true);
        SalesList.comboSTicketType.setEnabled(true);
        SalesList.comboSUPSType.setEnabled(true);
        SalesList.comboSEventCategory.setEnabled(true);
        SalesList.comboSLanguage.setEnabled(true);
        SalesList.comboSMarkColor.setEnabled(true);
        SalesList.checkboxSNotConfirmed.setEnabled(true);
        SalesList.checkboxSNotPaid.setEnabled(true);
        SalesList.checkboxSPaid.setEnabled(true);
        SalesList.checkboxSNotPrinted.setEnabled(true);
        SalesList.checkboxSNotReady.setEnabled(true);
        SalesList.checkboxSNotDelReady.setEnabled(true);
        SalesList.checkboxSNoInventory.setEnabled(true);

        SalesList.checkboxSCancelRequest.setEnabled(true);
        SalesList.checkboxSNotCancelled.setEnabled(true);
        SalesList.checkboxSRefundRequest.setEnabled(true);
        SalesList.checkboxSCharged.setEnabled(true);
        SalesList.checkboxSNotCharged.setEnabled(true);
        SalesList.checkboxSNoCancelMail.setEnabled(true);
        
        SalesList.checkboxSNoRegistrations.setEnabled(true);
        SalesList.checkboxSOnlyRegistrations.setEnabled(true);
        
        SalesList.checkboxSQSort.setEnabled(true);
        SalesList.checkboxSBuyAtEbay.setEnabled(true);

        SalesList.checkboxSTixxer.setEnabled(true);
        SalesList.checkboxSMarked.setEnabled(true);

        SalesList.checkboxSNotMarked.setEnabled(true);

        SalesList.checkboxSWithHotel.setEnabled(true);
        
        SalesList.checkboxSClientContact.setEnabled(true);
        SalesList.checkboxSClientContactDone.setEnabled(true);
        SalesList.checkboxSPriceProposal.setEnabled(true);
        SalesList.checkboxSMyEvents.setEnabled(true);
        SalesList.checkboxSPaymentRemind.setEnabled(true);
        SalesList.checkboxSPaymentAppeal.setEnabled(true);
        SalesList.checkboxSLawyer.setEnabled(true);
        SalesList.checkboxSLawyerTransmitted.setEnabled(true);
        SalesList.checkboxSLawyerList.setEnabled(true);
        SalesList.checkboxSLawyerVouchers.setEnabled(true);

        SalesTableClass.checkBoxHeader.rendererComponent.setEnabled(true);
        SalesTableClass.checkBoxHeader.rendererComponent.revalidate();
        SalesTableClass.checkBoxHeader.rendererComponent.repaint();

        SalesList.comboSState.setEnabled(true);

        SalesList.buttonSearch.setEnabled(true);
        SalesList.buttonReset.setEnabled(true);
        SalesList.buttonSearchLeft.setEnabled(true);
        SalesList.buttonResetLeft.setEnabled(true);

        // The status bar stays visible and keeps its last text.
        ValdeNixView.textStatusBar.setVisible(true);
    }

    /**
     * Takes a snapshot of the search fields and stores it as the saved state for tab 0 to 9. Each
     * call builds a new list, so snapshots saved for different tabs never share one list. Any
     * other tab value builds the list but stores it nowhere.
     */
    public static void setSearchArray(int tab) {
        // The order below is the contract with setSearchFields, which reads entries by position:
        // 0-4 text fields, 5 date type index as an Integer, 6-7 Date or null, 8-10 Booleans, 11
        // name, 12 email. Adding or reordering an entry means changing both methods.
        searchArray = new LinkedList();
        searchArray.add(SalesList.fieldSID.getText());
        searchArray.add(SalesList.fieldSEvent.getText());
        searchArray.add(SalesList.fieldSCity.getText());
        searchArray.add(SalesList.fieldSVenue.getText());
        searchArray.add(SalesList.fieldSCat.getText());
        searchArray.add(SalesList.comboSDateType.getSelectedIndex());
        searchArray.add(SalesList.fieldSDate.getDate());
        searchArray.add(SalesList.fieldSDateTo.getDate());
        searchArray.add(SalesList.checkboxSFromTo.isSelected());
        searchArray.add(SalesList.checkboxSFrom.isSelected());
        searchArray.add(SalesList.checkboxSTo.isSelected());
        searchArray.add(SalesList.fieldSCName.getText());
        searchArray.add(SalesList.fieldSCEmail.getText());
        switch (tab) {
            case 0:
                SalesList.stc = searchArray;
                break;
            case 1:
                SalesList.stcNc = searchArray;
                break;
            case 2:
                SalesList.stcC = searchArray;
                break;
            case 3:
                SalesList.stcP = searchArray;
                break;
            case 4:
                SalesList.stcPr = searchArray;
                break;
            case 5:
                SalesList.stcR = searchArray;
                break;
            case 6:
                SalesList.stcA = searchArray;
                break;
            case 7:
                SalesList.stcE = searchArray;
                break;
            case 8:
                SalesList.stcPa = searchArray;
                break;
            case 9:
                SalesList.stcRg = searchArray;
                break;
            default:
                break;
        }
    }

    public static LinkedList searchArrayRead;

    /**
     * Restores the search fields from the snapshot saved for the given tab. Tab 10 is skipped
     * entirely, so the fields keep whatever they currently show. For tabs 0 to 9, that tab's list
     * must already hold all 13 entries from setSearchArray. The initial empty lists would make
     * get(0) throw IndexOutOfBoundsException.
     */
    public static void setSearchFields(int tab) {
        if (tab != 10) {
            // If the tab falls through to default, this empty list is what gets read, and the
            // get(0) below throws.
            SalesList.searchArrayRead = new LinkedList();
            switch (tab) {
                case 0:
                    SalesList.searchArrayRead = SalesList.stc;
                    break;
                case 1:
                    SalesList.searchArrayRead = SalesList.stcNc;
                    break;
                case 2:
                    SalesList.searchArrayRead = SalesList.stcC;
                    break;
                case 3:
                    SalesList.searchArrayRead = SalesList.stcP;
                    break;
                case 4:
                    SalesList.searchArrayRead = SalesList.stcPr;
                    break;
                case 5:
                    SalesList.searchArrayRead = SalesList.stcR;
                    break;
                case 6:
                    SalesList.searchArrayRead = SalesList.stcA;
                    break;
                case 7:
                    SalesList.searchArrayRead = SalesList.stcE;
                    break;
                case 8:
                    SalesList.searchArrayRead = SalesList.stcPa;
                    break;
                case 9:
                    SalesList.searchArrayRead = SalesList.stcRg;
                    break;
                default:
                    break;
            }
            SalesList.fieldSID.setText((String) searchArrayRead.get(0));
            SalesList.fieldSEvent.setText((String) searchArrayRead.get(1));
            SalesList.fieldSCity.setText((String) searchArrayRead.get(2));
            SalesList.fieldSVenue.setText((String) searchArrayRead.get(3));
            SalesList.fieldSCat.setText((String) searchArrayRead.get(4));
            // The cast unboxes the Integer stored by setSearchArray. A null or non-Integer entry
            // throws here.
            SalesList.comboSDateType.setSelectedIndex((int) searchArrayRead.get(5));

            // Formatting and parsing back with "dd.MM.yy" drops the time of day and keeps only the
            // calendar day. For example, 14:30 on a given day comes back as 00:00 on that day. The
            // two-digit year is resolved by SimpleDateFormat's default century window.
            DateFormat formatter = new SimpleDateFormat("dd.MM.yy");
            try {
                // A null date stays null, which clears the chooser, instead of being passed to
                // format, which would fail on null.
                if (searchArrayRead.get(6) != null) {
                    String dateString = formatter.format(searchArrayRead.get(6));
                    Date date = formatter.parse(dateString);
                    SalesList.fieldSDate.setDate(date);
                } else {
                    SalesList.fieldSDate.setDate(null);
                }
                if (searchArrayRead.get(7) != null) {
                    String dateStringTo = formatter.format(searchArrayRead.get(7));
                    Date dateTo = formatter.parse(dateStringTo);
                    SalesList.fieldSDateTo.setDate(dateTo);
                } else {
                    SalesList.fieldSDateTo.setDate(null);
                }
            } catch (ParseException e) {
                System.out.println("Exception :" + e);
            }

            // Each checkbox is set and then checkDateComponents is called with its own index (0 =
            // from-to, 1 = from, 2 = to). Keeping the calls paired in this order lets each
            // checkbox's effect on the date components be applied before the next one is set.
            SalesList.checkboxSFromTo.setSelected((boolean) searchArrayRead.get(8));
            SalesList.checkDateComponents(0);
            SalesList.checkboxSFrom.setSelected((boolean) searchArrayRead.get(9));
            SalesList.checkDateComponents(1);
            SalesList.checkboxSTo.setSelected((boolean) searchArrayRead.get(10));
            SalesList.checkDateComponents(2);

            SalesList.fieldSCName.setText((String) searchArrayRead.get(11));
            SalesList.fieldSCEmail.setText((String) searchArrayRead.get(12));
        }
    }

    /**
     * Connects the copy and paste popup menu to the text fields listed below. The date choosers
     * and combos are not included.
     */
    private void jbInit() throws Exception {
        Object[] arrayFields = new Object[]{
            fieldSID,
            fieldSEvent,
            fieldSCity,
            fieldSVenue,
            fieldSCat,
            fieldSCId,
            fieldSCName,
            fieldSCEmail,
            fieldSTrackingID,
            fieldSBookedOn,
            fieldSBookingNo,
            fieldSIDExternal};

        // Passed through unchanged to cpInit. All three entries are 1.
        final int[] active = new int[]{1, 1, 1};

        // An exception from cpInit is ignored, so the fields simply go without the popup menu.
        try {
            cp.cpInit(arrayFields, jPopupMenu1, jMenuItem1, jMenuItem2, jMenuItem3, active);
        } catch (Exception e) {
        }
    }

    // Toggles the label every second until assignEbayPurchase is reset to 0
    public static void blinkTimer() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The timer ends itself on the first tick after assignEbayPurchase becomes 0. The
                // label stays in whichever visibility it had on the last toggle.
                if (assignEbayPurchase == 0) {
                    timer.cancel();
                } else {
                    SalesList.blink();
                }
            }
        };
        timer.scheduleAtFixedRate(task, 0, 1000);
    }

    /**
     * Flips the label's visibility, so two calls return it to its original state.
     */
    public static void blink() {
        if (SalesList.labelAssignEbayPurchases.isVisible()) {
            SalesList.labelAssignEbayPurchases.setVisible(false);
        } else {
            SalesList.labelAssignEbayPurchases.setVisible(true);
        }
    }
}
