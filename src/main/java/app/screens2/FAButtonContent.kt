package app.screens2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.nortavan.app.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.ui.ComposeBridge

object FAButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // When the 0x11 bits equal 16 and the composer is skipping, the checkout label isn't drawn
        // again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ComposeBridge.call(composer, 0) {
                Text(stringResource(R.string.checkout))
            }
        }
    }
}
