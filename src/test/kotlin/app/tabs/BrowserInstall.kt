package app.tabs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.browser.customtabs.CustomTabsService
import org.robolectric.Shadows.shadowOf

/**
 * Declares a browser with a Custom Tabs service in Robolectric's package manager, as a device with
 * a browser has one, so that CustomTabsOpener opens links in a custom tab.
 */
fun installBrowser(context: Context) {
    val packageManager = shadowOf(context.packageManager)
    val activity = ComponentName("org.example.browser", "org.example.browser.Browser")
    packageManager.addActivityIfNotPresent(activity)
    packageManager.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        addDataScheme("https")
    })
    val service = ComponentName("org.example.browser", "org.example.browser.Tabs")
    packageManager.addServiceIfNotPresent(service)
    packageManager.addIntentFilterForService(service, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
}
