/*
 * Suspend lambda that logs a failed remote-config fetch: invoke makes a fresh copy bound to the
 * message through create, runs its body at once, and returns A_2.a.
 */
package session.config;

import Lb.A_2;
import Pb.e_2;
import Qb.a_2;
import Rb.j_2;
import Yb.n_2;

import android.util.Log;

import resource.RequestResourceBase;

public final class RemoteConfigErrorLambda extends j_2 implements n_2 {
    public Object message;

    public RemoteConfigErrorLambda(int arity, e_2 completion) {
        super(arity, completion);
    }

    @Override
    public final e_2 create(final Object message, final e_2 continuation) {
        final RemoteConfigErrorLambda remoteConfigErrorLambda = new RemoteConfigErrorLambda(2, continuation);
        remoteConfigErrorLambda.message = message;
        return remoteConfigErrorLambda;
    }

    @Override
    public final Object invoke(final Object message, final Object continuation) {
        // Each call gets its own copy, so concurrent calls never share the message field; a
        // message that is not a String throws ClassCastException here.
        final RemoteConfigErrorLambda remoteConfigErrorLambda = (RemoteConfigErrorLambda)create((String) message, (e_2) continuation);
        final A_2 unit = A_2.a;
        remoteConfigErrorLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final a_2 suspended = a_2.COROUTINE_SUSPENDED;
        RequestResourceBase.throwOnFailure(result);
        // Logged at error level under the tag SessionConfigFetcher, with the message appended to
        // the fixed text.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) message);
        return A_2.a;
    }
}
