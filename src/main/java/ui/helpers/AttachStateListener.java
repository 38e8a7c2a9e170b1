/*
 * Waits for a view's first attachment to a window, then unregisters itself and passes the view to
 * G_2.c.
 */
package ui.helpers;

import android.view.View;

import java.util.WeakHashMap;

import u2.G_2;
import u2.T_2;

public final class AttachStateListener implements View.OnAttachStateChangeListener
{
  @Override
  public final void onViewAttachedToWindow(final View v)
  {
    // One-shot listener: detaches itself on the first attach
    v.removeOnAttachStateChangeListener(this);
    final WeakHashMap viewMap = T_2.a;
    G_2.c(v);
  }

  /**
   * Detach is ignored, since the listener is removed after the first attach.
   */
  @Override
  public final void onViewDetachedFromWindow(final View v)
  {
  }
}
