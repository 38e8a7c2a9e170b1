/*
 * Saved state for a suspended fetchPair call on a MembershipClient; each resume stores the
 * incoming value and hands this object back to fetchPair.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationE extends ContinuationImpl
{
  public MembershipClient api;

  public Ed.d_2 param1;

  public Object param2;

  public Object param3;

  public String label;

  public int count;

  public int attempt;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationE(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    // The service used on every resume is fixed here; the public api field is separate and not set
    // by the constructor.
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    this.result = result;
    index |= Integer.MIN_VALUE;
    return service.fetchPair(null, null, this);
  }
}
