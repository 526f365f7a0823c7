/*
 * Runs a modal five-step wizard that imports tickets from a semicolon-separated CSV file, either
 * in a fixed column layout ("ttb") or in a free layout whose columns the user assigns to target
 * fields. Each Continue click raises the static step and calls nextStep, which checks the current
 * page, swaps the content of panelSteps and starts a SwingWorker for reading the file, expanding
 * the mapped events or importing the tickets; each worker enables the buttons again in done(). The
 * data moves from parallel per-line lists, to distinct events with their tickets, to per-ticket
 * lists for mapped events, and finally to XML sent to the server through PhpPostConnect. All of
 * this state is static and shared with the other wizard table classes, so init clears it before
 * each new import.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The instance only builds the dialog, checks the user's input and saves event mapping data; the
 * workers and import steps are static and reach the dialog through the static panelSteps and
 * button fields.
 */
public class TicketsListImportTickets extends JDialog {
    
    private static Functions fct = new Functions();
    /**
     * Carries each server request of the wizard as one request string made of an action name and
     * an XML payload.
     */
    private static PhpPostConnect con = new PhpPostConnect();
    
    /**
     * Current wizard page: 1 file choice, 2 file read, 3 import specs for a free file or the event
     * mapping check for ttb, 4 events saved and tickets expanded, 5 tickets imported. Continue
     * raises it before nextStep runs, and a failed input check lowers it again, so the next click
     * repeats the same step.
     */
    public static int step = 0;
    /**
     * Read at step 2, and for a free file a second time at step 3; its first line is taken as the
     * header.
     */
    public static File csvFile;
    
    /**
     * These lists are static; init() empties them for each new import.
     */
    private static ArrayList<String> performer = new ArrayList<String>();
    /**
     * One entry per data line of the file, in file order; the same index in each of these lists
     * refers to the same line.
     */
    private static ArrayList<String> city = new ArrayList<String>();
    private static ArrayList<String> venue = new ArrayList<String>();
    private static ArrayList<String> date = new ArrayList<String>();
    /**
     * Only filled for a ttb file; the free import drops the time part of the event date.
     */
    private static ArrayList<String> time = new ArrayList<String>();
    /**
     * The event date formatted for display; it is also part of the key that groups lines into
     * events in getEventArray.
     */
    private static ArrayList<String> dateTime = new ArrayList<String>();
    private static ArrayList<String> category = new ArrayList<String>();
    private static ArrayList<String> section = new ArrayList<String>();
    private static ArrayList<String> quantity = new ArrayList<String>();
    private static ArrayList<String> faceValue = new ArrayList<String>();
    private static ArrayList<String> sellPrice = new ArrayList<String>();
    private static ArrayList<String> live = new ArrayList<String>();
    private static ArrayList<String> cc = new ArrayList<String>();
    private static ArrayList<String> onlyCC = new ArrayList<String>();
    private static ArrayList<String> scf = new ArrayList<String>();
    private static ArrayList<String> inHand = new ArrayList<String>();
    private static ArrayList<String> pairs = new ArrayList<String>();
    private static ArrayList<String> notesGer = new ArrayList<String>();
    private static ArrayList<String> notesEng = new ArrayList<String>();
    /**
     * The unformatted date of each distinct event, in the order of the event mapping rows.
     */
    private static ArrayList<String> datesForTable = new ArrayList<String>();
    
    /**
     * "ttb" selects the fixed column layout; any other value means a free file whose columns come
     * from freeFileFieldsIndices.
     */
    public static String importType;
    /**
     * The trimmed header names of a free file, in column order; duplicate names are kept.
     */
    private static ArrayList<String> freeFileFields = new ArrayList<String>();
    /**
     * Maps each target field name to the column index, held as a string: "-1" when the chosen
     * header name is not in the file, and an empty string when the user ignores the field.
     */
    private static HashMap<String, String> freeFileFieldsIndices = new HashMap<String, String>();
    
    /**
     * One entry per distinct event, in event mapping row order; each holds one 13-value list per
     * ticket line, in the order set by storeTicketDetails.
     */
    private static ArrayList<ArrayList<ArrayList<String>>> ticketDetails = new ArrayList<ArrayList<ArrayList<String>>>();
    private static ArrayList<Integer> ticketEventIDs = new ArrayList<Integer>(); //eventID of each ticket to import
    /**
     * The rows for the category mapping table, one per ticket of a mapped event and parallel to
     * ticketEventIDs.
     */
    private static ArrayList<ArrayList<Object>> ticketCategoriesForMapping = new ArrayList<ArrayList<Object>>();
    /**
     * The 11 remaining ticket values, from quantity to the English notes, parallel to
     * ticketEventIDs.
     */
    private static ArrayList<ArrayList<String>> ticketMappingTicketInfos = new ArrayList<ArrayList<String>>();
    
        /** Creates new form TicketsListImportTickets */
    public TicketsListImportTickets(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setTitle("Tickets aus CSV-Datei importieren");
        // Called after initComponents because it uses panelSteps and buttonContinue, which that
        // method creates.
        init();
    }
    
