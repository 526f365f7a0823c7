package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Window "Newsletter": the unsent newsletters (edit, send, delete, preview), the archive of sent
 * ones, and a button to write a new one.
 */
@SuppressWarnings("serial")
public class Newsletter extends JFrame {

    private Functions fct = new Functions();

    // parent of the dialogs opened from the tables
    public static JFrame thisFrame;
    public static NewsletterNewTableClass tableNew;
    public static NewsletterArchiveTableClass tableArchive;
    public static JTabbedPane tabs;

    public Newsletter() {
        // Set first, because the New button and the table click handlers use thisFrame as the
        // parent of their dialogs.
        thisFrame = this;
        setTitle("Newsletter");
        // Closing this window ends the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        fct.loadProgramIcon(this);

        tableNew = new NewsletterNewTableClass();
        tableArchive = new NewsletterArchiveTableClass();
        tabs = new JTabbedPane();
        tabs.addTab("Nicht versendet", tableNew);
        tabs.addTab("Archiv", tableArchive);

        JButton buttonNew = new JButton("Neuer Newsletter");
        buttonNew.addActionListener(e -> {
            // false and 0 open an empty, editable newsletter. The archive table passes true and a
            // newsletter ID here instead.
            NewsletterEdit edit = new NewsletterEdit(thisFrame, true, false, 0);
            edit.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
            edit.setLocationRelativeTo(thisFrame);
            edit.pack();
            edit.setVisible(true);
        });
        JPanel panelTop = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelTop.setBackground(Color.white);
        panelTop.add(buttonNew);

        JPanel panelBackground = new JPanel(new BorderLayout());
        panelBackground.setBackground(Color.white);
        panelBackground.add(panelTop, BorderLayout.NORTH);
        panelBackground.add(tabs, BorderLayout.CENTER);
        panelBackground.setPreferredSize(new Dimension(850, 450));
        getContentPane().add(panelBackground);
        pack();
        // the local cache of newsletter recipients is brought up to date while the window is open
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowOpened(java.awt.event.WindowEvent e) {
                // Runs on its own thread, so the opened window is not blocked while the sync runs.
                new Thread(SyncDataClass::insertNewsletterUsers).start();
            }
        });
    }
}
