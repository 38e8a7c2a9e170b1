/*
 * A two-argument suspend block that, when run with a coroutine scope, starts an inner block on
 * that scope carrying the same MembershipClient. create makes a fresh instance holding the scope,
 * and invoke builds one through create and runs its body at once.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CoreFlowLambda extends SuspendLambda implements Function2
{
  /**
   * Set only by create; invokeSuspend casts it to CoroutineScope, so it must be set before the
   * body runs.
   */
  public Object scope;

  public final MembershipClient service;

  public CoreFlowLambda(final MembershipClient service, final Continuation continuation)
  {
    super(2, continuation);
    this.service = service;
  }

  @Override public final Continuation create(final Object scope, final Continuation continuation)
  {
    final CoreFlowLambda coreFlowLambda = new CoreFlowLambda(this.service, continuation);
    coreFlowLambda.scope = scope;
    return coreFlowLambda;
  }

  @Override public final Object invoke(final Object s, final Object o)
  {
    final CoreFlowLambda coreFlowLambda = (CoreFlowLambda) this.create((CoroutineScope) s, (Continuation) o);
    final Unit unit = Unit.INSTANCE;
    // The body's own return value is dropped; the caller always gets Unit.
    coreFlowLambda.invokeSuspend(unit);
    return unit;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    // Rethrows if the value handed in is a failed result, before anything is started.
    ResultKt.throwOnFailure(result);
    final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
    sd.B_2.E(coroutineScope, null, null, new CoreFlowInnerLambda(service, coroutineScope, null), 3);
    return Unit.INSTANCE;
  }
}