    /**
     * Continue stays disabled until the first page enables it through the public static
     * buttonContinue, which keeps the user from reading before a file is chosen.
     */
    private void init()
    {
        buttonContinue.setEnabled(false);
        
        // A new import starts with empty lists, also those of the wizard's tables.
        for (ArrayList<?> list : new ArrayList<?>[] {performer, city, venue, date, time, dateTime, category, section,
                quantity, faceValue, sellPrice, live, cc, onlyCC, scf, inHand, pairs, notesGer, notesEng, datesForTable,
                freeFileFields, ticketDetails, ticketEventIDs, ticketCategoriesForMapping, ticketMappingTicketInfos,
                TicketsListImportTicketsMappEventsTableClass.eventIDs, TicketsListImportTicketsMappEventsTableClass.evEventIDs,
                TicketsListImportTicketsMappEventsTableClass.evPerformerIDs, TicketsListImportTicketsMappEventsTableClass.evVenueIDs,
                TicketsListImportTicketsMappEventsTableClass.performerIDs, TicketsListImportTicketsMappEventsTableClass.performerDescriptions,
                TicketsListImportTicketsMappEventsTableClass.venueIDs, TicketsListImportTicketsMappEventsTableClass.venueDescriptions,
                TicketsListImportTicketsMappCategoriesTableClass.ticketCatIDs, TicketsListImportTicketsMappDataTableClass.mappingIDs,
                TicketsListImportTicketsMappDataTableClass.mappingTypes, TicketsListImportTicketsImportSpecsTableClass.dataList}) {
            list.clear();
        }
        // The field index map is not a list, so it is cleared on its own.
        freeFileFieldsIndices.clear();
        
        // Step 1 shows the file choice page; the first Continue click turns it into 2 and starts
        // reading the file.
        step = 1;
        
        TicketsListImportTicketsCSVFile stepOne = new TicketsListImportTicketsCSVFile();
        stepOne.setName("Step One");
        
        panelSteps.setLayout(new BorderLayout());
        panelSteps.add(stepOne, BorderLayout.CENTER);
        panelSteps.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    }
    
    /**
     * Dispatches on the step that Continue has just raised. A ttb import goes 2 (import) and 3+4
     * (events saved, tickets expanded), while a free file goes 2 (header read), 3 (import), 4
     * (events saved, tickets expanded); both end with 5, the ticket import.
     */
    public void nextStep()
    {
        // On a failed check step has already been lowered and the current page stays, because
        // clearForm is then skipped.
        boolean check = checkUserInputs(step);
        if(check)
        {
            // At step 5 the category page stays on screen; saveTicketMappingData closes the dialog
            // only on success.
            if(step != 5) //clear form, if no error messes blocked code
                clearForm();
            
            if(step == 2)
            {
                if(importType.equals("ttb"))
                {
                    showProgressBar("Datei wird importiert ...");
                    
                    startFileImport();
                }
                else //free File
                {
                    showProgressBar("Datei wird gelesen ...");
                    
                    startFileImportSpecs();
                   
                }
            }
            else if(step == 3) //import specs
            {
                if(importType.equals("ttb"))
                {
                    // A ttb file has no import specs page, so the page left here is the event
                    // mapping and the wizard runs step 4 right away; checkUserInputs(4) then
                    // checks nothing for ttb, as step 3 already did.
                    step++;
                    nextStep();
                }
                else
                {
                    showProgressBar("Datei wird importiert ...");
                    
                    // Must run before the import, since importFreeFile takes every column index
                    // from freeFileFieldsIndices.
                    saveImportSpecsFields(); //save user input field specifications, only for free file
                    startFileImport();
                }
            }
            else if(step == 4)
            {
                showProgressBar("Events werden importiert ...");
                    
                // Runs on the calling thread and finishes before the worker starts, so the mapping
                // data is sent before the tickets are expanded.
                saveEventDataToDB();
                
                startCategoryMapping();
            }
            else if(step == 5)
            {
                startTicketMapping();
            }
        }
    }
    
    /**
     * Each start method creates a new worker, because a SwingWorker can be executed only once.
     */
    private static void startFileImport()
    {
        ImportFile imp = new ImportFile();
        imp.execute();
    }
    
    private static void startFileImportSpecs()
    {
        FileImportSpecs specs = new FileImportSpecs();
        specs.execute();
    }
    
    private static void startCategoryMapping()
    {
        CategoryMapping cMapping = new CategoryMapping();
        cMapping.execute();
    }
    
    private static void startTicketMapping()
    {
        TicketMapping tMapping = new TicketMapping();
        tMapping.execute();
    }
    
    /**
     * Reads the file in the background; once the read succeeds the event mapping page is built on
     * the event dispatch thread.
     */
    static class ImportFile extends SwingWorker<Void, Void>
    {
        public ImportFile()
        {
            
        }

        @Override
        public Void doInBackground()
        {
            try
            {
                // Both readers append to the static lists, so init must have cleared them before a
                // second import.
                if(importType.equals("ttb"))
                    importTTBFile();
                else
                    importFreeFile();
                
                fct.sleep(1000);
                
                // The table is built on the event dispatch thread once the file has been read.
                SwingUtilities.invokeLater(() -> showEventMappingTable());
            }
            catch(Exception ex)
            {
                // Any failure, for example a short line or an unmatched required column, closes
                // the wizard and shows the message with the exception.
                System.out.println(ex);
                SwingUtilities.invokeLater(() -> {
                    SwingUtilities.getWindowAncestor(panelSteps).dispose();
                    JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Die Datei konnte nicht importiert werden!\n" + ex, ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);
                });
            }
            
            return null;
        }

