package app.navigation2

import H0.v1_2

/**
 * Suspending helper that makes one call to b on the passed v1_2.
 */
private suspend fun syncLoop(flow: v1_2) {
    flow.b()
}
