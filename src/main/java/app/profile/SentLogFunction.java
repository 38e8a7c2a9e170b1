/*
 * A three-argument suspend block that logs a progress pair as "Sent loaded from total" at debug
 * level, tagged with the owner's runtime class name.
 */
package app.profile;

import android.util.Log;
import app.request.RequestBuilder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SentLogFunction extends SuspendLambda implements Function3<Object, Object, Object, Object>
{
  public long loaded;

  public long total;

  public final RequestBuilder owner;

  public SentLogFunction(final RequestBuilder owner, final Continuation continuation)
  {
    super(3, continuation);
    this.owner = owner;
  }

  /**
   * Unboxes both counts from any Number, so an Integer 512 becomes 512L; a non-Number argument
   * fails with ClassCastException. Each call gets a fresh instance, so separate calls never share
   * loaded and total.
   */
  @Override public final Object invoke(final Object loaded, final Object total, final Object continuation)
  {
    final long loadedValue = ((Number) loaded).longValue();
    final long totalValue = ((Number) total).longValue();
    final SentLogFunction sentLogFunction = new SentLogFunction(owner, (Continuation) continuation);
    sentLogFunction.loaded = loadedValue;
    sentLogFunction.total = totalValue;
    final Unit unit = Unit.INSTANCE;
    sentLogFunction.invokeSuspend(unit);
    return unit;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    ResultKt.throwOnFailure(result);
    final long loaded = this.loaded;
    final long total = this.total;
    // With loaded 512 and total 2048 the message reads "Sent 512 from 2048".
    Log.d(owner.getClass().getSimpleName(), "Sent " + loaded + " from " + total);
    return Unit.INSTANCE;
  }
}
