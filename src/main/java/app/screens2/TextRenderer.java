/*
 * Composable text lambda for three messages selected by kind. Each branch loads a string resource
 * through ee.d_2.a0, formats it with viewModel.getInheritance() via IntentUtils.format and emits
 * it with H0.m2_2.b. Kind 0 passes no style, while the others pass
 * viewModel.getTextStyles().style.
 */
package app.screens2;

import app.contentunavailable.ContentUnavailableSpec;

import intent.IntentUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextRenderer implements Function2 {
    public final int kind;
    /**
     * Source of the format argument and, for kinds 1 and 2, of the text style.
     */
    public final ContentUnavailableSpec viewModel;

    public TextRenderer(ContentUnavailableSpec viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                L0.r_2 composer = (L0.r_2) p1;
                int bits = ((Number) p2).intValue();
                int masked = bits & 3;
                // As in every branch, when the low two bits of p2 equal 2 and composer.A() is
                // true, only composer.P() runs and no text is emitted; p2 = 0 or 1 always emits.
                if (masked == 2 && composer.A()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                // The resource id selects the message. The formatted result is the first argument
                // to H0.m2_2.b, and the remaining slots get null, 0 or false.
                String title = ee.d_2.a0(2131952075, composer);
                H0.m2_2.b(
                    IntentUtils.format(title, viewModel.getInheritance()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                );
                return Unit.INSTANCE;
            }
            case 1: {
                L0.r_2 composer = (L0.r_2) p1;
                int bits = ((Number) p2).intValue();
                int masked = bits & 3;
                if (masked == 2 && composer.A()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                String title = ee.d_2.a0(2131952070, composer);
                // Unlike kind 0, this call passes the spec's text style, and its final argument is
                // 65534 instead of 131070.
                H0.m2_2.b(
                    IntentUtils.format(title, viewModel.getInheritance()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    viewModel.getTextStyles().style,
                    composer,
                    0,
                    0,
                    65534
                );
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 lands here and shows a third message, styled the same
            // way as kind 1.
            default: {
                L0.r_2 composer = (L0.r_2) p1;
                int bits = ((Number) p2).intValue();
                int masked = bits & 3;
                if (masked == 2 && composer.A()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                String title = ee.d_2.a0(2131952067, composer);
                H0.m2_2.b(
                    IntentUtils.format(title, viewModel.getInheritance()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    viewModel.getTextStyles().style,
                    composer,
                    0,
                    0,
                    65534
                );
                return Unit.INSTANCE;
            }
        }
    }
}
