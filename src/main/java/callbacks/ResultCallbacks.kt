package callbacks

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the in-app update flow that MainActivity starts through its launcher: a declined or
 * failed update is logged, and the app goes on with the installed version.
 */
class ResultCallbacks(val variant: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            Log.w(ResultCallbacks::class.java.simpleName, "Update flow ended with result ${result.resultCode}")
        }
    }
}
