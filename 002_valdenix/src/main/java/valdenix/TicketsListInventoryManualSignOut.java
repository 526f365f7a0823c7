/*
 * Signs tickets out by hand. The user either types barcodes into a text area, one per line, or,
 * when the caller passes a comma-separated seat list, ticks seat checkboxes whose barcodes come
 * from a parallel " | "-separated string. The sign-out button checks that a reason and a selection
 * exist, then startLoad runs a task that switches to the event thread and calls searchBarcodes.
 * searchBarcodes has the server check the codes, then either highlights unknown lines or asks for
 * confirmation, posts one XML data set per ticket and reloads the inventory list. Most components
 * and the seat and code state are static fields, so every instance shares them and each
 * constructor overwrites them.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

public class TicketsListInventoryManualSignOut extends javax.swing.JDialog {

    /**
     * initComponents has to run first because ini and iniSeats work on the components it creates.
     * sts and bcs are trimmed as whole strings, so null for either throws a NullPointerException
     * here.
     */
    public TicketsListInventoryManualSignOut(java.awt.Frame parent, boolean modal,String tickID,String sts,String bcs) {
        super(parent, modal);
        initComponents();
        setTitle("Tickets austragen");
        fct.loadProgramIconAWT(parent);
        setResizable(false);
        // Kept statically as the parent of the error message boxes shown from searchBarcodes and
        // the sign-out handler.
        thisFrame=parent;
        ticketID=tickID;
        seats=sts.trim();
        barcodesOfSeats=bcs.trim();
        // chosenSeats is static, so seats ticked in an earlier dialog would still be listed
        // without this clear.
        chosenSeats.clear();
        ini();
    }

    /**
     * Runs after initComponents, so the Tahoma font set here replaces the font from the resource
     * map. Both loading indicators start hidden, and toggleComponents(false) shows them during a
     * search.
     */
    private void ini(){
        Font font = new Font("Tahoma", Font.PLAIN, 11);
        areaCodes.setFont(font);
        areaCodes.setMargin(new Insets(5,5,5,5));

        loadGif();

        labelSearching.setVisible(false);
        panelLoading.setVisible(false);

        // wurden Sitze übergeben, dann wird statt des Barcode-Feldes eine Sitzauswahl angezeigt
        if(!seats.isEmpty()){
           iniSeats();
        }
    }

    /**
     * Replaces the text area with a grid of six columns and one checkbox per seat. Empty labels
     * fill the unused cells. For 8 seats, gridDown is 8/6+1 = 2, max is 12, and cells 8 to 11 get
     * blank labels. For exactly 6 seats the test num>6 fails, so there is one row. For 12 seats,
     * gridDown is 3, which adds a row of six blank labels.
     */
    private void iniSeats(){
        labelCodes.setText("Sitze:");
        String [] seatsArray=seats.split(",");
        int num=seatsArray.length,
            gridDown=1,gridRight=6;

         if(num>6)gridDown=(num/6)+1;

        int max=gridRight*gridDown;
                    
        // removeAll takes the scroll pane with areaCodes out of the panel. The area still exists,
        // but seat mode never reads it.
        panelCodes.removeAll();
        panelCodes.setLayout(new GridLayout(gridDown,gridRight,10,10));
        ActionListener actionListener = new CheckboxActionListener();

        for(int x=0;x<max;x++){
            if(x<num){
                JCheckBox box=new JCheckBox(seatsArray[x]);
                box.setFocusPainted(false);
                box.setIconTextGap(3);
                box.addActionListener(actionListener);
                panelCodes.add(box);
            }else{
                JLabel label=new JLabel("");
                panelCodes.add(label);
            }
        }

        // Sizes the dialog again, because the grid's preferred size differs from that of the
        // scroll pane it replaces.
        pack();
    }

    /**
     * Keeps chosenSeats in step with the checkboxes: a seat number is added once when ticked and
     * removed when unticked, so the list never holds duplicates.
     */
    class CheckboxActionListener implements ActionListener {
          @Override
          public void actionPerformed(ActionEvent e) {

            JCheckBox box = (JCheckBox) e.getSource();
            // The checkbox text is parsed as a number, so seat labels must be integers. Any other
            // text throws a NumberFormatException on the event thread.
            int seat=new Integer(box.getText().trim());

            if(box.isSelected()){
                // hinzufügen, falls noch nicht enthalten
                if(!chosenSeats.contains(seat))chosenSeats.add(seat);
            }else{
                // Removing by the position from indexOf is deliberate: remove(seat) with an int
                // would treat the seat number as a list index.
                if(chosenSeats.contains(seat))chosenSeats.remove(chosenSeats.indexOf(seat));
            }

          }
    }

    /**
     * Any failure while building the animation is swallowed, and panelLoading then stays empty.
     * The search works either way.
     */
    private void loadGif(){
        try {
                  loadingImage();
                } catch (Exception e) {
        }
    }
    
    public void loadingImage()throws MalformedURLException{
    try{
            panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            // The path has no leading slash, so getResource looks for it relative to this class's
            // package.
            ImageIcon ii = new ImageIcon(this.getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);
            panelLoading.add(label,BorderLayout.CENTER);
            panelLoading.setOpaque(true);
       }catch(Exception e){
        } 
    }

    /**
     * Bound as an application action. The task goes to the application's TaskService, and is made
     * the foreground task so the TaskMonitor reports its progress. The sign-out handler calls it
     * once its input checks pass.
     */
    @org.jdesktop.application.Action
    public Task startLoad() {
        StartLoadTask task = new StartLoadTask(org.jdesktop.application.Application.getInstance());
            ApplicationContext appContext = 
            ValdeNixApp.getApplication().getContext();
            TaskMonitor taskMonitor = appContext.getTaskMonitor();
            TaskService taskService = appContext.getTaskService();
            taskService.execute(task);
            taskMonitor.setForegroundTask(task);  
        return task;
    }

    public class StartLoadTask extends org.jdesktop.application.Task<Void, Void> {
        StartLoadTask(org.jdesktop.application.Application app) {
            super(app);
        }

        @Override
        protected Void doInBackground() throws Exception {
            // The search changes Swing components and opens dialogs, so it runs on the event thread; the task ends after it.
            SwingUtilities.invokeAndWait(this::load);
            return null;
        }

        /**
         * Shows the wait cursor and disables the inputs before the server round trips. Both paths
         * end in succeeded(), so the cursor and controls are reset even when searchBarcodes
         * throws.
         */
        private Void load() {
            try {
                    panelBackground.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    toggleComponents(false);
                    searchBarcodes();
                
                succeeded();
            } catch (Exception e) {
                // Any exception from the search ends up here, e.g. from an empty or malformed
                // reply. The controls are reset and the error is shown.
                succeeded();
                // The controls are re-enabled before the error box opens, so the user can correct
                // the input at once.
                fct.showErrorCode(e.toString());
            }
            return null;
        }

        // setzt Cursor und Komponenten nach der Suche zurück
        public void succeeded() {
            panelBackground.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            toggleComponents(true);
        }
    }

    /**
     * Collects the codes as one " | "-joined string in either mode. The server checks them, and
     * when all exist and the user confirms, the tickets are signed out. In text mode codesArray
     * keeps the single codes for highlighting; in seat mode it stays null.
     */
    private void searchBarcodes(){

        String [] codesArray=null;
        String codesString="";

        // gibt es Sitze?
        if(!seats.isEmpty()){

            // ausgewählte Sitze sortieren, damit die Barcodes in derselben Reihenfolge gesammelt werden
            Collections.sort(chosenSeats);

            // Seat entries are matched by exact string comparison with the Integer text, so
            // entries must have no spaces around the commas, or a ticked seat contributes no
            // barcode. barcodesOfSeats must have at least as many parts as seats; otherwise the
            // index below throws, and load's catch reports it.
            String[] s=seats.split(",");
            ArrayList<String> codesOfSeats=new ArrayList<String>();

            // barcodesOfSeats enthält die zu den Sitzen gehörenden Codes in derselben
            // Reihenfolge wie seats; diese werden hier getrennt
            String[] barcodesOfSeatsArray = barcodesOfSeats.split(" \\| ");

            // alle ausgewählten Sitznummern durchgehen
            for(int x=0;x<chosenSeats.size();x++){    
                // stimmt ein Sitz mit einem ausgewählten überein, dann den Barcode
                // mit demselben Index in die neue Liste übernehmen
                for(int y=0;y<s.length;y++){
                    if(s[y].equals(chosenSeats.get(x).toString())){
                        // For example, seats "3,5,7", barcodes "A | B | C" and ticked seats [7,3]
                        // become [3,7] after sorting, which gives "A | C".
                        codesOfSeats.add(barcodesOfSeatsArray[y]);
                    }
                }
            }

            codesString=fct.implodeList(codesOfSeats, " | ");

        }else{
            // ansonsten werden die eingetragenen Codes in die Liste geschrieben

            String bCodes=areaCodes.getText();
            // Each line of the area becomes one code, joined with " | ". For "A1\nB2" the string
            // is "A1 | B2", and the split after the loop gives back ["A1","B2"]. split drops
            // trailing empty lines, but a blank line in the middle stays as an empty code, so line
            // indexes from the server still match the area's lines.
            String[] codes = bCodes.split("\\n");
            int num=codes.length;

            for(int x=0;x<num;x++){
                codesString+=codes[x]+"";
                if(x<num-1)codesString+=" | ";
            }
            codesArray=codesString.split(" \\| ");
        }
      
        xmlClass xml = new xmlClass(2);
        // The codes are UTF-8 encoded by xmlClass before they go into the request. promoterID and
        // adminType come from ValdeNixView's static fields.
        String resCodesCheck =con.MakeUrlRequest("action="+"CheckBarCodesForManualSignOut"+
                                                "&&ticketID="+ticketID+
                                                "&barcodes="+xml.utf8_encode(codesString)+
                                                "&promoterID="+ValdeNixView.promoterID+
                                                "&userType="+ValdeNixView.adminType);

        // die XML Daten ins Array schreiben
        Object[][] data = xml.readXML(resCodesCheck, "BarCodesForManualSignOut");
        // Cell [0][0] holds the server's error text. An empty string means every code was found;
        // anything else is read by highLightBarcodes as comma-separated zero-based line indexes.
        // Cell [0][1] holds the found tickets as maps.
        String errors=data[0][0].toString();

        // The controls are re-enabled before any dialog opens, so the user can edit the codes
        // after the error box or while the confirm box is up.
        toggleComponents(true);

        if(!errors.equals("")){
            // fehlerhafte Codes hervorheben
            if(codesArray!=null)highLightBarcodes(codesArray, errors);
            JOptionPane.showMessageDialog(thisFrame, "Die markierten Barcodes existieren nicht!","Fehler", JOptionPane.ERROR_MESSAGE);

        }else{
            
            // Each ticket map supplies "TicketInfos" for the confirm text, and "TicketID" and
            // "Barcodes" for the sign-out XML. One line per ticket is listed.
            String ticketString="";
            ArrayList<HashMap> tickets = (ArrayList<HashMap>)data[0][1];

            for(int x=0;x< tickets.size();x++){
                HashMap map= tickets.get(x);
                ticketString+=map.get("TicketInfos").toString()+"\n";
            }

            // alles in Ordnung, Anfrage dennoch bestätigen lassen

                int result = JOptionPane.showConfirmDialog(null,
                    "Folgende Tickets austragen?\n\n"+
                    ticketString+"\n",
                "Aktion bestätigen",
                JOptionPane.OK_CANCEL_OPTION);

            // Cancel or closing the dialog sends nothing.
            if(result==JOptionPane.OK_OPTION){
                // OK
                String dataSetAll="";
                // Reason and booking number are read once and go into every ticket's data set. The
                // booking number may be empty because the sign-out handler checks only the reason.
                String reason=fieldReason.getText().trim();
                String bookingNo=fieldNo.getText().trim();

                for(int x=0;x<tickets.size();x++){
                    HashMap map= tickets.get(x);

                    String dataSet=xml.getTicketManualSignOutXml();
                    // replaceAll treats $ and \ in the replacement as group syntax, so the typed
                    // text is quoted to be inserted literally.
                    dataSet=dataSet.replaceAll("%%%reason%%%", Matcher.quoteReplacement(reason));
                    dataSet=dataSet.replaceAll("%%%bookingNo%%%", Matcher.quoteReplacement(bookingNo));
                    dataSet=dataSet.replaceAll("%%%ticketID%%%", map.get("TicketID").toString());
                    dataSet=dataSet.replaceAll("%%%barcodes%%%", map.get("Barcodes").toString());
                    dataSetAll+=dataSet;
                }
                // The document is the header, the opening data set tag, all per-ticket sets in
                // server order, and the closing tag. It is UTF-8 encoded as a whole and sent as
                // the xml parameter.
                String xmlFile=xml.utf8_encode(xml.xmlHead()+xml.xmlDataSetBegin()+dataSetAll+xml.xmlDataSetEnd());

                String res=con.MakeUrlRequest("action="+"ManualSignOutTickets"+
                                              "&&xml="+xmlFile);
                System.out.println(res);

                // The dialog closes only when the reply is exactly "OK"; any other reply is shown
                // as an error. The inventory list is reloaded in either case.
                if(res.equals("OK"))this.dispose();
                else fct.showErrorCode(res);
             
                // dispose does not end this method, so the reload is also started after a
                // successful close.
                TicketsListInventory.reload=true;
                TicketsListInventory.startLoad();

            }

        }     

    }

    private static void highLightBarcodes(String[] codes,String lines){

        // die Indizes (lines), welche im AreaTextfeld (areaCodes) vorhanden sind, die nicht existierende Codes enthalten
        // werden hervorgehoben

        highlighter = areaCodes.getHighlighter();
        int codeLen=codes[0].length();
        String[] linesArray = lines.split(",");
        // Marks from an earlier attempt are cleared first, so only the current errors are shown.
        highlighter.removeAllHighlights();

        for(int x=0;x<linesArray.length;x++){
            int line=new Integer(linesArray[x]);
            // Position berechnen unter der Annahme, dass alle Codes gleich lang sind (plus Zeilenumbruch)
            int start=(line*1)+line*codeLen;
            int end=start+(codeLen);

            try {
                highlighter.addHighlight(start, end, new DefaultHighlighter.DefaultHighlightPainter(red));
            } catch (BadLocationException e) {
                // An offset past the end of the text is only printed, and the other lines are
                // still marked.
                System.out.println(e); 
            }
        }

        areaCodes.revalidate();
        areaCodes.repaint();
    }

    /**
     * true makes the inputs usable and hides the searching label and animation; false does the
     * reverse while a search runs. It is static so the task's inner class and the search can call
     * it.
     */
    private static void toggleComponents(boolean state){

        boolean loadingState=!state;
        labelSearching.setVisible(loadingState);

        panelLoading.setVisible(loadingState);
     
        areaCodes.setEnabled(state);
        fieldReason.setEnabled(state);
        fieldNo.setEnabled(state);
        buttonCancel.setEnabled(state);
        buttonSignOut.setEnabled(state);
    }

    /**
     * Builds the components and their GroupLayouts. Texts and the area font come from the
     * application's resource map for this class, looked up by component name. panelCodes starts
     * out holding the scroll pane with areaCodes, which iniSeats swaps for the seat grid.
     */
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelSignOut = new javax.swing.JPanel();
        labelCodes = new javax.swing.JLabel();
        labelReason = new javax.swing.JLabel();
        fieldReason = new javax.swing.JTextField();
        labelNo = new javax.swing.JLabel();
        fieldNo = new javax.swing.JTextField();
        labelSearching = new javax.swing.JLabel();
        panelLoading = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        panelCodes = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        areaCodes = new javax.swing.JTextArea();
        buttonCancel = new javax.swing.JButton();
        buttonSignOut = new javax.swing.JButton();

        // Closing the window disposes it, the same as the Cancel button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListInventoryManualSignOut.class);
        panelSignOut.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelSignOut.border.title"))); // NOI18N
        panelSignOut.setName("panelSignOut"); // NOI18N

        labelCodes.setText(resourceMap.getString("labelCodes.text")); // NOI18N
        labelCodes.setName("labelCodes"); // NOI18N

        labelReason.setText(resourceMap.getString("labelReason.text")); // NOI18N
        labelReason.setName("labelReason"); // NOI18N

        fieldReason.setText(resourceMap.getString("fieldReason.text")); // NOI18N
        fieldReason.setName("fieldReason"); // NOI18N

        labelNo.setText(resourceMap.getString("labelNo.text")); // NOI18N
        labelNo.setName("labelNo"); // NOI18N

        fieldNo.setText(resourceMap.getString("fieldNo.text")); // NOI18N
        fieldNo.setName("fieldNo"); // NOI18N

        labelSearching.setText(resourceMap.getString("labelSearching.text")); // NOI18N
        labelSearching.setName("labelSearching"); // NOI18N

        panelLoading.setName("panelLoading"); // NOI18N

        // Reserves a 31 by 22 area for the animation. loadingImage later replaces this layout with
        // a BorderLayout holding the icon.
        javax.swing.GroupLayout panelLoadingLayout = new javax.swing.GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 31, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 22, Short.MAX_VALUE)
        );

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        panelCodes.setName("panelCodes"); // NOI18N

        scrollPane.setName("scrollPane"); // NOI18N

        areaCodes.setColumns(20);
        areaCodes.setFont(resourceMap.getFont("areaCodes.font")); // NOI18N
        areaCodes.setRows(5);
        areaCodes.setName("areaCodes"); // NOI18N
        scrollPane.setViewportView(areaCodes);

        javax.swing.GroupLayout panelCodesLayout = new javax.swing.GroupLayout(panelCodes);
        panelCodes.setLayout(panelCodesLayout);
        panelCodesLayout.setHorizontalGroup(
            panelCodesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        panelCodesLayout.setVerticalGroup(
            panelCodesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelSignOutLayout = new javax.swing.GroupLayout(panelSignOut);
        panelSignOut.setLayout(panelSignOutLayout);
        panelSignOutLayout.setHorizontalGroup(
            panelSignOutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelSignOutLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSignOutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(panelCodes, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelCodes, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(labelReason, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(fieldReason, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(labelNo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addComponent(fieldNo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelSignOutLayout.createSequentialGroup()
                        .addComponent(labelSearching, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(panelLoading, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 122, Short.MAX_VALUE)
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelSignOutLayout.setVerticalGroup(
            panelSignOutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelSignOutLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelCodes)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelCodes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSignOutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelSearching, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                    .addComponent(panelLoading, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                .addComponent(labelReason)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldReason, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelNo)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldNo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        buttonSignOut.setText(resourceMap.getString("buttonSignOut.text")); // NOI18N
        buttonSignOut.setFocusPainted(false);
        buttonSignOut.setName("buttonSignOut"); // NOI18N
        buttonSignOut.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSignOutActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelSignOut, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonSignOut, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelSignOut, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSignOut, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }

    /**
     * Only closes the dialog. The static seat and code state stays until the next constructor
     * overwrites it.
     */
    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose();
    }

    /**
     * Runs the search only when a reason is given, together with ticked seats in seat mode or
     * non-blank text in code mode. Otherwise it marks what is missing: an empty code area or
     * reason field turns light red, and no ticked seats opens a message box. The white backgrounds
     * set first clear the marks from an earlier attempt.
     */
    private void buttonSignOutActionPerformed(java.awt.event.ActionEvent evt) {

        areaCodes.setBackground(Color.white);
        fieldReason.setBackground(Color.white);

        boolean check=false;
        if(!seats.isEmpty()){
            if(!fieldReason.getText().trim().isEmpty()&&!chosenSeats.isEmpty())check=true;
        }else{
            if(!fieldReason.getText().trim().isEmpty()&&!areaCodes.getText().trim().isEmpty())check=true;
        }

        if(check){
            // alles ok
            startLoad();
        }else{

            // wurden keine Sitze übergeben?
            if(seats.isEmpty()){
                // Feld Barcodes prüfen
                if(areaCodes.getText().trim().isEmpty())areaCodes.setBackground(red);

            }else{
                if(chosenSeats.isEmpty())JOptionPane.showMessageDialog(thisFrame, "Bitte Sitze auswählen!","Fehler", JOptionPane.ERROR_MESSAGE);
            }

            // in jedem Fall Grund prüfen
            if(fieldReason.getText().trim().isEmpty())fieldReason.setBackground(red);

        }

    }

    /**
     * These components are static, so every new dialog replaces them. That lets the static helpers
     * highLightBarcodes and toggleComponents reach them without an instance.
     */
    private static javax.swing.JTextArea areaCodes;
    private static javax.swing.JButton buttonCancel;
    private static javax.swing.JButton buttonSignOut;
    private static javax.swing.JTextField fieldNo;
    private static javax.swing.JTextField fieldReason;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel labelCodes;
    private javax.swing.JLabel labelNo;
    private javax.swing.JLabel labelReason;
    private static javax.swing.JLabel labelSearching;
    private static javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelCodes;
    public static javax.swing.JPanel panelLoading;
    private javax.swing.JPanel panelSignOut;
    private javax.swing.JScrollPane scrollPane;

    private Functions fct=new Functions();
    /**
     * One connection object shared by all dialogs; both server requests in searchBarcodes go
     * through it.
     */
    private static PhpPostConnect con=new PhpPostConnect();
    private static Frame thisFrame;
    private static Highlighter highlighter;
    /**
     * Light red, used for marking unknown barcodes and empty required fields.
     */
    private static Color red=new Color(0xFAC7CB);
    private static String ticketID,seats;
    /**
     * Ticked seat numbers with no duplicates, kept by the checkbox listener and sorted in
     * searchBarcodes.
     */
    public static ArrayList<Integer> chosenSeats=new ArrayList<Integer>();
    /**
     * The barcodes for the entries of seats, in the same order and separated by " | ".
     */
    private static String barcodesOfSeats;
}
