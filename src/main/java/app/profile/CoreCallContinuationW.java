/*
 * Saved state for a suspended postTriple call; each resume keeps the delivered value in result and
 * re-enters postTriple with this object as continuation.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationW extends ContinuationImpl
{
  public MembershipClient api;

  public Object param1;

  public String name;

  public int count;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationW(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    this.result = result;
    // Sets bit 31, so index 1 becomes -2147483647.
    index |= Integer.MIN_VALUE;
    return service.postTriple(null, null, null, this);
  }
}
