/*
 * Shows hotel bookings fetched from a server in a Swing table with a tick-box column, colours per
 * sale state, a hover popup for notes, and click actions that open related windows.
 * getHotelBookingData fills an XML search template from the HotelBookings search fields, posts it
 * through PhpPostConnect and parses the reply into rows. MyTableModel's field initializer calls
 * it, so each init() refetches before it builds the table, sorter, renderers and listeners.
 * ColorTableCellRenderer reads static arrays indexed by model row, while ticked rows are kept in
 * arrayRowsSelect as view rows and rebuilt after each sort. The table, model, sorter and notes
 * window are static, so every instance shares them and each init() replaces them.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.font.TextAttribute;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.regex.Matcher;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * Implements ClipboardOwner so it can pass itself to setContents. The valueChanged and
 * actionPerformed callbacks do no work; tableChanged is the callback that keeps the tick list in
 * step with the model.
 */
public class HotelBookingsTableClass extends JPanel
        implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

    /**
     * When true, MyTableModel.setValueAt prints each change and then the whole data grid to
     * standard output.
     */
    private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Supplies the search template, the XML wrapper parts, the encoding and the reply parser used
     * in getHotelBookingData.
     */
    private xmlClass xml = new xmlClass(19);
    /**
     * Last fetched rows. It starts with zero rows and is replaced by getHotelBookingData. init()
     * tests its length to decide whether to wire up the sorter and the mouse handlers, and the
     * header checkbox renderer uses it to decide whether to enable itself.
     */
    private Object[][] Tdata = new Object[0][10];
    private JScrollPane scrollPane;
    /**
     * Static, so one table is shared by all instances and by other classes; each init() call
     * replaces it together with the model.
     */
    public static JTable table;
    private Color tableBackgroundGrey = new Color(11710640);
    private Color gridColorGrey = new Color(9144199);
    private Cursor c;
    private Cursor defaultCursor = new Cursor(java.awt.Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(java.awt.Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(java.awt.Cursor.WAIT_CURSOR);
    private Functions fct = new Functions();
    /**
     * Preferred pixel height of all rows. fillsViewportHeight lets the table cover empty space
     * below the last row, and clicks lower than this value are ignored. It is refreshed by init()
     * and updateTableSize().
     */
    private static int actualHeight;
    /**
     * View row and column of the last left click on the table body.
     */
    public static int rowSaved;
    public static int colSaved;
    public static MyTableModel tableModel;
    public static ArrayList<String> phones = new ArrayList<>();
    public static ArrayList<String> faxes = new ArrayList<>();
    public static TableRowSorter<MyTableModel> sorter;
    private Border labelBorder = BorderFactory.createEmptyBorder(2, 5, 2, 2);
    private int searchCol;
    private String copyVal;
    private String copyPhone;
    private String copyFax;
    private JPopupMenu jPopupMenu1 = new JPopupMenu();
    private JPopupMenu jPopupMenu2 = new JPopupMenu();
    private JMenuItem jMenuItem1Copy = new JMenuItem();
    private JMenuItem jMenuItem2Copy = new JMenuItem();
    private JMenuItem jMenuItem3Copy = new JMenuItem();
    /**
     * Header renderer for column 0. It is static and replaced by each init().
     */
    private static CheckBoxHeader checkBoxHeader;
    /**
     * View row indexes of ticked rows. The renderer compares its own view row against this list to
     * draw the dark highlight, so the list must be rebuilt whenever the sorter reorders rows.
     */
    private static ArrayList<Integer> arrayRowsSelect = new ArrayList<>();
    /**
     * GetSaleStateObjects writes color and image and returns them. Because they are fields, both
     * keep their last value between calls.
     */
    private Color color;
    private ImageIcon image = null;
    private Color rowColorWhite = new Color(0xffffff);
    private Color rowColorCreme = new Color(0xf7f2f2);
    private Color rowColorBlack = new Color(0x000000);
    private Color rowColorDarkGrey = new Color(0x222fc2);
    private Color rowColorGreen = new Color(0x7fff7f);
    private Color rowColorYellow = new Color(0xffff00);
    private Color rowColorBlue = new Color(0x00ccff);
    private Color rowColorDarkBlue = new Color(0x6383eb);
    private Color rowColorLightGreen = new Color(0x95e82e);
    private Color rowColorGrey = new Color(0xcccccc);
    private Color rowColorLightBlue = new Color(0x67d7f6);
    private Color rowColorRed = new Color(0xf49e9e);
    private Color rowColorBrown = new Color(0xa26464);
    private Color rowColorLila = new Color(0xd28bf5);
    private Color rowHotelChangedBlue = new Color(0x0000ff);
    private Color borderGreen = new Color(0x34c506);
    /**
     * Per-row arrays read by the renderer and the hover handler, indexed by model row after a
     * view-to-model conversion. Each must have at least as many entries as the model has rows.
     */
    public static int[] saleStates;
    public static int[] notes;
    /**
     * Hover text for the notes column. An empty string means no popup is shown for that row.
     */
    public static String[] notesText;
    public static int[] paid;
    public static int[] multipleSales;
    /**
     * Per-row flags indexed by model row, where the value 1 triggers a style. hotelChanged and
     * isBundesliga turn the hotel or ticket-order text blue, and ticketIsSent turns the
     * ticket-order cell green.
     */
    public static ArrayList<Integer> hotelChanged = new ArrayList<>();
    public static ArrayList<Integer> isBundesliga = new ArrayList<>();
    /**
     * Sale id per model row, stored as text and parsed to int when a body cell is left-clicked.
     */
    public static ArrayList<String> saleIDs = new ArrayList<>();
    public static ArrayList<Integer> ticketIsSent = new ArrayList<>();
    /**
     * Mark colour name per model row. "red", "blue" and "green" draw an outline around the row; an
     * empty string draws no outline.
     */
    public static ArrayList<String> markColor = new ArrayList<>();
    private Font font;
    private Component comp;
    /**
     * Undecorated popup that shows the notes text while hovering. It is static and shared, and it
     * is hidden when the pointer leaves the notes column, leaves the rows or enters the header.
     */
    public static JWindow w = new JWindow();
    private JLabel labelNotes = new JLabel();
    private JPanel panelNotes = new JPanel();
    private JPanel panelNotesBackground = new JPanel();

    /**
     * init() must run first because it creates the static table that the scroll pane below wraps.
     */
    public HotelBookingsTableClass() {
        super(new GridLayout(1, 0));
        ValdeNixView.loadSystemStyle();
        init();
        jMenuItem1Copy.setText("kopieren");
        jMenuItem1Copy.setActionCommand("copy");
        jPopupMenu1.add(jMenuItem1Copy);
        jMenuItem2Copy.setText("Telefon kopieren");
        jMenuItem3Copy.setText("Fax kopieren");
        jMenuItem2Copy.setActionCommand("copyPhone");
        jMenuItem3Copy.setActionCommand("copyFax");
        jPopupMenu2.add(jMenuItem2Copy);
        jPopupMenu2.add(jMenuItem3Copy);

        // All three menu items route to jMenuItem_actionPerformed, which picks the value to copy
        // from the action command set just above.
        jMenuItem1Copy.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem2Copy.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        jMenuItem3Copy.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jMenuItem_actionPerformed(e);
            }
        });

        // The scroll pane wraps the table created by init(); showTable then adds the pane to this
        // panel.
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(100, 100));
        showTable();
        
        // Packs the still-empty window once. mouseMoved packs it again around each note's text
        // before showing it.
        w.pack();
        w.setLocation(new Point(20, 370));
        w.setBackground(Color.white);
        labelNotes.setBackground(Color.white);
        panelNotesBackground.setBackground(Color.white);
        panelNotes.setBackground(Color.white);
        panelNotesBackground.setBorder(BorderFactory.createLineBorder(Color.black, 2));
        panelNotes.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panelNotes.add(labelNotes, BorderLayout.WEST);
        panelNotesBackground.add(panelNotes, BorderLayout.CENTER);
        w.add(panelNotesBackground, BorderLayout.CENTER);
        // The popup stays hidden until the pointer hovers over a note.
        w.setVisible(false);
    }

    /**
     * Builds a fresh model, whose field initializer fetches data and refreshes Tdata, then the
     * table, header checkbox, sorter, column widths, renderers and mouse listeners. It does not
     * touch the scroll pane, so after a second call iniScrollPane and showTable are needed to show
     * the new table.
     */
    public final void init() {
        tableModel = new MyTableModel();
        table = new JTable(tableModel);
        // Selection is switched off entirely; the tick column and arrayRowsSelect take the place
        // of row selection.
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        table.setFillsViewportHeight(true);
        table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.setRowHeight(24);
        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);
        
        // inserts a checkbox into the header of the "0" column
        TableColumn tc = table.getColumnModel().getColumn(0);
        // Toggling the header checkbox fires MyItemListener, which sets the tick on every row.
        checkBoxHeader = new CheckBoxHeader(new MyItemListener());
        tc.setHeaderRenderer(checkBoxHeader);

        // The model constructor above has just refreshed Tdata. An empty result therefore leaves
        // the table without a row sorter, and the mouse handlers further down are not added.
        if (Tdata.length > 0) {
            sorter = new TableRowSorter();
            sorter.setModel(tableModel);
            // set Rowsorter comparators for which columns values and not objects will be sorted
            sorter.setComparator(1, fct.new MyIntCompare());
            sorter.setComparator(5, fct.new MyIntCompare());
            sorter.setComparator(6, fct.new MyIntCompare());
            sorter.setComparator(7, fct.new MyIntCompare());
            sorter.setComparator(8, fct.new MyDateCompare());
            sorter.setComparator(9, fct.new MyPriceCompare());
            sorter.setComparator(13, fct.new MyDateCompare());
            sorter.setComparator(14, fct.new MyDateCompare());
            sorter.setComparator(15, fct.new MyDateCompare());
            sorter.setComparator(16, fct.new MyDateCompare());
            // Sorts once before the listener is attached, so this first sort does not call
            // checkSelectionOnSort.
            sorter.sort();
            
            // A reorder moves rows to new view indexes, so the tick list is rebuilt from the tick
            // column after every sort.
            sorter.addRowSorterListener(new RowSorterListener() {
                @Override
                public void sorterChanged(RowSorterEvent e) {
                    checkSelectionOnSort();
                }
            });
            table.setRowSorter(sorter);
        }

        // One width per column, in model order. The array must have as many entries as columnNames
        // has (19), because the loop below indexes it for every table column.
        int[] colWidths = {
            50, // checkbox
            50, // booking id
            250, // booked hotel
            100, // city
            200, // roomtype
            50, // countSingle
            50, // countDouble
            50, // nights
            140, // from date
            60, // price
            50, // notes
            150, // buyer
            300, // ticketorder
            80, // sale create date
            80, // confirmed
            80, // paid
            80, // booked
            150, // booking number
            50 // history
        };

        // Only the from-date column is widened on macOS, from 140 to 180 pixels.
        if (ValdeNixView.isMacOS) {
            colWidths[8] = 180; // from date
        }

        TableColumn column = null;
        for (int i = 0; i < table.getColumnCount(); i++) {
            column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(colWidths[i]);
        }

        // Each column gets its own renderer instance. Icons and alignment set on the notes,
        // history or price renderer therefore stay on that column.
        int numCols = table.getColumnModel().getColumnCount();
        for (int x = 0; x < numCols; x++) {
            TableColumn col = table.getColumnModel().getColumn(x);
            col.setCellRenderer(new ColorTableCellRenderer());
        }

        // Registers tableChanged, which keeps arrayRowsSelect in step whenever a tick value
        // changes.
        table.getModel().addTableModelListener(this);
        actualHeight = table.getPreferredSize().height;

        // kill arraylist
        if (!arrayRowsSelect.isEmpty()) {
            arrayRowsSelect.clear();
        }

        MyMouseAdapter aMouseAda = new MyMouseAdapter();

        // Hover and click handling are wired only when the user may see bookings and the fetch
        // returned rows.
        if (HotelBookings.showBookings) {
            if (Tdata.length > 0) {
                table.addMouseMotionListener(aMouseAda);
            }
        }

        if (HotelBookings.showBookings) {
            if (Tdata.length > 0) {
                table.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        // world coordinates
                        Point point = e.getPoint();
                        // table coordinates
                        int row = table.rowAtPoint(point);
                        int col = table.columnAtPoint(point);

                        // left mouse button pressed
                        if (e.getModifiers() == MouseEvent.BUTTON1_MASK) {
                            // Skips clicks on the empty viewport area below the last row.
                            if (point.y <= actualHeight) {
                                // converts a view coordinate to model
                                int rowSorted = table.convertRowIndexToModel(row);
                                rowSaved = row;
                                colSaved = col;
                                String colName = table.getColumnName(col);
                                // Throws NumberFormatException if the ID cell is not a whole
                                // number.
                                int bookingID = new Integer(table.getValueAt(row, 1).toString());
                                int saleID = new Integer(saleIDs.get(rowSorted));
                                // In each branch the wait cursor is shown on the bookings panel
                                // and on the table while the target opens, then the default cursor
                                // is restored. For the ticket-order column, the sales list search
                                // is cleared and filtered by this sale id with state index 9, the
                                // first tab is selected, and the list is reloaded.
                                if (colName.equals("Ticketbestellung")) {
                                    HotelBookings.loadWaitCursor();
                                    table.setCursor(waitCursor);
                                    SalesList.resetSearchFields();
                                    SalesList.fieldSID.setText(saleID + "");
                                    SalesList.comboSState.setSelectedIndex(9);
                                    ValdeNixView.tabMain.setSelectedIndex(0);
                                    SalesList.loadSalesList();
                                    HotelBookings.loadDefaultCursor();
                                    table.setCursor(defaultCursor);
                                }

                                // For the customer column, opens the address window for this sale.
                                if (colName.equals("Kunde")) {
                                    HotelBookings.loadWaitCursor();
                                    table.setCursor(waitCursor);
                                    SalesAddressBroker windowAddress = new SalesAddressBroker(saleID, true);
                                    windowAddress.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
                                    windowAddress.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    windowAddress.pack();
                                    windowAddress.setVisible(true);
                                    HotelBookings.loadDefaultCursor();
                                    table.setCursor(defaultCursor);
                                }

                                // For the notes column, opens the notes window for this booking
                                // with a short title made of ID, hotel and city. For example, ID
                                // 17, hotel "Astra" and city "Bonn" give "17 - Astra Bonn".
                                if (colName.equals("Notizen")) {
                                    HotelBookings.loadWaitCursor();
                                    table.setCursor(waitCursor);
                                    String shortDetails = (table.getValueAt(row, 1).toString().trim()) + " - " + (table.getValueAt(row, 2).toString().trim()) + " " + (table.getValueAt(row, 3).toString().trim());
                                    HotelBookingsNotes notes = new HotelBookingsNotes(bookingID, shortDetails);
                                    notes.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
                                    notes.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    notes.pack();
                                    notes.setVisible(true);
                                    HotelBookings.loadDefaultCursor();
                                    table.setCursor(defaultCursor);
                                }

                                // For the booking-number column, opens the booking info dialog
                                // prefilled with the trimmed text of the clicked cell.
                                if (colName.equals("Buchungs-Nummer")) {
                                    HotelBookings.loadWaitCursor();
                                    table.setCursor(waitCursor);
                                    String bookingNumber = table.getValueAt(row, col).toString().trim();
                                    HotelBookingsInsertBookingInfos bookingNo = new HotelBookingsInsertBookingInfos(ValdeNixView.thisFrame, true, bookingID, bookingNumber);
                                    bookingNo.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
                                    bookingNo.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    bookingNo.pack();
                                    bookingNo.setVisible(true);
                                    HotelBookings.loadDefaultCursor();
                                    table.setCursor(defaultCursor);
                                }

                                // For the history column, opens a 500 by 420 history window for
                                // this booking, labelled with the booking ID text.
                                if (colName.equals("Historie")) {
                                    HotelBookings.loadWaitCursor();
                                    table.setCursor(waitCursor);
                                    History history = new History(5, bookingID, "hotels", table.getValueAt(row, 1).toString().trim());
                                    history.setPreferredSize(new Dimension(500, 420));
                                    history.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
                                    history.setLocationRelativeTo(ValdeNixView.thisFrame);
                                    history.pack();
                                    history.setVisible(true);
                                    HotelBookings.loadDefaultCursor();
                                    table.setCursor(defaultCursor);
                                }
                            }
                        } else {
                            // right mouse button: no action
                            if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
                                if (point.y <= actualHeight) {
                                }
                            }
                        }
                    }

                    @Override
                    public void mouseReleased(MouseEvent e) {
                        // world coordinates
                        Point point = e.getPoint();
                        // table coordinates
                        if (point.y <= actualHeight) {
                            int row = table.rowAtPoint(point);
                            int col = table.columnAtPoint(point);
                            // A release of the middle button toggles the row's tick. Releases of
                            // the left and right buttons do nothing here.
                            if (e.getModifiers() == java.awt.event.MouseEvent.BUTTON2_MASK) {
                                select(row);
                            }
                        }
                    }

                    // Writes the opposite of the current tick through the table, which maps the
                    // view row to the model row. The model then fires tableChanged, and selectRow
                    // updates the tick list.
                    private void select(int row) {
                        boolean check = true;
                        if (table.getValueAt(row, 0).toString().equals("true")) {
                            // is checked
                            check = false;
                        } 
                        table.setValueAt(check, row, 0);
                    }
                });
            }
        }
    }

    /**
     * A JCheckBox that both draws the column 0 header and listens to header mouse events itself,
     * because a renderer only paints and receives no clicks. Its own item events reach the
     * listener given to the constructor.
     */
    class CheckBoxHeader extends JCheckBox implements TableCellRenderer, MouseListener {

        public CheckBoxHeader rendererComponent;
        protected int column;
        protected boolean mousePressed = false;
        /**
         * Loaded relative to this class's package; paintComponent stretches it behind the
         * checkbox.
         */
        protected ImageIcon xpHeader = new ImageIcon(getClass().getResource("images/xp_header.png"));

        /**
         * rendererComponent is always this same object.
         */
        public CheckBoxHeader(ItemListener itemListener) {
            rendererComponent = this;
            rendererComponent.addItemListener(itemListener);

        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (table != null) {
                JTableHeader header = table.getTableHeader();
                if (header != null) {
                    setMargin(new Insets(0, -1, 0, 0));
                    rendererComponent.setHorizontalAlignment(SwingConstants.CENTER);
                    // The renderer runs on every header repaint. The contains check keeps it
                    // registered as a header listener only once.
                    if (!Arrays.asList(header.getMouseListeners()).contains(rendererComponent)) {
                        header.addMouseListener(rendererComponent);
                    }
                    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
                    // The checkbox is disabled when no rows were fetched, since there is nothing
                    // to tick.
                    if (Tdata.length > 0) {
                        rendererComponent.setEnabled(true);
                    } else {
                        rendererComponent.setEnabled(false);
                    }
                }
            }
            // store the "focused" column where e.getX() is available at print events
            setColumn(column);
            return rendererComponent;
        }   
        
        /**
         * Draws the header image stretched to the full size, then paints the checkbox with opacity
         * briefly switched off so the base class does not fill the background over the image.
         * Opacity is restored afterwards so the next paint takes this path again.
         */
        @Override
        protected void paintComponent(Graphics g) {
            // Dimension Spec for windows table column header [background]
            if (!isOpaque()) {
                super.paintComponent(g);
                return;
            }
            Dimension d = getSize();
            g.drawImage(xpHeader.getImage(), 0, 0, d.width, d.height, null);
            setOpaque(false);
            super.paintComponent(g);
            setOpaque(true);
        }

        protected void setColumn(int column) {
            this.column = column;
        }

        public int getColumn() {
            return column;
        }

        /**
         * The click toggles the checkbox only if a press was seen first, the click lands on the
         * column this renderer last drew, it is a single click, and that column is not -1. doClick
         * fires the item event that ticks or unticks every row.
         */
        protected void handleClickEvent(MouseEvent e) {
            if (mousePressed) {
                mousePressed = false;
                JTableHeader header = (JTableHeader) (e.getSource());
                JTable tableView = header.getTable();
                TableColumnModel columnModel = tableView.getColumnModel();
                int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                if (viewColumn == column && e.getClickCount() == 1 && column != -1) {
                    doClick();
                }
            }
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // The header only holds a painted image of the renderer, so it is repainted to show
            // the new checkbox state.
            handleClickEvent(e);
            ((JTableHeader) e.getSource()).repaint();
        }

        @Override
        public void mousePressed(MouseEvent e) {
            mousePressed = true;
        }

        @Override
        public void mouseReleased(MouseEvent e) {
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            // Entering the header hides the notes popup, because leaving the table body upward
            // does not trigger mouseMoved on the table.
            HotelBookingsTableClass.w.setVisible(false);
        }

        @Override
        public void mouseExited(MouseEvent e) {
        }
    }

    /**
     * Applies the header checkbox state to every row's tick.
     */
    class MyItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            Object source = e.getSource();
            // Ignores events that do not come from a button.
            if (!(source instanceof AbstractButton)) {
                return;
            }
            boolean checked = e.getStateChange() == ItemEvent.SELECTED;
            int y = table.getRowCount();
            // Each setValueAt goes through the model and fires tableChanged, which updates the
            // tick list one row at a time. selectAll then checks the whole list again.
            for (int x = 0; x < y; x++) {
                table.setValueAt(checked, x, 0);
            }
            selectAll();
        }
    }

    /**
     * Scans the tick of every view row and adds or removes its view index in arrayRowsSelect,
     * without creating duplicates.
     */
    private static void selectAll() {
        // select or deselect all checkboxes
        for (int z = 0; z < table.getRowCount(); z++) {
            String val = table.getValueAt(z, 0).toString();
            if (val.equals("true")) {
                if (!arrayRowsSelect.contains(z)) {
                    arrayRowsSelect.add(z);
                }
            } else {
                if (arrayRowsSelect.contains(z)) {
                    // Removes by the position found through indexOf. Calling remove(z) with an int
                    // would treat z as a position, not as the stored value.
                    int pos = arrayRowsSelect.indexOf(z);
                    arrayRowsSelect.remove(pos);
                }
            }
        }
    }

    /**
     * Rebuilds the ticked-row list (view rows, as the renderer reads it) from scratch after a
     * sort and repaints, so the highlight follows the data.
     */
    private void checkSelectionOnSort() {
        // get row in new order
        arrayRowsSelect.clear();
        for (int z = 0; z < table.getRowCount(); z++) {
            String val = table.getValueAt(z, 0).toString();
            if (val.equals("true")) {
                arrayRowsSelect.add(z);
            }
        }
        table.repaint();
    }

    /**
     * Adds the current scroll pane to this panel. Call it after iniScrollPane, which removes the
     * old pane but does not add the new one.
     */
    public final void showTable() {
        add(scrollPane);
    }

    /**
     * Replaces the scroll pane with one that wraps the current static table. The new pane is not
     * added here.
     */
    public void iniScrollPane() {
        remove(scrollPane);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(tableBackgroundGrey);
        scrollPane.getViewport().setPreferredSize(new Dimension(100, 100));
    }

    /**
     * Call after the number of rows changes. Otherwise clicks on rows below the old height are
     * ignored.
     */
    public static void updateTableSize() {
        actualHeight = table.getPreferredSize().height;
    }

    /**
     * Handles hovering over the body: sets a hand cursor on clickable columns and shows the notes
     * popup.
     */
    public class MyMouseAdapter extends MouseMotionAdapter {
        
        @Override
        public void mouseMoved(MouseEvent e) {
            // rowAtPoint returns -1 below the last row. In that case the default cursor is
            // restored and the popup is hidden.
            if (table.rowAtPoint(e.getPoint()) != -1) {
                Point point = new Point(e.getX(), e.getY());
                int row = table.rowAtPoint(e.getPoint());
                // convert view row to model row
                int itsRow = table.convertRowIndexToModel(row);
                int itsColumn = table.columnAtPoint(e.getPoint());
                String colName = table.getColumnName(itsColumn);
                // These columns open a window on click, so they show a hand cursor.
                if (colName.equals("Ticketbestellung")
                        || colName.equals("Kunde")
                        || colName.equals("Buchungs-Nummer")
                        || colName.equals("Historie")) {
                    c = handCursor;
                } else if (colName.equals(ResourceBundle.getBundle("valdenix/languages/sales").getString("table_header_notes"))) {
                    w.setVisible(false);
                    if (!notesText[itsRow].isEmpty()) {
                        labelNotes.setText(notesText[itsRow]);
                        w.pack();
                        // size of the notes window
                        Dimension d = w.getSize();
                        Point loc = getNotesWindowPosition(d, e.getX(), e.getY(), e.getLocationOnScreen().x, e.getLocationOnScreen().y);
                        w.setLocation(loc);
                        w.setVisible(true);
                    }
                    c = handCursor;
                } else {
                    // restore default cursor
                    c = defaultCursor;
                }
                // Hides the popup on every column not named "Notizen", so moving to another column
                // closes it.
                if (!colName.equals("Notizen")) {
                    w.setVisible(false);
                }
            } else {
                // restore default cursor
                c = defaultCursor;
                w.setVisible(false);
            }
            // The cursor is applied once, after the branch has picked it.
            table.setCursor(c);
        }
    }
    
    /**
     * Returns a screen position 20 pixels above the pointer plus the window height. The window is
     * placed left of the pointer unless it would extend past the visible left edge of the table.
     * Example: width 200 and pointer x 150 in table coordinates with the view scrolled to x 0 give
     * 150 − 200 = −50, which is left of 0, so the window goes 20 pixels right of the pointer's
     * screen x.
     */
    private Point getNotesWindowPosition(Dimension d, int x, int y, int locX, int locY) {
        Point loc = null;
        boolean showLeft = true;
        // check if to display window left or right
        if (x - d.width < table.getVisibleRect().x) {
            showLeft = false;
        }
        if (showLeft) {
            loc = new Point(locX - d.width - 20, locY - d.height - 20);
        } else {
            loc = new Point(locX + 20, locY - d.height - 20);
        }
        return loc;
    }
    
    /**
     * Shows the single-item copy menu at the pointer; choosing the item copies copyVal.
     */
    public void copyCell(MouseEvent e) {
        jPopupMenu1.show(table, e.getX(), e.getY());
    }

    /**
     * Shows the phone and fax copy menu at the pointer.
     */
    public void copyPhoneAndFax(MouseEvent e) {
        jPopupMenu2.show(table, e.getX(), e.getY());
    }

    /**
     * Matches the action command set in the constructor and puts the matching stored string on the
     * system clipboard. Unknown commands do nothing.
     */
    public void jMenuItem_actionPerformed(ActionEvent e) {
        if (e.getActionCommand().compareTo("copy") == 0) {
            setClipboardContents(copyVal);
        } else if (e.getActionCommand().compareTo("copyPhone") == 0) {
            setClipboardContents(copyPhone);
        } else if (e.getActionCommand().compareTo("copyFax") == 0) {
            setClipboardContents(copyFax);
        }
    }

    /**
     * Nothing to release when another program takes over the clipboard.
     */
    @Override
    public void lostOwnership(Clipboard aClipboard, Transferable aContents) {
    }

    /**
     * Passes this object as the owner, so lostOwnership is called when the clipboard content is
     * later replaced.
     */
    public void setClipboardContents(String aString) {
        StringSelection stringSelection = new StringSelection(aString);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, this);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
    }

    /**
     * The event carries a model row. Converting it to a view row matches the view indexes stored
     * in arrayRowsSelect.
     */
    @Override
    public void tableChanged(TableModelEvent evt) {
        int row = table.convertRowIndexToView(evt.getFirstRow());
        selectRow(row);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Adds or removes one view row in the tick list to match its tick value, then repaints so the
     * renderer redraws the highlight.
     */
    private void selectRow(int row) {
        String val = table.getValueAt(row, 0).toString();
        if (val.equals("true")) {
            if (!arrayRowsSelect.contains(row)) {
                arrayRowsSelect.add(row);
            }
        } else {
            if (arrayRowsSelect.contains(row)) {
                int pos = arrayRowsSelect.indexOf(row);
                arrayRowsSelect.remove(pos);
            }
        }
        table.repaint();
        table.revalidate();
    }

    /**
     * Model over a fixed set of 19 columns and the data grid fetched when the model is built. Only
     * column 0, the tick, is editable.
     */
    class MyTableModel extends AbstractTableModel {
        private String[] columnNames = {"",
            "ID",
            "Hotel",
            "Stadt",
            "Kategorie",
            "Anz. EZ",
            "Anz. DZ",
            "Nächte",
            "Datum",
            "Preis €",
            "Notizen",
            "Kunde",
            "Ticketbestellung",
            "Kaufdatum",
            "Bestätigt",
            "Bezahlt",
            "Gebucht",
            "Buchungs-Nummer",
            "Historie"};
        /**
         * Runs when the model is constructed, so each init() refetches the rows and also refreshes
         * the outer Tdata.
         */
        public Object[][] data = getHotelBookingData();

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

        /*
         * JTable uses this method to determine the default renderer/ editor for each cell. If we didn't implement
         * this method, then the first column would contain text ("true"/"false"), rather than a check box.
         */
        @Override
        public Class getColumnClass(int c) {
            // Takes each column's class from the value in row 0, so column 0's Boolean values get
            // the checkbox renderer and editor.
            return getValueAt(0, c).getClass();
        }

        /*
         * Don't need to implement this method unless your table's editable.
         */
        @Override
        public boolean isCellEditable(int row, int col) {
            //Note that the data/cell address is constant, no matter where the cell
            //appears on screen.
            if (col == 0) {
                return true;
            } else {
                return false;
            }
        }

        /*
         * Don't need to implement this method unless your table's data can change.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                        + " to " + value
                        + " (an instance of "
                        + value.getClass() + ")");
            }

            // Stores the value. Only changes to column 0 fire an event, so tableChanged sees tick
            // changes.
            data[row][col] = value;

            if (col == 0) {
                // checkbox select
                fireTableCellUpdated(row, col);
            }

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Prints every row of the grid, one line per row, followed by a separator line.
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
    }

    /**
     * One instance per column. It colours each cell from the row's sale state, paid flag, tick,
     * focus and mark colour. The same component draws every cell of its column, so each property
     * it sets has to be set again for every cell.
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The first base call sets the text and the default colours for this cell.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // convert view row to model row
            int rowSorted = table.convertRowIndexToModel(row);
            int saleState = saleStates[rowSorted];

            String colName = table.getColumnName(column);

            /**
             * checkbox render
             */
            if (value instanceof Boolean) {
                // Column 0 builds a new checkbox on every call and colours it with the same rules
                // as the text cells below. The one difference is state 14, whose colour comes from
                // GetSaleStateObjects here.
                boolean enabled = (Boolean) value;
                JCheckBox box = new JCheckBox();
                box.setHorizontalAlignment(JLabel.CENTER);
                box.setSelected(enabled);
                // Ticked rows are dark grey whatever their state.
                if (arrayRowsSelect.contains(row)) {
                    box.setBackground(rowColorDarkGrey);
                } else {
                    // States 3, 4 and 8 show yellow when paid and white when not, state 5 is light
                    // blue, and state 15 follows the paid rule too. Every other state uses the
                    // colour returned by GetSaleStateObjects.
                    if ((saleState > 2 && saleState < 6) || saleState == 8) {
                        if (saleState == 5) {
                            box.setBackground(rowColorLightBlue);
                        } else {
                            if (paid[rowSorted] == 1) {
                                box.setBackground(rowColorYellow);
                            } else {
                                box.setBackground(rowColorWhite);
                            }
                        }
                    } else {
                        if (saleState == 15) {
                            if (paid[rowSorted] == 1) {
                                box.setBackground(rowColorYellow);
                            } else {
                                box.setBackground(rowColorWhite);
                            }
                        } else {
                            Object[] array = GetSaleStateObjects(saleState);
                            box.setBackground((Color) array[1]);
                        }
                    }
                }
                // Selection colours override all state colours when a cell is reported as
                // selected.
                if (isSelected) {
                    box.setBackground(table.getSelectionBackground());
                    box.setForeground(table.getSelectionForeground());
                }
                return box;
            }

            /**
             * all other column formating if not boolean
             */
            if (column == 1 || column == 5 || column == 6 || column == 7 || column == 8 || column == 10 || column == 13 || column == 14 || column == 15 || column == 16 || column == 18) {
                // Centres the ID, count, nights, date, notes and history columns. These are view
                // indexes, which match model indexes because column reordering is switched off.
                setHorizontalAlignment(JLabel.CENTER);
            }

            if (column == 9) {
                // Right-aligns the price column.
                setHorizontalAlignment(JLabel.RIGHT);
            }

            // notes
            if (colName.equals("Notizen")) {
                // Chooses the notes icon from the model row's flag: 1 selects the add-notes image,
                // any other value the plain one. The tooltip is cleared because mouseMoved shows
                // the popup instead.
                int note = notes[rowSorted];
                if (note == 1) {
                    setIcon(new ImageIcon(getClass().getResource("images/misc_notes_add.png")));
                } else {
                    setIcon(image = new ImageIcon(getClass().getResource("images/misc_notes.png")));
                }
                setToolTipText(null);
            }

            Object[] array = GetSaleStateObjects(saleState);

            // Ticked rows are dark grey with cream text. Otherwise states 3, 4, 8 and 14 are
            // yellow when paid and white when not, state 5 is light blue, and states 8 and 14 also
            // blacken the ID cell. Example: state 4 with paid 0 gives white, and state 14 in
            // column 1 gives black.
            if (arrayRowsSelect.contains(row)) {
                setBackground(rowColorDarkGrey);
                setForeground(rowColorCreme);
            } else {
                if ((saleState > 2 && saleState < 6) || saleState == 8 || saleState == 14) {
                    if (saleState == 5) {
                        setBackground(rowColorLightBlue);
                    } else {
                        if (paid[rowSorted] == 1) {
                            setBackground(rowColorYellow);
                        } else {
                            setBackground(rowColorWhite);
                        }
                    }
                    if ((saleState == 8 || saleState == 14) && column == 1) {
                        setBackground(Color.black);
                    }
                } else {
                    if (saleState == 15) {
                        if (paid[rowSorted] == 1) {
                            setBackground(rowColorYellow);
                        } else {
                            setBackground(rowColorWhite);
                        }
                    } else {
                        // array[1] is the row colour that GetSaleStateObjects chose for this
                        // state.
                        setBackground(((Color) array[1]));
                    }
                }
                // Once the ticket was sent, the ticket-order cell turns green over the state
                // colour.
                if (colName.equals("Ticketbestellung")
                        && ticketIsSent.get(rowSorted) == 1) {
                    setBackground(rowColorGreen);
                }
                if ((colName.equals("Hotel")
                        && hotelChanged.get(rowSorted) == 1)
                        || (colName.equals("Ticketbestellung")
                        && isBundesliga.get(rowSorted) == 1)) {
                    // Blue text marks a changed hotel or a flagged ticket order; all other
                    // unticked cells use black text.
                    setForeground(rowHotelChangedBlue);
                } else {
                    setForeground(rowColorBlack);
                }
            }

            // translate table colum idx to model idx on searching
            comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowSorted, column);

            // formating font from Kunde within multiple sales
            font = comp.getFont();
            // Makes the customer name bold when the buyer has several sales, unless the cell has
            // focus or the row is ticked. The bold font is derived from the font of the component
            // returned by the second base call, which received the model row.
            HashMap<TextAttribute, Object> map = new HashMap<>();

            if (colName.equals("Kunde")) {
                if (multipleSales[rowSorted] == 1) {
                    if (!hasFocus) {
                        // has more orders for selected user               
                        if (!arrayRowsSelect.contains(row)) {
                            map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
                            font = font.deriveFont(map);
                            comp.setFont(font);
                        }
                    }
                }
            }
            
            // The clickable columns get a tooltip that names their action.
            switch (colName) {
                case "Ticketbestellung":
                    setToolTipText("Zeige Ticketbestellung");
                    break;
                case "Kunde":
                    setToolTipText("Zeige Lieferadresse");
                    break;
                case "Buchungs-Nummer":
                    // An empty booking number invites entering one; otherwise the tooltip offers
                    // to edit it.
                    if (value.toString().trim().isEmpty()) {
                        setToolTipText("Buchungs-Nummer und -Preis eintragen");
                    } else {
                        setToolTipText("Buchungs-Nummer und -Preis editieren");
                    }
                    break;
                default:
                    break;
            }
            if (colName.equals("Historie")) {
                setIcon(new ImageIcon(getClass().getResource("images/misc_history.png")));
                setToolTipText("Historie");
            }

            // Clears any border left over from the previous cell this component drew. Focus and
            // the mark colour may set a new one below.
            setBorder(null);
            // focused cell
            if (hasFocus) {
                setBackground(rowColorDarkGrey);
                setForeground(rowColorCreme);
                setBorder(noFocusBorder);
            }
            Border borderColored = null;
            
            // border color of marked rows
            Color borderColor = null;

            // A non-empty mark colour outlines the row from column 1 to the last column. The first
            // cell gets top, left and bottom edges, the last cell top, right and bottom, and the
            // cells between only top and bottom. With 19 columns colEnd is 18. Column 0 is drawn
            // by the checkbox branch, which has already returned.
            if (!markColor.get(rowSorted).isEmpty()) {
                switch (markColor.get(rowSorted)) {
                    case "red":
                        borderColor = Color.RED;
                        break;
                    case "blue":
                        borderColor = Color.BLUE;
                        break;
                    case "green":
                        borderColor = borderGreen;
                        break;
                    default:
                        break;
                }
                // set border for inner cells horizontal and vertical 
                int colStart = 1;
                int colEnd = table.getColumnCount() - 1;

                if (column == colStart) {
                    borderColored = BorderFactory.createMatteBorder(1, 1, 1, 0, borderColor);
                } else if (column == colEnd) {
                    borderColored = BorderFactory.createMatteBorder(1, 0, 1, 1, borderColor);
                } else {
                    borderColored = BorderFactory.createMatteBorder(1, 0, 1, 0, borderColor);
                }
                setBorder(borderColored);
            }

            return this;
        }
    }

    /**
     * Returns an array of tooltip text, row colour, state icon and extra state colour for a sale
     * state from 0 to 16. Only states 3 and 4 set the extra colour. State 15 and unknown states
     * assign no colour or icon, so those slots hold whatever the previous call stored in the
     * fields, and unknown states also return a null tooltip.
     */
    public Object[] GetSaleStateObjects(int state) {
        Object[] array = new Object[4];
        String toolTip = null;
        Color stateColor = null;
        switch (state) {
            case 0:
                // States 0 to 4, 6 and 7 read their tooltips from the sales language bundle. The
                // other states use fixed German texts.
                toolTip = ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_unconfirmed");
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_unconfirmed.png"));
                break;
            case 1:
                toolTip = ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_confirmed");
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_confirm.png"));
                break;
            case 2:
                toolTip = ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_paid");
                color = rowColorYellow;
                image = new ImageIcon(getClass().getResource("images/sales_paid.png"));
                break;
            case 3:
                toolTip = ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_booked");
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_printed.png"));
                stateColor = rowColorDarkBlue;
                break;
            case 4:
                toolTip = ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_ready_for_deliver");
                color = rowColorYellow;
                image = new ImageIcon(getClass().getResource("images/sales_ready.png"));
                stateColor = rowColorLightGreen;
                break;
            case 5:
                toolTip = "Versandbereit";
                color = rowColorBlue;
                image = new ImageIcon(getClass().getResource("images/sales_delready.png"));
                break;
            case 6:
                toolTip = ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_shipped");
                color = rowColorGreen;
                image = new ImageIcon(getClass().getResource("images/sales_sent.png"));
                break;
            case 7:
                toolTip = ResourceBundle.getBundle("valdenix/languages/sales").getString("table_tooltip_cancelled");
                color = rowColorGrey;
                image = new ImageIcon(getClass().getResource("images/sales_cancel.png"));
                break;
            case 8:
                toolTip = "Stornomail geschickt";
                color = rowColorYellow;
                image = new ImageIcon(getClass().getResource("images/sales_cancel_mail.png"));
                break;
            case 9:
                toolTip = "Verschickt, noch nicht bezahlt";
                color = rowColorRed;
                image = new ImageIcon(getClass().getResource("images/sales_sent.png"));
                break;
            case 10:
                toolTip = "Zahlungserinnerung geschickt";
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_remind.png"));
                break;
            case 11:
                toolTip = "Mahnung geschickt";
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_appeal.png"));
                break;
            case 12:
                toolTip = "Anwaltsbrief geschickt";
                color = rowColorLila;
                image = new ImageIcon(getClass().getResource("images/sales_appeal.png"));
                break;
            case 13:
                toolTip = "Anwaltsbrief geschickt";
                color = rowColorLila;
                image = new ImageIcon(getClass().getResource("images/sales_sent.png"));
                break;
            case 14:
                toolTip = "Refund angefragt";
                color = rowColorYellow;
                image = new ImageIcon(getClass().getResource("images/sales_refund_request.png"));
                break;
            case 15:
                toolTip = "Storno angefragt";
                image = new ImageIcon(getClass().getResource("images/sales_cancel_request.png"));
                break;
            case 16:
                toolTip = "Rechnungs-Vordruck verschickt";
                color = rowColorWhite;
                image = new ImageIcon(getClass().getResource("images/sales_invoice_sent.png"));
                break;
            default:
                break;
        }
        array[0] = toolTip;
        array[1] = color;
        array[2] = image;
        array[3] = stateColor;
        return array;
    }

    /**
     * When the user may see bookings, fetches the rows for the current search fields and stores
     * them in Tdata. Otherwise it returns Tdata unchanged, which is empty on first use.
     */
    public Object[][] getHotelBookingData() {
        // check first if user is allowed to show bookings
        if (HotelBookings.showBookings) {
            String dateEng = "";
            String dateEngTo = "";
            String dateSearchType;
            // An unset date leaves the date placeholder empty. Dates are sent as a four-digit
            // year, month and day joined by dashes.
            Date date = HotelBookings.fieldSDate.getDate();
            if (date != null) {
                SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd");
                dateEng = dateString.format(date);
            }
            // The first ticked option wins, checked in the order from-to, from, to. If none is
            // ticked, the search is for an exact date.
            if (HotelBookings.checkboxSFromTo.isSelected()) {
                dateSearchType = "fromTo";
            } else if (HotelBookings.checkboxSFrom.isSelected()) {
                dateSearchType = "from";
            } else if (HotelBookings.checkboxSTo.isSelected()) {
                dateSearchType = "to";
            } else {
                dateSearchType = "at";
            }
            // The end date is only sent for a from-to search.
            Date dateTo = HotelBookings.fieldSDateTo.getDate();
            if (dateSearchType.equals("fromTo")) {
                if (dateTo != null) {
                    SimpleDateFormat dateStringTo = new SimpleDateFormat("yyyy-MM-dd");
                    dateEngTo = dateStringTo.format(dateTo);
                }
            }
            String dataSet = "";
            // The template from xmlClass holds %%%name%%% placeholders. These patterns contain no
            // regex metacharacters, so replaceAll matches them literally.
            dataSet = xml.getHotelBookingsSearchXml();
            // user input is inserted literally, "$" and "\" are no group references
            dataSet = dataSet.replaceAll("%%%id%%%", Matcher.quoteReplacement(HotelBookings.fieldSID.getText()));
            dataSet = dataSet.replaceAll("%%%hotel%%%", Matcher.quoteReplacement(HotelBookings.fieldSHotel.getText()));
            dataSet = dataSet.replaceAll("%%%city%%%", Matcher.quoteReplacement(HotelBookings.fieldSCity.getText()));
            dataSet = dataSet.replaceAll("%%%dateSearchType%%%", dateSearchType);
            dataSet = dataSet.replaceAll("%%%date%%%", dateEng);
            dataSet = dataSet.replaceAll("%%%dateTo%%%", dateEngTo);
            // The state is sent as the combo box's index, and the mark colour as the trimmed text
            // of the selected item.
            dataSet = dataSet.replaceAll("%%%state%%%", HotelBookings.comboSState.getSelectedIndex() + "");
            dataSet = dataSet.replaceAll("%%%markColor%%%", HotelBookings.comboSMarkColor.getSelectedItem().toString().trim());
            // Wraps the filled data set in the XML header and the data-set begin and end parts.
            String xmlFile = (xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd());
            // Posts the encoded XML with action GetHotelBookings. readXML turns the
            // "HotelBookings" records of the reply into the row grid.
            String xmlCode = con.MakeUrlRequest("action=GetHotelBookings&&xml=" + xml.utf8_encode(xmlFile));
            Tdata = xml.readXML(xmlCode, "HotelBookings");
        }
        return Tdata;
    }
}
