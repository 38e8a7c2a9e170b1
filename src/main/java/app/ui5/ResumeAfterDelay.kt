package app.ui5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResumeAfterDelay(
    @JvmField val timeMillis: Long,
    @JvmField val owner: B_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits in two steps, then resumes the waiting continuation with a failure.
        delay(timeMillis - 1L)
        delay(1L)
        // If c is null, nothing is resumed.
        owner.c?.resumeWith(Result.failure(j_2(timeMillis)))
    }
}
