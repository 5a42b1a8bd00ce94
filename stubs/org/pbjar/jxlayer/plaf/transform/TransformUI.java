// A small stand-in for the layer UI of a transform library that is not served here, written from
// its callers. The scaling itself is done by TransformPort; this UI only paints the layer as is.
package org.pbjar.jxlayer.plaf.transform;

import javax.swing.JComponent;

import org.jdesktop.jxlayer.plaf.AbstractLayerUI;

public class TransformUI extends AbstractLayerUI<JComponent> {

    // The port scales whether or not the layer UI is enabled, so the flag changes nothing here.
    public void setEnabled(boolean enabled) {
    }
}
