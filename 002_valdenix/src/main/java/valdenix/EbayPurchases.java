/*
 * Builds a Swing panel for searching and listing purchase records: a grid of search text fields, a
 * date-type combo with one or two date choosers, three mutually exclusive date-mode checkboxes,
 * Search and Reset buttons, and below them a toolbar, state filter, colour legend and a scroll
 * pane holding a shared table. Nearly every widget is a static field assigned in initComponents,
 * so the static helpers only work once a constructor has run, and they refer to the panel built
 * most recently. A load starts from the Search button or Enter in a registered control, goes
 * through startLoad to a background Task, and ends in succeeded(). That task disables the
 * controls, runs the table's init, iniScrollPane and showTable, keeps the scroll position when
 * reload is set, and posts the row count to the status bar. The constructor must call
 * initComponents before init, because init configures the widgets that initComponents creates.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

/**
 * Acts as its own key and focus listener: init registers this instance on the search controls, so
 * Enter starts a load and focusing a text field selects its contents.
 */
public class EbayPurchases extends javax.swing.JPanel implements KeyListener, FocusListener{

    /**
     * Starts at 0 and is set to 1 in init once the copy and paste setup has been attempted.
     */
    public static int ShowPurchases = 0;
    /**
     * One table shared by every instance; init puts it into this panel's scroll pane, and
     * StartLoadTask calls its init, iniScrollPane and showTable on each load.
     */
    public static EbayPurchasesTableClass TableEbayPurchases = new EbayPurchasesTableClass();
    /**
     * Holds the cursor last created by loadWaitCursor or loadDefaultCursor; the parameter of
     * loadCursor has the same name and shadows it inside that method.
     */
    public static Cursor c;
    /**
     * The popup menu and its three items are static, so every instance passes the same four
     * objects to cp.cpInit in jbInit.
     */
    public static JPopupMenu jPopupMenu1 = new JPopupMenu();
    public static JMenuItem jMenuItem1 = new JMenuItem();
    public static JMenuItem jMenuItem2 = new JMenuItem();
    public static JMenuItem jMenuItem3 = new JMenuItem();
    /**
     * Per-instance object used only by jbInit.
     */
    public CopyPaste cp = new CopyPaste();
    /**
     * When true, the next load keeps the table on screen but disabled and restores its visible
     * rectangle afterwards. StartLoadTask resets it to false once the rebuild finishes without an
     * exception, so a caller must set it again before each reload.
     */
    public static boolean reload = false;
    /**
     * Shared helper that the load task passes the exception text to when a load fails.
     */
    private static Functions fct = new Functions();
    /** Creates new form EbayPurchases */
    public EbayPurchases() {
        // initComponents must come first, because it creates every widget that init and
        // prepareMacOSView then configure.
        initComponents();
        init();
        // The row-count view controls are hidden right after init fills the choice, so its entries
        // exist but are not shown.
        this.labelShow.setVisible(false);
        this.labelRecords.setVisible(false);
        this.choiceView.setVisible(false);
        // Only on macOS are sizes and borders changed; other platforms keep the sizes set in
        // initComponents.
        if(ValdeNixView.isMacOS){ //MacOS-Korrektur
            this.prepareMacOSView();
        }
    }
    
    /**
     * Adjusts sizes for macOS. labelState and comboSState grow relative to their current preferred
     * sizes, which initComponents set to 35x25 and 90x20, so they become 45x35 and 130x22; a
     * second call would grow them again. The date choosers, the date-type combo and both buttons
     * get fixed sizes instead.
     */
    private void prepareMacOSView(){
        this.fieldSDate.setBackground(Color.white);
        this.fieldSDateTo.setBackground(Color.white);
        this.fieldSDate.setPreferredSize(new Dimension(120, 20));
        this.fieldSDateTo.setPreferredSize(new Dimension(120, 20));
        this.comboSDateType.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.comboSDateType.setPreferredSize(new Dimension(190, 24));
        this.comboSDateType.setMinimumSize(new Dimension(190, 24));
        this.labelState.setPreferredSize(new Dimension(this.labelState.getPreferredSize().width + 10, this.labelState.getPreferredSize().height + 10));
        this.comboSState.setPreferredSize(new Dimension(this.comboSState.getPreferredSize().width + 40, this.comboSState.getPreferredSize().height + 2));
        this.buttonSearch.setPreferredSize(new Dimension(120, this.buttonSearch.getPreferredSize().height));
        this.buttonReset.setPreferredSize(new Dimension(120, this.buttonReset.getPreferredSize().height));
    }


