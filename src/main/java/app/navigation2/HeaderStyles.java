/*
 * Builds one static value at class load from HeaderContent.INSTANCE and a fixed integer.
 */
package app.navigation2;

public abstract class HeaderStyles {
    public static final T0.a_2 defaultStyle;

    static {
        HeaderContent content = HeaderContent.INSTANCE;
        defaultStyle = new T0.a_2(false, -693736083, content);
    }
}
