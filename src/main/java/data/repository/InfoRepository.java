package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import dao.InfoCategoryDao;
import dao.InfoDao;

/**
 * Info items and their categories.
 */
public final class InfoRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(23);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile InfoRepository instance;
    public final InfoDao infoGroups;
    public final InfoCategoryDao categories;
    public final Flow categoriesWithItems;

    public InfoRepository(final InfoDao infoGroups, final InfoCategoryDao categories) {
        this.infoGroups = infoGroups;
        this.categories = categories;
        this.categoriesWithItems = categories.categoriesWithItems();
    }
}
