/*
 * Shows a dialog for assigning the tickets of one table row to a sale, either by ticking seat
 * checkboxes or by typing one barcode per line. The constructor picks quick mode when the ticket
 * ID is "0". It builds a seat grid or a barcode text area depending on whether the seat string is
 * empty. On save, quick mode sends the barcodes straight to the server. Normal mode records the
 * choice in static lists of SalesListAssignTickets, adds a summary label there, lowers the row's
 * values in SalesListAssignTicketsTableClass.table and raises the opener's assigned-ticket total.
 * Seat choices live in the static chosenSeats list, which checkbox events fill before save.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

public class SalesListAssignTicketsShowSeats extends JDialog {

    
    /**
     * Expects ticketInfos to hold at least four entries. The first is the title and, in quick
     * mode, the sales ID sent to the server; the second and third are block and row; the fourth is
     * the available count as a decimal string, which becomes barcodesMax and throws
     * NumberFormatException if not numeric. seats is a comma-separated list of seat numbers, empty
     * for unseated tickets. md selects which opener's counters are updated on save, and brID is
     * handed to SalesListAssignTickets after a successful assignment.
     */
    public SalesListAssignTicketsShowSeats(java.awt.Frame parent, boolean modal,
            String tickID, int row, String seats, String[] ticketInfos, int md, int brID) {
        
        super(parent, modal);
        initComponents();

        String title = ticketInfos[0];
        // Block and row are added to the title only when a block is given; an empty block leaves
        // just the first entry.
        if (!ticketInfos[1].isEmpty()) {
            title = title+ " - Block " +ticketInfos[1]+ " - Reihe " +ticketInfos[2];
        }
        // A ticket ID of "0" selects quick dispatch, where save posts the barcodes for the whole
        // sale instead of recording them for one row.
        if (tickID.equals("0")) {
            this.setTitle("Schnellversand");
            mode = "quick";
        } else {
            this.setTitle("Tickets zuweisen - "+ title);
            mode = "normal";
        }
        this.setResizable(false);        
        ticketID = tickID;
        tixInfos =  ticketInfos;
        tableRow = row;
        tableSeats = seats;
        barcodesMax = new Integer(tixInfos[3]);
        openerMode = md;
        brokerID = brID;

        if(ValdeNixView.isMacOS) {
            prepareMacOSView();
        }
        
        //  Init buttons
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");

        ActionListener actionListener = new ButtonActionListener();
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);        
    
        // The seat string alone decides the input form, and hasSeats then steers butActSave and
        // setNewTableVals between their seat and barcode branches. The barcode area is only
        // created here, so barcodes stays null when seats are shown.
        if (seats.isEmpty()) {
            hasSeats = false;
            ((TitledBorder)panelTitle.getBorder()).setTitle("Barcodes");
            iniBarcodeArea();
        } else {
            hasSeats = true;
            ((TitledBorder)panelTitle.getBorder()).setTitle("Verfügbare Sitze");
            iniSeats(seats);
        }
    }
    
    
    /**
     * Replaces only the preferred width of each button with 120 pixels, keeping the height the
     * current look and feel reports.
     */
    private void prepareMacOSView() {

        buttonSave.setPreferredSize(new Dimension(120, buttonSave.getPreferredSize().height));
        buttonCancel.setPreferredSize(new Dimension(120, buttonCancel.getPreferredSize().height));
    }    
    
    
    /**
     * Lays out one checkbox per seat in a grid ten columns wide and fills the cells past the last
     * seat with empty labels so the last row is complete. For 23 seats, gridDown is 23/10+1 = 3
     * and max is 30, so cells 23 to 29 get blank labels; with ten or fewer seats a single row is
     * used.
     */
    private void iniSeats(String seats) {

        String[] seatsArray = seats.split(",");
        int num = seatsArray.length;
        int gridDown = 1;
        int gridRight = 10;
        if (num > 10) {
            gridDown = (num/10)+1;                      
        }
        int max = gridRight * gridDown;
        // Clears the static selection so seats ticked in an earlier dialog don't carry over into
        // this grid.
        chosenSeats.clear();
        // This replaces the placeholder GroupLayout set in initComponents.
        panelCheckboxes.setLayout(new GridLayout(gridDown, gridRight, 10, 10));        
        ActionListener actionListener = new CheckboxActionListener();

        for (int x=0; x<max; x++) {
            
            if (x<num) {
                JCheckBox box = new JCheckBox(seatsArray[x]);
                box.setFocusPainted(false);
                box.setIconTextGap(3);
                // All boxes share one listener, which keeps chosenSeats in step with their checked
                // state.
                box.addActionListener(actionListener);
                panelCheckboxes.add(box);
            }
            else {
                JLabel label = new JLabel("");
                panelCheckboxes.add(label);
            }
        }
                
        pack();
    }
    
    
    /**
     * Replaces the checkbox panel's contents with a scrolling text area for one barcode per line
     * and sets the dialog's preferred size to 310 by 300 pixels before packing.
     */
    private void iniBarcodeArea() {

        //  Textarea
        JScrollPane scrollPane = new JScrollPane();
        barcodes = new JTextArea();
        barcodes.setMargin(new Insets(2, 2, 2, 2));
        barcodes.setFont(new Font("Tahoma", 0, 11));
        // The key listener cuts the text back to barcodesMax lines whenever Enter is released.
        barcodes.addKeyListener(new TextAreaKeyListener());
        scrollPane.setViewportView(barcodes);
        scrollPane.getViewport().setPreferredSize(new Dimension(250, 160));
        
        panelCheckboxes.setLayout(new BorderLayout());
        panelCheckboxes.add(scrollPane, BorderLayout.CENTER);
        this.setPreferredSize(new Dimension(310, 300));
        
        pack();
    }
    
    
    /**
     * Quick mode posts the joined barcodes and closes only on an "OK" reply. Normal mode checks
     * the count against tixInfos[3] and asks for confirmation if it is exceeded. It then records
     * the seats or validated barcodes for SalesListAssignTickets and updates the table and the
     * opener's counters. The dialog closes unless barcode validation failed, so the codes can be
     * corrected; a cancelled count warning closes it without recording anything.
     */
    private void butActSave() {
        
        if (mode.equals("quick")) {

            int num = 0;
            //  Codes
            String bCodes = barcodes.getText();
            // Splitting on newlines drops trailing empty lines, but an empty area still yields one
            // empty entry, so num is at least 1.
            String[] codes = bCodes.split("\\n");
            num = codes.length;
            String codesString = "";
            // Lines are joined with " | " between them; lines A, B, C give "A | B | C".
            for(int x=0; x<num; x++) {
                codesString = codesString 
                        + codes[x] + "";
                if (x<num-1) {
                    codesString = codesString +" | ";
                }
            }

            xmlClass xml = new xmlClass(0);
            // The barcode string is UTF-8 encoded through xmlClass before it goes into the
            // request, and tixInfos[0] is sent as the sales ID.
            String result = con.MakeUrlRequest("action=QuickAssignTicketsToSale"
                    + "&&userID=" +ValdeNixView.userID
                    + "&salesID=" +tixInfos[0]
                    + "&barcodes=" +xml.utf8_encode(codesString)
            );  

            // Only an exact "OK" reply reloads the sales list and closes the dialog; any other
            // reply leaves it open without a message.
            if (result.equals("OK")) {
            
                SalesList.reload = true;
                SalesList.loadSalesList();
                this.dispose();
            }

        }
        else {

            String tix = "";
            int num = 0;
            boolean errorCodes = false;
            // Parsed again from tixInfos[3], so it equals barcodesMax from the constructor.
            int numAvailable = new Integer(tixInfos[3]);
            boolean errorNumAvailable = false;

            if (hasSeats) {

                //  Seats
                num = chosenSeats.size();
                // Choosing more seats than the row still has raises an OK/Cancel warning, and only
                // a Cancel answer sets errorNumAvailable.
                if (num > numAvailable) {

                    int result = JOptionPane.showConfirmDialog(this,
                            "Ticket-Anzahl-Konflikt festgestellt, ausgewählte Tickets dennoch zuweisen?",
                            "Warnung",
                            JOptionPane.OK_CANCEL_OPTION);
                    if (result == JOptionPane.CANCEL_OPTION) {
                        errorNumAvailable = true;
                    }
                }
                if (!errorNumAvailable) {

                    // Sorting first makes the summary and the stored seat string list seats in
                    // ascending order, whatever order they were clicked in.
                    Collections.sort(chosenSeats);
                    String seats = fct.implodeList(chosenSeats);
                    tix = num +" x Block "+ tixInfos[1] +" - Reihe "+ tixInfos[2] +" - Sitze "+ seats;

                    //  Ticket ID and chosen seats
                    ArrayList<String> arraySeats = new ArrayList<String>();
                    // Each entry pairs the ticket ID with the seat string and is appended to the
                    // shared static list, so repeated saves for the same ticket add separate
                    // entries.
                    arraySeats.add(ticketID+"");
                    arraySeats.add(seats);
                    SalesListAssignTickets.assignedTixSeats.add(arraySeats);
                }

            } else {

                //  Codes
                String bCodes = barcodes.getText();
                String[] codes = bCodes.split("\\n");
                num = codes.length;
                // The same count warning applies to the number of barcode lines.
                if (num > numAvailable) {

                    int result = JOptionPane.showConfirmDialog(this,
                            "Ticket-Anzahl-Konflikt festgestellt, ausgewählte Tickets dennoch zuweisen?",
                            "Warnung",
                            JOptionPane.OK_CANCEL_OPTION);
                    if (result == JOptionPane.CANCEL_OPTION) {
                        errorNumAvailable = true;
                    }
                }
                if (!errorNumAvailable) {

                    tix = num +" x "+ tixInfos[0];
                    String codesString = "";
                    // Joined with " | " because checkBarcodes splits on exactly that separator.
                    for(int x=0; x<num; x++) {
                        codesString = codesString 
                                + codes[x] + "";
                        if (x<num-1) {
                            codesString = codesString +" | ";
                        }
                    }
                    
                    //  Check barcodes existence and duplicates
                    errorCodes = checkBarcodes(codesString);
                    if (!errorCodes) {
                        
                        //  Ticket ID and entered barcodes
                        ArrayList<String> arrayCodes = new ArrayList<String>();
                        arrayCodes.add(ticketID+"");
                        arrayCodes.add(codesString);
                        SalesListAssignTickets.assignedTixNoSeats.add(arrayCodes);
                    }
                }
            }
            
            // errorCodes is only set in the barcode branch, so seat assignments always reach this
            // point.
            if (!errorCodes) {
                // Skipped when the count warning was cancelled, but the dialog is still disposed
                // below.
                if (!errorNumAvailable) {

                    //  Showing selection
                    JLabel label = new JLabel(tix);
                    label.setFont(new Font("Tahoma", 1, 11));
                    SalesListAssignTickets.panelChosenTix.add(label);
                    SalesListAssignTickets.panelChosenTix.add(
                            Box.createRigidArea(new Dimension(0, 3)));
                    // repaint and revalidate make the new label and spacer appear in the panel
                    // that is already visible.
                    SalesListAssignTickets.panelChosenTix.repaint();
                    SalesListAssignTickets.panelChosenTix.revalidate();

                    //  Set new table values
                    setNewTableVals(num);

                    //  Clean up
                    if (hasSeats) {
                        chosenSeats.clear();
                    }
                    // openerMode 0 updates the assignment held by SalesListToolBar and any other
                    // value the one held by SalesTableClass; checkQuantities runs after the total
                    // is raised.
                    if (openerMode == 0) {
                        SalesListToolBar.assign.numAssignedTix+= num;
                        SalesListToolBar.assign.checkQuantities();
                    } else {
                        SalesTableClass.assign.numAssignedTix+= num;
                        SalesTableClass.assign.checkQuantities();
                    }
                    SalesListAssignTickets.brokerID = brokerID;
                }
                
                this.dispose();
            }
        }
    }
    
    
    /**
     * Returns true when the codes are rejected. Codes are split back on " | ", and a duplicate is
     * any code with more than one exact match; in "A | B | A" the first code has two hits. Without
     * duplicates the list goes to the server with the ticket ID. Any non-empty reply is read as a
     * comma-separated list of line indexes to highlight.
     */
    private boolean checkBarcodes(String codes) {
        
        boolean error = false;
        int errorCode = 0;
        
        //  Check for dupes
        String[] codesArray = codes.split(" \\| ");
        int num = codesArray.length;
        for (int x=0; x<num; x++) {
            
            String barc = codesArray[x];
            int hit = 0;
            for(int i=0; i<num; i++) {
                
                // This counts exact matches; each code always matches itself once, hence the test
                // for more than one hit.
                if (codesArray[i].equals(barc)) {
                    hit++;
                }
            }
            
            // Stops at the first duplicate found; the message does not name which code repeats.
            if(hit > 1) {
                errorCode = 1;
                break;
            }
        }
        
        if (errorCode == 1) {
            
            JOptionPane.showMessageDialog(this, "Doppelte Barcodes!", "Fehler", JOptionPane.ERROR_MESSAGE);
            error = true;
        } else {

            xmlClass xmlB = new xmlClass(0);
            String resCodesCheck = con.MakeUrlRequest("action=CheckAssignInventoryBarcodes"
                    + "&&barcodes=" +xmlB.utf8_encode(codes)
                    + "&ticketID="+ticketID
            );                
            // An empty reply means the server reported no unknown barcodes.
            if (!resCodesCheck.equals("")) {

                //  Highlight not existing barcodes
                highLightBarcodes(codesArray, resCodesCheck);
 
                JOptionPane.showMessageDialog(this, "Barcodes existieren nicht!", "Fehler", JOptionPane.ERROR_MESSAGE);
                error = true;
            }
        }
       
        return error;
    }
    
    
    private void highLightBarcodes(String[] codes, String lines) {

        highlighter = barcodes.getHighlighter();
        Color red = new Color(16435147);
        int start;
        int end;
        int codeLen = codes[0].length();
        String[] linesArray = lines.split(",");
        // Earlier marks are cleared so only the latest server result is shown.
        highlighter.removeAllHighlights();

        //  Prepare highlighting
        for (int x=0; x<linesArray.length; x++) {

            int line = new Integer(linesArray[x]);
            start = (line*1)+(line*codeLen);
            end = start+codeLen;
            try {
                highlighter.addHighlight(start, end, new DefaultHighlighter.DefaultHighlightPainter(red));
            } catch (BadLocationException badLocationException) {}            
        }
    }
    
    
    /**
     * Writes the row's remaining count to column 1, computed as tixInfos[3] minus numChosen; 10
     * available and 3 chosen gives 7. For seated rows it also rewrites column 4 with the row's
     * seat list minus chosenSeats, sorted and prefixed with a space.
     */
    private void setNewTableVals(int numChosen) {
        
        int num = 0;
        if (hasSeats) {
            //  Seats
            String[] seatsWas = tableSeats.split(",");
            ArrayList<Integer> seatsNew = new ArrayList<Integer>();
            for (int x = 0; x<seatsWas.length; x++) {
                // Seats are compared as Integers, so the stored seat string must hold numbers that
                // match the checkbox labels.
                int seat = new Integer(seatsWas[x]);
                if (!chosenSeats.contains(seat)) {
                    seatsNew.add(seat);
                }
            }
            Collections.sort(seatsNew);
            int numOld = new Integer(tixInfos[3]);
            num = numOld - numChosen;
            String seatsNewString = fct.implodeList(seatsNew);
            //  Set new values in table
            SalesListAssignTicketsTableClass.table.setValueAt( " "+
                    seatsNewString, tableRow, 4
            );  
        } else {
            //  No seats
            int numOld = new Integer(tixInfos[3]);
            num = numOld - numChosen;
        }
        //  Set new values in table
        SalesListAssignTicketsTableClass.table.setValueAt( num, tableRow, 1 );  
        SalesListAssignTicketsTableClass.table.repaint();
    }
    
    

    
    /**
     * Keeps chosenSeats matching the checked boxes without duplicates, using the checkbox label
     * parsed as an integer as the seat number.
     */
    class CheckboxActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            JCheckBox box = (JCheckBox)e.getSource();
            int seat = new Integer(box.getText());
            
            if(box.isSelected()) {
                
                if (!chosenSeats.contains(seat)) {
                    
                    chosenSeats.add(seat);
                }
            }
            else {
                if (chosenSeats.contains(seat)) {

                    // Removing by index is needed, because remove(seat) with an int argument would
                    // be taken as a position rather than a value.
                    chosenSeats.remove(chosenSeats.indexOf(seat));
                }
            }
        }
    }

    
    /**
     * Only keyReleased acts; the other two methods stay empty because KeyListener requires them.
     */
    class TextAreaKeyListener implements KeyListener {

        @Override
        public void keyTyped(KeyEvent e) {
        }
        
        @Override
        public void keyReleased(KeyEvent e) {
            int key = e.getKeyCode();
            if (key == KeyEvent.VK_ENTER) {
                
                //  Codes
                String bCodes = barcodes.getText();
                String[] codes = bCodes.split("\\n");

                // Lines beyond barcodesMax are cut off. With a maximum of 3 and four lines, the
                // first three are rejoined with newlines, the fourth is discarded and an error
                // message follows.
                if (codes.length > barcodesMax) {
                    
                    String codesCorrected = "";
                    for (int x=0; x<barcodesMax; x++) {
                        codesCorrected+= codes[x];
                        if(x<barcodesMax-1) {
                            codesCorrected+= "\n";
                        }
                    }
                    barcodes.setText(codesCorrected);
                    JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Maximalanzahl erreicht!", "Fehler", JOptionPane.ERROR_MESSAGE);                    
                }
            }
        }
        
        @Override
        public void keyPressed(KeyEvent e) {
        }
    }
    
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            // The wait cursor stays on the background panel for the whole action, including any
            // server request and prompt in butActSave, and is reset afterwards.
            fct.setWaitCursor(panelBackground);
            switch (e.getActionCommand()) {

                case "save":
                    butActSave();
                    break;

                case "cancel":
                    dispose();
                    break;
            }
            fct.setDefaultCursor(panelBackground);
        }    
    }
    
    /**
     * Builds the nested panels and buttons with GroupLayout, reading the border title and button
     * texts from the application's resource map. panelCheckboxes only gets a placeholder layout
     * here, which iniSeats or iniBarcodeArea later replace.
     */
    private void initComponents() {

        panelBackground = new JPanel();
        panelTitle = new JPanel();
        panelCheckboxes = new JPanel();
        buttonCancel = new JButton();
        buttonSave = new JButton();

        // Closing the window only disposes the dialog, the same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(SalesListAssignTicketsShowSeats.class);
        panelTitle.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelTitle.border.title"))); // NOI18N
        panelTitle.setName("panelTitle"); // NOI18N

        panelCheckboxes.setName("panelCheckboxes"); // NOI18N

        javax.swing.GroupLayout panelCheckboxesLayout = new javax.swing.GroupLayout(panelCheckboxes);
        panelCheckboxes.setLayout(panelCheckboxesLayout);
        panelCheckboxesLayout.setHorizontalGroup(
                    panelCheckboxesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGap(0, 455, Short.MAX_VALUE)
                );
        panelCheckboxesLayout.setVerticalGroup(
                    panelCheckboxesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGap(0, 218, Short.MAX_VALUE)
                );

        javax.swing.GroupLayout panelTitleLayout = new javax.swing.GroupLayout(panelTitle);
        panelTitle.setLayout(panelTitleLayout);
        panelTitleLayout.setHorizontalGroup(
                    panelTitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelTitleLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panelCheckboxes, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(-1, Short.MAX_VALUE))
                );
        panelTitleLayout.setVerticalGroup(
                    panelTitleLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelTitleLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panelCheckboxes, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(-1, Short.MAX_VALUE))
                );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(84, 23));

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
                    panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(panelTitle, javax.swing.GroupLayout.Alignment.TRAILING, -1, -1, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                                .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
                );
        panelBackgroundLayout.setVerticalGroup(
                    panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panelTitle, -1, -1, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
                );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 507, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 323, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
        );

        pack();
    }
    
    private Functions fct = new Functions();
    private JTextArea barcodes;
    /**
     * Static, so the seat selection is shared by every open instance of this dialog; butActSave
     * clears it after a successful assignment, and iniSeats clears it when a new seat grid is built.
     */
    public static ArrayList<Integer> chosenSeats = new ArrayList<Integer>();
    private String[] tixInfos;
    /**
     * Set once in the constructor and read by butActSave and setNewTableVals.
     */
    private Boolean hasSeats;
    /**
     * Row in SalesListAssignTicketsTableClass.table that setNewTableVals updates.
     */
    private int tableRow; 
    /**
     * The row's original comma-separated seat list, used to compute the seats that remain.
     */
    private String tableSeats;
    /**
     * Upper limit on barcode lines, taken from tixInfos[3].
     */
    private int barcodesMax;
    private String ticketID;
    /**
     * Static, so all instances of the dialog share it for their server requests.
     */
    private static PhpPostConnect con = new PhpPostConnect();
    /**
     * Highlighter of the barcode area, fetched again each time highLightBarcodes runs.
     */
    private Highlighter highlighter;
    private int openerMode;
    /**
     * Either "quick" or "normal", chosen from the ticket ID in the constructor.
     */
    private String mode;
    private int brokerID;
    
    private JButton buttonCancel;
    private JButton buttonSave;
    private JPanel panelBackground;
    private JPanel panelCheckboxes;
    private JPanel panelTitle;                

}
