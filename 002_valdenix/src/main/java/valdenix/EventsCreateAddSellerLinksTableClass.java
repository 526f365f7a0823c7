/*
 * Shows an editable one-column Swing table of link strings for one entry of
 * EventsCreateTableClass.sellerLinks, chosen by the index passed to the constructor. The
 * constructor clears the static dataList, and init builds the model and table and fills dataList
 * from that entry or with one blank row; the table is then wrapped in a grey scroll pane inside
 * this panel. MyTableModel reads and writes dataList directly, so the static table, tableModel and
 * dataList are shared by all instances, and each new instance replaces them. MyTableCellEditor
 * edits cells in one reused text field, ColorTableCellRenderer paints them white, and actualHeight
 * tracks the table's preferred height as rows are added.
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
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

// Tabelle für Vorverkaufsstellen JTable erzeugen
public class EventsCreateAddSellerLinksTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {
	
	private boolean DEBUG = false;    
	private PhpPostConnect con=new PhpPostConnect();
	private xmlClass xml=new xmlClass(3);
	private Object Tdata[][] = new Object[0][10];
    private JScrollPane scrollPane;
    /**
     * Static so that updateTableSize and the inner editor and adapter can reach it; init reassigns
     * it, so it always refers to the table of the most recently built instance.
     */
    public static JTable table;
    private Color
    	tableBackgroundGrey=new Color(178,176,176),
    	gridColorGrey=new Color(139,135,135);
    private Cursor
    	c,defaultCursor,handCursor,waitCursor;
    private Functions fct=new Functions();
    /**
     * Preferred table height in pixels, which is the row count times the row height of 22; for
     * example, 3 rows give 66.
     */
    private static int
    	actualHeight;
   	public static int 
        rowSaved,
        colSaved;
   	public static MyTableModel 
   		tableModel;
    public static ArrayList<Integer>
    	sellerIDs=new ArrayList<Integer>();
    public static TableRowSorter<MyTableModel>
    	sorter;
    /**
     * One inner list per row, holding a single cell value for column 0; the model uses this same
     * list object as its data.
     */
    public static ArrayList<ArrayList<Object>>
    	dataList=new ArrayList<ArrayList<Object>>();
    
    /**
     * Index into EventsCreateTableClass.sellerLinks; init reads it, so it must be set before init
     * runs.
     */
    private int
    	iteration;


    public EventsCreateAddSellerLinksTableClass (int ite) {
        super(new GridLayout(1, 0));
        
        ValdeNixView.loadSystemStyle();
        
        defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    	handCursor = new Cursor(Cursor.HAND_CURSOR);
    	waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    	// Clearing here also empties the rows of any earlier instance's model, because all
    	// instances share this list.
    	dataList.clear();
    	iteration=ite;
    	init();

    	
    	
    	
        scrollPane = new JScrollPane(table);
		
		// Tabelle auf System-Style anpassen-->TableCellRenderer
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
		scrollPane.getViewport().setPreferredSize(new Dimension(200,20));
		showTable();
        add(scrollPane);
        
    }
    
    
    public final void init() {
    	
    	// Tabelle wird erzeug
        tableModel = new MyTableModel();
        
        // After a cell starts editing, the text field gets focus and its whole text is selected,
        // so typing replaces the old value.
        table = new JTable(tableModel) {
            // Beim Editieren wird der Text im Editor fokussiert und markiert
            public boolean editCellAt(int row, int column, EventObject e) {
				boolean result = super.editCellAt(row, column, e);
				final Component editor = getEditorComponent();
				if (editor == null || !(editor instanceof JTextField)) {
					return result;
					}
				// A null event means editing was started in code, so focus is set at once; for
				// mouse or key events the request is deferred with invokeLater until the
				// triggering event has been handled.
				if (e == null) {
					((JTextField) editor).requestFocus();
					((JTextField) editor).selectAll();
					} 
				else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							((JTextField) editor).requestFocus();
							((JTextField) editor).selectAll();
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

				// Table Row Heights
				table.setRowHeight(22);
				table.setGridColor(gridColorGrey);
				table.setBackground(tableBackgroundGrey);

				// Only column 0 gets a width; this array must not be longer than the model's
				// single column, or getColumn throws.
				int[] colWidths = { 375 };
				TableColumn column = null;
				for (int i = 0; i < colWidths.length; i++) {
						column = table.getColumnModel().getColumn(i);
						column.setPreferredWidth(colWidths[i]);
					}

				ListSelectionModel smZeile = table.getSelectionModel();
				smZeile.addListSelectionListener(this);
				
				table.getModel().addTableModelListener(this);
				
				// Every column gets the white renderer, while only column 0 gets the custom editor
				// below.
				final int numCols = table.getColumnModel().getColumnCount();
				for (int x = 0; x < numCols; x++) {
				final TableColumn col1 = table.getColumnModel().getColumn(x);
				col1.setCellRenderer(new ColorTableCellRenderer());
				}
				
				TableColumn colEdit = table.getColumnModel().getColumn(0);
				colEdit.setCellEditor(new MyTableCellEditor());
				
				// Wenn der Veranstaltung bereits Vorverkaufsstellen Links übergeben wurden
    			if (EventsCreateTableClass.sellerLinks.get(iteration).isEmpty())
    				addRow();
    			else
    				getLinks();
				
				// With the single blank row from addRow this is 22; with three stored links it is
				// 66.
				actualHeight=table.getPreferredSize().height;
				
    }
    
    
    public final void showTable() {	
		/* ScrollPane mit der Tabelle wird ins Panel eingefügt */ 
		add(scrollPane);
	}
    
    
    /**
     * Removes the current scroll pane and builds a wider one, but does not add it; showTable must
     * be called afterwards to put it back into the panel.
     */
    public void iniScrollPane() {
		remove(scrollPane);
		scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(tableBackgroundGrey);
		scrollPane.getViewport().setPreferredSize(new Dimension(400,20));
    }

    
    /**
     * Recomputes the cached height when the row count has changed through some path other than
     * addRow.
     */
    public static void updateTableSize() {
    	actualHeight=table.getPreferredSize().height;
    }

    /**
     * Shows a hand cursor over any row in every column except index 1, and the default cursor
     * below the last row.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {
		public void mouseMoved(MouseEvent e) {
		if (table.rowAtPoint(e.getPoint()) != -1) {
		Point pnt = new Point(e.getX(), e.getY());
		int itsRow = table.rowAtPoint(e.getPoint());
		int itsColumn = table.columnAtPoint(e.getPoint());
		if (itsColumn != 1) c = handCursor;
		else c = defaultCursor;
		} 
		else {
		c = defaultCursor;
		}
		table.setCursor(c);
		}
	}

    
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {    
    }
  
    /**
     * Puts the text on the system clipboard with this panel as owner; lostOwnership is empty, so
     * losing ownership is ignored.
     */
    public void setClipboardContents(String aString){
    	StringSelection stringSelection = new StringSelection(aString);
    	Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    	clipboard.setContents(stringSelection, this);
    }
    
  

    @Override
	public void valueChanged(ListSelectionEvent e) {
		// Skips intermediate events while a selection is still changing; settled events are not
		// handled either.
		if (e.getValueIsAdjusting()) {
			return;
		}
		}
    
    
	@Override
	public void tableChanged(TableModelEvent e) {
	}
	
	


    public void actionPerformed(ActionEvent e) {
    	
    }
    
    /**
     * A table model with one column, where each row is one inner list of dataList.
     */
    class MyTableModel extends AbstractTableModel {
    	
        private String[] columnNames = {"Vorverkaufsstellen-Link"};
        /**
         * getData returns the outer static dataList itself, so rows added by addRow or getLinks
         * show up here without being copied.
         */
        public ArrayList<ArrayList<Object>> data =getData();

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

       
        /**
         * The class is taken from row 0, so the model needs at least one row; init always adds
         * one, either blank or from the stored links.
         */
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

       
        public boolean isCellEditable(int row, int col) {           
            return true;
            
        }

        public void setValueAt(Object value, int row, int col) {
            
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                                   + " to " + value
                                   + " (an instance of " 
                                   + value.getClass() + ")");
            }

        		// Replaces the cell in the row's inner list. The table repaints only through its
        		// own editing flow, because no model event is fired here.
        		data.get(row).set(col, value);

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Prints only a label for each row and then a separator.
         */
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

        
       
    public void addRow(){
    	
    	// Ends any active edit first so the pending text is stored in its row before the list
    	// grows; any failure while doing so is ignored.
    	try {
			if (table.isEditing()) 
				table.getCellEditor().stopCellEditing();
			
		} catch (Exception ex) {			
		}
    	
    	dataList.add(new ArrayList<Object>());
    	int ite=dataList.size()-1;
    	// A single space, which the editor trims, so the new cell opens as an empty field.
    	dataList.get(ite).add(" ");
    	// For example, with two existing rows the new row has index 2, and the event reports rows
    	// 2 to 2.
    	tableModel.fireTableRowsInserted(ite, ite);
    	actualHeight=table.getPreferredSize().height;
    }
    
    
    /** Eintragen der vorhandenen Vorverkaufsstellen-Links in Tabelle **/
    private void getLinks(){
		
		// Each stored link becomes its own one-cell row. No insert event is fired, so the rows
		// appear when the table next reads the model.
		for (int x=0;x<EventsCreateTableClass.sellerLinks.get(iteration).size();x++){
			dataList.add(new ArrayList<Object>());
			int ite=dataList.size()-1;
			dataList.get(ite).add(EventsCreateTableClass.sellerLinks.get(iteration).get(x));
		}
		
		// Anzahl der Zeilen in der Tabelle ggf Größe anpassen
		actualHeight=table.getPreferredSize().height;
		
    	
    }

    
   


/**
 * One text field is reused for every cell; aRow and aCol remember which cell it is editing.
 */
public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor {
	JComponent component = new JTextField();
	int aRow,aCol;

	// This method is called when a cell value is edited by the user.
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
					//Configure the component with the specified value
						((JTextField) component).setEnabled(true);
						// This compares references, not text, so a cell holding " " still enters
						// the branch. setCaretPosition(0) collapses the selection, and the table's
						// editCellAt then selects all again.
						if (value!=""){
								((JTextField) component).requestFocus();
								((JTextField) component).setText(value.toString().trim());
								((JTextField) component).selectAll();
								((JTextField) component).setCaretPosition(0);
						}
						((JTextField) component).setBorder(null);
						aRow=row;
						aCol=column;
					//Return the configured component
					return component;
					}
	// This method is called when editing is completed.

	// It must return the new value to be stored in the cell.
	public Object getCellEditorValue() {
	return ((JTextField) component).getText();
	}
	
	
	/**
	 * The overridden fireEditingCanceled commits the text and reopens the same cell, and then
	 * super.stopCellEditing notifies listeners that editing has stopped a second time.
	 */
	public boolean stopCellEditing() {
	fireEditingCanceled( );
	return super.stopCellEditing();
	}
	
	@Override
	protected void fireEditingCanceled( ) {
	
	 super.fireEditingStopped();
	 
	 // Selects and starts editing the cell that was just committed, using the row and column saved
	 // when editing began.
	 table.changeSelection(aRow, aCol, false, false);
	 table.editCellAt(aRow, aCol);
	
	((JTextField) component).requestFocus();
	((JTextField) component).selectAll();
	} 
	

	
	/**
	 * Calls the superclass method directly, bypassing the override, so a cancel discards the edit
	 * without reopening the cell.
	 */
	public void cancelCellEditing() {
		super.fireEditingCanceled();
		}
}
	
	/**
	 * Booleans are drawn as a centred checkbox on white, built anew on each call; all other values
	 * get a white background, black text and no border, which overrides the selection colours set
	 * by the superclass.
	 */
	public class ColorTableCellRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			table.convertRowIndexToModel( row );
			if (value instanceof Boolean) {
					boolean	enabled= ((Boolean) value);
					JCheckBox comp = new JCheckBox();
					comp.setHorizontalAlignment(JLabel.CENTER);
					comp.setSelected(enabled);
					comp.setBackground(Color.white);
				return comp;
			}
			else {setBackground(Color.white);
			setForeground(Color.black);
			setBorder(null);
			return this;
			}
		}
	}


	/**
	 * Returns the shared static list itself, not a copy, so the model and this panel always work
	 * on the same rows.
	 */
	public ArrayList getData() {
		return dataList;
	}

    
}
