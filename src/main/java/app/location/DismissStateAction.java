/*
 * Launches a request for all permissions held by the Accompanist MultiplePermissionsState, then
 * writes false to the visible state. Both kinds launch the request before the state write.
 */
package app.location;

import androidx.compose.runtime.MutableState;

public final class DismissStateAction implements kotlin.jvm.functions.Function0 {
    public final int $kind;
    public final com.google.accompanist.permissions.MultiplePermissionsState $holder;
    public final MutableState $visibleState$delegate;

    public DismissStateAction(com.google.accompanist.permissions.MultiplePermissionsState holder, MutableState state, int i) {
        this.$kind = i;
        this.$holder = holder;
        this.$visibleState$delegate = state;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other value perform identical steps, so the kind has no effect on
        // behavior.
        switch (this.$kind) {
            case 0:
                this.$holder.launchMultiplePermissionRequest();
                this.$visibleState$delegate.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                this.$holder.launchMultiplePermissionRequest();
                this.$visibleState$delegate.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
