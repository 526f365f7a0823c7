package valdenix;

/**
 * This class contains all xml definitions for ValdeNix
 */
public class xmlClass {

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
        String xml = "</NewDataSet>";
        return xml;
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
}
