package app.screens2

import H0.v1_2
import sd.z_2

/**
 * Each invocation calls refresher.b() once.
 */
class RefreshCoroutine(val refresher: v1_2) : suspend (z_2) -> Unit {
    override suspend fun invoke(scope: z_2) {
        refresher.b()
    }
}
