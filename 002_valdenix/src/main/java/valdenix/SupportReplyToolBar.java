/*
 * Builds a two-button toolbar for one support reply window and handles both buttons in one
 * actionPerformed keyed by action command. The windowIteration index picks the reply window from
 * ValdeNixView.support.replyWindows. That index is used both for sending through
 * support.sendMessage and for reading the reply text. The text is stored as a snippet locally and
 * then sent on to the server.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Toolbar of the support reply window: send the reply, save the reply text as a text snippet.
 */
@SuppressWarnings("serial")
public class SupportReplyToolBar extends JPanel implements ActionListener {

    private static final String SEND = "send";
    private static final String FILLIN = "fillin";

    /**
     * Index into replyWindows. Every click looks the window up again by this index.
     */
    private int windowIteration;

    public SupportReplyToolBar(int windowIte) {
        super(new BorderLayout());
        this.windowIteration = windowIte;
        JToolBar toolBar = new JToolBar("ValdeNix");

        toolBar.add(new JToolBar.Separator(new Dimension(10, 0)));
        toolBar.add(makeNavigationButton("messages_toolbar_send", SEND,
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_send"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_button_send")));
        toolBar.add(new JToolBar.Separator(new Dimension(10, 0)));
        toolBar.add(makeNavigationButton("misc_add", FILLIN, "Antworttext als Textbaustein speichern",
                "Als Textbaustein speichern"));

        toolBar.setBorderPainted(false);
        toolBar.setRollover(true);
        toolBar.setFocusable(false);
        toolBar.setFloatable(false);
        toolBar.setPreferredSize(new Dimension(500, 44));
        add(toolBar, BorderLayout.PAGE_START);
    }

    /**
     * The text is always shown. The icon is added only when images/<name>.png is found as a
     * resource of this class, so a missing image gives a text-only button.
     */
    protected JButton makeNavigationButton(String imageName, String actionCommand, String toolTipText, String text) {
        URL imageURL = this.getClass().getResource("images/" + imageName + ".png");
        JButton button = new JButton(text);
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        button.setMargin(new Insets(3, 3, 3, 3));
        button.setOpaque(false);
        button.setBorderPainted(false);
        button.setFocusable(false);
        button.setForeground(Color.black);
        if (imageURL != null) {
            button.setIcon(new ImageIcon(imageURL, text));
        }
        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SupportReply reply = ValdeNixView.support.replyWindows.get(windowIteration);
        switch (e.getActionCommand()) {
            case SEND:
                // The wait cursor covers only this toolbar panel and is reset right after
                // sendMessage returns.
                this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                ValdeNixView.support.sendMessage(windowIteration);
                this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                break;
            case FILLIN:
                // The selected text, or the whole reply when nothing is selected
                String text = reply.areaText.getSelectedText();
                // A selection of only whitespace counts as no selection, so selecting two blanks
                // saves the whole reply instead.
                if (text == null || text.trim().isEmpty()) {
                    text = reply.areaText.getText();
                }
                String title = JOptionPane.showInputDialog(reply, "Titel des Textbausteins:", "Textbaustein speichern",
                        JOptionPane.QUESTION_MESSAGE);
                // Null means the input dialog was cancelled: nothing is saved and no error is
                // shown.
                if (title == null) {
                    break;
                }
                // The text check also catches a reply that is blank as a whole.
                if (title.trim().isEmpty() || text.trim().isEmpty()) {
                    JOptionPane.showMessageDialog(reply, "Bitte Titel und Text angeben.", "Fehler", JOptionPane.ERROR_MESSAGE);
                    break;
                }
                // The title is trimmed, but the text keeps its spacing and line breaks. The
                // snippet is stored locally first, and then the server call sends the snippets.
                DBQueryClass.insertSupportFillin(title.trim(), text);
                SyncDataClass.sendSupportFillinsToServer();
                break;
        }
    }
}
