/*
 * Small frame for viewing and changing the current user's yes/no broker notification option, which
 * is kept on the server. The constructor lays out the form, sets the title and icon, then getData
 * asks the server for the stored option and selects the matching radio button. Save sends 1 for
 * Yes or 0 for No and closes the frame only when the server answers "OK", while Cancel closes it
 * without a request.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

public class BrokerNotifications extends JFrame {
    
    public BrokerNotifications(){
        initComponents();
        setTitle(ResourceBundle.getBundle("valdenix/languages/main").getString("broker_notifications"));
        fct.loadProgramIcon(this);
        
        // Runs after initComponents because it selects radio buttons that must already exist; fct
        // and con, declared at the end, are initialized before this constructor body runs.
        getData();
    }
    
    private void getData(){
        String option = con.MakeUrlRequest("action=GetBrokerNotificationOption&userID="+ValdeNixView.userID);
        
        // Only an exact "0" selects No; any other reply selects Yes.
        if (option.equals("0")){
            radioNo.setSelected(true);
        }
        else{
            radioYes.setSelected(true);
        }
    }
    
    // GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All components are created first, then configured and placed by the layouts below.
        buttonGroup = new ButtonGroup();
        panelBackground = new JPanel();
        panelOption = new JPanel();
        jLabel1 = new JLabel();
        radioYes = new JRadioButton();
        radioNo = new JRadioButton();
        buttonCancel = new JButton();
        buttonSave = new JButton();

        // EXIT_ON_CLOSE ends the whole application when the title bar close is used, while Save
        // and Cancel only dispose this frame.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/main");
        panelOption.setBorder(BorderFactory.createTitledBorder(bundle.getString("broker_notification_config"))); // NOI18N
        panelOption.setName("panelOption"); // NOI18N

        jLabel1.setText(bundle.getString("broker_notification_send_email")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // Both radio buttons share one group, so selecting one clears the other; getData makes
        // sure one is selected at start.
        buttonGroup.add(radioYes);
        radioYes.setText(bundle.getString("yes")); // NOI18N
        radioYes.setFocusPainted(false);
        radioYes.setName("radioYes"); // NOI18N

        buttonGroup.add(radioNo);
        radioNo.setText(bundle.getString("no")); // NOI18N
        radioNo.setFocusPainted(false);
        radioNo.setName("radioNo"); // NOI18N

        GroupLayout panelOptionLayout = new GroupLayout(panelOption);
        panelOption.setLayout(panelOptionLayout);
        panelOptionLayout.setHorizontalGroup(
            panelOptionLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelOptionLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelOptionLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(radioNo)
                        .addComponent(radioYes)
                        .addComponent(jLabel1))
                    .addContainerGap(51, Short.MAX_VALUE))
        );
        panelOptionLayout.setVerticalGroup(
            panelOptionLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelOptionLayout.createSequentialGroup()
                    .addGap(22, 22, 22)
                    .addComponent(jLabel1)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(radioYes)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(radioNo)
                    .addContainerGap(12, Short.MAX_VALUE))
        );

        // The button labels come from the default bundle rather than main, so the variable is
        // reassigned before them.
        bundle = ResourceBundle.getBundle("valdenix/languages/default");
        buttonCancel.setText(bundle.getString("button_cancel")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new Dimension(110, 24));
        // The anonymous listener only forwards to the private handler below.
        buttonCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        buttonSave.setText(bundle.getString("button_save")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new Dimension(110, 24));
        buttonSave.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(panelOption, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                            .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panelOption, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(panelBackgroundLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(13, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame from the preferred sizes given by the layouts, including the 110 by
        // 24 buttons.
        pack();
    }// </editor-fold>
    // GEN-END:initComponents

    private void buttonSaveActionPerformed(ActionEvent evt) {
        // The wait cursor covers the server request and is reset at the end whether or not the
        // save succeeded.
        fct.setWaitCursor(panelBackground);
        
        int val;
        if (radioYes.isSelected()){
            val = 1;
        }
        else{
            val = 0;
        }
        String result = con.MakeUrlRequest("action=UpdateBrokerNotificationOption&userID="+ValdeNixView.userID+"&value="+val);
        // Only an exact "OK" closes the frame; any other reply leaves it open with the choice
        // still set, so the user can retry or cancel.
        if (result.equals("OK")){
            dispose();
        }
        
        fct.setDefaultCursor(panelBackground);
    }

    private void buttonCancelActionPerformed(ActionEvent evt) {
        // Closes without contacting the server, so the stored option stays as loaded.
        dispose(); 
    }
    
    
    // GEN-BEGIN:variables
    // Variables declaration - do not modify
    private ButtonGroup buttonGroup;
    private JButton buttonCancel;
    private JButton buttonSave;
    private JLabel jLabel1;
    private JPanel panelBackground;
    private JPanel panelOption;
    private JRadioButton radioNo;
    private JRadioButton radioYes;
    // End of variables declaration
    // GEN-END:variables

    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
}
