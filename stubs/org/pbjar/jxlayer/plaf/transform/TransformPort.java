// A small stand-in for the scaling port of a transform library that is not served here, written
// from its callers. It shows one view, painted and hit-tested at a preferred scale.
package org.pbjar.jxlayer.plaf.transform;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 * Holds one view, lays it out at its own preferred size and paints it scaled by the preferred
 * scale. Real mouse events land on the port and are passed on to the component under p / scale.
 * <p>
 * Limits: popups (combo lists, tool tips) of components in the view are moved to the scaled
 * place but are not scaled themselves; dragging from a combo box straight into its list only
 * lines up at scale 1.0; drag and drop into the view and code that draws through
 * getGraphics() on inner components see unscaled coordinates. The port takes wheel events, so
 * they do not reach containers around it.
 */
public class TransformPort extends JComponent {

    private static final int BUTTONS = InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON2_DOWN_MASK
            | InputEvent.BUTTON3_DOWN_MASK;

    private final Holder holder = new Holder();
    private JComponent view;
    private double scale = 1.0;
    private final Map<Object, Object> hints = new HashMap<Object, Object>();

    private Component hover;     // component under the mouse, sent ENTERED/EXITED
    private Component pressed;   // target of drags and the release
    private Component clickable; // last pressed component, the only one that may get CLICKED
    private boolean dispatching;

    public TransformPort() {
        setFocusable(false);
        add(holder);
        MouseAdapter redispatcher = new MouseAdapter() {
            @Override public void mousePressed(MouseEvent e) { redispatch(e); }
            @Override public void mouseReleased(MouseEvent e) { redispatch(e); }
            @Override public void mouseClicked(MouseEvent e) { redispatch(e); }
            @Override public void mouseEntered(MouseEvent e) { redispatch(e); }
            @Override public void mouseExited(MouseEvent e) { redispatch(e); }
            @Override public void mouseMoved(MouseEvent e) { redispatch(e); }
            @Override public void mouseDragged(MouseEvent e) { redispatch(e); }
            @Override public void mouseWheelMoved(MouseWheelEvent e) { redispatch(e); }
        };
        addMouseListener(redispatcher);
        addMouseMotionListener(redispatcher);
        addMouseWheelListener(redispatcher);
        prepareForJTextComponent();
    }

    /**
     * Installs, once, the repaint manager that sends repaints from inside a port to the port
     * and the popup factory that places popups of inner components at their scaled place. Any
     * other repaint manager or popup factory set before is replaced. Every port calls this.
     */
    public static void prepareForJTextComponent() {
        if (!(RepaintManager.currentManager(null) instanceof PortRepaintManager))
            RepaintManager.setCurrentManager(new PortRepaintManager());
        if (!(PopupFactory.getSharedInstance() instanceof PortPopupFactory))
            PopupFactory.setSharedInstance(new PortPopupFactory());
    }

    public void setView(JComponent newView) {
        if (view != null) holder.remove(view);
        view = newView;
        if (view != null) holder.add(view);
        hover = pressed = clickable = null;
        revalidate();
        repaint();
    }

    public void setPreferredScale(double newScale) {
        if (!(newScale > 0)) throw new IllegalArgumentException("scale must be positive: " + newScale);
        scale = newScale;
        revalidate();
        repaint();
    }

    public double getPreferredScale() { return scale; }

