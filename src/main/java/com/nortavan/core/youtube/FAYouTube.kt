package com.nortavan.core.youtube

/**
 * The YouTube part of the core library. Its errors (app.youtube's resolver errors) share
 * FAYouTube.Exception, so callers can catch them apart from other failures.
 */
object FAYouTube {
    abstract class Exception(message: String? = null) : FAYouTubeException(message)

    /**
     * Where the watch pages and the thumbnails are read from: settings, the system properties
     * `youtube.baseUrl` and `youtube.thumbnailBaseUrl`. Both point at this machine unless set
     * (tests point them at the stand-in in stubs/youtube).
     */
    const val BASE_URL_PROPERTY = "youtube.baseUrl"
    const val THUMBNAIL_BASE_URL_PROPERTY = "youtube.thumbnailBaseUrl"

    @JvmStatic
    val baseUrl: String get() = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8095/")

    @JvmStatic
    val thumbnailBaseUrl: String get() = System.getProperty(THUMBNAIL_BASE_URL_PROPERTY, baseUrl)
}
