/*
 * Toggles the video screen's system bars as the device rotates, driven by OrientationEventListener
 * readings for the activity passed in. Readings arrive only after enable() has been called on the
 * listener, which this class does not do itself. Each reading builds a new
 * WindowInsetsControllerCompat for the activity window and its content view.
 */
package app.main;

import android.os.Build;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;

import com.nortavan.app.activities.VideoActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Updates the window's system bars on every rotation reading. At exactly 90 or 270 degrees it
 * hides the system bars; otherwise it shows the status bar.
 */
public final class VideoOrientationListener extends OrientationEventListener {

    public final VideoActivity activity;

    public VideoOrientationListener(VideoActivity videoActivity) {
        super(videoActivity);
        this.activity = videoActivity;
    }

    @Override
    public final void onOrientationChanged(int it) {
        // Only exact values hide the bars: 89 or 91 show the status bar, and so does -1, which the
        // listener reports when the device lies nearly flat.
        if (it != 90 && it != 270) {
            VideoActivity it2 = activity;
            Window mWindow = it2.getWindow();
            View mDecorView = it2.findViewById(android.R.id.content);
            View controller = mDecorView;
            // Insets controller implementation depends on the API level
            WindowInsetsControllerCompat controller2;
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsControllerCompat impl = new WindowInsetsControllerCompat(mWindow, controller);
                controller2 = impl;
            } else {
                controller2 = new WindowInsetsControllerCompat(mWindow, controller);
            }
            // Shows the status bars only, so navigation bars hidden by the other branch stay
            // hidden on this path.
            controller2.show(WindowInsetsCompat.Type.statusBars());
        }
        else {
            VideoActivity it2 = activity;
            Window mWindow = it2.getWindow();
            View mDecorView = it2.findViewById(android.R.id.content);
            View controller = mDecorView;
            // Insets controller implementation depends on the API level
            WindowInsetsControllerCompat controller2;
            if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsControllerCompat impl = new WindowInsetsControllerCompat(mWindow, controller);
                controller2 = impl;
            } else {
                controller2 = new WindowInsetsControllerCompat(mWindow, controller);
            }
            controller2.hide(WindowInsetsCompat.Type.systemBars());
        }
    }
}
