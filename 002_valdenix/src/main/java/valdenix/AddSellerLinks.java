package valdenix;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Display a dialog for adding the links of a certain seller
 */
public class AddSellerLinks extends JDialog {

    /** 
     * Creates new form AddSellerLinks 
     * @param parent the parent frame
     * @param modal whether this is a modal dialog
     * @param t the type of link to be added
     * @param id the item ID
     * @param numLinks the number of already existing links
     */
    public AddSellerLinks(Frame parent, boolean modal, String t, int id, int numLinks) {
        super(parent, modal);
        initComponents();
        setResizable(false);        
        setTitle("Vorverkaufsstellen-Links einfügen");
        type = t;
        itemID = id;
        // The existing links are fetched before the table is built, because the table's
        // constructor reads the owner's static links list to fill its rows; with no existing links
        // the owner's current list is used as is.
        if (numLinks > 0) getSellerLinksByType();
        // set button values and actions
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");
        // add Action Listener to the buttons
        ActionListener actionListener = new ButtonActionListener();        
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);
        // create table      
        table = new AddSellerLinksTableClass(t);
        table.setOpaque(true);
        scrollPaneTable.setViewportView(table);
    }
    
    // get the links of the seller from the database and build an ArrayList
    private void getSellerLinksByType() {
        // Each row of the parsed result is read at column 0 as one link string, so a result with
        // zero rows leaves an empty list.
        xmlClass xml = new xmlClass(1);
        String xmlCode = con.MakeUrlRequest("action=GetSellerLinksByType&type=" + type + "&id=" + itemID);   
        Object[][] data = xml.readXML(xmlCode,"GetSalesListSellerLinks");
        ArrayList<String> links = new ArrayList<>();
        for (int x=0;x<data.length;x++) {
            links.add(data[x][0].toString());
        }
        // transfer ArrayList to the links array of the selected item
        switch (type) {
            case "performer": PerformerEditEditPerformer.links = links; break;
            case "venue": VenuesCreate.links = links; break;
        }
    }
    
     /**
     * Check the values and if ok save the links to the correct link arraylist
     */
    private void butActSave() {
        // A cell still being edited has not yet written its text to the model, so editing is
        // stopped first or the last typed link would be lost; a failure here is ignored.
        try {
            // try to stop any cell from being edited
            if (AddSellerLinksTableClass.table.isEditing()) AddSellerLinksTableClass.table.getCellEditor().stopCellEditing();
        } catch (Exception err) {}

        // Rows are read through the static table field of AddSellerLinksTableClass, which always
        // refers to the most recently built table.
        int numRows = AddSellerLinksTableClass.table.getRowCount();
        ArrayList<String> links = new ArrayList<>();
        for (int x=0;x<numRows;x++) {
            String link = AddSellerLinksTableClass.table.getValueAt(x, 0).toString().trim();
            // Blank rows are dropped after trimming, so the placeholder row holding a single space
            // is never saved.
            if (!link.isEmpty()) links.add(link);
        }
        // set the gathered links to the class of the selected item
        switch (type) {
            case "performer": 
                PerformerEditEditPerformer.links = links; 
                PerformerEditEditPerformer.labelLinkAmount.setText("(" + links.size() + ")");
                break;
            case "venue": 
                VenuesCreate.links = links; 
                VenuesCreate.labelLinkAmount.setText("(" + links.size() + ")"); 
                break;
        }
        // The dialog closes only after the owner has been updated; Cancel disposes without
        // touching the owner's list.
        dispose();
    }
    
    /**
     * Class which is responsible for all button actions
     * @see java.awt.event.ActionListener
     */
    class ButtonActionListener implements ActionListener {

        /**
         * The wait cursor is set before the action and reset after it; when the action disposes
         * the dialog, the reset still runs on the disposed panel.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
        // set wait cursor
        fct.setWaitCursor(panelBackground);
        switch(e.getActionCommand()) {
            case "save": butActSave(); break;
            case "cancel": dispose(); break;
        }
         // set default cursor
         fct.setDefaultCursor(panelBackground);
        }
    }

    // This method is called from within the constructor to initialize the form.
    // WARNING: Do NOT modify this code. The content of this method is always
    // regenerated by the Form Editor.
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new JPanel();
        panelLinks = new JPanel();
        panelTable = new JPanel();
        scrollPaneTable = new JScrollPane();
        buttonAddLink = new JButton();
        buttonCancel = new JButton();
        buttonSave = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        ResourceMap resourceMap = Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(AddSellerLinks.class);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelLinks.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelLinks.border.title"))); // NOI18N
        panelLinks.setName("panelLinks"); // NOI18N

        panelTable.setName("panelTable"); // NOI18N

        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable"); // NOI18N

        GroupLayout panelTableLayout = new GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
        );

        buttonAddLink.setText(resourceMap.getString("buttonAddLink.text")); // NOI18N
        buttonAddLink.setToolTipText(resourceMap.getString("buttonAddLink.toolTipText")); // NOI18N
        buttonAddLink.setFocusPainted(false);
        buttonAddLink.setName("buttonAddLink"); // NOI18N
        buttonAddLink.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonAddLinkActionPerformed(evt);
            }
        });

        GroupLayout panelLinksLayout = new GroupLayout(panelLinks);
        panelLinks.setLayout(panelLinksLayout);
        panelLinksLayout.setHorizontalGroup(
            panelLinksLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLinksLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLinksLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonAddLink))
                .addContainerGap())
        );
        panelLinksLayout.setVerticalGroup(
            panelLinksLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLinksLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonAddLink, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new Dimension(110, 23));

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new Dimension(110, 23));

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelLinks, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(panelLinks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
    }// </editor-fold>//GEN-END:initComponents

    private void buttonAddLinkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonAddLinkActionPerformed
         // set wait cursor
        fct.setWaitCursor(panelBackground);
        // addRow only appends to the shared data list and fires no model event, so the table is
        // revalidated and repainted here to show the new row.
        table.addRow();
        AddSellerLinksTableClass.table.revalidate();
        AddSellerLinksTableClass.table.repaint();
         // set default cursor
         fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonAddLinkActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton buttonAddLink;
    private JButton buttonCancel;
    private JButton buttonSave;
    private JPanel panelBackground;
    private JPanel panelLinks;
    private JPanel panelTable;
    private JScrollPane scrollPaneTable;
    // End of variables declaration//GEN-END:variables
    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect(); // new class for connecting to the database
    private String type;
    //create the links table
    public static AddSellerLinksTableClass table;
    private int itemID; // the ID of the item to be dealt with
}
