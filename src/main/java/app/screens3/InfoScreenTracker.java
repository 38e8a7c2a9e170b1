package app.screens3;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import continuations.Continuation;
import lang.Unit;

/**
 * Coroutine body that logs one "screen_view" event with screen_name "info"; it never suspends.
 */
public final class InfoScreenTracker extends suspending.SuspendLambda implements functions.Function2 {
    public final FirebaseAnalytics analytics;

    public InfoScreenTracker(FirebaseAnalytics firebaseAnalytics, Continuation continuation) {
        super(2, continuation);
        this.analytics = firebaseAnalytics;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InfoScreenTracker(analytics, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is created per call, and create ignores the scope argument.
        InfoScreenTracker infoScreenTracker = (InfoScreenTracker) create((coroutines.CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        infoScreenTracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so no event is logged in that case.
        resources.RequestResourceBase.throwOnFailure(obj);
        Bundle bundle = app.camera.MembershipScreens.toBundle(new lang.Pair("screen_name", "info"));
        g0_2 client = analytics.a;
        client.getClass();
        client.b(new p0_2(client, null, "screen_view", bundle, false));
        return Unit.INSTANCE;
    }
}
