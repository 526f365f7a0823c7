package valdenix;

import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Toolbar of the sales list for lawyers: the search/selection toggles and the few commands a
 * lawyer uses (reload, show ticked, notes, invoice, export). The commands run through the
 * handler of SalesListToolBar, whose static button list toggleButtons switches.
 */
public class SalesListToolBarLawyer extends SalesListToolBar {

    public SalesListToolBarLawyer() {
        super();
        // The base constructor has already filled the toolbar. buttons is cleared with it, so the
        // static list toggleButtons switches holds only the buttons added here.
        toolBar.removeAll();
        buttons.clear();
        toolBar.addSeparator();
        addToggleButtons(toolBar);
        ResourceBundle def = ResourceBundle.getBundle("valdenix/languages/default");
        ResourceBundle sales = ResourceBundle.getBundle("valdenix/languages/sales");
        add("misc_toolbar_reload", "reload", def.getString("toolbar_tooltip_reload"));
        add("misc_toolbar_show", "show", def.getString("toolbar_tooltip_show"));
        toolBar.addSeparator();
        add("misc_notes_add", "notes", sales.getString("toolbar_tooltip_notes"));
        // The only label here not taken from a resource bundle.
        add("sales_invoice", "invoice", "Rechnung");
        add("sales_export", "order_export", sales.getString("toolbar_tooltip_csv_export"));
        toolBar.addSeparator();
    }

    private void add(String image, String command, String text) {
        JButton button = makeNavigationButton(image, command, text, text);
        // Not focusable, so a click leaves keyboard focus where it was.
        button.setFocusable(false);
        toolBar.add(button);
    }
}
