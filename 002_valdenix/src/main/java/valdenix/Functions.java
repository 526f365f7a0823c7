/*
 * Holds the shared helpers that the program's windows call through a Functions instance: window
 * and cursor handling, checks and formats for numbers, prices and dates, list and array copies,
 * server look-ups, search documents and table sorting. The number, text and list helpers work only
 * on their arguments. The search builders read the static search fields of SalesList and
 * TicketsListInventory and fill the %%%name%%% placeholders of a template from xmlClass. The combo
 * fillers send a request through PhpPostConnect, parse the reply with xmlClass and return an ID
 * array whose positions line up with the items they add. The comparators and LabeledComboBox are
 * inner classes, so code creates them from an existing Functions instance.
 */
package valdenix;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListModel;

/**
 * Shared helpers of the program: cursors, window icon, number/price/date checks and formats,
 * list and array copies, server look-ups that fill combo boxes, the search documents of the
 * sales and inventory lists, and the table comparators.
 */
public class Functions {

    /**
     * Month names in calendar order, so genDateWithMonthName reads month number n at index n - 1.
     */
    private static final String[] MONTHS = {"Januar", "Februar", "März", "April", "Mai", "Juni",
        "Juli", "August", "September", "Oktober", "November", "Dezember"};

    /**
     * Has no state to set up, so callers can create an instance wherever they need one.
     */
    public Functions() {
    }

    // ----------------------------------------------------------------- Fenster / Cursor

