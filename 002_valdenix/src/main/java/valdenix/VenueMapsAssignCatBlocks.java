/*
 * Shows a Swing dialog where the user assigns sections (blocks) of a venue map to a category, at
 * one of three levels picked by type: "venueMap", "event" or "ticket". The constructor stores the
 * ids, and ini() loads the map image, the available blocks, the categories that already have
 * sections, and the category combos, all through con requests whose replies are XML or plain
 * strings, with "FALSE" meaning no data. Picking a category in either combo loads its blocks into
 * the assigned list. The add and remove buttons and double-clicks move blocks between the two
 * lists, and Save sends the assigned list back as XML and reloads. Combo indices turn into
 * category IDs through the parallel arrays categoryIDs and venueCategoryIDs, whose slot 0 is the
 * prompt entry with ID 0.
 */
package valdenix;

import java.awt.Dimension;
import java.util.ArrayList;

public class VenueMapsAssignCatBlocks extends javax.swing.JDialog
{
    /**
     * ty selects the level ("venueMap", "event" or "ticket"). For a ticket, the vmID and mapName
     * passed in are replaced by values the server derives from evID. All fields must be set before
     * ini() runs, because the loaders read venueMapID, type, eventID and ticketID from the fields
     * rather than from parameters.
     */
    public VenueMapsAssignCatBlocks(java.awt.Frame parent, boolean modal, String ty, int evID, int vmID, int tID, String mapName, String mapTitle, String catName, String vmDefCats)
    {
        super(parent, modal);
        this.initComponents();
        this.setTitle(mapTitle + " - Sektionen festlegen");
        fct.loadProgramIconAWT((java.awt.Frame) this.getOwner());

        // Both requests use the same action; the second adds getName=1 to get the map's file name
        // instead of its ID. new Integer throws NumberFormatException if the first reply is not a
        // plain integer, so the dialog is not built in that case.
        if (ty.equals("ticket"))
        {
            // if TICKET, get Venue Info
            vmID = new Integer(con.MakeUrlRequest("action=GetVenueMapIDByEventID&&eventID=" + evID));
            mapName = con.MakeUrlRequest("action=GetVenueMapIDByEventID&&eventID=" + evID + "&getName=1");
        }

        type = ty;
        venueMapID = vmID;
        venueMapName = mapName;
        eventID = evID;
        ticketID = tID;
        // Trimmed so that later comparisons with trimmed server names (getAssignedCats,
        // comboDefCats.setSelectedItem) can match exactly.
        ticketCatName = catName.trim();
        venueMapDefCats = vmDefCats;
        this.ini();
    }


    /**
     * The order matters. iniVenueMapDefCats must fill venueCatIDsCheck before
     * genDefaultCategoriesCombo runs, because that method leaves out every ID already offered in
     * the venue combo. The map image and block list do not depend on the categories.
     */
    private void ini()
    {
        this.iniVenueMap(venueMapName);
        this.iniBlocks(venueMapID);
        this.getAssignedCats();

        // check if venue map has default categories
        if (type.equals("venueMap")) {
            this.iniVenueMapDefCats();
        } else {
            this.hideVenueDefCats();
        }

        // init default categories combo
        categoryIDs = this.genDefaultCategoriesCombo(comboDefCats);

        // A ticket has one fixed category, so the combo is preset to its name and locked.
        // listCatsAssigned is disabled too, which makes listCatsAssignedMouseClicked ignore
        // double-clicks.
        if (type.equals("ticket"))
        {
            labelDefCats.setText("Kategorie:");
            // Selecting the item fires comboDefCats' action listener, and in ticket mode
            // comboCatsAction then loads the ticket's sections through
            // getAssignedBlocksByCategory(ticketID). If ticketCatName is not one of the combo
            // entries, the selection does not change to it.
            comboDefCats.setSelectedItem(ticketCatName.trim());
            comboDefCats.setEnabled(false);
            listCatsAssigned.setEnabled(false);
        }

        listBlocksAssigned.setModel(modelBlocksAssigned);

        // Copying assignments from another plan is only offered at venue-map level. The button's
        // enabled state depends on whether the server reports any such plans.
        if (type.equals("venueMap")) {
            this.checkGetCatsFromOtherPlanButton();
        } else {
            buttonCopy.setVisible(false);
        }
    }


