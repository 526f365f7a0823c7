/*
 * Lets a user search events by performer, city or venue, pick some of them, and enter inventory
 * tickets for each picked event before sending them all to the server in one request. A search
 * posts an XML query through PhpPostConnect and fills the result list from the returned rows;
 * picked names are mapped back to event IDs, which drive one category table per event stacked with
 * TableLayout. Each row added through addCategory is stored twice: as a visible table row, and as
 * entries in static lists indexed first by event position and then by row, which butActSave reads
 * back by the same pair. Buttons are dispatched by action command, and a save answered with "OK"
 * resets the form and any pending eBay purchase state.
 */
package valdenix;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Registered as key listener on the three search fields in ini; only keyPressed does anything.
 */
public class TicketsCreateInventory extends javax.swing.JPanel implements KeyListener {
	
	//class member variables
	private PhpPostConnect con = new PhpPostConnect();
	/**
	 * Helper used here for wait and default cursors, the icon mouse handling and the numeric check
	 * in checkPrice.
	 */
	private Functions fct = new Functions();
	/**
	 * Last search result: in each row, column 0 holds the event ID as text and column 1 the name
	 * shown in the lists. setEventIDs matches chosen names against column 1.
	 */
	private Object[][] data;
	/**
	 * Event IDs of the result list in list order; resetForm sizes it to data.length before
	 * getEventData fills it.
	 */
	private int[] eventIds;
	/**
	 * Backing model of the search result list.
	 */
	private DefaultListModel modelEvents = new DefaultListModel();
	/**
	 * Backing model of the chosen list; its order fixes each event's position x for labels, tables
	 * and the static lists.
	 */
	private DefaultListModel modelEventsChosen = new DefaultListModel();
	/**
	 * IDs of the chosen events, rebuilt by setEventIDs in chosen-list order, so entry x belongs to
	 * table x and label x.
	 */
	private List<Integer> chosenEventIDs = new ArrayList<Integer>();
	/**
	 * Generated category tables keyed "table_0", "table_1" and so on by event position;
	 * genCatTables replaces the map on every run.
	 */
	private Map<String,TicketsCreateInventoryCatsTableClass> tables = new HashMap<String,TicketsCreateInventoryCatsTableClass>();
	/**
	 * JTable of each event under the same "table_x" keys. butActSave takes its size as the event
	 * count and reads cell values from it. Being static, one map is shared by every instance.
	 */
	public static Map<String,JTable> ticketTables = new HashMap<String,JTable>();
	/**
	 * Table models keyed "model_x"; addCategory appends rows directly to a model's data list.
	 */
	private Map<String,TicketsCreateInventoryCatsTableClass.MyTableModel> tableModels = new HashMap<String,TicketsCreateInventoryCatsTableClass.MyTableModel>();
	/**
	 * Scroll panes around each event's table, keyed "pane_x"; addCategory enlarges them as rows
	 * are added.
	 */
	private Map<String,JScrollPane> tablePanes = new HashMap<String,JScrollPane>();
	/**
	 * Starting pixel height of each event's table, computed in genCatTables and reused for the "+"
	 * button panel.
	 */
	private int[] tableHeights;
	/**
	 * Most recently built or looked-up category table; static, so shared by every instance.
	 */
	private static TicketsCreateInventoryCatsTableClass table;
	/**
	 * TableLayout of panelTables: row 3x holds event x's label, row 3x+1 its table and row 3x+2 a
	 * gap. Null after resetForm until genCatTables builds a new one.
	 */
	private TableLayout layout;

	/**
	 * Category ID per ticket row: the outer index is the event position, the inner index the table
	 * row. This list and the ones below must hold row i of event x at [x][i], because butActSave
	 * reads them together with table row i.
	 */
	public static ArrayList< ArrayList<Integer> > categoryIDs = new ArrayList< ArrayList<Integer> >();
	public static ArrayList< ArrayList<Integer> > blockIDs = new ArrayList< ArrayList<Integer> >();
	/**
	 * Price text per row, sent as given to the server.
	 */
	public static ArrayList< ArrayList<String> > prices = new ArrayList< ArrayList<String> >();
	public static ArrayList< ArrayList<Integer> > currencyIDs = new ArrayList< ArrayList<Integer> >();
	public static ArrayList< ArrayList<Integer> > accountIDs = new ArrayList< ArrayList<Integer> >();
	public static ArrayList< ArrayList<String> > invInfos = new ArrayList< ArrayList<String> >();
	/**
	 * Purchase details per row; butActSave reads the keys sellerID, state, currencyID, price,
	 * bookingNo and sellerAlias.
	 */
	public static ArrayList< ArrayList<HashMap> > purchaseInfos = new ArrayList< ArrayList<HashMap> >();
	/**
	 * Whether each row is an eBay dummy; sent as "1" or "0".
	 */
	public static ArrayList< ArrayList<Boolean> > isEbayDummy = new ArrayList< ArrayList<Boolean> >();

	/**
	 * Filled with six empty strings at positions 0 to 5 in ini.
	 */
	public ArrayList<String> catInfosBulk = new ArrayList<String>();
	/**
	 * The add-ticket dialog opened last, either from a table's "+" button or directly by
	 * butActGenTickets when only one event is chosen.
	 */
	public static TicketsCreateInventoryAddTicket addInventory;
	
	
	
	// copy & paste
	public CopyPaste cp = new CopyPaste();
	// popup menu --> right-click function   (copy, cut, paste)
	public static javax.swing.JPopupMenu jPopupMenu1 = new javax.swing.JPopupMenu();
	public static javax.swing.JMenuItem jMenuItem1 = new javax.swing.JMenuItem();
	public static javax.swing.JMenuItem jMenuItem2 = new javax.swing.JMenuItem();
	public static javax.swing.JMenuItem jMenuItem3 = new javax.swing.JMenuItem();
	
	/**
	 * ID of the eBay purchase being turned into inventory; 0 means none. Sent with every saved
	 * row, and reset to 0 after a successful save or by the cancel-eBay button.
	 */
	public static int ebayPurchaseID = 0;
	/**
	 * Pixel width of each table pane; ini lowers it to 674 on macOS and genCatTables adds 50 on
	 * macOS. The layout column and each label are this width plus 50.
	 */
	private int tableWidth = 722;
	/**
	 * Notes per ticket row, indexed like categoryIDs.
	 */
	public static ArrayList< ArrayList<String> > ticketNotes = new ArrayList< ArrayList<String> >();
	/**
	 * Cleared together with ebayPurchaseID and ebayPurchaseInfos on a successful eBay save or on
	 * cancel-eBay.
	 */
	public static boolean isEbayTicketActive = false;
	public static Map<String,String> ebayPurchaseInfos = new HashMap<String,String>();

	/** Creates new form TicketsCreateInventory */
	public TicketsCreateInventory() {
		// Components must exist before ini colours them and attaches models and listeners.
		initComponents();
		ini();
	}
	
