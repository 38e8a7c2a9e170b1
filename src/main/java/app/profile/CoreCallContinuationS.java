/*
 * Saved state for a suspended refreshPrimary call; each resume stores the delivered value and
 * re-enters refreshPrimary, whose sole argument is this object.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationS extends ContinuationImpl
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

  public CoreCallContinuationS(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  /**
   * A MembershipException from refreshPrimary passes straight out of this resume.
   */
  @Override public final Object invokeSuspend(final Object result) throws MembershipException
  {
    this.result = result;
    // Index 2 becomes -2147483646.
    index |= Integer.MIN_VALUE;
    return service.refreshPrimary(this);
  }
}
