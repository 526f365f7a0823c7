/*
 * Builds a key-to-text map for the PDF bill in English, French, Italian or German by pairing a
 * fixed key list with one text array per language, by index.
 */
package valdenix;

import java.util.HashMap;

/**
 * Texts of the PDF bill (PDFGeneration) per customer language; German when the language is unknown.
 */
public class PDFGenerationLanguages {

    /**
     * Keys pair with the text arrays by position, so each language array lists its 14 texts in
     * this same order.
     */
    private static final String[] KEYS = {"bill", "orderNo", "date", "payment", "paymentVal", "order", "description",
        "quantity", "price", "delivery", "paymentCC", "paymentBank", "handlingFee", "thanks"};

    public static HashMap<String, String> getAllticketsBillPDFStrings(String language) {
        String[] texts;
        // Null becomes the empty string, and the code is trimmed and lower-cased. So " FR" selects
        // French, while null, "de" or any unknown code falls through to German.
        switch (language == null ? "" : language.trim().toLowerCase()) {
            case "en":
                texts = new String[]{"Invoice", "Order no.", "Date", "Payment", "within 10 days", "Your order", "Description",
                    "Quantity", "Price", "Delivery", "credit card", "bank transfer", "Payment", "Thank you for your order!"};
                break;
            case "fr":
                texts = new String[]{"Facture", "N° de commande", "Date", "Paiement", "sous 10 jours", "Votre commande", "Description",
                    "Quantité", "Prix", "Livraison", "carte de crédit", "virement bancaire", "Paiement", "Merci de votre commande !"};
                break;
            case "it":
                texts = new String[]{"Fattura", "N. ordine", "Data", "Pagamento", "entro 10 giorni", "Il suo ordine", "Descrizione",
                    "Quantità", "Prezzo", "Spedizione", "carta di credito", "bonifico bancario", "Pagamento", "Grazie per il suo ordine!"};
                break;
            default:
                texts = new String[]{"Rechnung", "Bestell-Nr.", "Datum", "Zahlung", "innert 10 Tagen", "Ihre Bestellung", "Beschreibung",
                    "Anzahl", "Preis", "Versand", "Kreditkarte", "Überweisung", "Zahlungsart", "Vielen Dank für Ihre Bestellung!"};
        }
        // A new map is built on each call. For example, for "en", KEYS[0] "bill" maps to texts[0]
        // "Invoice".
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < KEYS.length; i++) {
            map.put(KEYS[i], texts[i]);
        }
        return map;
    }
}
