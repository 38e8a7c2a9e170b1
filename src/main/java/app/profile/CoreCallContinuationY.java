/*
 * Saved state for a suspended refreshState call; each resume records the delivered value and
 * re-enters refreshState, whose only argument is this object.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationY extends ContinuationImpl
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

  public CoreCallContinuationY(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  /**
   * A MembershipException raised by refreshState passes straight through this resume.
   */
  @Override public final Object invokeSuspend(final Object result) throws MembershipException
  {
    this.result = result;
    index |= Integer.MIN_VALUE;
    return service.refreshState(this);
  }
}
