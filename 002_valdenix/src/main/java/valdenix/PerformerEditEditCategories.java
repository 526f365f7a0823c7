/*
 * Shows a dialog for changing a performer's three-level category (parent, child, grandchild) and
 * sends the new choice to the server. On construction it fetches the performer's current three
 * category IDs. It fills the parent combo with three fixed entries and the lower combos from
 * server lists, and shows the grandchild panel only when a grandchild is set. The firstLoad flag
 * keeps the combo listeners idle during that setup. Afterwards, changing the parent reloads the
 * child list, and for the second parent entry, changing the child reloads the grandchild list.
 * Each lower combo is paired with an int array holding the ID of each item by position. Saving
 * maps the selections back to IDs, posts them as XML, and on an "OK" reply refreshes the performer
 * table and closes.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PerformerEditEditCategories extends javax.swing.JDialog
{
	/**
	 * Builds the components before ini runs, because ini fills and sizes combos and panels that
	 * initComponents creates.
	 */
	public PerformerEditEditCategories(java.awt.Frame parent, boolean modal, int performerIDpar, int tableRowPar)
	{
		super(parent, modal);
		initComponents();
		this.setTitle("Kategorien bearbeiten");
		this.setResizable(false);
		
		performerID = performerIDpar;
		tableRow = tableRowPar;
		
		// Runs the server lookups and combo filling synchronously, so the dialog only returns from
		// construction once the current categories are loaded.
		ini(performerIDpar);
	}

	/**
	 * Set to 1 here and back to 0 at the end, so the two combo listeners ignore the action events
	 * that addItem and setSelectedIndex fire while the combos are first filled.
	 */
	private void ini(int performerIDpar)
	{
		firstLoad = 1;
		
		// These command strings are what ButtonActionListener switches on, so they must match its
		// case labels.
		buttonSave.setActionCommand("save");
		buttonCancel.setActionCommand("cancel");

		ActionListener actionListener = new ButtonActionListener();
		buttonSave.addActionListener(actionListener);
		buttonCancel.addActionListener(actionListener);
		
		// Only row 0 is read. It must hold the parent, child and grandchild IDs as numeric text;
		// an empty reply or a non-numeric value throws here and the constructor fails.
		Object data[][] = getCategoryData(performerIDpar);
		
		int parentCat = new Integer(data[0][0].toString()).intValue();
		int childCat = new Integer(data[0][1].toString()).intValue();
		int grandchildCat = new Integer(data[0][2].toString()).intValue();
		
		iniParentCatCombo(parentCat);
		iniChildCatCombo(parentCat, childCat);
		// A grandchild ID of 0 means the performer has none, so the third combo stays empty and
		// its panel hidden.
		if (grandchildCat != 0)
		{
			iniGrandchildCatCombo(childCat, grandchildCat);
			panelGrandchildCat.setVisible(true);
			// The 202 height is 51 pixels taller than the 151 used without the grandchild panel,
			// which leaves room for that panel's label and combo before pack.
			panelCategories.setPreferredSize(new Dimension(319, 202));
		}
		else
		{
			panelGrandchildCat.setVisible(false);
			panelCategories.setPreferredSize(new Dimension(319, 151));
		}

		// Recomputes the window size from the preferred sizes just set; without it the dialog
		// keeps the size from initComponents.
		this.pack();
		
		firstLoad = 0;
	}
	
	/**
	 * Returns whatever rows the parsed reply yields for the performer; it performs a blocking
	 * request on the calling thread.
	 */
	private Object[][] getCategoryData(int performerIDpar)
	{			
		Object data[][] = null;
		
		xmlClass xml = new xmlClass(3);
		String xmlCode = con.MakeUrlRequest("action=GetPerformerEditCategoryData&id=" + performerIDpar);
		data = xml.readXML(xmlCode, "GetPerformerEditCategoryData");
		
		return data;
	}

	/**
	 * The three entries are fixed, and parent ID n maps to index n - 1. For example, ID 2 selects
	 * index 1, " Sport", which is the only parent that the listeners and butActSave treat as
	 * having grandchildren.
	 */
	private void iniParentCatCombo(int sel)
	{
		comboCategories.addItem(" Konzerte");
		comboCategories.addItem(" Sport");
		comboCategories.addItem(" Shows");
		comboCategories.setSelectedIndex(sel - 1);
	}
	
	/**
	 * Asks the server for the children of the given parent and fills the child combo with the
	 * names. The matching IDs go into childCategoryIDs at the same positions, so an item's combo
	 * index is its array index.
	 */
	public void iniChildCatCombo(int category, int sel)
	{
			String PhpResult = con.MakeUrlRequest("action=GetChildCategories&&parentCat=" + category);
			
			xmlClass xml = new xmlClass(2);
			Object data[][] = xml.readXML(PhpResult, "ChildCategories");
			// On an empty reply neither the combo nor childCategoryIDs is touched.
			if(data.length>0)
			{
				childCategoryIDs = new int[data.length];
				for(int x = 0; x< data.length;x++)
				{					
					int Key = Integer.parseInt(data[x][0].toString());
					comboChildCategories.addItem(data[x][1].toString());
					childCategoryIDs[x] = Key;
					// When sel matches no key, childCatIDSel keeps whatever value it held before;
					// on the dialog's first load that is the field default 0, the first item.
					if(Key==sel)
					{
						childCatIDSel = x;
					}
				}
			}
			comboChildCategories.setSelectedIndex(childCatIDSel);
	}

	/**
	 * Same pattern as iniChildCatCombo for the grandchild level, filling grandchildCategoryIDs in
	 * step with the combo items.
	 */
	public void iniGrandchildCatCombo(int category, int sel)
	{
			String PhpResult = con.MakeUrlRequest("action=GetGrandchildCategories&&childCat=" + category);
			
			xmlClass xml = new xmlClass(2);
			Object data[][] = xml.readXML(PhpResult, "GrandchildCategories");
			grandchildCatIDSel = 0;
			if(data.length>0)
			{
				grandchildCategoryIDs = new int[data.length];
				for(int x = 0; x< data.length;x++)
				{					
					int Key = Integer.parseInt(data[x][0].toString());
					comboGrandchildCategories.addItem(data[x][1].toString());
					grandchildCategoryIDs[x] = Key;
					if(Key==sel)
					{
						// Stays 0, the first item, when sel matches no key, as happens with sel 0.
						grandchildCatIDSel = x;
					}
				}
			}
			comboGrandchildCategories.setSelectedIndex(grandchildCatIDSel);
	}
	
	/**
	 * Creates and lays out the widgets; label and button texts come from the resource map. Only
	 * the two upper combos get listeners here, while the buttons are wired in ini.
	 */
	private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelCategories = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        comboCategories = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        comboChildCategories = new javax.swing.JComboBox<>();
        panelGrandchildCat = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        comboGrandchildCategories = new javax.swing.JComboBox<>();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();

        // Closing the window disposes the dialog without saving, the same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts are looked up by keys built from component names, so renaming a component here
        // also needs its resource keys renamed.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(PerformerEditEditCategories.class);
        panelCategories.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelCategories.border.title"))); // NOI18N
        panelCategories.setName("panelCategories"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        comboCategories.setName("comboCategories"); // NOI18N
        comboCategories.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboCategoriesActionPerformed(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        comboChildCategories.setName("comboChildCategories"); // NOI18N
        comboChildCategories.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboChildCategoriesActionPerformed(evt);
            }
        });

        panelGrandchildCat.setName("panelGrandchildCat"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        comboGrandchildCategories.setName("comboGrandchildCategories"); // NOI18N

        javax.swing.GroupLayout panelGrandchildCatLayout = new javax.swing.GroupLayout(panelGrandchildCat);
        panelGrandchildCat.setLayout(panelGrandchildCatLayout);
        panelGrandchildCatLayout.setHorizontalGroup(
            panelGrandchildCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelGrandchildCatLayout.createSequentialGroup()
                .addGroup(panelGrandchildCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(comboGrandchildCategories, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(183, Short.MAX_VALUE))
        );
        panelGrandchildCatLayout.setVerticalGroup(
            panelGrandchildCatLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelGrandchildCatLayout.createSequentialGroup()
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboGrandchildCategories, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelCategoriesLayout = new javax.swing.GroupLayout(panelCategories);
        panelCategories.setLayout(panelCategoriesLayout);
        panelCategoriesLayout.setHorizontalGroup(
            panelCategoriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCategoriesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCategoriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelGrandchildCat, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1)
                    .addComponent(comboCategories, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(comboChildCategories, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelCategoriesLayout.setVerticalGroup(
            panelCategoriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCategoriesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboCategories, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(comboChildCategories, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelGrandchildCat, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(84, 23));

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelCategories, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap(98, Short.MAX_VALUE)
                .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, 111, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelCategories, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Rebuilds the child list whenever the parent changes after setup. The parent ID is index + 1,
     * matching iniParentCatCombo.
     */
    private void comboCategoriesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboCategoriesActionPerformed
		
		if(firstLoad==0)
		{				
			fct.setWaitCursor(panelBackground);		
			// Clearing and refilling the child combo can fire comboChildCategoriesActionPerformed,
			// which acts only while the second parent entry is selected.
			comboChildCategories.removeAllItems();
			
			category = comboCategories.getSelectedIndex() + 1;
			String PhpResult = con.MakeUrlRequest("action=GetChildCategories&&parentCat=" + category);
			
			xmlClass xml = new xmlClass(2);
			Object data[][] = xml.readXML(PhpResult, "ChildCategories");
			if(data.length>0)
			{
				childCategoryIDs = new int[data.length];
				for(int x = 0; x< data.length;x++)
				{					
					int Key = Integer.parseInt(data[x][0].toString());
					// Items added here carry a leading space, unlike those added in
					// iniChildCatCombo. Only the ID array, not the text, is used when saving.
					comboChildCategories.addItem(" " + data[x][1].toString());
					childCategoryIDs[x] = Key;
				}
			}
			
			// Index 1, parent ID 2, is the only parent whose grandchild panel is shown; for every
			// other parent the panel is hidden and butActSave sends grandchild 0.
			if(comboCategories.getSelectedIndex()==1)
			{
				panelGrandchildCat.setVisible(true);
				panelCategories.setPreferredSize(new Dimension(319, 202));
				// Loads grandchildren for the selected child only when the combo is still empty,
				// for instance when the performer had no grandchild at load time. A filled list is
				// left as it is.
				if(comboGrandchildCategories.getItemCount()==0)
				{
					iniGrandchildCatCombo(childCategoryIDs[comboChildCategories.getSelectedIndex()], 0);
				}
			}
			else
			{
				panelGrandchildCat.setVisible(false);
				panelCategories.setPreferredSize(new Dimension(319, 151));
			}
			this.pack();
			fct.setDefaultCursor(panelBackground);
		}
		
    }//GEN-LAST:event_comboCategoriesActionPerformed

    /**
     * Reloads the grandchild list for the newly chosen child, but only after setup and only while
     * the second parent entry is selected.
     */
    private void comboChildCategoriesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboChildCategoriesActionPerformed
        
		if (firstLoad == 0 && comboCategories.getSelectedIndex()==1)
		{
			childCatIDSel = comboChildCategories.getSelectedIndex();			
			// getSelectedIndex is -1 while the combo is empty, such as right after removeAllItems,
			// so there is no ID to look up yet.
			if(childCatIDSel!=-1)
			{
				comboGrandchildCategories.removeAllItems();

				// Relies on childCategoryIDs being in step with the combo items, as filled by the
				// parent handler or iniChildCatCombo.
				childCategoryID = childCategoryIDs[childCatIDSel];

				String PhpResult = con.MakeUrlRequest("action=GetGrandchildCategories&&childCat=" + childCategoryID);

				xmlClass xml = new xmlClass(2);
				Object data[][] = xml.readXML(PhpResult, "GrandchildCategories");
				if(data.length > 0)
				{
					grandchildCategoryIDs = new int[data.length];
					for(int x = 0; x< data.length;x++)
					{					
						int Key = Integer.parseInt(data[x][0].toString());
						comboGrandchildCategories.addItem(data[x][1].toString());
						grandchildCategoryIDs[x] = Key;
					}	
				}
			}
		}

    }//GEN-LAST:event_comboChildCategoriesActionPerformed

    /**
     * Reads the IDs back from the combos and sends them to the server.
     */
    private void butActSave()
	{
		fct.setWaitCursor(panelBackground);
		
		// For example, with " Sport" at index 1 and the third child item selected, this gives
		// parentCatID 2 and childCatID childCategoryIDs[2].
		int parentCatID = comboCategories.getSelectedIndex() + 1;
		int childCatID = childCategoryIDs[comboChildCategories.getSelectedIndex()];
		int grandchildCatID = 0;
		// A grandchild ID is sent only for parent 2 with an item selected; in every other case 0
		// goes out, the value ini reads as "no grandchild".
		if (parentCatID == 2 && comboGrandchildCategories.getSelectedIndex() != -1) {
            grandchildCatID = grandchildCategoryIDs[comboGrandchildCategories.getSelectedIndex()];
        }
		
        xmlClass xml = new xmlClass(0);
		
		String dataSet = "";
        // The template carries %%%name%%% placeholders that are filled with the numeric IDs below.
        // The percent signs have no special meaning in a regex, and the replacements contain only
        // digits, so replaceAll acts as a plain substitution here.
        dataSet = xml.getPerformerEditCategoriesXml();                 
        
        dataSet = dataSet.replaceAll("%%%performerID%%%", performerID + "");
        dataSet = dataSet.replaceAll("%%%parentCat%%%", parentCatID + "");
        dataSet = dataSet.replaceAll("%%%childCat%%%", childCatID + "");
        dataSet = dataSet.replaceAll("%%%grandchildCat%%%", grandchildCatID + "");
		
		// Wraps the filled data set in the header and the data-set begin and end parts before it
		// goes into the request.
		String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
		
		String result = con.MakeUrlRequest("action=EditPerformerCategories&xml=" + xmlFile);
		
		// Any reply other than exactly "OK" leaves the dialog open with the selections intact, so
		// the user can retry or cancel.
		if(result.equals("OK"))
		{
			// Reloads the whole performer table model from the server and repaints it, so the
			// edited row shows its new categories.
			PerformerEdit.tablePerformer.tableModel.data = PerformerEdit.tablePerformer.getData();
			PerformerEditTableClass.table.repaint();
			dispose();
		}
		fct.setDefaultCursor(panelBackground);
	}
	
	/**
	 * Routes both buttons through one listener by action command; a command matching neither case
	 * does nothing.
	 */
	class ButtonActionListener implements ActionListener {
       
		public void actionPerformed(ActionEvent e)
		{
			switch (e.getActionCommand())
			{
				case "save":
					butActSave();
					break;
				case "cancel":
					dispose();
					break;
			}
		}
	}
	
	// Functions
	private Functions fct = new Functions();
	
	// Db Connect Object
	private PhpPostConnect con = new PhpPostConnect();
	
	// Vars
	private int category;
	/**
	 * Not read or written by the code shown here.
	 */
	private int childCategory;
	/**
	 * Holds the ID of the child whose grandchildren were last requested by
	 * comboChildCategoriesActionPerformed.
	 */
	private int childCategoryID;

    // Data
	private int performerID;
	/**
	 * Stored by the constructor but not read by the code shown here.
	 */
	private int tableRow;
	
	// Vars
	public static int childCategoryIDs[];
	/**
	 * Shared by all instances of this dialog because they are static. Each array holds, for each
	 * combo position, the server ID of that item, and is replaced whole on every non-empty reload.
	 */
	public static int grandchildCategoryIDs[];
	/**
	 * Combo index of the child to select after iniChildCatCombo. The child listener also
	 * overwrites it with the current selection.
	 */
	private int childCatIDSel;
	private int grandchildCatIDSel;
	/**
	 * 1 while ini is filling the combos, 0 afterwards; both combo listeners check it first.
	 */
	private int firstLoad;

	// Variables declaration - do not modify                     
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSave;
    private javax.swing.JComboBox comboCategories;
    private javax.swing.JComboBox comboChildCategories;
    private javax.swing.JComboBox comboGrandchildCategories;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelCategories;
    private javax.swing.JPanel panelGrandchildCat;
    // End of variables declaration//GEN-END:variables
}
