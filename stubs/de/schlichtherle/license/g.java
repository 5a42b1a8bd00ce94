/*
 * Stand-in for an interface of an obfuscated licensing build: the cipher password.
 */
package de.schlichtherle.license;

public interface g {
    String a();
}
