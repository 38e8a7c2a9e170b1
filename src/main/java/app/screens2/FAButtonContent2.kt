package app.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class FAButtonContent2(
    private val content: @Composable (String) -> Unit, private val kind: Int
) : @Composable RowScope.() -> Unit {
    @Composable override fun invoke(p1: RowScope) {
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
