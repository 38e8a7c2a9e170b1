package app.screens2

import H0.v1_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.database.entities.Merchandise
import kotlin.jvm.internal.Ref

suspend fun PageCountSuspend(
    swipeEnabled: Ref.BooleanRef, wishlistViewModel: suspend (Int, String, Int) -> Boolean, wishlists: Merchandise,
    replicate: v1_2, todayShopping: MutableState<String?>,
    avatarState: MutableIntState,
) {
    // A null todayShopping throws here, before the check runs and before swipeEnabled is written.
    swipeEnabled.element = wishlistViewModel(wishlists.id, todayShopping.value!!, avatarState.intValue)
    // b() runs only when the check returned true. The result also stays in swipeEnabled for the
    // caller.
    if (swipeEnabled.element) replicate.b()
}
