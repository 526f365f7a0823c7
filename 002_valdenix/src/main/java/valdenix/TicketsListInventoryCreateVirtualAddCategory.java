/*
 * Dialog that lets the user attach ticket categories and venue blocks to a parent ticket form
 * identified by an iteration index. On construction it fills the standard-category combo through
 * Functions and asks the server for the event's blocks; the block widgets are shown only when that
 * request succeeds. Each add button reads the current combo selections and maps their indexes to
 * IDs through the parallel arrays categoryIds and blockIds. It hands the result to
 * ValdeNixView.ticketsCreate.addCategory with a mode value of 0, 1 or 2. A free category enters
 * through the static addFreeCategory, which stores it in static fields and unlocks its add button;
 * because those widgets and arrays are static, each new dialog replaces the ones the previous
 * dialog used.
 */
package valdenix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Formular für neue Kategorien aufnehmen
 * Ticket Kategorien für Inventory und für Create (1. Formular)
 * 
 */
public class TicketsListInventoryCreateVirtualAddCategory extends JDialog {

	/**
	* Formular für neue Kategorien aufnehmen
	* Ticket Kategorien für Inventory und für Create (1. Formular)
	* 
	* @param parent
	*            The JFrame that is the parent of this dialog
	* @param modal
	*            specifies if dialog is modal or not
	* @param ite
	*            Tabs-ID des Eltern-Fensters
	* @param eventID
	*            Event-ID, für die die Kategorien aufgenommen werden
	*/
	public TicketsListInventoryCreateVirtualAddCategory(java.awt.Frame parent, boolean modal, int ite, int eventID) {
        // initComponents must run first, since everything below, including the block loading,
        // writes into the widgets it creates.
        super(parent, modal);
        initComponents();
		
		// Starting size in pixels with all three panels visible; the else branch shrinks the
		// height when no blocks exist.
		int width = 300;
		int height = 535;

		//---Blöcke laden---
		boolean check = getVenueMapBlocksByEventID(eventID);
		// Block loading returns false only when the server answered FALSE. Then the block panel
		// and the block pickers inside both category panels are hidden, and the add methods skip
		// those hidden pickers, so no blockIds lookup is made.
		if(check){
			panelBlocks.setVisible(true);
		}
		else{
			panelBlocks.setVisible(false); // Block Panel unsichbar
			labelBlockDefCat.setVisible(false);
			comboBlocksDefCats.setVisible(false);
			labelBlockFreeCat.setVisible(false);
			comboBlocksFreeCats.setVisible(false);
			// 535 - 220 leaves 315 pixels of height, removing the room the hidden block widgets
			// would take.
			height = height - 220;
		}

		//---Größe---
		panelAddCategory.setPreferredSize(new java.awt.Dimension(width, height));
		// The inner panel and the dialog get the same preferred size and pack() sizes the window
		// from it, so the fixed 300 pixel width applies whether or not blocks are shown.
		this.setPreferredSize(new java.awt.Dimension(width, height));
		this.pack();

		//---Beschriftung---
		setTitle("Neue Kategorie hinzufügen");

		//---Icon---
        fct.loadProgramIconAWT((Frame) this.getOwner());

		//---Größe bestimmen---
		setResizable(false);
		
		// The iteration index is passed unchanged as the first argument of every addCategory call,
		// tying each added entry to the parent form's tab.
		iteration = ite; // Merker für den Iterations-Index

		//---Kategorien laden---
		categoryIds = fct.genDefaultCategoriesCombo(comboCategories, 0);

		//---Actionlistener---
		buttonAddDefaultCategory.setActionCommand("addDefCat");
		buttonAddFreeCategory.setActionCommand("addFreeCat");
		buttonCreateFreeCategory.setActionCommand("createFreeCat");
		buttonAddBlock.setActionCommand("addBlock");
		buttonClose.setActionCommand("close");
		// One listener instance serves all five buttons and dispatches on the command strings set
		// above, so a command renamed here must also be renamed in its switch case.
		ActionListener actionListener = new ButtonActionListener();
		buttonAddDefaultCategory.addActionListener(actionListener);
		buttonAddFreeCategory.addActionListener(actionListener);
		buttonCreateFreeCategory.addActionListener(actionListener);
		buttonAddBlock.addActionListener(actionListener);
		buttonClose.addActionListener(actionListener);
		
		// Label für freie Kategorie nicht sichtbar
		labelFreeCat.setForeground(Color.blue); // Farbe
		// The free-category label and its add button stay hidden and disabled until
		// addFreeCategory supplies a category.
		labelFreeCat.setVisible(false); // Sichtbarkeit					
		buttonAddFreeCategory.setEnabled(false);
		
		buttonClose.requestFocus();
		
		// Buttons ausgrauen
		buttonAddDefaultCategory.setEnabled(false);
		// All add buttons start disabled; the combo handlers enable the default and block buttons
		// once an entry other than index 0 is picked, and addFreeCategory enables the free one.
		buttonAddFreeCategory.setEnabled(false);
		buttonAddBlock.setEnabled(false);
	}
	
