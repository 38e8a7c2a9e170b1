package app.screens3;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import continuations.Continuation;
import lang.Unit;

/**
 * Coroutine body logging a single "screen_view" event with screen_name "photobooth"; it never
 * suspends.
 */
public final class PhotoboothScreenTracker extends suspending.SuspendLambda implements functions.Function2 {
    public final FirebaseAnalytics analytics;

    public PhotoboothScreenTracker(FirebaseAnalytics firebaseAnalytics, Continuation continuation) {
        super(2, continuation);
        this.analytics = firebaseAnalytics;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PhotoboothScreenTracker(analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance; the scope argument is not used by create.
        PhotoboothScreenTracker photoboothScreenTracker = (PhotoboothScreenTracker) create((coroutines.CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        photoboothScreenTracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the event bundle is built.
        resources.RequestResourceBase.throwOnFailure(obj);
        Bundle bundle = app.camera.MembershipScreens.toBundle(new lang.Pair("screen_name", "photobooth"));
        g0_2 client = analytics.a;
        client.getClass();
        client.b(new p0_2(client, null, "screen_view", bundle, false));
        return Unit.INSTANCE;
    }
}
