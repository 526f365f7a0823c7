/*
 * Shows the teams of the logged-in promoter in a sortable Swing table and turns clicks on its icon
 * columns into edit dialogs or server requests. getTeamsData posts a GetAllTeams request through
 * the shared PhpPostConnect and parses the XML reply into the static Tdata array. MyTableModel
 * holds that array as its rows. Static parallel lists supply each model row's owner, venue, image
 * and active flag. ColorTableCellRenderer, the mouse-motion adapter and the click handler in init
 * read those lists after converting the view row to a model row. Most state is static, so a second
 * instance replaces the table, model and sorter that other classes reach through this class.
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
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.ImageIcon;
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

/**
 * The panel is its own list-selection, table-model and clipboard-owner listener. The selection and
 * model callbacks only return, and actionPerformed has an empty body.
 */
public class TeamsTableClass extends JPanel
        implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {
    /**
     * When true, setValueAt prints each change and then the whole data array to the console.
     */
    private boolean DEBUG = false;
    /**
     * Single connection object used for every server request in this class, including the static
     * getTeamsData.
     */
    public static PhpPostConnect con = new PhpPostConnect();
    public static xmlClass xml = new xmlClass(9);
    /**
     * Holds the rows from the last getTeamsData call. It starts with zero rows until the first
     * model is built.
     */
    public static Object[][] Tdata = new Object[0][1];    // Rows, Columns
    private JScrollPane scrollPane;
    public static JTable table;
    private Color rowColorGrey = new Color(204, 204, 204);
    private Color tableBackgroundGrey = new Color(178, 176, 176);
    private Color gridColorGrey = new Color(139, 135, 135);
    private Color lightRed = new Color(248, 130, 130);
    private Color rowColorGreen = new Color(127, 255, 127);
    private Functions fct = new Functions();
    /**
     * Cursor picked by MyMouseAdapter for the cell under the mouse, kept between events.
     */
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private int actualHeight; // Höhe der "Tabelle" in Pixeln - wird weiter unten gesetzt.
    private int rowSaved, colSaved;    // zuletzt angeklickte Zeile und Spalte
    public static TableRowSorter<MyTableModel> sorter;
    public static MyTableModel tableModel;
    /**
     * These four lists are indexed by model row, not view row, so every reader first calls
     * convertRowIndexToModel.
     */
    public static ArrayList<Integer> homeVenueIDs = new ArrayList<Integer>();
    public static ArrayList<Integer> promoterIDs = new ArrayList<Integer>();
    public static ArrayList<String> images = new ArrayList<String>();
    /**
     * Keeps the most recently opened image dialog reachable from other classes.
     */
    public static TeamsEditImages editImages;
    public static ArrayList<Boolean> isActive = new ArrayList<Boolean>();

    public TeamsTableClass() {
        // A GridLayout with one row and any number of columns lets the single scroll pane fill the
        // whole panel.
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        init();
        // Create the scroll pane and add the table to it.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        // A small preferred viewport size leaves the table's visible size to the surrounding
        // layout instead of the table's full height.
        scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
        // Add the scroll pane to this panel.
        showTable();
        add(scrollPane);

    }

    public final void init() {
        // Building the model fetches the team rows from the server, so Tdata is filled before the
        // row-count checks further down read it.
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        // Spaltenbreite der Tabelle wird nicht autom. angepasst:
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Row and Col Selection:
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        // User kann die Spalten nicht ändern:
        table.getTableHeader().setReorderingAllowed(false);
        // Row-Size:
        table.setRowHeight(22);
        // Grid color:
        table.setGridColor(gridColorGrey);
        // Background for area not covered with rows:
        table.setBackground(tableBackgroundGrey);
        // ToolTipManager is shared by the whole application, so these delays apply to every
        // component. 150 × 60000 ms is 9,000,000 ms, or 150 minutes.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay((int) 150 * 60000); // 2,5 h
        // Zeilen sortieren:
        if (Tdata.length > 0) {    // Fehler, wenn keine Zeile existiert
            // Column 0 (ID) gets its own comparator from Functions. sort() runs once before the
            // sorter is attached.
            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.setComparator(0, fct.new MyIntCompare());
            sorter.sort();
            table.setRowSorter(sorter);
        }
        // Set some col widths:
        int[] colWidths = {50, 200, 150, 300, 50, 50, 50, 50, 50};
        // Only the delete column is widened on macOS, from 50 to 55 pixels.
        if (ValdeNixView.isMacOS) {
            colWidths[8] = 55;
        }
        TableColumn column = null;
        // One width per column, so the array length must match the nine columnNames of
        // MyTableModel.
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }
        // Listen for when the selection changes.
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);
        // Tabellenänderung beobachten:
        table.getModel().addTableModelListener(this);
        // Use editors and renderers:
        int numCols = table.getColumnModel().getColumnCount();
        // Each column gets its own renderer instance, so icon and tooltip state set for one column
        // does not carry over to another.
        for (int x = 0; x < numCols; x++) {
            TableColumn col1 = table.getColumnModel().getColumn(x);
            col1.setCellRenderer(new ColorTableCellRenderer());
        }

        // Set up tool tips:
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        if (Tdata.length > 0) {
            // Only do this where the table has rows:
            table.addMouseMotionListener(aMouseAda);
        }

        // Refreshed by the click handler, as creating, editing or filtering teams changes the rows.
        actualHeight = table.getPreferredSize().height; // Höhe der "Tabelle" in Pixeln
        // **** Mouse Listener:
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // In Tabellenkoordinaten wandeln:
                Point point = e.getPoint();
                // Both indices are view positions. rowAtPoint gives -1 below the last row, but the
                // height check on the next line keeps such clicks out.
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);   // Spaltenposition unabhängig vom Moving
                // Modifier mask 16 is BUTTON1_MASK, so only a plain left click with no modifier
                // key acts; clicks below the last row are ignored.
                actualHeight = table.getPreferredSize().height;
                if (e.getModifiers() == MouseEvent.BUTTON1_MASK && point.y <= actualHeight) {
                    // Nur linke Maustaste und nur für Zeilenbereich:
                    rowSaved = row;
                    colSaved = col;
                    // Translates the view row into the model row for the parallel lists. For
                    // example, if sorting shows model row 3 at the top, a click on view row 0
                    // reads promoterIDs.get(3).
                    int rowSorted = table.convertRowIndexToModel(row);
                    // A row counts as owned when its promoter ID equals the logged-in promoter.
                    // Editing the team (column 1) and deleting it (column 8) require ownership.
                    boolean isOwner = (ValdeNixView.promoterID == promoterIDs.get(rowSorted).intValue());
                    if (col == 1 && isOwner) {
                        // Klick auf Team Zeile:
                        table.setCursor(waitCursor);
                        // JTable.getValueAt takes the view row and converts it itself, so the
                        // unconverted row is right here.
                        String teamID = table.getValueAt(row, 0).toString();
                        TeamsEditTeam editTeam = new TeamsEditTeam(Teams.thisFrame, true, teamID);
                        editTeam.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                        editTeam.setLocationRelativeTo(ValdeNixView.thisFrame);
                        editTeam.pack();
                        editTeam.setVisible(true);
                        table.setCursor(defaultCursor);
                    } else if (col == 4) {
                        // Heimspielort:
                        table.setCursor(waitCursor);
                        String teamID = table.getValueAt(row, 0).toString();
                        // The dialog receives the team's current venue ID, which is 0 when no
                        // venue is assigned, the same rule the renderer uses to draw the cross
                        // icon.
                        TeamsHomeVenue hVenue = new TeamsHomeVenue(teamID, homeVenueIDs.get(rowSorted).intValue());
                        hVenue.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                        hVenue.setLocationRelativeTo(ValdeNixView.thisFrame);
                        hVenue.pack();
                        hVenue.setVisible(true);
                        table.setCursor(defaultCursor);
                    } else if (col == 5) {
                        // Klick auf Text-Button:
                        table.setCursor(waitCursor);
                        String teamID = table.getValueAt(row, 0).toString();
                        // Builds a label such as "Alpha - Youth U12" from the team, child and
                        // grandchild category cells, each trimmed.
                        String team = table.getValueAt(row, 1).toString().trim() + " - " + table.getValueAt(row, 2).toString().trim() + " " + table.getValueAt(row, 3).toString().trim();
                        TeamsEditTopBoxTexts text = new TeamsEditTopBoxTexts(Teams.thisFrame, true, teamID, team);
                        text.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                        text.setLocationRelativeTo(ValdeNixView.thisFrame);
                        text.pack();
                        text.setVisible(true);
                        table.setCursor(defaultCursor);
                    } else if (col == 6) {
                        // Bildupload:
                        table.setCursor(waitCursor);
                        // The ID text is parsed into an int. A non-numeric ID cell would throw
                        // NumberFormatException here.
                        int teamID = new Integer(table.getValueAt(row, 0).toString());
                        String image = images.get(rowSorted);
                        editImages = new TeamsEditImages(Teams.thisFrame, true, teamID, image);
                        editImages.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
                        editImages.setLocationRelativeTo(ValdeNixView.thisFrame);
                        editImages.pack();
                        editImages.setVisible(true);
                        table.setCursor(defaultCursor);
                    } else if (col == 7) {
                        // Team aktivieren/deaktivieren:
                        table.setCursor(waitCursor);
                        String teamID = table.getValueAt(row, 0).toString();
                        String state = table.getValueAt(row, 7).toString();
                        // Sends the current state ("0" or "1") to the server, which answers with
                        // the new state.
                        String result = con.MakeUrlRequest("action=ToggleTeamActiveState&&id=" + teamID + "&state=" + state);
                        // the renderer parses the cell as a number, so only "0"/"1" are taken
                        if (!result.equals("0") && !result.equals("1")) result = state;
                        // Writes through the view row into the model via MyTableModel.setValueAt.
                        // Column 7 is not editable by the user, so this is the only path that
                        // changes it.
                        table.setValueAt(result, row, 7);
                        boolean isActiveVal = (result.equals("1")) ? true : false;
                        // Keeps the active flag in step with the cell so the renderer greys the
                        // row at once.
                        isActive.set(rowSorted, isActiveVal);
                        // Reapplies the filter, since the row's active state may now decide
                        // whether it is shown.
                        Teams.filterTable();    // update Table
                        table.revalidate();
                        table.repaint();

                        table.setCursor(defaultCursor);

                    } else if (col == 8 && isOwner) {
                        // Löschen:
                        int result = JOptionPane.showConfirmDialog(null, "Team löschen?", "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
                        // Only OK proceeds. Cancel or closing the dialog leaves the table
                        // untouched.
                        if (result == JOptionPane.OK_OPTION) {
                            table.setCursor(waitCursor);
                            String ID = table.getValueAt(row, 0).toString();
                            String phpRes = TeamsTableClass.con.MakeUrlRequest("action=DeleteTeam&&id=" + ID);
                            if (phpRes.equals("OK")) {
                                // datentabelle in tableModel updaten:
                                TeamsTableClass.tableModel.data = TeamsTableClass.getTeamsData();
                                TeamsTableClass.tableModel.fireTableDataChanged();
                                Teams.filterTable();
                                table.repaint();
                            }
                            table.setCursor(defaultCursor);
                        }
                    }
                }
            }   // end mouseClicked
        });
    }   // End Methode init
    // Add the scroll pane to this panel.

    public final void showTable() {
        // Adds the current scroll pane. After iniScrollPane this must be called, or the panel
        // shows no table.
        add(scrollPane);
    }

    /**
     * Drops the old scroll pane and wraps the table in a new one without adding it. showTable
     * completes the swap.
     */
    public void iniScrollPane() {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
    }

    // **** Tool Tip mouseMotionAdapter:
    public class MyMouseAdapter extends MouseMotionAdapter {

        /**
         * Mirrors the click handler's conditions, so the hand cursor appears only where a click
         * acts. Columns 1 and 8 show it only for owned rows.
         */
        @Override
        public void mouseMoved(MouseEvent e) {
            // Handcursor setzen, Tooltip wird dann von der renderer-Methode gesetzt:
            if (table.rowAtPoint(e.getPoint()) != -1) {
                @SuppressWarnings("unused")
                Point p = new Point(e.getX(), e.getY());
                int itsRow = table.rowAtPoint(e.getPoint()); // Zeilenindex der getroffenen Zeile
                int itsColumn = table.columnAtPoint(e.getPoint());  // Spaltenindex
                // Converts to the model row because promoterIDs is indexed by model row, as in the
                // click handler.
                boolean isOwner = (ValdeNixView.promoterID == promoterIDs.get(table.convertRowIndexToModel(itsRow)).intValue());
                if ((itsColumn == 1 && isOwner)
                        || itsColumn == 4
                        || itsColumn == 5
                        || itsColumn == 6
                        || itsColumn == 7
                        || (itsColumn == 8 && isOwner)) {
                    c = handCursor;
                } else {
                    c = defaultCursor;
                }
            } else {    // Bei keiner Zeile defaultCursor setzen:
                c = defaultCursor;
            }
            // Default Cursor setzen und Tooltips/Iconnamen in der renderer-Methode:
            table.setCursor(c);
        }  // end mouseMoved
    }   // end Class MyMouseAdapter()	

    // **** Zwischenablage:
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
        // empty
    }

    /**
     * Places the text on the system clipboard with this panel as owner, so lostOwnership is called
     * when another program replaces it.
     */
    public void setClipboardContents(String aString) {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }
    // *** End Zwischenablage 

    // **** ListSelectionListener *************
    // **** Wird bei jeder Zeilentypänderung ausgeführt, auch bei TableInserts!
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Wird getriggert, wenn eine neue Zeile ausgewählt wird: Wenn nur selektiert wird:
        if (e.getValueIsAdjusting()) {
            // Skips the intermediate events of a selection gesture. No action follows for the
            // final event either.
            return;
        }
    }	// end valueChanged
    // ** End ListSelectionListener ***********

    // ** TableModelListener
    // ** Folgende Methode wird beim Tabelleninsert ausgeführt:
    // ** Wird auch beim Einlesen von neuen Tabellen ausgelöst und beim Auswählen von Zeilen:
    // ** nur einmal aufgerufen, auch beim valueChanged-Selektionsmehrfachklick!
    @Override
    public void tableChanged(TableModelEvent evt) {
    }	// end tableChange   
    // ** End TableModelListener ************

    // **** Actionlistener **********
    @Override
    public void actionPerformed(ActionEvent e) {
    }
    // **** End Actionlistener ******

    // **** das Data-Model:
    class MyTableModel extends AbstractTableModel {

        /**
         * The click handler, mouse adapter and renderer rely on this column order by index. For
         * example, 7 is the active toggle and 8 is delete.
         */
        private String[] columnNames = {"ID", "Team", "Childkategorie", "Grandchildkategorie", "Venue", "Text", "Bild", "Aktiv", "Löschen"};
        /**
         * Each new model fetches fresh rows from the server when it is constructed.
         */
        public Object[][] data = getTeamsData();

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
            // The class comes from the first row's value in that column, so it reflects whatever
            // type the XML parser produced.
            return getValueAt(0, c).getClass();
        }

        @Override
        public boolean isCellEditable(int row, int col) {    // Nicht editierbar
            // No cell can be edited in place. All changes go through dialogs or the click handler.
            return false;
        }

        /*
         * Don't need to implement this method unless your table's
         * data can change.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col +
                        " to " + value +
                        " (an instance of " +
                        value.getClass() + ")");
            }
            // Replaces the value in the shared data array without firing a change event. Callers
            // repaint the table themselves.
            data[row][col] = value;
            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Prints every row of data, one line per row, followed by a separator.
         */
        private void printDebugData() {
            int numRows = getRowCount();
            int numCols = getColumnCount();
            for (int i = 0; i < numRows; i++) {
                System.out.print("    row " + i + ":");
                for (int j = 0; j < numCols; j++) {
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }   // *** End Class MyTableModel

    // *** Colorrenderer für die Reihen:
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The superclass sets the text, font and default colours first. The code below then
            // overrides icon, tooltip, alignment and colours.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The renderer receives view rows, but the parallel lists need model rows.
            int rowSorted = table.convertRowIndexToModel(row);
            // Prüfen, ob es sich um mein Team handelt, Voraussetzung für Änderungen:
            boolean isOwner = (ValdeNixView.promoterID == promoterIDs.get(rowSorted).intValue());
            String colName = table.getColumnName(column);
            // Icons je nach Spaltenname setzen:
            if (column == 1) {   // Team
                // Klick auf Team Zeile:
                if (isOwner) {
                    setToolTipText("Team editieren");
                } else {
                    setToolTipText(null);
                }
            } else if (column == 4) {
                // Home Venue:
                if (homeVenueIDs.get(rowSorted).intValue() == 0) {
                    // Icons are loaded relative to this class's package on every paint.
                    setIcon(new ImageIcon(getClass().getResource("images/misc_cross.png")));
                    setToolTipText("Kein Venue zugewiesen");
                } else {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_checkmark.png")));
                    setToolTipText("Venue zugewiesen");
                }
            } else if (column == 5) {
                setIcon(new ImageIcon(getClass().getResource("images/misc_edit.png")));
                setToolTipText("Top-Box-Text editieren");
            } else if (column == 6) {
                if (images.get(rowSorted).equals("")) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_cross.png")));
                    setToolTipText("Bild zuweisen");
                } else {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_checkmark.png")));
                    setToolTipText("Bild ändern");
                }
            } else if (column == 7) {
                ImageIcon image = null;
                // The active cell is parsed as an integer. 0 shows a cross with "Aktivieren", and
                // any other number shows a check mark with "Deaktivieren".
                int activeVal = new Integer(value.toString());
                if (activeVal == 0) {
                    image = new ImageIcon(getClass().getResource("images/misc_cross.png"));
                    setToolTipText("Aktivieren");
                } else {    // auf Icon Haken setzen:
                    image = new ImageIcon(getClass().getResource("images/misc_checkmark.png"));
                    setToolTipText("Deaktivieren");
                }
                if (image != null) {
                    setIcon(image);
                    // Clears the 0/1 text so only the icon shows in the cell.
                    setValue(""); // value auf leer setzen
                }
            } else if (column == 8) {
                if (isOwner) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png")));
                    setToolTipText("Team löschen");
                } else {
                    setIcon(null);
                }
            }
            // Text -alignment korrigieren für alle Icons:
            if (colName.equals("ID") || colName.equals("Venue") || colName.equals("Text") || colName.equals("Bild") || colName.equals("Aktiv") || colName.equals("Löschen")) {
                // zentrieren.
                setHorizontalAlignment(SwingConstants.CENTER);
            } else {
                setHorizontalAlignment(SwingConstants.LEFT);
            }
            // For the promoter admin type, owned rows are green and others white. For any other
            // admin type, rows not owned are light red and owned rows white.
            if (ValdeNixView.adminType.equals("promoter")) {
                if (isOwner) {
                    setBackground(rowColorGreen);
                    setForeground(Color.BLACK);
                } else {
                    setBackground(Color.WHITE);
                    setForeground(Color.BLACK);
                }
            } else {
                if (!isOwner) {
                    setBackground(lightRed);
                    setForeground(Color.BLACK);
                } else {
                    setBackground(Color.WHITE);
                    setForeground(Color.BLACK);
                }
            }

            // Ausgeblendete Zeilen: Heller Grundton:
            if (!isActive.get(rowSorted)) {
                // An inactive team is grey whatever its owner colour, because this check runs
                // last.
                setBackground(rowColorGrey);
                setForeground(Color.BLACK);
            }
            // Removes the focus border the superclass may have set.
            setBorder(null);    // keine Borders
            return this;
        }
    }   // end class ColorTableCellRenderer

    // *** Teams Mastertabelle wird eingelesen:
    public static Object[][] getTeamsData() {
        // Asks the server for all teams with the logged-in promoter's ID and parses the XML under
        // the AllTeams tag. The result is stored in the static Tdata and returned, so the model
        // and Tdata refer to the same array.
        String xmlCode = con.MakeUrlRequest("action=GetAllTeams&promoterID=" + ValdeNixView.promoterID);
        Tdata = xml.readXML(xmlCode, "AllTeams");
        return Tdata;
    }
}
