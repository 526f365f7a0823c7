package valdenix;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class xmlClass {



    public Object[][] getDimObject(int size, int sDim) {
        Object[][] dim = new Object[size][sDim];
        return dim;
    }

    /**
     * Builds one XML document holding a filled copy of the ticket template for each pending ticket
     * id; with no ids only the head and empty data set wrapper are returned.
     */
    public String updateTix() {

        String xmlUpdate = getTixUpdateXml();

        String dataSet = "";
        String dataAll = "";
        String live = "";
        String[] infos;
        int indexInfos;
        // tixUpdateData is read by the same index x as updateIDs, so both lists must stay aligned
        // and tixUpdateData must hold at least as many rows.
        for (int x = 0; x < TicketsTableClass.updateIDs.size(); x++) {

            // the live flag is stored inverted: true -> 0, false -> 1
            live = TicketsTableClass.tixUpdateData.get(x).get(5);
            // Mapping runs on substrings, so any text containing "true" or "false" is rewritten
            // too, not just an exact flag value.
            live = live.replaceAll("true", "0");
            live = live.replaceAll("false", "1");

            // columns 6..14 hold the options; all but column 14 are booleans mapped to 1/0
            ArrayList<String> checks = new ArrayList<String>();
            String val;
            // Nine option columns feed checks in order, so checks.get(n) maps to column 6 + n;
            // column 14 (split) is passed through as-is.
            for (int i = 6; i < 15; i++) {
                val = TicketsTableClass.tixUpdateData.get(x).get(i);
                if (i != 14) {
                    val = val.replaceAll("true", "1");
                    val = val.replaceAll("false", "0");
                }
                checks.add(val);
            }

            // replaceAll treats the replacement as a regex replacement string, so a '$' or '\' in
            // any inserted value is read as a group reference or escape rather than copied
            // literally.
            dataSet = xmlUpdate.replaceAll("%%%user%%%", ValdeNixView.userID + "");
            dataSet = dataSet.replaceAll("%%%ticket%%%", TicketsTableClass.updateIDs.get(x));
            dataSet = dataSet.replaceAll("%%%quantity%%%", TicketsTableClass.tixUpdateData.get(x).get(0));
            dataSet = dataSet.replaceAll("%%%faceValue%%%", TicketsTableClass.tixUpdateData.get(x).get(2));
            dataSet = dataSet.replaceAll("%%%sellingPrice%%%", TicketsTableClass.tixUpdateData.get(x).get(3));
            dataSet = dataSet.replaceAll("%%%live%%%", live);
            dataSet = dataSet.replaceAll("%%%cc%%%", checks.get(0));
            dataSet = dataSet.replaceAll("%%%onlyCC%%%", checks.get(1));
            dataSet = dataSet.replaceAll("%%%dispatchFree%%%", checks.get(2));
            dataSet = dataSet.replaceAll("%%%pickUp%%%", checks.get(3));
            dataSet = dataSet.replaceAll("%%%topSeller%%%", checks.get(4));
            dataSet = dataSet.replaceAll("%%%soldOut%%%", checks.get(5));
            dataSet = dataSet.replaceAll("%%%seatwave%%%", checks.get(6));
            dataSet = dataSet.replaceAll("%%%seatwaveInHand%%%", checks.get(7));
            dataSet = dataSet.replaceAll("%%%split%%%", checks.get(8));

            // column 15 holds "...;index" pointing into the category infos, or "null"
            String infosVal = TicketsTableClass.tixUpdateData.get(x).get(15);
            // When the column is "null" the infos placeholders are left in the row's XML
            // unreplaced.
            if (!infosVal.equals("null")) {

                infos = TicketsTableClass.tixUpdateData.get(x).get(15).split(";");
                // The text after the first ';' is the row index into catInfos; a value with no ';'
                // or a non-numeric index throws here and aborts the whole update.
                indexInfos = new Integer(infos[1]);

                dataSet = dataSet.replaceAll("%%%infosGer%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(0)));
                dataSet = dataSet.replaceAll("%%%infosEng%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(1)));
                dataSet = dataSet.replaceAll("%%%infosFr%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(2)));
                dataSet = dataSet.replaceAll("%%%infosDutch%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(3)));
                dataSet = dataSet.replaceAll("%%%infosIt%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(4)));
                dataSet = dataSet.replaceAll("%%%infosCzech%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(5)));
                dataSet = dataSet.replaceAll("%%%infosEsp%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(6)));
                dataSet = dataSet.replaceAll("%%%infosPort%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(7)));
                dataSet = dataSet.replaceAll("%%%infosPol%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(8)));
                dataSet = dataSet.replaceAll("%%%infosTur%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(9)));
                dataSet = dataSet.replaceAll("%%%infosRus%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(10)));
                dataSet = dataSet.replaceAll("%%%infosAr%%%", utf8_encode(TicketsTableClass.catInfos.get(indexInfos).get(11)));

            }


            dataAll += dataSet;


        }
        return xmlHead() + xmlDataSetBegin() + dataAll + xmlDataSetEnd();
    }

    /**
     * Same pattern as updateTix for cities: each pending city id gets a template copy with its
     * twelve language names URL-encoded.
     */
    public String updateCities() {

        String xmlUpdate = getCitiesUpdateXml();

        String dataSet = "";
        String dataAll = "";

        // cityUpdateData is indexed in step with updateIDs and must provide columns 0..11 per row.
        for (int x = 0; x < CitiesTableClass.updateIDs.size(); x++) {


            dataSet = xmlUpdate.replaceAll("%%%cityID%%%", CitiesTableClass.updateIDs.get(x));

            dataSet = dataSet.replaceAll("%%%ger%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(0)));
            dataSet = dataSet.replaceAll("%%%eng%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(1)));
            dataSet = dataSet.replaceAll("%%%fr%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(2)));
            dataSet = dataSet.replaceAll("%%%dutch%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(3)));
            dataSet = dataSet.replaceAll("%%%it%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(4)));
            dataSet = dataSet.replaceAll("%%%czech%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(5)));
            dataSet = dataSet.replaceAll("%%%esp%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(6)));
            dataSet = dataSet.replaceAll("%%%port%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(7)));
            dataSet = dataSet.replaceAll("%%%pol%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(8)));
            dataSet = dataSet.replaceAll("%%%tur%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(9)));
            dataSet = dataSet.replaceAll("%%%rus%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(10)));
            dataSet = dataSet.replaceAll("%%%ar%%%", utf8_encode(CitiesTableClass.cityUpdateData.get(x).get(11)));

            dataAll += dataSet;

        }

        return xmlHead() + xmlDataSetBegin() + dataAll + xmlDataSetEnd();

    }

    /**
     * Sends every row of the table, not only changed ones; column 0 is the user id and column 2
     * the provision, column 1 is skipped.
     */
    public String updateBrokerProvisions() {

        String xmlUpdate = getBrokerProvisionsUpdateXml();

        String dataSet = "";
        String dataAll = "";

        for (int x = 0; x < BrokerProvisionsTableClass.table.getRowCount(); x++) {

            dataSet = xmlUpdate.replaceAll("%%%userID%%%", BrokerProvisionsTableClass.table.getValueAt(x, 0).toString());
            dataSet = dataSet.replaceAll("%%%provision%%%", BrokerProvisionsTableClass.table.getValueAt(x, 2).toString());


            dataAll += dataSet;

        }

        return xmlHead() + xmlDataSetBegin() + dataAll + xmlDataSetEnd();

    }

    /**
     * Returns the input unchanged if encoding throws; spaces become '+', as URLEncoder does for
     * form encoding.
     */
    public String utf8_encode(String xml) {

        try {

            xml = URLEncoder.encode(xml, "UTF-8");

        } catch (Exception e) {
        }
        return xml;

    }

    /**
     * Reverse of utf8_encode; malformed escapes leave the input unchanged because the exception is
     * swallowed.
     */
    public String utf8_decode(String xml) {

        try {

            xml = URLDecoder.decode(xml, "UTF-8");

        } catch (Exception e) {
        }
        return xml;

    }
}
