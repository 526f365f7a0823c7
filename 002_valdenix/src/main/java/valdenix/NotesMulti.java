/*
 * Shows a window for adding one note to several sales at once, with only an input area and save
 * and cancel buttons. The ID string passed to the constructor is sent unchanged as the id value of
 * the same InsertSaleNotes request that Notes uses. Save encodes the trimmed text, sends it with
 * the user ID, closes the window and makes SalesList reload; cancel only closes the window. Unlike
 * Notes, it loads nothing from the server when it opens.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class NotesMulti extends JFrame {

    /** Creates new form NotesMulti */
    public NotesMulti(String IDs)
    {
        // Components must exist before the title, listeners and popup menu are set on them.
        initComponents();
        // The ID string is stored as given, with no check of its content.
        SalesIDs = IDs;
        // The title uses the same localized text as the input panel's border.
        setTitle (ResourceBundle.getBundle("valdenix/languages/sales").getString("notes_insert_notes"));

        // --- Load images and set icon ---
        fct.loadProgramIcon(this);

        // ---buttons with an inner-class for actionlistening ---
        buttonSave.setActionCommand("save");
        // These command strings must match the cases in ButtonActionListener.
        buttonCancel.setActionCommand("cancel");
        ActionListener actionListener = new ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);

        //for copy & paste notes
        try
        {
            // A failure while attaching the popup menu is ignored, so the window still opens.
            jbInit();
        } catch(Exception ex){}

        // ---focus on notice textfield ---
        textNotice.requestFocus();

        // --- For MacOS ---
        if (ValdeNixView.isMacOS)
            prepareMacOSView();
    }


    private void prepareMacOSView()
    {
        // Widens both buttons to 120 pixels on macOS, keeping their preferred height.
        buttonSave.setPreferredSize(new Dimension(120, buttonSave.getPreferredSize().height));
        buttonCancel.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
    }


    // --- GENERATED CODE ---
    private void initComponents()
    {

        panelBackground = new JPanel();
        panelAddNotice = new JPanel();
        jScrollPane2 = new JScrollPane();
        textNotice = new JTextArea();
        buttonSave = new JButton();
        buttonCancel = new JButton();

        // Closing from the title bar ends the whole application; the cancel button only disposes
        // this window.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setName("Form");
        // The frame keeps the size computed by pack.
        setResizable(false);

        panelBackground.setName("panelBackground");

        panelAddNotice.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("valdenix/languages/sales").getString("notes_insert_notes")));
        panelAddNotice.setName("panelAddNotice");

        jScrollPane2.setName("jScrollPane2");

        textNotice.setColumns(20);

        // The text area's font comes from the NotesMulti resource map.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(NotesMulti.class);
        textNotice.setFont(resourceMap.getFont("textNotice.font"));
        textNotice.setRows(5);
        textNotice.setMargin(new Insets(5, 5, 5, 5));
        textNotice.setName("textNotice");
        jScrollPane2.setViewportView(textNotice);

        GroupLayout panelAddNoticeLayout = new GroupLayout(panelAddNotice);
        panelAddNotice.setLayout(panelAddNoticeLayout);
        // The scroll pane starts 459 pixels wide and may grow, with container gaps on both sides.
        panelAddNoticeLayout.setHorizontalGroup(
            panelAddNoticeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelAddNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 459, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The scroll pane's height is fixed at 226 and any extra space goes below it.
        panelAddNoticeLayout.setVerticalGroup(
            panelAddNoticeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAddNoticeLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Button labels come from the default bundle shared with other windows.
        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/default");
        buttonSave.setText(bundle.getString("button_save"));
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave");
        buttonSave.setPreferredSize(new Dimension(110, 23));

        buttonCancel.setText(bundle.getString("button_cancel"));
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel");
        buttonCancel.setPreferredSize(new Dimension(110, 23));

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The input panel spans the column, and the two buttons sit at its trailing edge.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelAddNotice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelAddNotice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The flexible gaps would center the panel horizontally and push it down, but with a
        // non-resizable packed frame they stay at zero.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(panelBackground, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(panelBackground, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the frame to the layout's preferred sizes.
        pack();
    }


    private void insertNotes()
    {
        //convert characters, taking UTF-8 support in mind
        xmlClass xml=new xmlClass(0);
        // Reads the area through the scroll pane's viewport instead of the static textNotice, so
        // it gets this window's own area; the cast relies on the view set in initComponents.
        String notes = xml.utf8_encode(((JTextArea) jScrollPane2.getViewport().getView()).getText().trim());

        // When the encoded text is empty nothing is sent and the window stays open.
        if (!notes.isEmpty())
        {
            // For IDs "42" and note "abc" from user 7 the request is
            // action=InsertSaleNotes&id=42&notes=abc&user=7; the response is ignored.
            con.MakeUrlRequest("action=InsertSaleNotes&id=" + SalesIDs + "&notes=" + notes + "&user=" + ValdeNixView.userID);
            dispose();

            // The flag is set before loadSalesList runs so that the list is reloaded.
            SalesList.reload = true;
            SalesList.loadSalesList(); //reload sales list
        }
    }


    //attach the copy & paste popup menu to the notice area
    private void jbInit() throws Exception
    {
        // Only the input area gets a menu, and all three of its item flags are set.
        Object[] areas = {textNotice};
        int [] active = {1,1,1};

        try
        {
            // Exceptions from cpInit are ignored, leaving the area without the menu.
            cp.cpInit(areas, jPopupMenu, jMenuItem1, jMenuItem2, jMenuItem3, active);
        }
        catch(Exception ex) {}
    }


    // --- Inner-class for ActionListener buttons ---
    class ButtonActionListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Shows the wait cursor during the action and restores the default cursor afterwards.
            fct.setWaitCursor(panelBackground);

            switch (e.getActionCommand())
            {
                case "save":
                    // Closes the window only when there was text to send.
                    insertNotes();
                    break;

                case "cancel":
                    // Closes this window only, with no request sent.
                    dispose();
                    break;
            }

            fct.setDefaultCursor(panelBackground);
        }    
    }


    // --- Variables Declaration ---
    private JButton buttonCancel;
    private JButton buttonSave;
    private JScrollPane jScrollPane2;
    private JPanel panelAddNotice;
    private JPanel panelBackground;
    /**
     * Static, so it refers to the area of the most recently created NotesMulti window.
     */
    public static JTextArea textNotice;
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * The ID string sent unchanged as the id value.
     */
    public String SalesIDs;
    private Functions fct = new Functions();
    public CopyPaste cp = new CopyPaste();
    /**
     * Static menu and items, shared by every NotesMulti window.
     */
    public static JPopupMenu jPopupMenu = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();
}
