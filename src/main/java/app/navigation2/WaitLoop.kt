package app.navigation2

import H0.v1_2

/**
 * Suspending helper that does nothing except call b on flow once.
 */
private suspend fun waitLoop(flow: v1_2) {
    flow.b()
}
