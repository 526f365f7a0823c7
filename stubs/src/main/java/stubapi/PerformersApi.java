/*
 * Part of the stand-in for the vendor's API server: performers, categories' teams, cities, venues,
 * venue plans and their sections, homeboxes, reviews and the website language files.
 */
package stubapi;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

public class PerformersApi {

    /** City name columns in the order of CitiesUpdate/CitiesCreate (Ger, Eng, Fr, Dutch, Czech, It, Esp, …). */
    private static final String[] CITY_COLS = {"name", "name_eng", "name_fr", "name_nl", "name_cz", "name_it", "name_esp",
        "name_port", "name_pol", "name_tur", "name_rus", "name_ar"};
    private static final String[] CITY_UPDATE = {"CityGer", "CityEng", "CityFr", "CityDutch", "CityCzech", "CityIt", "CityEsp",
        "CityPort", "CityPol", "CityTur", "CityRus", "CityAr"};
    /** Languages of performer texts, in the order of the PerformerTexts reply suffixes. */
    private static final String[] LANGS = {"german", "english", "french", "dutch", "italian", "czech", "spanish", "portuguese",
        "polish", "turkish", "russian", "arabic"};
    private static final String[] TEXT_SUFFIX = {"Ger", "Eng", "Fr", "Nl", "It", "Cz", "Esp", "Port", "Pol", "Tur", "Rus", "Ar"};
    private static final String[] CREATE_SUFFIX = {"Ger", "Eng", "Fr", "Dutch", "It", "Czech", "Esp", "Port", "Pol", "Tur", "Rus", "Ar"};
    private static final String[] DEFAULT_SUFFIX = {"Ger", "Eng", "Fr", "Dutch", "It", "Czech", "Esp", "Port", "Pl", "Tur", "Rus", "Ar"};
    private static final String[] TEAM_TEXT_COLS = {"text_ger", "text_eng", "text_fr", "text_it", "text_es", "text_nl", "text_cz",
        "text_port", "text_pl", "text_tur", "text_rus", "text_ar"};
    private static final String[] TEAM_TEXT_XML = {"TextGer", "TextEng", "TextFr", "TextIt", "TextEsp", "TextDutch", "TextCzech",
        "TextPort", "TextPol", "TextTur", "TextRus", "TextAr"};

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    static String s(Map<String, String> m, String k) {
        String v = m.get(k);
        return v == null ? "" : v.trim();
    }

