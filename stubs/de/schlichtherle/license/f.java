/*
 * Stand-in for an interface of an obfuscated licensing build: a key store as the game's stream
 * providers describe it (a = the store's stream, b = alias, c = store password, d = key password).
 */
package de.schlichtherle.license;

import java.io.IOException;
import java.io.InputStream;

public interface f {
    InputStream a() throws IOException;
    String b();
    String c();
    String d();
}
