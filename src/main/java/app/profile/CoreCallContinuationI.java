/*
 * Saved state for a suspended fetchUser call on a MembershipClient; each resume stores the
 * delivered value and re-enters fetchUser with this object as its only argument.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import com.nortavan.idt.membership.core.User;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationI extends ContinuationImpl
{
  public MembershipClient api;

  public User user;

  public String label;

  public Object param1;

  public String name;

  public int count;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationI(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    this.result = result;
    // Sets bit 31, so index 1 becomes -2147483647.
    index |= Integer.MIN_VALUE;
    return service.fetchUser(this);
  }
}
