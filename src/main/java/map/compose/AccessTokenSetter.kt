package map.compose

import androidx.compose.runtime.MutableState
import com.mapbox.common.MapboxOptions

// Applies the key as Mapbox access token and reports whether it is now in effect.
suspend fun setAccessToken(apiKey: String, isTokenSet: MutableState<Boolean>) {
    // Writes only when the token differs, so a rerun is a no-op.
    if (MapboxOptions.accessToken != apiKey) {
        MapboxOptions.accessToken = apiKey
    }
    // Reads the token back after the write instead of assuming true.
    isTokenSet.value = MapboxOptions.accessToken == apiKey
}
