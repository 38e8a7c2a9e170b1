/*
 * Saved state for a suspended submitAt call on a MembershipClient; resuming records the value in
 * result and passes this object back into submitAt.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationQ extends ContinuationImpl
{
  public MembershipClient api;

  public String label;

  public Object param1;

  public Object param2;

  public String name;

  public int count;

  public int attempt;

  public int flag;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationQ(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    this.service = api;
  }

  /**
   * Declares MembershipException so an error raised by submitAt propagates out of the resume, and
   * the caller must handle it.
   */
  @Override public final Object invokeSuspend(final Object result) throws MembershipException
  {
    this.result = result;
    index |= Integer.MIN_VALUE;
    return service.submitAt(null, 0, this);
  }
}
