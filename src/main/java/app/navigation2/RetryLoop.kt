package app.navigation2

import H0.v1_2

/**
 * Suspending helper whose whole body is one call of b on flow.
 */
private suspend fun retryLoop(flow: v1_2) {
    flow.b()
}