    static int n(Map<String, String> m, String k) {
        try {
            return Integer.parseInt(s(m, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A history entry as History reads it: type "misc", the misc type, the acting user (userID= or the xml= User block). */
    static void log(Req r, String miscType, int refID, String text) throws Exception {
        int user = r.i("userID") != 0 ? r.i("userID") : n(r.xmlRow("User"), "UserID");
        r.db.exec("INSERT INTO logs (type, misc_type, ref_id, text, user_id) VALUES ('misc', ?, ?, ?, ?)", miscType, refID, text, user);
    }

    /** A small placeholder PNG for the pictures the program loads from the image URLs. */
    static byte[] png(int w, int h) {
        try {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    img.setRGB(x, y, (x / 10 + y / 10) % 2 == 0 ? 0xD0D0D0 : 0xF0F0F0);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static void register(StubServer s) throws Exception {
        // pictures of the seeded plans and performers (file names as the program builds the URLs)
        byte[] plan = png(330, 283);
        for (Map<String, Object> m : s.db.rows("SELECT name FROM venue_maps")) {
            s.putFile("images/venuemaps/" + m.get("name"), plan);
            s.putFile("images_old/hallenplaene/" + m.get("name"), plan);
        }
        s.putFile("images/venuemaps/default_hallenplan.gif", plan);
        s.putFile("images_old/hallenplaene/default_hallenplan.gif", plan);
        byte[] perf = png(200, 140);
        List<Map<String, Object>> companies = s.db.rows("SELECT DISTINCT promoter_company FROM users WHERE promoter_company <> ''");
        for (Map<String, Object> m : s.db.rows("SELECT image FROM performers WHERE image <> ''")) {
            s.putFile("images_old/bandfotos/" + m.get("image"), perf);
            // the hover preview of the performers table: the medium picture of the promoter's folder
            String medium = m.get("image").toString().split("\\.")[0] + "_m.jpg";
            s.putFile("images/promoter/Ticketbande/performers/" + medium, perf);
            for (Map<String, Object> c : companies) {
                s.putFile("images/promoter/" + c.get("promoter_company") + "/performers/" + medium, perf);
            }
        }

        registerCities(s);
        registerVenueMaps(s);
        registerPerformers(s);
        registerTeams(s);
        registerMisc(s);
    }

    // ------------------------------------------------------------------ cities and venues

    private static void registerCities(StubServer s) {
        s.register("GetCityList", r -> {
            Map<String, String> q = r.xmlRow("CitySearch");
            String city = "%" + s(q, "City").toLowerCase() + "%";
            int country = n(q, "Country");
            List<Map<String, Object>> rows = r.db.rows("SELECT c.*, co.name AS country,"
                    + " (SELECT COUNT(*) FROM venues v WHERE v.city_id = c.id) AS nv,"
                    + " (SELECT COUNT(*) FROM venue_maps m JOIN venues v ON v.id = m.venue_id WHERE v.city_id = c.id) AS np,"
                    + " (SELECT COUNT(*) FROM venue_maps m JOIN venues v ON v.id = m.venue_id WHERE v.city_id = c.id"
                    + "   AND EXISTS (SELECT 1 FROM venue_map_blocks b WHERE b.venue_map_id = m.id)) AS nb"
                    + " FROM cities c LEFT JOIN countries co ON co.id = c.country_id"
                    + " WHERE LOWER(c.name) LIKE ? AND (? = 0 OR c.country_id = ?) ORDER BY c.name", city, country, country);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : rows) {
                out.add(row("CityID", c.get("id"), "CityDescription", c.get("name"), "CountryDescription", c.get("country"),
                        "NumVenues", c.get("nv"), "CityDescriptionEng", c.get("name_eng"), "CityDescriptionFr", c.get("name_fr"),
                        "CityDescriptionNl", c.get("name_nl"), "CityDescriptionIt", c.get("name_it"), "CityDescriptionCz", c.get("name_cz"),
                        "CityDescriptionEsp", c.get("name_esp"), "CityDescriptionPort", c.get("name_port"),
                        "CityDescriptionPol", c.get("name_pol"), "CityDescriptionTur", c.get("name_tur"),
                        "CityDescriptionRus", c.get("name_rus"), "CityDescriptionAr", c.get("name_ar"),
                        "NumPlans", c.get("np"), "NumPlanBlocks", c.get("nb"), "PromoterID", c.get("promoter_id")));
            }
            return Xml.rows("Cities", out);
        });
        s.register("UpdateCities", r -> {
            for (Map<String, String> u : r.xmlRows("CitiesUpdate")) {
                int id = n(u, "CityID");
                for (int i = 0; i < CITY_UPDATE.length; i++) {
                    String v = s(u, CITY_UPDATE[i]);
                    int semi = v.indexOf(';');
                    if (!v.equals("null") && semi >= 0) {
                        r.db.exec("UPDATE cities SET " + CITY_COLS[i] + " = ? WHERE id = ?", v.substring(semi + 1).trim(), id);
                        log(r, "cities", id, CITY_UPDATE[i] + ": " + v.substring(0, semi) + " -> " + v.substring(semi + 1));
                    }
                }
            }
            return "OK";
        });
        s.register("CreateCity", r -> {
            Map<String, String> c = r.xmlRow("CitiesCreate");
            String name = s(c, "CityGer");
            if (name.isEmpty() || n(c, "CountryID") == 0) {
                return "FALSE";
            }
            Object exists = r.db.one("SELECT name FROM cities WHERE LOWER(name) = LOWER(?) AND country_id = ?", name, n(c, "CountryID"));
            if (exists != null) {
                return exists.toString();
            }
            String[] keys = {"CityGer", "CityEng", "CityFr", "CityDutch", "CityCzech", "CityIt", "CityEsp", "CityPort", "CityPol",
                "CityTur", "CityRus", "CityAr"};
            Object[] args = new Object[14];
            for (int i = 0; i < 12; i++) {
                args[i] = s(c, keys[i]);
            }
            args[12] = n(c, "CountryID");
            args[13] = r.i("promoterID") != 0 ? r.i("promoterID") : promoterOfXml(r);
            long id = r.db.insert("INSERT INTO cities (" + String.join(", ", CITY_COLS) + ", country_id, promoter_id)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args);
            log(r, "cities", (int) id, "Stadt angelegt: " + name);
            return "OK";
        });
        s.register("EditCountryOfCity", r -> {
            Map<String, String> c = r.xmlRow("EditCityOfCountry");
            int n = r.db.exec("UPDATE cities SET country_id = ? WHERE id = ?", n(c, "CountryID"), n(c, "CityID"));
            log(r, "cities", n(c, "CityID"), "Land: " + s(c, "CountryOld") + " -> " + s(c, "CountryNew"));
            return n == 1 ? "OK" : "FALSE";
        });
        s.register("DeleteCity", r -> {
            if (r.db.one("SELECT COUNT(*) FROM venues WHERE city_id = ?", r.i("id")).toString().equals("0")) {
                return r.db.exec("DELETE FROM cities WHERE id = ?", r.i("id")) == 1 ? "OK" : "FALSE";
            }
            return "Stadt hat noch Venues";
        });
        s.register("GetCities", r -> Xml.rows("City", r.db.rows("SELECT id AS \"CityID\", name AS \"CityDescription\" FROM cities ORDER BY name")));
        s.register("GetVenues", r -> Xml.rows("Venue", r.db.rows(
                "SELECT id AS \"VenueID\", name AS \"VenueDescription\" FROM venues WHERE city_id = ? ORDER BY name", r.i("cityID"))));
        s.register("GetVenueMaps", r -> Xml.rows("VenueMap", r.db.rows("SELECT id AS \"VenueMapID\", name AS \"VenueMap\","
                + " interactive_id AS \"InteractiveID\" FROM venue_maps WHERE venue_id = ? ORDER BY name", r.i("venueID"))));
        s.register("GetVenuesByCity", r -> Xml.rows("Venues", r.db.rows("SELECT v.id AS \"VenueID\", v.name AS \"VenueDescription\","
                + " (SELECT COUNT(*) FROM venue_maps m WHERE m.venue_id = v.id) AS \"NumPlans\", v.promoter_id AS \"PromoterID\""
                + " FROM venues v WHERE v.city_id = ? ORDER BY v.name", r.i("cityID"))));
        s.register("GetVenueData", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT name AS \"VenueDescription\", street AS \"VenueStreet\", zip AS \"VenueZip\","
                    + " phone AS \"VenuePhone\", (SELECT COUNT(*) FROM seller_links l WHERE l.type = 'venue' AND l.ref_id = v.id) AS \"LinksAmount\""
                    + " FROM venues v WHERE id = ?", r.i("id"));
            if (rows.isEmpty()) {
                rows.add(row("VenueDescription", "", "VenueStreet", "", "VenueZip", "", "VenuePhone", "", "LinksAmount", 0));
            }
            return Xml.rows("VenueData", rows);
        });
        s.register("EditVenue", r -> {
            Map<String, String> v = r.xmlRow("EditVenue");
            String name = s(v, "VenueDescription");
            int cityID = n(v, "CityID");
            int venueID = n(v, "VenueID");
            Object clash = r.db.one("SELECT name FROM venues WHERE LOWER(name) = LOWER(?) AND city_id = ? AND id <> ?", name, cityID, venueID);
            if (name.isEmpty() || clash != null) {
                return clash == null ? "FALSE" : clash.toString();
            }
            if ("new".equals(r.p("type"))) {
                venueID = (int) r.db.insert("INSERT INTO venues (name, city_id, street, zip, phone, promoter_id) VALUES (?, ?, ?, ?, ?, ?)",
                        name, cityID, s(v, "VenueStreet"), s(v, "VenueZip"), s(v, "VenuePhone"), promoterOfXml(r));
                log(r, "venues", venueID, "Venue angelegt: " + name);
            } else {
                r.db.exec("UPDATE venues SET name = ?, street = ?, zip = ?, phone = ? WHERE id = ?",
                        name, s(v, "VenueStreet"), s(v, "VenueZip"), s(v, "VenuePhone"), venueID);
                log(r, "venues", venueID, s(v, "VenueDescriptionOld").isEmpty() ? "Venue bearbeitet" : "Name: " + s(v, "VenueDescriptionOld") + " -> " + name);
            }
            List<String> links = sellerLinks(r);
            if (!links.isEmpty()) {
                // an empty list is what an edit sends when the link dialog was not opened: links stay
                r.db.exec("DELETE FROM seller_links WHERE type = 'venue' AND ref_id = ?", venueID);
                for (String l : links) {
                    r.db.exec("INSERT INTO seller_links (type, ref_id, link) VALUES ('venue', ?, ?)", venueID, l);
                }
            }
            return "OK";
        });
        s.register("DeleteVenue", r -> {
            if (!r.db.one("SELECT COUNT(*) FROM venue_maps WHERE venue_id = ?", r.i("id")).toString().equals("0")) {
                return "Venue hat noch Saalpläne";
            }
            return r.db.exec("DELETE FROM venues WHERE id = ?", r.i("id")) == 1 ? "OK" : "FALSE";
        });
    }

    /** The texts of the SellerLink elements of the xml= document (as CreateEvents reads them). */
    private static List<String> sellerLinks(Req r) {
        List<String> links = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<SellerLink>(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</SellerLink>", java.util.regex.Pattern.DOTALL)
                .matcher(r.p("xml", ""));
        while (m.find()) {
            links.add(m.group(1).trim());
        }
        return links;
    }

    /** The PromoterID of the User block of the xml= document. */
    static int promoterOfXml(Req r) throws Exception {
        return n(r.xmlRow("User"), "PromoterID");
    }

    // ------------------------------------------------------------------ venue plans and sections

    private static String catName(Req r, String type, int catID) throws Exception {
        Object name = "ticket".equals(type) ? r.db.one("SELECT category FROM tickets WHERE id = ?", catID)
                : r.db.one("SELECT name FROM default_categories WHERE id = ?", catID);
        return name == null ? "Kategorie " + catID : name.toString();
    }

    /** Assignments matching type and the plan/event/ticket the dialog works on. */
    private static List<Map<String, Object>> assignments(Req r, String type) throws Exception {
        String sql = "SELECT * FROM venue_map_assignments WHERE type = ? AND venue_map_id = ? AND promoter_id = ?";
        if ("event".equals(type)) {
            return r.db.rows(sql + " AND event_id = ?", type, r.i("venueMapID"), r.i("promoterID"), r.i("eventID"));
        }
        if ("ticket".equals(type)) {
            return r.db.rows(sql + " AND ticket_id = ?", type, r.i("venueMapID"), r.i("promoterID"), r.i("ticketID"));
        }
        return r.db.rows(sql, type, r.i("venueMapID"), r.i("promoterID"));
    }

    private static void registerVenueMaps(StubServer s) {
        s.register("GetVenueMapsByVenue", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : r.db.rows("SELECT * FROM venue_maps WHERE venue_id = ? ORDER BY id", r.i("venueID"))) {
                out.add(row("VenueMapID", m.get("id"), "VenueMap", m.get("name"), "VenueMapDefaultCatID", m.get("default_cat_ids"),
                        "VenueMapBlocksID", m.get("block_set_id"), "VenueMapInterActiveID", m.get("interactive_id"),
                        "VenueMapHasAssignedSections", r.db.one("SELECT COUNT(*) FROM venue_map_assignments WHERE venue_map_id = ?"
                                + " AND type = 'venueMap'", m.get("id"))));
            }
            return Xml.rows("VenueMapsByVenue", out);
        });
        s.register("GetVenueMapIDByEventID", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT m.id, m.name FROM events e JOIN venue_maps m ON m.id = e.venue_map_id WHERE e.id = ?", r.i("eventID"));
            if (r.p("getName") != null) {
                return rows.isEmpty() ? "" : rows.get(0).get("name").toString();
            }
            return rows.isEmpty() ? "0" : rows.get(0).get("id").toString();
        });
        s.register("GetIAVenueMapID", r -> {
            Object id = r.p("venueMap") != null ? r.db.one("SELECT interactive_id FROM venue_maps WHERE name = ?", r.p("venueMap"))
                    : r.db.one("SELECT interactive_id FROM venue_maps WHERE id = ?", r.i("venueMapID"));
            return id == null ? "0" : id.toString();
        });
        s.register("GetBlocksByVenueMapID", r -> {
            int mapID = "event".equals(r.p("mode")) ? ((Number) orZero(r.db.one("SELECT venue_map_id FROM events WHERE id = ?", r.i("id")))).intValue() : r.i("id");
            List<Map<String, Object>> rows = r.db.rows("SELECT id AS \"VenueMapBlockID\", name AS \"VenueMapBlock\" FROM venue_map_blocks"
                    + " WHERE venue_map_id = ? ORDER BY name", mapID);
            return rows.isEmpty() ? "FALSE" : Xml.rows("VenueMapBlocks", rows);
        });
        s.register("GetTicketDefaultCategories", r -> {
            String cols = "SELECT id AS \"CategoryID\", name AS \"CategoryDescGer\", name_eng AS \"CategoryDescEng\", name_fr AS \"CategoryDescFr\","
                    + " name_nl AS \"CategoryDescDutch\", name_cz AS \"CategoryDescCzech\", name_it AS \"CategoryDescIt\" FROM default_categories";
            if (r.p("id") != null) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (String id : r.p("id").split(",")) {
                    if (id.trim().matches("\\d+")) {
                        out.addAll(r.db.rows(cols + " WHERE id = ?", Integer.parseInt(id.trim())));
                    }
                }
                return Xml.rows("DefaultCategories", out);
            }
            return Xml.rows("DefaultCategories", r.db.rows(cols + " WHERE promoter_id IN (0, ?) ORDER BY id", r.i("promoterID")));
        });
        s.register("GetAssignedCatsForVenueMapSections", r -> {
            String type = r.p("type", "venueMap");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : assignments(r, type)) {
                out.add(row("Category", catName(r, type, ((Number) a.get("category_id")).intValue())));
            }
            return out.isEmpty() ? "FALSE" : Xml.rows("AssignedCatsForVenueMapSections", out);
        });
        s.register("GetAssignedVenueMapSectionsByCategory", r -> {
            String type = r.p("type", "venueMap");
            for (Map<String, Object> a : assignments(r, type)) {
                if (((Number) a.get("category_id")).intValue() == r.i("catID")) {
                    String sec = a.get("sections").toString().replaceAll("^\\|", "").replaceAll("\\|$", "");
                    return sec.isEmpty() ? "FALSE" : sec;
                }
            }
            return "FALSE";
        });
        s.register("AssignVenueMapSections", r -> {
            Map<String, String> a = r.xmlRow("EventSectionAssignments");
            String type = s(a, "Type");
            int catID = "ticket".equals(type) ? n(a, "TicketID") : n(a, "CategoryID");
            int promoter = promoterOfXml(r);
            r.db.exec("DELETE FROM venue_map_assignments WHERE type = ? AND venue_map_id = ? AND event_id = ? AND ticket_id = ?"
                    + " AND category_id = ? AND promoter_id = ?", type, n(a, "VenueMapID"), n(a, "EventID"), n(a, "TicketID"), catID, promoter);
            if (!s(a, "Sections").isEmpty()) {
                r.db.exec("INSERT INTO venue_map_assignments (type, venue_map_id, event_id, ticket_id, category_id, promoter_id, sections)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?)", type, n(a, "VenueMapID"), n(a, "EventID"), n(a, "TicketID"), catID, promoter, s(a, "Sections"));
            }
            return "OK";
        });
        s.register("GetVenueMapsWithAssignedSectionsByVenueMapID", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT DISTINCT m.id AS \"VenueMapID\", m.name AS \"VenueMap\" FROM venue_maps m"
                    + " JOIN venue_map_assignments a ON a.venue_map_id = m.id AND a.type = 'venueMap' AND a.promoter_id = ?"
                    + " WHERE m.id <> ? ORDER BY m.name", r.i("promoterID"), r.i("venueMapID"));
            return rows.isEmpty() ? "FALSE" : Xml.rows("VenueMapsWithAssignedSections", rows);
        });
        s.register("CopyVenueMapSectionAssignments", r -> {
            int from = r.i("fromVenueMapID");
            int to = r.i("toVenueMapID");
            List<Map<String, Object>> rows = r.db.rows("SELECT * FROM venue_map_assignments WHERE type = 'venueMap' AND venue_map_id = ?"
                    + " AND promoter_id = ?", from, r.i("promoterID"));
            if (rows.isEmpty() || from == to) {
                return "FALSE";
            }
            r.db.exec("DELETE FROM venue_map_assignments WHERE type = 'venueMap' AND venue_map_id = ? AND promoter_id = ?", to, r.i("promoterID"));
            for (Map<String, Object> a : rows) {
                r.db.exec("INSERT INTO venue_map_assignments (type, venue_map_id, event_id, ticket_id, category_id, promoter_id, sections)"
                        + " VALUES ('venueMap', ?, 0, 0, ?, ?, ?)", to, a.get("category_id"), r.i("promoterID"), a.get("sections"));
            }
            return "OK";
        });
    }

    static Object orZero(Object o) {
        return o == null ? 0 : o;
    }

    // ------------------------------------------------------------------ performers

    private static String catNameOf(Req r, String table, Object id) throws Exception {
        Object n = r.db.one("SELECT name FROM " + table + " WHERE id = ?", id);
        return n == null ? "" : n.toString();
    }

    private static final String[] PARENTS = {"", "Konzerte", "Sport", "Shows"};

    /** URL name of another performer, or null when it is free. */
    private static Object urlClash(Req r, String urlName, int id) throws Exception {
        return r.db.one("SELECT name FROM performers WHERE url_name = ? AND id <> ?", urlName, id);
    }

    private static void registerPerformers(StubServer s) {
        // GetChildCategories / GetGrandchildCategories: EventsApi answers them for every caller
        s.register("GetTeams", r -> Xml.rows("SportsTeams", r.db.rows("SELECT id AS \"TeamID\", name AS \"TeamDescription\" FROM teams"
                + " WHERE child_cat = ? AND grandchild_cat = ? ORDER BY sort_order, name", r.i("childCat"), r.i("grandchildCat"))));
        s.register("GetPerformerData", r -> {
            Map<String, String> q = r.xmlRow("Search");
            // ads: 0 no ad group, 1 only paused ones, 2 an active one (the Google Ads cell's values)
            StringBuilder sql = new StringBuilder("SELECT * FROM (SELECT p.*, COALESCE((SELECT MAX(g.status) + 1 FROM google_ads_groups g"
                    + " WHERE g.performer_id = p.id), 0) AS ads FROM performers p) x WHERE LOWER(name) LIKE ?");
            List<Object> args = new ArrayList<>();
            args.add("%" + s(q, "Performer").toLowerCase() + "%");
            String[][] ints = {{"CategoryID", "parent_cat"}, {"ChildCategoryID", "child_cat"}, {"GrandchildCategoryID", "grandchild_cat"}};
            for (String[] f : ints) {
                if (n(q, f[0]) != 0) {
                    sql.append(" AND ").append(f[1]).append(" = ?");
                    args.add(n(q, f[0]));
                }
            }
            String[][] flags = {{"Top", "top = 1"}, {"New", "is_new = 1"}, {"Soon", "soon = 1"}, {"Fix", "fix = 1"}, {"Adds", "ads > 0"},
                {"NoImage", "image = ''"}, {"DomainExclude", "excluded_domains <> ''"}};
            for (String[] f : flags) {
                if (n(q, f[0]) == 1) {
                    sql.append(" AND ").append(f[1]);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : r.db.rows(sql + " ORDER BY name", args.toArray())) {
                int parent = ((Number) p.get("parent_cat")).intValue();
                out.add(row("PerformerID", p.get("id"), "PerformerDescription", p.get("name"), "PerformerURLName", p.get("url_name"),
                        "ParentCategory", parent >= 0 && parent < PARENTS.length ? PARENTS[parent] : "",
                        "ChildCategory", catNameOf(r, "child_categories", p.get("child_cat")),
                        "GrandchildCategory", catNameOf(r, "grandchild_categories", p.get("grandchild_cat")),
                        "Top", p.get("top"), "New", p.get("is_new"), "Soon", p.get("soon"), "Fix", p.get("fix"), "Adds", p.get("ads"),
                        "Image", p.get("image"), "PromoterID", p.get("promoter_id"), "AdsGroupID", p.get("ads_group_id")));
            }
            return Xml.rows("Performer", out);
        });
        s.register("PerformPerformerStateAction", r -> {
            String col = Map.of("top", "top", "new", "is_new", "soon", "soon", "fix", "fix", "adds", "adds").get(r.p("type", ""));
            if (col == null) {
                return "FALSE";
            }
            r.db.exec("UPDATE performers SET " + col + " = ? WHERE id = ?", r.i("value"), r.i("id"));
            log(r, "performers", r.i("id"), r.p("type") + " = " + r.i("value"));
            return "OK";
        });
        s.register("DeletePerformer", r -> {
            r.db.exec("DELETE FROM performer_texts WHERE performer_id = ?", r.i("id"));
            r.db.exec("DELETE FROM homeboxes WHERE performer_id = ?", r.i("id"));
            return r.db.exec("DELETE FROM performers WHERE id = ?", r.i("id")) == 1 ? "OK" : "FALSE";
        });
        s.register("GetPerformerEditCategoryData", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT parent_cat AS \"ParentCategory\", child_cat AS \"ChildCategory\","
                    + " grandchild_cat AS \"GrandchildCategory\" FROM performers WHERE id = ?", r.i("id"));
            if (rows.isEmpty()) {
                rows.add(row("ParentCategory", 0, "ChildCategory", 0, "GrandchildCategory", 0));
            }
            return Xml.rows("Categories", rows);
        });
        s.register("EditPerformerCategories", r -> {
            Map<String, String> c = r.xmlRow("PerformerCategories");
            int n = r.db.exec("UPDATE performers SET parent_cat = ?, child_cat = ?, grandchild_cat = ? WHERE id = ?",
                    n(c, "ParentCategory"), n(c, "ChildCategory"), n(c, "GrandchildCategory"), n(c, "PerformerID"));
            log(r, "performers", n(c, "PerformerID"), "Kategorien geändert");
            return n == 1 ? "OK" : "FALSE";
        });
        s.register("GetPerformerTexts", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            Timestamp last = null;
            for (int i = 0; i < LANGS.length; i++) {
                List<Map<String, Object>> t = r.db.rows("SELECT * FROM performer_texts WHERE performer_id = ? AND language = ?", r.i("id"), LANGS[i]);
                Map<String, Object> m = t.isEmpty() ? Map.of() : t.get(0);
                out.put("Google" + TEXT_SUFFIX[i], m.getOrDefault("google", ""));
                out.put("Short" + TEXT_SUFFIX[i], m.getOrDefault("short_text", ""));
                out.put("Long" + TEXT_SUFFIX[i], m.getOrDefault("long_text", ""));
                out.put("Tickets" + TEXT_SUFFIX[i], m.getOrDefault("tickets_text", ""));
                Object mod = m.get("modified");
                if (mod instanceof Timestamp && (last == null || ((Timestamp) mod).after(last))) {
                    last = (Timestamp) mod;
                }
            }
            out.put("LastModified", last == null ? "00.00.0000 00:00" : new SimpleDateFormat("dd.MM.yyyy HH:mm").format(last));
            out.put("PatronID", 0);
            out.put("PatronDescription", "");
            return Xml.rows("PerformerTexts", List.of(out));
        });
        s.register("EditPerformerTexts", r -> {
            Map<String, String> t = r.xmlRow("PerformerTexts");
            int id = n(t, "PerformerID");
            String lang = s(t, "Language");
            r.db.exec("DELETE FROM performer_texts WHERE performer_id = ? AND language = ?", id, lang);
            r.db.exec("INSERT INTO performer_texts (performer_id, language, google, short_text, long_text, tickets_text, modified)"
                    + " VALUES (?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)", id, lang, s(t, "Google"), s(t, "Short"), s(t, "Long"), s(t, "Tickets"));
            log(r, "performers", id, "Texte " + lang + " geändert");
            return "OK";
        });
        s.register("GetDefaultPerformerTexts", r -> {
            String type = r.p("type", "tickets");
            Object name = r.p("perfID") != null ? r.db.one("SELECT name FROM performers WHERE id = ?", r.i("perfID")) : null;
            Map<String, Object> out = new LinkedHashMap<>();
            for (int i = 0; i < LANGS.length; i++) {
                Object text = r.db.one("SELECT text FROM default_performer_texts WHERE type = ? AND language = ?", type, LANGS[i]);
                String t = text == null ? "" : text.toString();
                out.put("Text" + DEFAULT_SUFFIX[i], name == null ? t : t.replace("%performer%", name.toString()));
            }
            return Xml.rows("TextTickets", List.of(out));
        });
        s.register("CreatePerformer", r -> {
            Map<String, String> p = r.xmlRow("Performer");
            String name = s(p, "PerformerDescription");
            String url = s(p, "PerformerURLName");
            if (r.db.one("SELECT id FROM performers WHERE LOWER(name) = LOWER(?)", name) != null) {
                return "FALSE";
            }
            Object clash = urlClash(r, url, 0);
            if (clash != null) {
                return clash.toString();
            }
            long id = r.db.insert("INSERT INTO performers (name, url_name, parent_cat, child_cat, grandchild_cat, team1, team2, image, cede_id,"
                    + " top, is_new, soon, image_source_name, image_source_link, image_source_cr, image_source_cr_link, promoter_id)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", name, url, n(p, "ParentCategoryID"), n(p, "ChildCategoryID"),
                    n(p, "GrandchildCategoryID"), n(p, "Team1"), n(p, "Team2"), s(p, "Image"), s(p, "CedeID"), n(p, "OptionTop"),
                    n(p, "OptionNew"), n(p, "OptionSoon"), s(p, "ImageSourceName"), s(p, "ImageSourceLink"), s(p, "ImageSourceCR"),
                    s(p, "ImageSourceCRLink"), promoterOfXml(r));
            for (int i = 0; i < LANGS.length; i++) {
                String x = CREATE_SUFFIX[i];
                r.db.exec("INSERT INTO performer_texts (performer_id, language, google, short_text, long_text, tickets_text, modified)"
                        + " VALUES (?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)", id, LANGS[i], orEmpty(s(p, "GoogleText" + x)),
                        orEmpty(s(p, "DescriptionShort" + x)), orEmpty(s(p, "DescriptionLong" + x)), orEmpty(s(p, "DescriptionTickets" + x)));
            }
            log(r, "performers", (int) id, "Performer angelegt: " + name);
            return "TRUE";
        });
        s.register("GetPerformerCedeID", r -> {
            Object c = r.db.one("SELECT cede_id FROM performers WHERE id = ?", r.i("id"));
            return c == null ? "" : c.toString();
        });
        s.register("EditPerformer", r -> {
            Map<String, String> p = r.xmlRow("EditPerformer");
            int id = n(p, "PerformerID");
            Object clash = urlClash(r, s(p, "URLName"), id);
            if (clash != null) {
                return clash.toString();
            }
            r.db.exec("UPDATE performers SET name = ?, url_name = ?, cede_id = ? WHERE id = ?", s(p, "Performer"), s(p, "URLName"), s(p, "CedeID"), id);
            r.db.exec("DELETE FROM seller_links WHERE type = 'performer' AND ref_id = ?", id);
            for (String l : sellerLinks(r)) {
                r.db.exec("INSERT INTO seller_links (type, ref_id, link) VALUES ('performer', ?, ?)", id, l);
            }
            log(r, "performers", id, "Performer bearbeitet: " + s(p, "Performer"));
            return "OK";
        });
        s.register("GetPromoterPerformerImageSourceInfos", r -> imageInfos(r, "performers", r.i("performerID"), "PromoterPerformerImageSourceInfo"));
        s.register("EditPerformerImage", r -> editImage(r, "performers", "PerformerImage", "PerformerID"));
        s.register("GetPerformerImages", r -> images(r, "performers"));
        s.register("GetPerformerExcludedDomains", r -> {
            Object d = r.db.one("SELECT excluded_domains FROM performers WHERE id = ?", r.i("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (String x : (d == null ? "" : d.toString()).split("\\|")) {
                if (!x.isEmpty()) {
                    out.add(row("Domain", x));
                }
            }
            return Xml.rows("Domains", out);
        });
        s.register("SavePerformerExcludedDomains", r ->
                r.db.exec("UPDATE performers SET excluded_domains = ? WHERE id = ?", r.p("domains", ""), r.i("id")) == 1 ? "OK" : "FALSE");
        s.register("GetTopPerformers", r -> Xml.rows("TopPerformers", r.db.rows("SELECT id AS \"PerformerID\", name AS \"Performer\""
                + " FROM performers WHERE top = 1 ORDER BY top_rank, name")));
        s.register("SaveTopPerformers", r -> {
            String[] ids = r.p("ids", "").split(",");
            for (int i = 0; i < ids.length; i++) {
                if (ids[i].trim().matches("\\d+")) {
                    r.db.exec("UPDATE performers SET top_rank = ? WHERE id = ?", i + 1, Integer.parseInt(ids[i].trim()));
                }
            }
            return "OK";
        });
    }

    static String orEmpty(String v) {
        return "null".equals(v) ? "" : v;
    }

    /** Image source infos of a performer or team: "FALSE" when none is stored. */
    private static String imageInfos(Req r, String table, int id, String child) throws Exception {
        List<Map<String, Object>> rows = r.db.rows("SELECT image_source_name AS \"OwnerName\", image_source_link AS \"OwnerLink\","
                + " image_source_cr AS \"CRName\", image_source_cr_link AS \"CRLink\" FROM " + table + " WHERE id = ?"
                + " AND (image_source_name <> '' OR image_source_cr <> '')", id);
        return rows.isEmpty() ? "FALSE" : Xml.rows(child, rows);
    }

    /** The images used in the table and those uploaded to Upload's FTP folders images/promoter/<company>/<table>/
     *  (without their sized copies _b, _m, _s and the top images). */
    private static String images(Req r, String table) throws Exception {
        TreeSet<String> names = new TreeSet<>();
        for (Map<String, Object> m : r.db.rows("SELECT DISTINCT image FROM " + table + " WHERE image <> ''")) {
            names.add(m.get("image").toString());
        }
        Path promoters = FtpStandIn.root().resolve("httpdocs/www/eventsite_2013/images/promoter");
        try (DirectoryStream<Path> companies = Files.newDirectoryStream(promoters)) {
            for (Path company : companies) {
                if (Files.isDirectory(company.resolve(table))) {
                    try (DirectoryStream<Path> files = Files.newDirectoryStream(company.resolve(table), "*.jpg")) {
                        for (Path f : files) {
                            if (!f.getFileName().toString().matches(".*_(b|m|s|top)\\.jpg")) {
                                names.add(f.getFileName().toString());
                            }
                        }
                    }
                }
            }
        } catch (NoSuchFileException e) {
            // nothing uploaded yet
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String n : names) {
            out.add(row("Image", n));
        }
        return Xml.rows("Images", out);
    }

    private static String editImage(Req r, String table, String element, String idField) throws Exception {
        Map<String, String> m = r.xmlRow(element);
        int n = r.db.exec("UPDATE " + table + " SET image = ?, image_source_name = ?, image_source_link = ?, image_source_cr = ?,"
                + " image_source_cr_link = ? WHERE id = ?", s(m, "Image"), s(m, "ImageSourceName"), s(m, "ImageSourceLink"),
                s(m, "ImageSourceCR"), s(m, "ImageSourceCRLink"), n(m, idField));
        return n == 1 ? "OK" : "FALSE";
    }

    // ------------------------------------------------------------------ teams

    private static void registerTeams(StubServer s) {
        s.register("GetAllTeams", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : r.db.rows("SELECT * FROM teams WHERE promoter_id IN (0, ?) ORDER BY name", r.i("promoterID"))) {
                out.add(row("TeamID", t.get("id"), "TeamName", t.get("name"), "ChildCategory", catNameOf(r, "child_categories", t.get("child_cat")),
                        "GrandchildCategory", catNameOf(r, "grandchild_categories", t.get("grandchild_cat")), "Active", t.get("active"),
                        "HomeVenue", t.get("home_venue_map_id"), "PromoterID", t.get("promoter_id"), "Image", t.get("image")));
            }
            return Xml.rows("Teams", out);
        });
        s.register("ToggleTeamActiveState", r -> {
            int state = "1".equals(r.p("state", "").trim()) ? 0 : 1;
            return r.db.exec("UPDATE teams SET active = ? WHERE id = ?", state, r.i("id")) == 1 ? String.valueOf(state) : r.p("state", "");
        });
        s.register("DeleteTeam", r -> r.db.exec("DELETE FROM teams WHERE id = ?", r.i("id")) == 1 ? "OK" : "FALSE");
        s.register("CreateTeam", r -> {
            if (r.p("name", "").isEmpty() || r.db.one("SELECT id FROM teams WHERE LOWER(name) = LOWER(?) AND grandchild_cat = ?",
                    r.p("name"), r.i("grandchildCat")) != null) {
                return "FALSE";
            }
            Object max = r.db.one("SELECT COALESCE(MAX(sort_order), 0) + 1 FROM teams WHERE grandchild_cat = ?", r.i("grandchildCat"));
            r.db.insert("INSERT INTO teams (name, child_cat, grandchild_cat, active, sort_order, promoter_id) VALUES (?, ?, ?, 1, ?, ?)",
                    r.p("name"), r.i("childCat"), r.i("grandchildCat"), max, r.i("promoterID"));
            return "OK";
        });
        s.register("GetTeamEditData", r -> Xml.rows("TeamEditData", r.db.rows("SELECT name AS \"Team\", child_cat AS \"ChildCategoryID\","
                + " grandchild_cat AS \"GrandchildCategoryID\" FROM teams WHERE id = ?", r.i("teamID"))));
        s.register("EditTeam", r -> {
            if (r.p("name", "").isEmpty() || r.db.one("SELECT id FROM teams WHERE LOWER(name) = LOWER(?) AND grandchild_cat = ? AND id <> ?",
                    r.p("name"), r.i("grandchildCat"), r.i("teamID")) != null) {
                return "FALSE";
            }
            return r.db.exec("UPDATE teams SET name = ?, child_cat = ?, grandchild_cat = ? WHERE id = ?",
                    r.p("name"), r.i("childCat"), r.i("grandchildCat"), r.i("teamID")) == 1 ? "OK" : "FALSE";
        });
        s.register("SaveTeamOrder", r -> {
            String[] ids = r.p("ids", "").split(",");
            for (int i = 0; i < ids.length; i++) {
                if (ids[i].trim().matches("\\d+")) {
                    r.db.exec("UPDATE teams SET sort_order = ? WHERE id = ?", i + 1, Integer.parseInt(ids[i].trim()));
                }
            }
            return "OK";
        });
        // always one row (empty strings for a team without home venue): the sports-match table reads row 0
        s.register("GetHomeVenueByTeamID", r -> Xml.rows("HomeVenueData", r.db.rows("SELECT COALESCE(c.name, '') AS \"City\","
                + " COALESCE(v.name, '') AS \"Venue\", COALESCE(m.name, '') AS \"VenueMap\" FROM (SELECT CAST(? AS INT) AS id) x"
                + " LEFT JOIN teams t ON t.id = x.id LEFT JOIN venue_maps m ON m.id = t.home_venue_map_id"
                + " LEFT JOIN venues v ON v.id = m.venue_id LEFT JOIN cities c ON c.id = v.city_id", r.i("teamID"))));
        s.register("SetTeamHomeVenue", r ->
                r.db.exec("UPDATE teams SET home_venue_map_id = ? WHERE id = ?", r.i("venueMapID"), r.i("teamID")) == 1 ? "OK" : "FALSE");
        s.register("GetSportsTeamsDescriptions", r -> {
            List<Map<String, Object>> rows = r.db.rows("SELECT * FROM teams WHERE id = ?", r.i("teamID"));
            List<Map<String, Object>> out = new ArrayList<>();
            String[] names = {"TextGer", "TextEng", "TextFr", "TextIt", "TextEs", "TextNl", "TextCz", "TextPort", "TextPl", "TextTur", "TextRus", "TextAr"};
            for (Map<String, Object> t : rows) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (int i = 0; i < names.length; i++) {
                    m.put(names[i], t.get(TEAM_TEXT_COLS[i]));
                }
                out.add(m);
            }
            return Xml.rows("GetSportsTeamsDescriptions", out);
        });
        s.register("SaveSportsTeamsTexts", r -> {
            Map<String, String> t = r.xmlRow("SportsTeamsTexts");
            StringBuilder sql = new StringBuilder("UPDATE teams SET ");
            Object[] args = new Object[13];
            for (int i = 0; i < TEAM_TEXT_COLS.length; i++) {
                sql.append(i > 0 ? ", " : "").append(TEAM_TEXT_COLS[i]).append(" = ?");
                args[i] = s(t, TEAM_TEXT_XML[i]);
            }
            args[12] = n(t, "TeamID");
            return r.db.exec(sql + " WHERE id = ?", args) == 1 ? "OK" : "FALSE";
        });
        s.register("GetPromoterTeamImageSourceInfos", r -> imageInfos(r, "teams", r.i("teamID"), "PromoterTeamImageSourceInfo"));
        s.register("EditTeamImage", r -> editImage(r, "teams", "TeamImage", "TeamID"));
        s.register("GetTeamsImages", r -> images(r, "teams"));
    }

    // ------------------------------------------------------------------ homeboxes, reviews, language files

    private static void registerMisc(StubServer s) {
        s.register("GetAllDomains", r -> Xml.rows("Domains", r.db.rows("SELECT name AS \"Domain\" FROM domains"
                + " WHERE promoter_id IN (0, ?) AND (? = 0 OR homeboxes = 1) ORDER BY name", r.i("promoterID"), r.i("hb"))));
        s.register("GetHomeboxes", r -> Xml.rows("Homebox", r.db.rows("SELECT h.id AS \"ID\", p.name AS \"Performer\" FROM homeboxes h"
                + " JOIN performers p ON p.id = h.performer_id WHERE h.domain = ? AND h.box = ? AND h.promoter_id = ? ORDER BY h.id",
                r.p("domain", "").trim(), r.i("box"), r.i("promoterID"))));
        s.register("GetHomeboxPerformers", r -> Xml.rows("Performer", r.db.rows("SELECT id AS \"ID\", name AS \"Performer\" FROM performers"
                + " WHERE LOWER(name) LIKE ? ORDER BY name LIMIT 100", "%" + r.p("search", "").toLowerCase() + "%")));
        s.register("AddHomeboxPerformer", r -> {
            String domain = r.p("domain", "").trim();
            if (domain.isEmpty() || r.i("box") == 0 || r.db.one("SELECT id FROM homeboxes WHERE domain = ? AND box = ? AND performer_id = ?"
                    + " AND promoter_id = ?", domain, r.i("box"), r.i("performerID"), r.i("promoterID")) != null) {
                return "FALSE";
            }
            r.db.insert("INSERT INTO homeboxes (domain, box, performer_id, promoter_id) VALUES (?, ?, ?, ?)",
                    domain, r.i("box"), r.i("performerID"), r.i("promoterID"));
            return "OK";
        });
        s.register("DeleteHomeboxPerformer", r -> r.db.exec("DELETE FROM homeboxes WHERE id = ?", r.i("id")) == 1 ? "OK" : "FALSE");

        s.register("GetUnActiveReviews", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : r.db.rows("SELECT v.*, p.name AS performer FROM reviews v LEFT JOIN events e ON e.id = v.event_id"
                    + " LEFT JOIN performers p ON p.id = e.performer_id WHERE v.active = 0 ORDER BY v.created")) {
                out.add(row("ID", v.get("id"), "Event", v.get("performer") == null || v.get("performer").toString().isEmpty()
                        ? "Event " + v.get("event_id") : v.get("performer"), "User", v.get("user_name"), "Rating", v.get("rating"),
                        "Title", v.get("title"), "Date", new SimpleDateFormat("dd.MM.yyyy HH:mm").format((Timestamp) v.get("created"))));
            }
            return Xml.rows("Review", out);
        });
        s.register("GetReviewByID", r -> {
            Object t = r.db.one("SELECT text FROM reviews WHERE id = ?", r.i("id"));
            return t == null ? "" : t.toString();
        });
        s.register("SetReviewState", r -> {
            int n = "delete".equals(r.p("state")) ? r.db.exec("DELETE FROM reviews WHERE id = ?", r.i("id"))
                    : "activate".equals(r.p("state")) ? r.db.exec("UPDATE reviews SET active = 1 WHERE id = ?", r.i("id")) : 0;
            return n == 1 ? "OK" : "FALSE";
        });

        s.register("ReadLanguageFile", r -> {
            Object c = r.db.one("SELECT content FROM website_language_files WHERE type = ? AND language = ? AND promoter_id = ?",
                    r.p("type", ""), r.p("lang", ""), r.i("promoterID"));
            List<Map<String, Object>> out = new ArrayList<>();
            if (c != null) {
                String text = c instanceof java.sql.Clob ? ((java.sql.Clob) c).getSubString(1, (int) ((java.sql.Clob) c).length()) : c.toString();
                for (String line : text.split("\r?\n")) {
                    out.add(row("Line", line));
                }
            }
            return Xml.rows("File", out);
        });
        s.register("SaveLanguageFile", r -> {
            Map<String, String> f = r.xmlRow("LanguageFile");
            String type = s(f, "Type");
            String lang = s(f, "Language");
            if (!type.equals("html") && !type.equals("php") || lang.isEmpty()) {
                return "FALSE";
            }
            int promoter = promoterOfXml(r);
            r.db.exec("DELETE FROM website_language_files WHERE type = ? AND language = ? AND promoter_id = ?", type, lang, promoter);
            r.db.exec("INSERT INTO website_language_files (type, language, promoter_id, content) VALUES (?, ?, ?, ?)",
                    type, lang, promoter, f.get("FileContent"));
            return "OK";
        });
    }
}
