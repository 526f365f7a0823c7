/*
 * Builds a dialog where the user picks blocks and categories, and passes each pick to
 * ValdeNixView.ticketsCreate.addCategory. The constructor first asks the server for the event's
 * blocks. It fills three block combo boxes and the parallel blockIds array, then sizes the window
 * to fit what is shown: without blocks the block controls are hidden, and for the broker admin
 * type the free-category panel is hidden as well. Each button carries an action command, and one
 * shared ButtonActionListener switches on it to call a matching handler; each handler maps the
 * selected combo index through categoryIds or blockIds. A free category takes two steps: the
 * create button opens another dialog, and the static addFreeCategory stores the chosen id and name
 * and enables the add button, so that state and the components it touches are shared by all
 * instances and belong to the dialog built most recently.
 */
package valdenix;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JDialog;

/**
 * Dialog for adding entries to the ticket list of the creating form: a block only, a default
 * category, or a free category, each optionally bound to a block. All three go through
 * ValdeNixView.ticketsCreate.addCategory with a type flag: 0 for a block, 1 for a default category
 * and 2 for a free category.
 */
public class TicketsCreateAddCategory extends javax.swing.JDialog {

    /** Creates new form TicketsCreateAddCategory */
    public TicketsCreateAddCategory(java.awt.Frame parent, boolean modal, int iteration, int eventID) {
        // initComponents must run before anything else here, because every later step reads or
        // changes the components it creates, including the block combos that
        // getVenueMapBlocksByEventID fills.
        super(parent, modal);
        initComponents();

        // Base size of the dialog. The branches below only subtract from the height, so the final
        // size follows from which panels stay visible.
        int width = 360;
        int height = 538;
        // True when the server returned a block list. The same call has already filled the three
        // block combos and blockIds, so the visibility choices below match the data that was
        // loaded.
        boolean check = getVenueMapBlocksByEventID(eventID);
        if(check) {
            panelBlocks.setVisible(true);
        } else {
            // Hiding the block combos inside the category panels matters beyond layout, because
            // butActAddDefCat and butActAddFreeCat send a block only while their combo is visible.
            // With no blocks, both handlers therefore send an empty block name and id 0.
            panelBlocks.setVisible(false);
            labelBlockDefCat.setVisible(false);
            comboBlocksDefCats.setVisible(false);
            labelBlockFreeCat.setVisible(false);
            comboBlocksFreeCats.setVisible(false);
            // Removes the room of the hidden block panel: 538 - 220 = 318.
            height = height - 220;
        }

        // Adjust window when logged in as broker
        if( ValdeNixView.adminType.equals("broker") ) {
            // Broker sessions cannot add free categories, so that whole panel is hidden and its
            // button never fires.
            panelFreeCategory.setVisible(false);
            if(check) {
                // Broker with blocks: 538 - 170 = 368.
                height = height - 170;
            } else {
                // Broker without blocks: the height is already 318 after the earlier cut, so 318 -
                // 120 = 198.
                height = height - 120;
            }
        }
        
        // Prepare form with small modifications
        if(ValdeNixView.isMacOS)
            width = width + 50;
        // Overrides the 379 x 538 preferred size that initComponents gave the background panel.
        // Example: macOS, no blocks, not broker gives 410 x 318.
        panelBackground.setPreferredSize(new java.awt.Dimension(width,height));
        this.setPreferredSize(new java.awt.Dimension(width,height));
        pack();
        // The title comes from the same ticketsCreate bundle that initComponents uses for the
        // other labels.
        ResourceBundle programText = ResourceBundle.getBundle("valdenix/languages/ticketsCreate");
        this.setTitle(programText.getString("add_cat_title"));
        fct.loadProgramIconAWT((Frame) this.getOwner());
        // Resizing is disabled because the height was computed to fit exactly the visible panels.
        this.setResizable(false);

        // Kept only so that each addCategory call tells the creating form which entry it belongs
        // to.
        this.iteration = iteration;

        // Load data into combo boxes
        categoryIds = fct.genDefaultCategoriesCombo(comboCategories, eventID);

        // Add action commands and action listeners
        buttonAddDefaultCategory.setActionCommand("addDefCat");
        // These strings are exactly the ones the switch in ButtonActionListener matches. Renaming
        // one here without renaming it there leaves the button without effect.
        buttonAddFreeCategory.setActionCommand("addFreeCat");
        buttonCreateFreeCategory.setActionCommand("createFreeCat");
        buttonAddBlock.setActionCommand("addBlock");
        buttonClose.setActionCommand("close");
        // One listener serves all five buttons. It tells them apart only by action command, not by
        // source.
        ActionListener actionListener = new ButtonActionListener();
        buttonAddDefaultCategory.addActionListener(actionListener);
        buttonAddFreeCategory.addActionListener(actionListener);
        buttonCreateFreeCategory.addActionListener(actionListener);
        buttonAddBlock.addActionListener(actionListener);
        buttonClose.addActionListener(actionListener);
        // The label stays hidden until addFreeCategory puts the chosen name in it. This blue
        // replaces the colour loaded from the resource map in initComponents.
        labelFreeCat.setForeground(java.awt.Color.blue);
        labelFreeCat.setVisible(false);
        buttonAddFreeCategory.setEnabled(false);

        // Prepare focus and button states
        buttonClose.requestFocus();
        // Each add button starts disabled and is enabled only by the combo listeners or, for the
        // free category, by addFreeCategory. That keeps the handlers from reading the placeholder
        // entry at index 0.
        buttonAddDefaultCategory.setEnabled(false);
        buttonAddFreeCategory.setEnabled(false);
        buttonAddBlock.setEnabled(false);
    }

