/*
 * Text view that, after applying a text appearance, can also take its line height from that
 * appearance. setTextAppearance checks a theme boolean through g_2.L, reads the style's
 * attributes, and asks resolveFirstDimension for the first usable size among indices 1 then 2,
 * applying it only when one is found.
 */
package widget;

import I.g_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import o.a0_2;

public final class LineHeightTextView extends a0_2 {
    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public static int resolveFirstDimension(Context context, TypedArray typedArray, int... attrs) {
        int dimensionPixelSize = -1;
        // The loop stops at the first non-negative size, so earlier indices win; if nothing
        // matches, or attrs is empty, -1 is returned.
        for (int i = 0; i < attrs.length && dimensionPixelSize < 0; i++) {
            int attr = attrs[i];
            TypedValue typedValue = new TypedValue();
            // Theme attribute references are resolved against the current theme.
            if (typedArray.getValue(attr, typedValue) && typedValue.type == 2) {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                // Recycled right after the single read, since nothing else needs it.
                obtainStyledAttributes.recycle();
            } else {
                dimensionPixelSize = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        return dimensionPixelSize;
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (g_2.L(context, 2130969942, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, K6.a_2.q);
            // Theme references are followed with the view's own context from getContext, not the
            // context argument.
            int resolveFirstDimension = resolveFirstDimension(getContext(), obtainStyledAttributes, 1, 2);
            obtainStyledAttributes.recycle();
            if (resolveFirstDimension >= 0) {
                setLineHeight(resolveFirstDimension);
            }
        }
    }
}
