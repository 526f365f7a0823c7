package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Variant whose hidden set does not depend on the window width: the toolbar decides once, in
 * wrapToolBar, which buttons are hidden, and this button always shows them.
 */
public class DynamicToolBarTB extends JToggleButton implements ActionListener {

	private JToolBar toolbar;
	private static Color grey = new Color(0xbfbff0), creme = new Color(0xe8e8f5);
	public static ArrayList<Object> menuItems = new ArrayList<Object>();
	/**
	 * Static, so once any instance is created for user 1 or 239074 the flag stays true for all
	 * later instances.
	 */
	private static boolean hasAutoReloadButton = false;
	/**
	 * Index of the first hidden component, set by hideButtonsForTB in wrapToolBar; 0 until then.
	 */
	private static int begin;

	public DynamicToolBarTB(JToolBar toolbar) {
		super(new ImageIcon(DynamicToolBarTB.class.getResource("images/arrows_right.png")));
		setToolTipText(ResourceBundle.getBundle("valdenix/languages/sales").getString("toolbar_tooltip_more"));
		this.toolbar = toolbar;
		addActionListener(this);
		setFocusPainted(false);		
		
		// show auto reload button only for certain users
		if (ValdeNixView.userID == 1 || ValdeNixView.userID == 239074)
			hasAutoReloadButton = true;
		
		// show the toggle button
		setVisible(true);
	}

	/**
	 * Shows a popup menu with the hidden toolbar buttons
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		 
		Component[] comp = toolbar.getComponents();
		int offset = 0;
		if (hasAutoReloadButton)	offset += 2;
		// Skips the last component, plus two more when the auto reload button is present. end
		// equals comp.length, which no loop index reaches, so only the begin check can skip a
		// separator.
		int 	compCount = comp.length-1-offset, end = comp.length;

		// create popup menu
		for (int i=begin; i<compCount; i++) {
			JPopupMenu popup = new JPopupMenu();
			menuItems.clear();
			
			// create buttons
			for (; i<compCount; i++) {
 				JMenuItem item;
				if (comp[i] instanceof JButton) {
					JButton button = cloneButton((JButton)comp[i]);
					popup.add(item = new JMenuItem(button.getToolTipText(), button.getIcon()));
					item.setHorizontalTextPosition(SwingConstants.RIGHT);
					item.setActionCommand(button.getActionCommand());
					// Forwards only the first listener, as cloneButton does; a button with no
					// listener would throw.
					item.addActionListener(button.getActionListeners()[0]);
					if (!button.getActionCommand().equals("new_order"))
						menuItems.add(item);
				}
				else if (comp[i] instanceof JSeparator) {
					// dont show separator for begin and end
					if (i==begin || i==end)	continue;
					popup.addSeparator();
				}
			}
			// switch off buttons for ex: 'edit sale' when the table is empty
			boolean enabled = SalesTableClass.table.getRowCount() > 0;
			// Disables every item except "new_order" when the sales table has no rows.
			toggleMenuItems(enabled);
			
			// add listener to close toggle button when popup menu is closed
			popup.addPopupMenuListener(new PopupMenuListener() {
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					setSelected(false);
				}
				public void popupMenuCanceled(PopupMenuEvent e) { }
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) { }
			});
			popup.show(this, 0, getHeight());
		}
	}

	/**
	 * Creates a nice toolbar by adding a toggle button to the supplied toolbar
	 * @param toolbar The toolbar to wrap
	 * @return a new component
	 */
	public static Component wrapToolBar(JToolBar toolbar) {
		JToolBar moreToolbar = new JToolBar() {
			@Override protected void paintComponent(Graphics g) {
				if (isOpaque() == false) {
					super.paintComponent(g);
					return;
				}
				Graphics2D g2d = (Graphics2D)g;
				int w = getWidth();
				int h = getHeight();
				GradientPaint gp = new GradientPaint(0,10, creme, 0, h, grey);
				g2d.setPaint(gp);
				g2d.fillRect(0, 0, w, h);
				setOpaque(false);
				super.paintComponent(g);
				setOpaque(true);
			}
		};
		
		moreToolbar.setRollover(true);
		moreToolbar.setFloatable(false);
		moreToolbar.add(new DynamicToolBarTB(toolbar));
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(toolbar, BorderLayout.CENTER);
		panel.add(moreToolbar, BorderLayout.EAST);	
		
		// This runs after the toolbar is wired into the panel and must run before the first click,
		// or the popup starts at component 0.
		begin =  SalesListToolBar.hideButtonsForTB();
		
		return panel;
	}
	
	/**
	 * Returns a new button with same properties of button
	 * @param button Button to clone
	 * @return JButton new button
	 */
	private JButton cloneButton(JButton button) {
		JButton newButton = new JButton();
		newButton.setIcon(button.getIcon());
		newButton.setPreferredSize(new Dimension(20, 20));
		newButton.setToolTipText(button.getToolTipText());
		newButton.setActionCommand(button.getActionCommand());
		// add (first) listener of original button to new button
		newButton.addActionListener(button.getActionListeners()[0]);
		newButton.setOpaque(false);
		return newButton;
	}
	
	public static void toggleMenuItems(Boolean val) {
		
		for(int x=0; x < menuItems.size(); x++)  {
			JMenuItem item = (JMenuItem) menuItems.get(x);
			item.setEnabled(val);
		}		
	}
}
