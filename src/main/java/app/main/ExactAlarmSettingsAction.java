package app.main;

import Lb.Unit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExactAlarmSettingsAction implements Yb.Function0 {

    public final int mode;
    public final e.f_2 launcher;
    public final Context context;

    public ExactAlarmSettingsAction(e.f_2 launcher, Context context, int mode) {
        this.mode = mode;
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Both branches build the same intent, so the mode value has no effect.
        switch (mode) {
            case 0: {
                // The package: URI points the exact-alarm settings screen at this app's own
                // package name.
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM".toString(), Uri.parse("package:" + context.getPackageName()));
                launcher.a(intent);
                return Unit.INSTANCE;
            }
            default: {
                Intent intent2 = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM".toString(), Uri.parse("package:" + context.getPackageName()));
                launcher.a(intent2);
                return Unit.INSTANCE;
            }
        }
    }
}
