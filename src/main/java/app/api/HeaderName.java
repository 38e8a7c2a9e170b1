/*
 * Named header constants for Authorization, Brand and Client; each is one shared instance, and the
 * public constructor allows further names.
 */
package app.api;

public final class HeaderName extends NamedHeader {
    public static final HeaderName AUTHORIZATION = new HeaderName("Authorization");

    public static final HeaderName BRAND = new HeaderName("Brand");

    public static final HeaderName CLIENT = new HeaderName("Client");

    public HeaderName(String header) {
        super(header);
    }
}
