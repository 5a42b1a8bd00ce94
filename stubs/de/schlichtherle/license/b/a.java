/*
 * Stand-in for an interface of an obfuscated licensing build: the licence parameters that the
 * game's LicenseCallbacks supplies.
 */
package de.schlichtherle.license.b;

import java.util.prefs.Preferences;

import de.schlichtherle.license.LicenseContent;

public interface a {
    String a();                           // subject
    Preferences b();                      // preferences
    de.schlichtherle.license.f c();       // key store
    de.schlichtherle.license.g d();       // cipher password
    de.schlichtherle.license.f e();       // free trial key store
    int f();                              // free trial days
    boolean g();                          // free trial eligible
    LicenseContent h();                   // free trial content
    void i();                             // free trial eligibility removed
    void j();                             // free trial granted
}
