/*
 * A Swing panel holding a gradient-painted, non-floatable toolbar with six labelled message
 * buttons: new, reply, reply all, forward, send again and receive. Every button is created through
 * makeNavigationButton, which appends it to a static list, and separators are appended to a second
 * static list; toggleButtons later shows or hides entries by their position in those lists. A
 * click reaches actionPerformed, which first calls getMessageIDs to collect the model IDs of the
 * selected rows from the first visible folder table and record that folder's type. It then calls
 * ValdeNixView.messages.newMessage once per ID with a mode number chosen by the command, or
 * loadMessages for receive.
 */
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Each button registers this panel as its listener, so one actionPerformed serves all six buttons
 * and tells them apart by action command.
 */
public class MessagesToolBar extends JPanel implements ActionListener {

    protected JTextArea textArea;
    protected String newline = "\n";
    /**
     * Action command strings; each is set on one button in addButtons and matched by a case in
     * actionPerformed.
     */
    private static final String NEW = "new";
    private static final String ANSWER = "answer";
    private static final String ANSWERALL = "answerALL";
    private static final String FORWARD = "forward";
    private static final String SENDAGAIN = "sendAgain";
    private static final String RECEIVE = "receive";
    public Color grey = new Color(0xBFBFF0);
    public Color creme = new Color(0xE8E8F5);
    /**
     * Static and shared; cleared on every click and refilled by getMessageIDs with boxed Integer
     * IDs taken from the visible table's messageIDs array.
     */
    public static LinkedList messageIDs = new LinkedList();
    private PhpPostConnect con = new PhpPostConnect();
    public int i;
    public int tab;
    public int[] selected;
    public int messageID;
    /**
     * Filled in creation order by makeNavigationButton; toggleButtons reads position 0 as New
     * through position 5 as Receive, so the order in addButtons must match its flag lists.
     */
    public static ArrayList<Object> buttons = new ArrayList();
    /**
     * Holds nine separators; the leading one added first in addButtons is never stored here.
     */
    public static ArrayList<Object> separators = new ArrayList();
    private Boolean start = false;
    private ArrayList<Integer> rows = new ArrayList();
    /**
     * 0 inbox, 1 to-do, 2 sent, 3 deleted, as set by getMessageIDs; it keeps its last value when
     * no folder table is visible, starting at 0.
     */
    private int folderType;

    
    public MessagesToolBar() {
        super(new BorderLayout());

        // Anonymous subclass so the toolbar can paint its own gradient background under the
        // buttons.
        JToolBar toolBar = new JToolBar("ValdeNix") {            
            @Override
            protected void paintComponent(Graphics g) {
                // A non-opaque toolbar gets ordinary painting with no gradient.
                if (!isOpaque()) {
                    super.paintComponent(g);
                    return;
                }
                Graphics2D g2d = (Graphics2D) g;
                int w = getWidth();
                int h = getHeight();               
                // The gradient runs from creme at y 10 to grey at the bottom edge; since
                // GradientPaint is acyclic, rows 0 to 9 above the start point are solid creme.
                GradientPaint gp = new GradientPaint(0, 10, creme, 0, h, grey);
                g2d.setPaint(gp);
                g2d.fillRect(0, 0, w, h);
                // Turning opacity off for the super call stops the UI delegate from filling the
                // background over the gradient just drawn.
                this.setOpaque(false);
                super.paintComponent(g);
                // Restored so the next repaint takes the gradient branch again instead of the
                // early return above.
                this.setOpaque(true);
            }            
        };
        
        addButtons(toolBar);

        toolBar.setBorderPainted(false);
        toolBar.setRollover(true);
        toolBar.setFocusable(false);
        toolBar.setFloatable(false);
        // Preferred and minimum size are both fixed at 708 by 42 pixels, so the layout cannot
        // shrink the toolbar below that.
        toolBar.setPreferredSize(new Dimension(708, 42));
        toolBar.setMinimumSize(new Dimension(708, 42));
        
        add(toolBar, BorderLayout.PAGE_START);        
    }

    protected final void addButtons(JToolBar toolBar) {
        JButton button = null;
        JToolBar.Separator sep = null;
        
        // This leading 10-pixel gap stays out of separators, so toggleButtons never hides it.
        sep = new JToolBar.Separator(new Dimension(10,0));
        toolBar.add(sep);

        // Button index 0; the tooltip string is passed both as tooltip and as alt text for the
        // icon.
        button = makeNavigationButton("messages_toolbar_new", NEW, ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_new_message"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_new_message"));
        button.setFocusable(true);
        button.setBorderPainted(false);
        // The visible label is set after creation, so it appears beside the icon and also replaces
        // the alt text put there when the image is missing.
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_button_new_message"));
        button.setForeground(Color.black);
        toolBar.add(button);

