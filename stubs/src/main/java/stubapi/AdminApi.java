/*
 * Part of the stand-in for the vendor's API server: the actions of the admin part – hotels, hotel
 * offers and bookings (with their vouchers as PDF files), broker and affiliate payoffs, broker
 * notifications, currency additions, sale statistics, users and their rights.
 */
package stubapi;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdminApi {

    private static final String D = "'dd.MM.yyyy'";
    /** rights of the user list: reply name → users column */
    private static final String[][] RIGHTS = {{"Sales", "r_sales"}, {"EbayPurchases", "r_ebay_purchases"},
        {"Tickets", "r_tickets"}, {"TicketsInventory", "r_tickets_inventory"}, {"TicketsInventoryEdit", "r_tickets_inventory_edit"},
        {"TicketsInventoryDelete", "r_tickets_inventory_delete"}, {"Events", "r_events"}, {"Performer", "r_performer"},
        {"Cities", "r_cities"}, {"HotelManagement", "r_hotel_management"}, {"HotelOffers", "r_hotel_offers"},
        {"HotelBookings", "r_hotel_bookings"}, {"Management", "r_management"}, {"FinancialSaleStats", "r_financial_sale_stats"},
        {"Support", "r_support"}, {"BrokerAccounting", "r_broker_payoff"}};
    /** the 13 flags of UserRightsNewUser, in their order */
    private static final String[] NEW_USER_RIGHTS = {"r_sales", "r_ebay_purchases", "r_tickets", "r_tickets_inventory",
        "r_tickets_inventory_edit", "r_tickets_inventory_delete", "r_events", "r_performer", "r_cities", "r_management",
        "r_financial_sale_stats", "r_support", "r_broker_payoff"};
    private static final List<String> TYPES = List.of("superadmin", "admin", "broker", "promoter", "lawyer");

    public static void register(StubServer s) {
        registerHotels(s);
        registerPayoffs(s);
        registerStats(s);
        registerUsers(s);
    }

    // ------------------------------------------------------------------ helpers

    static String money(Object v) {
        return v == null ? "" : String.format(Locale.ROOT, "%.2f", new BigDecimal(v.toString()));
    }

    static double num(Object v) {
        return v == null ? 0 : Double.parseDouble(v.toString());
    }

    static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String p : list == null ? new String[0] : list.split("[,_\\s]+")) {
            if (p.matches("\\d+")) {
                ids.add(Integer.parseInt(p));
            }
        }
        return ids;
    }

    /** "?,?,?" for n values */
    static String marks(int n) {
        return String.join(",", java.util.Collections.nCopies(Math.max(n, 1), "?"));
    }

    /** A field of the xml= document; a template marker left in it ("%%%x%%%") counts as not sent. */
    static String v(Map<String, String> row, String key) {
        String s = row.get(key);
        return s == null || s.startsWith("%%%") ? "" : s.trim();
    }

    static Date date(String ddMMyyyy) {
        try {
            return new Date(new SimpleDateFormat("dd.MM.yyyy").parse(ddMMyyyy).getTime());
        } catch (Exception e) {
            return null;
        }
    }

    static void log(Req r, int refID, String text) throws Exception {
        r.db.exec("INSERT INTO logs (type, ref_id, text, user_id) VALUES ('hotels', ?, ?, ?)", refID, text, r.i("userID"));
    }

    static String ok(int changed) {
        return changed > 0 ? "OK" : "FALSE";
    }

    // ------------------------------------------------------------------ hotels

    private static void registerHotels(StubServer s) {
        s.register("GetHotelBookings", AdminApi::hotelBookings);
        s.register("MarkHotelBookingWithColor", r -> {
            String color = r.p("color", "");
            if (!List.of("blue", "red", "green").contains(color)) {
                return "FALSE";
            }
            int n = 0;
            for (int id : ids(r.p("ids"))) {
                n += r.db.exec("UPDATE hotel_bookings SET mark_color = ? WHERE id = ?", color, id);
                log(r, id, "Markierung " + color);
            }
            return ok(n);
        });
        s.register("CancelHotelBooking", r -> {
            int n = 0;
            for (int id : ids(r.p("ids"))) {
                n += r.db.exec("UPDATE hotel_bookings SET cancelled = 1 WHERE id = ? AND cancelled = 0", id);
                log(r, id, "Buchung storniert");
            }
            return ok(n);
        });
        s.register("MarkHotelBookingAsBooked", r -> {
            int n = 0;
            for (int id : ids(r.p("ids"))) {
                n += r.db.exec("UPDATE hotel_bookings SET booking_date = CURRENT_TIMESTAMP WHERE id = ? AND booking_date IS NULL AND cancelled = 0", id);
                log(r, id, "Als gebucht markiert");
            }
            return ok(n);
        });
        s.register("GetHotelVoucher", AdminApi::hotelVoucher);
        s.register("GetHotelBookingNotes", r -> {
            Object n = r.db.one("SELECT notes FROM hotel_bookings WHERE id = ?", r.i("id"));
            return n == null ? "" : n.toString();
        });
        s.register("SaveHotelBookingNotes", r -> {
            int n = r.db.exec("UPDATE hotel_bookings SET notes = ? WHERE id = ?", r.p("notes", ""), r.i("id"));
            log(r, r.i("id"), "Notiz geändert");
            return ok(n);
        });
        s.register("GetHotelBookingPrice", r -> money(r.db.one("SELECT booking_price FROM hotel_bookings WHERE id = ?", r.i("id"))));
        s.register("SaveHotelBookingInfos", r -> {
            String no = r.p("bookingNo", "").trim();
            String price = r.p("price", "").trim();
            if (no.isEmpty() || !price.matches("(\\d+(\\.\\d{1,2})?)?")) {
                return "FALSE";
            }
            int n = r.db.exec("UPDATE hotel_bookings SET booking_no = ?, booking_price = ?, booking_date = COALESCE(booking_date, CURRENT_TIMESTAMP)"
                    + " WHERE id = ?", no, price.isEmpty() ? null : new BigDecimal(price), r.i("id"));
            log(r, r.i("id"), "Buchungs-Nummer " + no);
            return ok(n);
        });
        s.register("GetHotelBookingEditData", r -> Xml.rows("HotelBookingEditData", r.db.rows(
                "SELECT h.city_id AS \"CityID\", b.hotel_id AS \"HotelBooked\", b.change_hotel_id AS \"HotelChangeID\","
                + " b.quantity_d AS \"QuantityD\", b.quantity_s AS \"QuantityS\", DATEDIFF('DAY', b.date_from, b.date_to) AS \"Days\","
                + " FORMATDATETIME(b.date_from, " + D + ") AS \"DateFrom\", FORMATDATETIME(b.date_to, " + D + ") AS \"DateTo\","
                + " b.price_single_d AS \"PriceSingleD\", b.price_single_s AS \"PriceSingleS\", b.price AS \"Price\""
                + " FROM hotel_bookings b JOIN hotels h ON h.id = b.hotel_id WHERE b.id = ?", r.i("id"))));
        s.register("GetHotelsByCity", r -> Xml.rows("HotelsByCity", r.db.rows(
                "SELECT id AS \"ID\", name AS \"Hotel\" FROM hotels WHERE city_id = ? ORDER BY name", r.i("cityID"))));
        s.register("SaveHotelBookingEdit", r -> {
            Map<String, String> b = r.xmlRow("HotelBookingEditData");
            Date from = date(v(b, "DateFrom")), to = date(v(b, "DateTo"));
            String qs = v(b, "QuantityS"), qd = v(b, "QuantityD"), price = v(b, "Price");
            if (from == null || to == null || !to.after(from) || !qs.matches("\\d+") || !qd.matches("\\d+")
                    || Integer.parseInt(qs) + Integer.parseInt(qd) == 0 || !price.matches("\\d+(\\.\\d{1,2})?")) {
                return "FALSE";
            }
            int id = Integer.parseInt(v(b, "ID"));
            int n = r.db.exec("UPDATE hotel_bookings SET change_hotel_id = ?, quantity_s = ?, quantity_d = ?, date_from = ?, date_to = ?,"
                    + " price = ? WHERE id = ?", ids(v(b, "ChangeID")).isEmpty() ? 0 : ids(v(b, "ChangeID")).get(0),
                    Integer.parseInt(qs), Integer.parseInt(qd), from, to, new BigDecimal(price), id);
            log(r, id, "Buchung geändert");
            return ok(n);
        });

        s.register("GetHotels", r -> {
            Map<String, String> f = r.xmlRow("HotelSearch");
            StringBuilder sql = new StringBuilder("SELECT h.*, c.name AS city FROM hotels h LEFT JOIN cities c ON c.id = h.city_id WHERE 1 = 1");
            List<Object> args = new ArrayList<>();
            like(sql, args, "h.name", v(f, "Hotel"));
            like(sql, args, "c.name", v(f, "City"));
            if (v(f, "Country").matches("\\d+") && !v(f, "Country").equals("0")) {
                sql.append(" AND c.country_id = ?");
                args.add(Integer.parseInt(v(f, "Country")));
            }
            if (v(f, "Stars").matches("\\d")) {
                sql.append(" AND h.stars = ?");
                args.add(Integer.parseInt(v(f, "Stars")));
            }
            if (v(f, "Active").equals("1") || v(f, "Active").equals("2")) {
                sql.append(" AND h.active = ?");
                args.add(v(f, "Active").equals("1") ? 1 : 0);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> h : r.db.rows(sql + " ORDER BY h.name", args.toArray())) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("ID", h.get("id"));
                x.put("Hotel", h.get("name"));
                x.put("Stars", h.get("stars"));
                x.put("City", h.get("city"));
                x.put("Address", "<html>" + Xml.esc(h.get("street")) + "<br>" + Xml.esc(h.get("zip")) + " " + Xml.esc(h.get("city")) + "</html>");
                x.put("Phone", "<html>Tel: " + Xml.esc(h.get("phone")) + "<br>Fax: " + Xml.esc(h.get("fax")) + "</html>");
                x.put("Active", h.get("active"));
                x.put("PhoneNo", h.get("phone"));
                x.put("FaxNo", h.get("fax"));
                rows.add(x);
            }
            return Xml.rows("Hotels", rows);
        });
        s.register("ToggleHotelActive", r -> {
            int n = r.db.exec("UPDATE hotels SET active = ? WHERE id = ?", r.i("value") == 1 ? 1 : 0, r.i("id"));
            log(r, r.i("id"), r.i("value") == 1 ? "Hotel aktiviert" : "Hotel deaktiviert");
            return ok(n);
        });
        s.register("GetHotelData", r -> Xml.rows("HotelData", r.db.rows("SELECT name AS \"HotelName\", street AS \"Street\", zip AS \"Zip\","
                + " city_id AS \"CityID\", phone AS \"Phone\", fax AS \"Fax\", stars AS \"Stars\", image1 AS \"Image1\", image2 AS \"Image2\","
                + " image3 AS \"Image3\", desc_ger AS \"DescGer\", desc_eng AS \"DescEng\" FROM hotels WHERE id = ?", r.i("id"))));
        s.register("SaveHotel", r -> {
            Map<String, String> h = r.xmlRow("HotelData");
            int id = ids(v(h, "HotelID")).isEmpty() ? 0 : ids(v(h, "HotelID")).get(0);
            if (v(h, "Hotel").isEmpty() || r.db.one("SELECT id FROM cities WHERE id = ?", ids(v(h, "CityID")).isEmpty() ? 0 : ids(v(h, "CityID")).get(0)) == null
                    || !v(h, "Stars").matches("[1-5]")) {
                return "FALSE";
            }
            Object[] values = {v(h, "Hotel"), v(h, "Street"), v(h, "Zip"), Integer.parseInt(v(h, "CityID")), v(h, "Phone"), v(h, "Fax"),
                Integer.parseInt(v(h, "Stars")), v(h, "Image1"), v(h, "Image2"), v(h, "Image3"), v(h, "DescGer"), v(h, "DescEng"), id};
            if (id == 0) {
                id = (int) r.db.insert("INSERT INTO hotels (name, street, zip, city_id, phone, fax, stars, image1, image2, image3, desc_ger, desc_eng)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", java.util.Arrays.copyOf(values, 12));
                log(r, id, "Hotel angelegt");
                return "OK";
            }
            int n = r.db.exec("UPDATE hotels SET name = ?, street = ?, zip = ?, city_id = ?, phone = ?, fax = ?, stars = ?, image1 = ?, image2 = ?,"
                    + " image3 = ?, desc_ger = ?, desc_eng = ? WHERE id = ?", values);
            log(r, id, "Hotel bearbeitet");
            return ok(n);
        });
        s.register("DeleteHotel", r -> {
            int id = r.i("id");
            if (num(r.db.one("SELECT COUNT(*) FROM hotel_offers WHERE hotel_id = ?", id))
                    + num(r.db.one("SELECT COUNT(*) FROM hotel_bookings WHERE hotel_id = ? OR change_hotel_id = ?", id, id)) > 0) {
                return "FALSE";
            }
            return ok(r.db.exec("DELETE FROM hotels WHERE id = ?", id));
        });

        s.register("GetHotelOffers", r -> {
            Map<String, String> f = r.xmlRow("HotelOffersSearch");
            StringBuilder sql = new StringBuilder("SELECT o.*, h.name AS hotel, c.name AS city FROM hotel_offers o JOIN hotels h ON h.id = o.hotel_id"
                    + " LEFT JOIN cities c ON c.id = h.city_id WHERE 1 = 1");
            List<Object> args = new ArrayList<>();
            like(sql, args, "h.name", v(f, "Hotel"));
            like(sql, args, "c.name", v(f, "City"));
            if (v(f, "Country").matches("\\d+") && !v(f, "Country").equals("0")) {
                sql.append(" AND c.country_id = ?");
                args.add(Integer.parseInt(v(f, "Country")));
            }
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : r.db.rows(sql + " ORDER BY o.date_from, h.name", args.toArray())) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("OfferID", o.get("id"));
                x.put("Hotel", o.get("hotel"));
                x.put("City", o.get("city"));
                x.put("Date", df.format(o.get("date_from")) + " - " + df.format(o.get("date_to")));
                x.put("Category", o.get("category_ger"));
                x.put("Price", "<html>EZ: " + money(o.get("price_s")) + " €<br>DZ: " + money(o.get("price_d")) + " €</html>");
                rows.add(x);
            }
            return Xml.rows("HotelOffers", rows);
        });
        s.register("DeleteHotelOffer", r -> ok(r.db.exec("DELETE FROM hotel_offers WHERE id = ?", r.i("id"))));
        s.register("GetHotelOfferData", r -> Xml.rows("HotelOfferData", r.db.rows("SELECT o.hotel_id AS \"HotelID\", h.city_id AS \"CityID\","
                + " FORMATDATETIME(o.date_from, " + D + ") AS \"DateFrom\", FORMATDATETIME(o.date_to, " + D + ") AS \"DateTo\","
                + " o.price_s AS \"PriceS\", o.price_d AS \"PriceD\", o.category_ger AS \"CategoryGer\", o.category_eng AS \"CategoryEng\","
                + " o.only_package AS \"OnlyPackage\", o.only_hotel AS \"OnlyHotel\" FROM hotel_offers o JOIN hotels h ON h.id = o.hotel_id"
                + " WHERE o.id = ?", r.i("id"))));
        s.register("SaveHotelOffer", r -> {
            Map<String, String> o = r.xmlRow("HotelOfferData");
            Date from = date(v(o, "DateFrom")), to = date(v(o, "DateTo"));
            int hotel = ids(v(o, "HotelID")).isEmpty() ? 0 : ids(v(o, "HotelID")).get(0);
            if (from == null || to == null || to.before(from) || r.db.one("SELECT id FROM hotels WHERE id = ?", hotel) == null
                    || !v(o, "PriceS").matches("\\d+(\\.\\d{1,2})?") || !v(o, "PriceD").matches("\\d+(\\.\\d{1,2})?")) {
                return "FALSE";
            }
            Object[] values = {hotel, from, to, new BigDecimal(v(o, "PriceS")), new BigDecimal(v(o, "PriceD")), v(o, "CatGer"),
                v(o, "CatEng"), "1".equals(v(o, "OnlyPackage")) ? 1 : 0, "1".equals(v(o, "OnlyHotel")) ? 1 : 0};
            int id = ids(v(o, "HotelOfferID")).isEmpty() ? 0 : ids(v(o, "HotelOfferID")).get(0);
            if (id == 0) {
                id = (int) r.db.insert("INSERT INTO hotel_offers (hotel_id, date_from, date_to, price_s, price_d, category_ger, category_eng,"
                        + " only_package, only_hotel) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
                log(r, id, "Angebot angelegt");
                return "OK";
            }
            Object[] args = java.util.Arrays.copyOf(values, 10);
            args[9] = id;
            int n = r.db.exec("UPDATE hotel_offers SET hotel_id = ?, date_from = ?, date_to = ?, price_s = ?, price_d = ?, category_ger = ?,"
                    + " category_eng = ?, only_package = ?, only_hotel = ? WHERE id = ?", args);
            log(r, id, "Angebot bearbeitet");
            return ok(n);
        });
    }

    private static void like(StringBuilder sql, List<Object> args, String column, String value) {
        if (!value.isEmpty()) {
            sql.append(" AND LOWER(").append(column).append(") LIKE ?");
            args.add("%" + value.toLowerCase() + "%");
        }
    }

    private static String hotelBookings(Req r) throws Exception {
        Map<String, String> f = r.xmlRow("HotelBookingsSearch");
        StringBuilder sql = new StringBuilder("SELECT b.*, h.name AS hotel, c.name AS city, s.customer_name, s.created AS order_date, s.confirmed,"
                + " s.paid, s.sent, s.state, p.name AS performer, e.event_date,"
                + " (SELECT COUNT(*) FROM sales s2 WHERE s2.customer_name = s.customer_name) AS customer_sales"
                + " FROM hotel_bookings b JOIN hotels h ON h.id = CASE WHEN b.change_hotel_id > 0 THEN b.change_hotel_id ELSE b.hotel_id END"
                + " LEFT JOIN cities c ON c.id = h.city_id LEFT JOIN sales s ON s.id = b.sale_id"
                + " LEFT JOIN events e ON e.id = s.event_id LEFT JOIN performers p ON p.id = e.performer_id WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        List<Integer> ids = ids(v(f, "ID"));
        if (!ids.isEmpty()) {
            sql.append(" AND b.id IN (").append(marks(ids.size())).append(")");
            args.addAll(ids);
        }
        like(sql, args, "h.name", v(f, "Hotel"));
        like(sql, args, "c.name", v(f, "City"));
        if (!v(f, "Date").isEmpty()) {
            Date d = Date.valueOf(v(f, "Date"));
            switch (v(f, "DateSearchType")) {
                case "from": sql.append(" AND b.date_from >= ?"); args.add(d); break;
                case "to": sql.append(" AND b.date_from <= ?"); args.add(d); break;
                case "fromTo":
                    sql.append(" AND b.date_from BETWEEN ? AND ?");
                    args.add(d);
                    args.add(v(f, "DateTo").isEmpty() ? d : Date.valueOf(v(f, "DateTo")));
                    break;
                default: sql.append(" AND b.date_from = ?"); args.add(d); break;
            }
        }
        switch (v(f, "State")) {
            case "0": sql.append(" AND b.booking_date IS NULL AND b.cancelled = 0"); break;
            case "1": sql.append(" AND b.booking_date IS NOT NULL AND b.cancelled = 0"); break;
            case "2": sql.append(" AND b.cancelled = 1"); break;
            case "3": sql.append(" AND b.cancelled = 0"); break;
            default: break;
        }
        String mark = Map.of("blau", "blue", "rot", "red", "grün", "green").getOrDefault(v(f, "MarkColor").toLowerCase(), v(f, "MarkColor").toLowerCase());
        if (List.of("blue", "red", "green").contains(mark)) {
            sql.append(" AND b.mark_color = ?");
            args.add(mark);
        }
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : r.db.rows(sql + " ORDER BY b.date_from, b.id", args.toArray())) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("ID", b.get("id"));
            x.put("Hotel", b.get("hotel"));
            x.put("City", b.get("city"));
            x.put("Category", b.get("category"));
            x.put("QuantitySR", b.get("quantity_s"));
            x.put("QuantityDR", b.get("quantity_d"));
            x.put("QuantityNights", (((Date) b.get("date_to")).getTime() - ((Date) b.get("date_from")).getTime()) / 86400000L);
            x.put("Period", df.format(b.get("date_from")) + " - " + df.format(b.get("date_to")));
            x.put("Price", money(b.get("price")));
            x.put("Customer", b.get("customer_name"));
            x.put("TicketOrder", b.get("performer") == null ? "" : b.get("performer") + ", " + df.format(b.get("event_date")));
            x.put("OrderDate", b.get("order_date") == null ? "" : df.format(b.get("order_date")));
            x.put("ConfirmDate", b.get("confirmed") == null ? "" : df.format(b.get("confirmed")));
            x.put("PayDate", b.get("paid") == null ? "" : df.format(b.get("paid")));
            x.put("BookingDate", b.get("booking_date") == null ? "" : df.format(b.get("booking_date")));
            x.put("BookingNo", b.get("booking_no"));
            x.put("SaleState", num(b.get("cancelled")) == 1 ? 7 : b.get("state") == null ? 0 : b.get("state"));
            x.put("Notes", b.get("notes").toString().isEmpty() ? 0 : 1);
            x.put("NotesText", b.get("notes"));
            x.put("MultipleSales", num(b.get("customer_sales")) > 1 ? 1 : 0);
            x.put("HotelChanged", num(b.get("change_hotel_id")) > 0 ? 1 : 0);
            x.put("IsBundesliga", b.get("is_bundesliga"));
            x.put("SaleID", b.get("sale_id"));
            x.put("TicketIsSend", num(b.get("ticket_sent")) == 1 || b.get("sent") != null ? 1 : 0);
            x.put("MarkColor", b.get("mark_color"));
            rows.add(x);
        }
        return Xml.rows("HotelBookings", rows);
    }

    /** Writes the invoice, voucher or cost absorption of the bookings as PDF under temp/pdf/. */
    private static String hotelVoucher(Req r) throws Exception {
        String prefix = Map.of("invoice", "Rechnung", "voucher", "Voucher", "absorption", "Kostenuebernahme").get(r.p("type", ""));
        List<Integer> ids = ids(r.p("ids"));
        if (prefix == null || ids.isEmpty()) {
            return "FALSE";
        }
        boolean en = "english".equals(r.p("lang"));
        List<String> lines = new ArrayList<>();
        lines.add(prefix.equals("Voucher") ? (en ? "Hotel voucher" : "Hotel-Voucher")
                : prefix.equals("Rechnung") ? "Rechnung Hotelbuchung" : "Kostenuebernahme Hotelbuchung");
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> b : r.db.rows("SELECT b.*, h.name AS hotel, s.customer_name FROM hotel_bookings b JOIN hotels h ON h.id ="
                + " CASE WHEN b.change_hotel_id > 0 THEN b.change_hotel_id ELSE b.hotel_id END LEFT JOIN sales s ON s.id = b.sale_id"
                + " WHERE b.id IN (" + marks(ids.size()) + ") ORDER BY b.id", ids.toArray())) {
            lines.add((en ? "Booking " : "Buchung ") + b.get("id") + ": " + b.get("hotel") + ", " + df.format(b.get("date_from")) + " - "
                    + df.format(b.get("date_to")) + ", EZ " + b.get("quantity_s") + ", DZ " + b.get("quantity_d") + ", "
                    + (en ? "guest " : "Gast ") + b.get("customer_name") + (prefix.equals("Voucher") ? "" : ", " + money(b.get("price")) + " EUR"));
            sum = sum.add((BigDecimal) b.get("price"));
        }
        if (lines.size() == 1) {
            return "FALSE";
        }
        if (!prefix.equals("Voucher")) {
            lines.add("Summe: " + money(sum) + " EUR");
        }
        String file = prefix + "_Hotel_" + (ids.size() > 1 ? "multiple" : ids.get(0)) + ".pdf";
        r.server.putFile("temp/pdf/" + file, pdf(lines));
        for (int id : ids) {
            log(r, id, prefix + " erstellt");
        }
        return "OK";
    }

    /** A one-page PDF with the lines as text (Helvetica). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL");
        for (String l : lines) {
            text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            "<< /Length " + content.length + " >>\nstream\n" + new String(content, StandardCharsets.ISO_8859_1) + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        for (int n = 0; n < objects.length; n++) {
            offsets.add(sb.length());
            sb.append(n + 1).append(" 0 obj\n").append(objects[n]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            sb.append(String.format("%010d 00000 n \n", o));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ payoffs, notifications, currencies

    /** paid, not cancelled and not paid off sales of the broker up to the end of the month (monthly: in the month) */
    private static final String BROKER_SALES = " FROM sales s WHERE s.broker_id = ? AND s.paid IS NOT NULL AND s.state <> 7"
            + " AND s.broker_payoff_id = 0 AND s.paid < ? AND s.paid >= ?";
    private static final String AFFILIATE_SALES = " FROM sales s WHERE s.affiliate_id = ? AND s.paid IS NOT NULL AND s.state <> 7"
            + " AND s.affiliate_payoff_id = 0";

    private static Object[] brokerPeriod(int broker, int month, int year, boolean monthly) {
        LocalDate first = LocalDate.of(year, Math.max(1, Math.min(12, month)), 1);
        return new Object[]{broker, Date.valueOf(first.plusMonths(1)), monthly ? Date.valueOf(first) : Date.valueOf("1970-01-01")};
    }

    /** "saleID,saleID…|amount" of the payable sales; amount = ticket sum less the broker's provision */
    private static String brokerPayoffData(Req r, int broker, int month, int year) throws Exception {
        double provision = num(r.db.one("SELECT broker_provision FROM users WHERE id = ?", broker));
        List<String> ids = new ArrayList<>();
        double sum = 0;
        for (Map<String, Object> s : r.db.rows("SELECT s.id, s.quantity * s.price AS total" + BROKER_SALES + " ORDER BY s.id",
                brokerPeriod(broker, month, year, false))) {
            ids.add(s.get("id").toString());
            sum += num(s.get("total"));
        }
        return String.join(",", ids) + "|" + String.format(Locale.ROOT, "%.2f", sum * (1 - provision / 100));
    }

    private static String affiliatePayoffData(Req r, int affiliate) throws Exception {
        double provision = num(r.db.one("SELECT provision FROM affiliates WHERE id = ?", affiliate));
        List<String> ids = new ArrayList<>();
        double sum = 0;
        for (Map<String, Object> s : r.db.rows("SELECT s.id, s.quantity * s.price AS total" + AFFILIATE_SALES + " ORDER BY s.id", affiliate)) {
            ids.add(s.get("id").toString());
            sum += num(s.get("total"));
        }
        return String.join(",", ids) + "|" + String.format(Locale.ROOT, "%.2f", sum * provision / 100) + "|"
                + String.format(Locale.ROOT, "%.2f", sum);
    }

    private static void registerPayoffs(StubServer s) {
        s.register("GetBrokersForPayoff", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT name AS \"UserName\", id AS \"UserID\" FROM users WHERE type = 'broker'"
                    + " AND archive = 0 ORDER BY name");
            if (!"1".equals(r.p("all"))) {
                rows.removeIf(u -> {
                    try {
                        return num(r.db.one("SELECT COUNT(*)" + BROKER_SALES, brokerPeriod(((Number) u.get("UserID")).intValue(),
                                r.i("month"), r.i("year"), "true".equals(r.p("monthly"))))) == 0;
                    } catch (Exception e) {
                        return true;
                    }
                });
            }
            return Xml.rows("Admins", rows);
        });
        s.register("GetBrokerPayoffData", r -> brokerPayoffData(r, r.i("userID"), r.i("month"), r.i("year")));
        s.register("PerformBrokerPayoff", r -> {
            Map<String, String> p = r.xmlRow("BrokerPayoff");
            int broker = Integer.parseInt(v(p, "BrokerID")), month = Integer.parseInt(v(p, "Month")), year = Integer.parseInt(v(p, "Year"));
            List<Integer> wanted = ids(v(p, "SaleIDs"));
            String[] data = brokerPayoffData(r, broker, month, year).split("\\|");
            List<Integer> payable = ids(data[0]);
            if (wanted.isEmpty() || !payable.containsAll(wanted) || wanted.size() != payable.size()) {
                return "FALSE";
            }
            long id = r.db.insert("INSERT INTO broker_payoffs (user_id, pay_month, pay_year, amount, sale_ids) VALUES (?, ?, ?, ?, ?)",
                    broker, month, year, new BigDecimal(data[1]), data[0]);
            r.db.exec("UPDATE sales SET broker_payoff_id = ? WHERE id IN (" + marks(payable.size()) + ")",
                    prepend(id, payable.toArray()));
            return "OK";
        });
        s.register("GetBrokerPayoffs", r -> {
            Map<String, String> f = r.xmlRow("BrokerPayoffSearch");
            StringBuilder sql = new StringBuilder("SELECT b.id AS \"ID\", FORMATDATETIME(b.created, " + D + ") AS \"Date\", b.amount AS \"Amount\","
                    + " u.name AS \"UserName\", (SELECT COUNT(*) FROM sales s WHERE s.broker_payoff_id = b.id) AS \"QuantitySales\","
                    + " b.transferred AS \"IsTransferred\", b.sale_ids AS \"SaleIDs\" FROM broker_payoffs b LEFT JOIN users u ON u.id = b.user_id WHERE 1 = 1");
            List<Object> args = new ArrayList<>();
            payoffFilter(sql, args, f, "b.id", "b.user_id", "b.pay_month", "b.pay_year");
            return Xml.rows("BrokerPayoffs", r.db.rows(sql + " ORDER BY b.id DESC", args.toArray()));
        });
        s.register("SetBrokerPaymentAsTransferred", r -> ok(r.db.exec("UPDATE broker_payoffs SET transferred = 1 WHERE id = ?", r.i("paymentID"))));
        s.register("GetBrokerPayoffsByUser", r -> Xml.rows("BrokerPayoffsByUser", r.db.rows("SELECT b.id AS \"ID\","
                + " FORMATDATETIME(b.created, " + D + ") AS \"Date\", b.amount AS \"Amount\","
                + " (SELECT COUNT(*) FROM sales s WHERE s.broker_payoff_id = b.id) AS \"QuantitySales\", b.sale_ids AS \"SaleIDs\""
                + " FROM broker_payoffs b WHERE b.user_id = ? ORDER BY b.id DESC", r.i("userID"))));
        s.register("GetBrokerPayoffDetails", r -> {
            double provision = num(r.db.one("SELECT broker_provision FROM users WHERE id = ?", r.i("userID")));
            List<Map<String, Object>> rows = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            for (Map<String, Object> s2 : r.db.rows("SELECT s.id, s.quantity * s.price AS total, s.sent, p.name, e.event_date FROM sales s"
                    + " JOIN broker_payoffs b ON b.id = s.broker_payoff_id LEFT JOIN events e ON e.id = s.event_id"
                    + " LEFT JOIN performers p ON p.id = e.performer_id WHERE b.id = ? AND b.user_id = ? ORDER BY s.id", r.i("id"), r.i("userID"))) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("ID", s2.get("id"));
                x.put("Event", s2.get("name"));
                x.put("EventDate", s2.get("event_date") == null ? "" : df.format(s2.get("event_date")));
                x.put("SentDate", s2.get("sent") == null ? "" : df.format(s2.get("sent")));
                x.put("Amount", String.format(Locale.ROOT, "%.2f", num(s2.get("total")) * (1 - provision / 100)));
                rows.add(x);
            }
            return Xml.rows("BrokerPayoffDetails", rows);
        });
        s.register("GetBrokerPayoffSaleDetails", r -> {
            double provision = num(r.db.one("SELECT broker_provision FROM users WHERE id = ?", r.i("userID")));
            List<Map<String, Object>> rows = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            for (Map<String, Object> s2 : r.db.rows("SELECT s.*, p.name AS performer, e.event_date, v.name AS venue FROM sales s"
                    + " LEFT JOIN events e ON e.id = s.event_id LEFT JOIN performers p ON p.id = e.performer_id"
                    + " LEFT JOIN venues v ON v.id = e.venue_id WHERE s.id = ? AND s.broker_id = ? AND s.broker_payoff_id > 0", r.i("id"), r.i("userID"))) {
                double tickets = num(s2.get("quantity")) * num(s2.get("price"));
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("SentDate", s2.get("sent") == null ? "" : df.format(s2.get("sent")));
                x.put("Performer", s2.get("performer"));
                x.put("EventDate", s2.get("event_date") == null ? "" : df.format(s2.get("event_date")));
                x.put("Venue", s2.get("venue"));
                x.put("Sum", String.format(Locale.ROOT, "%.2f", tickets + num(s2.get("ship_price")) + num(s2.get("payment_fee"))));
                x.put("BrokerAmount", String.format(Locale.ROOT, "%.2f", tickets));
                x.put("Provision", String.format(Locale.ROOT, "%.2f", tickets * provision / 100));
                x.put("Amount", String.format(Locale.ROOT, "%.2f", tickets * (1 - provision / 100)));
                x.put("Category", s2.get("category"));
                x.put("PricePerTicket", money(s2.get("price")));
                rows.add(x);
            }
            return Xml.rows("BrokerPayoffSaleDetails", rows);
        });

        s.register("GetAffiliateUsersForPayoff", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT id AS \"ID\", company AS \"Company\", name AS \"Name\" FROM affiliates ORDER BY name");
            if (!"1".equals(r.p("all"))) {
                rows.removeIf(a -> {
                    try {
                        return num(r.db.one("SELECT COUNT(*)" + AFFILIATE_SALES, a.get("ID"))) == 0;
                    } catch (Exception e) {
                        return true;
                    }
                });
            }
            return Xml.rows("AffiliateUser", rows);
        });
        s.register("GetAffiliatePayoffData", r -> {
            String[] data = affiliatePayoffData(r, r.i("userID")).split("\\|");
            return data[0] + "|" + data[1];
        });
        s.register("PerformAffiliatePayoff", r -> {
            Map<String, String> p = r.xmlRow("BrokerPayoff");
            int affiliate = Integer.parseInt(v(p, "BrokerID"));
            List<Integer> wanted = ids(v(p, "SaleIDs"));
            String[] data = affiliatePayoffData(r, affiliate).split("\\|");
            List<Integer> payable = ids(data[0]);
            if (wanted.isEmpty() || !payable.containsAll(wanted) || wanted.size() != payable.size()) {
                return "FALSE";
            }
            long id = r.db.insert("INSERT INTO affiliate_payoffs (affiliate_id, amount, total, sale_ids) VALUES (?, ?, ?, ?)",
                    affiliate, new BigDecimal(data[1]), new BigDecimal(data[2]), data[0]);
            r.db.exec("UPDATE affiliate_payoffs SET invoice = ? WHERE id = ?", "AF-" + LocalDate.now().getYear() + "-" + id, id);
            r.db.exec("UPDATE sales SET affiliate_payoff_id = ? WHERE id IN (" + marks(payable.size()) + ")", prepend(id, payable.toArray()));
            return "OK";
        });
        s.register("GetAffiliatePayoffs", r -> {
            Map<String, String> f = r.xmlRow("BrokerPayoffSearch");
            StringBuilder sql = new StringBuilder("SELECT p.id AS \"ID\", p.invoice AS \"Invoice\", FORMATDATETIME(p.created, " + D + ") AS \"Date\","
                    + " p.amount AS \"Amount\", p.total AS \"Total\", a.name AS \"UserName\","
                    + " (SELECT COUNT(*) FROM sales s WHERE s.affiliate_payoff_id = p.id) AS \"QuantitySales\", p.transferred AS \"IsTransferred\","
                    + " p.sale_ids AS \"SaleIDs\" FROM affiliate_payoffs p LEFT JOIN affiliates a ON a.id = p.affiliate_id WHERE 1 = 1");
            List<Object> args = new ArrayList<>();
            payoffFilter(sql, args, f, "p.id", "p.affiliate_id", "MONTH(p.created)", "YEAR(p.created)");
            return Xml.rows("AffiliatePayoffs", r.db.rows(sql + " ORDER BY p.id DESC", args.toArray()));
        });
        s.register("SetAffiliatePaymentAsTransferred", r -> ok(r.db.exec("UPDATE affiliate_payoffs SET transferred = 1 WHERE id = ?", r.i("paymentID"))));

        s.register("GetBrokerNotificationOption", r -> {
            Object o = r.db.one("SELECT notify_email FROM users WHERE id = ?", r.i("userID"));
            return o == null ? "FALSE" : o.toString();
        });
        s.register("UpdateBrokerNotificationOption", r -> ok(r.db.exec("UPDATE users SET notify_email = ? WHERE id = ?",
                r.i("value") == 1 ? 1 : 0, r.i("userID"))));

        s.register("GetCurrencyRates", r -> Xml.rows("CurrencyRates", r.db.rows("SELECT c.short_name AS \"Short\", CAST(c.rate AS DOUBLE) AS \"Rate\","
                + " COALESCE((SELECT a.addition FROM currency_additions a WHERE a.promoter_id = ? AND a.short_name = c.short_name), 0) AS \"Addition\""
                + " FROM currencies c WHERE c.short_name <> 'EUR' ORDER BY c.id", r.i("promoterID"))));
        s.register("EditCurrencyAdditions", r -> {
            Map<String, String> c = r.xmlRow("Currencies");
            int promoter = ids(v(r.xmlRow("User"), "PromoterID")).isEmpty() ? 0 : ids(v(r.xmlRow("User"), "PromoterID")).get(0);
            for (Map.Entry<String, String> e : c.entrySet()) {
                if (!e.getValue().trim().matches("-?\\d{1,3}")) {
                    return "FALSE";
                }
            }
            for (Map.Entry<String, String> e : c.entrySet()) {
                if (r.db.exec("UPDATE currency_additions SET addition = ? WHERE promoter_id = ? AND short_name = ?",
                        Integer.parseInt(e.getValue().trim()), promoter, e.getKey()) == 0) {
                    r.db.exec("INSERT INTO currency_additions (promoter_id, short_name, addition) VALUES (?, ?, ?)",
                            promoter, e.getKey(), Integer.parseInt(e.getValue().trim()));
                }
            }
            return c.isEmpty() ? "FALSE" : "OK";
        });
    }

    private static Object[] prepend(Object first, Object[] rest) {
        Object[] all = new Object[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    /** ID (text), Month/Year (0 = any) and BrokerID (0 = all) of a payoff search */
    private static void payoffFilter(StringBuilder sql, List<Object> args, Map<String, String> f, String id, String user, String month, String year) {
        if (v(f, "ID").matches("\\d+")) {
            sql.append(" AND ").append(id).append(" = ?");
            args.add(Integer.parseInt(v(f, "ID")));
        }
        if (v(f, "BrokerID").matches("[1-9]\\d*")) {
            sql.append(" AND ").append(user).append(" = ?");
            args.add(Integer.parseInt(v(f, "BrokerID")));
        }
        if (v(f, "Month").matches("[1-9]\\d*") && v(f, "Year").matches("[1-9]\\d*")) {
            sql.append(" AND ").append(month).append(" = ? AND ").append(year).append(" = ?");
            args.add(Integer.parseInt(v(f, "Month")));
            args.add(Integer.parseInt(v(f, "Year")));
        }
    }

    // ------------------------------------------------------------------ sale statistics

    private static String promoterFilter(Req r, List<Object> args) {
        if (r.i("promoterID") > 0) {
            args.add(r.i("promoterID"));
            return " AND s.promoter_id = ?";
        }
        return "";
    }

    private static void registerStats(StubServer s) {
        s.register("GetPerformerWithSalesByYear", r -> {
            List<Object> args = new ArrayList<>(List.of(r.i("year")));
            String where = promoterFilter(r, args);
            return Xml.rows("PerformerWithSalesByYear", r.db.rows("SELECT DISTINCT p.id AS \"PerformerID\", p.name AS \"Performer\" FROM sales s"
                    + " JOIN events e ON e.id = s.event_id JOIN performers p ON p.id = e.performer_id WHERE s.paid IS NOT NULL AND s.state <> 7"
                    + " AND YEAR(s.paid) = ?" + where + " ORDER BY p.name", args.toArray()));
        });
        s.register("GetEventsWithSalesByYearAndPerformer", r -> {
            List<Object> args = new ArrayList<>(List.of(r.i("year"), r.i("performerID")));
            String where = promoterFilter(r, args);
            return Xml.rows("EventsWithSalesByYearAndPerformer", r.db.rows("SELECT DISTINCT e.id AS \"EventID\","
                    + " p.name || ', ' || FORMATDATETIME(e.event_date, " + D + ") AS \"Event\", e.event_date FROM sales s JOIN events e ON e.id = s.event_id"
                    + " JOIN performers p ON p.id = e.performer_id WHERE s.paid IS NOT NULL AND s.state <> 7 AND YEAR(s.paid) = ?"
                    + " AND e.performer_id = ?" + where + " ORDER BY e.event_date", args.toArray()));
        });
        s.register("GetFinancialSaleStats", AdminApi::financialSaleStats);
    }

    /**
     * Sums of the paid, not cancelled sales: one row per day of the month (mode=month) or per
     * month of the year (mode=year), by pay date or concert date.
     */
    private static String financialSaleStats(Req r) throws Exception {
        int shipping = r.i("shipping"), fees = r.i("paymentFees"), hotels = r.i("hotels");
        String amount = shipping == 2 ? "s.ship_price" : fees == 2 ? "s.payment_fee" : hotels == 2 ? "s.hotel_price"
                : "s.quantity * s.price" + (shipping == 0 ? " + s.ship_price" : "") + (fees == 0 ? " + s.payment_fee" : "")
                + (hotels == 0 ? " + s.hotel_price" : "");
        String show = r.p("show", "pay");
        String date = show.startsWith("concert") ? "e.event_date" : "s.paid";
        int year = r.i("year") + ("concertNextYear".equals(show) ? 1 : 0);
        List<Object> args = new ArrayList<>(List.of(year));
        StringBuilder where = new StringBuilder(" WHERE s.paid IS NOT NULL AND s.state <> 7 AND YEAR(" + date + ") = ?");
        where.append(promoterFilter(r, args));
        boolean byDay = "month".equals(r.p("mode"));
        if (byDay) {
            where.append(" AND MONTH(").append(date).append(") = ?");
            args.add(r.i("month"));
        }
        if ("concertNextYear".equals(show) && !r.p("shippingYear", "").isEmpty()) {
            where.append(" AND YEAR(s.sent) = ?");
            args.add(r.i("year") + ("nextYear".equals(r.p("shippingYear")) ? 1 : 0));
        }
        if (("performer".equals(show) || "event".equals(show)) && r.i("performerID") > 0) {
            where.append(" AND e.performer_id = ?");
            args.add(r.i("performerID"));
        }
        if ("event".equals(show) && r.i("eventID") > 0) {
            where.append(" AND e.id = ?");
            args.add(r.i("eventID"));
        }
        String part = byDay ? "DAY_OF_MONTH(" + date + ")" : "MONTH(" + date + ")";
        Map<Integer, Double> sums = new LinkedHashMap<>();
        for (Map<String, Object> row : r.db.rows("SELECT " + part + " AS k, SUM(" + amount + ") AS v FROM sales s LEFT JOIN events e"
                + " ON e.id = s.event_id" + where + " GROUP BY " + part, args.toArray())) {
            sums.put(((Number) row.get("k")).intValue(), num(row.get("v")));
        }
        int n = byDay ? LocalDate.of(r.i("year"), Math.max(1, Math.min(12, r.i("month"))), 1).lengthOfMonth() : 12;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int k = 1; k <= n; k++) {
            rows.add(Map.of("SUM", String.format(Locale.ROOT, "%.2f", sums.getOrDefault(k, 0.0))));
        }
        return Xml.rows("FinancialSaleStats", rows);
    }

    // ------------------------------------------------------------------ users and rights

    private static String capitalize(Object type) {
        String t = type == null ? "" : type.toString();
        return t.isEmpty() ? t : Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }

    private static void registerUsers(StubServer s) {
        s.register("GetUserRights", r -> {
            StringBuilder sql = new StringBuilder("SELECT id AS \"UserID\", name AS \"UserName\", type AS \"UserType\"");
            for (String[] right : RIGHTS) {
                sql.append(", ").append(right[1]).append(" AS \"").append(right[0]).append('"');
            }
            return Xml.rows("UserRights", r.db.rows(sql + " FROM users WHERE archive = 0 ORDER BY id"));
        });
        s.register("SetUserRight", r -> {
            for (String[] right : RIGHTS) {
                if (right[0].equals(r.p("right"))) {
                    return ok(r.db.exec("UPDATE users SET " + right[1] + " = ? WHERE id = ?", r.i("value") == 1 ? 1 : 0, r.i("userID")));
                }
            }
            return "FALSE";
        });
        s.register("DeleteUser", r -> ok(r.db.exec("UPDATE users SET archive = 1 WHERE id = ?", r.i("userID"))));
        s.register("GetUserData", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT type AS \"AdminType\", company AS \"Company\", title AS \"Title\","
                    + " first_name AS \"FName\", last_name AS \"LName\", token AS \"Token\", email AS \"Email\", street AS \"Street\","
                    + " street2 AS \"Street2\", street3 AS \"Street3\", zip AS \"Zip\", city AS \"City\", region AS \"Region\","
                    + " country AS \"Country\", phone AS \"Phone\", vat_id AS \"VatID\" FROM users WHERE id = ?", r.i("userID"));
            rows.forEach(u -> u.put("AdminType", capitalize(u.get("AdminType"))));
            return Xml.rows("UserData", rows);
        });
        s.register("CreateNewUser", r -> saveUser(r, 0));
        s.register("EditUser", r -> saveUser(r, r.i("userID")));
        s.register("GetPromoterAccounts", r -> Xml.rows("PromoterAccount", r.db.rows(
                "SELECT id AS \"PromoterID\", name AS \"Promoter\" FROM promoter_accounts ORDER BY name")));
        s.register("CreateNewPromoterAccount", r -> {
            String name = r.p("promoter", "").trim();
            if (name.isEmpty() || r.db.one("SELECT id FROM promoter_accounts WHERE LOWER(name) = LOWER(?)", name) != null) {
                return "EXISTS";
            }
            Object currency = r.db.one("SELECT id FROM currencies WHERE id = ?", r.i("currencyID"));
            r.db.insert("INSERT INTO promoter_accounts (name, currency_id) VALUES (?, ?)", name, currency == null ? 1 : currency);
            return "OK";
        });
    }

    /** Creates (id 0) or edits a user from the UserAccount document; fields left as markers stay unchanged. */
    private static String saveUser(Req r, int id) throws Exception {
        Map<String, String> acc = r.xmlRow("AccountData"), a = r.xmlRow("UserAddress");
        String type = v(acc, "UserType").toLowerCase(), email = v(a, "Email"), password = v(a, "Password");
        if (!TYPES.contains(type) || (id == 0 && (!email.contains("@") || !password.matches("[0-9a-f]{32}")))
                || (id > 0 && r.db.one("SELECT id FROM users WHERE id = ?", id) == null)
                || (!email.isEmpty() && r.db.one("SELECT id FROM users WHERE LOWER(email) = LOWER(?) AND archive = 0 AND id <> ?", email, id) != null)) {
            return "FALSE";
        }
        if (id == 0) {
            id = (int) r.db.insert("INSERT INTO users (email, password, type) VALUES (?, ?, ?)", email, password, type);
            String[] rights = v(acc, "UserRights").split(",");
            for (int n = 0; n < NEW_USER_RIGHTS.length && n < rights.length; n++) {
                r.db.exec("UPDATE users SET " + NEW_USER_RIGHTS[n] + " = ? WHERE id = ?", "1".equals(rights[n].trim()) ? 1 : 0, id);
            }
            if (type.equals("superadmin")) {
                r.db.exec("UPDATE users SET r_hotel_management = 1, r_hotel_offers = 1, r_hotel_bookings = 1 WHERE id = ?", id);
            }
            if (type.equals("broker") && v(acc, "BrokerProvision").replace(",", ".").matches("\\d+(\\.\\d+)?")) {
                r.db.exec("UPDATE users SET broker_provision = ? WHERE id = ?", new BigDecimal(v(acc, "BrokerProvision").replace(",", ".")), id);
            }
            List<Map<String, Object>> account = r.db.rows("SELECT * FROM promoter_accounts WHERE id = ?", ids(v(acc, "PromoterAccount")).isEmpty()
                    ? 0 : ids(v(acc, "PromoterAccount")).get(0));
            if (type.equals("promoter") && !account.isEmpty()) {
                r.db.exec("UPDATE users SET promoter_id = ?, promoter_company = ?, currency_id = ? WHERE id = ?",
                        account.get(0).get("id"), account.get(0).get("name"), account.get(0).get("currency_id"), id);
            }
        } else {
            r.db.exec("UPDATE users SET type = ? WHERE id = ?", type, id);
            if (!email.isEmpty()) {
                r.db.exec("UPDATE users SET email = ? WHERE id = ?", email, id);
            }
            if (password.matches("[0-9a-f]{32}")) {
                r.db.exec("UPDATE users SET password = ? WHERE id = ?", password, id);
            }
        }
        String name = (v(a, "FirstName") + " " + v(a, "LastName")).trim();
        r.db.exec("UPDATE users SET name = ?, company = ?, title = ?, first_name = ?, last_name = ?, street = ?, street2 = ?, street3 = ?,"
                + " zip = ?, city = ?, region = ?, country = ?, phone = ?, mobile = ?, vat_id = ?, token = ? WHERE id = ?",
                name.isEmpty() ? email : name, v(a, "Company"), "2".equals(v(a, "Title")) ? 2 : 1, v(a, "FirstName"), v(a, "LastName"),
                v(a, "Street"), v(a, "Street2"), v(a, "Street3"), v(a, "Zip"), v(a, "City"), v(a, "Region"), v(a, "Country"),
                v(a, "Phone"), v(a, "Mobile"), v(a, "VatID"), v(a, "Token"), id);
        return "OK";
    }
}
