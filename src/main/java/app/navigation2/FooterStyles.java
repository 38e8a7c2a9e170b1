/*
 * Holds one static value pairing a fixed integer with IconComposables kind 11.
 */
package app.navigation2;

public abstract class FooterStyles {
    public static final T0.a_2 footerStyle = new T0.a_2(false, -1814968108, IconComposables.ICON_11);
}
