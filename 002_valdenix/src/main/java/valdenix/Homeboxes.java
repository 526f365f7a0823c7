/*
 * Builds a Swing window where the user picks a domain and a homebox from two combo boxes and then
 * sees the matching entries in a table panel below them. The constructor lays out the components
 * first. It then fills both combos from one of three sources: a server request for promoters, or
 * one of two fixed lists chosen by ValdeNixView.tbType. Both combo handlers run the same test.
 * While either combo still shows its index-0 prompt, they put in a fresh HomeboxesTableClass and
 * disable the add button. Otherwise showTable rebuilds the current table, and for non-promoters
 * setNum shows its row count. The button, both combos, the count label, the scroll pane and the
 * table are static, so other classes can call showTable and setNum, but all of these act on the
 * most recently constructed window.
 */
package valdenix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Homeboxen Hauptklasse
 */
public class Homeboxes extends  javax.swing.JFrame
{
    /**
     * Order matters here: initComponents must create the combos before the macOS sizing and ini
     * use them, and the listeners it registers are already active when ini adds items.
     */
    public Homeboxes()
    {
        initComponents();
        // On macOS the combos get a 22-pixel preferred height instead of the 20 set in
        // initComponents; the vertical layout uses each combo's own preferred height, so this
        // height takes effect there.
        if(ValdeNixView.isMacOS)
        {
            comboDomains.setPreferredSize(new  java.awt.Dimension(140, 22));
            comboBoxes.setPreferredSize(new  java.awt.Dimension(170, 22));
        }
        this.setTitle("Homeboxen");
        fct.loadProgramIcon(this);
        ini();
    }

    
    /*
     *  initialize
     */
    private void ini()
    {
        // Adding the first item to an empty JComboBox selects it, which fires the combo's action
        // listener, so during ini the handlers already run with index 0 and install an empty table
        // before any real choice; showTable later relies on that table existing.
        if(ValdeNixView.adminType.equals("promoter"))
        {
            // For promoters the domain list comes from the server: the request carries the
            // promoter ID and hb=1, and the first column of each row parsed from "Domains" becomes
            // one combo entry.
            xmlClass xmlD = new xmlClass(1);
            String xmlCode = con.MakeUrlRequest("action=GetAllDomains&promoterID="+ValdeNixView.promoterID+"&hb=1");
            Object[][] domains = xmlD.readXML(xmlCode, "Domains");

            // Index 0 in both combos is always the "Bitte wählen ..." prompt, and the handlers
            // treat that index as no selection.
            comboDomains.addItem(" Bitte wählen ...");
            for(int x=0; x<domains.length; x++)
                comboDomains.addItem(" "+domains[x][0]);

            // Each entry already starts with a space and the loop adds another, so " Top Performer
            // oben" is stored with two leading spaces, and so is every other item added in ini.
            String[] boxes = { " Bitte wählen ...", " Top Performer oben", " Top Performer unten" };
            for(int x=0; x<boxes.length; x++)
                comboBoxes.addItem(" "+boxes[x]);
        }
        else
        {
            // Other admin types get fixed lists: "old" selects the 13-entry domain list and
            // 8-entry category list, and any other tbType value selects the 17-entry domain list
            // with the same three box entries the promoters get.
            if(ValdeNixView.tbType.equals("old"))
            {
                String[] domains = { " Bitte wählen ...",
                                     " portal-eu.example",
                                     " portal-uk.example",
                                     " portal-fr.example",
                                     " portal-it.example",
                                     " portal-ch.example",
                                     " portal-at.example",
                                     " portal-cz.example",
                                     " portal-nl.example",
                                     " portal-us.example",
                                     " portal-es.example",
                                     " portal-pl.example",
                                     " portal-pt.example" };
                for(int x=0; x<domains.length; x++)
                    comboDomains.addItem(" "+domains[x]);
                // With 13 visible rows the popup shows all 13 domain entries, prompt included,
                // without scrolling.
                comboDomains.setMaximumRowCount(13);

                String[] boxes = { " Bitte wählen ...",
                                   " Nationale Künstler",
                                   " Internationale Künstler",
                                   " Rest der Welt",
                                   " Festivals",
                                   " Klassik",
                                   " Musicals",
                                   " Shows" };
                for(int x=0; x<boxes.length; x++)
                    comboBoxes.addItem(" "+boxes[x]);
                comboBoxes.setMaximumRowCount(9);
            }
            else
            {
                String[] domains = { " Bitte wählen ...",
                                     " portal-de.example",
                                     " portal-eu.example",
                                     " portal-at.example",
                                     " portal-ch.example",
                                     " portal-fr.example",
                                     " portal-it.example",
                                     " portal-uk.example",
                                     " portal-us.example",
                                     " portal-com.example",
                                     " portal-cz.example",
                                     " portal-nl.example",
                                     " portal-es.example",
                                     " portal-pl.example",
                                     " portal-pt.example",
                                     " portal-ru.example",
                                     " regioportal.example" };
                for(int x=0; x<domains.length; x++)
                    comboDomains.addItem(" "+domains[x]);

                String[] boxes = { " Bitte wählen ...", " Top Performer oben", " Top Performer unten" };
                for(int x=0; x<boxes.length; x++)
                    comboBoxes.addItem(" "+boxes[x]);
            }
        }
        // Until both combos hold a real choice there is no table to add to and no count to show.
        labelNum.setVisible(false);
        buttonNew.setEnabled(false);
    }


       
    /**
     * Creates and lays out every component and wires the three action listeners; the static fields
     * stay null until this runs. In the GroupLayout calls, -1 means the component's default size,
     * -2 its preferred size and 32767 an unbounded maximum.
     */
    @SuppressWarnings("unchecked")    
    private void initComponents()
    {
        panelBackground = new JPanel();
        panelTop = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        buttonNew = new JButton();
        comboDomains = new JComboBox<>();
        comboBoxes = new JComboBox<>();
        labelNum = new JLabel();
        jLabel3 = new JLabel();
        jSeparator1 = new JSeparator();
        scrollPaneTable = new JScrollPane();

        // Closing this window ends the whole application, not just the frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setName("Form");
        panelBackground.setName("panelBackground");
        panelTop.setName("panelTop");
        panelTop.setPreferredSize(new Dimension(300, 65));

        // Label texts, the labelNum font and the jLabel3 colour come from the Homeboxes resource
        // map of the running ValdeNixApp, so that application instance must already exist.
        org.jdesktop.application.ResourceMap resourceMap = ((ValdeNixApp)Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(Homeboxes.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text", new Object[0]));
        jLabel1.setName("jLabel1");

        jLabel2.setText(resourceMap.getString("jLabel2.text", new Object[0]));
        jLabel2.setName("jLabel2");

        buttonNew.setText(resourceMap.getString("buttonNew.text", new Object[0]));
        buttonNew.setToolTipText(resourceMap.getString("buttonNew.toolTipText", new Object[0]));
        buttonNew.setFocusPainted(false);
        buttonNew.setName("buttonNew");
        buttonNew.setPreferredSize(new Dimension(45, 20));
        buttonNew.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                buttonNewActionPerformed(evt);
            }
        });

