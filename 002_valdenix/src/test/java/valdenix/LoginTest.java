/*
 * Two login attempts run in one test against a single program launch. The wrong password must
 * leave the login form usable, with an empty password field and no main window. Only then does the
 * right password, through TestSupport.startProgram, log in. The test reads the static fields of
 * Login, ValdeNixView and Config that the login fills. @Order(1) puts it first among the ordered
 * test classes.
 */
package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** Log in. A wrong password shows the error and lets the user try again; the right one opens the main window. */
@Order(1)
class LoginTest {

    @Test
    void wrongPasswordThenRightPasswordOpensMainWindow() throws Exception {
        TestSupport.launch();
        TestSupport.login(TestSupport.ADMIN_EMAIL, "falsch");
        JDialog error = TestSupport.waitForDialog(10000);
        // The cast assumes the option pane is the dialog's first content component.
        JOptionPane pane = (JOptionPane) error.getContentPane().getComponent(0);
        assertEquals(java.util.ResourceBundle.getBundle("valdenix/languages/login").getString("wrong_password"), pane.getMessage());
        TestSupport.onEdt(error::dispose);
        // The form is re-enabled only after the dialog closes, so the test polls instead of
        // checking at once.
        TestSupport.waitFor(() -> Login.buttonLogin.isEnabled(), 5000);
        assertTrue(Login.fieldPassword.isEnabled());
        assertEquals(0, Login.fieldPassword.getPassword().length);
        // thisFrame stays null if no main window was ever built.
        assertTrue(ValdeNixView.thisFrame == null || !ValdeNixView.thisFrame.isShowing());

        TestSupport.startProgram();
        assertEquals(1, ValdeNixView.userID);
        assertEquals("superadmin", ValdeNixView.adminType);
        assertEquals(1, (int) ValdeNixView.adminRights.get("Management"));
        // The title of the first tab sits at index 0 of tabMainIndices, so that list follows the
        // tab order.
        assertEquals(0, ValdeNixView.tabMainIndices.indexOf(ValdeNixView.tabMain.getTitleAt(0)));
        assertEquals("Ebay Einkäufe", ValdeNixView.tabMain.getTitleAt(1));
        assertTrue(ValdeNixView.tabMainIndices.contains("Hotels"));
        assertFalse(Login.buttonLogin.isShowing());
        // the e-mail is remembered for the next start
        assertEquals(TestSupport.ADMIN_EMAIL, new Config().getUserEmail());
    }
}
