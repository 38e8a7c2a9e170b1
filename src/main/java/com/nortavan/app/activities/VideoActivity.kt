/*
 * Plays the video whose id arrives in the "videoId" extra. With an id, it enables the orientation
 * listener when the device can detect orientation, draws edge to edge with transparent bars and
 * shows VideoScreenContent. Without an id, it finishes at once. onDestroy disables the listener
 * under the same check.
 */
package com.nortavan.app.activities

import app.main.VideoOrientationListener
import android.os.Bundle
import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.currentComposer
import features.VideoScreenContent

/**
 * The Video activity which is used to play the video with the given id.
 */
class VideoActivity : ComponentActivity() {
    val orientationDetector = lazy { VideoOrientationListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoId = intent.extras?.getString("videoId")
        if (videoId != null) {
            if (orientationDetector.value.canDetectOrientation()) {
                orientationDetector.value.enable()
            }
            enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
            setContent { VideoScreenContent(videoId, 6, this)(currentComposer, 0) }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // If onCreate finished without an id, this read builds the listener for the first time, so
        // the check runs even then.
        if (orientationDetector.value.canDetectOrientation()) {
            orientationDetector.value.disable()
        }
        super.onDestroy()
    }
}