    /**
     * Asks the server for the blocks of the venue map by event id and fills comboBlocks,
     * comboBlocksDefCats and comboBlocksFreeCats with the same list. It returns true if the
     * response is anything other than "FALSE", even when the list it holds is empty.
     */
    private boolean getVenueMapBlocksByEventID(int eventID) {
        boolean check = false;

        // The argument 2 is passed on to xmlClass unchanged; the parser is used only for the one
        // readXML call below.
        xmlClass xml = new xmlClass(2);
        // The event id goes in as id, and mode=event marks it as an event id and not a venue map
        // id.
        String xmlCode = con.MakeUrlRequest("action=GetBlocksByVenueMapID&id="+eventID+"&mode=event");
        if( !xmlCode.equals("FALSE") ) {
            Object[][] data = xml.readXML(xmlCode, "GetBlocksByVenueMapID");

            // One slot more than the returned rows, because index 0 belongs to the placeholder
            // entry. Array indexes then line up with combo indexes.
            blockIds = new int[data.length+1];
            
            // Placeholder id 0 is the same value the handlers send when no block is chosen.
            blockIds[0] = 0;
            // Each combo starts with the localized prompt at index 0. The listeners and handlers
            // treat that index as "no block".
            comboBlocks.addItem(ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_cat_please_choose"));
            comboBlocksDefCats.addItem(ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_cat_please_choose"));
            comboBlocksFreeCats.addItem(ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_cat_please_choose"));
            // Rows keep server order. Column 1 becomes the visible text and column 0 the id, so
            // row x ends up at combo index x + 1 in all three boxes. Example: three rows fill
            // indexes 1 to 3 and blockIds[1..3].
            for( int x=0; x<data.length; x++ ) {
                // load available blocks
                comboBlocks.addItem(data[x][1]);
                comboBlocksDefCats.addItem(data[x][1]);
                comboBlocksFreeCats.addItem(data[x][1]);
                // The id text is parsed as a decimal integer. Text that is not numeric throws
                // NumberFormatException, which leaves the constructor unfinished.
                blockIds[x+1] = new Integer(data[x][0].toString());
            }
            // Shows up to 20 blocks before the drop-down list needs to scroll.
            comboBlocks.setMaximumRowCount(20);
            comboBlocksDefCats.setMaximumRowCount(20);
            comboBlocksFreeCats.setMaximumRowCount(20);
            // The width is measured after the items are added, so it fits the longest block name.
            // The 10 extra pixels go to all three combos, which then line up across the panels.
            java.awt.Dimension dim = comboBlocks.getPreferredSize();
            int width = dim.width+10;
            int height = dim.height;
            comboBlocks.setPreferredSize(new java.awt.Dimension(width,height));
            comboBlocksDefCats.setPreferredSize(new java.awt.Dimension(width,height));
            comboBlocksFreeCats.setPreferredSize(new java.awt.Dimension(width,height));
            
            // Reached even when the list is empty. In that case the block panel is still shown,
            // but its combos hold only the placeholder.
            check = true;
        }
        return check;
    }

    /**
     * Records a free category chosen elsewhere and readies the dialog to add it. The id and name
     * are kept until the add button sends them. Because the fields and components are static, the
     * call acts on the instance whose initComponents ran last.
     */
    public static void addFreeCategory(int id, String cat) {
        freeCatID = id;
        freeCat = cat;
        // Hiding the create button allows only one free category per dialog session. The label
        // shown in its place displays the chosen name.
        buttonCreateFreeCategory.setVisible(false);
        labelFreeCat.setText(cat);
        labelFreeCat.setVisible(true);
        // Enabling the button is also what lets butActAddFreeCat pass its guard.
        buttonAddFreeCategory.setEnabled(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelScroll = new javax.swing.JPanel();
        panelCreateCategory = new javax.swing.JPanel();
        panelBlocks = new javax.swing.JPanel();
        comboBlocks = new javax.swing.JComboBox();
        buttonAddBlock = new javax.swing.JButton();
        panelDefaultCategory = new javax.swing.JPanel();
        comboCategories = new javax.swing.JComboBox();
        buttonAddDefaultCategory = new javax.swing.JButton();
        comboBlocksDefCats = new javax.swing.JComboBox();
        labelBlockDefCat = new javax.swing.JLabel();
        panelFreeCategory = new javax.swing.JPanel();
        buttonAddFreeCategory = new javax.swing.JButton();
        buttonCreateFreeCategory = new javax.swing.JButton();
        labelFreeCat = new javax.swing.JLabel();
        comboBlocksFreeCats = new javax.swing.JComboBox();
        labelBlockFreeCat = new javax.swing.JLabel();
        panelGap = new javax.swing.JPanel();
        buttonClose = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog, just as the close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N
        // A placeholder size; the constructor replaces it with the computed width and height.
        panelBackground.setPreferredSize(new java.awt.Dimension(379, 538));

        panelScroll.setName("panelScroll"); // NOI18N

        panelCreateCategory.setName("panelCreateCategory"); // NOI18N
        panelCreateCategory.setPreferredSize(new java.awt.Dimension(379, 731));

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/ticketsCreate"); // NOI18N
        panelBlocks.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("add_cat_blocks"))); // NOI18N
        panelBlocks.setName("panelBlocks"); // NOI18N
        panelBlocks.setPreferredSize(new java.awt.Dimension(280, 110));

        comboBlocks.setName("comboBlocks"); // NOI18N
        // Re-checks the add-block button each time the block selection changes.
        comboBlocks.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboBlocksActionPerformed(evt);
            }
        });

