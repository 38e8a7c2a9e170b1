package com.nortavan.app.activities

import activitysupport.MainActivityProducer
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
import com.nortavan.idt.membership.core.MembershipLifecycleObserver
import app.content.cache.EventRefreshViewModel
import app.content.cache.EventCache
import d.G_2
import d.H_2
import d.o_2
import d.q_2
import factories.ValueFactory
import features.AppLocationManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import permissions.PermissionHelper
import splash.SplashScreenCallback
import tracking.LocationTracker
import app.ui2.MainScreenContent
import app.viewmodel.PreferencesViewModel

/**
 * The Main activity which handles initialization of dependencies
 * and other lifecycle operations.
 */
class MainActivity : o_2() {

    val loadingState = MutableStateFlow(false)
    val notifierLazy = lazy {
        FANotification(this)
    }

    val databaseLazy = lazy {
        FADatabase.getDatabase(this)
    }

    val viewModel by viewModels<PreferencesViewModel>(
        factoryProducer = MainActivityProducer(this, 2)
    )
    val membershipObserver = lazy(ValueFactory(7))
    lateinit var updater: EventRefreshViewModel
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var locationManager: AppLocationManager
    lateinit var locationTracker: LocationTracker
    lateinit var permissionHelper: PermissionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAnalytics = Firebase.analytics

        locationManager = AppLocationManager(this)
        locationTracker = LocationTracker(this, locationManager)

        val cache = EventCache(this)

        // The splash screen implementation depends on the platform version
        val splashScreen: q2.a_2 = if (Build.VERSION.SDK_INT >= 31) r2.c_2(this) else q2.a_2(this)
        splashScreen.j()
        splashScreen.s(SplashScreenCallback(1, cache))

        q_2.a(this, H_2(0, 0, 2, G_2.i))

        // Must be registered during onCreate, because AndroidX rejects registration once the
        // activity is STARTED.
        val launcher = registerForActivityResult(O2.x_2(7), ResultCallbacks(18))

        permissionHelper = PermissionHelper(this)

        val networkState = MutableStateFlow(false)

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        // locationManager and locationTracker must already be assigned.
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

        // Reading databaseLazy.value opens the database here. The updater must exist before it is
        // added as an observer below.
        updater = EventRefreshViewModel(databaseLazy.value, cache)

        // Throws ClassCastException if the lazy value is not a MembershipLifecycleObserver.
        lifecycle.addObserver(membershipObserver.value as MembershipLifecycleObserver)

        lifecycle.addObserver(updater)

        e.c_2.a(this, T0.a_2(true, 1746664504, MainScreenContent(networkState, this, launcher, cache, 1)))
        // Covers the launch intent, and onNewIntent covers intents delivered to an existing
        // instance.
        handleIntent(intent = intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent = intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first start.
        lifecycleScope.launch {
            MainActivityUpdater(this@MainActivity).runUpdaterWithFallback()
        }
    }

    fun handleIntent(intent: Intent?) {
        try {
            val notificationContent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent?.extras?.getParcelable(
                        "notification",
                        FANotification.Content::class.java
                    )
                else
                    intent?.extras?.getParcelable<FANotification.Content>("notification")

            // A presentable notification takes precedence over an ACTION_VIEW link in the same
            // intent.
            if (notificationContent != null && notificationContent.presentable) {
                viewModel.loginState.i(notificationContent)
            } else if (intent?.action == Intent.ACTION_VIEW) {
                // A VIEW intent without a data URI is ignored.
                val uri = intent.data ?: return
                lifecycleScope.launch {
                    uri.processIncomingUri(this@MainActivity)
                }
            }
        } catch (e: NullPointerException) {
            // Only NullPointerException is recorded and swallowed, and other exceptions still
            // propagate.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
