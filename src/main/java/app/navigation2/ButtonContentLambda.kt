/*
 * Fills a row slot with button or title content chosen by kind, styled from the host spec's
 * textStyles. The body runs through ComposeBridge.call with the composer and int arguments.
 */
package app.navigation2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contentunavailable.ContentUnavailableSpec
import app.ui.ComposeBridge
import app.ui.events.EventScreens

class ButtonContentLambda(
    @JvmField val host: ContentUnavailableSpec,
    @JvmField val kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int,
    ) = ComposeBridge.call(p2, p3) {
        // For kind 0 the icon comes before its label in the row. Kinds 1, 3 and above format their
        // string with host.inheritance in titleStyle. Kind 2 formats with host.inheritance but
        // passes no style.
        when (kind) {
            0 -> {
                // The 12dp end padding keeps the warning icon apart from the label that follows.
                Icon(
                    EventScreens.warningIcon(),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 12.dp),
                )
                Text(
                    text = stringResource(2131951843),
                    style = host.textStyles.buttonStyle,
                )
            }
            1 -> Text(
                text = app.ui.shared.util.asString(stringResource(2131951680), host.inheritance),
                style = host.textStyles.titleStyle,
            )
            2 -> Text(
                text = app.ui.shared.util.asString(stringResource(2131952090), host.inheritance),
            )
            else -> Text(
                text = app.ui.shared.util.asString(stringResource(2131952119), host.inheritance),
                style = host.textStyles.titleStyle,
            )
        }
    }
}
