/*
 * Wraps another border and draws a component, such as a checkbox, over its top edge. Mouse
 * presses, releases and clicks that hit the component's area are forwarded to it, so it stays
 * usable. paintBorder records that area in rect on every paint, and forward() only acts once a
 * paint has set it. getBorderInsets makes the top inset tall enough for the component.
 */
package valdenix;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Border that draws a component (e.g. a checkbox) in place of the title of another border and
 * passes mouse clicks on that spot to the component.
 */
public class ComponentTitledBorder implements Border {

    private static final int OFFSET = 5;
    private final Component comp;
    private final JComponent container;
    private final Border border;
    private Rectangle rect;

    public ComponentTitledBorder(Component comp, JComponent container, Border border) {
        this.comp = comp;
        this.container = container;
        this.border = border;
        // Press, release and click are all forwarded, so a button inside receives the full
        // sequence it needs to react.
        container.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                forward(e);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                forward(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                forward(e);
            }
        });
    }

    private void forward(MouseEvent e) {
        // rect and the event both use container coordinates, and the point is moved into component
        // space. A click at (12, 7) with rect at (5, 0), for example, arrives at (7, 7).
        if (rect != null && rect.contains(e.getX(), e.getY())) {
            java.awt.Point p = new java.awt.Point(e.getX() - rect.x, e.getY() - rect.y);
            // painting leaves the component without size, and a button ignores a press outside it
            comp.setBounds(rect);
            comp.dispatchEvent(new MouseEvent(comp, e.getID(), e.getWhen(), e.getModifiers(), p.x, p.y,
                    e.getClickCount(), e.isPopupTrigger(), e.getButton()));
            container.repaint();
        }
    }


    @Override
    public boolean isBorderOpaque() {
        return true;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Insets borderInsets = border.getBorderInsets(c);
        Insets insets = getBorderInsets(c);
        // The inner border is shifted down by half the extra top inset, so its line runs through
        // the middle of the component. Inner top 2 and component height 20, for example, give a
        // top inset of 20 and a shift of 9.
        int temp = (insets.top - borderInsets.top) / 2;
        border.paintBorder(c, g, x, y + temp, width, height - temp);
        Dimension size = comp.getPreferredSize();
        rect = new Rectangle(OFFSET, 0, size.width, size.height);
        comp.setBounds(rect);
        // SwingUtilities.paintComponent paints comp into rect on c's graphics even though comp is
        // not a visible child of the container.
        SwingUtilities.paintComponent(g, comp, (java.awt.Container) c, rect);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        Dimension size = comp.getPreferredSize();
        Insets insets = border.getBorderInsets(c);
        // The top inset is at least the component's height, so the content below does not overlap
        // it.
        insets.top = Math.max(insets.top, size.height);
        return insets;
    }
}
