/*
 * Compose UriHandler that opens web links in a Custom Tab colored from the given browser colors,
 * or in any viewer when no Custom Tabs provider exists. The custom scheme serves only its privacy
 * host, which needs an initialized membership client and opens a fixed page; other hosts and
 * schemes are ignored.
 */
package app.tabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.UriHandler
import androidx.core.net.toUri
import app.theme.BrowserColors
import com.nortavan.idt.membership.core.MembershipClient

class CustomTabsOpener(
    private val context: Context,
    private val colors: BrowserColors,
) : UriHandler {

    override fun openUri(url: String) {
        val uri = url.toUri()
        try {
            // Matching is exact and case-sensitive; an unlisted or null scheme matches no branch,
            // so nothing opens.
            when (uri.scheme) {
                "http", "https" -> launchUri(uri)
                "famembership" -> openPrivacyPolicy(uri)
            }
        } catch (e: UnsupportedLinkException) {
            // Links with an unknown host are ignored
        }
    }

    private fun openPrivacyPolicy(uri: Uri) {
        if (uri.host == "privacy") {
            // Acts only as a check: a missing client throws IllegalAccessError before any launch.
            MembershipClient.instance
                ?: throw IllegalAccessError("FAMembership not initialized through create().")
            launchUri("https://www.events.example/en/privacy-statement/".toUri())
        } else {
            throw UnsupportedLinkException
        }
    }

    // Opens the link in a Custom Tab, or in any app that can view it when no Custom Tabs provider exists
    private fun launchUri(uri: Uri) {
        // A null package name means no Custom Tabs provider was found, so the ACTION_VIEW fallback
        // below runs instead.
        CustomTabsClient.getPackageName(context, emptyList())?.let { packageName ->
            val defaultBarColor = colors.defaultScheme.barColor
            val customTabsIntent = CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setNavigationBarColor(defaultBarColor.toArgb())
                        .setToolbarColor(defaultBarColor.toArgb())
                        .build()
                )
                .setColorSchemeParams(
                    CustomTabsIntent.COLOR_SCHEME_DARK,
                    CustomTabColorSchemeParams.Builder().apply {
                        // Without a dark scheme the dark params are built with no colors set.
                        colors.darkScheme?.let { dark ->
                            setNavigationBarColor(dark.barColor.toArgb())
                            setToolbarColor(dark.barColor.toArgb())
                        }
                    }.build()
                )
                .build()
            customTabsIntent.intent.setData(uri)
            context.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle)
        } ?: run {
            Intent(Intent.ACTION_VIEW, uri).apply {
                // NEW_TASK lets startActivity work when the Context is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also(context::startActivity)
        }
    }
}
