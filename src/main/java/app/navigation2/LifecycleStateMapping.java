/*
 * Builds, once at class load, an int table sized to androidx.lifecycle.o_2's constant count, where
 * slot 4 holds 1 and every other slot holds 0.
 */
package app.navigation2;

public abstract class LifecycleStateMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$o_2;

    static {
        int[] mapping = new int[androidx.lifecycle.o_2.values().length];
        try {
            mapping[4] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$androidx$lifecycle$o_2 = mapping;
    }
}
