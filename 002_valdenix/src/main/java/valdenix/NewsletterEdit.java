/*
 * Shows a dialog in which a newsletter's language, title, body text and four linked selections
 * (top events, performers, sports categories and teams) are composed, edited or only viewed, and
 * sends the result to the server as an XML data set. The constructor picks one of three modes from
 * showOnly and editID, clears the shared static list models and ID lists, and fills the language
 * combo. For a nonzero ID it then loads the stored newsletter and turns each stored ID string into
 * display names through further server requests. Each visible list is backed by a static
 * DefaultListModel paired with a static ArrayList of IDs at the same indices. The add icons open
 * child dialogs on copies of one pair, and the public static addEvents and addPerformer replace a
 * pair and insert or strip a matching tag in the text area. Saving fills an XML template and posts
 * it; on an "OK" reply it reloads the newsletter table in Newsletter and closes the dialog.
 */
package valdenix;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.border.TitledBorder;

/**
 * Dialog for editing the newsletter <br>
 *
 */
public class NewsletterEdit extends javax.swing.JDialog 
{
    /**
     * showOnly wins over editID. A view-only dialog hides Save and Cancel but keeps Copy. editID 0
     * without showOnly means a new newsletter with Copy hidden, and any other ID means editing
     * that stored record. For example, showOnly false with editID 42 gives the editing title, then
     * loads record 42 through getData before the lists are bound.
     */
    public NewsletterEdit( java.awt.Frame parent, boolean modal, boolean showOnly, int editID )
    {
        super( parent, modal );
        
        //Create and lay out the components of the dialog
        initComponents();
        
        // The send-to-all checkbox is hidden in every mode, so checkSendToAllBox never runs from
        // the UI and the language combo stays enabled.
        this.checkboxSendToAll.setVisible( false );
        
        this.setResizable( false );
        
        if( showOnly )
        {
            this.setTitle( "Newsletter" );
            
            // The cast depends on initComponents having given panelNewsletter a TitledBorder; the
            // border's title is changed in place to match the window title.
            TitledBorder border = ( TitledBorder ) this.panelNewsletter.getBorder();
            border.setTitle( "Newsletter" );
                
            this.buttonCancel.setVisible( false );
            this.buttonSave.setVisible( false );
            
            // Packing again after Save and Cancel are hidden lets the layout, which skips
            // invisible components, shrink the dialog to what is left.
            this.pack();
        }
        else if( editID == 0 )
        {
            this.setTitle( "Newsletter verfassen" );
            
            TitledBorder border = ( TitledBorder ) this.panelNewsletter.getBorder();
            border.setTitle( "Newsletter verfassen" );
            
            // Copy saves under ID 0, which for a newsletter that was never stored does the same as
            // Save, so only Save and Cancel remain.
            this.buttonCopy.setVisible( false );
        }
        else
        {
            // In edit mode the panel border keeps the title from the resource map, and all three
            // buttons stay visible.
            this.setTitle( "Newsletter editieren" );
        }
        
        fct.loadProgramIconAWT( parent );
        
        //Initialize ArrayLists and DefaultListModels
        this.topEventIDs.clear();
        this.performerIDs.clear();
        this.catIDs.clear();
        this.teamIDs.clear();
        this.modelTopEvents.clear();
        this.modelPerformer.clear();
        this.modelCats.clear();
        this.modelTeams.clear();
        
        // The combo is filled before getData so that selecting the stored language finds it among
        // the items. A stored language that is not among them is not selected.
        this.iniComboLanguages();
        
        // Only a stored newsletter (nonzero ID) is loaded. With 0 the form starts empty, and id
        // keeps its default 0, which saveNewsletter sends as a new record.
        if( editID != 0 )
        {
            this.id = editID;
            this.getData();
        }
        
        // The static models are bound after loading. Later changes through addEvents or
        // addPerformer, which refill these same objects in place, therefore show in the lists at
        // once.
        this.listTopEvents.setModel( modelTopEvents );
        this.listPerformer.setModel( modelPerformer );
        this.listCats.setModel( modelCats );
        this.listTeams.setModel( modelTeams );
    }
    
    /**
     * Initialises the combo with all possible languages <br>
     */
    private void iniComboLanguages()
    {
        // Promoter accounts get one more language than other admin types. The first item added to
        // the empty combo becomes its selection, which fires comboLanguageActionPerformed and
        // fetches that language's receiver count.
        if( ValdeNixView.adminType.equals( "promoter" ) )
        {
            String[] lang = new String[] { "deutsch", "englisch", "franz\u00f6sisch", "italienisch", "spanisch" };

            for( int x = 0; x < lang.length; x++ )
            {
                this.comboLanguage.addItem( lang[x] );
            }
        }
        else
        {
            String[] lang = new String[] { "deutsch", "englisch", "franz\u00f6sisch", "italienisch" };

            for( int x = 0; x < lang.length; x++ )
            {
                this.comboLanguage.addItem( lang[x] );
            }
        }
    }
    
