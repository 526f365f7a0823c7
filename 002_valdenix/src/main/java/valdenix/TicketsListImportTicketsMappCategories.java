package valdenix;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel showing the category mapping table in a scroll pane.
 */
public class TicketsListImportTicketsMappCategories extends JPanel {

    public TicketsListImportTicketsMappCategories(ArrayList eventIDs, ArrayList tableData) {

        initComponents();


        // Stored in a static field, so the latest panel's table is the one other code reaches.
        table = new TicketsListImportTicketsMappCategoriesTableClass(eventIDs, tableData);
        // Content panes must be opaque so the scroll viewport paints a background behind the
        // table.
        table.setOpaque(true);//content panes must be opaque
        paneTable.setViewportView(table);

    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        paneTable = new JScrollPane();

        //======== this ========
        setName("Form");

        //======== paneTable ========
        {
            paneTable.setBorder(null);
            paneTable.setName("paneTable");
        }

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 1050, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
        );
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane paneTable;
    public static TicketsListImportTicketsMappCategoriesTableClass table;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