	/**
	 * Lädt alle Blöcke für ein event
	 * 
	 * @param eventID
	 * 			Event-ID, für die die Blöcke ermittelt werden sollen
	 * @return true|false ob Blöcke geladen wurden
	 */
	private boolean getVenueMapBlocksByEventID(int eventID){		
		// Stays false when the server reply is the string FALSE, which leaves all three block
		// combos empty.
		boolean check = false;
		
		xmlClass xml = new xmlClass(2);	
		// The event ID goes in the id parameter together with mode=event; the reply is parsed as
		// XML unless it equals FALSE.
		String xmlCode = con.MakeUrlRequest("action=GetBlocksByVenueMapID&id=" + eventID + "&mode=event"); // Blockdaten holen
		if (!xmlCode.equals("FALSE")){
			Object[][] data = xml.readXML(xmlCode,"GetBlocksByVenueMapID");

			// blockIds runs parallel to the combo entries, shifted by one for the placeholder:
			// with three blocks it has length 4, entry 0 is 0, and picking combo index 2 yields
			// blockIds[2], the ID taken from data[1][0].
			blockIds = new int[data.length+1]; // Merker für die Block-IDs
			blockIds[0] = 0; // erster Eintrag ungültig mit "Bitte wählen..."
			
			// erster Eintrag Hinweis
			comboBlocks.addItem(" Bitte wählen...");
			comboBlocksDefCats.addItem(" Bitte wählen...");
			comboBlocksFreeCats.addItem(" Bitte wählen...");

			// Each row supplies the block name in column 1, shown in all three combos, and its ID
			// in column 0; an ID text that is not numeric makes the Integer constructor throw
			// NumberFormatException.
			for (int x = 0; x < data.length; x++) {
				comboBlocks.addItem(data[x][1]);
				comboBlocksDefCats.addItem(data[x][1]);
				comboBlocksFreeCats.addItem(data[x][1]);
				blockIds[x+1] = new Integer(data[x][0].toString());
			}
			// Up to 20 entries show before the dropdown list scrolls.
			comboBlocks.setMaximumRowCount(20); // maximale Sichtbarkeit
			comboBlocksDefCats.setMaximumRowCount(20); // maximale Sichtbarkeit
			comboBlocksFreeCats.setMaximumRowCount(20); // maximale Sichtbarkeit

			// Test auf Breite
			Dimension dim = comboBlocks.getPreferredSize(); // Größe ermitteln
			// The width is measured on comboBlocks only, after it holds every name, and the same
			// widened size is copied to the other two combos, which hold the same entries, so all
			// three line up.
			int width = dim.width + 10;
			int height = dim.height;
			comboBlocks.setPreferredSize(new Dimension(width, height)); // neu setzen
			comboBlocksDefCats.setPreferredSize(new Dimension(width, height)); // neu setzen
			comboBlocksFreeCats.setPreferredSize(new Dimension(width, height)); // neu setzen

			// Returns true even when the parsed data has no rows, leaving just the placeholder
			// entry in each combo.
			check = true;
		}
		return check;
	}

