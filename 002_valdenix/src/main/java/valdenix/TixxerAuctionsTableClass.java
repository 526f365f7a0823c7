/*
 * Shows articles fetched through con.MakeUrlRequest and parsed from XML as a five-column Swing
 * table, and turns clicks on its cells into actions in other parts of the application. Each new
 * panel builds a model, which loads rows through getTixxerData, then a JTable, an optional sorter,
 * cell renderers and mouse listeners, and publishes them through static fields, so the most
 * recently built panel owns the shared table, model and mode. Cell data lives in Tdata, while
 * per-row links, IDs, quantities and ticket types live in parallel static lists indexed by model
 * row, so view rows are converted before any lookup. The mode string is sent with every fetch and
 * decides whether the Edit or the delete column is hidden.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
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
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class TixxerAuctionsTableClass extends JPanel
	implements ListSelectionListener,
	TableModelListener, ActionListener, ClipboardOwner {

	private boolean DEBUG = false;

	/**
	 * Static, so every panel shares one connection, one parser and one Tdata; Tdata has zero rows
	 * until the first fetch replaces it.
	 */
	public static PhpPostConnect con= new PhpPostConnect();
	public static xmlClass xml = new xmlClass(5);
	public static Object[][] Tdata = new Object[0][5];

	private JScrollPane scrollPane;
	/**
	 * Replaced by each call to init; the click handler works on the event source rather than this
	 * field.
	 */
	public static JTable table;

	private Color tableBackgroundGrey = new Color(11710640);
	private Color gridColorGrey = new Color(9144199);

	private Functions fct = new Functions();

	private Cursor c;
	private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

	/**
	 * Measured once in init from the table's preferred height; clicks whose y is below it fall in
	 * the empty viewport area and are ignored.
	 */
	private int actualHeight;
	private int rowSaved;
	private int colSaved;

	private Map<String, String> dbColumns;

	public static TableRowSorter<MyTableModel> sorter;
	public static MyTableModel tableModel;

	/**
	 * links, tixxerIDs, tixxerQuantities and ticketTypes are read by model row index, so each must
	 * have one entry per data row in the same order.
	 */
	public static ArrayList<String> links = new ArrayList<String>();
	public static ArrayList<Integer> tixxerIDs = new ArrayList<Integer>();
	public static ArrayList<Integer> tixxerQuantities = new ArrayList<Integer>();

	/**
	 * type is static and read by the static getTixxerData, while mode belongs to this panel;
	 * building another panel overwrites type for all of them.
	 */
	private static String type;
	private String mode;

	private Color rowColorGreen = new Color(8388479);

	public static ArrayList<Integer> ticketTypes = new ArrayList<Integer>();

	public TixxerAuctionsTableClass(String mode) {

		super(new GridLayout(1, 0));
		dbColumns = new HashMap<String, String>();
		ValdeNixView.loadSystemStyle();

		// type must be set before init, because creating the model in init fetches data with it.
		type = mode;
		this.mode = mode;
		init();

		scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(tableBackgroundGrey);
		scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));

		this.showTable();
		this.add(scrollPane);
	}

	public final void init() {

		// The model's field initializer calls getTixxerData here, so Tdata already holds the fresh
		// response when it is checked below.
		tableModel = new MyTableModel();
		table = new JTable(tableModel);

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setFillsViewportHeight(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// All selection is switched off; clicks are handled only by the mouse listener added
		// below.
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(false);
		table.getTableHeader().setReorderingAllowed(false);

		table.setRowHeight(22);
		table.setGridColor(gridColorGrey);
		table.setBackground(tableBackgroundGrey);

		// Shared ToolTipManager settings, so they affect every component: tips show at once and
		// stay for 9,000,000 ms, that is 150 minutes.
		ToolTipManager.sharedInstance().setInitialDelay(0);
		ToolTipManager.sharedInstance().setDismissDelay(9000000);

		// Sorting is set up only when the fetch returned rows; with no rows the table has no row
		// sorter.
		if (Tdata.length > 0) {
			sorter = new TableRowSorter<MyTableModel>();
			sorter.setModel(tableModel);
			// Column 2 is sorted with the integer comparator from Functions instead of the default
			// comparison for its column class.
			sorter.setComparator(2, fct.new MyIntCompare());
			sorter.sort();
			table.setRowSorter(sorter);
		}

		// One preferred width per model column; the loop assumes exactly five columns.
		int[] colWidths = {80, 440, 80, 40, 40};
		TableColumn column = null;
		for (int i=0; i < colWidths.length; i++) {
			column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(colWidths[i]);
	    }

		ListSelectionModel smZeile = table.getSelectionModel();
		smZeile.addListSelectionListener(this);
		table.getModel().addTableModelListener(this);

		// Alignment of cells
		int numCols = table.getColumnModel().getColumnCount();
		for (int  x = 0; x < numCols; x++){
			TableColumn col1 = table.getColumnModel().getColumn(x);
			col1.setCellRenderer(new ColorTableCellRenderer());
		}

		MyMouseAdapter aMouseAda = new MyMouseAdapter();
		// The hand-cursor hover listener is attached only if rows existed when this panel was
		// built.
		if (Tdata.length > 0) {
			table.addMouseMotionListener(aMouseAda);
		}

		actualHeight = table.getPreferredSize().height;

		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				JTable table = (JTable) e.getSource();
				Point point = e.getPoint();
				int row = table.rowAtPoint(point);
				int col = table.columnAtPoint(point);

				// Equality with BUTTON1_MASK accepts only a plain left click; holding Shift, Ctrl
				// or another button makes the modifiers differ, so nothing happens.
				if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
					if (point.y > actualHeight) {
						// Not in range of table
					} else {
						rowSaved = row;
						colSaved = col;

						// Converts the clicked view row to the model row, so lookups in the
						// parallel lists stay correct after sorting.
						int rowSorted  = table.convertRowIndexToModel(row);

						if (col == 0) {
							String url = links.get(rowSorted);

							// An empty link is skipped; a malformed URI or a browse failure is
							// caught and ignored.
							if (!url.isEmpty()) {
								try {
									Desktop.getDesktop().browse(new URI(url));
								} catch (URISyntaxException | IOException ex) {
								}
							}
						} else if (col == 2) {

							table.setCursor(waitCursor);

							// getValueAt here takes the view row, so it reads the same cell that
							// was clicked.
							String val = table.getValueAt(row, 2).toString()
									.trim();

							if (val.equals("zuweisen")) {
								String[] options = {"   Bestand   ","   Virtuell   "};
								int result = JOptionPane.showOptionDialog(null, "Aus welcher Ticket-Liste soll zugewiesen werden?", "Ticket-Liste wählen",  JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

								// Option 0 opens the inventory list (tab index 1) and option 1 the
								// other list (tab index 0); closing the dialog returns -1, which
								// matches no case.
								switch (result) {
									case 0:
										ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Tickets"));
										ValdeNixView.tabTickets.setSelectedIndex(0);
										ValdeNixView.tabTicketsList.setSelectedIndex(1);
										TicketsListInventory.startTixxerArticleAssignment(tixxerIDs.get(rowSorted), table.getValueAt(row, 1).toString(), tixxerQuantities.get(rowSorted), false);
										ValdeNixView.tixxerAuctionsNew.setVisible(false);

										break;
									case 1:
										ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Tickets"));
										ValdeNixView.tabTickets.setSelectedIndex(0);
										ValdeNixView.tabTicketsList.setSelectedIndex(0);
										TicketsList.startTixxerArticleAssignment(tixxerIDs.get(rowSorted), table.getValueAt(row, 1).toString(), tixxerQuantities.get(rowSorted), false);
										ValdeNixView.tixxerAuctionsNew.setVisible(false);

										break;
								}
							} else {
								// Any other value is put into the SID search field; ticket type 2
								// searches TicketsList on tab 0, every other type searches
								// TicketsListInventory on tab 1.
								if (ticketTypes.get(rowSorted) == 2) {
									ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Tickets"));
									ValdeNixView.tabTickets.setSelectedIndex(0);
									ValdeNixView.tabTicketsList.setSelectedIndex(0);
									TicketsList.resetSearchFields();
									TicketsList.fieldSID.setText(val);
									TicketsList.loadTicketList();
								} else {
									ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Tickets"));
									ValdeNixView.tabTickets.setSelectedIndex(0);
									ValdeNixView.tabTicketsList.setSelectedIndex(1);
									TicketsListInventory.resetSearchFields();
									TicketsListInventory.fieldSID.setText(val);
									TicketsListInventory.loadTicketList();
								}
							}

							table.setCursor(defaultCursor);

						} else if (col == 3) {

							table.setCursor(waitCursor);

							// The Edit column starts the same assignment as above with the final
							// argument true, choosing the list by ticket type rather than by
							// asking.
							if (ticketTypes.get(rowSorted) == 2) {
								ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Tickets"));
								ValdeNixView.tabTickets.setSelectedIndex(0);
								ValdeNixView.tabTicketsList.setSelectedIndex(0);
								TicketsList.startTixxerArticleAssignment(tixxerIDs.get(rowSorted), table.getValueAt(row, 1).toString(), tixxerQuantities.get(rowSorted), true);
								ValdeNixView.tixxerAuctionsRecent.setVisible(false);
							} else {
								ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Tickets"));
								ValdeNixView.tabTickets.setSelectedIndex(0);
								ValdeNixView.tabTicketsList.setSelectedIndex(1);
								TicketsListInventory.startTixxerArticleAssignment(tixxerIDs.get(rowSorted), table.getValueAt(row, 1).toString(), tixxerQuantities.get(rowSorted), true);
								ValdeNixView.tixxerAuctionsRecent.setVisible(false);
							}

							table.setCursor(defaultCursor);

						} else if (col == 4) {

							// Nothing is sent unless the user confirms, and the table is reloaded
							// only when the response is exactly OK.
							int result = JOptionPane.showConfirmDialog(null, "Artikel aus Datenbank löschen?", "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
							if (result == JOptionPane.OK_OPTION) {
								table.setCursor(waitCursor);
								String phpRes = con.MakeUrlRequest("action=DeleteTixxerArticle&&id=" + tixxerIDs.get(rowSorted));
								if (phpRes.equals("OK")) {
									// The whole data set is fetched again instead of removing one
									// row, so the parallel lists and Tdata come from the same
									// response.
									// This panel's mode, table and model become the shared ones
									// again, so they match the lists the reload fills.
									type = mode;
									TixxerAuctionsTableClass.table = table;
									tableModel = (MyTableModel) table.getModel();
									tableModel.data = getTixxerData();
									tableModel.fireTableDataChanged();
								}
								table.setCursor(defaultCursor);
							}
						}
					}
				}
			}
		});

		// Mode "new" hides the Edit column and any other mode hides the delete column, by forcing
		// its width, minimum and maximum to 0; getColumn looks columns up by header name.
		if (type.equals("new")) {
			TableColumn colEdit = table.getColumnModel().getColumn(table.getColumn("Edit").getModelIndex());
			colEdit.setWidth(0);
			colEdit.setMinWidth(0);
			colEdit.setMaxWidth(0);
		} else {
			TableColumn colDel = table.getColumnModel().getColumn(table.getColumn("Löschen").getModelIndex());
			colDel.setWidth(0);
			colDel.setMinWidth(0);
			colDel.setMaxWidth(0);
		}
	}

    public final void showTable() {

    	// Adds whatever scroll pane the field holds; after iniScrollPane this call is what puts
    	// the new pane on screen.
    	this.add(scrollPane);
    }

    public void iniScrollPane() {

    	// Removes the old pane and wraps the current static table in a new one, but does not add
    	// it to the panel.
    	this.remove(scrollPane);

 		scrollPane = new JScrollPane(table);
 		scrollPane.getViewport().setBackground(tableBackgroundGrey);
 	}




	/**
	 * Shows a hand cursor over columns 0, 2, 3 and 4, the ones the click handler reacts to, and
	 * the default cursor elsewhere or below the last row.
	 */
	public class MyMouseAdapter extends MouseMotionAdapter {

		@Override
		public void mouseMoved(MouseEvent e) {
			JTable table = (JTable) e.getSource();
			// rowAtPoint returns -1 for points outside every row.
			if (table.rowAtPoint(e.getPoint()) != -1) {

				Point ptTmp = new Point(e.getX(), e.getY());
				int itsColumn = table.columnAtPoint(e.getPoint());

				if (itsColumn == 0 || itsColumn == 2 || itsColumn == 3 || itsColumn == 4) {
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



	class MyTableModel extends AbstractTableModel {

		private String[] columnNames = {"Artikelnummer", "Artikelbezeichnung", "Ticket", "Edit", "Löschen"};
		/**
		 * Building a model fetches its rows immediately through getTixxerData, using whatever type
		 * is current at that moment.
		 */
		public Object[][] data = getTixxerData();

		@Override
		public int getColumnCount() {
			return columnNames.length;
		}

		@Override
		public int getRowCount() {
			return data.length;
		}

		@Override
		public String getColumnName(int col) {
			return columnNames[col];
		}

		@Override
		public Object getValueAt(int row, int col) {

			return data[row][col];
		}

		@Override
		public Class getColumnClass(int c) {
			// The column class is taken from the first row; a reload that empties the list has none.
			return data.length > 0 ? getValueAt(0, c).getClass() : Object.class;
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			// With five columns numbered 0 to 4, no cell of this model reports itself editable, so
			// JTable never starts an editor.
			if (col == 5) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void setValueAt(Object value, int row, int col) {
			// DEBUG is false here, so the tracing prints only when the flag is changed.
			if (DEBUG) {
				System.out.println("Setting value at " + row + "," + col
								   + " to " + value
								   + " (an instance of "
								   + value.getClass() + ")");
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



	/**
	 * One renderer per column, each reusing its own component: text cells are centred, except
	 * column 1 which is left aligned, and columns 3 and 4 get icons and tooltips.
	 */
	public class ColorTableCellRenderer extends DefaultTableCellRenderer {

		@Override
	    public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);

			// ticketTypes is indexed by model row, so the view row is converted before the lookup.
			int rowSorted  = table.convertRowIndexToModel(row);

			// Boolean values get a new centred checkbox on every call instead of this label.
			if (value instanceof Boolean) {
				boolean enabled = (Boolean) value;

				JCheckBox box = new JCheckBox();
				box.setHorizontalAlignment(SwingConstants.CENTER);
				box.setSelected(enabled);
				box.setBackground(Color.white);
				box.setForeground(Color.black);
				box.setBorder(null);

				return box;
			}

			setBackground(Color.white);

			if (column == 2) {
				// The assign placeholder gets no tooltip and stays white; other ticket cells are
				// cyan when the row's ticket type is 2.
				if (!value.equals("zuweisen")) {
					this.setToolTipText("Zeige Ticket");
					if (ticketTypes.get(rowSorted) == 2) {
						setBackground(Color.CYAN);
					}
				}
			} else if (column == 3) {
				// The icon is loaded with getResource relative to this class's package on every
				// render of the column.
				setIcon(new ImageIcon(getClass().getResource("images/misc_edit.png")));
				this.setToolTipText("Artikel editieren");
			} else if (column == 4) {
				setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png")));
				this.setToolTipText("Artikel löschen");
			}

			if (column == 1) {
				setHorizontalAlignment(SwingConstants.LEFT);
			} else {
				setHorizontalAlignment(SwingConstants.CENTER);
			}

			setForeground(Color.black);
			setBorder(null);

			return this;
		}
	}


	/**
	 * Builds the request from the static type and ValdeNixView.promoterID, parses the reply under
	 * the TixxerArticles element, stores the result in Tdata and returns that same array.
	 */
	public static Object[][] getTixxerData() {

		String action = "action=GetTixxerArticles&type=" + type + "&promoterID=" +ValdeNixView.promoterID;
		String xmlCode = con.MakeUrlRequest(action);

		Tdata = xml.readXML(xmlCode, "TixxerArticles");

		return Tdata;
	}


	@Override
	public void lostOwnership(Clipboard aClipboard, Transferable aContents) {}

	/**
	 * Puts the string on the system clipboard with this panel as owner; lostOwnership above does
	 * nothing when another program replaces it.
	 */
	public void setClipboardContents(String aString) {

		StringSelection stringSelection = new StringSelection(aString);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(stringSelection, this);
	}

	/** Valuechanged **/
	@Override
	public void valueChanged(ListSelectionEvent e) {

		// Events fired while a selection is still changing are dropped; final events are not acted
		// on either.
		if (e.getValueIsAdjusting()) {
			return;
		}
	}

	/** TableModelListener **/
	@Override
	public void tableChanged(TableModelEvent evt) {
	}

	/** ActionPerformed **/
	@Override
	public void actionPerformed(ActionEvent e) {

	}
}
