package valdenix;

import java.awt.Color;
import java.util.List;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Holds the XML template builders for event, ticket, performer, city and
 * broker-provision requests, plus the shared colour and state fields.
 */
public class xmlClass {

    private int size;
    private Object[][] data;
    private List list;
    private String child;
    /**
     * Selects the SaleSearch variant: only the value 1 adds the extended filter block; any other
     * value, including the default 0, yields the short form.
     */
    public int sTable;
    public int secondDim;

    /**
     * The int constructor takes a packed 0xRRGGBB value; any bits above the low 24 are ignored and
     * alpha is fixed at 255, so these colours are always opaque.
     */
    private Color lightGrey = new Color(15789550);
    private Color white = Color.white;
    private Color cycleColor;
    private Color lightGreen = new Color(11991736);
    private Color lightRed = new Color(16563645);


    /**
     * Both advertising totals start at zero and are not changed by any code in this class.
     */
    private double googleAdsCosts = 0.0;
    private double googleAdsRevenue = 0.0;

	/**
	 * Only secondDim and sTable are set here; sTable always starts at 1. The remaining fields keep
	 * their Java defaults of null or zero until something else assigns them.
	 */
	public xmlClass(int sDim) {
		this.secondDim = sDim;
        this.sTable = 1;
	}

    /**
     * Every builder returns a fresh template whose values are %%%name%%% markers; the caller must
     * replace each marker before sending, since nothing here fills, checks or escapes them. A
     * marker left unreplaced is sent literally.
     */
    public String getEventSearchXml(){
        String xml =  "  <EventSearch>\n";
        // Only free-text fields are wrapped in CDATA, so characters such as & or < in a performer,
        // city or venue stay legal XML. A value that itself contains "]]>" would still end the
        // section early and break the document.
        xml += "        <EventID><![CDATA[%%%id%%%]]></EventID>\n";
        xml += "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        // Unwrapped markers like date, flags and IDs must receive values with no markup
        // characters, because the text is inserted into the element body as is.
        xml += "        <Date>%%%date%%%</Date>\n";
        xml += "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml += "        <Venue><![CDATA[%%%venue%%%]]></Venue>\n";
        xml += "        <TopEvents>%%%top%%%</TopEvents>\n";
        xml += "        <SpecialEvents>%%%special%%%</SpecialEvents>\n";
        xml += "        <HasTickets>%%%hastickets%%%</HasTickets>\n";
        xml += "        <HasVenueMap>%%%hasVenueMap%%%</HasVenueMap>\n";
        xml += "        <Scanvent>%%%scanvent%%%</Scanvent>\n";
        xml += "        <ScanventRemember>%%%scanventRemember%%%</ScanventRemember>\n";
        xml += "        <Registrations>%%%registrations%%%</Registrations>\n";
        xml += "        <EventCountry>%%%eventCountry%%%</EventCountry>\n";
        xml += "        <SportsChildCat>%%%childCat%%%</SportsChildCat>\n";
        xml += "        <SportsGrandChildCat>%%%grandChildCat%%%</SportsGrandChildCat>\n";
        xml += "        <ResponsibleUserID>%%%responsibleUserID%%%</ResponsibleUserID>\n";
        xml += "        <WithoutWaitingTime>%%%withoutWaitingTime%%%</WithoutWaitingTime>\n";
        xml += "        <PastEvents>%%%pastEvents%%%</PastEvents>\n";
        xml +=  " </EventSearch>\n";
        return xml;
    }

    /**
     * This is a reduced EventSearch with the same root element as getEventSearchXml, but it adds
     * the promoter, partner and EventIDs markers. Code that reads the result cannot tell the two
     * apart by the root tag alone.
     */
    public String getEventSearchTicketsXml(){
        String xml =  "  <EventSearch>\n";
        xml += "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        xml += "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml += "        <Venue><![CDATA[%%%venue%%%]]></Venue>\n";
        xml += "        <SportsChildCat>%%%childCat%%%</SportsChildCat>\n";
        xml += "        <SportsGrandChildCat>%%%grandChildCat%%%</SportsGrandChildCat>\n";
        xml += "        <ForPromoterTicketsOnly>%%%onlyPromoterTickets%%%</ForPromoterTicketsOnly>\n";
        xml += "        <ShowPartnerTickets>%%%showPartnerTickets%%%</ShowPartnerTickets>\n";
        xml += "        <EventIDs>%%%eventIDs%%%</EventIDs>\n";
        xml +=  " </EventSearch>\n";
        return xml;
    }

    public String getPerformerSearchXml(){
        String xml = "  <PerformerSearch>\n";
        xml += "        <Performer>%%%performer%%%</Performer>\n";
        xml += "    </PerformerSearch>\n";
        return xml;
    }

    /**
     * The upload template names its last element Account with the marker %%%account%%%; the copy
     * variant below uses AccountID and %%%accountID%%% instead. A caller that fills both with the
     * same key will leave one of them unreplaced.
     */
    public String getTixUploadXml(){
        String xml =  "  <Upload>\n";
        xml += "        <UserID>%%%userID%%%</UserID>\n";
        xml += "        <EventID>%%%eventID%%%</EventID>\n";
        xml += "        <CategoryID>%%%categoryID%%%</CategoryID>\n";
        xml += "        <BlockID>%%%blockID%%%</BlockID>\n";
        xml += "        <FreeCategoryID>%%%freeCatID%%%</FreeCategoryID>\n";
        xml += "        <Quantity>%%%quantity%%%</Quantity>\n";
        xml += "        <FaceValue>%%%faceValue%%%</FaceValue>\n";
        xml += "        <SellingPrice>%%%sellingPrice%%%</SellingPrice>\n";
        xml += "        <Live>%%%live%%%</Live>\n";
        xml += "        <CC>%%%cc%%%</CC>\n";
        xml += "        <OnlyCC>%%%onlyCC%%%</OnlyCC>\n";
        xml += "        <DispatchFree>%%%dispatchFree%%%</DispatchFree>\n";
        xml += "        <WorldTicketShop>%%%wts%%%</WorldTicketShop>\n";
        xml += "        <Viagogo>%%%viagogo%%%</Viagogo>\n";
        xml += "        <Seatwave>%%%seatwave%%%</Seatwave>\n";
        xml += "        <SeatwaveInHand>%%%seatwaveInHand%%%</SeatwaveInHand>\n";
        xml += "        <TicketSplit>%%%split%%%</TicketSplit>\n";
        xml += "        <InfosGer><![CDATA[%%%infosGer%%%]]></InfosGer>\n";
        xml += "        <InfosEng><![CDATA[%%%infosEng%%%]]></InfosEng>\n";
        xml += "        <InfosFr><![CDATA[%%%infosFr%%%]]></InfosFr>\n";
        xml += "        <InfosDutch><![CDATA[%%%infosDutch%%%]]></InfosDutch>\n";
        xml += "        <InfosIt><![CDATA[%%%infosIt%%%]]></InfosIt>\n";
        xml += "        <InfosCzech><![CDATA[%%%infosCzech%%%]]></InfosCzech>\n";
        xml += "        <InfosEsp><![CDATA[%%%infosEsp%%%]]></InfosEsp>\n";
        xml += "        <InfosPort><![CDATA[%%%infosPort%%%]]></InfosPort>\n";
        xml += "        <InfosPol><![CDATA[%%%infosPol%%%]]></InfosPol>\n";
        xml += "        <InfosTur><![CDATA[%%%infosTur%%%]]></InfosTur>\n";
        xml += "        <InfosRus><![CDATA[%%%infosRus%%%]]></InfosRus>\n";
        xml += "        <InfosAr><![CDATA[%%%infosAr%%%]]></InfosAr>\n";
        xml += "        <Account>%%%account%%%</Account>\n";
        xml += "    </Upload>\n";
        return xml;
    }

    /**
     * This differs from getTixUploadXml only at the end: it adds Inventory and InventoryID and
     * renames Account to AccountID. The marker names must match exactly, so keep the two templates
     * in step when adding fields.
     */
    public String getTixUploadCopyXml(){
        String xml =  "  <Upload>\n";
        xml += "        <UserID>%%%userID%%%</UserID>\n";
        xml += "        <EventID>%%%eventID%%%</EventID>\n";
        xml += "        <CategoryID>%%%categoryID%%%</CategoryID>\n";
        xml += "        <BlockID>%%%blockID%%%</BlockID>\n";
        xml += "        <FreeCategoryID>%%%freeCatID%%%</FreeCategoryID>\n";
        xml += "        <Quantity>%%%quantity%%%</Quantity>\n";
        xml += "        <FaceValue>%%%faceValue%%%</FaceValue>\n";
        xml += "        <SellingPrice>%%%sellingPrice%%%</SellingPrice>\n";
        xml += "        <Live>%%%live%%%</Live>\n";
        xml += "        <CC>%%%cc%%%</CC>\n";
        xml += "        <OnlyCC>%%%onlyCC%%%</OnlyCC>\n";
        xml += "        <DispatchFree>%%%dispatchFree%%%</DispatchFree>\n";
        xml += "        <WorldTicketShop>%%%wts%%%</WorldTicketShop>\n";
        xml += "        <Viagogo>%%%viagogo%%%</Viagogo>\n";
        xml += "        <Seatwave>%%%seatwave%%%</Seatwave>\n";
        xml += "        <SeatwaveInHand>%%%seatwaveInHand%%%</SeatwaveInHand>\n";
        xml += "        <TicketSplit>%%%split%%%</TicketSplit>\n";
        xml += "        <InfosGer><![CDATA[%%%infosGer%%%]]></InfosGer>\n";
        xml += "        <InfosEng><![CDATA[%%%infosEng%%%]]></InfosEng>\n";
        xml += "        <InfosFr><![CDATA[%%%infosFr%%%]]></InfosFr>\n";
        xml += "        <InfosDutch><![CDATA[%%%infosDutch%%%]]></InfosDutch>\n";
        xml += "        <InfosIt><![CDATA[%%%infosIt%%%]]></InfosIt>\n";
        xml += "        <InfosCzech><![CDATA[%%%infosCzech%%%]]></InfosCzech>\n";
        xml += "        <InfosEsp><![CDATA[%%%infosEsp%%%]]></InfosEsp>\n";
        xml += "        <InfosPort><![CDATA[%%%infosPort%%%]]></InfosPort>\n";
        xml += "        <InfosPol><![CDATA[%%%infosPol%%%]]></InfosPol>\n";
        xml += "        <InfosTur><![CDATA[%%%infosTur%%%]]></InfosTur>\n";
        xml += "        <InfosRus><![CDATA[%%%infosRus%%%]]></InfosRus>\n";
        xml += "        <InfosAr><![CDATA[%%%infosAr%%%]]></InfosAr>\n";
        xml += "        <Inventory>%%%inv%%%</Inventory>\n";
        xml += "        <InventoryID>%%%invID%%%</InventoryID>\n";
        xml += "        <AccountID>%%%accountID%%%</AccountID>\n";
        xml += "    </Upload>\n";
        return xml;
    }

    /**
     * The import template sends Block as free text in CDATA, where the upload templates send a
     * BlockID, and it carries only the German and English info texts.
     */
    public String getTixImportXml(){
        String xml =  "  <Import>\n";
        xml += "        <UserID>%%%userID%%%</UserID>\n";
        xml += "        <EventID>%%%eventID%%%</EventID>\n";
        xml += "        <CategoryID>%%%categoryID%%%</CategoryID>\n";
        xml += "        <Block><![CDATA[%%%block%%%]]></Block>\n";
        xml += "        <Quantity>%%%quantity%%%</Quantity>\n";
        xml += "        <FaceValue>%%%faceValue%%%</FaceValue>\n";
        xml += "        <SellingPrice>%%%sellingPrice%%%</SellingPrice>\n";
        xml += "        <Live>%%%live%%%</Live>\n";
        xml += "        <CC>%%%cc%%%</CC>\n";
        xml += "        <OnlyCC>%%%onlyCC%%%</OnlyCC>\n";
        xml += "        <DispatchFree>%%%dispatchFree%%%</DispatchFree>\n";
        xml += "        <InHand>%%%inHand%%%</InHand>\n";
        xml += "        <Pairs>%%%pairs%%%</Pairs>\n";
        xml += "        <InfosGer><![CDATA[%%%infosGer%%%]]></InfosGer>\n";
        xml += "        <InfosEng><![CDATA[%%%infosEng%%%]]></InfosEng>\n";
        xml += "    </Import>\n";
        return xml;
    }

    /**
     * The Admin element is filled from %%%userID%%%, so a caller replacing userID sets the admin
     * value here. Marker names do not always match element names, as with tickType for TicketType
     * and wts for WorldTicketShop.
     */
    public String getTixSearchXml(){
        String xml =  "  <TixSearch>\n";
        xml += "        <ID><![CDATA[%%%ticketID%%%]]></ID>\n";
        xml += "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        xml += "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml += "        <Venue><![CDATA[%%%venue%%%]]></Venue>\n";
        xml += "        <Category><![CDATA[%%%category%%%]]></Category>\n";
        xml += "        <DateSearchType>%%%dateSearchType%%%</DateSearchType>\n";
        xml += "        <Date>%%%date%%%</Date>\n";
        xml += "        <DateTo>%%%dateTo%%%</DateTo>\n";
        xml += "        <State>%%%state%%%</State>\n";
        xml += "        <AllMP>%%%allMP%%%</AllMP>\n";
        xml += "        <Viagogo>%%%viagogo%%%</Viagogo>\n";
        xml += "        <Seatwave>%%%seatwave%%%</Seatwave>\n";
        xml += "        <Soldout>%%%soldout%%%</Soldout>\n";
        xml += "        <WorldTicketShop>%%%wts%%%</WorldTicketShop>\n";
        xml += "        <SeatwaveInHand>%%%seatwaveInHand%%%</SeatwaveInHand>\n";
        xml += "        <EventCountry>%%%eventCountry%%%</EventCountry>\n";
        xml += "        <TicketType>%%%tickType%%%</TicketType>\n";
        xml += "        <Barcode><![CDATA[%%%barcode%%%]]></Barcode>\n";
        xml += "        <Admin>%%%userID%%%</Admin>\n";
        xml += "        <NoInventory>%%%noInventory%%%</NoInventory>\n";
        xml += "        <EventDate>%%%eventDate%%%</EventDate>\n";
        xml += "        <SportsChildCat>%%%childCat%%%</SportsChildCat>\n";
        xml += "        <SportsGrandChildCat>%%%grandChildCat%%%</SportsGrandChildCat>\n";
        xml += "        <NoHotel>%%%noHotel%%%</NoHotel>\n";
        xml += "        <OnlyHotel>%%%onlyHotel%%%</OnlyHotel>\n";
        xml += "        <Addition>%%%addition%%%</Addition>\n";
        xml += "        <Ticketbande>%%%ticketbande%%%</Ticketbande>\n";
        xml += "        <VirtualListTicketType>%%%virtualListTicketType%%%</VirtualListTicketType>\n";
        xml += "    </TixSearch>\n";
        return xml;
    }

    /**
     * This is an inventory-specific TixSearch sharing the root element with getTixSearchXml. It
     * drops the marketplace and category filters and adds auction, barcode and Quantity filters.
     */
    public String getInventoryTixSearchXml(){
        String xml =  "  <TixSearch>\n";
        xml += "        <ID><![CDATA[%%%ticketID%%%]]></ID>\n";
        xml += "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        xml += "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml += "        <Venue><![CDATA[%%%venue%%%]]></Venue>\n";
        xml += "        <Category><![CDATA[%%%category%%%]]></Category>\n";
        xml += "        <DateSearchType>%%%dateSearchType%%%</DateSearchType>\n";
        xml += "        <Date>%%%date%%%</Date>\n";
        xml += "        <DateTo>%%%dateTo%%%</DateTo>\n";
        xml += "        <EventDate>%%%eventDate%%%</EventDate>\n";
        xml += "        <Admin>%%%userID%%%</Admin>\n";
        xml += "        <EventCountry>%%%eventCountry%%%</EventCountry>\n";
        xml += "        <Barcode><![CDATA[%%%barcode%%%]]></Barcode>\n";
        xml += "        <Soldout>%%%soldout%%%</Soldout>\n";
        xml += "        <EbayAuctions>%%%ebayAuctions%%%</EbayAuctions>\n";
        xml += "        <TixxerAuctions>%%%tixxerAuctions%%%</TixxerAuctions>\n";
        xml += "        <WithoutBarcodes>%%%withoutBarcodes%%%</WithoutBarcodes>\n";
        xml += "        <State>%%%state%%%</State>\n";
        xml += "        <Quantity>%%%quantity%%%</Quantity>\n";
        xml += "    </TixSearch>\n";
        return xml;
    }

    /**
     * Unlike the upload templates, this one uses %%%user%%% and %%%ticket%%% for UserID and
     * TicketID. Code that fills userID will leave these markers in place.
     */
    public String getTixUpdateXml(){
        String xml =  "  <TixUpdate>\n";
        xml += "        <UserID>%%%user%%%</UserID>\n";
        xml += "        <TicketID>%%%ticket%%%</TicketID>\n";
        xml += "        <Quantity>%%%quantity%%%</Quantity>\n";
        xml += "        <FaceValue>%%%faceValue%%%</FaceValue>\n";
        xml += "        <SellingPrice>%%%sellingPrice%%%</SellingPrice>\n";
        xml += "        <Live>%%%live%%%</Live>\n";
        xml += "        <CC>%%%cc%%%</CC>\n";
        xml += "        <OnlyCC>%%%onlyCC%%%</OnlyCC>\n";
        xml += "        <DispatchFree>%%%dispatchFree%%%</DispatchFree>\n";
        xml += "        <PickUp>%%%pickUp%%%</PickUp>\n";
        xml += "        <SoldOut>%%%soldOut%%%</SoldOut>\n";
        xml += "        <TopSeller>%%%topSeller%%%</TopSeller>\n";
        xml += "        <Seatwave>%%%seatwave%%%</Seatwave>\n";
        xml += "        <SeatwaveInHand>%%%seatwaveInHand%%%</SeatwaveInHand>\n";
        xml += "        <TicketSplit>%%%split%%%</TicketSplit>\n";
        xml += "        <InfosGer><![CDATA[%%%infosGer%%%]]></InfosGer>\n";
        xml += "        <InfosEng><![CDATA[%%%infosEng%%%]]></InfosEng>\n";
        xml += "        <InfosFr><![CDATA[%%%infosFr%%%]]></InfosFr>\n";
        xml += "        <InfosDutch><![CDATA[%%%infosDutch%%%]]></InfosDutch>\n";
        xml += "        <InfosIt><![CDATA[%%%infosIt%%%]]></InfosIt>\n";
        xml += "        <InfosCzech><![CDATA[%%%infosCzech%%%]]></InfosCzech>\n";
        xml += "        <InfosEsp><![CDATA[%%%infosEsp%%%]]></InfosEsp>\n";
        xml += "        <InfosPort><![CDATA[%%%infosPort%%%]]></InfosPort>\n";
        xml += "        <InfosPol><![CDATA[%%%infosPol%%%]]></InfosPol>\n";
        xml += "        <InfosTur><![CDATA[%%%infosTur%%%]]></InfosTur>\n";
        xml += "        <InfosRus><![CDATA[%%%infosRus%%%]]></InfosRus>\n";
        xml += "        <InfosAr><![CDATA[%%%infosAr%%%]]></InfosAr>\n";
        xml += "    </TixUpdate>\n";
        return xml;
    }