        @Override
        public void done()
        {
            // Runs on the event dispatch thread after doInBackground, also after a failure; it
            // undoes toggleButtons(false) from the reader.
            toggleButtons(true);
        }
    }
    
    /**
     * Reads only the header of a free file and then shows the page where the user assigns its
     * columns to target fields.
     */
    static class FileImportSpecs extends SwingWorker<Void, Void>
    {
        public FileImportSpecs()
        {
            
        }

        @Override
        public Void doInBackground()
        {
            try
            {
                readFileForImportSpecs();
                
                fct.sleep(1000);
                
                SwingUtilities.invokeLater(() -> showFileImportSpecsTable());
            }
            catch(Exception ex)
            {
                System.out.println(ex);
            }

            return null;
        }

        @Override
        public void done()
        {
            toggleButtons(true);
        }
    }
    
    /**
     * Expands the mapped events into one entry per ticket and then shows the category mapping
     * page.
     */
    static class CategoryMapping extends SwingWorker<Void, Void>
    {
        public CategoryMapping()
        {
            
        }

        @Override
        public Void doInBackground()
        {
            try
            {
                saveMappingData();
                
                fct.sleep(1000);
                
                SwingUtilities.invokeLater(() -> showCategoryMappingTable());
                
            }
            catch(Exception ex)
            {
                System.out.println(ex);
            }

            return null;
        }

        @Override
        public void done()
        {
            toggleButtons(true);
        }
    }
    
    /**
     * Sends the tickets; the reply is handled on the event dispatch thread inside
     * saveTicketMappingData.
     */
    static class TicketMapping extends SwingWorker<Void, Void>
    {
        public TicketMapping()
        {
            
        }

        @Override
        public Void doInBackground()
        {
            try
            {
                saveTicketMappingData();
                
                fct.sleep(1000);
                
            }
            catch(Exception ex)
            {
                System.out.println(ex);
            }

            return null;
        }

        @Override
        public void done()
        {
            toggleButtons(true);
        }
    }
    
    /**
     * Reads a ttb file, whose 18 columns have a fixed order from performer to the English notes.
     * Buttons are disabled for the duration and enabled by the worker's done().
     */
    private static void importTTBFile() throws FileNotFoundException, IOException {
        toggleButtons(false);
        
        FileReader fr = new FileReader(csvFile);
        BufferedReader br = new BufferedReader(fr);
        int i = 0;
        String line = "";
        while((line = br.readLine()) != null) {
            // The first line is the header and is skipped.
            if(i != 0) {
                // A limit of -1 keeps trailing empty fields, so a line ending in empty notes still
                // yields all 18 elements.
                String[] elements = line.split(";",-1);
                performer.add(elements[0].trim());
                city.add(elements[1].trim());
                venue.add(elements[2].trim());
                date.add(elements[3].trim());
                time.add(elements[4].trim());
                category.add(elements[5].trim());
                section.add(elements[6].trim());
                quantity.add(elements[7].trim());
                faceValue.add(elements[8].trim());
                sellPrice.add(elements[9].trim());
                live.add(elements[10].trim());
                cc.add(elements[11].trim());
                onlyCC.add(elements[12].trim());
                scf.add(elements[13].trim());
                inHand.add(elements[14].trim());
                pairs.add(elements[15].trim());
                notesGer.add(elements[16].trim());
                notesEng.add(elements[17].trim());
                
                // Joins date and time into one value for the parser, e.g. "2012-05-20" and "20:00"
                // give "2012-05-20 20:00:00"; a year with more than two digits is parsed as
                // written.
                String dateT = elements[3].trim() + " " + elements[4].trim() + ":00";
                DateFormat formatter = new SimpleDateFormat("yy-MM-dd hh:mm:ss");
                Date dateD = null;
                try{
                    dateD = formatter.parse(dateT);
                }catch(ParseException pe){
                    System.out.println("Exception :"+pe);
                }
                
                // Uses the default locale, e.g. 2012-05-20 becomes "Sunday, 20. May 2012" in
                // English.
                SimpleDateFormat sdf = new SimpleDateFormat();
                sdf.applyPattern("EEEE', 'dd. MMMM yyyy");
                
                dateTime.add(sdf.format(dateD));
            }
            i++;
        }
        br.close();
    }
    
    private void mappEventsFromDBValues()
    {
        
    }
    
