package app.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.ComposeBridge
import androidx.compose.ui.res.stringResource

class FAButtonContent2(
    private val content: @Composable (String) -> Unit, private val kind: Int
) : Function3<RowScope, Composer, Int, Unit> {
    // At run time a @Composable RowScope.() -> Unit is this Function3; the label goes through the bridge.
    override fun invoke(p1: RowScope, composer: Composer, changed: Int) = ComposeBridge.call(composer, 0) {
        content(
            stringResource(
                when (kind) {
                    1 -> 2131952000
                    else -> 2131951998
                }
            )
        )
    }
}
