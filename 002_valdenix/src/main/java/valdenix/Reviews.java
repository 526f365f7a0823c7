/*
 * Opens a top-level window that lists reviews in a table panel. The constructor builds the Swing
 * layout first, then sets the title and program icon, and finally creates a ReviewsTableClass,
 * whose construction loads the rows from the server, and shows it inside paneTable.
 */
package valdenix;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Reviews extends JFrame {

    public Reviews() {
        initComponents();
        setTitle("Kunden-Bewertungen");
        fct.loadProgramIcon(this);
        // Must run after initComponents, because it places the table into paneTable, which only
        // exists from that point on.
        ini();
    }

    private void ini()
    {
        // Each new window replaces the static TableReviews, so code that reads it sees the table
        // created last.
        TableReviews = new ReviewsTableClass();
        paneTable.setViewportView(TableReviews);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new JPanel();
        paneTable = new JScrollPane();

        // Closing this window ends the whole application, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The scroll pane asks for 1000 by 600 pixels and may grow without limit when the window
        // is resized.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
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
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane paneTable;
    private JPanel panelBackground;
    // End of variables declaration//GEN-END:variables
    private static Functions fct = new Functions();
    public static ReviewsTableClass TableReviews;
}
