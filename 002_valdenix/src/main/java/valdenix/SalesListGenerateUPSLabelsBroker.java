package valdenix;

import javax.swing.JOptionPane;

/**
 * Creates the parcel labels of the given sales (broker variant, no dialog): the server makes one
 * label PDF per sale, DownloadFile fetches and opens it.
 */
public class SalesListGenerateUPSLabelsBroker {

    /**
     * @param ids comma list of sale IDs
     * @return text of the errors, "" when all labels were made
     */
    public static String generate(String ids) {
        xmlClass xml = new xmlClass(5);
        String xmlCode = new PhpPostConnect().MakeUrlRequest("action=GenerateUPSLabels&ids=" + ids + "&userID=" + ValdeNixView.userID + "&promoterID=" + ValdeNixView.promoterID);
        // Row columns: 0 is "true" on success, 1 the file for DownloadFile, 3 the error text, 4
        // what is shown before the colon.
        Object[][] data = xml.readXML(xmlCode, "UPSLabels");
        String errors = "";
        for (int x = 0; x < data.length; x++) {
            // An exact match on "true"; any other value counts as a failure.
            if (data[x][0].toString().equals("true")) {
                new DownloadFile(data[x][1].toString());
            } else {
                errors += data[x][4] + ": " + data[x][3] + "\n";
            }
        }
        // With an empty reply this message takes over, so "" is never returned when no label was
        // made.
        if (data.length == 0) {
            errors = "Keine Antwort vom Server.";
        }
        if (!errors.isEmpty()) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, errors, "Fehler beim Erstellen der Labels", JOptionPane.ERROR_MESSAGE);
        }
        // The sales list is reloaded even after errors.
        SalesList.reload = true;
        SalesList.loadSalesList();
        return errors;
    }
}
