/*
 * Suspend batch insert and delete of review lists, plus a read of every review.
 */
package dao

import app.database.entities.Review

/** FADatabase.reviewDao(); implemented by DataLoader (5). */
interface ReviewDao {
    suspend fun insertReviews(reviews: List<Review>)
    suspend fun getAll(): List<Review>
    suspend fun deleteReviews(reviews: List<Review>)
}
