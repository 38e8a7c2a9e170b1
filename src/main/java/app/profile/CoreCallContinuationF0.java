/*
 * Saved state for a suspended updateItem call; each resume records the delivered value and passes
 * this object back into updateItem, returning what it returns.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationF0 extends ContinuationImpl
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

  public CoreCallContinuationF0(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    this.result = result;
    // Sets bit 31; index 1 becomes -2147483647.
    index |= Integer.MIN_VALUE;
    return service.updateItem(null, this);
  }
}