    /**
     * Reads a free file using the column indices from saveImportSpecsFields, so the import specs
     * step must come first. EventDate, Performer, City and Venue are read directly: an ignored or
     * unmatched column makes the line throw, and ImportFile reports the error. All other fields
     * fall back to empty through freeFileValue.
     */
    private static void importFreeFile() throws FileNotFoundException, IOException {
        toggleButtons(false);
        
        new xmlClass(0);
        
        FileReader fr = new FileReader(csvFile);
        BufferedReader br = new BufferedReader(fr);
        int i = 0;
        String line = "";
        while((line = br.readLine()) != null) {
            if(i != 0) {
                String[] elements = line.split(";",-1);
                
                // Normalized first, since the date is stored and parsed in the yyyy-MM-dd form.
                String eventDate = checkEventDate(elements[new Integer(freeFileFieldsIndices.get("EventDate"))].trim());
                
                performer.add(elements[new Integer(freeFileFieldsIndices.get("Performer"))].trim());
                city.add(elements[new Integer(freeFileFieldsIndices.get("City"))].trim());
                venue.add(elements[new Integer(freeFileFieldsIndices.get("Venue"))].trim());
                date.add(eventDate);
                category.add(freeFileValue(elements, "Category"));
                section.add(freeFileValue(elements, "Section"));
                quantity.add(freeFileValue(elements, "Quantity"));
                faceValue.add(freeFileValue(elements, "FaceValue"));
                sellPrice.add(freeFileValue(elements, "SellPrice"));
                live.add(freeFileValue(elements, "Live"));
                cc.add(freeFileValue(elements, "CC"));
                onlyCC.add(freeFileValue(elements, "OnlyCC"));
                scf.add(freeFileValue(elements, "ShippingCostFree"));
                inHand.add(freeFileValue(elements, "InHand"));
                pairs.add(freeFileValue(elements, "Pairs"));
                notesGer.add(freeFileValue(elements, "NotesGer"));
                notesEng.add(freeFileValue(elements, "NotesEng"));
               
                
                
                // A free file carries no time, so midnight is used only for parsing; the display
                // format shows no time.
                String dateT = eventDate + " 00:00:00";
                DateFormat formatter = new SimpleDateFormat("yy-MM-dd hh:mm:ss");
                Date dateD = null;
                try{
                    dateD = formatter.parse(dateT);
                }catch(ParseException pe){
                    System.out.println("Exception :"+pe);
                }
                
                SimpleDateFormat sdf = new SimpleDateFormat();
                sdf.applyPattern("EEEE', 'dd. MMMM yyyy");
                
                dateTime.add(sdf.format(dateD));
            }
            i++;
        }
        br.close();
    }
    
    /** The trimmed value of a free file's field, "" when the field is ignored or not in the line. */
    private static String freeFileValue(String[] elements, String field)
    {
        // Four cases give an empty value: the field has no row in the specs table (null), it is
        // ignored (empty index), its header name is not in the file (-1), or the line is too
        // short, e.g. index "3" on a line of 3 elements.
        String index = freeFileFieldsIndices.get(field);
        if(index == null || index.isEmpty() || new Integer(index) < 0 || new Integer(index) >= elements.length)
            return "";
        return elements[new Integer(index)].trim();
    }
    
    /**
     * Collects the column names from the first line only; the rest of the file is read but not
     * used.
     */
    private static void readFileForImportSpecs() throws FileNotFoundException, IOException {
        toggleButtons(false);
        
        FileReader fr = new FileReader(csvFile);
        BufferedReader br = new BufferedReader(fr);
        int i = 0;
        String line = "";
        while((line = br.readLine()) != null) {
            
            if(i == 0)
            {
                String[] elements = line.split(";",-1);

                for(int x = 0; x < elements.length; x++)
                {
                    String field = elements[x].trim();
                    freeFileFields.add(field);
                }
            }
            i++;
        }
        br.close();
    }
    
    /**
     * Stores for each target field the position of the header name the user chose, which
     * importFreeFile then uses for every line.
     */
    private static void saveImportSpecsFields()
    {
        //when cell currently edited when advancing to next step, changes aren't written -> so stop editing
        try{
            if(TicketsListImportTicketsImportSpecsTableClass.table.isEditing())
                TicketsListImportTicketsImportSpecsTableClass.table.getCellEditor().stopCellEditing();
        }catch(Exception e){}
        
        for(int x = 0; x < TicketsListImportTicketsImportSpecsTableClass.table.getRowCount(); x++)
        {
            // Column 0 holds the target field, column 1 the chosen header name and column 2 the
            // ignore flag as text.
            String tbName = TicketsListImportTicketsImportSpecsTableClass.table.getValueAt(x, 0).toString().trim();
            String importName = TicketsListImportTicketsImportSpecsTableClass.table.getValueAt(x, 1).toString().trim();
            String skip = TicketsListImportTicketsImportSpecsTableClass.table.getValueAt(x, 2).toString().trim();
            
            if(skip.equals("false")) //don't ignore this field
            {
                // The first matching header wins, e.g. header "Artist;Town;Hall;Date" with
                // "Artist" chosen for Performer stores "0"; a name not in the header stores "-1".
                String index = freeFileFields.indexOf(importName) + "";
                
                freeFileFieldsIndices.put(tbName, index);
            }
            else //ignore this field
            {
                freeFileFieldsIndices.put(tbName, ""); //set index to nothing
            } 
        }
    }
    
    /**
     * Runs on the event dispatch thread after the file read; getEventArray also fills
     * datesForTable and ticketDetails, so it must run before the page is built from datesForTable.
     */
    private static void showEventMappingTable()
    {
        clearForm();
        
        // The raw list returned by getEventArray is taken as rows of strings, though each row
        // starts with a Boolean.
        ArrayList<ArrayList<String>> data = getEventArray();
        
        TicketsListImportTicketsMappEvents eventMapping = new TicketsListImportTicketsMappEvents(data, datesForTable);
        eventMapping.setName("Event Mapping");
        
        panelSteps.setLayout(new BorderLayout());
        panelSteps.add(eventMapping, BorderLayout.CENTER);
        panelSteps.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        
        panelSteps.revalidate();
        panelSteps.repaint();
    }
    
    private static void showFileImportSpecsTable()
    {
        clearForm();
        
        TicketsListImportTicketsImportSpecs importSpecs = new TicketsListImportTicketsImportSpecs(freeFileFields);
        importSpecs.setName("Import Specifications");
        
        panelSteps.setLayout(new BorderLayout());
        panelSteps.add(importSpecs, BorderLayout.CENTER);
        panelSteps.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        
        panelSteps.revalidate();
        panelSteps.repaint();
    }
    
