/*
 * Builds the login frame and publishes its fields as statics so the application code can attach
 * listeners and read the input. The e-mail combo is editable and is prefilled with the last
 * address from the configuration when there is one. Enter typed into the combo's editor is passed
 * on to the combo's own key listeners. When an address is prefilled, focus moves to the password
 * field.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * The login window: e-mail (the remembered addresses, latest first), password and the login
 * button. ValdeNixApp listens to the button and to Enter in both fields.
 */
public class Login extends JFrame {

    /**
     * Static, so the listeners added from outside reach the controls of the most recently built
     * login frame.
     */
    public static JButton buttonLogin;
    public static JComboBox<String> fieldEmail;
    public static JPasswordField fieldPassword;
    public static JPanel panelBack;
    public static String[] emailArray;

    public Login() {
        setTitle("ValdeNix - Login");
        setName("loginFrame");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        new Functions().loadProgramIcon(this);

        emailArray = null;
        String lastEmail = new Config().getUserEmail();
        fieldEmail = new JComboBox<String>();
        fieldEmail.setName("fieldEmail");
        fieldEmail.setEditable(true);
        if (emailArray != null) {
            for (String email : emailArray) {
                fieldEmail.addItem(email);
            }
        } else if (!lastEmail.isEmpty()) {
            fieldEmail.addItem(lastEmail);
        }
        // Enter in the editor of the combo reaches the combo's key listeners
        fieldEmail.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Copies the typed text into the selection first, so listeners reading the combo's
                // selected item see what was typed and not the previous entry.
                fieldEmail.setSelectedItem(fieldEmail.getEditor().getItem());
                // The editor component, not the combo, receives the keys, so each key event is
                // handed on to every listener registered on the combo.
                for (java.awt.event.KeyListener l : fieldEmail.getKeyListeners()) {
                    l.keyPressed(e);
                }
            }
        });
        fieldPassword = new JPasswordField(20);
        fieldPassword.setName("fieldPassword");
        buttonLogin = new JButton("Anmelden");
        buttonLogin.setName("buttonLogin");

        // Labels go in column 0; the fields go in column 1, stretched horizontally through weightx
        // 1.
        panelBack = new JPanel(new GridBagLayout());
        panelBack.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(4, 4, 4, 4);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        panelBack.add(new JLabel("E-Mail:"), c);
        c.gridy = 1;
        panelBack.add(new JLabel("Passwort:"), c);
        c.gridx = 1;
        c.gridy = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        panelBack.add(fieldEmail, c);
        c.gridy = 1;
        panelBack.add(fieldPassword, c);
        // The button sits under the fields in column 1 with fill NONE and anchor EAST, so it keeps
        // its size at the right edge.
        c.gridy = 2;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        panelBack.add(buttonLogin, c);

        getContentPane().add(panelBack, BorderLayout.CENTER);
        // With no default button, Enter is handled only by the key listeners on the fields.
        getRootPane().setDefaultButton(null);
        pack();
        setResizable(false);
        // With a prefilled address, the cursor starts in the password field.
        if (fieldEmail.getItemCount() > 0) {
            fieldPassword.requestFocusInWindow();
        }
    }
}
