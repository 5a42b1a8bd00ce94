/*
 * Stand-in for the obfuscated-string class of an obfuscated licensing build. It keeps the
 * numbers it is given and decodes nothing: toString() gives an opaque token made from them
 * (equal arrays, equal tokens), a letter followed by digits.
 */
package de.schlichtherle.a;

public final class a {

    private final long[] numbers;

    public a(long[] numbers) {
        this.numbers = numbers.clone();
    }

    public String toString() {
        long h = 17;
        for (long n : numbers) h = h * 31 + n;
        return "t" + (h & Long.MAX_VALUE);
    }
}
