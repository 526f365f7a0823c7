/*
 * Builds a window that searches a server for events and shows, per event and ticket category, sold
 * and free counts in two groups headed "Virt:" and "Best:". Construction lays out the widgets,
 * loads the country list from the server and draws the fixed header row. A search (button or
 * Enter) sends the form values as XML, regroups the flat reply rows by event into the map field,
 * then rebuilds panelTable from that map with TableLayout. Clicking an event or category label
 * moves the main window to the tickets tab and starts searches in TicketsList and
 * TicketsListInventory. The CSV export repeats the same server query in "csv" mode and writes the
 * reply to a file.
 */
package valdenix;

import com.toedter.calendar.JDateChooser;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;

public class InventoryVsSalesOverview extends JFrame implements KeyListener, FocusListener
{
    /**
     * Order matters: every widget must exist before the macOS tweaks and ini() touch them, and
     * ini() needs a reachable server because it loads the country list.
     */
    public InventoryVsSalesOverview()
    {
        initComponents();
        this.setTitle("Bestands-Übersicht");
        fct.loadProgramIcon(this);
        
        if(ValdeNixView.isMacOS)
        {
            prepareMacOSView();
        }
        
        ini();
    }
    
    /**
     * Gives the two date choosers a white background and sets fixed button sizes on macOS; the 24
     * px height differs from the 23 px set in initComponents.
     */
    private void prepareMacOSView()
    {
        fieldSDate.setBackground(Color.white);
        fieldSDateTo.setBackground(Color.white);

        buttonSearch.setPreferredSize(new Dimension(80, 24));
        buttonReset.setPreferredSize(new Dimension(80, 24));
        buttonExport.setPreferredSize(new Dimension(100, 24));
    }

    /**
     * Sets the initial state that resetSearchFields also restores: no date mode chosen, so the
     * second date chooser and the "from" label are hidden. It also wires Enter and select-on-focus
     * handling, loads the country combo and draws the header.
     */
    private void ini()
    {
        // A unit increment of 16 px makes mouse-wheel scrolling move a useful distance instead of
        // the default single pixel.
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);

        // Hintergründe weiß färben
        panelBackground.setBackground(Color.white);
        panelSearch.setBackground(Color.white);
        panelHeader.setBackground(Color.white);
        panelOverview.setBackground(Color.white);
        panelTable.setBackground(Color.white);

        checkboxSFromTo.setBackground(Color.white);
        checkboxSFrom.setBackground(Color.white);
        checkboxSTo.setBackground(Color.white);

        // Hidden until the "from-to" checkbox is ticked; checkDateComponents shows it again.
        fieldSDateTo.setVisible(false);
        labelDateFrom.setVisible(false);
        labelDateTo.setText("");

        // Enter in any of these six components starts a search through keyPressed.
        fieldSPerformer.addKeyListener(this);
        fieldSCity.addKeyListener(this);
        checkboxSFromTo.addKeyListener(this);
        checkboxSFrom.addKeyListener(this);
        checkboxSTo.addKeyListener(this);
        comboSEventCountries.addKeyListener(this);

        // Only the two text fields get the focus listener, so the JTextField cast in focusGained
        // always holds.
        fieldSPerformer.addFocusListener(this);
        fieldSCity.addFocusListener(this);

        // Export stays off until getData has produced a result, so a CSV can only be asked for
        // after a successful search.
        buttonExport.setEnabled(false);

        // Only the width is fixed here; each search replaces the layout, and TableLayout then sets
        // the rows' heights.
        panelTable.setPreferredSize(new Dimension(1012, 100));
        panelTable.revalidate();
        panelTable.repaint();
        iniComboEventCountries();

