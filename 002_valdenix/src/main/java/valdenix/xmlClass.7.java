package valdenix;

import java.awt.Color;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JLabel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import valdenix.WTS.WTSMappingCitiesTableClass;
import valdenix.WTS.WTSMappingPerformersTableClass;
import valdenix.WTS.WTSMappingSportsCatsTableClass;
import valdenix.WTS.WTSMappingSportsMatchesTableClass;
import valdenix.WTS.WTSMappingVenuesTableClass;

public class xmlClass {
    
    private int size;
    private Object data[][];
    private List list;
    private String child;
    public int sTable, secondDim;
    private Color lightGrey = new Color(15789550);
    private Color white = Color.white;
    private Color cycleColor;
    private Color lightGreen = new Color(11991736);
    private Color lightRed = new Color(16563645);
    private double googleAdsCosts = 0;
    private double googleAdsRevenue = 0;

    // Returns a generated table
    public Object[][] readXML(String xmlCode, String type) {
        
        // The parser is configured before any input is read so that the XML cannot pull in
        // external general entities, external parameter entities or an external DTD; only the text
        // passed in is parsed.
        SAXBuilder sxbuild = new SAXBuilder();
        sxbuild.setFeature("http://xml.org/sax/features/external-general-entities", false);
        sxbuild.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        sxbuild.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        String xml = xmlCode;
        
        try {
            StringReader reader = new StringReader(xml);
            Document doc = sxbuild.build(reader);
            Element root = doc.getRootElement();
            
            // Name of the child elements holding the rows
            switch (type) {
                case "Login":
                case "UserData": child = "UserData"; break;
                case "Tickets":
                case "TicketsInventory": child = "TixExport"; break;
                case "Categories": child = "CatExport"; break;
                case "EventSearch": child = "Event"; break;
                case "EventSearchForCopyTickets": child = "Event"; break;
                case "PerformerSearch": child = "Performer"; break;
                case "Cities": child = "City"; break;
                case "Venues": child = "Venue"; break;
                case "VenueMaps":
                case "VenueMapsByEventID":
                case "VenueMapsByEventIDForEbayAuction": child = "VenueMap"; break;
                case "EditEvent": child = "Event"; break;
                case "ChildCategories":
                case "ChildCategoriesWithActive": child = "ChildCategory"; break;
                case "GrandchildCategories":
                case "GrandchildCategoriesWithActive": child = "GrandchildCategory"; break;
                case "Teams": child = "SportsTeams"; break;
                case "Images": child = "Images"; break;
                case "TextTickets": child = "TextTickets"; break;
                case "GetPerformerData": child = "Performer"; break;
                case "Sales": child = "Sale"; break;
                case "SalesAddress": child = "Address"; break;
                case "Countries": child = "Country"; break;
                case "SaleStats": child = "Sale"; break;
                case "SaleStatsSum": child = "Sum"; break;
                case "ShippingModes": child = "ShippingModesExport"; break;
                case "EventData": child = "Event"; break;
                case "MessagesInbox":
                case "MessagesToDo":
                case "MessagesSent":
                case "MessagesDeleted":
                case "MessageReply": child = "Message"; break;
                case "MessagesAdmins":
                case "MessagesPartner": child = "Admins"; break;
                case "SalesEditTicketCats": child = "Categories"; break;
                case "TicketEditData": child = "TicketEditData"; break;
                case "CityList": child = "Cities"; break;
                case "VenuesByCity": child = "Venues"; break;
                case "VenueData": child = "VenueData"; break;
                case "VenueMapsByVenue": child = "VenueMapsByVenue"; break;
                case "VenueMapPics": child = "VenueMapPics"; break;
                case "GetAllDefaultCategories":
                case "GetDefaultCategoryByID":
                case "DefaultCatsByEventID":
                case "GetAllDefaultCategoriesForTable":
                case "GetAllDefaultCategoriesForCopyTicket":
                case "SearchDefaultCategories": child = "DefaultCategories"; break;
                case "GetFreeCategoryByID": child = "FreeCategories"; break;
                case "GetBlocksByVenueMapID": child = "VenueMapBlocks"; break;
                case "ConnectedPerformer": child = "ConnectedPerformer"; break;
                case "CategoriesReal": child = "Category"; break;
                case "InventoryPrices": child = "CategoryPrice"; break;
                case "EditVenueBlockDataByEventID": child = "MapData"; break;
                case "GetVenueMapsWithBlocks": child = "VenueMapsWithBlocks"; break;
                case "InventoryEditData": child = "InventoryEditData"; break;
                case "GetInventoryTicketArray": child = "InventoryAssignTickets"; break;
                case "GetAssignedTicketsBySalesID": child = "TicketAssignments"; break;
                case "GetPerformerEditCategoryData": child = "Categories"; break;
                case "PerformerTexts": child = "PerformerTexts"; break;
                case "Patrons": child = "Patrons"; break;
                case "EventPreseller": child = "Seller"; break;
                case "TrackingIDsResult": child = "TrackIDsResult"; break;
                case "UPSLabels": child = "UPSResult"; break;
                case "UserRights": child = "UserRights"; break;
                case "BrokerProvisions": child = "BrokerProvision"; break;
                case "CategoryTexts": child = "CategoryTexts"; break;
                case "AllTeams": child = "Teams"; break;
                case "EbayAuctions": child = "Ebay"; break;
                case "RicardoArticles": child = "RicardoArticles"; break;
                case "GetVenueMapsWithDefCats": child = "VenueMapsWithDefCats"; break;
                case "Homeboxes": child = "Homebox"; break;
                case "HomeboxesPerformers": child = "Performer"; break;
                case "CopyTicketsData": child = "CopyTicketData"; break;
                case "HomeVenueData": child = "HomeVenueData"; break;
                case "WTSMappingPerformers": child = "Performers"; break;
                case "WTSMappingCities": child = "Cities"; break;
                case "WTSMappingVenues": child = "Venues"; break;
                case "WTSMappingSportsMatches": child = "SportsEvents"; break;
                case "WTSMappingSportsCats": child = "SportsCats"; break;
                case "WTSMappingLiveSearch": child = "WTSLiveData"; break;
                case "Domains": child = "Domains"; break;
                case "SoldoutTickets": child = "SoldoutData"; break;
                case "InventoryTicketStats": child = "InventoryTicketStats"; break;
                case "EbayAccounts": child = "EbayAccount"; break;
                case "VenuesAndCities": child = "VenuesAndCities"; break;
                case "PromoterAccounts": child = "PromoterAccount"; break;
                case "TopPerformers": child = "TopPerformers"; break;
                case "GetTicketSellers":
                case "GetTicketSellersForCombo": child = "TicketSellers"; break;
                case "GetTicketPurchases": child = "TicketPurchases"; break;
                case "GetSalesListSellerLinks": child = "SellerLinks"; break;
                case "TicketOptions": child = "TicketOptions"; break;
                case "SupportInbox": child = "SupportInbox"; break;
                case "SupportFillins": child = "SupportFillins"; break;
                case "SupportInboxUpdate": child = "SupportInboxUpdate"; break;
                case "AdminNames": child = "AdminNames"; break;
                case "SupportAttachements": child = "SupportAttachements"; break;
                case "SupportRepliesFromServer": child = "SupportRepliesFromServer"; break;
                case "SupportReplies": child = "SupportReplies"; break;
                case "SupportFillinsFromServer": child = "SupportFillinsFromServer"; break;
                case "AllticketsBillData": child = "AllticketsBillData"; break;
                case "ShippingMethods":
                case "ShippingMethodEditData": child = "ShippingMethods"; break;
                case "GetSearchRequests": child = "SearchRequests"; break;
                case "GetInventoryVsSalesOverview": child = "InventoryVsSalesOverview"; break;
                case "NewsletterMails": child = "NewsletterUsers"; break;
                case "Newsletter":
                case "NewsletterArchive":
                case "NewsletterEdit": child = "Newsletter"; break;
                case "FAQsCategories":
                case "FAQsCategoriesEdit":
                case "FAQsCategoriesForQuestions": child = "FAQsCategories"; break;
                case "FAQs":
                case "FAQsEdit": child = "FAQs"; break;
                case "PromoterPaymentMethods": child = "PromoterPaymentMethods"; break;
                case "VirtualTicketsForAddingConnection": child = "VirtualTicketsForAddingConnection"; break;
                case "PromoterPerformerImageSourceInfos": child = "PromoterPerformerImageSourceInfo"; break;
                case "PromoterTeamImageSourceInfos": child = "PromoterTeamImageSourceInfo"; break;
                case "CurrencyRates": child = "CurrencyRates"; break;
                case "PaymentMethods":
                case "PaymentMethodEditData": child = "PaymentMethods"; break;
                case "SearchForCustomerForNewSale": child = "UserSearchResult"; break;
                case "GetAssignedCatsForVenueMapSections": child = "AssignedCatsForVenueMapSections"; break;
                case "GetVenueMapsWithAssignedSections": child = "VenueMapsWithAssignedSections"; break;
                case "WebsiteLanguages": child = "File"; break;
                case "HomeboxesVenues": child = "HomeboxVenues"; break;
                case "LogsOfUsers": child = "LogsOfUsers"; break;
                case "LogActions": child = "LogActions"; break;
                case "FinancialSaleStats": child = "FinancialSaleStats"; break;
                case "InventoryOverviewSummary": child = "InventoryOverview"; break;
                case "EventimToolData": child = "EventimToolData"; break;
                case "EventimToolEditData": child = "EventimToolEditData"; break;
                case "GetChangeLogsByVersionAndPromoterID": child = "GetChangeLogsByVersionAndPromoterID"; break;
                case "GetAllChangeLogsByPromoterID": child = "GetAllChangeLogsByPromoterID"; break;
                case "SportsTeamsDescriptions": child = "GetSportsTeamsDescriptions"; break;
                case "EventsForCSVImport": child = "EventsForCSVImport"; break;
                case "GetBietfuchsAuctionsBySalesID": child = "GetBietfuchsAuctionsBySalesID"; break;
                case "GetBietfuchsAuctionData": child = "GetBietfuchsAuctionData"; break;
                case "Hotels": child = "Hotels"; break;
                case "HotelData": child = "HotelData"; break;
                case "HotelOffers": child = "HotelOffers"; break;
                case "HotelOfferData": child = "HotelOfferData"; break;
                case "HotelsByCity": child = "HotelsByCity"; break;
                case "HotelBookings": child = "HotelBookings"; break;
                case "ScanVentPerformers": child = "ScanVentPerformers"; break;
                case "ScanVentCities": child = "ScanVentCities"; break;
                case "ScanVentVenues": child = "ScanVentVenues"; break;
                case "ScanVentCategories": child = "ScanVentCategories"; break;
                case "GetTicketPriceChangeLogs": child = "TicketPriceChangeLogs"; break;
                default: break;
            }
            
            // Find children in list
            list = root.getChildren(child);
            
            // Number of rows
            size = (list.size());
            
            // Create new table
            data = getDimObject(size, secondDim);
            
            Iterator i = list.iterator();

            // Global data
            if (type.equals("Sales") && sTable == 1) {
                SalesTableClass.saleStates = new int[size];
                SalesTableClass.notes = new int[size];
                SalesTableClass.maps = new String[size];
                SalesTableClass.websites = new String[size];
                SalesTableClass.notesText = new String[size];
                SalesTableClass.mark = new String[size];
                SalesTableClass.inventory = new int[size];
                SalesTableClass.multipleSales = new int[size];
                SalesTableClass.userIDs = new String[size];
                SalesTableClass.eventInfos = new int[size];
                SalesTableClass.eventDates = new String[size];
                SalesTableClass.saleDates = new String[size];
                SalesTableClass.externalIDs = new String[size];
                SalesTableClass.priceInfos = new String[size];
                SalesTableClass.bookingInfos = new String[size];
                SalesTableClass.paid = new int[size];
                SalesTableClass.eventIDs = new int[size];
                SalesTableClass.inventoryTickets.clear();
                SalesTableClass.sellerLinks.clear();
                SalesTableClass.ticketIDs.clear();
                SalesTableClass.purchaseIDs.clear();
                SalesTableClass.partnerNames.clear();
                SalesTableClass.generatedUPS.clear();
                SalesTableClass.shippingIDs.clear();
                SalesTableClass.manualOrder.clear();
                SalesTableClass.buyAtEbay.clear();
                SalesTableClass.tixxer.clear();
                SalesTableClass.payModeToolTips.clear();
                SalesTableClass.tbType.clear();
                SalesTableClass.isPromoterPartnerSale.clear();
                SalesTableClass.isMarkedForRating.clear();
                SalesTableClass.hasBietfuchsAuctions.clear();
                SalesTableClass.isScanvent.clear();
                SalesTableClass.hotelIDs.clear();
                SalesTableClass.isPriceProposal.clear();
                SalesTableClass.hasUnpaidCategoryUpgrade.clear();
                SalesTableClass.blockedForBrokerPayoff.clear();
                SalesTableClass.isEbayTopArticle.clear();
                SalesTableClass.trustpilotMailBlocked.clear();
            } if (type.equals("EbayPurchases")) {
                EbayPurchasesTableClass.states = new int[size];
                EbayPurchasesTableClass.notes = new int[size];
                EbayPurchasesTableClass.notesText = new String[size];
                EbayPurchasesTableClass.rating = new int[size];
                EbayPurchasesTableClass.ticketState = new int[size];
                EbayPurchasesTableClass.ebayAccounts.clear();
                EbayPurchasesTableClass.ebayers.clear();
                EbayPurchasesTableClass.multipleSales.clear();
            } if (type.equals("Tickets")) {
                TicketsTableClass.liveStatus = new int[size];
                TicketsTableClass.ticketTypes = new int[size];
                TicketsTableClass.catInfos.clear();
                TicketsTableClass.sellerNames.clear();
                TicketsTableClass.sellerIDs.clear();
                TicketsTableClass.ignoreNoInventory.clear();
                TicketsTableClass.connectionIDs.clear();
                TicketsTableClass.isPartner.clear();
                TicketsTableClass.eventIDs.clear();
                TicketsTableClass.sellerLinks.clear();
                TicketsTableClass.isPromoterOwner.clear();
                TicketsTableClass.optionsToolTips.clear();
                TicketsTableClass.performerAdds.clear();
                TicketsTableClass.tixxer.clear();
                TicketsTableClass.tixxerActive.clear();
            } if (type.equals("TicketsInventory")) {
                TicketsInventoryTableClass.eventIDs = new int[size];
                TicketsInventoryTableClass.ebay.clear();
                TicketsInventoryTableClass.ebayActive.clear();
                TicketsInventoryTableClass.ebayLink.clear();
                TicketsInventoryTableClass.ricardo.clear();
                TicketsInventoryTableClass.ricardoActive.clear();
                TicketsInventoryTableClass.tixxer.clear();
                TicketsInventoryTableClass.tixxerActive.clear();
                TicketsInventoryTableClass.connectionIDs.clear();
                TicketsInventoryTableClass.sellerNames.clear();
                TicketsInventoryTableClass.sellerIDs.clear();
                TicketsInventoryTableClass.isPartner.clear();
                TicketsInventoryTableClass.purchaseState.clear();
                TicketsInventoryTableClass.isEbayDummy.clear();
                TicketsInventoryTableClass.eTix.clear();
                TicketsInventoryTableClass.notes = new int[size];
                TicketsInventoryTableClass.notesText.clear();
                TicketsInventoryTableClass.purchasePrice.clear();
                TicketsInventoryTableClass.cancelled.clear();
                TicketsInventoryTableClass.deleted.clear();
            } if (type.equals("EventData")) {
                EventsTableClass.hasTickets = new int[size];
                EventsTableClass.eventID = new int[size];
                EventsTableClass.hasConnection = new int[size];
                EventsTableClass.promoterIDs.clear();
                EventsTableClass.onlyOwnTicketsValues.clear();
                EventsTableClass.isScanventEvent.clear();
                EventsTableClass.hasReminder.clear();
                EventsTableClass.responsibleUserIDs.clear();
                EventsTableClass.responsibleUserNames.clear();
            } if (type.equals("MessagesInbox")) {
                MessagesInboxTableClass.messages = new String[size];
                MessagesInboxTableClass.recipients = new String[size];
                MessagesInboxTableClass.messageIDs = new int[size];
                MessagesInboxTableClass.read = new int[size];
                MessagesInboxTableClass.from = new String[size];
                MessagesInboxTableClass.subject = new String[size];
                MessagesInboxTableClass.saleIDs = new String[size];
            } if (type.equals("MessagesToDo")) {
                MessagesToDoTableClass.messages = new String[size];
                MessagesToDoTableClass.recipients = new String[size];
                MessagesToDoTableClass.messageIDs = new int[size];
                MessagesToDoTableClass.read = new int[size];
                MessagesToDoTableClass.from = new String[size];
                MessagesToDoTableClass.subject = new String[size];
                MessagesToDoTableClass.saleIDs = new String[size];
            } if (type.equals("MessagesSent")) {
                MessagesSentTableClass.messages = new String[size];
                MessagesSentTableClass.recipients = new String[size];
                MessagesSentTableClass.messageIDs = new int[size];
                MessagesSentTableClass.saleIDs = new String[size];
            } if (type.equals("MessagesDeleted")) {
                MessagesDeletedTableClass.messages = new String[size];
                MessagesDeletedTableClass.recipients = new String[size];
                MessagesDeletedTableClass.messageIDs = new int[size];
                MessagesDeletedTableClass.read = new int[size];
                MessagesDeletedTableClass.saleIDs = new String[size];
            } if (type.equals("VenueMapsByVenue")) {
                VenueMapsTableClass.defaultCatIDs = new String[size];
                VenueMapsTableClass.blockIDs = new int[size];
                VenueMapsTableClass.interActiveIDs = new int[size];
                VenueMapsTableClass.hasAssignedSections = new int[size];
            } if (type.equals("DefaultCatsByEventID")) {
                TicketsCreateCatsTableClass.categoryIDs.clear();
                TicketsCreateCatsTableClass.freeCategoryIDs.clear();
                TicketsCreateCatsTableClass.blockIDs.clear();
                TicketsCreateCatsTableClass.catInfos.clear();
            } if (type.equals("GetInventoryTicketArray")) {
                SalesListAssignTicketsTableClass.ticketIDs.clear();
                SalesListAssignTicketsTableClass.connectionIDs.clear();
                SalesListAssignTicketsTableClass.brokerIDs.clear();
                SalesListAssignTicketsTableClass.notes.clear();
                SalesListAssignTicketsTableClass.notesText.clear();
            } if (type.equals("EbayAuctions")) {
                EbayAuctionsTableClass.ebayIDs.clear();
                EbayAuctionsTableClass.links.clear();
                EbayAuctionsTableClass.isTopArticle.clear();
            } if (type.equals("RicardoArticles")) {
                RicardoArticlesTableClass.ricardoIDs.clear();
                RicardoArticlesTableClass.links.clear();
            } if (type.equals("TixxerArticles")) {
                TixxerAuctionsTableClass.tixxerIDs.clear();
                TixxerAuctionsTableClass.links.clear();
                TixxerAuctionsTableClass.tixxerQuantities.clear();
                TixxerAuctionsTableClass.ticketTypes.clear();
            } if (type.equals("VenueMapsByEventIDForEbayAuction")) {
                // The list gets a "false" entry before any row is added. As a result, row j of
                // this table sits at index j + 1 in hasIAMap.
                TicketsListInventoryAddEbayItem.hasIAMap.clear();
                TicketsListInventoryAddEbayItem.hasIAMap.add("false");
            } if (type.equals("EbayAuctionsByTicketID")) {
                TicketsListInventoryShowEbayAuctionsTableClass.links.clear();
            } if (type.equals("TixxerArticlesByTicketID")) {
                TicketsShowTixxerArticlesTableClass.links.clear();
            } if (type.equals("CityList")) {
                CitiesTableClass.numPlans.clear();
                CitiesTableClass.numPlanBlocks.clear();
                CitiesTableClass.promoterIDs.clear();
            } if (type.equals("VenuesByCity")) {
                VenuesTableClass.promoterIDs.clear();
            } if (type.equals("CopyTicketsData")) {
                TicketsListCopyTableClass.eventIDs.clear();
                TicketsListCopyTableClass.copyEventIDs.clear();
                TicketsListCopyTableClass.copyCatIDs.clear();
                TicketsListCopyTableClass.copyPartnerIDs.clear();
                TicketsListCopyTableClass.initialPerformers.clear();
                TicketsListCopyTableClass.freeCategoryIDs.clear();
                TicketsListCopyTableClass.freeCategories.clear();
                TicketsListCopyTableClass.venueMapIDs.clear();
                TicketsListCopyTableClass.sectionRows.clear();
            } if (type.equals("AllTeams")) {
                TeamsTableClass.homeVenueIDs.clear();
                TeamsTableClass.promoterIDs.clear();
                TeamsTableClass.images.clear();
                TeamsTableClass.isActive.clear();
            } if (type.equals("WTSMappingPerformers")) {
                WTSMappingPerformersTableClass.wtsPerformers.clear();
                WTSMappingPerformersTableClass.wtsPerformerIDs.clear();
                WTSMappingPerformersTableClass.wtsIDs.clear();
                WTSMappingPerformersTableClass.tbIDs.clear();
            } if (type.equals("WTSMappingCities")) {
                WTSMappingCitiesTableClass.wtsCities.clear();
                WTSMappingCitiesTableClass.wtsCitiesIDs.clear();
                WTSMappingCitiesTableClass.wtsIDs.clear();
                WTSMappingCitiesTableClass.tbIDs.clear();
            } if (type.equals("WTSMappingVenues")) {
                WTSMappingVenuesTableClass.wtsVenues.clear();
                WTSMappingVenuesTableClass.wtsVenuesIDs.clear();
                WTSMappingVenuesTableClass.wtsIDs.clear();
                WTSMappingVenuesTableClass.tbIDs.clear();
            } if (type.equals("WTSMappingSportsMatches")) {
                WTSMappingSportsMatchesTableClass.wtsEvents.clear();
                WTSMappingSportsMatchesTableClass.wtsEventIDs.clear();
                WTSMappingSportsMatchesTableClass.wtsIDs.clear();
                WTSMappingSportsMatchesTableClass.tbIDs.clear();
            } if (type.equals("WTSMappingSportsCats")) {
                WTSMappingSportsCatsTableClass.wtsPerformers.clear();
                WTSMappingSportsCatsTableClass.wtsPerformerIDs.clear();
                WTSMappingSportsCatsTableClass.wtsIDs.clear();
                WTSMappingSportsCatsTableClass.tbIDs.clear();
            } if (type.equals("GetPerformerData")) {
                PerformerEditTableClass.promoterIDs.clear();
                PerformerEditTableClass.images.clear();
                PerformerEditTableClass.adsGroupIDs.clear();
            } if (type.equals("GetTicketSellers")) {
                TicketSellersTableClass.sellerIDs.clear();
            } if (type.equals("GetTicketPurchases")) {
                TicketPurchasesTableClass.ticketIDs.clear();
                TicketPurchasesTableClass.notes = new int[size];
                TicketPurchasesTableClass.notesText.clear();
                TicketPurchasesTableClass.cancelled.clear();
            } if (type.equals("Newsletter")) {
                NewsletterNewTableClass.ids.clear();
            } if (type.equals("NewsletterArchive")) {
                NewsletterArchiveTableClass.ids.clear();
            } if (type.equals("FAQsCategories")) {
                FAQsCategoriesTableClass.ids.clear();
            } if (type.equals("FAQs")) {
                FAQsTableClass.ids.clear();
                FAQsTableClass.top.clear();
            } if (type.equals("VirtualTicketsForAddingConnection")) {
                TicketsListInventoryAddTicketToConnectionTableClass.ids.clear();
                TicketsListInventoryAddTicketToConnectionTableClass.similarities.clear();
            } if (type.equals("GetSearchRequests")) {
                TicketSearchRequestsTableClass.requestIDs.clear();
                TicketSearchRequestsTableClass.isNew.clear();
            } if (type.equals("EventimToolData")) {
                EventimToolAdministrationTableClass.types.clear();
            } if (type.equals("Hotels")) {
                HotelManagementTableClass.phones.clear();
                HotelManagementTableClass.faxes.clear();
            } if (type.equals("HotelBookings")) {
                HotelBookingsTableClass.saleStates = new int[size];
                HotelBookingsTableClass.notes = new int[size];
                HotelBookingsTableClass.notesText = new String[size];
                HotelBookingsTableClass.paid = new int[size];
                HotelBookingsTableClass.multipleSales = new int[size];
                HotelBookingsTableClass.hotelChanged.clear();
                HotelBookingsTableClass.isBundesliga.clear();
                HotelBookingsTableClass.saleIDs.clear();
                HotelBookingsTableClass.ticketIsSent.clear();
                HotelBookingsTableClass.markColor.clear();
            } if (type.equals("ScanVentPerformers")) {
                ScanVentPerformersTableClass.tbPerformers.clear();
                ScanVentPerformersTableClass.tbPerformerIDs.clear();
                ScanVentPerformersTableClass.svIDs.clear();
                ScanVentPerformersTableClass.tbIDs.clear();
                ScanVentPerformersTableClass.saveRow.clear();
                ScanVentPerformersTableClass.links.clear();
                ScanVentPerformersTableClass.hasErrors.clear();
                ScanVentPerformersTableClass.fromManualSearch.clear();
                ScanVentPerformersTableClass.svPerformers.clear();
                ScanVentPerformersTableClass.colors.clear();
            } if (type.equals("ScanVentCities")) {
                ScanVentCitiesTableClass.tbCities.clear();
                ScanVentCitiesTableClass.tbCitiesIDs.clear();
                ScanVentCitiesTableClass.svIDs.clear();
                ScanVentCitiesTableClass.tbIDs.clear();
                ScanVentCitiesTableClass.saveRow.clear();
                ScanVentCitiesTableClass.countryIDs.clear();
                ScanVentCitiesTableClass.hasErrors.clear();
                ScanVentCitiesTableClass.fromManualSearch.clear();
            } if (type.equals("ScanVentVenues")) {
                ScanVentVenuesTableClass.tbVenues.clear();
                ScanVentVenuesTableClass.tbVenueIDs.clear();
                ScanVentVenuesTableClass.svIDs.clear();
                ScanVentVenuesTableClass.tbIDs.clear();
                ScanVentVenuesTableClass.saveRow.clear();
                ScanVentVenuesTableClass.defaultVenueMaps.clear();
                ScanVentVenuesTableClass.hasErrors.clear();
                ScanVentVenuesTableClass.fromManualSearch.clear();
                ScanVentVenuesTableClass.cityIDs.clear();
                ScanVentVenuesTableClass.colors.clear();
            } if (type.equals("ScanVentCategories")) {
                ScanVentCategoriesTableClass.tbCategories.clear();
                ScanVentCategoriesTableClass.tbCategoryIDs.clear();
                ScanVentCategoriesTableClass.svIDs.clear();
                ScanVentCategoriesTableClass.tbIDs.clear();
                ScanVentCategoriesTableClass.saveRow.clear();
                ScanVentCategoriesTableClass.fromManualSearch.clear();
            } if (type.equals("RemindersByEventID")) {
                EventsListReminderTableClass.reminderIDs.clear();
            } if (type.equals("GetTicketPriceChangeLogs")) {
                LogsPriceChangesTableClass.priceColors.clear();
            } if (type.equals("BrokerPayoffs")) {
                BrokerAccountingTableClass.saleIDs.clear();
            } if (type.equals("BrokerPayoffsByUser")) {
                BrokerPayoffsTableClass.saleIDs.clear();
            } if (type.equals("AirPlusCCData")) {
                AirPlusCCShowTableClass.ids.clear();
            } if (type.equals("GoogleAdGroupsByPerformer")) {
                GoogleAdsShowGroupsTableClass.ids.clear();
                GoogleAdsShowGroupsTableClass.groupIDs.clear();
            }
            
            // Fill the rows
            int j = 0;
            
            // j counts processed rows. It is the row index into data and the expected size of
            // every list that receives an add(j, ...).
            while(i.hasNext()) 
            {
                Element record = (Element) i.next();

                // A required child element that is missing makes getChild return null. The
                // NullPointerException that follows is not among the caught exceptions, so it
                // leaves this method.
                switch (type) {
                    // Login data
                    case "Login": {
                        data[j][0] = record.getChild("UserID").getText();
                        data[j][1] = record.getChild("UserType").getText();
                        data[j][2] = record.getChild("Sales").getText();
                        data[j][3] = record.getChild("EbayPurchases").getText();
                        data[j][4] = record.getChild("Tickets").getText();
                        data[j][5] = record.getChild("TicketsInventory").getText();
                        data[j][6] = record.getChild("TicketsInventoryEdit").getText();
                        data[j][7] = record.getChild("TicketsInventoryDelete").getText();
                        data[j][8] = record.getChild("Events").getText();
                        data[j][9] = record.getChild("Performer").getText();
                        data[j][10] = record.getChild("Cities").getText();
                        data[j][11] = record.getChild("HotelManagement").getText();
                        data[j][12] = record.getChild("HotelOffers").getText();
                        data[j][13] = record.getChild("HotelBookings").getText();
                        data[j][14] = record.getChild("Management").getText();
                        data[j][15] = record.getChild("FinancialSaleStats").getText();
                        data[j][16] = record.getChild("Support").getText();
                        data[j][17] = record.getChild("PromoterID").getText();
                        data[j][18] = record.getChild("PromoterCompany").getText();
                        data[j][19] = record.getChild("CurrencyID").getText();
                        data[j][20] = record.getChild("CurrencyShort").getText();
                        data[j][21] = record.getChild("AdminName").getText();
                        data[j][22] = record.getChild("BrokerPayoff").getText();
                        data[j][23] = record.getChild("BrokerProvision").getText();
                        data[j][24] = record.getChild("BrokerEbayAccount").getText();
                        data[j][25] = record.getChild("TixxerAccountID").getText();
                        break;
                    }
                    
                    // Tickets
                    case "Tickets": {
                        // Every Integer.parseInt or new Integer on server text throws
                        // NumberFormatException on empty or non-numeric text. That ends the whole
                        // parse in the catch below, and the rows filled so far stay in data.
                        int live = Integer.parseInt(record.getChild("Live").getText());
                        int cc = Integer.parseInt(record.getChild("CC").getText());
                        int onlyCC = Integer.parseInt(record.getChild("OnlyCC").getText());
                        int df = Integer.parseInt(record.getChild("DispatchFree").getText());
                        int pu = Integer.parseInt(record.getChild("PickUp").getText());
                        int vg = Integer.parseInt(record.getChild("Viagogo").getText());
                        int wts = Integer.parseInt(record.getChild("WorldTicketShop").getText());
                        int sw = Integer.parseInt(record.getChild("Seatwave").getText());
                        int swih = Integer.parseInt(record.getChild("SeatwaveInHand").getText());
                        TicketsTableClass.liveStatus[j] = live;
                        TicketsTableClass.ticketTypes[j] = Integer.parseInt(record.getChild("TicketType").getText());
                        
                        Boolean ch_live = (live == 1) ? true : false;
                        Object ch_cc = null;
                        Object ch_onlyCC = null;
                        Object ch_df = null;
                        Object ch_pu = null;
                        Object ch_wts = null;
                        Object ch_vg = null;
                        Object ch_sw = null;
                        Object ch_swih = null;
                        
                        // For ticket type 4 the option cells hold empty strings instead of
                        // Booleans, so these cells do not carry a true/false value for that row.
                        if (Integer.parseInt(record.getChild("TicketType").getText()) == 4) {
                            ch_cc = "";
                            ch_onlyCC = "";
                            ch_df = "";
                            ch_pu = "";
                            ch_wts = "";
                            ch_vg = "";
                            ch_sw = "";
                            ch_swih = "";
                        } else {
                            ch_cc = (cc == 1) ? true : false;
                            ch_onlyCC = (onlyCC == 1) ? true : false;
                            ch_df = (df == 1) ? true : false;
                            ch_pu = (pu == 1) ? true : false;
                            ch_wts = (wts == 1) ? true : false;
                            ch_vg = (vg == 1) ? true : false;
                            ch_sw = (sw == 1) ? true : false;
                            ch_swih = (swih == 1) ? true : false;
                        }
                        String connID = record.getChild("ConnectionID").getText();
                
                        // A connection ID of "0" is shown as an empty cell. The raw text, "0"
                        // included, is still stored in connectionIDs below.
                        if (connID.equals("0")) {
                            connID = "";
                        }
                        data[j][0] = false;
                        data[j][1] = " " + record.getChild("EventName").getText();
                        data[j][2] = " " + record.getChild("CityName").getText();
                        data[j][3] = " " + record.getChild("VenueName").getText();
                        data[j][4] = record.getChild("EventDate").getText();
                        data[j][5] = " " + record.getChild("Category").getText();
                        data[j][6] = record.getChild("Block").getText();
                        data[j][7] = record.getChild("Quantity").getText();
                        data[j][8] = record.getChild("QuantitySold").getText();
                        data[j][9] = record.getChild("FaceValue").getText()+" ";
                        data[j][10] = record.getChild("SellingPrice").getText()+" ";
                        data[j][11] = record.getChild("BrokerPrice").getText()+" ";
                        data[j][12] = ch_live;
                        data[j][13] = ch_cc;
                        data[j][14] = ch_onlyCC;
                        data[j][15] = ch_df;
                        data[j][16] = ch_pu;
                        data[j][17] = ch_wts;
                        data[j][18] = ch_vg;
                        data[j][19] = ch_sw;
                        data[j][20] = ch_swih;
                        data[j][21] = record.getChild("TicketSplit").getText();
                        data[j][22] = "";
                        data[j][23] = "";
                        data[j][24] = "";
                        data[j][25] = connID;
                        data[j][26] = record.getChild("SellerToken").getText();
                        data[j][27] = record.getChild("TicketID").getText();
                        data[j][28] = "";
                        
                        // Array for informations
                        ArrayList infosLang = new ArrayList();
                        infosLang.add(record.getChild("InfoGer").getText());
                        infosLang.add(record.getChild("InfoEng").getText());
                        infosLang.add(record.getChild("InfoFr").getText());
                        infosLang.add(record.getChild("InfoDutch").getText());
                        infosLang.add(record.getChild("InfoIt").getText());
                        infosLang.add(record.getChild("InfoCzech").getText());
                        infosLang.add(record.getChild("InfoEsp").getText());
                        infosLang.add(record.getChild("InfoPort").getText());
                        infosLang.add(record.getChild("InfoPol").getText());
                        infosLang.add(record.getChild("InfoTur").getText());
                        infosLang.add(record.getChild("InfoRus").getText());
                        infosLang.add(record.getChild("InfoAr").getText());
                        
                        // add(j, ...) only works while the list holds exactly j entries. The list
                        // was cleared above for this type, so every row must add exactly one entry
                        // here.
                        TicketsTableClass.catInfos.add(j, infosLang);
                        
                        // Holds seller ID and name
                        TicketsTableClass.sellerNames.add(j, record.getChild("SellerName").getText());
                        TicketsTableClass.sellerIDs.add(j, new Integer(record.getChild("SellerID").getText()));
                        
                        // Holds IgnoreNoInventory
                        TicketsTableClass.ignoreNoInventory.add(j, new Integer(record.getChild("IgnoreNoInventory").getText()));
                        
                        // Holds ConnectionID
                        TicketsTableClass.connectionIDs.add(j, record.getChild("ConnectionID").getText());
                        
                        // Holds IsPartner
                        TicketsTableClass.isPartner.add(j, new Integer(record.getChild("IsPartner").getText()));
                        
                        // Holds EventID
                        TicketsTableClass.eventIDs.add(j, new Integer(record.getChild("EventID").getText()));
                        
                        // Holds seller link
                        TicketsTableClass.sellerLinks.add(j, record.getChild("SellerLink").getText());
                        
                        // Holds options tooltip
                        TicketsTableClass.optionsToolTips.add(j, record.getChild("OptionsToolTip").getText());
                        
                        // Holds IsPromoterOwner
                        boolean isPromoterOwner = new Integer(record.getChild("IsPromoterOwner").getText()) == 0 ? false : true;
                        TicketsTableClass.isPromoterOwner.add(isPromoterOwner);
                        
                        // Holds performer Adds
                        TicketsTableClass.performerAdds.add(new Integer(record.getChild("PerformerHasAdds").getText()));
                        
                        // Holds Tixxer
                        TicketsTableClass.tixxer.add(record.getChild("Tixxer").getText());
                        
                        // Holds Tixxer active
                        TicketsTableClass.tixxerActive.add(new Integer(record.getChild("TixxerActive").getText()));
                        
                        break;
                    }
                    
                    // Tickets inventory
                    case "TicketsInventory": {
                        data[j][0] = false;
                        data[j][1] = record.getChild("TicketID").getText();
                        data[j][2] = record.getChild("SellerToken").getText();
                        data[j][3] = " " + record.getChild("EventName").getText();
                        data[j][4] = " " + record.getChild("CityName").getText();
                        data[j][5] = " " + record.getChild("VenueName").getText();
                        data[j][6] = record.getChild("EventDate").getText();
                        data[j][7] = " " + record.getChild("Category").getText();
                        data[j][8] = record.getChild("Quantity").getText();
                        data[j][9] = record.getChild("QuantityAvailable").getText();
                        data[j][10] = record.getChild("Block").getText();
                        data[j][11] = record.getChild("Row").getText();
                        data[j][12] = " " + record.getChild("Seats").getText();
                        data[j][13] = "";
                        data[j][14] = "";
                        data[j][15] = "";
                        data[j][16] = " " + record.getChild("Barcodes").getText();
                        data[j][17] = record.getChild("FaceValue").getText()+" ";
                        data[j][18] = "";
                        data[j][19] = "";
                        data[j][20] = " " + record.getChild("PurchaseSeller").getText();
                        data[j][21] = "";
                        data[j][22] = "";
                        data[j][23] = "";
                        
                        // The eventIDs array was sized to the row count above, so direct index
                        // assignment is enough here.
                        TicketsInventoryTableClass.eventIDs[j] = new Integer(record.getChild("EventID").getText());
                        
                        // Holds Ebay-Auction if available
                        TicketsInventoryTableClass.ebay.add(record.getChild("Ebay").getText());
                        
                        // Holds Ebay active
                        TicketsInventoryTableClass.ebayActive.add(new Integer(record.getChild("EbayActive").getText()));
                        
                        // Holds Ebay link
                        TicketsInventoryTableClass.ebayLink.add(record.getChild("EbayLink").getText());
                        
                        // Holds Ricardo-Auction if available
                        TicketsInventoryTableClass.ricardo.add(record.getChild("Ricardo").getText());
                        
                        // Holds Ricardo active
                        TicketsInventoryTableClass.ricardoActive.add(new Integer(record.getChild("RicardoActive").getText()));
                        
                        // Holds Tixxer-Auction if available
                        TicketsInventoryTableClass.tixxer.add(record.getChild("Tixxer").getText());
                        
                        // Holds Tixxer active
                        TicketsInventoryTableClass.tixxerActive.add(new Integer(record.getChild("TixxerActive").getText()));
                        
                        // Holds ConnectionID
                        TicketsInventoryTableClass.connectionIDs.add(j, record.getChild("ConnectionID").getText());
                        
                        // Holds seller ID and name
                        TicketsInventoryTableClass.sellerNames.add(j, record.getChild("SellerName").getText());
                        TicketsInventoryTableClass.sellerIDs.add(j, new Integer(record.getChild("SellerID").getText()));
                        
                        // Holds IsPartner
                        TicketsInventoryTableClass.isPartner.add(j, new Integer(record.getChild("IsPartner").getText()));

                        // Purchase state
                        TicketsInventoryTableClass.purchaseState.add(j, new Integer(record.getChild("PurchaseState").getText()));
                        
                        // Is Ebay Dummy
                        TicketsInventoryTableClass.isEbayDummy.add(j, new Integer(record.getChild("EbayDummy").getText()));
                        
                        // ETIX
                        TicketsInventoryTableClass.eTix.add(record.getChild("ETix").getText());
                        
                        // Holds Notes and Notes Text
                        TicketsInventoryTableClass.notes[j] = new Integer(record.getChild("Notes").getText());
                        TicketsInventoryTableClass.notesText.add(record.getChild("NotesText").getText());
                        
                        // Cancelled
                        TicketsInventoryTableClass.cancelled.add(j, new Integer(record.getChild("Cancelled").getText()));
                        
                        // Deleted
                        TicketsInventoryTableClass.deleted.add(j, new Integer(record.getChild("Deleted").getText()));
                        
                        break;
                    }

                    case "Categories": {
                        data[j][0] = record.getChild("CatID").getText();
                        data[j][1] = record.getChild("Category").getText();
                        break;
                    }

                    case "EventSearch": {
                        data[j][0] = record.getChild("EventID").getText();
                        data[j][1] = record.getChild("EventDescription").getText();
                        break;
                    }

                    case "EventSearchForCopyTickets": {
                        data[j][0] = record.getChild("EventID").getText();
                        data[j][1] = record.getChild("EventDescription").getText();
                        data[j][2] = record.getChild("VenueMapID").getText();
                        break;
                    }

                    case "PerformerSearch": {
                        data[j][0] = record.getChild("PerformerID").getText();
                        data[j][1] = record.getChild("PerformerDescription").getText();
                        break;
                    }

                    case "Cities": {
                        data[j][0] = record.getChild("CityID").getText();
                        data[j][1] = record.getChild("CityDescription").getText();
                        break;
                    }

                    case "Venues": {
                        data[j][0] = record.getChild("VenueID").getText();
                        data[j][1] = record.getChild("VenueDescription").getText();
                        break;
                    }

                    case "VenueMaps": {
                        data[j][0] = record.getChild("VenueMapID").getText();
                        data[j][1] = record.getChild("VenueMap").getText();
                        data[j][2] = record.getChild("InteractiveID").getText();
                        break;
                    }

                    // Venue maps by event ID for ebay auction popup menu
                    case "VenueMapsByEventIDForEbayAuction": {
                        data[j][0] = record.getChild("VenueMapID").getText();
                        data[j][1] = record.getChild("VenueMap").getText();
                        data[j][2] = record.getChild("VenueMapSel").getText();
                        // Because of the leading "false" entry added before the loop, this value
                        // ends up at index j + 1.
                        TicketsListInventoryAddEbayItem.hasIAMap.add(record.getChild("HasIAMap").getText());
                        break;
                    }

                    case "VenueMapsByEventIDForRicardoAuction": {
                        data[j][0] = record.getChild("VenueMapID").getText();
                        data[j][1] = record.getChild("VenueMap").getText();
                        data[j][2] = record.getChild("VenueMapSel").getText();
                        data[j][3] = record.getChild("HasIAMap").getText();
                        break;
                    }

                    case "EditEvent": {
                        data[j][0] = record.getChild("PerformerID").getText();
                        data[j][1] = record.getChild("Date").getText();
                        data[j][2] = record.getChild("Time").getText();
                        data[j][3] = record.getChild("CityID").getText();
                        data[j][4] = record.getChild("VenueID").getText();
                        data[j][5] = record.getChild("VenueMapID").getText();
                        data[j][6] = record.getChild("Admission").getText();
                        data[j][7] = record.getChild("AgeRestriction").getText();
                        data[j][8] = record.getChild("PromoterID").getText();
                        data[j][9] = record.getChild("Registration").getText();
                        data[j][10] = record.getChild("SubTitle").getText();
                        break;
                    }

                    case "ChildCategories": {
                        data[j][0] = record.getChild("ChildCategoryID").getText();
                        data[j][1] = record.getChild("ChildCategoryDescription").getText();
                        break;
                    }

                    case "GrandchildCategories": {
                        data[j][0] = record.getChild("GrandchildCategoryID").getText();
                        data[j][1] = record.getChild("GrandchildCategoryDescription").getText();
                        break;
                    }

                    case "ChildCategoriesWithActive": {
                        data[j][0] = record.getChild("ChildCategoryID").getText();
                        data[j][1] = record.getChild("ChildCategoryDescription").getText();
                        data[j][2] = record.getChild("Active").getText();
                        break;
                    }

                    case "GrandchildCategoriesWithActive": {
                        data[j][0] = record.getChild("GrandchildCategoryID").getText();
                        data[j][1] = record.getChild("GrandchildCategoryDescription").getText();
                        data[j][2] = record.getChild("Active").getText();
                        data[j][3] = record.getChild("DisplayType").getText();
                        break;
                    }

                    case "Teams": {
                        data[j][0] = record.getChild("TeamID").getText();
                        data[j][1] = record.getChild("TeamDescription").getText();
                        break;
                    }

                    case "Images": {
                        data[j][0] = record.getChild("Image").getText();
                        break;
                    }

                    case "TextTickets": {
                        data[j][0] = record.getChild("TextGer").getText();
                        data[j][1] = record.getChild("TextEng").getText();
                        data[j][2] = record.getChild("TextFr").getText();
                        data[j][3] = record.getChild("TextDutch").getText();
                        data[j][4] = record.getChild("TextIt").getText();
                        data[j][5] = record.getChild("TextCzech").getText();
                        data[j][6] = record.getChild("TextEsp").getText();
                        data[j][7] = record.getChild("TextPort").getText();
                        data[j][8] = record.getChild("TextPl").getText();
                        data[j][9] = record.getChild("TextTur").getText();
                        data[j][10] = record.getChild("TextRus").getText();
                        data[j][11] = record.getChild("TextAr").getText();
                        break;
                    }
                        
                    case "GetPerformerData": {
                        Object ch_top = null;
                        Object ch_new = null;
                        Object ch_soon = null;
                        Object ch_fix = null;

                        int chTop = new Integer(record.getChild("Top").getText());
                        int chNew = new Integer(record.getChild("New").getText());
                        int chSoon = new Integer(record.getChild("Soon").getText());
                        int chFix = new Integer(record.getChild("Fix").getText());

                        ch_top = (chTop == 1) ? true : false;
                        ch_new = (chNew == 1) ? true : false;
                        ch_soon = (chSoon == 1) ? true : false;
                        ch_fix = (chFix == 1) ? true : false;
                
                        data[j][0] = record.getChild("PerformerID").getText();
                        data[j][1] = " " + record.getChild("PerformerDescription").getText();
                        data[j][2] = " " + record.getChild("PerformerURLName").getText();
                        data[j][3] = " " + record.getChild("ParentCategory").getText();
                        data[j][4] = " " + record.getChild("ChildCategory").getText();
                        data[j][5] = " " + record.getChild("GrandchildCategory").getText();
                        data[j][6] = ch_top;
                        data[j][7] = ch_new;
                        data[j][8] = ch_soon;
                        data[j][9] = ch_fix;
                        data[j][10] = record.getChild("Adds").getText();
                        data[j][11] = "";
                        data[j][12] = "";
                        data[j][13] = "";
                        data[j][14] = "";
                        data[j][15] = "";
                        
                        // Holds images names
                        PerformerEditTableClass.images.add(record.getChild("Image").getText());
                 
                        // Holds promoter ID
                        PerformerEditTableClass.promoterIDs.add(new Integer(record.getChild("PromoterID").getText()));
                        
                        // Holds adsGroupID
                        PerformerEditTableClass.adsGroupIDs.add(record.getChild("AdsGroupID").getText());
                        
                        break;
                    }
                        
                    // Sales
                    case "Sales": {
                        // The purchase text joins the two sources. With Purchase "A" and
                        // BietfuchsInfos "B" the cell becomes "A + B". With Purchase empty it
                        // becomes "B", and with BietfuchsInfos empty it becomes "A".
                        String ebayPurchase = null;
                        if (record.getChild("Purchase").getText().isEmpty()) {
                            ebayPurchase = record.getChild("BietfuchsInfos").getText();
                        } else {
                            ebayPurchase = record.getChild("Purchase").getText();
                            if (!record.getChild("BietfuchsInfos").getText().isEmpty()) {
                                ebayPurchase += " + " + record.getChild("BietfuchsInfos").getText();
                            }
                        }
                        
                        // Column 0 is always the selection checkbox. Every other Sales column is
                        // found by its header text in Config.salesTableColNames, so only
                        // configured columns are filled and their order follows that list.
                        data[j][0] = false;
                        // State
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_state"))] = "";
                        }

                        // Website
                        if (Config.salesTableColNames.contains("WS")) {
                            data[j][Config.salesTableColNames.indexOf("WS")] = record.getChild("ExWebsite").getText();    
                        }

                        // User
                        if (Config.salesTableColNames.contains("User")) {
                            data[j][Config.salesTableColNames.indexOf("User")] = record.getChild("PartnerOfSale").getText();
                        }

                        // Sale ID
                        if (Config.salesTableColNames.contains("ID")) {
                            data[j][Config.salesTableColNames.indexOf("ID")] = record.getChild("SaleID").getText();
                        }

                        // External ID
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_external_id"))] = record.getChild("ExternalSaleID").getText();
                        }

                        // Performer
                        if (Config.salesTableColNames.contains("Performer")) {
                            data[j][Config.salesTableColNames.indexOf("Performer")] = " " + record.getChild("Performer").getText();
                        }

                        // City
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"))] = " " + record.getChild("City").getText();
                        }

                        // Venue 
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"))] = " " + record.getChild("Venue").getText();
                        }

                        // Country
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_country"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_country"))] = " " + record.getChild("Country").getText();
                        }

                        // Event date
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"))] = record.getChild("EventDate").getText();
                        }

                        // Category
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"))] = " " + record.getChild("Category").getText();
                        }

                        // Best.
                        if (Config.salesTableColNames.contains("Best.")) {
                            data[j][Config.salesTableColNames.indexOf("Best.")] = record.getChild("InventoryQuantity").getText();
                        }

                        // Quantity
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_quantity"))] = record.getChild("Quantity").getText();
                        }

                        // Price
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_price"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_price"))] = record.getChild("Price").getText()+" ";
                        }
                        
                        // Service fee
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_service_fee"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_service_fee"))] = record.getChild("ShipPrice").getText()+" ";
                        }

                        // Sum
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sum"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sum"))] = record.getChild("PriceSum").getText()+" ";
                        }

                        // Currency
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_currency"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_currency"))] = record.getChild("Currency").getText();
                        }

                        // Notes
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))] = "";
                        }
                        
                        // Customer
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_customer"))] = " " + record.getChildText("Customer");
                        }

                        // Webseite
                        if (Config.salesTableColNames.contains("Webseite")) {
                            data[j][Config.salesTableColNames.indexOf("Webseite")] = "";
                        }

                        // Sale date
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sale_date"))) {
                            // Only the first 10 characters of the sale date are shown. Text
                            // shorter than 10 characters throws StringIndexOutOfBoundsException,
                            // which the catch below does not handle.
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_sale_date"))] = record.getChild("SaleDate").getText().substring(0, 10);
                        }

                        // ShippingMethod
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipping_method"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipping_method"))] = " " + record.getChild("ShippingMethod").getText();
                        }

                        // Sprache
                        if (Config.salesTableColNames.contains("Sprache")) {
                            data[j][Config.salesTableColNames.indexOf("Sprache")] = " " + record.getChild("Language").getText();
                        }

                        // PayMode
                        if (Config.salesTableColNames.contains("ZA")) {
                            data[j][Config.salesTableColNames.indexOf("ZA")] = " " + record.getChild("PayMode").getText();
                        }

                        // Confirmed
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_confirmed"))] = record.getChild("Confirmed").getText();
                        }

                        // Paid
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_paid"))] = record.getChild("Paid").getText();
                        }

                        // Shipped
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_shipped"))] = record.getChild("Sent").getText();
                        }

                        // Tracking No.
                        if (Config.salesTableColNames.contains(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_tracking_no"))) {
                            data[j][Config.salesTableColNames.indexOf(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_tracking_no"))] = " " + record.getChild("TrackingID").getText();
                        }

                        // AssignedTickets
                        if (Config.salesTableColNames.contains("Zugewiesene Tickets")) {
                            data[j][Config.salesTableColNames.indexOf("Zugewiesene Tickets")] = " " + record.getChild("AssignedTickets").getText();
                        }

                        // VVK
                        if (Config.salesTableColNames.contains("VVK")) {
                            data[j][Config.salesTableColNames.indexOf("VVK")] = " " + record.getChild("SellerLink").getText();
                        }

                        // Einkauf
                        if (Config.salesTableColNames.contains("Einkauf")) {
                            data[j][Config.salesTableColNames.indexOf("Einkauf")] = " " + ebayPurchase;
                        }

                        // Infos
                        if (Config.salesTableColNames.contains("Infos")) {
                            data[j][Config.salesTableColNames.indexOf("Infos")] = "";
                        }

                        // Hotelbuchung
                        if (Config.salesTableColNames.contains("Hotel")) {
                            data[j][Config.salesTableColNames.indexOf("Hotel")] = record.getChild("HotelPrice").getText()+" ";
                        }

                        // Everything in this block writes into arrays that were sized above only
                        // under sTable == 1, so the same condition guards it.
                        if (sTable == 1) {
                            // SaleStates
                            SalesTableClass.saleStates[j] = Integer.parseInt(record.getChild("SaleState").getText());

                            // Holds Notes
                            SalesTableClass.notes[j] = Integer.parseInt(record.getChild("Notes").getText());

                            // Holds map
                            SalesTableClass.maps[j] = record.getChild("VenueMap").getText();

                            // Holds Website (space added for alphabetic sort)
                            SalesTableClass.websites[j] = " " + record.getChild("Website").getText();

                            // Holds Notes Text
                            SalesTableClass.notesText[j] = record.getChild("NotesText").getText();

                            // Holds mark
                            SalesTableClass.mark[j] = record.getChild("Mark").getText();

                            // Holds inventory value
                            SalesTableClass.inventory[j] = Integer.parseInt(record.getChild("Inventory").getText());

                            // Holds multiple sales value
                            SalesTableClass.multipleSales[j] = Integer.parseInt(record.getChild("MultipleSales").getText());

                            // Holds userIDs
                            SalesTableClass.userIDs[j] = record.getChild("CustomerID").getText();

                            // Holds eventInfos
                            SalesTableClass.eventInfos[j] = Integer.parseInt(record.getChild("EventInfo").getText());

                            // Holds event dates
                            SalesTableClass.eventDates[j] = record.getChild("EventDate").getText();

                            // Holds sale dates
                            SalesTableClass.saleDates[j] = record.getChild("SaleDate").getText();

                            // Holds external IDs
                            SalesTableClass.externalIDs[j] = record.getChild("ExternalSaleID").getText();

                            // Holds price infos
                            SalesTableClass.priceInfos[j] = record.getChild("PriceInfos").getText();

                            // Holds booking infos
                            SalesTableClass.bookingInfos[j] = record.getChild("BookingInfos").getText();

                            // Holds seller links
                            SalesTableClass.sellerLinks.add(record.getChild("SellerLink").getText());

                            // Holds eventIDs
                            SalesTableClass.eventIDs[j] = Integer.parseInt(record.getChild("EventID").getText());

                            // Holds inventoryTicket
                            SalesTableClass.inventoryTickets.add(new Integer(record.getChild("InventoryTicket").getText()));

                            // Holds ticket IDs
                            SalesTableClass.ticketIDs.add(new Integer(record.getChild("TicketID").getText()));

                            // Holds purchase IDs
                            SalesTableClass.purchaseIDs.add(record.getChild("PurchaseIDs").getText());

                            // Holds partner names
                            SalesTableClass.partnerNames.add(record.getChild("PartnerOfSaleName").getText());

                            // Holds generated UPS labels
                            SalesTableClass.generatedUPS.add(new Integer(record.getChild("GeneratedUPS").getText()));

                            // Holds shipping IDs
                            SalesTableClass.shippingIDs.add(new Integer(record.getChild("ShippingMethodID").getText()));

                            // Holds manual order
                            SalesTableClass.manualOrder.add(new Integer(record.getChild("ManualOrder").getText()));

                            // Holds buy at ebay
                            SalesTableClass.buyAtEbay.add(new Integer(record.getChild("BuyAtEbay").getText()));
                            
                            // Holds Tixxer
                            SalesTableClass.tixxer.add(new Integer(record.getChild("Tixxer").getText()));
                            
                            // Holds payMode tooltip
                            SalesTableClass.payModeToolTips.add(record.getChild("PayModeToolTip").getText());
                            
                            // Holds type
                            SalesTableClass.tbType.add(record.getChild("TbType").getText());
                            
                            // Holds isPromoterPartnerSale
                            SalesTableClass.isPromoterPartnerSale.add(new Integer(record.getChild("IsPromoterPartnerSale").getText()));
                            
                            // Holds isMarkedForRating
                            SalesTableClass.isMarkedForRating.add(new Integer(record.getChild("IsMarkedForRating").getText()));
                            
                            // Holds HotelID
                            SalesTableClass.hotelIDs.add(new Integer(record.getChild("HotelID").getText()));
                            
                            // Holds hasBietfuchsAuctions
                            boolean hasBietfuchsAuctions = record.getChild("BietfuchsInfos").getText().isEmpty() ? false : true;
                            // Any non-empty BietfuchsInfos counts as having auctions, whatever its
                            // content.
                            SalesTableClass.hasBietfuchsAuctions.add(hasBietfuchsAuctions);
                            
                            // Holds isScanvent
                            boolean isScanvent = record.getChild("Scanvent").getText().equals("1") ? true : false;
                            SalesTableClass.isScanvent.add(isScanvent);
                            
                            // Holds isPriceProposal
                            boolean isPriceProposal = record.getChild("IsPriceProposal").getText().equals("1") ? true : false;
                            SalesTableClass.isPriceProposal.add(isPriceProposal);
                            
                            // Holds hasUnpaidCategoryUpgrade
                            boolean hasUnpaidCategoryUpgrade = record.getChild("HasUnpaidCategoryUpgrade").getText().equals("1") ? true : false;
                            SalesTableClass.hasUnpaidCategoryUpgrade.add(hasUnpaidCategoryUpgrade);
                            
                            // Holds BlockedForBrokerPayoff
                            boolean blockedForBrokerPayoff = record.getChild("BlockedForBrokerPayoff").getText().equals("1") ? true : false;
                            SalesTableClass.blockedForBrokerPayoff.add(blockedForBrokerPayoff);
                            
                            // Holds IsEbayTopArticle
                            boolean isEbayTopArticle = record.getChild("IsEbayTopArticle").getText().equals("1") ? true : false;
                            SalesTableClass.isEbayTopArticle.add(isEbayTopArticle);
                            
                            // Holds TrustpilotMailBlocked
                            boolean trustpilotMailBlocked = record.getChild("TrustpilotMailBlocked").getText().equals("1") ? true : false;
                            SalesTableClass.trustpilotMailBlocked.add(trustpilotMailBlocked);

                            // Paid at all?
                            int paid = 0;
                            // Any non-empty Paid text marks the sale as paid. Only empty text
                            // gives 0.
                            if (!record.getChild("Paid").getText().equals("")) {
                                paid = 1;
                            }
                            SalesTableClass.paid[j] = paid;

                            // The history column is filled only for the sTable == 1 variant of the
                            // table.
                            if (Config.salesTableColNames.contains("Historie")) {
                                data[j][Config.salesTableColNames.indexOf("Historie")] = "";
                            }
                        }

                        break;
                    }

                    case "SalesAddress": {
                        data[j][0] = record.getChild("UserID").getText();
                        data[j][1] = record.getChild("CompanyB").getText();
                        data[j][2] = record.getChild("TitleB").getText();
                        data[j][3] = record.getChild("FirstNameB").getText();
                        data[j][4] = record.getChild("LastNameB").getText();
                        data[j][5] = record.getChild("StreetB").getText();
                        data[j][6] = record.getChild("Street2B").getText();
                        data[j][7] = record.getChild("Street3B").getText();
                        data[j][8] = record.getChild("ZipB").getText();
                        data[j][9] = record.getChild("CityB").getText();
                        data[j][10] = record.getChild("RegionB").getText();
                        data[j][11] = record.getChild("CountryB").getText();
                        data[j][12] = record.getChild("CountryBIsoCode2").getText();
                        data[j][13] = record.getChild("PhoneB").getText();
                        data[j][14] = record.getChild("MobileB").getText();
                        data[j][15] = record.getChild("CompanyD").getText();
                        data[j][16] = record.getChild("TitleD").getText();
                        data[j][17] = record.getChild("FirstNameD").getText();
                        data[j][18] = record.getChild("LastNameD").getText();
                        data[j][19] = record.getChild("StreetD").getText();
                        data[j][20] = record.getChild("Street2D").getText();
                        data[j][21] = record.getChild("Street3D").getText();
                        data[j][22] = record.getChild("ZipD").getText();
                        data[j][23] = record.getChild("CityD").getText();
                        data[j][24] = record.getChild("RegionD").getText();
                        data[j][25] = record.getChild("CountryD").getText();
                        data[j][26] = record.getChild("CountryDIsoCode2").getText();
                        data[j][27] = record.getChild("PhoneD").getText();
                        data[j][28] = record.getChild("MobileD").getText();
                        data[j][29] = record.getChild("Email").getText();
                        data[j][30] = record.getChild("IP").getText();
                        data[j][31] = record.getChild("SupportMailID").getText();
                        data[j][32] = record.getChild("SupportFaxID").getText();
                        data[j][33] = record.getChild("IsGuestAccount").getText();
                        data[j][34] = record.getChild("BirthDate").getText();
                        break;
                    }
                        
                    case "Countries": {
                        data[j][0] = record.getChild("CountryID").getText();
                        data[j][1] = record.getChild("CountryIsoCode2").getText();
                        data[j][2] = record.getChild("CountryName").getText();
                        break;   
                    }
                        
                    case "SaleStats": {
                        data[j][0] = record.getChild("Quantity").getText();
                        data[j][1] = " " + record.getChild("Performer").getText();
                        data[j][2] = " " + record.getChild("City").getText();
                        data[j][3] = " " + record.getChild("Venue").getText();
                        data[j][4] = record.getChild("EventDate").getText();
                        data[j][5] = " " + record.getChild("Category").getText();
                        data[j][6] = record.getChild("Price").getText()+" ";
                        break;
                    }
                
                    case "SaleStatsSum": {
                        data[j][0] = record.getChild("Sum").getText();
                        break;
                    }
                        
                    case "ShippingModes": {
                        data[j][0] = record.getChild("ShippingModeID").getText();
                        data[j][1] = " " + record.getChild("ShippingMode").getText();
                        data[j][2] = record.getChild("Price").getText();
                        break;
                    }
                        
                    // Sales: EbayPurchases
                    case "EbayPurchases": {
                        int tickState = Integer.parseInt(record.getChild("TicketState").getText());
                
                        String tix = record.getChild("Tickets").getText();
                        // A ticket state of 1 prefixes the Tickets text with a space. This changes
                        // only the displayed and sorted text, not the stored state.
                        if (tickState == 1) {
                            tix = " " + tix;
                        }
                        data[j][0] = false;
                        data[j][1] = record.getChild("PurchaseID").getText();
                        data[j][2] = record.getChild("ItemID").getText();
                        data[j][3] = " " + record.getChild("Item").getText();
                        data[j][4] = record.getChild("Quantity").getText();
                        data[j][5] = record.getChild("Price").getText()+" ";
                        data[j][6] = " " + record.getChild("EbayName").getText();
                        data[j][7] = " " + record.getChild("SellerName").getText();
                        data[j][8] = record.getChild("SaleDate").getText();
                        data[j][9] = record.getChild("PayDate").getText();
                        data[j][10] = record.getChild("ReceiveDate").getText();
                        data[j][11] = "";
                        data[j][12] = " " + record.getChild("AssignID").getText();
                        data[j][13] = tix;
                        data[j][14] = "";
                        data[j][15] = "";
                        
                        // Holds Notes and Notes Text
                        EbayPurchasesTableClass.notes[j] = Integer.parseInt(record.getChild("Notes").getText());
                        EbayPurchasesTableClass.notesText[j] = record.getChild("NotesText").getText();
                        
                        // Holds Rating
                        EbayPurchasesTableClass.rating[j] = Integer.parseInt(record.getChild("Rating").getText());
                        
                        // Holds State
                        EbayPurchasesTableClass.states[j] = Integer.parseInt(record.getChild("State").getText());
                        
                        // Holds Ticket state
                        EbayPurchasesTableClass.ticketState[j] = tickState;
                        
                        // Holds Ebay account
                        EbayPurchasesTableClass.ebayAccounts.add(record.getChild("EbayAccount").getText());
                        
                        // Holds Clean Ebay name
                        EbayPurchasesTableClass.ebayers.add(record.getChild("EbayNameClean").getText());
                        
                        // Holds MultipleSales
                        EbayPurchasesTableClass.multipleSales.add(new Integer(record.getChild("MultipleSales").getText()));
                        break;
                    }
                        
                    // Events
                    case "EventData": {
                        Object ch_top = null;
                        Object ch_special = null;
                        Object ch_personalized = null;
                        Object ch_onlyOwnTickets = null;
                        Object ch_lastMinute = null;
                        Object ch_promoter_info_exclude = null;

                        int chTop = new Integer(record.getChild("Top").getText());
                        int chSpecial = new Integer(record.getChild("Special").getText());
                        int chPersonalized = new Integer(record.getChild("Personalized").getText());
                        int chOnlyOwnTickets = new Integer(record.getChild("OnlyOwnTickets").getText());
                        int chLastMinute = new Integer(record.getChild("LastMinute").getText());
                        int chPromoterInfoExclude = new Integer(record.getChild("PromoterInfoExclude").getText());

                        ch_top = (chTop == 1) ? true : false;
                        ch_special = (chSpecial == 1) ? true : false;
                        ch_personalized = (chPersonalized == 1) ? true : false;
                        // OnlyOwnTickets is true for any nonzero value. The other flags here are
                        // true only when the value is exactly 1.
                        ch_onlyOwnTickets = (chOnlyOwnTickets == 0) ? false : true;
                        ch_lastMinute = (chLastMinute == 1) ? true : false;
                        ch_promoter_info_exclude = (chPromoterInfoExclude == 1) ? true : false;

                        // The cell shows "keine" only when NoWaitingTime is exactly "1". Any other
                        // value leaves it empty.
                        String waitingTime = (!record.getChild("NoWaitingTime").getText().equals("1")) ? "" : "keine";

                        data[j][0] = false;
                        data[j][1] = record.getChild("EventID").getText();
                        data[j][2] = " " + record.getChild("Performer").getText();
                        data[j][3] = record.getChild("Date").getText();
                        data[j][4] = record.getChild("Time").getText();
                        data[j][5] = " " + record.getChild("City").getText();
                        data[j][6] = " " + record.getChild("Venue").getText();
                        data[j][7] = " " + record.getChild("VenueMap").getText();
                        data[j][8] = "";
                        data[j][9] = "";
                        data[j][10] = "";
                        data[j][11] = "";
                        data[j][12] = ch_top;
                        data[j][13] = ch_special;
                        data[j][14] = ch_personalized;
                        data[j][15] = ch_promoter_info_exclude;
                        data[j][16] = ch_onlyOwnTickets;
                        data[j][17] = ch_lastMinute;
                        data[j][18] = record.getChild("ResponsibleUserToken").getText();
                        data[j][19] = waitingTime;
                        data[j][20] = "";
                        data[j][21] = "";
                        
                        // Holds whether tickets are available
                        EventsTableClass.hasTickets[j] = Integer.parseInt(record.getChild("HasTickets").getText());
                        
                        // Holds eventID
                        EventsTableClass.eventID[j] = Integer.parseInt(record.getChild("EventID").getText());
                        
                        // Holds whether ticket connection exists
                        EventsTableClass.hasConnection[j] = Integer.parseInt(record.getChild("HasConnection").getText());
                        
                        // Holds promoter IDs
                        EventsTableClass.promoterIDs.add(Integer.parseInt(record.getChild("PromoterID").getText()));
                        
                        // Holds OnlyOwnTickets values
                        EventsTableClass.onlyOwnTicketsValues.add(Integer.parseInt(record.getChild("OnlyOwnTickets").getText()));
                        
                        // Holds isScanvent
                        boolean isScanventEvent = record.getChild("IsScanVent").getText().equals("1") ? true : false;
                        EventsTableClass.isScanventEvent.add(isScanventEvent);

                        // Holds hasReminder
                        boolean hasReminder = record.getChild("HasReminder").getText().equals("1") ? true : false;
                        EventsTableClass.hasReminder.add(hasReminder);
                        
                        // Holds responsible user IDs
                        EventsTableClass.responsibleUserIDs.add(Integer.parseInt(record.getChild("ResponsibleUserID").getText()));
                
                        // Holds responsible user names
                        EventsTableClass.responsibleUserNames.add(record.getChild("ResponsibleUserName").getText());
                        
                        break;
                    }

                    // Messages
                    case "MessagesInbox": {
                        data[j][0] = "";
                        data[j][1] = record.getChild("MessageTitle").getText();
                        data[j][2] = record.getChild("MessageAuthor").getText();
                        data[j][3] = record.getChild("MessageDateCreated").getText();
                        
                        // Holds messages
                        MessagesInboxTableClass.messages[j] = record.getChild("MessageText").getText();
                        
                        // Holds recipients
                        MessagesInboxTableClass.recipients[j] = record.getChild("MessageRecipients").getText();
                        
                        // Holds ID
                        MessagesInboxTableClass.messageIDs[j] = Integer.parseInt(record.getChild("MessageID").getText());
                        
                        // Holds message read
                        MessagesInboxTableClass.read[j] = Integer.parseInt(record.getChild("MessageRead").getText());
                        
                        // Holds author
                        MessagesInboxTableClass.from[j] = record.getChild("MessageAuthor").getText();
                        
                        // Holds subject
                        MessagesInboxTableClass.subject[j] = record.getChild("MessageTitle").getText();
                        
                        // Holds SaleIDs
                        MessagesInboxTableClass.saleIDs[j] = record.getChild("MessageSaleIDs").getText();
                        
                        break;
                    }
                        
                    case "MessagesToDo": {
                        data[j][0] = "";
                        data[j][1] = record.getChild("MessageTitle").getText();
                        data[j][2] = record.getChild("MessageAuthor").getText();
                        data[j][3] = record.getChild("MessageDateCreated").getText();
                        
                        // Holds messages
                        MessagesToDoTableClass.messages[j] = record.getChild("MessageText").getText();
                        
                        // Holds recipients
                        MessagesToDoTableClass.recipients[j] = record.getChild("MessageRecipients").getText();
                        
                        // Holds ID
                        MessagesToDoTableClass.messageIDs[j] = Integer.parseInt(record.getChild("MessageID").getText());
                        
                        // Holds message read
                        MessagesToDoTableClass.read[j] = Integer.parseInt(record.getChild("MessageRead").getText());
                        
                        // Holds author
                        MessagesToDoTableClass.from[j] = record.getChild("MessageAuthor").getText();
                        
                        // Holds subject
                        MessagesToDoTableClass.subject[j] = record.getChild("MessageTitle").getText();
                        
                        // Holds SaleIDs
                        MessagesToDoTableClass.saleIDs[j] = record.getChild("MessageSaleIDs").getText();
                        
                        break;
                    }
                        
                    case "MessagesSent": {
                        data[j][0] = "";
                        data[j][1] = record.getChild("MessageTitle").getText();
                        data[j][2] = record.getChild("MessageRecipients").getText();
                        data[j][3] = record.getChild("MessageDateCreated").getText();
                        
                        // Holds messages
                        MessagesSentTableClass.messages[j] = record.getChild("MessageText").getText();
                        
                        // Holds recipients
                        MessagesSentTableClass.recipients[j] = record.getChild("MessageRecipients").getText();
                        
                        // Holds ID
                        MessagesSentTableClass.messageIDs[j] = Integer.parseInt(record.getChild("MessageID").getText());
                        
                        // Holds author
                        MessagesSentTableClass.author = record.getChild("MessageAuthor").getText();
                        
                        // Holds SaleIDs
                        MessagesSentTableClass.saleIDs[j] = record.getChild("MessageSaleIDs").getText();
                        
                        break;
                    }
                        
                    case "MessagesDeleted": {
                        data[j][0] = "";
                        data[j][1] = record.getChild("MessageTitle").getText();
                        data[j][2] = record.getChild("MessageAuthor").getText();
                        data[j][3] = record.getChild("MessageDateCreated").getText();
                        
                        // Holds messages
                        MessagesDeletedTableClass.messages[j] = record.getChild("MessageText").getText();
                        
                        // Holds recipients
                        MessagesDeletedTableClass.recipients[j] = record.getChild("MessageRecipients").getText();
                        
                        // Holds ID
                        MessagesDeletedTableClass.messageIDs[j] = Integer.parseInt(record.getChild("MessageID").getText());
                        
                        // Holds message read
                        MessagesDeletedTableClass.read[j] = Integer.parseInt(record.getChild("MessageRead").getText());
                        
                        // Holds SaleIDs
                        MessagesDeletedTableClass.saleIDs[j] = record.getChild("MessageSaleIDs").getText();
                        
                        break;
                    }
                    case "MessagesAdmins":
                    case "MessagesPartner": {
                        data[j][0] = record.getChild("UserName").getText();
                        data[j][1] = record.getChild("UserID").getText();
                        break;
                    }
                    case "MessageReply": {
                        data[j][0] = record.getChild("MessageTitle").getText();
                        data[j][1] = record.getChild("MessageAuthorID").getText();
                        data[j][2] = record.getChild("MessageDateCreated").getText();
                        data[j][3] = record.getChild("MessageText").getText();
                        data[j][4] = record.getChild("MessageRecipientsIDs").getText();
                        data[j][5] = record.getChild("MessageAuthor").getText();
                        data[j][6] = record.getChild("MessageAuthorState").getText();
                        data[j][7] = record.getChild("MessageRecipients").getText();
                        break;
                    }

                    case "SalesDataByID": {
                        data[j][0] = record.getChild("Quantity").getText();
                        data[j][1] = record.getChild("Performer").getText();
                        data[j][2] = record.getChild("EventData").getText();
                        data[j][3] = record.getChild("TicketCategory").getText();
                        data[j][4] = record.getChild("Price").getText();
                        data[j][5] = record.getChild("Language").getText();
                        data[j][6] = record.getChild("PayMode").getText();
                        data[j][7] = record.getChild("ShippingMode").getText();
                        data[j][8] = record.getChild("EventID").getText();
                        data[j][9] = record.getChild("CategoryID").getText();
                        data[j][10] = record.getChild("Currency").getText();
                        data[j][11] = record.getChild("ShippingModeID").getText();
                        data[j][12] = record.getChild("TicketSPrice").getText();
                        data[j][13] = record.getChild("TicketID").getText();
                        data[j][14] = record.getChild("CurrFactor").getText();
                        data[j][15] = record.getChild("SellerID").getText();
                        data[j][16] = record.getChild("ShippingPrice").getText();
                        data[j][17] = record.getChild("PaymentFee").getText();
                        data[j][18] = record.getChild("IsInventory").getText();
                        break;
                    }

                    case "SalesEditTicketCats": {
                        data[j][0] = record.getChild("CategoryID").getText();
                        data[j][1] = record.getChild("CategoryDescription").getText();
                        break;
                    }

                    case "TicketEditData": {
                        data[j][0] = record.getChild("Performer").getText();
                        data[j][1] = record.getChild("City").getText();
                        data[j][2] = record.getChild("Venue").getText();
                        data[j][3] = record.getChild("Date").getText();
                        data[j][4] = record.getChild("Category").getText();
                        data[j][5] = record.getChild("Price").getText();
                        break;
                    }
                    
                    // Cities
                    case "CityList": {
                        String cityDescription = " " + record.getChild("CityDescription").getText();

                        data[j][0] = record.getChild("CityID").getText();
                        data[j][1] = cityDescription;
                        data[j][2] = " " + record.getChild("CountryDescription").getText();
                        data[j][3] = record.getChild("NumVenues").getText();
                        data[j][4] = " " + record.getChild("CityDescriptionEng").getText();
                        data[j][5] = " " + record.getChild("CityDescriptionFr").getText();
                        data[j][6] = " " + record.getChild("CityDescriptionNl").getText();
                        data[j][7] = " " + record.getChild("CityDescriptionIt").getText();
                        data[j][8] = " " + record.getChild("CityDescriptionCz").getText();
                        data[j][9] = " " + record.getChild("CityDescriptionEsp").getText();
                        data[j][10] = " " + record.getChild("CityDescriptionPort").getText();
                        data[j][11] = " " + record.getChild("CityDescriptionPol").getText();
                        data[j][12] = " " + record.getChild("CityDescriptionTur").getText();
                        data[j][13] = " " + record.getChild("CityDescriptionRus").getText();
                        data[j][14] = " " + record.getChild("CityDescriptionAr").getText();
                        data[j][15] = "";
                        data[j][16] = "";
                    
                        // Holds number of plans
                        CitiesTableClass.numPlans.add(new Integer(record.getChild("NumPlans").getText()));
                        
                        // Holds number of plan blocks
                        CitiesTableClass.numPlanBlocks.add(new Integer(record.getChild("NumPlanBlocks").getText()));
                        
                        // Holds PromoterIDs
                        CitiesTableClass.promoterIDs.add(new Integer(record.getChild("PromoterID").getText()));
                        
                        break;
                    }

                    // Venues by city ID
                    case "VenuesByCity": {
                        String venueDescription = " " + record.getChild("VenueDescription").getText();

                        data[j][0] = record.getChild("VenueID").getText();
                        data[j][1] = venueDescription;
                        data[j][2] = record.getChild("NumPlans").getText();
                        data[j][3] = "";
                        data[j][4] = "";
                        
                        // Holds PromoterIDs
                        VenuesTableClass.promoterIDs.add(new Integer(record.getChild("PromoterID").getText()));
                        
                        break;
                    }

                    case "VenueData": {
                        data[j][0] = record.getChild("VenueDescription").getText();
                        data[j][1] = record.getChild("VenueStreet").getText();
                        data[j][2] = record.getChild("VenueZip").getText();
                        data[j][3] = record.getChild("VenuePhone").getText();
                        data[j][4] = record.getChild("LinksAmount").getText();
                        break;
                    }

                    case "VenueMapsByVenue": {
                        data[j][0] = record.getChild("VenueMapID").getText();
                        data[j][1] = " " + record.getChild("VenueMap").getText();
                        data[j][2] = "";
                        data[j][3] = "";
                        data[j][4] = "";
                        data[j][5] = "";
                        data[j][6] = "";
                        data[j][7] = "";
                        VenueMapsTableClass.defaultCatIDs[j] = record.getChild("VenueMapDefaultCatID").getText();
                        VenueMapsTableClass.blockIDs[j] = new Integer(record.getChild("VenueMapBlocksID").getText());
                        VenueMapsTableClass.interActiveIDs[j] = new Integer(record.getChild("VenueMapInterActiveID").getText());
                        VenueMapsTableClass.hasAssignedSections[j] = new Integer(record.getChild("VenueMapHasAssignedSections").getText());
                        break;
                    }
                        
                    // VenueMapPics
                    case "VenueMapPics": {
                        data[j][0] = record.getChild("VenueMapPic").getText();
                        break;
                    }
                        
                    case "GetAllDefaultCategories": {
                        data[j][0] = record.getChild("CategoryID").getText();
                        data[j][1] = " " + record.getChild("CategoryDescGer").getText();
                        data[j][2] = " " + record.getChild("CategoryDescEng").getText();
                        data[j][3] = " " + record.getChild("CategoryDescFr").getText();
                        data[j][4] = " " + record.getChild("CategoryDescDutch").getText();
                        data[j][5] = " " + record.getChild("CategoryDescCzech").getText();
                        data[j][6] = " " + record.getChild("CategoryDescIt").getText();
                        break;
                    }
                        
                    case "GetAllDefaultCategoriesForCopyTicket": {
                        data[j][0] = record.getChild("CategoryID").getText();
                        data[j][1] = record.getChild("CategoryDescGer").getText().trim();
                        data[j][2] = record.getChild("CategoryDescEng").getText().trim();
                        data[j][3] = record.getChild("CategoryDescFr").getText().trim();
                        break;
                    }
                        
                    case "GetAllDefaultCategoriesForTable": {
                        data[j][0] = record.getChild("CategoryID").getText();
                        data[j][1] = " " + record.getChild("CategoryDescGer").getText();
                        data[j][2] = "";
                        break;
                    }
                        
                    case "GetDefaultCategoryByID":
                    case "GetFreeCategoryByID": {
                        data[j][0] = record.getChild("CategoryDescGer").getText();
                        data[j][1] = record.getChild("CategoryDescEng").getText();
                        data[j][2] = record.getChild("CategoryDescFr").getText();
                        data[j][3] = record.getChild("CategoryDescDutch").getText();
                        data[j][4] = record.getChild("CategoryDescCzech").getText();
                        data[j][5] = record.getChild("CategoryDescIt").getText();
                        data[j][6] = record.getChild("CategoryDescEsp").getText();
                        data[j][7] = record.getChild("CategoryDescPort").getText();
                        data[j][8] = record.getChild("CategoryDescPol").getText();
                        data[j][9] = record.getChild("CategoryDescTur").getText();
                        data[j][10] = record.getChild("CategoryDescRus").getText();
                        data[j][11] = record.getChild("CategoryDescAr").getText();
                        break;
                    }
                        
                    case "DefaultCatsByEventID": {
                        String section;
                        // Both branches give the description text, with empty text staying empty.
                        section = !record.getChild("SectionDescription").getText().isEmpty() ? record.getChild("SectionDescription").getText() : "";
                        data[j][0] = " " + record.getChild("CategoryDescription").getText();
                        data[j][1] = section;
                        data[j][2] = "";
                        data[j][3] = "";
                        data[j][4] = "";
                        // New category rows start with the first two flag columns checked and the
                        // remaining ones unchecked.
                        data[j][5] = true;
                        data[j][6] = true;
                        data[j][7] = false;
                        data[j][8] = false;
                        data[j][9] = false;
                        data[j][10] = false;
                        data[j][11] = false;
                        data[j][12] = false;
                        data[j][13] = "";
                        
                        TicketsCreateCatsTableClass.categoryIDs.add(new Integer(record.getChild("CategoryID").getText()));
                        // Rows from default categories have no free category, so 0 is stored in
                        // its place.
                        TicketsCreateCatsTableClass.freeCategoryIDs.add(0);
                        TicketsCreateCatsTableClass.blockIDs.add(new Integer(record.getChild("SectionID").getText()));
                        
                        // Array for informations
                        ArrayList infosLang = new ArrayList();
                        // Twelve empty info texts keep this list the same shape as the
                        // per-language info lists built elsewhere, which also hold twelve entries.
                        for (int z=0; z<12; z++) {
                            infosLang.add("");    
                        }
                        TicketsCreateCatsTableClass.catInfos.add(j, infosLang);
                        
                        break;
                    }

                    case "SearchDefaultCategories": {
                        data[j][0] = record.getChild("CategoryID").getText();
                        data[j][1] = record.getChild("CategoryDescGer").getText();
                        break;
                    }
                        
                    case "GetBlocksByVenueMapID": {
                        data[j][0] = record.getChild("VenueMapBlockID").getText();
                        data[j][1] = " " + record.getChild("VenueMapBlock").getText();
                        break;
                    }    
                        
                    case "ConnectedPerformer": {
                        data[j][0] = record.getChild("PerformerID").getText();
                        data[j][1] = record.getChild("PerformerDescription").getText();
                        break;
                    }
                
                    case "CategoriesReal": {
                        data[j][0] = record.getChild("CategoryID").getText();
                        data[j][1] = record.getChild("CategoryDescription").getText();
                        break;
                    }
                        
                    case "InventoryPrices": {
                        data[j][0] = record.getChild("PriceID").getText();
                        data[j][1] = record.getChild("CategoryID").getText();
                        data[j][2] = record.getChild("CategoryDescription").getText();
                        data[j][3] = record.getChild("CategoryPrice").getText();
                        data[j][4] = record.getChild("CurrencyID").getText();
                        data[j][5] = record.getChild("Currency").getText();
                        data[j][6] = record.getChild("TicketType").getText();
                        break;
                    }
                        
                    case "EditVenueBlockDataByEventID": {
                        data[j][0] = record.getChild("VenueMapID").getText();
                        data[j][1] = record.getChild("VenueMap").getText();
                        data[j][2] = record.getChild("VenueDescription").getText();
                        break;
                    }

                    case "GetVenueMapsWithBlocks": {
                        data[j][0] = record.getChild("VenueMapID").getText();
                        data[j][1] = record.getChild("VenueMap").getText();
                        data[j][2] = record.getChild("VenueMapBlocksID").getText();
                        break;
                    }
                        
                    case "InventoryEditData": {
                        data[j][0] = record.getChild("CatID").getText();
                        data[j][1] = record.getChild("HasSeats").getText();
                        data[j][2] = record.getChild("Block").getText();
                        data[j][3] = record.getChild("Row").getText();
                        data[j][4] = record.getChild("Seats").getText();
                        data[j][5] = record.getChild("Barcodes").getText();
                        // This column holds an Integer, not text, unlike its neighbours.
                        data[j][6] = new Integer(record.getChild("Seller").getText());
                        data[j][7] = record.getChild("InventoryInfo").getText();
                        data[j][8] = record.getChild("Quantity").getText();
                        data[j][9] = record.getChild("PurchaseSellerID").getText();
                        data[j][10] = record.getChild("PurchaseState").getText();
                        data[j][11] = record.getChild("PurchaseCurrencyID").getText();
                        data[j][12] = record.getChild("PurchasePrice").getText();
                        data[j][13] = record.getChild("PurchaseBookingNo").getText();
                        data[j][14] = record.getChild("PurchaseSellerAlias").getText();
                        break;
                    }
                        
                    case "GetInventoryTicketArray": {
                        data[j][0] = " " + record.getChild("Category").getText();
                        // Quantity is stored as an Integer here so that the column holds numbers.
                        data[j][1] = new Integer(record.getChild("Quantity").getText());
                        data[j][2] = record.getChild("Block").getText();
                        data[j][3] = record.getChild("Row").getText();
                        data[j][4] = " " + record.getChild("Seats").getText();
                        data[j][5] = record.getChild("BrokerToken").getText();
                        data[j][6] = "";
                        data[j][7] = record.getChild("FaceValue").getText()+" ";
                        data[j][8] = record.getChild("TicketID").getText();
                        
                        // Holds ticketIDs
                        SalesListAssignTicketsTableClass.ticketIDs.add(record.getChild("TicketID").getText());
                        
                        // Holds connectionIDs
                        SalesListAssignTicketsTableClass.connectionIDs.add(new Integer(record.getChild("ConnectionID").getText()));
                        
                        // Holds brokerIDs
                        SalesListAssignTicketsTableClass.brokerIDs.add(new Integer(record.getChild("BrokerID").getText()));
                        
                        // Holds notes
                        SalesListAssignTicketsTableClass.notes.add(Integer.parseInt(record.getChild("Notes").getText()));
                        
                        // Holds notes text
                        SalesListAssignTicketsTableClass.notesText.add(record.getChild("NotesText").getText());
                        
                        break;
                    }
                        
                    case "GetAssignedTicketsBySalesID": {
                        data[j][0] = " " + record.getChild("Category").getText();
                        data[j][1] = record.getChild("Quantity").getText();
                        data[j][2] = record.getChild("Block").getText();
                        data[j][3] = record.getChild("Row").getText();
                        data[j][4] = " " + record.getChild("Seats").getText();
                        data[j][5] = " " + record.getChild("Barcodes").getText();
                        data[j][6] = "";
                        
                        // Holds assignmentIDs
                        SalesListEditAssignedTicketsTableClass.assignmentIDs.add(new Integer(record.getChild("AssignmentID").getText()));
                        
                        break;
                    }
                        
                    // PerformerEditCategoryData
                    case "GetPerformerEditCategoryData": {
                        data[j][0] = record.getChild("ParentCategory").getText();
                        data[j][1] = record.getChild("ChildCategory").getText();
                        data[j][2] = record.getChild("GrandchildCategory").getText();
                        break;
                    }
                        
                    case "PerformerTexts": {
                        data[j][0] = record.getChild("GoogleGer").getText();
                        data[j][1] = record.getChild("ShortGer").getText();
                        data[j][2] = record.getChild("LongGer").getText();
                        data[j][3] = record.getChild("TicketsGer").getText();
                        data[j][4] = record.getChild("GoogleEng").getText();
                        data[j][5] = record.getChild("ShortEng").getText();
                        data[j][6] = record.getChild("LongEng").getText();
                        data[j][7] = record.getChild("TicketsEng").getText();
                        data[j][8] = record.getChild("GoogleFr").getText();
                        data[j][9] = record.getChild("ShortFr").getText();
                        data[j][10] = record.getChild("LongFr").getText();
                        data[j][11] = record.getChild("TicketsFr").getText();
                        data[j][12] = record.getChild("GoogleNl").getText();
                        data[j][13] = record.getChild("ShortNl").getText();
                        data[j][14] = record.getChild("LongNl").getText();
                        data[j][15] = record.getChild("TicketsNl").getText();
                        data[j][16] = record.getChild("GoogleIt").getText();
                        data[j][17] = record.getChild("ShortIt").getText();
                        data[j][18] = record.getChild("LongIt").getText();
                        data[j][19] = record.getChild("TicketsIt").getText();
                        data[j][20] = record.getChild("GoogleCz").getText();
                        data[j][21] = record.getChild("ShortCz").getText();
                        data[j][22] = record.getChild("LongCz").getText();
                        data[j][23] = record.getChild("TicketsCz").getText();
                        data[j][24] = record.getChild("GoogleEsp").getText();
                        data[j][25] = record.getChild("ShortEsp").getText();
                        data[j][26] = record.getChild("LongEsp").getText();
                        data[j][27] = record.getChild("TicketsEsp").getText();
                        data[j][28] = record.getChild("GooglePort").getText();
                        data[j][29] = record.getChild("ShortPort").getText();
                        data[j][30] = record.getChild("LongPort").getText();
                        data[j][31] = record.getChild("TicketsPort").getText();
                        data[j][32] = record.getChild("GooglePol").getText();
                        data[j][33] = record.getChild("ShortPol").getText();
                        data[j][34] = record.getChild("LongPol").getText();
                        data[j][35] = record.getChild("TicketsPol").getText();
                        data[j][36] = record.getChild("GoogleTur").getText();
                        data[j][37] = record.getChild("ShortTur").getText();
                        data[j][38] = record.getChild("LongTur").getText();
                        data[j][39] = record.getChild("TicketsTur").getText();
                        data[j][40] = record.getChild("GoogleRus").getText();
                        data[j][41] = record.getChild("ShortRus").getText();
                        data[j][42] = record.getChild("LongRus").getText();
                        data[j][43] = record.getChild("TicketsRus").getText();
                        data[j][44] = record.getChild("GoogleAr").getText();
                        data[j][45] = record.getChild("ShortAr").getText();
                        data[j][46] = record.getChild("LongAr").getText();
                        data[j][47] = record.getChild("TicketsAr").getText();
                        data[j][48] = record.getChild("LastModified").getText();
                        break;
                    }
                        
                    case "Patrons": {
                        data[j][0] = record.getChild("PatronID").getText();
                        data[j][1] = record.getChild("PatronDescription").getText();
                        break;
                    }

                    case "EbayAuctionsByTicketID": {
                        data[j][0] = " " + record.getChild("ItemID").getText();
                        data[j][1] = " " + record.getChild("State").getText();
                        data[j][2] = " " + record.getChild("EndTime").getText();
                        
                        TicketsListInventoryShowEbayAuctionsTableClass.links.add(record.getChild("Link").getText());
                        
                        break;
                    }

                    case "RicardoArticlesByTicketID": {
                        data[j][0] = " " + record.getChild("ItemID").getText();
                        data[j][1] = " " + record.getChild("State").getText();
                        data[j][2] = " " + record.getChild("EndTime").getText();
                        break;
                    }

                    case "TixxerArticlesByTicketID": {
                        data[j][0] = " " + record.getChild("ItemID").getText();
                        data[j][1] = " " + record.getChild("State").getText();
                        data[j][2] = " " + record.getChild("EndTime").getText();
                        data[j][3] = "";
                        
                        TicketsShowTixxerArticlesTableClass.links.add(record.getChild("Link").getText());
                        
                        break;
                    }
                
                    case "EventPreseller": {
                        data[j][0] = record.getChild("SellerID").getText();
                        data[j][1] = utf8_decode(record.getChild("SellerDescription").getText());
                        break;
                    }
                        
                    case "TrackingIDsResult": {
                        data[j][0] = record.getChild("SalesID").getText();
                        data[j][1] = record.getChild("Result").getText();
                        break;
                    }
                        
                    case "UPSLabels": {
                        String res = record.getChild("Result").getText();
                        String errors = record.getChild("Errors").getText();
                        String fileName = "";

                        // The file name is read only when Result is exactly "true". Otherwise the
                        // cell stays empty and FileName is not needed in the record.
                        if (res.equals("true")) {
                            fileName = record.getChild("FileName").getText();
                        }
                
                        data[j][0] = res;
                        data[j][1] = fileName;
                        data[j][2] = errors;
                        
                        // UPS errors
                        if (!errors.equals("true")) {
                            data[j][3] = "";
                        } else {
                            data[j][3] = record.getChild("UPSErrors").getText();
                        }
                        
                        // File
                        data[j][4] = record.getChild("File").getText();
                        break;
                    }
                        
                    case "UserRights": {
                        data[j][0] = record.getChild("UserID").getText();
                        data[j][1] = " " + record.getChild("UserName").getText();
                        data[j][2] = " " + record.getChild("UserType").getText();
                        data[j][3] = record.getChild("Sales").getText();
                        data[j][4] = record.getChild("EbayPurchases").getText();
                        data[j][5] = record.getChild("Tickets").getText();
                        data[j][6] = record.getChild("TicketsInventory").getText();
                        data[j][7] = record.getChild("TicketsInventoryEdit").getText();
                        data[j][8] = record.getChild("TicketsInventoryDelete").getText();
                        data[j][9] = record.getChild("Events").getText();
                        data[j][10] = record.getChild("Performer").getText();
                        data[j][11] = record.getChild("Cities").getText();
                        data[j][12] = record.getChild("HotelManagement").getText();
                        data[j][13] = record.getChild("HotelOffers").getText();
                        data[j][14] = record.getChild("HotelBookings").getText();
                        data[j][15] = record.getChild("Management").getText();
                        data[j][16] = record.getChild("FinancialSaleStats").getText();
                        data[j][17] = record.getChild("Support").getText();
                        data[j][18] = record.getChild("BrokerAccounting").getText();
                        data[j][19] = "";
                        data[j][20] = "";
                        break;
                    }
                        
                    case "BrokerProvisions": {
                        data[j][0] = record.getChild("UserID").getText();
                        data[j][1] = " " + record.getChild("UserName").getText();
                        data[j][2] = record.getChild("Provision").getText();
                        break;
                    }

                    case "CategoryTexts": {
                        data[j][0] = record.getChild("TextGer").getText();
                        data[j][1] = record.getChild("TextEng").getText();
                        data[j][2] = record.getChild("TextFr").getText();
                        data[j][3] = record.getChild("TextDutch").getText();
                        data[j][4] = record.getChild("TextIt").getText();
                        data[j][5] = record.getChild("TextCzech").getText();
                        data[j][6] = record.getChild("TextEsp").getText();
                        data[j][7] = record.getChild("TextPort").getText();
                        data[j][8] = record.getChild("TextPol").getText();
                        data[j][9] = record.getChild("TextTur").getText();
                        data[j][10] = record.getChild("TextRus").getText();
                        data[j][11] = record.getChild("TextAr").getText();
                        break;
                    }
                
                    case "AllTeams": {
                        data[j][0] = record.getChild("TeamID").getText();
                        data[j][1] = " " + record.getChild("TeamName").getText();
                        data[j][2] = " " + record.getChild("ChildCategory").getText();
                        data[j][3] = " " + record.getChild("GrandchildCategory").getText();
                        data[j][4] = "";
                        data[j][5] = "";
                        data[j][6] = "";
                        data[j][7] = record.getChild("Active").getText();
                        data[j][8] = "";
                        
                        // Holds teams' home venue IDs
                        TeamsTableClass.homeVenueIDs.add(new Integer(record.getChild("HomeVenue").getText()));
                        
                        // Holds teams' promoter IDs
                        TeamsTableClass.promoterIDs.add(new Integer(record.getChild("PromoterID").getText()));
                            
                        // Holds teams' images
                        TeamsTableClass.images.add(record.getChild("Image").getText());
                        
                        // Holds teams' isActive
                        boolean isActive = record.getChild("Active").getText().equals("1") ? true : false;
                        TeamsTableClass.isActive.add(isActive);
                        
                        break;
                    }

                    case "EbayAuctions": {
                        boolean isTopArticle = record.getChild("IsTopArticle").getText().equals("1") ? true : false;
                        data[j][0] = record.getChild("EbayItemID").getText();
                        data[j][1] = " " + record.getChild("EbayItem").getText();
                        data[j][2] = record.getChild("TicketID").getText();
                        data[j][3] = "";
                        data[j][4] = "";
                        data[j][5] = isTopArticle;
                        EbayAuctionsTableClass.ebayIDs.add(new Integer(record.getChild("EbayID").getText()));
                        EbayAuctionsTableClass.links.add(record.getChild("EbayLink").getText());
                        EbayAuctionsTableClass.isTopArticle.add(isTopArticle);
                        break;
                    }

                    case "RicardoArticles": {
                        data[j][0] = record.getChild("ArticleID").getText();
                        data[j][1] = " " + record.getChild("ArticleDesc").getText();
                        data[j][2] = record.getChild("TicketID").getText();
                        RicardoArticlesTableClass.ricardoIDs.add(new Integer(record.getChild("ID").getText()));
                        RicardoArticlesTableClass.links.add(record.getChild("ArticleLink").getText());
                        break;
                    }

                    case "TixxerArticles": {
                        data[j][0] = record.getChild("ArticleID").getText();
                        data[j][1] = " " + record.getChild("Title").getText();
                        data[j][2] = record.getChild("TicketID").getText();
                        data[j][3] = "";
                        data[j][4] = "";
                        TixxerAuctionsTableClass.tixxerIDs.add(new Integer(record.getChild("TixxerID").getText()));
                        // The link is built from the article ID alone, for example an article ID
                        // of 123 gives a link ending in "itm-123".
                        TixxerAuctionsTableClass.links.add("https://www.tixxer.de/de/ticket-angebot/itm-" + record.getChild("ArticleID").getText());
                        TixxerAuctionsTableClass.tixxerQuantities.add(new Integer(record.getChild("Quantity").getText()));
                        TixxerAuctionsTableClass.ticketTypes.add(new Integer(record.getChild("TicketType").getText()));
                        break;
                    }
                        
                    case "GetVenueMapsWithDefCats": {
                        data[j][0] = record.getChild("VenueMapID").getText();
                        data[j][1] = record.getChild("VenueMap").getText();
                        data[j][2] = record.getChild("VenueMapBlocksID").getText();
                        break;
                    }

                    // Home boxes
                    case "Homeboxes": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = " " + record.getChild("Performer").getText();
                        data[j][2] = "";
                        break;
                    }

                    case "HomeboxesPerformers": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = " " + record.getChild("Performer").getText();
                        break;
                    }
                        
                    // Copy ticket data
                    case "CopyTicketsData": {
                        int live = Integer.parseInt(record.getChild("Live").getText());
                        int cc = Integer.parseInt(record.getChild("CC").getText());
                        int onlyCC = Integer.parseInt(record.getChild("OnlyCC").getText());
                        int df = Integer.parseInt(record.getChild("DispatchFree").getText());
                        int wts = Integer.parseInt(record.getChild("WorldTicketShop").getText());
                        int vg = Integer.parseInt(record.getChild("Viagogo").getText());
                        int sw = Integer.parseInt(record.getChild("Seatwave").getText());
                        int swih = Integer.parseInt(record.getChild("SeatwaveInHand").getText());
                        
                        data[j][0] = " " + record.getChild("EventName").getText();
                        data[j][1] = " " + record.getChild("Category").getText();
                        data[j][2] = " " + record.getChild("FreeCategory").getText();
                        data[j][3] = record.getChild("Block").getText();
                        data[j][4] = record.getChild("Quantity").getText();
                        data[j][5] = record.getChild("FaceValue").getText()+" ";
                        data[j][6] = record.getChild("SellingPrice").getText()+" ";
                        data[j][7] = (live == 1) ? true : false;
                        data[j][8] = (cc == 1) ? true : false;
                        data[j][9] = (onlyCC == 1) ? true : false;
                        data[j][10] = (df == 1) ? true : false;
                        data[j][11] = (wts == 1) ? true : false;
                        data[j][12] = (vg == 1) ? true : false;
                        data[j][13] = (sw == 1) ? true : false;
                        data[j][14] = (swih == 1) ? true : false;
                        data[j][15] = record.getChild("TicketSplit").getText();
                        data[j][16] = "";
                        // The account column shows the current user's own account name for every
                        // row, not a value from the record.
                        data[j][17] = " " + ValdeNixView.ownAccountName;

                        ArrayList infosLang = new ArrayList();
                        infosLang.add(record.getChild("InfoGer").getText());
                        infosLang.add(record.getChild("InfoEng").getText());
                        infosLang.add(record.getChild("InfoFr").getText());
                        infosLang.add(record.getChild("InfoDutch").getText());
                        infosLang.add(record.getChild("InfoIt").getText());
                        infosLang.add(record.getChild("InfoCzech").getText());
                        infosLang.add(record.getChild("InfoEsp").getText());
                        infosLang.add(record.getChild("InfoPort").getText());
                        infosLang.add(record.getChild("InfoPol").getText());
                        infosLang.add(record.getChild("InfoTur").getText());
                        infosLang.add(record.getChild("InfoRus").getText());
                        infosLang.add(record.getChild("InfoAr").getText());

                        // Holds infos
                        TicketsListCopyTableClass.catInfos.add(j, infosLang);
                        
                        // Holds copy category IDs
                        TicketsListCopyTableClass.copyCatIDs.add(j, new Integer(record.getChild("CategoryID").getText()));
                        
                        // Holds partner account IDs
                        TicketsListCopyTableClass.copyPartnerIDs.add(j, new Integer(record.getChild("Account").getText()));
                        
                        // Holds copy event ID
                        TicketsListCopyTableClass.copyEventIDs.add(j, Integer.parseInt(record.getChild("EventID").getText()));
                        
                        // Holds initial performer
                        TicketsListCopyTableClass.initialPerformers.add(j, record.getChild("Performer").getText());
                        
                        // Holds free category 
                        TicketsListCopyTableClass.freeCategoryIDs.add(j, new Integer(record.getChild("FreeCategoryID").getText()));
                        
                        // Holds free category name
                        TicketsListCopyTableClass.freeCategories.add(j, record.getChild("FreeCategory").getText());
                        
                        // Holds venuemapIDs
                        TicketsListCopyTableClass.venueMapIDs.add(j, new Integer(record.getChild("VenueMapID").getText()));
                        
                        // Holds sectionrows
                        TicketsListCopyTableClass.sectionRows.add(j, record.getChild("Row").getText());
                        
                        break;
                    }
                
                    case "HomeVenueData": {
                        data[j][0] = " " + record.getChild("City").getText();
                        data[j][1] = " " + record.getChild("Venue").getText();
                        data[j][2] = " " + record.getChild("VenueMap").getText();
                        break;
                    }
                        
                    case "WTSMappingPerformers": {
                        data[j][0] = " " + record.getChild("Performer").getText();
                        data[j][1] = " Bitte w\u00e4hlen ...";
                        data[j][2] = "";
                        data[j][3] = false;
                        WTSMappingPerformersTableClass.tbIDs.add(new Integer(record.getChild("PerformerID").getText()));
                        
                        // First entry is the "please choose" item
                        ArrayList wtsPerformers = new ArrayList();
                        ArrayList wtsPerformerIDs = new ArrayList();
                        wtsPerformerIDs.add(0);
                        // A record with no matching entries still gets its two lists, one empty
                        // and one holding just the 0. This keeps the outer lists one entry per
                        // row.
                        List l = record.getChild("WTSData").getChildren("WTSPerformers");
                        Iterator ite = l.iterator();
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            wtsPerformers.add(ele.getChild("WTSPerformer").getText());
                            wtsPerformerIDs.add(new Integer(ele.getChild("WTSPerformerID").getText()));
                        }
                        WTSMappingPerformersTableClass.wtsPerformers.add(wtsPerformers);
                        WTSMappingPerformersTableClass.wtsPerformerIDs.add(wtsPerformerIDs);
                        
                        break;
                    }
                        
                    case "WTSMappingCities": {
                        data[j][0] = " " + record.getChild("City").getText();
                        data[j][1] = " Bitte w\u00e4hlen ...";
                        data[j][2] = "";
                        data[j][3] = false;
                        WTSMappingCitiesTableClass.tbIDs.add(new Integer(record.getChild("CityID").getText()));
                        ArrayList wtsCities = new ArrayList();
                        ArrayList wtsCitiesIDs = new ArrayList();
                        wtsCitiesIDs.add(0);
                        List l = record.getChild("WTSData").getChildren("WTSCities");
                        Iterator ite = l.iterator();
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            wtsCities.add(ele.getChild("WTSCity").getText());
                            wtsCitiesIDs.add(new Integer(ele.getChild("WTSCityID").getText()));
                        }
                        WTSMappingCitiesTableClass.wtsCities.add(wtsCities);
                        WTSMappingCitiesTableClass.wtsCitiesIDs.add(wtsCitiesIDs);
                        
                        break;
                    }
                        
                    case "WTSMappingVenues": {
                        data[j][0] = " " + record.getChild("Venue").getText();
                        data[j][1] = " Bitte w\u00e4hlen ...";
                        data[j][2] = "";
                        data[j][3] = false;
                        WTSMappingVenuesTableClass.tbIDs.add(new Integer(record.getChild("VenueID").getText()));
                        ArrayList wtsVenues = new ArrayList();
                        ArrayList wtsVenuesIDs = new ArrayList();
                        wtsVenuesIDs.add(0);
                        List l = record.getChild("WTSData").getChildren("WTSVenues");
                        Iterator ite = l.iterator();
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            wtsVenues.add(ele.getChild("WTSVenue").getText());
                            wtsVenuesIDs.add(new Integer(ele.getChild("WTSVenueID").getText()));
                        }
                        WTSMappingVenuesTableClass.wtsVenues.add(wtsVenues);
                        WTSMappingVenuesTableClass.wtsVenuesIDs.add(wtsVenuesIDs);
                        
                        break;
                    }
                        
                    case "WTSMappingSportsMatches": {
                        data[j][0] = " " + record.getChild("Event").getText();
                        data[j][1] = " Bitte w\u00e4hlen ...";
                        data[j][2] = "";
                        data[j][3] = false;
                        WTSMappingSportsMatchesTableClass.tbIDs.add(new Integer(record.getChild("EventID").getText()));
                        ArrayList wtsMatches = new ArrayList();
                        ArrayList wtsMatchIDs = new ArrayList();
                        wtsMatchIDs.add(0);
                        List l = record.getChild("WTSData").getChildren("WTSEvents");
                        Iterator ite = l.iterator();
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            wtsMatches.add(ele.getChild("WTSEvent").getText());
                            wtsMatchIDs.add(new Integer(ele.getChild("WTSEventID").getText()));
                        }
                        WTSMappingSportsMatchesTableClass.wtsEvents.add(wtsMatches);
                        WTSMappingSportsMatchesTableClass.wtsEventIDs.add(wtsMatchIDs);

                        break;
                    }
                        
                    case "WTSMappingSportsCats": {
                        // The label joins the child and grandchild category with a single space
                        // between them.
                        data[j][0] = " " + record.getChild("ChildCategory").getText() + " " + record.getChild("GrandChildCategory").getText();
                        data[j][1] = " Bitte w\u00e4hlen ...";
                        data[j][2] = "";
                        data[j][3] = false;
                        WTSMappingSportsCatsTableClass.tbIDs.add(new Integer(record.getChild("ID").getText()));
                        ArrayList wtsPerformers = new ArrayList();
                        ArrayList wtsPerformerIDs = new ArrayList();
                        wtsPerformerIDs.add(0);
                        List l = record.getChild("WTSData").getChildren("WTSCategories");
                        Iterator ite = l.iterator();
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            wtsPerformers.add(ele.getChild("WTSCategory").getText());
                            wtsPerformerIDs.add(new Integer(ele.getChild("WTSCategoryID").getText()));
                        }
                        WTSMappingSportsCatsTableClass.wtsPerformers.add(wtsPerformers);
                        WTSMappingSportsCatsTableClass.wtsPerformerIDs.add(wtsPerformerIDs);

                        break;
                    }
                        
                    case "WTSMappingLiveSearch": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("VALUE").getText();

                        break;
                    }

                    case "Domains": {
                        data[j][0] = record.getChild("Domain").getText();
                        break;
                    }
                        
                    case "SoldoutTickets": {
                        data[j][0] = record.getChild("Quantity").getText();
                        data[j][1] = record.getChild("FaceValue").getText();
                        data[j][2] = record.getChild("Price").getText();
                        data[j][3] = record.getChild("Notes").getText();
                        data[j][4] = record.getChild("SplitType").getText();
                        break;
                    }
                        
                    case "InventoryTicketStats": {
                        data[j][0] = record.getChild("Quantity").getText();
                        data[j][1] = " " + record.getChild("EventName").getText();
                        data[j][2] = " " + record.getChild("CityName").getText();
                        data[j][3] = " " + record.getChild("VenueName").getText();
                        data[j][4] = record.getChild("EventDate").getText();
                        data[j][5] = " " + record.getChild("Category").getText();
                        data[j][6] = record.getChild("Block").getText();
                        data[j][7] = record.getChild("FaceValue").getText()+" ";
                        data[j][8] = record.getChild("Currency").getText();
                        break;
                    }

                    // Ebay Accounts
                    case "EbayAccounts": {
                        data[j][0] = record.getChild("Account").getText();
                        data[j][1] = record.getChild("Default").getText();  
                        break;
                    }
                
                    case "VenuesAndCities": {
                        data[j][0] = record.getChild("VenueID").getText();
                        data[j][1] = record.getChild("VenueName").getText();
                        break;
                    }
                        
                    case "PromoterAccounts": {
                        data[j][0] = record.getChild("PromoterID").getText();
                        data[j][1] = record.getChild("Promoter").getText();
                        break;
                    }
                
                    case "TopPerformers": {
                        data[j][0] = record.getChild("PerformerID").getText();
                        data[j][1] = record.getChild("Performer").getText();
                        break;
                    }
                        
                    case "UserData": {
                        data[j][0] = record.getChild("AdminType").getText();
                        data[j][1] = record.getChild("Company").getText();
                        data[j][2] = record.getChild("Title").getText();
                        data[j][3] = record.getChild("FName").getText();
                        data[j][4] = record.getChild("LName").getText();
                        data[j][5] = record.getChild("Token").getText();
                        data[j][6] = record.getChild("Email").getText();
                        data[j][7] = record.getChild("Street").getText();
                        data[j][8] = record.getChild("Street2").getText();
                        data[j][9] = record.getChild("Street3").getText();
                        data[j][10] = record.getChild("Zip").getText();
                        data[j][11] = record.getChild("City").getText();
                        data[j][12] = record.getChild("Region").getText();
                        data[j][13] = record.getChild("Country").getText();
                        data[j][14] = record.getChild("Phone").getText();
                        data[j][15] = record.getChild("VatID").getText();
                        break;
                    }

                    case "GetTicketSellers": {
                        data[j][0] = " " + record.getChild("SellerName").getText();
                        data[j][1] = " " + record.getChild("SellerEmail").getText();
                        data[j][2] = "";
                        TicketSellersTableClass.sellerIDs.add(new Integer(record.getChild("SellerID").getText()));
                        break;
                    }
                        
                    case "GetTicketSellersForCombo": {
                        data[j][0] = record.getChild("SellerID").getText();
                        data[j][1] = record.getChild("SellerName").getText();  
                        break;
                    }
                
                    case "GetTicketPurchases": {
                        data[j][0] = " " + record.getChild("Event").getText();
                        data[j][1] = " " + record.getChild("Category").getText();
                        data[j][2] = record.getChild("Quantity").getText();
                        data[j][3] = " " + record.getChild("Seller").getText();
                        data[j][4] = " " + record.getChild("BookingNo").getText();
                        data[j][5] = " " + record.getChild("SellerAlias").getText();
                        data[j][6] = record.getChild("Price").getText()+" ";
                        data[j][7] = record.getChild("Currency").getText();
                        data[j][8] = "";
                        data[j][9] = record.getChild("State").getText();
                        data[j][10] = record.getChild("DatePurchased").getText();
                        data[j][11] = record.getChild("DateReceived").getText();
                        data[j][12] = record.getChild("TicketID").getText();
                        data[j][13] = "";
                        
                        // Holds TicketID
                        TicketPurchasesTableClass.ticketIDs.add(new Integer(record.getChild("TicketID").getText()));
                        
                        // Holds notes
                        TicketPurchasesTableClass.notes[j] = new Integer(record.getChild("Notes").getText());
                        
                        // Holds notes text
                        TicketPurchasesTableClass.notesText.add(record.getChild("NotesText").getText());
                        
                        // Holds cancelled states
                        TicketPurchasesTableClass.cancelled.add(new Integer(record.getChild("Cancelled").getText()));
                        
                        break;
                    }

                    case "GetSalesListSellerLinks": {
                        data[j][0] = " " + record.getChild("Link").getText();
                        break;
                    }
                        
                    case "TicketOptions": {
                        data[j][0] = record.getChild("NoHotel").getText();
                        data[j][1] = record.getChild("OnlyHotel").getText();
                        data[j][2] = record.getChild("Addition").getText();
                        data[j][3] = record.getChild("PromoterShowOnTB").getText();
                        break;
                    }

                    case "SupportInbox": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = DBClass.input(record.getChild("Name").getText());
                        data[j][2] = DBClass.input(record.getChild("Email").getText());
                        data[j][3] = record.getChild("SalesID").getText();
                        data[j][4] = DBClass.input(record.getChild("Subject").getText());
                        data[j][5] = DBClass.input(record.getChild("Text").getText());
                        data[j][6] = record.getChild("Date").getText();
                        data[j][7] = record.getChild("DateLastReply").getText();
                        data[j][8] = record.getChild("DateReplied").getText();
                        data[j][9] = record.getChild("Editor").getText();
                        data[j][10] = record.getChild("Archive").getText();
                        break;
                    }

                    case "SupportFillins": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = DBClass.input(record.getChild("Title").getText());
                        data[j][2] = DBClass.input(record.getChild("Text").getText());
                        data[j][3] = record.getChild("Archive").getText();
                        break;
                    }

                    case "SupportInboxUpdate": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("SalesID").getText();
                        data[j][2] = record.getChild("DateLastReply").getText();
                        data[j][3] = record.getChild("DateReplied").getText();
                        data[j][4] = record.getChild("Editor").getText();
                        data[j][5] = record.getChild("Archive").getText();
                        break;
                    }

                    case "AdminNames": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = DBClass.input(record.getChild("Name").getText());
                        data[j][2] = record.getChild("Archive").getText();
                        break;
                    }

                    case "SupportAttachements": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("SupportID").getText();
                        data[j][2] = DBClass.input(record.getChild("AttachementName").getText());
                        data[j][3] = DBClass.input(record.getChild("FileName").getText());
                        data[j][4] = record.getChild("Archive").getText();
                        break;
                    }

                    case "SupportRepliesFromServer": {
                        data[j][0] = record.getChild("JavaID").getText();
                        data[j][1] = record.getChild("ServerID").getText();
                        break;
                    }

                    case "SupportReplies": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("SupportID").getText();
                        data[j][2] = DBClass.input(record.getChild("Name").getText());
                        data[j][3] = DBClass.input(record.getChild("Mail").getText());
                        data[j][4] = DBClass.input(record.getChild("Subject").getText());
                        data[j][5] = DBClass.input(record.getChild("Text").getText());
                        data[j][6] = record.getChild("Date").getText();
                        break;
                    }

                    case "SupportFillinsFromServer": {
                        data[j][0] = record.getChild("JavaID").getText();
                        data[j][1] = record.getChild("ServerID").getText();
                        break;
                    }

                    case "AllticketsBillData": {
                        data[j][0] = record.getChild("Date").getText();
                        data[j][1] = record.getChild("UserID").getText();
                        data[j][2] = utf8_decode(record.getChild("UserName").getText());
                        data[j][3] = utf8_decode(record.getChild("UserStreet").getText());
                        data[j][4] = utf8_decode(record.getChild("UserCity").getText());
                        data[j][5] = utf8_decode(record.getChild("TicketDetails").getText());
                        data[j][6] = record.getChild("TicketQuantity").getText();
                        data[j][7] = record.getChild("TicketPrice").getText();
                        data[j][8] = record.getChild("TicketTotal").getText();
                        data[j][9] = record.getChild("Sum").getText();
                        data[j][10] = utf8_decode(record.getChild("ShippingMethod").getText());
                        data[j][11] = record.getChild("ShippingPrice").getText();
                        data[j][12] = record.getChild("PayMode").getText();
                        data[j][13] = record.getChild("Currency").getText();
                        data[j][14] = record.getChild("Language").getText();
                        break;
                    }
                        
                    case "ShippingMethods": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = " " + record.getChild("Method").getText();  
                        data[j][2] = record.getChild("Price").getText()+" ";  
                        data[j][3] = "";  
                        break;
                    }
                        
                    case "ShippingMethodEditData": {
                        data[j][0] = record.getChild("MethodGer").getText();
                        data[j][1] = record.getChild("DescGer").getText();
                        data[j][2] = record.getChild("MethodEng").getText();
                        data[j][3] = record.getChild("DescEng").getText();
                        data[j][4] = record.getChild("MethodFr").getText();
                        data[j][5] = record.getChild("DescFr").getText();
                        data[j][6] = record.getChild("MethodNl").getText();
                        data[j][7] = record.getChild("DescNl").getText();
                        data[j][8] = record.getChild("MethodCz").getText();
                        data[j][9] = record.getChild("DescCz").getText();
                        data[j][10] = record.getChild("MethodIt").getText();
                        data[j][11] = record.getChild("DescIt").getText();
                        data[j][12] = record.getChild("MethodEs").getText();
                        data[j][13] = record.getChild("DescEs").getText();
                        data[j][14] = record.getChild("MethodPor").getText();
                        data[j][15] = record.getChild("DescPor").getText();
                        data[j][16] = record.getChild("MethodPl").getText();
                        data[j][17] = record.getChild("DescPl").getText();
                        data[j][18] = record.getChild("MethodTur").getText();
                        data[j][19] = record.getChild("DescTur").getText();
                        data[j][20] = record.getChild("MethodRus").getText();
                        data[j][21] = record.getChild("DescRus").getText();
                        data[j][22] = record.getChild("MethodAr").getText();
                        data[j][23] = record.getChild("DescAr").getText();
                        data[j][24] = record.getChild("Price").getText();
                        data[j][25] = record.getChild("Currency").getText();
                        break;
                    }

                    case "GetSearchRequests": {
                        data[j][0] = " " + record.getChild("Performer").getText();
                        data[j][1] = " " + record.getChild("City").getText();
                        data[j][2] = " " + record.getChild("Venue").getText();
                        data[j][3] = record.getChild("EventDate").getText();
                        data[j][4] = " " + record.getChild("Category").getText();
                        data[j][5] = " " + record.getChild("Quantity").getText();
                        data[j][6] = " " + record.getChild("Email").getText();
                        data[j][7] = record.getChild("Date").getText();
                        data[j][8] = record.getChild("HasEvents").getText();
                        data[j][9] = record.getChild("Notes").getText();
                        TicketSearchRequestsTableClass.requestIDs.add(record.getChild("ID").getText());
                        TicketSearchRequestsTableClass.isNew.add(new Integer(record.getChild("IsNew").getText()));
                        break;
                    }

                    case "GetInventoryVsSalesOverview": {
                        data[j][0] = record.getChild("EventID").getText();
                        data[j][1] = record.getChild("Date").getText();
                        data[j][2] = record.getChild("Event").getText();
                        data[j][3] = record.getChild("Category").getText();
                        data[j][4] = record.getChild("VirtQuantitySold").getText();
                        data[j][5] = record.getChild("VirtQuantityFree").getText();
                        data[j][6] = record.getChild("InvQuantitySold").getText();
                        data[j][7] = record.getChild("InvQuantityFree").getText();
                        data[j][8] = record.getChild("TicketID").getText();
                        data[j][9] = record.getChild("Performer").getText();
                        break;
                    }

                    case "NewsletterMails": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = DBClass.input(record.getChild("Mail").getText());
                        data[j][2] = record.getChild("Archive").getText();
                        break;
                    }

                    case "Newsletter": {
                        data[j][0] = " " + record.getChild("Title").getText();
                        data[j][1] = " " + record.getChild("Language").getText();
                        data[j][2] = record.getChild("DateCreated").getText();
                        data[j][3] = "";
                        data[j][4] = "";
                        NewsletterNewTableClass.ids.add(new Integer(record.getChild("ID").getText()));
                        break;
                    }

                    case "NewsletterArchive": {
                        data[j][0] = " " + record.getChild("Title").getText();
                        data[j][1] = " " + record.getChild("Language").getText();
                        data[j][2] = record.getChild("DateCreated").getText();
                        data[j][3] = record.getChild("DateSent").getText();
                        NewsletterArchiveTableClass.ids.add(new Integer(record.getChild("ID").getText()));
                        break;
                    }

                    case "NewsletterEdit": {
                        data[j][0] = record.getChild("Title").getText();
                        data[j][1] = record.getChild("Text").getText();
                        data[j][2] = record.getChild("Language").getText();
                        data[j][3] = record.getChild("TopEvents").getText();
                        data[j][4] = record.getChild("Performer").getText();
                        data[j][5] = record.getChild("SportsCats").getText();
                        data[j][6] = record.getChild("Teams").getText();
                        data[j][7] = record.getChild("Abo").getText();
                        break;
                    }

                    case "FAQsCategories": {
                        data[j][0] = " " + record.getChild("Category").getText();
                        data[j][1] = "";
                        FAQsCategoriesTableClass.ids.add(new Integer(record.getChild("ID").getText()));
                        break;
                    }

                    case "FAQsCategoriesEdit": {
                        data[j][0] = record.getChild("TitleGer").getText();
                        data[j][1] = record.getChild("DescGer").getText();
                        data[j][2] = record.getChild("TitleEng").getText();
                        data[j][3] = record.getChild("DescEng").getText();
                        data[j][4] = record.getChild("TitleFr").getText();
                        data[j][5] = record.getChild("DescFr").getText();
                        data[j][6] = record.getChild("TitleNl").getText();
                        data[j][7] = record.getChild("DescNl").getText();
                        data[j][8] = record.getChild("TitleCz").getText();
                        data[j][9] = record.getChild("DescCz").getText();
                        data[j][10] = record.getChild("TitleIt").getText();
                        data[j][11] = record.getChild("DescIt").getText();
                        data[j][12] = record.getChild("TitleEs").getText();
                        data[j][13] = record.getChild("DescEs").getText();
                        data[j][14] = record.getChild("TitlePor").getText();
                        data[j][15] = record.getChild("DescPor").getText();
                        data[j][16] = record.getChild("TitlePl").getText();
                        data[j][17] = record.getChild("DescPl").getText();
                        data[j][18] = record.getChild("TitleTur").getText();
                        data[j][19] = record.getChild("DescTur").getText();
                        data[j][20] = record.getChild("TitleRus").getText();
                        data[j][21] = record.getChild("DescRus").getText();
                        data[j][22] = record.getChild("TitleAr").getText();
                        data[j][23] = record.getChild("DescAr").getText();
                        data[j][24] = record.getChild("Image").getText();
                        break;
                    }

                    case "FAQs": {
                        data[j][0] = record.getChild("Top").getText();
                        data[j][1] = " " + record.getChild("Question").getText();
                        data[j][2] = " " + record.getChild("Category").getText();
                        data[j][3] = "";
                        FAQsTableClass.ids.add(new Integer(record.getChild("ID").getText()));
                        FAQsTableClass.top.add(new Integer(record.getChild("Top").getText()));
                        break;
                    }

                    case "FAQsEdit": {
                        data[j][0] = record.getChild("TitleGer").getText();
                        data[j][1] = record.getChild("DescGer").getText();
                        data[j][2] = record.getChild("TitleEng").getText();
                        data[j][3] = record.getChild("DescEng").getText();
                        data[j][4] = record.getChild("TitleFr").getText();
                        data[j][5] = record.getChild("DescFr").getText();
                        data[j][6] = record.getChild("TitleNl").getText();
                        data[j][7] = record.getChild("DescNl").getText();
                        data[j][8] = record.getChild("TitleCz").getText();
                        data[j][9] = record.getChild("DescCz").getText();
                        data[j][10] = record.getChild("TitleIt").getText();
                        data[j][11] = record.getChild("DescIt").getText();
                        data[j][12] = record.getChild("TitleEs").getText();
                        data[j][13] = record.getChild("DescEs").getText();
                        data[j][14] = record.getChild("TitlePor").getText();
                        data[j][15] = record.getChild("DescPor").getText();
                        data[j][16] = record.getChild("TitlePl").getText();
                        data[j][17] = record.getChild("DescPl").getText();
                        data[j][18] = record.getChild("TitleTur").getText();
                        data[j][19] = record.getChild("DescTur").getText();
                        data[j][20] = record.getChild("TitleRus").getText();
                        data[j][21] = record.getChild("DescRus").getText();
                        data[j][22] = record.getChild("TitleAr").getText();
                        data[j][23] = record.getChild("DescAr").getText();
                        data[j][24] = record.getChild("CategoryID").getText();
                        break;
                    }

                    case "FAQsCategoriesForQuestions": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Category").getText();
                        break;
                    }

                    case "PromoterPaymentMethods": {
                        // This type writes only to the ValdeNixView lists, which are not cleared in
                        // this method. The data rows are left as created above.
                        ValdeNixView.promoterPaymentMethodIDs.add(new Integer(record.getChild("ID").getText()));
                        ValdeNixView.promoterPaymentMethods.add(record.getChild("Method").getText());
                        // Fee is parsed as a Float. Non-numeric text throws NumberFormatException,
                        // which is caught below.
                        ValdeNixView.promoterPaymentMethodFees.add(new Float(record.getChild("Fee").getText()));
                        ValdeNixView.promoterPaymentMethodFeeTypes.add(record.getChild("FeeType").getText());
                        break;
                    }

                    case "VirtualTicketsForAddingConnection": {
                        data[j][0] = " " + record.getChild("Category").getText();
                        data[j][1] = record.getChild("Block").getText();
                        data[j][2] = record.getChild("Quantity").getText();
                        data[j][3] = record.getChild("OPrice").getText()+" ";
                        data[j][4] = record.getChild("SPrice").getText()+" ";
                        TicketsListInventoryAddTicketToConnectionTableClass.ids.add(new Integer(record.getChild("ID").getText()));
                        TicketsListInventoryAddTicketToConnectionTableClass.similarities.add(new Integer(record.getChild("Similarity").getText()));
                        break;
                    }

                    case "PromoterPerformerImageSourceInfos":
                    case "PromoterTeamImageSourceInfos": {
                        data[j][0] = record.getChild("OwnerName").getText();
                        data[j][1] = record.getChild("OwnerLink").getText();
                        data[j][2] = record.getChild("CRName").getText();
                        data[j][3] = record.getChild("CRLink").getText();
                        break;
                    }

                    case "CurrencyRates": {
                        data[j][0] = record.getChild("Short").getText();
                        data[j][1] = record.getChild("Rate").getText();
                        data[j][2] = record.getChild("Addition").getText();
                        break;
                    }

                    case "PaymentMethods": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = " " + record.getChild("Method").getText();
                        break;
                    }
                        
                    case "PaymentMethodEditData": {
                        data[j][0] = record.getChild("MethodGer").getText();
                        data[j][1] = record.getChild("DescGer").getText();
                        data[j][2] = record.getChild("MethodEng").getText();
                        data[j][3] = record.getChild("DescEng").getText();
                        data[j][4] = record.getChild("MethodFr").getText();
                        data[j][5] = record.getChild("DescFr").getText();
                        data[j][6] = record.getChild("MethodNl").getText();
                        data[j][7] = record.getChild("DescNl").getText();
                        data[j][8] = record.getChild("MethodCz").getText();
                        data[j][9] = record.getChild("DescCz").getText();
                        data[j][10] = record.getChild("MethodIt").getText();
                        data[j][11] = record.getChild("DescIt").getText();
                        data[j][12] = record.getChild("MethodEs").getText();
                        data[j][13] = record.getChild("DescEs").getText();
                        data[j][14] = record.getChild("MethodPor").getText();
                        data[j][15] = record.getChild("DescPor").getText();
                        data[j][16] = record.getChild("MethodPl").getText();
                        data[j][17] = record.getChild("DescPl").getText();
                        data[j][18] = record.getChild("MethodTur").getText();
                        data[j][19] = record.getChild("DescTur").getText();
                        data[j][20] = record.getChild("MethodRus").getText();
                        data[j][21] = record.getChild("DescRus").getText();
                        data[j][22] = record.getChild("MethodAr").getText();
                        data[j][23] = record.getChild("DescAr").getText();
                        break;
                    }

                    case "SearchForCustomerForNewSale": {
                        data[j][0] = record.getChild("UserID").getText();
                        data[j][1] = record.getChild("User").getText();
                        break;
                    }

                    case "AssignedCatsForVenueMapSections": {
                        data[j][0] = " " + record.getChild("Category").getText();
                        break;
                    }

                    case "GetVenueMapsWithAssignedSections": {
                        data[j][0] = record.getChild("VenueMapID").getText();
                        data[j][1] = record.getChild("VenueMap").getText();
                        break;
                    }

                    case "WebsiteLanguages": {
                        data[j][0] = record.getChild("Line").getText();
                        break;
                    }

                    case "HomeboxesVenues": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = " " + record.getChild("VENUE").getText();
                        data[j][2] = "";
                        break;
                    }

                    case "LogsOfUsers": {
                        data[j][0] = " " + record.getChild("Admin").getText();
                        data[j][1] = record.getChild("Date").getText();
                        data[j][2] = " " + record.getChild("Type").getText();
                        data[j][3] = record.getChild("ID").getText();
                        data[j][4] = " " + record.getChild("Action").getText();
                        break;
                    }

                    case "LogActions": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Action").getText();
                        break;
                    }

                    case "FinancialSaleStats": {
                        data[j][0] = record.getChild("SUM").getText();
                        break;
                    }

                    case "InventoryOverviewSummary": {
                        data[j][0] = record.getChild("PerformerID").getText();
                        data[j][1] = record.getChild("Performer").getText();
                        data[j][2] = record.getChild("EventID").getText();
                        data[j][3] = record.getChild("EventDate").getText();
                        data[j][4] = record.getChild("City").getText();
                        data[j][5] = record.getChild("Venue").getText();
                        data[j][6] = record.getChild("TicketQuantity").getText();
                        data[j][7] = record.getChild("SalesQuantity").getText();
                        data[j][8] = record.getChild("HasAdds").getText();
                        data[j][9] = record.getChild("Color").getText();
                        data[j][10] = record.getChild("ResponsibleUser").getText();
                        break;
                    }

                    case "EventimToolData": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = " " + record.getChild("Performer").getText();
                        data[j][2] = " " + record.getChild("City").getText();
                        data[j][3] = " " + record.getChild("Category").getText();
                        data[j][4] = " " + record.getChild("Website").getText();
                        data[j][5] = record.getChild("State").getText();
                        EventimToolAdministrationTableClass.types.add(new Integer(record.getChild("Type").getText()));
                        break;
                    }

                    case "EventimToolEditData": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Performer").getText();
                        data[j][2] = record.getChild("City").getText();
                        data[j][3] = record.getChild("Category").getText();
                        data[j][4] = record.getChild("Website").getText();
                        data[j][5] = record.getChild("State").getText();
                        data[j][6] = record.getChild("Link").getText();
                        data[j][7] = record.getChild("Price").getText();
                        data[j][8] = record.getChild("EventID").getText();
                        data[j][9] = record.getChild("Type").getText();
                        data[j][10] = record.getChild("MinQuantity").getText();
                        data[j][11] = record.getChild("CatNumber").getText();
                        break;
                    }

                    case "GetChangeLogsByVersionAndPromoterID": {
                        data[j][0] = record.getChild("ChangeLogs").getText();
                        break;
                    }

                    case "GetAllChangeLogsByPromoterID": {
                        data[j][0] = record.getChild("Version").getText();
                        data[j][1] = record.getChild("ReleaseDate").getText();
                        data[j][2] = record.getChild("Logs").getText();
                        break;
                    }

                    case "SportsTeamsDescriptions": {
                        data[j][0] = record.getChild("TextGer").getText();
                        data[j][1] = record.getChild("TextEng").getText();
                        data[j][2] = record.getChild("TextFr").getText();
                        data[j][3] = record.getChild("TextIt").getText();
                        data[j][4] = record.getChild("TextEs").getText();
                        data[j][5] = record.getChild("TextNl").getText();
                        data[j][6] = record.getChild("TextCz").getText();
                        data[j][7] = record.getChild("TextPort").getText();
                        data[j][8] = record.getChild("TextPl").getText();
                        data[j][9] = record.getChild("TextTur").getText();
                        data[j][10] = record.getChild("TextRus").getText();
                        data[j][11] = record.getChild("TextAr").getText();
                        break;
                    }

                    case "EventsForCSVImport": {
                        data[j][0] = record.getChild("EventID").getText();
                        data[j][1] = record.getChild("EventDescription").getText();
                        data[j][2] = record.getChild("PerformerID").getText();
                        data[j][3] = record.getChild("PerformerDescription").getText();
                        data[j][4] = record.getChild("VenueID").getText();
                        data[j][5] = record.getChild("VenueDescription").getText();
                        break;
                    }

                    case "GetBietfuchsAuctionsBySalesID": {
                        data[j][0] = " " + record.getChild("ItemID").getText();
                        data[j][1] = record.getChild("Quantity").getText();
                        data[j][2] = " " + record.getChild("ExpiryDate").getText();
                        data[j][3] = "";
                        data[j][4] = "";
                        // This list is not cleared in this method, so entries from earlier calls
                        // remain ahead of the new ones.
                        SalesListShowBietfuchsAuctionsTableClass.auctionIDs.add(new Integer(record.getChild("ID").getText()));
                        break;
                    }

                    case "GetBietfuchsAuctionData": {
                        data[j][0] = record.getChild("ItemID").getText();
                        data[j][1] = record.getChild("Quantity").getText();
                        data[j][2] = record.getChild("ExpiryDate").getText();
                        break;
                    }

                    case "Hotels": {
                        // The hotel counts as active only when Active is exactly 1.
                        Boolean active = (new Integer(record.getChild("Active").getText()) == 1) ? true : false;
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = " " + record.getChild("Hotel").getText();
                        data[j][2] = record.getChild("Stars").getText();
                        data[j][3] = " " + record.getChild("City").getText();
                        // Address and phone are placed in JLabels rather than plain strings, so
                        // those cells hold components.
                        data[j][4] = new JLabel(record.getChild("Address").getText());
                        data[j][5] = new JLabel(record.getChild("Phone").getText());
                        data[j][6] = active;
                        data[j][7] = "";
                        data[j][8] = "";
                        HotelManagementTableClass.phones.add(record.getChild("PhoneNo").getText());
                        HotelManagementTableClass.faxes.add(record.getChild("FaxNo").getText());
                        break;
                    }

                    case "HotelData": {
                        data[j][0] = record.getChild("HotelName").getText();
                        data[j][1] = record.getChild("Street").getText();
                        data[j][2] = record.getChild("Zip").getText();
                        data[j][3] = record.getChild("CityID").getText();
                        data[j][4] = record.getChild("Phone").getText();
                        data[j][5] = record.getChild("Fax").getText();
                        data[j][6] = record.getChild("Stars").getText();
                        data[j][7] = record.getChild("Image1").getText();
                        data[j][8] = record.getChild("Image2").getText();
                        data[j][9] = record.getChild("Image3").getText();
                        data[j][10] = record.getChild("DescGer").getText();
                        data[j][11] = record.getChild("DescEng").getText();
                        break;
                    }

                    case "HotelOffers": {
                        data[j][0] = record.getChild("OfferID").getText();
                        data[j][1] = " " + record.getChild("Hotel").getText();
                        data[j][2] = " " + record.getChild("City").getText();
                        data[j][3] = " " + record.getChild("Date").getText();
                        data[j][4] = " " + record.getChild("Category").getText();
                        data[j][5] = new JLabel(record.getChild("Price").getText());
                        data[j][6] = "";
                        data[j][7] = "";
                        data[j][8] = "";
                        break;
                    }

                    case "HotelOfferData": {
                        data[j][0] = record.getChild("HotelID").getText();
                        data[j][1] = record.getChild("CityID").getText();
                        data[j][2] = record.getChild("DateFrom").getText();
                        data[j][3] = record.getChild("DateTo").getText();
                        data[j][4] = record.getChild("PriceS").getText();
                        data[j][5] = record.getChild("PriceD").getText();
                        data[j][6] = record.getChild("CategoryGer").getText();
                        data[j][7] = record.getChild("CategoryEng").getText();
                        data[j][8] = record.getChild("OnlyPackage").getText();
                        data[j][9] = record.getChild("OnlyHotel").getText();
                        break;
                    }

                    case "HotelsByCity": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Hotel").getText();
                        break;
                    }

                    case "HotelBookings": {
                        data[j][0] = false;
                        data[j][1] = record.getChild("ID").getText();
                        data[j][2] = " " + record.getChild("Hotel").getText();
                        data[j][3] = " " + record.getChild("City").getText();
                        data[j][4] = " " + record.getChild("Category").getText();
                        data[j][5] = record.getChild("QuantitySR").getText();
                        data[j][6] = record.getChild("QuantityDR").getText();
                        data[j][7] = record.getChild("QuantityNights").getText();
                        data[j][8] = record.getChild("Period").getText();
                        data[j][9] = record.getChild("Price").getText()+" ";
                        data[j][10] = "";
                        data[j][11] = " " + record.getChild("Customer").getText();
                        data[j][12] = " " + record.getChild("TicketOrder").getText();
                        data[j][13] = record.getChild("OrderDate").getText();
                        data[j][14] = record.getChild("ConfirmDate").getText();
                        data[j][15] = record.getChild("PayDate").getText();
                        data[j][16] = record.getChild("BookingDate").getText();
                        data[j][17] = " " + record.getChild("BookingNo").getText();
                        data[j][18] = "";
                        HotelBookingsTableClass.saleStates[j] = new Integer(record.getChild("SaleState").getText());
                        HotelBookingsTableClass.notes[j] = new Integer(record.getChild("Notes").getText());
                        HotelBookingsTableClass.notesText[j] = record.getChild("NotesText").getText();
                        HotelBookingsTableClass.multipleSales[j] = new Integer(record.getChild("MultipleSales").getText());
                        HotelBookingsTableClass.hotelChanged.add(new Integer(record.getChild("HotelChanged").getText()));
                        HotelBookingsTableClass.isBundesliga.add(new Integer(record.getChild("IsBundesliga").getText()));
                        HotelBookingsTableClass.saleIDs.add(record.getChild("SaleID").getText());
                        HotelBookingsTableClass.ticketIsSent.add(new Integer(record.getChild("TicketIsSend").getText()));
                        HotelBookingsTableClass.markColor.add(record.getChild("MarkColor").getText());
                        int paid = 0;
                        // As with sales, any non-empty PayDate counts as paid.
                        if (!record.getChild("PayDate").getText().equals("")) {
                            paid = 1;
                        }
                        HotelBookingsTableClass.paid[j] = paid;
                        break;
                    }

                    case "AddRicardoArticleResult": {
                        data[j][0] = record.getChild("ArticleID").getText();
                        data[j][1] = record.getChild("Errors").getText();
                        break;
                    }

                    case "HotelBookingEditData": {
                        data[j][0] = record.getChild("CityID").getText();
                        data[j][1] = record.getChild("HotelBooked").getText();
                        data[j][2] = record.getChild("HotelChangeID").getText();
                        data[j][3] = record.getChild("QuantityD").getText();
                        data[j][4] = record.getChild("QuantityS").getText();
                        data[j][5] = record.getChild("Days").getText();
                        data[j][6] = record.getChild("DateFrom").getText();
                        data[j][7] = record.getChild("DateTo").getText();
                        data[j][8] = record.getChild("PriceSingleD").getText();
                        data[j][9] = record.getChild("PriceSingleS").getText();
                        data[j][10] = record.getChild("Price").getText();
                        break;
                    }

                    case "PerformerWithSalesByYear": {
                        data[j][0] = record.getChild("PerformerID").getText();
                        data[j][1] = record.getChild("Performer").getText();
                        break;
                    }

                    case "EventsWithSalesByYearAndPerformer": {
                        data[j][0] = record.getChild("EventID").getText();
                        data[j][1] = record.getChild("Event").getText();
                        break;
                    }

                    case "TeamEditData": {
                        data[j][0] = record.getChild("Team").getText();
                        data[j][1] = record.getChild("ChildCategoryID").getText();
                        data[j][2] = record.getChild("GrandchildCategoryID").getText();
                        break;
                    }

                    case "ScanVentPerformers": {
                        // The subtitle, with a leading space, is the key used for the row colour
                        // grouping below, and it is also what is shown in column 1.
                        String performerName = " " + record.getChild("PerformerSubtitle").getText();
                        ScanVentPerformersTableClass.svPerformers.add(performerName);
                        data[j][0] = false;
                        data[j][1] = performerName;
                        data[j][2] = " " + record.getChild("PerformerName").getText();
                        data[j][3] = false;
                        data[j][4] = "";
                        int svID = new Integer(record.getChild("PerformerID").getText());
                        ScanVentPerformersTableClass.svIDs.add(svID);
                        
                        // Suggestions, the first one is preselected
                        ArrayList tbPerformers = new ArrayList();
                        ArrayList tbPerformerIDs = new ArrayList();
                        // Suggestions are listed in server order. The first one is pre-filled into
                        // column 4, and without suggestions the column stays "".
                        List l = record.getChild("Suggestions").getChildren("TBPerformers");
                        Iterator ite = l.iterator();
                        int k = 0;
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            // Each suggestion reads as name plus similarity, for example "Name
                            // (87%)".
                            tbPerformers.add(ele.getChild("PerformerName").getText() + " (" + ele.getChild("Similarity").getText() + "%)");
                            tbPerformerIDs.add(new Integer(ele.getChild("PerformerID").getText()));
                            if (k == 0) {
                                data[j][4] = " " + ele.getChild("PerformerName").getText() + " (" + ele.getChild("Similarity").getText() + "%)";
                            }
                            k++;
                        }
                        ScanVentPerformersTableClass.tbPerformers.add(tbPerformers);
                        ScanVentPerformersTableClass.tbPerformerIDs.add(tbPerformerIDs);
                        data[j][5] = "";
                        data[j][6] = false;
                        data[j][7] = false;
                        data[j][8] = false;
                        data[j][9] = "";
                        ScanVentPerformersTableClass.saveRow.add(false);
                        ScanVentPerformersTableClass.links.add(record.getChild("Link").getText());
                        boolean hasError = false;
                        // A row is flagged as erroneous when its ID was recorded in errorIDs. The
                        // size check only skips contains on an empty list.
                        if (ScanVentPerformers.errorIDs.size() > 0 && ScanVentPerformers.errorIDs.contains(svID)) {
                            hasError = true;
                        }
                        ScanVentPerformersTableClass.hasErrors.add(hasError);
                        ScanVentPerformersTableClass.fromManualSearch.add(false);
                        
                        // Alternate the row color whenever the performer changes
                        if (j != 0) {
                            if (!performerName.equals(ScanVentPerformersTableClass.svPerformers.get(j - 1))) {
                                // Toggling compares references against the two fields, so
                                // cycleColor has to hold exactly one of those two objects.
                                cycleColor = (cycleColor == white) ? lightGrey : white;
                            }
                        } else {
                            // The first row always starts white, whatever colour the previous call
                            // ended on.
                            cycleColor = white;
                        }
                        ScanVentPerformersTableClass.colors.add(cycleColor);
                        break;
                    }

                    case "ScanVentCities": {
                        data[j][0] = " " + record.getChild("CityName").getText();
                        data[j][1] = false;
                        data[j][2] = "";
                        int svID = new Integer(record.getChild("CityID").getText());
                        ScanVentCitiesTableClass.svIDs.add(svID);
                        ArrayList tbCities = new ArrayList();
                        ArrayList tbCitiesIDs = new ArrayList();
                        List l = record.getChild("Suggestions").getChildren("TBCities");
                        Iterator ite = l.iterator();
                        int k = 0;
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            tbCities.add(ele.getChild("CityName").getText() + " (" + ele.getChild("Similarity").getText() + "%)");
                            tbCitiesIDs.add(new Integer(ele.getChild("CityID").getText()));
                            if (k == 0) {
                                data[j][2] = " " + ele.getChild("CityName").getText() + " (" + ele.getChild("Similarity").getText() + "%)";
                            }
                            k++;
                        }
                        ScanVentCitiesTableClass.tbCities.add(tbCities);
                        ScanVentCitiesTableClass.tbCitiesIDs.add(tbCitiesIDs);
                        data[j][3] = "";
                        data[j][4] = false;
                        data[j][5] = false;
                        data[j][6] = "";
                        data[j][7] = " " + record.getChild("CountryName").getText();
                        ScanVentCitiesTableClass.saveRow.add(false);
                        ScanVentCitiesTableClass.countryIDs.add(new Integer(record.getChild("CountryID").getText()));
                        boolean hasError = false;
                        if (ScanVentCities.errorIDs.size() > 0 && ScanVentCities.errorIDs.contains(svID)) {
                            hasError = true;
                        }
                        ScanVentCitiesTableClass.hasErrors.add(hasError);
                        ScanVentCitiesTableClass.fromManualSearch.add(false);
                        break;
                    }

                    case "ScanVentVenues": {
                        data[j][0] = " " + record.getChild("CityName").getText();
                        data[j][1] = " " + record.getChild("VenueName").getText();
                        data[j][2] = false;
                        data[j][3] = "";
                        int svID = new Integer(record.getChild("VenueID").getText());
                        ScanVentVenuesTableClass.svIDs.add(svID);
                        ArrayList tbVenues = new ArrayList();
                        ArrayList tbVenueIDs = new ArrayList();
                        List l = record.getChild("Suggestions").getChildren("TBVenues");
                        Iterator ite = l.iterator();
                        int k = 0;
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            tbVenues.add(ele.getChild("VenueName").getText() + " (" + ele.getChild("Similarity").getText() + "%)");
                            tbVenueIDs.add(new Integer(ele.getChild("VenueID").getText()));
                            if (k == 0) {
                                data[j][3] = " " + ele.getChild("VenueName").getText() + " (" + ele.getChild("Similarity").getText() + "%)";
                            }
                            k++;
                        }
                        ScanVentVenuesTableClass.tbVenues.add(tbVenues);
                        ScanVentVenuesTableClass.tbVenueIDs.add(tbVenueIDs);
                        data[j][4] = false;
                        data[j][5] = false;
                        data[j][6] = "";
                        ScanVentVenuesTableClass.saveRow.add(false);
                        // No default venue map is known yet, so 0 is stored in its place.
                        ScanVentVenuesTableClass.defaultVenueMaps.add(0);
                        boolean hasError = false;
                        if (ScanVentVenues.errorIDs.size() > 0 && ScanVentVenues.errorIDs.contains(svID)) {
                            hasError = true;
                        }
                        ScanVentVenuesTableClass.hasErrors.add(hasError);
                        ScanVentVenuesTableClass.fromManualSearch.add(false);
                        int cityID = new Integer(record.getChild("CityID").getText());
                        ScanVentVenuesTableClass.cityIDs.add(cityID);
                        
                        // Alternate the row color whenever the city changes
                        if (j != 0) {
                            // The grouping is by city ID rather than city name. cityIDs already
                            // holds this row's entry at index j, so j - 1 is the previous row.
                            if (cityID != ScanVentVenuesTableClass.cityIDs.get(j - 1).intValue()) {
                                cycleColor = (cycleColor == white) ? lightGrey : white;
                            }
                        } else {
                            cycleColor = white;
                        }
                        ScanVentVenuesTableClass.colors.add(cycleColor);
                        break;
                    }

                    case "ScanVentCategories": {
                        data[j][0] = " " + record.getChild("CategoryName").getText();
                        data[j][1] = false;
                        data[j][2] = "";
                        ScanVentCategoriesTableClass.svIDs.add(new Integer(record.getChild("CategoryID").getText()));
                        ArrayList tbCats = new ArrayList();
                        ArrayList tbCatIDs = new ArrayList();
                        List l = record.getChild("Suggestions").getChildren("TBCategories");
                        Iterator ite = l.iterator();
                        int k = 0;
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            tbCats.add(ele.getChild("CategoryName").getText() + " (" + ele.getChild("Similarity").getText() + "%)");
                            tbCatIDs.add(new Integer(ele.getChild("CategoryID").getText()));
                            if (k == 0) {
                                data[j][2] = " " + ele.getChild("CategoryName").getText() + " (" + ele.getChild("Similarity").getText() + "%)";
                            }
                            k++;
                        }
                        ScanVentCategoriesTableClass.tbCategories.add(tbCats);
                        ScanVentCategoriesTableClass.tbCategoryIDs.add(tbCatIDs);
                        data[j][3] = "";
                        data[j][4] = false;
                        data[j][5] = false;
                        data[j][6] = "";
                        ScanVentCategoriesTableClass.saveRow.add(false);
                        ScanVentCategoriesTableClass.fromManualSearch.add(false);
                        break;
                    }

                    case "SVSelectBoxData": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Data").getText();
                        break;
                    }

                    case "UnActiveReviews": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = " " + record.getChild("Event").getText();
                        data[j][2] = " " + record.getChild("User").getText();
                        data[j][3] = record.getChild("Rating").getText();
                        data[j][4] = " " + record.getChild("Title").getText();
                        data[j][5] = record.getChild("Date").getText();
                        break;
                    }

                    // EventsListReminder
                    case "RemindersByEventID": {
                        data[j][0] = record.getChild("Type").getText();
                        data[j][1] = record.getChild("Date").getText();
                        data[j][2] = record.getChild("Time").getText();
                        data[j][3] = record.getChild("Comment").getText();
                        data[j][4] = record.getChild("Links").getText();
                        data[j][5] = record.getChild("Users").getText();
                        data[j][6] = "";
                        data[j][7] = "";
                        
                        EventsListReminderTableClass.reminderIDs.add(new Integer(record.getChild("ID").getText()));
                        
                        break;
                    }
                        
                    case "ReminderEditData": {
                        data[j][0] = record.getChild("Type").getText();
                        data[j][1] = record.getChild("Date").getText();
                        data[j][2] = record.getChild("Time").getText();
                        data[j][3] = record.getChild("Comment").getText();
                        data[j][4] = record.getChild("Links").getText();
                        data[j][5] = record.getChild("UserGroup").getText();
                        data[j][6] = record.getChild("Users").getText();
                        
                        break;
                    }
                        
                    case "ReminderDataByID": {
                        data[j][0] = record.getChild("Type").getText();
                        data[j][1] = record.getChild("Event").getText();
                        data[j][2] = record.getChild("Comment").getText();
                        data[j][3] = record.getChild("Links").getText();
                        
                        break;
                    }

                    case "GetTicketPriceChangeLogs": {
                        data[j][0] = " " + record.getChild("Performer").getText();
                        data[j][1] = " " + record.getChild("City").getText();
                        data[j][2] = " " + record.getChild("Venue").getText();
                        data[j][3] = record.getChild("EventDate").getText();
                        data[j][4] = " " + record.getChild("Category").getText();
                        data[j][5] = record.getChild("Block").getText();
                        data[j][6] = record.getChild("Logs").getText();
                        data[j][7] = record.getChild("LogDate").getText();
                        data[j][8] = " " + record.getChild("Admin").getText();
                        data[j][9] = record.getChild("TicketID").getText();
                        
                        // Red for price increase, green otherwise
                        if (!record.getChild("Tendency").getText().equals("increase")) {
                            LogsPriceChangesTableClass.priceColors.add(lightGreen);
                            break;
                        }
                        LogsPriceChangesTableClass.priceColors.add(lightRed);
                        break;
                    }

                    case "SalesEmailTemplates": {
                        data[j][0] = record.getChild("Name").getText();
                        data[j][1] = record.getChild("Type").getText();
                        break;
                    }

                    case "OriginalInventoryTickets": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = " " + record.getChild("Seller").getText();
                        data[j][2] = " " + record.getChild("Performer").getText();
                        data[j][3] = " " + record.getChild("City").getText();
                        data[j][4] = " " + record.getChild("Venue").getText();
                        data[j][5] = record.getChild("Date").getText();
                        data[j][6] = " " + record.getChild("Category").getText();
                        data[j][7] = record.getChild("Quantity").getText();
                        data[j][8] = record.getChild("Block").getText();
                        data[j][9] = record.getChild("Row").getText();
                        data[j][10] = " " + record.getChild("Seats").getText();
                        data[j][11] = record.getChild("Price").getText()+" ";
                        break;
                    }

                    case "GetBlockCoordinatesForEbayAuction": {
                        data[j][0] = record.getChild("X").getText();
                        data[j][1] = record.getChild("Y").getText();
                        break;
                    }

                    case "MarketPlaces": {
                        data[j][0] = record.getChild("AccountID").getText();
                        data[j][1] = record.getChild("MarketPlace").getText();
                        break;
                    }
                    
                    case "BrokerPayoffs": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Date").getText();
                        data[j][2] = record.getChild("Amount").getText()+" ";
                        data[j][3] = " " + record.getChild("UserName").getText();
                        data[j][4] = record.getChild("QuantitySales").getText();
                        data[j][5] = record.getChild("IsTransferred").getText();
                            
                        BrokerAccountingTableClass.saleIDs.add(record.getChild("SaleIDs").getText());
                        
                        break;
                    }    
                        
                    case "BrokerPayoffsByUser": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Date").getText();
                        data[j][2] = record.getChild("Amount").getText()+" ";
                        data[j][3] = record.getChild("QuantitySales").getText();
                        data[j][4] = "Details anzeigen";
                            
                        BrokerPayoffsTableClass.saleIDs.add(record.getChild("SaleIDs").getText());
                        
                        break;
                    }    
                
                    case "BrokerPayoffDetails": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Event").getText();
                        data[j][2] = record.getChild("EventDate").getText();
                        data[j][3] = record.getChild("SentDate").getText();
                        data[j][4] = record.getChild("Amount").getText();
                        
                        break;
                    }    
                        
                    case "BrokerPayoffSaleDetails": {
                        data[j][0] = record.getChild("SentDate").getText();
                        data[j][1] = record.getChild("Performer").getText();
                        data[j][2] = record.getChild("EventDate").getText();
                        data[j][3] = record.getChild("Venue").getText();
                        data[j][4] = record.getChild("Sum").getText();
                        data[j][5] = record.getChild("BrokerAmount").getText();
                        data[j][6] = record.getChild("Provision").getText();
                        data[j][7] = record.getChild("Amount").getText();
                        data[j][8] = record.getChild("Category").getText();
                        data[j][9] = record.getChild("PricePerTicket").getText();
                        
                        break;
                    }    
                
                    case "AffiliatePayoffs": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Invoice").getText();
                        data[j][2] = record.getChild("Date").getText();
                        data[j][3] = record.getChild("Amount").getText()+" ";
                        data[j][4] = record.getChild("Total").getText()+" ";
                        data[j][5] = " " + record.getChild("UserName").getText();
                        data[j][6] = record.getChild("QuantitySales").getText();
                        data[j][7] = record.getChild("IsTransferred").getText();
                            
                        AffiliateAccountingTableClass.saleIDs.add(record.getChild("SaleIDs").getText());
                        
                        break;
                    }    
                        
                    case "SupportLogs": {
                        // The In and Out overview totals are taken from the first record only.
                        if (j == 0) {
                            LogsSupport.overviewIn.setText(record.getChild("In").getText());
                            LogsSupport.overviewOut.setText(record.getChild("Out").getText());
                        }
                        data[j][0] = " " + record.getChild("Admin").getText();
                        data[j][1] = record.getChild("Answered").getText();
                        data[j][2] = record.getChild("Done").getText();
                        break;
                    }

                    case "SupportAdminNames": {
                        data[j][0] = record.getChild("Token").getText();
                        data[j][1] = record.getChild("Name").getText();
                        break;
                    }

                    case "BlocksFromApi": {
                        data[j][0] = record.getChild("Block").getText();
                        data[j][1] = record.getChild("Rank").getText();
                        break;
                    }

                    case "TixxerPresets": {
                        data[j][0] = record.getChild("ShippingIDs").getText();
                        data[j][1] = record.getChild("ShippingCosts").getText();
                        data[j][2] = record.getChild("PaymentIDs").getText();
                        break;
                    }

                    case "BarCodesForManualSignOut": {
                        data[j][0] = record.getChild("Errors").getText();

                        // Each entry maps the keys TicketID, Barcodes and TicketInfos to their
                        // text, and the whole list is stored in a single cell.
                        ArrayList<HashMap> ids = new ArrayList<HashMap>();
                        List l = record.getChildren("TicketIDs");
                        Iterator ite = l.iterator();
                        while (ite.hasNext()) 
                        {
                            Element ele = (Element) ite.next();

                            // Empty TicketIDs elements, those without children, are skipped rather
                            // than producing a map of nulls.
                            if (ele.getChildren().size() > 0) {
                                HashMap<String, String> infos = new HashMap<String, String>(); 
                                infos.put("TicketID", ele.getChild("ID").getText());
                                infos.put("Barcodes", ele.getChild("Codes").getText());
                                infos.put("TicketInfos", ele.getChild("Tickets").getText());

                                ids.add(infos);
                            }
                        }

                        data[j][1] = ids;

                        break;
                    }     

                    case "GetManualTicketAssignments": {
                        data[j][0] = record.getChild("TicketID").getText();
                        data[j][1] = " " + record.getChild("Performer").getText();
                        data[j][2] = " " + record.getChild("City").getText();
                        data[j][3] = " " + record.getChild("Venue").getText();
                        data[j][4] = record.getChild("EventDate").getText();
                        data[j][5] = " " + record.getChild("Category").getText();
                        data[j][6] = record.getChild("Quantity").getText()+" ";
                        data[j][7] = " " + record.getChild("Section").getText();
                        data[j][8] = record.getChild("Row").getText();
                        data[j][9] = " " + record.getChild("Seats").getText();
                        data[j][10] = " " + record.getChild("Barcodes").getText();
                        data[j][11] = " " + record.getChild("User").getText();
                        data[j][12] = " " + record.getChild("Reason").getText();
                        data[j][13] = " " + record.getChild("Comment").getText();
                        data[j][14] = record.getChild("Date").getText();

                        break;
                    }    
                        
                    case "AirPlusCCData": {
                        AirPlusCCShowTableClass.ids.add(new Integer(record.getChild("ID").getText()));
                        
                        data[j][0] = record.getChild("InUse").getText();
                        data[j][1] = record.getChild("Type").getText();
                        data[j][2] = record.getChild("Number").getText();
                        data[j][3] = record.getChild("CVC").getText();
                        data[j][4] = record.getChild("ExpiryDate").getText();
                        data[j][5] = "";

                        break;
                    }    

                    case "TicketWebSites": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Name").getText();
                        data[j][2] = record.getChild("Slug").getText();
                        data[j][3] = record.getChild("CatPrice").getText();
                        data[j][4] = record.getChild("MinQuantity").getText();

                        break;
                    }   

                    case "AffiliateUsers": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("Company").getText();
                        data[j][2] = record.getChild("Name").getText();

                        break;
                    }    
                        
                    case "GoogleAdsCampaigns": {
                        data[j][0] = record.getChild("ID").getText();
                        data[j][1] = record.getChild("CampaignID").getText();
                        data[j][2] = record.getChild("Name").getText();
                        data[j][3] = record.getChild("Country").getText();
                        data[j][4] = record.getChild("Type").getText();

                        break;
                    }    

                    case "GoogleAdGroupsReport": {
                        // Amounts are delivered in micros
                        double costConv = Math.round((new Double(record.getChild("costConv").getText()) / 1000000) * 100.0) / 100.0;
                        double avgCPC = Math.round((new Double(record.getChild("avgCPC").getText()) / 1000000) * 100.0) / 100.0;
                        double targetCPA = Math.round((new Double(record.getChild("targetCPA").getText()) / 1000000) * 100.0) / 100.0;
                        double cost = Math.round((new Double(record.getChild("cost").getText()) / 1000000) * 100.0) / 100.0;
                        // Revenue is taken as sent, with no micros conversion.
                        double revenue = new Double(record.getChild("revenue").getText());
                        double perc = 0;
                        
                        // The share is cost divided by revenue in percent, for example cost 25 and
                        // revenue 100 give 25. It stays 0 when either value is 0, which avoids
                        // dividing by zero.
                        if (cost != 0 && revenue != 0) {
                            perc = (cost / revenue) * 100;
                        } 
                        
                        // These totals are fields that are never reset in this class, so they keep
                        // adding up across calls on the same instance.
                        googleAdsCosts += cost;
                        googleAdsRevenue += revenue;
                        
                        // The total share is computed once, on the last record. With zero total
                        // revenue the double division gives Infinity or NaN rather than an
                        // exception.
                        if (!i.hasNext()) {
                            double percTotal = (googleAdsCosts / googleAdsRevenue) * 100;
                            System.out.println(percTotal);
                        }
                        
                        // Any state other than exactly "enabled" shows as paused.
                        String status = !record.getChild("adGroupState").getText().equals("enabled") ? "pausiert" : "aktiv";
                        
                        data[j][0] = false;
                        data[j][1] = " " + record.getChild("performerName").getText();
                        data[j][2] = " " + record.getChild("adGroup").getText();
                        data[j][3] = " " + status;
                        data[j][4] = record.getChild("impressions").getText();
                        data[j][5] = record.getChild("clicks").getText();
                        data[j][6] = record.getChild("conversions").getText();
                        // String.format uses the default locale, which may write a decimal comma.
                        // Replacing commas with dots keeps the output as 1.23 in every locale.
                        data[j][7] = String.format("%.2f", costConv).replaceAll(",", ".");
                        data[j][8] = String.format("%.2f", avgCPC).replaceAll(",", ".");
                        data[j][9] = record.getChild("avgPosition").getText();
                        data[j][10] = record.getChild("convRate").getText();
                        data[j][11] = String.format("%.2f", targetCPA).replaceAll(",", ".");
                        data[j][12] = String.format("%.2f", cost).replaceAll(",", ".");
                        data[j][13] = String.format("%.2f", revenue).replaceAll(",", ".");
                        data[j][14] = String.format("%.2f", perc).replaceAll(",", ".");

                        break;
                    }    
                    
                    case "GoogleAdGroupsByPerformer": {
                        data[j][0] = " " + record.getChild("CampaignName").getText();
                        data[j][1] = " " + record.getChild("Name").getText();
                        data[j][2] = record.getChild("Status").getText();
                        data[j][3] = "";
                        GoogleAdsShowGroupsTableClass.ids.add(new Integer(record.getChild("ID").getText()));
                        GoogleAdsShowGroupsTableClass.groupIDs.add(record.getChild("GroupID").getText());

                        break;
                    }

                    default:
                        break;
                }

                // j is advanced after every record, including records whose type has no case. In
                // that situation the row keeps whatever it was created with.
                j++;
            }
        }
        catch (JDOMException | IOException | NumberFormatException e) 
        {
            // The error text together with the raw XML is kept for display elsewhere. The rows
            // already filled are still returned.
            ValdeNixView.errorCode = e.toString()+"\n\n"+xml;

            System.out.println(e+"\n\n"+xml);
        }

        // Return table
        return data;
    }

}