        comboDomains.setFocusable(false);
        comboDomains.setMinimumSize(new Dimension(120, 20));
        comboDomains.setName("comboDomains");
        comboDomains.setPreferredSize(new Dimension(120, 20));
        comboDomains.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                comboDomainsActionPerformed(evt);
            }
        });

        comboBoxes.setFocusable(false);
        comboBoxes.setMinimumSize(new Dimension(150, 20));
        comboBoxes.setName("comboBoxes");
        comboBoxes.setPreferredSize(new Dimension(150, 20));
        comboBoxes.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                comboBoxesActionPerformed(evt);
            }
        });

        labelNum.setFont(resourceMap.getFont("labelNum.font"));
        labelNum.setHorizontalAlignment(SwingConstants.CENTER);
        labelNum.setText(resourceMap.getString("labelNum.text", new Object[0]));
        labelNum.setName("labelNum");
        labelNum.setPreferredSize(new Dimension(22, 20));

        jLabel3.setForeground(resourceMap.getColor("jLabel3.foreground"));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText(resourceMap.getString("jLabel3.text", new Object[0]));
        jLabel3.setName("jLabel3");

        jSeparator1.setName("jSeparator1");

        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        // jLabel3 and the separator span the full width; below them the domain column and the box
        // column sit side by side, and a stretchable gap pushes the button and the count label to
        // the right end of the box row.
        panelTopLayout.setHorizontalGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3, -1, 429, 32767)
                .addContainerGap())
            .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING, -1, 449, 32767)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(comboDomains, -2, 159, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelTopLayout.createSequentialGroup()
                        .addComponent(comboBoxes, -2, 166, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
                        .addComponent(buttonNew, -2, -1, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(labelNum, -2, -1, -2)))
                .addContainerGap(25, -2))
        );
        // From top to bottom: title label, 5-pixel separator, both caption labels on one baseline,
        // then the combos, button and count label on one row; the flexible gap at the top absorbs
        // spare height.
        panelTopLayout.setVerticalGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap(-1, 32767)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, -2, 5, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(buttonNew, -2, -1, -2)
                        .addComponent(labelNum, -2, 20, -2))
                    .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(comboDomains, -2, -1, -2)
                        .addComponent(comboBoxes, -2, -1, -2)))
                .addGap(306, 306, 306))
        );

        scrollPaneTable.setBorder(null);
        scrollPaneTable.setName("scrollPaneTable");

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelTop, -1, 449, 32767)
            .addComponent(scrollPaneTable, -1, 449, 32767)
        );
        // panelTop is held at 97 pixels (minimum, preferred and maximum all equal), so any change
        // in window height goes to the table scroll pane, which starts at 283 pixels.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(panelTop, -2, 97, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPaneTable, -1, 283, 32767))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, -1, -1, 32767)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, -1, -1, 32767)
        );

        pack();
    }

    
    /*
     *  new button
     */
    private void buttonNewActionPerformed(ActionEvent evt)
    {
        fct.setWaitCursor(panelBackground);

        // The limit applies only to promoter ID 1 with the second box entry selected: once that
        // table has 8 rows, the error is shown instead of the add dialog, while at 7 rows the
        // dialog still opens.
        if(ValdeNixView.promoterID==1 && comboBoxes.getSelectedIndex()==1 && HomeboxesTableClass.table.getRowCount()==8)
            JOptionPane.showMessageDialog(this, "Maximalanzahl erreicht!", "Fehler", JOptionPane.ERROR_MESSAGE);
        else
        {
            // The dialog gets this frame as owner and true as second argument; the wait cursor set
            // above is restored only after setVisible returns.
            HomeboxesAddPerformer performer = new HomeboxesAddPerformer(this, true);
            performer.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            performer.setLocationRelativeTo(this);
            performer.pack();
            performer.setVisible(true);
        }
        fct.setDefaultCursor(panelBackground);
    }

    
    /*
     *  domain combobox
     */
    private void comboDomainsActionPerformed(ActionEvent evt)
    {
        // Changing either combo while the other still shows its prompt discards the current table
        // by placing a new empty HomeboxesTableClass in the scroll pane, hiding the count and
        // disabling adding.
        if(comboDomains.getSelectedIndex()==0 || comboBoxes.getSelectedIndex()==0)
        {
            table = new HomeboxesTableClass();
            scrollPaneTable.setViewportView(table);
            buttonNew.setEnabled(false);
            labelNum.setVisible(false);
        }
        else
            showTable();
    }


    /*
     *  homebox combobox
     */
    private void comboBoxesActionPerformed(ActionEvent evt)
    {
        // Same test and branches as the domain handler, so changes to one should be mirrored in
        // the other.
        if(comboDomains.getSelectedIndex()==0 || comboBoxes.getSelectedIndex()==0)
        {
            table = new HomeboxesTableClass();
            scrollPaneTable.setViewportView(table);
            buttonNew.setEnabled(false);
            labelNum.setVisible(false);
        }
        else
            showTable();
    }


    /*
     *  show the table
     */
    public static void showTable()
    {
        // The view table is hidden and the table object disabled while init, iniScrollPane and
        // showTable run in that order. Then the table is shown again, the table and scroll pane
        // are revalidated and repainted, and adding is re-enabled. This needs table to be
        // non-null, which the handlers ensure once they have run.
        HomeboxesTableClass.table.setVisible(false);
        table.setEnabled(false);
        table.init();
        table.iniScrollPane();
        table.showTable();
        HomeboxesTableClass.table.setVisible(true);
        HomeboxesTableClass.table.revalidate();
        HomeboxesTableClass.table.repaint();
        scrollPaneTable.revalidate();
        scrollPaneTable.repaint();
        table.setEnabled(true);
        buttonNew.setEnabled(true);

        // Promoters never see the row count; for them labelNum stays hidden as ini or the prompt
        // branch left it.
        if(!ValdeNixView.adminType.equals("promoter"))
            setNum();
    }


    /*
     *  set and show number of table rows
     */
    public static void setNum()
    {
        // The count is green only at exactly 10 rows; for example, 9 rows show "9" in red, and so
        // do 11.
        int num = HomeboxesTableClass.table.getRowCount();
        if(num==10) labelNum.setForeground(Color.green); else labelNum.setForeground(Color.red);
        labelNum.setText(num+"");
        labelNum.setVisible(true);
    }


    /**
     * fct belongs to each window, while con is static and shared by all instances.
     */
    private Functions fct = new Functions();
    private static PhpPostConnect con = new PhpPostConnect();

    /**
     * These are static so that the static showTable and setNum can reach them; constructing a
     * second Homeboxes repoints them to the new window's components.
     */
    private static JButton buttonNew;
    public static JComboBox comboBoxes;
    public static JComboBox comboDomains;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JSeparator jSeparator1;
    private static JLabel labelNum;
    private JPanel panelBackground;
    private JPanel panelTop;
    private static JScrollPane scrollPaneTable;
    /**
     * Assigned only in the combo handlers; showTable uses it without a null check.
     */
    public static HomeboxesTableClass table;
}
