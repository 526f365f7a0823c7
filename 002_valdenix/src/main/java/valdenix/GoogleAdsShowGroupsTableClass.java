/*
 * Shows one performer's ad groups in a read-only table, with a status icon and a trash icon on
 * each row; the rows are fetched from a server as XML. The constructor stores the performer id and
 * name before calling init(), which builds the model and the table. A left click on the status
 * column confirms and then sends a toggle request, and a left click on the delete column sends a
 * delete request. After an "OK" reply, both reload the rows through getData(), recompute
 * actualHeight and repaint. A right click opens a popup that copies the cell's text to the system
 * clipboard.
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
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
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

public class GoogleAdsShowGroupsTableClass extends JPanel
                             implements  ListSelectionListener, TableModelListener, ActionListener,ClipboardOwner{


    private boolean DEBUG = false;
    /**
     * These are static, so all instances share one connection and one XML reader. getData() passes
     * the reply text from con to xml.readXML.
     */
    public static PhpPostConnect con=new PhpPostConnect();
    public static xmlClass xml=new xmlClass(4);
    /**
     * Holds the result of the most recent getData() call, shared by all instances. It starts with
     * zero rows, and init() reads it to decide whether to add the hover-cursor listener.
     */
    public static Object[][] Tdata=new Object[0][10];

    private JScrollPane scrollPane;
    /**
     * This is static, so each new instance's init() replaces it, and the handlers always work on
     * the most recently built table.
     */
    public static JTable table;
    private Color tableBackgroundGrey=new Color(0xb2b0b0);
    private Color gridColorGrey=new Color(0x8b8787);

    private Functions fct=new Functions();

    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    /**
     * Pixel height of all rows. Clicks below it hit the empty area that setFillsViewportHeight
     * exposes and are ignored. updateTableSize() refreshes it after each reload.
     */
    private int actualHeight;
    private int rowSaved;
    private int colSaved;

    public static TableRowSorter<MyTableModel> sorter;
    public MyTableModel tableModel;



    //ids auf der fest verankert, die hinter der tabelle!
    public static ArrayList<Integer> ids=new ArrayList<Integer>();
    /**
     * Both lists are indexed by model row. Delete requests take their id from ids, and status
     * toggles take theirs from groupIDs, so both lists must line up with the rows of
     * tableModel.data.
     */
    public static ArrayList<String> groupIDs=new ArrayList<String>();

    /**
     * Text of the last right-clicked cell, kept here until the popup's copy item puts it on the
     * clipboard.
     */
    private String copyVal;
    private JPopupMenu jPopupMenu = new JPopupMenu();
    private JMenuItem jMenuItemCopy = new JMenuItem();
    private int performerID;
    private String performerName;

    public GoogleAdsShowGroupsTableClass(final int pID,String pName) {
        super(new GridLayout(1, 0));

        ValdeNixView.loadSystemStyle();

        // These must be set before init(), because the model built there calls getData(), which
        // sends performerID to the server.
        performerID=pID;
        performerName=pName;
        init();

        //Create the popup menu.
         jMenuItemCopy.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy"));
         jMenuItemCopy.setActionCommand("copy");
         this.jPopupMenu.add(jMenuItemCopy);
         // copyVal is read when the item is chosen, so the item copies whichever cell was
         // right-clicked last.
         jMenuItemCopy.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                setClipboardContents(copyVal);
            }
         });//end actionListener

        //Create the scroll pane and add the table to it.

        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(50,50));

        // showTable() adds the scroll pane, and the following add() adds the same component to the
        // same panel again, so it still appears only once.
        showTable();


        //Add the scroll pane to this panel.
        add(scrollPane);



    }

    public final void init()
    {

        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Row, column and cell selection are all switched off, so clicks never highlight cells and
        // actions come only from the mouse listener below.
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);



        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);


        table.setRowHeight(22);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        // Tooltip einrichten

        ToolTipManager.sharedInstance().setInitialDelay(0); // Tooltip soll sofort angezeigt werden wenn die Maus über einer Zelle mit tooltip ist
        // ToolTipManager is shared by the whole application, so these delays apply to every
        // tooltip, not just this table's.
        ToolTipManager.sharedInstance().setDismissDelay(9000000); // Tooltip soll praktisch dauerhaft angezeigt werden


        //Zellgröße einrichten
        int[] colWidths = {100,350,50,60};
        TableColumn column = null;
        // colWidths has one entry for each of the four model columns; a longer array would make
        // getColumn throw.
        for (int i = 0; i < colWidths.length; i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        //Add ColorTableCellRenderer to every Column
        table.getModel().addTableModelListener(this);


        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols;x++) {
          TableColumn col1 = table.getColumnModel().getColumn(x);
          // Each column gets its own renderer instance, so an icon set while painting column 2 or
          // 3 stays on that renderer and never appears in columns 0 or 1.
          col1.setCellRenderer(new ColorTableCellRenderer());
        }

        // Mausveränderungen im view
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // The model constructor has just refreshed Tdata, so the hover listener is added only if
        // the first fetch returned rows; later reloads never add it.
        if(Tdata.length>0){
                 table.addMouseMotionListener(aMouseAda);
         }



         // Row height is fixed at 22, so with 3 rows the preferred height, and therefore
         // actualHeight, is 66.
         actualHeight=table.getPreferredSize().height;

         // Aktionen nach Maus-Klick auf Zelle
         table.addMouseListener(new MouseAdapter(){
            @Override
             public void mouseClicked(MouseEvent e)
             {

                 // Zeile und Spalte ermitteln
                 Point point=e.getPoint();
                 int row=table.rowAtPoint(point);
                 int col=table.columnAtPoint(point);

                 // The comparison is exact, so a click made while holding Shift, Ctrl or another
                 // modifier matches neither branch and is ignored.
                 if(e.getModifiers()==InputEvent.BUTTON1_MASK){
                         if(point.y<=actualHeight){

                             rowSaved=row;
                             colSaved=col;
                             // Converts the view row to a model row; when no row sorter is
                             // installed, the two are equal.
                             final int rowSorted=table.convertRowIndexToModel(row);
                             int id=ids.get(rowSorted);

                           if(col==2){

                             table.setCursor(waitCursor);

                             String groupID=groupIDs.get(rowSorted);
                             // A value of "0" marks a paused group: the dialog offers "aktivieren"
                             // and sends status "1". Any other value offers "pausieren" and sends
                             // "0".
                             String action=table.getValueAt(rowSorted, 2).toString().equals("0")?"aktivieren":"pausieren";
                             String status=table.getValueAt(rowSorted, 2).toString().equals("0")?"1":"0";
                             String success=table.getValueAt(rowSorted, 2).toString().equals("0")?"aktiviert":"pausiert";
                             String[] options = {"Abbrechen", "Anzeigengruppe "+action};
                             int result = JOptionPane.showOptionDialog(null,"Anzeigengruppe für "+performerName+" "+action+"?", "Bestätigung",
                                             JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
                             // showOptionDialog returns the index of the chosen option, so 1 is
                             // the confirm button. Choosing "Abbrechen" (0) or closing the dialog
                             // (-1) sends nothing.
                             if(result==1){
                                 String PhpResult=con.MakeUrlRequest("action=ToggleAdsGroupStatus&&id="+groupID+"&status="+status);
                                 //get table from db again
                                 if(PhpResult.equals("OK")){
                                     // The model's array is replaced directly and no model event
                                     // is fired. The repaint draws the new rows, and
                                     // updateTableSize keeps the click limit in step with the new
                                     // row count.
                                     tableModel.data=getData();
                                     updateTableSize();
                                     table.repaint();
                                     PerformerEdit.loadPerformers();
                                     JOptionPane.showMessageDialog(null, "Anzeige wurde "+success, "", JOptionPane.INFORMATION_MESSAGE);
                                 }else{
                                     JOptionPane.showMessageDialog(null, "Es ist ein Fehler aufgetreten","Fehler", JOptionPane.ERROR_MESSAGE);
                                 }
                             }
                            // Runs after success, after an error and after cancelling, so the wait
                            // cursor set above never stays on.
                            table.setCursor(defaultCursor);

                           }else if(col==3){
                             int result = JOptionPane.showConfirmDialog(null, "Anzeigegruppe aus Datenbank löschen?",
                                             "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
                             // Cancel or closing the dialog skips the deletion.
                             if(result==JOptionPane.OK_OPTION ){

                                table.setCursor(waitCursor);

                                String phpRes=con.MakeUrlRequest("action=DeleteGoogleAdsGroup&&id="+id);
                                if(phpRes.equals("OK")){
                                         // Tells the model's listeners that the clicked row is
                                         // gone, before the fresh rows from getData() replace the
                                         // array.
                                         tableModel.fireTableRowsDeleted(row, row);
                                         tableModel.data=getData();
                                         updateTableSize();
                                         table.repaint();
                                         PerformerEdit.loadPerformers();
                                }
                                table.setCursor(defaultCursor);
                             }
                           }
                         }
                 }else if(e.getModifiers()==InputEvent.BUTTON3_MASK){

                     if(point.y<=actualHeight){
                         if(col==2 || col==3 || col==4){
                             // Stores the right-clicked cell's text for the copy item, then opens
                             // the popup at the click position.
                             copyVal=(String) table.getValueAt(row, col);
                             copyCell(e);
                         }
                     }

                 }
             }
         });



    }



    /**
     * Table einfügen.
     *
     */
    public final void showTable() {
         add(scrollPane);

    }

    /**
     * ScrollPane entfernen und neu erstellen.
     *
     */
    public void iniScrollPane() {
         // Removes the old scroll pane and wraps the current table in a new one without adding it;
         // showTable() puts it back on the panel.
         remove(scrollPane);

         //Create the scroll pane and add the table to it.
         scrollPane = new JScrollPane(table);
         scrollPane.getViewport().setBackground(tableBackgroundGrey);
         scrollPane.getViewport().setPreferredSize(new Dimension(50,50));
     }

     //Menuefunktion kopieren
     public void copyCell(MouseEvent e){
         this.jPopupMenu.show(table, e.getX(), e.getY());
     }
     public void updateTableSize(){
         // Call this after every change in row count, because the click handler compares click
         // positions against this value.
         actualHeight=table.getPreferredSize().height;
     }

    /**
     * Shows a hand cursor while the mouse is over a row in the status or delete column. Elsewhere
     * it shows the default cursor, including below the last row, where rowAtPoint returns -1.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {
        @Override
        public void mouseMoved(MouseEvent e){

            Point p = e.getPoint();
            int row=table.rowAtPoint(p);
            if(row!=-1){
                    int col=table.columnAtPoint(p);
                    if(col==2 || col==3)  c = handCursor;
                    else c=defaultCursor;
            }else{
                c=defaultCursor;
            }
            table.setCursor(c);

        }
    }
    /**
     * Required by ClipboardOwner. The clipboard calls it when other content replaces what
     * setClipboardContents put there, and nothing needs to happen then.
     */
    public void lostOwnership(java.awt.datatransfer.Clipboard aClipboard, java.awt.datatransfer.Transferable aContents)
     {
         //do nothing
     }




     //Setzt den Inhalt der Zwischenablage (Kopieren).
     public void setClipboardContents(String aString){
         StringSelection stringSelection = new StringSelection( aString );
         Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
         // This panel is passed as the clipboard owner, which is why the class implements
         // ClipboardOwner.
         clipboard.setContents( stringSelection, this );
     }
    /**
     * This method is required by ListSelectionListener.
     */
    public void valueChanged(ListSelectionEvent e) {

        // Events still adjusting during a drag end here, and settled events also end without any
        // action.
        if (e.getValueIsAdjusting())
         {
             return; //Wenn Maus sich bewegt
         }

    }





     //package local
     class MyTableModel extends AbstractTableModel
     {
        /**
         * The table has four columns; the click handler and the renderer treat the status column
         * (2) and the delete column (3) specially.
         */
        private String[] columnNames = {"Kampagne",
                                         "Anzeigengruppe",
                                         "Status",
                                         "Löschen"};

         public Object[][] data;

         public MyTableModel()
         {
             // Loads the rows immediately, so building the model already sends a server request.
             data=getData();
         }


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

        /*
         * Sicherstellen das der columnClass-type
         * des datenobjekt verwendet wird
         */
         public Class getColumnClass(int c)
         {
                 // The class is taken from the value in row 0, so it follows whatever type the
                 // first row holds, and at least one row must exist when the table asks.
                 return getValueAt(0, c).getClass();
         }
         public boolean isCellEditable(int row, int col)
         {

                 // No cell is editable, so editing never calls setValueAt; clicks are handled by
                 // the mouse listener instead.
                 return false;
         }
         public void setValueAt(Object value, int row, int col)
         {
             // DEBUG is false, so these prints run only if it is switched on.
             if (DEBUG)
             {
                 System.out.println("Setting value at " + row + "," + col
                                    + " to " + value
                                    + " (an instance of "
                                    + value.getClass() + ")");
             }

             data[row][col] = value;

             if (DEBUG)
             {
                 System.out.println("New value of data:");
                 printDebugData();
             }
         }

         /**
          * Prints every cell row by row, then a separator line.
          */
         private void printDebugData()
         {
             int numRows = getRowCount();
             int numCols = getColumnCount();

             for (int i=0; i < numRows; i++)
             {
                 System.out.print("    row " + i + ":");
                 for (int j=0; j < numCols; j++)
                 {
                     System.out.print("  " + data[i][j]);
                 }
                 System.out.println();
             }
             System.out.println("--------------------------");
         }
     }

    /*
     * Zellen darstellen: weisser Hintergrund,
     * Icons Gruen/Rot für aktiviert/pausiert und Papierkorb zum Löschen
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer{

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
                // The superclass sets the text and colours for the value first; the lines below
                // then override the icon, tooltip, background and border.
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                if(column==2){
                    // "1" shows the green dot with "Aktiviert", and any other value, such as "0",
                    // shows the red dot. setValue(null) clears the text so that only the icon is
                    // visible.
                    if(value.equals("1")){
                        setIcon(new ImageIcon(getClass().getResource("images/misc_dot_green.png")));
                        setValue(null);
                        setToolTipText("Aktiviert");
                    }else{
                        setIcon(new ImageIcon(getClass().getResource("images/misc_dot_red.png")));
                        setValue(null);
                        setToolTipText("Pausiert");
                    }
                    setHorizontalAlignment(SwingConstants.CENTER);
                }else if(column==3){
                    // The text is not cleared here, so the delete cell shows the trash icon next
                    // to its value.
                    setIcon(new ImageIcon(getClass().getResource("images/misc_trash.png")));
                    setToolTipText("Löschen");
                    setHorizontalAlignment(SwingConstants.CENTER);
                }
                // Every cell gets a white background, black text and no border, whether it is
                // selected or focused.
                setBackground(Color.white);
                setForeground(Color.black);
                setBorder(null);
                return this;

        }

     }
     public void actionPerformed(ActionEvent e)
    {

    }
    /**
     * init() registers this as the model listener, so it is called for every model event,
     * including the rows-deleted event fired on delete, but it does nothing.
     */
    public void tableChanged(TableModelEvent evt)
    {

    }

    /**
     *
     * holt daten aus netzwerk (php-File)
     *
     *
     */
    public Object[][] getData(){
        // Asks the server's GetGoogleAdGroupsByPerformer action for this performer's rows, then
        // parses the XML reply under the tag GoogleAdGroupsByPerformer into a row array.
        String xmlCode=con.MakeUrlRequest("action=GetGoogleAdGroupsByPerformer&performerID="+performerID);
        // The parsed rows are also stored in the static Tdata, so every instance sees the most
        // recent fetch.
        Tdata=xml.readXML(xmlCode,"GoogleAdGroupsByPerformer");
        return Tdata;
    }

}
