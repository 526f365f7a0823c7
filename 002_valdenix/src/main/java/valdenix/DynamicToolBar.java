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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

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
 * Toggle button placed at the right end of a toolbar that shows, in a popup, the toolbar buttons
 * that no longer fit when the main panel gets narrower than the width the toolbar needs.
 */
public class DynamicToolBar extends JToggleButton implements ActionListener {

	private JToolBar toolbar;
	private static Color grey = new Color(0xbfbff0), creme = new Color(0xe8e8f5);
	private int minWidth = 965, maxHiddenButtons = 10;
	private int amountHiddenButtons, amountHiddenSeparators;
	/**
	 * Static values set by wrapToolBar; they must be set before the first resize event, or the
	 * width checks compare against 0 and avItemWidth divides by zero.
	 */
	private static int maxWidth, avItemWidth;
	/**
	 * Shared across all instances and cleared on every popup build, so it only ever holds the
	 * items of the most recently opened popup.
	 */
	public static ArrayList<Object> menuItems = new ArrayList<Object>();
	private boolean hasAutoReloadButton = false;
	

	public DynamicToolBar(JToolBar toolbar) {
		super(new ImageIcon(DynamicToolBar.class.getResource("images/arrows_right.png")));

		this.toolbar = toolbar;
		addActionListener(this);
		setFocusPainted(false);		
		
		// show auto reload button only for certain users
		if (ValdeNixView.userID == 1 || ValdeNixView.userID == 239074)
			hasAutoReloadButton = true;
		
		// event listener for main panel resizing 		
		ValdeNixView.mainPanel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// Runs on every resize of the main panel, so the hidden count stays in step with
				// the current width.
				checkToolBarStatus();
			}		
		});
	}

	private void checkToolBarStatus() {

		boolean isVisible = checkIsVisible();
		// The count is recomputed while the button is still showing, even once the panel is wide
		// enough again, so the toolbar can get its hidden buttons back.
		if (this.isVisible() || isVisible) {
			amountHiddenButtons = getHiddenButtonAmount();
			if (amountHiddenButtons == 0)
				isVisible = false;			
			// The count of hidden separators comes back from the toolbar and is needed later to
			// find the first hidden component.
			amountHiddenSeparators = SalesListToolBar.toggleShowLastButtons(amountHiddenButtons, isVisible);
		}			
		setVisible(isVisible);
	}
	private boolean checkIsVisible() {
		int width = ValdeNixView.mainPanel.getSize().width;	
		// The 10 px margin keeps the button hidden until the panel is clearly narrower than the
		// full toolbar.
		if (width < maxWidth -10)	return true;
		else	return false;
	}
	
	private int getHiddenButtonAmount() {
		int amount = 0;
		// get the width of the main window
		
		int width = ValdeNixView.mainPanel.getSize().width;
		if (width >= maxWidth ) return 0;
		// Widths below minWidth are clamped, so the hidden count stops growing below 965 px.
		if (width <= minWidth) width = minWidth;
		amount = (maxWidth - width) / avItemWidth;
		if (amount < 0) amount = 0;
		if (amount > maxHiddenButtons) amount = maxHiddenButtons;
		// One extra button is hidden, except at 0 or at the cap. Example: maxWidth 1200, width
		// 1000, avItemWidth 40 gives 200/40 = 5, so 6 are hidden.
		if (amount != 0 && amount != maxHiddenButtons) amount++;
		return amount;
	}

	/**
	 * Shows a popup menu with the currently hidden toolbar buttons
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		 
		Component[] comp = toolbar.getComponents();
		int fixedCompCount = 3;
		if (hasAutoReloadButton)	fixedCompCount = 5;
		// The trailing fixedCompCount components (3, or 5 with the auto reload button) always stay
		// on the toolbar, so the hidden block ends just before them.
		int begin = comp.length - (amountHiddenButtons + amountHiddenSeparators + fixedCompCount), 
		end = comp.length-1;
		int compCount = comp.length-fixedCompCount;
		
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
					// Only the first action listener is forwarded; a button with no listeners
					// would throw here.
					item.addActionListener(button.getActionListeners()[0]);
					// The "new_order" item is left out of menuItems, so it stays enabled even when
					// the table is empty.
					if (!button.getActionCommand().equals("new_order"))
						menuItems.add(item);
				}
				else if (comp[i] instanceof JSeparator) {
					// A separator at either edge of the hidden block would stand alone in the
					// popup, so it is skipped.
					if (i==begin || i==end)	continue;
					popup.addSeparator();
				}
			}
			// switch off buttons for ex: 'edit sale' when the table is empty
			boolean enabled = SalesTableClass.table.getRowCount() > 0;
			toggleMenuItems(enabled);
			
			// add listener to close toggle button when popup menu is closed
			popup.addPopupMenuListener(new PopupMenuListener() {
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					// Unselects the toggle button when the popup closes, so the next click opens
					// it again.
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
				// The gradient is painted first; opacity is then switched off for the super call
				// so the toolbar does not paint over it with its background, and switched back on
				// afterwards.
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
		
		// get the width of the toolbar plus some padding
		int toobarWidth = toolbar.getPreferredSize().width + 16;
                       
		// Adds 16 px of padding to the toolbar's preferred width. Example: preferred width 900
		// gives toobarWidth 916 and maxWidth 1150.
		maxWidth  = toobarWidth + 234;        
		
		// get the average width of one button (rounded down)
		int itemCount = toolbar.getComponents().length;
		// Integer division; an empty toolbar would divide by zero here.
		avItemWidth  = toobarWidth / itemCount;
		moreToolbar.setRollover(true);
		moreToolbar.setFloatable(false);
		moreToolbar.add(new DynamicToolBar(toolbar));
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(toolbar, BorderLayout.CENTER);
		panel.add(moreToolbar, BorderLayout.EAST);	
		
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
		// The clone is only used to copy icon, tooltip, command and first listener into a menu
		// item.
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
