package data.repository;

import base.Repository;
import holder.InstanceHolder;
import kotlinx.coroutines.flow.Flow;
import dao.ReviewDao;

/**
 * Reviews, newest first.
 */
public final class ReviewRepository implements Repository {
    public static final InstanceHolder lock = new InstanceHolder(26);
    /**
     * Volatile, so a thread reading without the lock sees the repository only after it is fully
     * built.
     */
    public static volatile ReviewRepository instance;
    public final ReviewDao reviews;
    public final Flow reviewsFlow;

    public ReviewRepository(final ReviewDao reviews) {
        this.reviews = reviews;
        this.reviewsFlow = reviews.reviews();
    }

    public static ReviewRepository instance(final ReviewDao reviews) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new ReviewRepository(reviews);
            }
        }
        return instance;
    }
}
