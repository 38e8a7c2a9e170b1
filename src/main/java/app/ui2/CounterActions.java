/*
 * One Function0 class whose kind selects an action on a shared int state: 0 decrements, 1
 * increments, and any other kind resets the state to 0.
 */
package app.ui2;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CounterActions implements Function0 {
    public final int kind;
    public final MutableIntState counterState;

    public CounterActions(MutableIntState counterState, int kind) {
        this.kind = kind;
        this.counterState = counterState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableIntState counterState = this.counterState;
        switch (kind) {
            case 0:
                // The decrement applies only while the result stays above 0, so 2 becomes 1 but 1
                // stays 1.
                if (counterState.getIntValue() - 1 > 0) {
                    counterState.setIntValue(counterState.getIntValue() - 1);
                }
                return Unit.INSTANCE;
            case 1:
                // The increment stops at 99, so 98 becomes 99 and 99 stays 99.
                if (counterState.getIntValue() + 1 <= 99) {
                    counterState.setIntValue(counterState.getIntValue() + 1);
                }
                return Unit.INSTANCE;
            case 2:
                counterState.setIntValue(0);
                return Unit.INSTANCE;
            default:
                counterState.setIntValue(0);
                return Unit.INSTANCE;
        }
    }
}
