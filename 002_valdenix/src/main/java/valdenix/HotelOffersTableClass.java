/*
 * Builds a Swing panel holding a read-only table of hotel offers, fetched as XML from a server
 * request when HotelOffers.showHotelOffers is set and filtered by the hotel, city and country
 * search fields of HotelOffers. Constructing the model fetches the rows, and init relies on that,
 * because the sorter and mouse listeners are attached only when the fetch returned rows. Columns
 * 6, 7 and 8 act as icon buttons: a plain left click opens the edit dialog, asks to delete the
 * offer through the server and reloads the list, or opens the history dialog, and hovering over
 * them shows a hand cursor. The table, model, sorter and last click position live in static
 * fields, so each new instance replaces what other code sees.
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
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Hotelangebote-Tabelle
 */

public class HotelOffersTableClass extends JPanel
                        implements ListSelectionListener, TableModelListener, ActionListener, ClipboardOwner {

	/**
	 * Only gates the console output in MyTableModel.setValueAt.
	 */
	private boolean DEBUG = false;
    private PhpPostConnect con = new PhpPostConnect();
    private xmlClass xml = new xmlClass(9);
    /**
     * Starts with zero rows and is replaced by getHotelOfferData when the model is built, so init
     * can test its length afterwards to see whether the search returned anything.
     */
    private Object[][] Tdata = new Object[0][10];		// Tabellenwerte
    private JScrollPane scrollPane;						// Roll-Container    
    /**
     * Static and replaced by every init, so updateTableSize and the listeners always work on the
     * most recently built table.
     */
    public static JTable table;							// Tabelle    
    private Color tableBackgroundGrey = new Color(0xB2B0B0);	// Farben
    private Color gridColorGrey = new Color(0x8B8787);
    private Cursor c;
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Functions fct = new Functions();
    /**
     * Preferred table height in pixels, i.e. row count times the row height of 36; left clicks
     * below it are ignored.
     */
    private static int actualHeight;
    /**
     * View row and column of the last handled left click; they are not converted to model indices.
     */
    public static int rowSaved;
    public static int colSaved;
    public static MyTableModel tableModel;
    public static ArrayList<String> phones = new ArrayList<String>();
    public static ArrayList<String> faxes = new ArrayList<String>();
    public static TableRowSorter<MyTableModel> sorter;									// Sortierer
    private Color rowColorGreen = new Color(0x7FFF7F);
    private Border labelBorder = BorderFactory.createEmptyBorder(2,5,2,2);


    /**
     * init must run before the scroll pane is created, because it builds the table that the pane
     * wraps.
     */
    public HotelOffersTableClass() {
        super(new GridLayout(1, 0));		// Layout initialisieren
        ValdeNixView.loadSystemStyle();
        init();								// Tabelle initialisieren
        scrollPane = new JScrollPane(table);			// Rollcontainer erstellen
        scrollPane.getViewport().setBackground(tableBackgroundGrey);	// Farbe des Rollbereiches
        scrollPane.getViewport().setPreferredSize(new Dimension(100, 20));
        showTable();						// Rollcontainer anzeigen
    }

    public final void init() {
    	// Tabelle setzen
    	tableModel = new MyTableModel();
        table = new JTable(tableModel);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		// Eins-Selektion
        table.setFillsViewportHeight(true);									// Ausfuellen des gesamten Bereichs
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);			// letzte Spalte fuellt den Bereich aus

        table.setRowSelectionAllowed(false);								// Nichts selektierbar
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.getTableHeader().setReorderingAllowed(false); 				// Spalten nicht veraenderbar
        // This height also sets actualHeight, which bounds the clickable area.
        table.setRowHeight(36);												// Zeilenhoehe der Tabelle

        table.setGridColor(gridColorGrey);
        table.setBackground(tableBackgroundGrey);

    	// Sortierer - Numerische Sortierung
    	if(HotelOffers.showHotelOffers && Tdata.length > 0) {
    		// Tdata was refreshed when the model was constructed at the top of init, so the sorter
    		// exists only when the search returned at least one row.
    		sorter = new TableRowSorter<MyTableModel>();
    		sorter.setModel(tableModel);
    		sorter.setComparator(0, fct.new MyIntCompare());
    		sorter.sort();
    		table.setRowSorter(sorter);
    	}
    	
        TableColumn column = null;

    	// Columns 0, 6, 7 and 8 are pinned to 50 pixels, columns 1 to 4 get only a minimum width,
    	// and column 5 keeps the default.
    	for (int i = 0; i < table.getColumnCount(); i++) {
    	    column = table.getColumnModel().getColumn(i);
    	    if(i==0 || i==6 || i == 7 || i == 8) {
    	    	column.setMinWidth(50);
        	    column.setMaxWidth(50);
        	} else if (i==1) {
        		column.setMinWidth(200);
        	} else if (i==2) {
        		column.setMinWidth(100);
        	} else if (i==3) {
        		column.setMinWidth(150);
        	} else if (i==4) {
        		column.setMinWidth(200);
        	}
        }
        
        /*
         * Renderer fuer alle Spalten setzen (Tabellenfarben auf weiss)
         */
        int numCols = table.getColumnModel().getColumnCount();
        // Each column gets its own renderer instance, so the icon, tooltip and alignment set for
        // columns 6 to 8 never carry over to other columns.
        for(int x = 0; x < numCols; x++) {
        	TableColumn col = table.getColumnModel().getColumn(x);
        	col.setCellRenderer(new ColorTableCellRenderer());
        }
        
        // Tabellenlistener hinzufuegen (Erkennung der Modell-Aenderungen)
        table.getModel().addTableModelListener(this);

        // Read after the row height is set, so it equals rows times 36; for example 5 rows give
        // 180.
        actualHeight = table.getPreferredSize().height;		// Hoehe um die Tabellengroesse zu ermitteln

    	// Mausbewegungslistener hinzufuegen
        MyMouseAdapter aMouseAda = new MyMouseAdapter();
        // With an empty result neither hover nor click handling is installed, so the table is
        // inert.
        if(HotelOffers.showHotelOffers && Tdata.length > 0) table.addMouseMotionListener(aMouseAda);
    	
    	
    	// Mauslistener 
    	if(HotelOffers.showHotelOffers && Tdata.length > 0) table.addMouseListener(new MouseAdapter() {
    		/*	Mauslistener, fuehrt bei Klick auf die Spalten
	     	 *	Edit, Loeschen oder Historie die jeweilige Aktion aus
	     	 */	
    		@Override
    		public void mouseClicked(MouseEvent e) {
    			Point point = e.getPoint();
    			
    			int row = table.rowAtPoint(point);	// selektierte Zeile
    			int col = table.columnAtPoint(point);	// selektierte Spalte

    			// Exact equality means only a left click with no modifier key held; a Shift or
    			// Ctrl click does nothing.
    			if (e.getModifiers() == InputEvent.BUTTON1_MASK) {		// Linke Maustaste
    				// Skips clicks in the empty viewport area below the last row, where rowAtPoint
    				// returns -1; with 4 rows the bound is 144, so a click at y 200 is ignored.
    				if(point.y <= actualHeight) {						// nicht im Header ausfuehren
    					table.convertRowIndexToModel(row);
    					rowSaved=row;
    					colSaved=col;
    					// Reads through the table, not the model, so the view row picks the ID
    					// shown under the cursor even when sorted.
    					int offerID = Integer.parseInt(table.getValueAt(row, 0).toString());
    					if(col==6) {
    						// The dialog receives column 1 and column 2 joined by a space.
    						String hotelName = table.getValueAt(row, 1).toString()+" "+table.getValueAt(row, 2).toString();
    						// Both the outer panel and the table show the wait cursor until
    						// setVisible returns.
    						HotelOffers.loadWaitCursor();
    						table.setCursor(waitCursor);
    						HotelOffersEditOffer edit = new HotelOffersEditOffer(ValdeNixApp.getApplication().getMainFrame(), true, offerID, hotelName);
				            edit.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				            edit.setLocationRelativeTo(ValdeNixView.thisFrame);
				            edit.pack();
				            edit.setVisible(true);
				            HotelOffers.loadDefaultCursor();
				            table.setCursor(defaultCursor);
    					} else if(col==7) {
    						int result = JOptionPane.showConfirmDialog(ValdeNixView.thisFrame,
    				                "Angebot löschen?", "Löschen bestätigen", JOptionPane.OK_CANCEL_OPTION);
    				        // Cancel or closing the dialog leaves the offer untouched.
    				        if (result==JOptionPane.OK_OPTION) {
    				        	table.setCursor(waitCursor);
    				        	// Only the exact response "OK" sets the reload flag and reloads
    				        	// the list; any other reply leaves the table as it is and shows no
    				        	// message.
    				        	String PhpResult = con.MakeUrlRequest("action=DeleteHotelOffer&&id="+offerID);
    				        	if(PhpResult.equals("OK")) {
    				        		HotelOffers.reload = true;
    				        		HotelOffers.loadHotelOfferList();
    				        	}
    				        	// Restored whether or not the deletion succeeded.
    				        	table.setCursor(defaultCursor);
    				        }
    					} else if(col==8) {
    						table.setCursor(waitCursor);
    						// The history dialog gets the offer ID and the trimmed hotel name from
    						// column 1.
    						History history = new History(5, offerID, "hotels", table.getValueAt(row, 1).toString().trim());
    			            history.setPreferredSize(new Dimension(500, 420));
    			            history.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    			            history.setLocationRelativeTo(ValdeNixView.thisFrame);
    			            history.pack();
    			            history.setVisible(true);
    						table.setCursor(defaultCursor);
    					}
    				}
    			}
    		}
    	});
    }

    
    /*
     *  Methode zum Anzeigen der Tabelle
     */
    public final void showTable() {
        // Adds whichever scroll pane is current, so it must be called again after iniScrollPane.
        add(scrollPane);
    }

    /*
     *  Methode zur Neuinitialisierung des Rollcontainers
     */
    public void iniScrollPane() {
        // The old pane is removed and the new one is not added here, so the panel stays empty
        // until showTable runs.
        remove(scrollPane);							// Rollcontainer entfernen
        scrollPane = new JScrollPane(table);		// Neuen Container erstellen  
        scrollPane.getViewport().setBackground(tableBackgroundGrey); 
        scrollPane.getViewport().setPreferredSize(new Dimension(100, 20));
    }


    /* 
     * Hoehe der sichtbaren Tabelle wird gespeichert
     * siehe Mauslistener
     */
    public static void updateTableSize() {
    	// Must be called after the row count changes, otherwise clicks on new rows fall outside
    	// the stored bound or old bounds reach past the rows.
    	int preferred=table.getPreferredSize().height;				// wie gross sollte die Tabelle sein
    						
    	actualHeight=preferred;
    }

    /* 
     * Listener um Mauscursor zu aendern
     */
    public class MyMouseAdapter extends MouseMotionAdapter {
        /*	Zeigt ueber den Spalten Edit, Loeschen und Historie
         *	den Hand-Cursor an, sonst den Standard-Cursor.
         */
        @Override
        public void mouseMoved(MouseEvent e) {
        	// Maus ueber einer Zeile? - Spalte, ueber der sich die Maus befindet
        	if (table.rowAtPoint(e.getPoint())!=-1) {
                Point point = new Point(e.getX(), e.getY());
                int itsRow = table.rowAtPoint(e.getPoint());
                int itsColumn = table.columnAtPoint(e.getPoint());

                // Hand cursor only over the three icon columns of an existing row.
                if(itsColumn==6 || itsColumn==7 || itsColumn==8) c = handCursor;
                else c = defaultCursor;
            } else c = defaultCursor;

            // Set on every move, so leaving an icon column restores the default cursor.
            table.setCursor(c);
        }
    }

    //Empty implementation of the ClipboardOwner interface.
    @Override
    public void lostOwnership( Clipboard aClipboard, Transferable aContents){
      //do nothing
    }

    //Place a String on the clipboard, and make this class the
    //owner of the Clipboard's contents.
    public void setClipboardContents( String aString ){
      // Places the text on the system clipboard with this panel as owner; lostOwnership is then
      // called when another owner takes over.
      StringSelection stringSelection = new StringSelection( aString );
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      clipboard.setContents( stringSelection, this );
    }
    
	
	/**
	 * No component registers this panel as an action listener in the shown code, and the body is
	 * empty.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}
	
	/**
	 * Registered on the model in init, but model changes trigger no action here.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {

	}
	
	/**
	 * Returns early on adjusting events and otherwise also does nothing.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		//Ignore extra messages.
		if (e.getValueIsAdjusting()) return;
	}

	


    /*
     * Tabellenmodell mit den Hotelangeboten
     */
    class MyTableModel extends AbstractTableModel {
        /**
         * These nine names fix the column count; the listeners and renderer refer to indices 6, 7
         * and 8 by number.
         */
        private String[] columnNames = {"ID", "Hotel", "Stadt", "Zeitraum", "Kategorie", "Preis", "Edit", "Löschen", "Historie"};
        /**
         * Fetched from the server each time a model is constructed, i.e. once per init.
         */
        public Object[][] data = getHotelOfferData();
        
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
            // The column class is taken from the value in row 0, so the first row decides the type
            // of every column.
            return getValueAt(0, c).getClass();
        }

        /*
         * Die Tabelle soll nicht editierbar sein
         */
        @Override
        public boolean isCellEditable(int row, int col) {
            // Nothing is edited in place; the edit, delete and history actions go through the
            // mouse listener instead.
            return false;
        }

        @Override
        public void setValueAt(Object value, int row, int col) {
            if (DEBUG) {
                System.out.println("Setting value at " + row + "," + col
                                   + " to " + value
                                   + " (an instance of "
                                   + value.getClass() + ")");
            }

            // Writes straight into the data array that getHotelOfferData returned.
            data[row][col] = value;

            if (DEBUG) {
                System.out.println("New value of data:");
                printDebugData();
            }
        }

        /**
         * Dumps every row of data to standard output, one line per row.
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

    /*
     * Diese Klasse dient zum setzen der Hintergrundfarben der Tabelle
     */
    public class ColorTableCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value, 
                                                       boolean isSelected,
                                                       boolean hasFocus, 
                                                       int row, 
                                                       int column) {
            
            // Lets the default renderer set text, font and colours before the value-specific
            // overrides below.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            row = table.convertRowIndexToModel(row);
            
            // Boolean values are shown as a centred checkbox, built anew on every render call.
            if (value instanceof Boolean) {
            	boolean enabled = ((Boolean) value).booleanValue();
            	JCheckBox box = new JCheckBox();
            	box.setHorizontalAlignment(SwingConstants.CENTER);
            	box.setSelected(enabled);
            	box.setBackground(Color.white);
            	return box;
            }

            // A JLabel value is itself returned as the cell component, made opaque with white
            // background and padding.
            if (value instanceof JLabel) {
                JLabel label = (JLabel)value;
                label.setOpaque(true);
                label.setBackground(Color.white);
                label.setBorder(labelBorder);
                return label;
            }
            
            // ID and the three icon columns are centred.
            if(column==0 || column==6 || column==7 || column==8) setHorizontalAlignment(SwingConstants.CENTER);
            if(column==6) {
            	 // The relative path is resolved against the package of the renderer's class.
            	 ImageIcon icon = new ImageIcon(getClass().getResource("images/misc_edit.png"));
            	 setIcon(icon);
            	 setToolTipText("Hotelangebot editieren / kopieren");
            }
            if(column==7) {
            	ImageIcon icon = new ImageIcon(getClass().getResource("images/misc_trash.png"));
              	setIcon(icon);
              	setToolTipText("Hotelangebot löschen");
            }
            if(column==8) {
            	ImageIcon icon = new ImageIcon(getClass().getResource("images/misc_history.png"));
              	setIcon(icon);
              	setToolTipText("Historie");
            }
            

            // All remaining cells are black on white with no border, so neither selection nor
            // focus changes their look.
            setForeground(Color.black);

            setBackground(Color.white);
            setBorder(null);

            return this;
        }
    }

    
    /*
     * Bekommt den angefragten Bereich von allen Hotelangeboten
     */
    public Object[][] getHotelOfferData() {
    	// When offers are not to be shown, the current Tdata is returned unchanged, which is the
    	// empty array on first use.
    	if(HotelOffers.showHotelOffers) {
    		String ctryID = "";
    		// Index 0 of the country box leaves ctryID empty; any other index looks up countryIds
    		// at the same position.
    		if(HotelOffers.comboSCountry.getSelectedIndex()!=0) {
		    	int sel = HotelOffers.comboSCountry.getSelectedIndex();
	        	ctryID = HotelOffers.countryIds[sel]+"";
	        	
	        }
    		String dataSet = "";
   		    dataSet = xml.getHotelOffersSearchXml();
   		    // quoteReplacement keeps a $ or \ typed into the search fields literal instead of
   		    // being read as a group reference.
   		    dataSet = dataSet.replaceAll("%%%hotel%%%", Matcher.quoteReplacement(HotelOffers.fieldSHotel.getText()));
   		    dataSet = dataSet.replaceAll("%%%city%%%", Matcher.quoteReplacement(HotelOffers.fieldSCity.getText()));
   		    dataSet = dataSet.replaceAll("%%%country%%%", ctryID);
   		    // The filled data set is wrapped in the XML head and data set begin and end before
   		    // being UTF-8 encoded into the request.
   		    String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd();
        	String xmlCode = con.MakeUrlRequest("action=GetHotelOffers&&xml="+xml.utf8_encode(xmlFile));
        	// The parsed rows replace Tdata, which init then checks to decide whether to attach
        	// the sorter and listeners.
        	Tdata = xml.readXML(xmlCode, "HotelOffers");
    	}
    	
        return Tdata;
    }

}