    /**
     * Builds the page from the per-ticket lists that saveMappingData has just filled.
     */
    private static void showCategoryMappingTable()
    {
        TicketsListImportTicketsMappCategories categoryMapping = new TicketsListImportTicketsMappCategories(ticketEventIDs, ticketCategoriesForMapping);
        categoryMapping.setName("Category Mapping");
        
        clearForm();
        
        panelSteps.setLayout(new BorderLayout());
        panelSteps.add(categoryMapping, BorderLayout.CENTER);
        panelSteps.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        
        panelSteps.revalidate();
        panelSteps.repaint();
    }
    
    /**
     * Groups the file lines into distinct events, returning one table row per event and filling
     * datesForTable and ticketDetails in the same row order. For example, lines A, B, A give the
     * rows A and B, with ticketDetails [[A1, A3], [B2]].
     */
    private static ArrayList getEventArray()
    {
        ArrayList<ArrayList<Object>> data = new ArrayList<ArrayList<Object>>();
        
        ArrayList<String> eventCheck = new ArrayList<String>();
        
        for(int x = 0; x < performer.size(); x++)
        {
            // Lines with the same performer, venue, city and display date belong to one event; for
            // ttb files a different time on the same day does not start a new event.
            String eventToCheck = performer.get(x) + " " + venue.get(x) + ", " + city.get(x) + " " + dateTime.get(x);
            if(!(eventCheck.contains(eventToCheck)))
            {
                // Row layout: ignore flag, performer, venue with city, display date, an empty
                // column, an empty event ID and empty details; the leading spaces are part of the
                // displayed values.
                ArrayList<Object> entry = new ArrayList<Object>();
                entry.add(false);
                entry.add(" " + performer.get(x));
                entry.add(" " + venue.get(x) + " " + city.get(x));
                entry.add(" " + dateTime.get(x));
                entry.add("");
                entry.add("");//event ID
                entry.add("");//details
                
                data.add(entry);
                
                eventCheck.add(eventToCheck);
                
                // The raw date is kept per event so that it lines up with the table row.
                datesForTable.add(date.get(x));
                
                // The new event's index is the last position of eventCheck, which matches the
                // group about to be appended to ticketDetails because both lists grow together.
                storeTicketDetails(x, eventCheck.size()-1, true);
            }
            else //event already in list
            {
                // The first matching key gives the event's row, which is also its group in
                // ticketDetails.
                int index = eventCheck.indexOf(eventToCheck);
                
                storeTicketDetails(x, index, false);
            }
        }
        
        return data;
    }
    
    /**
     * Copies the ticket values of line x into a 13-value list: category, section, quantity, face
     * value, sell price, live, cc, onlyCC, shipping cost free, in hand, pairs, German notes and
     * English notes.
     */
    private static void storeTicketDetails(int x, int index, boolean addNew)
    {
        ArrayList<String> tickDetails= new ArrayList<String>();
        tickDetails.add(category.get(x));
        tickDetails.add(section.get(x));
        tickDetails.add(quantity.get(x));
        tickDetails.add(faceValue.get(x));
        tickDetails.add(sellPrice.get(x));
        tickDetails.add(live.get(x));
        tickDetails.add(cc.get(x));
        tickDetails.add(onlyCC.get(x));
        tickDetails.add(scf.get(x));
        tickDetails.add(inHand.get(x));
        tickDetails.add(pairs.get(x));
        tickDetails.add(notesGer.get(x));
        tickDetails.add(notesEng.get(x));
                
        // A new group is appended at the end and index is not used; callers pass the position that
        // group will get.
        if(addNew) //first entry of this event -> add this event to ticketDetails
        {
            ArrayList<ArrayList<String>> newEntry = new ArrayList<ArrayList<String>>(); //newEntry = every entry is one ticket
            
            newEntry.add(tickDetails);
            
            ticketDetails.add(newEntry);
        }
        else //other ticket to this event
        {
            ticketDetails.get(index).add(tickDetails);
        }
    }

    private static boolean mapEventByDBIDs(String performer, String venue, String date)
    {
        boolean check = false;
        
        xmlClass xml = new xmlClass(0);

        String dataSet = xml.getSearchEventMappingDataForTicketImportXML();

        dataSet = dataSet.replaceAll("%%%performer%%%",xml.utf8_encode(performer));
        dataSet = dataSet.replaceAll("%%%venue%%%",xml.utf8_encode(venue));
        dataSet = dataSet.replaceAll("%%%date%%%",date);
        
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        
        con.MakeUrlRequest("action=GetEventIDByDBDataForTicketImport&&xml=" + xmlFile);
        
        return check;
    }
    
