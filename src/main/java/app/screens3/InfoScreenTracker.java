/*
 * Logs a Firebase Analytics screen_view event with screen_name set to info when run as a coroutine
 * body. invoke makes a fresh instance through create, bound to the given continuation, and runs
 * invokeSuspend on it at once. That call never suspends and returns Unit.
 */
package app.screens3;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class InfoScreenTracker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
        // create ignores the scope argument and carries only the analytics instance over to the
        // new instance.
        InfoScreenTracker infoScreenTracker = (InfoScreenTracker) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        infoScreenTracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, before any event is logged.
        kotlin.ResultKt.throwOnFailure(obj);
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("screen_name", "info"));
        analytics.logEvent("screen_view", bundle);
        return Unit.INSTANCE;
    }
}
