/*
 * Dialog listing the Ricardo articles of one ticket. The constructor lays out a button panel above
 * a scroll pane, then places a TicketsListInventoryShowRicardoArticlesTableClass for the given
 * ticket ID inside the scroll pane. The button asks
 * TicketsInventoryTableClass.createRicardoAuction to create an auction for the stored row, ticket
 * ID and maximum quantity, and shows a wait cursor during the call.
 */
package valdenix;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class TicketsListInventoryShowRicardoArticles extends JDialog {
    /**
     * Provides the wait and default cursor helpers used by the button handler.
     */
    private Functions fct = new Functions();
    private int ticketID;
    /**
     * The row and maximum quantity are only passed on, unchanged, to createRicardoAuction.
     */
    private int row;
    private int quantMax;

    public TicketsListInventoryShowRicardoArticles(Frame parent, boolean modal, int tickID, int r, int qMax) {
        super(parent, modal);
        initComponents();
        this.setTitle("Ricardo Artikel");
        this.setResizable(false);
        
        // These fields are set after initComponents, which is enough because only the button
        // handler reads them, and only at click time.
        ticketID=tickID;
        row=r;
        quantMax=qMax;
        // The table panel is built only after ticketID is set, and it becomes the scroll pane's
        // viewport view.
        tableAuctions = new TicketsListInventoryShowRicardoArticlesTableClass(ticketID);
        scrollPaneTable.setViewportView(tableAuctions);
        
    }

    private void initComponents() {
        panelBackground = new JPanel();
        scrollPaneTable = new JScrollPane();
        panelNewAuction = new JPanel();
        buttonNewAuction = new JButton();

        // Closing the dialog disposes it rather than hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form");

        panelBackground.setName("panelBackground");

        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable");

        panelNewAuction.setName("panelNewAuction");

        // The button text comes from this class's resource map under the buttonNewAuction.text
        // key.
        ResourceMap resourceMap = ((ValdeNixApp)Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketsListInventoryShowRicardoArticles.class);
        buttonNewAuction.setText(resourceMap.getString("buttonNewAuction.text")); // NOI18N
        buttonNewAuction.setFocusPainted(false);
        buttonNewAuction.setName("buttonNewAuction"); // NOI18N
        buttonNewAuction.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonNewAuctionActionPerformed(evt);
            }
        });

        GroupLayout panelNewAuctionLayout = new GroupLayout(panelNewAuction);
        panelNewAuction.setLayout(panelNewAuctionLayout);
        // Horizontally the button sits at the left, followed by a trailing gap with a preferred
        // size of 296 that can grow.
        panelNewAuctionLayout.setHorizontalGroup(
            panelNewAuctionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelNewAuctionLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(buttonNewAuction)
                    .addContainerGap(296, Short.MAX_VALUE))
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
        // Vertically the button panel keeps its preferred height, and the scroll pane, preferred
        // 250 high, takes any extra space.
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

        // pack runs before the constructor inserts the table, so the dialog's first size comes
        // from the layout's preferred sizes, for example 400 wide for the scroll pane.
        pack();
    }

    /**
     * The wait cursor is set on the background panel before the call and the default cursor is
     * restored after it returns.
     */
    private void buttonNewAuctionActionPerformed(ActionEvent evt) {
        fct.setWaitCursor(panelBackground);
        TicketsInventoryTableClass.createRicardoAuction(row, ticketID, "", quantMax);
        fct.setDefaultCursor(panelBackground);     
    }

    private JButton buttonNewAuction;
    private JPanel panelBackground;
    private JPanel panelNewAuction;
    private JScrollPane scrollPaneTable;
    private TicketsListInventoryShowRicardoArticlesTableClass tableAuctions;
}
