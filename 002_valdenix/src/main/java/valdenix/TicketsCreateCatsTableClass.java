/*
 * Shows an event's ticket categories in a 14-column Swing table inside a scroll pane, and records
 * each user edit as a pending change. The constructor stores the event ID and mode, then calls
 * init, which builds the model; the model's field initializer calls getTicketData, so eventID and
 * catMode must be set before init runs. Edits in columns 2 to 4 pass through MyTableCellEditor,
 * which checks input with fct.checkNumerics and formats prices with checkPrice. setUpdateArray and
 * bulkChanges keep pending changes in static lists that line up by position, and they turn the
 * TicketsList send and cancel buttons on or off. Because the table, model and change lists are
 * static, every new instance replaces the state that the static methods work on.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class TicketsCreateCatsTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener,ClipboardOwner
{
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(14);
    /**
     * Starts as an empty 14-column array, so the table has no rows unless getTicketData replaces
     * it.
     */
    private Object[][] Tdata = new Object[0][14];
    
    /**
     * Static snapshot of the original cell values; bulkChanges reads the old value of each changed
     * cell from it by row and column.
     */
    public static Object[][] TdataSave = new Object[0][14];
    /**
     * The next three lists are parallel: position i in updateIDs, tixUpdateData and
     * arrayRowsChanged all describe the same changed row.
     */
    public static ArrayList<ArrayList<String>> tixUpdateData = new ArrayList<ArrayList<String>>();
    public static List<String> updateIDs = new ArrayList<String>();
    public static List<Integer> arrayRowsChanged = new ArrayList<Integer>();
    /**
     * Row indexes whose column 0 holds the text "true"; selectAll fills it and bulkChanges clears
     * it.
     */
    public static List<Integer> arrayRowsSelect = new ArrayList<Integer>();
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();
    
    public java.awt.Color rowColorGreen = new java.awt.Color(0x7fff7f);
    public java.awt.Color gridColorGrey = new java.awt.Color(0x8B8787);
    public java.awt.Color checkBoxGrey = new java.awt.Color(0xb2b0b0);
    public java.awt.Color rowColorGrey = new java.awt.Color(0xcccccc);
    public java.awt.Color rowColorWhite = new java.awt.Color(0xffffff);
    public java.awt.Color rowColorCreme = new java.awt.Color(0xf7f2f2);
    public java.awt.Color rowColorDarkGrey = new java.awt.Color(0x666666);
    public java.awt.Color rowColorBlack = new java.awt.Color(0x000000);
    public java.awt.Color rowColorOrange = new java.awt.Color(0xefd122);
    private java.awt.Color rowColorLightBlue = new java.awt.Color(0x67d7f6);
	public java.awt.Color lightRed = new java.awt.Color(0xF88282);
    
    public String dateEng = "";
    public javax.swing.JScrollPane scrollPane;

    public static int start = 0; //Wahrheitswert für "noch keine änderung durchgeführt"

    public static int[] liveStatus ;
    
    public static int[] ticketTypes;
    
    public int actualHeight;
    
    private Font font;
    private Component comp;
    
    /**
     * Set by init to the column count minus one (13), which is the number of slots in each per-row
     * change record.
     */
    public static int numEditCol;
    
    private String copyVal;
    
    private int searchCol;
    private int searchRow;
    public static int rowSaved;
    public static int colSaved;
    public static int ticketID;
    public static int[] arrayIDs;
    
    public int itsRow = 0;
	public int itsColumn = 0;
	private Cursor c;
	private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

    public static JTable table ;
    JButton filterButton;
    
    public static ArrayList<String> numerics = new ArrayList<String>();
    
    private static Functions fct = new Functions(); 
    
    private int eventID;
    private int catMode;
    private int iteration;
    
    public static MyTableModel tableModel;
    
    
	public static ArrayList<Integer> categoryIDs = new ArrayList<Integer>();
	public static ArrayList<Integer> freeCategoryIDs = new ArrayList<Integer>();
	public static ArrayList<Integer> blockIDs = new ArrayList<Integer>();
	public static ArrayList<ArrayList<String>> catInfos = new ArrayList<ArrayList<String>>();
    
     /**
      * ID is the event whose categories are loaded, mode picks the loading path in getTicketData
      * (only 2 queries the server), and ite is the index used with TicketsCreate.catInfos for the
      * notes icons and the notes dialog.
      */
     public TicketsCreateCatsTableClass(int ID, int mode, int ite) {
        super(new GridLayout(1, 0));
        
        ValdeNixView.loadSystemStyle();
        
        eventID = ID;
        
        catMode = mode;
        
        iteration = ite;

		// These lists are static and shared, so they are emptied here to drop entries left by an
		// earlier instance.
		categoryIDs.clear();
		freeCategoryIDs.clear();
		blockIDs.clear();
		catInfos.clear();
                
                
        init(); //tabelle inisialisieren
        

        /*einfach ein scrollPane in dem die tabelle liegt*/
        scrollPane = new JScrollPane(table);
        // The pane's height is set to fit every row plus the header, so the table shows in full
        // without a vertical scrollbar.
        int height = table.getPreferredSize().height + table.getTableHeader().getPreferredSize().height + 2; //+2 für den rand und die grenzen thema darstellungsfehler.

        // 795 leaves a little room beyond the 790 pixels of visible columns that init sets up.
        scrollPane.setPreferredSize(new Dimension(795, height));
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setBackground(Color.white);

        add(scrollPane);
        
    }


    //Tabelle wird erzeugt.
	public final void init(){
        /*
         OK.Hier wird die Tabelle erzeugt und die daten in die jeweiligen Spalten gefüllt.
         */

        tableModel = new MyTableModel();
	    // Indexed by model column, with one tip per column; these come from the ticketsList
	    // bundle, while the headers come from ticketsCreate.
	    String[] columnToolTips = new String[] {
		    ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_category"), 
		    ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block"),
		    ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_quantity"),
		    ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"),
		    ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_sprice"),
		    "Live",
		    ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_tooltip_cc"), 
			ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_tooltip_only_cc"),
			ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_tooltip_no_costs"),
			"WorldTicketShop",
			"Viagogo",
			"Seatwave",
			"In Hand",
			ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_notes")
	    };
        table = new JTable(tableModel){
			
			public boolean editCellAt(int row, int column, java.util.EventObject e) {
				// Columns 5 and up can only be edited when their value is not the empty string;
				// Boolean cells never equal "", so they stay editable.
				if (column > 4 && getValueAt(row, column).equals("")) {
					return false;
				}
	  		    boolean result = super.editCellAt(row, column, e);
	  		    final Component editor = getEditorComponent();
	  		    if (editor != null && editor instanceof JTextField) {
					// A null event means the edit was started by code, so the field is focused at
					// once; for a key or mouse event, the focus and select-all are deferred with
					// invokeLater until that event has been handled.
					if (e == null) {
	  		            ((JTextField)editor).requestFocus();
	  		            ((JTextField)editor).selectAll();
	  		        } else {
	  		            SwingUtilities.invokeLater(new Runnable() {
	  		                public void run() {
	  		                    ((JTextField)editor).requestFocus();
	  		                    ((JTextField)editor).selectAll();
	  		                }
	  		            });
	  		        }
	  		    }
  			    return result;
  		    }
			
			protected JTableHeader createDefaultTableHeader() {
				return new JTableHeader(columnModel) {
					public String getToolTipText(MouseEvent e) {
						String tip = null;
						java.awt.Point p = e.getPoint();
						// Only x below 790 gets a tip, which matches the visible width of the
						// columns (see the width comment below).
						if (p.x < 790) {
							int index = columnModel.getColumnIndexAtX(p.x);
     						// The view index is mapped to the model index so the right tip is
     						// found, since columnToolTips is ordered by model column.
     						int realIndex = columnModel.getColumn(index).getModelIndex();
							return columnToolTips[realIndex];
						} else {
							return null;
						}
					}
				};
			}
		};
        // Selection of rows, columns and cells is all switched off below, so this listener only
        // sees selection changes made by code.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  //nur einzelne auswahl
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        
        //für bessere lesbarkeit sorgen
        table.setGridColor(gridColorGrey);
        table.setBackground(Color.white);    
		    // ToolTipManager.sharedInstance is global, so these delays apply to every component in
		    // the application: tips show at once and stay for 9,000,000 ms (150 minutes).
		    ToolTipManager.sharedInstance().setInitialDelay(0);
		    ToolTipManager.sharedInstance().setDismissDelay(9000000);
        
        //Spaltenbreiten
        int[] colWidths = {210,118,50,80,80,40,40,42,40,40,40,40,40,50};
        TableColumn column = null;
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
            column.setResizable(false);
        }
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        
        table.getModel().addTableModelListener(this);
        
        start=0;
        
        //den tabellencellrenderer anmelden. Damit werden in der funktion die zeilen- und spaltenfarben geregelt
        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            // Each column gets its own renderer instance, so alignment and icon changes made in
            // one column's renderer do not carry over to another column.
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
        numEditCol = numCols-1;
        
        tixUpdateData = new ArrayList<ArrayList<String>>();
        updateIDs = new ArrayList<String>();
        arrayRowsChanged = new ArrayList<Integer>();
        arrayRowsSelect = new ArrayList<Integer>();
        
        // Only quantity and the two price columns (2, 3 and 4) use the validating text editor; the
        // other editable columns keep JTable's default editors.
        for(int x=2; x<5; x++){
    	TableColumn colEdit = table.getColumnModel().getColumn(x);
    	colEdit.setCellEditor(new MyTableCellEditor());
    	}
    	
    	actualHeight = table.getPreferredSize().height;
	
	table.addMouseMotionListener(new MouseMotionAdapter(){
                public void mouseMoved(MouseEvent e) {
                                JTable thisTable = (JTable)e.getComponent();
                                int row = thisTable.rowAtPoint(e.getPoint());
                                if(row != -1){
                                        int column = 0;
                                        Point point = new Point(e.getX(), e.getY());
                                        column = thisTable.columnAtPoint(e.getPoint());
                                        // Column 13 is the notes column, and the hand cursor marks
                                        // it as clickable.
                                        if(column == 13){
                                                c = handCursor;
                                        }else{
                                                c = defaultCursor;
                                        }
                                        thisTable.setCursor(c);
                                }
                                }
                    });
                    
        table.addMouseListener(new MouseAdapter(){
                public void mouseClicked(MouseEvent e) {
                	JTable thisTable = (JTable)e.getComponent();
					Point point = e.getPoint();
			   		int row = thisTable.rowAtPoint(point);
			   		int col = thisTable.columnAtPoint(point);

			   		// The modifiers must equal BUTTON1_MASK exactly, so a left click made while
			   		// holding a modifier key does not open the dialog.
			   		if (e.getModifiers() == InputEvent.BUTTON1_MASK){
	   					if(col == 13){
                                                table.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
                                                // Opens the notes dialog for the clicked row and the
                                                // instance's iteration; the wait cursor is set
                                                // before it is built and reset after setVisible
                                                // returns.
                                                TicketsCreateAddInfo info = new TicketsCreateAddInfo(ValdeNixApp.getApplication().getMainFrame(), true, 0, iteration, row);
                                                info.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                                                info.setLocationRelativeTo(ValdeNixView.thisFrame);
                                                info.pack();
                                                info.setVisible(true);
                                                table.setCursor(defaultCursor);
					}
				}
                }
            });
    
    
    // table.getColumn looks the column up by its header text; since column reordering is disabled,
    // the model index is also the view index used to fetch it.
    TableColumn colWTS = table.getColumnModel().getColumn(table.getColumn("WTS").getModelIndex());
    // Width, minimum and maximum are all set to 0 so the column is hidden and cannot be dragged
    // back open.
    colWTS.setWidth(0);
    colWTS.setMinWidth(0);
    colWTS.setMaxWidth(0);
    
    TableColumn colVG = table.getColumnModel().getColumn(table.getColumn("VG").getModelIndex());
    colVG.setWidth(0);
    colVG.setMinWidth(0);
    colVG.setMaxWidth(0);
    
    TableColumn colSW = table.getColumnModel().getColumn(table.getColumn("SW").getModelIndex());
    colSW.setWidth(0);
    colSW.setMinWidth(0);
    colSW.setMaxWidth(0);
    }


	//prüft, ob der wert ein split-typ-index von 0 bis 4 ist
    private boolean checkIfSplitTypeIsIndex(String value){
    	boolean check = false;
    	if(value.equals("0") || value.equals("1") || value.equals("2") || value.equals("3") || value.equals("4")){
    		check = true;
    	}
    	return check;
    }

    //macht das scrollPane sichtbar
    public final void showTable(){
            add(scrollPane);
    }
    

    /**
     * Removes the current pane and creates a new one around the table but does not add it, so
     * showTable must be called afterwards; the new pane does not get the size or white background
     * that the constructor set.
     */
    public void iniScrollPane(){
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
    }
    
     ///////////für das "kopieren" in die zwischenablage
   
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    
    }
    /**
     * Puts the text on the system clipboard with this panel as owner; lostOwnership does nothing
     * when another program replaces it.
     */
    public void setClipboardContents(String aString){
    StringSelection stringSelection = new StringSelection( aString );
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents( stringSelection, this );
    }
    ///////////////////////////////////////////

    public void valueChanged(ListSelectionEvent e) {
    if (e.getValueIsAdjusting()){
	    	return;
    	}
   }

    public void tableChanged(TableModelEvent e) {
    
    }

    public void actionPerformed(ActionEvent e) {
    	
    }
    
    /**
     * Rebuilds arrayRowsSelect from column 0: a row whose value prints as "true" is added once,
     * and any other row is removed if it is present. The inner loop runs the same test for every
     * column, so the final list depends only on column 0.
     */
    public static void selectAll(){
    	for(int z=0; z < table.getRowCount(); z++){
    		String val = table.getValueAt(z, 0).toString();
    		int numCols = table.getColumnModel().getColumnCount();
	        for (int x = 1; x < numCols; x++) {
	        	if(val.equals("true")){
		    		if(arrayRowsSelect.contains(z)){
		    			//do nothing
		    		}else{
		    			arrayRowsSelect.add(z);
		    		}
	    		}else{
	    			if(arrayRowsSelect.contains(z)){
		    			int pos = arrayRowsSelect.indexOf(z);
		    			arrayRowsSelect.remove(pos);
		    		}
	    		}
	        }
	    }
    }
    
    //die modelklasse
    //legt die spaltenanzahl fest
    class MyTableModel extends AbstractTableModel {
        
    	/**
    	 * Column names come from the ticketsCreate bundle; init looks up the hidden columns by the
    	 * fixed texts "WTS", "VG" and "SW", so those headers must stay as they are.
    	 */
    	private String[] columnNames = {ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_category"),
                                        ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_block"),
                                        ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_quantity"),
                                        ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_oprice"),
                                        ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_sprice"),
                                        "Live",
                                        ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_cc"),
                                        ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_only_cc"),
                                        ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_no_shipping_costs"),
                                        "WTS",
                                        "VG",
                                        "SW",
                                        "IH",
                                        ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_header_notes")
                                        };
        
        /**
         * Runs when init creates the model and loads rows through the outer instance; the list
         * returned is the same object as the static dataList.
         */
        public ArrayList<ArrayList<Object>> data = getTicketData();
        
        public int getColumnCount() {
            return columnNames.length;
        }


        public int getRowCount() {
            return data.size();
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data.get(row).get(col);
        }

        public Class getColumnClass(int c) {
        	// The class is taken from the row 0 value, so a column's renderer and editor type
        	// follows what its first row holds (Boolean columns get checkboxes).
        	return getValueAt(0, c).getClass();
        }
        
        /**
         * Category and block (columns 0 and 1) are read-only, and column 1 is also used as the row
         * ID for change records.
         */
        public boolean isCellEditable(int row, int col) {
                if(col == 0||col == 1){
                    return false;
                }else{
                    return true;
                }

        }

        public void setValueAt(Object value, int row, int col) {
        if (DEBUG) {
            System.out.println("Setting value at " + row + "," + col
                               + " to " + value
                               + " (an instance of "
            + value.getClass() + ")");
        }

        // Writes straight into the row list without firing a model event, so callers such as
        // bulkChanges and setUpdateArray repaint the table themselves.
        data.get(row).set(col,value);

        if (DEBUG) {
            System.out.println("New value of data:");
            printDebugData();
        }
    }

        private void printDebugData() {
            int numRows = getRowCount();
            int numCols = getColumnCount();
        for (int i=0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
            for (int j=0; j < numCols; j++) {
            }
            System.out.println();
        }
        System.out.println("--------------------------");
    }
    }
    
    /**
     * One editor instance is made per column (2, 3 and 4), and it keeps the last edited row and
     * column in aRow and aCol for getCellEditorValue and the reopen logic.
     */
    public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor{

    	JComponent component = new JTextField();
    	int aRow;
    	int aCol;
    	String val;
		String was;

    	public Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected, int row, int column) {
    		
			if(value != ""){ 
				
				((JTextField) component).requestFocus();
				((JTextField) component).setText(value.toString().trim());
    			((JTextField) component).selectAll();               
                ((JTextField) component).setCaretPosition(0); //setcarret setzt den Cursor auf eine gewünschte stelle.
			}else{
				((JTextField)component).setText("");
			}
			
			((JTextField) component).setBackground(Color.GREEN);
			
			switch(column){
    			case 2:
    			((JTextField) component).setHorizontalAlignment(JTextField.CENTER);
    			break;
    			
    			case 3:
    			((JTextField) component).setHorizontalAlignment(JTextField.RIGHT);
    			break;
    			
    			case 4:
    			((JTextField) component).setHorizontalAlignment(JTextField.RIGHT);
    			break;
    			
    			default:
    			((JTextField) component).setHorizontalAlignment(JTextField.RIGHT);
    		}
    		
    		// The validation code passed to checkNumerics is the table column plus 6, so quantity
    		// uses 8 and the two prices use 9 and 10; stopCellEditing uses the same offset.
    		int checkColumn = column + 6;
    		
    		((JTextField) component).addKeyListener(new KeyAdapter() { 
					public void keyReleased(KeyEvent evt) {
					String string = ((JTextField) component).getText();
                	boolean check = fct.checkNumerics(string,checkColumn,1);
                	
                	if (!check) {
                		((JTextField) component).setBackground(lightRed);
                	} else {
                		((JTextField) component).setBackground(Color.GREEN);
                	}
                }});
                table.revalidate();
            	table.repaint(); 
            
            aRow = row;
            aCol = column;
            
    		return component;
    	}
    	
    	public Object getCellEditorValue(){
    		// Quantity is returned as typed, while both price columns are formatted by checkPrice,
    		// so "5,5" is returned as "5.50 ".
    		switch(aCol){
    			case 2:
    			val = ((JTextField)component).getText();

				break;
    			
    			case 3:
    			val = ((JTextField)component).getText();
    			val = checkPrice(val);    				
    			
    			break;
    			
    			case 4:
    			val = ((JTextField)component).getText();
    			
    				val = checkPrice(val);
    			
    			break;
    			
    			default:
    			break;
    		}
    		return val;
    	}

    	 /**
    	  * If the value fails the check, the overridden fireEditingCanceled drops it and reopens
    	  * the editor on the same cell, and false tells JTable the edit is not finished.
    	  */
    	 public boolean stopCellEditing(){
    		String value = (String)getCellEditorValue();
                
            boolean check = fct.checkNumerics(value,aCol+6,1);
                
              if (!check) 
              {
                fireEditingCanceled();
                return false;
              }else{
	          	return super.stopCellEditing();
          	  }
    	 }
    	protected void fireEditingCanceled() {
            // Editing is cancelled first, without storing the value, so that editCellAt can reopen
            // the same cell with a fresh editor and reselect its text.
            super.fireEditingCanceled();
            table.changeSelection(aRow,aCol,false,false);
            table.editCellAt(aRow,aCol);
            ((JTextField)component).requestFocus();
            ((JTextField) component).selectAll();
		}
        
        /**
         * Calls the superclass method directly, which skips the reopen override above, so a cancel
         * (for example Escape) really closes the editor.
         */
        public void cancelCellEditing(){
        	super.fireEditingCanceled();
        }
	}
    
	/**
	 * Records one cell change for a row: the first change creates a record of numEditCol slots,
	 * all "null" except slot column-7, which holds "old;new". For example, row 3 in column 9 going
	 * from "10.00" to "12.00 " stores "10.00;12.00" in slot 2. Nothing happens when valNew fails
	 * checkNumerics for that column.
	 */
	public static void setUpdateArray(int row, int column, String valOld, String valNew){

	if(start == 0){
		start = 1;
	}
		//weil diese methode auch von checkbox genutzt wird
		if(fct.checkNumerics(valNew,column,1)){
		// Change records are kept per row; the text in column 1 of the row is stored as its ID.
		String ID = table.getValueAt(row, 1).toString();
		
		int index = column-7;
		
		// A row not yet tracked gets a new entry added to all three parallel lists at the same
		// position.
		if(!arrayRowsChanged.contains(row)){
		updateIDs.add(ID);
		ArrayList<String> myList = new ArrayList<String>();
		for(int x = 0; x < numEditCol; x++){
			if(x == index){
				myList.add(x, valOld.trim()+";"+valNew.trim()); //trim() entfernt ein mögliches Leerzeichen am Anfang und Ende des Inhalts 
			}else{
				myList.add(x, "null");				
			}
		}
		
		tixUpdateData.add(myList);
		arrayRowsChanged.add(row);
		
		}else{
			int pos = arrayRowsChanged.indexOf(row);
			int posRow = arrayRowsChanged.indexOf(row);
			
			// If a later change brings the cell back to its old text, the slot goes back to
			// "null", and when no slot in the record is left, the row is dropped from all three
			// lists.
			if(!valOld.equals(valNew)){
				tixUpdateData.get(pos).set(index, valOld.trim()+";"+valNew.trim());
			}else{
				tixUpdateData.get(pos).set(index, "null");
				
				//check ob anderer eintrag
				int check = checkUpdateData(pos);
				
				if(check == 0){
					updateIDs.remove(pos);
					tixUpdateData.remove(pos);
					arrayRowsChanged.remove(posRow);
				}
			}
		}
			//die tabelle wird aktualisiert da sich was geändert hat.
			table.repaint();
            // The send and cancel buttons are enabled only while at least one row has a pending
            // change.
            if (arrayRowsChanged.size() > 0) {
				TicketsList.buttonCancelChanges.setEnabled(true);
				TicketsList.buttonSendChanges.setEnabled(true);
			} else {
				TicketsList.buttonCancelChanges.setEnabled(false);
				TicketsList.buttonSendChanges.setEnabled(false);
			}
		} 
	}
	
	/**
	 * Returns 1 if any slot in the record at pos holds something other than "null", otherwise 0.
	 */
	public static int checkUpdateData(int pos){
		int check = 0;
		for(int x=0; x < tixUpdateData.get(pos).size(); x++){
			if(!tixUpdateData.get(pos).get(x).equals("null")){
				check = 1;
				break;
			}
		}
		return check;
	}
	
	/**
	 * Formats a valid price to two decimals, turning a comma into a point and adding a trailing
	 * space: "7" becomes "7.00 ", "12,5" becomes "12.50 ", and "3.456" becomes "3.45 " (cut off,
	 * not rounded). Blank or invalid input is returned unchanged, and the trailing space is why
	 * callers trim.
	 */
	public static String checkPrice(String price){
		//price muss möglichst .00 enthalten
    	
    	if(fct.checkNumerics(price,9,1) && !price.trim().isEmpty()){
    		if(price.contains(",")){
    			price = price.replace(",", ".");
    		}
    					
    		if(price.contains(".")){
    			String[] split = price.split("\\.");
    			
    			String pre = split[0];
    			String dec = split[1];
    			
    			if(dec.length()==1){
    				dec = dec + "0";
    			}else if(dec.length()>2){
    				dec = dec.substring(0,2);
    			}
    			
    			price = pre + "." + dec;
    		}else{
    			price = price + ".00";
    		}
    		return price+" ";
    	}else{
    		return price;
    	}
    }
    
    /**
     * Applies one value to the same column of many rows. For each row, the old value comes from
     * TdataSave, prices in columns 9 and 10 are formatted first, columns above 10 take a Boolean
     * parsed from "true", and each change is recorded through setUpdateArray.
     */
    public static void bulkChanges(String value, ArrayList<Integer> rows, int col){
    
    	  for(int x =0; x<rows.size();x++){
    	   // The selection list is cleared on every pass, and each updated row gets column 0 set
    	   // to false where it holds a selection flag.
    	   arrayRowsSelect.clear();
		    int row = rows.get(x);
		   
		   if (table.getValueAt(row, 0) instanceof Boolean) {
			   table.setValueAt(false, row, 0);
		   }
		   String valOld = TdataSave[row][col].toString();
		   
		   if(col == 9 || col == 10) {
		   	// value is reassigned here, so later rows receive the already formatted string.
		   	value = TicketsCreateCatsTableClass.checkPrice(value);
		   }

		    if(col > 10){
			    Boolean boolVal = false;
			    if(value.equals("true")){
				    boolVal = true;
			    }
			    table.setValueAt(boolVal, row, col);
			    setUpdateArray(row, col, valOld,value);
		    }else{
			     table.setValueAt(value, row, col);
			    setUpdateArray(row, col, valOld,value);	
		    }
	    }
	    table.repaint();
    }

  /**
   * Passes each row's first two values (category and block text) to the bulk-change category
   * combo.
   */
  private void addCatsToBulkChangesCombo(Object[][] data) 
  {
  	for (int x = 0; x < data.length; x++) 
		{
			ValdeNixView.ticketsCreate.iniComboCatsForBulkChanges(data[x][0].toString(), data[x][1].toString());	
		}
  }

	public class ColorTableCellRenderer extends DefaultTableCellRenderer{
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        //checkbox
        if (value instanceof Boolean) {
            boolean enabled = ((Boolean) value).booleanValue();
            JCheckBox box = new JCheckBox();
            box.setHorizontalAlignment(JCheckBox.CENTER);
            box.setSelected(enabled);
            
            if (TicketsCreate.isPartnerAccount)
            {
            	box.setBackground(rowColorLightBlue);
					  box.setForeground(Color.black);  //schriftfarbe 
					}
					else
					{
						box.setBackground(Color.white);
					  box.setForeground(Color.black);  //schriftfarbe 
					}  
			      return box;
        }
        if (column == 13) {
        	// The notes icon and tooltip depend on whether entry 1 of this row's info in
        	// TicketsCreate.catInfos for this iteration is empty: empty shows the add icon and
        	// tooltip, anything else shows the edit icon and tooltip.
        	if (TicketsCreate.catInfos.get(iteration).get(row).get(1).equals("")) {
		        setIcon(new javax.swing.ImageIcon(this.getClass().getResource("images/misc_notes.png")));
		        setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_tooltip_add_notes"));
	        } else {
	        	setIcon(new javax.swing.ImageIcon(this.getClass().getResource("images/misc_notes_add.png")));
	        	setToolTipText(java.util.ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("table_tooltip_edit_notes"));
			}
	    }

        //zentrierung der spalten
        
        if(column > 0){
        	// Prices (columns 3 and 4) are right-aligned, other columns after 0 are centered, and
        	// column 0 keeps the default alignment.
        	if(column == 3 || column == 4){
        		setHorizontalAlignment(JTextField.RIGHT); 
        	}else{
        		setHorizontalAlignment(JTextField.CENTER);  
        	}
        }

        //wenn zelle den fokus hat, bearbeitung starten
        if (hasFocus && (column < 5) && table.isCellEditable(row, column)) {
                // Starting the edit from inside rendering means a focused cell in columns 2 to 4
                // opens its editor right away, without a double click; columns 0 and 1 are skipped
                // because they are not editable.
                table.editCellAt(row, column);
        }  
			// Partner accounts get a light blue background on every cell, and other accounts get
			// white; this is set after the superclass call, so it replaces the selection color.
			if (TicketsCreate.isPartnerAccount)
			{
				setBackground(rowColorLightBlue);
			  setForeground(Color.black);  //schriftfarbe 
			}
			else
			{
				setBackground(Color.white);
			  setForeground(Color.black);  //schriftfarbe 
			} 
	      
        return this;
        }
    }

	public ArrayList getTicketData()
	{
		// Only mode 2 loads default categories for the event from the server; any other mode
		// leaves Tdata as it is, which is empty for a new instance.
		if(catMode == 2)
		{
			String xmlCode = con.MakeUrlRequest("action=GetDefaultCatsByEventID&&id=" + eventID + "&promoterID=" + ValdeNixView.promoterID);
			Tdata = xml.readXML(xmlCode,"DefaultCatsByEventID");
			addCatsToBulkChangesCombo(Tdata);
		}
		
		// The list is stored in the static dataList and also returned, so the model and dataList
		// share the same rows.
		dataList = fct.arrayToList(Tdata);

  	return dataList;
	}
 
}
