/*
 * Suspend lambda that runs block and writes the Availability it yields into stateHolder; it
 * touches no other state. invoke builds a fresh instance and starts at label 0. If block suspends,
 * label 1 takes the value from the resumed result instead.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.screens2

import androidx.compose.runtime.MutableState
import app.availability.Availability
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class StateResultCoroutine(
    private val stateHolder: MutableState<Availability>,
    continuation: Continuation<Any?>?,
    private val block: (Continuation<Any?>) -> Any?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Carries stateHolder across the suspension, since locals do not survive returning
     * COROUTINE_SUSPENDED.
     */
    private lateinit var resultState: MutableState<Availability>
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateResultCoroutine(stateHolder, completion as Continuation<Any?>, block) as Continuation<Unit>
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(value, completion) as StateResultCoroutine).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val loading: MutableState<Availability>
        when (label) {
            0 -> {
                result.throwOnFailure()
                loading = stateHolder
                resultState = stateHolder
                // Set before block runs, so a resume enters the second branch.
                label = 1
                val value = block(this)
                // Returns the marker untouched; the state is written only once block resumes this
                // continuation.
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                loading.value = value as Availability
            }

            1 -> {
                loading = resultState
                result.throwOnFailure()
                // A failure is rethrown first, and a null or non-Availability value makes the cast
                // throw, leaving the state unchanged.
                loading.value = result.getOrNull() as Availability
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
