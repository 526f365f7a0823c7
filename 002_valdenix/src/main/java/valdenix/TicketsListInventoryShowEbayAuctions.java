/*
 * A dialog of fixed size that lists the eBay auctions of one ticket and offers a button to create
 * a new auction. The constructor builds the components first, then stores the ticket id, a row
 * index and a maximum quantity, and places a table panel for that ticket into the scroll pane. The
 * dialog does not use the row and the quantity itself; the button passes them, together with the
 * ticket id, to TicketsInventoryTableClass to create the auction.
 */
package valdenix;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class TicketsListInventoryShowEbayAuctions extends javax.swing.JDialog {

    /**
     * modal decides whether the dialog blocks input to parent while it is shown; r and qMax are
     * only stored for the create-auction call.
     */
    public TicketsListInventoryShowEbayAuctions(java.awt.Frame parent, boolean modal, int tickID, int r, int qMax) {
        super(parent, modal);
        initComponents();
        
        setTitle("Ebay-Auctionen");
        this.setResizable(false);
        
        ticketID = tickID;
        row = r;
        quantMax = qMax;
        
        // The table panel is built after initComponents, so the scroll pane it goes into already
        // exists.
        tableAuctions = new TicketsListInventoryShowEbayAuctionsTableClass(ticketID);
		scrollPaneTable.setViewportView(tableAuctions);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        scrollPaneTable = new javax.swing.JScrollPane();
        panelNewAuction = new javax.swing.JPanel();
        buttonNewAuction = new javax.swing.JButton();

        // Closing disposes only this dialog and leaves the parent window open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable"); // NOI18N

        panelNewAuction.setName("panelNewAuction"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListInventoryShowEbayAuctions.class);
        buttonNewAuction.setText(resourceMap.getString("buttonNewAuction.text")); // NOI18N
        buttonNewAuction.setFocusPainted(false);
        buttonNewAuction.setName("buttonNewAuction"); // NOI18N
        buttonNewAuction.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonNewAuctionActionPerformed(evt);
            }
        });

        GroupLayout panelNewAuctionLayout = new GroupLayout(panelNewAuction);
        panelNewAuction.setLayout(panelNewAuctionLayout);
        // The button keeps its natural width, and the trailing gap starts at 294 pixels and
        // absorbs any extra width.
        panelNewAuctionLayout.setHorizontalGroup(
            panelNewAuctionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelNewAuctionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonNewAuction)
                .addContainerGap(294, Short.MAX_VALUE))
        );
        panelNewAuctionLayout.setVerticalGroup(
            panelNewAuctionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelNewAuctionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonNewAuction)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelNewAuction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        // The button row keeps its preferred height, and the table pane, 250 pixels high by
        // default, takes any extra height.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(panelNewAuction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    private void buttonNewAuctionActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	fct.setWaitCursor(panelBackground);
    	
    	// Uses the stored row, ticket id and maximum quantity with an empty string as the third
    	// argument. The call runs on the event thread between the two cursor changes, so the
    	// dialog does not respond until it returns.
    	TicketsInventoryTableClass.createEbayAuction(row, ticketID, "", quantMax);
    	
    	fct.setDefaultCursor(panelBackground);
    }
    
    private Functions fct = new Functions();
    private JPanel panelBackground;
    private JPanel panelNewAuction;
    private JButton buttonNewAuction;
    private JScrollPane scrollPaneTable;
    private TicketsListInventoryShowEbayAuctionsTableClass tableAuctions;
    /**
     * ticketID, row and quantMax are kept only for the create-auction call; ticketID also chose
     * the table's data in the constructor.
     */
    private int ticketID;
    
    private int row;
    
    private int quantMax;
}
