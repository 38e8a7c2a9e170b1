package app.mapbox.viewport

/**
 * Creates a holder from the default camera state, then passes it through holderCleaner.
 */
class HolderFactory : () -> CameraStateHolder {
    override fun invoke() = CameraStateHolder(CameraStateHolder.defaultCameraState).apply {
        HolderMapper.holderCleaner.invoke(this)
    }
}
