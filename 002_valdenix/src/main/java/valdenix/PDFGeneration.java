package valdenix;

import com.lowagie.text.Annotation;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BarcodeEAN;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PDFGeneration
{        
    //HIDELINES blendet die Rahmen der Tabellenzellen aus.
	boolean HIDELINES = true;
    
	/**
	 * @param sIDs arrayList<Integer> of saleIDs which should be printed in one pdf-document
	 */
	public PDFGeneration(ArrayList sIDs)
    {
        saleIDs = sIDs;
    }
    
    /**
     * This method creates the bill in which all the sales
     * will be included. Each PDF-file will have and 'A4'-size and will 
     * have the company logo.
     */
	
	
    public void createAllticketsBill()
    {   
        Document document = new Document();
        document.setPageSize(PageSize.A4);
        
        layoutAtticketsBill(document);

        //File name will be: "Rechnung_dd_MM_yyyy_HH_mm_ss.pdf"
        Date date = new Date();
        SimpleDateFormat dateString = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        String now = dateString.format(date);
        String filename = "downloads/Rechnung_" + now + ".pdf";
        new File("downloads").mkdirs();
        boolean complete = false;
        
        try {
            //Initializing PDF-file
            writer = PdfWriter.getInstance(document, new FileOutputStream(filename));
            document.open();

            //Filling every document with content
            int numSites = saleIDs.size();
            // One bill per sale ID. A page break goes between bills but not after the last one,
            // which avoids a trailing blank page. With an empty list, no content is added.
            for(int x = 0; x < numSites; x++)
            {
                addAllticketsBillContent(document, saleIDs.get(x));
                //Create a new page at the end of every client's bill
                if(x < numSites - 1)
                    document.newPage();
            }
            complete = true;
        } catch (DocumentException de) {
        	System.out.println(de);
        }catch(IOException ioe){System.out.println(ioe);}
        catch(Exception ex){System.out.println(ex);}
        
        //Write all Content and close the PDF-File
        document.close();
    	try {
			// Opens the file in the desktop's default viewer if it was built completely. An
			// IOException from opening it is ignored.
			if(complete)
				Desktop.getDesktop().open(new File(filename));
		}
		catch (IOException e) {						}
        
		
    }
    
    /**
     * This Method controls the layout of the PDF-Document.
     * @param document
     */
    private void layoutAtticketsBill(Document document)
    {
    	// Left, right and bottom margins are 0. All horizontal positions below come from indents
    	// and column widths.
    	document.setMargins(0, 0, 47, 0);
    }
    
    /**
     * This method controls the content of the document.
     * @param document
     * @throws com.itextpdf.text.DocumentException
     */
    @SuppressWarnings("deprecation")
    private void addAllticketsBillContent(Document document, int saleID)	throws DocumentException, Exception 
    {
        //Import data
        getSaleData(saleID);
        
        //Import language specific texts
        lang = PDFGenerationLanguages.getAllticketsBillPDFStrings(data.get("language"));
                
        //Add company logo
        addLogo(document);
        
        //Bar code and reference number
        String barCode = genBarCodeString(data.get("clientID"), saleID);
        // Needs data from getSaleData above. It is computed once and reused in three places: the
        // printed reference, the small reference and the code row.
        String refNo = genReferenceNumber();
        genBarCode(barCode, document);
        
        //header
        Paragraph paragraph = new Paragraph(lang.get("bill"), titleFont);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setIndentationLeft(357);
        addEmptyLine(paragraph, 5);
        document.add(paragraph);

        //header table
        table = new PdfPTable(3);
        float[] columnWidths = new float[]{32f, 103f, 81f};
        table.setWidths(columnWidths);
        addCell(lang.get("orderNo"), smallFont, 5f);
        addCell(data.get("saleID"), boldFont, 4f);
        
        //Addressfield
        PdfPTable tableAddress = genClientAddressTable(3);
        PdfPCell c = new PdfPCell(tableAddress);
        // With rowspan 4, each of the next rows gets only two more cells. Adding or removing a
        // label/value pair requires changing the rowspan.
        c.setRowspan(4);
        if(HIDELINES)c.setBorder(0);
        table.addCell(c);

        addCell(lang.get("date"), smallFont, 4.5f);
        addCell(data.get("date"), boldFont, 3.5f);
        addCell("Total", smallFont,5.4f);
        addCell(data.get("currency")+ " " + data.get("sum"), boldFont, 4f);
        addCell(lang.get("payment"), smallFont,5.6f);
        addCell(lang.get("paymentVal"), boldFont, 4.2f);
        document.add(table);
        
        //end of header
        paragraph = new Paragraph(37);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);

        //order table
        paragraph = new Paragraph(lang.get("order"), bigFont);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setIndentationLeft(59);
        document.add(paragraph);
        
        paragraph = new Paragraph(19);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);
        
        table = new PdfPTable(6);
        columnWidths = new float[]{13, 127, 16, 15, 22, 17};
        table.setWidths(columnWidths);
        addCell("Pos", smallBold, 0f);
        addCell(lang.get("description"), smallBold, 0f);
        addCellC(lang.get("quantity"), smallBold, 0f);
        addCellR(lang.get("price"), smallBold, 0f);
        addCellR("Total", smallBold, 0f);
        // The sixth column is always left empty. Every row adds six cells, so rows stay aligned
        // only if each row adds exactly six.
        addEmptyCell();
        addCell("1", tinyFont, 7.5f);
        addCell(data.get("ticketDetails"), normalFont, 5f);
        addCellC(data.get("ticketQuantity"), normalFont, 5f);
        addCellR(data.get("ticketPrice"), normalFont, 5f);
        addCellR(data.get("ticketTotal"), normalFont, 5f);
        addEmptyCell();
        addCell("2", tinyFont, 20.7f);
        addCell(lang.get("delivery") + ": " + data.get("shippingMethod"), normalFont, 18f);
        addEmptyCell();
        addEmptyCell();
        addCellR(data.get("shippingPrice"), normalFont, 18f);
        addEmptyCell();
        
        String paymentMethod = "";
        String paymentFee = "";
        // The credit-card branch uses a fixed 14.25 fee. Only the displayed fee changes here;
        // "sum" comes unchanged from the sale data.
        if(data.get("cc").equals("true"))
        {
            paymentMethod = lang.get("paymentCC");
            paymentFee = "14.25";
        }
        else
        {
            paymentMethod = lang.get("paymentBank");
            paymentFee = "0.00";
        }
        
        addCell("3", tinyFont, 7.5f);
        addCell(lang.get("handlingFee") + ": " + paymentMethod, normalFont, 5f);
        addEmptyCell();
        addEmptyCell();
        addCellR(paymentFee, normalFont, 5f);
        addEmptyCell();
        // Four empty cells, then the sum cell with colspan 2, then one empty cell make up the
        // final six-column row.
        addEmptyCell();
        addEmptyCell();
        addEmptyCell();
        
        c = new PdfPCell(new Phrase(data.get("currency") + " " + data.get("sum"), sumFont));
        c.setColspan(2);
        c.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        c.setVerticalAlignment(Element.ALIGN_MIDDLE);
        c.setPadding(0.0f);
        c.setPaddingTop(8f);
        if(HIDELINES)c.setBorder(0);
        table.addCell(c);
        
        addEmptyCell();
        document.add(table);
        
        //Thanks Paragraph
        paragraph = new Paragraph(20);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);
        paragraph = new Paragraph(lang.get("thanks"), bigFontNormal);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setIndentationLeft(59);
        document.add(paragraph);
        
        //Footer
        paragraph = new Paragraph(95.8f);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);
        table = new PdfPTable(3);
        columnWidths = new float[]{133, 24, 46};
        table.setWidths(columnWidths);
        addCell("Example Tickets AG", smallFontBold, 0f);
        addCell("e-mail", smallFont, 0f);
        addCell("info@tickets.example", smallFont, 0f);
        addCell("Musterweg 1", smallFont, 6f);
        addCell("Web", smallFont, 6f);
        addCell("http://www.tickets.example", smallFont, 6f);
        addCell("CH-0000 Musterdorf", smallFont, 6f);
        addEmptyCell();
        addEmptyCell();
        document.add(table);
        
        //Empty space to make a paper-window 
        paragraph = new Paragraph(50.2f);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);
        table = new PdfPTable(2);
        columnWidths = new float[]{42.9f, 100};
        table.setWidths(columnWidths);
        table.setWidthPercentage(100);
        PdfPTable tableCAddress = genCompanyAddressTable();
        c = new PdfPCell(tableCAddress);
        if(HIDELINES)c.setBorder(0);
        c.setPaddingLeft(2.9f);
        table.addCell(c);
        // The same company address table is placed twice, once for each half of the payment slip.
        c = new PdfPCell(tableCAddress);
        if(HIDELINES)c.setBorder(0);
        table.addCell(c);
        document.add(table);
        
        //Space between address and reference number
        paragraph = new Paragraph(1.8f);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);
        Font codeFont = createCodeFont(9);
        paragraph = new Paragraph(refNo, codeFont);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setIndentationLeft(362.6f);
        document.add(paragraph);
        
        //space between bill and payment-slip
        paragraph = new Paragraph(14.5f);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);
        
        //intended payment
        table = new PdfPTable(3);
        columnWidths = new float[]{34.6f, 69.3f, 130.7f};
        table.setWidths(columnWidths);
        table.setWidthPercentage(100);
        addEmptyCell();
        addCell("01-4510-6", boldFont, 0f);
        addCell("01-4510-6", boldFont, 0f);
        document.add(table);
        
        //space between Payment-slip-"title" and actual values
        paragraph = new Paragraph(11.2f);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);
        
        //codes, address
        table = new PdfPTable(6);
        columnWidths = new float[]{19.8f, 60f, 18f, 60f, 0.6f, 101.6f};
        table.setWidths(columnWidths);
        table.setWidthPercentage(100);
        addEmptyCell();
        PdfPTable tableCode = genCodeTable();
        c = new PdfPCell(tableCode);
        c.setPaddingTop(2.8f);
        c.setBorder(0);
        table.addCell(c);
        addEmptyCell();
        c = new PdfPCell(tableCode);
        c.setPaddingTop(2.8f);
        c.setBorder(0);
        table.addCell(c);
        addEmptyCell();
        PdfPTable tableAddressB = genClientAddressTable(0f);
        c = new PdfPCell(tableAddressB);
        c.setBorder(0);
        table.addCell(c);
        document.add(table);
        
        //space between payment-slip-values and refence number
        paragraph = new Paragraph(-3.2f);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);
        Font codeFontSmall = createCodeFont(7);
        paragraph = new Paragraph(refNo, codeFontSmall);
        paragraph.setAlignment(Paragraph.ALIGN_LEFT);
        paragraph.setIndentationLeft(2.8f);
        document.add(paragraph);
        
        //payment-slip-space
        paragraph = new Paragraph(11.1f);
        addEmptyLine(paragraph, 1);
        document.add(paragraph);
        
        //client address on the payment-slip
        table = new PdfPTable(1);
        table.setWidthPercentage(100);
        c = new PdfPCell(tableAddressB);
        c.setPaddingLeft(2.8f);
        c.setBorder(0);
        table.addCell(c);
        document.add(table);
        
        //code row
        BaseFont f = BaseFont.createFont("valdenix/fonts/Ocrb.ttf", "Cp1252", true);
        // writer is set in createAllticketsBill before open(). The text is drawn at absolute
        // coordinates on the current page, so it does not depend on the flow layout above.
        PdfContentByte cb = writer.getDirectContent();
        cb.setFontAndSize(f, 12);
        cb.setCharacterSpacing(0.2f);
        cb.beginText();
        // The OCR code row is placed at fixed coordinates measured from the bottom-left of the
        // page. The flow above has to stay on this same page for it to line up with the slip.
        cb.moveText(189.5f, 34.8f);
        cb.showText(genCodeRow(refNo));
        cb.endText();
    }

    /**
     * Import all data out of the sale, and puts them into an HashMap.
     * @param id Id of the Sale
     */
    private void getSaleData(int id)
    {
        // The parser is built for 15 fields per row. Only row 0 is read, and getSaleData uses
        // field indexes 0 through 14.
        xmlClass xml = new xmlClass(15); //15 Fields per Dataset
        String xmlCode = con.MakeUrlRequest("action=GetAllticketsBillData&ids="+id);
        sData = xml.readXML(xmlCode, "AllticketsBillData");
        
        data = new HashMap<>();
        
        data.put("saleID", id+"");
        data.put("date", sData[0][0].toString());
        data.put("sum", sData[0][9].toString());
        data.put("currency",  sData[0][13].toString());
        data.put("clientID", sData[0][1].toString());
        data.put("clientName", sData[0][2].toString());
        data.put("clientStreet", sData[0][3].toString());
        data.put("clientCity", sData[0][4].toString());
        data.put("ticketDetails", sData[0][5].toString());
        data.put("ticketQuantity",  sData[0][6].toString());
        data.put("ticketPrice",  sData[0][7].toString());
        data.put("ticketTotal",  sData[0][8].toString());
        data.put("shippingMethod", sData[0][10].toString());
        data.put("shippingPrice", sData[0][11].toString());

        // The flag becomes "true" only when field 12 is exactly "KK". Any other value selects the
        // bank branch later.
        data.put("cc", (sData[0][12].toString().equals("KK") ? "true" : "false"));
        data.put("language", sData[0][14].toString());
    }
    
    private void addCell(String phrase, Font font, float top)
    {
        PdfPCell cell = new PdfPCell(new Phrase(phrase, font));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        cell.setPaddingTop(top);
        if(HIDELINES)cell.setBorder(0);
        table.addCell(cell);
    }

    private void addCellR(String phrase, Font font, float top)
    {
        PdfPCell cell = new PdfPCell(new Phrase(phrase, font));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        cell.setPaddingTop(top);
        if(HIDELINES)cell.setBorder(0);
        table.addCell(cell);
    }
    
    private void addCellC(String phrase, Font font, float top)
    {
        PdfPCell cell = new PdfPCell(new Phrase(phrase, font));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        cell.setPaddingTop(top);
        if(HIDELINES)cell.setBorder(0);
        table.addCell(cell);
    }

    private void addEmptyCell()
    {
        PdfPCell cell = new PdfPCell();
        if(HIDELINES)cell.setBorder(0);
        table.addCell(cell);
    }

    /**
     * This Method will return a sub-table that contain only the client address(Name, Street and city)
     * @param top
     * @return the table
     */
    private PdfPTable genClientAddressTable(float top)
    {
        PdfPTable tableAddress = new PdfPTable(1);

        PdfPCell cell = new PdfPCell(new Phrase(data.get("clientName"), normalFont));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        cell.setPaddingTop(top);
        if(HIDELINES)cell.setBorder(0);
        tableAddress.addCell(cell);
        cell = new PdfPCell(new Phrase(data.get("clientStreet"), normalFont));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        cell.setPaddingTop(1.4f);
        if(HIDELINES)cell.setBorder(0);
        tableAddress.addCell(cell);
        cell = new PdfPCell(new Phrase(data.get("clientCity"), normalFont));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        cell.setPaddingTop(1.4f);
        if(HIDELINES)cell.setBorder(0);
        tableAddress.addCell(cell);

        return tableAddress;
    }

    /**
     * Returns a sub-table that contains just the company address
     * @return the table
     */
    private PdfPTable genCompanyAddressTable()
    {
        PdfPTable tableAddress = new PdfPTable(1);

        PdfPCell cell = new PdfPCell(new Phrase("0000 MUSTERSTADT", boldFont));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        if(HIDELINES)cell.setBorder(0);
        tableAddress.addCell(cell);
        cell = new PdfPCell(new Phrase("Example Tickets AG", boldFont));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        cell.setPaddingTop(22.4f);
        if(HIDELINES)cell.setBorder(0);
        tableAddress.addCell(cell);
        cell = new PdfPCell(new Phrase("0000 Musterdorf", boldFont));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        cell.setPaddingTop(4.4f);
        if(HIDELINES)cell.setBorder(0);
        tableAddress.addCell(cell);

        return tableAddress;
    }

    /**
     * In this table there are the bank-id's
     * @return
     * @throws DocumentException
     */
    private PdfPTable genCodeTable() throws DocumentException
    {
        PdfPTable tableC = new PdfPTable(7);

        float[] columnWidths = new float[]{6, 6, 6, 6, 14, 6, 13.5f};
        tableC.setWidths(columnWidths);
        // This sets the width of the shared table field, not tableC. It runs while the
        // codes/address table is being built, so that table gets the width too.
        table.setWidthPercentage(100);

        addCodeCell(tableC, "-");
        addCodeCell(tableC, "-");
        addCodeCell(tableC, "4");
        addCodeCell(tableC, "7");
        addCodeCell(tableC, "4");
        addCodeCell(tableC, "8");
        addCodeCell(tableC, "5");

        return tableC;
    }

    // # Subtable 1 #
    private void addCodeCell(PdfPTable table, String phrase)
    {
        PdfPCell cell = new PdfPCell(new Phrase(phrase, boldFont));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setPadding(0.0f);
        if(HIDELINES)cell.setBorder(0);
        table.addCell(cell);
    }

    /**
     * If you want to add a number of empty lines just add this method
     * @param paragraph
     * @param number
     */
    private static void addEmptyLine(Paragraph paragraph, int number)
    {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    /**
     * Adds the company logo
     * @param document
     * @throws Exception
     */
    private void addLogo(Document document) throws Exception 
    {
        Image image = Image.getInstance(getClass().getResource("images/alltickets_logo_pdf.jpg"));
        image.setAlt("http://www.tickets.example");
        image.setAnnotation(new Annotation(0, 0, 0, 0, "http://www.tickets.example"));
        image.scalePercent(65);
        // Positions are absolute page coordinates, with y measured from the bottom. This places
        // the logo 84 pt below the top edge.
        image.setAbsolutePosition(57f, document.getPageSize().getHeight() - 84f);
        document.add(image);
    }

    /**
     * Generates the BarCode Number String out of the client and salesID
     * @param clientID The ID of the client
     * @param saleID The ID of each sale
     * @return The generated BarCode number
     */
    private String genBarCodeString(String clientID, int saleID)
    {
        // Pads the client ID and the sale ID to 6 digits each with leading zeros and prefixes "1".
        // The total length grows only if either ID is longer than 6 digits. BarcodeEAN later
        // has to accept this length and content.
        String code = "";
        int strLen = clientID.length();

        if(strLen < 6)
        {
            int padCount = 6 - strLen;
            for(int x = 0; x < padCount; x++)
                clientID =  "0" + clientID;
        }
        String saleNo = "" + saleID;
        while(saleNo.length() < 6)
            saleNo = "0" + saleNo;
        code = "1" + saleNo + clientID;
        return code;
    }

    /**
     * Generates the Reference number out of the clientID and the saleID.
     * The saleID is padded to 10 digits and the clientID to 5 digits with leading zeros.
     * Finally the check number, calculated from the other numbers, is added.
     * @return The generated reference number
     */
    private String genReferenceNumber()
    {
        String refNo = "";
        refNo += "93 35140 ";

        // Pads the sale ID to 10 digits with leading zeros. The pos counter inserts a space after
        // every 5 characters, counted across both the padding and the ID digits. If the ID is
        // longer than 10 digits, fillup is negative, no padding is added and the number grows
        // longer.
        int fillup = 10 - data.get("saleID").length();
        int pos = 0;
        int i; //needet more times

        // The loop starts at 1, so it adds exactly fillup zeros. Together with the next loop, pos
        // continues across both parts, so groups stay five wide.
        for(i = 1; i <= fillup; i++)
        {
            if(pos == 5) {
                refNo += " 0";
                pos = 0;
            }
            else
                refNo += "0";
            pos++;
        }
        for(i = 0; i < data.get("saleID").length(); i++)
        {
            if(pos == 5) {
                refNo += " " + data.get("saleID").substring(i, i+1);
                pos = 0;
            }
            else
                refNo += data.get("saleID").substring(i, i+1);
            pos++;
        }
        // The client ID is padded to 5 digits with no grouping. Longer IDs are copied in full.
        refNo += " ";

        fillup = 5 -  data.get("clientID").length();

        for(i = 1; i <= fillup; i++)
            refNo += "0";
        for(i = 0; i < data.get("clientID").length(); i++)
            refNo += data.get("clientID").substring(i, i+1);

        // Four fixed zeros come before the check digit. For example, sale 123 and client 42 give
        // "93 35140 00000 00123 00042 0000" plus one check digit.
        refNo += " 0000";

        // The check digit is computed over the digits only, so the grouping spaces are stripped
        // first. It is appended without a space, so the last group ends up one digit longer.
        refNo += modulo10(refNo.replaceAll(" ", ""));

        return refNo;
    }

    /**
     * Generates the entire string in the code row (the lowest line of small numbers).
     * At first the number will be padded up to 8 digits and in the end the check number is added.
     * Then the reference number and the BVR-customer-id (010045106) is added.
     * @param refNo
     * @return
     */
    private String genCodeRow(String refNo)
    {
    	// The sum must contain a '.'. Otherwise amount[1] does not exist and an index exception is
    	// thrown. The fraction digits are appended as-is, so "12.5" and "12.50" give different
    	// code rows.
    	String[] amount = data.get("sum").split("\\.");
    	String codeRow = "01";
        
        // Pads the integer part to 8 digits. For "12.50": "01" + "00000012" + "50" =
        // "010000001250", and then its check digit is appended.
        int fillup = 8 - amount[0].length();
        for(int i = 0; i < fillup; i++)
        	codeRow += "0";
        
        codeRow += amount[0] + amount[1];
        codeRow += modulo10(codeRow);
        codeRow += ">";
        // The reference number goes into the code row without spaces, including its own check
        // digit.
        codeRow += refNo.replaceAll(" ", "");
        codeRow += "+ 010045106>"; // "Our" ID (Banking)
    
        return codeRow;
    }

    /**
     * Calculates the MOD 10 ReckenStelle (Check-Number) of the Reference Number
     * @param refNo
     * @return
     */
    private int modulo10(String refNo)
    {
        int[] tab = new int[]{
            0, 9 ,4 ,6 ,8 ,2 ,7 ,1 ,3 ,5
        };
        int next = 0;

        for(int i = 0; i < refNo.length(); i++)
        {
            // Check digit by the recursive mod-10 table: each digit is added to the running carry,
            // reduced mod 10 and mapped through tab. Every character must be a decimal digit, or
            // parsing throws. For "1", the index is (0+1)%10=1, so next=9 and the result is
            // (10-9)%10=1.
            next = tab[(next + new Integer(refNo.substring(i, i+1)))%10];
        }

        // Maps the final carry 0..9 to a check digit 0..9. The outer %10 turns a carry of 0 into 0
        // instead of 10.
        return (10 - next) % 10;
    }
    
    private void genBarCode(String barCode, Document document) throws DocumentException, Exception
    {
        BarcodeEAN codeEAN = new BarcodeEAN();
        codeEAN.setCode(barCode);
        java.awt.Image image = codeEAN.createAwtImage(Color.black, Color.white);
        Image img = Image.getInstance(image, null);
        img.scaleAbsoluteWidth(95);
        img.scaleAbsoluteHeight(14);
        // The barcode is rotated to run vertically, and then placed at the right edge near the top
        // of the page.
        img.setRotationDegrees(-90f);
        img.setAbsolutePosition(540f, document.getPageSize().getHeight() - 224f);
        document.add(img);
    }

    /**
     * Returns a font (created out of the OCR-B True Type Font located in valdenix/fonts)
     * @param size
     * @return
     * @throws DocumentException
     * @throws Exception
     */
    private Font createCodeFont(int size) throws DocumentException, Exception
    {
        return new Font(BaseFont.createFont("valdenix/fonts/Ocrb.ttf", "Cp1252", true), size);
    }

    private static Font titleFont = new Font(Font.getFamilyIndex("ARIAL"), 14, Font.BOLD);
    private static Font smallFont = new Font(Font.getFamilyIndex("ARIAL"), 8, Font.NORMAL);
    private static Font smallFontBold = new Font(Font.getFamilyIndex("ARIAL"), 8, Font.BOLD);
    private static Font tinyFont = new Font(Font.getFamilyIndex("ARIAL"), 6, Font.NORMAL);
    private static Font boldFont = new Font(Font.getFamilyIndex("ARIAL"), 10, Font.BOLD);
    private static Font normalFont = new Font(Font.getFamilyIndex("ARIAL"), 10, Font.NORMAL);
    private static Font bigFont = new Font(Font.getFamilyIndex("ARIAL"), 14, Font.NORMAL);
    private static Font smallBold = new Font(Font.getFamilyIndex("ARIAL"), 8, Font.BOLD);
    private static Font sumFont = new Font(Font.getFamilyIndex("ARIAL"), 11, Font.BOLD);
    private static Font bigFontNormal = new Font(Font.getFamilyIndex("ARIAL"), 12, Font.NORMAL);

    private PdfPTable table;
    private PdfWriter writer;
    private ArrayList<Integer> saleIDs;
    private HashMap<String, String> data;
    private HashMap<String, String> lang;
    private PhpPostConnect con = new PhpPostConnect();
    private Object[][] sData;
}
