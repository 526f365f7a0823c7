/*
 * Stacks two table panels in scroll panes: an event table built from the given data and dates
 * above, and an empty mapping data table below. initComponents must run first, since the tables
 * are placed into panes it creates. Both tables go into static fields, so each new panel replaces
 * the instances other classes reach that way. Building the data table also clears the shared
 * mapping rows.
 */
package valdenix;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TicketsListImportTicketsMappEvents extends JPanel {

    public TicketsListImportTicketsMappEvents(ArrayList data, ArrayList dates) {
        initComponents();

        table = new TicketsListImportTicketsMappEventsTableClass(data, dates);
        table.setOpaque(true);//content panes must be opaque
        paneTableMapping.setViewportView(table);


        // The constructor of this table empties the static dataList, so each new panel starts
        // without mapping rows.
        tableMappingData = new TicketsListImportTicketsMappDataTableClass();
        tableMappingData.setOpaque(true);//content panes must be opaque
        paneTableMappingData.setViewportView(tableMappingData);

    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        paneTableMapping = new JScrollPane();
        paneTableMappingData = new JScrollPane();

        //======== this ========
        setName("Form");

        //======== paneTableMapping ========
        {
            paneTableMapping.setBorder(null);
            paneTableMapping.setName("paneTableMapping");
        }

        //======== paneTableMappingData ========
        {
            paneTableMappingData.setBorder(null);
            paneTableMappingData.setName("paneTableMappingData");
        }

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTableMapping, GroupLayout.DEFAULT_SIZE, 1110, Short.MAX_VALUE)
                .addComponent(paneTableMappingData, GroupLayout.DEFAULT_SIZE, 1110, Short.MAX_VALUE)
        );
        // The event table is fixed at 322 pixels high, followed by an 18-pixel gap. The data table
        // takes the remaining height, from 160 pixels up.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(paneTableMapping, GroupLayout.PREFERRED_SIZE, 322, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addComponent(paneTableMappingData, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
        );
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane paneTableMapping;
    private JScrollPane paneTableMappingData;
    public static TicketsListImportTicketsMappEventsTableClass table;
    public static TicketsListImportTicketsMappDataTableClass  tableMappingData;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
