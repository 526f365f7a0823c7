/*
 * Loads the free-text infos of the event behind one sales-table row and saves edits back to the
 * server. The constructor maps the view row to a model row to find the event ID. Save posts the
 * URL-encoded text with the current user ID, and on "OK" reloads the sales list and closes.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URLEncoder;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows and edits the infos of the event a sale belongs to (the "Infos" cell of the sales table).
 */
public class EventInfos extends JFrame {

    private PhpPostConnect con = new PhpPostConnect();
    private Functions fct = new Functions();
    private int eventID;
    public JTextArea areaInfos = new JTextArea(10, 40);

    /** @param row view row of the sales table */
    public EventInfos(int row) {
        // The view row differs from the model row when the table is sorted or filtered, and
        // eventIDs is indexed in model order.
        int modelRow = SalesTableClass.table.convertRowIndexToModel(row);
        eventID = SalesTableClass.eventIDs[modelRow];
        setTitle("Event-Infos");
        fct.loadProgramIcon(this);
        areaInfos.setLineWrap(true);
        areaInfos.setWrapStyleWord(true);
        areaInfos.setText(con.MakeUrlRequest("action=GetEventInfosByEventID&id=" + eventID));
        JButton buttonSave = new JButton("Speichern");
        buttonSave.setName("buttonSave");
        buttonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        JPanel panelButtons = new JPanel();
        panelButtons.add(buttonSave);
        getContentPane().add(new JLabel(" Infos zum Event (Nr. " + eventID + ")"), BorderLayout.NORTH);
        JScrollPane pane = new JScrollPane(areaInfos);
        pane.setPreferredSize(new Dimension(450, 220));
        getContentPane().add(pane, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }

    private void save() {
        String res = "";
        try {
            // URL-encoding as UTF-8 keeps characters such as & or = in the text from splitting the
            // request parameters.
            res = con.MakeUrlRequest("action=SaveEventInfos&id=" + eventID + "&text=" + URLEncoder.encode(areaInfos.getText(), "UTF-8") + "&userID=" + ValdeNixView.userID);
        } catch (Exception e) {
            fct.showErrorCode(e.toString());
        }
        // If the request threw, res is still empty, so the failure dialog follows the error code.
        if (res.equals("OK")) {
            SalesList.reload = true;
            SalesList.loadSalesList();
            dispose();
        } else {
            JOptionPane.showMessageDialog(this, "Infos konnten nicht gespeichert werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
