package app.mapbox.viewport

import com.mapbox.maps.CameraState

/**
 * Mode 0 creates a [CameraStateHolder] from a camera state; any other mode takes a holder and
 * does nothing with it.
 */
class HolderMapper(val mode: Int) : (Any?) -> Any {
    /**
     * A value of the wrong type for the mode throws ClassCastException; non-zero modes return
     * Unit.
     */
    override fun invoke(v: Any?) = when (mode) {
        0 -> CameraStateHolder(v as CameraState)

        else -> (v as CameraStateHolder).run { }
    }

    companion object {
        val stateToHolder = HolderMapper(0)
        val holderCleaner = HolderMapper(1)
    }
}
