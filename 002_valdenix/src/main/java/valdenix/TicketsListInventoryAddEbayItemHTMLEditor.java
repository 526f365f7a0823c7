/*
 * Builds and edits the HTML description for an auction listing inside a modal dialog. The
 * constructor either shows HTML passed in or, when that is empty, calls setURL, which fetches a
 * template and fills its %%%%%name%%%%% placeholders through generateHTMLCode from the ebayVals
 * map. The editor pane, background panel, links button and all option state are static. As a
 * result, the public static methods generateHTMLCodeWithLinks and generateHTMLCodeWithLinkedBlocks
 * act on the most recently constructed dialog and regenerate its whole text. Save, copy and
 * preview each post-process the edited text before passing it to TicketsListInventoryAddEbayItem,
 * the system clipboard or a server-side preview.
 */
package valdenix;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.MinimalHTMLWriter;

/**
 * Only one instance is meaningful at a time, because constructing another one replaces the static
 * editorPane, panelBackground and buttonLinks that the static methods work on.
 */
public class TicketsListInventoryAddEbayItemHTMLEditor extends JDialog {

    /** Creates new form TicketsListInventoryAddEbayItemHTMLEditor */
    public TicketsListInventoryAddEbayItemHTMLEditor(final java.awt.Frame parent, boolean modal, String code, final Map<String, Object> vals) {
        super(parent, modal);
        // initComponents must run first because it creates the static editorPane and
        // panelBackground that the rest of the constructor and ini use.
        initComponents();

        // Setzt Programm Icon + Titel
        this.setTitle("Ebay-Artikel einstellen - HTML Code bearbeiten");
        fct.loadProgramIconAWT((Frame) this.getOwner());
        
        // Veraendert die Groesse des Fensters nicht;
        this.setResizable(false);

        panelBackground.setBackground(Color.white);
        
        // The map is stored statically and read by generateHTMLCode and setURL, and every key they
        // read with get(...).toString() must be present and non-null.
        ebayVals = vals;

        // Empty code means a fresh template will be loaded, so both link sections start hidden
        // until generateHTMLCodeWithLinks or generateHTMLCodeWithLinkedBlocks switches them on;
        // with non-empty code the flags keep whatever the previous dialog left, which is true on
        // first use.
        if (code.isEmpty())
            TicketsListInventoryAddEbayItemHTMLEditor.showLinks = TicketsListInventoryAddEbayItemHTMLEditor.showLinkedBlocks = false;

        // IAUserID becomes part of every venue map image file name built later, so it must be set
        // before ini can reach generateHTMLCode.
        IAUserID = isLaolaevents ? "10" : "4";
        if (ValdeNixApp.localVersion.equals("devTestArea"))
            IAUserID = "6";

        ini(code);
    }

    private void ini(String code) {
       
        // getText on the pane serialises through this kit's write, so the text read by save, copy
        // and preview goes through FixedHTMLWriter for HTML documents, MinimalHTMLWriter for other
        // styled documents and the default writer otherwise.
        HTMLEditorKit editorKit = new HTMLEditorKit() {

            @Override
            public void write(Writer out, Document doc, int pos, int len)
                    throws IOException, BadLocationException {
                if (doc instanceof HTMLDocument) {
                    FixedHTMLWriter w = new FixedHTMLWriter(out,
                            (HTMLDocument) doc, pos, len);
                    w.write();
                } else if (doc instanceof StyledDocument) {
                    MinimalHTMLWriter w = new MinimalHTMLWriter(out,
                            (StyledDocument) doc, pos, len);
                    w.write();
                } else {
                    super.write(out, doc, pos, len);
                }
            }
        };

        editorPane.setEditorKit(editorKit);
        // Registering the kit for text/html as well keeps the following setContentType call from
        // swapping in a default HTML kit.
        editorPane.setEditorKitForContentType("text/html", editorKit);
        editorPane.setContentType("text/html");
        // The document is created by the same kit and installed before any setText, so the text
        // loaded next is parsed into an HTMLDocument and written back through the overridden
        // write.
        Document doc = editorKit.createDefaultDocument();
        editorPane.setDocument(doc);

        if (code.isEmpty()) {
            setURL();
        }
        else {
            editorPane.setText(code);
            // Passed-in code is shown unchanged; the links button is only relabeled when links
            // exist and at least one link section is enabled.
            if (!TicketsListInventoryAddEbayItem.links.isEmpty() && (TicketsListInventoryAddEbayItemHTMLEditor.showLinks || TicketsListInventoryAddEbayItemHTMLEditor.showLinkedBlocks))
                TicketsListInventoryAddEbayItemHTMLEditor.buttonLinks.setText("Links zu anderen Auktionen bearbeiten");
        }

        this.setPreferredSize(new Dimension(1000, 680));
        this.pack();
        // Moves the caret to the start so the dialog opens at the top of the HTML.
        editorPane.setCaretPosition(0);

        // Save Button
        buttonSave.setActionCommand("save");

        // Cancel Button
        buttonCancel.setActionCommand("cancel");

        // ActionListener
        ActionListener actionListener = new ButtonActionListener();
        // Both buttons share one listener that dispatches on the action command strings set above,
        // so those strings must match its case labels.
        buttonSave.addActionListener(actionListener);
        buttonCancel.addActionListener(actionListener);
        
        if (isLaolaevents) {
            buttonLinks.setVisible(false);
        }
    }

