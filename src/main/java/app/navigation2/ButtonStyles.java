/*
 * Holds three static values, each pairing a false flag and a fixed integer with IconComposables
 * kinds 0, 1 and 2 in that order.
 */
package app.navigation2;

public abstract class ButtonStyles {
    public static final T0.a_2 primaryStyle = new T0.a_2(false, 1786071865, IconComposables.ICON_0);
    /**
     * Kinds 1 and 2 pass identical arguments when drawn, so this value and the next differ only in
     * their integer.
     */
    public static final T0.a_2 secondaryStyle = new T0.a_2(false, 1821233259, IconComposables.ICON_1);
    public static final T0.a_2 tertiaryStyle = new T0.a_2(false, -23491606, IconComposables.ICON_2);
}
