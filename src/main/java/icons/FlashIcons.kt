package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The flash icons, each built on first use (FlashModeIcon). */
object FlashIcons {
    var flashOff: ImageVector? = null
    var flashAuto: ImageVector? = null
    var flashOn: ImageVector? = null
}