    public void setRenderingHints(Map<?, ?> newHints) {
        hints.clear();
        if (newHints != null) hints.putAll(newHints);
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || view == null) return super.getPreferredSize();
        Dimension d = view.getPreferredSize();
        return new Dimension((int) Math.round(d.width * scale), (int) Math.round(d.height * scale));
    }

    @Override
    public void doLayout() {
        if (view == null) return;
        Dimension d = view.getPreferredSize();
        holder.setBounds(0, 0, d.width, d.height);
        view.setBounds(0, 0, d.width, d.height);
    }

    // The child is drawn through a transform, so it does not simply tile the port.
    @Override
    public boolean isOptimizedDrawingEnabled() { return false; }

    @Override
    protected void paintChildren(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.addRenderingHints(hints);
            g2.scale(scale, scale);
            super.paintChildren(g2);
        } finally {
            g2.dispose();
        }
    }

    // Port rectangle covering rectangle r of component c inside this port, in whole pixels.
    Rectangle toPort(Component c, Rectangle r) {
        Rectangle u = SwingUtilities.convertRectangle(c, r, this);
        int x0 = (int) Math.floor(u.x * scale) - 1;
        int y0 = (int) Math.floor(u.y * scale) - 1;
        int x1 = (int) Math.ceil((u.x + (double) u.width) * scale) + 1;
        int y1 = (int) Math.ceil((u.y + (double) u.height) * scale) + 1;
        return new Rectangle(x0, y0, x1 - x0, y1 - y0).intersection(new Rectangle(0, 0, getWidth(), getHeight()));
    }

    private void redispatch(MouseEvent e) {
        if (dispatching || e.getSource() != this) return;
        dispatching = true;
        try {
            int id = e.getID();
            Component under = id == MouseEvent.MOUSE_EXITED ? null : componentAt(e.getX(), e.getY());
            boolean buttonsDown = (e.getModifiersEx() & BUTTONS) != 0;
            if (id == MouseEvent.MOUSE_PRESSED) {
                setHover(under, e);
                if (pressed == null) pressed = under;
                clickable = pressed;
                send(pressed, id, e);
            } else if (id == MouseEvent.MOUSE_RELEASED) {
                send(pressed, id, e);
                if (!buttonsDown) pressed = null;
                setHover(under, e);
            } else if (id == MouseEvent.MOUSE_CLICKED) {
                if (under != null && under == clickable) send(under, id, e);
            } else if (id == MouseEvent.MOUSE_DRAGGED) {
                setHover(under, e);
                send(pressed, id, e);
            } else if (id == MouseEvent.MOUSE_MOVED) {
                setHover(under, e);
                send(under, id, e);
            } else if (id == MouseEvent.MOUSE_WHEEL) {
                Component c = under;
                while (c != null && c != holder && c.getMouseWheelListeners().length == 0) c = c.getParent();
                if (c != holder) send(c, id, e);
            } else {
                setHover(under, e);
            }
        } finally {
            dispatching = false;
        }
    }

    // Deepest component of the view at port point (x, y) that listens for the mouse.
    private Component componentAt(int x, int y) {
        if (view == null) return null;
        int vx = (int) Math.floor(x / scale) - view.getX();
        int vy = (int) Math.floor(y / scale) - view.getY();
        Component deepest = SwingUtilities.getDeepestComponentAt(view, vx, vy);
        for (Component c = deepest; c != null && c != holder; c = c.getParent()) {
            if (c.getMouseListeners().length > 0 || c.getMouseMotionListeners().length > 0
                    || c.getMouseWheelListeners().length > 0) return c;
        }
        return deepest;
    }

    private void setHover(Component c, MouseEvent e) {
        if (c == hover) return;
        Component old = hover;
        hover = c;
        send(old, MouseEvent.MOUSE_EXITED, e);
        send(c, MouseEvent.MOUSE_ENTERED, e);
        // Mirror what the real target would tell Swing: its cursor, and whether a press on it
        // should leave an open popup alone (combo boxes toggle their own popup).
        Component withCursor = c;
        while (withCursor != null && withCursor != holder && !withCursor.isCursorSet()) {
            withCursor = withCursor.getParent();
        }
        setCursor(withCursor == null || withCursor == holder ? null : withCursor.getCursor());
        Object keep = c instanceof JComponent ? ((JComponent) c).getClientProperty("doNotCancelPopup") : null;
        putClientProperty("doNotCancelPopup", keep);
    }

    private void send(Component target, int id, MouseEvent e) {
        if (target == null) return;
        Point p = new Point((int) Math.floor(e.getX() / scale), (int) Math.floor(e.getY() / scale));
        p = SwingUtilities.convertPoint(holder, p, target);
        int modifiers = e.getModifiersEx() | e.getModifiers();
        MouseEvent copy;
        if (e instanceof MouseWheelEvent) {
            MouseWheelEvent w = (MouseWheelEvent) e;
            copy = new MouseWheelEvent(target, id, e.getWhen(), modifiers, p.x, p.y, e.getXOnScreen(),
                    e.getYOnScreen(), e.getClickCount(), e.isPopupTrigger(), w.getScrollType(),
                    w.getScrollAmount(), w.getWheelRotation(), w.getPreciseWheelRotation());
        } else {
            copy = new MouseEvent(target, id, e.getWhen(), modifiers, p.x, p.y, e.getXOnScreen(),
                    e.getYOnScreen(), e.getClickCount(), e.isPopupTrigger(), e.getButton());
        }
        target.dispatchEvent(copy);
    }

    // Never hit by Swing's own mouse dispatch, so real events stop at the port.
    private final class Holder extends JComponent {
        @Override
        public boolean contains(int x, int y) { return false; }

        // A direct paintImmediately on an inner component ends up here in unscaled coordinates.
        @Override
        protected boolean isPaintingOrigin() { return true; }

        @Override
        public void paintImmediately(int x, int y, int w, int h) {
            Rectangle r = toPort(this, new Rectangle(x, y, w, h));
            if (!r.isEmpty()) TransformPort.this.paintImmediately(r.x, r.y, r.width, r.height);
        }
    }

    private static TransformPort portAbove(Component c) {
        for (Container p = c == null ? null : c.getParent(); p != null; p = p.getParent()) {
            if (p instanceof TransformPort) return (TransformPort) p;
        }
        return null;
    }

    // Repaints asked for inside a port become repaints of the matching scaled part of the port.
    private static final class PortRepaintManager extends RepaintManager {
        @Override
        public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
            TransformPort port = portAbove(c);
            if (port == null) { super.addDirtyRegion(c, x, y, w, h); return; }
            // Clamp first: markCompletelyDirty passes Integer.MAX_VALUE sizes.
            Rectangle r = new Rectangle(x, y, w, h).intersection(new Rectangle(0, 0, c.getWidth(), c.getHeight()));
            if (r.isEmpty()) return;
            r = port.toPort(c, r);
            if (!r.isEmpty()) addDirtyRegion(port, r.x, r.y, r.width, r.height);
        }
    }

    // Popups of inner components are computed from unscaled screen places; scale them about the
    // port's corner (each port above the owner, innermost first).
    private static final class PortPopupFactory extends PopupFactory {
        @Override
        public Popup getPopup(Component owner, Component contents, int x, int y) {
            for (TransformPort port = portAbove(owner); port != null; port = portAbove(port)) {
                if (!port.isShowing()) break;
                Point corner = port.getLocationOnScreen();
                x = corner.x + (int) Math.round((x - corner.x) * port.scale);
                y = corner.y + (int) Math.round((y - corner.y) * port.scale);
            }
            return super.getPopup(owner, contents, x, y);
        }
    }
}
