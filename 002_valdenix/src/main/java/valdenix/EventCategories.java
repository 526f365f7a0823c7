/*
 * Lets a user pick an event category from a three-level hierarchy and edit that category's twelve
 * language texts. The parent list is fixed. Child categories are fetched for the chosen parent,
 * and grandchild categories are fetched for the chosen child, but only under parent index 2. Each
 * selection handler rebuilds the level below it and fills the text fields through getCatDescs. The
 * id arrays and active-flag lists are kept parallel to the combo items, offset by one because each
 * combo starts with an empty entry. Save runs a background task that fills an XML template, sends
 * it, then re-selects every level so the window shows the stored state.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

import org.jdesktop.application.Action;
import org.jdesktop.application.Task;

/**
 * The frame registers itself as its own WindowListener, so all seven listener methods must stay,
 * even though only windowClosing does any work.
 */
public class EventCategories extends javax.swing.JFrame implements WindowListener {
    
    public EventCategories() {
        // Must run first, because every widget field used below is null until initComponents
        // creates it.
        initComponents();
        setTitle("Event-Kategorien");
        fct.loadProgramIcon(this);
        setResizable(false);
        // Registering here means windowClosing runs before the EXIT_ON_CLOSE default operation set
        // in initComponents, since Swing notifies window listeners before it applies the default
        // close operation.
        this.addWindowListener(this);
        
        // Set increment of vertical scrollbar
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        // The comparison is exact and case-sensitive; any other adminType value leaves isPromoter
        // false and gives the full editing rights.
        if (ValdeNixView.adminType.equals("promoter"))
            this.isPromoter = true;
        
        // Adding the first item "" to the empty combo selects it, which fires
        // boxParentCatActionPerformed with index 0. At that moment catFields is still empty, so
        // the clearing branch only resets buttons, combos and Save. ini then sets the real
        // starting state.
        this.iniParentCatCombo();
        // Runs after the parent combo is filled, so its hiding and disabling overrides anything
        // the index-0 handler call just changed.
        this.ini();
    }

    /**
     * Sets the starting state: only the parent combo is usable, and the lower levels, the active
     * checkbox, the display type controls, the three action buttons and all text fields stay
     * hidden or disabled until a selection reveals them.
     */
    private void ini(){
      
        // Initial hidden components
        panelLoading.setVisible(false);
        // The spinner is placed into panelLoading while the panel is still hidden; startSave makes
        // it visible only while a save is running.
        loadGif();
        
        this.textChildCat.setVisible(false);
        this.boxChildCat.setVisible(false);
        this.textGrandchildCat.setVisible(false);
        this.boxGrandchildCat.setVisible(false);
        this.checkboxActive.setVisible(false);
        
        // Disable buttons, no grandchild category selected yet
        this.buttonNew.setEnabled(false);
        this.buttonDelete.setEnabled(false);
        this.buttonOrder.setEnabled(false);
        // A string flag, not a boolean: butActSave fills in the grandchild id only when the flag
        // equals exactly "on", and any other value, including "off", sends an empty grandchild id.
        this.grandchildCat = "off";
        
        // Add text fields to array
        this.catFields.add(this.fieldCatGer);
        this.catFields.add(this.fieldCatEng);
        this.catFields.add(this.fieldCatFr);
        this.catFields.add(this.fieldCatDutch);
        this.catFields.add(this.fieldCatIt);
        this.catFields.add(this.fieldCatCzech);
        this.catFields.add(this.fieldCatEsp);
        this.catFields.add(this.fieldCatPort);
        this.catFields.add(this.fieldCatPol);
        this.catFields.add(this.fieldCatTur);
        this.catFields.add(this.fieldCatRus);
        this.catFields.add(this.fieldCatAr);
        // This also disables buttonSave, because toggleFields ties the Save button to the enabled
        // state of the text fields.
        this.toggleFields(false);
        
        // The order button is hidden rather than disabled. boxParentCatActionPerformed still
        // toggles its enabled state later, but a hidden button cannot be clicked.
        if (this.isPromoter){
            // Hide order button
            this.buttonOrder.setVisible(false);
        }
        
        // These controls are shown again only in boxGrandchildCatActionPerformed, when a
        // grandchild is selected and ValdeNixView.userID equals 1.
        this.labelDisplayType.setVisible(false);
        this.comboDisplayType.setVisible(false);
        
    }
    
    /**
     * Wraps loadingImage, which declares a checked exception. Any failure is printed to standard
     * output and the window still opens, just without a spinner image.
     */
    private void loadGif(){
        try {
            loadingImage();
        }
        catch (Exception ex) {System.out.println(ex);}
    }
    
    /**
     * Adds a label holding an animated image to panelLoading. Any exception thrown while building
     * it is printed, and the panel stays empty.
     */
    public void loadingImage() throws MalformedURLException{
        try
        {
            panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            // getResource resolves the path relative to this class's package. If the resource is
            // absent, building the icon throws, and the catch below handles it.
            ImageIcon icon = new ImageIcon(getClass().getResource("images/misc_loading_1.gif"));

            label.setIcon(icon);
            // EAST pushes the image to the right edge of the 25x25 panel, which the bottom-row
            // layout places directly left of the Save button.
            panelLoading.add(label, BorderLayout.EAST);
            panelLoading.setOpaque(true);
        }
        catch (Exception ex) {
            System.out.println(ex);
        }
    }
    
    /**
     * A combo index is used as the parent category id: index 1, 2 or 3 is sent as parentCat in
     * getChildCats and as pCatID in butActSave, and index 0 means nothing selected. Index 2 is the
     * only parent the code gives grandchildren, New/Order buttons and active colouring. Reordering
     * these items changes the ids that are sent.
     */
    private void iniParentCatCombo(){
        // The empty first entry is what the selection handlers treat as "nothing selected". Its
        // addition fires the first parent action event described in the constructor.
        this.boxParentCat.addItem("");
        this.boxParentCat.addItem(" Konzerte");
        this.boxParentCat.addItem(" Sport");
        this.boxParentCat.addItem(" Shows");
    }
    
