/*
 * Holds an initially empty, growable entry list and a title that starts null.
 */
package navigation;

import java.util.ArrayList;

public final class NamedBuffer {
    public final ArrayList<Object> entries = new ArrayList<>();
    public String title;
}
