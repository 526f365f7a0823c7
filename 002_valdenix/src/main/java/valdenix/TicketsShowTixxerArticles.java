/*
 * Shows a dialog with a table built from one ticket ID, plus a button that opens the dialog for
 * creating a new Tixxer item for that ticket. The constructor keeps the mode, event, ticket,
 * category, seat, quantity, price and notes values it receives. It uses them only to pass them on
 * unchanged when the button is pressed. Only the ticket ID feeds the table.
 */
package valdenix;

public class TicketsShowTixxerArticles extends javax.swing.JDialog {
    
    /**
     * Used only to show the wait cursor while the create dialog is opened.
     */
    private Functions fct = new Functions();
    /**
     * These values are stored by the constructor and read only by buttonNewAuctionActionPerformed,
     * which passes them on in the same order they arrived.
     */
    private int eventID;
    private String ticketID;
    private String category;
    private String section;
    private int quantity;
    private String price;
    private String catRow;
    private String mode;
    private String event;
    private String description;

    public TicketsShowTixxerArticles(java.awt.Frame parent, boolean modal, String md, int evID, 
            String tickID, String cat, String block, String cRow, int quant, String pr, String evt, String notes) {
        
        super(parent, modal);        
        // Runs before the table is created, because it makes the scroll pane the table is placed
        // into.
        initComponents();
        
        this.setTitle("Tixxer-Artikel");
        this.setResizable(false);
        
        eventID = evID;
        ticketID = tickID;
        category = cat;
        catRow = cRow;
        section = block;
        quantity = quant;
        price = pr;
        event = evt;
        mode = md;
        description = notes;        
        
        // The table is put into the scroll pane after pack() has already run in initComponents.
        // The dialog's size therefore comes from the scroll pane's preferred size of 400 by 250
        // set in the layout, not from the table, and setResizable(false) keeps it there.
        tableAuctions = new TicketsShowTixxerArticlesTableClass(ticketID);
        scrollPaneTable.setViewportView(tableAuctions);
    }

    /**
     * Lays out the new-item button at the top left and the scroll pane filling the space below it;
     * the button's text comes from the application's ResourceMap.
     */
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        scrollPaneTable = new javax.swing.JScrollPane();
        panelNewAuction = new javax.swing.JPanel();
        buttonNewAuction = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable"); // NOI18N

        panelNewAuction.setName("panelNewAuction"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsShowTixxerArticles.class);
        buttonNewAuction.setText(resourceMap.getString("buttonNewAuction.text")); // NOI18N
        buttonNewAuction.setFocusPainted(false);
        buttonNewAuction.setName("buttonNewAuction"); // NOI18N
        buttonNewAuction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonNewAuctionActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelNewAuctionLayout = new javax.swing.GroupLayout(panelNewAuction);
        panelNewAuction.setLayout(panelNewAuctionLayout);
        panelNewAuctionLayout.setHorizontalGroup(
            panelNewAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewAuctionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonNewAuction, javax.swing.GroupLayout.PREFERRED_SIZE, 108, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(282, Short.MAX_VALUE))
        );
        panelNewAuctionLayout.setVerticalGroup(
            panelNewAuctionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewAuctionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonNewAuction)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelNewAuction, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPaneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(panelNewAuction, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTable, javax.swing.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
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
    }

    /**
     * Opens the create dialog with ValdeNixView.thisFrame as parent and every stored value in the
     * constructor's order, with section before catRow. The wait cursor is switched back only after
     * setVisible returns.
     */
    private void buttonNewAuctionActionPerformed(java.awt.event.ActionEvent evt) {
        fct.setWaitCursor(panelBackground);
        TicketsListCreateTixxerItem tixxer = new TicketsListCreateTixxerItem(ValdeNixView.thisFrame, true, mode, 
                eventID, ticketID, category, section, catRow, quantity, price, event, description, true);
        // Close behaviour, position relative to the main frame, and pack() are all applied to the
        // created dialog before it is shown.
        tixxer.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        tixxer.setLocationRelativeTo(ValdeNixView.thisFrame);
        tixxer.pack();
        tixxer.setVisible(true);      
        fct.setDefaultCursor(panelBackground);
    }

    private javax.swing.JButton buttonNewAuction;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelNewAuction;
    private javax.swing.JScrollPane scrollPaneTable;
    /**
     * Created in the constructor rather than in initComponents, since it needs the ticket ID.
     */
    private TicketsShowTixxerArticlesTableClass tableAuctions;
}
