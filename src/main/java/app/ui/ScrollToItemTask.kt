package app.ui

import j0.o0_2
import sd.z_2

/** Scrolls [lazyState] to the item at [index]. */
class ScrollToItemTask(val lazyState: p0.x_2, val index: Int) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        p0.x_2.x
        val density = (lazyState.f.value as p0.o_2).h
        r0.k.a
        val scrollState = lazyState.e
        // index is passed on unchecked, with no range check in this task.
        val spec = r0.j_2(index, density, scrollState, null)
        (scrollState.b as p0.x_2).b(o0_2.Default, spec)
    }
}