    /**
     * All city names are CDATA-wrapped, including CityID; the markers are bare language codes such
     * as %%%it%%% and %%%port%%%, so a replace on a short key can also hit any longer marker that
     * contains it.
     */
    public String getCitiesUpdateXml(){
        String xml =  "  <CitiesUpdate>\n";
        xml += "        <CityID><![CDATA[%%%cityID%%%]]></CityID>\n";
        xml += "        <CityGer><![CDATA[%%%ger%%%]]></CityGer>\n";
        xml += "        <CityEng><![CDATA[%%%eng%%%]]></CityEng>\n";
        xml += "        <CityFr><![CDATA[%%%fr%%%]]></CityFr>\n";
        xml += "        <CityDutch><![CDATA[%%%dutch%%%]]></CityDutch>\n";
        xml += "        <CityCzech><![CDATA[%%%czech%%%]]></CityCzech>\n";
        xml += "        <CityIt><![CDATA[%%%it%%%]]></CityIt>\n";
        xml += "        <CityEsp><![CDATA[%%%esp%%%]]></CityEsp>\n";
        xml += "        <CityPort><![CDATA[%%%port%%%]]></CityPort>\n";
        xml += "        <CityPol><![CDATA[%%%pol%%%]]></CityPol>\n";
        xml += "        <CityTur><![CDATA[%%%tur%%%]]></CityTur>\n";
        xml += "        <CityRus><![CDATA[%%%rus%%%]]></CityRus>\n";
        xml += "        <CityAr><![CDATA[%%%ar%%%]]></CityAr>\n";
        xml += "    </CitiesUpdate>\n";
        return xml;
    }

    /**
     * Provision is not wrapped, so the value must be plain text such as a number.
     */
    public String getBrokerProvisionsUpdateXml(){
        String xml =  "  <BrokerProvisionsUpdate>\n";
        xml += "        <UserID>%%%userID%%%</UserID>\n";
        xml += "        <Provision>%%%provision%%%</Provision>\n";
        xml += "    </BrokerProvisionsUpdate>\n";
        return xml;
    }


    /*
     * Builds XML request templates for events, performers, addresses, sale searches,
     * eBay purchase searches, bookings and messages. Each template holds
     * %%%name%%% placeholders that callers replace with the actual values.
     */

    /**
     * Template for a new event. Values inside CDATA (here only the subtitle) can hold markup
     * characters as they are, but must not contain "]]>"; every other placeholder is placed bare,
     * so its value must already be escaped or be plain text such as an ID, date or time.
     */
    public String getCreateEventXml() {
        String xml = "";

        xml +=  "  <Event>\n";
        xml +=  "        <PerformerID>%%%performerID%%%</PerformerID>\n";
        xml +=  "        <SubTitle><![CDATA[%%%subtitle%%%]]></SubTitle>\n";
        xml +=  "        <Date>%%%date%%%</Date>\n";
        xml +=  "        <Time>%%%time%%%</Time>\n";
        xml +=  "        <Admission>%%%entry%%%</Admission>\n";
        xml +=  "        <AgeRestriction>%%%age%%%</AgeRestriction>\n";
        xml +=  "        <VenueID>%%%venueID%%%</VenueID>\n";
        xml +=  "        <VenueMapID>%%%venueMapID%%%</VenueMapID>\n";
        xml +=  "        <Registration>%%%registration%%%</Registration>\n";
        xml +=  "        <SellerLinks>\n";
        // The placeholder stands between SellerLinks tags, so the value put in should be bare
        // SellerLink elements; getCreateEventSellerLinksXml returns its own SellerLinks wrapper,
        // and inserting that here would nest SellerLinks inside SellerLinks.
        xml +=  "             %%%sellerLinks%%%\n";
        xml +=  "        </SellerLinks>\n";
        xml +=  "  </Event>\n";

        return xml;
    }



    /**
     * Fragment template for the seller link list, with a single %%%sellerLink%%% placeholder
     * inside its own SellerLinks wrapper.
     */
    public String getCreateEventSellerLinksXml() {
        String xml = "";

        xml += " <SellerLinks>\n";
        xml += "      <SellerLink>%%%sellerLink%%%</SellerLink>\n";
        xml += " </SellerLinks>\n";

        return xml;
    }

    /**
     * Template for changing an existing event, addressed by EventID. Unlike the create template it
     * carries CityID but no PerformerID or seller links, and the element order differs, with
     * AgeRestriction after VenueMapID.
     */
    public String getEditEventXml() {
        String xml = "";

        xml +=  "  <Event>\n";
        xml +=  "        <EventID>%%%eventID%%%</EventID>\n";
        xml +=  "        <SubTitle><![CDATA[%%%subtitle%%%]]></SubTitle>\n";
        xml +=  "        <Date>%%%date%%%</Date>\n";
        xml +=  "        <Time>%%%time%%%</Time>\n";
        xml +=  "        <Admission>%%%entry%%%</Admission>\n";
        xml +=  "        <CityID>%%%cityID%%%</CityID>\n";
        xml +=  "        <VenueID>%%%venueID%%%</VenueID>\n";
        xml +=  "        <VenueMapID>%%%venueMapID%%%</VenueMapID>\n";
        xml +=  "        <AgeRestriction>%%%age%%%</AgeRestriction>\n";
        xml +=  "        <Registration>%%%registration%%%</Registration>\n";
        xml +=  "    </Event>\n";

        return xml;
    }

    /**
     * Template for moving one or more events to a new date and time; %%%eventIDs%%% goes into a
     * single element, so the caller decides how several IDs are joined, and %%%mode%%% is passed
     * through unchanged.
     */
    public String getEditEventDateXml() {
        String xml = "";

        xml +=  "  <Event>\n";
        xml +=  "        <EventIDs>%%%eventIDs%%%</EventIDs>\n";
        xml +=  "        <Mode>%%%mode%%%</Mode>\n";
        xml +=  "        <Date>%%%date%%%</Date>\n";
        xml +=  "        <Time>%%%time%%%</Time>\n";
        xml +=  "    </Event>\n";

        return xml;
    }

    /**
     * Template for a new performer. For each language there is the same group of four placeholders
     * (google, short, long, tickets) with the language suffix, such as googleGer or ticketsEng.
     * None of them is wrapped in CDATA, so description text with "<" or "&" must be escaped before
     * it is put in.
     */
    public String getCreatePerformerXml() {
        String xml = "";

        xml +=  "  <Performer>\n";
        xml +=  "        <ParentCategoryID>%%%parentCat%%%</ParentCategoryID>\n";
        xml +=  "        <ChildCategoryID>%%%childCat%%%</ChildCategoryID>\n";
        xml +=  "        <GrandchildCategoryID>%%%grandchildCat%%%</GrandchildCategoryID>\n";
        xml +=  "        <SportsType>%%%sportsType%%%</SportsType>\n";
        xml +=  "        <Team1>%%%team1%%%</Team1>\n";
        xml +=  "        <Team2>%%%team2%%%</Team2>\n";
        xml +=  "        <PerformerDescription>%%%performer%%%</PerformerDescription>\n";
        xml +=  "        <PerformerURLName>%%%urlName%%%</PerformerURLName>\n";
        xml +=  "        <Image>%%%image%%%</Image>\n";
        xml +=  "        <CedeID>%%%cedeID%%%</CedeID>\n";
        xml +=  "        <MatchNo>%%%matchNo%%%</MatchNo>\n";
        xml +=  "        <Group>%%%group%%%</Group>\n";
        xml +=  "        <GoogleTextGer>%%%googleGer%%%</GoogleTextGer>\n";
        xml +=  "        <DescriptionShortGer>%%%shortGer%%%</DescriptionShortGer>\n";
        xml +=  "        <DescriptionLongGer>%%%longGer%%%</DescriptionLongGer>\n";
        xml +=  "        <DescriptionTicketsGer>%%%ticketsGer%%%</DescriptionTicketsGer>\n";
        xml +=  "        <GoogleTextEng>%%%googleEng%%%</GoogleTextEng>\n";
        xml +=  "        <DescriptionShortEng>%%%shortEng%%%</DescriptionShortEng>\n";
        xml +=  "        <DescriptionLongEng>%%%longEng%%%</DescriptionLongEng>\n";
        xml +=  "        <DescriptionTicketsEng>%%%ticketsEng%%%</DescriptionTicketsEng>\n";
        xml +=  "        <GoogleTextFr>%%%googleFr%%%</GoogleTextFr>\n";
        xml +=  "        <DescriptionShortFr>%%%shortFr%%%</DescriptionShortFr>\n";
        xml +=  "        <DescriptionLongFr>%%%longFr%%%</DescriptionLongFr>\n";
        xml +=  "        <DescriptionTicketsFr>%%%ticketsFr%%%</DescriptionTicketsFr>\n";
        xml +=  "        <GoogleTextDutch>%%%googleDutch%%%</GoogleTextDutch>\n";
        xml +=  "        <DescriptionShortDutch>%%%shortDutch%%%</DescriptionShortDutch>\n";
        xml +=  "        <DescriptionLongDutch>%%%longDutch%%%</DescriptionLongDutch>\n";
        xml +=  "        <DescriptionTicketsDutch>%%%ticketsDutch%%%</DescriptionTicketsDutch>\n";
        xml +=  "        <GoogleTextIt>%%%googleIt%%%</GoogleTextIt>\n";
        xml +=  "        <DescriptionShortIt>%%%shortIt%%%</DescriptionShortIt>\n";
        xml +=  "        <DescriptionLongIt>%%%longIt%%%</DescriptionLongIt>\n";
        xml +=  "        <DescriptionTicketsIt>%%%ticketsIt%%%</DescriptionTicketsIt>\n";
        xml +=  "        <GoogleTextCzech>%%%googleCzech%%%</GoogleTextCzech>\n";
        xml +=  "        <DescriptionShortCzech>%%%shortCzech%%%</DescriptionShortCzech>\n";
        xml +=  "        <DescriptionLongCzech>%%%longCzech%%%</DescriptionLongCzech>\n";
        xml +=  "        <DescriptionTicketsCzech>%%%ticketsCzech%%%</DescriptionTicketsCzech>\n";
        xml +=  "        <GoogleTextEsp>%%%googleEsp%%%</GoogleTextEsp>\n";
        xml +=  "        <DescriptionShortEsp>%%%shortEsp%%%</DescriptionShortEsp>\n";
        xml +=  "        <DescriptionLongEsp>%%%longEsp%%%</DescriptionLongEsp>\n";
        xml +=  "        <DescriptionTicketsEsp>%%%ticketsEsp%%%</DescriptionTicketsEsp>\n";
        xml +=  "        <GoogleTextPort>%%%googlePort%%%</GoogleTextPort>\n";
        xml +=  "        <DescriptionShortPort>%%%shortPort%%%</DescriptionShortPort>\n";
        xml +=  "        <DescriptionLongPort>%%%longPort%%%</DescriptionLongPort>\n";
        xml +=  "        <DescriptionTicketsPort>%%%ticketsPort%%%</DescriptionTicketsPort>\n";
        xml +=  "        <GoogleTextPol>%%%googlePol%%%</GoogleTextPol>\n";
        xml +=  "        <DescriptionShortPol>%%%shortPol%%%</DescriptionShortPol>\n";
        xml +=  "        <DescriptionLongPol>%%%longPol%%%</DescriptionLongPol>\n";
        xml +=  "        <DescriptionTicketsPol>%%%ticketsPol%%%</DescriptionTicketsPol>\n";
        xml +=  "        <GoogleTextTur>%%%googleTur%%%</GoogleTextTur>\n";
        xml +=  "        <DescriptionShortTur>%%%shortTur%%%</DescriptionShortTur>\n";
        xml +=  "        <DescriptionLongTur>%%%longTur%%%</DescriptionLongTur>\n";
        xml +=  "        <DescriptionTicketsTur>%%%ticketsTur%%%</DescriptionTicketsTur>\n";
        xml +=  "        <GoogleTextRus>%%%googleRus%%%</GoogleTextRus>\n";
        xml +=  "        <DescriptionShortRus>%%%shortRus%%%</DescriptionShortRus>\n";
        xml +=  "        <DescriptionLongRus>%%%longRus%%%</DescriptionLongRus>\n";
        xml +=  "        <DescriptionTicketsRus>%%%ticketsRus%%%</DescriptionTicketsRus>\n";
        xml +=  "        <GoogleTextAr>%%%googleAr%%%</GoogleTextAr>\n";
        xml +=  "        <DescriptionShortAr>%%%shortAr%%%</DescriptionShortAr>\n";
        xml +=  "        <DescriptionLongAr>%%%longAr%%%</DescriptionLongAr>\n";
        xml +=  "        <DescriptionTicketsAr>%%%ticketsAr%%%</DescriptionTicketsAr>\n";
        xml +=  "        <OptionTop>%%%top%%%</OptionTop>\n";
        // The placeholder here is %%%new%%%, a plain name that callers must match exactly when
        // replacing.
        xml +=  "        <OptionNew>%%%new%%%</OptionNew>\n";
        xml +=  "        <OptionSoon>%%%soon%%%</OptionSoon>\n";
        xml +=  "        <ImageSourceName>%%%imageSourceName%%%</ImageSourceName>\n";
        xml +=  "        <ImageSourceLink>%%%imageSourceLink%%%</ImageSourceLink>\n";
        xml +=  "        <ImageSourceCR>%%%imageSourceCR%%%</ImageSourceCR>\n";
        xml +=  "        <ImageSourceCRLink>%%%imageSourceCRLink%%%</ImageSourceCRLink>\n";
        xml +=  "    </Performer>\n";

        return xml;
    }

    /**
     * Template for an address tied to a sale. Free-text fields are wrapped in CDATA; Type, SaleID,
     * Title and Country are not, so those values must be plain text.
     */
    public String getAddressUpdateXml() {
        String xml = "";

        xml +=  "  <Address>\n";
        xml +=  "        <Type>%%%type%%%</Type>\n";
        xml +=  "        <SaleID>%%%saleID%%%</SaleID>\n";
        xml +=  "        <Company><![CDATA[%%%company%%%]]></Company>\n";
        xml +=  "        <Title>%%%title%%%</Title>\n";
        xml +=  "        <FirstName><![CDATA[%%%firstName%%%]]></FirstName>\n";
        xml +=  "        <LastName><![CDATA[%%%lastName%%%]]></LastName>\n";
        xml +=  "        <Street><![CDATA[%%%street%%%]]></Street>\n";
        xml +=  "        <Street2><![CDATA[%%%street2%%%]]></Street2>\n";
        xml +=  "        <Street3><![CDATA[%%%street3%%%]]></Street3>\n";
        xml +=  "        <Zip><![CDATA[%%%zip%%%]]></Zip>\n";
        xml +=  "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml +=  "        <Region><![CDATA[%%%region%%%]]></Region>\n";
        xml +=  "        <Country>%%%country%%%</Country>\n";
        xml +=  "        <Phone><![CDATA[%%%phone%%%]]></Phone>\n";
        xml +=  "        <Mobile><![CDATA[%%%mobile%%%]]></Mobile>\n";
        xml +=  "        <Email><![CDATA[%%%email%%%]]></Email>\n";
        xml +=  "    </Address>\n";

        return xml;
    }