    /**
     * Rebuilds the whole editor text, so manual edits are replaced. With promoterID 0 it downloads
     * a template chosen by whether adminType is "broker" and fills it through generateHTMLCode;
     * for adminType "promoter" it shows the server's template for ticketID unchanged; otherwise
     * the editor is cleared. URL and IO errors are printed and leave the editor text as it was,
     * since setText is reached only after the code is complete.
     */
    private static void setURL() {

        try {
            URL url = null;

            String code = "";

            // promoterID is read once, when the class initialises, from ValdeNixView.promoterID.
            if (promoterID == 0) {
                String htmlTemplate = ValdeNixView.adminType.equals("broker") ? "ebay_template_ticketshop28.html" : "ebay_template.html";
                
                if (ValdeNixApp.localVersion.equals("devTestArea"))
                    url = new URL("http://192.168.0.10/testarea/ttb_api/xcrons/ebay/html_template/"+htmlTemplate);
                else
                    url = new URL( ValdeNixApp.CRONURL+"ebay/html_template/"+htmlTemplate);
                
                // Reads one char at a time through an InputStreamReader with the platform default
                // charset, so non-ASCII template text is decoded with that charset.
                InputStream in = url.openStream();
                InputStreamReader isr = new InputStreamReader(in);

                int len; // Read the html document
                StringBuilder buff = new StringBuilder();
                while ((len = isr.read()) != -1) {
                    buff.append((char) len);
                }

                in.close();
                isr.close();

                // Only the downloaded template has its placeholders filled; the promoter branch
                // takes the server text as final.
                code = generateHTMLCode(buff.toString());
            }
            else if (ValdeNixView.adminType.equals("promoter")) {
                // The ticketID entry must be present in ebayVals for this request to be built.
                String template = con.MakeUrlRequest("action=GetAlltixEbayTemplate&ticketID="+ebayVals.get("ticketID").toString());
                code = template;
            }

            editorPane.setText(code);
        } catch (MalformedURLException e) {
            System.out.println(e);
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    /**
     * Fills every placeholder occurrence through replaceAll; the placeholders contain no regex
     * metacharacters, so they match literally. Besides returning the code, it sets IAVenueMapID
     * and TicketsListInventoryAddEbayItem.iaVenueMapURL and asks the server to generate venue map
     * images.
     */
    private static String generateHTMLCode(String code) throws MalformedURLException {

        // Erstmal alle Variablen ersetzen
        String codeNew = code;

        // Performer
        codeNew = code.replaceAll("%%%%%artist%%%%%", ebayVals.get("performer").toString());

        // City
        codeNew = codeNew.replaceAll("%%%%%city%%%%%", ebayVals.get("city").toString());

        // Venue
        codeNew = codeNew.replaceAll("%%%%%venue%%%%%", ebayVals.get("venue").toString());

        // Date
        codeNew = codeNew.replaceAll("%%%%%date%%%%%", ebayVals.get("date").toString());

        // Time
        codeNew = codeNew.replaceAll("%%%%%time%%%%%", ebayVals.get("time").toString());

        // Category
        String catReal = ebayVals.get("category").toString();
        // The English, French and Laolaevents variants start as the raw category; the Laolaevents
        // one is never changed and fills %%%%%catWithoutBlock%%%%%.
        String catRealEng = catReal;
        String catRealFr = catReal;
        String catRealLaolaevents = catReal;
        
        // Example: "Sitzplatz Kat. 3" contains "Kat." but not "Kat. 1", so it becomes Sitzplatz /
        // Seats / Place assise. "Sitzplatz Kat. 10" contains "Kat. 1" and is caught by the second
        // test instead. "Sitzplatz Kat. 1" falls through to the table and becomes "Seat cat.1".
        if ((catReal.contains("Kat.") && !catReal.contains("Kat. 1")) || catReal.contains("Kat. 10")) {
            catReal = "Sitzplatz";
            catRealEng = "Seats";
            catRealFr = "Place assise";
        }
        else if (catReal.contains("Freie Platzwahl")) {
            // Any category containing the phrase is cut down to exactly Freie Platzwahl, so the
            // exact-match table lookup finds it and yields General admission and Placement libre.
            catReal = "Freie Platzwahl";
            
            String[] catTranslations = getInventoryCategoryTranslations(catReal);
            catRealEng = catTranslations[0];
            catRealFr = catTranslations[1];
        }
        else {
                        
            // Categories not in the table come back unchanged as both English and French text.
            String[] catTranslations = getInventoryCategoryTranslations(catReal);
            catRealEng = catTranslations[0];
            catRealFr = catTranslations[1];
        }

        // Example with block "B" and category Sitzplatz: "Sitzplatz Tickets im Block B", "Seats,
        // section B" and "Place assise, bloc B"; only the German text gets " Tickets".
        String cat = catReal + " Tickets";
        String catEng = catRealEng;
        String catFr = catRealFr;

        String block = ebayVals.get("block").toString();

        if (!block.isEmpty()) {
            cat += " im Block " + block;
            catEng += ", section " + block;
            catFr += ", bloc " + block;
        }

        codeNew = codeNew.replaceAll("%%%%%cat%%%%%", cat);
        codeNew = codeNew.replaceAll("%%%%%catEng%%%%%", catEng);
        codeNew = codeNew.replaceAll("%%%%%catFr%%%%%", catFr);
        
        // The faceValue key is read only in this branch, so it is needed only for Laolaevents.
        if (isLaolaevents) {
            codeNew = codeNew.replaceAll("%%%%%block%%%%%", block);
            codeNew = codeNew.replaceAll("%%%%%catWithoutBlock%%%%%", catRealLaolaevents);
            codeNew = codeNew.replaceAll("%%%%%faceValue%%%%%", ebayVals.get("faceValue").toString());
        }

        // Quantity & Amount
        String quantityGer = "";
        String quantityEng = "";
        String quantityFr = "";
        
        // quantity must be a decimal integer string, or parsing throws NumberFormatException. 3
        // gives "3 Tickets", "3 tickets" and "3 billets"; 1, and also 0 or negatives, take the
        // singular form.
        int quant = new Integer(ebayVals.get("quantity").toString());
        
        if (quant > 1) {
            quantityGer = quant + " Tickets";
            quantityEng = quant + " tickets";
            quantityFr = quant + " billets";
        }
        else {
            quantityGer = quant + " Ticket";
            quantityEng = quant + " ticket";
            quantityFr = quant + " billet";
        }
        
        // For Laolaevents, %%%%%amount_pos_ger%%%%% is filled later from loePricePerTicket
        // instead.
        if (!isLaolaevents) {
            codeNew = codeNew.replaceAll("%%%%%amount_pos_ger%%%%%", quantityGer);
            codeNew = codeNew.replaceAll("%%%%%amount_pos_eng%%%%%", quantityEng);
            codeNew = codeNew.replaceAll("%%%%%amount_pos_fr%%%%%", quantityFr);
        }
        
        // Venueplan
        String venueMap = "";
        // With an empty venueMap entry the placeholder is replaced by an empty string.
        if (!ebayVals.get("venueMap").toString().isEmpty()) {

            String width = "300";
            String height = "257";
            String url = "";
            
            // The server maps the venue map file name to an ID, and the reply must parse as an
            // integer. 0 selects the local image path below.
            int iaID = new Integer(con.MakeUrlRequest("action=GetIAVenueMapID&venueMap="+xml.utf8_encode(ebayVals.get("venueMap").toString())));
            
            // iaID != 0 -> Alltix Venueplan wurde schon fuer IA uebertragen
            if (iaID != 0) {
                // The ID is written only here, so a 0 reply leaves the value from an earlier call
                // in place for getImageMapCode and the links dialog.
                IAVenueMapID = iaID;
                
                // markBlock must hold a Boolean; a missing entry fails when it is unboxed.
                boolean markBlock = (Boolean) ebayVals.get("markBlock");
                
                // Image Namen und URl generieren
                if (markBlock) {
                    String blockName = ebayVals.get("block").toString();

                    // Without a block the category names the image, and "Stehplatz front of stage"
                    // is shortened to "Front of Stage".
                    if (blockName.isEmpty()) {
                        String catName = ebayVals.get("category").toString();

                        if (catName.equals("Stehplatz front of stage"))
                            blockName = "Front of Stage";
                        else
                            blockName = catName;
                    }

                    // The filtered name goes into the image file name, while the raw block name is
                    // sent UTF-8 encoded as ebayBlock.
                    String blockNameForFile = fct.filterGermanText(blockName);
                    url = "https://api.venuemaps.example/sources/img/"+IAUserID+"_"+iaID+"_ebay_"+blockNameForFile+".png";
                                        
                    // The marked image is requested on every call, whereas the unmarked branch
                    // below requests one only when its URL does not exist.
                    con.MakeUrlRequest("action=GenerateIAVenueMapImage&id="+iaID+"&blockNameForFile="+blockNameForFile+"&ebayBlock="+xml.utf8_encode(blockName)+"&promoterID="+ValdeNixView.promoterID);
                }
                else {
                    url = "https://api.venuemaps.example/sources/img/"+IAUserID+"_"+iaID+"_void.png";
                    // Neuen generieren falls schon vorher geloescht wurde auf IA
                    if (!fct.checkIfURLExists(new URL(url)))
                        con.MakeUrlRequest("action=GenerateIAVenueMapImage&id="+iaID+"&promoterID="+ValdeNixView.promoterID);
                }
                
                venueMap = url;
                
                // Server-side images are shown at 480x480 for Laolaevents and 300x330 otherwise.
                if (isLaolaevents) {
                    width = "480";
                    height = "480";
                }
                else {
                    width = "300";
                    height = "330";
                }
            }
            else {
                // Without a server ID the local image keeps the default 300x257, except
                // ebay_template.png, which is shown at 300x330.
                venueMap = ValdeNixView.IMAGE_PATH+"venuemaps/"+ebayVals.get("venueMap").toString();
            
                if (ebayVals.get("venueMap").toString().equals("ebay_template.png")) {
                    width = "300";
                    height = "330";
                }
            }
            
            // The bare image URL is published before it is wrapped in the img tag.
            TicketsListInventoryAddEbayItem.iaVenueMapURL = venueMap;
            
            venueMap = "<img src='"+venueMap+"' border='0' width="+width+" height="+height+">";            
        }
        codeNew = codeNew.replaceAll("%%%%%venueplan%%%%%", venueMap);

        // Emergency
        String emergency = "";
        if (ebayVals.get("emergency").toString().equals("1")) 
            emergency = "<br /><div style=\"color: #FF0000; font-size: 14px; font-weight: bold; \">Bei Fragen melden Sie sich bitte unter 0123 4567890</div>";
        codeNew = codeNew.replaceAll("%%%%%emergency%%%%%", emergency);

        // Sofortversand
        String express = "";
        // When both flags are "1", the express text is assigned second and replaces the next-day
        // text.
        if (ebayVals.get("express").toString().equals("1") || ebayVals.get("expressNextDay").toString().equals("1")) {

            if (ebayVals.get("expressNextDay").toString().equals("1"))
                express = "<br /><br /><div style=\"color: #FF0000; font-size: 14px; font-weight: bold; \">Tickets werden sofort nach Auktion per UPS versendet und kommen am n\u00e4chsten Werktag vor 12 Uhr bei Ihnen an. Bitte achten Sie drauf, dass schon vor dem Kauf die richtige Adresse bei Ebay hinterlegt ist, da der Versand sofort nach Auktionsende erfolgt.</div>";

            if (ebayVals.get("express").toString().equals("1"))
                express = "<br /><br /><div style=\"color: #FF0000; font-size: 14px; font-weight: bold; \">Tickets werden sofort nach Zahlung per UPS versendet und kommen rechtzeitig bei Ihnen an. Bitte achten Sie drauf, dass schon vor dem Kauf oder bei der Kaufabwicklung die richtige Adresse bei Ebay hinterlegt ist, da der Versand sofort nach Zahlung erfolgt. Adress\u00e4nderungen per Mail k\u00f6nnen leider nicht ber\u00fccksichtigt werden.</div>";
        }

        codeNew = codeNew.replaceAll("%%%%%express%%%%%", express);
        
        // Links
        String links = showLinks ? htmlCodeLinks : "";
        codeNew = codeNew.replaceAll("%%%%%ebayLinks%%%%%", links);
        
        // Linked Blocks
        String linkedBlocks = showLinkedBlocks ? htmlCodeLinkedBlocks : "";
        codeNew = codeNew.replaceAll("%%%%%ebayLinkedBlocks%%%%%", linkedBlocks);
        
        // Preis pro Ticket (Laolaevents)
        if (isLaolaevents) {
            String textPricePerTicket = "";
            String quantity = "";
            
            // Mode 0 sells a pair, so the quantity is 2; modes 1 and 2 price a single ticket, so
            // it is 1. Any other value leaves both strings empty, and the value must parse as an
            // integer.
            switch (new Integer(ebayVals.get("loePricePerTicket").toString())) {
                case 0:
                    textPricePerTicket = "Der Preis gilt f\u00fcr 2 Tickets zusammen.<br />Die Pl\u00e4tze sind zusammenh\u00e4ngend / nebeneinander.";
                    quantity = "2";
                    break;
                    
                case 1:
                    textPricePerTicket = "Der Preis gilt f\u00fcr 1 Ticket.";
                    quantity = "1";
                    break;
                    
                case 2:
                    textPricePerTicket = "Der Preis gilt f\u00fcr 1 Ticket.<br />Bitte geben Sie die Anzahl der Tickets an die Sie ben\u00f6tigen.<br />Die Pl\u00e4tze sind zusammenh\u00e4ngend / nebeneinander.";
                    quantity = "1";
                    break;
            }
            
            codeNew = codeNew.replaceAll("%%%%%textPricePerTicket%%%%%", textPricePerTicket);
            // This fills the German quantity with the bare number, because the worded form was
            // skipped for Laolaevents above.
            codeNew = codeNew.replaceAll("%%%%%amount_pos_ger%%%%%", quantity);
        }

        return codeNew;
    }

    /**
     * Builds the links section from a heading text and ready-made link HTML, switches it on and
     * regenerates the entire editor text through setURL, which discards manual edits. A dialog
     * must already exist, because editorPane and panelBackground are static fields set by
     * initComponents.
     */
    public static void generateHTMLCodeWithLinks(String text, String codeLinks) {
        fct.setWaitCursor(TicketsListInventoryAddEbayItemHTMLEditor.panelBackground);

        // Zeilenumbrueche bearbeiten
        text = text.replaceAll("\n", "<br>");
        text = text.replaceAll("\r", "<br>");
        text = text.replaceAll("\n\r", "<br>");
        text = text.replaceAll("\r\n", "<br>");

        text = "<div style=\"font-size: 14px; font-weight: bold; \">"+text+"</div>";

        // Layout of the section: two breaks, the bold heading, one break, the caller's links, then
        // a bold hint line.
        htmlCodeLinks = "<br /><br />"+text+"<br>"+codeLinks+"<div style=\"font-size: 12px; font-weight: bold; \">(einfach auf den Link klicken!)</div>";
        showLinks = true;

        setURL();

        editorPane.setCaretPosition(0);

        fct.setDefaultCursor(TicketsListInventoryAddEbayItemHTMLEditor.panelBackground);
    }
    
    /**
     * Fetches the image map and, only on success, stores it, switches the section on and
     * regenerates the template. On "FALSE" it shows an error and leaves the flags and the editor
     * unchanged.
     */
    public static void generateHTMLCodeWithLinkedBlocks() {
        fct.setWaitCursor(TicketsListInventoryAddEbayItemHTMLEditor.panelBackground);
        
        String code = getImageMapCode();
        
        if (!code.equals("FALSE")) {
            htmlCodeLinkedBlocks = code;
            showLinkedBlocks = true;

            setURL();

            editorPane.setCaretPosition(0);
        }
        else
            JOptionPane.showMessageDialog(null, "Fehler bei der Saalplan-Generierung", "Fehler", JOptionPane.INFORMATION_MESSAGE);

        fct.setDefaultCursor(TicketsListInventoryAddEbayItemHTMLEditor.panelBackground);
    }
    
    /**
     * Each entry of links holds a block at index 0 and an item number at index 1. For each block
     * the server's polygon coordinates become a clickable area linking to that item. A composite
     * image of all blocks is then requested and placed with usemap. The method returns "FALSE" at
     * the first server refusal, before any image is requested.
     */
    private static String getImageMapCode() {
        xmlClass xmlM = new xmlClass(2);
        
        // The map id comes from the current time in seconds, and the img usemap below must
        // reference the same id.
        long timestamp = System.currentTimeMillis() / 1000;
        String imageMapID = "imagemap"+timestamp;
        String code = "<map id=\""+imageMapID+"\" name=\""+imageMapID+"\">\n";
        String blocks = "";
        
        for (int x = 0; x < TicketsListInventoryAddEbayItem.links.size(); x++) {

            // Block
            String block = TicketsListInventoryAddEbayItem.links.get(x).get(0);
            // Block names are joined with commas, e.g. "A,B,C", and that string names the
            // composite image.
            blocks += block;
            if (x < TicketsListInventoryAddEbayItem.links.size()-1)
                blocks += ",";
            
            String xmlCode = con.MakeUrlRequest("action=GetCodeForLinkedEbayAuctionBlocks&iaID="+IAVenueMapID+"&block="+block);

            if (xmlCode.equals("FALSE"))
                return "FALSE";
            else {
                try {
                    // Row 0 holds the comma-separated x list in column 0 and the y list in column
                    // 1; the y list needs at least as many entries as the x list.
                    Object[][] data = xmlM.readXML(xmlCode, "GetBlockCoordinatesForEbayAuction");
                    
                    String xCoord = data[0][0].toString();
                    String yCoord = data[0][1].toString();
                    
                    String[] arrX = xCoord.split(",");
                    String[] arrY = yCoord.split(",");
                    
                    String coordinates = "";
                    
                    for (int i = 0; i < arrX.length; i++) {
                        // Each point is halved with integer division: x "101,40" and y "60,81"
                        // give "50,30,20,40".
                        coordinates += (new Integer(arrX[i])/2)+","+(new Integer(arrY[i])/2);
                        
                        if (i < arrX.length-1)
                            coordinates += ",";
                    }
                    
                    code += "<area shape=\"poly\" coords=\""+coordinates+"\" href=\"http://www.ebay.de/itm/"+TicketsListInventoryAddEbayItem.links.get(x).get(1)+"\" target=\"_blank\">\n";
                }
                catch (Exception ex) {
                    System.out.println(ex);
                }
            }
        }
        
        String blockNameForFile = fct.filterGermanText(blocks);
        String url = "https://api.venuemaps.example/sources/img/"+IAUserID+"_"+IAVenueMapID+"_ebay_"+blockNameForFile+".png";

        // The composite image is requested at 400x400 under the same file name as the url above.
        con.MakeUrlRequest("action=GenerateIAVenueMapImage&id="+IAVenueMapID+"&blockNameForFile="+blockNameForFile+"&ebayBlock="+xml.utf8_encode(blocks)+"&promoterID="+ValdeNixView.promoterID+"&width=400&height=400");
        
        code += "</map>\n"
               +"<div style=\"text-align: center; font-size: 14px; font-weight: bold;\"><br /><br />Weitere Tickets k\u00f6nnen Sie im Saalplan aussuchen.<br /><span style=\"font-size: 12px; font-weight: normal;\">Klicken Sie einfach auf die gr\u00fcn markierten Bl\u00f6cke.</span>"
               +"<br /><br /><center><div style=\"border: 1px solid; width: 520px\"><img src=\""+url+"\" usemap=\"#"+imageMapID+"\"></div></center></div>\n";

        return code;
    }
    
    /**
    * Holt die Inventory Kategorie Uebersetzungen 
    * Rueckgabe
    * [0] => Eng
    * [1] => Fr
    * @param cat String 
    */
    private static String[] getInventoryCategoryTranslations(String cat) {
        
        // The three lists are parallel: the position of the German name selects the English and
        // French entries, so any new category must be added at the same position in all three.
        ArrayList<String> catGer = new ArrayList<String>();
        
        catGer.add("Stehplatz Innenraum");
        catGer.add("Stehplatz front of stage");
        catGer.add("Stehplatz Tribüne");
        catGer.add("Stehplatz Umgriff");
        catGer.add("Sitzplatz Kat. 1");
        catGer.add("Sitzplatz");
        catGer.add("Freie Platzwahl");
        catGer.add("VIP");
        
        ArrayList<String> catEng = new ArrayList<String>();
        
        catEng.add("Standing floor");
        catEng.add("Standing front of stage");
        catEng.add("Standing tribune");
        catEng.add("Standing lawn");
        catEng.add("Seat cat.1");
        catEng.add("Seat");
        catEng.add("General admission");
        catEng.add("VIP");
        
        ArrayList<String> catFr = new ArrayList<String>();
        
        catFr.add("Place debout en fosse");
        catFr.add("Place debout Pelouse Or");
        catFr.add("Place debout tribune");
        catFr.add("Place debout tribune");
        catFr.add("Place assise cat.1");
        catFr.add("Place assise");
        catFr.add("Placement libre");
        catFr.add("VIP");
        
        // indexOf matches exact, case-sensitive names only; anything else returns {cat, cat}.
        int index = catGer.indexOf(cat);
        if (index < 0) {
            return new String[] {cat, cat};
        }
        
        String[] catTranslations = new String[2];
        catTranslations[0] = catEng.get(index);
        catTranslations[1] = catFr.get(index);
        
        return catTranslations;
    }
    
    /**
     * Applies the same post-processing as the preview, then passes the result to
     * TicketsListInventoryAddEbayItem through its static htmlCode field and enables its send and
     * edit buttons before closing.
     */
    private void butActSave() {
        String htmlCode = editorPane.getText();
        if (isLaolaevents)
            htmlCode = replaceCodeForLaolaevents(htmlCode);

        String code = addOverflowToHtmlCode(htmlCode);
        TicketsListInventoryAddEbayItem.htmlCode = code;
        TicketsListInventoryAddEbayItem.buttonSend.setEnabled(true);
        TicketsListInventoryAddEbayItem.buttonEdit.setVisible(true);
        this.dispose();
    }

    // === VARIABLEN ===
    private static Map<String, Object> ebayVals = new HashMap<String, Object>();
    private static Functions fct = new Functions();
    private static PhpPostConnect con = new PhpPostConnect();
    private static xmlClass xml = new xmlClass(0);
    /**
     * Ready HTML for the optional sections; it is inserted only while the matching show flag is
     * true.
     */
    private static String htmlCodeLinks = "";
    private static String htmlCodeLinkedBlocks = "";
    /**
     * These public flags decide whether generateHTMLCode inserts each section, and the constructor
     * resets both when it loads a fresh template.
     */
    public static boolean showLinks = true;
    public static boolean showLinkedBlocks = true;
    private static int promoterID = ValdeNixView.promoterID;
    /**
     * Set in the constructor; it prefixes the venue map image file names.
     */
    private static String IAUserID;
    private static boolean isLaolaevents = false;
    /**
     * 0 until a venue map lookup in generateHTMLCode returns a non-zero ID.
     */
    private static int IAVenueMapID = 0;

    // === GUI-BEREICH === //
    private JButton buttonCancel;
    private JButton buttonCopyCode;
    /**
     * Static so ini can relabel it; each new dialog replaces it.
     */
    public static JButton buttonLinks;
    private JButton buttonPreview;
    private JButton buttonSave;
    /**
     * Static so the static generate methods and setURL can write to the editor of the latest
     * dialog.
     */
    private static javax.swing.JEditorPane editorPane;
    private javax.swing.JScrollPane jScrollPane1;
    private static javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelEditor;

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // These assignments repoint the static editorPane, panelBackground and buttonLinks to the
        // newest dialog.
        panelBackground = new javax.swing.JPanel();
        panelEditor = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        editorPane = new javax.swing.JEditorPane();
        buttonCancel = new javax.swing.JButton();
        buttonSave = new javax.swing.JButton();
        buttonCopyCode = new javax.swing.JButton();
        buttonLinks = new javax.swing.JButton();
        buttonPreview = new javax.swing.JButton();

        // Closing the window disposes it without saving, just like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelEditor.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        panelEditor.setName("panelEditor"); // NOI18N
        panelEditor.setPreferredSize(new java.awt.Dimension(900, 600));

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        editorPane.setName("editorPane"); // NOI18N
        jScrollPane1.setViewportView(editorPane);

        javax.swing.GroupLayout panelEditorLayout = new javax.swing.GroupLayout(panelEditor);
        panelEditor.setLayout(panelEditorLayout);
        panelEditorLayout.setHorizontalGroup(
            panelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 898, Short.MAX_VALUE)
        );
        panelEditorLayout.setVerticalGroup(
            panelEditorLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 598, Short.MAX_VALUE)
        );

