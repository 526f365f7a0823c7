/*
 * Shows a three-column Swing table with one row for each of 18 fixed target field names. For each
 * row the user picks a matching file column from a combo box, or ticks a box to ignore the row.
 * The constructor stores the offered field names in the static freeFields first, because init
 * builds the combo editor from them. The model's rows are the static dataList itself, refilled
 * with defaults whenever a model is created. Edits are written straight into dataList, where other
 * code can read the chosen mapping.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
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
import javax.swing.table.TableRowSorter;

public class TicketsListImportTicketsImportSpecsTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {
    private boolean DEBUG             = false;

    public static PhpPostConnect con                 = new PhpPostConnect();
    public static xmlClass xml                      = new xmlClass(8);

    public static Object[][] Tdata                   = new Object[0][1];

    private JScrollPane scrollPane;
    public static JTable table;
    private Color tableBackgroundGrey = new Color(0xB2B0B0);
    private Color gridColorGrey       = new Color(0x8B8787);
    private Color lightRed            = new Color(0xF88282);
    private Color rowColorGreen       = new Color(0x7FFF7F);

    private Functions fct = new Functions();

    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);


    private int actualHeight;

    private int rowSaved;
    private int colSaved;

    public static TableRowSorter<MyTableModel> sorter;
    public static MyTableModel tableModel;

    public static ArrayList<Integer> homeVenueIDs = new ArrayList();
    public static ArrayList<Integer> promoterIDs  = new ArrayList();

    public static ArrayList<String> images = new ArrayList();

    public static TeamsEditImages editImages;

    /**
     * Statische Liste, in der pro Zeile eine ArrayList enthalten ist.
     * Die innere ArrayList enthält folgende Daten:
     * 0 String Ticketbande Name
     * 1 String Import Name
     * 2 Boolean Ignorieren
     */
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();

    public static ArrayList<Integer> mappingIDs = new ArrayList();
    public static ArrayList<String> mappingTypes = new ArrayList();

    /**
     * Static, so each new instance replaces the list that getFreeFileFields reads to fill the
     * combo editor.
     */
    private static ArrayList<String> freeFields;

    /**
     * Stores the field list before calling init, because init builds the column-1 editor from it.
     * A null list would throw in getFreeFileFields when its size is read.
     */
    public TicketsListImportTicketsImportSpecsTableClass(ArrayList freeFileFields) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();

        freeFields = freeFileFields;

        init(); // bevor scrollpane, da sonst JScroll Pane noch keinen Inhalt hat
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        // Fixes the viewport's preferred size at 50 by 50 pixels, so the pane's preferred size no
        // longer follows the table's full height.
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));

        // showTable has already added the pane, and this adds it again. Container.add first
        // detaches a component from its current parent, so the pane ends up in the panel once.
        showTable();
        add(scrollPane);
    }

    public final void init() {
        // Creating a model refills the shared dataList with the 18 default rows, so earlier
        // choices are lost. The static table and tableModel now point to this instance.
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION );
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        // Make sure the Tooltips will work for cells
        ToolTipManager.sharedInstance().setInitialDelay(0);
        // The tooltip manager is shared, so these delays apply to every tooltip in the
        // application. Tips show at once and stay for 9,000,000 ms, that is 150 minutes.
        ToolTipManager.sharedInstance().setDismissDelay(9000000);

        //Set the column widths.
        int[] colWidths = new int[]{200, 200, 80};

        TableColumn column = null;
        // One width per model column. The array must not be longer than the three columns, or
        // getColumn throws.
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        // Den Listener hinzufügen
        ListSelectionModel smZeile = table.getSelectionModel();
        // Both listeners are this panel, and neither valueChanged nor tableChanged acts on the
        // events.
        smZeile.addListSelectionListener(this);
        table.getModel().addTableModelListener(this);


        int numCols = table.getColumnModel().getColumnCount();

        // Every column gets the same renderer, which greys the whole row once its Ignorieren box
        // is ticked.
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new TicketsListImportTicketsImportSpecsTableClass.ColorTableCellRenderer());
        }

        // Only the Import Name column gets the combo editor. The Ignorieren column keeps JTable's
        // Boolean editor, chosen through getColumnClass.
        TableColumn col = table.getColumnModel().getColumn(1);
        col.setCellEditor(new TicketsListImportTicketsImportSpecsTableClass.ComboBoxCellEditor(getFreeFileFields()));

        // With 18 rows at 22 pixels, the preferred height here is 396 pixels.
        actualHeight = table.getPreferredSize().height;

    }

    public final void showTable() {
        add(scrollPane);
    }

    /**
     * Wraps the same table in a fresh pane but does not add it, so call showTable afterwards to
     * put it in the panel. The new pane has no 50 by 50 preferred viewport size.
     */
    public void iniScrollPane() {
        // Aktuelle Scrollpane entfernen
        remove(scrollPane);

        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
    }


    /**
     * Appends one row per target name in the order listed, each starting at the placeholder choice
     * and not ignored. It does not clear dataList, which is why getMappingData clears first.
     */
    private static void prepareData() {
        String[] tbValues = {" Performer",
                             " City",
                             " Venue",
                             " EventDate",
                                 " EventTime",
                                 " Category",
                                 " Section",
                                 " Quantity",
                                 " FaceValue",
                                 " SellPrice",
                             " Live",
                             " CC",
                             " OnlyCC",
                             " ShippingCostFree",
                             " InHand",
                             " Pairs",
                             " NotesGer",
                             " NotesEng"
                             };

        for (int x = 0; x < tbValues.length; x ++) {
            ArrayList<Object> d = new ArrayList<Object>();
            d.add(tbValues[x]);
            // This text, leading space included, equals item 0 of the combo list, so the editor
            // shows the placeholder as selected.
            d.add(" Bitte Spalte wählen ...");
            d.add(Boolean.valueOf("false"));
            dataList.add(d);
        }

    }

    /**
     * Builds the combo items with the placeholder at index 0 and a leading space on each field.
     * Example: fields "Artist" and "Date" give three items: the placeholder, " Artist" and "
     * Date".
     */
    private String[] getFreeFileFields() {

        String[] fields;
        fields = new String[freeFields.size() + 1];

        fields[0] = " Bitte Spalte wählen ...";

        for (int x = 0; x < freeFields.size(); x++) {
            fields[x + 1] = " " + freeFields.get(x);
        }


        return fields;
    }

    /**
     * ClipboardOwner callback, run when other contents replace ours on the clipboard. Nothing
     * needs releasing.
     */
    public void lostOwnership( Clipboard aClipboard, Transferable aContents){
        //do nothing
      }

    /**
     * Places the text on the system clipboard with this panel registered as its owner.
     */
    public void setClipboardContents( String aString ){
        StringSelection stringSelection = new StringSelection( aString );
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents( stringSelection, this );
      }

    public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;

    }

    /**
     * Edits need no reaction here, because setValueAt writes them straight into dataList.
     */
    public void tableChanged(TableModelEvent evt) {

        return;
    }

    public void actionPerformed(ActionEvent e) {

    }



    /**
     * Row r, column c is element c of the r-th inner list of the shared dataList.
     */
    class MyTableModel extends AbstractTableModel {


        private String[] columnNames = {"Ticketbande Name",
                                        "Import Name",
                                        "Ignorieren",
                                        };

        /**
         * getMappingData clears and refills the static list and returns that same list, so data
         * and dataList are one object.
         */
        public ArrayList<ArrayList<Object>> data = getMappingData();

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
         * JTable uses this method to determine the default renderer/ editor for each cell. If we didn't implement this method, then the last column would contain text ("true"/"false"), rather than a check box.
         */
        public Class getColumnClass(int c) {
            // Takes the class from row 0, so it needs at least one row. With the fixed rows this
            // gives String, String and Boolean, and Boolean makes the last column a check box.
            return getValueAt(0, c).getClass();
        }


        /*
         * Don't need to implement this method unless your table's editable.
         */
        public boolean isCellEditable(int row, int col) {
            //Note that the data/cell address is constant, no matter where the cell appears onscreen.
            if (col >= 1) {
                // Import Name and Ignorieren are editable, while the target names in column 0 stay
                // fixed.
                return true;
            } else {
                return false;
            }
        }

        /*
         * Don't need to implement this method unless your table's data can change.
         */
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
            }


            // Writes straight into the inner list without firing a model event, so no
            // TableModelListener hears about the edit.
            data.get(row).set(col, value);

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }

        }

        /**
         * Reached only while DEBUG is true.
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

    /**
     * Column-1 editor that offers the free field names in a combo box and commits as soon as the
     * popup closes.
     */
    public class ComboBoxCellEditor extends AbstractCellEditor implements
            TableCellEditor, Serializable {

        private JComboBox comboBox;
        private int aRow;
        private int aCol;

        public ComboBoxCellEditor(String[] items) {
            comboBox = new JComboBox(items);
            JComponent editorComponent = (JComponent) comboBox.getEditor().getEditorComponent();

            editorComponent.setBorder(null);

            // This listener stops the editor after the value select changes.
            PopupMenuListener listener = new PopupMenuListener() {
                public void popupMenuCanceled( PopupMenuEvent e ) {}
                public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) {
                        // Closing the popup ends editing. JTable then reads getCellEditorValue and
                        // stores it through setValueAt, with no further click needed.
                        stopCellEditing();
                }
                public void popupMenuWillBecomeVisible( PopupMenuEvent e ) {}
            };

            comboBox.addPopupMenuListener(listener);
        }

        @Override
        public Object getCellEditorValue() {
            // Trims the selection and adds one leading space, so a stored value looks like "
            // Artist", the same form as the combo items and the placeholder.
            return " " + comboBox.getSelectedItem().toString().trim();
        }

        @Override
        public boolean stopCellEditing() {
            // Always reports success. fireEditingStopped makes JTable fetch the value and remove
            // the editor.
            this.fireEditingStopped();

            return true;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table,
                Object value, boolean isSelected, int row, int column) {
            aRow = row;
            aCol = column;
            // The combo items carry a leading space, so the trimmed value gets it back to match one.
            comboBox.setSelectedItem(" " + value.toString().trim());
            return comboBox;
        }

    }


    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                boolean skip = false;
                boolean enabled;


                table.convertRowIndexToModel(row);


                // Reads the Ignorieren flag of the row being painted by its view index. No sorter
                // is set on the table, so view and model rows match.
                String checked = table.getValueAt(row, 2).toString();

                if (checked.equals("true")) {
                    skip = true;
                }


                // Boolean cells get a new centered check box on each paint, grey or white like the
                // rest of the row.
                if (value instanceof Boolean) {
                    enabled = (Boolean) value;

                    JCheckBox box = new JCheckBox();
                    box.setHorizontalAlignment(SwingConstants.CENTER);
                    box.setSelected(enabled);

                    if (skip) {
                        box.setBackground(Color.LIGHT_GRAY);
                    } else {
                        box.setBackground(Color.WHITE);
                    }

                    box.setForeground(Color.BLACK);
                    box.setBorder(null);

                    return box;
                } else {
                    // Text cells reuse this label, grey when the row is ignored and white
                    // otherwise.
                    if (skip) {
                        setBackground(Color.LIGHT_GRAY);
                    } else {
                        setBackground(Color.WHITE);
                    }

                    setForeground(Color.BLACK);
                    setBorder(null);


                    table.revalidate();
                    table.repaint();
                    return this;
                }
            }
    }

    /**
     * Clearing before prepareData appends keeps exactly 18 rows however often this runs. The
     * returned list is dataList itself.
     */
    public static ArrayList getMappingData() {
        dataList.clear();
        prepareData();

        return dataList;
    }



}
