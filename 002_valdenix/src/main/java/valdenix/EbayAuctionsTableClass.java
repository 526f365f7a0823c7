/*
 * Builds a panel around one JTable of auction rows loaded by a server request and parsed from XML,
 * and turns clicks on its cells into actions elsewhere in the application. Almost all state is
 * static: the JTable, model, sorter, loaded array and the lists of links, IDs and top flags,
 * indexed by model row. Each new panel therefore replaces what the last one built, and the
 * renderer, click handler and tableChanged all read the same values. Ticking the TOP box in column
 * 5 sends the change to the server.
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

public class EbayAuctionsTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

        /**
         * When true, setValueAt prints each change and the whole data array to standard output.
         */
        private boolean DEBUG = false;
        /**
         * Shared by every panel for loading rows, deleting an article and toggling the top flag.
         */
        public static PhpPostConnect con = new PhpPostConnect();
        public static xmlClass xml = new xmlClass(6);
        /**
         * Starts as an empty array with six columns; getEbayData replaces it on each load, and the
         * model's data field refers to that same array afterwards.
         */
        public static Object [][] Tdata = new Object[0][6];
	private JScrollPane scrollPane;
	public static JTable table;
        private Color tableBackgroundGrey = new Color(0xb2b0b0);
        private Color gridColorGrey = new Color(0x8b8787);
        private Functions fct = new Functions();
        private Cursor c;
        private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
        private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        /**
         * Preferred table height taken once in init; clicks whose y is beyond it are ignored.
         */
        private int actualHeight;
        private int rowSaved;
        private int colSaved;
        private Map <String,String> dbColumns = new HashMap<String,String>();
        /**
         * Created only when rows were loaded; the filter field in EbayAuctions checks it for null
         * before use.
         */
        public static TableRowSorter<MyTableModel> sorter;
        public static MyTableModel tableModel;
        /**
         * links, ebayIDs and isTopArticle are read by model row index, so view rows are converted
         * first wherever they are used.
         */
        public static ArrayList<String> links = new ArrayList<String>();
        public static ArrayList<Integer> ebayIDs = new ArrayList<Integer>();
        public static ArrayList<Boolean> isTopArticle = new ArrayList<Boolean>();
        /**
         * Static, so the type of the newest panel decides the query in every later getEbayData
         * call, including the reload after a delete.
         */
        private static String type;
        private Color rowColorGreen = new Color(0x7fff7f);

	/**
	 * The type must be stored before init, because creating the model inside init calls
	 * getEbayData, which builds its query from type.
	 */
	public EbayAuctionsTableClass(String type) {
		super(new GridLayout(1, 0));
                ValdeNixView.loadSystemStyle();
                EbayAuctionsTableClass.type = type;
                init();
		
		//Create the scroll pane and add the table to it.
		scrollPane = new JScrollPane(table);
                scrollPane.getViewport().setBackground(tableBackgroundGrey);
                scrollPane.getViewport().setPreferredSize(new Dimension(50, 50));
                
                showTable();
		//Add the scroll pane to this panel.
		add(scrollPane);
	}
        
        /** init */
        public final void init() {
            // set da Modelle
            tableModel = new MyTableModel();
            // Selection is switched off below; clicks are handled by the mouse listener added
            // further down, not by selecting rows.
            table = new JTable(tableModel);
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setFillsViewportHeight(true);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            table.setRowSelectionAllowed(false);
            table.setColumnSelectionAllowed(false);
            table.setCellSelectionEnabled(false);
            table.getTableHeader().setReorderingAllowed(false);
            table.setRowHeight(22);
            table.setGridColor(gridColorGrey);
            table.setBackground(tableBackgroundGrey);
            // ToolTipManager is shared by the whole application, so these delays affect every
            // component: 9000000 ms is 150 minutes before a tooltip hides on its own.
            ToolTipManager.sharedInstance().setInitialDelay(0); // Tooltip sofort
            ToolTipManager.sharedInstance().setDismissDelay(9000000); // von hier muss die maus weg, bevor der TT verschwindet
            
            // The model created just above has already run getEbayData in its field initializer,
            // so Tdata holds the rows just loaded.
            if (Tdata.length > 0) {
                sorter = new TableRowSorter<MyTableModel>();
                sorter.setModel(tableModel);
                // Column 2, the ticket column, sorts with the comparator from Functions rather
                // than the default one.
                sorter.setComparator(2, fct.new MyIntCompare());
                sorter.sort();
                table.setRowSorter(sorter);
            }
            
            // die Spaltenbreiten einstellen
            int colWidths[] = { 80, 440, 80, 40, 40, 30};
            // Six widths, one per model column in order; the model defines exactly six column
            // names, so every getColumn call here finds a column.
            TableColumn column = null; 
            for (int i = 0; i < colWidths.length; i++) {
                column = table.getColumnModel().getColumn(i);
                column.setPreferredWidth(colWidths[i]);
            }

            // Klicks auf Zeilen erkennen
            ListSelectionModel smZeile = table.getSelectionModel();
            // Registering on the model lets tableChanged see TOP edits; the full reload after a
            // delete also reaches it but is dropped there because it names no single column.
            smZeile.addListSelectionListener(this);
            // Zum Erkennen einer Datenänderung
            table.getModel().addTableModelListener(this);

            // die Darstellungs Renderer setzen
            int numCols = table.getColumnModel().getColumnCount(); // Spaltenanzahl
            // Spaltenänderungen werden unterhalb des DefaultCellRenderers konfiguriert
            for (int x = 0; x < numCols; x++) {
                // Each column gets its own renderer instance, so an icon or tooltip set for one
                // column is never carried into cells of another.
                TableColumn col = table.getColumnModel().getColumn(x);
                col.setCellRenderer(new ColorTableCellRenderer());
            }

            // Instanz der MouseAdapter Klasse erstellen
            MyMouseAdapter aMouseAda = new MyMouseAdapter();
            // With no rows loaded the cursor never turns into a hand.
            if (Tdata.length > 0) table.addMouseMotionListener(aMouseAda); //nur wenn >0

            // For a table with 10 rows of 22 pixels this is 220, so a click at y = 230 on the
            // empty area below the rows is ignored, together with the row != -1 check.
            actualHeight = table.getPreferredSize().height;
            // MouseAdapter damit gewisse Aktionen ausgelöst werden können
            table.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    Point point = e.getPoint();
                    int row = table.rowAtPoint(point);
                    int col = table.columnAtPoint(point);
                    // Links Klick auslösen
                    if (e.getModifiers() == MouseEvent.BUTTON1_MASK && point.y <= actualHeight && row != -1) {
                        // getModifiers must equal BUTTON1_MASK exactly, so a left click with Shift
                        // or Ctrl held, or any other button, does nothing.
                        rowSaved = row;
                        colSaved = col;
                        // The sorter can reorder rows while the lists stay in model order. For
                        // example, if view row 0 shows model row 3, the link and ID come from
                        // index 3.
                        int rowSorted = table.convertRowIndexToModel(row);
                        if (col == 0) { // Link zum Artikel
                            String url = links.get(rowSorted);
                            // An empty string means the article has no link; a malformed URI or a
                            // failing browser launch is caught and ignored.
                            if (!url.isEmpty()) {
                                try {
                                    Desktop.getDesktop().browse(new URI(url));
                                }
                                // Abfangen wenn der Pfad nicht stimmt
                                catch (URISyntaxException | IOException ex) {}
                            }
                        } else
                        // sucht nach dem Ticket
                        if (col == 2) { // Suche nach Ticket
                            EbayAuctionsTableClass.table.setCursor(waitCursor);
                            // JTable.getValueAt takes the view row and converts it internally, so
                            // the unconverted row is passed here.
                            String val = table.getValueAt(row, 2).toString().trim();
                            // Ticket Reiter aktivieren
                            ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Tickets"));
                            // Liste aktivieren
                            ValdeNixView.tabTickets.setSelectedIndex(0);
                            // Both tab panes are switched before the ticket list is used, so the
                            // assignment or search result is visible at once.
                            ValdeNixView.tabTicketsList.setSelectedIndex(1);
                            // Abfrage ob Ebay Artikel direkt einem Ticket zugewiesen werden kann
                            if (val.equals("zuweisen")) {
                                // The cell text "zuweisen" means no ticket is linked yet, so an
                                // assignment starts with the article's ID and its title from
                                // column 1.
                                TicketsListInventory.startEbayAuctionAssignment(ebayIDs.get(rowSorted),EbayAuctionsTableClass.table.getValueAt(row, 1).toString(),false);
                                // Neue zugewiesene Artikel ausblenden
                                ValdeNixView.ebayAuctionsNew.setVisible(false);
                            }
                            // nach Ticket suchen
                            else {
                                // Any other text is taken as a ticket ID: older search fields are
                                // cleared, the ID is put in the SID field and the list is reloaded
                                // with it.
                                TicketsListInventory.resetSearchFields();
                                TicketsListInventory.fieldSID.setText(val);
                                TicketsListInventory.loadTicketList();
                            }
                            EbayAuctionsTableClass.table.setCursor(defaultCursor);
                        } else
                        // neue ZuweisungEbay Artikel Dialog
                        if (col == 3) {
                            EbayAuctionsTableClass.table.setCursor(waitCursor);
                            // Ticket Reiter aktivieren
                            ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf("Tickets"));
                            // Liste aktivieren
                            ValdeNixView.tabTickets.setSelectedIndex(0);
                            ValdeNixView.tabTicketsList.setSelectedIndex(1);
                            // Tickets Suchliste activieren
                            TicketsListInventory.startEbayAuctionAssignment(ebayIDs.get(rowSorted), EbayAuctionsTableClass.table.getValueAt(row, 1).toString(), true);
                            // Neue Artikel Liste ausblenden
                            ValdeNixView.ebayAuctionsRecent.setVisible(false);
                            // The cursor is reset after the assignment call returns, so it shows
                            // the wait cursor while that call runs.
                            EbayAuctionsTableClass.table.setCursor(defaultCursor);
                        } else
                        // Artikel löschen
                        if (col == 4) {
                            // Cancel or closing the dialog leaves the row untouched.
                            int result = JOptionPane.showConfirmDialog(null, "Artikel aus Datenbank löschen?", "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
                            // wenn ja
                            if (result == JOptionPane.OK_OPTION) {
                                EbayAuctionsTableClass.table.setCursor(waitCursor);
                                // Only the exact reply "OK" reloads the rows from the server and
                                // tells the table all data changed; any other reply leaves the
                                // table as it was.
                                String phpRes = con.MakeUrlRequest("action=DeleteEbayAuction&&id="+ebayIDs.get(rowSorted));
                                if (phpRes.equals("OK")) {
                                    tableModel.data = getEbayData();
                                    tableModel.fireTableDataChanged();
                                }
                               EbayAuctionsTableClass.table.setCursor(defaultCursor);
                            }
                        }
                    }
                }
            });
            /** je nach Typ nicht benötigte Spalten ausblenden */
            if (type.equals("new")) {
                // Artikel zum editieren ausblenden
                TableColumn colEdit = table.getColumnModel().getColumn(table.getColumn("Edit").getModelIndex());
                // Zeroing width, minimum and maximum hides a column while it stays in the model.
                // Type "new" hides Edit (3) and TOP (5); any other type hides Löschen (4). The
                // model index works as a view index because column reordering is disabled.
                colEdit.setWidth(0);
                colEdit.setMinWidth(0);
                colEdit.setMaxWidth(0);
                // Artikel zum topartikel markieren ausblenden
                TableColumn colTop = table.getColumnModel().getColumn(table.getColumn("TOP").getModelIndex());
                colTop.setWidth(0);
                colTop.setMinWidth(0);
                colTop.setMaxWidth(0);
            }
            else {
                /*col Delete nicht sichtbar machen */
                TableColumn colDel = table.getColumnModel().getColumn(table.getColumn("Löschen").getModelIndex());
                colDel.setWidth(0);
                colDel.setMinWidth(0);
                colDel.setMaxWidth(0);
            }
        }        
        
        /** Tabelle anzeigen */
        public final void showTable() {
            // add is also called in the constructor right after this; adding a component its
            // container already holds leaves one copy.
            add(scrollPane);
        }
        
        /** refresh ScrollPane */
        public void iniScrollPane() {
            // The new scroll pane is not added here, so showTable must follow to put the table
            // back on the panel.
            remove(scrollPane);
            scrollPane = new JScrollPane(table);
            scrollPane.getViewport().setBackground(tableBackgroundGrey);
        }
        
        /** MouseCursor */
        public class MyMouseAdapter extends MouseMotionAdapter {
             /**
              * The hand cursor marks the clickable columns 0, 2, 3 and 4; columns 1 and 5, and the
              * empty area below the rows, keep the default cursor.
              */
             @Override
            public void mouseMoved(MouseEvent e) {
                // find out if the mouse is hovering over a row
                if (table.rowAtPoint(e.getPoint()) != -1) {
                    Point point = new Point(e.getX(), e.getY());
                    // find out if the mouse is hovering over a column
                    int itsColumn = table.columnAtPoint(e.getPoint());
                    if (itsColumn == 0 || itsColumn == 2 || itsColumn == 3 || itsColumn == 4) c = handCursor;
                    else c = defaultCursor;
                } 
                else c = defaultCursor;
                table.setCursor(c);
            }
        }
        
      
        
        /** Copy object ins clipboard */
        @Override
        public void lostOwnership( Clipboard aClipboard, Transferable aContents) {/*Wird nicht benötigt*/}
        /**
         * Puts the text on the system clipboard with this panel as owner; lostOwnership above
         * ignores the loss.
         */
        public void setClipboardContents( String aString ){
            StringSelection stringSelection = new StringSelection( aString );
            Clipboard clipboard =  Toolkit.getDefaultToolkit().getSystemClipboard();
            clipboard.setContents( stringSelection, this);
        }
        
         /** wenn sich die ausgewheltze Zeile auf der Liste ändert */
        @Override
        public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting()) return;
        }

       
        /**
         * Six fixed column names; data is loaded from the server as soon as a model is
         * constructed.
         */
        class MyTableModel extends AbstractTableModel {
                private String[] columnNames = {
                    "Artikelnummer",
                    "Artikelbezeichnung",
                    "Ticket",
                    "Edit",
                    "Löschen",
                    "TOP"
                };
                public Object[][] data = getEbayData();

            @Override
            public int getColumnCount() { return columnNames.length; }
            @Override
            public int getRowCount() { return data.length; }
            @Override
            public String getColumnName(int col) { return columnNames[col]; }
            @Override
            public Object getValueAt(int row, int col) { return data[row][col]; }
            /**
             * The class of row 0's value decides each column's class, so a Boolean in column 5
             * gives a checkbox editor; a null in row 0 would throw, and with no rows every column
             * is Object.
             */
            @Override
            public Class getColumnClass(int c) { return data.length > 0 ? getValueAt(0, c).getClass() : Object.class; }

            /** makes edit cell editor available to change TOP value */
            @Override
            public boolean isCellEditable(int row, int col) {
                // Only the TOP column can be edited, so no other column ever reaches setValueAt
                // from the table.
                if (col == 5) return true;
                else return false;
            }

            @Override
            public void setValueAt(Object value, int row, int col) {
                if (DEBUG) {
                    System.out.println("Setting value at " + row + "," +col + " to " + value + " (an instance of " + value.getClass() + ")");
                }

                data[row][col] = value;
                // Only column 5 fires an update, which is the event tableChanged acts on.
                if (col == 5) fireTableCellUpdated(row, col);
                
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
     * Boolean cells get a fresh checkbox on every call, and other cells reuse this label. Both
     * take green for top articles and white otherwise, with black text and no border.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value,
            boolean isSelected, boolean hasFocus, final int row, final int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            // isTopArticle is in model order, so the view row passed in by the table is converted
            // first.
            int rowSorted = table.convertRowIndexToModel(row);
            
            // Checkbox erstellen
            if (value instanceof Boolean) {
                // Den Wert umreden zu boolean
                final boolean enabled = (Boolean) value;
                final JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(JCheckBox.CENTER);
                box.setSelected(enabled);
                if (isTopArticle.get(rowSorted)) box.setBackground(rowColorGreen);
                else box.setBackground(Color.white);
                box.setForeground(Color.black);
                box.setBorder(null);
                return box;
            } 
            // Icons in die Spalten packen
            if (column == 2) {
                // Assigned tickets get the "Zeige Ticket" tooltip, and "zuweisen" cells are left
                // without it here.
                if (!value.equals("zuweisen")) setToolTipText("Zeige Ticket");
            }
            else
            if (column == 3) {
                // getResource resolves "images/..." relative to this class's package, and the icon
                // is loaded again on every render call.
                setIcon(new ImageIcon(getClass().getResource("images/misc_edit.png")));
                setToolTipText("Artikel editieren");
            }
            else
            if (column == 4) {
                setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png")));
                setToolTipText("Artikel löschen");
            }
           
            // Alle anderen Einstellungen
            if (column == 1) setHorizontalAlignment(SwingConstants.LEFT);
            else setHorizontalAlignment(SwingConstants.CENTER);
           
            // The whole row turns green for top articles; this uses the model row, so the color
            // follows the article when sorting moves it.
            if (isTopArticle.get(rowSorted)) setBackground(rowColorGreen);
            else setBackground(Color.white);
            setForeground(Color.black);
            setBorder(null);
            return this;
        }
    }
        
    /**
     * Builds the query from the static type and the promoter ID. For example, type "new" and ID 7
     * give "action=GetEbayAuctions&type=new&promoterID=7". When a broker account is set,
     * "&brokerID=" and the user ID are appended. The reply is parsed as XML under "EbayAuctions",
     * stored in Tdata, and that same array is returned.
     */
    public static Object [][] getEbayData() {
        // Es wird nun entschieden, wen wir hier abfragen müssen, um Ticket zuweisen und Artikel bearbeiten zu können
        String action = "action=GetEbayAuctions&type="+type+"&promoterID="+ValdeNixView.promoterID;
        // Broker
        if (!ValdeNixView.brokerEbayAccount.isEmpty()) action += "&brokerID="+ValdeNixView.userID;
        String xmlCode = con.MakeUrlRequest(action);
        Tdata = xml.readXML(xmlCode,"EbayAuctions");
        return Tdata;
    }

      
   ////////////// Actionlistener
   
    /** ActionListener */
    @Override
    public void actionPerformed(ActionEvent e) {}

    /**
     * Sends a TOP toggle to the server and updates the local top flag so the row repaints green or
     * white.
     */
    @Override
    public void tableChanged(TableModelEvent evt) {
        // Only TOP edits (column 5) are sent; a reload of the whole data fires with no column.
        if (evt.getColumn() != 5) return;
        table.setCursor(waitCursor);
        // Converting to the view row and back gives the same model row; the view row is what
        // table.getValueAt expects.
        int row = table.convertRowIndexToView(evt.getFirstRow());
        int col = evt.getColumn();
        int rowSorted = table.convertRowIndexToModel(row);
        String val = table.getValueAt(row, col).toString();
        int id = ebayIDs.get(rowSorted);
        String value = "0";
        boolean isTop = false;
        // A Boolean prints as "true" or "false", so ticked sends "1" and anything else sends "0".
        if (val.equals("true")) {
            value = "1";
            isTop = true;
        }
        // The reply is not read, so the local flag below changes whatever the server answers.
        con.MakeUrlRequest("action=ToggleEbayTopArticle&id="+id+"&value="+value);
        // Top markieren neu schreiben
        isTopArticle.set(rowSorted, isTop);
        // Repainting makes the renderer re-read isTopArticle, so the row's color changes at once.
        table.revalidate();
        table.repaint();
        table.setCursor(defaultCursor);
    }

}
