/*
 * Shows a date as a styled text label in a row. mode picks one of four string resources, with
 * every mode above 2 sharing the last one. The date, formatted with DateFormats.DISPLAY, is passed
 * as the single format argument, and the text uses state's inheritance and its label style.
 */
package app.ui.content

import app.format.DateFormats
import app.contentunavailable.ContentUnavailableSpec

import layout.RowLayoutScope

import material.MaterialText

import resources.StringResources

import runtime.RuntimeComposer

import support.text.DateTexts

import text.TextStyling

import java.util.Date

class TicketDateButton(
    val date: Date,
    val state: ContentUnavailableSpec,
    val mode: Int,
) : (RowLayoutScope, RuntimeComposer, Int) -> Unit {

    override fun invoke(scope: RowLayoutScope, composer: RuntimeComposer, changed: Int) {
        // The early return happens only with bit 0x10 set, bit 0x01 clear and the composer's
        // consent.
        if ((changed and 0x11) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
            return
        }
        val resId = when (mode) {
            0 -> 2131952168
            1 -> 2131952156
            2 -> 2131952159
            else -> 2131952162
        }
        val string = StringResources.format(
            resId,
            arrayOf<Any?>(DateTexts.format(date, DateFormats.DISPLAY, 2)),
            composer,
        )
        MaterialText.text(
            TextStyling.styled(string, state.inheritance),
            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            state.textStyles.labelStyle,
            composer,
            0, 0, 65534,
        )
    }
}
