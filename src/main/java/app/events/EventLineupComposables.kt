/*
 * Renders the actions block for an event and uses per-parameter change bits to decide whether the
 * work can be skipped. It opens a restart group and builds a dirty mask by comparing each
 * parameter with the composer. When anything changed, it wraps the inputs in an EventViewModel and
 * hands that, with a padded modifier, to EventActionsContent.show. Closing the group registers a
 * restart lambda that calls this method again with the same arguments.
 */
package app.events

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.nortavan.core.content.objects.FAEvent
import com.nortavan.core.database.FADatabase

object EventLineupComposables {
    fun showEventActions(
        database: FADatabase,
        event: FAEvent?,
        padding: PaddingValues,
        backgroundAlpha: Float,
        fontSize: Float,
        canLikeAndSchedule: MutableState<Boolean>,
        eventFavorited: Boolean,
        composer: Composer,
        changed: Int
    ) {
        val `$composer` = composer.startRestartGroup(438703064)
        var alpha = backgroundAlpha
        // Each parameter owns three bits of the mask. If the caller did not already supply its
        // state, the composer is asked and one bit of the pair is set: for example 0x4 for a
        // changed database and 0x2 for an unchanged one.
        var `$dirty` = if (changed and 0x6 == 0) {
            (if (`$composer`.changedInstance(database)) 0x4 else 0x2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            `$dirty` = `$dirty` or (if (`$composer`.changedInstance(event)) 0x20 else 0x10)
        }
        var `$dirty1` = (if (changed and 0x180 == 0) {
            `$dirty` or (if (`$composer`.changed(padding)) 0x100 else 0x80)
        } else {
            `$dirty`
        }) or 0x6c00
        if (0x30000 and changed == 0) {
            `$dirty1` = `$dirty1` or (if (`$composer`.changed(fontSize)) 0x20000 else 0x10000)
        }
        if (0x180000 and changed == 0) {
            `$dirty1` = `$dirty1` or (if (`$composer`.changed(canLikeAndSchedule)) 0x100000 else 0x80000)
        }
        val `$dirty2` = if (0xc00000 and changed == 0) {
            `$dirty1` or (if (`$composer`.changed(eventFavorited)) 0x800000 else 0x400000)
        } else {
            `$dirty1`
        }
        // skip when no parameter changed and the composer allows it
        if (`$dirty2` and 0x492493 == 0x492492 && `$composer`.skipping) {
            // 0x492492 is the unchanged bit of every slot, and the mask adds bit 0x1. The test
            // therefore holds only when each compared parameter reports unchanged and the force
            // bit is clear.
            `$composer`.skipToGroupEnd()
        } else {
            alpha = 13f
            // The forwarded flags keep event's bits at 0x70 and shift the bits at 0x1c00 down to
            // 0x380. For instance, the constant 0xc00 contributed above arrives as 0x180.
            EventActionsContent.show(
                (`$dirty2` and 0x70) or ((`$dirty2` shr 3) and 0x380),
                EventViewModel(
                    database,
                    event,
                    alpha,
                    canLikeAndSchedule,
                    fontSize,
                    eventFavorited
                ),
                `$composer`,
                Modifier.padding(padding),
                event
            )
        }
        // endRestartGroup must pair with the startRestartGroup above. The restart lambda is
        // attached only when a scope is returned. It ORs 0x1 into changed, which makes the skip
        // test fail, so the rerun always recomposes.
        `$composer`.endRestartGroup()
            ?.updateScope { `composer$iv`, _ ->
                showEventActions(
                    database = database,
                    event = event,
                    padding = padding,
                    backgroundAlpha = alpha,
                    fontSize = fontSize,
                    canLikeAndSchedule = canLikeAndSchedule,
                    eventFavorited = eventFavorited,
                    composer = `composer$iv`,
                    changed = changed or 0x1
                )
            }
    }
}
