/*
 * Copies each snapshot-observed change of v into target's value while collecting.
 */
package app.ui

import L0.i0_2
import androidx.compose.runtime.snapshotFlow
import s0.d_2

suspend fun d_2.collect(target: i0_2) = snapshotFlow {
    this@collect.v
}.collect {
    target.value = it
}