    /**
     * Template for the sale search. Its length depends on the sTable field: the base filters are
     * always present, and the customer, state and flag filters follow only when sTable is 1.
     */
    public String getSalesSearchXml() {
        String xml = "";

        xml +=  "  <SaleSearch>\n";
        // These two lines end without "\n", so App, AppDetailLevel and UserID run together on one
        // line; the output is still well-formed XML, since only whitespace between elements
        // changes.
        xml += "        <App>%%%app%%%</App>";
        xml += "        <AppDetailLevel>%%%appDetailLevel%%%</AppDetailLevel>";
        xml +=  "        <UserID>%%%userID%%%</UserID>\n";
        xml +=  "        <AdminType>%%%adminType%%%</AdminType>\n";
        // The sale ID is wrapped in CDATA, so the field may take text other than a plain number.
        xml +=  "        <SaleID><![CDATA[%%%saleID%%%]]></SaleID>\n";
        xml +=  "        <SaleStatus>%%%saleStatus%%%</SaleStatus>\n";
        xml +=  "        <TableType>%%%tableType%%%</TableType>\n";
        // The Event element is filled from %%%performer%%%, so callers must replace the performer
        // placeholder, not an event placeholder.
        xml +=  "        <Event><![CDATA[%%%performer%%%]]></Event>\n";
        xml +=  "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml +=  "        <Venue><![CDATA[%%%venue%%%]]></Venue>\n";
        xml +=  "        <Category><![CDATA[%%%category%%%]]></Category>\n";
        xml +=  "        <DateType>%%%dateType%%%</DateType>\n";
        xml +=  "        <DateSearchType>%%%dateSearchType%%%</DateSearchType>\n";
        xml +=  "        <Date>%%%date%%%</Date>\n";
        xml +=  "        <DateTo>%%%dateTo%%%</DateTo>\n";
        xml +=  "        <Limit>%%%limit%%%</Limit>\n";

        // The extended block sits inside SaleSearch before its closing tag, so with sTable == 1
        // the filters come after Limit; the set of elements depends on sTable at the time of the
        // call, not when the object was made.
        if(sTable == 1)
        {
            xml +=  "        <CustomerID><![CDATA[%%%customerID%%%]]></CustomerID>\n";
            xml +=  "        <CustomerName><![CDATA[%%%customerName%%%]]></CustomerName>\n";
            xml +=  "        <CustomerEmail><![CDATA[%%%customerEmail%%%]]></CustomerEmail>\n";
            // The Domain element takes its value from the %%%website%%% placeholder.
            xml +=  "        <Domain><![CDATA[%%%website%%%]]></Domain>\n";
            xml +=  "        <MarketPlace>%%%marketPlace%%%</MarketPlace>\n";
            xml +=  "        <Partner>%%%partner%%%</Partner>\n";
            xml +=  "        <PayMode>%%%payMode%%%</PayMode>\n";
            xml +=  "        <ShippingMode>%%%shipMode%%%</ShippingMode>\n";
            xml +=  "        <EventCountry>%%%eventCountry%%%</EventCountry>\n";
            xml +=  "        <EventCategory>%%%eventCategory%%%</EventCategory>\n";
            xml +=  "        <NotConfirmed>%%%notConfirmed%%%</NotConfirmed>\n";
            xml +=  "        <NotPaid>%%%notPaid%%%</NotPaid>\n";
            xml +=  "        <Paid>%%%paid%%%</Paid>\n";
            xml +=  "        <NotPrinted>%%%notPrinted%%%</NotPrinted>\n";
            xml +=  "        <NotReady>%%%notReady%%%</NotReady>\n";
            xml +=  "        <NotDelReady>%%%notDelReady%%%</NotDelReady>\n";
            xml +=  "        <NoInventory>%%%noInventory%%%</NoInventory>\n";
            xml +=  "        <CancelRequest>%%%cancelRequest%%%</CancelRequest>\n";
            xml +=  "        <RefundRequest>%%%refundRequest%%%</RefundRequest>\n";
            xml +=  "        <Charged>%%%charged%%%</Charged>\n";
            xml +=  "        <NotCharged>%%%notCharged%%%</NotCharged>\n";
            xml +=  "        <BookedOn><![CDATA[%%%bookedOn%%%]]></BookedOn>\n";
            xml +=  "        <BookingNo><![CDATA[%%%bookingNo%%%]]></BookingNo>\n";
            xml +=  "        <TrackingID><![CDATA[%%%trackingID%%%]]></TrackingID>\n";
            xml +=  "        <SaleIDExternal><![CDATA[%%%saleIDExternal%%%]]></SaleIDExternal>\n";
            xml +=  "        <Barcode><![CDATA[%%%barcode%%%]]></Barcode>\n";
            xml +=  "        <SportsCat><![CDATA[%%%sportsCat%%%]]></SportsCat>\n";
            xml +=  "        <ExportChecks>%%%checks%%%</ExportChecks>\n";
            xml +=  "        <TicketType>%%%ticketType%%%</TicketType>\n";
            xml +=  "        <NoCancelMail>%%%noCancelMail%%%</NoCancelMail>\n";
            xml +=  "        <NotCancelled>%%%notCancelled%%%</NotCancelled>\n";
            xml +=  "        <Marked>%%%marked%%%</Marked>\n";
            xml +=  "        <NotMarked>%%%notMarked%%%</NotMarked>\n";
            xml +=  "        <NoRegistrations>%%%noRegistrations%%%</NoRegistrations>\n";
            xml +=  "        <OnlyRegistrations>%%%onlyRegistrations%%%</OnlyRegistrations>\n";
            xml +=  "        <QSort>%%%qSort%%%</QSort>\n";
            xml +=  "        <WithHotel>%%%withHotel%%%</WithHotel>\n";
            xml +=  "        <BuyAtEbay>%%%buyAtEbay%%%</BuyAtEbay>\n";
            xml +=  "        <Tixxer>%%%tixxer%%%</Tixxer>\n";
            xml +=  "        <ClientContact>%%%clientContact%%%</ClientContact>\n";
            xml +=  "        <ClientContactDone>%%%clientContactDone%%%</ClientContactDone>\n";
            xml +=  "        <IsPriceProposal>%%%isPriceProposal%%%</IsPriceProposal>\n";
            xml +=  "        <ShowMyEvents>%%%showMyEvents%%%</ShowMyEvents>\n";
            // The Tixxer element and its %%%tixxer%%% placeholder also appear a few lines above,
            // so the extended search carries two Tixxer elements, and one replace-all of
            // %%%tixxer%%% fills both with the same value.
            xml +=  "        <Tixxer>%%%tixxer%%%</Tixxer>\n";
            xml +=  "        <PaymentRemind>%%%remind%%%</PaymentRemind>\n";
            xml +=  "        <PaymentAppeal>%%%appeal%%%</PaymentAppeal>\n";
            xml +=  "        <LawyerList>%%%lawyerList%%%</LawyerList>\n";
            xml +=  "        <LawyerVouchers>%%%lawyerVouchers%%%</LawyerVouchers>\n";
            xml +=  "        <LawyerTransmitted>%%%lawyerTransmitted%%%</LawyerTransmitted>\n";
            xml +=  "        <Language><![CDATA[%%%language%%%]]></Language>\n";
            xml +=  "        <MarkColor><![CDATA[%%%markColor%%%]]></MarkColor>\n";
        }

        xml +=  "    </SaleSearch>\n";

        return xml;
    }

    /**
     * Template for searching eBay purchases; its date fields and Limit use the same placeholder
     * names as the sale search, so one set of replacements can fill both templates.
     */
    public String getEbayPurchasesSearchXml() {
        String xml = "";

        xml +=  "  <EbayPurchaseSearch>\n";
        xml +=  "        <ID><![CDATA[%%%id%%%]]></ID>\n";
        xml +=  "        <ItemID><![CDATA[%%%itemID%%%]]></ItemID>\n";
        xml +=  "        <Item><![CDATA[%%%item%%%]]></Item>\n";
        xml +=  "        <EbayName><![CDATA[%%%ebayName%%%]]></EbayName>\n";
        xml +=  "        <SellerName><![CDATA[%%%sellerName%%%]]></SellerName>\n";
        xml +=  "        <DateType>%%%dateType%%%</DateType>\n";
        xml +=  "        <DateSearchType>%%%dateSearchType%%%</DateSearchType>\n";
        xml +=  "        <Date>%%%date%%%</Date>\n";
        xml +=  "        <DateTo>%%%dateTo%%%</DateTo>\n";
        xml +=  "        <PurchaseState>%%%purchaseState%%%</PurchaseState>\n";
        xml +=  "        <Limit>%%%limit%%%</Limit>\n";
        xml +=  "  </EbayPurchaseSearch>\n";

        return xml;
    }

    /**
     * Template for storing booking details on several records at once; %%%ids%%% holds all the IDs
     * in one element.
     */
    public String getBookedOnXml() {
        String xml = "";

        xml +=  "  <BookingInformation>\n";
        xml +=  "        <IDs>%%%ids%%%</IDs>\n";
        xml +=  "        <BookedOn><![CDATA[%%%bookedOn%%%]]></BookedOn>\n";
        xml +=  "        <BookingNo><![CDATA[%%%bookingNo%%%]]></BookingNo>\n";
        xml +=  "  </BookingInformation>\n";

        return xml;
    }

    /**
     * Template for a message sent for sales; the outer element and the body element are both named
     * Message. Only the title and body are in CDATA, so sender, sale IDs and recipients must be
     * plain text.
     */
    public String getSendMessageXml() {
        String xml = "";

        xml +=  "  <Message>\n";
        xml +=  "        <Sender>%%%sender%%%</Sender>\n";
        xml +=  "        <Title><![CDATA[%%%title%%%]]></Title>\n";
        xml +=  "        <SaleIDs>%%%saleIds%%%</SaleIDs>\n";
        xml +=  "        <Message><![CDATA[%%%message%%%]]></Message>\n";
        xml +=  "        <Recipients>%%%recipients%%%</Recipients>\n";
        xml +=  "        <AdminType>%%%adminType%%%</AdminType>\n";
        xml +=  " </Message>\n";

        return xml;
    }


    /*
     * Builds XML request templates for sales, cities, venues, categories and
     * inventory, with %%%placeholder%%% markers in place of the values.
     */





    /**
     * Cities
     */
    public String getCitySearchXml(){
        // Returns a fragment without an XML declaration or outer root, so callers must wrap it.
        // The %%%city%%% marker sits in CDATA and may take markup characters, but %%%country%%%
        // does not, so it needs escaped or plain text.
        String xmlContent = "  <CitySearch>\n";
        xmlContent += "        <City><![CDATA[%%%city%%%]]></City>\n";
        xmlContent += "        <Country>%%%country%%%</Country>\n";
        xmlContent += "  </CitySearch>\n";
        return xmlContent;
    }

    /**
     * Template for moving a city between countries. It carries both the old and new country so the
     * receiver can compare them; all four values go in unescaped.
     */
    public String getEditCityOfCountryXml(){
        String xmlContent = "  <EditCityOfCountry>\n";
        xmlContent += "        <CityID>%%%cityID%%%</CityID>\n";
        xmlContent += "        <CountryID>%%%countryID%%%</CountryID>\n";
        xmlContent += "        <CountryOld>%%%countryOld%%%</CountryOld>\n";
        xmlContent += "        <CountryNew>%%%countryNew%%%</CountryNew>\n";
        xmlContent += "  </EditCityOfCountry>\n";
        return xmlContent;
    }

    /**
     * Venues
     */
    public String getEditVenueXml(){
        // Pairs the old and new venue description so a change can be seen. The text fields sit in
        // CDATA, while the IDs are bare and must be plain values.
        String xmlContent = "  <EditVenue>\n";
        xmlContent += "        <CityID>%%%cityID%%%</CityID>\n";
        xmlContent += "        <VenueID>%%%venueID%%%</VenueID>\n";
        xmlContent += "        <VenueDescriptionOld><![CDATA[%%%venueDescOld%%%]]></VenueDescriptionOld>\n";
        xmlContent += "        <VenueDescription><![CDATA[%%%venueDesc%%%]]></VenueDescription>\n";
        xmlContent += "        <VenueStreet><![CDATA[%%%street%%%]]></VenueStreet>\n";
        xmlContent += "        <VenueZip><![CDATA[%%%zip%%%]]></VenueZip>\n";
        xmlContent += "        <VenuePhone><![CDATA[%%%phone%%%]]></VenuePhone>\n";
        xmlContent += "        <SellerLinks>\n";
        // %%%sellerLinks%%% stands for a run of child elements, not text, so it is outside CDATA.
        // The value put here must already be well-formed XML, or the whole fragment breaks.
        xmlContent += "             %%%sellerLinks%%%\n";
        xmlContent += "        </SellerLinks>\n";
        xmlContent += "  </EditVenue>\n";
        return xmlContent;
    }

    /**
     * Only the picture and the name sit in CDATA. %%%venueID%%% and %%%iaID%%% go in as bare
     * element text.
     */
    public String getVenueMapAssignPicXml(){
        String xmlContent = "  <VenueMap>\n";
        xmlContent += "        <VenueID>%%%venueID%%%</VenueID>\n";
        xmlContent += "        <VenueMapPic><![CDATA[%%%pic%%%]]></VenueMapPic>\n";
        xmlContent += "        <VenueMapIAID>%%%iaID%%%</VenueMapIAID>\n";
        xmlContent += "        <VenueMapIAName><![CDATA[%%%iaName%%%]]></VenueMapIAName>\n";
        xmlContent += "  </VenueMap>\n";
        return xmlContent;
    }

    /**
     * Categories
     */
    public String getEditTicketDefaultCategoriesXml(){
        // The twelve language fields use the same marker names as getCreateFreeCategoriesXml,
        // except for Polish, whose marker here is %%%pol%%%.
        String xmlContent = "  <DefaultCategory>\n";
        xmlContent += "        <CatID>%%%catID%%%</CatID>\n";
        xmlContent += "        <CatGer><![CDATA[%%%ger%%%]]></CatGer>\n";
        xmlContent += "        <CatEng><![CDATA[%%%eng%%%]]></CatEng>\n";
        xmlContent += "        <CatFr><![CDATA[%%%fr%%%]]></CatFr>\n";
        xmlContent += "        <CatDutch><![CDATA[%%%dutch%%%]]></CatDutch>\n";
        xmlContent += "        <CatCzech><![CDATA[%%%czech%%%]]></CatCzech>\n";
        xmlContent += "        <CatIt><![CDATA[%%%it%%%]]></CatIt>\n";
        xmlContent += "        <CatEsp><![CDATA[%%%esp%%%]]></CatEsp>\n";
        xmlContent += "        <CatPort><![CDATA[%%%port%%%]]></CatPort>\n";
        xmlContent += "        <CatPol><![CDATA[%%%pol%%%]]></CatPol>\n";
        xmlContent += "        <CatTur><![CDATA[%%%tur%%%]]></CatTur>\n";
        xmlContent += "        <CatRus><![CDATA[%%%rus%%%]]></CatRus>\n";
        xmlContent += "        <CatAr><![CDATA[%%%ar%%%]]></CatAr>\n";
        xmlContent += "        <VenueMapID>%%%venueMapID%%%</VenueMapID>\n";
        xmlContent += "        <VenueID>%%%venueID%%%</VenueID>\n";
        xmlContent += "  </DefaultCategory>\n";
        return xmlContent;
    }

    /**
     * Unlike the default category template, this one carries no CatID, VenueMapID or VenueID.
     */
    public String getCreateFreeCategoriesXml(){
        String xmlContent = "  <Category>\n";
        xmlContent += "        <CatGer><![CDATA[%%%ger%%%]]></CatGer>\n";
        xmlContent += "        <CatEng><![CDATA[%%%eng%%%]]></CatEng>\n";
        xmlContent += "        <CatFr><![CDATA[%%%fr%%%]]></CatFr>\n";
        xmlContent += "        <CatDutch><![CDATA[%%%dutch%%%]]></CatDutch>\n";
        xmlContent += "        <CatCzech><![CDATA[%%%czech%%%]]></CatCzech>\n";
        xmlContent += "        <CatIt><![CDATA[%%%it%%%]]></CatIt>\n";
        xmlContent += "        <CatEsp><![CDATA[%%%esp%%%]]></CatEsp>\n";
        xmlContent += "        <CatPort><![CDATA[%%%port%%%]]></CatPort>\n";
        // This Polish marker is %%%pl%%%, not %%%pol%%% as in the other language templates, so a
        // filler that uses one name for every template leaves this marker unchanged.
        xmlContent += "        <CatPol><![CDATA[%%%pl%%%]]></CatPol>\n";
        xmlContent += "        <CatTur><![CDATA[%%%tur%%%]]></CatTur>\n";
        xmlContent += "        <CatRus><![CDATA[%%%rus%%%]]></CatRus>\n";
        xmlContent += "        <CatAr><![CDATA[%%%ar%%%]]></CatAr>\n";
        xmlContent += "  </Category>\n";
        return xmlContent;
    }

    /**
     * Create new city
     */
    public String getCitiesCreateXml(){
        // The language markers match the category templates, with Polish as %%%pol%%%. CountryID
        // is the only value outside CDATA.
        String xmlContent = "  <CitiesCreate>\n";
        xmlContent += "        <CityGer><![CDATA[%%%ger%%%]]></CityGer>\n";
        xmlContent += "        <CityEng><![CDATA[%%%eng%%%]]></CityEng>\n";
        xmlContent += "        <CityFr><![CDATA[%%%fr%%%]]></CityFr>\n";
        xmlContent += "        <CityDutch><![CDATA[%%%dutch%%%]]></CityDutch>\n";
        xmlContent += "        <CityCzech><![CDATA[%%%czech%%%]]></CityCzech>\n";
        xmlContent += "        <CityIt><![CDATA[%%%it%%%]]></CityIt>\n";
        xmlContent += "        <CityEsp><![CDATA[%%%esp%%%]]></CityEsp>\n";
        xmlContent += "        <CityPort><![CDATA[%%%port%%%]]></CityPort>\n";
        xmlContent += "        <CityPol><![CDATA[%%%pol%%%]]></CityPol>\n";
        xmlContent += "        <CityTur><![CDATA[%%%tur%%%]]></CityTur>\n";
        xmlContent += "        <CityRus><![CDATA[%%%rus%%%]]></CityRus>\n";
        xmlContent += "        <CityAr><![CDATA[%%%ar%%%]]></CityAr>\n";
        xmlContent += "        <CountryID>%%%countryID%%%</CountryID>\n";
        // Unlike the opening tag, this closing tag is indented four spaces. Only the whitespace
        // differs; the element still matches.
        xmlContent += "    </CitiesCreate>\n";
        return xmlContent;
    }

    /**
     * Venue Maps/blocks
     */
    public String getVenueMapsBlocksXml(){
        // Holds one block marker. Several blocks need several copies of the inner line or a
        // multi-block value, which would go in unescaped.
        String xmlContent = "  <VenueMapBlocks>\n";
        xmlContent += "        <VenueMapBlock>%%%block%%%</VenueMapBlock>\n";
        xmlContent += "    </VenueMapBlocks>\n";
        return xmlContent;
    }

    /**
     * Inventory
     */
    public String getInventoryPriceXml(){
        // Currency and Category here take bare values, not IDs. Compare CurrencyID and CategoryID
        // in the inventory templates.
        String xmlContent = "  <InventoryPrice>\n";
        xmlContent += "        <EventID>%%%eventID%%%</EventID>\n";
        xmlContent += "        <Price>%%%price%%%</Price>\n";
        xmlContent += "        <Currency>%%%currency%%%</Currency>\n";
        xmlContent += "        <Category>%%%category%%%</Category>\n";
        xmlContent += "  </InventoryPrice>\n";
        return xmlContent;
    }