        createTableHeader();
    }
    
    /**
     * Fills the country combo and countryIds so that combo index i maps to countryIds[i-1].
     * Example with three countries from the server: the combo holds "", c0, c1, c2, " Ausland" and
     * countryIds is [id0, id1, id2, -1], so choosing " Ausland" (index 4) reads countryIds[3] =
     * -1.
     */
    private void iniComboEventCountries()
    {
        xmlClass xmlE = new xmlClass(3);

        String xmlCode = con.MakeUrlRequest("action=GetEventCountries");
        // Column 0 of each row is parsed as the country id and column 2 is shown in the combo; a
        // non-numeric id throws NumberFormatException during construction.
        Object[][] cData = xmlE.readXML(xmlCode, "Countries");
        
        // The empty first item means "no country filter"; getDataFromServer sends an empty id when
        // index 0 is selected.
        comboSEventCountries.addItem("");
        
        // One extra slot for the trailing " Ausland" entry, which has no server row.
        countryIds = new int[cData.length + 1];

        for(int j=0; j < cData.length; j++)
        {
            int cId = Integer.parseInt(cData[j][0].toString());
            comboSEventCountries.addItem(cData[j][2]);

            countryIds[j] = cId;
        }
        
        comboSEventCountries.addItem(" Ausland");
        // -1 is the id sent when " Ausland" is chosen.
        countryIds[countryIds.length-1] = -1;
    }
    
    /**
     * Collects the search form into an XML request and returns the raw server reply. The mode is
     * passed through unchanged: getData uses "" for the table data, the export uses "csv". Dates
     * are sent as yyyy-MM-dd, and an empty chooser gives an empty string.
     */
    private String getDataFromServer(String mode)
    {
        xmlClass xml = new xmlClass(0);
        
        String dateEng = "";
        String dateEngTo = "";
        
        Date date = fieldSDate.getDate();
        
        if(date != null)
        {
            SimpleDateFormat dateString = new SimpleDateFormat("yyyy-MM-dd");
            dateEng = dateString.format(date);
        }
        
        // The checkboxes are checked in a fixed order: "fromTo" wins over "from", which wins over
        // "to", and with none ticked the type is "at". checkDateComponents normally keeps at most
        // one ticked.
        String dateSearchType;

        if(checkboxSFromTo.isSelected())
        {
            dateSearchType = "fromTo";
        }
        else
        {
            if(checkboxSFrom.isSelected())
            {
                dateSearchType = "from";
            }
            else
            {
                if(checkboxSTo.isSelected())
                {
                    dateSearchType = "to";
                }
                else
                {
                    dateSearchType = "at";
                }
            }
        }
        
        Date dateTo = fieldSDateTo.getDate();
        
        // The end date is only sent in "fromTo" mode; in every other mode the dateTo placeholder
        // is filled with an empty string even if the hidden chooser still holds a date.
        if(dateSearchType.equals("fromTo") && dateTo != null)
        {
            SimpleDateFormat dateStringTo = new SimpleDateFormat("yyyy-MM-dd");
            dateEngTo = dateStringTo.format(dateTo);
        }
        
        int eventCountryId = comboSEventCountries.getSelectedIndex();
        
        String eventCId = null;
        // Subtracts one because of the empty first combo item, following the layout built in
        // iniComboEventCountries.
        if(eventCountryId != 0)
        {
            eventCId = new Integer(countryIds[eventCountryId - 1]).toString();
        }
        else
        {
            eventCId = "";
        }
        
        // Surrounding blanks are trimmed so a field holding only spaces is sent as empty.
        String performer = fieldSPerformer.getText().trim();
        String city = fieldSCity.getText().trim();
        
        // The template's %%%name%%% placeholders are replaced one by one; performer and city go
        // through utf8_encode first, while the date type, dates and country id are inserted as
        // they are.
        String dataSet = xml.getInventoryVsSalesOverviewSearchXml();
        dataSet = dataSet.replaceAll("%%%performer%%%", xml.utf8_encode(performer));
        dataSet = dataSet.replaceAll("%%%city%%%", xml.utf8_encode(city));
        dataSet = dataSet.replaceAll("%%%dateSearchType%%%", dateSearchType);
        dataSet = dataSet.replaceAll("%%%date%%%", dateEng);
        dataSet = dataSet.replaceAll("%%%dateTo%%%", dateEngTo);
        dataSet = dataSet.replaceAll("%%%eventCountry%%%", eventCId);

        // The request wraps the filled data set in the XML head and data-set start and end
        // markers.
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        return con.MakeUrlRequest("action=GetInventoryVsSalesOverview&&xml="+xmlFile + "&mode="+mode);
    }
    
    /**
     * Runs the search and regroups the flat rows into one entry per event in map, keyed 0..n-1 in
     * first-seen order. Returns false when the server answers "FALSE", and also switches the
     * export button to match the outcome. The caller must clear map first, because entries are
     * only added or overwritten.
     */
    private boolean getData()
    {
        xmlClass xml = new xmlClass(10);
        
        String xmlCode = getDataFromServer("");
        
        if(!xmlCode.equals("FALSE"))
        {
            // Expected row columns: 0 event id, 1 date, 2 event, 3 category, 4 sold virt, 5 free
            // virt, 6 sold inv, 7 free inv, 8 ticket id, 9 performer.
            Object[][] data = xml.readXML(xmlCode, "GetInventoryVsSalesOverview");
            
            ArrayList<Integer> eventIDs = new ArrayList<Integer>();
            ArrayList<String> dates = new ArrayList<String>();
            ArrayList<String> events = new ArrayList<String>();
            ArrayList<String> performers = new ArrayList<String>();

            // First pass: collects distinct event ids in the order they first appear; date, event
            // and performer come from that first row, and later rows of the same event do not
            // change them.
            for(int x=0; x<data.length; x++)
            {
                int eventID = new Integer(data[x][0].toString());
                
                if(!eventIDs.contains(eventID))
                {
                    eventIDs.add(eventID);
                    dates.add(data[x][1].toString());
                    events.add(data[x][2].toString());
                    performers.add(data[x][9].toString());
                }
            }
            
            tableHeights = new int[eventIDs.size()];
            
            // Second pass: for each event it scans all rows again and gathers that event's
            // category rows in reply order. The cost is events times rows, and each event gets at
            // least one category, namely the row that introduced it.
            for(int x=0; x<eventIDs.size(); x++)
            {
                int eventID = eventIDs.get(x);
                
                ArrayList<String> ticketIDs = new ArrayList<String>();
                ArrayList<String> cats = new ArrayList<String>();
                ArrayList<String> quantitiesSoldVirt = new ArrayList<String>();
                ArrayList<String> quantitiesFreeVirt = new ArrayList<String>();
                ArrayList<String> quantitiesSoldInv = new ArrayList<String>();
                ArrayList<String> quantitiesFreeInv = new ArrayList<String>();

                // i starts at 1 and counts matching rows, so an event with 3 categories ends with
                // i = 4 and a stored height of 15 * 4 = 60.
                int i = 1;

                for(int y=0; y<data.length; y++)
                {
                    int catEventID = new Integer(data[y][0].toString());
                    
                    if(catEventID == eventID)
                    {
                        ticketIDs.add(data[y][8].toString());
                        cats.add(data[y][3].toString());
                        quantitiesSoldVirt.add(data[y][4].toString());
                        quantitiesFreeVirt.add(data[y][5].toString());
                        quantitiesSoldInv.add(data[y][6].toString());
                        quantitiesFreeInv.add(data[y][7].toString());
                        
                        i++;
                    }
                }

                tableHeights[x] = 15*(i);
                
                // The string keys used here are the ones createTableView reads back; renaming one
                // on only one side makes that lookup return null.
                HashMap<String, Object> infos = new HashMap<String, Object>();
                infos.put("EventID", eventIDs.get(x));
                infos.put("Date", dates.get(x));
                infos.put("Event", events.get(x));
                infos.put("Performer", performers.get(x));
                infos.put("TicketIDs", ticketIDs);
                infos.put("Categories", cats);
                infos.put("QuantitiesSoldVirt", quantitiesSoldVirt);
                infos.put("QuantitiesFreeVirt", quantitiesFreeVirt);
                infos.put("QuantitiesSoldInv", quantitiesSoldInv);
                infos.put("QuantitiesFreeInv", quantitiesFreeInv);

                cats = new ArrayList<String>();
                quantitiesSoldVirt = new ArrayList<String>();
                quantitiesFreeVirt = new ArrayList<String>();
                quantitiesSoldInv = new ArrayList<String>();
                quantitiesFreeInv = new ArrayList<String>();

                map.put(x, infos);
            }
            
            buttonExport.setEnabled(true);
            return true;
        }
        
        buttonExport.setEnabled(false);
        return false;
    }
    
    /**
     * Rebuilds panelTable from map with one TableLayout row per event and nine fixed columns:
     * date, event, categories, then two groups of three narrow columns under the "Virt:" and
     * "Best:" headers. Expects panelTable to be emptied beforehand, which loadData does.
     */
    private void createTableView()
    {
        // These column widths must match createTableHeader's, or the header labels would not line
        // up over the columns.
        double[][] size = new double[2][];
        size[0] = new double[9];
        size[0][0] = 100;
        size[0][1] = 300;
        size[0][2] = 300;
        size[0][3] = 50;
        size[0][4] = 50;
        size[0][5] = 50;
        size[0][6] = 50;
        size[0][7] = 50;
        size[0][8] = 50;

        size[1] = new double[map.size()];
        
        ArrayList<Integer> rowHeights = new ArrayList<Integer>();
        
        for(int x=0; x<map.size(); x++)
        {
            ArrayList cats = (ArrayList) map.get(x).get("Categories");

            // The height fits the category list built below: 12 px per label, a 5 px gap between
            // labels and 10 px after the last one. Example with 3 categories: 36 + 10 + 10 = 56
            // px.
            int height = cats.size()*12 + (cats.size()-1)*5 + 10;
            size[1][x] = height;
            
            rowHeights.add(height);
        }

        // Replaces the shared layout field, which until now held the header's layout; only this
        // last layout stays in the field.
        layout = new TableLayout(size);
        panelTable.setLayout(layout);

        for(int x=0; x < map.size(); x++)
        {
            final String performer = map.get(x).get("Performer").toString();
            final String date = map.get(x).get("Date").toString();
            
            JLabel labelDate = new JLabel(date);
            JLabel labelEvent = new JLabel(map.get(x).get("Event").toString());
            
            // Copies into finals so the anonymous listener can capture them.
            final String perf = performer;
            final String dt = date;
            final JLabel labEvent = labelEvent;
            // Hover underlines the event label and turns it blue with a hand cursor; leaving
            // restores black, no underline and the default cursor. A click opens the tickets of
            // this performer and date.
            labelEvent.addMouseListener(new MouseAdapter(){
                @Override
                public void mouseClicked(MouseEvent e) {
                    showTicketsOfEvent(perf, dt);
                }
                @Override
                public void mouseEntered(MouseEvent e){
                    Font font = labEvent.getFont();
                    // This local map shadows the map field inside the listener; it only carries
                    // the font attributes.
                    Map<TextAttribute, Object>  map = new HashMap<TextAttribute, Object>();
                    map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
                    font = font.deriveFont(map);
                    labEvent.setFont(font);
                    labEvent.setForeground(Color.blue);
                    labEvent.repaint();
                    labEvent.setCursor(new Cursor(Cursor.HAND_CURSOR));
                }
                @Override
                public void mouseExited(MouseEvent e){
                    Font font = labEvent.getFont();
                    Map<TextAttribute, Object>  map = new HashMap<TextAttribute, Object>();
                    // Putting a null value for UNDERLINE in deriveFont removes the underline added
                    // on mouse entry.
                    map.put(TextAttribute.UNDERLINE, null);
                    font = font.deriveFont(map);
                    labEvent.setFont(font);
                    labEvent.setForeground(Color.black);
                    labEvent.repaint();
                    labEvent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            });
            
            ArrayList ticketIDs = (ArrayList) map.get(x).get("TicketIDs");
            ArrayList cats = (ArrayList) map.get(x).get("Categories");
            ArrayList quantitiesSoldVirt = (ArrayList) map.get(x).get("QuantitiesSoldVirt");
            ArrayList quantitiesFreeVirt = (ArrayList) map.get(x).get("QuantitiesFreeVirt");
            ArrayList quantitiesSoldInv = (ArrayList) map.get(x).get("QuantitiesSoldInv");
            ArrayList quantitiesFreeInv = (ArrayList) map.get(x).get("QuantitiesFreeInv");
            
            JPanel panelCats = new JPanel();
            panelCats.setBackground(Color.white);
            
            // Each quantity column is a panel 4 px shorter than its row, with one grid row per
            // category, so the n-th number lines up with the n-th category label. Red panels hold
            // sold counts and green panels hold free counts.
            JPanel panelRedVirt = new JPanel();
            panelRedVirt.setPreferredSize(new Dimension(48, rowHeights.get(x) - 4));
            panelRedVirt.setBackground(lightRed);
            panelRedVirt.setLayout(new GridLayout(cats.size(),1));
            
            JPanel panelGreenVirt = new JPanel();
            panelGreenVirt.setPreferredSize(new Dimension(48, rowHeights.get(x) - 4));
            panelGreenVirt.setBackground(Color.green);
            panelGreenVirt.setLayout(new GridLayout(cats.size(),1));
            
            JPanel panelRedInv = new JPanel();
            panelRedInv.setPreferredSize(new Dimension(48, rowHeights.get(x) - 4));
            panelRedInv.setBackground(lightRed);
            panelRedInv.setLayout(new GridLayout(cats.size(),1));
            
            JPanel panelGreenInv = new JPanel();
            panelGreenInv.setPreferredSize(new Dimension(48, rowHeights.get(x) - 4));
            panelGreenInv.setBackground(Color.green);
            panelGreenInv.setLayout(new GridLayout(cats.size(),1));
            
            JPanel panelEmpty = new JPanel();
            panelEmpty.setPreferredSize(new Dimension(48, rowHeights.get(x) - 4));
            panelEmpty.setBackground(Color.white);
            
            // The y-th element of each of the six lists belongs to the same server row, because
            // getData filled them together.
            for(int y=0; y < cats.size(); y++)
            {
                JLabel labelCats = new JLabel(cats.get(y).toString());
                labelCats.setPreferredSize(new Dimension(300, 12));
                
                // The ticket id of this category row, captured so that a click on the category
                // label searches for that ticket.
                final String id = ticketIDs.get(y).toString();
                final JLabel labCat = labelCats;
                labelCats.addMouseListener(new MouseAdapter(){
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        showTicket(id);
                    }
                    @Override
                    public void mouseEntered(MouseEvent e){
                        Font font = labCat.getFont();
                        Map<TextAttribute, Object>  map = new HashMap<TextAttribute, Object>();
                        map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
                        font = font.deriveFont(map);
                        labCat.setFont(font);
                        labCat.setForeground(Color.blue);
                        labCat.repaint();
                        labCat.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    }
                    @Override
                    public void mouseExited(MouseEvent e){
                        Font font = labCat.getFont();
                        Map<TextAttribute, Object>  map = new HashMap<TextAttribute, Object>();
                        map.put(TextAttribute.UNDERLINE, null);
                        font = font.deriveFont(map);
                        labCat.setFont(font);
                        labCat.setForeground(Color.black);
                        labCat.repaint();
                        labCat.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    }
                });
                
                panelCats.setLayout(new BoxLayout(panelCats, BoxLayout.PAGE_AXIS));
                panelCats.add(labelCats);

                // A trailing space keeps right-aligned numbers off the panel's right edge.
                JLabel labelSoldVirt = new JLabel(quantitiesSoldVirt.get(y).toString() + " ");
                labelSoldVirt.setPreferredSize(new Dimension(48, 12));
                labelSoldVirt.setHorizontalAlignment(SwingConstants.RIGHT);
                panelRedVirt.add(labelSoldVirt);
                
                JLabel labelFreeVirt = new JLabel(quantitiesFreeVirt.get(y).toString() + " ");
                labelFreeVirt.setPreferredSize(new Dimension(48, 12));
                labelFreeVirt.setHorizontalAlignment(SwingConstants.RIGHT);
                // Free counts are bold in both groups so they stand out from the sold counts.
                Font boldFont = labelFreeVirt.getFont().deriveFont(Font.BOLD);
                labelFreeVirt.setFont(boldFont);
                panelGreenVirt.add(labelFreeVirt);
                
                JLabel labelSoldInv = new JLabel(quantitiesSoldInv.get(y).toString() + " ");
                labelSoldInv.setPreferredSize(new Dimension(48, 12));
                labelSoldInv.setHorizontalAlignment(SwingConstants.RIGHT);
                panelRedInv.add(labelSoldInv);

                JLabel labelFreeInv = new JLabel(quantitiesFreeInv.get(y).toString() + " ");
                labelFreeInv.setPreferredSize(new Dimension(48, 12));
                labelFreeInv.setHorizontalAlignment(SwingConstants.RIGHT);
                boldFont = labelFreeInv.getFont().deriveFont(Font.BOLD);
                labelFreeInv.setFont(boldFont);
                panelGreenInv.add(labelFreeInv);

                // A 5 px gap between categories and 10 px after the last, as assumed by the row
                // height formula above.
                if(y+1 != cats.size())
                {
                    panelCats.add(Box.createRigidArea(new Dimension(0, 5)));
                }
                else
                {
                    panelCats.add(Box.createRigidArea(new Dimension(0, 10)));
                }
            }

            // Constraints read "column,row,horizontal,vertical": text columns are aligned left and
            // top, quantity panels centered and top.
            panelTable.add(labelDate, "0," + x + ",l,t");
            panelTable.add(labelEvent, "1," + x + ",l,t");
            panelTable.add(panelCats, "2," + x + ",l,t");
            panelTable.add(panelEmpty, "3," + x + ",c,t");
            panelTable.add(panelRedVirt, "4," + x + ",c,t");
            panelTable.add(panelGreenVirt, "5," + x + ",c,t");
            panelTable.add(panelEmpty, "6," + x + ",c,t");
            panelTable.add(panelRedInv, "7," + x + ",c,t");
            panelTable.add(panelGreenInv, "8," + x + ",c,t");
        }

        // Components were added after the panel was last shown, so it must be laid out again and
        // repainted to show them.
        panelTable.revalidate();
        panelTable.repaint();
    }

    /**
     * Builds the single 20 px header row of panelHeader with the same nine column widths as
     * createTableView, so each label sits above its column.
     */
    private void createTableHeader()
    {
        double[][] size = {{100, 300, 300, 50, 50, 50, 50, 50, 50},
                          {20}};

        layout = new TableLayout(size);
        panelHeader.setLayout(layout);
        
        Color black = Color.black;
        // The variable is used for the "Virt:" and "Best:" group labels so they stand apart from
        // the black column titles.
        Color orange = Color.blue;

        JLabel headerDate = createHeaderLabel("Datum", black);
        JLabel headerEvent = createHeaderLabel("Event", black);
        JLabel headerCat = createHeaderLabel("Kategorie", black);

        JLabel headerVirt = createHeaderLabel("Virt:", orange);
        JLabel headerSoldVirt = createHeaderLabel("Verk", black);
        JLabel headerFreeVirt = createHeaderLabel("Frei", black);
        
        JLabel headerInv = createHeaderLabel("Best:", orange);
        JLabel headerSoldInv = createHeaderLabel("Verk", black);
        JLabel headerFreeInv = createHeaderLabel("Frei", black);

        panelHeader.add(headerDate, "0,0");
        panelHeader.add(headerEvent, "1,0");
        panelHeader.add(headerCat, "2,0");

        panelHeader.add(headerVirt, "3,0,c,c");
        panelHeader.add(headerSoldVirt, "4,0,c,c");
        panelHeader.add(headerFreeVirt, "5,0,c,c");

        panelHeader.add(headerInv, "6,0,c,c");
        panelHeader.add(headerSoldInv, "7,0,c,c");
        panelHeader.add(headerFreeInv, "8,0,c,c");

        panelHeader.revalidate();
        panelHeader.repaint();
    }

    /**
     * Returns a new label with the given text in bold and the given color.
     */
    private JLabel createHeaderLabel(String text, Color color)
    {
        JLabel label = new JLabel(text);

        Font boldFont = label.getFont().deriveFont(Font.BOLD);
        label.setFont(boldFont);
        label.setForeground(color);

        return label;
    }
    
    /**
     * Creates and lays out all widgets of the window. Texts come partly from the application's
     * resource map for this class and partly from the "valdenix/languages/default" bundle; the
     * call to pack() at the end sizes the frame from the preferred sizes set here.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        panelBackground = new JPanel();
        panelSearch = new JPanel();
        jLabel1 = new JLabel();
        fieldSPerformer = new JTextField();
        jLabel3 = new JLabel();
        fieldSCity = new JTextField();
        labelDateFrom = new JLabel();
        textDate = new JLabel();
        fieldSDate = new JDateChooser();
        labelDateTo = new JLabel();
        fieldSDateTo = new JDateChooser();
        checkboxSTo = new JCheckBox();
        checkboxSFrom = new JCheckBox();
        checkboxSFromTo = new JCheckBox();
        buttonSearch = new JButton();
        buttonReset = new JButton();
        buttonExport = new JButton();
        comboSEventCountries = new JComboBox();
        jLabel2 = new JLabel();
        panelScroll = new JPanel();
        scrollPane = new JScrollPane();
        panelOverview = new JPanel();
        panelTable = new JPanel();
        panelHeader = new JPanel();
        jSeparator1 = new JSeparator();

        // EXIT_ON_CLOSE ends the whole JVM when this window is closed, not just this frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Needs the ValdeNixApp instance to be running, since the resource map is taken from its
        // context.
        ResourceMap resourceMap = ((ValdeNixApp)Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(InventoryVsSalesOverview.class);
        panelSearch.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelSearch.border.title"))); // NOI18N
        panelSearch.setName("panelSearch"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        fieldSPerformer.setText(resourceMap.getString("fieldSPerformer.text")); // NOI18N
        fieldSPerformer.setName("fieldSPerformer"); // NOI18N
        fieldSPerformer.setPreferredSize(new Dimension(100, 20));

        ResourceBundle bundle = ResourceBundle.getBundle("valdenix/languages/default");
        jLabel3.setText(bundle.getString("search_field_city")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        fieldSCity.setName("fieldSCity"); // NOI18N
        fieldSCity.setPreferredSize(new Dimension(100, 20));

        labelDateFrom.setText(resourceMap.getString("labelDateFrom.text")); // NOI18N
        labelDateFrom.setName("labelDateFrom"); // NOI18N

        textDate.setText(bundle.getString("search_field_date")); // NOI18N
        textDate.setName("textDate"); // NOI18N

        fieldSDate.setName("fieldSDate"); // NOI18N

        labelDateTo.setText(resourceMap.getString("labelDateTo.text")); // NOI18N
        labelDateTo.setName("labelDateTo"); // NOI18N

        fieldSDateTo.setName("fieldSDateTo"); // NOI18N

        checkboxSTo.setText(bundle.getString("search_checkbox_to")); // NOI18N
        checkboxSTo.setFocusPainted(false);
        checkboxSTo.setName("checkboxSTo"); // NOI18N
        // Both click and release call checkDateComponents; the method reads the current checkbox
        // state, so running it twice gives the same result. Toggling the box by keyboard triggers
        // neither listener.
        checkboxSTo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                checkboxSToMouseClicked(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                checkboxSToMouseReleased(evt);
            }
        });

        checkboxSFrom.setText(bundle.getString("search_checkbox_after")); // NOI18N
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

        checkboxSFromTo.setText(bundle.getString("search_checkbox_from_to")); // NOI18N
        checkboxSFromTo.setFocusPainted(false);
        checkboxSFromTo.setName("checkboxSFromTo"); // NOI18N
        checkboxSFromTo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                checkboxSFromToMouseClicked(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                checkboxSFromToMouseReleased(evt);
            }
        });

        buttonSearch.setText(resourceMap.getString("buttonSearch.text")); // NOI18N
        buttonSearch.setFocusPainted(false);
        buttonSearch.setName("buttonSearch"); // NOI18N
        buttonSearch.setPreferredSize(new Dimension(80, 23));
        buttonSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonSearchActionPerformed(evt);
            }
        });

        buttonReset.setText(resourceMap.getString("buttonReset.text")); // NOI18N
        buttonReset.setFocusPainted(false);
        buttonReset.setName("buttonReset"); // NOI18N
        buttonReset.setPreferredSize(new Dimension(80, 23));
        buttonReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonResetActionPerformed(evt);
            }
        });

        buttonExport.setText(resourceMap.getString("buttonExport.text")); // NOI18N
        buttonExport.setFocusPainted(false);
        buttonExport.setName("buttonExport"); // NOI18N
        buttonExport.setPreferredSize(new Dimension(87, 23));
        buttonExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonExportActionPerformed(evt);
            }
        });

        comboSEventCountries.setName("comboSEventCountries"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        GroupLayout panelSearchLayout = new GroupLayout(panelSearch);
        panelSearch.setLayout(panelSearchLayout);
        // Left to right: performer, city, country combo with the "from" label, date field, "to"
        // label, second date field, the three date-mode checkboxes, then the buttons.
        panelSearchLayout.setHorizontalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(fieldSPerformer, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(fieldSCity, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addComponent(comboSEventCountries, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(labelDateFrom))
                    .addComponent(jLabel2))
                .addGap(10, 10, 10)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(textDate)
                    .addComponent(fieldSDate, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelDateTo, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fieldSDateTo, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(checkboxSFrom)
                    .addComponent(checkboxSFromTo)
                    .addComponent(checkboxSTo))
                .addGap(18, 18, 18)
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonExport, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(268, Short.MAX_VALUE))
        );
        // Top to bottom, the label-over-field columns, the stacked checkboxes and the button block
        // are arranged side by side in one band.
        panelSearchLayout.setVerticalGroup(
            panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSearchLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(panelSearchLayout.createSequentialGroup()
                            .addComponent(textDate)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addGroup(GroupLayout.Alignment.LEADING, panelSearchLayout.createSequentialGroup()
                                    .addGap(1, 1, 1)
                                    .addComponent(labelDateFrom, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.LEADING, panelSearchLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(fieldSDate, GroupLayout.Alignment.LEADING, -1, -1, Short.MAX_VALUE)
                                    .addComponent(fieldSDateTo, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(labelDateTo, GroupLayout.Alignment.LEADING, -1, -1, Short.MAX_VALUE))))
                        .addGroup(panelSearchLayout.createSequentialGroup()
                            .addComponent(jLabel2)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(comboSEventCountries, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addGroup(panelSearchLayout.createSequentialGroup()
                            .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(jLabel3))
                            .addGap(5, 5, 5)
                            .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(fieldSPerformer, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(fieldSCity, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addComponent(checkboxSFromTo, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSFrom, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(checkboxSTo, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelSearchLayout.createSequentialGroup()
                        .addComponent(buttonSearch, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelSearchLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(buttonReset, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(buttonExport, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        panelScroll.setName("panelScroll"); // NOI18N

        scrollPane.setBorder(null);
        scrollPane.setName("scrollPane"); // NOI18N

        panelOverview.setName("panelOverview"); // NOI18N

        panelTable.setName("panelTable"); // NOI18N

        // This placeholder GroupLayout is replaced by a TableLayout on the first successful
        // search.
        GroupLayout panelTableLayout = new GroupLayout(panelTable);
        panelTable.setLayout(panelTableLayout);
        panelTableLayout.setHorizontalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1012, Short.MAX_VALUE)
        );
        panelTableLayout.setVerticalGroup(
            panelTableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 464, Short.MAX_VALUE)
        );

        panelHeader.setName("panelHeader"); // NOI18N
        panelHeader.setPreferredSize(new Dimension(1000, 20));

        GroupLayout panelHeaderLayout = new GroupLayout(panelHeader);
        panelHeader.setLayout(panelHeaderLayout);
        panelHeaderLayout.setHorizontalGroup(
            panelHeaderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1012, Short.MAX_VALUE)
        );
        panelHeaderLayout.setVerticalGroup(
            panelHeaderLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
        );

        jSeparator1.setName("jSeparator1"); // NOI18N
        jSeparator1.setPreferredSize(new Dimension(802, 5));

        GroupLayout panelOverviewLayout = new GroupLayout(panelOverview);
        panelOverview.setLayout(panelOverviewLayout);
        panelOverviewLayout.setHorizontalGroup(
            panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelOverviewLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelTable, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(panelHeader, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1012, Short.MAX_VALUE)
                        .addComponent(jSeparator1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 1012, Short.MAX_VALUE)))
                .addContainerGap(28, Short.MAX_VALUE))
        );
        panelOverviewLayout.setVerticalGroup(
            panelOverviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelOverviewLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelHeader, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelTable, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Header, separator and result table scroll together, because panelOverview is the
        // viewport view.
        scrollPane.setViewportView(panelOverview);

        GroupLayout panelScrollLayout = new GroupLayout(panelScroll);
        panelScroll.setLayout(panelScrollLayout);
        panelScrollLayout.setHorizontalGroup(
            panelScrollLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.Alignment.TRAILING, -1, 1067, Short.MAX_VALUE)
        );
        panelScrollLayout.setVerticalGroup(
            panelScrollLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 516, Short.MAX_VALUE)
        );

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelSearch, GroupLayout.Alignment.LEADING, -1, -1, Short.MAX_VALUE)
                    .addComponent(panelScroll, GroupLayout.Alignment.LEADING, -1, -1, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelSearch, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelScroll, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Clicking or releasing on the "to" checkbox updates the date controls in mode 2.
     */
    private void checkboxSToMouseClicked(MouseEvent evt)
    {
        checkDateComponents(2);
    }

    private void checkboxSToMouseReleased(MouseEvent evt)
    {
        checkDateComponents(2);
    }

    /**
     * Clicking or releasing on the "after" checkbox updates the date controls in mode 1.
     */
    private void checkboxSFromMouseClicked(MouseEvent evt)
    {
        checkDateComponents(1);
    }

    private void checkboxSFromMouseReleased(MouseEvent evt)
    {
        checkDateComponents(1);
    }

    /**
     * Clicking or releasing on the "from-to" checkbox updates the date controls in mode 0.
     */
    private void checkboxSFromToMouseClicked(MouseEvent evt)
    {
        checkDateComponents(0);
    }

    private void checkboxSFromToMouseReleased(MouseEvent evt)
    {
        checkDateComponents(0);
    }

    private void buttonSearchActionPerformed(ActionEvent evt)
    {
        loadData();
    }

    private void buttonResetActionPerformed(ActionEvent evt)
    {
        resetSearchFields();
    }

    /**
     * Fetches the current search as CSV from the server and hands it to fct.saveAndOpenFile under
     * a timestamped name, with a wait cursor on the window until it returns.
     */
    private void buttonExportActionPerformed(ActionEvent evt)
    {
        fct.setWaitCursor(panelBackground);
        
        String csv = getDataFromServer("csv");

        // H, m and s are not zero-padded, so a time of 9:05:07 becomes "_9_5_7" at the end of the
        // name.
        SimpleDateFormat dateExport = new SimpleDateFormat("dd_MM_yyyy_H_m_s");
        Date now = new Date();
        String nowString = dateExport.format(now);

        String FileName="Verkaufsuebersicht_" + nowString + ".csv";
        if("desktop".equals("desktop"))
        {
            fct.saveAndOpenFile(csv, FileName);
        }
        else
        {
            FileChooser fc = new FileChooser(FileName, csv, "CSV-Export");
            fc.saveFile();
        }
        
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Clears the previous result first, so a failed search leaves an empty table with export off
     * rather than stale rows.
     */
    private void loadData()
    {
        fct.setWaitCursor(panelBackground);
        
        // Must run before getData, which only adds or overwrites keys; without it, keys left over
        // from a longer earlier result would be drawn again.
        map.clear();

        panelTable.removeAll();
        panelTable.revalidate();
        panelTable.repaint();

        if(getData())
        {
            createTableView();
        }
        
        fct.setDefaultCursor(panelBackground);
    }

    /**
     * Keeps the three date-mode checkboxes exclusive and shows the matching date labels and
     * fields. type 0 is "from-to", 1 "after" and 2 "to"; the caller passes the type of the box
     * just clicked. The method is static and works on the static widget fields, so it acts on the
     * widgets of the last frame created.
     */
    private static void checkDateComponents(int type)
    {
        switch(type)
        {
            // Ticking "from-to" shows both labels and the second date chooser and unticks the
            // other two boxes; unticking hides them again.
            case 0:
                if(checkboxSFromTo.isSelected())
                {
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("search_date_from"));
                    labelDateFrom.setVisible(true);
                    labelDateTo.setText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("search_date_to"));
                    fieldSDateTo.setVisible(true);

                    checkboxSFrom.setSelected(false);
                    checkboxSTo.setSelected(false);
                }
                else
                {
                    labelDateFrom.setVisible(false);
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);
                }
                break;
            // Ticking "after" reuses labelDateFrom as the single label and hides the second
            // chooser; unticking only hides that label.
            case 1:
                if(checkboxSFrom.isSelected())
                {
                    labelDateFrom.setVisible(true);
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("search_date_after"));
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);

                    checkboxSFromTo.setSelected(false);
                    checkboxSTo.setSelected(false);
                }
                else
                {
                    labelDateFrom.setVisible(false);
                }
                break;
            // Same as "after", but labelDateFrom gets the "to" text from the bundle.
            case 2:
                if(checkboxSTo.isSelected())
                {
                    labelDateFrom.setVisible(true);
                    labelDateFrom.setText(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("search_date_to"));
                    labelDateTo.setText("");
                    fieldSDateTo.setVisible(false);

                    checkboxSFromTo.setSelected(false);
                    checkboxSFrom.setSelected(false);
                }
                else
                {
                    labelDateFrom.setVisible(false);
                }
                break;
        }
    }
    
    /**
     * Switches the main window to the first tickets sub-tab and searches TicketsList for this
     * ticket id with state index 1. It then reads the inventory column of the first result row
     * and, if that value is non-empty, searches TicketsListInventory for it.
     */
    private void showTicket(String id)
    {
        // The tab is found by its localized title, so the "tab_tickets" text must match the title
        // stored in tabMainIndices; a miss gives indexOf -1.
        ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets")));
        ValdeNixView.tabTickets.setSelectedIndex(0);
        ValdeNixView.tabTicketsList.setSelectedIndex(0);

        // Clears the other list's filters first so only the id and state set here apply.
        TicketsList.resetSearchFields();
        
        TicketsList.fieldSID.setText(id);
        TicketsList.comboSState.setSelectedIndex(1);
        
        Task load=TicketsList.startLoad();
        
        // wait until the ticket list has finished loading
        while(!load.isDone())
        {
        }
        
        // The table is only read after the load is done; with no result the inventory list is left
        // alone.
        if(TicketsTableClass.table.getRowCount() > 0)
        {
            String infIDs = TicketsTableClass.table.getValueAt(0, TicketsTableClass.table.getColumn(ResourceBundle.getBundle("valdenix/languages/ticketsList").getString("header_inventory")).getModelIndex()).toString();

            if(!infIDs.isEmpty())
            {
                TicketsListInventory.resetSearchFields();
                TicketsListInventory.fieldSID.setText(infIDs);

                TicketsListInventory.startLoad();
            }
        }
        
        ValdeNixView.thisFrame.requestFocus();
    }
    
    /**
     * Opens the tickets tab and searches first TicketsList, then TicketsListInventory, for this
     * performer and date. The date string is parsed as dd.MM.yy; if parsing fails the exception is
     * printed, date stays null and both searches receive null as their date.
     */
    private void showTicketsOfEvent(String performer, String dt)
    {
        DateFormat formatter = new SimpleDateFormat("dd.MM.yy");
        Date date = null;
        
        try
        {
            String dateString = dt;
            date = formatter.parse(dateString);
        }
        catch (ParseException pe)
        {
            System.out.println("Exception :"+pe);
        }
        
        ValdeNixView.tabMain.setSelectedIndex(ValdeNixView.tabMainIndices.indexOf(ResourceBundle.getBundle("valdenix/languages/main").getString("tab_tickets")));
        ValdeNixView.tabTickets.setSelectedIndex(0);
        ValdeNixView.tabTicketsList.setSelectedIndex(0);

        TicketsList.resetSearchFields();
        
        TicketsList.fieldSEvent.setText(fct.cleanPerformerName(performer));
        TicketsList.fieldSDate.setDate(date);
        TicketsList.comboSState.setSelectedIndex(1);
        
        // TicketsList is loaded to the end before the inventory search starts; the inventory load
        // is started without waiting.
        Task load=TicketsList.startLoad();
        
        // wait until the ticket list has finished loading
        while(!load.isDone())
        {
        }
        
        TicketsListInventory.resetSearchFields();
        
        TicketsListInventory.fieldSEvent.setText(fct.cleanPerformerName(performer));
        TicketsListInventory.fieldSDate.setDate(date);
        
        TicketsListInventory.startLoad();
    }
    
    /**
     * Restores the initial search form as set in ini; the result table, map and export button are
     * left unchanged.
     */
    private void resetSearchFields()
    {
        fieldSPerformer.setText("");
        fieldSCity.setText("");
        fieldSDate.setDate(null);
        fieldSDateTo.setDate(null);
        checkboxSFromTo.setSelected(false);
        checkboxSFrom.setSelected(false);
        checkboxSTo.setSelected(false);
        labelDateFrom.setVisible(false);
        labelDateTo.setText("");
        fieldSDateTo.setVisible(false);
        comboSEventCountries.setSelectedIndex(0);
    }
    
    /**
     * Selects all text of the focused field so typing replaces the old search term.
     */
    public void focusGained(FocusEvent e)
    {
        Object field = e.getSource();
        ((JTextField) field).selectAll();
    }

    public void focusLost(FocusEvent e)
    {
        
    }
    
    public void keyTyped(KeyEvent e)
    {
        
    }
    
    public void keyReleased(KeyEvent e)
    {
        
    }
    
    /**
     * Enter in any component registered in ini starts a search; all other keys are ignored.
     */
    public void keyPressed(KeyEvent e)
    {
        int key = e.getKeyCode();

        if(key == KeyEvent.VK_ENTER)
        {
            loadData();
        }
    }

    /**
     * One server connection object per window, used for both the country list and the searches.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Static, so all instances share one helper.
     */
    private static Functions fct = new Functions();
    /**
     * Search result: position 0..n-1 maps to one event's info map with the keys written in
     * getData.
     */
    private HashMap<Integer, HashMap<String, Object>> map = new HashMap<Integer, HashMap<String, Object>>();
    /**
     * Shared by createTableHeader and createTableView; holds whichever layout was created last.
     */
    private TableLayout layout;
    /**
     * Per event, 15 times (category count + 1), filled in getData.
     */
    private int[] tableHeights;
    private Color lightRed = new Color(16275287);
    private Point posHeader;

    /**
     * Index i-1 holds the country id for combo index i; the last slot is -1 for " Ausland". It is
     * static, so the last frame created sets it for all.
     */
    public static int[] countryIds;

    private javax.swing.JButton buttonExport;
    private javax.swing.JButton buttonReset;
    private javax.swing.JButton buttonSearch;
    /**
     * These widgets are static so checkDateComponents can reach them; each new frame replaces
     * them.
     */
    public static javax.swing.JCheckBox checkboxSFrom;
    public static javax.swing.JCheckBox checkboxSFromTo;
    public static javax.swing.JCheckBox checkboxSTo;
    public static javax.swing.JComboBox comboSEventCountries;
    private javax.swing.JTextField fieldSCity;
    public static com.toedter.calendar.JDateChooser fieldSDate;
    public static com.toedter.calendar.JDateChooser fieldSDateTo;
    private javax.swing.JTextField fieldSPerformer;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JSeparator jSeparator1;
    private static javax.swing.JLabel labelDateFrom;
    private static javax.swing.JLabel labelDateTo;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelHeader;
    private javax.swing.JPanel panelOverview;
    private javax.swing.JPanel panelScroll;
    private javax.swing.JPanel panelSearch;
    private javax.swing.JPanel panelTable;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JLabel textDate;
}
