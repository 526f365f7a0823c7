/*
 * Opens a window that loads the log history of one record from the server and shows it as HTML.
 * The constructor builds the components, switches the editor pane to HTML, maps the numeric type
 * to the LogsType sent to the server and to a German window title, then calls gethistory and
 * finally hooks up the copy-paste popup through jbInit. gethistory builds its request from
 * LogsType, typeID and MiscType, so these have to be set before it runs.
 */
package valdenix;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.html.HTMLEditorKit;

public class History extends javax.swing.JFrame {
    /** Creates new form History */
    public History(int type, int ID, String miscType, String typeName) {
        // Field initializers such as con, fct and cp run before this body, although they are
        // declared at the end of the class.
        initComponents();
        
        HTMLEditorKit editorKit = new HTMLEditorKit();
        paneHistory.setEditorKit(editorKit);
        
        paneHistory.setEditorKitForContentType("text/html", editorKit);
        paneHistory.setContentType("text/html");
        // Makes the pane render HTML with the component's own font and colours.
        paneHistory.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
        
        // A fresh document from the HTML kit, so the pane starts empty.
        DefaultStyledDocument doc = (DefaultStyledDocument)editorKit.createDefaultDocument();
	paneHistory.setDocument(doc);
        
        // Increment scrollbar speed
        scrollPaneHistory.getVerticalScrollBar().setUnitIncrement(16);
        
        typeID=ID;
            
        // Types 1 to 5 select the log kind; any other value leaves LogsType null and the title
        // unset.
        switch (type){
        case 1:
            LogsType="order";
            this.setTitle("Historie für Bestellnr. " + typeID);
            break;
        case 2:
            LogsType="ebay_purchase";
            this.setTitle("Historie für Ebay-Kauf " + typeID);
            break;
        case 3:
            LogsType="tickets";
            this.setTitle("Historie für Ticket-ID " + typeID);
            break;
        case 4:
            // Misc logs take their title from miscType below, and only this case stores MiscType.
            LogsType="misc";
            this.MiscType = miscType;
            break;
        case 5:
            LogsType="hotels";
            this.setTitle("Historie für Hotel-ID " + typeID);
            break;
        default:
            break;
        }
        
        if(type == 4){
            switch (miscType){
            case "cities":
                this.setTitle("Historie für Stadt " + typeName);
                break;
            case "venues":
                this.setTitle("Historie für Venue " + typeName);
                break;
            case "performers":
                this.setTitle("Historie für Performer " + typeName);
                break;
            case "events":
                // The events title carries no name.
                this.setTitle("Historie für Events");
                break;
            default:
                break;
            }
        }
        
        fct.loadProgramIcon(this);
        
        // The request reads the fields set above.
        gethistory(type);
        
        // Any exception from the popup setup is dropped, so the window still shows the history,
        // only without the copy menu.
        try{
            jbInit();
        }catch (Exception e){   
        }
    }
    
    private void initComponents() {
        panelBackground = new javax.swing.JPanel();
        panelHistory = new javax.swing.JPanel();
        scrollPaneHistory = new javax.swing.JScrollPane();
        paneHistory = new javax.swing.JEditorPane();

        // EXIT_ON_CLOSE ends the whole application when this window closes, not only the history
        // view.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N
        setResizable(false);

        panelBackground.setName("panelBackground"); // NOI18N

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The background panel asks for at least 550 by 419 pixels and may stretch.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 550, Short.MAX_VALUE)
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 419, Short.MAX_VALUE)
        );

        panelHistory.setBorder(javax.swing.BorderFactory.createTitledBorder("Historie"));
        panelHistory.setName("panelHistory"); // NOI18N

        scrollPaneHistory.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        scrollPaneHistory.setName("scrollPaneHistory"); // NOI18N

        paneHistory.setEditable(false);
        paneHistory.setName("paneHistory"); // NOI18N
        scrollPaneHistory.setViewportView(paneHistory);

        javax.swing.GroupLayout panelHistoryLayout = new javax.swing.GroupLayout(panelHistory);
        panelHistory.setLayout(panelHistoryLayout);
        panelHistoryLayout.setHorizontalGroup(
            panelHistoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelHistoryLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneHistory)
                .addContainerGap())
        );
        panelHistoryLayout.setVerticalGroup(
            panelHistoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelHistoryLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPaneHistory, javax.swing.GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelHistory, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // panelBackground sits in a parallel group over the same area as panelHistory and fills
        // the whole content pane behind it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelHistory, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the window to its components' preferred sizes; since it is not resizable, this
        // size stays.
        pack();
    }
    
    // get historie from server
    public final void gethistory(int type){
		
        // For every type other than misc, MiscType is null and string concatenation sends the text
        // null.
        String history=con.MakeUrlRequest("action=GetLogs&type="+LogsType+"&id="+typeID+"&miscType="+MiscType+"&promoterID="+ValdeNixView.promoterID);
        // A null reply is passed through unwrapped; any other reply is wrapped in html tags so the
        // HTML kit parses it as a document.
        if(history!=null){
            history="<html>"+history+"</html>";
        }
        paneHistory.setText(history);
        // Moves the caret to the start so the view opens at the top of the log.
        paneHistory.setCaretPosition(0);
    }
    
    // copy paste library class
    private void jbInit() throws Exception {
        // Registers the history pane with the shared copy-paste popup; activePane is handed to
        // CopyPaste.cpInit as it is.
        Object[] panes={paneHistory};
        int[] activePane={0,1,0};
        // Failures here are caught and ignored, so jbInit itself does not throw.
        try{
            cp.cpInit(panes,jPopupMenu,jMenuItem1,jMenuItem2,jMenuItem3, activePane);
        } catch(Exception e){
        }
    }
        
        
    
    private PhpPostConnect con=new PhpPostConnect();                      
    public int typeID;
    private String LogsType;
    private String MiscType;
    
    private Functions fct=new Functions();
    private CopyPaste cp=new CopyPaste();
    /**
     * Static, so every History window shares one popup and its three items.
     */
    public static JPopupMenu jPopupMenu = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelHistory;
    /**
     * Static, so opening another History window points this reference at the newest pane.
     */
    public static javax.swing.JEditorPane paneHistory;
    private javax.swing.JScrollPane scrollPaneHistory;
    // End of variables declaration//GEN-END:variables

}
