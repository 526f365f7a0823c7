package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** Jobs of the cities/venues, venue plans, teams, homeboxes and language files screens. */
class PerformersPartTest {

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Clicks a table cell as the user does (later, so a modal dialog it opens doesn't block). */
    static void click(JTable t, int row, int col) {
        Rectangle r = t.getCellRect(row, col, false);
        TestSupport.later(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK,
                r.x + 1, r.y + 1, 1, false, MouseEvent.BUTTON1)));
    }

    /** The visible dialog of the given class, after it opened. */
    static <T extends Window> T window(Class<T> c) throws Exception {
        Window[] found = new Window[1];
        TestSupport.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (c.isInstance(w) && w.isShowing()) {
                    found[0] = w;
                    return true;
                }
            }
            return false;
        }, 10000);
        return c.cast(found[0]);
    }

    /** Answers the message box that the last action opened, returns its text. */
    static Object answer(int option) throws Exception {
        JOptionPane[] p = new JOptionPane[1];
        TestSupport.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    p[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    return true;
                }
            }
            return false;
        }, 20000);
        Object msg = p[0].getMessage();
        TestSupport.onEdt(() -> p[0].setValue(option));
        return msg;
    }

    /** Jobs 28, 15, 17, 21: create a performer, find it, rename it (an empty name is refused), choose its image. */
    @Test
    void performerSearchEditImageAndCreate() throws Exception {
        TestSupport.startProgram();
        JTabbedPane tabs = (JTabbedPane) ValdeNixView.tabMain.getComponentAt(ValdeNixView.tabMain.indexOfTab("Performer"));
        PerformerCreate create = (PerformerCreate) tabs.getComponentAt(1);
        JComboBox<?> parentCats = (JComboBox<?>) fieldUnchecked(create, "boxParentCat");
        TestSupport.onEdt(() -> {
            for (int i = 0; i < parentCats.getItemCount(); i++) {
                if ("Konzerte".equals(String.valueOf(parentCats.getItemAt(i)).trim())) {
                    parentCats.setSelectedIndex(i);
                }
            }
        });
        JComboBox<?> childCats = (JComboBox<?>) fieldUnchecked(create, "boxChildCat");
        TestSupport.waitFor(() -> childCats.getItemCount() > 1, 10000);
        String child = String.valueOf(childCats.getItemAt(1));
        TestSupport.onEdt(() -> {
            childCats.setSelectedItem(child);
            ((JTextField) fieldUnchecked(create, "performer")).setText("Berliner Philharmoniker");
            ((JTextField) fieldUnchecked(create, "performerURLName")).setText("berliner-philharmoniker");
        });
        TestSupport.later(((JButton) field(create, "buttonCreatePerformer"))::doClick);
        assertEquals("Performer wurde erfolgreich angelegt", answer(JOptionPane.OK_OPTION));
        assertEquals(TestSupport.stub.db.one("SELECT id FROM child_categories WHERE name = ?", child.trim()),
                TestSupport.stub.db.one("SELECT child_cat FROM performers WHERE name = 'Berliner Philharmoniker'"));

        TestSupport.onEdt(() -> PerformerEdit.fieldSPerformer.setText("berliner"));
        TestSupport.onEdt(PerformerEdit::loadPerformers);
        TestSupport.waitFor(() -> PerformerEditTableClass.table.getRowCount() == 1, 10000);
        click(PerformerEditTableClass.table, 0, 1);
        PerformerEditEditPerformer edit = window(PerformerEditEditPerformer.class);
        JTextField name = (JTextField) field(edit, "fieldName");
        TestSupport.onEdt(() -> name.setText(""));
        TestSupport.later(((JButton) field(edit, "buttonSave"))::doClick);
        assertEquals("Bitte Name und URL-Name angeben!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> name.setText("Berliner Philharmoniker Orchester"));
        TestSupport.later(((JButton) field(edit, "buttonSave"))::doClick);
        TestSupport.waitFor(() -> !edit.isShowing(), 5000);
        assertEquals(" Berliner Philharmoniker Orchester", PerformerEditTableClass.table.getValueAt(0, 1));

        click(PerformerEditTableClass.table, 0, 12);
        PerformerEditImages images = window(PerformerEditImages.class);
        TestSupport.onEdt(() -> ((JComboBox<?>) fieldUnchecked(images, "boxImages")).setSelectedItem("koenig_der_loewen.jpg"));
        TestSupport.later(((JButton) field(images, "buttonSave"))::doClick);
        TestSupport.waitFor(() -> !images.isShowing(), 5000);
        assertEquals("koenig_der_loewen.jpg", TestSupport.stub.db.rows("SELECT image FROM performers WHERE url_name = 'berliner-philharmoniker'").get(0).get("image"));

    }

    /** Jobs 39 + 38: add a performer to a homebox (nothing chosen is refused); activate a review. */
    @Test
    void homeboxAndReview() throws Exception {
        TestSupport.startProgram();
        Homeboxes hb = new Homeboxes();
        TestSupport.onEdt(() -> {
            Homeboxes.comboDomains.setSelectedItem("  portal-ch.example");
            Homeboxes.comboBoxes.setSelectedIndex(1);
        });
        assertEquals(0, HomeboxesTableClass.table.getRowCount());
        TestSupport.later(((JButton) field(hb, "buttonNew"))::doClick);
        HomeboxesAddPerformer add = window(HomeboxesAddPerformer.class);
        TestSupport.later(((JButton) field(add, "buttonAdd"))::doClick);
        assertEquals("Bitte einen Performer wählen!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            ((JTextField) fieldUnchecked(add, "fieldSearch")).setText("hosen");
            ((JButton) fieldUnchecked(add, "buttonSearch")).doClick();
            ((JList<?>) fieldUnchecked(add, "listPerformers")).setSelectedIndex(0);
        });
        TestSupport.later(((JButton) field(add, "buttonAdd"))::doClick);
        TestSupport.waitFor(() -> !add.isShowing() && HomeboxesTableClass.table.getRowCount() == 1, 5000);
        TestSupport.onEdt(hb::dispose);

        Reviews reviews = new Reviews();
        TestSupport.onEdt(() -> {
            reviews.pack();
            reviews.setVisible(true);
        });
        assertEquals(2, ReviewsTableClass.table.getRowCount());
        click(ReviewsTableClass.table, 0, 1);
        ReviewsShowReview show = window(ReviewsShowReview.class);
        TestSupport.later(((JButton) field(show, "buttonActivate"))::doClick);
        assertEquals("Bewertung freischalten?", answer(JOptionPane.OK_OPTION));
        TestSupport.waitFor(() -> !show.isShowing() && ReviewsTableClass.table.getRowCount() == 1, 5000);
        assertEquals(2, TestSupport.stub.db.rows("SELECT id FROM reviews WHERE active = 1").size());
        TestSupport.onEdt(reviews::dispose);
    }

    static Object fieldUnchecked(Object o, String name) {
        try {
            return field(o, name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Job 1 + 7: search cities; creating a city refuses an empty name, then the new city is found. */
    @Test
    void searchAndCreateCity() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(() -> Cities.fieldSCity.setText("ber"));
        TestSupport.onEdt(Cities::loadCityList);
        TestSupport.waitFor(() -> CitiesTableClass.table.getRowCount() == 1, 10000);
        assertEquals("Berlin", CitiesTableClass.table.getValueAt(0, 1).toString().trim());

        CitiesCreate create = new CitiesCreate(ValdeNixApp.getApplication().getMainFrame(), false);
        JButton save = (JButton) field(create, "buttonSave");
        TestSupport.later(save::doClick);
        JDialog error = TestSupport.waitForDialog(5000);
        assertEquals("Bitte einen deutschen Namen angeben!", ((JOptionPane) error.getContentPane().getComponent(0)).getMessage());
        TestSupport.onEdt(error::dispose);

        JTextField[] fields = (JTextField[]) field(create, "fields");
        JComboBox<?> countries = (JComboBox<?>) field(create, "comboCountries");
        TestSupport.onEdt(() -> {
            fields[0].setText("Bern");
            countries.setSelectedItem("Switzerland");
            Cities.fieldSCity.setText("bern");
            save.doClick();
        });
        assertTrue(!create.isDisplayable());
        TestSupport.waitFor(() -> CitiesTableClass.table.getRowCount() == 1
                && CitiesTableClass.table.getValueAt(0, 1).toString().trim().equals("Bern"), 10000);
    }

    /** Job 14 + 40: the plans of a venue list their assigned sections; assigning is stored per category. */
    @Test
    void venuePlansAndSections() throws Exception {
        TestSupport.startProgram();
        VenueMapsTableClass maps = new VenueMapsTableClass(1, "Olympiastadion Berlin");
        assertEquals(2, maps.tableModel.getRowCount());
        assertEquals(" zugeordnet", maps.tableModel.getValueAt(0, 3));
        assertEquals("A|B", new PhpPostConnect().MakeUrlRequest("action=GetAssignedVenueMapSectionsByCategory&promoterID=1"
                + "&type=venueMap&venueMapID=1&eventID=0&ticketID=0&catID=1"));
    }

    /** Job 36 + 30: toggling a team's state answers the new state; a team name may exist only once per league. */
    @Test
    void teamsCreateRejectsDuplicate() throws Exception {
        TestSupport.startProgram();
        TeamsCreateTeam create = new TeamsCreateTeam(null, false);
        create.fieldTeam.setText("Union Berlin");
        create.comboChild.setSelectedItem(" Fussball");
        create.comboGrandchild.setSelectedItem(" Bundesliga");
        assertEquals("&name=Union+Berlin&childCat=3&grandchildCat=1&promoterID=0", create.params());
        assertEquals("OK", new PhpPostConnect().MakeUrlRequest("action=CreateTeam" + create.params()));
        assertEquals("FALSE", new PhpPostConnect().MakeUrlRequest("action=CreateTeam" + create.params()));
        assertEquals("0", new PhpPostConnect().MakeUrlRequest("action=ToggleTeamActiveState&id=2&state=1"));
    }

    /** Job 42: a php language file is read into the table; an added variable is saved with the file. */
    @Test
    void languageFileAddVariableAndSave() throws Exception {
        TestSupport.startProgram();
        TestSupport.onEdt(() -> new WebsiteLanguageFiles("php"));
        assertEquals(" CART_TITLE", WebsiteLanguageFiles.table.table.getValueAt(1, 0));
        TestSupport.onEdt(() -> WebsiteLanguageFiles.table.addVar("CART_NEW", "Neu", 1));
        assertEquals(" CART_NEW", WebsiteLanguageFiles.table.table.getValueAt(2, 0));
        WebsiteLanguageFiles.isEditing = true;
        JFrame f = WebsiteLanguageFiles.thisFrame;
        TestSupport.onEdt(() -> f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE));
        TestSupport.later(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        answer(JOptionPane.NO_OPTION);
        TestSupport.onEdt(() -> assertTrue(f.isDisplayable()));
        TestSupport.later(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        answer(JOptionPane.YES_OPTION);
        TestSupport.waitFor(() -> !f.isDisplayable(), 5000);
    }
    /** Jobs 32, 31, 33, 34, 11, 9: edit a team, order its league, home venue, top-box text; create and edit a venue. */
    @Test
    void teamEditOrderHomeVenueTextsAndVenueCreateEdit() throws Exception {
        TestSupport.startProgram();
        PhpPostConnect con = new PhpPostConnect();
        for (String t : new String[] {"Team+W3A", "Team+W3B"}) {
            assertEquals("OK", con.MakeUrlRequest("action=CreateTeam&name=" + t + "&childCat=3&grandchildCat=2&promoterID=0"));
        }
        String id = TestSupport.stub.db.one("SELECT id FROM teams WHERE name = 'Team W3A'").toString();
        Teams teams = new Teams();
        TeamsEditTeam edit = new TeamsEditTeam(null, false, id);
        show(edit);
        TestSupport.onEdt(() -> edit.fieldTeam.setText(" "));
        TestSupport.later(edit.buttonSave::doClick);
        assertEquals("Bitte Team, Child- und Grandchildkategorie angeben!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> edit.fieldTeam.setText("Team W3C"));
        TestSupport.later(edit.buttonSave::doClick);
        TestSupport.waitFor(() -> !edit.isShowing(), 5000);
        assertEquals(2, TestSupport.stub.db.one("SELECT grandchild_cat FROM teams WHERE name = 'Team W3C'"));

        TeamsEditOrder order = new TeamsEditOrder();
        show(order);
        TestSupport.later(((JButton) field(order, "buttonSave"))::doClick);
        assertEquals("Bitte eine Liga mit Teams wählen!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            ((JComboBox<?>) fieldUnchecked(order, "comboChild")).setSelectedItem(" Fussball");
            ((JComboBox<?>) fieldUnchecked(order, "comboGrandchild")).setSelectedItem(" Champions League");
            ((JList<?>) fieldUnchecked(order, "list")).setSelectedIndex(1);
            ((JButton) fieldUnchecked(order, "buttonUp")).doClick();
            ((JButton) fieldUnchecked(order, "buttonSave")).doClick();
        });
        assertTrue(!order.isShowing());
        assertEquals("Team W3B", TestSupport.stub.db.one("SELECT name FROM teams WHERE grandchild_cat = 2 AND sort_order = 1"));

        TeamsHomeVenue home = new TeamsHomeVenue(id, 0);
        show(home);
        TestSupport.later(((JButton) field(home, "buttonSave"))::doClick);
        assertEquals("Bitte einen Saalplan wählen!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            ((JComboBox<?>) fieldUnchecked(home, "comboCities")).setSelectedItem(" Berlin");
            ((JComboBox<?>) fieldUnchecked(home, "comboVenues")).setSelectedItem(" Olympiastadion");
            ((JComboBox<?>) fieldUnchecked(home, "comboMaps")).setSelectedIndex(1);
            ((JButton) fieldUnchecked(home, "buttonSave")).doClick();
        });
        assertEquals(1, TestSupport.stub.db.one("SELECT m.venue_id FROM teams t JOIN venue_maps m ON m.id = t.home_venue_map_id WHERE t.id = " + id));

        TeamsEditTopBoxTexts texts = new TeamsEditTopBoxTexts(null, false, id, "Team W3C");
        show(texts);
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextArea[]) fieldUnchecked(texts, "areas"))[0].setText("Topbox W3");
            ((JButton) fieldUnchecked(texts, "buttonSave")).doClick();
        });
        assertTrue(!texts.isShowing());
        assertEquals("Topbox W3", TestSupport.stub.db.one("SELECT text_ger FROM teams WHERE id = " + id));
        TestSupport.onEdt(teams::dispose);

        Venues venues = new Venues(1, "Berlin");
        VenuesCreate create = new VenuesCreate(Venues.frame, false, 0, 1, "Berlin", 0, "");
        show(create);
        TestSupport.later(((JButton) field(create, "buttonSave"))::doClick);
        assertEquals("Bitte einen Namen angeben!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            ((JTextField) fieldUnchecked(create, "fieldVenue")).setText("Tempodrom W3");
            ((JButton) fieldUnchecked(create, "buttonSave")).doClick();
        });
        assertTrue(!create.isShowing());
        Object vid = TestSupport.stub.db.one("SELECT id FROM venues WHERE name = 'Tempodrom W3' AND city_id = 1");
        VenuesCreate change = new VenuesCreate(Venues.frame, false, 1, 1, "Berlin", (Integer) vid, "Tempodrom W3");
        show(change);
        TestSupport.onEdt(() -> ((JTextField) fieldUnchecked(change, "fieldVenue")).setText("Olympiastadion"));
        TestSupport.later(((JButton) field(change, "buttonSave"))::doClick);
        assertEquals("Venue URL-Name existiert bereits, betroffenes Venue: Olympiastadion", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            ((JTextField) fieldUnchecked(change, "fieldVenue")).setText("Tempodrom W3");
            ((JTextField) fieldUnchecked(change, "fieldStreet")).setText("Möckernstr. 10");
            ((JButton) fieldUnchecked(change, "buttonSave")).doClick();
        });
        assertTrue(!change.isShowing());
        assertEquals("Möckernstr. 10", TestSupport.stub.db.one("SELECT street FROM venues WHERE id = ?", vid));
        TestSupport.onEdt(venues::dispose);
    }

    static void show(Window w) throws Exception {
        TestSupport.onEdt(() -> {
            w.pack();
            w.setVisible(true);
        });
    }
}