    /**
     * Fills comboVenueDefCats from the category list referenced by venueMapDefCats. A value of "0"
     * or an empty string means the map has none, and the combo and its label are hidden. Besides
     * the combo it fills three parallel collections: venueCategoryIDs (combo index to ID),
     * venueDefCats (names, used by the double-click handler) and venueCatIDsCheck (IDs, used to
     * keep them out of the general combo).
     */
    private void iniVenueMapDefCats()
    {
        if (!venueMapDefCats.equals("0") && !venueMapDefCats.isEmpty())
        {
            String xmlCode = con.MakeUrlRequest("action=GetTicketDefaultCategories&id=" + venueMapDefCats);
            xmlClass xml = new xmlClass(7);
            Object[][] data = xml.readXML(xmlCode, "GetAllDefaultCategories");
            if (data.length > 0)
            {
                // One slot more than the rows, because index 0 belongs to the prompt. Example:
                // rows (12, "A") and (15, "B") give combo items [prompt, A, B] and
                // venueCategoryIDs [0, 12, 15].
                venueCategoryIDs = new int[data.length+1];

                venueCategoryIDs[0] = 0;
                comboVenueDefCats.addItem(java.util.ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_cat_please_choose"));

                // make default categries array
                for (int x = 0; x < data.length; x ++)
                {
                    comboVenueDefCats.addItem(data[x][1].toString().trim());
                    venueDefCats.add(data[x][1].toString().trim());
                    venueCategoryIDs[x+1] = new Integer(data[x][0].toString());
                    venueCatIDsCheck.add(new Integer(data[x][0].toString()));
                }

                // Set only when at least one row was read. comboDefCatsActionPerformed and
                // listCatsAssignedMouseClicked check this flag before touching the venue combo.
                hasVenueDefCats = true;
            }
        }
        else
        {
            this.hideVenueDefCats();
        }
    }


    /**
     * Adds the prompt plus each default category to box and returns the matching ID array, index
     * for index. Only at event level is the real eventID sent; for venueMap and ticket the request
     * carries eventID=0. Rows whose ID is already in venueCatIDsCheck are skipped, so a category
     * never shows in both combos. Example: server IDs 12, 20, 31 with 12 in the venue combo give
     * items [prompt, 20's name, 31's name] and a return of [0, 20, 31].
     */
    private int[] genDefaultCategoriesCombo(javax.swing.JComboBox box)
    {
        int evID = 0;
        if (type.equals("event"))
        {
            evID = eventID;
        }

        xmlClass xml = new xmlClass(7);
        String xmlCode = con.MakeUrlRequest("action=GetTicketDefaultCategories&eventID=" + evID + "&promoterID=" + ValdeNixView.promoterID);
        Object[][] data = xml.readXML(xmlCode, "GetAllDefaultCategories");

        box.addItem(java.util.ResourceBundle.getBundle("valdenix/languages/ticketsCreate").getString("add_cat_please_choose"));

        // make default categries array
        for (int x = 0; x < data.length; x ++)
        {
            // check if cat ID exists already
            int id = new Integer(data[x][0].toString());

            // contains works here because id is autoboxed to Integer and compared with equals
            // against the boxed IDs in venueCatIDsCheck.
            if (!venueCatIDsCheck.contains(id))
            {
                String cat = data[x][1].toString().trim();
                if (cat.trim().isEmpty()) { cat = data[x][1].toString().trim(); }
                box.addItem(cat);

                defCats.add(cat);
                // categoryIDsTemp is a field and is never cleared, so the returned array reflects
                // every call so far; ini calls this method only once.
                categoryIDsTemp.add(id);
            }
        }

        // The leading 0 mirrors the prompt item, so a combo index can be used directly as an array
        // index.
        int[] catIds = new int[categoryIDsTemp.size()+1];

        catIds[0] = 0;
        for (int x = 0; x < categoryIDsTemp.size(); x ++)
        {
            catIds[x+1] = categoryIDsTemp.get(x);
        }

        return catIds;
    }


    /**
     * Besides hiding the venue combo and its label, it makes both block lists taller (184 by 460)
     * so they fill the space the hidden controls leave free.
     */
    private void hideVenueDefCats()
    {
        labelVenueDefCats.setVisible(false);
        comboVenueDefCats.setVisible(false);
        scrollPaneBlocksAvailable.setPreferredSize(new Dimension(184,460));
        scrollPaneBlocksAssigned.setPreferredSize(new Dimension(184,460));
        scrollPaneBlocksAvailable.repaint();
        scrollPaneBlocksAssigned.repaint();
    }


    /**
     * Loads the venue map image into panelVenueMap. An empty name falls back to a default image
     * file. The server's interactive map ID decides the source: if it is not 0, fct supplies the
     * URL; otherwise the image comes from IMAGE_PATH/venuemaps/ and is scaled to 330 by 283.
     * Errors while building the URL or reading the image are only printed, and the panel stays
     * empty.
     */
    private void iniVenueMap(String mapName)
    {
        java.awt.Image image = null;
        String map = mapName;
        if (map.equals("")) {
            // set to default
            map = "default_hallenplan.gif";
        }

        // This parse is outside the try, so a reply that is not an integer throws
        // NumberFormatException out of the method, and out of the constructor.
        int interActiveID = new Integer(con.MakeUrlRequest("action=GetIAVenueMapID&&venueMapID="+venueMapID));

        java.net.URL imageURL = null;

        try
        {
            if (interActiveID != 0) {
                imageURL = fct.getIAVenueMapURL(interActiveID);
            } else {
                imageURL = new java.net.URL(ValdeNixView.IMAGE_PATH + "venuemaps/" + map);
            }

            // Replaces the GroupLayout set in initComponents so that the single image label can
            // simply fill the centre.
            panelVenueMap.setLayout(new java.awt.BorderLayout());
            // ImageIO.read returns null when no registered reader understands the data. The
            // scaling call below then throws, and the catch block only prints the exception.
            image = javax.imageio.ImageIO.read(imageURL);

            // Interactive map images are shown at their own size; only the static image is scaled
            // to fit the 330-pixel panel.
            if (interActiveID == 0) {
                image = image.getScaledInstance(330,283, java.awt.Image.SCALE_SMOOTH);
            }

            javax.swing.JLabel label = new javax.swing.JLabel(new javax.swing.ImageIcon(image));
            panelVenueMap.add(label, java.awt.BorderLayout.CENTER);
            panelVenueMap.setOpaque(true);
        }
        catch (java.net.MalformedURLException e) {
            System.out.println(e);
        }
        catch (Exception e) {
            System.out.println(e);
        }
    }


    /**
     * init venue map blocks - read blocks from xml
     * and put into list modal
     *
     * @param venueMapID
     */
    public final void iniBlocks(int venueMapID)
    {
        // Column 1 of each row is the block name that appears in the available list. A reply of
        // "FALSE" leaves the list empty but still installs the model.
        xmlClass xml = new xmlClass(2);
        String xmlCode = con.MakeUrlRequest("action=GetBlocksByVenueMapID&id=" + venueMapID);
        if (!xmlCode.equals("FALSE")) {
            Object[][] data = xml.readXML(xmlCode, "GetBlocksByVenueMapID");
            for (int x = 0; x < data.length; x ++) {
                modelBlocksAvailable.addElement(data[x][1]);
            }
        }

        listBlocksAvailable.setModel(modelBlocksAvailable);
        fct.sortList(listBlocksAvailable, true);
    }


    /**
     * add blocks to category
     */
    private void addCats()
    {
        // getSelectedIndices and getSelectedValues list the same selection in the same order, so
        // vals[x] is the value at indices[x]; the index array is only used for its length. Blocks
        // already in the assigned model, compared with equals, are skipped, so adding twice does
        // not create duplicates. Nothing is sent to the server until Save.
        int[] indices = listBlocksAvailable.getSelectedIndices();
        if (indices.length > 0) {
            Object[] vals = listBlocksAvailable.getSelectedValues();
            for (int x = 0; x < indices.length; x ++) {
                if (!modelBlocksAssigned.contains(vals[x])) {
                    modelBlocksAssigned.addElement(vals[x]);
                }
            }

            fct.sortList(listBlocksAssigned, true);
        }
    }


    /**
     * remove blocks from category
     */
    private void removeCats()
    {
        int[] indices = listBlocksAssigned.getSelectedIndices();
        if (indices.length > 0) {
            // Removes from the highest index downward so that each removal does not shift the
            // positions still to be removed. For example, selected indices [1, 3] remove 3 first,
            // then 1; going upward would remove the wrong second element.
            for (int x = indices.length-1; x > -1; x --) {
                modelBlocksAssigned.remove(indices[x]);
            }

            fct.sortList(listBlocksAssigned, true);
        }
    }


    /**
     * check for assigned categories for venue map
     */
    public final void getAssignedCats()
    {
        // Rebuilds the list of categories that already have sections. The first request uses the
        // dialog's own level. Events then also list venue-level categories with the suffix " ::
        // (Venue)". Tickets list only entries whose name equals ticketCatName: an event-level
        // match with " :: (Event)", or else a venue-level one with " :: (Venue)". Called again
        // after Save and after the copy dialog closes, so it always clears the model first.
        modelCatsAssigned.clear();
        listCatsAssigned.removeAll();

        xmlClass xml = new xmlClass(1);
        String xmlCode = con.MakeUrlRequest("action=GetAssignedCatsForVenueMapSections&&promoterID=" + ValdeNixView.promoterID + "&type=" + type + "&venueMapID=" + venueMapID + "&eventID=" + eventID + "&ticketID=" + ticketID);

        if (!xmlCode.equals("FALSE"))
        {
            Object[][] data = xml.readXML(xmlCode, "AssignedCatsForVenueMapSections");
            for (int x = 0; x < data.length; x ++) {
                modelCatsAssigned.addElement(data[x][0]);
            }
        }


        // special for events - also check for Venue Plan
        if (type.equals("event"))
        {
            String xmlCodeE = con.MakeUrlRequest("action=GetAssignedCatsForVenueMapSections&&promoterID=" + ValdeNixView.promoterID + "&type=venueMap&venueMapID=" + venueMapID + "&eventID=" + eventID + "&ticketID=" + ticketID);

            if (!xmlCodeE.equals("FALSE"))
            {
                Object[][] data = xml.readXML(xmlCodeE, "AssignedCatsForVenueMapSections");
                for (int x = 0; x < data.length; x ++) {
                    String vmElement = data[x][0].toString() + " :: (Venue)";
                    // The check uses the bare name, not the suffixed string, so a category already
                    // listed from the event level is not listed a second time as a venue entry.
                    if (!modelCatsAssigned.contains(data[x][0])) {
                        modelCatsAssigned.addElement(vmElement);
                    }
                }
            }
        }


        // special for ticket - also check for venue and event plans plan
        if (type.equals("ticket"))
        {
            // Holds the ticket category's name once an event-level assignment matched it. The
            // venue pass below skips that name, so event level wins over venue level and at most
            // one line per source is shown.
            String catForTicket = "";
            String xmlCodeT = con.MakeUrlRequest("action=GetAssignedCatsForVenueMapSections&&promoterID=" + ValdeNixView.promoterID + "&type=event&venueMapID=" + venueMapID + "&eventID=" + eventID + "&ticketID=" + ticketID);
            
            if (!xmlCodeT.equals("FALSE"))
            {
                Object[][] data = xml.readXML(xmlCodeT, "AssignedCatsForVenueMapSections");
                for (int x = 0; x < data.length; x ++) {
                    if (data[x][0].toString().trim().equals(ticketCatName)) {
                        catForTicket = data[x][0].toString().trim();
                        String vmElement = data[x][0].toString() + " :: (Event)";
                        if (!modelCatsAssigned.contains(data[x][0])) {
                            modelCatsAssigned.addElement(vmElement);
                        }
                    }
                }
            }
            
            String xmlCodeE = con.MakeUrlRequest("action=GetAssignedCatsForVenueMapSections&&promoterID=" + ValdeNixView.promoterID + "&type=venueMap&venueMapID=" + venueMapID + "&eventID=" + eventID + "&ticketID=" + ticketID);

            if (!xmlCodeE.equals("FALSE")) {
                Object[][] data = xml.readXML(xmlCodeE, "AssignedCatsForVenueMapSections");
                for (int x = 0; x < data.length; x ++) {
                    if (data[x][0].toString().trim().equals(ticketCatName) && !data[x][0].toString().trim().equals(catForTicket)) {
                        String vmElement = data[x][0].toString() + " :: (Venue)";
                        if (!modelCatsAssigned.contains(data[x][0])) {
                            modelCatsAssigned.addElement(vmElement);
                        }
                    }
                }
            }
        }

        // The model is set again even though it is the same object, so the list shows the rebuilt
        // contents.
        listCatsAssigned.setModel(modelCatsAssigned);
    }


    /**
     * Loads the blocks assigned to catID at the dialog's level into the assigned list. The reply
     * is a pipe-separated string, split with an escaped "|" because split takes a regular
     * expression. Example: "A|B" gives the entries " A" and " B". Each name gets a leading space,
     * and getAssignedBlocksForSave trims it off again. "FALSE" leaves the list empty. In ticket
     * mode the caller passes ticketID here instead of a category ID.
     */
    private void getAssignedBlocksByCategory(int catID)
    {
        fct.setWaitCursor(panelBackground);

        modelBlocksAssigned.clear();
        listBlocksAssigned.removeAll();

        String result = con.MakeUrlRequest("action=GetAssignedVenueMapSectionsByCategory&&promoterID=" + ValdeNixView.promoterID + "&type=" + type + "&venueMapID=" + venueMapID + "&eventID=" + eventID + "&ticketID=" + ticketID + "&catID=" + catID);
        if (!result.equals("FALSE")) {
            String[] assignedBlocks = result.split("\\|");
            for (int x=0; x<assignedBlocks.length; x ++) {
                modelBlocksAssigned.addElement(" " + assignedBlocks[x]);
            }
        }

        listBlocksAssigned.setModel(modelBlocksAssigned);
        fct.sortList(listBlocksAssigned, true);

        fct.setDefaultCursor(panelBackground);
    }


    private void saveAssignments()
    {
        fct.setWaitCursor(panelBackground);

        int catID = 0;

        // isVenueDefCatState records which combo comboCatsAction handled last, so the category ID
        // comes from that combo's index through its parallel ID array.
        if (isVenueDefCatState) {
            catID = venueCategoryIDs[comboVenueDefCats.getSelectedIndex()];
        } else {
            catID = categoryIDs[comboDefCats.getSelectedIndex()];
        }

        xmlClass xml = new xmlClass(0);
        String dataSet = "";
        // The XML template contains %%%name%%% placeholders that are filled by text replacement.
        // replaceAll treats "$" and "\" in the replacement text as special characters, so the
        // values inserted must not contain them.
        dataSet = xml.getEventSectionAssignmentsXml();
        dataSet = dataSet.replaceAll("%%%type%%%",type);
        dataSet = dataSet.replaceAll("%%%venueMapID%%%",venueMapID + "");
        dataSet = dataSet.replaceAll("%%%eventID%%%",eventID + "");
        dataSet = dataSet.replaceAll("%%%catID%%%",catID + "");
        dataSet = dataSet.replaceAll("%%%ticketID%%%",ticketID + "");
        dataSet = dataSet.replaceAll("%%%sections%%%",this.getAssignedBlocksForSave());

        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();

        // Only the reply "OK" counts as success. Any other reply leaves the lists as they are,
        // without a message.
        String result = con.MakeUrlRequest("action=AssignVenueMapSections&&xml=" + xml.utf8_encode(xmlFile));

        if (result.equals("OK"))
        {
            // Reloads the category list so that a newly assigned category appears. In ticket mode
            // the assigned sections are also reread from the server.
            this.getAssignedCats();

            if (type.equals("ticket")) {
                this.comboCatsAction(false);
            }
        }

        fct.setDefaultCursor(panelBackground);
    }


    /**
     * Joins the trimmed assigned block names with "|" on both sides. Example: entries " A" and "
     * B" give "|A|B|". An empty list gives "", so saving with no blocks sends an empty sections
     * value.
     */
    private String getAssignedBlocksForSave()
    {
        String sections = "";
        int num = modelBlocksAssigned.size();

        for (int x=0; x<num; x++)
        {
            sections += modelBlocksAssigned.getElementAt(x).toString().trim() + "|";
        }

        if (!sections.isEmpty()) {
            sections = "|" + sections;
        }

        return sections;
    }


    /**
     * Asks the server for other venue maps that already have section assignments. The parsed rows
     * are kept in copyDefCatData for the copy dialog, and the copy button is enabled only when the
     * reply is not "FALSE".
     */
    private void checkGetCatsFromOtherPlanButton()
    {
        String result = con.MakeUrlRequest("action=GetVenueMapsWithAssignedSectionsByVenueMapID&promoterID=" + ValdeNixView.promoterID + "&venueMapID=" + venueMapID);

        if (!result.equals("FALSE"))
        {
            xmlClass xml = new xmlClass(2);
            copyDefCatData = xml.readXML(result, "GetVenueMapsWithAssignedSections");
            buttonCopy.setEnabled(true);
        } else {
            buttonCopy.setEnabled(false);
        }
    }


    /**
     * Reacts to a selection in one of the combos; isVenueDefCat tells which one. For venue maps
     * and events, index 0 (the prompt) clears the assigned blocks and disables the available list
     * and Save. Any other index loads that category's blocks, records the source combo for
     * saveAssignments, and selects the matching entry in the category list. Tickets always load
     * their blocks by ticketID and leave the button states as they are.
     */
    private void comboCatsAction(boolean isVenueDefCat)
    {
        if (!type.equals("ticket"))
        {
            boolean doAction = false;

            if (isVenueDefCat) {
                if (comboVenueDefCats.getSelectedIndex() != 0) { doAction = true; }
            } else {
                if (comboDefCats.getSelectedIndex() != 0) { doAction = true; }
            }

            if (doAction)
            {
                listBlocksAvailable.setEnabled(true);

                int catID = 0;
                String element = "";
                String elemntDef = "";

                // element is the name with a leading space, and elemntDef the same name with " ::
                // (Venue)". Both branches use the Venue suffix, so entries marked " :: (Event)"
                // are never preselected here.
                if (isVenueDefCat) {
                    catID = venueCategoryIDs[comboVenueDefCats.getSelectedIndex()];
                    element = " " + comboVenueDefCats.getSelectedItem();
                    elemntDef = " " + comboVenueDefCats.getSelectedItem() + " :: (Venue)";
                    isVenueDefCatState = true;
                } else {
                    catID = categoryIDs[comboDefCats.getSelectedIndex()];
                    element = " " + comboDefCats.getSelectedItem();
                    elemntDef = " " + comboDefCats.getSelectedItem() + " :: (Venue)";
                    isVenueDefCatState = false;
                }

                // get assigned sections
                this.getAssignedBlocksByCategory(catID);

                // preselect in category list
                if (modelCatsAssigned.contains(element)) {
                    listCatsAssigned.setSelectedValue(element, true);
                } else if (modelCatsAssigned.contains(elemntDef)) {
                    listCatsAssigned.setSelectedValue(elemntDef, true);
                } else {
                    listCatsAssigned.clearSelection();
                }

                buttonSave.setEnabled(true);
            }
            else
            {
                modelBlocksAssigned.clear();
                listBlocksAssigned.removeAll();
                listBlocksAvailable.setEnabled(false);
                buttonSave.setEnabled(false);
            }
        }
        else
        {
            // tickets have a fixed category, sections are loaded by ticket
            this.getAssignedBlocksByCategory(ticketID);
        }
    }

    /**
     * Builds the widgets and the GroupLayout. The left column holds the map panel, the category
     * list and the copy button; the right column holds both combos, the available and assigned
     * block lists with add/remove buttons between them, and Save. The second add/remove pair sits
     * below a stretchable gap of at least 315 pixels, near the bottom of the lists. Texts come
     * from the application's ResourceMap for this class. Note that iniVenueMap later swaps
     * panelVenueMap's layout for a BorderLayout.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        panelBackground = new javax.swing.JPanel();
        panelMap = new javax.swing.JPanel();
        panelVenueMap = new javax.swing.JPanel();
        labelDefCats = new javax.swing.JLabel();
        comboDefCats = new javax.swing.JComboBox<>();
        comboVenueDefCats = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        scrollPaneBlocksAvailable = new javax.swing.JScrollPane();
        listBlocksAvailable = new javax.swing.JList<>();
        scrollPaneBlocksAssigned = new javax.swing.JScrollPane();
        listBlocksAssigned = new javax.swing.JList<>();
        buttonAdd = new javax.swing.JButton();
        buttonRemove = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();
        labelCatsAssigned = new javax.swing.JLabel();
        scrollPaneCatsAssigned = new javax.swing.JScrollPane();
        listCatsAssigned = new javax.swing.JList<>();
        buttonCopy = new javax.swing.JButton();
        labelVenueDefCats = new javax.swing.JLabel();
        buttonAddBottom = new javax.swing.JButton();
        buttonRemoveBottom = new javax.swing.JButton();

        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(VenueMapsAssignCatBlocks.class);
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelMap.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelMap.border.title"))); // NOI18N
        panelMap.setName("panelMap"); // NOI18N

        panelVenueMap.setName("panelVenueMap"); // NOI18N
        panelVenueMap.setPreferredSize(new java.awt.Dimension(330, 330));

        javax.swing.GroupLayout panelVenueMapLayout = new javax.swing.GroupLayout(panelVenueMap);
        panelVenueMap.setLayout(panelVenueMapLayout);
        panelVenueMapLayout.setHorizontalGroup(
            panelVenueMapLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 330, Short.MAX_VALUE)
        );
        panelVenueMapLayout.setVerticalGroup(
            panelVenueMapLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 330, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout panelMapLayout = new javax.swing.GroupLayout(panelMap);
        panelMap.setLayout(panelMapLayout);
        panelMapLayout.setHorizontalGroup(
            panelMapLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelMapLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelVenueMap, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelMapLayout.setVerticalGroup(
            panelMapLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelMapLayout.createSequentialGroup()
                .addComponent(panelVenueMap, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        labelDefCats.setText(resourceMap.getString("labelDefCats.text")); // NOI18N
        labelDefCats.setName("labelDefCats"); // NOI18N

        comboDefCats.setFocusable(false);
        comboDefCats.setName("comboDefCats"); // NOI18N
        comboDefCats.setPreferredSize(new java.awt.Dimension(250, 20));
        // Selection changes, including setSelectedItem and setSelectedIndex calls made in code,
        // fire this listener, so selecting an item in code also reloads blocks.
        comboDefCats.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboDefCatsActionPerformed(evt);
            }
        });

        comboVenueDefCats.setFocusable(false);
        comboVenueDefCats.setName("comboVenueDefCats"); // NOI18N
        comboVenueDefCats.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboVenueDefCatsActionPerformed(evt);
            }
        });

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        scrollPaneBlocksAvailable.setName("scrollPaneBlocksAvailable"); // NOI18N

        listBlocksAvailable.setName("listBlocksAvailable"); // NOI18N
        listBlocksAvailable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listBlocksAvailableMouseClicked(evt);
            }
        });
        scrollPaneBlocksAvailable.setViewportView(listBlocksAvailable);

        scrollPaneBlocksAssigned.setName("scrollPaneBlocksAssigned"); // NOI18N

        listBlocksAssigned.setName("listBlocksAssigned"); // NOI18N
        listBlocksAssigned.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listBlocksAssignedMouseClicked(evt);
            }
        });
        scrollPaneBlocksAssigned.setViewportView(listBlocksAssigned);

        buttonAdd.setText(resourceMap.getString("buttonAdd.text")); // NOI18N
        buttonAdd.setFocusPainted(false);
        buttonAdd.setName("buttonAdd"); // NOI18N
        buttonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonAddActionPerformed(evt);
            }
        });

        buttonRemove.setText(resourceMap.getString("buttonRemove.text")); // NOI18N
        buttonRemove.setFocusPainted(false);
        buttonRemove.setName("buttonRemove"); // NOI18N
        buttonRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonRemoveActionPerformed(evt);
            }
        });

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveActionPerformed(evt);
            }
        });

        labelCatsAssigned.setText(resourceMap.getString("labelCatsAssigned.text")); // NOI18N
        labelCatsAssigned.setName("labelCatsAssigned"); // NOI18N

        scrollPaneCatsAssigned.setName("scrollPaneCatsAssigned"); // NOI18N

        listCatsAssigned.setName("listCatsAssigned"); // NOI18N
        listCatsAssigned.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listCatsAssignedMouseClicked(evt);
            }
        });
        scrollPaneCatsAssigned.setViewportView(listCatsAssigned);

        buttonCopy.setText(resourceMap.getString("buttonCopy.text")); // NOI18N
        buttonCopy.setFocusPainted(false);
        buttonCopy.setName("buttonCopy"); // NOI18N
        buttonCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCopyActionPerformed(evt);
            }
        });

        labelVenueDefCats.setText(resourceMap.getString("labelVenueDefCats.text")); // NOI18N
        labelVenueDefCats.setName("labelVenueDefCats"); // NOI18N

        buttonAddBottom.setText(resourceMap.getString("buttonAddBottom.text")); // NOI18N
        buttonAddBottom.setFocusPainted(false);
        buttonAddBottom.setName("buttonAddBottom"); // NOI18N
        buttonAddBottom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonAddBottomActionPerformed(evt);
            }
        });

        buttonRemoveBottom.setText(resourceMap.getString("buttonRemoveBottom.text")); // NOI18N
        buttonRemoveBottom.setFocusPainted(false);
        buttonRemoveBottom.setName("buttonRemoveBottom"); // NOI18N
        buttonRemoveBottom.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonRemoveBottomActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPaneCatsAssigned, javax.swing.GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                    .addComponent(labelCatsAssigned)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonCopy, javax.swing.GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(panelMap, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)))
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(labelDefCats, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(comboDefCats, javax.swing.GroupLayout.Alignment.LEADING, 0, 422, Short.MAX_VALUE)
                            .addComponent(labelVenueDefCats, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(comboVenueDefCats, javax.swing.GroupLayout.Alignment.LEADING, 0, 422, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, panelBackgroundLayout.createSequentialGroup()
                                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel3)
                                    .addComponent(scrollPaneBlocksAvailable, javax.swing.GroupLayout.PREFERRED_SIZE, 184, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(buttonRemove, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(buttonAdd, javax.swing.GroupLayout.Alignment.LEADING))
                                    .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(buttonRemoveBottom, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(buttonAddBottom, javax.swing.GroupLayout.Alignment.LEADING)))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addComponent(scrollPaneBlocksAssigned, javax.swing.GroupLayout.PREFERRED_SIZE, 177, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(buttonSave, javax.swing.GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(labelDefCats)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboDefCats, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelVenueDefCats)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboVenueDefCats, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(jLabel2))
                        .addGap(4, 4, 4)
                        .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(panelBackgroundLayout.createSequentialGroup()
                                .addComponent(buttonAdd)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(buttonRemove)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 315, Short.MAX_VALUE)
                                .addComponent(buttonAddBottom)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(buttonRemoveBottom))
                            .addComponent(scrollPaneBlocksAvailable, javax.swing.GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE)
                            .addComponent(scrollPaneBlocksAssigned, javax.swing.GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE)))
                    .addGroup(panelBackgroundLayout.createSequentialGroup()
                        .addComponent(panelMap, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(labelCatsAssigned)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(scrollPaneCatsAssigned, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)))
                .addGap(11, 11, 11)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
                    .addComponent(buttonCopy, javax.swing.GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE))
                .addContainerGap())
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

        pack();
    }

    /**
     * When both combos would show a real category, the venue combo is reset to the prompt first.
     * That reset fires the venue listener, which clears the blocks; the comboCatsAction(false)
     * after it then loads this combo's blocks. The order keeps the final state tied to
     * comboDefCats.
     */
    private void comboDefCatsActionPerformed(java.awt.event.ActionEvent evt) {
        // make sure other combo is set to zero
        if (hasVenueDefCats) {
            if (comboDefCats.getSelectedIndex() != 0 && comboVenueDefCats.getSelectedIndex() != 0) {
                comboVenueDefCats.setSelectedIndex(0);
            }
        }

        this.comboCatsAction(false);
    }

    private void buttonAddActionPerformed(java.awt.event.ActionEvent evt) {
        this.addCats();
    }

    private void buttonRemoveActionPerformed(java.awt.event.ActionEvent evt) {
        this.removeCats();
    }

    /**
     * Double-clicking adds the current selection, which the first click has just set, so a single
     * block can be moved without using the button.
     */
    private void listBlocksAvailableMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            this.addCats();
        }
    }

    private void listBlocksAssignedMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            this.removeCats();
        }
    }

    private void buttonSaveActionPerformed(java.awt.event.ActionEvent evt) {
        this.saveAssignments();
    }

    /**
     * Double-clicking a category line selects it in the matching combo, and the combo's listener
     * then loads its blocks. A suffix is cut off first: " Floor :: (Venue)" is trimmed to "Floor
     * :: (Venue)" and split to "Floor". The name goes to the venue combo only if venueDefCats
     * lists it; otherwise it goes to the general combo, where a name that is not an entry changes
     * nothing.
     */
    private void listCatsAssignedMouseClicked(java.awt.event.MouseEvent evt) {
        if (listCatsAssigned.isEnabled()) {
            if (evt.getClickCount() == 2 && listCatsAssigned.getSelectedValue() != null) {
                String cat = listCatsAssigned.getSelectedValue().toString().trim();

                if (cat.contains("::")) {
                    cat = cat.split(" :: ")[0];
                }

                if (hasVenueDefCats) {
                    if (venueDefCats.contains(cat)) {
                        comboVenueDefCats.setSelectedItem(cat);
                    } else {
                        comboDefCats.setSelectedItem(cat);
                    }
                } else {
                    comboDefCats.setSelectedItem(cat);
                }
            }
        }
    }

    /**
     * The copy dialog is opened as modal, so setVisible blocks until it closes. The refresh of the
     * category list that follows therefore shows whatever the copy wrote.
     */
    private void buttonCopyActionPerformed(java.awt.event.ActionEvent evt) {
        fct.setWaitCursor(panelBackground);

        VenueMapsAssignCatBlocksCopyCats copy = new VenueMapsAssignCatBlocksCopyCats((java.awt.Frame) this.getOwner(), true, venueMapID, "", copyDefCatData);
        copy.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        copy.setLocationRelativeTo(this);
        copy.setAlwaysOnTop(true);
        copy.pack();
        copy.setVisible(true);
        this.getAssignedCats();
        
        fct.setDefaultCursor(panelBackground);
    }

    private void buttonAddBottomActionPerformed(java.awt.event.ActionEvent evt) {
        this.addCats();
    }

    private void buttonRemoveBottomActionPerformed(java.awt.event.ActionEvent evt) {
        this.removeCats();
    }

    /**
     * The mirror image of comboDefCatsActionPerformed. Resetting comboDefCats fires its listener,
     * which clears the blocks; then this combo's category is loaded. There is no hasVenueDefCats
     * check, because this combo only has items when that flag is set.
     */
    private void comboVenueDefCatsActionPerformed(java.awt.event.ActionEvent evt) {
        // make sure other combo is set to zero
        if (comboVenueDefCats.getSelectedIndex() != 0 && comboDefCats.getSelectedIndex() != 0) {
            comboDefCats.setSelectedIndex(0);
        }

        this.comboCatsAction(true);
    }

    private javax.swing.JButton buttonAdd;
    private javax.swing.JButton buttonAddBottom;
    private javax.swing.JButton buttonCopy;
    private javax.swing.JButton buttonRemove;
    private javax.swing.JButton buttonRemoveBottom;
    private javax.swing.JButton buttonSave;
    private javax.swing.JComboBox comboDefCats;
    private javax.swing.JComboBox comboVenueDefCats;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel labelCatsAssigned;
    private javax.swing.JLabel labelDefCats;
    private javax.swing.JLabel labelVenueDefCats;
    private javax.swing.JList listBlocksAssigned;
    private javax.swing.JList listBlocksAvailable;
    private javax.swing.JList listCatsAssigned;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelMap;
    private javax.swing.JPanel panelVenueMap;
    private javax.swing.JScrollPane scrollPaneBlocksAssigned;
    private javax.swing.JScrollPane scrollPaneBlocksAvailable;
    private javax.swing.JScrollPane scrollPaneCatsAssigned;

    /**
     * Helper instance for icons, cursors, list sorting and interactive map URLs.
     */
    private Functions fct = new Functions();
    /**
     * Every server request in this dialog goes through this connection. Its replies are XML text
     * or plain strings such as "OK" and "FALSE".
     */
    private PhpPostConnect con = new PhpPostConnect();

    /**
     * One of "venueMap", "event" or "ticket". It is sent with most requests and decides which
     * controls are shown.
     */
    private String type;
    private int eventID;
    private int venueMapID;
    private int ticketID;

    /**
     * IDs taken into comboDefCats while it is built; only genDefaultCategoriesCombo uses it.
     */
    private ArrayList<Integer> categoryIDsTemp = new ArrayList<Integer>();
    /**
     * Parallel to comboDefCats: index i holds item i's category ID, and index 0 holds 0 for the
     * prompt.
     */
    private int[] categoryIDs;

    private javax.swing.DefaultListModel modelBlocksAvailable = new javax.swing.DefaultListModel();
    /**
     * Holds the blocks shown as assigned to the current category. It is the only source
     * saveAssignments sends, so unsaved edits live only here.
     */
    private javax.swing.DefaultListModel modelBlocksAssigned = new javax.swing.DefaultListModel();
    /**
     * Holds plain category names and names with the suffix " :: (Venue)" or " :: (Event)". Both
     * the double-click handler and the preselection in comboCatsAction rely on that exact " :: "
     * format.
     */
    private javax.swing.DefaultListModel modelCatsAssigned = new javax.swing.DefaultListModel();

    /**
     * Rows of other plans with assigned sections; stays null until checkGetCatsFromOtherPlanButton
     * gets a reply other than "FALSE".
     */
    private Object[][] copyDefCatData;

    private String ticketCatName;
    private String venueMapName;
    /**
     * Reference to the venue map's default category list, where "0" or an empty string means there
     * is none.
     */
    private String venueMapDefCats;
    /**
     * Parallel to comboVenueDefCats in the same way categoryIDs is parallel to comboDefCats; it
     * stays null when the map has no default categories.
     */
    private int[] venueCategoryIDs;
    /**
     * IDs offered in the venue combo; genDefaultCategoriesCombo leaves them out of the general
     * combo.
     */
    private ArrayList<Integer> venueCatIDsCheck = new ArrayList<Integer>();

    private boolean hasVenueDefCats = false;
    /**
     * True when the last real selection came from the venue combo. It tells saveAssignments which
     * ID array to read.
     */
    private boolean isVenueDefCatState = false;

    private ArrayList<String> defCats = new ArrayList<String>();
    /**
     * Names offered in the venue combo. A double-clicked category goes to the venue combo only if
     * it appears here.
     */
    private ArrayList<String> venueDefCats = new ArrayList<String>();
}
