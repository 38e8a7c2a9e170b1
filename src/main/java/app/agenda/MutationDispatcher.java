package app.agenda;

import collections.LongMap;
import Lb.A_2;
import Yb.k;

/**
 * Routes a LongMap to one of nine DataLoader fetch methods, chosen by kind. Kind 8, any larger
 * value and any negative value go to fetchExtraItems. Every branch returns A_2.a.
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
        // A non-LongMap argument throws ClassCastException here, before any fetch runs.
        LongMap longMap = (LongMap) obj;
        switch (kind) {
            case 0:
                dataLoader.fetchRelations(longMap);
                return A_2.a;
            case 1:
                dataLoader.fetchLinkedItems(longMap);
                return A_2.a;
            case 2:
                dataLoader.fetchNestedItems(longMap);
                return A_2.a;
            case 3:
                dataLoader.fetchChildItems(longMap);
                return A_2.a;
            case 4:
                dataLoader.fetchAttachedItems(longMap);
                return A_2.a;
            case 5:
                dataLoader.fetchJoinedItems(longMap);
                return A_2.a;
            case 6:
                dataLoader.fetchGroupedItems(longMap);
                return A_2.a;
            case 7:
                dataLoader.fetchMappedItems(longMap);
                return A_2.a;
            default:
                dataLoader.fetchExtraItems(longMap);
                return A_2.a;
        }
    }
}