    /**
     * Sale values and purchase values use separate markers: %%%price%%% and %%%currencyID%%%
     * against %%%purPrice%%% and %%%currency%%%. Swapping them moves data between the two sets.
     */
    public String getTicketInventoryXml(){
        String xmlContent = "  <Inventory>\n";
        xmlContent += "        <UserID>%%%userID%%%</UserID>\n";
        xmlContent += "        <EventID>%%%eventID%%%</EventID>\n";
        xmlContent += "        <CategoryID>%%%categoryID%%%</CategoryID>\n";
        xmlContent += "        <Price>%%%price%%%</Price>\n";
        xmlContent += "        <CurrencyID>%%%currencyID%%%</CurrencyID>\n";
        xmlContent += "        <Quantity>%%%quantity%%%</Quantity>\n";
        xmlContent += "        <HasSeats>%%%hasSeats%%%</HasSeats>\n";
        xmlContent += "        <HasBlocks>%%%hasBlocks%%%</HasBlocks>\n";
        // Here BlockID and Seats are wrapped in CDATA. The edit template puts the same markers in
        // as bare text, so a value that is fine here may break that fragment.
        xmlContent += "        <BlockID><![CDATA[%%%blockID%%%]]></BlockID>\n";
        xmlContent += "        <Row><![CDATA[%%%row%%%]]></Row>\n";
        xmlContent += "        <Seats><![CDATA[%%%seats%%%]]></Seats>\n";
        xmlContent += "        <Barcodes><![CDATA[%%%barcodes%%%]]></Barcodes>\n";
        xmlContent += "        <EbayPurchaseID>%%%ebayPurchaseID%%%</EbayPurchaseID>\n";
        xmlContent += "        <AddFromSalesList>%%%addFromSalesList%%%</AddFromSalesList>\n";
        xmlContent += "        <InventoryInfos><![CDATA[%%%invInfos%%%]]></InventoryInfos>\n";
        xmlContent += "        <PurchaseSeller><![CDATA[%%%seller%%%]]></PurchaseSeller>\n";
        xmlContent += "        <PurchaseState>%%%state%%%</PurchaseState>\n";
        xmlContent += "        <PurchaseCurrency>%%%currency%%%</PurchaseCurrency>\n";
        xmlContent += "        <PurchasePrice>%%%purPrice%%%</PurchasePrice>\n";
        xmlContent += "        <PurchaseBookingNo><![CDATA[%%%bookingNo%%%]]></PurchaseBookingNo>\n";
        xmlContent += "        <PurchaseSellerAlias><![CDATA[%%%sellerAlias%%%]]></PurchaseSellerAlias>\n";
        xmlContent += "        <EbayDummy><![CDATA[%%%ebayDummy%%%]]></EbayDummy>\n";
        xmlContent += "        <Notes><![CDATA[%%%notes%%%]]></Notes>\n";
        xmlContent += "  </Inventory>\n";
        return xmlContent;
    }

    /**
     * Matches getTicketInventoryXml but carries TicketID instead of EventID. It has no eBay,
     * sales-list, dummy or notes fields.
     */
    public String getEditTicketInventoryXml(){
        String xmlContent = "  <EditInventory>\n";
        xmlContent += "        <UserID>%%%userID%%%</UserID>\n";
        xmlContent += "        <TicketID>%%%ticketID%%%</TicketID>\n";
        xmlContent += "        <CategoryID>%%%categoryID%%%</CategoryID>\n";
        xmlContent += "        <Price>%%%price%%%</Price>\n";
        xmlContent += "        <CurrencyID>%%%currencyID%%%</CurrencyID>\n";
        xmlContent += "        <Quantity>%%%quantity%%%</Quantity>\n";
        xmlContent += "        <HasSeats>%%%hasSeats%%%</HasSeats>\n";
        xmlContent += "        <HasBlocks>%%%hasBlocks%%%</HasBlocks>\n";
        // Bare text, unlike the CDATA BlockID in getTicketInventoryXml. A value with markup
        // characters must be escaped first.
        xmlContent += "        <BlockID>%%%blockID%%%</BlockID>\n";
        xmlContent += "        <Row><![CDATA[%%%row%%%]]></Row>\n";
        xmlContent += "        <Seats>%%%seats%%%</Seats>\n";
        xmlContent += "        <Barcodes><![CDATA[%%%barcodes%%%]]></Barcodes>\n";
        xmlContent += "        <InventoryInfos><![CDATA[%%%invInfos%%%]]></InventoryInfos>\n";
        xmlContent += "        <PurchaseSeller><![CDATA[%%%seller%%%]]></PurchaseSeller>\n";
        xmlContent += "        <PurchaseState>%%%state%%%</PurchaseState>\n";
        xmlContent += "        <PurchaseCurrency>%%%currency%%%</PurchaseCurrency>\n";
        xmlContent += "        <PurchasePrice>%%%purPrice%%%</PurchasePrice>\n";
        xmlContent += "        <PurchaseBookingNo><![CDATA[%%%bookingNo%%%]]></PurchaseBookingNo>\n";
        xmlContent += "        <PurchaseSellerAlias><![CDATA[%%%sellerAlias%%%]]></PurchaseSellerAlias>\n";
        xmlContent += "  </EditInventory>\n";
        return xmlContent;
    }

    /**
     * Most fields come as Old/New pairs so the receiver can see what changed. PriceS, PaymentFee,
     * PaymentFeeChanged and Currency are single values.
     */
    public String getSalesEditXml(){
        String xmlContent = "  <SalesEdit>\n";
        xmlContent += "        <SaleID>%%%saleID%%%</SaleID>\n";
        xmlContent += "        <QuantityOld>%%%quantityOld%%%</QuantityOld>\n";
        xmlContent += "        <QuantityNew>%%%quantityNew%%%</QuantityNew>\n";
        xmlContent += "        <TicketIDOld>%%%ticketIDOld%%%</TicketIDOld>\n";
        xmlContent += "        <TicketIDNew>%%%ticketIDNew%%%</TicketIDNew>\n";
        xmlContent += "        <PriceOld>%%%priceOld%%%</PriceOld>\n";
        xmlContent += "        <PriceNew>%%%priceNew%%%</PriceNew>\n";
        xmlContent += "        <PriceShippingOld>%%%shipPriceOld%%%</PriceShippingOld>\n";
        xmlContent += "        <PriceShippingNew>%%%shipPriceNew%%%</PriceShippingNew>\n";
        xmlContent += "        <PriceS>%%%priceS%%%</PriceS>\n";
        xmlContent += "        <PaymentFee>%%%fee%%%</PaymentFee>\n";
        xmlContent += "        <PaymentFeeChanged>%%%feeChanged%%%</PaymentFeeChanged>\n";
        xmlContent += "        <Currency>%%%currency%%%</Currency>\n";
        xmlContent += "        <LanguageOld><![CDATA[%%%languageOld%%%]]></LanguageOld>\n";
        xmlContent += "        <LanguageNew><![CDATA[%%%languageNew%%%]]></LanguageNew>\n";
        xmlContent += "        <PayModeOld>%%%payModeOld%%%</PayModeOld>\n";
        xmlContent += "        <PayModeNew>%%%payModeNew%%%</PayModeNew>\n";
        xmlContent += "        <ShippingModeOld>%%%shipModeOld%%%</ShippingModeOld>\n";
        xmlContent += "        <ShippingModeNew>%%%shipModeNew%%%</ShippingModeNew>\n";
        xmlContent += "        <SellerIDOld>%%%sellerIDOld%%%</SellerIDOld>\n";
        xmlContent += "        <SellerIDNew>%%%sellerIDNew%%%</SellerIDNew>\n";
        xmlContent += "        <SendEmail>%%%sendEmail%%%</SendEmail>\n";
        xmlContent += "        <EmailMode>%%%emailMode%%%</EmailMode>\n";
        // Closing tag is indented four spaces, not two as the opening tag is. Only the whitespace
        // differs.
        xmlContent += "    </SalesEdit>\n";

        return xmlContent;
    }

    /**
     * Builds a whole order in two sections, sale data and customer data. Fields ending in D are a
     * second address, which HasDelAddress appears to switch on.
     */
    public String getSalesPlaceNewOrderXml(){
        String xmlContent = "  <Sale>\n";
        xmlContent += "      <SalesData>\n";
        xmlContent += "          <Quantity>%%%quantity%%%</Quantity>\n";
        xmlContent += "          <TicketID>%%%ticketID%%%</TicketID>\n";
        xmlContent += "          <Price>%%%price%%%</Price>\n";
        xmlContent += "          <PriceS>%%%priceS%%%</PriceS>\n";
        xmlContent += "          <Currency>%%%currency%%%</Currency>\n";
        xmlContent += "          <Language><![CDATA[%%%language%%%]]></Language>\n";
        xmlContent += "          <PayMode>%%%payMode%%%</PayMode>\n";
        xmlContent += "          <ShippingMode>%%%shipMode%%%</ShippingMode>\n";
        xmlContent += "          <ShippingCosts>%%%shipCosts%%%</ShippingCosts>\n";
        xmlContent += "          <IsMarketPlace>%%%isMarketPlace%%%</IsMarketPlace>\n";
        // MarketPlaceID is in CDATA while MarketPlace is bare, so only the ID may take markup
        // characters.
        xmlContent += "          <MarketPlaceID><![CDATA[%%%marketPlaceID%%%]]></MarketPlaceID>\n";
        xmlContent += "          <MarketPlace>%%%marketPlace%%%</MarketPlace>\n";
        xmlContent += "          <RicardoAlias><![CDATA[%%%ricardoAlias%%%]]></RicardoAlias>\n";
        xmlContent += "          <TBType>%%%tbType%%%</TBType>\n";
        xmlContent += "          <IsCoupon>%%%isCoupon%%%</IsCoupon>\n";
        xmlContent += "          <IsPartnerSale>%%%isPartnerSale%%%</IsPartnerSale>\n";
        xmlContent += "      </SalesData>\n";
        xmlContent += "      <CustomersData>\n";
        // %%%cMode%%% is the only customer marker whose name differs from its element name.
        xmlContent += "          <CustomerMode>%%%cMode%%%</CustomerMode>\n";
        xmlContent += "          <CustomerID>%%%customerID%%%</CustomerID>\n";
        xmlContent += "          <Company><![CDATA[%%%company%%%]]></Company>\n";
        xmlContent += "          <Title><![CDATA[%%%title%%%]]></Title>\n";
        xmlContent += "          <FirstName><![CDATA[%%%firstName%%%]]></FirstName>\n";
        xmlContent += "          <LastName><![CDATA[%%%lastName%%%]]></LastName>\n";
        xmlContent += "          <Street><![CDATA[%%%street%%%]]></Street>\n";
        xmlContent += "          <Street2><![CDATA[%%%street2%%%]]></Street2>\n";
        xmlContent += "          <Street3><![CDATA[%%%street3%%%]]></Street3>\n";
        xmlContent += "          <Zip><![CDATA[%%%zip%%%]]></Zip>\n";
        xmlContent += "          <City><![CDATA[%%%city%%%]]></City>\n";
        xmlContent += "          <Region><![CDATA[%%%region%%%]]></Region>\n";
        xmlContent += "          <Country><![CDATA[%%%country%%%]]></Country>\n";
        xmlContent += "          <Phone><![CDATA[%%%phone%%%]]></Phone>\n";
        xmlContent += "          <Mobile><![CDATA[%%%mobile%%%]]></Mobile>\n";
        xmlContent += "          <Email><![CDATA[%%%email%%%]]></Email>\n";
        xmlContent += "          <HasDelAddress>%%%hasDelAddress%%%</HasDelAddress>\n";
        xmlContent += "          <CompanyD><![CDATA[%%%companyD%%%]]></CompanyD>\n";
        xmlContent += "          <TitleD><![CDATA[%%%titleD%%%]]></TitleD>\n";
        xmlContent += "          <FirstNameD><![CDATA[%%%firstNameD%%%]]></FirstNameD>\n";
        xmlContent += "          <LastNameD><![CDATA[%%%lastNameD%%%]]></LastNameD>\n";
        xmlContent += "          <StreetD><![CDATA[%%%streetD%%%]]></StreetD>\n";
        xmlContent += "          <Street2D><![CDATA[%%%street2D%%%]]></Street2D>\n";
        xmlContent += "          <Street3D><![CDATA[%%%street3D%%%]]></Street3D>\n";
        xmlContent += "          <ZipD><![CDATA[%%%zipD%%%]]></ZipD>\n";
        xmlContent += "          <CityD><![CDATA[%%%cityD%%%]]></CityD>\n";
        xmlContent += "          <RegionD><![CDATA[%%%regionD%%%]]></RegionD>\n";
        xmlContent += "          <CountryD><![CDATA[%%%countryD%%%]]></CountryD>\n";
        xmlContent += "          <PhoneD><![CDATA[%%%phoneD%%%]]></PhoneD>\n";
        xmlContent += "          <MobileD><![CDATA[%%%mobileD%%%]]></MobileD>\n";
        // SendEmail and EmailMode sit inside CustomersData here. In getSalesEditXml they sit
        // directly under SalesEdit.
        xmlContent += "          <SendEmail>%%%sendEmail%%%</SendEmail>\n";
        xmlContent += "          <EmailMode>%%%emailMode%%%</EmailMode>\n";
        xmlContent += "      </CustomersData>\n";
        xmlContent += "  </Sale>\n";
        return xmlContent;
    }


    /**
     * The root is <Inventory>, the same as getTicketInventoryXml, but the children differ. A
     * receiver must tell the two apart by their content, not by the root name.
     */
    public String getAssignTicketsToSaleXml(){
        String xmlContent = "  <Inventory>\n";
        xmlContent += "        <TicketID>%%%ticketID%%%</TicketID>\n";
        xmlContent += "        <HasSeats>%%%hasSeats%%%</HasSeats>\n";
        // Seats is bare here and must be escaped by the caller. Barcodes below is in CDATA.
        xmlContent += "        <Seats>%%%seats%%%</Seats>\n";
        xmlContent += "        <Barcodes><![CDATA[%%%barcodes%%%]]></Barcodes>\n";
        xmlContent += "        <BrokerID>%%%brokerID%%%</BrokerID>\n";
        xmlContent += "  </Inventory>\n";
        return xmlContent;
    }




    // XML template builders that return fixed XML strings with %%%placeholder%%% markers
    // for the caller to fill in.

    /**
     * Returns a search fragment. The root is <Search>, the same root used by
     * getTicketPurchasesSearchXml, so the root tag alone does not tell the two apart.
     */
    public String getPerformerEditSearchXml() {
        String xml = "";

        // None of these values are wrapped in CDATA. The caller must escape &, < and > in the
        // substituted values, or the fragment stops being well-formed XML.
        xml += "  <Search>\n";
        xml += "        <Performer>%%%performer%%%</Performer>\n";
        xml += "        <CategoryID>%%%cat%%%</CategoryID>\n";
        xml += "        <ChildCategoryID>%%%childCat%%%</ChildCategoryID>\n";
        xml += "        <GrandchildCategoryID>%%%grandchildCat%%%</GrandchildCategoryID>\n";
        xml += "        <Top>%%%top%%%</Top>\n";
        xml += "        <New>%%%new%%%</New>\n";
        xml += "        <Soon>%%%soon%%%</Soon>\n";
        xml += "        <Fix>%%%fix%%%</Fix>\n";
        xml += "        <Adds>%%%adds%%%</Adds>\n";
        xml += "        <NoImage>%%%noImage%%%</NoImage>\n";
        xml += "        <DomainExclude>%%%domainExclude%%%</DomainExclude>\n";
        xml += "  </Search>\n";

        return xml;
    }

    /**
     * Returns the edit fragment for one performer. The name, URL name and IDs are bare element
     * text, so they need XML escaping before substitution.
     */
    public String getPerformerEditXml() {
        String xml = "";

        xml += "  <EditPerformer>\n";
        xml += "        <PerformerID>%%%performerID%%%</PerformerID>\n";
        xml += "        <Performer>%%%performer%%%</Performer>\n";
        xml += "        <URLName>%%%urlName%%%</URLName>\n";
        xml += "        <CedeID>%%%cedeID%%%</CedeID>\n";
        // %%%sellerLinks%%% sits between tags rather than inside a text element. The caller is
        // expected to insert finished child markup here, which must already be well-formed.
        xml += "        <SellerLinks>\n";
        xml += "             %%%sellerLinks%%%\n";
        xml += "        </SellerLinks>\n";
        xml += "  </EditPerformer>\n";

        return xml;
    }

    /**
     * The category levels go out as separate parent, child and grandchild elements. An unused
     * level still needs its marker replaced, for example with an empty string.
     */
    public String getPerformerEditCategoriesXml() {
        String xml = "";

        xml += "  <PerformerCategories>\n";
        xml += "        <PerformerID>%%%performerID%%%</PerformerID>\n";
        xml += "        <ParentCategory>%%%parentCat%%%</ParentCategory>\n";
        xml += "        <ChildCategory>%%%childCat%%%</ChildCategory>\n";
        xml += "        <GrandchildCategory>%%%grandchildCat%%%</GrandchildCategory>\n";
        xml += "  </PerformerCategories>\n";

        return xml;
    }

    /**
     * Text bodies here are not in CDATA. Markup inside the short or long text has to be escaped by
     * the caller.
     */
    public String getPerformerEditTextsXml() {
        String xml = "";

        xml += "  <PerformerTexts>\n";
        xml += "        <PerformerID>%%%performerID%%%</PerformerID>\n";
        xml += "        <Language>%%%language%%%</Language>\n";
        xml += "        <Google>%%%google%%%</Google>\n";
        xml += "        <Short>%%%short%%%</Short>\n";
        xml += "        <Long>%%%long%%%</Long>\n";
        xml += "        <Tickets>%%%tickets%%%</Tickets>\n";
        xml += "  </PerformerTexts>\n";

        return xml;
    }

