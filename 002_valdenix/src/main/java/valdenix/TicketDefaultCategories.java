/*
 * A dialog, modal if the caller asks, fixed at 458 by 400 pixels, that lists default ticket
 * categories in a TicketDefaultCategoriesTableClass. It lets the user switch the category type or
 * open a dialog to create a new category. The constructor builds the layout and creates the table,
 * and only then clears the start flag, so changes in the type combo box reload the table only once
 * it exists. Choosing a type swaps the table model's data for getCatData and repaints; the New
 * button opens TicketDefaultCategoriesCreate, owned by the parent frame. The combo box, table and
 * frame are static, so other classes can reach them.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Dialog for editing the default ticket categories
 *
 */
public class TicketDefaultCategories extends JDialog {

    private JButton buttonNew;
    public static JComboBox comboCatType;
    private JLabel labelChoice;
    private JScrollPane paneTable;
    private JPanel panelAdd;
    private JPanel panelDefaultCats;
    private JPanel panelTable;
    public static TicketDefaultCategoriesTableClass TableDefaultCats;
    /**
     * Holds the parent passed to the constructor, which butActNew reuses as the owner of the
     * create dialog.
     */
    public static Frame frame;

    /**
     * Creates new form
     */
    public TicketDefaultCategories(Frame parent, boolean modal) {
        super(parent, modal);
        this.setPreferredSize(new Dimension(458, 400));
        // Must be read before initComponents, which takes the label text from this map.
        resourceMap = ((ValdeNixApp) Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(TicketDefaultCategories.class);
        initComponents();
        setTitle("Ticket Standard Kategorien bearbeiten");
        // Disable window resizing
        setResizable(false);
        // Created after initComponents, because paneTable must already exist to hold it; until
        // this point the combo handler is held off by start.
        TableDefaultCats = new TicketDefaultCategoriesTableClass();
        paneTable.setViewportView(TableDefaultCats);
        start = false;
        frame = parent;

        // Set Action Commands for each button
        buttonNew.setActionCommand("new");
        // Add Button Listener
        ActionListener actionListener = new ButtonActionListener();
        // Register listener with each button
        buttonNew.addActionListener(actionListener);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        panelDefaultCats = new javax.swing.JPanel();
        panelAdd = new javax.swing.JPanel();
        // The image path is resolved relative to this class's package, so the images folder has to
        // sit beside the class on the classpath.
        ImageIcon imageNew = new ImageIcon(getClass().getResource("images/misc_button_new.png"));
        buttonNew = new javax.swing.JButton("   Neu", imageNew);
        comboCatType = new javax.swing.JComboBox<>();
        labelChoice = new javax.swing.JLabel();
        panelTable = new javax.swing.JPanel();
        paneTable = new javax.swing.JScrollPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelDefaultCats.setName("panelDefaultCats"); // NOI18N

        panelAdd.setName("panelAdd"); // NOI18N

        buttonNew.setFocusPainted(false);
        buttonNew.setName("buttonNew"); // NOI18N
        buttonNew.setPreferredSize(new Dimension(80, 25));

        // Two fixed type entries; the listener is added after the model is set, so installing the
        // model triggers no reload.
        comboCatType.setModel(new DefaultComboBoxModel<>(new String[]{"Ticketbande", "ScanVent"}));
        comboCatType.setName("comboCatType"); // NOI18N
        comboCatType.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboCatTypeActionPerformed(evt);
            }
        });

        labelChoice.setText(resourceMap.getString("labelChoice.text")); // NOI18N
        labelChoice.setName("labelChoice"); // NOI18N

        GroupLayout panelAddLayout = new GroupLayout(panelAdd);
        panelAdd.setLayout(panelAddLayout);
        // The button sits on the left and the label and combo on the right; the gap between them
        // prefers 221 pixels and can grow without limit as the panel widens.
        panelAddLayout.setHorizontalGroup(
                panelAddLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelAddLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonNew, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 221, Short.MAX_VALUE)
                .addComponent(labelChoice)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboCatType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
        // The row sits at the bottom with the text baselines aligned, and any extra height goes to
        // the gap above it.
        panelAddLayout.setVerticalGroup(
                panelAddLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, panelAddLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelAddLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(buttonNew, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(comboCatType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(labelChoice))
                .addContainerGap()));

        panelTable.setName("panelTable"); // NOI18N

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        GroupLayout panelTableLayout = new GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        panelTableLayout.setHorizontalGroup(
                panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 458, Short.MAX_VALUE));
        panelTableLayout.setVerticalGroup(
                panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(paneTable, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE));

        GroupLayout panelDefaultCatsLayout = new GroupLayout(panelDefaultCats);
        panelDefaultCats.setLayout(panelDefaultCatsLayout);
        panelDefaultCatsLayout.setHorizontalGroup(
                panelDefaultCatsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panelAdd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        panelDefaultCatsLayout.setVerticalGroup(
                panelDefaultCatsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelDefaultCatsLayout.createSequentialGroup()
                .addComponent(panelAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panelDefaultCats, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(panelDefaultCats, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

        // pack uses the 458 by 400 preferred size set in the constructor.
        pack();
    }

    private void comboCatTypeActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Field initialisers set start to true, and it stays true until the constructor has
        // created the table, so events fired before then cannot reach the still-null
        // TableDefaultCats.
        if (start != true) {
            fct.setWaitCursor(panelDefaultCats);
            // The sorter is taken off before the model's data array is replaced, and put back
            // after the table has been revalidated and repainted.
            TableDefaultCats.removeRowSorter();
            TableDefaultCats.tableModel.data = TableDefaultCats.getCatData();
            TicketDefaultCategoriesTableClass.table.revalidate();
            TicketDefaultCategoriesTableClass.table.repaint();
            TableDefaultCats.setRowSorter();
            fct.setDefaultCursor(panelDefaultCats);
        }
    }                                            

    //------------------------Actions for the buttons-----------------------------------------
    /**
     * Create new default category
     */
    private void butActNew() {
        // Opened with the parent frame as owner, zeros and an empty string, and centred over the
        // main view frame.
        TicketDefaultCategoriesCreate cats = new TicketDefaultCategoriesCreate(frame, true, 0, "",0,0,0);
        cats.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        cats.setLocationRelativeTo(ValdeNixView.thisFrame);
        cats.pack();
        cats.setVisible(true);
    }
  
    /**
     * Class to handle all button manipulations
     *
     */
    class ButtonActionListener implements ActionListener {

        // Assign actions for action buttons
        @Override
        public void actionPerformed(ActionEvent e) {
            // Wait cursor
            fct.setWaitCursor(panelDefaultCats);
            // The wait cursor is set before dispatching and reset afterwards for every command;
            // only "new" is handled.
            if ("new".equals(e.getActionCommand())) {
                butActNew();
            }
            // Default cursor
            fct.setDefaultCursor(panelDefaultCats);
        }
    }

    /**
     * Supplies the wait and default cursor helpers used by the combo handler and the button
     * listener.
     */
    private Functions fct = new Functions();
    private ResourceMap resourceMap;
    private boolean start = true;
}
