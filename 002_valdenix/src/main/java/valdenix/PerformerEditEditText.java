/*
 * Lets a user edit one performer's texts in twelve languages inside a Swing dialog. On
 * construction, getTexts fetches every language's four texts in one server request and stores them
 * in four-slot arrays, one per language, then shows the German set. The language buttons change
 * which array the google field and the three text areas display, and the language field records
 * the active one. Saving copies the fields back into the active array and sends only that language
 * as an XML data set. Loading defaults fetches ticket and concert texts for all languages but
 * keeps them in memory until a save. A right-click popup can insert [url=...] markup at the caret
 * through a separate link dialog and the static insertLink.
 */
package valdenix;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.regex.Matcher;

/**
 * A JDialog whose state lives in the twelve four-slot text arrays and the language field; the
 * buttons, the popup and the server calls all read or write that state.
 */
public class PerformerEditEditText extends javax.swing.JDialog {

    /**
     * Order matters: initComponents must create the widgets before anything touches them, and
     * performerID must be set before ini runs, because ini calls getTexts, which puts performerID
     * into the request. The modal flag goes to JDialog unchanged, and performer is used only in
     * the title.
     */
    public PerformerEditEditText(java.awt.Frame parent, boolean modal,
	    final int perfID, final String performer) {
	super(parent, modal);
	initComponents();
	setTitle("Texte bearbeiten für " + performer);

	// The program icon call receives the parent frame passed in, not this dialog.
	fct.loadProgramIconAWT(parent);
	// Sets a 16-pixel unit increment, so each wheel notch or arrow click moves the outer pane 16
	// pixels instead of the default step.
	scrollPane.getVerticalScrollBar().setUnitIncrement(16);
	performerID = perfID;
	ini();
    }

