/*
 * Wraps one long value and compares, hashes and prints it by that value; toString gives
 * ColorSaver(value=…) with the value formatted by e1.r_2.i. One static saver is built at class
 * load and shared by every instance.
 */
package app.navigation2;

import app.eventreminder.FunctionSwitch;
import app.screens3.DispatchLambda;
import com.google.android.gms.internal.measurement.K1_2;

public final class ColorValue {
    public static final K1_2 saver;
    public final long value;

    static {
        FunctionSwitch switchLambda = new FunctionSwitch(5);
        DispatchLambda dispatchLambda = new DispatchLambda(3);
        K1_2 baseSaver = U0.n_2.a;
        saver = new K1_2(switchLambda, 29, dispatchLambda);
    }

    public ColorValue(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorValue)) {
            return false;
        }
        ColorValue colorValue = (ColorValue) obj;
        // Two instances are equal only when e1.r_2.c accepts both raw longs; the identity check
        // above handles the same-object case first.
        if (!e1.r_2.c(this.value, colorValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int staticValue = e1.r_2.o;
        return java.lang.Long.hashCode(this.value);
    }

    @Override
    public final java.lang.String toString() {
        return A0.m_2.k("ColorSaver(value=", e1.r_2.i(this.value), ")");
    }
}
