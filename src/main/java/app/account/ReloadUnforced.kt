/*
 * Runs repository.loadMembership(false, ...) once inside a CoroutineScope. It has the same state
 * machine as ReloadForced and differs only in that first argument. invoke starts a fresh copy made
 * by create. invokeSuspend calls the load in state 0, passes the suspension marker up if the load
 * suspends, and completes with Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.account

import app.membership.screens.MembershipViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ReloadUnforced(
    private val repository: MembershipViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2, completion
), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Holds 0 before the load and 1 after it has been called; resuming in any other state throws.
     */
    var label = 0

    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance is needed for each run so that label starts again at 0 and the copy is
        // bound to the new completion.
        return ReloadUnforced(repository, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(
            scope,
            continuation
        ) as ReloadUnforced).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                if (repository.loadMembership(
                        false,
                        this
                    ) === coroutineSuspended
                ) {
                    return coroutineSuspended
                }
            }
            // Resuming after a suspended load rethrows any failure carried in result before Unit
            // is returned.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
