/*
 * Lets the user pick a marketplace type and a CSV sales export, parses and normalises its rows,
 * drops sales the server already knows, shows the rest in a table and posts the chosen rows back
 * as one XML request. Control runs from the combo box to the file field, then the import button
 * (importFile, checkForExistingSales, loadTable), then the save button (save). The parsed headers,
 * the row data and the static ticketIDs list are shared state between these steps, and reset()
 * clears all three. The static csvImportOpened flag on ValdeNixView is set when the frame is built
 * and cleared when it closes or saves successfully.
 */
package valdenix;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileFilter;

public class SalesCSVImport extends JFrame implements WindowListener

{
    /**
     * Builds the widgets first, because ini() and the window listener both work on components that
     * only exist after initComponents() has run.
     */
    public SalesCSVImport()
    {
        initComponents();
        this.setTitle("Bestellung aus CSV-Datei importieren");
        fct.loadProgramIcon(this);
        this.addWindowListener(this);
        // Keeps a static handle to the most recently built frame so it can be reached without
        // holding an instance.
        this.thisFrame = this;
        ini();
    }
    
    /**
     * Prepares a fresh session by setting the open flag, emptying the shared ticketIDs list,
     * whitening the panels and disabling the three action buttons until a type and a file are
     * chosen.
     */
    private void ini()
    {
        ValdeNixView.csvImportOpened=true;
        ticketIDs.clear();
        panelBackground.setBackground(Color.white);
        panelTop.setBackground(Color.white);
        panelTable.setBackground(Color.white);
        paneTable.getViewport().setBackground(Color.white);
        buttonImport.setEnabled(false);
        buttonReset.setEnabled(false);
        buttonSave.setEnabled(false);
        fieldFile.setToolTipText(null);
        // Any other marketplace uses the layout with customer columns.
        comboType.addItem(" Sonstige");
        // The extra type is offered only when promoterID is 0 and the admin type is not "broker".
        // Selecting index 1 (" Viagogo") fires comboTypeActionPerformed, so in that case the file
        // field starts out already clickable.
        if (ValdeNixView.promoterID==0&&!ValdeNixView.adminType.equals("broker"))
        {
            comboType.addItem(" tixxer");
            comboType.setSelectedIndex(1);                     
        }        
    }
    
