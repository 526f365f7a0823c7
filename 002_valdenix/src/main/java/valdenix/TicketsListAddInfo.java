/*
 * Shows a modal dialog of twelve wrapped text areas, one per language slot, for editing the notes
 * attached to ticket rows. The constructor records the target rows and, when the type argument is
 * 0, fills the areas from the shared static catInfos list of either TicketsTableClass or
 * TicketsListCopyTableClass, chosen by the copy-mode flag. Save trims and checks the texts, then
 * overwrites slots 0 to 11 of one row or passes a new twelve-entry list with the row indexes to
 * TicketsTableClass.bulkChangesInfos. Delete asks for confirmation and writes empty strings the
 * same way. The dialog is disposed only after a write, so rejected input stays on screen.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Holds no notes of its own: every read and write goes through the static catInfos lists of the
 * two table classes, so a dialog instance is only valid while the row index it was given still
 * points at the same row in those lists.
 */
public class TicketsListAddInfo extends javax.swing.JDialog {

    /**
     * type becomes mode (0 edits one row, any other value edits the rows in rowIndexes), rowIndex
     * is the position inside catInfos, rowIdReal is passed on to TicketsTableClass.setUpdateArray,
     * and copyMode becomes fromCopy (0 targets TicketsTableClass, anything else
     * TicketsListCopyTableClass). In bulk mode the single-row arguments are stored but never read
     * by the code here, and in single mode rowIndexes is never read.
     */
    public TicketsListAddInfo(java.awt.Frame parent, boolean modal, int type, int rowIndex, int rowIdReal, ArrayList<Integer> rowIndexes, int copyMode) {
        super(parent, modal);
        // Must run before anything else in the constructor, because it creates every text area,
        // button and panel used below; pack() inside it also fixes the dialog's initial size.
        initComponents();
		
		// Reuses the same bundle key as the titled border built in initComponents, so the window
		// title and the frame around the text areas read the same.
		setTitle(ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_notes_title"));
		setResizable(false);
		
		// These fields are set before getInfos runs, since getInfos reads fromCopy to decide which
		// table's catInfos to load from.
		row = rowIndex;
		rowForUpdateID = rowIdReal;
		rows = rowIndexes;
		mode = type;
		fromCopy = copyMode;
		
		// The content panel is 1420 pixels tall while the visible viewport is laid out at about
		// 474, so without a larger unit increment each arrow or wheel step would move only a few
		// pixels; at 16 pixels per step the roughly 946 pixels of travel take about 59 steps.
		scrollPane.getVerticalScrollBar().setUnitIncrement(16);
		
		// Only single-row mode is prefilled; in bulk mode the areas start empty because the
		// selected rows may hold different notes, so whatever is saved replaces all twelve slots
		// for every row passed to bulkChangesInfos.
		if(type == 0) getInfos(rowIndex);
		
		// The listener dispatches on these strings, so a renamed command must be changed in the
		// switch inside ButtonActionListener as well, otherwise that button silently does nothing.
		buttonSave.setActionCommand("save");
		buttonCancel.setActionCommand("cancel");
		buttonDelete.setActionCommand("delete");
		
		// set Listeners
		ActionListener actionListener = new ButtonActionListener();
		// One listener instance serves all three buttons; the action command, not the event
		// source, tells them apart.
		buttonSave.addActionListener(actionListener);
		buttonCancel.addActionListener(actionListener);
		buttonDelete.addActionListener(actionListener);
		
		// bigger buttons and scroll panel on mac
		if(ValdeNixView.isMacOS)
		{
			// Only Save and Cancel are widened and heightened from their designed 84 by 23 to 110
			// by 30; revalidate and repaint make the new sizes take effect because pack() has
			// already laid out the dialog.
			buttonSave.setPreferredSize(new Dimension(110, 30));
			buttonSave.setMinimumSize(new Dimension(110, 30));
			buttonSave.revalidate();
			buttonSave.repaint();
			buttonCancel.setPreferredSize(new Dimension(110, 30));
			buttonCancel.setMinimumSize(new Dimension(110, 30));
			buttonCancel.revalidate();
			buttonCancel.repaint();
			// The minimum is computed from the already enlarged preferred size, so with the
			// designed height of 1420 the preferred height becomes 1440 and the minimum height
			// 1460; the width stays at 390 in both.
			panelScroll.setPreferredSize(new Dimension(panelScroll.getPreferredSize().width, panelScroll.getPreferredSize().height + 20));
			panelScroll.setMinimumSize(new Dimension(panelScroll.getPreferredSize().width, panelScroll.getPreferredSize().height + 20));
			panelScroll.revalidate();
			panelScroll.repaint();
		}
		
    }
	
	/**
	 * Inner class so it can reach the dialog's private fields and methods; it wraps every button
	 * action in a wait cursor on the background panel and restores the normal cursor afterwards.
	 */
	class ButtonActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Save and delete may open modal message or confirm boxes from inside this call, so
			// the wait cursor remains set on the background panel until those boxes are closed and
			// the action returns.
			fct.setWaitCursor(panelBackground);
			
			switch(e.getActionCommand())
			{
				case "save":
					butActSave();
					break;
				case "cancel":
					// Cancel writes nothing back; the catInfos lists keep whatever they held when
					// the dialog opened, exactly as closing the window does under
					// DISPOSE_ON_CLOSE.
					dispose();
					break;
				case "delete":
					butActDelete();
					break;
				// Any other command is ignored, though the cursor is still switched to wait and
				// back.
				default:
					break;
			}
			
			fct.setDefaultCursor(panelBackground);
		}
	}
	
	/**
	 * Copies the twelve note strings of one catInfos row into the matching text areas. The row
	 * must exist and hold at least twelve entries, otherwise the list lookups throw
	 * IndexOutOfBoundsException; every entry must be non-null, since isEmpty is called on each
	 * one.
	 */
	private void getInfos(int rowIndex)
	{
		String textGer = "", textEng = "", textFr = "", textDutch = "", textIt = "", textCzech = "";
		String textEsp = "", textPort = "", textPol = "", textTur = "", textRus = "", textAr = "";
		// fromCopy picks the source list: 0 reads TicketsTableClass.catInfos, any other value
		// reads TicketsListCopyTableClass.catInfos; butActSave and butActDelete use the same rule,
		// so prefill and write-back always touch the same list.
		if(fromCopy == 0)
		{
			// Slot order shared by load, save, delete and the bulk list: 0 German, 1 English, 2
			// French, 3 Dutch, 4 Italian, 5 Czech, 6 Spanish, 7 Portuguese, 8 Polish, 9 Turkish,
			// 10 Russian, 11 Arabic; changing an index here without changing the other three
			// places mixes languages.
			textGer = TicketsTableClass.catInfos.get(rowIndex).get(0);
			textEng = TicketsTableClass.catInfos.get(rowIndex).get(1);
			textFr = TicketsTableClass.catInfos.get(rowIndex).get(2);
			textDutch = TicketsTableClass.catInfos.get(rowIndex).get(3);
			textIt = TicketsTableClass.catInfos.get(rowIndex).get(4);
			textCzech = TicketsTableClass.catInfos.get(rowIndex).get(5);
			
			textEsp = TicketsTableClass.catInfos.get(rowIndex).get(6);
			textPort = TicketsTableClass.catInfos.get(rowIndex).get(7);
			textPol = TicketsTableClass.catInfos.get(rowIndex).get(8);
			textTur = TicketsTableClass.catInfos.get(rowIndex).get(9);
			textRus = TicketsTableClass.catInfos.get(rowIndex).get(10);
			textAr = TicketsTableClass.catInfos.get(rowIndex).get(11);
		}
		else
		{
			textGer = TicketsListCopyTableClass.catInfos.get(rowIndex).get(0);
			textEng = TicketsListCopyTableClass.catInfos.get(rowIndex).get(1);
			textFr = TicketsListCopyTableClass.catInfos.get(rowIndex).get(2);
			textDutch = TicketsListCopyTableClass.catInfos.get(rowIndex).get(3);
			textIt = TicketsListCopyTableClass.catInfos.get(rowIndex).get(4);
			textCzech = TicketsListCopyTableClass.catInfos.get(rowIndex).get(5);
			
			textEsp = TicketsListCopyTableClass.catInfos.get(rowIndex).get(6);
			textPort = TicketsListCopyTableClass.catInfos.get(rowIndex).get(7);
			textPol = TicketsListCopyTableClass.catInfos.get(rowIndex).get(8);
			textTur = TicketsListCopyTableClass.catInfos.get(rowIndex).get(9);
			textRus = TicketsListCopyTableClass.catInfos.get(rowIndex).get(10);
			textAr = TicketsListCopyTableClass.catInfos.get(rowIndex).get(11);
		}
		// Empty entries are skipped, which leaves the area at its initial empty text, so the
		// visible result is the same as setting the empty string.
		if(!textGer.isEmpty()) textInfoGer.setText(textGer);
		if(!textEng.isEmpty()) textInfoEng.setText(textEng);
		if(!textFr.isEmpty()) textInfoFr.setText(textFr);
		if(!textDutch.isEmpty()) textInfoDutch.setText(textDutch);
		if(!textIt.isEmpty()) textInfoIt.setText(textIt);
		if(!textCzech.isEmpty()) textInfoCzech.setText(textCzech);
		
		if(!textEsp.isEmpty()) textInfoEsp.setText(textEsp);
		if(!textPort.isEmpty()) textInfoPort.setText(textPort);
		if(!textPol.isEmpty()) textInfoPol.setText(textPol);
		if(!textTur.isEmpty()) textInfoTur.setText(textTur);
		if(!textRus.isEmpty()) textInfoRus.setText(textRus);
		if(!textAr.isEmpty()) textInfoAr.setText(textAr);
	}

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builder-generated: each of the twelve languages gets a label, a panel, a scroll pane and
        // a text area, created here and configured in the blocks below in the same order as the
        // catInfos slots.
        panelBackground = new javax.swing.JPanel();
        panelOuter = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        panelScroll = new javax.swing.JPanel();
        labelGer = new javax.swing.JLabel();
        panelGer = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        textInfoGer = new javax.swing.JTextArea();
        labelEng = new javax.swing.JLabel();
        panelEng = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        textInfoEng = new javax.swing.JTextArea();
        labelFr = new javax.swing.JLabel();
        panelFr = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        textInfoFr = new javax.swing.JTextArea();
        labelDutch = new javax.swing.JLabel();
        panelDutch = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        textInfoDutch = new javax.swing.JTextArea();
        labelIt = new javax.swing.JLabel();
        panelIt = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        textInfoIt = new javax.swing.JTextArea();
        labelCzech = new javax.swing.JLabel();
        panelCzech = new javax.swing.JPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        textInfoCzech = new javax.swing.JTextArea();
        jLabel1 = new javax.swing.JLabel();
        panelEsp = new javax.swing.JPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        textInfoEsp = new javax.swing.JTextArea();
        jLabel2 = new javax.swing.JLabel();
        panelPort = new javax.swing.JPanel();
        jScrollPane8 = new javax.swing.JScrollPane();
        textInfoPort = new javax.swing.JTextArea();
        jLabel3 = new javax.swing.JLabel();
        panelPol = new javax.swing.JPanel();
        jScrollPane9 = new javax.swing.JScrollPane();
        textInfoPol = new javax.swing.JTextArea();
        jLabel4 = new javax.swing.JLabel();
        panelTur = new javax.swing.JPanel();
        jScrollPane10 = new javax.swing.JScrollPane();
        textInfoTur = new javax.swing.JTextArea();
        jLabel5 = new javax.swing.JLabel();
        panelRus = new javax.swing.JPanel();
        jScrollPane11 = new javax.swing.JScrollPane();
        textInfoRus = new javax.swing.JTextArea();
        jLabel6 = new javax.swing.JLabel();
        panelAr = new javax.swing.JPanel();
        jScrollPane12 = new javax.swing.JScrollPane();
        textInfoAr = new javax.swing.JTextArea();
        buttonSave = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();
        buttonDelete = new javax.swing.JButton();

        // Closing the window frees the dialog without calling either button action, so no note
        // data is written.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // ticketsCreate supplies the border title; the same key is reused for the window title in
        // the constructor.
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/ticketsCreate"); // NOI18N
        panelOuter.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("add_notes_title"))); // NOI18N
        panelOuter.setName("panelOuter"); // NOI18N

        scrollPane.setBorder(null);
        scrollPane.setName("scrollPane"); // NOI18N
        // The 1420-pixel height matches panelScroll so the scroll pane's viewport content is the
        // full stack of twelve language blocks; the outer layout then shows only about 474 pixels
        // of it at a time.
        scrollPane.setPreferredSize(new java.awt.Dimension(410, 1420));

        panelScroll.setName("panelScroll"); // NOI18N
        panelScroll.setPreferredSize(new java.awt.Dimension(390, 1420));

        // The first six language labels take their text from the default bundle; the last six,
        // jLabel1 to jLabel6, read theirs from the Swing Application Framework resource map
        // further down.
        java.util.ResourceBundle bundle1 = java.util.ResourceBundle.getBundle("valdenix/languages/default"); // NOI18N
        labelGer.setText(bundle1.getString("german")); // NOI18N
        labelGer.setName("labelGer"); // NOI18N

        panelGer.setName("panelGer"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N
        // Each language scroll pane prefers 348 by 80 pixels, which fixes the height of every
        // panel because the vertical groups use the preferred size.
        jScrollPane1.setPreferredSize(new java.awt.Dimension(348, 80));

        // Twenty columns by five rows with word-wrapping, so long notes break at word boundaries
        // and grow vertically inside the 80-pixel scroll pane instead of scrolling sideways.
        textInfoGer.setColumns(20);
        // Fetched once and reused for the fonts of later text areas and for the jLabel texts; the
        // key names follow the component names set with setName.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListAddInfo.class);
        textInfoGer.setFont(resourceMap.getFont("textInfoGer.font")); // NOI18N
        textInfoGer.setLineWrap(true);
        textInfoGer.setRows(5);
        textInfoGer.setWrapStyleWord(true);
        textInfoGer.setName("textInfoGer"); // NOI18N
        jScrollPane1.setViewportView(textInfoGer);

        javax.swing.GroupLayout panelGerLayout = new javax.swing.GroupLayout(panelGer);
        panelGer.setLayout(panelGerLayout);
        // The panel stretches horizontally from the scroll pane's default size up to
        // Short.MAX_VALUE with 368 as preferred width; vertically it is held at preferred size, so
        // panels never grow taller than 80 pixels.
        panelGerLayout.setHorizontalGroup(
            panelGerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
        );
        panelGerLayout.setVerticalGroup(
            panelGerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        labelEng.setText(bundle1.getString("english")); // NOI18N
        labelEng.setName("labelEng"); // NOI18N

        panelEng.setName("panelEng"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N
        jScrollPane2.setPreferredSize(new java.awt.Dimension(348, 80));

        textInfoEng.setColumns(20);
        textInfoEng.setFont(resourceMap.getFont("textInfoEng.font")); // NOI18N
        textInfoEng.setLineWrap(true);
        textInfoEng.setRows(5);
        textInfoEng.setWrapStyleWord(true);
        textInfoEng.setName("textInfoEng"); // NOI18N
        // With this off, clicking into the English area does not first run an InputVerifier on the
        // component that held focus; none of the other areas has this setting.
        textInfoEng.setVerifyInputWhenFocusTarget(false);
        jScrollPane2.setViewportView(textInfoEng);

        javax.swing.GroupLayout panelEngLayout = new javax.swing.GroupLayout(panelEng);
        panelEng.setLayout(panelEngLayout);
        panelEngLayout.setHorizontalGroup(
            panelEngLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
        );
        panelEngLayout.setVerticalGroup(
            panelEngLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        labelFr.setText(bundle1.getString("french")); // NOI18N
        labelFr.setName("labelFr"); // NOI18N

        panelFr.setName("panelFr"); // NOI18N

        jScrollPane3.setName("jScrollPane3"); // NOI18N
        jScrollPane3.setPreferredSize(new java.awt.Dimension(348, 80));

        textInfoFr.setColumns(20);
        textInfoFr.setFont(resourceMap.getFont("textInfoFr.font")); // NOI18N
        textInfoFr.setLineWrap(true);
        textInfoFr.setRows(5);
        textInfoFr.setWrapStyleWord(true);
        textInfoFr.setName("textInfoFr"); // NOI18N
        jScrollPane3.setViewportView(textInfoFr);

        javax.swing.GroupLayout panelFrLayout = new javax.swing.GroupLayout(panelFr);
        panelFr.setLayout(panelFrLayout);
        panelFrLayout.setHorizontalGroup(
            panelFrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
        );
        panelFrLayout.setVerticalGroup(
            panelFrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        labelDutch.setText(bundle1.getString("dutch")); // NOI18N
        labelDutch.setName("labelDutch"); // NOI18N

        panelDutch.setName("panelDutch"); // NOI18N

        jScrollPane4.setName("jScrollPane4"); // NOI18N
        jScrollPane4.setPreferredSize(new java.awt.Dimension(348, 80));

        textInfoDutch.setColumns(20);
        textInfoDutch.setFont(resourceMap.getFont("textInfoDutch.font")); // NOI18N
        textInfoDutch.setLineWrap(true);
        textInfoDutch.setRows(5);
        textInfoDutch.setWrapStyleWord(true);
        textInfoDutch.setName("textInfoDutch"); // NOI18N
        jScrollPane4.setViewportView(textInfoDutch);

        javax.swing.GroupLayout panelDutchLayout = new javax.swing.GroupLayout(panelDutch);
        panelDutch.setLayout(panelDutchLayout);
        panelDutchLayout.setHorizontalGroup(
            panelDutchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
        );
        panelDutchLayout.setVerticalGroup(
            panelDutchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        labelIt.setText(bundle1.getString("italian")); // NOI18N
        labelIt.setName("labelIt"); // NOI18N

        panelIt.setName("panelIt"); // NOI18N

        jScrollPane5.setName("jScrollPane5"); // NOI18N
        jScrollPane5.setPreferredSize(new java.awt.Dimension(348, 80));

        textInfoIt.setColumns(20);
        textInfoIt.setFont(resourceMap.getFont("textInfoIt.font")); // NOI18N
        textInfoIt.setLineWrap(true);
        textInfoIt.setRows(5);
        textInfoIt.setWrapStyleWord(true);
        textInfoIt.setName("textInfoIt"); // NOI18N
        jScrollPane5.setViewportView(textInfoIt);

        javax.swing.GroupLayout panelItLayout = new javax.swing.GroupLayout(panelIt);
        panelIt.setLayout(panelItLayout);
        panelItLayout.setHorizontalGroup(
            panelItLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane5, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
        );
        panelItLayout.setVerticalGroup(
            panelItLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        labelCzech.setText(bundle1.getString("czech")); // NOI18N
        labelCzech.setName("labelCzech"); // NOI18N

        panelCzech.setName("panelCzech"); // NOI18N

        jScrollPane6.setName("jScrollPane6"); // NOI18N
        jScrollPane6.setPreferredSize(new java.awt.Dimension(348, 80));

        textInfoCzech.setColumns(20);
        textInfoCzech.setFont(resourceMap.getFont("textInfoCzech.font")); // NOI18N
        textInfoCzech.setLineWrap(true);
        textInfoCzech.setRows(5);
        textInfoCzech.setWrapStyleWord(true);
        textInfoCzech.setName("textInfoCzech"); // NOI18N
        jScrollPane6.setViewportView(textInfoCzech);

        javax.swing.GroupLayout panelCzechLayout = new javax.swing.GroupLayout(panelCzech);
        panelCzech.setLayout(panelCzechLayout);
        panelCzechLayout.setHorizontalGroup(
            panelCzechLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane6, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
        );
        panelCzechLayout.setVerticalGroup(
            panelCzechLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Unlike the first six labels, this text comes from the resource map and not from the
        // default bundle, so it is localized through that map's resource files.
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        panelEsp.setName("panelEsp"); // NOI18N

        jScrollPane7.setName("jScrollPane7"); // NOI18N
        jScrollPane7.setPreferredSize(new java.awt.Dimension(348, 80));

        textInfoEsp.setColumns(20);
        textInfoEsp.setFont(resourceMap.getFont("textInfoEsp.font")); // NOI18N
        textInfoEsp.setLineWrap(true);
        textInfoEsp.setRows(5);
        textInfoEsp.setWrapStyleWord(true);
        textInfoEsp.setName("textInfoEsp"); // NOI18N
        jScrollPane7.setViewportView(textInfoEsp);

        javax.swing.GroupLayout panelEspLayout = new javax.swing.GroupLayout(panelEsp);
        panelEsp.setLayout(panelEspLayout);
        // The zero-width gaps make this layout equal to the first six panels' plain layout; panels
        // 7 to 12 differ only in how the builder recorded them.
        panelEspLayout.setHorizontalGroup(
            panelEspLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEspLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
        );
        panelEspLayout.setVerticalGroup(
            panelEspLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelEspLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        panelPort.setName("panelPort"); // NOI18N

        jScrollPane8.setName("jScrollPane8"); // NOI18N
        jScrollPane8.setPreferredSize(new java.awt.Dimension(348, 80));

        textInfoPort.setColumns(20);
        textInfoPort.setFont(resourceMap.getFont("textInfoPort.font")); // NOI18N
        textInfoPort.setLineWrap(true);
        textInfoPort.setRows(5);
        textInfoPort.setWrapStyleWord(true);
        textInfoPort.setName("textInfoPort"); // NOI18N
        jScrollPane8.setViewportView(textInfoPort);

        javax.swing.GroupLayout panelPortLayout = new javax.swing.GroupLayout(panelPort);
        panelPort.setLayout(panelPortLayout);
        panelPortLayout.setHorizontalGroup(
            panelPortLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPortLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane8, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
        );
        panelPortLayout.setVerticalGroup(
            panelPortLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPortLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        panelPol.setName("panelPol"); // NOI18N

        jScrollPane9.setName("jScrollPane9"); // NOI18N
        jScrollPane9.setPreferredSize(new java.awt.Dimension(348, 80));

        textInfoPol.setColumns(20);
        textInfoPol.setFont(resourceMap.getFont("textInfoPol.font")); // NOI18N
        textInfoPol.setLineWrap(true);
        textInfoPol.setRows(5);
        textInfoPol.setWrapStyleWord(true);
        textInfoPol.setName("textInfoPol"); // NOI18N
        jScrollPane9.setViewportView(textInfoPol);

        javax.swing.GroupLayout panelPolLayout = new javax.swing.GroupLayout(panelPol);
        panelPol.setLayout(panelPolLayout);
        panelPolLayout.setHorizontalGroup(
            panelPolLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPolLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane9, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
        );
        panelPolLayout.setVerticalGroup(
            panelPolLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelPolLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        panelTur.setName("panelTur"); // NOI18N

        jScrollPane10.setName("jScrollPane10"); // NOI18N
        jScrollPane10.setPreferredSize(new java.awt.Dimension(348, 80));

        textInfoTur.setColumns(20);
        textInfoTur.setFont(resourceMap.getFont("textInfoTur.font")); // NOI18N
        textInfoTur.setLineWrap(true);
        textInfoTur.setRows(5);
        textInfoTur.setWrapStyleWord(true);
        textInfoTur.setName("textInfoTur"); // NOI18N
        jScrollPane10.setViewportView(textInfoTur);

        javax.swing.GroupLayout panelTurLayout = new javax.swing.GroupLayout(panelTur);
        panelTur.setLayout(panelTurLayout);
        panelTurLayout.setHorizontalGroup(
            panelTurLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTurLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane10, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
        );
        panelTurLayout.setVerticalGroup(
            panelTurLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTurLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane10, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        panelRus.setName("panelRus"); // NOI18N

        jScrollPane11.setName("jScrollPane11"); // NOI18N
        jScrollPane11.setPreferredSize(new java.awt.Dimension(348, 80));

        // No font is loaded from the resource map here, so the Russian area keeps the
        // look-and-feel default font while the first ten areas use their mapped fonts.
        textInfoRus.setColumns(20);
        textInfoRus.setLineWrap(true);
        textInfoRus.setRows(5);
        textInfoRus.setWrapStyleWord(true);
        textInfoRus.setName("textInfoRus"); // NOI18N
        jScrollPane11.setViewportView(textInfoRus);

        javax.swing.GroupLayout panelRusLayout = new javax.swing.GroupLayout(panelRus);
        panelRus.setLayout(panelRusLayout);
        panelRusLayout.setHorizontalGroup(
            panelRusLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelRusLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane11, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
        );
        panelRusLayout.setVerticalGroup(
            panelRusLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelRusLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane11, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        panelAr.setName("panelAr"); // NOI18N

        jScrollPane12.setName("jScrollPane12"); // NOI18N
        jScrollPane12.setPreferredSize(new java.awt.Dimension(348, 80));

        // Like the Russian area, the Arabic area keeps the default text-area font.
        textInfoAr.setColumns(20);
        textInfoAr.setLineWrap(true);
        textInfoAr.setRows(5);
        textInfoAr.setWrapStyleWord(true);
        textInfoAr.setName("textInfoAr"); // NOI18N
        jScrollPane12.setViewportView(textInfoAr);

        javax.swing.GroupLayout panelArLayout = new javax.swing.GroupLayout(panelAr);
        panelAr.setLayout(panelArLayout);
        panelArLayout.setHorizontalGroup(
            panelArLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelArLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane12, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
        );
        panelArLayout.setVerticalGroup(
            panelArLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelArLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane12, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        javax.swing.GroupLayout panelScrollLayout = new javax.swing.GroupLayout(panelScroll);
        panelScroll.setLayout(panelScrollLayout);
        // Everything shares one leading column; the last six panels sit in two non-resizable
        // sub-groups whose panels stretch to the widest member, and a flexible trailing gap of at
        // least 15 pixels absorbs extra width.
        panelScrollLayout.setHorizontalGroup(
            panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelScrollLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelGer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelEng, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelFr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelDutch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelIt, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelCzech, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelGer)
                    .addComponent(labelEng)
                    .addComponent(labelFr)
                    .addComponent(labelDutch)
                    .addComponent(labelIt)
                    .addComponent(labelCzech)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addGroup(panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(panelPol, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelPort, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelEsp, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING))
                    .addComponent(jLabel5)
                    .addComponent(jLabel6)
                    .addGroup(panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(panelAr, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelRus, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(panelTur, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel4, javax.swing.GroupLayout.Alignment.LEADING)))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        // Stacks label then panel for each language in slot order 0 to 11, with 18 pixels between
        // blocks and a small related gap between a label and its panel; any new language must be
        // added here and in the horizontal group.
        panelScrollLayout.setVerticalGroup(
            panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelScrollLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelGer)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelGer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelEng)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelEng, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelFr)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelFr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelDutch)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelDutch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelIt)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelIt, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelCzech)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelCzech, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelEsp, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelPol, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTur, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelRus, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelAr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // panelScroll becomes the scrolled content; the unit increment set in the constructor
        // applies to this view.
        scrollPane.setViewportView(panelScroll);

        javax.swing.GroupLayout panelOuterLayout = new javax.swing.GroupLayout(panelOuter);
        panelOuter.setLayout(panelOuterLayout);
        // The flexible leading gap pushes the scroll pane to the right edge of the titled border,
        // and the scroll pane keeps its 410-pixel preferred width.
        panelOuterLayout.setHorizontalGroup(
            panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOuterLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        // 474 is the preferred visible height; the scroll pane may stretch up to Short.MAX_VALUE
        // if the window is taller, while panelScroll inside stays 1420 tall, so the vertical
        // scrollbar remains until the viewport reaches that height.
        panelOuterLayout.setVerticalGroup(
            panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOuterLayout.createSequentialGroup()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Labelled with the button_insert text of the default bundle; its command stays "save"
        // regardless of label.
        buttonSave.setText(bundle1.getString("button_insert")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        // Save and Cancel share this 84 by 23 size, which the constructor replaces with 110 by 30
        // on macOS.
        buttonSave.setPreferredSize(new java.awt.Dimension(84, 23));

        buttonCancel.setText(bundle1.getString("button_cancel")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

        java.util.ResourceBundle bundle2 = java.util.ResourceBundle.getBundle("valdenix/languages/ticketsList"); // NOI18N
        // Delete keeps its natural width; its height is held at 23 in the vertical group so it
        // lines up with the other two buttons.
        buttonDelete.setText(bundle2.getString("notes_delete_notes")); // NOI18N
        buttonDelete.setFocusPainted(false);
        buttonDelete.setName("buttonDelete"); // NOI18N

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // Delete sits on the left, a flexible gap fills the middle, then Save and Cancel on the
        // right separated by an unrelated-size gap; the row's width follows panelOuter.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelOuter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonDelete)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The three buttons are aligned on their text baseline and placed 11 pixels below the
        // bordered area.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelOuter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(11, 11, 11)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonDelete, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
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

        // Sizes the dialog from the preferred sizes above; later size changes, such as the macOS
        // adjustments, need revalidate to be laid out.
        pack();
    }// </editor-fold>//GEN-END:initComponents

	/*
		save infos into infos-table
	*/
	private void butActSave()
	{
		// Reads the twelve areas, rejects input that is all blank or lacks the required languages,
		// and otherwise writes the values back and closes. All reads happen before any write, so a
		// rejected save leaves catInfos untouched.
		String textGer, textEng, textFr, textDutch, textIt, textCzech;
		String textEsp, textPort, textPol, textTur, textRus, textAr;
		
		// Trimming makes whitespace-only input count as empty, so "   " in the German area is
		// stored as "" and counts as blank in the checks below.
		textGer = textInfoGer.getText().trim();
		textEng = textInfoEng.getText().trim();
		textFr = textInfoFr.getText().trim();
		textDutch = textInfoDutch.getText().trim();
		textIt = textInfoIt.getText().trim();
		textCzech = textInfoCzech.getText().trim();
		
		textEsp = textInfoEsp.getText().trim();
		textPort = textInfoPort.getText().trim();
		textPol = textInfoPol.getText().trim();
		textTur = textInfoTur.getText().trim();
		textRus = textInfoRus.getText().trim();
		textAr = textInfoAr.getText().trim();
		
		// With every trimmed value empty the user gets the no-infos error and the dialog stays
		// open; nothing is written, even in bulk mode.
		if(textGer.isEmpty() && textFr.isEmpty() && textDutch.isEmpty() && textIt.isEmpty() && 
			textCzech.isEmpty() && textEng.isEmpty() && textEsp.isEmpty() && textPort.isEmpty() && 
			textPol.isEmpty() && textTur.isEmpty() && textRus.isEmpty() && textAr.isEmpty())
		{
			// No dispose follows, so the user can correct the input and press Save again.
			JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_notes_no_infos"), ResourceBundle.getBundle("valdenix/languages/default").getString("error"), 
				JOptionPane.ERROR_MESSAGE);
		}
		else if((textGer.isEmpty() && textFr.isEmpty() && textDutch.isEmpty() && textIt.isEmpty() && 
			textCzech.isEmpty() && textEsp.isEmpty() && textPort.isEmpty() && textPol.isEmpty() && 
			!textTur.isEmpty() && !textRus.isEmpty() && !textAr.isEmpty()) || !textEng.isEmpty())
		{
			// Reached only when English is filled, or when Turkish, Russian and Arabic are all
			// filled and every other slot is empty. Examples: English alone passes; Turkish,
			// Russian and Arabic alone pass; German alone fails; German with Turkish, Russian and
			// Arabic but no English fails, because German breaks the first alternative.
			if(mode == 0)
			{
				if(fromCopy == 0)
				{
					// The row's existing list is modified in place through set, so its size must
					// already be at least twelve; set never adds slots.
					TicketsTableClass.catInfos.get(row).set(0, textGer);
					TicketsTableClass.catInfos.get(row).set(1, textEng);
					TicketsTableClass.catInfos.get(row).set(2, textFr);
					TicketsTableClass.catInfos.get(row).set(3, textDutch);
					TicketsTableClass.catInfos.get(row).set(4, textIt);
					TicketsTableClass.catInfos.get(row).set(5, textCzech);
					
					TicketsTableClass.catInfos.get(row).set(6, textEsp);
					TicketsTableClass.catInfos.get(row).set(7, textPort);
					TicketsTableClass.catInfos.get(row).set(8, textPol);
					TicketsTableClass.catInfos.get(row).set(9, textTur);
					TicketsTableClass.catInfos.get(row).set(10, textRus);
					TicketsTableClass.catInfos.get(row).set(11, textAr);
					
					// Marks the row through TicketsTableClass.setUpdateArray with rowForUpdateID,
					// the model index of the column whose header equals the localized header_notes
					// text, the string "false", and row as a decimal string, so row 7 is passed as
					// "7". JTable.getColumn throws IllegalArgumentException when no column carries
					// that header, and getModelIndex keeps the index valid if columns were
					// reordered. Delete passes "true" instead.
					TicketsTableClass.setUpdateArray(rowForUpdateID, TicketsTableClass.table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes")).getModelIndex(), "false", row+"");
				}
				else
				{
					// The copy table gets the same twelve writes, but no setUpdateArray call
					// follows for it.
					TicketsListCopyTableClass.catInfos.get(row).set(0, textGer);
					TicketsListCopyTableClass.catInfos.get(row).set(1, textEng);
					TicketsListCopyTableClass.catInfos.get(row).set(2, textFr);
					TicketsListCopyTableClass.catInfos.get(row).set(3, textDutch);
					TicketsListCopyTableClass.catInfos.get(row).set(4, textIt);
					TicketsListCopyTableClass.catInfos.get(row).set(5, textCzech);
					
					TicketsListCopyTableClass.catInfos.get(row).set(6, textEsp);
					TicketsListCopyTableClass.catInfos.get(row).set(7, textPort);
					TicketsListCopyTableClass.catInfos.get(row).set(8, textPol);
					TicketsListCopyTableClass.catInfos.get(row).set(9, textTur);
					TicketsListCopyTableClass.catInfos.get(row).set(10, textRus);
					TicketsListCopyTableClass.catInfos.get(row).set(11, textAr);
				}
			}
			else
			{
				// Bulk mode builds a fresh twelve-entry list in slot order; adding at index 0, 1,
				// 2 and so on in sequence is the same as appending.
				ArrayList<String> arr = new ArrayList<String>();
				
				arr.add(0, textGer);
				arr.add(1, textEng);
				arr.add(2, textFr);
				arr.add(3, textDutch);
				arr.add(4, textIt);
				arr.add(5, textCzech);
				
				arr.add(6, textEsp);
				arr.add(7, textPort);
				arr.add(8, textPol);
				arr.add(9, textTur);
				arr.add(10, textRus);
				arr.add(11, textAr);

				// The list and the row indexes go to the main table class regardless of fromCopy,
				// so bulk edits never touch TicketsListCopyTableClass from here.
				TicketsTableClass.bulkChangesInfos(arr, rows);
			}
			
			// Closing happens only after one of the write branches has run.
			dispose();
		}
		else
		{
			// Shown when some text is present but the language rule above is not met; the dialog
			// stays open with the input intact.
			JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_notes_no_english_cat"), ResourceBundle.getBundle("valdenix/languages/default").getString("error"), 
				JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/*
		update array to delete infostext
	*/
	private void butActDelete()
	{
		// Nothing is changed unless the user answers OK; Cancel or closing the confirm box leaves
		// the notes and the dialog as they are.
		int result = JOptionPane.showConfirmDialog(this, ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("notes_optionpane_question_remove_notes"), ResourceBundle.getBundle("valdenix/languages/default").getString("optionpane_title_confirm_action"), JOptionPane.OK_CANCEL_OPTION);
		if(result == JOptionPane.OK_OPTION)
		{
			// Uses the same mode and fromCopy routing as butActSave, so a deleted row is always
			// the one that was loaded and edited.
			if(mode == 0)
			{
				if(fromCopy == 0)
				{
					// Clears all twelve slots with empty strings rather than removing them, so the
					// row keeps its twelve-entry shape that getInfos and butActSave rely on.
					TicketsTableClass.catInfos.get(row).set(0, "");
					TicketsTableClass.catInfos.get(row).set(1, "");
					TicketsTableClass.catInfos.get(row).set(2, "");
					TicketsTableClass.catInfos.get(row).set(3, "");
					TicketsTableClass.catInfos.get(row).set(4, "");
					TicketsTableClass.catInfos.get(row).set(5, "");
					
					TicketsTableClass.catInfos.get(row).set(6, "");
					TicketsTableClass.catInfos.get(row).set(7, "");
					TicketsTableClass.catInfos.get(row).set(8, "");
					TicketsTableClass.catInfos.get(row).set(9, "");
					TicketsTableClass.catInfos.get(row).set(10, "");
					TicketsTableClass.catInfos.get(row).set(11, "");
					
					// Same call as in the save path except for the flag, which is "true" here.
					TicketsTableClass.setUpdateArray(rowForUpdateID, TicketsTableClass.table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes")).getModelIndex(), "true", row+"");
				}
				else
				{
					// The copy table is cleared without a setUpdateArray call, matching the save
					// path.
					TicketsListCopyTableClass.catInfos.get(row).set(0, "");
					TicketsListCopyTableClass.catInfos.get(row).set(1, "");
					TicketsListCopyTableClass.catInfos.get(row).set(2, "");
					TicketsListCopyTableClass.catInfos.get(row).set(3, "");
					TicketsListCopyTableClass.catInfos.get(row).set(4, "");
					TicketsListCopyTableClass.catInfos.get(row).set(5, "");
					
					TicketsListCopyTableClass.catInfos.get(row).set(6, "");
					TicketsListCopyTableClass.catInfos.get(row).set(7, "");
					TicketsListCopyTableClass.catInfos.get(row).set(8, "");
					TicketsListCopyTableClass.catInfos.get(row).set(9, "");
					TicketsListCopyTableClass.catInfos.get(row).set(10, "");
					TicketsListCopyTableClass.catInfos.get(row).set(11, "");
				}
			}
			else
			{
				// Bulk delete passes a list of twelve empty strings with the selected row indexes
				// to bulkChangesInfos.
				ArrayList<String> arr = new ArrayList<String>();
				
				arr.add(0, "");
				arr.add(1, "");
				arr.add(2, "");
				arr.add(3, "");
				arr.add(4, "");
				arr.add(5, "");
				
				arr.add(6, "");
				arr.add(7, "");
				arr.add(8, "");
				arr.add(9, "");
				arr.add(10, "");
				arr.add(11, "");

				TicketsTableClass.bulkChangesInfos(arr, rows);
			}
			
			// Only reached after OK, so cancelling the confirmation keeps the dialog open.
			dispose();
		}
	}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonCancel;
    /**
     * Fields from this block to the end marker are maintained by the form builder together with
     * initComponents, so renaming one by hand breaks that pairing.
     */
    private javax.swing.JButton buttonDelete;
    private javax.swing.JButton buttonSave;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane10;
    private javax.swing.JScrollPane jScrollPane11;
    private javax.swing.JScrollPane jScrollPane12;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private javax.swing.JScrollPane jScrollPane9;
    private javax.swing.JLabel labelCzech;
    private javax.swing.JLabel labelDutch;
    private javax.swing.JLabel labelEng;
    private javax.swing.JLabel labelFr;
    private javax.swing.JLabel labelGer;
    private javax.swing.JLabel labelIt;
    private javax.swing.JPanel panelAr;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelCzech;
    private javax.swing.JPanel panelDutch;
    private javax.swing.JPanel panelEng;
    private javax.swing.JPanel panelEsp;
    private javax.swing.JPanel panelFr;
    private javax.swing.JPanel panelGer;
    private javax.swing.JPanel panelIt;
    private javax.swing.JPanel panelOuter;
    private javax.swing.JPanel panelPol;
    private javax.swing.JPanel panelPort;
    private javax.swing.JPanel panelRus;
    private javax.swing.JPanel panelScroll;
    private javax.swing.JPanel panelTur;
    private javax.swing.JScrollPane scrollPane;
    /**
     * The twelve text areas are the only inputs; butActSave reads them all, and getInfos writes
     * only the non-empty ones.
     */
    private javax.swing.JTextArea textInfoAr;
    private javax.swing.JTextArea textInfoCzech;
    private javax.swing.JTextArea textInfoDutch;
    private javax.swing.JTextArea textInfoEng;
    private javax.swing.JTextArea textInfoEsp;
    private javax.swing.JTextArea textInfoFr;
    private javax.swing.JTextArea textInfoGer;
    private javax.swing.JTextArea textInfoIt;
    private javax.swing.JTextArea textInfoPol;
    private javax.swing.JTextArea textInfoPort;
    private javax.swing.JTextArea textInfoRus;
    private javax.swing.JTextArea textInfoTur;
    // End of variables declaration//GEN-END:variables

	private Functions fct = new Functions();
	/**
	 * row indexes catInfos for single-row edits, rowForUpdateID is only passed to setUpdateArray,
	 * mode selects single (0) or bulk (other) handling, and fromCopy selects the target table in
	 * single mode; all four are set once in the constructor.
	 */
	private int row, rowForUpdateID, mode, fromCopy;
	/**
	 * Row indexes for bulk mode, handed unchanged to bulkChangesInfos by both save and delete; it
	 * may be null when mode is 0, since that path never reads it.
	 */
	private ArrayList<Integer> rows;
}
