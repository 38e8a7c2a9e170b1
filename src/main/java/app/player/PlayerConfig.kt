package app.player

import androidx.compose.ui.graphics.Color

/** How the player's controls look (LocalControlsConfig provides it). */
data class PlayerConfig(
    val contentColor: Color = Color.White,
    val scrimColor: Color = Color.Black.copy(alpha = 0.4f),
)