    /**
     * Creates every widget, reads texts and icons from this class's resource map, wires the three
     * combos and four buttons to their handlers, and nests GroupLayouts: panelTop holds the
     * selectors, panelFields is scrolled inside panelInner, and the bottom row holds the buttons.
     * It loads no category data.
     */
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelCategories = new javax.swing.JPanel();
        panelTop = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        boxParentCat = new javax.swing.JComboBox();
        textChildCat = new javax.swing.JLabel();
        boxChildCat = new javax.swing.JComboBox();
        textGrandchildCat = new javax.swing.JLabel();
        boxGrandchildCat = new javax.swing.JComboBox();
        checkboxActive = new javax.swing.JCheckBox();
        panelInner = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        panelFields = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        fieldCatGer = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        fieldCatEng = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        fieldCatFr = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        fieldCatDutch = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        fieldCatIt = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        fieldCatCzech = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        fieldCatEsp = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        fieldCatPort = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        fieldCatPol = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        fieldCatTur = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        fieldCatRus = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        fieldCatAr = new javax.swing.JTextField();
        buttonSave = new javax.swing.JButton();
        panelLoading = new javax.swing.JPanel();
        buttonNew = new javax.swing.JButton();
        buttonDelete = new javax.swing.JButton();
        buttonOrder = new javax.swing.JButton();
        labelDisplayType = new javax.swing.JLabel();
        comboDisplayType = new javax.swing.JComboBox();

        // EXIT_ON_CLOSE makes closing this frame end the whole Java process, after the
        // windowClosing callback has run.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts and icons for the widgets below are looked up by key (for example "jLabel2.text")
        // in the resource map of this class, taken from the running application instance of
        // ValdeNixApp.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(EventCategories.class);
        panelCategories.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelCategories.border.title"))); // NOI18N
        panelCategories.setName("panelCategories"); // NOI18N

