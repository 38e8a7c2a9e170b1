package app.player.compose;

import androidx.lifecycle.Lifecycle;

/**
 * Lookup table indexed by Lifecycle.Event ordinal, where ON_DESTROY maps to 1 and every other
 * event stays 0, the int array default.
 */
public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_DESTROY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
