package valdenix;

/**
 * Holds XML fragment templates for request payloads. Each method returns a fresh string in which
 * every value is a %%%name%%% marker to be replaced by the caller. No method fills in values
 * itself, so an unreplaced marker stays in the output as literal text.
 */
public class xmlClass {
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
}
