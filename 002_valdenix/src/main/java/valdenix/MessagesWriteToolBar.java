package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Class to create and handle the toolbar in the write-messages window.
 *
 */
@SuppressWarnings({"serial", "ClassWithMultipleLoggers"})
public class MessagesWriteToolBar extends JPanel
        implements ActionListener {

    protected JTextArea textArea;
    protected String newline = "\n";

    // Definitions for toolbar.
    private static final String SEND = "send";
    private static final String ANSWER = "answer";
    private static final String ANSWERALL = "answerALL";
    private static final String FORWARD = "forward";
    private static final String SENDAGAIN = "sendAgain";

    public Color grey = new Color(0x00bfbff0);
    public Color creme = new Color(0x00e8e8f5);

    public static LinkedList messageIDs = new LinkedList();
    public int i;
    public int tab;
    public int[] selected;

    public static ArrayList<Object> buttons = new ArrayList<>();
    public static ArrayList<Object> separators = new ArrayList<>();

    private int messageWindowIteration;

    /**
     * Display the toolbar.
     *
     * @param windowIteration The ID of this call of this class.
     */
    public MessagesWriteToolBar(int windowIteration) {
        super(new BorderLayout());
        this.messageWindowIteration = windowIteration;
        JToolBar tmpToolBar;

        // The toolbar paints its own vertical gradient from creme at y 10 down to grey at the
        // bottom edge.
        tmpToolBar = new JToolBar("ValdeNix") {
            @Override
            protected void paintComponent(Graphics g) {
                // A toolbar that is not opaque is left to the default painting, with no gradient.
                if (!isOpaque()) {
                    super.paintComponent(g);
                    return;
                }
                Graphics2D g2d = (Graphics2D) g;
                int w = getWidth();
                int h = getHeight();
                GradientPaint gp
                        = new GradientPaint(0, 10, creme, 0, h, grey);
                g2d.setPaint(gp);
                g2d.fillRect(0, 0, w, h);
                // Opacity is turned off only while the superclass paints, so it draws nothing over
                // the gradient, and is turned back on at once so the gradient is painted on the
                // next repaint.
                setOpaque(false);
                super.paintComponent(g);
                setOpaque(true);
            }
        };

        // Empty the ArrayLists with all the buttons and separators.
        buttons.clear();
        separators.clear();

        // Add buttons and separators to the JToolbar.
        addButtons(tmpToolBar);

        // Remove border.
        tmpToolBar.setBorderPainted(false);

        // Enable rollover on the toolbar buttons.
        tmpToolBar.setRollover(true);
        // Disable focus traversal on toolbar.
        tmpToolBar.setFocusable(false);
        // Disable the floating property of the toolbar.
        tmpToolBar.setFloatable(false);
        // Set size of toolbar.
        tmpToolBar.setPreferredSize(new Dimension(500, 44));
        // Add toolbar to our main class.
        this.add(tmpToolBar, BorderLayout.PAGE_START);
    }

    // The order of these adds sets the indexes toggleButtons relies on: buttons 0 to 4 are send,
    // reply, reply all, forward and send again. The leftmost separator is not stored, so
    // separators 0 to 3 are the ones after send, reply, reply all and forward.
    protected final void addButtons(JToolBar tmpToolBar) {
        JButton button = null;
        JToolBar.Separator sep = null;

        // Make separator smaller.
        sep = new JToolBar.Separator(new Dimension(10, 0));
        // Add separator to left side of toolbar.
        tmpToolBar.add(sep);

        // Add the send message button.
        button = makeNavigationButton("messages_toolbar_send",
                SEND,
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_send"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_send"));
        // Allows to press button with enter key.
        button.setFocusable(true);
        // Remove the border that is added by default..
        button.setBorderPainted(false);
        // Set the button label.
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_button_send"));
        button.setForeground(Color.black);
        tmpToolBar.add(button);

        // Make separator smaller.
        sep = new JToolBar.Separator(new Dimension(10, 0));
        // Add separator to toolbar.
        tmpToolBar.add(sep);
        // Add separator to arraylist for future manipulation.
        separators.add(sep);

        // Add the reply to sender button.
        button = makeNavigationButton("messages_toolbar_answer",
                ANSWER,
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_reply"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_reply"));
        // Allows to press button with enter key.
        button.setFocusable(true);
        // Remove the border that is added by default..
        button.setBorderPainted(false);
        // Set the button label.
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_button_reply"));
        button.setForeground(Color.black);
        tmpToolBar.add(button);

        // Make separator smaller
        sep = new JToolBar.Separator(new Dimension(10, 0));
        // Add separator to toolbar.
        tmpToolBar.add(sep);
        // Add separator to arraylist for future manipulation.
        separators.add(sep);

        // Add the reply to all button.
        button = makeNavigationButton("messages_toolbar_answer_all",
                ANSWERALL,
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_reply_all"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_reply_all"));
        // Allows to press button with enter key.
        button.setFocusable(true);
        // Remove the border that is added by default..
        button.setBorderPainted(false);
        // Set the button label.
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_button_reply_all"));
        button.setForeground(Color.black);
        tmpToolBar.add(button);

        // Make separator smaller
        sep = new JToolBar.Separator(new Dimension(10, 0));
        // Add separator to toolbar.
        tmpToolBar.add(sep);
        // Add separator to arraylist for future manipulation.
        separators.add(sep);

        // Add the forward button.
        button = makeNavigationButton("messages_toolbar_forward",
                FORWARD,
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_forward"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_forward"));
        // Allows to press button with enter key.
        button.setFocusable(true);
        // Remove the border that is added by default..
        button.setBorderPainted(false);
        // Set the button label.
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_button_forward"));
        button.setForeground(Color.black);
        tmpToolBar.add(button);

        // Make separator smaller
        sep = new JToolBar.Separator(new Dimension(10, 0));
        // Add separator to toolbar.
        tmpToolBar.add(sep);
        // Add separator to arraylist for future manipulation.
        separators.add(sep);

        // Add the send again button.
        button = makeNavigationButton("messages_toolbar_send_again",
                SENDAGAIN,
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_send_again"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_tooltip_send_again"));
        // Allows to press button with enter key.
        button.setFocusable(true);
        // Remove the border that is added by default..
        button.setBorderPainted(false);
        // Set the button label.
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("write_toolbar_button_send_again"));
        button.setForeground(Color.black);
        tmpToolBar.add(button);
    }

    /**
     * Create a toolbar button.
     *
     * @param imageName The name of the image.
     * @param actionCommand The action to take place.
     * @param toolTipText The tooltip.
     * @param altText Alternative text.
     * @return The created button.
     */
    protected JButton makeNavigationButton(String imageName,
            String actionCommand,
            String toolTipText,
            String altText) {
        //Look for the image.
        String imgLocation = "images/" + imageName + ".png";
        // The path is relative to this class's package on the class path.
        URL imageURL = this.getClass().getResource(imgLocation);

        //Create and initialize the button.
        JButton button = new JButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        button.setMargin(new Insets(3, 3, 3, 3));
        button.setOpaque(false);

        // Without the image the alt text is shown as the label instead, and the missing path is
        // logged to stderr.
        if (imageURL != null) { //image found
            button.setIcon(new ImageIcon(imageURL, altText));
        } else { //no image found
            button.setText(altText);
            System.err.println("Resource not found: "
                    + imgLocation);
        }

        // Add button to arraylist so they can be manipulated later.
        buttons.add(button);

        return button;
    }

    /**
     * Create a toolbar toggle button.
     *
     * @param imageName The name of the image.
     * @param actionCommand The action to take place.
     * @param toolTipText The tooltip.
     * @param altText Alternative text.
     * @return The created toggle button.
     */
    protected JToggleButton makeNavigationToggleButton(String imageName,
            String actionCommand,
            String toolTipText,
            String altText) {
        //Look for the image.
        String imgLocation = "images/" + imageName + ".png";
        URL imageURL = this.getClass().getResource(imgLocation);

        //Create and initialize the button.
        JToggleButton button = new JToggleButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);
        button.setOpaque(false);

        if (imageURL != null) { //image found
            button.setIcon(new ImageIcon(imageURL, altText));
        } else { //no image found
            button.setText(altText);
            System.err.println("Resource not found: "
                    + imgLocation);
        }

        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The wait cursor stays on only while the command runs on the event thread, and is reset
        // after the switch.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Get the action command of the pressed button.
        String cmd = e.getActionCommand();

        switch (cmd) {
            case SEND:
                // messageWindowIteration picks the write window this toolbar belongs to.
                ValdeNixView.messages.sendMessage(this.messageWindowIteration);
                break;
            case ANSWER:
                // The numbers passed to toggleMessage follow button order: 0 reply, 1 reply all, 2
                // forward, 3 send again.
                ValdeNixView.messages.messageWindows.get(this.messageWindowIteration).toggleMessage(0);
                break;
            case ANSWERALL:
                ValdeNixView.messages.messageWindows.get(this.messageWindowIteration).toggleMessage(1);
                break;
            case FORWARD:
                ValdeNixView.messages.messageWindows.get(this.messageWindowIteration).toggleMessage(2);
                break;
            case SENDAGAIN:
                ValdeNixView.messages.messageWindows.get(this.messageWindowIteration).toggleMessage(3);
                break;
        }
        this.setCursor(new Cursor((Cursor.DEFAULT_CURSOR)));
    }

    /**
     * Show the specified buttons.
     *
     * @param showOnly Set to true to only show specific buttons.
     * @param fType The folder type; only used when showOnly is true.
     */
    public static void toggleButtons(boolean showOnly, int fType) {
        // Set which toolbar buttons should be visible.
        // In the right order this ArrayList decides which buttons will be visible. 
        ArrayList<Boolean> showbuttons = new ArrayList<>();
        ArrayList<Boolean> showseparators = new ArrayList<>();

        // Show only the send button.
        if (!showOnly) {
            // With showOnly false only the send button is shown and no separators, whatever fType
            // holds.
            showbuttons.add(true);
            showbuttons.add(false);
            showbuttons.add(false);
            showbuttons.add(false);
            showbuttons.add(false);

            showseparators.add(false);
            showseparators.add(false);
            showseparators.add(false);
            showseparators.add(false);

            // Show specific buttons.
        } else {
            // Any fType other than 0 to 3 leaves both lists empty, and the first get in the loops
            // then throws IndexOutOfBoundsException.
            switch (fType) {
                case 0:
                    // adminType is compared as given, so a null value throws here.
                    if (ValdeNixView.adminType.equals("broker")) {
                        showbuttons.add(false);
                        showbuttons.add(true);
                        showbuttons.add(false);
                        showbuttons.add(false);
                        showbuttons.add(false);

                        showseparators.add(false);
                        showseparators.add(false);
                        showseparators.add(false);
                        showseparators.add(false);
                    } else {

                        showbuttons.add(false);
                        showbuttons.add(true);
                        showbuttons.add(true);
                        showbuttons.add(true);
                        showbuttons.add(false);

                        showseparators.add(false);
                        // Separators 1 and 2 sit after reply and reply all, so they are shown here
                        // to keep reply, reply all and forward apart.
                        showseparators.add(true);
                        showseparators.add(true);
                        showseparators.add(false);
                    }
                    break;
                case 1:
                    if (ValdeNixView.adminType.equals("broker")) {
                        showbuttons.add(false);
                        showbuttons.add(true);
                        showbuttons.add(false);
                        showbuttons.add(false);
                        showbuttons.add(false);

                        showseparators.add(false);
                        showseparators.add(false);
                        showseparators.add(false);
                        showseparators.add(false);
                    } else {
                        showbuttons.add(false);
                        showbuttons.add(true);
                        showbuttons.add(true);
                        showbuttons.add(true);
                        showbuttons.add(false);

                        showseparators.add(false);
                        showseparators.add(true);
                        showseparators.add(true);
                        showseparators.add(false);
                    }
                    break;
                case 2:
                    if (ValdeNixView.adminType.equals("broker")) {
                        showbuttons.add(false);
                        showbuttons.add(false);
                        showbuttons.add(false);
                        showbuttons.add(false);
                        showbuttons.add(true);

                        showseparators.add(false);
                        showseparators.add(false);
                        showseparators.add(false);
                        showseparators.add(false);
                    } else {
                        showbuttons.add(false);
                        showbuttons.add(false);
                        showbuttons.add(false);
                        showbuttons.add(true);
                        showbuttons.add(true);

                        showseparators.add(false);
                        showseparators.add(false);
                        showseparators.add(false);
                        // Separator 3 sits between forward and send again, the two buttons visible
                        // here.
                        showseparators.add(true);
                    }
                    break;
                case 3:
                    // Folder type 3 hides every button and separator.
                    showbuttons.add(false);
                    showbuttons.add(false);
                    showbuttons.add(false);
                    showbuttons.add(false);
                    showbuttons.add(false);

                    showseparators.add(false);
                    showseparators.add(false);
                    showseparators.add(false);
                    showseparators.add(false);
                    break;
            }
        }

        // Go through all buttons and show/hide.
        for (int x = 0; x < buttons.size(); x++) {
            // The cast holds because only makeNavigationButton adds to buttons, and it always adds
            // a JButton.
            JButton button = (JButton) buttons.get(x);
            button.setVisible(showbuttons.get(x));
        }

        // Go through all separators and show/hide.
        for (int x = 0; x < separators.size(); x++) {
            JToolBar.Separator sep = (JToolBar.Separator) separators.get(x);
            sep.setVisible(showseparators.get(x));
        }
    }
}
