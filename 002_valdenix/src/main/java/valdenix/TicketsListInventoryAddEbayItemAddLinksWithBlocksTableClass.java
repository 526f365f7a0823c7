/*
 * Shows an editable two-column Swing table that pairs a block with an article number. The block is
 * chosen from a list fetched from the server for one venue map, and the article number is typed as
 * text. The constructor clears the shared static row list. init then builds the model and table,
 * loads the block names, and seeds rows either from TicketsListInventoryAddEbayItem.links or with
 * one blank row. Rows live in the static dataList, which the table model reads and writes
 * directly, so appending rows and editing cells both act on the same lists. Column 0 is edited
 * through a per-row combo box held in a RowEditorModel keyed by row index, column 1 through one
 * shared text field editor; both editors hand back their value with a leading space, matching how
 * rows are seeded.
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * init registers the panel for selection and model changes; of these callbacks only valueChanged
 * has a body, and it only checks whether the event is still adjusting.
 */
public class TicketsListInventoryAddEbayItemAddLinksWithBlocksTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner
{
	private boolean DEBUG=false;
	private PhpPostConnect con = new PhpPostConnect();	
	private xmlClass xml = new xmlClass(3);
	private Object[][] Tdata=new Object[0][10];	
	private JScrollPane scrollPane;
	/**
	 * Static, so constructing another panel replaces the table that static methods and the inner
	 * editors work on.
	 */
	public static JTableX table;
	private Color tableBackgroundGrey = new Color(11710640);
	private Color gridColorGrey = new Color(9144199);
	private Cursor c;
	private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	private Functions fct = new Functions();
	/**
	 * Preferred table height in pixels, recaptured after each change to the row set.
	 */
	private static int actualHeight;
	
	public static int rowSaved;
	public static int colSaved;
	public static MyTableModel tableModel;
	public static ArrayList<Integer> sellerIDs  = new ArrayList<Integer>();
	public static TableRowSorter<MyTableModel> sorter;
	/**
	 * Backing rows for the model: each inner list holds two values, block at index 0 and article
	 * number at index 1, both stored with a leading space. Static, and the same list object as
	 * MyTableModel.data through getData.
	 */
	public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();
	private int venueMapID;
	/**
	 * Combo box choices with the placeholder first; filled by getBlocksByVenueID and passed to
	 * each row editor when its row is created.
	 */
	private String[] blocks;	
	/**
	 * Maps a row index to that row's combo box editor; handed to the table in init.
	 */
	private RowEditorModel rm = new RowEditorModel();
   
	public TicketsListInventoryAddEbayItemAddLinksWithBlocksTableClass(int vmID)
    { 
        super(new GridLayout(1, 0));       
        ValdeNixView.loadSystemStyle();
        this.venueMapID = vmID;
        // Cleared before init because the list is static and would otherwise still hold rows from
        // an earlier panel.
        dataList.clear();
        init();
        this.scrollPane = new JScrollPane(table);
        this.scrollPane.getViewport().setBackground(tableBackgroundGrey);
        this.scrollPane.getViewport().setPreferredSize(new Dimension(200, 20));
        showTable();
        add(this.scrollPane);      	
      
    } 

