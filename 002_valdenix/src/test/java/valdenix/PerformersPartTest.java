/*
 * Drives the program's Swing screens end to end: performers, their categories and images,
 * homeboxes, reviews, cities, venues, venue plans, teams and PHP language files. Each test starts
 * the program, then acts through the buttons, table cells and dialogs a user would, and checks
 * both what the windows show and the rows in the stub database. Private widgets are reached by
 * reflection through field and fieldUnchecked. Actions that may open a modal dialog are posted
 * with TestSupport.later so the test thread stays free, and window and answer then poll
 * Window.getWindows() until that dialog shows. Tables that reload asynchronously are read only
 * after a waitFor or rowOf has seen the expected rows.
 */
package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import stubapi.FtpStandIn;

/** Jobs of the cities/venues, venue plans, teams, homeboxes and language files screens. */
class PerformersPartTest {

    /**
     * Looks the field up on o's own runtime class, private or not; getDeclaredField does not
     * search superclasses, so a field declared only in a parent class throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Clicks a table cell as the user does (later, so a modal dialog it opens doesn't block; measured then, so a
     * reload the caller's wait caught half done has ended). */
    static void click(JTable t, int row, int col) {
        TestSupport.later(() -> {
            // The rectangle excludes the intercell spacing, and the click lands one pixel inside
            // its top-left corner, so it hits the cell and not a grid line; row and col are view
            // indices.
            Rectangle r = t.getCellRect(row, col, false);
            // Only a MOUSE_CLICKED event is sent, with no press or release before it, so only
            // mouseClicked handlers of the table react.
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK,
                    r.x + 1, r.y + 1, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** The visible dialog of the given class, after it opened. */
    static <T extends Window> T window(Class<T> c) throws Exception {
        // A one-element array lets the polling lambda hand the match out, since a local captured
        // by a lambda must be effectively final.
        Window[] found = new Window[1];
        TestSupport.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // isShowing skips windows that getWindows still lists but that are hidden, such as
                // an earlier dialog of the same class; if several match, the first one listed
                // wins.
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
        // Same one-element array hand-out as in window; this wait allows 20 seconds rather than
        // 10.
        JOptionPane[] p = new JOptionPane[1];
        TestSupport.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // JOptionPane's own dialogs hold the option pane as the first child of the content
                // pane, which tells a message box apart from the program's other JDialogs.
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    p[0] = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    return true;
                }
            }
            return false;
        }, 20000);
        // The message is read before answering, because setting the value closes the dialog.
        Object msg = p[0].getMessage();
        // Setting the value makes the dialog built by JOptionPane close and the blocked show call
        // return option. For example, OK_OPTION is what a plain message box's OK button returns.
        TestSupport.onEdt(() -> p[0].setValue(option));
        return msg;
    }

    /** Uploads a new 300x200 JPEG of one colour from the image window through an FTP stand-in (started once), as the user does. */
    static void upload(PerformerEditImages images, String name, int rgb) throws Exception {
        if (System.getProperty("valdenix.ftpport") == null) {
            int port = LauncherPartTest.freePort();
            FtpStandIn.start(port, Files.createTempDirectory("ftp").toFile());
            System.setProperty("valdenix.ftphost", "127.0.0.1");
            System.setProperty("valdenix.ftpport", port + "");
        }
        // A fresh temp directory on each call keeps the file's name exactly as given, so it is the
        // name the upload stores, and two calls with the same name don't collide.
        File jpg = Files.createTempDirectory("img").resolve(name).toFile();
        // TYPE_INT_RGB has no alpha channel, so the JPEG writer can encode it. The whole 300x200
        // area takes the one colour, for example black for 0x000000.
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 300, 200);
        g.dispose();
        ImageIO.write(img, "jpg", jpg);
        // Posted later because the button opens the Upload window; window then waits for that
        // window to show.
        TestSupport.later(((JButton) field(images, "buttonUpload"))::doClick);
        Upload up = window(Upload.class);
        // The choose-files button opens a file chooser dialog, so it is pressed later, and the
        // next line finds the chooser inside the next dialog that appears.
        TestSupport.later(((AbstractButton) LauncherPartTest.find(up.getContentPane(), k -> "buttonChooseFiles".equals(k.getName())))::doClick);
        JFileChooser fc = (JFileChooser) LauncherPartTest.find(TestSupport.waitForDialog(10000), k -> k instanceof JFileChooser);
        TestSupport.onEdt(() -> {
            // Setting the files and approving does what picking the file and pressing the approve
            // button would do, closing the chooser.
            fc.setSelectedFiles(new File[] {jpg});
            fc.approveSelection();
        });
        // This is the Upload window's own button of that name, a different component from the
        // image window's buttonUpload field.
        AbstractButton upload = (AbstractButton) LauncherPartTest.find(up.getContentPane(), k -> "buttonUpload".equals(k.getName()));
        // A disabled button ignores doClick, so the test waits until the choice has been taken
        // over and the button is enabled.
        TestSupport.waitFor(upload::isEnabled, 10000);
        TestSupport.onEdt(upload::doClick);
        // Choose-files enabling again is taken as the end of the transfer. Up to 30 seconds are
        // allowed.
        TestSupport.waitFor(((AbstractButton) LauncherPartTest.find(up.getContentPane(), k -> "buttonChooseFiles".equals(k.getName())))::isEnabled, 30000);
        // Posted later, so any dialog that closing the window opens cannot block the test thread.
        TestSupport.later(((AbstractButton) LauncherPartTest.find(up.getContentPane(), k -> "buttonClose".equals(k.getName())))::doClick);
    }

    /** Searches the Performer tab for one performer, as the user does. */
    static void searchPerformer(String text) throws Exception {
        // The Performer tab holds a nested tabbed pane. Index 0 is the search/edit panel and index
        // 1 the create panel, which the first test reads.
        JTabbedPane tabs = (JTabbedPane) ValdeNixView.tabMain.getComponentAt(ValdeNixView.tabMain.indexOfTab("Performer"));
        // The search button is found by its action command rather than by a field name;
        // orElseThrow fails the caller if no such button exists.
        JButton search = SalesListTest.all((PerformerEdit) tabs.getComponentAt(0), JButton.class).stream()
                .filter(b -> "search".equals(b.getActionCommand())).findFirst().orElseThrow();
        // A disabled button ignores doClick, so the click waits until search is enabled.
        TestSupport.waitFor(search::isEnabled, 10000);
        TestSupport.onEdt(() -> PerformerEdit.fieldSPerformer.setText(text));
        TestSupport.later(search::doClick);
        // Done only when exactly one row remains and column 1 contains the text. Only the cell is
        // lowercased, not text, so callers pass lowercase text.
        TestSupport.waitFor(() -> PerformerEditTableClass.table.getRowCount() == 1
                && PerformerEditTableClass.table.getValueAt(0, 1).toString().toLowerCase().contains(text), 10000);
    }

    /** Create a performer, find it, rename it (an empty name is refused; the rename is in its history), choose
     * its image (an uploaded one is chosen in the window; the chosen one shows on hovering the cell). */
    @Test
    void performerSearchEditImageAndCreate() throws Exception {
        // Each test starts the program afresh through TestSupport before touching any screen.
        TestSupport.startProgram();
        JTabbedPane tabs = (JTabbedPane) ValdeNixView.tabMain.getComponentAt(ValdeNixView.tabMain.indexOfTab("Performer"));
        PerformerCreate create = (PerformerCreate) tabs.getComponentAt(1);
        // fieldUnchecked serves the lookups that run inside EDT lambdas, which cannot throw
        // checked exceptions.
        JComboBox<?> parentCats = (JComboBox<?>) fieldUnchecked(create, "boxParentCat");
        JComboBox<?> childCats = (JComboBox<?>) fieldUnchecked(create, "boxChildCat");
        JComboBox<?> sportsTypes = (JComboBox<?>) fieldUnchecked(create, "boxSportsType");
        // a complete sport path opens image and texts for editing; no sports type, or a team type chosen there, hides
        // save until its teams are chosen, and the team type is not read for a concert
        TestSupport.onEdt(() -> {
            // The strings keep the leading space the combo boxes list. setSelectedItem on a
            // non-editable combo box ignores an item that is not in its list, so the exact text
            // matters.
            parentCats.setSelectedItem(" Sport");
            childCats.setSelectedItem(" Fussball");
            ((JComboBox<?>) fieldUnchecked(create, "boxGrandchildCat")).setSelectedItem(" Bundesliga");
            sportsTypes.setSelectedIndex(2);
        });
        // The assertions run on the test thread right after onEdt returns, so they see the state
        // the selection listeners left.
        assertTrue(((JComboBox<?>) field(create, "boxImages")).isEnabled() && ((JTextArea) field(create, "descShort")).isEnabled());
        TestSupport.onEdt(() -> sportsTypes.setSelectedIndex(0));
        assertFalse(((JButton) field(create, "buttonCreatePerformer")).isVisible());
        TestSupport.onEdt(() -> {
            // Switching from index 2 to index 1 in one task checks that moving away from an
            // already opened type hides save again, not only a fresh selection.
            sportsTypes.setSelectedIndex(2);
            sportsTypes.setSelectedIndex(1);
        });
        assertFalse(((JButton) field(create, "buttonCreatePerformer")).isVisible());
        TestSupport.onEdt(() -> {
            // The category is found by its trimmed label because the listed item carries padding;
            // if several match, the last one stays selected.
            for (int i = 0; i < parentCats.getItemCount(); i++) {
                if ("Konzerte".equals(String.valueOf(parentCats.getItemAt(i)).trim())) {
                    parentCats.setSelectedIndex(i);
                }
            }
        });
        // The child list is refilled after the parent changes, so the test waits for more than the
        // entry at index 0 and then takes index 1.
        TestSupport.waitFor(() -> childCats.getItemCount() > 1, 10000);
        // The untrimmed item is kept for selecting it; its trimmed form is used in the SQL lookup
        // below.
        String child = String.valueOf(childCats.getItemAt(1));
        TestSupport.onEdt(() -> {
            childCats.setSelectedItem(child);
            ((JTextField) fieldUnchecked(create, "performer")).setText("Berliner Philharmoniker $1");
            ((JTextField) fieldUnchecked(create, "performerURLName")).setText("berliner-philharmoniker");
        });
        // Posted later, since creating shows a modal message box; answer returns that box's text.
        TestSupport.later(((JButton) field(create, "buttonCreatePerformer"))::doClick);
        assertEquals("Performer wurde erfolgreich angelegt", answer(JOptionPane.OK_OPTION));
        // The stored child_cat must be the id of the child category picked in the form.
        assertEquals(TestSupport.stub.db.one("SELECT id FROM child_categories WHERE name = ?", child.trim()),
                TestSupport.stub.db.one("SELECT child_cat FROM performers WHERE name = 'Berliner Philharmoniker $1'"));
        // the empty parent closes the form, so nothing without a category can be saved
        TestSupport.onEdt(() -> parentCats.setSelectedIndex(0));
        assertFalse(((JButton) field(create, "buttonCreatePerformer")).isVisible());

        searchPerformer("berliner");
        // Column 1, the name, opens the editing window for that performer.
        click(PerformerEditTableClass.table, 0, 1);
        PerformerEditEditPerformer edit = window(PerformerEditEditPerformer.class);
        JTextField name = (JTextField) field(edit, "fieldName");
        TestSupport.onEdt(() -> name.setText(""));
        TestSupport.later(((JButton) field(edit, "buttonSave"))::doClick);
        // The refusal leaves the edit window open, so the same window is filled again and saved.
        assertEquals("Bitte Name und URL-Name angeben!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> name.setText("Berliner Philharmoniker Orchester"));
        TestSupport.later(((JButton) field(edit, "buttonSave"))::doClick);
        // The window closing marks the end of the save; only then is the reloaded table read.
        TestSupport.waitFor(() -> !edit.isShowing(), 5000);
        // The table shows names with a leading space.
        assertEquals(" Berliner Philharmoniker Orchester", PerformerEditTableClass.table.getValueAt(0, 1));
        // Column 15 opens the change history of the row.
        click(PerformerEditTableClass.table, 0, 15);
        History history = window(History.class);
        String logged = History.paneHistory.getText();
        // The log text is passed as the failure message, so a failing run prints the whole
        // history. The check expects the logged-in user's name and the rename entry.
        assertTrue(logged.contains("Anna Admin") && logged.contains("Performer bearbeitet: Berliner Philharmoniker Orchester"), logged);
        TestSupport.onEdt(history::dispose);

        // an image uploaded from the image window is chosen there
        click(PerformerEditTableClass.table, 0, 12);
        // Column 12 opens the image window.
        PerformerEditImages images = window(PerformerEditImages.class);
        upload(images, "w3_bild.jpg", 0x000000);
        JComboBox<?> boxImages = (JComboBox<?>) field(images, "boxImages");
        // After the upload the image window shows again with the uploaded file selected in its
        // list.
        TestSupport.waitFor(() -> images.isShowing() && "w3_bild.jpg".equals(boxImages.getSelectedItem()), 10000);

        // Switching to an already existing image before saving checks that the saved value is the
        // one chosen, not the last upload.
        TestSupport.onEdt(() -> boxImages.setSelectedItem("koenig_der_loewen.jpg"));
        TestSupport.later(((JButton) field(images, "buttonSave"))::doClick);
        TestSupport.waitFor(() -> !images.isShowing(), 5000);
        // The row is found by url_name because the display name was changed above.
        assertEquals("koenig_der_loewen.jpg", TestSupport.stub.db.rows("SELECT image FROM performers WHERE url_name = 'berliner-philharmoniker'").get(0).get("image"));
        // hovering the image cell previews the picture
        TestSupport.waitFor(() -> PerformerEditTableClass.images.contains("koenig_der_loewen.jpg") && PerformerEditTableClass.table.getRowCount() == 1, 10000);
        // the cell is measured on the event thread, after the reload that the wait above may catch half done
        TestSupport.onEdt(() -> {
            JTable t = PerformerEditTableClass.table;
            Rectangle cell = t.getCellRect(0, 12, false);
            // A MOUSE_MOVED event with no button and a click count of zero reaches the table's
            // mouse-motion listeners, like a real hover.
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 1, cell.y + 1, 0, false));
        });
        // The preview panel must be visible and hold exactly one component.
        TestSupport.onEdt(() -> assertTrue(PerformerEdit.panelPerformerImage.isVisible() && PerformerEdit.panelPerformerImage.getComponentCount() == 1));

        // an ad group created from its Google Ads cell shows there without a new search; deleting it likewise
        click(PerformerEditTableClass.table, 0, 10);
        GoogleAdsCreate ads = window(GoogleAdsCreate.class);
        // The campaign is selected by its padded label.
        TestSupport.onEdt(() -> ads.comboCampaigns.setSelectedItem(" Konzerte DE"));
        TestSupport.later(ads.buttonCreate::doClick);
        // The cell is compared as the string "2", and the wait needs the single row back after the
        // reload.
        TestSupport.waitFor(() -> PerformerEditTableClass.table.getRowCount() == 1 && "2".equals(PerformerEditTableClass.table.getValueAt(0, 10)), 10000);
        click(PerformerEditTableClass.table, 0, 10);
        GoogleAdsShowGroups groups = window(GoogleAdsShowGroups.class);
        // Column 3 of the group table deletes that group after the confirmation that answer
        // accepts with OK.
        click(GoogleAdsShowGroupsTableClass.table, 0, 3);
        answer(JOptionPane.OK_OPTION);
        TestSupport.waitFor(() -> PerformerEditTableClass.table.getRowCount() == 1 && "0".equals(PerformerEditTableClass.table.getValueAt(0, 10)), 10000);
        TestSupport.onEdt(groups::dispose);

    }

    /** A performer's categories: the parent switched away and back lists the first child's grandchildren, the first
     * chosen, and saves. */
    @Test
    void performerCategoriesParentSwitchedBack() throws Exception {
        TestSupport.startProgram();
        // The performer is written straight into the stub database, so the test does not depend on
        // the create form; the category ids must exist in the stub data.
        TestSupport.stub.db.exec("INSERT INTO performers (name, url_name, parent_cat, child_cat, grandchild_cat, promoter_id)"
                + " VALUES ('Hertha BSC - Inter Mailand', 'hertha-bsc-inter-mailand', 2, 3, 2, 1)");
        searchPerformer("inter mailand");
        click(PerformerEditTableClass.table, 0, 3);
        PerformerEditEditCategories cats = window(PerformerEditEditCategories.class);
        JComboBox<?> parent = (JComboBox<?>) field(cats, "comboCategories");
        JComboBox<?> grandchild = (JComboBox<?>) field(cats, "comboGrandchildCategories");
        // The window opens with the stored grandchild category selected.
        assertEquals("Champions League", grandchild.getSelectedItem());
        TestSupport.onEdt(() -> {
            // Index 0 then index 1 in one EDT task is the switch away and back. Afterwards the
            // grandchild list is rebuilt from the first child and its first entry is selected
            // instead of the stored one.
            parent.setSelectedIndex(0);
            parent.setSelectedIndex(1);
        });
        assertEquals("DEL", grandchild.getSelectedItem());
        // Clicked on the EDT and waited for, because no message box is expected. The database
        // check right after relies on the save having finished within the click.
        TestSupport.onEdt(((JButton) field(cats, "buttonSave"))::doClick);
        // assertEquals compares boxed objects here, so the stub must return an Integer; a Long
        // holding 3 would not be equal.
        assertEquals(3, TestSupport.stub.db.one("SELECT grandchild_cat FROM performers WHERE url_name = 'hertha-bsc-inter-mailand'"));
    }

    /** Add a performer to a homebox (nothing chosen is refused); activate a review. */
    @Test
    void homeboxAndReview() throws Exception {
        TestSupport.startProgram();
        SalesListTest.menuItem("Website", "Homeboxen");
        Homeboxes hb = window(Homeboxes.class);
        TestSupport.onEdt(() -> {
            // The domain item carries two leading spaces, and a non-editable combo box selects
            // only an exact match.
            Homeboxes.comboDomains.setSelectedItem("  portal-ch.example");
            Homeboxes.comboBoxes.setSelectedIndex(1);
        });
        // The chosen box starts empty, so the single row expected later is the one added here.
        assertEquals(0, HomeboxesTableClass.table.getRowCount());
        TestSupport.later(((JButton) field(hb, "buttonNew"))::doClick);
        HomeboxesAddPerformer add = window(HomeboxesAddPerformer.class);
        // Adding with no performer chosen must be refused with a message box.
        TestSupport.later(((JButton) field(add, "buttonAdd"))::doClick);
        assertEquals("Bitte einen Performer wählen!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            ((JTextField) fieldUnchecked(add, "fieldSearch")).setText("hosen");
            ((JButton) fieldUnchecked(add, "buttonSearch")).doClick();
            ((JList<?>) fieldUnchecked(add, "listPerformers")).setSelectedIndex(0);
        });
        TestSupport.later(((JButton) field(add, "buttonAdd"))::doClick);
        // One wait covers both the add window closing and the table reloading with the new row.
        TestSupport.waitFor(() -> !add.isShowing() && HomeboxesTableClass.table.getRowCount() == 1, 5000);
        TestSupport.onEdt(hb::dispose);

        SalesListTest.menuItem("Website", "Bewertungen");
        Reviews reviews = window(Reviews.class);
        // Two reviews are listed when the window opens.
        assertEquals(2, ReviewsTableClass.table.getRowCount());
        click(ReviewsTableClass.table, 0, 1);
        ReviewsShowReview show = window(ReviewsShowReview.class);
        TestSupport.later(((JButton) field(show, "buttonActivate"))::doClick);
        // The confirmation question is answered with OK, which activates the review.
        assertEquals("Bewertung freischalten?", answer(JOptionPane.OK_OPTION));
        // The activated review leaves the list, so one row remains, and the database then holds
        // two active reviews.
        TestSupport.waitFor(() -> !show.isShowing() && ReviewsTableClass.table.getRowCount() == 1, 5000);
        assertEquals(2, TestSupport.stub.db.rows("SELECT id FROM reviews WHERE active = 1").size());
        TestSupport.onEdt(reviews::dispose);
    }

    /**
     * Turns field's checked exceptions into a RuntimeException so it can be called inside Runnable
     * lambdas passed to onEdt or later.
     */
    static Object fieldUnchecked(Object o, String name) {
        try {
            return field(o, name);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Search cities; creating a city refuses an empty name, then the new city is found. */
    @Test
    void searchAndCreateCity() throws Exception {
        TestSupport.startProgram();
        // The tab is looked up by its exact title, umlaut and ampersand included; indexOfTab
        // returns -1 for any other text.
        java.awt.Container citiesTab = (java.awt.Container) ValdeNixView.tabMain.getComponentAt(ValdeNixView.tabMain.indexOfTab("Städte & Venues"));
        TestSupport.onEdt(() -> Cities.fieldSCity.setText("ber"));
        SalesListTest.press(citiesTab, "search");
        // The wait follows an idle call so the search has started before the row count is polled.
        SalesListTest.idle();
        TestSupport.waitFor(() -> CitiesTableClass.table.getRowCount() == 1, 10000);
        assertEquals("Berlin", CitiesTableClass.table.getValueAt(0, 1).toString().trim());

        SalesListTest.press(citiesTab, "newCity");
        CitiesCreate create = window(CitiesCreate.class);
        JButton save = (JButton) field(create, "buttonSave");
        // Saving the empty form must be refused, leaving the create window open for the next try.
        TestSupport.later(save::doClick);
        assertEquals("Bitte einen deutschen Namen angeben!", answer(JOptionPane.OK_OPTION));

        JTextField[] fields = (JTextField[]) field(create, "fields");
        JComboBox<?> countries = (JComboBox<?>) field(create, "comboCountries");
        TestSupport.onEdt(() -> {
            // fields[0] is the German name that the refusal asked for.
            fields[0].setText("Bern");
            countries.setSelectedItem("Switzerland");
            // The search text is changed to the new city's name, because the wait below expects
            // the list to show only the new city.
            Cities.fieldSCity.setText("bern");
        });
        TestSupport.later(save::doClick);
        // isDisplayable turns false once the window is disposed, not merely hidden.
        TestSupport.waitFor(() -> !create.isDisplayable(), 5000);
        TestSupport.waitFor(() -> CitiesTableClass.table.getRowCount() == 1
                && CitiesTableClass.table.getValueAt(0, 1).toString().trim().equals("Bern"), 10000);
    }

    /** A city's English name changed, the list sorted by ID, the name set back: no change is left to save. */
    @Test
    void cityNameSetBackAfterSorting() throws Exception {
        TestSupport.startProgram();
        java.awt.Container citiesTab = (java.awt.Container) ValdeNixView.tabMain.getComponentAt(ValdeNixView.tabMain.indexOfTab("Städte & Venues"));
        // "i" has to match at least three cities, which the wait checks, so that sorting can move
        // rows.
        TestSupport.onEdt(() -> Cities.fieldSCity.setText("i"));
        SalesListTest.press(citiesTab, "search");
        SalesListTest.idle();
        TestSupport.waitFor(() -> CitiesTableClass.table.getRowCount() >= 3, 10000);
        JTable t = CitiesTableClass.table;
        // The first round changes the English name in column 4 and sorts; the second sets it back
        // and sorts again.
        for (String name : new String[] {"Wien X", "Vienna"}) {
            // The row is looked up again on each round because sorting by ID moves the row in the
            // view.
            int row = rowOf(t, 1, "Wien");
            TestSupport.onEdt(() -> {
                // Starting the editor, setting its text field and stopping editing commits the
                // value as typing would.
                t.editCellAt(row, 4);
                ((JTextField) t.getEditorComponent()).setText(name);
                t.getCellEditor().stopCellEditing();
                // Each call flips the sort order of column 0.
                t.getRowSorter().toggleSortOrder(0);
            });
        }
        // With the original value back, nothing may be left to send, even though the row moved
        // between edits.
        assertFalse(Cities.buttonSendChanges.isEnabled());
    }

    /** A php language file is read into the table; an added variable is saved with the file. */
    @Test
    void languageFileAddVariableAndSave() throws Exception {
        TestSupport.startProgram();
        // a text holding the word "define" is read whole
        TestSupport.stub.db.exec("UPDATE website_language_files SET content = REPLACE(content, 'ist leer', 'ist undefined') WHERE type = 'php'");
        SalesListTest.menuItem("Website", "Sprachdateien (PHP)");
        window(WebsiteLanguageFiles.class);
        // Table values carry a leading space; row 1 must hold the variable name in column 0.
        assertEquals(" CART_TITLE", WebsiteLanguageFiles.table.table.getValueAt(1, 0));
        assertEquals(" Ihr Warenkorb ist undefined", WebsiteLanguageFiles.table.table.getValueAt(2, 1));
        JTable t = WebsiteLanguageFiles.table.table;
        Rectangle r = t.getCellRect(1, 0, true);
        // A right-click with one click on row 1 opens the table's context menu. Dispatched on the
        // EDT and waited for, so the menu is open when the next line reads it.
        TestSupport.onEdt(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                InputEvent.BUTTON3_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON3)));
        // The open popup is the first element of the menu selection path.
        javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()[0];
        TestSupport.onEdt(() -> popup.setVisible(false));
        // The popup is hidden first; its menu item is still found and pressed through the popup's
        // components.
        SalesListTest.press(popup, "addVariable");
        WebsiteLanguageFilesAddVariable add = window(WebsiteLanguageFilesAddVariable.class);
        TestSupport.onEdt(() -> {
            ((JTextField) fieldUnchecked(add, "fieldVar")).setText("CART_NEW");
            ((JTextField) fieldUnchecked(add, "fieldVal")).setText("Neu");
        });
        // Posted later, since OK may open a message box.
        TestSupport.later(((JButton) field(add, "buttonOK"))::doClick);
        TestSupport.waitFor(() -> !add.isShowing(), 5000);
        // The new variable is inserted right after the clicked row 1, so it takes row 2.
        assertEquals(" CART_NEW", t.getValueAt(2, 0));
        JFrame f = WebsiteLanguageFiles.thisFrame;
        // WINDOW_CLOSING is what the title bar's close button sends; the frame then asks a
        // question about the unsaved change.
        TestSupport.later(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        // With NO the frame stays open, which the next line checks.
        answer(JOptionPane.NO_OPTION);
        TestSupport.onEdt(() -> assertTrue(f.isDisplayable()));
        TestSupport.later(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        // With YES the frame saves and closes, so it stops being displayable.
        answer(JOptionPane.YES_OPTION);
        TestSupport.waitFor(() -> !f.isDisplayable(), 5000);
    }

    /** The view row whose column col shows value (trimmed), once it shows. */
    static int rowOf(JTable t, int col, String value) throws Exception {
        // row[0] starts at -1 and gets the first view row whose trimmed value matches.
        // String.valueOf turns a null cell into "null" instead of throwing.
        int[] row = {-1};
        TestSupport.waitFor(() -> {
            for (int z = 0; z < t.getRowCount(); z++) {
                if (value.equals(String.valueOf(t.getValueAt(z, col)).trim())) {
                    row[0] = z;
                    return true;
                }
            }
            return false;
        }, 10000);
        return row[0];
    }

    /** Presses "Neu" in the Teams window and saves a Champions League team of that name. */
    static TeamsCreateTeam newTeam(Teams teams, String name) throws Exception {
        // The button text has three leading spaces, exactly as in the Teams window.
        SalesListTest.press(teams.getContentPane(), "   Neu");
        TeamsCreateTeam create = window(TeamsCreateTeam.class);
        // Every team made here goes into the Fussball child and the Champions League grandchild,
        // so names repeat within one league.
        TestSupport.onEdt(() -> {
            create.fieldTeam.setText(name);
            create.comboChild.setSelectedItem(" Fussball");
            create.comboGrandchild.setSelectedItem(" Champions League");
        });
        // Save is posted later and the window returned, so the caller can either wait for it to
        // close or answer a refusal.
        TestSupport.later(create.buttonSave::doClick);
        return create;
    }

    /** Website → Teams; "Neu" adds teams (a name twice in a league is refused), the Aktiv
     * cell toggles, the Team cell edits (an empty name is refused), "Team-Reihenfolge" orders the league (none chosen is
     * refused), the Venue cell sets the home venue (no plan is refused), the Text cell the top-box text. */
    @Test
    void teamsWindow() throws Exception {
        TestSupport.startProgram();
        SalesListTest.menuItem("Website", "Teams");
        Teams teams = window(Teams.class);
        // Each team's window must close before the next is created, so both are saved.
        for (String t : new String[] {"Team W3A", "Team W3B"}) {
            TeamsCreateTeam create = newTeam(teams, t);
            TestSupport.waitFor(() -> !create.isShowing(), 5000);
        }
        // The same name in the same league is refused, and the window stays open, so the test
        // disposes it.
        TeamsCreateTeam twice = newTeam(teams, "Team W3A");
        assertEquals("Team existiert bereits!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(twice::dispose);
        // The id is read once; the team keeps it through the rename below, and later queries use
        // it.
        String id = TestSupport.stub.db.one("SELECT id FROM teams WHERE name = 'Team W3A'").toString();
        JTable table = TeamsTableClass.table;

        // The row index is taken once; the wait below reads the same index, which holds only if
        // the toggle does not reorder rows.
        int w3b = rowOf(table, 1, "Team W3B");
        SalesListTest.clickCell(table, w3b, "Aktiv");
        // Column 7 is the Aktiv column, compared as a string.
        TestSupport.waitFor(() -> "0".equals(String.valueOf(table.getValueAt(w3b, 7))), 5000);
        assertEquals(0, TestSupport.stub.db.one("SELECT active FROM teams WHERE name = 'Team W3B'"));

        SalesListTest.clickCell(table, rowOf(table, 1, "Team W3A"), "Team");
        TeamsEditTeam edit = window(TeamsEditTeam.class);
        // A single space counts as an empty name.
        TestSupport.onEdt(() -> edit.fieldTeam.setText(" "));
        TestSupport.later(edit.buttonSave::doClick);
        assertEquals("Bitte Team, Child- und Grandchildkategorie angeben!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> edit.fieldTeam.setText("Team W3C"));
        TestSupport.later(edit.buttonSave::doClick);
        TestSupport.waitFor(() -> !edit.isShowing(), 5000);
        // After the rename the team keeps the league it was created in.
        assertEquals(2, TestSupport.stub.db.one("SELECT grandchild_cat FROM teams WHERE name = 'Team W3C'"));

        SalesListTest.press(teams.getContentPane(), "Team-Reihenfolge");
        TeamsEditOrder order = window(TeamsEditOrder.class);
        // Saving before a league is chosen must be refused.
        TestSupport.later(((JButton) field(order, "buttonSave"))::doClick);
        assertEquals("Bitte eine Liga mit Teams wählen!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            ((JComboBox<?>) fieldUnchecked(order, "comboChild")).setSelectedItem(" Fussball");
            ((JComboBox<?>) fieldUnchecked(order, "comboGrandchild")).setSelectedItem(" Champions League");
            ((JList<?>) fieldUnchecked(order, "list")).setSelectedIndex(1);
            ((JButton) fieldUnchecked(order, "buttonUp")).doClick();
            ((JButton) fieldUnchecked(order, "buttonSave")).doClick();
        });
        // The order window closed inside that EDT task, so no wait is needed.
        assertTrue(!order.isShowing());
        assertEquals("Team W3B", TestSupport.stub.db.one("SELECT name FROM teams WHERE grandchild_cat = 2 AND sort_order = 1"));

        SalesListTest.clickCell(table, rowOf(table, 1, "Team W3C"), "Venue");
        TeamsHomeVenue home = window(TeamsHomeVenue.class);
        TestSupport.later(((JButton) field(home, "buttonSave"))::doClick);
        // Saving without a venue plan must be refused.
        assertEquals("Bitte einen Saalplan wählen!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            ((JComboBox<?>) fieldUnchecked(home, "comboCities")).setSelectedItem(" Berlin");
            ((JComboBox<?>) fieldUnchecked(home, "comboVenues")).setSelectedItem(" Olympiastadion");
            ((JComboBox<?>) fieldUnchecked(home, "comboMaps")).setSelectedIndex(1);
            ((JButton) fieldUnchecked(home, "buttonSave")).doClick();
        });
        // The team's home plan is joined to its venue, which must be venue 1.
        assertEquals(1, TestSupport.stub.db.one("SELECT m.venue_id FROM teams t JOIN venue_maps m ON m.id = t.home_venue_map_id WHERE t.id = " + id));

        SalesListTest.clickCell(table, rowOf(table, 1, "Team W3C"), "Text");
        TeamsEditTopBoxTexts texts = window(TeamsEditTopBoxTexts.class);
        TestSupport.onEdt(() -> {
            ((javax.swing.JTextArea[]) fieldUnchecked(texts, "areas"))[0].setText("Topbox W3");
            ((JButton) fieldUnchecked(texts, "buttonSave")).doClick();
        });
        assertTrue(!texts.isShowing());
        assertEquals("Topbox W3", TestSupport.stub.db.one("SELECT text_ger FROM teams WHERE id = " + id));
        TestSupport.onEdt(teams::dispose);
    }

    /** "Städte & Venues": a city's Venues cell lists its venues; "Neues Venue anlegen" adds one
     * (no name is refused), its Venue cell edits it (a name in use is refused); the Pläne cell lists the plans, shows one
     * big and assigns its sections per category. */
    @Test
    void venuesAndPlansFromCities() throws Exception {
        TestSupport.startProgram();
        java.awt.Container citiesTab = (java.awt.Container) ValdeNixView.tabMain.getComponentAt(ValdeNixView.tabMain.indexOfTab("Städte & Venues"));
        // tabMain is static, so the selected tab is remembered here and restored at the end for
        // whatever runs next.
        int shownTab = ValdeNixView.tabMain.getSelectedIndex();
        TestSupport.onEdt(() -> {
            ValdeNixView.tabMain.setSelectedComponent(citiesTab);
            Cities.fieldSCity.setText("Berlin");
        });
        SalesListTest.press(citiesTab, "search");
        SalesListTest.idle();
        TestSupport.waitFor(() -> CitiesTableClass.table.getRowCount() == 1
                && CitiesTableClass.table.getValueAt(0, 1).toString().trim().equals("Berlin"), 10000);
        SalesListTest.clickCell(CitiesTableClass.table, 0, "Venues");
        Venues venues = window(Venues.class);

        SalesListTest.press(venues.getContentPane(), "Neues Venue anlegen");
        VenuesCreate create = window(VenuesCreate.class);
        // Saving with no name must be refused.
        TestSupport.later(((JButton) field(create, "buttonSave"))::doClick);
        assertEquals("Bitte einen Namen angeben!", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> ((JTextField) fieldUnchecked(create, "fieldVenue")).setText("Tempodrom W3"));
        TestSupport.later(((JButton) field(create, "buttonSave"))::doClick);
        TestSupport.waitFor(() -> !create.isShowing(), 5000);
        // The new venue's id is read back so the edit below can be checked by id.
        Object vid = TestSupport.stub.db.one("SELECT id FROM venues WHERE name = 'Tempodrom W3' AND city_id = 1");

        SalesListTest.clickCell(VenuesTableClass.table, rowOf(VenuesTableClass.table, 1, "Tempodrom W3"), "Venue");
        // The same VenuesCreate class opens for editing an existing venue.
        VenuesCreate change = window(VenuesCreate.class);
        TestSupport.onEdt(() -> ((JTextField) fieldUnchecked(change, "fieldVenue")).setText("Olympiastadion"));
        TestSupport.later(((JButton) field(change, "buttonSave"))::doClick);
        // A name already in use is refused, and the message names the venue whose URL name
        // clashes.
        assertEquals("Venue URL-Name existiert bereits, betroffenes Venue: Olympiastadion", answer(JOptionPane.OK_OPTION));
        TestSupport.onEdt(() -> {
            ((JTextField) fieldUnchecked(change, "fieldVenue")).setText("Tempodrom W3");
            ((JTextField) fieldUnchecked(change, "fieldStreet")).setText("Möckernstr. 10");
        });
        TestSupport.later(((JButton) field(change, "buttonSave"))::doClick);
        TestSupport.waitFor(() -> !change.isShowing(), 5000);
        // The edit is checked by the venue id read back earlier.
        assertEquals("Möckernstr. 10", TestSupport.stub.db.one("SELECT street FROM venues WHERE id = ?", vid));

        SalesListTest.clickCell(VenuesTableClass.table, rowOf(VenuesTableClass.table, 1, "Olympiastadion"), "Pläne");
        VenueMaps maps = window(VenueMaps.class);
        JTable plans = VenueMapsTableClass.table;
        // The venue lists two plans; the row of the gif plan must show " zugeordnet" in column 3.
        assertEquals(2, plans.getRowCount());
        int plan = rowOf(plans, 1, "olympiastadion.gif");
        assertEquals(" zugeordnet", plans.getValueAt(plan, 3));
        SalesListTest.clickCell(plans, plan, "Ansehen");
        VenuesMapBig big = window(VenuesMapBig.class);
        // The big view must hold a label whose icon has a width above zero, i.e. an image that
        // loaded.
        assertTrue(SalesListTest.all(big.getContentPane(), JLabel.class).stream().anyMatch(l -> l.getIcon() != null && l.getIcon().getIconWidth() > 0));
        TestSupport.onEdt(big::dispose);

        SalesListTest.clickCell(plans, plan, "Sektionen");
        VenueMapsAssignCatBlocks assign = window(VenueMapsAssignCatBlocks.class);
        JComboBox<?> cats = (JComboBox<?>) field(assign, "comboVenueDefCats");
        JList<?> assigned = (JList<?>) field(assign, "listBlocksAssigned");
        JList<?> available = (JList<?>) field(assign, "listBlocksAvailable");
        TestSupport.onEdt(() -> {
            // Choosing category 2, moving section C to the assigned list, saving and switching to
            // category 1 all run in one EDT task.
            cats.setSelectedItem("Kategorie 2");
            for (int i = 0; i < available.getModel().getSize(); i++) {
                if ("C".equals(available.getModel().getElementAt(i).toString().trim())) {
                    available.setSelectedIndex(i);
                }
            }
            ((JButton) fieldUnchecked(assign, "buttonAdd")).doClick();
            ((JButton) fieldUnchecked(assign, "buttonSave")).doClick();
            cats.setSelectedItem("Kategorie 1");
        });
        // Category 1 has no sections assigned, so its list is empty after the switch.
        assertEquals(0, assigned.getModel().getSize());
        TestSupport.onEdt(() -> cats.setSelectedItem("Kategorie 2"));
        // Switching back reloads the saved section for category 2.
        assertEquals(" C", assigned.getModel().getElementAt(0));
        // The saved section is stored as "|C|" for plan 1 and category 2.
        assertEquals("|C|", TestSupport.stub.db.one("SELECT sections FROM venue_map_assignments WHERE type = 'venueMap' AND venue_map_id = 1 AND category_id = 2"));
        // Windows are disposed innermost first, then the selected main tab is restored.
        TestSupport.onEdt(assign::dispose);
        TestSupport.onEdt(maps::dispose);
        TestSupport.onEdt(venues::dispose);
        TestSupport.onEdt(() -> ValdeNixView.tabMain.setSelectedIndex(shownTab));
    }
}
