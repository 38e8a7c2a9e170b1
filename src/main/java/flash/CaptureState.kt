package flash

/** Where a picture is: none asked for, being taken, taken, or failed. */
sealed interface CaptureState {
    data object Idle : CaptureState
    data object Capturing : CaptureState
    data object Captured : CaptureState
    data class Failed(val error: Exception) : CaptureState
}
