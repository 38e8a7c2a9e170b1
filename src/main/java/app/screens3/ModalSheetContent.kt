/*
 * Renders the content of a modal sheet. It picks the Update or Login sheet type from isUpdate and
 * passes it to AuthSheetDefaults.sheet together with a click action. The click action is a
 * LaunchAction that captures scope, state and onDismiss; it is kept in the composer and rebuilt
 * when any of those three changes or when the stored slot holds L0.n_2.a.
 */
package app.screens3

import H0.v1_2
import app.screens2.LaunchAction
import auth.AuthSheetDefaults
import auth.AuthSheetType
import components.SheetComposables

class ModalSheetContent(
    val isUpdate: Boolean,
    val scope: xd.c_2,
    val state: v1_2,
    val onDismiss: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        sheetScope: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        sheetScope as o0.A_2
        val composer = composerArg as L0.r_2
        val changed = (changedArg as Number).toInt()
        // The body is skipped through composer.P() only when changed masked with 0x11 equals 16
        // and composer.A() is true. For example, changed 16 qualifies, but 17 masks to 17 and
        // renders.
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.P()
        } else {
            val type = if (isUpdate) AuthSheetType.Update else AuthSheetType.Login
            val sheet = AuthSheetDefaults.sheet
            composer.W(1976004519)
            val scope = scope
            val scopeChanged = composer.h(scope)
            val state = state
            val stateChanged = scopeChanged or composer.f(state)
            val onDismiss = onDismiss
            val anyChanged = stateChanged or composer.f(onDismiss)
            var action = composer.L()
            // Remembered click action, recreated when any captured value changes.
            if (anyChanged || action == L0.n_2.a) {
                action = LaunchAction(scope, state, onDismiss, 8)
                composer.g0(action)
            }
            val onClick = action as () -> Unit
            composer.r(false)
            sheet.Content(type, false, false, onClick, SheetComposables.body, null, null, composer, 12582960, 100)
        }
        return Unit
    }

}