    /**
     * Fills the form fields with data from the database <br>
     */
    private void getData()
    {
        //Request the newsletter data from the server and parse it
        xmlClass xml = new xmlClass( 8 );
        // The reply is parsed under the "NewsletterEdit" layout. Row 0 is the record: title at
        // column 0, text at 1, language at 2, and the event, performer, category and team ID
        // strings at 3 to 6. A result with no rows makes data[0] throw.
        String xmlCode = con.MakeUrlRequest( "action=GetNewsletter&id=" + this.id );
        Object[][] data = xml.readXML( xmlCode, "NewsletterEdit" );
        
        //Fill form fields with data from the database
        this.comboLanguage.setSelectedItem( data[0][2].toString() );
        this.fieldTitle.setText( data[0][0].toString() );
        this.areaText.setText( data[0][1].toString() );
        // Resetting the caret to 0 shows the start of a long title or text. It also decides where
        // addAndRemoveVarsToTextArea later inserts tags if the user never clicks into the text.
        this.fieldTitle.setCaretPosition( 0 );
        this.areaText.setCaretPosition( 0 );
        
        // Each ID string goes to its own lookup, which turns it into display names. An empty
        // string skips that request and leaves the list empty.
        this.getEventsByIDs( data[0][3].toString() );
        this.getPerformerByIDs( data[0][4].toString() );
        this.getSportsCatsByIDs( data[0][5].toString() );
        this.getTeamsByIDs( data[0][6].toString() );
    }
    
    /**
     * Reads all events for the given event IDs and inserts them into the
     * list "TopEvents" <br>
     * 
     * @param ids the event IDs
     */
    private void getEventsByIDs( String ids )
    {
        // An empty ID string means no top events were stored, so no request is made and the model
        // and ID list stay as the constructor left them.
        if( !ids.isEmpty() )
        {
            xmlClass xml = new xmlClass( 2 );
            String dataSet = "";
            // The event-search template contains %%%…%%% placeholders. Setting hasIDs to 1 and
            // putting the stored ID string into eventIDs makes the search request carry those IDs.
            dataSet = xml.getEventSearchTicketsXml();

            //Replace variables with values
            dataSet = dataSet.replaceAll( "%%%hasIDs%%%", "1" );
            dataSet = dataSet.replaceAll( "%%%eventIDs%%%", ids );
            
            // The filled data set is wrapped in the XML header and data-set tags. The whole
            // document is UTF-8 encoded by xmlClass before it goes into the query, together with
            // hasIDs=1.
            String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
            String xmlCode = con.MakeUrlRequest( "action=GetEvents&&xml=" + xml.utf8_encode( xmlFile ) + "&hasIDs=1" );
            
            Object[][] data = xml.readXML( xmlCode, "EventSearch" );
            
            // The model is cleared only when rows came back. The ID list is not cleared here and
            // relies on the constructor, which keeps model and IDs aligned by index. For rows (12,
            // "A") and (15, "B") the list shows A, B and topEventIDs becomes [12, 15].
            if( data.length > 0 )
            {
                this.modelTopEvents.clear();
                
                for( int x = 0; x < data.length; x++ )
                {
                    // Column 0 must be a numeric ID. Anything else throws NumberFormatException
                    // and stops the whole load.
                    int Key = Integer.parseInt( data[x][0].toString() );
                    
                    this.modelTopEvents.addElement( data[x][1] );
                    this.topEventIDs.add( Key );
                }
            }
        }
    }
    
    /**
     * Reads all performer associated with the given IDs and inserts them into the
     * list "Performer" <br>
     * 
     * @param ids the performer IDs
     */
    private void getPerformerByIDs( String ids )
    {
        // Empty means no performers were stored; no request is made.
        if( !ids.isEmpty() )
        {
            xmlClass xml = new xmlClass( 2 );
            // The performer ID string is placed in the query as it is, without encoding.
            String xmlCode = con.MakeUrlRequest( "action=GetPerformersEditEvent&&performerID=" + ids );
            Object[][] data = xml.readXML( xmlCode, "PerformerSearch" );
            
            if( data.length > 0 )
            {
                // As with events, model and performerIDs are filled in the same order, so element
                // i of the model is the name for performerIDs.get(i).
                this.modelPerformer.clear();
                
                for( int x = 0; x < data.length; x++ )
                {
                    // Column 0 must parse as an int; otherwise NumberFormatException ends getData
                    // here, before categories and teams are loaded.
                    int Key = Integer.parseInt( data[x][0].toString() );
                    
                    this.modelPerformer.addElement( data[x][1] );
                    this.performerIDs.add( Key );
                }
            }
        }
    }
    
