/*
 * Wraps a platform KeyEvent so that equality, hashing and text form all come from that event; two
 * wrappers are equal only when their events are equal.
 */
package app.input

import android.view.KeyEvent

class KeyEventWrapper(
    val nativeKeyEvent: KeyEvent
) {
    override fun equals(other: Any?): Boolean {
        return when {
            other is KeyEventWrapper -> this.nativeKeyEvent == other.nativeKeyEvent

            else -> false
        }
    }

    override fun hashCode(): Int {
        return nativeKeyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=${nativeKeyEvent})"
    }
}
