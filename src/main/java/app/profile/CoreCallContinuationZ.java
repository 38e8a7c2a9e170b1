/*
 * Saved state for a suspended sendSingle call; resuming keeps the incoming value in result and
 * hands this object back to sendSingle, returning its result.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationZ extends ContinuationImpl
{
  public MembershipClient api;

  public Object param1;

  public String name;

  public int count;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationZ(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    this.result = result;
    // Index 0 becomes Integer.MIN_VALUE, with the other bits kept.
    index |= Integer.MIN_VALUE;
    return service.sendSingle(null, this);
  }
}
