/*
 * Stand-in for an interface of an obfuscated licensing build: told when a licence has been
 * installed through the wizard.
 */
package de.schlichtherle.license.a;

public interface x {
    void a();
}
