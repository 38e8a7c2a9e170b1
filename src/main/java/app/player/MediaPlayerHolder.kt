package app.player

import Ab.u_2
import Ec.c_2
import G1.d_2
import W1.k
import W5.g_2
import X1.e_2
import X2.E_2
import X2.J_2
import X2.N_2
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import c3.t_2
import c3.v_2
import c3.w_2
import e3.B_2
import java.net.UnknownHostException
import java.util.Formatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import t3.o_2

class MediaPlayerHolder(context: Context, state: PlayerState) : N_2 {
    val state: PlayerState = state
    var ended = false

    val loading = MutableStateFlow(false)
    val playWhenReady = MutableStateFlow(false)
    val isPlaying = MutableStateFlow(false)

    val trackSelectorConfig = g_2(context, 14).also { (it.c as c_2).b = 1 }
    val timeBuilder = StringBuilder()
    val timeFormatter = Formatter(timeBuilder, Locale.getDefault())
    /**
     * Built on the first getPlayer call. This defers reading cacheDataSourceFactory, which is
     * declared further down and is not yet set while earlier properties initialize.
     */
    private val player by lazy {
        ExoPlayer.Builder(context, trackSelectorConfig)
            .setMediaSourceFactory(cacheDataSourceFactory)
            .build()
            .also { it.addListener(this) }
    }
    val handler = Handler(Looper.getMainLooper())

    var paused = false
    var frozenProgress = 0f
    /**
     * Runs on the main looper and reposts itself every 500 ms. It keeps frozenProgress current so
     * that paused collectors have a value to emit.
     */
    val progressTicker = object : Runnable {
        override fun run() {
            if (!paused) {
                val player = getPlayer() as B_2
                val progress = a3.w_2.Z(a3.w_2.M(player.K2())).toFloat() / a3.w_2.Z(a3.w_2.M(player.P2()))
                // Position and duration both zero give NaN, which is stored as 0.
                frozenProgress = if (progress.isNaN()) 0.0f else progress
            }
            handler.postDelayed(this, 500)
        }
    }

    var resumePosition: Long = state.position
    var pendingPlayWhenReady: Boolean? = state.playWhenReady

    val cacheDataSourceFactory = o_2(
        context,
        k(0)
    )


    val mediaSourceFactory = e_2(
        context, d_2(5, 0.toByte()).apply {
            e = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.6099.43 Mobile Safari/537.36"
        }
    )

    init {
        // Starts the ticker, which then runs for the holder's lifetime.
        handler.post(progressTicker)
    }

    fun getPlayer(): ExoPlayer {
        return player as ExoPlayer
    }


    override fun d(z: Boolean) {
        isPlaying.value = z

    }

    override fun i(mediaMetadata: E_2) {

    }

    override fun F(z: Boolean) {
        // Restore the saved position and play state once
        val current = resumePosition
        // A position of 0 means nothing to restore. Resetting it to 0 makes the seek happen once.
        if (current != 0L) {
            resumePosition = 0L
            var player = getPlayer() as u_2
            player.n2(5, current)
        }
        val shouldResume = pendingPlayWhenReady
        // The saved play state is consumed once and applied only when it differs from z.
        if (shouldResume != null) {
            pendingPlayWhenReady = null
            if (shouldResume && !z) {
                // A player that has ended is sent back to the start before play resumes.
                if (ended) {
                    (getPlayer() as u_2).n2(5, 0L)
                }
                (getPlayer() as B_2).d3(true)
            } else if (z && !shouldResume) {
                (getPlayer() as B_2).d3(false)
            }
        }
        playWhenReady.value = z
        state.playWhenReady = z
    }


    override fun f(i: Int) {
        // ended is true only while i is 4.
        ended = i == 4
        // loading is set true for any i other than 1 and 2, and is cleared only on error.
        if (i != 1 && i != 2) {
            loading.value = true
        }
    }

    override fun y(error: J_2) {
        loading.value = false

        // Only the message text depends on the cause type.
        if (error.cause is c3.u_2) {
            val cause = error.cause
            if (cause is w_2) {
                println("Invalid response")
            } else if (cause is v_2) {
                println("Invalid content type")
            } else if (cause is t_2) {
                println("Clear text not permitted")
            } else if (error.cause?.cause is UnknownHostException) {
                println("Unknown exception?")
            } else {
                println("Unexpected exception: " + error.cause?.cause)
            }
        } else {
            println("Unexpected exception: " + error.cause)
        }
    }

}
