package app.map

import android.util.Log

/** What part of the map failed. */
enum class MapErrorType { Style, Tile }

/** A map failure and its message. */
data class MapError(val message: String)

/** Logs a map failure by its type. */
object MapErrorLog : (MapErrorType, MapError) -> Unit {
    override fun invoke(type: MapErrorType, error: MapError) {
        when (type) {
            MapErrorType.Style -> Log.e("MapBox", "Style error: $error")
            else -> Log.e("MapBox", "Tile error: $error")
        }
    }
}
