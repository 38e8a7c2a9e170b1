package app.screens2

import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.database.entities.Merchandise
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalMaterial3Api::class)
suspend fun PageCountSuspend(
    swipeEnabled: Ref.BooleanRef, wishlistViewModel: suspend (Int, String, Int) -> Boolean, wishlists: Merchandise,
    replicate: SheetState, todayShopping: MutableState<String?>,
    avatarState: MutableIntState,
) {
    // A null todayShopping throws here, before the check runs and before swipeEnabled is written.
    swipeEnabled.element = wishlistViewModel(wishlists.id, todayShopping.value!!, avatarState.intValue)
    // hide() runs only when the check returned true. The result also stays in swipeEnabled for the
    // caller.
    if (swipeEnabled.element) replicate.hide()
}
