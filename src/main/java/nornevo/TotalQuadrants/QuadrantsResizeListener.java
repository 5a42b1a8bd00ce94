/*
 * Forwards each component resize to handleResize on the given TotalQuadrants; other component
 * events keep the adapter's empty handlers.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ComponentEvent;

final class QuadrantsResizeListener extends java.awt.event.ComponentAdapter {

    private TotalQuadrants quadrants;
    QuadrantsResizeListener(TotalQuadrants quadrants) {
       this.quadrants = quadrants;
       
    }
    public final void componentResized(ComponentEvent e) {
       quadrants.handleResize();
    }
 }