	/**
	 * Finishes setup after initComponents: colours, starting visibility, list models, action
	 * commands and listeners. The form opens with the table area, save and cancel hidden and the
	 * generate button disabled; setEventIDs enables generate once an event is chosen.
	 */
	private void ini(){
		//set background colors
		panelCreateTickets.setBackground(Color.white);
		panelCreateOuter.setBackground(Color.white);
		panelCreateInner.setBackground(Color.white);
		panelEventSearch.setBackground(Color.white);
		panelTablesOuter.setBackground(Color.white);
		panelTables.setBackground(Color.white);
		

		// Table area, save and cancel appear only after tables are generated.
		panelTablesOuter.setVisible(false);
		buttonGenTickets.setEnabled(false);
		buttonCancel.setVisible(false);
		buttonSave.setVisible(false);

		// set list heights
		listEvents.setFixedCellHeight(15);
		// Fixed 15-pixel cells for both lists.
		listEventsChosen.setFixedCellHeight(15);
		
		// set list models
		listEvents.setModel(modelEvents);
		listEventsChosen.setModel(modelEventsChosen);
		
		// A null preferred size lets panelTables take its size from its layout again.
		panelTables.setPreferredSize(null);

		// control of buttons action
		Component[] comps={
			iconChoose,iconRemove
		};
		// The two icons are labels acting as buttons; fct attaches its mouse handling to them.
		fct.buttonMouseAdapter(comps);
		
		// action commands
		buttonSearch.setActionCommand("search");
		buttonGenTickets.setActionCommand("genTickets");
		buttonSave.setActionCommand("save");
		buttonCancel.setActionCommand("cancel");
		buttonCancelEbayPurchase.setActionCommand("cancelEbay");

		// add actionListeners
		ActionListener actionListener = new ButtonActionListener();
		// One shared listener instance handles all five buttons.
		buttonSearch.addActionListener(actionListener);
		buttonGenTickets.addActionListener(actionListener);
		buttonSave.addActionListener(actionListener);
		buttonCancel.addActionListener(actionListener);
		buttonCancelEbayPurchase.addActionListener(actionListener);
		
		// keylistener
		fieldSearchPerformer.addKeyListener(this);
		fieldSearchCity.addKeyListener(this);
		fieldSearchVenue.addKeyListener(this);

		// Scroll 16 pixels per unit step of the outer scroll pane.
		scrollPane.getVerticalScrollBar().setUnitIncrement(16);
		
		// label ebay purchase
		labelEbayPurchase.setForeground(Color.red);
		// Label and cancel-eBay button stay hidden until an eBay purchase is active.
		labelEbayPurchase.setVisible(false);
		
		buttonCancelEbayPurchase.setVisible(false);
		
		// Index-based adds keep the six empty strings at positions 0 to 5.
		for(int x=0; x<6; x++)	this.catInfosBulk.add(x,"");


		// initialise copy & paste pop up menu
		try{jbInit();}catch(Exception e){}
		
		// set apple ui
		if( ValdeNixView.isMacOS ){
			buttonGenTickets.setPreferredSize(new Dimension(150,24));
			
			// macOS uses a narrower pane; genCatTables adds 50 more on macOS.
			this.tableWidth = 674;
		}


	}
	@Override
	public void keyTyped(KeyEvent e) {
	}
	@Override
	public void keyReleased(KeyEvent e) {
	}
	@Override
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode(); // key for pressed key
		
