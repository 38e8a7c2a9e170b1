/*
 * Launches a single-permission request on the Accompanist PermissionState, then writes false to
 * the visible state. Both kinds perform these two steps in this order.
 */
package app.location;

import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements kotlin.jvm.functions.Function0 {
    public final int $kind;
    public final com.google.accompanist.permissions.PermissionState $holder;
    public final MutableState $visibleState$delegate;

    public ResetStateAction(com.google.accompanist.permissions.PermissionState holder, MutableState state, int i) {
        this.$kind = i;
        this.$holder = holder;
        this.$visibleState$delegate = state;
    }

    @Override
    public final Object invoke() {
        // The switch has no effect on behavior: kind 0 and all other values run the same request
        // and the same state write.
        switch (this.$kind) {
            case 0:
                this.$holder.launchPermissionRequest();
                this.$visibleState$delegate.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                this.$holder.launchPermissionRequest();
                this.$visibleState$delegate.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