        // Button labels come from the resource map for this class.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(TicketsListInventoryAddEbayItemHTMLEditor.class);
        buttonCancel.setText(resourceMap.getString("buttonCancel.text")); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        buttonCancel.setPreferredSize(new java.awt.Dimension(84, 24));

        buttonSave.setText(resourceMap.getString("buttonSave.text")); // NOI18N
        buttonSave.setFocusPainted(false);
        buttonSave.setName("buttonSave"); // NOI18N
        buttonSave.setPreferredSize(new java.awt.Dimension(84, 24));

        buttonCopyCode.setText(resourceMap.getString("buttonCopyCode.text")); // NOI18N
        buttonCopyCode.setFocusPainted(false);
        buttonCopyCode.setName("buttonCopyCode"); // NOI18N
        buttonCopyCode.setPreferredSize(new java.awt.Dimension(101, 24));
        buttonCopyCode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCopyCodeActionPerformed(evt);
            }
        });

        buttonLinks.setText(resourceMap.getString("buttonLinks.text")); // NOI18N
        buttonLinks.setFocusPainted(false);
        buttonLinks.setName("buttonLinks"); // NOI18N
        buttonLinks.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonLinksActionPerformed(evt);
            }
        });

        buttonPreview.setText(resourceMap.getString("buttonPreview.text")); // NOI18N
        buttonPreview.setFocusable(false);
        buttonPreview.setName("buttonPreview"); // NOI18N
        buttonPreview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonPreviewActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelEditor, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonCopyCode, javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPreview, javax.swing.GroupLayout.PREFERRED_SIZE, 167, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonLinks, javax.swing.GroupLayout.PREFERRED_SIZE, 297, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 69, Short.MAX_VALUE)
                .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addComponent(panelEditor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonSave, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonCopyCode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonPreview, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonLinks, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE))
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
    }// </editor-fold>//GEN-END:initComponents

    // === AB HIER EIGENE METHODEN ===
    private void buttonCopyCodeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCopyCodeActionPerformed
        // Only the overflow rewrite is applied here; the Laolaevents changes used by save and
        // preview are not.
        String selection = addOverflowToHtmlCode(editorPane.getText());
        StringSelection data = new StringSelection(selection);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The StringSelection also serves as its own clipboard owner.
        clipboard.setContents(data, data);
        
        JOptionPane.showMessageDialog(this, "HTML-Code wurde in die Zwischenablage kopiert.", "Aktion erfolgreich", JOptionPane.INFORMATION_MESSAGE);
    }//GEN-LAST:event_buttonCopyCodeActionPerformed

    private void buttonLinksActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonLinksActionPerformed
        fct.setWaitCursor(panelBackground);
        // The links dialog receives the current IAVenueMapID, which is 0 if no venue map lookup
        // has returned an ID yet.
        TicketsListInventoryAddEbayItemAddLinks links = new TicketsListInventoryAddEbayItemAddLinks(null, true, IAVenueMapID);
        links.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        links.setLocationRelativeTo(ValdeNixView.thisFrame);
        links.pack();
        links.setVisible(true);
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonLinksActionPerformed

    /**
     * Posts the post-processed code to the server, and when the server answers "OK", opens its
     * preview page in the default browser.
     */
    private void buttonPreviewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonPreviewActionPerformed
        fct.setWaitCursor(panelBackground);

        String htmlCode = editorPane.getText();
        if (isLaolaevents)
            htmlCode = replaceCodeForLaolaevents(htmlCode);

        String code = addOverflowToHtmlCode(htmlCode);
               
        String dataSet = "";
        dataSet = xml.getEbayHtmlPreviewXml();
               
        // The code is wrapped in CDATA. Code containing "]]>" would end the section early.
        // The code is inserted literally, so '$' and '\' are kept as they are.
        dataSet = dataSet.replace("%%%code%%%", "<![CDATA["+code+"]]>");
        
        String xmlFile = xml.xmlHead() + xml.xmlDataSetBegin() + dataSet + xml.xmlDataSetEnd();
        
        // Any reply other than "OK" shows nothing to the user.
        String result = con.MakeUrlRequest("action=EbayTemplateBrowserPreview&xml="+xml.utf8_encode(xmlFile));
               
        if (result.equals("OK") ) {
            
            String url = null;
            
            if (ValdeNixApp.localVersion.equals("devTestArea"))
                url = "http://192.168.0.10/testarea/ttb_api/xcrons/ebay/html_template/preview.html";
            else
                url = ValdeNixApp.CRONURL+"ebay/html_template/preview.html";
            
            try {
                try {
                    // Desktop.browse opens the URL in the system's default browser; failures are
                    // only printed.
                    Desktop.getDesktop().browse(new URI(url));
                } catch (IOException ex) {
                    System.out.println(ex);
                }
            } catch (URISyntaxException ex) {
                System.out.println(ex);
            }
        }
        
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonPreviewActionPerformed

    /**
     * Every div whose style begins exactly with "height: 175px;" gains overflow: auto, which makes
     * it scroll; different spacing in the style does not match.
     */
    private String addOverflowToHtmlCode(String code) {
        code = code.replaceAll("<div style=\"height: 175px;", "<div style=\"height: 175px; overflow: auto;");
        
        return code;
    }
    
    /**
     * Every "normal;" becomes "bolder;", whatever property it belongs to. border-collapse:
     * separate is added because CSS border-spacing only takes effect in the separate border model.
     */
    private String replaceCodeForLaolaevents(String code) {
        code = code.replaceAll("normal;", "bolder;");
        code = code.replaceAll("border-spacing: 10px", "border-spacing: 10px; border-collapse: separate;");
        
        return code;
    }
    
    /**
     * Handles Save and Cancel and shows the wait cursor on the background panel while either runs.
     */
    class ButtonActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            fct.setWaitCursor(panelBackground);

            switch (e.getActionCommand()) {
                case "save":
                    butActSave();

                    break;
                case "cancel":
                    // Cancel closes the dialog without writing htmlCode.
                    dispose();
                    break;
            }

            // The cursor is reset even after Save or Cancel has disposed the dialog.
            fct.setDefaultCursor(panelBackground);
        }
    }
}