    /**
     * Expands each mapped event into one entry per ticket in three parallel lists; entry k of
     * ticketEventIDs, ticketCategoriesForMapping and ticketMappingTicketInfos is the same ticket
     * and becomes row k of the category table. It relies on event row x matching ticketDetails
     * group x as built by getEventArray.
     */
    private static void saveMappingData()
    {
        //when cell currently edited when advancing to next step, changes aren't written -> so stop editing
        try{
            if(TicketsListImportTicketsMappEventsTableClass.table.isEditing())
                TicketsListImportTicketsMappEventsTableClass.table.getCellEditor().stopCellEditing();
        }catch(Exception e){}
        
        for(int x = 0; x < TicketsListImportTicketsMappEventsTableClass.table.getRowCount(); x++)
        {
            // Rows whose event ID is 0 are skipped; after checkUserInputs these are the ignored
            // events. E.g. event 1 mapped with two tickets and event 2 ignored give two entries.
            if(TicketsListImportTicketsMappEventsTableClass.evEventIDs.get(x) != 0)
            {
                for(int i = 0; i < ticketDetails.get(x).size(); i++)
                {
                    ticketEventIDs.add(TicketsListImportTicketsMappEventsTableClass.evEventIDs.get(x));
                   
                    //add entries for ticket category mapping table
                    ArrayList<Object> newEntry = new ArrayList<Object>();
                    // Category and section are shown for mapping, followed by empty category and
                    // block columns and an ignore flag of false.
                    newEntry.add(" " + ticketDetails.get(x).get(i).get(0));
                    newEntry.add(" " + ticketDetails.get(x).get(i).get(1));
                    newEntry.add("");
                    newEntry.add("");
                    newEntry.add(false);
                    ticketCategoriesForMapping.add(newEntry);
                    
                    //stores the remaining ticket details for the ticket import
                    ArrayList<String> ticketDet = new ArrayList<String>();
                    // Indices 2 to 12 give 11 values, so later index 0 is quantity and 10 is the
                    // English notes.
                    for(int j = 2; j < 13; j++)//13 == size of ArrayList of the ticketDetails (see: storeTicketDetails())
                        ticketDet.add(ticketDetails.get(x).get(i).get(j));
                    
                    ticketMappingTicketInfos.add(ticketDet);
                }
            }
        }
    }
    
    /**
     * Sends the rows of the mapping data table marked for saving as one request, and only when at
     * least one row is marked; the reply is only printed.
     */
    private void saveEventDataToDB()
    {
        xmlClass xml = new xmlClass(0);

        String dataSet = "";
        String dataAll = "";
        String result;
        boolean hasMappingData = false;
        
        for(int x = 0; x < TicketsListImportTicketsMappDataTableClass.table.getRowCount(); x++)
        {
            // Column 2 holds the save flag and column 0 the value to save; mappingTypes and
            // mappingIDs are read by the same row index.
            String save = TicketsListImportTicketsMappDataTableClass.table.getValueAt(x, 2).toString();
            if(save.equals("true"))
            {
                hasMappingData = true;
                
                String val = TicketsListImportTicketsMappDataTableClass.table.getValueAt(x, 0).toString().trim();
                String mappinType = TicketsListImportTicketsMappDataTableClass.mappingTypes.get(x);
                int id = TicketsListImportTicketsMappDataTableClass.mappingIDs.get(x);
                
                dataSet = xml.getSaveMappingDataForTicketImportXML();
                
                dataSet = dataSet.replaceAll("%%%type%%%", mappinType);
                dataSet = dataSet.replaceAll("%%%value%%%", val);
                dataSet = dataSet.replaceAll("%%%id%%%", id + ""); //added "" to transform int to string

                dataAll += dataSet;
            }
        }
        
        if(hasMappingData)
        {
            // Here the whole XML document is encoded at once, while the other requests encode only
            // single values.
            String xmlFile = xml.utf8_encode(xml.xmlHead() + xml.xmlDataSetBegin() + dataAll + xml.xmlDataSetEnd());
            result = con.MakeUrlRequest("action=SaveMappingDataForTicketImport&&xml=" + xmlFile);
            
            System.out.println(result);
        }
    }
    
