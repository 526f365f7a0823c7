/*
 * Builds a two-column editable Swing table for item numbers and texts, wrapped in a scroll pane
 * inside this panel. The constructor clears the static row list, and init creates the model,
 * table, renderers and editors, then fills rows from TicketsListInventoryAddEbayItem.links or adds
 * one blank row. The model reads and writes the same static dataList that getData returns, so rows
 * appended by addRow or getLinks show up in the model. Cell values carry a leading space: the
 * editor trims it when it shows a value and adds it back when it returns the edited text.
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

public class TicketsListInventoryAddEbayItemAddLinksTableClass
		extends JPanel
		implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

	private boolean DEBUG = false;
	private PhpPostConnect con = new PhpPostConnect();
	private xmlClass xml = new xmlClass(3);
	/**
	 * Declared with ten columns per row, while the model holds two columns and reads only
	 * dataList.
	 */
	private Object[][] Tdata = new Object[0][10];
	private JScrollPane scrollPane;
	/**
	 * Static, like tableModel and dataList, so every instance shares one table and one list;
	 * constructing a new panel clears the rows that earlier instances showed.
	 */
	public static JTable table;
	private Color tableBackgroundGrey = new Color(11710640);
	private Color gridColorGrey = new Color(9144199);
	private Cursor c;
	private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	private Functions fct = new Functions();
	/**
	 * Preferred table height in pixels, recomputed after rows are added; with a row height of 22,
	 * three rows give 66.
	 */
	private static int actualHeight;
	public static int rowSaved;
	public static int colSaved;
	public static MyTableModel tableModel;
	public static ArrayList<Integer> sellerIDs = new ArrayList<>();
	public static TableRowSorter<MyTableModel> sorter;
	public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();

	public TicketsListInventoryAddEbayItemAddLinksTableClass() {
		super(new GridLayout(1, 0));
		ValdeNixView.loadSystemStyle();

		// Must run before init, because init appends the blank row or the link rows to this same
		// list.
		dataList.clear();

		init();

		scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(tableBackgroundGrey);
		scrollPane.getViewport().setPreferredSize(new Dimension(200, 20));
		showTable();
		add(scrollPane);
	}

	public final void init() {
		tableModel = new MyTableModel();
		// select the whole text of a text field as soon as editing starts
		table = new JTable(tableModel){
			// Opens the editor and selects its whole text. A null event means editing was started
			// by a call (as in MyTableCellEditor.fireEditingCanceled), so focus and selection
			// apply at once. Otherwise they are deferred with invokeLater so the mouse or key
			// event that started editing finishes first and does not undo the selection.
			public boolean editCellAt(int row, int col, java.util.EventObject e){
				boolean result = super.editCellAt(row, col, e);
				final java.awt.Component editor = this.getEditorComponent();
				if (editor != null && editor instanceof javax.swing.JTextField) {
					if (e == null) {
						((javax.swing.JTextField)editor).requestFocus();                    
						((javax.swing.JTextField)editor).selectAll();
					} else {
						javax.swing.SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								((javax.swing.JTextField)editor).requestFocus();                    
								((javax.swing.JTextField)editor).selectAll();
							}
						});
					}
				}
				return result;
			}    
		};
		table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		table.setFillsViewportHeight(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(false);
		table.getTableHeader().setReorderingAllowed(false);
		table.setRowHeight(22);
		table.setGridColor(gridColorGrey);
		table.setBackground(tableBackgroundGrey);

		// Preferred pixel widths for the item-number and text columns; with AUTO_RESIZE_OFF the
		// table keeps them instead of stretching to the viewport.
		int[] colWidths = { 150, 300 };
		TableColumn column = null;
		for (int i = 0; i < colWidths.length; i++) {
			column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(colWidths[i]);
		}

		ListSelectionModel smZeile = table.getSelectionModel();
		smZeile.addListSelectionListener(this);
		table.getModel().addTableModelListener(this);
		int numCols = table.getColumnModel().getColumnCount();

		for (int x = 0; x < numCols; x++) {
			TableColumn col1 = table.getColumnModel().getColumn(x);
			col1.setCellRenderer(new ColorTableCellRenderer());
		}

		TableColumn col1 = table.getColumnModel().getColumn(0);
		col1.setCellEditor(new MyTableCellEditor());

		TableColumn col2 = table.getColumnModel().getColumn(1);
		col2.setCellEditor(new MyTableCellEditor());

		// Each branch leaves at least one row, which getColumnClass needs because it reads row 0
		// to find each column's class.
		if (TicketsListInventoryAddEbayItem.links.isEmpty()) {
			addRow();
		} else {
			if(TicketsListInventoryAddEbayItemHTMLEditor.showLinks){
				getLinks();
			} else {
				addRow();
			}		
		}

		actualHeight = table.getPreferredSize().height;
	}

	public final void showTable() {
		add(scrollPane);
	}

	/**
	 * Replaces the scroll pane with a new one around the static table; it removes the old pane but
	 * does not add the new one, so showTable has to be called afterwards.
	 */
	public void iniScrollPane() {
		remove(scrollPane);
		scrollPane = new javax.swing.JScrollPane(table);
		scrollPane.getViewport().setBackground(tableBackgroundGrey);
		scrollPane.getViewport().setPreferredSize(new java.awt.Dimension(400, 20));
	}

	/**
	 * Static so other classes can refresh the stored height after changing the shared table's
	 * rows.
	 */
	public static void updateTableSize() {
		actualHeight = table.getPreferredSize().height;
	}

	/**
	 * A mouse-motion handler that shows the hand cursor over any column except column 1 of a row
	 * and the default cursor elsewhere, including below the last row.
	 */
	public class MyMouseAdapter extends MouseMotionAdapter {

		public void mouseMoved(MouseEvent e) {
			if (table.rowAtPoint(e.getPoint()) != -1) {
				Point p = new Point(e.getX(), e.getY());
				int row = table.rowAtPoint(e.getPoint());
				int itsColumn = table.columnAtPoint(e.getPoint());
				if (itsColumn != 1) {
					c = handCursor;
				} else {
					c = defaultCursor;
				}
			} else {
				c = defaultCursor;
			}

			table.setCursor(c);
		}
	}

	@Override
	public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
		//do nothing
	}

	/**
	 * Place a String on the clipboard, and make this class the
	 * <p>
	 * owner of the Clipboard's contents.
	 */
	public void setClipboardContents(String aString) {
		StringSelection stringSelection = new StringSelection(aString);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(stringSelection, this);
	}

	/**
	 * Skips events that are still adjusting; settled selection changes are currently not acted on.
	 */
	public void valueChanged(ListSelectionEvent e) {

		if (e.getValueIsAdjusting()) {
			return;
		}
	}

	public void tableChanged(TableModelEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
	}

	class MyTableModel extends AbstractTableModel {

		private String[] columnNames = { "Artikel-Nummer",
				"Text"
		};
		/**
		 * Holds a reference to the static dataList, so each change made through setValueAt also
		 * lands in dataList.
		 */
		public ArrayList<ArrayList<Object>> data = getData();

		public int getColumnCount() {//Anzahl der Spalten
			return columnNames.length;
		}

		public int getRowCount() {//Anzahl der Zeilen
			return data.size();
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public Object getValueAt(int row, int col) {
			return data.get(row).get(col);
		}

		/**
		 * Takes the class from the value in row 0, so it fails while the model has no rows.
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

			data.get(row).set(col, value);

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

	/**
	 * Ends any open edit first so a pending value is written to its cell before the row is
	 * appended; a failure while stopping is ignored and the row is still added.
	 */
	public void addRow() {
		try {
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
		} catch (Exception ex) {
		}

		// A new row holds two single-space strings, matching the leading-space form of the other
		// values.
		dataList.add(new ArrayList<Object>());
		int ite = dataList.size() - 1;
		dataList.get(ite).add(" ");
		dataList.get(ite).add(" ");
		actualHeight = table.getPreferredSize().height;
	}

	/**
	 * Copies each link pair into a new row, putting a space before each value, which the editor
	 * removes when it shows the text.
	 */
	private void getLinks() {
		for (int x = 0; x < TicketsListInventoryAddEbayItem.links.size(); x++) {
			dataList.add(new ArrayList<Object>());
			int ite = dataList.size() - 1;
			dataList.get(ite).add(0, " " + TicketsListInventoryAddEbayItem.links.get(x).get(0));
			dataList.get(ite).add(1, " " + TicketsListInventoryAddEbayItem.links.get(x).get(1));
		}
		actualHeight = table.getPreferredSize().height;
	}

	/**
	 * A text-field editor shared by both columns; aRow and aCol remember the cell being edited so
	 * it can be reopened after each commit.
	 */
	public class MyTableCellEditor
			extends AbstractCellEditor
			implements TableCellEditor {

		JComponent component = new JTextField();
		int aRow;
		int aCol;

		public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

			((javax.swing.JTextField) component).setEnabled(true);
			// The field's text is replaced only when the value is not the "" literal; otherwise
			// the field keeps what was last typed into it.
			if (value != "") {
				((javax.swing.JTextField) component).requestFocus();
				((javax.swing.JTextField) component).setText(value.toString().trim());
				((javax.swing.JTextField) component).selectAll();
				((javax.swing.JTextField) component).setCaretPosition(0);
			}
			((javax.swing.JTextField) component).setBorder(null);

			aRow = row;
			aCol = column;

			return component;
		}

		public Object getCellEditorValue() {
			// Adds back the leading space that getTableCellEditorComponent trimmed off, so stored
			// values keep the same form.
			return " " + ((javax.swing.JTextField) component).getText();
		}

		public boolean stopCellEditing() {
			// Runs the overridden fireEditingCanceled below, which commits the value and reopens
			// the editor on the same cell, before the superclass's own stop runs.
			fireEditingCanceled();
			return super.stopCellEditing();
		}

		// stops editing and immediately reopens the editor on the same cell
		protected void fireEditingCanceled() {
			// Notifies the table that editing stopped, so the table reads getCellEditorValue,
			// stores it in the model and removes the editor; only after that can the cell be
			// selected and edited again.
			fireEditingStopped();

			table.changeSelection(aRow, aCol, false, false);
			table.editCellAt(aRow, aCol);
			((javax.swing.JTextField) component).requestFocus();
			((javax.swing.JTextField) component).selectAll();
		}

		/**
		 * Calls the superclass fireEditingCanceled directly, skipping the override above, so
		 * cancelling does not reopen the editor.
		 */
		@Override
		public void cancelCellEditing() {
			// Cancelling discards the edit; the current text is not written to the model.
			super.fireEditingCanceled();
		}
	}

	public class ColorTableCellRenderer extends DefaultTableCellRenderer {

		public java.awt.Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			row = table.convertRowIndexToModel(row);
			// Boolean values get a centered check box on a white background; every other value
			// uses this label in black on white with no border.
			if (value instanceof Boolean) {

				boolean enabled = (boolean) value;

				JCheckBox box = new JCheckBox();
				box.setHorizontalAlignment(JCheckBox.CENTER);
				box.setSelected(enabled);
				box.setBackground(Color.white);

				return (java.awt.Component) box;

			} else {

				setBackground(Color.white);
				setForeground(Color.black);
				setBorder(null);

				return this;
			}

		}
	}

	/**
	 * Returns the live static list rather than a copy, which is how the model and addRow share one
	 * set of rows.
	 */
	public ArrayList getData() {
		return dataList;
	}

}
