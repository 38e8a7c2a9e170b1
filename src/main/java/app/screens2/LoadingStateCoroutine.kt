/*
 * Suspend lambda that sets loadingState true, runs block for an Availability, stores the result in
 * targetState, then sets loadingState false. invoke creates a fresh instance and starts it at
 * label 0. If block suspends, the later resume enters label 1 and finishes with the resumed value.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.screens2

import androidx.compose.runtime.MutableState
import app.availability.Availability
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class LoadingStateCoroutine(
    private val block: (Continuation<Any?>) -> Any?,
    private val loadingState: MutableState<Boolean>,
    private val targetState: MutableState<Availability>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Keeps the target state across the suspension, since the locals are lost once
     * COROUTINE_SUSPENDED is returned.
     */
    private lateinit var resultState: MutableState<Availability>
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadingStateCoroutine(block, loadingState, targetState, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(value, completion) as LoadingStateCoroutine).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val loading = loadingState
        val target: MutableState<Availability>
        when (label) {
            0 -> {
                result.throwOnFailure()
                loading.value = true
                target = targetState
                resultState = targetState
                // Set before calling block, so a resume after suspension takes the second branch.
                label = 1
                val value = block(this)
                // Returns the marker to the caller; block later resumes this continuation, which
                // calls invokeSuspend again with the result.
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                target.value = value as Availability
                loading.value = false
            }

            1 -> {
                target = resultState
                result.throwOnFailure()
                // A failed result has already been rethrown. A null or non-Availability value
                // makes the cast throw before either state is written.
                target.value = result.getOrNull() as Availability
                loading.value = false
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
