/*
 * A fixed-size window that shows one venue floor-plan image loaded from a URL. A nonzero iaID
 * selects an uploaded plan through a lookup; otherwise the image comes from the old image folder,
 * with a default GIF used when no map name is given. If loading fails in any way, the window shows
 * an empty panel.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class VenuesMapBig extends JFrame
{
    /**
     * mapName is read only when iaID is 0; the title is shown as given.
     */
    public VenuesMapBig(String mapName, String title, int iaID)
    {
        initComponents();
        fct.loadProgramIcon(this);

        setTitle(title);
        setResizable(false);

        Image image = null;
        String map = mapName;

        if (map.equals("")) {
            map = "default_hallenplan.gif";
        }

        URL imageURL = null;

        try
        {
            // A nonzero iaID always wins over mapName.
            if (iaID != 0) // pruefen ob ein hochgeladener Venueplan vorhanden ist
            {
                imageURL = fct.getIAVenueMapURL(iaID);
            }
            else // Bild aus dem alten Image-Ordner laden
            {
                imageURL = new URL(ValdeNixView.IMAGE_PATH_OLD+"hallenplaene/"+map);
            }

            // Replaces the GroupLayout that initComponents set, so the image label fills the
            // panel.
            panelImage.setLayout(new BorderLayout());

            // Any failure here, such as a bad URL, unreadable data, or a null image reaching
            // ImageIcon, is caught below and leaves the panel without an image.
            image = ImageIO.read(imageURL);
            JLabel label = new JLabel(new ImageIcon(image));

            panelImage.add(label, BorderLayout.CENTER);
            panelImage.setOpaque(true);
        }
        catch (MalformedURLException e)
        {}
        catch (Exception e)
        {}
    }

    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        panelImage = new JPanel();

        // Closing this frame ends the whole application, not just this window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelImage.setName("panelImage"); // NOI18N

        GroupLayout panelImageLayout = new GroupLayout(panelImage);
        panelImage.setLayout(panelImageLayout);
        // Gives the empty panel a preferred size of 456 by 386 when the frame is first packed.
        panelImageLayout.setHorizontalGroup(
            panelImageLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 456, Short.MAX_VALUE)
        );
        panelImageLayout.setVerticalGroup(
            panelImageLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 386, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    private JPanel panelImage;

    private Functions fct = new Functions();
}
