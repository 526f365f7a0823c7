/*
 * Builds a non-floating toolbar of four icon buttons whose action commands are dispatched in
 * actionPerformed. Reload just flags and restarts the EventsList load. The other three need at
 * least one event ticked in EventsTableClass and open a modal dialog with the ticked IDs: editing
 * a single event, options for all of them, or a reminder for all. The buttons are static so that
 * toggleButtons can enable or disable them from elsewhere; it acts on the toolbar built last.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * Toolbar above the events table: edit the ticked event, set options or a reminder for all
 * ticked events, reload the list.
 */
public class EventsListToolBar extends JPanel implements ActionListener {

    private static JButton buttonEdit, buttonOptions, buttonReminder, buttonReload;

    public EventsListToolBar() {
        super(new BorderLayout());
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        buttonEdit = makeButton("misc_edit.png", "edit", "Event bearbeiten");
        buttonOptions = makeButton("tickets_v_options.png", "options", "Optionen der markierten Events bearbeiten");
        buttonReminder = makeButton("misc_notes_add.png", "reminder", "Erinnerung für die markierten Events");
        buttonReload = makeButton("misc_toolbar_reload.png", "reload", "Liste neu laden");
        toolBar.add(buttonEdit);
        toolBar.add(buttonOptions);
        toolBar.add(buttonReminder);
        toolBar.addSeparator();
        toolBar.add(buttonReload);
        add(toolBar, BorderLayout.PAGE_START);
    }

    private JButton makeButton(String image, String command, String toolTip) {
        // Image names are resolved relative to this class's package, under images/.
        JButton button = new JButton(new ImageIcon(getClass().getResource("images/" + image)));
        button.setActionCommand(command);
        button.setToolTipText(toolTip);
        button.setFocusPainted(false);
        // The toolbar itself is the listener for every button, so dispatch happens by action
        // command.
        button.addActionListener(this);
        return button;
    }

    public static void toggleButtons(boolean enabled) {
        buttonEdit.setEnabled(enabled);
        buttonOptions.setEnabled(enabled);
        buttonReminder.setEnabled(enabled);
        buttonReload.setEnabled(enabled);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Reload needs no ticked event, so it is handled before the selection check.
        if (e.getActionCommand().equals("reload")) {
            EventsList.reload = true;
            EventsList.startLoad();
            return;
        }
        String ids = EventsTableClass.getCheckedIDs();
        if (ids.isEmpty()) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Keine Events markiert!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        JDialog dialog;
        switch (e.getActionCommand()) {
            case "edit":
                // A comma means two or more IDs, such as "12,15"; a single ID such as "12" is then
                // parsed to 12.
                if (ids.contains(",")) {
                    JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Bitte nur ein Event markieren!", "Fehler", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                dialog = new EventsListEdit(ValdeNixApp.getApplication().getMainFrame(), true, Integer.parseInt(ids));
                break;
            case "options":
                dialog = new EventsListEditOptions(ValdeNixApp.getApplication().getMainFrame(), true, ids);
                break;
            default:
                // The default case covers "reminder". It passes event and reminder IDs 0, an empty
                // name and date, and the comma-separated IDs as the last argument.
                dialog = new EventsListReminderAdd(ValdeNixApp.getApplication().getMainFrame(), true, false, 0, 0, "", "", false, ids);
                break;
        }
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setLocationRelativeTo(ValdeNixView.thisFrame);
        dialog.pack();
        dialog.setVisible(true);
    }
}
