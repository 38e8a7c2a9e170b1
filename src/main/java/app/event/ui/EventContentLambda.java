/*
 * Captures every argument of one renderEvent call so the composer can rerun it. invoke takes the
 * composer, ignores its Integer argument, and calls renderEvent with the stored values and flags.
 */
package app.event.ui;

import L0.r_2;

import Lb.A_2;

import Yb.n_2;

import app.event.model.EventLayout;

import com.nortavan.core.content.objects.FAEvent;

public final class EventContentLambda implements n_2 {
  public final EventComposables host;

  public final FAEvent event;

  public final long leftPx;

  public final long topPx;

  public final EventLayout layout;

  public final long widthPx;

  public final long heightPx;

  public final T0.a_2 colors;

  public final Yb.a_2 callbacks;

  public final int flags;

  public EventContentLambda(final EventComposables host, final FAEvent event,
      final long leftPx, final long topPx, final EventLayout layout, final long widthPx,
      final long heightPx, final T0.a_2 colors, final Yb.a_2 callbacks,
      final int flags) {
    super();
    this.host = host;
    this.event = event;
    this.leftPx = leftPx;
    this.topPx = topPx;
    this.layout = layout;
    this.widthPx = widthPx;
    this.heightPx = heightPx;
    this.colors = colors;
    this.callbacks = callbacks;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object object1, Object object2) {
    r_2 composer = (r_2) object1;
    ((Integer) object2).intValue();
    // The low bit is set before d0 is applied. renderEvent reads that bit, when z() is false, as
    // the signal to keep the stored topPx, layout and widthPx.
    int _flags = L0.e_2.d0(flags | 1);
    this.host.renderEvent(this.event, leftPx, topPx, layout, widthPx, heightPx, colors, callbacks, composer, _flags);
    return A_2.a;
  }
}
