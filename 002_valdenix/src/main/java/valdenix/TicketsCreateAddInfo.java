/*
 * Lets the user edit one note text in twelve languages, one JTextArea per language, stored as
 * slots 0 to 11 of a twelve-element string list. In single mode (type 0) the constructor loads the
 * list at TicketsCreate.catInfos[ite][r] into the areas. In any other mode it loads the shared
 * list ValdeNixView.ticketsCreate.catInfosBulk instead. Save and Cancel share one
 * ButtonActionListener that routes by action command. Save runs butActSave, which checks the
 * trimmed texts and writes them either to the single entry or to every row flagged in
 * rowsForBulkChanges, then disposes the dialog. initComponents must run first in the constructor,
 * because it creates every widget the other methods touch.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Slot order used by every read and write in this class: 0 Ger, 1 Eng, 2 Fr, 3 Dutch, 4 It, 5
 * Czech, 6 Esp, 7 Port, 8 Pol, 9 Tur, 10 Rus, 11 Ar. The lists carry no labels of their own, so
 * any change to this order has to be made in getInfos, in the constructor's bulk branch and in
 * both write loops of butActSave together, or texts land in the wrong language.
 */
public class TicketsCreateAddInfo extends JDialog {

  /**
   * Helper used only by ButtonActionListener to switch panelBackground to the wait cursor and back
   * around each button action; each dialog creates its own instance.
   */
  private Functions fct = new Functions();
  
  /**
   * Copies of the constructor arguments that butActSave needs later, when it runs from the
   * listener. iteration and row are the outer and inner indexes into TicketsCreate.catInfos for
   * single mode. mode is the type argument: 0 means single, and any other value means bulk.
   */
  private int iteration,row,mode;
  