		// start search
		if(key == KeyEvent.VK_ENTER) {
			// Enter in any of the three search fields runs the same search as the search button;
			// other keys are ignored.
			getEventData();
		}
	}
	
	                      
    /**
     * Creates every child component, loads texts, icons, fonts and colours from the application
     * ResourceMap, wires focus and mouse handlers, and nests the panels with GroupLayout.
     * panelTables gets only a placeholder layout here; genCatTables replaces it with a
     * TableLayout.
     */
    private void initComponents() {
                        
        jTextField1 = new javax.swing.JTextField();
        buttonGroupSearch = new javax.swing.ButtonGroup();
        panelCreateTickets = new javax.swing.JPanel();
        panelCreateOuter = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        panelCreateInner = new javax.swing.JPanel();
        panelEventSearch = new javax.swing.JPanel();
        fieldSearchPerformer = new javax.swing.JTextField();
        scrollPaneListEvents = new javax.swing.JScrollPane();
        listEvents = new javax.swing.JList();
        iconChoose = new javax.swing.JLabel();
        iconRemove = new javax.swing.JLabel();
        scrollPaneListEventsChosen = new javax.swing.JScrollPane();
        listEventsChosen = new javax.swing.JList();
        jLabel2 = new javax.swing.JLabel();
        labelSearchField = new javax.swing.JLabel();
        fieldSearchCity = new javax.swing.JTextField();
        fieldSearchVenue = new javax.swing.JTextField();
        buttonSearch = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        panelTablesOuter = new javax.swing.JPanel();
        panelTables = new javax.swing.JPanel();
        buttonSave = new javax.swing.JButton();
        buttonCancel = new javax.swing.JButton();
        buttonGenTickets = new javax.swing.JButton();
        labelEbayPurchase = new javax.swing.JLabel();
        buttonCancelEbayPurchase = new javax.swing.JButton();
        
        // Resources are looked up in the map for this class, keyed by component name plus
        // property.
        ResourceMap resourceMap = ((valdenix.ValdeNixApp)Application.getInstance(valdenix.ValdeNixApp.class)).getContext().getResourceMap(TicketsCreateInventory.class);
        jTextField1.setText(resourceMap.getString("jTextField1.text")); // NOI18N
        jTextField1.setName("jTextField1"); // NOI18N
        setName("Form"); // NOI18N
        setPreferredSize(new java.awt.Dimension(800, 600));
        
        panelCreateTickets.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panelCreateTickets.setName("panelCreateTickets"); // NOI18N
        
        panelCreateOuter.setBorder(javax.swing.BorderFactory.createTitledBorder(null, resourceMap.getString("panelCreateOuter.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, resourceMap.getFont("panelCreateOuter.border.titleFont"), resourceMap.getColor("panelCreateOuter.border.titleColor"))); // NOI18N
        panelCreateOuter.setName("panelCreateOuter"); // NOI18N
        
        scrollPane.setBorder(null);
        scrollPane.setName("scrollPane"); // NOI18N
        
        panelCreateInner.setName("panelCreateInner"); // NOI18N
        
        panelEventSearch.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelEventSearch.border.title"))); // NOI18N
        panelEventSearch.setName("panelEventSearch"); // NOI18N
        // Fixed 600 by 440 preferred size for the search panel.
        panelEventSearch.setPreferredSize(new java.awt.Dimension(600, 440));
        
        fieldSearchPerformer.setText(resourceMap.getString("fieldSearchPerformer.text")); // NOI18N
        fieldSearchPerformer.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldSearchPerformer.setName("fieldSearchPerformer"); // NOI18N
        fieldSearchPerformer.setPreferredSize(new java.awt.Dimension(140, 20));
        // Focusing a search field selects its text, so typing replaces the previous query; city
        // and venue do the same below.
        fieldSearchPerformer.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                fieldSearchPerformerFocusGained(evt);
            }
        });
        
        scrollPaneListEvents.setName("scrollPaneListEvents"); // NOI18N
        scrollPaneListEvents.setPreferredSize(new java.awt.Dimension(500, 140));
        
        listEvents.setBorder(javax.swing.BorderFactory.createEmptyBorder(2, 5, 2, 5));
        listEvents.setName("listEvents"); // NOI18N
        // A double-click on a search result moves the selection to the chosen list.
        listEvents.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listEventsMouseClicked(evt);
            }
        });
        scrollPaneListEvents.setViewportView(listEvents);
        
        iconChoose.setIcon(resourceMap.getIcon("iconChoose.icon")); // NOI18N
        iconChoose.setName("iconChoose"); // NOI18N
        // The two icons call chooseEvents and removeEvents on a single click.
        iconChoose.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                iconChooseMouseClicked(evt);
            }
        });
        
        iconRemove.setIcon(resourceMap.getIcon("iconRemove.icon")); // NOI18N
        iconRemove.setName("iconRemove"); // NOI18N
        iconRemove.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                iconRemoveMouseClicked(evt);
            }
        });
        
        scrollPaneListEventsChosen.setName("scrollPaneListEventsChosen"); // NOI18N
        scrollPaneListEventsChosen.setPreferredSize(new java.awt.Dimension(500, 140));
        
        listEventsChosen.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        listEventsChosen.setDropMode(javax.swing.DropMode.ON);
        listEventsChosen.setName("listEventsChosen"); // NOI18N
        // A double-click on a chosen entry removes the selection from the chosen list.
        listEventsChosen.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listEventsChosenMouseClicked(evt);
            }
        });
        scrollPaneListEventsChosen.setViewportView(listEventsChosen);
        
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N
        
        labelSearchField.setText(resourceMap.getString("labelSearchField.text")); // NOI18N
        labelSearchField.setName("labelSearchField"); // NOI18N
        
        fieldSearchCity.setText(resourceMap.getString("fieldSearchCity.text")); // NOI18N
        fieldSearchCity.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldSearchCity.setName("fieldSearchCity"); // NOI18N
        fieldSearchCity.setPreferredSize(new java.awt.Dimension(140, 20));
        fieldSearchCity.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                fieldSearchCityFocusGained(evt);
            }
        });
        
        fieldSearchVenue.setText(resourceMap.getString("fieldSearchVenue.text")); // NOI18N
        fieldSearchVenue.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldSearchVenue.setName("fieldSearchVenue"); // NOI18N
        fieldSearchVenue.setPreferredSize(new java.awt.Dimension(140, 20));
        fieldSearchVenue.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                fieldSearchVenueFocusGained(evt);
            }
        });
        
        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new java.awt.Dimension(62, 20));
        
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N
        
        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N
        
        GroupLayout panelEventSearchLayout = new GroupLayout(panelEventSearch);
        panelEventSearch.setLayout(panelEventSearchLayout);
        // Search labels and fields in a row across the top, both lists below, and the two icons in
        // a column on the right.
        panelEventSearchLayout.setHorizontalGroup(
            panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEventSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel2)
                    .addComponent(scrollPaneListEvents, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(scrollPaneListEventsChosen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelEventSearchLayout.createSequentialGroup()
                        .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(fieldSearchPerformer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelSearchField))
                        .addGap(6, 6, 6)
                        .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(fieldSearchCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelEventSearchLayout.createSequentialGroup()
                                .addComponent(fieldSearchVenue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jLabel3))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(iconChoose)
                    .addComponent(iconRemove))
                .addGap(52, 52, 52))
        );
        // Vertically: labels, fields, result list with its caption, then the chosen list; each
        // icon is aligned with its list.
        panelEventSearchLayout.setVerticalGroup(
            panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEventSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelSearchField)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSearchPerformer, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(fieldSearchCity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(fieldSearchVenue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelEventSearchLayout.createSequentialGroup()
                        .addComponent(scrollPaneListEvents, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2))
                    .addComponent(iconChoose))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEventSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPaneListEventsChosen, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(iconRemove))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        
        panelTablesOuter.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelTablesOuter.border.title"))); // NOI18N
        panelTablesOuter.setName("panelTablesOuter"); // NOI18N
        
        panelTables.setName("panelTables"); // NOI18N
        
        // Zero-size placeholder layout; genCatTables replaces it with a TableLayout.
        GroupLayout panelTablesLayout = new GroupLayout(panelTables);
        panelTables.setLayout(panelTablesLayout);
        panelTablesLayout.setHorizontalGroup(
            panelTablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 24, Short.MAX_VALUE)
        );
        panelTablesLayout.setVerticalGroup(
            panelTablesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 17, Short.MAX_VALUE)
        );
        
        GroupLayout panelTablesOuterLayout = new GroupLayout(panelTablesOuter);
        panelTablesOuter.setLayout(panelTablesOuterLayout);
        panelTablesOuterLayout.setHorizontalGroup(
            panelTablesOuterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTablesOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTables, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelTablesOuterLayout.setVerticalGroup(
            panelTablesOuterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTablesOuterLayout.createSequentialGroup()
                .addComponent(panelTables, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        // Save is fixed at 114 by 30; butActGenTickets widens it to 130 on macOS.
        buttonSave.setMaximumSize(new java.awt.Dimension(114, 30));
        buttonSave.setMinimumSize(new java.awt.Dimension(114, 30));
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(114, 30));
        
        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(106, 30));
        
        buttonGenTickets.setText(resourceMap.getString("buttonGenTickets.text")); // NOI18N
        buttonGenTickets.setFocusPainted(false);
        buttonGenTickets.setMaximumSize(new java.awt.Dimension(120, 23));
        buttonGenTickets.setMinimumSize(new java.awt.Dimension(120, 23));
        buttonGenTickets.setName("buttonGenTickets"); // NOI18N
        buttonGenTickets.setPreferredSize(new java.awt.Dimension(120, 23));
        
        labelEbayPurchase.setBackground(resourceMap.getColor("labelEbayPurchase.background")); // NOI18N
        labelEbayPurchase.setFont(resourceMap.getFont("labelEbayPurchase.font")); // NOI18N
        labelEbayPurchase.setText(resourceMap.getString("labelEbayPurchase.text")); // NOI18N
        labelEbayPurchase.setName("labelEbayPurchase"); // NOI18N
        
        buttonCancelEbayPurchase.setText(resourceMap.getString("buttonCancelEbayPurchase.text")); // NOI18N
        buttonCancelEbayPurchase.setName("buttonCancelEbayPurchase"); // NOI18N
        
        // Search panel on the left with the eBay label and cancel-eBay button beside it; generate,
        // table area, then save and cancel follow vertically.
        GroupLayout panelCreateInnerLayout = new GroupLayout(panelCreateInner);
        panelCreateInner.setLayout(panelCreateInnerLayout);
        panelCreateInnerLayout.setHorizontalGroup(
            panelCreateInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelCreateInnerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCreateInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelCreateInnerLayout.createSequentialGroup()
                        .addComponent(panelEventSearch, GroupLayout.PREFERRED_SIZE, 600, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(panelCreateInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(buttonCancelEbayPurchase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelEbayPurchase, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(buttonGenTickets, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelTablesOuter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelCreateInnerLayout.createSequentialGroup()
                        .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        panelCreateInnerLayout.setVerticalGroup(
            panelCreateInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelCreateInnerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCreateInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelCreateInnerLayout.createSequentialGroup()
                        .addComponent(labelEbayPurchase)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonCancelEbayPurchase))
                    .addGroup(panelCreateInnerLayout.createSequentialGroup()
                        .addComponent(panelEventSearch, GroupLayout.PREFERRED_SIZE, 409, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(buttonGenTickets, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(panelTablesOuter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(panelCreateInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(22, Short.MAX_VALUE))
        );
        
        // The whole inner panel scrolls inside the outer titled panel.
        scrollPane.setViewportView(panelCreateInner);
        
        GroupLayout panelCreateOuterLayout = new GroupLayout(panelCreateOuter);
        panelCreateOuter.setLayout(panelCreateOuterLayout);
        panelCreateOuterLayout.setHorizontalGroup(
            panelCreateOuterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelCreateOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelCreateOuterLayout.setVerticalGroup(
            panelCreateOuterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelCreateOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                .addContainerGap())
        );
        
        GroupLayout panelCreateTicketsLayout = new GroupLayout(panelCreateTickets);
        panelCreateTickets.setLayout(panelCreateTicketsLayout);
        panelCreateTicketsLayout.setHorizontalGroup(
            panelCreateTicketsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 820, Short.MAX_VALUE)
            .addGroup(panelCreateTicketsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelCreateTicketsLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panelCreateOuter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        panelCreateTicketsLayout.setVerticalGroup(
            panelCreateTicketsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 600, Short.MAX_VALUE)
            .addGroup(panelCreateTicketsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelCreateTicketsLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panelCreateOuter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelCreateTickets, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelCreateTickets, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

	/**
	 * Double-click only; the empty check keeps chooseEvents from running on an empty result list.
	 */
	private void listEventsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_listEventsMouseClicked
		if(evt.getClickCount() == 2 && !modelEvents.isEmpty())	chooseEvents();
	}//GEN-LAST:event_listEventsMouseClicked

	/**
	 * Same rule for the chosen list with removeEvents.
	 */
	private void listEventsChosenMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_listEventsChosenMouseClicked
		if(evt.getClickCount() == 2 && !modelEventsChosen.isEmpty())	removeEvents();
	}//GEN-LAST:event_listEventsChosenMouseClicked

	/**
	 * A single click on the icon is enough, unlike the lists.
	 */
	private void iconChooseMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_iconChooseMouseClicked
		chooseEvents();
	}//GEN-LAST:event_iconChooseMouseClicked

	private void iconRemoveMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_iconRemoveMouseClicked
		removeEvents();
	}//GEN-LAST:event_iconRemoveMouseClicked

	private void fieldSearchPerformerFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldSearchPerformerFocusGained
		fieldSearchPerformer.selectAll();
	}//GEN-LAST:event_fieldSearchPerformerFocusGained

	private void fieldSearchCityFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldSearchCityFocusGained
		fieldSearchCity.selectAll();
	}//GEN-LAST:event_fieldSearchCityFocusGained

	private void fieldSearchVenueFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_fieldSearchVenueFocusGained
		fieldSearchVenue.selectAll();
	}//GEN-LAST:event_fieldSearchVenueFocusGained


	/**
	 * Rebuilds chosenEventIDs from the chosen list by comparing each chosen name with column 1 of
	 * data and taking column 0 as an Integer. data is non-null here because entries reach the
	 * chosen list only from a filled result list. The result keeps chosen-list order, which
	 * genCatTables and the add-ticket dialogs rely on. Enables the generate button when at least
	 * one event is chosen and disables it when none is.
	 */
	private void setEventIDs(){
		// add event to event array
		this.chosenEventIDs.clear();
		// loop through chosen list
		for(int x=0; x<modelEventsChosen.size(); x++){
			String event = modelEventsChosen.get(x).toString();
			// loop through data to get matches
			for(int i=0; i<data.length; i++){
				if( data[i][1].toString().equals(event) )	this.chosenEventIDs.add( new Integer(data[i][0].toString()) );
			}
		}

		if( modelEventsChosen.size() > 0 )	this.buttonGenTickets.setEnabled(true);
		else								this.buttonGenTickets.setEnabled(false);
	}


	/**
	 * Runs an event search and refills the result list. A request is sent only when the performer
	 * has at least two characters or the city or venue is non-empty; otherwise the list is simply
	 * cleared. Example: performer "a" with empty city and venue clears the list without a request,
	 * while performer "ab" sends one. The wait cursor set here is restored at the end.
	 */
	private void getEventData() {
		// set wait cursor
		this.fct.setWaitCursor(this.panelCreateTickets);

		// One criterion is enough; the other placeholders are filled with the empty field text.
		// Each text goes through Matcher.quoteReplacement, so a $ or \ typed by the user is
		// inserted literally instead of being read as a group reference, and the assembled XML is
		// utf8_encoded into the request.
		if(
				(
					!fieldSearchPerformer.getText().isEmpty() &&
					fieldSearchPerformer.getText().length() >= 2
				)
				|| !fieldSearchCity.getText().isEmpty()
				|| !fieldSearchVenue.getText().isEmpty()
		){
			// get new instance of xmlClass
			xmlClass xml = new xmlClass(2);
			// prepare dataSet
			String dataSet = "";
			// get xml data
			dataSet = xml.getEventSearchTicketsXml();
			// set performer
			dataSet = dataSet.replaceAll("%%%performer%%%", Matcher.quoteReplacement(fieldSearchPerformer.getText()));
			// set city
			dataSet = dataSet.replaceAll("%%%city%%%", Matcher.quoteReplacement(fieldSearchCity.getText()));
			// set venue
			dataSet = dataSet.replaceAll("%%%venue%%%", Matcher.quoteReplacement(fieldSearchVenue.getText()));
			// build xml document
			String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd();
			// make call to get data
			String xmlCode = this.con.MakeUrlRequest("action=GetEvents&&xml="+xml.utf8_encode(xmlFile));
			// read xml code
			this.data = xml.readXML(xmlCode,"EventSearch");
	
			// if have data, fill event list
			if(this.data.length > 0){
				// reset variables and lists
				this.resetForm();
	
				// loop through array and append infos to this.modelEvents
				for(int x=0; x<this.data.length; x++){
					// resetForm has just sized eventIds to data.length, so index x is in range; it
					// also cleared the chosen list, so a new search discards earlier choices.
					// Column 0 must parse as an int, or parseInt throws NumberFormatException.
					int Key = Integer.parseInt(this.data[x][0].toString());
	
					// append event data to list model
					this.modelEvents.addElement(this.data[x][1]);
					// also set event ids
					this.eventIds[x] = Key;
				}
			}
			else	this.modelEvents.clear(); // if no data, clear list model
		}
		else	this.modelEvents.clear(); // if no data, clear list model

		// set list model
		this.listEvents.setModel(this.modelEvents);
		// set default cursor
		this.fct.setDefaultCursor(this.panelCreateTickets);
		
	}




	/**
	 * Builds one category table per chosen event and stacks them in panelTables. For each position
	 * x it constructs a TicketsCreateInventoryCatsTableClass, reads that class's static table,
	 * model and lists straight after construction, and stores them under index x. It then sizes a
	 * one-column TableLayout with three rows per event and places a bold name label, the table's
	 * scroll pane and a "+" button panel. Finally it swaps the generate button for the visible
	 * table area.
	 */
	private void genCatTables(){
		// set wait cursor
		this.fct.setWaitCursor(this.panelCreateTickets);

		// reset tables
		this.tables = new HashMap<String,TicketsCreateInventoryCatsTableClass>();
		// Fresh maps drop the tables of any earlier generation.
		this.ticketTables = new HashMap<String,JTable>();
		this.tableModels = new HashMap<String,TicketsCreateInventoryCatsTableClass.MyTableModel>();
		this.tablePanes = new HashMap<String,JScrollPane>();
		// reset heights array
		this.tableHeights = new int[this.chosenEventIDs.size()];


		// genereate tables
		for(int x=0; x<this.chosenEventIDs.size(); x++){
			// generate Table
			this.table = new TicketsCreateInventoryCatsTableClass(x);

			// append table to table map
			this.tables.put("table_"+x, this.table);
			// The class's static table and model are taken here, before the next loop turn builds
			// another instance.
			this.ticketTables.put("table_"+x, TicketsCreateInventoryCatsTableClass.table);
			this.tableModels.put("model_"+x, TicketsCreateInventoryCatsTableClass.tableModel);

			// append data to array lists
			this.categoryIDs.add( x , new ArrayList<Integer>() );
			// Each list gets a new inner list inserted at index x, filled with the class's
			// starting values; purchaseInfos and isEbayDummy start empty and grow only through
			// addCategory.
			this.categoryIDs.get(x).addAll( TicketsCreateInventoryCatsTableClass.categoryIDs );
			this.blockIDs.add( x , new ArrayList<Integer>() );
			this.blockIDs.get(x).addAll( TicketsCreateInventoryCatsTableClass.blockIDs );
			this.prices.add( x , new ArrayList<String>() );
			this.prices.get(x).addAll( TicketsCreateInventoryCatsTableClass.prices );
			this.currencyIDs.add( x , new ArrayList<Integer>() );
			this.currencyIDs.get(x).addAll( TicketsCreateInventoryCatsTableClass.currencyIDs );
			this.accountIDs.add( x , new ArrayList<Integer>() );
			this.accountIDs.get(x).addAll( TicketsCreateInventoryCatsTableClass.accountIDs );
			this.invInfos.add( x , new ArrayList<String>() );
			this.invInfos.get(x).addAll( TicketsCreateInventoryCatsTableClass.invInfos );
			this.ticketNotes.add( x , new ArrayList<String>() );
			this.ticketNotes.get(x).addAll( TicketsCreateInventoryCatsTableClass.ticketNotes );
			this.purchaseInfos.add( x , new ArrayList<HashMap>() );
			this.isEbayDummy.add( x , new ArrayList<Boolean>() );

			// set table height
			int height = TicketsCreateInventoryCatsTableClass.table.getPreferredSize().height + TicketsCreateInventoryCatsTableClass.table.getTableHeader().getPreferredSize().height + 5;
			// fix height for mac os
			if( ValdeNixView.isMacOS )	height += 10;
			// Table body height plus header height plus 5, and 10 more on macOS; a 48-pixel body
			// with a 20-pixel header gives 73, or 83 on macOS.
			this.tableHeights[x] = height;
		}

		// On macOS the pane width grows by 50 here; right after ini that is 674 + 50 = 724.
		if( ValdeNixView.isMacOS )	this.tableWidth += 50;

		// set double arrays for tableLayout
		double size[][] = new double[2][];

		// table for window width
		size[0] = new double[1];
		// Single column wide enough for the pane plus the 10-pixel gap and the 40-pixel button
		// panel; off macOS 722 + 50 = 772.
		size[0][0] = this.tableWidth+50;

		// vertical size
		size[1] = new double[this.chosenEventIDs.size()*3];
		// set jpanel size array for jscrollpane and label for event title
		for(int x=0; x<this.chosenEventIDs.size(); x++){
			// Row 3x is the 25-pixel label, 3x+1 the table at its computed height and 3x+2 a
			// 25-pixel gap; for x = 1 these are rows 3, 4 and 5.
			size[1][x*2+x] = 25;
			size[1][x*2+(x+1)] = this.tableHeights[x];
			size[1][x*2+(x+2)] = 25;
		}

		// set tablelayout
		this.layout = new TableLayout(size);

		// set tablelayout to panelTables
		this.panelTables.setLayout(this.layout);


		// loop to insert tables into panelTables
		for(int x=0; x<this.chosenEventIDs.size(); x++){
			// generate scrollpane to hold table
			JScrollPane paneTable = new JScrollPane();
			// set size
			paneTable.setPreferredSize(new Dimension(this.tableWidth,this.tableHeights[x]));
			// set border
			paneTable.setBorder(null);
			// set background color
			paneTable.setBackground(Color.white);
			// set background color of viewport
			paneTable.getViewport().setBackground(Color.white);
			// add scrollpane to map
			this.tablePanes.put("pane_"+x, paneTable);

			// generate label for event title
			JLabel label = new JLabel(this.modelEventsChosen.get(x).toString()+":");
			// Label spans the full column width.
			label.setPreferredSize(new Dimension(this.tableWidth+50, 25));
			// make label font bold
			Font boldFont = label.getFont().deriveFont(Font.BOLD);
			label.setFont(boldFont);

			// prepare position -> for TableLayout
			String posLabel = "";
			// TableLayout constraints are "column,row"; for x = 2 the label goes to "0,6" and the
			// table to "0,7", leaving row 8 as the gap.
			String posTable = "";

			// label position
			posLabel = "0,"+(x*2+x);
			// table position
			posTable = "0,"+(x*2+(x+1));

			// panel to insert panel button into
			JPanel panel = new JPanel();
			// set background color
			panel.setBackground(Color.white);
			// set Box Layout
			panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
			// add table pane to panel
			panel.add(paneTable);
			// add rigid area
			panel.add(Box.createRigidArea(new Dimension(10, 0)));

			// panel for button
			JPanel panelButton = new JPanel();
			// set properties
			panelButton.setPreferredSize(new Dimension(40, tableHeights[x]));
			// set background color
			panelButton.setBackground(Color.white);
			// default button
			JButton button = new JButton("+");
			// set focus painted to false
			button.setFocusPainted(false);
			// set tool tip text
			button.setToolTipText("Kategorie hinzuf\u00fcgen");
			// ite variable so I can access the index within the anonymous inner class
			final int ite = x;
			// add action listener to button
			button.addActionListener(new ActionListener() {
				// ite is the event position fixed for this button, so the dialog gets that event's
				// index, ID and name; the four trailing zeros are passed as they are.
				public void actionPerformed(ActionEvent e) {
					// set wait cursor
					fct.setWaitCursor(panelCreateTickets);
					// set visible to new form, add ticket window
					addInventory = new TicketsCreateInventoryAddTicket(ValdeNixApp.getApplication().getMainFrame(),true,ite,chosenEventIDs.get(ite),modelEventsChosen.get(ite).toString(),0,0,0,0);
					// set visible properties
					addInventory.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
					// set location relative to
					addInventory.setLocationRelativeTo(ValdeNixView.thisFrame);
					// pack form
					addInventory.pack();
					// set to visible
					addInventory.setVisible(true);
					// set default cursor
					fct.setDefaultCursor(panelCreateTickets);
				}
			});	
			// set border layout to panelButton
			panelButton.setLayout(new BorderLayout());
			// add button to panelButton
			panelButton.add(button, BorderLayout.SOUTH);
			// add panelButton to panel
			panel.add(panelButton);

			// add components to panel
			this.panelTables.add(label,posLabel);
			// Label and pane-plus-button panel go into their computed TableLayout cells.
			this.panelTables.add(panel,posTable);

			// update jpanels
			this.panelTables.revalidate();
			this.panelTables.repaint();

			// The stored table object becomes the view of the scroll pane created above.
			this.table = this.tables.get("table_"+x);
			paneTable.setViewportView(this.table);
		}


		// The generate button disappears once tables exist; resetForm brings it back.
		this.buttonGenTickets.setVisible(false);
		this.panelTablesOuter.setVisible(true);

		// set default cursor
		this.fct.setDefaultCursor(this.panelCreateTickets);
	}

	/**
	 * Called with the values of one new ticket row for event position ite. It appends the visible
	 * row (category, quantity, block, row, seats, barcodes and an empty last cell) to model ite
	 * and one entry to each static list at [ite], keeping row i of the table aligned with entry i
	 * of every list for butActSave. It then enlarges that event's pane and layout row and enables
	 * save. genCatTables must have run first, because the maps and layout come from it.
	 */
	public void addCategory(int ite, String cat, int catID, String price, int currencyID, int quantity, String block, int blockID, String row, String seats, String barcodes, int accountID, String infos, HashMap purInfos, boolean isEbayDum, String notes){
		// append row to table model
		ArrayList<Object> arr = new ArrayList<Object>();
		// Leading spaces on category, seats and barcodes only pad the display; butActSave trims
		// cells before sending.
		Object[] ob = {" "+cat, quantity, block, row, " "+seats, " "+barcodes, ""};
		arr.addAll( Arrays.asList(ob) );
		this.tableModels.get("model_"+ite).data.add(arr);
		// append data to array lists
		this.categoryIDs.get(ite).add( catID );
		this.blockIDs.get(ite).add( blockID );
		this.prices.get(ite).add( price );
		this.currencyIDs.get(ite).add( currencyID );
		this.accountIDs.get(ite).add( accountID );
		this.invInfos.get(ite).add( infos );
		this.purchaseInfos.get(ite).add( purInfos );
		this.isEbayDummy.get(ite).add( isEbayDum );
		this.ticketNotes.get(ite).add( notes );

		//determine height of ticket table
		JScrollPane pane = this.tablePanes.get("pane_"+ite);
		
		// Each call adds 22 pixels to the pane's current preferred size, which genCatTables set to
		// the starting table height: from 100 it becomes 122, then 144 after a second row. Layout
		// row 3*ite+1, e.g. row 4 for ite = 1, gets the same height.
		int height = pane.getPreferredSize().height + 22;
		
		// set row height for TableLayout
		int rowTable = ite*2+(ite+1);

		// set sizes depending on ticket array heights
		double size = height;

		// set row sizes
		this.layout.setRow(rowTable, size);

		// re-layout table with updated rows
		this.layout.invalidateLayout(this.panelTables);
		// Invalidating and rerunning the layout at once makes the new row height take effect
		// before the repaints below.
		this.layout.layoutContainer(this.panelTables);
		this.panelTablesOuter.repaint();
		this.panelTablesOuter.revalidate();
		this.panelTables.repaint();
		this.panelTables.revalidate();

		// Storing the grown height makes the next call start from it.
		pane.setPreferredSize( new Dimension(this.tableWidth, height) );
		pane.repaint();
		pane.revalidate();
		
		
		
		
		// The table object's own scroll pane gets the same size as the outer pane.
		JScrollPane paneTable = this.tables.get("table_"+ite).scrollPane;
		
		paneTable.setPreferredSize( new Dimension(this.tableWidth, height) );
		paneTable.repaint();
		paneTable.revalidate();
		
		
		JTable tableT = this.ticketTables.get("table_"+ite);
		tableT.repaint();
		tableT.revalidate();


		this.repaint();
		this.revalidate();

		// The first added row makes saving possible; butActGenTickets left save disabled.
		if( !this.buttonSave.isEnabled() )	this.buttonSave.setEnabled(true);
	}

	/**
	 * Copies the selected search results into the chosen list, skipping names already present,
	 * then recomputes chosen IDs and the generate button state. getSelectedValues returns values
	 * in the same ascending order as getSelectedIndices, so vals[x] matches indices[x].
	 */
	private void chooseEvents(){
		// set wait cursor
		this.fct.setWaitCursor(this.panelCreateTickets);

		// get selected indices
		int indices[] = this.listEvents.getSelectedIndices();
		// if selected has indices
		if(indices.length > 0){
			Object vals[] = this.listEvents.getSelectedValues();
			// loop through indices
			for(int x=0; x<indices.length; x++){
				// add to chosen list if not already there
				if( !modelEventsChosen.contains(vals[x]) )	this.modelEventsChosen.addElement(vals[x]);
			}
		}
		// check and set event ids
		setEventIDs();

		// set default cursor
		this.fct.setDefaultCursor(this.panelCreateTickets);
	}

	/**
	 * Removes the selected chosen entries and recomputes IDs. Indices are removed from highest to
	 * lowest so each removal leaves the lower indices untouched; with selection [1, 3], removing 1
	 * first would shift the entry at 3 to 2 and the second call would remove the wrong one.
	 */
	private void removeEvents(){
		// set wait cursor
		this.fct.setWaitCursor(this.panelCreateTickets);

		// get selected indices
		int indices[] = this.listEventsChosen.getSelectedIndices();
		// if selected has indices
		if(indices.length > 0){
			// loop through indices
			for(int x=indices.length-1; x>-1; x--){
				// remove from chosen list
				this.modelEventsChosen.remove( indices[x] );
			}
		}
		// check and set event ids
		setEventIDs();

		// set default cursor
		this.fct.setDefaultCursor(this.panelCreateTickets);
	}


	/**
	 * Normalizes a price text when fct.checkNumerics(price, 9, 1) accepts it: a comma becomes a
	 * dot, decimals are padded or cut to two digits, a missing decimal part becomes ".00", and a
	 * space is appended before the currency. If accepted, "12,5" gives "12.50 ", "3.456" gives
	 * "3.45 " and "7" gives "7.00 ". Text the check rejects comes back unchanged and without the
	 * trailing space.
	 */
	public String checkPrice(String price){
		if( this.fct.checkNumerics(price,9,1) ){

			if( price.contains(",") )	price = price.replace(",", ".");

			if( price.contains(".") ){
				String[] split = price.split("\\.");
				String pre = split[0];
				String dec = split[1];

				// One decimal digit is padded with 0; more than two are truncated, not rounded.
				if( dec.length() == 1 )			dec = dec+"0";
				else if( dec.length() > 2 )		dec = dec.substring(0, 2);

				price = pre+"."+dec;
			}
			else	price = price+".00";
			// this puts space between price and currency when saving the inventory tickets
			price = price+" ";

			return price;
		}
		else	return price;
	}


	/**
	 * Returns the form to its search state: both lists cleared, tables removed along with their
	 * layout, lists re-enabled, generate shown but disabled, and the table area, save and cancel
	 * hidden. eventIds is resized to the current data so getEventData can fill it. Search fields
	 * and eBay state are left alone; callers that need them cleared do it themselves.
	 */
	private void resetForm(){
		// reset list models
		this.modelEvents.clear();
		this.modelEventsChosen.clear();

		// remove table panel
		this.panelTables.removeAll();
		// set layout manager to null
		this.layout = null;
		// reset panel size
		this.panelTables.setPreferredSize(null);
		// update jpanels
		this.panelTables.repaint();
		this.panelTables.revalidate();
		// reset event ids
		if(this.data != null)	this.eventIds = new int[this.data.length];

		// set enabled lists and button
		this.listEvents.setEnabled(true);
		this.listEventsChosen.setEnabled(true);
		this.buttonGenTickets.setEnabled(false);
		// reset preferred size
		this.panelTablesOuter.setPreferredSize(null);
		// set visibility
		this.panelTablesOuter.setVisible(false);
		this.buttonGenTickets.setVisible(true);
		this.buttonGenTickets.setEnabled(false);
		this.buttonCancel.setVisible(false);
		this.buttonSave.setVisible(false);
	}


	/**
	 * Acts only while the generate button is enabled, which setEventIDs allows only with at least
	 * one chosen event. Builds the tables, shows save and cancel with save disabled until a row is
	 * added, and disables both lists so the chosen events stay matched to their tables. With
	 * exactly one chosen event it opens the add-ticket dialog for position 0 at once, the same
	 * dialog that event's "+" button opens.
	 */
	private void butActGenTickets(){
		if( this.buttonGenTickets.isEnabled() ){
			this.genCatTables();
			this.buttonCancel.setVisible(true);
			this.buttonSave.setVisible(true);
			this.buttonSave.setEnabled(false);

			// set events lists as disabled
			this.listEvents.setEnabled(false);
			this.listEventsChosen.setEnabled(false);

			// fix for mac os
			if( ValdeNixView.isMacOS )	buttonSave.setPreferredSize(new Dimension(130,30));
			
			if( this.chosenEventIDs.size() == 1 ){
				// set visible to new form, add ticket window
				this.addInventory = new TicketsCreateInventoryAddTicket(ValdeNixApp.getApplication().getMainFrame(),true,0,this.chosenEventIDs.get(0),this.modelEventsChosen.get(0).toString(), 0, 0, 0, 0);
				// set visible properties
				this.addInventory.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
				// set location relative to
				this.addInventory.setLocationRelativeTo(ValdeNixView.thisFrame);
				// pack form
				this.addInventory.pack();
				// set to visible
				this.addInventory.setVisible(true);
			}
		}
	}

	/**
	 * Builds one XML record per table row of every event and sends them together in one
	 * InsertInventoryTickets request. For event x and row i it reads IDs, price, purchase map,
	 * dummy flag and notes from the static lists, and quantity, block, row, seats and barcodes
	 * from table columns 1 to 5, trimmed. Save is disabled first and stays disabled if the reply
	 * is not "OK"; only "OK" clears the fields, resets the form and, for an eBay purchase, clears
	 * its state, reloads the purchase list and switches the main tab to index 1.
	 */
	private void butActSave(){
		this.buttonSave.setEnabled(false);
		// get new instance of xmlClass
		xmlClass xml = new xmlClass(0);
		// prepare dataSet and collected data
		String dataSet = "";
		String dataAll = "";

		// ticketTables.size() is the event count; keys run from table_0 to table_(n-1).
		for(int x=0; x<this.ticketTables.size(); x++){
			// get event ID
			int eventID = chosenEventIDs.get(x);

			// The row count comes from the JTable, so each static list needs at least that many
			// entries for event x.
			for(int i=0; i<this.ticketTables.get("table_"+x).getRowCount(); i++){
				int catID = categoryIDs.get(x).get(i);
				int blockID = blockIDs.get(x).get(i);
				String price = prices.get(x).get(i);
				int currencyID = currencyIDs.get(x).get(i);
				int accountID = accountIDs.get(x).get(i);
				String infos = invInfos.get(x).get(i);
				// hashmap for purchase infos
				HashMap purInfos = purchaseInfos.get(x).get(i);
				// boolean for ebayDummy
				boolean ebayDummy = isEbayDummy.get(x).get(i);
				// Boolean sent as "1" or "0".
				String ebayDummySt = ebayDummy ? "1":"0";
				// get notes
				String ticketNote = ticketNotes.get(x).get(i);

				// get xml data
				dataSet = xml.getTicketInventoryXml();
				// set values
				dataSet = dataSet.replaceAll("%%%userID%%%", accountID+"");
				dataSet = dataSet.replaceAll("%%%eventID%%%",eventID+"");
				dataSet = dataSet.replaceAll("%%%categoryID%%%", catID+"");
				dataSet = dataSet.replaceAll("%%%price%%%", price);
				dataSet = dataSet.replaceAll("%%%currencyID%%%", currencyID+"");
				dataSet = dataSet.replaceAll("%%%quantity%%%", this.ticketTables.get("table_"+x).getValueAt(i, 1).toString().trim());
				
				// test seats
				String seats = this.ticketTables.get("table_"+x).getValueAt(i, 4).toString().trim();
				// no seatings
				if( seats.equals("") ) {
					// set that ticket has no seats
					dataSet = dataSet.replaceAll("%%%hasSeats%%%", "false");
					
					// test block
					String block = this.ticketTables.get("table_"+x).getValueAt(i, 2).toString().trim();
					
					// has no block
					if( block.isEmpty() ) {
						// Without seats, the block column text decides hasBlocks; blockID is
						// filled only when that text is non-empty.
						dataSet = dataSet.replaceAll("%%%hasBlocks%%%", "false");
					}
					// has block
					else {
						dataSet = dataSet.replaceAll("%%%hasBlocks%%%", "true");
						dataSet = dataSet.replaceAll("%%%blockID%%%", blockID+"");
					}
				}
				// has seating
				else {
					// A seated row always sends its block ID, row and seats, whatever the block
					// column shows. This branch leaves hasBlocks open, so the cleanup that follows
					// sets it from blockID: 12 gives "true", 0 gives "false". For unseated rows
					// the same cleanup blanks row and seats and, without a block, blockID.
					dataSet = dataSet.replaceAll("%%%hasSeats%%%", "true");
					dataSet = dataSet.replaceAll("%%%blockID%%%", blockID+"");
					dataSet = dataSet.replaceAll("%%%row%%%",xml.utf8_encode(this.ticketTables.get("table_"+x).getValueAt(i, 3).toString().trim()));
					dataSet = dataSet.replaceAll("%%%seats%%%", xml.utf8_encode(seats));
				}
				// markers the branch above leaves unset
				dataSet = dataSet.replace("%%%hasBlocks%%%", blockID != 0 ? "true" : "false").replace("%%%blockID%%%", "").replace("%%%row%%%", "").replace("%%%seats%%%", "");
				
				// Barcodes come from column 5; like row, seats, infos and notes they pass through
				// utf8_encode.
				dataSet = dataSet.replaceAll("%%%barcodes%%%", xml.utf8_encode(this.ticketTables.get("table_"+x).getValueAt(i, 5).toString().trim()));
				// ebay purchase ID
				dataSet = dataSet.replaceAll("%%%ebayPurchaseID%%%", this.ebayPurchaseID+"");
				// set add from sales list false
				dataSet = dataSet.replaceAll("%%%addFromSalesList%%%", "false");

				// invenotry infos
				dataSet = dataSet.replaceAll("%%%invInfos%%%",xml.utf8_encode(infos));
				// is ebay dummy 
				dataSet = dataSet.replaceAll("%%%ebayDummy%%%", ebayDummySt);
				// get purchase infos
				dataSet = dataSet.replaceAll("%%%seller%%%", xml.utf8_encode(purInfos.get("sellerID")+""));
				// Each purchase value becomes text through + "", so an absent key is sent as the
				// text "null".
				dataSet = dataSet.replaceAll("%%%state%%%", xml.utf8_encode(purInfos.get("state")+""));
				dataSet = dataSet.replaceAll("%%%currency%%%",xml.utf8_encode(purInfos.get("currencyID")+""));
				// The purchase price swaps comma for dot, e.g. "19,90" becomes "19.90"; it uses
				// toString, so the price key must be present.
				dataSet = dataSet.replaceAll("%%%purPrice%%%",xml.utf8_encode(purInfos.get("price").toString().replace(",", ".")));
				dataSet = dataSet.replaceAll("%%%bookingNo%%%",xml.utf8_encode(purInfos.get("bookingNo")+""));
				dataSet = dataSet.replaceAll("%%%sellerAlias%%%",xml.utf8_encode(purInfos.get("sellerAlias")+""));
				// notes
				dataSet = dataSet.replaceAll("%%%notes%%%",xml.utf8_encode(ticketNote));

				// build text
				dataAll += dataSet;
			}
		}
		// All records share one head and data-set wrapper; the assembled text goes into the
		// request as it stands, since its field values were already encoded one by one.
		String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin() + dataAll + xml.xmlDataSetEnd();
		// send data
		String PhpResult = this.con.MakeUrlRequest("action=InsertInventoryTickets&&xml="+xmlFile);
		
		// if returns ok, no errors -> reset form
		if( PhpResult.equals("OK") ){
			// resets everything
			this.fieldSearchPerformer.setText("");
			this.fieldSearchCity.setText("");
			this.fieldSearchVenue.setText("");

			this.resetForm();
			// if reset ebay purchase
			if( this.ebayPurchaseID != 0 ){
				this.ebayPurchaseID = 0;
				this.isEbayTicketActive = false;
				this.ebayPurchaseInfos.clear();
				// hide ebay purchase info
				this.labelEbayPurchase.setVisible(false);
				this.buttonCancelEbayPurchase.setVisible(false);
				
				// refresh ebay purchases list
				EbayPurchases.loadPurchases();
				
				// switch main tab
				ValdeNixView.tabMain.setSelectedIndex(1);
			}
		}
	}




	/**
	 * One listener for all five buttons, switching on the commands set in ini and wrapping each
	 * action in a wait cursor. A command with no case does nothing. "cancel" resets the form and
	 * clears the fields; "cancelEbay" does the same, also drops the pending eBay purchase, and
	 * switches the main tab to index 1.
	 */
	class ButtonActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// set wait cursor
			fct.setWaitCursor(panelCreateTickets);
			
			// switch  through action commands
			switch( e.getActionCommand() ) {
				// search
				case "search" :
					// get data
					getEventData();
					break;
				// generate tickets
				case "genTickets" :
					// gen tickets
					butActGenTickets();
					break;
				// save
				case "save" :
					// save data
					butActSave();
					break;
				// cancel
				case "cancel" :
					// reset form
					resetForm();
					// clear input fields
					fieldSearchPerformer.setText("");
					fieldSearchCity.setText("");
					fieldSearchVenue.setText("");
					break;
				case "cancelEbay" :
					// reset form
					resetForm();
					// clear input fields
					fieldSearchPerformer.setText("");
					fieldSearchCity.setText("");
					fieldSearchVenue.setText("");
					
					// Same eBay cleanup as after a successful eBay save, minus reloading the
					// purchase list.
					ebayPurchaseID = 0;
					isEbayTicketActive = false;
					ebayPurchaseInfos.clear();
					// hide ebay purchase info
					labelEbayPurchase.setVisible(false);
					buttonCancelEbayPurchase.setVisible(false);

					// switch main tab
					ValdeNixView.tabMain.setSelectedIndex(1);
					break;
			}
			
			// set default cursor
			fct.setDefaultCursor(panelCreateTickets);
		}
	}



	/**
	 * Attaches the copy, cut and paste popup only to the performer field; the three flags in
	 * active are passed unchanged to cpInit. Exceptions from cpInit are swallowed here, and ini
	 * also ignores anything jbInit throws.
	 */
	private void jbInit() throws Exception{
		// fields which will have a right click popup menu
		Object arrayFields[] = {
			fieldSearchPerformer
		};
		
		// input check flags
		int active[] = {1,1,1};

		try{
			this.cp.cpInit(arrayFields, this.jPopupMenu1, this.jMenuItem1, this.jMenuItem2, this.jMenuItem3, active);
		}catch(Exception e){}

	}




	



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonSave;
    /**
     * Public and static, like the performer field and the eBay label, so they can be reached
     * through the class without an instance.
     */
    public static javax.swing.JButton buttonCancelEbayPurchase;
    private javax.swing.ButtonGroup buttonGroupSearch;
    private javax.swing.JButton buttonGenTickets;
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonSearch;
    private javax.swing.JTextField fieldSearchCity;
    public static javax.swing.JTextField fieldSearchPerformer;
    private javax.swing.JTextField fieldSearchVenue;
    private javax.swing.JLabel iconChoose;
    private javax.swing.JLabel iconRemove;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JList listEvents;
    private javax.swing.JList listEventsChosen;
    private javax.swing.JPanel panelCreateInner;
    private javax.swing.JPanel panelCreateOuter;
    private javax.swing.JPanel panelCreateTickets;
    private javax.swing.JPanel panelEventSearch;
    private javax.swing.JPanel panelTables;
    private javax.swing.JPanel panelTablesOuter;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JLabel labelSearchField;
    private javax.swing.JScrollPane scrollPaneListEvents;
    private javax.swing.JScrollPane scrollPaneListEventsChosen;
    public static javax.swing.JLabel labelEbayPurchase;
    // End of variables declaration//GEN-END:variables
}
