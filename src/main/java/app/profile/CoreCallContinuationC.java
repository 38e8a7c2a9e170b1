/*
 * Saved state for a suspended fetchWithList call on a MembershipClient; each resume keeps the
 * delivered value in result and calls fetchWithList again, passing this object as the
 * continuation.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationC extends ContinuationImpl
{
  public MembershipClient api;

  public List items;

  public Object param1;

  public Object param2;

  public String name;

  public int count;

  public int attempt;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationC(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    this.result = result;
    // Bit 31 is set while the low bits stay, so index 0 becomes Integer.MIN_VALUE.
    index |= Integer.MIN_VALUE;
    return service.fetchWithList(null, null, null, this);
  }
}