    /**
     * Reads all sports categories associated with the given IDs and inserts them into the
     * list "Categories" <br>
     * 
     * @param ids the category IDs
     */
    private void getSportsCatsByIDs( String ids )
    {
        // Empty means no sports categories were stored; no request is made.
        if( !ids.isEmpty() )
        {
            xmlClass xml = new xmlClass( 2 );
            String xmlCode = con.MakeUrlRequest( "action=GetSportsCategoriesSearch&&category=" + ids + "&id=1" );
            // The category reply is read with the same "PerformerSearch" layout as performers,
            // with column 0 as ID and column 1 as the displayed name.
            Object[][] data = xml.readXML( xmlCode, "PerformerSearch" );
            
            if( data.length > 0 )
            {
                // Rows are appended to modelCats and catIDs in step, keeping both lists aligned by
                // index.
                this.modelCats.clear();
                
                for( int x = 0; x < data.length; x++ )
                {
                    int Key = Integer.parseInt( data[x][0].toString() );
                    
                    this.modelCats.addElement( data[x][1] );
                    this.catIDs.add( Key );
                }
            }
        }
    }
    
    /**
     * Reads all teams associated with the given IDs and inserts them into the
     * list "Teams" <br>
     * 
     * @param ids team IDs
     */
    private void getTeamsByIDs( String ids )
    {
        // Empty means no teams were stored; no request is made.
        if( !ids.isEmpty() )
        {
            xmlClass xml = new xmlClass( 2 );
            String xmlCode = con.MakeUrlRequest( "action=GetSportsTeamsSearch&&team=" + ids + "&id=1" );
            // The team reply is also read with the "PerformerSearch" layout, with column 0 as ID
            // and column 1 as the shown name.
            Object[][] data = xml.readXML( xmlCode, "PerformerSearch" );
            
            if( data.length > 0 )
            {
                // Rows are appended to modelTeams and teamIDs in step, keeping both lists aligned
                // by index.
                this.modelTeams.clear();
                
                for( int x = 0; x < data.length; x++ )
                {
                    int Key = Integer.parseInt( data[x][0].toString() );
                    
                    this.modelTeams.addElement( data[x][1] );
                    this.teamIDs.add( Key );
                }
            }
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new javax.swing.JPanel();
        panelNewsletter = new javax.swing.JPanel();
        fieldTitle = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        areaText = new javax.swing.JTextArea();
        jLabel3 = new javax.swing.JLabel();
        comboLanguage = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        listTopEvents = new javax.swing.JList();
        jLabel5 = new javax.swing.JLabel();
        addTopEvents = new javax.swing.JLabel();
        addPerformer = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        listPerformer = new javax.swing.JList();
        jLabel6 = new javax.swing.JLabel();
        labelUserAmount = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jScrollPane4 = new javax.swing.JScrollPane();
        listCats = new javax.swing.JList();
        jScrollPane5 = new javax.swing.JScrollPane();
        listTeams = new javax.swing.JList();
        addCats = new javax.swing.JLabel();
        addTeams = new javax.swing.JLabel();
        checkboxSendToAll = new javax.swing.JCheckBox();
        jLabel9 = new javax.swing.JLabel();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();
        buttonCopy = new javax.swing.JButton();

        // Closing the window disposes the dialog with nothing saved, the same effect as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Texts, fonts, icons and a colour come from the application's resource map for this
        // class, looked up by keys built from component names.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(NewsletterEdit.class);
        panelNewsletter.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelNewsletter.border.title"))); // NOI18N
        panelNewsletter.setName("panelNewsletter"); // NOI18N

        fieldTitle.setText(resourceMap.getString("fieldTitle.text")); // NOI18N
        fieldTitle.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldTitle.setName("fieldTitle"); // NOI18N

        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // The second label reads the jLabel1.font key, so both labels share one font setting.
        jLabel2.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        areaText.setColumns(20);
        areaText.setFont(resourceMap.getFont("areaText.font")); // NOI18N
        // Word wrapping keeps long lines inside the text pane's width, so the body text needs
        // vertical scrolling only.
        areaText.setLineWrap(true);
        areaText.setRows(5);
        areaText.setWrapStyleWord(true);
        areaText.setMargin(new java.awt.Insets(5, 5, 5, 5));
        areaText.setName("areaText"); // NOI18N
        jScrollPane1.setViewportView(areaText);

        jLabel3.setFont(resourceMap.getFont("jLabel3.font")); // NOI18N
        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        comboLanguage.setName("comboLanguage"); // NOI18N
        // Every selection change, including those made from code while filling or loading, sends a
        // receiver-count request to the server.
        comboLanguage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboLanguageActionPerformed(evt);
            }
        });

        jLabel4.setFont(resourceMap.getFont("jLabel4.font")); // NOI18N
        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        listTopEvents.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        listTopEvents.setFont(resourceMap.getFont("listTopEvents.font")); // NOI18N
        listTopEvents.setName("listTopEvents"); // NOI18N
        jScrollPane2.setViewportView(listTopEvents);

        jLabel5.setFont(resourceMap.getFont("jLabel5.font")); // NOI18N
        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        addTopEvents.setIcon(resourceMap.getIcon("addTopEvents.icon")); // NOI18N
        addTopEvents.setText(resourceMap.getString("addTopEvents.text")); // NOI18N
        addTopEvents.setToolTipText(resourceMap.getString("addTopEvents.toolTipText")); // NOI18N
        // The hand cursor marks the icon label as clickable; the mouse listener below opens the
        // event picker.
        addTopEvents.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        addTopEvents.setName("addTopEvents"); // NOI18N
        addTopEvents.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                addTopEventsMouseClicked(evt);
            }
        });

        addPerformer.setIcon(resourceMap.getIcon("addPerformer.icon")); // NOI18N
        addPerformer.setToolTipText(resourceMap.getString("addPerformer.toolTipText")); // NOI18N
        addPerformer.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        addPerformer.setName("addPerformer"); // NOI18N
        // A mouse click on the performer icon opens the performer picker.
        addPerformer.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                addPerformerMouseClicked(evt);
            }
        });

        jScrollPane3.setName("jScrollPane3"); // NOI18N

        listPerformer.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        listPerformer.setFont(resourceMap.getFont("listPerformer.font")); // NOI18N
        listPerformer.setName("listPerformer"); // NOI18N
        jScrollPane3.setViewportView(listPerformer);

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        labelUserAmount.setFont(resourceMap.getFont("labelUserAmount.font")); // NOI18N
        labelUserAmount.setText(resourceMap.getString("labelUserAmount.text")); // NOI18N
        labelUserAmount.setName("labelUserAmount"); // NOI18N

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        jScrollPane4.setName("jScrollPane4"); // NOI18N

        listCats.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        listCats.setName("listCats"); // NOI18N
        jScrollPane4.setViewportView(listCats);

        jScrollPane5.setName("jScrollPane5"); // NOI18N

        listTeams.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        listTeams.setName("listTeams"); // NOI18N
        jScrollPane5.setViewportView(listTeams);

        addCats.setIcon(resourceMap.getIcon("addCats.icon")); // NOI18N
        addCats.setText(resourceMap.getString("addCats.text")); // NOI18N
        addCats.setToolTipText(resourceMap.getString("addCats.toolTipText")); // NOI18N
        addCats.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        addCats.setName("addCats"); // NOI18N
        // A mouse click on the categories icon opens the picker with type "cats".
        addCats.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                addCatsMouseClicked(evt);
            }
        });

        addTeams.setIcon(resourceMap.getIcon("addTeams.icon")); // NOI18N
        addTeams.setText(resourceMap.getString("addTeams.text")); // NOI18N
        addTeams.setToolTipText(resourceMap.getString("addTeams.toolTipText")); // NOI18N
        addTeams.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        addTeams.setName("addTeams"); // NOI18N
        // A mouse click on the teams icon opens the picker with type "teams".
        addTeams.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                addTeamsMouseClicked(evt);
            }
        });

        checkboxSendToAll.setText(resourceMap.getString("checkboxSendToAll.text")); // NOI18N
        checkboxSendToAll.setFocusPainted(false);
        checkboxSendToAll.setName("checkboxSendToAll"); // NOI18N
        checkboxSendToAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                checkboxSendToAllActionPerformed(evt);
            }
        });

        jLabel9.setFont(resourceMap.getFont("jLabel9.font")); // NOI18N
        jLabel9.setForeground(resourceMap.getColor("jLabel9.foreground")); // NOI18N
        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        // Title, text and the hint label take the full width (at least 588 pixels). Below them sit
        // two columns of lists: a fixed 290-pixel column and a stretchable column of at least 280,
        // with an 18-pixel gap between.
        javax.swing.GroupLayout panelNewsletterLayout = new javax.swing.GroupLayout(panelNewsletter);
        panelNewsletter.setLayout(panelNewsletterLayout);
        panelNewsletterLayout.setHorizontalGroup(
            panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewsletterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(fieldTitle, javax.swing.GroupLayout.DEFAULT_SIZE, 588, Short.MAX_VALUE)
                    .addComponent(checkboxSendToAll)
                    .addGroup(panelNewsletterLayout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(comboLanguage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 312, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelUserAmount, javax.swing.GroupLayout.PREFERRED_SIZE, 73, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addGroup(panelNewsletterLayout.createSequentialGroup()
                        .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelNewsletterLayout.createSequentialGroup()
                                .addComponent(jLabel7)
                                .addGap(18, 18, 18)
                                .addComponent(addCats))
                            .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 290, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelNewsletterLayout.createSequentialGroup()
                                .addComponent(jLabel8)
                                .addGap(18, 18, 18)
                                .addComponent(addTeams)
                                .addGap(127, 127, 127))
                            .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)))
                    .addGroup(panelNewsletterLayout.createSequentialGroup()
                        .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelNewsletterLayout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addGap(18, 18, 18)
                                .addComponent(addTopEvents))
                            .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 290, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelNewsletterLayout.createSequentialGroup()
                                .addComponent(jLabel5)
                                .addGap(18, 18, 18)
                                .addComponent(addPerformer)
                                .addGap(135, 135, 135))
                            .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)))
                    .addComponent(jLabel9, javax.swing.GroupLayout.DEFAULT_SIZE, 588, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 588, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelNewsletterLayout.setVerticalGroup(
            panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelNewsletterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(comboLanguage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(labelUserAmount))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(checkboxSendToAll)
                .addGap(11, 11, 11)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldTitle, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel9)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(addTopEvents, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(addPerformer))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(addCats)
                    .addComponent(addTeams))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelNewsletterLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane5, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Cancel, Save and Copy all share a preferred size of 110 by 23, so they line up in the
        // button row.
        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(110, 23));
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(110, 23));
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        buttonCopy.setText(resourceMap.getString("buttonCopy.text")); // NOI18N
        // Copy cannot take keyboard focus at all, while Save and Cancel can take focus but paint
        // no focus ring.
        buttonCopy.setFocusable(false);
        buttonCopy.setName("buttonCopy"); // NOI18N
        buttonCopy.setPreferredSize(new java.awt.Dimension(110, 23));
        buttonCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCopyActionPerformed(evt);
            }
        });

        // Copy sits at the left, separated from Save and Cancel by a stretchable gap of at least
        // 280 pixels.
        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelNewsletter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonCopy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 280, Short.MAX_VALUE)
                        .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelNewsletter, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCopy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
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

        // pack sizes the dialog to the preferred layout; the view-only mode packs again after
        // hiding buttons.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Saves the newsletter to the database or updates the data if the id is different from 0 <br>
     */
    private void saveNewsletter()
    {
        // The wait cursor stays on the background panel during the blocking request. It is reset
        // at the end whether or not the save succeeded.
        fct.setWaitCursor( this.panelBackground );
        
        //Get top events, performer, sports categories and teams
        String topEvents = fct.implodeList( this.topEventIDs );
        String performer = fct.implodeList( this.performerIDs );
        String cats = fct.implodeList( this.catIDs );
        String teams = fct.implodeList( this.teamIDs );
        // abo is always sent as 1.
        int abo = 1;
        
        //Create new instance of the xmlClass and use method getNewsletterXml
        xmlClass xml = new xmlClass( 0 );
        String xmlInsert = xml.getNewsletterXml();
        String dataSet = "";
        
        //Replace variables with values
        dataSet = xmlInsert.replaceAll( "%%%id%%%", this.id + "" );
        // Language, title and text are UTF-8 encoded before insertion, while the ID strings go in
        // unchanged. Title and text are trimmed, so leading and trailing spaces or blank lines are
        // not saved.
        dataSet = dataSet.replaceAll( "%%%language%%%", xml.utf8_encode( this.comboLanguage.getSelectedItem().toString() ) );
        dataSet = dataSet.replaceAll( "%%%title%%%", xml.utf8_encode( this.fieldTitle.getText().trim() ) );
        dataSet = dataSet.replaceAll( "%%%text%%%", xml.utf8_encode( this.areaText.getText().trim() ) );
        dataSet = dataSet.replaceAll( "%%%topEvents%%%", topEvents );
        dataSet = dataSet.replaceAll( "%%%performer%%%", performer );
        dataSet = dataSet.replaceAll( "%%%cats%%%", cats );
        dataSet = dataSet.replaceAll( "%%%teams%%%", teams );
        dataSet = dataSet.replaceAll( "%%%abo%%%", abo + "" );
        
        String xmlData = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        
        // Only the exact reply "OK" counts as success. Any other reply leaves the dialog open with
        // all input intact, so the user can try to save again.
        String result = con.MakeUrlRequest( "action=InsertNewsletter&&xml=" + xmlData );
        
        //Reload server data if the newsletter has been saved successfully
        if( result.equals( "OK" ) )
        {
            //Load newsletter data from the database and reload the table
            Newsletter.tableNew.tableModel.data = Newsletter.tableNew.getNewsletterData();
            // The table model's data is replaced first, so fireTableDataChanged redraws from the
            // fresh server rows. The following calls then re-show, resize and repaint the table on
            // screen.
            Newsletter.tableNew.tableModel.fireTableDataChanged();

            Newsletter.tableNew.showTable();
            Newsletter.tableNew.updateTableSize();
            Newsletter.tableNew.revalidate();
            Newsletter.tableNew.repaint();

            // The dialog closes only after the table refresh; the cursor reset below still runs
            // afterwards on the disposed panel.
            this.dispose();
        }
        
        fct.setDefaultCursor( this.panelBackground );
    }
    
    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCancelActionPerformed
        // Discards all edits without contacting the server. The static models keep their contents
        // until the next constructor clears them.
        this.dispose();
    }//GEN-LAST:event_buttonCancelActionPerformed

    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveActionPerformed
        // Saves under the current id: an update for a loaded newsletter, an insert for a new one.
        this.saveNewsletter();
    }//GEN-LAST:event_buttonSaveActionPerformed

    private void addTopEventsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_addTopEventsMouseClicked
        // Opening the picker is moved into openAddEvents; unlike the other add handlers it passes
        // no type string.
        this.openAddEvents();
    }//GEN-LAST:event_addTopEventsMouseClicked

    private void addPerformerMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_addPerformerMouseClicked
        // The picker gets copies of the names and IDs, so the lists here change only when an
        // edited pair is handed to the static addPerformer. Closing the picker any other way
        // leaves them as they were.
        DefaultListModel model = fct.copyDefaultListModel( this.modelPerformer );
        ArrayList<Integer> ids = fct.copyArrayList( this.performerIDs, "integer" );
        
        // The type string "performer" is the value addPerformer later uses to pick which pair to
        // replace. The first argument gives the picker no owner window.
        NewsletterAddPerformer editPerformer = new NewsletterAddPerformer( null, true, "performer", model, ids );
        
        editPerformer.setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        // With no owner, the picker is placed relative to Newsletter.thisFrame instead of this
        // dialog.
        editPerformer.setLocationRelativeTo( Newsletter.thisFrame );
        editPerformer.pack();
        editPerformer.setVisible( true );
    }//GEN-LAST:event_addPerformerMouseClicked

    /**
     * Runs on every selection change, including the one from filling the combo and the one from
     * getData selecting the stored language.
     */
    private void comboLanguageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_comboLanguageActionPerformed
        //Encode the selected language
        xmlClass xml = new xmlClass( 0 );
        // The language is trimmed and UTF-8 encoded before it goes into the query next to
        // ValdeNixView.promoterID. The server's reply is shown in labelUserAmount exactly as
        // received.
        String lang = xml.utf8_encode( this.comboLanguage.getSelectedItem().toString().trim() );
        
        //Get the number of newsletter receivers for the selected language
        String num = con.MakeUrlRequest( "action=GetNewsletterUserAmountByLanguage&&promoterID=" + ValdeNixView.promoterID + "&language=" + lang );
        
        //Display the number of receivers of the newsletter
        this.labelUserAmount.setText( num );
    }//GEN-LAST:event_comboLanguageActionPerformed

    private void addCatsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_addCatsMouseClicked
        // Same pattern as for performers: copies go to the picker, and type "cats" makes
        // addPerformer route a returned pair to modelCats and catIDs.
        DefaultListModel model = fct.copyDefaultListModel( this.modelCats );
        ArrayList<Integer> ids = fct.copyArrayList( this.catIDs, "integer" );
        
        NewsletterAddPerformer editPerformer = new NewsletterAddPerformer( null, true, "cats", model, ids );
        
        editPerformer.setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        editPerformer.setLocationRelativeTo( Newsletter.thisFrame );
        editPerformer.pack();
        editPerformer.setVisible( true );
    }//GEN-LAST:event_addCatsMouseClicked

    private void addTeamsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_addTeamsMouseClicked
        // Same pattern again; type "teams" reaches the default branch of addPerformer and replaces
        // modelTeams and teamIDs.
        DefaultListModel model = fct.copyDefaultListModel( this.modelTeams );
        ArrayList<Integer> ids = fct.copyArrayList( this.teamIDs, "integer" );
        
        NewsletterAddPerformer editPerformer = new NewsletterAddPerformer( null, true, "teams", model, ids );
        
        editPerformer.setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        editPerformer.setLocationRelativeTo( Newsletter.thisFrame );
        editPerformer.pack();
        editPerformer.setVisible( true );
    }//GEN-LAST:event_addTeamsMouseClicked

    private void buttonCopyActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCopyActionPerformed
        // Zeroing id turns the save into an insert of a new newsletter with the current contents,
        // and the loaded record is not changed. If the save fails, id stays 0, so a later Save
        // also inserts.
        this.id = 0;
        this.saveNewsletter();
    }//GEN-LAST:event_buttonCopyActionPerformed

    private void checkboxSendToAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_checkboxSendToAllActionPerformed
        // Toggling the checkbox updates which language controls are enabled.
        this.checkSendToAllBox();
    }//GEN-LAST:event_checkboxSendToAllActionPerformed
    
    /**
     * While the box is ticked, the language combo, its label, the count label and the count are
     * disabled; unticking enables them again.
     */
    private void checkSendToAllBox()
    {
        if( this.checkboxSendToAll.isSelected() )
        {
            this.comboLanguage.setEnabled( false );
            this.jLabel3.setEnabled( false );
            this.jLabel6.setEnabled( false );
            this.labelUserAmount.setEnabled( false );
        }
        else
        {
            this.comboLanguage.setEnabled( true );
            this.jLabel3.setEnabled( true );
            this.jLabel6.setEnabled( true );
            this.labelUserAmount.setEnabled( true );
        }
    }
    
    /**
     * Opens the dialog for selecting events <br>
     */
    private void openAddEvents()
    {
        // Like the other add handlers, the picker works on copies. modelTopEvents and topEventIDs
        // change only when a pair is passed to addEvents.
        DefaultListModel model = fct.copyDefaultListModel( this.modelTopEvents );
        ArrayList<Integer> ids = fct.copyArrayList( this.topEventIDs, "integer" );
        
        NewsletterAddEvents addEvents = new NewsletterAddEvents( null, true, model, ids );
        
        addEvents.setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE );
        addEvents.setLocationRelativeTo( Newsletter.thisFrame );
        addEvents.pack();
        addEvents.setVisible( true );
    }
    
    /**
     * Adds all events from the model to the main list <br>
     * Also adds the TAG "##NEWSLETTER_EVENTS##" to the text area if it is not present,
     * or removes it if the model is empty
     * 
     * @param model the list model
     * @param ids the event IDs
     */
    public static void addEvents( DefaultListModel model, ArrayList ids )
    {
        // modelTopEvents is the model bound to listTopEvents, so refilling it in place updates the
        // visible list. The passed model's elements are copied one by one instead of swapping
        // models.
        modelTopEvents.clear();
        
        for( int x = 0; x < model.size(); x++ )
        {
            modelTopEvents.addElement( model.getElementAt( x ) );
        }
        
        // ids must be a different object from topEventIDs, because clear runs first and would
        // empty it. Afterwards topEventIDs is the caller's list itself, stored under
        // ArrayList<Integer>, so its elements are taken to be Integers.
        topEventIDs.clear();
        topEventIDs = ids;
        
        // An empty selection removes the events tag from the text, and a non-empty one inserts it
        // if absent. For example, picking three events for a text without the tag inserts
        // ##NEWSLETTER_EVENTS## once, at the caret.
        String mode = model.isEmpty() ? "remove" : "add";
        
        addAndRemoveVarsToTextArea( "events", mode );
    }
    
    /**
     * Adds all models to the main lists <br>
     * Also adds the TAG for the given type to the text area if it is not present,
     * or removes it if the model is empty
     * 
     * @param model the list model
     * @param ids the performer IDs
     * @param type the type of list: performer, cats or teams
     */
    public static void addPerformer( DefaultListModel model, ArrayList ids, String type )
    {
        // The mode comes from the incoming model before any list is touched, so it follows the new
        // selection and not the old one.
        String mode = model.isEmpty() ? "remove" : "add";
        
        // "performer" and "cats" select their own pairs; any other type, including "teams",
        // replaces the team pair.
        switch( type )
        {
            case "performer":
                modelPerformer.clear();

                for( int x = 0; x < model.size(); x++ )
                {
                    modelPerformer.addElement( model.getElementAt( x ) );
                }

                // As in addEvents, ids must not be the current performerIDs object, since clear
                // would empty it before the reference is swapped.
                performerIDs.clear();
                performerIDs = ids;
                break;
            case "cats":
                modelCats.clear();

                for( int x = 0; x < model.size(); x++ )
                {
                    modelCats.addElement( model.getElementAt( x ) );
                }

                // ids must not be the current catIDs object, since clear runs before the reference
                // is replaced.
                catIDs.clear();
                catIDs = ids;
                break;
            default:
                modelTeams.clear();

                for( int x = 0; x < model.size(); x++ )
                {
                    modelTeams.addElement( model.getElementAt( x ) );
                }

                // ids must not be the current teamIDs object, since clear runs before the
                // reference is replaced.
                teamIDs.clear();
                teamIDs = ids;
                break;
        }
        
        // type is passed on unchanged, and there any unknown value also maps to the teams tag. A
        // type such as "team" therefore updates modelTeams and the teams tag together.
        addAndRemoveVarsToTextArea( type, mode );
    }
    
    /**
     * Searches for vars in the text area and adds or removes them <br>
     * 
     * @param type the type od var: events, performer, cats and teams
     * @param mode can be add or remove
     */
    private static void addAndRemoveVarsToTextArea( String type, String mode )
    {
        String var = "";
        
        // Each list type maps to one tag; any value other than events, performer or cats falls
        // through to the teams tag.
        switch( type )
        {
            case "events":
                var = "##NEWSLETTER_EVENTS##";
                break;
            case "performer":
                var = "##NEWSLETTER_PERFORMER##";
                break;
            case "cats":
                var = "##NEWSLETTER_SPORTS_CATEGORIES##";
                break;
            default:
                var = "##NEWSLETTER_TEAMS##";
                break;
        }
        
        // areaText is static and belongs to the most recently built dialog, since each
        // initComponents call assigns it anew.
        String text = areaText.getText();
        
        if( mode.equals( "add" ) )
        {
            //Add the var to the text area if it is not present
            if( !text.contains( var ) )
            {
                // The contains check adds at most one copy per call. The tag goes in at the caret,
                // which getData set to 0, so a loaded newsletter gets the tag at its start unless
                // the user clicked elsewhere first.
                areaText.insert( var, areaText.getCaretPosition() );
            }
        }
        else
        {
            //Remove the var from the text area if it is present
            if( text.contains( var ) )
            {
                // The tags hold only letters, underscores and #, none of which have special
                // meaning in a regular expression. replaceAll therefore removes every literal
                // occurrence, including copies typed by hand.
                text = text.replaceAll( var, "" );

                // setText replaces the whole content, so an empty selection leaves the text as it
                // was, minus every copy of the tag.
                areaText.setText( text );
            }
        }
        
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel addCats;
    private javax.swing.JLabel addPerformer;
    private javax.swing.JLabel addTeams;
    private javax.swing.JLabel addTopEvents;
    /**
     * Static like the models, which lets the static addAndRemoveVarsToTextArea reach it. Each new
     * dialog overwrites it in initComponents, so it always refers to the newest one.
     */
    private static javax.swing.JTextArea areaText;
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonCopy;
    private javax.swing.JButton buttonSave;
    private javax.swing.JCheckBox checkboxSendToAll;
    private javax.swing.JComboBox comboLanguage;
    private javax.swing.JTextField fieldTitle;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    /**
     * Holds the raw reply of the receiver-count request for the selected language.
     */
    private javax.swing.JLabel labelUserAmount;
    private javax.swing.JList listCats;
    private javax.swing.JList listPerformer;
    private javax.swing.JList listTeams;
    private javax.swing.JList listTopEvents;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelNewsletter;
    // End of variables declaration//GEN-END:variables
    
    private Functions fct = new Functions();
    /**
     * Each dialog has its own helper and connection; every server request in this dialog goes
     * through MakeUrlRequest on con.
     */
    private PhpPostConnect con = new PhpPostConnect();
    
    /**
     * 0 stands for a newsletter not yet stored. It is set from editID in the constructor and reset
     * to 0 by Copy.
     */
    private int id;
    
    /**
     * Each model pairs with the ID list of the same kind below at equal indices; element i of
     * modelTeams is the name for teamIDs.get(i). Being static, the pairs are shared by all
     * NewsletterEdit instances and outlive a closed dialog until the next constructor clears them.
     */
    private static DefaultListModel modelTopEvents = new DefaultListModel();
    private static DefaultListModel modelPerformer = new DefaultListModel();
    private static DefaultListModel modelCats = new DefaultListModel();
    private static DefaultListModel modelTeams = new DefaultListModel();
    
    /**
     * Raw new ArrayList() objects are assigned to ArrayList<Integer>. addEvents and addPerformer
     * later replace these references with the lists they receive.
     */
    private static ArrayList<Integer> topEventIDs = new ArrayList();
    private static ArrayList<Integer> performerIDs = new ArrayList();
    private static ArrayList<Integer> catIDs = new ArrayList();
    private static ArrayList<Integer> teamIDs = new ArrayList();
}
