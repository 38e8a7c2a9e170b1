package app.agenda;

import androidx.collection.LongSparseArray;
import kotlin.Unit;
import Yb.k;

/**
 * Routes a LongSparseArray to one of nine DataLoader fetch methods, chosen by kind. Kind 8, any larger
 * value and any negative value go to fetchExtraItems. Every branch returns Unit.INSTANCE.
 */
public final class MutationDispatcher implements k {
    public final int kind;
    public final DataLoader target;

    public MutationDispatcher(DataLoader dataLoader, int kind) {
        this.kind = kind;
        this.target = dataLoader;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        DataLoader dataLoader = this.target;
        // A non-LongSparseArray argument throws ClassCastException here, before any fetch runs.
        LongSparseArray longMap = (LongSparseArray) obj;
        switch (kind) {
            case 0:
                dataLoader.fetchRelations(longMap);
                return Unit.INSTANCE;
            case 1:
                dataLoader.fetchLinkedItems(longMap);
                return Unit.INSTANCE;
            case 2:
                dataLoader.fetchNestedItems(longMap);
                return Unit.INSTANCE;
            case 3:
                dataLoader.fetchChildItems(longMap);
                return Unit.INSTANCE;
            case 4:
                dataLoader.fetchAttachedItems(longMap);
                return Unit.INSTANCE;
            case 5:
                dataLoader.fetchJoinedItems(longMap);
                return Unit.INSTANCE;
            case 6:
                dataLoader.fetchGroupedItems(longMap);
                return Unit.INSTANCE;
            case 7:
                dataLoader.fetchMappedItems(longMap);
                return Unit.INSTANCE;
            default:
                dataLoader.fetchExtraItems(longMap);
                return Unit.INSTANCE;
        }
    }
}
