/*
 * Shows a read-only table of the tickets assigned to one sale, and lets the user open a ticket's
 * barcodes or undo its assignment. The constructor stores the sale id before init() runs, because
 * building the table model fetches the rows from the server through getTicketData(), which reads
 * that id and also fills Tdata. init() then sets up the static table, one renderer per column and
 * the mouse listeners. A click on column 5 opens a barcode dialog. A click on column 6 sends an
 * undo request keyed by assignmentIDs and, on success, closes the assignments window and reloads
 * the sales list. The table and the id list are static, so each new instance replaces what the
 * previous one left there.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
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

public class SalesListEditAssignedTicketsTableClass extends JPanel
		implements ListSelectionListener, TableModelListener, ActionListener {
	private boolean DEBUG = false;

	private PhpPostConnect con = new PhpPostConnect();
	private xmlClass xml = new xmlClass(7);
	private Object[][] Tdata = new Object[][] {};
	public static Object[][] TdataSave = new Object[][] {};
	public static ArrayList<ArrayList<String>> tixUpdateData = new ArrayList();
	/**
	 * Static and cleared by every constructor; the trash click reads the entry at the clicked row
	 * index, so entry i must belong to table row i.
	 */
	public static List<Integer> assignmentIDs = new ArrayList();
	public Color rowColorGreen = new Color(8388479);
	public Color gridColorGrey = new Color(9144199);
	public Color checkBoxGrey = new Color(11710640);
	public Color rowColorGrey = new Color(13421772);
	public Color rowColorWhite = new Color(16777215);
	public Color rowColorCreme = new Color(16249586);
	public Color rowColorDarkGrey = new Color(2240450);
	public Color rowColorBlack = new Color(0);
	public Color rowColorOrange = new Color(15716642);
	public Color lightRed = new Color(16286338);
	public String dateEng = "";
	public JScrollPane scrollPane;
	public static int start = 0;
	public static int[] liveStatus;
	public static int[] eventIDs;
	/**
	 * Height of all rows, taken once in init(); clicks below it land in the empty area that
	 * setFillsViewportHeight fills, and they are ignored.
	 */
	public int actualHeight;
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
	private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	/**
	 * Static, so the listeners and any later instance all work on the table of the most recently
	 * built panel.
	 */
	public static JTable table;
	JButton filterButton;
	public static ArrayList<String> numerics = new ArrayList();
	private static Functions fct = new Functions();
	public static ArrayList<ArrayList<String>> catInfos = new ArrayList();
	public Color grey = new Color(15922165);
	public Color creme = new Color(16777215);
	public static TicketsCreateInventoryAddTicket editInventory;
	private int salesID;

	public SalesListEditAssignedTicketsTableClass(int id) {
		super(new GridLayout(1, 0));
		ValdeNixView.loadSystemStyle();
		// Must be set before init(), since the model's data field calls getTicketData(), which
		// puts this id into the request.
		this.salesID = id;

		// Cleared because the list is static and would otherwise still hold the ids of a
		// previously opened sale.
		assignmentIDs.clear();

		this.init();

		this.scrollPane = new JScrollPane(table);
		this.scrollPane.getViewport().setBackground(this.checkBoxGrey);
		this.scrollPane.getViewport().setPreferredSize(new Dimension(665, 20));

		this.showTable();
		add(this.scrollPane);
	}

	public final void init() {
		MyTableModel tableModel = new MyTableModel();

		table = new JTable(tableModel);

		// Selection is turned off again below, so clicks are handled only by the mouse listener.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setFillsViewportHeight(true);
		// Only the trash column absorbs width changes.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.getTableHeader().setReorderingAllowed(false);
		table.setRowSelectionAllowed(false);
		table.setColumnSelectionAllowed(false);
		table.setCellSelectionEnabled(false);
		table.setRowHeight(22);
		table.setGridColor(this.gridColorGrey);
		table.setBackground(this.checkBoxGrey);
		ToolTipManager.sharedInstance().setInitialDelay(0);
		ToolTipManager.sharedInstance().setDismissDelay(9000000);

		int[] colWidths = new int[] { 150, 45, 100, 40, 80, 200, 50 };
		TableColumn column = null;
		for (int i = 0; i < colWidths.length; i++) {
			column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(colWidths[i]);
		}
		ListSelectionModel smZeile;
		smZeile = table.getSelectionModel();
		smZeile.addListSelectionListener(this);

		table.getModel().addTableModelListener(this);

		start = 0;

		int numCols = table.getColumnModel().getColumnCount();
		for (int x = 0; x < numCols; x++) {
			TableColumn col1 = table.getColumnModel().getColumn(x);

			col1.setCellRenderer(new ColorTableCellRenderer());
		}
		// Measured after the row height of 22 is set, so with 3 rows it is 66 pixels and a click
		// at y=70 does nothing.
		this.actualHeight = table.getPreferredSize().height;

		MyMouseAdapter aMouseAda = new MyMouseAdapter();
		// Tdata was filled while the model above was built, so the hand cursor is wired up only
		// when the sale has at least one assigned ticket.
		if (Tdata.length > 0) {
			table.addMouseMotionListener(aMouseAda);
		}
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Point point = e.getPoint();
				int row = table.rowAtPoint(point);
				int col = table.columnAtPoint(point);

				// Only a plain left click with no modifier keys triggers an action.
				if ((e.getModifiers() == MouseEvent.BUTTON1_MASK) && (point.y <= actualHeight)) {

					rowSaved = row;
					colSaved = col;

					// Barcode Button
					if (col == 5) {
						table.setCursor(waitCursor);
						// The whole barcode cell text, trimmed, is passed to the dialog; the
						// cursor is reset only after setVisible returns.
						String barcodes = table.getValueAt(row, 5).toString().trim();
						SalesListEditAssignedTicketsShowBarcodes codes = new SalesListEditAssignedTicketsShowBarcodes(
								null, true, barcodes);
						codes.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
						codes.setLocationRelativeTo(ValdeNixView.thisFrame);
						codes.pack();
						codes.setVisible(true);
						table.setCursor(defaultCursor);
					}

					// Trash Button
					if (col == 6) {
						table.setCursor(waitCursor);

						int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
								"Zuweisung löschen und Tickets wieder in den Bestand aufnehmen?", "Löschen bestätigen",
								JOptionPane.OK_CANCEL_OPTION);
						if (result == JOptionPane.OK_OPTION) {
							String phpResult = con.MakeUrlRequest("action=UndoTicketAssignmentOfSale&assID="
									+ assignmentIDs.get(row) + "&userID=" + ValdeNixView.userID);

							// Only the exact reply "OK" counts as success; any other reply leaves
							// the window open and the list unchanged.
							if (phpResult.equals("OK")) {
								// Disposes the assignments window held by SalesTableClass, then
								// sets the reload flag before reloading the sales list.
								SalesTableClass.editAssignments.dispose();
								SalesList.reload = true;
								SalesList.loadSalesList();
							}
						}
						// Reached on cancel as well as on OK, so the wait cursor is always
						// cleared.
						table.setCursor(defaultCursor);
					}
				}
			}
		});
	}

	public final void showTable() {
		add(this.scrollPane);
	}

	/**
	 * Builds a new scroll pane around the static table but does not add it to the panel;
	 * showTable() must follow for it to appear.
	 */
	public void iniScrollPane() {
		remove(this.scrollPane);
		this.scrollPane = new JScrollPane(table);
		this.scrollPane.getViewport().setBackground(this.checkBoxGrey);
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Intermediate events end here; the final event has no effect either, because selection is
		// switched off in init().
		if (e.getValueIsAdjusting()) {
			return;
		}
	}

	@Override
	public void tableChanged(TableModelEvent e) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	class MyTableModel extends AbstractTableModel {
		private String[] columnNames = { "Kategorie", "Anzahl", "Block", "Reihe", "Sitze", "Barcodes", "Löschen" };

		/**
		 * Filled once, by a server request, when the model is built; the model never reloads it.
		 */
		public Object[][] data = getTicketData();

		public MyTableModel() {
		}

		@Override
		public int getColumnCount() {
			return this.columnNames.length;
		}

		@Override
		public int getRowCount() {
			return this.data.length;
		}

		@Override
		public String getColumnName(int col) {
			return this.columnNames[col];
		}

		@Override
		public Object getValueAt(int row, int col) {
			return this.data[row][col];
		}

		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		/**
		 * Reached only from code, since isCellEditable returns false for every cell; it writes
		 * straight into the fetched array.
		 */
		public void setValueAt(Object value, int row, int col) {
			if (SalesListEditAssignedTicketsTableClass.this.DEBUG) {
				System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of "
						+ value.getClass() + ")");
			}
			this.data[row][col] = value;

			if (SalesListEditAssignedTicketsTableClass.this.DEBUG) {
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
					System.out.print("  " + this.data[i][j]);
				}
				System.out.println();
			}
			System.out.println("--------------------------");
		}
	}

	/**
	 * init() gives each column its own instance, so the centering and the trash icon set on one
	 * column's renderer never carry over to another column.
	 */
	public class ColorTableCellRenderer extends DefaultTableCellRenderer {
		public ColorTableCellRenderer() {
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Centers the count, block, row and trash columns.
			if ((column == 1) || (column == 2) || (column == 3) || (column == 6)) {
				setHorizontalAlignment(SwingConstants.CENTER);
			}
			// Focus, not selection, drives the highlight, since selection is disabled on the
			// table.
			if (hasFocus) {
				setBackground(SalesListEditAssignedTicketsTableClass.this.rowColorDarkGrey);
				setForeground(SalesListEditAssignedTicketsTableClass.this.rowColorCreme);

				setBorder(null);
			} else {
				setBackground(SalesListEditAssignedTicketsTableClass.this.rowColorWhite);
				setForeground(SalesListEditAssignedTicketsTableClass.this.rowColorBlack);
			}
			ImageIcon image = null;
			if (column == 6) {
				setToolTipText("Zuweisung löschen");
				// Loaded relative to this renderer's package on every paint of a trash cell.
				image = new ImageIcon(getClass().getResource("images/misc_trash.png"));
			}
			if (image != null) {
				setIcon(image);
			}
			return this;
		}
	}

	public class MyMouseAdapter extends MouseMotionAdapter {
		public MyMouseAdapter() {
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			Point point = e.getPoint();
			int col = table.columnAtPoint(point);

			if (table.rowAtPoint(point) != -1) {
				// Columns 5 and 6 are the barcode and trash columns, the only ones that react to
				// clicks, so only they get the hand cursor.
				if (col > 4) {
					SalesListEditAssignedTicketsTableClass.this.c = handCursor;
				} else {
					SalesListEditAssignedTicketsTableClass.this.c = defaultCursor;
				}
			} else {
				SalesListEditAssignedTicketsTableClass.this.c = defaultCursor;
			}
			table.setCursor(SalesListEditAssignedTicketsTableClass.this.c);
		}
	}

	public Object[][] getTicketData() {
		// The XML reader turns the reply into rows under the given root name; the same array goes
		// into Tdata for the check in init().
		String xmlCode = con.MakeUrlRequest("action=GetAssignedTicketsBySalesID&&salesID=" + this.salesID);

		Tdata = xml.readXML(xmlCode, "GetAssignedTicketsBySalesID");

		return Tdata;
	}
}
