/*
 * Attaches one shared right-click popup with cut, copy and paste items to a group of JTextField,
 * JTextArea and JEditorPane components. cpInit must run first: it stores the menu and items, reads
 * which actions may be enabled, registers listeners and fills in item text and action commands.
 * Each click on a component sets the items' enabled state, and a right click also shows the menu
 * and records that component as the target. When an item fires, jMenuItem_actionPerformed uses the
 * recorded fieldType and the item's action command to call cut, copy or paste on the target.
 */
package valdenix;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Kontextmenue fuer TextField's 
 */
public class CopyPaste {
    
    private JPopupMenu jPopupMenu;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JTextField clipboardField;
    private JTextArea clipboardArea;
    private JEditorPane clipboardEditorPane;
    /**
     * Components passed to cpInit; entries of any other type are ignored.
     */
    private Object[] data;
    /**
     * Shared by all registered components. After cpInit it holds the type of the last matching
     * component; each right click then resets it. It decides which stored target receives the menu
     * action.
     */
    private String fieldType;
    
    /**
     * The active array must have at least three entries; a value of 1 allows cut, copy or paste,
     * by position. Any item may be null here, because every use below checks for null.
     */
    public void cpInit(Object[] fields, JPopupMenu menu, JMenuItem item1, JMenuItem item2, JMenuItem item3, int[] active) throws Exception {
        data = fields;
        jPopupMenu = menu;
        jMenuItem1 = item1;
        jMenuItem2 = item2;
        jMenuItem3 = item3;
        
        if (active[0] == 1) {
            cut = true;
        }
        if (active[1] == 1) {
            copy = true;
        }
        if (active[2] == 1) {
            paste = true;
        }
        
        // Each component gets its own listener that passes the component on, so one popup can
        // serve many fields.
        for (int k=0; k<data.length; k++) {
            Object obj = data[k];
            
            if (obj instanceof JTextField) {
                fieldType = "textField";
                JTextField field = (JTextField)obj;
                field.addMouseListener(
                    new java.awt.event.MouseAdapter() {
                        @Override
                        public void mouseClicked(java.awt.event.MouseEvent e) {
                            field_mouseClicked(e, field);
                        }
                    }
                );
            }
            if (obj instanceof JTextArea) {
                fieldType = "textArea";
                JTextArea field = (JTextArea)obj;
                field.addMouseListener(
                    new java.awt.event.MouseAdapter() {
                        @Override
                        public void mouseClicked(java.awt.event.MouseEvent e) {
                            area_mouseClicked(e, field);
                        }
                    }
                );
            }
            if (obj instanceof JEditorPane) {
                fieldType = "editorPane";
                JEditorPane field = (JEditorPane)obj;
                field.addMouseListener(
                    new java.awt.event.MouseAdapter() {
                        @Override
                        public void mouseClicked(java.awt.event.MouseEvent e) {
                            editorPane_mouseClicked(e, field);
                        }
                    }
                );
            }
        }
        
        // All three items share a single handler. They are told apart by the action commands set
        // below, which are read only when an event fires.
        if (jMenuItem1 != null) {
            jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    jMenuItem_actionPerformed(e);
                }
            });
        }

        if (jMenuItem2 != null) {
            jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    jMenuItem_actionPerformed(e);
                }
            });
        }

        if (jMenuItem3 != null) {
            jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    jMenuItem_actionPerformed(e);
                }
            });
        }
        
        if (jMenuItem1 != null) {
            // Item labels come from the valdenix/languages/default bundle, one key per item.
            jMenuItem1.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_cut"));
        }
        if (jMenuItem2 != null) {
            jMenuItem2.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_copy"));
        }
        if (jMenuItem3 != null) {
            jMenuItem3.setText(ResourceBundle.getBundle("valdenix/languages/default").getString("menu_paiste"));
        }

        if (jMenuItem1 != null) {
            jMenuItem1.setActionCommand("cut");
        }
        if (jMenuItem2 != null) {
            jMenuItem2.setActionCommand("copy");
        }
        if (jMenuItem3 != null) {
            jMenuItem3.setActionCommand("paste");
        }
        
        if (jMenuItem1 != null) {
            jPopupMenu.add(jMenuItem1);
        }
        if (jMenuItem2 != null) {
            jPopupMenu.add(jMenuItem2);
        }
        if (jMenuItem3 != null) {
            jPopupMenu.add(jMenuItem3);
        }
    }
    
    /**
     * The enabled state is set on every click, with any button, before the right-click check. This
     * needs jMenuItem3 to be non-null, and jMenuItem1 or jMenuItem2 to be non-null whenever its
     * flag is off. An item whose flag is on is never changed here.
     */
    void field_mouseClicked(MouseEvent e, JTextField field) {
        if (!cut)  {
            jMenuItem1.setEnabled(false);
        }
        if (!copy)  {
            jMenuItem2.setEnabled(false);
        }
        if (paste)  {
            // Paste is enabled only when the clipboard offers text.
            if (getClipboardContents() == null) {
                jMenuItem3.setEnabled(false);
            } else {
                jMenuItem3.setEnabled(true);
            }
        }
        else {
            jMenuItem3.setEnabled(false);
        }
        
        // The modifiers must equal BUTTON3_MASK exactly, so a right click with a key such as Shift
        // held gives other modifiers and does not open the menu.
        if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
            jPopupMenu.show(field, e.getX(), e.getY());
            // Records the target only when the menu opens, so the next menu action goes to this
            // component.
            clipboardField = field;
            fieldType = "textField";
        }
    }
    
    void area_mouseClicked(MouseEvent e, JTextArea field) {
        if (!cut)  {
            jMenuItem1.setEnabled(false);
        }
        if (!copy)  {
            jMenuItem2.setEnabled(false);
        }
        if (paste)  {
            if (getClipboardContents() == null) {
                jMenuItem3.setEnabled(false);
            } else {
                jMenuItem3.setEnabled(true);
            }
        }
        else {
            jMenuItem3.setEnabled(false);
        }
        
        if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
            jPopupMenu.show(field, e.getX(), e.getY());
            clipboardArea = field;
            fieldType = "textArea";
        }
    }
    
    void editorPane_mouseClicked(MouseEvent e, JEditorPane field) {
        if (!cut)  {
            jMenuItem1.setEnabled(false);
        }
        if (!copy)  {
            jMenuItem2.setEnabled(false);
        }
        if (paste)  {
            if (getClipboardContents() == null) {
                jMenuItem3.setEnabled(false);
            } else {
                jMenuItem3.setEnabled(true);
            }
        }
        else {
            jMenuItem3.setEnabled(false);
        }
        
        if (e.getModifiers() == MouseEvent.BUTTON3_MASK) {
            jPopupMenu.show(field, e.getX(), e.getY());
            clipboardEditorPane = field;
            fieldType = "editorPane";
        }
    }
    
    /**
     * Relies on a right click having set both fieldType and the matching target field before the
     * menu was shown. An action command other than the three known ones does nothing.
     */
    void jMenuItem_actionPerformed(ActionEvent e) {
        switch(fieldType) {
            case "textField":
                if (e.getActionCommand().compareTo("cut") == 0) {
                    clipboardField.cut();
                }
                else if (e.getActionCommand().compareTo("copy") == 0) {
                    clipboardField.copy();
                }
                else if (e.getActionCommand().compareTo("paste") == 0) {
                    clipboardField.paste();
                }
                break;
            case "textArea":
                if (e.getActionCommand().compareTo("cut") == 0) {
                    clipboardArea.cut();
                }
                else if (e.getActionCommand().compareTo("copy") == 0) {
                    clipboardArea.copy();
                }
                else if (e.getActionCommand().compareTo("paste") == 0) {
                    clipboardArea.paste();
                }
                break;
            case "editorPane":
                if (e.getActionCommand().compareTo("cut") == 0) {
                    clipboardEditorPane.cut();
                }
                else if (e.getActionCommand().compareTo("copy") == 0) {
                    clipboardEditorPane.copy();
                }
                else if (e.getActionCommand().compareTo("paste") == 0) {
                    clipboardEditorPane.paste();
                }
                break;    
        }
    }
    
    /**
     * Returns null when the clipboard holds no string content. If reading the text fails, the
     * exception is printed and "" is returned, which still enables paste.
     */
    public String getClipboardContents() {
        String result = "";
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        Transferable contents = clipboard.getContents(null);
        boolean hasTransferableText = (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
        
        if (hasTransferableText) {
            try {
                result = (String) contents.getTransferData(DataFlavor.stringFlavor);
            } catch (UnsupportedFlavorException | IOException ex) {
                System.out.println(ex);
            }
        }
        else {
            result = null;
        }
        
        return result;
    }
    
    /**
     * Set only in cpInit, from the active array; they start as false.
     */
    private boolean cut = false;
    private boolean copy = false;
    private boolean paste = false;
}