        // Separators 0 to 2: a gap, a default separator, and another gap between New and the reply
        // group.
        sep = new JToolBar.Separator(new Dimension(10,0));
        toolBar.add(sep);
        separators.add(sep);
        sep = new JToolBar.Separator();
        toolBar.add(sep);
        separators.add(sep);
        sep = new JToolBar.Separator(new Dimension(10,0));
        toolBar.add(sep);
        separators.add(sep);

        // Button index 1, answer command.
        button = makeNavigationButton("messages_toolbar_answer", ANSWER, ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_reply"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_reply"));
        button.setFocusable(true);
        button.setBorderPainted(false);
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_button_reply"));
        button.setForeground(Color.black);
        toolBar.add(button);

        // Separator 3, between reply and reply all.
        sep = new JToolBar.Separator(new Dimension(10,0));
        toolBar.add(sep);
        separators.add(sep);

        // Button index 2, answerALL command.
        button = makeNavigationButton("messages_toolbar_answer_all", ANSWERALL, ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_reply_all"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_reply_all"));
        button.setFocusable(true);
        button.setBorderPainted(false);
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_button_reply_all"));
        button.setForeground(Color.black);
        toolBar.add(button);

        // Separator 4, between reply all and forward.
        sep = new JToolBar.Separator(new Dimension(10,0));
        toolBar.add(sep);
        separators.add(sep);

        // Button index 3, forward command.
        button = makeNavigationButton("messages_toolbar_forward", FORWARD, ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_forward"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_forward"));
        button.setFocusable(true);
        button.setBorderPainted(false);
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_button_forward"));
        button.setForeground(Color.black);
        toolBar.add(button);

        // Separator 5, between forward and send again.
        sep = new JToolBar.Separator(new Dimension(10,0));
        toolBar.add(sep);
        separators.add(sep);

        // Button index 4, sendAgain command.
        button = makeNavigationButton("messages_toolbar_send_again", SENDAGAIN, ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_send_again"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_send_again"));
        button.setFocusable(true);
        button.setBorderPainted(false);
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_button_send_again"));
        button.setForeground(Color.black);
        toolBar.add(button);

        // Separators 6 to 8: gap, default separator, gap before Receive.
        sep = new JToolBar.Separator(new Dimension(10,0)); 
        toolBar.add(sep);
        separators.add(sep);
        sep = new JToolBar.Separator();
        toolBar.add(sep);
        separators.add(sep);
        sep = new JToolBar.Separator(new Dimension(10,0));
        toolBar.add(sep);
        separators.add(sep);
        
        // Button index 5, receive command; last entry in buttons.
        button = makeNavigationButton("messages_toolbar_receive", RECEIVE, ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_receive"),
                ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_receive"));
        button.setFocusable(true);
        button.setBorderPainted(false);
        button.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_button_receive"));
        button.setForeground(Color.black);
        toolBar.add(button);
    }

    /**
     * Builds one flat button wired to this panel's listener and appends it to the static buttons
     * list, so call order decides its index for toggleButtons.
     */
    protected JButton makeNavigationButton(String imageName, String actionCommand, String toolTipText, String altText) {
        //Look for the image.
        String imgLocation = "images/" + imageName + ".png";
        // A relative path resolves against this class's package, so images are looked up under
        // valdenix/images.
        URL imageURL = getClass().getResource(imgLocation);
        //Create and initialize the button.
        JButton button = new JButton();
        button.setActionCommand(actionCommand);
        button.setToolTipText(toolTipText);
        button.addActionListener(this);

        button.setMargin(new Insets(3, 3, 3, 3));
        button.setOpaque(false);

        // With no image the button falls back to the alt text and the missing path is logged to
        // standard error; creation continues either way.
        if (imageURL != null) { //image found
            button.setIcon(new ImageIcon(imageURL, altText));
        } else { //no image found
            button.setText(altText);
            System.err.println("Resource not found: " + imgLocation);
        }

        buttons.add(button);
        return button;
    }

    /**
     * Same setup as makeNavigationButton, but the toggle button is neither added to buttons nor
     * given the 3-pixel margin, so toggleButtons never changes its visibility.
     */
    protected JToggleButton makeNavigationToggleButton(String imageName, String actionCommand, String toolTipText, String altText) {
        //Look for the image.
        String imgLocation = "images/" + imageName + ".png";
        URL imageURL = getClass().getResource(imgLocation);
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
            System.err.println("Resource not found: " + imgLocation);
        }        
        return button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Everything below runs synchronously on the event thread, and the cursor is reset to
        // default once the switch finishes.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String cmd = e.getActionCommand();
        // Cleared first so IDs from an earlier click never reach newMessage.
        messageIDs.clear();
        rows.clear();
        
        // Fills messageIDs and sets folderType, both of which the switch below reads.
        getMessageIDs();
        if(messageIDs.size() == 0)
            start = false;
        else
            start = true;
        start = true;
        
        if(!start) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Keine Tickets ausgewählt!","Fehler",JOptionPane.ERROR_MESSAGE);       
        }
        else
        {
           // The second newMessage argument is chosen by command: 0 reply, 1 reply all, 2 forward,
           // 3 send again; folderType is passed through as the third.
           switch(cmd) {
                case NEW:
                    // New uses message ID 0 and mode 0 and makes one call, whatever rows are
                    // selected.
                    ValdeNixView.messages.newMessage(0, 0, folderType, 0);
                    break;
                case ANSWER:
                    for(int k = 0; k < messageIDs.size(); k++) {
                        // One call per selected message; the stored object is turned back into an
                        // Integer through its string form, so three selected rows open three
                        // replies.
                        ValdeNixView.messages.newMessage(new Integer(messageIDs.get(k).toString()), 0, folderType, 0);
                    }
                    break;
                case ANSWERALL:
                   for(int k = 0; k < messageIDs.size(); k++) {
                       ValdeNixView.messages.newMessage(new Integer(messageIDs.get(k).toString()), 1, folderType, 0);
                   }
                    break;
                case FORWARD:
                    for(int k = 0; k < messageIDs.size(); k++) {
                        ValdeNixView.messages.newMessage(new Integer(messageIDs.get(k).toString()), 2, folderType, 0);
                    }
                    break;
                case SENDAGAIN:
                    for(int k = 0; k < messageIDs.size(); k++) {
                        ValdeNixView.messages.newMessage(new Integer(messageIDs.get(k).toString()), 3, folderType, 0);
                    }
                    break;
                case RECEIVE:
                    // Receive ignores the selection and reloads messages with argument 0.
                    ValdeNixView.messages.loadMessages(0);
                    break;
                default:
                    break;
            }   
        }
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    /**
     * Shows or hides the shared buttons and separators for a folder type, 0 to 3, and for the
     * admin type. One flag list is built per case, with six button flags and nine separator flags
     * matched to list positions. Types outside 0 to 3 leave the flag lists empty, and the loops
     * below still read one flag per stored component.
     */
    public static void toggleButtons(int type) {
        ArrayList<Boolean> buttonSets = new ArrayList();
        ArrayList<Boolean> separatorSets = new ArrayList();
        
        switch(type) {
            case 0: //InboxButtons
                // Types 0 to 2 call equals on ValdeNixView.adminType, so it must be non-null
                // before any of them is shown.
                if(ValdeNixView.adminType.equals("broker")) {
                    // Broker inbox: New, Reply and Receive show; separators 3 to 5 hide, so Reply
                    // is followed directly by the gap, line and gap before Receive.
                    buttonSets.add(true);
                    buttonSets.add(true);
                    buttonSets.add(false);
                    buttonSets.add(false);
                    buttonSets.add(false);
                    buttonSets.add(true);

                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(false);
                    separatorSets.add(false);
                    separatorSets.add(false);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                }
                else {
                    buttonSets.add(true);
                    buttonSets.add(true);
                    buttonSets.add(true);
                    buttonSets.add(true);
                    buttonSets.add(false);
                    buttonSets.add(true);

                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(false);
                    separatorSets.add(true);
                    separatorSets.add(true);
                }
                break;
            case 1: //ToDoButtons
                if(ValdeNixView.adminType.equals("broker")) {
                    buttonSets.add(true);
                    buttonSets.add(true);
                    buttonSets.add(false);
                    buttonSets.add(false);
                    buttonSets.add(false);
                    buttonSets.add(true);

                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(false);
                    separatorSets.add(false);
                    separatorSets.add(false);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                }
                else {
                    buttonSets.add(true);
                    buttonSets.add(true);
                    buttonSets.add(true);
                    buttonSets.add(true);
                    buttonSets.add(false);
                    buttonSets.add(true);

                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(false);
                    separatorSets.add(true);
                    separatorSets.add(true);
                }
                break;
            case 2: //SentButtons
                if(ValdeNixView.adminType.equals("broker")) {
                    // Broker sent folder: only New, Send again and Receive show, with separators 2
                    // to 4 hidden.
                    buttonSets.add(true);
                    buttonSets.add(false);
                    buttonSets.add(false);
                    buttonSets.add(false);
                    buttonSets.add(true);
                    buttonSets.add(true);

                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(false);
                    separatorSets.add(false);
                    separatorSets.add(false);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                }
                else {
                    buttonSets.add(true);
                    buttonSets.add(false);
                    buttonSets.add(false);
                    buttonSets.add(true);
                    buttonSets.add(true);
                    buttonSets.add(true);
                    
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(false);
                    separatorSets.add(false);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                    separatorSets.add(true);
                }
                break;
            // Deleted folder, for any admin type: only New and Receive show, and only separators 0
            // to 2 show, giving New, gap, line, gap, Receive.
            case 3: //DeletedButtons
                buttonSets.add(true);
                buttonSets.add(false);
                buttonSets.add(false);
                buttonSets.add(false);
                buttonSets.add(false);
                buttonSets.add(true);
                
                separatorSets.add(true);
                separatorSets.add(true);
                separatorSets.add(true);
                separatorSets.add(false);
                separatorSets.add(false);
                separatorSets.add(false);
                separatorSets.add(false);
                separatorSets.add(false);
                separatorSets.add(false);
                break;
            default:
                break;
        }
        
        // Index x of buttons takes flag x, so a list holding more components than flags would read
        // past the end of the flag list.
        for(int x = 0; x < buttons.size(); x++) {
            JButton button = (JButton) buttons.get(x);
            button.setVisible(buttonSets.get(x));
        }
        
        for(int x = 0; x < separators.size(); x++) {
            JToolBar.Separator sep = (JToolBar.Separator) separators.get(x);
            sep.setVisible(separatorSets.get(x));
        }
        
    }      
    
    /**
     * Only the first visible table, checked in the order inbox, to-do, sent, deleted, contributes
     * IDs and sets folderType; with none visible, messageIDs stays empty.
     */
    private void getMessageIDs() {
        if(MessagesInboxTableClass.table.isVisible()) {
            // Selected rows are view indices, taken in the order getSelectedRows returns them.
            selected = MessagesInboxTableClass.table.getSelectedRows();
            for(int z = 0; z < selected.length; z++) {
                // Sorting or filtering reorders view rows, so each index is mapped to the model
                // row that indexes the table's messageIDs array; for example, if view row 0 shows
                // model row 4 after sorting, the ID comes from messageIDs[4].
                int rowSorted = MessagesInboxTableClass.table.convertRowIndexToModel(selected[z]);
                messageID = MessagesInboxTableClass.messageIDs[rowSorted];
                messageIDs.add(messageID);
            }	
            // Set after the loop; newMessage receives it to identify the folder the IDs came from.
            folderType = 0;
        }
        else if(MessagesToDoTableClass.table.isVisible()) {
            selected = MessagesToDoTableClass.table.getSelectedRows();
            for(int z = 0; z < selected.length; z++) {
                int rowSorted = MessagesToDoTableClass.table.convertRowIndexToModel(selected[z]);
                messageID = MessagesToDoTableClass.messageIDs[rowSorted];
                messageIDs.add(messageID);
            }	
            folderType = 1;
        }
        else if(MessagesSentTableClass.table.isVisible()) {
            selected = MessagesSentTableClass.table.getSelectedRows();
            for(int z = 0; z < selected.length; z++) {
                int rowSorted = MessagesSentTableClass.table.convertRowIndexToModel(selected[z]);
                messageID = MessagesSentTableClass.messageIDs[rowSorted];
                messageIDs.add(messageID);
            }	
            folderType = 2;
        }
        else if(MessagesDeletedTableClass.table.isVisible()) {
            selected = MessagesDeletedTableClass.table.getSelectedRows();
            for(int z = 0; z < selected.length; z++) {
                int rowSorted = MessagesDeletedTableClass.table.convertRowIndexToModel(selected[z]);
                messageID = MessagesDeletedTableClass.messageIDs[rowSorted];
                messageIDs.add(messageID);
            }		
            folderType = 3;
        }
    }
}
