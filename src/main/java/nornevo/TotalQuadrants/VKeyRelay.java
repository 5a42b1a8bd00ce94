/*
 * Sends each key press to the owner's onKeyPress; releases and typed events do nothing.
 */
package nornevo.TotalQuadrants;

final class VKeyRelay extends java.awt.event.KeyAdapter {
    private QuadrantsFrame owner;

    VKeyRelay(QuadrantsFrame owner){
       this.owner = owner;
    }

    public final void keyPressed(java.awt.event.KeyEvent e) {
       owner.onKeyPress(e);
    }
 }
