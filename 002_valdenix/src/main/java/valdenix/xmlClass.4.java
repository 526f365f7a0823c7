package valdenix;

// XML template builders that return fixed XML strings with %%%placeholder%%% markers
// for the caller to fill in.
public class xmlClass {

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
        xml += "        <ShipIntExpress>%%%natExpress%%%</ShipIntExpress>\n";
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
}
