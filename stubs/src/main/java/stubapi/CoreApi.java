/*
 * Part of the stand-in for the vendor's API server: login, the sales-table layout per user,
 * history logs and sale notes, and the counters the main window asks for.
 */
package stubapi;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CoreApi {

    static String date(Object ts) {
        return ts == null ? "" : new SimpleDateFormat("dd.MM.yyyy HH:mm").format((Timestamp) ts);
    }

    public static void register(StubServer s) {
        s.register("login", CoreApi::login);
        s.register("GetSalesTableColumnWidthsByUser", r -> salesTableConfig(r, "widths"));
        s.register("GetSalesTableColumnNamesByUser", r -> salesTableConfig(r, "names"));
        s.register("SetSalesTableConfigByUser", r -> {
            r.db.exec("DELETE FROM sales_table_config WHERE user_id = ?", r.i("userID"));
            r.db.exec("INSERT INTO sales_table_config (user_id, names, widths) VALUES (?, ?, ?)",
                    r.i("userID"), r.p("names", ""), r.p("widths", ""));
            return "OK";
        });
        s.register("GetLogs", CoreApi::logs);
        s.register("GetSaleShortDetails", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT id, quantity, customer_name FROM sales WHERE id = ?", r.i("id"));
            if (rows.isEmpty()) {
                return "";
            }
            Map<String, Object> sale = rows.get(0);
            boolean en = "english".equals(r.p("language"));
            return "<html><b>" + (en ? "Sale " : "Verkauf ") + sale.get("id") + "</b>: " + sale.get("quantity")
                    + " Tickets, " + (en ? "customer " : "Kunde ") + Xml.esc(sale.get("customer_name")) + "</html>";
        });
        s.register("GetSaleNotes", r -> {
            StringBuilder sb = new StringBuilder();
            for (Map<String, Object> n : r.db.rows("SELECT n.text, n.created, u.name FROM sale_notes n LEFT JOIN users u ON u.id = n.user_id"
                    + " WHERE n.sale_id = ? ORDER BY n.created DESC, n.id DESC", r.i("id"))) {
                sb.append("<b>").append(date(n.get("created"))).append(" - ").append(Xml.esc(n.get("name"))).append(":</b><br>")
                        .append(Xml.esc(n.get("text")).replace("\n", "<br>")).append("<br><br>");
            }
            return sb.toString();
        });
        s.register("InsertSaleNotes", r -> {
            String text = r.p("notes", "");
            if (text.isEmpty()) {
                return "FALSE";
            }
            for (String id : r.p("id", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    r.db.exec("INSERT INTO sale_notes (sale_id, text, user_id) VALUES (?, ?, ?)", Integer.parseInt(id.trim()), text, r.i("user"));
                    r.db.exec("INSERT INTO logs (type, ref_id, text, user_id) VALUES ('order', ?, ?, ?)", Integer.parseInt(id.trim()),
                            "Notiz hinzugefügt", r.i("user"));
                }
            }
            return "OK";
        });
        s.register("GetCurrencies", r -> {
            StringBuilder sb = new StringBuilder();
            for (Map<String, Object> c : r.db.rows("SELECT id, short_name FROM currencies ORDER BY id")) {
                sb.append(sb.length() > 0 ? "||" : "").append(c.get("id")).append('|').append(c.get("short_name"));
            }
            return sb.toString();
        });
        s.register("GetWebsiteVisitorsAmount", r -> String.valueOf(r.db.one(
                "SELECT COUNT(*) FROM website_visitors WHERE promoter_id = ? AND last_seen > DATEADD('MINUTE', -15, CURRENT_TIMESTAMP)",
                r.i("promoterID"))));
    }

    private static String login(Req r) throws Exception {
        List<Map<String, Object>> rows = r.db.rows("SELECT u.*, c.short_name AS currency_short FROM users u"
                + " LEFT JOIN currencies c ON c.id = u.currency_id WHERE LOWER(u.email) = LOWER(?) AND u.password = ? AND u.archive = 0",
                r.p("email", ""), r.p("password", ""));
        if (rows.isEmpty()) {
            return "FALSE";
        }
        Map<String, Object> u = rows.get(0);
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("UserID", u.get("id"));
        x.put("UserType", u.get("type"));
        String[][] rights = {{"Sales", "r_sales"}, {"EbayPurchases", "r_ebay_purchases"}, {"Tickets", "r_tickets"},
                {"TicketsInventory", "r_tickets_inventory"}, {"TicketsInventoryEdit", "r_tickets_inventory_edit"},
                {"TicketsInventoryDelete", "r_tickets_inventory_delete"}, {"Events", "r_events"}, {"Performer", "r_performer"},
                {"Cities", "r_cities"}, {"HotelManagement", "r_hotel_management"}, {"HotelOffers", "r_hotel_offers"},
                {"HotelBookings", "r_hotel_bookings"}, {"Management", "r_management"},
                {"FinancialSaleStats", "r_financial_sale_stats"}, {"Support", "r_support"}};
        for (String[] right : rights) {
            x.put(right[0], u.get(right[1]));
        }
        x.put("PromoterID", u.get("promoter_id"));
        x.put("PromoterCompany", u.get("promoter_company"));
        x.put("CurrencyID", u.get("currency_id"));
        x.put("CurrencyShort", u.get("currency_short"));
        x.put("AdminName", u.get("name"));
        x.put("BrokerPayoff", u.get("r_broker_payoff"));
        x.put("BrokerProvision", u.get("broker_provision"));
        x.put("BrokerEbayAccount", u.get("broker_ebay_account"));
        x.put("TixxerAccountID", u.get("tixxer_account_id"));
        return Xml.rows("UserData", List.of(x));
    }

    private static String salesTableConfig(Req r, String column) throws Exception {
        Object own = r.db.one("SELECT " + column + " FROM sales_table_config WHERE user_id = ?", r.i("userID"));
        if (own != null) {
            return own.toString();
        }
        Object type = r.db.one("SELECT type FROM users WHERE id = ?", r.i("userID"));
        Object def = r.db.one("SELECT " + column + " FROM sales_table_config WHERE user_id = 0 AND user_type = ?",
                "broker".equals(type) ? "broker" : "admin");
        return def == null ? "" : def.toString();
    }

    private static String logs(Req r) throws Exception {
        String miscType = r.p("miscType", "null");
        List<Map<String, Object>> rows = "null".equals(miscType)
                ? r.db.rows("SELECT l.text, l.created, u.name FROM logs l LEFT JOIN users u ON u.id = l.user_id"
                        + " WHERE l.type = ? AND l.ref_id = ? ORDER BY l.created DESC, l.id DESC", r.p("type"), r.i("id"))
                : r.db.rows("SELECT l.text, l.created, u.name FROM logs l LEFT JOIN users u ON u.id = l.user_id"
                        + " WHERE l.type = ? AND l.misc_type = ? AND l.ref_id = ? ORDER BY l.created DESC, l.id DESC",
                        r.p("type"), miscType, r.i("id"));
        if (rows.isEmpty()) {
            return "Keine Einträge vorhanden.";
        }
        StringBuilder sb = new StringBuilder("<table>");
        for (Map<String, Object> l : rows) {
            sb.append("<tr><td>").append(date(l.get("created"))).append("</td><td>").append(Xml.esc(l.get("name")))
                    .append("</td><td>").append(Xml.esc(l.get("text"))).append("</td></tr>");
        }
        return sb.append("</table>").toString();
    }
}
