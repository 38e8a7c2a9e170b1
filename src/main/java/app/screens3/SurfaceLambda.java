/*
 * Provides shared composable bodies keyed by mode, exposed as four singletons. Modes 0 and 1 draw
 * the same icon from IconVectors, skip drawing when the composer allows it, and return Unit. Mode
 * 2 and every other mode build a modifier with ModifierFactory.create(0) inside a replaceable
 * group and return that modifier instead of Unit.
 */
package app.screens3;

public final class SurfaceLambda implements functions.Function2 {
    public final int mode;

    public SurfaceLambda(int mode) {
        this.mode = mode;
    }

    public static final SurfaceLambda MODE_0 = new SurfaceLambda(0); // For Icon (buttonStyle)
    public static final SurfaceLambda MODE_1 = new SurfaceLambda(1); // For Icon (bodyStyle)
    public static final SurfaceLambda MODE_2 = new SurfaceLambda(2);
    public static final SurfaceLambda MODE_3 = new SurfaceLambda(3);

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (mode) {
            case 0:
                runtime.Composer composer12 = (runtime.Composer) composer;
                // Skips only when the low two bits of the flags equal 2 and the composer is
                // skipping. For instance, flags 6 with skipping on jump to the group end, while
                // flags 7 draw.
                if ((((Number) intValue).intValue() & 3) != 2 || !composer12.getSkipping()) {
                    material.IconComposables.Icon(icons.IconVectors.getIcon(), null, null, 0L, composer12, 48, 12);
                } else {
                    composer12.skipToGroupEnd();
                }
                return lang.Unit.INSTANCE;
            case 1:
                runtime.Composer composer2 = (runtime.Composer) composer;
                // Same skip rule and icon as mode 0; the two modes produce identical output.
                if ((((Number) intValue).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    material.IconComposables.Icon(icons.IconVectors.getIcon(), null, null, 0L, composer2, 48, 12);
                } else {
                    composer2.skipToGroupEnd();
                }
                return lang.Unit.INSTANCE;
            case 2:
                runtime.Composer composer3 = (runtime.Composer) composer;
                ((Number) intValue).intValue();
                composer3.startReplaceableGroup(521756240);
                modifiers.ModifierValue modifier = modifiers.ModifierFactory.create(0);
                composer3.endReplaceableGroup(false);
                return modifier;
            default:
                runtime.Composer composer4 = (runtime.Composer) composer;
                ((Number) intValue).intValue();
                // Differs from mode 2 only in its group key, so the two modifiers live in separate
                // groups.
                composer4.startReplaceableGroup(-2036446166);
                modifiers.ModifierValue modifier2 = modifiers.ModifierFactory.create(0);
                composer4.endReplaceableGroup(false);
                return modifier2;
        }
    }
}
