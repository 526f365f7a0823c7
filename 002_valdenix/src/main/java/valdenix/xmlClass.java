package valdenix;

import java.awt.Color;
import java.util.List;

/**
 * Holds the XML template builders for event, ticket, performer, city and
 * broker-provision requests, plus the shared colour and state fields.
 */
public class xmlClass {

    private int size;
    private Object[][] data;
    private List list;
    private String child;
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

}
