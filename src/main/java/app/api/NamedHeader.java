/*
 * Base for header names; stores the given name unchanged in a public final field, null included.
 */
package app.api;

public abstract class NamedHeader {
    public final String name;
    public NamedHeader(String name) {
        this.name = name;
    }

}