    /**
     * This is the largest template. Several markers carry names that differ from their element
     * names, such as quantityTickPos for QuantityTicketPos and location for ItemLocation.
     * Replacement has to use the marker names exactly as written.
     */
    public String getAddEbayItemXml() {
        String xml = "";

        xml += "  <EbayItem>\n";
        xml += "        <Account>%%%account%%%</Account>\n";
        xml += "        <TicketID>%%%ticketID%%%</TicketID>\n";
        // TicketID and TicketIDs are separate markers, and each is filled on its own.
        xml += "        <TicketIDs>%%%ticketIDs%%%</TicketIDs>\n";
        xml += "        <Title>%%%title%%%</Title>\n";
        xml += "        <SubTitle>%%%subTitle%%%</SubTitle>\n";
        xml += "        <City>%%%city%%%</City>\n";
        xml += "        <Venue>%%%venue%%%</Venue>\n";
        xml += "        <Date>%%%date%%%</Date>\n";
        xml += "        <QuantityPos>%%%quantityPos%%%</QuantityPos>\n";
        xml += "        <QuantityTicketPos>%%%quantityTickPos%%%</QuantityTicketPos>\n";
        xml += "        <ListingType>%%%listingType%%%</ListingType>\n";
        xml += "        <Duration>%%%duration%%%</Duration>\n";
        xml += "        <ImmPrice>%%%immPrice%%%</ImmPrice>\n";
        xml += "        <StartPrice>%%%startPrice%%%</StartPrice>\n";
        xml += "        <ItemLocation>%%%location%%%</ItemLocation>\n";
        xml += "        <StartDate>%%%startDate%%%</StartDate>\n";
        xml += "        <StartTime>%%%startTime%%%</StartTime>\n";
        xml += "        <PayCash>%%%payCash%%%</PayCash>\n";
        xml += "        <PayPayPal>%%%payPal%%%</PayPayPal>\n";
        xml += "        <PayTransfer>%%%transfer%%%</PayTransfer>\n";
        xml += "        <ShipNatRecord>%%%natRecord%%%</ShipNatRecord>\n";
        xml += "        <ShipNatExpress>%%%natExpress%%%</ShipNatExpress>\n";
        xml += "        <ShipIntRecord>%%%intRecord%%%</ShipIntRecord>\n";
        xml += "        <ShipIntExpress>%%%intExpress%%%</ShipIntExpress>\n";
        xml += "        <PerformerImage>%%%perfImage%%%</PerformerImage>\n";
        xml += "        <VenueMap>%%%venueMap%%%</VenueMap>\n";
        xml += "        <GaleryImageType>%%%galeryImageType%%%</GaleryImageType>\n";
        xml += "        <GaleryImage>%%%galeryImage%%%</GaleryImage>\n";
        // HTMLCode is not in CDATA, so any HTML substituted here must be escaped as text.
        // Otherwise its tags become part of the XML tree.
        xml += "        <HTMLCode>%%%code%%%</HTMLCode>\n";
        xml += "  </EbayItem>\n";

        return xml;
    }

    /**
     * This template has a second title and subtitle pair, TitleFR and SubTitleFR, alongside the
     * main title. All of these are bare text and need escaping.
     */
    public String getAddRicardoItemXml() {
        String xml = "";

        xml += "  <RicardoItem>\n";
        xml += "        <Account>%%%account%%%</Account>\n";
        xml += "        <LanguageID>%%%languageID%%%</LanguageID>\n";
        xml += "        <TicketID>%%%ticketID%%%</TicketID>\n";
        xml += "        <Title>%%%title%%%</Title>\n";
        xml += "        <SubTitle>%%%subTitle%%%</SubTitle>\n";
        xml += "        <TitleFR>%%%titleFR%%%</TitleFR>\n";
        xml += "        <SubTitleFR>%%%subTitleFR%%%</SubTitleFR>\n";
        xml += "        <City>%%%city%%%</City>\n";
        xml += "        <Venue>%%%venue%%%</Venue>\n";
        xml += "        <Date>%%%date%%%</Date>\n";
        xml += "        <Quantity>%%%quantity%%%</Quantity>\n";
        xml += "        <QuantityPerArticle>%%%quantityPerArticle%%%</QuantityPerArticle>\n";
        xml += "        <ListingType>%%%listingType%%%</ListingType>\n";
        xml += "        <Duration>%%%duration%%%</Duration>\n";
        xml += "        <EndDate>%%%endDate%%%</EndDate>\n";
        xml += "        <Relist>%%%relist%%%</Relist>\n";
        xml += "        <MaxRelistCount>%%%maxRelistCount%%%</MaxRelistCount>\n";
        xml += "        <Price>%%%price%%%</Price>\n";
        xml += "        <PayCash>%%%payCash%%%</PayCash>\n";
        xml += "        <PayTransfer>%%%transfer%%%</PayTransfer>\n";
        xml += "        <Shipping>%%%shipping%%%</Shipping>\n";
        xml += "        <GaleryImage>%%%galeryImage%%%</GaleryImage>\n";
        xml += "        <HTMLCode>%%%code%%%</HTMLCode>\n";
        xml += "  </RicardoItem>\n";

        return xml;
    }

    /**
     * The performer image and team image templates share every marker except the ID. A single
     * substitution routine can fill both once it also sets performerID or teamID.
     */
    public String getPerformerEditImageXml() {
        String xml = "";

        xml += "  <PerformerImage>\n";
        xml += "        <PerformerID>%%%performerID%%%</PerformerID>\n";
        xml += "        <Image>%%%image%%%</Image>\n";
        xml += "        <ImageSourceName>%%%imageSourceName%%%</ImageSourceName>\n";
        xml += "        <ImageSourceLink>%%%imageSourceLink%%%</ImageSourceLink>\n";
        xml += "        <ImageSourceCR>%%%imageSourceCR%%%</ImageSourceCR>\n";
        xml += "        <ImageSourceCRLink>%%%imageSourceCRLink%%%</ImageSourceCRLink>\n";
        xml += "  </PerformerImage>\n";

        return xml;
    }

    public String getTeamsEditImageXml() {
        String xml = "";

        xml += "  <TeamImage>\n";
        xml += "        <TeamID>%%%teamID%%%</TeamID>\n";
        xml += "        <Image>%%%image%%%</Image>\n";
        xml += "        <ImageSourceName>%%%imageSourceName%%%</ImageSourceName>\n";
        xml += "        <ImageSourceLink>%%%imageSourceLink%%%</ImageSourceLink>\n";
        xml += "        <ImageSourceCR>%%%imageSourceCR%%%</ImageSourceCR>\n";
        xml += "        <ImageSourceCRLink>%%%imageSourceCRLink%%%</ImageSourceCRLink>\n";
        xml += "  </TeamImage>\n";

        return xml;
    }

    /**
     * Category IDs are bare text, while every language text is in CDATA.
     */
    public String getUpdateEventCategoryDescsXml() {
        String xml = "";

        xml += "  <CategoryTexts>\n";
        xml += "        <ParentCategoryID>%%%pCatID%%%</ParentCategoryID>\n";
        xml += "        <ChildCategoryID>%%%cCatID%%%</ChildCategoryID>\n";
        xml += "        <GrandchildCategoryID>%%%gcCatID%%%</GrandchildCategoryID>\n";
        // Inside CDATA, escaping is neither needed nor applied. However, a value containing the
        // sequence ]]> would end the section early, so such values must be split or rejected
        // first.
        xml += "        <TextGer><![CDATA[%%%textGer%%%]]></TextGer>\n";
        xml += "        <TextEng><![CDATA[%%%textEng%%%]]></TextEng>\n";
        xml += "        <TextFr><![CDATA[%%%textFr%%%]]></TextFr>\n";
        xml += "        <TextDutch><![CDATA[%%%textDutch%%%]]></TextDutch>\n";
        xml += "        <TextIt><![CDATA[%%%textIt%%%]]></TextIt>\n";
        xml += "        <TextCzech><![CDATA[%%%textCzech%%%]]></TextCzech>\n";
        xml += "        <TextEsp><![CDATA[%%%textEsp%%%]]></TextEsp>\n";
        xml += "        <TextPort><![CDATA[%%%textPort%%%]]></TextPort>\n";
        xml += "        <TextPol><![CDATA[%%%textPol%%%]]></TextPol>\n";
        xml += "        <TextTur><![CDATA[%%%textTur%%%]]></TextTur>\n";
        xml += "        <TextRus><![CDATA[%%%textRus%%%]]></TextRus>\n";
        xml += "        <TextAr><![CDATA[%%%textAr%%%]]></TextAr>\n";
        // Active and DisplayType are outside CDATA like the IDs, so only the text fields tolerate
        // raw markup.
        xml += "        <Active>%%%active%%%</Active>\n";
        xml += "        <DisplayType>%%%displayType%%%</DisplayType>\n";
        xml += "  </CategoryTexts>\n";

        return xml;
    }

    public String getCreateSportsMatchesXml() {
        String xml = "";

        xml += "  <SportsMatches>\n";
        xml += "        <ChildCategory>%%%childCat%%%</ChildCategory>\n";
        xml += "        <GrandChildCategory>%%%grandChildCat%%%</GrandChildCategory>\n";
        xml += "        <Team1>%%%team1%%%</Team1>\n";
        xml += "        <Team2>%%%team2%%%</Team2>\n";
        xml += "        <Date>%%%date%%%</Date>\n";
        xml += "        <Time>%%%time%%%</Time>\n";
        xml += "        <No>%%%no%%%</No>\n";
        xml += "        <Group>%%%group%%%</Group>\n";
        xml += "  </SportsMatches>\n";

        return xml;
    }

    /**
     * IDs is one element holding the whole list in a single marker. The list format is decided by
     * whoever builds the value.
     */
    public String getTixxerFromTicketListXml() {
        String xml = "";

        xml += "  <Tixxer>\n";
        xml += "        <IDs>%%%ids%%%</IDs>\n";
        xml += "        <Quantity>%%%quantity%%%</Quantity>\n";
        xml += "        <Prefix>%%%prefix%%%</Prefix>\n";
        xml += "        <Percent>%%%percent%%%</Percent>\n";
        xml += "        <FromPrice>%%%fromPrice%%%</FromPrice>\n";
        xml += "  </Tixxer>\n";

        return xml;
    }

    public String getWTSMappingXml() {
        String xml = "";

        xml += "  <WTSMapping>\n";
        xml += "    <TbID>%%%tbID%%%</TbID>\n";
        xml += "    <WtsID>%%%wtsID%%%</WtsID>\n";
        xml += "    <Ignore>%%%ignore%%%</Ignore>\n";
        xml += "  </WTSMapping>\n";

        return xml;
    }

    /**
     * Category, Block and Notes are CDATA because they are free text. The numeric fields stay
     * bare.
     */
    public String getSoldoutSellingTicketsXml() {
        String xml = "";

        xml += "  <Soldout>\n";
        xml += "    <TicketID>%%%ticketID%%%</TicketID>\n";
        xml += "    <Category><![CDATA[%%%cat%%%]]></Category>\n";
        xml += "    <Block><![CDATA[%%%block%%%]]></Block>\n";
        xml += "    <Quantity>%%%quantity%%%</Quantity>\n";
        xml += "    <FaceValue>%%%faceValue%%%</FaceValue>\n";
        xml += "    <SellingPrice>%%%price%%%</SellingPrice>\n";
        xml += "    <Notes><![CDATA[%%%notes%%%]]></Notes>\n";
        xml += "  </Soldout>\n";

        return xml;
    }

    /**
     * AccountData holds plain values, while every UserAddress field is in CDATA so that names and
     * addresses with & or < survive without escaping. The ]]> restriction applies to each of those
     * fields.
     */
    public String getNewUserAccountXml() {
        String xml = "";

        xml += "  <UserAccount>\n";
        xml += "      <AccountData>\n";
        xml += "          <UserType>%%%userType%%%</UserType>\n";
        xml += "          <UserRights>%%%userRights%%%</UserRights>\n";
        xml += "          <BrokerProvision>%%%provision%%%</BrokerProvision>\n";
        xml += "          <PromoterAccount>%%%promoterAccount%%%</PromoterAccount>\n";
        xml += "          <CurrencyID>%%%currencyID%%%</CurrencyID>\n";
        xml += "      </AccountData>\n";
        xml += "      <UserAddress>\n";
        xml += "          <Company><![CDATA[%%%company%%%]]></Company>\n";
        xml += "          <Title><![CDATA[%%%title%%%]]></Title>\n";
        xml += "          <FirstName><![CDATA[%%%firstName%%%]]></FirstName>\n";
        xml += "          <LastName><![CDATA[%%%lastName%%%]]></LastName>\n";
        xml += "          <Street><![CDATA[%%%street%%%]]></Street>\n";
        xml += "          <Street2><![CDATA[%%%street2%%%]]></Street2>\n";
        xml += "          <Street3><![CDATA[%%%street3%%%]]></Street3>\n";
        xml += "          <Zip><![CDATA[%%%zip%%%]]></Zip>\n";
        xml += "          <City><![CDATA[%%%city%%%]]></City>\n";
        xml += "          <Region><![CDATA[%%%region%%%]]></Region>\n";
        xml += "          <Country><![CDATA[%%%country%%%]]></Country>\n";
        xml += "          <Phone><![CDATA[%%%phone%%%]]></Phone>\n";
        xml += "          <Mobile><![CDATA[%%%mobile%%%]]></Mobile>\n";
        xml += "          <VatID><![CDATA[%%%vatID%%%]]></VatID>\n";
        xml += "          <Email><![CDATA[%%%email%%%]]></Email>\n";
        // Password and Token are inserted as given. Nothing in this class transforms them.
        xml += "          <Password><![CDATA[%%%password%%%]]></Password>\n";
        xml += "          <Token><![CDATA[%%%token%%%]]></Token>\n";
        xml += "      </UserAddress>\n";
        xml += "  </UserAccount>\n";

        return xml;
    }

    /**
     * Seller name and email are CDATA, but both IDs are bare and must be plain values.
     */
    public String getCreateTicketSellerXml() {
        String xml = "";

        xml += "  <TicketSeller>\n";
        xml += "    <SellerName><![CDATA[%%%seller%%%]]></SellerName>\n";
        xml += "    <SellerEmail><![CDATA[%%%email%%%]]></SellerEmail>\n";
        xml += "    <PromoterID>%%%promoterID%%%</PromoterID>\n";
        xml += "    <SellerID>%%%sellerID%%%</SellerID>\n";
        xml += "  </TicketSeller>\n";

        return xml;
    }

    /**
     * Text search fields are CDATA, while state, seller ID and the date fields are bare. The date
     * format is whatever the caller substitutes.
     */
    public String getTicketPurchasesSearchXml() {
        String xml = "";

        xml += "  <Search>\n";
        xml += "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        xml += "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml += "        <BookingNo><![CDATA[%%%bookingNo%%%]]></BookingNo>\n";
        xml += "        <SellerAlias><![CDATA[%%%sellerAlias%%%]]></SellerAlias>\n";
        xml += "        <State>%%%state%%%</State>\n";
        xml += "        <SellerID>%%%sellerID%%%</SellerID>\n";
        xml += "        <DateType>%%%dateType%%%</DateType>\n";
        xml += "        <DateSearchType>%%%dateSearchType%%%</DateSearchType>\n";
        xml += "        <Date>%%%date%%%</Date>\n";
        xml += "        <DateTo>%%%dateTo%%%</DateTo>\n";
        xml += "  </Search>\n";

        return xml;
    }

    /**
     * Each option is a separate bare element filled from its own marker.
     */
    public String getTicketOptionsXml() {
        String xml = "";

        xml += "  <TicketOptions>\n";
        xml += "    <TicketID>%%%ticketID%%%</TicketID>\n";
        xml += "    <NoHotel>%%%noHotel%%%</NoHotel>\n";
        xml += "    <OnlyHotel>%%%onlyHotel%%%</OnlyHotel>\n";
        xml += "    <Addition>%%%addition%%%</Addition>\n";
        xml += "    <PromoterShowOnTB>%%%showOnTB%%%</PromoterShowOnTB>\n";
        xml += "  </TicketOptions>\n";

        return xml;
    }

    /**
     * All fields are bare, so every substituted value must already be free of XML special
     * characters.
     */
    public String getSupportInboxUpdateXml() {
        String xml = "";

        xml += "  <SupportInboxUpdate>\n";
        xml += "    <ID>%%%id%%%</ID>\n";
        xml += "    <SalesID>%%%salesID%%%</SalesID>\n";
        xml += "    <LastReply>%%%lastReply%%%</LastReply>\n";
        xml += "    <Replied>%%%replied%%%</Replied>\n";
        xml += "    <Editor>%%%editor%%%</Editor>\n";
        xml += "    <Archive>%%%archive%%%</Archive>\n";
        xml += "  </SupportInboxUpdate>\n";

        return xml;
    }

    /**
     * The reply ID and SupportID are separate markers. The name, mail, subject and text are CDATA,
     * but Date is bare.
     */
    public String getSupportReplyInsertXml() {
        String xml = "";

        xml += "  <SupportReplyInsert>\n";
        xml += "    <ID>%%%id%%%</ID>\n";
        xml += "    <SupportID>%%%supportID%%%</SupportID>\n";
        xml += "    <Name><![CDATA[%%%name%%%]]></Name>\n";
        xml += "    <Mail><![CDATA[%%%mail%%%]]></Mail>\n";
        xml += "    <Subject><![CDATA[%%%subject%%%]]></Subject>\n";
        xml += "    <Text><![CDATA[%%%text%%%]]></Text>\n";
        xml += "    <Date>%%%date%%%</Date>\n";
        xml += "  </SupportReplyInsert>\n";

        return xml;
    }

    /**
     * Title and Text are CDATA so that the stored template text can contain markup characters. ]]>
     * remains the one sequence that cannot appear in them.
     */
    public String getSupportFillinInsertXml() {
        String xml = "";

        xml += "  <SupportFillinInsert>\n";
        xml += "    <ID>%%%id%%%</ID>\n";
        xml += "    <Title><![CDATA[%%%title%%%]]></Title>\n";
        xml += "    <Text><![CDATA[%%%text%%%]]></Text>\n";
        xml += "  </SupportFillinInsert>\n";

        return xml;
    }

