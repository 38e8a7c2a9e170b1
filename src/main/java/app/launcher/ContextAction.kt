package app.launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.helpers.PackageQueryFlags

// 0 and 1 return the cache directory, 2 opens the app details settings, anything else opens an e-mail client chooser.
class ContextAction(val context: Context, val kind: Int) : () -> Any {
    /**
     * Returns the cache directory as a File for kinds 0 and 1, and Unit for every other kind once
     * the activity launch has been attempted.
     */
    override fun invoke(): Any {
        val context = context
        return when (kind) {
            0 -> {
                // checkNotNull throws IllegalStateException with this message if the context has
                // no cache directory; mkdirs creates any missing folders, and its false result for
                // an existing folder is ignored.
                val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }
            1 -> {
                val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }
            2 -> {
                // The package-scheme URI built from this app's own package name makes the settings
                // screen open on this app.
                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.packageName, null)))
                Unit
            }
            else -> {
                // Any activity that handles a mailto: link is treated as a mail client.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))
                // API 33 and later need the ResolveInfoFlags overload; older releases take plain
                // int flags, here none.
                val activities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.queryIntentActivities(intent, PackageQueryFlags.resolveInfoFlags())
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.queryIntentActivities(intent, 0x0)
                }
                try {
                    if (activities.isEmpty()) {
                        val fallback = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(Intent.createChooser(fallback, "Mail client"), null)
                    } else {
                        // The first handler becomes the chooser target, the others are offered as initial intents.
                        val packageManager = context.packageManager
                        val labeledIntents = ArrayList<LabeledIntent>()
                        val main = packageManager.getLaunchIntentForPackage((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) activities.removeFirst() else activities.removeAt(0)).activityInfo.packageName)?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        for (activity in activities) {
                            val packageName = activity.activityInfo.packageName
                            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            if (launchIntent != null) {
                                // Handlers without a launch intent are dropped; with handlers A, B
                                // and C, A is the target and B and C appear alongside it.
                                labeledIntents.add(LabeledIntent(launchIntent, packageName, activity.loadLabel(packageManager), activity.icon))
                            }
                        }
                        context.startActivity(Intent.createChooser(main ?: Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), "Email client").putExtra(Intent.EXTRA_INITIAL_INTENTS, labeledIntents.toTypedArray()), null)
                    }
                } catch (_: ActivityNotFoundException) {
                }
                Unit
            }
        }
    }
}