        panelTop.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        panelTop.setName("panelTop"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        // The combos are not focusable, so they change only by mouse or by code. Every
        // programmatic setSelectedIndex or setSelectedItem call still fires their action
        // listeners.
        boxParentCat.setFocusable(false);
        boxParentCat.setName("boxParentCat"); // NOI18N
        boxParentCat.setPreferredSize(new java.awt.Dimension(120, 20));
        boxParentCat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                boxParentCatActionPerformed(evt);
            }
        });

        textChildCat.setText(resourceMap.getString("textChildCat.text")); // NOI18N
        textChildCat.setName("textChildCat"); // NOI18N

        boxChildCat.setFocusable(false);
        boxChildCat.setName("boxChildCat"); // NOI18N
        boxChildCat.setPreferredSize(new java.awt.Dimension(160, 20));
        boxChildCat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                boxChildCatActionPerformed(evt);
            }
        });

        textGrandchildCat.setText(resourceMap.getString("textGrandchildCat.text")); // NOI18N
        textGrandchildCat.setName("textGrandchildCat"); // NOI18N

        boxGrandchildCat.setFocusable(false);
        boxGrandchildCat.setName("boxGrandchildCat"); // NOI18N
        boxGrandchildCat.setPreferredSize(new java.awt.Dimension(200, 20));
        boxGrandchildCat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                boxGrandchildCatActionPerformed(evt);
            }
        });

        checkboxActive.setText(resourceMap.getString("checkboxActive.text")); // NOI18N
        checkboxActive.setFocusPainted(false);
        checkboxActive.setName("checkboxActive"); // NOI18N

        // Labels sit on one baseline row and the three combos on the row below. The child and
        // grandchild combos get fixed widths of 147 and 271, which override the preferred widths
        // set above. The active checkbox sits right of the grandchild combo.
        javax.swing.GroupLayout panelTopLayout = new javax.swing.GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(boxParentCat, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.LEADING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(boxChildCat, javax.swing.GroupLayout.PREFERRED_SIZE, 147, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(textChildCat))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelTopLayout.createSequentialGroup()
                        .addComponent(boxGrandchildCat, javax.swing.GroupLayout.PREFERRED_SIZE, 271, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(checkboxActive))
                    .addComponent(textGrandchildCat))
                .addContainerGap(121, Short.MAX_VALUE))
        );
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(textChildCat)
                    .addComponent(textGrandchildCat))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelTopLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(boxParentCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(boxChildCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(boxGrandchildCat, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxActive))
                .addContainerGap(11, Short.MAX_VALUE))
        );

        panelInner.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        panelInner.setName("panelInner"); // NOI18N

        scrollPane.setBorder(null);
        scrollPane.setName("scrollPane"); // NOI18N

        panelFields.setName("panelFields"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        fieldCatGer.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldCatGer.setName("fieldCatGer"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldCatEng.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldCatEng.setName("fieldCatEng"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        fieldCatFr.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldCatFr.setName("fieldCatFr"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        fieldCatDutch.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldCatDutch.setName("fieldCatDutch"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        fieldCatIt.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldCatIt.setName("fieldCatIt"); // NOI18N

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        fieldCatCzech.setMargin(new java.awt.Insets(2, 4, 2, 2));
        fieldCatCzech.setName("fieldCatCzech"); // NOI18N

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        fieldCatEsp.setName("fieldCatEsp"); // NOI18N

        jLabel10.setText(resourceMap.getString("jLabel10.text")); // NOI18N
        jLabel10.setName("jLabel10"); // NOI18N

        fieldCatPort.setName("fieldCatPort"); // NOI18N

        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N

        fieldCatPol.setName("fieldCatPol"); // NOI18N

        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        // The Turkish, Russian and Arabic fields get an initial text from the resource map.
        // getCatDescs overwrites it when a category loads, and clearAllComponents blanks it.
        fieldCatTur.setText(resourceMap.getString("fieldCatTur.text")); // NOI18N
        fieldCatTur.setName("fieldCatTur"); // NOI18N

        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setName("jLabel12"); // NOI18N

        fieldCatRus.setText(resourceMap.getString("fieldCatRus.text")); // NOI18N
        fieldCatRus.setName("fieldCatRus"); // NOI18N

        jLabel13.setText(resourceMap.getString("jLabel13.text")); // NOI18N
        jLabel13.setName("jLabel13"); // NOI18N

        fieldCatAr.setText(resourceMap.getString("fieldCatAr.text")); // NOI18N
        fieldCatAr.setName("fieldCatAr"); // NOI18N

        // Stacks a label above each field in one column. The fields stretch horizontally from a
        // default width of 697, and the bottom gap absorbs extra height so the fields keep their
        // preferred height.
        javax.swing.GroupLayout panelFieldsLayout = new javax.swing.GroupLayout(panelFields);
        panelFields.setLayout(panelFieldsLayout);
        panelFieldsLayout.setHorizontalGroup(
            panelFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelFieldsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(fieldCatGer, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3)
                    .addComponent(fieldCatEng, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel4)
                    .addComponent(fieldCatFr, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel5)
                    .addComponent(fieldCatDutch, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel6)
                    .addComponent(fieldCatIt, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel7)
                    .addComponent(fieldCatCzech, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel9)
                    .addComponent(fieldCatEsp, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel10)
                    .addComponent(fieldCatPort, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel11)
                    .addComponent(fieldCatPol, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel8)
                    .addComponent(fieldCatTur, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel12)
                    .addComponent(fieldCatRus, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE)
                    .addComponent(jLabel13)
                    .addComponent(fieldCatAr, javax.swing.GroupLayout.DEFAULT_SIZE, 697, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelFieldsLayout.setVerticalGroup(
            panelFieldsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelFieldsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatGer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatEng, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatFr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatDutch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatIt, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatCzech, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel9)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatEsp, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel10)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel11)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatPol, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatTur, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel12)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatRus, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel13)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldCatAr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // panelFields becomes the scroll pane's view, so the twelve label/field pairs scroll
        // vertically; the constructor sets a scroll step of 16 pixels and StartSaveTask.succeeded
        // scrolls back to the top.
        scrollPane.setViewportView(panelFields);

        javax.swing.GroupLayout panelInnerLayout = new javax.swing.GroupLayout(panelInner);
        panelInner.setLayout(panelInnerLayout);
        panelInnerLayout.setHorizontalGroup(
            panelInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelInnerLayout.createSequentialGroup()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 734, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelInnerLayout.setVerticalGroup(
            panelInnerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelInnerLayout.createSequentialGroup()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout panelCategoriesLayout = new javax.swing.GroupLayout(panelCategories);
        panelCategories.setLayout(panelCategoriesLayout);
        panelCategoriesLayout.setHorizontalGroup(
            panelCategoriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCategoriesLayout.createSequentialGroup()
                .addGroup(panelCategoriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelCategoriesLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(panelInner, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(panelCategoriesLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(panelTop, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelCategoriesLayout.setVerticalGroup(
            panelCategoriesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCategoriesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTop, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelInner, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        buttonSave.setIcon(resourceMap.getIcon("buttonSave.icon")); // NOI18N
        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        // Equal minimum, maximum and preferred sizes pin the Save button at 120x25 however the
        // bottom row stretches.
        buttonSave.setMaximumSize(new java.awt.Dimension(120, 25));
        buttonSave.setMinimumSize(new java.awt.Dimension(120, 25));
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(120, 25));
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        // A fixed 25x25 slot for the spinner. The flexible gap before it in the bottom row absorbs
        // changes in width when it is shown or hidden.
        panelLoading.setMinimumSize(new java.awt.Dimension(25, 25));
        panelLoading.setName("panelLoading"); // NOI18N
        panelLoading.setPreferredSize(new java.awt.Dimension(25, 25));

        javax.swing.GroupLayout panelLoadingLayout = new javax.swing.GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        buttonNew.setIcon(resourceMap.getIcon("buttonNew.icon")); // NOI18N
        buttonNew.setText(resourceMap.getString("buttonNew.text")); // NOI18N
        buttonNew.setFocusPainted(false);
        buttonNew.setName("buttonNew"); // NOI18N
        buttonNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonNewActionPerformed(evt);
            }
        });

        buttonDelete.setIcon(resourceMap.getIcon("buttonDelete.icon")); // NOI18N
        buttonDelete.setText(resourceMap.getString("buttonDelete.text")); // NOI18N
        buttonDelete.setFocusPainted(false);
        buttonDelete.setName("buttonDelete"); // NOI18N
        buttonDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonDeleteActionPerformed(evt);
            }
        });

        buttonOrder.setIcon(resourceMap.getIcon("buttonOrder.icon")); // NOI18N
        buttonOrder.setText(resourceMap.getString("buttonOrder.text")); // NOI18N
        buttonOrder.setFocusPainted(false);
        buttonOrder.setName("buttonOrder"); // NOI18N
        buttonOrder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOrderActionPerformed(evt);
            }
        });

        labelDisplayType.setText(resourceMap.getString("labelDisplayType.text")); // NOI18N
        labelDisplayType.setName("labelDisplayType"); // NOI18N

        // The selected index of this combo is the display type value itself:
        // boxGrandchildCatActionPerformed selects the loaded number as an index, and butActSave
        // sends the index back. Server values must therefore lie in 0 to 3, and the item order
        // must not change.
        comboDisplayType.setModel(new javax.swing.DefaultComboBoxModel(new String[] { " aus Begegnungen", " Teams", " Einzelveranstaltung", " Turnier" }));
        comboDisplayType.setFocusable(false);
        comboDisplayType.setName("comboDisplayType"); // NOI18N

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // Bottom row from left to right: New, Delete, Order, then the display type label and
        // combo, a stretchable gap of at least 187, the spinner and Save. The category panel spans
        // the full width above it.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelCategories, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonNew)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonDelete)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonOrder)
                        .addGap(18, 18, 18)
                        .addComponent(labelDisplayType)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboDisplayType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 187, Short.MAX_VALUE)
                        .addComponent(panelLoading, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelCategories, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelLoading, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(buttonNew)
                        .addComponent(buttonDelete)
                        .addComponent(buttonOrder)
                        .addComponent(comboDisplayType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelDisplayType)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the frame to the layouts' preferred sizes. The constructor then makes it
        // non-resizable, so this packed size is final.
        pack();
    }

    /**
     * Runs on user choice and also on every programmatic selection, for example the first addItem
     * and reloadBoxes. getChildCats empties and refills the child combo, which fires
     * boxChildCatActionPerformed with index -1 and then 0. So choosing any parent also clears the
     * text fields, hides the grandchild level and disables Delete.
     */
    private void boxParentCatActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Wait cursor
        fct.setWaitCursor(panelBackground);
        // Any parent except the empty entry loads its child list. Only parent index 2 enables New
        // and Order; for indexes 1 and 3 the grandchild level is hidden and those buttons are
        // disabled.
        if (this.boxParentCat.getSelectedIndex() != 0){
            // Make visible
            this.getChildCats();
            // Shown after getChildCats has refilled the combo, so the list is already current when
            // it becomes visible.
            this.boxChildCat.setVisible(true);
            this.textChildCat.setVisible(true);
            
            // Hide grandchild category fields if Sport was not selected
            if (this.boxParentCat.getSelectedIndex() != 2){
                this.textGrandchildCat.setVisible(false);
                this.boxGrandchildCat.setVisible(false);
                this.buttonNew.setEnabled(false);
                this.buttonOrder.setEnabled(false);
            }
            // Enable new and order buttons if Sport was selected
            else {
                this.buttonNew.setEnabled(true);
                this.buttonOrder.setEnabled(true);
            }
            
        }
        else {
            // Nothing selected, clear all fields etc
            this.clearAllComponents();
            this.boxChildCat.setVisible(false);
            this.textChildCat.setVisible(false);
            this.boxGrandchildCat.setVisible(false);
            this.textGrandchildCat.setVisible(false);
            this.buttonNew.setEnabled(false);
            this.buttonDelete.setEnabled(false);
            this.buttonOrder.setEnabled(false);
        }
        // Default cursor
        fct.setDefaultCursor(panelBackground);
    }                                            

    /**
     * Index -1 occurs while the combo is emptied by removeAllItems, and index 0 is the empty
     * entry; both take the clearing branch. For a real child, the texts load first. Under parent
     * 2, getGrandchildCats then rebuilds the grandchild combo, whose own handler falls into its
     * "nothing selected" branch, sets grandchildCat to "off" and loads the child texts a second
     * time.
     */
    private void boxChildCatActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // Wait cursor
        fct.setWaitCursor(panelBackground);
        
        // Example: items "", " A", " B". Choosing " B" gives index 2, which maps to slot 1 of
        // childCategoryIds and childCatActive.
        if (this.boxChildCat.getSelectedIndex() != 0 && this.boxChildCat.getSelectedIndex() != -1){
            // Type 0 requests the child's texts; getCatDescs needs the selected index to be at
            // least 1, which this condition guarantees.
            this.getCatDescs(0);
            // Has grandchildren, show grandchild dropdown
            if (this.boxParentCat.getSelectedIndex() == 2){
                // Under parent 2 the fields and Save are enabled even for promoters; the promoter
                // check applies only in the else branch below.
                this.buttonDelete.setEnabled(true);
                this.toggleFields(true);
                this.checkboxActive.setVisible(true);
                // The slot is selected index minus one; a stored value of 1 ticks the checkbox,
                // and any other value clears it. butActSave sends the tick state back as active.
                if (this.childCatActive.get(this.boxChildCat.getSelectedIndex() - 1) == 1)
                    this.checkboxActive.setSelected(true);
                else
                    this.checkboxActive.setSelected(false);
                    
                // Must run after the child is selected, because it reads the selected child's id
                // to request the grandchildren.
                this.getGrandchildCats();
            }
            // No grandchild cats, only enable fields
            else{
                // Parents without grandchildren always save at child level, so the flag is forced
                // off here in case a grandchild was chosen under an earlier parent.
                this.grandchildCat = "off";
                this.buttonDelete.setEnabled(false);
                // Promoters may view the texts of these children but not edit them: the fields and
                // Save stay disabled, as clearAllComponents left them.
                if (!this.isPromoter)
                    this.toggleFields(true);
                this.checkboxActive.setVisible(false);
            }
        }
        // Nothing selected, clear fields, hide grandchild box
        else {
            // Blanks and disables every field and Save and hides the active checkbox. The
            // grandchild level is hidden as well, because it only makes sense for a selected
            // child.
            this.clearAllComponents();
            this.textGrandchildCat.setVisible(false);
            this.boxGrandchildCat.setVisible(false);
            this.buttonDelete.setEnabled(false);
        }
        // Default cursor
        fct.setDefaultCursor(panelBackground);
    }                                           

    /**
     * A real grandchild switches the fields to its texts and the save target to grandchild level.
     * Index 0 or -1, which also occurs while getGrandchildCats empties the combo, switches back to
     * the selected child's texts and child-level saving.
     */
    private void boxGrandchildCatActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        // Wait cursor
        fct.setWaitCursor(panelBackground);
        
        // Both conditions matter: -1 arrives while removeAllItems runs, and 0 is the empty entry;
        // either would index the parallel lists at a negative slot.
        if (this.boxGrandchildCat.getSelectedIndex() != 0 && this.boxGrandchildCat.getSelectedIndex() != -1){
            // getCatDescs(1) sends the selected child id together with the grandchild id found at
            // slot index minus one of grandchildCategoryIds.
            this.getCatDescs(1);
            this.grandchildCat = "on";
            if (this.grandchildCatActive.get(this.boxGrandchildCat.getSelectedIndex() - 1) == 1)
                this.checkboxActive.setSelected(true);
            else
                this.checkboxActive.setSelected(false);
            // setSelectedIndex accepts only 0 to 3 for the four fixed items. The value is loaded
            // even when the combo stays hidden, so butActSave sends back the stored display type
            // unchanged for other users.
            this.comboDisplayType.setSelectedIndex(this.displayTypes.get(this.boxGrandchildCat.getSelectedIndex() - 1));
            // Only userID 1 sees and can change the display type; everyone else saves the loaded
            // value as is.
            if (ValdeNixView.userID == 1){
                this.labelDisplayType.setVisible(true);
                this.comboDisplayType.setVisible(true);
            }
        }
        else {
            // Reloads the child's texts and hides the display type controls. butActSave still
            // sends the combo's current index even while it is hidden.
            this.grandchildCat = "off";
            this.getCatDescs(0);
            this.labelDisplayType.setVisible(false);
            this.comboDisplayType.setVisible(false);
        }
        // Default cursor
        fct.setDefaultCursor(panelBackground);
    }                                                

    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {                                           
        this.startSave();
    }                                          

    /**
     * Gathers a context for the creation dialog: when no child is selected, id 0 with the label
     * "Sport", otherwise the selected child's id and name without the leading space.
     * reloadCategories accepts the same pair, where 0 means reload the child level.
     */
    private void buttonNewActionPerformed(java.awt.event.ActionEvent evt) {                                          
        // Wait cursor
        fct.setWaitCursor(panelBackground);
        
        int cCat = 0;
        String cat = "Sport";
        // Unterkategorie ausgewählt
        if (this.boxChildCat.getSelectedIndex() != 0 && this.boxChildCat.getSelectedIndex() != -1){
            // Same index-minus-one mapping as everywhere else: combo item i corresponds to
            // childCategoryIds[i - 1].
            cCat = this.childCategoryIds[this.boxChildCat.getSelectedIndex() - 1];
            cat = this.boxChildCat.getSelectedItem().toString().trim();
        }
        // Open dialog for a new category
        EventCategoriesNew newCat = new EventCategoriesNew(this, true, cCat, cat);
        // The window is released when it closes, so each click builds a fresh dialog.
        newCat.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        // Center window to parent window
        newCat.setLocationRelativeTo(ValdeNixView.thisFrame);
        newCat.pack();
        newCat.setVisible(true);
        
        // Default cursor
        fct.setDefaultCursor(panelBackground);
    }                                         

    /**
     * The button is enabled only in boxChildCatActionPerformed when a Sport child is selected, so
     * the child lookup below always has a valid slot. A selected grandchild takes priority, and
     * the confirmation names which level is being deleted.
     */
    private void buttonDeleteActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Wait cursor
        fct.setWaitCursor(panelBackground);
        
        // Defaults describe the child; the type string "child" or "grandchild" is sent to the
        // server to pick the table, and gc records the level for the reload step.
        String type = "child";
        int id = this.childCategoryIds[this.boxChildCat.getSelectedIndex() - 1];
        int gc = 0;
        String catName = this.boxChildCat.getSelectedItem().toString().trim();
        String cat = "Child-Kategorie";
        // Grandchild selected as well, delete it
        if (this.boxGrandchildCat.getSelectedIndex() != 0 && this.boxGrandchildCat.getSelectedIndex() != -1){
            type = "grandchild";
            id = this.grandchildCategoryIds[this.boxGrandchildCat.getSelectedIndex() - 1];
            gc = 1;
            catName = this.boxGrandchildCat.getSelectedItem().toString().trim();
            cat = "Grandchild-Kategorie";
        }
        // Only OK proceeds; Cancel and closing the dialog return other values and skip the
        // request.
        int result = JOptionPane.showConfirmDialog(this, cat + " '" + catName + "' löschen?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
        
        // Cancel and closing the dialog do nothing.
        if (result == JOptionPane.OK_OPTION){
            // Delete event category in database
            String res = this.con.MakeUrlRequest("action=DeleteCategory&&type=" + type + "&catID=" + id);
            // If OK then remove category from combo
            if (res.equals("OK")){
                // The server must answer exactly "OK"; any other reply leaves the combos unchanged
                // and shows no message. After a child is deleted the child list is refetched and
                // the empty entry selected, and that selection's handler clears the fields and
                // disables Delete.
                if (gc == 0){
                    // Reload boxes
                    this.getChildCats();
                    this.boxChildCat.setSelectedIndex(0);
                    this.textGrandchildCat.setVisible(false);
                    this.boxGrandchildCat.setVisible(false);
                }
                else{
                    // After a grandchild is deleted only the grandchild list is refetched.
                    // Selecting its empty entry makes the handler reload the parent child's texts.
                    this.getGrandchildCats();
                    this.boxGrandchildCat.setSelectedIndex(0);
                }
            }
        }
        
        // Default cursor
        fct.setDefaultCursor(panelBackground);
    }                                            

    /**
     * Opens the ordering dialog with the selected child's id and name, or with id 0 and an empty
     * name when no child is chosen. The button is reachable only under parent 2 and never for
     * promoters, whose order button ini hides.
     */
    private void buttonOrderActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // Wait cursor
        fct.setWaitCursor(panelBackground);
        
        // 0 and the empty string stand for "no child selected"; the dialog receives the same pair
        // shape as the creation dialog.
        int cCat = 0;
        String cat = "";
        // Unterkategorie ausgewählt
        if (this.boxChildCat.getSelectedIndex() != 0 && this.boxChildCat.getSelectedIndex() != -1){
            cCat = this.childCategoryIds[this.boxChildCat.getSelectedIndex() - 1];
            cat = this.boxChildCat.getSelectedItem().toString().trim();
        }
        // Open order dialog
        EventCategoriesOrder catOrder = new EventCategoriesOrder(this, true, cCat, cat);
        catOrder.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
        // Center window to parent window
        catOrder.setLocationRelativeTo(ValdeNixView.thisFrame);
        catOrder.pack();
        catOrder.setVisible(true);
        
        // Default cursor
        fct.setDefaultCursor(panelBackground);
    }                                           

    /**
     * Locks every input while a save runs, so the selections and texts that butActSave reads on
     * the worker thread cannot change mid-save.
     */
    private void deactivateComponents(){
        this.boxParentCat.setEnabled(false);
        this.boxChildCat.setEnabled(false);
        this.boxGrandchildCat.setEnabled(false);
        this.toggleFields(false);
    }
    
    /**
     * Re-enables all three combos and, through toggleFields, every text field and Save, whatever
     * state they were in before the save started.
     */
    private void activateComponents(){
        this.boxParentCat.setEnabled(true);
        this.boxChildCat.setEnabled(true);
        this.boxGrandchildCat.setEnabled(true);
        this.toggleFields(true);
    }
    
    /**
     * Rebuilds the child combo for the selected parent. Each row of the reply carries an id, a
     * name and an active flag; names are stored with a leading space, which reloadCategories and
     * reloadBoxes rely on when they select by text.
     */
    private void getChildCats(){
        // Emptying the combo fires boxChildCatActionPerformed with index -1, and the next
        // addItem("") fires it with index 0; both take its clearing branch.
        this.boxChildCat.removeAllItems();
        // Selected parent cat index
        int parentCat = this.boxParentCat.getSelectedIndex();
        // Request child categories of the parent category
        String PhpResult = this.con.MakeUrlRequest("action=GetChildCategories&&parentCat=" + parentCat + "&promoterID=" + ValdeNixView.promoterID);
        // Read XML
        xmlClass xml = new xmlClass(3);
        // The tag name selects which element of the server's XML reply is read; the rows are read
        // as an Object array of columns.
        Object[][] data = xml.readXML(PhpResult, "ChildCategoriesWithActive");
        // Add data to combo, empty field as 1st option
        this.boxChildCat.addItem("");
        
        // With no rows only the empty entry is added, and childCategoryIds and childCatActive keep
        // their previous contents and the renderer is not replaced. Those are harmless only
        // because no real item exists to index them.
        if (data.length > 0){
            // Create array for category keys
            this.childCategoryIds = new int[data.length];
            // Cleared before refilling so that slot x of childCatActive stays aligned with slot x
            // of childCategoryIds and with combo item x + 1.
            this.childCatActive.clear();
            for (int x = 0; x < data.length; x++){
                // The id must be numeric: parseInt throws NumberFormatException otherwise, and
                // that exception leaves the combo only partly filled.
                int Key = Integer.parseInt(data[x][0].toString());
                // Add category name to combobox
                this.boxChildCat.addItem(" " + data[x][1].toString());
                // Add iterated key to array
                this.childCategoryIds[x] = Key;
                // Add active state
                this.childCatActive.add(new Integer(data[x][2].toString()));
            }
            // Set combo renderer for colors
            ComboBoxRenderer boxChildCatRenderer = new ComboBoxRenderer(this.boxChildCat, "child");
            // The renderer reads childCatActive by row, so it is installed after the list is
            // complete. Example: rows [7, A, 1] and [9, B, 0] give items "", " A", " B", ids {7,
            // 9} and active flags [1, 0].
            boxChildCat.setRenderer(boxChildCatRenderer);
        }
    }
    
    /**
     * Rebuilds the grandchild combo for the selected child and always shows it. The child index
     * must be at least 1, because the child id is read at index minus one. Rows carry four
     * columns: id, name, active flag and display type.
     */
    private void getGrandchildCats(){
        // Selected child cat index
        int childCatSel = this.boxChildCat.getSelectedIndex();
        // Only -1 is filtered here, which happens while the child combo is being emptied. The
        // callers in this class invoke it only with a real child selected.
        if (childCatSel != -1){
            // Emptying fires boxGrandchildCatActionPerformed, whose "nothing selected" branch
            // turns the grandchild flag off and reloads the child's texts.
            this.boxGrandchildCat.removeAllItems();
            // Selected child category ID
            int childCatId = this.childCategoryIds[childCatSel - 1];
            // Request grandchild categories of the child category
            String result = this.con.MakeUrlRequest("action=GetGrandchildCategories&&childCat=" + childCatId + "&promoterID=" + ValdeNixView.promoterID);
            // Read XML
            xmlClass xml = new xmlClass(4);
            // Same reply format as the child list, plus a fourth column used for displayTypes.
            Object[][] data = xml.readXML(result, "GrandchildCategoriesWithActive");
            // Add data to combo, empty field as 1st option
            this.boxGrandchildCat.addItem("");

            // An empty reply leaves only the empty entry and keeps the previous id, active and
            // display type lists.
            if (data.length > 0){
                // Create array for category keys
                this.grandchildCategoryIds = new int[data.length];
                this.grandchildCatActive.clear();
                // All three lists are cleared together and filled in the same loop, so index x
                // means the same grandchild in each of them.
                this.displayTypes.clear();
                for (int x = 0; x < data.length; x++){
                    int Key = Integer.parseInt(data[x][0].toString());
                    // Add category name to options
                    this.boxGrandchildCat.addItem(" " + data[x][1].toString());
                    // Add iterated key to array
                    this.grandchildCategoryIds[x] = Key;
                    // Add active state
                    this.grandchildCatActive.add(new Integer(data[x][2].toString()));
                    // Add display type
                    this.displayTypes.add(new Integer(data[x][3].toString()));
                }
            }
            // Make visible
            this.boxGrandchildCat.setVisible(true);
            this.textGrandchildCat.setVisible(true);
            // Set combo renderer for colors
            ComboBoxRenderer boxGrandchildCatRenderer = new ComboBoxRenderer(this.boxGrandchildCat, "grandchild");
            // Unlike getChildCats, a new renderer is installed even when the list is empty; it
            // colours only rows with index above 0, so the empty entry never reads the lists.
            this.boxGrandchildCat.setRenderer(boxGrandchildCatRenderer);
        }
    }
    
    /**
     * Clears all text fields
     */
    private void clearAllComponents(){
        // Every registered field is blanked. The display type combo, the grandchild flag and the
        // checkbox's ticked state are left as they are.
        for (int x = 0; x < this.catFields.size(); x++){
            this.catFields.get(x).setText("");
        }
        // Besides the fields this also disables Save, so an empty form cannot be saved.
        this.toggleFields(false);
        this.checkboxActive.setVisible(false);
    }
    
    /**
     * Enable/disable text fields
     * @param enabled 
     */
    private void toggleFields(boolean enabled){
        // The fields and Save share one switch; no path in this class enables Save separately from
        // the fields.
        for (int x = 0; x < this.catFields.size(); x++){
            this.catFields.get(x).setEnabled(enabled);
        }
        // Save follows the fields, so whenever the texts are read-only, saving is impossible too.
        this.buttonSave.setEnabled(enabled);
    }
    
    /**
     * Fill text fields with the category names from database
     * @param type 0 for the child category, otherwise the grandchild category
     */
    private void getCatDescs(int type){
        // Child cat ID
        int cCat = this.childCategoryIds[this.boxChildCat.getSelectedIndex() - 1];
        // Only the first row of the reply is read. It must hold at least twelve columns in the
        // order German, English, French, Dutch, Italian, Czech, Spanish, Portuguese, Polish,
        // Turkish, Russian, Arabic; an empty reply makes the data[0] access throw. Requires a
        // child selected at index 1 or more.
        String result = "";
        // Get result
        if (type == 0)
            result = this.con.MakeUrlRequest("action=GetCategoryTexts&&childCat=" + cCat);
        else{
            // Grandchild cat ID
            int gcCat = this.grandchildCategoryIds[this.boxGrandchildCat.getSelectedIndex() - 1];
            result = this.con.MakeUrlRequest("action=GetCategoryTexts&&childCat=" + cCat + "&grandchildCat=" + gcCat);
        }
        // Read XML
        xmlClass xml = new xmlClass(12);
        // The tag "CategoryTexts" selects the element read from the reply; column k fills the k-th
        // field set below.
        Object[][] data = xml.readXML(result, "CategoryTexts");
        // Set data into text fields
        this.fieldCatGer.setText(data[0][0].toString());
        // The column order here must match the placeholder order of butActSave, or the texts would
        // be saved into the wrong languages.
        this.fieldCatEng.setText(data[0][1].toString());
        this.fieldCatFr.setText(data[0][2].toString());
        this.fieldCatDutch.setText(data[0][3].toString());
        this.fieldCatIt.setText(data[0][4].toString());
        this.fieldCatCzech.setText(data[0][5].toString());
        this.fieldCatEsp.setText(data[0][6].toString());
        this.fieldCatPort.setText(data[0][7].toString());
        this.fieldCatPol.setText(data[0][8].toString());
        this.fieldCatTur.setText(data[0][9].toString());
        this.fieldCatRus.setText(data[0][10].toString());
        this.fieldCatAr.setText(data[0][11].toString());
    }
    
    /**
     * Reload category boxes in parent window
     * @param cCat
     * @param cat 
     */
    public void reloadCategories(int cCat, String cat){
        // Called with the same id/name pair that buttonNewActionPerformed gathers. 0 rebuilds the
        // child list; any other value rebuilds the grandchildren of the currently selected child.
        // The item is then chosen by name with the leading space added, for example "Tennis"
        // selects " Tennis". If no item has that text, nothing is selected.
        if (cCat == 0){
            this.getChildCats();
            // Selecting the item fires boxChildCatActionPerformed, which loads the texts and,
            // under Sport, the grandchild list.
            this.boxChildCat.setSelectedItem(" " + cat);
        }
        else{
            // Uses the child that is still selected in the child combo, not the cCat argument, to
            // decide which grandchildren to fetch.
            this.getGrandchildCats();
            this.boxGrandchildCat.setSelectedItem(" " + cat);
        }
    }

    /**
     * Re-runs the whole selection chain after a save so that the lists, active colours and texts
     * are fetched again from the server. It requires a child to be selected, because
     * getSelectedItem is converted to a string.
     */
    private void reloadBoxes(){
        String pCat = this.boxParentCat.getSelectedItem().toString();
        String cCat = this.boxChildCat.getSelectedItem().toString();
        String gcCat = "";
        boolean hasGc = false;
        
        // Same real-selection test as the handlers; a grandchild is restored only if one was
        // chosen before.
        if (this.boxGrandchildCat.getSelectedIndex() != 0 && this.boxGrandchildCat.getSelectedIndex() != -1){
            gcCat = this.boxGrandchildCat.getSelectedItem().toString();
            hasGc = true;
        }
        // Reload boxes
        this.boxChildCat.setSelectedIndex(0);
        // Reset from the bottom up: the child is set to the empty entry first, then the parent,
        // whose index-0 branch clears the fields and hides the lower levels.
        this.boxParentCat.setSelectedIndex(0);
        // Restores from the top down, because each level's list is rebuilt by the selection above
        // it. Selecting the child before the parent would search a stale or empty list.
        this.boxParentCat.setSelectedItem(pCat);
        // Matching is by the stored item text including its leading space; this fires the child
        // handler, which loads texts and, for Sport, the grandchild list.
        this.boxChildCat.setSelectedItem(cCat);
        
        if (hasGc)
            this.boxGrandchildCat.setSelectedItem(gcCat);
    }
    
    /**
     * Runs on the Task's worker thread. It reads the current selections and fields, fills a
     * template whose placeholders look like %%%name%%%, and sends the result. The server's reply
     * is ignored, so only a thrown exception marks the save as failed.
     */
    private void butActSave(){
        // Initiate xml class and create category node
        xmlClass xml = new xmlClass(0);
        // The template comes from xmlClass; every placeholder below must occur in it, or that
        // value is silently left out.
        String dataSet = "";
        // Example: parent index 2, child slot id 9 and grandchild flag "off" give pCatID "2",
        // cCatID "9" and an empty gcCatID.
        dataSet = xml.getUpdateEventCategoryDescsXml();
        // Parent category ID
        dataSet = dataSet.replaceAll("%%%pCatID%%%", this.boxParentCat.getSelectedIndex() + "");
        // Child category ID
        dataSet = dataSet.replaceAll("%%%cCatID%%%", this.childCategoryIds[this.boxChildCat.getSelectedIndex() - 1] + "");
        // Grandchild category ID
        if (this.grandchildCat.equals("on"))
            dataSet = dataSet.replaceAll("%%%gcCatID%%%", this.grandchildCategoryIds[this.boxGrandchildCat.getSelectedIndex() - 1] + "");
        // Grandchild = off
        else
            dataSet = dataSet.replaceAll("%%%gcCatID%%%", "");
        
        // Texts are inserted literally, so '$' and '\' stay as typed
        dataSet = dataSet.replace("%%%textGer%%%", xml.utf8_encode(this.fieldCatGer.getText().trim()));
        // Each text is trimmed, so leading or trailing spaces typed by the user are never saved;
        // the encoding step is applied after trimming.
        dataSet = dataSet.replace("%%%textEng%%%", xml.utf8_encode(this.fieldCatEng.getText().trim()));
        dataSet = dataSet.replace("%%%textFr%%%", xml.utf8_encode(this.fieldCatFr.getText().trim()));
        dataSet = dataSet.replace("%%%textDutch%%%", xml.utf8_encode(this.fieldCatDutch.getText().trim()));
        dataSet = dataSet.replace("%%%textIt%%%", xml.utf8_encode(this.fieldCatIt.getText().trim()));
        dataSet = dataSet.replace("%%%textCzech%%%", xml.utf8_encode(this.fieldCatCzech.getText().trim()));
        dataSet = dataSet.replace("%%%textEsp%%%", xml.utf8_encode(this.fieldCatEsp.getText().trim()));
        dataSet = dataSet.replace("%%%textPort%%%", xml.utf8_encode(this.fieldCatPort.getText().trim()));
        dataSet = dataSet.replace("%%%textPol%%%", xml.utf8_encode(this.fieldCatPol.getText().trim()));
        dataSet = dataSet.replace("%%%textTur%%%", xml.utf8_encode(this.fieldCatTur.getText().trim()));
        dataSet = dataSet.replace("%%%textRus%%%", xml.utf8_encode(this.fieldCatRus.getText().trim()));
        dataSet = dataSet.replace("%%%textAr%%%", xml.utf8_encode(this.fieldCatAr.getText().trim()));
        
        // Active cat
        int active = 0;
        // The checkbox state is sent even when the checkbox is hidden; clearAllComponents hides it
        // without changing whether it is ticked.
        if (this.checkboxActive.isSelected())
            active = 1;
        // The active value is always 1 or 0; the display type is the index 0 to 3 of the combo,
        // whether it is visible or not.
        dataSet = dataSet.replaceAll("%%%active%%%", active + "");
        // Display type
        dataSet = dataSet.replaceAll("%%%displayType%%%", this.comboDisplayType.getSelectedIndex() + "");
        // The data set is wrapped between the XML head and the data-set begin and end markers from
        // xmlClass, giving one document.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        // The whole XML document is passed as the xml request parameter.
        this.con.MakeUrlRequest("action=UpdateCategoryTexts&&xml=" + xmlFile);
    }
    
    
    
    /**
     * Colours the items of the child and grandchild combos by their active flag. One instance is
     * reused for every row, so each call sets opacity, background, foreground and text before
     * returning itself.
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        // Combo type
        String boxType;
        
        /**
         * Stores only the level name, "child" or "grandchild", which picks the active list that is
         * read; the combo argument is not kept.
         */
        public ComboBoxRenderer(JComboBox combo, String type) {
            setOpaque(false);
            boxType = type;
        }

        /**
         * Swing passes index -1 when it paints the closed combo's own display area and 0 for the
         * empty entry. The colour check below skips both, and so reads the active lists only at
         * slot index minus one for real items.
         */
        @Override
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {

            // Highlight selected item
            if (isSelected) {
                // Only a selected row is made opaque, so it alone gets painted with the list's
                // selection background; other rows stay transparent.
                setOpaque(true);
                setBackground(list.getSelectionBackground());
            } else {
                setOpaque(false);
                setBackground(getBackground());
            }
            
            // Colouring applies only while the parent is Sport (index 2), the only level whose
            // lists carry active flags for this window.
            if (value != null) {
                // Set text color of items red if category is deactivated, green if active
                if (EventCategories.this.boxParentCat.getSelectedIndex() == 2 && index > 0){
                    // A value of 1 means active and is drawn with darkGreen; any other value is
                    // drawn red.
                    int active = 0;
                    if (boxType.equals("child"))
                        active = EventCategories.this.childCatActive.get(index-1);
                    else
                        active = EventCategories.this.grandchildCatActive.get(index-1);
                    if (active == 1)
                        setForeground(EventCategories.this.darkGreen);
                    else
                        setForeground(Color.RED);
                }
                // A JLabel with empty text has no height, so the blank first entry gets a single
                // space to keep a normal row height.
                if (value.toString().isEmpty()){
                    // Set text to space to initiate row height
                    setText(" ");
                }
                else
                    setText(value.toString());
            }
            return this;
        }
    }

    /**
     * Runs on the event thread from the Save button. It sets the wait cursor, locks the inputs,
     * shows the spinner, then starts the task whose doInBackground runs on a worker thread. The
     * task is returned so the framework can track it.
     */
    @Action
    public Task startSave() {
        fct.setWaitCursor(panelBackground);
        // Locking happens before the task starts, so the user cannot change the selections or
        // texts that the worker thread reads.
        deactivateComponents();
        panelLoading.setVisible(true);
        // The task belongs to the running application instance; the framework calls back succeeded
        // or failed when the work ends.
        StartSaveTask task = new StartSaveTask(org.jdesktop.application.Application.getInstance());
        // execute returns at once; the UI is unlocked only later in succeeded or failed.
        task.execute();
        return task;
    }

    /**
     * A task with no result, used to move the save request off the event thread; both outcome
     * callbacks restore the cursor, the spinner and the inputs.
     */
    public class StartSaveTask extends org.jdesktop.application.Task<Void, Void> {
        StartSaveTask(org.jdesktop.application.Application app) {
            super(app);
        }
        /**
         * butActSave runs on the background thread; UI changes are made on the event thread in
         * startSave, succeeded and failed.
         */
        @Override protected Void doInBackground() {
            // Checked exceptions are wrapped so that they reach the framework's failure path
            // instead of being lost.
            try {
                butActSave();
            } catch (Exception e) {
                // Passed on to failed, which re-enables the UI on the event thread.
                throw new RuntimeException(e);
            }
            
            return null;
        }

        /**
         * The framework calls this on the event thread with the null result; it forwards to the
         * no-argument overload below, which does the UI work.
         */
        @Override protected void succeeded(Void result) {
            succeeded();
        }

        /**
         * Shows an error dialog, then unlocks the inputs and removes the spinner and wait cursor.
         * The selections and typed texts stay as they were, so the user can try again.
         */
        @Override protected void failed(Throwable cause) {
            // Reached only when butActSave throws; a server reply signalling an error does not
            // lead here, because that reply is ignored.
            JOptionPane.showMessageDialog(EventCategories.this, "Die Texte konnten nicht gespeichert werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
            activateComponents();
            panelLoading.setVisible(false);
            fct.setDefaultCursor(panelBackground);
        }

        /**
         * The success path: scroll the fields to the top, re-fetch everything through reloadBoxes,
         * then unlock the inputs. reloadBoxes makes its server requests on the event thread while
         * the wait cursor is still shown.
         */
        public void succeeded() {
            // Returns the view to the first language field before the texts are reloaded.
            scrollPane.getVerticalScrollBar().setValue(0);
            // Runs before activateComponents, so the re-selection chain, whose handlers enable or
            // disable the fields, completes first. activateComponents then enables all fields and
            // Save.
            reloadBoxes();
            activateComponents();
            panelLoading.setVisible(false);
            fct.setDefaultCursor(panelBackground);
        }
    }

    
    /**
     * The only listener method that acts; the remaining ones exist because WindowListener requires
     * all seven.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        // Clears the flag in ValdeNixView when the window is closed by the user.
        ValdeNixView.eventCategoriesStarted = false;
    }
    /**
     * Intentionally empty, like the listener methods that follow.
     */
    @Override
    public void windowClosed(WindowEvent e) {
    }
    @Override
    public void windowOpened(WindowEvent e) {
    }
    @Override
    public void windowIconified(WindowEvent e) {
    }
    @Override
    public void windowDeiconified(WindowEvent e) {
    }
    @Override
    public void windowActivated(WindowEvent e) {
    }
    @Override
    public void windowDeactivated(WindowEvent e) {
    }
    
    /**
     * Helper for cursor changes and the program icon, created per window.
     */
    private Functions fct = new Functions();
    /**
     * Sends every request in this class, including the list, text, delete and save requests, and
     * returns the reply as a string.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Slot i holds the id of child combo item i + 1, because item 0 is the empty entry. The array
     * is replaced only when a non-empty child list arrives.
     */
    private int[] childCategoryIds;
    /**
     * Same offset-by-one mapping for the grandchild combo, and in step with grandchildCatActive
     * and displayTypes.
     */
    private int[] grandchildCategoryIds;
    /**
     * "on" while a real grandchild is selected, otherwise "off"; it decides whether butActSave
     * saves at grandchild or at child level.
     */
    private String grandchildCat;
    /**
     * Set once in the constructor; it hides the order button and keeps the fields read-only for
     * children of parents other than Sport.
     */
    private boolean isPromoter = false;
    /**
     * The twelve text fields filled in ini; used to blank, enable and disable them together.
     */
    private ArrayList <JTextField> catFields = new ArrayList();
    /**
     * The active flags of the children, parallel to childCategoryIds; read by the active checkbox
     * and by the renderer.
     */
    private ArrayList <Integer> childCatActive = new ArrayList();
    /**
     * The active flags of the grandchildren, parallel to grandchildCategoryIds and cleared and
     * refilled with it.
     */
    private ArrayList <Integer> grandchildCatActive = new ArrayList();
    /**
     * Display type per grandchild, used as the selected index of comboDisplayType and so limited
     * to 0 to 3.
     */
    private ArrayList <Integer> displayTypes = new ArrayList();
    /**
     * Foreground colour that ComboBoxRenderer uses for active items.
     */
    private Color darkGreen = new Color(1867787);
    // Variables declaration - do not modify                     
    private javax.swing.JComboBox boxChildCat;
    private javax.swing.JComboBox boxGrandchildCat;
    private javax.swing.JComboBox boxParentCat;
    private javax.swing.JButton buttonDelete;
    private javax.swing.JButton buttonNew;
    private javax.swing.JButton buttonOrder;
    private javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkboxActive;
    private javax.swing.JComboBox comboDisplayType;
    private javax.swing.JTextField fieldCatAr;
    private javax.swing.JTextField fieldCatCzech;
    private javax.swing.JTextField fieldCatDutch;
    private javax.swing.JTextField fieldCatEng;
    private javax.swing.JTextField fieldCatEsp;
    private javax.swing.JTextField fieldCatFr;
    private javax.swing.JTextField fieldCatGer;
    private javax.swing.JTextField fieldCatIt;
    private javax.swing.JTextField fieldCatPol;
    private javax.swing.JTextField fieldCatPort;
    private javax.swing.JTextField fieldCatRus;
    private javax.swing.JTextField fieldCatTur;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel labelDisplayType;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelCategories;
    private javax.swing.JPanel panelFields;
    private javax.swing.JPanel panelInner;
    /**
     * Static, so it refers to the loading panel of the window constructed last; initComponents
     * assigns a new panel each time this class is constructed.
     */
    public static javax.swing.JPanel panelLoading;
    private javax.swing.JPanel panelTop;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JLabel textChildCat;
    private javax.swing.JLabel textGrandchildCat;
    // End of variables declaration                   
}
