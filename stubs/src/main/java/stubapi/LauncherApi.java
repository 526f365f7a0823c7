/*
 * Part of the stand-in for the vendor's API server: program versions for the launcher and the
 * updaters, the support mails that the program caches in its local database (SyncDataClass),
 * e-mail templates, promoter payment methods, newsletter recipients and uploaded e-tickets.
 */
package stubapi;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class LauncherApi {

    /** Folder of the e-tickets that Upload stores by FTP, below the FTP stand-in's root. */
    static final String ETIX_DIR = "httpdocs/www/eventsite/ttb_api/temp/etix";

    /** Texts go out URL-encoded, as the program's DBClass.output decodes them. */
    static String enc(Object v) {
        return v == null ? "" : URLEncoder.encode(v.toString(), StandardCharsets.UTF_8);
    }

    /** "yyyy-MM-dd HH:mm:ss[.f]" as the program sends dates; null when not a date. */
    static LocalDateTime date(String s) {
        try {
            return LocalDateTime.parse(s.trim().substring(0, 19).replace(' ', 'T'));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static final String DATE = "'yyyy-MM-dd HH:mm:ss'";

    public static void register(StubServer s) throws Exception {
        s.register("GetCurrentVersion", r -> String.valueOf(r.db.one("SELECT version FROM versions ORDER BY id DESC LIMIT 1")));
        s.register("GetVersionDownloadFiles", r -> {
            List<String> paths = new ArrayList<>();
            for (Map<String, Object> f : r.db.rows("SELECT path FROM version_files WHERE version_id = (SELECT MAX(id) FROM versions) ORDER BY id")) {
                paths.add(f.get("path").toString());
            }
            return String.join("||", paths);
        });

        s.register("GetAllAdminNames", r -> Xml.rows("AdminNames", encoded(r.db.rows(
                "SELECT id AS \"ID\", name AS \"Name\", archive AS \"Archive\" FROM users ORDER BY id"), "Name")));
        s.register("GetEmailTemplate", r -> {
            Object html = r.db.one("SELECT html FROM email_templates WHERE type = ? ORDER BY id DESC LIMIT 1", r.p("type", ""));
            return html == null ? "" : html.toString();
        });
        s.register("GetPromoterPaymentMethods", r -> Xml.rows("PromoterPaymentMethods", r.db.rows(
                "SELECT id AS \"ID\", method AS \"Method\", fee AS \"Fee\", fee_type AS \"FeeType\" FROM promoter_payment_methods"
                + " WHERE promoter_id = ? ORDER BY id", r.i("promoterID"))));

        s.register("GetSupportInboxMails", r -> Xml.rows("SupportInbox", encoded(r.db.rows(
                "SELECT id AS \"ID\", name AS \"Name\", email AS \"Email\", sale_id AS \"SalesID\", subject AS \"Subject\", text AS \"Text\","
                + " FORMATDATETIME(created, " + DATE + ") AS \"Date\", FORMATDATETIME(last_reply, " + DATE + ") AS \"DateLastReply\","
                + " FORMATDATETIME(replied, " + DATE + ") AS \"DateReplied\", editor AS \"Editor\", archive AS \"Archive\""
                + " FROM support_inbox WHERE id > ? ORDER BY id", r.i("lastID")), "Name", "Email", "Subject", "Text")));
        s.register("GetSupportMailsUpdateData", r -> Xml.rows("SupportInboxUpdate", r.db.rows(
                "SELECT id AS \"ID\", sale_id AS \"SalesID\", FORMATDATETIME(last_reply, " + DATE + ") AS \"DateLastReply\","
                + " FORMATDATETIME(replied, " + DATE + ") AS \"DateReplied\", editor AS \"Editor\", archive AS \"Archive\""
                + " FROM support_inbox ORDER BY id")));
        s.register("GetSupportAttachements", r -> Xml.rows("SupportAttachements", encoded(r.db.rows(
                "SELECT id AS \"ID\", support_id AS \"SupportID\", name AS \"AttachementName\", file_name AS \"FileName\", archive AS \"Archive\""
                + " FROM support_attachements WHERE id > ? ORDER BY id", r.i("lastID")), "AttachementName", "FileName")));
        s.register("GetSupportReplies", r -> Xml.rows("SupportReplies", encoded(r.db.rows(
                "SELECT id AS \"ID\", support_id AS \"SupportID\", name AS \"Name\", mail AS \"Mail\", subject AS \"Subject\", text AS \"Text\","
                + " FORMATDATETIME(created, " + DATE + ") AS \"Date\" FROM support_replies WHERE id > ? ORDER BY id", r.i("lastID")),
                "Name", "Mail", "Subject", "Text")));
        s.register("GetSupportFillins", r -> Xml.rows("SupportFillins", encoded(r.db.rows(
                "SELECT id AS \"ID\", title AS \"Title\", text AS \"Text\", archive AS \"Archive\" FROM support_fillins"
                + " WHERE promoter_id = ? ORDER BY id", r.i("promoterID")), "Title", "Text")));

        s.register("UpdateSupportMails", LauncherApi::updateSupportMails);
        s.register("InsertSupportReplies", r -> {
            List<Map<String, Object>> ids = new ArrayList<>();
            for (Map<String, String> x : r.xmlRows("SupportReplyInsert")) {
                LocalDateTime sent = date(x.getOrDefault("Date", ""));
                long id = r.db.insert("INSERT INTO support_replies (support_id, name, mail, subject, text, created) VALUES (?, ?, ?, ?, ?, ?)",
                        Integer.parseInt(x.get("SupportID").trim()), x.get("Name"), x.get("Mail"), x.get("Subject"), x.get("Text"),
                        sent == null ? LocalDateTime.now() : sent);
                ids.add(idPair(x.get("ID"), id));
            }
            return Xml.rows("SupportRepliesFromServer", ids);
        });
        s.register("InsertSupportFillins", r -> {
            int promoterID = Integer.parseInt(r.xmlRow("User").getOrDefault("PromoterID", "0").trim());
            List<Map<String, Object>> ids = new ArrayList<>();
            for (Map<String, String> x : r.xmlRows("SupportFillinInsert")) {
                if (x.getOrDefault("Title", "").trim().isEmpty()) {
                    continue;
                }
                long id = r.db.insert("INSERT INTO support_fillins (promoter_id, title, text) VALUES (?, ?, ?)",
                        promoterID, x.get("Title").trim(), x.getOrDefault("Text", ""));
                ids.add(idPair(x.get("ID"), id));
            }
            return Xml.rows("SupportFillinsFromServer", ids);
        });

        s.register("GetNewsletterMailsAmount", r -> String.valueOf(r.db.one(
                "SELECT COUNT(*) FROM newsletter_mails WHERE promoter_id = ? AND id > ?", r.i("promoterID"), r.i("lastID"))));
        s.register("GetNewsletterMails", r -> {
            String[] limit = r.p("limit", "0,100").split(",");
            List<Map<String, Object>> rows = r.db.rows("SELECT id AS \"ID\", mail AS \"Mail\", archive AS \"Archive\" FROM newsletter_mails"
                    + " WHERE promoter_id = ? ORDER BY id LIMIT ? OFFSET ?", r.i("promoterID"),
                    Integer.parseInt(limit[1].trim()), Integer.parseInt(limit[0].trim()));
            return rows.isEmpty() ? "FALSE" : Xml.rows("NewsletterUsers", encoded(rows, "Mail"));
        });

        s.register("InsertETixFileName", r -> {
            String name = r.p("fileName", "");
            Path file = FtpStandIn.root().resolve(ETIX_DIR).resolve(name).normalize();
            if (name.isEmpty() || !file.getParent().equals(FtpStandIn.root().resolve(ETIX_DIR).normalize()) || !Files.isRegularFile(file)) {
                return "FALSE";
            }
            if (r.db.exec("UPDATE inventory SET etix_file = ? WHERE id = ?", name, r.i("tickID")) == 0) {
                return "FALSE";
            }
            r.server.putFile("temp/etix/" + name, Files.readAllBytes(file));
            r.db.exec("INSERT INTO logs (type, ref_id, text, user_id) VALUES ('tickets', ?, ?, 0)", r.i("tickID"), "E-Ticket hochgeladen: " + name);
            return "OK";
        });

        // the files behind the sample data: support attachments and e-tickets already stored
        for (Map<String, Object> a : s.db.rows("SELECT file_name, content FROM support_attachements")) {
            s.putFile("temp/support_attachements/" + a.get("file_name"), String.valueOf(a.get("content")).getBytes(StandardCharsets.UTF_8));
        }
        publishVersion(s);
    }

    /** Local changes of support mails (editor taken over or released, replied, archived, sale ID). */
    private static String updateSupportMails(Req r) throws Exception {
        for (Map<String, String> x : r.xmlRows("SupportInboxUpdate")) {
            int id = Integer.parseInt(x.get("ID").trim());
            r.db.exec("UPDATE support_inbox SET sale_id = ?, editor = ?, archive = ? WHERE id = ?", Integer.parseInt(x.get("SalesID").trim()),
                    Integer.parseInt(x.get("Editor").trim()), Integer.parseInt(x.get("Archive").trim()), id);
            LocalDateTime lastReply = date(x.getOrDefault("LastReply", ""));
            if (lastReply != null) {
                r.db.exec("UPDATE support_inbox SET last_reply = ? WHERE id = ?", lastReply, id);
            }
            LocalDateTime replied = date(x.getOrDefault("Replied", ""));
            if (replied != null) {
                r.db.exec("UPDATE support_inbox SET replied = ? WHERE id = ?", replied, id);
            }
        }
        return "OK";
    }

    private static List<Map<String, Object>> encoded(List<Map<String, Object>> rows, String... fields) {
        for (Map<String, Object> row : rows) {
            for (String f : fields) {
                row.put(f, enc(row.get(f)));
            }
        }
        return rows;
    }

    private static Map<String, Object> idPair(String javaID, long serverID) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("JavaID", javaID.trim());
        m.put("ServerID", serverID);
        return m;
    }

    /**
     * With -Dstubs.versiondir=DIR the files of DIR are served under version/; with -Dstubs.version=X
     * as well, they are the files of a new current version X (the launcher then updates to it).
     */
    private static void publishVersion(StubServer s) throws Exception {
        String dir = System.getProperty("stubs.versiondir");
        if (dir == null) {
            return;
        }
        Path base = new File(dir).toPath().toAbsolutePath().normalize();
        String version = System.getProperty("stubs.version");
        long versionID = version == null ? 0 : s.db.insert("INSERT INTO versions (version) VALUES (?)", version);
        try (Stream<Path> files = Files.walk(base)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                String rel = base.relativize(f).toString().replace(File.separatorChar, '/');
                s.putFile("version/" + rel, Files.readAllBytes(f));
                if (versionID > 0) {
                    s.db.exec("INSERT INTO version_files (version_id, path) VALUES (?, ?)", versionID, rel);
                }
            }
        }
    }
}
