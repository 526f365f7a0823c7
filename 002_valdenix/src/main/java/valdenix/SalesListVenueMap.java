/*
 * Opens a fixed-size window showing one venue map image. The constructor picks the image source: a
 * map URL for a nonzero numeric map id, or otherwise a file under the legacy image path, with a
 * default file name when mapName is empty. When lookForIA is true, the server is first asked for
 * that id from the map name, and the answer replaces the iaID argument. Any failure while building
 * the URL or reading the image is swallowed, and the window then shows an empty panel.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class SalesListVenueMap extends JFrame {

    /** Creates new form SalesListVenueMap */
    public SalesListVenueMap(String mapName, String title, int iaID, boolean lookForIA) {
        initComponents();
        fct.loadProgramIcon(this);
        setTitle(title);

        Image image = null;

        String map = mapName;

        // The default file name applies only to the legacy path; the server lookup below still
        // sends the map name as it was passed in.
        if (map.equals(""))
            map = "default_hallenplan.gif";

        URL url = null;

        if (lookForIA)
            iaID = new Integer(con.MakeUrlRequest("action=GetIAVenueMapID&&venueMap="+xml.utf8_encode(mapName)));

        try {
            // An id of 0, whether passed in or returned by the lookup, selects the legacy image
            // path.
            if (iaID != 0) {
                url = fct.getIAVenueMapURL(iaID);
            } else {
                url = new URL(ValdeNixView.IMAGE_PATH_OLD+"hallenplaene/" + map);
            }
            // The BorderLayout replaces the GroupLayout from initComponents, so the image label
            // fills the panel's center.
            panelImage.setLayout(new BorderLayout());
            image = ImageIO.read(url);
            JLabel picLabel = new JLabel(new ImageIcon(image));
            panelImage.add(picLabel, BorderLayout.CENTER);
            panelImage.setOpaque(true);
        } catch (MalformedURLException r) {
        } catch (Exception r) {
        }
    }

    /** This method is called from within the constructor to
         * initialize the form.
         */
        @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelImage = new javax.swing.JPanel();

        // Closing this frame ends the whole application, not just this window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Keeps the window at least 456 by 386 pixels, which is a bit larger than the panel's 450
        // by 386 preferred size.
        setMinimumSize(new Dimension(456, 386));
        setName("Form"); // NOI18N
        setResizable(false);

        panelImage.setName("panelImage"); // NOI18N
        panelImage.setPreferredSize(new Dimension(450, 386));

        javax.swing.GroupLayout panelImageLayout = new javax.swing.GroupLayout(panelImage);
        panelImage.setLayout(panelImageLayout);
        panelImageLayout.setHorizontalGroup(
            panelImageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        panelImageLayout.setVerticalGroup(
            panelImageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelImage, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelImage, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents
    
        // Variablen deklarieren - Anfang
        private Functions fct = new Functions();
        private PhpPostConnect con = new PhpPostConnect();
        private xmlClass xml = new xmlClass(0);
        // Variablen deklarieren - Ende
        // Variables declaration//GEN-BEGIN:variables
        private javax.swing.JPanel panelImage;
        // End of variables declaration//GEN-END:variables
        
    }
