/*
 * Builds a Swing panel around a performer table whose rows come from a server search. The search
 * is built as XML from the filter controls on PerformerEdit. getData runs while init constructs
 * the table model, sending the search and parsing the reply into Tdata. init then sets up the
 * columns and renderer. Only when performers are shown and rows came back does it also add the
 * sorter, the click handler and the hover handler. Left-clicks on action columns open dialogs or
 * delete a performer, and right-clicks on text columns copy a cell. Checkbox edits are posted back
 * to the server through tableChanged. The table, the per-row image and promoter lists, and the
 * open dialogs are static, so they are shared with other classes and always refer to the newest
 * instance.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class PerformerEditTableClass extends JPanel implements ListSelectionListener,
		TableModelListener, ActionListener, ClipboardOwner {
	
    /**
     * When true, setValueAt prints every change, followed by the whole data grid, to standard
     * output.
     */
    private boolean DEBUG = false;
    private PhpPostConnect							con = new PhpPostConnect();
    private xmlClass									xml = new xmlClass(16);
    private Functions								fct = new Functions();
    
    /**
     * Starts with zero rows. getData fills it while init builds the model, which happens before
     * init tests its length to decide on the sorter and mouse handlers.
     */
    private Object[][]								Tdata = new Object[0][10];
    public static Object[][]						tixUpdateData;
    public String										selectRows = "";
    /**
     * Row indices collected by selectAll; being static, the list survives across instances until
     * changed.
     */
    public static List<Integer>					arrayRowsSelect = new ArrayList<>();
    
    private Color									rowColorCreme = new Color(0xF7F2F2);
    private Color 									rowColorBlack = new Color(0x000000);
    private Color 									rowColorDarkGrey = new Color(0x222FC2);
    private Color 									rowColorGreen = new Color(0x7FFF7F);
    private Color 									gridColorGrey = new Color(0x8B8787);
    private Color									checkBoxGrey = new Color(0xB2B0B0);
    private Color 									lightRed = new Color(0xF88282);
    
    public String										dateEng = "";
    public String										dateEngTo = "";
    public Color										color;
    public static int									addressID;
    /**
     * View row and column under the mouse pointer, updated by MyMouseAdapter on each move.
     */
    public int											itsRow  = 0;
    public int											itsColumn  = 0;
    public static int[]							arrayIDs;
    public ImageIcon								image = null;
    public static JTable							table;
    public static JTable							fixed;
    JButton												filterButton;
    public int											saleState;
    /**
     * Preferred table height in pixels, for example 10 rows at 24 pixels give 240. Because the
     * table fills the viewport, clicks with a larger y land in the empty area below the rows and
     * are ignored.
     */
    public int											actualHeight;
    public int        								sort = 0;
    public int											i = 0;
    public int											klickedA = 0;
    public int											klickedB = 0;
    private Cursor 									c;
    
    public static int[]							hasTickets;
    public static int[]							eventID;
    public static String[]						maps;
    public static String[]						websites;
    public static String[]						notesText;
    
    /**
     * View row and column of the last left-click that landed on a row.
     */
    public static int									rowSaved;
    public static int									colSaved;
    
    private JPopupMenu 							jPopupMenu1		= 	new JPopupMenu();
    private JMenuItem 								jMenuItem1		= 	new JMenuItem();
    /**
     * Trimmed text of the right-clicked cell, which the copy menu item puts on the clipboard.
     */
    private String										copyVal;
    
    public JScrollPane 							scrollPane;
    
    
    private Cursor									defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor									handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor									waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    public MyTableModel							tableModel;
    public TableRowSorter<MyTableModel>		sorter;
    public static PerformerEditEditPerformer	editPerf;
    
    /**
     * Image file names indexed by model row; an empty string or "--" means the performer has no
     * image. init clears the list, and it must hold an entry for every model row before rows are
     * rendered or hovered.
     */
    public static ArrayList<String>							images			=	new ArrayList<>();
    /**
     * Owning promoter ID per model row, compared with ValdeNixView.promoterID to decide whether
     * the current user owns a row. The renderer and both mouse handlers read it for every row.
     */
    public static ArrayList<Integer>							promoterIDs		=	new ArrayList<>();
    public static PerformerEditImages						editImages;
    
    /**
     * Cell position recorded when a right-click offers the copy menu.
     */
    private int													searchCol;
    private int													searchRow;
    
    public static GoogleAdsCreate							googleAds;
    public static ArrayList<String>						adsGroupIDs		=	new ArrayList<>();
    
    /**
     * A one-row GridLayout lets the single scroll pane fill the whole panel.
     */
    public PerformerEditTableClass() {
		super(new GridLayout(1, 0));
		
		ValdeNixView.loadSystemStyle();
		
		// init must run first because it creates the table that the scroll pane below wraps.
		this.init();
		
		//--- Copy Menu
		this.jMenuItem1.setText("kopieren");
		this.jMenuItem1.setActionCommand("copy");
		this.jPopupMenu1.add(this.jMenuItem1);
		
		this.jMenuItem1.addActionListener(new ActionListener() {
      	public void actionPerformed(ActionEvent e) {
      		jMenuItem_actionPerformed(e);
      	}
		});
		
		this.scrollPane = new JScrollPane(this.table);
		this.scrollPane.getViewport().setBackground(this.checkBoxGrey);
		
		// Only a small preferred size; the real height comes from the surrounding layout.
		this.scrollPane.getViewport().setPreferredSize(new Dimension(600, 50));
		
		this.showTable();
    }
	
 	/**
 	 * Rebuilds the model and the static table, which fetches data from the server through getData.
 	 * It then applies widths, listeners, the renderer and hidden columns. Calling it again
 	 * replaces the shared table, so the scroll pane must be rebuilt afterwards with iniScrollPane
 	 * and showTable.
 	 */
 	public final void init() {
 		this.images.clear();
		
		// Constructing the model runs its data initializer, so the server request happens
		// synchronously right here.
		this.tableModel = new MyTableModel();
		this.table = new JTable(this.tableModel);
		// All selection is switched off; clicks are handled by the mouse listener rather than by
		// selection events.
		this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.table.setFillsViewportHeight(true);
		this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.table.setRowSelectionAllowed(false);
		this.table.setColumnSelectionAllowed(false);
		this.table.setCellSelectionEnabled(false);
		this.table.getTableHeader().setReorderingAllowed(false);
		this.table.setRowHeight(24);
		this.table.setGridColor(this.gridColorGrey);
		this.table.setBackground(this.checkBoxGrey);
		
		// Tooltips appear at once and stay for 9,000,000 ms (150 minutes), which in practice means
		// until the mouse leaves.
		ToolTipManager.sharedInstance().setInitialDelay(0);
		ToolTipManager.sharedInstance().setDismissDelay(9000000);
		
		//--- Sorter
		if(PerformerEdit.ShowPerformer == 1 && this.Tdata.length > 0) {
			this.sorter = new TableRowSorter<MyTableModel>();
			this.table.setRowSorter(this.sorter);
			this.sorter.setModel(this.tableModel);
			this.sorter.sort();
		}
		
		//--- Set column width
		int colWidths[] = {50,200,200,100,200,250,50,50,50,50,100,50,50,50,50,50};
		if(ValdeNixView.isMacOS) {
			// Index 14 is the delete column, which gets slightly wider on macOS.
			colWidths[14] = 55;
		}
		
		TableColumn column = null;
    	for (int i = 0; i < colWidths.length; i++) {
    		column = this.table.getColumnModel().getColumn(i);
    		column.setPreferredWidth(colWidths[i]);
    	}
    	
		ListSelectionModel smZeile = this.table.getSelectionModel();
    	smZeile.addListSelectionListener(this);
    	// Every cell update fired by the model reaches tableChanged, which posts it to the server.
    	this.table.getModel().addTableModelListener(this);
    	
    	// The same renderer goes on every column, including the Boolean flag columns, which it
    	// draws as checkboxes itself.
    	int numCols = this.table.getColumnModel().getColumnCount();
    	for(int x = 0; x < numCols; x++) {
			TableColumn col1 = this.table.getColumnModel().getColumn(x);
			col1.setCellRenderer(new ColorTableCellRenderer());
    	}
    	
    	if(PerformerEdit.ShowPerformer == 1 && this.Tdata.length > 0) { 
    	// Click handling is only added when performer rows were loaded.
    	this.table.addMouseListener(new MouseAdapter() {
  		public void mouseClicked(MouseEvent e) {
  			Point point = e.getPoint();
  			int row = table.rowAtPoint(point);
  			int col = table.columnAtPoint(point);
  			
  			// Equality means button 1 alone, with no modifier keys; a Shift-click carries extra
  			// bits and does nothing.
  			if(e.getModifiers() == InputEvent.BUTTON1_MASK) {
  				if(point.y <= actualHeight) {
  					// The per-row lists are indexed by model row, while table.getValueAt below
  					// uses view indices, so both forms are kept.
  					int rowSorted = table.convertRowIndexToModel(row);
  					
  					//--- Zeile ausgewählt
  					rowSaved = row;
  					colSaved = col;
  					
  					boolean isOwner = (ValdeNixView.promoterID == promoterIDs.get(rowSorted));
 						// Column 10 holds "0" when no ad exists; the renderer treats "1" as paused
 						// and "2" as active.
 						boolean hasGoogleAds = (!table.getValueAt(row, 10).toString().equals("0"));	
  					
 						if(col == 1) {
								//--- Editiere Performer
								table.setCursor(waitCursor);
								
								int perf_id = new Integer(table.getValueAt(row, 0).toString());
								String name		= table.getValueAt(row, 1).toString().trim();
 								String url_name	= table.getValueAt(row, 2).toString().trim();
								// The wait cursor is only reset after setVisible returns.
								editPerf = new PerformerEditEditPerformer(ValdeNixApp.getApplication().getMainFrame(), true, perf_id, row, name, url_name, isOwner);
								editPerf.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
								editPerf.setLocationRelativeTo(ValdeNixView.thisFrame);
								editPerf.pack();
							 	editPerf.setVisible(true);
							 	
							 	table.setCursor(defaultCursor);
 						}
 						else if(col == 3) {
								//--- Editiere Kategorien
								table.setCursor(waitCursor);
								
								int perf_id = new Integer(table.getValueAt(row, 0).toString());
								PerformerEditEditCategories editCats = new PerformerEditEditCategories(ValdeNixApp.getApplication().getMainFrame(), true, perf_id, row);
								editCats.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
								editCats.setLocationRelativeTo(ValdeNixView.thisFrame);
								editCats.pack();
							 	editCats.setVisible(true);
							 	
							 	table.setCursor(defaultCursor);
 						}
 						else if(col == 10) {
								//--- Google Ads
								table.setCursor(waitCursor);
								
 									int perfID = new Integer(table.getValueAt(row, 0).toString());
								 	String perfName = table.getValueAt(row, 1).toString().trim();
								 	
								 	
								 	// Without ads the create dialog opens; otherwise the existing
								 	// ad groups are listed.
								 	if(!hasGoogleAds) {
								 		googleAds = new GoogleAdsCreate(ValdeNixApp.getApplication().getMainFrame(), true, perfName, perfID);
								 		googleAds.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
								 		googleAds.setLocationRelativeTo(ValdeNixView.thisFrame);
								 		googleAds.pack();
								 		googleAds.setVisible(true);
								 	}
								 	else {
								 		GoogleAdsShowGroups showGroups = new GoogleAdsShowGroups(ValdeNixApp.getApplication().getMainFrame(), true, perfID, perfName);
								 		showGroups.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
								 		showGroups.setLocationRelativeTo(ValdeNixView.thisFrame);
								 		showGroups.pack();
							 			showGroups.setVisible(true);
								 	}
								 	
								 	table.setCursor(defaultCursor);

								
 						}
 						else if(col == 11) {
								//--- Editiere Texte
								table.setCursor(waitCursor);
								
								int perf_id = new Integer(table.getValueAt(row, 0).toString());
								String name		= table.getValueAt(row, 1).toString();

								PerformerEditEditText editTexts = new PerformerEditEditText(ValdeNixApp.getApplication().getMainFrame(), true, perf_id, name);
								editTexts.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
								editTexts.setLocationRelativeTo(ValdeNixView.thisFrame);
								editTexts.pack();
							 	editTexts.setVisible(true);

							 	table.setCursor(defaultCursor);
 						}
 						else if(col == 12) {
								//--- Editiere Bilder
								String cat = table.getValueAt(row, 3).toString().trim();
								// Sport rows have no image editing; this matches the renderer,
								// which draws no icon in column 12 for them.
								if(!cat.equals("Sport")) {
						 			table.setCursor(waitCursor);
									
									int perf_id = new Integer(table.getValueAt(row, 0).toString());
									String image = images.get(rowSorted);
	
									editImages = new PerformerEditImages(ValdeNixApp.getApplication().getMainFrame(), true, perf_id, image);
									editImages.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
									editImages.setLocationRelativeTo(ValdeNixView.thisFrame);
									editImages.pack();
								 	editImages.setVisible(true);
	
								 	table.setCursor(defaultCursor);
								}
 						}
  					else if(col == 13) {
								//--- Editiere Performer-Optionen
								table.setCursor(waitCursor);
								
								int performerID = Integer.parseInt(table.getValueAt(row, 0).toString());
								String performerName = table.getValueAt(row, 1).toString();
								
								PerformerEditOptions options = new PerformerEditOptions(ValdeNixApp.getApplication().getMainFrame(), true, performerName, performerID);
								options.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
								options.setLocationRelativeTo(ValdeNixView.thisFrame);
								options.pack();
							 	options.setVisible(true);
								
							 	table.setCursor(defaultCursor);
  					}
 						else if(col == 14) {
								//--- Lösche Perf
								if(isOwner) {
									int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame, "Performer löschen?", "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
									if (result == JOptionPane.OK_OPTION) {
										table.setCursor(waitCursor);
										
										int ID = Integer.parseInt(table.getValueAt(row, 0).toString());
										// The performer list is reloaded only when the reply is
										// exactly "OK"; any other reply leaves the table as it is.
										String PhpResult = con.MakeUrlRequest("action=DeletePerformer&&id=" + ID);
										if(PhpResult.equals("OK")) {
											//--- Reload
											PerformerEdit.loadPerformers();
										}
										
										table.setCursor(defaultCursor);
									}
								}
 						}
 						else if(col == 15) {
								//--- Historie
								table.setCursor(waitCursor);
								
								int performerID = Integer.parseInt(table.getValueAt(row, 0).toString());
								
								History history = new History(4, performerID, "performers", table.getValueAt(row, 1).toString().trim());
								history.setPreferredSize(new Dimension(500, 420));
								history.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
								history.setLocationRelativeTo(ValdeNixView.thisFrame);
								history.pack();
								history.setVisible(true);
								
							 	table.setCursor(defaultCursor);
 						}
	  			}
  			}
  			else if(e.getModifiers() == InputEvent.BUTTON3_MASK) {
		  		//--- Copy
		  		if(point.y <= actualHeight) {
		  			//--- Copy nur für Textspalten
		  			if(col < 6) {
			  			searchCol = col;
			  			searchRow = row;
						copyVal = (String)table.getValueAt(row,col);
						copyVal = copyVal.trim();
						copyCell(e);
		  			}
		  		}

  			}
  		} 
    	});   
    	}
    	
    	// The hover handler is registered under the same condition as the click handler.
    	MyMouseAdapter aMouseAda = new MyMouseAdapter();
    	if(PerformerEdit.ShowPerformer == 1 && this.Tdata.length > 0) {
    		this.table.addMouseMotionListener(aMouseAda);
    	}
    	
    	// Taken once here; updateTableSize must be called after the row count changes, or clicks
    	// on new rows may be ignored.
    	this.actualHeight = this.table.getPreferredSize().height;
    	
    	this.preparePromoterView();
    	
    	//--- Google Ads
    	if(!ValdeNixView.allowEditAdds) {
 			// Columns are hidden by clamping their width to zero. Using the model index as a
 			// column-model index works only because reordering is disabled and no columns are
 			// removed.
 			TableColumn colAdds = this.table.getColumnModel().getColumn(this.table.getColumn("Google Ads").getModelIndex());
 			colAdds.setWidth(0);
 			colAdds.setMinWidth(0);
 			colAdds.setMaxWidth(0);
    	}
	}
 	
 	/**
 	 * Hides the Top, New, Soon and Fix columns for every user. The "Opt." column is hidden only
 	 * when the admin type is "promoter".
 	 */
 	private void preparePromoterView() {
 		//--- Top
 		TableColumn colTop = this.table.getColumnModel().getColumn(this.table.getColumn("Top").getModelIndex());
 		colTop.setWidth(0);
 		colTop.setMinWidth(0);
 		colTop.setMaxWidth(0);
 		
 		//--- New
 		TableColumn colNew = this.table.getColumnModel().getColumn(this.table.getColumn("New").getModelIndex());
 		colNew.setWidth(0);
 		colNew.setMinWidth(0);
 		colNew.setMaxWidth(0);
 		
 		//--- Soon
 		TableColumn colSoon = this.table.getColumnModel().getColumn(this.table.getColumn("Soon").getModelIndex());
 		colSoon.setWidth(0);
 		colSoon.setMinWidth(0);
 		colSoon.setMaxWidth(0);
 		
 		//--- Fix
 		TableColumn colFix = this.table.getColumnModel().getColumn(this.table.getColumn("Fix").getModelIndex());
 		colFix.setWidth(0);
 		colFix.setMinWidth(0);
 		colFix.setMaxWidth(0);
 		
 		//--- Domain exclude
 		if (ValdeNixView.adminType.equals("promoter")) {
	 		TableColumn colDomEx = this.table.getColumnModel().getColumn(this.table.getColumn("Opt.").getModelIndex());
	 		colDomEx.setWidth(0);
	 		colDomEx.setMinWidth(0);
	 		colDomEx.setMaxWidth(0);
 		}
 		
 	}
 	
 	/**
 	 * Renames the headers of columns 6 and 8 and hides the New, Fix, Opt. and Google Ads columns,
 	 * using the same zero-width technique.
 	 */
 	private void prepareLaolaeventsView() {
 		//--- Change header names
 		this.table.getColumnModel().getColumn(6).setHeaderValue("Charts");
 		this.table.getColumnModel().getColumn(8).setHeaderValue("Radar");
 		
 		//--- New
 		TableColumn colNew = this.table.getColumnModel().getColumn(this.table.getColumn("New").getModelIndex());
 		colNew.setWidth(0);
 		colNew.setMinWidth(0);
 		colNew.setMaxWidth(0);
 		
 		//--- Fix
 		TableColumn colFix = this.table.getColumnModel().getColumn(this.table.getColumn("Fix").getModelIndex());
 		colFix.setWidth(0);
 		colFix.setMinWidth(0);
 		colFix.setMaxWidth(0);
 		
 		//--- Domain exclude
 		TableColumn colDomEx = this.table.getColumnModel().getColumn(this.table.getColumn("Opt.").getModelIndex());
 		colDomEx.setWidth(0);
 		colDomEx.setMinWidth(0);
 		colDomEx.setMaxWidth(0);
 		
 		//--- Google Ads
 		TableColumn colAdds = this.table.getColumnModel().getColumn(this.table.getColumn("Google Ads").getModelIndex());
 		colAdds.setWidth(0);
 		colAdds.setMinWidth(0);
 		colAdds.setMaxWidth(0);
 		
 	}
 	
 	/**
 	 * Adds whatever scroll pane is current; it must follow iniScrollPane, which builds a new pane
 	 * without adding it.
 	 */
 	public final void showTable() {
		this.add(this.scrollPane);
 	}
 	
    /**
     * Removes the old pane and wraps the current static table in a new one with the same
     * background and preferred size.
     */
    public void iniScrollPane() {
    	this.remove(this.scrollPane);
    	this.scrollPane = new JScrollPane(this.table);
		this.scrollPane.getViewport().setBackground(this.checkBoxGrey);
		this.scrollPane.getViewport().setPreferredSize(new Dimension(600, 50));
    }
    
    public void updateTableSize() {
    	this.actualHeight = this.table.getPreferredSize().height;
    }
    
    /**
     * Requires the sorter from init. It re-enables sorting for every column and on updates, then
     * re-sorts through allRowsChanged.
     */
    public void resetRowSorter() {
    	sorter.setSortsOnUpdates(true);
    	for(int x = 0; x < this.table.getColumnCount(); x++) {
			this.sorter.setSortable(x, true);
    	}
    	this.sorter.allRowsChanged();
    }
    
    /**
     * Stops both header-click sorting and re-sorting on updates, so rows keep their positions
     * while data changes; resetRowSorter undoes this.
     */
    public void blockSorting() {
		this.sorter.setSortsOnUpdates(false);
    	for(int x = 0; x < this.table.getColumnCount(); x++) {
			this.sorter.setSortable(x, false);
    	}
    }
    
	 //--- Copy
	 public void copyCell(MouseEvent e) {
		 // The popup's single item later copies copyVal through jMenuItem_actionPerformed.
		 jPopupMenu1.show(this.table, e.getX(), e.getY());
	 }
	 
	 public void jMenuItem_actionPerformed(ActionEvent e) {
		 // Matches the "copy" command set on the menu item in the constructor.
		 if(e.getActionCommand().compareTo("copy") == 0) {
			 this.setClipboardContents(this.copyVal);
		 }
	 }
	 
	 public void lostOwnership(Clipboard aClipboard, Transferable aContents) {}
	 
	 public void setClipboardContents(String aString){
	   StringSelection stringSelection = new StringSelection(aString);
	   Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	   // Passing this registers the panel as clipboard owner, whose lostOwnership does nothing.
	   clipboard.setContents(stringSelection, this);
	 }
    
    
    //--- Alle selektieren
    public static void selectAll() {
		for(int z = 0; z < table.getRowCount(); z++ ) {
			String val = table.getValueAt(z, 0).toString();
			
			//--- Für alle Spalten
			int numCols = table.getColumnModel().getColumnCount();
    		for(int x = 1; x < numCols; x++) {
    			if(val.equals("true")) {
    				if(!PerformerEditTableClass.arrayRowsSelect.contains(z)) {
    					PerformerEditTableClass.arrayRowsSelect.add(z);
    				}
    			}
    			else {
    				if(PerformerEditTableClass.arrayRowsSelect.contains(z)) {
    					// The position is looked up first because remove(int) removes by index;
    					// remove(z) would drop the element at position z, not the value z.
    					int pos = PerformerEditTableClass.arrayRowsSelect.indexOf(z);
    					PerformerEditTableClass.arrayRowsSelect.remove(pos);
    				}
    			}
    		}
		}
    }
    
    /**
     * Sets the cursor and the image preview while the mouse moves over the table. Columns 1 and 3
     * and most action columns get a hand cursor. Column 12 also shows the performer image when one
     * exists. Column 14 gets a hand cursor only for the owner.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {
    	
    	//-------------------
    	// RowItem
    	//-------------------
		 public void mouseMoved(MouseEvent e) {
			 // The preview is cleared on every move, so it stays visible only while the pointer
			 // remains over an image cell.
			 removePerformerImage();
			 
			 // rowAtPoint returns -1 below the last row, where the default cursor is used.
			 if(table.rowAtPoint(e.getPoint()) != -1) {	
					//--- Ermittle Position auf Mouseover und setze Maus 			
					Point p = new Point(e.getX(), e.getY());
					itsRow = table.rowAtPoint(e.getPoint());
					itsColumn = table.columnAtPoint(e.getPoint());
					
					int rowSorted = table.convertRowIndexToModel(itsRow);
					boolean isOwner = (ValdeNixView.promoterID == promoterIDs.get(rowSorted));
					
					if(itsColumn == 1 || itsColumn == 3) {
						c = handCursor;
						removePerformerImage();
					}
					else {
						// Columns 10 to 15 are the icon columns; 6 to 9 are checkboxes and keep
						// the default cursor.
						if(itsColumn > 9) {
							if(itsColumn == 12) {
								String cat = table.getValueAt(itsRow, 3).toString().trim();
								if(!cat.equals("Sport")) {
									String pImage = images.get(rowSorted);
									// An empty name or "--" means no image; the cell still gets a
									// hand cursor because clicking it assigns one.
									if(!pImage.equals("") && !pImage.equals("--")) {
										c = handCursor;
										showPerformerImage(pImage);
									}
									else {
										c = handCursor;
										removePerformerImage();
									}
								}
								else {
									c = defaultCursor;
									removePerformerImage();
								}
							}
							else if(itsColumn == 14) {
								if(isOwner) {
									c = handCursor;
									removePerformerImage();
								}
								else {
									c = defaultCursor;
									removePerformerImage();
								}
							}
							else {
								c = handCursor;
								removePerformerImage();
							}
						}
						else {
							c = defaultCursor;
							removePerformerImage();
						}
					}
					
				}
 			 else {
 				c = defaultCursor;
 				removePerformerImage();
 			}
			 
			// A single setCursor at the end applies whichever cursor the branches chose.
			table.setCursor(c);
		 
		 }
	}
    
    /**
     * Builds the image URL according to the admin type, reads the image, and shows it in the
     * shared PerformerEdit panel. Promoter images are first scaled to 100 by 70 pixels. Any
     * exception leaves the panel hidden, since the preview was already removed at the start.
     */
    private void showPerformerImage(String pImage) {
    	this.removePerformerImage();
    	
    	Image img = null;
    	URL imageURL = null;
    	
    	try {
    		//--- Promoter
    		if(ValdeNixView.adminType.equals("promoter")) {
    			// Keeps the text before the first dot and appends "_m.jpg", so "band.png" becomes
    			// "band_m.jpg" and "a.b.jpg" becomes "a_m.jpg".
    			pImage = pImage.split("\\.")[0] + "_m.jpg";
    			imageURL = new URL(ValdeNixView.IMAGE_PATH + "promoter/" + ValdeNixView.promoterCompany + "/performers/" + pImage);
    		}
    		else if(ValdeNixView.isTBNew) {
    			pImage = pImage.split("\\.")[0] + "_m.jpg";
    			imageURL = new URL(ValdeNixView.IMAGE_PATH + "promoter/Ticketbande/performers/" + pImage);
    		}
    		else {
    			// Other admin types use the file name unchanged, under the older image path.
    			imageURL = new URL(ValdeNixView.IMAGE_PATH_OLD + "bandfotos/" + pImage);
    		}

    		PerformerEdit.panelPerformerImage.setLayout(new BorderLayout());
    		
    		// ImageIO.read performs a blocking network read each time the pointer enters an image
    		// cell.
    		img = ImageIO.read(imageURL);
    		if (ValdeNixView.adminType.equals("promoter")) {
    			// Draws the original image into a fixed 100 by 70 RGB buffer, ignoring its aspect
    			// ratio.
    			BufferedImage resizedImage = new BufferedImage(100, 70, BufferedImage.TYPE_INT_RGB);
    			Graphics2D g = resizedImage.createGraphics();
    			g.drawImage(img, 0, 0, 100, 70, null);
    			g.dispose();
    			img = resizedImage;
    		}
    		
     		JLabel label = new JLabel(new ImageIcon(img));
    		PerformerEdit.panelPerformerImage.add(label, BorderLayout.CENTER);
    		PerformerEdit.panelPerformerImage.setOpaque(true);
    		PerformerEdit.panelPerformerImage.setVisible(true);
    		
    		// repaint and revalidate make the newly added label appear.
    		PerformerEdit.panelPerformerImage.repaint();
    		PerformerEdit.panelPerformerImage.revalidate();
    		
    	}
    	catch (MalformedURLException ex) {} 
    	catch (Exception ex) {}
    	
    }
    
    /**
     * Hides and empties the shared preview panel. Every hover over a non-image cell calls this, so
     * it must remain cheap.
     */
    private void removePerformerImage() {
    	PerformerEdit.panelPerformerImage.setVisible(false);
    	PerformerEdit.panelPerformerImage.removeAll();
		PerformerEdit.panelPerformerImage.repaint();
    	PerformerEdit.panelPerformerImage.revalidate();
    }
    
	 
	 //-----------------------------------------------
	 // Wird ausgelöst wenn sich die Auswahl ändert
	 //-----------------------------------------------
    public void valueChanged(ListSelectionEvent e) {
    	
    }
    
	 
	 //----------------------
	 // Tabelle wurde geändert
	 //----------------------
	public void tableChanged(TableModelEvent evt) {
	 	this.table.setCursor(this.waitCursor);
		// The event carries a model row, but the values are read through the table, so the row is
		// converted to a view index first.
		int row = this.table.convertRowIndexToView(evt.getFirstRow());
		int col = evt.getColumn();
		String val = this.table.getValueAt(row, col).toString();
		String id = this.table.getValueAt(row, 0).toString();
		
		String type = "";
		// Maps the column to the server's state name; a column outside 6 to 10 leaves type empty.
		switch(col) {
			case 6: type = "top";
					break;
					
			case 7: type = "new";
					break;
					
			case 8: type = "soon";
					break;
					
			case 9: type = "fix";
					break;
					
			case 10: type = "adds";
					break;
		}
		
		String value	=	"0";
		// A checkbox value's toString is "true" or "false", which is sent as 1 or 0.
		if(val.equals("true")) {
			value	=	"1";
		}
		this.con.MakeUrlRequest("action=PerformPerformerStateAction&id=" + id + "&type=" + type + "&value=" + value + "&userID=" + ValdeNixView.userID);
		 	
		this.table.setCursor(this.defaultCursor);
	}
	 
	 //----------------------
	 // ActionPerformed
	 //----------------------
    public void actionPerformed(ActionEvent e) {}
	 
    //*********************************************
	 //
	 // JTable Model
	 //
	 //*********************************************
    class MyTableModel extends AbstractTableModel {
    	 /**
    	  * Sixteen headers; their positions are the column numbers hard-coded in the click
    	  * handler, hover handler, renderer and tableChanged.
    	  */
    	 private String[] columnNames = 	{ "ID",
								    	   								  "Performer",
								    	   								  "URL-Name",
								    	   								  "Kategorie",
								    	   								  "Child-Kategorie",
								    	   								  "Granchild-Kategorie",
								    	   								  "Top",
								    	   								  "New",
								    	   								  "Soon",
								    	   								  "Fix",
								    	   								  "Google Ads",
								    	   								  "Texte",
								    	   								  "Bild",
								    	   								  "Opt.",
								    	   								  "Löschen",
                                                                          "Historie"
								    	   								};
    	 
       	 /**
       	  * Filled once by getData when the model is created, so each new model means one more
       	  * server search.
       	  */
       	 public Object[][] data = getData();
         
       	 public int getColumnCount() { 
           return columnNames.length; 
       	 }
       	 
         public int getRowCount() {	
        	 return data.length; 
         }
	     
       	 public String getColumnName(int col) { 
           return columnNames[col]; 
       	 }
	     
       	 public Object getValueAt(int row, int col) {
       		 return data[row][col];
       	 }
       	 
	 	 //--- JTable Model anpassen, um Spaltenobjekte zu setzten
       	 public Class getColumnClass(int c) {
       		 // The column type is taken from row 0. Boolean values there make JTable edit the flag
       		 // columns as checkboxes; with no rows there is nothing to inspect.
       		 return getValueAt(0, c).getClass();
       	 }
       	 
       	 //--- Abfragen ob Zelle editable ist
       	 public boolean isCellEditable(int row, int col) {
       		 // Only the Top, New, Soon and Fix flags are editable in place; all other columns act
       		 // through clicks.
       		 if(col == 6 || col == 7 || col == 8 || col == 9) {
       			 return true;
       		 }
       		 return false;
       	 }
       	 
       	 //--- Update data after changing
			 public void setValueAt(Object value, int row, int col) {
				 if (DEBUG) {
					 System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
				 }

				 // The value is stored before the event fires, so tableChanged reads the new
				 // value.
				 data[row][col] = value;

				 // Only flag-column edits fire an event, which prevents other updates from
				 // reaching tableChanged and the server.
				 if(col == 6 || col == 7 || col == 8 || col == 9) {
					 fireTableCellUpdated(row, col);
				 }

				 if (DEBUG) {
					 System.out.println("New value of data:");
					 printDebugData();
				 }
			 }

	    /**
	     * Prints every cell, row by row, when DEBUG is set.
	     */
	    private void printDebugData() {
	        int numRows = getRowCount();
	        int numCols = getColumnCount();
	
	        for (int i = 0; i < numRows; i++) {
	            System.out.print("    row " + i + ":");
	            for (int j = 0; j < numCols; j++) {
	                System.out.print("  " + data[i][j]);
	            }
	            System.out.println();
	        }
	        System.out.println("--------------------------");
	    }
    }
    
    //*********************************************
    //
    // Table Cell Render
    //
    //*********************************************
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {    
        	// The superclass sets the text and default colours before they are overridden below.
        	super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        	
        	//--- Prüfen ob Promoter zugehörig
        	int rowSorted = table.convertRowIndexToModel(row);
        	// Ownership needs the model row because promoterIDs is indexed that way.
        	boolean isOwner = (ValdeNixView.promoterID == promoterIDs.get(rowSorted));
        	
        	if(value instanceof Boolean) {
        		boolean enabled = (Boolean)value;
        		// A new checkbox is created on every call, so its colours never carry over from
        		// another cell.
        		JCheckBox box = new JCheckBox();
        		box.setHorizontalAlignment(SwingConstants.CENTER);
        		box.setSelected(enabled);
        	
            // The focused cell is highlighted. Promoter admins see their own rows in green and
            // others in white. Other admins see rows they do not own in light red.
            if (hasFocus) {
            	box.setBackground(rowColorDarkGrey);
	         		box.setForeground(rowColorCreme);
	         		box.setBorder(noFocusBorder);
            }   
            else if(ValdeNixView.adminType.equals("promoter")) {
            	if(isOwner) {
            		box.setBackground(rowColorGreen);
     				box.setForeground(rowColorBlack);
            	}
            	else {
            		box.setBackground(Color.WHITE);
     				box.setForeground(rowColorBlack);
            	}
            }
            else if(!isOwner) {
         		box.setBackground(lightRed);
         		box.setForeground(rowColorBlack);
            }
            else {
         		box.setBackground(Color.WHITE);
         		box.setForeground(rowColorBlack);
            }
            
            box.setHorizontalAlignment(SwingConstants.CENTER);
            	return box;
        	}
        	else {
	   			// Columns 1 to 5 hold text and are left-aligned; the ID and icon columns are
	   			// centred.
	   			if(column != 0 && column <= 5) {
						setHorizontalAlignment(SwingConstants.LEFT);
			   	}
			   	else {
						setHorizontalAlignment(SwingConstants.CENTER);
			   	}   	
	   			
	   			//--- Color
	         	if (hasFocus) {
	         		setBackground(rowColorDarkGrey);
	         		setForeground(rowColorCreme);
	         		setBorder(noFocusBorder);
	         	}
	         	else if(ValdeNixView.adminType.equals("promoter")) {
	         		if(isOwner) {
	         			setBackground(rowColorGreen);
	         			setForeground(rowColorBlack);
	         		}
	         		else {
	         			setBackground(Color.WHITE);
	         			setForeground(rowColorBlack);
	         		}
	         	}
	         	else if(!isOwner) {
	         		setBackground(lightRed);
	         		setForeground(rowColorBlack);
	         	}
	         	else {
	         		setBackground(Color.WHITE);
	         		setForeground(rowColorBlack);
	         	}
         	
	         	//--- Tooltips
	         	switch(column) {	
		         	case 1:	setToolTipText("Performer bearbeiten");
		         				break;
		         				
		         	case 3:	setToolTipText("Kategorien bearbeiten");
		         				break;
		         				
		         	// The label is reused for every cell, so the tooltip is reset here to avoid a
		         	// stale tooltip appearing on other columns.
		         	default:	setToolTipText(null);
	         	}
	         	
	         	//--- Button Images
	         	String cat = table.getValueAt(row, 3).toString().trim();
           	if(column == 10) {
           		String imageGA = "misc_cross";
           		String tooltipGA = "Anzeige erstellen";
           		// "2" shows the green icon (active), "1" the grey icon (paused), and anything else
           		// the cross (create an ad).
           		if(value.equals("2")) {
           			imageGA = "google_ads_green";
           			tooltipGA = "Aktive Anzeige";
           		}
           		else if(value.equals("1")) {
           			imageGA = "google_ads_grey";
           			tooltipGA = "Pausierte Anzeige";
           		}
           		
             	image = new ImageIcon(getClass().getResource("images/" + imageGA + ".png"));
             	setToolTipText(tooltipGA);
             	// Clears the status text so column 10 shows only its icon.
             	setValue(null);
           	}
           	else if(column == 11) {
             	image = new ImageIcon(getClass().getResource("images/misc_edit.png"));
             	setToolTipText("Texte editieren");
           	}
           	else if(column == 12) {
           		if(cat.equals("Sport")) {
           			// No icon for Sport rows, in step with the click and hover handlers.
           			image = null;
           		}
           		else {
                 	if(!images.get(rowSorted).equals("") && !images.get(rowSorted).equals("--")) {
                 	  	image = new ImageIcon(getClass().getResource("images/misc_checkmark.png"));
                 	  	setToolTipText("Bild ändern");
                 	}
                 	else {	
                 	  	image = new ImageIcon(getClass().getResource("images/misc_cross.png"));
                 	  	setToolTipText("Bild zuweisen");
                 	}
           		}
           	}
           	else if(column == 13) {
           		// Options and delete icons appear only on the owner's rows; other rows show an
           		// empty cell.
           		if(isOwner) {
	             	image = new ImageIcon(getClass().getResource("images/tickets_v_options.png"));
	             	setToolTipText("Optionen");
           		}
           		else {
           			image = null;
           		}
           	}
           	else if(column == 14) {
           		if(isOwner) {
	             	image = new ImageIcon(getClass().getResource("images/misc_trash.png"));
	             	setToolTipText("Performer löschen");
           		}
           		else {
           			image = null;
           		}
           	}
           	else if(column == 15) {
           		image = new ImageIcon(getClass().getResource("images/misc_history.png"));
           		setToolTipText("Historie");
           	}
        	}
        	
        	// The image field keeps the icon chosen above, and it is applied only to the icon
        	// columns above 9.
        	if(column > 9) {
        		setIcon(image);
        	}

           return this;
        }    
    }
    
    
    //*********************************************
    //
    // Daten suchen
    //
    //*********************************************
    public Object[][] getData() {
    	if(PerformerEdit.ShowPerformer == 1) {
    		// Each filter flag is sent as "1" when its checkbox is ticked and "0" otherwise.
    		String cbTop		=	"0";
    		String cbNew		=	"0";
    		String cbSoon		=	"0";
    		String cbFix		=	"0";
    		String cbAdds		=	"0";
    		String noImage		=	"0";
    		String domExcl		=	"0";
    		
    		if(PerformerEdit.checkboxTop.isSelected()) 			{ cbTop		=	"1"; }
    		if(PerformerEdit.checkboxNew.isSelected()) 			{ cbNew		=	"1"; }
    		if(PerformerEdit.checkboxSoon.isSelected()) 			{ cbSoon		=	"1"; }
    		if(PerformerEdit.checkboxFix.isSelected()) 			{ cbFix		=	"1"; }
    		if(PerformerEdit.checkboxAdds.isSelected()) 			{ cbAdds		=	"1"; }
    		if(PerformerEdit.checkboxNoImage.isSelected())		{ noImage	=	"1"; }
    		if(PerformerEdit.domainExclude.isSelected())			{ domExcl	=	"1"; }
    		
    		//--- Get Category-IDs
    		int catID = 0;
    		int childCatID = 0;
    		int grandchildCatID = 0;
    		if(PerformerEdit.comboSCategories.getSelectedIndex() != 0) {
    			// The top-level category ID is the combo index itself; index 0 means no filter and
    			// sends 0.
    			catID = PerformerEdit.comboSCategories.getSelectedIndex();
    		}
    		if(PerformerEdit.comboSChildCategories.isVisible() && PerformerEdit.comboSChildCategories.getSelectedIndex() != 0) {
    			// Index 0 is the placeholder entry, so the ID array is shifted by one: combo index
    			// 3 reads childCategoryIDs[2]. A hidden combo sends 0.
    			childCatID = PerformerEdit.childCategoryIDs[PerformerEdit.comboSChildCategories.getSelectedIndex() - 1];
    		}
    		if(PerformerEdit.comboSGrandchildCategories.isVisible() && PerformerEdit.comboSGrandchildCategories.getSelectedIndex() != 0) {
    			grandchildCatID = PerformerEdit.grandchildCategoryIDs[PerformerEdit.comboSGrandchildCategories.getSelectedIndex() - 1];
    		}	
	 		
	 		//--- Baue Such-XML
	 		String dataSet		= "";
	 		dataSet					= xml.getPerformerEditSearchXml();
			// quoteReplacement keeps '$' and '\' in the typed name from being read as group
			// references by replaceAll. CDATA lets the name hold XML markup characters.
			dataSet					= dataSet.replaceAll("%%%performer%%%", Matcher.quoteReplacement("<![CDATA[" + PerformerEdit.fieldSPerformer.getText().trim() + "]]>"));
			dataSet					= dataSet.replaceAll("%%%cat%%%", catID + "");
			dataSet					= dataSet.replaceAll("%%%childCat%%%", childCatID + "");
			dataSet					= dataSet.replaceAll("%%%grandchildCat%%%", grandchildCatID + "");
			
			dataSet					= dataSet.replaceAll("%%%top%%%", cbTop);
			dataSet					= dataSet.replaceAll("%%%new%%%", cbNew);
			dataSet					= dataSet.replaceAll("%%%soon%%%", cbSoon);
			dataSet					= dataSet.replaceAll("%%%fix%%%", cbFix);
			dataSet					= dataSet.replaceAll("%%%adds%%%", cbAdds);
			dataSet					= dataSet.replaceAll("%%%noImage%%%", noImage);
			dataSet					= dataSet.replaceAll("%%%domainExclude%%%", domExcl);
			
			//--- Lese Daten aus
			String xmlFile		= xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
			String xmlCode			= con.MakeUrlRequest("action=GetPerformerData&xml=" + xml.utf8_encode(xmlFile));
			Tdata							= xml.readXML(xmlCode, "GetPerformerData");
			
			// When no rows come back, the load task is marked as succeeded here.
			if(Tdata.length == 0) PerformerEdit.StartLoadTask.succeeded();

    	}
		return Tdata;

    }

}
