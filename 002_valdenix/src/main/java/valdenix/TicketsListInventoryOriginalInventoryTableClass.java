/*
 * A panel that fetches the original inventory rows for a ticket id string from the server as XML
 * and shows them in a read-only table with 12 columns. Construction follows a fixed order. The
 * model's field initializer calls getTicketData, which fills Tdata. init then checks Tdata to
 * decide whether to attach a sorter, sets column widths and renderers and records the table
 * height. Finally the constructor wraps the table in a scroll pane. The table, the sorter and the
 * last clicked cell are static, so all instances share them and they reflect the instance built
 * last.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class TicketsListInventoryOriginalInventoryTableClass extends JPanel
                             implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(12);
    /**
     * Starts with zero rows so init can tell whether anything was loaded; getTicketData replaces
     * it with the parsed result.
     */
    private Object[][] Tdata = new Object[0][10];
                                                       
    private JScrollPane scrollPane;
    /**
     * Static, so each new instance replaces the table that other code reaches through this field.
     */
    public static JTable table;
    
    //Colors
    private Color tableBackgroundGrey = new Color(11710640); 
    private Color gridColorGrey = new Color(9144199);
    private Color lightRed = new Color(16286338);
    private Color rowColorGreen = new Color(8388479);
    
    //Cursor
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR); 
    
    private Functions fct = new Functions();
    
    //size
    private int actualHeight;
    
    //last clicked cell
    public static int rowSaved;
    public static int colSaved;
    
    private String ids;
    
    public TicketsListInventoryOriginalInventoryTableClass(String ticketIDs)
    {
        // A grid with one row lets the single scroll pane fill the whole panel.
        super(new GridLayout(1, 0));
        
        ValdeNixView.loadSystemStyle();
        
        ids = ticketIDs;

        // init must run before the scroll pane is built, because it creates the table that the
        // scroll pane wraps.
        init();
         
        //Create the scroll pane and add the table to it.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        // The viewport asks for only 400 by 20 pixels, so the panel's preferred size does not grow
        // with the number of rows; the surrounding layout decides the real size.
        scrollPane.getViewport().setPreferredSize(new Dimension(400,20));
        
        showTable();
        
        add(scrollPane);
    }

    public final void init()
    {
    	// Creating the model fetches data from the server through its field initializer, so Tdata
    	// is already filled when the row check below runs.
    	tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);    
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        
    	
	  	//sorting only when tickets were loaded
        if(Tdata.length > 0)
        {
	    	//just for sorting column ids
	    	sorter = new TableRowSorter<MyTableModel>();
	        // A sorter is attached only when rows were loaded; with an empty result the table
	        // stays unsorted, and the static sorter field keeps whatever an earlier instance
	        // assigned.
	        sorter.setModel(tableModel);
	        
	        //sort mainID
	        sorter.setComparator(0, fct.new MyIntCompare());
	        sorter.setComparator(2, fct.new MyIntCompare());
	        sorter.sort();
	        
	        table.setRowSorter(sorter);  
        }

	    //column width
	    int[] colWidths = new int[] {50,150,150,120,150,125,150,50,100,40,100,70};
	    
	    TableColumn col = null;
	    
	    // One width per column in model order; the 12 entries match the 12 column names, and a
	    // longer array would make getColumn throw.
	    for(int i=0; i< colWidths.length; i++)
	    {
	    	col = table.getColumnModel().getColumn(i);
	    	col.setPreferredWidth(colWidths[i]);
	    }
        
        //Listener
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        
        table.getModel().addTableModelListener(this);
        
        //cell renderer for all columns
        int numCols;
        
        numCols = table.getColumnModel().getColumnCount();
        
        // Each column gets its own renderer instance, so the alignment that a renderer sets for
        // its column stays in place between calls.
        for (int x=0; x < numCols; x++)
        {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }
             
        //remember table height for click checks
        actualHeight = table.getPreferredSize().height;

	    table.addMouseListener(new MouseAdapter() 
	    {
	        public void mouseClicked(MouseEvent e) 
	        {
		        Point p = e.getPoint(); 
		        JTable table = (JTable) e.getSource();
		        int row = table.rowAtPoint(p);
		        int col;
		     
		        //16 = Linksklick, 4 = Rechtsklick
		        
		        col = table.columnAtPoint(p);
		        
		        // getModifiers must equal BUTTON1_MASK exactly, so a left click with a modifier
		        // key held down is not recorded.
		        if(e.getModifiers()==MouseEvent.BUTTON1_MASK)
		        {
			        // fillsViewportHeight lets clicks arrive in the empty area below the last row;
			        // comparing with the stored height skips those clicks.
			        if (p.y<=actualHeight)
			        {
			            int selRow = table.convertRowIndexToModel(row);
			            
			            rowSaved = row;
			            colSaved = col;
			        }
		        }
		        else if(e.getModifiers()==MouseEvent.BUTTON3_MASK)
		        {
			        if (p.y<=actualHeight)
			        {
			        }
		        }
		       
	        }
	        
	    });
    }
				  
    public MyTableModel tableModel;
    public static TableRowSorter<MyTableModel> sorter;
    public static ArrayList<Integer> promoterIDs = new ArrayList<Integer>();
    public static VenueMaps venueMaps;
 
    /**
     * Read-only model over the array returned by getTicketData; the data field is filled once,
     * when the model is created.
     */
    class MyTableModel extends AbstractTableModel
    {
    	private String[] columnNames =  {"ID","Verkäufer","Performer","Stadt","Venue","Datum","Kategorie","Anzahl","Block","Reihe","Sitze","Originalpreis"};
    	public Object[][] data = getTicketData();
    	
        public int getColumnCount() 
        {
            return columnNames.length;
        }
  
        public int getRowCount() 
        {
            return data.length;
        }
                 
        public String getColumnName(int col) 
        {
            return columnNames[col];
        }
        
        public Object getValueAt(int row, int col) 
        {                	
            return data[row][col];
        }
        
        /*
         * JTable uses this method to determine the default renderer/
         * editor for each cell.
         */
        public Class getColumnClass(int c) 
        {
        	// The type is taken from row 0, so every cell in a column should share that type;
        	// JTable uses it to pick the default renderer and sorting behavior.
        	return getValueAt(0, c).getClass();
        }
         
        public boolean isCellEditable(int row, int col) 
        {      	
            // Always false, so JTable never starts an editor, and setValueAt is reached only
            // through direct calls.
            return false;
        }
         
        public void setValueAt(Object value, int row, int col) 
        {
            if (DEBUG) 
            {
                System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
            }
            
            data[row][col] = value;
            
            if (DEBUG) 
            {
                System.out.println("New value of data:");
                printDebugData();
            }
        }
        
        private void printDebugData() 
        {
            int numRows = getRowCount();
            int numCols = getColumnCount();
 
            for (int i=0; i < numRows; i++) 
            {
                System.out.print("    row " + i + ":");
                for (int j=0; j < numCols; j++) 
                {
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }
    
    public final void showTable()
    {
    	add(scrollPane);
    }
    
    public void iniScrollPane()
    {
    	// Rebuilds the scroll pane around the current static table but does not add it to the
    	// panel; call showTable afterwards to put it back.
    	remove(scrollPane);
    	
    	scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400,20));
    }
    
    public void updateTableSize()
    {
		// Call this after the row count changes, so the click check in the mouse listener uses the
		// new height.
		actualHeight = table.getPreferredSize().height;
    }
    
    public void lostOwnership( Clipboard aClipboard, Transferable aContents ) 
    {
        //do nothing
    }
    
    public void setClipboardContents( String aString )
    {
        StringSelection stringSelection = new StringSelection( aString );
        Clipboard clipboard =  Toolkit.getDefaultToolkit().getSystemClipboard();
        // With this object as owner, lostOwnership is called when another program takes over the
        // clipboard, and that method does nothing here.
        clipboard.setContents( stringSelection, this );
    }
    
    public class ColorTableCellRenderer extends DefaultTableCellRenderer
    {
	   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	   {   
        // The super call sets the text and the default colors from value; the code after it only
        // overrides alignment and colors.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        row = table.convertRowIndexToModel(row);
        
        // Boolean cells are drawn as a centered checkbox on white instead of as text, and each
        // call creates a new checkbox.
        if (value instanceof Boolean)
        {
            boolean enabled = (Boolean) value;
            
            JCheckBox cb = new JCheckBox();
            cb.setHorizontalAlignment(SwingConstants.CENTER); 
            cb.setSelected(enabled);
            cb.setBackground(Color.white);

            return cb;
            
        }
        
        // In model order these are ID, date, count, block and row, which are centered, and the
        // original price, which is right-aligned; all other columns keep the default alignment.
        if (column == 0 || column == 5 || column == 7 || column == 8 || column == 9)
        	setHorizontalAlignment( SwingConstants.CENTER );
        else if (column == 11)
        	setHorizontalAlignment( SwingConstants.RIGHT );

        // Every cell is fixed to black on white, so selected and focused cells look the same as
        // the others.
        setForeground (Color.BLACK);	
        	
        setBackground (Color.WHITE);

        return this;                                 
	   }
    }
    
    public Object[][] getTicketData()
    {
    	// The reply is parsed into rows under the OriginalInventoryTickets element; storing the
    	// result in Tdata lets init see whether any rows came back.
    	String xmlCode = con.MakeUrlRequest("action=GetOriginalInventoryTickets&ids="+ids+"&mode=xml");
    	
    	Tdata = xml.readXML(xmlCode, "OriginalInventoryTickets");
    	
    	return Tdata;
    }
    
    public void valueChanged(ListSelectionEvent e) 
    {
    	if (e.getValueIsAdjusting()) { return; }
    }
 
    public void tableChanged(TableModelEvent e) 
    {
    }
    
    public void actionPerformed(ActionEvent e)
    {
    }
}
