/*
 * WebSocket handler that counts open connections and reacts to messages of the form
 * ValdeNix:Sales:action:value, either by opening a sale in the sales list or by finishing the
 * performer editor's Google Ads step.
 */
package valdenix;

import org.webbitserver.BaseWebSocketHandler;
import org.webbitserver.WebSocketConnection;

public class WebSocketHandler extends BaseWebSocketHandler {
	
    private int connections = 0;
    private Functions fct=new Functions();

    public void onOpen(WebSocketConnection connection) {
        connections++;

        connection.send("This is the webserver saying Hello! :)<br/>Total No. of subscribers: " + connections + ".");
    }

    public void onClose(WebSocketConnection connection) {
        connections--;        
    }

    public void onMessage(WebSocketConnection connection, String request) {
        String[]reqArr=request.split(":");
        // Exactly four colon-separated parts are required, so a value that contains a colon is
        // ignored; the first part must be ValdeNix and the second Sales.
        if(reqArr.length==4){
            String auth=reqArr[0];
            if(auth.equals("ValdeNix")){
                String section=reqArr[1];
                String action=reqArr[2];
                String value=reqArr[3];
                if(section.equals("Sales")){
                    performAction(action,value);
                }
            }
        }
    }
    private void performAction(String action,String value){
        if(action.equals("showSaleID")){
            // A sale ID that is not numeric is dropped.
            if(fct.checkIfIsNumeric(value)){
                showSale(value);
            }
        }else if(action.equals("finishGoogleAds")){
            finishGoogleAds();
        }
    }
    /**
     * Clears the filters, searches for the single sale ID with the last state option, switches to
     * the first tab and loads the list before raising the window.
     */
    private void showSale(String saleID){
        SalesList.resetSearchFields();
        SalesList.fieldSID.setText(saleID);
        SalesList.comboSState.setSelectedIndex(SalesList.comboSState.getItemCount()-1);
        ValdeNixView.tabMain.setSelectedIndex(0);
        SalesList.loadSalesList();
        fct.bringMainWindowToFront();
    }
    private void finishGoogleAds(){
        PerformerEditTableClass.googleAds.finish();
    }
}
