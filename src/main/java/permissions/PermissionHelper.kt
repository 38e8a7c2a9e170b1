package permissions

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Asks for runtime permissions through a launcher registered while the activity is created, and
 * hands back what the user granted.
 */
class PermissionHelper(activity: ComponentActivity) {
    private var pending: CompletableDeferred<Map<String, Boolean>>? = null
    private val mutex = Mutex()

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        pending?.complete(it)
    }

    suspend fun request(vararg permissions: String): Map<String, Boolean> = mutex.withLock {
        val result = CompletableDeferred<Map<String, Boolean>>()
        pending = result
        launcher.launch(arrayOf(*permissions))
        result.await()
    }
}