    /**
     * Finishes setup after initComponents: background colours, the loading image, combo contents,
     * listener registration, the toolbar, the copy and paste setup, the table view and the button
     * actions. Each step reads widgets that must already exist, and loadCursor later depends on
     * the toolBar assigned here.
     */
    public final void init(){
        //hintergrundfarben:
        this.panelEbayPurchases.setBackground(Color.white);
        this.panelSearch.setBackground(Color.white);
        this.panelSearchFields.setBackground(Color.white);
        this.panelPurchases.setBackground(Color.white);
        this.panelPurchasesTop.setBackground(Color.white);
        this.panelLoading.setBackground(Color.white);
        this.checkboxSFromTo.setBackground(Color.white);
        this.checkboxSFrom.setBackground(Color.white);
        this.checkboxSTo.setBackground(Color.white);
        // The loading panel stays hidden until deactivateComponents shows it during a load.
        this.panelLoading.setVisible(false);
        this.loadGif();
        // The combos are filled before listeners are attached. iniComboDateTypes also sets the
        // starting date layout to a single chooser with no from or to label.
        this.iniComboStates();
        this.iniChoiceView();
        this.iniComboDateTypes();
        //*keyListener*
        this.fieldSID.addKeyListener(this);
        this.fieldSItemID.addKeyListener(this);
        this.fieldSItem.addKeyListener(this);
        this.fieldSEbayName.addKeyListener(this);
        this.fieldSSellerName.addKeyListener(this);
        this.checkboxSFromTo.addKeyListener(this);
        this.checkboxSFrom.addKeyListener(this);
        this.checkboxSTo.addKeyListener(this);
        this.comboSDateType.addKeyListener(this);
        this.comboSState.addKeyListener(this);
        //*focusListener*
        this.fieldSID.addFocusListener(this);
        this.fieldSItemID.addFocusListener(this);
        this.fieldSItem.addFocusListener(this);
        this.fieldSEbayName.addFocusListener(this);
        this.fieldSSellerName.addFocusListener(this);
        // The toolbar is placed on the west side of panelImageBar, replacing the placeholder
        // GroupLayout from initComponents, and its buttons are toggled off until a load runs.
        toolBar = new EbayPurchasesToolBar();
        this.panelImageBar.setLayout(new BorderLayout());
        this.panelImageBar.add(toolBar, BorderLayout.WEST);
        EbayPurchasesToolBar.toggleButtons(false);
        // Any exception from jbInit is discarded, so the rest of the panel is still built.
        try{
            jbInit();
        }catch(Exception e){}
        ShowPurchases = 1;
        // The static table goes into this instance's scroll pane. A Swing component has only one
        // parent, so the panel constructed last holds it.
        paneTable.setViewportView(TableEbayPurchases);
        //*buttons an actionListener koppeln:
        buttonSearch.setActionCommand("search");
        buttonReset.setActionCommand("reset");
        ActionListener al = new ButtonActionListener();
        buttonSearch.addActionListener(al);
        buttonReset.addActionListener(al);
        //kaeufe (Legende):
        this.panelAccountColors.setBackground(Color.white);
        // JLabels are transparent by default, so setOpaque(true) is needed for the background
        // colour to paint. Each square is a legend swatch beside its caption in
        // panelAccountColors.
        this.labelColorTixkauf.setOpaque(true);
        this.labelColorTixkauf.setBackground(new Color(16031390));
        this.labelColorWWW.setOpaque(true);
        this.labelColorWWW.setBackground(new Color(6521835));
        this.labelColorSir.setOpaque(true);
        this.labelColorSir.setBackground(new Color(13421772));
    }

    /**
     * Fills the row-count choice with five entries, each with a leading space. The constructor
     * hides this choice afterwards.
     */
    private void iniChoiceView(){
        this.choiceView.addItem(" alle");
        this.choiceView.addItem(" 20");
        this.choiceView.addItem(" 50");
        this.choiceView.addItem(" 100");
        this.choiceView.addItem(" 500");
    }

    /**
     * Adds the state filter entries in array order, so indices 0 to 4 follow the array. Adding the
     * first item to an empty JComboBox selects it, so the combo starts on index 0.
     */
    private void iniComboStates(){
        String[] states = {" Beliebig", " Offen", " Nicht bezahlt", " Bezahlt", " Erhalten"};
        for(int x=0;x<states.length;x++){
            this.comboSState.addItem(states[x]);
        }
        
    }

    /**
     * Adds the three date types, then sets the layout for the state with no date-mode checkbox
     * ticked: from label hidden, to label empty and second chooser hidden. resetSearchFields later
     * selects index 0 of this combo again.
     */
    private void iniComboDateTypes(){
        String[] dateTypes = {"Kauf-Datum", "Bezahl-Datum", "Erhalt-Datum"};
        for(int x=0;x<dateTypes.length;x++){
            this.comboSDateType.addItem(dateTypes[x]);
        }
        this.labelDateFrom.setVisible(false);
        this.labelDateTo.setText("");
        this.fieldSDateTo.setVisible(false);
    }

