/*
 * Saved state for a suspended postSingle call; each resume records the incoming value and hands
 * this object back to postSingle, returning its result.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationN extends ContinuationImpl
{
  public MembershipClient api;

  public Object param1;

  public String name;

  public int count;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationN(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    this.result = result;
    // Index 0 becomes Integer.MIN_VALUE; the other low bits stay as they were.
    index |= Integer.MIN_VALUE;
    return service.postSingle(null, this);
  }
}
