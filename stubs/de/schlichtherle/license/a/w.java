/*
 * Stand-in for the licence wizard of an obfuscated licensing build: shows TrueLicense's licence
 * wizard for the manager over the game's main window, and tells the listener when a licence
 * verifies afterwards.
 */
package de.schlichtherle.license.a;

import de.schlichtherle.license.wizard.LicenseWizard;

public final class w {

    private final de.schlichtherle.license.b.b manager;
    private final x listener;

    public w(de.schlichtherle.license.b.b manager, x listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void open() {
        new LicenseWizard(manager, nornevo.TotalQuadrants.QuadrantsFrame.mainFrame).showModalDialog();
        try {
            manager.verify();
        } catch (Exception e) {
            return;
        }
        listener.a();
    }
}
