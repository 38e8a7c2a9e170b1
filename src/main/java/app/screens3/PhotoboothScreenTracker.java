/*
 * Logs a Firebase Analytics screen_view event with screen_name set to photobooth when run as a
 * coroutine body. invoke builds a fresh instance through create, bound to the given continuation,
 * and calls invokeSuspend on it directly. That call completes without suspending and returns Unit.
 */
package app.screens3;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class PhotoboothScreenTracker extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
        // create ignores the scope argument; only the analytics instance is passed to the new
        // instance.
        PhotoboothScreenTracker photoboothScreenTracker = (PhotoboothScreenTracker) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        photoboothScreenTracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so no event is logged in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("screen_name", "photobooth"));
        analytics.logEvent("screen_view", bundle);
        return Unit.INSTANCE;
    }
}
