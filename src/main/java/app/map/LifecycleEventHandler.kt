/*
 * Implements one lifecycle observer whose reaction depends on type. Type 0 forwards start and stop
 * to a MapView. Type 1 tears down the media player on destroy. Types 2 to 5 push the event's
 * target state or a started flag into their callbacks, and any other type calls d() on destroy.
 * The callback must be of the type its code expects, or the cast throws.
 */
package app.map

import android.media.Spatializer
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.player.MediaPlayerHolder
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.lifecycle.ViewLifecycleOwner
import e3.B_2
import t3.o_2
import vd.j0_2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Lifecycle observer whose reaction is selected by [type] and applied to [callback].
 */
class LifecycleEventHandler(val type: Int, val callback: Any) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            // Only ON_START and ON_STOP act here, and ON_ANY falls to else and throws
            // IllegalStateException.
            0 -> (callback as MapView).run {
                when (event) {
                    Lifecycle.Event.ON_START -> onStart()
                    Lifecycle.Event.ON_STOP -> onStop()
                    Lifecycle.Event.ON_CREATE -> {
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                    }

                    Lifecycle.Event.ON_RESUME -> {
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                    }

                    else -> throw IllegalStateException()
                }
            }
            1 -> (callback as MediaPlayerHolder).run {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        // Releases the player and its resources
                        val exoPlayer = player as B_2
                        // The release log line carries the player's identity hash in hex and the
                        // registered module list.
                        val message = StringBuilder("Release ")
                            .append(Integer.toHexString(System.identityHashCode(exoPlayer)))
                            .append(" [AndroidXMedia3/1.4.1] [").append(a3.w_2.e).append("] [")
                        // The module list is read while holding the lock on that class object.
                        val registeredModules = synchronized(X2.C_2::class.java) {
                            X2.C_2.b
                        }
                        a3.a_2.r("ExoPlayerImpl", message.append(registeredModules).append("]").toString())
                        exoPlayer.l3()
                        val sdkInt = a3.w_2.a
                        // Only below API 21 is a held track released and its field cleared.
                        if (sdkInt < 21) {
                            val track = exoPlayer.Z
                            if (track != null) {
                                track.release()
                                exoPlayer.Z = null
                            }
                        }
                        exoPlayer.z.m()
                        // The focus manager's c field is cleared before a() and b(0) are called on
                        // it.
                        val focusManager = exoPlayer.A
                        focusManager.c = null
                        focusManager.a()
                        focusManager.b(0)
                        val internalPlayer = exoPlayer.k
                        // If the internal thread is still alive and z is not set yet, message 7 is
                        // sent and j0 runs, and afterwards z is read as the outcome. A dead thread
                        // or an already set z counts as released.
                        val released = synchronized(internalPlayer) {
                            if (!internalPlayer.z && internalPlayer.j.thread.isAlive) {
                                internalPlayer.h.e(7)
                                internalPlayer.j0(e3.C_2(internalPlayer), internalPlayer.u)
                                internalPlayer.z
                            } else {
                                true
                            }
                        }
                        // If release did not complete, event 10 is sent to the l listeners before
                        // l.d() is called.
                        if (!released) {
                            exoPlayer.l.e(10, e3.n_2(2))
                        }
                        exoPlayer.l.d()
                        // Clears every pending callback and message on this handler so that none
                        // run after release.
                        exoPlayer.i.a.removeCallbacksAndMessages(null)
                        val meter = exoPlayer.s
                        val analytics = exoPlayer.q
                        val meterListeners = (meter as u3.g_2).b.b as CopyOnWriteArrayList<u3.c_2>
                        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing a
                        // matching listener inside the loop does not throw
                        // ConcurrentModificationException.
                        for (listener in meterListeners) {
                            if (listener.b === analytics) {
                                listener.c = true
                                meterListeners.remove(listener)
                            }
                        }
                        // Each of a(), g(1) and b() returns a new playback info that replaces l1
                        // in turn, and then q is copied from s and r is zeroed.
                        val playbackInfo = exoPlayer.l1
                        if (playbackInfo.p) {
                            exoPlayer.l1 = playbackInfo.a()
                        }
                        val idleInfo = exoPlayer.l1.g(1)
                        exoPlayer.l1 = idleInfo
                        val resetInfo = idleInfo.b(idleInfo.b)
                        exoPlayer.l1 = resetInfo
                        resetInfo.q = resetInfo.s
                        exoPlayer.l1.r = 0L
                        val releasedAnalytics = exoPlayer.q
                        val analyticsHandler = releasedAnalytics.h
                        a3.a_2.j(analyticsHandler)
                        analyticsHandler.c(com.mapbox.maps.plugin.scalebar.a_2(3, releasedAnalytics))
                        val trackSelector = exoPlayer.h as o_2
                        // Spatializer cleanup runs only on API 32 and above. The listener and
                        // handler are removed only when both exist, and nulling them afterwards
                        // makes a second pass skip this block.
                        synchronized(trackSelector.c) {
                            if (sdkInt >= 32) {
                                val spatializerHelper = trackSelector.h
                                if (spatializerHelper != null) {
                                    val stateListener = spatializerHelper.d as t3.j_2?
                                    if (stateListener != null && (spatializerHelper.c as Handler?) != null) {
                                        (spatializerHelper.b as Spatializer).removeOnSpatializerStateChangedListener(stateListener)
                                        (spatializerHelper.c as Handler).removeCallbacksAndMessages(null)
                                        spatializerHelper.c = null
                                        spatializerHelper.d = null
                                    }
                                }
                            }
                        }
                        trackSelector.a = null
                        trackSelector.b = null
                        exoPlayer.a3()
                        // The surface is released once, and its field is nulled so it is not
                        // released again.
                        val surface = exoPlayer.U0
                        if (surface != null) {
                            surface.release()
                            exoPlayer.U0 = null
                        }
                        exoPlayer.f1 = Z2.c_2.b
                        // Stops the progress ticker, because the player it reads from has just
                        // been released.
                        handler.removeCallbacks(progressTicker)
                    }
                    else -> {}
                }
            }
            2 -> (callback as j0_2).j(null, event.targetState)
            3 -> ViewLifecycleOwner.a(callback as ViewLifecycleOwner, source, event)
            // r is always updated, but the entries in g are updated and c() is called on them only
            // when c is non-null.
            4 -> (callback as navigation.C_2).also {
                it.r = event.targetState
                if (it.c != null) {
                    for (entry in it.g as Iterable<i4.j_2>) {
                        entry.d = event.targetState
                        entry.c()
                    }
                }
            }
            // f is set to true on ON_START and false on ON_STOP, and every other event leaves it
            // unchanged.
            5 -> (callback as t4.d_2).apply {
                if (event == Lifecycle.Event.ON_START) {
                    f = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    f = false
                }
            }
            else -> {
                // Every event except ON_DESTROY is ignored for the remaining types.
                if (event == Lifecycle.Event.ON_DESTROY)
                    (callback as w1.a_2).d()
            }
        }
    }
}