    /**
     * Holds XML fragment templates for request payloads. Each method returns a fresh string in which
     * every value is a %%%name%%% marker to be replaced by the caller. No method fills in values
     * itself, so an unreplaced marker stays in the output as literal text.
     */
    public String getShippingMethodXml() {
        String ret = "";
        // The Title/Desc pairs follow the same language order and marker names in every
        // multilingual template here. One replacement routine can serve them all only while the
        // names stay identical.
        ret = "  <ShippingMethods>\n";
        // ID is emitted without CDATA, so the value substituted here must be plain XML text, such
        // as a number, with no markup characters.
        ret += "    <ID>%%%id%%%</ID>\n";
        // Title and Desc markers sit inside CDATA, so <, > and & need no escaping there. The one
        // sequence that cannot appear unescaped is ]]>, because it closes the section.
        ret += "    <TitleGer><![CDATA[%%%titleGer%%%]]></TitleGer>\n";
        ret += "    <DescGer><![CDATA[%%%descGer%%%]]></DescGer>\n";
        ret += "    <TitleEng><![CDATA[%%%titleEng%%%]]></TitleEng>\n";
        ret += "    <DescEng><![CDATA[%%%descEng%%%]]></DescEng>\n";
        ret += "    <TitleFr><![CDATA[%%%titleFr%%%]]></TitleFr>\n";
        ret += "    <DescFr><![CDATA[%%%descFr%%%]]></DescFr>\n";
        ret += "    <TitleNl><![CDATA[%%%titleNl%%%]]></TitleNl>\n";
        ret += "    <DescNl><![CDATA[%%%descNl%%%]]></DescNl>\n";
        ret += "    <TitleCz><![CDATA[%%%titleCz%%%]]></TitleCz>\n";
        ret += "    <DescCz><![CDATA[%%%descCz%%%]]></DescCz>\n";
        ret += "    <TitleIt><![CDATA[%%%titleIt%%%]]></TitleIt>\n";
        ret += "    <DescIt><![CDATA[%%%descIt%%%]]></DescIt>\n";
        ret += "    <TitleEs><![CDATA[%%%titleEs%%%]]></TitleEs>\n";
        ret += "    <DescEs><![CDATA[%%%descEs%%%]]></DescEs>\n";
        ret += "    <TitlePor><![CDATA[%%%titlePor%%%]]></TitlePor>\n";
        ret += "    <DescPor><![CDATA[%%%descPor%%%]]></DescPor>\n";
        ret += "    <TitlePl><![CDATA[%%%titlePl%%%]]></TitlePl>\n";
        ret += "    <DescPl><![CDATA[%%%descPl%%%]]></DescPl>\n";
        ret += "    <TitleTur><![CDATA[%%%titleTur%%%]]></TitleTur>\n";
        ret += "    <DescTur><![CDATA[%%%descTur%%%]]></DescTur>\n";
        ret += "    <TitleRus><![CDATA[%%%titleRus%%%]]></TitleRus>\n";
        ret += "    <DescRus><![CDATA[%%%descRus%%%]]></DescRus>\n";
        ret += "    <TitleAr><![CDATA[%%%titleAr%%%]]></TitleAr>\n";
        ret += "    <DescAr><![CDATA[%%%descAr%%%]]></DescAr>\n";
        // Price and Currency are written without CDATA, unlike the texts above, so values
        // replacing these markers must contain no < or &.
        ret += "    <Price>%%%price%%%</Price>\n";
        ret += "    <Currency>%%%currency%%%</Currency>\n";
        ret += "  </ShippingMethods>\n";
        // Leading spaces and the trailing newline let several fragments be concatenated inside an
        // outer element and stay indented.
        return ret;
    }
    public String getPaymentMethodXml() {
        String ret = "";
        ret = "  <PaymentMethods>\n";
        ret += "    <ID>%%%id%%%</ID>\n";
        ret += "    <TitleGer><![CDATA[%%%titleGer%%%]]></TitleGer>\n";
        ret += "    <DescGer><![CDATA[%%%descGer%%%]]></DescGer>\n";
        ret += "    <TitleEng><![CDATA[%%%titleEng%%%]]></TitleEng>\n";
        ret += "    <DescEng><![CDATA[%%%descEng%%%]]></DescEng>\n";
        ret += "    <TitleFr><![CDATA[%%%titleFr%%%]]></TitleFr>\n";
        ret += "    <DescFr><![CDATA[%%%descFr%%%]]></DescFr>\n";
        ret += "    <TitleNl><![CDATA[%%%titleNl%%%]]></TitleNl>\n";
        ret += "    <DescNl><![CDATA[%%%descNl%%%]]></DescNl>\n";
        ret += "    <TitleCz><![CDATA[%%%titleCz%%%]]></TitleCz>\n";
        ret += "    <DescCz><![CDATA[%%%descCz%%%]]></DescCz>\n";
        ret += "    <TitleIt><![CDATA[%%%titleIt%%%]]></TitleIt>\n";
        ret += "    <DescIt><![CDATA[%%%descIt%%%]]></DescIt>\n";
        ret += "    <TitleEs><![CDATA[%%%titleEs%%%]]></TitleEs>\n";
        ret += "    <DescEs><![CDATA[%%%descEs%%%]]></DescEs>\n";
        ret += "    <TitlePor><![CDATA[%%%titlePor%%%]]></TitlePor>\n";
        ret += "    <DescPor><![CDATA[%%%descPor%%%]]></DescPor>\n";
        ret += "    <TitlePl><![CDATA[%%%titlePl%%%]]></TitlePl>\n";
        ret += "    <DescPl><![CDATA[%%%descPl%%%]]></DescPl>\n";
        ret += "    <TitleTur><![CDATA[%%%titleTur%%%]]></TitleTur>\n";
        ret += "    <DescTur><![CDATA[%%%descTur%%%]]></DescTur>\n";
        ret += "    <TitleRus><![CDATA[%%%titleRus%%%]]></TitleRus>\n";
        ret += "    <DescRus><![CDATA[%%%descRus%%%]]></DescRus>\n";
        ret += "    <TitleAr><![CDATA[%%%titleAr%%%]]></TitleAr>\n";
        ret += "    <DescAr><![CDATA[%%%descAr%%%]]></DescAr>\n";
        // Same language block as the shipping template, but with no Price or Currency. A filler
        // that also sets those markers simply finds nothing to replace.
        ret += "  </PaymentMethods>\n";
        return ret;
    }
    public String getNewsletterXml() {
        String ret = "";
        ret = "  <Newsletter>\n";
        ret += "    <ID>%%%id%%%</ID>\n";
        ret += "    <Language><![CDATA[%%%language%%%]]></Language>\n";
        ret += "    <Title><![CDATA[%%%title%%%]]></Title>\n";
        ret += "    <Text><![CDATA[%%%text%%%]]></Text>\n";
        // TopEvents, Performer, SportsCats, Teams and Abo are raw, so their values must be escaped
        // or markup-free. Only Language, Title and Text are CDATA-wrapped.
        ret += "    <TopEvents>%%%topEvents%%%</TopEvents>\n";
        ret += "    <Performer>%%%performer%%%</Performer>\n";
        // The marker is cats while the element is SportsCats.
        ret += "    <SportsCats>%%%cats%%%</SportsCats>\n";
        ret += "    <Teams>%%%teams%%%</Teams>\n";
        ret += "    <Abo>%%%abo%%%</Abo>\n";
        ret += "  </Newsletter>\n";
        return ret;
    }
    public String getFAQsCategoriesEditXml() {
        String ret = "";
        ret = "  <FAQsCategories>\n";
        ret += "    <ID>%%%id%%%</ID>\n";
        ret += "    <TitleGer><![CDATA[%%%titleGer%%%]]></TitleGer>\n";
        ret += "    <DescGer><![CDATA[%%%descGer%%%]]></DescGer>\n";
        ret += "    <TitleEng><![CDATA[%%%titleEng%%%]]></TitleEng>\n";
        ret += "    <DescEng><![CDATA[%%%descEng%%%]]></DescEng>\n";
        ret += "    <TitleFr><![CDATA[%%%titleFr%%%]]></TitleFr>\n";
        ret += "    <DescFr><![CDATA[%%%descFr%%%]]></DescFr>\n";
        ret += "    <TitleNl><![CDATA[%%%titleNl%%%]]></TitleNl>\n";
        ret += "    <DescNl><![CDATA[%%%descNl%%%]]></DescNl>\n";
        ret += "    <TitleCz><![CDATA[%%%titleCz%%%]]></TitleCz>\n";
        ret += "    <DescCz><![CDATA[%%%descCz%%%]]></DescCz>\n";
        ret += "    <TitleIt><![CDATA[%%%titleIt%%%]]></TitleIt>\n";
        ret += "    <DescIt><![CDATA[%%%descIt%%%]]></DescIt>\n";
        ret += "    <TitleEs><![CDATA[%%%titleEs%%%]]></TitleEs>\n";
        ret += "    <DescEs><![CDATA[%%%descEs%%%]]></DescEs>\n";
        ret += "    <TitlePor><![CDATA[%%%titlePor%%%]]></TitlePor>\n";
        ret += "    <DescPor><![CDATA[%%%descPor%%%]]></DescPor>\n";
        ret += "    <TitlePl><![CDATA[%%%titlePl%%%]]></TitlePl>\n";
        ret += "    <DescPl><![CDATA[%%%descPl%%%]]></DescPl>\n";
        ret += "    <TitleTur><![CDATA[%%%titleTur%%%]]></TitleTur>\n";
        ret += "    <DescTur><![CDATA[%%%descTur%%%]]></DescTur>\n";
        ret += "    <TitleRus><![CDATA[%%%titleRus%%%]]></TitleRus>\n";
        ret += "    <DescRus><![CDATA[%%%descRus%%%]]></DescRus>\n";
        ret += "    <TitleAr><![CDATA[%%%titleAr%%%]]></TitleAr>\n";
        ret += "    <DescAr><![CDATA[%%%descAr%%%]]></DescAr>\n";
        // Image is the only field in this template beyond the language pairs, and it is
        // CDATA-wrapped so path or URL characters such as & pass unescaped.
        ret += "    <Image><![CDATA[%%%image%%%]]></Image>\n";
        ret += "  </FAQsCategories>\n";
        return ret;
    }
    public String getFAQsEditXml() {
        String ret = "";
        ret = "  <FAQ>\n";
        ret += "    <ID>%%%id%%%</ID>\n";
        ret += "    <TitleGer><![CDATA[%%%titleGer%%%]]></TitleGer>\n";
        ret += "    <DescGer><![CDATA[%%%descGer%%%]]></DescGer>\n";
        ret += "    <TitleEng><![CDATA[%%%titleEng%%%]]></TitleEng>\n";
        ret += "    <DescEng><![CDATA[%%%descEng%%%]]></DescEng>\n";
        ret += "    <TitleFr><![CDATA[%%%titleFr%%%]]></TitleFr>\n";
        ret += "    <DescFr><![CDATA[%%%descFr%%%]]></DescFr>\n";
        ret += "    <TitleNl><![CDATA[%%%titleNl%%%]]></TitleNl>\n";
        ret += "    <DescNl><![CDATA[%%%descNl%%%]]></DescNl>\n";
        ret += "    <TitleCz><![CDATA[%%%titleCz%%%]]></TitleCz>\n";
        ret += "    <DescCz><![CDATA[%%%descCz%%%]]></DescCz>\n";
        ret += "    <TitleIt><![CDATA[%%%titleIt%%%]]></TitleIt>\n";
        ret += "    <DescIt><![CDATA[%%%descIt%%%]]></DescIt>\n";
        ret += "    <TitleEs><![CDATA[%%%titleEs%%%]]></TitleEs>\n";
        ret += "    <DescEs><![CDATA[%%%descEs%%%]]></DescEs>\n";
        ret += "    <TitlePor><![CDATA[%%%titlePor%%%]]></TitlePor>\n";
        ret += "    <DescPor><![CDATA[%%%descPor%%%]]></DescPor>\n";
        ret += "    <TitlePl><![CDATA[%%%titlePl%%%]]></TitlePl>\n";
        ret += "    <DescPl><![CDATA[%%%descPl%%%]]></DescPl>\n";
        ret += "    <TitleTur><![CDATA[%%%titleTur%%%]]></TitleTur>\n";
        ret += "    <DescTur><![CDATA[%%%descTur%%%]]></DescTur>\n";
        ret += "    <TitleRus><![CDATA[%%%titleRus%%%]]></TitleRus>\n";
        ret += "    <DescRus><![CDATA[%%%descRus%%%]]></DescRus>\n";
        ret += "    <TitleAr><![CDATA[%%%titleAr%%%]]></TitleAr>\n";
        ret += "    <DescAr><![CDATA[%%%descAr%%%]]></DescAr>\n";
        // CatID is wrapped in CDATA here, although the ID above is not. Either form parses the
        // same way for numeric text.
        ret += "    <CatID><![CDATA[%%%catID%%%]]></CatID>\n";
        ret += "  </FAQ>\n";
        return ret;
    }
    public String getInventoryVsSalesOverviewSearchXml() {
        String ret = "";
        ret = "  <InventoryVsSalesSearch>\n";
        // Performer, City and Category may hold free text, hence the CDATA. The date and type
        // fields below are raw and need already-safe values.
        ret += "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        ret += "        <City><![CDATA[%%%city%%%]]></City>\n";
        // DateSearchType selects how Date and DateTo are read. All three markers are raw text, so
        // dates must be inserted in a form without markup characters.
        ret += "        <DateSearchType>%%%dateSearchType%%%</DateSearchType>\n";
        ret += "        <Date>%%%date%%%</Date>\n";
        ret += "        <DateTo>%%%dateTo%%%</DateTo>\n";
        ret += "        <EventCountry>%%%eventCountry%%%</EventCountry>\n";
        ret += "  </InventoryVsSalesSearch>\n";
        return ret;
    }
    public String getTicketSearchRequestsSearchXml() {
        String ret = "";
        ret = "  <SearchRequests>\n";
        ret += "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        ret += "        <City><![CDATA[%%%city%%%]]></City>\n";
        ret += "        <Category><![CDATA[%%%category%%%]]></Category>\n";
        ret += "        <Date>%%%date%%%</Date>\n";
        // The marker name is type, not alarmType. The replacement key must match the marker, not
        // the element name.
        ret += "        <AlarmType>%%%type%%%</AlarmType>\n";
        ret += "  </SearchRequests>\n";
        return ret;
    }
    public String getEventSectionAssignmentsXml() {
        String ret = "";
        ret = "  <EventSectionAssignments>\n";
        ret += "        <Type>%%%type%%%</Type>\n";
        ret += "        <VenueMapID>%%%venueMapID%%%</VenueMapID>\n";
        ret += "        <EventID>%%%eventID%%%</EventID>\n";
        // The marker is catID while the element is CategoryID. Replace by the marker name.
        ret += "        <CategoryID>%%%catID%%%</CategoryID>\n";
        ret += "        <TicketID>%%%ticketID%%%</TicketID>\n";
        // Sections is wrapped in CDATA, so list text can go in unescaped. A value containing the
        // sequence ]]> would still end the section early.
        ret += "        <Sections><![CDATA[%%%sections%%%]]></Sections>\n";
        ret += "  </EventSectionAssignments>\n";
        return ret;
    }
    public String getSaveTBCurrenciesXml() {
        String ret = "";
        ret = "  <Currencies>\n";
        // Each currency value is raw text. Decimal numbers are fine, but a locale-specific format
        // is passed through unchanged.
        ret += "        <CHF>%%%chf%%%</CHF>\n";
        ret += "        <GBP>%%%gbp%%%</GBP>\n";
        ret += "        <USD>%%%usd%%%</USD>\n";
        ret += "        <CZK>%%%czk%%%</CZK>\n";
        ret += "        <SEK>%%%sek%%%</SEK>\n";
        ret += "        <RUB>%%%rub%%%</RUB>\n";
        ret += "  </Currencies>\n";
        return ret;
    }
    public String getSaveATCurrenciesXml() {
        String ret = "";
        // Uses the same root element name as the other currency template but a different child
        // set. The receiving side has to tell them apart by context.
        ret = "  <Currencies>\n";
        ret += "        <EUR>%%%eur%%%</EUR>\n";
        ret += "        <GBP>%%%gbp%%%</GBP>\n";
        ret += "  </Currencies>\n";
        return ret;
    }
    public String getSaveLanguageFileXml() {
        String ret = "";
        ret = "  <LanguageFile>\n";
        ret += "        <Type>%%%type%%%</Type>\n";
        // The marker is lang, not language. This differs from the newsletter template, which uses
        // %%%language%%%.
        ret += "        <Language>%%%lang%%%</Language>\n";
        // Whole file content goes inside one CDATA section. Content containing ]]> would break the
        // document.
        ret += "        <FileContent><![CDATA[%%%file%%%]]></FileContent>\n";
        ret += "  </LanguageFile>\n";
        return ret;
    }
    public String getFreeUPSLabelXml() {
        String ret = "";
        ret = "  <FreeUPSLabel>\n";
        // Mode is raw text, while every personal and address field below is CDATA-wrapped to
        // accept arbitrary characters.
        ret += "    <Mode>%%%mode%%%</Mode>\n";
        ret += "    <Company><![CDATA[%%%company%%%]]></Company>\n";
        ret += "    <FirstName><![CDATA[%%%firstName%%%]]></FirstName>\n";
        ret += "    <LastName><![CDATA[%%%lastName%%%]]></LastName>\n";
        ret += "    <Street><![CDATA[%%%street%%%]]></Street>\n";
        ret += "    <Street2><![CDATA[%%%street2%%%]]></Street2>\n";
        ret += "    <Street3><![CDATA[%%%street3%%%]]></Street3>\n";
        ret += "    <Zip><![CDATA[%%%zip%%%]]></Zip>\n";
        ret += "    <City><![CDATA[%%%city%%%]]></City>\n";
        // Country is the only address field without CDATA, so it must be a code or name without
        // markup characters.
        ret += "    <Country>%%%country%%%</Country>\n";
        ret += "    <Phone><![CDATA[%%%phone%%%]]></Phone>\n";
        ret += "    <PatronName><![CDATA[%%%patronName%%%]]></PatronName>\n";
        ret += "  </FreeUPSLabel>\n";
        return ret;
    }
    public String getLogsXml() {
        String ret = "";
        ret = "  <Logs>\n";
        // Admin and ActionOrders are raw text. Values with markup characters must be escaped
        // before substitution.
        ret += "        <Admin>%%%admin%%%</Admin>\n";
        ret += "        <DateSearchType>%%%dateSearchType%%%</DateSearchType>\n";
        ret += "        <Date>%%%date%%%</Date>\n";
        ret += "        <DateTo>%%%dateTo%%%</DateTo>\n";
        ret += "        <ActionOrders>%%%actionOrders%%%</ActionOrders>\n";
        ret += "  </Logs>\n";
        return ret;
    }
    public String getEbayHtmlPreviewXml() {
        String ret = "";
        ret = "  <EbayTemplateCode>\n";
        // Code is not wrapped in CDATA, so any markup put here must be XML-escaped first. Raw < or
        // & would make the surrounding document malformed.
        ret += "        <Code>%%%code%%%</Code>\n";
        ret += "  </EbayTemplateCode>\n";
        return ret;
    }
    public String getEventimToolEditXml() {
        String ret = "";
        ret = "  <EventimToolEdit>\n";
        ret += "        <ID>%%%id%%%</ID>\n";
        // Edit is raw while Type, Site and the rest are CDATA-wrapped. EventID is also raw and
        // must be plain text.
        ret += "        <Edit>%%%edit%%%</Edit>\n";
        ret += "        <Type><![CDATA[%%%type%%%]]></Type>\n";
        ret += "        <Site><![CDATA[%%%site%%%]]></Site>\n";
        ret += "        <EventID>%%%eventID%%%</EventID>\n";
        ret += "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        ret += "        <City><![CDATA[%%%city%%%]]></City>\n";
        ret += "        <Category><![CDATA[%%%category%%%]]></Category>\n";
        ret += "        <Price><![CDATA[%%%price%%%]]></Price>\n";
        ret += "        <Link><![CDATA[%%%link%%%]]></Link>\n";
        ret += "        <MinQuantity><![CDATA[%%%minQuantity%%%]]></MinQuantity>\n";
        ret += "        <CategoryNumber><![CDATA[%%%categoryNumber%%%]]></CategoryNumber>\n";
        ret += "  </EventimToolEdit>\n";
        return ret;
    }
    public String getAddChangeLogsXML() {
        String ret = "";
        ret = "  <ChangeLogs>\n";
        // The marker for ReleaseDate is date, not releaseDate. Version and PromoterID are raw
        // text.
        ret += "        <Version>%%%version%%%</Version>\n";
        ret += "        <PromoterID>%%%promoterID%%%</PromoterID>\n";
        ret += "        <Title><![CDATA[%%%title%%%]]></Title>\n";
        ret += "        <Logs><![CDATA[%%%logs%%%]]></Logs>\n";
        ret += "        <ReleaseDate>%%%date%%%</ReleaseDate>\n";
        ret += "  </ChangeLogs>\n";
        return ret;
    }
    public String getSportsTeamsTextsXml() {
        String ret = "";
        ret = "  <SportsTeamsTexts>\n";
        ret += "        <TeamID>%%%teamID%%%</TeamID>\n";
        ret += "        <TextGer><![CDATA[%%%textGer%%%]]></TextGer>\n";
        ret += "        <TextEng><![CDATA[%%%textEng%%%]]></TextEng>\n";
        ret += "        <TextFr><![CDATA[%%%textFr%%%]]></TextFr>\n";
        // These language suffixes differ from the other templates (Dutch, Czech, Esp, Port, Pol
        // instead of Nl, Cz, Es, Por, Pl). A shared replacement table keyed on the other names
        // will not fill them.
        ret += "        <TextDutch><![CDATA[%%%textDutch%%%]]></TextDutch>\n";
        ret += "        <TextIt><![CDATA[%%%textIt%%%]]></TextIt>\n";
        ret += "        <TextCzech><![CDATA[%%%textCzech%%%]]></TextCzech>\n";
        ret += "        <TextEsp><![CDATA[%%%textEsp%%%]]></TextEsp>\n";
        ret += "        <TextPort><![CDATA[%%%textPort%%%]]></TextPort>\n";
        ret += "        <TextPol><![CDATA[%%%textPol%%%]]></TextPol>\n";
        ret += "        <TextTur><![CDATA[%%%textTur%%%]]></TextTur>\n";
        ret += "        <TextRus><![CDATA[%%%textRus%%%]]></TextRus>\n";
        ret += "        <TextAr><![CDATA[%%%textAr%%%]]></TextAr>\n";
        ret += "  </SportsTeamsTexts>\n";
        return ret;
    }

