/*
 * Saved state for a suspended fetchList call on a MembershipClient; each resume stores the
 * incoming value in result and passes this same object back into fetchList, returning what it
 * returns.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationA extends ContinuationImpl
{
  public MembershipClient api;

  public Ed.d_2 param1;

  public EndpointType param2;

  public List items;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationA(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    this.result = result;
    // Sets bit 31 and keeps the low bits, so index 1 becomes -2147483647.
    index |= Integer.MIN_VALUE;
    return service.fetchList(null, null, null, this);
  }
}