	public final void init()
	{
		this.tableModel = new MyTableModel();
	    // The anonymous subclass repeats JTableX.editCellAt, so text cells open with their content
	    // focused and fully selected.
	    table = new JTableX(tableModel){
	        public boolean editCellAt(final int row, final int column, EventObject e)
	        {
	            boolean result = super.editCellAt(row, column, e);
	            final Component editor = getEditorComponent();

	            if (editor == null || !(editor instanceof JTextField))
	                return result;

	            if (e == null)
	            {
	                ((JTextField)editor).requestFocus();
	                ((JTextField)editor).selectAll();
	            }
	            else
	            {
	                SwingUtilities.invokeLater( new Runnable()
	                {
	                    public void run()
	                    {
	                        ((JTextField)editor).requestFocus();
	                        ((JTextField)editor).selectAll();
	                    }
	                });
	            }

	            return result;
	        }
	         	        
	    };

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
	    
	    // Tooltips appear at once and stay up for 9000000 ms, which is 2.5 hours; this is a global
	    // setting on the shared ToolTipManager.
	    ToolTipManager.sharedInstance().setInitialDelay(0);
	    ToolTipManager.sharedInstance().setDismissDelay(9000000);
	    
	    // Widths for the two model columns in order; the loop expects the column model to have at
	    // least this many columns.
	    int[] colWidths = {150, 300};

	    TableColumn column = null;
	    for (int i = 0; i < colWidths.length; i++)
	    {
	        column = table.getColumnModel().getColumn(i);
	        column.setPreferredWidth(colWidths[i]);
	    }

	    ListSelectionModel smZeile = table.getSelectionModel();
	    smZeile.addListSelectionListener(this);
	    table.getModel().addTableModelListener(this);
	       
	    int numCols = table.getColumnModel().getColumnCount();
	    for(int x=0;x<numCols;x++)
	    {
	    	TableColumn col1 = table.getColumnModel().getColumn(x);
	    	// Every column gets the same renderer, which paints ordinary cells black text on
	    	// white.
	    	col1.setCellRenderer(new ColorTableCellRenderer());	    
	    }
	    table.setRowEditorModel(rm);
	    // The row editor model must be installed and the blocks loaded before any rows exist,
	    // since addRow and getLinks each register a combo editor built from the current blocks
	    // array.
	    getBlocksByVenueID();
	    TableColumn col2 = table.getColumnModel().getColumn(1);
	    // Column 1 uses one shared text editor; column 0 still gets its per-row combo through
	    // JTableX.getCellEditor.
	    col2.setCellEditor(new MyTableCellEditor());
	   
	    // Exactly one branch adds rows, so the table never starts empty. An empty links list, or
	    // showLinkedBlocks false, gives one placeholder row; otherwise there is one row per link,
	    // for example three links give three rows.
	    if(TicketsListInventoryAddEbayItem.links.isEmpty())
	    {
	    	addRow();	    	
	    }	    
	    else
	    {
	    	if(TicketsListInventoryAddEbayItemHTMLEditor.showLinkedBlocks)
		    {
		    	getLinks();
		    }
	    	else
	    	{
	    		addRow();
	    	}
	    }	    
	        
	    actualHeight = table.getPreferredSize().height;
	}
	
	 private String[] getBlocksByVenueID()
	    {
	    	xmlClass xmlB;
	    	xmlB = new xmlClass(2);
	    	// The venue map id goes into the request string; the reply is either the literal FALSE
	    	// or XML passed to readXML.
	    	String xmlCode = con.MakeUrlRequest("action=GetBlocksByIAVenueMapID&id="+venueMapID);
	    	// On a "FALSE" response blocks holds only the placeholder.
	    	blocks = new String[]{" Bitte wählen"};
	    	if(!xmlCode.equals("FALSE"))
	    	{
	    		// Each parsed record supplies its block name from column 1, shifted up one slot
	    		// behind the placeholder. Example: two records give a blocks array of length 3,
	    		// with the placeholder at 0 and the names at 1 and 2.
	    		Object[][] data = xmlB.readXML(xmlCode, "GetBlocksByVenueMapID");
	    		blocks = new String[data.length+1];
	    		blocks[0] = " Bitte wählen";
	    		for(int x=1;x<data.length+1;x++)
		    	{		    		
			        blocks[x] = data[x-1][1].toString();
		    	}	    			   	 
	    	}	    	
	    	// init ignores the return value and relies on the blocks field set here.
	    	return blocks;
	    }
	 
	 /**
	  * Adds the current scroll pane to the panel; pair it with iniScrollPane, which builds a new
	  * pane but does not add it.
	  */
	 public final void showTable() 
	 { 
	       add(scrollPane); 	      
	 }	
	 
	 	
	 /**
	  * Detaches the old pane and wraps the table in a fresh one with a 400 px preferred width;
	  * showTable has to be called afterwards to put the new pane in the panel.
	  */
	 public void iniScrollPane()
	 {
		remove(this.scrollPane);
		this.scrollPane = new JScrollPane(table);
		this.scrollPane.getViewport().setBackground(tableBackgroundGrey);
 	    this.scrollPane.getViewport().setPreferredSize(new Dimension(400, 20));		
	 }
	 
	 /**
	  * Static and working on the static table, so it needs no panel instance.
	  */
	 public static void updateTableSize()
	 {	
		actualHeight = table.getPreferredSize().height;
	 }
	 