    /**
     * This class contains all xml definitions for ValdeNix
     */

    /* VALDENIX */
    //the first xml elements
    public String xmlHead() {
        // This header must come first, before the text from xmlDataSetBegin. An XML declaration is
        // only allowed at the very start of a document.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        return xml;
    }

    //begins the xml create
    public String xmlDataSetBegin() {
        // This opens the root element and the fixed User and Language blocks. The fragments from
        // the other methods go after this, and xmlDataSetEnd closes the root last. If that order
        // is broken, the document is not well formed.
        String xml = "<NewDataSet>\n";
        xml = xml + "  <User>\n";
        // These values are read from the static fields of ValdeNixView when the method is called,
        // not when the class is built. Calling it again after those fields change gives different
        // output. The values are joined in as they are, without escaping, so they must not contain
        // markup characters.
        xml = xml + "     <UserID>" + ValdeNixView.userID + "</UserID>\n";
        xml = xml + "     <UserType>" + ValdeNixView.adminType + "</UserType>\n";
        xml = xml + "     <PromoterID>" + ValdeNixView.promoterID + "</PromoterID>\n";
        xml = xml + "     <TBType>" + ValdeNixView.tbType + "</TBType>\n";
        xml = xml + "  </User>\n";
        xml = xml + "  <Language>\n";
        // The inner element has the same name as its parent. Any reader of this document has to
        // tell the two Language levels apart by depth, not by name.
        xml = xml + "     <Language>" + ValdeNixView.language + "</Language>\n";
        xml = xml + "  </Language>\n";
        return xml;
    }

    public String xmlDataSetEnd() {
        // This closes the root element opened in xmlDataSetBegin. It has no trailing newline
        // because nothing follows it.
        return "</NewDataSet>";
    }

    /* TICKET PURCHASES */
    //Edit Event Options XML
    public String getEditEventOptionsXml() {
        // Every %%%name%%% token in these templates is left in the text for the caller to replace.
        // A token that is not replaced stays in the output as literal text. Values that go into
        // plain elements, like the ones here, must not contain markup characters.
        String xml = "  <EditEventOptions>\n";
        xml = xml + "        <IDs>%%%ids%%%</IDs>\n";
        xml = xml + "        <Personal>%%%personal%%%</Personal>\n";
        xml = xml + "        <PersonalValue>%%%personalValue%%%</PersonalValue>\n";
        xml = xml + "        <ExcludePromoterInfo>%%%excludePromoterInfo%%%</ExcludePromoterInfo>\n";
        xml = xml + "        <ExcludePromoterInfoValue>%%%excludePromoterInfoValue%%%</ExcludePromoterInfoValue>\n";
        xml = xml + "        <Exclude>%%%exclude%%%</Exclude>\n";
        xml = xml + "        <ExcludeValue>%%%excludeValue%%%</ExcludeValue>\n";
        xml = xml + "        <Subtitle>%%%subtitle%%%</Subtitle>\n";
        // Values wrapped in CDATA can hold characters such as < and & without escaping. The one
        // thing they must not contain is the sequence ]]>, because that ends the section early.
        xml = xml + "        <SubtitleValue><![CDATA[%%%subtitleValue%%%]]></SubtitleValue>\n";
        xml = xml + "        <WaitingTime>%%%waitingTime%%%</WaitingTime>\n";
        xml = xml + "        <WaitingTimeValue><![CDATA[%%%waitingTimeValue%%%]]></WaitingTimeValue>\n";
        xml = xml + "  </EditEventOptions>\n";
        return xml;
    }

    /* TICKETS */
    public String getAddAirPlusCCsXml() {
        String xml = "  <AddAirPlusCC>\n";
        // These card fields are wrapped in CDATA, so free text can be put in them. The token is
        // replaced inside the CDATA section, not in the element body.
        xml = xml + "        <CCUser><![CDATA[%%%ccUser%%%]]></CCUser>\n";
        xml = xml + "        <Type><![CDATA[%%%type%%%]]></Type>\n";
        xml = xml + "        <ExpiryDate><![CDATA[%%%expiryDate%%%]]></ExpiryDate>\n";
        xml = xml + "  </AddAirPlusCC>\n";
        xml = xml + "  <CreditCards>\n";
        // No newline follows this token, so the inserted text should end with its own newline for
        // the closing tag to start a new line. Each fragment from getAddAirPlusCCsDataXml already
        // ends with one, so several of them can be joined and put here.
        xml = xml + "        %%%creditCards%%%";
        xml = xml + "  </CreditCards>\n";
        return xml;
    }

    public String getAddAirPlusCCsDataXml() {
        String xml = "  <CreditCardData>\n";
        // This is one block per card. It is meant to be repeated as needed and joined into the
        // creditCards token of getAddAirPlusCCsXml.
        xml = xml + "        <Number><![CDATA[%%%number%%%]]></Number>\n";
        xml = xml + "        <CVC><![CDATA[%%%cvc%%%]]></CVC>\n";
        xml = xml + "  </CreditCardData>\n";
        return xml;
    }

    public String getTicketManualSignOutXml() {
        String xml = "  <ManualSignOut>\n";
        xml = xml + "        <Reason><![CDATA[%%%reason%%%]]></Reason>\n";
        xml = xml + "        <BookingNo><![CDATA[%%%bookingNo%%%]]></BookingNo>\n";
        xml = xml + "        <TicketID>%%%ticketID%%%</TicketID>\n";
        // Barcodes is wrapped in CDATA here, but in getMergeTicketsXml it is a plain element. The
        // same value may need different handling depending on which template it goes into.
        xml = xml + "        <Barcodes><![CDATA[%%%barcodes%%%]]></Barcodes>\n";
        xml = xml + "  </ManualSignOut>\n";
        return xml;
    }

    public String getShowTicketManualSignOutXml() {
        String xml = "  <ManualSignOuts>\n";
        xml = xml + "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        xml = xml + "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml = xml + "        <Date><![CDATA[%%%date%%%]]></Date>\n";
        xml = xml + "        <Barcodes><![CDATA[%%%barcodes%%%]]></Barcodes>\n";
        xml = xml + "        <Reason><![CDATA[%%%reason%%%]]></Reason>\n";
        xml = xml + "  </ManualSignOuts>\n";
        return xml;
    }

    public String getMergeTicketsXml() {
        String xml = "  <MergeTickets>\n";
        xml = xml + "        <IDs>%%%ids%%%</IDs>\n";
        xml = xml + "        <Seats>%%%seats%%%</Seats>\n";
        // This is a plain element, so any list of barcodes placed here must not contain markup
        // characters.
        xml = xml + "        <Barcodes>%%%barcodes%%%</Barcodes>\n";
        xml = xml + "  </MergeTickets>\n";
        return xml;
    }

    /* TIXXER */
    public String getTixxerArticleDataXml() {
        String xml = "  <TixxerArticleData>\n";
        xml = xml + "        <ArticleID>%%%articleID%%%</ArticleID>\n";
        xml = xml + "        <ArticleType>%%%articleType%%%</ArticleType>\n";
        xml = xml + "        <Title><![CDATA[%%%title%%%]]></Title>\n";
        xml = xml + "        <TicketID>%%%ticketID%%%</TicketID>\n";
        xml = xml + "        <Quantity>%%%quantity%%%</Quantity>\n";
        xml = xml + "        <QuantityPerArticle>%%%quantityPerArticle%%%</QuantityPerArticle>\n";
        xml = xml + "        <EndDate>%%%endDate%%%</EndDate>\n";
        xml = xml + "  </TixxerArticleData>\n";
        return xml;
    }

    /* RICARDO */
    //RicardoHTMLCode
    public String getRicardoHTMLCodeXml() {
        String xml = "  <RicardoHTMLCode>\n";
        xml = xml + "        <TicketID>%%%ticketID%%%</TicketID>\n";
        xml = xml + "        <UnderFaceValue>%%%underFaceValue%%%</UnderFaceValue>\n";
        xml = xml + "        <ShowRow>%%%showRow%%%</ShowRow>\n";
        xml = xml + "        <PayShipInfos>%%%payShipInfos%%%</PayShipInfos>\n";
        xml = xml + "        <MinQuantity>%%%minQuantity%%%</MinQuantity>\n";
        xml = xml + "        <MaxQuantity>%%%maxQuantity%%%</MaxQuantity>\n";
        xml = xml + "        <QuantityInfo>%%%quantityInfo%%%</QuantityInfo>\n";
        xml = xml + "        <GalleryImage><![CDATA[%%%galleryImage%%%]]></GalleryImage>\n";
        xml = xml + "        <IsSeating>%%%isSeating%%%</IsSeating>\n";
        xml = xml + "  </RicardoHTMLCode>\n";
        return xml;
    }

    /* SALES */
    //Place Orders from CSV XML
    public String getSalesPlaceOrdersFromCSVXml() {
        // A single Sale holds one SalesData block and one CustomersData block. To send several
        // orders, several copies of this fragment are placed one after another between the dataset
        // begin and end.
        String xml = "  <Sale>\n";
        xml = xml + "      <SalesData>\n";
        xml = xml + "          <MarketPlace>%%%marketPlace%%%</MarketPlace>\n";
        xml = xml + "          <MarketPlaceID>%%%marketPlaceID%%%</MarketPlaceID>\n";
        xml = xml + "          <SaleDate>%%%saleDate%%%</SaleDate>\n";
        xml = xml + "          <Quantity>%%%quantity%%%</Quantity>\n";
        xml = xml + "          <TicketID>%%%ticketID%%%</TicketID>\n";
        xml = xml + "          <Price>%%%price%%%</Price>\n";
        xml = xml + "          <ShippingCosts>%%%shippingCosts%%%</ShippingCosts>\n";
        xml = xml + "          <Currency>%%%currency%%%</Currency>\n";
        xml = xml + "          <Notes>%%%notes%%%</Notes>\n";
        // The token is named isPaid, but the element it fills is Paid. The replacement has to use
        // the token name, not the element name.
        xml = xml + "          <Paid>%%%isPaid%%%</Paid>\n";
        xml = xml + "      </SalesData>\n";
        xml = xml + "      <CustomersData>\n";
        // All the customer fields are wrapped in CDATA, so names and addresses with special
        // characters can go in without escaping. The sales fields above are plain elements.
        xml = xml + "          <Company><![CDATA[%%%company%%%]]></Company>\n";
        xml = xml + "          <Title><![CDATA[%%%title%%%]]></Title>\n";
        xml = xml + "          <FirstName><![CDATA[%%%firstName%%%]]></FirstName>\n";
        xml = xml + "          <LastName><![CDATA[%%%lastName%%%]]></LastName>\n";
        xml = xml + "          <Street><![CDATA[%%%street%%%]]></Street>\n";
        xml = xml + "          <Street2><![CDATA[%%%street2%%%]]></Street2>\n";
        xml = xml + "          <Street3><![CDATA[%%%street3%%%]]></Street3>\n";
        xml = xml + "          <Zip><![CDATA[%%%zip%%%]]></Zip>\n";
        xml = xml + "          <City><![CDATA[%%%city%%%]]></City>\n";
        xml = xml + "          <Country><![CDATA[%%%country%%%]]></Country>\n";
        xml = xml + "          <Phone><![CDATA[%%%phone%%%]]></Phone>\n";
        xml = xml + "          <Mobile><![CDATA[%%%mobile%%%]]></Mobile>\n";
        xml = xml + "          <Email><![CDATA[%%%email%%%]]></Email>\n";
        xml = xml + "      </CustomersData>\n";
        xml = xml + "  </Sale>\n";
        return xml;
    }

    /* BROKER */
    public String getBrokerPayoffSearchXml() {
        String xml = "  <BrokerPayoffSearch>\n";
        xml = xml + "        <ID>%%%id%%%</ID>\n";
        xml = xml + "        <Month>%%%month%%%</Month>\n";
        xml = xml + "        <Year>%%%year%%%</Year>\n";
        xml = xml + "        <BrokerID>%%%brokerID%%%</BrokerID>\n";
        xml = xml + "  </BrokerPayoffSearch>\n";
        return xml;
    }

    public String getBrokerPayoffXml() {
        String xml = "  <BrokerPayoff>\n";
        xml = xml + "        <Month>%%%month%%%</Month>\n";
        xml = xml + "        <Year>%%%year%%%</Year>\n";
        xml = xml + "        <BrokerID>%%%brokerID%%%</BrokerID>\n";
        xml = xml + "        <SaleIDs>%%%saleIDs%%%</SaleIDs>\n";
        xml = xml + "        <Amount>%%%amount%%%</Amount>\n";
        xml = xml + "  </BrokerPayoff>\n";
        return xml;
    }

    /* REPORT */
    public String getTicketPriceChangeLogsSearchXml() {
        // The element is simply called Search. If two such fragments were placed in one document,
        // they could not be told apart by element name.
        String xml = "  <Search>\n";
        xml = xml + "        <Performer>%%%performer%%%</Performer>\n";
        xml = xml + "        <City>%%%city%%%</City>\n";
        xml = xml + "        <Category>%%%category%%%</Category>\n";
        xml = xml + "        <TicketID>%%%ticketID%%%</TicketID>\n";
        // The token is eventCountry, but the element is EventCountryID. Callers have to match the
        // token exactly as it is written here.
        xml = xml + "        <EventCountryID>%%%eventCountry%%%</EventCountryID>\n";
        xml = xml + "        <DateSearchType>%%%dateSearchType%%%</DateSearchType>\n";
        xml = xml + "        <Date>%%%date%%%</Date>\n";
        xml = xml + "        <DateTo>%%%dateTo%%%</DateTo>\n";
        xml = xml + "  </Search>\n";
        return xml;
    }

    /* SCANVENT */
    public String getScanVentMappingXml() {
        String xml = "  <ScanVentMapping>\n";
        xml = xml + "        <Action>%%%action%%%</Action>\n";
        xml = xml + "        <TbID>%%%tbID%%%</TbID>\n";
        xml = xml + "        <SvID>%%%svID%%%</SvID>\n";
        // Remember is filled in as it is given. Whatever form the value takes, such as true or
        // false, comes from the caller.
        xml = xml + "        <Remember>%%%remember%%%</Remember>\n";
        xml = xml + "        <TbName><![CDATA[%%%tbName%%%]]></TbName>\n";
        xml = xml + "        <CountryID>%%%countryID%%%</CountryID>\n";
        xml = xml + "        <CityID>%%%cityID%%%</CityID>\n";
        xml = xml + "        <VenueMapID>%%%venueMapID%%%</VenueMapID>\n";
        xml = xml + "  </ScanVentMapping>\n";
        return xml;
    }

    /* REMINDERS */
    public String getReminderXml() {
        String xml = "  <Reminder>\n";
        xml = xml + "        <ReminderID>%%%reminderID%%%</ReminderID>\n";
        xml = xml + "        <EventID>%%%eventID%%%</EventID>\n";
        xml = xml + "        <Type>%%%type%%%</Type>\n";
        xml = xml + "        <DateTime>%%%dateTime%%%</DateTime>\n";
        xml = xml + "        <TimeDayBefore>%%%timeDayBefore%%%</TimeDayBefore>\n";
        xml = xml + "        <AdminGroup>%%%adminGroup%%%</AdminGroup>\n";
        xml = xml + "        <Admins>%%%admins%%%</Admins>\n";
        xml = xml + "        <Comment><![CDATA[%%%comment%%%]]></Comment>\n";
        xml = xml + "        <Links><![CDATA[%%%links%%%]]></Links>\n";
        // The Bulk fields sit next to the single reminder fields. This template itself never makes
        // one set exclude the other; both are always written out.
        xml = xml + "        <IsBulk>%%%isBulk%%%</IsBulk>\n";
        xml = xml + "        <BulkMode>%%%bulkMode%%%</BulkMode>\n";
        xml = xml + "        <BulkModeSign>%%%bulkModeSign%%%</BulkModeSign>\n";
        xml = xml + "        <BulkModeDays>%%%bulkModeDays%%%</BulkModeDays>\n";
        xml = xml + "        <BulkTime>%%%bulkTime%%%</BulkTime>\n";
        xml = xml + "  </Reminder>\n";
        return xml;
    }

