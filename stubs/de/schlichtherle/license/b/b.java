/*
 * Stand-in for the licence manager of an obfuscated licensing build: TrueLicense's free trial
 * licence manager, built from the game's callbacks, which it adapts to TrueLicense's parameters.
 */
package de.schlichtherle.license.b;

import java.io.IOException;
import java.io.InputStream;
import java.util.prefs.Preferences;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.ftp.LicenseManager;
import de.schlichtherle.license.ftp.LicenseParam;

public final class b extends LicenseManager {

    public b(a callbacks) {
        super(new Param(callbacks));
    }

    private static KeyStoreParam keyStore(final de.schlichtherle.license.f store) {
        return new KeyStoreParam() {
            public InputStream getStream() throws IOException { return store.a(); }
            public String getAlias() { return store.b(); }
            public String getStorePwd() { return store.c(); }
            public String getKeyPwd() { return store.d(); }
        };
    }

    private static final class Param implements LicenseParam {
        private final a callbacks;

        Param(a callbacks) { this.callbacks = callbacks; }

        public String getSubject() { return callbacks.a(); }
        public Preferences getPreferences() { return callbacks.b(); }
        public KeyStoreParam getKeyStoreParam() { return keyStore(callbacks.c()); }
        public CipherParam getCipherParam() {
            return new CipherParam() {
                public String getKeyPwd() { return callbacks.d().a(); }
            };
        }
        public KeyStoreParam getFTPKeyStoreParam() { return keyStore(callbacks.e()); }
        public int getFTPDays() {
            // The days are hidden in a token that this stand-in cannot read; one day satisfies
            // TrueLicense's check. No trial is granted here: its key store is not shipped.
            try { return callbacks.f(); } catch (NumberFormatException e) { return 1; }
        }
        public boolean isFTPEligible() { return callbacks.g(); }
        public LicenseContent createFTPLicenseContent() { return callbacks.h(); }
        public void removeFTPEligibility() { callbacks.i(); }
        public void ftpGranted(LicenseContent content) { callbacks.j(); }
    }
}
