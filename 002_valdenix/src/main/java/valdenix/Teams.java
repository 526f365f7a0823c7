/*
 * Shows a window that lists teams in a TeamsTableClass table, with three text fields and a state
 * combo above it that narrow the rows as the user types or picks. Each key release and each combo
 * change ends in the static filterTable, which joins one case-insensitive substring filter per
 * text field with an optional exact match on column 7 and installs the result on the sorter that
 * TeamsTableClass keeps. The filter inputs and the table are static fields assigned by the most
 * recent Teams construction, so the static methods can be called without an instance. Two buttons
 * open further windows, one for a new team and one for the team order; the order button is hidden
 * for promoter users.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.RowFilter;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

@SuppressWarnings({"unchecked", "null"})
public class Teams extends JFrame {

    // Components must exist before ini runs, because ini puts the new table into scrollPaneTable
    // and may hide buttonTeamOrder; thisFrame then points at this window.
    public Teams() {
        initComponents();
        this.setTitle("Teams");
        fct.loadProgramIcon(this);
        thisFrame = this;
        ini();
    }
    
    // Creates the team table and shows it in the scroll pane; for the admin type "promoter" the
    // team-order button is hidden, so only other admin types can open the order window from here.
    private void ini () {
        table = new TeamsTableClass();
        scrollPaneTable.setViewportView(table);

        if (ValdeNixView.adminType.equals("promoter")) {
            buttonTeamOrder.setVisible(false);
        }
    }

    // Creates all widgets, wires their listeners and lays them out with GroupLayout; it also
    // assigns the static filter fields and combo, replacing those of any earlier Teams window.
    private void initComponents() {

        panelBackground = new JPanel();
        panelTop = new JPanel();
        jLabel1 = new JLabel();
        fieldTeam = new JTextField();
        fieldChildCat = new JTextField();
        jLabel2 = new JLabel();
        fieldGrandchildCat = new JTextField();
        jLabel3 = new JLabel();
        // getResource resolves this path relative to the package of this class.
        ImageIcon imageNew = new ImageIcon(this.getClass().getResource("images/misc_button_new.png"));
        buttonNew = new JButton("   Neu", imageNew);
        buttonTeamOrder = new JButton();
        comboState = new JComboBox();
        jLabel4 = new JLabel();
        scrollPaneTable = new JScrollPane();

        // Closing this frame exits the whole application, because EXIT_ON_CLOSE ends the JVM.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); 
        panelTop.setName("panelTop"); 

        // Label and field texts come from the Swing Application Framework resource map for this
        // class, so their wording lives in that resource file, not here.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(Teams.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); 
        jLabel1.setName("jLabel1"); 

        fieldTeam.setText(resourceMap.getString("fieldTeam.text")); 
        fieldTeam.setName("fieldTeam");
        fieldTeam.setPreferredSize(new Dimension(150, 20));
        // Filtering runs on key release, after the typed character is already in the field, so the
        // filter sees the current text.
        fieldTeam.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                fieldTeamKeyReleased(evt);
            }
        });

        fieldChildCat.setText(resourceMap.getString("fieldChildCat.text")); 
        fieldChildCat.setName("fieldChildCat"); 
        fieldChildCat.setPreferredSize(new Dimension(150, 20));
        fieldChildCat.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                fieldChildCatKeyReleased(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); 
        jLabel2.setName("jLabel2"); 

        fieldGrandchildCat.setText(resourceMap.getString("fieldGrandchildCat.text")); 
        fieldGrandchildCat.setName("fieldGrandchildCat"); 
        fieldGrandchildCat.setPreferredSize(new Dimension(150, 20));
        fieldGrandchildCat.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                fieldGrandchildCatKeyReleased(evt);
            }
        });

        jLabel3.setText(resourceMap.getString("jLabel3.text")); 
        jLabel3.setName("jLabel3"); 

        buttonNew.setFocusPainted(false);
        buttonNew.setName("buttonNew"); 
        buttonNew.setPreferredSize(new Dimension(80, 23));
        buttonNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonNewActionPerformed(evt);
            }
        });

        buttonTeamOrder.setText(resourceMap.getString("buttonTeamOrder.text")); 
        buttonTeamOrder.setFocusPainted(false);
        buttonTeamOrder.setName("buttonTeamOrder"); 
        buttonTeamOrder.setPreferredSize(new Dimension(150, 23));
        buttonTeamOrder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonTeamOrderActionPerformed(evt);
            }
        });

        // filterTable reads only the selected index, so reordering or inserting items here changes
        // which state is filtered.
        comboState.setModel(new DefaultComboBoxModel(new String[] { " beliebig", " aktiv", " inaktiv" }));
        comboState.setFocusable(false);
        comboState.setName("comboState"); 
        comboState.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboStateActionPerformed(evt);
            }
        });

        jLabel4.setText(resourceMap.getString("jLabel4.text")); 
        jLabel4.setName("jLabel4"); 

        // Horizontally, four label-over-field columns sit side by side with 18-pixel gaps; in the
        // last one a stretchable gap, preferred 134 pixels, pushes both buttons to the right edge
        // as the window widens.
        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldTeam, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(18, 18, 18)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldChildCat, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldGrandchildCat, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addGap(18, 18, 18)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelTopLayout.createSequentialGroup()
                        .addComponent(comboState, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 134, Short.MAX_VALUE)
                        .addComponent(buttonTeamOrder, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(buttonNew, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel4))
                .addContainerGap())
        );
        // Vertically, all labels share one baseline row and all inputs and buttons share a second
        // row, separated by a gap that may grow.
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldTeam, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldChildCat, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldGrandchildCat, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonNew, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonTeamOrder, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboState, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable"); 

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The top panel keeps its preferred height while the scroll pane takes any extra space,
        // starting from 970 by 529 pixels.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelTop, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 970, Short.MAX_VALUE)
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(panelTop, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTable, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE))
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

        // pack sizes the frame to the preferred sizes set above.
        pack();
    }

    private void fieldTeamKeyReleased(KeyEvent evt) {
        filterTable();
    }

    private void fieldChildCatKeyReleased(KeyEvent evt) {
        filterTable();
    }

    private void fieldGrandchildCatKeyReleased(KeyEvent evt) {
        filterTable();
    }

    // Builds the combined row filter from the static fields and installs it, replacing any earlier
    // filter; it needs a Teams window to have created those fields first.
    public static void filterTable() {
        // no sorter exists while the team list is empty
        if (TeamsTableClass.sorter == null) return;
        // Capacity 4 covers the three text filters plus the optional state filter.
        List<RowFilter<Object, Object>> filters = new ArrayList<RowFilter<Object, Object>>(4);
        // search text is matched literally
        filters.add(RowFilter.regexFilter("(?i).*(" + Pattern.quote(fieldTeam.getText()) + ").*", 1));
        // fieldChildCat searches column 2 and fieldGrandchildCat column 3, each with the same
        // case-insensitive pattern.
        filters.add(RowFilter.regexFilter("(?i).*(" + Pattern.quote(fieldChildCat.getText()) + ").*", 2));
        filters.add(RowFilter.regexFilter("(?i).*(" + Pattern.quote(fieldGrandchildCat.getText()) + ").*", 3));
        // the state combo: index 1 = active ("1"), 2 = inactive ("0") in column 7
        int index = comboState.getSelectedIndex();
        if (index == 1 || index == 2) {
            // The pattern is anchored with ^ and $, so the cell must be exactly "1" or "0"; a
            // value such as "10" does not count as active.
            filters.add(RowFilter.regexFilter("^" + (index == 1 ? "1" : "0") + "$", 7));
        }

        // Every row must pass all filters at once; with all fields empty and index 0 chosen, every
        // row passes.
        RowFilter<Object, Object> serviceFilter = RowFilter.andFilter(filters);
        TeamsTableClass.sorter.setRowFilter(serviceFilter);
    }

    // Shows the wait cursor while the new-team window is built and shown, and restores the default
    // cursor once setVisible returns; the window is positioned relative to ValdeNixView.thisFrame,
    // not this frame.
    private void buttonNewActionPerformed(ActionEvent evt) {
        fct.setWaitCursor(this.panelBackground);
        TeamsCreateTeam newTeam = new TeamsCreateTeam(this, true);
        newTeam.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        newTeam.setLocationRelativeTo(ValdeNixView.thisFrame);
        newTeam.pack();
        newTeam.setVisible(true);

        fct.setDefaultCursor(this.panelBackground);
    }

    // Same cursor handling for the team-order window, which is created without a parent frame.
    private void buttonTeamOrderActionPerformed(ActionEvent evt) {
        fct.setWaitCursor(this.panelBackground);
        TeamsEditOrder order = new TeamsEditOrder();
        order.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        order.setLocationRelativeTo(ValdeNixView.thisFrame);
        order.pack();
        order.setVisible(true);

        fct.setDefaultCursor(this.panelBackground);
    }

    private void comboStateActionPerformed(ActionEvent evt) {
        filterState();
    }

    // The state filter is part of filterTable, so text and state filters apply together.
    public static void filterState() {
        filterTable();
    }

    private JButton buttonNew;
    private JButton buttonTeamOrder;
    // Static so that the static filterTable can read them; each new Teams window overwrites them.
    private static JComboBox comboState;
    private static JTextField fieldChildCat;
    private static JTextField fieldGrandchildCat;
    private static JTextField fieldTeam;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel panelBackground;
    private JPanel panelTop;
    private JScrollPane scrollPaneTable;

    private Functions fct = new Functions();
    // Static handles to the current team table and window, set by ini and the constructor.
    public static TeamsTableClass table;
    public static JFrame thisFrame;
}
