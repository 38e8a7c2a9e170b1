package app.player.controls

import androidx.compose.runtime.staticCompositionLocalOf
import app.player.PlayerConfig

/** The controls' look for the players below it; the default PlayerConfig unless provided. */
val LocalControlsConfig = staticCompositionLocalOf { PlayerConfig() }
