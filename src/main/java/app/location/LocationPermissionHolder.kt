package app.location

import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.nortavan.app.activities.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class LocationPermissionHolder(val activity: MainActivity) : DefaultLifecycleObserver {
  /*
  Keeps the foreground and background location permission states of an activity
  up to date.
  */
  val foregroundGranted =
    MutableStateFlow(
      ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
        ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
    )

  /**
   * Background access counts only together with fine or coarse access. A result of 0 from
   * checkSelfPermission is PERMISSION_GRANTED.
   */
  val backgroundGranted =
    MutableStateFlow(
      (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
        ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) &&
          ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0
    )

  /**
   * Re-reads all three permissions and publishes them. When pullFlag is true, the location
   * preferences are edited first, before any permission is read.
   */
  suspend fun refreshPermissions(pullFlag: Boolean) {
    if (pullFlag) {
      activity.locationPreferences.edit(SyncRunnable(2, null))
    }
    val hasFine = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0
    val hasCoarse = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0
    val hasBackground = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0
    // Either fine or coarse gives foreground access; background stays false without one of them,
    // matching the initial values above.
    foregroundGranted.value = hasFine || hasCoarse
    backgroundGranted.value = (hasFine || hasCoarse) && hasBackground
  }

  /** The enabled state kept in the "location" DataStore (false while none was stored). */
  val enabled: Flow<Boolean> = callbackFlow { LocationDataCollector(this, this@LocationPermissionHolder) }

  /**
   * Keeps the answer of a location request in the "location" DataStore: the background state
   * where [background], else the enabled state.
   */
  suspend fun setEnabled(enabled: Boolean, background: Boolean = false) {
    activity.locationPreferences.edit(SyncRunnable(if (background) 1 else 0, enabled))
  }

  /**
   * The device's location while foreground access is granted: the last known one first, then
   * each update; nothing without access.
   */
  @SuppressLint("MissingPermission")
  fun locationUpdates(): Flow<Location?> = callbackFlow {
    val manager = activity.getSystemService(LocationManager::class.java)
    val listener = LocationListener { trySend(it) }
    if (foregroundGranted.value && manager != null) {
      trySend(manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER))
      manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 10_000L, 50f, listener, Looper.getMainLooper())
    }
    awaitClose { manager?.removeUpdates(listener) }
  }

  /**
   * Launched in lifecycleScope, so a refresh still running is cancelled when the owner is
   * destroyed.
   */
  override fun onCreate(owner: LifecycleOwner) {
    owner.lifecycleScope.launch { LocationCreateRefresher(this@LocationPermissionHolder) }
  }

  /**
   * Runs on every resume, so permissions changed in system settings while paused show up in the
   * flows.
   */
  override fun onResume(owner: LifecycleOwner) {
    owner.lifecycleScope.launch { LocationResumeRefresher(this@LocationPermissionHolder) }
  }
}
