/*
 * Suspend batch insert and delete of news lists, plus a read of all news.
 */
package dao

import app.database.entities.News

/** FADatabase.newsDao(); implemented by DataLoader (4). */
interface NewsDao {
    suspend fun insertNews(news: List<News>)
    suspend fun getAll(): List<News>
    suspend fun deleteNews(news: List<News>)
}
