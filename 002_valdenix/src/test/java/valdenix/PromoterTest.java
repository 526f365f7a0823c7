/*
 * The promoter gets a performer's image cell, uploads a red JPEG through the image window and
 * saves the choice. The test then checks the stored file name in the database. After the table
 * reloads, it sends a mouse-move over the cell and inspects the preview panel on the event thread.
 */
package valdenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** The seeded promoter logs in, uploads a performer's image into the promoter's folder, chooses it, and hovering the image cell
 * previews the uploaded picture (100x70). Runs after the admin's tests and before the broker's: it replaces the admin's main window. */
@Order(Integer.MAX_VALUE - 2)
class PromoterTest {

    @Test
    void uploadedPerformerImageIsPreviewed() throws Exception {
        TestSupport.loginAs("promoter@valdenix.example", "broker", "promoter");
        PerformersPartTest.searchPerformer("wiener");
        // This is the view index of the column titled "Bild", and the same index is later used for
        // the cell rectangle.
        int col = PerformerEditTableClass.table.getColumnModel().getColumnIndex("Bild");
        PerformersPartTest.click(PerformerEditTableClass.table, 0, col);
        PerformerEditImages images = PerformersPartTest.window(PerformerEditImages.class);
        // 0xFF0000 is pure red, and the final pixel check relies on that colour.
        PerformersPartTest.upload(images, "philneu.jpg", 0xFF0000);
        JComboBox<?> boxImages = (JComboBox<?>) PerformersPartTest.field(images, "boxImages");
        TestSupport.waitFor(() -> images.isShowing() && "philneu.jpg".equals(boxImages.getSelectedItem()), 10000);
        // The click is queued with later, so a dialog it may open does not block the test thread.
        TestSupport.later(((JButton) PerformersPartTest.field(images, "buttonSave"))::doClick);
        TestSupport.waitFor(() -> !images.isShowing(), 5000);
        assertEquals("philneu.jpg", TestSupport.stub.db.one("SELECT image FROM performers WHERE url_name = 'wiener-philharmoniker'"));
        // The hover only finds the image once the reloaded table and its image list contain the
        // new file.
        TestSupport.waitFor(() -> PerformerEditTableClass.images.contains("philneu.jpg") && PerformerEditTableClass.table.getRowCount() == 1, 10000);
        JTable t = PerformerEditTableClass.table;
        Rectangle cell = t.getCellRect(0, col, false);
        // The event lands one pixel inside the cell's top-left corner, so the table's mouse-move
        // handling resolves row 0 and the image column.
        TestSupport.onEdt(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 1, cell.y + 1, 0, false)));
        TestSupport.onEdt(() -> {
            assertTrue(PerformerEdit.panelPerformerImage.isVisible() && PerformerEdit.panelPerformerImage.getComponentCount() == 1);
            BufferedImage shown = (BufferedImage) ((ImageIcon) ((JLabel) PerformerEdit.panelPerformerImage.getComponent(0)).getIcon()).getImage();
            assertEquals(100, shown.getWidth());
            assertEquals(70, shown.getHeight());
            // The pixel (50, 35) is the centre of the 100x70 preview. Red 0xFF0000 gives a red
            // channel of 255 and a blue channel of 0, which passes both bounds.
            assertTrue((shown.getRGB(50, 35) >> 16 & 0xFF) > 200 && (shown.getRGB(50, 35) & 0xFF) < 50, "the uploaded red picture");
        });
    }
}
