package valdenix;

/*
 * Builds XML request templates for sales, cities, venues, categories and
 * inventory, with %%%placeholder%%% markers in place of the values.
 */
public class xmlClass {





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



}
