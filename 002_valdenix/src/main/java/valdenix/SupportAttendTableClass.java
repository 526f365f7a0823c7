/*
 * Shows one list of support messages in a sortable Swing table inside a scroll pane and connects
 * it to the shared Support screen. The rows come from getSupportData, which asks DBQueryClass for
 * "attend" messages and keeps them in the static dataList. The static attachements list runs
 * parallel to those rows by model index. Selecting a row loads that message into Support's labels
 * and text area, a double click opens a reply, and a right click opens a popup whose items all
 * pass through performMessagesAction. Many members are static, so other classes and the anonymous
 * listeners reach the most recently built table through the class name.
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * The listener methods this class implements are empty. Selection, mouse and menu events are
 * handled by the anonymous listeners registered in the constructor and in init.
 */
public class SupportAttendTableClass extends JPanel implements ListSelectionListener, TableModelListener, ActionListener
{
    public int tableType;
    public String saleStateXML;
    public String tableTypeXML;
    private boolean DEBUG = false;
    private Functions fct = new Functions();
    private xmlClass xml = new xmlClass(0);
    private DBClass db = new DBClass();
    private DBQueryClass query = new DBQueryClass();

    public static Object[][] tixUpdateData;
    
    public String selectRows = "";
    
    public Color rowColorWhite = new Color(0xFFFFFF);
    public Color rowColorCreme = new Color(0xF7F2F2);
    /**
     * ColorTableCellRenderer uses this as the text colour of unselected cells.
     */
    public Color rowColorBlack = new Color(0x000000);
    public Color rowColorDarkGrey = new Color(0x222FC2);
    public Color rowColorGreen = new Color(0x7FFF7F);
    public Color rowColorYellow = new Color(0xFFFF00);
    public Color rowColorBlue = new Color(0x00CCFF);
    public Color rowColorGrey = new Color(0xCCCCCC);
    
    public Color gridColorGrey = new Color(0x8B8787);
    public Color checkBoxGrey = new Color(0xB2B0B0);
    
    public String dateEng = "";
    public String dateEngTo = "";
    public Color color;
    public static int addressID;
    public int itsRow = 0;
    public int itsColumn = 0;
    
    public static int[] arrayIDs;
    public ImageIcon image = null;
    /**
     * Static, but init assigns it through this, so every new panel replaces it and all static
     * users then see the newest panel's table.
     */
    public static JTable table;
    public static JTable fixed;
    JButton filterButton;
    public int saleState;
    /**
     * Table height recorded on each non-empty selection; the click handler ignores clicks below
     * it, in the empty area that setFillsViewportHeight leaves under the rows.
     */
    public int actualHeight;
    public int sort = 0;

    public int i = 0;
    public int klickedA = 0;
    public int klickedB = 0;
    
    private Cursor c;
    private Font font;
    private Component comp;
    
    // MESSAGES
    public static int[] messageIDs;    
    public static int[] read;    
    public static String[] recipients;
    public static String[] messages;
    public static String[] from;
    public static String[] subject;
    public static String[] saleIDs;
    public static int rowSaved;
    public static int colSaved;
    
    /**
     * Right-click menu; showMenu turns the order-number item on or off before showing it.
     */
    private JPopupMenu jPopupMenu = new JPopupMenu();
    private JMenuItem jMenuItem1 = new JMenuItem(); // Antworten
    private JMenuItem jMenuItem2 = new JMenuItem(); // Zurueck zum Posteingang
    private JMenuItem jMenuItem3 = new JMenuItem(); // Bestell-Nr. eintragen
    private JMenuItem jMenuItem4 = new JMenuItem(); // Loeschen
    
    private String copyVal;
    
    public JScrollPane scrollPane;
    public MyTableModel tableModel;
    
    /**
     * Created without a model; setRowSorter attaches tableModel before the sorter is installed on
     * the table.
     */
    public TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
    /**
     * Message IDs read from column 0 of the selected rows; performMessagesAction rebuilds the
     * array each time it runs.
     */
    private int[] messageIDsSelected;
    private boolean keyCtrl = false;
    private boolean keyN = false;
    public static boolean messageNew = true;
    /**
     * While false, the selection listener changes nothing on the Support screen.
     */
    public static boolean hasRows = true;
    