    /* HOTEL MANAGEMENT */
    //Hotel Search XML
    public String getHotelManagementSearchXml() {
        String xml = "  <HotelSearch>\n";
        xml = xml + "        <Hotel><![CDATA[%%%hotel%%%]]></Hotel>\n";
        xml = xml + "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml = xml + "        <Country>%%%country%%%</Country>\n";
        xml = xml + "        <Stars>%%%stars%%%</Stars>\n";
        xml = xml + "        <Active>%%%active%%%</Active>\n";
        xml = xml + "  </HotelSearch>\n";
        return xml;
    }

    //Hotel Edit XML
    public String getHotelManagementEditXml() {
        String xml = "  <HotelData>\n";
        xml = xml + "        <HotelID>%%%hotelID%%%</HotelID>\n";
        xml = xml + "        <Hotel><![CDATA[%%%hotel%%%]]></Hotel>\n";
        xml = xml + "        <Street><![CDATA[%%%street%%%]]></Street>\n";
        xml = xml + "        <Zip><![CDATA[%%%zip%%%]]></Zip>\n";
        // CityID and Stars are wrapped in CDATA here, while in getHotelManagementSearchXml Stars
        // is a plain element. Both forms produce the same text content once the value has been put
        // in.
        xml = xml + "        <CityID><![CDATA[%%%cityID%%%]]></CityID>\n";
        xml = xml + "        <Phone><![CDATA[%%%phone%%%]]></Phone>\n";
        xml = xml + "        <Fax><![CDATA[%%%fax%%%]]></Fax>\n";
        xml = xml + "        <Stars><![CDATA[%%%stars%%%]]></Stars>\n";
        xml = xml + "        <Image1><![CDATA[%%%image1%%%]]></Image1>\n";
        xml = xml + "        <Image2><![CDATA[%%%image2%%%]]></Image2>\n";
        xml = xml + "        <Image3><![CDATA[%%%image3%%%]]></Image3>\n";
        xml = xml + "        <DescGer><![CDATA[%%%descGer%%%]]></DescGer>\n";
        xml = xml + "        <DescEng><![CDATA[%%%descEng%%%]]></DescEng>\n";
        xml = xml + "  </HotelData>\n";
        return xml;
    }

    //Hotel Offers Search XML
    public String getHotelOffersSearchXml() {
        String xml = "  <HotelOffersSearch>\n";
        xml = xml + "        <Hotel><![CDATA[%%%hotel%%%]]></Hotel>\n";
        xml = xml + "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml = xml + "        <Country>%%%country%%%</Country>\n";
        xml = xml + "  </HotelOffersSearch>\n";
        return xml;
    }

    //Hotel Offer Edit XML
    public String getHotelOfferEditXml() {
        String xml = "  <HotelOfferData>\n";
        xml = xml + "        <HotelOfferID>%%%hotelOfferID%%%</HotelOfferID>\n";
        xml = xml + "        <HotelID>%%%hotelID%%%</HotelID>\n";
        // These dates are wrapped in CDATA. The date fields in the search and booking templates
        // are plain elements.
        xml = xml + "        <DateFrom><![CDATA[%%%dateFrom%%%]]></DateFrom>\n";
        xml = xml + "        <DateTo><![CDATA[%%%dateTo%%%]]></DateTo>\n";
        xml = xml + "        <PriceS><![CDATA[%%%priceS%%%]]></PriceS>\n";
        xml = xml + "        <PriceD><![CDATA[%%%priceD%%%]]></PriceD>\n";
        xml = xml + "        <CatGer><![CDATA[%%%catGer%%%]]></CatGer>\n";
        xml = xml + "        <CatEng><![CDATA[%%%catEng%%%]]></CatEng>\n";
        // OnlyPackage and OnlyHotel are wrapped in CDATA too, so whatever value is put in is taken
        // as text exactly as written.
        xml = xml + "        <OnlyPackage><![CDATA[%%%onlyPackage%%%]]></OnlyPackage>\n";
        xml = xml + "        <OnlyHotel><![CDATA[%%%onlyHotel%%%]]></OnlyHotel>\n";
        xml = xml + "  </HotelOfferData>\n";
        return xml;
    }

    //Hotel Booking Search XML
    public String getHotelBookingsSearchXml() {
        String xml = "  <HotelBookingsSearch>\n";
        // Besides the name and city text, this search takes an ID, a date range and state filters.
        xml = xml + "        <ID>%%%id%%%</ID>\n";
        xml = xml + "        <Hotel><![CDATA[%%%hotel%%%]]></Hotel>\n";
        xml = xml + "        <City><![CDATA[%%%city%%%]]></City>\n";
        xml = xml + "        <DateSearchType>%%%dateSearchType%%%</DateSearchType>\n";
        xml = xml + "        <Date>%%%date%%%</Date>\n";
        xml = xml + "        <DateTo>%%%dateTo%%%</DateTo>\n";
        xml = xml + "        <State>%%%state%%%</State>\n";
        xml = xml + "        <MarkColor>%%%markColor%%%</MarkColor>\n";
        xml = xml + "  </HotelBookingsSearch>\n";
        return xml;
    }

    //Hotel Booking Edit XML
    public String getHotelBookingEditXml() {
        String xml = "  <HotelBookingEditData>\n";
        xml = xml + "        <ID>%%%id%%%</ID>\n";
        // ChangeID is sent together with ID. This template gives no rule linking the two values.
        xml = xml + "        <ChangeID>%%%changeID%%%</ChangeID>\n";
        xml = xml + "        <QuantityS>%%%quantityS%%%</QuantityS>\n";
        xml = xml + "        <QuantityD>%%%quantityD%%%</QuantityD>\n";
        xml = xml + "        <DateFrom>%%%dateFrom%%%</DateFrom>\n";
        xml = xml + "        <DateTo>%%%dateTo%%%</DateTo>\n";
        // Days is given separately from DateFrom and DateTo. This template never derives it from
        // them, so the caller has to keep the three consistent.
        xml = xml + "        <Days>%%%days%%%</Days>\n";
        xml = xml + "        <Price>%%%price%%%</Price>\n";
        xml = xml + "  </HotelBookingEditData>\n";
        return xml;
    }

    //Bietfuchs
    public String getAddBietfuchsAuctionXml() {
        String xml = "  <BietfuchsAuction>\n";
        xml = xml + "        <SaleID>%%%saleID%%%</SaleID>\n";
        xml = xml + "        <Quantity>%%%quantity%%%</Quantity>\n";
        xml = xml + "        <ItemID>%%%itemID%%%</ItemID>\n";
        xml = xml + "        <ExpiryDate>%%%expiryDate%%%</ExpiryDate>\n";
        xml = xml + "  </BietfuchsAuction>\n";
        return xml;
    }

    /* TICKET REQUEST */
    public String getTicketRequestCustomMailXml() {
        String xml = "  <TicketRequestCustomMail>\n";
        xml = xml + "        <IDs>%%%ids%%%</IDs>\n";
        // The sender and recipient addresses are plain elements, so they must not contain < or &.
        // Only the mail body is wrapped in CDATA.
        xml = xml + "        <SenderEmail>%%%senderEmail%%%</SenderEmail>\n";
        xml = xml + "        <RecipientEmail>%%%recipientEmail%%%</RecipientEmail>\n";
        xml = xml + "        <Text><![CDATA[%%%text%%%]]></Text>\n";
        xml = xml + "  </TicketRequestCustomMail>\n";
        return xml;
    }

    /* TICKET IMPORT */
    //Save Mapping Data for Ticket Import
    public String getSaveMappingDataForTicketImportXML() {
        String xml = "  <MappingData>\n";
        xml = xml + "        <Type>%%%type%%%</Type>\n";
        // The mapping value is wrapped in CDATA, so it can hold arbitrary text from an import
        // file. Type and ID are plain elements.
        xml = xml + "        <Value><![CDATA[%%%value%%%]]></Value>\n";
        xml = xml + "        <ID>%%%id%%%</ID>\n";
        xml = xml + "  </MappingData>\n";
        return xml;
    }

    //Search Event Mapping Data for Ticket Import
    public String getSearchEventMappingDataForTicketImportXML() {
        String xml = "  <EventData>\n";
        xml = xml + "        <Performer><![CDATA[%%%performer%%%]]></Performer>\n";
        xml = xml + "        <Venue><![CDATA[%%%venue%%%]]></Venue>\n";
        xml = xml + "        <Date>%%%date%%%</Date>\n";
        xml = xml + "  </EventData>\n";
        return xml;
    }

    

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
                case "AssignedCatsForVenueMapSections": child = "AssignedCatsForVenueMapSections"; break;
                case "UnActiveReviews": child = "Review"; break;
                case "TeamEditData": child = "TeamEditData"; break;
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
                case "ReminderEditData": child = "ReminderEditData"; break;
                case "RemindersByEventID":
                case "ReminderDataByID": child = "Reminder"; break;
                case "SVSelectBoxData": child = "SVSelectBoxData"; break;
                case "GoogleAdGroupsReport": child = "GoogleAdGroupsReport"; break;
                case "GoogleAdGroupsByPerformer": child = "GoogleAdGroupsByPerformer"; break;
                case "GoogleAdsCampaigns": child = "Campaign"; break;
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
                WTSMappingSportsCatsTableClass.wtsCategories.clear();
                WTSMappingSportsCatsTableClass.wtsCategoryIDs.clear();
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
                        data[j][15] = record.getChild("Price").getText();
                        data[j][16] = record.getChild("CurrencyID").getText();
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
                        ArrayList wtsCategories = new ArrayList();
                        ArrayList wtsCategoryIDs = new ArrayList();
                        wtsCategoryIDs.add(0);
                        List l = record.getChild("WTSData").getChildren("WTSCategories");
                        Iterator ite = l.iterator();
                        while (ite.hasNext()) {
                            Element ele = (Element) ite.next();
                            wtsCategories.add(ele.getChild("WTSCategory").getText());
                            wtsCategoryIDs.add(new Integer(ele.getChild("WTSCategoryID").getText()));
                        }
                        WTSMappingSportsCatsTableClass.wtsCategories.add(wtsCategories);
                        WTSMappingSportsCatsTableClass.wtsCategoryIDs.add(wtsCategoryIDs);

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





    public Object[][] getDimObject(int size, int sDim) {
        return new Object[size][sDim];
    }

    /**
     * Builds one XML document holding a filled copy of the ticket template for each pending ticket
     * id; with no ids only the head and empty data set wrapper are returned.
     */
    public String updateTix() {

        String xmlUpdate = getTixUpdateXml();

        String dataSet = "";
        String dataAll = "";
        String live = "";
        String[] infos;
        int indexInfos;
        // tixUpdateData is read by the same index x as updateIDs, so both lists must stay aligned
        // and tixUpdateData must hold at least as many rows.
        for (int x = 0; x < TicketsTableClass.updateIDs.size(); x++) {

            // the live flag is stored inverted: true -> 0, false -> 1
            live = TicketsTableClass.tixUpdateData.get(x).get(5);
            // Mapping runs on substrings, so any text containing "true" or "false" is rewritten
            // too, not just an exact flag value.
            live = live.replaceAll("true", "0");
            live = live.replaceAll("false", "1");

            // columns 6..14 hold the options; all but column 14 are booleans mapped to 1/0
            ArrayList<String> checks = new ArrayList<String>();
            String val;
            // Nine option columns feed checks in order, so checks.get(n) maps to column 6 + n;
            // column 14 (split) is passed through as-is.
            for (int i = 6; i < 15; i++) {
                val = TicketsTableClass.tixUpdateData.get(x).get(i);
                if (i != 14) {
                    val = val.replaceAll("true", "1");
                    val = val.replaceAll("false", "0");
                }
                checks.add(val);
            }

            // replaceAll treats the replacement as a regex replacement string, so a '$' or '\' in
            // any inserted value is read as a group reference or escape rather than copied
            // literally.
            dataSet = xmlUpdate.replaceAll("%%%user%%%", ValdeNixView.userID + "");
            dataSet = dataSet.replaceAll("%%%ticket%%%", TicketsTableClass.updateIDs.get(x));
            dataSet = dataSet.replaceAll("%%%quantity%%%", TicketsTableClass.tixUpdateData.get(x).get(0));
            dataSet = dataSet.replaceAll("%%%faceValue%%%", TicketsTableClass.tixUpdateData.get(x).get(2));
            dataSet = dataSet.replaceAll("%%%sellingPrice%%%", TicketsTableClass.tixUpdateData.get(x).get(3));
            dataSet = dataSet.replaceAll("%%%live%%%", live);
            dataSet = dataSet.replaceAll("%%%cc%%%", checks.get(0));
            dataSet = dataSet.replaceAll("%%%onlyCC%%%", checks.get(1));
            dataSet = dataSet.replaceAll("%%%dispatchFree%%%", checks.get(2));
            dataSet = dataSet.replaceAll("%%%pickUp%%%", checks.get(3));
            dataSet = dataSet.replaceAll("%%%topSeller%%%", checks.get(4));
            dataSet = dataSet.replaceAll("%%%soldOut%%%", checks.get(5));
            dataSet = dataSet.replaceAll("%%%seatwave%%%", checks.get(6));
            dataSet = dataSet.replaceAll("%%%seatwaveInHand%%%", checks.get(7));
            dataSet = dataSet.replaceAll("%%%split%%%", checks.get(8));

            // column 15 holds "...;index" pointing into the category infos, or "null"
            String infosVal = TicketsTableClass.tixUpdateData.get(x).get(15);
            // When the column is "null" the infos placeholders are left in the row's XML
            // unreplaced.
            if (!infosVal.equals("null")) {

                infos = TicketsTableClass.tixUpdateData.get(x).get(15).split(";");
                // The text after the first ';' is the row index into catInfos; a value with no ';'
                // or a non-numeric index throws here and aborts the whole update.
                indexInfos = new Integer(infos[1]);

                dataSet = dataSet.replaceAll("%%%infosGer%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(0)));
                dataSet = dataSet.replaceAll("%%%infosEng%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(1)));
                dataSet = dataSet.replaceAll("%%%infosFr%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(2)));
                dataSet = dataSet.replaceAll("%%%infosDutch%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(3)));
                dataSet = dataSet.replaceAll("%%%infosIt%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(4)));
                dataSet = dataSet.replaceAll("%%%infosCzech%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(5)));
                dataSet = dataSet.replaceAll("%%%infosEsp%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(6)));
                dataSet = dataSet.replaceAll("%%%infosPort%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(7)));
                dataSet = dataSet.replaceAll("%%%infosPol%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(8)));
                dataSet = dataSet.replaceAll("%%%infosTur%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(9)));
                dataSet = dataSet.replaceAll("%%%infosRus%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(10)));
                dataSet = dataSet.replaceAll("%%%infosAr%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(11)));

            }


            dataAll += dataSet;


        }
        return xmlHead() + xmlDataSetBegin() + dataAll + xmlDataSetEnd();
    }

    /**
     * Same pattern as updateTix for cities: each pending city id gets a template copy with its
     * twelve language names URL-encoded.
     */
    public String updateCities() {

        String xmlUpdate = getCitiesUpdateXml();

        String dataSet = "";
        String dataAll = "";

        // cityUpdateData is indexed in step with updateIDs and must provide columns 0..11 per row.
        for (int x = 0; x < CitiesTableClass.updateIDs.size(); x++) {


            dataSet = xmlUpdate.replaceAll("%%%cityID%%%", CitiesTableClass.updateIDs.get(x));

            dataSet = dataSet.replaceAll("%%%ger%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(0)));
            dataSet = dataSet.replaceAll("%%%eng%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(1)));
            dataSet = dataSet.replaceAll("%%%fr%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(2)));
            dataSet = dataSet.replaceAll("%%%dutch%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(3)));
            dataSet = dataSet.replaceAll("%%%it%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(4)));
            dataSet = dataSet.replaceAll("%%%czech%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(5)));
            dataSet = dataSet.replaceAll("%%%esp%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(6)));
            dataSet = dataSet.replaceAll("%%%port%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(7)));
            dataSet = dataSet.replaceAll("%%%pol%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(8)));
            dataSet = dataSet.replaceAll("%%%tur%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(9)));
            dataSet = dataSet.replaceAll("%%%rus%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(10)));
            dataSet = dataSet.replaceAll("%%%ar%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(11)));

            dataAll += dataSet;

        }

        return xmlHead() + xmlDataSetBegin() + dataAll + xmlDataSetEnd();

    }

    /**
     * Sends every row of the table, not only changed ones; column 0 is the user id and column 2
     * the provision, column 1 is skipped.
     */
    public String updateBrokerProvisions() {

        String xmlUpdate = getBrokerProvisionsUpdateXml();

        String dataSet = "";
        String dataAll = "";

        for (int x = 0; x < BrokerProvisionsTableClass.table.getRowCount(); x++) {

            dataSet = xmlUpdate.replaceAll("%%%userID%%%", BrokerProvisionsTableClass.table.getValueAt(x, 0).toString());
            dataSet = dataSet.replaceAll("%%%provision%%%", BrokerProvisionsTableClass.table.getValueAt(x, 2).toString());


            dataAll += dataSet;

        }

        return xmlHead() + xmlDataSetBegin() + dataAll + xmlDataSetEnd();

    }

    /**
     * Returns the input unchanged if encoding throws; spaces become '+', as URLEncoder does for
     * form encoding.
     */
    public String utf8_encode(String xml) {

        try {

            xml = URLEncoder.encode(xml, "UTF-8");

        } catch (Exception e) {
        }
        return xml;

    }

    /**
     * Reverse of utf8_encode; malformed escapes leave the input unchanged because the exception is
     * swallowed.
     */
    public String utf8_decode(String xml) {

        try {

            xml = URLDecoder.decode(xml, "UTF-8");

        } catch (Exception e) {
        }
        return xml;

    }
}