    /**
     * Finishes setup once the widgets exist. It hides the saved message and loads the texts, then
     * wires every language button and the save button to one shared listener by action command. It
     * selects German, and adapts the captions and the link popup to ValdeNixView's admin type,
     * promoter ID and version flags.
     */
    private void ini() {
	// The saved message appears only after a save, and loadTexts hides it again on every language
	// switch.
	textSaved.setVisible(false);

	descShort.setLineWrap(true);
	descShort.setWrapStyleWord(true);
	descLong.setLineWrap(true);
	descLong.setWrapStyleWord(true);
	descTickets.setLineWrap(true);
	descTickets.setWrapStyleWord(true);

	// getTexts puts the German texts into the fields, which matches language being set to german
	// below. If the two disagreed, the first save would copy German text into another language's
	// array.
	getTexts();

	// Each action command must equal a case label in ButtonActionListener.actionPerformed. An
	// unmatched string falls to the default case, and the click then only toggles the cursor.
	buttonGerman.setActionCommand("toggleGer");
	buttonEnglish.setActionCommand("toggleEng");
	buttonFrench.setActionCommand("toggleFr");
	buttonDutch.setActionCommand("toggleNl");
	buttonItalian.setActionCommand("toggleIt");
	buttonCzech.setActionCommand("toggleCz");
	buttonEsp.setActionCommand("toggleEsp");
	buttonPort.setActionCommand("togglePort");
	buttonPol.setActionCommand("togglePol");
	buttonTur.setActionCommand("toggleTur");
	buttonRus.setActionCommand("toggleRus");
	buttonAr.setActionCommand("toggleAr");
	buttonSaveText.setActionCommand("saveText");

	// One listener instance serves all thirteen buttons and tells them apart only by the action
	// command set above.
	ActionListener actionListener = new PerformerEditEditText.ButtonActionListener();
	buttonGerman.addActionListener(actionListener);
	buttonEnglish.addActionListener(actionListener);
	buttonFrench.addActionListener(actionListener);
	buttonDutch.addActionListener(actionListener);
	buttonItalian.addActionListener(actionListener);
	buttonCzech.addActionListener(actionListener);
	buttonEsp.addActionListener(actionListener);
	buttonPort.addActionListener(actionListener);
	buttonPol.addActionListener(actionListener);
	buttonTur.addActionListener(actionListener);
	buttonRus.addActionListener(actionListener);
	buttonAr.addActionListener(actionListener);
	buttonSaveText.addActionListener(actionListener);

	// Start state: actLang shows the German name, and language holds the key that loadTexts,
	// saveTexts and getLanguageTextsForSending switch on.
	actLang.setText("deutsch");
	language = "german";

	// Three cases. A promoter loses the page-title row and gets the new captions. A non-promoter
	// with isTBNew keeps the title row with a new caption plus the new captions. Anyone else keeps
	// the resource-map captions and has the default-texts button hidden.
	if (ValdeNixView.adminType.equals("promoter") || ValdeNixView.isTBNew) {
	    // Promoter oder neue Version: Standard-Texte ladbar, eigene Beschriftungen,
	    // Google-Titel nur ohne Promoter sichtbar
	    if (ValdeNixView.adminType.equals("promoter")) {
		textGoogle.setVisible(false);
		google.setVisible(false);
	    } else {
		textGoogle.setText("Seiten-Titel für Termin-Übersicht:");
	    }
	    
	    // These captions replace the resource-map texts set in initComponents.
	    textDescShort.setText("Beschreibung:");
	    textDescLong.setText("Text Terminübersicht:");
	    textDescTickets.setText("Text Ticketseite:");
	} else {
	    buttonLoadDefaultTexts.setVisible(false);
	}

	// Links können nur in diesen Fällen eingefügt werden
	if( (ValdeNixView.promoterID == 0 && ValdeNixView.tbType.equals("new")) || ValdeNixView.adminType.equals("promoter")) {
	    // The menu item gets its listener and text only in this branch. Otherwise jPopupMenu holds
	    // no items, while the right-click handlers still call show on it.
	    jMenuItem.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
		    jMenuItem_actionPerformed(e);
		}
	    });
	    jMenuItem.setText("Link einfügen");
	    jPopupMenu.add(jMenuItem);
	}
    }

    /**
     * Reads every stored text for this performer in one request and spreads row 0 of the reply
     * over the arrays. Language L (German 0, English 1, French 2, Dutch 3, Italian 4, Czech 5,
     * Spanish 6, Portuguese 7, Polish 8, Turkish 9, Russian 10, Arabic 11) takes columns 4L to
     * 4L+3, and slot k comes from column 4L+k. For example, Italian is L = 4, so its ticket text,
     * slot 3, comes from column 19. Column 48 carries the last-modified stamp.
     */
    private void getTexts() {
	// The request carries both the performer ID and ValdeNixView.promoterID, so the server
	// receives the promoter context along with the performer.
	String PhpResult = con
		.MakeUrlRequest("action=GetPerformerTexts&id=" + performerID + "&promoterID=" + ValdeNixView.promoterID);
	// The reply is parsed for the element PerformerTexts into a table, and only row 0 is read
	// below.
	xmlClass xml = new xmlClass(49);
	Object[][] data = xml.readXML(PhpResult, "PerformerTexts");

	// Slot 0 of each language feeds the google text field.
	texts_german[0] = data[0][0].toString();
	texts_english[0] = data[0][4].toString();
	texts_french[0] = data[0][8].toString();
	texts_dutch[0] = data[0][12].toString();
	texts_italian[0] = data[0][16].toString();
	texts_czech[0] = data[0][20].toString();
	texts_spanish[0] = data[0][24].toString();
	texts_portuguese[0] = data[0][28].toString();
	texts_polish[0] = data[0][32].toString();
	texts_turkish[0] = data[0][36].toString();
	texts_russian[0] = data[0][40].toString();
	texts_arabic[0] = data[0][44].toString();

	// Slot 1 of each language feeds descShort; the default-texts button never changes this slot.
	texts_german[1] = data[0][1].toString();
	texts_english[1] = data[0][5].toString();
	texts_french[1] = data[0][9].toString();
	texts_dutch[1] = data[0][13].toString();
	texts_italian[1] = data[0][17].toString();
	texts_czech[1] = data[0][21].toString();
	texts_spanish[1] = data[0][25].toString();
	texts_portuguese[1] = data[0][29].toString();
	texts_polish[1] = data[0][33].toString();
	texts_turkish[1] = data[0][37].toString();
	texts_russian[1] = data[0][41].toString();
	texts_arabic[1] = data[0][45].toString();

	// Slot 2 feeds descLong, and buttonLoadDefaultTexts can later overwrite it with the concerts
	// defaults.
	texts_german[2] = data[0][2].toString();
	texts_english[2] = data[0][6].toString();
	texts_french[2] = data[0][10].toString();
	texts_dutch[2] = data[0][14].toString();
	texts_italian[2] = data[0][18].toString();
	texts_czech[2] = data[0][22].toString();
	texts_spanish[2] = data[0][26].toString();
	texts_portuguese[2] = data[0][30].toString();
	texts_polish[2] = data[0][34].toString();
	texts_turkish[2] = data[0][38].toString();
	texts_russian[2] = data[0][42].toString();
	texts_arabic[2] = data[0][46].toString();

	// Slot 3 feeds descTickets, and it is the slot that the tickets defaults replace.
	texts_german[3] = data[0][3].toString();
	texts_english[3] = data[0][7].toString();
	texts_french[3] = data[0][11].toString();
	texts_dutch[3] = data[0][15].toString();
	texts_italian[3] = data[0][19].toString();
	texts_czech[3] = data[0][23].toString();
	texts_spanish[3] = data[0][27].toString();
	texts_portuguese[3] = data[0][31].toString();
	texts_polish[3] = data[0][35].toString();
	texts_turkish[3] = data[0][39].toString();
	texts_russian[3] = data[0][43].toString();
	texts_arabic[3] = data[0][47].toString();

	// Only German reaches the widgets now. The other eleven sets wait in their arrays until a
	// language button calls loadTexts.
	google.setText(texts_german[0]);
	descShort.setText(texts_german[1]);
	descLong.setText(texts_german[2]);
	descTickets.setText(texts_german[3]);
	
	// Putting the caret at 0 makes each area show the start of its text, whatever position setText
	// left the caret in.
	descShort.setCaretPosition(0);
	descLong.setCaretPosition(0);
	descTickets.setCaretPosition(0);
        
        // The label is filled only for promoter ID 0 with isTBNew set and a stamp other than the
        // all-zero string. Otherwise both the caption and the value are hidden, so no empty or
        // zero stamp is shown.
        String lastModified = data[0][48].toString();
        if(ValdeNixView.promoterID == 0 && ValdeNixView.isTBNew && !lastModified.equals("00.00.0000 00:00")) {
            labelLastModifiedDate.setText(lastModified);
        } else {
           labelLastModified.setVisible(false);
           labelLastModifiedDate.setVisible(false);
	}
    }

    /**
     * Builds the widget tree and its GroupLayouts. The content pane holds panelBackground, which
     * holds panelScroll, whose scrollPane views panelTexts. panelTexts stacks the header row,
     * jPanel1 with the google field, and panelTextFields with the three text areas, the save row
     * and two rows of language buttons. Captions, fonts and colours come from the resource map,
     * keyed by each widget's name.
     */
    private void initComponents() {

	panelBackground = new javax.swing.JPanel();
	panelScroll = new javax.swing.JPanel();
	scrollPane = new javax.swing.JScrollPane();
	panelTexts = new javax.swing.JPanel();
	panelTextFields = new javax.swing.JPanel();
	textDescShort = new javax.swing.JLabel();
	jScrollPane1 = new javax.swing.JScrollPane();
	descShort = new javax.swing.JTextArea();
	textDescLong = new javax.swing.JLabel();
	jScrollPane2 = new javax.swing.JScrollPane();
	descLong = new javax.swing.JTextArea();
	textDescTickets = new javax.swing.JLabel();
	jScrollPane3 = new javax.swing.JScrollPane();
	descTickets = new javax.swing.JTextArea();
	buttonGerman = new javax.swing.JButton();
	buttonEnglish = new javax.swing.JButton();
	buttonFrench = new javax.swing.JButton();
	buttonDutch = new javax.swing.JButton();
	buttonItalian = new javax.swing.JButton();
	buttonCzech = new javax.swing.JButton();
	buttonSaveText = new javax.swing.JButton();
	textSaved = new javax.swing.JLabel();
	buttonEsp = new javax.swing.JButton();
	buttonPort = new javax.swing.JButton();
	buttonPol = new javax.swing.JButton();
	buttonTur = new javax.swing.JButton();
	buttonRus = new javax.swing.JButton();
	buttonAr = new javax.swing.JButton();
	buttonLoadDefaultTexts = new javax.swing.JButton();
	jLabel1 = new javax.swing.JLabel();
	actLang = new javax.swing.JLabel();
	jPanel1 = new javax.swing.JPanel();
	textGoogle = new javax.swing.JLabel();
	google = new javax.swing.JTextField();
        labelLastModified = new javax.swing.JLabel();
        labelLastModifiedDate = new javax.swing.JLabel();

	// Closing the window disposes the dialog rather than only hiding it.
	setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	setName("Form"); // NOI18N

	panelBackground.setName("panelBackground"); // NOI18N

	panelScroll.setName("panelScroll"); // NOI18N

	scrollPane.setBorder(null);
	scrollPane.setName("scrollPane"); // NOI18N
	scrollPane.setPreferredSize(new java.awt.Dimension(900, 482));

	// Resources are looked up for this class in the application context of ValdeNixApp. Each key
	// below is a widget name plus a property, such as textDescShort.text.
	org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(PerformerEditEditText.class);
	panelTexts.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelTexts.border.title"))); // NOI18N
	panelTexts.setName("panelTexts"); // NOI18N
	panelTexts.setPreferredSize(new java.awt.Dimension(900, 482));

	panelTextFields.setName("panelTextFields"); // NOI18N

	textDescShort.setText(resourceMap.getString("textDescShort.text")); // NOI18N
	textDescShort.setName("textDescShort"); // NOI18N

	jScrollPane1.setName("jScrollPane1"); // NOI18N

	// Twenty columns and five rows only seed the area's preferred size; the GroupLayout below
	// sizes the scroll pane it sits in.
	descShort.setColumns(20);
	descShort.setFont(resourceMap.getFont("descShort.font")); // NOI18N
	descShort.setLineWrap(true);
	descShort.setRows(5);
	descShort.setWrapStyleWord(true);
	// The empty border of 3 pixels top and bottom and 5 pixels left and right keeps the text off
	// the scroll pane's edge.
	descShort.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 5, 3, 5));
	descShort.setName("descShort"); // NOI18N
	// Clicks go to descShortMouseClicked, which records this area as the link target and opens the
	// popup on a right-click.
	descShort.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		descShortMouseClicked(evt);
	    }
	});
	jScrollPane1.setViewportView(descShort);

	textDescLong.setText(resourceMap.getString("textDescLong.text")); // NOI18N
	textDescLong.setName("textDescLong"); // NOI18N

	jScrollPane2.setName("jScrollPane2"); // NOI18N

	descLong.setColumns(20);
	descLong.setFont(resourceMap.getFont("descLong.font")); // NOI18N
	descLong.setLineWrap(true);
	descLong.setRows(5);
	descLong.setWrapStyleWord(true);
	descLong.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 5, 3, 5));
	descLong.setName("descLong"); // NOI18N
	// Same right-click wiring as descShort, with descLong as the target.
	descLong.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		descLongMouseClicked(evt);
	    }
	});
	jScrollPane2.setViewportView(descLong);

	textDescTickets.setText(resourceMap.getString("textDescTickets.text")); // NOI18N
	textDescTickets.setName("textDescTickets"); // NOI18N

	jScrollPane3.setName("jScrollPane3"); // NOI18N

	descTickets.setColumns(20);
	// descTickets reuses the descLong.font resource, so the two areas share one font.
	descTickets.setFont(resourceMap.getFont("descLong.font")); // NOI18N
	descTickets.setLineWrap(true);
	descTickets.setRows(5);
	descTickets.setWrapStyleWord(true);
	descTickets.setBorder(javax.swing.BorderFactory.createEmptyBorder(3, 5, 3, 5));
	descTickets.setName("descTickets"); // NOI18N
	// Same right-click wiring, with descTickets as the target.
	descTickets.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		descTicketsMouseClicked(evt);
	    }
	});
	jScrollPane3.setViewportView(descTickets);

	buttonGerman.setText(resourceMap.getString("buttonGerman.text")); // NOI18N
	buttonGerman.setFocusPainted(false);
	// Language buttons prefer 90 by 22 pixels, and the layout places them at that preferred size;
	// the 200-pixel maximum is not used by the horizontal group.
	buttonGerman.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonGerman.setMinimumSize(new java.awt.Dimension(90, 22));
	buttonGerman.setName("buttonGerman"); // NOI18N
	buttonGerman.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonEnglish.setText(resourceMap.getString("buttonEnglish.text")); // NOI18N
	buttonEnglish.setFocusPainted(false);
	buttonEnglish.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonEnglish.setMinimumSize(new java.awt.Dimension(90, 22));
	buttonEnglish.setName("buttonEnglish"); // NOI18N
	buttonEnglish.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonFrench.setText(resourceMap.getString("buttonFrench.text")); // NOI18N
	buttonFrench.setFocusPainted(false);
	buttonFrench.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonFrench.setMinimumSize(new java.awt.Dimension(90, 22));
	buttonFrench.setName("buttonFrench"); // NOI18N
	buttonFrench.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonDutch.setText(resourceMap.getString("buttonDutch.text")); // NOI18N
	buttonDutch.setFocusPainted(false);
	buttonDutch.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonDutch.setMinimumSize(new java.awt.Dimension(90, 22));
	buttonDutch.setName("buttonDutch"); // NOI18N
	buttonDutch.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonItalian.setText(resourceMap.getString("buttonItalian.text")); // NOI18N
	buttonItalian.setFocusPainted(false);
	buttonItalian.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonItalian.setMinimumSize(new java.awt.Dimension(90, 22));
	buttonItalian.setName("buttonItalian"); // NOI18N
	buttonItalian.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonCzech.setText(resourceMap.getString("buttonCzech.text")); // NOI18N
	buttonCzech.setFocusPainted(false);
	buttonCzech.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonCzech.setMinimumSize(new java.awt.Dimension(90, 22));
	buttonCzech.setName("buttonCzech"); // NOI18N
	buttonCzech.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonSaveText.setText(resourceMap.getString("buttonSaveText.text")); // NOI18N
	buttonSaveText.setFocusPainted(false);
	buttonSaveText.setMaximumSize(new java.awt.Dimension(200, 22));
	// The save button is wider, at 120 pixels, so that its caption fits beside the saved message.
	buttonSaveText.setMinimumSize(new java.awt.Dimension(120, 22));
	buttonSaveText.setName("buttonSaveText"); // NOI18N
	buttonSaveText.setPreferredSize(new java.awt.Dimension(120, 22));

	textSaved.setForeground(resourceMap.getColor("textSaved.foreground")); // NOI18N
	textSaved.setText(resourceMap.getString("textSaved.text")); // NOI18N
	textSaved.setName("textSaved"); // NOI18N

	// Unlike the other language buttons, Spanish, Portuguese and Polish get no minimum size. The
	// layout pins them to their preferred size, so they still come out 90 wide.
	buttonEsp.setText(resourceMap.getString("buttonEsp.text")); // NOI18N
	buttonEsp.setFocusPainted(false);
	buttonEsp.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonEsp.setName("buttonEsp"); // NOI18N
	buttonEsp.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonPort.setText(resourceMap.getString("buttonPort.text")); // NOI18N
	buttonPort.setFocusPainted(false);
	buttonPort.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonPort.setName("buttonPort"); // NOI18N
	buttonPort.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonPol.setText(resourceMap.getString("buttonPol.text")); // NOI18N
	buttonPol.setFocusPainted(false);
	buttonPol.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonPol.setName("buttonPol"); // NOI18N
	buttonPol.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonTur.setText(resourceMap.getString("buttonTur.text")); // NOI18N
	buttonTur.setFocusPainted(false);
	buttonTur.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonTur.setMinimumSize(new java.awt.Dimension(90, 22));
	buttonTur.setName("buttonTur"); // NOI18N
	buttonTur.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonRus.setText(resourceMap.getString("buttonRus.text")); // NOI18N
	buttonRus.setFocusPainted(false);
	buttonRus.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonRus.setMinimumSize(new java.awt.Dimension(90, 22));
	buttonRus.setName("buttonRus"); // NOI18N
	buttonRus.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonAr.setText(resourceMap.getString("buttonAr.text")); // NOI18N
	buttonAr.setFocusPainted(false);
	buttonAr.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonAr.setMinimumSize(new java.awt.Dimension(90, 22));
	buttonAr.setName("buttonAr"); // NOI18N
	buttonAr.setPreferredSize(new java.awt.Dimension(90, 22));

	buttonLoadDefaultTexts.setText(resourceMap.getString("buttonLoadDefaultTexts.text")); // NOI18N
	buttonLoadDefaultTexts.setFocusPainted(false);
	buttonLoadDefaultTexts.setMaximumSize(new java.awt.Dimension(200, 22));
	buttonLoadDefaultTexts.setMinimumSize(new java.awt.Dimension(157, 22));
	buttonLoadDefaultTexts.setName("buttonLoadDefaultTexts"); // NOI18N
	buttonLoadDefaultTexts.setPreferredSize(new java.awt.Dimension(157, 22));
	// Only this button gets its listener here; the other buttons are wired in ini through
	// ButtonActionListener.
	buttonLoadDefaultTexts.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		buttonLoadDefaultTextsActionPerformed(evt);
	    }
	});

	// Horizontally, the tickets area spans the full width with at least 860 pixels. The short area
	// is fixed at 262 pixels beside a stretchable long area. The buttons run in rows: German
	// through Polish on one row and Turkish, Russian and Arabic on the next, with trailing gaps
	// absorbing spare width.
	javax.swing.GroupLayout panelTextFieldsLayout = new javax.swing.GroupLayout(panelTextFields);
	panelTextFields.setLayout(panelTextFieldsLayout);
	panelTextFieldsLayout.setHorizontalGroup(
		panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelTextFieldsLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(panelTextFieldsLayout.createSequentialGroup()
					.addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 860, Short.MAX_VALUE)
					.addContainerGap())
				.addGroup(panelTextFieldsLayout.createSequentialGroup()
					.addGroup(panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(textDescShort)
						.addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 262, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(panelTextFieldsLayout.createSequentialGroup()
							.addComponent(textDescLong)
							.addGap(159, 159, 159))
						.addGroup(panelTextFieldsLayout.createSequentialGroup()
							.addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 592, Short.MAX_VALUE)
							.addContainerGap())))
				.addGroup(panelTextFieldsLayout.createSequentialGroup()
					.addComponent(textDescTickets)
					.addContainerGap(808, Short.MAX_VALUE))
				.addGroup(panelTextFieldsLayout.createSequentialGroup()
					.addComponent(buttonSaveText, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(textSaved)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 523, Short.MAX_VALUE)
					.addComponent(buttonLoadDefaultTexts, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addContainerGap())
				.addGroup(panelTextFieldsLayout.createSequentialGroup()
					.addComponent(buttonGerman, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonEnglish, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonFrench, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonDutch, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonItalian, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonCzech, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonEsp, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonPort, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonPol, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addContainerGap(12, Short.MAX_VALUE))
				.addGroup(panelTextFieldsLayout.createSequentialGroup()
					.addComponent(buttonTur, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonRus, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(buttonAr, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addContainerGap(588, Short.MAX_VALUE))))
		);
	// Vertically, the short and long captions share a baseline and the two areas share one
	// non-resizable row. The tickets area is fixed at 122 pixels, and an 18-pixel gap separates
	// the save row from the two language rows.
	panelTextFieldsLayout.setVerticalGroup(
		panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelTextFieldsLayout.createSequentialGroup()
			.addGroup(panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(textDescShort)
				.addComponent(textDescLong))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
				.addComponent(jScrollPane1)
				.addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(textDescTickets)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(buttonSaveText, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(textSaved)
				.addComponent(buttonLoadDefaultTexts, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addGap(18, 18, 18)
			.addGroup(panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(buttonEnglish, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(buttonFrench, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(buttonDutch, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(buttonItalian, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(buttonCzech, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(buttonEsp, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(buttonPort, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(buttonPol, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(buttonGerman, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(panelTextFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(buttonTur, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(buttonRus, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(buttonAr, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
		);

	// jLabel1 and actLang share the jLabel1.font resource. ini and the listener later replace
	// actLang's text with the active language name.
	jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
	jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
	jLabel1.setName("jLabel1"); // NOI18N

	actLang.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
	actLang.setForeground(resourceMap.getColor("actLang.foreground")); // NOI18N
	actLang.setText(resourceMap.getString("actLang.text")); // NOI18N
	actLang.setName("actLang"); // NOI18N

	jPanel1.setName("jPanel1"); // NOI18N

	// ini replaces this caption for non-promoter new-version users and hides the row for
	// promoters.
	textGoogle.setText(resourceMap.getString("textGoogle.text")); // NOI18N
	textGoogle.setName("textGoogle"); // NOI18N

	google.setName("google"); // NOI18N

	javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
	jPanel1.setLayout(jPanel1Layout);
	// The google field is fixed at 842 pixels wide, with a 46-pixel gap after it.
	jPanel1Layout.setHorizontalGroup(
		jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(jPanel1Layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(google, javax.swing.GroupLayout.PREFERRED_SIZE, 842, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(textGoogle))
			.addGap(46, 46, 46))
		);
	jPanel1Layout.setVerticalGroup(
		jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(jPanel1Layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(textGoogle)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(google, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addContainerGap())
		);

        // The last-modified caption and date sit at the right of the header row; getTexts hides
        // both unless it has a stamp to show.
        labelLastModified.setFont(resourceMap.getFont("labelLastModified.font")); // NOI18N
        labelLastModified.setText(resourceMap.getString("labelLastModified.text")); // NOI18N
        labelLastModified.setName("labelLastModified"); // NOI18N

        labelLastModifiedDate.setText(resourceMap.getString("labelLastModifiedDate.text")); // NOI18N
        labelLastModifiedDate.setName("labelLastModifiedDate"); // NOI18N

	javax.swing.GroupLayout panelTextsLayout = new javax.swing.GroupLayout(panelTexts);
	panelTexts.setLayout(panelTextsLayout);
	// panelTexts holds the header row (caption, active language, last-modified stamp), then
	// jPanel1 at 864 pixels wide, then panelTextFields filling the width.
	panelTextsLayout.setHorizontalGroup(
		panelTextsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelTextsLayout.createSequentialGroup()
			.addGroup(panelTextsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
				.addComponent(panelTextFields, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelTextsLayout.createSequentialGroup()
					.addGap(10, 10, 10)
					.addComponent(jLabel1)
					.addGap(18, 18, 18)
					.addComponent(actLang, javax.swing.GroupLayout.PREFERRED_SIZE, 268, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 197, Short.MAX_VALUE)
					.addComponent(labelLastModified, javax.swing.GroupLayout.PREFERRED_SIZE, 118, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(labelLastModifiedDate, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addComponent(jPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 864, javax.swing.GroupLayout.PREFERRED_SIZE))
			.addContainerGap())
		);
	panelTextsLayout.setVerticalGroup(
		panelTextsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelTextsLayout.createSequentialGroup()
			.addContainerGap()
			.addGroup(panelTextsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
				.addComponent(jLabel1)
				.addComponent(actLang)
				.addComponent(labelLastModifiedDate)
				.addComponent(labelLastModified))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGap(12, 12, 12)
			.addComponent(panelTextFields, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addContainerGap())
		);

	// panelTexts has a fixed preferred size of 900 by 482, set above, so that size rather than its
	// laid-out content decides how far the scroll pane can scroll.
	scrollPane.setViewportView(panelTexts);

	javax.swing.GroupLayout panelScrollLayout = new javax.swing.GroupLayout(panelScroll);
	panelScroll.setLayout(panelScrollLayout);
	panelScrollLayout.setHorizontalGroup(
		panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelScrollLayout.createSequentialGroup()
			.addContainerGap()
			.addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 902, Short.MAX_VALUE)
			.addContainerGap())
		);
	// The scroll pane is fixed at 506 pixels high inside panelScroll, and spare height goes to the
	// trailing gap.
	panelScrollLayout.setVerticalGroup(
		panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(panelScrollLayout.createSequentialGroup()
			.addContainerGap()
			.addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 506, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
		.addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);

	// pack sizes the dialog to the preferred sizes of this layout.
	pack();
    }

    /**
     * Fetches default texts in two requests: type=tickets fills slot 3 and type=concerts fills
     * slot 2 of every language. Each reply gives columns 0 to 11 in the fixed order German,
     * English, French, Dutch, Italian, Czech, Spanish, Portuguese, Polish, Turkish, Russian,
     * Arabic. Only the active language's descTickets and descLong are redrawn, while slots 0 and 1
     * and the google and descShort fields stay as they were. Nothing is sent here; the defaults
     * reach the server only when saveText sends the active language, one language per save.
     */
    private void buttonLoadDefaultTextsActionPerformed(java.awt.event.ActionEvent evt) {

	String PhpResult = con.MakeUrlRequest("action=GetDefaultPerformerTexts&type=tickets&promoterID=" + 
                ValdeNixView.promoterID + "&perfID=" + performerID);
	xmlClass xml = new xmlClass(12);
	Object[][] data = xml.readXML(PhpResult, "TextTickets");

	// Column n is language n in the order above; for example, column 6 is Spanish. These lines
	// overwrite slot 3 of all twelve arrays in memory.
	texts_german[3] = data[0][0].toString();
	texts_english[3] = data[0][1].toString();
	texts_french[3] = data[0][2].toString();
	texts_dutch[3] = data[0][3].toString();
	texts_italian[3] = data[0][4].toString();
	texts_czech[3] = data[0][5].toString();
	texts_spanish[3] = data[0][6].toString();
	texts_portuguese[3] = data[0][7].toString();
	texts_polish[3] = data[0][8].toString();
	texts_turkish[3] = data[0][9].toString();
	texts_russian[3] = data[0][10].toString();
	texts_arabic[3] = data[0][11].toString();

	// After loading, the text of the currently selected language is shown.
	descTickets.setText(getLanguageTextsForSending()[3]);           
	// Any unsaved edit the user had typed into descTickets has now been replaced by the default.
	descTickets.setCaretPosition(0);

	//
        //concerts
        //
	PhpResult = con.MakeUrlRequest("action=GetDefaultPerformerTexts&type=concerts&promoterID=" + 
                ValdeNixView.promoterID + "&perfID=" + performerID);
	// A fresh parser handles the second reply, which is read under the same element name,
	// TextTickets, as the tickets reply.
	xml = new xmlClass(12);
	data = xml.readXML(PhpResult, "TextTickets");

        texts_german[2] = data[0][0].toString();
	texts_english[2] = data[0][1].toString();
	texts_french[2] = data[0][2].toString();
	texts_dutch[2] = data[0][3].toString();
	texts_italian[2] = data[0][4].toString();
	texts_czech[2] = data[0][5].toString();
	texts_spanish[2] = data[0][6].toString();
	texts_portuguese[2] = data[0][7].toString();
	texts_polish[2] = data[0][8].toString();
	texts_turkish[2] = data[0][9].toString();
	texts_russian[2] = data[0][10].toString();
	texts_arabic[2] = data[0][11].toString();

	// getLanguageTextsForSending returns the active array itself, so index 2 already holds the
	// concert default written just above.
	descLong.setText(getLanguageTextsForSending()[2]);
	descLong.setCaretPosition(0);
    }


    /**
     * Opens the popup only when the modifiers equal exactly BUTTON3_MASK, so a right-click with
     * Shift or Ctrl held does not match. Before showing the popup, it stores descLong in the
     * static areaToInsertLink, which insertLink later writes into.
     */
    private void descLongMouseClicked(java.awt.event.MouseEvent evt) {
	if (evt.getModifiers() == InputEvent.BUTTON3_MASK) { 	// rechte Maustaste
	    areaToInsertLink = descLong;
	    jPopupMenu.show(descLong, evt.getX(), evt.getY());
	}
    }

    /**
     * Same exact-mask right-click test as descLongMouseClicked, here making descTickets the link
     * target.
     */
    private void descTicketsMouseClicked(java.awt.event.MouseEvent evt) {
	if (evt.getModifiers() == InputEvent.BUTTON3_MASK) { 	// rechte Maustaste
	    areaToInsertLink = descTickets;
	    jPopupMenu.show(descTickets, evt.getX(), evt.getY());
	}
    }

    /**
     * Same exact-mask right-click test, here making descShort the link target.
     */
    private void descShortMouseClicked(java.awt.event.MouseEvent evt) {
	if (evt.getModifiers() == InputEvent.BUTTON3_MASK) { 	// rechte Maustaste
	    areaToInsertLink = descShort;
	    jPopupMenu.show(descShort, evt.getX(), evt.getY());
	}
    }

    /**
     * Puts the four stored texts of lang into the google field and the three areas, replacing any
     * unsaved edits they held. An unknown lang leaves the fields untouched but still hides the
     * saved message and resets the carets. The listener sets language before calling this, so what
     * is displayed and the language field stay in step.
     */
    private void loadTexts(final String lang) {

	// The saved message refers to the language just saved, so it is hidden on every switch.
	textSaved.setVisible(false);
	switch (lang) {
	    case "german":
		google.setText(texts_german[0]);
		descShort.setText(texts_german[1]);
		descLong.setText(texts_german[2]);
		descTickets.setText(texts_german[3]);
		break;
	    case "english":
		google.setText(texts_english[0]);
		descShort.setText(texts_english[1]);
		descLong.setText(texts_english[2]);
		descTickets.setText(texts_english[3]);
		break;
	    case "french":
		google.setText(texts_french[0]);
		descShort.setText(texts_french[1]);
		descLong.setText(texts_french[2]);
		descTickets.setText(texts_french[3]);
		break;
	    case "dutch":
		google.setText(texts_dutch[0]);
		descShort.setText(texts_dutch[1]);
		descLong.setText(texts_dutch[2]);
		descTickets.setText(texts_dutch[3]);
		break;
	    case "italian":
		google.setText(texts_italian[0]);
		descShort.setText(texts_italian[1]);
		descLong.setText(texts_italian[2]);
		descTickets.setText(texts_italian[3]);
		break;
	    case "czech":
		google.setText(texts_czech[0]);
		descShort.setText(texts_czech[1]);
		descLong.setText(texts_czech[2]);
		descTickets.setText(texts_czech[3]);
		break;
	    case "spanish":
		google.setText(texts_spanish[0]);
		descShort.setText(texts_spanish[1]);
		descLong.setText(texts_spanish[2]);
		descTickets.setText(texts_spanish[3]);
		break;
	    case "portuguese":
		google.setText(texts_portuguese[0]);
		descShort.setText(texts_portuguese[1]);
		descLong.setText(texts_portuguese[2]);
		descTickets.setText(texts_portuguese[3]);
		break;
	    case "polish":
		google.setText(texts_polish[0]);
		descShort.setText(texts_polish[1]);
		descLong.setText(texts_polish[2]);
		descTickets.setText(texts_polish[3]);
		break;
	    case "turkish":
		google.setText(texts_turkish[0]);
		descShort.setText(texts_turkish[1]);
		descLong.setText(texts_turkish[2]);
		descTickets.setText(texts_turkish[3]);
		break;
	    case "russian":
		google.setText(texts_russian[0]);
		descShort.setText(texts_russian[1]);
		descLong.setText(texts_russian[2]);
		descTickets.setText(texts_russian[3]);
		break;
	    case "arabic":
		google.setText(texts_arabic[0]);
		descShort.setText(texts_arabic[1]);
		descLong.setText(texts_arabic[2]);
		descTickets.setText(texts_arabic[3]);
		break;
	    default:
		break;
	}
	// All four carets go back to the start, the single-line google field included, so every field
	// shows the beginning of its new text.
	google.setCaretPosition(0);
	descShort.setCaretPosition(0);
	descLong.setCaretPosition(0);
	descTickets.setCaretPosition(0);
    }

    /**
     * Copies the four fields into the active language's array and sets the message to that
     * language's German name. It turns that language's button red and shows the message, then
     * calls sendChanges, which sends the same array. Nothing resets the colour, so red marks every
     * language saved while the dialog is open. An unknown language key skips the copy but still
     * shows the message and sends.
     */
    private void saveTexts() {

	switch (language) {
	    case "german":
		texts_german[0] = google.getText();
		texts_german[1] = descShort.getText();
		texts_german[2] = descLong.getText();
		texts_german[3] = descTickets.getText();
		textSaved.setText("deutscher Text gespeichert");
		buttonGerman.setForeground(red);
		break;
	    case "english":
		texts_english[0] = google.getText();
		texts_english[1] = descShort.getText();
		texts_english[2] = descLong.getText();
		texts_english[3] = descTickets.getText();
		textSaved.setText("englischer Text gespeichert");
		buttonEnglish.setForeground(red);
		break;
	    case "french":
		texts_french[0] = google.getText();
		texts_french[1] = descShort.getText();
		texts_french[2] = descLong.getText();
		texts_french[3] = descTickets.getText();
		textSaved.setText("französischer Text gespeichert");
		buttonFrench.setForeground(red);
		break;
	    case "dutch":
		texts_dutch[0] = google.getText();
		texts_dutch[1] = descShort.getText();
		texts_dutch[2] = descLong.getText();
		texts_dutch[3] = descTickets.getText();
		textSaved.setText("holländischer Text gespeichert");
		buttonDutch.setForeground(red);
		break;
	    case "italian":
		texts_italian[0] = google.getText();
		texts_italian[1] = descShort.getText();
		texts_italian[2] = descLong.getText();
		texts_italian[3] = descTickets.getText();
		textSaved.setText("italienischer Text gespeichert");
		buttonItalian.setForeground(red);
		break;
	    case "czech":
		texts_czech[0] = google.getText();
		texts_czech[1] = descShort.getText();
		texts_czech[2] = descLong.getText();
		texts_czech[3] = descTickets.getText();
		textSaved.setText("tschechischer Text gespeichert");
		buttonCzech.setForeground(red);
		break;
	    case "spanish":
		texts_spanish[0] = google.getText();
		texts_spanish[1] = descShort.getText();
		texts_spanish[2] = descLong.getText();
		texts_spanish[3] = descTickets.getText();
		textSaved.setText("spanischer Text gespeichert");
		buttonEsp.setForeground(red);
		break;
	    case "portuguese":
		texts_portuguese[0] = google.getText();
		texts_portuguese[1] = descShort.getText();
		texts_portuguese[2] = descLong.getText();
		texts_portuguese[3] = descTickets.getText();
		textSaved.setText("portugiesischer Text gespeichert");
		buttonPort.setForeground(red);
		break;
	    case "polish":
		texts_polish[0] = google.getText();
		texts_polish[1] = descShort.getText();
		texts_polish[2] = descLong.getText();
		texts_polish[3] = descTickets.getText();
		textSaved.setText("polnischer Text gespeichert");
		buttonPol.setForeground(red);
		break;
	    case "turkish":
		texts_turkish[0] = google.getText();
		texts_turkish[1] = descShort.getText();
		texts_turkish[2] = descLong.getText();
		texts_turkish[3] = descTickets.getText();
		textSaved.setText("türkischer Text gespeichert");
		buttonTur.setForeground(red);
		break;
	    case "russian":
		texts_russian[0] = google.getText();
		texts_russian[1] = descShort.getText();
		texts_russian[2] = descLong.getText();
		texts_russian[3] = descTickets.getText();
		textSaved.setText("russischer Text gespeichert");
		buttonRus.setForeground(red);
		break;
	    case "arabic":
		texts_arabic[0] = google.getText();
		texts_arabic[1] = descShort.getText();
		texts_arabic[2] = descLong.getText();
		texts_arabic[3] = descTickets.getText();
		textSaved.setText("arabischer Text gespeichert");
		buttonAr.setForeground(red);
		break;
	    default:
		break;
	}
	// The message is shown before sendChanges runs and does not depend on the request's outcome,
	// since the reply is never read.
	textSaved.setVisible(true);
	sendChanges();
    }

    /**
     * Fills the data-set template from xml.getPerformerEditTextsXml with the performer ID, the
     * language key and the four active texts, each wrapped in a CDATA section. It then surrounds
     * the data set with xmlHead, xmlDataSetBegin and xmlDataSetEnd, passes the whole string
     * through utf8_encode and sends it as the xml parameter of an EditPerformerTexts request. The
     * reply is ignored.
     */
    private void sendChanges() {
	xmlClass xml = new xmlClass(0);
	String[] texts = getLanguageTextsForSending();
	String dataSet = "";

	dataSet = xml.getPerformerEditTextsXml();
	// The %%% markers contain no regex metacharacters, so each pattern matches literally. The ID
	// and the language key contain no $ or \ and so need no quoting.
	dataSet = dataSet.replaceAll("%%%performerID%%%", performerID + "");                                
	dataSet = dataSet.replaceAll("%%%language%%%", language);
	// Texte wörtlich einsetzen ($ und \ sind sonst Sonderzeichen der Ersetzung)
	dataSet = dataSet.replaceAll("%%%google%%%", Matcher.quoteReplacement("<![CDATA[" + texts[0] + "]]>"));
	dataSet = dataSet.replaceAll("%%%short%%%", Matcher.quoteReplacement("<![CDATA[" + texts[1] + "]]>"));
	dataSet = dataSet.replaceAll("%%%long%%%", Matcher.quoteReplacement("<![CDATA[" + texts[2] + "]]>"));
	// For example, a ticket text of "Preis $5" passed unquoted would make replaceAll read $5 as a
	// reference to group 5 and throw IndexOutOfBoundsException, because the pattern has no groups.
	dataSet = dataSet.replaceAll("%%%tickets%%%", Matcher.quoteReplacement("<![CDATA[" + texts[3] + "]]>"));

	// Final shape: header, data-set opening, the filled template, data-set closing.
	String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
	con.MakeUrlRequest("action=EditPerformerTexts&xml=" + xml.utf8_encode(xmlFile));
    }

    /**
     * Returns the active language's array itself, not a copy, so a caller writing into it changes
     * the stored texts; the callers here only read from it. If language matched no case, the fresh
     * array of four nulls from the first line would be returned.
     */
    private String[] getLanguageTextsForSending() {

	String texts[] = new String[4];

	switch (language) {
	    case "german":
		texts = texts_german;
		break;
	    case "english":
		texts = texts_english;
		break;
	    case "french":
		texts = texts_french;
		break;
	    case "dutch":
		texts = texts_dutch;
		break;
	    case "italian":
		texts = texts_italian;
		break;
	    case "czech":
		texts = texts_czech;
		break;
	    case "spanish":
		texts = texts_spanish;
		break;
	    case "portuguese":
		texts = texts_portuguese;
		break;
	    case "polish":
		texts = texts_polish;
		break;
	    case "turkish":
		texts = texts_turkish;
		break;
	    case "russian":
		texts = texts_russian;
		break;
	    case "arabic":
		texts = texts_arabic;
		break;
	    default:
		break;
	}
	return texts;
    }

    // Action Listener für die Buttons
    class ButtonActionListener implements ActionListener {

	/**
	 * Dispatches on the action command set in ini. saveText saves and sends the active language.
	 * Each toggle command sets actLang's caption, then the language key, then the displayed texts,
	 * because loadTexts does not change language itself. The wait cursor on panelBackground
	 * brackets the whole switch, including the server request a save makes.
	 */
	public void actionPerformed(ActionEvent e) {
	    fct.setWaitCursor(panelBackground);

	    switch (e.getActionCommand()) {
		case "saveText":
		    saveTexts(); // sendChanges in der Methode
		    break;
		case "toggleGer":
		    actLang.setText("deutsch");
		    language = "german";
		    loadTexts("german");
		    break;
		case "toggleEng":
		    actLang.setText("englisch");
		    language = "english";
		    loadTexts("english");
		    break;
		case "toggleFr":
		    actLang.setText("französisch");
		    language = "french";
		    loadTexts("french");
		    break;
		case "toggleNl":
		    actLang.setText("holländisch");
		    language = "dutch";
		    loadTexts("dutch");
		    break;
		case "toggleIt":
		    actLang.setText("italienisch");
		    language = "italian";
		    loadTexts("italian");
		    break;
		case "toggleCz":
		    actLang.setText("tschechisch");
		    language = "czech";
		    loadTexts("czech");
		    break;
		case "toggleEsp":
		    actLang.setText("spanisch");
		    language = "spanish";
		    loadTexts("spanish");
		    break;
		case "togglePort":
		    actLang.setText("portugiesisch");
		    language = "portuguese";
		    loadTexts("portuguese");
		    break;
		case "togglePol":
		    actLang.setText("polnisch");
		    language = "polish";
		    loadTexts("polish");
		    break;
		case "toggleTur":
		    actLang.setText("turkish");
		    language = "turkish";
		    loadTexts("turkish");
		    break;
		case "toggleRus":
		    actLang.setText("russian");
		    language = "russian";
		    loadTexts("russian");
		    break;
		case "toggleAr":
		    actLang.setText("arabic");
		    language = "arabic";
		    loadTexts("arabic");
		    break;
		default:
		    break;
	    }
	    // If a save or switch throws, this line is skipped and the wait cursor stays.
	    fct.setDefaultCursor(panelBackground);
	}
    }
    

    
    /**
     * Stores the caret of the area last right-clicked in the static posLink, then opens
     * PerformerEditEditTextAddLink as a modal dialog with no owner frame, placed over this dialog
     * and kept on top. Because the dialog is modal, setVisible blocks until it closes. insertLink
     * writes at the position captured here.
     */
    private void jMenuItem_actionPerformed(ActionEvent e) {
	// posLink holds the caret position, not the point where the right-click landed.
	posLink = areaToInsertLink.getCaretPosition();
	PerformerEditEditTextAddLink link = new PerformerEditEditTextAddLink(null, true);
	link.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	link.setLocationRelativeTo(this);
	link.setAlwaysOnTop(true);
	link.pack();
	link.setVisible(true);
    }

    /**
     * Being static, this method can be called without a dialog instance, so it works through the
     * static areaToInsertLink and posLink. It builds the markup [url='link']text[/url]; for link a
     * and text b that is [url='a']b[/url], 16 characters inserted at posLink. JTextArea.insert
     * throws IllegalArgumentException for a position outside the document.
     */
    public static void insertLink(final String link, final String text) {
	String linkToInsert = "[url='" + link +"']" + text + "[/url]";
	areaToInsertLink.insert(linkToInsert, posLink);
    }
    
   // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel actLang;
    private javax.swing.JButton buttonAr;
    private javax.swing.JButton buttonCzech;
    private javax.swing.JButton buttonDutch;
    private javax.swing.JButton buttonEnglish;
    private javax.swing.JButton buttonEsp;
    private javax.swing.JButton buttonFrench;
    private javax.swing.JButton buttonGerman;
    private javax.swing.JButton buttonItalian;
    private javax.swing.JButton buttonLoadDefaultTexts;
    private javax.swing.JButton buttonPol;
    private javax.swing.JButton buttonPort;
    private javax.swing.JButton buttonRus;
    private javax.swing.JButton buttonSaveText;
    private javax.swing.JButton buttonTur;
    /**
     * descLong and descTickets are static, so every instance of this dialog shares them, and each
     * instance's initComponents replaces them.
     */
    private static javax.swing.JTextArea descLong;
    private javax.swing.JTextArea descShort;
    private static javax.swing.JTextArea descTickets;
    private javax.swing.JTextField google;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JLabel labelLastModified;
    private javax.swing.JLabel labelLastModifiedDate;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelScroll;
    private javax.swing.JPanel panelTextFields;
    private javax.swing.JPanel panelTexts;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JLabel textDescLong;
    private javax.swing.JLabel textDescShort;
    private javax.swing.JLabel textDescTickets;
    private javax.swing.JLabel textGoogle;
    private javax.swing.JLabel textSaved;
    // End of variables declaration//GEN-END:variables

    private String texts_german[] = new String[4];
    /**
     * Like texts_german above, each language array has four slots: 0 for the google field, 1 for
     * descShort, 2 for descLong and 3 for descTickets. getTexts fills them all, loadTexts shows
     * them, and saveTexts overwrites the active one.
     */
    private String texts_english[] = new String[4];
    private String texts_french[] = new String[4];
    private String texts_dutch[] = new String[4];
    private String texts_italian[] = new String[4];
    private String texts_czech[] = new String[4];
    private String texts_spanish[] = new String[4];
    private String texts_portuguese[] = new String[4];
    private String texts_polish[] = new String[4];
    private String texts_turkish[] = new String[4];
    private String texts_russian[] = new String[4];
    private String texts_arabic[] = new String[4];

    /**
     * Key of the active language, one of the twelve lowercase English names the switches test. ini
     * sets it to german, and only ButtonActionListener changes it.
     */
    private String language;
    
    /**
     * Foreground given to a language button once that language has been saved.
     */
    private Color red = new Color(0xff0033);
    private Color black = new Color(0x000000);

    /**
     * ID of the performer whose texts are edited; it goes into every request and into the data-set
     * template.
     */
    private int performerID;

    /**
     * Carries every request this dialog makes through MakeUrlRequest, which returns the reply as a
     * string.
     */
    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    /**
     * Popup shown by the right-click handlers; ini adds jMenuItem to it only when links may be
     * inserted.
     */
    private javax.swing.JPopupMenu jPopupMenu = new javax.swing.JPopupMenu();
    private javax.swing.JMenuItem jMenuItem = new javax.swing.JMenuItem();

    /**
     * Static because insertLink is static. posLink is the caret offset captured when the link item
     * is chosen, and areaToInsertLink is the area last right-clicked; all instances share both.
     */
    private static int posLink;
    private static javax.swing.JTextArea areaToInsertLink;
}
