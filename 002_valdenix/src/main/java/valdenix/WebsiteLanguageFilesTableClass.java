/*
 * Shows a read-only, two-column Swing table of name and value rows, backed by the list of row
 * lists passed to the constructor, inside a scroll pane that fills the panel. The model keeps a
 * reference to that list, so addVar and setValueAt change the caller's data too. A left click on a
 * non-blank value opens an edit dialog for that row. A right click stores the row and shows a
 * popup whose only item opens an add dialog, and addVar inserts the new pair below that row. A
 * motion listener and a cell renderer give visual cues: a hand cursor over values, and white on
 * blue for section-like rows.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class WebsiteLanguageFilesTableClass extends JPanel {
	public int tableType, saleState;
	public String saleStateXML, tableTypeXML;
	
	private boolean DEBUG = false;
	
	public static Object[][] tixUpdateData;
	
	//	Farben
	public String selectRows = "";
	public Color rowColorWhite = new Color(0xFFFFFF);
	public Color rowColorCreme = new Color(0xF7F2F2);
	public Color rowColorBlack = new Color(0x000000);
	public Color rowColorDarkGrey = new Color(0x222FC2);
	public Color rowColorGreen = new Color(0x7FFF7F);
	public Color rowColorYellow = new Color(0xffff00);
	public Color rowColorBlue = new Color(0x00CCFF);
	public Color rowColorGrey = new Color(0x504747);
	public Color gridColorGrey = new Color(0x8B8787);
	public Color checkBoxGrey = new Color(0xB2B0B0);
	public String dateEng = "";
	public String dateEngTo = "";
	public Color color;
	public static int addressID;
	
	public int itsRow = 0;
	public int itsColumn = 0;
	public static int arrayIDs[];
	public ImageIcon image = null;

	public JTable table;
	public static JTable fixed;
	JButton filterButton;
	public int actualHeight;
	public int sort = 0;
	public int i = 0;
	public int klickedA = 0;
	public int klickedB = 0;
	private Cursor c;
	private Font font;
	private Component comp;
	public static int messageIDs [], read[];
	public static String [] recipients, messages, from, subject, saleIDs;
	public static int rowSaved, colSaved;

	private JPopupMenu jPopupMenu = new JPopupMenu();
	private JMenuItem jMenuItem1 = new JMenuItem();
	private JMenuItem jMenuItem2 = new JMenuItem();
	private JMenuItem jMenuItem3 = new JMenuItem();
	private JMenuItem jMenuItem4 = new JMenuItem();
	private String copyVal;
	public static int numNotRead = 0;
	public JScrollPane scrollPane;
	public MyTableModel tableModel;
	/**
	 * The field is static and holds the sorter of the newest table, since init() creates a new
	 * sorter for each table; both columns are marked unsortable, so it never reorders rows.
	 */
	public static TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();	
	private int [] messageIDsSelected;
	private boolean keyCtrl = false;
	private boolean keyN = false;
	public static boolean messageNew = true;
	public static boolean hasRows = true;
	public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();
	public static ArrayList<String> attachements = new ArrayList<String>();
	public static boolean isSorting = false;
	private Cursor defaultCursor = new Cursor(java.awt.Cursor.DEFAULT_CURSOR);
	private Cursor handCursor = new Cursor(java.awt.Cursor.HAND_CURSOR);
	private Cursor waitCursor = new Cursor(java.awt.Cursor.WAIT_CURSOR);
	private int selectedRow;
	private ArrayList<ArrayList<Object>> tableData;
	private JMenuItem jMenuItem = new JMenuItem();
	private int searchRow;


	
	/**
	 * tableData must be assigned before init(), because the MyTableModel constructor reads it; the
	 * scroll pane is built only after init(), because it wraps the table that init() creates.
	 */
	public WebsiteLanguageFilesTableClass(ArrayList<ArrayList<Object>> langData) {
		super(new GridLayout(1, 0));
		
		this.tableData = langData;
		init();
		
		this.jMenuItem.setText("Neue Variable hinzufügen");
		this.jMenuItem.setActionCommand("addVariable");
		this.jPopupMenu.add(jMenuItem);
		this.jMenuItem.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jMenuItem_actionPerformed(e);
			}
		});
		
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        showTable();
	}
	public final void init() {

		// Create the table
		tableModel = new MyTableModel();
		table = new JTable(tableModel);

		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		table.setFillsViewportHeight(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.getTableHeader().setReorderingAllowed(false);
		table.setRowHeight(20);
		table.setGridColor(gridColorGrey);
		table.setIntercellSpacing(new Dimension(0, 0));
		table.setBackground(Color.WHITE);

		sorter = new TableRowSorter<MyTableModel>(tableModel);
		sorter.setSortable(0, false);
		sorter.setSortable(1, false);
		table.setRowSorter(sorter);
		
		  
		// These delays go on the shared ToolTipManager, so they hold for every component in the
		// application, not only this table.
		ToolTipManager.sharedInstance().setInitialDelay(0);		 
		ToolTipManager.sharedInstance().setDismissDelay(9000000);

		
		TableColumn column = null;

		int[] colWidths = { 300, 300};
		for (int y = 0; y < colWidths.length; y++) {
			column = table.getColumnModel().getColumn(y);
			column.setPreferredWidth(colWidths[y]);
		}
		
		// Setting the minimum and maximum width to 300 pins the name column; with
		// AUTO_RESIZE_LAST_COLUMN, the value column takes any width left over.
		table.getColumnModel().getColumn(0).setMinWidth(300);
		table.getColumnModel().getColumn(0).setMaxWidth(300);
		

		

		
		int numCols = table.getColumnModel().getColumnCount();
		// fuer jede Tabellenspalte....
		for(int x = 0; x < numCols; x++){
			TableColumn col1 = table.getColumnModel().getColumn(x); 
			col1.setCellRenderer(new ColorTableCellRenderer());
		}


		// This is the total height of the rows (row count times 20). setFillsViewportHeight
		// stretches the table below its last row, so clicks deeper than this value are ignored.
		// With 5 rows it is 100, and a click at y=130 does nothing. It must be recomputed whenever
		// rows change, as addVar does.
		actualHeight = table.getPreferredSize().height;

		MyMouseAdapter aMouseAda = new MyMouseAdapter();
		table.addMouseMotionListener(aMouseAda);
		

		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Without this guard, rowAtPoint could return -1 for an empty table, and
				// getValueAt would fail.
				if (tableModel.data.size() > 0) {
					Point point = e.getPoint();
					if (point.y <= actualHeight) {
						int row = table.rowAtPoint(point);
						int col = table.columnAtPoint(point);
	
						// Check for left mouse button
						if (e.getModifiers() == MouseEvent.BUTTON1_MASK) {
							if (col == 1) {
								// Edit Variable
								String var = table.getValueAt(row, 0).toString().trim();
								String val = table.getValueAt(row, 1).toString().trim();
								
								// Allow clicking only on variables, not on headers or blank rows
								if (!val.isEmpty()) {
									table.setCursor(waitCursor); 
									WebsiteLanguageFilesEditVariable edit = new WebsiteLanguageFilesEditVariable(WebsiteLanguageFiles.thisFrame, true, row, var, val);
									edit.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
									edit.setLocationRelativeTo(ValdeNixView.thisFrame);
									edit.pack();
									edit.setVisible(true);
									table.setCursor(defaultCursor);
									
								}
							}

						} else if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
							if (point.y <= actualHeight) {
								// The row is kept in searchRow so the popup's add action, which
								// fires later, knows where to insert.
								searchRow = row;
								showMenu(e);
								String value = table.getValueAt(row, 0).toString().trim();
								int offerID = 1;
							}
						}
					}
				}
			}
		});	
		
		

		
	}


	public void showMenu(MouseEvent e){
		jPopupMenu.show(table, e.getX(), e.getY());
	}
	
	private void jMenuItem_actionPerformed(ActionEvent e)
	{
		// The action command is compared so this handler reacts only to the add item.
		if(e.getActionCommand().compareTo("addVariable") == 0)
		{
			table.setCursor(waitCursor);
			WebsiteLanguageFilesAddVariable add = new WebsiteLanguageFilesAddVariable(WebsiteLanguageFiles.thisFrame, true, searchRow);
			add.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			add.setLocationRelativeTo(ValdeNixView.thisFrame);
			add.pack();
			add.setVisible(true);
			table.setCursor(defaultCursor);
		}			
	}	
	
	/**
	 * Inserts at row+1, so the new entry appears directly below the right-clicked row: with row 3
	 * it lands at index 4. row must lie between -1 and size-1, or ArrayList.add throws. Both
	 * strings get a leading space. actualHeight is refreshed so the click handler's height check
	 * also accepts the new last row.
	 */
	public void addVar(String var, String val, int row)
	{
		ArrayList<Object> newVar = new ArrayList<Object>();
		newVar.add(" "+var);
		newVar.add(" "+val);
		tableModel.data.add(row+1, newVar);
		tableModel.fireTableDataChanged();
		actualHeight = table.getPreferredSize().height;
		table.revalidate();
		table.repaint();
	}
	/**
	 * The GridLayout(1, 0) from the constructor stretches the scroll pane over the whole panel, so
	 * the small preferred size only matters when a parent packs to it.
	 */
	public final void showTable() {
		scrollPane.setPreferredSize(new Dimension(100, 100));
        add(scrollPane);
	}

	/**
	 * Replaces the scroll pane around the same table without adding it; showTable has to be called
	 * afterwards to put the new one on screen.
	 */
	public void iniScrollPane() {
		remove(scrollPane);
		scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(Color.white);
		scrollPane.setPreferredSize(new Dimension(100, 100));
	}
	
	/**
	 * Picks the cursor on every move: a hand over a non-blank value cell, otherwise the default.
	 * The local itsRow and itsColumn shadow the outer fields, which stay unchanged.
	 */
	public class MyMouseAdapter extends MouseMotionAdapter {
		public void mouseMoved(MouseEvent e) {

				// compute the right column and row
			if (table.rowAtPoint(e.getPoint()) != -1) {
					
					new Point(e.getX(), e.getY());
					
					int itsRow = table.rowAtPoint(e.getPoint());
					int itsColumn = table.columnAtPoint(e.getPoint());
					
					// Provide cursor hand if mouse is on a variable value
					if (itsColumn == 1) {

						String val = table.getValueAt(itsRow, itsColumn).toString().trim();
						if (!val.isEmpty())
							c = handCursor;
						else
							c = defaultCursor;
							
					} else {
						c = defaultCursor;
					}
					
				} else {
					c = defaultCursor;
				}
				
				table.setCursor(c);
			} 
		}
	

	
	/**
	 * Serves the rows straight from the shared list: each inner list is one row, with index 0 the
	 * name and index 1 the value.
	 */
	class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"Variablen-Name / Sektion",
                "Wert"};		
		public ArrayList<ArrayList<Object>> data;
		
		public MyTableModel() {
    		this.data = tableData;
		}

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

		/*
		 * JTable uses this method to determine the default renderer/ editor for
		 * each cell; the class is taken from the value in the first row.
		 */
		public Class getColumnClass(int c) {
			// With no rows, data.get(0) throws IndexOutOfBoundsException.
			return getValueAt(0, c).getClass();
		}

		/*
		 * The table is read-only; values are changed through the edit dialog.
		 */
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public void setValueAt(Object value, int row, int col) {
			if (DEBUG) {
				System.out.println("Setting value at " + row + "," + col
						+ " to " + value + " (an instance of "
						+ value.getClass() + ")");
			}

			// This changes the shared row list in place; since isCellEditable is always false,
			// only code calls it, never the table's editor.
			data.get(row).set(col, value);
			fireTableDataChanged();

			if (DEBUG) {
				System.out.println("New value of data:");
				printDebugData();
			}
		}

		private void printDebugData() {
			int numRows = getRowCount();
			int numCols = getColumnCount();

			for (int i = 0; i < numRows; i++) {
				System.out.print("    row " + i + ":");
				for (int j = 0; j < numCols; j++) {
				}
				System.out.println();
			}
			System.out.println("--------------------------");
		}
	}
	public class ColorTableCellRenderer extends DefaultTableCellRenderer
	{
	  public Component getTableCellRendererComponent(JTable _table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	  {
	    super.getTableCellRendererComponent(_table, value, isSelected, hasFocus, row, column);
	    if(value.toString().trim().startsWith("[") && value.toString().trim().endsWith("]") || value.toString().trim().startsWith("/*") && value.toString().trim().endsWith("*/") || value.toString().isEmpty())
	    {
	    	this.setBackground(Color.blue);
	    	this.setForeground(Color.white);
	    }
	    else {
		    // Normal cells get dark grey text in the name column and black text in the value
		    // column, both on white.
		    if(column == 0){
		    	this.setForeground(rowColorGrey);
		    }else{
		    	this.setForeground(rowColorBlack);
		    }
		    this.setBackground(Color.WHITE);
	    }
	    // Clearing the border removes the focus outline that the superclass sets for the focused
	    // cell.
	    this.setBorder(null);
	            
	    return this;
	  }
	}
	
	
}
