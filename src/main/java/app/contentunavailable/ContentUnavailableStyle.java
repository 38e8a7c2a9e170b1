/*
 * Immutable pair of packed long colours, tint and contentColor, compared with e1.r_2.c and printed
 * through e1.r_2.i.
 */
package app.contentunavailable;

import e1.r_2;

import v.q_2;

public final class ContentUnavailableStyle {
    public final long contentColor;
    public final long tint;

    /**
     * Arguments come tint first, then contentColor, which is the reverse of the field order.
     * Swapping them at a call site silently swaps the two colours.
     */
    public ContentUnavailableStyle(long tint, long contentColor) {
        this.tint = tint;
        this.contentColor = contentColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentUnavailableStyle)) {
            return false;
        }
        ContentUnavailableStyle contentUnavailableStyle = (ContentUnavailableStyle) obj;
        return r_2.c(this.tint, contentUnavailableStyle.tint) && r_2.c(this.contentColor, contentUnavailableStyle.contentColor);
    }

    public final int hashCode() {
        int i = r_2.o;
        // The hash is tint's hash times 31 plus contentColor's hash, so equal pairs hash equally
        // while swapped pairs usually differ.
        return Long.hashCode(this.contentColor) + Long.hashCode(this.tint) * 31;
    }

    public final String toString() {
        return q_2.e("FAContentUnavailableStyle(tint=", r_2.i(this.tint), ", contentColor=", r_2.i(this.contentColor), ")");
    }
}
