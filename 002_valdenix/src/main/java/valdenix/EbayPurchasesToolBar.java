/*
 * Builds the toolbar of the eBay purchases tab and dispatches its four action commands. The search
 * toggle shows or hides the search panel, and reload reloads the purchase list. Assign and change
 * take the single ticked purchase, set the two static assignment fields of SalesList, start the
 * assignment there and switch to the first main tab. Only the assign and change buttons go into
 * the shared list that toggleButtons enables or disables together.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Toolbar of the eBay purchases tab. The buttons act on the purchase ticked in column 0 of
 * EbayPurchasesTableClass.table (column 1 = purchase ID, column 4 = quantity).
 */
public class EbayPurchasesToolBar extends JPanel implements ActionListener {

    /**
     * These strings are both the buttons' action commands and the keys actionPerformed dispatches
     * on; any command other than the first two falls through to the assignment path.
     */
    private static final String TOGGLE_SEARCH = "toggle_search", RELOAD = "reload", ASSIGN = "assign", CHANGE = "change";
    /** Buttons that need a loaded list; toggleButtons enables or disables them together. */
    public static ArrayList<AbstractButton> buttons = new ArrayList<>();

    public EbayPurchasesToolBar() {
        super(new BorderLayout());
        JToolBar toolBar = new JToolBar("ValdeNix");
        JToggleButton search = new JToggleButton();
        makeButton(search, "misc_toolbar_loupe", TOGGLE_SEARCH, "Suche ein / aus");
        search.setSelected(true);
        toolBar.add(search);
        toolBar.addSeparator();
        toolBar.add(makeButton(new JButton(), "misc_toolbar_reload", RELOAD, "Aktualisieren"));
        toolBar.addSeparator();
        // JToolBar.add returns the component it was given, so the cast yields the same button,
        // which is recorded for toggleButtons; search and reload stay out of the list.
        buttons.add((AbstractButton) toolBar.add(makeButton(new JButton(), "ebay_toolbar_assign", ASSIGN, "Bestellung zuweisen")));
        buttons.add((AbstractButton) toolBar.add(makeButton(new JButton(), "ebay_toolbar_change", CHANGE, "Zuweisung ändern")));
        toolBar.setFloatable(false);
        add(toolBar, BorderLayout.PAGE_START);
    }

    /**
     * Configures the button in place and returns it, so it can be passed straight to toolBar.add.
     * The icon is looked up relative to this class's package; when the PNG is absent the tooltip
     * text becomes the visible label, so the button is never blank.
     */
    private AbstractButton makeButton(AbstractButton button, String imageName, String actionCommand, String text) {
        button.setActionCommand(actionCommand);
        button.setToolTipText(text);
        button.setFocusable(false);
        button.addActionListener(this);
        URL imageURL = getClass().getResource("images/" + imageName + ".png");
        if (imageURL != null) {
            button.setIcon(new ImageIcon(imageURL, text));
        } else {
            button.setText(text);
        }
        return button;
    }

    public static void toggleButtons(boolean enable) {
        for (AbstractButton b : buttons) {
            b.setEnabled(enable);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        if (TOGGLE_SEARCH.equals(cmd)) {
            EbayPurchases.panelSearch.setVisible(((JToggleButton) e.getSource()).isSelected());
            return;
        }
        if (RELOAD.equals(cmd)) {
            EbayPurchases.reload = true;
            EbayPurchases.loadPurchases();
            return;
        }
        // Collects every row whose column 0 reads "true"; zero or several ticked rows show an
        // error and abort.
        ArrayList<Integer> rows = new ArrayList<>();
        for (int x = 0; x < EbayPurchasesTableClass.table.getRowCount(); x++) {
            if (EbayPurchasesTableClass.table.getValueAt(x, 0).toString().equals("true")) {
                rows.add(x);
            }
        }
        if (rows.size() != 1) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, rows.isEmpty() ? "Kein Einkauf ausgewählt!"
                    : "Bitte nur einen Einkauf auswählen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int row = rows.get(0);
        int purchaseID = Integer.parseInt(EbayPurchasesTableClass.table.getValueAt(row, 1).toString().trim());
        int quantity = Integer.parseInt(EbayPurchasesTableClass.table.getValueAt(row, 4).toString().trim());
        // column 13 holds the number of tickets already assigned to sales
        int open = quantity - Integer.parseInt(EbayPurchasesTableClass.table.getValueAt(row, 13).toString().trim());
        if (ASSIGN.equals(cmd) && open <= 0) {
            JOptionPane.showMessageDialog(ValdeNixView.thisFrame, "Einkauf ist bereits vollständig zugewiesen!", "Fehler", JOptionPane.ERROR_MESSAGE);
            return;
        }
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Assign passes only the open quantity (3 above), while change passes the full quantity
        // (10) together with change flag 1.
        SalesList.assignEbayPurchaseQuantity = ASSIGN.equals(cmd) ? open : quantity;
        SalesList.assignEbayPurchaseChange = CHANGE.equals(cmd) ? 1 : 0;
        // Unticks the row, so the next click finds no ticked row unless one is ticked again.
        EbayPurchasesTableClass.table.setValueAt(false, row, 0);
        SalesList.startEbayPurchaseAssignment(purchaseID);
        ValdeNixView.tabMain.setSelectedIndex(0);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
