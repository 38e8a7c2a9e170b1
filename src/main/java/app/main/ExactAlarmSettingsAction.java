/*
 * Callback that opens the system settings screen for permission to schedule exact alarms for this
 * app, by launching an intent through the given result launcher. Both modes build and launch the
 * same intent.
 */
package app.main;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function0;

public final class ExactAlarmSettingsAction implements Function0 {

    public final int mode;
    public final ActivityResultLauncher launcher;
    public final Context context;

    public ExactAlarmSettingsAction(ActivityResultLauncher launcher, Context context, int mode) {
        this.mode = mode;
        this.launcher = launcher;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The package: URI points the settings screen at this app, so package name
                // com.example.app gives package:com.example.app; the outcome comes back through
                // the launcher's callback.
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM".toString(), Uri.parse("package:" + context.getPackageName()));
                launcher.launch(intent);
                return Unit.INSTANCE;
            }
            default: {
                Intent intent2 = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM".toString(), Uri.parse("package:" + context.getPackageName()));
                launcher.launch(intent2);
                return Unit.INSTANCE;
            }
        }
    }
}
