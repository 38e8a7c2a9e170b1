/*
 * Holds one static A_2, built once at class load from an o_2(10) default factory.
 */
package app.contentunavailable;

import Ca.o_2;

import L0.A_2;

public abstract class ContentUnavailableLocals {
    public static final A_2 localValue;

    static {
        o_2 defaultFactory = new o_2(10);
        localValue = new A_2(defaultFactory);
    }
}
