package app.mapbox.viewport

import com.mapbox.maps.CameraState

/**
 * Saves a [CameraStateHolder] as its current camera state.
 */
object CameraStateSaver : (U0.a_2, CameraStateHolder) -> CameraState {
    override fun invoke(list: U0.a_2, holder: CameraStateHolder): CameraState {
        // Only the holder's current camera state is saved.
        return holder.cameraState.value
    }
}
