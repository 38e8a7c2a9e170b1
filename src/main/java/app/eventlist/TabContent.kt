/*
 * Draws a tab label through H0.m2_2.b: the text is currentDay.day.label localized with
 * viewModel.inheritance, and the style is viewModel.typography.labelStyle. Index 0 and any index
 * other than 1 build the same call. Index 1 differs only in first passing X0.m_2.a through
 * androidx.compose.foundation.layout.a_2.l with 0.0f, 12 and 1.
 */
package app.eventlist

import app.contentunavailable.ContentUnavailableSpec
import app.database.entities.DayWithDetails
import app.text.Localization

class TabContent(
    val currentDay: DayWithDetails,
    val viewModel: ContentUnavailableSpec,
    val index: Int
) : Function3<o0.A_2, L0.r_2, Int,  Unit> {
    override fun invoke(p1: o0.A_2, p2: L0.r_2, p3: Int) {
        when (index) {
            0 -> {
                // (p3 and 0x11) == 16 means bit 0x10 is set and bit 0x01 is clear, so 0x10 passes
                // and 0x11 fails. Only then is app.camera.A() checked, and if it returns true,
                // app.camera.P() runs in place of drawing.
                if ((p3 and 0x11) == 16 && app.camera.A()) {
                    app.camera.P()
                } else {
                    H0.m2_2.b(
                        Localization.localize(currentDay.day.label, viewModel.inheritance),
                        androidx.compose.foundation.a_2.b(X0.m_2.a),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                        viewModel.typography.labelStyle,
                        p2, 48, 3072, 57340
                    )
                }
            }

            1 -> {
                if ((p3 and 0x11) == 16 && app.camera.A()) {
                    app.camera.P()
                } else {
                    // This branch stores text and style in locals but otherwise passes the same
                    // fixed arguments as the other branches.
                    val text = Localization.localize(currentDay.day.label, viewModel.inheritance)
                    val style = viewModel.typography.labelStyle
                    H0.m2_2.b(
                        text,
                        androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.l(X0.m_2.a, 0.0f, 12, 1)),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                        style,
                        p2, 48, 3072, 57340
                    )
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && app.camera.A()) {
                    app.camera.P()
                } else {
                    H0.m2_2.b(
                        Localization.localize(currentDay.day.label, viewModel.inheritance),
                        androidx.compose.foundation.a_2.b(X0.m_2.a),
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                        viewModel.typography.labelStyle,
                        p2, 48, 3072, 57340
                    )
                }
            }
        }
    }
}
