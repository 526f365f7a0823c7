/*
 * Shows a Swing table of scanned performer and event entries fetched through PhpPostConnect as
 * XML. It lets the user match each row to an existing performer through a per-row combo box, or
 * mark the row as saved, new performer, new event or ignored. The constructor calls init, which
 * stores the query filters and builds MyTableModel; the model's field initializer runs
 * getPerformerData, which sends the request, parses the reply into Tdata and copies it into the
 * static tableData list that the model reads. Per-row state lives in static parallel lists indexed
 * by row, which the renderer, editors and listeners read. Of those lists, this class writes only
 * saveRow and tbIDs. A mouse listener keeps the four checkbox columns mutually exclusive, and
 * tableChanged turns checkbox changes into saveRow flags and TB Name text.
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
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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

public class ScanVentPerformersTableClass extends JPanel
    implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(10);
    /**
     * Starts with zero rows, so init adds the cursor-changing motion listener only after a load
     * has produced at least one row.
     */
    private Object[][] Tdata = new Object[0][10];
    /**
     * The model's data field refers to this same list, because getPerformerData always returns it,
     * so changing this list changes what the table shows.
     */
    public static ArrayList<ArrayList<Object>> tableData = new ArrayList<ArrayList<Object>>();
    private JScrollPane scrollPane;
    /**
     * Static so removeRow and the inner classes can reach the current table; each call to init
     * replaces it.
     */
    public static JTableX table;

    private Color tableBackgroundGrey = new Color(11710640);
    private Color gridColorGrey = new Color(9144199);
    private Color darkGreen = new Color(1867787);

    public static ArrayList<String> svPerformers = new ArrayList<String>();

    /**
     * For each row, the combo box items; the entry at the same index in tbPerformerIDs is the ID
     * for that item.
     */
    public static ArrayList<ArrayList<String>> tbPerformers = new ArrayList<ArrayList<String>>();
    public static ArrayList<ArrayList<Integer>> tbPerformerIDs = new ArrayList<ArrayList<Integer>>();

    public static MyTableModel tableModel;

    /**
     * The chosen ID per row, taken from tbPerformerIDs. A value of 0 locks the TB Performer and
     * Sp. cells in isCellEditable and makes the Sp. click handler do nothing.
     */
    public static ArrayList<Integer> tbIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> svIDs = new ArrayList<Integer>();

    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    /**
     * Preferred height of all rows together; because the table fills the viewport, clicks below
     * this height fall on empty space and are ignored.
     */
    private static int actualHeight;

    private int rowSaved;
    private int colSaved;

    /**
     * Filters sent with the performer request. init must set them before the model is built,
     * because building the model triggers the request.
     */
    private String country;
    private int parentCat;
    private int childCat;
    private String letter;

    /**
     * Per-row URLs opened by clicking the SV columns; an empty string means the row has no link,
     * and the hand cursor, click and tooltip are then skipped.
     */
    public static ArrayList<String> links = new ArrayList<String>();
    /**
     * Per-row flag that turns the row background green unless hasErrors marks it red; tableChanged
     * keeps it in step with the Sp., Neu P and Neu E checkboxes.
     */
    public static ArrayList<Boolean> saveRow = new ArrayList<Boolean>();

    public static ScanVentManualSearch search;
    public static ArrayList<Boolean> hasErrors = new ArrayList<Boolean>();
    public static ArrayList<Boolean> fromManualSearch = new ArrayList<Boolean>();
    public static ArrayList<Color> colors = new ArrayList<Color>();

    public ScanVentPerformersTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();

        // Empty filters; whether anything is fetched depends on ScanVentPerformers.showData,
        // checked in getPerformerData.
        init("", 0, 0, "");

        //Create the scroll pane and add the table to it.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setPreferredSize(new Dimension(50,50));

        scrollPane.getViewport().setBackground( tableBackgroundGrey );

        // The pane is already added by showTable, so the add below leaves it as a single child:
        // Container.add first removes a component from its current parent.
        showTable();

        add(scrollPane);
    }

    public final void init(String ctry, int pCat, int cCat, String lt) {
        this.country = ctry;
        this.parentCat = pCat;
        this.childCat = cCat;
        this.letter = lt;

        // Constructing the model runs getPerformerData through its field initializer, so Tdata and
        // tableData are refreshed before the checks below use them.
        tableModel = new MyTableModel();
        table = new JTableX(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        // Reordering is off so that view and model column indexes stay equal; several methods mix
        // table.getColumnName(view index) with model indexes.
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);

        table.setGridColor( gridColorGrey );
        table.setBackground( tableBackgroundGrey );





        // Gibt die Verzögerung in Millisekunden an, bis der ToolTip erscheint.
        // Ein größerer Wert bedeutet, dass es länger dauert, bis der ToolTip angezeigt wird.
        ToolTipManager.sharedInstance().setInitialDelay(0);

        // Die Zeit, bis der ToolTip wieder verschwindet.
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        // One preferred width for each of the ten model columns, in column order; the loop below
        // expects the model to have at least this many columns.
        int cols[] = { 30, 190, 270, 30, 235, 40, 40, 40, 30, 225 };
        TableColumn column = null;

        for (int i = 0; i < cols.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(cols[i]);
        }


        //Zeilen Selections Listener
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);


        table.getModel().addTableModelListener( this );


       //Farbiges Rendering
        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            TableColumn tableColumn = table.getColumnModel().getColumn(x);
            // Each column gets its own renderer instance, so the centered alignment and icon set
            // for the Suche column do not carry over into other columns.
            tableColumn.setCellRenderer(new ColorTableCellRenderer());
        }


        MyMouseAdapter aMouseAda = new MyMouseAdapter();

        if (Tdata.length > 0) {
            table.addMouseMotionListener( aMouseAda ); // mouse motion (cursor) listener
        }

        // Recomputed in removeRow as well, so the click handler's height check follows the current
        // row count.
        actualHeight = table.getPreferredSize().height;

        table.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {



                java.awt.Point p = e.getPoint();
                int row = table.rowAtPoint( p );
                int col = table.columnAtPoint( p );


                // Exact equality means only a plain left click with no modifier keys held is
                // handled.
                if ( (e.getModifiers() == InputEvent.BUTTON1_MASK) && (p.y <= actualHeight) ) {

                    rowSaved = row;
                    colSaved = col;

                    String colName = table.getColumnName(col);

                    int indexSave = table.getColumn("Sp.").getModelIndex();
                    int indexNewP = table.getColumn("Neu P").getModelIndex();
                    int indexNewE = table.getColumn("Neu E").getModelIndex();
                    int indexIgnore = table.getColumn("Ign.").getModelIndex();


                    // Link columns open the row's URL in the desktop browser; a malformed URL or a
                    // browse failure is silently dropped.
                    if ( colName.equals("SV Performer") || colName.equals("SV Event-Bezeichnung") ) {

                        String url = links.get(row);

                        if (!url.isEmpty()) {
                            try {
                                Desktop.getDesktop().browse(new URI(url));
                            } catch (URISyntaxException | IOException ex) {}
                        }

                    } else if (colName.equals("Suche")) {


                        // Opens the manual search for the clicked row index.
                        search = new ScanVentManualSearch(null, true, row, "performer", 0);
                        search.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
                        search.setLocationRelativeTo(null);
                        search.pack();
                        search.setVisible(true);


                    } else if (col == indexSave) { //Checkbox "Daten in die Datenbank Ã¼bernehmen"

                        //Checkbox bleibt gesetzt, wenn die Zeile deaktiviert (disabled) ist, d.h. wenn es keine Zuordnung im Turbo TB gibt
                        if ( fromManualSearch.get(row) == false && tbIDs.get(row) != 0) {

                            if (table.getValueAt(row, indexNewP).toString().equals("true")) {
                                table.setValueAt(false, row, indexNewP);
                                table.setValueAt("", row, table.getColumn("TB Name").getModelIndex());
                            }

                            if (table.getValueAt(row, indexNewE).toString().equals("true")) {
                                table.setValueAt(false, row, indexNewE);
                                table.setValueAt("", row, table.getColumn("TB Name").getModelIndex());
                            }

                            if (table.getValueAt(row, indexIgnore).toString().equals("true")) {
                                table.setValueAt(false, row, indexIgnore);
                            }

                                table.revalidate();
                                table.repaint();

                        }

                    } else if (col == indexNewP) { //Checkbox "volkommen neuer Performer"

                        // Neu P excludes Sp., Ign. and Neu E; the TB Name text for the new
                        // performer is written later by tableChanged when Neu P itself becomes
                        // true.
                        if ( fromManualSearch.get(row) == false) {

                            if (table.getValueAt(row, indexSave).toString().equals("true")) {
                                table.setValueAt(false, row, indexSave);
                            }
                            if (table.getValueAt(row, indexIgnore).toString().equals("true")) {
                                table.setValueAt(false, row, indexIgnore);
                            }
                            if (table.getValueAt(row, indexNewE).toString().equals("true")) {
                                table.setValueAt(false, row, indexNewE);
                            }

                            table.revalidate();
                            table.repaint();

                        }

                    } else if (col == indexNewE) { //Checkbox "volkommen neuer Event"

                        // Mirror of the Neu P case: Neu E excludes Sp., Ign. and Neu P, and
                        // tableChanged fills TB Name from the event name.
                        if ( fromManualSearch.get(row) == false) {

                            if (table.getValueAt(row, indexSave).toString().equals("true")) {
                                table.setValueAt(false, row, indexSave);
                            }
                            if (table.getValueAt(row, indexIgnore).toString().equals("true")) {
                                table.setValueAt(false, row, indexIgnore);
                            }
                            if (table.getValueAt(row, indexNewP).toString().equals("true")) {
                                table.setValueAt(false, row, indexNewP);
                            }

                            table.revalidate();
                            table.repaint();

                        }

                    } else if (col == indexIgnore) { //Checkbox "ignorieren"

                        // Ignoring a row clears all three other boxes; clearing Neu P or Neu E
                        // also empties TB Name.
                        if ( fromManualSearch.get(row) == false) {

                            if (table.getValueAt(row, indexNewP).toString().equals("true")) {
                                table.setValueAt(false, row, indexNewP);
                                table.setValueAt("", row, table.getColumn("TB Name").getModelIndex());
                            }

                            if (table.getValueAt(row, indexNewE).toString().equals("true")) {
                                table.setValueAt(false, row, indexNewE);
                                table.setValueAt("", row, table.getColumn("TB Name").getModelIndex());
                            }

                            if (table.getValueAt(row, indexSave).toString().equals("true")) {
                                table.setValueAt(false, row, indexSave);
                            }

                            table.revalidate();
                            table.repaint();
                        }
                    }

                }
            }
        });

        iniTBPerformers();

    }


    public final void showTable() {
        add(scrollPane);
    }

    /**
     * Builds a fresh pane around the current table but does not add it; callers follow with
     * showTable so the new pane becomes visible.
     */
    public void iniScrollPane() {

        this.remove(scrollPane);

        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setPreferredSize(new Dimension(50,50));

        scrollPane.getViewport().setBackground( tableBackgroundGrey );

    }



    /**
     * Shows the hand cursor over the Suche column and over SV cells that have a link, and the
     * default cursor everywhere else, including below the last row.
     */
    public class MyMouseAdapter extends java.awt.event.MouseMotionAdapter {
        @Override
        public void mouseMoved(java.awt.event.MouseEvent e) {

            if (table.rowAtPoint( e.getPoint() ) != -1) {

                Point p = new Point(e.getX(),e.getY());
                int itsColumn = table.columnAtPoint( e.getPoint() );
                int itsRow = table.rowAtPoint( e.getPoint() );
                String colName = table.getColumnName(itsColumn);

                if (colName.equals("Suche") || colName.equals("SV Performer") || colName.equals("SV Event-Bezeichnung")) {

                    if ((colName.equals("SV Performer") || colName.equals("SV Event-Bezeichnung"))
                            &&  links.get(itsRow).isEmpty()) {

                        c = defaultCursor;
                    } else {
                        c = handCursor;
                    }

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
     * Copies each parsed Tdata row into its own list inside tableData, keeping the column order,
     * so the model can read cells with get(row).get(col).
     */
    private void getArrayList() {
        tableData.clear();
        for(int x = 0; x < Tdata.length; x++) {
            ArrayList<Object> dummy = new ArrayList<Object>();
            for (int y = 0; y < Tdata[x].length; y++) {
                dummy.add( Tdata[x][y] );
            }
            tableData.add(dummy);
        }

    }

    /**
     * Removes the row's data and shifts the per-row combo editors up so each editor stays with its
     * data. For example, when row 2 of 5 is removed, tableData then has 4 rows: editors 3 and 4
     * move to 2 and 3, and the old slot 4 is cleared. Only then is the delete event fired, which
     * tableChanged ignores.
     */
    public static void removeRow(int row) {
        tableData.remove(row);
        RowEditorModel rm = table.getRowEditorModel();
        if (rm != null) {
            for (int x = row; x < tableData.size(); x++) {
                rm.addEditorForRow(x, rm.getEditor(x + 1));
            }
            rm.removeEditorForRow(tableData.size());
        }
        tableModel.fireTableRowsDeleted(row, row);
        actualHeight = table.getPreferredSize().height;
        table.revalidate();
        table.repaint();
    }


    /**
     * Installs a fresh editor map and gives each current row a combo box built from its
     * tbPerformers entry; this runs at the end of init, after the model has loaded its rows.
     */
    public void iniTBPerformers() {
        RowEditorModel rm = new RowEditorModel();
        table.setRowEditorModel( rm );

        int rows = table.getRowCount();

        for (int x = 0; x < rows; x++) {
            String vals[] = getTBPerformerArray( x );
            ComboBoxCellEditor ed = new ComboBoxCellEditor( vals );
            rm.addEditorForRow( x,ed );
        }

    }

    /**
     * Copies the row's candidate names into an array for the combo box. It also appends the row's
     * first candidate ID to tbIDs, so the list entry at index ite lines up with row ite only when
     * tbIDs was empty before row 0.
     */
    private String[] getTBPerformerArray(int ite) {

        String perf[] = new String[tbPerformers.get(ite).size()];

        for (int x = 0; x < tbPerformers.get(ite).size(); x++) {
            perf[x] = tbPerformers.get(ite).get(x);
        }

        tbIDs.add( tbPerformerIDs.get(ite).get(0) );

        return perf;

    }


    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    }

    /**
     * Puts the text on the system clipboard with this panel as owner, so lostOwnership is called
     * when something else replaces it.
     */
    public void setClipboardContents(String aString) {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }




    //Neue Listener, Model und Renderer
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Row and cell selection are disabled in init, so this listener reacts to nothing beyond
        // skipping intermediate adjustment events.
        if (e.getValueIsAdjusting()) {
            return;
        }

    }

    @Override
    public void tableChanged(TableModelEvent e) {

        // Delete events come from removeRow; their row index refers to a row that no longer
        // exists, so reading it would fail.
        if (e.getType() == TableModelEvent.DELETE) {
            return;
        }

        int row = table.convertRowIndexToView( e.getFirstRow() );
        int col = e.getColumn();

        // Checkbox values are Booleans, so comparing their text with "true" tests whether the box
        // is checked.
        String val = table.getValueAt(row, col).toString();

        int indexSave = table.getColumn("Sp.").getModelIndex();
        int indexNewP = table.getColumn("Neu P").getModelIndex();
        int indexNewE = table.getColumn("Neu E").getModelIndex();

        if (col == indexSave) {

            if (val.equals("true")) {
                saveRow.set(row, true);
            } else {
                saveRow.set(row, false);
            }
        } else if (col == indexNewP) {

            table.setCursor( waitCursor );

            if (val.equals("true")) {
                String performer = table.getValueAt(row, table.getColumn("SV Performer").getModelIndex()).toString().trim();
                // The leading space matches the format the combo editor returns; TB Name is not
                // one of the columns for which setValueAt fires events, so this write does not
                // call tableChanged again.
                table.setValueAt(" " + performer, row, table.getColumn("TB Name").getModelIndex() );

                saveRow.set(row, true);
            } else {
                table.setValueAt("", row, table.getColumn("TB Name").getModelIndex());
                saveRow.set(row, false);
            }

            table.setCursor( defaultCursor );

        } else if (col == indexNewE) {

            table.setCursor( waitCursor );

            if (val.equals("true")) {
                String performer = table.getValueAt(row, table.getColumn("SV Event-Bezeichnung").getModelIndex()).toString().trim();
                table.setValueAt(" " + performer, row, table.getColumn("TB Name").getModelIndex() );

                saveRow.set(row, true);
            } else {
                table.setValueAt("", row, table.getColumn("TB Name").getModelIndex());
                saveRow.set(row, false);
            }

            table.setCursor( defaultCursor );

        }

        table.revalidate();
        table.repaint();

    }




    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {}



    class MyTableModel extends AbstractTableModel {

        /**
         * Names are matched by text throughout the class, so renaming a column here also means
         * changing every equals check that uses it.
         */
        private String[] columnNames = { "Mk.", "SV Performer", "SV Event-Bezeichnung", "Sp.", "TB Performer", "Suche", "Neu P", "Neu E", "Ign.", "TB Name" };

        public ArrayList<ArrayList<Object>> data = getPerformerData();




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
            return (Object)data.get(row).get(col);
        }

        /**
         * The class comes from the value in the first row, so Boolean columns get JTable's
         * checkbox editor; with no rows, getValueAt(0, c) has nothing to read.
         */
        @Override
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }



        /**
         * Rules in order: SV Performer and Suche are never editable. Rows from manual search lock
         * TB Performer and all four checkboxes. Rows whose tbIDs value is 0 lock TB Performer and
         * Sp. Every other cell is editable.
         */
        @Override
        public boolean isCellEditable(int row, int col){
            String colName = table.getColumnName(col);
            if( (colName.equals("SV Performer")) || (colName.equals("Suche"))){
                return false;
            } else if ( (colName.equals("TB Performer") || colName.equals("Sp.") || colName.equals("Neu P") || colName.equals("Neu E") || colName.equals("Ign."))
                    && (fromManualSearch.get(row)) ) {
                return false;
            } else if ( (colName.equals("TB Performer") || colName.equals("Sp.")) && (tbIDs.get(row) == 0) ) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void setValueAt(Object value, int row, int col) {


            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value
                        + " (an instance of "
                        + value.getClass() + ")");
            }

            data.get(row).set(col, value );

            String colName = table.getColumnName(col);

            // Only the checkbox columns fire an update event, which drives tableChanged; writes to
            // TB Name or TB Performer stay silent.
            if (colName.equals("Sp.") || colName.equals("Neu P") || colName.equals("Neu E") || colName.equals("Ign.")) {
                fireTableCellUpdated(row, col);
            }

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
     * Combo box editor for one row's TB Performer cell; the list of choices is fixed when the
     * editor is built.
     */
    public class ComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor, Serializable {
        private JComboBox comboBox;
        private int aRow;

        public ComboBoxCellEditor(final String[] items) {


            comboBox = new JComboBox( items );

            // Use the bevel border of the combo box
            // for the combo editor component
            JComponent editorComponent = (JComponent)comboBox.getEditor().getEditorComponent();
            editorComponent.setBorder( null );

            // Stop cell editing when selection is made

            PopupMenuListener listener = new PopupMenuListener() {

                @Override
                public void popupMenuCanceled(PopupMenuEvent e) {
                }
                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

                    // Closing the popup ends the edit right away, so choosing an item commits it
                    // without pressing Enter.
                    stopCellEditing();

                }
                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                }

            };
            comboBox.addPopupMenuListener(listener);

        }


        @Override
        public Object getCellEditorValue() {
            // The space prefix is the stored cell format; getTableCellEditorComponent trims it
            // again so the value matches a combo item.
            return " " + comboBox.getSelectedItem();
        }

        @Override
        public boolean stopCellEditing( ) {

            // The selected index maps into the row's ID list, which has the same order as the
            // combo items, and the ID is stored as the row's chosen TB ID.
            int id = tbPerformerIDs.get(aRow).get(comboBox.getSelectedIndex());
            tbIDs.set(aRow, id);

            fireEditingStopped();
            return true;
        }


        // This method is called when a cell value is edited by the user.
        @Override
        public java.awt.Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {

            // Remembers which row is being edited, because stopCellEditing has no row argument and
            // needs it to pick the row's ID list.
            aRow = row;
            comboBox.setSelectedItem( value.toString().trim() );

            return comboBox;

        }
    }


    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);

            String colName = table.getColumnName(column);

            // Boolean cells are drawn as a new centered JCheckBox. The background has the same
            // priority as other cells: red for errors, then green for saved rows, then the row's
            // own color.
            if (value instanceof Boolean) {

                boolean enabled = ((Boolean)value).booleanValue();
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected(enabled);

                if (hasErrors.get(row)) {
                    box.setBackground(Color.red);
                } else if (saveRow.get(row)) {
                    box.setBackground(Color.green);
                } else {
                    box.setBackground(colors.get(row));
                }

                box.setForeground(Color.black);
                box.setBorder(null);

                return box;
            }

            if ( (colName.equals("SV Performer") || colName.equals("SV Event-Bezeichnung") ) && !links.get(row).isEmpty()) {
                setToolTipText(links.get(row));
            }

            if (colName.equals("Suche")) {
                setHorizontalAlignment(SwingConstants.CENTER);
                // The icon is loaded from the images folder beside this class on the classpath,
                // each time a Suche cell is painted.
                setIcon(new ImageIcon(getClass().getResource("images/misc_toolbar_loupe.png")));
            }

            //Default Table Row Colors
            if (hasErrors.get(row)) {
                setBackground(Color.red);
            } else if (saveRow.get(row)) {
                setBackground(Color.green);
            } else {
                setBackground(colors.get(row));
            }

            setForeground(Color.black);
            setBorder(null);

            //Combobox Colors
            if (colName.equals("TB Performer")) {
                // Match quality is read from the text of the chosen item: "(100%)" turns it dark
                // green, "NO MATCH (0%)" turns it red, and anything else keeps the black set
                // above.
                if (value.toString().contains("(100%)")) {
                    setForeground(darkGreen);
                } else if (value.toString().contains("NO MATCH (0%)")) {
                    setForeground(Color.red);
                }
            }

            return this;

        }
    }


    /**
     * JTable that can return a separate editor for each row of the TB Performer column through a
     * RowEditorModel; every constructor starts with no editor model.
     */
    public class JTableX extends JTable {

        protected RowEditorModel rm;

        public JTableX() {
            super();
            rm=null;
        }

        public JTableX(TableModel tm) {
            super(tm);
            rm=null;
        }

        public JTableX(TableModel tm, TableColumnModel cm) {
            super(tm, cm);
            rm=null;
        }

        public JTableX(TableModel tm, TableColumnModel cm, ListSelectionModel sm) {
            super(tm, cm, sm);
            rm=null;
        }

        public JTableX(int rows, int cols) {
            super(rows, cols);
            rm=null;
        }

        public JTableX(Vector rowData, Vector columnNames) {
            super(rowData, columnNames);
            rm=null;
        }

        public JTableX(Object[][] rowData, Object[] colNames) {
            super(rowData, colNames);
            rm=null;
        }

        public JTableX(TableModel tm, RowEditorModel rm) {
            super(tm, null,null);
            this.rm=rm;
        }
        public void setRowEditorModel(RowEditorModel rm) {
            this.rm=rm;
        }
        public RowEditorModel getRowEditorModel() {
            return rm;
        }






      @Override
      public boolean editCellAt(final int row, final int column, EventObject e) {
          
          // View column 1 is SV Performer, which is never edited; clicks there open its link
          // instead.
          if(column == 1) return false; //HERE: column '1' is the one that should not be editable
          
          boolean result = super.editCellAt(row, column, e);
          final Component editor = getEditorComponent();
          if (editor != null && editor instanceof JTextField) {
             
              if (e == null) {
                      ((JTextField) editor).requestFocus();
                      ((JTextField) editor).selectAll();
              }
              else {
                  // When an event started the edit, focus and select-all are deferred until that
                  // event has been handled, so the text field keeps its selection.
                  SwingUtilities.invokeLater(new Runnable() {
                      @Override
                      public void run() {
                          ((JTextField) editor).requestFocus();
                          ((JTextField) editor).selectAll();
                      }
                  });
              }
          }
          return result;
      }



      @Override
        public TableCellEditor getCellEditor(int row, int col) {
          
            TableCellEditor tmpEditor=null;
            
            String colName = table.getColumnName(col);
            
            // Only TB Performer uses per-row editors; other columns, and rows without an entry,
            // fall back to JTable's editor for the column class.
            if (colName.equals("TB Performer")) {
                if (rm!=null) {
                    tmpEditor=rm.getEditor(row);
                }
                if (tmpEditor!=null) {
                    return tmpEditor;
                }
            }
            return super.getCellEditor(row,col);
        }
    }

    /**
     * Maps row numbers to the cell editor for that row, using boxed Integer keys; a row without an
     * entry yields null.
     */
    public class RowEditorModel {
        private HashMap data;

        public RowEditorModel() {
            data=new HashMap();
        }

        public void addEditorForRow(int row, TableCellEditor e) {
            data.put(new Integer(row), e);
        }

        public void removeEditorForRow(int row) {
            data.remove(new Integer(row));
        }

        public TableCellEditor getEditor(int row) {
            return (TableCellEditor)data.get(new Integer(row));
        }
    }


    /**
     * Loads rows only when ScanVentPerformers.showData is set. The letter filter is passed through
     * xml.utf8_encode before it goes into the query. Whether or not it loads, it returns the
     * shared tableData, so without a load the model shows the rows left from before.
     */
    public ArrayList getPerformerData() {

        if (ScanVentPerformers.showData) {

            String xmlCode = con.MakeUrlRequest("action=GetSVPerformers&country=" + country + "&parentCat=" + parentCat + "&childCat=" + childCat + "&letter=" + xml.utf8_encode(letter) + "&promoterID=" + ValdeNixView.promoterID );
            Tdata = xml.readXML( xmlCode, "ScanVentPerformers" );

            getArrayList();
        }

        return tableData;
    }


}
