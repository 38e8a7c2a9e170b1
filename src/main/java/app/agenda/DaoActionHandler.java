/*
 * Adapts the DataLoader relation loaders to a one-argument function: the integer fixed at
 * construction picks the loader once, and every invoke() casts its argument and forwards it
 * unchanged.
 */
package app.agenda;

import functions.Function1Kt;
import kotlin.Unit;

/**
 * Passes a LongSparseArray to one DataLoader loader and always returns Unit.INSTANCE,
 * so only the call's side effect matters.
 */
public final class DaoActionHandler implements Function1Kt {
    public final DataLoader holder;
    // Selects which relation loader invoke() calls.
    public final int switching_field;

    public DaoActionHandler(DataLoader databaseHolder, int i) {
        this.switching_field = i;
        this.holder = databaseHolder;
    }

    @Override // functions.Function1Kt
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        // Any argument that is not a LongSparseArray throws ClassCastException before a loader is
        // called.
        LongSparseArray map = (LongSparseArray) obj;
        DataLoader databaseHolder = this.holder;
        // Values 0 to 4 pick the first five loaders; 5, negatives and any other value fall to
        // loadFavorites.
        switch (i) {
            case 0:
                databaseHolder.loadPerformancesWithRelations(map);
                break;
            case 1:
                databaseHolder.loadPerformanceArtists(map);
                break;
            case 2:
                databaseHolder.loadDays(map);
                break;
            case 3:
                databaseHolder.loadAreas(map);
                break;
            case 4:
                databaseHolder.loadScheduled(map);
                break;
            default:
                databaseHolder.loadFavorites(map);
                break;
        }
        return Unit.INSTANCE;
    }
}
