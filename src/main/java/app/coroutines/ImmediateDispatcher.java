/*
 * Provides one shared instance of this J_2 subclass as INSTANCE.
 */
package app.coroutines;

import fc.J_2;

public final class ImmediateDispatcher extends J_2 {
    public static final ImmediateDispatcher INSTANCE = new ImmediateDispatcher();
}
