package dao

import app.database.entities.*
import kotlinx.coroutines.flow.Flow

/** Reads and writes of the Video content (FADatabase.videoDao()). */
interface VideoDao {
    suspend fun insertVideos(videos: List<Video>)
    suspend fun loadVideos(): List<Video>
    suspend fun deleteVideos(videos: List<Video>)
    fun videos(): Flow<List<Video>>
}
