/*
 * Turns a captured schedule view model, performance and event into a composable block that takes a
 * modifier and a container style and renders AppUiHelpers.EventItem with them. It records in a
 * dirty mask whether the two inputs changed, skips when the composer allows, and otherwise passes
 * the mask, shifted, as the flag argument of EventItem.
 */
package app.eventreminder

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.database.entities.PerformanceWithDetails
import app.timetable.ScheduleViewModel
import app.ui.helpers.AppUiHelpers
import app.ui.helpers.ContainerStyle
import com.nortavan.core.content.objects.FAEvent

class ContainerLambda(val repository: ScheduleViewModel, val eventInfo: PerformanceWithDetails, val event: FAEvent, val kind: Int) :
    Function4<Modifier, ContainerStyle, Composer, Int, Unit> {
    override fun invoke(containerModifier: Modifier, style: ContainerStyle, composer: Composer, restartId: Int) {
        // When bits 0x6 of restartId are clear, the modifier is checked: 4 if it changed, 2 if
        // not, merged with restartId.
        var dirty = if ((restartId and 6) == 0) {
            (if (composer.changed(containerModifier)) 4 else 2) or restartId
        } else {
            restartId
        }
        // The style is handled the same way in bits 0x30: 32 if changed, 16 if not.
        if ((restartId and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(style)) 32 else 16)
        }
        // nothing is emitted again while the composer may skip this group
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when(kind) {
            // With dirty = 18 the shift gives 0x2400, so kind 0 passes 0x400 or 8 or 0x2000 =
            // 9224, while other kinds drop the modifier bits and pass 8200.
            0 -> AppUiHelpers.EventItem(repository, eventInfo, event, containerModifier, style, composer, (dirty shl 9 and 0x1c00) or 8 or (dirty shl 9 and 0xe000))
            else -> AppUiHelpers.EventItem(
                    repository,
                    eventInfo, event, containerModifier, style, composer,
                    8 or (dirty shl 9 and 0xe000))
        }
    }
}
