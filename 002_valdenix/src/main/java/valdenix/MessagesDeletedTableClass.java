/*
 * Shows the current user's deleted messages in a sortable Swing table and previews the chosen
 * message. Building the model fetches the rows through getMessageData: a server request when
 * Messages.ShowMessages is 1, parsed by xml.readXML. The static arrays messageIDs, recipients,
 * messages, saleIDs and read are read by model row, while cells are read by view row. Selecting a
 * row fills the Messages preview labels, and a double-click opens a reply. A right-click opens a
 * restore/delete menu, the Delete key deletes, and Ctrl+N starts a new message. Restore and delete
 * send the selected IDs to the server and reload through ValdeNixView.messages.loadMessages only
 * when the reply is "OK".
 */
package valdenix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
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
 * Row selection is handled by an anonymous listener in init, so the valueChanged, tableChanged and
 * actionPerformed overrides below do nothing; the ClipboardOwner role is what setClipboardContents
 * registers.
 */
public class MessagesDeletedTableClass extends JPanel 
    implements ListSelectionListener, TableModelListener, ActionListener,
          ClipboardOwner {

	public int tableType;
    public String saleStateXML;
    public String tableTypeXML;
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(4);
    private Functions fct = new Functions();
    /**
     * Placeholder of 3 rows by 4 columns; getMessageData replaces it when it fetches or when the
     * fetch returns no rows.
     */
    private Object[][] Tdata = new Object[3][4];
    public static Object[][] tixUpdateData;

    public String selectRows = "";
    /**
     * Static row indexes shared by every instance: init clears it, selectAll fills it from column
     * 0, and ConvertRowIndexOnSort replaces it with view indexes.
     */
    public static List<Integer> arrayRowsSelect = new ArrayList<Integer>();

    public Color rowColorWhite = new Color(0xFFFFFF);
    public Color rowColorCreme = new Color(0xF7F2F2);
    public Color rowColorBlack = new Color(0x000000);
    public Color rowColorDarkGrey = new Color(0x222FC2);
    public Color rowColorGreen =  new Color(0x7FFF7F);
    public Color rowColorYellow =  new Color(0xFFFF00);
    public Color rowColorBlue =  new Color(0x00CCFF);
    public Color rowColorGrey =  new Color(0xCCCCCC);
    public Color gridColorGrey =  new Color(0x8B8787);
    public Color checkBoxGrey =  new Color(0xB2B0B0);
    public String dateEng = "";
    public String dateEngTo = "";
    public Color color;
    public static int addressID;

    public int itsRow = 0;
    public int itsColumn = 0;
    public static int[] arrayIDs;

    public ImageIcon image = null;

    /**
     * Static, so static helpers such as selectAll and every instance work on the table built by
     * the most recent call to init.
     */
    public static JTable table;
    public static JTable fixed;
    JButton filterButton;
    public int saleState;
    /**
     * Preferred table height taken once at the end of init; clicks with a larger y, in the empty
     * viewport area below the rows, are ignored.
     */
    public int actualHeight;
    public int sort = 0;
    public int i = 0;
    public int klickedA = 0;
    public int klickedB = 0;

    private Cursor c;

    private Font font;
    private Component comp;

    /**
     * messageIDs, read, recipients, messages and saleIDs are parallel arrays indexed by model row,
     * so callers must convert view rows first.
     */
    public static int[] messageIDs;
    public static int[] read;
    public static String[] recipients;
    public static String[] messages;
    public static String[] saleIDs;
    public static int rowSaved;
    public static int colSaved;
    private JPopupMenu jPopupMenu = new javax.swing.JPopupMenu();
    private JMenuItem jMenuItem1 = new javax.swing.JMenuItem();
    private JMenuItem jMenuItem2 = new javax.swing.JMenuItem();
    private String copyVal;
    public static int numNotRead = 0;
    public JScrollPane scrollPane;
    public MyTableModel tableModel;
    public static String author;
    /**
     * Attached to the table only by setRowSorter; blockSorting and resetRowSorter toggle it
     * afterwards.
     */
    public TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>();
    private int[] messageIDsSelected;
    /**
     * Ctrl and N are tracked separately on press and release so the shortcut fires once both are
     * down, in either order.
     */
    private boolean keyCtrl = false;
    private boolean keyN = false;
    /**
     * checkKeys sets this to false after opening a new message, so holding the keys or auto-repeat
     * cannot open more; it has to be set true again before the shortcut works once more.
     */
    public static boolean messageNew = true;
    public static boolean hasRows = true;
    /**
     * One shared instance, so removeMouseListener in the selection listener removes exactly the
     * listener that was added earlier.
     */
    private MouseListener ml = new MyMouseListener();
    
    
    public MessagesDeletedTableClass()
    {
        //show table
        super(new GridLayout(1, 0));
        // init must run first because it creates the static table that the scroll pane below
        // wraps.
        this.init();


        jMenuItem1.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_restore"));
        jMenuItem2.setText(ResourceBundle.getBundle("valdenix/languages/messages").getString("menu_delete"));
        jMenuItem1.setActionCommand("restore");
        jMenuItem2.setActionCommand("delete");
        jPopupMenu.add(jMenuItem1);
        jPopupMenu.addSeparator();
        jPopupMenu.add(jMenuItem2);
        // Both menu items share one handler, which tells them apart by the action commands set
        // above.
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                 jMenuItem_actionPerformed(e);
            }
        });
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                 jMenuItem_actionPerformed(e);
            }
        });


        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);

        // The GridLayout of one row and any number of columns stretches the scroll pane over the
        // whole panel.
        this.showTable();
    }

 
    public final void init()
    {      
        //initialise  the table(only design)
        tableModel = new MyTableModel();
        table = new JTable(tableModel);            

        // Only a contiguous run of rows can be selected, so getSelectedRows in
        // performMessagesAction returns consecutive view rows.
        table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);   
               
        table.setFillsViewportHeight(true);    

        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(20);                           
        table.setGridColor(Color.WHITE); 
        // Zero spacing together with the renderer's null border lets the selection colour fill
        // each row without gaps.
        table.setIntercellSpacing(new Dimension(0,0));
        table.setBackground(Color.WHITE);                      
        // These ToolTipManager settings are global, so they change tooltip timing for every
        // component in the application.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);
        
        // One width per column, in model order; the loop expects exactly the four columns the
        // model declares.
        int[] colWidths = {40, 440, 200, 80};
        //set the width of the columns
        TableColumn column = null;
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }
        
        table.getColumnModel().getColumn(0).setMaxWidth(80);
  
        
        //listener for the Row
        
       
        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // Skips the intermediate events while a drag is still changing the selection, so
                // the preview updates once.
                if (e.getValueIsAdjusting()) {
                    return;
                }

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (!lsm.isSelectionEmpty()) {
                    //editable sale ids
                    if (Messages.labelSubject.getMouseListeners() != null)
                    {
                        // Removing ml before it may be added again keeps the subject label from
                        // collecting duplicate listeners; removing a listener that is not
                        // registered does nothing.
                        Messages.labelSubject.removeMouseListener(ml);
                        Messages.labelSubject.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                    
                    // The cells are read by view row, recipients, messages and saleIDs by model row.
                    int selectedRow = lsm.getMinSelectionIndex();
                    int modelRow = table.convertRowIndexToModel(selectedRow);
                    if (!Messages.labelFrom.isVisible())
                    {
                        Messages.labelFrom.setVisible(true);
                        Messages.labelSubject.setVisible(true);
                        Messages.labelRecipients.setVisible(true);
                    }
                    Messages.areaEmail.setVisible(true);

                    //show the message                       
                    Messages.labelFrom.setText(table.getValueAt(selectedRow, 2).toString());
                    Messages.labelSubject.setText(table.getValueAt(selectedRow, 1).toString());
                    Messages.labelRecipients.setText(recipients[modelRow]);
                    Messages.areaEmail.setText(messages[modelRow]);
                    Messages.areaEmail.setCaretPosition(0);

                    Messages.showMessages();
                    
                    //if there are SaleIDs in the subject --> activate open the Sale
                    if (saleIDs[modelRow].equals("true"))
                    {
                        Messages.labelSubject.addMouseListener(ml);   
                        Messages.labelSubject.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    }
                }
            }
        });

        //listener for the table
        table.getModel().addTableModelListener(this);
        
        // Every column gets the same renderer, so selection colours are uniform across the row.
        int numCols = (table.getColumnModel().getColumnCount());
        
		for (int x = 0; x < numCols; x++)
		{
			TableColumn col1 = table.getColumnModel().getColumn(x);
			col1.setCellRenderer(new ColorTableCellRenderer());
		}
		
		table.addMouseListener(new MouseAdapter() 
		{
            public void mouseClicked(MouseEvent e)
            {
                if (tableModel.data.length > 0)
                {
                    Point point = e.getPoint();
                    // Clicks below the rows would otherwise be mapped by rowAtPoint to -1.
                    if (point.y <= actualHeight) {
                        int row = table.rowAtPoint(point);
                        table.columnAtPoint(point);
                        //double click on row 
                        if (e.getModifiers() == MouseEvent.BUTTON1_MASK) {
                            if (e.getClickCount() == 2) {
                                replyToMessage(3, 1);
                            }
                        } //right mouse on row
                        else if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
                            // The menu opens only when the clicked row is already part of the
                            // selection, because the menu acts on the selected rows.
                            if (table.isRowSelected(row)) {
                                showMenu(e);
                            }
                        }
                    }
                }
            }

        });
		
		
		table.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                int key = e.getKeyCode();
                if (key == KeyEvent.VK_CONTROL) {
                    keyCtrl = false;
                    checkKeys();
                }
                if (key == KeyEvent.VK_N) {
                    keyN = false;
                    checkKeys();
                }
            }

            public void keyPressed(KeyEvent e) {
                int key = e.getKeyCode();

                //delete key
                if (key == 127) {
                    performMessagesAction("delete");
                }
                if (key == KeyEvent.VK_CONTROL) {
                    keyCtrl = true;
                    checkKeys();
                }
                if (key == KeyEvent.VK_N) {
                    keyN = true;
                    checkKeys();
                }
            }
        }); 
		
		// Taken after the model is filled, so it matches the number of loaded rows at 20 pixels
		// each.
		actualHeight = table.getPreferredSize().height;
		
        if (!arrayRowsSelect.isEmpty()) {
            arrayRowsSelect.clear(); 
        }
        // Reset here; setNewMessagesCount recomputes it from the read array.
        numNotRead = 0;
    }
    
    private void checkKeys()
    {
        // Opens an empty new message once both keys are down and the one-shot flag still allows
        // it.
        if (keyCtrl && keyN && messageNew) {
            messageNew = false;
            ValdeNixView.messages.newMessage(0, 0, 3, 0);
        }
    }

    public final void showTable()
    {
        // The small preferred size only sets a minimum request; the layout gives the pane the
        // panel's full size.
        scrollPane.setPreferredSize(new Dimension(100, 100));
        add(scrollPane);
        
    }

    public void iniScrollPane()
    {
        // Removes the old pane and builds a new one around the current table without adding it, so
        // showTable must be called afterwards to put it back on the panel.
        this.remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setPreferredSize(new Dimension(100, 100));
        
    }

    /**
     * Sorts by the date column using the comparator from Functions; setSortsOnUpdates is set
     * before the sorter is installed so later model changes re-sort, and toggleSortOrder(3)
     * selects the date column as the active sort key.
     */
    public void setRowSorter()
    {
        sorter.setModel(tableModel);
        sorter.setComparator(3, fct.new MyDateCompare());
        sorter.sort();        
        sorter.setSortsOnUpdates(true);
        table.setRowSorter(sorter);
        sorter.toggleSortOrder(3);
    }
    
    public void resetRowSorter()
    {
        // Undoes blockSorting: header clicks work again on all four columns and allRowsChanged
        // forces a re-sort of the current data.
        sorter.setSortsOnUpdates(true);
        sorter.setSortable(0, true);
        sorter.setSortable(1, true);
        sorter.setSortable(2, true);
        sorter.setSortable(3, true);
        sorter.allRowsChanged();
    }
    
    public void blockSorting()
    {
        // Stops both header-click sorting and re-sorting on updates, so the view row order stays
        // fixed until resetRowSorter is called.
        sorter.setSortsOnUpdates(false);
        sorter.setSortable(0, false);
        sorter.setSortable(1, false);
        sorter.setSortable(2, false);
        sorter.setSortable(3, false);
    }
    
    
    //reply
    public void replyToMessage(int replyMode, int showOnly)
    {
        // A row must be selected; with none, getSelectedRow returns -1 and the conversion or the
        // array lookup fails.
        int selRow = table.getSelectedRow();
        int thisRow = table.convertRowIndexToModel(selRow);
        int messageID = messageIDs[thisRow];
        ValdeNixView.messages.newMessage(messageID, replyMode, 3, showOnly);
    }
    
    public void showMenu(MouseEvent e) 
    {
        jPopupMenu.show(table, e.getX(), e.getY());
    }

    public void jMenuItem_actionPerformed(ActionEvent e)
    {
        // The menu is hidden before the delete request because the reload can rebuild the table
        // under it.
        if (e.getActionCommand().compareTo("delete") == 0) {
            jPopupMenu.setVisible(false);
            performMessagesAction("delete");
        }
        else if (e.getActionCommand().compareTo("restore") == 0) {
            performMessagesAction("restore");
        }
    }

    public void performMessagesAction(String type)
    {
        messageIDsSelected = null;
        String result, ids;
        int count = table.getSelectedRowCount();
        int row;
        // Selected view rows are converted to model rows before the ID lookup; for example, view
        // rows 2 and 3 that map to model rows 5 and 1 give messageIDs[5] and messageIDs[1], joined
        // by implodeArray.
        int[] selRows = table.getSelectedRows();
        messageIDsSelected = new int[count];
        for (int x = 0; x < count; x++)
        {
            int thisRow = table.convertRowIndexToModel(selRows[x]);
            messageIDsSelected[x] = messageIDs[thisRow];
        }

        // With no selection the array is empty, and the request is still sent with whatever
        // implodeArray returns for it.
        ids = fct.implodeArray(messageIDsSelected);
        
         switch (type)
        {
            case "delete":

                // type=kill is sent with the SetMessageDeleted action; only the literal reply "OK"
                // triggers a reload, and any other reply leaves the table as it is.
                result = con.MakeUrlRequest("action=SetMessageDeleted&user=" + ValdeNixView.userID + "&ids=" + ids + "&type=kill");
                //if this worked reload table
                if (result.equals("OK")) 
                {
                    ValdeNixView.messages.loadMessages(2);
                    if (messageIDsSelected.length > 1)
                    {

                    }
                    else 
                    {
                        // After deleting a single message, the selection is read again after the
                        // reload; clearing it and then setting it again fires the selection
                        // listener, so the preview shows the message now at that index.
                        row = table.getSelectedRow();
                        if (row != -1) {
                            table.clearSelection();
                            table.setRowSelectionInterval(row, row);
                        }
                        else
                        {
                            // With nothing selected, the preview is hidden rather than left
                            // showing the deleted message.
                            Messages.labelFrom.setVisible(false);
                            Messages.labelSubject.setVisible(false);
                            Messages.labelRecipients.setVisible(false);
                            Messages.areaEmail.setVisible(false);
                        }

                    }
                    break;
                }
                break;

            case "restore":

                // Restore sends the same joined IDs and reloads with loadMessages(0), without
                // changing the selection.
                result = con.MakeUrlRequest("action=RestoreMessage&user=" + ValdeNixView.userID + "&ids=" + ids);
                //if this worked reload table
                if (result.equals("OK")) {
                      ValdeNixView.messages.loadMessages(0);
                }
                break;
        }
        
    }
    
    
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
      //do nothing
    }
    
    //set String to clipboard
    public void setClipboardContents( String aString )
    {
      StringSelection stringSelection = new StringSelection( aString );
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      // Passing this as the owner means lostOwnership above is called when another program takes
      // the clipboard, and it does nothing.
      clipboard.setContents( stringSelection, this );
    }
    
    public static void selectAll()
    {
         // Works on view rows: each row whose column 0 text is "true" is added once, and every
         // other row is removed; for example, column 0 values "true", "", "true" leave 0 and 2 in
         // the list.
         for (int z = 0; z < table.getRowCount(); z++)
         {
                String val = table.getValueAt(z, 0).toString();
                int numCols = (table.getColumnModel().getColumnCount());
                for (int x = 1; x < numCols; x++)
                {
                    if (val.equals("true"))
                    {
                        if (!arrayRowsSelect.contains(z)) {
                            arrayRowsSelect.add(z);
                        }
                    }
                    else
                    {                      
                        if (arrayRowsSelect.contains(z))
                        {
                            // The position is looked up first because remove(int) on a
                            // List<Integer> removes by index, not by value.
                            int pos = arrayRowsSelect.indexOf(z);
                            arrayRowsSelect.remove(pos);
                        }
                    }
                }
          }
    }

    //click on the subject to open the sale in the sales list
    public class MyMouseListener extends MouseAdapter 
    {
        @Override
        public void mouseClicked(MouseEvent e)
        {
            // Only a plain left click on the subject label opens the sale search.
            if (e.getModifiers() == MouseEvent.BUTTON1_MASK)
            {
                SalesList.resetSearchFields();
                // The subject text is used as the sale ID search term after the other search
                // fields are cleared.
                SalesList.fieldSID.setText(Messages.labelSubject.getText());
                // The combo index depends on whether adminType equals "broker"; the tab is
                // switched before loadSalesList runs.
                int stateIndex = (ValdeNixView.adminType.equals("broker")) ? 7 : 9;
                SalesList.comboSState.setSelectedIndex(stateIndex); 
                ValdeNixView.tabMain.setSelectedIndex(0);
                SalesList.loadSalesList();
            }
        }
    }


    /**
     * Treats every stored index as a model row and replaces it with its view row under the current
     * sort, printing the list before and after to standard output; a row hidden by the sorter maps
     * to -1.
     */
    public void ConvertRowIndexOnSort()
    {
        //try to translate the old rows into the new sort!
        final List<Integer> arrayRowsSelectSorted = new ArrayList<Integer>();
        System.out.println("Bevor:");
        for (int x = 0; x < arrayRowsSelect.size(); x++)
        {
            System.out.println(arrayRowsSelect.get(x));            
            int row = table.convertRowIndexToView(arrayRowsSelect.get(x));
            arrayRowsSelectSorted.add(row);
        }
        arrayRowsSelect.clear();
        // The static field is reassigned to the new list, so any other reference to the old list
        // sees it emptied by the clear above.
        arrayRowsSelect = arrayRowsSelectSorted;
        System.out.println("Danach:");
         for (int x = 0; x < arrayRowsSelect.size(); x++)
        {
            System.out.println(arrayRowsSelect.get(x));
        }
        System.out.println("_____________________");
        System.out.println(klickedA + " " + klickedB);
        System.out.println("_____________________");
        table.repaint();

    }

    /**
     * Expects dd.mm.yyyy; a string without a dot counts as 01.01.1970, and any other string
     * shorter than 10 characters or with non-digits in those places throws.
     */
    public class MyDateCompare implements java.util.Comparator<String>
    {
        @Override
        public int compare(String o1, String o2)
        {
            // comparison logic for dates
             //converts 31.01.2010 into 20100131
             if (o1.indexOf(".") == -1){o1 ="01.01.1970";}
             if (o2.indexOf(".") == -1){o2 ="01.01.1970";}
             
             // For example, "05.11.2009" becomes 2009*10000 + 11*100 + 5 = 20091105.
             int e = Integer.parseInt(o1.substring(6, 10)) * 10000 + Integer.parseInt(o1.substring(3, 5)) * 100 + Integer.parseInt(o1.substring(0, 2));
             int f = Integer.parseInt(o2.substring(6, 10)) * 10000 + Integer.parseInt(o2.substring(3, 5)) * 100 + Integer.parseInt(o2.substring(0, 2));

             // Returns 1 when the first date is earlier, so ascending use of this comparator puts
             // the newest dates first.
             if (e < f)
                return 1;
             else if (e == f)
                return 0;
             else if (e > f)
                return -1;
             
             return 0;
        }
    }

    /**
     * Compares only the whole-number part before the first dot, in descending order; for example,
     * "12.50" against "9.99" gives -1, while "12.10" against "12.90" gives 0.
     */
    public class MyPriceCompare implements java.util.Comparator<String> {

        public int compare(String o1, String o2) {
            // comparison logic for prices
            String[] array1 = o1.split("\\.");
            String[] array2 = o2.split("\\.");
            int e = Integer.parseInt(array1[0]);
            int f = Integer.parseInt(array2[0]);
   
            if (e < f)
                return 1;
            else if (e == f)
                return 0;
            else if (e > f)
                return -1;

            return 0;

        }
    }



    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

 
    /**
     * The class registers itself as a model listener in init, so model changes arrive here and are
     * ignored.
     */
    public void tableChanged(TableModelEvent evt) {
    }

    public void actionPerformed(ActionEvent e) {       
    
    }

    
    

    class MyTableModel extends AbstractTableModel
    {
        /**
         * Column 0 has an empty header; the other headers come from the messages resource bundle.
         */
        private String[] columnNames = {"",
                                        ResourceBundle.getBundle("valdenix/languages/messages").getString("header_subject"),
                                        ResourceBundle.getBundle("valdenix/languages/messages").getString("header_from"),
                                        ResourceBundle.getBundle("valdenix/languages/messages").getString("header_date")};

        //rowData is visible on the table
        public Object[][] data = getMessageData();

        public int getColumnCount()
        {
            return columnNames.length;
        }

        public int getRowCount()
        {
            return data.length;
        }

        public String getColumnName(int col)
        {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col)
        {
            return data[row][col];
        }

        /**
         * Reads the class from row 0, so the model needs at least one row; getMessageData inserts
         * a blank row when the fetch returns none.
         */
        public Class getColumnClass(int c)
        {
            return getValueAt(0, c).getClass();                         
        }

        
        /**
         * No cell can be edited from the UI, so setValueAt is reached only from code.
         */
        public boolean isCellEditable(int row, int col)
        {            
            return false;
        }

        public void setValueAt(Object value, int row, int col)
        {
            // With DEBUG false, setValueAt only stores the value and prints nothing.
            if (DEBUG)
            {
                System.out.println("Setting value at " + row + "," + col + " to " + value + " (an instance of " + value.getClass() + ")");
            }

            data[row][col] = value;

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
                    System.out.print("  " + data[i][j]);
                }
                System.out.println();
            }
            System.out.println("--------------------------");
        }

               
    }

    /**
     * Ignores the value and state of the row: selected cells are white on blue, all others black
     * on white, and the null border removes the focus outline.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer
    {
        
        public Component getTableCellRendererComponent (JTable table, Object value,
                        boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, 
                            isSelected, hasFocus, row, column);
            
            table.convertRowIndexToModel(row);
            if (isSelected)
            {
                setBackground(Color.blue);
                setForeground(Color.white);
            }
            else{
                setBackground(Color.WHITE); 
                setForeground(rowColorBlack);            
            }
            setBorder(null);
            return this;
        } 
    }

    /**
     * States 0 to 4 map to white, yellow, blue, green and grey; for example, state 2 returns
     * rowColorBlue. Any other state leaves the shared color field as it was and returns that
     * earlier value, or null if none was ever set.
     */
    public Color GetRowColor(int state)
    {
        switch (state)
                {
                    case 0:
                        color = rowColorWhite;
                        break;
                    case 1:
                        color = rowColorYellow;
                        break;
                    case 2:
                        color = rowColorBlue;
                        break;
                    case 3:
                        color = rowColorGreen;
                        break;
                    case 4:
                        color = rowColorGrey;
                        break;
                }

        return color;
    }

    /**
     * Counts the entries of read equal to 0; read must already be filled, because it is
     * dereferenced without a null check.
     */
    public static void setNewMessagesCount()
    {
         numNotRead = 0;
         for (int x = 0; x < read.length; x++)
         {
             if (read[x] == 0)
             {
                 numNotRead++;
             }
         }
         
    }

   public Object[][] getMessageData()
   {
        //if Messages with filter is shown load up actual filter
        if (Messages.ShowMessages == 1)
        {
            String search = "";
            // The search term is sent only when it is neither empty nor the "Filter" placeholder,
            // and it goes through utf8_encode first.
            if (!Messages.searchArray[3].equals("Filter") && !Messages.searchArray[3].equals("")) {
                search = xml.utf8_encode(Messages.searchArray[3]);
            }
            
            String showAll = (Messages.showAll) ? "true" : "false";
            String xmlCode = con.MakeUrlRequest("action=GetMessagesByUser&user=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID + "&type=deleted&showAll="+showAll+"&search="+search);
            Tdata = xml.readXML(xmlCode, "MessagesDeleted");
        }
                
        // An empty result becomes one blank row with one-element arrays, so getColumnClass and the
        // row lookups have a row 0; row selection is switched off so that placeholder row cannot
        // be selected.
        if (Tdata.length == 0)
        {
            Tdata = new Object[1][4];
            Tdata[0][0] = "";
            Tdata[0][1] = "";
            Tdata[0][2] = "";
            Tdata[0][3] = "";
            messages = new String[1];
            recipients = new String[1];
            messageIDs = new int[1];
            read = new int[1];
            messages[0] = "";
            recipients[0] = "";
            messageIDs[0] = 0;
            read[0] = 0;
            table.setRowSelectionAllowed(false);
            hasRows = false;
        } 
        else
        {
            // Selection is switched back on only when Messages.start is 1; otherwise the earlier
            // setting of the table is kept.
            if (Messages.start == 1)
            {
                table.setRowSelectionAllowed(true);
                hasRows = true;
            }
        }
        

        return Tdata;
    }
}
