/*
 * Forwards key presses to onHotKeyPress on the owning QuadrantsFrame; key releases and typed keys
 * are ignored.
 */
package nornevo.TotalQuadrants;

final class VHotkeyRelay extends java.awt.event.KeyAdapter {
    private QuadrantsFrame owner;

    VHotkeyRelay(QuadrantsFrame owner){
       this.owner = owner;
    }

    public final void keyPressed(java.awt.event.KeyEvent e) {
       owner.onHotKeyPress(e);
    }
 }
