/*
 * Sets up the main screen and its long-lived helpers, then routes incoming intents. onCreate
 * builds the analytics, location and permission helpers and holds the splash screen on a condition
 * built from the shared EventCache. It also starts a coroutine that gives LocationChecker the
 * permission helper and the networkState flow, and creates the updater on the database. It then
 * registers the membership client, updater and location manager as lifecycle observers before
 * setting the Compose content. Intents from onCreate and onNewIntent both go through handleIntent,
 * and each onResume starts RunUpdaterWithFallbackCoroutine.
 */
package com.nortavan.app.activities

import app.main.MainActivityProvider as MainActivityProducer
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import callbacks.ResultCallbacks
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nortavan.core.database.FADatabase
import com.nortavan.core.notification.FANotification
import com.nortavan.core.notification.NotificationScheduler
import app.notifications.AppChannels
import com.nortavan.idt.membership.core.MembershipClient as MembershipLifecycleObserver
import app.content.cache.EventRefreshViewModel
import app.content.cache.EventCache
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.ComponentActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.nortavan.idt.membership.core.MembershipClient
import app.location.LocationPermissionHolder as AppLocationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import permissions.PermissionHelper
import splash.SplashScreenCallback
import app.braze.BrazeManager as LocationTracker
import app.ui2.MainScreenContent
import app.viewmodel.PreferencesViewModel
import android.content.SharedPreferences
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.main.RunUpdaterWithFallbackCoroutine
import app.update.UpdateManager

/**
 * The Main activity which handles initialization of dependencies
 * and other lifecycle operations.
 */
class MainActivity : ComponentActivity() {

    val loadingState = MutableStateFlow(false)
    val notifierLazy = lazy {
        NotificationScheduler(this, AppChannels.all, null)
    }

    /**
     * onCreate forces this when building the updater, so every later read of database reuses that
     * instance.
     */
    val databaseLazy = lazy {
        FADatabase.getDatabase(this)
    }

    /**
     * viewModels calls the factory producer only on the first read of viewModel, which is in
     * handleIntent, so a failing cast surfaces there.
     */
    val viewModel by viewModels<PreferencesViewModel>(
        factoryProducer = { MainActivityProducer(this, 2)() as ViewModelProvider.Factory }
    )
    /**
     * The static MembershipClient.instance is set only when this lazy is first read, which
     * onCreate does when it registers the observer.
     */
    val membershipObserver = lazy { MembershipClient().also { MembershipClient.instance = it } }
    /**
     * These are assigned in onCreate, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var updater: EventRefreshViewModel
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var locationManager: AppLocationManager
    lateinit var locationTracker: LocationTracker
    lateinit var permissionHelper: PermissionHelper

    val appUpdater by lazy { UpdateManager(this) }
    /**
     * Compose state, so writes recompose whatever content reads it.
     */
    val updateFailed = mutableStateOf(false)
    val membershipClient: MembershipClient get() = membershipObserver.value
    val database: FADatabase get() = databaseLazy.value
    val sharedPreferences by lazy { MainActivityProducer(this, 0)() as SharedPreferences }
    /**
     * Returns the lateinit locationTracker, so it throws before onCreate has run.
     */
    val braze: LocationTracker get() = locationTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAnalytics = Firebase.analytics

        locationManager = AppLocationManager(this)
        locationTracker = LocationTracker(this, locationManager)

        val cache = EventCache(this)

        // The splash screen implementation depends on the platform version
        val splashScreen = installSplashScreen()
        // The splash screen stays up while this condition returns true, and it is checked each
        // time the app is about to draw.
        splashScreen.setKeepOnScreenCondition(SplashScreenCallback(1, cache))

        enableEdgeToEdge(SystemBarStyle.auto(0, 0))

        // Result launchers must be registered before the activity is started, which is why this
        // happens in onCreate; MainScreenContent receives the launcher.
        val launcher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ResultCallbacks(18))

        permissionHelper = PermissionHelper(this)

        // Starts false and is shared by the location coroutine and MainScreenContent.
        val networkState = MutableStateFlow(false)

        lifecycleScope.launch {
            LocationChecker(
                context = this@MainActivity,
                locationManager = locationManager,
                locationTracker = locationTracker
            ).collectState(
                permissionHelper = permissionHelper,
                networkState = networkState
            )
        }

        updater = EventRefreshViewModel(databaseLazy.value, cache)

        // MembershipLifecycleObserver is an import alias of MembershipClient, so this cast always
        // succeeds.
        lifecycle.addObserver(membershipObserver.value as MembershipLifecycleObserver)

        lifecycle.addObserver(updater)
        // Reads the location permissions again on create and on every resume.
        lifecycle.addObserver(locationManager)

        // Wraps MainScreenContent as a tracked composable lambda with a fixed key and no parent
        // composition.
        setContent(null, composableLambdaInstance(1746664504, true, MainScreenContent(networkState, this, launcher, cache, 1)) as @Composable () -> Unit)
        handleIntent(intent = intent)
    }

    /**
     * super.onNewIntent does not replace getIntent(), so only the new intent passed here is
     * handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent = intent)
    }

    override fun onResume() {
        super.onResume()
        // lifecycleScope is not cancelled on pause, so coroutines from earlier resumes end only
        // when they finish or the activity is destroyed.
        lifecycleScope.launch {
            RunUpdaterWithFallbackCoroutine(this@MainActivity).invoke(this)
        }
    }

    fun handleIntent(intent: Intent?) {
        try {
            // API 33 and later use the typed getParcelable, and older versions use the untyped
            // overload.
            val notificationContent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent?.extras?.getParcelable(
                        "notification",
                        FANotification.Content::class.java
                    )
                else
                    intent?.extras?.getParcelable<FANotification.Content>("notification")

            // A presentable notification payload takes precedence over a VIEW action in the same
            // intent.
            if (notificationContent != null && notificationContent.presentable) {
                viewModel.loginState.value = notificationContent
            } else if (intent?.action == Intent.ACTION_VIEW) {
                // A VIEW intent without a data URI is ignored.
                val uri = intent.data ?: return
                lifecycleScope.launch {
                    uri.processIncomingUri(this@MainActivity)
                }
            }
        } catch (e: NullPointerException) {
            // Only NullPointerException is recorded and swallowed, and any other exception
            // propagates to the caller.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
