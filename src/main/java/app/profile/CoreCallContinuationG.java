/*
 * Saved state for a suspended fetchData call on a MembershipClient; resuming records the value in
 * result and re-enters fetchData with this object as continuation.
 */
package app.profile;

import com.nortavan.idt.membership.core.MembershipClient;
import com.nortavan.idt.membership.core.objects.Data;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreCallContinuationG extends ContinuationImpl
{
  public EndpointType param1;

  public MembershipClient api;

  public Data data;

  public Id.d_2 param2;

  public Object result;

  public int index;

  public final MembershipClient service;

  public CoreCallContinuationG(final MembershipClient api, final ContinuationImpl continuation)
  {
    super(continuation);
    // The constructor's api lands in service; the api field is not set by the constructor.
    this.service = api;
  }

  @Override public final Object invokeSuspend(final Object result)
  {
    this.result = result;
    index |= Integer.MIN_VALUE;
    return service.fetchData(null, 0, null, this);
  }
}
