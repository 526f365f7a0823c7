/*
 * Part of the stand-in for the vendor's API server: the sales list (search, states, documents,
 * order editing, ticket assignment, addresses, auctions, ticket summary).
 */
package stubapi;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SalesApi {

    /** the sales rows with event, place, currency and shipping names */
    private static final String BASE = "SELECT s.*, p.name AS performer, c.name AS city, v.name AS venue, (SELECT vm.name FROM venue_maps vm WHERE vm.id = e.venue_map_id) AS venue_map,"
            + " co.name AS country, e.event_date AS event_date, e.infos AS event_infos, cu.short_name AS currency,"
            + " sm.name AS ship_name, u.name AS seller_name"
            + " FROM sales s LEFT JOIN events e ON e.id = s.event_id LEFT JOIN performers p ON p.id = e.performer_id"
            + " LEFT JOIN venues v ON v.id = e.venue_id LEFT JOIN cities c ON c.id = v.city_id"
            + " LEFT JOIN countries co ON co.id = c.country_id LEFT JOIN currencies cu ON cu.id = s.currency_id"
            + " LEFT JOIN shipping_modes sm ON sm.id = s.shipping_mode_id LEFT JOIN users u ON u.id = s.seller_id";

    /** sale states of each entry of the state combo (non-broker; null = all) */
    private static final int[][] STATES = {{0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 16}, {0}, {1}, {2}, {3}, {4}, {5}, {6, 9}, {7, 8}, null};
    private static final int[][] STATES_BROKER = {{0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 16}, {0}, {1}, {2}, {3}, {4}, {6, 9}, null};
    /** date column of each entry of the date-type combo */
    private static final String[] DATE_COLS = {"e.event_date", "s.created", "s.confirmed", "s.paid", "s.booked", "s.ready", "s.sent"};

    public static void register(StubServer s) {
        s.register("GetSales", SalesApi::getSales);
        s.register("GetSaleStats", SalesApi::getSaleStats);
        s.register("GetEventCountries", r -> Xml.rows("Country", r.db.rows(
                "SELECT DISTINCT co.id AS \"CountryID\", co.iso2 AS \"CountryIsoCode2\", co.name AS \"CountryName\" FROM events e"
                + " JOIN venues v ON v.id = e.venue_id JOIN cities c ON c.id = v.city_id JOIN countries co ON co.id = c.country_id ORDER BY co.name")));
        s.register("GetCountries", r -> Xml.rows("Country", r.db.rows(
                "SELECT id AS \"CountryID\", iso2 AS \"CountryIsoCode2\", name AS \"CountryName\" FROM countries ORDER BY name")));
        s.register("PerformSalesAction", SalesApi::performSalesAction);
        s.register("SalesAction", SalesApi::salesAction);
        s.register("CheckSalesForBooking", r -> {
            List<String> booked = new ArrayList<>();
            for (int id : ids(r.p("ids", ""))) {
                Object b = r.db.one("SELECT booked FROM sales WHERE id = ?", id);
                if (b != null) {
                    booked.add(String.valueOf(id));
                }
            }
            return booked.isEmpty() ? "FALSE" : String.join(",", booked);
        });
        s.register("GetVoucher", SalesApi::getVoucher);
        s.register("GenGiftVoucher", r -> {
            Map<String, Object> sale = sale(r, r.i("salesID"));
            if (sale == null) {
                return "FALSE";
            }
            r.server.putFile("temp/pdf/Gutschein_" + r.i("salesID") + ".pdf", pdf("Gutschein", List.of(
                    "Gutschein zur Bestellung Nr. " + sale.get("id"),
                    "Kunde: " + str(sale, "customer_name"),
                    "Wert: " + money(total(sale)) + " " + str(sale, "currency"))));
            r.db.exec("UPDATE sales SET gift_voucher = 1 WHERE id = ?", r.i("salesID"));
            log(r, r.i("salesID"), "Gutschein erstellt");
            return "OK";
        });
        s.register("SendPaymentReminder", r -> {
            String type = r.p("type", "remind");
            List<String> lines = new ArrayList<>();
            for (int id : ids(r.p("ids", ""))) {
                Map<String, Object> sale = sale(r, id);
                if (sale == null) {
                    continue;
                }
                r.db.exec("UPDATE sales SET state = ? WHERE id = ?", type.equals("appeal") ? 11 : 10, id);
                lines.add((type.equals("appeal") ? "Mahnung" : "Zahlungserinnerung") + " Bestellung Nr. " + id + ", "
                        + str(sale, "customer_name") + ": " + money(total(sale)) + " " + str(sale, "currency"));
                log(r, id, type.equals("appeal") ? "Mahnung erstellt" : "Zahlungserinnerung erstellt");
            }
            if (lines.isEmpty()) {
                return "FALSE";
            }
            r.server.putFile("temp/pdf/Mahnungen.pdf", pdf(type.equals("appeal") ? "Mahnungen" : "Zahlungserinnerungen", lines));
            return "voucher";
        });
        s.register("GenAddressImportCSVForTNT", r -> {
            StringBuilder csv = new StringBuilder("Bestellung;Firma;Name;Strasse;PLZ;Ort;Land;Telefon\n");
            for (int id : ids(r.p("orderIDs", ""))) {
                Map<String, Object> a = address(r, id);
                if (a != null) {
                    csv.append(id).append(';').append(str(a, "company")).append(';').append(str(a, "first_name")).append(' ')
                            .append(str(a, "last_name")).append(';').append(str(a, "street")).append(';').append(str(a, "zip"))
                            .append(';').append(str(a, "city")).append(';').append(str(a, "country")).append(';')
                            .append(str(a, "phone")).append('\n');
                }
            }
            return csv.toString();
        });
        s.register("BlockTrustpilotMail", r -> update(r, "UPDATE sales SET trustpilot_blocked = 1 WHERE id = ?", r.p("ids", "")));
        s.register("MarkSalesToSendTrRatingMail", r -> update(r, "UPDATE sales SET trustpilot_blocked = 0 WHERE id = ?", r.p("orderIDs", "")));
        // the marketplace search itself is the vendor's; the stand-in notes it in each sale's history
        s.register("SearchAtTixxer", r -> {
            List<Integer> ids = ids(r.p("ids", ""));
            for (int id : ids) {
                log(r, id, "Suche bei Tixxer gestartet");
            }
            return ids.isEmpty() ? "FALSE" : "OK";
        });
        s.register("CheckSalesForSameEventID", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT DISTINCT event_id FROM sales WHERE id IN (" + in(ids(r.p("saleIDs", ""))) + ")");
            return rows.size() == 1 ? String.valueOf(rows.get(0).get("event_id")) : "FALSE";
        });
        s.register("DeletePromoterPartnerSaleConnection", r -> {
            r.db.exec("UPDATE sales SET partner_sale_id = 0 WHERE id = ?", r.i("saleID"));
            return "OK";
        });
        s.register("GetHotelAddressBySalesID", r -> {
            Object a = r.db.one("SELECT hotel_address FROM sales WHERE id = ?", r.i("salesID"));
            return a == null ? "" : java.net.URLEncoder.encode(a.toString(), StandardCharsets.UTF_8);
        });
        s.register("EditSalesExternalID", r -> {
            r.db.exec("UPDATE sales SET external_id = ? WHERE id = ?", r.p("externalID", ""), r.i("saleID"));
            log(r, r.i("saleID"), "Externe ID geändert: " + r.p("externalID", ""));
            return "OK";
        });
        s.register("InsertTrackingIDManual", r -> {
            r.db.exec("UPDATE sales SET tracking_id = ?, shipping_mode_id = ?, pickup_code = ? WHERE id = ?",
                    r.p("trackingID", ""), r.i("shipID"), r.i("isPickupCode"), r.i("id"));
            log(r, r.i("id"), "Sendungsnummer eingetragen: " + r.p("trackingID", ""));
            return "OK";
        });
        s.register("GetShippingModes", r -> Xml.rows("ShippingModesExport", r.db.rows(
                "SELECT id AS \"ShippingModeID\", name AS \"ShippingMode\", price AS \"Price\" FROM shipping_modes"
                + " WHERE promoter_id IN (0, ?) ORDER BY id", r.i("promoterID"))));
        s.register("GetSalesEditDataByID", SalesApi::getSalesEditData);
        s.register("GetMaxQuantityAndSplitTypeByTicketID", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT quantity, split_type FROM tickets WHERE id = ?", r.i("ticketID"));
            if (rows.isEmpty()) {
                return "0|0";
            }
            // hasTix: the tickets the edited order holds already, which it may keep
            return (toInt(rows.get(0).get("quantity")) + r.i("hasTix")) + "|" + num(rows.get(0).get("split_type"));
        });
        s.register("GetTicketEditData", r -> Xml.rows("TicketEditData", r.db.rows(
                "SELECT p.name AS \"Performer\", c.name AS \"City\", v.name AS \"Venue\", FORMATDATETIME(e.event_date, 'dd.MM.yyyy HH:mm') AS \"Date\","
                + " t.category AS \"Category\", t.price AS \"Price\" FROM tickets t LEFT JOIN events e ON e.id = t.event_id"
                + " LEFT JOIN performers p ON p.id = e.performer_id LEFT JOIN venues v ON v.id = e.venue_id"
                + " LEFT JOIN cities c ON c.id = v.city_id WHERE t.id = ?", r.i("id"))));
        s.register("GetPromoterExchangeRates", r -> {
            List<String> rates = new ArrayList<>();
            for (Map<String, Object> c : r.db.rows("SELECT short_name, rate FROM currencies ORDER BY id")) {
                rates.add(c.get("short_name") + "|" + c.get("rate"));
            }
            return String.join(",", rates);
        });
        s.register("EditSale", SalesApi::editSale);
        s.register("CheckIfEventHasPastByTicketID", r -> {
            Object d = r.db.one("SELECT e.event_date FROM tickets t JOIN events e ON e.id = t.event_id WHERE t.id = ?", r.i("ticketID"));
            return d instanceof java.sql.Timestamp && ((java.sql.Timestamp) d).before(new Date()) ? "TRUE" : "FALSE";
        });
        s.register("GetTicketCategoriesByEventID", r -> Xml.rows("Categories", r.db.rows(
                "SELECT id AS \"CategoryID\", category || ' (' || price || ')' AS \"CategoryDescription\" FROM tickets"
                + " WHERE event_id = ? ORDER BY id", r.i("id"))));
        s.register("GetTicketIDBySalesID", r -> {
            Object t = r.db.one("SELECT ticket_id FROM sales WHERE id = ?", r.i("salesID"));
            return t == null ? "0" : t.toString();
        });
        s.register("GetInventoryTicketArrayByEventID", SalesApi::getInventoryForSale);
        s.register("CheckAssignInventoryBarcodes", r -> {
            List<String> unknown = new ArrayList<>();
            String[] codes = r.p("barcodes", "").split(" \\| ");
            for (int i = 0; i < codes.length; i++) {
                if (!codes[i].trim().isEmpty() && r.db.one("SELECT id FROM inventory_barcodes WHERE barcode = ? AND inventory_id = ?",
                        codes[i].trim(), r.i("ticketID")) == null) {
                    unknown.add(String.valueOf(i));
                }
            }
            return String.join(",", unknown);
        });
        s.register("QuickAssignTicketsToSale", r -> {
            Map<String, Object> sale = sale(r, r.i("salesID"));
            if (sale == null) {
                return "FALSE";
            }
            String barcodes = r.p("barcodes", "").trim();
            r.db.insert("INSERT INTO sale_assignments (sale_id, category, quantity, barcodes, user_id) VALUES (?, ?, ?, ?, ?)",
                    r.i("salesID"), str(sale, "category"), barcodes.isEmpty() ? 0 : barcodes.split("\\s*\\R\\s*|\\s*\\|\\s*").length,
                    barcodes, r.i("userID"));
            log(r, r.i("salesID"), "Tickets per Schnellversand zugewiesen");
            return "OK";
        });
        s.register("AssignTicketsToSale", SalesApi::assignTickets);
        s.register("GetAssignedTicketsBySalesID", r -> Xml.rows("TicketAssignments", r.db.rows(
                "SELECT category AS \"Category\", quantity AS \"Quantity\", block AS \"Block\", seat_row AS \"Row\", seats AS \"Seats\","
                + " barcodes AS \"Barcodes\", id AS \"AssignmentID\" FROM sale_assignments WHERE sale_id = ? ORDER BY id", r.i("salesID"))));
        s.register("UndoTicketAssignmentOfSale", r -> {
            Object saleID = r.db.one("SELECT sale_id FROM sale_assignments WHERE id = ?", r.i("assID"));
            if (saleID == null) {
                return "FALSE";
            }
            r.db.exec("UPDATE inventory_barcodes SET sale_id = 0 WHERE sale_id = ? AND inventory_id ="
                    + " (SELECT inventory_id FROM sale_assignments WHERE id = ?)", saleID, r.i("assID"));
            r.db.exec("UPDATE inventory SET quantity = quantity + (SELECT quantity FROM sale_assignments WHERE id = ?),"
                    + " seats = TRIM(BOTH ',' FROM seats || ',' || (SELECT seats FROM sale_assignments WHERE id = ?))"
                    + " WHERE id = (SELECT inventory_id FROM sale_assignments WHERE id = ?)", r.i("assID"), r.i("assID"), r.i("assID"));
            r.db.exec("DELETE FROM sale_assignments WHERE id = ?", r.i("assID"));
            log(r, ((Number) saleID).intValue(), "Ticket-Zuweisung rückgängig gemacht");
            return "OK";
        });
        s.register("GetBietfuchsAuctionsBySalesID", r -> Xml.rows("GetBietfuchsAuctionsBySalesID", r.db.rows(
                "SELECT item_id AS \"ItemID\", quantity AS \"Quantity\", expiry AS \"ExpiryDate\", id AS \"ID\" FROM bietfuchs_auctions"
                + " WHERE sale_id = ? ORDER BY id", r.i("salesID"))));
        s.register("GetBietfuchsAuctionData", r -> Xml.rows("GetBietfuchsAuctionData", r.db.rows(
                "SELECT item_id AS \"ItemID\", quantity AS \"Quantity\", expiry AS \"ExpiryDate\" FROM bietfuchs_auctions WHERE id = ?", r.i("id"))));
        s.register("SaveBietfuchsAuction", r -> {
            if (r.p("itemID", "").isEmpty() || r.i("quantity") <= 0) {
                return "FALSE";
            }
            if (r.i("id") > 0) {
                r.db.exec("UPDATE bietfuchs_auctions SET item_id = ?, quantity = ?, expiry = ? WHERE id = ?",
                        r.p("itemID"), r.i("quantity"), r.p("expiryDate", ""), r.i("id"));
            } else {
                r.db.insert("INSERT INTO bietfuchs_auctions (sale_id, item_id, quantity, expiry) VALUES (?, ?, ?, ?)",
                        r.i("salesID"), r.p("itemID"), r.i("quantity"), r.p("expiryDate", ""));
            }
            return "OK";
        });
        s.register("DeleteBietfuchsAuction", r -> {
            r.db.exec("DELETE FROM bietfuchs_auctions WHERE id = ?", r.i("id"));
            return "OK";
        });
        s.register("GetSaleAddressDetails", SalesApi::getAddressDetails);
        s.register("UpdateOrderAddress", r -> saveAddress(r, false));
        s.register("CreateOrderAddress", r -> saveAddress(r, true));
        s.register("GetAllticketsBillData", SalesApi::billData);
        s.register("GetEventInfosByEventID", r -> {
            Object i = r.db.one("SELECT infos FROM events WHERE id = ?", r.i("id"));
            return i == null ? "" : i.toString();
        });
        s.register("SaveEventInfos", r -> r.db.exec("UPDATE events SET infos = ? WHERE id = ?", r.p("text", ""), r.i("id")) == 1 ? "OK" : "FALSE");
        s.register("GetSellerLinksByType", r -> Xml.rows("SellerLinks", "event".equals(r.p("type"))
                ? r.db.rows("SELECT link AS \"Link\" FROM event_seller_links WHERE event_id = ? ORDER BY id", r.i("id"))
                : r.db.rows("SELECT link AS \"Link\" FROM seller_links WHERE type = ? AND ref_id = ? ORDER BY id", r.p("type", ""), r.i("id"))));
        s.register("GenerateUPSLabels", SalesApi::generateLabels);
        s.register("CancelUPSLabel", r -> {
            int n = r.db.exec("UPDATE sales SET tracking_id = '', generated_ups = 0 WHERE id = ? AND generated_ups = 1", r.i("id"));
            if (n == 1) {
                log(r, r.i("id"), "UPS-Label storniert");
            }
            return n == 1 ? "OK" : "FALSE";
        });
        s.register("EditSalesSeller", r -> update(r, "UPDATE sales SET seller_id = " + r.i("sellerID") + " WHERE id = ?", r.p("ids", "")));
        s.register("UpgradeSalesCategory", r -> {
            List<Map<String, Object>> t = r.db.rows("SELECT event_id, category FROM tickets WHERE id = ?", r.i("ticketID"));
            if (t.isEmpty()) {
                return "FALSE";
            }
            for (int id : ids(r.p("ids", ""))) {
                r.db.exec("UPDATE sales SET ticket_id = ?, category = ? WHERE id = ? AND event_id = ?",
                        r.i("ticketID"), t.get(0).get("category"), id, t.get(0).get("event_id"));
                log(r, id, "Kategorie geändert: " + t.get(0).get("category"));
            }
            return "OK";
        });
    }

    // ---- sales list -------------------------------------------------------------------------

    /** WHERE clause and its arguments from the SaleSearch of the xml= parameter */
    private static String where(Req r, Map<String, String> q, List<Object> args) throws Exception {
        StringBuilder w = new StringBuilder(" WHERE 1 = 1");
        String adminType = q.getOrDefault("AdminType", "");
        int userID = toInt(q.get("UserID"));
        if (adminType.equals("broker")) {
            w.append(" AND s.broker_id = ?");
            args.add(userID);
        } else if (adminType.equals("promoter")) {
            w.append(" AND s.promoter_id = (SELECT promoter_id FROM users WHERE id = ?)");
            args.add(userID);
        }
        List<Integer> saleIDs = ids(q.getOrDefault("SaleID", ""));
        if (!saleIDs.isEmpty()) {
            w.append(" AND s.id IN (").append(in(saleIDs)).append(")");
        }
        int[][] states = adminType.equals("broker") ? STATES_BROKER : STATES;
        int st = toInt(q.get("SaleStatus"));
        if (st >= 0 && st < states.length && states[st] != null && saleIDs.isEmpty()) {
            w.append(" AND s.state IN (").append(in(states[st])).append(")");
        }
        like(w, args, "p.name", q.get("Event"));
        like(w, args, "c.name", q.get("City"));
        like(w, args, "v.name", q.get("Venue"));
        like(w, args, "s.category", q.get("Category"));
        like(w, args, "s.customer_name", q.get("CustomerName"));
        like(w, args, "s.customer_email", q.get("CustomerEmail"));
        like(w, args, "s.external_id", q.get("SaleIDExternal"));
        like(w, args, "s.tracking_id", q.get("TrackingID"));
        if (!q.getOrDefault("CustomerID", "").trim().isEmpty()) {
            w.append(" AND s.customer_id = ?");
            args.add(toInt(q.get("CustomerID")));
        }
        if (!q.getOrDefault("Domain", "").trim().isEmpty()) {
            w.append(" AND s.website = ?");
            args.add(q.get("Domain").trim());
        }
        if (!q.getOrDefault("MarketPlace", "").trim().isEmpty()) {
            w.append(" AND LOWER(s.market_place) = LOWER(?)");
            args.add(q.get("MarketPlace").trim());
        }
        if (toInt(q.get("Partner")) > 0) {
            w.append(" AND s.seller_id = ?");
            args.add(toInt(q.get("Partner")));
        }
        if (!q.getOrDefault("Language", "").trim().isEmpty()) {
            w.append(" AND s.language = ?");
            args.add(q.get("Language").trim());
        }
        String[][] flags = {{"NotConfirmed", "s.confirmed IS NULL"}, {"NotPaid", "s.paid IS NULL"}, {"Paid", "s.paid IS NOT NULL"},
            {"NotPrinted", "s.booked IS NULL"}, {"NotReady", "s.ready IS NULL"}, {"NotCancelled", "s.state NOT IN (7, 8)"},
            {"CancelRequest", "s.state = 15"}, {"RefundRequest", "s.state = 14"}, {"Charged", "s.charged = 1"},
            {"NotCharged", "s.charged = 0"}, {"Marked", "s.mark <> ''"}, {"NotMarked", "s.mark = ''"},
            {"BuyAtEbay", "s.buy_at_ebay = 1"}, {"ClientContact", "s.client_contact = 1"}, {"ClientContactDone", "s.client_contact = 2"},
            {"IsPriceProposal", "s.price_proposal = 1"}, {"PaymentRemind", "s.state = 10"}, {"PaymentAppeal", "s.state = 11"},
            {"LawyerList", "s.state = 12"}, {"LawyerVouchers", "s.state = 12 AND s.gift_voucher = 1"},
            {"LawyerTransmitted", "s.state = 13"}, {"WithHotel", "s.hotel_id > 0"}};
        for (String[] f : flags) {
            if ("1".equals(q.getOrDefault(f[0], "").trim())) {
                w.append(" AND ").append(f[1]);
            }
        }
        String date = q.getOrDefault("Date", "").trim();
        int dt = toInt(q.get("DateType"));
        if (!date.isEmpty() && dt >= 0 && dt < DATE_COLS.length) {
            String col = "CAST(" + DATE_COLS[dt] + " AS DATE)";
            switch (q.getOrDefault("DateSearchType", "at")) {
                case "from":
                    w.append(" AND ").append(col).append(" >= CAST(? AS DATE)");
                    args.add(date);
                    break;
                case "to":
                    w.append(" AND ").append(col).append(" <= CAST(? AS DATE)");
                    args.add(date);
                    break;
                case "fromTo":
                    w.append(" AND ").append(col).append(" BETWEEN CAST(? AS DATE) AND CAST(? AS DATE)");
                    args.add(date);
                    args.add(q.getOrDefault("DateTo", "").trim().isEmpty() ? date : q.get("DateTo").trim());
                    break;
                default:
                    w.append(" AND ").append(col).append(" = CAST(? AS DATE)");
                    args.add(date);
            }
        }
        return w.toString();
    }

    private static List<Map<String, Object>> findSales(Req r, Map<String, String> q) throws Exception {
        List<Object> args = new ArrayList<>();
        String sql = BASE + where(r, q, args) + " ORDER BY s.id DESC";
        String[] limit = q.getOrDefault("Limit", "").split(",");
        if (limit.length == 2) {
            sql += " LIMIT " + toInt(limit[1]) + " OFFSET " + toInt(limit[0]);
        }
        return r.db.rows(sql, args.toArray());
    }

    private static String getSales(Req r) throws Exception {
        Map<String, String> q = r.xmlRow("SaleSearch");
        List<Map<String, Object>> sales = findSales(r, q);
        if ("handOver".equals(r.p("mode"))) {
            return exportCsv(r, q, sales);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : sales) {
            int id = toInt(s.get("id"));
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("SaleID", id);
            x.put("SaleState", num(s.get("state")));
            x.put("Website", str(s, "market_place").isEmpty() ? str(s, "website") : str(s, "market_place"));
            x.put("ExWebsite", str(s, "market_place"));
            x.put("ExternalSaleID", str(s, "external_id"));
            x.put("PartnerOfSale", toInt(s.get("seller_id")) > 0 ? str(s, "seller_name") : "");
            x.put("PartnerOfSaleName", str(s, "seller_name"));
            x.put("Performer", str(s, "performer"));
            x.put("City", str(s, "city"));
            x.put("Venue", str(s, "venue"));
            x.put("Country", str(s, "country"));
            x.put("EventDate", eventDate(s.get("event_date")));
            x.put("EventID", toInt(s.get("event_id")));
            x.put("Category", str(s, "category"));
            Object stock = r.db.one("SELECT COALESCE(SUM(quantity), 0) FROM inventory WHERE event_id = ?", toInt(s.get("event_id")));
            x.put("Inventory", toInt(stock) > 0 ? 1 : 0);
            x.put("InventoryQuantity", num(stock));
            x.put("InventoryTicket", num(s.get("is_inventory")));
            x.put("Quantity", num(s.get("quantity")));
            x.put("Price", money(s.get("price")));
            x.put("HotelPrice", toDouble(s.get("hotel_price")) > 0 ? money(s.get("hotel_price")) : "");
            x.put("ShipPrice", money(s.get("ship_price")));
            x.put("PriceSum", money(total(s)));
            x.put("Currency", str(s, "currency"));
            List<Map<String, Object>> notes = r.db.rows("SELECT text FROM sale_notes WHERE sale_id = ? ORDER BY id", id);
            StringBuilder nt = new StringBuilder();
            for (Map<String, Object> n : notes) {
                nt.append(nt.length() > 0 ? "<br>" : "").append(str(n, "text"));
            }
            x.put("Notes", notes.isEmpty() ? 0 : 1);
            x.put("NotesText", nt.toString());
            x.put("EventInfo", str(s, "event_infos").isEmpty() ? 0 : 1);
            x.put("CustomerID", num(s.get("customer_id")));
            x.put("Customer", str(s, "customer_name"));
            x.put("ShippingMethod", str(s, "ship_name"));
            x.put("ShippingMethodID", toInt(s.get("shipping_mode_id")));
            x.put("Purchase", "");
            x.put("PurchaseIDs", "");
            List<Map<String, Object>> auctions = r.db.rows("SELECT quantity, item_id FROM bietfuchs_auctions WHERE sale_id = ? ORDER BY id", id);
            List<String> bf = new ArrayList<>();
            for (Map<String, Object> a : auctions) {
                bf.add(num(a.get("quantity")) + " x " + str(a, "item_id"));
            }
            x.put("BietfuchsInfos", String.join(", ", bf));
            List<Map<String, Object>> links = r.db.rows("SELECT link FROM event_seller_links WHERE event_id = ?", toInt(s.get("event_id")));
            x.put("SellerLink", links.isEmpty() ? "" : links.size() == 1 ? str(links.get(0), "link") : "multiple");
            x.put("SaleDate", date(s.get("created"), "dd.MM.yyyy HH:mm"));
            x.put("Confirmed", date(s.get("confirmed"), "dd.MM.yyyy"));
            x.put("Paid", date(s.get("paid"), "dd.MM.yyyy"));
            x.put("Sent", date(s.get("sent"), "dd.MM.yyyy"));
            x.put("TrackingID", str(s, "tracking_id"));
            x.put("GeneratedUPS", num(s.get("generated_ups")));
            List<Map<String, Object>> ass = r.db.rows("SELECT quantity, category FROM sale_assignments WHERE sale_id = ? ORDER BY id", id);
            List<String> at = new ArrayList<>();
            for (Map<String, Object> a : ass) {
                at.add(num(a.get("quantity")) + " x " + str(a, "category"));
            }
            x.put("AssignedTickets", String.join(", ", at));
            Object method = payMethod(r, s);
            x.put("PayMode", payCode(r, s));
            x.put("PayModeToolTip", method != null ? method.toString() : str(s, "pay_mode").equals("KK") ? "Kreditkarte" : "Überweisung");
            x.put("Language", str(s, "language"));
            x.put("VenueMap", str(s, "venue_map"));
            x.put("Mark", str(s, "mark"));
            Object same = r.db.one("SELECT COUNT(*) FROM sales WHERE customer_id = ? AND id <> ? AND state NOT IN (6, 7, 8, 9)",
                    toInt(s.get("customer_id")), id);
            x.put("MultipleSales", toInt(same) > 0 ? 1 : 0);
            x.put("PriceInfos", "");
            x.put("BookingInfos", date(s.get("booked"), "dd.MM.yyyy"));
            x.put("TicketID", toInt(s.get("ticket_id")));
            x.put("ManualOrder", 0);
            x.put("BuyAtEbay", num(s.get("buy_at_ebay")));
            x.put("Tixxer", 0);
            x.put("TbType", str(s, "tb_type"));
            x.put("IsPromoterPartnerSale", toInt(s.get("partner_sale_id")) > 0 ? 1 : 0);
            x.put("IsMarkedForRating", 0);
            x.put("HotelID", toInt(s.get("hotel_id")));
            x.put("Scanvent", 0);
            x.put("IsPriceProposal", num(s.get("price_proposal")));
            x.put("HasUnpaidCategoryUpgrade", 0);
            x.put("BlockedForBrokerPayoff", num(s.get("payoff_blocked")));
            x.put("IsEbayTopArticle", 0);
            x.put("TrustpilotMailBlocked", num(s.get("trustpilot_blocked")));
            rows.add(x);
        }
        return Xml.rows("Sale", rows);
    }

    /** CSV of the found sales with the columns whose indexes ExportChecks lists (CsvExport / CsvExportBroker) */
    private static String exportCsv(Req r, Map<String, String> q, List<Map<String, Object>> sales) throws Exception {
        boolean broker = "broker".equals(q.get("AdminType"));
        String[] cols = broker
                ? new String[]{"ID", "Event", "Stadt", "Venue", "Datum", "Kategorie", "Anzahl", "Ticketpreis", "Versandkosten", "Summe",
                    "Lieferadresse Name", "Lieferadresse", "Status", "Versandart", "Bezahlt", "Verschickt"}
                : new String[]{"ID", "Event", "Stadt", "Venue", "Datum", "Kategorie", "Anzahl", "Ticketpreis", "Hotelpreis", "Versandkosten",
                    "Summe", "Währung", "Brokerpreis", "Zugewiesene Tickets", "Rechnungsadresse Name", "Rechnungsadresse", "Telefon",
                    "E-Mail", "Lieferadresse Name", "Lieferadresse", "Lieferadresse Telefon", "Status", "Versandart", "Zahlungsart",
                    "Bezahlt", "Verschickt", "Externe ID", "Kaufdatum", "Zahlungsdatum", "Versanddatum", "Sendungsnummer"};
        List<Integer> checks = ids(q.getOrDefault("ExportChecks", ""));
        StringBuilder csv = new StringBuilder();
        List<String> head = new ArrayList<>();
        for (int c : checks) {
            if (c >= 0 && c < cols.length) {
                head.add(cols[c]);
            }
        }
        csv.append(String.join(";", head)).append('\n');
        for (Map<String, Object> s : sales) {
            int id = toInt(s.get("id"));
            Map<String, Object> b = address(r, id);
            Map<String, Object> d = shippingAddress(r, id);
            String[] v = broker
                    ? new String[]{String.valueOf(id), str(s, "performer"), str(s, "city"), str(s, "venue"), date(s.get("event_date"), "dd.MM.yyyy HH:mm"),
                        str(s, "category"), num(s.get("quantity")), money(s.get("price")), money(s.get("ship_price")), money(total(s)),
                        name(d), place(d), num(s.get("state")), str(s, "ship_name"), date(s.get("paid"), "dd.MM.yyyy"), date(s.get("sent"), "dd.MM.yyyy")}
                    : new String[]{String.valueOf(id), str(s, "performer"), str(s, "city"), str(s, "venue"), date(s.get("event_date"), "dd.MM.yyyy HH:mm"),
                        str(s, "category"), num(s.get("quantity")), money(s.get("price")), money(s.get("hotel_price")), money(s.get("ship_price")),
                        money(total(s)), str(s, "currency"), "", assigned(r, id), name(b), place(b), b == null ? "" : str(b, "phone"),
                        str(s, "customer_email"), name(d), place(d), d == null ? "" : str(d, "phone"), num(s.get("state")), str(s, "ship_name"),
                        str(s, "pay_mode"), date(s.get("paid"), "dd.MM.yyyy") .isEmpty() ? "nein" : "ja", date(s.get("sent"), "dd.MM.yyyy").isEmpty() ? "nein" : "ja",
                        str(s, "external_id"), date(s.get("created"), "dd.MM.yyyy"), date(s.get("paid"), "dd.MM.yyyy"), date(s.get("sent"), "dd.MM.yyyy"),
                        str(s, "tracking_id")};
            List<String> line = new ArrayList<>();
            for (int c : checks) {
                if (c >= 0 && c < v.length) {
                    line.add(v[c].replace(";", ","));
                }
            }
            csv.append(String.join(";", line)).append('\n');
        }
        return csv.toString();
    }

    /** ticket summary of the found sales: per event and category (or the sum, or CSV) */
    private static String getSaleStats(Req r) throws Exception {
        Map<String, String> q = r.xmlRow("SaleSearch");
        List<Object> args = new ArrayList<>();
        String w = where(r, q, args);
        if ("1".equals(r.p("sum"))) {
            Object sum = r.db.one("SELECT COALESCE(SUM(s.quantity * s.price + s.ship_price + s.payment_fee + s.hotel_price), 0)"
                    + " FROM sales s LEFT JOIN events e ON e.id = s.event_id LEFT JOIN performers p ON p.id = e.performer_id"
                    + " LEFT JOIN venues v ON v.id = e.venue_id LEFT JOIN cities c ON c.id = v.city_id" + w, args.toArray());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("Sum", money(sum));
            return Xml.rows("Sum", List.of(row));
        }
        List<Map<String, Object>> rows = r.db.rows("SELECT SUM(s.quantity) AS q, p.name AS performer, c.name AS city, v.name AS venue,"
                + " e.event_date AS d, s.category AS cat, SUM(s.quantity * s.price) / SUM(s.quantity) AS avgp"
                + " FROM sales s LEFT JOIN events e ON e.id = s.event_id LEFT JOIN performers p ON p.id = e.performer_id"
                + " LEFT JOIN venues v ON v.id = e.venue_id LEFT JOIN cities c ON c.id = v.city_id" + w
                + " GROUP BY p.name, c.name, v.name, e.event_date, s.category ORDER BY e.event_date, p.name, s.category", args.toArray());
        List<Map<String, Object>> out = new ArrayList<>();
        StringBuilder csv = new StringBuilder("Anzahl;Event;Stadt;Venue;Eventdatum;Kategorie;Durchschnittspreis\n");
        for (Map<String, Object> x : rows) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("Quantity", num(x.get("q")));
            o.put("Performer", str(x, "performer"));
            o.put("City", str(x, "city"));
            o.put("Venue", str(x, "venue"));
            o.put("EventDate", date(x.get("d"), "dd.MM.yyyy HH:mm"));
            o.put("Category", str(x, "cat"));
            o.put("Price", money(x.get("avgp")));
            out.add(o);
            csv.append(String.join(";", o.values().stream().map(String::valueOf).toArray(String[]::new))).append('\n');
        }
        return "1".equals(r.p("dl")) ? csv.toString() : Xml.rows("Sale", out);
    }

    // ---- states -----------------------------------------------------------------------------

    private static String performSalesAction(Req r) throws Exception {
        String type = r.p("type", "");
        List<Integer> ids = ids(r.p("ids", ""));
        if (ids.isEmpty()) {
            return "FALSE";
        }
        String sql;
        switch (type) {
            case "confirmed": sql = "UPDATE sales SET state = CASE WHEN state = 0 THEN 1 ELSE state END, confirmed = CURRENT_TIMESTAMP WHERE id = ?"; break;
            case "paid": sql = "UPDATE sales SET state = CASE WHEN state < 2 THEN 2 ELSE state END, paid = CURRENT_TIMESTAMP WHERE id = ?"; break;
            case "ready": sql = "UPDATE sales SET state = 4, ready = CURRENT_TIMESTAMP WHERE id = ?"; break;
            case "shipped": sql = "UPDATE sales SET state = 6, sent = CURRENT_TIMESTAMP WHERE id = ?"; break;
            case "charged": case "charged_affiliate": sql = "UPDATE sales SET charged = 1 WHERE id = ?"; break;
            case "markBlue": sql = "UPDATE sales SET mark = 'blue' WHERE id = ?"; break;
            case "markRed": sql = "UPDATE sales SET mark = 'red' WHERE id = ?"; break;
            case "markGreen": sql = "UPDATE sales SET mark = 'green' WHERE id = ?"; break;
            case "cancel_request": sql = "UPDATE sales SET state = 15 WHERE id = ?"; break;
            case "cancel": case "cancel_add_inventory": sql = "UPDATE sales SET state = 7 WHERE id = ?"; break;
            case "add_inventory": sql = "UPDATE sales SET state = state WHERE id = ?"; break;
            case "cancel_mail": sql = "UPDATE sales SET state = 8 WHERE id = ?"; break;
            case "refund_request": sql = "UPDATE sales SET state = 14 WHERE id = ?"; break;
            case "refund": sql = "UPDATE sales SET state = 7, paid = NULL WHERE id = ?"; break;
            case "clientContact": sql = "UPDATE sales SET client_contact = 1 WHERE id = ?"; break;
            case "clientContactDone": sql = "UPDATE sales SET client_contact = 2 WHERE id = ?"; break;
            case "send_to_lawyer": sql = "UPDATE sales SET state = 12 WHERE id = ?"; break;
            case "buyAtEbay": sql = "UPDATE sales SET buy_at_ebay = 1 WHERE id = ?"; break;
            case "sentBill": sql = "UPDATE sales SET state = 16 WHERE id = ?"; break;
            case "accept_price_proposal": sql = "UPDATE sales SET price_proposal = 0, state = 1, confirmed = CURRENT_TIMESTAMP WHERE id = ?"; break;
            case "decline_price_proposal": sql = "UPDATE sales SET price_proposal = 0, state = 7 WHERE id = ?"; break;
            case "block_broker_payoff": sql = "UPDATE sales SET payoff_blocked = 1 WHERE id = ?"; break;
            case "unblock_broker_payoff": sql = "UPDATE sales SET payoff_blocked = 0 WHERE id = ?"; break;
            case "late_delivery_mail": sql = "UPDATE sales SET state = state WHERE id = ?"; break;
            case "printed": sql = "UPDATE sales SET booked = CURRENT_TIMESTAMP, state = 3 WHERE id = ?"; break;
            default: return "FALSE";
        }
        List<String> sameCustomer = new ArrayList<>();
        for (int id : ids) {
            r.db.exec(sql, id);
            if (type.endsWith("add_inventory")) {
                r.db.exec("UPDATE inventory SET quantity = quantity + COALESCE((SELECT SUM(quantity) FROM sale_assignments WHERE sale_id = ?"
                        + " AND inventory_id = inventory.id), 0), seats = TRIM(BOTH ',' FROM seats || ',' || COALESCE((SELECT GROUP_CONCAT(seats)"
                        + " FROM sale_assignments WHERE sale_id = ? AND inventory_id = inventory.id AND seats <> ''), ''))"
                        + " WHERE id IN (SELECT inventory_id FROM sale_assignments WHERE sale_id = ?)", id, id, id);
                r.db.exec("DELETE FROM sale_assignments WHERE sale_id = ?", id);
            }
            String mail = "1".equals(r.p("mail")) ? " (mit Kundenmail)" : "2".equals(r.p("mail")) ? " (mit Kundenmail und E-Tickets)" : "";
            log(r, id, "Aktion " + type + mail);
            if (type.equals("paid")) {
                // other open, unpaid orders of the same customer
                for (Map<String, Object> o : r.db.rows("SELECT id FROM sales WHERE customer_id = (SELECT customer_id FROM sales WHERE id = ?)"
                        + " AND id <> ? AND paid IS NULL AND state NOT IN (6, 7, 8, 9)", id, id)) {
                    sameCustomer.add(String.valueOf(o.get("id")));
                }
            }
        }
        return sameCustomer.isEmpty() ? "OK" : "ORDERID_" + String.join(",", sameCustomer);
    }

    /** One state of one sale: set (type 1 confirm, 2 paid, 3 shipped; optional mail text) or, with back=1, undone. */
    private static String salesAction(Req r) throws Exception {
        int id = r.i("id");
        if (!"1".equals(r.p("back"))) {
            return setSaleState(r, id);
        }
        String sql;
        switch (r.i("type")) {
            case 2: sql = "UPDATE sales SET paid = NULL, state = CASE WHEN state = 2 THEN 1 ELSE state END WHERE id = ?"; break;
            case 3: sql = "UPDATE sales SET sent = NULL, state = CASE WHEN state = 6 THEN 4 ELSE state END WHERE id = ?"; break;
            case 4: sql = "UPDATE sales SET ready = NULL, state = 3 WHERE id = ?"; break;
            case 5: sql = "UPDATE sales SET booked = NULL, state = 2 WHERE id = ?"; break;
            case 6: case 8: sql = "UPDATE sales SET state = CASE WHEN paid IS NULL THEN 1 ELSE 2 END WHERE id = ?"; break;
            case 7: sql = "UPDATE sales SET state = 7 WHERE id = ?"; break;
            case 9: sql = "UPDATE sales SET state = 4 WHERE id = ?"; break;
            default: return "FALSE";
        }
        if (r.i("type") == 8) {
            r.db.exec("UPDATE tickets SET quantity = quantity - (SELECT quantity FROM sales WHERE id = ?) WHERE id = (SELECT ticket_id FROM sales WHERE id = ?)", id, id);
        }
        r.db.exec(sql, id);
        log(r, id, "Status zurückgesetzt (" + r.i("type") + ")");
        return "OK";
    }

    private static String setSaleState(Req r, int id) throws Exception {
        String sql;
        switch (r.i("type")) {
            case 1: sql = "UPDATE sales SET state = CASE WHEN state = 0 THEN 1 ELSE state END, confirmed = CURRENT_TIMESTAMP WHERE id = ?"; break;
            case 2: sql = "UPDATE sales SET state = CASE WHEN state < 2 THEN 2 ELSE state END, paid = CURRENT_TIMESTAMP WHERE id = ?"; break;
            case 3: sql = "UPDATE sales SET state = 6, sent = CURRENT_TIMESTAMP WHERE id = ?"; break;
            default: return "FALSE";
        }
        if (r.db.exec(sql, id) == 0) {
            return "FALSE";
        }
        String mail = r.p("email");
        log(r, id, "Status " + r.i("type") + " gesetzt" + (mail == null ? "" : ", Kundenmail: " + mail));
        Object soon = r.db.one("SELECT s.id FROM sales s JOIN events e ON e.id = s.event_id WHERE s.id = ?"
                + " AND e.event_date < DATEADD('DAY', 5, CURRENT_TIMESTAMP)", id);
        return r.i("type") == 2 && soon != null ? "ORDERID_" + id : "OK";
    }

    // ---- documents --------------------------------------------------------------------------

    private static String getVoucher(Req r) throws Exception {
        String type = r.p("type", "");
        List<Integer> ids = ids(r.p("ids", "").replace('_', ','));
        String prefix;
        String title;
        switch (type) {
            case "delivery": case "delivery_without": prefix = "Lieferschein_"; title = "Lieferschein"; break;
            case "invoice": prefix = "Rechnung_"; title = "Rechnung"; break;
            case "esr": prefix = "RechnungESR_"; title = "Rechnung mit Einzahlungsschein"; break;
            default: return "FALSE";
        }
        List<String> lines = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> s = sale(r, id);
            if (s == null) {
                continue;
            }
            Map<String, Object> a = shippingAddress(r, id);
            if (a == null || type.equals("invoice") || type.equals("esr")) {
                a = address(r, id);
            }
            lines.add(title + " zur Bestellung Nr. " + id + " vom " + date(s.get("created"), "dd.MM.yyyy"));
            lines.add(name(a));
            lines.add(place(a));
            lines.add(num(s.get("quantity")) + " x " + str(s, "performer") + ", " + str(s, "city") + ", "
                    + date(s.get("event_date"), "dd.MM.yyyy HH:mm") + ", " + str(s, "category"));
            if (!type.startsWith("delivery")) {
                lines.add("Preis: " + money(s.get("price")) + ", Versand: " + money(s.get("ship_price")) + ", Total: "
                        + money(total(s)) + " " + str(s, "currency"));
            }
            if (type.equals("delivery")) {
                lines.add("Verkäufer: " + (str(s, "seller_name").isEmpty() ? "-" : str(s, "seller_name")));
            }
            lines.add("");
        }
        if (lines.isEmpty()) {
            return "FALSE";
        }
        String file = prefix + (ids.size() == 1 ? String.valueOf(ids.get(0)) : "multiple") + ".pdf";
        r.server.putFile("temp/pdf/" + file, pdf(title, lines));
        return "OK";
    }

    private static String generateLabels(Req r) throws Exception {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids(r.p("ids", ""))) {
            Map<String, Object> s = sale(r, id);
            Map<String, Object> a = s == null ? null : shippingAddress(r, id);
            if (a == null && s != null) {
                a = address(r, id);
            }
            Map<String, Object> o = new LinkedHashMap<>();
            if (a == null) {
                o.put("Result", "false");
                o.put("Errors", "true");
                o.put("UPSErrors", "Keine Adresse");
                o.put("File", String.valueOf(id));
            } else {
                String track = String.format("1Z%06d%010d", r.i("userID"), id);
                r.db.exec("UPDATE sales SET tracking_id = ?, generated_ups = 1, shipping_mode_id = 2 WHERE id = ?", track, id);
                String file = "UPS_" + id + ".pdf";
                r.server.putFile("temp/pdf/" + file, pdf("UPS-Label", List.of("Sendungsnummer " + track, name(a), place(a),
                        "Bestellung Nr. " + id)));
                log(r, id, "UPS-Label erstellt: " + track);
                o.put("Result", "true");
                o.put("FileName", file);
                o.put("Errors", "false");
                o.put("File", String.valueOf(id));
            }
            out.add(o);
        }
        return Xml.rows("UPSResult", out);
    }

    private static String billData(Req r) throws Exception {
        int id = toInt(r.p("ids", "0").split(",")[0]);
        Map<String, Object> s = sale(r, id);
        if (s == null) {
            return Xml.rows("AllticketsBillData", List.of());
        }
        Map<String, Object> a = address(r, id);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("Date", date(s.get("created"), "dd.MM.yyyy"));
        o.put("UserID", num(s.get("customer_id")));
        o.put("UserName", name(a));
        o.put("UserStreet", a == null ? "" : str(a, "street"));
        o.put("UserCity", a == null ? "" : (str(a, "zip") + " " + str(a, "city")).trim());
        o.put("TicketDetails", str(s, "performer") + ", " + str(s, "city") + ", " + date(s.get("event_date"), "dd.MM.yyyy HH:mm") + ", " + str(s, "category"));
        o.put("TicketQuantity", num(s.get("quantity")));
        o.put("TicketPrice", money(s.get("price")));
        o.put("TicketTotal", money(toDouble(s.get("price")) * toInt(s.get("quantity"))));
        o.put("Sum", money(total(s)));
        o.put("ShippingMethod", str(s, "ship_name"));
        for (String k : List.of("UserName", "UserStreet", "UserCity", "TicketDetails", "ShippingMethod")) { // the program URL-decodes these (xmlClass)
            o.put(k, java.net.URLEncoder.encode(o.get(k).toString(), StandardCharsets.UTF_8));
        }
        o.put("ShippingPrice", money(s.get("ship_price")));
        o.put("PayMode", payCode(r, s));
        o.put("Currency", str(s, "currency"));
        int lang = LANGUAGES.indexOf(str(s, "language")); // the bill's texts go by language code
        o.put("Language", lang < 0 ? str(s, "language") : "de,en,fr,nl,it,es,cs,pl,tr,ru,ar".split(",")[lang]);
        return Xml.rows("AllticketsBillData", List.of(o));
    }

    // ---- order editing ----------------------------------------------------------------------

    private static String getSalesEditData(Req r) throws Exception {
        Map<String, Object> s = sale(r, r.i("id"));
        if (s == null) {
            return Xml.rows("Sale", List.of());
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("Quantity", num(s.get("quantity")));
        o.put("Performer", str(s, "performer"));
        o.put("EventData", str(s, "city") + ", " + str(s, "venue") + ", " + date(s.get("event_date"), "dd.MM.yyyy HH:mm"));
        o.put("TicketCategory", str(s, "category"));
        o.put("Price", money(toDouble(s.get("price")) * toInt(s.get("quantity"))));
        o.put("Language", str(s, "language"));
        o.put("PayMode", str(s, "pay_mode"));
        o.put("ShippingMode", str(s, "ship_name"));
        o.put("EventID", toInt(s.get("event_id")));
        o.put("CategoryID", toInt(s.get("ticket_id")));
        o.put("Currency", str(s, "currency"));
        o.put("ShippingModeID", toInt(s.get("shipping_mode_id")));
        Object tp = r.db.one("SELECT price FROM tickets WHERE id = ?", toInt(s.get("ticket_id")));
        o.put("TicketSPrice", money(tp == null ? s.get("price") : tp));
        o.put("TicketID", toInt(s.get("ticket_id")));
        Object rate = r.db.one("SELECT rate FROM currencies WHERE id = ?", toInt(s.get("currency_id")));
        o.put("CurrFactor", rate == null ? "1" : rate.toString());
        o.put("SellerID", toInt(s.get("seller_id")));
        o.put("ShippingPrice", money(s.get("ship_price")));
        o.put("PaymentFee", money(s.get("payment_fee")));
        o.put("IsInventory", num(s.get("is_inventory")));
        return Xml.rows("Sale", List.of(o));
    }

    /** applies the changed values of the SalesEdit document (only changed fields are filled) */
    private static String editSale(Req r) throws Exception {
        Map<String, String> e = r.xmlRow("SalesEdit");
        int id = toInt(e.get("SaleID"));
        if (sale(r, id) == null) {
            return "FALSE";
        }
        String[][] cols = {{"QuantityNew", "quantity"}, {"PriceNew", "price"}, {"PriceShippingNew", "ship_price"},
            {"LanguageNew", "language"}, {"PayModeNew", "pay_mode"}, {"ShippingModeNew", "shipping_mode_id"},
            {"TicketIDNew", "ticket_id"}, {"SellerIDNew", "seller_id"}};
        List<String> changed = new ArrayList<>();
        for (String[] c : cols) {
            String v = e.get(c[0]);
            if (v != null && !v.trim().isEmpty()) {
                // PriceNew is the tickets' total (quantity × unit price), as the edit window shows it
                r.db.exec("UPDATE sales SET " + c[1] + (c[1].equals("price") ? " = CAST(? AS DECIMAL(10,2)) / quantity" : " = ?")
                        + " WHERE id = ?", Req.decode(v.trim()), id);
                changed.add(c[0] + "=" + v.trim());
            }
        }
        if ("true".equals(e.get("PaymentFeeChanged"))) {
            r.db.exec("UPDATE sales SET payment_fee = ? WHERE id = ?", e.getOrDefault("PaymentFee", "0").trim(), id);
            changed.add("PaymentFee=" + e.get("PaymentFee"));
        }
        String ticket = e.get("TicketIDNew");
        if (ticket != null && !ticket.trim().isEmpty()) {
            r.db.exec("UPDATE sales SET event_id = COALESCE((SELECT event_id FROM tickets WHERE id = ?), event_id),"
                    + " category = COALESCE((SELECT category FROM tickets WHERE id = ?), category) WHERE id = ?", toInt(ticket), toInt(ticket), id);
        }
        if (changed.isEmpty()) {
            return "FALSE";
        }
        log(r, id, "Bestellung editiert: " + String.join(", ", changed));
        return "OK";
    }

    // ---- ticket assignment ------------------------------------------------------------------

    private static String getInventoryForSale(Req r) throws Exception {
        // the caller sends the sale ID as id
        Object eventID = r.db.one("SELECT event_id FROM sales WHERE id = ?", r.i("id"));
        boolean broker = r.i("isBroker") == 1;
        List<Map<String, Object>> rows = r.db.rows("SELECT i.id, i.category, i.quantity, i.block, i.seat_row, i.seats, i.price, i.broker_id, i.notes,"
                + " u.name AS broker FROM inventory i LEFT JOIN users u ON u.id = i.broker_id WHERE i.event_id = ? AND i.quantity > 0"
                + (broker ? " AND i.broker_id = " + r.i("userID") : "") + " ORDER BY i.category, i.id", eventID == null ? 0 : eventID);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : rows) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("Category", str(i, "category"));
            o.put("Quantity", num(i.get("quantity")));
            o.put("Block", str(i, "block"));
            o.put("Row", str(i, "seat_row"));
            o.put("Seats", str(i, "seats"));
            o.put("BrokerToken", str(i, "broker"));
            o.put("FaceValue", money(i.get("price")));
            o.put("TicketID", num(i.get("id")));
            o.put("ConnectionID", 0);
            o.put("BrokerID", num(i.get("broker_id")));
            o.put("Notes", str(i, "notes").isEmpty() ? 0 : 1);
            o.put("NotesText", str(i, "notes"));
            out.add(o);
        }
        return Xml.rows("InventoryAssignTickets", out);
    }

    private static String assignTickets(Req r) throws Exception {
        int saleID = r.i("salesID");
        if (sale(r, saleID) == null) {
            return "FALSE";
        }
        if ("true".equals(r.p("mark"))) {
            r.db.insert("INSERT INTO sale_assignments (sale_id, category, quantity, user_id) VALUES (?, 'manuell zugewiesen', 0, ?)",
                    saleID, r.i("userID"));
            log(r, saleID, "Als zugewiesen markiert");
            return "OK";
        }
        for (Map<String, String> t : r.xmlRows("Inventory")) {
            int inv = toInt(t.get("TicketID"));
            List<Map<String, Object>> i = r.db.rows("SELECT category, block, seat_row, seats, quantity FROM inventory WHERE id = ?", inv);
            String seats = t.getOrDefault("Seats", "").trim();
            String barcodes = t.getOrDefault("Barcodes", "").trim();
            int quantity = !seats.isEmpty() ? seats.split(",").length
                    : barcodes.isEmpty() ? 1 : barcodes.split("\\s*\\R\\s*|\\s*\\|\\s*").length;
            Map<String, Object> inv0 = i.isEmpty() ? Map.of() : i.get(0);
            r.db.insert("INSERT INTO sale_assignments (sale_id, inventory_id, category, quantity, block, seat_row, seats, barcodes, broker_id, user_id)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", saleID, inv, str(inv0, "category"), quantity, str(inv0, "block"),
                    str(inv0, "seat_row"), seats, barcodes, toInt(t.get("BrokerID")), r.i("userID"));
            List<String> left = new ArrayList<>(List.of(str(inv0, "seats").trim().split("\\s*,\\s*")));
            left.removeAll(List.of(seats.split("\\s*,\\s*")));
            r.db.exec("UPDATE inventory SET quantity = GREATEST(quantity - ?, 0), seats = ? WHERE id = ?", quantity, String.join(",", left), inv);
            for (String code : barcodes.split("\\s*\\R\\s*|\\s*\\|\\s*")) {
                if (!code.isEmpty()) {
                    r.db.exec("UPDATE inventory_barcodes SET sale_id = ? WHERE barcode = ? AND inventory_id = ?", saleID, code, inv);
                }
            }
        }
        log(r, saleID, "Tickets zugewiesen");
        return "OK";
    }

    // ---- addresses --------------------------------------------------------------------------

    private static String getAddressDetails(Req r) throws Exception {
        int id = r.i("id");
        Map<String, Object> s = sale(r, id);
        if (s == null) {
            return Xml.rows("Address", List.of());
        }
        Map<String, Object> b = address(r, id);
        Map<String, Object> d = shippingAddress(r, id);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("UserID", num(s.get("customer_id")));
        putAddress(r, o, b, "B");
        putAddress(r, o, d, "D");
        o.put("Email", b != null && !str(b, "email").isEmpty() ? str(b, "email") : str(s, "customer_email"));
        o.put("IP", "");
        o.put("SupportMailID", "");
        o.put("SupportFaxID", "");
        o.put("IsGuestAccount", "0");
        o.put("BirthDate", "");
        return Xml.rows("Address", List.of(o));
    }

    private static void putAddress(Req r, Map<String, Object> o, Map<String, Object> a, String k) throws Exception {
        String iso = a == null ? "" : str(a, "country");
        Object country = iso.isEmpty() ? null : r.db.one("SELECT name FROM countries WHERE iso2 = ?", iso);
        o.put("Company" + k, a == null ? "" : str(a, "company"));
        o.put("Title" + k, a == null ? "" : num(a.get("title")));
        o.put("FirstName" + k, a == null ? "" : str(a, "first_name"));
        o.put("LastName" + k, a == null ? "" : str(a, "last_name"));
        o.put("Street" + k, a == null ? "" : str(a, "street"));
        o.put("Street2" + k, a == null ? "" : str(a, "street2"));
        o.put("Street3" + k, a == null ? "" : str(a, "street3"));
        o.put("Zip" + k, a == null ? "" : str(a, "zip"));
        o.put("City" + k, a == null ? "" : str(a, "city"));
        o.put("Region" + k, a == null ? "" : str(a, "region"));
        o.put("Country" + k, country == null ? "" : country.toString());
        o.put("Country" + k + "IsoCode2", iso);
        o.put("Phone" + k, a == null ? "" : str(a, "phone"));
        o.put("Mobile" + k, a == null ? "" : str(a, "mobile"));
    }

    private static String saveAddress(Req r, boolean create) throws Exception {
        Map<String, String> a = r.xmlRow("Address");
        int saleID = toInt(a.get("SaleID"));
        String type = "shipping".equals(a.get("Type")) ? "shipping" : "billing";
        if (sale(r, saleID) == null || a.getOrDefault("LastName", "").trim().isEmpty()) {
            return "FALSE";
        }
        Object existing = r.db.one("SELECT id FROM sale_addresses WHERE sale_id = ? AND type = ?", saleID, type);
        if (existing == null) {
            existing = r.db.insert("INSERT INTO sale_addresses (sale_id, type) VALUES (?, ?)", saleID, type);
        }
        r.db.exec("UPDATE sale_addresses SET company = ?, title = ?, first_name = ?, last_name = ?, street = ?, street2 = ?, street3 = ?,"
                + " zip = ?, city = ?, region = ?, country = ?, phone = ?, mobile = ?, email = ? WHERE id = ?",
                a.getOrDefault("Company", ""), toInt(a.get("Title")), a.getOrDefault("FirstName", ""), a.getOrDefault("LastName", ""),
                a.getOrDefault("Street", ""), a.getOrDefault("Street2", ""), a.getOrDefault("Street3", ""), a.getOrDefault("Zip", ""),
                a.getOrDefault("City", ""), a.getOrDefault("Region", ""), a.getOrDefault("Country", ""), a.getOrDefault("Phone", ""),
                a.getOrDefault("Mobile", ""), a.getOrDefault("Email", ""), existing);
        if (type.equals("billing")) {
            r.db.exec("UPDATE sales SET customer_name = ? WHERE id = ?", (a.getOrDefault("FirstName", "") + " " + a.get("LastName")).trim(), saleID);
        }
        log(r, saleID, (type.equals("billing") ? "Rechnungsadresse" : "Lieferadresse") + (create ? " angelegt" : " geändert"));
        return "OK";
    }

    // ---- helpers ----------------------------------------------------------------------------

    private static Map<String, Object> sale(Req r, int id) throws Exception {
        List<Map<String, Object>> rows = r.db.rows(BASE + " WHERE s.id = ?", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> address(Req r, int saleID) throws Exception {
        List<Map<String, Object>> rows = r.db.rows("SELECT * FROM sale_addresses WHERE sale_id = ? AND type = 'billing'", saleID);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> shippingAddress(Req r, int saleID) throws Exception {
        List<Map<String, Object>> rows = r.db.rows("SELECT * FROM sale_addresses WHERE sale_id = ? AND type = 'shipping'", saleID);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String assigned(Req r, int saleID) throws Exception {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> a : r.db.rows("SELECT quantity, category FROM sale_assignments WHERE sale_id = ?", saleID)) {
            out.add(num(a.get("quantity")) + " x " + str(a, "category"));
        }
        return String.join(", ", out);
    }

    /** The languages by name, as the program sends and searches them. */
    static final List<String> LANGUAGES = List.of("deutsch", "englisch", "französisch", "holländisch", "italienisch", "spanisch",
            "tschechisch", "polnisch", "türkisch", "russisch", "arabisch");

    /** The payment method a new-type sale names by its id, or null (old sales hold "Bank" or "KK"). */
    private static Object payMethod(Req r, Map<String, Object> s) throws Exception {
        return r.db.one("SELECT method FROM promoter_payment_methods WHERE CAST(id AS VARCHAR) = ?", str(s, "pay_mode"));
    }

    /** "KK" for a credit card, else "Bank", as the list's ZA column and the bill read it. */
    private static String payCode(Req r, Map<String, Object> s) throws Exception {
        Object method = payMethod(r, s);
        return method == null ? str(s, "pay_mode") : "Kreditkarte".equals(method) ? "KK" : "Bank";
    }

    private static String name(Map<String, Object> a) {
        return a == null ? "" : (str(a, "company") + " " + str(a, "first_name") + " " + str(a, "last_name")).trim();
    }

    private static String place(Map<String, Object> a) {
        return a == null ? "" : str(a, "street") + ", " + str(a, "zip") + " " + str(a, "city") + ", " + str(a, "country");
    }

    private static void log(Req r, int saleID, String text) throws Exception {
        r.db.insert("INSERT INTO logs (type, ref_id, text, user_id, created) VALUES ('order', ?, ?, ?, CURRENT_TIMESTAMP)",
                saleID, text, r.i("userID") > 0 ? r.i("userID") : r.i("user"));
    }

    /** runs sql (one ? = the sale ID) for each ID of the comma list */
    private static String update(Req r, String sql, String idList) throws Exception {
        List<Integer> ids = ids(idList);
        for (int id : ids) {
            r.db.exec(sql, id);
        }
        return ids.isEmpty() ? "FALSE" : "OK";
    }

    private static void like(StringBuilder w, List<Object> args, String col, String v) {
        if (v != null && !v.trim().isEmpty()) {
            w.append(" AND LOWER(").append(col).append(") LIKE LOWER(?)");
            args.add("%" + v.trim() + "%");
        }
    }

    static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String p : list.split("[,;\\s_]+")) {
            if (p.trim().matches("\\d+")) {
                out.add(Integer.parseInt(p.trim()));
            }
        }
        return out;
    }

    private static String in(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() > 0 ? "," : "").append(id);
        }
        return sb.length() == 0 ? "0" : sb.toString();
    }

    private static String in(int[] ids) {
        List<Integer> l = new ArrayList<>();
        for (int i : ids) {
            l.add(i);
        }
        return in(l);
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : v.toString();
    }

    private static int toInt(Object v) {
        try {
            return v == null ? 0 : v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double toDouble(Object v) {
        return v == null ? 0 : v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString());
    }

    private static String num(Object v) {
        return String.valueOf(toInt(v));
    }

    private static String money(Object v) {
        return String.format(Locale.ROOT, "%.2f", toDouble(v));
    }

    private static double total(Map<String, Object> s) {
        return toDouble(s.get("price")) * toInt(s.get("quantity")) + toDouble(s.get("ship_price")) + toDouble(s.get("payment_fee"))
                + toDouble(s.get("hotel_price"));
    }

    private static String date(Object v, String pattern) {
        return v instanceof Date ? new SimpleDateFormat(pattern).format((Date) v) : "";
    }

    /** "So, 14.03.2027, 20:00": the sales list takes the date after the first comma, or at characters 4-13 */
    private static String eventDate(Object v) {
        String day = date(v, "u");
        return day.isEmpty() ? "" : "MoDiMiDoFrSaSo".substring(Integer.parseInt(day) * 2 - 2, Integer.parseInt(day) * 2) + date(v, ", dd.MM.yyyy, HH:mm");
    }

    /** a one-page PDF with a title and text lines (Helvetica, Latin-1) */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 790 Td (" + pdfEsc(title) + ") Tj /F1 10 Tf 0 -28 Td");
        for (String l : lines) {
            text.append(" (").append(pdfEsc(l)).append(") Tj 0 -14 Td");
        }
        text.append(" ET");
        byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            null, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objs.length; i++) {
            offsets.add(out.size());
            if (objs[i] == null) {
                write(out, (i + 1) + " 0 obj\n<< /Length " + content.length + " >>\nstream\n");
                out.write(content, 0, content.length);
                write(out, "\nendstream\nendobj\n");
            } else {
                write(out, (i + 1) + " 0 obj\n" + objs[i] + "\nendobj\n");
            }
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) {
            x.append(String.format("%010d 00000 n \n", o));
        }
        x.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static String pdfEsc(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
