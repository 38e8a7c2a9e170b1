/*
 * Holds a kind number for a Compose DisposableEffectResult whose disposal runs no work.
 */
package app.location;

/**
 * dispose() has no effect for any kind.
 */
public final class NoOpCallback implements androidx.compose.runtime.DisposableEffectResult {
    /**
     * Set once by the constructor; no member branches on it, so every kind behaves the same.
     */
    public final int $callbackKind;

    private final void onFirstEvent() {}

    private final void onSecondEvent() {}

    private final void onThirdEvent() {}

    public NoOpCallback(int i) {
        this.$callbackKind = i;
    }

    @Override
    public final void dispose() {
        int i = this.$callbackKind;
    }
}
