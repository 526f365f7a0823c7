/*
 * Shows the auction list in its own fixed-size window, with a title filter field above a scroll
 * pane whose view is an EbayAuctionsTableClass panel built for the given type. The table panel
 * keeps its JTable and sorter in static fields, so only one list can be live at a time. When this
 * window is activated and that shared JTable no longer sits inside it, the panel is rebuilt so
 * this window shows its own list again. Each key release in the field filters the shared sorter by
 * title.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.RowFilter;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class EbayAuctions extends JFrame {
    
    private Functions fct = new Functions();
    public static EbayAuctionsTableClass table;
    
    /**
     * initComponents must run before ini, because ini puts the table panel into scrollPaneTable,
     * which does not exist until the layout is built; setResizable(false) then keeps the size that
     * pack() chose.
     */
    public EbayAuctions(String type) {
        initComponents();
        setTitle("Ebay Auktionen");
        fct.loadProgramIcon(this);
        setResizable(false);
        ini(type);
        // the auction table keeps its rows in static fields: the window in front reloads them for its own list
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowActivated(java.awt.event.WindowEvent e) {
                // isDescendingFrom is false once another window has built a newer table panel,
                // because the static table field now points at that window's JTable; the rebuild
                // is skipped when this frame already holds the current one.
                if (!javax.swing.SwingUtilities.isDescendingFrom(EbayAuctionsTableClass.table, EbayAuctions.this)) {
                    ini(type);
                }
            }
        });
    }
    
    private void ini(String type) {
        // The panel's constructor stores type in a static field and builds a new model, which
        // sends a fresh server request, so each call reloads the rows and replaces the static
        // JTable, model and sorter.
        table = new EbayAuctionsTableClass(type);
       // Setting the new panel as the viewport view replaces the previous panel, which this window
       // then no longer shows.
       scrollPaneTable.setViewportView(table);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        panelBackground = new JPanel();
        panelTop = new JPanel();
        jLabel1 = new JLabel();
        fieldTitle = new JTextField();
        scrollPaneTable = new JScrollPane();

        // EXIT_ON_CLOSE ends the whole application when this window closes, not just this list.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelTop.setName("panelTop"); // NOI18N

        // Label and field texts come from the resource map that the running application holds for
        // this class, so they change without code edits.
        ResourceMap resourceMap = Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(EbayAuctions.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        fieldTitle.setText(resourceMap.getString("fieldTitle.text")); // NOI18N
        fieldTitle.setName("fieldTitle"); // NOI18N
        fieldTitle.setPreferredSize(new Dimension(150, 20));
        // keyReleased fires after the character is in the field, so getText() in the handler
        // already includes the key just typed.
        fieldTitle.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                fieldTitleKeyReleased(evt);
            }
        });

        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addContainerGap(620, Short.MAX_VALUE))
        );
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(fieldTitle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable"); // NOI18N

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelTop, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(panelTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 532, Short.MAX_VALUE))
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
    }//GEN-END:initComponents

    private void fieldTitleKeyReleased(KeyEvent evt) {//GEN-FIRST:event_fieldTitleKeyReleased
            // ohne Daten wurde kein Sorter angelegt
            if (EbayAuctionsTableClass.sorter == null) return;
            // The text becomes a case-insensitive regex on model column 1, the article title, and
            // its characters act as regex syntax. For example, typing "lego" yields
            // "(?i).*(lego).*", which keeps a row titled "LEGO Set 42" and hides others. An empty
            // field yields "(?i).*().*", which matches every row again.
            EbayAuctionsTableClass.sorter.setRowFilter(RowFilter.regexFilter("(?i).*(" + fieldTitle.getText() + ").*",1));
    }//GEN-LAST:event_fieldTitleKeyReleased
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JPanel panelBackground;
    private JPanel panelTop;
    private JScrollPane scrollPaneTable;
    private JTextField fieldTitle;
    // End of variables declaration//GEN-END:variables
}
