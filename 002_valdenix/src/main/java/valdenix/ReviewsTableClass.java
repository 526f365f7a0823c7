/*
 * Loads the reviews that are not yet active from the server and shows them in a read-only
 * six-column table. Creating the table model triggers getData, which sends the request, parses the
 * XML into Tdata and copies it into the static tableData list; the model keeps that same list as
 * its rows. A left click on a row opens ReviewsShowReview, which may later call the static
 * removeRow to drop that row from the shared list. Because the table, model and list are static,
 * all instances share them and the newest instance replaces them.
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
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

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

public class ReviewsTableClass extends JPanel
        implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner
{

    private boolean DEBUG = false;
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(6);
    /**
     * Rows as parsed from the server response; read only to fill tableData and to check whether
     * any rows exist.
     */
    public static Object Tdata[][];
    /**
     * Backing row list of the model: getData returns this very list, so removing an entry here
     * removes that row from the table.
     */
    public static ArrayList<ArrayList<Object>> tableData = new ArrayList<>();
    private JScrollPane scrollPane;
    public static JTable table;
    private Color tableBackgroundGrey = new Color(0xb2b0b0);
    private Color gridColorGrey = new Color(0x8b8787);
    private Color lightRed = new Color(0xf88282);
    private Color rowColorGreen = new Color(0x7fff7f);
    private Functions fct = new Functions();
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    /**
     * Preferred table height, equal to the space taken by the rows; clicks below it are ignored.
     */
    private static int actualHeight;
    private int rowSaved;
    private int colSaved;
    public static TableRowSorter<MyTableModel> sorter;
    public static MyTableModel tableModel;
    public ArrayList<String> eventDates = new ArrayList<>();

    public ReviewsTableClass()
    {
        // A one-row GridLayout lets the single scroll pane fill the whole panel.
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        init();
        // Created after init because it wraps the table that init builds.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        showTable();
        add(scrollPane);
    }

    private Color green = new Color(0x1d8c00);

    public final void init()
    {
        //create table from data
        tableModel = new MyTableModel();
        // The model constructed just above fetches the data on construction, so Tdata is already
        // set when its length is checked below.
        table = new JTable(tableModel);

        //single selection (row)
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        //every row will be displayed
        table.setFillsViewportHeight(true);

        //resize only the last column
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        //avoid columns move - disable drag and drop
        table.getTableHeader().setReorderingAllowed(false);

        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        //change width of table cells

        // Define the fixed widths for all 6 columns.
        int colWidths[] =
        {
            50, 350, 150, 50, 300, 100
        };  // width of col in pixel

        // TableColumn-Object to apply the new width
        TableColumn column = null;

        // Set all 6 columns in loop with width from 'colWidth'-Array.
        for (int i = 0; i < colWidths.length; i++)
        {
            // Relies on the model having at least as many columns as colWidths has entries; the
            // model defines six.
            column = table.getColumnModel().getColumn(i);
            // Apply chosen width
            column.setPreferredWidth(colWidths[i]);

        }

        //Selectionsmodel
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);

        //renderer for all cells
        int numCols;
        numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++)
        {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            // A renderer set on every column means cell display no longer depends on
            // getColumnClass.
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // The hand-cursor listener is attached only when the server returned at least one row.
        if (Tdata.length > 0)
        {
            table.addMouseMotionListener(aMouseAda);
        }

        // Example: three rows at height 22 give 66 pixels, so with fillsViewportHeight a click at
        // y 100 on the empty grey area below them opens nothing.
        actualHeight = table.getPreferredSize().height;

        // listener for left click on a row: opens the review
        table.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                Point p = e.getPoint();
                int row = table.rowAtPoint(p);
                int col = table.columnAtPoint(p);

                // Only a plain left click counts: holding Shift or another modifier changes
                // getModifiers, and the click is then ignored.
                if (e.getModifiers() == InputEvent.BUTTON1_MASK && p.y <= actualHeight)
                {
                    rowSaved = row;
                    colSaved = col;
                    table.setCursor(waitCursor);
                    // The id from column 0 is handed over separately; the list order event,
                    // customer, date, title, rating is what ReviewsShowReview.ini expects, not the
                    // column order.
                    String id = table.getValueAt(row, 0).toString();
                    ArrayList<String> data = new ArrayList<>();
                    data.add(table.getValueAt(row, 1).toString());    // Event Name
                    data.add(table.getValueAt(row, 2).toString());    // Kunde
                    data.add(table.getValueAt(row, 5).toString());    // Bewertungs-Datum
                    data.add(table.getValueAt(row, 4).toString());    // Titel
                    data.add(table.getValueAt(row, 3).toString());    // Rating
                    // The dialog is modal, so setVisible blocks until it is closed, and the
                    // default cursor is restored only afterwards.
                    ReviewsShowReview showReview = new ReviewsShowReview(null, true, row, id, data);
                    showReview.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                    showReview.setLocationRelativeTo(null);
                    showReview.pack();
                    showReview.setVisible(true);
                    table.setCursor(defaultCursor);
                }
            }
        });

    } // end init

    private void getArrayList()
    {
        // Cleared first so that a repeated load replaces the rows instead of appending them.
        tableData.clear();

        for (int x = 0; x < Tdata.length; x++)
        {
            ArrayList<Object> dummy = new ArrayList<Object>();
            for (int y = 0; y < Tdata[x].length; y++)
            {
                // Each row becomes its own list, so setValueAt on one cell does not touch Tdata.
                dummy.add(Tdata[x][y]);
            }
            tableData.add(dummy);
        }
    }

    public static void removeRow(int row)
    {
        // row is the index the user clicked; the height is recomputed afterwards so the click
        // limit shrinks by one row height, for instance from 66 to 44 pixels.
        tableData.remove(row);
        actualHeight = table.getPreferredSize().height;
        table.revalidate();
        table.repaint();
    }

    public final void showTable()
    {
        add(scrollPane);
    }

    public void iniScrollPane()
    {
        // The new scroll pane is not added here; showTable has to be called afterwards to put it
        // on the panel.
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
    }

    // shows the hand cursor over table rows
    public class MyMouseAdapter extends MouseMotionAdapter
    {

        @Override
        public void mouseMoved(MouseEvent e)
        {
            // rowAtPoint returns -1 outside all rows; over a row the shared field c is set to the
            // hand cursor before it is applied.
            if (table.rowAtPoint(e.getPoint()) != -1)
            {
                c = handCursor;
            }
            table.setCursor(c);
        }
    }

    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents)
    {
        //do nothing
    }

    public void setClipboardContents(String aString)
    {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // This panel is registered as the owner; lostOwnership is called when another program
        // replaces the content, and it does nothing.
        clipboard.setContents(stringSelection, this);
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        // Selection changes are not acted on; the row is opened by the mouse listener in init
        // instead.
        if (e.getValueIsAdjusting())
        {
            // The mouse button has not yet been released
            return;
        }
    }

    @Override
    public void tableChanged(TableModelEvent evt)
    {
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
    }

    class MyTableModel extends AbstractTableModel
    {

        private String[] columnNames =
        {
            "ID",
            "Event",
            "Kunde",
            "Rating",
            "Titel",
            "Datum"
        };
        /**
         * Filled while the model is constructed, so creating a model performs the server request.
         */
        public ArrayList<ArrayList<Object>> data = getData();

        @Override
        public int getColumnCount()
        {
            return columnNames.length;
        }

        @Override
        public int getRowCount()
        {
            return data.size();
        }

        @Override
        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        @Override
        public Object getValueAt(int row, int col)
        {
            return data.get(row).get(col);
        }

        @Override
        public Class getColumnClass(int c)
        {
            // The column type is taken from the runtime class of the value in row 0.
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col)
        {
            // All cells are read-only; state changes happen through the review dialog.
            return false;
        }

        @Override
        public void setValueAt(Object value, int row, int col)
        {
            if (DEBUG)
            {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value
                        + " (an instance of "
                        + value.getClass() + ")");
            }

            // Writes into the shared row list, which is also tableData.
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

    public class ColorTableCellRenderer extends DefaultTableCellRenderer
    {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            int alignment;

            // ID, rating and date are centered, the text columns left aligned
            if (column != 0 && column != 3 && column != 5)
            {
                alignment = SwingConstants.LEFT;
                setHorizontalAlignment(alignment);
            }

            else
            {
                alignment = SwingConstants.CENTER;
                setHorizontalAlignment(alignment);
            }

            // Selected rows are drawn white on blue and all others black on white, overriding the
            // table's grey background for cells.
            if (isSelected)
            {
                // selected row
                setBackground(Color.blue);
                setForeground(Color.white);
            }
            else
            {
                setBackground(Color.white);
                setForeground(Color.black);
            }

            // Removes the focus border that the superclass sets on the focused cell.
            setBorder(null);
            return this;
        }
    } // end class ColorTableCellRenderer

    public ArrayList getData()
    {
        // get all inactive reviews
        String xmlCode = con.MakeUrlRequest("action=GetUnActiveReviews");
        Tdata = xml.readXML(xmlCode, "UnActiveReviews");

        // transform Tdata in ArrayList
        getArrayList();

        // Returns the static list itself, not a copy, which is what ties removeRow to the model's
        // rows.
        return tableData;
    }

}
