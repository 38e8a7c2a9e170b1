/*
 * Saved state for a suspended fetchAt call; resuming records the value in result and re-enters
 * fetchAt with this object, returning its result.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationH extends ContinuationImpl
{
  public MembershipClient api;

  public Object param1;

  public Object param2;

  public String name;

  public int count;

  public int attempt;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationH(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result) throws MembershipException
  {
    this.result = result;
    // Bit 31 is set with the low bits kept, so index 2 reads -2147483646.
    index |= Integer.MIN_VALUE;
    return service.fetchAt(null, 0, this);
  }
}
