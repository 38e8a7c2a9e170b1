package app.main;

import kotlin.Unit;

import com.nortavan.app.activities.VideoActivity;

public final class VideoOrientationFactory implements kotlin.jvm.functions.Function0 {

    public final int mode;
    public final VideoActivity activity;

    public VideoOrientationFactory(VideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns a new orientation listener for the activity. Any other mode finishes the
        // activity and returns Unit.
        switch (mode) {
            case 0: {
                return new VideoOrientationListener(activity);
            }
            default: {
                VideoActivity it = activity;
                it.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