    /**
     * Builds one XML data set per ticket that is not ignored and sends all of them with a single
     * ImportTickets request. The reply "OK" closes the wizard and reloads the ticket list, and any
     * other reply is shown as an error while the wizard stays open.
     */
    private static void saveTicketMappingData()
    {
        xmlClass xml = new xmlClass(0);

        String dataSet = "";
        String dataAll = "";
        
        //when cell currently edited when advancing to next step, changes aren't written -> so stop editing
        try{
            if(TicketsListImportTicketsMappCategoriesTableClass.table.isEditing())
                TicketsListImportTicketsMappCategoriesTableClass.table.getCellEditor().stopCellEditing();
        }catch(Exception e){}
        
        for(int x = 0; x < TicketsListImportTicketsMappCategoriesTableClass.table.getRowCount(); x++)
        {
            // Row x of the category table is entry x of ticketEventIDs and
            // ticketMappingTicketInfos, as built by saveMappingData.
            int catID = TicketsListImportTicketsMappCategoriesTableClass.ticketCatIDs.get(x);
            String block = TicketsListImportTicketsMappCategoriesTableClass.table.getValueAt(x, 3).toString().trim();
            String ignore = TicketsListImportTicketsMappCategoriesTableClass.table.getValueAt(x, 4).toString().trim();

            // checkUserInputs(5) only rejects rows with neither a category ID nor a block, so a
            // row may arrive here with category ID 0 and a block.
            if(ignore.equals("false")) //not ignored
            {
                int eventID = ticketEventIDs.get(x);
                String tQuant = ticketMappingTicketInfos.get(x).get(0);
                String tFaceValue = ticketMappingTicketInfos.get(x).get(1);
                String tPrice = ticketMappingTicketInfos.get(x).get(2);
                // Only an exact "y" counts as yes, and live is the only flag stored inverted, e.g.
                // live "y" and cc "n" give tLive "0" and tCC "0", while an empty live gives "1".
                String tLive = ticketMappingTicketInfos.get(x).get(3).equals("y") ? "0" : "1";//inverted flag
                String tCC = ticketMappingTicketInfos.get(x).get(4).equals("y") ? "1" : "0";
                String tOCC = ticketMappingTicketInfos.get(x).get(5).equals("y") ? "1" : "0";
                String tSCF = ticketMappingTicketInfos.get(x).get(6).equals("y") ? "1" : "0";
                String tIH = ticketMappingTicketInfos.get(x).get(7).equals("y") ? "1" : "0";
                String tPairs = ticketMappingTicketInfos.get(x).get(8).equals("y") ? "1" : "0";
                String tNotesGer = ticketMappingTicketInfos.get(x).get(9);
                String tNotesEng = ticketMappingTicketInfos.get(x).get(10);

                dataSet = xml.getTixImportXml();

                dataSet = dataSet.replaceAll("%%%userID%%%",ValdeNixView.userID + "");
                dataSet = dataSet.replaceAll("%%%eventID%%%",eventID + "");
                dataSet = dataSet.replaceAll("%%%categoryID%%%",catID + "");
                dataSet = dataSet.replaceAll("%%%block%%%",xml.utf8_encode(block));
                dataSet = dataSet.replaceAll("%%%quantity%%%",tQuant);
                dataSet = dataSet.replaceAll("%%%faceValue%%%",tFaceValue);
                dataSet = dataSet.replaceAll("%%%sellingPrice%%%",tPrice);
                dataSet = dataSet.replaceAll("%%%live%%%",tLive);
                dataSet = dataSet.replaceAll("%%%cc%%%",tCC);
                dataSet = dataSet.replaceAll("%%%onlyCC%%%",tOCC);
                dataSet = dataSet.replaceAll("%%%dispatchFree%%%", tSCF);
                dataSet = dataSet.replaceAll("%%%inHand%%%",tIH);
                dataSet = dataSet.replaceAll("%%%pairs%%%",tPairs);
                dataSet = dataSet.replaceAll("%%%infosGer%%%",xml.utf8_encode(tNotesGer));
                dataSet = dataSet.replaceAll("%%%infosEng%%%",xml.utf8_encode(tNotesEng));
                
                dataAll += dataSet;
            }
        }
        
        // The request is sent even when every row is ignored, and then carries an empty data set.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataAll + xml.xmlDataSetEnd();
        // Final so the lambda below can read the reply on the event dispatch thread.
        final String result = con.MakeUrlRequest("action=ImportTickets&&xml=" + xmlFile);
        
        SwingUtilities.invokeLater(() -> {
            if(result.equals("OK"))
            {
                SwingUtilities.getWindowAncestor(panelSteps).dispose();
                JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Die Tickets wurden erfolgreich importiert.", "Import", JOptionPane.INFORMATION_MESSAGE);
                // Makes the ticket list load its data again instead of keeping what it has.
                TicketsList.reload = true;
                TicketsList.loadTicketList();
            }
            else
            {
                JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Die Tickets konnten nicht importiert werden!\n" + result, ResourceBundle.getBundle("valdenix/languages/default").getString("error"), JOptionPane.ERROR_MESSAGE);
            }
        });
    }
    
    /**
     * Replaces the current page with a progress bar that shows the given text; each step shows it
     * before its work starts.
     */
    public static void showProgressBar(String state)
    {
        panelSteps.removeAll();
        panelSteps.revalidate();
        panelSteps.repaint();

        TicketsListImportTicketsProgressBar pBar = new TicketsListImportTicketsProgressBar();
        pBar.setName("Progress Bar");
        
        // The text is set through a static label of the progress bar class, after the bar has been
        // created.
        TicketsListImportTicketsProgressBar.labelState.setText(state);

        panelSteps.setLayout(new BorderLayout());
        panelSteps.add(pBar, BorderLayout.CENTER);
        panelSteps.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    }
    
    /**
     * Empties the step panel; the page builders call it before adding their own page.
     */
    public static void clearForm()
    {
        panelSteps.removeAll();
        panelSteps.revalidate();
        panelSteps.repaint();
    }
    
    /**
     * Turned off at the start of each file read and back on in each worker's done(), so the user
     * can't click during a read.
     */
    public static void toggleButtons(boolean val)
    {
        buttonCancel.setEnabled(val);
        buttonContinue.setEnabled(val);
    }
    
    /**
     * Keeps the part before the first space and turns a dotted date into the yyyy-MM-dd form; a
     * date without a dot is returned unchanged.
     */
    private static String checkEventDate(String date) //only for free file
    {
        int indexWhiteSpace = date.indexOf(" "); //get index of whiteSpace for event time
        if(indexWhiteSpace != -1) //only the date part is used, crop the time out
            date = date.substring(0, indexWhiteSpace);
        
        // E.g. "20.05.2012 20:00" is cut to "20.05.2012" and becomes "2012-05-20"; a dotted value
        // with fewer than three parts throws, which ImportFile reports.
        if(date.indexOf(".") != -1) //dd.MM.yyyy -> yyyy-MM-dd
        {
            String[] dates = date.split("\\.");
            date = dates[2] + "-" + dates[1] + "-" + dates[0];
        }
        
        return date;
    }
    
