package app.main;

import android.os.Build;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;

import com.nortavan.app.activities.VideoActivity;

import u2.A0_2;
import u2.y0_2;

/**
 * Updates the window's system bars on every rotation reading. At exactly 90 or 270 degrees it
 * calls i(); otherwise it calls o(1).
 */
public final class VideoOrientationListener extends OrientationEventListener {

    public final VideoActivity activity;

    public VideoOrientationListener(VideoActivity videoActivity) {
        super(videoActivity);
        this.activity = videoActivity;
    }

    @Override
    public final void onOrientationChanged(int it) {
        // Only the exact values 90 and 270 skip this branch. Readings such as 89 or 271, and
        // ORIENTATION_UNKNOWN (-1) when the device lies flat, land here.
        if (it != 90 && it != 270) {
            VideoActivity it2 = activity;
            Window mWindow = it2.getWindow();
            View mDecorView = it2.findViewById(android.R.id.content);
            com.google.firebase.messaging.t_2 controller = new com.google.firebase.messaging.t_2(mDecorView);
            // Insets controller implementation depends on the API level
            p0.m_2 controller2;
            if (Build.VERSION.SDK_INT >= 30) {
                A0_2 impl = new A0_2(mWindow.getInsetsController(), controller);
                controller2 = impl;
                // On API 30 and later the window is attached to the controller after construction.
                impl.c = mWindow;
            } else {
                controller2 = new y0_2(mWindow, controller);
            }
            controller2.o(1);
        }
        else {
            VideoActivity it2 = activity;
            Window mWindow = it2.getWindow();
            View mDecorView = it2.findViewById(android.R.id.content);
            com.google.firebase.messaging.t_2 controller = new com.google.firebase.messaging.t_2(mDecorView);
            // Insets controller implementation depends on the API level
            p0.m_2 controller2;
            if (Build.VERSION.SDK_INT >= 30) {
                A0_2 impl = new A0_2(mWindow.getInsetsController(), controller);
                controller2 = impl;
                impl.c = mWindow;
            } else {
                controller2 = new y0_2(mWindow, controller);
            }
            controller2.i();
        }
    }
}