  /** Creates new form TicketsCreateAddInfo */
  public TicketsCreateAddInfo(java.awt.Frame parent, boolean modal, int type, int ite, int r) {
    // Builds the form, applies the Mac button widening, then fills the areas from the source that
    // matches type. ite and r are stored in every mode, but only the single-mode paths read them.
    // The listener is attached last, so no click can reach butActSave before the fields it uses
    // are set.
    super(parent, modal);
    // Must come before every other line below, because it creates the buttons, the text areas and
    // scrollPane. Calling getPreferredSize or setText before it would dereference null fields.
    initComponents();
    //On MacOS the buttons are made 20 pixels wider
    if (ValdeNixView.isMacOS) {
      // initComponents pins the buttons to 84 x 23, so on Mac this gives 104 x 23. Cancel reuses
      // Save's Dimension object, so both buttons end up the same size whatever their label widths.
      int buttonWidth = buttonSave.getPreferredSize().width + 20;    
      int buttonHeight = buttonSave.getPreferredSize().height;
      Dimension buttonDim = new Dimension(buttonWidth,buttonHeight);
      // The button layout gives each button a minimum, preferred and maximum all equal to its
      // preferred size, so changing the preferred size is what actually makes them wider on
      // screen.
      buttonSave.setPreferredSize(buttonDim);
      buttonCancel.setPreferredSize(buttonDim);
      buttonSave.setMinimumSize(buttonDim);
      // pack() in initComponents already ran with the narrower width, so revalidate marks the
      // buttons for a fresh layout pass and repaint redraws them.
      buttonSave.repaint();
      buttonSave.revalidate();
      buttonCancel.setMinimumSize(buttonDim);
      buttonCancel.repaint();
      buttonCancel.revalidate();      
    }
    
    // Read from the ticketsCreate bundle with the same key as the titled border of panelOuter, so
    // the window title and the border text match.
    setTitle(ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_notes_title"));
    // Disable resizing of dialog
    this.setResizable(false);
    // Kept in fields because butActSave is called from the button listener and has no other access
    // to the constructor arguments.
    iteration = ite;
    row = r;
    mode = type;
    
    // One wheel notch or arrow click now scrolls 16 pixels instead of the scroll bar's small
    // default step. This matters because the content column is 1420 pixels tall.
    scrollPane.getVerticalScrollBar().setUnitIncrement(16);
    // type 0 edits the one entry picked by ite and r. Any other value is bulk mode, and the areas
    // start with the texts kept from the last bulk save.
    if (type == 0) {
      getInfos(ite,r);
    }
    else {
      //Fill the text fields with the infos of the bulk changes
      textInfoGer.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(0));
      // catInfosBulk needs at least twelve elements, or get throws IndexOutOfBoundsException.
      // Unlike getInfos, this branch calls setText on every area even when the stored text is
      // empty.
      textInfoEng.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(1));
      textInfoFr.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(2));
      textInfoDutch.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(3));
      textInfoIt.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(4));
      textInfoCzech.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(5));
      textInfoEsp.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(6));
      textInfoPort.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(7));
      textInfoPol.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(8));
      textInfoTur.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(9));
      textInfoRus.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(10));
      textInfoAr.setText(ValdeNixView.ticketsCreate.catInfosBulk.get(11));
    }
    
    //Action text for the buttons...this is needed because both buttons have the same actionperformed.
    buttonSave.setActionCommand("save");
    // The shared listener switches on these exact strings. If either string stops matching a case
    // label in ButtonActionListener, that button only flips the cursor and does nothing else.
    buttonCancel.setActionCommand("cancel");
    // A single inner-class instance serves both buttons. Being an inner class, it can call dispose
    // and butActSave and reach panelBackground of this dialog.
    ActionListener actionListener = new ButtonActionListener();
    buttonSave.addActionListener(actionListener);
    buttonCancel.addActionListener(actionListener);
  }  
  
  /**
   * Copies the twelve strings of TicketsCreate.catInfos[ite][r] into the areas in slot order. Both
   * indexes must exist and the inner list needs at least twelve elements, or get throws. A null
   * element would throw NullPointerException on isEmpty. Empty strings are skipped, so their areas
   * keep the empty text they were created with. For example, a list starting "" and "Note" leaves
   * textInfoGer blank and shows Note in textInfoEng.
   */
  private void getInfos (int ite, int r) {
    //Get the infos from the TicketsCreate array
    String textGer = TicketsCreate.catInfos.get(ite).get(r).get(0);
    String textEng = TicketsCreate.catInfos.get(ite).get(r).get(1);
    String textFr = TicketsCreate.catInfos.get(ite).get(r).get(2);
    String textDutch = TicketsCreate.catInfos.get(ite).get(r).get(3);
    String textIt = TicketsCreate.catInfos.get(ite).get(r).get(4);
    String textCzech = TicketsCreate.catInfos.get(ite).get(r).get(5);
    String textEsp = TicketsCreate.catInfos.get(ite).get(r).get(6);
    String textPort = TicketsCreate.catInfos.get(ite).get(r).get(7);
    String textPol = TicketsCreate.catInfos.get(ite).get(r).get(8);
    String textTur = TicketsCreate.catInfos.get(ite).get(r).get(9);
    String textRus = TicketsCreate.catInfos.get(ite).get(r).get(10);
    String textAr = TicketsCreate.catInfos.get(ite).get(r).get(11);


    //The text field only will get the text, if there is one
    if (!textGer.isEmpty() ) textInfoGer.setText(textGer);
    // Each slot is checked on its own, so any mix of filled and empty slots loads correctly. The
    // isEmpty check treats a string of spaces as filled and shows it as is; butActSave later trims
    // it away.
    if (!textEng.isEmpty() ) textInfoEng.setText(textEng);
    if (!textFr.isEmpty() ) textInfoFr.setText(textFr);
    if (!textDutch.isEmpty() ) textInfoDutch.setText(textDutch);
    if (!textIt.isEmpty() ) textInfoIt.setText(textIt);
    if (!textCzech.isEmpty() ) textInfoCzech.setText(textCzech);
    if (!textEsp.isEmpty() ) textInfoEsp.setText(textEsp);
    if (!textPort.isEmpty() ) textInfoPort.setText(textPort);
    if (!textPol.isEmpty() ) textInfoPol.setText(textPol);
    if (!textTur.isEmpty() ) textInfoTur.setText(textTur);
    if (!textRus.isEmpty() ) textInfoRus.setText(textRus);
    if (!textAr.isEmpty() ) textInfoAr.setText(textAr);
  }
  
  /**
   * Routes both buttons by action command. The wait cursor is set on panelBackground before the
   * work and reset after it, all on the event thread, so it covers the write-back in butActSave.
   * When Save shows an error, showMessageDialog blocks until the message is closed, so the wait
   * cursor stays until then. An unrecognised command matches no case and only toggles the cursor.
   */
  class ButtonActionListener implements ActionListener {
  @Override
    public void actionPerformed(ActionEvent e) {     
      //Set the wait cursor, as we change the progress
      fct.setWaitCursor(panelBackground);
      // Java's string switch compares with equals, so the command must match the case label
      // exactly, including letter case.
      switch (e.getActionCommand()) {
        case "save":
          butActSave(); break;
        // Cancel only disposes the dialog. Nothing is written to catInfos, catInfosBulk or the
        // tables, so all edits in the areas are dropped.
        case "cancel":
          dispose(); break;
      }
      //Set the default cursor back
      fct.setDefaultCursor(panelBackground);
    }
  }
  
  /**
   * Reads and trims all twelve areas, then takes one of three paths. If all are empty, it shows
   * the add_notes_no_infos error and leaves the dialog open. If the texts are accepted, it writes
   * them back and closes the dialog. Otherwise it shows add_notes_no_english_cat and leaves the
   * dialog open so the user can fill in more text.
   */
  private void butActSave () {
    // trim means an area holding only spaces, tabs or newlines counts as empty here and is written
    // back as the empty string. Surrounding blanks are also stripped from real text before it is
    // stored.
    String textGer = textInfoGer.getText().trim();
    String textEng = textInfoEng.getText().trim();
    String textFr = textInfoFr.getText().trim();
    String textDutch = textInfoDutch.getText().trim();
    String textIt = textInfoIt.getText().trim();
    String textCzech = textInfoCzech.getText().trim();
    String textEsp = textInfoEsp.getText().trim();
    String textPort = textInfoPort.getText().trim();
    String textPol = textInfoPol.getText().trim();
    String textTur = textInfoTur.getText().trim();
    String textRus = textInfoRus.getText().trim();
    String textAr = textInfoAr.getText().trim();
    
    // Empty check first, then acceptance. A set is accepted when Eng is non-empty, or when slots 0
    // and 2 to 8 are empty and Tur, Rus and Ar are all filled. With only Ger filled, this test
    // fails, the acceptance test fails too (Eng is empty and Ger is set), so the last branch
    // errors. With only Tur, Rus and Ar filled, the set is accepted. With Tur and Rus filled but
    // Ar empty, it errors.
    if (textGer.isEmpty() && textFr.isEmpty() && textDutch.isEmpty() && textIt.isEmpty() && textCzech.isEmpty() && textEng.isEmpty() && textEsp.isEmpty() && textPort.isEmpty() && textPol.isEmpty() && textTur.isEmpty() && textRus.isEmpty() && textAr.isEmpty()) {
      // The message comes from the ticketsCreate bundle and the title from the default bundle.
      // dispose is reached only in the accepted branch, so the user can keep editing after closing
      // this message.
      JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_notes_no_infos"),ResourceBundle.getBundle("valdenix/languages/default").getString("error"),JOptionPane.ERROR_MESSAGE);
      //The english version might not be empty
    } else if ( (textGer.isEmpty() && textFr.isEmpty() && textDutch.isEmpty() && textIt.isEmpty() && textCzech.isEmpty() && textEsp.isEmpty() && textPort.isEmpty() && textPol.isEmpty() && !textTur.isEmpty() && !textRus.isEmpty() && !textAr.isEmpty()) || !textEng.isEmpty() ){
      //If it is in the single mode we use the other array
      if (mode == 0) {
        //Infos will be saved in the correct array
        TicketsCreate.catInfos.get(iteration).get(row).set(0, textGer);
        // Single mode overwrites all twelve slots of the entry the dialog was opened for,
        // including empty ones. Clearing an area therefore clears that slot, and the other rows of
        // catInfos are left alone.
        TicketsCreate.catInfos.get(iteration).get(row).set(1, textEng);
        TicketsCreate.catInfos.get(iteration).get(row).set(2, textFr);
        TicketsCreate.catInfos.get(iteration).get(row).set(3, textDutch);
        TicketsCreate.catInfos.get(iteration).get(row).set(4, textIt);
        TicketsCreate.catInfos.get(iteration).get(row).set(5, textCzech);
        TicketsCreate.catInfos.get(iteration).get(row).set(6, textEsp);
        TicketsCreate.catInfos.get(iteration).get(row).set(7, textPort);
        TicketsCreate.catInfos.get(iteration).get(row).set(8, textPol);
        TicketsCreate.catInfos.get(iteration).get(row).set(9, textTur);
        TicketsCreate.catInfos.get(iteration).get(row).set(10, textRus);
        TicketsCreate.catInfos.get(iteration).get(row).set(11, textAr);
        
      } else {
        //We write the infos into all rows selected for bulk changes
        for (int x=0; x<TicketsCreate.catInfos.size(); x++) {
          for (int i=0; i<TicketsCreate.catInfos.get(x).size(); i++) {
            // Membership is tested once for each row index, so a row listed twice in the selection
            // is still written just once. Listed indexes at or beyond the inner list size are
            // never visited.
            if (ValdeNixView.ticketsCreate.rowsForBulkChanges.get(x).contains(i)) {
              TicketsCreate.catInfos.get(x).get(i).set(0, textGer);
              TicketsCreate.catInfos.get(x).get(i).set(1, textEng);
              TicketsCreate.catInfos.get(x).get(i).set(2, textFr);
              TicketsCreate.catInfos.get(x).get(i).set(3, textDutch);
              TicketsCreate.catInfos.get(x).get(i).set(4, textIt);
              TicketsCreate.catInfos.get(x).get(i).set(5, textCzech);
              TicketsCreate.catInfos.get(x).get(i).set(6, textEsp);
              TicketsCreate.catInfos.get(x).get(i).set(7, textPort);
              TicketsCreate.catInfos.get(x).get(i).set(8, textPol);
              TicketsCreate.catInfos.get(x).get(i).set(9, textTur);
              TicketsCreate.catInfos.get(x).get(i).set(10, textRus);
              TicketsCreate.catInfos.get(x).get(i).set(11, textAr);
            }
          }
        }
        //We have to repaint the tables to make sure it is shown properly
        for (int x=0; x<ValdeNixView.ticketsCreate.ticketTables.size(); x++) {
          // Looks tables up by the keys table_0, table_1 and so on up to size minus one.
          // Repainting lets cells that show these infos pick up the values just written into
          // catInfos.
          ValdeNixView.ticketsCreate.ticketTables.get("table_" + x).repaint();
        }
        //We keep the infos for the next bulk change
        ValdeNixView.ticketsCreate.catInfosBulk.set(0, textGer);
        // Keeps the bulk texts so the next dialog opened in bulk mode starts with them through the
        // constructor's else branch. Single-mode saves never change this list.
        ValdeNixView.ticketsCreate.catInfosBulk.set(1, textEng);
        ValdeNixView.ticketsCreate.catInfosBulk.set(2, textFr);
        ValdeNixView.ticketsCreate.catInfosBulk.set(3, textDutch);
        ValdeNixView.ticketsCreate.catInfosBulk.set(4, textIt);
        ValdeNixView.ticketsCreate.catInfosBulk.set(5, textCzech);
        ValdeNixView.ticketsCreate.catInfosBulk.set(6, textEsp);
        ValdeNixView.ticketsCreate.catInfosBulk.set(7, textPort);
        ValdeNixView.ticketsCreate.catInfosBulk.set(8, textPol);
        ValdeNixView.ticketsCreate.catInfosBulk.set(9, textTur);
        ValdeNixView.ticketsCreate.catInfosBulk.set(10, textRus);
        ValdeNixView.ticketsCreate.catInfosBulk.set(11, textAr);
      }
      //Close the dialog
      this.dispose();
    } else {
      // Reached when at least one slot is filled but the acceptance rule fails, for example only
      // Ger, or only Tur and Rus. Nothing is written and the dialog stays open.
      JOptionPane.showMessageDialog(this, ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_notes_no_english_cat"),ResourceBundle.getBundle("valdenix/languages/default").getString("error"),JOptionPane.ERROR_MESSAGE);
    } 
  }
  

  /** This method is called from within the constructor to
   * initialize the form.
   */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    // All components are created first, because the layouts below refer to many of them at once.
    // Their on-screen placement comes from the GroupLayouts, not from this creation order.
    panelBackground = new javax.swing.JPanel();
    panelOuter = new javax.swing.JPanel();
    scrollPane = new javax.swing.JScrollPane();
    panelScroll = new javax.swing.JPanel();
    labelGer = new javax.swing.JLabel();
    panelGer = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    textInfoGer = new javax.swing.JTextArea();
    labelEng = new javax.swing.JLabel();
    panelEng = new javax.swing.JPanel();
    jScrollPane2 = new javax.swing.JScrollPane();
    textInfoEng = new javax.swing.JTextArea();
    labelFr = new javax.swing.JLabel();
    panelFr = new javax.swing.JPanel();
    jScrollPane3 = new javax.swing.JScrollPane();
    textInfoFr = new javax.swing.JTextArea();
    labelDutch = new javax.swing.JLabel();
    panelDutch = new javax.swing.JPanel();
    jScrollPane4 = new javax.swing.JScrollPane();
    textInfoDutch = new javax.swing.JTextArea();
    labelIt = new javax.swing.JLabel();
    panelIt = new javax.swing.JPanel();
    jScrollPane5 = new javax.swing.JScrollPane();
    textInfoIt = new javax.swing.JTextArea();
    labelCzech = new javax.swing.JLabel();
    panelCzech = new javax.swing.JPanel();
    jScrollPane6 = new javax.swing.JScrollPane();
    textInfoCzech = new javax.swing.JTextArea();
    jLabel1 = new javax.swing.JLabel();
    panelEsp = new javax.swing.JPanel();
    jScrollPane7 = new javax.swing.JScrollPane();
    textInfoEsp = new javax.swing.JTextArea();
    jLabel2 = new javax.swing.JLabel();
    panelPort = new javax.swing.JPanel();
    jScrollPane8 = new javax.swing.JScrollPane();
    textInfoPort = new javax.swing.JTextArea();
    jLabel3 = new javax.swing.JLabel();
    panelPol = new javax.swing.JPanel();
    jScrollPane9 = new javax.swing.JScrollPane();
    textInfoPol = new javax.swing.JTextArea();
    jLabel4 = new javax.swing.JLabel();
    panelTur = new javax.swing.JPanel();
    jScrollPane10 = new javax.swing.JScrollPane();
    textInfoTur = new javax.swing.JTextArea();
    jLabel5 = new javax.swing.JLabel();
    panelRus = new javax.swing.JPanel();
    jScrollPane11 = new javax.swing.JScrollPane();
    textInfoRus = new javax.swing.JTextArea();
    jLabel6 = new javax.swing.JLabel();
    panelAr = new javax.swing.JPanel();
    jScrollPane12 = new javax.swing.JScrollPane();
    textInfoAr = new javax.swing.JTextArea();
    buttonSave = new javax.swing.JButton();
    buttonCancel = new javax.swing.JButton();

    // Closing the window with its frame control disposes the dialog just like Cancel, with nothing
    // written back.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setName("Form"); // NOI18N

    panelBackground.setName("panelBackground"); // NOI18N

    // The ticketsCreate bundle is used only for the border title. The same variable is then
    // switched to the default bundle for the labels and button texts.
    java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/ticketsCreate"); // NOI18N
    panelOuter.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("add_notes_title"))); // NOI18N
    panelOuter.setName("panelOuter"); // NOI18N

    scrollPane.setBorder(null);
    scrollPane.setName("scrollPane"); // NOI18N
    // This 1420-pixel preferred height equals panelScroll's. panelOuter's layout gives scrollPane
    // a preferred height of 470, so only part of the column shows at once and the rest is reached
    // by scrolling.
    scrollPane.setPreferredSize(new java.awt.Dimension(410, 1420));

    panelScroll.setName("panelScroll"); // NOI18N
    // A fixed preferred size overrides what its GroupLayout would compute. Twelve 80-pixel text
    // panels plus eleven 18-pixel gaps already take 1158 pixels before labels and margins, so
    // adding another language row needs this height raised too.
    panelScroll.setPreferredSize(new java.awt.Dimension(390, 1420));

    // From here on, bundle refers to the default bundle, so the german to czech label keys and
    // button_save and button_cancel are all looked up there.
    bundle = java.util.ResourceBundle.getBundle("valdenix/languages/default"); // NOI18N
    labelGer.setText(bundle.getString("german")); // NOI18N
    labelGer.setName("labelGer"); // NOI18N

    panelGer.setName("panelGer"); // NOI18N

    jScrollPane1.setName("jScrollPane1"); // NOI18N
    // Each of the twelve inner scroll panes is 348 x 80. Because the vertical group pins each pane
    // to its preferred size, this also fixes the height of its wrapping panel.
    jScrollPane1.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoGer.setColumns(20);
    // The ResourceMap comes from the application framework for this class. It supplies the fonts
    // of all twelve text areas and the texts of jLabel1 to jLabel6.
    org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsCreateAddInfo.class);
    textInfoGer.setFont(resourceMap.getFont("textInfoGer.font")); // NOI18N
    // Line wrap with word wrapping keeps long notes inside the area's width by breaking at word
    // boundaries. Each area then only ever needs its vertical scroll bar.
    textInfoGer.setLineWrap(true);
    textInfoGer.setRows(5);
    textInfoGer.setWrapStyleWord(true);
    textInfoGer.setName("textInfoGer"); // NOI18N
    jScrollPane1.setViewportView(textInfoGer);

    javax.swing.GroupLayout panelGerLayout = new javax.swing.GroupLayout(panelGer);
    panelGer.setLayout(panelGerLayout);
    // Horizontally, the area's scroll pane prefers 368 pixels and can stretch to the panel's
    // width. Vertically it stays at its preferred 80 pixels.
    panelGerLayout.setHorizontalGroup(
      panelGerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
    );
    panelGerLayout.setVerticalGroup(
      panelGerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    );

    labelEng.setText(bundle.getString("english")); // NOI18N
    labelEng.setName("labelEng"); // NOI18N

    panelEng.setName("panelEng"); // NOI18N

    jScrollPane2.setName("jScrollPane2"); // NOI18N
    jScrollPane2.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoEng.setColumns(20);
    textInfoEng.setFont(resourceMap.getFont("textInfoEng.font")); // NOI18N
    textInfoEng.setLineWrap(true);
    textInfoEng.setRows(5);
    textInfoEng.setWrapStyleWord(true);
    textInfoEng.setName("textInfoEng"); // NOI18N
    // Only textInfoEng has this setting, so an InputVerifier on the component losing focus is not
    // consulted when focus moves into this area.
    textInfoEng.setVerifyInputWhenFocusTarget(false);
    jScrollPane2.setViewportView(textInfoEng);

    javax.swing.GroupLayout panelEngLayout = new javax.swing.GroupLayout(panelEng);
    panelEng.setLayout(panelEngLayout);
    panelEngLayout.setHorizontalGroup(
      panelEngLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
    );
    panelEngLayout.setVerticalGroup(
      panelEngLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    );

    labelFr.setText(bundle.getString("french")); // NOI18N
    labelFr.setName("labelFr"); // NOI18N

    panelFr.setName("panelFr"); // NOI18N

    jScrollPane3.setName("jScrollPane3"); // NOI18N
    jScrollPane3.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoFr.setColumns(20);
    textInfoFr.setFont(resourceMap.getFont("textInfoFr.font")); // NOI18N
    textInfoFr.setLineWrap(true);
    textInfoFr.setRows(5);
    textInfoFr.setWrapStyleWord(true);
    textInfoFr.setName("textInfoFr"); // NOI18N
    jScrollPane3.setViewportView(textInfoFr);

    javax.swing.GroupLayout panelFrLayout = new javax.swing.GroupLayout(panelFr);
    panelFr.setLayout(panelFrLayout);
    panelFrLayout.setHorizontalGroup(
      panelFrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
    );
    panelFrLayout.setVerticalGroup(
      panelFrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    );

    labelDutch.setText(bundle.getString("dutch")); // NOI18N
    labelDutch.setName("labelDutch"); // NOI18N

    panelDutch.setName("panelDutch"); // NOI18N

    jScrollPane4.setName("jScrollPane4"); // NOI18N
    jScrollPane4.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoDutch.setColumns(20);
    textInfoDutch.setFont(resourceMap.getFont("textInfoDutch.font")); // NOI18N
    textInfoDutch.setLineWrap(true);
    textInfoDutch.setRows(5);
    textInfoDutch.setWrapStyleWord(true);
    textInfoDutch.setName("textInfoDutch"); // NOI18N
    jScrollPane4.setViewportView(textInfoDutch);

    javax.swing.GroupLayout panelDutchLayout = new javax.swing.GroupLayout(panelDutch);
    panelDutch.setLayout(panelDutchLayout);
    panelDutchLayout.setHorizontalGroup(
      panelDutchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
    );
    panelDutchLayout.setVerticalGroup(
      panelDutchLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    );

    labelIt.setText(bundle.getString("italian")); // NOI18N
    labelIt.setName("labelIt"); // NOI18N

    panelIt.setName("panelIt"); // NOI18N

    jScrollPane5.setName("jScrollPane5"); // NOI18N
    jScrollPane5.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoIt.setColumns(20);
    textInfoIt.setFont(resourceMap.getFont("textInfoIt.font")); // NOI18N
    textInfoIt.setLineWrap(true);
    textInfoIt.setRows(5);
    textInfoIt.setWrapStyleWord(true);
    textInfoIt.setName("textInfoIt"); // NOI18N
    jScrollPane5.setViewportView(textInfoIt);

    javax.swing.GroupLayout panelItLayout = new javax.swing.GroupLayout(panelIt);
    panelIt.setLayout(panelItLayout);
    panelItLayout.setHorizontalGroup(
      panelItLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane5, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
    );
    panelItLayout.setVerticalGroup(
      panelItLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    );

    labelCzech.setText(bundle.getString("czech")); // NOI18N
    labelCzech.setName("labelCzech"); // NOI18N

    panelCzech.setName("panelCzech"); // NOI18N

    jScrollPane6.setName("jScrollPane6"); // NOI18N
    jScrollPane6.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoCzech.setColumns(20);
    textInfoCzech.setFont(resourceMap.getFont("textInfoCzech.font")); // NOI18N
    textInfoCzech.setLineWrap(true);
    textInfoCzech.setRows(5);
    textInfoCzech.setWrapStyleWord(true);
    textInfoCzech.setName("textInfoCzech"); // NOI18N
    jScrollPane6.setViewportView(textInfoCzech);

    javax.swing.GroupLayout panelCzechLayout = new javax.swing.GroupLayout(panelCzech);
    panelCzech.setLayout(panelCzechLayout);
    panelCzechLayout.setHorizontalGroup(
      panelCzechLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane6, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
    );
    panelCzechLayout.setVerticalGroup(
      panelCzechLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(jScrollPane6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    );

    // jLabel1 to jLabel6 take their text from the ResourceMap, while the first six labels use keys
    // from the default bundle.
    jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
    jLabel1.setName("jLabel1"); // NOI18N

    panelEsp.setName("panelEsp"); // NOI18N

    jScrollPane7.setName("jScrollPane7"); // NOI18N
    jScrollPane7.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoEsp.setColumns(20);
    textInfoEsp.setFont(resourceMap.getFont("textInfoEsp.font")); // NOI18N
    textInfoEsp.setLineWrap(true);
    textInfoEsp.setRows(5);
    textInfoEsp.setWrapStyleWord(true);
    textInfoEsp.setName("textInfoEsp"); // NOI18N
    jScrollPane7.setViewportView(textInfoEsp);

    javax.swing.GroupLayout panelEspLayout = new javax.swing.GroupLayout(panelEsp);
    panelEsp.setLayout(panelEspLayout);
    // From the Esp panel on, each layout wraps the scroll pane in a sequential group with
    // zero-size gaps. The scroll pane still fills its panel as in the earlier six layouts.
    panelEspLayout.setHorizontalGroup(
      panelEspLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelEspLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
    );
    panelEspLayout.setVerticalGroup(
      panelEspLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelEspLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );

    jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
    jLabel2.setName("jLabel2"); // NOI18N

    panelPort.setName("panelPort"); // NOI18N

    jScrollPane8.setName("jScrollPane8"); // NOI18N
    jScrollPane8.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoPort.setColumns(20);
    textInfoPort.setFont(resourceMap.getFont("textInfoPort.font")); // NOI18N
    textInfoPort.setLineWrap(true);
    textInfoPort.setRows(5);
    textInfoPort.setWrapStyleWord(true);
    textInfoPort.setName("textInfoPort"); // NOI18N
    jScrollPane8.setViewportView(textInfoPort);

    javax.swing.GroupLayout panelPortLayout = new javax.swing.GroupLayout(panelPort);
    panelPort.setLayout(panelPortLayout);
    panelPortLayout.setHorizontalGroup(
      panelPortLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelPortLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane8, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
    );
    panelPortLayout.setVerticalGroup(
      panelPortLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelPortLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );

    jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
    jLabel3.setName("jLabel3"); // NOI18N

    panelPol.setName("panelPol"); // NOI18N

    jScrollPane9.setName("jScrollPane9"); // NOI18N
    jScrollPane9.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoPol.setColumns(20);
    textInfoPol.setFont(resourceMap.getFont("textInfoPol.font")); // NOI18N
    textInfoPol.setLineWrap(true);
    textInfoPol.setRows(5);
    textInfoPol.setWrapStyleWord(true);
    textInfoPol.setName("textInfoPol"); // NOI18N
    jScrollPane9.setViewportView(textInfoPol);

    javax.swing.GroupLayout panelPolLayout = new javax.swing.GroupLayout(panelPol);
    panelPol.setLayout(panelPolLayout);
    panelPolLayout.setHorizontalGroup(
      panelPolLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelPolLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane9, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
    );
    panelPolLayout.setVerticalGroup(
      panelPolLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelPolLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );

    jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
    jLabel4.setName("jLabel4"); // NOI18N

    panelTur.setName("panelTur"); // NOI18N

    jScrollPane10.setName("jScrollPane10"); // NOI18N
    jScrollPane10.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoTur.setColumns(20);
    textInfoTur.setFont(resourceMap.getFont("textInfoTur.font")); // NOI18N
    textInfoTur.setLineWrap(true);
    textInfoTur.setRows(5);
    textInfoTur.setWrapStyleWord(true);
    textInfoTur.setName("textInfoTur"); // NOI18N
    jScrollPane10.setViewportView(textInfoTur);

    javax.swing.GroupLayout panelTurLayout = new javax.swing.GroupLayout(panelTur);
    panelTur.setLayout(panelTurLayout);
    panelTurLayout.setHorizontalGroup(
      panelTurLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelTurLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane10, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
    );
    panelTurLayout.setVerticalGroup(
      panelTurLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelTurLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane10, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );

    jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
    jLabel5.setName("jLabel5"); // NOI18N

    panelRus.setName("panelRus"); // NOI18N

    jScrollPane11.setName("jScrollPane11"); // NOI18N
    jScrollPane11.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoRus.setColumns(20);
    textInfoRus.setFont(resourceMap.getFont("textInfoTur.font")); // NOI18N
    textInfoRus.setLineWrap(true);
    textInfoRus.setRows(5);
    textInfoRus.setWrapStyleWord(true);
    textInfoRus.setName("textInfoRus"); // NOI18N
    jScrollPane11.setViewportView(textInfoRus);

    javax.swing.GroupLayout panelRusLayout = new javax.swing.GroupLayout(panelRus);
    panelRus.setLayout(panelRusLayout);
    panelRusLayout.setHorizontalGroup(
      panelRusLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelRusLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane11, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
    );
    panelRusLayout.setVerticalGroup(
      panelRusLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelRusLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane11, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );

    jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
    jLabel6.setName("jLabel6"); // NOI18N

    panelAr.setName("panelAr"); // NOI18N

    jScrollPane12.setName("jScrollPane12"); // NOI18N
    jScrollPane12.setPreferredSize(new java.awt.Dimension(348, 80));

    textInfoAr.setColumns(20);
    textInfoAr.setFont(resourceMap.getFont("textInfoTur.font")); // NOI18N
    textInfoAr.setLineWrap(true);
    textInfoAr.setRows(5);
    textInfoAr.setWrapStyleWord(true);
    textInfoAr.setName("textInfoAr"); // NOI18N
    jScrollPane12.setViewportView(textInfoAr);

    javax.swing.GroupLayout panelArLayout = new javax.swing.GroupLayout(panelAr);
    panelAr.setLayout(panelArLayout);
    panelArLayout.setHorizontalGroup(
      panelArLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelArLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane12, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE))
    );
    panelArLayout.setVerticalGroup(
      panelArLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelArLayout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jScrollPane12, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );

    // Puts all labels and panels in one left-aligned column. The two inner parallel groups are
    // created with resizable false, and their panels allow any width, so the panels within each
    // group stretch to one common width.
    javax.swing.GroupLayout panelScrollLayout = new javax.swing.GroupLayout(panelScroll);
    panelScroll.setLayout(panelScrollLayout);
    panelScrollLayout.setHorizontalGroup(
      panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelScrollLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jLabel2)
          .addComponent(jLabel3)
          .addGroup(panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
            .addComponent(panelPol, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelPort, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelEsp, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelGer, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelEng, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelFr, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelDutch, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelIt, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelCzech, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(labelGer, javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(labelEng, javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(labelFr, javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(labelDutch, javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(labelIt, javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(labelCzech, javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING))
          .addComponent(jLabel5)
          .addComponent(jLabel6)
          .addGroup(panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
            .addComponent(panelAr, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelRus, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(panelTur, javax.swing.GroupLayout.Alignment.LEADING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jLabel4, javax.swing.GroupLayout.Alignment.LEADING)))
        .addContainerGap(15, Short.MAX_VALUE))
    );
    // Vertical order is label then panel for slots 0 to 11, Ger first and Ar last. jLabel1 to
    // jLabel6 sit above the Esp, Port, Pol, Tur, Rus and Ar panels, and an 18-pixel gap separates
    // each pair from the next.
    panelScrollLayout.setVerticalGroup(
      panelScrollLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelScrollLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(labelGer)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelGer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(labelEng)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelEng, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(labelFr)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelFr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(labelDutch)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelDutch, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(labelIt)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelIt, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(labelCzech)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelCzech, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel1)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelEsp, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel2)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel3)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelPol, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel4)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelTur, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel5)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelRus, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addGap(18, 18, 18)
        .addComponent(jLabel6)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(panelAr, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // panelScroll becomes the scrolled content of scrollPane. The constructor later raises that
    // scroll pane's unit increment to 16.
    scrollPane.setViewportView(panelScroll);

    javax.swing.GroupLayout panelOuterLayout = new javax.swing.GroupLayout(panelOuter);
    panelOuter.setLayout(panelOuterLayout);
    // A flexible container gap on the left pushes scrollPane, held at its preferred width of 410,
    // against the right side of panelOuter.
    panelOuterLayout.setHorizontalGroup(
      panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelOuterLayout.createSequentialGroup()
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
    );
    // Vertically, scrollPane prefers 470 pixels and may grow or shrink. That height decides how
    // much of the 1420-pixel column is visible.
    panelOuterLayout.setVerticalGroup(
      panelOuterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelOuterLayout.createSequentialGroup()
        .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE)
        .addContainerGap())
    );

    // Both buttons are fixed at 84 x 23 here. On Mac, the constructor widens them by 20 pixels
    // after this method returns.
    buttonSave.setText(bundle.getString("button_save")); // NOI18N
    buttonSave.setFocusPainted(false);
    buttonSave.setMinimumSize(new java.awt.Dimension(84, 23));
    buttonSave.setName("buttonSave"); // NOI18N
    buttonSave.setPreferredSize(new java.awt.Dimension(84, 23));

    buttonCancel.setText(bundle.getString("button_cancel")); // NOI18N
    buttonCancel.setFocusPainted(false);
    buttonCancel.setMinimumSize(new java.awt.Dimension(84, 23));
    buttonCancel.setName("buttonCancel"); // NOI18N
    buttonCancel.setPreferredSize(new java.awt.Dimension(84, 23));

    javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
    panelBackground.setLayout(panelBackgroundLayout);
    // The buttons form a right-aligned row under panelOuter, Save left of Cancel, separated by an
    // unrelated gap.
    panelBackgroundLayout.setHorizontalGroup(
      panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelBackgroundLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addGroup(panelBackgroundLayout.createSequentialGroup()
            .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addComponent(panelOuter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    // The buttons share one baseline row at the bottom. panelOuter above them takes any spare
    // height.
    panelBackgroundLayout.setVerticalGroup(
      panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(panelBackgroundLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(panelOuter, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );

    // The content pane holds only panelBackground at its preferred width. Since the constructor
    // makes the dialog non-resizable, the size set by pack is the one shown.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(panelBackground, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );

    // Sizes the dialog to the preferred sizes set above. This runs before the constructor's Mac
    // widening and before any text is loaded into the areas.
    pack();
  }// </editor-fold>//GEN-END:initComponents
  
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton buttonCancel;
  /**
   * Both buttons feed the single ButtonActionListener, which tells them apart by the save and
   * cancel action commands.
   */
  private javax.swing.JButton buttonSave;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JScrollPane jScrollPane10;
  private javax.swing.JScrollPane jScrollPane11;
  private javax.swing.JScrollPane jScrollPane12;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JScrollPane jScrollPane3;
  private javax.swing.JScrollPane jScrollPane4;
  private javax.swing.JScrollPane jScrollPane5;
  private javax.swing.JScrollPane jScrollPane6;
  private javax.swing.JScrollPane jScrollPane7;
  private javax.swing.JScrollPane jScrollPane8;
  private javax.swing.JScrollPane jScrollPane9;
  private javax.swing.JLabel labelCzech;
  private javax.swing.JLabel labelDutch;
  private javax.swing.JLabel labelEng;
  private javax.swing.JLabel labelFr;
  private javax.swing.JLabel labelGer;
  private javax.swing.JLabel labelIt;
  private javax.swing.JPanel panelAr;
  private javax.swing.JPanel panelBackground;
  private javax.swing.JPanel panelCzech;
  private javax.swing.JPanel panelDutch;
  private javax.swing.JPanel panelEng;
  private javax.swing.JPanel panelEsp;
  private javax.swing.JPanel panelFr;
  private javax.swing.JPanel panelGer;
  private javax.swing.JPanel panelIt;
  private javax.swing.JPanel panelOuter;
  private javax.swing.JPanel panelPol;
  private javax.swing.JPanel panelPort;
  private javax.swing.JPanel panelRus;
  private javax.swing.JPanel panelScroll;
  private javax.swing.JPanel panelTur;
  private javax.swing.JScrollPane scrollPane;
  /**
   * These twelve areas hold slots 0 to 11 in the order given in the class comment. getInfos, the
   * constructor's bulk branch and butActSave all address them by that fixed index.
   */
  private javax.swing.JTextArea textInfoAr;
  private javax.swing.JTextArea textInfoCzech;
  private javax.swing.JTextArea textInfoDutch;
  private javax.swing.JTextArea textInfoEng;
  private javax.swing.JTextArea textInfoEsp;
  private javax.swing.JTextArea textInfoFr;
  private javax.swing.JTextArea textInfoGer;
  private javax.swing.JTextArea textInfoIt;
  private javax.swing.JTextArea textInfoPol;
  private javax.swing.JTextArea textInfoPort;
  private javax.swing.JTextArea textInfoRus;
  private javax.swing.JTextArea textInfoTur;
  // End of variables declaration//GEN-END:variables

}
