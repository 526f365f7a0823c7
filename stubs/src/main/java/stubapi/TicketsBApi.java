/*
 * Part of the stand-in for the vendor's API server: the actions of the inventory (inventory list and
 * its actions, inventory and ticket creation, eBay/Ricardo listings made from inventory, inventory
 * overviews). The marketplaces can't be had: their listings are stored in the stand-in's tables, and
 * the listing templates and preview page are served under xcrons/ebay/html_template/.
 */
package stubapi;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TicketsBApi {

    private static final String[] WEEKDAYS = {"So", "Mo", "Di", "Mi", "Do", "Fr", "Sa"};
    private static final String[] LANG = {"ger", "eng", "fr", "dutch", "czech", "it", "esp", "port", "pol", "tur", "rus", "ar"};
    private static final String[] LANG_XML = {"Ger", "Eng", "Fr", "Dutch", "Czech", "It", "Esp", "Port", "Pol", "Tur", "Rus", "Ar"};

    /** Event, performer, city, venue of an inventory row i. */
    private static final String FROM = " FROM inventory i LEFT JOIN events e ON e.id = i.event_id LEFT JOIN performers p ON p.id = e.performer_id"
            + " LEFT JOIN venues v ON v.id = e.venue_id LEFT JOIN cities c ON c.id = v.city_id";

    /** Listing pages under the cron URL (README: the API URL + "xcrons/"). */
    private static final String CRON = "xcrons/ebay/html_template/";

    public static void register(StubServer s) throws Exception {
        // GetTickets of the virtual list belongs to the tickets part; type=inventory is answered here
        s.register("GetTickets", r -> "inventory".equals(r.p("type")) ? inventoryTickets(r) : TicketsApi.getTickets(r));
        s.register("DeleteInventoryTicket", r -> okIf(r.db.exec("UPDATE inventory SET archive = 1 WHERE id IN (" + ids(r.p("id")) + ")")));
        s.register("CancelInventoryTicket", r -> okIf(r.db.exec("UPDATE inventory SET cancelled = 1 WHERE id IN (" + ids(r.p("id")) + ")")));
        // CopyTickets writes the link on both sides: the virtual ticket's link is cleared with the inventory's
        s.register("DeleteTicketConnection", r -> okIf(r.db.exec("UPDATE tickets SET connection_id = 0 WHERE connection_id = ?", r.i("id"))
                + r.db.exec("UPDATE inventory SET connection_id = 0 WHERE id = ?", r.i("id"))));
        s.register("AddInventoryTicketsToConnection", r -> r.db.one("SELECT id FROM tickets WHERE id = ?", r.i("ticketID")) == null ? "ERROR unknown ticket"
                : okIf(r.db.exec("UPDATE inventory SET connection_id = ? WHERE id IN (" + ids(r.p("ids")) + ")", r.i("ticketID"))));
        s.register("GetVirtualTicketsForAddingConnection", TicketsBApi::virtualTicketsForConnection);
        s.register("MergeInventoryTickets", TicketsBApi::merge);
        s.register("GetTicketInventoryNotes", r -> {
            StringBuilder sb = new StringBuilder();
            for (Map<String, Object> n : r.db.rows("SELECT n.text, FORMATDATETIME(n.created, 'dd.MM.yyyy HH:mm') AS d, COALESCE(u.name, '') AS u"
                    + " FROM inventory_notes n LEFT JOIN users u ON u.id = n.user_id WHERE n.inventory_id = ? ORDER BY n.id", r.i("id"))) {
                sb.append("<b>").append(Xml.esc(n.get("d"))).append(" ").append(Xml.esc(n.get("u"))).append(":</b><br>")
                        .append(Xml.esc(n.get("text")).replace("\n", "<br>")).append("<br><br>");
            }
            return sb.toString();
        });
        s.register("InsertTicketInventoryNotes", r -> {
            String text = r.p("notes", "").trim();
            if (text.isEmpty()) {
                return "ERROR empty notes";
            }
            int n = 0;
            for (String id : ids(r.p("id")).split(",")) {
                if (!id.equals("0")) {
                    n += r.db.exec("INSERT INTO inventory_notes (inventory_id, text, user_id) VALUES (?, ?, ?)", Integer.parseInt(id), text, r.i("user"));
                }
            }
            return okIf(n);
        });
        s.register("GetActiveEbayAuctionsFromInventoryList", r -> {
            List<String> items = new ArrayList<>();
            for (Map<String, Object> a : r.db.rows("SELECT item_id FROM ebay_auctions WHERE ended = 0 AND end_date > CURRENT_TIMESTAMP AND ticket_id IN ("
                    + ids(r.p("ids")) + ") ORDER BY id")) {
                items.add(a.get("item_id").toString());
            }
            return String.join(",", items);
        });
        s.register("ExportInventoryPricingList", r -> csv(r.db.rows("SELECT i.id AS \"ID\", p.name AS \"Performer\", c.name AS \"Stadt\", v.name AS \"Halle\","
                + " FORMATDATETIME(e.event_date, 'dd.MM.yyyy HH:mm') AS \"Datum\", i.category AS \"Kategorie\", i.block AS \"Block\", i.quantity AS \"Anzahl\","
                + " i.price AS \"Preis\"" + FROM + " WHERE i.archive = 0 AND i.cancelled = 0 AND i.quantity > 0 ORDER BY e.event_date, i.id")));
        s.register("GetOriginalInventoryTickets", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT i.id AS \"ID\", COALESCE(u.name, '') AS \"Seller\", p.name AS \"Performer\", c.name AS \"City\","
                    + " v.name AS \"Venue\", FORMATDATETIME(e.event_date, 'dd.MM.yyyy HH:mm') AS \"Date\", i.category AS \"Category\","
                    + " COALESCE(i.orig_quantity, i.quantity) AS \"Quantity\", i.block AS \"Block\", i.seat_row AS \"Row\","
                    + " CASE WHEN i.orig_seats = '' THEN i.seats ELSE i.orig_seats END AS \"Seats\", i.price AS \"Price\""
                    + FROM + " LEFT JOIN users u ON u.id = i.user_id WHERE i.id IN (" + ids(r.p("ids")) + ") ORDER BY i.id");
            return "csv".equals(r.p("mode")) ? csv(rows) : Xml.rows("OriginalInventoryTickets", rows);
        });
        s.register("GetInventoryTicketStats", TicketsBApi::stats);
        s.register("GetInventoryTicketStatsPriceSums", r -> {
            List<String> sums = new ArrayList<>();
            for (Map<String, Object> row : r.db.rows("SELECT SUM(i.price * i.quantity) AS s, COALESCE(cu.short_name, '') AS c FROM inventory i"
                    + " LEFT JOIN currencies cu ON cu.id = i.currency_id WHERE i.id IN (" + ids(r.p("ids")) + ") GROUP BY cu.short_name ORDER BY cu.short_name")) {
                sums.add(money(row.get("s")) + " " + row.get("c"));
            }
            return String.join(",", sums);
        });
        s.register("CheckBarCodesForManualSignOut", TicketsBApi::checkBarcodes);
        s.register("ManualSignOutTickets", TicketsBApi::signOut);

        // ---- eBay / Ricardo listings
        s.register("GetEbayAccounts", r -> Xml.rows("EbayAccount", r.db.rows("SELECT account AS \"Account\", is_default AS \"Default\""
                + " FROM ebay_accounts WHERE promoter_id = ? ORDER BY id", r.i("promoterID"))));
        s.register("SetDefaultEbayAccount", r -> {
            if (r.db.one("SELECT id FROM ebay_accounts WHERE promoter_id = ? AND account = ?", r.i("promoterID"), r.p("account", "")) == null) {
                return "ERROR unknown account";
            }
            r.db.exec("UPDATE ebay_accounts SET is_default = CASE WHEN account = ? THEN 1 ELSE 0 END WHERE promoter_id = ?", r.p("account", ""), r.i("promoterID"));
            return "OK";
        });
        s.register("GetVenueMapsByEventID", r -> Xml.rows("VenueMap", r.db.rows("SELECT m.id AS \"VenueMapID\", m.name AS \"VenueMap\","
                + " CASE WHEN m.id = e.venue_map_id THEN 'true' ELSE 'false' END AS \"VenueMapSel\","
                + " CASE WHEN m.interactive_id > 0 THEN 'true' ELSE 'false' END AS \"HasIAMap\""
                + " FROM events e JOIN venue_maps m ON m.venue_id = e.venue_id WHERE e.id = ? ORDER BY m.id", r.i("eventID"))));
        // the pictures of the interactive maps (README: valdenix.venuemapimageurl), named as the program builds them for its user 4
        for (Map<String, Object> m : s.db.rows("SELECT interactive_id FROM venue_maps WHERE interactive_id > 0")) {
            s.putFile("sources/img/4_" + m.get("interactive_id") + "_void.png", PerformersApi.png(330, 283));
        }
        s.register("GenerateIAVenueMapImage", r -> {
            if (r.db.one("SELECT id FROM venue_maps WHERE interactive_id = ?", r.i("id")) == null) {
                return "FALSE";
            }
            String block = r.p("blockNameForFile", "");
            r.server.putFile("sources/img/4_" + r.i("id") + (block.isEmpty() ? "_void" : "_ebay_" + block) + ".png", PerformersApi.png(330, 283));
            return "OK";
        });
        s.register("GetBlocksByIAVenueMapID", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT b.id AS \"VenueMapBlockID\", b.name AS \"VenueMapBlock\" FROM venue_map_blocks b"
                    + " JOIN venue_maps m ON m.id = b.venue_map_id WHERE m.interactive_id = ? ORDER BY b.name", r.i("id"));
            return rows.isEmpty() ? "FALSE" : Xml.rows("VenueMapBlocks", rows);
        });
        s.register("GetCodeForLinkedEbayAuctionBlocks", TicketsBApi::blockCoordinates);
        s.register("GetAlltixEbayTemplate", TicketsBApi::ebayTemplate);
        // the listing templates the HTML editor reads from the cron URL; the program fills the %%%%%name%%%%% markers
        String template = "<div style=\"font-family: Arial\"><h2>%%%%%artist%%%%%</h2><p>%%%%%city%%%%%, %%%%%venue%%%%% - %%%%%date%%%%%, %%%%%time%%%%%</p>"
                + "<p>%%%%%amount_pos_ger%%%%% %%%%%cat%%%%%<br>%%%%%amount_pos_eng%%%%% %%%%%catEng%%%%%<br>%%%%%amount_pos_fr%%%%% %%%%%catFr%%%%%</p>"
                + "<p>%%%%%venueplan%%%%%</p><p>%%%%%ebayLinks%%%%%</p><p>%%%%%ebayLinkedBlocks%%%%%</p><p>%%%%%emergency%%%%% %%%%%express%%%%%</p></div>";
        for (String name : new String[] {"ebay_template.html", "ebay_template_ticketshop28.html"}) {
            s.putFile(CRON + name, template.getBytes(StandardCharsets.UTF_8));
        }
        s.register("EbayTemplateBrowserPreview", r -> {
            String code = r.xmlRow("EbayTemplateCode").getOrDefault("Code", "");
            if (code.isEmpty()) {
                return "FALSE";
            }
            r.server.putFile(CRON + "preview.html", code.getBytes(StandardCharsets.UTF_8));
            return "OK";
        });
        s.register("AddEbayItem", TicketsBApi::addEbayItem);
        s.register("GetEbayAuctionsByTicketID", r -> Xml.rows("EbayAuctionsByTicketID", r.db.rows("SELECT item_id AS \"ItemID\","
                + " CASE WHEN ended = 0 AND end_date > CURRENT_TIMESTAMP THEN 'Läuft' ELSE 'Beendet' END AS \"State\","
                + " FORMATDATETIME(end_date, 'dd.MM.yyyy HH:mm') AS \"EndTime\", 'https://www.ebay.de/itm/' || item_id AS \"Link\""
                + " FROM ebay_auctions WHERE ticket_id = ? ORDER BY id", r.i("ticketID"))));
        s.register("GetRicardoAuctionTemplate", r -> {
            Map<String, String> x = r.xmlRow("RicardoHTMLCode");
            Map<String, Object> t = ticket(r, num(x.get("TicketID")));
            if (t == null) {
                return "";
            }
            return "<div style=\"font-family: Arial\"><h2>" + Xml.esc(t.get("performer")) + "</h2><p>" + Xml.esc(t.get("city")) + ", "
                    + Xml.esc(t.get("venue")) + " - " + Xml.esc(t.get("date")) + "</p><p>Kategorie: " + Xml.esc(t.get("category"))
                    + ("1".equals(x.get("ShowRow")) && !t.get("seat_row").toString().isEmpty() ? ", Reihe " + Xml.esc(t.get("seat_row")) : "")
                    + "</p><p>Anzahl: " + Xml.esc(x.get("MinQuantity")) + " bis " + Xml.esc(x.get("MaxQuantity")) + "</p></div>";
        });
        s.register("AddRicardoArticle", TicketsBApi::addRicardoArticle);
        s.register("GetRicardoArticlesByTicketID", r -> Xml.rows("RicardoArticlesByTicketID", r.db.rows("SELECT article_id AS \"ItemID\","
                + " CASE WHEN ended = 0 AND (end_date IS NULL OR end_date > CURRENT_TIMESTAMP) THEN 'Läuft' ELSE 'Beendet' END AS \"State\","
                + " COALESCE(FORMATDATETIME(end_date, 'dd.MM.yyyy HH:mm'), '') AS \"EndTime\" FROM ricardo_articles WHERE ticket_id = ? ORDER BY id",
                r.i("ticketID"))));

        // ---- inventory and ticket creation
        s.register("InsertInventoryTickets", TicketsBApi::insertInventory);
        s.register("GetInventoryEditData", TicketsBApi::editData);
        s.register("EditInventoryTicket", TicketsBApi::editInventory);
        s.register("GetDefaultCatsByEventID", r -> {
            Object maps = r.db.one("SELECT m.default_cat_ids FROM events e JOIN venue_maps m ON m.id = e.venue_map_id WHERE e.id = ?", r.i("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : ids(maps == null ? "" : maps.toString()).split(",")) {
                Object name = catName(r, Integer.parseInt(id));
                if (name != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("CategoryDescription", name);
                    row.put("SectionDescription", "");
                    row.put("CategoryID", id);
                    row.put("SectionID", 0);
                    rows.add(row);
                }
            }
            return Xml.rows("DefaultCategories", rows);
        });
        s.register("CreateFreeCategory", r -> {
            Map<String, String> c = r.xmlRow("Category");
            if (c.getOrDefault("CatGer", "").trim().isEmpty()) {
                return "ERROR name missing";
            }
            List<Object> vals = new ArrayList<>();
            for (String l : LANG_XML) {
                vals.add(c.getOrDefault("Cat" + l, "").trim());
            }
            String cols = "name_" + String.join(", name_", LANG);
            if (r.i("id") > 0 && r.db.one("SELECT id FROM free_categories WHERE id = ?", r.i("id")) != null) {
                vals.add(r.i("id"));
                r.db.exec("UPDATE free_categories SET (" + cols + ") = (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) WHERE id = ?", vals.toArray());
                return String.valueOf(r.i("id"));
            }
            return String.valueOf(r.db.insert("INSERT INTO free_categories (" + cols + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", vals.toArray()));
        });
        s.register("GetFreeCategoryByID", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.db.rows("SELECT * FROM free_categories WHERE id = ?", r.i("id"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int x = 0; x < LANG.length; x++) {
                    row.put("CategoryDesc" + LANG_XML[x], c.get("name_" + LANG[x]));
                }
                out.add(row);
            }
            return Xml.rows("FreeCategories", out);
        });
        s.register("InsertTickets", TicketsBApi::insertTickets);
        s.register("GetTicketSellersForCombo", r -> Xml.rows("TicketSellers", r.db.rows("SELECT id AS \"SellerID\", name AS \"SellerName\""
                + " FROM ticket_sellers WHERE promoter_id IN (0, ?) ORDER BY name", r.i("promoterID"))));
        s.register("GetTicketPurchases", TicketsBApi::purchases);

        // ---- overviews
        s.register("GetInventoryOverview", TicketsBApi::overview);
        s.register("GetInventoryOverviewChecks", r -> {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> row : r.db.rows("SELECT l.ref_id AS e, GROUP_CONCAT(DISTINCT l.misc_type) AS ids FROM logs l JOIN events e ON e.id = l.ref_id"
                    + " WHERE l.type = 'inventory_overview' AND (? = 0 OR e.performer_id = ?) GROUP BY l.ref_id", r.i("performerID"), r.i("performerID"))) {
                out.add(row.get("e") + ":" + row.get("ids"));
            }
            return String.join(";", out);
        });
        s.register("LogInventoryOverviewAction", r -> {
            if (r.i("logID") < 30 || r.i("logID") > 43 || r.db.one("SELECT id FROM events WHERE id = ?", r.i("eventID")) == null) {
                return "ERROR";
            }
            r.db.exec("INSERT INTO logs (type, misc_type, ref_id, text, user_id) VALUES ('inventory_overview', ?, ?, ?, ?)",
                    String.valueOf(r.i("logID")), r.i("eventID"), "Preise überprüft (" + r.i("logID") + ")", r.i("userID"));
            return "OK";
        });
        s.register("SaveInventoryOverviewLogs", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT FORMATDATETIME(l.created, 'dd.MM.yyyy HH:mm') AS \"Datum\", COALESCE(u.name, '') AS \"Benutzer\","
                    + " p.name AS \"Performer\", FORMATDATETIME(e.event_date, 'dd.MM.yyyy') AS \"Event-Datum\", l.text AS \"Aktion\" FROM logs l"
                    + " LEFT JOIN users u ON u.id = l.user_id LEFT JOIN events e ON e.id = l.ref_id LEFT JOIN performers p ON p.id = e.performer_id"
                    + " WHERE l.type = 'inventory_overview' AND CAST(l.created AS DATE) BETWEEN ? AND ? ORDER BY l.created",
                    r.p("dateFrom", "1970-01-01"), r.p("dateTo", "2999-12-31"));
            return rows.isEmpty() ? "FALSE" : csv(rows);
        });
        s.register("GetInventoryVsSalesOverview", TicketsBApi::inventoryVsSales);
    }

    // ------------------------------------------------------------------ helpers

    static String okIf(int changed) {
        return changed > 0 ? "OK" : "FALSE";
    }

    static int num(Object o) {
        try {
            return Integer.parseInt(o.toString().trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static BigDecimal dec(Object o) {
        try {
            return new BigDecimal(o.toString().trim().replace(",", "."));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(Object o) {
        return dec(o == null ? "0" : o).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** A comma list of numbers from the request ("0" when none), safe to put into IN (…). */
    static String ids(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (id.trim().matches("\\d+")) {
                    out.add(id.trim());
                }
            }
        }
        return out.isEmpty() ? "0" : String.join(",", out);
    }

    /** A value of the program's templates: an unreplaced %%%marker%%% counts as empty. */
    static String val(Map<String, String> row, String key) {
        String v = row.getOrDefault(key, "");
        return v == null || v.matches("%%%\\w+%%%") ? "" : v.trim();
    }

    static String csv(List<Map<String, Object>> rows) {
        StringBuilder sb = new StringBuilder();
        if (!rows.isEmpty()) {
            sb.append(String.join(";", rows.get(0).keySet())).append("\n");
        }
        for (Map<String, Object> row : rows) {
            List<String> cells = new ArrayList<>();
            for (Object v : row.values()) {
                cells.add(v == null ? "" : v.toString().replace(";", ","));
            }
            sb.append(String.join(";", cells)).append("\n");
        }
        return sb.toString();
    }

    /** "Sa, 14.03.27, 20:00" as the inventory table shows event dates. */
    static String eventDate(Object ts, boolean withTime) {
        if (!(ts instanceof Timestamp)) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime((Timestamp) ts);
        return WEEKDAYS[cal.get(Calendar.DAY_OF_WEEK) - 1] + ", " + new SimpleDateFormat(withTime ? "dd.MM.yy, HH:mm" : "dd.MM.yy").format((Timestamp) ts);
    }

    /** Name of a ticket category: the default categories of the venue maps, else those of the tickets part. */
    static Object catName(Req r, int id) throws Exception {
        Object name = r.db.one("SELECT name FROM default_categories WHERE id = ?", id);
        return name != null ? name : r.db.one("SELECT desc_ger FROM ticket_default_categories WHERE id = ?", id);
    }

    static Object blockName(Req r, int id) throws Exception {
        Object name = id == 0 ? null : r.db.one("SELECT name FROM venue_map_blocks WHERE id = ?", id);
        return name == null ? "" : name;
    }

    /** One inventory ticket with its event data, or null. */
    static Map<String, Object> ticket(Req r, int id) throws Exception {
        List<Map<String, Object>> rows = r.db.rows("SELECT i.*, p.name AS performer, c.name AS city, v.name AS venue,"
                + " FORMATDATETIME(e.event_date, 'dd.MM.yyyy HH:mm') AS date" + FROM + " WHERE i.id = ?", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static List<String> barcodes(Req r, int inventoryID) throws Exception {
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> b : r.db.rows("SELECT barcode FROM inventory_barcodes WHERE inventory_id = ? AND signed_out = 0 ORDER BY id", inventoryID)) {
            codes.add(b.get("barcode").toString());
        }
        return codes;
    }

    static void setBarcodes(Req r, int inventoryID, String codes) throws Exception {
        r.db.exec("DELETE FROM inventory_barcodes WHERE inventory_id = ? AND sale_id = 0 AND signed_out = 0", inventoryID);
        for (String c : codes.split("\\s*[|,\\n]\\s*")) {
            if (!c.trim().isEmpty()) {
                r.db.exec("INSERT INTO inventory_barcodes (inventory_id, barcode) VALUES (?, ?)", inventoryID, c.trim());
            }
        }
    }

    // ------------------------------------------------------------------ inventory list

    /** WHERE part of the inventory search (TixSearch of getInventoryTixSearchXml). */
    private static String where(Req r, List<Object> args) throws Exception {
        Map<String, String> f = r.xmlRow("TixSearch");
        StringBuilder w = new StringBuilder(" WHERE 1 = 1");
        if (!val(f, "ID").isEmpty()) {
            w.append(" AND i.id IN (").append(ids(val(f, "ID"))).append(")");
        }
        String[][] likes = {{"p.name", "Performer"}, {"c.name", "City"}, {"v.name", "Venue"}};
        for (String[] l : likes) {
            if (!val(f, l[1]).isEmpty()) {
                w.append(" AND LOWER(").append(l[0]).append(") LIKE ?");
                args.add("%" + val(f, l[1]).toLowerCase() + "%");
            }
        }
        if (!val(f, "Category").isEmpty()) {
            w.append(" AND (LOWER(i.category) LIKE ? OR LOWER(i.block) LIKE ?)");
            args.add("%" + val(f, "Category").toLowerCase() + "%");
            args.add("%" + val(f, "Category").toLowerCase() + "%");
        }
        String date = val(f, "Date");
        String dateTo = val(f, "DateTo");
        if (!date.isEmpty()) {
            switch (val(f, "DateSearchType")) {
                case "from": w.append(" AND CAST(e.event_date AS DATE) >= ?"); args.add(date); break;
                case "to": w.append(" AND CAST(e.event_date AS DATE) <= ?"); args.add(date); break;
                case "fromTo":
                    w.append(" AND CAST(e.event_date AS DATE) BETWEEN ? AND ?");
                    args.add(date);
                    args.add(dateTo.isEmpty() ? date : dateTo);
                    break;
                default: w.append(" AND CAST(e.event_date AS DATE) = ?"); args.add(date);
            }
        }
        switch (val(f, "EventDate")) {
            case "0": w.append(" AND e.event_date >= CURRENT_DATE"); break;
            case "1": w.append(" AND e.event_date < CURRENT_DATE"); break;
            default: break;
        }
        if (num(val(f, "Admin")) > 0) {
            w.append(" AND i.user_id = ?");
            args.add(num(val(f, "Admin")));
        } else if (num(val(f, "Admin")) == -1 || num(val(f, "Admin")) == -2) { // Alle Partner / Ohne Partner, as the virtual list's search
            w.append(num(val(f, "Admin")) == -1 ? " AND" : " AND NOT").append(" EXISTS (SELECT 1 FROM users pu WHERE pu.id = i.user_id AND pu.type = 'partner')");
        }
        if ("broker".equals(r.p("adminType"))) {
            w.append(" AND i.user_id = ?");
            args.add(r.i("user"));
        }
        String country = val(f, "EventCountry");
        if (country.equals("-1")) {
            w.append(" AND c.country_id <> COALESCE((SELECT MIN(id) FROM countries WHERE iso2 = 'DE'), 0)");
        } else if (num(country) > 0) {
            w.append(" AND c.country_id = ?");
            args.add(num(country));
        }
        if (!val(f, "Barcode").isEmpty()) {
            w.append(" AND EXISTS (SELECT 1 FROM inventory_barcodes b WHERE b.inventory_id = i.id AND b.barcode LIKE ?)");
            args.add("%" + val(f, "Barcode") + "%");
        }
        if (val(f, "EbayAuctions").equals("1")) {
            w.append(" AND EXISTS (SELECT 1 FROM ebay_auctions a WHERE a.ticket_id = i.id AND a.ended = 0)");
        }
        if (val(f, "TixxerAuctions").equals("1")) {
            w.append(" AND EXISTS (SELECT 1 FROM tixxer_articles x WHERE x.ticket_id = i.id)");
        }
        if (val(f, "WithoutBarcodes").equals("1")) {
            w.append(" AND NOT EXISTS (SELECT 1 FROM inventory_barcodes b WHERE b.inventory_id = i.id)");
        }
        switch (val(f, "State")) {
            case "1": w.append(" AND i.cancelled = 1 AND i.archive = 0"); break;
            case "2": w.append(" AND i.archive = 1"); break;
            case "3": break;
            default: w.append(" AND i.cancelled = 0 AND i.archive = 0");
        }
        if (!val(f, "Quantity").equals("1")) {
            w.append(" AND i.quantity > 0");
        }
        return w.toString();
    }

    private static String inventoryTickets(Req r) throws Exception {
        List<Object> args = new ArrayList<>();
        String where = where(r, args);
        if ("csv".equals(r.p("mode"))) {
            return csv(r.db.rows("SELECT i.id AS \"ID\", p.name AS \"Performer\", c.name AS \"Stadt\", v.name AS \"Halle\","
                    + " FORMATDATETIME(e.event_date, 'dd.MM.yyyy HH:mm') AS \"Datum\", i.category AS \"Kategorie\", i.quantity AS \"Anzahl\","
                    + " i.block AS \"Block\", i.seat_row AS \"Reihe\", i.seats AS \"Plätze\", i.price AS \"Originalpreis\"" + FROM + where
                    + " ORDER BY e.event_date, i.id", args.toArray()));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : r.db.rows("SELECT i.*, p.name AS performer, c.name AS city, v.name AS venue, e.event_date,"
                + " COALESCE(u.name, '') AS seller_name, COALESCE(u.token, '') AS seller_token, COALESCE(u.type, '') AS seller_type, COALESCE(ts.name, '') AS purchase_seller,"
                + " (SELECT COALESCE(SUM(sa.quantity), 0) FROM sale_assignments sa WHERE sa.inventory_id = i.id) AS sold"
                + FROM + " LEFT JOIN users u ON u.id = i.user_id LEFT JOIN ticket_sellers ts ON ts.id = i.purchase_seller_id" + where
                + " ORDER BY e.event_date, i.id", args.toArray())) {
            int id = num(t.get("id"));
            List<Map<String, Object>> auctions = r.db.rows("SELECT item_id, CASE WHEN ended = 0 AND end_date > CURRENT_TIMESTAMP THEN 1 ELSE 0 END AS running"
                    + " FROM ebay_auctions WHERE ticket_id = ? ORDER BY id", id);
            List<String> items = new ArrayList<>();
            int running = 0;
            for (Map<String, Object> a : auctions) {
                items.add(a.get("item_id").toString());
                running = Math.max(running, num(a.get("running")));
            }
            Object ricardo = r.db.one("SELECT GROUP_CONCAT(article_id) FROM ricardo_articles WHERE ticket_id = ?", id);
            Object ricardoRunning = r.db.one("SELECT COUNT(*) FROM ricardo_articles WHERE ticket_id = ? AND ended = 0", id);
            Object tixxer = r.db.one("SELECT GROUP_CONCAT(article_id) FROM tixxer_articles WHERE ticket_id = ?", id);
            List<String> notes = new ArrayList<>();
            for (Map<String, Object> n : r.db.rows("SELECT text FROM inventory_notes WHERE inventory_id = ? ORDER BY id", id)) {
                notes.add(Xml.esc(n.get("text")));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("TicketID", id);
            row.put("SellerToken", t.get("seller_token"));
            row.put("EventName", t.get("performer"));
            row.put("CityName", t.get("city"));
            row.put("VenueName", t.get("venue"));
            row.put("EventDate", eventDate(t.get("event_date"), true));
            row.put("Category", t.get("category"));
            row.put("Quantity", t.get("quantity"));
            row.put("QuantityAvailable", Math.max(0, num(t.get("quantity")) - num(t.get("sold"))));
            row.put("Block", t.get("block"));
            row.put("Row", t.get("seat_row"));
            row.put("Seats", t.get("seats"));
            row.put("Barcodes", String.join(" | ", barcodes(r, id)));
            row.put("FaceValue", money(t.get("price")));
            row.put("PurchaseSeller", t.get("purchase_seller"));
            row.put("EventID", t.get("event_id"));
            row.put("Ebay", String.join(",", items));
            row.put("EbayActive", running);
            row.put("EbayLink", items.isEmpty() ? "" : "https://www.ebay.de/itm/" + items.get(items.size() - 1));
            row.put("Ricardo", ricardo == null ? "" : ricardo);
            row.put("RicardoActive", num(ricardoRunning) > 0 ? 1 : 0);
            row.put("Tixxer", tixxer == null ? "" : tixxer);
            row.put("TixxerActive", tixxer == null ? 0 : 1);
            row.put("ConnectionID", num(t.get("connection_id")) > 0 ? t.get("connection_id") : "");
            row.put("SellerName", t.get("seller_name"));
            row.put("SellerID", num(t.get("user_id")));
            row.put("IsPartner", "partner".equals(t.get("seller_type")) ? 1 : 0);
            row.put("PurchaseState", num(t.get("purchase_state")));
            row.put("EbayDummy", num(t.get("ebay_dummy")));
            row.put("ETix", t.get("etix_file") == null ? "" : t.get("etix_file"));
            row.put("Notes", notes.isEmpty() ? 0 : 1);
            row.put("NotesText", String.join("<br>", notes));
            row.put("Cancelled", num(t.get("cancelled")));
            row.put("Deleted", num(t.get("archive")));
            out.add(row);
        }
        return Xml.rows("TixExport", out);
    }

    private static String virtualTicketsForConnection(Req r) throws Exception {
        if ("1".equals(r.p("getNum"))) {
            return String.valueOf(r.db.one("SELECT COUNT(*) FROM tickets WHERE event_id = ? AND archive = 0", r.i("eventID")));
        }
        String cat = r.p("category", "").trim();
        String block = r.p("block", "").trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : r.db.rows("SELECT id, category, COALESCE(block, '') AS block, quantity, face_value, price FROM tickets"
                + " WHERE event_id = ? AND archive = 0 ORDER BY id", r.i("eventID"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Category", t.get("category"));
            row.put("Block", t.get("block"));
            row.put("Quantity", t.get("quantity"));
            row.put("OPrice", money(t.get("face_value")));
            row.put("SPrice", money(t.get("price")));
            row.put("ID", t.get("id"));
            // similar = same category, and same block where both have one
            boolean similar = String.valueOf(t.get("category")).trim().equalsIgnoreCase(cat)
                    && (block.isEmpty() || t.get("block").toString().isEmpty() || t.get("block").toString().trim().equalsIgnoreCase(block));
            row.put("Similarity", similar ? 1 : 0);
            out.add(row);
        }
        return Xml.rows("VirtualTicketsForAddingConnection", out);
    }

    /** Merges the tickets into the first ID: quantities summed, seats and barcodes as sent, the others deleted. */
    private static String merge(Req r) throws Exception {
        Map<String, String> m = r.xmlRow("MergeTickets");
        String[] list = ids(val(m, "IDs")).split(",");
        if (list.length < 2) {
            return "ERROR need two tickets";
        }
        int target = Integer.parseInt(list[0]);
        Object sum = r.db.one("SELECT SUM(quantity) FROM inventory WHERE id IN (" + String.join(",", list) + ")");
        r.db.exec("UPDATE inventory SET quantity = ?, seats = ? WHERE id = ?", num(sum), (val(m, "Seats")), target);
        r.db.exec("UPDATE inventory_barcodes SET inventory_id = ? WHERE inventory_id IN (" + String.join(",", list) + ")", target);
        r.db.exec("UPDATE inventory SET archive = 1, quantity = 0 WHERE id IN (" + String.join(",", list) + ") AND id <> ?", target);
        return "OK";
    }

    private static String stats(Req r) throws Exception {
        List<Object> args = new ArrayList<>();
        String where = where(r, args);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : r.db.rows("SELECT SUM(i.quantity) AS q, p.name AS performer, c.name AS city, v.name AS venue, e.event_date,"
                + " i.category, i.block, i.price, COALESCE(cu.short_name, '') AS currency" + FROM + " LEFT JOIN currencies cu ON cu.id = i.currency_id" + where
                + " GROUP BY p.name, c.name, v.name, e.event_date, i.category, i.block, i.price, cu.short_name ORDER BY e.event_date, i.category", args.toArray())) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Quantity", g.get("q"));
            row.put("EventName", g.get("performer"));
            row.put("CityName", g.get("city"));
            row.put("VenueName", g.get("venue"));
            row.put("EventDate", eventDate(g.get("event_date"), true));
            row.put("Category", g.get("category"));
            row.put("Block", g.get("block"));
            row.put("FaceValue", money(g.get("price")));
            row.put("Currency", g.get("currency"));
            rows.add(row);
        }
        if ("1".equals(r.p("dl"))) {
            // the program url-decodes this export
            return java.net.URLEncoder.encode(csv(rows), StandardCharsets.UTF_8);
        }
        return Xml.rows("InventoryTicketStats", rows);
    }

    /** Errors = 0-based line numbers of unknown barcodes; TicketIDs = the tickets holding the known ones. */
    private static String checkBarcodes(Req r) throws Exception {
        String[] codes = r.p("barcodes", "").split(" \\| ");
        List<String> errors = new ArrayList<>();
        Map<Integer, List<String>> byTicket = new LinkedHashMap<>();
        for (int x = 0; x < codes.length; x++) {
            String code = codes[x].trim();
            if (code.isEmpty()) {
                continue;
            }
            List<Map<String, Object>> hit = r.db.rows("SELECT b.inventory_id FROM inventory_barcodes b JOIN inventory i ON i.id = b.inventory_id"
                    + " WHERE b.barcode = ? AND b.signed_out = 0 AND i.archive = 0 AND (? = 0 OR i.id = ?)", code, r.i("ticketID"), r.i("ticketID"));
            if (hit.isEmpty()) {
                errors.add(String.valueOf(x));
            } else {
                byTicket.computeIfAbsent(num(hit.get(0).get("inventory_id")), k -> new ArrayList<>()).add(code);
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><NewDataSet><BarCodesForManualSignOut><Errors>")
                .append(String.join(",", errors)).append("</Errors>");
        for (Map.Entry<Integer, List<String>> e : byTicket.entrySet()) {
            Map<String, Object> t = ticket(r, e.getKey());
            sb.append("<TicketIDs><ID>").append(e.getKey()).append("</ID><Codes>").append(Xml.esc(String.join(" | ", e.getValue())))
                    .append("</Codes><Tickets>").append(Xml.esc("ID " + e.getKey() + ": " + t.get("performer") + ", " + t.get("date") + ", "
                    + t.get("category") + " (" + e.getValue().size() + " Tickets)")).append("</Tickets></TicketIDs>");
        }
        return sb.append("</BarCodesForManualSignOut></NewDataSet>").toString();
    }

    private static String signOut(Req r) throws Exception {
        int n = 0;
        for (Map<String, String> o : r.xmlRows("ManualSignOut")) {
            int id = num(val(o, "TicketID"));
            String reason = val(o, "Reason");
            List<String> codes = new ArrayList<>();
            for (String c : val(o, "Barcodes").split(" \\| ")) {
                if (!c.trim().isEmpty()) {
                    codes.add(c.trim());
                }
            }
            Map<String, Object> t = ticket(r, id);
            if (t == null || reason.isEmpty() || codes.isEmpty()) {
                continue;
            }
            // the seats line up with the ticket's barcodes; those of the signed-out codes leave the seat list
            String[] seats = t.get("seats").toString().split(",");
            List<String> before = barcodes(r, id), left = new ArrayList<>();
            for (int x = 0; x < seats.length; x++) {
                if (seats.length != before.size() || !codes.contains(before.get(x))) {
                    left.add(seats[x]);
                }
            }
            int out = 0;
            for (String c : codes) {
                out += r.db.exec("UPDATE inventory_barcodes SET signed_out = 1 WHERE inventory_id = ? AND barcode = ? AND signed_out = 0", id, c);
            }
            if (out == 0) {
                continue;
            }
            r.db.exec("UPDATE inventory SET quantity = GREATEST(quantity - ?, 0), seats = ? WHERE id = ?", out, String.join(",", left), id);
            r.db.exec("INSERT INTO ticket_sign_outs (inventory_id, quantity, section, seat_row, seats, barcodes, reason, comment, user_id)"
                    + " VALUES (?, ?, ?, ?, '', ?, ?, ?, ?)", id, out, t.get("block"), t.get("seat_row"), String.join(" | ", codes), reason,
                    val(o, "BookingNo"), r.i("userID"));
            n++;
        }
        return n > 0 ? "OK" : "FALSE";
    }

    // ------------------------------------------------------------------ marketplaces

    private static String blockCoordinates(Req r) throws Exception {
        List<Map<String, Object>> blocks = r.db.rows("SELECT b.id, b.name FROM venue_map_blocks b JOIN venue_maps m ON m.id = b.venue_map_id"
                + " WHERE m.interactive_id = ? ORDER BY b.id", r.i("iaID"));
        String block = r.p("block", "").trim();
        for (int x = 0; x < blocks.size(); x++) {
            if (blocks.get(x).get("name").toString().trim().equalsIgnoreCase(block)) {
                // the stand-in's map: blocks laid out on a grid of 60x40 pixel fields, 5 per line
                int left = 10 + (x % 5) * 60;
                int top = 10 + (x / 5) * 40;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("X", left + "," + (left + 55) + "," + (left + 55) + "," + left);
                row.put("Y", top + "," + top + "," + (top + 35) + "," + (top + 35));
                return Xml.rows("GetBlockCoordinatesForEbayAuction", List.of(row));
            }
        }
        return "FALSE";
    }

    private static String ebayTemplate(Req r) throws Exception {
        Map<String, Object> t = ticket(r, r.i("ticketID"));
        if (t == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder("<html><body><div style=\"font-family: Arial\"><h1>").append(Xml.esc(t.get("performer"))).append("</h1><p>")
                .append(Xml.esc(t.get("city"))).append(", ").append(Xml.esc(t.get("venue"))).append(" - ").append(Xml.esc(t.get("date")))
                .append("</p><p>Kategorie: ").append(Xml.esc(t.get("category")));
        if (!t.get("block").toString().isEmpty()) {
            sb.append(", Block ").append(Xml.esc(t.get("block")));
        }
        if ("1".equals(r.p("showRow")) && !t.get("seat_row").toString().isEmpty()) {
            sb.append(", Reihe ").append(Xml.esc(t.get("seat_row")));
        }
        sb.append("</p>");
        if ("1".equals(r.p("underFaceValue"))) {
            sb.append("<p>Originalpreis: ").append(money(t.get("price"))).append("</p>");
        }
        if (!r.p("min", "").isEmpty()) {
            sb.append("<p>Anzahl: ").append(Xml.esc(r.p("min"))).append(" bis ").append(Xml.esc(r.p("max", r.p("min")))).append("</p>");
        }
        if (!r.p("venuemap", "").isEmpty()) {
            sb.append("<p>Saalplan: ").append(Xml.esc(r.p("venuemap"))).append("</p>");
        }
        return sb.append("</div></body></html>").toString();
    }

    private static String addEbayItem(Req r) throws Exception {
        Map<String, String> x = r.xmlRow("EbayItem");
        int ticketID = num(val(x, "TicketID"));
        String title = (val(x, "Title"));
        if (ticket(r, ticketID) == null) {
            return "0||Ticket nicht gefunden";
        }
        if (title.isEmpty() || title.length() > 80) {
            return "0||Der Titel fehlt oder ist länger als 80 Zeichen";
        }
        if (val(x, "Account").isEmpty()) {
            return "0||Kein Ebay-Konto gewählt";
        }
        int days = Math.max(num(val(x, "Duration")), 1);
        long id = r.db.insert("INSERT INTO ebay_auctions (promoter_id, title, ticket_id, quantity, end_date, account, html) VALUES"
                + " (?, ?, ?, ?, DATEADD(DAY, ?, CURRENT_TIMESTAMP), ?, ?)", r.i("promoterID"), title, ticketID,
                Math.max(num(val(x, "QuantityPos")), 1), days, (val(x, "Account")), val(x, "HTMLCode"));
        // The item number is made from the row id (row 5 gives 110000000005), and the listing is
        // only stored in ebay_auctions. On eBay itself, the item ID is issued by the marketplace
        // when the listing is created.
        String item = String.valueOf(110000000000L + id);
        r.db.exec("UPDATE ebay_auctions SET item_id = ? WHERE id = ?", item, id);
        return "ITEM_ID||" + item;
    }

    private static String addRicardoArticle(Req r) throws Exception {
        Map<String, String> x = r.xmlRow("RicardoItem");
        int ticketID = num(val(x, "TicketID"));
        List<String> errors = new ArrayList<>();
        if (ticket(r, ticketID) == null) {
            errors.add("Ticket nicht gefunden");
        }
        if ((val(x, "Title")).isEmpty() && (val(x, "TitleFR")).isEmpty()) {
            errors.add("Titel fehlt");
        }
        if (dec(val(x, "Price")).signum() <= 0) {
            errors.add("Preis fehlt");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        if (errors.isEmpty()) {
            int days = Math.max(num(val(x, "Duration")), 1);
            long id = r.db.insert("INSERT INTO ricardo_articles (promoter_id, title, ticket_id, quantity, end_date) VALUES (?, ?, ?, ?, DATEADD(DAY, ?, CURRENT_TIMESTAMP))",
                    r.i("promoterID"), (val(x, "Title")), ticketID, Math.max(num(val(x, "Quantity")), 1), days);
            // The article number is made from the row id (row 5 gives 900000005), and nothing is
            // listed on Ricardo, which would issue the article number itself.
            String article = String.valueOf(900000000L + id);
            r.db.exec("UPDATE ricardo_articles SET article_id = ? WHERE id = ?", article, id);
            row.put("ArticleID", article);
            row.put("Errors", "");
        } else {
            row.put("ArticleID", "");
            row.put("Errors", String.join(", ", errors));
        }
        return Xml.rows("AddRicardoArticleResult", List.of(row));
    }

    // ------------------------------------------------------------------ creation

    /** The inventory rows of InsertInventoryTickets; row, seats, barcodes and texts come URL-encoded. */
    private static String insertInventory(Req r) throws Exception {
        List<Map<String, String>> rows = r.xmlRows("Inventory");
        for (Map<String, String> o : rows) {
            if (r.db.one("SELECT id FROM events WHERE id = ?", num(val(o, "EventID"))) == null || num(val(o, "Quantity")) < 1
                    || catName(r, num(val(o, "CategoryID"))) == null) {
                return "ERROR invalid ticket";
            }
        }
        if (rows.isEmpty()) {
            return "ERROR no tickets";
        }
        for (Map<String, String> o : rows) {
            int blockID = "true".equals(val(o, "HasBlocks")) || "true".equals(val(o, "HasSeats")) ? num(val(o, "BlockID")) : 0;
            String seats = (val(o, "Seats"));
            String notes = (val(o, "Notes"));
            int quantity = num(val(o, "Quantity"));
            long id = r.db.insert("INSERT INTO inventory (event_id, category, category_id, quantity, orig_quantity, block, block_id, seat_row, seats, orig_seats,"
                    + " price, currency_id, user_id, infos, purchase_seller_id, purchase_state, purchase_currency_id, purchase_price, purchase_booking_no,"
                    + " purchase_seller_alias, ebay_purchase_id, ebay_dummy, notes) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    num(val(o, "EventID")), catName(r, num(val(o, "CategoryID"))), num(val(o, "CategoryID")), quantity, quantity,
                    blockName(r, blockID), blockID, (val(o, "Row")), seats, seats, dec(val(o, "Price")), Math.max(num(val(o, "CurrencyID")), 1),
                    num(val(o, "UserID")), (val(o, "InventoryInfos")), num((val(o, "PurchaseSeller"))), num(val(o, "PurchaseState")),
                    num(val(o, "PurchaseCurrency")), dec((val(o, "PurchasePrice"))), (val(o, "PurchaseBookingNo")),
                    (val(o, "PurchaseSellerAlias")), num(val(o, "EbayPurchaseID")), num(val(o, "EbayDummy")), notes);
            setBarcodes(r, (int) id, (val(o, "Barcodes")));
            if (!notes.isEmpty()) {
                r.db.exec("INSERT INTO inventory_notes (inventory_id, text, user_id) VALUES (?, ?, ?)", id, notes, num(val(o, "UserID")));
            }
        }
        return "OK";
    }

    private static String editData(Req r) throws Exception {
        Map<String, Object> t = ticket(r, r.i("id"));
        if (t == null) {
            return Xml.rows("InventoryEditData", List.of());
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CatID", t.get("category_id"));
        row.put("HasSeats", t.get("seats").toString().isEmpty() ? "false" : "true");
        row.put("Block", t.get("block"));
        row.put("Row", t.get("seat_row"));
        row.put("Seats", t.get("seats"));
        row.put("Barcodes", String.join(" | ", barcodes(r, r.i("id"))));
        row.put("Seller", num(t.get("user_id")));
        row.put("InventoryInfo", t.get("infos"));
        row.put("Quantity", t.get("quantity"));
        row.put("Price", money(t.get("price")));
        row.put("CurrencyID", t.get("currency_id"));
        row.put("PurchaseSellerID", t.get("purchase_seller_id"));
        row.put("PurchaseState", t.get("purchase_state"));
        row.put("PurchaseCurrencyID", t.get("purchase_currency_id"));
        row.put("PurchasePrice", money(t.get("purchase_price")));
        row.put("PurchaseBookingNo", t.get("purchase_booking_no"));
        row.put("PurchaseSellerAlias", t.get("purchase_seller_alias"));
        return Xml.rows("InventoryEditData", List.of(row));
    }

    private static String editInventory(Req r) throws Exception {
        Map<String, String> o = r.xmlRow("EditInventory");
        int id = num(val(o, "TicketID"));
        Object cat = catName(r, num(val(o, "CategoryID")));
        if (ticket(r, id) == null || cat == null || num(val(o, "Quantity")) < 1) {
            return "ERROR invalid ticket";
        }
        int blockID = num(val(o, "BlockID"));
        r.db.exec("UPDATE inventory SET category = ?, category_id = ?, price = ?, currency_id = ?, quantity = ?, block = ?, block_id = ?, seat_row = ?,"
                + " seats = ?, infos = ?, user_id = ?, purchase_seller_id = ?, purchase_state = ?, purchase_currency_id = ?, purchase_price = ?,"
                + " purchase_booking_no = ?, purchase_seller_alias = ? WHERE id = ?",
                cat, num(val(o, "CategoryID")), dec(val(o, "Price")), Math.max(num(val(o, "CurrencyID")), 1), num(val(o, "Quantity")),
                blockName(r, blockID), blockID, (val(o, "Row")), (val(o, "Seats")), (val(o, "InventoryInfos")),
                num(val(o, "UserID")), num(val(o, "PurchaseSeller")), num(val(o, "PurchaseState")), num(val(o, "PurchaseCurrency")),
                dec((val(o, "PurchasePrice"))), (val(o, "PurchaseBookingNo")), (val(o, "PurchaseSellerAlias")), id);
        setBarcodes(r, id, (val(o, "Barcodes")));
        return "OK";
    }

    /** The created tickets of "Tickets erstellen" (one Upload each) as virtual tickets. */
    private static String insertTickets(Req r) throws Exception {
        List<Map<String, String>> rows = r.xmlRows("Upload");
        if (rows.isEmpty()) {
            return "ERROR no tickets";
        }
        for (Map<String, String> o : rows) {
            if (r.db.one("SELECT id FROM events WHERE id = ?", num(val(o, "EventID"))) == null || num(val(o, "Quantity")) < 1) {
                return "ERROR invalid ticket";
            }
        }
        for (Map<String, String> o : rows) {
            int catID = num(val(o, "CategoryID"));
            int freeID = num(val(o, "FreeCategoryID"));
            int blockID = num(val(o, "BlockID"));
            Object cat = freeID > 0 ? r.db.one("SELECT name_ger FROM free_categories WHERE id = ?", freeID) : catID > 0 ? catName(r, catID) : null;
            List<Object> args = new ArrayList<>(List.of(num(val(o, "EventID")), cat == null ? "" : cat, catID, freeID, blockName(r, blockID),
                    num(val(o, "Quantity")), dec(val(o, "FaceValue")), dec(val(o, "SellingPrice")), num(val(o, "Live")) == 1 ? 0 : 1,
                    num(val(o, "CC")), num(val(o, "OnlyCC")), num(val(o, "DispatchFree")), num(val(o, "WorldTicketShop")), num(val(o, "Viagogo")),
                    num(val(o, "Seatwave")), num(val(o, "SeatwaveInHand")), num(val(o, "TicketSplit")), num(val(o, "UserID"))));
            for (String l : LANG_XML) {
                args.add(val(o, "Infos" + l));
            }
            r.db.exec("INSERT INTO tickets (event_id, category, category_id, free_category_id, block, quantity, face_value, price, deactivated, cc, only_cc,"
                    + " dispatch_free, wts, viagogo, seatwave, seatwave_in_hand, split_type, user_id, info_ger, info_eng, info_fr, info_dutch, info_czech,"
                    + " info_it, info_esp, info_port, info_pol, info_tur, info_rus, info_ar) VALUES"
                    + " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args.toArray());
        }
        return "OK";
    }

    private static String purchases(Req r) throws Exception {
        Map<String, String> f = r.xmlRow("Search");
        StringBuilder w = new StringBuilder(" WHERE i.purchase_state > 0 AND i.archive = 0");
        List<Object> args = new ArrayList<>();
        String[][] likes = {{"p.name", "Performer"}, {"c.name", "City"}, {"i.purchase_booking_no", "BookingNo"}, {"i.purchase_seller_alias", "SellerAlias"}};
        for (String[] l : likes) {
            if (!val(f, l[1]).isEmpty()) {
                w.append(" AND LOWER(").append(l[0]).append(") LIKE ?");
                args.add("%" + val(f, l[1]).toLowerCase() + "%");
            }
        }
        if (num(val(f, "State")) > 0) {
            w.append(" AND i.purchase_state = ?");
            args.add(num(val(f, "State")));
        }
        if (num(val(f, "SellerID")) > 0) {
            w.append(" AND i.purchase_seller_id = ?");
            args.add(num(val(f, "SellerID")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : r.db.rows("SELECT i.*, p.name AS performer, c.name AS city, e.event_date, COALESCE(ts.name, '') AS seller,"
                + " COALESCE(cu.short_name, '') AS currency, (SELECT COUNT(*) FROM inventory_notes n WHERE n.inventory_id = i.id) AS notes_count"
                + FROM + " LEFT JOIN ticket_sellers ts ON ts.id = i.purchase_seller_id LEFT JOIN currencies cu ON cu.id = i.purchase_currency_id"
                + w + " ORDER BY i.created DESC, i.id DESC", args.toArray())) {
            List<String> notes = new ArrayList<>();
            for (Map<String, Object> n : r.db.rows("SELECT text FROM inventory_notes WHERE inventory_id = ? ORDER BY id", t.get("id"))) {
                notes.add(Xml.esc(n.get("text")));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Event", t.get("performer") + " - " + t.get("city") + " (" + eventDate(t.get("event_date"), false) + ")");
            row.put("Category", t.get("category"));
            row.put("Quantity", t.get("quantity"));
            row.put("Seller", t.get("seller"));
            row.put("BookingNo", t.get("purchase_booking_no"));
            row.put("SellerAlias", t.get("purchase_seller_alias"));
            row.put("Price", money(t.get("purchase_price")));
            row.put("Currency", t.get("currency"));
            row.put("State", num(t.get("purchase_state")) == 2 ? "erhalten" : "offen");
            row.put("DatePurchased", new SimpleDateFormat("dd.MM.yyyy").format((Timestamp) t.get("created")));
            row.put("DateReceived", t.get("received") == null ? "" : new SimpleDateFormat("dd.MM.yyyy").format((Timestamp) t.get("received")));
            row.put("TicketID", t.get("id"));
            row.put("Notes", notes.isEmpty() ? 0 : 1);
            row.put("NotesText", String.join("<br>", notes));
            row.put("Cancelled", num(t.get("cancelled")));
            out.add(row);
        }
        return Xml.rows("TicketPurchases", out);
    }

    // ------------------------------------------------------------------ overviews

    /** One row per event with inventory: quantities, and a colour: green all sold, red unsold within 30 days, else yellow. */
    private static String overview(Req r) throws Exception {
        List<Object> args = new ArrayList<>();
        String perf = "";
        if (r.i("performerID") > 0) {
            perf = " AND e.performer_id = ?";
            args.add(r.i("performerID"));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : r.db.rows("SELECT e.id, e.performer_id, p.name AS performer, e.event_date, c.name AS city, v.name AS venue,"
                + " SUM(i.quantity) AS q, (SELECT COALESCE(SUM(sa.quantity), 0) FROM sale_assignments sa JOIN inventory i2 ON i2.id = sa.inventory_id"
                + " WHERE i2.event_id = e.id) AS sold, COALESCE(u.name, '') AS responsible" + FROM + " LEFT JOIN users u ON u.id = e.responsible_user_id"
                + " WHERE i.archive = 0 AND i.cancelled = 0 AND e.event_date >= CURRENT_DATE" + perf
                + " GROUP BY e.id, e.performer_id, p.name, e.event_date, c.name, v.name, u.name ORDER BY p.name, e.event_date", args.toArray())) {
            int free = num(g.get("q")) - num(g.get("sold"));
            long days = (((Timestamp) g.get("event_date")).getTime() - System.currentTimeMillis()) / 86400000L;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PerformerID", g.get("performer_id"));
            row.put("Performer", g.get("performer"));
            row.put("EventID", g.get("id"));
            row.put("EventDate", eventDate(g.get("event_date"), false));
            row.put("City", g.get("city"));
            row.put("Venue", g.get("venue"));
            row.put("TicketQuantity", g.get("q"));
            row.put("SalesQuantity", g.get("sold"));
            row.put("HasAdds", 0);
            row.put("Color", free <= 0 ? "green" : days <= 30 ? "red" : "yellow");
            row.put("ResponsibleUser", g.get("responsible"));
            out.add(row);
        }
        return Xml.rows("InventoryOverview", out);
    }

    private static String inventoryVsSales(Req r) throws Exception {
        Map<String, String> f = r.xmlRow("InventoryVsSalesSearch");
        StringBuilder w = new StringBuilder(" WHERE t.archive = 0");
        List<Object> args = new ArrayList<>();
        if (!val(f, "Performer").isEmpty()) {
            w.append(" AND LOWER(p.name) LIKE ?");
            args.add("%" + (val(f, "Performer")).toLowerCase() + "%");
        }
        if (!val(f, "City").isEmpty()) {
            w.append(" AND LOWER(c.name) LIKE ?");
            args.add("%" + (val(f, "City")).toLowerCase() + "%");
        }
        String date = val(f, "Date");
        if (!date.isEmpty()) {
            switch (val(f, "DateSearchType")) {
                case "from": w.append(" AND CAST(e.event_date AS DATE) >= ?"); args.add(date); break;
                case "to": w.append(" AND CAST(e.event_date AS DATE) <= ?"); args.add(date); break;
                case "fromTo": w.append(" AND CAST(e.event_date AS DATE) BETWEEN ? AND ?"); args.add(date); args.add(val(f, "DateTo").isEmpty() ? date : val(f, "DateTo")); break;
                default: w.append(" AND CAST(e.event_date AS DATE) = ?"); args.add(date);
            }
        }
        if (num(val(f, "EventCountry")) > 0) {
            w.append(" AND c.country_id = ?");
            args.add(num(val(f, "EventCountry")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : r.db.rows("SELECT t.id, t.event_id, t.category, t.quantity, e.event_date, p.name AS performer, c.name AS city, v.name AS venue,"
                + " (SELECT COALESCE(SUM(s.quantity), 0) FROM sales s WHERE s.ticket_id = t.id) AS vsold"
                + " FROM tickets t JOIN events e ON e.id = t.event_id LEFT JOIN performers p ON p.id = e.performer_id LEFT JOIN venues v ON v.id = e.venue_id"
                + " LEFT JOIN cities c ON c.id = v.city_id" + w + " ORDER BY e.event_date, t.event_id, t.category", args.toArray())) {
            Map<String, Object> inv = r.db.rows("SELECT COALESCE(SUM(i.quantity), 0) AS q, (SELECT COALESCE(SUM(sa.quantity), 0) FROM sale_assignments sa"
                    + " JOIN inventory i2 ON i2.id = sa.inventory_id WHERE i2.event_id = ? AND i2.category = ?) AS sold FROM inventory i"
                    + " WHERE i.event_id = ? AND i.category = ? AND i.archive = 0 AND i.cancelled = 0",
                    t.get("event_id"), t.get("category"), t.get("event_id"), t.get("category")).get(0);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("EventID", t.get("event_id"));
            row.put("Date", new SimpleDateFormat("dd.MM.yy").format(t.get("event_date")));
            row.put("Event", t.get("performer") + " - " + t.get("city") + ", " + t.get("venue"));
            row.put("Category", t.get("category"));
            row.put("VirtQuantitySold", t.get("vsold"));
            row.put("VirtQuantityFree", t.get("quantity"));
            row.put("InvQuantitySold", inv.get("sold"));
            row.put("InvQuantityFree", Math.max(0, num(inv.get("q")) - num(inv.get("sold"))));
            row.put("TicketID", t.get("id"));
            row.put("Performer", t.get("performer"));
            out.add(row);
        }
        if ("csv".equals(r.p("mode"))) {
            return csv(new ArrayList<>(out));
        }
        return out.isEmpty() ? "FALSE" : Xml.rows("InventoryVsSalesOverview", out);
    }
}
