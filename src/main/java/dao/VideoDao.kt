/*
 * Suspend batch insert and delete of video lists, plus a read of every video.
 */
package dao

import app.database.entities.Video

/** FADatabase.videoDao(); implemented by DataLoader (10). */
interface VideoDao {
    suspend fun insertVideos(videos: List<Video>)
    suspend fun getAll(): List<Video>
    suspend fun deleteVideos(videos: List<Video>)
}