    /**
     * Returns false and lowers step when a page still has open rows, so the next Continue click
     * repeats the same step; pages other than event or category mapping always pass.
     */
    private boolean checkUserInputs(int thisStep)
    {
        boolean check = true;
        
        // The event mapping page is left at step 3 for a ttb file and at step 4 for a free file.
        if((thisStep == 3 && importType.equals("ttb")) || (thisStep == 4 && !importType.equals("ttb")))
        {
            //when cell currently edited when advancing to next step, changes aren't written -> so stop editing
            try{
                if(TicketsListImportTicketsMappEventsTableClass.table.isEditing())
                    TicketsListImportTicketsMappEventsTableClass.table.getCellEditor().stopCellEditing();
            }catch(Exception e){}

            for(int x = 0; x < TicketsListImportTicketsMappEventsTableClass.table.getRowCount(); x++)
            {
                // evEventIDs is read by table row; an ID of 0 means the event has not been
                // assigned.
                int eventID = TicketsListImportTicketsMappEventsTableClass.evEventIDs.get(x);
                // Column 0 holds the ignore flag, which getEventArray starts as false.
                String ignore = TicketsListImportTicketsMappEventsTableClass.table.getValueAt(x, 0).toString().trim();

                if(eventID == 0 && ignore.equals("false")) //event not found and not added to ignore list
                {
                    JOptionPane.showMessageDialog(this,
                    "Einige Events wurden nicht zugewiesen, bitte Liste überprüfen",
                    ResourceBundle.getBundle("valdenix/languages/default").getString("error"),
                    JOptionPane.ERROR_MESSAGE);
                    
                    check = false;
                    step--;

                    return check;
                }
            }
        }
        else if(thisStep == 5)
        {
            //when cell currently edited when advancing to next step, changes aren't written -> so stop editing
            try{
                if(TicketsListImportTicketsMappCategoriesTableClass.table.isEditing())
                    TicketsListImportTicketsMappCategoriesTableClass.table.getCellEditor().stopCellEditing();
            }catch(Exception e){}
            
            for(int x = 0; x < TicketsListImportTicketsMappCategoriesTableClass.table.getRowCount(); x++)
            {
                int catID = TicketsListImportTicketsMappCategoriesTableClass.ticketCatIDs.get(x);
                String block = TicketsListImportTicketsMappCategoriesTableClass.table.getValueAt(x, 3).toString().trim();
                String ignore = TicketsListImportTicketsMappCategoriesTableClass.table.getValueAt(x, 4).toString().trim();

                // A row passes when it is ignored or has either a category ID or a block.
                if(ignore.equals("false") && catID == 0 && block.isEmpty()) //category and block not assigned and not ignored
                {
                    JOptionPane.showMessageDialog(this,
                    "Einige Kategorien wurden nicht richtig zugewiesen, bitte Liste überprüfen",
                    ResourceBundle.getBundle("valdenix/languages/default").getString("error"),
                    JOptionPane.ERROR_MESSAGE);
                    
                    check = false;
                    step--;

                    return check;
                }
            }
        }
        return check;
    }
        
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        panelBackground = new JPanel();
        panelImport = new JPanel();
        panelSteps = new JPanel();
        buttonContinue = new JButton();
        buttonCancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(TicketsListImportTickets.class);
        panelImport.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelImport.border.title"))); // NOI18N
        panelImport.setName("panelImport"); // NOI18N

        panelSteps.setName("panelSteps"); // NOI18N

        // This placeholder layout is replaced by a BorderLayout when init adds the first page.
        GroupLayout panelStepsLayout = new GroupLayout(panelSteps);
        panelSteps.setLayout(panelStepsLayout);
        panelStepsLayout.setHorizontalGroup(
            panelStepsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1108, Short.MAX_VALUE)
        );
        panelStepsLayout.setVerticalGroup(
            panelStepsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 493, Short.MAX_VALUE)
        );

        GroupLayout panelImportLayout = new GroupLayout(panelImport);
        panelImport.setLayout(panelImportLayout);
        panelImportLayout.setHorizontalGroup(
            panelImportLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelImportLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSteps, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelImportLayout.setVerticalGroup(
            panelImportLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelImportLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSteps, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        buttonContinue.setText(resourceMap.getString("buttonContinue.text")); // NOI18N
        buttonContinue.setFocusPainted(false);
        buttonContinue.setName("buttonContinue"); // NOI18N
        buttonContinue.setPreferredSize(new Dimension(90, 25));
        buttonContinue.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonContinueActionPerformed(evt);
            }
        });

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new Dimension(90, 25));
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelImport, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonContinue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelImport, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonContinue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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
    }// </editor-fold>

    private void buttonCancelActionPerformed(ActionEvent evt) {
        // Only closes the dialog; the static lists keep their data until the next init clears
        // them.
        dispose();
    }

    private void buttonContinueActionPerformed(ActionEvent evt) {
        // The step is raised before nextStep, so nextStep works on the step being entered.
        step++;
        nextStep();
    }

    // Variables declaration
    private static JButton buttonCancel;
    /**
     * Public so the first page can enable Continue once a file is chosen; static, so it always
     * refers to the last dialog created.
     */
    public static JButton buttonContinue;
    private JPanel panelBackground;
    private JPanel panelImport;
    /**
     * Static so that the static workers and page builders can swap pages; each new dialog replaces
     * it with its own panel.
     */
    private static JPanel panelSteps;
    // End of variables declaration

}