        buttonAddBlock.setText(bundle.getString("add_cat_button_add")); // NOI18N
        buttonAddBlock.setFocusPainted(false);
        buttonAddBlock.setName("buttonAddBlock"); // NOI18N

        javax.swing.GroupLayout panelBlocksLayout = new javax.swing.GroupLayout(panelBlocks);
        panelBlocks.setLayout(panelBlocksLayout);
        panelBlocksLayout.setHorizontalGroup(
            panelBlocksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBlocksLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBlocksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(comboBlocks, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonAddBlock))
                .addContainerGap(252, Short.MAX_VALUE))
        );
        panelBlocksLayout.setVerticalGroup(
            panelBlocksLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBlocksLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(comboBlocks, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
                .addComponent(buttonAddBlock)
                .addContainerGap())
        );

        panelDefaultCategory.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("add_cats_categories"))); // NOI18N
        panelDefaultCategory.setName("panelDefaultCategory"); // NOI18N

        comboCategories.setName("comboCategories"); // NOI18N
        // Re-checks the add-default-category button each time the category selection changes.
        comboCategories.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboCategoriesActionPerformed(evt);
            }
        });

        buttonAddDefaultCategory.setText(bundle.getString("add_cat_button_add")); // NOI18N
        buttonAddDefaultCategory.setFocusPainted(false);
        buttonAddDefaultCategory.setName("buttonAddDefaultCategory"); // NOI18N

        comboBlocksDefCats.setName("comboBlocksDefCats"); // NOI18N

        labelBlockDefCat.setText(bundle.getString("add_cat_block")); // NOI18N
        labelBlockDefCat.setName("labelBlockDefCat"); // NOI18N

        javax.swing.GroupLayout panelDefaultCategoryLayout = new javax.swing.GroupLayout(panelDefaultCategory);
        panelDefaultCategory.setLayout(panelDefaultCategoryLayout);
        panelDefaultCategoryLayout.setHorizontalGroup(
            panelDefaultCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelDefaultCategoryLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelDefaultCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(comboCategories, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboBlocksDefCats, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelBlockDefCat)
                    .addComponent(buttonAddDefaultCategory))
                .addContainerGap(252, Short.MAX_VALUE))
        );
        panelDefaultCategoryLayout.setVerticalGroup(
            panelDefaultCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelDefaultCategoryLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(comboCategories, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelBlockDefCat)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBlocksDefCats, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buttonAddDefaultCategory)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The free-category texts, font and colour come from the application framework's resource
        // map for this class. The other panels take their text from the ticketsCreate bundle.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsCreateAddCategory.class);
        panelFreeCategory.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelFreeCategory.border.title"))); // NOI18N
        panelFreeCategory.setName("panelFreeCategory"); // NOI18N
        panelFreeCategory.setPreferredSize(new java.awt.Dimension(279, 109));

        buttonAddFreeCategory.setText(resourceMap.getString("buttonAddFreeCategory.text")); // NOI18N
        buttonAddFreeCategory.setFocusPainted(false);
        buttonAddFreeCategory.setName("buttonAddFreeCategory"); // NOI18N

        buttonCreateFreeCategory.setText(resourceMap.getString("buttonCreateFreeCategory.text")); // NOI18N
        buttonCreateFreeCategory.setFocusPainted(false);
        // Minimum, maximum and preferred size are all 85 x 22, which keeps the create button at
        // one size under GroupLayout.
        buttonCreateFreeCategory.setMaximumSize(new java.awt.Dimension(85, 22));
        buttonCreateFreeCategory.setMinimumSize(new java.awt.Dimension(85, 22));
        buttonCreateFreeCategory.setName("buttonCreateFreeCategory"); // NOI18N
        buttonCreateFreeCategory.setPreferredSize(new java.awt.Dimension(85, 22));

        labelFreeCat.setFont(resourceMap.getFont("labelFreeCat.font")); // NOI18N
        // Replaced by blue in the constructor.
        labelFreeCat.setForeground(resourceMap.getColor("labelFreeCat.foreground")); // NOI18N
        labelFreeCat.setText(resourceMap.getString("labelFreeCat.text")); // NOI18N
        labelFreeCat.setName("labelFreeCat"); // NOI18N

        comboBlocksFreeCats.setName("comboBlocksFreeCats"); // NOI18N

        labelBlockFreeCat.setText(resourceMap.getString("labelBlockFreeCat.text")); // NOI18N
        labelBlockFreeCat.setName("labelBlockFreeCat"); // NOI18N

        javax.swing.GroupLayout panelFreeCategoryLayout = new javax.swing.GroupLayout(panelFreeCategory);
        panelFreeCategory.setLayout(panelFreeCategoryLayout);
        panelFreeCategoryLayout.setHorizontalGroup(
            panelFreeCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelFreeCategoryLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelFreeCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelFreeCategoryLayout.createSequentialGroup()
                        .addComponent(buttonCreateFreeCategory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelFreeCat))
                    .addComponent(labelBlockFreeCat)
                    .addComponent(comboBlocksFreeCats, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonAddFreeCategory))
                .addContainerGap(207, Short.MAX_VALUE))
        );
        panelFreeCategoryLayout.setVerticalGroup(
            panelFreeCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelFreeCategoryLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelFreeCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCreateFreeCategory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelFreeCat))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelBlockFreeCat)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboBlocksFreeCats, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(buttonAddFreeCategory)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelGap.setName("panelGap"); // NOI18N

        javax.swing.GroupLayout panelGapLayout = new javax.swing.GroupLayout(panelGap);
        panelGap.setLayout(panelGapLayout);
        panelGapLayout.setHorizontalGroup(
            panelGapLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 359, Short.MAX_VALUE)
        );
        panelGapLayout.setVerticalGroup(
            panelGapLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 3, Short.MAX_VALUE)
        );

        buttonClose.setText(bundle.getString("add_cat_close_window")); // NOI18N
        buttonClose.setFocusPainted(false);
        buttonClose.setName("buttonClose"); // NOI18N

        javax.swing.GroupLayout panelCreateCategoryLayout = new javax.swing.GroupLayout(panelCreateCategory);
        panelCreateCategory.setLayout(panelCreateCategoryLayout);
        panelCreateCategoryLayout.setHorizontalGroup(
            panelCreateCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCreateCategoryLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCreateCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelBlocks, javax.swing.GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)
                    .addComponent(panelDefaultCategory, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelFreeCategory, javax.swing.GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)
                    .addComponent(panelGap, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonClose, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        panelCreateCategoryLayout.setVerticalGroup(
            panelCreateCategoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelCreateCategoryLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelBlocks, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelDefaultCategory, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelFreeCategory, javax.swing.GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelGap, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonClose)
                .addGap(239, 239, 239))
        );

        javax.swing.GroupLayout panelScrollLayout = new javax.swing.GroupLayout(panelScroll);
        panelScroll.setLayout(panelScrollLayout);
        panelScrollLayout.setHorizontalGroup(
            panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelCreateCategory, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelScrollLayout.setVerticalGroup(
            panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelCreateCategory, javax.swing.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelScroll, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelScroll, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 503, Short.MAX_VALUE)
        );

        // Sizes the dialog to the generated layout. The constructor packs a second time after
        // setting the computed size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Index 0 is treated as no choice. categoryIds is read by the same index in butActAddDefCat,
     * so the button stays disabled whenever that lookup would use slot 0.
     */
    private void comboCategoriesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboCategoriesActionPerformed
        // Allow adding category only if category is selected
        if( comboCategories.getSelectedIndex() == 0 )
            buttonAddDefaultCategory.setEnabled(false);
        else
            buttonAddDefaultCategory.setEnabled(true);
    }//GEN-LAST:event_comboCategoriesActionPerformed

    /**
     * Index 0 is the prompt added in getVenueMapBlocksByEventID, whose blockIds slot holds 0.
     * butActAddBlock does no check of its own and relies on this state of the button.
     */
    private void comboBlocksActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboBlocksActionPerformed
        // Allow adding block only if an entry other than the first one is selected
        if( comboBlocks.getSelectedIndex() == 0 )
            buttonAddBlock.setEnabled(false);
        else
            buttonAddBlock.setEnabled(true);
    }//GEN-LAST:event_comboBlocksActionPerformed

    /**
     * Sends the selected default category with type 1, along with a block when one was picked.
     * Example: category index 3 and block index 2 send categoryIds[3] and blockIds[2], which holds
     * the id of the second server row.
     */
    private void butActAddDefCat() {
        // The category name is sent with a leading space. Free category names, in
        // butActAddFreeCat, are sent without it.
        String cat = " " + comboCategories.getSelectedItem().toString();
        // Assumes categoryIds runs parallel to the items of comboCategories, as returned by
        // genDefaultCategoriesCombo for the same combo.
        int catID = categoryIds[comboCategories.getSelectedIndex()];
        String block = "";
        int blockID = 0;
        // The block combo is hidden when the server returned no blocks. Checking visibility first
        // keeps the category unbound in that case, with an empty name and id 0.
        if(comboBlocksDefCats.isVisible()) {
            // Leaving the block combo at its prompt also sends the category without a block.
            if( comboBlocksDefCats.getSelectedIndex() != 0) {
                block = comboBlocksDefCats.getSelectedItem().toString();
                blockID = blockIds[comboBlocksDefCats.getSelectedIndex()];
            }
        }
        // Type 1 marks a default category for addCategory.
        ValdeNixView.ticketsCreate.addCategory(iteration, cat, catID, block, blockID, 1);
    }

    /**
     * Sends the free category stored by addFreeCategory with type 2, plus an optional block chosen
     * the same way as for default categories.
     */
    private void butActAddFreeCat() {
        // The button is enabled only by addFreeCategory, so this guard ensures freeCat and
        // freeCatID have been set before they are sent.
        if( buttonAddFreeCategory.isEnabled() ) {
            String block = "";
            int blockID = 0;
            if(comboBlocksFreeCats.isVisible()) {
                if( comboBlocksFreeCats.getSelectedIndex() != 0) {
                    block = comboBlocksFreeCats.getSelectedItem().toString();
                    blockID = blockIds[comboBlocksFreeCats.getSelectedIndex()];
                }
            }
            // Type 2 marks a free category.
            ValdeNixView.ticketsCreate.addCategory(iteration, freeCat, freeCatID, block, blockID, 2);
        }
    }

    /**
     * Opens the dialog where a free category is chosen or created. The arguments are passed
     * through as they stand.
     */
    private void butActCreateFreeCat() {
        TicketsCreateCreateFreeCategory cats = new TicketsCreateCreateFreeCategory(valdenix.ValdeNixApp.getApplication().getMainFrame(), true, false, 0, 0, false, "");
        cats.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Centred on this dialog rather than on the main frame that owns it.
        cats.setLocationRelativeTo(this);
        cats.pack();
        cats.setVisible(true);
    }

    /**
     * Adds a block on its own, with type 0, an empty category name and category id 0.
     */
    private void butActAddBlock() {
        String block = comboBlocks.getSelectedItem().toString();
        // Reads blockIds by the combo index. Index 0 cannot occur here while the button stays
        // disabled for the placeholder.
        int blockID = blockIds[comboBlocks.getSelectedIndex()];
        ValdeNixView.ticketsCreate.addCategory(iteration, "", 0, block, blockID, 0);
    }

    /**
     * Dispatches every button of the dialog by action command. An unknown command falls through
     * the switch and only toggles the cursor.
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The wait cursor covers the whole handler, including server-bound work inside
            // addCategory. It is reset at the end whichever case ran.
            fct.setWaitCursor(panelBackground);

            switch(e.getActionCommand()) {
                case "addDefCat": {
                    butActAddDefCat();
                    break;
                }
                case "addFreeCat": {
                    butActAddFreeCat();
                    break;
                }
                case "createFreeCat": {
                    butActCreateFreeCat();
                    break;
                }
                case "addBlock": {
                    // Add Block
                    butActAddBlock();
                    break;
                }
                case "close": {
                    // Close Window
                    dispose();
                    break;
                }
            }

            // Also runs after dispose, because the close case breaks out of the switch normally.
            fct.setDefaultCursor(panelBackground);
        }
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonAddBlock;
    private javax.swing.JButton buttonAddDefaultCategory;
    /**
     * Static, like buttonCreateFreeCategory and labelFreeCat, so that the static addFreeCategory
     * can reach them. Each new dialog reassigns them in initComponents.
     */
    private static javax.swing.JButton buttonAddFreeCategory;
    private javax.swing.JButton buttonClose;
    private static javax.swing.JButton buttonCreateFreeCategory;
    private javax.swing.JComboBox comboBlocks;
    private javax.swing.JComboBox comboBlocksDefCats;
    private javax.swing.JComboBox comboBlocksFreeCats;
    /**
     * Public and static; its items must stay parallel to categoryIds for the index lookup in
     * butActAddDefCat.
     */
    public static javax.swing.JComboBox comboCategories;
    private javax.swing.JLabel labelBlockDefCat;
    private javax.swing.JLabel labelBlockFreeCat;
    private static javax.swing.JLabel labelFreeCat;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelBlocks;
    private javax.swing.JPanel panelCreateCategory;
    private javax.swing.JPanel panelDefaultCategory;
    private javax.swing.JPanel panelFreeCategory;
    private javax.swing.JPanel panelGap;
    private javax.swing.JPanel panelScroll;
    // End of variables declaration//GEN-END:variables

    // Own variables
    private Functions fct = new Functions();
    /**
     * Category ids by index of comboCategories, filled by genDefaultCategoriesCombo in the
     * constructor.
     */
    public static int[] categoryIds;
    /**
     * Block ids by index of the three block combos, with 0 at index 0 for the prompt. The array
     * stays unset when the server returns "FALSE", but the block combos are then hidden and their
     * handlers never read it.
     */
    public static int[] blockIds;
    /**
     * Passed unchanged with each addCategory call.
     */
    private int iteration;
    /**
     * Used only by getVenueMapBlocksByEventID for the block request.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Set together with freeCat by addFreeCategory and read by butActAddFreeCat. Static, so the
     * value is shared by all instances of the dialog.
     */
    private static int freeCatID;
    private static String freeCat;
}
