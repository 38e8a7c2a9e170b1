package com.nortavan.app

import app.braze.BrazeManager
import app.braze.FaBrazeConfig
import app.braze.PushEventSubscriber
import braze.buildConfig
import decoders.GifDecoder
import decoders.SvgDecoder
import decoders.VideoFrameDecoder
import holders.Holders
import imageloader.ComponentRegistry
import imageloader.ImageLoaderFactory
import imageloader.SyncRunnable
import lambdas.AppLambda
import lazies.Lazies
import listutils.Lists
import loaderbuilder.ImageLoaderBuilder
import locator.ServiceLocator
import media.LoaderLambda
import media.LoaderOptions
import media.MediaType
import requests.ImageLoaderDefaults
import transitions.CrossfadeFactory
import transitions.TransitionFactory
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.nortavan.core.foundation.requests.FAURLRequestSession

class Application : android.app.Application(), ImageLoaderFactory {

    @JvmField
    val loaderOptions = LoaderOptions()

    override fun onCreate() {
        super.onCreate()
        // The content requests read their session from RequestSessionHolder.
        FAURLRequestSession.create(this)
        val serviceLocator = ServiceLocator()
        serviceLocator.provider = Holders.of(AppLambda(14))
        ServiceLocator.instance = serviceLocator
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        BrazeManager.config = FaBrazeConfig(getString(2131952087), getString(2131952088))
        BrazeManager.application = this
        // The preferences must be assigned before the next statement reads the geofencing flag
        // from them; a missing flag means geofencing is off.
        BrazeManager._sharedPreferences = getSharedPreferences(BrazeManager::class.java.name, 0)
        val config: BrazeConfig =
            buildConfig(BrazeManager._sharedPreferences.getBoolean("isGeofencingEnabled", false))
        // Braze is configured here, before getInstance is used to subscribe to push events.
        Braze.configure(this, config)
        Braze.getInstance(this).subscribeToPushNotificationEvents(PushEventSubscriber())
    }

    override fun newImageLoader(): SyncRunnable {
        val loaderBuilder = ImageLoaderBuilder(this)

        // Update the cross fade duration.
        val crossfadeMillis = if (loaderOptions.config.memoryCacheEnabled) 100 else 0
        // A zero duration selects no transition at all, so images appear without a crossfade
        // whenever the memory cache is disabled.
        val transitionFactory = if (crossfadeMillis > 0) {
            CrossfadeFactory(crossfadeMillis)
        } else {
            TransitionFactory.NONE
        }

        // The cast assumes the builder's defaults are ImageLoaderDefaults. The copy keeps every
        // field except the transition factory.
        val loaderDefaults = loaderBuilder.defaults as ImageLoaderDefaults
        loaderBuilder.defaults = ImageLoaderDefaults(
            loaderDefaults.fetcherDispatcher,
            loaderDefaults.decoderDispatcher,
            loaderDefaults.interceptorDispatcher,
            loaderDefaults.transformationDispatcher,
            transitionFactory,
            loaderDefaults.sizeResolver,
            loaderDefaults.bitmapConfig,
            loaderDefaults.placeholderDrawable,
            loaderDefaults.errorDrawable,
            loaderDefaults.memoryCachePolicy,
            loaderDefaults.diskCachePolicy,
            loaderDefaults.networkCachePolicy,
        )

        // Only decoders are ever added. The other four lists stay empty but are still passed to
        // the registry.
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        val config = loaderOptions.config
        // Decoders are registered in Gif, Svg, Video order, each only when its media type is
        // enabled in the config.
        if (config.mediaTypes.contains(MediaType.Gif)) {
            decoders.add(GifDecoder())
        }
        if (config.mediaTypes.contains(MediaType.Svg)) {
            decoders.add(SvgDecoder())
        }
        if (config.mediaTypes.contains(MediaType.Video)) {
            decoders.add(VideoFrameDecoder())
        }
        loaderBuilder.componentRegistry = ComponentRegistry(
            Lists.toImmutableList(interceptors),
            Lists.toImmutableList(mappers),
            Lists.toImmutableList(keyers),
            Lists.toImmutableList(fetchers),
            Lists.toImmutableList(decoders),
        )
        loaderBuilder.memoryCache = Lazies.lazyOf(LoaderLambda(this, 0))
        loaderBuilder.diskCache = Lazies.lazyOf(LoaderLambda(this, 1))
        return loaderBuilder.build()
    }
}
