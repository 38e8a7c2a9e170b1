package app.screens3

import H0.v1_2
import sd.z_2

class FlowCollectLambdaA(val state: v1_2) : suspend (z_2) -> Unit {
    /**
     * The scope is ignored; only b on the captured state runs.
     */
    override suspend fun invoke(scope: z_2) {
        state.b()
    }

}
