/*
 * Builds a Swing panel with an editable table of sports matches, one row per match across nine
 * columns: two teams, date, time, number, group and three venue cells. The constructor loads team
 * names and IDs, clears the static row list and both ID lists, fills rows in init, and then wraps
 * the static table in a scroll pane. The table model reads rows straight from the static dataList,
 * while team1IDs and team2IDs hold team IDs aligned with it by row index. The combo box editors
 * update those ID lists, and for the first column they also fetch venue cells through a server
 * request. Because the table and lists are static, building a new panel resets state shared with
 * any earlier one, and addRow can add rows from outside after construction.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class EventsCreateSportsMatchesTableClass extends JPanel implements ListSelectionListener,TableModelListener,ActionListener,ClipboardOwner 
{
    /**
     * When set, setValueAt logs each write and then prints a dump of the rows.
     */
    private boolean DEBUG = false; 
    /**
     * Sends the home venue requests made by addRowWithTeams and by the first column's combo
     * editor.
     */
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(0);
    private Object[][] Tdata = new Object[0][10];
    private JScrollPane scrollPane;
    /**
     * Static so that addRow and the inner editor classes reach the current table; every call to
     * init replaces it with a new instance.
     */
    public static JTable table;
    private Color tableBackgroundGrey = new Color(11710640);
    private Color gridColorGrey = new Color(9144199);
    private String[] teams;
	private String[] teamIDs;
    private String[] groups;
    /**
     * Home team ID for each row, kept index-aligned with dataList. addRow and addRowWithTeams
     * append exactly one entry per row, and the column 0 editor overwrites the entry for its row.
     */
    public static ArrayList<String> team1IDs = new ArrayList<>();
    /**
     * Guest team ID for each row, aligned with dataList the same way. It is appended empty by
     * addRow and overwritten by the column 1 editor.
     */
    public static ArrayList<String> team2IDs = new ArrayList<>();
    private Functions fct = new Functions();
    /**
     * Rows of nine cells each. MyTableModel holds this same list object, so rows added or changed
     * here are the rows the table reads.
     */
    public static ArrayList<ArrayList<Object>> dataList = new ArrayList<>();
    /**
     * When true, every row after the first copies the previous row's home team, its ID and its
     * venue cells.
     */
    private static boolean fixed;
    private String leagueHomeTeam;
    private String leageHomeTeamID;
    /**
     * Mode passed to the constructor. 1 installs the group editor, 2 prefills one row per opponent
     * and locks the team columns. isCellEditable reads this field on every call.
     */
    private int genType;

    /**
     * Type 1 also loads the group choices, and type 2 builds the rows from the team list against
     * the league home team. Any other type starts with a single row from addRow.
     */
    public EventsCreateSportsMatchesTableClass(int ccID, int gcID, int type, boolean fixedHomeTeam, String leageHTeam, String leageHTeamID)
    {
        super(new GridLayout(1, 0));

        ValdeNixView.loadSystemStyle();

        // Both arrays come from the same IDs, and the editors index them with the same combo
        // position. Entry i of teams must therefore belong to entry i of teamIDs.
        teams = fct.getSportsTeams(ccID,gcID,false);
        teamIDs = fct.getSportsTeams(ccID,gcID,true);
        fixed = fixedHomeTeam;
        leagueHomeTeam = leageHTeam;
        leageHomeTeamID = leageHTeamID;
        genType = type;

        // Groups is only needed by the column 5 editor, which init installs only for type 1.
        if (type==1) groups = getGroupArray();

        // These clears must run before init, which appends rows and IDs to these static lists.
        // Otherwise rows from a previously built panel would carry over.
        dataList.clear();
        team1IDs.clear();
        team2IDs.clear();
        init(type);
        //Create a scroll pane and add the table to it. 
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.setPreferredSize(new Dimension(100, 100));
        //Add the scroll pane to this panel. 
        showTable();
        add(scrollPane); 
    }

    /**
     * Rows are filled before the model is built: MyTableModel captures dataList when it is
     * created, and getColumnClass reads row 0. The table, its sizing, renderers and editors are
     * then set up in that order.
     */
    public final void init(int type)
    {
        if (type==2) {
            // Skips empty names and the home team itself. For example, teams {"", "Lions",
            // "Bears"} with home team "Bears" gives one row, Bears against Lions. The home name is
            // trimmed before the comparison but the opponent is not.
            for (int x=0;x<teams.length;x++) {
                String opponent = teams[x];
                if (!opponent.isEmpty()&&!opponent.equals(leagueHomeTeam.trim())) addRowWithTeams(opponent,teamIDs[x]);
            }
        }
        else  addRow();

//      Create the table.
  	    MyTableModel tableModel = new MyTableModel();
  	    // Refuses to start editing in columns above 5. For text field editors it focuses the field
  	    // and selects all its text, so typing replaces the old value.
  	    table = new JTable(tableModel) { 
  	  	    public boolean editCellAt  (int row, int column, EventObject  e) { 
  	  		    if (column > 5) return false;
  	  		    final boolean result = super.editCellAt (row, column, e); 
  	  		    final Component editor = getEditorComponent(); 
  	  		    if (editor != null && editor instanceof JTextField) { 
  	  		  	    // A null event means the edit started from the keyboard, so focus and
  	  		  	    // selection can be set at once.
  	  		  	    if (e == null) {  // F2 or Enter 
  	  			        ((JTextField)editor).requestFocus();        // gets focus 
  	  			        ((JTextField)editor).selectAll();           // text selected 
  	  		  	    } 
  	  		  	    else { 
  	  			  	    // An edit started by an event is queued on the event thread, so focus and
  	  			  	    // selection run only after the current event has been handled.
  	  			  	    SwingUtilities.invokeLater (new Runnable() { 
  	  			  		    public void run() { 
  	  				  		    ((JTextField)editor).requestFocus();    // gets focus 
  	  				  		    ((JTextField)editor).selectAll();       // text selected 
  	  			  		    } 
  	  			  	    }); 
  	  		  	    } 
  	  		    } 
  	  		    return result; 
  	  	    } 
		    }; 
	    
        // Preserve single selection
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        // With row and column selection both off, JTable.isCellSelected reports false for every
        // cell, so the renderers always get isSelected false.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);

        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        // ToolTipManager is a shared instance, so these delays apply to every component in the
        // application, not only this table.
        ToolTipManager.sharedInstance().setInitialDelay(0);
        ToolTipManager.sharedInstance().setDismissDelay(9000000);
        // Set the width of the cell

        int widthDate = 90;
        int widthTime = 60;
        // macOS gets wider date and time columns. The same widths are used below as fixed min and
        // max limits.
        if (ValdeNixView.isMacOS) {
            widthDate = 120;
            widthTime = 80;
        }
 
        // Nine widths, one per model column in order. The loop reads exactly this many columns
        // from the column model.
        int[] colWidths = new int[] {200,200,widthDate,widthTime,40,50,200,200,200};
        TableColumn column = null;
        for (int i=0;i < colWidths.length;i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }
        // Setting equal min and max widths fixes the date, time, number and group columns at these
        // sizes.
        table.getColumnModel().getColumn(2).setMaxWidth(widthDate);
        table.getColumnModel().getColumn(3).setMaxWidth(widthTime);
        table.getColumnModel().getColumn(4).setMaxWidth(40);
        table.getColumnModel().getColumn(5).setMaxWidth(50);
        table.getColumnModel().getColumn(2).setMinWidth(widthDate);
        table.getColumnModel().getColumn(3).setMinWidth(widthTime);
        table.getColumnModel().getColumn(4).setMinWidth(40);
        table.getColumnModel().getColumn(5).setMinWidth(50);

//      Listener for possible Column/Row selection etc.
        ListSelectionModel smZeile = table.getSelectionModel(); 
        // Registers this panel for selection and model changes. Both callbacks are the methods
        // further down in this class.
        smZeile.addListSelectionListener(this); 
        table.getModel().addTableModelListener(this);
        // Renderer for Columns/Rows
        int numCols = table.getColumnModel().getColumnCount();
        // Every column first gets the white ColorTableCellRenderer. Columns 2 and 3 replace it
        // below with their own renderers.
        for (int x=0;x<numCols;x++) { 
            TableColumn col = table.getColumnModel().getColumn(x);
            col.setCellRenderer(new ColorTableCellRenderer());
        }
   //   Cell Editors (Wenn verschiedener Editor)
        TableColumn col1 = table.getColumnModel().getColumn(0); 
        // Both team columns pick from the same teams array, so a combo index is also the index
        // into teamIDs used in stopCellEditing.
        col1.setCellEditor(new ComboBoxCellEditor(teams)); 
        TableColumn col2 = table.getColumnModel().getColumn(1); 
        col2.setCellEditor(new ComboBoxCellEditor(teams));
        TableColumn col3 = table.getColumnModel().getColumn(2); 
        col3.setCellRenderer(new JDateChooserTableCellRenderer());
        col3.setCellEditor(new DateEditor());
        TableColumn col4 = table.getColumnModel().getColumn(3); 
        col4.setCellRenderer(new JSpinnerRenderer());
        col4.setCellEditor(new TimeEditor());
        if (type==1) {
           TableColumn col5 = table.getColumnModel().getColumn(5); 
           // Type 1 lets column 5 pick from the fixed group list.
           col5.setCellEditor(new ComboBoxCellEditor(groups));
        }
        else {
            // Hide the number and group columns
            TableColumn col5 = table.getColumnModel().getColumn(4); 
            TableColumn col6 = table.getColumnModel().getColumn(5); 
            // Setting width, min and max to 0 overrides the 40 and 50 pixel limits set above. The
            // number and group columns then take no space, while their data stays in the model.
            col5.setWidth(0);
            col5.setMinWidth(0);
            col5.setMaxWidth(0);
            col6.setWidth(0);
            col6.setMinWidth(0);
            col6.setMaxWidth(0);
        }
    }

    public final void showTable() 
    {  
        // Puts the current scroll pane on this panel.
        add(scrollPane);  
    } 

    public void iniScrollPane() 
    {  
  	   // Replaces the scroll pane around the static table but does not add the new one. showTable
  	   // has to be called afterwards for it to appear.
  	   this.remove(scrollPane);
         //Create a scroll pane and add the table to it. 
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.setPreferredSize(new Dimension(100, 100));
    } 
	/**
	 * Empty implementation of the ClipboardOwner interface.
    */
    public void lostOwnership( Clipboard aClipboard, Transferable aContents) 
    {

    }
    /** 
    * Place a String on the clipboard, and make this class the owner of the Clipboard's contents. 
    */ 
    public void setClipboardContents(String aString){ 
        StringSelection stringSelection = new StringSelection(aString); 
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard(); 
        // Passing this as owner means lostOwnership is called once other contents replace this
        // string.
        clipboard.setContents(stringSelection, this); 
    } 

  /** This table Listener.
   *
   */
    public void valueChanged(ListSelectionEvent e) 
    {
        // Ignores events that are still adjusting, so only the final state of a selection change
        // would get past this check.
        if (e.getValueIsAdjusting())
        {
           return;
        }

    }

    public void tableChanged(TableModelEvent e) 
    {


    }
    public void actionPerformed(ActionEvent e)
    {
   
    }
   /**
    * TableModel class for use with the matches table.
    *
    */
    class MyTableModel extends AbstractTableModel 
    {
        /**
         * The order fixes the column indexes used throughout: 0 and 1 teams, 2 date, 3 time, 4
         * number, 5 group, and 6 to 8 filled from the home venue lookup.
         */
        private String[] columnNames = {"Team 1","Team 2", "Datum","Uhrzeit","Nr.","Gruppe","Stadt","Venue","Plan"};
        /**
         * The same list object as the static dataList, captured when the model is built. clear and
         * add on dataList are therefore seen here, and every model has exactly as many rows as
         * dataList.
         */
        public ArrayList<ArrayList<Object>> data = getData();

        public int getColumnCount() 
        {
            return columnNames.length;
        }

        public int getRowCount() 
        {
            return data.size(); 
        }

        public String getColumnName(int col) 
        {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) 
        {  
            // Row lists always hold nine cells, because both row builders add nine empty strings
            // before setting values.
            return data.get(row).get(col); 
        }

        /*
         * JTable uses this method to determine the default renderer/ editor for each cell.
         */
        public Class getColumnClass(int c) {
            // Answers from row 0, so at least one row must exist when JTable asks. Column types
            // follow whatever objects the first row holds.
            return getValueAt(0, c).getClass();
        }

        /*
         * Columns beyond the group are read-only; for generated league matches the teams are read-only too.
         */
        public boolean isCellEditable(int row, int col) {
         // In type 2 only columns 2 to 5 (date, time, number and group) are editable. Otherwise
         // columns 0 to 5 are. Venue columns 6 to 8 are never editable, which matches the column >
         // 5 check in editCellAt.
         if (genType==2) {
             if (col<2 || col > 5) { return false;}
         }
         else {
         if (col>5) { return false;}
         }
           return true;
        }

        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
            System.out.println("Setting value at " + row + "," + col  + " to " + value + " (an instance of "  + value.getClass() + ")");
            }
            // Stores the editor's value object as it is: a Date from the date and time editors, or
            // a space-prefixed name from a combo box.
            data.get(row).set(col,value);

            if (DEBUG) {
            System.out.println("New value of data:");
            printDebugData();
            }
        }

        /**
         * Prints one line per row followed by a separator line. In this class it is called only
         * from setValueAt when DEBUG is set.
         */
        private void printDebugData() {
          int numRows = getRowCount();
          int numCols = getColumnCount();

            for (int i=0; i < numRows; i++) {
            System.out.print("    row " + i + ":");
               for (int j=0; j < numCols; j++) {
               }
           System.out.println();
         }
      System.out.println("--------------------------");
      }
    }
    /**
     * Builds one type 2 row: the league home team against the given guest, with an empty date,
     * time 00:00, and empty number and group. When no table exists yet, the call on table throws
     * and the empty catch skips it.
     */
    private void addRowWithTeams(String guestTeam, String guestTeamID) {
        try {
            if(table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
        }
        catch (Exception e) {}

        // Nine empty strings come first, so the set calls below have indexes 0 to 8 to write to.
        dataList.add(new ArrayList());
        int ite = dataList.size()-1;
        for (int x=0;x<9;x++) {
            dataList.get(ite).add("");
        }
        DateFormat formatter = new SimpleDateFormat("HH:mm");
        Date time = null;
        Date date = null;
        String no = "";
        String group = "";
	    String timeS = "00:00";
	    try {
		    // Parsing 00:00 with HH:mm gives that time on the formatter's base date. Only hours
		    // and minutes are shown by the HH:mm renderer and editor.
		    time = formatter.parse(timeS);
	    }
	    catch (ParseException pe) {
		    System.out.println("Exception :"+pe);
	    }
        dataList.get(ite).set(0,leagueHomeTeam);
        // The leading space matches the value returned by the combo editor. Renderers and editors
        // trim before selecting an item.
        dataList.get(ite).set(1," " + guestTeam);
        dataList.get(ite).set(2,date);     
        dataList.get(ite).set(3,time);
        dataList.get(ite).set(4,no); 
        dataList.get(ite).set(5,group);
        team1IDs.add(leageHomeTeamID);
        team2IDs.add(guestTeamID);
        // Only the first row asks the server for the home team's venue. Each later row copies
        // cells 6 to 8 from the row before, since every row shares that home team; row 2 copies
        // row 1, which copied row 0.
        if (ite==0) {
            xmlClass xmlT = new xmlClass(3);
            String xmlCode = con.MakeUrlRequest("action=GetHomeVenueByTeamID" + "&teamID=" + leageHomeTeamID);
            // Row 0 of the parsed result supplies venue cells 6, 7 and 8 from its first three
            // fields.
            Object[][] data = xmlT.readXML(xmlCode,"HomeVenueData");
            dataList.get(ite).set(6,data[0][0]);
            dataList.get(ite).set(7,data[0][1]);
            dataList.get(ite).set(8,data[0][2]);
        }
        else {
            dataList.get(ite).set(6,dataList.get(ite-1).get(6).toString());
            dataList.get(ite).set(7,dataList.get(ite-1).get(7).toString());
            dataList.get(ite).set(8,dataList.get(ite-1).get(8).toString());
        }
    }
    /**
     * Appends one row, taking date, time, number and group over from the previous row. The first
     * row gets an empty date and 15:30. Any edit in progress is stopped first, so its value is
     * stored before the row list grows.
     */
    public static void addRow() {
        try {
            if(table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
        }
        catch (Exception e) {}
        dataList.add(new ArrayList());
        int ite = dataList.size()-1;
        for (int x=0;x<9;x++) {
            dataList.get(ite).add("");
        }
        DateFormat formatter = new SimpleDateFormat("HH:mm");
        Date time = null;
        Date date = null;
        String no = "";
        String group = "";

        if (dataList.size()==1) {
            String timeS = "15:30";
            try {
               time = formatter.parse(timeS);
            }
            catch (ParseException pe) {
	            System.out.println("Exception :"+pe);
            }
        }
        else {
            // Take date, time, number and group over from the previous row
            date = (Date)dataList.get(ite-1).get(2);
            // The previous time may still be a String, so a String is parsed with HH:mm. Otherwise
            // the cell is cast to Date.
            if (dataList.get(ite-1).get(3) instanceof String) {
                try {
                    time = formatter.parse(dataList.get(ite-1).get(3).toString());
                }
                catch (ParseException pe) {
                    System.out.println("Exception :"+pe);
                }
            }
            else {
                time = (Date)dataList.get(ite-1).get(3);
            }
            // An empty previous number keeps the new one empty. For example, a previous number "7"
            // gives "8".
            if (!dataList.get(ite-1).get(4).toString().isEmpty()) {
                // A number cell holding anything but a plain integer leaves the new number empty.
                try {
                    int intNo = new Integer(dataList.get(ite-1).get(4).toString());
                    intNo++;
                    no = intNo + "";
                }
                catch (NumberFormatException nfe) {
                    System.out.println("Exception :"+nfe);
                }
            }
            group = dataList.get(ite-1).get(5).toString();
            // In fixed mode the home ID is appended here, copied from the previous row. That is
            // why the check further down skips its own append in this case.
            if (fixed) {
                team1IDs.add(team1IDs.get(ite-1));
                dataList.get(ite).set(0,dataList.get(ite-1).get(0).toString());
                dataList.get(ite).set(6,dataList.get(ite-1).get(6).toString());
                dataList.get(ite).set(7,dataList.get(ite-1).get(7).toString());
                dataList.get(ite).set(8,dataList.get(ite-1).get(8).toString());
            }
        }
        dataList.get(ite).set(2,date); 
        dataList.get(ite).set(3,time);     
        dataList.get(ite).set(4,no);
        dataList.get(ite).set(5,group);
        if (dataList.size()!=1 && !fixed || dataList.size()==1) team1IDs.add("");
        team2IDs.add("");
    }    
    private String[] getGroupArray() {
        // Fixed choices for the group column editor, loaded only when type is 1.
        String[] arr = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","1/16","1/8","1/4","1/2","3","1"};
        return arr;
    }
    /**
     * Draws a cell as a combo box whose selected item is the cell's trimmed value.
     */
    public class MyComboBoxRenderer extends JComboBox implements TableCellRenderer
    {
        public MyComboBoxRenderer(String[] items) {
            super(items);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
            if (isSelected) {              
                setForeground(Color.black);
                super.setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            // Select the current value
            setSelectedItem(value.toString().trim());
            setCursor(new Cursor (Cursor.HAND_CURSOR));
            return this;
        }
    }
    /**
     * JComboBox implementation for use as CellEditor in the table.
     *
     */
    public class ComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor, Serializable 
    {
        private JComboBox comboBox; 
        /**
         * Row and column recorded by getTableCellEditorComponent, so stopCellEditing knows which
         * ID entry and which venue cells to update.
         */
        private int aRow; 
        private int aCol; 


        public ComboBoxCellEditor(String[] items) 
        { 
            comboBox = new JComboBox<>(items);
            // The popup shows up to 21 items before it needs to scroll.
            comboBox.setMaximumRowCount(21);
            JComponent editorComponent = (JComponent) comboBox.getEditor().getEditorComponent();
            editorComponent.setBorder(null);
            PopupMenuListener listener = new PopupMenuListener() 
            {    
                public void popupMenuCanceled   (PopupMenuEvent e) {}    
                public void popupMenuWillBecomeInvisible (PopupMenuEvent e) 
                {       
                    // Hiding the popup, by picking an item or otherwise, ends the edit, so a
                    // single pick commits the value without pressing Enter.
                    stopCellEditing();
                }    
                public void popupMenuWillBecomeVisible  (PopupMenuEvent e) {}
            };
            comboBox.addPopupMenuListener(listener);
        }
        public Object getCellEditorValue() 
        { 
            // Prefixed with a space like the names built by addRowWithTeams. A null selection
            // becomes " null".
            return " " + comboBox.getSelectedItem();
        }
        public boolean stopCellEditing() 
        { 
            // A home team change stores the new team's ID and fetches its venue into cells 6 to 8.
            // The request runs on the event thread, so a wait cursor is shown until it returns.
            if (aCol == 0) {
                // Home team changed: load its home venue
                table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			    // The selected combo index maps into teamIDs because the combo was built from
			    // teams, which is aligned with teamIDs.
			    String teamID = teamIDs[comboBox.getSelectedIndex()];
                team1IDs.set(aRow,teamID);
                xmlClass xml = new xmlClass(3);
                String xmlCode = con.MakeUrlRequest("action=GetHomeVenueByTeamID" + "&teamID=" + teamID);
		        Object[][] data = xml.readXML(xmlCode, "HomeVenueData");
                // Reordering is disabled, so the view indexes 6 to 8 passed to table.setValueAt
                // are also the model indexes.
                table.setValueAt(data[0][0], aRow,6);
                table.setValueAt(data[0][1], aRow,7);
                table.setValueAt(data[0][2], aRow,8);
                table.repaint();
                table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            else if (aCol == 1) team2IDs.set(aRow,teamIDs[comboBox.getSelectedIndex()]);
            // fireEditingCanceled is overridden to fire editing stopped, so the table takes the
            // value here; cancelCellEditing cancels without it.
            fireEditingCanceled();
            // AbstractCellEditor.stopCellEditing fires editing stopped once more and returns true.
            return super.stopCellEditing(); 
        } 
        protected void fireEditingCanceled() 
        { 
            fireEditingStopped(); 
        } 
        /**
         * Calls the inherited firing method directly, bypassing the override above, so a cancel
         * from the table discards the edited value.
         */
        public void cancelCellEditing () 
        {
            super.fireEditingCanceled();
        } 

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
        {
            // Saved for stopCellEditing, which runs later without being given the cell.
            aRow = row; 
            aCol = column; 

            // Trimmed so the stored leading space does not stop the item from being found.
            comboBox.setSelectedItem(value.toString().trim());

            return comboBox;
        }
    }
    /**
     * CellRenderer class for JDateChooser objects in the table.
     *
     */
    public class JDateChooserTableCellRenderer extends JDateChooser implements TableCellRenderer
    {
        private Color alternateColor = new Color(245,245,220);

        public JDateChooserTableCellRenderer()
        {
            super();
            setBackground(Color.white);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
            // Column 2 cells hold a Date or null, as both row builders set them. The cast requires
            // one of the two.
            setDate((Date)value);
          return this;
        }
    }
    /**
     * Editor for JDateChooser objects in the table.
     *
     */
    public class DateEditor extends AbstractCellEditor implements TableCellEditor
    {
        private JDateChooser theSpinner = new JDateChooser();
        protected Object value;

        public DateEditor() 
        {
            // Dates are edited and shown as day, month and year separated by dots.
            theSpinner.setDateFormatString("dd.MM.yyyy");
            theSpinner.setOpaque(true);
        }
        public Object getCellEditorValue() {
            // Returns the chooser's Date, which setValueAt stores as the cell's new value.
            return theSpinner.getDate();
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
        {
              theSpinner.setDate((Date)value);
          theSpinner.setBackground(Color.white);
          return theSpinner;
        }
    }
    /**
     * CellRenderer class for JSpinner time objects in the table.
     * The row is used to pick the background color.
     *
     * @see JSpinner
     */
    public class JSpinnerRenderer extends JSpinner implements TableCellRenderer
    {
        private Color alternateColor = new Color(245,245,220);

        public JSpinnerRenderer()
        {
            // A date model with an HH:mm editor shows only the hours and minutes of the stored
            // Date.
            super(new SpinnerDateModel());
            setBackground(Color.white);
			JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(this, "HH:mm");
			timeEditor.setBackground(Color.white);
            setEditor(timeEditor);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
        {
            Color mCellForeground, mCellBackground;
            Color mFocusCellForeground, mFocusCellBackground;
			Border mEmptyBorder;

			// Set the background and foreground; don't use the special colors
			// for when a cell that has the focus is displayed
			mEmptyBorder = BorderFactory.createEmptyBorder(2,3,2,2);
			UIManager.getBorder("Table.focusCellHighlightBorder");
            mFocusCellForeground = table.getSelectionForeground();
            mFocusCellBackground = table.getSelectionBackground();
			mCellForeground = table.getForeground();
			mCellBackground = table.getBackground();
			// Editable cells paint even rows (0, 2, ...) in alternateColor and odd rows in the
			// table background. Non-editable cells paint the text in the background color, which
			// hides it. Column 3 is editable in both modes, so this table uses the editable
			// branch.
			if (table.isCellEditable(row, column)) {
				if (isSelected) {
				    setForeground(mFocusCellForeground);
					setBackground(mFocusCellBackground);
				} 
				else {
				    setForeground(mCellForeground);
				    setBackground(row%2==0?alternateColor:mCellBackground);
				}
			} 
			else {
				if (isSelected) {
					setForeground(mFocusCellBackground);
				    setBackground(mFocusCellBackground);
				} 
				else {
					setForeground(mCellBackground);
				    setBackground(mCellBackground);
				}
			}
			if (hasFocus) {
			    setBorder(mEmptyBorder);
			} 
			else {
			    setBorder(mEmptyBorder);
			}
            // One spinner renders every cell, so a null value leaves it showing the time drawn
            // last. Strings are parsed as HH:mm before being set.
            if (value != null) {
                if (!(value instanceof Date)) {
                    SimpleDateFormat sdfToDate = new SimpleDateFormat("HH:mm");
                    try {
                        value = sdfToDate.parse(value.toString());
                    } 
                    catch (ParseException e) { }
                 }
                 setValue(value);
            } 

            return this;
        }
    }
    /**
     * Editor for JSpinner time objects in the table.
     *
     * @see JSpinner
     */
	public class TimeEditor extends AbstractCellEditor implements TableCellEditor
    {
		SpinnerModel model = new SpinnerDateModel();
        /**
         * A single spinner is shared by every time cell being edited. Its value is a Date.
         */
        JSpinner timeSpinner = new JSpinner(model);
		JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(timeSpinner, "HH:mm");
        protected Object value;

        public TimeEditor() 
        {
            timeSpinner.setEditor(timeEditor);
			timeSpinner.setOpaque(true);
        }
        public Object getCellEditorValue() {
            return timeSpinner.getValue();
        }

	    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
        {
        // An empty string counts as no value, and the spinner then keeps the time it held last.
        // Other strings are parsed as HH:mm; for example, "15:30" becomes a Date at 15:30.
        if (value.equals("")) value = null;
            if (value != null && !(value instanceof Date)) {
                SimpleDateFormat sdfToDate = new SimpleDateFormat("HH:mm");
                try {
                    value = sdfToDate.parse(value.toString());
                } 
                catch (ParseException e) { }
            }
         if (value != null) timeSpinner.setValue(value);
        // Matches the table's selection or normal background. With selection turned off in init,
        // the normal background applies.
        if (isSelected) {
            timeSpinner.setBackground(table.getSelectionBackground());  
        }
        else 
        timeSpinner.setBackground(table.getBackground());
        return timeSpinner;
       }
    }
    public class ColorTableCellRenderer extends DefaultTableCellRenderer 
    {

        /**
        * Renderer with white background; number and group columns are centered.
        */
        public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) 
        {
            // The superclass sets the text and default state first, and the lines below override
            // its colors and border.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Centers the number and group columns. Every cell is then drawn black on white,
            // whatever its selection or focus.
            if (column == 4 || column ==5) setHorizontalAlignment(SwingConstants.CENTER);  
            setBackground(Color.white);
            setForeground(Color.black);
            setBorder(null);    
    
            return this;
        }
    }
    public ArrayList getData() {
        // Returns the static list itself, which is how MyTableModel comes to share its rows with
        // addRow and addRowWithTeams.
        return dataList;
    }
}
