package splash

import androidx.core.splashscreen.SplashScreen
import app.content.cache.EventCache
import java.io.File

/**
 * Keeps the splash screen up while the stored event is still being read: the cache file exists
 * but the cache has not published its event yet.
 */
class SplashScreenCallback(
    val variant: Int,
    val cache: EventCache,
) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean =
        cache.eventFlow.value == null && File(cache.getCachePath(), "${cache.baseName}.fa").exists()
}