    /**
     * Wrapper that discards any exception from loadingImage, so a failed image load leaves
     * panelLoading empty instead of stopping init.
     */
    private void loadGif(){
        try {
            this.loadingImage();
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the placeholder GroupLayout of panelLoading for a BorderLayout and centres a label
     * holding the image, which is looked up relative to this class. The inner catch absorbs any
     * failure, so the declared MalformedURLException is never thrown from here.
     */
    public void loadingImage() throws MalformedURLException{
         try{
            this.panelLoading.setLayout(new BorderLayout());
            JLabel label = new JLabel();
            ImageIcon ii = new ImageIcon(getClass().getResource("images/misc_loading.gif"));
            label.setIcon(ii);
            this.panelLoading.add(label, BorderLayout.CENTER);
            this.panelLoading.setOpaque(true);
         }catch(Exception e){
             
         }
    }

    public static void loadWaitCursor(){
        // Each call creates a fresh Cursor object and stores it in the static field before
        // applying it.
        c = new Cursor(Cursor.WAIT_CURSOR);
        loadCursor(c);
    }

    public static void loadDefaultCursor(){
        c = new Cursor(Cursor.DEFAULT_CURSOR);
        loadCursor(c);
    }

    /**
     * Applies one cursor to the panel, the table and the toolbar. All three must already exist, so
     * this only works after a panel has been constructed and the table created.
     */
    public static void loadCursor(Cursor c){
        panelEbayPurchases.setCursor(c);
        EbayPurchasesTableClass.table.setCursor(c);
        toolBar.setCursor(c);
    }

    /**
     * Creates every widget and nests them with GroupLayout. This panel holds panelEbayPurchases,
     * which stacks panelSearch above panelPurchases. panelSearch holds the bordered field grid
     * plus the loading indicator and the two buttons. panelPurchases holds a top bar 48 pixels
     * high above the table's scroll pane. Texts, colours and fonts come from the ResourceMap for
     * this class, so every key used here must exist in its resources.
     */
    private void initComponents() {

        panelEbayPurchases = new JPanel();
        panelSearch = new JPanel();
        panelLoading = new JPanel();
        panelSearchFields = new JPanel();
        jLabel1 = new JLabel();
        fieldSID = new JTextField();
        fieldSItemID = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        fieldSItem = new JTextField();
        jLabel4 = new JLabel();
        fieldSEbayName = new JTextField();
        comboSDateType = new JComboBox<>();
        labelDateFrom = new JLabel();
        fieldSDate = new JDateChooser();
        labelDateTo = new JLabel();
        fieldSDateTo = new JDateChooser();
        checkboxSFromTo = new JCheckBox();
        checkboxSFrom = new JCheckBox();
        checkboxSTo = new JCheckBox();
        jLabel5 = new JLabel();
        fieldSSellerName = new JTextField();
        buttonReset = new JButton();
        buttonSearch = new JButton();
        panelPurchases = new JPanel();
        panelPurchasesTop = new JPanel();
        panelImageBar = new JPanel();
        labelState = new JLabel();
        comboSState = new JComboBox<>();
        labelShow = new JLabel();
        labelRecords = new JLabel();
        choiceView = new Choice();
        panelAccountColors = new JPanel();
        jLabel12 = new JLabel();
        labelColorTixkauf = new JLabel();
        labelColorWWW = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        labelColorSir = new JLabel();
        paneTable = new JScrollPane();

        setName("Form"); // NOI18N
        setPreferredSize(new Dimension(800, 600));

        panelEbayPurchases.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panelEbayPurchases.setName("panelEbayPurchases"); // NOI18N
        panelEbayPurchases.setPreferredSize(new Dimension(800, 600));

        // The application context supplies the ResourceMap keyed to this class, and every label
        // text, border title, border colour and font below is read from it.
        ResourceMap resourceMap = ((ValdeNixApp)Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(EbayPurchases.class);
        panelSearch.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelSearch.border.title"))); // NOI18N
        panelSearch.setMinimumSize(new Dimension(984, 159));
        panelSearch.setName("panelSearch"); // NOI18N
        panelSearch.setPreferredSize(new Dimension(984, 159));

        panelLoading.setName("panelLoading"); // NOI18N

        // panelLoading starts with a placeholder layout of 31x25; loadingImage later replaces it
        // with a BorderLayout.
        GroupLayout panelLoadingLayout = new GroupLayout(panelLoading);
        panelLoading.setLayout(panelLoadingLayout);
        panelLoadingLayout.setHorizontalGroup(
            panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 31, Short.MAX_VALUE)
        );
        panelLoadingLayout.setVerticalGroup(
            panelLoadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        panelSearchFields.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("panelSearchFields.border.lineColor"))); // NOI18N
        panelSearchFields.setName("panelSearchFields"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // Each search text field is pinned to 100x20 by equal minimum, preferred and maximum
        // sizes, so the grid does not stretch them.
        fieldSID.setMaximumSize(new Dimension(100, 20));
        fieldSID.setMinimumSize(new Dimension(100, 20));
        fieldSID.setName("fieldSID"); // NOI18N
        fieldSID.setPreferredSize(new Dimension(100, 20));

        fieldSItemID.setMaximumSize(new Dimension(100, 20));
        fieldSItemID.setMinimumSize(new Dimension(100, 20));
        fieldSItemID.setName("fieldSItemID"); // NOI18N
        fieldSItemID.setPreferredSize(new Dimension(100, 20));

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSItem.setMaximumSize(new Dimension(100, 20));
        fieldSItem.setMinimumSize(new Dimension(100, 20));
        fieldSItem.setName("fieldSItem"); // NOI18N
        fieldSItem.setPreferredSize(new Dimension(100, 20));

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        fieldSEbayName.setMaximumSize(new Dimension(100, 20));
        fieldSEbayName.setMinimumSize(new Dimension(100, 20));
        fieldSEbayName.setName("fieldSEbayName"); // NOI18N
        fieldSEbayName.setPreferredSize(new Dimension(100, 20));

        comboSDateType.setName("comboSDateType"); // NOI18N

        labelDateFrom.setText(resourceMap.getString("labelDateFrom.text")); // NOI18N
        labelDateFrom.setName("labelDateFrom"); // NOI18N

        fieldSDate.setName("fieldSDate"); // NOI18N

        labelDateTo.setText(resourceMap.getString("labelDateTo.text")); // NOI18N
        labelDateTo.setName("labelDateTo"); // NOI18N

        fieldSDateTo.setName("fieldSDateTo"); // NOI18N

        checkboxSFromTo.setText(resourceMap.getString("checkboxSFromTo.text")); // NOI18N
        checkboxSFromTo.setFocusPainted(false);
        checkboxSFromTo.setName("checkboxSFromTo"); // NOI18N
        // Click and release both call the same update. checkDateComponents reads the checkbox's
        // current selection, so running it twice for one click gives the same result.
        checkboxSFromTo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                checkboxSFromToMouseClicked(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                checkboxSFromToMouseReleased(evt);
            }
        });

        checkboxSFrom.setText(resourceMap.getString("checkboxSFrom.text")); // NOI18N
        checkboxSFrom.setFocusPainted(false);
        checkboxSFrom.setName("checkboxSFrom"); // NOI18N
        checkboxSFrom.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                checkboxSFromMouseClicked(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                checkboxSFromMouseReleased(evt);
            }
        });

        checkboxSTo.setText(resourceMap.getString("checkboxSTo.text")); // NOI18N
        checkboxSTo.setFocusPainted(false);
        checkboxSTo.setName("checkboxSTo"); // NOI18N
        checkboxSTo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                checkboxSToMouseClicked(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                checkboxSToMouseReleased(evt);
            }
        });

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        fieldSSellerName.setMaximumSize(new Dimension(100, 20));
        fieldSSellerName.setMinimumSize(new Dimension(100, 20));
        fieldSSellerName.setName("fieldSSellerName"); // NOI18N
        fieldSSellerName.setPreferredSize(new Dimension(100, 20));

        // Horizontal order: five columns, each a label with its text field (the last also carries
        // the date-type combo and the from label), then the first chooser, the to label, the
        // second chooser, and a column holding the three date-mode checkboxes.
        GroupLayout panelSearchFieldsLayout = new GroupLayout(panelSearchFields);
        panelSearchFields.setLayout(panelSearchFieldsLayout);
        panelSearchFieldsLayout.setHorizontalGroup(
            panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(fieldSID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSItemID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSItem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fieldSEbayName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                        .addComponent(fieldSSellerName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(comboSDateType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(labelDateFrom, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(labelDateTo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSDateTo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxSFromTo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxSTo, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE)
                    .addComponent(checkboxSFrom))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        // Vertically the checkboxes stack in one column beside two rows: labels on top, then
        // fields, combo and from label on a shared baseline. The choosers and the to label start
        // 22 pixels down, so they line up with the field row.
        panelSearchFieldsLayout.setVerticalGroup(
            panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                        .addComponent(checkboxSFromTo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSFrom, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSTo)
                        .addContainerGap())
                    .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                        .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, panelSearchFieldsLayout.createSequentialGroup()
                                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel1)
                                    .addComponent(jLabel2)
                                    .addComponent(jLabel3)
                                    .addComponent(jLabel4)
                                    .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, 17, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(fieldSID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(fieldSItemID, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(fieldSItem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(fieldSEbayName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(fieldSSellerName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(labelDateFrom)
                                    .addComponent(comboSDateType)))
                            .addGroup(panelSearchFieldsLayout.createSequentialGroup()
                                .addGap(22, 22, 22)
                                .addGroup(panelSearchFieldsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(labelDateTo, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(fieldSDate, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(fieldSDateTo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(26, 26, 26)))
                        .addGap(14, 14, 14))))
        );

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new Dimension(84, 25));

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new Dimension(84, 25));

        // Search and Reset sit right-aligned under the field grid, with the loading panel just to
        // the left of Search.
        GroupLayout panelSearchLayout = new GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        panelSearchLayout.setHorizontalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelSearchFields, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelSearchLayout.createSequentialGroup()
                        .addComponent(panelLoading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The field grid is fixed at 83 pixels high, and a 57-pixel gap stays below the button
        // row.
        panelSearchLayout.setVerticalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelSearchLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(panelSearchFields, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(panelLoading, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonReset, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(buttonSearch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(57, 57, 57))
        );

        panelPurchases.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("panelPurchases.border.lineColor"))); // NOI18N
        panelPurchases.setName("panelPurchases"); // NOI18N

        panelPurchasesTop.setName("panelPurchasesTop"); // NOI18N

        panelImageBar.setName("panelImageBar"); // NOI18N

        // panelImageBar gets a 41x25 placeholder layout that init replaces with a BorderLayout
        // holding the toolbar.
        GroupLayout panelImageBarLayout = new GroupLayout(panelImageBar);
        panelImageBar.setLayout(panelImageBarLayout);
        panelImageBarLayout.setHorizontalGroup(
            panelImageBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 41, Short.MAX_VALUE)
        );
        panelImageBarLayout.setVerticalGroup(
            panelImageBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 25, Short.MAX_VALUE)
        );

        labelState.setText(resourceMap.getString("labelState.text")); // NOI18N
        labelState.setName("labelState"); // NOI18N
        labelState.setPreferredSize(new Dimension(35, 25));

        // The state combo's font comes from the resources, and its preferred size of 90x20 is the
        // base that prepareMacOSView widens.
        comboSState.setFont(resourceMap.getFont("comboSState.font")); // NOI18N
        comboSState.setMinimumSize(new Dimension(23, 20));
        comboSState.setName("comboSState"); // NOI18N
        comboSState.setPreferredSize(new Dimension(90, 20));

        labelShow.setText(resourceMap.getString("labelShow.text")); // NOI18N
        labelShow.setName("labelShow"); // NOI18N
        labelShow.setPreferredSize(new Dimension(47, 20));

        labelRecords.setText(resourceMap.getString("labelRecords.text")); // NOI18N
        labelRecords.setName("labelRecords"); // NOI18N
        labelRecords.setPreferredSize(new Dimension(55, 20));

        // The view choice is not focusable, so tabbing through the top bar skips it.
        choiceView.setFocusable(false);
        choiceView.setName("choiceView"); // NOI18N

        panelAccountColors.setName("panelAccountColors"); // NOI18N

        jLabel12.setFont(resourceMap.getFont("jLabel12.font")); // NOI18N
        jLabel12.setText(resourceMap.getString("jLabel12.text")); // NOI18N
        jLabel12.setMaximumSize(new Dimension(100, 12));
        jLabel12.setMinimumSize(new Dimension(100, 12));
        jLabel12.setName("jLabel12"); // NOI18N
        jLabel12.setPreferredSize(new Dimension(100, 12));

        labelColorTixkauf.setText(resourceMap.getString("labelColorTixkauf.text")); // NOI18N
        labelColorTixkauf.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("labelColorTixkauf.border.lineColor"), 2));
        labelColorTixkauf.setMaximumSize(new Dimension(12, 12));
        labelColorTixkauf.setMinimumSize(new Dimension(12, 12));
        labelColorTixkauf.setName("labelColorTixkauf"); // NOI18N
        labelColorTixkauf.setPreferredSize(new Dimension(12, 12));

        labelColorWWW.setText(resourceMap.getString("labelColorWWW.text")); // NOI18N
        labelColorWWW.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("labelColorWWW.border.lineColor"), 2));
        labelColorWWW.setMaximumSize(new Dimension(12, 12));
        labelColorWWW.setMinimumSize(new Dimension(12, 12));
        labelColorWWW.setName("labelColorWWW"); // NOI18N
        labelColorWWW.setPreferredSize(new Dimension(12, 12));

        jLabel16.setFont(resourceMap.getFont("jLabel16.font")); // NOI18N
        jLabel16.setText(resourceMap.getString("jLabel16.text")); // NOI18N
        jLabel16.setMaximumSize(new Dimension(100, 12));
        jLabel16.setMinimumSize(new Dimension(100, 12));
        jLabel16.setName("jLabel16"); // NOI18N
        jLabel16.setPreferredSize(new Dimension(100, 12));

        jLabel17.setFont(resourceMap.getFont("jLabel17.font")); // NOI18N
        jLabel17.setText(resourceMap.getString("jLabel17.text")); // NOI18N
        jLabel17.setMaximumSize(new Dimension(100, 12));
        jLabel17.setMinimumSize(new Dimension(100, 12));
        jLabel17.setName("jLabel17"); // NOI18N
        jLabel17.setPreferredSize(new Dimension(100, 12));

        labelColorSir.setText(resourceMap.getString("labelColorSir.text")); // NOI18N
        labelColorSir.setBorder(BorderFactory.createLineBorder(resourceMap.getColor("labelColorSir.border.lineColor"), 2));
        labelColorSir.setMaximumSize(new Dimension(12, 12));
        labelColorSir.setMinimumSize(new Dimension(12, 12));
        labelColorSir.setName("labelColorSir"); // NOI18N
        labelColorSir.setPreferredSize(new Dimension(12, 12));

        // The legend has three rows, each a 12x12 coloured square followed by its caption, and a
        // trailing gap of at least 65 pixels.
        GroupLayout panelAccountColorsLayout = new GroupLayout(panelAccountColors);
        panelAccountColors.setLayout(panelAccountColorsLayout);
        panelAccountColorsLayout.setHorizontalGroup(
            panelAccountColorsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAccountColorsLayout.createSequentialGroup()
                .addGroup(panelAccountColorsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelAccountColorsLayout.createSequentialGroup()
                        .addComponent(labelColorTixkauf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelAccountColorsLayout.createSequentialGroup()
                        .addComponent(labelColorWWW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelAccountColorsLayout.createSequentialGroup()
                        .addComponent(labelColorSir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(65, Short.MAX_VALUE))
        );
        panelAccountColorsLayout.setVerticalGroup(
            panelAccountColorsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelAccountColorsLayout.createSequentialGroup()
                .addGroup(panelAccountColorsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelColorTixkauf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAccountColorsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelColorWWW, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelAccountColorsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelColorSir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        // Top bar order from the left: toolbar, state label and combo, a 26-pixel gap, the colour
        // legend, then a stretchable gap of at least 417 pixels that pushes the show label, the
        // choice and the records label to the right edge.
        GroupLayout panelPurchasesTopLayout = new GroupLayout(panelPurchasesTop);
        panelPurchasesTop.setLayout(panelPurchasesTopLayout);
        panelPurchasesTopLayout.setHorizontalGroup(
            panelPurchasesTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelPurchasesTopLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelImageBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboSState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)
                .addComponent(panelAccountColors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 417, Short.MAX_VALUE)
                .addComponent(labelShow, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(choiceView, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelRecords, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelPurchasesTopLayout.setVerticalGroup(
            panelPurchasesTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPurchasesTopLayout.createSequentialGroup()
                .addGroup(panelPurchasesTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(panelPurchasesTopLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelPurchasesTopLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(choiceView, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelRecords, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(labelShow, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(panelImageBar, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.LEADING, panelPurchasesTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                                .addComponent(labelState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(comboSState, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGap(12, 12, 12))
                    .addComponent(panelAccountColors, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        paneTable.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        paneTable.setName("paneTable"); // NOI18N

        // The scroll pane takes all remaining height below the top bar, with a preferred height of
        // 368 pixels and no upper limit.
        GroupLayout panelPurchasesLayout = new GroupLayout(panelPurchases);
        panelPurchases.setLayout(panelPurchasesLayout);
        panelPurchasesLayout.setHorizontalGroup(
            panelPurchasesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelPurchasesTop, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 982, Short.MAX_VALUE)
        );
        panelPurchasesLayout.setVerticalGroup(
            panelPurchasesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelPurchasesLayout.createSequentialGroup()
                .addComponent(panelPurchasesTop, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
        );

        GroupLayout panelEbayPurchasesLayout = new GroupLayout(panelEbayPurchases);
        panelEbayPurchases.setLayout(panelEbayPurchasesLayout);
        panelEbayPurchasesLayout.setHorizontalGroup(
            panelEbayPurchasesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelEbayPurchasesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEbayPurchasesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelPurchases, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelSearch, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelEbayPurchasesLayout.setVerticalGroup(
            panelEbayPurchasesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEbayPurchasesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSearch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelPurchases, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The outer panel fills this component in both directions, with a preferred width of 1004.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelEbayPurchases, GroupLayout.DEFAULT_SIZE, 1004, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelEbayPurchases, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    /**
     * The three checkbox handlers pass types 0, 1 and 2 to checkDateComponents; each release
     * handler repeats its click handler's call.
     */
    private void checkboxSFromToMouseClicked(MouseEvent evt) {
        checkDateComponents(0);
    }

    private void checkboxSFromToMouseReleased(MouseEvent evt) {
        checkDateComponents(0);
    }

    private void checkboxSFromMouseClicked(MouseEvent evt) {
        checkDateComponents(1);
    }

    private void checkboxSFromMouseReleased(MouseEvent evt) {
        checkDateComponents(1);
    }

    private void checkboxSToMouseClicked(MouseEvent evt) {
        checkDateComponents(2);
    }

    private void checkboxSToMouseReleased(MouseEvent evt) {
        checkDateComponents(2);
    }

    /**
     * Clears all five text fields and both choosers, selects the first date type and unticks the
     * three date-mode checkboxes. It leaves the state filter and the view choice as they are, and
     * it starts no load.
     */
    public static void resetSearchFields(){
        fieldSID.setText("");
        fieldSItemID.setText("");
        fieldSItem.setText("");
        fieldSEbayName.setText("");
        fieldSSellerName.setText("");
        fieldSDate.setDate(null);
        fieldSDateTo.setDate(null);
        comboSDateType.setSelectedIndex(0);
        checkboxSFromTo.setSelected(false);
        checkboxSFrom.setSelected(false);
        checkboxSTo.setSelected(false);
    }

    @Action
    public static Task startLoad(){
        StartLoadTask task = new StartLoadTask(org.jdesktop.application.Application.getInstance());
        ApplicationContext appContext = ValdeNixApp.getApplication().getContext();
        TaskMonitor taskMonitor = appContext.getTaskMonitor();
        TaskService taskService = appContext.getTaskService();
        taskService.execute(task);
        taskMonitor.setForegroundTask(task);
        return task;
    }

    /**
     * Background task whose doInBackground performs the whole load and returns null; with Void as
     * both type arguments it publishes no result or interim values.
     */
    public static class StartLoadTask extends Task<Void, Void>{
        
        StartLoadTask(org.jdesktop.application.Application app){
            super(app);
        }

        @Override
        protected Void doInBackground(){
            try{
                // The wait cursor and disabled controls come first, so criteria cannot be edited
                // and Search cannot be pressed while the table is rebuilt.
                loadWaitCursor();
                deactivateComponents();
                Rectangle rec = null;
                // A first load hides the table, while a reload keeps it showing but disabled and
                // saves its visible rectangle. Example: with reload true and rows 40 to 60 in
                // view, rec records that area, and scrollRectToVisible brings the same area back
                // after showTable returns.
                if(!reload){
                    EbayPurchasesTableClass.table.setVisible(false);
                }else{
                    EbayPurchasesTableClass.table.setEnabled(false);
                    rec = EbayPurchasesTableClass.table.getVisibleRect();
                }
                // The three table calls run in this order, and the table is made visible and
                // enabled again only after all three return.
                TableEbayPurchases.init();
                TableEbayPurchases.iniScrollPane();
                TableEbayPurchases.showTable();
                EbayPurchasesTableClass.table.setVisible(true);
                EbayPurchasesTableClass.table.setEnabled(true);
                if(reload){
                    EbayPurchasesTableClass.table.scrollRectToVisible(rec);
                }
                // Clearing reload here means only a load whose caller set the flag keeps the
                // scroll position. If an exception is thrown above, the flag keeps its value.
                reload = false;
                // The toolbar toggle follows the row count: zero rows passes false, one or more
                // rows passes true.
                if(EbayPurchasesTableClass.table.getRowCount() > 0){
                    EbayPurchasesToolBar.toggleButtons(true);
                }else{
                    EbayPurchasesToolBar.toggleButtons(false);
                }
                // The count is stored under this tab title in statusBarMessages on every load, but
                // it is written to the status bar only when the selected tab has that same title.
                ValdeNixView.statusBarMessages.put("Ebay Eink\u00e4ufe", "Anzahl Datensätze: " + EbayPurchasesTableClass.table.getRowCount());
                if(ValdeNixView.tabMain.getTitleAt(ValdeNixView.tabMain.getSelectedIndex()).equals("Ebay Eink\u00e4ufe")){
                    ValdeNixView.setStatusBarMessage(ValdeNixView.statusBarMessages.get("Ebay Eink\u00e4ufe"));
                }
                // Re-enables the controls and restores the default cursor. The catch block does
                // the same before passing the exception text to fct.showErrorCode, so a failed
                // load still leaves the panel usable.
                this.succeeded();
            }catch(Exception e){
                this.succeeded();
                fct.showErrorCode(e.toString());
            }
            return null;
        }

        /**
         * Static, so it runs without a task instance; it is the shared end step for both the
         * success path and the failure path of doInBackground.
         */
        public static void succeeded() {
            activateComponents();
            loadDefaultCursor();
        }
    }

    // type: 0 = von/bis, 1 = ab, 2 = bis
    private static void checkDateComponents(int type){
        // Keeps the three date-mode checkboxes mutually exclusive and shapes the date row to
        // match. Example: ticking the range box (type 0) shows "von:", sets the to label to
        // "bis:", shows the second chooser and unticks the other two boxes. Ticking the from box
        // afterwards (type 1) hides the second chooser, sets "ab:" and unticks the range box. A
        // type other than 0, 1 or 2 changes nothing.
        switch(type){
            case 0:
                if(checkboxSFromTo.isSelected()){
                    labelDateFrom.setText("von:");
                    labelDateFrom.setVisible(true);
                    labelDateTo.setText("bis:");
                    fieldSDateTo.setVisible(true);
                    checkboxSFrom.setSelected(false);
                    checkboxSTo.setSelected(false);
                }else{
                    labelDateFrom.setVisible(false);
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                }
            break;
            case 1:
                if(checkboxSFrom.isSelected()){
                    labelDateFrom.setVisible(true);
                    labelDateFrom.setText("ab:");
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                    checkboxSFromTo.setSelected(false);
                    checkboxSTo.setSelected(false);
                }else{
                    labelDateFrom.setVisible(false);
                }
            break;
            case 2:
                if(checkboxSTo.isSelected()){
                    labelDateFrom.setVisible(true);
                    // The to-only mode reuses the from label and the first chooser, labelling it
                    // "bis:" so that one chooser serves as the upper bound.
                    labelDateFrom.setText("bis:");
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                    checkboxSFromTo.setSelected(false);
                    checkboxSFrom.setSelected(false);
                }else{
                    labelDateFrom.setVisible(false);
                }
            break;
        }
    }

    /**
     * Writes the table's current row count straight into the status bar text and shows it, without
     * going through the per-tab statusBarMessages map that StartLoadTask uses.
     */
    public static void setStatusBarSalesAmount(){
        int num = 0;
        num = EbayPurchasesTableClass.table.getRowCount();
        ValdeNixView.textStatusBar.setText("Anzahl Datensätze: " + num);
        ValdeNixView.textStatusBar.setVisible(true);
    }

    /**
     * Same as startLoad but drops the returned Task, for callers that do not need to watch it.
     */
    public static void loadPurchases(){
        startLoad();
    }

    /**
     * Puts the panel into its loading state: shows the loading panel, toggles the toolbar off,
     * disables every search control and both buttons, and sets a loading message.
     * activateComponents reverses each step except the message text, which it leaves as it is.
     */
    public static void deactivateComponents(){
        panelLoading.setVisible(true);
        EbayPurchasesToolBar.toggleButtons(false);
        fieldSID.setEnabled(false);
        fieldSItemID.setEnabled(false);
        fieldSItem.setEnabled(false);
        fieldSEbayName.setEnabled(false);
        fieldSSellerName.setEnabled(false);
        comboSDateType.setEnabled(false);
        fieldSDate.setEnabled(false);
        fieldSDateTo.setEnabled(false);
        checkboxSFromTo.setEnabled(false);
        checkboxSFrom.setEnabled(false);
        checkboxSTo.setEnabled(false);
        choiceView.setEnabled(false);
        comboSState.setEnabled(false);
        buttonSearch.setEnabled(false);
        buttonReset.setEnabled(false);
        ValdeNixView.textStatusBar.setVisible(true);
        ValdeNixView.textStatusBar.setText("Liste wird geladen...");
    }

    /**
     * Mirror of deactivateComponents; it toggles the toolbar on without looking at the row count
     * and hides the loading panel again.
     */
    public static void activateComponents(){
        panelLoading.setVisible(false);
        EbayPurchasesToolBar.toggleButtons(true);
        fieldSID.setEnabled(true);
        fieldSItemID.setEnabled(true);
        fieldSItem.setEnabled(true);
        fieldSEbayName.setEnabled(true);
        fieldSSellerName.setEnabled(true);
        comboSDateType.setEnabled(true);
        fieldSDate.setEnabled(true);
        fieldSDateTo.setEnabled(true);
        checkboxSFromTo.setEnabled(true);
        checkboxSFrom.setEnabled(true);
        checkboxSTo.setEnabled(true);
        choiceView.setEnabled(true);
        comboSState.setEnabled(true);
        buttonSearch.setEnabled(true);
        buttonReset.setEnabled(true);
        ValdeNixView.textStatusBar.setVisible(true);
    }

    /**
     * Selects the whole text when a search field gains focus, so typing replaces the old value.
     * The cast holds because init adds this listener only to JTextFields.
     */
    @Override
    public void focusGained(FocusEvent e) {
        Object field = e.getSource();
        ((JTextField)field).selectAll();
    }

    @Override
    public void focusLost(FocusEvent e) {}

    /**
     * Only keyPressed reacts; typed and released events are ignored.
     */
    @Override
    public void keyTyped(KeyEvent e) {}

    @Override
    public void keyReleased(KeyEvent e) {}

    /**
     * Enter in any control that init registered starts a load directly, without the enabled check
     * that ButtonActionListener makes before starting one.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        if(key == KeyEvent.VK_ENTER){
            EbayPurchases.startLoad();
        }
    }

    /**
     * Passes the five search text fields, the shared popup menu, its three items and an array of
     * three ones to cp.cpInit. Any exception from that call is discarded here, so the throws
     * clause is not triggered by it.
     */
    private void jbInit() throws Exception {
        Object[] arrayFields = {fieldSID, fieldSItemID, fieldSItem, fieldSEbayName, fieldSSellerName};
        int[] active = {1, 1, 1};
        try{
            cp.cpInit(arrayFields, jPopupMenu1, jMenuItem1, jMenuItem2, jMenuItem3, active);
        }catch(Exception e){}
        
    }
    
    /**
     * Inner listener shared by both buttons. Each branch first checks that its button is enabled,
     * so an action fired while a load has the buttons disabled does nothing. An unknown command
     * matches no case and is ignored.
     */
    class ButtonActionListener implements ActionListener{

        public void actionPerformed(ActionEvent e) {
            switch(e.getActionCommand()){
                case "search":
                    if(EbayPurchases.buttonSearch.isEnabled()){
                        EbayPurchases.startLoad();
                    }
                break;
                case "reset":
                    if(EbayPurchases.buttonReset.isEnabled()){
                        EbayPurchases.resetSearchFields();
                    }
                break;
            }
        }
    }

    // Variables declaration - do not modify
    private static JButton buttonReset;
    /**
     * These widgets are static and are reassigned by initComponents on every constructor call, so
     * the static methods above always reach the panel constructed most recently.
     */
    private static JButton buttonSearch;
    public static JCheckBox checkboxSFrom;
    public static JCheckBox checkboxSFromTo;
    public static JCheckBox checkboxSTo;
    public static Choice choiceView;
    /**
     * Raw JComboBox types; initComponents creates them with the diamond operator and the ini
     * methods fill them with strings.
     */
    public static JComboBox comboSDateType;
    public static JComboBox comboSState;
    public static JDateChooser fieldSDate;
    public static JDateChooser fieldSDateTo;
    public static JTextField fieldSEbayName;
    public static JTextField fieldSID;
    public static JTextField fieldSItem;
    public static JTextField fieldSItemID;
    public static JTextField fieldSSellerName;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel labelColorSir;
    private JLabel labelColorTixkauf;
    private JLabel labelColorWWW;
    private static JLabel labelDateFrom;
    private static JLabel labelDateTo;
    private JLabel labelRecords;
    private JLabel labelShow;
    private JLabel labelState;
    public static JScrollPane paneTable;
    private JPanel panelAccountColors;
    private static JPanel panelEbayPurchases;
    private JPanel panelImageBar;
    /**
     * The loading panel is visible only between a call to deactivateComponents and the matching
     * call to activateComponents.
     */
    public static JPanel panelLoading;
    private JPanel panelPurchases;
    public static JPanel panelPurchasesTop;
    public static JPanel panelSearch;
    private JPanel panelSearchFields;
    /**
     * Assigned in init and read by loadCursor, so changing the cursor needs a constructed panel.
     */
    private static EbayPurchasesToolBar toolBar;
    // End of variables declaration

}
