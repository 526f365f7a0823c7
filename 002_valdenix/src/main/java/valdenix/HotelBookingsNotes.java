/*
 * Opens a window with one booking's note text, loaded from the server, and saves the trimmed text
 * back with the user ID. On "OK" the window closes and the bookings list is reloaded with
 * HotelBookings.reload set. Any other reply keeps the window open and shows an error, so the typed
 * text is not lost.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Window with the note text of one hotel booking; saving stores it and reloads the bookings, whose
 * notes column then shows the note icon and the hover text.
 */
public class HotelBookingsNotes extends JFrame {

    private final int bookingID;
    JTextArea textNotes = new JTextArea(10, 40);
    private final Functions fct = new Functions();
    private final PhpPostConnect con = new PhpPostConnect();

    /**
     * shortDetails is used only in the window title; the note itself is fetched by bookingID.
     */
    public HotelBookingsNotes(int bookingID, String shortDetails) {
        this.bookingID = bookingID;
        setTitle("Notizen - " + shortDetails);
        fct.loadProgramIcon(this);
        // Soft wrapping at word borders, so long notes need only the vertical scroll bar.
        textNotes.setLineWrap(true);
        textNotes.setWrapStyleWord(true);
        textNotes.setText(con.MakeUrlRequest("action=GetHotelBookingNotes&id=" + bookingID));
        JScrollPane pane = new JScrollPane(textNotes);
        pane.setPreferredSize(new Dimension(420, 200));
        JButton buttonSave = new JButton("Speichern");
        buttonSave.addActionListener(e -> save());
        JButton buttonCancel = new JButton("Abbrechen");
        // Cancel drops the edits without any request.
        buttonCancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(buttonCancel);
        buttons.add(buttonSave);
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(pane, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        pack();
    }

    void save() {
        // The wait cursor covers only the blocking save request and is reset before any dialog or
        // reload, so the error message does not appear under a wait cursor.
        fct.setWaitCursor(this);
        String result = con.MakeUrlRequest("action=SaveHotelBookingNotes&id=" + bookingID + "&userID=" + ValdeNixView.userID
                + "&notes=" + URLEncoder.encode(textNotes.getText().trim(), StandardCharsets.UTF_8));
        fct.setDefaultCursor(this);
        if (result.equals("OK")) {
            dispose();
            HotelBookings.reload = true;
            HotelBookings.loadHotelBookingsList();
        } else {
            JOptionPane.showMessageDialog(this, "Notiz konnte nicht gespeichert werden!", "Fehler", JOptionPane.ERROR_MESSAGE);
        }
    }
}
