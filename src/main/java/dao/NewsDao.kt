package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the News content (FADatabase.newsDao()). */
interface NewsDao {
    suspend fun insertNews(news: List<News>)
    suspend fun loadNews(): List<News>
    suspend fun deleteNews(news: List<News>)
    fun news(): Flow<List<News>>
}
