package valdenix;

import com.toedter.calendar.JDateChooser;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SalesList extends JPanel implements KeyListener, FocusListener {

    // <editor-fold defaultstate="collapsed" desc="defining vars">
    public static JDateChooser fieldSDate, fieldSDateTo;

    public static JTextField
            fieldSID,
            fieldSEvent,
            fieldSCity,
            fieldSVenue,
            fieldSCat,
            fieldSCId,
            fieldSCName,
            fieldSBookingNo,
            fieldSTrackingID,
            fieldSIDExternal,
            fieldSSportsCat,
            fieldSBarcode,
            fieldSCEmail,
            fieldSBookedOn;

    public static JComboBox comboSDateType,
            comboSState = new JComboBox(),
            comboSDomain,
            comboSMarketPlace,
            comboSPartner,
            comboSPayMode,
            comboSMarkColor,
            comboSUPSType,
            comboSEventCountries,
            comboSTicketType,
            comboSEventCategory,
            comboSLanguage;

    public static JCheckBox checkboxSFromTo,
            checkboxSFrom,
            checkboxSTo,
            checkboxSNotConfirmed,
            checkboxSNotPaid,
            checkboxSPaid,
            checkboxSNotPrinted,
            checkboxSNotReady,
            checkboxSCharged,
            checkboxSNotCharged,
            checkboxSNotDelReady,
            checkboxSNoInventory,
            checkboxSCancelRequest,
            checkboxSNotCancelled,
            checkboxSRefundRequest,
            checkboxSNoCancelMail,
            checkboxSNoRegistrations,
            checkboxSOnlyRegistrations,
            checkboxSQSort,
            checkboxSBuyAtEbay,
            checkboxSTixxer,
            checkboxSMarked,
            checkboxSNotMarked,
            checkboxSWithHotel,
            checkboxSPriceProposal,
            checkboxSMyEvents,
            checkboxSPaymentRemind,
            checkboxSPaymentAppeal,
            checkboxSLawyer,
            checkboxSLawyerTransmitted,
            checkboxSLawyerList,
            checkboxSLawyerVouchers;
    public static ButtonGroup buttonGroupClientContact;

    public static PhpPostConnect con = new PhpPostConnect();
    private static JLabel labelDateFrom, labelDateTo;
    private Object[][] cData;
    public static int[] countryIds;
    public ImageIcon[] saleStatesImages;
    public String[] saleStatesText;

    /**
     * Holds one id for each comboSPartner item, at the same index.
     */
    public static ArrayList<Integer> partnerIDs = new ArrayList();
    private Object[][] arrayPartner;
    public static boolean autoreload = false;
    public static ArrayList<Integer> promoterPaymentMethodIDs = new ArrayList();
    private boolean brokerMarketPlaceAccess = false;
    private static StartLoadTask task;
    // </editor-fold>

    public static void resetSearchFields() {
        fieldSID.setText("");
        fieldSEvent.setText("");
        fieldSCity.setText("");
        fieldSVenue.setText("");
        fieldSCat.setText("");
        fieldSDate.setDate(null);
        fieldSDateTo.setDate(null);
        // Index 0 is the first entry added in iniComboDateTypes.
        comboSDateType.setSelectedIndex(0);
        checkboxSFromTo.setSelected(false);
        checkboxSFrom.setSelected(false);
        checkboxSTo.setSelected(false);
        fieldSCId.setText("");
        fieldSCName.setText("");
        fieldSCEmail.setText("");
        fieldSBookedOn.setText("");
        fieldSBookingNo.setText("");
        fieldSTrackingID.setText("");
        fieldSIDExternal.setText("");
        fieldSSportsCat.setText("");
        fieldSBarcode.setText("");

        comboSDomain.setSelectedIndex(0);
        comboSMarketPlace.setSelectedIndex(0);
        comboSPartner.setSelectedIndex(0);
        comboSPayMode.setSelectedIndex(0);
        comboSMarkColor.setSelectedIndex(0);
        comboSEventCountries.setSelectedIndex(0);
        comboSTicketType.setSelectedIndex(0);
        comboSUPSType.setSelectedIndex(0);
        comboSEventCategory.setSelectedIndex(0);
        comboSLanguage.setSelectedIndex(0);

        checkboxSNotConfirmed.setSelected(false);
        checkboxSNotPaid.setSelected(false);
        checkboxSPaid.setSelected(false);
        checkboxSNotPrinted.setSelected(false);
        checkboxSNotReady.setSelected(false);
        checkboxSNotDelReady.setSelected(false);
        checkboxSNoInventory.setSelected(false);
        checkboxSCancelRequest.setSelected(false);
        checkboxSNotCancelled.setSelected(false);
        checkboxSRefundRequest.setSelected(false);
        checkboxSCharged.setSelected(false);
        checkboxSNotCharged.setSelected(false);
        checkboxSNoCancelMail.setSelected(false);
        checkboxSNoRegistrations.setSelected(false);
        checkboxSOnlyRegistrations.setSelected(false);
        checkboxSQSort.setSelected(false);
        checkboxSBuyAtEbay.setSelected(false);
        checkboxSTixxer.setSelected(false);
        checkboxSMarked.setSelected(false);
        checkboxSNotMarked.setSelected(false);
        checkboxSWithHotel.setSelected(false);
        checkboxSPriceProposal.setSelected(false);
        checkboxSMyEvents.setSelected(false);

        // Clears the client contact radio group, so no option stays selected.
        buttonGroupClientContact.clearSelection();
        checkboxSPaymentRemind.setSelected(false);
        checkboxSPaymentAppeal.setSelected(false);
        checkboxSLawyer.setSelected(false);
        checkboxSLawyerTransmitted.setSelected(false);
        checkboxSLawyerList.setSelected(false);
        checkboxSLawyerVouchers.setSelected(false);

        // Restores the same hidden date layout that iniComboDateTypes sets up.
        labelDateFrom.setVisible(false);
        labelDateTo.setText("");
        fieldSDateTo.setVisible(false);

        SalesListToolBar.buttonToggleSelectionMode.setSelected(false);

        // Auto reload is turned off here only for user id 1. For other users the toggle and the
        // autoreload flag are left as they are.
        if (ValdeNixView.userID == 1) {
            if (SalesListToolBar.buttonAutoReload.isSelected()) {
                SalesListToolBar.buttonAutoReload.setSelected(false);
                autoreload = false;
            }
        }

        // Runs last, so it sees the fields already cleared.
        setSearchArray(0);
    }

    /**
     * Click and release both call checkDateComponents. That is harmless because the method only
     * applies the current checkbox state.
     */
    private static void checkboxSFromToMouseClicked(MouseEvent evt) {//GEN-FIRST:event_checkboxSFromToMouseClicked
        checkDateComponents(0);
    }//GEN-LAST:event_checkboxSFromToMouseClicked

    private static void checkboxSFromMouseClicked(MouseEvent evt) {//GEN-FIRST:event_checkboxSFromMouseClicked
        checkDateComponents(1);
    }//GEN-LAST:event_checkboxSFromMouseClicked

    private static void checkboxSToMouseClicked(MouseEvent evt) {//GEN-FIRST:event_checkboxSToMouseClicked
        checkDateComponents(2);
    }//GEN-LAST:event_checkboxSToMouseClicked

    private static void checkboxSFromToMouseReleased(MouseEvent evt) {//GEN-FIRST:event_checkboxSFromToMouseReleased
        checkDateComponents(0);
    }//GEN-LAST:event_checkboxSFromToMouseReleased

    private static void checkboxSFromMouseReleased(MouseEvent evt) {//GEN-FIRST:event_checkboxSFromMouseReleased
        checkDateComponents(1);
    }//GEN-LAST:event_checkboxSFromMouseReleased

    private static void checkboxSToMouseReleased(MouseEvent evt) {//GEN-FIRST:event_checkboxSToMouseReleased
        checkDateComponents(2);
    }//GEN-LAST:event_checkboxSToMouseReleased

    /**
     * Keeps the three date modes mutually exclusive. Type 0 is a range that shows the second date
     * chooser, type 1 is after a date, and type 2 is up to a date. Each call only reacts to the
     * state of its own checkbox, so calling it twice with the same state gives the same result.
     */
    private static void checkDateComponents(int type) {
        switch (type) {
            case 0:
                if (checkboxSFromTo.isSelected()) {
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_from"));
                    labelDateFrom.setVisible(true);
                    labelDateTo.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_to"));
                    // Only the range mode shows the upper date chooser. The other modes hide it,
                    // but its date is left as it was.
                    fieldSDateTo.setVisible(true);
                    checkboxSFrom.setSelected(false);
                    checkboxSTo.setSelected(false);
                } else {
                    labelDateFrom.setVisible(false);
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                }
                break;
            case 1:
                if (checkboxSFrom.isSelected()) {
                    labelDateFrom.setVisible(true);
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_after"));
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                    checkboxSFromTo.setSelected(false);
                    checkboxSTo.setSelected(false);
                } else {
                    labelDateFrom.setVisible(false);
                }
                break;
            case 2:
                if (checkboxSTo.isSelected()) {
                    labelDateFrom.setVisible(true);
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/sales").getString("search_to"));
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                    checkboxSFromTo.setSelected(false);
                    checkboxSFrom.setSelected(false);
                } else {
                    labelDateFrom.setVisible(false);
                }
                break;
        }
    }

    /**
     * This pair of checkboxes is kept exclusive: selecting one clears the other. The same pattern
     * is used for the payment, lawyer and marked pairs below.
     */
    private void checkboxSNoRegistrationsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSNoRegistrationsActionPerformed
        if (checkboxSNoRegistrations.isSelected()) {
            if (checkboxSOnlyRegistrations.isSelected()) {
                checkboxSOnlyRegistrations.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSNoRegistrationsActionPerformed

    private void checkboxSOnlyRegistrationsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSOnlyRegistrationsActionPerformed
        if (checkboxSNoRegistrations.isSelected()) {
            if (checkboxSOnlyRegistrations.isSelected()) {
                checkboxSNoRegistrations.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSOnlyRegistrationsActionPerformed

    private void checkboxSPaymentRemindActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSPaymentRemindActionPerformed
        if (checkboxSPaymentRemind.isSelected()) {
            if (checkboxSPaymentAppeal.isSelected()) {
                checkboxSPaymentAppeal.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSPaymentRemindActionPerformed

    private void checkboxSPaymentAppealActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSPaymentAppealActionPerformed
        if (checkboxSPaymentRemind.isSelected()) {
            if (checkboxSPaymentAppeal.isSelected()) {
                checkboxSPaymentRemind.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSPaymentAppealActionPerformed

    private void checkboxSLawyerListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSLawyerListActionPerformed
        if (checkboxSLawyerList.isSelected()) {
            if (checkboxSLawyerVouchers.isSelected()) {
                checkboxSLawyerVouchers.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSLawyerListActionPerformed

    private void checkboxSLawyerVouchersActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSLawyerVouchersActionPerformed
        if (checkboxSLawyerList.isSelected()) {
            if (checkboxSLawyerVouchers.isSelected()) {
                checkboxSLawyerList.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSLawyerVouchersActionPerformed

    private void checkboxSMarkedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSMarkedActionPerformed
        if (checkboxSMarked.isSelected()) {
            if (checkboxSNotMarked.isSelected()) {
                checkboxSNotMarked.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSMarkedActionPerformed

    private void checkboxSNotMarkedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_checkboxSNotMarkedActionPerformed
        if (checkboxSNotMarked.isSelected()) {
            if (checkboxSMarked.isSelected()) {
                checkboxSMarked.setSelected(false);
            }
        }
    }//GEN-LAST:event_checkboxSNotMarkedActionPerformed

    private void buttonCancelSearchActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonCancelSearchActionPerformed
        // task is static and shared, so this cancels whichever load was started last. It is null
        // if no load has been started yet.
        task.cancel(true);
        task.cancelled();
    }//GEN-LAST:event_buttonCancelSearchActionPerformed

    private void iniComboDateTypes() {
        String[] dateTypes = new String[]{
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_event"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_sale"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_confirm"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_pay"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_print"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_delready"),
            ResourceBundle.getBundle("valdenix/languages/sales").getString("comboDate_send")
        };
        // Items are added in the order of dateTypes, so an index into comboSDateType matches a
        // position in that array.
        for (int x = 0; x < dateTypes.length; x++) {
            comboSDateType.addItem(dateTypes[x]);
        }
        labelDateFrom.setVisible(false);
        labelDateTo.setText("");
        fieldSDateTo.setVisible(false);
    }

    private void iniComboStates() {
        if (ValdeNixView.adminType.equals("broker")) {
            saleStatesText = new String[]{
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_open"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_unconfirmed"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_confirmed"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_paid"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_printed"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_ready"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_done"),
                ResourceBundle.getBundle("valdenix/languages/sales").getString("comboState_all")
            };

            // Parallel to saleStatesText: entry i is the icon for state i. The last state, meaning
            // all, reuses the open icon.
            String[] icons = new String[]{
                "sales_open",
                "sales_unconfirmed",
                "sales_confirm",
                "sales_paid",
                "sales_printed",
                "sales_ready",
                "sales_sent",
                "sales_open"
            };

            saleStatesImages = new ImageIcon[icons.length];
            Integer[] intArray = new Integer[icons.length];

            for (int i = 0; i < icons.length; i++) {
                intArray[i] = new Integer(i);
                saleStatesImages[i] = new ImageIcon(getClass().getResource("images/" + icons[i] + ".png"));
                if (saleStatesImages[i] != null) {
                    saleStatesImages[i].setDescription(saleStatesText[i]);
                }
            }
            // The combo is replaced rather than refilled, so anything that grabbed the earlier
            // comboSState instance keeps the old one. Its items are the Integer positions 0..n-1,
            // which the renderer uses to look up saleStatesImages and saleStatesText, so both
            // arrays must keep the same order and length as icons.
            comboSState = new JComboBox(intArray);
            ComboBoxRenderer renderer = new ComboBoxRenderer();
            comboSState.setRenderer(renderer);
            // Eight rows shows the whole broker list of eight states without scrolling.
            comboSState.setMaximumRowCount(8);
        } else {
            // Non-broker users get ten states, two more than brokers, so the same combo index can
            // mean a different state depending on adminType.
            saleStatesText = new String[]{
                "Offen",
                "Unbestätigt",
                "Bestätigt",
                "Bezahlt",
                "Gebucht",
                "Versandfertig",
                "Versandbereit",
                "Erledigt",
                "Storniert",
                "Alle"
            };

            String[] icons = new String[]{
                "sales_open",
                "sales_unconfirmed",
                "sales_confirm",
                "sales_paid",
                "sales_printed",
                "sales_ready",
                "sales_delready",
                "sales_sent",
                "sales_cancel",
                "sales_open"
            };

            saleStatesImages = new ImageIcon[icons.length];
            Integer[] intArray = new Integer[icons.length];

            for (int i = 0; i < icons.length; i++) {
                intArray[i] = new Integer(i);
                saleStatesImages[i] = new ImageIcon(getClass().getResource("images/" + icons[i] + ".png"));
                if (saleStatesImages[i] != null) {
                    saleStatesImages[i].setDescription(saleStatesText[i]);
                }
            }
            comboSState = new JComboBox(intArray);
            ComboBoxRenderer renderer = new ComboBoxRenderer();
            comboSState.setRenderer(renderer);
            // Ten rows matches the ten non-broker states.
            comboSState.setMaximumRowCount(10);
        }
    }

    private void iniComboDomains() {
        // The first combo entry is a blank choice, and domain names come from column 0 of each XML
        // row.
        xmlClass xmlD = new xmlClass(1);
        String xmlCode = con.MakeUrlRequest("action=GetAllDomains&promoterID=" + ValdeNixView.promoterID);
        Object[][] domains = xmlD.readXML(xmlCode, "Domains");
        comboSDomain.addItem("");
        for (int x = 0; x < domains.length; x++) {
            comboSDomain.addItem(domains[x][0]);
        }
    }

    private void iniComboMarketPlaces() {
        if (!ValdeNixView.adminType.equals("promoter")) {
            if (ValdeNixView.adminType.equals("broker")) {
                // A broker with at least one marketplace account gets a reduced list and returns
                // early. Every other non-promoter falls through to the full list below.
                if (!ValdeNixView.brokerEbayAccount.isEmpty() || ValdeNixView.tixxerAccountID != 0) {
                    brokerMarketPlaceAccess = true;
                    comboSMarketPlace.addItem("");
                    if (!ValdeNixView.brokerEbayAccount.isEmpty()) {
                        comboSMarketPlace.addItem("Ebay");
                        comboSMarketPlace.addItem("eBay Kleinanzeigen");
                    }
                    comboSMarketPlace.addItem("Viagogo");
                    if (ValdeNixView.tixxerAccountID != 0) {
                        comboSMarketPlace.addItem("Tixxer");
                    }
                    comboSMarketPlace.addItem("Keine");
                    // Skips the full list and its row count, so this combo keeps the default
                    // visible row count.
                    return;
                }
            }
            String[] places = new String[]{
                "",
                "Alle",
                "Ebay",
                "eBay Kleinanzeigen",
                "Tixxer",
                "WTS",
                "Getmein",
                "Seatwave",
                "Viagogo",
                "Ticketbis",
                "Stubhub",
                "Soldout",
                "GLE",
                "Scanvent",
                "App",
                "Alltickets",
                "Povami",
                "Ticketsvergleichen",
                "TicketStarter",
                "Keine"
            };

            for (int x = 0; x < places.length; x++) {
                comboSMarketPlace.addItem(places[x]);
            }
            // Twenty rows fits all twenty entries without scrolling.
            comboSMarketPlace.setMaximumRowCount(20);
        } else {
            String[] places = new String[]{
                "",
                "Alle",
                "Ebay",
                "WTS",
                "Getmein",
                "Seatwave",
                "Viagogo",
                "Stubhub",
                "Ricardo",
                "Scanvent",
                "Ticketbande",
                "Keine"
            };
            for (int x = 0; x < places.length; x++) {
                comboSMarketPlace.addItem(places[x]);
            }
            // Twelve rows fits all twelve promoter entries.
            comboSMarketPlace.setMaximumRowCount(12);
        }

    }

    /**
     * partnerIDs is kept parallel to the combo items, so the ids must be added in the same order
     * as addItem. A selected index i reads partnerIDs.get(i).
     */
    private void iniComboPartner() {
        if (ValdeNixView.adminType.equals("promoter")) {
            // Cleared first so that a second call does not leave stale ids out of step with the
            // combo.
            partnerIDs.clear();
            comboSPartner.addItem("");
            partnerIDs.add(-1);
            comboSPartner.addItem("Ticketbande"); // ticketbande
            partnerIDs.add(-2);
        } else {
            xmlClass xmlC = new xmlClass(2);
            String partner = con.MakeUrlRequest("action=GetAdminNames&type=partner");
            arrayPartner = xmlC.readXML(partner, "MessagesPartner");

            partnerIDs.clear();
            comboSPartner.addItem("");
            // The blank entry and the separator line both map to -1, so they cannot be told apart
            // by id.
            partnerIDs.add(-1);
            comboSPartner.addItem("Ohne Partner"); // no Partner
            // Fixed entries use 0 and negative ids. Ids read from the server follow them at index
            // 7 onwards.
            partnerIDs.add(0);
            comboSPartner.addItem("Alltickets"); // alltickets
            partnerIDs.add(-2);
            comboSPartner.addItem("Povami"); // povami
            partnerIDs.add(-5);
            comboSPartner.addItem("Alle Partner"); // all partner
            partnerIDs.add(-4);
            comboSPartner.addItem("Alle Portal-Seller"); // all portal seller
            partnerIDs.add(-3);
            comboSPartner.addItem(" ---------------------------"); // line
            partnerIDs.add(-1);
            for (int x = 0; x < arrayPartner.length; x++) {
                comboSPartner.addItem(arrayPartner[x][0]);
                // Column 1 must be a numeric string, or the Integer constructor throws and the
                // remaining partners are not added.
                partnerIDs.add(new Integer(arrayPartner[x][1].toString()));
            }
        }
    }

    private void iniComboPayMode() {
        comboSPayMode.addItem("");
        // Index 0 is the blank choice with id 0, and entry x from ValdeNixView then sits at index x
        // + 1. This list is never cleared here, so a second call appends a second set.
        promoterPaymentMethodIDs.add(0);
        // Loops over the id list but reads names from promoterPaymentMethods, so both lists must
        // be at least as long as the ids.
        for (int x = 0; x < ValdeNixView.promoterPaymentMethodIDs.size(); x++) {
            comboSPayMode.addItem(ValdeNixView.promoterPaymentMethods.get(x));
            promoterPaymentMethodIDs.add(ValdeNixView.promoterPaymentMethodIDs.get(x));
        }
        comboSPayMode.setPreferredSize(new Dimension(65, 20));
    }

    private void iniComboEventCountries() {
        xmlClass xmlE = new xmlClass(3);
        String xmlCode = con.MakeUrlRequest("action=GetEventCountries");
        cData = xmlE.readXML(xmlCode, "Countries");
        comboSEventCountries.addItem("");
        // One slot more than the server rows, for the trailing abroad entry. The combo starts with
        // a blank item, so combo index k (k >= 1) maps to countryIds[k - 1]. With 3 countries,
        // combo indices 1..3 map to countryIds[0..2], and index 4 maps to countryIds[3] = -1.
        countryIds = new int[cData.length + 1];
        for (int j = 0; j < cData.length; j++) {
            // Column 0 must parse as an int; a non-numeric id throws NumberFormatException and
            // leaves the combo half filled.
            int cId = Integer.parseInt(cData[j][0].toString());
            comboSEventCountries.addItem(" " + cData[j][2]);
            countryIds[j] = cId;
        }
        comboSEventCountries.addItem(" Ausland");
        // -1 marks the abroad entry, which has no country id of its own.
        countryIds[(countryIds.length - 1)] = -1;
    }


    /**
     * Any exception from loadingImage is printed and swallowed, so a failed animation does not
     * stop the caller.
     */
    private void loadGif() {
        try {
            loadingImage();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
