/*
 * JUnit tests that drive the Swing windows of the events area (event search and editing, event
 * creation, reminders, categories, Google Ads, ScanVent and WTS mappings) and check what lands in
 * the stub database. Every test first calls TestSupport.startProgram, then reaches private fields
 * through the reflective field helper, presses buttons on the event dispatch thread and compares
 * the outcome with SQL results read through count or the stub's row queries. Actions that open
 * modal dialogs run through TestSupport.later so the test thread stays free. errorOf then finds
 * the new JOptionPane dialog, reads its message and disposes it so the blocked action can return.
 */
package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import valdenix.WTS.WTSMapping;
import valdenix.WTS.WTSMappingCitiesTableClass;

/** Jobs of the events tab, event creation, categories, Google Ads, ScanVent and WTS mappings. */
class EventsPartTest {

    /** A declared field of o (a static one when o is a Class). */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField only sees fields declared on that exact class, not inherited ones,
            // so a field kept in a superclass is not found here.
            Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
            f.setAccessible(true);
            // A null receiver reads a static field, which is why a Class argument is passed as
            // null rather than as itself.
            return f.get(o instanceof Class ? null : o);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so the helper can be used inside lambdas
            // that cannot declare checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    static int count(String sql, Object... args) {
        try {
            // The query must return a single Number. A null or non-numeric result fails inside the
            // try and is rethrown as IllegalStateException. It is also used to read a tb_id value,
            // where intValue gives the stored number rather than a count.
            return ((Number) TestSupport.stub.db.one(sql, args)).intValue();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void tick(JTable t, String column) { // row 0
        // getColumnIndex matches the header identifier and throws IllegalArgumentException when no
        // column has that name, so a renamed header makes the tick fail loudly.
        t.setValueAt(true, 0, t.getColumnModel().getColumnIndex(column));
    }

    /** Presses Save of a ScanVent tab later (its reload dialog is modal). */
    static void saveLater(Object panel) throws Exception {
        // The method is looked up on the runtime class of the panel, so it must be declared there
        // and not only in a superclass.
        java.lang.reflect.Method save = panel.getClass().getDeclaredMethod("saveMappings");
        save.setAccessible(true);
        // Invoking later keeps the test thread free while the modal reload dialog blocks the
        // caller, so callers poll for the result afterwards.
        TestSupport.later(() -> {
            try {
                save.invoke(panel);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Runs the action later, returns the message of the new message dialog it opens and closes that. */
    static String errorOf(Runnable action) throws Exception {
        // The windows that already exist are remembered so that only a dialog opened by this
        // action is taken.
        java.util.List<Window> before = java.util.Arrays.asList(Window.getWindows());
        TestSupport.later(action);
        JDialog[] dialog = new JDialog[1];
        TestSupport.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // A dialog counts only if it is showing, is new, and has a JOptionPane as the
                // first component of its content pane, which is how the message dialogs are
                // recognised.
                if (w instanceof JDialog && w.isShowing() && !before.contains(w) && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    dialog[0] = (JDialog) w;
                }
            }
            // The loop does not stop at the first match, so if several new message dialogs are
            // showing, the last one listed wins.
            return dialog[0] != null;
        }, 10000);
        String message = ((JOptionPane) dialog[0].getContentPane().getComponent(0)).getMessage().toString();
        // Disposing the dialog on the event dispatch thread ends its modal wait, so the action
        // that opened it can go on.
        TestSupport.onEdt(dialog[0]::dispose);
        return message;
    }

    /** Search, edit the found event, reset; the toolbar needs a ticked event. */
    @Test
    void searchEditAndResetEvents() throws Exception {
        TestSupport.startProgram();
        // a reload that another job started (saving options, a reminder) would overwrite this search
        TestSupport.waitFor(() -> ValdeNixApp.getApplication().getContext().getTaskService().getTasks().isEmpty(), 10000);
        // The performer search text is set on the event dispatch thread before the load reads it.
        TestSupport.onEdt(() -> EventsList.fieldSPerformer.setText("hosen"));
        EventsList.startLoad();
        // The status bar entry for Events reports the record count, so this wait ends only once
        // the search has returned exactly one row.
        TestSupport.waitFor(() -> "Anzahl Datensätze: 1".equals(ValdeNixView.statusBarMessages.get("Events")), 10000);
        assertEquals("1", EventsTableClass.table.getValueAt(0, 1));
        EventsListToolBar toolBar = (EventsListToolBar) field(EventsList.class, "toolBar");
        // With no row ticked, the edit command of the toolbar only shows the warning dialog, which
        // errorOf captures.
        assertEquals("Keine Events markiert!", errorOf(() -> toolBar.actionPerformed(new ActionEvent(toolBar, 0, "edit"))));

        // The edit dialog is built directly for event id 1 instead of through the toolbar,
        // skipping the need to tick a row.
        EventsListEdit edit = new EventsListEdit(ValdeNixApp.getApplication().getMainFrame(), false, 1);
        TestSupport.onEdt(() -> {
            ((JTextField) field(edit, "fieldSubTitle")).setText("Zusatzkonzert");
            ((AbstractButton) field(edit, "checkboxReg")).doClick();
            ((JTextField) field(edit, "fieldDateReg")).setText("14.03.2027");
            ((AbstractButton) field(edit, "buttonSave")).doClick();
        });
        // Both the subtitle and the registration flag of event 1 must be stored for the count to
        // be 1.
        assertEquals(1, count("SELECT COUNT(*) FROM events WHERE id = 1 AND subtitle = 'Zusatzkonzert' AND registration = 1"));
        // the registration event shows its date again
        EventsListEdit again = new EventsListEdit(ValdeNixApp.getApplication().getMainFrame(), false, 1);
        // A fresh dialog reloads the event, so the date shows that the value was stored rather
        // than kept in the old dialog.
        assertEquals("14.03.2027", ((JTextField) field(again, "fieldDateReg")).getText());
        TestSupport.onEdt(again::dispose);
        TestSupport.onEdt(EventsList::resetSearchFields);
        assertEquals("", EventsList.fieldSPerformer.getText());
    }

    /** The subtitle option of two events is set. */
    @Test
    void optionsOfSeveralEvents() throws Exception {
        TestSupport.startProgram();
        // The event ids are handed over as a comma-separated string, here events 2 and 3.
        EventsListEditOptions options = new EventsListEditOptions(ValdeNixApp.getApplication().getMainFrame(), false, "2,3");
        javax.swing.JPanel panel = (javax.swing.JPanel) field(options, "panelSubtitle");
        // The checkbox lives in the panel's border, read through the border's field comp, so it is
        // not a child component that a doClick could reach.
        AbstractButton box = (AbstractButton) field(panel.getBorder(), "comp");
        TestSupport.onEdt(() -> options.setVisible(true));
        // The panel is painted at once so the checkbox drawn by the border is on screen before the
        // mouse events arrive.
        TestSupport.onEdt(() -> panel.paintImmediately(panel.getVisibleRect()));
        // the mouse on the checkbox that the border draws at its top left, as the window gets it
        java.awt.Point at = javax.swing.SwingUtilities.convertPoint(panel, 5 + box.getPreferredSize().width / 2, box.getPreferredSize().height / 2, options);
        // Press, release and click are sent in the order a real click produces, through the window
        // so its event routing reaches the border.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            TestSupport.onEdt(() -> options.dispatchEvent(new MouseEvent(options, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
                    at.x, at.y, 1, false, MouseEvent.BUTTON1)));
        }
        assertTrue(box.isSelected());
        TestSupport.onEdt(() -> {
            ((JTextField) field(options, "fieldSubtitle")).setText("Open Air");
            ((AbstractButton) field(options, "buttonSave")).doClick();
        });
        // Both events must carry the new subtitle, so a save that touched only one id gives 1
        // instead of 2.
        assertEquals(2, count("SELECT COUNT(*) FROM events WHERE id IN (2, 3) AND subtitle = 'Open Air'"));
    }

    /** A reminder needs a date; saved, it is listed with the event's reminders. */
    @Test
    void reminderCreateAndList() throws Exception {
        TestSupport.startProgram();
        EventsListReminderAdd add = new EventsListReminderAdd(ValdeNixApp.getApplication().getMainFrame(), false, false, 3, 0,
                "König der Löwen", "21.08.2027", false, "");
        JList<?> admins = (JList<?>) field(add, "listAdmins");
        // Saving is tried only after the admin list has a preselection, so the date check is the
        // only thing that fails.
        TestSupport.waitFor(() -> admins.getSelectedIndices().length > 0, 10000);
        AbstractButton save = (AbstractButton) field(add, "buttonSave");
        // A cleared date makes save refuse with the date error shown below.
        TestSupport.onEdt(() -> ((com.toedter.calendar.JDateChooser) field(add, "fieldDate")).setDate(null));
        assertEquals("Datum falsch!", errorOf(save::doClick));
        TestSupport.onEdt(() -> {
            ((com.toedter.calendar.JDateChooser) field(add, "fieldDate")).setDate(new Date());
            ((AbstractButton) field(add, "buttonAddLink")).doClick();
            EventsListReminderAddLinksTableClass.table.setValueAt("https://tickets.example/erinnerung", 1, 0);
        });
        TestSupport.onEdt(save::doClick);
        // The dialog closing is taken as the sign that the save finished.
        TestSupport.waitFor(() -> !add.isDisplayable(), 5000);
        // The stored links value is expected to begin with two bars before the link.
        assertEquals(1, count("SELECT COUNT(*) FROM reminders WHERE event_id = 3 AND links = '||https://tickets.example/erinnerung'"));
        TestSupport.onEdt(() -> new EventsListReminderTableClass(3, "König der Löwen", "21.08.2027"));
        // The reminder list of event 3 must show one row per stored reminder, including the new
        // one.
        assertEquals(count("SELECT COUNT(*) FROM reminders WHERE event_id = 3"), EventsListReminderTableClass.table.getRowCount());
    }

    /** A row needs performer and venue; with both and a pre-sale link the event is created. */
    @Test
    void createEventWithSellerLink() throws Exception {
        TestSupport.startProgram();
        EventsCreate create = new EventsCreate();
        AbstractButton save = (AbstractButton) field(create, "buttonSave");
        // An untouched first row gives the error naming row 1 with performer, venue and date
        // missing.
        assertEquals("Bitte in Zeile 1 Performer, Venue und Datum wählen!", errorOf(save::doClick));
        // The seller links dialog is opened for row index 0 of the creation table.
        EventsCreateAddSellerLinks links = new EventsCreateAddSellerLinks(null, false, 0);
        TestSupport.onEdt(() -> {
            EventsCreateAddSellerLinksTableClass.table.setValueAt("https://vvk.example/neu", 0, 0);
            ((AbstractButton) field(links, "buttonSave")).doClick();
            // Performer 4, venue 2 and a fixed timestamp in column 2 complete row 0, which is what
            // save checked for.
            EventsCreateTableClass.evPerformerIDs.set(0, 4);
            EventsCreateTableClass.evVenueIDs.set(0, 2);
            EventsCreateTableClass.dataList.get(0).set(2, new Date(1893456000000L));
        });
        // Saving the links dialog stores one link list per creation row, here a single link for
        // row 0.
        assertEquals(1, EventsCreateTableClass.sellerLinks.get(0).size());
        // The success report also comes as a message dialog, so errorOf reads it as well.
        assertEquals("1 Event(s) erstellt.", errorOf(save::doClick));
        assertEquals(1, count("SELECT COUNT(*) FROM events e JOIN event_seller_links l ON l.event_id = e.id"
                + " WHERE e.performer_id = 4 AND e.venue_id = 2 AND l.link = 'https://vvk.example/neu'"));
    }

    /** A sports match between two teams of the league is created at the home venue. */
    @Test
    void createSportsMatch() throws Exception {
        TestSupport.startProgram();
        EventsCreateSportsMatchesWindow window = new EventsCreateSportsMatchesWindow(3, 1, 0, false, "", "");
        TestSupport.onEdt(() -> {
            // Team ids are held as strings in the match table.
            EventsCreateSportsMatchesTableClass.team1IDs.set(0, "1");
            EventsCreateSportsMatchesTableClass.team2IDs.set(0, "2");
            EventsCreateSportsMatchesTableClass.dataList.get(0).set(2, new Date(1893456000000L));
        });
        assertEquals("1 Begegnung(en) erstellt.", errorOf(((AbstractButton) field(window, "buttonSave"))::doClick));
        // The match must be stored with venue 1, so the venue comes from the home team rather than
        // from the table.
        assertEquals(1, count("SELECT COUNT(*) FROM events WHERE team1_id = 1 AND team2_id = 2 AND venue_id = 1"));
    }

    /** The Google Ads cell of a performer with ad groups shows them; a new ad group needs a campaign. */
    @Test
    void googleAdsGroups() throws Exception {
        TestSupport.startProgram();
        PerformersPartTest.searchPerformer("hosen");
        assertEquals("2", PerformerEditTableClass.table.getValueAt(0, 10)); // an active ad group: its Google Ads cell shows them
        // Clicking the cell opens the window that lists the performer's ad groups.
        PerformersPartTest.click(PerformerEditTableClass.table, 0, 10);
        GoogleAdsShowGroups groups = PerformersPartTest.window(GoogleAdsShowGroups.class);
        // Two ad groups are listed, matching the 2 shown in the cell.
        assertEquals(2, GoogleAdsShowGroupsTableClass.table.getRowCount());
        TestSupport.onEdt(groups::dispose);
        GoogleAdsCreate create = new GoogleAdsCreate(null, false, "Die Toten Hosen", 1);
        // Without a campaign, name and CPC, create only reports the missing fields.
        assertEquals("Bitte Kampagne, Name und CPC angeben!", errorOf(create.buttonCreate::doClick));
        TestSupport.onEdt(() -> {
            // Combo items carry a leading space, so the campaign is chosen with it.
            create.comboCampaigns.setSelectedItem(" Konzerte DE");
            create.buttonCreate.doClick();
        });
        // Three groups for performer 1 means the two existing ones plus the one just created.
        assertEquals(3, count("SELECT COUNT(*) FROM google_ads_groups WHERE performer_id = 1"));
    }

    /** A new league needs a name; created, it is chosen in the categories window. */
    @Test
    void newCategory() throws Exception {
        TestSupport.startProgram();
        EventCategories cats = new EventCategories();
        TestSupport.onEdt(() -> {
            ((JComboBox<?>) field(cats, "boxParentCat")).setSelectedIndex(2);
            ((JComboBox<?>) field(cats, "boxChildCat")).setSelectedItem(" Fussball");
        });
        // The new-category dialog gets the categories window as owner, so it can select what it
        // creates there.
        EventCategoriesNew create = new EventCategoriesNew(cats, false, 3, "Fussball");
        AbstractButton save = (AbstractButton) field(create, "buttonSave");
        assertEquals("Bitte einen Namen eingeben!", errorOf(save::doClick));
        TestSupport.onEdt(() -> {
            ((JTextField) field(create, "fieldName")).setText("Regionalliga");
            save.doClick();
        });
        // The created league is selected in the third combo, with the leading space the combos
        // use.
        assertEquals(" Regionalliga", ((JComboBox<?>) field(cats, "boxGrandchildCat")).getSelectedItem());
        TestSupport.onEdt(cats::dispose);
    }

    /** The tab titles count the open items; a saved city mapping closes one. */
    @Test
    void scanVentCityMapping() throws Exception {
        TestSupport.startProgram();
        ScanVent scanVent = new ScanVent();
        // Tab 1 title counts the open ScanVent cities, three before the mapping.
        assertEquals("Städte (3)", ((JTabbedPane) field(ScanVent.class, "paneTab")).getTitleAt(1));
        // The showData flag is set before init so the table is filled with rows.
        ScanVentCities.showData = true;
        TestSupport.onEdt(() -> {
            ScanVentCities.TableCities.init("DE", "B");
            // Ticking column 1 of row 0 marks the city mapping that save then stores.
            ScanVentCitiesTableClass.table.setValueAt(true, 0, 1);
        });
        saveLater(ScanVent.cities);
        // The count in the title drops from 3 to 2 once the saved mapping is no longer open.
        TestSupport.waitFor(() -> ((JTabbedPane) field(ScanVent.class, "paneTab")).getTitleAt(1).equals("Städte (2)"), 10000);
        TestSupport.onEdt(scanVent::dispose);
    }

    /** The English text of a category is saved. */
    @Test
    void categoryTexts() throws Exception {
        TestSupport.startProgram();
        EventCategories cats = new EventCategories();
        TestSupport.onEdt(() -> {
            // a league chosen before: the texts still go to the child chosen last
            ((JComboBox<?>) field(cats, "boxParentCat")).setSelectedIndex(2);
            ((JComboBox<?>) field(cats, "boxChildCat")).setSelectedItem(" Fussball");
            ((JComboBox<?>) field(cats, "boxGrandchildCat")).setSelectedItem(" Bundesliga");
            ((JComboBox<?>) field(cats, "boxParentCat")).setSelectedIndex(1);
            ((JComboBox<?>) field(cats, "boxChildCat")).setSelectedItem(" Klassik");
            ((JTextField) field(cats, "fieldCatEng")).setText("Classical music");
            ((AbstractButton) field(cats, "buttonSave")).doClick();
        });
        // Saving runs asynchronously, so the test waits until the English text of child category 2
        // is stored.
        TestSupport.waitFor(() -> count("SELECT COUNT(*) FROM child_categories WHERE id = 2 AND text_eng = 'Classical music'") == 1, 10000);
        // The window is disposed only after its loading panel has gone, so no reload is still
        // running.
        TestSupport.waitFor(() -> !EventCategories.panelLoading.isVisible(), 10000);
        TestSupport.onEdt(cats::dispose);
    }

    /** Seller links of a venue (the stored one listed, a blank row dropped) are saved with it; likewise a performer's. */
    @Test
    void sellerLinksOfVenueAndPerformer() throws Exception {
        TestSupport.startProgram();
        // The venues window is opened first and stays open until the end of the test.
        Venues venues = new Venues(1, "Berlin");
        VenuesCreate venue = new VenuesCreate(null, false, 1, 1, "Berlin", 1, "Olympiastadion");
        AddSellerLinks links = new AddSellerLinks(null, false, "venue", 1, 1);
        // Row 0 shows the link already stored for venue 1, trimmed of padding.
        assertEquals("https://tickets.example/olympiastadion", AddSellerLinksTableClass.table.getValueAt(0, 0).toString().trim());
        TestSupport.onEdt(() -> {
            ((AbstractButton) field(links, "buttonAddLink")).doClick();
            ((AbstractButton) field(links, "buttonAddLink")).doClick();
            // Of the two added rows only row 1 is filled, so the other blank row must be dropped
            // on save.
            AddSellerLinksTableClass.table.setValueAt("https://vvk.example/olympia", 1, 0);
            ((AbstractButton) field(links, "buttonSave")).doClick();
        });
        // The count label reads two: the stored link and the new one, without the blank row.
        assertEquals("(2)", VenuesCreate.labelLinkAmount.getText());
        TestSupport.onEdt(((AbstractButton) field(venue, "buttonSave"))::doClick);
        // Ordering by id checks that the stored link keeps its place before the new one.
        assertEquals("[{link=https://tickets.example/olympiastadion}, {link=https://vvk.example/olympia}]",
                TestSupport.stub.db.rows("SELECT link FROM seller_links WHERE type = 'venue' AND ref_id = 1 ORDER BY id").toString());

        PerformersPartTest.searchPerformer("wiener");
        PerformerEditEditPerformer performer = new PerformerEditEditPerformer(null, false, 4, 0, "Wiener Philharmoniker", "wiener-philharmoniker", true);
        AddSellerLinks performerLinks = new AddSellerLinks(null, false, "performer", 4, 0);
        TestSupport.onEdt(() -> {
            AddSellerLinksTableClass.table.setValueAt("https://vvk.example/wiener", 0, 0);
            ((AbstractButton) field(performerLinks, "buttonSave")).doClick();
        });
        // One link for the performer is counted on its label before the performer is saved.
        assertEquals("(1)", PerformerEditEditPerformer.labelLinkAmount.getText());
        TestSupport.onEdt(((AbstractButton) field(performer, "buttonSave"))::doClick);
        // The link reaches the seller_links table only when the performer's own save is pressed.
        assertEquals("https://vvk.example/wiener", TestSupport.stub.db.one("SELECT link FROM seller_links WHERE type = 'performer' AND ref_id = 4"));
        TestSupport.onEdt(venues::dispose);
    }

    /** The all-time report of a campaign sums the figures of its active ad groups. */
    @Test
    void googleAdsReport() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(() -> {
            ((JComboBox<?>) field(GoogleAds.class, "comboCampaigns")).setSelectedItem(" Konzerte DE");
            ((JComboBox<?>) field(GoogleAds.class, "comboDate")).setSelectedIndex(5);
            ((AbstractButton) field(GoogleAds.class, "buttonShow")).doClick();
        });
        // The table is read only once it has rows and is enabled again after loading.
        TestSupport.waitFor(() -> GoogleAdsTableClass.table.getRowCount() > 0 && GoogleAdsTableClass.table.isEnabled(), 10000);
        String found = "";
        // Columns 2 to 4 of each row are joined with bars and ended with a semicolon, so one
        // contains check can test a whole row.
        for (int x = 0; x < GoogleAdsTableClass.table.getRowCount(); x++) {
            found += GoogleAdsTableClass.table.getValueAt(x, 2) + "|" + GoogleAdsTableClass.table.getValueAt(x, 3) + "|" + GoogleAdsTableClass.table.getValueAt(x, 4) + ";";
        }
        // Only the active group appears, with its summed figure 920. The collected text is the
        // failure message.
        assertTrue(found.contains(" Performer 1 Tickets| aktiv|920;") && !found.contains("Performer 2"), found);
    }

    /** A performer, a venue (with its chosen default plan) and a category are mapped; the tab titles count down. */
    @Test
    void scanVentPerformerVenueCategoryMapping() throws Exception {
        TestSupport.startProgram();
        ScanVent scanVent = new ScanVent();
        JTabbedPane tabs = (JTabbedPane) field(ScanVent.class, "paneTab");
        // Tab 0 counts the open performers, four before the mapping.
        assertEquals("Performer (4)", tabs.getTitleAt(0));
        ScanVentPerformers.showData = true;
        TestSupport.onEdt(() -> {
            ScanVentPerformers.TablePerformer.init("DE", 1, 1, "D");
            JTable p = ScanVentPerformersTableClass.table;
            // Columns are found by header name, so reordering them does not break the check of row
            // 0.
            assertEquals(" Die Toten Hosen| Tour 2027", p.getValueAt(0, p.getColumnModel().getColumnIndex("SV Performer")) + "|"
                    + p.getValueAt(0, p.getColumnModel().getColumnIndex("SV Event-Bezeichnung")));
            tick(p, "Sp.");
        });
        saveLater(ScanVent.performers);
        // Both the title count and the stored tb_id of item 1 must show the mapping before the
        // test goes on.
        TestSupport.waitFor(() -> tabs.getTitleAt(0).equals("Performer (3)") && count("SELECT tb_id FROM sv_items WHERE id = 1") == 1, 10000);

        ScanVentVenues.showData = true;
        TestSupport.onEdt(() -> {
            ScanVentVenues.TableVenues.init("DE", "O");
            tick(ScanVentVenuesTableClass.table, "Sp.");
        });
        // releasing the mouse on the ticked Sp. asks for the default plan: the venue has two
        JTable t = ScanVentVenuesTableClass.table;
        // The release goes inside the Sp. cell of row 0, one pixel in from its corner.
        Rectangle cell = t.getCellRect(0, t.getColumnModel().getColumnIndex("Sp."), false);
        // Dispatched later, because the default plan chooser it opens is modal.
        TestSupport.later(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK,
                cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1)));
        ScanVentVenuesChooseDefaultVenueMap choose = PerformersPartTest.window(ScanVentVenuesChooseDefaultVenueMap.class);
        TestSupport.onEdt(() -> {
            // The chosen plan is the one stored as venue_map_id 4 in the check below.
            choose.comboMaps.setSelectedItem("olympiastadion_konzert.gif");
            choose.buttonTake.doClick();
        });
        saveLater(ScanVent.venues);
        // Both the venue count and the visible venues tab are awaited, so the reload after save
        // has finished.
        TestSupport.waitFor(() -> tabs.getTitleAt(2).equals("Venues (2)") && ((java.awt.Component) field(ScanVent.class, "tabVenues")).isVisible(), 10000);
        assertEquals(1, count("SELECT COUNT(*) FROM sv_items WHERE id = 8 AND tb_id = 1 AND venue_map_id = 4"));
        // "Neu" makes the venue in the program's city of the ScanVent venue's city
        TestSupport.onEdt(() -> {
            ScanVentVenues.TableVenues.init("DE", "W");
            tick(ScanVentVenuesTableClass.table, "Neu");
        });
        saveLater(ScanVent.venues);
        TestSupport.waitFor(() -> tabs.getTitleAt(2).equals("Venues (1)"), 10000);
        // A new venue named Waldbuehne must exist in city 1.
        assertEquals(1, count("SELECT COUNT(*) FROM venues WHERE name = 'Waldbuehne' AND city_id = 1"));

        ScanVentCategories.showData = true;
        // a new category the server refuses is reported, and the mark stays with save enabled again
        AbstractButton saveCategories = (AbstractButton) field(ScanVentCategories.class, "buttonSave");
        TestSupport.onEdt(() -> {
            ScanVentCategories.TableCategories.init("DE", "O");
            tick(ScanVentCategoriesTableClass.table, "Neu");
            saveCategories.setEnabled(true); // as choosing the letter does
        });
        // Pressed later, because the error message is modal.
        TestSupport.later(saveCategories::doClick);
        InventoryPartTest.expectMessage("Es ist ein Fehler aufgetreten");
        JTable refused = ScanVentCategoriesTableClass.table;
        // After the refused save, the Neu tick of row 0 is still set.
        assertEquals(true, refused.getValueAt(0, refused.getColumnModel().getColumnIndex("Neu")));
        // The save button becomes enabled again after the failure.
        TestSupport.waitFor(saveCategories::isEnabled, 5000);
        TestSupport.onEdt(() -> {
            ScanVentCategories.TableCategories.init("DE", "R");
            tick(ScanVentCategoriesTableClass.table, "Sp.");
            // a ticked row is drawn green (the categories answer marks no errors)
            JTable cats = ScanVentCategoriesTableClass.table;
            // The background of the ticked first cell is checked right after the tick, before
            // save.
            assertEquals(java.awt.Color.green, cats.prepareRenderer(cats.getCellRenderer(0, 0), 0, 0).getBackground());
        });
        saveLater(ScanVent.categories);
        // Both the count of open categories and the stored tb_id of item 10 must be updated.
        TestSupport.waitFor(() -> tabs.getTitleAt(3).equals("Kategorien (2)") && count("SELECT tb_id FROM sv_items WHERE id = 10") == 1, 10000);
        TestSupport.onEdt(scanVent::dispose);
    }

    /** Mapping a city to its WTS entry removes it from the open list. */
    @Test
    void wtsMapCity() throws Exception {
        TestSupport.startProgram();
        WTSMapping mapping = new WTSMapping();
        // The open city rows are counted before the save.
        int open = WTSMappingCitiesTableClass.table.getRowCount();
        int row = 0;
        // The first row with at least two WTS candidates is searched. Without one, get runs past
        // the end and throws.
        while (WTSMappingCitiesTableClass.wtsCitiesIDs.get(row).size() < 2) {
            row++;
        }
        // The second candidate id is set as the chosen WTS entry of that row.
        WTSMappingCitiesTableClass.wtsIDs.set(row, (Integer) ((ArrayList<?>) WTSMappingCitiesTableClass.wtsCitiesIDs.get(row)).get(1));
        TestSupport.onEdt(((AbstractButton) field(mapping, "buttonSaveCities"))::doClick);
        // After save the table must hold exactly one open row fewer.
        assertEquals(open - 1, WTSMappingCitiesTableClass.table.getRowCount());
        TestSupport.onEdt(mapping::dispose);
    }
}
