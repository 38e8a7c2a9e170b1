@file:OptIn(ExperimentalMaterial3Api::class)

package app.screens2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * hide as a compiled coroutine body calls it: with its own continuation in hand. Returns
 * COROUTINE_SUSPENDED when the sheet's animation suspends; the continuation is resumed when it ends.
 */
internal fun SheetState.hide(continuation: Continuation<Any?>): Any? =
    suspend { hide() }.startCoroutineUninterceptedOrReturn(continuation)
