/*
 * Saved state for a suspended fetchIndexed call; resuming records the delivered value and
 * re-enters fetchIndexed with this object, returning its result.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationD extends ContinuationImpl
{
  public MembershipClient api;

  public String label;

  public Object param1;

  public Object param2;

  public String name;

  public int count;

  public int attempt;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationD(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  /**
   * Any MembershipException from fetchIndexed propagates out of the resume unchanged.
   */
  @Override public final Object invokeSuspend(final Object result) throws MembershipException
  {
    this.result = result;
    // Index 2 becomes -2147483646 here.
    index |= Integer.MIN_VALUE;
    return service.fetchIndexed(null, 0, null, this);
  }
}
