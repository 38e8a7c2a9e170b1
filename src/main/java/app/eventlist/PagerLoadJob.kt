/*
 * A suspending job whose only step is s0.D_2.g(pagerState, index).
 */
package app.eventlist

class PagerLoadJob (val pagerState: s0.d_2, val index: Int)
    : suspend (sd.z_2) -> Unit {
    override suspend fun invoke(p1: sd.z_2) {
        s0.D_2.g(pagerState, index)
    }
}
