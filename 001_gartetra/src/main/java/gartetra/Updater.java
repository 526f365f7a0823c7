/*
 * A Swing window reports the progress of an update and offers a button that ends the program. The
 * constructor builds the layout, sets the icon and title, and clears the file counter label. From
 * top to bottom the window shows a bold status label beside a file label, an empty 400 by 31 pixel
 * panel named loading, and a hidden panel holding the close button. The labels are public and
 * loading, panelButton and thisFrame are static, so other code can change them once an instance
 * exists.
 */
package gartetra;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Updater extends javax.swing.JFrame 
{
    /**
     * Creates new form Updater
     */
    public Updater() 
    {
        // Must run first, because the lines below use labelFiles, labelUpdate and panelButton,
        // which stay null until initComponents creates them.
        initComponents();

        Toolkit kit = Toolkit.getDefaultToolkit();
        // A relative name given to Class.getResource is resolved against this class's package, so
        // the image is looked up under gartetra/images on the classpath.
        Image frameIcon = kit.getImage(this.getClass().getResource("images/tb_logo_new.png"));
        setIconImage(frameIcon);
        setTitle("ValdeNix Updater");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // Clears the designer placeholder "Datei 1 von 11" from initComponents, so the file label
        // starts empty.
        labelFiles.setText("");
        
        if (Main.isMacOS)
        {
            // The empty border insets only the left side, shifting the status text 8 pixels to the
            // right.
            labelUpdate.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0)); // Fix für Mac OS
        }
        
        // Static, so each new Updater overwrites the reference held by any earlier one.
        thisFrame = this;
        // Hidden only after pack() has run, so the frame keeps the size computed with the button
        // row included.
        panelButton.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        panelText = new javax.swing.JPanel();
        labelUpdate = new javax.swing.JLabel();
        labelFiles = new javax.swing.JLabel();
        loading = new javax.swing.JPanel();
        panelButton = new javax.swing.JPanel();
        buttonClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setResizable(false);

        // Style 1 is Font.BOLD, at 11 points.
        labelUpdate.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        labelUpdate.setText("Starte Update ...");

        labelFiles.setText("Datei 1 von 11");

        javax.swing.GroupLayout panelTextLayout = new javax.swing.GroupLayout(panelText);
        panelText.setLayout(panelTextLayout);
        // The status label keeps a fixed 218 pixel width, followed by an 18 pixel gap. The file
        // label takes the remaining width and can grow.
        panelTextLayout.setHorizontalGroup(
            panelTextLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTextLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelUpdate, javax.swing.GroupLayout.PREFERRED_SIZE, 218, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelFiles, javax.swing.GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Both labels sit on one baseline, with 31 pixels above them and at least 31 below.
        panelTextLayout.setVerticalGroup(
            panelTextLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTextLayout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addGroup(panelTextLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelUpdate)
                    .addComponent(labelFiles))
                .addContainerGap(31, Short.MAX_VALUE))
        );

        // The panel has no children. Its gaps only set a preferred size of 400 by 31 that can
        // stretch, and the minimum size is zero.
        javax.swing.GroupLayout loadingLayout = new javax.swing.GroupLayout(loading);
        loading.setLayout(loadingLayout);
        loadingLayout.setHorizontalGroup(
            loadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        loadingLayout.setVerticalGroup(
            loadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 31, Short.MAX_VALUE)
        );

        // The 400 pixel width matches the horizontal gaps below: 134 + 130 + 136 = 400.
        panelButton.setPreferredSize(new java.awt.Dimension(400, 50));

        buttonClose.setText("Updater beenden");
        buttonClose.setFocusPainted(false);
        buttonClose.setPreferredSize(new java.awt.Dimension(130, 24));
        buttonClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCloseActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelButtonLayout = new javax.swing.GroupLayout(panelButton);
        panelButton.setLayout(panelButtonLayout);
        // The equal side gaps around the 130 pixel button center it in the panel.
        panelButtonLayout.setHorizontalGroup(
            panelButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelButtonLayout.createSequentialGroup()
                .addGap(134, 134, 134)
                .addComponent(buttonClose, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(136, Short.MAX_VALUE))
        );
        // The 24 pixel button plus a 26 pixel gap fills the 50 pixel preferred height.
        panelButtonLayout.setVerticalGroup(
            panelButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelButtonLayout.createSequentialGroup()
                .addComponent(buttonClose, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(26, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // panelText and loading stretch to the frame width, while panelButton stays at its
        // preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelText, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(loading, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        // The three panels are stacked with a related gap after the text and 18 pixels before the
        // button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panelText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loading, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(panelButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the frame to the preferred sizes computed above. Together with
        // setResizable(false), this fixes the window size.
        pack();
    }// </editor-fold>                        

    private void buttonCloseActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // Ends the whole JVM, not only this window.
        System.exit(0);
    }                                           

    // Variables declaration - do not modify                     
    private javax.swing.JButton buttonClose;
    public javax.swing.JLabel labelFiles;
    public javax.swing.JLabel labelUpdate;
    /**
     * Static and reassigned by initComponents, so it refers to the panel of the most recently
     * created Updater.
     */
    public static javax.swing.JPanel loading;
    /**
     * Also static, so any code can reveal the close button through the class without holding the
     * frame.
     */
    public static javax.swing.JPanel panelButton;
    private javax.swing.JPanel panelText;
    // End of variables declaration                   
    
    public JPanel panel = new JPanel();
    public static JFrame thisFrame;
}
