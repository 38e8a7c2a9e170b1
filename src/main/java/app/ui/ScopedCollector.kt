/*
 * Adds a suspending scrollTo extension that passes the index to D_2.g.
 */
package app.ui

import s0.D_2
import s0.d_2

suspend fun d_2.scrollTo(index: Int) {
    D_2.g(this, index)
}
