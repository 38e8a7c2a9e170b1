/*
 * Forwards platform key events to the optional onEvent and onPreEvent callbacks, wrapping each in
 * a new KeyEventWrapper; with no callback set, the event is reported as unhandled.
 */
package app.input

import android.view.KeyEvent

internal class KeyEventInterceptor : InputNode(), KeyEventListener {
    var onEvent: ((KeyEventWrapper) -> Boolean)? = null
    var onPreEvent: ((KeyEventWrapper) -> Boolean)? = null

    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        return onEvent?.invoke(KeyEventWrapper(keyEvent)) ?: false
    }

    override fun onPreKeyEvent(keyEvent: KeyEvent): Boolean {
        return onPreEvent?.invoke(KeyEventWrapper(keyEvent)) ?: false
    }
}
