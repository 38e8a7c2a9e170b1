/*
 * Supplies a boxed Integer on each invoke: 3 when flag is set, otherwise 2.
 */
package app.screens2;

import kotlin.jvm.functions.Function0;

public final class ModeSelector implements Function0 {
    public final boolean flag;

    public ModeSelector(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        return flag ? 3 : 2;
    }
}