	/**
	 * freie Kategorie speichern
	 * 
	 * @param id Kategorie-ID
	 * @param cat Kategorie-Name
	 */
	public static void addFreeCategory(int id, String cat){		
		// The ID and name go into static fields because this method is static; butActAddFreeCat
		// reads them later. The widgets changed here are the static ones assigned by the most
		// recently constructed dialog's initComponents.
		freeCatID = id;
		freeCat = cat;
		// The label takes the place of the hidden create button; a later call simply overwrites
		// the stored ID and name, so one free category is held at a time.
		buttonCreateFreeCategory.setVisible(false); // Button Kategorie erzeugen unsichtbar
		labelFreeCat.setText(cat); // Beschriftung ändern
		labelFreeCat.setVisible(true); // Sichtbarkeit freie Kategorie
		buttonAddFreeCategory.setEnabled(true);
	}

    /**
     * Builds the widget tree with nested GroupLayouts: from top to bottom the block panel, the
     * default-category panel, the free-category panel and the close button. Texts, the label font
     * and its colour come from the application's ResourceMap for this class.
     */
    private void initComponents() {
        panelAddCategory = new JPanel();
        panelDefaultCategory = new JPanel();
        comboCategories = new JComboBox<>();
        buttonAddDefaultCategory = new JButton();
        comboBlocksDefCats = new JComboBox<>();
        labelBlockDefCat = new JLabel();
        panelBlocks = new JPanel();
        comboBlocks = new JComboBox<>();
        buttonAddBlock = new JButton();
        panelFreeCategory = new JPanel();
        buttonAddFreeCategory = new JButton();
        buttonCreateFreeCategory = new JButton();
        labelFreeCat = new JLabel();
        comboBlocksFreeCats = new JComboBox<>();
        labelBlockFreeCat = new JLabel();
        buttonClose = new JButton();

        //======== this ========
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form");

        //======== panelAddCategory ========
        {
            panelAddCategory.setName("panelAddCategory");

            // The ResourceMap is looked up for this class, so the keys used below are resolved in
            // this class's resources.
            ResourceMap resourceMap = ((ValdeNixApp)Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketsListInventoryCreateVirtualAddCategory.class);

            //======== panelDefaultCategory ========
            {
                panelDefaultCategory.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelDefaultCategory.border.title")));
                panelDefaultCategory.setName("panelDefaultCategory");

                //---- comboCategories ----
                comboCategories.setName("comboCategories");
                // Re-evaluates the default-category add button on every selection change of the
                // category combo.
                comboCategories.addActionListener(new ActionListener() {
                    @Override
					public void actionPerformed(ActionEvent evt) {
                        comboCategoriesActionPerformed(evt);
                    }
                });

                //---- buttonAddDefaultCategory ----
                buttonAddDefaultCategory.setText(resourceMap.getString("buttonAddDefaultCategory.text"));
                buttonAddDefaultCategory.setFocusPainted(false);
                buttonAddDefaultCategory.setName("buttonAddDefaultCategory");

                //---- comboBlocksDefCats ----
                comboBlocksDefCats.setName("comboBlocksDefCats");

                //---- labelBlockDefCat ----
                labelBlockDefCat.setText(resourceMap.getString("labelBlockDefCat.text"));
                labelBlockDefCat.setName("labelBlockDefCat");

                GroupLayout panelDefaultCategoryLayout = new GroupLayout(panelDefaultCategory);
                panelDefaultCategory.setLayout(panelDefaultCategoryLayout);
                panelDefaultCategoryLayout.setHorizontalGroup(
                    panelDefaultCategoryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDefaultCategoryLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(panelDefaultCategoryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(comboCategories, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(comboBlocksDefCats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(labelBlockDefCat)
                                .addComponent(buttonAddDefaultCategory))
                            .addContainerGap(173, Short.MAX_VALUE))
                );
                panelDefaultCategoryLayout.setVerticalGroup(
                    panelDefaultCategoryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelDefaultCategoryLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(comboCategories, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(labelBlockDefCat)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(comboBlocksDefCats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(buttonAddDefaultCategory)
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
            }

            //======== panelBlocks ========
            {
                panelBlocks.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelBlocks.border.title")));
                panelBlocks.setName("panelBlocks");
                // Fixed preferred size; the outer vertical layout keeps this panel at its
                // preferred height.
                panelBlocks.setPreferredSize(new Dimension(280, 110));

                //---- comboBlocks ----
                comboBlocks.setName("comboBlocks");
                // Re-evaluates the block add button on every selection change of the block combo.
                comboBlocks.addActionListener(new ActionListener() {
                    @Override
					public void actionPerformed(ActionEvent evt) {
                        comboBlocksActionPerformed(evt);
                    }
                });

                //---- buttonAddBlock ----
                buttonAddBlock.setText(resourceMap.getString("buttonAddBlock.text"));
                buttonAddBlock.setFocusPainted(false);
                buttonAddBlock.setName("buttonAddBlock");

                GroupLayout panelBlocksLayout = new GroupLayout(panelBlocks);
                panelBlocks.setLayout(panelBlocksLayout);
                panelBlocksLayout.setHorizontalGroup(
                    panelBlocksLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelBlocksLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(panelBlocksLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(comboBlocks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(buttonAddBlock))
                            .addContainerGap(173, Short.MAX_VALUE))
                );
                panelBlocksLayout.setVerticalGroup(
                    panelBlocksLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelBlocksLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(comboBlocks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
                            .addComponent(buttonAddBlock)
                            .addContainerGap())
                );
            }

            //======== panelFreeCategory ========
            {
                panelFreeCategory.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelFreeCategory.border.title")));
                panelFreeCategory.setName("panelFreeCategory");
                panelFreeCategory.setPreferredSize(new Dimension(279, 109));

                //---- buttonAddFreeCategory ----
                buttonAddFreeCategory.setText(resourceMap.getString("buttonAddFreeCategory.text"));
                buttonAddFreeCategory.setFocusPainted(false);
                buttonAddFreeCategory.setName("buttonAddFreeCategory");

                //---- buttonCreateFreeCategory ----
                buttonCreateFreeCategory.setText(resourceMap.getString("buttonCreateFreeCategory.text"));
                buttonCreateFreeCategory.setFocusPainted(false);
                buttonCreateFreeCategory.setName("buttonCreateFreeCategory");
                buttonCreateFreeCategory.setPreferredSize(new Dimension(85, 22));

                //---- labelFreeCat ----
                labelFreeCat.setFont(resourceMap.getFont("labelFreeCat.font"));
                labelFreeCat.setForeground(resourceMap.getColor("labelFreeCat.foreground"));
                labelFreeCat.setText(resourceMap.getString("labelFreeCat.text"));
                labelFreeCat.setName("labelFreeCat");

                //---- comboBlocksFreeCats ----
                comboBlocksFreeCats.setName("comboBlocksFreeCats");

                //---- labelBlockFreeCat ----
                labelBlockFreeCat.setText(resourceMap.getString("labelBlockFreeCat.text"));
                labelBlockFreeCat.setName("labelBlockFreeCat");

                GroupLayout panelFreeCategoryLayout = new GroupLayout(panelFreeCategory);
                panelFreeCategory.setLayout(panelFreeCategoryLayout);
                panelFreeCategoryLayout.setHorizontalGroup(
                    panelFreeCategoryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelFreeCategoryLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(panelFreeCategoryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(panelFreeCategoryLayout.createSequentialGroup()
                                    .addComponent(buttonCreateFreeCategory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(labelFreeCat))
                                .addComponent(labelBlockFreeCat)
                                .addComponent(comboBlocksFreeCats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(buttonAddFreeCategory))
                            .addContainerGap(128, Short.MAX_VALUE))
                );
                // The create button and the free-category label share one row aligned on their
                // baselines, above the block picker and the add button.
                panelFreeCategoryLayout.setVerticalGroup(
                    panelFreeCategoryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelFreeCategoryLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(panelFreeCategoryLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(buttonCreateFreeCategory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(labelFreeCat))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(labelBlockFreeCat)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(comboBlocksFreeCats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(buttonAddFreeCategory)
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
            }

            //---- buttonClose ----
            buttonClose.setText(resourceMap.getString("buttonClose.text"));
            buttonClose.setFocusPainted(false);
            buttonClose.setName("buttonClose");

            GroupLayout panelAddCategoryLayout = new GroupLayout(panelAddCategory);
            panelAddCategory.setLayout(panelAddCategoryLayout);
            panelAddCategoryLayout.setHorizontalGroup(
                panelAddCategoryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelAddCategoryLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelAddCategoryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(panelDefaultCategory, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(panelBlocks, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(panelFreeCategory, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                            .addComponent(buttonClose, GroupLayout.Alignment.TRAILING))
                        .addContainerGap())
            );
            // Vertically the block panel keeps its preferred height while the two category panels
            // may grow, so any extra height goes to them.
            panelAddCategoryLayout.setVerticalGroup(
                panelAddCategoryLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelAddCategoryLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panelBlocks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(panelDefaultCategory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(panelFreeCategory, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonClose)
                        .addContainerGap())
            );
        }

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panelAddCategory, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panelAddCategory, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pack();
    }

    /**
     * Index 0 is treated as no selection, so the add button is enabled only for a later entry.
     */
    private void comboCategoriesActionPerformed(ActionEvent evt) {
		if(comboCategories.getSelectedIndex() == 0){
			buttonAddDefaultCategory.setEnabled(false);
		}
		else{
			buttonAddDefaultCategory.setEnabled(true);
		}
    }

    /**
     * Same rule for blocks: index 0 is the " Bitte wählen..." placeholder, so butActAddBlock only
     * runs with a real block and its matching blockIds entry.
     */
    private void comboBlocksActionPerformed(ActionEvent evt) {
		if(comboBlocks.getSelectedIndex() == 0){
			buttonAddBlock.setEnabled(false);
		}
		else{
			buttonAddBlock.setEnabled(true);
		}
    }

    /**
	 * action button: add default category
	 */
	private void butActAddDefCat(){		
		// categoryIds is indexed by combo position, as returned by genDefaultCategoriesCombo in
		// the constructor.
		String cat = comboCategories.getSelectedItem().toString(); // Kategorienbezeichnung
		int catID = categoryIds[comboCategories.getSelectedIndex()]; // Kategorieeintrag
		
		String block = "";
		int blockID = 0;
		// The visibility check matters: when no blocks were loaded the hidden combo is empty, so
		// the lookup is skipped and block stays empty with blockID 0; index 0 also means no block,
		// making the block optional.
		if (comboBlocksDefCats.isVisible()){
			if(comboBlocksDefCats.getSelectedIndex() != 0){
				block = comboBlocksDefCats.getSelectedItem().toString();
				blockID = blockIds[comboBlocksDefCats.getSelectedIndex()];
			}
		}
		// Mode 1 is passed on this default-category path, 2 on the free path and 0 on the
		// block-only path.
		ValdeNixView.ticketsCreate.addCategory(iteration,cat,catID,block,blockID,1);
	}

	/**
	 * Action Button: add free category
	 */
	private void butActAddFreeCat(){
		// Guarded by the button's enabled state, which only addFreeCategory turns on, so freeCat
		// and freeCatID hold a category when the call is made.
		if (buttonAddFreeCategory.isEnabled()){
			String block = "";
			int blockID = 0;
			// Block lookup follows the same visibility and placeholder rules as in
			// butActAddDefCat.
			if (comboBlocksFreeCats.isVisible()){
				if(comboBlocksFreeCats.getSelectedIndex() != 0){
					block = comboBlocksFreeCats.getSelectedItem().toString();
					blockID = blockIds[comboBlocksFreeCats.getSelectedIndex()];
				}
			}
			ValdeNixView.ticketsCreate.addCategory(iteration,freeCat,freeCatID,block,blockID,2);
		}
	}

	/**
	 * Neue Kategorie erzeugen
	 */
	private void butActCreateFreeCat(){
		// Opens the free-category dialog as a modal child of the main frame; setVisible(true)
		// blocks until it closes, and control then returns to ButtonActionListener, which restores
		// the cursor.
		TicketsCreateCreateFreeCategory cats = new TicketsCreateCreateFreeCategory(ValdeNixApp.getApplication().getMainFrame(), true,false,0,0,false,"");
		cats.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		cats.setLocationRelativeTo(ValdeNixView.thisFrame); // mitte setzen
		cats.pack();
		cats.setVisible(true);
	}

	/**
	 * Action Button: Block hinzufügen
	 */
	private void butActAddBlock(){
		// Only reachable when comboBlocksActionPerformed enabled the button, so the index is at
		// least 1; the category name is empty and its ID 0 because only a block is added.
		String block = comboBlocks.getSelectedItem().toString();
		int blockID = blockIds[comboBlocks.getSelectedIndex()];
		ValdeNixView.ticketsCreate.addCategory(iteration,"",0,block,blockID,0);
	}
	
	/**
	 * Button Action Listeners
	 */
	class ButtonActionListener implements ActionListener {
		/**
		 * Sets the wait cursor before running the chosen action and restores the default cursor
		 * afterwards; an unmatched command only toggles the cursor.
		 */
		public void actionPerformed(ActionEvent e) {
			fct.setWaitCursor(panelAddCategory); // Mauszeiger
			switch(e.getActionCommand()){
				case "addDefCat":
					butActAddDefCat();
				break;
				case "addFreeCat":
					butActAddFreeCat();
				break;
				case "createFreeCat":
					butActCreateFreeCat();
				break;
				case "addBlock":
					butActAddBlock();
				break;
				case "close":
					// The default cursor is still reset on the panel after the dialog is disposed.
					dispose();
				break;
			}
			fct.setDefaultCursor(panelAddCategory); // Mauszeiger
		}
	}

    private JPanel panelAddCategory;
    private JPanel panelDefaultCategory;
    /**
     * Public and static, so this reference always points to the combo of the latest constructed
     * dialog.
     */
    public static JComboBox comboCategories;
    private JButton buttonAddDefaultCategory;
    private JComboBox comboBlocksDefCats;
    private JLabel labelBlockDefCat;
    private JPanel panelBlocks;
    private JComboBox comboBlocks;
    private JButton buttonAddBlock;
    private JPanel panelFreeCategory;
    /**
     * Static so that the static addFreeCategory can reach these three widgets without an instance.
     */
    private static JButton buttonAddFreeCategory;
    private static JButton buttonCreateFreeCategory;
    private static JLabel labelFreeCat;
    private JComboBox comboBlocksFreeCats;
    private JLabel labelBlockFreeCat;
    private JButton buttonClose;
    
    
    //---Objekte----
    private Functions fct = new Functions();
	/**
	 * Indexed by comboCategories position; being static, a newer dialog replaces the array an
	 * older one reads.
	 */
	public static int categoryIds[]; // Array für die IDs der Kategorien
	/**
	 * Length is the block count plus one, with entry 0 reserved for the placeholder.
	 */
	public static int blockIds[]; // Array für die Einträge der Blöcke
	
	//---Variablen---
	private int iteration; // Index des Eltern-Formulars
	
	/**
	 * Used by getVenueMapBlocksByEventID to send the block request.
	 */
	private PhpPostConnect con = new PhpPostConnect(); // Verbindungsklasse zum lesen der PHP Datei

	//---statische Variablen---
	private static int freeCatID; // ID für freie Kategorie
	/**
	 * Both free-category fields stay at 0 and null until addFreeCategory runs; being static, they
	 * keep their values across dialogs, while a new dialog starts with its add button disabled.
	 */
	private static String freeCat; // Name der freien Kategorie
}
