package valdenix;

/*
 * Builds XML request templates for events, performers, addresses, sale searches,
 * eBay purchase searches, bookings and messages. Each template holds
 * %%%name%%% placeholders that callers replace with the actual values.
 */
public class xmlClass {
    /**
     * Selects the SaleSearch variant: only the value 1 adds the extended filter block; any other
     * value, including the default 0, yields the short form.
     */
    public int sTable;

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

}
