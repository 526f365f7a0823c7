package valdenix;

/**
 * Ticket summary table of the sales found by the current search (TableClass's GetSaleStats
 * table), with the ticket count and the turnover of those sales.
 */
public class SaleStatsTableClass extends TableClass {

    /** turnover of the summarised sales, as the server formats it */
    public static String sum = "0";

    public SaleStatsTableClass(int tab, String saleState, String tableType) {
        super();
        xmlClass xml = new xmlClass(1);
        String xmlCode = new PhpPostConnect().MakeUrlRequest("action=GetSaleStats&xml=" + new Functions().getSalesDataXML("", "")
                + "&sum=1&saleState=" + saleState + "&tableType=" + tableType);
        Object[][] data = xml.readXML(xmlCode, "SaleStatsSum");
        // First cell of the first row, or "0" when there is no row. Every new instance overwrites
        // this static value.
        sum = data.length > 0 ? data[0][0].toString().trim() : "0";
    }

    /** number of tickets in the table (column 0) */
    public static int getTicketSum() {
        int tickets = 0;
        // Cells that are not integers are skipped, e.g. "3", "x", "2" give 5.
        for (int x = 0; x < table.getModel().getRowCount(); x++) {
            try {
                tickets += Integer.parseInt(table.getModel().getValueAt(x, 0).toString().trim());
            } catch (NumberFormatException e) {
            }
        }
        return tickets;
    }
}
