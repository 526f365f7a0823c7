/*
 * Opens an always-on-top window whose JEditorPane shows HTML read from a URL. The constructor
 * builds the layout, installs an HTMLEditorKit with an added rule for table header cells and a
 * fresh document, and only then calls setURL. setURL reads the whole stream one character at a
 * time and sets the result as the pane's text. The URL is taken from the system property
 * valdenix.ebayhtmlurl, with a built-in default when that property is unset.
 */
package valdenix;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class EbayHTMLEditor extends JFrame {
    
    public EbayHTMLEditor() {
        initComponents();
        setAlwaysOnTop(true);
        
        HTMLEditorKit editorKit = new HTMLEditorKit();
        editorPane.setEditorKit(editorKit);     
        // Registering the same kit for text/html keeps setContentType from swapping in a different
        // kit.
        editorPane.setEditorKitForContentType("text/html", editorKit);
        editorPane.setContentType("text/html");  
        // use the component's font and colors for the HTML content
        editorPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        
        StyleSheet styleSheet = editorKit.getStyleSheet();
        // Table header cells get white text at 11 pixels on top of the kit's default styles.
        styleSheet.addRule("TH {color: #FFFFFF; font-size: 11px}");

        // A document from the kit uses the kit's stylesheet, so the TH rule applies to the loaded
        // HTML.
        Document doc = editorKit.createDefaultDocument();
        
        editorPane.setDocument(doc); 
        
        // Loading comes last so setText parses into the HTML document set up above.
        setURL();
    }
    
    private void setURL() {
        try {  
         URL url = new URL(System.getProperty("valdenix.ebayhtmlurl", "https://www.auctions.example/shop/admin_neu/ebayHTMLCode.html"));  
         
         InputStream in = url.openStream();  
         // No charset is given, so bytes are decoded with the platform's default charset.
         InputStreamReader isr = new InputStreamReader(in);    
         StringBuilder buff = new StringBuilder();
         
         int len;
         while ((len = isr.read()) != -1) buff.append((char) len);
         
         // A malformed URL or a read error skips setText, so the pane keeps its empty document.
         in.close();
         isr.close();
         editorPane.setText(buff.toString());

        } 
        catch (MalformedURLException e) {
        }   
        catch (IOException e) {
        }
    }

    private void initComponents() {// @formatter:off
        panelBackground = new JPanel();
        scrollPane = new JScrollPane();
        editorPane = new JEditorPane();

        // Closing this window with EXIT_ON_CLOSE ends the whole application.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setName("Form"); /* NOI18N */

        panelBackground.setName("panelBackground"); // NOI18N

        scrollPane.setName("scrollPane"); // NOI18N

        editorPane.setName("editorPane"); // NOI18N
        scrollPane.setViewportView(editorPane);

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// @formatter:on
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JEditorPane editorPane;
    private JPanel panelBackground;
    private JScrollPane scrollPane;
    // End of variables declaration//GEN-END:variables
}
