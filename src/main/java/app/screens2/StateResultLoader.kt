/*
 * Suspend lambda that stores block's Availability result in stateHolder and returns Unit. invoke
 * creates a new instance and starts it at label 0. When block suspends, the later resume runs
 * label 1 and writes the value carried by the result.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.screens2

import androidx.compose.runtime.MutableState
import app.availability.Availability
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class StateResultLoader(
    private val stateHolder: MutableState<Availability>,
    continuation: Continuation<Any?>?,
    private val block: (Continuation<Any?>) -> Any?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Holds stateHolder across suspension, because locals are gone after COROUTINE_SUSPENDED is
     * returned.
     */
    private lateinit var resultState: MutableState<Availability>
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return StateResultLoader(stateHolder, completion as Continuation<Any?>, block) as Continuation<Unit>
    }

    override fun invoke(value: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(value, completion) as StateResultLoader).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val target: MutableState<Availability>
        when (label) {
            0 -> {
                result.throwOnFailure()
                target = stateHolder
                resultState = stateHolder
                // Updated before block is called, so a resume takes the second branch rather than
                // calling block again.
                label = 1
                val value = block(this)
                // Passes the marker up unchanged; nothing is written until the resume.
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                target.value = value as Availability
            }

            1 -> {
                target = resultState
                result.throwOnFailure()
                // A failed result is rethrown first; a null or non-Availability value throws on
                // the cast, and the state keeps its old value.
                target.value = result.getOrNull() as Availability
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