	 /**
	  * Sets a hand cursor over cells outside column 1, and the default cursor over column 1 or
	  * below the last row; the cursor is set on the table itself.
	  */
	 public class MyMouseAdapter extends MouseMotionAdapter {
		 public void mouseMoved(MouseEvent e) {
				if(table.rowAtPoint(e.getPoint())!=-1)
				{
					Point mousePose = new Point(e.getX(), e.getY());
					int itsRow = table.rowAtPoint(e.getPoint());
					int itsColumn = table.columnAtPoint(e.getPoint());
							
				    if(itsColumn!=1)
				    {
				    	c = handCursor;
				    }
				    else
				    {
				    	c = defaultCursor;
				    }
				   
				}
				else
				{
					c = defaultCursor;
				}
				table.setCursor(c);
				
			  }
		}	
	 
	@Override
	public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
	}
	
	/**
	 * Places the text on the system clipboard with this panel as owner, so lostOwnership is called
	 * when another program replaces it.
	 */
	public void setClipboardContents( String aString )
	{
			StringSelection stringSelection = new StringSelection( aString );
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents( stringSelection, this );
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events are dropped, and nothing follows the check, so the final event is
		// ignored as well.
		if (e.getValueIsAdjusting()) 
        {
            return;
        }
	}

	@Override
	public void tableChanged(TableModelEvent e) 
	{
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		
	}
	
	class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Block", "Artikel-Nummer"};
        /**
         * Initialised from getData, so this is the very list held in the static dataList, not a
         * separate one.
         */
        public ArrayList<ArrayList<Object>> data = getData();

        @Override
		public int getColumnCount() {
            return columnNames.length;
        }

        @Override
		public int getRowCount() {
            return data.size();
        }

        @Override
		public String getColumnName(int col) {
            return columnNames[col];
        }

        @Override
		public Object getValueAt(int row, int col) {
            return data.get(row).get(col);
        }

        /*
         * JTable uses this method to determine the default renderer/
         * editor for each cell.
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public Class getColumnClass(int c) {
            // Takes the class from row 0, so it needs at least one row to exist; init always adds
            // one.
            return getValueAt(0, c).getClass();
        }

        @Override
		public boolean isCellEditable(int row, int col) {
           
                // Every cell is editable; which editor opens is decided by JTableX.getCellEditor.
                return true;
            
        }

        @Override
		public void setValueAt(Object value, int row, int col) {
            // DEBUG is private, false, and never assigned elsewhere in this class, so both trace
            // blocks stay silent.
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col                                   + " to " + value                                   + " (an instance of "                                   + value.getClass() + ")");
            }
            // Writes into the shared inner list, so the change is visible through dataList at
            // once.
            data.get(row).set(col, value);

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

            for (int i = 0; i < numRows; i++) 
            {
                System.out.print("    row " + i + ":");
                for (int j = 0; j < numCols; j++) 
                {
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
  }
		  
	public ArrayList getData()
	{
		return dataList;
	}
	
	/**
	 * Appends one placeholder row with its own combo editor, registered under the new row's index.
	 * That index equals the list size minus one because rows are only ever appended, for example
	 * the third row gets index 2.
	 */
	public void addRow()
    {
        try
        {
            // An open edit is stopped first so its value is written to the current rows before the
            // list grows; any exception from this is swallowed and the row is still added.
            if (table.isEditing())
            {
                table.getCellEditor().stopCellEditing();
            }

        }
        catch (Exception e)
        {
        }

       
        dataList.add(new ArrayList());
        int ite = dataList.size()-1;
        ComboBoxCellEditor ed = new ComboBoxCellEditor(blocks);
        
        
        rm.addEditorForRow( ite, ed);		
        // The block placeholder equals blocks[0] exactly, leading space included, and the article
        // cell starts as a single space.
        dataList.get(ite).add(" Bitte wählen");
		dataList.get(ite).add(" ");
		
		actualHeight = table.getPreferredSize().height;
      	
   }
	
	/**
	 * Builds one row per entry of TicketsListInventoryAddEbayItem.links, where element 0 is the
	 * block and element 1 the article number, each stored with a leading space.
	 */
	private void getLinks()
	{
		for(int x=0;x<TicketsListInventoryAddEbayItem.links.size();x++)
		{
			dataList.add(new ArrayList());
	        int ite = dataList.size()-1;
	        ComboBoxCellEditor ed = new ComboBoxCellEditor(blocks);
	        
	        
	        rm.addEditorForRow( ite, ed);		
	        // Explicit indices 0 and 1 on the new, empty list act as plain appends.
	        dataList.get(ite).add(0, " " + TicketsListInventoryAddEbayItem.links.get(x).get(0));
			dataList.get(ite).add(1," " + TicketsListInventoryAddEbayItem.links.get(x).get(1));
			// Presets the row's combo with the same spaced block text that is stored in the row.
			ed.comboBox.setSelectedItem(" " + TicketsListInventoryAddEbayItem.links.get(x).get(0));
		}
		
		actualHeight = table.getPreferredSize().height;
	}
	
	/**
	 * A JTable that can return a different editor for each row of the block column, looked up from
	 * a RowEditorModel. Every constructor except the one taking a RowEditorModel leaves the model
	 * null until setRowEditorModel is called.
	 */
	public class JTableX extends javax.swing.JTable  
	{
		protected RowEditorModel rm;

	    public JTableX()
	    {
	        super();
	        rm = null;
	    }

	    public JTableX(TableModel tm)
	    {
	        super(tm);
	        rm = null;
	    }

	    public JTableX(TableModel tm, TableColumnModel cm)
	    {
	        super(tm, cm);
	        rm = null;
	    }

	    public JTableX(TableModel tm, TableColumnModel cm, ListSelectionModel sm)
	    {
	        super(tm, cm, sm);
	        rm = null;
	    }

	    public JTableX(int rows, int cols)
	    {
	        super(rows, cols);
	        rm = null;
	    }

	    public JTableX(Vector rowData, Vector columnNames)
	    {
	        super(rowData, columnNames);
	        rm = null;
	    }

	    public JTableX(Object[][] rowData, Object[] colNames)
	    {
	        super(rowData, colNames);
	        rm = null;
	    }

	    public JTableX(TableModel tm, RowEditorModel rm)
	    {
	        // Null column and selection models make JTable create its default ones.
	        super(tm, null, null);
	        this.rm = rm;
	    }

	    public void setRowEditorModel(RowEditorModel rm)
	    {
	        this.rm = rm;
	    }

	    public RowEditorModel getRowEditorModel()
	    {
	        return rm;
	    }
	    
	    
	    /**
	     * Starts the edit normally, then for text editors moves focus into the field and selects
	     * all of its text, so typing replaces the old value; combo editors are returned untouched.
	     */
	    public boolean editCellAt(final int row, final int column, EventObject e)
        {
            boolean result = super.editCellAt(row, column, e);
            final Component editor = getEditorComponent();

            if (editor == null || !(editor instanceof JTextField))
                return result;

            // A programmatic call without an event can focus at once. For mouse or key events the
            // focus change is deferred with invokeLater, so it runs after the triggering event has
            // been handled.
            if (e == null)
            {
                ((JTextField)editor).requestFocus();
                ((JTextField)editor).selectAll();
            }
            else
            {
                SwingUtilities.invokeLater( new Runnable()
                {
                    public void run()
                    {
                        ((JTextField)editor).requestFocus();
                        ((JTextField)editor).selectAll();
                    }
                });
            }

            return result;
        }

	    @Override
		public TableCellEditor getCellEditor(int row, int col)
	    {
	        TableCellEditor tmpEditor = null;
	        
	        // only the block column uses the per-row editors
	        if(col==0)
	        {
		        if (rm != null)
		        {
		            tmpEditor = rm.getEditor(row);
		        }
		        if (tmpEditor != null)
		        {
		            return tmpEditor;
		        }
	        }

	        // Used when the column is not 0 or the row has no registered editor; this gives the
	        // column's editor or the default editor for the column class.
	        return super.getCellEditor(row, col);
	    }

	}

	/**
	 * Holds one editor per row index in a raw HashMap; looking up a row with no entry returns
	 * null.
	 */
	public class RowEditorModel 
	{
	    private HashMap data;

	    public RowEditorModel()
	    {
	        data = new HashMap(); 
	    }

	    
	    public void addEditorForRow(int row, TableCellEditor e)
	    {
	        // Adding an editor for a row that already has one replaces the old editor.
	        data.put(new Integer(row), e);
	    }

	    public void removeEditorForRow(int row) 
	    {
	        data.remove(new Integer(row));
	    }

	    
	    public TableCellEditor getEditor(int row) 
	    {
	        return (TableCellEditor)data.get(new Integer(row));
	    }
	}
	
	/**
	 * Text editor for the article column; stopping an edit goes through the overridden
	 * fireEditingCanceled below, which commits the value and then reopens the same cell.
	 */
	public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor 
    {
		JComponent component = new JTextField();
		/**
		 * The cell last opened, used to select and reopen it after a stop.
		 */
		int aRow;
		int aCol;
		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
		{
			((JTextField) component).setEnabled(true);
			
			// When the check passes, the field shows the stored text trimmed of its leading space;
			// when it fails, the field keeps the text from its previous use.
			if(value!="")
			{
				((JTextField) component).requestFocus();
				((JTextField) component).setText(value.toString().trim());
				((JTextField) component).selectAll();
				((JTextField) component).setCaretPosition(0);
			}
			((JTextField) component).setBorder(null);
	       
			aRow = row;
			aCol = column;
			return component;
		}
		
		public Object getCellEditorValue() 
		{
			// The space is added back, so a field reading 123 is stored as " 123", the same form
			// that addRow and getLinks use.
			return " " + ((JTextField) component).getText();
		}
		
		public boolean stopCellEditing() 
		{
			// The overridden method fires editingStopped so the table saves the value before the
			// cell is reopened; super.stopCellEditing then fires editingStopped a second time.
			fireEditingCanceled();
			
			return super.stopCellEditing();
		}
		
		protected void fireEditingCanceled() 
		{
			fireEditingStopped();
			// Once the table has taken the value, the same cell is selected and opened for editing
			// again.
			table.changeSelection(aRow, aCol, false, false);
			table.editCellAt(aRow, aCol);
			((JTextField) component).requestFocus();
			((JTextField) component).selectAll();
		}
		
		/**
		 * Cancelling drops the text; only the stop path runs the overridden fireEditingCanceled.
		 */
		public void cancelCellEditing() 
		{
			 super.fireEditingCanceled();
        }			
    }
	
	/**
	 * Combo box editor for the block cell of one row; each row gets its own instance holding the
	 * choices passed in.
	 */
	public class ComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor,Serializable
	{
		private JComboBox comboBox;
		private int aRow;
		private int aCol;
		public ComboBoxCellEditor(String[] items)
		{
			comboBox = new JComboBox(items);
			JComponent editorComponent = (JComponent)comboBox.getEditor().getEditorComponent();
	        editorComponent.setBorder(null); 
	        
			// Closing the popup, whether by picking an item or dismissing it, stops the edit, so
			// the current selection is committed without pressing Enter.
			PopupMenuListener listener = new PopupMenuListener()
	        {	           
	            @Override
				public void popupMenuCanceled(PopupMenuEvent e) {}

	            @Override
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
	            {
	            	stopCellEditing();
	            	
				}

	            @Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
	        };
	        comboBox.addPopupMenuListener( listener );
		}
		 
		public Object getCellEditorValue()
		{
	        // Adds a leading space to the chosen item, keeping the spaced format of the stored
	        // values.
	        return " " + comboBox.getSelectedItem();
	    }
		
		public boolean stopCellEditing() 
		{
			// As in the text editor, editingStopped is fired once through the overridden method
			// and again through super.
			fireEditingCanceled();
			return super.stopCellEditing();
		}
		
		protected void fireEditingCanceled() 
		{
			fireEditingStopped();
		}
		
		/**
		 * Uses the base class notification, so the table discards the combo's choice.
		 */
		public void cancelCellEditing()
		{
			super.fireEditingCanceled();
		}
	 
	    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	    {
	    	aRow = row;
	    	aCol = column;
	        // The match against the items uses the trimmed value, without the leading space that
	        // is stored in the row.
	        comboBox.setSelectedItem(value.toString().trim());	       
	        return comboBox;
	    }
	}
	
	/**
	 * Draws Boolean values as a freshly created, centred checkbox. Every other cell is painted
	 * black on white with no border, whether or not it is selected and whatever its row.
	 */
	public class ColorTableCellRenderer extends DefaultTableCellRenderer 
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            int rowModel = table.convertRowIndexToModel(row);
            if(value instanceof Boolean)
            {
    	        boolean enabled = ((Boolean)value).booleanValue();
    	        JCheckBox box = new JCheckBox();
    	        box.setHorizontalAlignment(JLabel.CENTER);
    	        box.setSelected(enabled);
    	        box.setBackground(Color.white);
    	        return box;
            }
                       	        	   	
        	if (isSelected) 
    		{
                this.setBackground(Color.white);
                this.setForeground(Color.black);
                this.setBorder(null);
    		}
    		else
    		{
    			if(row%2==1)
    			{
    				this.setBackground(Color.white);
	           		this.setForeground(Color.black);
	           		this.setBorder(null);
    			}
	            else
	            {
	            	this.setBackground(Color.white);
	            	this.setForeground(Color.black);
	            	this.setBorder(null);
	            }
    		} 
        	return this;  
      
        }
      }
}