    /**
     * Creates the widgets, wires each one's listener to its handler method and lays out the top
     * control row above the scrollable table area with GroupLayout.
     */
    private void initComponents()
    {
        panelBackground = new javax.swing.JPanel();
        panelTop = new javax.swing.JPanel();
        comboType = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        fieldFile = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        buttonImport = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();
        buttonReset = new javax.swing.JButton();
        panelTable = new javax.swing.JPanel();
        paneTable = new javax.swing.JScrollPane();

        // By the WindowConstants contract, closing this frame ends the whole application after the
        // windowClosing callback has run.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelTop.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        panelTop.setName("panelTop"); // NOI18N

        comboType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]
                { " -- Bitte wählen --", " Viagogo", " Ticketbis"}));
        comboType.setFocusable(false);
        comboType.setName("comboType"); // NOI18N
        comboType.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                comboTypeActionPerformed(evt);
            }
        });

        // Label and button texts and the file field's tooltip come from the application's resource
        // map for this class, not from literals here.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(SalesCSVImport.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // The field is not editable, so a mouse click that opens the file chooser is the only way
        // to set a file.
        fieldFile.setEditable(false);
        fieldFile.setText(resourceMap.getString("fieldFile.text")); // NOI18N
        fieldFile.setToolTipText(resourceMap.getString("fieldFile.toolTipText")); // NOI18N
        fieldFile.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        fieldFile.setMargin(new java.awt.Insets(2, 5, 2, 2));
        fieldFile.setName("fieldFile"); // NOI18N
        fieldFile.setPreferredSize(new java.awt.Dimension(250, 20));
        // A click only opens a chooser while chooseFile is true, which toggleFieldFile sets.
        fieldFile.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                fieldFileMouseClicked(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        buttonImport.setText(resourceMap.getString("buttonImport.text")); // NOI18N
        buttonImport.setFocusPainted(false);
        buttonImport.setName("buttonImport"); // NOI18N
        buttonImport.setPreferredSize(new java.awt.Dimension(150, 26));
        buttonImport.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonImportActionPerformed(evt);
            }
        });

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(150, 26));
        buttonSave.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonSaveActionPerformed(evt);
            }
        });

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new java.awt.Dimension(150, 26));
        buttonReset.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                buttonResetActionPerformed(evt);
            }
        });

        GroupLayout panelTopLayout = new GroupLayout(panelTop);
        panelTop.setLayout(panelTopLayout);
        panelTopLayout.setHorizontalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(comboType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(18, 18, 18)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelTopLayout.createSequentialGroup()
                        .addComponent(fieldFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(buttonImport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 301, Short.MAX_VALUE)
                        .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel2))
                .addContainerGap())
        );
        panelTopLayout.setVerticalGroup(
            panelTopLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelTopLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelTopLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonImport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelTable.setName("panelTable"); // NOI18N

        paneTable.setBorder(null);
        paneTable.setName("paneTable"); // NOI18N

        GroupLayout panelTableLayout = new GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 1180, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(paneTable, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
        );

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelTable, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelTop, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelTop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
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
    }

    /**
     * Index 0 is the "please choose" entry. Choosing it forgets any picked file and locks the
     * field, and any other entry unlocks the field without enabling import; the import button is
     * enabled only after a file is chosen.
     */
    private void comboTypeActionPerformed(ActionEvent evt) 
    {
        if (comboType.getSelectedIndex()==0)
        {
            toggleFieldFile(false);
            csvFile=null;
            buttonImport.setEnabled(false);            
        }
        else
            toggleFieldFile(true);
    } 
    
    /**
     * Runs the import under a wait cursor. A read failure shows an error and resets, but the
     * closing steps still run either way, so afterwards the field is always locked, reset is
     * enabled and import is disabled until the user resets and chooses again.
     */
    private void buttonImportActionPerformed(ActionEvent evt) 
    {    
        fct.setWaitCursor(panelBackground);
        try
        {
            importFile(); 
        }
        catch (FileNotFoundException ex)
        {
            System.out.println(ex);
            JOptionPane.showMessageDialog(this, "Fehlerhafte Datei!", "Fehler", JOptionPane.ERROR_MESSAGE);
            reset();
        }
        catch (IOException ex)
        {
            System.out.println(ex);
            JOptionPane.showMessageDialog(this, "Fehlerhafte Datei!", "Fehler", JOptionPane.ERROR_MESSAGE);
            reset();
        }
        toggleFieldFile(false);
        buttonReset.setEnabled(true);
        buttonImport.setEnabled(false);        
        fct.setDefaultCursor(panelBackground);
    } 
    
    /**
     * Wraps save() in a wait cursor. save() itself decides whether the frame closes.
     */
    private void buttonSaveActionPerformed(ActionEvent evt) 
    {
        fct.setWaitCursor(panelBackground);
        save();
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Opens a single-file chooser limited to .csv names. On approval it stores the file and shows
     * its name; on cancel the earlier choice and button state stay as they were.
     */
    private void fieldFileMouseClicked(MouseEvent evt) 
    {                                                   
        if (chooseFile)
        {
            fct.setWaitCursor(panelBackground);
            JFileChooser fc = new JFileChooser();
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fc.setMultiSelectionEnabled(false);
            fc.setAcceptAllFileFilterUsed(false);
            // setAcceptAllFileFilterUsed(false) above leaves this CSV filter as the only one
            // offered.
            fc.addChoosableFileFilter(new CSVFileFilter(".csv", "CSV Dokumente"));
            int returnVal = fc.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) 
            {                
                File chosenFile = fc.getSelectedFile();
                csvFile=chosenFile;
                fieldFile.setText(chosenFile.getName());
                buttonImport.setEnabled(true);                
            }
            fct.setDefaultCursor(panelBackground);
        }
    }                                           
    
    private void buttonResetActionPerformed(ActionEvent evt) 
    {     
        fct.setWaitCursor(panelBackground);
        reset();
        fct.setDefaultCursor(panelBackground);         
    }     
    
    /**
     * Reads the chosen file, keeps its non-blank lines, treats the first kept line as the header
     * row and every later line as a data row. It checks the header count per type and normalises
     * each row's fields per marketplace. Rows reach the table only when no header error occurred.
     * headers must be empty on entry, because it is appended to here and only reset() clears it.
     */
    private void importFile() throws FileNotFoundException, IOException
    {
        boolean isViagogo = comboType.getSelectedItem().toString().trim().equals("Viagogo");
        boolean isTicketbis = comboType.getSelectedItem().toString().trim().equals("Ticketbis");
        boolean isTixxer = comboType.getSelectedItem().toString().trim().equals("tixxer");
        boolean error=false;
        // Viagogo files are decoded as ISO-8859-1 and every other type as UTF-8.
        String encoding = isViagogo ? "ISO-8859-1" : "UTF-8";
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(csvFile),encoding));
        ArrayList<String> lines = new ArrayList<>();
        ArrayList<ArrayList<Object>> csvDataTemp = new ArrayList<>();
        String line;   
        // Blank or whitespace-only lines are dropped before parsing, so they never count as the
        // header line or as data rows.
        while ((line=br.readLine())!=null)
        {
            if (!line.trim().isEmpty())
                lines.add(line);
        }
        br.close();
        // i advances together with k, so i == 0 only for the first kept line, the header.
        int i=0;
        for(int k = 0; k < lines.size(); k++)
        {
            // Ticketbis fields are split on the three-character sequence quote-comma-quote, so
            // commas inside quoted fields survive. The outer quote of the first and last field
            // stays attached and is stripped later.
            String divider = isTicketbis ? "\",\"" : ","; 
            String[] elements = lines.get(k).split(divider);                              
            if(i == 0)
            {
                for(int x = 0; x < elements.length; x++)
                {
                    String string = fct.removeAllSpaces(elements[x].trim());
                    if (isTicketbis)
                        string = replaceTicketbisHeaders(string);   
                    if (isViagogo)
                    {
                        // The first Viagogo header is replaced outright by "TransactionId" instead
                        // of using the text read from the file.
                        if(x==0)
                        {
                            string = "TransactionId";
                        }
                    }                    
                    headers.add(string);                                             
                }   
                // Ticketbis prices carry their currency, which each data row splits off into an
                // extra trailing column. This synthetic header keeps the header list aligned with
                // it, so the 13 expected Ticketbis headers mean 12 in the file.
                if(isTicketbis)
                    headers.add("CurrencyCode");
                int isNumHeaders=headers.size();                
                // The expected count is chosen by type: Viagogo 16, Ticketbis 13 (including
                // CurrencyCode), tixxer 21, and 24 for any other type. A mismatch shows an error,
                // resets and stops the loop, so no data row is parsed.
                if(isViagogo && isNumHeaders != numHeadersViagogo || isTicketbis && isNumHeaders != numHeadersTicketbis || isTixxer && isNumHeaders != numHeadersTixxer ||
                !isViagogo && !isTicketbis && !isTixxer && isNumHeaders != numHeaders )  
                {
                    JOptionPane.showMessageDialog(this, "Fehlerhafte Datei!", "Fehler", JOptionPane.ERROR_MESSAGE);
                    reset();
                    error=true;
                    break;
                }
                
            }
            else
            {
                ArrayList<Object> data = new ArrayList<>();
                // Holds the currency split off the price field (x == 8) so it can be appended
                // after all other fields of this row.
                String ticketbisCurrency="";
                for (int x = 0; x < elements.length; x++)
                {                    
                    String string = fct.removeAllSpaces(elements[x].trim());
                    if (isTicketbis)
                        string = string.replaceAll("\"", "");
                    if (isViagogo)
                    {
                        // Viagogo field 15 is not stored as its own column. Its first two
                        // characters are appended to field 14 after a dot; e.g. field 14 "12" and
                        // field 15 "50 EUR" become "12.50" in column 14.
                        if(x==15)
                        {
                            data.set(14, data.get(14) + "." + string.substring(0,2));
                        }
                        else
                            data.add(string);                        
                    }
                    else if (isTicketbis)
                    {
                        // The Ticketbis date turns dashes into spaces and slashes into dots, so
                        // "dd/mm/yyyy-hh:mm" becomes "dd.mm.yyyy hh:mm".
                        if(x==1)
                        {
                            String date = string.replaceAll("-", " ");
                            date = date.replaceAll("/", ".");
                            data.add(date);                            
                        }
                        else if (x==8)
                        {
                            // The Ticketbis amount is "<number> <currency>". The number stays in
                            // this column and the currency goes to the end of the row; e.g. "45.00
                            // EUR" stores "45.00" here and "EUR" last.
                            String[] price = string.split(" ");
                            data.add(price[0]);
                            ticketbisCurrency = price[1];                            
                        }
                        else if (x==10)
                        {
                            data.add(string.replaceAll("/", "."));                            
                        }
                        else
                            data.add(string);                        
                    }
                    else
                        data.add(string);                        
                }
                // Ticketbis post-processing: if the event name in column 0 ends with the city in
                // column 2, that last word is cut off. For example, "Konzert Berlin" with city
                // "Berlin" becomes "Konzert". An empty column 5 is filled from column 4, and the
                // saved currency is appended.
                if (isTicketbis)
                {
                    String[] eventArray=data.get(0).toString().split(" ");
                    String city=data.get(2).toString();
                    int lastIndexOfEvent =  eventArray.length-1;
                    if (eventArray[lastIndexOfEvent].trim().equals(city))
                    {
                        String eventNew="";
                        // Rejoins every word but the last with single spaces, with no trailing
                        // space after the final kept word.
                        for (int z=0; z<lastIndexOfEvent; z++)
                        {
                            eventNew += eventArray[z];
                            if (z<lastIndexOfEvent-1)
                                eventNew += " ";
                        }   
                        data.set(0, eventNew);                        
                    }
                    if (data.get(5).toString().isEmpty())
                        data.set(5, data.get(4).toString());
                    data.add(ticketbisCurrency);
                }
                csvDataTemp.add(data);
            }   
            i++;
        } 
        // On a header error no rows are checked or shown, and reset() has already cleared the
        // state.
        if (!error)
        {
            checkForExistingSales(csvDataTemp);
            loadTable();
        }
    }
    
    /**
     * Asks the server once per parsed row whether that marketplace sale already exists. Only rows
     * answered with exactly "FALSE" are added to csvData, so any other reply, including an error
     * text, drops the row.
     */
    private void checkForExistingSales(ArrayList<ArrayList<Object>> csvDataTemp)
    {
        boolean isTicketbis = comboType.getSelectedItem().toString().trim().equals("Ticketbis");
        for (int x=0; x<csvDataTemp.size();x++)
        {
            // The sale ID is column 9 for Ticketbis rows and column 0 for every other type.
            String transID = isTicketbis ? csvDataTemp.get(x).get(9).toString() : csvDataTemp.get(x).get(0).toString();
            String check = con.MakeUrlRequest("action=CheckIfMarketPlaceSaleExists&id="+encodeParam(transID)+
                            "&marketPlace="+encodeParam(comboType.getSelectedItem().toString().trim())+
                            "&promoterID="+ValdeNixView.promoterID);
            if (check.equals("FALSE"))
                csvData.add(csvDataTemp.get(x));
        }
    }    
        
    /**
     * Switches the file field between its clickable state and a locked state. The locked state
     * also clears the shown file name and the tooltip, and chooseFile mirrors the state for the
     * click handler.
     */
    private void toggleFieldFile(boolean enabled)
    {     
        if (enabled)
        {
            fieldFile.setBackground(Color.white);
            fieldFile.setCursor(handCursor);
            fieldFile.setToolTipText("Datei wählen");
            chooseFile=true;
        }
        else
        {
            fieldFile.setBackground(grey);
            fieldFile.setCursor(defaultCursor);            
            fieldFile.setToolTipText(null);
            fieldFile.setText(null);
            chooseFile=false;
        }
    }
    
    /**
     * Returns the window to its pre-import state by emptying headers, csvData and ticketIDs and
     * removing the table from the scroll pane. Save and reset are disabled. For non-broker admins
     * the type combo is re-enabled and set to index 0, which through its listener also locks the
     * file field and forgets the chosen file.
     */
    private void reset()
    {
        if (!ValdeNixView.adminType.equals("broker"))
        {
            comboType.setEnabled(true);
            comboType.setSelectedIndex(0);
        }
        buttonSave.setEnabled(false);
        buttonReset.setEnabled(false);        
        headers.clear();
        csvData.clear();
        ticketIDs.clear();
        // Removing the viewport's child and then revalidating and repainting is needed for the
        // emptied pane to show at once.
        paneTable.getViewport().removeAll();
        paneTable.revalidate();
        paneTable.repaint();        
    }
    
    /**
     * Builds one XML data set per table row whose ticketIDs entry is nonzero and concatenates them
     * inside the XML head and data-set wrapper. It sends the result in a single request and closes
     * the frame only when the server answers "OK". Rows still at 0 are skipped, and loadTable only
     * seeds zeros, so a row must receive a nonzero ticket ID before it is included.
     */
    private void save()
    {
        xmlClass xml=new xmlClass(0);
        String dataSet="";
        String dataAll="";
        String marketPlace=comboType.getSelectedItem().toString().trim();        
        boolean isTixxer = comboType.getSelectedItem().toString().trim().equals("tixxer");
        // Table row x and ticketIDs index x are assumed to match, since loadTable adds one entry
        // per table row in order.
        for (int x=0; x<ticketIDs.size(); x++)
        {
            if (ticketIDs.get(x)!=0)  
            {
                // The tixxer layout has quantity and price one column further right (7 and 8) and
                // uses a fixed "EUR" currency. The other layouts read quantity, price and currency
                // from columns 6, 7 and 8.
                if (isTixxer)
                {
                    String marketPlaceID = xmlEscape(table.table.getValueAt(x, 0).toString().trim());
                    String saleDate = xmlEscape(table.table.getValueAt(x, 1).toString().trim());
                    String quantity = xmlEscape(table.table.getValueAt(x, 7).toString().trim());
                    String price = xmlEscape(table.table.getValueAt(x, 8).toString().trim());
                    String currency="EUR";
                    // Each row starts from a fresh copy of the template, and its %%%name%%%
                    // placeholders are filled with XML-escaped cell text.
                    dataSet = xml.getSalesPlaceOrdersFromCSVXml();
                    dataSet = dataSet.replace("%%%marketPlace%%%", xmlEscape(marketPlace));
                    dataSet = dataSet.replace("%%%marketPlaceID%%%", marketPlaceID);
                    dataSet = dataSet.replace("%%%saleDate%%%", saleDate);
                    dataSet = dataSet.replace("%%%quantity%%%", quantity);
                    dataSet = dataSet.replace("%%%ticketID%%%", ticketIDs.get(x).toString());
                    dataSet = dataSet.replace("%%%price%%%", price);
                    dataSet = dataSet.replace("%%%currency%%%", currency);
                }
                else
                {
                    String marketPlaceID = xmlEscape(table.table.getValueAt(x, 0).toString().trim());
                    String saleDate = xmlEscape(table.table.getValueAt(x, 1).toString().trim());
                    String quantity = xmlEscape(table.table.getValueAt(x, 6).toString().trim());
                    String price = xmlEscape(table.table.getValueAt(x, 7).toString().trim());
                    String currency = xmlEscape(table.table.getValueAt(x, 8).toString().trim());
                    dataSet = xml.getSalesPlaceOrdersFromCSVXml();
                    dataSet = dataSet.replace("%%%marketPlace%%%", xmlEscape(marketPlace));
                    dataSet = dataSet.replace("%%%marketPlaceID%%%", marketPlaceID);
                    dataSet = dataSet.replace("%%%saleDate%%%", saleDate);
                    dataSet = dataSet.replace("%%%quantity%%%", quantity);
                    dataSet = dataSet.replace("%%%ticketID%%%", ticketIDs.get(x).toString());
                    dataSet = dataSet.replace("%%%price%%%", price);
                    dataSet = dataSet.replace("%%%currency%%%", currency);
                }
                
                // Rows with customer columns (only the catch-all type) fill shipping costs from
                // column 9 and customer fields from columns 10 to 23. Free-text fields are also
                // passed through xml.utf8_encode, while title, country and shipping costs are only
                // escaped. For Viagogo and Ticketbis neither this block nor the tixxer block runs,
                // so those template placeholders are left as they are.
                if (withCustomer)
                {
                    String shippingCosts = xmlEscape(table.table.getValueAt(x, 9).toString().trim());
                    String company = xmlEscape(table.table.getValueAt(x, 10).toString().trim());
                    String title = xmlEscape(table.table.getValueAt(x, 11).toString().trim());
                    String firstname = xmlEscape(table.table.getValueAt(x, 12).toString().trim());
                    String lastname = xmlEscape(table.table.getValueAt(x, 13).toString().trim());
                    String street1 = xmlEscape(table.table.getValueAt(x, 14).toString().trim());
                    String street2 = xmlEscape(table.table.getValueAt(x, 15).toString().trim());
                    String street3 = xmlEscape(table.table.getValueAt(x, 16).toString().trim());
                    String zip = xmlEscape(table.table.getValueAt(x, 17).toString().trim());
                    String city = xmlEscape(table.table.getValueAt(x, 18).toString().trim());
                    String country = xmlEscape(table.table.getValueAt(x, 19).toString().trim());
                    String phone = xmlEscape(table.table.getValueAt(x, 20).toString().trim());
                    String mobile = xmlEscape(table.table.getValueAt(x, 21).toString().trim());
                    String email = xmlEscape(table.table.getValueAt(x, 22).toString().trim());
                    String notes = xmlEscape(table.table.getValueAt(x, 23).toString().trim());

                    dataSet = dataSet.replace("%%%notes%%%", xml.utf8_encode(notes));
                    dataSet = dataSet.replace("%%%shippingCosts%%%", shippingCosts);
                    dataSet = dataSet.replace("%%%company%%%", xml.utf8_encode(company));
                    dataSet = dataSet.replace("%%%title%%%", title);
                    dataSet = dataSet.replace("%%%firstName%%%", xml.utf8_encode(firstname));
                    dataSet = dataSet.replace("%%%lastName%%%", xml.utf8_encode(lastname));
                    dataSet = dataSet.replace("%%%street%%%", xml.utf8_encode(street1));
                    dataSet = dataSet.replace("%%%street2%%%", xml.utf8_encode(street2));
                    dataSet = dataSet.replace("%%%street3%%%", xml.utf8_encode(street3));
                    dataSet = dataSet.replace("%%%zip%%%", xml.utf8_encode(zip));
                    dataSet = dataSet.replace("%%%city%%%", xml.utf8_encode(city));
                    dataSet = dataSet.replace("%%%country%%%", country);
                    dataSet = dataSet.replace("%%%phone%%%", xml.utf8_encode(phone));
                    dataSet = dataSet.replace("%%%mobile%%%", xml.utf8_encode(mobile));
                    dataSet = dataSet.replace("%%%email%%%", xml.utf8_encode(email));                    
                }
                else if (comboType.getSelectedItem().toString().trim().equals("tixxer"))
                {
                    String shippingCosts = xmlEscape(table.table.getValueAt(x, 9).toString().trim());
                    String paid = table.table.getValueAt(x, 19).toString().trim();
                    dataSet = dataSet.replace("%%%isPaid%%%", paid.equals("Ja") ? "1" : "0");
                    dataSet = dataSet.replace("%%%shippingCosts%%%", shippingCosts);
                    String company = xmlEscape(table.table.getValueAt(x, 10).toString().trim());
                    String title = xmlEscape(table.table.getValueAt(x, 11).toString().trim());
                    String firstname = xmlEscape(table.table.getValueAt(x, 12).toString().trim());
                    String lastname = xmlEscape(table.table.getValueAt(x, 13).toString().trim());
                    String street1 = xmlEscape(table.table.getValueAt(x, 14).toString().trim());
                    String street2 = xmlEscape(table.table.getValueAt(x, 15).toString().trim());
                    String zip = xmlEscape(table.table.getValueAt(x, 16).toString().trim());
                    String city = xmlEscape(table.table.getValueAt(x, 17).toString().trim());                    
                    String country = xmlEscape(table.table.getValueAt(x, 18).toString().trim());

                    dataSet = dataSet.replace("%%%company%%%", xml.utf8_encode(company));
                    dataSet = dataSet.replace("%%%title%%%", title);
                    dataSet = dataSet.replace("%%%firstName%%%", xml.utf8_encode(firstname));
                    dataSet = dataSet.replace("%%%lastName%%%", xml.utf8_encode(lastname));
                    dataSet = dataSet.replace("%%%street%%%", xml.utf8_encode(street1));
                    dataSet = dataSet.replace("%%%street2%%%", xml.utf8_encode(street2));
                    dataSet = dataSet.replace("%%%zip%%%", xml.utf8_encode(zip));
                    dataSet = dataSet.replace("%%%city%%%", xml.utf8_encode(city));
                    dataSet = dataSet.replace("%%%country%%%", country);                    
                }               
                dataAll += dataSet;
            }
        }
        // All row data sets are placed inside a single XML document, so the whole selection is
        // sent in one call.
        String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataAll+xml.xmlDataSetEnd();        
        String PhpResult = con.MakeUrlRequest("action=PlaceOrdersFromCSVFile&&xml="+encodeParam(xmlFile));
        // Only an "OK" reply resets, confirms, disposes and clears the open flag. Any other reply
        // leaves the table and the selected IDs in place so the user can retry. The flag is
        // cleared here because disposing does not fire windowClosing.
        if(PhpResult.equals("OK"))
        {
            reset();
            JOptionPane.showMessageDialog(this, "Verkäufe wurden erfolgreich eingetragen", "Erfolg", JOptionPane.INFORMATION_MESSAGE);
            dispose();
            ValdeNixView.csvImportOpened=false;
        }        
    }
    
    /**
     * Shows csvData in a new table, or reports that there are no new sales and resets when the
     * list is empty. On success it seeds one 0 per table row into ticketIDs and locks the type
     * combo, so the shown rows cannot be reinterpreted under another layout.
     */
    private void loadTable()
    {
        if(csvData.size() > 0)
        {
            // withCustomer is true only for a type other than Viagogo, Ticketbis and tixxer,
            // meaning the catch-all entry. This same flag later picks save()'s customer-column
            // block.
            withCustomer=!((comboType.getSelectedItem().toString().trim().equals("Viagogo"))||(comboType.getSelectedItem().toString().trim().equals("Ticketbis"))||(comboType.getSelectedItem().toString().trim().equals("tixxer")));
            boolean isTixxer = comboType.getSelectedItem().toString().trim().equals("tixxer");
            try
            {
                table = new SalesCSVImportTableClass(headers, csvData, withCustomer, comboType.getSelectedItem().toString().trim());
                table.setOpaque(true);   
                paneTable.setViewportView(table);
                int rowCount = table.table.getRowCount();
                for (int x=0; x<rowCount; x++)
                    ticketIDs.add(0);   
                SalesCSVImportTableClass.setColor=true;
                comboType.setEnabled(false);
            }
            catch (Exception ex)
            {
                JOptionPane.showMessageDialog(this, "Fehlerhafte Datei!", "Fehler", JOptionPane.ERROR_MESSAGE);
                reset();                
            }
        }       
        else
        {   
            JOptionPane.showMessageDialog(this, "Keine neuen Verkäufe vorhanden!", "Fehler", JOptionPane.INFORMATION_MESSAGE);
            reset();
        }    
    }    
    
    /**
     * "&" is replaced first so the ampersands in the entities added by the later replacements are
     * not escaped again; e.g. "<a&b>" becomes "&lt;a&amp;b&gt;".
     */
    private static String xmlEscape(String value)
    {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
    
    /**
     * Escapes only the four characters that would break a key=value&... request string and passes
     * everything else through unchanged. Because each character is handled once, the "%" in the
     * output is never re-escaped; e.g. "a&b=50%" becomes "a%26b%3D50%25".
     */
    private static String encodeParam(String value)
    {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray())
        {
            switch (c)
            {
                case '%': sb.append("%25"); break;
                case '&': sb.append("%26"); break;
                case '+': sb.append("%2B"); break;
                case '=': sb.append("%3D"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    /**
     * Strips quotes from a Ticketbis header and maps its label to the field name used for the
     * other types. replaceAll takes regex patterns, but these labels contain no regex
     * metacharacters, so they match literally.
     */
    private String replaceTicketbisHeaders(String string)
    {
        String replaced="";
        replaced = string.replaceAll("\"", Matcher.quoteReplacement(""));
        replaced = replaced.replaceAll("Referenz", "TransactionId");
        // The order matters. "Event" is rewritten before "EventDate" is produced, so that result
        // is not turned into "EventNameDate", and the longer "Datum der Veranstaltung" is replaced
        // before the bare "Datum".
        replaced = replaced.replaceAll("Event", "EventName");
        replaced = replaced.replaceAll("Datum der Veranstaltung", "EventDate");
        replaced = replaced.replaceAll("Datum", "TransactionDateTime");
        replaced = replaced.replaceAll("Stadt", "VenueCity");
        replaced = replaced.replaceAll("Block & Reihe", "Section");
        replaced = replaced.replaceAll("Anzahl", "Quantity");
        replaced = replaced.replaceAll("Gesamtbetrag", "TotalSellerNetProceeds");
        return replaced;
    }
    
    /**
     * File filter for the chooser that accepts names ending in the given extension. The check is
     * case-sensitive, so ".csv" does not match "DATA.CSV".
     */
    public class CSVFileFilter extends FileFilter 
    {
        
        private String extension;
        private String description;

        public CSVFileFilter(String extension, String description) 
        {
            this.extension = extension;
            this.description = description;
        }

        @Override
        public boolean accept(File file) 
        {
            // Directories must pass so the user can navigate into them in the chooser.
            if (file.isDirectory()) 
            {
                return true;
            }
            return file.getName().endsWith(extension);
        }

        @Override
        public String getDescription() 
        {
            // Appends the pattern to the label, e.g. "CSV Dokumente" with ".csv" gives "CSV
            // Dokumente (*.csv)".
            return description + String.format(" (*%s)", extension);
        }
    }    
    
    @Override
    public void windowOpened(WindowEvent e) {
    
    }

    /**
     * Clears the open flag when the user closes the window, before EXIT_ON_CLOSE takes effect.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        ValdeNixView.csvImportOpened=false;
    }

    @Override
    public void windowClosed(WindowEvent e) {
   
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
    
    private static Functions fct = new Functions();
    private static PhpPostConnect con = new PhpPostConnect();
    private File csvFile;
    /**
     * Column names from the header line, shared by importFile and the table. Only reset() empties
     * the list.
     */
    private ArrayList<String> headers = new ArrayList<>();
    /**
     * Rows that survived the server duplicate check, in file order. Each row is a list of cell
     * values.
     */
    private ArrayList<ArrayList<Object>> csvData = new ArrayList<>();
    private SalesCSVImportTableClass table;
    /**
     * One ticket ID per table row, in row order, with 0 meaning the row is not chosen for saving.
     * It is static, so it outlives a single frame instance and ini() clears it on each new frame.
     */
    public static ArrayList<Integer> ticketIDs = new ArrayList<>();
    /**
     * Set in loadTable and read in save(), so it must not change between showing the table and
     * saving.
     */
    private boolean withCustomer;
    private Color grey = new Color(15790320);
    private Cursor defaultCursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
    private Cursor handCursor = new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR);
    /**
     * Gates the file chooser and is kept in step with the field's look by toggleFieldFile.
     */
    private boolean chooseFile=false;
    /**
     * Expected header counts per type, checked in importFile. The Ticketbis count includes the
     * synthetic CurrencyCode header, and numHeaders applies to any type other than the three named
     * ones.
     */
    private int numHeadersViagogo=16;
    private int numHeadersTixxer=21;
    private int numHeadersTicketbis=13;
    private int numHeaders=24;
    
    public static JFrame thisFrame;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonImport;
    private javax.swing.JButton buttonReset;
    /**
     * Public static, so the save button and the type combo can be reached without an instance;
     * each new frame replaces them.
     */
    public static javax.swing.JButton buttonSave;
    public static javax.swing.JComboBox comboType;
    private javax.swing.JTextField fieldFile;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane paneTable;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelTable;
    private javax.swing.JPanel panelTop;
    // End of variables declaration//GEN-END:variables
}
