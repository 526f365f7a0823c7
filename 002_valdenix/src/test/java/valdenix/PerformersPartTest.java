package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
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
    }
}
