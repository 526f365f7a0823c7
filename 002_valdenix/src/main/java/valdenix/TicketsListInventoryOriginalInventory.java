/*
 * Shows a window with the original inventory of a set of tickets and lets the user export the same
 * data as a CSV file. The ticket id string given to the constructor is kept in ids and used twice.
 * It goes to the table panel, which loads and shows the rows, and it is sent again with the CSV
 * export request. The constructor must build the Swing components before ini runs, because ini
 * colors those components and places the table panel into the scroll pane.
 */
package valdenix;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class TicketsListInventoryOriginalInventory extends javax.swing.JFrame {

    
    /**
     * ticketIDs is passed unchanged into both server requests, so its format must be what those
     * requests expect; nothing here checks or rewrites it.
     */
    public TicketsListInventoryOriginalInventory(String ticketIDs) 
    {
    	initComponents();
        
        setTitle("Ursprünglicher Bestand");
        fct.loadProgramIcon(this);
        
        // ids must be assigned before ini, because ini hands it to the table panel, and that panel
        // requests its data while it is being constructed.
        ids = ticketIDs;
        
        ini();
    }

    private void ini()
    {
    	panelBackground.setBackground(Color.WHITE);
    	panelTop.setBackground(Color.WHITE);
        paneTable.setBackground(Color.WHITE);
        
    	// Each call replaces the public static field, so other code that reads it sees the table
    	// of the most recently opened window.
    	TableOriginalInventory = new TicketsListInventoryOriginalInventoryTableClass(ids);
    	TableOriginalInventory.setOpaque(true);
		// The panel becomes the viewport content of the outer scroll pane; the panel also holds
		// its own inner scroll pane around the table.
		paneTable.setViewportView(TableOriginalInventory);
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelTop = new javax.swing.JPanel();
        buttonExport = new javax.swing.JButton();
        paneTable = new javax.swing.JScrollPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelTop.setName("panelTop"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListInventoryOriginalInventory.class);
        buttonExport.setText(resourceMap.getString("buttonExport.text")); // NOI18N
        buttonExport.setFocusPainted(false);
        buttonExport.setName("buttonExport"); // NOI18N
        buttonExport.setPreferredSize(new java.awt.Dimension(90, 24));
        buttonExport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonExportActionPerformed(evt);
            }
        });

        // The button is fixed at 116 pixels and the trailing gap starts at 1154 and absorbs extra
        // width, so the top row starts out about as wide as the 1280-pixel default width of the
        // table pane.
        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonExport, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(1154, Short.MAX_VALUE))
        );
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonExport, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelTop, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 1280, Short.MAX_VALUE)
        );
        // The top panel keeps its preferred height, and the table pane takes all remaining
        // vertical space, starting from 548 pixels.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(panelTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Sets the wait cursor, fetches the same tickets as CSV from the server, writes them to a file
     * with a time-stamped name and restores the default cursor. All of this runs on the event
     * thread, so the window does not respond until the request and the save return.
     */
    private void buttonExportActionPerformed(java.awt.event.ActionEvent evt) 
    {
    	fct.setWaitCursor(panelBackground);
    	
  	  	String csv = con.MakeUrlRequest("action=GetOriginalInventoryTickets&&ids="+ids+"&mode=csv");
  	  	
  	  	// Hour, minute and second are not zero-padded, so a time of 9:07:03 contributes 9_7_3 to
  	  	// the name; two exports within the same second produce the same file name.
  	  	SimpleDateFormat dateExport = new SimpleDateFormat("dd_MM_yyyy_H_m_s");					        		
		Date now = new Date();
        String nowString = dateExport.format(now);
    
        String fileName = "tb_original_inventory_export_"+nowString+".csv";
        
        if("desktop".equals("desktop"))
        {
	        fct.saveAndOpenFile(csv, fileName);
        }
        else
        {
        	FileChooser fc = new FileChooser(fileName, csv, "CSV-Datei speichern");
        	fc.saveFile();
        }
        
  	  	fct.setDefaultCursor(panelBackground);
    }

    private xmlClass xml = new xmlClass(0);
    private PhpPostConnect con = new PhpPostConnect();
    private JButton buttonExport;
    /**
     * Public and static, so every instance of this window shares it, and each call to ini
     * overwrites it.
     */
    public static TicketsListInventoryOriginalInventoryTableClass TableOriginalInventory;
    private JScrollPane paneTable;
    private JPanel panelBackground;
    private JPanel panelTop;
    private Functions fct = new Functions();
    
    /**
     * Ticket id string from the constructor, reused for the CSV export request.
     */
    private String ids;
    
}
