/*
 * Abstract type for navigation arguments that reads, writes and parses values stored under a key
 * in a Bundle; four shared I_2 instances are built at class load, and only the last is marked
 * nullable.
 */
package navigation;

import android.os.Bundle;

import navigation.I_2;

public abstract class ArgType {
    public static final I_2 intType = new I_2(1, false);
    public static final I_2 longType = new I_2(2, false);
    public static final I_2 stringType = new I_2(0, false);
    public static final I_2 nullableType = new I_2(3, true);
    public final boolean isNullable;

    public ArgType(boolean isNullable) {
        this.isNullable = isNullable;
    }

    public abstract Object get(Bundle bundle, String key);

    public abstract String getName();

    public abstract Object parseValue(String value);

    public Object parseValueOrDefault(String value, Object defaultValue) {
        // The base version delegates to parseValue, so defaultValue has an effect only in
        // overriding subclasses.
        return parseValue(value);
    }

    public abstract void put(Bundle bundle, String key, Object value);

    @Override
    public final String toString() {
        return getName();
    }
}
