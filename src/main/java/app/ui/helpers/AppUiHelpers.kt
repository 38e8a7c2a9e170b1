package app.ui.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import app.viewmodel.LinkType
import app.viewmodel.UriDispatcher

object AppUiHelpers {
    /**
     * Opens a link: one of the app's graphs takes it when a dispatcher is given and a graph knows
     * it; a web link opens in a Custom Tab in the app's colours; any other link goes to the app
     * that views it. The app's own schemes are not sent out again.
     */
    @JvmStatic
    fun openUri(uri: Uri, context: Context, colors: ColorScheme, dispatcher: UriDispatcher? = null) {
        if (dispatcher != null && dispatcher.dispatch(uri) == LinkType.Handled) return
        try {
            when (uri.scheme) {
                "http", "https" -> CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(colors.primary.toArgb()).build())
                    .build().apply { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    .launchUrl(context, uri)
                "app", "syndicate" -> Unit
                else -> context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** The boolean a theme attribute holds, or [default] when the theme sets none. */
    @JvmStatic
    fun getThemeBoolean(context: Context, attr: Int, default: Boolean): Boolean {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true) || value.type != TypedValue.TYPE_INT_BOOLEAN) return default
        return value.data != 0
    }

    /** The colour a theme attribute holds (a colour resource or a plain value), or [default] when the theme sets none. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int, default: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return default
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
