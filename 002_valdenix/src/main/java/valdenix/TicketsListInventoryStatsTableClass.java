/*
 * A panel that shows inventory ticket statistics in a read-only table, with a right-click-style
 * popup for copying a value to the clipboard. Creating the panel builds a table model whose field
 * initializer calls getTicketData, which sends the inventory XML to the server and parses the
 * reply into rows. The constructor then wires a row sorter (only when rows came back), fixed
 * column widths and one renderer per column. The JTable and the selection list are static, so
 * getTicketSum and other static users see whichever panel was constructed last.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class TicketsListInventoryStatsTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner{
	public int tableType;
	public String saleStateXML;
	public String tableTypeXML;
	
	private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(9);
    private Functions fct = new Functions();
    
    private Object[][] Tdata = new Object[0][10];
    public static Object[][] tixUpdateData;
    public String selectRows = "";
    /**
     * Static and shared by every instance; the constructor empties it so rows recorded by an
     * earlier panel do not carry over.
     */
    public static List<Integer> arrayRowsSelect = new ArrayList<Integer>();
        
    public Color rowColorWhite  = new Color(0x00ffffff);
    public Color rowColorCreme = new Color(0x00F7F2F2);
    public Color rowColorBlack = new Color(0x00000000);
    public Color rowColorDarkGrey = new Color(0x00222FC2);
    public Color rowColorGreen = new Color(0x007FFF7F);
    public Color rowColorYellow = new Color(0x00ffff00);
    public Color rowColorBlue = new Color(0x0000CCFF);
    public Color rowColorGrey = new Color(0x00CCCCCC);
    public Color gridColorGrey = new Color(0x008B8787);
    public Color checkBoxGrey = new Color(0x00b2b0b0);
    
    public String dateEng = "";
    public String dateEngTo = "";
    public Color color;
    public static int addressID;
    public int itsRow = 0;
    public int itsColumn = 0;
    public static int[] arrayIDs;
    public ImageIcon image = null;    
    /**
     * Static, so each new panel replaces the table that getTicketSum reads.
     */
    public static JTable table;
    public static JTable fixed;
    JButton filterButton;
    public int saleState;
    public int actualHeight;
    
    public int sort = 0;
    public int i = 0;
    public int klickedA = 0;
    public int klickedB = 0;
    
    private Cursor c;
    private Font font;
    private Component comp;

    public static int[] saleStates;
    public static int[] notes;
    public static String[] maps;
    public static String[] websites;
    public static String[] notesText;
    public static int rowSaved;
    public static int colSaved;
    
    //For Copy to Clipboard
	private JPopupMenu jPopupMenu1 = new JPopupMenu();
	private JMenuItem jMenuItem1 = new JMenuItem();
	/**
	 * Text that the copy menu item places on the clipboard.
	 */
	private String copyVal;
    
    public TicketsListInventoryStatsTableClass(){
        super(new GridLayout(1, 0));
        
        ValdeNixView.loadSystemStyle();
               
        // Building MyTableModel runs getTicketData through its data initializer, so this line
        // performs the server request and fills Tdata.
        table = new JTable(new MyTableModel());
        
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // With row, column and cell selection all disabled, clicks do not highlight cells even
        // though single selection is set above.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);

        table.getTableHeader().setReorderingAllowed(false);        
        table.setRowHeight(24);

        table.setGridColor(gridColorGrey);
        
        table.setBackground(Color.WHITE);
        
        //For Copy to Clipboard
	    jMenuItem1.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy")); 
	    jMenuItem1.setActionCommand("copy");
	    jPopupMenu1.add(jMenuItem1);
	    
	    // These settings change the shared ToolTipManager, so tooltips appear instantly and stay
	    // up for the whole application, not just this table.
	    ToolTipManager.sharedInstance().setInitialDelay(0);
	    ToolTipManager.sharedInstance().setDismissDelay(9000000);

	    // Skipped when the fetch returned no rows, which also keeps the sorter from asking
	    // getColumnClass, which reads row 0, about an empty model.
	    if(Tdata.length > 0){
		    //Row sorter with comparators for quantity and event date
	        TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
	        table.setRowSorter(sorter);
	        // The sorter gets its own new model instance, whose initializer runs getTicketData a
	        // second time.
	        sorter.setModel(new MyTableModel());
	        // Column 0 (quantity) sorts numerically and column 4 (event date) as dates instead of
	        // as plain strings.
	        sorter.setComparator(0, fct.new MyIntCompare());
	        sorter.setComparator(4, fct.new MyDateCompare());
	        sorter.sort();
	    }
	    
        // Nine widths for the nine model columns; getColumn would throw if the model had fewer
        // columns than this array.
        int[] colWidths = new int[]{45,180,100,150,120,150,80,80,30};
        TableColumn column = null;
        for (int x = 0; x < colWidths.length; x++) {
            column = table.getColumnModel().getColumn(x);
            column.setPreferredWidth(colWidths[x]);
        }
        
        //Listen for selection changes
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        
        //Listen for model changes
 		table.getModel().addTableModelListener(this);
        
 		//Text Alignment
        JScrollPane scrollPane = new JScrollPane(table);
        int numCols = table.getColumnModel().getColumnCount();
       	for(int x=0;x<numCols;x++) {
			TableColumn col1 = table.getColumnModel().getColumn(x);
			// A separate renderer per column means the alignment each one sets in
			// getTableCellRendererComponent stays fixed for that column.
			col1.setCellRenderer(new ColorTableCellRenderer());
		}
       	
        add(scrollPane);
        
        //Calculation of Table Height
        actualHeight = table.getPreferredSize().height;
        
        if(!TicketsListInventoryStatsTableClass.arrayRowsSelect.isEmpty()){
        	arrayRowsSelect.clear();
    	}

        //For Copy to Clipboard
	    jMenuItem1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				jMenuItem_actionPerformed(e);
			}
		});
    }

    /**
     * Opens the popup at the mouse position inside the table; the copy itself happens only when
     * the menu item fires.
     */
    public void copyCell(MouseEvent e){
		//For Copy to Clipboard
	    jPopupMenu1.show(table, e.getX(), e.getY());
    }
    
	/* Copies the stored value to the clipboard when the copy menu item is chosen. */
	public void jMenuItem_actionPerformed(ActionEvent e)
	{
	   // Only the "copy" command set on the menu item in the constructor triggers the clipboard
	   // write.
	   if (e.getActionCommand().compareTo("copy") == 0) {
	        setClipboardContents(copyVal);
	   }
	}
	
	/*
	*@see java.awt.datatransfer.ClipboardOwner#lostOwnership(Clipboard, Transferable)
	*/
	public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
	  //do nothing
	}

	/*
	* Place a String on the clipboard, and make this class the
	* owner of the Clipboard's contents.
	*/
	public void setClipboardContents(String aString)
	{
	   StringSelection stringSelection = new StringSelection(aString);
	   Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
	   // Passing this as owner means lostOwnership is called when another program replaces the
	   // contents.
	   clipboard.setContents(stringSelection, this); 
	}
    
    public static int getTicketSum(){
    	int sum = 0;
    	for (int x=0;x<table.getRowCount();x++){
    		// Parses column 0 of each visible row as an integer, e.g. rows 2, 5 and 1 give 8;
    		// sorting does not change the total, but a non-numeric cell throws
    		// NumberFormatException.
    		sum = sum + new Integer(table.getValueAt(x, 0).toString()).intValue();
    	}
    	return sum;	
    }
    
    class MyTableModel extends AbstractTableModel {
    	private String[] columnNames = {ResourceBundle.getBundle("valdenix/languages/sales").getString("summary_table_header_quantity"),
    			"Performer",
    			ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_city"),
    			ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_venue"),
    			ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_event_date"),
    			ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_category"),
    			ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_block"),
    			ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_oprice"),
    			"WG"};

        /**
         * Filled once when the model is created; the rows do not refresh later.
         */
        public Object[][] data = getTicketData();
 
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
 
        public Class getColumnClass(int c) {
            // Takes the class from row 0, so this must only be called while the model has at least
            // one row.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            // Every cell is read-only, so setValueAt below is reached only through direct calls.
            return false;
        }

        
       
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
               System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
            }
            data[row][col] = value;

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
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }
    
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
    	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column){
    		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column); 
    		// Maps the view row back to the model row, since the sorter may reorder rows.
    		row=table.convertRowIndexToModel(row);

    			// Setting Alignment
                if(column == 0 || column == 4  || column == 6 || column == 8){
                    setHorizontalAlignment(CENTER);
                }
                
                if(column == 7){
                    setHorizontalAlignment(RIGHT);
                }

                // Background and text are reset on every call, so selection or focus never changes
                // a cell's colours.
                setBackground(Color.WHITE);
                setForeground(rowColorBlack);
                            
    		return this;
    	}
    }
    
    //JTabledata from xml -> DB
    public Object[][] getTicketData(){    
    	//get Tickets from DB    
        //Get XML Data
        String xmlFile = fct.getInventoryTicketsXML();

        //send it with several parameters to url
        String xmlCode = con.MakeUrlRequest("action=GetInventoryTicketStats&xml=" + xml.utf8_encode(xmlFile)); //"database -> xml tickets" with this identifier

        //convert xml to String Array with configuration for jtable   
        Tdata = xml.readXML(xmlCode, "InventoryTicketStats"); //identifier for tag with ticket informations
                
        // The result is also kept in Tdata, which the constructor checks to decide whether to
        // install the sorter.
        return Tdata;
    }
    
    /**
     * Selection changes are registered in the constructor but trigger no action here.
     */
    public void valueChanged(ListSelectionEvent e) {
    }
    
    /**
     * Model change events are received but ignored.
     */
    public void tableChanged(TableModelEvent evt) {    	
    }

    /**
     * Action events reaching the panel itself are ignored; the copy item uses its own listener.
     */
    public void actionPerformed(ActionEvent e) {
    }
}
