/*
 * Part of the stand-in for the vendor's API server: the actions of the program's eBay auctions and
 * purchases, marketplace articles, new orders, CSV sales import, sale addresses, booking data and
 * registration-code mailings. The marketplaces themselves can't be had: their auctions, articles
 * and purchases live in the stand-in's tables.
 */
package stubapi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SalesBApi {

    private static final String DATE = "'dd.MM.yyyy'";
    /** A promoter sees its own rows; promoterID 0 (the house's own admins) sees all. */
    private static final String OWN = "(? = 0 OR promoter_id = ?)";

    public static void register(StubServer s) {
        // the HTML template of the auctions, shown by EbayHTMLEditor (setting valdenix.ebayhtmlurl)
        s.putFile("shop/admin_neu/ebayHTMLCode.html", ("<html><body><h1>%%%title%%%</h1><p>%%%description%%%</p>"
                + "<p>Versand: %%%shipping%%%</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // ---- eBay data refresh: the stand-in's "shops" are its own tables
        s.register("StartEbayAPI", req -> {
            int step = req.i("step");
            if (step < 1 || step > 4) {
                return "ERROR step";
            }
            int shop = step <= 2 ? 1 : 2;
            if (step % 2 == 1) {
                req.db.exec("UPDATE ebay_auctions SET ended = 1 WHERE shop = ? AND end_date < CURRENT_TIMESTAMP", shop);
            }
            req.db.exec("INSERT INTO logs (type, text, user_id) VALUES ('ebay_api', ?, 0)",
                    (step % 2 == 1 ? "Auktions-Liste" : "Verkäufe") + " shop " + shop + " aktualisiert");
            return "OK";
        });

        // ---- eBay auctions
        s.register("GetEbayAuctions", req -> {
            String sql = "SELECT item_id AS \"EbayItemID\", title AS \"EbayItem\","
                    + " COALESCE(CAST(ticket_id AS VARCHAR), 'zuweisen') AS \"TicketID\", is_top AS \"IsTopArticle\","
                    + " id AS \"EbayID\", 'https://marketplace.example/itm/' || item_id AS \"EbayLink\""
                    + " FROM ebay_auctions WHERE ended = 0 AND " + OWN + " AND ticket_id IS "
                    + ("new".equals(req.p("type")) ? "NULL" : "NOT NULL");
            List<Object> args = new ArrayList<>(List.of(req.i("promoterID"), req.i("promoterID")));
            if (req.p("brokerID") != null) {
                sql += " AND broker_id = ?";
                args.add(req.i("brokerID"));
            }
            return Xml.rows("Ebay", req.db.rows(sql + " ORDER BY id", args.toArray()));
        });
        s.register("DeleteEbayAuction", req -> okIf(req.db.exec("DELETE FROM ebay_auctions WHERE id = ?", req.i("id"))));
        s.register("ToggleEbayTopArticle", req -> okIf(req.db.exec("UPDATE ebay_auctions SET is_top = ? WHERE id = ?",
                req.i("value") == 1 ? 1 : 0, req.i("id"))));
        s.register("AssignEbayAuction", req -> {
            int quantity = req.i("quantity");
            if (req.i("ticketID") <= 0 || quantity < 1 || quantity > 10) {
                return "ERROR";
            }
            String title = req.p("title", "");
            return okIf(req.db.exec("UPDATE ebay_auctions SET ticket_id = ?, quantity = ?,"
                    + " title = CASE WHEN ? = '' THEN title ELSE ? END WHERE id = ?",
                    req.i("ticketID"), quantity, title, title, req.i("ebayID")));
        });

        // ---- marketplace articles
        s.register("GetTixxerArticles", req -> Xml.rows("TixxerArticle", req.db.rows(
                "SELECT article_id AS \"ArticleID\", title AS \"Title\", COALESCE(CAST(ticket_id AS VARCHAR), 'zuweisen') AS \"TicketID\","
                + " id AS \"TixxerID\", quantity AS \"Quantity\", ticket_type AS \"TicketType\" FROM tixxer_articles"
                + " WHERE " + OWN + " AND ticket_id IS " + ("new".equals(req.p("type")) ? "NULL" : "NOT NULL") + " ORDER BY id",
                req.i("promoterID"), req.i("promoterID"))));
        s.register("DeleteTixxerArticle", req -> okIf(req.db.exec("DELETE FROM tixxer_articles WHERE id = ?", req.i("id"))));
        s.register("AssignTixxerArticle", req -> req.i("ticketID") <= 0 ? "ERROR"
                : okIf(req.db.exec("UPDATE tixxer_articles SET ticket_id = ?, ticket_type = " + TicketsApi.TIXXER_TYPE + " WHERE id = ?",
                        req.i("ticketID"), req.i("ticketID"), req.i("tixxerID"))));
        s.register("GetRicardoArticles", req -> Xml.rows("RicardoArticles", req.db.rows(
                "SELECT article_id AS \"ArticleID\", title AS \"ArticleDesc\", COALESCE(CAST(ticket_id AS VARCHAR), 'zuweisen') AS \"TicketID\","
                + " id AS \"ID\", 'https://marketplace.example/ricardo/' || article_id AS \"ArticleLink\" FROM ricardo_articles"
                + " WHERE " + OWN + " AND ticket_id IS " + ("new".equals(req.p("type", "new")) ? "NULL" : "NOT NULL") + " ORDER BY id",
                req.i("promoterID"), req.i("promoterID"))));
        s.register("AssignRicardoArticle", req -> req.i("ticketID") <= 0 || req.i("quantity") < 1 ? "ERROR"
                : okIf(req.db.exec("UPDATE ricardo_articles SET ticket_id = ?, quantity = ? WHERE id = ?",
                        req.i("ticketID"), req.i("quantity"), req.i("ricardoID"))));

        // ---- eBay purchases
        s.register("GetEbayPurchases", SalesBApi::ebayPurchases);
        s.register("AssignEbayPurchase", req -> {
            int purchaseID = req.i("purchaseID");
            int saleID = req.i("orderID");
            int quantity = req.i("quantity");
            boolean change = "1".equals(req.p("change"));
            Object total = req.db.one("SELECT quantity FROM ebay_purchases WHERE id = ?", purchaseID);
            if (total == null || req.db.one("SELECT id FROM sales WHERE id = ?", saleID) == null || (quantity < 1 && !change)) {
                return "ERROR";
            }
            if (change) {
                req.db.exec("DELETE FROM ebay_purchase_assignments WHERE purchase_id = ? AND sale_id = ?", purchaseID, saleID);
            }
            int assigned = ((Number) req.db.one("SELECT COALESCE(SUM(quantity), 0) FROM ebay_purchase_assignments WHERE purchase_id = ?",
                    purchaseID)).intValue();
            if (assigned + quantity > ((Number) total).intValue()) {
                return "ERROR quantity";
            }
            if (quantity > 0) {
                req.db.insert("INSERT INTO ebay_purchase_assignments (purchase_id, sale_id, quantity, user_id) VALUES (?, ?, ?, ?)",
                        purchaseID, saleID, quantity, req.i("userID"));
            }
            req.db.exec("INSERT INTO logs (type, ref_id, text, user_id) VALUES ('ebay_purchase', ?, ?, ?)", purchaseID,
                    quantity + " Ticket(s) Bestellung " + saleID + " zugewiesen", req.i("userID"));
            return "OK";
        });

        // ---- addresses and mail texts of a sale
        s.register("GetCustomerAddress", req -> Xml.rows("Address", address(req.db, "SELECT * FROM customers WHERE id = ?", req.i("uid"))));
        s.register("GetEmailText", req -> {
            List<Map<String, Object>> rows = req.db.rows("SELECT s.id, s.quantity, s.price, s.quantity * s.price + s.ship_price AS total, s.tb_type, a.title, a.last_name, a.street, a.zip, a.city"
                    + " FROM sales s JOIN sale_addresses a ON a.sale_id = s.id AND a.type = 'billing' WHERE s.id = ?", req.i("id"));
            if (rows.isEmpty()) {
                return "";
            }
            Map<String, Object> r = rows.get(0);
            String salutation = "1".equals(String.valueOf(r.get("title"))) ? "Sehr geehrter Herr " : "Sehr geehrte Frau ";
            String body;
            switch (req.i("type")) {
                case 1:
                    body = "wir bestätigen Ihre Bestellung Nr. " + r.get("id") + " über " + r.get("quantity") + " Ticket(s) zum Preis von "
                            + r.get("price") + " EUR.";
                    break;
                case 2:
                    body = "wir haben Ihre Zahlung von " + r.get("total") + " EUR für die Bestellung Nr. " + r.get("id") + " erhalten.";
                    break;
                case 3:
                    body = "Ihre Tickets der Bestellung Nr. " + r.get("id") + " wurden an folgende Adresse verschickt:\n"
                            + r.get("street") + "\n" + r.get("zip") + " " + r.get("city");
                    break;
                default:
                    return "";
            }
            String text = salutation + r.get("last_name") + ",\n\n" + body + "\n\nMit freundlichen Grüßen";
            // sales of the new shop type are mailed as HTML (SalesActionsHTML shows them so)
            return "new".equals(r.get("tb_type")) ? "<html><body>" + Xml.esc(text).replace("\n", "<br>") + "</body></html>" : text;
        });

        // ---- booking data
        s.register("InsertBookedOn", req -> {
            Map<String, String> b = req.xmlRow("BookingInformation");
            int changed = 0;
            for (String id : b.getOrDefault("IDs", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    changed += req.db.exec("UPDATE sales SET booked_on = ?, booking_no = ? WHERE id = ?",
                            b.get("BookedOn"), b.get("BookingNo"), Integer.parseInt(id.trim()));
                }
            }
            return okIf(changed);
        });

        // ---- new orders: by hand and from CSV files
        s.register("GetPatrons", req -> Xml.rows("Patrons", req.db.rows(
                "SELECT id AS \"PatronID\", TRIM(company || ' ' || first_name || ' ' || last_name) || ', ' || city AS \"PatronDescription\""
                + " FROM customers WHERE is_patron = 1 ORDER BY last_name")));
        s.register("SearchForCustomerForNewSale", req -> {
            String term = "%" + req.p("term", "").toLowerCase() + "%";
            String where = req.i("searchBy") == 0 ? "LOWER(email) LIKE ?" : "LOWER(first_name || ' ' || last_name || ' ' || company) LIKE ?";
            return Xml.rows("UserSearchResult", req.db.rows("SELECT id AS \"UserID\", first_name || ' ' || last_name || ' (' || email || ', '"
                    + " || city || ')' AS \"User\" FROM customers WHERE " + where + " ORDER BY last_name", term));
        });
        s.register("GetMarketPlaces", req -> Xml.rows("MarketPlaces", req.db.rows(
                "SELECT account_id AS \"AccountID\", name AS \"MarketPlace\" FROM market_places ORDER BY name")));
        s.register("PlaceNewOrder", req -> {
            Map<String, String> sale = decoded(req.xmlRow("SalesData"));
            Map<String, String> c = decoded(req.xmlRow("CustomersData"));
            int ticketID = toInt(sale.get("TicketID"));
            int quantity = toInt(sale.get("Quantity"));
            if (ticketID <= 0 || quantity <= 0) {
                return "ERROR";
            }
            int customerID = "2".equals(c.get("CustomerMode")) ? insertCustomer(req.db, c, 0) : toInt(c.get("CustomerID"));
            if (req.db.one("SELECT id FROM customers WHERE id = ?", customerID) == null) {
                return "ERROR customer";
            }
            sale.put("Price", sale.get("PriceS")); // Price is the order's total with shipping, PriceS the ticket's price
            long id = insertSale(req.db, sale, customerID, "true".equals(sale.get("IsMarketPlace")) ? sale.get("MarketPlace") : "");
            // stored as the program sends and reads them back (SalesEditOrder): the language's name, the payment method's id
            req.db.exec("UPDATE sales SET language = ?, pay_mode = ?, shipping_mode_id = ?, tb_type = ? WHERE id = ?",
                    v(sale, "Language"), v(sale, "PayMode"), toInt(v(sale, "ShippingMode")), v(sale, "TBType"), id);
            if ("true".equals(c.get("SendEmail"))) {
                req.db.exec("INSERT INTO logs (type, ref_id, text, user_id) SELECT 'order', id, 'Bestellung aufgenommen, Kundenmail an ' || customer_email, 0"
                        + " FROM sales WHERE id = ?", id);
            }
            insertAddress(req.db, id, "billing", c, "", customerID);
            if ("true".equals(c.get("HasDelAddress"))) {
                insertAddress(req.db, id, "shipping", c, "D", customerID);
            }
            return "SaleID|" + id;
        });
        s.register("CheckIfMarketPlaceSaleExists", req -> {
            Object id = req.db.one("SELECT id FROM sales WHERE market_place = ? AND external_id = ?", req.p("marketPlace", ""), req.p("id", ""));
            return id == null ? "FALSE" : id.toString();
        });
        s.register("PlaceOrdersFromCSVFile", req -> {
            List<Map<String, String>> sales = req.xmlRows("SalesData");
            List<Map<String, String>> customers = req.xmlRows("CustomersData");
            if (sales.isEmpty()) {
                return "ERROR";
            }
            for (int n = 0; n < sales.size(); n++) {
                Map<String, String> sale = decoded(sales.get(n));
                Map<String, String> c = n < customers.size() ? decoded(customers.get(n)) : new LinkedHashMap<>();
                if (toInt(sale.get("TicketID")) <= 0 || toInt(sale.get("Quantity")) <= 0) {
                    return "ERROR row " + (n + 1);
                }
                Object account = req.db.one("SELECT account_id FROM market_places WHERE name = ?", sale.get("MarketPlace"));
                int customerID = v(c, "LastName").isEmpty()
                        ? (account == null ? 159599 : ((Number) account).intValue()) : insertCustomer(req.db, c, 0);
                insertAddress(req.db, insertSale(req.db, sale, customerID, sale.get("MarketPlace")), "billing", c, "", customerID);
            }
            return "OK";
        });

        // ---- registration-code mailings
        s.register("CheckForExistingRegistrationCodeMail", req -> {
            Object id = req.db.one("SELECT id FROM registration_mailings WHERE event_id = ? AND ready = 0 ORDER BY id DESC", req.i("eventID"));
            return id == null ? "FALSE" : id.toString();
        });
        s.register("PrepareRegistrationCodeMails", req -> {
            List<Integer> ids = new ArrayList<>();
            for (String id : req.p("ids", "").split(",")) {
                if (!id.trim().isEmpty() && req.db.one("SELECT id FROM sales WHERE id = ?", toInt(id)) != null) {
                    ids.add(toInt(id));
                }
            }
            if (ids.isEmpty()) {
                return "ERROR";
            }
            long mailing = req.db.insert("INSERT INTO registration_mailings (event_id) VALUES (?)", req.i("eventID"));
            for (int saleID : ids) {
                req.db.insert("INSERT INTO registration_codes (mailing_id, sale_id, code) VALUES (?, ?, ?)", mailing, saleID,
                        String.format("R%d-%06d", mailing, (saleID * 7919L + mailing * 104729L) % 1000000));
            }
            return String.valueOf(mailing);
        });
        s.register("SetRegistrationCodeEmailsReadyForSend", req -> okIf(
                req.db.exec("UPDATE registration_mailings SET ready = 1 WHERE id = ? AND ready = 0", req.i("id"))));
    }

    private static String okIf(int changed) {
        return changed > 0 ? "OK" : "FALSE";
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static BigDecimal toPrice(String s) {
        try {
            return new BigDecimal(s.trim().replace(",", "."));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The order's fields, which the program sends form-encoded inside the XML (xmlClass.utf8_encode). */
    private static Map<String, String> decoded(Map<String, String> m) {
        m.replaceAll((k, x) -> x == null ? null : Req.decode(x));
        return m;
    }

    /** Empty fields and the program's unreplaced %%%markers%%% count as empty. */
    private static String v(Map<String, String> m, String k) {
        String s = m.get(k);
        return s == null || s.matches("%%%\\w+%%%") ? "" : s.trim();
    }

    private static int insertCustomer(Db db, Map<String, String> c, int promoterID) throws Exception {
        return (int) db.insert("INSERT INTO customers (promoter_id, email, company, title, first_name, last_name, street, street2, street3,"
                + " zip, city, region, country, phone, mobile) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", promoterID,
                v(c, "Email"), v(c, "Company"), v(c, "Title"), v(c, "FirstName"), v(c, "LastName"), v(c, "Street"), v(c, "Street2"),
                v(c, "Street3"), v(c, "Zip"), v(c, "City"), v(c, "Region"), v(c, "Country"), v(c, "Phone"), v(c, "Mobile"));
    }

    private static long insertSale(Db db, Map<String, String> s, int customerID, String marketPlace) throws Exception {
        int ticketID = toInt(s.get("TicketID"));
        Map<String, Object> t = db.rows("SELECT event_id, category FROM tickets WHERE id = ?", ticketID).stream().findFirst().orElse(new LinkedHashMap<>());
        Map<String, Object> c = db.rows("SELECT first_name || ' ' || last_name AS n, email, promoter_id FROM customers WHERE id = ?", customerID).get(0);
        Object currencyID = db.one("SELECT id FROM currencies WHERE short_name = ?", v(s, "Currency"));
        boolean paid = "1".equals(v(s, "Paid")) || "true".equals(v(s, "Paid"));
        return db.insert("INSERT INTO sales (ticket_id, event_id, category, customer_id, customer_name, customer_email, promoter_id, quantity, price,"
                + " ship_price, currency_id, market_place, external_id, state, paid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                ticketID, t.get("event_id"), t.get("category"), customerID, c.get("n"), c.get("email"), c.get("promoter_id"),
                toInt(s.get("Quantity")), toPrice(v(s, "Price")), toPrice(v(s, "ShippingCosts")), currencyID == null ? 1 : currencyID,
                marketPlace == null ? "" : marketPlace.trim(), v(s, "MarketPlaceID"), paid ? 2 : 0,
                paid ? new java.sql.Timestamp(System.currentTimeMillis()) : null);
    }

    /** The billing or shipping address of a sale: from the order's fields (suffix "" or "D"), else the customer's. */
    private static void insertAddress(Db db, long saleID, String type, Map<String, String> c, String d, int customerID) throws Exception {
        Map<String, Object> k = db.rows("SELECT * FROM customers WHERE id = ?", customerID).get(0);
        boolean own = !v(c, "LastName" + d).isEmpty();
        String[][] f = {{"Company", "company"}, {"FirstName", "first_name"}, {"LastName", "last_name"}, {"Street", "street"},
            {"Street2", "street2"}, {"Street3", "street3"}, {"Zip", "zip"}, {"City", "city"}, {"Region", "region"}, {"Phone", "phone"},
            {"Mobile", "mobile"}};
        List<Object> args = new ArrayList<>(List.of(saleID, type));
        for (String[] x : f) {
            args.add(own ? v(c, x[0] + d) : String.valueOf(k.get(x[1])));
        }
        String country = own ? v(c, "Country" + d) : String.valueOf(k.get("country"));
        Object iso = db.one("SELECT iso2 FROM countries WHERE LOWER(name) = LOWER(?) OR LOWER(iso2) = LOWER(?)", country, country);
        args.add(iso == null ? "" : iso);
        args.add(toInt(own ? v(c, "Title" + d) : String.valueOf(k.get("title"))));
        args.add(own && d.isEmpty() ? v(c, "Email") : String.valueOf(k.get("email")));
        db.insert("INSERT INTO sale_addresses (sale_id, type, company, first_name, last_name, street, street2, street3, zip, city, region, phone,"
                + " mobile, country, title, email) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args.toArray());
    }

    /** One customer as the readXML type "SalesAddress" reads it (35 fields, billing B and delivery D). */
    private static List<Map<String, Object>> address(Db db, String sql, int id) throws Exception {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : db.rows(sql, id)) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("UserID", c.get("id"));
            for (String side : new String[]{"B", "D"}) {
                String suffix = side.equals("B") ? "" : "_d";
                a.put("Company" + side, c.get("company" + suffix));
                a.put("Title" + side, c.get("title" + suffix));
                a.put("FirstName" + side, c.get("first_name" + suffix));
                a.put("LastName" + side, c.get("last_name" + suffix));
                a.put("Street" + side, c.get("street" + suffix));
                a.put("Street2" + side, c.get("street2" + suffix));
                a.put("Street3" + side, c.get("street3" + suffix));
                a.put("Zip" + side, c.get("zip" + suffix));
                a.put("City" + side, c.get("city" + suffix));
                a.put("Region" + side, c.get("region" + suffix));
                a.put("Country" + side, c.get("country" + suffix));
                a.put("Country" + side + "IsoCode2", db.one("SELECT iso2 FROM countries WHERE name = ?", c.get("country" + suffix)));
                a.put("Phone" + side, c.get("phone" + suffix));
                a.put("Mobile" + side, c.get("mobile" + suffix));
            }
            a.put("Email", c.get("email"));
            a.put("IP", "");
            a.put("SupportMailID", "");
            a.put("SupportFaxID", "");
            a.put("IsGuestAccount", 0);
            a.put("BirthDate", "");
            out.add(a);
        }
        return out;
    }

    /** GetEbayPurchases: the search of the purchases tab (xml = EbayPurchaseSearch). */
    private static String ebayPurchases(Req req) throws Exception {
        Map<String, String> f = req.xmlRow("EbayPurchaseSearch");
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        String ids = v(f, "ID");
        if (!ids.isEmpty()) {
            where.append(" AND p.id IN (");
            String[] parts = ids.split(",");
            for (int n = 0; n < parts.length; n++) {
                where.append(n == 0 ? "?" : ", ?");
                args.add(toInt(parts[n]));
            }
            where.append(")");
        }
        String[][] likes = {{"ItemID", "p.item_id"}, {"Item", "p.item"}, {"EbayName", "p.ebay_name"}, {"SellerName", "p.seller_name"}};
        for (String[] l : likes) {
            if (!v(f, l[0]).isEmpty()) {
                where.append(" AND LOWER(").append(l[1]).append(") LIKE ?");
                args.add("%" + v(f, l[0]).toLowerCase() + "%");
            }
        }
        String dateCol = new String[]{"p.sale_date", "p.pay_date", "p.receive_date"}[Math.max(0, Math.min(2, toInt(v(f, "DateType"))))];
        if (!v(f, "Date").isEmpty()) {
            switch (v(f, "DateSearchType")) {
                case "from":
                    where.append(" AND ").append(dateCol).append(" >= CAST(? AS DATE)");
                    break;
                case "to":
                    where.append(" AND ").append(dateCol).append(" <= CAST(? AS DATE)");
                    break;
                case "fromTo":
                    where.append(" AND ").append(dateCol).append(" BETWEEN CAST(? AS DATE) AND CAST(? AS DATE)");
                    args.add(v(f, "Date"));
                    break;
                default:
                    where.append(" AND ").append(dateCol).append(" = CAST(? AS DATE)");
            }
            args.add(v(f, "fromTo".equals(v(f, "DateSearchType")) ? (v(f, "DateTo").isEmpty() ? "Date" : "DateTo") : "Date"));
        }
        String assigned = "(SELECT COALESCE(SUM(a.quantity), 0) FROM ebay_purchase_assignments a WHERE a.purchase_id = p.id)";
        switch (toInt(v(f, "PurchaseState"))) {
            case 1:
                where.append(" AND ").append(assigned).append(" < p.quantity");
                break;
            case 2:
                where.append(" AND p.pay_date IS NULL");
                break;
            case 3:
                where.append(" AND p.pay_date IS NOT NULL AND p.receive_date IS NULL");
                break;
            case 4:
                where.append(" AND p.receive_date IS NOT NULL");
                break;
            default:
                break;
        }
        String sql = "SELECT p.id AS \"PurchaseID\", p.item_id AS \"ItemID\", p.item AS \"Item\", p.quantity AS \"Quantity\","
                + " p.price AS \"Price\", p.ebay_name AS \"EbayName\", p.seller_name AS \"SellerName\","
                + " COALESCE(FORMATDATETIME(p.sale_date, " + DATE + "), '') AS \"SaleDate\","
                + " COALESCE(FORMATDATETIME(p.pay_date, " + DATE + "), '') AS \"PayDate\","
                + " COALESCE(FORMATDATETIME(p.receive_date, " + DATE + "), '') AS \"ReceiveDate\","
                + " COALESCE((SELECT LISTAGG(CAST(a.sale_id AS VARCHAR), ',') WITHIN GROUP (ORDER BY a.sale_id)"
                + " FROM ebay_purchase_assignments a WHERE a.purchase_id = p.id), '') AS \"AssignID\","
                + " CAST(" + assigned + " AS VARCHAR) AS \"Tickets\","
                + " CASE WHEN " + assigned + " >= p.quantity THEN 1 ELSE 0 END AS \"TicketState\","
                + " CASE WHEN p.notes <> '' THEN 1 ELSE 0 END AS \"Notes\", p.notes AS \"NotesText\", p.rating AS \"Rating\","
                + " CASE WHEN p.receive_date IS NOT NULL THEN 2 WHEN p.pay_date IS NOT NULL THEN 1 ELSE 0 END AS \"State\","
                + " p.ebay_account AS \"EbayAccount\", LOWER(p.ebay_name) AS \"EbayNameClean\","
                + " CASE WHEN (SELECT COUNT(*) FROM ebay_purchases q WHERE q.ebay_name = p.ebay_name) > 1 THEN 1 ELSE 0 END AS \"MultipleSales\""
                + " FROM ebay_purchases p" + where + " ORDER BY p.id DESC";
        int limit = toInt(v(f, "Limit"));
        if (limit > 0) {
            sql += " LIMIT " + limit;
        }
        return Xml.rows("EbayPurchase", req.db.rows(sql, args.toArray()));
    }
}
