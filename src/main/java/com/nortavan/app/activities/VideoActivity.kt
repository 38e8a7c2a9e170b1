package com.nortavan.app.activities

import app.main.VideoOrientationListener
import android.os.Bundle
import d.G_2
import d.H_2
import d.o_2
import d.q_2
import features.VideoScreenContent

/**
 * The Video activity which is used to play the video with the given id.
 */
class VideoActivity : o_2() {
    val orientationDetector = lazy { VideoOrientationListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val videoId = intent.extras?.getString("videoId")
        // Without a videoId there is nothing to play, so the activity closes at once.
        if (videoId != null) {
            if (orientationDetector.value.canDetectOrientation()) {
                orientationDetector.value.enable()
            }
            q_2.a(this, H_2(0, 0, 2, G_2.i))
            e.c_2.a(this, T0.a_2(true, -507783012, VideoScreenContent(videoId, 6, this)))
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // Mirrors onCreate: disable only when the listener could detect orientation.
        if (orientationDetector.value.canDetectOrientation()) {
            orientationDetector.value.disable()
        }
        super.onDestroy()
    }
}
