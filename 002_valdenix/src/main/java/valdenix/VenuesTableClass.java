/*
 * Swing panel that lists the venues of one city, loaded from a server request and parsed from XML
 * into a five-column table (ID, name, plans, delete, history). The table model loads its rows
 * while init builds the table, so the cityID set in the constructor decides which venues appear. A
 * row counts as owned when the current promoter ID equals the promoterIDs entry at its model row
 * index. The renderer, the hover cursor and the click handler all use that test, so edit and
 * delete appear and respond only on owned rows. A delete reloads this table and also refreshes the
 * shared cities table.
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

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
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

public class VenuesTableClass extends JPanel
                        implements
                                ListSelectionListener,
                                TableModelListener,
                                ActionListener,
                                ClipboardOwner {

    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(5);
    /**
     * Last result of getVenueData; it starts with zero rows and is replaced on each reload, and
     * init checks its length to decide whether to install the sorter and the hover listener.
     */
    private Object[][] Tdata = new Object[0][10];
    private JScrollPane scrollPane;
    /**
     * Static, so each new instance replaces the table that other classes and the listeners here
     * reach through this field.
     */
    public static JTable table;
    private Color tableBackgroundGrey=new Color(11710640);
    private Color gridColorGrey=new Color(9144199);
    private Color lightRed=new Color(16286338);
    private Color rowColorGreen=new Color(8388479);
    private Cursor c;
    private Cursor defaultCursor=new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor=new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor=new Cursor(Cursor.WAIT_CURSOR);
    private Functions fct=new Functions();
    /**
     * Preferred pixel height of all rows; clicks below it fall on empty viewport and are ignored,
     * so it must be refreshed through updateTableSize whenever the row count changes.
     */
    private int actualHeight;
    /**
     * View row and column of the last left click that landed inside the rows.
     */
    public static int rowSaved,colSaved;
    private int cityID;
    private String cityName;
    public MyTableModel tableModel;
    public static TableRowSorter<MyTableModel> sorter;
    /**
     * Promoter ID for each row, indexed by model row rather than view row, used for every
     * ownership check.
     */
    public static ArrayList<Integer>promoterIDs=new ArrayList<Integer>();
    public static VenueMaps venueMaps;

    public VenuesTableClass(int cID, String cName) {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();

        // cityID must be set before init, because constructing the table model calls getVenueData
        // with it.
        cityID=cID;
        cityName=cName;
        init();
        scrollPane=new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400,20));
        showTable();
        add(scrollPane);
    }
    public final void init(){
        // Creating the model fetches the venue rows and fills Tdata before the length checks
        // below.
        tableModel=new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);

        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

        // The sorter is attached only when there are rows; columns 0 and 2 use the comparator from
        // Functions instead of the default.
        if(Tdata.length>0){
            sorter = new TableRowSorter<MyTableModel>();
            sorter.setModel(tableModel);
            sorter.setComparator(0, fct.new MyIntCompare());
            sorter.setComparator(2, fct.new MyIntCompare());
            sorter.sort();
            table.setRowSorter(sorter);
        }

        // Preferred widths for the five columns, applied by index to the column model.
        int[] colWidths={50,330,50,50,50};
        if(ValdeNixView.isMacOS)colWidths[3]=55;

        TableColumn column = null;

        for (int i=0; i<colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }


        ListSelectionModel smZeile = table.getSelectionModel();
        smZeile.addListSelectionListener(this);

        table.getModel().addTableModelListener(this);

        int numCols = table.getColumnModel().getColumnCount();

        // Each column gets its own renderer instance, so an icon set by one column's renderer
        // stays confined to that column.
        for (int x = 0; x < numCols; x++) {
            TableColumn col = table.getColumnModel().getColumn(x);
            col.setCellRenderer(new ColorTableCellRenderer());
        }


        actualHeight=table.getPreferredSize().height;
        final MyMouseAdapter aMouseAda=new MyMouseAdapter();
        if(Tdata.length>0){
            table.addMouseMotionListener(aMouseAda);
        }

        table.addMouseListener(new MouseAdapter(){
           public void mouseClicked(MouseEvent e){
                Point point = e.getPoint();
                int row = table.rowAtPoint(point);
                int col = table.columnAtPoint(point);

                // Exact equality with BUTTON1_MASK means only a plain left click matches; a left
                // click with Shift or Ctrl held does nothing.
                if (e.getModifiers() == InputEvent.BUTTON1_MASK) {

                    if(point.y<=actualHeight){
                        // rowAtPoint gives a view row, which is converted to a model row for the
                        // promoterIDs lookup, while the cell values below are read through the
                        // view row.
                        int rowSorted=table.convertRowIndexToModel(row);
                        rowSaved=row;
                        colSaved=col;

                        boolean isOwner=false;
                        if(ValdeNixView.promoterID==promoterIDs.get(rowSorted))isOwner=true;

                        // Columns 1 (edit) and 3 (delete) act only for the owner, while 2 (plans)
                        // and 4 (history) open for any row, matching the hover cursor rules.
                        if(col==1 && isOwner){
                            table.setCursor(waitCursor);

                            int ID=Integer.parseInt(table.getValueAt(row, 0).toString());
                            String venue=table.getValueAt(row, 1).toString().trim();
                            final VenuesCreate venues=new VenuesCreate(Venues.frame,true,1,cityID,cityName,ID,venue);

                            venues.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            venues.setLocationRelativeTo(Venues.frame);
                            venues.pack();
                                venues.setVisible(true);
                            table.setCursor(defaultCursor);
                        }else if(col==2){

                            table.setCursor(waitCursor);

                            int ID=Integer.parseInt(table.getValueAt(row, 0).toString());
                            String venue=table.getValueAt(row, 1).toString().trim();
                            venueMaps= new VenueMaps(ID,cityName,venue);

                            venueMaps.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            venueMaps.setLocationRelativeTo(Venues.frame);
                            venueMaps.pack();
                                venueMaps.setVisible(true);
                            table.setCursor(defaultCursor);
                        }else if(col==3 && isOwner){
                            int result=JOptionPane.showConfirmDialog(null,"Venue löschen?", "Löschen bestätigen",JOptionPane.OK_CANCEL_OPTION);
                            if(result==JOptionPane.OK_OPTION){
                                table.setCursor(waitCursor);

                                int ID=Integer.parseInt(table.getValueAt(row, 0).toString());
                                // The server reply must be exactly OK for the tables to be
                                // reloaded; any other text leaves them as they were, apart from
                                // the cursor.
                                String PhpResult=con.MakeUrlRequest("action=DeleteVenue"+"&&id="+ID);

                                if(PhpResult.equals("OK")){
                                    // Reloads the rows, refreshes actualHeight so click hits
                                    // follow the shorter table, then reloads the city table, whose
                                    // data depends on this venue list.
                                    tableModel.data=getVenueData();
                                    tableModel.fireTableDataChanged();
                                    table.repaint();
                                    updateTableSize();
                                    CitiesTableClass.tableModel.data=Cities.TableCitiesAndVenues.getCityData();
                                    CitiesTableClass.tableModel.fireTableDataChanged();
                                    CitiesTableClass.table.repaint();
                                }
                                table.setCursor(defaultCursor);
                            }
                        }else if(col==4){
                            table.setCursor(waitCursor);
                            int venueID=Integer.parseInt(table.getValueAt(row, 0).toString());

                            History history=new History(4,venueID,"venues",table.getValueAt(row, 1).toString().trim()+" "+cityName);
                            history.setPreferredSize(new Dimension(500, 420));
                            history.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                            history.setLocationRelativeTo(Venues.frame);
                            history.pack();
                            history.setVisible(true);
                            table.setCursor(defaultCursor);
                        }
                    }
                }else if (e.getModifiers() == InputEvent.BUTTON3_MASK){
                    if(point.y<=actualHeight){

                    }
                }
            }
        });
    }
    public final void showTable(){
        add(scrollPane);
    }

    /**
     * Replaces the scroll pane around the same table but does not add it, so showTable must be
     * called afterwards to put it on the panel.
     */
    public void iniScrollPane(){
        remove(scrollPane);
        scrollPane=new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(400,20));
    }

    public void updateTableSize(){
        actualHeight=table.getPreferredSize().height;
    }

    public class MyMouseAdapter extends MouseMotionAdapter{
        @Override
        public void mouseMoved(MouseEvent e){

            // Outside any row the cursor falls back to the default.
            if(table.rowAtPoint(e.getPoint())!=-1){
               Point point=new Point(e.getX(),e.getY());
               int itsRow=table.rowAtPoint(e.getPoint());
               int itsColumn=table.columnAtPoint(e.getPoint());

               int rowSorted=table.convertRowIndexToModel(itsRow);

               boolean isOwner=false;
               if(ValdeNixView.promoterID==promoterIDs.get(rowSorted))isOwner=true;

               // A hand cursor marks clickable cells: columns 2 and 4 always, columns 1 and 3 only
               // on owned rows, and column 0 never.
               if(itsColumn==0){
                    c=defaultCursor;
                }else if(itsColumn!=1 && itsColumn!=3){
                    c=handCursor;
                }else if(isOwner){
                    c=handCursor;
                }else{
                    c=defaultCursor;
               }
            }else{
              c=defaultCursor;
            }

            table.setCursor(c);
         }
    }

    /**
     * Required by ClipboardOwner; nothing happens when another owner replaces the clipboard
     * contents.
     */
    public void lostOwnership( Clipboard aClipboard, Transferable aContents ) {
    }

    public void setClipboardContents( String aString ){
        StringSelection stringSelection = new StringSelection( aString );
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Registers this panel as owner, so lostOwnership is called once the contents are
        // replaced.
        clipboard.setContents( stringSelection, this );
    }

    public void valueChanged(ListSelectionEvent e) {

        if (e.getValueIsAdjusting()) {
            return;
        }
    }



    public void tableChanged(TableModelEvent e) {
    }

    public void actionPerformed(ActionEvent e) {
    }


    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected, boolean hasFocus, int row, int column){
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // row is a view index and is converted before reading promoterIDs, because sorting
            // reorders the view rows.
            int rowSorted=table.convertRowIndexToModel(row);
            boolean isOwner=false;
            if(ValdeNixView.promoterID==promoterIDs.get(rowSorted))isOwner=true;

            // Boolean cells are drawn as a fresh centered checkbox instead of this label.
            if (value instanceof Boolean){
                boolean enabled=(Boolean)value;
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(SwingConstants.CENTER);
                box.setSelected(enabled);
                box.setBackground(Color.white);
                return box;
            }else{
                // Promoters see their own rows in green and other rows in white; any other admin
                // type sees rows it does not own in light red and owned rows in white.
                if(ValdeNixView.adminType.equals("promoter")){
                    if(isOwner){
                        setBackground(rowColorGreen);
                        setForeground(Color.BLACK);
                    }else{
                        setBackground(Color.WHITE);
                        setForeground(Color.BLACK);
                    }
                }else if(!isOwner){
                    setBackground(lightRed);
                    setForeground(Color.BLACK);
                }else{
                    setBackground(Color.WHITE);
                    setForeground(Color.BLACK);
                }
                // Column 1 keeps the default alignment; because each renderer instance serves one
                // column, the CENTER setting never reaches column 1.
                if (column!=1)setHorizontalAlignment(SwingConstants.CENTER);

                // The renderer is reused for every row of its column, so the tooltip is cleared
                // first, or one from an owned row would remain on a row that is not owned.
                this.setToolTipText(null);
 if(column == 4){
                    this.setIcon(new ImageIcon(getClass().getResource("images/misc_history.png")));
                    this.setToolTipText("Historie");
                }else if(column == 3){

                    if(isOwner){
                        this.setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png")));
                        this.setToolTipText("Venue löschen");
                    }else{
                        // Removes the trash icon explicitly, because the same renderer may have
                        // set it for an owned row just before.
                        this.setIcon(null);
                    }
                }else if(column == 1 && isOwner){
                    this.setToolTipText("Venue editieren");
                }else if(column == 2){
                    this.setToolTipText("Pläne bearbeiten");
                }
                return this;
            }
        }
    }

    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"ID","Venue","Pläne","Löschen","Historie"};
        /**
         * Filled from the server as soon as the model is constructed, and replaced as a whole on
         * reload, followed by fireTableDataChanged.
         */
        public Object[][] data = getVenueData();

        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            return data.length;
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Object getValueAt(int row, int col) {
            return data[row][col];
        }

        /**
         * Reads row 0, so it needs at least one row to answer.
         */
        public Class getColumnClass(int c) {
             return getValueAt(0, c).getClass();
        }

        /**
         * Every cell is read-only; actions happen through clicks instead of editing.
         */
        public boolean isCellEditable(int row, int col) {
            return false;
        }


        /**
         * JTable editing never calls this, since no cell is editable; direct callers write
         * straight into the data array.
         */
        public void setValueAt(Object value, int row, int col) {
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
     * Requests the city's venues from the server, parses the VenuesByCity XML into rows, and
     * stores the result in Tdata as well as returning it.
     */
    public Object[][] getVenueData(){

        String xmlCode=con.MakeUrlRequest("action=GetVenuesByCity&&cityID="+cityID);
        Tdata=xml.readXML(xmlCode,"VenuesByCity");

        return Tdata;
    }
}
