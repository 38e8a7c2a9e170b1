package app.mapbox.viewport

import androidx.compose.runtime.saveable.SaverScope
import com.mapbox.maps.CameraState

/**
 * Saves a [CameraStateHolder] as its current camera state.
 */
object CameraStateSaver : (SaverScope, CameraStateHolder) -> CameraState {
    override fun invoke(list: SaverScope, holder: CameraStateHolder): CameraState {
        // Only the holder's current camera state is saved.
        return holder.cameraState.value
    }
}
