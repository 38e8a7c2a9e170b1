package app.account

import app.membership.screens.MembershipViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * loadMembership as a compiled coroutine body calls it: with the caller's continuation in hand.
 * Returns COROUTINE_SUSPENDED when the load suspends; the continuation is resumed when it ends.
 */
internal fun MembershipViewModel.loadMembership(refresh: Boolean, continuation: Continuation<Any?>): Any? =
    suspend { loadMembership(refresh) }.startCoroutineUninterceptedOrReturn(continuation)
