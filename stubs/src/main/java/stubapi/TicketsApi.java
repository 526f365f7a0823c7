/*
 * Part of the stand-in for the vendor's API server: the virtual ticket list (search, edit, options,
 * copy, CSV import, export), ticket-alarm requests, manual sign-outs, default ticket categories and
 * the Tixxer listing data. It also stands in for the Tixxer marketplace API (actions Tixxer*),
 * which the program reaches under its partner URL setting.
 */
package stubapi;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TicketsApi {

    private static final String[] LANGS = {"ger", "eng", "fr", "dutch", "it", "czech", "esp", "port", "pol", "tur", "rus", "ar"};
    private static final String[] INFO = {"Ger", "Eng", "Fr", "Dutch", "It", "Czech", "Esp", "Port", "Pol", "Tur", "Rus", "Ar"};
    /** Order of the twelve names of a default category in its XML (CategoryDesc…). */
    private static final String[] CAT = {"Ger", "Eng", "Fr", "Dutch", "Czech", "It", "Esp", "Port", "Pol", "Tur", "Rus", "Ar"};
    private static final String[] CAT_COL = {"name", "name_eng", "name_fr", "name_nl", "name_cz", "name_it", "name_esp", "name_port", "name_pol",
        "name_tur", "name_rus", "name_ar"};
    private static final String[] DAYS = {"So", "Mo", "Di", "Mi", "Do", "Fr", "Sa"};

    public static void register(StubServer s) {
        s.register("GetTickets", TicketsApi::getTickets);
        s.register("EditVirtualTickets", TicketsApi::editVirtualTickets);
        s.register("GetTicketOptions", r -> Xml.rows("TicketOptions", r.db.rows(
                "SELECT no_hotel AS \"NoHotel\", only_hotel AS \"OnlyHotel\", addition AS \"Addition\","
                + " promoter_show_on_tb AS \"PromoterShowOnTB\" FROM tickets WHERE id = ?", r.i("ticketID"))));
        s.register("EditTicketOptions", r -> {
            int n = 0;
            for (Map<String, String> o : r.xmlRows("TicketOptions")) {
                n += r.db.exec("UPDATE tickets SET no_hotel = ?, only_hotel = ?, addition = ?, promoter_show_on_tb = ? WHERE id = ?",
                        num(o.get("NoHotel")), num(o.get("OnlyHotel")), num(o.get("Addition")), num(o.get("PromoterShowOnTB")), num(o.get("TicketID")));
            }
            return n > 0 ? "OK" : "ERROR no ticket";
        });
        s.register("CopyTicketsFromScanVent", r -> okIf(r.db.exec("UPDATE tickets SET scanvent = 1 WHERE id IN (" + idList(r.p("ids")) + ")")));
        s.register("SetTicketsNoInventoryIgnore", r -> okIf(r.db.exec("UPDATE tickets SET ignore_no_inventory = 1 WHERE id IN (" + idList(r.p("ids")) + ")")));
        s.register("EditTicketSeller", r -> {
            if (r.db.one("SELECT id FROM users WHERE id = ?", r.i("userID")) == null) {
                return "ERROR unknown user";
            }
            String table = "true".equals(r.p("inv")) ? "inventory" : "tickets";
            return okIf(r.db.exec("UPDATE " + table + " SET user_id = ? WHERE id IN (" + idList(r.p("ids")) + ")", r.i("userID")));
        });
        s.register("ExportVirtualPricingList", TicketsApi::pricingList);
        s.register("GetCopyTicketsData", TicketsApi::copyTicketsData);
        s.register("CopyTickets", TicketsApi::copyTickets);
        s.register("GetTicketDefaultCategoriesByType", TicketsApi::defaultCategories);
        s.register("GetDefaultCategoryByID", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            List<Map<String, Object>> cats = r.db.rows("SELECT * FROM default_categories WHERE id = ?", r.i("id"));
            for (Map<String, Object> c : cats) {
                for (int x = 0; x < 12; x++) {
                    row.put("CategoryDesc" + CAT[x], c.get(CAT_COL[x]));
                }
            }
            return Xml.rows("DefaultCategories", cats.isEmpty() ? List.of() : List.of(row));
        });
        s.register("EditTicketDefaultCategories", TicketsApi::editDefaultCategory);
        s.register("GetIAVenueMapIDByEventID", r -> String.valueOf(r.db.one(
                "SELECT COALESCE(MAX(m.interactive_id), 0) FROM events e JOIN venue_maps m ON m.id = e.venue_map_id WHERE e.id = ?", r.i("eventID"))));
        s.register("GetBlocksFromApi", r -> Xml.rows("BlocksFromApi", r.db.rows(
                "SELECT block AS \"Block\", block_rank AS \"Rank\" FROM ia_map_blocks WHERE ia_id = ? ORDER BY id", r.i("iaID"))));
        s.register("GetTixxerPresets", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT shipping_ids AS \"ShippingIDs\", shipping_costs AS \"ShippingCosts\","
                    + " payment_ids AS \"PaymentIDs\" FROM tixxer_presets WHERE user_id = ?", r.i("userID"));
            if (rows.isEmpty()) {
                // no presets saved yet: empty presets
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("ShippingIDs", "");
                none.put("ShippingCosts", "");
                none.put("PaymentIDs", "");
                rows.add(none);
            }
            return Xml.rows("TixxerPresets", rows);
        });
        s.register("SaveTixxerPresets", TicketsApi::saveTixxerPresets);
        s.register("AddTixxerArticleData", r -> {
            Map<String, String> a = r.xmlRow("TixxerArticleData");
            if (a.isEmpty() || a.get("ArticleID").isBlank()) {
                return "ERROR no article";
            }
            r.db.insert("INSERT INTO tixxer_articles (article_id, article_type, title, ticket_id, quantity, quantity_per_article, end_date, promoter_id, ticket_type)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, COALESCE((SELECT u.promoter_id FROM tickets t JOIN users u ON u.id = t.user_id WHERE t.id = ?), 0), "
                    + TIXXER_TYPE + ")", a.get("ArticleID").trim(), a.get("ArticleType"), a.get("Title"), num(a.get("TicketID")), num(a.get("Quantity")),
                    num(a.get("QuantityPerArticle")), a.get("EndDate"), num(a.get("TicketID")), num(a.get("TicketID")));
            return "OK";
        });
        s.register("GetTixxerArticlesByTicketID", r -> Xml.rows("TixxerArticles", r.db.rows(
                "SELECT article_id AS \"ItemID\", CASE WHEN end_date IS NULL OR end_date = '' OR end_date > FORMATDATETIME(NOW(), 'yyyy-MM-dd HH:mm:ss')"
                + " THEN 'Läuft' ELSE 'Beendet' END AS \"State\", COALESCE(end_date, '') AS \"EndTime\","
                + " CONCAT('http://127.0.0.1/tixxer/itm-', article_id) AS \"Link\" FROM tixxer_articles WHERE ticket_id = ? ORDER BY id",
                r.i("ticketID"))));
        s.register("SaveTixxerAccount", r -> {
            if (r.db.one("SELECT id FROM tixxer_accounts WHERE id = ?", r.i("tixxerID")) == null) {
                return "ERROR unknown account";
            }
            return okIf(r.db.exec("UPDATE users SET tixxer_account_id = ? WHERE id = ?", r.i("tixxerID"), r.i("userID")));
        });
        s.register("GetEventsForCSVImport", r -> Xml.rows("EventsForCSVImport", eventsForImport(r,
                "LOWER(p.name) LIKE ?", "%" + r.p("performer", "").toLowerCase() + "%")));
        s.register("GetEventsForCSVImportAutoMapping", r -> {
            String col = "venue".equals(r.p("type")) ? "e.venue_id" : "e.performer_id";
            List<Map<String, Object>> rows = eventsForImport(r, col + " = ?", r.i("id"));
            return rows.isEmpty() ? "FALSE" : Xml.rows("EventsForCSVImport", rows);
        });
        s.register("SaveMappingDataForTicketImport", r -> {
            int n = 0;
            for (Map<String, String> m : r.xmlRows("MappingData")) {
                r.db.insert("INSERT INTO ticket_import_mappings (type, map_value, ref_id) VALUES (?, ?, ?)", m.get("Type"), m.get("Value"), num(m.get("ID")));
                n++;
            }
            return n > 0 ? "OK" : "ERROR no mapping data";
        });
        s.register("ImportTickets", TicketsApi::importTickets);
        s.register("GetManualTicketAssignments", TicketsApi::manualAssignments);
        s.register("GetSearchRequests", TicketsApi::searchRequests);
        s.register("GetLowInventoryTicketsAndEbayAuctionsCount", TicketsApi::lowInventoryCount);
        s.register("GetSearchRequestNotes", r -> {
            StringBuilder sb = new StringBuilder();
            for (Map<String, Object> n : r.db.rows("SELECT n.text, FORMATDATETIME(n.created, 'dd.MM.yyyy HH:mm') AS d, COALESCE(u.name, '') AS u"
                    + " FROM search_request_notes n LEFT JOIN users u ON u.id = n.user_id WHERE n.request_id = ? ORDER BY n.id", r.i("id"))) {
                // the notes window shows the answer in a plain-text pane: plain lines, no markup
                sb.append(n.get("u")).append(", ").append(n.get("d")).append("\n").append(n.get("text")).append("\n\n");
            }
            return sb.toString();
        });
        s.register("InsertSearchRequestNotes", r -> {
            if (r.db.one("SELECT id FROM search_requests WHERE id = ?", r.i("id")) == null || r.p("notes", "").isBlank()) {
                return "ERROR";
            }
            r.db.insert("INSERT INTO search_request_notes (request_id, text, user_id) VALUES (?, ?, ?)", r.i("id"), r.p("notes"), r.i("user"));
            return "OK";
        });
        s.register("SendSearchRequestsAnswers", r -> {
            String type = r.p("type", "");
            if (!type.equals("success") && !type.equals("fail")) {
                return "ERROR unknown type";
            }
            int n = 0;
            for (Map<String, Object> q : r.db.rows("SELECT id, email FROM search_requests WHERE id IN (" + idList(r.p("ids")) + ")")) {
                // the mail is recorded, not sent
                r.db.insert("INSERT INTO search_request_mails (request_id, email, type) VALUES (?, ?, ?)", q.get("id"), q.get("email"), type);
                r.db.exec("UPDATE search_requests SET is_new = 0, answered = ? WHERE id = ?", type, q.get("id"));
                n++;
            }
            return n > 0 ? "OK" : "ERROR no requests";
        });

        // ---- the Tixxer marketplace API (partner URL)
        s.register("TixxerLogin", r -> {
            String req = r.p("request", "");
            Object id = r.db.one("SELECT id FROM tixxer_accounts WHERE username = ? AND password = ?", jsonString(req, "user"),
                    md5(jsonString(req, "password")));
            return id == null ? "{\"response\":\"ERROR\",\"error\":\"login failed\"}" : "{\"response\":\"ACK\",\"result\":{\"userID\":" + id + "}}";
        });
        s.register("TixxerGetShippingMethods", r -> {
            StringBuilder sb = new StringBuilder();
            for (Map<String, Object> m : r.db.rows("SELECT DISTINCT coverage_type, title FROM tixxer_shipping_methods ORDER BY coverage_type")) {
                StringBuilder opts = new StringBuilder();
                for (Map<String, Object> o : r.db.rows("SELECT id, option_title FROM tixxer_shipping_methods WHERE coverage_type = ? ORDER BY id", m.get("coverage_type"))) {
                    opts.append(opts.length() > 0 ? "," : "").append("{\"id\":\"").append(o.get("id")).append("\",\"title\":\"").append(json(o.get("option_title"))).append("\"}");
                }
                sb.append(sb.length() > 0 ? "," : "").append("{\"coverageType\":\"").append(json(m.get("coverage_type"))).append("\",\"title\":\"")
                        .append(json(m.get("title"))).append("\",\"options\":[").append(opts).append("]}");
            }
            return "{\"response\":\"ACK\",\"result\":{\"shippingMethods\":[" + sb + "]}}";
        });
        s.register("TixxerGetPaymentMethods", r -> {
            StringBuilder sb = new StringBuilder();
            for (Map<String, Object> m : r.db.rows("SELECT id, title, type FROM tixxer_payment_methods ORDER BY id")) {
                sb.append(sb.length() > 0 ? "," : "").append("{\"id\":\"").append(m.get("id")).append("\",\"title\":\"").append(json(m.get("title")))
                        .append("\",\"type\":\"").append(json(m.get("type"))).append("\"}");
            }
            return "{\"response\":\"ACK\",\"result\":{\"paymentMethods\":[" + sb + "]}}";
        });
        s.register("TixxerAddItem", r -> {
            String req = r.p("request", "");
            int account = num(jsonValue(req, "userID"));
            String title = jsonString(req, "title");
            if (r.db.one("SELECT id FROM tixxer_accounts WHERE id = ?", account) == null) {
                return "{\"response\":\"ERROR\",\"error\":\"unknown user\"}";
            }
            if (title.isBlank() || jsonValue(req, "price").isBlank()) {
                return "{\"response\":\"ERROR\",\"error\":\"title and price required\"}";
            }
            // the duration combo sends hours or days: "1h", "6h", "12h", "1d" … "10d"
            String duration = jsonValue(req, "duration");
            Calendar end = Calendar.getInstance();
            end.add(duration.endsWith("h") ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH, Math.max(1, num(duration.replaceAll("[hd]$", ""))));
            String endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime());
            long id = r.db.insert("INSERT INTO tixxer_items (account_id, item_type, title, request, end_date) VALUES (?, ?, ?, ?, ?)",
                    account, jsonString(req, "itemType"), title, req, endDate);
            return "{\"response\":\"ACK\",\"result\":{\"auctionID\":\"" + (100000 + id) + "\",\"endDate\":\"" + endDate + "\"}}";
        });
    }

    // ------------------------------------------------------------------ virtual tickets

    /**
     * The type of the ticket a Tixxer article is for, as the Tixxer list reads it (2 = virtual ticket,
     * 1 = inventory). The requests send only the ID; the two lists have separate ID ranges (inventory
     * from 1001 on), so an ID of the tickets table is a virtual ticket and one of the inventory table is inventory.
     */
    static final String TIXXER_TYPE = "CASE WHEN EXISTS (SELECT 1 FROM tickets WHERE id = ?) THEN 2 ELSE 1 END";

    /** The inventory linked to a ticket: its own link or inventory that points at it (0 = none). */
    private static final String CONN = "COALESCE(NULLIF(t.connection_id, 0), (SELECT MIN(i.id) FROM inventory i WHERE i.connection_id = t.id), 0)";

    private static final String TICKET_SELECT = "SELECT t.*, p.name AS performer, c.name AS city, v.name AS venue, e.event_date,"
            + " u.name AS seller, u.type AS seller_type, u.promoter_id AS seller_promoter, " + CONN + " AS conn,"
            // the price the website sells at: the selling price plus the seller's broker provision
            + " CAST(t.price * (1 + COALESCE(u.broker_provision, 0) / 100) AS DECIMAL(10,2)) AS website_price,"
            + " (SELECT l.link FROM seller_links l WHERE l.type = 'performer' AND l.ref_id = e.performer_id ORDER BY l.id LIMIT 1) AS seller_link"
            + " FROM tickets t LEFT JOIN events e ON e.id = t.event_id LEFT JOIN performers p ON p.id = e.performer_id"
            + " LEFT JOIN venues v ON v.id = e.venue_id LEFT JOIN cities c ON c.id = v.city_id LEFT JOIN users u ON u.id = t.user_id";

    static String getTickets(Req r) throws Exception {
        if ("csv".equals(r.p("mode"))) {
            return ticketsCsv(r);
        }
        Map<String, String> f = r.xmlRow("TixSearch");
        StringBuilder where = new StringBuilder(" WHERE t.archive = 0");
        List<Object> args = new ArrayList<>();
        String ids = val(f, "ID");
        if (!ids.isEmpty()) {
            where.append(" AND t.id IN (").append(idList(ids)).append(")");
        }
        like(where, args, "p.name", val(f, "Performer"));
        like(where, args, "c.name", val(f, "City"));
        like(where, args, "v.name", val(f, "Venue"));
        if (!val(f, "Category").isEmpty()) {
            where.append(" AND (LOWER(t.category) LIKE ? OR LOWER(t.block) LIKE ?)");
            args.add("%" + val(f, "Category").toLowerCase() + "%");
            args.add("%" + val(f, "Category").toLowerCase() + "%");
        }
        String date = val(f, "Date");
        String dateTo = val(f, "DateTo");
        switch (val(f, "DateSearchType")) {
            case "at": if (!date.isEmpty()) { where.append(" AND CAST(e.event_date AS DATE) = ?"); args.add(date); } break;
            case "from": if (!date.isEmpty()) { where.append(" AND CAST(e.event_date AS DATE) >= ?"); args.add(date); } break;
            case "to": if (!date.isEmpty()) { where.append(" AND CAST(e.event_date AS DATE) <= ?"); args.add(date); } break;
            case "fromTo":
                if (!date.isEmpty() && !dateTo.isEmpty()) {
                    where.append(" AND CAST(e.event_date AS DATE) BETWEEN ? AND ?");
                    args.add(date);
                    args.add(dateTo);
                }
                break;
            default: break;
        }
        switch (val(f, "State")) {
            case "1": where.append(" AND t.deactivated = 0"); break;
            case "2": where.append(" AND t.deactivated = 1"); break;
            default: break;
        }
        switch (val(f, "EventDate")) {
            case "0": where.append(" AND e.event_date >= CURRENT_DATE"); break;
            case "1": where.append(" AND e.event_date < CURRENT_DATE"); break;
            default: break;
        }
        flag(where, f, "WorldTicketShop", "t.wts");
        flag(where, f, "Viagogo", "t.viagogo");
        flag(where, f, "Seatwave", "t.seatwave");
        flag(where, f, "SeatwaveInHand", "t.seatwave_in_hand");
        flag(where, f, "NoHotel", "t.no_hotel");
        flag(where, f, "OnlyHotel", "t.only_hotel");
        flag(where, f, "Addition", "t.addition");
        if ("1".equals(val(f, "AllMP"))) {
            where.append(" AND t.wts = 1 AND t.viagogo = 1 AND t.seatwave = 1");
        }
        if ("1".equals(val(f, "NoInventory"))) {
            where.append(" AND ").append(CONN).append(" = 0 AND t.ignore_no_inventory = 0");
        }
        switch (val(f, "VirtualListTicketType")) {
            case "1": where.append(" AND ").append(CONN).append(" = 0"); break;
            case "2": where.append(" AND ").append(CONN).append(" <> 0"); break;
            default: break;
        }
        String country = val(f, "EventCountry");
        if (country.equals("-1")) {
            where.append(" AND c.country_id <> (SELECT MIN(id) FROM countries WHERE iso2 = 'DE')");
        } else if (!country.isEmpty() && !country.equals("0")) {
            where.append(" AND c.country_id = ?");
            args.add(num(country));
        }
        for (String[] cat : new String[][] {{"SportsChildCat", "e.child_cat_id"}, {"SportsGrandChildCat", "e.grandchild_cat_id"}}) {
            if (num(val(f, cat[0])) > 0) {
                where.append(" AND ").append(cat[1]).append(" = ?");
                args.add(num(val(f, cat[0])));
            }
        }
        int admin = num(val(f, "Admin"));
        if (admin > 0) {
            where.append(" AND t.user_id = ?");
            args.add(admin);
        } else if (admin == -4) {
            where.append(" AND u.type = 'partner'");
        } else if (admin == -5) {
            where.append(" AND (u.type IS NULL OR u.type <> 'partner')");
        }
        Object requesterPromoter = r.db.one("SELECT promoter_id FROM users WHERE id = ?", r.i("user"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : r.db.rows(TICKET_SELECT + where + " ORDER BY e.event_date, t.id", args.toArray())) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TicketID", t.get("id"));
            row.put("EventID", t.get("event_id"));
            row.put("EventName", t.get("performer"));
            row.put("CityName", t.get("city"));
            row.put("VenueName", t.get("venue"));
            row.put("EventDate", listDate(t.get("event_date")));
            row.put("Category", t.get("category"));
            row.put("Block", t.get("block"));
            row.put("Quantity", t.get("quantity"));
            row.put("QuantitySold", t.get("quantity_sold"));
            row.put("FaceValue", t.get("face_value"));
            row.put("SellingPrice", t.get("price"));
            row.put("BrokerPrice", t.get("website_price"));
            row.put("Live", 1 - num(t.get("deactivated")));
            row.put("CC", t.get("cc"));
            row.put("OnlyCC", t.get("only_cc"));
            row.put("DispatchFree", t.get("dispatch_free"));
            row.put("PickUp", t.get("pickup"));
            row.put("WorldTicketShop", t.get("wts"));
            row.put("Viagogo", t.get("viagogo"));
            row.put("Seatwave", t.get("seatwave"));
            row.put("SeatwaveInHand", t.get("seatwave_in_hand"));
            row.put("TicketType", t.get("ticket_type"));
            row.put("TicketSplit", t.get("split_type"));
            row.put("ConnectionID", num(t.get("conn")) == 0 ? "" : t.get("conn"));
            row.put("SellerToken", t.get("seller"));
            for (String l : INFO) {
                row.put("Info" + l, t.get("info_" + l.toLowerCase()));
            }
            row.put("SellerName", t.get("seller"));
            row.put("SellerID", t.get("user_id"));
            row.put("IgnoreNoInventory", t.get("ignore_no_inventory"));
            row.put("IsPartner", "partner".equals(t.get("seller_type")) ? 1 : 0);
            row.put("SellerLink", t.get("seller_link"));
            row.put("OptionsToolTip", optionsToolTip(t));
            boolean owner = requesterPromoter != null && requesterPromoter.equals(t.get("seller_promoter"));
            row.put("IsPromoterOwner", owner ? 1 : 0);
            row.put("PerformerHasAdds", 0);
            List<Map<String, Object>> arts = r.db.rows("SELECT article_id FROM tixxer_articles WHERE ticket_id = ? ORDER BY id", t.get("id"));
            StringBuilder tix = new StringBuilder();
            for (Map<String, Object> a : arts) {
                tix.append(tix.length() > 0 ? "," : "").append(a.get("article_id"));
            }
            row.put("Tixxer", tix);
            row.put("TixxerActive", arts.isEmpty() ? 0 : 1);
            out.add(row);
        }
        return Xml.rows("TixExport", out);
    }

    private static String ticketsCsv(Req r) throws Exception {
        StringBuilder sb = new StringBuilder("ID;Künstler;Stadt;Veranstaltungsort;Datum;Kategorie;Block;Anzahl;Originalpreis;Verkaufspreis;Live\n");
        for (Map<String, Object> t : r.db.rows(TICKET_SELECT + " WHERE t.id IN (" + idList(r.p("ids")) + ") ORDER BY t.id")) {
            sb.append(t.get("id")).append(';').append(t.get("performer")).append(';').append(t.get("city")).append(';')
                    .append(t.get("venue")).append(';').append(listDate(t.get("event_date")).substring(4)).append(';')
                    .append(t.get("category")).append(';').append(t.get("block")).append(';').append(t.get("quantity")).append(';')
                    .append(t.get("face_value")).append(';').append(t.get("price")).append(';')
                    .append(num(t.get("deactivated")) == 0 ? "ja" : "nein").append('\n');
        }
        return sb.toString();
    }

    private static String pricingList(Req r) throws Exception {
        StringBuilder sb = new StringBuilder("Event-ID;Künstler;Stadt;Datum;Kategorie;Block;Anzahl;Originalpreis;Verkaufspreis\n");
        for (Map<String, Object> t : r.db.rows(TICKET_SELECT + " WHERE t.event_id IN (" + idList(r.p("ids")) + ") AND t.archive = 0"
                + " ORDER BY t.event_id, t.price")) {
            sb.append(t.get("event_id")).append(';').append(t.get("performer")).append(';').append(t.get("city")).append(';')
                    .append(listDate(t.get("event_date")).substring(4)).append(';').append(t.get("category")).append(';')
                    .append(t.get("block")).append(';').append(t.get("quantity")).append(';').append(t.get("face_value")).append(';')
                    .append(t.get("price")).append('\n');
        }
        return sb.toString();
    }

    private static String optionsToolTip(Map<String, Object> t) {
        List<String> o = new ArrayList<>();
        if (num(t.get("no_hotel")) == 1) o.add("kein Hotel");
        if (num(t.get("only_hotel")) == 1) o.add("nur mit Hotel");
        if (num(t.get("addition")) == 1) o.add("Zusatzleistung");
        return String.join(", ", o);
    }

    private static String editVirtualTickets(Req r) throws Exception {
        List<Map<String, String>> rows = r.xmlRows("TixUpdate");
        String[][] cols = {{"Quantity", "quantity"}, {"FaceValue", "face_value"}, {"SellingPrice", "price"}, {"Live", "deactivated"},
            {"CC", "cc"}, {"OnlyCC", "only_cc"}, {"DispatchFree", "dispatch_free"}, {"PickUp", "pickup"}, {"TopSeller", "wts"},
            {"SoldOut", "viagogo"}, {"Seatwave", "seatwave"}, {"SeatwaveInHand", "seatwave_in_hand"}, {"TicketSplit", "split_type"}};
        int n = 0;
        for (Map<String, String> u : rows) {
            int id = num(u.get("TicketID"));
            if (r.db.one("SELECT id FROM tickets WHERE id = ?", id) == null) {
                return "ERROR unknown ticket " + id;
            }
            for (String[] c : cols) {
                String v = u.get(c[0]);
                if (v == null || v.trim().equals("null") || !v.contains(";")) {
                    continue;
                }
                String nv = v.substring(v.indexOf(';') + 1).trim();
                if (c[1].equals("face_value") || c[1].equals("price")) {
                    r.db.exec("UPDATE tickets SET " + c[1] + " = ? WHERE id = ?", new BigDecimal(nv.replace(',', '.')), id);
                } else {
                    r.db.exec("UPDATE tickets SET " + c[1] + " = ? WHERE id = ?", num(nv), id);
                }
            }
            for (String l : INFO) {
                String v = u.get("Infos" + l);
                if (v != null && !v.contains("%%%")) {
                    r.db.exec("UPDATE tickets SET info_" + l.toLowerCase() + " = ? WHERE id = ?", v, id);
                }
            }
            n++;
        }
        return n > 0 ? "OK" : "ERROR no changes";
    }

    private static String copyTicketsData(Req r) throws Exception {
        boolean inv = "true".equals(r.p("inv"));
        List<Map<String, Object>> out = new ArrayList<>();
        String sql = inv
                ? "SELECT i.id, i.event_id, i.category, i.block, i.quantity, i.price AS face_value, i.price, i.seat_row, i.user_id,"
                    + " i.category_id, 0 AS free_category_id FROM inventory i WHERE i.id IN (" + idList(r.p("ids")) + ") ORDER BY i.id"
                : "SELECT * FROM tickets WHERE id IN (" + idList(r.p("ids")) + ") ORDER BY id";
        for (Map<String, Object> t : r.db.rows(sql)) {
            Map<String, Object> e = r.db.rows("SELECT p.name AS performer, c.name AS city, v.name AS venue, e.event_date FROM events e"
                    + " LEFT JOIN performers p ON p.id = e.performer_id LEFT JOIN venues v ON v.id = e.venue_id LEFT JOIN cities c ON c.id = v.city_id"
                    + " WHERE e.id = ?", t.get("event_id")).stream().findFirst().orElse(new LinkedHashMap<>());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("EventName", e.get("performer") + " - " + e.get("city") + ", " + e.get("venue") + " (" + listDate(e.get("event_date")).substring(4) + ")");
            row.put("Category", t.get("category"));
            row.put("FreeCategory", "");
            row.put("Block", t.get("block"));
            row.put("Quantity", t.get("quantity"));
            row.put("FaceValue", t.get("face_value"));
            row.put("SellingPrice", t.get("price"));
            row.put("Live", inv ? 1 : 1 - num(t.get("deactivated")));
            for (String k : new String[] {"CC:cc", "OnlyCC:only_cc", "DispatchFree:dispatch_free", "WorldTicketShop:wts", "Viagogo:viagogo",
                "Seatwave:seatwave", "SeatwaveInHand:seatwave_in_hand", "TicketSplit:split_type"}) {
                String[] kv = k.split(":");
                row.put(kv[0], inv ? 0 : num(t.get(kv[1])));
            }
            for (String l : INFO) {
                row.put("Info" + l, inv ? "" : t.get("info_" + l.toLowerCase()));
            }
            row.put("CategoryID", t.get("category_id"));
            row.put("Account", t.get("user_id"));
            row.put("EventID", t.get("event_id"));
            row.put("Performer", e.get("performer"));
            row.put("FreeCategoryID", t.get("free_category_id"));
            row.put("VenueMapID", 0);
            row.put("Row", t.get("seat_row") == null ? "" : t.get("seat_row"));
            out.add(row);
        }
        return Xml.rows("CopyTicketData", out);
    }

    private static String copyTickets(Req r) throws Exception {
        int n = 0;
        for (Map<String, String> u : r.xmlRows("Upload")) {
            int eventID = num(u.get("EventID"));
            if (r.db.one("SELECT id FROM events WHERE id = ?", eventID) == null) {
                return "ERROR unknown event " + eventID;
            }
            int catID = num(u.get("CategoryID"));
            Object category = catID == 0 ? "" : r.db.one("SELECT name FROM default_categories WHERE id = ?", catID);
            int account = num(u.get("AccountID"));
            int user = account > 0 ? account : num(u.get("UserID"));
            long id = r.db.insert("INSERT INTO tickets (event_id, category, category_id, free_category_id, block, quantity, face_value, price,"
                    + " deactivated, cc, only_cc, dispatch_free, wts, viagogo, seatwave, seatwave_in_hand, split_type, user_id, connection_id)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    eventID, category == null ? "" : category, catID, num(u.get("FreeCategoryID")), val(u, "BlockID"), num(u.get("Quantity")),
                    price(u.get("FaceValue")), price(u.get("SellingPrice")), num(u.get("Live")), num(u.get("CC")), num(u.get("OnlyCC")),
                    num(u.get("DispatchFree")), num(u.get("WorldTicketShop")), num(u.get("Viagogo")), num(u.get("Seatwave")),
                    num(u.get("SeatwaveInHand")), num(u.get("TicketSplit")), user,
                    "true".equals(val(u, "Inventory")) ? num(u.get("InventoryID")) : 0);
            if ("true".equals(val(u, "Inventory"))) {
                // the inventory list reads the link from the inventory row
                r.db.exec("UPDATE inventory SET connection_id = ? WHERE id = ?", id, num(u.get("InventoryID")));
            }
            for (String l : INFO) {
                String v = u.get("Infos" + l);
                if (v != null && !v.contains("%%%")) {
                    r.db.exec("UPDATE tickets SET info_" + l.toLowerCase() + " = ? WHERE id = ?", v, id);
                }
            }
            n++;
        }
        return n > 0 ? "OK" : "ERROR no tickets";
    }

    private static String importTickets(Req r) throws Exception {
        int n = 0;
        for (Map<String, String> u : r.xmlRows("Import")) {
            int eventID = num(u.get("EventID"));
            int catID = num(u.get("CategoryID"));
            if (r.db.one("SELECT id FROM events WHERE id = ?", eventID) == null || (catID == 0 && val(u, "Block").isEmpty())) {
                return "ERROR ticket without event or category";
            }
            Object category = catID == 0 ? "" : r.db.one("SELECT name FROM default_categories WHERE id = ?", catID);
            r.db.insert("INSERT INTO tickets (event_id, category, category_id, block, quantity, face_value, price, deactivated, cc, only_cc,"
                    + " dispatch_free, seatwave_in_hand, split_type, info_ger, info_eng, user_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    eventID, category == null ? "" : category, catID, val(u, "Block"), num(u.get("Quantity")), price(u.get("FaceValue")),
                    price(u.get("SellingPrice")), num(u.get("Live")), num(u.get("CC")), num(u.get("OnlyCC")), num(u.get("DispatchFree")),
                    num(u.get("InHand")), num(u.get("Pairs")) == 1 ? 4 : 0, val(u, "InfosGer"), val(u, "InfosEng"), num(u.get("UserID")));
            n++;
        }
        return n > 0 ? "OK" : "ERROR no tickets";
    }

    private static List<Map<String, Object>> eventsForImport(Req r, String cond, Object arg) throws Exception {
        String date = r.p("date", "");
        StringBuilder sql = new StringBuilder("SELECT e.id AS \"EventID\", CONCAT(p.name, ' - ', c.name, ', ', v.name, ' (',"
                + " FORMATDATETIME(e.event_date, 'dd.MM.yyyy'), ')') AS \"EventDescription\", p.id AS \"PerformerID\","
                + " p.name AS \"PerformerDescription\", v.id AS \"VenueID\", CONCAT(v.name, ', ', c.name) AS \"VenueDescription\""
                + " FROM events e JOIN performers p ON p.id = e.performer_id JOIN venues v ON v.id = e.venue_id"
                + " LEFT JOIN cities c ON c.id = v.city_id WHERE " + cond);
        List<Object> args = new ArrayList<>(List.of(arg));
        if (!date.isEmpty()) {
            // the files give yy-MM-dd or yyyy-MM-dd
            sql.append(" AND FORMATDATETIME(e.event_date, ?) = ?");
            args.add(date.length() == 8 ? "yy-MM-dd" : "yyyy-MM-dd");
            args.add(date);
        }
        return r.db.rows(sql + " ORDER BY e.event_date", args.toArray());
    }

    private static String manualAssignments(Req r) throws Exception {
        Map<String, String> f = r.xmlRow("ManualSignOuts");
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        like(where, args, "p.name", val(f, "Performer"));
        like(where, args, "c.name", val(f, "City"));
        like(where, args, "s.barcodes", val(f, "Barcodes"));
        like(where, args, "s.reason", val(f, "Reason"));
        if (!val(f, "Date").isEmpty()) {
            where.append(" AND CAST(e.event_date AS DATE) = ?");
            args.add(val(f, "Date"));
        }
        return Xml.rows("GetManualTicketAssignments", r.db.rows("SELECT s.inventory_id AS \"TicketID\", p.name AS \"Performer\", c.name AS \"City\","
                + " v.name AS \"Venue\", FORMATDATETIME(e.event_date, 'dd.MM.yyyy') AS \"EventDate\", COALESCE(i.category, '') AS \"Category\","
                + " s.quantity AS \"Quantity\", s.section AS \"Section\", s.seat_row AS \"Row\", s.seats AS \"Seats\", s.barcodes AS \"Barcodes\","
                + " COALESCE(u.name, '') AS \"User\", s.reason AS \"Reason\", s.comment AS \"Comment\", FORMATDATETIME(s.created, 'dd.MM.yyyy') AS \"Date\""
                + " FROM ticket_sign_outs s LEFT JOIN inventory i ON i.id = s.inventory_id LEFT JOIN events e ON e.id = i.event_id"
                + " LEFT JOIN performers p ON p.id = e.performer_id LEFT JOIN venues v ON v.id = e.venue_id LEFT JOIN cities c ON c.id = v.city_id"
                + " LEFT JOIN users u ON u.id = s.user_id" + where + " ORDER BY s.created DESC, s.id DESC", args.toArray()));
    }

    /**
     * "a||b": a = live virtual tickets with at most 2 left, b = running eBay auctions with no inventory
     * assigned; a broker counts only his own, promoterID 0 (a house admin) counts all.
     */
    private static String lowInventoryCount(Req r) throws Exception {
        String ebayAccount = r.p("ebayAccount", "");
        boolean broker = "broker".equals(r.db.one("SELECT type FROM users WHERE id = ?", r.i("userID")));
        Object tickets = r.db.one("SELECT COUNT(*) FROM tickets t LEFT JOIN users u ON u.id = t.user_id WHERE t.archive = 0 AND t.deactivated = 0"
                + " AND t.quantity <= 2 AND " + (broker ? "t.user_id = ?" : "(u.promoter_id = ? OR ? = 0)"),
                broker ? new Object[] {r.i("userID")} : new Object[] {r.i("promoterID"), r.i("promoterID")});
        Object auctions = r.db.one("SELECT COUNT(*) FROM ebay_auctions WHERE ended = 0 AND end_date > CURRENT_TIMESTAMP AND ticket_id IS NULL AND "
                + (broker ? "(account = ? OR broker_id = ?)" : "(promoter_id = ? OR ? = 0)"),
                broker ? new Object[] {ebayAccount, r.i("userID")} : new Object[] {r.i("promoterID"), r.i("promoterID")});
        return tickets + "||" + auctions;
    }

    private static String searchRequests(Req r) throws Exception {
        Map<String, String> f = r.xmlRow("SearchRequests");
        // promoterID 0 (a house admin) sees the requests of all promoters
        StringBuilder where = new StringBuilder(" WHERE (q.promoter_id = ? OR ? = 0)");
        List<Object> args = new ArrayList<>(List.of(r.i("promoterID"), r.i("promoterID")));
        like(where, args, "q.performer", val(f, "Performer"));
        like(where, args, "q.city", val(f, "City"));
        like(where, args, "q.category", val(f, "Category"));
        if (!val(f, "Date").isEmpty()) {
            where.append(" AND q.event_date = ?");
            args.add(val(f, "Date"));
        }
        switch (val(f, "AlarmType")) {
            case "1": where.append(" AND q.archive = 0 AND q.type = 1"); break;
            case "2": where.append(" AND q.archive = 0 AND q.type = 2"); break;
            case "3": where.append(" AND q.archive = 1"); break;
            default: where.append(" AND q.archive = 0"); break;
        }
        return Xml.rows("SearchRequests", r.db.rows("SELECT q.id AS \"ID\", q.is_new AS \"IsNew\", q.performer AS \"Performer\", q.city AS \"City\","
                + " q.venue AS \"Venue\", COALESCE(FORMATDATETIME(q.event_date, 'dd.MM.yyyy'), '') AS \"EventDate\", q.category AS \"Category\","
                + " q.quantity AS \"Quantity\", q.email AS \"Email\", FORMATDATETIME(q.created, 'dd.MM.yyyy') AS \"Date\","
                + " (SELECT COUNT(*) FROM events e JOIN performers p ON p.id = e.performer_id WHERE LOWER(p.name) = LOWER(q.performer)"
                + " AND e.event_date >= CURRENT_DATE) AS \"HasEvents\","
                + " (SELECT COUNT(*) FROM search_request_notes n WHERE n.request_id = q.id) AS \"Notes\""
                + " FROM search_requests q" + where + " ORDER BY q.created DESC, q.id DESC", args.toArray()));
    }

    // ------------------------------------------------------------------ default categories

    private static String defaultCategories(Req r) throws Exception {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : r.db.rows("SELECT * FROM default_categories WHERE type = ? ORDER BY name", r.i("type"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CategoryID", c.get("id"));
            for (int x = 0; x < 12; x++) {
                row.put("CategoryDesc" + CAT[x], c.get(CAT_COL[x]));
            }
            out.add(row);
        }
        return Xml.rows("DefaultCategories", out);
    }

    private static String editDefaultCategory(Req r) throws Exception {
        Map<String, String> c = r.xmlRow("DefaultCategory");
        if (c.isEmpty() || val(c, "CatGer").isEmpty()) {
            return "ERROR no name";
        }
        int id = num(c.get("CatID"));
        if (id == 0) {
            id = (int) r.db.insert("INSERT INTO default_categories (type, venue_map_id, venue_id) VALUES (?, ?, ?)",
                    r.i("type"), num(c.get("VenueMapID")), num(c.get("VenueID")));
        } else if (r.db.one("SELECT id FROM default_categories WHERE id = ?", id) == null) {
            return "ERROR unknown category";
        }
        String[] xmlNames = {"Ger", "Eng", "Fr", "Dutch", "Czech", "It", "Esp", "Port", "Pol", "Tur", "Rus", "Ar"};
        for (int x = 0; x < 12; x++) {
            r.db.exec("UPDATE default_categories SET " + CAT_COL[x] + " = ? WHERE id = ?", val(c, "Cat" + xmlNames[x]), id);
        }
        return "OK";
    }

    private static String saveTixxerPresets(Req r) throws Exception {
        int user = r.i("userID");
        if (r.db.one("SELECT id FROM tixxer_presets WHERE user_id = ?", user) == null) {
            r.db.insert("INSERT INTO tixxer_presets (user_id) VALUES (?)", user);
        }
        if (r.p("shippingIDs") != null) {
            r.db.exec("UPDATE tixxer_presets SET shipping_ids = ?, shipping_costs = ? WHERE user_id = ?", r.p("shippingIDs"), r.p("shippingCosts", ""), user);
        }
        if (r.p("paymentIDs") != null) {
            r.db.exec("UPDATE tixxer_presets SET payment_ids = ? WHERE user_id = ?", r.p("paymentIDs"), user);
        }
        return "OK";
    }

    // ------------------------------------------------------------------ helpers

    /** "Sa, 12.05.2025": the list cuts the first four characters. */
    static String listDate(Object ts) {
        if (!(ts instanceof Timestamp)) {
            return "    ";
        }
        Calendar c = Calendar.getInstance();
        c.setTime((Timestamp) ts);
        return DAYS[c.get(Calendar.DAY_OF_WEEK) - 1] + ", " + new SimpleDateFormat("dd.MM.yyyy").format((Timestamp) ts);
    }

    /** A field's trimmed text; empty for a missing field or an unfilled template marker. */
    static String val(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null || v.contains("%%%") ? "" : v.trim();
    }

    private static void like(StringBuilder where, List<Object> args, String col, String v) {
        if (!v.isEmpty()) {
            where.append(" AND LOWER(").append(col).append(") LIKE ?");
            args.add("%" + v.toLowerCase() + "%");
        }
    }

    private static void flag(StringBuilder where, Map<String, String> f, String key, String col) {
        if ("1".equals(val(f, key))) {
            where.append(" AND ").append(col).append(" = 1");
        }
    }

    /** A comma list of numbers, safe to put into IN (…); "0" when empty. */
    static String idList(String ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (id.trim().matches("\\d+")) {
                    sb.append(sb.length() > 0 ? "," : "").append(id.trim());
                }
            }
        }
        return sb.length() == 0 ? "0" : sb.toString();
    }

    static int num(Object v) {
        try {
            return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static BigDecimal price(String v) {
        try {
            return new BigDecimal(v.trim().replace(',', '.'));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String okIf(int changed) {
        return changed > 0 ? "OK" : "ERROR nothing changed";
    }

    private static String json(Object v) {
        return v == null ? "" : v.toString().replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** The first value of "key" in a JSON text (string, number or boolean), unquoted. */
    private static String jsonValue(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+|true|false)").matcher(json);
        if (!m.find()) {
            return "";
        }
        return m.group(2) != null ? m.group(2).replace("\\\"", "\"").replace("\\/", "/").replace("\\\\", "\\") : m.group(1);
    }

    private static String jsonString(String json, String key) {
        return jsonValue(json, key);
    }

    static String md5(String s) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
