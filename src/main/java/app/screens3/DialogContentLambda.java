/*
 * Renders a card whose click action is a LaunchAction built from the captured settings, navigator
 * and action, and remembered across recompositions. The mode picks both the LaunchAction variant
 * and the card content: mode 0 uses variant 5 with SurfaceStyles.buttonStyle, and any other mode
 * uses variant 9 with TextStyles.bodyStyle. Rendering is skipped when the composer allows it.
 */
package app.screens3;

import lang.Unit;
import material.Navigator;

public final class DialogContentLambda implements functions.Function2 {
    public final int mode;
    public final scopes.Settings settings;
    public final Navigator navigator;
    public final functions.Function0Action onAction;

    public DialogContentLambda(scopes.Settings settings, Navigator navigator, functions.Function0Action onAction, int i) {
        this.mode = i;
        this.settings = settings;
        this.navigator = navigator;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (mode) {
            case 0:
                runtime.Composer composer2 = (runtime.Composer) composer;
                // Draws unless the low two bits of the second argument equal 2 and the composer
                // reports it may skip. For example, 2 with skipping allowed jumps to the group
                // end, while 3 or 0 always draws.
                if ((((Number) intValue).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceableGroup(1037563934);
                    // The non-short-circuit | makes all three change checks run every time, and a
                    // change in any one of them invalidates the remembered action.
                    boolean changed = composer2.changedInstance(this.settings) | composer2.changed(this.navigator) | composer2.changed(this.onAction);
                    Object rememberedValue = composer2.rememberedValue();
                    // A new LaunchAction is built only when the slot still holds EMPTY, as on
                    // first composition, or after an input changed. Otherwise the cached instance
                    // is reused.
                    if (changed || rememberedValue == runtime.ComposerKeys.EMPTY) {
                        rememberedValue = new app.screens2.LaunchAction(this.settings, this.navigator, this.onAction, 5);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    functions.Function0Action function0Action = (functions.Function0Action) rememberedValue;
                    // The replaceable group opened above is closed before the card is emitted, so
                    // the remembered slot stays inside its own group.
                    composer2.endReplaceableGroup(false);
                    material.CardContainer.Card(function0Action, null, false, null, null, SurfaceStyles.buttonStyle, composer2, 196608, 30);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                runtime.Composer composer3 = (runtime.Composer) composer;
                if ((((Number) intValue).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    composer3.startReplaceableGroup(1832209344);
                    boolean changed2 = composer3.changedInstance(this.settings) | composer3.changed(this.navigator) | composer3.changed(this.onAction);
                    Object rememberedValue2 = composer3.rememberedValue();
                    // Uses the same remember logic as mode 0, but under a different group key and
                    // with LaunchAction variant 9.
                    if (changed2 || rememberedValue2 == runtime.ComposerKeys.EMPTY) {
                        rememberedValue2 = new app.screens2.LaunchAction(this.settings, this.navigator, this.onAction, 9);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    functions.Function0Action function0Action2 = (functions.Function0Action) rememberedValue2;
                    composer3.endReplaceableGroup(false);
                    material.CardContainer.Card(function0Action2, null, false, null, null, TextStyles.bodyStyle, composer3, 196608, 30);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
