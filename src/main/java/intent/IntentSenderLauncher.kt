package intent

import android.content.Context
import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

class IntentSenderLauncher(
    val launchController: LaunchController,
    val resultRegistry: ResultRegistry,
    val context: Context
) {
    companion object {
        @JvmStatic
        fun launch(
            launchHelper: LaunchHelper?,
            launcher: ActivityResultLauncher<IntentSenderRequest>?,
            options: LaunchOptions?,
        ): Boolean {
            // Launch only once, and only when a pending intent is available
            if (launchHelper == null || launcher == null) return false
            // launched is both checked and set only here, so each helper starts at most one
            // launch; later calls return false.
            if (launchHelper.createPendingIntent(options) == null || launchHelper.launched) return false

            // Set the flag to prevent further launches
            launchHelper.launched = true

            // Create an IntentSenderRequest and launch the operation
            val intentSender: IntentSender = launchHelper.createPendingIntent(options)!!.intentSender
            // Reached only after launched is set, so the flag stays true even if this call throws.
            launcher.launch(IntentSenderRequest.Builder(intentSender).build())
            return true
        }
    }

    init {
        Handler(Looper.getMainLooper())
    }
}
