/*
 * A dialog that creates a new venue in a city or edits an existing one, and posts the form to the
 * server as XML. The constructor builds the form first. When mode is not 0 it fetches the venue's
 * stored values to fill the fields, then records the city id, venue id and mode, and empties the
 * static links list. The link icon opens a modal seller-link dialog. The public static links list
 * and labelLinkAmount label can be reached from other classes. Save fills an XML template by
 * placeholder substitution and posts it; on an "OK" reply it reloads the shared venue and city
 * table models and closes.
 */
package valdenix;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * Mode 0 means create; the constructor treats any other mode as edit when setting the title and
 * loading data. Save, however, tests for exactly 1, so any other nonzero mode loads as an edit but
 * is posted as type=new.
 */
public class VenuesCreate extends JDialog
{
    /**
     * The caller passes cid/stadtdesc for the city and vid/venuedesc for the venue. In create mode
     * vid and venuedesc only matter insofar as vid is stored and later handed to the seller-link
     * dialog.
     */
    public VenuesCreate(Frame parent, boolean modal, int mode, int cid, String stadtdesc, int vid, String venuedesc)
    {
        super(parent, modal);
        // Must run before getVenueData, which writes into the text fields and the link-count label
        // that initComponents creates.
        initComponents();

        if (mode == 0)
        {
            setTitle("Neues Venue in "+stadtdesc+" anlegen");
        }
        else
        {
            setTitle(venuedesc+" in "+stadtdesc+" editieren");
            getVenueData(vid);
            // Keeps the name as loaded, so butActSave can tell whether the user renamed the venue.
            venueNameOld = venuedesc;
        }

        // getVenueData works from its own parameter, so these fields can be set after it.
        cID = cid;
        vID = vid;
        type = mode;
        // links is static and shared by every instance, so this drops entries left by any earlier
        // dialog before this one starts.
        links.clear();

        // Replaces the resource-map placeholder text with the real city name.
        labelCity.setText(stadtdesc);
        setResizable(false);

        // Both buttons share one listener, which branches on these command strings.
        buttonSave.setActionCommand("save");
        buttonCancel.setActionCommand("cancel");

        ActionListener actionListener = new VenuesCreate.ButtonActionListener();

        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);
    }

    /**
     * Sends a GetVenueData request, parses the reply's "VenueData" element into a table, and reads
     * row 0 as name, street, zip, phone and link count. For example, a count of "3" sets
     * numLinksFromDB to 3 and shows "(3)". The code assumes at least one row with five non-null
     * columns. A non-numeric count makes the Integer constructor throw NumberFormatException.
     */
    private void getVenueData(int vid)
    {
        String xmlCode = con.MakeUrlRequest("action=GetVenueData&&id="+vid);
        xmlClass xml = new xmlClass(5);
        data = xml.readXML(xmlCode, "VenueData");

        fieldVenue.setText(data[0][0].toString());
        fieldStreet.setText(data[0][1].toString());
        fieldZip.setText(data[0][2].toString());
        fieldPhone.setText(data[0][3].toString());
        numLinksFromDB = new Integer(data[0][4].toString());

        labelLinkAmount.setText("("+data[0][4].toString()+")");
    }

    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        panelVenuesCreate = new JPanel();
        panelCreate = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        fieldVenue = new JTextField();
        fieldStreet = new JTextField();
        fieldZip = new JTextField();
        fieldPhone = new JTextField();
        labelCity = new JLabel();
        jLabel6 = new JLabel();
        labelLinks = new JLabel();
        labelLinkAmount = new JLabel();
        buttonSave = new JButton();
        buttonCancel = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelVenuesCreate.setName("panelVenuesCreate"); // NOI18N

        // All label, field, border and button texts come from the resource map bound to this
        // class. In edit mode getVenueData later overwrites the field texts.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(VenuesCreate.class);
        panelCreate.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelCreate.border.title"))); // NOI18N
        panelCreate.setName("panelCreate"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText(resourceMap.getString("jLabel3.text")); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel4.setText(resourceMap.getString("jLabel4.text")); // NOI18N
        jLabel4.setName("jLabel4"); // NOI18N

        jLabel5.setText(resourceMap.getString("jLabel5.text")); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        fieldVenue.setText(resourceMap.getString("fieldVenue.text")); // NOI18N
        fieldVenue.setName("fieldVenue"); // NOI18N
        fieldVenue.setPreferredSize(new Dimension(200, 20));

        fieldStreet.setText(resourceMap.getString("fieldStreet.text")); // NOI18N
        fieldStreet.setName("fieldStreet"); // NOI18N

        fieldZip.setText(resourceMap.getString("fieldZip.text")); // NOI18N
        fieldZip.setName("fieldZip"); // NOI18N
        fieldZip.setPreferredSize(new Dimension(80, 20));

        fieldPhone.setText(resourceMap.getString("fieldPhone.text")); // NOI18N
        fieldPhone.setName("fieldPhone"); // NOI18N

        labelCity.setText(resourceMap.getString("labelCity.text")); // NOI18N
        labelCity.setName("labelCity"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        labelLinks.setIcon(resourceMap.getIcon("labelLinks.icon")); // NOI18N
        labelLinks.setToolTipText(resourceMap.getString("labelLinks.toolTipText")); // NOI18N
        labelLinks.setCursor(new Cursor(Cursor.HAND_CURSOR));
        labelLinks.setName("labelLinks"); // NOI18N
        // The icon label acts as a button through this mouse listener, and the hand cursor signals
        // that it is clickable.
        labelLinks.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt)
            {
                labelLinksMouseClicked(evt);
            }
        });

        labelLinkAmount.setText(resourceMap.getString("labelLinkAmount.text")); // NOI18N
        labelLinkAmount.setName("labelLinkAmount"); // NOI18N

        GroupLayout panelCreateLayout = new GroupLayout(panelCreate);
        panelCreate.setLayout(panelCreateLayout);
        // Horizontally the panel has a label column and a field column. The link icon and its
        // count sit side by side under the fields.
        panelCreateLayout.setHorizontalGroup(
            panelCreateLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelCreateLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCreateLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(panelCreateLayout.createSequentialGroup()
                        .addGroup(panelCreateLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                            .addGroup(panelCreateLayout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(jLabel5, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addGap(18, 18, 18))
                    .addGroup(panelCreateLayout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addGap(31, 31, 31)))
                .addGroup(panelCreateLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(panelCreateLayout.createParallelGroup(Alignment.LEADING, false)
                        .addComponent(fieldStreet)
                        .addComponent(fieldVenue, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(fieldZip, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(fieldPhone)
                        .addComponent(labelCity, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(panelCreateLayout.createSequentialGroup()
                        .addComponent(labelLinks)
                        .addGap(18, 18, 18)
                        .addComponent(labelLinkAmount)))
                .addContainerGap(29, Short.MAX_VALUE))
        );
        // Vertically each label shares a row with its field, with 18-pixel gaps between rows.
        panelCreateLayout.setVerticalGroup(
            panelCreateLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelCreateLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCreateLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldVenue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelCreateLayout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(fieldStreet))
                .addGap(18, 18, 18)
                .addGroup(panelCreateLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fieldZip, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelCreateLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(labelCity))
                .addGap(18, 18, 18)
                .addGroup(panelCreateLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(fieldPhone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelCreateLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(labelLinks)
                    .addComponent(labelLinkAmount))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new Dimension(84, 23));

        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new Dimension(84, 23));

        GroupLayout panelVenuesCreateLayout = new GroupLayout(panelVenuesCreate);
        panelVenuesCreate.setLayout(panelVenuesCreateLayout);
        // Save and cancel are pushed to the right edge under the form panel.
        panelVenuesCreateLayout.setHorizontalGroup(
            panelVenuesCreateLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelVenuesCreateLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelCreate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(Alignment.TRAILING, panelVenuesCreateLayout.createSequentialGroup()
                .addContainerGap(93, Short.MAX_VALUE)
                .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelVenuesCreateLayout.setVerticalGroup(
            panelVenuesCreateLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelVenuesCreateLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelCreate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(panelVenuesCreateLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelVenuesCreate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelVenuesCreate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to the preferred sizes above; the constructor then turns off resizing.
        pack();
    }

    /**
     * Opens the seller-link dialog for this venue, passing the venue id and the link count loaded
     * from the server (0 in create mode). Because that dialog is modal, setVisible blocks until it
     * closes, so the default cursor comes back only afterwards.
     */
    private void labelLinksMouseClicked(MouseEvent evt)
    { // Button: Sellerlinks aufrufen fuer Venue
        fct.setWaitCursor(panelVenuesCreate);

        AddSellerLinks link = new AddSellerLinks(ValdeNixApp.getApplication().getMainFrame(), true, "venue", vID, numLinksFromDB);
        link .setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        link.setLocationRelativeTo(this);
        link.pack();
        link.setVisible(true);

        fct.setDefaultCursor(panelVenuesCreate);
    }

    private void butActSave()
    {
        String venue = fieldVenue.getText();
        // A blank or whitespace-only name is rejected with a message, and the dialog stays open
        // with nothing sent.
        if (venue.trim().equals(""))
        {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Bitte einen Namen angeben!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            String street = fieldStreet.getText();
            String zip = fieldZip.getText();
            String phone = fieldPhone.getText();

            // This xmlClass instance is used only for its templates and encoding helpers here.
            xmlClass xml = new xmlClass(0);
            String dataSet = "";

            dataSet = xml.getEditVenueXml(); // xml bauen

            // In edit mode the venue id is filled in. The old name is sent only when the name
            // changed: if "Halle A" was loaded and the user typed "Halle B", venueDescOld becomes
            // "Halle A"; if unchanged it becomes empty.
            if (type == 1)
            {
                // replaceAll reads its replacement as a regex replacement string. That is harmless
                // for digits and empty strings, while the user's own text below goes through the
                // literal replace.
                dataSet = dataSet.replaceAll("%%%venueID%%%", vID+"");

                if (!venue.equals(venueNameOld))
                {
                    dataSet = dataSet.replace("%%%venueDescOld%%%", venueNameOld); // da Venuename geaendert wurde, wird der alte Name uebergeben
                }
                else
                {
                    dataSet = dataSet.replaceAll("%%%venueDescOld%%%", "");
                }
            }
            else
            {
                // A new venue has no id and no previous name, so both placeholders are blanked.
                dataSet = dataSet.replaceAll("%%%venueID%%%", "");
                dataSet = dataSet.replaceAll("%%%venueDescOld%%%", "");
            }

            // The city id always comes from the constructor, in both modes.
            dataSet = dataSet.replaceAll("%%%cityID%%%", cID+"");
            // String.replace inserts the typed text literally and replaces every occurrence of the
            // placeholder.
            dataSet = dataSet.replace("%%%venueDesc%%%", venue);
            dataSet = dataSet.replace("%%%street%%%", street);
            dataSet = dataSet.replace("%%%zip%%%", zip);
            dataSet = dataSet.replace("%%%phone%%%", phone);

            // Seller links are written only when editing; a new venue gets an empty list.
            if (type == 1)
            {
                // Each entry in the static links list becomes its own copy of the seller-link
                // template, with the link wrapped in a CDATA section. Copies are joined in list
                // order, so two links give two fragments and an empty list gives "".
                String sellerLinksAll = "";

                for (int i=0; i<links.size(); i++)
                {
                    String sellerLinks = xml.getCreateEventSellerLinksXml();
                    sellerLinks = sellerLinks.replace("%%%sellerLink%%%", "<![CDATA["+links.get(i)+"]]>");

                    sellerLinksAll = sellerLinksAll + sellerLinks;
                }

                dataSet = dataSet.replace("%%%sellerLinks%%%", sellerLinksAll);
            }
            else
            {
                dataSet = dataSet.replace("%%%sellerLinks%%%", "");
            }

            // The filled dataset is wrapped between the XML head and the dataset begin and end
            // markers before sending.
            String xmlFile = xml.xmlHead()+xml.xmlDataSetBegin()+dataSet+xml.xmlDataSetEnd();

            String result = "";
            // Both modes call the same EditVenue action on the server; only the trailing type
            // parameter, edit or new, tells them apart. The XML is passed through utf8_encode
            // first.
            if (type == 1)
            {
                result = con.MakeUrlRequest("action=EditVenue&&xml="+xml.utf8_encode(xmlFile)+"&type=edit"); // Update aufrufen
            }
            else
            {
                result = con.MakeUrlRequest("action=EditVenue&&xml="+xml.utf8_encode(xmlFile)+"&type=new"); // neu aufrufen
            }

            // Only an exact "OK" counts as success. Any other reply is shown as the conflicting
            // venue of a duplicate URL name, and the dialog stays open so the user can correct it.
            if (result.equals("OK"))
            {
                // Daten anpassen und GUI anpassen
                Venues.TableVenues.tableModel.data = Venues.TableVenues.getVenueData();
                Venues.TableVenues.tableModel.fireTableDataChanged();
                VenuesTableClass.table.repaint();
                Venues.TableVenues.updateTableSize();

                CitiesTableClass.tableModel.data = Cities.TableCitiesAndVenues.getCityData();
                CitiesTableClass.tableModel.fireTableDataChanged();
                CitiesTableClass.table.repaint();

                // Restores the cursor before dispose; the listener restores it again once
                // butActSave returns.
                fct.setDefaultCursor(panelVenuesCreate);

                dispose();
            }
            else
            {
                JOptionPane.showMessageDialog(this, "Venue URL-Name existiert bereits, betroffenes Venue: "+result, "Fehler", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Shows a wait cursor for the length of the action. Save runs its server requests inside this
     * call, on the event thread. An unknown command does nothing.
     */
    class ButtonActionListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            fct.setWaitCursor(panelVenuesCreate);

            switch(e.getActionCommand())
            {
                case "save": butActSave();
                             break;
                case "cancel": dispose();
                               break;
            }

            fct.setDefaultCursor(panelVenuesCreate);
        }
    }

    /**
     * One connection object serves both the load request and the save request of this dialog.
     */
    private PhpPostConnect con = new PhpPostConnect();
    private JPanel panelCreate;
    private JTextField fieldStreet;
    private JTextField fieldVenue;
    private JTextField fieldZip;
    private JTextField fieldPhone;
    private JButton buttonCancel;
    private JButton buttonSave;
    private JLabel labelCity;
    /**
     * Static but reassigned by every initComponents call, so it always refers to the label of the
     * most recently built dialog.
     */
    public static JLabel labelLinkAmount;
    private JLabel labelLinks;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel panelVenuesCreate;
    /**
     * City id for the cityID placeholder.
     */
    private int cID;
    /**
     * Venue id used for the venueID placeholder in edit mode and passed to the seller-link dialog.
     */
    private int vID;
    /**
     * The constructor's mode: 0 for create; save treats only 1 as edit.
     */
    private int type;
    private Object[][] data;
    /**
     * Set only in edit mode; in create mode it stays null and save never reads it.
     */
    private String venueNameOld;
    private Functions fct = new Functions();

    /**
     * Link count read from the server in edit mode. It stays at the int default 0 in create mode
     * and is passed to the seller-link dialog.
     */
    public int numLinksFromDB;
    /**
     * Shared by all instances. The constructor clears it, and save reads it in edit mode.
     */
    public static ArrayList<String> links = new ArrayList<String>();
}
