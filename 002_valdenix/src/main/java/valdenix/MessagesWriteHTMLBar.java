package valdenix;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.text.StyledEditorKit;

/**
 * Class to create and handle the small formatting bar (bold, italic, underline, link) in the
 * write-messages window.
 *
 */
@SuppressWarnings("serial")
public class MessagesWriteHTMLBar extends JPanel
        implements ActionListener {

    private static final String LINK = "link";

    // The buttons of the bar created last, as MessagesWriteToolBar keeps its buttons.
    public static ArrayList<JButton> buttons = new ArrayList<>();

    private int messageWindowIteration;

    /**
     * Display the formatting bar.
     *
     * @param windowIteration The ID of the write window this bar belongs to.
     */
    public MessagesWriteHTMLBar(int windowIteration) {
        super(new BorderLayout());
        this.messageWindowIteration = windowIteration;
        // The static list is emptied first, so toggleButtonsOnOff reaches only the buttons of the
        // newest bar and not those of bars built earlier.
        buttons.clear();

        JToolBar tmpToolBar = new JToolBar("ValdeNix");
        // The style actions work on the editor pane that had the focus last.
        tmpToolBar.add(makeButton("B", Font.BOLD, new StyledEditorKit.BoldAction(), "Fett"));
        tmpToolBar.add(makeButton("I", Font.ITALIC, new StyledEditorKit.ItalicAction(), "Kursiv"));
        tmpToolBar.add(makeButton("U", Font.PLAIN, new StyledEditorKit.UnderlineAction(), "Unterstrichen"));
        // The link button has no style action. Its clicks reach actionPerformed through the LINK
        // command instead.
        JButton link = makeButton("Link", Font.PLAIN, null,
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_addlink_title"));
        link.setActionCommand(LINK);
        link.addActionListener(this);
        tmpToolBar.add(link);

        tmpToolBar.setBorderPainted(false);
        tmpToolBar.setRollover(true);
        // The toolbar takes no focus either, so the editor keeps its caret and selection.
        tmpToolBar.setFocusable(false);
        tmpToolBar.setFloatable(false);
        this.add(tmpToolBar, BorderLayout.PAGE_START);
    }

    /**
     * Builds one bar button and records it in the static list. A null action gives a plain button.
     * style only sets the label font, e.g. Font.BOLD makes "B" bold.
     */
    private JButton makeButton(String text, int style, Action action, String toolTipText) {
        JButton button = action == null ? new JButton() : new JButton(action);
        button.setText(text);
        button.setFont(button.getFont().deriveFont(style));
        button.setToolTipText(toolTipText);
        button.setMargin(new Insets(1, 4, 1, 4));
        // The editor keeps its caret and selection while a button is pressed.
        button.setFocusable(false);
        buttons.add(button);
        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (LINK.equals(e.getActionCommand())) {
            // The write window is looked up by this bar's iteration ID, so the link dialog belongs
            // to the window that holds this bar.
            MessagesWrite window = ValdeNixView.messages.messageWindows.get(messageWindowIteration);
            MessagesWriteAddLink addLink = new MessagesWriteAddLink(window, true, messageWindowIteration);
            addLink.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            addLink.pack();
            addLink.setLocationRelativeTo(window);
            addLink.setVisible(true);
        }
    }

    /**
     * Enables or disables all formatting buttons (disabled in the read-only view).
     *
     * @param on true to enable the buttons.
     */
    public static void toggleButtonsOnOff(boolean on) {
        // Acts on the list as the last constructor filled it. An empty list makes this do nothing.
        for (JButton button : buttons) {
            button.setEnabled(on);
        }
    }
}