    public void setWaitCursor(Component c) {
        c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void setDefaultCursor(Component c) {
        c.setCursor(Cursor.getDefaultCursor());
    }

    private Image getProgramIcon() {
        // The image is looked up relative to the package of ValdeNixApp, so it must sit in an
        // images folder beside that class.
        return Toolkit.getDefaultToolkit().getImage(ValdeNixApp.class.getResource("images/tb_logo_new.png"));
    }

    /** Programm-Icon für Fenster (JFrame, JDialog). */
    public void loadProgramIcon(Window w) {
        w.setIconImage(getProgramIcon());
    }

    /** Programm-Icon für den Besitzer eines Dialogs. */
    public void loadProgramIconAWT(Frame f) {
        // A dialog may have no owner frame, so a null owner is skipped instead of failing.
        if (f != null) f.setIconImage(getProgramIcon());
    }

    public void bringMainWindowToFront() {
        // The main frame is a static field that stays null until the main view exists, and then
        // there is nothing to raise.
        JFrame frame = ValdeNixView.thisFrame;
        if (frame == null) return;
        // Only the iconified bit is cleared, so other state bits such as maximized stay set when
        // the window is restored.
        if ((frame.getExtendedState() & Frame.ICONIFIED) != 0) {
            frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
        }
        frame.setVisible(true);
        frame.toFront();
        frame.requestFocus();
    }

    /** Roll-over effect: a button shows its border only while the mouse is over it. */
    public void buttonMouseAdapter(Component[] comps) {
        // Components that are not buttons are skipped. Each call adds one more listener to every
        // button, so calling it twice for the same buttons registers two listeners each.
        for (Component comp : comps) {
            if (comp instanceof AbstractButton) {
                final AbstractButton button = (AbstractButton) comp;
                button.setBorderPainted(false);
                button.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseEntered(MouseEvent e) {
                        // A disabled button gets no border on hover, but leaving it always hides
                        // the border, so no border can stay painted.
                        if (button.isEnabled()) button.setBorderPainted(true);
                    }

                    @Override
                    public void mouseExited(MouseEvent e) {
                        button.setBorderPainted(false);
                    }
                });
            }
        }
    }

    public void showErrorCode(String code) {
        // The dialog is modal and blocks until closed; it is placed over the main frame.
        JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Es ist ein Fehler aufgetreten:\n" + code, "Fehler", JOptionPane.ERROR_MESSAGE);
    }

    public String getOS() {
        return System.getProperty("os.name");
    }

    public void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again after the exception cleared it, so code further up can
            // still see that the thread was interrupted.
            Thread.currentThread().interrupt();
        }
    }

    // ----------------------------------------------------------------- Dateien / URLs

    /** Writes the content to downloads/fileName and opens it with the desktop's program. */
    public void saveAndOpenFile(String content, String fileName) {
        try {
            // The folder is relative to the working directory and is created when missing; mkdirs
            // does nothing when it already exists.
            File dir = new File("downloads");
            dir.mkdirs();
            File file = new File(dir, fileName);
            // Writes UTF-8 and replaces any file of the same name; null content gives an empty
            // file.
            try (Writer w = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
                w.write(content == null ? "" : content);
            }
            // Where the desktop cannot open files, the file is still written but not shown.
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().open(file);
            }
        } catch (IOException e) {
            // Write and open errors both end here as an error dialog, so the caller gets no
            // exception.
            showErrorCode(e.toString());
        }
    }

    public boolean checkIfURLExists(URL url) {
        try {
            URLConnection con = url.openConnection();
            // For HTTP and HTTPS only the headers are requested, with 10-second limits for both
            // connecting and reading. Only status 200 counts as existing, so for example 204 or
            // 404 give false.
            if (con instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) con;
                http.setRequestMethod("HEAD");
                http.setConnectTimeout(10000);
                http.setReadTimeout(10000);
                return http.getResponseCode() == HttpURLConnection.HTTP_OK;
            }
            // Other URL kinds, such as file: URLs, count as existing when their stream opens; the
            // stream is closed at once.
            try (InputStream in = con.getInputStream()) {
                return true;
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** URL of the image of an uploaded (interactive) venue map. */
    public URL getIAVenueMapURL(int interactiveMapID) {
        // A system property can replace the default base address.
        String base = System.getProperty("valdenix.venuemapimageurl", "https://api.venuemaps.example/sources/img/");
        // The user part of the image name depends on the local version; for example, map 123
        // outside devTestArea gives base + "4_123_void.png".
        String iaUserID = ValdeNixApp.localVersion.equals("devTestArea") ? "6" : "4";
        try {
            return new URL(base + iaUserID + "_" + interactiveMapID + "_void.png");
        } catch (MalformedURLException e) {
            // A malformed address gives null, so callers must check the result before they use it.
            return null;
        }
    }

    // ----------------------------------------------------------------- Zahlen / Preise

    /**
     * Checks a value typed into a ticket table. mode 0 = ticket tables (code 7 = quantity,
     * codes 8 and up = prices), mode 1 = create-categories table (code 8 = quantity, 9/10 =
     * prices). Quantities are whole numbers, prices decimals with "," or ".".
     */
    public boolean checkNumerics(String value, int column, int mode) {
        // A null value is rejected before any trimming.
        if (value == null) return false;
        String v = value.trim();
        // check-box columns (live, CC, shipping …) pass their state
        if (v.equals("true") || v.equals("false")) return true;
        // The quantity column has a different number in each mode: with mode 0 column 7 is checked
        // as a whole number, with mode 1 column 8. Every other column is checked as a decimal, so
        // "12,5" passes while "-3", "12," and "1e3" fail.
        int quantityCode = (mode == 1) ? 8 : 7;
        if (column == quantityCode) {
            return v.matches("\\d+");
        }
        return v.matches("\\d+([.,]\\d+)?");
    }

    public boolean validatePrice(String price) {
        // Allows at most two decimals: "12,5" and "12.50" pass, "12.345" and "-1" fail.
        return price != null && price.trim().matches("\\d+([.,]\\d{1,2})?");
    }

    /** "12,5" → "12.50"; text that is no number is returned as it is. */
    public String makeDecimalPrice(String price) {
        try {
            // The comma is made a dot before parsing and the rounding is half up, so "12,345"
            // gives "12.35" and "7" gives "7.00".
            return new BigDecimal(price.trim().replace(",", ".")).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** price × rate × quantity with two decimals and a dot. */
    public String calcPriceByCurrency(float price, float rate, int quantity) {
        // The product is computed in float and Locale.US forces a dot: price 10.5, rate 1.2,
        // quantity 3 give "37.80".
        return String.format(Locale.US, "%.2f", price * rate * quantity);
    }

    public String calcWebsitePriceByBrokerPrice(Float brokerPrice) {
        // Adds the broker provision as a percentage; with a provision of 15, 100 becomes "115.00".
        return String.format(Locale.US, "%.2f", brokerPrice * (1 + ValdeNixView.brokerProvision / 100f));
    }

    public String calcBrokerPriceByWebsitePrice(Float websitePrice) {
        // Reverses calcWebsitePriceByBrokerPrice: with a provision of 15, 115 becomes "100.00".
        return String.format(Locale.US, "%.2f", websitePrice / (1 + ValdeNixView.brokerProvision / 100f));
    }

    public boolean isInt(String s) {
        try {
            // Whitespace around the number is ignored, but "4.2" or a value beyond the int range
            // throws and gives false.
            Integer.parseInt(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean checkIfIsNumeric(String s) {
        // Unlike checkNumerics, a leading minus is allowed: "-3,5" passes, "3." and "" fail.
        return s != null && s.trim().matches("-?\\d+([.,]\\d+)?");
    }

    /**
     * Quantities a buyer may take from max tickets under the split rule: 0 any, 1 none (all at
     * once), 2 leave no single ticket, 3 leave neither 1 nor 3, 4 pairs (even, even rest).
     */
    public static ArrayList<Integer> getTicketQuantitiesByMaxQuantityAndSplit(int max, int splitType) {
        // The list holds each allowed quantity from 1 to max in rising order; max 0 or less gives
        // an empty list.
        ArrayList<Integer> quantities = new ArrayList<Integer>();
        for (int q = 1; q <= max; q++) {
            // Each rule is checked against the tickets that would be left after taking q.
            int rest = max - q;
            boolean ok;
            switch (splitType) {
                case 1: ok = rest == 0; break;
                // For max 6, rests 5 to 0 drop only q = 5, giving 1, 2, 3, 4, 6.
                case 2: ok = rest != 1; break;
                // For max 6, q = 3 and q = 5 are dropped, giving 1, 2, 4, 6.
                case 3: ok = rest != 1 && rest != 3; break;
                // Needs an even take and an even rest, so max 6 gives 2, 4, 6 while an odd max
                // gives no quantity at all.
                case 4: ok = q % 2 == 0 && rest % 2 == 0; break;
                // Any other split value, including 0, allows every quantity.
                default: ok = true;
            }
            if (ok) quantities.add(q);
        }
        return quantities;
    }

    // ----------------------------------------------------------------- Texte / Datum

    public String makeStringFromDate(Date date, String format) {
        // A missing date becomes empty text instead of failing.
        if (date == null) return "";
        // "eng" selects the ISO form with seconds; any other value selects the German form without
        // seconds.
        String pattern = format.equals("eng") ? "yyyy-MM-dd HH:mm:ss" : "dd.MM.yyyy HH:mm";
        return new SimpleDateFormat(pattern).format(date);
    }

    public boolean checkDateString(String format, String date) {
        String pattern = format.equals("eng") ? "yyyy-MM-dd" : "dd.MM.yyyy";
        // The regex first enforces the digit counts, so "5.3.2014" fails before parsing.
        String regex = format.equals("eng") ? "\\d{4}-\\d{2}-\\d{2}" : "\\d{2}\\.\\d{2}\\.\\d{4}";
        if (date == null || !date.trim().matches(regex)) return false;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Non-lenient parsing rejects dates that do not exist, such as "31.02.2014", which a
        // lenient parse would roll over into March.
        sdf.setLenient(false);
        try {
            sdf.parse(date.trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** "05.03.2014" → "05. März 2014" */
    public String genDateWithMonthName(String date) {
        String[] parts = date.trim().split("\\.");
        // Text with no exactly two dots is returned unchanged.
        if (parts.length != 3) return date;
        try {
            // A month outside 1 to 12, or a part that is not a number, throws, and the catch
            // returns the input unchanged, for example "05.13.2014".
            return parts[0] + ". " + MONTHS[Integer.parseInt(parts[1]) - 1] + " " + parts[2];
        } catch (RuntimeException e) {
            return date;
        }
    }

    /**
     * Writes German umlauts and ß as two letters, so they survive the ASCII filters of the
     * callers.
     */
    private String replaceUmlauts(String text) {
        return text.replace("ä", "ae").replace("ö", "oe").replace("ü", "ue").replace("Ä", "Ae")
                .replace("Ö", "Oe").replace("Ü", "Ue").replace("ß", "ss");
    }

    /** Text usable in file names and URLs: umlauts written out, other signs become "_". */
    public String filterGermanText(String text) {
        // Every character outside letters, digits, underscore and hyphen becomes one underscore:
        // "Köln Arena!" gives "Koeln_Arena_".
        return replaceUmlauts(text.trim()).replaceAll("[^A-Za-z0-9_\\-]", "_");
    }

    /** "Die Ärzte & Co." → "die-aerzte-co" */
    public String genSeoString(String text) {
        String seo = replaceUmlauts(text.trim()).toLowerCase(Locale.ROOT);
        // NFD splits accented letters into letter and mark, and removing the marks turns "é" into
        // "e"; umlauts were already written out above.
        seo = java.text.Normalizer.normalize(seo, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        // Each run of other characters becomes a single hyphen, and the next line strips hyphens
        // at both ends.
        seo = seo.replaceAll("[^a-z0-9]+", "-");
        return seo.replaceAll("^-+|-+$", "");
    }

    /** Performer cell of a table → search text (HTML and bracketed additions removed). */
    public String cleanPerformerName(String performer) {
        // Tags are removed before bracketed parts, so "<b>Band</b> (Zusatzkonzert)" gives "Band".
        String name = performer.replaceAll("<[^>]*>", "");
        // The bracket match is non-greedy, so each pair of brackets and the spaces before it are
        // removed on its own.
        name = name.replaceAll("\\s*\\(.*?\\)", "");
        return name.trim();
    }

    public String removeAllSpaces(String text) {
        return text.replaceAll("[\\s\\u00A0]+", " ").trim();
    }

    // ----------------------------------------------------------------- Listen / Arrays

    public String implodeList(List<?> list) {
        return implodeList(list, ",");
    }

    /**
     * Elements are joined with their toString forms; [1, 2, 3] gives "1,2,3" and an empty list
     * gives "".
     */
    public String implodeList(List<?> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int x = 0; x < list.size(); x++) {
            if (x > 0) sb.append(separator);
            sb.append(list.get(x));
        }
        return sb.toString();
    }

    /**
     * Same joining for an int array with a fixed comma; an empty array gives "".
     */
    public String implodeArray(int[] array) {
        StringBuilder sb = new StringBuilder();
        for (int x = 0; x < array.length; x++) {
            if (x > 0) sb.append(",");
            sb.append(array[x]);
        }
        return sb.toString();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public DefaultListModel copyDefaultListModel(DefaultListModel model) {
        // Only the model is new; the elements themselves are shared with the source model.
        DefaultListModel copy = new DefaultListModel();
        for (int x = 0; x < model.getSize(); x++) {
            copy.addElement(model.getElementAt(x));
        }
        return copy;
    }

    /** Copy of a list; type "integer" turns every element into an Integer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ArrayList copyArrayList(List list, String type) {
        ArrayList copy = new ArrayList();
        for (Object o : list) {
            // With "integer" each element is trimmed and parsed, so "7 " becomes 7 and text that
            // is no number throws NumberFormatException; any other type keeps the elements as they
            // are.
            copy.add(type.equals("integer") ? Integer.valueOf(o.toString().trim()) : o);
        }
        return copy;
    }

    public Object[][] copyTableData(Object[][] data) {
        Object[][] copy = new Object[data.length][];
        for (int x = 0; x < data.length; x++) {
            // Each row array is cloned, so rows can be changed on their own, but the cell objects
            // are shared.
            copy[x] = data[x].clone();
        }
        return copy;
    }

    /**
     * Each row becomes a separate list in the same order, so rows of different lengths stay as
     * they are.
     */
    public ArrayList<ArrayList<Object>> arrayToList(Object[][] data) {
        ArrayList<ArrayList<Object>> list = new ArrayList<ArrayList<Object>>();
        for (Object[] row : data) {
            ArrayList<Object> r = new ArrayList<Object>();
            Collections.addAll(r, row);
            list.add(r);
        }
        return list;
    }

    public int[] concatInteger(int[] a, int[] b) {
        // The elements of a come first, then those of b.
        int[] c = new int[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public String[] concatString(String[] a, String[] b) {
        // The elements of a come first, then those of b.
        String[] c = new String[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /** Sorts the entries of a list by their text. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void sortList(JList list, boolean ascending) {
        ListModel model = list.getModel();
        ArrayList<Object> items = new ArrayList<Object>();
        for (int x = 0; x < model.getSize(); x++) {
            items.add(model.getElementAt(x));
        }
        // Entries compare by their trimmed text without regard to case; reversed gives the
        // descending order.
        Comparator<Object> cmp = (a, b) -> a.toString().trim().compareToIgnoreCase(b.toString().trim());
        items.sort(ascending ? cmp : cmp.reversed());
        // A DefaultListModel is refilled in place, so the list keeps its model; any other model is
        // replaced by a new DefaultListModel.
        DefaultListModel sorted = (model instanceof DefaultListModel) ? (DefaultListModel) model : new DefaultListModel();
        sorted.clear();
        for (Object o : items) {
            sorted.addElement(o);
        }
        if (sorted != model) list.setModel(sorted);
    }

    /** Sets a cell of the sales table, found by its column header. */
    public void updateEditingSalesData(int viewRow, String header, String value) {
        JTable table = SalesTableClass.table;
        // The header gives the model column, which is converted to the view column because the
        // user may have moved columns; viewRow must be a view row too.
        int col = table.convertColumnIndexToView(Config.salesTableColNames.indexOf(header));
        table.setValueAt(value, viewRow, col);
    }

    // ----------------------------------------------------------------- XML

    /** "start,count" of the given page. */
    public String getLimitForXml(int page, int perPage) {
        // page starts at 0, so page 2 with 50 per page gives "100,50".
        return (page * perPage) + "," + perPage;
    }

    /** true when the reply holds fewer than perPage nodes, i.e. it is the last page. */
    public boolean checkXmlNodeAmount(String xml, int perPage, String node) {
        int count = 0;
        // Only opening tags count: "<Sale>" and "<Sale id=…>" match, "<Sales>" and the
        // self-closing "<Sale/>" do not.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<" + node + "[\\s>]").matcher(xml);
        while (m.find()) count++;
        return count < perPage;
    }

    /** Removes the declaration and the root element so that pages can be joined. */
    public String cleanSalesXml(String xml) {
        // Removes the declaration first so that the root element starts the text for the match
        // below.
        String s = xml.replaceAll("<\\?xml[^>]*\\?>", "").trim();
        // The backreference makes the closing tag match the opening name, so
        // "<Sales><Sale>…</Sale></Sales>" gives the inner "<Sale>…</Sale>".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^<([A-Za-z_][\\w.-]*)[^>]*>(.*)</\\1>$", java.util.regex.Pattern.DOTALL).matcher(s);
        if (m.matches()) return m.group(2);
        // A root with no content, such as "<Sales/>", becomes empty; any other text is returned
        // unchanged.
        return s.replaceAll("^<([A-Za-z_][\\w.-]*)[^>]*/>$", "");
    }

    private String flag(javax.swing.JCheckBox box) {
        // Check-box state in the form the search templates take: "1" or "0".
        return box.isSelected() ? "1" : "0";
    }

    private String dateSearchType(javax.swing.JCheckBox fromTo, javax.swing.JCheckBox from, javax.swing.JCheckBox to) {
        // Boxes are checked in this order, so when more than one is selected "fromTo" wins over
        // "from" and "from" over "to"; none gives "at".
        if (fromTo.isSelected()) return "fromTo";
        if (from.isSelected()) return "from";
        if (to.isSelected()) return "to";
        return "at";
    }

    private String engDate(Date date) {
        // Search documents take ISO dates; no date gives empty text.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Sales search document from the search fields of SalesList, URL-encoded for "xml=".
     * checks = comma list of checked sale IDs (ExportChecks), limit = "start,count" or "".
     */
    public String getSalesDataXML(String checks, String limit) {
        xmlClass xml = new xmlClass(0);
        String dateSearchType = dateSearchType(SalesList.checkboxSFromTo, SalesList.checkboxSFrom, SalesList.checkboxSTo);
        String dateEng = engDate(SalesList.fieldSDate.getDate());
        // The end date is sent only for a from-to search, otherwise it stays empty.
        String dateEngTo = dateSearchType.equals("fromTo") ? engDate(SalesList.fieldSDateTo.getDate()) : "";

        int partner = SalesList.comboSPartner.getSelectedIndex();
        int payMode = SalesList.comboSPayMode.getSelectedIndex();
        int country = SalesList.comboSEventCountries.getSelectedIndex();
        Object domain = SalesList.comboSDomain.getSelectedItem();
        Object marketPlace = SalesList.comboSMarketPlace.getSelectedItem();
        int language = SalesList.comboSLanguage.getSelectedIndex();

        // The template holds %%%name%%% placeholders; each replace below fills one, and a
        // placeholder absent from the template has no effect.
        String dataSet = xml.getSalesSearchXml();
        // These fields are always sent empty.
        dataSet = dataSet.replace("%%%app%%%", "");
        dataSet = dataSet.replace("%%%appDetailLevel%%%", "");
        dataSet = dataSet.replace("%%%userID%%%", ValdeNixView.userID + "");
        dataSet = dataSet.replace("%%%adminType%%%", ValdeNixView.adminType);
        dataSet = dataSet.replace("%%%saleID%%%", SalesList.fieldSID.getText().trim());
        dataSet = dataSet.replace("%%%saleStatus%%%", SalesList.comboSState.getSelectedIndex() + "");
        dataSet = dataSet.replace("%%%tableType%%%", "");
        dataSet = dataSet.replace("%%%performer%%%", SalesList.fieldSEvent.getText().trim());
        dataSet = dataSet.replace("%%%city%%%", SalesList.fieldSCity.getText().trim());
        dataSet = dataSet.replace("%%%venue%%%", SalesList.fieldSVenue.getText().trim());
        dataSet = dataSet.replace("%%%category%%%", SalesList.fieldSCat.getText().trim());
        dataSet = dataSet.replace("%%%dateType%%%", SalesList.comboSDateType.getSelectedIndex() + "");
        dataSet = dataSet.replace("%%%dateSearchType%%%", dateSearchType);
        dataSet = dataSet.replace("%%%date%%%", dateEng);
        dataSet = dataSet.replace("%%%dateTo%%%", dateEngTo);
        dataSet = dataSet.replace("%%%limit%%%", limit);
        dataSet = dataSet.replace("%%%customerID%%%", SalesList.fieldSCId.getText().trim());
        dataSet = dataSet.replace("%%%customerName%%%", SalesList.fieldSCName.getText().trim());
        dataSet = dataSet.replace("%%%customerEmail%%%", SalesList.fieldSCEmail.getText().trim());
        dataSet = dataSet.replace("%%%website%%%", domain == null ? "" : domain.toString().trim());
        dataSet = dataSet.replace("%%%marketPlace%%%", marketPlace == null ? "" : marketPlace.toString().trim());
        // Combo positions map to the ID lists of SalesList; a position outside the list, such as
        // -1 with nothing selected, sends an empty value.
        dataSet = dataSet.replace("%%%partner%%%", partner > -1 && partner < SalesList.partnerIDs.size() ? SalesList.partnerIDs.get(partner) + "" : "");
        dataSet = dataSet.replace("%%%payMode%%%", payMode > -1 && payMode < SalesList.promoterPaymentMethodIDs.size() ? SalesList.promoterPaymentMethodIDs.get(payMode) + "" : "");
        dataSet = dataSet.replace("%%%shipMode%%%", SalesList.comboSUPSType.getSelectedIndex() + "");
        // Position 0 of the country combo sends nothing; position n reads countryIds[n - 1].
        dataSet = dataSet.replace("%%%eventCountry%%%", country > 0 ? SalesList.countryIds[country - 1] + "" : "");
        dataSet = dataSet.replace("%%%eventCategory%%%", SalesList.comboSEventCategory.getSelectedIndex() + "");
        dataSet = dataSet.replace("%%%notConfirmed%%%", flag(SalesList.checkboxSNotConfirmed));
        dataSet = dataSet.replace("%%%notPaid%%%", flag(SalesList.checkboxSNotPaid));
        dataSet = dataSet.replace("%%%paid%%%", flag(SalesList.checkboxSPaid));
        dataSet = dataSet.replace("%%%notPrinted%%%", flag(SalesList.checkboxSNotPrinted));
        dataSet = dataSet.replace("%%%notReady%%%", flag(SalesList.checkboxSNotReady));
        dataSet = dataSet.replace("%%%notDelReady%%%", flag(SalesList.checkboxSNotDelReady));
        dataSet = dataSet.replace("%%%noInventory%%%", flag(SalesList.checkboxSNoInventory));
        dataSet = dataSet.replace("%%%cancelRequest%%%", flag(SalesList.checkboxSCancelRequest));
        dataSet = dataSet.replace("%%%refundRequest%%%", flag(SalesList.checkboxSRefundRequest));
        dataSet = dataSet.replace("%%%charged%%%", flag(SalesList.checkboxSCharged));
        dataSet = dataSet.replace("%%%notCharged%%%", flag(SalesList.checkboxSNotCharged));
        dataSet = dataSet.replace("%%%bookedOn%%%", SalesList.fieldSBookedOn.getText().trim());
        dataSet = dataSet.replace("%%%bookingNo%%%", SalesList.fieldSBookingNo.getText().trim());
        dataSet = dataSet.replace("%%%trackingID%%%", SalesList.fieldSTrackingID.getText().trim());
        dataSet = dataSet.replace("%%%saleIDExternal%%%", SalesList.fieldSIDExternal.getText().trim());
        dataSet = dataSet.replace("%%%barcode%%%", SalesList.fieldSBarcode.getText().trim());
        dataSet = dataSet.replace("%%%sportsCat%%%", SalesList.fieldSSportsCat.getText().trim());
        // checks and limit are put in unchanged, so callers must pass them already in the "1,2,3"
        // and "start,count" forms.
        dataSet = dataSet.replace("%%%checks%%%", checks);
        dataSet = dataSet.replace("%%%ticketType%%%", SalesList.comboSTicketType.getSelectedIndex() + "");
        dataSet = dataSet.replace("%%%noCancelMail%%%", flag(SalesList.checkboxSNoCancelMail));
        dataSet = dataSet.replace("%%%notCancelled%%%", flag(SalesList.checkboxSNotCancelled));
        dataSet = dataSet.replace("%%%marked%%%", flag(SalesList.checkboxSMarked));
        dataSet = dataSet.replace("%%%notMarked%%%", flag(SalesList.checkboxSNotMarked));
        dataSet = dataSet.replace("%%%noRegistrations%%%", flag(SalesList.checkboxSNoRegistrations));
        dataSet = dataSet.replace("%%%onlyRegistrations%%%", flag(SalesList.checkboxSOnlyRegistrations));
        dataSet = dataSet.replace("%%%qSort%%%", flag(SalesList.checkboxSQSort));
        dataSet = dataSet.replace("%%%withHotel%%%", flag(SalesList.checkboxSWithHotel));
        dataSet = dataSet.replace("%%%buyAtEbay%%%", flag(SalesList.checkboxSBuyAtEbay));
        dataSet = dataSet.replace("%%%tixxer%%%", flag(SalesList.checkboxSTixxer));
        dataSet = dataSet.replace("%%%clientContact%%%", flag(SalesList.checkboxSClientContact));
        dataSet = dataSet.replace("%%%clientContactDone%%%", flag(SalesList.checkboxSClientContactDone));
        dataSet = dataSet.replace("%%%isPriceProposal%%%", flag(SalesList.checkboxSPriceProposal));
        dataSet = dataSet.replace("%%%showMyEvents%%%", flag(SalesList.checkboxSMyEvents));
        dataSet = dataSet.replace("%%%remind%%%", flag(SalesList.checkboxSPaymentRemind));
        dataSet = dataSet.replace("%%%appeal%%%", flag(SalesList.checkboxSPaymentAppeal));
        dataSet = dataSet.replace("%%%lawyerList%%%", flag(SalesList.checkboxSLawyerList));
        dataSet = dataSet.replace("%%%lawyerVouchers%%%", flag(SalesList.checkboxSLawyerVouchers));
        dataSet = dataSet.replace("%%%lawyerTransmitted%%%", flag(SalesList.checkboxSLawyerTransmitted));
        // Position 0 of the language combo sends nothing; other positions send the shown text.
        dataSet = dataSet.replace("%%%language%%%", language > 0 ? SalesList.comboSLanguage.getSelectedItem().toString().trim() : "");
        dataSet = dataSet.replace("%%%markColor%%%", SalesList.comboSMarkColor.getSelectedIndex() + "");

        // Head and data-set tags wrap the filled template before the encoding, so the whole
        // document goes out in one value.
        return xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
    }

    /** Inventory search document from the search fields of TicketsListInventory (not encoded). */
    public String getInventoryTicketsXML() {
        xmlClass xml = new xmlClass(0);
        String dateSearchType = dateSearchType(TicketsListInventory.checkboxSFromTo, TicketsListInventory.checkboxSFrom, TicketsListInventory.checkboxSTo);
        String date = engDate(TicketsListInventory.fieldSDate.getDate());
        String dateTo = dateSearchType.equals("fromTo") ? engDate(TicketsListInventory.fieldSDateTo.getDate()) : "";

        // A userID of 0 is sent when neither an admin nor a partner is chosen.
        int userID = 0;
        if (TicketsListInventory.comboSAdmins.getSelectedIndex() > 0) {
            // Position 0 of the combo means no choice, so position n reads the ID at n - 1.
            userID = TicketsListInventory.adminIDs.get(TicketsListInventory.comboSAdmins.getSelectedIndex() - 1);
        }
        // Checked after the admin, so a chosen partner replaces a chosen admin.
        if (TicketsListInventory.comboSPartners.getSelectedIndex() > 0) {
            userID = TicketsListInventory.partnerIDs.get(TicketsListInventory.comboSPartners.getSelectedIndex() - 1);
        }
        int country = TicketsListInventory.comboSEventCountries.getSelectedIndex();

        String dataSet = xml.getInventoryTixSearchXml();
        dataSet = dataSet.replace("%%%ticketID%%%", TicketsListInventory.fieldSID.getText().trim());
        dataSet = dataSet.replace("%%%performer%%%", TicketsListInventory.fieldSEvent.getText().trim());
        dataSet = dataSet.replace("%%%city%%%", TicketsListInventory.fieldSCity.getText().trim());
        dataSet = dataSet.replace("%%%venue%%%", TicketsListInventory.fieldSVenue.getText().trim());
        dataSet = dataSet.replace("%%%category%%%", TicketsListInventory.fieldSCat.getText().trim());
        dataSet = dataSet.replace("%%%dateSearchType%%%", dateSearchType);
        dataSet = dataSet.replace("%%%date%%%", date);
        dataSet = dataSet.replace("%%%dateTo%%%", dateTo);
        dataSet = dataSet.replace("%%%eventDate%%%", TicketsListInventory.comboSEventDate.getSelectedIndex() + "");
        dataSet = dataSet.replace("%%%userID%%%", userID + "");
        dataSet = dataSet.replace("%%%eventCountry%%%", country > 0 ? TicketsListInventory.countryIds[country - 1] + "" : "");
        dataSet = dataSet.replace("%%%barcode%%%", TicketsListInventory.fieldSBarcode.getText().trim());
        // Sold-out tickets are always excluded from this search.
        dataSet = dataSet.replace("%%%soldout%%%", "0");
        dataSet = dataSet.replace("%%%ebayAuctions%%%", flag(TicketsListInventory.checkboxSEbayAuctions));
        dataSet = dataSet.replace("%%%tixxerAuctions%%%", flag(TicketsListInventory.checkboxSTixxerAuctions));
        dataSet = dataSet.replace("%%%withoutBarcodes%%%", flag(TicketsListInventory.checkboxSWithoutBarcodes));
        dataSet = dataSet.replace("%%%state%%%", TicketsListInventory.comboSState.getSelectedIndex() + "");
        dataSet = dataSet.replace("%%%quantity%%%", TicketsListInventory.comboSQuantity.getSelectedIndex() + "");

        // Unlike getSalesDataXML, the document is returned without encoding.
        return xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
    }

    // ----------------------------------------------------------------- Server-Abfragen

    /**
     * Fills the combo with the currency short names (GetCurrencies, reply "id|short||id|short")
     * and returns their IDs in combo order; select = preselect currencyID.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public int[] genCurrencyCombo(JComboBox combo, int currencyID, boolean select) {
        String reply = new PhpPostConnect().MakeUrlRequest("action=GetCurrencies&promoterID=" + ValdeNixView.promoterID);
        ArrayList<Integer> ids = new ArrayList<Integer>();
        // The combo is emptied first, so repeated calls do not pile up entries.
        combo.removeAllItems();
        if (reply != null && !reply.trim().isEmpty()) {
            // Example: "1|EUR||2|USD" adds "EUR" and "USD" and returns {1, 2}.
            for (String entry : reply.trim().split("\\|\\|")) {
                String[] parts = entry.split("\\|");
                // Entries without a name or a numeric ID are skipped for both lists, so the IDs
                // stay aligned with the combo items.
                if (parts.length < 2 || !isInt(parts[0])) continue;
                ids.add(Integer.parseInt(parts[0].trim()));
                combo.addItem(parts[1].trim());
            }
        }
        int[] result = new int[ids.size()];
        for (int x = 0; x < result.length; x++) {
            result[x] = ids.get(x);
            // When no ID matches, the selection is left as the combo set it; an empty reply gives
            // an empty combo and an empty array.
            if (select && result[x] == currencyID) combo.setSelectedIndex(x);
        }
        return result;
    }

    /** Fills the combo with all countries (mode 1: blank first entry with ID 0). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public int[] genCountriesCombo(String preselect, JComboBox combo, int mode) {
        xmlClass xml = new xmlClass(3);
        String xmlCode = new PhpPostConnect().MakeUrlRequest("action=GetCountries");
        // Column 0 of each row holds the country ID and column 2 the name.
        Object[][] data = xml.readXML(xmlCode, "Countries");
        // With mode 1 the blank first item keeps ID 0 at position 0, so position n of the combo
        // maps to ids[n] in both modes.
        int offset = (mode == 1) ? 1 : 0;
        int[] ids = new int[data.length + offset];
        // Items are appended to what the combo already holds, so it must be empty for the IDs to
        // line up with the positions.
        if (mode == 1) combo.addItem("");
        for (int x = 0; x < data.length; x++) {
            ids[x + offset] = Integer.parseInt(data[x][0].toString().trim());
            combo.addItem(data[x][2].toString().trim());
        }
        // Selection is by the shown name; a name not in the list leaves the selection unchanged.
        if (preselect != null && !preselect.trim().isEmpty()) combo.setSelectedItem(preselect.trim());
        return ids;
    }

    /** Fills the combo with the default categories (of the event, 0 = all), "please choose" first. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public int[] genDefaultCategoriesCombo(JComboBox combo, int eventID) {
        xmlClass xml = new xmlClass(7);
        String xmlCode = new PhpPostConnect().MakeUrlRequest("action=GetTicketDefaultCategories&eventID=" + eventID + "&promoterID=" + ValdeNixView.promoterID);
        Object[][] data = xml.readXML(xmlCode, "GetAllDefaultCategories");
        // Position 0 belongs to the "please choose" item and keeps ID 0.
        int[] ids = new int[data.length + 1];
        // Items are appended without clearing, so the combo must be empty for positions and IDs to
        // line up.
        combo.addItem(ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_cat_please_choose"));
        for (int x = 0; x < data.length; x++) {
            ids[x + 1] = Integer.parseInt(data[x][0].toString().trim());
            combo.addItem(data[x][1].toString().trim());
        }
        return ids;
    }

    /** Team names (ids false) or team IDs (ids true) of a sports category. */
    public String[] getSportsTeams(int childCatID, int grandchildCatID, boolean ids) {
        xmlClass xml = new xmlClass(2);
        String xmlCode = new PhpPostConnect().MakeUrlRequest("action=GetTeams&&childCat=" + childCatID + "&&grandchildCat=" + grandchildCatID);
        Object[][] data = xml.readXML(xmlCode, "Teams");
        String[] result = new String[data.length];
        for (int x = 0; x < data.length; x++) {
            // Column 0 holds the team ID and column 1 the name; both arrays follow the row order
            // of the reply.
            result[x] = data[x][ids ? 0 : 1].toString().trim();
        }
        return result;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void fillImagesCombo(JComboBox combo, String action) {
        xmlClass xml = new xmlClass(1);
        String xmlCode = new PhpPostConnect().MakeUrlRequest("action=" + action + "&promoterID=" + ValdeNixView.promoterID);
        Object[][] data = xml.readXML(xmlCode, "Images");
        combo.removeAllItems();
        combo.addItem("");
        for (Object[] row : data) {
            combo.addItem(row[0].toString().trim());
        }
    }

    /** Fills the combo with the uploaded team images. */
    @SuppressWarnings("rawtypes")
    public void getTeamsImages(JComboBox combo) {
        fillImagesCombo(combo, "GetTeamsImages");
    }

    /** Fills the combo with the uploaded performer images. */
    @SuppressWarnings("rawtypes")
    public void getPerformerImages(JComboBox combo) {
        fillImagesCombo(combo, "GetPerformerImages");
    }

    /** Google Ads campaigns of the promoter, each with "name", "type", "campaignID". */
    @SuppressWarnings("rawtypes")
    public ArrayList<HashMap> getAdwordsCampaigns(boolean reload) {
        xmlClass xml = new xmlClass(5);
        String xmlCode = new PhpPostConnect().MakeUrlRequest("action=GetGoogleAdsCampaigns&promoterID=" + ValdeNixView.promoterID + "&reload=" + (reload ? 1 : 0));
        // Only columns 1, 2 and 4 of each row are read, into the keys campaignID, name and type;
        // with reload set the request asks for a fresh list.
        Object[][] data = xml.readXML(xmlCode, "GoogleAdsCampaigns");
        ArrayList<HashMap> campaigns = new ArrayList<HashMap>();
        for (Object[] row : data) {
            HashMap<String, String> c = new HashMap<String, String>();
            c.put("campaignID", row[1].toString());
            c.put("name", row[2].toString());
            c.put("type", row[4].toString());
            campaigns.add(c);
        }
        return campaigns;
    }

    // ----------------------------------------------------------------- Vergleicher für Tabellen

    private static double toNumber(Object o) {
        // Everything but digits, comma, dot and minus is dropped and the comma becomes a dot:
        // "12,50 EUR" gives 12.5.
        String s = o.toString().replaceAll("[^0-9,.\\-]", "").replace(",", ".");
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            // Empty or unparsable text becomes negative infinity, so it sorts before every number
            // in an ascending sort.
            return Double.NEGATIVE_INFINITY;
        }
    }

    /**
     * Cells are compared as doubles from their text, so "9" sorts before "10", unlike a plain text
     * sort.
     */
    public class MyIntCompare implements Comparator<Object> {
        @Override
        public int compare(Object a, Object b) {
            return Double.compare(toNumber(a), toNumber(b));
        }
    }

    /**
     * Compares in double like MyIntCompare.
     */
    public class MyLongCompare implements Comparator<Object> {
        @Override
        public int compare(Object a, Object b) {
            return Double.compare(toNumber(a), toNumber(b));
        }
    }

    /** Prices like "12,50 EUR" or "12.50 " */
    public class MyPriceCompare implements Comparator<Object> {
        /**
         * Goes through toNumber, so the currency text and the decimal comma do not affect the
         * order.
         */
        @Override
        public int compare(Object a, Object b) {
            return Double.compare(toNumber(a), toNumber(b));
        }
    }

    /** Dates "dd.MM.yyyy[ HH:mm[:ss]]" or "yyyy-MM-dd[ HH:mm:ss]", newest first; withTime also compares the time. */
    public class MyDateCompare implements Comparator<Object> {
        /**
         * false reads only the day, so entries of the same day compare as equal.
         */
        private final boolean withTime;

        public MyDateCompare() {
            this(false);
        }

        public MyDateCompare(boolean withTime) {
            this.withTime = withTime;
        }

        private Date parse(Object o) {
            // without tags and a leading weekday ("So, 14.03.2027, 20:00")
            String s = o == null ? "" : o.toString().replaceAll("<[^>]*>", "").trim().replaceFirst("^\\p{L}{2}, ", "");
            String[] patterns = {"dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy HH:mm", "dd.MM.yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
            // Patterns are tried in order and the first that parses wins; longer ones come first
            // because a shorter pattern would also parse the start of a longer text and drop its
            // time.
            for (String p : patterns) {
                // Without time only the date patterns are tried; the parse reads the start of the
                // text and ignores the rest, so "14.03.2027 20:00" still gives the day.
                if (!withTime && p.contains("H")) continue;
                try {
                    return new SimpleDateFormat(p).parse(s);
                } catch (ParseException e) {
                    // next pattern
                }
            }
            // Null means no pattern fitted; compare sorts such cells separately.
            return null;
        }

        @Override
        public int compare(Object a, Object b) {
            Date da = parse(a);
            Date db = parse(b);
            // Cells that are not dates go after all dates; when both are not dates they fall back
            // to text order.
            if (da == null || db == null) {
                if (da == db) return String.valueOf(a).compareTo(String.valueOf(b));
                return da == null ? 1 : -1;
            }
            // inverted as the program's own date comparators are: an ascending sort puts the newest date first
            return db.compareTo(da);
        }
    }

    // ----------------------------------------------------------------- Combo mit Überschriften

    /** Combo box whose delimiter rows are headings that cannot be selected. */
    public class LabeledComboBox extends JComboBox<String> {
        /**
         * Keys are compared by identity, so only the exact String objects made by addDelimiter are
         * headings, and an ordinary item with the same text stays selectable.
         */
        private final Map<Object, Boolean> delimiters = new IdentityHashMap<Object, Boolean>();

        public LabeledComboBox() {
            setRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    boolean delimiter = value != null && delimiters.containsKey(value);
                    // Headings are drawn without selection or focus highlight, bold and disabled.
                    Component c = super.getListCellRendererComponent(list, value, index, isSelected && !delimiter, cellHasFocus && !delimiter);
                    if (delimiter) {
                        c.setFont(c.getFont().deriveFont(Font.BOLD));
                        c.setEnabled(false);
                    }
                    return c;
                }
            });
        }

        public void addDelimiter(String text) {
            // A new String object gives the heading its own identity in the map, even when an
            // equal text is already an item.
            String delimiter = new String(text);
            delimiters.put(delimiter, Boolean.TRUE);
            addItem(delimiter);
        }

        @Override
        public void setSelectedItem(Object item) {
            // Requests to select a heading are ignored, so the previous item stays selected;
            // setSelectedIndex passes through this method as well.
            if (item != null && delimiters.containsKey(item)) return;
            super.setSelectedItem(item);
        }
    }
}
