/*
 * Shows a window that lists broker payoffs in a table, exposes static methods that switch the same
 * scroll pane to a payoff's detail table and back, and opens a separate dialog for a sale. The
 * constructor builds the layout, adds a one-button toolbar and then loads the overview. Navigation
 * state lives in static fields: the scroll pane, the back button, its tooltip text and a level
 * flag. Because of that, showOverview, showDetails and showSaleDetails need no instance but do
 * need a constructed frame first. checkButton keeps the back button enabled only while the details
 * level is showing.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;

/**
 * Dialog to show payoffs overview and details
 */
public class BrokerPayoffs extends javax.swing.JFrame {

    /**
     * Creates new form BrokerPayoffs
     */
    public BrokerPayoffs() {
        // The generated layout must run first, because it creates the static panes that ini and
        // the static show methods write into.
        initComponents();
        
        this.setTitle("Zahlungen");
        
        //set program icon
        fct.loadProgramIcon(this);
        
        // The last frame built becomes the owner passed to every sale dialog opened later through
        // the static showSaleDetails.
        thisFrame = this;
        // This runs after the frame exists and its layout is packed, so the toolbar and first
        // table land in real components.
        ini();
    }
    /**
     * Initialize the table data
     */
    private void ini() {
        // The toolbar must be built before showOverview, because showOverview calls checkButton,
        // which dereferences the static buttonNav that only makeNavigationButton assigns.
        addToolBar();
        
        //load table-data and show table on first panel
        showOverview();
    }
    /**
     * Add toolbar menu for navigation
     */
    public void addToolBar() {
        // toolbar
        JToolBar toolBar = new JToolBar("BrokerPayoffsOverview");
        JButton button;
        // This is the only toolbar button, and it becomes the shared back button that checkButton
        // enables and disables.
        button = makeNavigationButton("messages_toolbar_answer", BACK, "Zurück zur Übersicht", "Zurück zur Übersicht");
        button.setFocusable(false);
        button.setForeground(Color.black);

        toolBar.add(button);
        toolBar.setBorderPainted(true);
        toolBar.setRollover(true);
        toolBar.setFocusable(false);
        toolBar.setFloatable(false);
        toolBar.setPreferredSize(new Dimension(38,25));

        // A Swing component has only one parent, so the later add into panelImageBar moves the
        // toolbar there, and that is where it is finally shown.
        this.add(toolBar, BorderLayout.PAGE_START);
        // This replaces the GroupLayout that initComponents set on panelImageBar, so that the
        // toolbar can be added with a plain WEST constraint.
        panelImageBar.setLayout(new BorderLayout());
        panelImageBar.add(toolBar, BorderLayout.WEST);

    }
    /**
     * Add toolbar button
     * @param imageName
     * @param actionCommand
     * @param toolTipText
     * @param altText
     * @return
     */
    protected JButton makeNavigationButton(String imageName,String actionCommand,String toolTipText,String altText) {
    //Look for the image.
    String imgLocation = "images/"
                                   + imageName
                                   + ".png";
    // The path has no leading slash, so it resolves against this class's package, for example
    // valdenix/images/messages_toolbar_answer.png. The result is null when the resource is absent.
    java.net.URL imageURL = getClass().getResource(imgLocation);

    //Create and initialize the button.
    buttonNav = new javax.swing.JButton();
    buttonNav.setActionCommand(actionCommand);
    // The tooltip is only stored here and is not set on the button; checkButton applies it when
    // details are shown and clears it at the overview level.
    buttonToolTip = toolTipText;
    buttonNav.addActionListener(new ButtonActionListener());
    buttonNav.setMargin(new java.awt.Insets(3,3,3,3));
    buttonNav.setOpaque(false);

    // A missing image falls back to a text button showing altText, and the missing path is logged
    // to stderr so the window still works.
    if (imageURL != null) { //image found
        buttonNav.setIcon(new ImageIcon(imageURL, altText));
    } else { //no image found
        buttonNav.setText(altText);
        System.err.println("Resource not found: " + imgLocation);
    }
    // The returned button is the same object held in the static buttonNav, so a second call would
    // replace the button that checkButton controls.
    return buttonNav;
    }
    /**
     * Action listener for "back"-Button
     */
    class ButtonActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The wait cursor is set on panelBackground around the rebuild, and it is restored
            // below even when the command is not BACK.
            fct.setWaitCursor(panelBackground);
            String cmd = e.getActionCommand();
            if (BACK.equals(cmd)) {
                showOverview();
            } 
            fct.setDefaultCursor(panelBackground);
        }
    }
    /**
     * Shows overview table on the first panel
     */
    public static void showOverview() {
        // A new overview table is built on each call rather than reused, so returning from details
        // loads the overview again.
        table = new BrokerPayoffsTableClass();
        paneTable.setViewportView(table);
        paneTable.revalidate();
        paneTable.repaint();
        // Level 0 marks the overview, and checkButton turns it into a disabled back button with no
        // tooltip.
        level = 0;
        checkButton();
    }
    /**
     * Shows details of the recent payoff on the first panel
     * @param id
     */
    public static void showDetails(String id) {
        // The detail table is built for the given id, and level 1 then enables the back button
        // that returns to a fresh overview.
        tableDetails = new BrokerPayoffsDetailsTableClass(id);
        paneTable.setViewportView(tableDetails);
        paneTable.revalidate();
        paneTable.repaint();
        level = 1;
        checkButton();
    }

    /**
     * Shows details of the recent sale
     * @param id
     */
    public static void showSaleDetails(String id) {
        fct.setWaitCursor(panelBackground);
        // The dialog gets the last constructed BrokerPayoffs frame as its owner but is positioned
        // relative to ValdeNixView.thisFrame.
        BrokerPayoffsSaleDetails saleDetails = new BrokerPayoffsSaleDetails(thisFrame, true, id);
        saleDetails.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        saleDetails.setLocationRelativeTo(ValdeNixView.thisFrame);
        saleDetails.pack();
        saleDetails.setVisible(true);
        // The cursor is reset right after setVisible returns. If the dialog is modal, that happens
        // only once the dialog closes.
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Activates/Disactivates the "back"-Button
     * Is enabled only if details table is showing;
     */
    private static void checkButton() {
        // Any level other than 0 counts as details, so the button is enabled with the stored
        // tooltip.
        if (level == 0) {
            buttonNav.setEnabled(false);
            buttonNav.setToolTipText(null);
        } else {
            buttonNav.setEnabled(true);
            buttonNav.setToolTipText(buttonToolTip);
        }
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelPayoffs = new javax.swing.JPanel();
        panelImageBar = new javax.swing.JPanel();
        paneTable = new javax.swing.JScrollPane();

        // EXIT_ON_CLOSE makes closing this window end the whole application, not just hide the
        // frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // The titled border text is read from the application framework's resource map for this
        // class under the key panelPayoffs.border.title.
        panelPayoffs.setBorder(javax.swing.BorderFactory.createTitledBorder(org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(BrokerPayoffs.class).getString("panelPayoffs.border.title"))); // NOI18N
        panelPayoffs.setName("panelPayoffs"); // NOI18N

        panelImageBar.setName("panelImageBar"); // NOI18N

        javax.swing.GroupLayout panelImageBarLayout = new javax.swing.GroupLayout(panelImageBar);
        panelImageBar.setLayout(panelImageBarLayout);
        panelImageBarLayout.setHorizontalGroup(
            panelImageBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 39, Short.MAX_VALUE)
        );
        panelImageBarLayout.setVerticalGroup(
            panelImageBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 16, Short.MAX_VALUE)
        );

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        javax.swing.GroupLayout panelPayoffsLayout = new javax.swing.GroupLayout(panelPayoffs);
        panelPayoffs.setLayout(panelPayoffsLayout);
        panelPayoffsLayout.setHorizontalGroup(
            panelPayoffsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPayoffsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelPayoffsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(paneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 648, Short.MAX_VALUE)
                    .addComponent(panelImageBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        panelPayoffsLayout.setVerticalGroup(
            panelPayoffsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPayoffsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelImageBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(paneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelPayoffs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelPayoffs, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents
    /**
     * This is shared by all instances and supplies the icon loading and the cursor switching used
     * by the static methods.
     */
    private static Functions fct = new Functions();  //class with various functions
    private PhpPostConnect con = new PhpPostConnect();
    public static BrokerPayoffsTableClass table;  //table for overview
    public static BrokerPayoffsDetailsTableClass tableDetails;  //table for details
    private static final String BACK = "back";
    private static JButton buttonNav;
    private static String buttonToolTip;
    /**
     * Only the values 0 and 1 are written: showOverview sets 0 and showDetails sets 1.
     */
    private static int level;   //level 0 = overview - level 1 = details
    private static JFrame thisFrame;  //for modal unterdialog
    //interface variables
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private static javax.swing.JScrollPane paneTable;
    private static javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelImageBar;
    private javax.swing.JPanel panelPayoffs;
    // End of variables declaration//GEN-END:variables
}