    /**
     * One shared instance, so removeMouseListener in the selection listener removes exactly the
     * listener an earlier selection added and the label never holds it twice.
     */
    private MouseListener ml = new MyMouseListener();
    /**
     * Static and returned by getSupportData, so the table model's data is this same list object.
     */
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<ArrayList<Object>>();
    /**
     * One string per model row. An empty string means no attachment; otherwise the text before the
     * first "||" is the file name shown.
     */
    public static ArrayList<String> attachements = new ArrayList<String>();
    
    public static boolean isSorting = false;
    
    // CURSOR
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);   // default
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);   // hand
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);   // wait
    
    //-------------------------//
    // Konstruktor SupportAttendTableClass 
    //-------------------------//
    public SupportAttendTableClass()
    {
        // A one-row grid with any number of columns lets the single scroll pane fill the whole
        // panel.
        super(new GridLayout(1, 0));
        
        // Must run before the scroll pane is built below, because that pane wraps the static table
        // which init creates.
        init();
        
        // Texte
        this.jMenuItem1.setText("Antworten");
        // Unicode escapes write the umlauts while keeping the source in ASCII.
        this.jMenuItem2.setText("Zur\u00fcck zum Posteingang");
        this.jMenuItem3.setText("Bestell-Nr. eintragen");
        this.jMenuItem4.setText("L\u00f6schen");
        
        // ActionCommands
        this.jMenuItem1.setActionCommand("reply");
        // These strings are the keys jMenuItem_actionPerformed compares against.
        this.jMenuItem2.setActionCommand("attendBack");
        this.jMenuItem3.setActionCommand("insertSalesID");
        this.jMenuItem4.setActionCommand("delete");
        
        // add to popup
        this.jPopupMenu.add(this.jMenuItem1);
        this.jPopupMenu.add(this.jMenuItem2);
        this.jPopupMenu.addSeparator();
        this.jPopupMenu.add(this.jMenuItem3);
        this.jPopupMenu.addSeparator();
        this.jPopupMenu.add(this.jMenuItem4);
        
        // add listener
        this.jMenuItem1.addActionListener(
        new java.awt.event.ActionListener() 
        {
          public void actionPerformed(ActionEvent e) 
          {
            jMenuItem_actionPerformed(e);
          }
        });
        
        // All four items share one dispatcher, which tells them apart by action command.
        this.jMenuItem2.addActionListener(
        new java.awt.event.ActionListener() 
        {
          public void actionPerformed(ActionEvent e) 
          {
            jMenuItem_actionPerformed(e);
          }
        });
        
        this.jMenuItem3.addActionListener(
        new java.awt.event.ActionListener() 
        {
          public void actionPerformed(ActionEvent e) 
          {
            jMenuItem_actionPerformed(e);
          }
        });
        
        this.jMenuItem4.addActionListener(
        new java.awt.event.ActionListener() 
        {
          public void actionPerformed(ActionEvent e) 
          {
            jMenuItem_actionPerformed(e);
          }
        });
        
        // table here is the static field init just set, so the pane shows this panel's new table.
        this.scrollPane = new JScrollPane(table);
        this.scrollPane.getViewport().setBackground(Color.white);
        // Adds the scroll pane to the panel.
        this.showTable();        
    }
    
    public final void init()
    {
        // TABELLE
        this.tableModel = new MyTableModel();
        // Writes the static field, replacing the table of any earlier panel.
        this.table = new JTable(this.tableModel);
        
        // Multiple selection lets reply, move back and delete act on several messages at once.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(20);
        table.setGridColor(Color.WHITE);                           // Farbe der Gitterlinien
        table.setIntercellSpacing(new Dimension(0, 0));             // setzt die abstaende (0 Pixel) zwischen den Tabellenzellen
        table.setBackground(Color.WHITE);
        
        table.setDragEnabled(true);
        // The messages tree keeps its own drop target; the table's own target takes no drops.
        DropTarget tar = new DropTarget();
        table.setDropTarget(tar);
        
        // These settings are global to ToolTipManager: tooltips appear at once and stay up to
        // 9,000,000 ms, which is two and a half hours, across the whole application.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);
        
        // Width der Columns
        int[] colWidths = new int[] {70, 70, 350, 200, 120, 100};
        TableColumn column = null;
        for (int y = 0; y < colWidths.length; y++) 
        {
            column = table.getColumnModel().getColumn(y);
            column.setPreferredWidth(colWidths[y]);
        }
        // Caps the ID and order-number columns at 70 px and the date column at 120 px, so
        // AUTO_RESIZE_LAST_COLUMN gives extra width to the others.
        table.getColumnModel().getColumn(0).setMaxWidth(70);
        table.getColumnModel().getColumn(1).setMaxWidth(70);
        table.getColumnModel().getColumn(4).setMaxWidth(120);
        
        // SELECTION
        final ListSelectionModel smZeile = table.getSelectionModel();
        // Fills the Support detail area from the selected row once the selection settles.
        smZeile.addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    // Zwischenereignisse ignorieren
                    if (e.getValueIsAdjusting()) return;
                    
                    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                    // Runs only when something is selected and hasRows is set; clearing the
                    // selection leaves the detail area as it was.
                    if (!lsm.isSelectionEmpty() && hasRows)
                    {
                        // RESET LABEL salesID
                        if (Support.labelSalesID.getMouseListeners() != null)
                        {
                            Support.labelSalesID.removeMouseListener(ml);
                            Support.labelSalesID.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        }
                        
                        actualHeight = SupportAttendTableClass.table.getSize().height;
                            
                        // Find out which row was selected.
                        int selectedRow = lsm.getMinSelectionIndex();
                        int selectedRowC = SupportAttendTableClass.table.convertRowIndexToModel(selectedRow);

                        if (!Support.labelFrom.isVisible())
                        {
                            Support.labelFrom.setVisible(true);
                            Support.labelSubject.setVisible(true);
                            Support.labelSalesID.setVisible(true);
                        }

                        // MESSAGE and EMAIL address
                        String[] res = DBQueryClass.getSupportMessageAndEmailByID(SupportAttendTableClass.table.getValueAt(selectedRow, 0).toString());
                        Support.areaEmail.setVisible(true);
                        Support.labelFrom.setText(SupportAttendTableClass.table.getValueAt(selectedRow, 3).toString().trim());
                        Support.labelSalesID.setText(SupportAttendTableClass.table.getValueAt(selectedRow, 1).toString().trim());
                        Support.labelSubject.setText(SupportAttendTableClass.table.getValueAt(selectedRow, 2).toString().trim());

                        Support.labelEmail.setText(res[1]); // email
                        Support.areaEmail.setText(res[0]);  // message
                        // Scrolls the message back to its start instead of keeping the previous
                        // caret position.
                        Support.areaEmail.setCaretPosition(0);
                        Support.showMessages(); // show messages of this email

                        // Only a non-empty order number becomes clickable; MyMouseListener then
                        // opens the sales list filtered by it.
                        if (!Support.labelSalesID.getText().isEmpty())
                        {
                            Support.labelSalesID.addMouseListener(ml);
                            Support.labelSalesID.setCursor(new Cursor(Cursor.HAND_CURSOR));   // hand
                        }

                        // attachements
                        if (!attachements.get(selectedRowC).isEmpty()) // array
                        {
                            // The regex "\\|\\|" matches a literal "||"; for example
                            // "report.pdf||rest" shows "report.pdf".
                            String fileName = attachements.get(selectedRowC).split("\\|\\|")[0];
                            Support.labelAttachement.setText(fileName);
                            Support.labelAttachement.validate();
                            Support.labelAttachement.setToolTipText("Anhang speichern");
                            Support.labelAttachement.setVisible(true);
                        }
                        else
                            Support.labelAttachement.setVisible(false);
                    }
                }
            });
        
        // Anmeldung an das TabellenEreignis
        table.getModel().addTableModelListener(this);
        
        // die cellrenderer zuweisen
        int numCols = table.getColumnModel().getColumnCount();
        // assign color to columns
        for (int x=0;x<numCols;x++)
        {
            TableColumn col = table.getColumnModel().getColumn(x);
            col.setCellRenderer(new ColorTableCellRenderer());
        }
            
        // ENTSPRICHT DOUBLECLICK -> Edit
        table.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent e)
            {
                // Clicks on an empty table are ignored.
                if (tableModel.data.size() > 0)
                {
                    Point point = e.getPoint();
                    
                    int row = table.rowAtPoint(point);
                    int column = table.columnAtPoint(point);

                    // rowAtPoint returns -1 outside any row; the height check also skips clicks in
                    // the blank area below the rows.
                    if (row >= 0 && point.y <= actualHeight) // nur innerhalb der Tabellenzeilen
                    {
                        // linke maus
                        if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
                        {
                            // Doppelklick
                            if (e.getClickCount() == 2) 
                            {
                                table.setCursor(waitCursor);
                                
                                // Opens the reply only if Support.checkEditor accepts this ID;
                                // otherwise an error dialog says another admin is already working
                                // on the message.
                                int supportID = new Integer(table.getValueAt(row, 0).toString().trim());
                                if (Support.checkEditor(supportID))
                                {
                                    ValdeNixView.support.replyToMessage(supportID);
                                }
                                else
                                {
                                    JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Diese Nachricht wird bereits von einem anderen Admin bearbeitet!", "Fehler", JOptionPane.ERROR_MESSAGE);
                                }
                                
                                table.setCursor(defaultCursor);
                            }
                        }
                        // rechte maus
                        else if (e.getModifiers() == MouseEvent.BUTTON3_MASK) 
                        {
                            // wenn nicht selektiert dann selektieren
                            if (!table.isRowSelected(row))
                                table.setRowSelectionInterval(row, row);
                            showMenu(e, row);
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Adds the current scroll pane at a small preferred size; the GridLayout stretches it to fill
     * the panel.
     */
    public final void showTable()
    {
        this.scrollPane.setPreferredSize(new Dimension(100, 100));
        add(this.scrollPane);
    }
    
    /**
     * Removes the old pane and builds a new one around the static table but does not add it;
     * showTable adds it to the panel.
     */
    public void iniScrollPane() 
    {
        // alte tabelle entfernen
        this.remove(this.scrollPane);
        this.scrollPane = new JScrollPane(table);
        this.scrollPane.getViewport().setBackground(Color.white);
        this.scrollPane.setPreferredSize(new Dimension(100, 100));
    }
    
    /**
     * Column 4 (date) is compared with Functions.MyDateCompare. toggleSortOrder on an unsorted
     * column makes it the primary key in ascending order, and sortsOnUpdates keeps that order as
     * rows change.
     */
    public void setRowSorter()
    {
        sorter.setModel(tableModel);
        sorter.setComparator(4, fct.new MyDateCompare(true));
        sorter.sort();
        sorter.setSortsOnUpdates(true);
        table.setRowSorter(sorter);
        sorter.toggleSortOrder(4);
        
        this.isSorting = true;
    }
    
    public void removeRowSorter()
    {
        table.setRowSorter(null);
        this.isSorting = false;
    }
    
    /**
     * Makes all six columns sortable again and re-sorts everything, undoing blockSorting.
     */
    public void resetRowSorter()
    {
        // reset
        sorter.setSortsOnUpdates(true);
        sorter.setSortable(0, true);
        sorter.setSortable(1, true);
        sorter.setSortable(2, true);
        sorter.setSortable(3, true);
        sorter.setSortable(4, true);
        sorter.setSortable(5, true);
        sorter.allRowsChanged();
    }
    
    /**
     * Stops both header-click sorting and automatic re-sorting on model updates; the current order
     * stays until resetRowSorter runs.
     */
    public void blockSorting()
    {
        sorter.setSortsOnUpdates(false);
        sorter.setSortable(0, false);
        sorter.setSortable(1, false);
        sorter.setSortable(2, false);
        sorter.setSortable(3, false);
        sorter.setSortable(4, false);
        sorter.setSortable(5, false);
    }
    
    /**
     * The order-number item is enabled only for a single selected row whose column 1 is blank. Two
     * selected rows, or one row with "1234" in that column, disable it.
     */
    public void showMenu(MouseEvent e, int row)
    {
        if (table.getSelectedRows().length > 1)
        {
            jMenuItem3.setEnabled(false);
        }
        else
        {
            String salesID = table.getValueAt(row, 1).toString().trim();
            
            if (!salesID.isEmpty())
                jMenuItem3.setEnabled(false);
            else
                jMenuItem3.setEnabled(true);
        }
        
        jPopupMenu.show(table, e.getX(), e.getY());
    }
    
    // RECHTS MAUS AKTIONEN
    public void jMenuItem_actionPerformed(ActionEvent e) 
    {
        // Antworten
        if (e.getActionCommand().compareTo("reply") == 0) 
        {
            performMessagesAction("reply");
        }
        // Verschieben
        else if (e.getActionCommand().compareTo("attendBack") == 0)
        {
            performMessagesAction("attendBack");
        }
        // add Bestell-Nr.
        else if (e.getActionCommand().compareTo("insertSalesID") == 0)
        {
            performMessagesAction("insertSalesID");
        }
        // Loeschen
        else if (e.getActionCommand().compareTo("delete") == 0)
        {
            performMessagesAction("delete");
        }
    }
    
    /**
     * Reads IDs through the table's view indices, so the right messages are used even while rows
     * are sorted. The wait cursor stays on until every case has finished, including the dialog in
     * insertSalesID.
     */
    public void performMessagesAction(String type)
    {
        table.setCursor(waitCursor);
        
        messageIDsSelected = null;
        
        int count = table.getSelectedRowCount();
        int[] selRows = table.getSelectedRows();

        messageIDsSelected = new int[count];
        
        for (int x=0;x<count;x++)
            messageIDsSelected[x] = new Integer(table.getValueAt(selRows[x], 0).toString().trim());
        
        switch (type) 
        {
            // REPLY
            case "reply":
                // Checks each selected message on its own, so a message another admin holds shows
                // its own error dialog while the others still open for reply.
                for (int x=0;x<messageIDsSelected.length;x++)
                {
                    if (Support.checkEditor(messageIDsSelected[x]))
                    {
                        ValdeNixView.support.replyToMessage(messageIDsSelected[x]);
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Diese Nachricht wird bereits von einem anderen Admin bearbeitet!", "Fehler", JOptionPane.ERROR_MESSAGE);
                    }
                }
                
                break;
            // ATTEND BACK
            case "attendBack":
                
                for (int x=0;x<messageIDsSelected.length;x++)
                {
                    // Sets the editor column to 0 and calls updateRow for each message, then
                    // reloads the whole support view once after the loop.
                    db.update("APP.support_inbox", "SUIN_editor=0", "SUIN_id="+messageIDsSelected[x]);
                    db.updateRow("APP.support_inbox", "SUIN", messageIDsSelected[x]+"");
                }

                // reload table
                ValdeNixView.support.loadSupport();
                
                break;
            // Bestell-Nr. in datenbank eintragen
            case "insertSalesID":
                
                // Uses only the first selected ID; showMenu enables this item only when exactly
                // one row is selected.
                SupportInboxInsertSalesID insert = new SupportInboxInsertSalesID(null, true, messageIDsSelected[0]);
                insert.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                insert.setLocationRelativeTo(ValdeNixView.thisFrame);
                insert.pack();
                insert.setVisible(true);
                
                break;
            // DELETE
            case "delete":
                
                // Archives each message and calls updateRow for it, then reloads the list once so
                // the removed rows disappear.
                for (int x=0;x<messageIDsSelected.length;x++)
                {
                    // move to archive
                    db.archive("APP.support_inbox", "SUIN", messageIDsSelected[x]+"");
                    
                    db.updateRow("APP.support_inbox", "SUIN", messageIDsSelected[x]+"");
                }
                
                // reload table
                ValdeNixView.support.loadSupport();
                
                break;
            default:
                break;
        }
        table.setCursor(defaultCursor);
    }
    
    /**
    * Mouse Listener
    */
    public class MyMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            // left click
            if (e.getModifiers() == MouseEvent.BUTTON1_MASK) 
            {
                SalesList.resetSearchFields();  // reset all search fields
                SalesList.fieldSID.setText(Support.labelSalesID.getText());
                SalesList.comboSState.setSelectedIndex(0);
                
                ValdeNixView.tabMain.setSelectedIndex(0);
                SalesList.loadSalesList();
            }
        }
    }
   
    @Override
    public void valueChanged(ListSelectionEvent event) 
    {
    }

    /**
    * table Listener
    */
    @Override
    public void tableChanged(TableModelEvent evt) 
    {
    }

    /**
    * Button Listener
    */
    @Override
    public void actionPerformed(ActionEvent e) 
    {
    }

    /**
     * Read-only model over a list of rows. Each row is a list of values in column order, and data
     * is loaded once when the model is built.
     */
    class MyTableModel extends AbstractTableModel
    {
        /**
         * ID, order number and editor have fixed headers; subject, sender and date come from the
         * language resource bundle.
         */
        private String[] columnNames = {"ID", "Bestell-Nr.", ResourceBundle.getBundle("valdenix/languages/messages").getString("header_subject"), ResourceBundle.getBundle("valdenix/languages/messages").getString("header_from"), ResourceBundle.getBundle("valdenix/languages/messages").getString("header_date"), "Bearbeiter"};
        /**
         * getSupportData returns the static dataList, so this model and that static field share
         * one list.
         */
        public ArrayList<ArrayList<Object>> data = getSupportData();   // Eintraege

        public int getColumnCount() 
        {
            return this.columnNames.length;
        }
        
        public int getRowCount() 
        {
            return this.data.size();
        }
        
        public String getColumnName(int col) 
        {
            return this.columnNames[col];
        }
        
        public Object getValueAt(int row, int col) 
        {
            return this.data.get(row).get(col);
        }
        
        /**
         * Reports the runtime class of row 0's value as the class of the whole column.
         */
        public Class getColumnClass(int c) 
        {
            return this.getValueAt(0, c).getClass();
        }
        
        /**
         * Cells are never editable, so a double click reaches the table's mouse handler instead of
         * starting an editor.
         */
        public boolean isCellEditable(int row, int col) 
        {
            return false;
        }        
        
        /**
         * Changes the shared row list in place and fires no model event, so the table only shows
         * the change on its next repaint.
         */
        public void setValueAt(Object value, int row, int col) 
        {
            if (DEBUG) 
            {
                System.out.println("Setting value at " + row + "," + col
                    + " to " + value
                    + " (an instance of "
                    + value.getClass() + ")");
            }

            this.data.get(row).set(col, value);
            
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

            for (int i=0; i < numRows; i++) 
            {
                System.out.print("    row " + i + ":");
                for (int j=0; j < numCols; j++) 
                {
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }
    }
    
    /**
     * Paints selected cells white on blue and all others black on white, and adds an attachment
     * icon in the subject column.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            // row in the model wird ermittelt.
            // nur wichtig wenn sorted wird dann wird eine andere belegung angezeigt
            int rowSorted = table.convertRowIndexToModel(row);
            
            // add a icon to the cell if it has an attachement
            if (column == 2)
            {
                if (!attachements.get(rowSorted).isEmpty()) // array
                {
                    // The image is loaded relative to this class's package, and a new icon is
                    // created for each subject cell painted.
                    setIcon(new ImageIcon(this.getClass().getResource("images/support_attachement_small.png")));
                }
                else
                {
                    setIcon(null);
                }
            }
            
            // markiere alle selection -> werden invertiert
            if (isSelected)
            {
                setBackground(Color.blue);
                setForeground(Color.white);
            }
            else
            {
                this.setBackground(Color.WHITE);
                this.setForeground(rowColorBlack);
            }

            // Removing the border also hides the focus outline that DefaultTableCellRenderer draws
            // on the focused cell.
            setBorder(null);
            return this;
        }
    }
    
    /**
     * Filter data
     */
    public ArrayList getSupportData()
    {
        if (Support.ShowMessages == 1)
        {
            String search = "";
            
            // filter received messages
            if (!Support.searchArray[1].equals("Filter") && !Support.searchArray[1].isEmpty())
            {
                search = xml.utf8_encode(Support.searchArray[1]);
            }
            
            dataList = query.getSupportData("attend", search);
        }
        
        return dataList;
    }
}
