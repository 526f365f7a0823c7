/*
 * Part of the stand-in for the vendor's API server: internal messages, user-action and price-change
 * logs, support statistics, customer e-mails and newsletters.
 */
package stubapi;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommunicationApi {

    static String date(Object ts, String pattern) {
        return ts == null ? "" : new SimpleDateFormat(pattern).format((Timestamp) ts);
    }

    static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    /** The comma list "1, 2,x" as the ints 1 and 2. */
    static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        for (String s : (list == null ? "" : list).split(",")) {
            try {
                out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                // not an ID
            }
        }
        return out;
    }

    /** "?, ?, ?" for n values (at least one, so an empty list matches nothing). */
    static String marks(int n) {
        return n == 0 ? "NULL" : "?" + ", ?".repeat(n - 1);
    }

    public static void register(StubServer s) {
        // messages
        s.register("GetMessagesByUser", CommunicationApi::messagesByUser);
        s.register("SetMessageRead", r -> recipientUpdate(r, "is_read = 1", "1 = 1", String.valueOf(r.i("id"))));
        s.register("SetMessageUnread", r -> recipientUpdate(r, "is_read = 0", "1 = 1", r.p("ids", "")));
        s.register("SetMessageToDo", r -> recipientUpdate(r, "folder = 'todo'", "folder = 'inbox'", r.p("ids", "")));
        s.register("SetMessageDone", r -> recipientUpdate(r, "folder = 'inbox', is_read = 1", "folder = 'todo'", r.p("ids", "")));
        s.register("SetMessageDeleted", CommunicationApi::deleteMessages);
        s.register("RestoreMessage", CommunicationApi::restoreMessages);
        s.register("SendMessage", CommunicationApi::sendMessage);
        s.register("GetMessageAuthorByMessageID", r -> str(r.db.one("SELECT author_id FROM messages WHERE id = ?", r.i("messageID"))));
        s.register("GetAdminNames", CommunicationApi::adminNames);
        // the unread important messages of a user (shown on the messages tab)
        s.register("GetImportantMessagesCount", r -> str(r.db.one("SELECT COUNT(*) FROM message_recipients mr JOIN messages m ON m.id = mr.message_id"
                + " WHERE mr.user_id = ? AND mr.is_read = 0 AND mr.folder IN ('inbox', 'todo') AND m.important = 1", r.i("userID"))));
        // logs
        s.register("GetLogActions", r -> Xml.rows("LogActions", r.db.rows("SELECT id AS \"ID\", name AS \"Action\" FROM log_actions"
                + " WHERE type = ? ORDER BY name", r.p("type", "orders"))));
        s.register("GetLogsOfUsers", CommunicationApi::logsOfUsers);
        s.register("GetTicketPriceChangeLogs", CommunicationApi::priceChangeLogs);
        s.register("GetSupportLogs", CommunicationApi::supportLogs);
        // customer e-mails
        s.register("GetSalesEmailTemplates", r -> Xml.rows("SalesEmailTemplates", r.db.rows("SELECT name AS \"Name\", type AS \"Type\""
                + " FROM sales_email_templates ORDER BY id")));
        s.register("SendCustomerEmail", CommunicationApi::sendCustomerEmail);
        // newsletters
        s.register("GetNewsletter", CommunicationApi::newsletter);
        s.register("DeleteNewsletter", r -> r.db.exec("DELETE FROM newsletters WHERE id = ? AND sent IS NULL", r.i("id")) > 0 ? "OK" : "FALSE");
        s.register("InsertNewsletter", CommunicationApi::insertNewsletter);
        s.register("GetNewsletterUserAmountByLanguage", r -> str(r.db.one("SELECT COUNT(*) FROM newsletter_mails WHERE (promoter_id = ? OR ? = 0)"
                + " AND language = ? AND archive = 0", r.i("promoterID"), r.i("promoterID"), mailLanguage(r.p("language", "")))));
        s.register("SendNewsletter", CommunicationApi::sendNewsletter);
        s.register("GetEvents", CommunicationApi::events);
        s.register("GetPerformersEditEvent", r -> byIDs(r, "performers", r.p("performerID", "")));
        s.register("GetSportsCategoriesSearch", r -> r.i("id") == 1 ? byIDs(r, "child_categories", r.p("category", ""))
                : byName(r, "child_categories", r.p("category", "")));
        s.register("GetSportsTeamsSearch", r -> r.i("id") == 1 ? byIDs(r, "teams", r.p("team", "")) : byName(r, "teams", r.p("team", "")));
    }

    // ------------------------------------------------------------------ messages

    /** The message IDs of a folder of the user; showAll widens inbox/trash to all users of the promoter. */
    private static List<Integer> folder(Req r, String type) throws Exception {
        int user = r.i("user");
        boolean all = "true".equals(r.p("showAll"));
        String who = all ? "mr.user_id IN (SELECT id FROM users WHERE promoter_id = ?)" : "mr.user_id = ?";
        int whoArg = all ? r.i("promoterID") : user;
        String sql;
        switch (type) {
            case "todo":
                sql = "SELECT m.id FROM messages m WHERE m.id IN (SELECT message_id FROM message_recipients mr WHERE mr.user_id = ? AND mr.folder = 'todo')";
                whoArg = user;
                break;
            case "sent":
                sql = "SELECT m.id FROM messages m WHERE m.author_id = ? AND m.author_folder = 'sent'";
                whoArg = user;
                break;
            case "deleted":
                sql = "SELECT m.id FROM messages m WHERE m.id IN (SELECT message_id FROM message_recipients mr WHERE " + who
                        + " AND mr.folder = 'trash') OR (m.author_id = " + user + " AND m.author_folder = 'trash')";
                break;
            default:
                sql = "SELECT m.id FROM messages m WHERE m.id IN (SELECT message_id FROM message_recipients mr WHERE " + who + " AND mr.folder = 'inbox')";
        }
        String search = r.p("search", "").trim().toLowerCase();
        List<Object> args = new ArrayList<>();
        args.add(whoArg);
        sql = "SELECT x.id FROM (" + sql + ") x JOIN messages m ON m.id = x.id LEFT JOIN users a ON a.id = m.author_id";
        if (!search.isEmpty()) {
            sql += " WHERE LOWER(m.title) LIKE ? OR LOWER(m.text) LIKE ? OR LOWER(a.name) LIKE ?";
            for (int n = 0; n < 3; n++) {
                args.add("%" + search + "%");
            }
        }
        List<Integer> out = new ArrayList<>();
        for (Map<String, Object> row : r.db.rows(sql + " ORDER BY m.created DESC, m.id DESC", args.toArray())) {
            out.add(((Number) row.get("id")).intValue());
        }
        return out;
    }

    private static String messagesByUser(Req r) throws Exception {
        int messageID = r.i("messageID");
        List<Integer> list = messageID > 0 ? new ArrayList<>() : folder(r, r.p("type", "inbox"));
        if (messageID > 0 && r.db.one("SELECT COUNT(*) FROM messages m WHERE m.id = ? AND (m.author_id = ? OR m.id IN"
                + " (SELECT message_id FROM message_recipients WHERE user_id = ?))", messageID, r.i("user"), r.i("user")).toString().equals("1")) {
            list.add(messageID);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : list) {
            Map<String, Object> m = r.db.rows("SELECT m.*, a.name AS author, a.type AS author_type FROM messages m"
                    + " LEFT JOIN users a ON a.id = m.author_id WHERE m.id = ?", id).get(0);
            List<String> names = new ArrayList<>();
            List<String> rids = new ArrayList<>();
            for (Map<String, Object> rc : r.db.rows("SELECT u.id, u.name FROM message_recipients mr JOIN users u ON u.id = mr.user_id"
                    + " WHERE mr.message_id = ? ORDER BY mr.id", id)) {
                names.add(str(rc.get("name")));
                rids.add(str(rc.get("id")));
            }
            Object read = r.db.one("SELECT is_read FROM message_recipients WHERE message_id = ? AND user_id = ?", id, r.i("user"));
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("MessageTitle", m.get("title"));
            x.put("MessageAuthor", m.get("author"));
            x.put("MessageDateCreated", date(m.get("created"), "dd.MM.yyyy, HH:mm"));
            x.put("MessageText", m.get("text"));
            x.put("MessageRecipients", String.join(", ", names));
            if (messageID > 0) {
                x.put("MessageAuthorID", m.get("author_id"));
                x.put("MessageRecipientsIDs", String.join(",", rids));
                // brokers are listed among the partners (adminNames), so their state is that list's
                x.put("MessageAuthorState", "broker".equals(m.get("author_type")) ? "partner" : str(m.get("author_type")));
            } else {
                x.put("MessageID", id);
                x.put("MessageRead", read == null ? 1 : read);
                // the subject is the sale ID(s) and opens the sale
                x.put("MessageSaleIDs", !str(m.get("sale_ids")).isEmpty() && str(m.get("sale_ids")).equals(m.get("title")) ? "true" : "false");
            }
            out.add(x);
        }
        return Xml.rows("Message", out);
    }

    private static String recipientUpdate(Req r, String set, String where, String idList) throws Exception {
        List<Integer> list = ids(idList);
        List<Object> args = new ArrayList<>(list);
        args.add(r.i("user"));
        int n = r.db.exec("UPDATE message_recipients SET " + set + " WHERE message_id IN (" + marks(list.size()) + ") AND user_id = ? AND "
                + where, args.toArray());
        return n > 0 ? "OK" : "FALSE";
    }

    private static String deleteMessages(Req r) throws Exception {
        boolean kill = "kill".equals(r.p("type"));
        String from = kill ? "trash" : null;
        String to = kill ? "killed" : "trash";
        List<Integer> list = ids(r.p("ids", ""));
        List<Object> args = new ArrayList<>(list);
        args.add(r.i("user"));
        int n = r.db.exec("UPDATE message_recipients SET folder = '" + to + "' WHERE message_id IN (" + marks(list.size()) + ") AND user_id = ?"
                + (kill ? " AND folder = 'trash'" : " AND folder IN ('inbox', 'todo')"), args.toArray());
        n += r.db.exec("UPDATE messages SET author_folder = '" + to + "' WHERE id IN (" + marks(list.size()) + ") AND author_id = ?"
                + " AND author_folder = '" + (from == null ? "sent" : from) + "'", args.toArray());
        return n > 0 ? "OK" : "FALSE";
    }

    private static String restoreMessages(Req r) throws Exception {
        List<Integer> list = ids(r.p("ids", ""));
        List<Object> args = new ArrayList<>(list);
        args.add(r.i("user"));
        int n = r.db.exec("UPDATE message_recipients SET folder = 'inbox' WHERE message_id IN (" + marks(list.size()) + ") AND user_id = ?"
                + " AND folder = 'trash'", args.toArray());
        n += r.db.exec("UPDATE messages SET author_folder = 'sent' WHERE id IN (" + marks(list.size()) + ") AND author_id = ?"
                + " AND author_folder = 'trash'", args.toArray());
        return n > 0 ? "OK" : "FALSE";
    }

    private static String sendMessage(Req r) throws Exception {
        Map<String, String> m = r.xmlRow("Message");
        int sender = Integer.parseInt(m.getOrDefault("Sender", "0").trim());
        String title = m.getOrDefault("Title", "").trim();
        String saleIDs = m.getOrDefault("SaleIDs", "").trim();
        Set<Integer> recipients = new LinkedHashSet<>(ids(m.get("Recipients")));
        if (sender == 0 || recipients.isEmpty() || (title.isEmpty() && saleIDs.isEmpty())) {
            return "FALSE";
        }
        long id = r.db.insert("INSERT INTO messages (author_id, title, text, sale_ids, author_folder) VALUES (?, ?, ?, ?, 'sent')",
                sender, title.isEmpty() ? saleIDs : title, m.getOrDefault("Message", ""), saleIDs);
        for (int u : recipients) {
            r.db.exec("INSERT INTO message_recipients (message_id, user_id) VALUES (?, ?)", id, u);
        }
        return "OK";
    }

    /** type=partner: partners and brokers; else the admins of the promoter, all for promoterID 0 (support=on: the support admins). */
    private static String adminNames(Req r) throws Exception {
        List<Map<String, Object>> users;
        if ("partner".equals(r.p("type"))) {
            users = r.db.rows("SELECT id, name FROM users WHERE type IN ('partner', 'broker') AND archive = 0 ORDER BY name");
        } else if ("on".equals(r.p("support"))) {
            users = r.db.rows("SELECT id, name FROM users WHERE archive = 0 AND (r_support = 1 OR id = ?) AND id <> ? ORDER BY name",
                    r.i("replyBroker"), r.i("currentUser"));
        } else {
            users = r.db.rows("SELECT id, name FROM users WHERE COALESCE(type, '') NOT IN ('broker', 'partner') AND archive = 0"
                    + " AND (promoter_id = ? OR ? = 0) AND id <> ? ORDER BY name", r.i("promoterID"), r.i("promoterID"), r.i("currentUser"));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users) {
            Map<String, Object> x = new LinkedHashMap<>();
            String name = str(u.get("name"));
            x.put("UserName", "1".equals(r.p("onlyForeNames")) ? name.split(" ")[0] : name);
            x.put("UserID", u.get("id"));
            out.add(x);
        }
        return Xml.rows("Admins", out);
    }

    // ------------------------------------------------------------------ logs

    /** The SQL condition and its arguments for DateSearchType at/from/to/fromTo on a column. */
    private static String dateCondition(String column, String type, String date, String dateTo, List<Object> args) {
        if (date.isEmpty()) {
            return "";
        }
        switch (type) {
            case "from":
                args.add(date);
                return " AND CAST(" + column + " AS DATE) >= CAST(? AS DATE)";
            case "to":
                args.add(date);
                return " AND CAST(" + column + " AS DATE) <= CAST(? AS DATE)";
            case "fromTo":
                args.add(date);
                args.add(dateTo.isEmpty() ? date : dateTo);
                return " AND CAST(" + column + " AS DATE) BETWEEN CAST(? AS DATE) AND CAST(? AS DATE)";
            default:
                args.add(date);
                return " AND CAST(" + column + " AS DATE) = CAST(? AS DATE)";
        }
    }

    private static String logsOfUsers(Req r) throws Exception {
        Map<String, String> q = r.xmlRow("Logs");
        List<Object> args = new ArrayList<>();
        String sql = "SELECT l.*, u.name FROM logs l LEFT JOIN users u ON u.id = l.user_id WHERE 1 = 1";
        int admin = Integer.parseInt(q.getOrDefault("Admin", "0").trim());
        if (admin > 0) {
            sql += " AND l.user_id = ?";
            args.add(admin);
        }
        int action = Integer.parseInt(q.getOrDefault("ActionOrders", "0").trim());
        if (action > 0) {
            sql += " AND l.type = 'order' AND l.text = (SELECT name FROM log_actions WHERE id = ?)";
            args.add(action);
        }
        sql += dateCondition("l.created", q.getOrDefault("DateSearchType", "at"), q.getOrDefault("Date", "").trim(),
                q.getOrDefault("DateTo", "").trim(), args);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : r.db.rows(sql + " ORDER BY l.created DESC, l.id DESC", args.toArray())) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("Admin", l.get("name"));
            x.put("Date", date(l.get("created"), "dd.MM.yyyy HH:mm"));
            x.put("Type", "order".equals(l.get("type")) ? "Bestellung" : "Sonstiges" + (l.get("misc_type") == null ? "" : " (" + l.get("misc_type") + ")"));
            x.put("ID", l.get("ref_id"));
            x.put("Action", l.get("text"));
            out.add(x);
        }
        return Xml.rows("LogsOfUsers", out);
    }

    private static String priceChangeLogs(Req r) throws Exception {
        Map<String, String> q = r.xmlRow("Search");
        List<Object> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT pl.*, p.name AS performer, c.name AS city, v.name AS venue, e.event_date, t.category, t.block,"
                + " u.name AS admin FROM price_change_logs pl JOIN tickets t ON t.id = pl.ticket_id JOIN events e ON e.id = t.event_id"
                + " LEFT JOIN performers p ON p.id = e.performer_id LEFT JOIN venues v ON v.id = e.venue_id LEFT JOIN cities c ON c.id = v.city_id"
                + " LEFT JOIN users u ON u.id = pl.user_id WHERE 1 = 1");
        String[][] likes = {{"Performer", "p.name"}, {"City", "c.name"}, {"Category", "t.category"}};
        for (String[] l : likes) {
            String v = q.getOrDefault(l[0], "").replaceAll("%%%[A-Za-z]*%%%", "").trim();
            if (!v.isEmpty()) {
                sql.append(" AND LOWER(").append(l[1]).append(") LIKE ?");
                args.add("%" + v.toLowerCase() + "%");
            }
        }
        List<Integer> ticket = ids(q.get("TicketID"));
        if (!ticket.isEmpty()) {
            sql.append(" AND t.id = ?");
            args.add(ticket.get(0));
        }
        List<Integer> country = ids(q.get("EventCountryID"));
        if (!country.isEmpty() && country.get(0) > 0) {
            sql.append(" AND c.country_id = ?");
            args.add(country.get(0));
        }
        sql.append(dateCondition("pl.created", q.getOrDefault("DateSearchType", "at"), q.getOrDefault("Date", "").trim(),
                q.getOrDefault("DateTo", "").trim(), args));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : r.db.rows(sql + " ORDER BY pl.created DESC, pl.id DESC", args.toArray())) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("Performer", l.get("performer"));
            x.put("City", l.get("city"));
            x.put("Venue", l.get("venue"));
            x.put("EventDate", date(l.get("event_date"), "dd.MM.yyyy HH:mm"));
            x.put("Category", l.get("category"));
            x.put("Block", l.get("block"));
            x.put("Logs", "Preis " + l.get("old_price") + " -> " + l.get("new_price"));
            x.put("LogDate", date(l.get("created"), "dd.MM.yyyy HH:mm"));
            x.put("Admin", l.get("admin"));
            x.put("TicketID", l.get("ticket_id"));
            x.put("Tendency", ((java.math.BigDecimal) l.get("new_price")).compareTo((java.math.BigDecimal) l.get("old_price")) > 0 ? "increase" : "decrease");
            out.add(x);
        }
        return Xml.rows("TicketPriceChangeLogs", out);
    }

    /** Per admin: replies written and mails set to done (archived by their editor) in the period, with the totals. */
    private static String supportLogs(Req r) throws Exception {
        String from = r.p("dateFrom", "");
        String to = r.p("dateTo", "");
        String range = " BETWEEN CAST(? AS DATE) AND CAST(? AS DATE)";
        Object a = from.isEmpty() ? "0001-01-01" : from;
        Object b = to.isEmpty() ? "9999-12-31" : to;
        Object in = r.db.one("SELECT COUNT(*) FROM support_inbox WHERE CAST(created AS DATE)" + range, a, b);
        Object outTotal = r.db.one("SELECT COUNT(*) FROM support_replies WHERE CAST(created AS DATE)" + range, a, b);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : r.db.rows("SELECT u.id, u.name,"
                + " (SELECT COUNT(*) FROM support_replies sr WHERE sr.name = u.name AND CAST(sr.created AS DATE)" + range + ") AS answered,"
                + " (SELECT COUNT(*) FROM support_inbox si WHERE si.editor = u.id AND si.archive = 1 AND CAST(si.last_reply AS DATE)" + range + ") AS done"
                + " FROM users u WHERE u.r_support = 1 AND u.archive = 0 ORDER BY u.name", a, b, a, b)) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("In", in);
            x.put("Out", outTotal);
            x.put("Admin", u.get("name"));
            x.put("Answered", u.get("answered"));
            x.put("Done", u.get("done"));
            out.add(x);
        }
        return Xml.rows("SupportLogs", out);
    }

    // ------------------------------------------------------------------ customer e-mails

    private static String sendCustomerEmail(Req r) throws Exception {
        List<Integer> sales = ids(r.p("ids", ""));
        String text = r.p("email", "");
        if (sales.isEmpty() || text.trim().isEmpty() || r.p("address", "").trim().isEmpty()) {
            return "FALSE";
        }
        int sms = r.i("sendOnlyPerSMS") == 1 ? 2 : r.i("sendPerSMS");
        for (int sale : sales) {
            String name = str(r.db.one("SELECT customer_name FROM sales WHERE id = ?", sale));
            String personal = text.replace("##USER_NAME##", name);
            r.db.exec("INSERT INTO customer_emails (sale_id, sender, subject, text, mail_type, sms, saved, user_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    sale, r.p("address"), r.p("subject", ""), personal, r.p("mailType", ""), sms, r.i("saveEmail"), r.i("admin"));
            if (r.i("saveNotes") == 1) {
                r.db.exec("INSERT INTO sale_notes (sale_id, text, user_id) VALUES (?, ?, ?)", sale,
                        (sms == 2 ? "SMS: " : "Email: " + r.p("subject", "") + "\n") + personal, r.i("admin"));
            }
        }
        return "OK";
    }

    // ------------------------------------------------------------------ newsletters

    private static final String[][] LANGUAGES = {{"deutsch", "german"}, {"englisch", "english"}, {"französisch", "french"},
        {"italienisch", "italian"}, {"spanisch", "spanish"}};

    static String mailLanguage(String language) {
        for (String[] l : LANGUAGES) {
            if (l[0].equals(language.trim())) {
                return l[1];
            }
        }
        return language.trim();
    }

    private static String newsletter(Req r) throws Exception {
        if (r.p("id") != null) {
            return Xml.rows("Newsletter", r.db.rows("SELECT title AS \"Title\", text AS \"Text\", language AS \"Language\","
                    + " top_events AS \"TopEvents\", performer AS \"Performer\", sports_cats AS \"SportsCats\", teams AS \"Teams\", abo AS \"Abo\""
                    + " FROM newsletters WHERE id = ?", r.i("id")));
        }
        boolean archive = r.i("archive") == 1;
        List<Map<String, Object>> out = new ArrayList<>();
        // promoterID 0 (a house admin) sees the newsletters of all promoters
        for (Map<String, Object> n : r.db.rows("SELECT * FROM newsletters WHERE (promoter_id = ? OR ? = 0) AND sent IS " + (archive ? "NOT NULL" : "NULL")
                + " ORDER BY " + (archive ? "sent" : "created") + " DESC, id DESC", r.i("promoterID"), r.i("promoterID"))) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("Title", n.get("title"));
            x.put("Language", n.get("language"));
            x.put("DateCreated", date(n.get("created"), "dd.MM.yyyy"));
            if (archive) {
                x.put("DateSent", date(n.get("sent"), "dd.MM.yyyy"));
            }
            x.put("ID", n.get("id"));
            out.add(x);
        }
        return Xml.rows("Newsletter", out);
    }

    private static String insertNewsletter(Req r) throws Exception {
        Map<String, String> n = r.xmlRow("Newsletter");
        String title = n.getOrDefault("Title", "").trim();
        String language = n.getOrDefault("Language", "").trim();
        if (title.isEmpty() || language.isEmpty()) {
            return "FALSE";
        }
        Object[] values = {title, n.getOrDefault("Text", ""), language, n.getOrDefault("TopEvents", ""), n.getOrDefault("Performer", ""),
            n.getOrDefault("SportsCats", ""), n.getOrDefault("Teams", ""), ids(n.get("Abo")).isEmpty() ? 0 : ids(n.get("Abo")).get(0)};
        int id = ids(n.get("ID")).isEmpty() ? 0 : ids(n.get("ID")).get(0);
        if (id > 0) {
            Object[] args = java.util.Arrays.copyOf(values, values.length + 1);
            args[values.length] = id;
            return r.db.exec("UPDATE newsletters SET title = ?, text = ?, language = ?, top_events = ?, performer = ?, sports_cats = ?,"
                    + " teams = ?, abo = ? WHERE id = ? AND sent IS NULL", args) > 0 ? "OK" : "FALSE";
        }
        // a new newsletter belongs to the promoter of its author's session; the program sends none, so the house's (1)
        Object[] args = java.util.Arrays.copyOf(values, values.length + 1);
        args[values.length] = r.i("promoterID") > 0 ? r.i("promoterID") : 1;
        r.db.insert("INSERT INTO newsletters (title, text, language, top_events, performer, sports_cats, teams, abo, promoter_id)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", args);
        return "OK";
    }

    private static String sendNewsletter(Req r) throws Exception {
        List<Map<String, Object>> n = r.db.rows("SELECT * FROM newsletters WHERE id = ? AND sent IS NULL", r.i("id"));
        if (n.isEmpty()) {
            return "FALSE";
        }
        Object count = r.db.one("SELECT COUNT(*) FROM newsletter_mails WHERE promoter_id = ? AND language = ? AND archive = 0",
                n.get(0).get("promoter_id"), mailLanguage(str(n.get(0).get("language"))));
        r.db.exec("UPDATE newsletters SET sent = CURRENT_TIMESTAMP, recipients = ? WHERE id = ?", count, r.i("id"));
        return "OK";
    }

    /** Events by the EventIDs of the search (hasIDs=1) or by performer, city and venue. */
    private static String events(Req r) throws Exception {
        Map<String, String> q = r.xmlRow("EventSearch");
        StringBuilder sql = new StringBuilder("SELECT e.id AS \"EventID\", p.name || ', ' || COALESCE(c.name, '') || ', '"
                + " || COALESCE(FORMATDATETIME(e.event_date, 'dd.MM.yyyy HH:mm'), '') AS \"EventDescription\", e.venue_map_id AS \"VenueMapID\" FROM events e"
                + " LEFT JOIN performers p ON p.id = e.performer_id LEFT JOIN venues v ON v.id = e.venue_id LEFT JOIN cities c ON c.id = v.city_id"
                + " WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        List<Integer> eventIDs = ids(q.get("EventIDs"));
        if ("1".equals(r.p("hasIDs")) || !eventIDs.isEmpty()) {
            sql.append(" AND e.id IN (").append(marks(eventIDs.size())).append(")");
            args.addAll(eventIDs);
        } else {
            String[][] likes = {{"Performer", "p.name"}, {"City", "c.name"}, {"Venue", "v.name"}, {"Event", "p.name"}};
            for (String[] l : likes) {
                String v = q.getOrDefault(l[0], "").replaceAll("%%%[A-Za-z]*%%%", "").trim();
                if (!v.isEmpty()) {
                    sql.append(" AND LOWER(").append(l[1]).append(") LIKE ?");
                    args.add("%" + v.toLowerCase() + "%");
                }
            }
        }
        return Xml.rows("Event", r.db.rows(sql + " ORDER BY e.event_date", args.toArray()));
    }

    private static String byIDs(Req r, String table, String idList) throws Exception {
        List<Integer> list = ids(idList);
        return Xml.rows("Performer", r.db.rows("SELECT id AS \"PerformerID\", name AS \"PerformerDescription\" FROM " + table
                + " WHERE id IN (" + marks(list.size()) + ") ORDER BY name", list.toArray()));
    }

    private static String byName(Req r, String table, String name) throws Exception {
        return Xml.rows("Performer", r.db.rows("SELECT id AS \"PerformerID\", name AS \"PerformerDescription\" FROM " + table
                + " WHERE LOWER(name) LIKE ? ORDER BY name LIMIT 50", "%" + name.trim().toLowerCase() + "%"));
    }
}
