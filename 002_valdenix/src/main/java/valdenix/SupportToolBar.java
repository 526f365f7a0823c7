/*
 * Builds a toolbar panel with a reply button and an attend button, drawn over a vertical gradient,
 * and handles their clicks with this panel as the only listener. On a click, actionPerformed
 * collects the message ids selected in whichever support table is visible, checking the inbox
 * table before the attend table. It then either opens a reply for each id whose editor check
 * passes, or records the current user as editor of each selected message and reloads the support
 * view. Each instance also appends its buttons and one separator to static lists that all
 * instances share.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class SupportToolBar extends JPanel implements ActionListener
{
	    protected JTextArea textArea;
         
	    protected String newline = "\n";
	    /**
	     * Action commands set on the buttons and matched in the switch of actionPerformed, so the
	     * two values must stay distinct.
	     */
	    private static final String ANSWER = "answer";
            private static final String ATTEND = "attend";
            
            /**
             * End colours of the toolbar gradient: creme at the top, grey at the bottom.
             */
            public Color grey = new Color(12566512);
          	   public Color creme = new Color(15263989);
        
            /**
             * Static, so the ids from one click are visible to every instance; actionPerformed
             * clears the list before filling it again.
             */
            public static ArrayList<Integer> messageIDs = new ArrayList<Integer>();
            private PhpPostConnect con = new PhpPostConnect();

            public int			i;
            public int			tab;
           
            /**
             * Row indices in view order from the visible table's selection, refilled on each
             * click.
             */
            public int[] selected;
            public int messageID;
            
            /**
             * Every JButton made by makeNavigationButton is appended here. The lists are static
             * and this class never clears them, so each new toolbar adds more entries.
             */
            public static ArrayList<Object> buttons = new ArrayList<Object>();
            public static ArrayList<Object> separators = new ArrayList<Object>();
            private Boolean start = false;
            private ArrayList<Integer> rows = new ArrayList<Integer>();
            /**
             * Set to 0 when the ids came from the inbox table and 1 when they came from the attend
             * table. It keeps its last value when neither table is visible.
             */
            private int folderType;
            private DBClass db = new DBClass();
            
	    public SupportToolBar() 
	    {
              super(new BorderLayout());
	        // The anonymous subclass paints its own gradient background in place of the
	        // look-and-feel fill.
	        JToolBar toolBar = new JToolBar("ValdeNix") 
	        {
	            @Override
	            protected void paintComponent(java.awt.Graphics g) 
	            {
	                // A non-opaque toolbar gets the default painting and no gradient.
	                if (!isOpaque()) 
	                {
	                    super.paintComponent(g);
	                    return;
	                }

	                Graphics2D g2d = (Graphics2D) g;
	                int w = getWidth();
	                int h = getHeight();
	                
	                GradientPaint gp;
	                
	        		// The gradient runs from creme at y=10 to grey at the bottom edge. The paint
	        		// is not cyclic, so the rows above y=10 are plain creme; at h=44 the blend
	        		// spans 34 pixels.
	        		gp = new GradientPaint(0, 10, creme, 0, h, grey);
	                g2d.setPaint(gp);
	                g2d.fillRect(0, 0, w, h);
	                // Opacity is switched off only while the superclass paints, so it does not
	                // fill over the gradient. It is restored afterwards so the next paint takes
	                // this branch again.
	                setOpaque(false);
	                super.paintComponent(g);
	                setOpaque(true);
	            }
	        };
	        addButtons(toolBar);
	         
	        toolBar.setBorderPainted(true);
	        toolBar.setRollover(true);
	        toolBar.setFocusable(false);
	        toolBar.setFloatable(false);
	        // BorderLayout keeps the toolbar at its preferred height of 44 along the top edge of
	        // the panel.
	        toolBar.setPreferredSize(new Dimension(500,44));
	        add(toolBar, BorderLayout.PAGE_START);
	    }
	 
	    protected final void addButtons(JToolBar toolBar) 
	    {
	        JButton button = null;
	        JToolBar.Separator sep = null;
              
	        // A leading 10-pixel gap. Unlike the gap between the buttons, it is not recorded in
	        // separators.
	        sep = new javax.swing.JToolBar.Separator(new java.awt.Dimension(10, 0));
	        toolBar.add(sep);
	        
	        // The tooltip and fallback text come from the messages bundle. The setText call
	        // afterwards shows the label next to the icon even when the image was found.
	        button = makeNavigationButton("messages_toolbar_answer", ANSWER, 
                    java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_reply"), 
                    java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_tooltip_reply"));
            button.setFocusable(false);
            button.setText(java.util.ResourceBundle.getBundle("valdenix/languages/messages").getString("toolbar_button_reply"));
            button.setForeground(Color.BLACK);
            toolBar.add(button);
   
            sep = new javax.swing.JToolBar.Separator(new java.awt.Dimension(10, 0));
	    toolBar.add(sep);
            separators.add(sep);
            
            // The attend button uses a fixed label instead of a bundle entry.
            button = makeNavigationButton("support_attend", ATTEND, 
                   "Annehmen",
                   "Annehmen");
            button.setFocusable(false);
            button.setText("Annehmen");
            button.setForeground(Color.BLACK);
            toolBar.add(button);
	    }
	 
	    /**
	     * Resolves images/<name>.png relative to this class's package. When the resource is
	     * missing, the button shows altText and a message goes to stderr instead of failing. Every
	     * button is registered with this panel as its listener and appended to the static buttons
	     * list.
	     */
	    protected JButton makeNavigationButton(String imageName,
	                                           String actionCommand,
	                                           String toolTipText,
	                                           String altText) {
	        //Look for the image.
	        String imgLocation = "images/"
	                             + imageName
	                             + ".png";
	        URL imageURL = getClass().getResource(imgLocation);
	         
	        //Create and initialize the button.
	        JButton button = new JButton();
	        button.setActionCommand(actionCommand);
	        button.setToolTipText(toolTipText);
	        button.addActionListener(this);
                button.setMargin(new Insets(3, 3, 3, 3));
                button.setOpaque(false);
	        if (imageURL != null) {                      //image found
	            button.setIcon(new ImageIcon(imageURL, altText));
	        } else {                                     //no image found
	            button.setText(altText);
	            System.err.println("Resource not found: " + imgLocation);
	        }
	        
                buttons.add(button);
	        return button;
	    }
	     
	    /**
	     * Uses the same image lookup and fallback as makeNavigationButton. The toggle button gets
	     * no margin, though, and is not added to buttons.
	     */
	    protected JToggleButton makeNavigationToggleButton(String imageName, 
	                                                 String actionCommand, 
	                                                 String toolTipText, 
	                                                 String altText)
	    {
	        //Look for the image.
	        String imgLocation = "images/"
	                             + imageName
	                             + ".png";
	        URL imageURL = getClass().getResource(imgLocation);
	         
	        //Create and initialize the button.
	        JToggleButton button = new JToggleButton();
	        button.setActionCommand(actionCommand);
	        button.setToolTipText(toolTipText);
	        button.addActionListener(this);
	        button.setOpaque(false);
	        if (imageURL != null) 
	        {                      //image found
	            button.setIcon(new ImageIcon(imageURL, altText));
	        } 
	        else 
	        {                                     //no image found
	            button.setText(altText);
	            System.err.println("Resource not found: " + imgLocation);
	        }
	        return button;
	    }
	 
	    
	 
	    //React to toolbar button clicks.
	    @Override
	    public void actionPerformed(ActionEvent e) 
	    {
	    	
	    	// The wait cursor stays on while the work runs on the event thread and is set back to
	    	// default at the end of the method.
	    	this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	        String cmd = e.getActionCommand();
	        
	        //check if any ticket is selected
	         messageIDs.clear();
	         rows.clear();
	         
	         // Fills messageIDs from the visible table's selection. It must run after the clear so
	         // that ids from an earlier click are not reused.
	         this.getMessageIDs();
	         
	         if(messageIDs.isEmpty() == true){start = false;} else {start = true;}
	            start = true;
	         if(start == false)
	         {
	        	 JOptionPane.showMessageDialog( ValdeNixView.thisFrame,"Keine Tickets ausgewählt!", "Fehler", JOptionPane.ERROR_MESSAGE);

	         }
	         else
	         {
	            // A string switch compares with equals, so cmd must match ANSWER or ATTEND
	            // exactly; any other command does nothing.
	            switch(cmd)
	            {
	               case ANSWER:
	            	   	   for(int k = 0; k < messageIDs.size(); k++)
	            	   	   {
	                   	   		// Each id is checked on its own. With three selected messages, one
	                   	   		// of them already being edited, two replies open and one error
	                   	   		// dialog appears.
	                   	   		if(Support.checkEditor(messageIDs.get(k)) == true)
	                   	   		{
	                   	   			answerToMessage(messageIDs.get(k));
	                   	   		}
	                   	   		else
	                   	   		{
	                   	   		   JOptionPane.showMessageDialog( ValdeNixView.thisFrame,"Diese Nachricht wird bereits von einem anderen Admin bearbeitet!", "Fehler", JOptionPane.ERROR_MESSAGE);
	                   	   		}
	            	   	   }
	            	   	   break;
	               case ATTEND: 
	            	   	   for(int k = 0; k < messageIDs.size(); k++)
	            	   	   {
	                	       // Writes the current user's id as the editor of each selected
	                	       // message, one update per id. The view is reloaded once, after the
	                	       // loop.
	                	       db.update("APP.support_inbox", "SUIN_editor="+ValdeNixView.userID,"SUIN_id="+messageIDs.get(k));  
	                	       db.updateRow("APP.support_inbox", "SUIN", messageIDs.get(k)+"");
	            	   	   }
	            	   	   ValdeNixView.support.loadSupport();
		                   break;
	            }
	         }
	         this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    }
	 
	    /**
	     * Reads column 0 of each selected row as an integer id; a value that is not a whole number
	     * throws NumberFormatException from the Integer constructor. The inbox table wins when
	     * both tables are visible, and nothing is added when neither is.
	     */
	    private void getMessageIDs()
	    {
	    	
            
	    	if(SupportInboxTableClass.table.isVisible() == true)
	    	{
	    		// get id
                selected = SupportInboxTableClass.table.getSelectedRows();
	            for(int z = 0; z < selected.length; z++)
	            {
	            	            	
	            	messageID = new Integer(SupportInboxTableClass.table.getValueAt(selected[z], 0).toString().trim());
	            	messageIDs.add(messageID);
	            }
	            
	    		folderType = 0;
	    	}
	    	else if(SupportAttendTableClass.table.isVisible() == true)
	    	{
	    		// get id
               selected = SupportAttendTableClass.table.getSelectedRows();
	           for(int z = 0; z < selected.length; z++)
	           {
	    	            	
	    	            messageID = new Integer(SupportAttendTableClass.table.getValueAt(selected[z], 0).toString().trim());
	    	            messageIDs.add(messageID);
	           }
	    		folderType = 1;
	    	}
	    }
        
        /**
         * Delegates to the support view's replyToMessage inside its own wait cursor. The cursor is
         * set to default here, and actionPerformed sets it again afterwards.
         */
        private void answerToMessage(int supportID)
        	{
                this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		ValdeNixView.support.replyToMessage(supportID);
                this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}	
}
