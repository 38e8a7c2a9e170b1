/*
 * Performs one of three soft-keyboard actions on a view, chosen by the mode given at construction.
 */
package ui.helpers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

public final class SoftInputRunnable implements Runnable
{
  public final int mode;

  public final View view;

  public SoftInputRunnable(final View view, final int mode)
  {
    this.mode = mode;
    this.view = view;
  }

  @Override
  public final void run()
  {
    // Mode 0 requests the keyboard with SHOW_IMPLICIT through a manager from i2.b_2.b; mode 1
    // delegates to InAppMessageImmersiveBaseView.b; any other value, such as 2 or -1, asks the
    // system service directly and requests it with flags 0.
    switch (mode)
    {
      case 0:
      {
        final InputMethodManager inputMethodManager = i2.b_2.b(view.getContext(), InputMethodManager.class);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        break;
      }
      case 1:
      {
        InAppMessageImmersiveBaseView.b(view);
        break;
      }
      default:
      {
        final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
        break;
      }
    }
  }
}
