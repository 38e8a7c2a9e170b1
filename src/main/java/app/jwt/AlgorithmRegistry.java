/*
 * Builds a name-to-algorithm map once, at class load, from AlgorithmList.all, so that callers can
 * look up an algorithm by its name string.
 */
package app.jwt;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class AlgorithmRegistry {
    // Algorithms keyed by their name.
    public static final LinkedHashMap byName;

    static {
        Iterable<JwsAlgorithm> iterable = AlgorithmList.all;
        // Sizes the map from the set's size; with ten algorithms this gives less than 16, so the
        // floor of 16 applies.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (JwsAlgorithm jwsAlgorithm : iterable) {
            // A repeated name would overwrite the earlier entry.
            linkedHashMap.put(jwsAlgorithm.getName(), jwsAlgorithm);
        }
        byName = linkedHashMap;
    }
}
