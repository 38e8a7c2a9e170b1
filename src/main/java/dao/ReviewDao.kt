package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Review content (FADatabase.reviewDao()). */
interface ReviewDao {
    suspend fun insertReviews(reviews: List<Review>)
    suspend fun loadReviews(): List<Review>
    suspend fun deleteReviews(reviews: List<Review>)
    fun reviews(): Flow<List<Review>>
}
