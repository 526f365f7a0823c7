/*
 * Shows a small undecorated wait dialog while a background thread asks the server to send answers
 * for the given search request IDs and type. When the window first opens, SendThread makes the
 * request, closes the dialog and then either calls TicketSearchRequests.success or shows the reply
 * as an error message.
 */
package valdenix;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TicketSearchRequestsSend extends javax.swing.JDialog {

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel labelWait;
    private JPanel panelBackground;

    /**
     * The send starts once the dialog shows, so a fast reply can't dispose it before the caller's
     * setVisible. The dialog is undecorated, so only the wait label is visible.
     */
    public TicketSearchRequestsSend(java.awt.Frame parent, boolean modal, String IDs, String Type) {
        super(parent, modal);
        // This has to come before initComponents, because its pack() makes the dialog displayable
        // and setUndecorated would then throw IllegalComponentStateException.
        this.setUndecorated(true);
        initComponents();
        // The wait cursor appears while the pointer is over the label.
        labelWait.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        panelBackground.setBackground(Color.white);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowOpened(java.awt.event.WindowEvent e) {
                startSend(IDs, Type);
            }
        });
    }
    
    /**
     * Keeps the thread in s and starts it, so the request runs off the event thread and the dialog
     * stays painted while waiting.
     */
    private void startSend(String IDs, String Type) {
        s = new SendThread(IDs, Type);
        s.start();
    }
      
    class SendThread extends Thread {
        
        /**
         * Copied from the constructor arguments and inserted unchanged into the request.
         */
        String IDs,Type;
        
        public SendThread(String IDs, String Type) {
            this.IDs = IDs;
            this.Type = Type;
        }
        
        /**
         * The reply is awaited on this thread; for a modal dialog the caller stays blocked in
         * setVisible until the dispose below.
         */
        public void run() {
            String res = con.MakeUrlRequest("action=SendSearchRequestsAnswers&ids="+IDs+"&type="+Type+"&promoterID="+ValdeNixView.promoterID);

            // Every reply closes the dialog; only the exact reply "OK" reports success.
            dispose();
            if (res.equals("OK")) {
                TicketSearchRequests.success();
            } else {
                // A null parent centres the message on the screen; the title is fixed and the body
                // is the raw server reply.
                javax.swing.JOptionPane.showMessageDialog(null, res, "Fehler", javax.swing.JOptionPane.ERROR_MESSAGE);
            }
        }
        
    }

    private void initComponents() {
        panelBackground = new JPanel();
        labelWait = new JLabel();

        //======== this ========
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        //======== panelBackground ========
        {
            // This one-pixel black line is the only edge the undecorated dialog shows.
            panelBackground.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
            panelBackground.setName("panelBackground"); // NOI18N

            //---- labelWait ----
            org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketSearchRequestsSend.class);
            labelWait.setFont(resourceMap.getFont("labelWait.font")); // NOI18N
            labelWait.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            labelWait.setText(resourceMap.getString("labelWait.text")); // NOI18N
            labelWait.setName("labelWait"); // NOI18N

            GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
            panelBackground.setLayout(panelBackgroundLayout);
            // The label fills the panel, preferring 298 by 108 pixels, so pack() sizes the dialog
            // to that plus the border.
            panelBackgroundLayout.setHorizontalGroup(
                panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 298, Short.MAX_VALUE)
                    .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(labelWait, GroupLayout.DEFAULT_SIZE, 298, Short.MAX_VALUE))
            );
            panelBackgroundLayout.setVerticalGroup(
                panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 108, Short.MAX_VALUE)
                    .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(labelWait, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE))
            );
        }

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
     * Each dialog has its own connection helper, which SendThread reaches through the enclosing
     * instance.
     */
    private PhpPostConnect con = new PhpPostConnect();
    private SendThread s;

}
