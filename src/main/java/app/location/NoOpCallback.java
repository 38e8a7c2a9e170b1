package app.location;

/**
 * a() has no effect for any kind.
 */
public final class NoOpCallback implements L0.I_2 {
    public final int $callbackKind;

    private final void onFirstEvent() {}

    private final void onSecondEvent() {}

    private final void onThirdEvent() {}

    public NoOpCallback(int i) {
        this.$callbackKind = i;
    }

    @Override
    public final void a() {
        int i = this.$callbackKind;
    }
}
