/*
 * Saved state for a suspended reloadUser call; on resume it records the value and calls the static
 * MembershipClient.reloadUser with the saved service and itself.
 */
package app.profile;

import app.api.ApiException;
import com.nortavan.idt.membership.core.MembershipClient;
import com.nortavan.idt.membership.core.User;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationH0 extends ContinuationImpl
{
  public MembershipClient api;

  public User user;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationH0(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  /**
   * Both MembershipException and ApiException from reloadUser propagate out of the resume.
   */
  @Override public final Object invokeSuspend(final Object result) throws MembershipException, ApiException
  {
    this.result = result;
    index |= Integer.MIN_VALUE;
    return MembershipClient.reloadUser(service, this);
  }
}
