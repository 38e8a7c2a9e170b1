package app.ui.lists

import androidx.compose.runtime.MutableState

/**
 * DialogStateToggle — Updates the consent and dialog visibility states on button click.
 */
class DialogStateToggle(
    private val consentState: MutableState<Boolean>,
    private val visibilityState: MutableState<Boolean>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kind 0 clears consent and any other kind grants it; both always hide the dialog.
        if (kind == 0) {
            consentState.value = false
            visibilityState.value = false
        } else {
            consentState.value = true
            visibilityState.value = false
        }
    }
}
