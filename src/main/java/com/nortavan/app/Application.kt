/*
 * Sets up process-wide services when the app starts and supplies the app's image loader. onCreate
 * runs these steps in order: it initializes Firebase at most once, creates the request session and
 * installs the service locator. It then fills in BrazeManager's config, application and
 * preferences before building the Braze config from those preferences and subscribing to push
 * events. newImageLoader builds a loader whose crossfade, decoders and caches follow
 * loaderOptions.config.
 */
package com.nortavan.app

import app.braze.BrazeManager
import app.braze.FABrazeConfig as FaBrazeConfig
import app.braze.PushEventSubscriber
import app.braze.buildConfig
import coil.decode.GifDecoder.Factory as GifDecoder
import coil.decode.SvgDecoder.Factory as SvgDecoder
import coil.decode.VideoFrameDecoder.Factory as VideoFrameDecoder
import coil.disk.DiskCache
import coil.ComponentRegistry
import coil.ImageLoaderFactory
import coil.ImageLoader as SyncRunnable
import coil.memory.MemoryCache
import coil.decode.Decoder
import com.google.firebase.FirebaseApp
import coil.ImageLoader.Builder as ImageLoaderBuilder
import app.core.AppInstance as ServiceLocator
import com.google.firebase.FirebaseOptions
import media.LoaderOptions
import media.MediaType
import com.nortavan.app.R
import coil.transition.CrossfadeTransition.Factory as CrossfadeFactory
import coil.transition.Transition.Factory as TransitionFactory
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.nortavan.core.foundation.requests.FAURLRequestSession

class Application : android.app.Application(), ImageLoaderFactory {

    /**
     * newImageLoader reads this config to choose the crossfade and which extra decoders to
     * register.
     */
    @JvmField
    val loaderOptions = LoaderOptions()

    override fun onCreate() {
        super.onCreate()
        // Firebase from local values (res/values/strings_app.xml), so analytics and crash reports
        // start offline; once a process (a test run creates the Application again).
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder()
                .setApplicationId(getString(R.string.firebase_application_id))
                .setApiKey(getString(R.string.firebase_api_key))
                .setProjectId(getString(R.string.firebase_project_id))
                .setGcmSenderId(getString(R.string.firebase_sender_id))
                .build(),
        )
        // The content requests read their session from RequestSessionHolder.
        FAURLRequestSession.create(this)
        val serviceLocator = ServiceLocator()
        // Stores the locator in a static field, so other code reaches this same instance.
        ServiceLocator.instance = serviceLocator
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        BrazeManager.config = FaBrazeConfig(notificationChannelName = getString(2131952087), notificationChannelDescription = getString(2131952088))
        BrazeManager.application = this
        // This must run before buildConfig, which receives a flag read from these preferences. A
        // missing key yields false, so geofencing stays off.
        BrazeManager.sharedPreferences = getSharedPreferences(BrazeManager::class.java.name, 0)
        val config: BrazeConfig =
            buildConfig(BrazeManager.sharedPreferences.getBoolean("isGeofencingEnabled", false))
        // Braze is configured before getInstance, so the push subscriber attaches to the
        // configured instance.
        Braze.configure(this, config)
        Braze.getInstance(this).subscribeToPushNotificationEvents(PushEventSubscriber())
    }

    override fun newImageLoader(): SyncRunnable {
        val loaderBuilder = ImageLoaderBuilder(this)

        // Update the cross fade duration.
        val crossfadeMillis = if (loaderOptions.config.memoryCacheEnabled) 100 else 0
        val transitionFactory = if (crossfadeMillis > 0) {
            CrossfadeFactory(crossfadeMillis)
        } else {
            TransitionFactory.NONE
        }

        loaderBuilder.transitionFactory(transitionFactory)

        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        val config = loaderOptions.config
        // Each media type listed in the config adds one decoder factory. For example, with Gif and
        // Svg listed, two decoders are registered in that order.
        if (config.mediaTypes.contains(MediaType.Gif)) {
            decoders.add(GifDecoder())
        }
        if (config.mediaTypes.contains(MediaType.Svg)) {
            decoders.add(SvgDecoder())
        }
        if (config.mediaTypes.contains(MediaType.Video)) {
            decoders.add(VideoFrameDecoder())
        }
        // The cast is needed because the list is typed Any; each element added above is a
        // Decoder.Factory.
        loaderBuilder.components(ComponentRegistry.Builder().apply { decoders.forEach { add(it as Decoder.Factory) } }.build())
        // The caches are passed as lambdas, so Coil builds them only when they are first needed.
        loaderBuilder.memoryCache { MemoryCache.Builder(this).build() }
        // Disk entries are kept in an image_cache subdirectory of the app's cache directory.
        loaderBuilder.diskCache { DiskCache.Builder().directory(cacheDir.resolve("image_cache")).build() }
        return loaderBuilder.build()
    }
}
